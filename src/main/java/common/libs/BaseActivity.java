/*
 * Base for the app's activities. It sets the status-bar text colour on create and re-initialises
 * ScreenUtils on every resume. After each setContentView it caches the view with id baselayout,
 * which the loading-animation helpers use. Every navigation helper and both overridden start
 * methods apply the slide_in/slide_no transition. getResources reapplies a default Configuration
 * on each call. The ICallBackJson callbacks are empty so subclasses override only the ones they
 * need.
 */
package common.libs;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import common.libs.http.ICallBackJson;
import common.libs.http.WebHelper;
import common.libs.utils.ScreenUtils;
import common.libs.view.BaseLayoutView;

public abstract class BaseActivity extends AppCompatActivity implements ICallBackJson {
    public BaseLayoutView baseLayoutView;
    /**
     * Static, so it is shared by every subclass; it is built lazily once in getResources and
     * reused after that.
     */
    private static Configuration config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure from the status-bar call is swallowed so that creation continues.
            ScreenUtils.setStatusWordColor(this, true);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only at creation, so ScreenUtils is re-initialised from
        // whichever activity comes to the front.
        ScreenUtils.initScreenUtils(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Null when the layout has no view with id baselayout; addLoadingAnim and
        // removeLoadingAnim check for that.
        baseLayoutView = findViewById(R.id.baselayout);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        baseLayoutView = findViewById(R.id.baselayout);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        baseLayoutView = findViewById(R.id.baselayout);
    }

    public void startNextActivity(Class aClass, boolean isFinish) {
        super.startActivity(new Intent(this, aClass));
        // The transition override is called right after starting so it applies to this launch.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
        if (isFinish) {
            // The current activity finishes after the launch, which removes it from the back
            // stack.
            super.finish();
        }
    }

    public void startNextActivity(Class aClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) intent.putExtras(bundle);
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
        if (isFinish) {
            super.finish();
        }
    }

    /**
     * Overridden so that plain startActivity calls also get the slide transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
    }

    public void startNextActivityWithClearTop(Class aClass, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) intent.putExtras(bundle);
        // setFlags replaces any flags already on the intent. CLEAR_TOP removes activities above an
        // existing instance of aClass, and this activity is finished in every case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
        super.finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
    }

    public void startNextActivityForResult(Class aClass, int requestCode) {
        startActivityForResult(new Intent(this, aClass), requestCode);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
    }

    public void startNextActivityForResult(Class aClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_no);
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            if (null == config) {
                config = new Configuration();
                config.setToDefaults();
            }
            // Every call forces the default configuration onto the resources, replacing system
            // settings such as font scale. If anything throws, the unmodified resources are
            // returned instead.
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        } catch (Throwable e) {
            return super.getResources();
        }
    }

    @Override
    public void requestJsonOnStart(int requestType) {
    }

    @Override
    public void requestJsonOnFinish(int requestType) {
    }

    @Override
    public void requestJsonOnSucceed(WebHelper webHelper, String json, int requestType) {
    }

    @Override
    public void requestJsonOnError(WebHelper webHelper) {
    }

    public boolean isLoadingAnimFlag() {
        // Reads baseLayoutView on the calling thread with no null check, so the layout must
        // contain baselayout.
        return baseLayoutView.isLoadingAnimFlag();
    }

    public void addLoadingAnim(final boolean isBgTranParent) {
        // Posted through runOnUiThread so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (baseLayoutView == null)return;
                baseLayoutView.addLoadingAnim(isBgTranParent);
            }
        });

    }

    public void removeLoadingAnim() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (baseLayoutView == null)return;
                // Exceptions thrown while removing the animation are ignored.
                try {
                    baseLayoutView.removeLoadingAnim();
                } catch (Throwable e) { }
            }
        });
    }
}
