/*
 * Wraps an engine file-backed repository item whose content is a BusDefinition, between RepoItem
 * and RepoBusDef. Load, path and identifier calls forward this level's handle to the engine.
 * initNewFile, initNewFileFromObject and getFileObject hand back the file's BusDefinition as a
 * borrowed wrapper, or null on 0. Each level stores its own handle next to the superclass's upcast
 * one, and delete() runs from here up to RepoItem.
 */
package ui.data.coregen;

public class RepoBusDefFile extends RepoItem {
  /**
   * Handle typed for this level; the superclass is given the upcast form.
   */
  private transient long swigCPtr;

  public RepoBusDefFile(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoBusDefFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusDefFile repobusdeffile) {
    return repobusdeffile == null ? 0L : repobusdeffile.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      // The flag is inherited, so when RepoBusDef's delete() already released the object, this
      // level only clears its handle.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusDefFile(swigCPtr);
      }
      swigCPtr = 0L;
    }
    super.delete();
  }

  public RepoBusDefFile(RepoItem repoitem) {
    this(packagerEngine.new_RepoBusDefFile(RepoItem.getCPtr(repoitem)), true);
  }

  public boolean isXmlLoaded() {
    return packagerEngine.RepoBusDefFile_isXmlLoaded(swigCPtr);
  }

  public BusDefinition initNewFile(String s) {
    long cPtr = packagerEngine.RepoBusDefFile_initNewFile__SWIG_0(swigCPtr, s);
    // The definition is borrowed from the file object, which keeps ownership; 0 gives null.
    return cPtr != 0L ? new BusDefinition(cPtr, false) : null;
  }

  public BusDefinition initNewFileFromObject(BusDefinition busdefinition) {
    // Passes the given definition's handle in and wraps the result without ownership.
    long cPtr = packagerEngine.RepoBusDefFile_initNewFile__SWIG_1(swigCPtr, BusDefinition.getCPtr(busdefinition));
    return cPtr != 0L ? new BusDefinition(cPtr, false) : null;
  }

  public BusDefinition getFileObject() {
    long cPtr = packagerEngine.RepoBusDefFile_getFileObj(swigCPtr);
    return cPtr != 0L ? new BusDefinition(cPtr, false) : null;
  }

  public void setXmlFilePath(String s) {
    packagerEngine.RepoBusDefFile_setXmlFilePath(swigCPtr, s);
  }

  @Override
  public void setVlnv(VersionedIdentifier versionedidentifier) {
    // Overrides RepoItem's setter so that the call reaches the engine with this level's handle.
    packagerEngine.RepoBusDefFile_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(versionedidentifier));
  }

  public boolean loadFromXml(boolean flag, boolean flag1, boolean flag2) {
    // The three flags go to the engine unchanged; the result is the engine's answer.
    return packagerEngine.RepoBusDefFile_loadFromXml(swigCPtr, flag, flag1, flag2);
  }
}
