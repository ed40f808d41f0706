/*
 * Shows one poem passed in the launching intent's extras (title, author, content and
 * appreciation), and offers to save it to the shared list ConstantUtils.curLPoemInfoList only when
 * no entry there has the same name and author. The add button in the top bar opens a full-window
 * popup with four level rows. Tapping a row shows that row's mark and hides the other three.
 * Confirm appends a leveled copy to the shared list, stores the whole list as JSON through SPUtils
 * under SPKeyConfig.CACHE_KA_TIE, and hides the add button. The popup is built lazily, at most
 * once per activity, by initBasePopData.
 */
package com.brasalia.app.poem.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.utils.ConstantUtils;

import common.libs.utils.SPUtils;
import common.libs.utils.ScreenUtils;
import common.libs.utils.ToastUtils;

public class PoemDetailsActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Stays null until initBasePopData runs. The add button's click handler calls showAtLocation
     * on it, which is safe only because initData builds the popup just before it wires that
     * button.
     */
    public PopupWindow popupWindow;
    /**
     * The poem read from the intent. Confirm copies it rather than saving this instance.
     */
    private PoemBean poemInfo;

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            // The key "bombPoemInfo" must match the extra key the caller put in. Without extras,
            // or with another key, poemInfo stays null and the setText calls below throw.
            poemInfo = (PoemBean) getIntent().getExtras().getSerializable("bombPoemInfo");
        }

        ((TextView) findViewById(R.id.topbar_title)).setText("诗词详情");
        ((TextView) findViewById(R.id.poem_title)).setText(poemInfo.getName());
        ((TextView) findViewById(R.id.poem_name)).setText(poemInfo.getAuthor());
        ((TextView) findViewById(R.id.poem_content)).setText(poemInfo.getContent());
        ((TextView) findViewById(R.id.poem_descr)).setText(poemInfo.getAppreciation());
    }

    @Override
    protected void initData() {
        // A poem already saved, matched by both name and author, never gets the add button on this
        // screen, so it cannot be added a second time from here.
        if (!isCollected(poemInfo)) {
            initBasePopData();
            findViewById(R.id.topbar_rightbtn).setVisibility(View.VISIBLE);
            findViewById(R.id.topbar_rightbtn).setOnClickListener(this);
        }

        // The popup is built before the add button is wired above; this later call then keeps it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Returns at once if the call above already built the popup. If the poem was
                // already saved, the popup is built here about 600 ms later, although initData
                // never shows the button that would open it.
                initBasePopData();
            }
        }, 600);
    }

    @Override
    protected void setListener() {
        // Only the back button is wired here; the add button is wired in initData, and only when
        // the poem is not yet saved.
        findViewById(R.id.topbar_leftbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftbtn:
                onBackPressed();
                break;
            case R.id.topbar_rightbtn:
                // Calls the overriding showAtLocation defined in initBasePopData, so the soft
                // keyboard is also closed. The popup is anchored to baseLayoutView, at the bottom
                // and horizontally centered.
                popupWindow.showAtLocation(baseLayoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * A match needs both name and author to be equal under TextUtils.equals, which also treats two
     * nulls as equal. A saved poem with the same name but a different author does not count. An
     * empty list gives false.
     */
    private boolean isCollected(PoemBean poemBean) {
        if (ConstantUtils.curLPoemInfoList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < ConstantUtils.curLPoemInfoList.size(); i++) {
            if (TextUtils.equals(ConstantUtils.curLPoemInfoList.get(i).getName(), poemBean.getName()) &&
                    TextUtils.equals(ConstantUtils.curLPoemInfoList.get(i).getAuthor(), poemBean.getAuthor())) {
                return true;
            }
        }
        return false;
    }

    /**
     * POP
     */
    private void initBasePopData() {
        // This guard makes repeated calls harmless: the second and later calls keep the existing
        // popup, including whichever mark is currently visible.
        if (popupWindow != null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_homelevel, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window. The anonymous
        // subclass hooks every showAtLocation call made on this popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                //弹出时收起软键盘
                ScreenUtils.closeKeybord(PoemDetailsActivity.this);
            }
        };
        popupWindow.setFocusable(true);
        // A background drawable is what lets an outside touch or the back key dismiss a
        // PopupWindow on older Android versions. Together with setOutsideTouchable(true), tapping
        // outside closes the picker.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // The four check marks, one per level row. Their starting visibility comes from the
        // layout. The row handlers below change them.
        final View mark1 = contentView.findViewById(R.id.popitemdone1);
        final View mark2 = contentView.findViewById(R.id.popitemdone2);
        final View mark3 = contentView.findViewById(R.id.popitemdone3);
        final View mark4 = contentView.findViewById(R.id.popitemdone4);

        // Each row handler makes its own mark visible and hides the other three. After any tap,
        // exactly one mark is visible.
        contentView.findViewById(R.id.popitem1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark1.setVisibility(View.VISIBLE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
                mark4.setVisibility(View.GONE);
            }
        });
        contentView.findViewById(R.id.popitem2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.VISIBLE);
                mark3.setVisibility(View.GONE);
                mark4.setVisibility(View.GONE);
            }
        });
        contentView.findViewById(R.id.popitem3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.VISIBLE);
                mark4.setVisibility(View.GONE);
            }
        });
        contentView.findViewById(R.id.popitem4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
                mark4.setVisibility(View.VISIBLE);
            }
        });

        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a copy built from poemInfo, so the bean shown here is not itself put
                // in the list. If no mark is visible, setLevel is not called and the copy keeps
                // whatever level the PoemBean copy constructor gives it.
                popupWindow.dismiss();
                PoemBean curPoemtryInfoData = new PoemBean(poemInfo);
                // The first visible mark, checked in order 1 to 4, sets the level from 0 to 3. For
                // example, tapping the third row makes mark3 visible, so the copy gets level 2.
                if (mark1.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(0);
                } else if (mark2.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(1);
                } else if (mark3.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(2);
                } else if (mark4.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(3);
                }
                // This screen adds at most one copy per opening, because the add button is hidden
                // right after the add. isCollected only runs in initData.
                ConstantUtils.curLPoemInfoList.add(curPoemtryInfoData);
                // The whole list is serialized again and stored, replacing the earlier value under
                // this key, so the stored data always mirrors the in-memory list.
                SPUtils.put(PoemDetailsActivity.this, SPKeyConfig.CACHE_KA_TIE, JSONObject.toJSONString(ConstantUtils.curLPoemInfoList));
                ToastUtils.showToast(PoemDetailsActivity.this, "成功添加");
                // Hiding the button here matches what isCollected would decide the next time this
                // screen opens for the same poem.
                findViewById(R.id.topbar_rightbtn).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peomdetails;
    }

}
