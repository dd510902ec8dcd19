/*
 * Exposes a native IP component to Java as a thin wrapper. Each method forwards the stored native
 * pointer and its arguments to a packagerEngine call and converts the result. Child objects such
 * as ports, parameters, bus interfaces, memory maps, address spaces, license keys and file groups
 * are looked up by name or type and returned as non-owning wrappers. A lookup gives null when the
 * engine yields a zero pointer. Ownership of the native component follows the flag given at
 * construction and ends in delete, which finalization also triggers. The Selectable methods label
 * the component by its name.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;

/**
 * TopFileObject's constructor receives the upcast pointer, while this class keeps the pointer to
 * the full native IPComponent for its own engine calls.
 */
public class IPComponent extends TopFileObject implements Selectable {
  /**
   * Native address of this component, zero once delete has run; transient, so it never goes into
   * Java serialization.
   */
  private transient long swigCPtr;

  /**
   * A true cMemoryOwn makes this wrapper free the native object on delete; wrappers made by assign
   * or handed out by lookups pass false.
   */
  public IPComponent(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.IPComponent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so a null argument reaches the engine as a zero pointer instead of failing
   * in Java.
   */
  public static long getCPtr(IPComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release an owned native component that was never deleted; because
   * delete zeroes the pointer, running it again does nothing here.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so an explicit delete racing with finalization cannot free the native object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited flag is cleared before the native call, so the super.delete() that follows
        // finds it already false.
        swigCMemOwn = false;
        packagerEngine.delete_IPComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this class's pointer is zeroed, so the base wrapper is torn down last, the same
    // order every wrapper subclass shown here uses.
    super.delete();
  }
  
  /**
   * The model argument is ignored; the label is just the name from getName.
   */
  public String formatName(Object model) { return getName(); }
  public ResourceItem getKind() { return ObjectType.IP_COMPONENT; };
  /**
   * Comes from getKind, so it is the name of the IP_COMPONENT resource item; no subclass shown
   * here overrides getKind.
   */
  public String getTypeName() { return getKind().getName(); }
  
  /**
   * inTable has no effect; table and non-table descriptions are both the name.
   */
  public String getDescription2(boolean inTable) { return getName(); }

  public IPComponent assign(IPComponent arg0) {
    // Wraps whatever pointer the engine's assignment returns without taking ownership, so the
    // result's own delete skips delete_IPComponent.
    return new IPComponent(packagerEngine.IPComponent_assign(swigCPtr, IPComponent.getCPtr(arg0)), false);
  }

  public int getPackagerObjectType() {
    // The definition and instance subclasses override this with their own engine call, so the
    // value follows the most derived wrapper.
    return packagerEngine.IPComponent_getPackagerObjectType(swigCPtr);
  }

  public IPPort addPort(String pName) {
    // A zero pointer from the engine comes back as null, so callers must check the result; a
    // non-null port is wrapped without ownership.
    long cPtr = packagerEngine.IPComponent_addPort(swigCPtr, pName);
    return (cPtr == 0) ? null : new IPPort(cPtr, false);
  }

  public boolean removePort(String pName) {
    // The engine's boolean is returned unchanged; false is the only failure signal, since nothing
    // is thrown here.
    return packagerEngine.IPComponent_removePort(swigCPtr, pName);
  }

  public IPPort getPort(String pName) {
    long cPtr = packagerEngine.IPComponent_getPort__SWIG_0(swigCPtr, pName);
    return (cPtr == 0) ? null : new IPPort(cPtr, false);
  }

  public IPPortVector getAllPort() {
    // The vector wrapper is built with the ownership flag set, unlike getAllMemoryMap,
    // getAllAddressSpace, getAllLicenseKey and getAllFileGroup, which pass false.
    return new IPPortVector(packagerEngine.IPComponent_getAllPort(swigCPtr), true);
  }

  public boolean removeAllPort() {
    return packagerEngine.IPComponent_removeAllPort(swigCPtr);
  }

  public boolean reorderPorts(StringVector portNameList, String portOrder, String command, boolean forceCommit, boolean graphical) {
    // The caller's name list travels as a native vector pointer, and the remaining strings and
    // flags reach the engine unchanged; a null list arrives as 0.
    return packagerEngine.IPComponent_reorderPorts(swigCPtr, StringVector.getCPtr(portNameList), portOrder, command, forceCommit, graphical);
  }

  public UserParameter addUserParameter(String pName) {
    // Same pattern as addPort: the new parameter is wrapped without ownership, and a zero pointer
    // becomes null.
    long cPtr = packagerEngine.IPComponent_addUserParameter(swigCPtr, pName);
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  public boolean removeUserParameter(String pName) {
    return packagerEngine.IPComponent_removeUserParameter(swigCPtr, pName);
  }

  public UserParameter getUserParameter(String pName) {
    long cPtr = packagerEngine.IPComponent_getUserParameter__SWIG_0(swigCPtr, pName);
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  public UserParameterVector getAllUserParameter() {
    // Owning vector wrapper, as with getAllPort and getAllHdlParameter.
    return new UserParameterVector(packagerEngine.IPComponent_getAllUserParameter(swigCPtr), true);
  }

  public boolean removeAllUserParameter() {
    return packagerEngine.IPComponent_removeAllUserParameter(swigCPtr);
  }

  public HdlParameter addHdlParameter(String strAttrName) {
    long cPtr = packagerEngine.IPComponent_addHdlParameter(swigCPtr, strAttrName);
    return (cPtr == 0) ? null : new HdlParameter(cPtr, false);
  }

  public boolean removeHdlParameter(String strAttrName) {
    return packagerEngine.IPComponent_removeHdlParameter(swigCPtr, strAttrName);
  }

  public HdlParameter getHdlParameter(String strAttrName) {
    long cPtr = packagerEngine.IPComponent_getHdlParameter__SWIG_0(swigCPtr, strAttrName);
    return (cPtr == 0) ? null : new HdlParameter(cPtr, false);
  }

  public HdlParameterVector getAllHdlParameter() {
    return new HdlParameterVector(packagerEngine.IPComponent_getAllHdlParameter(swigCPtr), true);
  }

  public boolean removeAllHdlParameter(boolean deep) {
    // deep is forwarded unchanged; this is the only bulk remove in the class that takes an
    // argument.
    return packagerEngine.IPComponent_removeAllHdlParameter(swigCPtr, deep);
  }

  public BusInterface addBusInterface(String strAttrName) {
    long cPtr = packagerEngine.IPComponent_addBusInterface(swigCPtr, strAttrName);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  public boolean removeBusInterface(String strAttrName) {
    return packagerEngine.IPComponent_removeBusInterface(swigCPtr, strAttrName);
  }

  public BusInterface getBusInterface(String strAttrName) {
    long cPtr = packagerEngine.IPComponent_getBusInterface__SWIG_0(swigCPtr, strAttrName);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  public BusInterfaceVector getAllBusInterface() {
    return new BusInterfaceVector(packagerEngine.IPComponent_getAllBusInterface(swigCPtr), true);
  }

  public boolean removeAllBusInterface() {
    return packagerEngine.IPComponent_removeAllBusInterface(swigCPtr);
  }

  public boolean reorderBusInterfaces(StringVector selector, String origInterfaceName, String command, boolean forceCommit, boolean graphicalAction) {
    // As in reorderPorts, the selector names go as a native vector pointer while the other
    // arguments pass through untouched.
    return packagerEngine.IPComponent_reorderBusInterfaces(swigCPtr, StringVector.getCPtr(selector), origInterfaceName, command, forceCommit, graphicalAction);
  }

  public MemoryMap addMemoryMap(String pName) {
    long cPtr = packagerEngine.IPComponent_addMemoryMap(swigCPtr, pName);
    return (cPtr == 0) ? null : new MemoryMap(cPtr, false);
  }

  public boolean removeMemoryMap(String pName) {
    return packagerEngine.IPComponent_removeMemoryMap(swigCPtr, pName);
  }

  public MemoryMap getMemoryMap(String pName) {
    long cPtr = packagerEngine.IPComponent_getMemoryMap__SWIG_0(swigCPtr, pName);
    return (cPtr == 0) ? null : new MemoryMap(cPtr, false);
  }

  public MemoryMapVector getAllMemoryMap() {
    // Passes false as the ownership flag, so this vector wrapper does not free the native vector
    // when deleted.
    return new MemoryMapVector(packagerEngine.IPComponent_getAllMemoryMap(swigCPtr), false);
  }

  public boolean removeAllMemoryMap() {
    return packagerEngine.IPComponent_removeAllMemoryMap(swigCPtr);
  }

  public AddressSpace addAddressSpace(String pName) {
    long cPtr = packagerEngine.IPComponent_addAddressSpace(swigCPtr, pName);
    return (cPtr == 0) ? null : new AddressSpace(cPtr, false);
  }

  public boolean removeAddressSpace(String pName) {
    return packagerEngine.IPComponent_removeAddressSpace(swigCPtr, pName);
  }

  public AddressSpace getAddressSpace(String pName) {
    long cPtr = packagerEngine.IPComponent_getAddressSpace__SWIG_0(swigCPtr, pName);
    return (cPtr == 0) ? null : new AddressSpace(cPtr, false);
  }

  public AddressSpaceVector getAllAddressSpace() {
    return new AddressSpaceVector(packagerEngine.IPComponent_getAllAddressSpace(swigCPtr), false);
  }

  public boolean removeAllAddressSpace() {
    return packagerEngine.IPComponent_removeAllAddressSpace(swigCPtr);
  }

  public LicenseKey addLicenseKey(String pName) {
    long cPtr = packagerEngine.IPComponent_addLicenseKey(swigCPtr, pName);
    return (cPtr == 0) ? null : new LicenseKey(cPtr, false);
  }

  public boolean removeLicenseKey(String pName) {
    return packagerEngine.IPComponent_removeLicenseKey(swigCPtr, pName);
  }

  public LicenseKey getLicenseKey(String pName) {
    long cPtr = packagerEngine.IPComponent_getLicenseKey__SWIG_0(swigCPtr, pName);
    return (cPtr == 0) ? null : new LicenseKey(cPtr, false);
  }

  public LicenseKeyVector getAllLicenseKey() {
    return new LicenseKeyVector(packagerEngine.IPComponent_getAllLicenseKey(swigCPtr), false);
  }

  public boolean removeAllLicenseKey() {
    return packagerEngine.IPComponent_removeAllLicenseKey(swigCPtr);
  }

  public FileGroup addFileGroup(String fileGroupName, String envIdStr) {
    // Four addFileGroup overloads map to distinct engine entry points: name and environment id,
    // environment id alone, FileGroupType and environment id, and FileGroupType alone.
    long cPtr = packagerEngine.IPComponent_addFileGroup__SWIG_0(swigCPtr, fileGroupName, envIdStr);
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public FileGroup addFileGroup(String envIdStr) {
    long cPtr = packagerEngine.IPComponent_addFileGroup__SWIG_1(swigCPtr, envIdStr);
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public FileGroup getFileGroup(String fileGroupName) {
    long cPtr = packagerEngine.IPComponent_getFileGroup__SWIG_0(swigCPtr, fileGroupName);
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public boolean removeFileGroup(String fileGroupName) {
    return packagerEngine.IPComponent_removeFileGroup__SWIG_0(swigCPtr, fileGroupName);
  }

  public FileGroup addFileGroup(FileGroupType refType, String envIdStr) {
    // The FileGroupType is passed by its native pointer, so a null type reaches the engine as 0.
    long cPtr = packagerEngine.IPComponent_addFileGroup__SWIG_2(swigCPtr, FileGroupType.getCPtr(refType), envIdStr);
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public FileGroup addFileGroup(FileGroupType refType) {
    long cPtr = packagerEngine.IPComponent_addFileGroup__SWIG_3(swigCPtr, FileGroupType.getCPtr(refType));
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public FileGroup getFileGroup(FileGroupType refType, long nIndex) {
    // nIndex picks among groups of the given type and is passed through with no range check in
    // Java.
    long cPtr = packagerEngine.IPComponent_getFileGroup__SWIG_1(swigCPtr, FileGroupType.getCPtr(refType), nIndex);
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public FileGroup getFileGroup(FileGroupType refType) {
    long cPtr = packagerEngine.IPComponent_getFileGroup__SWIG_2(swigCPtr, FileGroupType.getCPtr(refType));
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  public boolean removeFileGroup(FileGroupType refType, long nIndex) {
    // Mirrors the indexed getFileGroup; the one-argument overload below drops the index and uses
    // its own engine call.
    return packagerEngine.IPComponent_removeFileGroup__SWIG_1(swigCPtr, FileGroupType.getCPtr(refType), nIndex);
  }

  public boolean removeFileGroup(FileGroupType refType) {
    return packagerEngine.IPComponent_removeFileGroup__SWIG_2(swigCPtr, FileGroupType.getCPtr(refType));
  }

  public FileGroupVector getAllFileGroup() {
    // Non-owning vector wrapper; getFiles in the definition subclass iterates it.
    return new FileGroupVector(packagerEngine.IPComponent_getAllFileGroup(swigCPtr), false);
  }

  public boolean removeAllFileGroup() {
    return packagerEngine.IPComponent_removeAllFileGroup(swigCPtr);
  }

  public void getAllFileGroupForEnvIds(StringVector envIdList, FileGroupVector groupList, boolean useWildCard, boolean getFirstOnly) {
    // Returns nothing: matching groups are written into the caller-supplied groupList, which must
    // exist beforehand; useWildCard and getFirstOnly are forwarded untouched.
    packagerEngine.IPComponent_getAllFileGroupForEnvIds(swigCPtr, StringVector.getCPtr(envIdList), FileGroupVector.getCPtr(groupList), useWildCard, getFirstOnly);
  }

  public void getAllFileGroupForFile(String filename, FileGroupVector groupList) {
    // Results land in groupList, as with getAllFileGroupForEnvIds.
    packagerEngine.IPComponent_getAllFileGroupForFile(swigCPtr, filename, FileGroupVector.getCPtr(groupList));
  }

  public void reset() {
    packagerEngine.IPComponent_reset(swigCPtr);
  }

  public void setSupportsVivado(boolean supportsVivado) {
    packagerEngine.IPComponent_setSupportsVivado(swigCPtr, supportsVivado);
  }

  public boolean getSupportsVivado() {
    return packagerEngine.IPComponent_getSupportsVivado(swigCPtr);
  }

  public void setName(String arg0) {
    packagerEngine.IPComponent_setName(swigCPtr, arg0);
  }

  public void setVendor(String arg0) {
    packagerEngine.IPComponent_setVendor(swigCPtr, arg0);
  }

  public void setLibrary(String arg0) {
    packagerEngine.IPComponent_setLibrary(swigCPtr, arg0);
  }

  public void setVersion(String arg0) {
    packagerEngine.IPComponent_setVersion(swigCPtr, arg0);
  }

  public String getDescription() {
    return packagerEngine.IPComponent_getDescription(swigCPtr);
  }

  public void setDescription(String desc) {
    packagerEngine.IPComponent_setDescription(swigCPtr, desc);
  }

  public String getDisplayName() {
    return packagerEngine.IPComponent_getDisplayName(swigCPtr);
  }

  public void setDisplayName(String arg0) {
    packagerEngine.IPComponent_setDisplayName(swigCPtr, arg0);
  }

  public String getRootDirectory() {
    return packagerEngine.IPComponent_getRootDirectory(swigCPtr);
  }

  public void setRootDirectory(String arg0) {
    packagerEngine.IPComponent_setRootDirectory(swigCPtr, arg0);
  }

  public int getCoreRevision() {
    return packagerEngine.IPComponent_getCoreRevision(swigCPtr);
  }

  public void setCoreRevision(int arg0) {
    packagerEngine.IPComponent_setCoreRevision(swigCPtr, arg0);
  }

  public void setDefinitionSourceEnum(int source) {
    // The definition source can be set as an int here or as a string through setDefinitionSource,
    // each through a separate engine call.
    packagerEngine.IPComponent_setDefinitionSourceEnum(swigCPtr, source);
  }

  public int getDefinitionSourceEnum() {
    return packagerEngine.IPComponent_getDefinitionSourceEnum(swigCPtr);
  }

  public String getDefinitionSource() {
    return packagerEngine.IPComponent_getDefinitionSource(swigCPtr);
  }

  public void setDefinitionSource(String source) {
    packagerEngine.IPComponent_setDefinitionSource(swigCPtr, source);
  }

  public boolean getTag(String tag, String prop) {
    return packagerEngine.IPComponent_getTag(swigCPtr, tag, prop);
  }

  public boolean setTag(String tag, String prop) {
    return packagerEngine.IPComponent_setTag(swigCPtr, tag, prop);
  }

  public void getTags(StringVector list) {
    // Output parameter: tags are written into the caller's list instead of being returned.
    packagerEngine.IPComponent_getTags(swigCPtr, StringVector.getCPtr(list));
  }

  public void setTags(StringVector tagList) {
    packagerEngine.IPComponent_setTags(swigCPtr, StringVector.getCPtr(tagList));
  }

  public boolean removeTag(String tag) {
    return packagerEngine.IPComponent_removeTag(swigCPtr, tag);
  }

  public void updateXPathExpressions() {
    // Update and evaluate are separate engine calls, and nothing here chains them, so the caller
    // decides their order.
    packagerEngine.IPComponent_updateXPathExpressions(swigCPtr);
  }

  public void evaluateXPathExpressions() {
    packagerEngine.IPComponent_evaluateXPathExpressions(swigCPtr);
  }

  public void getUnsupportedSimulators(StringVector unsupportedSimList) {
    // Output parameter that the engine fills with simulator names.
    packagerEngine.IPComponent_getUnsupportedSimulators(swigCPtr, StringVector.getCPtr(unsupportedSimList));
  }

}
