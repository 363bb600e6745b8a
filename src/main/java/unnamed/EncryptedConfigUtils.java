package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a config that the server sends encoded (Base64 of its JSON text) back into the JSON text.
 */
public final class EncryptedConfigUtils {

    private EncryptedConfigUtils() {
    }

    public static String decrypt(String encrypted) {
        return new String(Base64.decode(encrypted, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
