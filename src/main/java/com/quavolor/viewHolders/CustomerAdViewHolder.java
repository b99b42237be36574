package com.quavolor.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.R;
import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.utils.CustomerAdEnquiryUtil;
import com.quavolor.utils.graphics.ImageUtil;

import java.util.ArrayList;

/**
 * Card for a customer's ad: its picture, and where the customer asks for enquiries, the button
 * that opens the enquiry form. The banner and video ad rows use the same views.
 */
public class CustomerAdViewHolder extends RecyclerView.ViewHolder {

    public CardView cvRow;
    public ImageView ivPhoto;
    public Button btnEnquiry;

    public CustomerAdViewHolder(View itemView) {
        super(itemView);
        cvRow = itemView.findViewById(R.id.cvRow);
        ivPhoto = itemView.findViewById(R.id.photo);
        btnEnquiry = itemView.findViewById(R.id.btnEnquiry);
    }

    /**
     * The entry at position must be a CustomerAdItem.
     */
    public static void bind(Context context, CustomerAdViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {
        CustomerAdItem item = (CustomerAdItem) mData.get(position);
        ImageUtil.loadImage(context, "http://cp.farmapp.example/img/customeradimage/", item.getPhotoPath(), holder.ivPhoto);
        showAd(context, holder.cvRow, holder.btnEnquiry, item.getIsHighlight(), item.getHighlightColor(),
                item.getIsInquiryFormRequired(), item.getAdId(), item.getAdFor());
    }

    /**
     * Highlights the card in the ad's colour, and shows the enquiry button when the customer asks
     * for enquiries (isInquiryFormRequired 1).
     */
    static void showAd(final Context context, CardView cvRow, Button btnEnquiry, int isHighlight, String highlightColor,
                       int isInquiryFormRequired, final Long id, final int adFor) {
        cvRow.setCardBackgroundColor(isHighlight == 1 ? Color.parseColor(highlightColor) : Color.WHITE);
        if (isInquiryFormRequired == 1) {
            btnEnquiry.setVisibility(View.VISIBLE);
            btnEnquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerAdEnquiryUtil.showEnquiryDialog(context, id, adFor);
                }
            });
        } else {
            btnEnquiry.setVisibility(View.GONE);
            btnEnquiry.setOnClickListener(null);
        }
    }
}
