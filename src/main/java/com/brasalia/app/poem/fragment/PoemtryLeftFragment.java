/*
 * Fills the left pane once: after the host activity exists, initData reads its poemtryInfo and
 * writes the dynasty and content into two text views.
 */
package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.PoemtryActivity;

/**
 * Left pane of the poet screen: the entry's dynasty and text under a placeholder head image.
 */
public class PoemtryLeftFragment extends Fragment{
  private View baseView;

  private PoemtryActivity poemtryActivity;

  private ImageView headImageView;
  private TextView liftTime;
  private TextView description;


  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    baseView = inflater.inflate(R.layout.fragment_poemtryleft, null);
    return baseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The host must be a PoemtryActivity whose poemtryInfo is already set, or initData fails when
    // it reads that field.
    poemtryActivity = (PoemtryActivity) getActivity();
    initData();
  }

  private void initData() {
    // The head image is only looked up; this code never changes it.
    headImageView = baseView.findViewById(R.id.headimg);
    liftTime = baseView.findViewById(R.id.poem_lifetime);
    description = baseView.findViewById(R.id.poem_intr);
    liftTime.setText(poemtryActivity.poemtryInfo.getDynasty());
    description.setText(poemtryActivity.poemtryInfo.getContent());
  }
}
