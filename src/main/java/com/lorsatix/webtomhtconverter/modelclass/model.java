package com.lorsatix.webtomhtconverter.modelclass;

/**
 * One bookmark: an id, title and link like a history row, and show, the main-screen flag, "0" or
 * "1".
 */
public class model extends historymodel {
    private String show;

    public model(String id, String title, String link, String show) {
        super(id, title, link);
        this.show = show;
    }

    public String getShow() {
        return show;
    }
}
