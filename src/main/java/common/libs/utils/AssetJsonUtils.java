/*
 * Loads one file from the APK's assets as text.
 */
package common.libs.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetJsonUtils {
    /**
     * Reads an asset as UTF-8 text; what was read before an error is returned.
     */
    public static String getJson(String fileName, Context context) {
        // Bytes are gathered and decoded once, so a UTF-8 character split across two 8192-byte
        // reads stays whole.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A missing asset gives an empty string, never null.
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
