/*
 * Tests the start screen's timeline. On a first start, a consent popup appears at about two
 * seconds. Agreeing stores FIRST_START_APP as false; declining leaves it true, so the next start
 * asks again. Either way the main screen follows. A start with the flag already false skips the
 * popup and reaches the main screen after about six seconds, with the poems loaded.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.brasalia.app.poem.activity.StartActivity;
import com.brasalia.app.poem.utils.ConstantUtils;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import common.libs.utils.SPUtils;

public class StartTest extends AppTest {
    @Test
    public void firstStartAsksConsentThenAgreeOpensHomeWithThePoems() {
        host.launch();
        // The popup is absent at 1900 ms and present by 2100 ms, so it appears in between.
        host.run(1900);
        assertNull(find(R.id.tv_prompt_agree));
        host.run(200);
        Spanned content = (Spanned) ((TextView) find(R.id.tv_prompt_content)).getText();
        Set<String> links = new HashSet<>();
        for (ForegroundColorSpan span : content.getSpans(0, content.length(), ForegroundColorSpan.class)) {
            assertEquals(app.getColor(R.color.skin_nor), span.getForegroundColor());
            links.add(content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString());
        }
        // Every link span must use skin_nor, and a Set makes the check ignore span order.
        assertEquals(Set.of("《用户协议》", "《隐私政策》"), links);

        host.click(find(R.id.tv_prompt_agree));
        assertEquals(false, SPUtils.get(app, "FIRST_START_APP", true));
        assertNull(find(R.id.tv_prompt_agree));
        assertTrue(AppHost.screenText().contains("诗词正在加载中"));
        // After agreeing, the main screen opens between 3900 and 4500 ms later.
        host.run(3900);
        assertTrue(host.top() instanceof StartActivity);
        host.run(600);
        assertTrue(host.top() instanceof MainActivity);
        // 24 poems are loaded, and the first is 静夜思.
        assertEquals(24, ConstantUtils.curPoemBeanList.size());
        assertEquals(names(ConstantUtils.curPoemBeanList), rows(homePage(0), R.id.text_title));
        assertEquals("静夜思", ConstantUtils.curPoemBeanList.get(0).getName());
    }

    @Test
    public void declineStillOpensTheAppAndTheNextStartAsksAgain() {
        host.launch();
        host.run(2100);
        host.click(find(R.id.tv_prompt_no));
        host.run(4000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(true, SPUtils.get(app, "FIRST_START_APP", true));

        // A new host is a fresh launch, as after a restart. The stored flag is still true, so the
        // popup comes back.
        AppHost nextStart = new AppHost();
        nextStart.launch();
        nextStart.run(2100);
        assertNotNull(find(R.id.tv_prompt_agree));
    }

    @Test
    public void leavingBeforeTheConsentPopupShowsNone() {
        host.launch();
        host.run(1000);
        // Leaving at 1000 ms, before the popup is due, must cancel it, so none shows by 2500 ms.
        host.back();
        host.run(1500);
        assertNull(find(R.id.tv_prompt_agree));
    }

    @Test
    public void laterStartSkipsConsentAndOpensHomeAfterSixSeconds() {
        SPUtils.put(app, "FIRST_START_APP", false);
        host.launch();
        host.run(2500);
        assertNull(find(R.id.tv_prompt_agree));
        assertTrue(AppHost.screenText().contains("诗词正在加载中"));
        // The start screen is still up at 5900 ms, and the main screen is up by 6100 ms.
        host.run(3400);
        assertTrue(host.top() instanceof StartActivity);
        host.run(200);
        assertTrue(host.top() instanceof MainActivity);
    }
}
