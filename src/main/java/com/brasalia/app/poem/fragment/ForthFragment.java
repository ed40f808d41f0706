/*
 * Runs a MainActivity tab of plain menu rows. onActivityCreated stores the host and calls
 * initData, which sets this fragment as the click listener of four rows. onClick then opens the
 * matching screen through MainActivity.startNextActivity, passing any extras that screen needs in
 * a Bundle.
 */
package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.AgentAndPolicyActivity;
import com.brasalia.app.poem.activity.ReportActivity;

public class ForthFragment extends Fragment implements View.OnClickListener {
  private View baseView;
  private MainActivity mainActivity;

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_forth, null);
    return baseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast assumes the host is MainActivity; any other host throws ClassCastException here.
    mainActivity = (MainActivity) getActivity();
    initData();
  }

  private void initData() {
    baseView.findViewById(R.id.rl_report).setOnClickListener(this);
    baseView.findViewById(R.id.rl_agent).setOnClickListener(this);
    baseView.findViewById(R.id.rl_policy).setOnClickListener(this);
    baseView.findViewById(R.id.rl_about_us).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_report:
        // The report row passes no extras.
        mainActivity.startNextActivity(ReportActivity.class, false);
        break;
      case R.id.rl_agent:
        // The agreement and policy rows open the same activity and differ only in the string
        // stored under the AgentAndPolicy key.
        Bundle agentBundle = new Bundle();
        agentBundle.putString("AgentAndPolicy", "useragent");
        mainActivity.startNextActivity(AgentAndPolicyActivity.class, agentBundle, false);
        break;
      case R.id.rl_policy:
        Bundle policyBundle = new Bundle();
        policyBundle.putString("AgentAndPolicy", "privacypolicy");
        mainActivity.startNextActivity(AgentAndPolicyActivity.class, policyBundle, false);
        break;
    }
  }
}
