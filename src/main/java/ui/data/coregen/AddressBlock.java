/*
 * Lets the UI show and select a native address block of a memory map. The display methods answer
 * from the block's own name and its fixed kind, while the structural getters forward the derived
 * pointer to packagerEngine. Instances built from a name or with no argument create and own their
 * native block, and the parent, registers and parameters reached from a block are always wrapped
 * as borrowed. delete releases this level first and then EnabledObject's, and the finalizer
 * follows the same path.
 */
package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * Java view of a native address block of a memory map. The superclass keeps the upcast pointer,
 * and this class keeps the derived pointer for its own native calls.
 */
public class AddressBlock extends EnabledObject implements Selectable {
  /**
   * Set to 0 by delete; every native call below passes it as it stands.
   */
  private transient long swigCPtr;

  public AddressBlock(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.AddressBlock_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddressBlock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free means a second delete, or the finalizer after
        // an explicit delete, cannot free the block twice.
        swigCMemOwn = false;
        packagerEngine.delete_AddressBlock(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer was already 0, so EnabledObject still releases its upcast
    // pointer.
    super.delete();
  }

  @Override
  public String formatName(Object anonymous) {
    // The argument is ignored.
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_ADDRESS_BLOCK;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean addTypeName) {
    // addTypeName is ignored, so the description never includes the type name.
    return getName();
  }

  public AddressBlock() {
    this(packagerEngine.new_AddressBlock__SWIG_0(), true);
  }

  public AddressBlock(String name) {
    this(packagerEngine.new_AddressBlock__SWIG_1(name), true);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.AddressBlock_getPackagerObjectType(swigCPtr);
  }

  /**
   * The parent memory map is borrowed, never owned. Returns null when there is no parent.
   */
  public MemoryMap getParent() {
    long cPtr = packagerEngine.AddressBlock_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new MemoryMap(cPtr, false);
  }

  /**
   * The vectors are not owned, so dropping them frees nothing.
   */
  public RegisterVector getRegisters() {
    return new RegisterVector(packagerEngine.AddressBlock_getAllRegister(swigCPtr), false);
  }

  public AddressBlockParameterVector getAddressBlockParameters() {
    return new AddressBlockParameterVector(packagerEngine.AddressBlock_getAllAddressBlockParameter(swigCPtr), false);
  }

  /**
   * The same parameters as getAddressBlockParameters, copied into a typed list.
   */
  public List<AddressBlockParameter> getParameters() {
    List<AddressBlockParameter> result = new ArrayList<AddressBlockParameter>();
    AddressBlockParameterIterator it = getAddressBlockParameters().createIterator();
    // A null iterator gives an empty list instead of an exception.
    while (it != null && it.hasNext()) {
      result.add(it.nextParameter());
    }
    return result;
  }
}
