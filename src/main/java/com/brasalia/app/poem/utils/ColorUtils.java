/*
 * Maps UI state to color and drawable resource ids.
 */
package com.brasalia.app.poem.utils;

import android.app.Activity;
import android.widget.TextView;

import com.brasalia.app.poem.R;

public class ColorUtils {
    /**
     * skin_nor while the button is selected, textcolor_dark otherwise.
     */
    public static void setButtonColor(Activity activity, TextView textView) {
        // Activity.getColorStateList needs API 23; the selector lets the TextView switch color by
        // its own state.
        textView.setTextColor(activity.getColorStateList(R.color.skin_text_selector));
    }

    /**
     * Card background for levels 0 to 3.
     */
    public static int getLevelColor(int level) {
        // Example: level 2 returns the katie3 shape; 0, negatives and anything above 3 return
        // katie1.
        switch (level) {
            case 1:
                return R.drawable.shape_rectangle_katie2_radius;
            case 2:
                return R.drawable.shape_rectangle_katie3_radius;
            case 3:
                return R.drawable.shape_rectangle_katie4_radius;
            default:
                return R.drawable.shape_rectangle_katie1_radius;
        }
    }
}
