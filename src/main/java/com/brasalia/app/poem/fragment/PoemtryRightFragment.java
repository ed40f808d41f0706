/*
 * In the poet screen's right pane, lists every poem in ConstantUtils.curPoemBeanList whose author
 * matches the host activity's poemtryInfo, inside a pull-to-refresh XRefreshView. initData wires
 * the RecyclerView, adapter and refresh listener. Showing the fragment with an empty list, pulling
 * down and loading more all go through getPoemInfoList. Tapping a row opens PoemDetailsActivity
 * with that poem.
 */
package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.activity.PoemtryActivity;
import com.brasalia.app.poem.adapter.PoemtryRightRecyerViewAdapter;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import common.libs.view.refreshview.XRefreshView;

public class PoemtryRightFragment extends Fragment implements XRefreshView.XRefreshViewListener {
  private View baseView;

  private PoemtryActivity poemtryActivity;

  private XRefreshView xrefreshview;
  private RecyclerView recyclerView;
  public PoemtryRightRecyerViewAdapter poemtryRightRecyerViewAdapter;


  private int curPagePoem = 0;


  /**
   * Set once a load-more call finds nothing past page 0; onLoadMore then only closes the spinner.
   */
  private boolean endFlag = false;

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_poemtryright, null);
    return baseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    poemtryActivity = (PoemtryActivity) getActivity();
    initData();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Loads when the fragment is shown while its list is empty.
    if(!hidden){
      // The null check covers events that arrive before initData creates the adapter.
      if(poemtryRightRecyerViewAdapter != null && poemtryRightRecyerViewAdapter.poemInfoList.size() <= 0){
        getPoemInfoList(true);
      }
    }
  }

  private void initData() {
    xrefreshview = baseView.findViewById(R.id.xrefreshview);
    recyclerView = baseView.findViewById(R.id.xrecyclerView);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(poemtryActivity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    poemtryRightRecyerViewAdapter = new PoemtryRightRecyerViewAdapter(poemtryActivity);

    xrefreshview.setXRefreshViewListener(this);
    // With pull-up enabled, the first load-more reaches getPoemInfoList with curPagePoem at 1 and
    // sets endFlag, and later ones stop in onLoadMore.
    xrefreshview.setPullLoadEnable(true);
    recyclerView.setAdapter(poemtryRightRecyerViewAdapter);

    poemtryRightRecyerViewAdapter.setOnItemClick(new PoemtryRightRecyerViewAdapter.OnItemClick() {
      @Override
      public void setOnItemClick(View v, int position) {
        Bundle aBundle = new Bundle();
        // position indexes poemInfoList directly, so that list must match what the adapter shows;
        // the poem travels under the key bombPoemInfo.
        aBundle.putSerializable("bombPoemInfo", poemtryRightRecyerViewAdapter.poemInfoList.get(position));
        poemtryActivity.startNextActivity(PoemDetailsActivity.class, aBundle, false);
      }
    });
  }

  /**
   * A refresh resets paging to 0. Page 0 lists every loaded poem by the activity's author; they all
   * come at once, so a later page only sets endFlag.
   */
  public void getPoemInfoList(boolean isRefresh) {
    if (isRefresh) {
      curPagePoem = 0;
    }

    // Before onActivityCreated the host is unknown, so nothing happens and neither spinner is
    // stopped.
    if (poemtryActivity != null) {
      PoemBean poemtryInfo = poemtryActivity.poemtryInfo;
      if (curPagePoem == 0) {
        poemtryRightRecyerViewAdapter.poemInfoList.clear();
        for (PoemBean poemBean : ConstantUtils.curPoemBeanList) {
          // TextUtils.equals treats two null authors as equal, so for an entry with no author the
          // list holds every poem that also has none.
          if (TextUtils.equals(poemBean.getAuthor(), poemtryInfo.getAuthor())) {
            poemtryRightRecyerViewAdapter.poemInfoList.add(poemBean);
          }
        }
        // A full rebuild: clear, refill, then one notifyDataSetChanged for the whole list.
        poemtryRightRecyerViewAdapter.notifyDataSetChanged();
      } else {
        endFlag = true;
      }
      curPagePoem++;
      // Both calls end whichever gesture started this load, refresh or load more.
      xrefreshview.stopRefresh();
      xrefreshview.stopLoadMore();
    }
  }

  @Override
  public void onRefresh() {
    // A pull-down always reloads page 0.
    getPoemInfoList(true);
  }

  @Override
  public void onRelease(float direction) {

  }

  @Override
  public void onRefresh(boolean isSilence) {

  }

  @Override
  public void onLoadMore(boolean isSilence) {
    if (endFlag) {
      xrefreshview.stopRefresh();
      xrefreshview.stopLoadMore();
      return;
    }
    getPoemInfoList(false);
  }

  @Override
  public void onHeaderMove(double headerMovePercent, int offsetY) {

  }
}
