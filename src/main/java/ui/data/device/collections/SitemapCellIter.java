/*
 * Each nextCell call fetches the following cell handle from the native iterator and wraps it in a
 * new SitemapCell. The raw next delegates to nextCell, so the class works as a plain Iterator.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.sitemapi;
import ui.data.device.site.SitemapCell;

/**
 * Iterator over native SitemapCell entries. Creation, deletion and hasNext go through sitemapi.
 */
public class SitemapCellIter extends OwnedNativeObject implements Iterator {
	public SitemapCellIter(long nativeSitemapCellIterPtr) {
		// Passes false as the second flag to OwnedNativeObject.
		super(nativeSitemapCellIterPtr, false);
	}
	
	@Override
	public void deleteCObject() {
		sitemapi.delete_SitemapCellIter(m_cPtr);
	}

	public SitemapCell nextCell() {
		long nextCellPtr = sitemapi.SitemapCellIter_next(m_cPtr);
		return new SitemapCell(nextCellPtr);
	}

	@Override
	public void remove() {	
		;
	}

	@Override
	public boolean hasNext() {
		// nextCell does not test for the end itself, so callers check this first.
		return sitemapi.SitemapCellIter_hasNext(m_cPtr);
	}
	
	@Override
	public Object next() {
		return nextCell();
	}

}
