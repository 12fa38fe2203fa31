/*
 * Prefixes text decrypted with StringFog under the given key. concatDecrypted passes a new
 * StringBuilder to a helper and returns its result.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u3d9;

public abstract class DecryptUtil {
    public static String concatDecrypted(String prefix, String encryptedText, String key) {
        return u3d9.ﾒ(prefix, encryptedText, new StringBuilder(), key);
    }

    public static void appendDecrypted(String prefix, String encryptedText, StringBuilder builder, String key) {
        builder.append(prefix);
        builder.append(StringFog.decrypt(encryptedText, key));
    }
}
