/*
 * Robolectric tests of the main page against the in-process backend that WithBackend loads from
 * stubs/backend.json. Each test opens a fresh student_mainpage and reads its lists right after
 * setup, since the workers run inline. The checks read views built by the adapters and click their
 * controls. They then idle the main looper so posted results land, and ask the backend directly
 * through BackgroundWorker.request what it now holds.
 */
package com.zalsanor.nihit.googlesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends WithBackend {
    student_mainpage page;
    ExpandableListView list;

    @Before
    public void openMainPage() {
        page = Robolectric.buildActivity(student_mainpage.class).setup().get();
        list = page.findViewById(R.id.expandableListView);
    }

    /**
     * Builds a new child view from the adapter on each call, passing no view to reuse, so each
     * call returns a separate view.
     */
    private View row(int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the bookmark image's drawable was loaded from, as Robolectric records it;
     * this tells star1 from bookmark_star.
     */
    private int star(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.disc_bookmark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void announcementRowsShowTaTextAndTime() {
        RecyclerView announcements = page.findViewById(R.id.contact_recyclerview);
        View first = announcements.getLayoutManager().findViewByPosition(0);
        assertEquals("Rahul", text(first, R.id.ta));
        assertEquals("Assignment 1 is due on Friday", text(first, R.id.announcement));
        assertEquals("2026-09-01 10:00", text(first, R.id.timestamp));
    }

    @Test
    public void mainPageOpensBeforeTheServerAnswers() {
        List<Runnable> waiting = new ArrayList<Runnable>();
        // Replaces the inline executor from WithBackend with one that only queues the background
        // work, so the activity comes up with no reply yet.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        student_mainpage opened = Robolectric.buildActivity(student_mainpage.class).setup().get();
        RecyclerView announcements = opened.findViewById(R.id.contact_recyclerview);
        ExpandableListView discussions = opened.findViewById(R.id.expandableListView);
        assertEquals(0, announcements.getAdapter().getItemCount());
        assertNull(discussions.getExpandableListAdapter());
        for (Runnable task : waiting) {
            task.run();
        }
        // Running the queued work posts each onPostExecute to the main looper. Idling runs them,
        // after which the lists hold the two announcements and the two topics.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, announcements.getAdapter().getItemCount());
        assertEquals(2, discussions.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void discussionsAreGroupedByTopicWithTheirStar() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Lectures", adapter.getGroup(0));
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals("Project", adapter.getGroup(1));
        assertEquals("Doubt in lecture 2", text(row(0, 0), R.id.discussion_heading));
        assertEquals("-priya", text(row(0, 0), R.id.discussion_askedby));
        // Expects star1 for the first discussion under Lectures and bookmark_star for the second,
        // as the fixture rows decide.
        assertEquals(R.drawable.star1, star(row(0, 0)));
        assertEquals(R.drawable.bookmark_star, star(row(0, 1)));
    }

    @Test
    public void deleteByImageAndByLabelRemovesTheDiscussions() {
        // Row (0,0) is deleted through its image and row (1,0) through its text label, covering
        // both click targets.
        row(0, 0).findViewById(R.id.disc_delete_image).performClick();
        row(1, 0).findViewById(R.id.disc_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no values, discussion_content fetches the whole remaining table.
        String left = BackgroundWorker.request("discussion_content");
        assertFalse(left.contains("Doubt in lecture 2"));
        assertFalse(left.contains("Group size"));
        assertTrue(left.contains("Slides of lecture 3"));
    }

    @Test
    public void bookmarkTurnsTheStar() {
        View row = row(0, 0);
        // The star changes on the same view during the click, without idling the looper.
        row.findViewById(R.id.disc_bookmark).performClick();
        assertEquals(R.drawable.bookmark_star, star(row));
        assertEquals("Bookmark done", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in as priya by writing the preferences the comment dialog reads. It then opens the
     * dialog from the first Project discussion, submits the text and idles so the posted results
     * run.
     */
    private Dialog comment(String text) {
        page.getSharedPreferences("login_detail", Context.MODE_PRIVATE).edit()
                .putString("name", "priya").putString("email", "priya@example.com").putString("type", "student").apply();
        row(1, 0).findViewById(R.id.disc_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_comment)).setText(text);
        dialog.findViewById(R.id.submit_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void commentIsStoredWithTheSignedInUser() throws Exception {
        comment("Four at most?");
        String responses = BackgroundWorker.request("discussion_responses", "How many members can a group have?");
        assertEquals("[{\"response\":\"Four at most?\",\"name\":\"priya\",\"type\":\"student\"}]", responses);
        // The email is kept in the raw responses table, although the discussion_responses reply
        // carries only response, name and type.
        assertTrue(backend.data.getJSONArray("responses").toString().contains("priya@example.com"));
    }

    @Test
    public void emptyCommentOnlyAsksForOne() throws Exception {
        Dialog dialog = comment("");
        TextView snackbar = dialog.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Make a Comment!!", snackbar.getText().toString());
        // The fixture starts with two responses, so this count shows nothing was added.
        assertEquals(2, backend.data.getJSONArray("responses").length());
    }
}
