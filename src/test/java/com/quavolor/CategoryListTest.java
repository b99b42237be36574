/*
 * Checks the category and sub-category parsers and CategoryDataAdapter, using JSON built with the
 * ListRows helpers. Parsed lists are either shown in a laid-out RecyclerView or bound one row at a
 * time, and the assertions read row types, nested news adapters, row widths and where the AdMob
 * items go. The adapter's last constructor argument picks the layout: 0 gives news cards 260 wide,
 * while 3 gives category rows 300 wide with news rows 180 wide.
 */
package com.quavolor;

import static com.quavolor.ListRows.*;
import static org.junit.Assert.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.adapters.CategoryDataAdapter;
import com.quavolor.datamodel.*;
import com.quavolor.utils.database.*;
import com.quavolor.viewHolders.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity.
     */
    private final AppCompatActivity activity = activity();

    /** A category (or sub-category) numbered id, named "Group id", with the given news and no "newsnoimage" list. */
    private static JSONObject group(String kind, int id, JSONObject... news) {
        // For kind "category" and id 2 this gives {category_id: 2, category: "Group 2", news:
        // [...]}; with no news arguments the array is empty, which the parsers treat as a group to
        // drop.
        return item(kind + "_id", id, kind, "Group " + id, "news", list(news));
    }

    private static String headline(RecyclerView news, int position) {
        // Casts the row to NewsDataViewHolder, so it throws ClassCastException if that position
        // holds an ad row.
        return text(((NewsDataViewHolder) row(news, position)).tvHeadLine);
    }

    @Test
    public void parsedCategoriesShowTheirNewsInRowsAndThoseWithoutNewsAreLeftOut() {
        JSONObject crops = item("category_id", 1, "category", "Group 1", "news", list(item("title", "Sow wheat"), item("title", "Mustard")),
                "newsnoimage", list(item("title", "Irrigate")));
        // Group 2 has no news and is left out; Group 4's news is one empty item, which is enough
        // to keep it.
        String json = array(crops, group("category", 2), group("category", 3, item("title", "Frost")), group("category", 4, item()));
        ArrayList<Object> categories = new CategoryDatabaseUtil(activity).ParseJsonCategoryList(json, new ArrayList<>(), true);
        RecyclerView list = show(activity, new CategoryDataAdapter(activity, categories, 0));

        // Four children: Group 1, Group 3, an AdMob row, Group 4; the ad comes before input index
        // 3 even though Group 2 at index 1 was dropped.
        assertEquals(4, list.getChildCount());
        CategoryDataViewHolder first = row(list, 0);
        assertEquals("Group 1 Sow wheat Mustard", text(first.tvCategory) + " " + headline(first.rvNews, 0) + " " + headline(first.rvNews, 1));
        assertEquals(260, first.rvNews.getChildAt(0).getLayoutParams().width);
        assertEquals("Irrigate", headline(first.rvNewsNoImage, 0));
        CategoryDataViewHolder second = row(list, 1);
        assertEquals("Group 3 Frost", second.tvCategory.getText() + " " + headline(second.rvNews, 0));
        // Group 3 has no newsnoimage key, so its no-image list lays out no rows.
        assertEquals(0, second.rvNewsNoImage.getChildCount());
        assertTrue(row(list, 2) instanceof AdMobViewHolder);
        assertEquals("Group 4", text(((CategoryDataViewHolder) row(list, 3)).tvCategory));
    }

    @Test
    public void eachItemClassGetsItsRowAndTheHorizontalCategoryRowTakesSmallNewsRows() {
        // Each pair is a view type and a holder class; the last item gets type -1 and the empty
        // row.
        assertEquals("4 AdMob, 3 CustomerAd, 1 CategoryData, 1 CategoryData, 1 CategoryData, -1 empty",
                rowTypes(new CategoryDataAdapter(activity, everyKind(new CategoryItem()), 0), parent(activity)));

        // false turns ad insertion off, so position 0 is the category itself.
        ArrayList<Object> one = new CategoryDatabaseUtil(activity).ParseJsonCategoryList(array(group("category", 1, item())), new ArrayList<>(), false);
        // Type 3 is the horizontal layout: the category row is 300 wide and its nested news rows
        // 180.
        CategoryDataViewHolder row = bound(new CategoryDataAdapter(activity, one, 3), parent(activity), 0);
        assertEquals(300, row.itemView.getLayoutParams().width);
        NewsDataViewHolder news = bound(row.rvNews.getAdapter(), row.rvNews, 0);
        assertEquals(180, news.itemView.getLayoutParams().width);
    }

    @Test
    public void theCategoryParserAddsAnAdMobItemBeforeEveryThirdCategoryButNotTheFirst() {
        JSONObject[] groups = new JSONObject[7];
        // Ids run 0 to 6 here, so the last category comes after two ads, at output position 8 with
        // id 6.
        for (int i = 0; i < groups.length; i++) groups[i] = group("category", i, item());
        CategoryDatabaseUtil util = new CategoryDatabaseUtil(activity);
        ArrayList<Object> items = util.ParseJsonCategoryList(array(groups), new ArrayList<>(), true);
        // Ads go before input index 3 and 6 but not before index 0, giving nine items; with ads
        // off, the seven categories come back alone.
        assertEquals("CategoryItem CategoryItem CategoryItem GoogleAdMobItem CategoryItem CategoryItem CategoryItem GoogleAdMobItem CategoryItem",
                classes(items));
        assertEquals(6L, (long) ((CategoryItem) items.get(8)).getCategoryId());
        assertEquals(7, util.ParseJsonCategoryList(array(groups), new ArrayList<>(), false).size());
    }

    @Test
    public void theSubCategoryParserDropsThoseWithoutNewsAndAddsAnAdMobItemBeforeEveryThird() {
        // Sub-category 4 has an empty news list but one newsnoimage entry and is still kept, so an
        // entry in either list is enough.
        JSONObject noImageOnly = item("sub_category_id", 4, "news", list(), "newsnoimage", list(item()));
        String json = array(group("sub_category", 1, item()), group("sub_category", 2), group("sub_category", 3, item()), noImageOnly);
        ArrayList<Object> items = new SubCategoryDatabaseUtil(activity).ParseJsonSubCategoryList(json, new ArrayList<>(), true);
        // Input indices 0 to 3 hold ids 1 to 4; id 2 is dropped, and the ad still goes before
        // input index 3, as it does for categories.
        assertEquals("SubCategoryItem SubCategoryItem GoogleAdMobItem SubCategoryItem", classes(items));
        assertEquals(4L, (long) ((SubCategoryItem) items.get(3)).getSubCategoryId());
        assertEquals(1, ((SubCategoryItem) items.get(3)).getAllItemsInSectionNoImage().size());
    }

    @Test
    public void theSpinnerListsHoldEachIdAndName() {
        // Both parsers append to the list passed in, so the sub-category entry follows the
        // category entry; each item's toString is its name.
        ArrayList<CustomSpinnerItem> items = new CategoryDatabaseUtil(activity).ParseJsonCategoryListForSpinner(array(group("category", 4)), new ArrayList<>());
        new SubCategoryDatabaseUtil(activity).ParseJsonSubCategoryListForSpinner(array(group("sub_category", 12)), items);
        assertEquals("4 Group 4, 12 Group 12", items.get(0).getId() + " " + items.get(0) + ", " + items.get(1).getId() + " " + items.get(1));
    }

    @Test
    public void oneCategoryOrSubCategoryIsTheFirstEntryOrNullWithoutNews() {
        // The single-item parser returns the first entry, or null when that entry has no news, the
        // same rule the list parser uses to drop groups.
        assertEquals("Group 5", new CategoryDatabaseUtil(activity).ParseJsonCategoryData(array(group("category", 5, item()))).getCategory());
        assertNull(new CategoryDatabaseUtil(activity).ParseJsonCategoryData(array(group("category", 5))));
        assertEquals("Group 6", new SubCategoryDatabaseUtil(activity).ParseJsonSubCategoryData(array(group("sub_category", 6, item()))).getSubCategory());
        assertNull(new SubCategoryDatabaseUtil(activity).ParseJsonSubCategoryData(array(group("sub_category", 6))));
    }
}
