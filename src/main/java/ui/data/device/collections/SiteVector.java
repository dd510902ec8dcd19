package ui.data.device.collections;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.Site;

/**
 * Wrapper over a native Site vector with no toList; callers walk it through iterator.
 */
public class SiteVector extends OwnedNativeObject {

	public SiteVector(long nativeSiteVectorPtr) {
		super(nativeSiteVectorPtr, false);
	}
	
	public SiteVector() {
		super(devmodeli.new_SiteVector(), true);
	}
	
	/**
	 * Every element must be a Site or the cast fails midway.
	 */
	public SiteVector(Collection s) {
		this();
		for (Iterator i = s.iterator(); i.hasNext(); ) {
			Object e = i.next();
			add((Site)e);
		}
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteVector(m_cPtr);
	}

	public int size() {
		return devmodeli.SiteVector_size(m_cPtr);
	}

	public void clear() {
		devmodeli.SiteVector_clear(m_cPtr);
	}
	
	public boolean isEmpty() {
		return size() == 0;		
	}
	
	/**
	 * Uses true for the flag passed to SiteIterator.
	 */
	public SiteIterator iterator() {
		return iterator(true);
	}

	/**
	 * The flag is forwarded unchanged to SiteIterator. The method returns null when the native
	 * iterator handle is zero.
	 */
	public SiteIterator iterator(boolean ownsCppCounter) {
		long iterPtr = devmodeli.SiteVector_createIter(m_cPtr);
		if (iterPtr == 0)
			return null;
		return new SiteIterator(iterPtr, ownsCppCounter);
	}
	
	public void add(Site e) {
		devmodeli.SiteVector_push_back(m_cPtr, e.getCPtr());
	}


}
