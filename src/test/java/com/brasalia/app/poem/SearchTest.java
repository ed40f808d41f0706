/*
 * Tests the search screen, reached by typing in the home search box. The screen copies the typed
 * word into its own box and lists matching poems, all at once. Four top buttons choose the field
 * searched: in these tests button 1 matches titles, button 3 poem text and button 4 dynasty. Each
 * result row can open the poem's details, or add the poem as a card through the level popup.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.activity.SearchActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;

import java.util.List;

import common.libs.utils.SPUtils;

public class SearchTest extends AppTest {
    /** Types the word in the home search box and taps 搜索. */
    private RecyclerView searchFromHome(String word) {
        startToMain();
        ((EditText) find(R.id.serchedittext)).setText(word);
        host.click(find(R.id.serchbtn));
        host.run(600);
        assertTrue(host.top() instanceof SearchActivity);
        return find(R.id.recyclerView);
    }

    /**
     * Picks the field with its top button before typing, so the choice applies to this search.
     */
    private void search(int fieldButton, String word) {
        host.click(find(fieldButton));
        ((EditText) find(R.id.top_edittext)).setText(word);
        host.click(find(R.id.serchbtn));
    }

    @Test
    public void aPoetTypedOnHomeListsOnlyThatPoetsPoems() {
        RecyclerView results = searchFromHome("李白");
        assertEquals("李白", ((EditText) find(R.id.top_edittext)).getText().toString());
        // The home search matches by poet, and the rows equal poems for 李白 in order.
        assertEquals(names(poems("李白")), rows(results, R.id.text_title));

        // Every match came at once: pulling up for more adds none, and the pull ends.
        pull((View) results.getParent(), -600);
        // Still four rows, the same as before the pull.
        assertEquals(4, rows(results, R.id.text_title).size());
        assertEquals(0f, results.getTranslationY(), 0f);
    }

    @Test
    public void theTopButtonsChooseTheSearchedField() {
        RecyclerView results = searchFromHome("李白");
        search(R.id.top_btn1, "夜");
        // With the first button, 夜 matches inside two titles.
        assertEquals(List.of("静夜思", "枫桥夜泊"), rows(results, R.id.text_title));
        assertTrue(find(R.id.top_btn1).isSelected());
        // The chosen button is selected and colored skin_nor, while another button shows
        // textcolor_dark.
        assertEquals(app.getColor(R.color.skin_nor), ((TextView) find(R.id.top_btn1)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.textcolor_dark), ((TextView) find(R.id.top_btn2)).getCurrentTextColor());

        search(R.id.top_btn4, "宋代");
        List<String> song = rows(results, R.id.text_title);
        // Nine loaded poems have that dynasty, and the loop checks that the rows hold exactly
        // those names.
        assertEquals(9, song.size());
        for (PoemBean poemBean : ConstantUtils.curPoemBeanList) {
            assertEquals(poemBean.getDynasty().equals("宋代"), song.contains(poemBean.getName()));
        }

        search(R.id.top_btn3, "明月");
        // The third button finds 明月 in the text of two poems.
        assertEquals(List.of("静夜思", "泊船瓜洲"), rows(results, R.id.text_title));
    }

    @Test
    public void anEmptyBoxSearchesNothing() {
        RecyclerView results = searchFromHome("杜甫");
        // An empty word runs no search, so the earlier results for 杜甫 stay.
        search(R.id.top_btn2, "");
        assertEquals(List.of("春望", "绝句"), rows(results, R.id.text_title));
    }

    @Test
    public void aResultCanBeAddedAtOnce() {
        startToMain();
        ((EditText) find(R.id.serchedittext)).setText("杜甫");
        host.click(find(R.id.serchbtn));
        RecyclerView results = find(R.id.recyclerView);
        rows(results, R.id.text_title);
        // Without the 600 ms wait, a result's add icon already opens the level popup.
        host.click(results.getChildAt(0).findViewById(R.id.addImg));
        assertNotNull(find(R.id.popitem1));
    }

    @Test
    public void aResultOpensItsDetailsOrBecomesACard() {
        RecyclerView results = searchFromHome("杜甫");
        View second = results.getChildAt(1);
        host.click(second.findViewById(R.id.addImg));
        // The third popup item is stored as level 2.
        host.click(find(R.id.popitem3));
        host.click(find(R.id.confirm_btn));
        assertEquals("绝句", ConstantUtils.curLPoemInfoList.get(0).getName());
        assertEquals(2, ConstantUtils.curLPoemInfoList.get(0).getLevel());
        assertEquals("绝句", JSONObject.parseArray((String) SPUtils.get(app, "CACHE_KA_TIE", ""), PoemBean.class).get(0).getName());
        rows(results, R.id.text_title);
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.addImg).getVisibility());
        // Only the added row hides its add icon.
        assertEquals(View.GONE, results.getChildAt(1).findViewById(R.id.addImg).getVisibility());

        // Tapping the row itself, not its icon, opens the poem's details.
        host.click(results.getChildAt(0));
        assertTrue(host.top() instanceof PoemDetailsActivity);
        assertEquals("春望", text(R.id.poem_title));
    }
}
