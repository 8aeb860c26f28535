package com.zentario.module_http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the clients: a socket factory and trust manager that check certificates against the
 * system's trusted authorities.
 */
public class SslSocketFactory {

    private static X509TrustManager sTrustManager;
    private static SSLSocketFactory sSocketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (sTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        sTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            if (sTrustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
        }
        return sTrustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (sSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sSocketFactory;
    }
}
