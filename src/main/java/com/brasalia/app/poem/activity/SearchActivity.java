/*
 * Searches the in-memory list ConstantUtils.curPoemBeanList by keyword in one field: title,
 * author, content or dynasty. Four toggle buttons that act as a radio group choose the field.
 * Matches are shown in a RecyclerView inside an XRefreshView, and tapping a row opens
 * PoemDetailsActivity with that poem. The first search uses the "keyword" extra; after that, the
 * search button reads the edit text. Pull-to-refresh repeats the search from page 0. The level
 * popup works as on the details screen, but confirm saves a copy of the public curDispatcherItem
 * and then redraws the result list.
 */
package com.brasalia.app.poem.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.ActionBarActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.adapter.SearchRecyerViewAdapter;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.utils.ColorUtils;
import com.brasalia.app.poem.utils.ConstantUtils;

import common.libs.utils.SPUtils;
import common.libs.utils.ScreenUtils;
import common.libs.utils.ToastUtils;
import common.libs.view.refreshview.XRefreshView;

public class SearchActivity extends ActionBarActivity implements View.OnClickListener, XRefreshView.XRefreshViewListener {
    /**
     * Built lazily by initBasePopData, either by the first non-empty search or by the call posted
     * 500 ms after initData, whichever comes first.
     */
    public PopupWindow popupWindow;

    /**
     * Its refresh and load-more callbacks, at the end of this class, both go through
     * getPoemInfoList0.
     */
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private SearchRecyerViewAdapter searchRecyerViewAdapter;

    private TextView textTop1;
    private TextView textTop2;
    private TextView textTop3;
    private TextView textTop4;

    private EditText editText;

    private View typeLayout;
    private TextView typeConTextView;
    private TextView typeTitleTextView;

    /**
     * Recomputed at the start of every search from the selected top button. It is always one of
     * "name", "author", "content" or "dynasty".
     */
    private String keyWordType;
    /**
     * Changes only when the screen opens and when the search button is tapped. Editing the text
     * alone does not change what a pull-to-refresh searches for.
     */
    private String keyWord;
    /**
     * A value of 0 means the next search call rebuilds the result list. Each search call that gets
     * past the empty-keyword check increments it.
     */
    private int curPagePoem0 = 0;

    /**
     * The poem waiting to be saved. Confirm copies it and then resets it to null; with it null,
     * confirm adds nothing.
     */
    public PoemBean curDispatcherItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        xRefreshView = findViewById(R.id.xrefreshview);
        recyclerView = findViewById(R.id.recyclerView);
        xRefreshView.setXRefreshViewListener(this);

        editText = findViewById(R.id.top_edittext);
        typeTitleTextView = findViewById(R.id.top0_btn1menu);
        typeLayout = findViewById(R.id.top0_btn1layout);
        typeConTextView = findViewById(R.id.top0_btn1);

        ((TextView) findViewById(R.id.topbar_title)).setText("诗词搜索");
        findViewById(R.id.topbar_leftbtn).setOnClickListener(this);

        textTop1 = findViewById(R.id.top_btn1);
        textTop2 = findViewById(R.id.top_btn2);
        textTop3 = findViewById(R.id.top_btn3);
        textTop4 = findViewById(R.id.top_btn4);

        textTop1.setSelected(false);
        // Button 2 starts selected, so an opening search matches by author. In getPoemInfoList0,
        // with only textTop2 selected, keyWordType is "author".
        textTop2.setSelected(true);
        textTop3.setSelected(false);
        textTop4.setSelected(false);
        textTop1.setOnClickListener(this);
        textTop2.setOnClickListener(this);
        textTop3.setOnClickListener(this);
        textTop4.setOnClickListener(this);
        findViewById(R.id.serchbtn).setOnClickListener(this);

        ColorUtils.setButtonColor(SearchActivity.this, textTop1);
        ColorUtils.setButtonColor(SearchActivity.this, textTop2);
        ColorUtils.setButtonColor(SearchActivity.this, textTop3);
        ColorUtils.setButtonColor(SearchActivity.this, textTop4);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        searchRecyerViewAdapter = new SearchRecyerViewAdapter(this);
        recyclerView.setAdapter(searchRecyerViewAdapter);
        searchRecyerViewAdapter.notifyDataSetChanged();

