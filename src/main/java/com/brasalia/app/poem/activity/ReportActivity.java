/*
 * A report screen whose send button shows a success toast and closes the screen 600 ms later.
 * Nothing on the screen is read or sent.
 */
package com.brasalia.app.poem.activity;

import android.view.View;
import android.widget.TextView;

import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.R;

import common.libs.utils.ToastUtils;

public class ReportActivity extends ActionBarActivity {

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.topbar_title)).setText("违法举报");
        findViewById(R.id.topbar_leftbtn).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            ToastUtils.showToast(this, "提交成功");
            // finish is posted to uiHandler from the base class, so the screen stays visible
            // briefly after the toast. Tapping send again within those 600 ms posts another
            // finish.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 600);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }



}
