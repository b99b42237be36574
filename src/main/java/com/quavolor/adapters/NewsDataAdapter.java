/*
 * Feeds a RecyclerView from a list that mixes news entries with customer, banner, video and AdMob
 * ad items, one row per element. getItemViewType maps each element's class to a type number.
 * onCreateViewHolder uses that type and layoutType to inflate a layout and holder.
 * onBindViewHolder gives the holder, list, position and layoutType to the holder's static bind.
 * The adView field is shared: each new AdMob holder replaces it, and every AdMob bind receives it.
 */
package com.quavolor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quavolor.R;
import com.quavolor.datamodel.BannerAdItem;
import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.VideoAdItem;
import com.quavolor.viewHolders.AdMobViewHolder;
import com.quavolor.viewHolders.BannerAdViewHolder;
import com.quavolor.viewHolders.CustomerAdViewHolder;
import com.quavolor.viewHolders.NewsDataViewHolder;
import com.quavolor.viewHolders.VideoAdViewHolder;

import java.util.ArrayList;

public class NewsDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference; null elements become empty rows and a null list yields no rows.
     */
    private ArrayList<Object> myDataset;
    /**
     * Row layout for news entries: 3 is horizontal, 4 small horizontal, 5 a layout without an
     * image, and any other value the standard list_item_news; it is also passed to every bind.
     */
    int layoutType = 0;
    private Context mContext;
    AdView adView;

    // Provide a suitable constructor (depends on the kind of dataset)
    public NewsDataAdapter(Context context, ArrayList<Object> myDataset, int layoutType) {
        this.myDataset = myDataset;
        mContext = context;
        this.layoutType = layoutType;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolder = null;

        // Each type 2 or 4 holder gets a new AdView from the adapter's context, and that AdView
        // overwrites the adView field.
        if(viewType == 2 || viewType == 4){
            adView = new AdView(mContext);
            viewHolder = new AdMobViewHolder(adView);
        }
        else if (viewType == 1 && layoutType == 3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_news_horizontal, parent, false);
            viewHolder = new NewsDataViewHolder(v);
        }
        else if (viewType == 1 && layoutType == 4) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_news_horizontal_small, parent, false);
            viewHolder = new NewsDataViewHolder(v);
        }
        else if (viewType == 1 && layoutType == 5) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_news_no_image, parent, false);
            viewHolder = new NewsDataViewHolder(v);
        }
        else if (viewType == 1 && layoutType != 3) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news, parent, false);
                viewHolder = new NewsDataViewHolder(v);
        }
        else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_customer_ad, parent, false);
            viewHolder = new CustomerAdViewHolder(v);
        }
        else if (viewType == 6) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_banner_ad, parent, false);
            viewHolder = new BannerAdViewHolder(v);
        }
        else if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_video_ad, parent, false);
            viewHolder = new VideoAdViewHolder(v);
        }

        // Any type no branch covers, such as -1 for a null element, gets an empty row.
        if (viewHolder == null) {
            viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return viewHolder;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {


        // Exceptions from casting or binding are swallowed, leaving the row as far as binding got;
        // type 2 and unlisted types bind nothing.
        try {

            // The position indexes the list directly, with no slots reserved for ads, so row n
            // shows element n.
            switch (holder.getItemViewType()) {
                case 1:
                    NewsDataViewHolder.bind(mContext, (NewsDataViewHolder)holder, myDataset, position, layoutType);
                    break;
                case 2:
                    break;
                case 3:
                    CustomerAdViewHolder.bind(mContext, (CustomerAdViewHolder) holder, myDataset, position, layoutType);
                    break;

                case 4:
                    // The adView field is the AdView created for the most recent AdMob holder,
                    // which may differ from the view this holder wraps.
                    AdMobViewHolder.bind(adView, mContext, (AdMobViewHolder) holder, myDataset, position, layoutType);
                    break;
                case 5:
                    VideoAdViewHolder.bind(mContext, (VideoAdViewHolder) holder, myDataset, position, layoutType);
                    break;
                case 6:
                    BannerAdViewHolder.bind(mContext, (BannerAdViewHolder) holder, myDataset, position, layoutType);
                    break;

            }


        } catch (Exception e) {

        }

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType is never called for it.
        return myDataset != null ? myDataset.size() : 0;
    }

    // return proper view type so that according to that view types defined,
    // respective type of holder class is called
    // ViewType = 1... News
    // ViewType = 3... Customer Ads
    // ViewType = 4... AdMob
    // ViewType = 5... Video Ads
    // ViewType = 6... Banner Ads
    // ViewType = -1... empty item

    @Override
    public int getItemViewType(int position) {
        // The tests run in a fixed order and the first matching class wins. Any non-null element
        // outside the four ad classes is shown as a news row, type 1.
        if (myDataset.get(position) != null) {

            if (myDataset.get(position) instanceof GoogleAdMobItem)
                return 4;
            else if (myDataset.get(position) instanceof CustomerAdItem)
                return 3;
            else if (myDataset.get(position) instanceof BannerAdItem)
                return 6;
            else if (myDataset.get(position) instanceof VideoAdItem)
                return 5;
            else
                return 1;

        } else {
            return -1;
        }

    }
}
