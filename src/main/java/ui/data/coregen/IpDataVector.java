package ui.data.coregen;

import java.util.Iterator;

/**
 * Wraps a native list of IpData pointers: addIp appends an element's pointer, and iteration goes
 * through createIterator, whose non-owning iterator holds a reference back to this vector.
 */
public class IpDataVector implements Iterable<IpData>
{
	public IpDataVector(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(IpDataVector obj)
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
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_IPDataVector(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public IpDataVector()
	{
		this(packagerEngine.new_IPDataVector(), true);
	}

	public void addIp(IpData ip)
	{
		// A null ip is appended as pointer 0.
		packagerEngine.IPDataVector_push_back(swigCPtr, IpData.getCPtr(ip));
	}

	public int size()
	{
		return packagerEngine.IPDataVector_size(swigCPtr);
	}

	public void clear()
	{
		packagerEngine.IPDataVector_clear(swigCPtr);
	}

	public IpDataIterator createIterator()
	{
		long cPtr = packagerEngine.IPDataVector_createIter(swigCPtr);
		IpDataIterator it = null;
		// If no native iterator is returned, the result is null, and iterator() passes that null
		// on.
		if (cPtr != 0)
		{
			it = new IpDataIterator(cPtr, false);
			// Without this reference the vector could be finalized and its native storage freed
			// while the iterator still walks it.
			it.addReference(this);
		}
		return it;
	}

	@Override
	public Iterator<IpData> iterator()
	{
		return createIterator();
	}

	

}
