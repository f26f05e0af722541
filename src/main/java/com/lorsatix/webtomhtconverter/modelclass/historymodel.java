package com.lorsatix.webtomhtconverter.modelclass;

/**
 * One row of the history table.
 */
public class historymodel {
    private String id, title, link;

    public historymodel(String id, String title, String link) {
        this.id = id;
        this.title = title;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
