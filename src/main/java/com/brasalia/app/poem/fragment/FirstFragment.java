/*
 * Runs a MainActivity screen with a top banner carousel and a four-tab pager of poem lists.
 * onActivityCreated calls initData, which binds the views and sets up the tab pager with
 * FragFirstAdapter. It also fills the banner with placeholders and starts a Handler loop that
 * moves the banner every 5000 ms until onDestroyView drops its messages. Selecting a tab, by
 * swiping or by tapping its header, recolors the headers and rebuilds that tab's list from
 * ConstantUtils.curPoemBeanList before handing it to the adapter. The search button forwards the
 * typed keyword to SearchActivity.
 */
package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dou361.dialogui.DialogUIUtils;
import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.SearchActivity;
import com.brasalia.app.poem.adapter.FragFirstAdapter;
import com.brasalia.app.poem.adapter.HomeTopViewAdapter;
import com.brasalia.app.poem.bean.HomeTopBean;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment implements View.OnClickListener {
  View baseView;
  private MainActivity mainActivity;

  /**
   * The banner pager, which handler pages automatically; xViewpager below is the separate four-tab
   * pager of lists.
   */
  private ViewPager viewPager;
  private View viewPagerBg;
  private HomeTopViewAdapter homeTopViewAdapter;
  public ViewPager xViewpager;
  public FragFirstAdapter fragFirstAdapter;

  private TextView topText1, topText2, topText3, topText4;
  private View sepLine1, sepLine2, sepLine3, sepLine4;

  /**
   * 诗词
   */
  private int curPagePoem0 = 0;
  /**
   * Per-tab page counters; each list loader called with isRefresh true sets its own counter back
   * to 0.
   */
  private int curPagePoem1 = 0;
  private int curPagePoem2 = 0;
  private int curPagePoemtry = 0;

  private boolean loading0Flag = false;
  private boolean loading1Flag = false;
  private boolean loading2Flag = false;
  private boolean loading3Flag = false;



  private boolean loading0FlagHelper = false;

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_first, null);
    return baseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mainActivity = (MainActivity) getActivity();
    initData();
  }

  private void initData() {
    DialogUIUtils.init(mainActivity);

    viewPagerBg = baseView.findViewById(R.id.viewpager_bg);
    viewPager = baseView.findViewById(R.id.viewpager);
    homeTopViewAdapter = new HomeTopViewAdapter(mainActivity);

    xViewpager = baseView.findViewById(R.id.xviewpager);
    topText1 = baseView.findViewById(R.id.topmid1);
    topText2 = baseView.findViewById(R.id.topmid2);
    topText3 = baseView.findViewById(R.id.topmid3);
    topText4 = baseView.findViewById(R.id.topmid4);
    sepLine1 = baseView.findViewById(R.id.topmidline1);
    sepLine2 = baseView.findViewById(R.id.topmidline2);
    sepLine3 = baseView.findViewById(R.id.topmidline3);
    sepLine4 = baseView.findViewById(R.id.topmidline4);

    baseView.findViewById(R.id.topmid1layout).setOnClickListener(this);
    baseView.findViewById(R.id.topmid2layout).setOnClickListener(this);
    baseView.findViewById(R.id.topmid3layout).setOnClickListener(this);
    baseView.findViewById(R.id.topmid4layout).setOnClickListener(this);
    baseView.findViewById(R.id.serchbtn).setOnClickListener(this);

    fragFirstAdapter = new FragFirstAdapter(mainActivity, this);
    // A limit of 4 keeps neighbouring tab pages alive instead of recreating them on each swipe.
    xViewpager.setOffscreenPageLimit(4);
    xViewpager.setCurrentItem(0);
    // The page listener is attached only at the end of initData, so the first tab's header is
    // highlighted here by hand.
    updateTopItemUI(0);
    xViewpager.setAdapter(fragFirstAdapter);

    // Null takes the placeholder branch: three type-1 banner entries, then the first timed move is
    // queued.
    updateTopBannerInfo(null);

    //切换页面时刷新对应列表
    xViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Each selection rebuilds that tab's list in full with isRefresh true, so returning to a
        // tab reloads it from ConstantUtils.curPoemBeanList.
        updateTopItemUI(i);
        switch (i) {
          case 0:
            curPagePoem0 = 0;
            getPoemInfoList0(true);
            break;
          case 1:
            curPagePoem1 = 1;
            getPoemInfoList1(true);
            break;
          case 2:
            curPagePoem2 = 0;
            getPoemInfoList2(true);
            break;
          case 3:
            curPagePoemtry = 3;
            getPoemtryList(true);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * Resets all four headers to the dark color with no underline, then marks only the selected one;
   * an index outside 0..3 leaves every header unmarked.
   */
  private void updateTopItemUI(int index) {
    topText1.setTextColor(mainActivity.getColor(R.color.textcolor_dark));
    topText2.setTextColor(mainActivity.getColor(R.color.textcolor_dark));
    topText3.setTextColor(mainActivity.getColor(R.color.textcolor_dark));
    topText4.setTextColor(mainActivity.getColor(R.color.textcolor_dark));

    sepLine1.setVisibility(View.GONE);
    sepLine2.setVisibility(View.GONE);
    sepLine3.setVisibility(View.GONE);
    sepLine4.setVisibility(View.GONE);

    switch (index) {
      case 0:
        topText1.setTextColor(mainActivity.getColor(R.color.skin_nor));
        sepLine1.setVisibility(View.VISIBLE);
        break;
      case 1:
        topText2.setTextColor(mainActivity.getColor(R.color.skin_nor));
        sepLine2.setVisibility(View.VISIBLE);
        break;
      case 2:
        topText3.setTextColor(mainActivity.getColor(R.color.skin_nor));
        sepLine3.setVisibility(View.VISIBLE);
        break;
      case 3:
        topText4.setTextColor(mainActivity.getColor(R.color.skin_nor));
        sepLine4.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.topmid1layout:
        // Tapping the header of the tab already shown does nothing; otherwise the smooth scroll
        // fires onPageSelected, which reloads that tab.
        if (xViewpager.getCurrentItem() == 0)
          return;
        xViewpager.setCurrentItem(0, true);
        break;
      case R.id.topmid2layout:
        if (xViewpager.getCurrentItem() == 1)
          return;
        xViewpager.setCurrentItem(1, true);
        break;
      case R.id.topmid3layout:
        if (xViewpager.getCurrentItem() == 2)
          return;
        xViewpager.setCurrentItem(2, true);
        break;
      case R.id.topmid4layout:
        if (xViewpager.getCurrentItem() == 3)
          return;
        xViewpager.setCurrentItem(3, true);
        break;
      case R.id.serchbtn:
        // SearchActivity receives type 0 and whatever is in the search box, which is an empty
        // string when nothing was typed.
        Bundle aBundle = new Bundle();
        aBundle.putInt("type", 0);
        aBundle.putString("keyword", ((EditText) baseView.findViewById(R.id.serchedittext)).getText().toString());
        mainActivity.startNextActivity(SearchActivity.class, aBundle, false);
        break;
    }
  }

  /**
   * Banner position and direction for the back-and-forth cycle: with 3 banners curPage goes 0, 1,
   * 2, 1, 0, 1 and so on, flipping addFlag at the last index and again at 0.
   */
  int curPage = 0;
  boolean addFlag = true;
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (addFlag) {
        curPage++;
        // Uses >= so that with a single page curPage turns back at once instead of running on.
        if (curPage >= (homeTopViewAdapter.getCount() - 1))
          addFlag = !addFlag;
      } else {
        curPage--;
        if (curPage == 0)
          addFlag = !addFlag;
      }
      // Any Throwable from moving the pager is ignored, so the next message is still queued and
      // the cycle keeps going.
      try {
        viewPager.setCurrentItem(curPage, true);
      } catch (Throwable e) {
      }

      // Re-queues itself, so the cycle runs until onDestroyView clears the handler's queue.
      sendEmptyMessageDelayed(0, 5000);
    }
  };

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A null token removes every pending message, which ends the banner cycle when the view goes
    // away.
    handler.removeCallbacksAndMessages(null);
  }

  public void updateTopBannerInfo(List<HomeTopBean> mHomeTopBeanList) {
    // Null or empty input appends three placeholder entries to the adapter's list, while curPage
    // and addFlag keep whatever values they had.
    if (mHomeTopBeanList == null || mHomeTopBeanList.size() <= 0) {
      HomeTopBean aBean1 = new HomeTopBean();
      aBean1.setType(1);
      HomeTopBean aBean2 = new HomeTopBean();
      aBean2.setType(1);
      HomeTopBean aBean3 = new HomeTopBean();
      aBean3.setType(1);
      homeTopViewAdapter.homeTopBeanList.add(aBean1);
      homeTopViewAdapter.homeTopBeanList.add(aBean2);
      homeTopViewAdapter.homeTopBeanList.add(aBean3);
      viewPager.setOffscreenPageLimit(3);
      viewPager.setAdapter(homeTopViewAdapter);
      // The first move comes 5000 ms later; a move already queued is dropped, so only one
      // self-repeating chain runs.
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, 5000);
    } else {
      // A real list replaces the adapter's content, keeps all of its pages alive, and restarts the
      // cycle from page 0 moving forward.
      homeTopViewAdapter.homeTopBeanList.clear();
      homeTopViewAdapter.homeTopBeanList.addAll(mHomeTopBeanList);
      viewPager.setOffscreenPageLimit(mHomeTopBeanList.size());
      viewPager.setAdapter(homeTopViewAdapter);
      viewPager.setCurrentItem(0);
      curPage = 0;
      addFlag = true;
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, 5000);
    }
  }

  public void getPoemInfoList0(boolean isRefresh) {
    if (isRefresh) {
      curPagePoem0 = 0;
    }
    // The first tab shows at most the first 100 poems; subList returns a view backed by
    // curPoemBeanList, so for 250 poems it covers indexes 0 to 99, and for an empty list it is
    // empty.
    List<PoemBean> mPoemBeanList =
            ConstantUtils.curPoemBeanList.subList(0, Math.min(100, ConstantUtils.curPoemBeanList.size()));
    fragFirstAdapter.updateDataPoemChanged(0, true, mPoemBeanList);
  }

  public void getPoemInfoList1(boolean isRefresh) {
    if (isRefresh) {
      curPagePoem1 = 0;
    }

    //唐代诗人的诗
    List<PoemBean> res = new ArrayList<>();
    for (int i = 0; i < ConstantUtils.curPoemBeanList.size(); i++) {
      PoemBean poemBean = ConstantUtils.curPoemBeanList.get(i);
      // Every entry needs a non-null dynasty, since equals is called on it, and matching is by
      // exact string.
      if (poemBean.getDynasty().equals("唐代")) {
        res.add(poemBean);
      }
    }
    fragFirstAdapter.updateDataPoemChanged(1, true, res);
  }

  public void getPoemInfoList2(boolean isRefresh) {
    if (isRefresh) {
      curPagePoem2 = 0;
    }

    //宋代诗人诗作
    List<PoemBean> res = new ArrayList<>();
    for (int i = 0; i < ConstantUtils.curPoemBeanList.size(); i++) {
      PoemBean poemBean = ConstantUtils.curPoemBeanList.get(i);
      if (poemBean.getDynasty().equals("宋代")) {
        res.add(poemBean);
      }
    }
    fragFirstAdapter.updateDataPoemChanged(2, true, res);
  }

  public void getPoemtryList(boolean isRefresh) {
    if (isRefresh) {
      curPagePoemtry = 0;
    }
    List<PoemBean> mPoemBeanList = new ArrayList<>();
    // The fourth tab gets a fresh ArrayList holding every loaded poem, so later changes to this
    // list leave curPoemBeanList as it is.
    mPoemBeanList.addAll(ConstantUtils.curPoemBeanList);
    fragFirstAdapter.updateDataPoemtryChanged(true, mPoemBeanList);
  }

}
