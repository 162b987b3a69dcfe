/*
 * Replacement of Google Play Music (shut down upstream; see ReplacementServer) at the two hosts the
 * app uses, with the paths GooglePlayMusicService defines:
 * - android.clients.google.com, POST /auth (form): the account sign-in (Email, Passwd, service
 *   ac2dm) gives a master Token, the service sign-in (Token, service sj) gives the Auth that the
 *   API takes as "Authorization: GoogleLogin auth=...". Answers are text lines key=value; refusals
 *   are HTTP 403 "Error=BadAuthentication", or for accounts that must confirm the sign-in in a
 *   browser (googleplaymusic.json "needsBrowser": [e-mail, ...]) "Error=NeedsBrowser\nUrl=...\nInfo=...".
 * - www.googleapis.com, /sj/v2.5/...: the playlist feed (one answer), the playlist entry feed paged
 *   by max-results and start-token/nextPageToken, track search, and the playlist and entry
 *   mutation batches. Catalogue ids are store ids ("T...").
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plays Google Play Music's sign-in and music API against the shared Library, all through the
 * synchronized dispatch. Sign-in must run in order: an ac2dm form with the library's e-mail and
 * password mints masterToken, then an sj form carrying that token and e-mail mints auth. Each new
 * sign-in replaces the earlier value, so only the latest auth passes. Every /sj/v2.5/ request must
 * carry it as "GoogleLogin auth=..." or gets 401, and is then routed by method and path to the
 * feed, search or batch builders, which read and change the Library directly.
 */
public class GooglePlayMusicServer extends MusicService {

    private final Set<String> needsBrowser = new HashSet<>();
    private String masterToken, auth;

    GooglePlayMusicServer(JsonObject data) {
        super(data);
        if (data.has("needsBrowser")) {
            for (JsonElement email : data.getAsJsonArray("needsBrowser")) needsBrowser.add(email.getAsString());
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = path(request);
        if (String.valueOf(request.getHeader("Host")).startsWith("android.clients.google.com")) {
            return request.getMethod().equals("POST") && path.equals("/auth") ? auth(form(request)) : status(404);
        }
        if (!path.startsWith("/sj/v2.5/")) return status(404);
        if (auth == null || !("GoogleLogin auth=" + auth).equals(request.getHeader("Authorization"))) {
            return status(401);
        }
        switch (request.getMethod() + " " + path.substring("/sj/v2.5/".length())) {
            case "POST playlistfeed": return playlists();
            case "POST plentryfeed": return entries(request);
            case "GET query": return search(request);
            case "POST playlistbatch": return createPlaylists(body(request));
            case "POST plentriesbatch": return addEntries(body(request));
            default: return status(404);
        }
    }

    private MockResponse auth(Map<String, String> form) {
        if ("ac2dm".equals(form.get("service"))) {
            if (needsBrowser.contains(form.get("Email"))) {
                return refused("Error=NeedsBrowser\nUrl=https://accounts.google.com/signin/continue?sarp=1&scc=1"
                        + "\nInfo=WebLoginRequired");
            }
            if (!library.username.equals(form.get("Email")) || !library.password.equals(form.get("Passwd"))) {
                return refused("Error=BadAuthentication");
            }
            masterToken = "oauth2rt_" + UUID.randomUUID();
            return text("SID=" + UUID.randomUUID() + "\nLSID=" + UUID.randomUUID() + "\nAuth=" + UUID.randomUUID()
                    + "\nToken=" + masterToken + "\nservices=mail,sj\nfirstName=\nlastName=\nGooglePlusUpdate=0"
                    + "\nEmail=" + library.username);
        }
        if ("sj".equals(form.get("service")) && masterToken != null && masterToken.equals(form.get("Token"))
                && library.username.equals(form.get("Email"))) {
            auth = "sj_" + UUID.randomUUID();
            return text("SID=" + UUID.randomUUID() + "\nLSID=" + UUID.randomUUID() + "\nAuth=" + auth
                    + "\nservices=mail,sj\nfirstName=\nlastName=");
        }
        return refused("Error=BadAuthentication");
    }

    private MockResponse playlists() {
        JsonArray items = new JsonArray();
        for (Library.Playlist playlist : library.playlists()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", playlist.id);
            item.addProperty("name", playlist.name);
            item.addProperty("deleted", false);
            items.add(item);
        }
        return json(feed(items));
    }

    /** All playlists' entries in order, max-results per page, the next page's token while more follow. */
    private MockResponse entries(RecordedRequest request) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (library) {
            for (Library.Playlist playlist : library.playlists()) {
                for (int i = 0; i < playlist.tracks.size(); i++) {
                    Library.Track track = playlist.tracks.get(i);
                    JsonObject item = new JsonObject();
                    item.addProperty("playlistId", playlist.id);
                    item.addProperty("trackId", track.id);
                    JsonObject details = new JsonObject();
                    details.addProperty("title", track.title);
                    details.addProperty("artist", track.artist);
                    details.addProperty("album", track.album);
                    item.add("track", details);
                    all.add(item);
                }
            }
        }
        String token = query(request, "start-token");
        int start = token == null ? 0 : Integer.parseInt(token.substring("entries-".length()));
        int end = Math.min(start + query(request, "max-results", 1000), all.size());
        JsonArray items = new JsonArray();
        for (JsonObject item : all.subList(Math.min(start, end), end)) items.add(item);
        JsonObject page = feed(items);
        if (end < all.size()) page.addProperty("nextPageToken", "entries-" + end);
        return json(page);
    }

