/*
 * Gives each of 380 event kinds an enum constant and pairs it with an integer ID. The ID is read
 * from a matching static getter on tcltasksi while the enum class initializes. That ID, not the
 * ordinal, is what getID reports and what getTclEventType matches against. getTclEventType scans
 * the constants in declaration order and hands any unmatched ID to TclEventTypeLookup.
 * getAllEventTypes collects every constant's ID into a new list in that same order. The only state
 * is the m_id field on each constant, so the one order the code needs is that class
 * initialization, including every getter call, finishes before any constant is used.
 */
package ui.frmwork.event;

import java.util.ArrayList;

import ui.frmwork.tcltasksi;

/**
 * Implementing TclEventIdentifier lets these constants and the fallback result of
 * TclEventTypeLookup come back through the same return type. A caller of getTclEventType therefore
 * works only through getID and need not know which source supplied the answer.
 */
public enum RDITclEventType implements TclEventIdentifier {
    /**
     * Each constant's argument is evaluated exactly once, in declaration order, while the enum
     * class initializes. If any one getter throws, initialization fails and none of the constants
     * can be used afterwards. A new constant compiles only if tcltasksi has a static getter of
     * that exact name whose result can be passed as an int.
     */
    SELECT_ADD(tcltasksi.get_HTCTclEventTypes_SELECT_ADD()), 
    SELECT_REMOVE(tcltasksi.get_HTCTclEventTypes_SELECT_REMOVE()), 
    SELECT_GET(tcltasksi.get_HTCTclEventTypes_SELECT_GET()), 
    /**
     * HIGHLIGHT, like the SELECT and MARK groups around it, has separate ADD, REMOVE and GET
     * constants, each with its own getter. Nothing in this file requires the IDs they return to be
     * distinct, ordered or contiguous.
     */
    HIGHLIGHT_ADD(tcltasksi.get_HTCTclEventTypes_HIGHLIGHT_ADD()), 
    HIGHLIGHT_REMOVE(tcltasksi.get_HTCTclEventTypes_HIGHLIGHT_REMOVE()), 
    HIGHLIGHT_GET(tcltasksi.get_HTCTclEventTypes_HIGHLIGHT_GET()), 
    MARK_ADD(tcltasksi.get_HTCTclEventTypes_MARK_ADD()), 
    MARK_REMOVE(tcltasksi.get_HTCTclEventTypes_MARK_REMOVE()), 
    MARK_GET(tcltasksi.get_HTCTclEventTypes_MARK_GET()), 
    CUSTOM_COMMAND_ADD(tcltasksi.get_HTCTclEventTypes_CUSTOM_COMMAND_ADD()), 
    CUSTOM_COMMAND_REMOVE(tcltasksi.get_HTCTclEventTypes_CUSTOM_COMMAND_REMOVE()), 
    CUSTOM_COMMAND_GET(tcltasksi.get_HTCTclEventTypes_CUSTOM_COMMAND_GET()), 
    /**
     * The CUSTOM_COMMAND_ARG pair has only ADD and REMOVE members, unlike the ADD, REMOVE and GET
     * triple just above it. getTclEventType cannot map an argument GET to this group.
     */
    CUSTOM_COMMAND_ARG_ADD(tcltasksi.get_HTCTclEventTypes_CUSTOM_COMMAND_ARG_ADD()), 
    CUSTOM_COMMAND_ARG_REMOVE(tcltasksi.get_HTCTclEventTypes_CUSTOM_COMMAND_ARG_REMOVE()), 
    /**
     * DRC and METHODOLOGY use the same five suffixes, but each constant reads its own getter.
     * Adding a member to one group does not add anything to the other.
     */
    DRC_ADDED(tcltasksi.get_HTCTclEventTypes_DRC_ADDED()), 
    DRC_REMOVED(tcltasksi.get_HTCTclEventTypes_DRC_REMOVED()), 
    DRC_MSG_ADDED(tcltasksi.get_HTCTclEventTypes_DRC_MSG_ADDED()), 
    DRC_MSG_REMOVED(tcltasksi.get_HTCTclEventTypes_DRC_MSG_REMOVED()), 
    DRC_REPORT_STALE(tcltasksi.get_HTCTclEventTypes_DRC_REPORT_STALE()), 
    METHODOLOGY_ADDED(tcltasksi.get_HTCTclEventTypes_METHODOLOGY_ADDED()), 
    METHODOLOGY_REMOVED(tcltasksi.get_HTCTclEventTypes_METHODOLOGY_REMOVED()), 
    METHODOLOGY_MSG_ADDED(tcltasksi.get_HTCTclEventTypes_METHODOLOGY_MSG_ADDED()), 
    METHODOLOGY_MSG_REMOVED(tcltasksi.get_HTCTclEventTypes_METHODOLOGY_MSG_REMOVED()), 
    METHODOLOGY_REPORT_STALE(tcltasksi.get_HTCTclEventTypes_METHODOLOGY_REPORT_STALE()), 
    NETLIST_UPDATE(tcltasksi.get_HTCTclEventTypes_NETLIST_UPDATE()), 
    HFED_INIT_ROUTE_STORAGE_COMPLETED(tcltasksi.get_HTCTclEventTypes_HFED_INIT_ROUTE_STORAGE_COMPLETED()), 
    /**
     * Declaration order decides where each ID lands in the getAllEventTypes list. Inserting a
     * constant anywhere shifts every later entry by one place but leaves each constant's own ID
     * unchanged.
     */
    PROJECT_NEW(tcltasksi.get_HTCTclEventTypes_PROJECT_NEW()), 
    PROJECT_CLOSE(tcltasksi.get_HTCTclEventTypes_PROJECT_CLOSE()), 
    PROJECT_RENAME(tcltasksi.get_HTCTclEventTypes_PROJECT_RENAME()), 
    PROJECT_ARCHIVE_PRE(tcltasksi.get_HTCTclEventTypes_PROJECT_ARCHIVE_PRE()), 
    PROJECT_ARCHIVE_POST(tcltasksi.get_HTCTclEventTypes_PROJECT_ARCHIVE_POST()), 
    PROJECT_OPEN_DIALOG(tcltasksi.get_HTCTclEventTypes_PROJECT_OPEN_DIALOG()), 
    PROJECT_UPGRADE_DIALOG(tcltasksi.get_HTCTclEventTypes_PROJECT_UPGRADE_DIALOG()), 
    PROJECT_CONVERT_DIALOG(tcltasksi.get_HTCTclEventTypes_PROJECT_CONVERT_DIALOG()), 
    PROJECT_REPORT_IP_STATUS_DIALOG(tcltasksi.get_HTCTclEventTypes_PROJECT_REPORT_IP_STATUS_DIALOG()), 
    PROJECT_CHANGE(tcltasksi.get_HTCTclEventTypes_PROJECT_CHANGE()), 
    PART_MODIFIED(tcltasksi.get_HTCTclEventTypes_PART_MODIFIED()), 
    BOARD_MODIFIED(tcltasksi.get_HTCTclEventTypes_BOARD_MODIFIED()), 
    /**
     * From here on, Java names and getter names sometimes differ. The PROJECT_DASHBOARD constants
     * read DB_DASHBOARD and DB_GADGET getters, so a text search for the Java name will not find
     * the getter that supplies its ID.
     */
    PROJECT_DASHBOARD_NEW(tcltasksi.get_HTCTclEventTypes_DB_DASHBOARD_NEW()),
    PROJECT_DASHBOARD_DELETE(tcltasksi.get_HTCTclEventTypes_DB_DASHBOARD_DELETE()),
    PROJECT_DASHBOARD_CHANGE(tcltasksi.get_HTCTclEventTypes_DB_DASHBOARD_CHANGE()),
    PROJECT_DASHBOARD_GADGET_NEW(tcltasksi.get_HTCTclEventTypes_DB_GADGET_NEW()),
    PROJECT_DASHBOARD_GADGET_CHANGE(tcltasksi.get_HTCTclEventTypes_DB_GADGET_CHANGE()),
    PROJECT_DASHBOARD_GADGET_DELETE(tcltasksi.get_HTCTclEventTypes_DB_GADGET_DELETE()),
    /**
     * START_GUI and STOP_GUI are told apart from START_PROGRESS_DIALOG and STOP_PROGRESS_DIALOG
     * only by the IDs their getters return. getTclEventType compares nothing else.
     */
    START_GUI(tcltasksi.get_HTCTclEventTypes_START_GUI()), 
    STOP_GUI(tcltasksi.get_HTCTclEventTypes_STOP_GUI()), 
    START_PROGRESS_DIALOG(tcltasksi.get_HTCTclEventTypes_START_PROGRESS_DIALOG()), 
    STOP_PROGRESS_DIALOG(tcltasksi.get_HTCTclEventTypes_STOP_PROGRESS_DIALOG()), 
    /**
     * DESIGN_NEW_FAILED and ELABORATE_FAIL are ordinary constants like their success counterparts.
     * This enum only maps IDs and does not pair or order related events.
     */
    DESIGN_NEW(tcltasksi.get_HTCTclEventTypes_DESIGN_NEW()), 
    DESIGN_NEW_FAILED(tcltasksi.get_HTCTclEventTypes_DESIGN_NEW_FAILED()), 
    DESIGN_CLOSE(tcltasksi.get_HTCTclEventTypes_DESIGN_CLOSE()), 
    CURR_DESIGN_SET(tcltasksi.get_HTCTclEventTypes_CURR_DESIGN_SET()), 
    CURRENT_FILESET_SET(tcltasksi.get_HTCTclEventTypes_CURRENT_FILESET_SET()), 
    ELABORATE_START(tcltasksi.get_HTCTclEventTypes_ELABORATE_START()), 
    ELABORATE_FINISH(tcltasksi.get_HTCTclEventTypes_ELABORATE_FINISH()), 
    ELABORATE_FAIL(tcltasksi.get_HTCTclEventTypes_ELABORATE_FAIL()), 
    DESIGN_REFRESH(tcltasksi.get_HTCTclEventTypes_DESIGN_REFRESH()), 
    DESIGN_STALE(tcltasksi.get_HTCTclEventTypes_DESIGN_STALE()), 
    DESIGN_SAVE(tcltasksi.get_HTCTclEventTypes_DESIGN_SAVE()), 
    PROJ_DESIGN_MODE_SET(tcltasksi.get_HTCTclEventTypes_PROJ_DESIGN_MODE_SET()), 
    RUN_IMPORTED(tcltasksi.get_HTCTclEventTypes_RUN_IMPORTED()), 
    PA_SHUTDOWN(tcltasksi.get_HTCTclEventTypes_PA_SHUTDOWN()), 
    LOC_CONSTRAINT_ADD(tcltasksi.get_HTCTclEventTypes_LOC_CONSTRAINT_ADD()), 
    LOC_CONSTRAINT_REMOVE(tcltasksi.get_HTCTclEventTypes_LOC_CONSTRAINT_REMOVE()), 
    LOC_CONSTRAINT_MODIFY(tcltasksi.get_HTCTclEventTypes_LOC_CONSTRAINT_MODIFY()), 
    FLOORPLAN_MODIFY(tcltasksi.get_HTCTclEventTypes_FLOORPLAN_MODIFY()), 
    FLOORPLAN_CLOSE(tcltasksi.get_HTCTclEventTypes_FLOORPLAN_CLOSE()), 
    FLOORPLAN_PLACE(tcltasksi.get_HTCTclEventTypes_FLOORPLAN_PLACE()), 
    /**
     * The NOC_COMPILE constants read NOC_COMPILATION getters and the ME_COMPILE constants read
     * MATH_ENGINE_COMPILATION getters. Callers must use the shorter Java names.
     */
    NOC_COMPILE_STARTED(tcltasksi.get_HTCTclEventTypes_NOC_COMPILATION_STARTED()), 
    NOC_COMPILE_FINISHED(tcltasksi.get_HTCTclEventTypes_NOC_COMPILATION_FINISHED()), 
    ME_COMPILE_STARTED(tcltasksi.get_HTCTclEventTypes_MATH_ENGINE_COMPILATION_STARTED()), 
    ME_COMPILE_FINISHED(tcltasksi.get_HTCTclEventTypes_MATH_ENGINE_COMPILATION_FINISHED()), 
    FILE_SET_CHANGE(tcltasksi.get_HTCTclEventTypes_FILE_SET_CHANGE()), 
    FILE_SET_RENAME(tcltasksi.get_HTCTclEventTypes_FILE_SET_RENAME()), 
    /**
     * FILE_SET_OPTIONS_CHANGE reads the FILESET_OPTIONS_CHANGE getter, while its neighbours keep
     * one spelling in both places. FILE_SET and FILESET are mixed within this group.
     */
    FILE_SET_OPTIONS_CHANGE(tcltasksi.get_HTCTclEventTypes_FILESET_OPTIONS_CHANGE()), 
    FILESET_TARGET_UCF_CHANGE(tcltasksi.get_HTCTclEventTypes_FILESET_TARGET_UCF_CHANGE()), 
    FILE_SET_NEW(tcltasksi.get_HTCTclEventTypes_FILE_SET_NEW()), 
    FILE_SET_DELETE(tcltasksi.get_HTCTclEventTypes_FILE_SET_DELETE()), 
    FILESET_UPDATE_IP(tcltasksi.get_HTCTclEventTypes_FILESET_UPDATE_IP()), 
    IP_LOCK_CHANGE(tcltasksi.get_HTCTclEventTypes_IP_LOCK_CHANGE()), 
    BDCELL_LOCK_CHANGE(tcltasksi.get_HTCTclEventTypes_BDCELL_LOCK_CHANGE()), 
    REPORT_IP_STATUS_STALE(tcltasksi.get_HTCTclEventTypes_REPORT_IP_STATUS_STALE()), 
    IP_SUMMARY_RESULTS(tcltasksi.get_HTCTclEventTypes_IP_SUMMARY_RESULTS()), 
    /**
     * SRC_MGMT_MODE_CHANGE reads the PROJECT_SOURCE_MGMT_MODE_CHANGE getter, so it is the one
     * member of this run whose getter carries a PROJECT prefix.
     */
    SRC_MGMT_MODE_CHANGE(tcltasksi.get_HTCTclEventTypes_PROJECT_SOURCE_MGMT_MODE_CHANGE()), 
    OOC_IP_CACHE_USED(tcltasksi.get_HTCTclEventTypes_OOC_IP_CACHE_USED()), 
    DESIGN_MODE_CHANGE(tcltasksi.get_HTCTclEventTypes_DESIGN_MODE_CHANGE()), 
    DG_UPDATE_GRAPH(tcltasksi.get_HTCTclEventTypes_DG_UPDATE_GRAPH()), 
    DG_GRAPH_STALE(tcltasksi.get_HTCTclEventTypes_DG_GRAPH_STALE()), 
    PR_PARTITION_DEF_NEW(tcltasksi.get_HTCTclEventTypes_PR_PARTITION_DEF_NEW()), 
    PR_PARTITION_DEF_DELETE(tcltasksi.get_HTCTclEventTypes_PR_PARTITION_DEF_DELETE()), 
    PR_PARTITION_DEF_CHANGE(tcltasksi.get_HTCTclEventTypes_PR_PARTITION_DEF_CHANGE()), 
    /**
     * The PR_PARTITION_RM constants read PR_RM getters. The PR_PARTITION_CONFIG constants read
     * PR_CONFIG getters, with PR_PARTITION_CONFIG_NEW taking its ID from PR_CONFIG_CREATE.
     */
    PR_PARTITION_RM_NEW(tcltasksi.get_HTCTclEventTypes_PR_RM_NEW()), 
    PR_PARTITION_RM_DELETE(tcltasksi.get_HTCTclEventTypes_PR_RM_DELETE()), 
    PR_PARTITION_DEF_RM_CHANGE(tcltasksi.get_HTCTclEventTypes_PR_RM_CHANGE()), 
    PR_PARTITION_CONFIG_NEW(tcltasksi.get_HTCTclEventTypes_PR_CONFIG_CREATE()), 
    PR_PARTITION_CONFIG_DELETE(tcltasksi.get_HTCTclEventTypes_PR_CONFIG_DELETE()), 
    PR_PARTITION_CONFIG_CHANGE(tcltasksi.get_HTCTclEventTypes_PR_CONFIG_CHANGE()), 
    PHY_BLOCK_NEW(tcltasksi.get_HTCTclEventTypes_PHY_BLOCK_NEW()), 
    PHY_BLOCK_DELETE(tcltasksi.get_HTCTclEventTypes_PHY_BLOCK_DELETE()), 
    PHY_BLOCK_MODIFY(tcltasksi.get_HTCTclEventTypes_PHY_BLOCK_MODIFY()), 
    PHY_BLOCK_ADD_INST(tcltasksi.get_HTCTclEventTypes_PHY_BLOCK_ADD_INST()), 
    PHY_RECT_SELECT(tcltasksi.get_HTCTclEventTypes_PHY_RECT_SELECT()), 
    /**
     * The RUN constants here are not all of them: RUN_IMPORTED, RUN_CURRENT, RUN_OPTIONS_MODIFIED
     * and RUN_STATUS_CHANGE appear elsewhere. Position changes only their place in the
     * getAllEventTypes list, not their IDs or lookups.
     */
    RUN_ADD(tcltasksi.get_HTCTclEventTypes_RUN_ADD()), 
    RUN_DELETE(tcltasksi.get_HTCTclEventTypes_RUN_DELETE()), 
    RUN_LAUNCH(tcltasksi.get_HTCTclEventTypes_RUN_LAUNCH()), 
    RUN_MODIFY(tcltasksi.get_HTCTclEventTypes_RUN_MODIFY()), 
    RUN_RESET(tcltasksi.get_HTCTclEventTypes_RUN_RESET()), 
    RUN_STEP_COMPLETED(tcltasksi.get_HTCTclEventTypes_RUN_STEP_COMPLETED()), 
    RUN_COMPLETED(tcltasksi.get_HTCTclEventTypes_RUN_COMPLETED()), 
    RUN_FAILED(tcltasksi.get_HTCTclEventTypes_RUN_FAILED()), 
    RUN_RELOAD_IPS(tcltasksi.get_HTCTclEventTypes_RUN_RELOAD_IPS()), 
    REPORT_CREATED(tcltasksi.get_HTCTclEventTypes_REPORT_CREATED()), 
    REPORT_DELETE(tcltasksi.get_HTCTclEventTypes_REPORT_DELETE()), 
    REPORT_MODIFY(tcltasksi.get_HTCTclEventTypes_REPORT_MODIFY()), 
    CONSTR_REFRESH(tcltasksi.get_HTCTclEventTypes_CONSTR_REFRESH()), 
    DEBUG_CORE_ADD(tcltasksi.get_HTCTclEventTypes_DEBUG_CORE_ADD()), 
    DEBUG_CORE_DELETE(tcltasksi.get_HTCTclEventTypes_DEBUG_CORE_DELETE()), 
    DEBUG_PORT_ADD(tcltasksi.get_HTCTclEventTypes_DEBUG_PORT_ADD()), 
    DEBUG_PORT_DELETE(tcltasksi.get_HTCTclEventTypes_DEBUG_PORT_DELETE()), 
    DEBUG_CORE_CONFIG_CHANGE(tcltasksi.get_HTCTclEventTypes_DEBUG_CORE_CONFIG_CHANGE()), 
    DEBUG_PORT_CONFIG_CHANGE(tcltasksi.get_HTCTclEventTypes_DEBUG_PORT_CONFIG_CHANGE()), 
    DEBUG_PROBE_CHANGE(tcltasksi.get_HTCTclEventTypes_DEBUG_PROBE_CHANGE()), 
    DEBUG_PROBE_DELETE(tcltasksi.get_HTCTclEventTypes_DEBUG_PROBE_DELETE()), 
    DEBUG_PROBE_SET_CHANGE(tcltasksi.get_HTCTclEventTypes_DEBUG_PROBE_SET_CHANGE()), 
    MARK_DEBUG_NET(tcltasksi.get_HTCTclEventTypes_MARK_DEBUG_NET()), 
    UNMARK_DEBUG_NET(tcltasksi.get_HTCTclEventTypes_UNMARK_DEBUG_NET()), 
    /**
     * DEBUG_GRAPH_STALE reads the CS_DEBUG_GRAPH_STALE getter, while CS_DEBUG_XDC_ADD keeps the CS
     * prefix in both names.
     */
    DEBUG_GRAPH_STALE(tcltasksi.get_HTCTclEventTypes_CS_DEBUG_GRAPH_STALE()), 
    CS_DEBUG_XDC_ADD(tcltasksi.get_HTCTclEventTypes_CS_DEBUG_XDC_ADD()), 
    /**
     * Each HW constant below still needs its own getter. A missing or renamed getter breaks
     * compilation of the whole enum, not just one constant.
     */
    HW_TARGET_CLOSE(tcltasksi.get_HTCTclEventTypes_HW_TARGET_CLOSE()), 
    HW_TARGET_DELETE(tcltasksi.get_HTCTclEventTypes_HW_TARGET_DELETE()), 
    HW_TARGET_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_TARGET_CHANGE()), 
    HW_TARGET_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_TARGET_UPDATE()), 
    HW_DEVICE_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_DEVICE_CHANGE()), 
    HW_DEVICE_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_DEVICE_UPDATE()), 
    HW_DEVICE_PROBES_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_DEVICE_PROBES_CHANGE()), 
    HW_ILA_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_ILA_CHANGE()), 
    HW_WAVE_ZIP_EXPORT_DONE(tcltasksi.get_HTCTclEventTypes_HW_WAVE_ZIP_EXPORT_DONE()), 
    HW_AXI_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_AXI_CHANGE()), 
    HW_MIG_ADD(tcltasksi.get_HTCTclEventTypes_HW_MIG_ADD()), 
    HW_MIG_DELETE(tcltasksi.get_HTCTclEventTypes_HW_MIG_DELETE()), 
    HW_MIG_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_MIG_CHANGE()), 
    HW_MIG_REFRESH(tcltasksi.get_HTCTclEventTypes_HW_MIG_REFRESH()), 
    /**
     * The HBM AMON constants cover UPDATE, START, FINISH, PAUSE and RESUME as five independent
     * IDs. Any order among those events is up to the code that raises them, not this enum.
     */
    HW_HBM_ADD(tcltasksi.get_HTCTclEventTypes_HW_HBM_ADD()), 
    HW_HBM_DELETE(tcltasksi.get_HTCTclEventTypes_HW_HBM_DELETE()), 
    HW_HBM_TEMP_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_HBM_TEMP_UPDATE()), 
    HW_HBM_AMON_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_HBM_AMON_UPDATE()), 
    HW_HBM_AMON_START(tcltasksi.get_HTCTclEventTypes_HW_HBM_AMON_START()), 
    HW_HBM_AMON_FINISH(tcltasksi.get_HTCTclEventTypes_HW_HBM_AMON_FINISH()), 
    HW_HBM_AMON_PAUSE(tcltasksi.get_HTCTclEventTypes_HW_HBM_AMON_PAUSE()), 
    HW_HBM_AMON_RESUME(tcltasksi.get_HTCTclEventTypes_HW_HBM_AMON_RESUME()), 
    HW_HBM_PC_SEL_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_HBM_PC_SEL_CHANGE()), 
    HW_VIO_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_VIO_CHANGE()), 
    HW_VIO_PROBE_VALUE_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_VIO_PROBE_VALUE_CHANGE()), 
    HW_SERVER_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_SERVER_UPDATE()), 
    HW_SERVER_CLOSE(tcltasksi.get_HTCTclEventTypes_HW_SERVER_CLOSE()), 
    HW_SESSION_OPEN(tcltasksi.get_HTCTclEventTypes_HW_SESSION_OPEN()), 
    HW_SESSION_CLOSE(tcltasksi.get_HTCTclEventTypes_HW_SESSION_CLOSE()), 
    HW_SIO_LINKGROUP_ADD(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINKGROUP_ADD()), 
    HW_SIO_LINKGROUP_DELETE(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINKGROUP_DELETE()), 
    HW_SIO_LINKGROUP_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINKGROUP_CHANGE()), 
    HW_SIO_LINK_ADD(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINK_ADD()), 
    HW_SIO_LINK_DELETE(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINK_DELETE()), 
    HW_SIO_LINK_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_LINK_CHANGE()), 
    HW_SIO_SCAN_ADD(tcltasksi.get_HTCTclEventTypes_HW_SIO_SCAN_ADD()), 
    HW_SIO_SCAN_DELETE(tcltasksi.get_HTCTclEventTypes_HW_SIO_SCAN_DELETE()), 
    HW_SIO_SCAN_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_SCAN_CHANGE()), 
    HW_SIO_SCAN_DISPLAY(tcltasksi.get_HTCTclEventTypes_HW_SIO_SCAN_DISPLAY()), 
    HW_SIO_SCAN_REDRAW(tcltasksi.get_HTCTclEventTypes_HW_SIO_SCAN_REDRAW()), 
    HW_SIO_SWEEP_ADD(tcltasksi.get_HTCTclEventTypes_HW_SIO_SWEEP_ADD()), 
    HW_SIO_SWEEP_DELETE(tcltasksi.get_HTCTclEventTypes_HW_SIO_SWEEP_DELETE()), 
    HW_SIO_SWEEP_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_SWEEP_CHANGE()), 
    HW_SIO_SWEEP_UPDATE(tcltasksi.get_HTCTclEventTypes_HW_SIO_SWEEP_UPDATE()), 
    HW_SIO_GT_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_GT_CHANGE()), 
    HW_SIO_GT_COMMON_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_GT_COMMON_CHANGE()), 
    HW_SIO_IBERT_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SIO_IBERT_CHANGE()), 
    /**
     * HW_SIO_EYE_SLICER reads the HW_SIO_EYE_SLICER_UPDATE getter, so its Java name drops the
     * UPDATE suffix.
     */
    HW_SIO_EYE_SLICER(tcltasksi.get_HTCTclEventTypes_HW_SIO_EYE_SLICER_UPDATE()), 
    HW_SYSMON_ADD(tcltasksi.get_HTCTclEventTypes_HW_SYSMON_ADD()), 
    HW_SYSMON_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_SYSMON_CHANGE()), 
    HW_SYSMON_DELETE(tcltasksi.get_HTCTclEventTypes_HW_SYSMON_DELETE()), 
    HW_OBJECT_DELETE(tcltasksi.get_HTCTclEventTypes_HW_OBJECT_DELETE()), 
    HW_CFGMEM_CREATE(tcltasksi.get_HTCTclEventTypes_HW_CFGMEM_CREATE()), 
    HW_CFGMEM_DELETE(tcltasksi.get_HTCTclEventTypes_HW_CFGMEM_DELETE()), 
    HW_CFGMEM_PART_CHANGE(tcltasksi.get_HTCTclEventTypes_HW_CFGMEM_PART_CHANGE()), 
    /**
     * HW_SERVER_NEEDS_CLOSE and HW_TARGET_NEEDS_CLOSE are separate from HW_SERVER_CLOSE and
     * HW_TARGET_CLOSE and read separate getters. A lookup tells them apart only by ID.
     */
    HW_SERVER_NEEDS_CLOSE(tcltasksi.get_HTCTclEventTypes_HW_SERVER_NEEDS_CLOSE()), 
    HW_TARGET_NEEDS_CLOSE(tcltasksi.get_HTCTclEventTypes_HW_TARGET_NEEDS_CLOSE()), 
    RUN_CURRENT(tcltasksi.get_HTCTclEventTypes_RUN_CURRENT()), 
    OPEN_FILE_TO_VIEW(tcltasksi.get_HTCTclEventTypes_OPEN_FILE_TO_VIEW()), 
    /**
     * Each HCR kind has a GEN and a DEL constant with separate IDs. Nothing here pairs them or
     * checks that a DEL follows a GEN.
     */
    HCR_REPORT_GEN(tcltasksi.get_HTCTclEventTypes_HCR_REPORT_GEN()), 
    HCR_REPORT_DEL(tcltasksi.get_HTCTclEventTypes_HCR_REPORT_DEL()), 
    HCR_POWER_OPT_GEN(tcltasksi.get_HTCTclEventTypes_HCR_POWER_OPT_GEN()), 
    HCR_POWER_OPT_DEL(tcltasksi.get_HTCTclEventTypes_HCR_POWER_OPT_DEL()), 
    HCR_HFN_GEN(tcltasksi.get_HTCTclEventTypes_HCR_HFN_GEN()), 
    HCR_HFN_DEL(tcltasksi.get_HTCTclEventTypes_HCR_HFN_DEL()), 
    HCR_IO_GEN(tcltasksi.get_HTCTclEventTypes_HCR_IO_GEN()), 
    HCR_IO_DEL(tcltasksi.get_HTCTclEventTypes_HCR_IO_DEL()), 
    /**
     * The Java names in the timing group often reorder or shorten their getter names. For example,
     * REPORT_TIMING_UPDATED reads TIMING_UPDATED and CLOCK_INTERACTION_UPDATED reads
     * TIMING_RCI_ANALYSIS_UPDATED. PULSE_WIDTH_UPDATED reads
     * TIMING_REPORT_MIN_PULSE_WIDTH_UPDATED.
     */
    REPORT_TIMING_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_UPDATED()), 
    CLOCK_INTERACTION_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_RCI_ANALYSIS_UPDATED()), 
    TIMING_HISTOGRAM_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_HISTOGRAM_UPDATED()), 
    CHECK_TIMING_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_CHECK_TIMING_UPDATED()), 
    PULSE_WIDTH_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_REPORT_MIN_PULSE_WIDTH_UPDATED()), 
    TIMING_SUMMARY_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_SUMMARY_TIMING_UPDATED()), 
    TIMING_CONFIG_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_REPORT_CONFIG_TIMING_UPDATED()), 
    DATASHEET_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_DATASHEET_UPDATED()), 
    REPORT_CDC_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_REPORT_CDC_UPDATED()), 
    REPORT_BUS_SKEW_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_REPORT_BUS_SKEW_UPDATED()), 
    REPORT_EXCEPTIONS_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_REPORT_EXCEPTIONS_UPDATED()), 
    /**
     * TIMING_RESULTS_UNLOAD reads the TIMING_UNLOAD getter, while TIMING_RESULTS_STALE reads a
     * getter with the same name as itself.
     */
    TIMING_RESULTS_UNLOAD(tcltasksi.get_HTCTclEventTypes_TIMING_UNLOAD()), 
    TIMING_RESULTS_STALE(tcltasksi.get_HTCTclEventTypes_TIMING_RESULTS_STALE()), 
    CDC_REPORT_STALE(tcltasksi.get_HTCTclEventTypes_CDC_REPORT_STALE()), 
    TIMING_SPEED_GRADE_CHANGED(tcltasksi.get_HTCTclEventTypes_TIMING_SPEED_GRADE_CHANGED()), 
    TIMING_CLOCK_NETWORKS_UPDATED(tcltasksi.get_HTCTclEventTypes_TIMING_CLOCK_NETWORKS_UPDATED()), 
    TIMING_CLOCK_NETWORKS_UNLOAD(tcltasksi.get_HTCTclEventTypes_TIMING_CLOCK_NETWORKS_UNLOAD()), 
    /**
     * The SDC constants include a CLEAR kind next to ADD and DELETE. A listener that tracks added
     * constraints must handle all three IDs separately.
     */
    SDC_CONSTRAINT_ADD(tcltasksi.get_HTCTclEventTypes_SDC_CONSTRAINT_ADD()), 
    SDC_CONSTRAINT_DELETE(tcltasksi.get_HTCTclEventTypes_SDC_CONSTRAINT_DELETE()), 
    SDC_CONSTR_MGR_CLEAR(tcltasksi.get_HTCTclEventTypes_SDC_CONSTR_MGR_CLEAR()), 
    PROPERTY_SET(tcltasksi.get_HTCTclEventTypes_PROPERTY_SET()), 
    TIMING_CONSTRAINTS_WIZARD_CREATED(tcltasksi.get_HTCTclEventTypes_TIMING_CONSTRAINTS_WIZARD_CREATED()), 
    TIMING_CONSTRAINTS_WIZARD_CLOSED(tcltasksi.get_HTCTclEventTypes_TIMING_CONSTRAINTS_WIZARD_CLOSED()), 
    LOAD_FEATURE(tcltasksi.get_HTCTclEventTypes_LOAD_FEATURE()), 
    SHOW_SCHEMATIC(tcltasksi.get_HTCTclEventTypes_SHOW_SCHEMATIC()), 
    READ_SCHEMATIC(tcltasksi.get_HTCTclEventTypes_READ_SCHEMATIC()), 
    WRITE_SCHEMATIC(tcltasksi.get_HTCTclEventTypes_WRITE_SCHEMATIC()), 
    SHOW_OBJECTS(tcltasksi.get_HTCTclEventTypes_SHOW_OBJECTS()), 
    SHOW_BD_OBJECTS(tcltasksi.get_HTCTclEventTypes_SHOW_BD_OBJECTS()), 
    /**
     * The SIGNAL group splits single signals, buses, bus bits and interfaces into separate IDs. A
     * handler keyed on SIGNAL_DELETE does not see SIGNAL_BUS_DELETE or SIGNAL_BUS_BIT_DELETE.
     */
    SIGNAL_ADD(tcltasksi.get_HTCTclEventTypes_SIGNAL_ADD()), 
    SIGNAL_DELETE(tcltasksi.get_HTCTclEventTypes_SIGNAL_DELETE()), 
    SIGNAL_BUS_ADD(tcltasksi.get_HTCTclEventTypes_SIGNAL_BUS_ADD()), 
    SIGNAL_BUS_DELETE(tcltasksi.get_HTCTclEventTypes_SIGNAL_BUS_DELETE()), 
    SIGNAL_BUS_BIT_DELETE(tcltasksi.get_HTCTclEventTypes_SIGNAL_BUS_BIT_DELETE()), 
    SIGNAL_HIERARCHY_CHANGED(tcltasksi.get_HTCTclEventTypes_SIGNAL_HIERARCHY_CHANGED()), 
    SIGNAL_MODIFY(tcltasksi.get_HTCTclEventTypes_SIGNAL_MODIFY()), 
    SIGNAL_RENAME(tcltasksi.get_HTCTclEventTypes_SIGNAL_RENAME()), 
    SIGNAL_BUS_MODIFY(tcltasksi.get_HTCTclEventTypes_SIGNAL_BUS_MODIFY()), 
    SIGNAL_BUS_RENAME(tcltasksi.get_HTCTclEventTypes_SIGNAL_BUS_RENAME()), 
    SIGNAL_INTERFACE_ADD(tcltasksi.get_HTCTclEventTypes_SIGNAL_INTERFACE_ADD()), 
    SIGNAL_INTERFACE_DELETE(tcltasksi.get_HTCTclEventTypes_SIGNAL_INTERFACE_DELETE()), 
    SIGNAL_INTERFACE_MODIFY(tcltasksi.get_HTCTclEventTypes_SIGNAL_INTERFACE_MODIFY()), 
    SIGNALS_UPDATE(tcltasksi.get_HTCTclEventTypes_SIGNALS_UPDATE()), 
    DCI_CASCADE_EDIT(tcltasksi.get_HTCTclEventTypes_DCI_CASCADE_EDIT()), 
    DCI_CASCADE_NEW(tcltasksi.get_HTCTclEventTypes_DCI_CASCADE_NEW()), 
    DCI_CASCADE_DELETE(tcltasksi.get_HTCTclEventTypes_DCI_CASCADE_DELETE()), 
    SSN_RESULTS_ADDED(tcltasksi.get_HTCTclEventTypes_SSN_RESULTS_ADDED()), 
    SSN_RESULTS_REMOVED(tcltasksi.get_HTCTclEventTypes_SSN_RESULTS_REMOVED()), 
    /**
     * PACKAGE_PINS_MODIFIED and PACKAGE_PIN_MODIFIED differ by one letter and read different
     * getters. Swapping them compiles but yields the other ID.
     */
    PACKAGE_PINS_MODIFIED(tcltasksi.get_HTCTclEventTypes_PACKAGE_PINS_MODIFIED()), 
    PACKAGE_PIN_MODIFIED(tcltasksi.get_HTCTclEventTypes_PACKAGE_PIN_MODIFIED()), 
    SITE_MODIFIED(tcltasksi.get_HTCTclEventTypes_SITE_MODIFIED()), 
    USER_COLS_CHANGE(tcltasksi.get_HTCTclEventTypes_USER_COLS_CHANGE()), 
    PORT_PHASE_CHANGE(tcltasksi.get_HTCTclEventTypes_PORT_PHASE_CHANGE()), 
    COMPAT_PARTS_CHANGE(tcltasksi.get_HTCTclEventTypes_COMPAT_PARTS_CHANGE()), 
    CONFIG_MODES_CHANGE(tcltasksi.get_HTCTclEventTypes_CONFIG_MODES_CHANGE()), 
    /**
     * POWER_CNS_STALE and POWER_CNS_UPDATED read the POWER_CONSTRAINTS_NEED_UPDATE and
     * POWER_CONSTRAINTS_UPDATED getters. RESOURCE_UPDATED and RESOURCE_UNLOADED read RESOURCES
     * getters.
     */
    POWER_UPDATED(tcltasksi.get_HTCTclEventTypes_POWER_UPDATED()), 
    POWER_UNLOADED(tcltasksi.get_HTCTclEventTypes_POWER_UNLOADED()), 
    POWER_CNS_STALE(tcltasksi.get_HTCTclEventTypes_POWER_CONSTRAINTS_NEED_UPDATE()), 
    POWER_CNS_UPDATED(tcltasksi.get_HTCTclEventTypes_POWER_CONSTRAINTS_UPDATED()), 
    POWER_REPORT_STALE(tcltasksi.get_HTCTclEventTypes_POWER_REPORT_STALE()), 
    RESOURCE_UPDATED(tcltasksi.get_HTCTclEventTypes_RESOURCES_UPDATED()), 
    RESOURCE_UNLOADED(tcltasksi.get_HTCTclEventTypes_RESOURCES_UNLOADED()), 
    /**
     * OPT_GROUP_POPUP_DIALOG sits inside the RSB run without the RSB prefix. Its placement affects
     * only the list order from getAllEventTypes.
     */
    RSB_OPEN_DIAGRAM(tcltasksi.get_HTCTclEventTypes_RSB_OPEN_DIAGRAM()), 
    RSB_CLOSE_DIAGRAM(tcltasksi.get_HTCTclEventTypes_RSB_CLOSE_DIAGRAM()), 
    RSB_CHANGE_CURRENT_DIAGRAM(tcltasksi.get_HTCTclEventTypes_RSB_CHANGE_CURRENT_DIAGRAM()), 
    RSB_WRITE_DIAGRAM(tcltasksi.get_HTCTclEventTypes_RSB_WRITE_DIAGRAM()), 
    RSB_ADD_OBJECT(tcltasksi.get_HTCTclEventTypes_RSB_ADD_OBJECT()), 
    RSB_REMOVE_OBJECT(tcltasksi.get_HTCTclEventTypes_RSB_REMOVE_OBJECT()), 
    RSB_CONNECTION_CHANGE(tcltasksi.get_HTCTclEventTypes_RSB_CONNECTION_CHANGE()), 
    RSB_PROPERTY_CHANGE(tcltasksi.get_HTCTclEventTypes_RSB_PROPERTY_CHANGE()), 
    RSB_SAVE_DIAGRAM(tcltasksi.get_HTCTclEventTypes_RSB_SAVE_DIAGRAM()), 
    RSB_CANVAS_LOCATION(tcltasksi.get_HTCTclEventTypes_RSB_CANVAS_LOCATION()), 
    RSB_BLOCK_SIZE(tcltasksi.get_HTCTclEventTypes_RSB_BLOCK_SIZE()), 
    RSB_LAYOUT_STATE(tcltasksi.get_HTCTclEventTypes_RSB_LAYOUT_STATE()), 
    RSB_REGENERATE_LAYOUT(tcltasksi.get_HTCTclEventTypes_RSB_REGENERATE_LAYOUT()), 
    RSB_ROUTE_LAYOUT(tcltasksi.get_HTCTclEventTypes_RSB_ROUTE_LAYOUT()), 
    RSB_SCRIPT_TASK(tcltasksi.get_HTCTclEventTypes_RSB_SCRIPT_TASK()), 
    RSB_RENAME_OBJECT(tcltasksi.get_HTCTclEventTypes_RSB_RENAME_OBJECT()), 
    RSB_ANNOTATE_OBJECT(tcltasksi.get_HTCTclEventTypes_RSB_ANNOTATE_OBJECT()), 
    RSB_COPY_OBJECT(tcltasksi.get_HTCTclEventTypes_RSB_COPY_OBJECT()), 
    RSB_LOCK_CHANGE(tcltasksi.get_HTCTclEventTypes_RSB_LOCK_CHANGE()), 
    RSB_PARAM_PROP(tcltasksi.get_HTCTclEventTypes_RSB_PARAM_PROP()), 
    OPT_GROUP_POPUP_DIALOG(tcltasksi.get_HTCTclEventTypes_OPT_GROUP_POPUP_DIALOG()), 
    RSB_BITABEN_IPREPODATA_REFRESH(tcltasksi.get_HTCTclEventTypes_RSB_BITABEN_IPREPODATA_REFRESH()), 
    RSB_BITABEN_BOARDDATA_REFRESH(tcltasksi.get_HTCTclEventTypes_RSB_BITABEN_BOARDDATA_REFRESH()), 
    RSB_NOC_COMPILE(tcltasksi.get_HTCTclEventTypes_RSB_NOC_COMPILE()), 
    RPM_DELETE(tcltasksi.get_HTCTclEventTypes_RPM_DELETE()), 
    PLACE_INST_SITE_BEL(tcltasksi.get_HTCTclEventTypes_PLACE_INST_SITE_BEL()), 
    PLACE_INST_TILE_BEL(tcltasksi.get_HTCTclEventTypes_PLACE_INST_TILE_BEL()), 
    /**
     * The START and END pairs here are two independent IDs each. This enum does not link them or
     * enforce that an END follows a START.
     */
    READ_XDC_FILE_START(tcltasksi.get_HTCTclEventTypes_READ_XDC_FILE_START()), 
    READ_XDC_FILE_END(tcltasksi.get_HTCTclEventTypes_READ_XDC_FILE_END()), 
    XSPICE_DRC_START(tcltasksi.get_HTCTclEventTypes_XSPICE_DRC_START()), 
    XSPICE_DRC_END(tcltasksi.get_HTCTclEventTypes_XSPICE_DRC_END()), 
    CREATE_IP_CORE(tcltasksi.get_HTCTclEventTypes_CREATE_IP_CORE()), 
    CREATE_IP_CATALOG(tcltasksi.get_HTCTclEventTypes_CREATE_IP_CATALOG()), 
    /**
     * IP_UPGRADE_COMPLETE reads the IP_UPGRADE_COMPLETED getter.
     */
    IP_UPGRADE_COMPLETE(tcltasksi.get_HTCTclEventTypes_IP_UPGRADE_COMPLETED()), 
    LAUNCH_SIM(tcltasksi.get_HTCTclEventTypes_LAUNCH_SIM()), 
    LAUNCH_SIM_LOG(tcltasksi.get_HTCTclEventTypes_LAUNCH_SIM_LOG()), 
    RESET_SIM(tcltasksi.get_HTCTclEventTypes_RESET_SIM()), 
    PLACEDB_MODIFIY_PRE(tcltasksi.get_HTCTclEventTypes_PLACEDB_MODIFY_PRE()), 
    START_IP_GUI(tcltasksi.get_HTCTclEventTypes_START_IP_GUI()), 
    /**
     * The WAVEFORM constants read WV getters, and WAVEFORM_GLASSPANE reads WV_GLASS_PANE, so the
     * Java name also joins two words the getter keeps apart.
     */
    WAVEFORM_OPEN_WCFG(tcltasksi.get_HTCTclEventTypes_WV_OPEN_WCFG()), 
    WAVEFORM_CLOSE_WCFG(tcltasksi.get_HTCTclEventTypes_WV_CLOSE_WCFG()), 
    WAVEFORM_UPDATE_WAVEFORM(tcltasksi.get_HTCTclEventTypes_WV_UPDATE_WAVEFORM()), 
    WAVEFORM_UPDATE_COMMANDS(tcltasksi.get_HTCTclEventTypes_WV_UPDATE_COMMANDS()), 
    WAVEFORM_RENAME_COMMAND(tcltasksi.get_HTCTclEventTypes_WV_RENAME_COMMAND()), 
    WAVEFORM_UPDATE_TITLE(tcltasksi.get_HTCTclEventTypes_WV_UPDATE_TITLE()), 
    WAVEFORM_MODEL_EVENT(tcltasksi.get_HTCTclEventTypes_WV_MODEL_EVENT()), 
    WAVEFORM_DELAYED_MODEL_EVENT(tcltasksi.get_HTCTclEventTypes_WV_DELAYED_MODEL_EVENT()), 
    WAVEFORM_GLASSPANE(tcltasksi.get_HTCTclEventTypes_WV_GLASS_PANE()), 
    /**
     * The SIMULATION constants read RSD getters. Some also change the rest of the name:
     * SIMULATION_UPDATE_PROTOCOL_INSTANCE_TREE reads RSD_UPDATE_ProtoInst_TREE, and
     * SIMULATION_STOPPED reads RSD_SIMULATION_STOPPED.
     */
    SIMULATION_CREATE_SIMULATION_OBJECT(tcltasksi.get_HTCTclEventTypes_RSD_CREATE_SIMULATION_OBJECT()), 
    SIMULATION_CURRENT_SCOPE_CHANGED(tcltasksi.get_HTCTclEventTypes_RSD_CURRENT_SCOPE_CHANGED()), 
    SIMULATION_UPDATE_SCOPE_TREE(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_SCOPE_TREE()), 
    SIMULATION_UPDATE_OBJECT_TREE(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_OBJECT_TREE()), 
    SIMULATION_UPDATE_PROTOCOL_INSTANCE_TREE(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_ProtoInst_TREE()), 
    SIMULATION_OPEN_SOURCE(tcltasksi.get_HTCTclEventTypes_RSD_OPEN_SOURCE()), 
    SIMULATION_UPDATE_SIMULATION_STATE(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_SIMULATION_STATE()), 
    SIMULATION_CLOSE_SIMULATION(tcltasksi.get_HTCTclEventTypes_RSD_CLOSE_SIMULATION()), 
    SIMULATION_CURRENT_SIMULATION(tcltasksi.get_HTCTclEventTypes_RSD_CURRENT_SIMULATION()), 
    SIMULATION_STOPPED(tcltasksi.get_HTCTclEventTypes_RSD_SIMULATION_STOPPED()), 
    SIMULATION_ADD_BREAKPOINT(tcltasksi.get_HTCTclEventTypes_RSD_ADD_BREAKPOINT()), 
    SIMULATION_DELETE_BREAKPOINT(tcltasksi.get_HTCTclEventTypes_RSD_DELETE_BREAKPOINT()), 
    SIMULATION_ENABLE_BREAKPOINT(tcltasksi.get_HTCTclEventTypes_RSD_ENABLE_BREAKPOINT()), 
    SIMULATION_DISABLE_BREAKPOINT(tcltasksi.get_HTCTclEventTypes_RSD_DISABLE_BREAKPOINT()), 
    SIMULATION_DELETE_ALL_BREAKPOINTS(tcltasksi.get_HTCTclEventTypes_RSD_DELETE_ALL_BREAKPOINTS()), 
    SIMULATION_CLEAR_CURRENT_LINE(tcltasksi.get_HTCTclEventTypes_RSD_CLEAR_CURRENT_LINE()), 
    SIMULATION_UPDATE_LATEST_TIME(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_LATEST_TIME()), 
    SIMULATION_SHOW_FORCE_DIALOG(tcltasksi.get_HTCTclEventTypes_RSD_SHOW_FORCE_DIALOG()), 
    SIMULATION_OPEN_SCOPE_WINDOW(tcltasksi.get_HTCTclEventTypes_RSD_OPEN_SCOPE_WINDOW()), 
    SIMULATION_OPEN_OBJECT_WINDOW(tcltasksi.get_HTCTclEventTypes_RSD_OPEN_OBJECT_WINDOW()), 
    SIMULATION_MODEL_RELOADED(tcltasksi.get_HTCTclEventTypes_RSD_MODEL_RELOADED()), 
    SIMULATION_MODEL_ABOUT_TO_CLOSE(tcltasksi.get_HTCTclEventTypes_RSD_MODEL_ABOUT_TO_CLOSE()), 
    /**
     * SIMULATION_UPDATE_STACKS and SIMULATION_CURRENT_STACK_CHANGED read getters that contain
     * CALL_STACK(S). The two stack-frame constants after them keep the same wording as their
     * getters.
     */
    SIMULATION_UPDATE_STACKS(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_CALL_STACKS()), 
    SIMULATION_CURRENT_STACK_CHANGED(tcltasksi.get_HTCTclEventTypes_RSD_CURRENT_CALL_STACK_CHANGED()), 
    SIMULATION_UPDATE_STACK_FRAMES(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_STACK_FRAMES()), 
    SIMULATION_CURRENT_STACK_FRAME_CHANGED(tcltasksi.get_HTCTclEventTypes_RSD_CURRENT_STACK_FRAME_CHANGED()), 
    SIMULATION_UPDATE_LOCALS(tcltasksi.get_HTCTclEventTypes_RSD_UPDATE_LOCALS()), 
    SIMULATION_CURRENT_LOCAL_OBJECT_CHANGED(tcltasksi.get_HTCTclEventTypes_RSD_CURRENT_LOCAL_OBJECT_CHANGED()), 
    SIMULATION_OBJECT_TREE_REFRESHING(tcltasksi.get_HTCTclEventTypes_RSD_OBJECT_TREE_REFRESHING()), 
    SIMULATION_OBJECT_TREE_RESTORED(tcltasksi.get_HTCTclEventTypes_RSD_OBJECT_TREE_RESTORED()), 
    SIMULATION_REQUEST_SELECT_SCOPES(tcltasksi.get_HTCTclEventTypes_RSD_REQUEST_SELECT_SCOPES()), 
    /**
     * The PACKAGER constants read HACGP getters whose suffixes differ. For example,
     * PACKAGER_OBJECT_ADD reads HACGP_ADD and PACKAGER_CURRENT_CORE reads HACGP_SET_CURRENT.
     */
    PACKAGER_OBJECT_ADD(tcltasksi.get_HTCTclEventTypes_HACGP_ADD()), 
    PACKAGER_COMPONENT_RESET(tcltasksi.get_HTCTclEventTypes_HACGP_RESET()), 
    PACKAGER_OBJECT_CHANGE(tcltasksi.get_HTCTclEventTypes_HACGP_CHANGE()), 
    PACKAGER_OBJECT_DELETE(tcltasksi.get_HTCTclEventTypes_HACGP_DELETE()), 
    PACKAGER_MESSAGE_RESET(tcltasksi.get_HTCTclEventTypes_HACGP_MSG_RESET()), 
    PACKAGER_MESSAGE_UPDATE(tcltasksi.get_HTCTclEventTypes_HACGP_MSG_UPDATE()), 
    PACKAGER_CURRENT_CORE(tcltasksi.get_HTCTclEventTypes_HACGP_SET_CURRENT()), 
    PACKAGER_UNLOAD_CORE(tcltasksi.get_HTCTclEventTypes_HACGP_UNLOAD()), 
    /**
     * The IPGUI, CED and XGUI constants read HACGC, HCED and HXGUI getters, and each getter spells
     * GUI_ELEMENT as the single word GUIELEMENT.
     */
    IPGUI_UPDATE_GUI_ELEMENT(tcltasksi.get_HTCTclEventTypes_HACGC_UPDATE_GUIELEMENT()), 
    CED_UPDATE_GUI_ELEMENT(tcltasksi.get_HTCTclEventTypes_HCED_UPDATE_GUIELEMENT()), 
    CED_RESET_GUI_ELEMENT(tcltasksi.get_HTCTclEventTypes_HCED_RESET_GUIELEMENT()), 
    XGUI_UPDATE_GUI_ELEMENT(tcltasksi.get_HTCTclEventTypes_HXGUI_UPDATE_GUIELEMENT()), 
    XGUI_RESET_GUI_ELEMENT(tcltasksi.get_HTCTclEventTypes_HXGUI_RESET_GUIELEMENT()), 
    ROUTE_NET(tcltasksi.get_HTCTclEventTypes_ROUTE_NET()), 
    ROUTE_DESIGN(tcltasksi.get_HTCTclEventTypes_ROUTE_DESIGN()), 
    /**
     * Each result kind has a GENERATED and a DELETED constant reading _GEN and _DEL getters under
     * a different prefix. For example, INCREMENTAL_REUSE_RESULT_GENERATED reads RIRRESULT_GEN.
     */
    UTILIZATION_RESULT_GENERATED(tcltasksi.get_HTCTclEventTypes_UTILRESULT_GEN()), 
    UTILIZATION_RESULT_DELETED(tcltasksi.get_HTCTclEventTypes_UTILRESULT_DEL()), 
    UTILIZATION_EXPORT_SPREADSHEET(tcltasksi.get_HTCTclEventTypes_UTILRESULT_EXPORT_SPREADSHEET()), 
    INCREMENTAL_REUSE_RESULT_GENERATED(tcltasksi.get_HTCTclEventTypes_RIRRESULT_GEN()), 
    INCREMENTAL_REUSE_RESULT_DELETED(tcltasksi.get_HTCTclEventTypes_RIRRESULT_DEL()), 
    DESIGN_ANALYSIS_RESULT_GENERATED(tcltasksi.get_HTCTclEventTypes_RDARESULT_GEN()), 
    DESIGN_ANALYSIS_RESULT_DELETED(tcltasksi.get_HTCTclEventTypes_RDARESULT_DEL()), 
    CLOCK_UTILIZATION_RESULT_GENERATED(tcltasksi.get_HTCTclEventTypes_RCURESULT_GEN()), 
    CLOCK_UTILIZATION_RESULT_DELETED(tcltasksi.get_HTCTclEventTypes_RCURESULT_DEL()), 
    QOR_SUGGESTIONS_RESULT_GENERATED(tcltasksi.get_HTCTclEventTypes_RQSRESULT_GEN()), 
    QOR_SUGGESTIONS_RESULT_DELETED(tcltasksi.get_HTCTclEventTypes_RQSRESULT_DEL()), 
    MSGMGR_MOVEMSG(tcltasksi.get_HTCTclEventTypes_MSGMGR_MOVEMSG()), 
    MSGMGR_REFRESH_MSG(tcltasksi.get_HTCTclEventTypes_MSGMGR_REFRESH_MSG()), 
    /**
     * The TCLAPP and XHUB groups each keep one prefix in both the constant and the getter. A
     * search by either name finds the other.
     */
    TCLAPP_UPDATE(tcltasksi.get_HTCTclEventTypes_TCLAPP_UPDATE()), 
    TCLAPP_DOWNLOAD_CATALOG(tcltasksi.get_HTCTclEventTypes_TCLAPP_DOWNLOAD_CATALOG()), 
    TCLAPP_INSTALL(tcltasksi.get_HTCTclEventTypes_TCLAPP_INSTALL()), 
    TCLAPP_UNINSTALL(tcltasksi.get_HTCTclEventTypes_TCLAPP_UNINSTALL()), 
    BOARD_CATALOG_MODIFIED(tcltasksi.get_HTCTclEventTypes_BOARD_CATALOG_MODIFIED()), 
    XHUB_XSTORE_REFRESH(tcltasksi.get_HTCTclEventTypes_XHUB_XSTORE_REFRESH()), 
    XHUB_XITEM_INSTALL(tcltasksi.get_HTCTclEventTypes_XHUB_XITEM_INSTALL()), 
    XHUB_XITEM_UNINSTALL(tcltasksi.get_HTCTclEventTypes_XHUB_XITEM_UNINSTALL()),
    XHUB_XITEM_UPDATE(tcltasksi.get_HTCTclEventTypes_XHUB_XITEM_UPDATE()),
    XHUB_XSTORE_DIR_CHANGE(tcltasksi.get_HTCTclEventTypes_XHUB_XSTORE_DIR_CHANGE()),
    RUN_OPTIONS_MODIFIED(tcltasksi.get_HTCTclEventTypes_RUN_OPTIONS_MODIFIED()),
    RUN_STATUS_CHANGE(tcltasksi.get_HTCTclEventTypes_RUN_STATUS_CHANGE()),
    GUI_SOURCE_SCRIPT(tcltasksi.get_HTCTclEventTypes_GUI_SOURCE_SCRIPT()),
    GUI_DUMP_SHORTCUTS(tcltasksi.get_HTCTclEventTypes_GUI_DUMP_SHORTCUTS()),
    GUI_DND(tcltasksi.get_HTCTclEventTypes_GUI_DND()),
    /**
     * GUI_NPW is the last constant and the semicolon ends the list. Its ID is the last entry
     * getAllEventTypes adds, and it is the last constant getTclEventType tries before falling
     * back.
     */
    GUI_NPW(tcltasksi.get_HTCTclEventTypes_GUI_NPW());
    
    /**
     * The constructor sets this once per constant. It is public and not final, so any code can
     * reassign it later, and getID, getTclEventType and getAllEventTypes all read the current
     * value.
     */
    public int m_id;
    /**
     * An enum constructor is private whether declared so or not. It runs only during class
     * initialization, once for each of the 380 constants, so there is no other way to create a
     * constant.
     */
    private RDITclEventType(final int eventTypeID) {
        this.m_id = eventTypeID;
    }
    
    /**
     * This returns the ID from the constant's getter, not ordinal(). SELECT_ADD has ordinal 0, but
     * its ID is whatever get_HTCTclEventTypes_SELECT_ADD returned.
     */
    @Override
    public int getID() {
        return this.m_id;
    }
    
    /**
     * eventID is a long while each stored ID is an int. The int is widened before the comparison,
     * so an eventID outside the int range never matches a constant and always goes to
     * TclEventTypeLookup.
     */
    public static TclEventIdentifier getTclEventType(final long eventID) {
        RDITclEventType[] values;
        // values() returns a new copy of the constant array on every call, so each lookup
        // allocates it and scans it linearly. A miss costs 380 comparisons before the fallback
        // runs.
        for (int length = (values = values()).length, i = 0; i < length; ++i) {
            // The loop variable is typed as the interface, but the call below still dispatches to
            // the getID override in this enum and reads m_id.
            TclEventIdentifier type = values[i];
            // The first match wins. If two getters return the same ID, the constant declared
            // earlier is returned and the later one can never be reached by ID. For an eventID
            // equal to SELECT_GET's ID, the loop checks SELECT_ADD and SELECT_REMOVE first and
            // returns on the third iteration.
            if (type.getID() == eventID) {
                return type;
            }
        }
        // This is reached only when no constant matched. Whatever TclEventTypeLookup returns for
        // the ID, including its handling of an unknown one, is passed straight back to the caller.
        return TclEventTypeLookup.getTclEventType(eventID);
    }
    
    /**
     * The ArrayList is raw, but every element added is an Integer from autoboxing, so callers must
     * cast elements to Integer. Each call builds a new list, and changing it does not affect the
     * constants.
     */
    public static ArrayList getAllEventTypes() {
        // The initial capacity of 400 exceeds the 380 constants, so filling the list never
        // triggers a resize. Twenty-one more constants would cause one internal array copy, which
        // changes only cost, not the result.
        final ArrayList eventIDs = new ArrayList(400);
        RDITclEventType[] values;
        for (int length = (values = values()).length, i = 0; i < length; ++i) {
            final RDITclEventType type = values[i];
            // One entry is added per constant in declaration order, and duplicate IDs are kept.
            // The list size therefore always equals values().length, and index i holds the ID of
            // the constant with ordinal i.
            eventIDs.add(type.getID());
        }
        return eventIDs;
    }
}
