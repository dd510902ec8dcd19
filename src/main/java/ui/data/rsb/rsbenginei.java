/*
 * Declares the native bindings for engine, rule, board-interface tab and manager objects. Every
 * method is static, final and native, and the class has no fields, so each call goes straight to
 * the native library and all state stays there. Calling any of them before that library is loaded
 * throws UnsatisfiedLinkError. Each name pairs a native type with an operation, in the same style
 * as the rpmi calls that RpmManager makes with its m_cPtr first. Iterator groups share next,
 * hasNext and delete calls, and vector groups add new, push_back, size, clear and createIter.
 */
package ui.data.rsb;

public class rsbenginei {

  /**
   * next returns each element as a raw long, and hasNext tells the caller whether one more call to
   * next is meaningful, as RpmIterator does with its own pair.
   */
  public final static native long RSBSystemIter_next(long jarg1);
  public final static native boolean RSBSystemIter_hasNext(long jarg1);
  /**
   * The delete calls free the native object behind the handle, as RpmIterator.deleteCObject does
   * with delete_RPMIter, so the handle must not be used again afterwards.
   */
  public final static native void delete_RSBSystemIter(long jarg1);

  /**
   * This iterator differs from the others because its next returns nothing. The current entry's
   * key and value come back as two separate long handles from getKey and getVal.
   */
  public final static native void RSBBoardIntfAttrIter_next(long jarg1);
  public final static native boolean RSBBoardIntfAttrIter_hasNext(long jarg1);
  public final static native long RSBBoardIntfAttrIter_getKey(long jarg1);
  public final static native long RSBBoardIntfAttrIter_getVal(long jarg1);
  public final static native void delete_RSBBoardIntfAttrIter(long jarg1);

  /**
   * The new_ call takes no arguments and is the only shown way to obtain a vector handle, so it
   * comes before push_back, size, clear and createIter on that vector.
   */
  public final static native long new_RSBBITabInterfaceAttrVector();
  public final static native void delete_RSBBITabInterfaceAttrVector(long jarg1);
  public final static native void RSBBITabInterfaceAttrVector_push_back(long jarg1, long jarg2);
  public final static native int RSBBITabInterfaceAttrVector_size(long jarg1);
  public final static native void RSBBITabInterfaceAttrVector_clear(long jarg1);
  /**
   * createIter returns a long handle. The RSBBITabInterfaceAttrIter group below carries the same
   * type name and has its own delete, separate from the vector's delete.
   */
  public final static native long RSBBITabInterfaceAttrVector_createIter(long jarg1);


  public final static native long RSBBITabInterfaceAttrIter_next(long jarg1);
  public final static native boolean RSBBITabInterfaceAttrIter_hasNext(long jarg1);
  public final static native void delete_RSBBITabInterfaceAttrIter(long jarg1);

  public final static native long CGMsgMgrHandlesIter_next(long jarg1);
  public final static native boolean CGMsgMgrHandlesIter_hasNext(long jarg1);
  public final static native void delete_CGMsgMgrHandlesIter(long jarg1);

  /**
   * The component vector and its iterator repeat the same new, push_back, size, clear, createIter
   * and delete layout as the interface-attribute vector above.
   */
  public final static native long new_RSBBITabComponentVector();
  public final static native void delete_RSBBITabComponentVector(long jarg1);
  public final static native void RSBBITabComponentVector_push_back(long jarg1, long jarg2);
  public final static native int RSBBITabComponentVector_size(long jarg1);
  public final static native void RSBBITabComponentVector_clear(long jarg1);
  public final static native long RSBBITabComponentVector_createIter(long jarg1);

  public final static native long RSBBITabComponentIter_next(long jarg1);
  public final static native boolean RSBBITabComponentIter_hasNext(long jarg1);
  public final static native void delete_RSBBITabComponentIter(long jarg1);

  public final static native long new_RSBBITabComponentModeVector();
  public final static native void delete_RSBBITabComponentModeVector(long jarg1);
  public final static native void RSBBITabComponentModeVector_push_back(long jarg1, long jarg2);
  public final static native int RSBBITabComponentModeVector_size(long jarg1);
  public final static native void RSBBITabComponentModeVector_clear(long jarg1);
  public final static native long RSBBITabComponentModeVector_createIter(long jarg1);

  public final static native long RSBBITabComponentModeIter_next(long jarg1);
  public final static native boolean RSBBITabComponentModeIter_hasNext(long jarg1);
  public final static native void delete_RSBBITabComponentModeIter(long jarg1);

