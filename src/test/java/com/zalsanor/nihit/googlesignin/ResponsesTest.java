/*
 * Robolectric tests of discussion_content, opened the way a user reaches it. The main page is set
 * up, its first group expanded and its first discussion clicked, and the intent that click starts
 * is used to build the responses screen.
 */
package com.zalsanor.nihit.googlesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResponsesTest extends WithBackend {
    ListView list;

    /** Opens the responses of the first discussion the way a click on its row does. */
    @Before
    public void openFromTheMainPage() {
        student_mainpage page = Robolectric.buildActivity(student_mainpage.class).setup().get();
        ExpandableListView discussions = page.findViewById(R.id.expandableListView);
        discussions.expandGroup(0);
        // After group 0 is expanded, flat position 0 is the group header and position 1 its first
        // child, which fires the child-click listener in student_mainpage.
        discussions.performItemClick(null, 1, 0);
        discussion_content screen = Robolectric.buildActivity(discussion_content.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.listView);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void responsesShowTheTaOnLightGreen() {
        assertEquals(2, list.getAdapter().getCount());
        TextView ta = row(0).findViewById(R.id.tvemail);
        assertEquals("rahul", ta.getText().toString());
        assertEquals("An expert review against usability principles.",
                ((TextView) row(0).findViewById(R.id.tvprofilename)).getText().toString());
        // Only the first row is expected to carry the lightgreen background; the second has none.
        assertEquals(list.getResources().getColor(R.color.lightgreen), ((ColorDrawable) ta.getBackground()).getColor());
        assertNull(row(1).findViewById(R.id.tvemail).getBackground());
        // Passes the first row's view for reuse as row 1, checking that the green background is
        // cleared rather than carried over.
        View recycled = list.getAdapter().getView(1, row(0), list);
        assertNull(recycled.findViewById(R.id.tvemail).getBackground());
    }

    @Test
    public void deletingAResponseRemovesIt() {
        row(1).findViewById(R.id.disc_delete_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Response Deleted", ShadowToast.getTextOfLatestToast());
        // The question is that of the first discussion, and one of its two fixture responses must
        // remain.
        String left = BackgroundWorker.request("discussion_responses", "What is a heuristic evaluation?");
        assertEquals("[{\"response\":\"An expert review against usability principles.\",\"name\":\"rahul\",\"type\":\"ta\"}]", left);
    }
}
