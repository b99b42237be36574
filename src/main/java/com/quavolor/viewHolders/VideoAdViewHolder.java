package com.quavolor.viewHolders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavolor.datamodel.VideoAdItem;
import com.quavolor.utils.graphics.ImageUtil;

import java.util.ArrayList;

/**
 * Card for a video ad: the video's picture, which opens the video on YouTube when tapped, and
 * where the customer asks for enquiries, the enquiry button.
 */
public class VideoAdViewHolder extends CustomerAdViewHolder {

    public VideoAdViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The entry at position must be a VideoAdItem.
     */
    public static void bind(final Context context, VideoAdViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {
        final VideoAdItem item = (VideoAdItem) mData.get(position);
        ImageUtil.loadImage(context, "https://img.youtube.com/vi/", item.getYouTubeVideoId() + "/0.jpg", holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + item.getYouTubeVideoId())));
            }
        });
        showAd(context, holder.cvRow, holder.btnEnquiry, item.getIsHighlight(), item.getHighlightColor(),
                item.getIsInquiryFormRequired(), item.getVideoAdId(), item.getAdFor());
    }
}
