/*
 * Maps the PlaylistRealm model onto a Realm table named class_PlaylistRealm. The table has ten
 * columns: three strings, three link lists to TrackRealm rows, one single link to a TrackRealm,
 * two nullable integers and one more string. A proxy instance is bound to one row through its
 * ProxyState, which realm$injectObjectContext fills from a per-thread context. Its
 * realmGet$/realmSet$ accessors read and write that row using column indexes held in
 * PlaylistRealmColumnInfo. Static methods work on the table as a whole: creating and validating
 * the schema, building objects from JSON, copying unmanaged graphs in (copy, insert,
 * insertOrUpdate) and copying managed ones out (createDetachedCopy). Nested tracks in those static
 * paths go through the matching TrackRealmRealmProxy method, and a shared cache map lets one
 * source object map to one row within a call tree.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a proxy can stand wherever a PlaylistRealm is expected. Each accessor
 * override below redirects field access to the bound row instead of Java fields. The static
 * helpers cast objects to PlaylistRealmRealmProxyInterface so the same accessor calls work on both
 * managed proxies and plain unmanaged instances.
 */
@SuppressWarnings("all")
public class PlaylistRealmRealmProxy extends PlaylistRealm
    implements RealmObjectProxy, PlaylistRealmRealmProxyInterface {

    /**
     * Holds the column index of each of the ten fields within class_PlaylistRealm. When built from
     * a table, each index is looked up by field name, so the accessors never depend on the
     * physical column order in the file.
     */
    static final class PlaylistRealmColumnInfo extends ColumnInfo {
        /**
         * Each index is the long column position returned by addColumnDetails for its field name.
         * The accessors pass these values straight to Row and Table calls, so a wrong index reads
         * or writes the wrong cell.
         */
        long sourceIdIndex;
        long targetIdIndex;
        long titleIndex;
        long pendingTracksIndex;
        long currentTrackIndex;
        long processedTracksIndex;
        long failedTracksIndex;
        long migratedTracksCountIndex;
        long originalTracksCountIndex;
        long extra1Index;

        /**
         * Resolves every index by field name and expected type against the given table. super(10)
         * sizes the base class for the ten columns registered here. The registration order matches
         * FIELD_NAMES.
         */
        PlaylistRealmColumnInfo(SharedRealm realm, Table table) {
            super(10);
            this.sourceIdIndex = addColumnDetails(table, "sourceId", RealmFieldType.STRING);
            this.targetIdIndex = addColumnDetails(table, "targetId", RealmFieldType.STRING);
            this.titleIndex = addColumnDetails(table, "title", RealmFieldType.STRING);
            this.pendingTracksIndex = addColumnDetails(table, "pendingTracks", RealmFieldType.LIST);
            this.currentTrackIndex = addColumnDetails(table, "currentTrack", RealmFieldType.OBJECT);
            this.processedTracksIndex = addColumnDetails(table, "processedTracks", RealmFieldType.LIST);
            this.failedTracksIndex = addColumnDetails(table, "failedTracks", RealmFieldType.LIST);
            this.migratedTracksCountIndex = addColumnDetails(table, "migratedTracksCount", RealmFieldType.INTEGER);
            this.originalTracksCountIndex = addColumnDetails(table, "originalTracksCount", RealmFieldType.INTEGER);
            this.extra1Index = addColumnDetails(table, "extra1", RealmFieldType.STRING);
        }

        /**
         * Copy constructor. The base constructor copies the shared ColumnInfo state with the
         * requested mutability. copy(src, this) then fills the ten index fields declared in this
         * subclass.
         */
        PlaylistRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the concrete type. The result is a
         * new PlaylistRealmColumnInfo carrying the same indexes, with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PlaylistRealmColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be PlaylistRealmColumnInfo instances, or the casts throw
         * ClassCastException. A field added to this info must also be copied here, or copies would
         * keep a stale or zero index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PlaylistRealmColumnInfo src = (PlaylistRealmColumnInfo) rawSrc;
            final PlaylistRealmColumnInfo dst = (PlaylistRealmColumnInfo) rawDst;
            dst.sourceIdIndex = src.sourceIdIndex;
            dst.targetIdIndex = src.targetIdIndex;
            dst.titleIndex = src.titleIndex;
            dst.pendingTracksIndex = src.pendingTracksIndex;
            dst.currentTrackIndex = src.currentTrackIndex;
            dst.processedTracksIndex = src.processedTracksIndex;
            dst.failedTracksIndex = src.failedTracksIndex;
            dst.migratedTracksCountIndex = src.migratedTracksCountIndex;
            dst.originalTracksCountIndex = src.originalTracksCountIndex;
            dst.extra1Index = src.extra1Index;
        }
    }

    /**
     * Column indexes for the Realm this proxy's row belongs to. It is set once in
     * realm$injectObjectContext and read by every accessor.
     */
    private PlaylistRealmColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and its row. It also records whether default values are
     * accepted during construction and which fields are excluded from them. It stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<PlaylistRealm> proxyState;
    /**
     * Wrappers for the three link-list columns, created on the first realmGet$ call and cached.
     * Repeated calls return the same RealmList instance instead of looking up the native link view
     * again.
     */
    private RealmList<TrackRealm> pendingTracksRealmList;
    private RealmList<TrackRealm> processedTracksRealmList;
    private RealmList<TrackRealm> failedTracksRealmList;
    /**
     * Field names in the same order the column info registers them. They are exposed read-only
     * through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("sourceId");
        fieldNames.add("targetId");
        fieldNames.add("title");
        fieldNames.add("pendingTracks");
        fieldNames.add("currentTrack");
        fieldNames.add("processedTracks");
        fieldNames.add("failedTracks");
        fieldNames.add("migratedTracksCount");
        fieldNames.add("originalTracksCount");
        fieldNames.add("extra1");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is only assigned in realm$injectObjectContext, so that method must already have
     * run on this instance before this body; otherwise the call throws NullPointerException.
     * Marking construction finished switches every setter from the construction path to the
     * checked path, which requires a valid Realm.
     */
    PlaylistRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the object
     * context prepared for this object. The early return means only the first call binds state, so
     * a later call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is read per thread, so the context must have been set up on this same
        // thread before the proxy was created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlaylistRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PlaylistRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs first, so a closed Realm or access from the wrong thread fails before the
     * row is touched. The cast only narrows the declared type.
     */
    @SuppressWarnings("cast")
    public String realmGet$sourceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceIdIndex);
    }

    /**
     * Has two paths. While the proxy is still under construction, the value is written only if
     * defaults are accepted, through the Table-level setter whose final true marks it as a
     * default. After construction it writes through the Row once checkIfValid passes. A null is
     * stored as a null cell rather than rejected, which matches the nullable column validateTable
     * demands.
     */
    public void realmSet$sourceId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are refused, construction-time writes are dropped and the new row
            // keeps its initial cell values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceIdIndex, row.getIndex(), value, true);
            return;
        }
        // Normal path. The Realm must be valid, and writing a managed row needs an open write
        // transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceIdIndex, value);
    }

    /**
     * Same read path as realmGet$sourceId, for the targetId column.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetIdIndex);
    }

    /**
     * Same two-path write as realmSet$sourceId, for targetId. Null becomes a null cell on both
     * paths.
     */
    public void realmSet$targetId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetIdIndex, value);
    }

    /**
     * Same read path as realmGet$sourceId, for the title column.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Same two-path write as realmSet$sourceId, for title.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * Builds the RealmList over this row's link view on the first call and caches it in
     * pendingTracksRealmList. The list is managed, so adding or removing items changes the links
     * stored in the row.
     */
    public RealmList<TrackRealm> realmGet$pendingTracks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pendingTracksRealmList != null) {
            return pendingTracksRealmList;
        } else {
            // The link view is fetched only when nothing is cached yet. The cached wrapper is
            // reused for the lifetime of this proxy.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.pendingTracksIndex);
            pendingTracksRealmList = new RealmList<TrackRealm>(TrackRealm.class, linkView, proxyState.getRealm$realm());
            return pendingTracksRealmList;
        }
    }

    /**
     * Replaces the whole pendingTracks link list. During construction it returns early if defaults
     * are refused or the field is in the exclude list. Otherwise it copies unmanaged elements into
     * the Realm with copyToRealm so they can be linked. Both paths then reach the shared code
     * below, which clears the stored links and appends each element's row index in list order.
     */
    public void realmSet$pendingTracks(RealmList<TrackRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pendingTracks")) {
                return;
            }
            // An unmanaged list is rebuilt element by element. Null and already-managed items are
            // kept as they are, and the rest are replaced by their managed copies. Example:
            // [managedA, newB] becomes [managedA, copy of newB]. A list that is already managed
            // passes through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TrackRealm> original = value;
                value = new RealmList<TrackRealm>();
                for (TrackRealm item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The stored links are cleared before any element is checked. If an element fails a check
        // below, the list keeps only the links added before it. A null value leaves the list
        // empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.pendingTracksIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Outside construction nothing is copied, so an unmanaged or deleted element throws
            // here. An element from another Realm instance throws on the next check, because a row
            // index only has meaning inside its own Realm.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target row index is stored. The code does not remove duplicates, so a track
            // that appears twice in value is linked twice.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null when the link cell is empty. Otherwise the Realm resolves the stored row index
     * into a TrackRealm, with no excluded fields.
     */
    public TrackRealm realmGet$currentTrack() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.currentTrackIndex)) {
            return null;
        }
        // The false and the empty list are passed to Realm.get along with the class and the linked
        // row index.
        return proxyState.getRealm$realm().get(TrackRealm.class, proxyState.getRow$realm().getLink(columnInfo.currentTrackIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the single currentTrack link, and null clears it on both paths. During construction it
     * refuses the write if defaults are off or the field is excluded, copies an unmanaged track in
     * with copyToRealm, then validates and writes through the Table with the default flag. After
     * construction the value must already be a valid managed TrackRealm of this same Realm
     * instance.
     */
    public void realmSet$currentTrack(TrackRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("currentTrack")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.currentTrackIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Realm identity is compared by reference, so the track must come from this exact
            // Realm instance, not merely from the same file.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes the target's row index into the link column of this row. The final true marks
            // this as a construction-time default write.
            row.getTable().setLink(columnInfo.currentTrackIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.currentTrackIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Checked path: only the track's row index is stored. Later reads rebuild a TrackRealm
        // from that index through realmGet$currentTrack.
        proxyState.getRow$realm().setLink(columnInfo.currentTrackIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lazy caching as realmGet$pendingTracks, for the processedTracks column.
     */
    public RealmList<TrackRealm> realmGet$processedTracks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (processedTracksRealmList != null) {
            return processedTracksRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.processedTracksIndex);
            processedTracksRealmList = new RealmList<TrackRealm>(TrackRealm.class, linkView, proxyState.getRealm$realm());
            return processedTracksRealmList;
        }
    }

    /**
     * Same replace-all behaviour as realmSet$pendingTracks, with its own exclude-list key,
     * processedTracks.
     */
    public void realmSet$processedTracks(RealmList<TrackRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("processedTracks")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TrackRealm> original = value;
                value = new RealmList<TrackRealm>();
                for (TrackRealm item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Clearing comes first, so a bad element partway through leaves only the earlier links. A
        // null value leaves the list empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.processedTracksIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy caching as realmGet$pendingTracks, for the failedTracks column.
     */
    public RealmList<TrackRealm> realmGet$failedTracks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (failedTracksRealmList != null) {
            return failedTracksRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.failedTracksIndex);
            failedTracksRealmList = new RealmList<TrackRealm>(TrackRealm.class, linkView, proxyState.getRealm$realm());
            return failedTracksRealmList;
        }
    }

    /**
     * Same replace-all behaviour as realmSet$pendingTracks, with its own exclude-list key,
     * failedTracks.
     */
    public void realmSet$failedTracks(RealmList<TrackRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("failedTracks")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TrackRealm> original = value;
                value = new RealmList<TrackRealm>();
                for (TrackRealm item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Clearing comes first, so a bad element partway through leaves only the earlier links. A
        // null value leaves the list empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.failedTracksIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Nullable integer. A null cell maps to null; otherwise the stored long is narrowed to int. A
     * value outside int range wraps: for example, 4294967301 reads back as 5.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$migratedTracksCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.migratedTracksCountIndex)) {
            return null;
        }
        // The cell must be checked for null before getLong, because a null cell would otherwise
        // read as a plain number.
        return (int) proxyState.getRow$realm().getLong(columnInfo.migratedTracksCountIndex);
    }

    /**
     * Same two-path scheme as realmSet$sourceId. The Integer is unboxed and widened to long for
     * storage, and null writes a null cell instead of throwing.
     */
    public void realmSet$migratedTracksCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.migratedTracksCountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.migratedTracksCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.migratedTracksCountIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.migratedTracksCountIndex, (long) value);
    }

    /**
     * Same null handling and int narrowing as realmGet$migratedTracksCount, for
     * originalTracksCount.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$originalTracksCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.originalTracksCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.originalTracksCountIndex);
    }

    /**
     * Same two-path write as realmSet$migratedTracksCount, for originalTracksCount.
     */
    public void realmSet$originalTracksCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.originalTracksCountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.originalTracksCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalTracksCountIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.originalTracksCountIndex, (long) value);
    }

    /**
     * Same read path as realmGet$sourceId, for the extra1 column.
     */
    @SuppressWarnings("cast")
    public String realmGet$extra1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extra1Index);
    }

    /**
     * Same two-path write as realmSet$sourceId, for extra1.
     */
    public void realmSet$extra1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extra1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.extra1Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extra1Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.extra1Index, value);
    }

    /**
     * Adds the PlaylistRealm class to the schema when it is absent and returns the existing one
     * otherwise, so a second call changes nothing. Each link field needs the TrackRealm class to
     * exist first, so each is preceded by creating it through TrackRealmRealmProxy when missing.
     * Once the first check creates it, the later checks find it present and skip.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("PlaylistRealm")) {
            realmObjectSchema = realmSchema.create("PlaylistRealm");
            realmObjectSchema.add("sourceId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("targetId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("title", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.contains("TrackRealm")) {
                TrackRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The link target is fetched by name right after the existence check, so it is never
            // looked up before TrackRealm is registered.
            realmObjectSchema.add("pendingTracks", RealmFieldType.LIST, realmSchema.get("TrackRealm"));
            if (!realmSchema.contains("TrackRealm")) {
                TrackRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("currentTrack", RealmFieldType.OBJECT, realmSchema.get("TrackRealm"));
            if (!realmSchema.contains("TrackRealm")) {
                TrackRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("processedTracks", RealmFieldType.LIST, realmSchema.get("TrackRealm"));
            if (!realmSchema.contains("TrackRealm")) {
                TrackRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("failedTracks", RealmFieldType.LIST, realmSchema.get("TrackRealm"));
            // The two counts are INTEGER columns, read back by the accessors as nullable Integer.
            realmObjectSchema.add("migratedTracksCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("originalTracksCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("extra1", RealmFieldType.STRING, false, false, false);
        } else {
            realmObjectSchema = realmSchema.get("PlaylistRealm");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an existing file's class_PlaylistRealm table against this model and returns the
     * resolved column indexes. Any mismatch throws RealmMigrationNeededException carrying the file
     * path. The checks run in order: the table is present, the column count, no primary key, then
     * each field's presence, type and nullability. For link fields it also checks that the link
     * target matches class_TrackRealm.
     */
    public static PlaylistRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_PlaylistRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PlaylistRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_PlaylistRealm");
        final long columnCount = table.getColumnCount();
        // Exactly 10 columns are expected. Fewer always fails; more is accepted, with a debug log,
        // only when allowExtraColumns is true. Example: with 12 columns, allowExtraColumns false
        // throws, and true logs "expected 10 but was 12" and continues.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Builds a map from name to type for every column present, so each field check below is a
        // map lookup.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indexes are resolved by name here, before the per-field checks. This same instance
        // is returned if every check passes.
        final PlaylistRealmColumnInfo columnInfo = new PlaylistRealmColumnInfo(sharedRealm, table);

        // This model has no primary key, so a table that defines one is rejected, and the message
        // names that column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("sourceId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sourceId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sourceId' in existing Realm file.");
        }
        // String fields must be nullable in the file, because the setters store null as a null
        // cell.
        if (!table.isColumnNullable(columnInfo.sourceIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sourceId' is required. Either set @Required to field 'sourceId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("targetId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetId' is required. Either set @Required to field 'targetId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        // Link-list fields get no nullability check. Instead the target class table must exist and
        // its schema must match the link target. The same check repeats for every link field.
        if (!columnTypes.containsKey("pendingTracks")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pendingTracks'");
        }
        if (columnTypes.get("pendingTracks") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'TrackRealm' for field 'pendingTracks'");
        }
        // Looks up the class_TrackRealm table, which hasSameSchema below needs.
        if (!sharedRealm.hasTable("class_TrackRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_TrackRealm' for field 'pendingTracks'");
        }
        Table table_2 = sharedRealm.getTable("class_TrackRealm");
        // Compares the column's link target with class_TrackRealm. A link column pointing at a
        // table with a different schema fails here.
        if (!table.getLinkTarget(columnInfo.pendingTracksIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'pendingTracks': '" + table.getLinkTarget(columnInfo.pendingTracksIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        // The single link must be of OBJECT type and point at class_TrackRealm as well.
        if (!columnTypes.containsKey("currentTrack")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currentTrack' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentTrack") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'TrackRealm' for field 'currentTrack'");
        }
        if (!sharedRealm.hasTable("class_TrackRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_TrackRealm' for field 'currentTrack'");
        }
        Table table_3 = sharedRealm.getTable("class_TrackRealm");
        if (!table.getLinkTarget(columnInfo.currentTrackIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'currentTrack': '" + table.getLinkTarget(columnInfo.currentTrackIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        if (!columnTypes.containsKey("processedTracks")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'processedTracks'");
        }
        if (columnTypes.get("processedTracks") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'TrackRealm' for field 'processedTracks'");
        }
        if (!sharedRealm.hasTable("class_TrackRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_TrackRealm' for field 'processedTracks'");
        }
        Table table_4 = sharedRealm.getTable("class_TrackRealm");
        if (!table.getLinkTarget(columnInfo.processedTracksIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'processedTracks': '" + table.getLinkTarget(columnInfo.processedTracksIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        if (!columnTypes.containsKey("failedTracks")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'failedTracks'");
        }
        if (columnTypes.get("failedTracks") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'TrackRealm' for field 'failedTracks'");
        }
        if (!sharedRealm.hasTable("class_TrackRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_TrackRealm' for field 'failedTracks'");
        }
        Table table_5 = sharedRealm.getTable("class_TrackRealm");
        if (!table.getLinkTarget(columnInfo.failedTracksIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'failedTracks': '" + table.getLinkTarget(columnInfo.failedTracksIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }

        // The Integer count fields must be nullable, because the accessors read and write null for
        // them.
        if (!columnTypes.containsKey("migratedTracksCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'migratedTracksCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("migratedTracksCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'migratedTracksCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.migratedTracksCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'migratedTracksCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'migratedTracksCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("originalTracksCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'originalTracksCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("originalTracksCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'originalTracksCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.originalTracksCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'originalTracksCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'originalTracksCount' or migrate using RealmObjectSchema.setNullable().");
        }

        // extra1 gets the same presence, type and nullability checks as the other strings.
        if (!columnTypes.containsKey("extra1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extra1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extra1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'extra1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.extra1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'extra1' is required. Either set @Required to field 'extra1' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed. The caller uses this info for later row access.
        return columnInfo;
    }

    /**
     * The internal table name is the class name with the class_ prefix, the same name
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_PlaylistRealm";
    }

    /**
     * Returns the unmodifiable list built in the static initializer, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new PlaylistRealm row and fills it from a JSONObject, passing nested tracks to
     * TrackRealmRealmProxy. Nothing here looks up an existing row, so every call adds one, and
     * update is only passed on to the nested track calls. Absent keys leave a field as created,
     * and a JSON null stores null. A value the org.json getter cannot convert throws
     * JSONException.
     */
    @SuppressWarnings("cast")
    public static PlaylistRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link fields present in the JSON are excluded from construction-time defaults, because
        // the setters return early for excluded fields. The JSON values written below replace
        // them. The capacity of 4 covers the four link fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("pendingTracks")) {
            excludeFields.add("pendingTracks");
        }
        if (json.has("currentTrack")) {
            excludeFields.add("currentTrack");
        }
        if (json.has("processedTracks")) {
            excludeFields.add("processedTracks");
        }
        if (json.has("failedTracks")) {
            excludeFields.add("failedTracks");
        }
        // true accepts defaults for fields not excluded. The returned object has finished
        // construction, so the setters below take the checked path and need the caller's write
        // transaction.
        PlaylistRealm obj = realm.createObjectInternal(PlaylistRealm.class, true, excludeFields);
        if (json.has("sourceId")) {
            // A key present with a JSON null value clears the field; only non-null values are read
            // with getString.
            if (json.isNull("sourceId")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$sourceId(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$sourceId((String) json.getString("sourceId"));
            }
        }
        if (json.has("targetId")) {
            if (json.isNull("targetId")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$targetId(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$targetId((String) json.getString("targetId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // A non-null array first clears the managed list, then appends one track per element in
        // array order. Each element must be a JSON object, or getJSONObject throws.
        if (json.has("pendingTracks")) {
            if (json.isNull("pendingTracks")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$pendingTracks(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmGet$pendingTracks().clear();
                // Re-reading the list through the getter on each add is cheap, because the
                // RealmList wrapper is cached after the first call.
                JSONArray array = json.getJSONArray("pendingTracks");
                for (int i = 0; i < array.length(); i++) {
                    TrackRealm item = TrackRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PlaylistRealmRealmProxyInterface) obj).realmGet$pendingTracks().add(item);
                }
            }
        }
        if (json.has("currentTrack")) {
            if (json.isNull("currentTrack")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$currentTrack(null);
            } else {
                // The nested object becomes a TrackRealm through that class's own JSON method,
                // with the same update flag, before it is linked.
                TrackRealm currentTrackObj = TrackRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("currentTrack"), update);
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$currentTrack(currentTrackObj);
            }
        }
        // Same clear-then-append handling as pendingTracks.
        if (json.has("processedTracks")) {
            if (json.isNull("processedTracks")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$processedTracks(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmGet$processedTracks().clear();
                JSONArray array = json.getJSONArray("processedTracks");
                for (int i = 0; i < array.length(); i++) {
                    TrackRealm item = TrackRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PlaylistRealmRealmProxyInterface) obj).realmGet$processedTracks().add(item);
                }
            }
        }
        // Same clear-then-append handling as pendingTracks.
        if (json.has("failedTracks")) {
            if (json.isNull("failedTracks")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$failedTracks(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmGet$failedTracks().clear();
                JSONArray array = json.getJSONArray("failedTracks");
                for (int i = 0; i < array.length(); i++) {
                    TrackRealm item = TrackRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PlaylistRealmRealmProxyInterface) obj).realmGet$failedTracks().add(item);
                }
            }
        }
        // getInt throws JSONException when the value cannot be read as a number. The result is
        // boxed for the Integer setter.
        if (json.has("migratedTracksCount")) {
            if (json.isNull("migratedTracksCount")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$migratedTracksCount(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$migratedTracksCount((int) json.getInt("migratedTracksCount"));
            }
        }
        if (json.has("originalTracksCount")) {
            if (json.isNull("originalTracksCount")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$originalTracksCount(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$originalTracksCount((int) json.getInt("originalTracksCount"));
            }
        }
        if (json.has("extra1")) {
            if (json.isNull("extra1")) {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$extra1(null);
            } else {
                ((PlaylistRealmRealmProxyInterface) obj).realmSet$extra1((String) json.getString("extra1"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PlaylistRealm, then copies the whole graph into
     * the Realm and returns the managed copy. The reader must be positioned at the start of an
     * object, and it ends just past that object's close. Unknown names are skipped, so extra keys
     * are tolerated.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static PlaylistRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain instance, not a proxy, so the setters below write ordinary fields and no
        // transaction is touched until copyToRealm.
        PlaylistRealm obj = new PlaylistRealm();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sourceId")) {
                // A JSON null must still be consumed with skipValue; otherwise the next nextName
                // call would find the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$sourceId(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$sourceId((String) reader.nextString());
                }
            } else if (name.equals("targetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$targetId(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$targetId((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("pendingTracks")) {
                // A non-null array is read into a fresh RealmList set on the object. Each element
                // is parsed by TrackRealmRealmProxy.createUsingJsonStream, and the loop relies on
                // each call consuming exactly one element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$pendingTracks(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$pendingTracks(new RealmList<TrackRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TrackRealm item = TrackRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((PlaylistRealmRealmProxyInterface) obj).realmGet$pendingTracks().add(item);
                    }
                    // endArray must match the beginArray above, or the reader is left inside the
                    // array.
                    reader.endArray();
                }
            } else if (name.equals("currentTrack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$currentTrack(null);
                } else {
                    // The nested track is parsed from the current token and then linked.
                    TrackRealm currentTrackObj = TrackRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$currentTrack(currentTrackObj);
                }
            } else if (name.equals("processedTracks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$processedTracks(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$processedTracks(new RealmList<TrackRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TrackRealm item = TrackRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((PlaylistRealmRealmProxyInterface) obj).realmGet$processedTracks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("failedTracks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$failedTracks(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$failedTracks(new RealmList<TrackRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TrackRealm item = TrackRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((PlaylistRealmRealmProxyInterface) obj).realmGet$failedTracks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("migratedTracksCount")) {
                // nextInt throws NumberFormatException when the value cannot be read as an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$migratedTracksCount(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$migratedTracksCount((int) reader.nextInt());
                }
            } else if (name.equals("originalTracksCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$originalTracksCount(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$originalTracksCount((int) reader.nextInt());
                }
            } else if (name.equals("extra1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$extra1(null);
                } else {
                    ((PlaylistRealmRealmProxyInterface) obj).realmSet$extra1((String) reader.nextString());
                }
            } else {
                // Keys not in the model are ignored, together with any nested value they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Nested tracks are copied in together with the playlist. The unmanaged obj is not
        // returned.
        PlaylistRealm obj1 = realm.copyToRealm(obj);
        return obj1;
    }

    /**
     * Returns an object managed by this Realm for the given one. Objects from a Realm on another
     * thread are rejected. An object already managed by a Realm with the same file path is
     * returned unchanged, and one already seen in this copy is taken from cache. Otherwise copy
     * builds a new row.
     */
    public static PlaylistRealm copyOrUpdate(Realm realm, PlaylistRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares thread ids, so a managed object that belongs to another thread fails before any
        // field is read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Comparison is by path, so a managed object from another instance of the same file on
        // this thread is returned as is, without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlaylistRealm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates one new row and copies every field into it. Each track is looked up in the cache
     * first, and otherwise passed to TrackRealmRealmProxy.copyOrUpdate with the same cache. A
     * track that also appears in another list or as currentTrack therefore resolves to the same
     * managed object whenever the cache holds it.
     */
    public static PlaylistRealm copy(Realm realm, PlaylistRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlaylistRealm) cachedRealmObject;
        } else {
            // false means no defaults are applied, so the row starts with its initial cell values
            // before the copies below overwrite them.
            PlaylistRealm realmObject = realm.createObjectInternal(PlaylistRealm.class, false, Collections.<String>emptyList());
            // The copy is cached before any link is followed. A nested copy that reaches this same
            // source object again then reuses this row instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            PlaylistRealmRealmProxyInterface realmObjectSource = (PlaylistRealmRealmProxyInterface) newObject;
            PlaylistRealmRealmProxyInterface realmObjectCopy = (PlaylistRealmRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$sourceId(realmObjectSource.realmGet$sourceId());
            realmObjectCopy.realmSet$targetId(realmObjectSource.realmGet$targetId());
            realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());

            // Items are appended to the new object's managed list in source order. A null source
            // list leaves the target list empty.
            RealmList<TrackRealm> pendingTracksList = realmObjectSource.realmGet$pendingTracks();
            if (pendingTracksList != null) {
                RealmList<TrackRealm> pendingTracksRealmList = realmObjectCopy.realmGet$pendingTracks();
                for (int i = 0; i < pendingTracksList.size(); i++) {
                    TrackRealm pendingTracksItem = pendingTracksList.get(i);
                    TrackRealm cachependingTracks = (TrackRealm) cache.get(pendingTracksItem);
                    if (cachependingTracks != null) {
                        pendingTracksRealmList.add(cachependingTracks);
                    } else {
                        pendingTracksRealmList.add(TrackRealmRealmProxy.copyOrUpdate(realm, pendingTracksItem, update, cache));
                    }
                }
            }

            // A null current track is written as an explicit null link.
            TrackRealm currentTrackObj = realmObjectSource.realmGet$currentTrack();
            if (currentTrackObj == null) {
                realmObjectCopy.realmSet$currentTrack(null);
            } else {
                TrackRealm cachecurrentTrack = (TrackRealm) cache.get(currentTrackObj);
                if (cachecurrentTrack != null) {
                    realmObjectCopy.realmSet$currentTrack(cachecurrentTrack);
                } else {
                    realmObjectCopy.realmSet$currentTrack(TrackRealmRealmProxy.copyOrUpdate(realm, currentTrackObj, update, cache));
                }
            }

            // Same cache-then-copy handling as pendingTracks, in source order.
            RealmList<TrackRealm> processedTracksList = realmObjectSource.realmGet$processedTracks();
            if (processedTracksList != null) {
                RealmList<TrackRealm> processedTracksRealmList = realmObjectCopy.realmGet$processedTracks();
                for (int i = 0; i < processedTracksList.size(); i++) {
                    TrackRealm processedTracksItem = processedTracksList.get(i);
                    TrackRealm cacheprocessedTracks = (TrackRealm) cache.get(processedTracksItem);
                    if (cacheprocessedTracks != null) {
                        processedTracksRealmList.add(cacheprocessedTracks);
                    } else {
                        processedTracksRealmList.add(TrackRealmRealmProxy.copyOrUpdate(realm, processedTracksItem, update, cache));
                    }
                }
            }

            // Same cache-then-copy handling as pendingTracks, in source order.
            RealmList<TrackRealm> failedTracksList = realmObjectSource.realmGet$failedTracks();
            if (failedTracksList != null) {
                RealmList<TrackRealm> failedTracksRealmList = realmObjectCopy.realmGet$failedTracks();
                for (int i = 0; i < failedTracksList.size(); i++) {
                    TrackRealm failedTracksItem = failedTracksList.get(i);
                    TrackRealm cachefailedTracks = (TrackRealm) cache.get(failedTracksItem);
                    if (cachefailedTracks != null) {
                        failedTracksRealmList.add(cachefailedTracks);
                    } else {
                        failedTracksRealmList.add(TrackRealmRealmProxy.copyOrUpdate(realm, failedTracksItem, update, cache));
                    }
                }
            }

            // Counts and extra1 are copied last, and null values stay null.
            realmObjectCopy.realmSet$migratedTracksCount(realmObjectSource.realmGet$migratedTracksCount());
            realmObjectCopy.realmSet$originalTracksCount(realmObjectSource.realmGet$originalTracksCount());
            realmObjectCopy.realmSet$extra1(realmObjectSource.realmGet$extra1());
            return realmObject;
        }
    }

    /**
     * Writes an unmanaged object straight into a new row through native table calls, creates no
     * proxy, and returns the row index. An object already managed by a Realm with this file path
     * is not copied; its own row index is returned. Null strings, counts and a null link are
     * skipped, which leaves the new row's initial cell values.
     */
    public static long insert(Realm realm, PlaylistRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PlaylistRealm.class);
        long tableNativePtr = table.getNativePtr();
        PlaylistRealmColumnInfo columnInfo = (PlaylistRealmColumnInfo) realm.schema.getColumnInfo(PlaylistRealm.class);
        // The row is cached before links are followed, so a nested insert that reaches this object
        // again gets this row index.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$sourceId = ((PlaylistRealmRealmProxyInterface)object).realmGet$sourceId();
        if (realmGet$sourceId != null) {
            // The false flag is passed with every native write in this method.
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
        }
        String realmGet$targetId = ((PlaylistRealmRealmProxyInterface)object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        }
        String realmGet$title = ((PlaylistRealmRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }

        RealmList<TrackRealm> pendingTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$pendingTracks();
        if (pendingTracksList != null) {
            // Each track's row index comes from the cache or from TrackRealmRealmProxy.insert, and
            // is appended to the native link list in source order.
            long pendingTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingTracksIndex, rowIndex);
            for (TrackRealm pendingTracksItem : pendingTracksList) {
                Long cacheItemIndexpendingTracks = cache.get(pendingTracksItem);
                if (cacheItemIndexpendingTracks == null) {
                    cacheItemIndexpendingTracks = TrackRealmRealmProxy.insert(realm, pendingTracksItem, cache);
                }
                LinkView.nativeAdd(pendingTracksNativeLinkViewPtr, cacheItemIndexpendingTracks);
            }
        }

        // The single link is set only when present, using the track's cached or newly inserted row
        // index.
        TrackRealm currentTrackObj = ((PlaylistRealmRealmProxyInterface)object).realmGet$currentTrack();
        if (currentTrackObj != null) {
            Long cachecurrentTrack = cache.get(currentTrackObj);
            if (cachecurrentTrack == null) {
                cachecurrentTrack = TrackRealmRealmProxy.insert(realm, currentTrackObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentTrackIndex, rowIndex, cachecurrentTrack, false);
        }

        RealmList<TrackRealm> processedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$processedTracks();
        if (processedTracksList != null) {
            long processedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.processedTracksIndex, rowIndex);
            for (TrackRealm processedTracksItem : processedTracksList) {
                Long cacheItemIndexprocessedTracks = cache.get(processedTracksItem);
                if (cacheItemIndexprocessedTracks == null) {
                    cacheItemIndexprocessedTracks = TrackRealmRealmProxy.insert(realm, processedTracksItem, cache);
                }
                LinkView.nativeAdd(processedTracksNativeLinkViewPtr, cacheItemIndexprocessedTracks);
            }
        }

        RealmList<TrackRealm> failedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$failedTracks();
        if (failedTracksList != null) {
            long failedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedTracksIndex, rowIndex);
            for (TrackRealm failedTracksItem : failedTracksList) {
                Long cacheItemIndexfailedTracks = cache.get(failedTracksItem);
                if (cacheItemIndexfailedTracks == null) {
                    cacheItemIndexfailedTracks = TrackRealmRealmProxy.insert(realm, failedTracksItem, cache);
                }
                LinkView.nativeAdd(failedTracksNativeLinkViewPtr, cacheItemIndexfailedTracks);
            }
        }

        // Read as a Number and stored with longValue, so an Integer 7 is written as 7L.
        Number realmGet$migratedTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$migratedTracksCount();
        if (realmGet$migratedTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, realmGet$migratedTracksCount.longValue(), false);
        }
        Number realmGet$originalTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$originalTracksCount();
        if (realmGet$originalTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, realmGet$originalTracksCount.longValue(), false);
        }
        String realmGet$extra1 = ((PlaylistRealmRealmProxyInterface)object).realmGet$extra1();
        if (realmGet$extra1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extra1Index, rowIndex, realmGet$extra1, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for all
     * objects. Objects already in cache are skipped, so an object repeated in the iterator gets
     * one row. An object managed by a Realm with this path is only recorded with its own row
     * index. Every element must be a PlaylistRealm, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PlaylistRealm.class);
        long tableNativePtr = table.getNativePtr();
        PlaylistRealmColumnInfo columnInfo = (PlaylistRealmColumnInfo) realm.schema.getColumnInfo(PlaylistRealm.class);
        PlaylistRealm object = null;
        while (objects.hasNext()) {
            object = (PlaylistRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the per-object steps match the single-object insert, including
                // skipping null fields.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$sourceId = ((PlaylistRealmRealmProxyInterface)object).realmGet$sourceId();
                if (realmGet$sourceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
                }
                String realmGet$targetId = ((PlaylistRealmRealmProxyInterface)object).realmGet$targetId();
                if (realmGet$targetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
                }
                String realmGet$title = ((PlaylistRealmRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }

                RealmList<TrackRealm> pendingTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$pendingTracks();
                if (pendingTracksList != null) {
                    long pendingTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingTracksIndex, rowIndex);
                    for (TrackRealm pendingTracksItem : pendingTracksList) {
                        Long cacheItemIndexpendingTracks = cache.get(pendingTracksItem);
                        if (cacheItemIndexpendingTracks == null) {
                            cacheItemIndexpendingTracks = TrackRealmRealmProxy.insert(realm, pendingTracksItem, cache);
                        }
                        LinkView.nativeAdd(pendingTracksNativeLinkViewPtr, cacheItemIndexpendingTracks);
                    }
                }

                TrackRealm currentTrackObj = ((PlaylistRealmRealmProxyInterface)object).realmGet$currentTrack();
                if (currentTrackObj != null) {
                    Long cachecurrentTrack = cache.get(currentTrackObj);
                    if (cachecurrentTrack == null) {
                        cachecurrentTrack = TrackRealmRealmProxy.insert(realm, currentTrackObj, cache);
                    }
                    // The current-track link is written through the Table wrapper with the same
                    // false flag.
                    table.setLink(columnInfo.currentTrackIndex, rowIndex, cachecurrentTrack, false);
                }

                RealmList<TrackRealm> processedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$processedTracks();
                if (processedTracksList != null) {
                    long processedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.processedTracksIndex, rowIndex);
                    for (TrackRealm processedTracksItem : processedTracksList) {
                        Long cacheItemIndexprocessedTracks = cache.get(processedTracksItem);
                        if (cacheItemIndexprocessedTracks == null) {
                            cacheItemIndexprocessedTracks = TrackRealmRealmProxy.insert(realm, processedTracksItem, cache);
                        }
                        LinkView.nativeAdd(processedTracksNativeLinkViewPtr, cacheItemIndexprocessedTracks);
                    }
                }

                RealmList<TrackRealm> failedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$failedTracks();
                if (failedTracksList != null) {
                    long failedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedTracksIndex, rowIndex);
                    for (TrackRealm failedTracksItem : failedTracksList) {
                        Long cacheItemIndexfailedTracks = cache.get(failedTracksItem);
                        if (cacheItemIndexfailedTracks == null) {
                            cacheItemIndexfailedTracks = TrackRealmRealmProxy.insert(realm, failedTracksItem, cache);
                        }
                        LinkView.nativeAdd(failedTracksNativeLinkViewPtr, cacheItemIndexfailedTracks);
                    }
                }

                Number realmGet$migratedTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$migratedTracksCount();
                if (realmGet$migratedTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, realmGet$migratedTracksCount.longValue(), false);
                }
                Number realmGet$originalTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$originalTracksCount();
                if (realmGet$originalTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, realmGet$originalTracksCount.longValue(), false);
                }
                String realmGet$extra1 = ((PlaylistRealmRealmProxyInterface)object).realmGet$extra1();
                if (realmGet$extra1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extra1Index, rowIndex, realmGet$extra1, false);
                }
            }
        }
    }

    /**
     * Works like insert, but every field is written even when null. Strings and counts get
     * explicit nulls, link lists are cleared before filling, and a missing current track nullifies
     * the link. Nothing here looks up an existing row, so each unmanaged object still gets a new
     * row. Nested tracks go through TrackRealmRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, PlaylistRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PlaylistRealm.class);
        long tableNativePtr = table.getNativePtr();
        PlaylistRealmColumnInfo columnInfo = (PlaylistRealmColumnInfo) realm.schema.getColumnInfo(PlaylistRealm.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$sourceId = ((PlaylistRealmRealmProxyInterface)object).realmGet$sourceId();
        if (realmGet$sourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
        } else {
            // Writing the null explicitly leaves the cell null no matter what the new row held
            // initially.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, false);
        }
        String realmGet$targetId = ((PlaylistRealmRealmProxyInterface)object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        String realmGet$title = ((PlaylistRealmRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        // The link list is cleared before appending, so it ends up holding exactly the source
        // items. A null source list leaves it empty.
        long pendingTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingTracksIndex, rowIndex);
        LinkView.nativeClear(pendingTracksNativeLinkViewPtr);
        RealmList<TrackRealm> pendingTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$pendingTracks();
        if (pendingTracksList != null) {
            for (TrackRealm pendingTracksItem : pendingTracksList) {
                Long cacheItemIndexpendingTracks = cache.get(pendingTracksItem);
                if (cacheItemIndexpendingTracks == null) {
                    cacheItemIndexpendingTracks = TrackRealmRealmProxy.insertOrUpdate(realm, pendingTracksItem, cache);
                }
                LinkView.nativeAdd(pendingTracksNativeLinkViewPtr, cacheItemIndexpendingTracks);
            }
        }

        TrackRealm currentTrackObj = ((PlaylistRealmRealmProxyInterface)object).realmGet$currentTrack();
        if (currentTrackObj != null) {
            Long cachecurrentTrack = cache.get(currentTrackObj);
            if (cachecurrentTrack == null) {
                cachecurrentTrack = TrackRealmRealmProxy.insertOrUpdate(realm, currentTrackObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentTrackIndex, rowIndex, cachecurrentTrack, false);
        } else {
            // With no current track, the link is nullified rather than left untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.currentTrackIndex, rowIndex);
        }

        long processedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.processedTracksIndex, rowIndex);
        LinkView.nativeClear(processedTracksNativeLinkViewPtr);
        RealmList<TrackRealm> processedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$processedTracks();
        if (processedTracksList != null) {
            for (TrackRealm processedTracksItem : processedTracksList) {
                Long cacheItemIndexprocessedTracks = cache.get(processedTracksItem);
                if (cacheItemIndexprocessedTracks == null) {
                    cacheItemIndexprocessedTracks = TrackRealmRealmProxy.insertOrUpdate(realm, processedTracksItem, cache);
                }
                LinkView.nativeAdd(processedTracksNativeLinkViewPtr, cacheItemIndexprocessedTracks);
            }
        }

        long failedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedTracksIndex, rowIndex);
        LinkView.nativeClear(failedTracksNativeLinkViewPtr);
        RealmList<TrackRealm> failedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$failedTracks();
        if (failedTracksList != null) {
            for (TrackRealm failedTracksItem : failedTracksList) {
                Long cacheItemIndexfailedTracks = cache.get(failedTracksItem);
                if (cacheItemIndexfailedTracks == null) {
                    cacheItemIndexfailedTracks = TrackRealmRealmProxy.insertOrUpdate(realm, failedTracksItem, cache);
                }
                LinkView.nativeAdd(failedTracksNativeLinkViewPtr, cacheItemIndexfailedTracks);
            }
        }

        // Same Number-to-long storage as insert, with an explicit null when absent.
        Number realmGet$migratedTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$migratedTracksCount();
        if (realmGet$migratedTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, realmGet$migratedTracksCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, false);
        }
        Number realmGet$originalTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$originalTracksCount();
        if (realmGet$originalTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, realmGet$originalTracksCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, false);
        }
        String realmGet$extra1 = ((PlaylistRealmRealmProxyInterface)object).realmGet$extra1();
        if (realmGet$extra1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extra1Index, rowIndex, realmGet$extra1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extra1Index, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It uses the same cache and same-Realm skipping as the bulk
     * insert, and the same explicit null, clear and nullify handling as the single-object
     * insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PlaylistRealm.class);
        long tableNativePtr = table.getNativePtr();
        PlaylistRealmColumnInfo columnInfo = (PlaylistRealmColumnInfo) realm.schema.getColumnInfo(PlaylistRealm.class);
        PlaylistRealm object = null;
        while (objects.hasNext()) {
            object = (PlaylistRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the per-object steps match the single-object insertOrUpdate.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$sourceId = ((PlaylistRealmRealmProxyInterface)object).realmGet$sourceId();
                if (realmGet$sourceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, false);
                }
                String realmGet$targetId = ((PlaylistRealmRealmProxyInterface)object).realmGet$targetId();
                if (realmGet$targetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
                }
                String realmGet$title = ((PlaylistRealmRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }

                long pendingTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingTracksIndex, rowIndex);
                LinkView.nativeClear(pendingTracksNativeLinkViewPtr);
                RealmList<TrackRealm> pendingTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$pendingTracks();
                if (pendingTracksList != null) {
                    for (TrackRealm pendingTracksItem : pendingTracksList) {
                        Long cacheItemIndexpendingTracks = cache.get(pendingTracksItem);
                        if (cacheItemIndexpendingTracks == null) {
                            cacheItemIndexpendingTracks = TrackRealmRealmProxy.insertOrUpdate(realm, pendingTracksItem, cache);
                        }
                        LinkView.nativeAdd(pendingTracksNativeLinkViewPtr, cacheItemIndexpendingTracks);
                    }
                }

                TrackRealm currentTrackObj = ((PlaylistRealmRealmProxyInterface)object).realmGet$currentTrack();
                if (currentTrackObj != null) {
                    Long cachecurrentTrack = cache.get(currentTrackObj);
                    if (cachecurrentTrack == null) {
                        cachecurrentTrack = TrackRealmRealmProxy.insertOrUpdate(realm, currentTrackObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.currentTrackIndex, rowIndex, cachecurrentTrack, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.currentTrackIndex, rowIndex);
                }

                long processedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.processedTracksIndex, rowIndex);
                LinkView.nativeClear(processedTracksNativeLinkViewPtr);
                RealmList<TrackRealm> processedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$processedTracks();
                if (processedTracksList != null) {
                    for (TrackRealm processedTracksItem : processedTracksList) {
                        Long cacheItemIndexprocessedTracks = cache.get(processedTracksItem);
                        if (cacheItemIndexprocessedTracks == null) {
                            cacheItemIndexprocessedTracks = TrackRealmRealmProxy.insertOrUpdate(realm, processedTracksItem, cache);
                        }
                        LinkView.nativeAdd(processedTracksNativeLinkViewPtr, cacheItemIndexprocessedTracks);
                    }
                }

                long failedTracksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedTracksIndex, rowIndex);
                LinkView.nativeClear(failedTracksNativeLinkViewPtr);
                RealmList<TrackRealm> failedTracksList = ((PlaylistRealmRealmProxyInterface)object).realmGet$failedTracks();
                if (failedTracksList != null) {
                    for (TrackRealm failedTracksItem : failedTracksList) {
                        Long cacheItemIndexfailedTracks = cache.get(failedTracksItem);
                        if (cacheItemIndexfailedTracks == null) {
                            cacheItemIndexfailedTracks = TrackRealmRealmProxy.insertOrUpdate(realm, failedTracksItem, cache);
                        }
                        LinkView.nativeAdd(failedTracksNativeLinkViewPtr, cacheItemIndexfailedTracks);
                    }
                }

                Number realmGet$migratedTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$migratedTracksCount();
                if (realmGet$migratedTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, realmGet$migratedTracksCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.migratedTracksCountIndex, rowIndex, false);
                }
                Number realmGet$originalTracksCount = ((PlaylistRealmRealmProxyInterface)object).realmGet$originalTracksCount();
                if (realmGet$originalTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, realmGet$originalTracksCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.originalTracksCountIndex, rowIndex, false);
                }
                String realmGet$extra1 = ((PlaylistRealmRealmProxyInterface)object).realmGet$extra1();
                if (realmGet$extra1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extra1Index, rowIndex, realmGet$extra1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extra1Index, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels, with
     * depth 0 being the object itself. Returns null when realmObject is null or currentDepth
     * exceeds maxDepth. At currentDepth == maxDepth the three lists are set to null instead of
     * copied. Nested tracks are copied at currentDepth + 1.
     */
    public static PlaylistRealm createDetachedCopy(PlaylistRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        PlaylistRealm unmanagedObject;
        // The cache maps each managed object to its unmanaged copy and the smallest depth it was
        // copied at. A hit at the same or a greater depth reuses the copy as is. A hit at a
        // smaller depth refills the same copy, because the first pass stopped sooner. Example with
        // maxDepth 2: reached first at depth 2, the lists were null; reached again at depth 1,
        // minDepth becomes 1 and the lists are filled.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new PlaylistRealm();
            // Cached before the fields are filled, so a cycle back to this object returns this
            // same instance.
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (PlaylistRealm) cachedObject.object;
        } else {
            unmanagedObject = (PlaylistRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PlaylistRealmRealmProxyInterface unmanagedCopy = (PlaylistRealmRealmProxyInterface) unmanagedObject;
        PlaylistRealmRealmProxyInterface realmSource = (PlaylistRealmRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$sourceId(realmSource.realmGet$sourceId());
        unmanagedCopy.realmSet$targetId(realmSource.realmGet$targetId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        // At the depth limit the list is set to null rather than filled, which ends the walk here.
        // Below the limit a new unmanaged list is set and each track is copied at nextDepth.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pendingTracks(null);
        } else {
            RealmList<TrackRealm> pendingTracksList = realmSource.realmGet$pendingTracks();
            RealmList<TrackRealm> unmanagedpendingTracksList = new RealmList<TrackRealm>();
            unmanagedCopy.realmSet$pendingTracks(unmanagedpendingTracksList);
            int nextDepth = currentDepth + 1;
            // The size is read once from the managed source list, and the elements are appended in
            // source order.
            int size = pendingTracksList.size();
            for (int i = 0; i < size; i++) {
                unmanagedpendingTracksList.add(TrackRealmRealmProxy.createDetachedCopy(pendingTracksList.get(i), nextDepth, maxDepth, cache));
            }
        }
        // No depth test here. currentDepth + 1 is handed to
        // TrackRealmRealmProxy.createDetachedCopy, which applies its own limit.
        unmanagedCopy.realmSet$currentTrack(TrackRealmRealmProxy.createDetachedCopy(realmSource.realmGet$currentTrack(), currentDepth + 1, maxDepth, cache));
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$processedTracks(null);
        } else {
            RealmList<TrackRealm> processedTracksList = realmSource.realmGet$processedTracks();
            RealmList<TrackRealm> unmanagedprocessedTracksList = new RealmList<TrackRealm>();
            unmanagedCopy.realmSet$processedTracks(unmanagedprocessedTracksList);
            int nextDepth = currentDepth + 1;
            int size = processedTracksList.size();
            for (int i = 0; i < size; i++) {
                unmanagedprocessedTracksList.add(TrackRealmRealmProxy.createDetachedCopy(processedTracksList.get(i), nextDepth, maxDepth, cache));
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$failedTracks(null);
        } else {
            RealmList<TrackRealm> failedTracksList = realmSource.realmGet$failedTracks();
            RealmList<TrackRealm> unmanagedfailedTracksList = new RealmList<TrackRealm>();
            unmanagedCopy.realmSet$failedTracks(unmanagedfailedTracksList);
            int nextDepth = currentDepth + 1;
            int size = failedTracksList.size();
            for (int i = 0; i < size; i++) {
                unmanagedfailedTracksList.add(TrackRealmRealmProxy.createDetachedCopy(failedTracksList.get(i), nextDepth, maxDepth, cache));
            }
        }
        // Plain values are copied at every depth, including the limit.
        unmanagedCopy.realmSet$migratedTracksCount(realmSource.realmGet$migratedTracksCount());
        unmanagedCopy.realmSet$originalTracksCount(realmSource.realmGet$originalTracksCount());
        unmanagedCopy.realmSet$extra1(realmSource.realmGet$extra1());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose row is no longer valid, without reading it. Lists
     * print only their size and currentTrack only its type name or null, so the text does not
     * follow links. Example: PlaylistRealm =
     * proxy[{sourceId:a},{targetId:null},{title:x},{pendingTracks:RealmList<TrackRealm>[3]},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlaylistRealm = proxy[");
        stringBuilder.append("{sourceId:");
        stringBuilder.append(realmGet$sourceId() != null ? realmGet$sourceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(realmGet$targetId() != null ? realmGet$targetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pendingTracks:");
        // Calling the getter here also creates and caches the list wrapper if it did not exist
        // yet.
        stringBuilder.append("RealmList<TrackRealm>[").append(realmGet$pendingTracks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentTrack:");
        stringBuilder.append(realmGet$currentTrack() != null ? "TrackRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{processedTracks:");
        stringBuilder.append("RealmList<TrackRealm>[").append(realmGet$processedTracks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failedTracks:");
        stringBuilder.append("RealmList<TrackRealm>[").append(realmGet$failedTracks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{migratedTracksCount:");
        stringBuilder.append(realmGet$migratedTracksCount() != null ? realmGet$migratedTracksCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalTracksCount:");
        stringBuilder.append(realmGet$originalTracksCount() != null ? realmGet$originalTracksCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extra1:");
        stringBuilder.append(realmGet$extra1() != null ? realmGet$extra1() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound state to the static helpers. copyOrUpdate, insert and the setters read
     * another object's Realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, table name and row index, the same fields equals compares, so
     * two proxies for the same row hash alike. The long index is folded as (rowIndex ^ (rowIndex
     * >>> 32)); for index 5 that term is 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same file path, table
     * name and row index, whatever their field values. A plain unmanaged PlaylistRealm never
     * equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaylistRealmRealmProxy aPlaylistRealm = (PlaylistRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlaylistRealm.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: the paths match when both are null, or when both are non-null and
        // equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlaylistRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once the path and table already match.
        if (proxyState.getRow$realm().getIndex() != aPlaylistRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
