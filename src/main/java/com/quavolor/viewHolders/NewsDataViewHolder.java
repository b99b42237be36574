/*
 * Shows one news card in a RecyclerView list. create inflates the card, the constructor looks up
 * its views, and bind fills them from the NewsItem at the given position. layoutType steers the
 * binding: 2 turns off full span in a staggered grid, 4 leaves the category unset, and 5 skips the
 * whole counter row, so its icons and its visit, share, like and dislike counts are not set.
 * Breaking items get their own card color, counters are shortened to K or M form, and the cover
 * photo is loaded with Glide at screen width. bind sets no click handlers.
 */
package com.quavolor.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quavolor.R;
import com.quavolor.datamodel.NewsItem;
import com.quavolor.utils.Utils;
import com.quavolor.utils.graphics.DeviceDimensionsHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Random;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class NewsDataViewHolder extends RecyclerView.ViewHolder {

    public CardView cvRow;
    public TextView tvHeadLine;
    public TextView tvDateReporter;
    public ImageView ivPhoto;
    public ImageView ivShare;
    public TextView tvShare;
    public ImageView ivLike;
    public TextView tvLike;
    public ImageView ivDislike;
    public TextView tvDislike;
    public ImageView ivVisits;
    public TextView tvVisits;

    /**
     * Looks up every view that bind uses, so the layout must contain each of these ids; a missing
     * id leaves its field null.
     */
    public NewsDataViewHolder(View itemView) {
        super(itemView);
        cvRow = itemView.findViewById(R.id.cvRow);
        tvHeadLine = itemView.findViewById(R.id.tvHeadLine);
        tvDateReporter = itemView.findViewById(R.id.tvDateReporter);
        ivPhoto = itemView.findViewById(R.id.photo);
        ivVisits = itemView.findViewById(R.id.ivVisits);
        tvVisits = itemView.findViewById(R.id.tvVisits);
        ivShare = itemView.findViewById(R.id.ivShare);
        tvShare = itemView.findViewById(R.id.tvShare);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvLike = itemView.findViewById(R.id.tvLike);
        ivDislike = itemView.findViewById(R.id.ivDislike);
        tvDislike = itemView.findViewById(R.id.tvDislike);

    }


    public static NewsDataViewHolder create(Context context, ViewGroup parent) {

        // Inflated without attaching; the RecyclerView adds the view when it places the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_news, parent, false);
        return new NewsDataViewHolder(view);
    }

    /**
     * mData must hold a NewsItem at position, or the cast throws ClassCastException.
     */
    public static void bind(Context mContext, final NewsDataViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {

        final NewsItem item = (NewsItem) mData.get(position);

        // In view type 2 the item does not span all columns
        if (layoutType == 2) {
            // The cast requires a StaggeredGridLayoutManager whenever layoutType is 2.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(false);
        }

        //Set breaking news highlighted color
        if (item.getIsBreakingNews() == 1) {
            // getHighlightColor must return a string that Color.parseColor accepts, such as
            // #RRGGBB.
            holder.cvRow.setCardBackgroundColor(Color.parseColor(item.getHighlightColor()));
        } else {
            //Setting white everytime for empty card, otherwise space will get highlighted
            holder.cvRow.setCardBackgroundColor(Color.WHITE);
        }


        holder.tvHeadLine.setText(item.getHeadline());

        //View type 4 gets no category
        if (layoutType != 4) {
            holder.tvDateReporter.setText(item.getCategory());
        }

        // Nothing in this block runs for layoutType 5, so those rows get neither the gray icons
        // nor any of the four counters.
        if (layoutType != 5) {

            //Set icons
            holder.ivVisits.setImageDrawable(
                    new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_visibility)
                            .actionBar()
                            .color(Color.GRAY));
            holder.ivShare.setImageDrawable(
                    new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_share)
                            .actionBar()
                            .color(Color.GRAY));
            holder.ivLike.setImageDrawable(
                    new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_thumb_up)
                            .actionBar()
                            .color(Color.GRAY));
            holder.ivDislike.setImageDrawable(
                    new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_thumb_down)
                            .actionBar()
                            .color(Color.GRAY));

            // Set visits count
            if (item.getNoOfVisit() >= 1000 && item.getNoOfVisit() < 1000000) {
                // Thousands are rounded to two decimals by multiplying by 100, applying Math.round
                // and dividing by 100.0. For 12500: 12.5 times 100 is 1250, which gives 12.5
                // again, shown as 12.5K. 999 stays 999, and 3000000 shows as 3.0M.
                double d = (Math.round((double) item.getNoOfVisit() / 1000 * 100)) / 100.0d;
                holder.tvVisits.setText(String.valueOf(d) + "K");
            } else if (item.getNoOfVisit() >= 1000000) {
                double d = (Math.round((double) item.getNoOfVisit() / 1000000 * 100)) / 100.0d;
                holder.tvVisits.setText(String.valueOf(d) + "M");
            } else {
                holder.tvVisits.setText(item.getNoOfVisit().toString());
            }

            // Set Share count
            if (item.getShare() >= 1000 && item.getShare() < 1000000) {
                // Shares, likes and dislikes below use the same thresholds at 1000 and 1000000.
                double d = (Math.round((double) item.getShare() / 1000 * 100)) / 100.0d;
                holder.tvShare.setText(String.valueOf(d) + "K");
            } else if (item.getShare() >= 1000000) {
                double d = (Math.round((double) item.getShare() / 1000000 * 100)) / 100.0d;
                holder.tvShare.setText(String.valueOf(d) + "M");
            } else {
                holder.tvShare.setText(item.getShare().toString());
            }

            // Set Like count
            if (item.getLike() >= 1000 && item.getLike() < 1000000) {
                double d = (Math.round((double) item.getLike() / 1000 * 100)) / 100.0d;
                holder.tvLike.setText(String.valueOf(d) + "K");
            } else if (item.getLike() >= 1000000) {
                double d = (Math.round((double) item.getLike() / 1000000 * 100)) / 100.0d;
                holder.tvLike.setText(String.valueOf(d) + "M");
            } else {
                holder.tvLike.setText(item.getLike().toString());
            }

            // Set Dislike count
            if (item.getDislike() >= 1000 && item.getDislike() < 1000000) {
                double d = (Math.round((double) item.getDislike() / 1000 * 100)) / 100.0d;
                holder.tvDislike.setText(String.valueOf(d) + "K");
            } else if (item.getDislike() >= 1000000) {
                double d = (Math.round((double) item.getDislike() / 1000000 * 100)) / 100.0d;
                holder.tvDislike.setText(String.valueOf(d) + "M");
            } else {
                holder.tvDislike.setText(item.getDislike().toString());
            }
        }

        // A cover photo shows only for a non-empty name that is not the text null. getCoverPhoto
        // must not return null, since length is called on it. Without a photo the view is hidden.
        if (item.getCoverPhoto().length() >= 1 && !"null".equals(item.getCoverPhoto())) {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            // The cover value is appended as a file name to a fixed news image path.
            String photoUrl = "http://cp.farmapp.example/img/newsimage/" + item.getCoverPhoto();
            try {
                // Sized to the display width at its original height. A color from
                // Utils.generateColor fills the view while loading, gray shows on failure, and
                // black serves as Glide's fallback.
                int width= DeviceDimensionsHelper.getDisplayWidth(mContext);
                RequestOptions options = new RequestOptions()
                        .override(width, SIZE_ORIGINAL)
                        .placeholder(new ColorDrawable(Color.parseColor(Utils.generateColor(new Random()))))
                        .error(new ColorDrawable(Color.GRAY))
                        .fallback(new ColorDrawable(Color.BLACK));
                // Glide fades the image in; a new bind of the reused holder starts a load for
                // ivPhoto that replaces any earlier one.
                Glide
                        .with(mContext)
                        .load(photoUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(holder.ivPhoto);
            } catch (Exception e) {
            }
        } else {
            holder.ivPhoto.setVisibility(View.GONE);
        }

    }

}
