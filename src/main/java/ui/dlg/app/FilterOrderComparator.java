/*
 * Sorts filter names by AppFilter id: All, Installed, Updates. Unknown names get -1 and sort
 * first.
 */
package ui.dlg.app;

import java.util.Comparator;

class FilterOrderComparator implements Comparator<String>
{
	FilterOrderComparator(TclStoreDialog parent) {
		owner = parent;
	}

	public int compare(String name1, String name2)
	{
		return (AppFilter.indexOfName( name1) > AppFilter.indexOfName( name2) ? 1 : -1);
	}

	final TclStoreDialog owner;
}
