/*
 * Declares the static native entry points that Java wrappers use to reach a native library, and
 * holds no Java logic of its own. Every declared member is a static final native method; native
 * objects travel as long handles, with the handle being acted on passed as the first argument. The
 * declarations fall into container handles with their iterators, int constants read from native
 * code, and accessors on model, device, traffic, result, tag and executive objects. Calling any of
 * them before the native library is loaded makes the JVM throw UnsatisfiedLinkError.
 */
package ui.data.nocutils;

public class nocutilsi {
  /**
   * The component vector follows the container shape used throughout: new_ returns a handle,
   * push_back appends a handle argument, size and clear act on the whole vector, and createIter
   * returns a separate iterator handle. That iterator is walked with NocComponentIter_hasNext and
   * NocComponentIter_next and released with delete_NocComponentIter. SolInstVector in this
   * document wraps the same shape for soldbi, taking ownership of the new_ handle and calling
   * delete_ from deleteCObject.
   */
  public final static native long new_NocComponentVector();
  public final static native void delete_NocComponentVector(long jarg1);
  public final static native void NocComponentVector_push_back(long jarg1, long jarg2);
  public final static native int NocComponentVector_size(long jarg1);
  public final static native void NocComponentVector_clear(long jarg1);
  public final static native long NocComponentVector_createIter(long jarg1);
  public final static native long NocComponentIter_next(long jarg1);
  public final static native boolean NocComponentIter_hasNext(long jarg1);
  public final static native void delete_NocComponentIter(long jarg1);
  /**
   * Unlike the other iterators, next here returns void, so an entry can only be read through
   * getKey and getVal, each of which yields one long handle of a key and value pair.
   */
  public final static native void NocTrafficNetRouteIter_next(long jarg1);
  public final static native boolean NocTrafficNetRouteIter_hasNext(long jarg1);
  public final static native long NocTrafficNetRouteIter_getKey(long jarg1);
  public final static native long NocTrafficNetRouteIter_getVal(long jarg1);
  public final static native void delete_NocTrafficNetRouteIter(long jarg1);
  /**
   * The list containers add push_front alongside push_back but declare no clear; the channel list
   * is walked with the NocChannelListIter functions, and the traffic net list with the
   * NocTrafficNetIter functions.
   */
  public final static native long new_NocChannelList();
  public final static native void delete_NocChannelList(long jarg1);
  public final static native void NocChannelList_push_back(long jarg1, long jarg2);
  public final static native void NocChannelList_push_front(long jarg1, long jarg2);
  public final static native long NocChannelList_createIter(long jarg1);
  public final static native int NocChannelList_size(long jarg1);
  public final static native long new_NocChannelVector();
  public final static native void delete_NocChannelVector(long jarg1);
  public final static native void NocChannelVector_push_back(long jarg1, long jarg2);
  public final static native int NocChannelVector_size(long jarg1);
  public final static native void NocChannelVector_clear(long jarg1);
  public final static native long NocChannelVector_createIter(long jarg1);
  public final static native long new_NocTrafficNetList();
  public final static native void delete_NocTrafficNetList(long jarg1);
  public final static native void NocTrafficNetList_push_back(long jarg1, long jarg2);
  public final static native void NocTrafficNetList_push_front(long jarg1, long jarg2);
  public final static native long NocTrafficNetList_createIter(long jarg1);
  public final static native int NocTrafficNetList_size(long jarg1);
  public final static native long NocTrafficNetIter_next(long jarg1);
  public final static native boolean NocTrafficNetIter_hasNext(long jarg1);
  public final static native void delete_NocTrafficNetIter(long jarg1);
  /**
   * Same container shape as the component vector, with its own NocTrafficInstIter functions for
   * hasNext, next and delete.
   */
  public final static native long new_NocTrafficInstVector();
  public final static native void delete_NocTrafficInstVector(long jarg1);
  public final static native void NocTrafficInstVector_push_back(long jarg1, long jarg2);
  public final static native int NocTrafficInstVector_size(long jarg1);
  public final static native void NocTrafficInstVector_clear(long jarg1);
  public final static native long NocTrafficInstVector_createIter(long jarg1);
  public final static native long NocTrafficInstIter_next(long jarg1);
  public final static native boolean NocTrafficInstIter_hasNext(long jarg1);
  public final static native void delete_NocTrafficInstIter(long jarg1);
  public final static native long NocChannelListIter_next(long jarg1);
  public final static native boolean NocChannelListIter_hasNext(long jarg1);
  public final static native void delete_NocChannelListIter(long jarg1);
  /**
   * The pair takes no constructor arguments; both of its fields hold long handles and are written
   * and read only through these set_ and get_ functions.
   */
  public final static native void set_NocComponentPortPair_first(long jarg1, long jarg2);
  public final static native long get_NocComponentPortPair_first(long jarg1);
  public final static native void set_NocComponentPortPair_second(long jarg1, long jarg2);
  public final static native long get_NocComponentPortPair_second(long jarg1);
  public final static native long new_NocComponentPortPair();
  public final static native void delete_NocComponentPortPair(long jarg1);
  /**
   * The triplet is built in a single call from an int and two handles, and first, second and third
   * return those same types. No setters are declared, so from Java its contents can only be set at
   * construction; latency and bandwidth are further long-valued reads on the same handle.
   */
  public final static native long new_TrafficSpecTriplet(int jarg1, long jarg2, long jarg3);
  public final static native void delete_TrafficSpecTriplet(long jarg1);
  public final static native int TrafficSpecTriplet_first(long jarg1);
  public final static native long TrafficSpecTriplet_second(long jarg1);
  public final static native long TrafficSpecTriplet_third(long jarg1);
  public final static native long TrafficSpecTriplet_latency(long jarg1);
  public final static native long TrafficSpecTriplet_bandwidth(long jarg1);
  /**
   * Each of these returns an int constant held in native code, so its value is known only at run
   * time; in Java the results cannot serve as switch case labels and have to be compared with if
   * tests or stored in fields.
   */
  public final static native int get_TC_BE();
  public final static native int get_TC_LL();
  public final static native int get_TC_ISOC();
  public final static native int get_TC_BW();
  public final static native int get_PORT0();
  public final static native int get_PORT1();
  public final static native int get_PORT2();
  public final static native int get_PORT3();
  public final static native int get_PORTERR();
  public final static native int get_READ();
  public final static native int get_WRITE();
  public final static native int get_READ_REQ();
  public final static native int get_WRITE_RESP();
  public final static native int get_MASTER();
  public final static native int get_SLAVE();
  public final static native int get_SWITCH();
  public final static native int get_PLSHIM();
  public final static native int get_NOCSHIM();
  public final static native int get_MECHAN();
  public final static native int get_BLI();
  public final static native int get_BLOCKERR();
  public final static native int get_NO_SOLUTION();
  public final static native int get_OPTIMAL();
  public final static native int get_SUBOPTIMAL();
  public final static native int get_DEADLOCKS();
  public final static native int get_COMP_TYPE_NPS();
  public final static native int get_COMP_TYPE_NPS_DDR();
  public final static native int get_COMP_TYPE_PS_NCI_NMU();
  public final static native int get_COMP_TYPE_PS_NCI_NSU();
  public final static native int get_COMP_TYPE_PS_CCI_NMU();
  public final static native int get_COMP_TYPE_PS_CCI_NSU();
  public final static native int get_COMP_TYPE_PMC_NMU();
  public final static native int get_COMP_TYPE_PMC_NSU();
  public final static native int get_COMP_TYPE_PS_NMU();
  public final static native int get_COMP_TYPE_PS_NSU();
  public final static native int get_COMP_TYPE_PS_RPU();
  public final static native int get_COMP_TYPE_PL_NMU();
  public final static native int get_COMP_TYPE_PL_NSU();
  public final static native int get_COMP_TYPE_ME_NMU();
  public final static native int get_COMP_TYPE_ME_NSU();
  public final static native int get_COMP_TYPE_DDRC();
  public final static native int get_COMP_TYPE_DDRC_NSU();
  public final static native int get_COMP_TYPE_DDR_0();
  public final static native int get_COMP_TYPE_DDR_1();
  public final static native int get_COMP_TYPE_DDR_2();
  public final static native int get_COMP_TYPE_DDR_3();
  public final static native int get_COMP_TYPE_PCIE_NMU();
  public final static native int get_COMP_TYPE_PCIE_NSU();
  public final static native int get_COMP_TYPE_HBM_NMU();
  public final static native int get_COMP_TYPE_HBM_NSU();
  public final static native int get_COMP_TYPE_ME_PL_SHIM();
  public final static native int get_COMP_TYPE_ME_PL_NOC_SHIM();
  public final static native int get_COMP_TYPE_ME_TO_NOC_AXIMM();
  public final static native int get_COMP_TYPE_NOC_TO_ME_AXIMM();
  public final static native int get_COMP_TYPE_ME_TO_PL_STRM();
  public final static native int get_COMP_TYPE_PL_TO_ME_STRM();
  public final static native int get_COMP_TYPE_AIE_PL_SHIM();
  public final static native int get_COMP_TYPE_AIE_NOC_SHIM();
  public final static native int get_COMP_TYPE_AIE_TO_NOC_AXIMM();
  public final static native int get_COMP_TYPE_NOC_TO_AIE_AXIMM();
  public final static native int get_COMP_TYPE_AIE_TO_PL_STRM();
  public final static native int get_COMP_TYPE_PL_TO_AIE_STRM();
  public final static native int get_COMP_TYPE_BLI();
  public final static native int get_COMP_TYPE_COMPERR();
  public final static native int get_COMP_TYPE_First();
  public final static native int get_COMP_TYPE_Last();
  /**
   * toStr and toCompTypeEnum convert between an int and a String in opposite directions.
   */
  public final static native String toStr(int jarg1);
  public final static native int toCompTypeEnum(String jarg1);
  /**
   * Scalar properties of ports and components come back as Java types directly, while related
   * objects and collections such as links, ports and the parent come back as long handles that
   * need their own wrapper.
   */
  public final static native String PortType_getName(long jarg1);
  public final static native long PortType_getIndex(long jarg1);
  public final static native boolean PortType_isInput(long jarg1);
  public final static native boolean PortType_isOutput(long jarg1);
  public final static native int PortType_getParentType(long jarg1);
  public final static native int Component_getIndex(long jarg1);
  public final static native String Component_getName(long jarg1);
  public final static native boolean Component_isMaster(long jarg1);
  public final static native boolean Component_isSlave(long jarg1);
  public final static native boolean Component_isSwitch(long jarg1);
  public final static native boolean Component_isFailed(long jarg1);
  public final static native boolean Component_isPlaced(long jarg1);
  public final static native long Component_getAllSourceLinks(long jarg1);
  public final static native long Component_getAllSinkLinks(long jarg1);
  public final static native long Component_getAllPorts(long jarg1);
  public final static native int Component_getCompType(long jarg1);
  public final static native int Component_getBlockType(long jarg1);
  public final static native String Component_getNoHierName(long jarg1);
  public final static native long Component_getParent(long jarg1);
  public final static native long Link_getIndex(long jarg1);
  public final static native long Link_getTopLevelSourcePortPair(long jarg1);
  public final static native long Link_getTopLevelSinkPortPair(long jarg1);
  /**
   * Model lookups take a Java String for names and an int for types, and every model or component
   * they produce is again a long handle.
   */
  public final static native long NOCModel_getAllTopLevelComponents(long jarg1);
  public final static native long NOCModel_getAllLinks(long jarg1);
  public final static native long NOCModel_getComponentFromName(long jarg1, String jarg2);
  public final static native long NOCModel_getComponentsOfType(long jarg1, int jarg2);
  public final static native boolean NOCModel_isRouted(long jarg1);
  public final static native long NOCModel_getAllComponents(long jarg1);
  public final static native boolean CompType_isPhysical(int jarg1);
  public final static native long MEModel_getAllLeafLevelComponents(long jarg1);
  public final static native long MEModel_getAllTopLevelComponents(long jarg1);
  public final static native long MEModel_getComponent(long jarg1, String jarg2);
  public final static native long MEModel_getComponentsOfType(long jarg1, int jarg2);
  public final static native long MEModel_getSites(long jarg1);
  public final static native int MEModel_getNumPLtoMEChannelsSTRM(long jarg1);
  public final static native int MEModel_getNumMEtoPLChannelsSTRM(long jarg1);
  public final static native int MEModel_getNumNOCToMEChannelsAXI(long jarg1);
  /**
   * Device accessors hand out the model handles, the device name as a String, and the components
   * reached from a second handle argument.
   */
  public final static native long HIPDevice_getNOCModel(long jarg1);
  public final static native long HIPDevice_getMEModel(long jarg1);
  public final static native String HIPDevice_getDeviceName(long jarg1);
  public final static native long HIPDevice_getMEToNocComp(long jarg1, long jarg2);
  public final static native long HIPDevice_getNocToMEComp(long jarg1, long jarg2);
  /**
   * Indexed access pairs a getNum function that returns an int count with a getter that takes the
   * same handle plus an int index.
   */
  public final static native long TrafficPath_getWritePerfSpec(long jarg1);
  public final static native long TrafficPath_getReadPerfSpec(long jarg1);
  public final static native long TrafficPath_getReadQos(long jarg1);
  public final static native long TrafficPath_getWriteQos(long jarg1);
  public final static native int TrafficPath_getNumNets(long jarg1);
  public final static native long TrafficPath_getNet(long jarg1, int jarg2);
  public final static native long TrafficPath_getMaster(long jarg1);
  public final static native long TrafficPath_getSlave(long jarg1);
  public final static native int TrafficPath_getSlavePort(long jarg1);
  public final static native long TrafficPath_getPhase(long jarg1);
  public final static native int TrafficSpec_getNumLogicalMasters(long jarg1);
  public final static native int TrafficSpec_getNumLogicalSlaves(long jarg1);
  public final static native long TrafficSpec_getLogicalMaster(long jarg1, int jarg2);
  public final static native long TrafficSpec_getLogicalSlave(long jarg1, int jarg2);
  public final static native int TrafficSpec_getNumLogicalInst(long jarg1);
  public final static native long TrafficSpec_getLogicalInst(long jarg1, int jarg2);
  public final static native long TrafficSpec_getAllMELogicalInst(long jarg1);
  public final static native long TrafficSpec_getMELogicalInst(long jarg1, String jarg2);
  public final static native int TrafficSpec_getNumPaths(long jarg1);
  public final static native long TrafficSpec_getPath(long jarg1, int jarg2);
  public final static native int TrafficSpec_getNumNets(long jarg1);
  public final static native long TrafficSpec_getNet(long jarg1, int jarg2);
  /**
   * This returns nothing, so its result reaches Java only through one of its handle arguments, the
   * same out-parameter style that SolApi uses when soldbi fills a vector.
   */
  public final static native void TrafficSpec_getPathsBetweenInsts(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long TrafficSpec_getNets(long jarg1);
  public final static native long TrafficSpec_getNetsForTrafficInst(long jarg1, long jarg2);
  public final static native long TrafficSpec_getNetsBetweenSrcTgt(long jarg1, long jarg2, long jarg3);
  public final static native int TrafficSpec_getFrequency(long jarg1);
  public final static native String TrafficLInst_getName(long jarg1);
  public final static native boolean TrafficLInst_isMaster(long jarg1);
  public final static native int TrafficLInst_getCompType(long jarg1);
  public final static native String TrafficNet_toStr(long jarg1);
  public final static native long TrafficNet_getSrc(long jarg1);
  public final static native long TrafficNet_getTgt(long jarg1);
  public final static native int TrafficNet_getCommType(long jarg1);
  public final static native long TrafficNet_getPerfSpec(long jarg1);
  public final static native long TrafficNet_getQos(long jarg1);
  /**
   * Qos values are read as long handles, one through Qos_getRequired and one through
   * Qos_getActual.
   */
  public final static native long Qos_getRequired(long jarg1);
  public final static native long Qos_getActual(long jarg1);
  public final static native long TrafficNet_getPath(long jarg1);
  public final static native long Route_getLinks(long jarg1);
  /**
   * The result accessors take the result handle first and a second handle naming what is asked
   * about; the measurements come back as int, the lock state as boolean, and the physical and
   * logical mapping functions return handles in opposite directions.
   */
  public final static native long CompRes_createIter(long jarg1);
  public final static native long CompRes_getPhysicalForLogical(long jarg1, long jarg2);
  public final static native long CompRes_getLogicalForPhysical(long jarg1, long jarg2);
  public final static native long PhysicalNocMap_getComponent(long jarg1, long jarg2);
  public final static native long PhysicalNocMap_getTrafficInst(long jarg1, long jarg2);
  public final static native int CompRes_getSolutionType(long jarg1);
  public final static native int CompRes_getBestPossibleReadLatency(long jarg1, long jarg2);
  public final static native int CompRes_getBestPossibleWriteLatency(long jarg1, long jarg2);
  public final static native int CompRes_getAchievedReadBW(long jarg1, long jarg2);
  public final static native int CompRes_getAchievedWriteBW(long jarg1, long jarg2);
  public final static native boolean CompRes_isLocked(long jarg1, long jarg2);
  public final static native int CompRes_getBWOnChannel(long jarg1, long jarg2);
  public final static native int CompRes_getReadLimit(long jarg1, long jarg2);
  public final static native int CompRes_getWriteLimit(long jarg1, long jarg2);
  public final static native int CompRes_getReadSites(long jarg1, long jarg2);
  public final static native int CompRes_getWriteSites(long jarg1, long jarg2);
  /**
   * Both constraint functions return void, so like getPathsBetweenInsts they deliver their result
   * only by writing into a handle passed in.
   */
  public final static native void Constraints_getAllConstrainedInstances(long jarg1, long jarg2);
  public final static native void Constraints_getPlacementConst(long jarg1, long jarg2, long jarg3, long jarg4);
  /**
   * Each tag getter maps an object handle to a tag handle, and each FromTag function takes two
   * handles to go back; the port tag alone needs two handles on the way in.
   */
  public final static native long NOCXgdUtils_getComponentTag(long jarg1);
  public final static native long NOCXgdUtils_getPortTag(long jarg1, long jarg2);
  public final static native long NOCXgdUtils_getLinkTag(long jarg1);
  public final static native long NOCXgdUtils_getComponentFromTag(long jarg1, long jarg2);
  public final static native long NOCXgdUtils_getPortFromTag(long jarg1, long jarg2);
  public final static native long NOCXgdUtils_getLinkFromTag(long jarg1, long jarg2);
  /**
   * The executive has a new_ and delete_ pair like the containers; setNocXgdFileLocation takes the
   * executive handle, a second handle and a path String.
   */
  public final static native long new_NOCExecutive();
  public final static native void delete_NOCExecutive(long jarg1);
  public final static native void NOCExecutive_setNocXgdFileLocation(long jarg1, long jarg2, String jarg3);
  /**
   * The size comes back as a long but getGraphicsFileByteArray takes an int length next to the
   * byte array, so a caller must cast the size to int; a size above Integer.MAX_VALUE would not
   * survive that cast.
   */
  public final static native long NOCExecutive_getGraphicsFileSize(long jarg1);
  public final static native void NOCExecutive_getGraphicsFileByteArray(long jarg1, byte[] jarg2, int jarg3);
  /**
   * Takes no handle at all, so unlike the NOCExecutive functions above it can be called without
   * creating an executive first.
   */
  public final static native String NOCExecutive_getLayerDefFileLocation();
  /**
   * The NoC graphics file the engine wrote for a device in a project directory (directory, device
   * name); null when there is none.
   */
  public final static native byte[] NOCExecutive_getGraphicsFileFor(String jarg1, String jarg2);
}
