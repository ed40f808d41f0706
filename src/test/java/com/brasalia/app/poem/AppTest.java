package com.brasalia.app.poem;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import common.libs.utils.SPUtils;

/**
 * Base of the app's tests: each starts from a new install, with the poems loaded again by the
 * start screen, and reaches screens as a user does through AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppHost host;
    protected Application app;

    @Before
    public void newInstall() {
        app = RuntimeEnvironment.getApplication();
        // The static poem list outlives the app object between tests, so it is emptied for the
        // start screen to fill again.
        ConstantUtils.curPoemBeanList.clear();
        host = new AppHost();
    }

    /** A later start: no consent popup, MainActivity after 6 s. */
    protected MainActivity startToMain() {
        // Written before launch so that the start screen reads it.
        SPUtils.put(app, "FIRST_START_APP", false);
        host.launch();
        // Longer than the 6 s delay, so the move to MainActivity has run.
        host.run(6800);
        return (MainActivity) host.top();
    }

    protected static <T extends View> T find(int id) {
        return AppHost.find(id);
    }

    protected static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The poems that a list shows, one per row. */
    protected static List<String> rows(RecyclerView recyclerView, int titleId) {
        List<String> titles = new ArrayList<>();
        // Measures and lays out a 1080 by 100000 px list by hand, so every row is bound without
        // scrolling.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 100000);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(((TextView) recyclerView.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    protected static List<PoemBean> poems(String author) {
        List<PoemBean> res = new ArrayList<>();
        for (PoemBean poemBean : ConstantUtils.curPoemBeanList) {
            if (author.equals(poemBean.getAuthor())) {
                res.add(poemBean);
            }
        }
        return res;
    }

    /** The list of one of the home tab's four pages. */
    protected static RecyclerView homePage(int index) {
        ViewGroup pager = find(R.id.xviewpager);
        return pager.getChildAt(index).findViewById(R.id.recyclerView);
    }

    protected static List<String> names(List<PoemBean> poemBeans) {
        List<String> res = new ArrayList<>();
        for (PoemBean poemBean : poemBeans) {
            res.add(poemBean.getName());
        }
        return res;
    }

    /** Drags a list inside an XRefreshView by dy pixels, then lets go. */
    protected void pull(View refreshView, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 20, then ten moves of dy/10 each: dy 200 ends at 220, and the list moves by
        // half of that, 100 px.
        refreshView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) {
            refreshView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, 20 + dy * i / 10, 0));
        }
        refreshView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 100, 20 + dy, 0));
        // Lets the release callbacks and what they post run.
        host.run(100);
    }
}
