/*
 * Holds the values of one drawer row: the title, the count shown beside it, the category and year
 * totals, and the icon tag that tells which kind of row it is.
 */
package com.welvodor.lawsofmyanmar;

// A drawer row; the icon is its tag: "All Categories", "All Years", "C_1" or "Y_1"
public class RowItem2 {
    private String title;
    /**
     * Kept as text, e.g. "3".
     */
    private String count;
    private int categoryCount;
    private int yearCount;
    private String icon;

    public RowItem2(String title, String count, int categoryCount, int yearCount, String icon) {
        this.title = title;
        this.count = count;
        this.categoryCount = categoryCount;
        this.yearCount = yearCount;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public int getCategory_Count() {
        return categoryCount;
    }

    public int getYear_Count() {
        return yearCount;
    }

    public String getIcon() {
        return icon;
    }
}
