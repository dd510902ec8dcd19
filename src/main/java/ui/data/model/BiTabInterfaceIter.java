/*
 * Native-backed iterator over a BiTabInterfaceVector, made by that vector's createIter with the
 * vector passed as owner.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsb.rsbenginei;

public class BiTabInterfaceIter extends ListBackedIter 
{
	public BiTabInterfaceIter(long cPtr, OwnedNativeObject owner) 
	{
		super(cPtr, owner);
	}

	@Override
	public void deleteCObject() 
	{
		rsbenginei.delete_RSBBITabInterfaceAttrIter(m_cPtr);
	}	

	@Override
	public boolean hasNext() 
	{
		return rsbenginei.RSBBITabInterfaceAttrIter_hasNext(m_cPtr);
	}

	/**
	 * Does nothing, so entries cannot be removed through this iterator.
	 */
	@Override
	public void remove() 
	{
	}

	@Override
	public Object next() 
	{
		return nextAttr();
	}

	/**
	 * Each call advances the native iterator and wraps the returned handle in a new attribute
	 * object.
	 */
	public BiTabInterfaceAttr nextAttr() 
	{
		long cPtr = rsbenginei.RSBBITabInterfaceAttrIter_next(m_cPtr);
		return new BiTabInterfaceAttr(cPtr);
	}
}
