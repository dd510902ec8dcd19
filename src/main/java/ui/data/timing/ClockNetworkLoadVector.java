/*
 * Presents a native vector of clock network loads as a raw Iterable with a size and an array copy.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class ClockNetworkLoadVector extends OwnedNativeObject implements Iterable
{
	
	public ClockNetworkLoadVector()
	{
		this(timingi.new_ClockNetworkVector());
	}
		
	public ClockNetworkLoadVector(long cptr)
	{		
		super(cptr, false, false);
	}
	
	public Iterator iterator()
	{
		return createIterator();
	}
	
	public ClockNetworkLoadIterator createIterator()
	{
		long cptr = timingi.ClockNWLoadObjVector_createIter(m_cPtr);
		
		// A zero pointer yields null, and iterator() passes that null on unchanged.
		if (cptr == 0) { return null; }
		
		return new ClockNetworkLoadIterator(cptr, this);
	}
	
	public int size(){ return timingi.ClockNWLoadObjVector_size(m_cPtr); }
		
	public void deleteCObject()
	{
		timingi.delete_ClockNWLoadObjVector(m_cPtr);
	}

	/**
	 * Calls size() once and then next() that many times, so the iterator must yield at least
	 * size() elements; for size 3, three next calls fill slots 0 to 2.
	 */
	public ClockNetworkLoad[] toArray()
	{
		ClockNetworkLoad[] rv = new ClockNetworkLoad[size()];
		Iterator it = iterator();
		
		for (int i = 0; i < rv.length; i++) rv[i] = (ClockNetworkLoad) it.next();
		
		return rv;
	}
}
