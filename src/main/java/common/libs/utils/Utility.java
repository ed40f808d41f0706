/*
 * Sizes a ListView to the full height of all its rows, so it shows every item without scrolling
 * itself. It adds up each row's measured height plus the dividers, then writes the total into the
 * view's layout params.
 */
package common.libs.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
    /**
     * Call again after the adapter's data changes, because the height is computed once from the
     * current row count.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row comes from getView with a null convertView, so a fresh view is inflated for
        // every item. measure(0, 0) passes UNSPECIFIED specs, which lets each row report its
        // natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // The same params object is passed back to setLayoutParams, because that call requests the
        // relayout; changing height alone would not.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows: 3 rows of 40 with a divider of 2 give 120 + 2*2 = 124. An
        // empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
