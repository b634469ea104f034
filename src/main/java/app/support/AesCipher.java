/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, carrying the ciphertext as
 * Base64 text. The key is the first 32 hex characters of the secret's SHA-256 hash, used as 32
 * UTF-8 bytes. Each call builds its own 16-character random hex IV. encrypt puts 16 random hex
 * characters in front of the plaintext, and decrypt drops the first 16 decrypted bytes. One cipher
 * and the key and IV buffers are shared by every call on an instance, so calls must not overlap.
 */
package app.support;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Shared across calls: cipherBytes overwrites keyBytes and ivBytes from the front and
     * reinitialises cipher each time, so bytes past a shorter key or IV keep their earlier
     * contents.
     */
    public Cipher cipher;
    public byte[] keyBytes;
    public byte[] ivBytes;

    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        keyBytes = new byte[32];
        ivBytes = new byte[16];

    }

    /**
     * SHA-256 gives 32 bytes, printed as 64 lowercase hex characters; length 32 keeps the first 32
     * of them, and any length above 64 returns all 64.
     */
    public static String hashKey(String text, int length) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        MessageDigest hash = digest;
        hash.update(text.getBytes(StandardCharsets.UTF_8));
        byte[] bytes = hash.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            String hex = String.format("%02x", aByte);
            hexString.append(hex);
        }
        if (length > hexString.toString().length()) {
            return hexString.toString();
        } else {
            return hexString.toString().substring(0, length);
        }
    }

    public String encrypt(String stringToEncrypt, String keyString) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        // The two generateRandomIv calls give different values: the first becomes the 16-character
        // plaintext prefix and the second the IV, while mode 1 selects encryption.
        return Base64.encodeToString(cipherBytes(generateRandomIv() + stringToEncrypt, hashKey(keyString, 32), 1, generateRandomIv()), Base64.DEFAULT);
    }

    public String decrypt(String encryptedString, String secret) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        // Mode 2 selects decryption with a fresh random IV; in CBC a different IV changes only the
        // first 16-byte block of output, and that block is the prefix removed below.
        byte[] byteArray = cipherBytes(encryptedString, hashKey(secret, 32), 2, generateRandomIv());
        Log.e("decrypt: ", byteArray.toString());
        // Skips the 16-byte prefix, so a 21-byte result leaves its last 5 bytes decoded as UTF-8
        // text.
        String text = new String(byteArray, 16, byteArray.length - 16, StandardCharsets.UTF_8);
        String decryptedMsg = text;
        return decryptedMsg;
    }

    public final byte[] cipherBytes(String text, String key, int mode, String iv) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Copies at most 32 key bytes and 16 IV bytes; the 32-character hex key and the
        // 16-character hex IV fill them exactly, because each hex character is one byte in UTF-8.
        int keyLength = key.getBytes("UTF-8").length;
        if (key.getBytes("UTF-8").length > keyBytes.length)
            keyLength = keyBytes.length;
        int ivLength = iv.getBytes("UTF-8").length;
        if (iv.getBytes("UTF-8").length > ivBytes.length)
            ivLength = ivBytes.length;
        System.arraycopy(key.getBytes("UTF-8"), 0, keyBytes, 0, keyLength);
        System.arraycopy(iv.getBytes("UTF-8"), 0, ivBytes, 0, ivLength);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        // Any mode other than 1 decrypts, and in that case text must be Base64.
        if (mode == 1) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(text.getBytes("UTF-8"));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(Base64.decode(text.getBytes(), Base64.DEFAULT));
        }
    }

    /**
     * Sixteen random bytes become 32 hex characters, of which the first 16 are returned.
     */
    public String generateRandomIv() {
        SecureRandom ranGen = new SecureRandom();
        byte[] aesKey = new byte[16];
        ranGen.nextBytes(aesKey);
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : aesKey) {
            String hex = String.format("%02x", aByte);
            hexString.append(hex);
        }
        if (16 > hexString.toString().length())
            return hexString.toString();
        else
            return hexString.toString().substring(0, 16);
    }
}
