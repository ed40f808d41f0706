/*
 * Stand-in for the DialogUI library, which no package registry serves. It gives the app's loading
 * dialog only: showLoading(...).show() shows a Dialog with a spinner and the message.
 */
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUIUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static LoadingBuilder showLoading(Context context, CharSequence msg, boolean isVertical, boolean cancelable,
                                             boolean outsideTouchable, boolean isWhiteBg) {
        return new LoadingBuilder(context == null ? appContext : context, msg, isVertical, cancelable, outsideTouchable, isWhiteBg);
    }

    public static class LoadingBuilder {
        private final Dialog dialog;

        LoadingBuilder(Context context, CharSequence msg, boolean isVertical, boolean cancelable,
                       boolean outsideTouchable, boolean isWhiteBg) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(isWhiteBg ? Color.WHITE : 0xCC000000);
            layout.addView(new ProgressBar(context));
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setTextColor(isWhiteBg ? Color.DKGRAY : Color.WHITE);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            layout.addView(textView);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideTouchable);
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }
}
