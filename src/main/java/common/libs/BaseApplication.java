/*
 * Abstract application base that holds process-wide static flags and references; its onCreate does
 * nothing beyond the platform call.
 */
package common.libs;

import android.app.Application;

public abstract class BaseApplication extends Application {
    public static boolean DEBUG_VERSION = true;
    public static boolean ALLOW_NETWORK = true;
    public static BaseApplication curPeepApplication;
    public static BaseActivity topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
