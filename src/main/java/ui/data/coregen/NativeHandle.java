package ui.data.coregen;

/**
 * Holds an opaque native pointer and an ownership flag; there is no finalize, and delete on an
 * owning handle clears the flag and throws, leaving the pointer set.
 */
public class NativeHandle
{
	public NativeHandle(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(NativeHandle obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}

			swigCPtr = 0;
		}
	}

}
