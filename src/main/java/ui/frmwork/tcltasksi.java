/*
 * Declares static JNI entry points into native code for the Tcl task layer: handle-based vector,
 * iterator and tclany calls, task name lookup, Tcl evaluation and its result, undo/redo history
 * queries, and one getter per event type code. No method has a Java body, so no argument is
 * checked on the Java side and each call goes straight into the loaded native library. Handle
 * calls chain by passing the long from a new_ or create method into the accessors that take it and
 * then into the matching delete_ method. The event getters hand back int codes that exist only at
 * run time.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class tcltasksi {

  /**
   * Takes the iterator address that HTclAnyVector_createIter returned; a 0 or an address already
   * passed to delete_HTclAnyIter reaches native code unchanged, since no Java check stands in
   * between.
   */
  public final static native boolean HTclAnyIter_hasNext(long jarg1);

  /**
   * The long result is an address the garbage collector does not track, so it means something only
   * while the native object behind it is alive; it can be passed to other calls here but is never
   * dereferenced in Java.
   */
  public final static native long HTclAnyIter_next(long jarg1);

  public final static native void HTclAnyVector_clear(long jarg1);

  /**
   * Returns a fresh address on each call; the loop uses that address with hasNext checked before
   * each next, and delete_HTclAnyIter takes it once the loop ends.
   */
  public final static native long HTclAnyVector_createIter(long jarg1);

  /**
   * The count arrives as a 32-bit signed jint and is read anew on each call rather than cached in
   * Java.
   */
  public final static native int HTclAnyVector_size(long jarg1);

  /**
   * Takes no argument and returns nothing, so what it acts on is fixed by state held on the native
   * side, and the caller learns of no outcome from the call itself.
   */
  public final static native void abortNow();

  /**
   * Java passes the long by value, so after this call the caller's variable still holds the
   * deleted address; passing it again, here or to hasNext or next, gives native code an address it
   * has already deleted.
   */
  public final static native void delete_HTclAnyIter(long jarg1);

  /**
   * Each delete_ method expects the kind of address its name pairs with, but all take a plain
   * long, so the compiler cannot catch a vector address given to delete_tclany or an iterator
   * address given here.
   */
  public final static native void delete_HTclAnyVector(long jarg1);

  public final static native void delete_tclany(long jarg1);

  /**
   * Returns nothing and declares no checked exception, so a failed evaluation is not reported
   * through a return value; when called on the Swing event thread, that thread stays blocked until
   * native code returns, so the GUI neither repaints nor takes input meanwhile.
   */
  public final static native void eval_in_tcl_dont_echo(String jarg1);

  /**
   * Returns void, so anything it produces reaches the caller only through the native object at the
   * given address, which must exist before the call.
   */
  public final static native void getTaskNames(long jarg1);

  /**
   * Each event getter returns a code chosen by native code at run time; it is not a compile-time
   * constant, so it cannot serve as a case label in a Java switch, and dispatching on event types
   * takes if chains or a map keyed by these values.
   */
  public final static native int get_HTCTclEventTypes_BDCELL_LOCK_CHANGE();

  /**
   * Every call is a separate native call; nothing in this class caches the returned code.
   */
  public final static native int get_HTCTclEventTypes_BOARD_CATALOG_MODIFIED();

  public final static native int get_HTCTclEventTypes_BOARD_MODIFIED();

  /**
   * The class has no static initializer, so the native library must already be loaded, for example
   * with System.loadLibrary, before any method here runs; otherwise the first call throws
   * UnsatisfiedLinkError.
   */
  public final static native int get_HTCTclEventTypes_CDC_REPORT_STALE();

  public final static native int get_HTCTclEventTypes_COMMAND_FINISH();

  /**
   * Unless native code registers its functions itself, JNI finds each method by a symbol built
   * from the package, class and method names with every underscore written as _1; renaming a
   * getter, this class or its package still compiles, but the renamed method throws
   * UnsatisfiedLinkError when called.
   */
  public final static native int get_HTCTclEventTypes_COMMAND_START();

  public final static native int get_HTCTclEventTypes_COMPAT_PARTS_CHANGE();

  public final static native int get_HTCTclEventTypes_CONFIG_MODES_CHANGE();

  public final static native int get_HTCTclEventTypes_CONSTR_REFRESH();

  public final static native int get_HTCTclEventTypes_CREATE_IP_CATALOG();

  public final static native int get_HTCTclEventTypes_CREATE_IP_CORE();

  public final static native int get_HTCTclEventTypes_CS_DEBUG_GRAPH_STALE();

  public final static native int get_HTCTclEventTypes_CS_DEBUG_XDC_ADD();

  public final static native int get_HTCTclEventTypes_CURRENT_FILESET_SET();

  public final static native int get_HTCTclEventTypes_CURR_DESIGN_SET();

  public final static native int get_HTCTclEventTypes_CUSTOM_COMMAND_ADD();

  public final static native int get_HTCTclEventTypes_CUSTOM_COMMAND_ARG_ADD();

  public final static native int get_HTCTclEventTypes_CUSTOM_COMMAND_ARG_REMOVE();

  public final static native int get_HTCTclEventTypes_CUSTOM_COMMAND_GET();

  public final static native int get_HTCTclEventTypes_CUSTOM_COMMAND_REMOVE();

  /**
   * Being static and final, these methods cannot be hidden by a subclass, so every call reaches
   * the same native binding.
   */
  public final static native int get_HTCTclEventTypes_DB_DASHBOARD_CHANGE();

  public final static native int get_HTCTclEventTypes_DB_DASHBOARD_DELETE();

  public final static native int get_HTCTclEventTypes_DB_DASHBOARD_NEW();

  public final static native int get_HTCTclEventTypes_DB_GADGET_CHANGE();

  public final static native int get_HTCTclEventTypes_DB_GADGET_DELETE();

  public final static native int get_HTCTclEventTypes_DB_GADGET_NEW();

  public final static native int get_HTCTclEventTypes_DCI_CASCADE_DELETE();

  public final static native int get_HTCTclEventTypes_DCI_CASCADE_EDIT();

  public final static native int get_HTCTclEventTypes_DCI_CASCADE_NEW();

  public final static native int get_HTCTclEventTypes_DEBUG_CORE_ADD();

  public final static native int get_HTCTclEventTypes_DEBUG_CORE_CONFIG_CHANGE();

  public final static native int get_HTCTclEventTypes_DEBUG_CORE_DELETE();

  public final static native int get_HTCTclEventTypes_DEBUG_PORT_ADD();

  public final static native int get_HTCTclEventTypes_DEBUG_PORT_CONFIG_CHANGE();

  public final static native int get_HTCTclEventTypes_DEBUG_PORT_DELETE();

  public final static native int get_HTCTclEventTypes_DEBUG_PROBE_CHANGE();

  public final static native int get_HTCTclEventTypes_DEBUG_PROBE_DELETE();

  public final static native int get_HTCTclEventTypes_DEBUG_PROBE_SET_CHANGE();

  public final static native int get_HTCTclEventTypes_DESIGN_CLOSE();

  public final static native int get_HTCTclEventTypes_DESIGN_MODE_CHANGE();

  public final static native int get_HTCTclEventTypes_DESIGN_NEW();

  public final static native int get_HTCTclEventTypes_DESIGN_NEW_FAILED();

  public final static native int get_HTCTclEventTypes_DESIGN_REFRESH();

  public final static native int get_HTCTclEventTypes_DESIGN_SAVE();

  public final static native int get_HTCTclEventTypes_DESIGN_STALE();

  public final static native int get_HTCTclEventTypes_DG_GRAPH_STALE();

  public final static native int get_HTCTclEventTypes_DG_UPDATE_GRAPH();

  public final static native int get_HTCTclEventTypes_DRC_ADDED();

  public final static native int get_HTCTclEventTypes_DRC_MSG_ADDED();

  public final static native int get_HTCTclEventTypes_DRC_MSG_REMOVED();

  public final static native int get_HTCTclEventTypes_DRC_REMOVED();

  public final static native int get_HTCTclEventTypes_DRC_REPORT_STALE();

  public final static native int get_HTCTclEventTypes_ELABORATE_FAIL();

  public final static native int get_HTCTclEventTypes_ELABORATE_FINISH();

  public final static native int get_HTCTclEventTypes_ELABORATE_START();

  /**
   * Any int, including 0 or a negative number, may come back; no value is reserved here to mean no
   * event or an unknown type.
   */
  public final static native int get_HTCTclEventTypes_ENABLE_GUI_MESSAGES();

  public final static native int get_HTCTclEventTypes_EVAL_IN_TCL();

  public final static native int get_HTCTclEventTypes_FILESET_OPTIONS_CHANGE();

  public final static native int get_HTCTclEventTypes_FILESET_TARGET_UCF_CHANGE();

  public final static native int get_HTCTclEventTypes_FILESET_UPDATE_IP();

  public final static native int get_HTCTclEventTypes_FILE_SET_CHANGE();

  public final static native int get_HTCTclEventTypes_FILE_SET_DELETE();

  public final static native int get_HTCTclEventTypes_FILE_SET_NEW();

  public final static native int get_HTCTclEventTypes_FILE_SET_RENAME();

  public final static native int get_HTCTclEventTypes_FLOORPLAN_CLOSE();

  public final static native int get_HTCTclEventTypes_FLOORPLAN_MODIFY();

  public final static native int get_HTCTclEventTypes_FLOORPLAN_PLACE();

  public final static native int get_HTCTclEventTypes_GUI_DND();

  public final static native int get_HTCTclEventTypes_GUI_DUMP_SHORTCUTS();

  public final static native int get_HTCTclEventTypes_GUI_NPW();

  public final static native int get_HTCTclEventTypes_GUI_SOURCE_SCRIPT();

  public final static native int get_HTCTclEventTypes_HACGC_UPDATE_GUIELEMENT();

  public final static native int get_HTCTclEventTypes_HACGP_ADD();

  public final static native int get_HTCTclEventTypes_HACGP_CHANGE();

  public final static native int get_HTCTclEventTypes_HACGP_DELETE();

  public final static native int get_HTCTclEventTypes_HACGP_MSG_RESET();

  public final static native int get_HTCTclEventTypes_HACGP_MSG_UPDATE();

  public final static native int get_HTCTclEventTypes_HACGP_RESET();

  public final static native int get_HTCTclEventTypes_HACGP_SET_CURRENT();

  public final static native int get_HTCTclEventTypes_HACGP_UNLOAD();

  public final static native int get_HTCTclEventTypes_HCED_RESET_GUIELEMENT();

  public final static native int get_HTCTclEventTypes_HCED_UPDATE_GUIELEMENT();

  public final static native int get_HTCTclEventTypes_HCR_HFN_DEL();

  public final static native int get_HTCTclEventTypes_HCR_HFN_GEN();

  public final static native int get_HTCTclEventTypes_HCR_IO_DEL();

  public final static native int get_HTCTclEventTypes_HCR_IO_GEN();

  public final static native int get_HTCTclEventTypes_HCR_POWER_OPT_DEL();

  public final static native int get_HTCTclEventTypes_HCR_POWER_OPT_GEN();

  public final static native int get_HTCTclEventTypes_HCR_REPORT_DEL();

  public final static native int get_HTCTclEventTypes_HCR_REPORT_GEN();

  public final static native int get_HTCTclEventTypes_HFED_INIT_ROUTE_STORAGE_COMPLETED();

  public final static native int get_HTCTclEventTypes_HIGHLIGHT_ADD();

  public final static native int get_HTCTclEventTypes_HIGHLIGHT_GET();

  public final static native int get_HTCTclEventTypes_HIGHLIGHT_REMOVE();

  public final static native int get_HTCTclEventTypes_HW_AXI_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_CFGMEM_CREATE();

  public final static native int get_HTCTclEventTypes_HW_CFGMEM_DELETE();

  public final static native int get_HTCTclEventTypes_HW_CFGMEM_PART_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_DEVICE_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_DEVICE_PROBES_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_DEVICE_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_HBM_ADD();

  public final static native int get_HTCTclEventTypes_HW_HBM_AMON_FINISH();

  public final static native int get_HTCTclEventTypes_HW_HBM_AMON_PAUSE();

  public final static native int get_HTCTclEventTypes_HW_HBM_AMON_RESUME();

  /**
   * Nothing on the Java side guarantees that two getters return different codes; a map keyed by
   * these values would merge two event types that happen to share one.
   */
  public final static native int get_HTCTclEventTypes_HW_HBM_AMON_START();

  public final static native int get_HTCTclEventTypes_HW_HBM_AMON_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_HBM_DELETE();

  public final static native int get_HTCTclEventTypes_HW_HBM_PC_SEL_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_HBM_TEMP_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_ILA_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_MIG_ADD();

  public final static native int get_HTCTclEventTypes_HW_MIG_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_MIG_DELETE();

  public final static native int get_HTCTclEventTypes_HW_MIG_REFRESH();

  public final static native int get_HTCTclEventTypes_HW_OBJECT_DELETE();

  public final static native int get_HTCTclEventTypes_HW_SERVER_CLOSE();

  public final static native int get_HTCTclEventTypes_HW_SERVER_NEEDS_CLOSE();

  public final static native int get_HTCTclEventTypes_HW_SERVER_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_SESSION_CLOSE();

  public final static native int get_HTCTclEventTypes_HW_SESSION_OPEN();

  public final static native int get_HTCTclEventTypes_HW_SIO_EYE_SLICER_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_SIO_GT_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_GT_COMMON_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_IBERT_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINKGROUP_ADD();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINKGROUP_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINKGROUP_DELETE();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINK_ADD();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINK_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_LINK_DELETE();

  public final static native int get_HTCTclEventTypes_HW_SIO_SCAN_ADD();

  public final static native int get_HTCTclEventTypes_HW_SIO_SCAN_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_SCAN_DELETE();

  public final static native int get_HTCTclEventTypes_HW_SIO_SCAN_DISPLAY();

  public final static native int get_HTCTclEventTypes_HW_SIO_SCAN_REDRAW();

  public final static native int get_HTCTclEventTypes_HW_SIO_SWEEP_ADD();

  public final static native int get_HTCTclEventTypes_HW_SIO_SWEEP_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SIO_SWEEP_DELETE();

  public final static native int get_HTCTclEventTypes_HW_SIO_SWEEP_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_SYSMON_ADD();

  public final static native int get_HTCTclEventTypes_HW_SYSMON_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_SYSMON_DELETE();

  public final static native int get_HTCTclEventTypes_HW_TARGET_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_TARGET_CLOSE();

  public final static native int get_HTCTclEventTypes_HW_TARGET_DELETE();

  public final static native int get_HTCTclEventTypes_HW_TARGET_NEEDS_CLOSE();

  public final static native int get_HTCTclEventTypes_HW_TARGET_UPDATE();

  public final static native int get_HTCTclEventTypes_HW_VIO_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_VIO_PROBE_VALUE_CHANGE();

  public final static native int get_HTCTclEventTypes_HW_WAVE_ZIP_EXPORT_DONE();

  public final static native int get_HTCTclEventTypes_HXGUI_RESET_GUIELEMENT();

  public final static native int get_HTCTclEventTypes_HXGUI_UPDATE_GUIELEMENT();

  public final static native int get_HTCTclEventTypes_IP_LOCK_CHANGE();

  public final static native int get_HTCTclEventTypes_IP_SUMMARY_RESULTS();

  /**
   * A static final int field set from one of these getters is not a constant variable, so the
   * compiler does not inline it; it is evaluated when its class initializes, which therefore has
   * to happen after the native library loads.
   */
  public final static native int get_HTCTclEventTypes_IP_UPGRADE_COMPLETED();

  public final static native int get_HTCTclEventTypes_LAUNCH_SIM();

  public final static native int get_HTCTclEventTypes_LAUNCH_SIM_LOG();

  public final static native int get_HTCTclEventTypes_LOAD_FEATURE();

  public final static native int get_HTCTclEventTypes_LOC_CONSTRAINT_ADD();

  public final static native int get_HTCTclEventTypes_LOC_CONSTRAINT_MODIFY();

  public final static native int get_HTCTclEventTypes_LOC_CONSTRAINT_REMOVE();

  public final static native int get_HTCTclEventTypes_MARK_ADD();

  public final static native int get_HTCTclEventTypes_MARK_DEBUG_NET();

  public final static native int get_HTCTclEventTypes_MARK_GET();

  public final static native int get_HTCTclEventTypes_MARK_REMOVE();

  public final static native int get_HTCTclEventTypes_MATH_ENGINE_COMPILATION_FINISHED();

  public final static native int get_HTCTclEventTypes_MATH_ENGINE_COMPILATION_STARTED();

  public final static native int get_HTCTclEventTypes_METHODOLOGY_ADDED();

  public final static native int get_HTCTclEventTypes_METHODOLOGY_MSG_ADDED();

  public final static native int get_HTCTclEventTypes_METHODOLOGY_MSG_REMOVED();

  public final static native int get_HTCTclEventTypes_METHODOLOGY_REMOVED();

  public final static native int get_HTCTclEventTypes_METHODOLOGY_REPORT_STALE();

  public final static native int get_HTCTclEventTypes_MSGMGR_MOVEMSG();

  public final static native int get_HTCTclEventTypes_MSGMGR_REFRESH_MSG();

  public final static native int get_HTCTclEventTypes_NETLIST_UPDATE();

  public final static native int get_HTCTclEventTypes_NOC_COMPILATION_FINISHED();

  public final static native int get_HTCTclEventTypes_NOC_COMPILATION_STARTED();

  public final static native int get_HTCTclEventTypes_OOC_IP_CACHE_USED();

  public final static native int get_HTCTclEventTypes_OPEN_FILE_TO_VIEW();

  public final static native int get_HTCTclEventTypes_OPT_GROUP_POPUP_DIALOG();

  public final static native int get_HTCTclEventTypes_PACKAGE_PINS_MODIFIED();

  public final static native int get_HTCTclEventTypes_PACKAGE_PIN_MODIFIED();

  public final static native int get_HTCTclEventTypes_PART_MODIFIED();

  public final static native int get_HTCTclEventTypes_PA_SHUTDOWN();

  public final static native int get_HTCTclEventTypes_PHY_BLOCK_ADD_INST();

  public final static native int get_HTCTclEventTypes_PHY_BLOCK_DELETE();

  public final static native int get_HTCTclEventTypes_PHY_BLOCK_MODIFY();

  public final static native int get_HTCTclEventTypes_PHY_BLOCK_NEW();

  public final static native int get_HTCTclEventTypes_PHY_RECT_SELECT();

  public final static native int get_HTCTclEventTypes_PLACEDB_MODIFY_PRE();

  public final static native int get_HTCTclEventTypes_PLACE_INST_SITE_BEL();

  public final static native int get_HTCTclEventTypes_PLACE_INST_TILE_BEL();

  public final static native int get_HTCTclEventTypes_PORT_PHASE_CHANGE();

  public final static native int get_HTCTclEventTypes_POWER_CONSTRAINTS_NEED_UPDATE();

  public final static native int get_HTCTclEventTypes_POWER_CONSTRAINTS_UPDATED();

  public final static native int get_HTCTclEventTypes_POWER_REPORT_STALE();

  public final static native int get_HTCTclEventTypes_POWER_UNLOADED();

  public final static native int get_HTCTclEventTypes_POWER_UPDATED();

  public final static native int get_HTCTclEventTypes_PROJECT_ARCHIVE_POST();

  public final static native int get_HTCTclEventTypes_PROJECT_ARCHIVE_PRE();

  public final static native int get_HTCTclEventTypes_PROJECT_CHANGE();

  public final static native int get_HTCTclEventTypes_PROJECT_CLOSE();

  public final static native int get_HTCTclEventTypes_PROJECT_CONVERT_DIALOG();

  public final static native int get_HTCTclEventTypes_PROJECT_NEW();

  /**
   * Adding an event type needs both a declaration here and a native function under the matching
   * JNI name; a declaration alone compiles and fails only when it is first called.
   */
  public final static native int get_HTCTclEventTypes_PROJECT_OPEN_DIALOG();

  public final static native int get_HTCTclEventTypes_PROJECT_RENAME();

  public final static native int get_HTCTclEventTypes_PROJECT_REPORT_IP_STATUS_DIALOG();

  public final static native int get_HTCTclEventTypes_PROJECT_SOURCE_MGMT_MODE_CHANGE();

  public final static native int get_HTCTclEventTypes_PROJECT_UPGRADE_DIALOG();

  public final static native int get_HTCTclEventTypes_PROJ_DESIGN_MODE_SET();

  public final static native int get_HTCTclEventTypes_PROPERTY_SET();

  public final static native int get_HTCTclEventTypes_PR_CONFIG_CHANGE();

  public final static native int get_HTCTclEventTypes_PR_CONFIG_CREATE();

  public final static native int get_HTCTclEventTypes_PR_CONFIG_DELETE();

  public final static native int get_HTCTclEventTypes_PR_PARTITION_DEF_CHANGE();

  public final static native int get_HTCTclEventTypes_PR_PARTITION_DEF_DELETE();

  public final static native int get_HTCTclEventTypes_PR_PARTITION_DEF_NEW();

  public final static native int get_HTCTclEventTypes_PR_RM_CHANGE();

  public final static native int get_HTCTclEventTypes_PR_RM_DELETE();

  public final static native int get_HTCTclEventTypes_PR_RM_NEW();

  public final static native int get_HTCTclEventTypes_RCURESULT_DEL();

  public final static native int get_HTCTclEventTypes_RCURESULT_GEN();

  public final static native int get_HTCTclEventTypes_RDARESULT_DEL();

  public final static native int get_HTCTclEventTypes_RDARESULT_GEN();

  public final static native int get_HTCTclEventTypes_READ_SCHEMATIC();

  public final static native int get_HTCTclEventTypes_READ_XDC_FILE_END();

  public final static native int get_HTCTclEventTypes_READ_XDC_FILE_START();

  public final static native int get_HTCTclEventTypes_REPORT_CREATED();

  public final static native int get_HTCTclEventTypes_REPORT_DELETE();

  public final static native int get_HTCTclEventTypes_REPORT_IP_STATUS_STALE();

  public final static native int get_HTCTclEventTypes_REPORT_MODIFY();

  public final static native int get_HTCTclEventTypes_RESET_SIM();

  public final static native int get_HTCTclEventTypes_RESOURCES_UNLOADED();

  public final static native int get_HTCTclEventTypes_RESOURCES_UPDATED();

  public final static native int get_HTCTclEventTypes_RIRRESULT_DEL();

  public final static native int get_HTCTclEventTypes_RIRRESULT_GEN();

  public final static native int get_HTCTclEventTypes_ROUTE_DESIGN();

  public final static native int get_HTCTclEventTypes_ROUTE_NET();

  public final static native int get_HTCTclEventTypes_RPM_DELETE();

  public final static native int get_HTCTclEventTypes_RQSRESULT_DEL();

  public final static native int get_HTCTclEventTypes_RQSRESULT_GEN();

  public final static native int get_HTCTclEventTypes_RSB_ADD_OBJECT();

  public final static native int get_HTCTclEventTypes_RSB_ANNOTATE_OBJECT();

  public final static native int get_HTCTclEventTypes_RSB_BITABEN_BOARDDATA_REFRESH();

  public final static native int get_HTCTclEventTypes_RSB_BITABEN_IPREPODATA_REFRESH();

  public final static native int get_HTCTclEventTypes_RSB_BLOCK_SIZE();

  public final static native int get_HTCTclEventTypes_RSB_CANVAS_LOCATION();

  public final static native int get_HTCTclEventTypes_RSB_CHANGE_CURRENT_DIAGRAM();

  public final static native int get_HTCTclEventTypes_RSB_CLOSE_DIAGRAM();

  public final static native int get_HTCTclEventTypes_RSB_CONNECTION_CHANGE();

  public final static native int get_HTCTclEventTypes_RSB_COPY_OBJECT();

  public final static native int get_HTCTclEventTypes_RSB_LAYOUT_STATE();

  public final static native int get_HTCTclEventTypes_RSB_LOCK_CHANGE();

  public final static native int get_HTCTclEventTypes_RSB_NOC_COMPILE();

  /**
   * The class only reads these codes and neither subscribes to nor fires events; reacting to one
   * means comparing a received int with the value the matching getter returns.
   */
  public final static native int get_HTCTclEventTypes_RSB_OPEN_DIAGRAM();

  public final static native int get_HTCTclEventTypes_RSB_PARAM_PROP();

  public final static native int get_HTCTclEventTypes_RSB_PROPERTY_CHANGE();

  public final static native int get_HTCTclEventTypes_RSB_REGENERATE_LAYOUT();

  public final static native int get_HTCTclEventTypes_RSB_REMOVE_OBJECT();

  public final static native int get_HTCTclEventTypes_RSB_RENAME_OBJECT();

  public final static native int get_HTCTclEventTypes_RSB_ROUTE_LAYOUT();

  public final static native int get_HTCTclEventTypes_RSB_SAVE_DIAGRAM();

  public final static native int get_HTCTclEventTypes_RSB_SCRIPT_TASK();

  public final static native int get_HTCTclEventTypes_RSB_WRITE_DIAGRAM();

  public final static native int get_HTCTclEventTypes_RSD_ADD_BREAKPOINT();

  public final static native int get_HTCTclEventTypes_RSD_CLEAR_CURRENT_LINE();

  public final static native int get_HTCTclEventTypes_RSD_CLOSE_SIMULATION();

  public final static native int get_HTCTclEventTypes_RSD_CREATE_SIMULATION_OBJECT();

  public final static native int get_HTCTclEventTypes_RSD_CURRENT_CALL_STACK_CHANGED();

  public final static native int get_HTCTclEventTypes_RSD_CURRENT_LOCAL_OBJECT_CHANGED();

  public final static native int get_HTCTclEventTypes_RSD_CURRENT_SCOPE_CHANGED();

  public final static native int get_HTCTclEventTypes_RSD_CURRENT_SIMULATION();

  public final static native int get_HTCTclEventTypes_RSD_CURRENT_STACK_FRAME_CHANGED();

  public final static native int get_HTCTclEventTypes_RSD_DELETE_ALL_BREAKPOINTS();

  public final static native int get_HTCTclEventTypes_RSD_DELETE_BREAKPOINT();

  public final static native int get_HTCTclEventTypes_RSD_DISABLE_BREAKPOINT();

  public final static native int get_HTCTclEventTypes_RSD_ENABLE_BREAKPOINT();

  public final static native int get_HTCTclEventTypes_RSD_MODEL_ABOUT_TO_CLOSE();

  public final static native int get_HTCTclEventTypes_RSD_MODEL_RELOADED();

  public final static native int get_HTCTclEventTypes_RSD_OBJECT_TREE_REFRESHING();

  public final static native int get_HTCTclEventTypes_RSD_OBJECT_TREE_RESTORED();

  public final static native int get_HTCTclEventTypes_RSD_OPEN_OBJECT_WINDOW();

  public final static native int get_HTCTclEventTypes_RSD_OPEN_SCOPE_WINDOW();

  public final static native int get_HTCTclEventTypes_RSD_OPEN_SOURCE();

  public final static native int get_HTCTclEventTypes_RSD_REQUEST_SELECT_SCOPES();

  public final static native int get_HTCTclEventTypes_RSD_SHOW_FORCE_DIALOG();

  public final static native int get_HTCTclEventTypes_RSD_SIMULATION_STOPPED();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_CALL_STACKS();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_LATEST_TIME();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_LOCALS();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_OBJECT_TREE();

  /**
   * The mixed case is part of the JNI symbol, which is case-sensitive, so the name must stay
   * exactly as written to link.
   */
  public final static native int get_HTCTclEventTypes_RSD_UPDATE_ProtoInst_TREE();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_SCOPE_TREE();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_SIMULATION_STATE();

  public final static native int get_HTCTclEventTypes_RSD_UPDATE_STACK_FRAMES();

  public final static native int get_HTCTclEventTypes_RUN_ADD();

  public final static native int get_HTCTclEventTypes_RUN_COMPLETED();

  public final static native int get_HTCTclEventTypes_RUN_CURRENT();

  public final static native int get_HTCTclEventTypes_RUN_DELETE();

  public final static native int get_HTCTclEventTypes_RUN_FAILED();

  public final static native int get_HTCTclEventTypes_RUN_IMPORTED();

  public final static native int get_HTCTclEventTypes_RUN_LAUNCH();

  public final static native int get_HTCTclEventTypes_RUN_MODIFY();

  public final static native int get_HTCTclEventTypes_RUN_OPTIONS_MODIFIED();

  public final static native int get_HTCTclEventTypes_RUN_RELOAD_IPS();

  public final static native int get_HTCTclEventTypes_RUN_RESET();

  public final static native int get_HTCTclEventTypes_RUN_STATUS_CHANGE();

  public final static native int get_HTCTclEventTypes_RUN_STEP_COMPLETED();

  public final static native int get_HTCTclEventTypes_SDC_CONSTRAINT_ADD();

  public final static native int get_HTCTclEventTypes_SDC_CONSTRAINT_DELETE();

  public final static native int get_HTCTclEventTypes_SDC_CONSTR_MGR_CLEAR();

  public final static native int get_HTCTclEventTypes_SELECT_ADD();

  public final static native int get_HTCTclEventTypes_SELECT_GET();

  public final static native int get_HTCTclEventTypes_SELECT_REMOVE();

  public final static native int get_HTCTclEventTypes_SHOW_BD_OBJECTS();

  public final static native int get_HTCTclEventTypes_SHOW_OBJECTS();

  public final static native int get_HTCTclEventTypes_SHOW_SCHEMATIC();

  public final static native int get_HTCTclEventTypes_SIGNALS_UPDATE();

  public final static native int get_HTCTclEventTypes_SIGNAL_ADD();

  public final static native int get_HTCTclEventTypes_SIGNAL_BUS_ADD();

  public final static native int get_HTCTclEventTypes_SIGNAL_BUS_BIT_DELETE();

  public final static native int get_HTCTclEventTypes_SIGNAL_BUS_DELETE();

  public final static native int get_HTCTclEventTypes_SIGNAL_BUS_MODIFY();

  public final static native int get_HTCTclEventTypes_SIGNAL_BUS_RENAME();

  public final static native int get_HTCTclEventTypes_SIGNAL_DELETE();

  public final static native int get_HTCTclEventTypes_SIGNAL_HIERARCHY_CHANGED();

  public final static native int get_HTCTclEventTypes_SIGNAL_INTERFACE_ADD();

  public final static native int get_HTCTclEventTypes_SIGNAL_INTERFACE_DELETE();

  public final static native int get_HTCTclEventTypes_SIGNAL_INTERFACE_MODIFY();

  /**
   * The getters are listed alphabetically; their order in the class has no effect on the codes
   * they return or on the order in which events occur.
   */
  public final static native int get_HTCTclEventTypes_SIGNAL_MODIFY();

  public final static native int get_HTCTclEventTypes_SIGNAL_RENAME();

  public final static native int get_HTCTclEventTypes_SITE_MODIFIED();

  public final static native int get_HTCTclEventTypes_SSN_RESULTS_ADDED();

  public final static native int get_HTCTclEventTypes_SSN_RESULTS_REMOVED();

  public final static native int get_HTCTclEventTypes_START_GUI();

  public final static native int get_HTCTclEventTypes_START_IP_GUI();

  public final static native int get_HTCTclEventTypes_START_PROGRESS_DIALOG();

  public final static native int get_HTCTclEventTypes_STOP_GUI();

  public final static native int get_HTCTclEventTypes_STOP_PROGRESS_DIALOG();

  public final static native int get_HTCTclEventTypes_TCLAPP_DOWNLOAD_CATALOG();

  public final static native int get_HTCTclEventTypes_TCLAPP_INSTALL();

  public final static native int get_HTCTclEventTypes_TCLAPP_UNINSTALL();

  public final static native int get_HTCTclEventTypes_TCLAPP_UPDATE();

  public final static native int get_HTCTclEventTypes_TIMING_CHECK_TIMING_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_CLOCK_NETWORKS_UNLOAD();

  public final static native int get_HTCTclEventTypes_TIMING_CLOCK_NETWORKS_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_CONSTRAINTS_WIZARD_CLOSED();

  public final static native int get_HTCTclEventTypes_TIMING_CONSTRAINTS_WIZARD_CREATED();

  public final static native int get_HTCTclEventTypes_TIMING_DATASHEET_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_HISTOGRAM_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_RCI_ANALYSIS_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_REPORT_BUS_SKEW_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_REPORT_CDC_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_REPORT_CONFIG_TIMING_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_REPORT_EXCEPTIONS_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_REPORT_MIN_PULSE_WIDTH_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_RESULTS_STALE();

  public final static native int get_HTCTclEventTypes_TIMING_SPEED_GRADE_CHANGED();

  public final static native int get_HTCTclEventTypes_TIMING_SUMMARY_TIMING_UPDATED();

  public final static native int get_HTCTclEventTypes_TIMING_UNLOAD();

  public final static native int get_HTCTclEventTypes_TIMING_UPDATED();

  public final static native int get_HTCTclEventTypes_UNDO_REDO_STACK();

  public final static native int get_HTCTclEventTypes_UNMARK_DEBUG_NET();

  public final static native int get_HTCTclEventTypes_USER_COLS_CHANGE();

  public final static native int get_HTCTclEventTypes_UTILRESULT_DEL();

  public final static native int get_HTCTclEventTypes_UTILRESULT_EXPORT_SPREADSHEET();

  public final static native int get_HTCTclEventTypes_UTILRESULT_GEN();

  public final static native int get_HTCTclEventTypes_WRITE_SCHEMATIC();

  public final static native int get_HTCTclEventTypes_WV_CLOSE_WCFG();

  public final static native int get_HTCTclEventTypes_WV_DELAYED_MODEL_EVENT();

  public final static native int get_HTCTclEventTypes_WV_GLASS_PANE();

  public final static native int get_HTCTclEventTypes_WV_MODEL_EVENT();

  public final static native int get_HTCTclEventTypes_WV_OPEN_WCFG();

  public final static native int get_HTCTclEventTypes_WV_RENAME_COMMAND();

  public final static native int get_HTCTclEventTypes_WV_UPDATE_COMMANDS();

  public final static native int get_HTCTclEventTypes_WV_UPDATE_TITLE();

  public final static native int get_HTCTclEventTypes_WV_UPDATE_WAVEFORM();

  public final static native int get_HTCTclEventTypes_XHUB_XITEM_INSTALL();

  public final static native int get_HTCTclEventTypes_XHUB_XITEM_UNINSTALL();

  /**
   * Removing a declaration leaves its native function unused but breaks no other link, since each
   * method is bound to its own symbol.
   */
  public final static native int get_HTCTclEventTypes_XHUB_XITEM_UPDATE();

  public final static native int get_HTCTclEventTypes_XHUB_XSTORE_DIR_CHANGE();

  public final static native int get_HTCTclEventTypes_XHUB_XSTORE_REFRESH();

  public final static native int get_HTCTclEventTypes_XSPICE_DRC_END();

  public final static native int get_HTCTclEventTypes_XSPICE_DRC_START();

  /**
   * The short JNI name carries no parameter types, so changing long to int here would still find
   * the same native function, which would then read an argument of a type it does not expect;
   * overloading any name here would instead make JNI need the signature-encoded long name.
   */
  public final static native String get_task_name(long jarg1);

  /**
   * Each history query is its own native call taking no argument, so can_undo and undo_size read
   * one after the other can disagree if the history changes between the two calls.
   */
  public final static native boolean history_manager_can_redo();

  public final static native boolean history_manager_can_undo();

  public final static native boolean history_manager_is_in_group();

  public final static native int history_manager_redo_size();

  /**
   * Returns nothing; its effect shows only through the later query calls, each of which reads the
   * native history anew.
   */
  public final static native void history_manager_reset();

  public final static native int history_manager_undo_size();

  /**
   * Returns the address of a new native vector that no Java code frees; delete_HTclAnyVector is
   * the release call declared for it, so the address has to be kept until then, for example in a
   * try/finally.
   */
  public final static native long new_HTclAnyVector();

  /**
   * Same ownership as new_HTclAnyVector, paired with delete_tclany; the result is only an address,
   * whose contents no Java method here reads directly.
   */
  public final static native long new_tclany();

  /**
   * With no throws clause the compiler requires callers to catch nothing, yet native code can
   * still leave a Java exception pending that is thrown when the call returns; nothing in this
   * class synchronizes, so calls from several Java threads reach native code concurrently.
   */
  public final static native void task_manager_eval_in_tcl_or_bad_alloc(String jarg1);

  /**
   * Nothing here rejects a null argument; it reaches native code as a null jstring.
   */
  public final static native boolean task_manager_isTclCommandComplete(String jarg1);

  /**
   * Reads a flag from native state on every call, so its answer can change between two calls with
   * no Java code in between.
   */
  public final static native boolean task_manager_is_forwarding_output_to_file();

  /**
   * The int has no meaning declared on the Java side; which values mean success is not defined
   * here.
   */
  public final static native int task_manager_tcl_get_completion_code();

  /**
   * A String from native code is null whenever the native side returns a null jstring, so neither
   * this nor get_task_name promises a non-null result; taking no argument, it describes whatever
   * evaluation the native state reflects at the moment of the call, which a call from another
   * thread in between can change.
   */
  public final static native String task_manager_tcl_get_result();

  /**
   * Like abortNow it takes nothing from the caller; Thread.interrupt on a Java thread does not by
   * itself stop a native call that thread is running.
   */
  public final static native void tclSendSigInt();
}
