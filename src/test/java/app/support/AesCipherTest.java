package app.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherTest {

    /** A request as the app encrypts it is read back whole by the same key (the random IV prefix is dropped). */
    @Test
    public void encryptedTextDecryptsWithTheSameKey() throws Exception {
        AesCipher cipher = new AesCipher();
        String json = "{\"mobile\":\"9876543210\",\"name\":\"Asha\"}";
        String sealed = cipher.encrypt(json, "shared-key");
        assertEquals(json, new AesCipher().decrypt(sealed, "shared-key"));
    }
}
