/*
 * Checks the home tab: the top banner's automatic paging, the four list tabs with their highlight,
 * and pull-to-refresh. Time is moved on with host.run, so the banner tests depend on how often the
 * banner turns. The list tests compare the rows with ConstantUtils.curPoemBeanList. The middle two
 * tabs filter that list by dynasty, and the fourth shows the whole list in an authors layout.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brasalia.app.poem.bean.HomeTopBean;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.fragment.FirstFragment;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {
    /**
     * TABS, TEXTS and LINES are parallel arrays: index i holds the tap area, the label and the
     * underline of list tab i.
     */
    private static final int[] TABS = {R.id.topmid1layout, R.id.topmid2layout, R.id.topmid3layout, R.id.topmid4layout};
    private static final int[] TEXTS = {R.id.topmid1, R.id.topmid2, R.id.topmid3, R.id.topmid4};
    private static final int[] LINES = {R.id.topmidline1, R.id.topmidline2, R.id.topmidline3, R.id.topmidline4};

    @Test
    public void bannerMovesByItself() {
        startToMain();
        ViewPager banner = find(R.id.viewpager);
        // The banner starts with three pages of built-in data, before any update.
        assertEquals(3, banner.getAdapter().getCount());
        int shown = banner.getCurrentItem();
        // 5100 ms is just past one turn, so the page must have changed.
        host.run(5100);
        assertNotEquals(shown, banner.getCurrentItem());
    }

    @Test
    public void laterBannerDataRestartsOneTurnAndTheTurnsStopWithTheScreen() {
        MainActivity main = startToMain();
        ViewPager banner = find(R.id.viewpager);
        host.run(9500);
        // After 9500 ms the banner has turned twice and reached its last page, index 2.
        assertEquals(2, banner.getCurrentItem());

        // New type-1 beans replace the banner data. The banner must go back to page 0 and keep
        // only one timer, so one turn later the page is 1 rather than moving twice.
        List<HomeTopBean> beans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            beans.add(new HomeTopBean());
            beans.get(i).setType(1);
        }
        ((FirstFragment) main.getSupportFragmentManager().findFragmentById(R.id.layout_part1)).updateTopBannerInfo(beans);
        host.run(100);
        assertEquals(0, banner.getCurrentItem());
        host.run(5000);
        assertEquals(1, banner.getCurrentItem());

        // Leaving the main screen must stop the turns: after another 5100 ms the page is still 1.
        host.back();
        host.run(5100);
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void listTabsShowAllTangSongAndAuthorPages() {
        startToMain();
        assertEquals(names(ConstantUtils.curPoemBeanList), rows(homePage(0), R.id.text_title));
        assertHighlighted(0);

        host.click(find(TABS[1]));
        assertHighlighted(1);
        assertEquals(names(dynasty("唐代")), rows(homePage(1), R.id.text_title));

        host.click(find(TABS[2]));
        assertHighlighted(2);
        assertEquals(names(dynasty("宋代")), rows(homePage(2), R.id.text_title));

        // A swipe ends in the pager's own page change.
        ((ViewPager) find(R.id.xviewpager)).setCurrentItem(3);
        host.run(100);
        assertHighlighted(3);
        // The authors tab lists every loaded poem, with its name in poem_title.
        assertEquals(names(ConstantUtils.curPoemBeanList), rows(homePage(3), R.id.poem_title));
    }

    @Test
    public void pullingAListDownReloadsIt() {
        startToMain();
        // A renamed copy of the first poem is added to the data directly, so only a reload can
        // show it in the rows.
        PoemBean added = new PoemBean(ConstantUtils.curPoemBeanList.get(0));
        added.setName("新到的诗");
        ConstantUtils.curPoemBeanList.add(added);
        // The pull is applied to the list's parent, the refresh layout.
        View refreshView = (View) homePage(0).getParent();

        pull(refreshView, 600);
        assertEquals(names(ConstantUtils.curPoemBeanList), rows(homePage(0), R.id.text_title));
        // A translation of zero means the refresh ended and the list sprang back into place.
        assertEquals(0f, homePage(0).getTranslationY(), 0f);
    }

    /**
     * Keeps the order of curPoemBeanList, because rows are compared in order. A dynasty that
     * matches nothing gives an empty list.
     */
    private static List<PoemBean> dynasty(String dynasty) {
        List<PoemBean> res = new ArrayList<>();
        for (PoemBean poemBean : ConstantUtils.curPoemBeanList) {
            if (dynasty.equals(poemBean.getDynasty())) {
                res.add(poemBean);
            }
        }
        return res;
    }

    /**
     * The chosen tab must match the pager page. Its label takes skin_nor and its underline is
     * VISIBLE, while every other label takes textcolor_dark and its line is GONE.
     */
    private void assertHighlighted(int index) {
        assertEquals(index, ((ViewPager) find(R.id.xviewpager)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            int color = app.getColor(i == index ? R.color.skin_nor : R.color.textcolor_dark);
            assertEquals(color, ((TextView) find(TEXTS[i])).getCurrentTextColor());
            assertEquals(i == index ? View.VISIBLE : View.GONE, find(LINES[i]).getVisibility());
        }
    }
}
