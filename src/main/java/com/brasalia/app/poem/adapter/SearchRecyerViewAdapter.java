/*
 * Lists poems for SearchActivity in a RecyclerView, using the same row layout of title, author and
 * content. An add icon appears only for poems missing from ConstantUtils.curLPoemInfoList. Tapping
 * the icon stores the poem on the activity and opens the activity's bottom popup. Tapping a row
 * goes to an optional OnItemClick listener with the row's position, which is taken from the tag
 * written during binding.
 */
package com.brasalia.app.poem.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.SearchActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.utils.ConstantUtils;

import common.libs.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyerViewAdapter extends RecyclerView.Adapter<SearchRecyerViewAdapter.Holder> implements View.OnClickListener {

    private SearchActivity searchActivity;
    /**
     * Public so the activity can fill it; the row count follows its size.
     */
    public List<PoemBean> poemInfoList;

    public SearchRecyerViewAdapter(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        poemInfoList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_homerecyeler_item, null);
        // A single listener, the adapter itself, serves every row and tells rows apart by their
        // tag.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PoemBean curPoemInfo = poemInfoList.get(position);
        holder.titleTextView.setText(curPoemInfo.getName());
        holder.authorTextView.setText(curPoemInfo.getAuthor());
        holder.contentTextView.setText(curPoemInfo.getContent());
        // Rewritten on each bind so that a recycled row reports its current position.
        holder.itemView.setTag(position);
        if (isCollected(curPoemInfo)) {
            // Hiding the icon blocks taps, so a listener left from an earlier binding cannot fire.
            holder.addView.setVisibility(View.GONE);
        } else {
            holder.addView.setVisibility(View.VISIBLE);
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's poem must be stored before the popup shows, because the
                    // popup works on curDispatcherItem.
                    searchActivity.curDispatcherItem = curPoemInfo;
                    searchActivity.popupWindow.showAtLocation(searchActivity.baseLayoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    // 是否收藏
    private boolean isCollected(PoemBean poemInfo) {
        // A saved poem matches when both name and author are equal, with two null values counting
        // as equal. The scan repeats on every bind.
        for (int i = 0; i < ConstantUtils.curLPoemInfoList.size(); i++) {
            PoemBean curPoemInfo = ConstantUtils.curLPoemInfoList.get(i);
            if (TextUtils.equals(curPoemInfo.getName(), poemInfo.getName()) && TextUtils.equals(curPoemInfo.getAuthor(), poemInfo.getAuthor())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return poemInfoList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final TextView authorTextView;
        private final TextView contentTextView;
        private View addView;

        public Holder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.text_title);
            // Caps the title at the screen width minus 120dp; if dp2px(120) gives 360 on a
            // 1080-pixel screen, the title gets 720 pixels.
            titleTextView.setMaxWidth(ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(120));
            authorTextView = itemView.findViewById(R.id.text_author);
            contentTextView = itemView.findViewById(R.id.text_content);
            addView = itemView.findViewById(R.id.addImg);
        }
    }

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void setOnItemClick(View view, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // Sends the position stored at bind time, so the listener indexes poemInfoList as it
            // stood then.
            onItemClick.setOnItemClick(v, (int) v.getTag());
        }
    }
}
