/*
 * Static display helpers: cached screen width, dp to pixels, status bar text color and hiding the
 * soft keyboard.
 */
package common.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {
    /**
     * Zero until initScreenUtils runs, and not updated on rotation by this code.
     */
    public static int SCREEN_WIDTH;

    public static void initScreenUtils(Context context) {
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dpValue) {
        // Uses the system density; adding 0.5 rounds to nearest, e.g. 10 dp at density 2.75 gives
        // (int) 28.0 = 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dark status bar text when isDark is true, light text otherwise.
     */
    public static void setStatusWordColor(Activity activity, boolean isDark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // OR and AND-NOT change only this flag and keep the other bits; the flag has effect from
        // API 23.
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
