package ui.data.coregen;

/**
 * Represents an IPDEF file in the IP catalog repository.
 */
public class RepoComponentFile extends RepoItem {
  private transient long swigCPtr;

  /**
   * Stores the derived pointer and hands the upcast one to RepoItem.
   */
  public RepoComponentFile(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoComponentFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoComponentFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Owned files are freed here once; base deletes then only clear their pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoComponentFile(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RepoComponentFile(RepoItem repo_item) {
    this(packagerEngine.new_RepoComponentFile(RepoItem.getCPtr(repo_item)), true);
  }

  /*
   * Returns if this RepoComponentFile has loaded its xml file into memory
   */
  public boolean isXmlLoaded() {
    return packagerEngine.RepoComponentFile_isXmlLoaded(swigCPtr);
  }

  /*
   * Initializes the file object from the xml file at the given path
   */
  public IPComponentDefinition initNewFileByPath(String xml_file_path) {
    // The returned definition is not owned by Java and is null when the native call yields no
    // object.
    long cPtr = packagerEngine.RepoComponentFile_initNewFile__SWIG_0(swigCPtr, xml_file_path);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /*
   * Initializes the file object from the given IPComponentDefinition
   */
  public IPComponentDefinition initNewFileByObj(IPComponentDefinition ipdef) {
    // A null definition is passed as pointer 0.
    long cPtr = packagerEngine.RepoComponentFile_initNewFile__SWIG_1(swigCPtr, IPComponentDefinition.getCPtr(ipdef));
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /*
   * Returns the IPCompDef object of this file
   */
  public IPComponentDefinition getFileObj() {
    // Null when no file object exists; the result belongs to the native file.
    long cPtr = packagerEngine.RepoComponentFile_getFileObj(swigCPtr);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  public void setXmlFilePath(String ipxact_file) {
    packagerEngine.RepoComponentFile_setXmlFilePath(swigCPtr, ipxact_file);
  }

  /**
   * Overrides the base setter so the derived native setter is called.
   */
  @Override
  public void setVlnv(VersionedIdentifier vlnv) {
    packagerEngine.RepoComponentFile_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(vlnv));
  }

  /*
   * Loads this xml file from its path.
   */
  public boolean loadFromXml(boolean catch_errors, boolean keep_padre_error, boolean use_get_refs) {
    // Flags are passed unchanged to native loading; the result reports success.
    return packagerEngine.RepoComponentFile_loadFromXml(swigCPtr, catch_errors, keep_padre_error, use_get_refs);
  }

}
