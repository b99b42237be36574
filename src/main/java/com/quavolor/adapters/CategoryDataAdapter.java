/*
 * Feeds a RecyclerView from a mixed list of category entries and ad items, one row per list
 * element. getItemViewType classifies each element by its class. onCreateViewHolder then picks a
 * holder and layout from that type and the layoutType set at construction. onBindViewHolder passes
 * the holder, the whole list and the position to that holder's static bind. The adView field is
 * state shared between creation and binding: each new AdMob holder replaces it, and every AdMob
 * bind receives it.
 */
package com.quavolor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quavolor.R;
import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.viewHolders.AdMobViewHolder;
import com.quavolor.viewHolders.CategoryDataViewHolder;
import com.quavolor.viewHolders.CustomerAdViewHolder;

import java.util.ArrayList;

public class CategoryDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied; a null element becomes type -1 and so an empty row.
     */
    private ArrayList<Object> myDataset;
    Activity mActivity;
    /**
     * Chooses the row layout for category entries: 3 gives the horizontal layout and any other
     * value the standard one; it is also passed on to every bind.
     */
    int layoutType = 0;
    AdView adView;

    // Provide a suitable constructor (depends on the kind of dataset)
    public CategoryDataAdapter(Activity activity, ArrayList<Object> myDataset, int layoutType) {
        this.myDataset = myDataset;
        mActivity = activity;
        this.layoutType = layoutType;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Types 2 and 4 both get an AdMobViewHolder around a new AdView built from the activity,
        // and that AdView overwrites the adView field.
        if(viewType == 2 || viewType == 4){
            adView = new AdView(mActivity);
            viewHolder = new AdMobViewHolder(adView);
        }
        else if (viewType == 1 && layoutType == 3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_category_horizontal, parent, false);
            viewHolder = new CategoryDataViewHolder(v);
        }
        else if (viewType == 1 && layoutType != 3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_category, parent, false);
            viewHolder = new CategoryDataViewHolder(v);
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


        // Any exception from a cast or a bind is caught and dropped below, so that row stays as
        // far as binding got and the list keeps rendering; type 2 and unknown types bind nothing.
        try {


            switch (holder.getItemViewType()) {
                case 1:
                    CategoryDataViewHolder.bind(mActivity, (CategoryDataViewHolder) holder, myDataset,position, layoutType);
                    break;
                case 2:
                    break;
                case 3:
                    CustomerAdViewHolder.bind(mActivity, (CustomerAdViewHolder) holder, myDataset,position, layoutType);
                    break;
                case 4:
                    // Passes the adView field, which is the AdView of the most recently created
                    // AdMob holder and may not be the one inside this holder.
                    AdMobViewHolder.bind(adView, mActivity, (AdMobViewHolder) holder, myDataset,position, layoutType);
                    break;

            }


        } catch (Exception e) {

        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return myDataset.size();
    }

    // return proper view type so that according to that view types defined,
    // respective type of holder class is called
    // ViewType = 1... Category
    // ViewType = 3... Customer Ads
    // ViewType = 4... AdMob
    // ViewType = -1... empty item

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins: GoogleAdMobItem before CustomerAdItem.
        // Every other non-null element, whatever its class, counts as a category entry of type 1.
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
