/*
 * Wraps a native FileFacets object, which it reaches through a long handle, and gives static
 * access to a fixed set of file facet values stored by packagerEngine. The constructor hands the
 * upcast handle to FileFacetContainer and keeps the derived handle for its own native calls.
 * delete frees the native object only when this wrapper owns it, then clears the handle and chains
 * to the superclass; finalize calls delete when the object is collected. Each static getter wraps
 * the stored handle in a non-owning FileFacet, or returns null for a zero handle, and each setter
 * stores the given facet's handle.
 */
package ui.data.coregen;

public class FileFacets extends FileFacetContainer {
  /**
   * Handle of the derived native object, kept apart from the upcast handle held by the superclass;
   * it becomes 0 once delete has run.
   */
  private transient long swigCPtr;

  public FileFacets(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast handle, so inherited calls act on the base part while
    // this class uses cPtr for FileFacets calls.
    super(packagerEngine.FileFacets_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileFacets obj) {
    // A null wrapper maps to 0, the same value a deleted wrapper reports.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // delete has already cleared the handle after an explicit call, so running it again here does
    // no native work for this class.
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete, and the method is synchronized, so an
      // explicit delete followed by finalize cannot free the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_FileFacets(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when the handle is already 0, so the superclass always gets to release its own
    // part.
    super.delete();
  }

  public FileFacets() {
    // The native object is created here, and true makes this wrapper its owner, so delete or
    // finalize frees it.
    this(packagerEngine.new_FileFacets(), true);
  }

  public static void setExistence(FileFacet obj) {
    // Stores the handle of obj as the EXISTENCE facet; a null obj passes 0.
    packagerEngine.set_FileFacets_EXISTENCE(FileFacet.getCPtr(obj));
  }

  public static FileFacet getExistence() {
    long cPtr = packagerEngine.get_FileFacets_EXISTENCE();
    // Each call builds a fresh wrapper with ownership false, so deleting or collecting it never
    // frees the stored native value.
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static void setName(FileFacet obj) {
    packagerEngine.set_FileFacets_NAME(FileFacet.getCPtr(obj));
  }

  public static FileFacet getName() {
    long cPtr = packagerEngine.get_FileFacets_NAME();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static void setType(FileFacet obj) {
    packagerEngine.set_FileFacets_TYPE(FileFacet.getCPtr(obj));
  }

  public static FileFacet getType() {
    long cPtr = packagerEngine.get_FileFacets_TYPE();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static void setDescription(FileFacet obj) {
    packagerEngine.set_FileFacets_DESCRIPTION(FileFacet.getCPtr(obj));
  }

  public static FileFacet getDescription() {
    long cPtr = packagerEngine.get_FileFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static void setFileClass(FileFacet obj) {
    packagerEngine.set_FileFacets_CLASS(FileFacet.getCPtr(obj));
  }

  public static FileFacet getFileClass() {
    long cPtr = packagerEngine.get_FileFacets_CLASS();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  /**
   * From here on, facets have only getters, so Java code can read these values but cannot replace
   * them.
   */
  public static FileFacet getIsInclude() {
    long cPtr = packagerEngine.get_FileFacets_IS_INCLUDE();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getDependency() {
    long cPtr = packagerEngine.get_FileFacets_DEPENDENCY();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getExportedNames() {
    long cPtr = packagerEngine.get_FileFacets_EXPORTED_NAMES();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getProcessingOrder() {
    long cPtr = packagerEngine.get_FileFacets_PROCESSING_ORDER();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getUsedIn() {
    long cPtr = packagerEngine.get_FileFacets_USED_IN();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getScopedToRef() {
    long cPtr = packagerEngine.get_FileFacets_SCOPED_TO_REF();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getScopedToCells() {
    long cPtr = packagerEngine.get_FileFacets_SCOPED_TO_CELLS();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getXguiVersion() {
    long cPtr = packagerEngine.get_FileFacets_XGUI_VERSION();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

  public static FileFacet getFileGroupName() {
    long cPtr = packagerEngine.get_FileFacets_FILE_GROUP_NAME();
    return (cPtr == 0) ? null : new FileFacet(cPtr, false);
  }

}
