/*
 * Holds the native template manager: construction creates it and runs HATPMgr_parseTPXML before
 * returning, and createTemplateIter then wraps the iterator HATPMgr_getTPIter returns, with this
 * as its owner.
 */
package ui.data.rtl;

import ui.data.common.OwnedNativeObject;

public class RtlRepository extends OwnedNativeObject {

	private static RtlRepository instance;
	private static boolean initialized = false;
	

	public RtlRepository()
	{
		super(templatei.new_HATPMgr(),true);
		templatei.HATPMgr_parseTPXML(m_cPtr);
	}
	@Override
	public void deleteCObject() 
	{
		templatei.delete_HATPMgr(m_cPtr);
	}
	public RtlNodeIterator createTemplateIter() 
	{
		long rootIterCptr = templatei.HATPMgr_getTPIter(m_cPtr);
		return  new RtlNodeIterator(rootIterCptr, this);
	}
	/**
	 * Builds the instance on the first call only; later calls return that same object.
	 */
	public static RtlRepository getInstance() {
		if(!initialized)
		{
			initialized = true;
			instance = new RtlRepository();
		}
		return instance;
	}
}
