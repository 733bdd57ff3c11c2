/*
 * Plain holder for one announcement: the value passed as ta, the announcement text and an optional
 * time stamp, all kept as strings with getters and setters and no checks, so any of them may be
 * null.
 */
package com.zalsanor.nihit.googlesignin;

public class Announcement1 {
    private String Ta;
    private String Announcement;
    private String timeStamp;

    /**
     * Leaves timeStamp null, so getTimeStamp returns null until setTimeStamp is called.
     */
    public Announcement1(String ta, String announcement) {
        Ta = ta;
        Announcement = announcement;
    }

    public Announcement1(String ta, String announcement, String timeStamp ) {
        Ta = ta;
        Announcement = announcement;
        this.timeStamp = timeStamp;
    }
    public String getTa() {
        return Ta;
    }
    public String getAnnouncement()
    {
        return Announcement;
    }
    public String  getTimeStamp(){
        return timeStamp;
    }

    public void setTa(String ta) {
        Ta = ta;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }

    public void setTimeStamp(String timeStamp){
        this.timeStamp = timeStamp;
    }
}
