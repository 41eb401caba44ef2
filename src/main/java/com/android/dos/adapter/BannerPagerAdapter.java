/*
 * Feeds a ViewPager with banner pages: each page inflates item_banner, loads the banner image with
 * Glide and attaches a click handler chosen by the banner's type. The pager calls instantiateItem
 * to build and add a page and destroyItem to take it away; isViewFromObject can compare by
 * identity because instantiateItem returns the inflated view itself as the page key. The list is
 * stored as given, so its current size is what getCount reports.
 */
package com.android.dos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.dos.activity.BuyVipActivity;
import com.android.dos.activity.WebActivity;
import com.android.dos.bean.BannerBean;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Description: 图片轮播ViewPager适配器.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerBean> banners;
    private LayoutInflater inflater;


    public BannerPagerAdapter(Context context,List<BannerBean> banners) {
        this.context=context;
        this.banners=banners;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the root of item_banner to be a LinearLayout; a different root type
        // would throw here.
        container.removeView((LinearLayout)object);
    }

    @Override
    public int getCount() {
        return  banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is attached to the container explicitly
        // below.
        View view = inflater.inflate(R.layout.item_banner, null);
        ImageView imageView= view.findViewById(R.id.iv);
        Glide.with(imageView)
            .load(banners.get(position).getImg_url())
            .into(imageView);
        imageView.setOnClickListener(clicked -> {
            BannerBean bannerBean=banners.get(position);
            // Type 1 opens the banner URL in WebActivity with an empty extra argument; type 2 acts
            // only when the URL is exactly "vip", opening the VIP purchase screen; any other
            // combination does nothing.
            if (bannerBean.getType()==1){
                WebActivity.Companion.start(context,bannerBean.getUrl(),"");
            }else if (bannerBean.getType()==2){
                if ("vip".equals(bannerBean.getUrl())){
                    BuyVipActivity.Companion.start(context);
                }
            }
        });
        container.addView(view);
        return view;
    }
}
