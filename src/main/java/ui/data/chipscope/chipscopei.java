/*
 * Declares the JNI entry points the chipscope wrappers call, as static native methods that pass
 * native objects as long pointers, with 0 used by the wrappers as the null value. Most methods
 * take the target object's pointer as _self; new_ functions return fresh pointers, delete_
 * functions release them, and the get_ functions return integer codes from native code. The class
 * holds no state and has no code to load a library, so calls throw UnsatisfiedLinkError unless the
 * native library has already been loaded.
 */
package ui.data.chipscope;

public class chipscopei {
  /**
   * Each element type has the same six vector operations: construct, delete, push_back of an
   * element pointer, size, clear, and createIter returning an iterator pointer.
   */
  public final static native long new_DebugCoreVector();
  public final static native void delete_DebugCoreVector(long _self);
  public final static native void DebugCoreVector_push_back(long _self, long val);
  public final static native int DebugCoreVector_size(long _self);
  public final static native void DebugCoreVector_clear(long _self);
  public final static native long DebugCoreVector_createIter(long _self);
  /**
   * Port vectors follow the same six-operation layout.
   */
  public final static native long new_DebugPortVector();
  public final static native void delete_DebugPortVector(long _self);
  public final static native void DebugPortVector_push_back(long _self, long val);
  public final static native int DebugPortVector_size(long _self);
  public final static native void DebugPortVector_clear(long _self);
  public final static native long DebugPortVector_createIter(long _self);
  /**
   * DebugChannelVector.createIter uses this createIter, while its construction, push and delete go
   * through sdccmdsi.
   */
  public final static native long new_DebugChannelVector();
  public final static native void delete_DebugChannelVector(long _self);
  public final static native void DebugChannelVector_push_back(long _self, long val);
  public final static native int DebugChannelVector_size(long _self);
  public final static native void DebugChannelVector_clear(long _self);
  public final static native long DebugChannelVector_createIter(long _self);
  /**
   * Core spec and port spec vectors follow the same layout.
   */
  public final static native long new_DebugCoreSpecVector();
  public final static native void delete_DebugCoreSpecVector(long _self);
  public final static native void DebugCoreSpecVector_push_back(long _self, long val);
  public final static native int DebugCoreSpecVector_size(long _self);
  public final static native void DebugCoreSpecVector_clear(long _self);
  public final static native long DebugCoreSpecVector_createIter(long _self);
  public final static native long new_DebugPortSpecVector();
  public final static native void delete_DebugPortSpecVector(long _self);
  public final static native void DebugPortSpecVector_push_back(long _self, long val);
  public final static native int DebugPortSpecVector_size(long _self);
  public final static native void DebugPortSpecVector_clear(long _self);
  public final static native long DebugPortSpecVector_createIter(long _self);
  /**
   * Iterator triples: next returns the element pointer that the Java wrappers wrap in a new
   * object, the wrappers here test hasNext before each next, and delete frees the iterator.
   */
  public final static native long DebugCoreIter_next(long _self);
  public final static native boolean DebugCoreIter_hasNext(long _self);
  public final static native void delete_DebugCoreIter(long _self);
  public final static native long DebugCoreSpecIter_next(long _self);
  public final static native boolean DebugCoreSpecIter_hasNext(long _self);
  public final static native void delete_DebugCoreSpecIter(long _self);
  /**
   * Node iterators follow the same triple.
   */
  public final static native long DebugNodeIter_next(long _self);
  public final static native boolean DebugNodeIter_hasNext(long _self);
  public final static native void delete_DebugNodeIter(long _self);
  public final static native long DebugChannelIter_next(long _self);
  public final static native boolean DebugChannelIter_hasNext(long _self);
  public final static native void delete_DebugChannelIter(long _self);
  /**
   * Manager functions take the DebugCoreMgr pointer as _self and element pointers as further
   * arguments.
   */
  public final static native long DebugCoreMgr_createBusInterfaceIter(long _self, long _bus);
  public final static native boolean DebugCoreMgr_isNetOrBusConnected(long _self, long _ahn);
  public final static native boolean DebugCoreMgr_isMarkDebugNetOrBus(long _self, long _ahn);
  /**
   * Boolean checks with a _messages argument get a StringVector pointer from the Java side.
   */
  public final static native boolean DebugCoreMgr_isDebuggableDesign(long _self, long _messages);
  public final static native long DebugCoreMgr_createDebugCoreSpecIter(long _self);
  public final static native long DebugCoreMgr_getCoreSpec(long _self, String _name);
  public final static native long DebugCoreMgr_createDebugCoreIter(long _self);
  public final static native long DebugCoreMgr_getDebugCoreForInstance(long _self, long _instance);
  /**
   * Returns a candidate name for a given seed; DebugCoreMgr calls it repeatedly with rising seeds
   * until a name is free.
   */
  public final static native String DebugCoreMgr_getUniqueCoreName(long _self, int _container_name_seed, long _containing_netlist);
  public final static native boolean DebugCoreMgr_canRemoveDebugPort(long _self, long _port, long _messages);
  public final static native boolean DebugCoreMgr_canEditDebug(long _self, long _messages);
  /**
   * Returns 0 when there is no iterator; DebugCoreMgr maps that to a null NetIter.
   */
  public final static native long DebugCoreMgr_createMarkedDebugNetIter(long _self);
  public final static native void DebugCoreMgr_getUnconnectedMarkDebugNets(long _self, long _nets);
  /**
   * These three return a Net pointer or 0, which DebugCoreMgr maps to null.
   */
  public final static native long DebugCoreMgr_getClocksForNetOrBusNet(long _self, long _ahn, long _clock_nets);
  public final static native long DebugCoreMgr_traceOriginNet(long _self, long _ahn, long _origins);
  public final static native long DebugCoreMgr_getCoreClockNet(long _self, long _debug_core);
  public final static native boolean DebugCoreMgr_filterNonDebuggableNets(long _self, long _nets, long _warning_messages, long _error_messages);
  /**
   * DebugCoreMgr passes 0 for _netlist.
   */
  public final static native boolean DebugCoreMgr_isDebuggableNet(long _self, long _element, long _netlist);
  public final static native boolean DebugCoreMgr_checkConnectionsForMultiDriver(long _self, long _debug_core, long _dp, long _bus_nets, long _net_pins, long _messages);
  public final static native boolean DebugCoreMgr_isRPDesign(long _self);
  /**
   * Graph getters return 0 when no graph exists; DebugCoreMgr then calls the matching create
   * function.
   */
  public final static native long DebugCoreMgr_createDebugGraph(long _self);
  public final static native long DebugCoreMgr_getDebugGraph(long _self);
  public final static native long DebugCoreMgr_createAssignDebugNetGraph(long _self);
  public final static native long DebugCoreMgr_getAssignDebugNetGraph(long _self);
  /**
   * Top RP name lookups, by debug port or by bus interface pointer.
   */
  public final static native String DebugCoreMgr_getTopRPInstanceNameForPort(long _self, long _dp);
  public final static native String DebugCoreMgr_getTopRPModuleNameForPort(long _self, long _dp);
  public final static native String DebugCoreMgr_getTopRPInstanceNameForBusInterface(long _self, long _bus);
  public final static native String DebugCoreMgr_getTopRPModuleNameForBusInterface(long _self, long _bus);
  /**
   * Takes the manager pointer as _self plus the port pointer; it is the only manager call here
   * without the DebugCoreMgr_ prefix.
   */
  public final static native boolean isTriggerPort(long _self, long port);
  /**
   * Native values of the wizard removal modes; DebugCoreMgr keeps its own constants 0 to 3 under
   * matching names.
   */
  public final static native int get_ChipscopeWizardMgr_REMOVE_ALL_EXISTING();
  public final static native int get_ChipscopeWizardMgr_DONT_TOUCH_EXISTING();
  public final static native int get_ChipscopeWizardMgr_MERGE_WITH_EXISTING();
  public final static native int get_ChipscopeWizardMgr_REMOVE_ONLY();
  /**
   * A wizard manager is built from a core manager pointer and must be released with
   * delete_ChipscopeWizardMgr.
   */
  public final static native long new_ChipscopeWizardMgr(long _core_mgr);
  public final static native void delete_ChipscopeWizardMgr(long _self);
  public final static native long ChipscopeWizardMgr_getParamSpec(long _self);
  /**
   * Both take pointers to net, spec and port vectors.
   */
  public final static native void ChipscopeWizardMgr_getCurrentDebugNets(long _self, long _nets, long _specs, long _ports);
  public final static native void ChipscopeWizardMgr_setDebugNets(long _self, long _nets, long _specs, long _ports);
  /**
   * Runs the wizard with one of the removal-mode codes above and a messages vector.
   */
  public final static native boolean ChipscopeWizardMgr_runWizard(long _self, int _removal_mode, long _messages);
  /**
   * Result getters take pointers to vectors and return a boolean.
   */
  public final static native boolean ChipscopeWizardMgr_getSummary(long _self, long _messages, long _hresrcs);
  public final static native boolean ChipscopeWizardMgr_getCoresToRemove(long _self, long _cores);
  public final static native boolean ChipscopeWizardMgr_getCoresToCreate(long _self, long _corespecs, long _nets, long _messages);
  public final static native boolean ChipscopeWizardMgr_getPortsToCreate(long _self, long _ports, long _kcores, long _ncores, long _netspecs, long _messages);
  public final static native boolean ChipscopeWizardMgr_getPortsToDisconnect(long _self, long _ports, long _netspecs, long _ncores, long _messages);
  /**
   * Report whether trigger and data capture options may be chosen in the wizard.
   */
  public final static native boolean ChipscopeWizardMgr_isTriggerSelectable(long _self);
  public final static native boolean ChipscopeWizardMgr_isDataCaptureSelectable(long _self);
  /**
   * Integer codes of node instance types, fetched from native code rather than hard-coded.
   */
  public final static native int get_HACSDGInstanceType_IT_NONE();
  public final static native int get_HACSDGInstanceType_IT_XSDBS();
  public final static native int get_HACSDGInstanceType_IT_SYSTEM_ILA();
  public final static native int get_HACSDGInstanceType_IT_XSDBM();
  public final static native int get_HACSDGInstanceType_IT_DEBUG_BRIDGE();
  public final static native int get_HACSDGInstanceType_IT_MDM();
  /**
   * Graph calls act on a graph pointer: the root-node iterator, staleness and update state, a
   * forced or normal update, and suspension of updates.
   */
  public final static native long DebugGraph_createRootNodesIter(long _self);
  public final static native boolean DebugGraph_isGraphStale(long _self);
  public final static native boolean DebugGraph_isUpdatingGraph(long _self);
  public final static native void DebugGraph_updateGraph(long _self, boolean force);
  public final static native void DebugGraph_suspendGraphUpdates(long _self, boolean suspend);
  public final static native boolean DebugGraph_isSuspended(long _self);
  /**
   * Node calls read a node's text, type code, core, instance and parent, create child, port and
   * bus interface iterators, and report the RP fields.
   */
  public final static native String DebugNode_getDisplayInfo(long _self);
  public final static native String DebugNode_getName(long _self);
  public final static native int DebugNode_getNodeInstanceType(long _self);
  public final static native long DebugNode_getDebugCore(long _self);
  public final static native long DebugNode_getInstanceLH(long _self);
  public final static native long DebugNode_createChildNodesIter(long _self);
  public final static native long DebugNode_getParentNode(long _self);
  public final static native boolean DebugNode_isPortListingRequired(long _self);
  public final static native boolean DebugNode_isBusInterfaceListingRequired(long _self);
  public final static native long DebugNode_createPortIter(long _self);
  public final static native long DebugNode_createBusInterfaceIter(long _self);
  public final static native boolean DebugNode_isInRP(long _self);
  public final static native String DebugNode_getTopRPInstanceName(long _self);
  public final static native String DebugNode_getTopRPModuleName(long _self);
}
