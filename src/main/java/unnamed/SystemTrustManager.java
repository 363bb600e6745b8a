/*
 * An X509TrustManager that forwards every client check, server check and issuer query to the
 * platform's default trust manager, loaded once per instance when the field initializer runs.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    // Certificate checks are handed to the platform's default trust manager
    private final X509TrustManager systemTrustManager = loadSystemTrustManager();

    /**
     * Initialising the factory with a null KeyStore makes it use the default system trust store;
     * the first X509TrustManager it offers is kept.
     */
    private static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Because this runs from a field initializer, both failures surface as an
            // IllegalStateException from the constructor.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        // A rejected chain throws CertificateException from the delegate straight to the caller.
        systemTrustManager.checkClientTrusted(cert, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(cert, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
