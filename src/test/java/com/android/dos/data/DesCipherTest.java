/*
 * Checks that DesCipher round-trips text: the encrypted string differs from the input, and
 * decrypting its UTF-8 bytes gives the input back.
 */
package com.android.dos.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

    @Test
    public void encryptedTextDecryptsBack() {
        // The Chinese nickname makes the round trip cover multi-byte UTF-8 characters.
        String text = "{\"uid\":7,\"nickname\":\"小明\"}";
        String sealed = DesCipher.INSTANCE.encrypt(text.getBytes(StandardCharsets.UTF_8));
        assertNotEquals(text, sealed);
        assertEquals(text, DesCipher.INSTANCE.decrypt(sealed.getBytes(StandardCharsets.UTF_8)));
    }
}
