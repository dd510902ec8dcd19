/*
 * Wraps a parameter definition file item. It can be initialized from an XML path or from an
 * existing AbstractionParameterOwner, loaded from XML, and queried for its file object. Each
 * returned AbstractionParameterOwner is a non-owning wrapper, or null when the engine returns a
 * zero handle.
 */
package ui.data.coregen;

/**
 * Represents a parameter definition file in the repository.
 */
public class RepoParamDefFile extends RepoItem {
  /**
   * Original handle; the base class holds the upcast one.
   */
  private transient long swigCPtr;

  public RepoParamDefFile(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoParamDefFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoParamDefFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees this level when owned, then lets RepoItem.delete handle the base handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoParamDefFile(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RepoParamDefFile(RepoItem repo_item) {
    this(packagerEngine.new_RepoParamDefFile(RepoItem.getCPtr(repo_item)), true);
  }

  /*
   * Returns if this RepoParamDefFile has loaded its xml file into memory
   */
  public boolean isXmlLoaded() {
    return packagerEngine.RepoParamDefFile_isXmlLoaded(swigCPtr);
  }

  public AbstractionParameterOwner initNewFileByPath(String xml_file_path) {
    long cPtr = packagerEngine.RepoParamDefFile_initNewFile__SWIG_0(swigCPtr, xml_file_path);
    return (cPtr == 0) ? null : new AbstractionParameterOwner(cPtr, false);
  }

  public AbstractionParameterOwner initNewFileByObj(AbstractionParameterOwner abdef) {
    long cPtr = packagerEngine.RepoParamDefFile_initNewFile__SWIG_1(swigCPtr, AbstractionParameterOwner.getCPtr(abdef));
    return (cPtr == 0) ? null : new AbstractionParameterOwner(cPtr, false);
  }

  /*
   * Returns the file object of this parameter definition
   */
  public AbstractionParameterOwner getFileObj() {
    long cPtr = packagerEngine.RepoParamDefFile_getFileObj(swigCPtr);
    return (cPtr == 0) ? null : new AbstractionParameterOwner(cPtr, false);
  }

  /**
   * Forwards the path with this file's handle.
   */
  public void setXmlFilePath(String ipxact_file) {
    packagerEngine.RepoParamDefFile_setXmlFilePath(swigCPtr, ipxact_file);
  }

  /**
   * Overrides RepoItem.setVlnv, so calls made through a RepoItem reference still reach the
   * file-level engine call.
   */
  @Override
  public void setVlnv(VersionedIdentifier vlnv) {
    packagerEngine.RepoParamDefFile_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(vlnv));
  }

  /**
   * Sends the three flags to the engine unchanged and returns its boolean.
   */
  public boolean loadFromXml(boolean catch_padre_error, boolean keep_padre_error, boolean use_get_refs) {
    return packagerEngine.RepoParamDefFile_loadFromXml(swigCPtr, catch_padre_error, keep_padre_error, use_get_refs);
  }

}
