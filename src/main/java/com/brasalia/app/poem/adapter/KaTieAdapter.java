/*
 * Shows poem cards in a RecyclerView, each with a background colour taken from the poem's level, a
 * detail button that opens PoemDetailsActivity, and a delete button guarded by a confirmation
 * dialog. A confirmed delete removes the poem from the shared saved list
 * ConstantUtils.curLPoemInfoList, stores that list as JSON through SPUtils under CACHE_KA_TIE, and
 * then refreshes the cards. The cards come either from a list handed in through updateData or,
 * once the last saved poem is gone, from copies of the TempDataUtils.purList() samples.
 */
package com.brasalia.app.poem.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.activity.PoemDetailsActivity;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;
import com.brasalia.app.poem.utils.ColorUtils;
import com.brasalia.app.poem.utils.ConstantUtils;
import com.brasalia.app.poem.utils.TempDataUtils;
import com.brasalia.app.poem.view.PeepDialog;

import common.libs.utils.SPUtils;
import common.libs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KaTieAdapter extends RecyclerView.Adapter<KaTieAdapter.ViewHolder> {

    private List<PoemBean> curList;
    private MainActivity mainActivity;

    /**
     * Swaps in a new list. When the new list is a different object, the old list is emptied first,
     * so any other holder of that earlier list sees it empty. Passing the same list again only
     * refreshes the views.
     */
    public void updateData(List<PoemBean> curList) {
        if (this.curList != curList) {
            this.curList.clear();
        }
        this.curList = curList;
        notifyDataSetChanged();
    }

    public KaTieAdapter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.curList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.list_card_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        PoemBean poemBean = curList.get(position);
        int level = poemBean.getLevel();
        // ColorUtils maps each level to a background resource, so the level set on a poem decides
        // its card colour.
        int bgId = ColorUtils.getLevelColor(level);
        viewHolder.mLayout.setBackgroundResource(bgId);
        viewHolder.mTextTitle.setText(poemBean.getName());
        viewHolder.mConTextTitle.setText(poemBean.getContent());

        viewHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The whole PoemBean travels to the detail screen as a Serializable extra keyed
                // bombPoemInfo.
                data.putSerializable("bombPoemInfo", poemBean);
                mainActivity.startNextActivity(PoemDetailsActivity.class, data, false);
            }
        });

        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeepDialog dialog = new PeepDialog(mainActivity);
                dialog.setContent("确定要删除吗？");
                dialog.show();
                dialog.setOnBtnClickedListener(new PeepDialog.OnBtnClickedListener() {
                    @Override
                    public void onLeftBtnClicked() {

                    }

                    @Override
                    public void onRightBtnClicked() {
                        // The saved list is changed and persisted before the shown list is
                        // touched, so the stored JSON already lacks the poem whichever branch
                        // follows.
                        ConstantUtils.curLPoemInfoList.remove(poemBean);
                        SPUtils.put(mainActivity, SPKeyConfig.CACHE_KA_TIE, JSONObject.toJSONString(ConstantUtils.curLPoemInfoList));
                        ToastUtils.showToast(mainActivity, "成功删除");

                        // A deleted sample card leaves the samples shown, so samples deleted
                        // earlier stay gone. When the last saved poem is removed, the adapter
                        // falls back to TempDataUtils.purList() instead of showing an empty list.
                        if (curList.remove(poemBean)) {
                            notifyDataSetChanged();
                        } else if (ConstantUtils.curLPoemInfoList.size() <= 0) {
                            // Rebuilds the samples as fresh copies and skips any sample whose name
                            // equals the deleted poem's. Each copy keeps its index in purList as
                            // its level. For example, deleting the sample at index 1 of three
                            // leaves levels 0 and 2, so both cards keep their colours.
                            List<PoemBean> curAllPoemInfo = TempDataUtils.purList();
                            List<PoemBean> curAllPoemInfo2 = new ArrayList<>();
                            for (int i = 0; i < curAllPoemInfo.size(); i++) {
                                if (!curAllPoemInfo.get(i).getName().equals(poemBean.getName())) {
                                    PoemBean curPoem = new PoemBean(curAllPoemInfo.get(i));
                                    curPoem.setLevel(i);
                                    curAllPoemInfo2.add(curPoem);
                                }
                            }
                            updateData(curAllPoemInfo2);
                        } else {
                            // This branch runs when the shown list no longer held the poem, as
                            // when it is the shared saved list that already lost the poem above.
                            // updateData then only refreshes the views.
                            updateData(ConstantUtils.curLPoemInfoList);
                        }
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return curList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private View mLayout;
        private View mContainerContent;
        private TextView mTextTitle;
        private TextView mConTextTitle;
        private TextView mDesTextTitle;
        private Button voiceBtn;
        private Button detailBtn;
        private Button delBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.frame_list_card_item);
            mContainerContent = itemView.findViewById(R.id.container_list_content);
            mTextTitle = itemView.findViewById(R.id.text_list_card_title);
            mConTextTitle = itemView.findViewById(R.id.text_list_card_con);
            mDesTextTitle = itemView.findViewById(R.id.text_list_descr);
            detailBtn = itemView.findViewById(R.id.btn_detail);
            delBtn = itemView.findViewById(R.id.btn_del);
            voiceBtn = itemView.findViewById(R.id.btn_voice);
        }
    }
}
