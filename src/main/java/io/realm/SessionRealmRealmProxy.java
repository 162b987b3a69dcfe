/*
 * Maps the SessionRealm model onto the Realm table "class_SessionRealm" with eleven columns: a
 * string, three link lists and one single link to PlaylistRealm rows, two nullable integers and
 * three nullable booleans. SessionRealmColumnInfo resolves each field name to a column index, and
 * realm$injectObjectContext gives a proxy instance its Realm, row and column info before any
 * realmGet$/realmSet$ accessor reads or writes that row. The static helpers build the schema,
 * check an existing table against it, import from JSON, and copy unmanaged object graphs into the
 * Realm. Other static helpers bulk-insert through native table calls or produce unmanaged copies
 * limited by depth. The copy, insert and detach paths thread an identity cache through recursive
 * calls, so that a PlaylistRealm reached more than once is written or copied only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Subclasses the model so a SessionRealm reference can point at this proxy, whose accessors work
 * on the stored row instead of Java fields. An instance cannot be used until
 * realm$injectObjectContext has filled columnInfo and proxyState.
 */
@SuppressWarnings("all")
public class SessionRealmRealmProxy extends com.rensalio.stamp.data.realm.models.SessionRealm
    implements RealmObjectProxy, SessionRealmRealmProxyInterface {

    /**
     * Holds the column index of each of the eleven fields within the table, so that accessors can
     * address cells by number instead of looking names up on every call.
     */
    static final class SessionRealmColumnInfo extends ColumnInfo {
        /**
         * Each index is a column position resolved by name when the table is opened; none is a
         * fixed constant, so nothing may assume the column order in the file matches FIELD_NAMES.
         */
        long sessionIdIndex;
        long candidatePlaylistsIndex;
        long nextActionIndex;
        long pendingPlaylistsIndex;
        long currentPlaylistIndex;
        long failedPlaylistsIndex;
        long isPremiumActiveIndex;
        long hasUsedFreeBatchIndex;
        long failedExportedIndex;
        long _initialTracksCountIndex;
        long _initialPlaylistsCountIndex;

        /**
         * Resolves all eleven indexes against the given table; the declared type passed with each
         * name is recorded alongside the index by the base class.
         */
        SessionRealmColumnInfo(SharedRealm realm, Table table) {
            // The 11 sizes the base class's column-detail storage and must match the number of
            // addColumnDetails calls below.
            super(11);
            this.sessionIdIndex = addColumnDetails(table, "sessionId", RealmFieldType.STRING);
            this.candidatePlaylistsIndex = addColumnDetails(table, "candidatePlaylists", RealmFieldType.LIST);
            this.nextActionIndex = addColumnDetails(table, "nextAction", RealmFieldType.INTEGER);
            this.pendingPlaylistsIndex = addColumnDetails(table, "pendingPlaylists", RealmFieldType.LIST);
            this.currentPlaylistIndex = addColumnDetails(table, "currentPlaylist", RealmFieldType.OBJECT);
            this.failedPlaylistsIndex = addColumnDetails(table, "failedPlaylists", RealmFieldType.LIST);
            this.isPremiumActiveIndex = addColumnDetails(table, "isPremiumActive", RealmFieldType.BOOLEAN);
            this.hasUsedFreeBatchIndex = addColumnDetails(table, "hasUsedFreeBatch", RealmFieldType.BOOLEAN);
            this.failedExportedIndex = addColumnDetails(table, "failedExported", RealmFieldType.BOOLEAN);
            this._initialTracksCountIndex = addColumnDetails(table, "_initialTracksCount", RealmFieldType.INTEGER);
            this._initialPlaylistsCountIndex = addColumnDetails(table, "_initialPlaylistsCount", RealmFieldType.INTEGER);
        }

        /**
         * Snapshot constructor: the base call takes the mutability flag, and copy then transfers
         * every index field from the source.
         */
        SessionRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SessionRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SessionRealmColumnInfo src = (SessionRealmColumnInfo) rawSrc;
            final SessionRealmColumnInfo dst = (SessionRealmColumnInfo) rawDst;
            dst.sessionIdIndex = src.sessionIdIndex;
            dst.candidatePlaylistsIndex = src.candidatePlaylistsIndex;
            dst.nextActionIndex = src.nextActionIndex;
            dst.pendingPlaylistsIndex = src.pendingPlaylistsIndex;
            dst.currentPlaylistIndex = src.currentPlaylistIndex;
            dst.failedPlaylistsIndex = src.failedPlaylistsIndex;
            dst.isPremiumActiveIndex = src.isPremiumActiveIndex;
            dst.hasUsedFreeBatchIndex = src.hasUsedFreeBatchIndex;
            dst.failedExportedIndex = src.failedExportedIndex;
            dst._initialTracksCountIndex = src._initialTracksCountIndex;
            dst._initialPlaylistsCountIndex = src._initialPlaylistsCountIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the object context; every accessor depends on it
     * to find its column.
     */
    private SessionRealmColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and carries the construction, default-value and
     * excluded-field flags; it is null until injection.
     */
    private ProxyState<com.rensalio.stamp.data.realm.models.SessionRealm> proxyState;
    /**
     * Lazily built wrappers around the link lists, created on the first getter call and then
     * returned unchanged on later calls.
     */
    private RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsRealmList;
    private RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsRealmList;
    private RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsRealmList;
    /**
     * Field names in the same order as the schema and column-info setup; wrapped as unmodifiable
     * so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("sessionId");
        fieldNames.add("candidatePlaylists");
        fieldNames.add("nextAction");
        fieldNames.add("pendingPlaylists");
        fieldNames.add("currentPlaylist");
        fieldNames.add("failedPlaylists");
        fieldNames.add("isPremiumActive");
        fieldNames.add("hasUsedFreeBatch");
        fieldNames.add("failedExported");
        fieldNames.add("_initialTracksCount");
        fieldNames.add("_initialPlaylistsCount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, meaning injection has to happen during
     * the superclass constructor; otherwise this line throws NullPointerException. Ending
     * construction here switches every setter from the default-value path to the normal checked
     * path.
     */
    SessionRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means the context was already injected, so repeated calls are
        // no-ops and cannot rebind the proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SessionRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.rensalio.stamp.data.realm.models.SessionRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned during construction reach the row;
        // excludeFields lists link fields that the setters must leave alone during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        // checkIfValid runs before every read, so a closed Realm or a use from the wrong thread
        // fails here instead of inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdIndex);
    }

    /**
     * Two paths: during construction, writes go through the Table with isDefault set and no
     * validity check; afterwards, writes go through the Row after checkIfValid. A null value is
     * stored as a null cell, never as an empty string.
     */
    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, anything the model's own initializers assign is
            // dropped, and the row keeps whatever the table provided.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table.setNull and setString take the row index explicitly plus the trailing
                // isDefault flag, which the normal path below does not pass.
                row.getTable().setNull(columnInfo.sessionIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sessionIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sessionIdIndex, value);
        }
    }

    /**
     * Returns a live RealmList over the link column, so adding or removing items on it changes the
     * stored links directly.
     */
    public RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> realmGet$candidatePlaylists() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (candidatePlaylistsRealmList != null) {
            return candidatePlaylistsRealmList;
        } else {
            // The LinkView is fetched only on a cache miss; the same RealmList object is handed
            // out for the lifetime of this proxy.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.candidatePlaylistsIndex);
            candidatePlaylistsRealmList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>(com.rensalio.stamp.data.realm.models.PlaylistRealm.class, linkView, proxyState.getRealm$realm());
            return candidatePlaylistsRealmList;
        }
    }

    /**
     * Replaces the whole link list. During construction, the value is dropped if defaults are
     * refused or the field is excluded; otherwise an unmanaged list is first rebuilt with its
     * unmanaged items copied into the Realm.
     */
    public void realmSet$candidatePlaylists(RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this name in the excluded list when the JSON
            // carries the field, so a default list from the model constructor is not created and
            // then thrown away.
            if (proxyState.getExcludeFields$realm().contains("candidatePlaylists")) {
                return;
            }
            // A managed list is used as is. For an unmanaged list, nulls and managed items are
            // kept while each unmanaged item is replaced by its copyToRealm result; for example,
            // [managed A, new B] becomes [A, copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> original = value;
                value = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
                for (com.rensalio.stamp.data.realm.models.PlaylistRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction path falls through to here, so both paths share the same validation and
        // write.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.candidatePlaylistsIndex);
        // Clearing first makes this a full replacement; a null value therefore leaves an empty
        // list instead of keeping the old links.
        links.clear();
        if (value == null) {
            return;
        }
        // Links are appended one by one, so if an element fails a check the exception leaves the
        // links added before it in place.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realms are compared by reference, so an object from another Realm instance is
            // rejected even when it belongs to the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target's row index is stored; the link refers to the row, not to the Java
            // object.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$nextAction() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nextActionIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.nextActionIndex);
    }

    /**
     * Same two-path pattern as realmSet$sessionId; a non-null Integer is widened to long for
     * storage.
     */
    public void realmSet$nextAction(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextActionIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.nextActionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextActionIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.nextActionIndex, value);
        }
    }

    /**
     * Works like realmGet$candidatePlaylists but on the pendingPlaylists column, with its own
     * cached wrapper.
     */
    public RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> realmGet$pendingPlaylists() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pendingPlaylistsRealmList != null) {
            return pendingPlaylistsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.pendingPlaylistsIndex);
            pendingPlaylistsRealmList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>(com.rensalio.stamp.data.realm.models.PlaylistRealm.class, linkView, proxyState.getRealm$realm());
            return pendingPlaylistsRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$candidatePlaylists, keyed on the "pendingPlaylists"
     * exclusion and column.
     */
    public void realmSet$pendingPlaylists(RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pendingPlaylists")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> original = value;
                value = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
                for (com.rensalio.stamp.data.realm.models.PlaylistRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.pendingPlaylistsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * A null link yields null. Otherwise a fresh proxy is built for the linked row on each call,
     * with defaults off and no excluded fields, so two calls give distinct but equal objects.
     */
    public com.rensalio.stamp.data.realm.models.PlaylistRealm realmGet$currentPlaylist() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.currentPlaylistIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.rensalio.stamp.data.realm.models.PlaylistRealm.class, proxyState.getRow$realm().getLink(columnInfo.currentPlaylistIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an unmanaged value is copied into the Realm first and the link is
     * written with isDefault set. Afterwards, the value must already be a valid managed object of
     * this Realm.
     */
    public void realmSet$currentPlaylist(com.rensalio.stamp.data.realm.models.PlaylistRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("currentPlaylist")) {
                return;
            }
            // Only the construction path copies; the normal path below rejects an unmanaged value
            // with IllegalArgumentException instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Clearing the link leaves the target row in place; only the reference is removed.
                row.nullifyLink(columnInfo.currentPlaylistIndex);
            } else {
                // The value cannot be unmanaged here after the copy above, so validity and
                // same-Realm are the remaining checks.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.currentPlaylistIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction the Realm is checked first, then null clears the link and anything
        // else must pass both checks before setLink.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.currentPlaylistIndex);
        } else {
            if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.currentPlaylistIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Works like realmGet$candidatePlaylists but on the failedPlaylists column, with its own
     * cached wrapper.
     */
    public RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> realmGet$failedPlaylists() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (failedPlaylistsRealmList != null) {
            return failedPlaylistsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.failedPlaylistsIndex);
            failedPlaylistsRealmList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>(com.rensalio.stamp.data.realm.models.PlaylistRealm.class, linkView, proxyState.getRealm$realm());
            return failedPlaylistsRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$candidatePlaylists, keyed on the "failedPlaylists"
     * exclusion and column.
     */
    public void realmSet$failedPlaylists(RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("failedPlaylists")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> original = value;
                value = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
                for (com.rensalio.stamp.data.realm.models.PlaylistRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.failedPlaylistsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isPremiumActive() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isPremiumActiveIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPremiumActiveIndex);
    }

    /**
     * Same two-path pattern as realmSet$sessionId, storing a boolean or a null cell.
     */
    public void realmSet$isPremiumActive(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPremiumActiveIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isPremiumActiveIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPremiumActiveIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isPremiumActiveIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$hasUsedFreeBatch() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasUsedFreeBatchIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasUsedFreeBatchIndex);
    }

    /**
     * Nullable boolean write, same construction and normal paths as realmSet$isPremiumActive.
     */
    public void realmSet$hasUsedFreeBatch(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasUsedFreeBatchIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasUsedFreeBatchIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasUsedFreeBatchIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hasUsedFreeBatchIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$failedExported() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.failedExportedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.failedExportedIndex);
    }

    /**
     * Nullable boolean write, same construction and normal paths as realmSet$isPremiumActive.
     */
    public void realmSet$failedExported(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.failedExportedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.failedExportedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.failedExportedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.failedExportedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$_initialTracksCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo._initialTracksCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo._initialTracksCountIndex);
    }

    /**
     * Nullable integer write, same pattern as realmSet$nextAction.
     */
    public void realmSet$_initialTracksCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._initialTracksCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo._initialTracksCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._initialTracksCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo._initialTracksCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$_initialPlaylistsCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo._initialPlaylistsCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo._initialPlaylistsCountIndex);
    }

    /**
     * Nullable integer write, same pattern as realmSet$nextAction.
     */
    public void realmSet$_initialPlaylistsCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._initialPlaylistsCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo._initialPlaylistsCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._initialPlaylistsCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo._initialPlaylistsCountIndex, value);
        }
    }

    /**
     * Declares the SessionRealm class in the given schema if it is missing, creating PlaylistRealm
     * first when needed, and returns the existing declaration otherwise without changing it.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("SessionRealm")) {
            realmObjectSchema = realmSchema.create("SessionRealm");
            // The three false flags mean: not a primary key, not indexed, not required. Every
            // scalar field is therefore nullable, which is what the boxed accessors and
            // validateTable expect.
            realmObjectSchema.add("sessionId", RealmFieldType.STRING, false, false, false);
            // The link target must exist before realmSchema.get can supply it, so PlaylistRealm is
            // created on demand ahead of the first link field.
            if (!realmSchema.contains("PlaylistRealm")) {
                PlaylistRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("candidatePlaylists", RealmFieldType.LIST, realmSchema.get("PlaylistRealm"));
            realmObjectSchema.add("nextAction", RealmFieldType.INTEGER, false, false, false);
            // Re-checked before each link field; after the first creation these checks are all
            // false and cost only a lookup.
            if (!realmSchema.contains("PlaylistRealm")) {
                PlaylistRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("pendingPlaylists", RealmFieldType.LIST, realmSchema.get("PlaylistRealm"));
            if (!realmSchema.contains("PlaylistRealm")) {
                PlaylistRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("currentPlaylist", RealmFieldType.OBJECT, realmSchema.get("PlaylistRealm"));
            if (!realmSchema.contains("PlaylistRealm")) {
                PlaylistRealmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("failedPlaylists", RealmFieldType.LIST, realmSchema.get("PlaylistRealm"));
            realmObjectSchema.add("isPremiumActive", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("hasUsedFreeBatch", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("failedExported", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("_initialTracksCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("_initialPlaylistsCount", RealmFieldType.INTEGER, false, false, false);
            return realmObjectSchema;
        }
        // An existing declaration is returned as found, even if its fields differ; validateTable
        // is where mismatches are detected.
        return realmSchema.get("SessionRealm");
    }

    /**
     * Checks that the stored table matches this model and returns the resolved column indexes;
     * every mismatch throws RealmMigrationNeededException carrying the file path.
     */
    public static SessionRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_SessionRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SessionRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_SessionRealm");
        final long columnCount = table.getColumnCount();
        // Exactly 11 columns passes. Fewer always fails. More passes only with allowExtraColumns;
        // for example, 12 columns with the flag set logs a debug line and continues.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Builds a name-to-type map over every column, including extra ones, so each field below
        // can be checked by name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the per-field checks, because the nullability and
        // link-target checks below need them.
        final SessionRealmColumnInfo columnInfo = new SessionRealmColumnInfo(sharedRealm, table);

        // This model declares no primary key, so a table that has one is rejected.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each scalar field needs three passes in order: the column exists, its type matches, and
        // it is nullable.
        if (!columnTypes.containsKey("sessionId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sessionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sessionId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sessionId' in existing Realm file.");
        }
        // Scalar columns must allow null because the setters write null cells for null boxed
        // values.
        if (!table.isColumnNullable(columnInfo.sessionIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sessionId' is required. Either set @Required to field 'sessionId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("candidatePlaylists")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'candidatePlaylists'");
        }
        if (columnTypes.get("candidatePlaylists") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'PlaylistRealm' for field 'candidatePlaylists'");
        }
        // For a link field the target table must exist, and the column's link target must have the
        // same schema as that table.
        if (!sharedRealm.hasTable("class_PlaylistRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_PlaylistRealm' for field 'candidatePlaylists'");
        }
        Table table_1 = sharedRealm.getTable("class_PlaylistRealm");
        // hasSameSchema compares structure, not just the table name, so a target with the right
        // name but different columns still fails.
        if (!table.getLinkTarget(columnInfo.candidatePlaylistsIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'candidatePlaylists': '" + table.getLinkTarget(columnInfo.candidatePlaylistsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        if (!columnTypes.containsKey("nextAction")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nextAction' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nextAction") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'nextAction' in existing Realm file.");
        }
        // Same nullability requirement as for sessionId, applied to the integer column.
        if (!table.isColumnNullable(columnInfo.nextActionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nextAction' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'nextAction' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pendingPlaylists")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pendingPlaylists'");
        }
        if (columnTypes.get("pendingPlaylists") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'PlaylistRealm' for field 'pendingPlaylists'");
        }
        if (!sharedRealm.hasTable("class_PlaylistRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_PlaylistRealm' for field 'pendingPlaylists'");
        }
        Table table_3 = sharedRealm.getTable("class_PlaylistRealm");
        if (!table.getLinkTarget(columnInfo.pendingPlaylistsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'pendingPlaylists': '" + table.getLinkTarget(columnInfo.pendingPlaylistsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        // The single link column goes through the same three checks, but with type OBJECT instead
        // of LIST.
        if (!columnTypes.containsKey("currentPlaylist")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currentPlaylist' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentPlaylist") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'PlaylistRealm' for field 'currentPlaylist'");
        }
        if (!sharedRealm.hasTable("class_PlaylistRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_PlaylistRealm' for field 'currentPlaylist'");
        }
        Table table_4 = sharedRealm.getTable("class_PlaylistRealm");
        if (!table.getLinkTarget(columnInfo.currentPlaylistIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'currentPlaylist': '" + table.getLinkTarget(columnInfo.currentPlaylistIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        if (!columnTypes.containsKey("failedPlaylists")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'failedPlaylists'");
        }
        if (columnTypes.get("failedPlaylists") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'PlaylistRealm' for field 'failedPlaylists'");
        }
        if (!sharedRealm.hasTable("class_PlaylistRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_PlaylistRealm' for field 'failedPlaylists'");
        }
        Table table_5 = sharedRealm.getTable("class_PlaylistRealm");
        if (!table.getLinkTarget(columnInfo.failedPlaylistsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'failedPlaylists': '" + table.getLinkTarget(columnInfo.failedPlaylistsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }

        if (!columnTypes.containsKey("isPremiumActive")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPremiumActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPremiumActive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'isPremiumActive' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isPremiumActiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPremiumActive' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isPremiumActive' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("hasUsedFreeBatch")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasUsedFreeBatch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasUsedFreeBatch") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasUsedFreeBatch' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hasUsedFreeBatchIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasUsedFreeBatch' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'hasUsedFreeBatch' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("failedExported")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'failedExported' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("failedExported") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'failedExported' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.failedExportedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'failedExported' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'failedExported' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("_initialTracksCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_initialTracksCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_initialTracksCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field '_initialTracksCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo._initialTracksCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field '_initialTracksCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field '_initialTracksCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("_initialPlaylistsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_initialPlaylistsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_initialPlaylistsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field '_initialPlaylistsCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo._initialPlaylistsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field '_initialPlaylistsCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field '_initialPlaylistsCount' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all eleven fields passed; callers receive the index mapping resolved
        // above.
        return columnInfo;
    }

    public static String getTableName() {
        // Realm table names carry the "class_" prefix in front of the model's simple name.
        return "class_SessionRealm";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list; callers cannot add or remove names.
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed object, since the class has no primary key. Keys missing from
     * the JSON keep the constructor's defaults, JSON nulls become nulls, and nested playlists are
     * created or updated through PlaylistRealmRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.rensalio.stamp.data.realm.models.SessionRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 4 matches the four link fields, the only ones that can be excluded from default
        // handling.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("candidatePlaylists")) {
            excludeFields.add("candidatePlaylists");
        }
        if (json.has("pendingPlaylists")) {
            excludeFields.add("pendingPlaylists");
        }
        if (json.has("currentPlaylist")) {
            excludeFields.add("currentPlaylist");
        }
        if (json.has("failedPlaylists")) {
            excludeFields.add("failedPlaylists");
        }
        // The true flag accepts constructor defaults, while excludeFields keeps defaults from
        // being built for link fields the JSON is about to supply.
        com.rensalio.stamp.data.realm.models.SessionRealm obj = realm.createObjectInternal(com.rensalio.stamp.data.realm.models.SessionRealm.class, true, excludeFields);

        final SessionRealmRealmProxyInterface objProxy = (SessionRealmRealmProxyInterface) obj;
        if (json.has("sessionId")) {
            // has plus isNull separates three cases: an absent key leaves the field untouched,
            // JSON null writes null, and any other value is converted, with a type mismatch
            // raising JSONException.
            if (json.isNull("sessionId")) {
                objProxy.realmSet$sessionId(null);
            } else {
                objProxy.realmSet$sessionId((java.lang.String) json.getString("sessionId"));
            }
        }
        if (json.has("candidatePlaylists")) {
            if (json.isNull("candidatePlaylists")) {
                objProxy.realmSet$candidatePlaylists(null);
            } else {
                // Clearing before appending makes the JSON array the complete content; for
                // example, an empty array leaves the list empty.
                objProxy.realmGet$candidatePlaylists().clear();
                JSONArray array = json.getJSONArray("candidatePlaylists");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; it becomes its own PlaylistRealm
                    // and is appended in array order.
                    com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$candidatePlaylists().add(item);
                }
            }
        }
        if (json.has("nextAction")) {
            if (json.isNull("nextAction")) {
                objProxy.realmSet$nextAction(null);
            } else {
                // getInt coerces numeric JSON values to int; a value that cannot be read as a
                // number raises JSONException.
                objProxy.realmSet$nextAction((int) json.getInt("nextAction"));
            }
        }
        if (json.has("pendingPlaylists")) {
            if (json.isNull("pendingPlaylists")) {
                objProxy.realmSet$pendingPlaylists(null);
            } else {
                objProxy.realmGet$pendingPlaylists().clear();
                JSONArray array = json.getJSONArray("pendingPlaylists");
                for (int i = 0; i < array.length(); i++) {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$pendingPlaylists().add(item);
                }
            }
        }
        if (json.has("currentPlaylist")) {
            if (json.isNull("currentPlaylist")) {
                objProxy.realmSet$currentPlaylist(null);
            } else {
                // The nested object is created first and then linked; realmSet$currentPlaylist
                // requires it to be managed and from this Realm.
                com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = PlaylistRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("currentPlaylist"), update);
                objProxy.realmSet$currentPlaylist(currentPlaylistObj);
            }
        }
        if (json.has("failedPlaylists")) {
            if (json.isNull("failedPlaylists")) {
                objProxy.realmSet$failedPlaylists(null);
            } else {
                objProxy.realmGet$failedPlaylists().clear();
                JSONArray array = json.getJSONArray("failedPlaylists");
                for (int i = 0; i < array.length(); i++) {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$failedPlaylists().add(item);
                }
            }
        }
        if (json.has("isPremiumActive")) {
            if (json.isNull("isPremiumActive")) {
                objProxy.realmSet$isPremiumActive(null);
            } else {
                objProxy.realmSet$isPremiumActive((boolean) json.getBoolean("isPremiumActive"));
            }
        }
        if (json.has("hasUsedFreeBatch")) {
            if (json.isNull("hasUsedFreeBatch")) {
                objProxy.realmSet$hasUsedFreeBatch(null);
            } else {
                objProxy.realmSet$hasUsedFreeBatch((boolean) json.getBoolean("hasUsedFreeBatch"));
            }
        }
        if (json.has("failedExported")) {
            if (json.isNull("failedExported")) {
                objProxy.realmSet$failedExported(null);
            } else {
                objProxy.realmSet$failedExported((boolean) json.getBoolean("failedExported"));
            }
        }
        if (json.has("_initialTracksCount")) {
            if (json.isNull("_initialTracksCount")) {
                objProxy.realmSet$_initialTracksCount(null);
            } else {
                objProxy.realmSet$_initialTracksCount((int) json.getInt("_initialTracksCount"));
            }
        }
        if (json.has("_initialPlaylistsCount")) {
            if (json.isNull("_initialPlaylistsCount")) {
                objProxy.realmSet$_initialPlaylistsCount(null);
            } else {
                objProxy.realmSet$_initialPlaylistsCount((int) json.getInt("_initialPlaylistsCount"));
            }
        }
        // The returned object is managed and already written; no separate copy step is needed.
        return obj;
    }

    /**
     * The annotation records that android.util.JsonReader requires API level 11 or higher.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.rensalio.stamp.data.realm.models.SessionRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The stream is read into a plain unmanaged SessionRealm, so the setters below run the
        // model's own methods rather than this proxy's row writes.
        com.rensalio.stamp.data.realm.models.SessionRealm obj = new com.rensalio.stamp.data.realm.models.SessionRealm();
        final SessionRealmRealmProxyInterface objProxy = (SessionRealmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionId")) {
                // peek detects a JSON null, and skipValue consumes it before the field is set to
                // null, keeping the reader positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessionId(null);
                } else {
                    objProxy.realmSet$sessionId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("candidatePlaylists")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$candidatePlaylists(null);
                } else {
                    // A fresh list is installed before reading the array, so realmGet$ returns a
                    // list that parsed items can be appended to.
                    objProxy.realmSet$candidatePlaylists(new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Array elements are parsed recursively from the same reader, which
                        // advances through each nested object in turn.
                        com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$candidatePlaylists().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("nextAction")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nextAction(null);
                } else {
                    objProxy.realmSet$nextAction((int) reader.nextInt());
                }
            } else if (name.equals("pendingPlaylists")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pendingPlaylists(null);
                } else {
                    objProxy.realmSet$pendingPlaylists(new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$pendingPlaylists().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("currentPlaylist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$currentPlaylist(null);
                } else {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = PlaylistRealmRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$currentPlaylist(currentPlaylistObj);
                }
            } else if (name.equals("failedPlaylists")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$failedPlaylists(null);
                } else {
                    objProxy.realmSet$failedPlaylists(new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$failedPlaylists().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isPremiumActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isPremiumActive(null);
                } else {
                    objProxy.realmSet$isPremiumActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasUsedFreeBatch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hasUsedFreeBatch(null);
                } else {
                    objProxy.realmSet$hasUsedFreeBatch((boolean) reader.nextBoolean());
                }
            } else if (name.equals("failedExported")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$failedExported(null);
                } else {
                    objProxy.realmSet$failedExported((boolean) reader.nextBoolean());
                }
            } else if (name.equals("_initialTracksCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_initialTracksCount(null);
                } else {
                    objProxy.realmSet$_initialTracksCount((int) reader.nextInt());
                }
            } else if (name.equals("_initialPlaylistsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_initialPlaylistsCount(null);
                } else {
                    objProxy.realmSet$_initialPlaylistsCount((int) reader.nextInt());
                }
            } else {
                // Unknown names have their values skipped whatever their shape, so extra JSON
                // fields do not cause errors.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The whole parsed graph is written in one copyToRealm call, and the managed result is
        // returned instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SessionRealm for object: the object itself if it already lives in this
     * Realm file, the copy recorded in cache if there is one, or a new copy otherwise.
     */
    public static com.rensalio.stamp.data.realm.models.SessionRealm copyOrUpdate(Realm realm, com.rensalio.stamp.data.realm.models.SessionRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy owned by a Realm on another thread cannot be read here, so it is rejected before
        // any of its fields are touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching file paths mean the object is already stored in this file, so no copy is made
        // even when the Realm instance differs.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies, so an object reached twice in one graph
        // yields the same copy both times.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.rensalio.stamp.data.realm.models.SessionRealm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every field from newObject, recursively copying linked
     * playlists through PlaylistRealmRealmProxy.copyOrUpdate and reusing any already in cache.
     */
    public static com.rensalio.stamp.data.realm.models.SessionRealm copy(Realm realm, com.rensalio.stamp.data.realm.models.SessionRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.rensalio.stamp.data.realm.models.SessionRealm) cachedRealmObject;
        } else {
            // false refuses constructor defaults, so the new row starts from table defaults and is
            // then filled from the source.
            com.rensalio.stamp.data.realm.models.SessionRealm realmObject = realm.createObjectInternal(com.rensalio.stamp.data.realm.models.SessionRealm.class, false, Collections.<String>emptyList());
            // The copy is cached before any link is followed, so a cycle that leads back to
            // newObject links to this copy instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final SessionRealmRealmProxyInterface realmObjectSource = (SessionRealmRealmProxyInterface) newObject;
            final SessionRealmRealmProxyInterface realmObjectCopy = (SessionRealmRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$sessionId(realmObjectSource.realmGet$sessionId());

            // A null source list is skipped, leaving the new row's list empty; otherwise items are
            // appended in order.
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsList = realmObjectSource.realmGet$candidatePlaylists();
            if (candidatePlaylistsList != null) {
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsRealmList = realmObjectCopy.realmGet$candidatePlaylists();
                for (int i = 0; i < candidatePlaylistsList.size(); i++) {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm candidatePlaylistsItem = candidatePlaylistsList.get(i);
                    // The cache is checked per item; for example, a playlist present in both
                    // candidatePlaylists and pendingPlaylists is copied once and linked twice.
                    com.rensalio.stamp.data.realm.models.PlaylistRealm cachecandidatePlaylists = (com.rensalio.stamp.data.realm.models.PlaylistRealm) cache.get(candidatePlaylistsItem);
                    if (cachecandidatePlaylists != null) {
                        candidatePlaylistsRealmList.add(cachecandidatePlaylists);
                    } else {
                        candidatePlaylistsRealmList.add(PlaylistRealmRealmProxy.copyOrUpdate(realm, candidatePlaylistsItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$nextAction(realmObjectSource.realmGet$nextAction());

            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsList = realmObjectSource.realmGet$pendingPlaylists();
            if (pendingPlaylistsList != null) {
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsRealmList = realmObjectCopy.realmGet$pendingPlaylists();
                for (int i = 0; i < pendingPlaylistsList.size(); i++) {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm pendingPlaylistsItem = pendingPlaylistsList.get(i);
                    com.rensalio.stamp.data.realm.models.PlaylistRealm cachependingPlaylists = (com.rensalio.stamp.data.realm.models.PlaylistRealm) cache.get(pendingPlaylistsItem);
                    if (cachependingPlaylists != null) {
                        pendingPlaylistsRealmList.add(cachependingPlaylists);
                    } else {
                        pendingPlaylistsRealmList.add(PlaylistRealmRealmProxy.copyOrUpdate(realm, pendingPlaylistsItem, update, cache));
                    }
                }
            }

            // A null source link is written explicitly as null; a non-null one resolves through
            // the cache or a recursive copy.
            com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = realmObjectSource.realmGet$currentPlaylist();
            if (currentPlaylistObj == null) {
                realmObjectCopy.realmSet$currentPlaylist(null);
            } else {
                com.rensalio.stamp.data.realm.models.PlaylistRealm cachecurrentPlaylist = (com.rensalio.stamp.data.realm.models.PlaylistRealm) cache.get(currentPlaylistObj);
                if (cachecurrentPlaylist != null) {
                    realmObjectCopy.realmSet$currentPlaylist(cachecurrentPlaylist);
                } else {
                    realmObjectCopy.realmSet$currentPlaylist(PlaylistRealmRealmProxy.copyOrUpdate(realm, currentPlaylistObj, update, cache));
                }
            }

            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsList = realmObjectSource.realmGet$failedPlaylists();
            if (failedPlaylistsList != null) {
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsRealmList = realmObjectCopy.realmGet$failedPlaylists();
                for (int i = 0; i < failedPlaylistsList.size(); i++) {
                    com.rensalio.stamp.data.realm.models.PlaylistRealm failedPlaylistsItem = failedPlaylistsList.get(i);
                    com.rensalio.stamp.data.realm.models.PlaylistRealm cachefailedPlaylists = (com.rensalio.stamp.data.realm.models.PlaylistRealm) cache.get(failedPlaylistsItem);
                    if (cachefailedPlaylists != null) {
                        failedPlaylistsRealmList.add(cachefailedPlaylists);
                    } else {
                        failedPlaylistsRealmList.add(PlaylistRealmRealmProxy.copyOrUpdate(realm, failedPlaylistsItem, update, cache));
                    }
                }
            }

            // Scalars are copied as boxed values, so nulls carry over unchanged.
            realmObjectCopy.realmSet$isPremiumActive(realmObjectSource.realmGet$isPremiumActive());
            realmObjectCopy.realmSet$hasUsedFreeBatch(realmObjectSource.realmGet$hasUsedFreeBatch());
            realmObjectCopy.realmSet$failedExported(realmObjectSource.realmGet$failedExported());
            realmObjectCopy.realmSet$_initialTracksCount(realmObjectSource.realmGet$_initialTracksCount());
            realmObjectCopy.realmSet$_initialPlaylistsCount(realmObjectSource.realmGet$_initialPlaylistsCount());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row through native table calls, without creating a proxy, and
     * returns its row index. Linked playlists go through PlaylistRealmRealmProxy.insert unless the
     * cache already holds their row.
     */
    public static long insert(Realm realm, com.rensalio.stamp.data.realm.models.SessionRealm object, Map<RealmModel, Long> cache) {
        // An object already in this Realm file gets no new row; its existing row index is returned
        // and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        long tableNativePtr = table.getNativePtr();
        SessionRealmColumnInfo columnInfo = (SessionRealmColumnInfo) realm.schema.getColumnInfo(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        // The row is created first so that its index exists before any field or link is written.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // Caching the index before following links lets a cycle back to object resolve to this
        // row.
        cache.put(object, rowIndex);
        String realmGet$sessionId = ((SessionRealmRealmProxyInterface)object).realmGet$sessionId();
        // Null scalars are skipped, so the column keeps whatever value the new row was created
        // with.
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        }

        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$candidatePlaylists();
        if (candidatePlaylistsList != null) {
            // The native link-view handle is fetched only when the source list is non-null; a null
            // list leaves the new row's list empty.
            long candidatePlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.candidatePlaylistsIndex, rowIndex);
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm candidatePlaylistsItem : candidatePlaylistsList) {
                // An item already in the cache is linked by its recorded row; otherwise it is
                // inserted first and linked by the returned index.
                Long cacheItemIndexcandidatePlaylists = cache.get(candidatePlaylistsItem);
                if (cacheItemIndexcandidatePlaylists == null) {
                    cacheItemIndexcandidatePlaylists = PlaylistRealmRealmProxy.insert(realm, candidatePlaylistsItem, cache);
                }
                LinkView.nativeAdd(candidatePlaylistsNativeLinkViewPtr, cacheItemIndexcandidatePlaylists);
            }
        }

        // Integers are read as Number and widened with longValue for the native setter.
        Number realmGet$nextAction = ((SessionRealmRealmProxyInterface)object).realmGet$nextAction();
        if (realmGet$nextAction != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nextActionIndex, rowIndex, realmGet$nextAction.longValue(), false);
        }

        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$pendingPlaylists();
        if (pendingPlaylistsList != null) {
            long pendingPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingPlaylistsIndex, rowIndex);
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm pendingPlaylistsItem : pendingPlaylistsList) {
                Long cacheItemIndexpendingPlaylists = cache.get(pendingPlaylistsItem);
                if (cacheItemIndexpendingPlaylists == null) {
                    cacheItemIndexpendingPlaylists = PlaylistRealmRealmProxy.insert(realm, pendingPlaylistsItem, cache);
                }
                LinkView.nativeAdd(pendingPlaylistsNativeLinkViewPtr, cacheItemIndexpendingPlaylists);
            }
        }

        com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = ((SessionRealmRealmProxyInterface)object).realmGet$currentPlaylist();
        if (currentPlaylistObj != null) {
            Long cachecurrentPlaylist = cache.get(currentPlaylistObj);
            if (cachecurrentPlaylist == null) {
                cachecurrentPlaylist = PlaylistRealmRealmProxy.insert(realm, currentPlaylistObj, cache);
            }
            // The trailing false marks this as an ordinary write, not a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.currentPlaylistIndex, rowIndex, cachecurrentPlaylist, false);
        }

        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$failedPlaylists();
        if (failedPlaylistsList != null) {
            long failedPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedPlaylistsIndex, rowIndex);
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm failedPlaylistsItem : failedPlaylistsList) {
                Long cacheItemIndexfailedPlaylists = cache.get(failedPlaylistsItem);
                if (cacheItemIndexfailedPlaylists == null) {
                    cacheItemIndexfailedPlaylists = PlaylistRealmRealmProxy.insert(realm, failedPlaylistsItem, cache);
                }
                LinkView.nativeAdd(failedPlaylistsNativeLinkViewPtr, cacheItemIndexfailedPlaylists);
            }
        }

        Boolean realmGet$isPremiumActive = ((SessionRealmRealmProxyInterface)object).realmGet$isPremiumActive();
        if (realmGet$isPremiumActive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, realmGet$isPremiumActive, false);
        }

        Boolean realmGet$hasUsedFreeBatch = ((SessionRealmRealmProxyInterface)object).realmGet$hasUsedFreeBatch();
        if (realmGet$hasUsedFreeBatch != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, realmGet$hasUsedFreeBatch, false);
        }

        Boolean realmGet$failedExported = ((SessionRealmRealmProxyInterface)object).realmGet$failedExported();
        if (realmGet$failedExported != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, realmGet$failedExported, false);
        }

        Number realmGet$_initialTracksCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialTracksCount();
        if (realmGet$_initialTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, realmGet$_initialTracksCount.longValue(), false);
        }

        Number realmGet$_initialPlaylistsCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialPlaylistsCount();
        if (realmGet$_initialPlaylistsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, realmGet$_initialPlaylistsCount.longValue(), false);
        }
        // The index is also in cache, so callers processing further objects can link to this row.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects, and each object is then handled as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        long tableNativePtr = table.getNativePtr();
        SessionRealmColumnInfo columnInfo = (SessionRealmColumnInfo) realm.schema.getColumnInfo(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        com.rensalio.stamp.data.realm.models.SessionRealm object = null;
        while (objects.hasNext()) {
            object = (com.rensalio.stamp.data.realm.models.SessionRealm) objects.next();
            // Objects already in the cache were written earlier in this batch or reached through a
            // link, and are not inserted again.
            if(!cache.containsKey(object)) {
                // An object already in this Realm file only records its existing row index, so
                // later links in the batch can point at it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object follows the same steps as the single-object insert.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$sessionId = ((SessionRealmRealmProxyInterface)object).realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
                }

                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$candidatePlaylists();
                if (candidatePlaylistsList != null) {
                    long candidatePlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.candidatePlaylistsIndex, rowIndex);
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm candidatePlaylistsItem : candidatePlaylistsList) {
                        Long cacheItemIndexcandidatePlaylists = cache.get(candidatePlaylistsItem);
                        if (cacheItemIndexcandidatePlaylists == null) {
                            cacheItemIndexcandidatePlaylists = PlaylistRealmRealmProxy.insert(realm, candidatePlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(candidatePlaylistsNativeLinkViewPtr, cacheItemIndexcandidatePlaylists);
                    }
                }

                Number realmGet$nextAction = ((SessionRealmRealmProxyInterface)object).realmGet$nextAction();
                if (realmGet$nextAction != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nextActionIndex, rowIndex, realmGet$nextAction.longValue(), false);
                }

                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$pendingPlaylists();
                if (pendingPlaylistsList != null) {
                    long pendingPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingPlaylistsIndex, rowIndex);
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm pendingPlaylistsItem : pendingPlaylistsList) {
                        Long cacheItemIndexpendingPlaylists = cache.get(pendingPlaylistsItem);
                        if (cacheItemIndexpendingPlaylists == null) {
                            cacheItemIndexpendingPlaylists = PlaylistRealmRealmProxy.insert(realm, pendingPlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(pendingPlaylistsNativeLinkViewPtr, cacheItemIndexpendingPlaylists);
                    }
                }

                com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = ((SessionRealmRealmProxyInterface)object).realmGet$currentPlaylist();
                if (currentPlaylistObj != null) {
                    Long cachecurrentPlaylist = cache.get(currentPlaylistObj);
                    if (cachecurrentPlaylist == null) {
                        cachecurrentPlaylist = PlaylistRealmRealmProxy.insert(realm, currentPlaylistObj, cache);
                    }
                    // The single link is set through Table.setLink with isDefault false instead of
                    // the native static call.
                    table.setLink(columnInfo.currentPlaylistIndex, rowIndex, cachecurrentPlaylist, false);
                }

                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$failedPlaylists();
                if (failedPlaylistsList != null) {
                    long failedPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedPlaylistsIndex, rowIndex);
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm failedPlaylistsItem : failedPlaylistsList) {
                        Long cacheItemIndexfailedPlaylists = cache.get(failedPlaylistsItem);
                        if (cacheItemIndexfailedPlaylists == null) {
                            cacheItemIndexfailedPlaylists = PlaylistRealmRealmProxy.insert(realm, failedPlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(failedPlaylistsNativeLinkViewPtr, cacheItemIndexfailedPlaylists);
                    }
                }

                Boolean realmGet$isPremiumActive = ((SessionRealmRealmProxyInterface)object).realmGet$isPremiumActive();
                if (realmGet$isPremiumActive != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, realmGet$isPremiumActive, false);
                }

                Boolean realmGet$hasUsedFreeBatch = ((SessionRealmRealmProxyInterface)object).realmGet$hasUsedFreeBatch();
                if (realmGet$hasUsedFreeBatch != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, realmGet$hasUsedFreeBatch, false);
                }

                Boolean realmGet$failedExported = ((SessionRealmRealmProxyInterface)object).realmGet$failedExported();
                if (realmGet$failedExported != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, realmGet$failedExported, false);
                }

                Number realmGet$_initialTracksCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialTracksCount();
                if (realmGet$_initialTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, realmGet$_initialTracksCount.longValue(), false);
                }

                Number realmGet$_initialPlaylistsCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialPlaylistsCount();
                if (realmGet$_initialPlaylistsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, realmGet$_initialPlaylistsCount.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written: null scalars become explicit null cells, link
     * lists are cleared before filling, and a null currentPlaylist clears the link. Nested
     * playlists go through PlaylistRealmRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.rensalio.stamp.data.realm.models.SessionRealm object, Map<RealmModel, Long> cache) {
        // An object already in this Realm file is returned by row index without rewriting its
        // fields.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        long tableNativePtr = table.getNativePtr();
        SessionRealmColumnInfo columnInfo = (SessionRealmColumnInfo) realm.schema.getColumnInfo(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        // There is no primary key to look up, so a new row is created here just as in insert.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$sessionId = ((SessionRealmRealmProxyInterface)object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        } else {
            // Writing null explicitly, rather than skipping, is what separates this path from
            // insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
        }

        // The link view is fetched and cleared even when the source list is null, so a null list
        // also ends empty.
        long candidatePlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.candidatePlaylistsIndex, rowIndex);
        LinkView.nativeClear(candidatePlaylistsNativeLinkViewPtr);
        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$candidatePlaylists();
        if (candidatePlaylistsList != null) {
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm candidatePlaylistsItem : candidatePlaylistsList) {
                Long cacheItemIndexcandidatePlaylists = cache.get(candidatePlaylistsItem);
                if (cacheItemIndexcandidatePlaylists == null) {
                    cacheItemIndexcandidatePlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, candidatePlaylistsItem, cache);
                }
                LinkView.nativeAdd(candidatePlaylistsNativeLinkViewPtr, cacheItemIndexcandidatePlaylists);
            }
        }

        Number realmGet$nextAction = ((SessionRealmRealmProxyInterface)object).realmGet$nextAction();
        if (realmGet$nextAction != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nextActionIndex, rowIndex, realmGet$nextAction.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextActionIndex, rowIndex, false);
        }

        long pendingPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingPlaylistsIndex, rowIndex);
        LinkView.nativeClear(pendingPlaylistsNativeLinkViewPtr);
        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$pendingPlaylists();
        if (pendingPlaylistsList != null) {
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm pendingPlaylistsItem : pendingPlaylistsList) {
                Long cacheItemIndexpendingPlaylists = cache.get(pendingPlaylistsItem);
                if (cacheItemIndexpendingPlaylists == null) {
                    cacheItemIndexpendingPlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, pendingPlaylistsItem, cache);
                }
                LinkView.nativeAdd(pendingPlaylistsNativeLinkViewPtr, cacheItemIndexpendingPlaylists);
            }
        }

        com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = ((SessionRealmRealmProxyInterface)object).realmGet$currentPlaylist();
        if (currentPlaylistObj != null) {
            Long cachecurrentPlaylist = cache.get(currentPlaylistObj);
            if (cachecurrentPlaylist == null) {
                cachecurrentPlaylist = PlaylistRealmRealmProxy.insertOrUpdate(realm, currentPlaylistObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentPlaylistIndex, rowIndex, cachecurrentPlaylist, false);
        } else {
            // A null single link is cleared explicitly instead of being left as created.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.currentPlaylistIndex, rowIndex);
        }

        long failedPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedPlaylistsIndex, rowIndex);
        LinkView.nativeClear(failedPlaylistsNativeLinkViewPtr);
        RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$failedPlaylists();
        if (failedPlaylistsList != null) {
            for (com.rensalio.stamp.data.realm.models.PlaylistRealm failedPlaylistsItem : failedPlaylistsList) {
                Long cacheItemIndexfailedPlaylists = cache.get(failedPlaylistsItem);
                if (cacheItemIndexfailedPlaylists == null) {
                    cacheItemIndexfailedPlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, failedPlaylistsItem, cache);
                }
                LinkView.nativeAdd(failedPlaylistsNativeLinkViewPtr, cacheItemIndexfailedPlaylists);
            }
        }

        Boolean realmGet$isPremiumActive = ((SessionRealmRealmProxyInterface)object).realmGet$isPremiumActive();
        if (realmGet$isPremiumActive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, realmGet$isPremiumActive, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, false);
        }

        Boolean realmGet$hasUsedFreeBatch = ((SessionRealmRealmProxyInterface)object).realmGet$hasUsedFreeBatch();
        if (realmGet$hasUsedFreeBatch != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, realmGet$hasUsedFreeBatch, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, false);
        }

        Boolean realmGet$failedExported = ((SessionRealmRealmProxyInterface)object).realmGet$failedExported();
        if (realmGet$failedExported != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, realmGet$failedExported, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, false);
        }

        Number realmGet$_initialTracksCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialTracksCount();
        if (realmGet$_initialTracksCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, realmGet$_initialTracksCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, false);
        }

        Number realmGet$_initialPlaylistsCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialPlaylistsCount();
        if (realmGet$_initialPlaylistsCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, realmGet$_initialPlaylistsCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared lookups happen once, already-cached objects are
     * skipped, and each remaining object gets a new row written in full.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        long tableNativePtr = table.getNativePtr();
        SessionRealmColumnInfo columnInfo = (SessionRealmColumnInfo) realm.schema.getColumnInfo(com.rensalio.stamp.data.realm.models.SessionRealm.class);
        com.rensalio.stamp.data.realm.models.SessionRealm object = null;
        while (objects.hasNext()) {
            object = (com.rensalio.stamp.data.realm.models.SessionRealm) objects.next();
            // Same skip and same-file shortcut as the batch insert, with the index recorded for
            // later links.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$sessionId = ((SessionRealmRealmProxyInterface)object).realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
                }

                long candidatePlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.candidatePlaylistsIndex, rowIndex);
                LinkView.nativeClear(candidatePlaylistsNativeLinkViewPtr);
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> candidatePlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$candidatePlaylists();
                if (candidatePlaylistsList != null) {
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm candidatePlaylistsItem : candidatePlaylistsList) {
                        Long cacheItemIndexcandidatePlaylists = cache.get(candidatePlaylistsItem);
                        if (cacheItemIndexcandidatePlaylists == null) {
                            cacheItemIndexcandidatePlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, candidatePlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(candidatePlaylistsNativeLinkViewPtr, cacheItemIndexcandidatePlaylists);
                    }
                }

                Number realmGet$nextAction = ((SessionRealmRealmProxyInterface)object).realmGet$nextAction();
                if (realmGet$nextAction != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nextActionIndex, rowIndex, realmGet$nextAction.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextActionIndex, rowIndex, false);
                }

                long pendingPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.pendingPlaylistsIndex, rowIndex);
                LinkView.nativeClear(pendingPlaylistsNativeLinkViewPtr);
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> pendingPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$pendingPlaylists();
                if (pendingPlaylistsList != null) {
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm pendingPlaylistsItem : pendingPlaylistsList) {
                        Long cacheItemIndexpendingPlaylists = cache.get(pendingPlaylistsItem);
                        if (cacheItemIndexpendingPlaylists == null) {
                            cacheItemIndexpendingPlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, pendingPlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(pendingPlaylistsNativeLinkViewPtr, cacheItemIndexpendingPlaylists);
                    }
                }

                com.rensalio.stamp.data.realm.models.PlaylistRealm currentPlaylistObj = ((SessionRealmRealmProxyInterface)object).realmGet$currentPlaylist();
                if (currentPlaylistObj != null) {
                    Long cachecurrentPlaylist = cache.get(currentPlaylistObj);
                    if (cachecurrentPlaylist == null) {
                        cachecurrentPlaylist = PlaylistRealmRealmProxy.insertOrUpdate(realm, currentPlaylistObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.currentPlaylistIndex, rowIndex, cachecurrentPlaylist, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.currentPlaylistIndex, rowIndex);
                }

                long failedPlaylistsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.failedPlaylistsIndex, rowIndex);
                LinkView.nativeClear(failedPlaylistsNativeLinkViewPtr);
                RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> failedPlaylistsList = ((SessionRealmRealmProxyInterface)object).realmGet$failedPlaylists();
                if (failedPlaylistsList != null) {
                    for (com.rensalio.stamp.data.realm.models.PlaylistRealm failedPlaylistsItem : failedPlaylistsList) {
                        Long cacheItemIndexfailedPlaylists = cache.get(failedPlaylistsItem);
                        if (cacheItemIndexfailedPlaylists == null) {
                            cacheItemIndexfailedPlaylists = PlaylistRealmRealmProxy.insertOrUpdate(realm, failedPlaylistsItem, cache);
                        }
                        LinkView.nativeAdd(failedPlaylistsNativeLinkViewPtr, cacheItemIndexfailedPlaylists);
                    }
                }

                Boolean realmGet$isPremiumActive = ((SessionRealmRealmProxyInterface)object).realmGet$isPremiumActive();
                if (realmGet$isPremiumActive != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, realmGet$isPremiumActive, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumActiveIndex, rowIndex, false);
                }

                Boolean realmGet$hasUsedFreeBatch = ((SessionRealmRealmProxyInterface)object).realmGet$hasUsedFreeBatch();
                if (realmGet$hasUsedFreeBatch != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, realmGet$hasUsedFreeBatch, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasUsedFreeBatchIndex, rowIndex, false);
                }

                Boolean realmGet$failedExported = ((SessionRealmRealmProxyInterface)object).realmGet$failedExported();
                if (realmGet$failedExported != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, realmGet$failedExported, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.failedExportedIndex, rowIndex, false);
                }

                Number realmGet$_initialTracksCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialTracksCount();
                if (realmGet$_initialTracksCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, realmGet$_initialTracksCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._initialTracksCountIndex, rowIndex, false);
                }

                Number realmGet$_initialPlaylistsCount = ((SessionRealmRealmProxyInterface)object).realmGet$_initialPlaylistsCount();
                if (realmGet$_initialPlaylistsCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, realmGet$_initialPlaylistsCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._initialPlaylistsCountIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed SessionRealm, following links up to maxDepth. Lists at
     * the limit become null, and shared objects are copied once per traversal through cache.
     */
    public static com.rensalio.stamp.data.realm.models.SessionRealm createDetachedCopy(com.rensalio.stamp.data.realm.models.SessionRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the limit, or for a null object, nothing is copied; callers store the null as an
        // absent link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // CacheData keeps the copy and the smallest depth it was reached at, which decides whether
        // a second visit can reuse it.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.rensalio.stamp.data.realm.models.SessionRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.rensalio.stamp.data.realm.models.SessionRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.rensalio.stamp.data.realm.models.SessionRealm)cachedObject.object;
            }
            unmanagedObject = (com.rensalio.stamp.data.realm.models.SessionRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final SessionRealmRealmProxyInterface unmanagedCopy = (SessionRealmRealmProxyInterface) unmanagedObject;
        final SessionRealmRealmProxyInterface realmSource = (SessionRealmRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        // At the depth limit, lists are set to null instead of empty, so a reader can tell that
        // they were cut off.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$candidatePlaylists(null);
        } else {
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> managedcandidatePlaylistsList = realmSource.realmGet$candidatePlaylists();
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> unmanagedcandidatePlaylistsList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
            unmanagedCopy.realmSet$candidatePlaylists(unmanagedcandidatePlaylistsList);
            // List items are copied one level deeper; with maxDepth 1, the root at depth 0 copies
            // its playlists at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedcandidatePlaylistsList.size();
            for (int i = 0; i < size; i++) {
                com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createDetachedCopy(managedcandidatePlaylistsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcandidatePlaylistsList.add(item);
            }
        }
        unmanagedCopy.realmSet$nextAction(realmSource.realmGet$nextAction());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pendingPlaylists(null);
        } else {
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> managedpendingPlaylistsList = realmSource.realmGet$pendingPlaylists();
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> unmanagedpendingPlaylistsList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
            unmanagedCopy.realmSet$pendingPlaylists(unmanagedpendingPlaylistsList);
            int nextDepth = currentDepth + 1;
            int size = managedpendingPlaylistsList.size();
            for (int i = 0; i < size; i++) {
                com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createDetachedCopy(managedpendingPlaylistsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpendingPlaylistsList.add(item);
            }
        }
        // The single link is always passed through at currentDepth + 1, so at the limit it is the
        // callee's depth check that decides the result.
        unmanagedCopy.realmSet$currentPlaylist(PlaylistRealmRealmProxy.createDetachedCopy(realmSource.realmGet$currentPlaylist(), currentDepth + 1, maxDepth, cache));
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$failedPlaylists(null);
        } else {
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> managedfailedPlaylistsList = realmSource.realmGet$failedPlaylists();
            RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm> unmanagedfailedPlaylistsList = new RealmList<com.rensalio.stamp.data.realm.models.PlaylistRealm>();
            unmanagedCopy.realmSet$failedPlaylists(unmanagedfailedPlaylistsList);
            int nextDepth = currentDepth + 1;
            int size = managedfailedPlaylistsList.size();
            for (int i = 0; i < size; i++) {
                com.rensalio.stamp.data.realm.models.PlaylistRealm item = PlaylistRealmRealmProxy.createDetachedCopy(managedfailedPlaylistsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfailedPlaylistsList.add(item);
            }
        }
        // Scalars are copied at every depth, including the limit.
        unmanagedCopy.realmSet$isPremiumActive(realmSource.realmGet$isPremiumActive());
        unmanagedCopy.realmSet$hasUsedFreeBatch(realmSource.realmGet$hasUsedFreeBatch());
        unmanagedCopy.realmSet$failedExported(realmSource.realmGet$failedExported());
        unmanagedCopy.realmSet$_initialTracksCount(realmSource.realmGet$_initialTracksCount());
        unmanagedCopy.realmSet$_initialPlaylistsCount(realmSource.realmGet$_initialPlaylistsCount());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SessionRealm = proxy[");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{candidatePlaylists:");
        // Lists show only their size, and currentPlaylist only whether it is set, so printing
        // never walks the linked playlists.
        stringBuilder.append("RealmList<PlaylistRealm>[").append(realmGet$candidatePlaylists().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextAction:");
        stringBuilder.append(realmGet$nextAction() != null ? realmGet$nextAction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pendingPlaylists:");
        stringBuilder.append("RealmList<PlaylistRealm>[").append(realmGet$pendingPlaylists().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentPlaylist:");
        stringBuilder.append(realmGet$currentPlaylist() != null ? "PlaylistRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failedPlaylists:");
        stringBuilder.append("RealmList<PlaylistRealm>[").append(realmGet$failedPlaylists().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPremiumActive:");
        stringBuilder.append(realmGet$isPremiumActive() != null ? realmGet$isPremiumActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasUsedFreeBatch:");
        stringBuilder.append(realmGet$hasUsedFreeBatch() != null ? realmGet$hasUsedFreeBatch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failedExported:");
        stringBuilder.append(realmGet$failedExported() != null ? realmGet$failedExported() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_initialTracksCount:");
        stringBuilder.append(realmGet$_initialTracksCount() != null ? realmGet$_initialTracksCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_initialPlaylistsCount:");
        stringBuilder.append(realmGet$_initialPlaylistsCount() != null ? realmGet$_initialPlaylistsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to int by XOR-ing its high and low 32 bits; for example, index 5
        // contributes 5 and index 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a proxy never equals an unmanaged SessionRealm, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        SessionRealmRealmProxy aSessionRealm = (SessionRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSessionRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSessionRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table name, because row indexes repeat across tables and
        // files.
        if (proxyState.getRow$realm().getIndex() != aSessionRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
