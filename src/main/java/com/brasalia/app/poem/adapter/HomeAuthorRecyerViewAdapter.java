/*
 * Shows one row per PoemBean with its name, dynasty and content. The adapter is the click listener
 * for every row. It stores each row's position in the view tag when binding, and onClick reads it
 * back to report the click through OnItemClick.
 */
package com.brasalia.app.poem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.PoemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the author page. poemInfoList is public and is changed directly by
 * FragFirstAdapter, which then calls notifyDataSetChanged.
 */
public class HomeAuthorRecyerViewAdapter extends RecyclerView.Adapter<HomeAuthorRecyerViewAdapter.Holder> implements View.OnClickListener{
	public List<PoemBean> poemInfoList = new ArrayList<>();
	private OnItemClick onItemClick;
	public Context context;

	public HomeAuthorRecyerViewAdapter(Context context) {
		this.context=context;
	}
	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// View.inflate with a null root ignores the item root's layout params; the adapter
		// registers itself on every row it creates.
		View view = View.inflate(parent.getContext(), R.layout.layout_homerecyeler_item2, null);
		view.setOnClickListener(this);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		PoemBean poemBean=poemInfoList.get(position);
		holder.nameTextView.setText(poemBean.getName());
		holder.dynastyTextView.setText(poemBean.getDynasty());
		holder.contentTextView.setText(poemBean.getContent());
		// The tag is rewritten on each bind because rows are reused; without it a click would
		// report the position of the row's earlier item.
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
		if (onItemClick!=null) {
			// The tag holds the position from the last bind, so after the list changes it is only
			// current once notifyDataSetChanged has caused a rebind.
			onItemClick.setOnItemClick(v,(int)v.getTag());
		}
	}
	public class Holder extends RecyclerView.ViewHolder {
		private final TextView nameTextView;
		private final ImageView imgView;

		private final TextView dynastyTextView;
		private final TextView contentTextView;
		public Holder(@NonNull View itemView) {
			super(itemView);
			nameTextView = itemView.findViewById(R.id.poem_title);
			imgView = itemView.findViewById(R.id.poem_img);
			dynastyTextView = itemView.findViewById(R.id.poem_dynasty);
			contentTextView = itemView.findViewById(R.id.poem_descr);

		}
	}


	/**
	 * The callback method is named setOnItemClick; it receives the clicked row view and its bound
	 * position.
	 */
	public interface OnItemClick {
		public void setOnItemClick(View v, int position);
	}
}
