/*
 * Main screen with four footer tabs over four fragments placed in four containers. Each tab is
 * made of a text view, an icon and a clickable layout. The base onCreate calls initView, which
 * wires the clicks, marks the first tab selected and calls initFragment. A tap sets curFramentFlag
 * and updates every tab's selected and enabled state. It then calls changeFragment, which shows
 * the fragment matching the flag and hides the rest in one transaction.
 */
package com.brasalia.app.poem;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brasalia.app.poem.fragment.FirstFragment;
import com.brasalia.app.poem.fragment.ForthFragment;
import com.brasalia.app.poem.fragment.SecFragment;
import com.brasalia.app.poem.fragment.ThirdFragment;

/*
* 主界面
*
* */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Footer tab labels and icons; the selected state marks the current tab.
     */
    private TextView firstFootTextView;
    private TextView secFootTextView;
    private TextView thirdFootTextView;
    private TextView forthFootTextView;
    private View firstFootView;
    private View secFootView;
    private View thirdFootView;
    private View forthFootView;
    /**
     * Clickable tab layouts; the current tab's layout is disabled, so tapping it again does
     * nothing.
     */
    private View firstFootLayoutView;
    private View secFootLayoutView;
    private View thirdFootLayoutView;
    private View forthFootLayoutView;
    private View popView;
    private ViewPager popViewPager;
    private FirstFragment firstFragment;
    private SecFragment secFragment;
    private ThirdFragment thirdFragment;
    private ForthFragment forthFragment;
    /**
     * Selected tab: values 1 to 4 show that tab's fragment and 5 hides all four; starts at 1 to
     * match initFragment.
     */
    private int curFramentFlag = 1;
    public PopupWindow popupWindow;
    public boolean TOP_FLAG = true;


    @Override
    protected void initView() {
        popView = findViewById(R.id.pop_viewpagerbg);
        popViewPager = findViewById(R.id.pop_viewpager);
        firstFootTextView = findViewById(R.id.first_foot_textview);
        secFootTextView = findViewById(R.id.sec_foot_textview);
        thirdFootTextView = findViewById(R.id.third_foot_textview);
        forthFootTextView = findViewById(R.id.forth_foot_textview);
        firstFootView = findViewById(R.id.first_foot_icon);
        secFootView = findViewById(R.id.sec_foot_icon);
        thirdFootView = findViewById(R.id.third_foot_icon);
        forthFootView = findViewById(R.id.forth_foot_icon);
        firstFootLayoutView = findViewById(R.id.first_foot_layout);
        secFootLayoutView = findViewById(R.id.sec_foot_layout);
        thirdFootLayoutView = findViewById(R.id.third_foot_layout);
        forthFootLayoutView = findViewById(R.id.forth_foot_layout);
        // Every layout shares this activity as its listener; onClick tells them apart by view id.
        firstFootLayoutView.setOnClickListener(this);
        secFootLayoutView.setOnClickListener(this);
        thirdFootLayoutView.setOnClickListener(this);
        forthFootLayoutView.setOnClickListener(this);
        // The initial state mirrors the tab 1 branch of onClick, so tab 1 starts selected with its
        // layout disabled.
        firstFootTextView.setSelected(true);
        secFootTextView.setSelected(false);
        thirdFootTextView.setSelected(false);
        forthFootTextView.setSelected(false);
        firstFootView.setSelected(true);
        secFootView.setSelected(false);
        thirdFootView.setSelected(false);
        forthFootView.setSelected(false);
        firstFootLayoutView.setEnabled(false);
        secFootLayoutView.setEnabled(true);
        thirdFootLayoutView.setEnabled(true);
        forthFootLayoutView.setEnabled(true);
        initFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Creates four new fragments on every call; replace swaps out whatever each container already
     * holds, including fragments the manager restored on recreation.
     */
    public void initFragment() {
        firstFragment = new FirstFragment();
        secFragment = new SecFragment();
        thirdFragment = new ThirdFragment();
        forthFragment = new ForthFragment();
        // Uses the support fragment manager, the same one changeFragment later uses to toggle
        // these instances.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_part1, firstFragment)
                .replace(R.id.layout_part2, secFragment)
                .replace(R.id.layout_part3, thirdFragment)
                .replace(R.id.layout_part4, forthFragment);
        // Only the first fragment stays visible; the others are added hidden, so later switches
        // just toggle visibility without re-creating them.
        transaction.show(firstFragment)
                .hide(secFragment)
                .hide(thirdFragment)
                .hide(forthFragment);
        // commitAllowingStateLoss commits even after state was saved, though the change may then
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reads curFramentFlag, so callers set the flag first; onClick does this before each call.
     */
    public void changeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each branch shows one fragment and hides the other three, so at most one is visible
        // after the commit.
        switch (curFramentFlag) {
            case 1:
                transaction
                        .show(firstFragment)
                        .hide(secFragment)
                        .hide(thirdFragment)
                        .hide(forthFragment);
                break;
            case 2:
                transaction
                        .hide(firstFragment)
                        .show(secFragment)
                        .hide(thirdFragment)
                        .hide(forthFragment);
                break;
            case 3:
                transaction
                        .hide(firstFragment)
                        .hide(secFragment)
                        .show(thirdFragment)
                        .hide(forthFragment);
                break;
            case 4:
                transaction
                        .hide(firstFragment)
                        .hide(secFragment)
                        .hide(thirdFragment)
                        .show(forthFragment);
                break;
            // Value 5 hides all four fragments, leaving the screen with no tab content.
            case 5:
                transaction
                        .hide(firstFragment)
                        .hide(secFragment)
                        .hide(thirdFragment)
                        .hide(forthFragment);
                break;
            // Any other value leaves the transaction empty, and committing it changes nothing.
            default:
                break;
        }
        // Committed once, so the show and hide steps apply together.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        // Each case follows one pattern for its tab: set the flag, select only that tab's text and
        // icon, disable only its layout, enable the other three, then switch fragments.
        switch (v.getId()) {
            case R.id.first_foot_layout:
                curFramentFlag = 1;
                firstFootTextView.setSelected(true);
                secFootTextView.setSelected(false);
                thirdFootTextView.setSelected(false);
                forthFootTextView.setSelected(false);
                firstFootView.setSelected(true);
                secFootView.setSelected(false);
                thirdFootView.setSelected(false);
                forthFootView.setSelected(false);
                firstFootLayoutView.setEnabled(false);
                secFootLayoutView.setEnabled(true);
                thirdFootLayoutView.setEnabled(true);
                forthFootLayoutView.setEnabled(true);
                changeFragment();
                break;
            case R.id.sec_foot_layout:
                curFramentFlag = 2;
                firstFootTextView.setSelected(false);
                secFootTextView.setSelected(true);
                thirdFootTextView.setSelected(false);
                forthFootTextView.setSelected(false);
                firstFootView.setSelected(false);
                secFootView.setSelected(true);
                thirdFootView.setSelected(false);
                forthFootView.setSelected(false);
                firstFootLayoutView.setEnabled(true);
                secFootLayoutView.setEnabled(false);
                thirdFootLayoutView.setEnabled(true);
                forthFootLayoutView.setEnabled(true);
                changeFragment();
                break;
            case R.id.third_foot_layout:
                // Example: tapping the third tab sets flag 3, selects the third label and icon,
                // and disables the third layout; changeFragment then shows thirdFragment and hides
                // the other three.
                curFramentFlag = 3;
                firstFootTextView.setSelected(false);
                secFootTextView.setSelected(false);
                thirdFootTextView.setSelected(true);
                forthFootTextView.setSelected(false);
                firstFootView.setSelected(false);
                secFootView.setSelected(false);
                thirdFootView.setSelected(true);
                forthFootView.setSelected(false);
                firstFootLayoutView.setEnabled(true);
                secFootLayoutView.setEnabled(true);
                thirdFootLayoutView.setEnabled(false);
                forthFootLayoutView.setEnabled(true);
                changeFragment();
                break;
            case R.id.forth_foot_layout:
                curFramentFlag = 4;
                firstFootTextView.setSelected(false);
                secFootTextView.setSelected(false);
                thirdFootTextView.setSelected(false);
                forthFootTextView.setSelected(true);
                firstFootView.setSelected(false);
                secFootView.setSelected(false);
                thirdFootView.setSelected(false);
                forthFootView.setSelected(true);
                firstFootLayoutView.setEnabled(true);
                secFootLayoutView.setEnabled(true);
                thirdFootLayoutView.setEnabled(true);
                forthFootLayoutView.setEnabled(false);
                changeFragment();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout set by the base onCreate before initView looks up the footer views and fragment
        // containers.
        return R.layout.activity_main;
    }
}
