package com.brasalia.app.poem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brasalia.app.poem.R;

/**
 * Second tab of the main screen; it shows its layout and nothing more.
 */
public class SecFragment extends Fragment {
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // With no parent given, the root's layout_ attributes are not applied; the fragment manager
    // adds the view to the container.
    return inflater.inflate(R.layout.fragment_sec, null);
  }
}
