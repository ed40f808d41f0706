/*
 * Tests the settings tab's rows and the consent popup's links. The report screen toasts on send
 * and closes itself shortly after. The agreement row, the policy row and the popup's two links
 * each open the same text screen, with their own title and string resource.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brasalia.app.poem.activity.AgentAndPolicyActivity;
import com.brasalia.app.poem.activity.ReportActivity;
import com.brasalia.app.poem.activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    @Test
    public void reportSubmitsThenClosesAfter600Ms() {
        startToMain();
        host.click(find(R.id.forth_foot_layout));
        host.click(find(R.id.rl_report));
        assertTrue(host.top() instanceof ReportActivity);
        assertEquals("违法举报", text(R.id.topbar_title));
        host.click(find(R.id.btn_send));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The screen is still open at 500 ms and gone by 650 ms, so it closes between the two.
        host.run(500);
        assertTrue(host.top() instanceof ReportActivity);
        host.run(150);
        assertTrue(host.top() instanceof MainActivity);

        host.click(find(R.id.rl_report));
        // The top-left button also leaves the report screen, without sending.
        host.click(find(R.id.topbar_leftbtn));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void agreementAndPolicyRowsOpenTheirOwnTexts() {
        startToMain();
        host.click(find(R.id.forth_foot_layout));
        host.click(find(R.id.rl_agent));
        assertTrue(host.top() instanceof AgentAndPolicyActivity);
        assertEquals("用户协议", text(R.id.topbar_title));
        assertEquals(app.getString(R.string.user_agent), text(R.id.tv_agent_and_policy));
        host.click(find(R.id.topbar_leftbtn));

        host.click(find(R.id.rl_policy));
        assertEquals("隐私政策", text(R.id.topbar_title));
        assertEquals(app.getString(R.string.privacy_policy), text(R.id.tv_agent_and_policy));
    }

    @Test
    public void consentLinksOpenTheTextsAndComeBackToThePopup() {
        host.launch();
        // 2100 ms is enough for the first-start consent popup to appear.
        host.run(2100);
        String[] titles = {"用户协议", "隐私政策"};
        int[] texts = {R.string.user_agent, R.string.privacy_policy};
        for (int i = 0; i < 2; i++) {
            TextView content = find(R.id.tv_prompt_content);
            Spanned spanned = (Spanned) content.getText();
            // The popup text holds two clickable spans in order, the agreement first and the
            // policy second. Each span covers its title in book-title brackets.
            ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[i];
            assertEquals("《" + titles[i] + "》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
            // The span's onClick is called directly, with the text view as its source.
            link.onClick(content);
            host.run(100);
            assertTrue(host.top() instanceof AgentAndPolicyActivity);
            assertEquals(titles[i], text(R.id.topbar_title));
            assertEquals(app.getString(texts[i]), text(R.id.tv_agent_and_policy));
            host.click(find(R.id.topbar_leftbtn));
            assertTrue(host.top() instanceof StartActivity);
            // Coming back must leave the popup up, so the next link can be tried from the same
            // text.
            assertNotNull(find(R.id.tv_prompt_agree));
        }
    }
}
