/*
 * Iterates native site types through devmodeli. Each nextSiteType wraps the returned handle in a
 * new SiteType, next exposes the same result through the raw Iterator interface, and hasNext
 * queries the native iterator.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.SiteType;

public class SiteTypeIter extends OwnedNativeObject implements Iterator {
	public SiteTypeIter(long nativeIterPtr) {
		super(nativeIterPtr, false);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteTypeIter(m_cPtr);
	}

	public SiteType nextSiteType() {
		return new SiteType(devmodeli.SiteTypeIter_next(m_cPtr));
	}
	
	public void remove() {
		;
	}
	
	public boolean hasNext() {
		return devmodeli.SiteTypeIter_hasNext(m_cPtr);
	}	

	@Override
	public Object next() {
		return nextSiteType();
	}

}
