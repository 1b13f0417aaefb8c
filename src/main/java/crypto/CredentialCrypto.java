/*
 * Encrypts a string with AES, keyed by the UTF-8 bytes of the cred_key string resource, and
 * returns the result as unwrapped Base64 text.
 */
package crypto;

import android.util.Base64;

import com.infra.kdcc.utils.JnkApplication;
import com.infrasofttech.hyderabad.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts credentials for the bank: AES under the key in the app's settings, Base64 out.
 */
public final class CredentialCrypto {

    public static String encrypt(String text) {
        try {
            byte[] key = JnkApplication.getInstance().getString(R.string.cred_key).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES accepts only 16, 24 or 32 key bytes; any other length fails here.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text, is rethrown as an unchecked
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
