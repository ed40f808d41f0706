/*
 * Feeds a popup menu's list of tag strings, one row per tag. Each row shows its tag underlined and
 * hides its separator line after the last tag and after every fifth one, so the rows are grouped
 * in fives.
 */
package com.brasalia.app.poem.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;

import java.util.List;

/**
 * 弹出菜单的标签适配器
 */
public class ConAdapter extends BaseAdapter {
	private List<String> curTagList;
	private MainActivity mainActivity;

	public ConAdapter(MainActivity mainActivity,List<String> curTagList) {
		this.curTagList = curTagList;
		this.mainActivity=mainActivity;
	}
	
	@Override
	public int getCount() {
		return curTagList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(null==view){
			// Inflating with a null parent means the item root's layout width and height are not
			// applied.
			view= LayoutInflater.from(mainActivity).inflate(R.layout.layout_pop_item,null);
		}
		View sepline=view.findViewById(R.id.sepline);
		TextView top_btn1=view.findViewById(R.id.top_btn1);
		// setFlags replaces every paint flag with the underline flag, so anti-aliasing is turned
		// back on in the next line.
		top_btn1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
		top_btn1.getPaint().setAntiAlias(true);//抗锯齿

		
		top_btn1.setText(curTagList.get(position));
		// Visibility is set on every path because rows are reused. With 12 tags, (position+1)%5==0
		// hides the separator at positions 4 and 9, and the last-item check hides it at 11.
		if(position==curTagList.size()-1){
			sepline.setVisibility(View.GONE);
		}else {
			if(position>0&&(position+1)%5==0){
				sepline.setVisibility(View.GONE);
			}else{
				sepline.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
}
