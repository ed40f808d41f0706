/*
 * Pages four pull-to-refresh lists: pages 0–2 use HomeRecyerViewAdapter and page 3 uses
 * HomeAuthorRecyerViewAdapter. This adapter is the refresh listener for all four pages. It sends
 * each refresh callback, by the pager's current item, to the matching FirstFragment loader, and
 * the loaders pass results back through updateDataPoemChanged or updateDataPoemtryChanged. The
 * refresh views and list adapters are stored in fields only when a page is instantiated, so an
 * update for a page needs that page to have been created first.
 */
package com.brasalia.app.poem.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.activity.PoemtryActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.fragment.FirstFragment;

import common.libs.view.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FragFirstAdapter extends PagerAdapter implements  XRefreshView.XRefreshViewListener{

	private MainActivity mainActivity;
	private FirstFragment firstFragment;
	private HomeRecyerViewAdapter homeRecyerView0Adapter,homeRecyerView1Adapter,homeRecyerView2Adapter;
	/**
	 * Null until the matching page is instantiated; the update methods check for that before
	 * stopping them.
	 */
	private XRefreshView xrefreshview0,xrefreshview1,xrefreshview2,xrefreshview3;
	private HomeAuthorRecyerViewAdapter homeRecyerView3Adapter;


	public FragFirstAdapter(MainActivity mainActivity, FirstFragment firstFragment) {
        this.mainActivity=mainActivity;
        this.firstFragment=firstFragment;
	}

	@Override
	public int getCount() {
		// The count of four must stay in step with the cases in instantiateItem, onRefresh and
		// onHeaderMove.
		return 4;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is inflated without a parent, added to the container below and returned as the
		// page's key, which isViewFromObject compares by identity.
		View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_homefirstfrag, null);
		XRefreshView refreshView = view.findViewById(R.id.xrefreshview);
		refreshView.setPullLoadEnable(true);
		refreshView.setXRefreshViewListener(this);

		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Each case stores its refresh view and a new, empty adapter, so re-creating a page after
		// destroyItem replaces the earlier adapter and its list.
		switch (position) {
			case 0:
				xrefreshview0=refreshView;
				homeRecyerView0Adapter=new HomeRecyerViewAdapter(mainActivity);
				homeRecyerView0Adapter.setOnItemClick(new HomeRecyerViewAdapter.OnItemClick() {
					@Override
					public void setOnItemClick(View v, int position) {
						Bundle bundle=new Bundle();
						// The position comes from the row's view tag and indexes the same
						// adapter's list.
						bundle.putSerializable("bombPoemInfo",homeRecyerView0Adapter.poemInfoList.get(position));
						mainActivity.startNextActivity(PoemDetailsActivity.class,bundle,false);
					}
				});
				recyclerView.setAdapter(homeRecyerView0Adapter);
				//默认加载
				 new Handler().postDelayed(new Runnable() {
					  @Override
					  public void run() {
						  firstFragment.getPoemInfoList0(true);
					  }
				 },400);
				break;
			case 1:
				xrefreshview1=refreshView;
				homeRecyerView1Adapter=new HomeRecyerViewAdapter(mainActivity);
				recyclerView.setAdapter(homeRecyerView1Adapter);
				break;
			case 2:
				xrefreshview2=refreshView;
				homeRecyerView2Adapter=new HomeRecyerViewAdapter(mainActivity);
				recyclerView.setAdapter(homeRecyerView2Adapter);
				break;
			case 3:
				xrefreshview3=refreshView;
				homeRecyerView3Adapter=new HomeAuthorRecyerViewAdapter(mainActivity);
				recyclerView.setAdapter(homeRecyerView3Adapter);
				homeRecyerView3Adapter.setOnItemClick(new HomeAuthorRecyerViewAdapter.OnItemClick() {
					@Override
					public void setOnItemClick(View v, int position) {
						Bundle bundle=new Bundle();
						bundle.putSerializable("bombPoemtry",homeRecyerView3Adapter.poemInfoList.get(position));
						mainActivity.startNextActivity(PoemtryActivity.class,bundle,false);
					}
				});

				break;
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onRefresh() {
		// Routes the pull-down to the loader for the visible page; true tells the update methods
		// to clear the list before adding.
		int currentPosition=firstFragment.xViewpager.getCurrentItem();
		switch (currentPosition) {
			case 0:
				firstFragment.getPoemInfoList0(true);
				break;
			case 1:
				firstFragment.getPoemInfoList1(true);
				break;
			case 2:
				firstFragment.getPoemInfoList2(true);
				break;
			case 3:
				firstFragment.getPoemtryList(true);
				break;
		}
	}

	@Override
	public void onRefresh(boolean isPullDown) {

	}

	@Override
	public void onRelease(float direction) {

	}

	@Override
	public void onHeaderMove(double headerMovePercent, int offsetY) {
		// Each header movement calls the visible page's loader with false, which the update
		// methods treat as appending to the list.
		int currentPosition=firstFragment.xViewpager.getCurrentItem();
		switch (currentPosition) {
			case 0:
				firstFragment.getPoemInfoList0(false);
				break;
			case 1:
				firstFragment.getPoemInfoList1(false);
				break;
			case 2:
				firstFragment.getPoemInfoList2(false);
				break;
			case 3:
				firstFragment.getPoemtryList(false);
				break;
		}
	}

	@Override
	public void onLoadMore(boolean isSilence) {

	}

	/**
	 * Handles pages 0–2 only; any other index does nothing. A null result becomes an empty list,
	 * so with isFirst true the page is emptied. For example, 10 items with isFirst true leave 10
	 * rows, and with false they are added after the existing rows.
	 */
	public void updateDataPoemChanged(int index,boolean isFirst, List<PoemBean> data) {
		if (data == null) {
			data = new ArrayList<>();
		}
		switch (index){
			case 0:
				if (xrefreshview0 != null) {
					// Both indicators are stopped, so whichever one was running ends.
					xrefreshview0.stopRefresh();
					xrefreshview0.stopLoadMore();
				}
				if (isFirst && data != null) {
					homeRecyerView0Adapter.poemInfoList.clear();
				}
				if (data != null) {
					homeRecyerView0Adapter.poemInfoList.addAll(data);
				}
				// The page's adapter must exist, which needs instantiateItem to have run for that
				// index.
				homeRecyerView0Adapter.notifyDataSetChanged();
				break;
			case 1:
				if (xrefreshview1 != null) {
					xrefreshview1.stopRefresh();
					xrefreshview1.stopLoadMore();
				}
				if (isFirst && data != null) {
					homeRecyerView1Adapter.poemInfoList.clear();
				}
				if (data != null) {
					homeRecyerView1Adapter.poemInfoList.addAll(data);
				}
				homeRecyerView1Adapter.notifyDataSetChanged();
				break;

			case 2:
				if (xrefreshview2 != null) {
					xrefreshview2.stopRefresh();
					xrefreshview2.stopLoadMore();
				}
				if (isFirst && data != null) {
					homeRecyerView2Adapter.poemInfoList.clear();
				}
				if (data != null) {
					homeRecyerView2Adapter.poemInfoList.addAll(data);
				}
				homeRecyerView2Adapter.notifyDataSetChanged();
				break;

		}

	}
	/**
	 * Page 3 version of the same update: stop both indicators, clear when isFirst is true, then
	 * append the data, with null treated as empty.
	 */
	public void updateDataPoemtryChanged(boolean isFirst, List<PoemBean> data) {
		if (data == null) {
			data = new ArrayList<>();
		}
		if (xrefreshview3 != null) {
			xrefreshview3.stopRefresh();
			xrefreshview3.stopLoadMore();
		}
		if (isFirst) {
			homeRecyerView3Adapter.poemInfoList.clear();
		}
		homeRecyerView3Adapter.poemInfoList.addAll(data);
		homeRecyerView3Adapter.notifyDataSetChanged();
	}

}
