/*
 * Holds the seven text fields of one feed item as MyDOMParser read them, trimmed and "" when
 * missing; Serializable, so an item can travel in an Intent extra or a Bundle.
 */
package com.welvodor.lawsofmyanmar;

import java.io.Serializable;

public class RSSItem implements Serializable {

    /**
     * Fixed so serialized items stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String title, description, link, image, status, freePro, font;

    RSSItem(String title, String description, String link, String image, String status, String freePro, String font) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.image = image;
        this.status = status;
        this.freePro = freePro;
        this.font = font;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getfreePro() {
        return freePro;
    }

    public String getFont() {
        return font;
    }
}
