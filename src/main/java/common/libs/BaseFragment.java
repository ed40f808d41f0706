/*
 * Fragment template. onCreateView inflates getLayoutId() and then calls initView, initData and
 * setListener in that fixed order, so views exist before data loads and listeners are wired.
 * initData receives the context saved in onAttach. Two inner click-listener bases are provided:
 * one drops clicks that come within 1000 ms of the last accepted click, and one passes every click
 * through.
 */
package common.libs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    public View rootView;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        initData(context);
        setListener();
        return rootView;
    }

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param view 布局View
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData(Context context);

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    public abstract class OnSingleClickListener implements View.OnClickListener {
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime belongs to each listener instance. Example: after a click accepted at
            // 5000 ms, a click at 5800 ms is dropped, and one at 6000 ms passes because a 1000 ms
            // gap meets the limit.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    /**
     * Forwards every click to onMultiClick with no throttling.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }
}
