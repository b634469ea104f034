/*
 * Encrypts or decrypts text with AES in GCM mode, taking the key and IV directly from the UTF-8
 * bytes of caller strings. The constructor allocates one cipher and fixed 32-byte key and 16-byte
 * IV buffers. Each process call refills those buffers and then runs one operation. The buffers and
 * the cipher are fields, so calls on one instance share them.
 */
package app.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper
{
    /**
     * Replaced by a new instance on each decryption call, so after a mode 2 call it no longer
     * holds the cipher made in the constructor.
     */
    public Cipher cipher;
    public byte[] key;
    public byte[] iv;

    public CipherHelper()
      throws NoSuchAlgorithmException, NoSuchPaddingException
    {
        cipher = Cipher.getInstance("AES/GCM/NoPadding");
        key = new byte[32];
        iv = new byte[16];
    }

    public final String process(String text, String keyString, int mode, String ivString)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException
    {
        // Key bytes beyond 32 are dropped: a 40-byte string uses its first 32 bytes, while "abc"
        // copies 3 bytes and leaves 29 zero bytes.
        int keyLength = keyString.getBytes("UTF-8").length;
        if (keyString.getBytes("UTF-8").length > key.length) {
            keyLength = key.length;
        }

        int ivLength = ivString.getBytes("UTF-8").length;
        if (ivString.getBytes("UTF-8").length > iv.length) {
            ivLength = iv.length;
        }

        // Zeroing first stops bytes of an earlier, longer key or IV from carrying into this call's
        // values.
        Arrays.fill(key, (byte) 0);
        Arrays.fill(iv, (byte) 0);
        System.arraycopy(keyString.getBytes("UTF-8"), 0, key, 0, keyLength);
        System.arraycopy(ivString.getBytes("UTF-8"), 0, iv, 0, ivLength);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        String result = "";

        // Mode 1 Base64-encodes with flag 2 (NO_WRAP), so the output has no line breaks. Any mode
        // other than 1 or 2 returns the empty string.
        if (mode == 1)
        {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            result = Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), 2);
        }

        if (mode == 2)
        {
            // Any failure here, such as malformed Base64 or a rejected tag, is rethrown as
            // BadPaddingException with the original exception as its cause.
            try
            {
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(2, keySpec, ivSpec);
                byte[] decoded = Base64.decode(text, 0);
                byte[] decrypted = cipher.doFinal(decoded);
                result = new String(decrypted, StandardCharsets.UTF_8);
            }
            catch (Exception localException)
            {
                BadPaddingException failure = new BadPaddingException("Decryption failed");
                failure.initCause(localException);
                throw failure;
            }
        }
        return result;
    }
}
