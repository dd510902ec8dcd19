/*
 * Gives static access to the native registry of FileGroupType values, by index or by name, with a
 * count from size(). Each result is a non-owning FileGroupType, or null for a zero handle. An
 * instance made by the no-argument constructor owns its native object, but delete cannot free it
 * and throws instead.
 */
package ui.data.coregen;

public class FileGroupTypeContainer
{
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public FileGroupTypeContainer(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FileGroupTypeContainer obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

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

	public FileGroupTypeContainer()
	{
		this(coregenCommon.new_FileGroupTypeStringEnumContainer(), true);
	}

	public static FileGroupType getAt(long i)
	{
		// The native lookup decides how the index maps to a value; a zero result gives null.
		long cPtr = coregenCommon.FileGroupTypeStringEnumContainer_get(i);
		return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
	}

	public static FileGroupType find(String name, boolean throwExc)
	{
		// throwExc is passed to the native lookup and decides how an unknown name is handled
		// there; a zero result gives null here.
		long cPtr = coregenCommon.FileGroupTypeStringEnumContainer_find(name, throwExc);
		return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
	}

	public static long size()
	{
		return coregenCommon.FileGroupTypeStringEnumContainer_size();
	}

}
