/*
 * Tests the poet page reached from the home tab's authors list. openPoet taps the first author
 * entry, which is backed by the first loaded poem. That bean's name, dynasty and content become
 * the page's title, lifetime and introduction. The works tab lists the poet's poems in the order
 * of poems(author), and each row can open the poem's details or add it as a card through the level
 * popup.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.activity.PoemtryActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import common.libs.utils.SPUtils;

public class PoetTest extends AppTest {
    /** Opens the authors page of the home tab and taps the entry of 静夜思 by 李白. */
    private PoemBean openPoet() {
        startToMain();
        host.click(find(R.id.topmid4layout));
        host.run(100);
        rows(homePage(3), R.id.poem_title);
        host.click(homePage(3).getChildAt(0));
        assertTrue(host.top() instanceof PoemtryActivity);
        return ConstantUtils.curPoemBeanList.get(0);
    }

    private RecyclerView openWorks() {
        host.click(find(R.id.topmid2layout));
        return find(R.id.xrecyclerView);
    }

    @Test
    public void anEntryOpensTheProfileTab() {
        PoemBean entry = openPoet();
        assertEquals(entry.getName(), text(R.id.topbar_title));
        assertEquals(entry.getDynasty(), text(R.id.poem_lifetime));
        assertEquals(entry.getContent(), text(R.id.poem_intr));
        // The profile tab is the first one and starts out highlighted.
        assertEquals(View.VISIBLE, find(R.id.topmidline1).getVisibility());
    }

    @Test
    public void theWorksTabListsThePoetsPoemsAndOpensOne() {
        PoemBean entry = openPoet();
        RecyclerView works = openWorks();
        assertEquals(View.VISIBLE, find(R.id.topmidline2).getVisibility());
        assertEquals(names(poems(entry.getAuthor())), rows(works, R.id.text_title));

        // Tapping the third work, index 2, must open the details of the poet's third poem.
        host.click(works.getChildAt(2));
        assertTrue(host.top() instanceof PoemDetailsActivity);
        assertEquals(poems("李白").get(2).getName(), text(R.id.poem_title));
    }

    @Test
    public void aWorkAddedFromThePopupBecomesACard() {
        openPoet();
        RecyclerView works = openWorks();
        rows(works, R.id.text_title);
        // The second row's add icon opens the level popup; popitem4 gives level 3.
        host.click(works.getChildAt(1).findViewById(R.id.addImg));
        host.click(find(R.id.popitem4));
        host.click(find(R.id.confirm_btn));

        PoemBean work = poems("李白").get(1);
        assertEquals(work.getName(), ConstantUtils.curLPoemInfoList.get(0).getName());
        assertEquals(3, ConstantUtils.curLPoemInfoList.get(0).getLevel());
        assertEquals(work.getName(), JSONObject.parseArray((String) SPUtils.get(app, "CACHE_KA_TIE", ""), PoemBean.class).get(0).getName());
        assertEquals("成功添加", ShadowToast.getTextOfLatestToast());
        // After the rows are read again, only the added row hides its add icon, and the first row
        // keeps it.
        rows(works, R.id.text_title);
        assertEquals(View.GONE, works.getChildAt(1).findViewById(R.id.addImg).getVisibility());
        assertEquals(View.VISIBLE, works.getChildAt(0).findViewById(R.id.addImg).getVisibility());
    }
}
