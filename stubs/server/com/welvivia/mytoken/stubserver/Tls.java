package com.welvivia.mytoken.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Part of the stand-in for the app's backend: the certificate of its wss:// listener, made at start
 * for 127.0.0.1, and trusted by this JVM. The certificate goes into a trust store file named by
 * javax.net.ssl.trustStore (read again by every default TrustManagerFactory, which is what the
 * app's OkHttp clients use, Conscrypt's under Robolectric included), and the default SSLContext
 * is rebuilt from that store. An OkHttp client made before this keeps its old trust.
 */
public final class Tls {
    private static final String STORE_PREFIX = "stand-in-server-trust";
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private Tls() {
    }

    /** A new certificate for 127.0.0.1 and the app's built-in hosts, already trusted by the JVM, as the server side of TLS. */
    public static synchronized HandshakeCertificates trustedServerCertificates() {
        HeldCertificate held = new HeldCertificate.Builder()
                .commonName("127.0.0.1")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("api.appserver.example")
                .addSubjectAlternativeName("ws.quotes.example")
                .addSubjectAlternativeName("list.ws.api.example")
                .build();
        trust(held.certificate());
        return new HandshakeCertificates.Builder().heldCertificate(held).build();
    }

    private static void trust(X509Certificate certificate) {
        try {
            // one store per JVM: a second server (another Robolectric sandbox) adds its certificate
            String current = System.getProperty("javax.net.ssl.trustStore");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            File store;
            if (current != null && new File(current).getName().startsWith(STORE_PREFIX)) {
                store = new File(current);
                try (InputStream in = new FileInputStream(store)) {
                    keyStore.load(in, PASSWORD);
                }
            } else {
                store = File.createTempFile(STORE_PREFIX, ".p12");
                store.deleteOnExit();
                keyStore.load(null, PASSWORD);
            }
            keyStore.setCertificateEntry("stand-in-" + keyStore.size(), certificate);
            try (OutputStream out = new FileOutputStream(store)) {
                keyStore.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            SSLContext.setDefault(context);
        } catch (Exception e) {
            throw new IllegalStateException("could not make the JVM trust the stand-in server", e);
        }
    }
}
