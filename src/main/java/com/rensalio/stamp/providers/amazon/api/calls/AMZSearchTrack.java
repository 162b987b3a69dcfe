/*
 * Searches the catalog for a stored track's text and turns the single best hit into an updated
 * TrackRealm. call builds a query string with asSearchQuery, wraps it in a Request and sends it
 * through AmazonService.searchTrack. The first hit of the response supplies the asin passed to
 * TrackRealmDAO.createUpdate. Request and its nested classes form the search body: a boolean query
 * that must match the cleaned text and must have isMusicSubscription set to true, plus a result
 * spec asking for one catalog_track document with a fixed set of fields.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.searchtrack.AMZSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retrieve the targetId (Amazon asin).
 */
public class AMZSearchTrack {

    /**
     * Emits one item per response. That item is the TrackRealm made from the first hit's asin, or
     * null when the response has no usable asin. Errors are printed and then passed on unchanged.
     */
    public static Observable<TrackRealm> call(final AmazonService service, final AmazonApi.Config config, TrackRealm trackRealm) {
        return service.searchTrack(config.realm, "com.amazon.tenzing.v1_1.TenzingServiceExternalV1_1.search",
                new Request(asSearchQuery(trackRealm), config))
                .map(new Func1<AMZSearchTrackResult, TrackRealm>() {
                    @Override
                    public TrackRealm call(AMZSearchTrackResult searchTrackResult) {
                        String asin = null;
                        // Each level of results, hits, document and asin is checked before the
                        // next get(0), so a missing or empty level at any depth yields null rather
                        // than an exception. Only the first hit is read, which matches the single
                        // result the request asks for.
                        if (searchTrackResult != null
                                && searchTrackResult.getResults() != null && !searchTrackResult.getResults().isEmpty()
                                && searchTrackResult.getResults().get(0) != null
                                && searchTrackResult.getResults().get(0).getHits() != null && !searchTrackResult.getResults().get(0).getHits().isEmpty()
                                && searchTrackResult.getResults().get(0).getHits().get(0) != null
                                && searchTrackResult.getResults().get(0).getHits().get(0).getDocument() != null
                                && searchTrackResult.getResults().get(0).getHits().get(0).getDocument().getAsin() != null && !searchTrackResult.getResults().get(0).getHits().get(0).getDocument().getAsin().isEmpty()) {

                            asin = searchTrackResult.getResults().get(0).getHits().get(0).getDocument().getAsin();
                        }

                        // createUpdate receives only the asin; the track passed to call is used
                        // for nothing beyond building the query.
                        return asin != null ? TrackRealmDAO.createUpdate(asin) : null;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
                    @Override
                    public Observable<? extends TrackRealm> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * The cleanup calls are chained on one builder seeded with the track, and its toString gives
     * the text sent as the match query.
     */
    private static String asSearchQuery(TrackRealm trackRealm) {
        // get Amazon searchQuery
        return new SearchQueryBuilder(trackRealm).removeBrackets().removeKeyword("lyrics").removeNonAlphanumerical().removeMultipleSpaces().toString();
    }

    public static class Request {

        /**
         * Boolean query: both entries of must have to hold, with the text match added first and
         * the subscription term second.
         */
        public static class SearchTrackRequestQuery {
            private String __type;
            private List<Object> must;

            /**
             * Fixed term clause that limits hits to tracks whose isMusicSubscription field is
             * true.
             */
            static class SearchTrackRequestQueryMust1 {
                private String __type = "com.amazon.music.search.model#TermQuery";
                private String fieldName = "isMusicSubscription";
                private String term = "true";
            }

            /**
             * Match clause carrying the cleaned search text.
             */
            static class SearchTrackRequestQueryMust0 {
                private String query;
                private String __type;

                public SearchTrackRequestQueryMust0(String query) {
                    this.query = query;
                    this.__type = "com.amazon.music.search.model#MatchQuery";
                }
            }

            public SearchTrackRequestQuery(String query) {
                this.__type = "com.amazon.music.search.model#BooleanQuery";
                this.must = new ArrayList<>();
                must.add(new SearchTrackRequestQueryMust0(query));
                must.add(new SearchTrackRequestQueryMust1());
            }
        }

        /**
         * Result settings: one catalog_tracks section whose document spec lists the fields to
         * return, capped at a single hit by maxResults.
         */
        static class SearchTrackRequestResultSpecs {
            private String label;
            List<SearchTrackRequestResultSpecsDocumentSpecs> documentSpecs;
            private int maxResults;

            static class SearchTrackRequestResultSpecsDocumentSpecs {
                private String type = "catalog_track";
                private List<String> fields = new ArrayList<>();

                SearchTrackRequestResultSpecsDocumentSpecs() {
                    fields.add("__DEFAULT");
                    fields.add("artOriginal");
                    fields.add("artMedium");
                    fields.add("artLarge");
                    fields.add("artFull");
                    fields.add("isMusicSubscription");
                    fields.add("primeStatus");
                }
            }

            public SearchTrackRequestResultSpecs() {
                this.label = "catalog_tracks";
                documentSpecs = new ArrayList<>();
                documentSpecs.add(new SearchTrackRequestResultSpecsDocumentSpecs());
                maxResults = 1;
            }
        }

        private String customerId;
        private String deviceId;
        private String deviceType;
        private String musicTerritory;
        private SearchTrackRequestQuery query;
        private List<SearchTrackRequestResultSpecs> resultSpecs;

        /**
         * Copies customer, device and territory values from the config in the order the full
         * constructor expects.
         */
        public Request(String query, AmazonApi.Config config){
            this(query, config.customerId, config.deviceId, config.deviceType, config.musicTerritory);
        }

        /**
         * Each request holds exactly one query and one result spec.
         */
        public Request(String query, String customerId, String deviceId, String deviceType, String musicTerritory) {
            this.customerId = customerId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.musicTerritory = musicTerritory;
            this.query = new SearchTrackRequestQuery(query);
            this.resultSpecs = new ArrayList<>();
            this.resultSpecs.add(new SearchTrackRequestResultSpecs());
        }

    }

}
