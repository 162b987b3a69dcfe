/*
 * Replacement servers: the web APIs the app talks to cannot be reached from here (and some are shut
 * down), so one HTTPS server on this machine (127.0.0.1:443) answers for all their hosts, each
 * host by its own replacement (a MusicService, or the premium server). The JVM that runs the app
 * resolves those hosts to this machine (-Djdk.net.hosts.file=stubs/servers/replacement-server.hosts)
 * and trusts the CA made here (-Djavax.net.ssl.trustStore=..., see pom.xml). Each replacement keeps
 * its state in memory, loaded from a data file (see Library).
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class ReplacementServer extends Dispatcher {

    /** The hosts the certificate is made for; replacement-server.hosts resolves them here. */
    static final String[] HOSTS = {
            "api.spotify.com", "api.tidal.com", "www.googleapis.com", "android.clients.google.com",
            "api.music.apple.com", "api.deezer.com", "tuner.pandora.com", "tuner-helper.example",
            "www.pandora.com", "music.amazon.com", "premium.app-vendor.example",
    };

    /** JVM-wide marker (system properties are shared by Robolectric's sandbox class loaders). */
    private static final String READY = "stamp.replacement.serverKeyStore";
    private static final char[] SERVER_KEY_PASSWORD = "changeit".toCharArray();

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Replacement> byHost = new LinkedHashMap<>();
    private final Set<String> down = Collections.synchronizedSet(new HashSet<String>());
    private volatile Predicate<RecordedRequest> failing;

    /** One host's replacement. */
    public interface Replacement {
        MockResponse dispatch(RecordedRequest request) throws Exception;
    }

    private ReplacementServer(File dataDir) throws Exception {
        byHost.put("api.tidal.com", new TidalServer(data(dataDir, "tidal")));
        byHost.put("api.spotify.com", new SpotifyServer(data(dataDir, "spotify")));
        byHost.put("www.googleapis.com", new YoutubeServer(data(dataDir, "youtube")));
        byHost.put("premium.app-vendor.example", new PremiumServer(data(dataDir, "premium")));
        byHost.put("music.amazon.com", new AmazonServer(data(dataDir, "amazon")));
        PandoraServer pandora = new PandoraServer(data(dataDir, "pandora"));
        byHost.put("tuner.pandora.com", pandora);
        byHost.put("tuner-helper.example", pandora);
        byHost.put("www.pandora.com", pandora);
        byHost.put("api.music.apple.com", new AppleMusicServer(data(dataDir, "applemusic")));
        byHost.put("api.deezer.com", new DeezerServer(data(dataDir, "deezer")));
        GooglePlayMusicServer googlePlayMusic = new GooglePlayMusicServer(data(dataDir, "googleplaymusic"));
        byHost.put("android.clients.google.com", googlePlayMusic);
        // Google Play Music's API shares its host with YouTube's, under its own path
        byHost.put("www.googleapis.com/sj", googlePlayMusic);
        PlayStoreBilling.install(data(dataDir, "playstore"));
    }

    /**
     * Starts the server with the services' data from the given folder, one JSON file per service
     * (e.g. tidal.json; a missing file gives that service no data). Call it from @Before or later
     * (after Robolectric put its TLS provider first), not from @BeforeClass.
     */
    public static ReplacementServer start(File dataDir) throws Exception {
        ReplacementServer replacement = new ReplacementServer(dataDir);
        replacement.listen();
        return replacement;
    }

    private static JsonObject data(File dataDir, String service) throws Exception {
        File file = new File(dataDir, service + ".json");
        if (!file.exists()) return new JsonObject();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The replacement that answers for the host, to look at its state. */
    @SuppressWarnings("unchecked")
    public <T extends Replacement> T get(String host) {
        return (T) byHost.get(host);
    }

    /** A host that is down answers 503 to everything until it is up again. */
    public void setDown(String host, boolean isDown) {
        if (isDown) down.add(host);
        else down.remove(host);
    }

    /** The requests that match answer 503 too (null: none). */
    public void failWhen(Predicate<RecordedRequest> requests) {
        failing = requests;
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String host = request.getHeader("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        Replacement replacement = byHost.getOrDefault(host + "/" + request.getRequestUrl().pathSegments().get(0), byHost.get(host));
        if (down.contains(host) || (failing != null && failing.test(request))) return new MockResponse().setResponseCode(503);
        try {
            return replacement == null ? new MockResponse().setResponseCode(404) : replacement.dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ensureCertificates())) {
            keyStore.load(in, SERVER_KEY_PASSWORD);
        }
        Certificate[] chain = keyStore.getCertificateChain("server");
        X509Certificate leaf = (X509Certificate) chain[0];
        HeldCertificate held = new HeldCertificate(
                new KeyPair(leaf.getPublicKey(), (PrivateKey) keyStore.getKey("server", SERVER_KEY_PASSWORD)), leaf);
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(held, (X509Certificate) chain[1])
                .build();

        server.useHttps(certificates.sslSocketFactory(), false);
        // HTTP/1.1, so every request carries the Host header the dispatch goes by
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    /**
     * Writes the trust store (the CA) and the server's key store once per JVM, before the app
     * builds its HTTP clients (see ReplacementServerPlugin).
     */
    static synchronized File ensureCertificates() throws Exception {
        String ready = System.getProperty(READY);
        if (ready != null) return new File(ready);

        String trustStorePath = System.getProperty("javax.net.ssl.trustStore");
        String trustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
        if (trustStorePath == null || trustStorePassword == null) {
            throw new IllegalStateException("needs -Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=...");
        }
        HeldCertificate ca = new HeldCertificate.Builder()
                .certificateAuthority(0)
                .commonName("Stamp replacement servers CA")
                .build();
        HeldCertificate.Builder serverBuilder = new HeldCertificate.Builder()
                .signedBy(ca)
                .commonName(HOSTS[0]);
        for (String host : HOSTS) serverBuilder.addSubjectAlternativeName(host);
        HeldCertificate serverCertificate = serverBuilder.build();

        KeyStore trustStore = KeyStore.getInstance("JKS");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stamp-replacement-ca", ca.certificate());
        new File(trustStorePath).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(trustStorePath)) {
            trustStore.store(out, trustStorePassword.toCharArray());
        }

        File serverKeyStore = new File(trustStorePath + ".server.p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", serverCertificate.keyPair().getPrivate(), SERVER_KEY_PASSWORD,
                new Certificate[] {serverCertificate.certificate(), ca.certificate()});
        try (OutputStream out = new FileOutputStream(serverKeyStore)) {
            keyStore.store(out, SERVER_KEY_PASSWORD);
        }
        System.setProperty(READY, serverKeyStore.getPath());
        return serverKeyStore;
    }
}
