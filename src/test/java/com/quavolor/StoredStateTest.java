/*
 * Checks that SessionUser and SubCategory keep their values across instances made from the same
 * Application, and that each destroy method clears only its own store. It also checks that
 * StateItem, SubCategoryItem and VideoAdItem come back from a Parcel with every field they were
 * written with.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.quavolor.datamodel.SessionUser;
import com.quavolor.datamodel.StateItem;
import com.quavolor.datamodel.SubCategory;
import com.quavolor.datamodel.SubCategoryItem;
import com.quavolor.datamodel.VideoAdItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored user and sub-category, and the parcel round trips. */
@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachStoreIsClearedOnItsOwn() {
        // Each value is read back through a new instance, so it must be stored and not just held
        // in this object.
        SessionUser user = new SessionUser(app);
        user.setUserId(7L);
        user.setMobile("9876543210");
        user.setStateId(4);
        SubCategory sub = new SubCategory(app);
        sub.setSubCategoryId(11L);
        sub.setSubCategory("Wheat");

        // The user's fields fall back to 0 and "", while the sub-category set earlier is
        // untouched.
        user.destroySessionUser(app);
        assertEquals(0L, (long) new SessionUser(app).getUserId());
        assertEquals("", new SessionUser(app).getMobile());
        assertEquals(0, new SessionUser(app).getStateId());
        assertEquals("Wheat", new SubCategory(app).getSubCategory());

        // The mobile is stored again first so the reverse can be checked: clearing the
        // sub-category keeps it.
        user.setMobile("9876543210");
        sub.destroySubCategory(app);
        assertEquals(0L, (long) new SubCategory(app).getSubCategoryId());
        assertEquals("", new SubCategory(app).getSubCategory());
        assertEquals("9876543210", new SessionUser(app).getMobile());
    }

    @Test
    public void stateAndSubCategoryItemsComeBackFromOneParcelWithTheirIdsNamesAndLists() {
        Parcel parcel = Parcel.obtain();
        // Both items go into one parcel back to back. Reading them in the same order works only if
        // each writes and reads exactly its own fields.
        new StateItem(4L, "Punjab", new ArrayList<>(Arrays.asList("news")), new ArrayList<>(Arrays.asList("plain"))).writeToParcel(parcel, 0);
        SubCategoryItem sub = new SubCategoryItem(11L, 1L, "Wheat");
        sub.setAllItemsInSection(new ArrayList<>(Arrays.asList("rust", "yield")));
        // An empty list checks that empty lists survive too.
        sub.setAllItemsInSectionNoImage(new ArrayList<>());
        sub.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or the read starts at the end.
        parcel.setDataPosition(0);
        StateItem state = StateItem.CREATOR.createFromParcel(parcel);
        SubCategoryItem back = SubCategoryItem.CREATOR.createFromParcel(parcel);
        // Recycled once both items are read.
        parcel.recycle();

        // Expected values are listed in getter order, so a swapped or lost field fails.
        assertEquals(Arrays.asList(4L, "Punjab", Arrays.asList("news"), Arrays.asList("plain")),
                Arrays.asList(state.getStateId(), state.getState(), state.getAllItemsInSection(), state.getAllItemsInSectionNoImage()));
        assertEquals(Arrays.asList(11L, 1L, "Wheat", Arrays.asList("rust", "yield"), Arrays.asList()),
                Arrays.asList(back.getSubCategoryId(), back.getCategoryId(), back.getSubCategory(),
                        back.getAllItemsInSection(), back.getAllItemsInSectionNoImage()));
    }

    @Test
    public void aVideoAdComesBackFromAParcelWithEveryField() {
        // The null address checks that a null string survives the round trip.
        VideoAdItem ad = new VideoAdItem(1L, "Seed store", null, "s@example.com", "9876543210", "yt42", "Agent",
                "2026-01-01", "2026-01-02", "2026-01-31", 3, 1, "#FFF59D", 1, 0, 16L, 4, 18L, 19L, 20L);
        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoAdItem back = VideoAdItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Compared in constructor order; a write and read that fall out of step would shift every
        // later value.
        assertEquals(Arrays.asList(1L, "Seed store", null, "s@example.com", "9876543210", "yt42", "Agent",
                        "2026-01-01", "2026-01-02", "2026-01-31", 3, 1, "#FFF59D", 1, 0, 16L, 4, 18L, 19L, 20L),
                Arrays.asList(back.getVideoAdId(), back.getCustomerName(), back.getCustomerAddress(), back.getCustomerEmail(),
                        back.getCustomerMobile(), back.getYouTubeVideoId(), back.getBookedBy(), back.getBookingDate(),
                        back.getStartDate(), back.getEndDate(), back.getVideoAdPlacementAreaId(), back.getIsHighlight(),
                        back.getHighlightColor(), back.getIsInquiryFormRequired(), back.getAllowPopupAd(),
                        back.getVideoAdAppId(), back.getAdFor(), back.getNoOfImpression(), back.getNoOfClick(),
                        back.getNoOfInquiry()));
    }
}
