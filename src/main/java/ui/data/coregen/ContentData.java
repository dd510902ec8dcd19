/*
 * Wraps a native record of per-type content flags, set and read through an integer content type;
 * only wrappers built with the no-argument constructor own and free their native object.
 */
package ui.data.coregen;

public class ContentData
{
	public ContentData(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ContentData obj)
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
				// Cleared first so a repeated delete cannot free twice.
				swigCMemOwn = false;
				packagerEngine.delete_ContentData(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public ContentData()
	{
		this(packagerEngine.new_ContentData(), true);
	}

	public void setHasContent(int contentType, boolean val)
	{
		packagerEngine.ContentData_setHasContent(swigCPtr, contentType, val);
	}

	public boolean getHasContent(int contentType)
	{
		return packagerEngine.ContentData_getHasContent(swigCPtr, contentType);
	}

}
