/*
 * Runs the splash screen and chooses its path from the FIRST_START_APP preference. On a first
 * start it begins loading poems and, 2 s later, shows a consent popup whose agree and decline
 * buttons both lead to firstStart, which opens MainActivity after 4 s. On later starts it loads
 * poems, shows a loading dialog and opens MainActivity after 6 s. The poems go into the shared
 * ConstantUtils.curPoemBeanList, and the popup and dialog fields are released in onDestroy.
 */
package com.brasalia.app.poem.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.PeepApplication;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.utils.ConstantUtils;
import com.brasalia.app.poem.utils.PeepUtils;

import common.libs.popup.CommonPopupWindow;
import common.libs.utils.AssetJsonUtils;
import common.libs.utils.SPUtils;
import common.libs.utils.SpannableUtils;

import java.util.List;

public class StartActivity extends ActionBarActivity implements CommonPopupWindow.ViewInterface{
    /**
     * getChildView finds both bracketed titles in this text with indexOf, so each must appear here
     * exactly as written there; a missing title gives -1 and an invalid span range.
     */
    private String content = "我们将通过《用户协议》和《隐私政策》，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律要求，采取各种安全措施来保护您的个人信息。我们会经过您的同意之后收集，目的是对第三方SDK进行初始化，以便相关功能的正常使用，初始化可能会收集MAC地址，IMEI，IP，软件安装列表等";
    /**
     * Built in showPopup and set back to null in onDestroy.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Loading dialog from either timed path; the handler that opens MainActivity dismisses it, and
     * so does onDestroy.
     */
    private Dialog dialog;
    @Override
    protected void initView() {
        DialogUIUtils.init(this);
        // The stored flag defaults to true, so a store with no value takes the consent path; only
        // the agree button writes false.
        boolean isFirstStart = (boolean) SPUtils.get(this, SPKeyConfig.FIRST_START_APP, true);
        if (isFirstStart) {
            // Loading starts before the popup appears, so the poems can fill while the user reads
            // the prompt.
            loadData();

            // The popup is posted 2 s later rather than shown here, because showAtLocation needs
            // the anchor view attached to a window; a screen left by then shows none.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (isDestroyed()) return false;
                    showPopup();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 2000);
        } else {
            loadData();
            dialog = DialogUIUtils.showLoading(this, "诗词正在加载中。。。", false, false, false, false).show();
            // The delay is fixed and does not wait for loadData to finish, so MainActivity can
            // open while the poem list is still empty. A screen left by then opens nothing.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (isDestroyed()) return false;
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    dialog.dismiss();
                    finish();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 6000);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * Fills ConstantUtils.curPoemBeanList from the bundled app_poem.json on a worker thread, but
     * only when the list is empty, so later calls do nothing. Two loads fill it one after the
     * other, never both. The list is filled off the main thread, so readers on the UI thread can
     * see it part-filled.
     */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ConstantUtils.curPoemBeanList) {
                    if (ConstantUtils.curPoemBeanList.size() <= 0) {
                        List<PoemBean> curPoemBeanList = JSONObject.parseArray(AssetJsonUtils.getJson("app_poem.json", StartActivity.this), PoemBean.class);
                        ConstantUtils.curPoemBeanList.clear();
                        ConstantUtils.curPoemBeanList.addAll(curPoemBeanList);
                    }
                }
            }
        }).start();
    }

    private void showPopup() {
        // Returning early while a popup is showing keeps repeat calls from stacking a second
        // window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The activity is passed as the view listener, which is how getChildView below wires up
        // the inflated prompt layout.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_start_prompt)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽高
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .setBackGroundLevel(0.5f)
                .builder();
        //参数依次为：依赖的控件、对齐方式、x偏移、y偏移
        popupWindow.showAtLocation((View) findViewById(R.id.fl_start_layout), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the prompt layout is handled; any other layout id is left untouched.
        switch (layoutResId) {
            case R.layout.popup_start_prompt:

                View agreeView = view.findViewById(R.id.tv_prompt_agree);
                agreeView.setOnClickListener((v)-> {
                    // Writing false here is what makes later launches skip the popup;
                    // PeepUtils.initCon gets the application object rather than this activity.
                    SPUtils.put(StartActivity.this, SPKeyConfig.FIRST_START_APP, false);
                    PeepUtils.initCon(PeepApplication.curPeepApplication);
                    popupWindow.dismiss();
                    firstStart();
                });

                View notView = view.findViewById(R.id.tv_prompt_no);
                // Declining writes no flag and skips initCon, so the next launch shows the popup
                // again.
                notView.setOnClickListener((v) -> {
                    //暂不同意
                    popupWindow.dismiss();


                    firstStart();

                });

                TextView contentView =  view.findViewById(R.id.tv_prompt_content);
                // useSpannable receives the text, both titles and a colour resource; the click
                // spans below go on the same ranges.
                SpannableString spannableString = SpannableUtils.useSpannable(this, content, "《用户协议》", "《隐私政策》", R.color.skin_nor);

                // Each span runs from the title's index to index + 6, the length of the title with
                // its two brackets, so the whole bracketed title is tappable.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //用户协议相关操作
                        Bundle bundle = new Bundle();
                        // Both spans pass the same key to AgentAndPolicyActivity and differ only
                        // in this value.
                        bundle.putString("AgentAndPolicy", "useragent");
                        startNextActivity(AgentAndPolicyActivity.class, bundle, false);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super is not called, so ClickableSpan's own link colour and underline
                        // are not applied and the text keeps the colour set by useSpannable.
                        ds.setUnderlineText(false);
                    }
                }, content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //隐私政策相关操作
                        Bundle bundle = new Bundle();
                        bundle.putString("AgentAndPolicy", "privacypolicy");
                        startNextActivity(AgentAndPolicyActivity.class, bundle, false);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // A transparent highlight stops a tap from leaving a coloured background on the
                // title.
                contentView.setHighlightColor(Color.TRANSPARENT);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击
                contentView.setText(spannableString);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from outliving the activity; the delayed handlers
        // check isDestroyed for the same reason.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Called by both prompt buttons. The second loadData does nothing if the first one already
     * filled the list, because it only loads into an empty list.
     */
    private void firstStart() {
        loadData();
        dialog = DialogUIUtils.showLoading(this, "诗词正在加载中。。。", false, false, false, false).show();
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isDestroyed()) return false;
                dialog.dismiss();
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
                return false;
            }
        }).sendEmptyMessageDelayed(0, 4000);
    }
}
