/*
 * Form-style URL encoding in UTF-8, e.g. "a b&c" becomes "a+b%26c"; a null argument throws.
 */
package common.libs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ToolUtils {
    public static String getURLEnCoder(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
