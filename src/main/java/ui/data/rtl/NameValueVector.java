/*
 * Builds and reads a native vector of name/value pairs: the no-argument constructor creates it
 * with the flag true, the long constructor adopts a pointer with the flag false, and the other
 * constructors fill a new vector through add.
 */
package ui.data.rtl;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class NameValueVector extends OwnedNativeObject {

	public NameValueVector(long cPtr) {
		super(cPtr,false);
	}
	public NameValueVector()
	{
		super(rtlini.new_NameValueVector(),true);
	}
	public NameValueVector(NameValue nameValue)
	{
		this();
		add(nameValue);
	}
	/**
	 * Each element is cast to NameValue, so a foreign element throws ClassCastException after the
	 * earlier ones were already pushed; an empty collection leaves the vector empty.
	 */
	public NameValueVector(Collection nameValues)
	{
		this();
		Iterator iter = nameValues.iterator();
		while (iter.hasNext())
		{
			this.add((NameValue) iter.next());
		}
	}
	
	@Override
	public void deleteCObject()
	{
		rtlini.delete_NameValueVector(m_cPtr);
	}
	public int size(){
		return rtlini.NameValueVector_size(m_cPtr);
	}
	/**
	 * A native result of 0 comes back as null, so callers must check before iterating.
	 */
	public NameValueIter createIter(){
		long iterCPtr = rtlini.NameValueVector_createIter(m_cPtr);
		if(iterCPtr == 0 ) return null;
		return new NameValueIter(iterCPtr,this);
	}
	public void add(NameValue nv)
	{
		long nvCPtr = nv.getCPtr();
		rtlini.NameValueVector_push_back(m_cPtr,nvCPtr);
	}
}
