/*
 * Wraps a native memory-map object reached through a long handle and forwards its accessors to
 * packagerEngine, while the Selectable methods let the UI list and label it. The constructors that
 * create a new native object own it, but wrappers handed back by lookups, add calls and assign are
 * non-owning views. delete frees the native object only when this wrapper owns it, and finalize
 * calls delete so an owning wrapper that was never released is freed on collection.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class MemoryMap extends EnabledObject implements Selectable {
  /**
   * Handle for this level of the hierarchy; the superclass keeps the upcast handle, and 0 marks a
   * released wrapper.
   */
  private transient long swigCPtr;

  public MemoryMap(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the handle converted to its own base type, so both levels refer to
    // the same native object.
    super(packagerEngine.MemoryMap_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MemoryMap obj) {
    // Lets callers pass a null MemoryMap to native calls as handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Clearing the ownership flag before the native delete and zeroing the handle afterwards mean
    // that repeated calls, such as an explicit delete followed by finalize, free the native object
    // at most once at this level.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_MemoryMap(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  // Implementation of the remaining Selectable interface methods
  @Override
  public String formatName(Object anonymous) {
    // The argument is ignored; the label is just the native name.
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_MEMORY_MAP;
  }

  @Override
  public String getTypeName() {
    // Derived from getKind, so it is always the IP_MEMORY_MAP type's name.
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean addTypeName) {
    // addTypeName is ignored, so the description never includes the type name.
    return getName();
  }

  public MemoryMap() {
    this(packagerEngine.new_MemoryMap__SWIG_0(), true);
  }

  public MemoryMap(String name) {
    this(packagerEngine.new_MemoryMap__SWIG_1(name), true);
  }

  public MemoryMap(MemoryMap obj) {
    // The native copy is owned by the new wrapper; a null argument is passed as handle 0.
    this(packagerEngine.new_MemoryMap__SWIG_2(MemoryMap.getCPtr(obj)), true);
  }

  public MemoryMap assign(MemoryMap obj) {
    // The returned wrapper does not own its handle, so deleting it leaves the assigned native
    // object alive.
    return new MemoryMap(packagerEngine.MemoryMap_assign(swigCPtr, MemoryMap.getCPtr(obj)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.MemoryMap_getPackagerObjectType(swigCPtr);
  }

  public BaseObject getParent() {
    long cPtr = packagerEngine.MemoryMap_getParentObj(swigCPtr);
    // Handle 0 means there is no parent and yields null; any other handle becomes a non-owning
    // view.
    return cPtr == 0 ? null : new BaseObject(cPtr, false);
  }

  public AddressBlock addAddressBlock(String name) {
    long cPtr = packagerEngine.MemoryMap_addAddressBlock(swigCPtr, name);
    // The native side returns 0 when it makes no block, which becomes null here; the returned
    // wrapper never frees the block on delete.
    return cPtr == 0 ? null : new AddressBlock(cPtr, false);
  }

  public boolean removeAddressBlock(String name) {
    return packagerEngine.MemoryMap_removeAddressBlock(swigCPtr, name);
  }

  public AddressBlock getAddressBlock(String name) {
    long cPtr = packagerEngine.MemoryMap_getAddressBlock__SWIG_0(swigCPtr, name);
    return cPtr == 0 ? null : new AddressBlock(cPtr, false);
  }

  public AddressBlockVector getAllAddressBlocks() {
    // Non-owning view of the native block list, so releasing it does not free the list.
    return new AddressBlockVector(
      packagerEngine.MemoryMap_getAllAddressBlock(swigCPtr), false);
  }

  public boolean removeAllAddressBlocks() {
    return packagerEngine.MemoryMap_removeAllAddressBlock(swigCPtr);
  }

  public SubspaceMap addSubspaceMap(String name) {
    long cPtr = packagerEngine.MemoryMap_addSubspaceMap(swigCPtr, name);
    return cPtr == 0 ? null : new SubspaceMap(cPtr, false);
  }

  public boolean removeSubspaceMap(String name) {
    return packagerEngine.MemoryMap_removeSubspaceMap(swigCPtr, name);
  }

  public SubspaceMap getSubspaceMap(String name) {
    long cPtr = packagerEngine.MemoryMap_getSubspaceMap__SWIG_0(swigCPtr, name);
    return cPtr == 0 ? null : new SubspaceMap(cPtr, false);
  }

  public SubspaceMapVector getAllSubspaceMaps() {
    return new SubspaceMapVector(packagerEngine.MemoryMap_getAllSubspaceMap(swigCPtr), false);
  }

  public boolean removeAllSubspaceMaps() {
    return packagerEngine.MemoryMap_removeAllSubspaceMap(swigCPtr);
  }

  @Override
  public String getName() {
    return packagerEngine.MemoryMap_getName(swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.MemoryMap_setName(swigCPtr, name);
  }

  @Override
  public String getDisplayName() {
    return packagerEngine.MemoryMap_getDisplayName(swigCPtr);
  }

  public void setDisplayName(String name) {
    packagerEngine.MemoryMap_setDisplayName(swigCPtr, name);
  }

  public String getDescription() {
    return packagerEngine.MemoryMap_getDescription(swigCPtr);
  }

  public void setDescription(String descr) {
    packagerEngine.MemoryMap_setDescription(swigCPtr, descr);
  }

  public void evaluateXPaths() {
    packagerEngine.MemoryMap_evaluateXPathExpressions(swigCPtr);
  }
}
