package com.quavolor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quavolor.R;
import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.viewHolders.AdMobViewHolder;
import com.quavolor.viewHolders.CustomerAdViewHolder;
import com.quavolor.viewHolders.NewsDataViewHolder;

import java.util.ArrayList;

/**
 * News list that, with withAdMobAd set, reserves positions 0, 4, 8 and so on for AdMob slots of
 * type 2.
 */
public class NewsDataAdMobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> myDataset;
    /**
     * False when built with the three-argument constructor, which gives plain class-based view
     * types.
     */
    private boolean withAdMobAd;
    int layoutType = 0;
    private Context mContext;
    AdView adView;
    /**
     * Counts ad slots bound so far; it only rises, and it caps the shift in
     * getOriginalContentPosition.
     */
    private int noOfAdMobAdDisplayed = 0;


    // Provide a suitable constructor (depends on the kind of dataset)
    public NewsDataAdMobAdapter(Context context, ArrayList<Object> myDataset, int layoutType) {
        this.myDataset = myDataset;
        mContext = context;
        this.withAdMobAd = false;
        this.layoutType = layoutType;
    }

    public NewsDataAdMobAdapter(Context context, ArrayList<Object> myDataset, boolean withAdMobAd, int layoutType) {
        this.myDataset = myDataset;
        mContext = context;
        this.withAdMobAd = withAdMobAd;
        this.layoutType = layoutType;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == 2 || viewType == 4){
            adView = new AdView(mContext);
            viewHolder = new AdMobViewHolder(adView);
        }
        else if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_news, parent, false);
                viewHolder = new NewsDataViewHolder(v);
        }
        else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_customer_ad, parent, false);
            viewHolder = new CustomerAdViewHolder(v);
        }

        // Any type no branch covers, such as -1 for a null element, gets an empty row.
        if (viewHolder == null) {
            viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {

        // Position 0 is an ad slot too, so the content index starts one position later.
        final int originalPosition = getOriginalContentPosition(getOffsetPosition(position));

        try {

            // In this mode an ad position bumps the counter and loads an ad; every other position
            // shows the dataset element at originalPosition.
            if(withAdMobAd){
                // case with AdMob Ad, where the Ad is displayed on every 4th position
                if (isItemAnAdMob(position)) {
                    noOfAdMobAdDisplayed++;
                    AdMobViewHolder.bind(adView, mContext, (AdMobViewHolder) holder, myDataset, position, layoutType);
                } else {
                    int viewType = holder.getItemViewType();
                    switch (viewType) {
                        case 1:
                            NewsDataViewHolder.bind(mContext, (NewsDataViewHolder)holder, myDataset, originalPosition, layoutType);
                            break;
                        case 3:
                            CustomerAdViewHolder.bind(mContext, (CustomerAdViewHolder) holder, myDataset, originalPosition, layoutType);
                            break;

                    }
                }
            }
            else {
                // case without AdMob Ad or with no display logic to check at position % 4

                int viewType = holder.getItemViewType();

                // Here types follow each element's class, so a GoogleAdMobItem anywhere in the
                // list gets an AdMob row.
                switch (viewType) {
                    case 1:
                        NewsDataViewHolder.bind(mContext, (NewsDataViewHolder) holder, myDataset, position, layoutType);
                        break;
                    case 3:
                        CustomerAdViewHolder.bind(mContext, (CustomerAdViewHolder) holder, myDataset, position, layoutType);
                        break;

                    case 4:
                        AdMobViewHolder.bind(adView, mContext, (AdMobViewHolder) holder, myDataset, position, layoutType);
                        break;
                }
            }

        } catch (Exception e) {

        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With ads on, one ad slot is added for every three entries, plus one: a list of 10
        // reports 14, and a position past the list end becomes type 2 through the catch in
        // getItemViewType.
        if (withAdMobAd) {

            return (myDataset.size() + myDataset.size() / 3 + 1);
        } else {
            return myDataset.size();
        }
    }

    // return proper view type so that according to that view types defined,
    // respective type of holder class is called
    // ViewType = 1... News
    // ViewType = 2... AdMob at every 4th position
    // ViewType = 3... Customer Ads
    // ViewType = 4... AdMob item
    // ViewType = -1... empty item

    @Override
    public int getItemViewType(int position) {
        if (withAdMobAd) {
            try {
                // Each position reads the element that onBindViewHolder shows there. The null check
                // comes first, so a null element also gives -1 at the ad slot after it; at ad
                // positions the element's class is not consulted.
                Object item = myDataset.get(getOriginalContentPosition(getOffsetPosition(position)));
                if (item != null) {
                    if (isItemAnAdMob(position)) {
                        return 2;
                    }
                    else if (item instanceof CustomerAdItem)
                        return 3;
                    else
                        return 1;

                } else {
                    return -1;
                }
            }
            catch(Exception exp){
                // Reading past the list end, as for the extra last position, lands here and
                // becomes an ad slot.
                return 2;
            }
        } else {
            if (myDataset.get(position) != null) {

                if (myDataset.get(position) instanceof GoogleAdMobItem)
                    return 4;
                else if (myDataset.get(position) instanceof CustomerAdItem)
                    return 3;
                else
                    return 1;

            } else {
                return -1;
            }
        }
    }

    protected int getOriginalContentPosition(int itemPosition) {
        // Subtracts one for each ad slot before the position, capped by ads bound so far: position
        // 9 with 3 bound gives 9 - 2 = 7, and with 1 bound gives 8.
        return itemPosition - Math.min(itemPosition / 4, noOfAdMobAdDisplayed);
    }

    private boolean isItemAnAdMob(int position) {
        // Position 0 counts as an ad slot too.
        return position % 4 == 0;
    }

    private int getOffsetPosition(int position) {
        return position - 1;
    }
}
