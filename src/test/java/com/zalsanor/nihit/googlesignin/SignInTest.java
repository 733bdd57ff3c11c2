/*
 * Robolectric tests that sign in through MainActivity against the in-process backend, where only
 * names listed in its users table are known.
 */
package com.zalsanor.nihit.googlesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WithBackend {

    private MainActivity signIn(String name) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.user_email)).setText(name + "@example.com");
        activity.findViewById(R.id.sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storedTaReachesMainPageWithTypeSaved() {
        MainActivity activity = signIn("rahul");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(student_mainpage.class.getName(), next.getComponent().getClassName());
        assertEquals("hello Ta", ShadowToast.getTextOfLatestToast());
        // The ta type is expected to come from the backend's login reply and to be saved next to
        // the name and email.
        assertEquals("ta", activity.getSharedPreferences("login_detail", Context.MODE_PRIVATE).getString("type", ""));
        assertEquals("rahul@example.com", activity.getSharedPreferences("login_detail", Context.MODE_PRIVATE).getString("email", ""));
    }

    @Test
    public void unknownNameStaysPut() {
        // A name the backend does not know starts no activity.
        assertNull(shadowOf(signIn("nobody")).getNextStartedActivity());
    }
}
