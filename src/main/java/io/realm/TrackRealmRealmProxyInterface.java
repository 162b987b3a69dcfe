/*
 * Declares the realmGet$/realmSet$ string accessor pairs for a track record; SearchQueryBuilder
 * builds its query from the title and, when set, the author.
 */
package io.realm;

public interface TrackRealmRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$album();
    public void realmSet$album(String value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$sourceId();
    public void realmSet$sourceId(String value);
    public String realmGet$targetId();
    public void realmSet$targetId(String value);
    public String realmGet$extra1();
    public void realmSet$extra1(String value);
}