    private MockResponse search(RecordedRequest request) {
        JsonObject result = new JsonObject();
        JsonArray entries = new JsonArray();
        for (Library.Track track : slice(library.search(query(request, "q")), 0, query(request, "max-results", 10))) {
            JsonObject details = new JsonObject();
            details.addProperty("nid", track.id);
            details.addProperty("storeId", track.id);
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "1");
            entry.add("track", details);
            entries.add(entry);
        }
        if (entries.size() > 0) result.add("entries", entries);
        return json(result);
    }

    private MockResponse createPlaylists(JsonObject body) {
        JsonArray responses = new JsonArray();
        for (JsonElement mutation : body.getAsJsonArray("mutations")) {
            JsonObject create = mutation.getAsJsonObject().getAsJsonObject("create");
            JsonObject response = new JsonObject();
            response.addProperty("id", library.createPlaylist(create.get("name").getAsString()).id);
            responses.add(response);
        }
        return mutated(responses);
    }

    private MockResponse addEntries(JsonObject body) {
        JsonArray responses = new JsonArray();
        for (JsonElement mutation : body.getAsJsonArray("mutations")) {
            JsonObject create = mutation.getAsJsonObject().getAsJsonObject("create");
            Library.Playlist playlist = library.playlist(create.get("playlistId").getAsString());
            JsonObject response = new JsonObject();
            if (playlist == null) {
                response.addProperty("response_code", "NOT_FOUND");
            } else {
                library.addTracks(playlist, Collections.singletonList(create.get("trackId").getAsString()));
                response.addProperty("response_code", "OK");
            }
            responses.add(response);
        }
        return mutated(responses);
    }

    /** {"data":{"items":[...]}}, without data when there are no items, as Google answered. */
    private static JsonObject feed(JsonArray items) {
        JsonObject feed = new JsonObject();
        if (items.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("items", items);
            feed.add("data", data);
        }
        return feed;
    }

    private static MockResponse mutated(JsonArray responses) {
        JsonObject body = new JsonObject();
        body.add("mutate_response", responses);
        return json(body);
    }

    private static MockResponse text(String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    private static MockResponse refused(String body) {
        return text(body).setResponseCode(403);
    }
}
