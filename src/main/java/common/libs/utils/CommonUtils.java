/*
 * Startup hook whose only step caches the screen width in ScreenUtils.
 */
package common.libs.utils;

import android.content.Context;

public class CommonUtils {
    public static void initBaseData(Context context) {
        ScreenUtils.initScreenUtils(context);
    }
}
