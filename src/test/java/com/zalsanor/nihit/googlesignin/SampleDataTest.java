/*
 * Plain JUnit checks, with no Robolectric runner, of the sample data from ExpandableListDataPump
 * and of Announcement1's two-argument constructor.
 */
package com.zalsanor.nihit.googlesignin;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class SampleDataTest {

    @Test
    public void threeTopicsOfEightFiveAndFive() {
        // Expects exactly three keys, Topic 1 to Topic 3, holding 8, 5 and 5 entries.
        HashMap<String, List<item>> topics = ExpandableListDataPump.getData();
        assertEquals(3, topics.size());
        assertEquals(8, topics.get("Topic 1").size());
        assertEquals(5, topics.get("Topic 2").size());
        assertEquals(5, topics.get("Topic 3").size());
    }

    @Test
    public void announcementKeepsWhatTheShortConstructorIsGiven() {
        Announcement1 announcement = new Announcement1("Rahul", "Quiz on Monday");
        assertEquals("Rahul", announcement.getTa());
        assertEquals("Quiz on Monday", announcement.getAnnouncement());
    }
}
