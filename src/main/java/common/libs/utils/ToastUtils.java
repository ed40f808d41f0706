/*
 * Shows long or short toasts from any thread, for messages aimed at a BaseActivity. Each public
 * overload ends in one of the two BaseActivity versions. Those versions drop null activities,
 * empty messages and the word "success" in any letter case, then post the toast to the activity's
 * UI thread. Every toast is built from the application context and saved in mToast.
 */
package common.libs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import common.libs.BaseActivity;
import common.libs.BaseApplication;

public class ToastUtils {
    /**
     * Holds the most recently created toast, made with the application context so that it keeps no
     * finished screen alive; each new call replaces it without cancelling the earlier one.
     */
    public static Toast mToast;

    /**
     * Targets BaseApplication.topActivity, so no caller context is needed; any Throwable is
     * swallowed and nothing is shown.
     */
    public static void showToast(String msg) {
        try {
            showToast(BaseApplication.topActivity, msg);
        } catch (Throwable e) {

        }
    }

    /**
     * Plain Contexts, such as an Application or Service, are ignored silently, because only a
     * BaseActivity can post to its UI thread here.
     */
    public static void showToast(Context context, String msg){
        if(context instanceof  BaseActivity){
            showToast((BaseActivity)context, msg);
        }
    }

    public static void showToast(final BaseActivity baseActivity, final String msg) {
        if (baseActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // "Success", "SUCCESS" and "success" are all suppressed, since the lower-cased form is
            // compared.
            if (TextUtils.equals(msg.toLowerCase(), "success")) {
                return;
            }
        } catch (Throwable e) {

        }

        try {
            // Posting through runOnUiThread lets worker threads call this, as WebConnUtils does;
            // on the UI thread the runnable runs at once.
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = Toast.makeText(baseActivity.getApplicationContext(), msg, Toast.LENGTH_LONG);
                    mToast.show();
                }
            });
        } catch (Throwable e) {
        }
    }

    public static void showToast(final BaseActivity baseActivity, final String msg, final int duringTime) {
        if (baseActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            if (TextUtils.equals(msg.toLowerCase(), "success")) {
                return;
            }
        } catch (Throwable e) {

        }

        // Only Toast.LENGTH_LONG or LENGTH_SHORT is passed through; any other value, such as 3000,
        // falls back to the long toast.
        if (duringTime == Toast.LENGTH_LONG || duringTime == Toast.LENGTH_SHORT) {
            try {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToast = Toast.makeText(baseActivity.getApplicationContext(), msg, duringTime);
                        mToast.show();
                    }
                });
            } catch (Throwable e) {
            }
        } else {
            showToast(baseActivity, msg);
        }
    }
}