        searchRecyerViewAdapter.setOnItemClick(new SearchRecyerViewAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                // Uses the same "bombPoemInfo" key that PoemDetailsActivity reads, so the details
                // screen receives the tapped result.
                bundle.putSerializable("bombPoemInfo", searchRecyerViewAdapter.poemInfoList.get(postion));
                startNextActivity(PoemDetailsActivity.class, bundle, false);
            }
        });

        // The popup is built before the first results, and their add buttons, show; this later
        // call then keeps it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initBasePopData();
            }
        }, 500);

        // The first load searches the keyword typed in the home search box.
        keyWord = getIntent().getStringExtra("keyword");
        // A missing extra leaves keyWord null. The edit text then shows nothing, and
        // getPoemInfoList0 returns without searching.
        editText.setText(keyWord);
        // isFirstGet is false, but curPagePoem0 is still at its initial 0, so this call still
        // rebuilds the list.
        getPoemInfoList0(true, false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftbtn:
                onBackPressed();
                break;
            case R.id.topbar_rightbtn:
                popupWindow.showAtLocation(baseLayoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            // The four buttons only change the selection. No search runs until the search button
            // is tapped or the list is refreshed.
            case R.id.top_btn1:
                textTop1.setSelected(true);
                textTop2.setSelected(false);
                textTop3.setSelected(false);
                textTop4.setSelected(false);
                break;
            case R.id.top_btn2:
                textTop1.setSelected(false);
                textTop2.setSelected(true);
                textTop3.setSelected(false);
                textTop4.setSelected(false);
                break;
            case R.id.top_btn3:
                textTop1.setSelected(false);
                textTop2.setSelected(false);
                textTop3.setSelected(true);
                textTop4.setSelected(false);
                break;
            case R.id.top_btn4:
                textTop1.setSelected(false);
                textTop2.setSelected(false);
                textTop3.setSelected(false);
                textTop4.setSelected(true);
                break;
            case R.id.serchbtn:
                // Closes the keyboard, takes the edit text as the new keyword, and resets paging
                // with isFirstGet = true, so the results are rebuilt.
                ScreenUtils.closeKeybord(SearchActivity.this);
                keyWord = editText.getText().toString();
                getPoemInfoList0(true, true);
                break;

        }
    }

    /**
     * POP
     */
    private void initBasePopData() {
        // Repeated calls, both from each page-0 search and from the delayed call, keep the first
        // popup and its mark state.
        if (popupWindow != null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_homelevel, null);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window. The subclass
        // hooks every showAtLocation call made on it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                //弹出时收起软键盘
                ScreenUtils.closeKeybord(SearchActivity.this);
            }
        };
        popupWindow.setFocusable(true);
        // A background drawable, together with outside touch, lets a tap outside the popup dismiss
        // it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        final View mark1 = contentView.findViewById(R.id.popitemdone1);
        final View mark2 = contentView.findViewById(R.id.popitemdone2);
        final View mark3 = contentView.findViewById(R.id.popitemdone3);
        final View mark4 = contentView.findViewById(R.id.popitemdone4);

        // Each row makes its own mark the only visible one, so confirm later finds at most one
        // visible mark.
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
                popupWindow.dismiss();
                if (curDispatcherItem == null) {
                    return;
                }
                PoemBean curPoemtryInfoData = new PoemBean(curDispatcherItem);
                // The first visible mark in order sets the level from 0 to 3. For example, a tap
                // on the fourth row gives level 3. If no mark is visible, the copy keeps its
                // copied level.
                if (mark1.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(0);
                } else if (mark2.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(1);
                } else if (mark3.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(2);
                } else if (mark4.getVisibility() == View.VISIBLE) {
                    curPoemtryInfoData.setLevel(3);
                }
                ConstantUtils.curLPoemInfoList.add(curPoemtryInfoData);
                SPUtils.put(SearchActivity.this, SPKeyConfig.CACHE_KA_TIE, JSONObject.toJSONString(ConstantUtils.curLPoemInfoList));
                ToastUtils.showToast(SearchActivity.this, "成功添加");
                // Redraws the result rows against the grown saved list.
                searchRecyerViewAdapter.notifyDataSetChanged();
                curDispatcherItem = null;
            }
        });
    }

    /**
     * isFirstGet resets paging to page 0. An empty or null keyWord ends the call without a
     * search. Page 0 replaces the list with every poem whose chosen field contains keyWord, so a
     * later page adds nothing.
     */
    public void getPoemInfoList0(boolean showLoading, boolean isFirstGet) {
        if (isFirstGet) {
            curPagePoem0 = 0;
        }
        // The selected top button chooses the field searched: title, author, content or dynasty.
        keyWordType = textTop1.isSelected() ? "name" : textTop3.isSelected() ? "content" : "author";
        // Overrides the choice to "dynasty" whenever none of the first three buttons is selected.
        // That covers button 4 and also the case where no button is selected at all.
        if (!textTop1.isSelected() && !textTop2.isSelected() && !textTop3.isSelected()) {
            keyWordType = "dynasty";
        }
        // Both indicators are stopped before the empty-keyword return, so a refresh with no
        // keyword still ends its spinner.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();

        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        if (curPagePoem0 == 0) {
            // Makes sure the popup exists before any result row can open it.
            initBasePopData();
            searchRecyerViewAdapter.poemInfoList.clear();
            // String.contains gives a case-sensitive substring match, and poems whose chosen field
            // is null are skipped. For example, with keyWordType "name" and keyWord "月", every
            // poem whose title contains 月 is kept, in list order.
            for (PoemBean poemBean : ConstantUtils.curPoemBeanList) {
                String field = "name".equals(keyWordType) ? poemBean.getName()
                        : "content".equals(keyWordType) ? poemBean.getContent()
                        : "dynasty".equals(keyWordType) ? poemBean.getDynasty() : poemBean.getAuthor();
                if (field != null && field.contains(keyWord)) {
                    searchRecyerViewAdapter.poemInfoList.add(poemBean);
                }
            }
            searchRecyerViewAdapter.notifyDataSetChanged();
        }
        // After the first search the counter is 1, and each load-more raises it to 2, 3 and so on.
        // Each of those calls skips the rebuild and leaves the results unchanged.
        curPagePoem0++;
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int moveYDistance) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease(float direction) {
    }

    @Override
    public void onRefresh(boolean isSilence) {
        // Pull-to-refresh resets to page 0. It searches again using the stored keyWord and
        // whichever button is selected now.
        getPoemInfoList0(false, true);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // After a search has run, this call only stops the load-more indicator and advances the
        // page counter.
        getPoemInfoList0(false, false);
    }
}
