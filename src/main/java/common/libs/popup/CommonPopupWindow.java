/*
 * The constructor inflates the Builder's layout, sizes the popup from the Builder and passes the
 * inflated view to an optional callback for wiring. Showing through showAtLocation applies the
 * chosen alpha to the host activity's window, and any dismissal sets it back to 1.0.
 */
package common.libs.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built by its Builder; with a background level below 1 the activity's window is
 * dimmed while the popup shows.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        // setView must be called before builder(), since the default id 0 is no layout; the size
        // comes only from setWidthAndHeight, both 0 unless set.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null), builder.width, builder.height);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Runs on every dismissal, also when the window was never dimmed.
        setOnDismissListener(() -> setWindowAlpha(1.0f));
        if (builder.viewInterface != null) {
            builder.viewInterface.getChildView(getContentView(), builder.layoutResId);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims; showAsDropDown is not overridden and leaves the window alpha
        // as it is.
        setWindowAlpha(backGroundLevel);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context, such as the application, neither dimming nor restoring
        // happens.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;
        /**
         * 1.0 keeps full opacity; 0.5, for example, draws the activity at half opacity behind the
         * popup.
         */
        private float backGroundLevel = 1.0f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        /**
         * Each call makes a new popup from the current settings.
         */
        public CommonPopupWindow builder() {
            return new CommonPopupWindow(this);
        }
    }
}
