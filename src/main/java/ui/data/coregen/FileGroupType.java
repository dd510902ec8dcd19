/*
 * Wraps one native file group type value, a string enum, and answers questions about it through
 * coregenCommon calls: names, category, language, view, the file types it allows, environment ids,
 * GUI visibility flags and default subcore reference mode. Objects it returns are non-owning
 * wrappers over native data. An owning wrapper cannot be deleted: delete clears the flag and
 * throws.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

public class FileGroupType extends StringEnum
{
	private transient long swigCPtr;

	public FileGroupType(long cPtr, boolean cMemoryOwn)
	{
		// StringEnum receives the upcast handle, so inherited enum behaviour uses the base part of
		// the same native value.
		super(coregenCommon.FileGroupType_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(FileGroupType obj)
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
				// The flag is cleared before the throw, so a second delete clears the handle and
				// reaches StringEnum.delete.
				throw new UnsupportedOperationException("C++ destructor does not have public access"); 
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public String getTypeName()
	{
		return coregenCommon.FileGroupType_getTypeName(swigCPtr);
	}

	public OutputCategory getCategory()
	{
		// Wrapped without a zero test and with ownership false, so a wrapper is always returned
		// and never frees the category.
		return new OutputCategory(coregenCommon.FileGroupType_getCategory(swigCPtr), false);
	}

	public OutputLanguage getLanguage()
	{
		return new OutputLanguage(coregenCommon.FileGroupType_getLanguage(swigCPtr), false);
	}

	public String getViewName()
	{
		return coregenCommon.FileGroupType_getViewName(swigCPtr);
	}

	public String getDisplayName()
	{
		return coregenCommon.FileGroupType_getDisplayName(swigCPtr);
	}

	public String getDefaultViewLanguage()
	{
		return coregenCommon.FileGroupType_getDefaultViewLanguage(swigCPtr);
	}

	public boolean isKnown()
	{
		return coregenCommon.FileGroupType_isKnown(swigCPtr);
	}

	public FileTypeVector getFileTypes()
	{
		long cPtr = coregenCommon.FileGroupType_getFileTypes(swigCPtr);
		// Unlike getCategory and getLanguage, this returns null when the native side has no file
		// type vector.
		return (cPtr == 0) ? null : new FileTypeVector(cPtr, false);
	}

	public boolean isEqualTo(FileGroupType rhs)
	{
	    // Equality is decided by the native comparison, not by Java equals or identity; a null rhs
	    // passes handle 0.
	    return coregenCommon.FileGroupType_equal(swigCPtr, FileGroupType.getCPtr(rhs));
	}
	
	public boolean isNotEqualTo(FileGroupType rhs)
	{
	    return coregenCommon.FileGroupType_notEqual(swigCPtr, FileGroupType.getCPtr(rhs));
	}
	
	public boolean isCoreGenOnly()
	{
		return coregenCommon.FileGroupType_isCoreGenOnly(swigCPtr);
	}
	
	public boolean isNativeOnly()
	{
		return coregenCommon.FileGroupType_isNativeOnly(swigCPtr);
	}
	
	public void fillEnvIds(StringVector allEnvIds)
	{
		// Fills the caller's vector with this type's environment ids instead of returning a new
		// one, so the caller creates and owns allEnvIds.
		coregenCommon.FileGroupType_getFileGroupTypeEnvIds(swigCPtr, StringVector.getCPtr(allEnvIds));
	}
	
	public boolean isDeprecated()
	{
		return coregenCommon.FileGroupType_isDeprecated(swigCPtr);
	}

	public boolean isGuiBasic()
	{
		return coregenCommon.FileGroupType_isGuiBasic(swigCPtr);
	}

	public boolean isGuiRecommended()
	{
		return coregenCommon.FileGroupType_isGuiRecommended(swigCPtr);
	}

	public boolean isGuiVisible()
	{
		return coregenCommon.FileGroupType_isGuiVisible(swigCPtr);
	}

	public boolean isLanguageHdl()
	{
		return coregenCommon.FileGroupType_isLanguageHdl(swigCPtr);
	}

	public String getDescription()
	{
		return coregenCommon.FileGroupType_getDescription(swigCPtr);
	}

	/**
	 * Read, copy and create modes are three separate native queries, so a caller testing the mode
	 * asks each in turn.
	 */
	public boolean isDefaultSubcoreRefModeRead()
	{
		return coregenCommon.FileGroupType_isDefaultSubcoreRefModeRead(swigCPtr);
	}

	public boolean isDefaultSubcoreRefModeCopy()
	{
		return coregenCommon.FileGroupType_isDefaultSubcoreRefModeCopy(swigCPtr);
	}

	public boolean isDefaultSubcoreRefModeCreate()
	{
		return coregenCommon.FileGroupType_isDefaultSubcoreRefModeCreate(swigCPtr);
	}

}
