// Stand-in for the app's backend (stubs/backend): the request/reply encryption of the app's protocol,
// the server side of app.support.AesCipher (AES-256-CBC, PKCS5, key = first 32 hex chars of SHA-256(key_code)).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    /** The key the app reads from R.string.key_code: read from src/main/res/values/strings.xml. */
    public static final String KEY_CODE = readKeyCode();

    private static String readKeyCode() {
        try {
            String xml = new String(java.nio.file.Files.readAllBytes(
                    Backend.projectFile("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("<string name=\"key_code\">([^<]*)</string>").matcher(xml);
            if (m.find()) return m.group(1);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("strings.xml not found", e);
        }
        throw new IllegalStateException("R.string.key_code not found in strings.xml");
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] key;

    public Crypto(String keyCode) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(keyCode.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            key = hex.substring(0, 32).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 16 random hex characters: ASCII, so a block garbled by the client's own IV stays 16 single-byte chars. */
    static String randomHex16() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /**
     * Reads a request as AppUtils.decryptString wrote it: Base64 (with line breaks) of
     * AES-CBC(16 hex chars + json, random IV). Any IV decrypts it; the first block is dropped.
     */
    public String decrypt(String base64) throws Exception {
        byte[] sealed = Base64.getMimeDecoder().decode(base64.trim());
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        byte[] plain = c.doFinal(sealed);
        return new String(plain, 16, plain.length - 16, StandardCharsets.UTF_8);
    }

    /**
     * Writes a reply the way PharmaApp.decrypt/AesCipher.decrypt reads it: the client decrypts with
     * its own random hex IV and drops the first 16 characters, so the prefix and the IV are ASCII.
     */
    public String encrypt(String json) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = randomHex16().getBytes(StandardCharsets.US_ASCII);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = c.doFinal((randomHex16() + json).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sealed);
    }
}
