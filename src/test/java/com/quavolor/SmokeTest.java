package com.quavolor;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        UserRegistrationActivity a = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.tilName));
    }
}
