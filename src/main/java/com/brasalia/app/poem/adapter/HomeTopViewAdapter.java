/*
 * Supplies the pages of a ViewPager from a list of HomeTopBean entries, inflating one image page
 * per entry. A positive type shows a bundled image picked by page position. Any other type loads
 * the entry's banner URL through Glide with centre cropping, a colour placeholder and rounded
 * corners. Each page's root view is also the key object returned to the pager, which
 * isViewFromObject and destroyItem rely on.
 */
package com.brasalia.app.poem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brasalia.app.poem.MainActivity;
import com.brasalia.app.poem.R;
import com.brasalia.app.poem.bean.HomeTopBean;
import com.brasalia.app.poem.view.GlideRoundTransform;

import common.libs.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页ViewPager的适配器
 */
public class HomeTopViewAdapter extends PagerAdapter {
    private MainActivity mainActivity;
    /**
     * Public so callers can fill it. The page count follows its size, and under the PagerAdapter
     * contract callers call notifyDataSetChanged after changing it.
     */
    public List<HomeTopBean> homeTopBeanList;

    public HomeTopViewAdapter(MainActivity mainActivity) {
        homeTopBeanList = new ArrayList<>();
        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {
        return homeTopBeanList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_hometop_item, null);
        ImageView imageView = view.findViewById(R.id.top_img);
        HomeTopBean homeTopInfo = homeTopBeanList.get(position);
        if (homeTopInfo.getType() > 0) {
            // Only positions 0 to 2 have a bundled image. A positive type at position 3 or later
            // leaves the ImageView as the layout defines it.
            switch (position) {
                case 0:
                    imageView.setImageResource(R.mipmap.home_viewpager1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.home_viewpager2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.home_viewpager3);
                    break;
            }
        } else {
            Glide.with(mainActivity).load(homeTopInfo.getBanner_url()).centerCrop()
                    .placeholder(R.color.skin_nor2)
                    .transform(new GlideRoundTransform(ScreenUtils.dp2px(2)))
                    .into(imageView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
