/*
 * Wraps a native file group, a named set of files with a type, language, display name, cell name
 * and subcores, and shows it in the UI as a Selectable item of kind IP_FILE_GROUP. Each accessor
 * forwards the handle to a packagerEngine call. Related objects such as the parent, files, group
 * type and file collection come back as non-owning wrappers, and most of them are null when the
 * native side returns a zero handle. The public constructors create native objects and own them;
 * delete frees an owned object, clears the handle, then chains to BaseObject.delete.
 */
package ui.data.coregen;

import ui.data.Selectable;
import ui.data.common.collections.StringVector;

public class FileGroup extends BaseObject implements Selectable
{
  /**
   * Handle of the derived native file group; it is 0 after delete, and every native call in this
   * class passes it.
   */
  private transient long swigCPtr;

  public FileGroup(long cPtr, boolean cMemoryOwn)
  {
    // BaseObject receives the upcast handle, so inherited behaviour works on the base part of the
    // same native object.
    super(packagerEngine.FileGroup_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileGroup obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    // Lets garbage collection free an owned native group; because of the cleared handle, this does
    // nothing if delete already ran.
    delete();
  }

  @Override
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      // The flag is dropped before the native delete, so a later delete or finalize skips the free
      // and only clears the handle.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_FileGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  @Override
  public String formatName(Object obj)
  {
	// The argument is ignored; the label is always the native group name.
	return getName();
  }

  @Override
  public ui.data.ResourceItem getKind() {
	  return ui.data.ObjectType.IP_FILE_GROUP;
  }
  
  @Override
  public String getTypeName() {
	  // Taken from getKind, so every file group returns the name of IP_FILE_GROUP here, not the
	  // value of getType.
	  return getKind().getName();
  }
  
  @Override
  public String getDescription2(boolean showCompInfo) {
	  // showCompInfo is ignored, so this gives the same text as getName.
	  return getName();
  }
  
  public FileGroup() {
	  this(packagerEngine.new_FileGroup__SWIG_0(), true);
  }
  
  public FileGroup(String name) {
	  this(packagerEngine.new_FileGroup__SWIG_1(name), true);
  }
  
  public FileGroup(FileGroup rhs) {
	  // Copy constructor: the native side copies rhs into a new object that this wrapper owns; a
	  // null rhs passes handle 0.
	  this(packagerEngine.new_FileGroup__SWIG_2(FileGroup.getCPtr(rhs)), true);
  }
  
  public FileGroup assign(FileGroup rhs) {
	  // The result wraps the handle returned by the native assign with ownership false, so it is a
	  // new Java object that does not free anything; it is not this.
	  return new FileGroup(packagerEngine.FileGroup_assign(swigCPtr, FileGroup.getCPtr(rhs)), false);
  }
  
  @Override
  public int getPackagerObjectType() {
	  return packagerEngine.FileGroup_getPackagerObjectType(swigCPtr);
  }
  
  public IPComponent getParent() {
	  long cPtr = packagerEngine.FileGroup_getParentObj(swigCPtr);
      // The parent component comes back non-owning, so dropping it leaves the native parent in
      // place.
      return (cPtr == 0) ? null : new IPComponent(cPtr, false);
  }
  
  /**
   * The component definition the file group belongs to, or null when the native side has none.
   */
  public IPComponentDefinition getComponentDefinition() {
	  long cPtr = packagerEngine.FileGroup_getComponentDefinition(swigCPtr);
      return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }
  
  @Override
  public String getName() {
	  return packagerEngine.FileGroup_getName(swigCPtr);
  }
  
  public void setName(String name) {
	  packagerEngine.FileGroup_setName(swigCPtr, name);
  }
  
  public FileGroupType getFileGroupType() {
	  // Wrapped without a zero test, so a wrapper is always returned.
	  return new FileGroupType(packagerEngine.FileGroup_getFileGroupType(swigCPtr), false);
  }
  
  public void setFileGroupType(FileGroupType fileGroupType) {
	  packagerEngine.FileGroup_setFileGroupType(swigCPtr, FileGroupType.getCPtr(fileGroupType));
  }
  
  public String getType() {
	  return packagerEngine.FileGroup_getType(swigCPtr);
  }
  
  public void setType(String type) {
	  packagerEngine.FileGroup_setType(swigCPtr, type);
  }
  
  @Override
  public String getDisplayName() {
	  return packagerEngine.FileGroup_getDisplayName(swigCPtr);
  }
  
  public void setDisplayName(String displayName) {
	  packagerEngine.FileGroup_setDisplayName(swigCPtr, displayName);
  }
  
  public String getDescription() {
	  return packagerEngine.FileGroup_getDescription(swigCPtr);
  }
  
  public void setDescription(String description) {
	  packagerEngine.FileGroup_setDescription(swigCPtr, description);
  }
  
  public String getLanguage() {
	  return packagerEngine.FileGroup_getLanguage(swigCPtr);
  }
  
  public void setLanguage(String language) {
	  packagerEngine.FileGroup_setLanguage(swigCPtr, language);
  }
  
  public String getModelName() {
	  return packagerEngine.FileGroup_getModelName(swigCPtr);
  }
  
  /**
   * includeLibraryPrefix is passed to the native call, which decides whether the library prefix is
   * part of the returned name.
   */
  public String getCellName(boolean includeLibraryPrefix) {
	  return packagerEngine.FileGroup_getCellName(swigCPtr, includeLibraryPrefix);
  }
  
  public void setCellName(String cellName) {
	  packagerEngine.FileGroup_setCellName(swigCPtr, cellName);
  }
  
  public boolean getParameterValue(String name, String value) {
	  return packagerEngine.FileGroup_getParameterValue(swigCPtr, name, value);
  }
  
  public FileCollection getAllFiles() {
	  // The collection is non-owning and created without a zero test.
	  return new FileCollection(packagerEngine.FileGroup_getAllFile(swigCPtr), false);
  }
  
  public File2 getFile(String name) {
	  long cPtr = packagerEngine.FileGroup_getFile__SWIG_0(swigCPtr, name);
	  // Looks up a file by name and returns null when the native lookup yields no file.
	  return (cPtr == 0) ? null : new File2(cPtr, false);
  }
  
  public File2 getFirstFile() {
	  long cPtr = packagerEngine.FileGroup_getFirstFile__SWIG_0(swigCPtr);
	  return (cPtr == 0) ? null : new File2(cPtr, false);
  }
  
  public File2 getLastFile() {
	  long cPtr = packagerEngine.FileGroup_getLastFile__SWIG_0(swigCPtr);
	  return (cPtr == 0) ? null : new File2(cPtr, false);
  }
  
  /**
   * skipExisting is passed through to the native add; the result is null when the native call
   * returns no file.
   */
  public File2 addFile(String fileName, boolean skipExisting) {
	  long cPtr = packagerEngine.FileGroup_addFile__SWIG_0(swigCPtr, fileName, skipExisting);
	  return (cPtr == 0) ? null : new File2(cPtr, false);
  }
  
  /**
   * Same as the name-only overload, with a versioned identifier handle added; a null vid passes 0.
   */
  public File2 addFile(VersionedIdentifier vid, String fileName, boolean skipExisting) {
	  long cPtr = packagerEngine.FileGroup_addFile__SWIG_1(swigCPtr, VersionedIdentifier.getCPtr(vid), fileName, skipExisting);
	  return (cPtr == 0) ? null : new File2(cPtr, false);
  }
  
  public Subcore getSubcore(String groupHandle) {
	  long cPtr = packagerEngine.FileGroup_getSubcore__SWIG_0(swigCPtr, groupHandle);
	  return (cPtr == 0) ? null : new Subcore(cPtr, false);
  }
  
  /**
   * Writes results into the vector the caller supplies, so the caller must create it first and
   * keeps ownership of it.
   */
  public void getComponentSubcores(VersionedIdentifierVector subcores) {
	  packagerEngine.FileGroup_getComponentSubcores__SWIG_0(swigCPtr, VersionedIdentifierVector.getCPtr(subcores));
  }
  
  /**
   * String form of the call above; it also fills the caller's vector instead of returning one.
   */
  public void getComponentSubcores(StringVector subcores) {
	  packagerEngine.FileGroup_getComponentSubcores__SWIG_1(swigCPtr, StringVector.getCPtr(subcores));
  }

}
