package common.libs.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container around one scrolling list. Pulling the list down from its top moves
 * it and reports onHeaderMove; a release past REFRESH_HEIGHT refreshes, and the list stays pulled
 * until stopRefresh. Pulling up at the end, with load enabled, loads more until stopLoadMore.
 */
public class XRefreshView extends FrameLayout {
    /**
     * Distance a release must pass to refresh or load; at density 2.75, 60 dp is 165 px.
     */
    private static final int REFRESH_HEIGHT_DP = 60;
    private XRefreshViewListener xRefreshViewListener;
    private boolean pullLoadEnable = false;
    /**
     * Moves within this distance stay taps or list scrolling, not pulls.
     */
    private final int touchSlop;
    private float downY;
    private float offsetY;
    private boolean dragging;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener xRefreshViewListener) {
        this.xRefreshViewListener = xRefreshViewListener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void stopRefresh() {
        moveContent(0);
    }

    public void stopLoadMore() {
        moveContent(0);
    }

    private View getContent() {
        // Only the first child moves; any further children stay in place.
        return getChildAt(0);
    }

    private void moveContent(float y) {
        offsetY = y;
        if (getContent() != null) {
            getContent().setTranslationY(y);
        }
    }

    /**
     * Whether a drag of dy from the touch-down point pulls the list: down from its top, or up from
     * its end while loading more is enabled.
     */
    private boolean canPull(float dy) {
        View content = getContent();
        // canScrollVertically(-1) false means the list is at its top; canScrollVertically(1) false
        // means it is at its end.
        return content != null && ((dy > touchSlop && !content.canScrollVertically(-1))
                || (dy < -touchSlop && pullLoadEnable && !content.canScrollVertically(1)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once true, the following events go to onTouchEvent instead of the list.
            dragging = canPull(ev.getY() - downY);
        }
        return dragging;
    }

    /**
     * Gets the touches that the list lets through or that this view took from it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down keeps the gesture here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || canPull(ev.getY() - downY);
                if (dragging) {
                    // Half of the finger's way, so the list follows it with some resistance.
                    moveContent((ev.getY() - downY) / 2);
                    if (offsetY > 0 && xRefreshViewListener != null) {
                        // Offset over the threshold: 82.5 px at a 165 px threshold gives 0.5;
                        // above 1 a release would refresh.
                        xRefreshViewListener.onHeaderMove(offsetY / refreshHeight(), (int) offsetY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never refreshes or loads; it only moves the list back.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release(boolean isUp) {
        int refreshHeight = refreshHeight();
        if (isUp && offsetY >= refreshHeight && xRefreshViewListener != null) {
            xRefreshViewListener.onRelease(offsetY);
            // Held at the threshold, not where the finger let go, until stopRefresh.
            moveContent(refreshHeight);
            xRefreshViewListener.onRefresh();
            xRefreshViewListener.onRefresh(true);
        } else if (isUp && offsetY <= -refreshHeight && pullLoadEnable && xRefreshViewListener != null) {
            // Loading reports no onRelease; the list is held one threshold up until stopLoadMore.
            moveContent(-refreshHeight);
            xRefreshViewListener.onLoadMore(false);
        } else {
            moveContent(0);
        }
    }

    private int refreshHeight() {
        // Truncated, not rounded.
        return (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
