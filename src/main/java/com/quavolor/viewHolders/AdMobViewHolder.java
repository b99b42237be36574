package com.quavolor.viewHolders;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quavolor.R;

import java.util.ArrayList;

/**
 * Row that holds an AdMob banner, built in code by the adapters.
 */
public class AdMobViewHolder extends RecyclerView.ViewHolder {

    public AdView adView;

    public AdMobViewHolder(AdView adView) {
        super(adView);
        this.adView = adView;
    }

    /**
     * Asks AdMob for a banner for the given AdView. The size and unit can be set once per AdView,
     * so a view that is bound again only asks again.
     */
    public static void bind(AdView adView, Context context, AdMobViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {
        if (adView.getAdUnitId() == null) {
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(context.getString(R.string.admob_banner_unit_id));
        }
        adView.loadAd(new AdRequest.Builder().build());
    }
}
