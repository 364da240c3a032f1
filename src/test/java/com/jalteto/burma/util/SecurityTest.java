/*
 * Round-trips text through Security's encrypt and decrypt methods, both with keys of varying
 * length and with text that was never encrypted.
 */
package com.jalteto.burma.util;

import static org.junit.Assert.assertEquals;

import com.github.mervick.aes_everywhere.Aes256;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void encryptPadsShortKeysAndDecryptOldReadsItBack() {
        String key = "0123456789abcdef";
        assertEquals("secret text", Security.decryptOld(Security.encrypt("secret text", key), key));
        // The key "key" is padded with 'r' to 16 characters (3 + 13), so decryptOld needs that
        // padded form.
        assertEquals("secret text", Security.decryptOld(Security.encrypt("secret text", "key"), "keyrrrrrrrrrrrrr"));
    }

    @Test
    public void decryptReadsAes256TextAndGivesEmptyListOtherwise() throws Exception {
        String json = "{\"rrVersion\": \"9.06\"}";
        // A trailing newline after the Aes256 text is accepted.
        assertEquals(json, Security.decrypt(Aes256.encrypt(json, "key") + "\n", "key"));
        // Text that isn't encrypted decrypts to an empty JSON list, not an exception.
        assertEquals("[]", Security.decrypt("not an encrypted text", "key"));
    }
}
