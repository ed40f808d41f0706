/*
 * Gives a FrameLayout a full-size loading overlay drawn from two static views shared by every
 * instance. initAnimData must run first, because both views stay null until it inflates them.
 * addLoadingAnim attaches a free copy here, and removeLoadingAnim detaches both copies from this
 * layout. isLoadingAnimFlag is true when either copy has any parent, even another layout.
 */
package common.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import common.libs.R;
import common.libs.utils.ScreenUtils;

/**
 * @explain 自定义基本视图
 * 
 */
public class BaseLayoutView extends FrameLayout {

	private Context context;
	/**
	 * Two copies exist because a View can have only one parent, so two layouts can show a loader
	 * at the same time.
	 */
	private static View loadingView1, loadingView2;

	public BaseLayoutView(Context context) {
		this(context, null);
	}

	public BaseLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		this.context = context;
		this.setId(R.id.baselayout);
	}

	/**
	 * Inflating with a null root leaves no layout params, so full-size frame params are set here;
	 * addLoadingAnim later casts them to set topMargin.
	 */
	public static void initAnimData(Context context) {
		loadingView1 = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
		loadingView2 = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingView1.setLayoutParams(params);
		loadingView2.setLayoutParams(params1);
	}

	/**
	 * @description 加载提示
	 */
	public void addLoadingAnim(boolean hasTopMargin) {
		try {
			// The top margin is 46dp when hasTopMargin is true and 0 otherwise; any exception,
			// such as from an uninitialised view, is swallowed by the outer catch.
			if (loadingView1.getParent() == null) {
				if (hasTopMargin) {
					((FrameLayout.LayoutParams) loadingView1.getLayoutParams()).topMargin = ScreenUtils.dp2px(46.0F);
				} else {
					((FrameLayout.LayoutParams) loadingView1.getLayoutParams()).topMargin = 0;
				}

				BaseLayoutView.this.addView(loadingView1);
			} else {
				try {
					// Parent identity is compared by hashCode; a match means this view already
					// shows a loader, so nothing is added.
					if (loadingView1.getParent().hashCode() == BaseLayoutView.this.hashCode()
							|| loadingView2.getParent() == BaseLayoutView.this) {
						return;
					}
				} catch (Throwable e) {
				}

				if (loadingView2.getParent() == null) {
					if (hasTopMargin) {
						((FrameLayout.LayoutParams) loadingView2.getLayoutParams()).topMargin = ScreenUtils.dp2px(46.0F);
					} else {
						((FrameLayout.LayoutParams) loadingView2.getLayoutParams()).topMargin = 0;
					}

					BaseLayoutView.this.addView(loadingView2);
				} else {
					((FrameLayout) loadingView1.getParent()).removeView(loadingView1);
					// Both copies are attached elsewhere, so view 1 is taken from its current
					// parent and added here, and that parent loses its loader.
					BaseLayoutView.this.addView(loadingView1);
				}
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * @description 加载提示是否开启
	 */
	public boolean isLoadingAnimFlag() {
		return loadingView1.getParent() != null || loadingView2.getParent() != null;
	}

	/**
	 * @description 移除加载提示
	 */
	public void removeLoadingAnim() {
		try {
			// Each removal has its own catch, so a failure on the first still lets the second run.
			BaseLayoutView.this.removeView(loadingView1);
		} catch (Throwable e) {
		}
		try {
			BaseLayoutView.this.removeView(loadingView2);
		} catch (Throwable e) {

		}
	}
}
