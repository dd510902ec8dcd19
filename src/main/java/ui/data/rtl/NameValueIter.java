/*
 * Walks a native name/value iterator, wrapping each pointer NVIter_next returns in a NameValue
 * built with the flag false; callers check hasNext before each next.
 */
package ui.data.rtl;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class NameValueIter extends AbstractIter {

	public NameValueIter(long cPtr, OwnedNativeObject object)
	{
		super(cPtr, object);
	}
	
	@Override
	public void deleteCObject() {
		rtlini.delete_NVIter(m_cPtr);
	}
	public boolean hasNext(){
		return rtlini.NVIter_hasNext(m_cPtr);
	}
	public NameValue next(){
		long nvCPtr = rtlini.NVIter_next(m_cPtr);
		return new NameValue(nvCPtr);
	}
	
}
