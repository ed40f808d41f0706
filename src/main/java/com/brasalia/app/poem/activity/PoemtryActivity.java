/*
 * Shows one work, titled from the "bombPoemtry" extra, as two tabs: PoemtryLeftFragment in
 * layout_part1 and PoemtryRightFragment in layout_part2. The integer curFramentFlag records the
 * active tab. Tab taps set it and call changeFragment, which shows one fragment, hides the other,
 * and recolors the tab labels and underlines to match. popupWindow and curDispatcherItem are
 * public. Confirm in the popup copies whatever curDispatcherItem holds, gives the copy the chosen
 * level, appends it to ConstantUtils.curLPoemInfoList, persists that list as JSON, and redraws the
 * right fragment's list.
 */
package com.brasalia.app.poem.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.fragment.PoemtryLeftFragment;
import com.brasalia.app.poem.fragment.PoemtryRightFragment;
import com.brasalia.app.poem.utils.ConstantUtils;

import common.libs.utils.SPUtils;
import common.libs.utils.ToastUtils;

public class PoemtryActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Unlike the details and search screens, initBasePopData here has no null guard, so each call
     * replaces this popup with a new one.
     */
    public PopupWindow popupWindow;
    /**
     * Read from the "bombPoemtry" extra. Its name becomes the top-bar title.
     */
    public PoemBean poemtryInfo;
    /**
     * The work waiting to be added, handed over by the works list before the popup opens.
     */
    public PoemBean curDispatcherItem;

    private TextView topBtn1TextView;
    private TextView topBtn2TextView;
    private View top1View;
    private View top2View;

    private PoemtryLeftFragment leftFragment;
    private PoemtryRightFragment rightFragment;
    // 1: 左侧页, 2: 右侧页
    private int curFramentFlag = 1;

    @Override
    protected void initView() {
        // All view setup happens in initData, reached through this call.
        initData();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with "bombPoemtry". getExtras returns null when there are
        // none, and then this line throws.
        poemtryInfo = (PoemBean) bundle.getSerializable("bombPoemtry");
        ((TextView) findViewById(R.id.topbar_title)).setText(poemtryInfo.getName());

        topBtn1TextView = findViewById(R.id.topmid1);
        topBtn2TextView = findViewById(R.id.topmid2);
        top1View = findViewById(R.id.topmidline1);
        top2View = findViewById(R.id.topmidline2);
        // This starting look matches curFramentFlag = 1: tab 1 gets the skin_nor color and a
        // visible underline, and tab 2 gets textcolor_dark and no underline.
        topBtn1TextView.setTextColor(getResources().getColor(R.color.skin_nor, getTheme()));
        topBtn2TextView.setTextColor(getResources().getColor(R.color.textcolor_dark, getTheme()));
        top1View.setVisibility(View.VISIBLE);
        top2View.setVisibility(View.GONE);


        findViewById(R.id.topbar_leftbtn).setOnClickListener(this);
        findViewById(R.id.topmid1layout).setOnClickListener(this);
        findViewById(R.id.topmid2layout).setOnClickListener(this);


        initFragment();
    }

    /**
     * The two fragments go into separate containers, so both stay attached, and tab switches only
     * toggle visibility. commitAllowingStateLoss lets the commit go ahead even after the activity
     * state has been saved, at the risk of losing the transaction on restore.
     */
    private void initFragment() {
        leftFragment = new PoemtryLeftFragment();
        rightFragment = new PoemtryRightFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layout_part1, leftFragment).replace(R.id.layout_part2, rightFragment);
        fragmentTransaction.show(leftFragment).hide(rightFragment);

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses show/hide rather than replace, so neither fragment is recreated on a switch. Any flag
     * other than 1 or 2 commits an empty transaction and leaves the tab views unchanged.
     */
    public void changeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (curFramentFlag) {
            case 1:
                fragmentTransaction.show(leftFragment).hide(rightFragment);
                topBtn1TextView.setTextColor(getResources().getColor(R.color.skin_nor, getTheme()));
                topBtn2TextView.setTextColor(getResources().getColor(R.color.textcolor_dark, getTheme()));
                top1View.setVisibility(View.VISIBLE);
                top2View.setVisibility(View.GONE);
                break;
            case 2:
                fragmentTransaction.hide(leftFragment).show(rightFragment);
                topBtn1TextView.setTextColor(getResources().getColor(R.color.textcolor_dark, getTheme()));
                topBtn2TextView.setTextColor(getResources().getColor(R.color.skin_nor, getTheme()));
                top1View.setVisibility(View.GONE);
                top2View.setVisibility(View.VISIBLE);
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftbtn:
                onBackPressed();
                break;

            case R.id.topmid1layout:
                // Tapping the tab that is already active returns early, so no transaction is
                // committed and nothing is redrawn.
                if (curFramentFlag == 1) {
                    return;
                }
                curFramentFlag = 1;
                changeFragment();
                break;
            case R.id.topmid2layout:
                if (curFramentFlag == 2) {
                    return;
                }
                curFramentFlag = 2;
                changeFragment();
                break;
        }
    }

    @Override
    protected void setListener() {
        // The popup is built once here, so it exists before anything can set curDispatcherItem and
        // show it.
        initBasePopData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poemtry;
    }

    /**
     * POP: the level picker of the details and search screens. The visible mark's index becomes
     * the level of the copy that confirm adds to the cards.
     */
    private void initBasePopData() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_homelevel, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // marks and items are parallel arrays: tapping items[i] makes marks[i] the only visible
        // mark.
        final View[] marks = {contentView.findViewById(R.id.popitemdone1), contentView.findViewById(R.id.popitemdone2),
                contentView.findViewById(R.id.popitemdone3), contentView.findViewById(R.id.popitemdone4)};
        int[] items = {R.id.popitem1, R.id.popitem2, R.id.popitem3, R.id.popitem4};
        for (int i = 0; i < items.length; i++) {
            // The lambda can only capture an effectively final local, so each row gets its own
            // copy of i.
            final int level = i;
            contentView.findViewById(items[i]).setOnClickListener(v -> {
                for (int j = 0; j < marks.length; j++) {
                    marks[j].setVisibility(j == level ? View.VISIBLE : View.GONE);
                }
            });
        }
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            popupWindow.dismiss();
            // With no pending work, confirm only closes the popup and adds nothing.
            if (curDispatcherItem == null) {
                return;
            }
            PoemBean curPoemtryInfoData = new PoemBean(curDispatcherItem);
            // There is no else branch, so the highest visible index wins. If no mark is visible,
            // the level stays whatever the copy constructor set. For example, after tapping the
            // second row, only marks[1] is visible, giving level 1.
            for (int j = 0; j < marks.length; j++) {
                if (marks[j].getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(j);
                }
            }
            ConstantUtils.curLPoemInfoList.add(curPoemtryInfoData);
            SPUtils.put(PoemtryActivity.this, SPKeyConfig.CACHE_KA_TIE, JSONObject.toJSONString(ConstantUtils.curLPoemInfoList));
            ToastUtils.showToast(PoemtryActivity.this, "成功添加");
            // Redraws the right fragment's list against the grown shared list. This needs that
            // fragment's poemtryRightRecyerViewAdapter to exist by the time confirm is tapped.
            rightFragment.poemtryRightRecyerViewAdapter.notifyDataSetChanged();
            // Clearing the pending work makes a second confirm, without a new item being set, a
            // no-op.
            curDispatcherItem = null;
        });
    }
}
