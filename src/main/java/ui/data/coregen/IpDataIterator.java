package ui.data.coregen;

import java.util.Iterator;

/**
 * Adapts a native cursor over IpData elements to java.util.Iterator, wrapping each element as a
 * non-owning IpData.
 */
public class IpDataIterator implements Iterator
{
	public IpDataIterator(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(IpDataIterator obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				packagerEngine.delete_IPDataIter(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * Keeps the creating vector reachable while this iterator is in use.
	 */
	private Object owner;

	protected void addReference(Object owner)
	{
		this.owner = owner;
	}

	public IpData nextIp()
	{
		long cp = packagerEngine.IPDataIter_next(swigCPtr);
		// A 0 pointer becomes null instead of a wrapper.
		return cp == 0 ? null : new IpData(cp, false);
		
	}

	public boolean hasNext()
	{
		return packagerEngine.IPDataIter_hasNext(swigCPtr);
	}	
	
	@Override
  public Object next()
	{
	  return nextIp();		
  }

  @Override
  public void remove()
  {
    // Releases this iterator's native handle rather than removing an element; the pointer is 0
    // afterwards.
    delete();
  }
	
}
