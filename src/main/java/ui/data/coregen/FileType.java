package ui.data.coregen;

import ui.data.common.collections.StringVector;

/**
 * Native string-enum entry for a file type; not destructible from Java.
 */
public class FileType extends StringEnum
{
	private transient long swigCPtr;

	public FileType(long cPtr, boolean cMemoryOwn)
	{
		super(coregenCommon.FileType_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(FileType obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				// Throws for owning instances since the native destructor is not public.
				throw new UnsupportedOperationException("C++ destructor does not have public access"); 
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public String getPrimaryType()
	{
		return coregenCommon.FileType_getPrimaryType(swigCPtr);
	}

	public String getDisplayName()
	{
		return coregenCommon.FileType_getDisplayName(swigCPtr);
	}

	public StringVector getFileExts()
	{
		// Non-owning vector; keep this FileType alive while reading it.
		return new StringVector(coregenCommon.FileType_getFileExts(swigCPtr), false);
	}

	public boolean hasFileExt(String fileExt)
	{
		return coregenCommon.FileType_hasFileExt(swigCPtr, fileExt);
	}

	public OutputLanguage getOutputLanguage()
	{
		return new OutputLanguage(coregenCommon.FileType_getOutputLanguage(swigCPtr), false);
	}

	/**
	 * Whether this file type is the given type or one of its kinds (a VHDL variant is a kind of
	 * VHDL); the engine holds the type hierarchy.
	 */
	public boolean isKindOf(FileType kind)
	{
		return coregenCommon.FileType_isKindOf(swigCPtr, FileType.getCPtr(kind));
	}

}
