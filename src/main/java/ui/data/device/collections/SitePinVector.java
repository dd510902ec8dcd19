/*
 * Holds a native site-pin vector created through devmodeli, optionally filled from a Java
 * collection by pushing each element's handle. Size, clear and append are direct native calls.
 * iterator wraps a fresh native iterator as a SitePinIterator, and toList reads size() elements
 * through it into an ArrayList.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.SitePin;

public class SitePinVector extends OwnedNativeObject {
	
	public SitePinVector() {
		super(devmodeli.new_SitePinVector(), true);
	}
	
	public SitePinVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			// Each element must be a SitePin, or the cast throws partway through the fill.
			add((SitePin)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_SitePinVector(m_cPtr);
	}

	public int size() {
		return devmodeli.SitePinVector_size(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	public void clear() {
		devmodeli.SitePinVector_clear(m_cPtr);
	}
	
	public SitePinIterator iterator() {
		long iter_ptr = devmodeli.SitePinVector_createIter(m_cPtr);
		// A zero native iterator handle is returned as null.
		if (iter_ptr == 0)
			return null;
		return new SitePinIterator(iter_ptr);		
	}
	
	public void add(SitePin e) {
		devmodeli.SitePinVector_push_back(m_cPtr, e.getCPtr());
	}
	
	public ArrayList toList() {
		int count = size();
		if (count == 0)
			return new ArrayList();
		SitePinIterator i = iterator();
		ArrayList ret = new ArrayList(count);
		// Makes exactly size() reads; a null element is skipped, so 5 reads with one null give a
		// list of 4.
		for (int j= 0; j<count; j++) {
			SitePin element = i.nextSitePin();
			if (element != null)
				ret.add(element);
		}		
		return ret;
	}
	
}
