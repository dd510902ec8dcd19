/*
 * Gives static access to a native table of bus-interface facets. Each hit is returned as a
 * non-owning BusInterfaceFacet, and a zero address becomes null. Instances only carry a handle and
 * an ownership flag.
 */
package ui.data.coregen;

public class BusInterfaceFacetEnumContainer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BusInterfaceFacetEnumContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterfaceFacetEnumContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public BusInterfaceFacetEnumContainer() {
    this(packagerEngine.new_BusInterfaceFacetEnumContainer(), true);
  }

  static public BusInterfaceFacet getFacetByPtr(long ptr) {
    // The argument is a raw native value forwarded as is; nothing on the Java side validates it.
    long cPtr = packagerEngine.BusInterfaceFacetEnumContainer_get(ptr);
    return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
  }

  static public BusInterfaceFacet findFacet(String tag, boolean create_enum) {
    // Both arguments are forwarded unchanged to the native lookup.
    long cPtr = packagerEngine.BusInterfaceFacetEnumContainer_find(tag, create_enum);
    return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
  }

  static public long size() {
    return packagerEngine.BusInterfaceFacetEnumContainer_size();
  }

}
