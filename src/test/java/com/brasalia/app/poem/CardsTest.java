/*
 * Drives the cards tab through the app's real screens and checks its list, colors, delete dialog
 * and saved cache. A poem is added from its details page, with a level chosen in a popup. Cards
 * live in ConstantUtils.curLPoemInfoList and are saved as a JSON array under the CACHE_KA_TIE key.
 * When no card exists, the tab shows the first four poems of curPoemBeanList as samples. Each
 * card's background is compared with the drawable for its level, so the order of CARD_BACKGROUNDS
 * must match the level order the app uses.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.stream.IntStream;
import java.util.List;

import common.libs.utils.SPUtils;

public class CardsTest extends AppTest {
    /**
     * Indexed by card level, 0 to 3, so level 1 maps to the second shape.
     */
    private static final int[] CARD_BACKGROUNDS = {R.drawable.shape_rectangle_katie1_radius, R.drawable.shape_rectangle_katie2_radius,
            R.drawable.shape_rectangle_katie3_radius, R.drawable.shape_rectangle_katie4_radius};

    /**
     * The cards tab is the third bottom tab; its list of cards is returned.
     */
    private RecyclerView openCardsTab() {
        host.click(find(R.id.third_foot_layout));
        return find(R.id.rv_card_label);
    }

    /**
     * Reads the solid fill of the card's inner frame. The cast holds because the card backgrounds
     * are GradientDrawable shapes, and getDefaultColor takes the color used when no state applies.
     */
    private int cardColor(View card) {
        return ((GradientDrawable) card.findViewById(R.id.frame_list_card_item).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Loads the level's drawable fresh from resources, so the expected color does not come from
     * any view under test.
     */
    private int levelColor(int level) {
        return ((GradientDrawable) app.getDrawable(CARD_BACKGROUNDS[level])).getColor().getDefaultColor();
    }

    /** Adds the home list's first poem as a card with the second level, from its details. */
    private PoemBean addFirstPoemAsCard() {
        // The 700 ms run lets the details page get its level popup ready before the add button is
        // tapped.
        host.click(homePage(0).getChildAt(0));
        host.run(700);
        host.click(find(R.id.topbar_rightbtn));
        // The second popup item stores level 1 on the card, and confirm saves it.
        host.click(find(R.id.popitem2));
        host.click(find(R.id.confirm_btn));
        // Goes back to the main screen so that openCardsTab can tap the footer.
        host.back();
        return ConstantUtils.curPoemBeanList.get(0);
    }

    @Test
    public void withoutSavedCardsTheTabShowsFourSampleLevels() {
        startToMain();
        RecyclerView cards = openCardsTab();
        assertEquals(names(ConstantUtils.curPoemBeanList.subList(0, 4)), rows(cards, R.id.text_list_card_title));
        // Four distinct colors prove that the levels look different, rather than all sharing one
        // background.
        assertEquals(4, IntStream.range(0, 4).map(this::levelColor).distinct().count());
        // Sample row i is expected to carry level i, so rows 0 to 3 show backgrounds 0 to 3.
        for (int level = 0; level < 4; level++) {
            assertEquals(levelColor(level), cardColor(cards.getChildAt(level)));
        }
    }

    @Test
    public void anAddedPoemShowsAsACardThatOpensItsDetails() {
        startToMain();
        PoemBean poem = addFirstPoemAsCard();
        RecyclerView cards = openCardsTab();
        assertEquals(List.of(poem.getName()), rows(cards, R.id.text_list_card_title));
        assertEquals(poem.getContent(), ((TextView) cards.getChildAt(0).findViewById(R.id.text_list_card_con)).getText().toString());
        // The card was added with the popup's second item, so it uses the level 1 background.
        assertEquals(levelColor(1), cardColor(cards.getChildAt(0)));

        host.click(cards.getChildAt(0).findViewById(R.id.btn_detail));
        assertTrue(host.top() instanceof PoemDetailsActivity);
        assertEquals(poem.getName(), text(R.id.poem_title));
    }

    @Test
    public void deleteAsksFirstAndTheSamplesReturnWithoutTheDeletedPoem() {
        startToMain();
        PoemBean poem = addFirstPoemAsCard();
        RecyclerView cards = openCardsTab();
        rows(cards, R.id.text_list_card_title);

        host.click(cards.getChildAt(0).findViewById(R.id.btn_del));
        // Delete first asks for confirmation; cancelling must keep both the stored card and its
        // row.
        assertEquals("确定要删除吗？", text(R.id.dialog_con));
        host.click(find(R.id.can_btn));
        assertEquals(1, ConstantUtils.curLPoemInfoList.size());
        assertEquals(List.of(poem.getName()), rows(cards, R.id.text_list_card_title));

        host.click(cards.getChildAt(0).findViewById(R.id.btn_del));
        // Confirming empties the card list, writes an empty JSON array to the cache rather than
        // dropping the key, and shows a success toast.
        host.click(find(R.id.confirm_btn));
        assertTrue(ConstantUtils.curLPoemInfoList.isEmpty());
        assertEquals("[]", SPUtils.get(app, "CACHE_KA_TIE", ""));
        assertEquals("成功删除", ShadowToast.getTextOfLatestToast());
        // With no card left, the tab falls back to the four sample poems. The deleted poem was the
        // first of them, so three rows are expected.
        List<String> samples = new ArrayList<>(names(ConstantUtils.curPoemBeanList.subList(0, 4)));
        samples.remove(poem.getName());
        assertEquals(samples, rows(cards, R.id.text_list_card_title));
    }

    @Test
    public void savedCardsSurviveARestart() {
        startToMain();
        PoemBean poem = addFirstPoemAsCard();
        // The card is saved as a JSON array of PoemBean as soon as it is added, so the cache
        // already holds it before any restart.
        List<PoemBean> saved = JSONObject.parseArray((String) SPUtils.get(app, "CACHE_KA_TIE", ""), PoemBean.class);
        assertEquals(poem.getName(), saved.get(0).getName());

        // A new process: the app's static lists start empty and PeepApplication starts again.
        ConstantUtils.curLPoemInfoList.clear();
        ConstantUtils.curPoemBeanList.clear();
        // With the lists cleared, a new AppHost and a fresh startToMain leave only the saved cache
        // to bring the card back.
        app.onCreate();
        host = new AppHost();
        startToMain();
        RecyclerView cards = openCardsTab();
        assertEquals(List.of(poem.getName()), rows(cards, R.id.text_list_card_title));
        // The restored card still has level 1, so the level is saved along with the name.
        assertEquals(levelColor(1), cardColor(cards.getChildAt(0)));
    }
}
