/*
 * Wraps one native link group, a named collection of serial IO links. Both its name and its
 * description are the native `DESCRIPTION` parameter. Links are reached through a fresh native
 * iterator, and `getFirstLink` is a short-cut that takes only the first element of such an
 * iterator.
 */
package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.ltsiodatai;

public class LinkGroup
		extends SioParamObj
		implements Selectable, TclAnyAccessor {

	/**
	 * The parameter key read for both `getName` and `getDescription`. It is a non-final static, so
	 * reassigning it changes what both return.
	 */
	public static String DESCRIPTION="DESCRIPTION";
	public static final String FOUND_LINKS = "Found Links";
		
	/**
	 * The group-typed native pointer used for `HWSioLinkGroup_` calls.
	 */
	private long m_cPtr = 0;

    public LinkGroup(long cPtr){
    	 // The superclass receives the upcast pointer for its inherited calls.
    	 super(ltsiodatai.HWSioLinkGroup_SWIGUpcast(cPtr));
         m_cPtr = cPtr;
      }
        
	@Override
	public String getName() {
		return ltsiodatai.HWSioLinkGroup_getParam(m_cPtr, DESCRIPTION);
	}

    public String getDescription() {
      return ltsiodatai.HWSioLinkGroup_getParam(m_cPtr, DESCRIPTION);
    }

	public String getHandle() {
		return ltsiodatai.HWSioLinkGroup_getHandle(m_cPtr);
	}
	
	@Override
	public String formatName(Object obj) {
		return getName();
	}
		
    @Override
    public ResourceItem getKind() {
      return ObjectType.HW_SIO_LINK_GROUP;
    }
    
    @Override
    public String getTypeName() {
      return getKind().getName();
    }
    
    @Override
    public String getDescription2(boolean detail) {
      return getTypeName();
    }
    
    @Override
    public String toString() {
      return getName();
    }
    
    @Override
    public TclAny getSelf() {
      TclAny res = new TclAny();
      ltsiodatai.getTclAnyForHWLinkGroup(this.getCPtr(), res.getCPtr());
      return res;
    }
    
    public boolean hasParam(String paramName) {
        return ltsiodatai.HWSioLinkGroup_paramExists(m_cPtr, paramName);
    }
    
    public SioLinkIter createLinkIter() {
    	// A new native iterator starting at the first link is made on each call, with a null
    	// owner.
    	return new SioLinkIter(ltsiodatai.HWSioLinkGroup_createLinkIter(m_cPtr), null);
    }
    
    /**
     * Gets the first Link of this group, if any.
     */
    public Link getFirstLink() {
      // Because a new iterator is made here, the result never depends on an earlier traversal. A
      // group with no links gives null rather than an exception.
      SioLinkIter iter = createLinkIter();
      
      if (iter.hasNext())
    	return iter.nextLink();
      else
    	return null;
    }
}
