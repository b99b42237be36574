/*
 * Shows one flash-news card in a RecyclerView list. create inflates the card layout, the
 * constructor looks up its views, and bind fills them from the FlashNewsItem at the given
 * position. bind tints the share, like and dislike icons, colors breaking items and sets the
 * headline, category and HTML body. It shortens the three counters to K or M form and loads the
 * cover photo with Glide at screen width. Its click handlers record a like, dislike or share
 * through DatabaseUtil.setCount and show the count plus one; share also opens a chooser with plain
 * text built from the item.
 */
package com.quavolor.viewHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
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
import com.quavolor.datamodel.FlashNewsItem;
import com.quavolor.utils.Utils;
import com.quavolor.utils.database.DatabaseUtil;
import com.quavolor.utils.graphics.DeviceDimensionsHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Random;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class FlashNewsDataViewHolder extends RecyclerView.ViewHolder {

    public CardView cvRow;
    public TextView tvHeadLine;
    public TextView tvDateReporter;
    public TextView tvFlashNews;
    public ImageView ivPhoto;
    public ImageView ivShare;
    public TextView tvShare;
    public ImageView ivLike;
    public TextView tvLike;
    public ImageView ivDislike;
    public TextView tvDislike;


    public FlashNewsDataViewHolder(View itemView) {
        super(itemView);
        cvRow = itemView.findViewById(R.id.cvRow);
        tvHeadLine = itemView.findViewById(R.id.tvHeadLine);
        tvDateReporter = itemView.findViewById(R.id.tvDateReporter);
        tvFlashNews = itemView.findViewById(R.id.tvFlashNews);
        ivPhoto = itemView.findViewById(R.id.photo);
        ivShare = itemView.findViewById(R.id.ivShare);
        tvShare = itemView.findViewById(R.id.tvShare);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvLike = itemView.findViewById(R.id.tvLike);
        ivDislike = itemView.findViewById(R.id.ivDislike);
        tvDislike = itemView.findViewById(R.id.tvDislike);
    }


    public static FlashNewsDataViewHolder create(Context context, ViewGroup parent) {

        // Inflated without attaching to parent; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_flash_news, parent, false);
        return new FlashNewsDataViewHolder(view);
    }

    /**
     * mData must hold a FlashNewsItem at position, or the cast throws. layoutType 2 turns off full
     * span and layoutType 4 leaves the category and body text unset; other values fill the whole
     * card.
     */
    public static void bind(final Context mContext, final FlashNewsDataViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {

        final FlashNewsItem item = (FlashNewsItem) mData.get(position);

        //Set icons
        holder.ivShare.setImageDrawable(
                new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_share)
                        .actionBar()
                        .color(Color.parseColor("#ea7575")));
        holder.ivLike.setImageDrawable(
                new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_thumb_up)
                        .actionBar()
                        .color(Color.parseColor("#ea7575")));
        holder.ivDislike.setImageDrawable(
                new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_thumb_down)
                        .actionBar()
                        .color(Color.parseColor("#ea7575")));

        // In view type 2 the item does not span all columns
        if (layoutType == 2) {
            // The cast assumes a StaggeredGridLayoutManager lays out the list whenever layoutType
            // is 2.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(false);
        }

        //Set breaking news highlighted color
        if (item.getIsBreakingFlashNews() == 1) {
            // getHighlightColor must return a string that Color.parseColor accepts, such as
            // #RRGGBB, or it throws IllegalArgumentException.
            holder.cvRow.setCardBackgroundColor(Color.parseColor(item.getHighlightColor()));
        } else {
            //Setting white everytime for empty card, otherwise space will get highlighted
            holder.cvRow.setCardBackgroundColor(Color.WHITE);
        }

        holder.tvHeadLine.setText(item.getHeadline());

        //View type 4 gets no category or text
        if (layoutType != 4) {
            holder.tvDateReporter.setText(item.getCategory());
            holder.tvFlashNews.setText(Html.fromHtml(item.getFlashNews()));
        }

        // Set Share count
        if (item.getShare() >= 1000 && item.getShare() < 1000000) {
            // Counts from 1000 to 999999 are shown in thousands, rounded to two decimals. For
            // 1234: 1234 / 1000 = 1.234, times 100 rounds to 123, and over 100.0 gives 1.23, shown
            // as 1.23K. 1500 shows as 1.5K and 2000 as 2.0K.
            double d = (Math.round((double) item.getShare() / 1000 * 100)) / 100.0d;
            holder.tvShare.setText(String.valueOf(d) + "K");
        } else if (item.getShare() >= 1000000) {
            // From one million up the divisor is 1000000, so 2345678 shows as 2.35M; below 1000
            // the plain number is shown.
            double d = (Math.round((double) item.getShare() / 1000000 * 100)) / 100.0d;
            holder.tvShare.setText(String.valueOf(d) + "M");
        } else {
            holder.tvShare.setText(item.getShare().toString());
        }

        // Set Like count
        if (item.getLike() >= 1000 && item.getLike() < 1000000) {
            // Likes and dislikes below use the same K and M scheme.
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


        // The photo loads only when the cover name is non-empty and is not the text null.
        // getCoverPhoto must not return null, since length is called on it. Otherwise the view is
        // hidden so the card has no empty photo area.
        if (item.getCoverPhoto().length() >= 1 && !"null".equals(item.getCoverPhoto())) {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            String photoUrl = "http://cp.farmapp.example/img/flashnewsimage/" + item.getCoverPhoto();
            try {
                int width= DeviceDimensionsHelper.getDisplayWidth(mContext);
                // The image is sized to the display width at its original height. A color from
                // Utils.generateColor fills the view while loading, gray shows on failure, and
                // black serves as Glide's fallback.
                RequestOptions options = new RequestOptions()
                        .override(width, SIZE_ORIGINAL)
                        .placeholder(new ColorDrawable(Color.parseColor(Utils.generateColor(new Random()))))
                        .error(new ColorDrawable(Color.GRAY))
                        .fallback(new ColorDrawable(Color.BLACK));
                // Glide ties the request to mContext and fades the image in; a later load into the
                // same ivPhoto replaces this one when the holder is reused.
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


        // Listeners are replaced on each bind and capture this item. The label becomes the item's
        // like count plus one, written as a plain number, so a count of 1500 shown as 1.5K turns
        // into 1501.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseUtil.setCount(mContext, item.getFlashNewsId(), "flash_news_like");
                Long countInDB = item.getLike() + 1;
                holder.tvLike.setText(countInDB.toString());
            }
        });

        // Same steps as like, recorded under the flash_news_dislike key.
        holder.ivDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseUtil.setCount(mContext, item.getFlashNewsId(), "flash_news_dislike");
                Long countInDB = item.getDislike() + 1;
                holder.tvDislike.setText(countInDB.toString());
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share is recorded and shown as count plus one before the share sheet opens.
                DatabaseUtil.setCount(mContext, item.getFlashNewsId(), "flash_news_share");
                Long countInDB = item.getShare() + 1;
                holder.tvShare.setText(countInDB.toString());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share target as its own
                // document task.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
                // The text is the headline, a blank line, the body converted from HTML, then fixed
                // closing text; concatenating the Spanned keeps only its plain text.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        item.getHeadline() +
                                "\n\n" + Html.fromHtml(item.getFlashNews()) +
                                "\n\nअन्य उपयोगी सलाह एवं लेख प\u095dने के लिये हमारी वेबसाईट \nhttp://www.farmapp.example देखें" +
                                " \n\nअथवा प्ले स्टोर से हमारी एप \nhttps://play.google.com/store/apps/details?id=com.example.farmapp डाऊनलोड करें |");
                // createChooser makes the system show an app picker titled Share Tip! each time,
                // started from the tapped view's context.
                view.getContext().startActivity(Intent.createChooser(shareIntent, "Share Tip!"));
            }
        });
    }
}
