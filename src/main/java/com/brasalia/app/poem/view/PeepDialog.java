/*
 * Shows a dialog with an optional title, a message and one or two buttons, inflated from
 * layout_dailog. Every constructor runs init. init sizes the base layout, finds the views and
 * wires both buttons to dismiss the dialog before notifying the optional OnBtnClickedListener.
 * Callers then set text and button layout with setContent, setBtnName or singleBtn before showing
 * it.
 */
package com.brasalia.app.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasalia.app.poem.R;

import common.libs.utils.ScreenUtils;

public class PeepDialog extends Dialog {
    private View sepConfirmLine;
    private View leftCancelBtn;
    private View rightConfirmBtn;
    private TextView titleView;
    private TextView conView;
    private OnBtnClickedListener onBtnClicked;

    public PeepDialog(Context context) {
        super(context);
        init(context);
    }

    public PeepDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PeepDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dailog, null);
        setContentView(contentView);
        View baseLayout = contentView.findViewById(R.id.base_layout);
        // ScreenUtils.SCREEN_WIDTH is read once, at construction, and the width leaves 80 dp for
        // the side margins together.
        baseLayout.getLayoutParams().width = ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(80f);
        sepConfirmLine = contentView.findViewById(R.id.sepline);
        leftCancelBtn = contentView.findViewById(R.id.can_btn);
        rightConfirmBtn = contentView.findViewById(R.id.confirm_btn);

        titleView = contentView.findViewById(R.id.dialog_title);
        conView = contentView.findViewById(R.id.dialog_con);

        leftCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback runs. The listener field is read at
                // click time, so it may be set any time before the click.
                dismiss();
                if (onBtnClicked != null) onBtnClicked.onLeftBtnClicked();
            }
        });

        rightConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnClicked != null) onBtnClicked.onRightBtnClicked();
            }
        });

    }
    /**
     * With isSingle true, the left button and its separator are hidden. False changes no
     * visibility, so it cannot bring back a left button hidden earlier. The right button's label
     * is set in both cases.
     */
    public void singleBtn(boolean isSingle, String btn) {
        if (isSingle) {
            leftCancelBtn.setVisibility(View.GONE);
            sepConfirmLine.setVisibility(View.GONE);
        }
        // The label is a child TextView found inside the confirm button by id can_btnconfirm.
        TextView tvRight = rightConfirmBtn.findViewById(R.id.can_btnconfirm);
        tvRight.setText(btn);
    }

    public void setContent(String title, String con) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        conView.setText(con);
    }

    /**
     * Hides the title; only the two-argument form makes it visible again.
     */
    public void setContent(String con) {
        titleView.setVisibility(View.GONE);
        conView.setText(con);
    }

    public void setBtnName(String left, String right) {
        TextView tvLeft = leftCancelBtn.findViewById(R.id.can_btntxt);
        tvLeft.setText(left);
        TextView tvRight = rightConfirmBtn.findViewById(R.id.can_btnconfirm);
        tvRight.setText(right);
    }

    public void setOnBtnClickedListener(OnBtnClickedListener onBtnClicked) {
        this.onBtnClicked = onBtnClicked;
    }

    /**
     * Receives button clicks: left is can_btn and right is confirm_btn, each called after dismiss.
     */
    public interface OnBtnClickedListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();
    }
}
