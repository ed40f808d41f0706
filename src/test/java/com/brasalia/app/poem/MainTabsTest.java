/*
 * Taps the four bottom tabs in a mixed order. After each tap, only the matching fragment is shown
 * and all others are hidden. The footer marks only the tapped tab as selected and disabled. Going
 * both forward and back checks that the previous tab's state is cleared as well as the new one
 * set.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brasalia.app.poem.fragment.FirstFragment;
import com.brasalia.app.poem.fragment.ForthFragment;
import com.brasalia.app.poem.fragment.SecFragment;
import com.brasalia.app.poem.fragment.ThirdFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MainTabsTest extends AppTest {
    @Test
    public void bottomTabsSwitchTheFourFragments() {
        MainActivity main = startToMain();
        int[] layouts = {R.id.first_foot_layout, R.id.sec_foot_layout, R.id.third_foot_layout, R.id.forth_foot_layout};
        int[] texts = {R.id.first_foot_textview, R.id.sec_foot_textview, R.id.third_foot_textview, R.id.forth_foot_textview};
        int[] icons = {R.id.first_foot_icon, R.id.sec_foot_icon, R.id.third_foot_icon, R.id.forth_foot_icon};
        List<Class<?>> tabs = Arrays.asList(FirstFragment.class, SecFragment.class, ThirdFragment.class, ForthFragment.class);
        // The order 2, 1, 3, 0 moves both ways and ends on the first tab.
        for (int tapped : new int[]{2, 1, 3, 0}) {
            host.click(main.findViewById(layouts[tapped]));
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by class through the tabs list. A fragment not in the list
                // has index -1, so it must be hidden.
                assertEquals(tabs.indexOf(fragment.getClass()) == tapped, !fragment.isHidden());
            }
            for (int i = 0; i < 4; i++) {
                View layout = main.findViewById(layouts[i]);
                assertEquals(i == tapped, main.findViewById(texts[i]).isSelected());
                assertEquals(i == tapped, main.findViewById(icons[i]).isSelected());
                // Only the current tab's layout is disabled; the other three stay enabled.
                assertEquals(i != tapped, layout.isEnabled());
            }
        }
    }
}
