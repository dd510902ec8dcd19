/*
 * Steps through a native list of clock network loads and wraps each element as a ClockNetworkLoad;
 * next returns null when the native step gives a zero pointer.
 */
package ui.data.timing;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class ClockNetworkLoadIterator extends ListBackedIter
{
	public ClockNetworkLoadIterator(long cptr, OwnedNativeObject owner)
	{		
		super(cptr, owner, false);
	}
	
	public void deleteCObject()
	{
		timingi.delete_ClockNWLoadObjItr(m_cPtr);
	}
	
	public boolean hasNext()
	{
		return timingi.ClockNWLoadObjItr_hasNext(m_cPtr);
	}
	
	public ClockNetworkLoad nextLoad()
	{
		long cptr = timingi.ClockNWLoadObjItr_next(m_cPtr);
		
		if (cptr != 0)
		{
			return new ClockNetworkLoad(cptr);
		}
		
		return null;
	}
	
	public Object next()
	{
		return nextLoad();
	}
}
