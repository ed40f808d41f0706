/*
 * Fills a title and a body text from one string extra of the launching intent, choosing between
 * two fixed pairs, and closes when the top bar's left button is tapped; initData has nothing to
 * load.
 */
package com.brasalia.app.poem.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.R;

/**
 * Shows the user agreement, or the privacy policy when the extra "AgentAndPolicy" is
 * "privacypolicy".
 */
public class AgentAndPolicyActivity extends ActionBarActivity {

    @Override
    protected void initView() {
        // TextUtils.equals is null-safe, so an absent extra or any other value selects the user
        // agreement.
        boolean isPolicy = TextUtils.equals(getIntent().getStringExtra("AgentAndPolicy"), "privacypolicy");
        ((TextView) findViewById(R.id.topbar_title)).setText(isPolicy ? "隐私政策" : "用户协议");
        ((TextView) findViewById(R.id.tv_agent_and_policy)).setText(isPolicy ? R.string.privacy_policy : R.string.user_agent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.topbar_leftbtn).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_and_policy;
    }
}
