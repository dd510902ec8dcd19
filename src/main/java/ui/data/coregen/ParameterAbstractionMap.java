/*
 * Wraps a native map object for parameter abstractions, identified by vendor, library, name and
 * version. Instance methods forward swigCPtr to packagerEngine; the three public constructors
 * create native maps this wrapper owns, from scratch, from a VersionedIdentifier, or from another
 * map. The static methods need no instance and answer questions about a named abstraction and one
 * of its parameters. delete() frees an owned map and then calls BaseObject's delete().
 */
package ui.data.coregen;

public class ParameterAbstractionMap extends BaseObject
{
  /**
   * Native address of the map, 0 after delete().
   */
  private transient long swigCPtr;

  public ParameterAbstractionMap(
      long cPtr,
      boolean cMemoryOwn)
  {
    // BaseObject receives the pointer as seen through its own type, while this class keeps the
    // original for its own calls.
    super(
        packagerEngine.ParameterAbstractionMap_SWIGUpcast(
            cPtr),
        cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(
      ParameterAbstractionMap obj)
  {
    // A null map is passed to native calls as 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  @Override
  public synchronized void delete()
  {
    // Skips the native free when the map was already deleted.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared first so the native map is freed at most once.
        swigCMemOwn = false;
        packagerEngine.
          delete_ParameterAbstractionMap(
              swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ParameterAbstractionMap() {
    this(packagerEngine.
        new_ParameterAbstractionMap__SWIG_0(),
        true);
  }

  public ParameterAbstractionMap(
      VersionedIdentifier id) {
    // The identifier's pointer is read here; a null identifier is passed as 0.
    this(packagerEngine.
        new_ParameterAbstractionMap__SWIG_1(
            VersionedIdentifier.getCPtr(
                id)),
                true);
  }

  public ParameterAbstractionMap(ParameterAbstractionMap cOther) {
    this(packagerEngine.
        new_ParameterAbstractionMap__SWIG_2(
            getCPtr(
                cOther)),
                true);
  }

  /**
   * Returns a non-owning wrapper, so deleting it does not free the native map.
   */
  public ParameterAbstractionMap assign(ParameterAbstractionMap cOther) {
    return new ParameterAbstractionMap(packagerEngine.
        ParameterAbstractionMap_assign(
            swigCPtr,
            getCPtr(
                cOther)),
            false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.
        ParameterAbstractionMap_getPackagerObjectType(
            swigCPtr);
  }

  /**
   * Null when the native side returns 0; otherwise a plain non-owning BaseObject, not a more
   * specific wrapper type.
   */
  public BaseObject getParentObj() {
    long cPtr = packagerEngine.
        ParameterAbstractionMap_getParentObj(
            swigCPtr);
    return (cPtr == 0) ? null : new BaseObject(cPtr, false);
  }

  @Override
  public String getTclIdName() {
    return packagerEngine.
        ParameterAbstractionMap_getTclIdName(
            swigCPtr);
  }

  public String getVLNVAsString() {
    return packagerEngine.
        ParameterAbstractionMap_getVLNVAsString(
            swigCPtr);
  }

  /**
   * There is no zero check here, unlike getParentObj, so this always returns a non-owning wrapper.
   */
  public VersionedIdentifier getVLNV() {
    return new VersionedIdentifier(packagerEngine.
        ParameterAbstractionMap_getVLNV(swigCPtr), false);
  }

  /**
   * Sets all four parts at once; the vendor, library, name and version setters below change one
   * part each.
   */
  public void setVLNV(VersionedIdentifier vlnv) {
    packagerEngine.
      ParameterAbstractionMap_setVLNV(
          swigCPtr,
          VersionedIdentifier.getCPtr(
              vlnv));
  }

  public String getVendor() {
    return packagerEngine.
        ParameterAbstractionMap_getVendor(
            swigCPtr);
  }

  public void setVendor(String vendor) {
    packagerEngine.
      ParameterAbstractionMap_setVendor(
          swigCPtr,
          vendor);
  }

  public String getLibrary() {
    return packagerEngine.
        ParameterAbstractionMap_getLibrary(
            swigCPtr);
  }

  public void setLibrary(String library) {
    packagerEngine.
      ParameterAbstractionMap_setLibrary(
          swigCPtr,
          library);
  }

  @Override
  public String getName() {
    return packagerEngine.
        ParameterAbstractionMap_getName(
            swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.
      ParameterAbstractionMap_setName(
          swigCPtr,
          name);
  }

  public String getVersion() {
    return packagerEngine.
        ParameterAbstractionMap_getVersion(
            swigCPtr);
  }

  public void setVersion(String version) {
    packagerEngine.
      ParameterAbstractionMap_setVersion(
          swigCPtr,
          version);
  }

  /**
   * This wrapper owns the returned vector, so the caller's object is responsible for freeing the
   * native names.
   */
  public static ui.data.common.collections.StringVector getParameterNames(
      String abstraction) {
    return new ui.data.common.collections.StringVector(packagerEngine.
        ParameterAbstractionMap_getParameterNames(
            abstraction), true);
  }

  /**
   * The static queries look up the abstraction and parameter by name only, and each answer comes
   * from a separate native call.
   */
  public static boolean isRequired(
      String abstraction,
      String parameterName) {
    return packagerEngine.
        ParameterAbstractionMap_required(
            abstraction,
            parameterName);
  }

  public static boolean isVisible(
      String abstraction,
      String parameterName) {
    return packagerEngine.
        ParameterAbstractionMap_visible(
            abstraction,
            parameterName);
  }

  public static boolean requiresOverride(
      String abstraction,
      String parameterName) {
    return packagerEngine.
        ParameterAbstractionMap_requiresOverride(
            abstraction,
            parameterName);
  }

  public static String getResolveType(
      String abstraction,
      String parameterName) {
    return packagerEngine.
        ParameterAbstractionMap_getResolveType(
            abstraction,
            parameterName);
  }

  public static boolean isReserved(
      String abstraction,
      String parameterName) {
    return packagerEngine.
        ParameterAbstractionMap_reserved(
            abstraction,
            parameterName);
  }

}
