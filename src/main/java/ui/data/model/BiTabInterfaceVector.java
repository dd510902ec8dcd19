/*
 * Java side of a native vector of interface attributes. Adding, counting, clearing and iterating
 * all go through the engine.
 */
package ui.data.model;

import ui.data.common.collections.IterableBase;
import ui.data.rsb.rsbenginei;

public class BiTabInterfaceVector extends IterableBase 
{
	public BiTabInterfaceVector(long cPtr, boolean memOwn) 
	{
		super(cPtr, memOwn);
	}

	/**
	 * Creates an empty native vector and marks it as owned by this object.
	 */
	public BiTabInterfaceVector() 
	{
		this(rsbenginei.new_RSBBITabInterfaceAttrVector(), true);
	}

	@Override
	public void deleteCObject() 
	{
		rsbenginei.delete_RSBBITabInterfaceAttrVector(m_cPtr);
	}	

	/**
	 * Stores the attribute's native handle in the vector, not the Java wrapper itself.
	 */
	public void pushBack(BiTabInterfaceAttr value) 
	{
		rsbenginei.RSBBITabInterfaceAttrVector_push_back(m_cPtr, BiTabInterfaceAttr.getCPtr(value));
	}

	@Override
	public ui.data.common.NativeIterator createIterator() 
	{
		return createIter();
	}

	/**
	 * Returns null when the engine gives a zero iterator handle. Otherwise the iterator gets this
	 * vector as its owner.
	 */
	public BiTabInterfaceIter createIter() 
	{
		long cPtr = rsbenginei.RSBBITabInterfaceAttrVector_createIter(m_cPtr);
		if (cPtr == 0) return null;
		return new BiTabInterfaceIter(cPtr, this);
	}

	public int size() 
	{
		return rsbenginei.RSBBITabInterfaceAttrVector_size(m_cPtr);
	}

	public void clear() 
	{
		rsbenginei.RSBBITabInterfaceAttrVector_clear(m_cPtr);
	}	
}
