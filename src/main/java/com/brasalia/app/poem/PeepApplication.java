/*
 * Sets up the app at process start: it stores itself, registers activity lifecycle callbacks, then
 * runs shared and app-specific initialization.
 */
package com.brasalia.app.poem;

import com.brasalia.app.poem.inter.AppLifeCycleChanged;
import com.brasalia.app.poem.utils.PeepUtils;

import common.libs.BaseApplication;
import common.libs.utils.CommonUtils;

public class PeepApplication extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before the init calls that follow.
        curPeepApplication = this;
        registerActivityLifecycleCallbacks(new AppLifeCycleChanged());
        CommonUtils.initBaseData(this);
        PeepUtils.initApp(curPeepApplication);
    }
}
