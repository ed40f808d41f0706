/*
 * Base activity that fixes the setup order and handles shared network replies. onCreate sets the
 * layout, then calls initView, initData and setListener in that order. Each resume records the
 * activity as the app's top activity. It also calls onUserStateChanged when the stored login flag
 * differs from the current login state. Network successes with code 200 go to callJsonBack. Other
 * codes close the dialog and show the server message on the UI thread, and 401 also logs the user
 * out.
 */
package com.brasalia.app.poem;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.brasalia.app.poem.bean.BaseBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.utils.JsonUtils;
import com.brasalia.app.poem.utils.UserInfoUtils;

import common.libs.BaseActivity;
import common.libs.http.WebHelper;
import common.libs.utils.SPUtils;
import common.libs.utils.ToastUtils;

public abstract class ActionBarActivity extends BaseActivity {
    // 与主线程发生联系的handler对象
    public static Handler uiHandler = new Handler();

    protected abstract void initData();

    protected abstract void initView();

    public abstract int getLayoutId();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that its findViewById lookups can find views.
        setContentView(getLayoutId());
        initUserInfo();
        initView();
        initData();
        setListener();
    }

    private void initUserInfo() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static slot shared by all activities; each resume overwrites it, so it holds the
        // activity resumed last.
        PeepApplication.topActivity = this;
        boolean isLogin = UserInfoUtils.isUserLogin(this);
        // The stored flag defaults to false, so the first resume with a logged-in user counts as a
        // change: stored false, current true, so true is stored and the hook fires.
        if ((boolean) SPUtils.get(this, SPKeyConfig.LOGIN_STATE_FLAG, false) != isLogin) {
            SPUtils.put(this, SPKeyConfig.LOGIN_STATE_FLAG, isLogin);
            onUserStateChanged();
        }
    }

    /**
     * Hook called after the login state changes on resume, or after a 401 logout; empty by
     * default.
     */
    public void onUserStateChanged() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 主线程更新UI
     */
    public void updateUIMainThread(Runnable runnable) {
        this.runOnUiThread(runnable);
    }

    /**
     * 主线程delayMillis毫秒之后更新UI
     */
    public void updateUIMainThread(final Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                // The delay runs on the shared handler, then runOnUiThread hands the work to this
                // activity's UI thread.
                ActionBarActivity.this.runOnUiThread(runnable);
            }
        }, delayMillis);
    }

    /**
     * 主线程delayMillis毫秒之后执行
     */
    public void runOnDelayed(Runnable runnable, long delayMillis) {
        // Runs on the shared handler's thread without passing through runOnUiThread.
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public void cancelToast() {
        if (ToastUtils.mToast != null) {
            ToastUtils.mToast.cancel();
        }
    }

    /**
     * Success hook, empty by default; requestJsonOnSucceed calls it directly on the callback's
     * thread, not through updateUIMainThread.
     */
    public void callJsonBack(int webFlag, BaseBean baseBean, String strJson) {
    }

    public void closeDialogFlag() {
    }

    public boolean isCurOriLand(Context ctx) {
        // Starts true, so an orientation that is neither landscape nor portrait, or an exception,
        // reports landscape.
        boolean isLand = true;
        try {
            int curOri = ctx.getResources().getConfiguration().orientation;
            if (curOri == Configuration.ORIENTATION_LANDSCAPE) {
                isLand = true;
            } else if (curOri == Configuration.ORIENTATION_PORTRAIT) {
                isLand = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLand;
    }

    @Override
    public void requestJsonOnError(WebHelper path) {
        super.requestJsonOnError(path);
        updateUIMainThread(new Runnable() {
            @Override
            public void run() {
                // Any throwable from closing the dialog or showing the toast is swallowed.
                try {
                    closeDialogFlag();
                    ToastUtils.showToast(ActionBarActivity.this, "网络状态异常，请检查重试");
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void requestJsonOnSucceed(WebHelper path, String strJson, final int webFlag) {
        final BaseBean baseBean = JsonUtils.parseBaseBean(strJson);
        // Only code 200 counts as success; exceptions thrown by callJsonBack are printed and
        // swallowed.
        if (baseBean.getCode() == 200) {
            try {
                callJsonBack(webFlag, baseBean, strJson);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            updateUIMainThread(new Runnable() {
                @Override
                public void run() {
                    closeDialogFlag();
                    ToastUtils.showToast(ActionBarActivity.this, baseBean.getMsg());
                    // Example: code 401 shows the message, returns to MainActivity with clear-top,
                    // logs out, then fires onUserStateChanged.
                    if (401 == baseBean.getCode()) {
                        startNextActivityWithClearTop(MainActivity.class, null);
                        UserInfoUtils.loginOut(getApplicationContext());
                        onUserStateChanged();
                    }
                }
            });
        }
        if (path.getxRefreshView() != null) {
            updateUIMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
