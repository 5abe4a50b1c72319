/*
 * Holds one row's title, unit title and int icon, each readable and replaceable through its own
 * getter and setter.
 */
package com.welvodor.lawsofmyanmar;

public class RowItem {
    private String unit_title;
    private String title;
    private int icon;
    
    /**
     * Takes title before unit_title, so passing them in field order silently swaps the two
     * strings.
     */
    public RowItem(String title,String unit_title, int icon) {
    	this.unit_title = unit_title;
        this.title = title;
        this.icon = icon;
    }
    public String getTitle() {
        return title;
    }
    
    public String getUnitTitle() {
        return unit_title;
    }
 
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitTitle(String unit_title) {
        this.unit_title = unit_title;
    }
    
    
    public int getIcon() {
        return icon;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
