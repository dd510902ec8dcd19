/*
 * Gives static get and set access to the file group facet values stored by packagerEngine, each
 * passed as a FileGroupFacets handle. Getters return non-owning wrappers, or null for a zero
 * handle; setters store the handle of the facet passed in, or 0 for null. An instance only holds a
 * handle and an ownership flag, with no superclass and no finalize. Its delete cannot free an
 * owned native object: it clears the flag and throws.
 */
package ui.data.coregen;

public class FileGroupFacetsAccessor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileGroupFacetsAccessor(long cPtr, boolean cMemoryOwn) {
    // The handle is stored directly, with no upcast, because this class has no wrapped superclass.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileGroupFacetsAccessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Trace: a first call on an owning wrapper clears the flag and throws, leaving the handle
        // set; a second call skips the throw and sets the handle to 0.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static void setDisplayName(FileGroupFacets obj) {
    // Stores obj's handle as the DISPLAY_NAME facet; a null obj stores 0.
    packagerEngine.set_FileGroupFacets_DISPLAY_NAME(FileGroupFacets.getCPtr(obj));
  }

  public static FileGroupFacets getDisplayName() {
    long cPtr = packagerEngine.get_FileGroupFacets_DISPLAY_NAME();
    // Each call makes a fresh wrapper with ownership false, so dropping it never affects the
    // stored value.
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static void setDescription(FileGroupFacets obj) {
    packagerEngine.set_FileGroupFacets_DESCRIPTION(FileGroupFacets.getCPtr(obj));
  }

  public static FileGroupFacets getDescription() {
    long cPtr = packagerEngine.get_FileGroupFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static void setType(FileGroupFacets obj) {
    packagerEngine.set_FileGroupFacets_TYPE(FileGroupFacets.getCPtr(obj));
  }

  public static FileGroupFacets getType() {
    long cPtr = packagerEngine.get_FileGroupFacets_TYPE();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static void setFileClass(FileGroupFacets obj) {
    packagerEngine.set_FileGroupFacets_CLASS(FileGroupFacets.getCPtr(obj));
  }

  public static FileGroupFacets getFileClass() {
    long cPtr = packagerEngine.get_FileGroupFacets_CLASS();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  /**
   * From here on, facets have only getters, so Java code cannot replace them.
   */
  public static FileGroupFacets getLanguage() {
    long cPtr = packagerEngine.get_FileGroupFacets_LANGUAGE();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static FileGroupFacets getEnvIds() {
    long cPtr = packagerEngine.get_FileGroupFacets_ENV_IDS();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static FileGroupFacets getDependency() {
    long cPtr = packagerEngine.get_FileGroupFacets_DEPENDENCY();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

  public static FileGroupFacets getComponentSubcores() {
    long cPtr = packagerEngine.get_FileGroupFacets_COMPONENT_SUBCORES();
    return (cPtr == 0) ? null : new FileGroupFacets(cPtr, false);
  }

}
