/*
 * Tests the poem details screen opened from the home list. It must show the poem's fields, and its
 * top-right button opens a level popup whose confirm adds the poem as a card. Adding writes to
 * ConstantUtils.curLPoemInfoList and to the CACHE_KA_TIE cache, shows a toast and hides the add
 * button. The listed PoemBean keeps its own level.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import common.libs.utils.SPUtils;

public class PoemDetailsTest extends AppTest {
    /** Taps the first poem of the home list and waits until the level popup is ready. */
    private PoemBean openFirstPoem() {
        startToMain();
        host.click(homePage(0).getChildAt(0));
        host.run(700);
        assertTrue(host.top() instanceof PoemDetailsActivity);
        return ConstantUtils.curPoemBeanList.get(0);
    }

    @Test
    public void aPoemTappedOnHomeOpensItsDetails() {
        PoemBean poem = openFirstPoem();
        assertEquals(poem.getName(), text(R.id.poem_title));
        assertEquals(poem.getAuthor(), text(R.id.poem_name));
        assertEquals(poem.getContent(), text(R.id.poem_content));
        assertEquals(poem.getAppreciation(), text(R.id.poem_descr));
        assertEquals(View.VISIBLE, find(R.id.topbar_rightbtn).getVisibility());
    }

    @Test
    public void addingWithTheFourthLevelSavesACardOnce() {
        PoemBean poem = openFirstPoem();
        host.click(find(R.id.topbar_rightbtn));
        // The fourth popup item is stored as level 3.
        host.click(find(R.id.popitem4));
        host.click(find(R.id.confirm_btn));

        // Confirming closes the popup, so its items can no longer be found.
        assertNull(find(R.id.popitem4));
        assertEquals(1, ConstantUtils.curLPoemInfoList.size());
        PoemBean card = ConstantUtils.curLPoemInfoList.get(0);
        assertEquals(poem.getName(), card.getName());
        assertEquals(3, card.getLevel());
        // The card is a separate bean: the home list's poem still has level 0 after its card took
        // level 3.
        assertEquals(0, poem.getLevel());
        List<PoemBean> saved = JSONObject.parseArray((String) SPUtils.get(app, "CACHE_KA_TIE", ""), PoemBean.class);
        assertEquals(poem.getName(), saved.get(0).getName());
        assertEquals(3, saved.get(0).getLevel());
        assertEquals("成功添加", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, find(R.id.topbar_rightbtn).getVisibility());

        host.back();
        // A new details screen for a poem that is already a card also hides the add button.
        host.click(homePage(0).getChildAt(0));
        assertEquals(poem.getName(), text(R.id.poem_title));
        assertEquals(View.GONE, find(R.id.topbar_rightbtn).getVisibility());
    }

    @Test
    public void theAddButtonOpensTheLevelsAtOnce() {
        startToMain();
        host.click(homePage(0).getChildAt(0));
        // Even without openFirstPoem's 700 ms wait, the button opens the popup at once.
        host.click(find(R.id.topbar_rightbtn));
        assertNotNull(find(R.id.popitem1));
    }

    @Test
    public void cancelClosesThePopupAndAddsNothing() {
        openFirstPoem();
        host.click(find(R.id.topbar_rightbtn));
        host.click(find(R.id.popitem2));
        host.click(find(R.id.cancel_btn));
        assertNull(find(R.id.popitem2));
        assertTrue(ConstantUtils.curLPoemInfoList.isEmpty());
        // Cancel saves nothing, so the cache key still returns the default empty string.
        assertEquals("", SPUtils.get(app, "CACHE_KA_TIE", ""));
        assertEquals(View.VISIBLE, find(R.id.topbar_rightbtn).getVisibility());
    }
}
