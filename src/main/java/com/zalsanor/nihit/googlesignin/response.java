/*
 * Immutable record of one discussion, built from a row of the discussion_content reply and read
 * back through getters.
 */
package com.zalsanor.nihit.googlesignin;

/**
 * One discussion of the forum, as the discussion list shows it and the delete and comment actions
 * send it back.
 */
public class response {
    private String heading;
    private String name;
    private String bookmark;
    private String topic;
    private String subject;
    private String question;

    /**
     * Argument order is heading, name, bookmark, topic, subject, question, with bookmark before
     * topic. All are plain strings, so the compiler does not catch a swap.
     */
    public response(String heading, String name, String bookmark, String topic, String subject, String question) {
        this.heading = heading;
        this.name = name;
        this.bookmark = bookmark;
        this.topic = topic;
        this.subject = subject;
        this.question = question;
    }

    public String getHeading() {
        return heading;
    }

    public String getName() {
        return name;
    }

    public String getBookmark() {
        return bookmark;
    }

    public String getTopic() {
        return topic;
    }

    public String getSubject() {
        return subject;
    }

    public String getQuestion() {
        return question;
    }
}
