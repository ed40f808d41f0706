/*
 * Shows one row per PoemBean with its name, author and content, for the three poem pages. The
 * adapter listens for clicks on every row. It tags each row with its position when binding, and
 * onClick passes that position to the OnItemClick callback, which indexes poemInfoList.
 */
package com.brasalia.app.poem.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.PoemBean;

import common.libs.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for poem pages 0–2. poemInfoList is public and is filled by FragFirstAdapter.
 */
public class HomeRecyerViewAdapter extends RecyclerView.Adapter<HomeRecyerViewAdapter.Holder> implements View.OnClickListener {
	public List<PoemBean> poemInfoList = new ArrayList<>();
	private MainActivity mainActivity;
	private OnItemClick onItemClick;

	public HomeRecyerViewAdapter(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@NonNull
	@Override
	public HomeRecyerViewAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The adapter listens on every inflated row, so all rows share one onClick that tells them
		// apart by tag.
		View view = View.inflate(parent.getContext(), R.layout.layout_homerecyeler_item, null);
		view.setOnClickListener(this);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull HomeRecyerViewAdapter.Holder holder, int position) {

		PoemBean poemInfo = poemInfoList.get(position);
		holder.titleTextView.setText(poemInfo.getName());
		holder.authorTextView.setText(poemInfo.getAuthor());
		holder.contentTextView.setText(poemInfo.getContent());
		// The position is stored on each bind because recycled rows would otherwise keep an
		// earlier item's position.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return poemInfoList.size();
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	@Override
	public void onClick(View v) {
		// With no callback set, clicks are ignored; the tag cast assumes the row was bound first.
		if (onItemClick!=null) {
			onItemClick.setOnItemClick(v,(int)v.getTag());
		}
	}

	public class Holder extends RecyclerView.ViewHolder {

		private final TextView titleTextView;
		private final TextView authorTextView;
		private final TextView contentTextView;
		private View addView;

		public Holder(@NonNull View itemView) {
			super(itemView);
			titleTextView = itemView.findViewById(R.id.text_title);
			// The title's maximum width is ScreenUtils.SCREEN_WIDTH minus dp2px(120), worked out
			// once when each holder is created.
			titleTextView.setMaxWidth(ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(120));
			authorTextView = itemView.findViewById(R.id.text_author);
			contentTextView = itemView.findViewById(R.id.text_content);
			addView = itemView.findViewById(R.id.addImg);
		}
	}


	public interface OnItemClick {
		public void setOnItemClick(View v,int position);
	}
}
