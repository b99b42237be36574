package com.quavolor.viewHolders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.R;
import com.quavolor.adapters.NewsDataAdapter;
import com.quavolor.datamodel.CategoryItem;

import java.util.ArrayList;

/**
 * Row for one category: its name, its news with images in a horizontal strip, and below them
 * its news without images.
 */
public class CategoryDataViewHolder extends RecyclerView.ViewHolder {

    public TextView tvCategory;
    public RecyclerView rvNews;
    public RecyclerView rvNewsNoImage;

    public CategoryDataViewHolder(View itemView) {
        super(itemView);
        tvCategory = itemView.findViewById(R.id.tvCategory);
        rvNews = itemView.findViewById(R.id.rvNews);
        rvNewsNoImage = itemView.findViewById(R.id.rvNewsNoImage);
    }

    /**
     * The entry at position must be a CategoryItem. The horizontal category row (layoutType 3)
     * takes the small horizontal news rows (4), any other the horizontal ones (3); the news
     * without images take rows of type 5. A list the category lacks is shown empty.
     */
    public static void bind(Activity activity, CategoryDataViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {
        CategoryItem item = (CategoryItem) mData.get(position);

        holder.tvCategory.setText(item.getCategory());

        holder.rvNews.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.rvNews.setAdapter(new NewsDataAdapter(activity, item.getAllItemsInSection(), layoutType == 3 ? 4 : 3));

        holder.rvNewsNoImage.setLayoutManager(new LinearLayoutManager(activity));
        holder.rvNewsNoImage.setAdapter(new NewsDataAdapter(activity, item.getAllItemsInSectionNoImage(), 5));
    }
}
