/*
 * Drives the main category screen through Robolectric on top of ServerTestBase: each test builds
 * the activity, calls the inherited serve(), then reads the category list, the navigation drawer
 * or the parser's output. The first test checks row counts, row types, nested news lists and the
 * launch counter in preferences. The second clicks each drawer entry in turn and then checks
 * back-press handling. The third feeds seven built categories straight to CategoryDatabaseUtil and
 * checks where the ad rows land.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.datamodel.CategoryItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.utils.database.CategoryDatabaseUtil;
import com.quavolor.viewHolders.CategoryDataViewHolder;
import com.mikepenz.materialdrawer.Drawer;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The main screen. */
public class CategoryActivityTest extends ServerTestBase {

    /**
     * Builds the activity through setup() (create, start, resume) and only then calls serve(), so
     * whatever serve() supplies reaches an activity that is already resumed.
     */
    private CategoryActivity start() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        serve();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * needs the list to have laid out at least its first row.
     */
    private static String headline(RecyclerView news) {
        View row = news.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.tvHeadLine)).getText().toString();
    }

    @Test
    public void listsTheCategoriesWithTheirNewsAndCountsTheLaunch() {
        CategoryActivity activity = start();

        // Crops, Weather, Market prices, an AdMob row, Livestock.
        assertEquals(5, activity.categoryAdapter.getItemCount());
        // View type 4 at position 3 is the AdMob row named above; the same number appears as "4
        // AdMob" in CategoryListTest's row-type check.
        assertEquals(4, activity.categoryAdapter.getItemViewType(3));
        CategoryDataViewHolder crops = (CategoryDataViewHolder) activity._rvCategory.findViewHolderForAdapterPosition(0);
        assertEquals("Crops", crops.tvCategory.getText().toString());
        // With a picture: two news and the seed store's ad; without: one news.
        assertEquals(3, crops.rvNews.getAdapter().getItemCount());
        // Type 3 at position 2 is the ad after the two news rows, the same number as "3
        // CustomerAd" in CategoryListTest.
        assertEquals(3, crops.rvNews.getAdapter().getItemViewType(2));
        assertEquals(1, crops.rvNewsNoImage.getAdapter().getItemCount());
        assertEquals("Sow wheat after the first cool week of November", headline(crops.rvNews));
        assertEquals("Irrigate wheat at crown root initiation", headline(crops.rvNewsNoImage));
        // The rows without a picture carry no counts.
        assertNull(crops.rvNewsNoImage.getChildAt(0).findViewById(R.id.tvVisits));

        // Preferences file KRGSPAR, mode 0 (private), must hold launch_count 1 after a single
        // setup, so one launch adds exactly one.
        assertEquals(1, activity.getSharedPreferences("KRGSPAR", 0).getLong("launch_count", 0));
    }

    @Test
    public void eachDrawerItemOpensItsFormAndBackClosesAnOpenDrawer() {
        CategoryActivity activity = start();
        // The drawer is the activity's field named result and is read by reflection, so renaming
        // that field breaks this test.
        Drawer drawer = ReflectionHelpers.getField(activity, "result");
        // Order matters: drawer entry i must open forms[i], so inserting a drawer item shifts
        // every later expectation.
        Class<?>[] forms = {UserRegistrationActivity.class, FeedbackActivity.class, UserQuestionAddActivity.class,
                FaqSearchCriteriaActivity.class, UserQuestionSearchCriteriaActivity.class};
        for (int i = 0; i < forms.length; i++) {
            // The drawer is reopened without animation before each click, so the row at position i
            // is laid out and can be clicked.
            drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
            drawer.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
            // Idling runs the work the click posted, so the started Intent is recorded before it
            // is read; getNextStartedActivity also removes it, so each pass sees only its own
            // Intent.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(forms[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press must only close it; the activity finishes
        // only on the second press, after the drawer is shut.
        activity.onBackPressed();
        // Lets the drawer's closing slide run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // computeScroll advances the drawer's settling so the closed state holds before
        // isDrawerOpen is read.
        drawer.getDrawerLayout().computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdGoesBeforeEveryFourthCategoryAndCategoriesWithoutNewsAreLeftOut() throws Exception {
        // org.json accepts the unquoted keys and single quotes here; is_ad 1 marks this news entry
        // as an ad.
        JSONObject ad = new JSONObject("{news_id:1, is_ad:1, is_wide_layout:0, is_breaking_news:0,"
                + " highlight_color:'', required_enquiry_form:0, gallery_image:'a.jpg'}");
        JSONArray categories = new JSONArray();
        for (int i = 1; i <= 7; i++) {
            // Category 5 gets an empty news array, so it is the one the parser should drop.
            JSONArray news = i == 5 ? new JSONArray() : new JSONArray().put(ad);
            categories.put(new JSONObject().put("category_id", i).put("category", "c" + i)
                    .put("news", news).put("newsnoimage", new JSONArray()));
        }
        // The last argument true turns on the inserted ad rows; the loop gave c1 to c7 the ids 1
        // to 7.
        ArrayList<Object> list = new CategoryDatabaseUtil(RuntimeEnvironment.getApplication())
                .ParseJsonCategoryList(categories.toString(), new ArrayList<>(), true);
        // c1 c2 c3 ad c4 (c5 has no news) c6 ad c7
        assertEquals(8, list.size());
        // Ads sit before input index 3 (c4) and 6 (c7), counted on the input array, so dropping c5
        // does not move the second ad: six categories plus two ads give 8.
        assertTrue(list.get(3) instanceof GoogleAdMobItem);
        assertTrue(list.get(6) instanceof GoogleAdMobItem);
        assertEquals("c6", ((CategoryItem) list.get(5)).getCategory());
        // c7's section holds one item, the is_ad news entry, so such entries stay in the
        // category's own list.
        assertEquals(1, ((CategoryItem) list.get(7)).getAllItemsInSection().size());
    }
}
