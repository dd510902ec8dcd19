/*
 * Wraps an engine repository item by handle and is the base of the file and definition wrappers.
 * Subclasses pass it an upcast handle and call its delete last. Getters return the VLNV parts,
 * description and file type straight from the engine. Equality is decided by the engine, not by
 * equals.
 */
package ui.data.coregen;

/**
 * Base class of the items stored in the repository.
 */
public class RepoItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RepoItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used by subclasses and callers to pass handles to the engine; null gives 0.
   */
  public static long getCPtr(RepoItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the engine item only when owned. Clearing the flag and handle first makes repeat calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RepoItem(final int file_type) {
    this(packagerEngine.new_RepoItem__SWIG_0(file_type), true);
  }

  /**
   * Copies through the engine from the other item's handle; the new item is owned.
   */
  public RepoItem(RepoItem repo_item)
  {
    this(packagerEngine.new_RepoItem__SWIG_1(RepoItem.getCPtr(repo_item)), true);
  }

  public boolean isEqual(RepoItem item)
  {
    return packagerEngine.RepoItem_equal(swigCPtr, RepoItem.getCPtr(item));
  }

  public boolean isNotEqual(RepoItem item)
  {
    return packagerEngine.RepoItem_notEqual(swigCPtr, RepoItem.getCPtr(item));
  }

  /**
   * Passes false as the ownership flag, unlike the VLNV getters of IPSummaryInst.
   */
  public VersionedIdentifier getVlnv()
  {
    return new VersionedIdentifier(packagerEngine.RepoItem_getVLNV(swigCPtr), false);
  }

  public String getXmlDirPath()
  {
    return packagerEngine.RepoItem_getXmlDirPath(swigCPtr);
  }

  public String getName()
  {
    return packagerEngine.RepoItem_getName(swigCPtr);
  }

  public String getVendor()
  {
    return packagerEngine.RepoItem_getVendor(swigCPtr);
  }

  public String getLibrary()
  {
    return packagerEngine.RepoItem_getLibrary(swigCPtr);
  }

  public String getVersion()
  {
    return packagerEngine.RepoItem_getVersion(swigCPtr);
  }

  public String getDescription()
  {
    return packagerEngine.RepoItem_getDescription(swigCPtr);
  }

  public int getFileType()
  {
    return packagerEngine.RepoItem_getFileType(swigCPtr);
  }

  public void setVlnv(VersionedIdentifier vlnv)
  {
    packagerEngine.RepoItem_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(vlnv));
  }

  public void setDescription(final String description)
  {
    packagerEngine.RepoItem_setDescription(swigCPtr, description);
  }

}
