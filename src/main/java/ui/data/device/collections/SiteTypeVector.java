/*
 * Wraps a native site-type vector, either adopted from a handle, created empty, or filled from a
 * Java collection. Size, clear and append are devmodeli calls keyed by the inherited handle.
 * toList drains a SiteTypeIter into an ArrayList until hasNext is false.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.SiteType;

public class SiteTypeVector extends OwnedNativeObject {
	
	public SiteTypeVector(long nativeSiteTypeVectorPtr) {
		super(nativeSiteTypeVectorPtr, false);
	}

	public SiteTypeVector() {
		super(devmodeli.new_SiteTypeVector(), true);
	}
	
	public SiteTypeVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			// Each element must be a SiteType, or the cast throws after earlier elements were
			// already pushed.
			add((SiteType)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteTypeVector(m_cPtr);
	}

	public int size() {
		return devmodeli.SiteTypeVector_size(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	public void clear() {
		devmodeli.SiteTypeVector_clear(m_cPtr);
	}
	
	public SiteTypeIter iterator() {
		long iterPtr = devmodeli.SiteTypeVector_createIter(m_cPtr);
		// A zero native iterator handle is reported as null, which toList treats as empty.
		if (iterPtr == 0)
			return null;
		return new SiteTypeIter(iterPtr);
	}
	
	public ArrayList toList() {
		SiteTypeIter i = iterator();
		if (i == null)
			return new ArrayList();
		
		// Capacity 3 is only a starting size; the loop stops when hasNext is false, so the list
		// length follows the native iterator, not size().
		ArrayList ret = new ArrayList(3);
		while (i.hasNext()) {
			ret.add(i.nextSiteType());
		}
		return ret;
	}
	
	public void add(SiteType siteType) {
		devmodeli.SiteTypeVector_push_back(m_cPtr, siteType.getCPtr());		
	}


}
