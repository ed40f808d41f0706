/*
 * Shows a card list titled 背诵卡贴: initData sets the title bar and a vertical RecyclerView, and each
 * visibility change builds a new KaTieAdapter. When the tab becomes visible, it fills that adapter
 * from ConstantUtils.curLPoemInfoList, or from TempDataUtils sample data when that list is empty.
 */
package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.adapter.KaTieAdapter;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;
import com.brasalia.app.poem.utils.TempDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends Fragment implements View.OnClickListener {
  private View baseView;
  private MainActivity mainActivity;
  private KaTieAdapter kaTieAdapter;
  private RecyclerView recyclerView;

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_cardlabel, null);
    return baseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mainActivity = (MainActivity) getActivity();
    initData();
  }

  private void initData() {
    TextView topBarTitle = baseView.findViewById(R.id.topbar_title);
    topBarTitle.setText("背诵卡贴");
    baseView.findViewById(R.id.topbar_leftbtn).setVisibility(View.GONE);

    recyclerView = baseView.findViewById(R.id.rv_card_label);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // The adapter is replaced on every call, hidden or shown, and this needs recyclerView to have
    // been set by initData already.
    kaTieAdapter = new KaTieAdapter(mainActivity);
    recyclerView.setAdapter(kaTieAdapter);
    if (!hidden) {
      // 显示
      if (ConstantUtils.curLPoemInfoList.size() <= 0) {
        //暂无数据，读取个测试数据
        List<PoemBean> tempL = TempDataUtils.purList();
        List<PoemBean> retL = new ArrayList<>();
        for (int i = 0; i < tempL.size(); i++) {
          // Each sample entry becomes a new PoemBean built from it, with level set to its index: 0
          // for the first, 1 for the second, and so on.
          PoemBean poemBean = new PoemBean(tempL.get(i));
          poemBean.setLevel(i);
          retL.add(poemBean);
        }
        kaTieAdapter.updateData(retL);
      } else {
        // With real data, the shared list itself is passed to the adapter.
        kaTieAdapter.updateData(ConstantUtils.curLPoemInfoList);
      }
    }
  }
}
