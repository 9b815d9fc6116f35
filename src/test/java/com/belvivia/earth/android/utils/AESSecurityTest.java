/*
 * Checks AESSecurity.encrypt against a separate JCE decryption written in the test. The Base64
 * output must decrypt with AES/ECB/PKCS5Padding under the same key to the original JSON. The same
 * plaintext under another key must give different ciphertext.
 */
package com.belvivia.earth.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What encrypt produces decrypts back to the original with the same key (AES/ECB/PKCS5,
 * Base64 text), and differs under another key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AESSecurityTest {

    /**
     * Uses the key string's UTF-8 bytes directly as the AES key, so a 16-character ASCII key gives
     * a 16-byte (AES-128) key. The text is Base64-decoded before decrypting.
     */
    private static String decrypt(String key, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void roundTrip() throws Exception {
        // The non-ASCII name checks that both sides encode and decode the text as UTF-8.
        String json = "{\"name\":\"模型一\",\"md5\":\"abc\",\"time\":12}";

        String encrypted = AESSecurity.encrypt("AES_KEY_16_CHARS", json);

        assertNotEquals(json, encrypted);
        assertEquals(json, decrypt("AES_KEY_16_CHARS", encrypted));
        // ECB uses no IV, so only the key change can make these two outputs differ.
        assertNotEquals(encrypted, AESSecurity.encrypt("YOUR_AES_KEY_16B", json));
    }
}
