/*
 * Wraps a native vector of sitemap cells, either adopted from a handle or created empty via
 * sitemapi. It offers size, emptiness, append and an iterator, all keyed by the inherited handle.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.sitemapi;
import ui.data.device.site.SitemapCell;

public class SitemapCellVector extends OwnedNativeObject {
	
	public SitemapCellVector(long nativeSitemapCellVectorPtr) {
		super(nativeSitemapCellVectorPtr, true);
	}
	
	public SitemapCellVector() {
		// A vector created empty here passes false as the flag, while an adopted handle passes
		// true.
		super(sitemapi.new_SitemapCellVector(), false);
	}
	
	@Override
	public void deleteCObject() {
		sitemapi.delete_SitemapCellVector(m_cPtr);
	}

	public int size() {
		return sitemapi.SitemapCellVector_size(m_cPtr);
	}

	public boolean isEmpty() {
		return (size() == 0);
	}
	
	public SitemapCellIter iterator() {
		long iterPtr = sitemapi.SitemapCellVector_createIter(m_cPtr);
		// A zero native iterator handle is returned as null.
		if (iterPtr == 0)
			return null;
		return new SitemapCellIter(iterPtr);
	}
		
	public void add(SitemapCell e) {
		sitemapi.SitemapCellVector_push_back(m_cPtr, e.getCPtr());
	}

}
