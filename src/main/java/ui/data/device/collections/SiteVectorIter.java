/*
 * Walks a native sequence of site vectors through devmodeli, wrapping each returned handle in a
 * new SiteVector through its handle-taking constructor.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;

public class SiteVectorIter extends OwnedNativeObject {
	public SiteVectorIter(long nativeSiteVectorIterPtr) {
		// Passes the flags true and false to the three-argument OwnedNativeObject constructor.
		super(nativeSiteVectorIterPtr, true,false);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_SiteVectorIter(m_cPtr);
	}
	
	public boolean hasNext() {
		return devmodeli.SiteVectorIter_hasNext(m_cPtr);
	}
	
	
	public SiteVector next() {
		long nextSiteVectorObjectPtr = devmodeli.SiteVectorIter_next(m_cPtr);		
		return new SiteVector(nextSiteVectorObjectPtr);
	}
	

}
