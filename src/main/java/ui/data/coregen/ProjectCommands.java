/*
 * Gathers static commands for packaging, inference, GUI layout, expression evaluation and file
 * handling, each forwarding one call to a packagerMisc.MiscCommands_ function with no logic in
 * between. Wrapper arguments become raw handles through each type's getCPtr, so a null wrapper
 * travels as 0. A handle result is wrapped without ownership, and 0 is turned into null. Overloads
 * reach distinct targets, such as the __SWIG_0 and __SWIG_1 pairs. The instance fields are read
 * only by getCPtr and delete(), so no command needs an object.
 */
package ui.data.coregen;

import ui.customizerjni.ElementType;
import ui.customizerjni.GuiElement;
import ui.customizerjni.StringPairVector;
import ui.data.common.collections.StringVector;

public class ProjectCommands {
  /**
   * Read only by getCPtr and delete(); none of the static commands below uses it.
   */
  private transient long swigCPtr;
  /**
   * True when this instance is marked responsible for the object; delete() answers that by
   * throwing rather than releasing it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores both values as given, without checks. A 0 handle is accepted and makes delete() do
   * nothing.
   */
  public ProjectCommands(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0 so a caller can pass an absent wrapper without a null check.
   */
  public static long getCPtr(ProjectCommands obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * There is no superclass to notify here. An owning instance clears its flag and throws with the
   * handle still set, so only a later call zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns nothing, so the caller gets no success flag. The name list goes over as its
   * StringVector handle, and a null list is sent as 0 rather than as an empty list.
   */
  public static void addFilesToProject(StringVector fileNames, boolean importFiles, boolean keepDirectories, String filesetName, boolean setIncludeDirectories) {
    packagerMisc.MiscCommands_addFilesToProject(StringVector.getCPtr(fileNames), importFiles, keepDirectories, filesetName, setIncludeDirectories);
  }

  /**
   * Eleven arguments are forwarded in declared order. The flags and strings reach
   * MiscCommands_packageProject unchanged, so their meaning lies wholly with that target.
   */
  public static IPComponentDefinition packageProject(IPComponentDefinition component, String projRootDir, boolean saveCore, boolean reloadCore, boolean runInference, boolean autoInfer, String topLevelHdl, String fileGroup, StringVector packageRoots, String django, boolean quiet) {
    long cPtr = packagerMisc.MiscCommands_packageProject(IPComponentDefinition.getCPtr(component), projRootDir, saveCore, reloadCore, runInference, autoInfer, topLevelHdl, fileGroup, StringVector.getCPtr(packageRoots), django, quiet);
    // A 0 reply becomes null; any other handle is wrapped with cMemoryOwn false, so the new
    // wrapper is not marked as owning it. Every method below that returns a wrapper follows this
    // rule.
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /**
   * This and removeBoardSupport take the same single BusInterface handle and differ only in which
   * target is called.
   */
  public static boolean addBoardSupport(BusInterface busInterface) {
    return packagerMisc.MiscCommands_addBoardSupport(BusInterface.getCPtr(busInterface));
  }

  /**
   * Plain string in, boolean out; no wrapper conversion takes place.
   */
  public static boolean hasSourceProjectArchive(String booPath) {
    return packagerMisc.MiscCommands_hasSourceProjectArchive(booPath);
  }

  public static boolean removeBoardSupport(BusInterface busInterface) {
    return packagerMisc.MiscCommands_removeBoardSupport(BusInterface.getCPtr(busInterface));
  }

  /**
   * The library path list is sent as a handle, while the naming strings go as they are. A 0 reply
   * from the target reaches the caller as null.
   */
  public static IPComponentDefinition inferCore(String projRootDir, boolean autoInfer, boolean runInference, String vendor, String library, String name, String version, StringVector libPaths, String topLevelHdl) {
    long cPtr = packagerMisc.MiscCommands_inferCore(projRootDir, autoInfer, runInference, vendor, library, name, version, StringVector.getCPtr(libPaths), topLevelHdl);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /**
   * Takes only the project root, unlike inferCore, and follows the same 0-to-null result rule.
   */
  public static IPComponentDefinition inferBlock(String projRootDir) {
    long cPtr = packagerMisc.MiscCommands_inferBlock(projRootDir);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /**
   * width and height are forwarded as plain ints with no range check, so zero or negative values
   * reach the target unchanged.
   */
  public static boolean createXguiFiles(IPComponentDefinition component, String pluginFolder, int width, int height, String pluginName) {
    return packagerMisc.MiscCommands_createXguiFiles(IPComponentDefinition.getCPtr(component), pluginFolder, width, height, pluginName);
  }

  public static boolean updateBoardFiles(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_updateBoardFiles(IPComponentDefinition.getCPtr(component));
  }

  /**
   * keepTempFile is passed straight through; its effect is decided by the target alone.
   */
  public static boolean updateSourceProjectArchive(IPComponentDefinition component, boolean keepTempFile) {
    return packagerMisc.MiscCommands_updateSourceProjectArchive(IPComponentDefinition.getCPtr(component), keepTempFile);
  }

  public static boolean moveTempComponentBack(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_moveTempComponentBack(IPComponentDefinition.getCPtr(component));
  }

  public static boolean createDefaultGuiFiles(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_createDefaultGuiFiles(IPComponentDefinition.getCPtr(component));
  }

  public static boolean importRemoteFiles(String outputDir, String srcDir) {
    return packagerMisc.MiscCommands_importRemoteFiles(outputDir, srcDir);
  }

  /**
   * The fileset flag and fileset name are separate arguments and are not checked against each
   * other here, so a name given with createNewFileset false is still forwarded.
   */
  public static IPComponentDefinition editIpInProject(String label, boolean createNewFileset, String ipParentDir, String fileSetName, boolean addEditIpOnlyIfDo) {
    long cPtr = packagerMisc.MiscCommands_editIpInProject(label, createNewFileset, ipParentDir, fileSetName, addEditIpOnlyIfDo);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  public static boolean closeProjectAndDeleteProjDir(String projectDir) {
    return packagerMisc.MiscCommands_closeProjectAndDeleteProjDir(projectDir);
  }

  /**
   * This overload takes the repository as a path string; the next takes a GuiParam handle and
   * calls the __SWIG_1 target. Java picks by static argument type, so a bare null first argument
   * is ambiguous and needs a cast.
   */
  public static boolean hasIPRepoPath(String repoPath, IPComponentDefinition coreHandle) {
    return packagerMisc.MiscCommands_hasIPRepoPath(repoPath, IPComponentDefinition.getCPtr(coreHandle));
  }

  public static boolean hasIPRepoPath(ui.customizerjni.GuiParam guiParam, IPComponentDefinition coreHandle) {
    return packagerMisc.MiscCommands_hasIPRepoPath__SWIG_1(ui.customizerjni.GuiParam.getCPtr(guiParam), IPComponentDefinition.getCPtr(coreHandle));
  }

  /**
   * All three arguments become handles, so a null port list is sent as 0.
   */
  public static boolean addInterfaceFromPorts(BusDefinition busDef, AbstractionDefinition absDef, IPPortVector portList) {
    return packagerMisc.MiscCommands_addInterfaceFromPorts(BusDefinition.getCPtr(busDef), AbstractionDefinition.getCPtr(absDef), IPPortVector.getCPtr(portList));
  }

  /**
   * Takes no component, so the scope of the update is set entirely by the target.
   */
  public static boolean updateIPInstances(boolean updateBlockDesign, boolean reportError) {
    return packagerMisc.MiscCommands_updateIPInstances(updateBlockDesign, reportError);
  }

  /**
   * The hdl file list travels as a handle next to the top-level name; removeOtherValues is
   * forwarded unchanged.
   */
  public static boolean addModelParametersFromHdl(IPComponentDefinition component, String mode, String topLevelHdl, StringVector hdlFiles, boolean removeOtherValues) {
    return packagerMisc.MiscCommands_addModelParametersFromHdl(IPComponentDefinition.getCPtr(component), mode, topLevelHdl, StringVector.getCPtr(hdlFiles), removeOtherValues);
  }

  public static boolean addPortsFromHdl(IPComponentDefinition component, String addPortsFromHdlAllowNoUserClockReset, String topLevelHdl, StringVector hdlFiles, boolean removeOtherValues) {
    return packagerMisc.MiscCommands_addPortsFromHdl(IPComponentDefinition.getCPtr(component), addPortsFromHdlAllowNoUserClockReset, topLevelHdl, StringVector.getCPtr(hdlFiles), removeOtherValues);
  }

  /**
   * Takes seven arguments, several of the same type, so a call must match this order exactly.
   * Swapped booleans or strings still compile.
   */
  public static boolean importTopLevelHdl(IPComponentDefinition component, String topLevelHdlFile, String gui, StringVector hdlFiles, boolean removeOtherValues, boolean allowNoUserClockReset, boolean resetOrder) {
    return packagerMisc.MiscCommands_importTopLevelHdl(IPComponentDefinition.getCPtr(component), topLevelHdlFile, gui, StringVector.getCPtr(hdlFiles), removeOtherValues, allowNoUserClockReset, resetOrder);
  }

  /**
   * Wraps the returned UserParameter handle without ownership, or returns null on 0. The
   * HdlParameter wrapper passed in is not changed on the Java side.
   */
  public static UserParameter setModelParameterVisible(HdlParameter modelParam) {
    long cPtr = packagerMisc.MiscCommands_setModelParameterVisible(HdlParameter.getCPtr(modelParam));
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  public static boolean setUserParameterHidden(UserParameter par) {
    return packagerMisc.MiscCommands_setUserParameterHidden(UserParameter.getCPtr(par));
  }

  /**
   * Returns nothing, so any outcome of the sync is not reported back to the caller.
   */
  public static void syncUserAndHdlParameters(UserParameter par) {
    packagerMisc.MiscCommands_syncUserAndHdlParameters(UserParameter.getCPtr(par));
  }

  public static boolean checkIntegrity(IPComponentDefinition component, boolean suppressAssocMsgs, boolean ignoreChecksum) {
    return packagerMisc.MiscCommands_checkIntegrity(IPComponentDefinition.getCPtr(component), suppressAssocMsgs, ignoreChecksum);
  }

  /**
   * The three reorder commands share one shape: a container handle, the names to move, a reference
   * element, and insertBefore choosing which side of it. A null reference is sent as 0.
   */
  public static boolean reorderBusInterfaces(IPComponentDefinition component, StringVector strings, BusInterface reference, boolean insertBefore) {
    return packagerMisc.MiscCommands_reorderBusInterfaces(IPComponentDefinition.getCPtr(component), StringVector.getCPtr(strings), BusInterface.getCPtr(reference), insertBefore);
  }

  public static boolean reorderPorts(IPComponentDefinition component, StringVector strings, IPPort reference, boolean insertBefore) {
    return packagerMisc.MiscCommands_reorderPorts(IPComponentDefinition.getCPtr(component), StringVector.getCPtr(strings), IPPort.getCPtr(reference), insertBefore);
  }

  public static boolean reorderFiles(FileGroup fileGroup, StringVector strings, File2 reference, boolean insertBefore) {
    return packagerMisc.MiscCommands_reorderFiles(FileGroup.getCPtr(fileGroup), StringVector.getCPtr(strings), File2.getCPtr(reference), insertBefore);
  }

  /**
   * index is forwarded as given, with no bounds check here.
   */
  public static boolean insertFile(FileGroup fileGroup, String filePath, int index) {
    return packagerMisc.MiscCommands_insertFile(FileGroup.getCPtr(fileGroup), filePath, index);
  }

  /**
   * Unlike insertFile, which only reports a boolean, this returns a wrapper for the imported file,
   * or null on 0.
   */
  public static File2 importFile(FileGroup fileGroup, String filePath) {
    long cPtr = packagerMisc.MiscCommands_importFile(FileGroup.getCPtr(fileGroup), filePath);
    return (cPtr == 0) ? null : new File2(cPtr, false);
  }

  /**
   * Overloaded on the second parameter: one IPPort calls the __SWIG_0 target and a port vector
   * calls __SWIG_1. A bare null second argument would not compile without a cast.
   */
  public static BusInterface inferBusInterface(IPComponentDefinition component, IPPort startPort, String vlnv) {
    long cPtr = packagerMisc.MiscCommands_inferBusInterface__SWIG_0(IPComponentDefinition.getCPtr(component), IPPort.getCPtr(startPort), vlnv);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  public static BusInterface inferBusInterface(IPComponentDefinition component, IPPortVector portList, String vlnv) {
    long cPtr = packagerMisc.MiscCommands_inferBusInterface__SWIG_1(IPComponentDefinition.getCPtr(component), IPPortVector.getCPtr(portList), vlnv);
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  /**
   * Every vlnv root is sent as one StringVector handle, and the result is a single boolean for the
   * whole set.
   */
  public static boolean inferBusInterfaces(IPComponentDefinition component, StringVector vlnvRoots) {
    return packagerMisc.MiscCommands_inferBusInterfaces(IPComponentDefinition.getCPtr(component), StringVector.getCPtr(vlnvRoots));
  }

  /**
   * This and the next two inference commands each take only a BusInterface handle and return the
   * target's boolean.
   */
  public static boolean inferPortMaps(BusInterface busIf) {
    return packagerMisc.MiscCommands_inferPortMaps(BusInterface.getCPtr(busIf));
  }

  public static boolean inferMemoryAddressBlock(BusInterface busIf) {
    return packagerMisc.MiscCommands_inferMemoryAddressBlock(BusInterface.getCPtr(busIf));
  }

  public static boolean inferAddressSpace(BusInterface busIf) {
    return packagerMisc.MiscCommands_inferAddressSpace(BusInterface.getCPtr(busIf));
  }

  /**
   * tieOffFile, procType and fileGroup are strings passed as they are; hideBusIns is the only
   * flag.
   */
  public static boolean associateBusInterfaces(IPComponentDefinition component, String tieOffFile, String procType, String fileGroup, boolean hideBusIns) {
    return packagerMisc.MiscCommands_associateBusInterfaces(IPComponentDefinition.getCPtr(component), tieOffFile, procType, fileGroup, hideBusIns);
  }

  /**
   * targetList and filter are separate StringVector handles. Either may be null and is then sent
   * as 0.
   */
  public static boolean addDefaultGenerators(IPComponentDefinition component, boolean excludePortMaps, StringVector targetList, StringVector filter) {
    return packagerMisc.MiscCommands_addDefaultGenerators(IPComponentDefinition.getCPtr(component), excludePortMaps, StringVector.getCPtr(targetList), StringVector.getCPtr(filter));
  }

  /**
   * Needs the component as context, whereas getBasicExpression below works from the expression
   * string alone.
   */
  public static String getXpathExpression(IPComponentDefinition component, String tclExpression) {
    return packagerMisc.MiscCommands_getXpathExpression(IPComponentDefinition.getCPtr(component), tclExpression);
  }

  public static String getBasicExpression(String xpathExpression) {
    return packagerMisc.MiscCommands_getBasicExpression(xpathExpression);
  }

  /**
   * The evaluateTo commands share the component-plus-expression pattern and differ in return type.
   * This one returns a primitive long, so no null can come back.
   */
  public static long evaluateToLongValue(IPComponentDefinition component, String expString) {
    return packagerMisc.MiscCommands_evaluateToLongValue(IPComponentDefinition.getCPtr(component), expString);
  }

  public static double evaluateToDoubleValue(IPComponentDefinition component, String expString) {
    return packagerMisc.MiscCommands_evaluateToDoubleValue(IPComponentDefinition.getCPtr(component), expString);
  }

  public static boolean evaluateToBooleanValue(IPComponentDefinition component, String expString) {
    return packagerMisc.MiscCommands_evaluateToBooleanValue(IPComponentDefinition.getCPtr(component), expString);
  }

  /**
   * numBits is forwarded unchecked, and the bitstring comes back as a String.
   */
  public static String evaluateToBitstringValue(IPComponentDefinition component, String expString, int numBits) {
    return packagerMisc.MiscCommands_evaluateToBitstringValue(IPComponentDefinition.getCPtr(component), expString, numBits);
  }

  /**
   * orderString is an extra string that the other evaluateTo variants lack; it is passed through
   * as is.
   */
  public static String evaluateToStringValue(IPComponentDefinition component, String expString, String orderString) {
    return packagerMisc.MiscCommands_evaluateToStringValue(IPComponentDefinition.getCPtr(component), expString, orderString);
  }

  public static boolean updateDependency(UserParameter parameter) {
    return packagerMisc.MiscCommands_updateDependency(UserParameter.getCPtr(parameter));
  }

  /**
   * The three flags are forwarded in order, and one boolean answers for the whole call.
   */
  public static boolean upgradeCore(IPComponentDefinition component, boolean update, boolean unlock, boolean createFixFiles) {
    return packagerMisc.MiscCommands_upgradeCore(IPComponentDefinition.getCPtr(component), update, unlock, createFixFiles);
  }

  public static boolean updateChecksums(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_updateChecksums(IPComponentDefinition.getCPtr(component));
  }

  /**
   * Opens by file name and returns a non-owning wrapper, or null on 0; openIpxactFile below only
   * reports a boolean.
   */
  public static IPComponentDefinition openCore(String fileName, boolean updateCommandline, boolean unlockCore) {
    long cPtr = packagerMisc.MiscCommands_openCore(fileName, updateCommandline, unlockCore);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  public static boolean openIpxactFile(String ipxFile) {
    return packagerMisc.MiscCommands_openIpxactFile(ipxFile);
  }

  /**
   * The parent is typed as BaseObject rather than a specific container. The new block is wrapped
   * without ownership, or null on 0.
   */
  public static AddressBlock addAddressBlock(BaseObject objectHandle, String name) {
    long cPtr = packagerMisc.MiscCommands_addAddressBlock(BaseObject.getCPtr(objectHandle), name);
    return (cPtr == 0) ? null : new AddressBlock(cPtr, false);
  }

  /**
   * Removes by name, while removeAllAddressBlock below takes only the handle.
   */
  public static boolean removeAddressBlock(BaseObject blockHandle, String name) {
    return packagerMisc.MiscCommands_removeAddressBlock(BaseObject.getCPtr(blockHandle), name);
  }

  public static boolean removeAllAddressBlock(BaseObject blockHandle) {
    return packagerMisc.MiscCommands_removeAllAddressBlock(BaseObject.getCPtr(blockHandle));
  }

  /**
   * Takes the parent as a MemoryMap rather than a BaseObject, unlike addAddressBlock; the new map
   * is wrapped or null.
   */
  public static SubspaceMap addSubspaceMap(MemoryMap memoryMap, String name) {
    long cPtr = packagerMisc.MiscCommands_addSubspaceMap(MemoryMap.getCPtr(memoryMap), name);
    return (cPtr == 0) ? null : new SubspaceMap(cPtr, false);
  }

  public static boolean removeSubspaceMap(MemoryMap memoryMap, String name) {
    return packagerMisc.MiscCommands_removeSubspaceMap(MemoryMap.getCPtr(memoryMap), name);
  }

  public static boolean removeAllSubspaceMap(MemoryMap memoryMap) {
    return packagerMisc.MiscCommands_removeAllSubspaceMap(MemoryMap.getCPtr(memoryMap));
  }

  /**
   * rev is a plain int forwarded with no range check.
   */
  public static boolean setCoreRevision(IPComponentDefinition componentHandle, int rev) {
    return packagerMisc.MiscCommands_setCoreRevision(IPComponentDefinition.getCPtr(componentHandle), rev);
  }

  /**
   * The file path comes first and the component handle second, the reverse of most commands here.
   */
  public static boolean setPreviousVersionsForUpgrade(String uxilFile, IPComponentDefinition componentHandle) {
    return packagerMisc.MiscCommands_setPreviousVersionsForUpgrade(uxilFile, IPComponentDefinition.getCPtr(componentHandle));
  }

  /**
   * The add commands pass a name, a GuiElement handle, the component handle and a StringPairVector
   * of properties, in that order. A null properties vector is sent as 0.
   */
  public static boolean addPage(String pageName, GuiElement guiElement, IPComponentDefinition component, StringPairVector properties) {
    return packagerMisc.MiscCommands_addPage(pageName, GuiElement.getCPtr(guiElement), IPComponentDefinition.getCPtr(component), StringPairVector.getCPtr(properties));
  }

  /**
   * The four-argument addGroup calls the __SWIG_0 target and the five-argument form calls
   * __SWIG_1. The short form supplies no directGroup, so that choice rests with the target.
   */
  public static boolean addGroup(String name, GuiElement page, IPComponentDefinition component, StringPairVector properties) {
    return packagerMisc.MiscCommands_addGroup__SWIG_0(name, GuiElement.getCPtr(page), IPComponentDefinition.getCPtr(component), StringPairVector.getCPtr(properties));
  }

  public static boolean addGroup(String name, GuiElement page, IPComponentDefinition component, StringPairVector properties, boolean directGroup) {
    return packagerMisc.MiscCommands_addGroup__SWIG_1(name, GuiElement.getCPtr(page), IPComponentDefinition.getCPtr(component), StringPairVector.getCPtr(properties), directGroup);
  }

  public static boolean addParameter(String paramName, GuiElement guiElement, IPComponentDefinition component, StringPairVector properties) {
    return packagerMisc.MiscCommands_addParameter(paramName, GuiElement.getCPtr(guiElement), IPComponentDefinition.getCPtr(component), StringPairVector.getCPtr(properties));
  }

  public static boolean addText(String name, GuiElement guiElement, IPComponentDefinition component, StringPairVector properties) {
    return packagerMisc.MiscCommands_addText(name, GuiElement.getCPtr(guiElement), IPComponentDefinition.getCPtr(component), StringPairVector.getCPtr(properties));
  }

  /**
   * Applies the property pairs to a GuiElement without any component handle.
   */
  public static boolean setProperty(GuiElement guiObject, StringPairVector properties) {
    return packagerMisc.MiscCommands_setProperty(GuiElement.getCPtr(guiObject), StringPairVector.getCPtr(properties));
  }

  /**
   * Only this command converts an enum. guiElementType.getSwigValue() runs before the call, so a
   * null guiElementType throws NullPointerException in Java instead of being sent as 0.
   */
  public static boolean setTooltipProperty(String name, ElementType guiElementType, String value) {
    return packagerMisc.MiscCommands_setTooltipProperty(name, guiElementType.getSwigValue(), value);
  }

  /**
   * Each remove command has a two-argument form calling __SWIG_0 and a form adding removeOrphans
   * that calls __SWIG_1.
   */
  public static boolean removeParameter(GuiElement component, IPComponentDefinition currCore) {
    return packagerMisc.MiscCommands_removeParameter__SWIG_0(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore));
  }

  public static boolean removeParameter(GuiElement component, IPComponentDefinition currCore, boolean removeOrphans) {
    return packagerMisc.MiscCommands_removeParameter__SWIG_1(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore), removeOrphans);
  }

  public static boolean removeGroup(GuiElement component, IPComponentDefinition currCore) {
    return packagerMisc.MiscCommands_removeGroup__SWIG_0(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore));
  }

  public static boolean removeGroup(GuiElement component, IPComponentDefinition currCore, boolean removeOrphans) {
    return packagerMisc.MiscCommands_removeGroup__SWIG_1(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore), removeOrphans);
  }

  public static boolean removePage(GuiElement component, IPComponentDefinition currCore) {
    return packagerMisc.MiscCommands_removePage__SWIG_0(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore));
  }

  public static boolean removePage(GuiElement component, IPComponentDefinition currCore, boolean removeOrphans) {
    return packagerMisc.MiscCommands_removePage__SWIG_1(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore), removeOrphans);
  }

  public static boolean removeText(GuiElement component, IPComponentDefinition currCore) {
    return packagerMisc.MiscCommands_removeText__SWIG_0(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore));
  }

  public static boolean removeText(GuiElement component, IPComponentDefinition currCore, boolean removeOrphans) {
    return packagerMisc.MiscCommands_removeText__SWIG_1(GuiElement.getCPtr(component), IPComponentDefinition.getCPtr(currCore), removeOrphans);
  }

  /**
   * The move commands take position as a raw int with no bounds check, and put the component
   * handle last, while the remove commands put it second.
   */
  public static boolean moveParameter(GuiElement parameter, int position, IPComponentDefinition component) {
    return packagerMisc.MiscCommands_moveParameter(GuiElement.getCPtr(parameter), position, IPComponentDefinition.getCPtr(component));
  }

  public static boolean moveGroup(GuiElement group, int position, IPComponentDefinition component) {
    return packagerMisc.MiscCommands_moveGroup(GuiElement.getCPtr(group), position, IPComponentDefinition.getCPtr(component));
  }

  public static boolean movePage(GuiElement page, int position, IPComponentDefinition component) {
    return packagerMisc.MiscCommands_movePage(GuiElement.getCPtr(page), position, IPComponentDefinition.getCPtr(component));
  }

  public static boolean moveText(GuiElement text, int position, IPComponentDefinition component) {
    return packagerMisc.MiscCommands_moveText(GuiElement.getCPtr(text), position, IPComponentDefinition.getCPtr(component));
  }

  /**
   * Takes two GuiElement handles, the control and its target group. The five-argument form adds
   * removeIt and calls the __SWIG_1 target.
   */
  public static boolean moveControl(GuiElement control, GuiElement group, int position, IPComponentDefinition component) {
    return packagerMisc.MiscCommands_moveControl__SWIG_0(GuiElement.getCPtr(control), GuiElement.getCPtr(group), position, IPComponentDefinition.getCPtr(component));
  }

  public static boolean moveControl(GuiElement control, GuiElement group, int position, IPComponentDefinition component, boolean removeIt) {
    return packagerMisc.MiscCommands_moveControl__SWIG_1(GuiElement.getCPtr(control), GuiElement.getCPtr(group), position, IPComponentDefinition.getCPtr(component), removeIt);
  }

  /**
   * This and ipguiResetAll act on the whole component, given only its handle.
   */
  public static boolean ipguiAddAllParameters(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_ipguiAddAllParameters(IPComponentDefinition.getCPtr(component));
  }

  public static boolean ipguiResetAll(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_ipguiResetAll(IPComponentDefinition.getCPtr(component));
  }

  /**
   * Plain string in and string out, with no handle involved.
   */
  public static String getIPRootDirectory(String vlnv) {
    return packagerMisc.MiscCommands_getIPRootDirectory(vlnv);
  }

  /**
   * Returns nothing, so names and directories can come back only through the two vectors passed
   * in. Null vectors are sent as 0.
   */
  public static void getBDNamesAndRootDirs(StringVector bdNames, StringVector bdDirs) {
    packagerMisc.MiscCommands_getBDNamesAndRootDirs(StringVector.getCPtr(bdNames), StringVector.getCPtr(bdDirs));
  }

  public static boolean isEditIPProject(String projectDir) {
    return packagerMisc.MiscCommands_isEditIPProject(projectDir);
  }

  public static boolean isOpeningEditInIP(String ipDir) {
    return packagerMisc.MiscCommands_isOpeningEditInIP(ipDir);
  }

  /**
   * modeForComparison is an unchecked int. mergeProjectChanges below takes the same int but no
   * project directory.
   */
  public static boolean getProjectChangeStatus(String projectDir, IPComponentDefinition ipDef, int modeForComparison) {
    return packagerMisc.MiscCommands_getProjectChangeStatus(projectDir, IPComponentDefinition.getCPtr(ipDef), modeForComparison);
  }

  public static boolean mergeProjectChanges(IPComponentDefinition ipdef, int modeForComparison) {
    return packagerMisc.MiscCommands_mergeProjectChanges(IPComponentDefinition.getCPtr(ipdef), modeForComparison);
  }

  /**
   * Returns nothing, so any model-only parameters can reach the caller only through the vector
   * passed in.
   */
  public static void getModelOnlyParameters(IPComponentDefinition component, HdlParameterVector modelParameters) {
    packagerMisc.MiscCommands_getModelOnlyParameters(IPComponentDefinition.getCPtr(component), HdlParameterVector.getCPtr(modelParameters));
  }

  /**
   * This and the ipxact file checks below take a plain string and return the target's result
   * unchanged.
   */
  public static boolean isUserCategory(String oc) {
    return packagerMisc.MiscCommands_isUserCategory(oc);
  }

  public static String getIpxactFileType(String path) {
    return packagerMisc.MiscCommands_getIpxactFileType(path);
  }

  public static boolean isIpxactFile(String filePath) {
    return packagerMisc.MiscCommands_isIpxactFile(filePath);
  }

  public static boolean isIpxactFileOpened(String file) {
    return packagerMisc.MiscCommands_isIpxactFileOpened(file);
  }

  /**
   * The boolean is the result, with errorDetails passed as a handle beside it. A null vector is
   * sent as 0.
   */
  public static boolean isIpxactFileValid(String filePath, StringVector errorDetails) {
    return packagerMisc.MiscCommands_isIpxactFileValid(filePath, StringVector.getCPtr(errorDetails));
  }

  public static boolean checkForStaleChecksums(IPComponentDefinition componentHandle) {
    return packagerMisc.MiscCommands_checkForStaleChecksums(IPComponentDefinition.getCPtr(componentHandle));
  }

  /**
   * currentValues goes over as a handle beside the expression string, and the component handle
   * comes first.
   */
  public static boolean isTclExprValid(IPComponentDefinition component, String expression, StringVector currentValues) {
    return packagerMisc.MiscCommands_isTclExprValid(IPComponentDefinition.getCPtr(component), expression, StringVector.getCPtr(currentValues));
  }

  /**
   * Takes only strings, so no handle conversion occurs. The new definition is wrapped without
   * ownership, or null on 0.
   */
  public static IPComponentDefinition createPeripheral(String busDef, String definitionName, String libName, String IPName, String IPversion) {
    long cPtr = packagerMisc.MiscCommands_createPeripheral(busDef, definitionName, libName, IPName, IPversion);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /**
   * The component comes last here, after three strings. The new interface is wrapped or null.
   */
  public static BusInterface addPeripheralInterface(String IfName, String busDef, String IfMode, IPComponentDefinition component) {
    long cPtr = packagerMisc.MiscCommands_addPeripheralInterface(IfName, busDef, IfMode, IPComponentDefinition.getCPtr(component));
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }

  /**
   * Looks up by name on the given interface and returns a non-owning wrapper, or null on 0.
   */
  public static BusParameter getBusParameter(String paramName, BusInterface busIf) {
    long cPtr = packagerMisc.MiscCommands_getBusParameter(paramName, BusInterface.getCPtr(busIf));
    return (cPtr == 0) ? null : new BusParameter(cPtr, false);
  }

  public static boolean setPropertyOnBusParam(String key, BusParameter busParam) {
    return packagerMisc.MiscCommands_setPropertyOnBusParam(key, BusParameter.getCPtr(busParam));
  }

  /**
   * Five booleans follow the component in a fixed order. Swapping any two still compiles, so call
   * sites must match this order exactly.
   */
  public static boolean generatePeripheral(IPComponentDefinition component, boolean toBport, boolean updateXgui, boolean updatePym, boolean overwriteFileWithoutPrompt, boolean addFilesToProject) {
    return packagerMisc.MiscCommands_generatePeripheral(IPComponentDefinition.getCPtr(component), toBport, updateXgui, updatePym, overwriteFileWithoutPrompt, addFilesToProject);
  }

  public static boolean writePeripheral(IPComponentDefinition component) {
    return packagerMisc.MiscCommands_writePeripheral(IPComponentDefinition.getCPtr(component));
  }

  /**
   * Takes a file path string and returns the target's boolean unchanged.
   */
  public static boolean sourceTclFile(String file) {
    return packagerMisc.MiscCommands_sourceTclFile(file);
  }

}
