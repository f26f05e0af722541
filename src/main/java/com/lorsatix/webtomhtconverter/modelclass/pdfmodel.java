package com.lorsatix.webtomhtconverter.modelclass;

/**
 * One MHT file in a list: its name, last-modified date and size as shown, and its path.
 */
public class pdfmodel {
    private String name, date, path, size;

    public pdfmodel(String name, String date, String path, String size) {
        this.name = name;
        this.date = date;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }
}
