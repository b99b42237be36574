package com.quavolor.viewHolders;

import android.content.Context;
import android.view.View;

import com.quavolor.datamodel.BannerAdItem;
import com.quavolor.utils.graphics.ImageUtil;

import java.util.ArrayList;

/**
 * Card for a banner ad: its banner picture and, where the customer asks for enquiries, the
 * enquiry button.
 */
public class BannerAdViewHolder extends CustomerAdViewHolder {

    public BannerAdViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The entry at position must be a BannerAdItem.
     */
    public static void bind(Context context, BannerAdViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {
        BannerAdItem item = (BannerAdItem) mData.get(position);
        ImageUtil.loadImage(context, "http://cp.farmapp.example/img/banneradimage/", item.getBannerPhoto(), holder.ivPhoto);
        showAd(context, holder.cvRow, holder.btnEnquiry, item.getIsHighlight(), item.getHighlightColor(),
                item.getIsInquiryFormRequired(), item.getBannerAdId(), item.getAdFor());
    }
}
