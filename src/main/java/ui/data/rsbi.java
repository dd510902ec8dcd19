/*
 * Declares the static JNI functions the ui.data package uses to reach a native design model of
 * blocks, ports, interfaces, nets, designs, diagrams and address objects. Objects cross only as
 * long addresses, so Java walks the model by passing each returned address into the next call.
 * Collections share one shape: new_ allocates an empty vector, push_back and size act on it,
 * createIter gives an iterator read with hasNext and next, and delete_ releases both vectors and
 * iterators. Conversions between related kinds run through the SWIGUpcast and SWIG...From...
 * entries, since Java holds only untyped addresses. Any call made before the implementing library
 * is loaded throws UnsatisfiedLinkError.
 */
package ui.data;

/**
 * Native entry points used by the ui.data package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class rsbi {

  /**
   * Arguments are positional and untyped at this boundary. Any two long handles, or any two
   * Strings, can be swapped and the call still compiles, so each call must keep the exact order
   * declared here. For entries named Type_method, the first long follows the SWIG wrapper
   * convention: it is the address of the object the method runs on.
   */
  public final static native boolean CanMoveSegmentTo(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5);

  public final static native boolean CanMoveSegmentsTo(String jarg1, String jarg2, long jarg3, long jarg4);

  public final static native boolean ContainsLockedBlks(long jarg1, long jarg2);

  public final static native boolean ContainsUpgradeableBlks(long jarg1, long jarg2);

  /**
   * String results are ordinary Java strings held by the garbage collector, so unlike the long
   * results in this class they need no delete_ call afterwards.
   */
  public final static native String GetAddrBaseFullPathName(long jarg1);

  public final static native String GetAddrElemFullPathName(long jarg1);

  /**
   * This returns void, so whatever it gathers can reach the caller only through the objects whose
   * addresses are passed in, or through native state. Those targets must already exist, for
   * example vectors made with the new_ functions at the end of this class.
   */
  public final static native void GetAllClksAndRsts(long jarg1, long jarg2, long jarg3);

  public final static native void GetBdCellsForNetlistCells(long jarg1, long jarg2, long jarg3);

  public final static native void GetDisplayStrings(long jarg1, long jarg2);

  /**
   * The trailing boolean crosses as a JNI jboolean, so Java true and false arrive on the native
   * side as 1 and 0. This entry takes a second address before that boolean and returns nothing,
   * whereas GetPortOrBifSource takes a single address and answers with a boolean.
   */
  public final static native void GetPortOrBifSinks(long jarg1, long jarg2, boolean jarg3);

  public final static native boolean GetPortOrBifSource(long jarg1, boolean jarg2);

  /**
   * The three range-string getters share one shape: a single long in and text out. The caller
   * picks the one that matches the kind it holds, and any numeric use of the returned text needs
   * parsing on the Java side.
   */
  public final static native String GetRangeStringForElem(long jarg1);

  public final static native String GetRangeStringForHolder(long jarg1);

  public final static native String GetRangeStringForSize(long jarg1);

  public final static native void GetValidRangesValues(long jarg1, long jarg2);

  /**
   * This takes its String before the address, the reverse of lookups such as
   * RSBAddrSpace_getAddrSegByName. isLegalName near the end of the class uses the same
   * String-then-address order.
   */
  public final static native boolean HRSBMoLegalIPUtils_IsSupportedIP(String jarg1, long jarg2);

  public final static native boolean IsIgnorePinInGUI(long jarg1);

  /**
   * Every ...Iter_hasNext and ...Iter_next pair follows one protocol on a single iterator address.
   * Call hasNext before each next and stop at the first false, for example a while loop whose
   * condition is RSBAddrBlkIter_hasNext(it) and whose body calls RSBAddrBlkIter_next(it). The
   * iterator comes from a create...Iter call such as RSBAddrBlkVector_createIter. Release it with
   * its delete_ entry, here delete_RSBAddrBlkIter, even when the loop ends early.
   */
  public final static native boolean RSBAddrBlkIter_hasNext(long jarg1);

  public final static native long RSBAddrBlkIter_next(long jarg1);

  public final static native long RSBAddrBlkVector_createIter(long jarg1);

  /**
   * Appends one element address with push_back semantics. A vector whose RSBAddrBlkVector_size was
   * 2 reports 3 afterwards, and an address pushed twice appears twice.
   */
  public final static native void RSBAddrBlkVector_push_back(long jarg1, long jarg2);

  /**
   * Vector sizes come back as int, while counts such as RSBDesign_getNumBlks and
   * RSBAddrSpace_getNumAddrSegs come back as long. Java widens the int when the two are compared,
   * so no cast is needed in that direction.
   */
  public final static native int RSBAddrBlkVector_size(long jarg1);

  /**
   * SWIGUpcast turns the address of a derived object into the address of its base part. Under
   * multiple inheritance the two numbers can differ. A long for one kind must therefore go through
   * the matching upcast before it is handed to an entry that expects the base, such as
   * RSBBase_getName. The same holds for every ..._SWIGUpcast entry below.
   */
  public final static native long RSBAddrBlock_SWIGUpcast(long jarg1);

  public final static native String RSBAddrBlock_getBaseAddrString(long jarg1);

  public final static native String RSBAddrBlock_getFullName(long jarg1);

  public final static native String RSBAddrBlock_getHighAddrString(long jarg1);

  public final static native long RSBAddrBlock_getWidth(long jarg1);

  public final static native long RSBAddrBlock_getInterface(long jarg1);

  public final static native long RSBAddrElement_SWIGUpcast(long jarg1);

  public final static native long RSBAddrElement_getNumAddrBits(long jarg1);

  public final static native long RSBAddrElement_getParent(long jarg1);

  public final static native long RSBAddrElmHolder_SWIGUpcast(long jarg1);

  public final static native long RSBAddrElmHolder_getParent(long jarg1);

  public final static native long RSBAddrElmHolder_getWidth(long jarg1);

  public final static native long RSBAddrMemMap_SWIGUpcast(long jarg1);

  /**
   * Each RSBAddrRelations_ query takes the relations object's address first and returns an int
   * rather than an address. RSBDiagram_getAddrRelations is one entry that yields such an address,
   * so it is called before any of these queries.
   */
  public final static native int RSBAddrRelations_GetAddrBlksForAddrSpace(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAddrBlksForBlkBif(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAddrSegsForAddrBlk(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAddrSegsForAddrSpace(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAddrSegsForBlkBif(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAddressedAddrBlksOf(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetAllAddrBlks(long jarg1, long jarg2);

  public final static native int RSBAddrRelations_GetAllAddrSegs(long jarg1, long jarg2);

  public final static native int RSBAddrRelations_GetAllAddrSpaces(long jarg1, long jarg2);

  public final static native int RSBAddrRelations_GetAllUnAddressableAddrBlks(long jarg1, long jarg2);

  public final static native int RSBAddrRelations_GetAllUnAddressedAddrBlks(long jarg1, long jarg2);

  public final static native int RSBAddrRelations_GetMasterBifsOf(long jarg1, long jarg2, long jarg3);

  public final static native void RSBAddrRelations_GetMasterOfAddrBlkAddrSpace(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void RSBAddrRelations_GetMasterOfAddrSeg(long jarg1, long jarg2, long jarg3);

  public final static native int RSBAddrRelations_GetSlaveBifsOf(long jarg1, long jarg2, long jarg3);

  /**
   * The Is... relation checks answer with a boolean and take the relations address first, then one
   * or two object addresses in a fixed order. IsAddressableBy takes three longs, so swapping its
   * last two still compiles but asks a different question.
   */
  public final static native boolean RSBAddrRelations_IsAddrBlkAddressed(long jarg1, long jarg2);

  public final static native boolean RSBAddrRelations_IsAddressableBy(long jarg1, long jarg2, long jarg3);

  public final static native boolean RSBAddrRelations_IsAddressing(long jarg1, long jarg2);

  public final static native boolean RSBAddrRelations_IsBifAddressed(long jarg1, long jarg2);

  public final static native boolean RSBAddrSegmentIter_hasNext(long jarg1);

  public final static native long RSBAddrSegmentIter_next(long jarg1);

  public final static native long RSBAddrSegmentVec_createIter(long jarg1);

  public final static native void RSBAddrSegmentVec_push_back(long jarg1, long jarg2);

  public final static native int RSBAddrSegmentVec_size(long jarg1);

  public final static native long RSBAddrSegment_SWIGUpcast(long jarg1);

  public final static native String RSBAddrSegment_getBaseAddrString(long jarg1);

  public final static native String RSBAddrSegment_getHighAddrString(long jarg1);

  public final static native boolean RSBAddrSegment_getIsExcluded(long jarg1);

  public final static native long RSBAddrSegment_getNumAddressingBits(long jarg1);

  public final static native long RSBAddrSegment_getSlaveSegment(long jarg1);

  public final static native long RSBAddrSegment_getInterface(long jarg1);

  public final static native boolean RSBAddrSegment_isLocked(long jarg1);

  public final static native long RSBAddrSegment_getSize(long jarg1);

  public final static native boolean RSBAddrSpaceIter_hasNext(long jarg1);

  public final static native long RSBAddrSpaceIter_next(long jarg1);

  public final static native long RSBAddrSpaceVec_createIter(long jarg1);

  public final static native void RSBAddrSpaceVec_push_back(long jarg1, long jarg2);

  public final static native int RSBAddrSpaceVec_size(long jarg1);

  public final static native long RSBAddrSpace_SWIGUpcast(long jarg1);

  public final static native long RSBAddrSpace_createAddrSegPtrIter(long jarg1);

  public final static native long RSBAddrSpace_createExclAddrSegPtrIter(long jarg1);

  /**
   * Name lookups such as this one return an address. Test the result for 0 before passing it on,
   * since any other entry point would otherwise receive a null pointer. The same applies to every
   * ...ByName and ...ByPath lookup in this class.
   */
  public final static native long RSBAddrSpace_getAddrSegByName(long jarg1, String jarg2);

  public final static native String RSBAddrSpace_getBaseAddressesStr(long jarg1);

  public final static native String RSBAddrSpace_getFullName(long jarg1);

  public final static native boolean RSBAddrSpace_getHasBaseAddresses(long jarg1);

  public final static native long RSBAddrSpace_getNumAddrBits(long jarg1);
  public final static native boolean RSBAddrSpace_isDecimal(long jarg1);
  public final static native String RSBAddrSpace_getDecimalRange(long jarg1);
  public final static native String RSBAddrSpace_getHexRange(long jarg1);

  public final static native long RSBAddrSpace_getNumAddrSegs(long jarg1);

  public final static native long RSBAddrSpace_getNumMasterBifs(long jarg1);

  public final static native boolean RSBAddrSpace_isEnabled(long jarg1);

  public final static native boolean RSBBaseBifIter_hasNext(long jarg1);

  public final static native long RSBBaseBifIter_next(long jarg1);

  public final static native long RSBBaseBifVector_createIter(long jarg1);

  public final static native void RSBBaseBifVector_push_back(long jarg1, long jarg2);

  public final static native int RSBBaseBifVector_size(long jarg1);

  public final static native long RSBBaseInterface_SWIGUpcast(long jarg1);

  public final static native boolean RSBBaseInterface_canBroadcast(long jarg1);

  /**
   * Returns an iterator that is read with RSBPortMapIter_hasNext and RSBPortMapIter_next and
   * released with delete_RSBPortMapIter. RSBBaseInterface_getNumPortMaps on the same interface
   * gives a count without creating an iterator.
   */
  public final static native long RSBBaseInterface_createPortMapIter(long jarg1);

  public final static native String RSBBaseInterface_getAbstractionDefinitionVLNV(long jarg1);

  public final static native long RSBBaseInterface_getBifConn(long jarg1);

  public final static native String RSBBaseInterface_getBusDefinitionVLNV(long jarg1);

  public final static native long RSBBaseInterface_getMode(long jarg1);

  public final static native long RSBBaseInterface_getMonitorDir(long jarg1);

  public final static native long RSBBaseInterface_getMonitoredInterface(long jarg1);

  public final static native boolean RSBBaseInterface_isMonitored(long jarg1);

  public final static native long RSBBaseInterface_getNumPortMaps(long jarg1);
  public final static native boolean RSBBaseInterface_canMultiConnect(long jarg1);

  public final static native boolean RSBBaseIter_hasNext(long jarg1);

  public final static native long RSBBaseIter_next(long jarg1);

  public final static native boolean RSBBasePortIter_hasNext(long jarg1);

  public final static native long RSBBasePortIter_next(long jarg1);

  /**
   * Empties the vector in place, after which RSBBasePortVector_size returns 0. RSBBasePortVector
   * is the only collection in this class with a clear entry. Any other vector can be refilled from
   * empty only by deleting it and calling its new_ again.
   */
  public final static native void RSBBasePortVector_clear(long jarg1);

  public final static native long RSBBasePortVector_createIter(long jarg1);

  public final static native void RSBBasePortVector_push_back(long jarg1, long jarg2);

  public final static native int RSBBasePortVector_size(long jarg1);

  public final static native long RSBBasePort_SWIGUpcast(long jarg1);

  public final static native long RSBBasePort_createNetIter(long jarg1);

  /**
   * Returns an int class code, the same type as the get_RSBBasePort_ constant getters near the end
   * of the class (CE, CLK, DATA, GT_OUTCLK, GT_USRCLK, INTR, RST, UNDEF_CLASS). The two can
   * therefore be compared directly with ==. As a static method with a long parameter, it does not
   * clash with Object.getClass.
   */
  public final static native int RSBBasePort_getClass(long jarg1);

  public final static native long RSBBasePort_getDirection(long jarg1);

  /**
   * Left and right bounds come back here as expression text. getVectorPtr returns an address, and
   * the RSBVector_ entries take such an address as their only argument; their resolved bounds are
   * numbers where these are text.
   */
  public final static native String RSBBasePort_getLeftExpr(long jarg1);

  public final static native long RSBBasePort_getNumNets(long jarg1);

  public final static native long RSBBasePort_getParentBif(long jarg1);

  public final static native String RSBBasePort_getRightExpr(long jarg1);

  public final static native long RSBBasePort_getVectorPtr(long jarg1);

  public final static native boolean RSBBasePort_isPartOfBif(long jarg1);

  public final static native boolean RSBBasePort_isScalar(long jarg1);

  public final static native boolean RSBBasePort_isSink(long jarg1);

  public final static native boolean RSBBasePort_isStandaloneClk(long jarg1);

  public final static native long RSBBaseVector_createIter(long jarg1);

  public final static native void RSBBaseVector_push_back(long jarg1, long jarg2);

  public final static native int RSBBaseVector_size(long jarg1);

  public final static native String RSBBase_getName(long jarg1);

  public final static native boolean RSBBifConnIter_hasNext(long jarg1);

  public final static native long RSBBifConnIter_next(long jarg1);

  public final static native long RSBBifConnVec_createIter(long jarg1);

  public final static native void RSBBifConnVec_push_back(long jarg1, long jarg2);

  public final static native int RSBBifConnVec_size(long jarg1);

  public final static native boolean RSBBlkBifIter_hasNext(long jarg1);

  public final static native long RSBBlkBifIter_next(long jarg1);

  public final static native boolean RSBBlkIter_hasNext(long jarg1);

  public final static native long RSBBlkIter_next(long jarg1);

  public final static native boolean RSBBlkPortIter_hasNext(long jarg1);

  public final static native long RSBBlkPortIter_next(long jarg1);

  public final static native long RSBBlkVector_createIter(long jarg1);

  public final static native void RSBBlkVector_push_back(long jarg1, long jarg2);

  public final static native int RSBBlkVector_size(long jarg1);

  public final static native long RSBBlockInterface_SWIGUpcast(long jarg1);

  /**
   * The associated-object getters come in opposite-direction pairs. This one pairs with
   * RSBExtInterface_getAssociatedBlkBif, and RSBBlockPort_getAssociatedExtPort pairs with
   * RSBExtPort_getAssociatedBlkPort. Each returns an address that is tested for 0 before use.
   */
  public final static native long RSBBlockInterface_getAssociatedExtBif(long jarg1);

  public final static native String RSBBlockInterface_getFullName(long jarg1);

  public final static native long RSBBlockInterface_getParent(long jarg1);

  public final static native long RSBBlockPortVector_createIter(long jarg1);

  public final static native void RSBBlockPortVector_push_back(long jarg1, long jarg2);

  public final static native int RSBBlockPortVector_size(long jarg1);

  public final static native long RSBBlockPort_SWIGUpcast(long jarg1);

  public final static native long RSBBlockPort_getAssociatedExtPort(long jarg1);

  public final static native String RSBBlockPort_getDriverDefaultValue(long jarg1);

  public final static native String RSBBlockPort_getFullName(long jarg1);

  public final static native long RSBBlockPort_getParent(long jarg1);
  public final static native String RSBBlockPort_getCoreGenName(long jarg1);
  public final static native long RSBBlockPort_getLinkedPin(long jarg1);

  public final static native long RSBBlock_SWIGUpcast(long jarg1);

  public final static native long RSBBlock_createAddrSpaceIter(long jarg1);

  public final static native long RSBBlock_createBlkBifIter(long jarg1);

  public final static native long RSBBlock_createBlkPortIter(long jarg1);

  public final static native long RSBBlock_getBlkBifByName(long jarg1, String jarg2);

  public final static native long RSBBlock_getBlkPortByName(long jarg1, String jarg2);

  public final static native String RSBBlock_getComponentName(long jarg1);
  public final static native String RSBBlock_getDisplayName(long jarg1, long jarg2);
  public final static native boolean RSBBlock_isLocked(long jarg1);
  public final static native boolean RSBBlock_isUpdatable(long jarg1);
  public final static native String RSBBlock_getModuleReference(long jarg1);
  /**
   * Returns the address of a separate object, which RSBReconfigInfo_isReconfigurable reads. Test
   * that address for 0 first, because nothing on the Java side ties the info address back to its
   * block.
   */
  public final static native long RSBBlock_getReconfigInfo(long jarg1);
  public final static native boolean RSBReconfigInfo_isReconfigurable(long jarg1);

  public final static native void RSBBlock_unlock(long jarg1);

  /**
   * The block actions come in guard-and-act pairs: canLaunch with launch, hasLogo with showLogo,
   * hasRunAction with runAction, hasExtraAction with runExtraAction, hasInfo with showInfo, and
   * hasGenerator with runGenerator. The act calls return void and report nothing back. The guard
   * on the same block address is therefore the only way to learn in advance whether the action
   * applies.
   */
  public final static native boolean RSBBlock_canLaunch(long jarg1);

  public final static native void RSBBlock_launch(long jarg1);

  public final static native boolean RSBBlock_hasLogo(long jarg1);

  public final static native void RSBBlock_showLogo(long jarg1);

  public final static native boolean RSBBlock_hasRunAction(long jarg1);

  public final static native void RSBBlock_runAction(long jarg1);

  public final static native boolean RSBBlock_hasExtraAction(long jarg1);

  public final static native String RSBBlock_getExtraActionName(long jarg1);

  public final static native void RSBBlock_runExtraAction(long jarg1);

  public final static native boolean RSBBlock_hasInfo(long jarg1);

  public final static native void RSBBlock_showInfo(long jarg1);

  public final static native boolean RSBBlock_hasGenerator(long jarg1);

  public final static native void RSBBlock_runGenerator(long jarg1);

  /**
   * Compound-block open and close follow the same pattern. canOpen and canClose guard open and
   * close, which return void, and isOpen reads the state afterwards.
   */
  public final static native boolean RSBCompoundBlock_canOpen(long jarg1);

  public final static native boolean RSBCompoundBlock_canClose(long jarg1);

  public final static native boolean RSBCompoundBlock_isOpen(long jarg1);

  public final static native void RSBCompoundBlock_open(long jarg1);

  public final static native void RSBCompoundBlock_close(long jarg1);

  /**
   * The design-level additions follow the same guard-and-act shape: canAddMemoryInterface with
   * addMemoryInterface, and canAddGpio with addGpio. createConstant has no guard in this class, so
   * a caller has no boolean check to run first.
   */
  public final static native boolean RSBDesign_canAddMemoryInterface(long jarg1);

  public final static native void RSBDesign_addMemoryInterface(long jarg1);

  public final static native boolean RSBDesign_canAddGpio(long jarg1);

  public final static native void RSBDesign_addGpio(long jarg1);

  public final static native void RSBDesign_createConstant(long jarg1);
  public final static native boolean RSBBlock_isInstance(long jarg1);

  public final static native long RSBBlock_getNumBlkBifs(long jarg1);

  public final static native long RSBBlock_getNumBlkPorts(long jarg1);

  public final static native long RSBBlock_getParent(long jarg1);

  public final static native String RSBBlock_getVLNV(long jarg1);

  public final static native boolean RSBBlock_hasConfigGui(long jarg1);

  public final static native boolean RSBDesignIter_hasNext(long jarg1);

  public final static native long RSBDesignIter_next(long jarg1);

  public final static native long RSBDesignVector_createIter(long jarg1);

  public final static native void RSBDesignVector_push_back(long jarg1, long jarg2);

  public final static native int RSBDesignVector_size(long jarg1);

  /**
   * Each design create...Iter returns an iterator released with the delete_ entry of the same
   * kind: delete_RSBBifConnIter, delete_RSBBlkIter, delete_RSBExtBifIter, delete_RSBExtPortIter,
   * delete_RSBHierBlkIter or delete_RSBNetIter. Java's garbage collector does not free native
   * memory, so an iterator dropped without its delete_ stays allocated. Most of these also have a
   * getNum... count below, which reads the size without making an iterator.
   */
  public final static native long RSBDesign_createBifConnIter(long jarg1);

  public final static native long RSBDesign_createBlkIter(long jarg1);

  public final static native long RSBDesign_createExtBifIter(long jarg1);

  public final static native long RSBDesign_createExtPortIter(long jarg1);

  public final static native long RSBDesign_createHierBlkIter(long jarg1);

  public final static native long RSBDesign_createNetIter(long jarg1);

  public final static native long RSBDesign_createPostCompiledNetIter(long jarg1);

  public final static native long RSBDesign_getBifConnByName(long jarg1, String jarg2);

  public final static native long RSBDesign_getBlkByName(long jarg1, String jarg2);

  public final static native String RSBDesign_resolveVlnv(long jarg1, String jarg2);

  public final static native long RSBDesign_getExtBifByName(long jarg1, String jarg2);

  public final static native long RSBDesign_getExtPortByName(long jarg1, String jarg2);

  public final static native long RSBDesign_getHierBlkByName(long jarg1, String jarg2);

  public final static native String RSBDesign_getName(long jarg1);

  public final static native long RSBDesign_getNetByName(long jarg1, String jarg2);

  public final static native long RSBDesign_getNumBifConns(long jarg1);

  public final static native long RSBDesign_getNumBlks(long jarg1);

  public final static native long RSBDesign_getNumExtBifs(long jarg1);

  public final static native long RSBDesign_getNumExtPorts(long jarg1);

  public final static native long RSBDesign_getNumNets(long jarg1);

  public final static native long RSBDesign_getNumPostCompiledNets(long jarg1);

  public final static native long RSBDesign_getParent(long jarg1);

  public final static native long RSBDesign_getPostCompiledNetByName(long jarg1, String jarg2);

  /**
   * Despite the can- prefix, canConnectBif and canConnectPort return void. Unlike the boolean
   * checks elsewhere, they cannot hand back a yes or no directly; whatever they produce reaches
   * the caller only through the addresses passed in, or through native state.
   */
  public final static native void RSBDiagram_canConnectBif(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void RSBDiagram_canConnectPort(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  /**
   * deleteGuiParam, getGuiParam and setGuiParam share the order diagram, key String, object
   * address. setGuiParam differs by putting its value String between the key and the object.
   * Swapping key and value there still compiles, since both are String.
   */
  public final static native void RSBDiagram_deleteGuiParam(long jarg1, String jarg2, long jarg3);
  public final static native boolean RSBDiagram_isObjectReadOnly(long jarg1, long jarg2);

  public final static native long RSBDiagram_getAddrRelations(long jarg1);

  public final static native String RSBDiagram_getDesignSourceStr(long jarg1);

  public final static native String RSBDiagram_getGuiParam(long jarg1, String jarg2, long jarg3);

  public final static native String RSBDiagram_getGuiString(long jarg1, long jarg2);

  public final static native boolean RSBDiagram_getIsScopedBd(long jarg1);

  public final static native boolean RSBDiagram_hasHlsBlocks(long jarg1);
  public final static native boolean RSBDiagram_hasSoftwareContexts(long jarg1);
  public final static native boolean RSBDiagram_hasAddressingMasters(long jarg1);
  public final static native boolean RSBDiagram_isSystemViewOn(long jarg1);

  public final static native String RSBDiagram_getPfmName(long jarg1);

  public final static native long RSBDiagram_getRootBlk(long jarg1);

  public final static native long RSBDiagram_getRootDesign(long jarg1);

  /**
   * Takes no address, so the flag it reads is one native value shared by every diagram and caller,
   * not a property of any single object. RSBDiagram_setSuppressUpdateBlkFlag below writes that
   * same value.
   */
  public final static native boolean RSBDiagram_getSuppressUpdateBlkFlag();

  public final static native String RSBDiagram_getTclParamId(long jarg1, long jarg2, String jarg3);

  /**
   * Of the requestIPInstFor... entries, only the block form has a release counterpart, and this is
   * it. Pair it with requestIPInstForBlk by passing the same diagram and block addresses.
   */
  public final static native void RSBDiagram_releaseIPInstForBlk(long jarg1, long jarg2);

  public final static native long RSBDiagram_requestIPInstForBif(long jarg1, long jarg2);

  public final static native long RSBDiagram_requestIPInstForBlk(long jarg1, long jarg2);

  public final static native long RSBDiagram_requestIPInstForBlkContainer(long jarg1, long jarg2);

  public final static native long RSBDiagram_requestIPInstForPort(long jarg1, long jarg2);

  public final static native void RSBDiagram_setGuiParam(long jarg1, String jarg2, String jarg3, long jarg4);

  public final static native void RSBDiagram_setGuiString(long jarg1, String jarg2, long jarg3);

  public final static native void RSBDiagram_setNewTclCommentId(long jarg1, long jarg2, String jarg3, String jarg4);

  /**
   * Every caller shares this flag. Code that sets it should first read the earlier value with
   * getSuppressUpdateBlkFlag and write it back when done, including on an exception path.
   * Otherwise the setting outlives the work that needed it.
   */
  public final static native void RSBDiagram_setSuppressUpdateBlkFlag(boolean jarg1);

  public final static native boolean RSBExtBifIter_hasNext(long jarg1);

  public final static native long RSBExtBifIter_next(long jarg1);

  public final static native long RSBExtBifVector_createIter(long jarg1);

  public final static native void RSBExtBifVector_push_back(long jarg1, long jarg2);

  public final static native int RSBExtBifVector_size(long jarg1);

  public final static native long RSBExtInterface_SWIGUpcast(long jarg1);

  public final static native long RSBExtInterface_getAssociatedBlkBif(long jarg1);

  public final static native long RSBExtInterface_getDirection(long jarg1);

  public final static native String RSBExtInterface_getFullName(long jarg1);

  public final static native long RSBExtInterface_getParent(long jarg1);

  public final static native boolean RSBExtPortIter_hasNext(long jarg1);

  public final static native long RSBExtPortIter_next(long jarg1);

  public final static native long RSBExtPortVector_createIter(long jarg1);

  public final static native void RSBExtPortVector_push_back(long jarg1, long jarg2);

  public final static native int RSBExtPortVector_size(long jarg1);

  public final static native long RSBExtPort_SWIGUpcast(long jarg1);

  public final static native long RSBExtPort_getAssociatedBlkPort(long jarg1);

  public final static native String RSBExtPort_getDriverDefaultValue(long jarg1);

  public final static native String RSBExtPort_getFullName(long jarg1);

  public final static native long RSBExtPort_getParent(long jarg1);
  public final static native boolean RSBExtPort_isClockCapable(long jarg1);
  public final static native boolean RSBExtPort_isLocked(long jarg1);

  public final static native boolean RSBHierBlkIter_hasNext(long jarg1);

  public final static native long RSBHierBlkIter_next(long jarg1);

  public final static native long RSBHierBlock_SWIGUpcast(long jarg1);

  public final static native long RSBHierBlock_getDesign(long jarg1);

  public final static native long RSBHierBlock_getIPInst(long jarg1);

  public final static native void RSBHierBlock_pinToSide(long jarg1, long jarg2, String jarg3);

  public final static native void RSBHierBlock_launchBsb(long jarg1);

  public final static native long RSBInterfaceConnection_SWIGUpcast(long jarg1);

  public final static native long RSBInterfaceConnection_createBroadcastBifIter(long jarg1);

  public final static native long RSBInterfaceConnection_createMonBifIter(long jarg1);

  public final static native long RSBInterfaceConnection_getBifA(long jarg1);

  public final static native long RSBInterfaceConnection_getBifB(long jarg1);

  public final static native String RSBInterfaceConnection_getFullName(long jarg1);
  public final static native boolean RSBInterfaceConnection_isConnectedToPort(long jarg1, boolean jarg2);

  public final static native long RSBInterfaceConnection_getNumBroadcastBifs(long jarg1);

  public final static native long RSBInterfaceConnection_getNumMonBifs(long jarg1);
  public final static native long RSBInterfaceConnection_getSourceCount(long jarg1);

  public final static native long RSBInterfaceConnection_getParent(long jarg1);

  public final static native String RSBNameVec_getName(long jarg1);

  public final static native long RSBNameVec_getVectorPtr(long jarg1);

  public final static native boolean RSBNetIter_hasNext(long jarg1);

  public final static native long RSBNetIter_next(long jarg1);

  public final static native long RSBNetVec_createIter(long jarg1);

  public final static native void RSBNetVec_push_back(long jarg1, long jarg2);

  public final static native int RSBNetVec_size(long jarg1);

  public final static native long RSBNet_SWIGUpcast(long jarg1);

  /**
   * A net's ports are reached through port-vector addresses. getSrcPortVec gives one such address,
   * and createDstPortVecIter returns an iterator over the destination ones, read with the
   * RSBPortVecIter pair and released with delete_RSBPortVecIter. RSBPortVec_getPort then turns
   * each port-vector address into a port address.
   */
  public final static native long RSBNet_createDstPortVecIter(long jarg1);

  public final static native long RSBNet_getDstPortVecByPort(long jarg1, long jarg2);

  public final static native String RSBNet_getFullName(long jarg1);

  public final static native String RSBNet_getVlnv(long jarg1);

  public final static native long RSBNet_getNumDstPortVecs(long jarg1);
  public final static native boolean RSBNet_isConnectedToPort(long jarg1, boolean jarg2);

  public final static native long RSBNet_getParent(long jarg1);

  public final static native long RSBNet_getSrcPortVec(long jarg1);
  public final static native long RSBNet_getLabelTarget(long jarg1);

  public final static native boolean RSBPortMapIter_hasNext(long jarg1);

  public final static native long RSBPortMapIter_next(long jarg1);

  public final static native long RSBPortMap_getLogical(long jarg1);

  public final static native long RSBPortMap_getPhysical(long jarg1);

  public final static native boolean RSBPortVecIter_hasNext(long jarg1);

  public final static native long RSBPortVecIter_next(long jarg1);

  public final static native long RSBPortVec_getPort(long jarg1);

  public final static native long RSBPortVec_getVectorPtr(long jarg1);

  public final static native long RSBReposBlock_SWIGUpcast(long jarg1);

  public final static native String RSBReposBlock_getReferenceBd(long jarg1);

  public final static native String RSBReposBlock_getReferenceFilePath(long jarg1);

  public final static native String RSBReposBlock_getReferenceModuleName(long jarg1);

  public final static native int RSBReposBlock_getReferenceType(long jarg1);

  public final static native boolean RSBReposBlock_isPblockAssigned(long jarg1);

  /**
   * Following the receiver-first order used throughout, the first address is the block being
   * written to and the second is the block whose setting is copied from.
   */
  public final static native void RSBReposBlock_copyPblockFrom(long jarg1, long jarg2);

  public final static native long RSBReposBlock_getScopedBd(long jarg1);

  public final static native long RSBReposBlock_getScopedSimulationBd(long jarg1);

  public final static native long RSBReposBlock_getVariantBd(long jarg1);

  public final static native boolean RSBReposBlock_isReferenceBdBlk(long jarg1);

  public final static native boolean RSBReposBlock_isReferenceBlk(long jarg1);

  public final static native boolean RSBReposBlock_isScopedBdViewable(long jarg1);

  public final static native boolean RSBReposBlock_isVariant(long jarg1);

  public final static native boolean RSBReposBlock_isPartition(long jarg1);

  public final static native String RSBReposBlock_getPartitionDefName(long jarg1);
  public final static native boolean RSBReposBlock_isUpdateAvailable(long jarg1);
  public final static native boolean RSBReposBlock_isLocallyModified(long jarg1);
  public final static native boolean RSBReposBlock_isRepositoryModified(long jarg1);

  public final static native boolean RSBReposBlock_usesScopedBd(long jarg1);

  public final static native String RSBVector_getLeftExpr(long jarg1);

  /**
   * Each resolved bound comes both as an int and as text: getResolvedLeft and
   * getResolvedLeftAsStr, and likewise for the right. The int form covers only -2147483648 to
   * 2147483647, so a bound outside that range can be carried exactly only by the String form.
   */
  public final static native int RSBVector_getResolvedLeft(long jarg1);

  public final static native String RSBVector_getResolvedLeftAsStr(long jarg1);

  public final static native int RSBVector_getResolvedRight(long jarg1);

  public final static native String RSBVector_getResolvedRightAsStr(long jarg1);

  public final static native String RSBVector_getRightExpr(long jarg1);

  public final static native long RSBVector_getWidth(long jarg1);

  public final static native boolean RSBVector_isLRDefined(long jarg1);

  public final static native boolean RSBVector_isLittleEndian(long jarg1);

  /**
   * The SWIG...From... entries narrow an address to a more specific kind, the reverse of the
   * SWIGUpcast entries. Use a result only when the object really is of the target kind, and test
   * it for 0 before passing it on. Each expects an address of the form named after From. For
   * example, SWIGBlkBifFromBaseBif expects a BaseBif-form address while SWIGBlkBifFromBase expects
   * a Base-form one, so the two are not interchangeable.
   */
  public final static native long SWIGAddrBlkFromAddrElem(long jarg1);

  public final static native long SWIGAddrBlkFromBase(long jarg1);

  public final static native long SWIGAddrMemMapFromBase(long jarg1);

  public final static native long SWIGAddrSegFromAddrElem(long jarg1);

  public final static native long SWIGAddrSegFromBase(long jarg1);

  public final static native long SWIGAddrSpaceFromAddrBase(long jarg1);

  public final static native long SWIGAddrSpaceFromBase(long jarg1);

  public final static native long SWIGBifConnFromBase(long jarg1);

  public final static native long SWIGBlkBifFromBase(long jarg1);

  public final static native long SWIGBlkBifFromBaseBif(long jarg1);

  public final static native long SWIGBlkPortFromBase(long jarg1);

  public final static native long SWIGBlkPortFromBasePort(long jarg1);

  public final static native long SWIGExtBifFromBase(long jarg1);

  public final static native long SWIGExtBifFromBaseBif(long jarg1);

  public final static native long SWIGExtPortFromBase(long jarg1);

  public final static native long SWIGExtPortFromBasePort(long jarg1);

  /**
   * The SWIGGet...ByPath lookups each take an address and a path String and return the address
   * found. They differ only in the kind of address returned, so pick the one whose kind the next
   * call expects.
   */
  public final static native long SWIGGetAddrElementByPath(long jarg1, String jarg2);

  public final static native long SWIGGetAddrElmHolderByPath(long jarg1, String jarg2);

  public final static native long SWIGGetBifConnByPath(long jarg1, String jarg2);

  public final static native long SWIGGetBlkBifByPath(long jarg1, String jarg2);

  public final static native long SWIGGetBlkByPath(long jarg1, String jarg2);

  public final static native long SWIGGetBlkPortByPath(long jarg1, String jarg2);

  public final static native long SWIGGetExtBifByPath(long jarg1, String jarg2);

  public final static native long SWIGGetExtPortByPath(long jarg1, String jarg2);

  public final static native long SWIGGetNetByPath(long jarg1, String jarg2);

  public final static native long SWIGHierBlkFromBase(long jarg1);

  public final static native long SWIGHierBlkFromBlk(long jarg1);

  public final static native long SWIGMemMapFromAddrBase(long jarg1);

  public final static native long SWIGNetFromBase(long jarg1);

  public final static native long SWIGReposBlkFromBase(long jarg1);

  public final static native long SWIGReposBlkFromBlk(long jarg1);

  public final static native boolean canCopyBlk(long jarg1, long jarg2);

  public final static native boolean canDebugGui(long jarg1, long jarg2);

  public final static native boolean canMarkSim(long jarg1, long jarg2);

  /**
   * Each delete_ releases the native object at its address. Afterwards that address must not reach
   * any entry point again, and no address is deleted twice. Iterators and vectors are separate
   * objects, so each needs its own delete_ call.
   */
  public final static native void delete_RSBAddrBlkIter(long jarg1);

  public final static native void delete_RSBAddrBlkVector(long jarg1);

  public final static native void delete_RSBAddrSegmentIter(long jarg1);

  public final static native void delete_RSBAddrSegmentVec(long jarg1);

  public final static native void delete_RSBAddrSpaceIter(long jarg1);

  public final static native void delete_RSBAddrSpaceVec(long jarg1);

  public final static native void delete_RSBBaseBifIter(long jarg1);

  public final static native void delete_RSBBaseBifVector(long jarg1);

  public final static native void delete_RSBBaseIter(long jarg1);

  public final static native void delete_RSBBasePortIter(long jarg1);

  public final static native void delete_RSBBasePortVector(long jarg1);

  public final static native void delete_RSBBaseVector(long jarg1);

  public final static native void delete_RSBBifConnIter(long jarg1);

  public final static native void delete_RSBBifConnVec(long jarg1);

  public final static native void delete_RSBBlkBifIter(long jarg1);

  public final static native void delete_RSBBlkIter(long jarg1);

  public final static native void delete_RSBBlkPortIter(long jarg1);

  public final static native void delete_RSBBlkVector(long jarg1);

  public final static native void delete_RSBBlockPortVector(long jarg1);

  public final static native void delete_RSBDesignIter(long jarg1);

  public final static native void delete_RSBDesignVector(long jarg1);

  public final static native void delete_RSBExtBifIter(long jarg1);

  public final static native void delete_RSBExtBifVector(long jarg1);

  public final static native void delete_RSBExtPortIter(long jarg1);

  public final static native void delete_RSBExtPortVector(long jarg1);

  public final static native void delete_RSBHierBlkIter(long jarg1);

  public final static native void delete_RSBNetIter(long jarg1);

  public final static native void delete_RSBNetVec(long jarg1);

  public final static native void delete_RSBPortMapIter(long jarg1);

  public final static native void delete_RSBPortVecIter(long jarg1);

  public final static native boolean displayAsBus(String jarg1);

  /**
   * The propagation checks come in parallel triples for Bif and port: doesSupport...Propagation,
   * is...ParameterPropagated and is...PropagationPending. Each takes one address and answers with
   * a boolean; the Bif forms take a Bif address and the port forms a port address.
   */
  public final static native boolean doesSupportBifPropagation(long jarg1);
  public final static native boolean isBifParameterPropagated(long jarg1);
  public final static native boolean isBifPropagationPending(long jarg1);

  public final static native boolean doesSupportPortPropagation(long jarg1);
  public final static native boolean isPortParameterPropagated(long jarg1);
  public final static native boolean isPortPropagationPending(long jarg1);

  public final static native long getAssociatedClkPortForBif(long jarg1);

  public final static native long getAssociatedClkPortForExtBif(long jarg1);

  public final static native int getAximmProtocolForBif(long jarg1);

  public final static native void getBlkBifParamToCopy(long jarg1, long jarg2);

  public final static native void getBlkPortParamToCopy(long jarg1, long jarg2);
  public final static native void getBlkPortDisplayNames(long jarg1, long jarg2);

  public final static native void getClkAssociatedBifs(long jarg1, long jarg2);

  public final static native long getClkPortForResetPort(long jarg1);

  public final static native void getDesignAllPfmBlks(long jarg1, long jarg2);

  public final static native void getDesignAllPfmExtPorts(long jarg1, long jarg2);

  /**
   * Parameter values come back only as text, so any numeric use needs a parse on the Java side.
   * The key String is passed through as given, with no normalisation of case or spelling on the
   * Java side.
   */
  public final static native String getMiscParamValue(long jarg1, String jarg2);

  public final static native String getParameterValue(long jarg1, String jarg2);

  /**
   * The getTclAnyFor... entries take an object address and a second address and return void. Their
   * output can reach the caller only through that second address or through native state, so the
   * second argument must exist before the call.
   */
  public final static native void getTclAnyForBifConn(long jarg1, long jarg2);

  public final static native void getTclAnyForBlk(long jarg1, long jarg2);

  public final static native void getTclAnyForBlkBif(long jarg1, long jarg2);

  public final static native void getTclAnyForBlkPort(long jarg1, long jarg2);

  public final static native void getTclAnyForExtBif(long jarg1, long jarg2);

  public final static native void getTclAnyForExtPort(long jarg1, long jarg2);

  public final static native void getTclAnyForRSBNet(long jarg1, long jarg2);

  /**
   * Each get_ constant is fetched from native code on every call rather than stored as a Java
   * compile-time constant. It therefore cannot be used as a switch case label, and each use costs
   * a native call. Read the values once after the library is loaded and compare them with == in if
   * chains.
   */
  public final static native int get_HRSBMoPfmAttr_AXIS_PORT();

  public final static native int get_HRSBMoPfmAttr_AXI_PORT();

  public final static native int get_HRSBMoPfmAttr_CLOCK();

  public final static native int get_HRSBMoPfmAttr_IRQ();

  public final static native int get_HRSBMoPfmAttr_MEMSS();

  public final static native int get_HRSBMoPfmAttr_UNKNOWN();

  public final static native int get_RSBBasePort_CE();

  public final static native int get_RSBBasePort_CLK();

  public final static native int get_RSBBasePort_DATA();

  public final static native int get_RSBBasePort_GT_OUTCLK();

  public final static native int get_RSBBasePort_GT_USRCLK();

  public final static native int get_RSBBasePort_INTR();

  public final static native int get_RSBBasePort_RST();

  public final static native int get_RSBBasePort_UNDEF_CLASS();

  public final static native int get_RSBCoTypes_AXI3();

  public final static native int get_RSBCoTypes_AXI4();

  public final static native int get_RSBCoTypes_AXI4LITE();

  public final static native int get_RSBCoTypes_I();

  public final static native int get_RSBCoTypes_IO();

  public final static native int get_RSBCoTypes_MASTER();

  public final static native int get_RSBCoTypes_MIRRMASTER();

  public final static native int get_RSBCoTypes_MIRRSLAVE();

  public final static native int get_RSBCoTypes_MIRRSYSTEM();

  public final static native int get_RSBCoTypes_MONITOR();

  public final static native int get_RSBCoTypes_O();

  public final static native int get_RSBCoTypes_PHANTOM();

  public final static native int get_RSBCoTypes_SLAVE();

  public final static native int get_RSBCoTypes_SYSTEM();

  public final static native int get_RSBCoTypes_UNDEF_DIR();

  public final static native int get_RSBCoTypes_UNDEF_MODE();

  public final static native boolean hasUserBifParameter(long jarg1);

  public final static native boolean hasUserPortParameter(long jarg1);

  public final static native boolean hasUserSettableBifParameter(long jarg1);

  public final static native boolean hasUserSettablePortParameter(long jarg1);

  public final static native boolean isDebugOnly(long jarg1);

  public final static native boolean isLegalName(String jarg1, long jarg2);

  public final static native boolean isSink(long jarg1);

  /**
   * Each new_ allocates an empty native vector and returns its address. For example,
   * new_RSBBlkVector followed by two RSBBlkVector_push_back calls makes RSBBlkVector_size return
   * 2. Release the vector with the delete_ of the same name, here delete_RSBBlkVector, because the
   * garbage collector does not reclaim it.
   */
  public final static native long new_RSBAddrBlkVector();

  public final static native long new_RSBAddrSegmentVec();

  public final static native long new_RSBAddrSpaceVec();

  public final static native long new_RSBBaseBifVector();

  public final static native long new_RSBBasePortVector();

  public final static native long new_RSBBaseVector();

  /**
   * Collection names mix Vec and Vector suffixes, such as RSBBifConnVec here and RSBBlkVector
   * above. Every size, push_back, createIter and delete_ entry uses exactly the same spelling as
   * its new_, so keep each set together when adding calls.
   */
  public final static native long new_RSBBifConnVec();

  public final static native long new_RSBBlkVector();

  public final static native long new_RSBBlockPortVector();

  public final static native long new_RSBDesignVector();

  public final static native long new_RSBExtBifVector();

  public final static native long new_RSBExtPortVector();

  public final static native long new_RSBNetVec();
}
