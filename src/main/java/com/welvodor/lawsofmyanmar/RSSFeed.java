/*
 * Stores RSSItem objects in insertion order, which getItem reads back by zero-based position.
 */
package com.welvodor.lawsofmyanmar;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class RSSFeed implements Serializable {
	private int _itemcount = 0;

	private List<RSSItem> _itemlist;

	private static final long serialVersionUID = 1L;

	RSSFeed() {
		_itemlist = new Vector<RSSItem>(0);
	}

	void addItem(RSSItem item) {
		_itemlist.add(item);
		// getItemCount reports this counter, not the list size, so items should be added only
		// through addItem.
		_itemcount++;
	}

	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}
}