  /**
   * Engine-manager calls take the manager handle first. getEngine and getDiagramForDesign add a
   * second handle and return a long for the requested object.
   */
  public final static native long RSBEngineMgr_getEngine(long jarg1, long jarg2);
  public final static native long RSBEngineMgr_createDiagramItr(long jarg1);
  public final static native long RSBEngineMgr_getRuleMgr(long jarg1);
  public final static native long RSBEngineMgr_getCurrentDesign(long jarg1);
  public final static native long RSBEngineMgr_getCurrentInstance(long jarg1);
  public final static native long RSBEngineMgr_getDiagramForDesign(long jarg1, long jarg2);
  public final static native boolean RSBEngineMgr_isDisabledForFlowNavigator(long jarg1);
  /**
   * Takes six parameters that mix long handles and strings, and gives its answer back as a String
   * rather than as a handle.
   */
  public final static native String RSBEngineMgr_getDirForSaveDesignAs(long jarg1,long jarg2, String jarg3,String vlnv2,long formSet,String diagramName);
  public final static native long RSBEngineMgr_getBITabMgr(long jarg1);
  public final static native boolean RSBEngineMgr_isReadOnlyDiag(long jarg1, long jarg2, long jarg3);
  public final static native boolean RSBEngineMgr_isOpenedStealthMode(long jarg1);
  public final static native int RSBEngineMgr_getDiagramIPsOfVlnv(long jarg1, String jarg2,String name,long arrInstNames);
  public final static native boolean RSBEngineMgr_isDesignValidated(long jarg1, long jarg2,boolean a);



