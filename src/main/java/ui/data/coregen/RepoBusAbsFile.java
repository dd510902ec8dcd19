/*
 * Wraps an engine file-backed repository item whose content is an AbstractionDefinition, sitting
 * between RepoItem and RepoBusAbs. Path, identifier and load operations go straight to the engine
 * using this level's handle. The initNewFile variants and getFileObject return the file's content
 * as a borrowed AbstractionDefinition, or null when the engine returns 0. As in its subclass, it
 * keeps its own handle next to the superclass's upcast one and releases from the most derived
 * level down.
 */
package ui.data.coregen;

public class RepoBusAbsFile extends RepoItem {
  /**
   * Handle typed for this level; RepoItem receives the upcast form of it.
   */
  private transient long swigCPtr;

  public RepoBusAbsFile(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoBusAbsFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusAbsFile repobusabsfile) {
    return repobusabsfile == null ? 0L : repobusabsfile.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      // When a subclass's delete() ran first, it has already cleared the shared flag, so this
      // level only zeroes its handle.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusAbsFile(swigCPtr);
      }
      swigCPtr = 0L;
    }
    super.delete();
  }

  public RepoBusAbsFile(RepoItem repoitem) {
    this(packagerEngine.new_RepoBusAbsFile(RepoItem.getCPtr(repoitem)), true);
  }

  public boolean isXmlLoaded() {
    return packagerEngine.RepoBusAbsFile_isXmlLoaded(swigCPtr);
  }

  public AbstractionDefinition initNewFile(String s) {
    // The returned definition is borrowed, so the file object keeps ownership of it.
    long cPtr = packagerEngine.RepoBusAbsFile_initNewFile__SWIG_0(swigCPtr, s);
    return cPtr != 0L ? new AbstractionDefinition(cPtr, false) : null;
  }

  public AbstractionDefinition initNewFileFromObject(AbstractionDefinition abstractiondefinition) {
    // Passes the given definition's handle; the result is again a borrowed wrapper, or null when
    // the engine returns 0.
    long cPtr = packagerEngine.RepoBusAbsFile_initNewFile__SWIG_1(swigCPtr, AbstractionDefinition.getCPtr(abstractiondefinition));
    return cPtr != 0L ? new AbstractionDefinition(cPtr, false) : null;
  }

  public AbstractionDefinition getFileObject() {
    long cPtr = packagerEngine.RepoBusAbsFile_getFileObj(swigCPtr);
    return cPtr != 0L ? new AbstractionDefinition(cPtr, false) : null;
  }

  public void setXmlFilePath(String s) {
    packagerEngine.RepoBusAbsFile_setXmlFilePath(swigCPtr, s);
  }

  @Override
  public void setVlnv(VersionedIdentifier versionedidentifier) {
    // Overrides RepoItem's setter so that the engine call uses this level's handle.
    packagerEngine.RepoBusAbsFile_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(versionedidentifier));
  }

  public boolean loadFromXml(boolean flag, boolean flag1, boolean flag2) {
    // The three flags are passed to the engine unchanged, and the engine decides what they mean.
    return packagerEngine.RepoBusAbsFile_loadFromXml(swigCPtr, flag, flag1, flag2);
  }
}
