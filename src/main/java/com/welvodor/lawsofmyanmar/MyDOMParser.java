/*
 * Downloads an RSS-style XML document from the given URL and turns every item element into an
 * RSSItem with seven text fields, giving an empty feed when the fetch or the parse fails.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class MyDOMParser {

    // The feed's items, or an empty feed when the feed can't be had
    public RSSFeed parseXml(String xml, Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(xml).openConnection();
            try {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
                // Matches item elements at any depth in the document.
                NodeList items = doc.getElementsByTagName("item");
                RSSFeed feed = new RSSFeed();
                for (int i = 0; i < items.getLength(); i++) {
                    Element item = (Element) items.item(i);
                    feed.addItem(new RSSItem(text(item, "title"), text(item, "description"), text(item, "link"),
                            text(item, "image"), text(item, "status"), text(item, "freePro"), text(item, "font")));
                }
                return feed;
            } finally {
                // Runs before the outer catch, so a failed parse still disconnects.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new RSSFeed();
        }
    }

    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        // Only the first matching descendant counts, trimmed: " Law " gives "Law"; a missing tag
        // gives "".
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }
}