  /**
   * Rule-manager checks take the rule-manager handle and up to four more handles, all as plain
   * longs, so the compiler cannot catch two handles passed in the wrong order.
   */
  public final static native boolean RSBRuleMgr_canApplyRule(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean RSBRuleMgr_findBlockAutomation(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean RSBRuleMgr_canApplyRuleForBif(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  /**
   * getRuleOptions and getRuleOptionsForBifConn return a long handle, while getRuleDescription
   * returns its text directly as a String.
   */
  public final static native long RSBRuleMgr_getRuleOptions(long jarg1, long jarg2, String jarg3);
  public final static native long RSBRuleMgr_getRuleOptionsForBifConn(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native boolean RSBRuleMgr_hasIPRules(long jarg1, long jarg2,long jarg3,boolean b);
  public final static native boolean RSBRuleMgr_hasGeneralRules(long jarg1, long jarg2,long jarg3,boolean b);
  public final static native long RSBRuleMgr_getXGUIObject(long jarg1, long jarg2);
  public final static native boolean RSBRuleMgr_canUseXGUIToApplyRule(long jarg1, long jarg2);
  public final static native String RSBRuleMgr_getRuleDescription(long jarg1, long jarg2, String jarg3);

//RSBEngine
  public final static native boolean RSBEngine_isModified(long jarg1);
  public final static native String RSBEngine_getFileName(long jarg1);
  public final static native boolean RSBEngine_cantConnectPin(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean RSBEngine_cantConnectBif(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean RSBEngine_canResizeBlk(long jarg1);

//RSBMgr

  public final static native long HRSBMgr_getMgrForFileSet(long jarg1);
  public final static native long HRSBMgr_getMgrForDesign(long jarg1);
  public final static native long HRSBMgr_getIEngineMgr(long jarg1);
  public final static native long HRSBMgr_getAggregator(long jarg1);
  public final static native long HRSBMgr_createMsgMgrHandlesIter(long jarg1);
  public final static native boolean HRSBMgr_hasStaleModuleRef(long jarg1);
  public final static native boolean HRSBMgr_isActive(long jarg1);
  /**
   * refreshModuleReferences and hasUpgradeableModuleRefs take a second handle besides the manager
   * and report their outcome as a boolean.
   */
  public final static native boolean HRSBMgr_refreshModuleReferences(long jarg1, long jarg2);
  public final static native boolean HRSBMgr_hasUpgradeableModuleRefs(long jarg1, long jarg2);

//RSBBITabInterfaceAttr

  public final static native String RSBBITabInterfaceAttr_getInstName(long jarg1);
  /**
   * The interface-attribute getters return Java Strings, except getBusIfs, which returns a long
   * handle. getPhysicalPort also takes a String argument besides the attribute handle.
   */
  public final static native String RSBBITabInterfaceAttr_getVLNV(long jarg1);
  public final static native String RSBBITabInterfaceAttr_getIpName(long jarg1);
  public final static native long RSBBITabInterfaceAttr_getBusIfs(long jarg1);
  public final static native String RSBBITabInterfaceAttr_getBoardIf(long jarg1);
  public final static native String RSBBITabInterfaceAttr_getDefaultSelectedBusIf(long jarg1);
  public final static native String RSBBITabInterfaceAttr_getPhysicalPort(long jarg1, String jarg2);
  public final static native String RSBBITabInterfaceAttr_getFullName(long jarg1);


//RSBBITabInterface
  public final static native long RSBBITabInterface_getBusIfObj(long jarg1);
  /**
   * The board-interface-tab interface calls split into handle getters, boolean tests (some of
   * which need a second handle) and String getters for VLNV and major group.
   */
  public final static native long RSBBITabInterface_get_current_value(long jarg1);
  public final static native long RSBBITabInterface_get_new_ip_options(long jarg1);
  public final static native long RSBBITabInterface_get_existing_ip_options(long jarg1);
  public final static native boolean RSBBITabInterface_is_any_error(long jarg1, long jarg2);
  public final static native boolean RSBBITabInterface_is_enable(long jarg1, long jarg2);
  public final static native boolean RSBBITabInterface_is_supports_multiple_conn(long jarg1);
  public final static native boolean RSBBITabInterface_isPinLevel(long jarg1);
  public final static native boolean RSBBITabInterface_isInterfaceDissolved(long jarg1);
  public final static native boolean RSBBITabInterface_canDisconnectAttr(long jarg1, long jarg2, long jarg3);
  public final static native String RSBBITabInterface_getVLNV(long jarg1);
  public final static native String RSBBITabInterface_getMajorGroup(long jarg1);
  public final static native long RSBBITabInterface_get_default_option(long jarg1);

//RSBBITabComponentMode

  public final static native long RSBBITabComponentMode_get_options(long jarg1);
  /**
   * Component-mode calls return options and interfaces as long handles and names as Strings.
   * is_enabled needs a second handle besides the mode.
   */
  public final static native long RSBBITabComponentMode_get_prferred_option(long jarg1);
  public final static native long RSBBITabComponentMode_getInterfaces(long jarg1);
  public final static native long RSBBITabComponentMode_getRequiredInterfaces(long jarg1);
  public final static native String RSBBITabComponentMode_getName(long jarg1);
  public final static native String RSBBITabComponentMode_getDisplayName(long jarg1);
  public final static native boolean RSBBITabComponentMode_is_enabled(long jarg1, long jarg2);
  public final static native long RSBBITabComponentMode_getBoardComponentMode(long jarg1);

//RSBBITabComponent
  public final static native boolean RSBBITabComponent_is_enabled(long jarg1, long jarg2);
  public final static native boolean RSBBITabComponent_is_supports_multiple_conn(long jarg1);
  public final static native boolean RSBBITabComponent_is_any_error(long jarg1, long jarg2);
  public final static native long RSBBITabComponent_create_current_conn_iter(long jarg1);
  /**
   * Two lookups sit side by side here. get_configuration_modes takes a second handle and returns
   * an int, while get_configuration_mode picks one mode by String name and returns its handle.
   */
  public final static native int RSBBITabComponent_get_configuration_modes(long jarg1, long jarg2);
  public final static native long RSBBITabComponent_get_configuration_mode(long jarg1, String jarg2);
  public final static native String RSBBITabComponent_getName(long jarg1);
  public final static native String RSBBITabComponent_getMajorGroup(long jarg1);
  public final static native String RSBBITabComponent_getDirection(long jarg1);
  public final static native long RSBBITabComponent_getBoardComponent(long jarg1);

//RSBBITab
  public final static native long RSBBITab_getIntfOptions(long jarg1, String jarg2);
  public final static native boolean RSBBITab_get_intf_list(long jarg1, long jarg2);
  /**
   * getComponents and getComponent repeat that pairing at tab level: one takes a second handle and
   * returns an int, the other takes a String name and returns a handle.
   */
  public final static native int RSBBITab_getComponents(long jarg1, long jarg2);
  public final static native long RSBBITab_getComponent(long jarg1, String jarg2);
  public final static native long RSBBITab_findDeviceInterface(long jarg1, String jarg2);
  public final static native long RSBBITab_findBoardCell(long jarg1, String jarg2);
  public final static native boolean RSBBITab_isLinked(long jarg1, long jarg2);
  public final static native boolean RSBBITab_isInFilter(long jarg1, String jarg2);

//RSBDeviceInterface
  public final static native int RSBDeviceInterface_getConnections(long jarg1, long jarg2);
  /**
   * getConnections takes a second handle and returns an int, while isUnused needs only the
   * interface handle.
   */
  public final static native boolean RSBDeviceInterface_isUnused(long jarg1);

//RSBBoardCell
  public final static native String RSBBoardCell_getCellName(long jarg1);

//RSBBITabMgr

  public final static native long RSBBITabMgr_getGlobal(long jarg1);
  /**
   * Apart from the new_ vector calls, release is the only method here that takes no argument, so
   * it cannot be aimed at a particular tab manager handle.
   */
  public final static native void RSBBITabMgr_release();
  public final static native long RSBBITabMgr_getCreateBITab(long jarg1, long jarg2);

  public final static native boolean RSBBITabMgr_reload_bd(long jarg1, long jarg2);
  public final static native boolean RSBBITabMgr_removeBITab(long jarg1, long jarg2);

//HRSBEnSearcher
  public final static native String HRSBEnSearcher_getPropertyValue(long jarg1, String jarg2, long jarg3);

  public final static native long SWIGEngineMgr(long jarg1);

  public final static native boolean HRSBMgr_hasModuleReferenceChanges(long jarg1);

  /**
   * getNetlistMgr, RSBNetlistMgr_getNetlist and RSBNetlist_forInterface each return a long. Each
   * returned type name matches the prefix of the next call, so one result can be passed as the
   * next call's first argument.
   */
  public final static native long RSBEngineMgr_getNetlistMgr(long jarg1);

  public final static native long RSBNetlistMgr_getNetlist(long jarg1, long jarg2);

  public final static native long RSBNetlist_forInterface(long jarg1, String jarg2);

  /**
   * Returns void, so anything it produces can come back only through the handles passed in or
   * through native state.
   */
  public final static native void RSBInterfaceConnections_getPins(long jarg1, long jarg2, long jarg3);
}
