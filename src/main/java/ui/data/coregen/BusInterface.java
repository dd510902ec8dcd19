/*
 * Wraps one native bus interface so Java code can read and edit it. Nearly every method forwards
 * the stored address to a packagerEngine call and either returns its value directly or wraps a
 * returned address in a non-owning Java object. The constructors that build a new native object
 * mark the wrapper as owning, so delete(), also reached from finalize(), frees that object once.
 * Wrappers handed back by getters never free anything. The class also acts as a Selectable item,
 * reporting its name and the IP bus-interface object type, and it exposes the native
 * interface-mode numbers as constants.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class BusInterface extends EnabledObject implements Selectable {
  /**
   * Address of the BusInterface view of the native object, kept separately because the base class
   * receives the address produced by BusInterface_SWIGUpcast.
   */
  private transient long swigCPtr;

  public BusInterface(long cPtr, boolean cMemoryOwn) {
    // The superclass must hold the address converted to its own type, so the raw address is upcast
    // on the native side before being passed up.
    super(packagerEngine.BusInterface_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free an owned native object that was never explicitly deleted.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned. The flag is cleared first and the address zeroed, so
   * repeated calls from code or from finalize() do nothing here. The base class's delete() runs
   * afterwards in every case.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_BusInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String formatName(Object context) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_BUS_INTERFACE;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean quoted) {
    return getName();
  }

  /**
   * Converts a mode number, such as one of the INTERFACE_MODE_ constants or a getInterfaceMode()
   * result, to the native text form; stringToInterfaceMode goes the other way.
   */
  static public String interfaceModeToString(int mode) {
    return packagerEngine.BusInterface_interfaceModeToString(mode);
  }

  static public int stringToInterfaceMode(String mode) {
    return packagerEngine.BusInterface_stringToInterfaceMode(mode);
  }

  static public String getHipCanEditParam() {
    return packagerEngine.get_BusInterface_BUSPARAM_HIP_CAN_EDIT();
  }

  /**
   * Each of these constructors creates a fresh native object and passes true, so this wrapper owns
   * it and delete() or finalize() will free it.
   */
  public BusInterface() {
    this(packagerEngine.new_BusInterface__SWIG_0(), true);
  }

  public BusInterface(String name) {
    this(packagerEngine.new_BusInterface__SWIG_1(name), true);
  }

  /**
   * A null copy is sent to the native copy constructor as address 0.
   */
  public BusInterface(BusInterface copy) {
    this(packagerEngine.new_BusInterface__SWIG_2(BusInterface.getCPtr(copy)), true);
  }

  public BusInterface assign(BusInterface copy) {
    // The returned wrapper is non-owning, so dropping it frees nothing.
    return new BusInterface(packagerEngine.BusInterface_assign(swigCPtr, BusInterface.getCPtr(copy)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.BusInterface_getPackagerObjectType(swigCPtr);
  }

  public IPComponent getParent() {
    // A zero address means no parent and yields null; otherwise the IPComponent is wrapped without
    // ownership.
    long cPtr = packagerEngine.BusInterface_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new IPComponent(cPtr, false);
  }

  @Override
  public String getName() {
    return packagerEngine.BusInterface_getName(swigCPtr);
  }

  public void setName(String new_name) {
    packagerEngine.BusInterface_setName(swigCPtr, new_name);
  }

  @Override
  public String getDisplayName() {
    return packagerEngine.BusInterface_getDisplayName(swigCPtr);
  }

  public void setDisplayName(String new_display_name) {
    packagerEngine.BusInterface_setDisplayName(swigCPtr, new_display_name);
  }

  public String getDescription() {
    return packagerEngine.BusInterface_getDescription(swigCPtr);
  }

  public void setDescription(String new_description) {
    packagerEngine.BusInterface_setDescription(swigCPtr, new_description);
  }

  public VersionedIdentifier getBusTypeVlnv() {
    // There is no zero check here: a non-owning VersionedIdentifier is always created around the
    // returned address.
    return new VersionedIdentifier(packagerEngine.BusInterface_getBusTypeVlnv(swigCPtr), false);
  }

  public void setBusTypeVlnv(VersionedIdentifier new_bustype_vlnv) {
    // Passes the identifier's address, or 0 when the argument is null.
    packagerEngine.BusInterface_setBusTypeVlnv(swigCPtr, VersionedIdentifier.getCPtr(new_bustype_vlnv));
  }

  public String getBusTypeVendor() {
    return packagerEngine.BusInterface_getBusTypeVendor(swigCPtr);
  }

  public void setBusTypeVendor(String new_bustype_vendor) {
    packagerEngine.BusInterface_setBusTypeVendor(swigCPtr, new_bustype_vendor);
  }

  public String getBusTypeLibrary() {
    return packagerEngine.BusInterface_getBusTypeLibrary(swigCPtr);
  }

  public void setBusTypeLibrary(String new_bustype_library) {
    packagerEngine.BusInterface_setBusTypeLibrary(swigCPtr, new_bustype_library);
  }

  public String getBusTypeName() {
    return packagerEngine.BusInterface_getBusTypeName(swigCPtr);
  }

  public void setBusTypeName(String new_bustype_name) {
    packagerEngine.BusInterface_setBusTypeName(swigCPtr, new_bustype_name);
  }

  public String getAxiType() {
    return packagerEngine.BusInterface_getAxiType(swigCPtr);
  }

  public boolean setAxiType(String axi_type_str) {
    // Unlike the other setters, this one returns the native call's boolean result unchanged.
    return packagerEngine.BusInterface_setAxiType(swigCPtr, axi_type_str);
  }

  public BusInterface getAssociatedClockInterface() {
    long cPtr = packagerEngine.BusInterface_getAssociatedClockInterface__SWIG_0(swigCPtr);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  public BusInterface getAssociatedClockInterfaceByFlag(boolean search_vendor_accelerator) {
    // Maps to the second native overload and forwards the flag; both variants turn a zero address
    // into null.
    long cPtr = packagerEngine.BusInterface_getAssociatedClockInterface__SWIG_1(swigCPtr, search_vendor_accelerator);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  public String getBusTypeVersion() {
    return packagerEngine.BusInterface_getBusTypeVersion(swigCPtr);
  }

  public void setBusTypeVersion(String new_bustype_version) {
    packagerEngine.BusInterface_setBusTypeVersion(swigCPtr, new_bustype_version);
  }

  public VersionedIdentifier getAbstractionTypeVlnv() {
    return new VersionedIdentifier(packagerEngine.BusInterface_getAbstractionTypeVlnv(swigCPtr), false);
  }

  public void setInterfaceMode(String new_mode_str) {
    packagerEngine.BusInterface_setInterfaceMode(swigCPtr, new_mode_str);
  }

  public String getMasterAddressSpaceRef() {
    return packagerEngine.BusInterface_getMasterAddressSpaceRef(swigCPtr);
  }

  public String getSlaveMemoryMapRef() {
    return packagerEngine.BusInterface_getSlaveMemoryMapRef(swigCPtr);
  }

  public boolean getConnectionRequired() {
    return packagerEngine.BusInterface_getConnectionRequired(swigCPtr);
  }

  public PortMap getPortMap(String name) {
    // A zero address becomes null; any other result is wrapped as a non-owning PortMap.
    long cPtr = packagerEngine.BusInterface_getPortMap__SWIG_0(swigCPtr, name);
    return (cPtr == 0) ? null : new PortMap(cPtr, false);
  }

  public PortMapVector getAllPortMap() {
    // Wrapped as non-owning and without a zero check.
    return new PortMapVector(packagerEngine.BusInterface_getAllPortMap(swigCPtr), false);
  }

  public boolean removePortMap(String name) {
    return packagerEngine.BusInterface_removePortMap(swigCPtr, name);
  }

  public boolean removePortMapPhysicalName(String name) {
    return packagerEngine.BusInterface_removePortMapPhysicalName(swigCPtr, name);
  }

  public boolean removeAllPortMap() {
    return packagerEngine.BusInterface_removeAllPortMap(swigCPtr);
  }

  public BusParameter addBusParameter(String name) {
    long cPtr = packagerEngine.BusInterface_addBusParameter(swigCPtr, name);
    return (cPtr == 0) ? null : new BusParameter(cPtr, false);
  }

  public BusParameter getBusParameter(String name) {
    long cPtr = packagerEngine.BusInterface_getBusParameter__SWIG_0(swigCPtr, name);
    return (cPtr == 0) ? null : new BusParameter(cPtr, false);
  }

  public BusParameterVector getAllBusParameter() {
    return new BusParameterVector(packagerEngine.BusInterface_getAllBusParameter(swigCPtr), false);
  }

  public boolean removeBusParameter(String name) {
    return packagerEngine.BusInterface_removeBusParameter(swigCPtr, name);
  }

  public AbstractionParameterOwner findParameterDefinition() {
    long cPtr = packagerEngine.BusInterface_findParameterDefinition(swigCPtr);
    return (cPtr == 0) ? null : new AbstractionParameterOwner(cPtr, false);
  }

  public void evaluateXPathExpressions() {
    packagerEngine.BusInterface_evaluateXPathExpressions(swigCPtr);
  }

  @Override
  public String getEnablementPresence() {
    return packagerEngine.BusInterface_getEnablementPresence(swigCPtr);
  }

  @Override
  public boolean getEnablementValue() {
    return packagerEngine.BusInterface_getEnablementValue(swigCPtr);
  }

  public String getEnablementExpression() {
    return packagerEngine.BusInterface_getEnablementExpression(swigCPtr);
  }

  public boolean isContainerBusInterface() {
    return packagerEngine.BusInterface_isContainerBusInterface(swigCPtr);
  }

  public int getInterfaceMode() {
    return packagerEngine.BusInterface_getInterfaceMode(swigCPtr);
  }

  public int getMonitorInterfaceMode() {
    return packagerEngine.BusInterface_getMonitorInterfaceMode(swigCPtr);
  }

  public boolean isBoardAware() {
    return packagerEngine.BusInterface_isBoardAware(swigCPtr);
  }

  /**
   * Read from the native engine once, when this class is initialized, so a failing native call
   * there stops the class from loading. Compare getInterfaceMode() and getMonitorInterfaceMode()
   * results against these constants rather than against literal numbers.
   */
  static public final int INTERFACE_MODE_MASTER = packagerEngine.get_BusInterface_InterfaceMode_MASTER();
  static public final int INTERFACE_MODE_SLAVE = packagerEngine.get_BusInterface_InterfaceMode_SLAVE();
  static public final int INTERFACE_MODE_SYSTEM = packagerEngine.get_BusInterface_InterfaceMode_SYSTEM();
  static public final int INTERFACE_MODE_MIRRORED_MASTER = packagerEngine.get_BusInterface_InterfaceMode_MIRRORED_MASTER();
  static public final int INTERFACE_MODE_MIRRORED_SLAVE = packagerEngine.get_BusInterface_InterfaceMode_MIRRORED_SLAVE();
  static public final int INTERFACE_MODE_MIRRORED_SYSTEM = packagerEngine.get_BusInterface_InterfaceMode_MIRRORED_SYSTEM();
  static public final int INTERFACE_MODE_MONITOR = packagerEngine.get_BusInterface_InterfaceMode_MONITOR();
  static public final int INTERFACE_MODE_UNKNOWN = packagerEngine.get_BusInterface_InterfaceMode_UNKNOWN();

}
