/*
 * Lists the commands the user interface can offer as enum constants, each holding a command group,
 * a caption, a string key and an optional HResource, and implements Command by deriving names,
 * tooltip text and descriptions from those four values. Each constant is built by one of two
 * private constructors, and the shorter one leaves the group at ActionGroup.OTHER. The static find
 * methods scan values() in declaration order and return the first constant whose full name,
 * caption, key or resource matches, or null when none does. Icons are not stored on the constants
 * but in one static map keyed by Command, which is created and filled by initIconMap the first
 * time any icon getter runs. Several groups and captions come from HSystem, DesignTask,
 * ViewLayouts and ViewType calls made while the enum class initializes, so they stay fixed for the
 * run unless setParent later replaces a group.
 */
package ui.frmwork;

import java.util.HashMap;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.views.ViewLayouts;
import ui.views.ViewType;
import ui.views.save.DesignTask;

public enum ActionCommand implements Command{   
  /**
   * Entries in ActionGroup.FILE. The second argument is the caption that getCaption returns
   * exactly as written, and the third is the key that findByKey compares with equals. A caption
   * ending in an ellipsis keeps it in getCaption and loses it only through getShortName(true),
   * which is the form getHelpText passes to the tooltip builder. So "New Project..." reaches the
   * menu text with its dots but reaches the tooltip after Strings.stripEllipses.
   */
  NEW_PROJECT(ActionGroup.FILE, "New Project...", "new_project", PAResourceKey.PACommandNames_NEW_PROJECT),
  OPEN_PROJECT(ActionGroup.FILE, "Open Project...", "open_project", PAResourceKey.PACommandNames_OPEN_PROJECT),
  OPEN_EXAMPLE_PROJECT(ActionGroup.FILE, "Open Example Project...", "open_example_project", PAResourceKey.PACommandNames_OPEN_EXAMPLE_PROJECT),
  SAVE_PROJECT(ActionGroup.FILE, "Save Project...", "save_project",PAResourceKey.PACommandNames_SAVE_PROJECT),
  SAVE_PROJECT_AS(ActionGroup.FILE, "Save Project As...", "save_project_as",PAResourceKey.PACommandNames_SAVE_PROJECT_AS),
  ARCHIVE_PROJECT(ActionGroup.FILE, "Archive Project...", "archive_project",PAResourceKey.PACommandNames_ARCHIVE_PROJECT),  
  CLOSE_PROJECT(ActionGroup.FILE, "Close Project", "close_project",PAResourceKey.PACommandNames_CLOSE_PROJECT),  
  OPEN_CHECKPOINT(ActionGroup.FILE, "Open Checkpoint...", "open_checkpoint",PAResourceKey.PACommandNames_OPEN_CHECKPOINT),
  SAVE_CHECKPOINT(ActionGroup.FILE, "Save Checkpoint", "save_checkpoint",PAResourceKey.PACommandNames_SAVE_CHECKPOINT),
  SAVE_CHECKPOINT_AS(ActionGroup.FILE, "Save Checkpoint As...", "save_checkpoint_as",PAResourceKey.PACommandNames_SAVE_CHECKPOINT_AS),
  WRITE_CHECKPOINT(ActionGroup.FILE, "Write Checkpoint...", "write_checkpoint",PAResourceKey.PACommandNames_WRITE_CHECKPOINT),
  CLOSE_CHECKPOINT(ActionGroup.FILE, "Close Checkpoint", "close_checkpoint",PAResourceKey.PACommandNames_CLOSE_CHECKPOINT),
  SAVE_DESIGN(ActionGroup.FILE, "Save Constraints", "save_design",PAResourceKey.PACommandNames_SAVE_DESIGN),
  /**
   * The caption ends in a space after the ellipsis. findByCaption compares with equals, so a
   * search for "Save Constraints As..." without that trailing space does not match this constant,
   * while the matching text with the space does.
   */
  SAVE_DESIGN_AS(ActionGroup.FILE, "Save Constraints As... ", "save_design_as",PAResourceKey.PACommandNames_SAVE_DESIGN_AS),
  NEW_FILE(ActionGroup.FILE, "New File...", "new_file",PAResourceKey.PACommandNames_NEW_FILE),
  OPEN_FILE(ActionGroup.FILE, "Open File...", "open_file",PAResourceKey.PACommandNames_OPEN_FILE),
  OPEN_REPORT(ActionGroup.FILE, "Open Interactive Report...", "open_report",PAResourceKey.PACommandNames_OPEN_REPORT),
  OPEN_SOURCE(ActionGroup.FILE, "Open Source File...", "open_source_file",PAResourceKey.PACommandNames_OPEN_SOURCE_FILE),
  ADD_SOURCES(ActionGroup.FILE, "Add Sources...", "add_sources",PAResourceKey.PACommandNames_ADD_SOURCES), 
  ADD_EXISTING_IP(ActionGroup.FILE, "Add Existing IP...", "add_existing_ip",PAResourceKey.PACommandNames_ADD_EXISTING_IP), 
  EDIT_CONSTRAINTS_SETS(ActionGroup.FILE, "Edit Constraints Sets...", "edit_constraint_sets",PAResourceKey.PACommandNames_EDIT_CONSTRAINT_SETS),  
  EDIT_SIMULATION_SETS(ActionGroup.FILE, "Edit Simulation Sets...", "edit_simulation_sets",PAResourceKey.PACommandNames_EDIT_SIMULATION_SETS),  

  /**
   * The import entries stay in FILE like the project commands above. Blank lines between constants
   * have no effect, because only declaration order matters, and that order decides which constant
   * the find methods return when two entries share a value.
   */
  IMPORT_PORTS(ActionGroup.FILE, "Import I/O Ports...", "import_csv_ports",PAResourceKey.PACommandNames_IMPORT_PORTS),
  IMPORT_PLACEMENT(ActionGroup.FILE, "Import Placement...", "import_placement",PAResourceKey.PACommandNames_IMPORT_PLACEMENT),
  IMPORT_PARTITION_SETTINGS(ActionGroup.FILE, "Import Partition Settings...", "import_partitions", PAResourceKey.PACommandNames_IMPORT_PARTITIONS),

  IMPORT_SCHEMATIC(ActionGroup.FILE, "Import Schematic...", "import_schematic_file",PAResourceKey.PACommandNames_IMPORT_SCHEMATIC),
  /**
   * The export entries each have their own key and resource, so findByKey and findByResource reach
   * each of them directly. No other constant competes with them for the first match in the
   * declaration-order scan.
   */
  EXPORT_IBIS(ActionGroup.FILE, "Export IBIS Model...", "export_ibis",PAResourceKey.PACommandNames_EXPORT_IBIS),
  EXPORT_NETLIST(ActionGroup.FILE, "Export Netlist...", "export_netlist",PAResourceKey.PACommandNames_EXPORT_NETLIST),
  WRITE_PROJECT_TCL(ActionGroup.FILE, "Write Project Tcl...", "write_project_tcl",PAResourceKey.PACommandNames_WRITE_PROJECT_TCL),
  EXPORT_CONSTRAINTS(ActionGroup.FILE, "Export Constraints...", "export_constraints",PAResourceKey.PACommandNames_EXPORT_CONSTRAINTS),
  EXPORT_PBLOCKS(ActionGroup.FILE, "Export Pblocks...", "export_pblocks",PAResourceKey.PACommandNames_EXPORT_PBLOCKS),
  EXPORT_HARDWARE(ActionGroup.FILE, "Export Hardware...", "export_hardware",PAResourceKey.PACommandNames_EXPORT_HARDWARE),
  EXPORT_LAB_EDITION(ActionGroup.FILE, "Export Lab Edition...", "export_lab_edition",PAResourceKey.PACommandNames_EXPORT_LAB_EDITION),
  LAUNCH_HARDWARE(ActionGroup.FILE, "Launch SDK", "launch_hardware",PAResourceKey.PACommandNames_LAUNCH_HARDWARE),
  EXPORT_PINOUT(ActionGroup.FILE, "Export I/O Ports...", "export_ports",PAResourceKey.PACommandNames_EXPORT_PINOUT),
  EXPORT_BITSTREAM_FILE(ActionGroup.FILE, "Export Bitstream File...", "export_bitstream_file",PAResourceKey.PACommandNames_EXPORT_BITSTREAM_FILES),
  EXPORT_SCHEMATIC(ActionGroup.FILE, "Export Schematic...", "export_schematic_file",PAResourceKey.PACommandNames_EXPORT_SCHEMATIC),
  EXPORT_SIMULATION(ActionGroup.FILE, "Export Simulation...", "export_simulation_file",PAResourceKey.PACommandNames_EXPORT_SIMULATION),
  /**
   * PRINT, SET_PR_PROJECT, EXIT and the two log-file openers close the FILE block. EXIT's caption
   * has no ellipsis, so getShortName returns the same text whether roundParens is true or false.
   */
  PRINT(ActionGroup.FILE, "Print...", "print",PAResourceKey.PACommandNames_PRINT),  
  SET_PR_PROJECT(ActionGroup.FILE, "Set PR Project", "set_pr_project",PAResourceKey.PACommandNames_SET_PR_PROJECT),
  EXIT(ActionGroup.FILE, "Exit",  "exit",PAResourceKey.PACommandNames_EXIT),
  VIEW_LOG_FILE(ActionGroup.FILE, "Open Log File", "view_log_file",PAResourceKey.PACommandNames_VIEW_LOG_FILE),
  VIEW_JOURNAL_FILE(ActionGroup.FILE, "Open Journal File", "view_journal_file",PAResourceKey.PACommandNames_VIEW_JOURNAL_FILE),

  /**
   * Commands grouped under ActionGroup.SOURCES. Each one uses the four-argument constructor, so
   * getCommandSet returns SOURCES for them until a setParent call replaces the group on the shared
   * constant.
   */
  OPEN_SRCS(ActionGroup.SOURCES, "Open Selected Source Files", "open_src_file",PAResourceKey.PACommandNames_OPEN_SRCS),
  SET_SRC_LIB(ActionGroup.SOURCES, "Set Library...", "set_src_lib",PAResourceKey.PACommandNames_SET_SRC_LIB), 
  SET_SRC_TYPE(ActionGroup.SOURCES, "Set File Type...", "set_src_type",PAResourceKey.PACommandNames_SET_SRC_TYPE), 
  SET_USED_IN_PROP(ActionGroup.SOURCES, "Set Used In...", "set_used_in_prop",PAResourceKey.PACommandNames_SET_USED_IN_PROP),
  UPDATE_HIER(ActionGroup.SOURCES, "Refresh Hierarchy", "update_hier",PAResourceKey.PACommandNames_UPDATE_HIER),    
  /**
   * This entry sits among the source commands in declaration order but belongs to
   * ActionGroup.NO_SHORTCUT. Its position in the list affects only the order of values() and so
   * which match the find methods reach first. The group comes only from the first argument.
   */
  AUTO_UPDATE_HIER(ActionGroup.NO_SHORTCUT, "Hierarchy Update", "auto_update_hier",PAResourceKey.PACommandNames_AUTO_UPDATE_HIER),    
  SHOW_ALL_IP_HIER(ActionGroup.SOURCES, "Show All IP Hierarchy","show_all_ip_hier",PAResourceKey.PACommandNames_SHOW_ALL_IP_HIER),    
  HIDE_ALL_IP_HIER(ActionGroup.SOURCES, "Hide All IP Hierarchy","hide_all_ip_hier",PAResourceKey.PACommandNames_HIDE_ALL_IP_HIER),    
  SHOW_IP_HIER(ActionGroup.SOURCES, "Show IP Hierarchy","show_ip_hier",PAResourceKey.PACommandNames_SHOW_IP_HIER),    
  HIDE_IP_HIER(ActionGroup.SOURCES, "Hide IP Hierarchy","hide_ip_hier",PAResourceKey.PACommandNames_HIDE_IP_HIER),    
  CREATE_OUT_OF_CONTEXT_FILESET(ActionGroup.SOURCES,"Set as Out-of-Context for Synthesis...", "create_out_context_fileset",PAResourceKey.PACommandNames_CREATE_OUT_OF_CONTEXT_FILESET),
  UNSET_OUT_OF_CONTEXT_FILESET(ActionGroup.SOURCES,"Unset Out-of-Context...", "unset_out_context_fileset",PAResourceKey.PACommandNames_UNSET_OUT_OF_CONTEXT_FILESET),  
  /**
   * SET_TOP_NODE is the one command in this block that initIconMap gives an icon, HIcon.TOP. Its
   * neighbours return null from every icon getter, because nothing puts them into the map.
   */
  SET_TOP_NODE(ActionGroup.SOURCES, "Set as Top", "set_as_top",PAResourceKey.PACommandNames_SET_AS_TOP),  
  SET_TOP_MODULE(ActionGroup.SOURCES, "Specify Top Module...", "set_top_module",PAResourceKey.PACommandNames_SET_TOP_MODULE),  
  MOVE_TO_SIM_SET(ActionGroup.SOURCES, "Move to Simulation Sources", "move_to_sim_set",PAResourceKey.PACommandNames_MOVE_TO_SIM_SET),  
  MOVE_TO_DESIGN_SET(ActionGroup.SOURCES, "Move to Design Sources", "move_to_design_set",PAResourceKey.PACommandNames_MOVE_TO_DESIGN_SET),  
  SRC_ENABLE(ActionGroup.SOURCES, "Enable File", "src_enable",PAResourceKey.PACommandNames_SRC_ENABLE),  
  SRC_DISABLE(ActionGroup.SOURCES, "Disable File", "src_disable",PAResourceKey.PACommandNames_SRC_DISABLE),  
  SRC_REIMPORT(ActionGroup.SOURCES, "Re-copy File", "src_reimport",PAResourceKey.PACommandNames_SRC_REIMPORT),
  SRC_REPLACE_FILE(ActionGroup.SOURCES, "Replace File...", "src_replace",PAResourceKey.PACommandNames_SRC_REPLACE_FILE),
  SET_GLOBAL_INCLUDE(ActionGroup.SOURCES, "Set Global Include", "set_global_include",PAResourceKey.PACommandNames_SET_GLOBAL_INCLUDE),  
  CLEAR_GLOBAL_INCLUDE(ActionGroup.SOURCES, "Clear Global Include", "clear_global_include",PAResourceKey.PACommandNames_CLEAR_GLOBAL_INCLUDE),
  /**
   * The two copy-into-project entries use different keys, import_all_srcs and import_src, so
   * findByKey can tell them apart even though their captions both begin with "Copy".
   */
  IMPORT_ALL_SRCS(ActionGroup.SOURCES, "Copy All Files Into Project", "import_all_srcs",PAResourceKey.PACommandNames_IMPORT_ALL_SRCS),  
  IMPORT_SRC(ActionGroup.SOURCES, "Copy File Into Project","import_src",PAResourceKey.PACommandNames_IMPORT_SRC), 
  ADD_INCLUDE_FILES(ActionGroup.SOURCES, "Scan and Add RTL Include Files","add_include_files", PAResourceKey.PACommandNames_ADD_INCLUDE_FILES), 
  ADD_TO_PROJECT(ActionGroup.SOURCES, "Add File to Project","add_to_project", PAResourceKey.PACommandNames_ADD_TO_PROJECT),
  MOVE_TO_TOP(ActionGroup.SOURCES, "Move to Top", "move_to_top",PAResourceKey.PACommandNames_MOVE_TO_TOP),  
  MOVE_TO_BOTTOM(ActionGroup.SOURCES, "Move to Bottom", "move_to_bottom",PAResourceKey.PACommandNames_MOVE_TO_BOTTOM),
  MOVE_TO_UP(ActionGroup.SOURCES, "Move Up", "move_to_up",PAResourceKey.PACommandNames_MOVE_TO_UP),
  MOVE_TO_DOWN(ActionGroup.SOURCES, "Move Down", "move_to_down",PAResourceKey.PACommandNames_MOVE_TO_DOWN),
  AUTO_FILE_ORDER(ActionGroup.SOURCES,"Auto Re-order Source Files", "auto_file_order",PAResourceKey.PACommandNames_AUTO_FILE_ORDER),  
  ADD_MODULE_TO_BD(ActionGroup.SOURCES, "Add Module to Block Design", "add_module_to_bd",PAResourceKey.PACommandNames_ADD_MODULE_TO_BD),
  CREATE_PARTITION_DEFINITION(ActionGroup.SOURCES, "Create Partition Definition...", "create_partition_def",PAResourceKey.PACommandNames_CREATE_PARTITION_DEFINITION),
  CREATE_RECONFIG_MODULE(ActionGroup.SOURCES, "Create Reconfigurable Module...", "create_reconfig_module",PAResourceKey.PACommandNames_CREATE_RECONFIG_MODULE),
  MOVE_TO_RECONFIG_MODULE(ActionGroup.SOURCES, "Move to Reconfigurable Module...", "move_to_reconfigurable_module",PAResourceKey.PACommandNames_MOVE_TO_RECONFIG_MODULE),
  /**
   * This caption is the same as MOVE_TO_DESIGN_SET's, "Move to Design Sources". Both are declared
   * before any computed caption, so findByCaption("Move to Design Sources") returns
   * MOVE_TO_DESIGN_SET. This constant can be reached only by reference, by its own key or by its
   * own resource.
   */
  MOVE_FROM_RECONFIG_MODULE(ActionGroup.SOURCES, "Move to Design Sources", "move_from_reconfigurable_module",PAResourceKey.PACommandNames_MOVE_FROM_RECONFIG_MODULE),
  ADD_RECONFIGURABLE_MODULE(ActionGroup.SOURCES, "Add Reconfigurable Module...", "add_reconfigurable_module", PAResourceKey.PACommandNames_ADD_RECONFIGURABLE_MODULE), 
  EDIT_RECONFIGURABLE_MODULE(ActionGroup.SOURCES, "Edit Reconfigurable Module...", "edit_reconfigurable_module", PAResourceKey.PACommandNames_EDIT_RECONFIGURABLE_MODULE), 

  /**
   * ActionGroup.EDIT entries. More EDIT commands appear far below, such as INSERT_TEMPLATE, the
   * pblock modes and the netlist-edit group. A group is a plain field value, so members of one
   * group need not be declared next to each other.
   */
  UNPLACE(ActionGroup.EDIT, "Unplace", "unplace",PAResourceKey.PACommandNames_UNPLACE),
  FIND_IN_FILES(ActionGroup.EDIT,"Find in Files...",  "find_in_files",PAResourceKey.PACommandNames_FIND_IN_FILES),
  REPLACE_IN_FILES(ActionGroup.EDIT,"Replace in Files...", "replace_in_files",PAResourceKey.PACommandNames_REPLACE_IN_FILES),

  /**
   * Text-editor commands in ActionGroup.TEXT_EDITOR. The folding commands declared further down
   * join this group too, so getCommandSet returns the same value for all of them.
   */
  CHANGE_EDITOR_STYLE(ActionGroup.TEXT_EDITOR, "Change Font Style...", "change_editor_style", PAResourceKey.PACommandNames_CHANGE_EDITOR_STYLE),
  EDITOR_FIND_USAGES(ActionGroup.TEXT_EDITOR, "Find Usages...", "editor_find_usages", PAResourceKey.PACommandNames_EDITOR_FIND_USAGES),
  /**
   * The caption "Go to Definition" is also used by GOTO_DEFINITION in the VIEW block. This
   * constant is declared first and ahead of any computed caption, so findByCaption("Go to
   * Definition") always returns it, and the VIEW command must be looked up by key or resource.
   */
  EDITOR_GO_TO_DEFINITION(ActionGroup.TEXT_EDITOR, "Go to Definition", "editor_go_to_definition",PAResourceKey.PACommandNames_EDITOR_GO_TO_DEFINITION),

  /**
   * The caption is whatever DesignTask.PROJECT_MANAGER.getCaption() returns when this enum class
   * initializes. DesignTask must therefore be usable at that moment. m_caption is assigned only in
   * the constructors, so later changes on the DesignTask side do not reach this constant.
   */
  GOTO_PROJECT_MANAGER(ActionGroup.NO_SHORTCUT, DesignTask.PROJECT_MANAGER.getCaption(), "project_setup_task",PAResourceKey.PACommandNames_GOTO_PROJECT_MANAGER),
  GOTO_PROGRAM_DEBUG(ActionGroup.NO_SHORTCUT, DesignTask.PROGRAM_DEBUG.getCaption(), "program_debug_task",PAResourceKey.PACommandNames_GOTO_PROGRAM_DEBUG),

  /**
   * Unlike its neighbours, this navigation entry has a literal caption rather than one taken from
   * DesignTask. It stays in NO_SHORTCUT like the other design-task entries around it.
   */
  GOTO_QUICK_SYNTH(ActionGroup.NO_SHORTCUT, "Open Tech Mapped Design", "quick_synthesis_task",PAResourceKey.PACommandNames_GOTO_QUICK_SYNTH),

  /**
   * The SHOW_ entries take their captions from DesignTask.getCaption(), while the GOTO_ entries
   * further down build "Open " plus getDesignName(). The two sets therefore never share a caption
   * unless DesignTask itself returns the same text from both methods.
   */
  SHOW_RTL_DESIGN(ActionGroup.NO_SHORTCUT, DesignTask.RTL_PLANNING.getCaption(), "show_rtl_analysis_task",PAResourceKey.PACommandNames_SHOW_RTL_DESIGN),

  SHOW_NETLIST_DESIGN(ActionGroup.NO_SHORTCUT, DesignTask.NETLIST_PLANNING.getCaption(), "show_netlist_planning_task",PAResourceKey.PACommandNames_SHOW_NETLIST_DESIGN),
  SHOW_IMPLEMENTED_DESIGN(ActionGroup.NO_SHORTCUT, DesignTask.RESULTS_ANALYSIS.getCaption(), "show_results_analysis_task",PAResourceKey.PACommandNames_SHOW_IMPLEMENTED_DESIGN),
  SHOW_IO_DESIGN(ActionGroup.NO_SHORTCUT, DesignTask.IO_EMPTY_PLANNING.getCaption(), "show_io_design_task",PAResourceKey.PACommandNames_SHOW_IO_DESIGN_TASK),

  /**
   * The open-in-new-window commands sit in ActionGroup.FLOW_NAV. Each has a distinct key, ending
   * in a short suffix such as _pr, _rtl or _ipi, and a distinct resource.
   */
  OPEN_IN_NEW_WINDOW_PROJECT(ActionGroup.FLOW_NAV, "Open Project in New Window", "open_in_new_window_pr", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_PR),
  OPEN_IN_NEW_WINDOW_RTL(ActionGroup.FLOW_NAV, "Open RTL in New Window", "open_in_new_window_rtl", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_RTL),
  OPEN_IN_NEW_WINDOW_IO(ActionGroup.FLOW_NAV, "Open IO in New Window", "open_in_new_window_io", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_IO),
  OPEN_IN_NEW_WINDOW_NETLIST(ActionGroup.FLOW_NAV, "Open Netlist in New Window", "open_in_new_window_netlist", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_NETLIST),
  OPEN_IN_NEW_WINDOW_IMPL(ActionGroup.FLOW_NAV, "Open Implementation in New Window", "open_in_new_window_impl", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_IMPL),
  OPEN_IN_NEW_WINDOW_PROGRAM(ActionGroup.FLOW_NAV, "Open Program in New Window", "open_in_new_window_pd", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_PD),
  OPEN_IN_NEW_WINDOW_SIMULATION(ActionGroup.FLOW_NAV, "Open Simulation in New Window", "open_in_new_window_sim", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_SIM),
  OPEN_IN_NEW_WINDOW_IPI(ActionGroup.FLOW_NAV, "Open IP Integrator in New Window", "open_in_new_window_ipi", PAResourceKey.PACommandNames_OPEN_IN_NEW_WINDOW_IPI),
  /**
   * These three layout commands take their captions from ViewLayouts constants, evaluated once
   * when the enum class initializes. initIconMap gives all three the same HIcon.LAYOUT.
   */
  VIEW_PA_DEFAULT(ActionGroup.NO_SHORTCUT, ViewLayouts.PROJECT_SETUP_LAYOUT, "view_layout_project_setup",PAResourceKey.PACommandNames_VIEW_PROJECT_SETUP),      
  IO_PLANNER_LAYOUT(ActionGroup.NO_SHORTCUT, ViewLayouts.IO_RTL_LAYOUT, "view_layout_io_rtl",PAResourceKey.PACommandNames_VIEW_IO_RTL_PLANNING), 
  FLOORPLANNER_LAYOUT(ActionGroup.NO_SHORTCUT, ViewLayouts.FLOORPLAN_LAYOUT, "view_layout_floorplan",PAResourceKey.PACommandNames_VIEW_IO_RTL_PLANNING), 

  /**
   * This constant passes no group, so the three-argument constructor is used and m_parent keeps
   * ActionGroup.OTHER from its field initializer. It still has an icon, HIcon.AUTO_FIT_SELECTION,
   * registered in initIconMap.
   */
  AUTO_FIT_SELECTION("Auto-fit Selection", "auto_fit_selection",PAResourceKey.PACommandNames_AUTO_FIT_SELECTION),

  /**
   * This constant is in NO_SHORTCUT, yet initIconMap gives it HIcon.ADD, the same icon object used
   * by ADD_SOURCES and the other add commands.
   */
  CREATE_TIMING_CONSTRAINT(ActionGroup.NO_SHORTCUT, "Create Timing Constraint...", "create_timing_constraint",PAResourceKey.PACommandNames_CREATE_TIMING_CONSTRAINT),

  TIMING_CONSTRAINTS_WIZARD(ActionGroup.TOOLS, "Constraints Wizard...", "timing_constraints_wizard",PAResourceKey.PACommandNames_TIMING_CONSTRAINTS_WIZARD),
  /**
   * The constraint-entry commands are in ActionGroup.NO_SHORTCUT, and every key starts with xdc_,
   * so findByKey keeps them apart from the report and wizard keys elsewhere in the enum. None of
   * them is registered in initIconMap, so every icon getter returns null for them.
   */
  XDC_CREATE_CLOCK(ActionGroup.NO_SHORTCUT,"Create Clock...","xdc_create_clock",PAResourceKey.PACommandNames_XDC_CREATE_CLOCK),
  XDC_CREATE_GENERATED_CLOCK(ActionGroup.NO_SHORTCUT,"Create Generated Clock...","xdc_create_generated_clock",PAResourceKey.PACommandNames_XDC_CREATE_GENERATED_CLOCK), 
  XDC_CREATE_GENERATED_CLOCK_RENAME(ActionGroup.NO_SHORTCUT,"Rename Auto-Derived Clock...","xdc_create_generated_clock_rename",PAResourceKey.PACommandNames_XDC_CREATE_GENERATED_CLOCK_RENAME), 
  XDC_SET_CLOCK_LATENCY(ActionGroup.NO_SHORTCUT,"Set Clock Latency...", "xdc_set_clock_latency",PAResourceKey.PACommandNames_XDC_SET_CLOCK_LATENCY),
  XDC_SET_CLOCK_UNCERTAINTY(ActionGroup.NO_SHORTCUT,"Set Clock Uncertainty...", "xdc_set_clock_uncertainty",PAResourceKey.PACommandNames_XDC_SET_CLOCK_UNCERTAINTY),
  XDC_SET_CLOCK_GROUPS(ActionGroup.NO_SHORTCUT,"Set Clock Groups...","xdc_set_clock_groups",PAResourceKey.PACommandNames_XDC_SET_CLOCK_GROUPS),
  XDC_SET_CLOCK_SENSE(ActionGroup.NO_SHORTCUT,"Set Clock Sense...","xdc_set_clock_selse",PAResourceKey.PACommandNames_XDC_SET_CLOCK_LATENCY), 
  XDC_SET_INPUT_DELAY(ActionGroup.NO_SHORTCUT,"Set Input Delay...","xdc_set_input_delay",PAResourceKey.PACommandNames_XDC_SET_INPUT_DELAY), 
  XDC_SET_OUTPUT_DELAY(ActionGroup.NO_SHORTCUT,"Set Output Delay...", "xdc_set_output_delay",PAResourceKey.PACommandNames_XDC_SET_OUTPUT_DELAY),
  XDC_SET_DATA_CHECK(ActionGroup.NO_SHORTCUT,"Set Data Check...", "xdc_data_check",PAResourceKey.PACommandNames_XDC_SET_DATA_CHECK),
  XDC_SET_CASE_ANALYSIS(ActionGroup.NO_SHORTCUT,"Set Case Analysis...", "xdc_set_case_analysis",PAResourceKey.PACommandNames_XDC_SET_CASE_ANALYSIS), 
  XDC_SET_FALSE_PATH(ActionGroup.NO_SHORTCUT,"Set False Path...", "xdc_set_false_path",PAResourceKey.PACommandNames_XDC_SET_FALSE_PATH),
  XDC_SET_MULTICYCLE_PATH(ActionGroup.NO_SHORTCUT,"Set Multicycle Path...", "xdc_set_multicycle_path",PAResourceKey.PACommandNames_XDC_SET_MULTICYCLE_PATH),
  XDC_SET_MAXIMUM_DELAY(ActionGroup.NO_SHORTCUT,"Set Maximum Delay...", "xdc_set_maximum_delay",PAResourceKey.PACommandNames_XDC_SET_MAXIMUM_DELAY),
  XDC_SET_MINIMUM_DELAY(ActionGroup.NO_SHORTCUT,"Set Minimum Delay...", "xdc_set_minimum_delay",PAResourceKey.PACommandNames_XDC_SET_MINIMUM_DELAY),
  XDC_GROUP_PATH(ActionGroup.NO_SHORTCUT,"Group Path...", "xdc_group_path",PAResourceKey.PACommandNames_XDC_GROUP_PATH), 
  XDC_SET_MAX_FANOUT(ActionGroup.NO_SHORTCUT,"Set Max Fanout...", "xdc_set_max_fanout",PAResourceKey.PACommandNames_XDC_SET_MAX_FANOUT),  
  XDC_SET_INPUT_JITTER(ActionGroup.NO_SHORTCUT,"Set Input Jitter...", "xdc_set_input_jitter",PAResourceKey.PACommandNames_XDC_SET_INPUT_JITTER),  
  XDC_SET_SYSTEM_JITTER(ActionGroup.NO_SHORTCUT,"Set System Jitter...", "xdc_set_system_jitter",PAResourceKey.PACommandNames_XDC_SET_SYSTEM_JITTER),  
 
  XDC_SET_EXTERNAL_DELAY(ActionGroup.NO_SHORTCUT,"Set External Delay...", "xdc_set_external_delay",PAResourceKey.PACommandNames_XDC_SET_EXTERNAL_DELAY),  
  XDC_SET_DISABLE_TIMING(ActionGroup.NO_SHORTCUT,"Set Disable Timing...", "xdc_set_disable_timing",PAResourceKey.PACommandNames_XDC_SET_DISABLE_TIMING),  
  XDC_SET_BUS_SKEW(ActionGroup.NO_SHORTCUT,"Set Bus Skew...", "xdc_set_bus_skew",PAResourceKey.PACommandNames_XDC_SET_BUS_SKEW), 
  XDC_SET_MAX_TIME_BORROW(ActionGroup.NO_SHORTCUT,"Set Max Time Borrow...", "xdc_set_max_time_borrow",PAResourceKey.PACommandNames_XDC_SET_MAX_TIME_BORROW),   
  
  /**
   * The partial-reconfiguration enable and wizard entries are pinned to ActionGroup.TOOLS. They do
   * not use the revamp-dependent choice made for many report entries below.
   */
  ENABLE_PARTIAL_RECONFIGURATION( ActionGroup.TOOLS,"Enable Partial Reconfiguration...", "enable_partial_reconfig",PAResourceKey.PACommandNames_ENABLE_PARTIAL_RECONFIGURATION),

  PARTIAL_RECONFIGURATION_WIZARD( ActionGroup.TOOLS,"Partial Reconfiguration Wizard...", "partial_reconfiguration_wizard",PAResourceKey.PACommandNames_PARTIAL_RECONFIGURATION_WIZARD),
  
  /**
   * The pblock and port-placement tools are fixed in TOOLS. Among them, only MEMORY_BYTE_PLANNER
   * gets an icon in initIconMap.
   */
  CREATE_PBLOCKS(ActionGroup.TOOLS, "Create Pblocks...", "create_pblocks",PAResourceKey.PACommandNames_CREATE_PBLOCKS), 
  AUTOCREATE_PBLOCKS(ActionGroup.TOOLS, "Auto-create Pblocks...", "autocreate_pblocks",PAResourceKey.PACommandNames_AUTOCREATE_PBLOCKS),                
  PLACE_PBLOCKS(ActionGroup.TOOLS, "Place Pblocks...", "place_pblocks",PAResourceKey.PACommandNames_PLACE_PBLOCKS),                
  AUTOPLACE_PORTS(ActionGroup.TOOLS, "Autoplace I/O Ports...", "auotplace_ports",PAResourceKey.PACommandNames_AUTOPLACE_PORTS),
  FIX_PORTS(ActionGroup.TOOLS, "Fix Ports", "fix_ports",PAResourceKey.PACommandNames_FIX_PORTS),
  UNFIX_PORTS(ActionGroup.TOOLS, "Unfix Ports","unfix_ports",PAResourceKey.PACommandNames_UNFIX_PORTS),
  SET_PART_COMPATIBILITY(ActionGroup.TOOLS, "Set Part Compatibility...", "make_part_compatible",PAResourceKey.PACommandNames_SET_PART_COMPATIBILITY),
  MEMORY_BYTE_PLANNER(ActionGroup.TOOLS, "Memory Byte Planner", "memory_byte_planner",PAResourceKey.PACommandNames_MEMORY_BYTE_PLANNER),
  CONFIG_BITSTREAM(ActionGroup.TOOLS, "Edit Device Properties...", "config_bitstream",PAResourceKey.PACommandNames_CONFIG_BITSTREAM),    
  CLEAR_PLACEMENT(ActionGroup.TOOLS, "Clear Placement...", "clear_locs",PAResourceKey.PACommandNames_CLEAR_PLACEMENT),                
  SCHEMATIC(ActionGroup.TOOLS, "Schematic", "run_schematic",PAResourceKey.PACommandNames_SCHEMATIC),
  SHOW_CONNECTIVITY(ActionGroup.TOOLS, "Show Connectivity", "show_connectivity",PAResourceKey.PACommandNames_SHOW_CONNECTIVITY),
  SHOW_HIERARCHY(ActionGroup.TOOLS, "Show Hierarchy", "show_hierarchy",PAResourceKey.PACommandNames_SHOW_HIERARCHY),  
  /**
   * The group is chosen by HSystem.showRevampMenu() once, while the enum class initializes: true
   * puts the command in ActionGroup.REPORTS, false puts it in ActionGroup.TOOLS. A later change to
   * that setting does not move the constant. Only setParent can, and getFullName and
   * findByFullName always use whatever m_parent holds at call time.
   */
  RESOURCE_UTILIZATION(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,  "Report Utilization...", "resource_utilization",PAResourceKey.PACommandNames_RESOURCE_UTILIZATION),  
  REPORT_INCREMENTAL_REUSE(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Incremental Reuse...", "incremental_reuse",PAResourceKey.PACommandNames_INCREMENTAL_REUSE),  
  REPORT_POWER_OPTIMIZATION(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Power Optimization...", "report_power_optimization",PAResourceKey.PACommandNames_REPORT_POWER_OPTIMIZATION), 
  /**
   * POWER_CONSTRAINTS_WIZARD stays in TOOLS whatever showRevampMenu returns. With the flag true,
   * it therefore sits in a different group from the power-optimization report declared just above
   * it.
   */
  POWER_CONSTRAINTS_WIZARD(ActionGroup.TOOLS, "Power Constraints Advisor...", "power_constraints_wizard",PAResourceKey.PACommandNames_POWER_CONSTRAINT_ADVISOR), 
 
  REPORT_HIGH_FANOUT_NETS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report High Fanout Nets...", "report_high_fanout_nets",PAResourceKey.PACommandNames_REPORT_HIGH_FANOUT_NETS),  
  REPORT_IO(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report IO...", "report_io",PAResourceKey.PACommandNames_REPORT_IO),  
  REPORT_DESIGN_ANALYSIS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Design Analysis...", "report_design_analysis",PAResourceKey.PACommandNames_REPORT_DESIGN_ANALYSIS),  
  REPORT_CLOCK_UTILIZATION(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Clock Utilization...", "report_clock_utilization",PAResourceKey.PACommandNames_REPORT_CLOCK_UTILIZATION),  
  REPORT_QOR_SUGGESTIONS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report QoR Suggestions...", "report_qor_suggestions",PAResourceKey.PACommandNames_REPORT_QOR_SUGGESTIONS),  
  /**
   * This entry passes a null resource. getDescription therefore returns an empty string,
   * findByResource skips it, and getHelpText receives only the stripped caption and the key.
   */
  LAUNCH_XHUB_DOWNLOADER(ActionGroup.TOOLS, "Download Latest Boards...", "download_xhub", (HResource)null),
 
  /**
   * The open-existing-report entries and the compiler launcher are in NO_SHORTCUT.
   * RUN_NOC_COMPILER has its own icon, HIcon.RUN_NOC_COMPILER, in initIconMap.
   */
  OPEN_DESIGN_RUN_REPORTS(ActionGroup.NO_SHORTCUT,"Open Existing Design Run Reports", "open_design_run_reports",PAResourceKey.PACommandNames_OPEN_DESIGN_RUN_REPORTS),
  OPEN_REPORT_POWER(ActionGroup.NO_SHORTCUT,"Open Existing Power Report", "open_power_report",PAResourceKey.PACommandNames_OPEN_REPORT_POWER),
  OPEN_REPORT_DRC(ActionGroup.NO_SHORTCUT,"Open Existing DRC Report", "open_drc_report",PAResourceKey.PACommandNames_OPEN_REPORT_DRC),
  RUN_NOC_COMPILER(ActionGroup.NO_SHORTCUT,"Run NoC Compiler", "run_noc_compiler",PAResourceKey.PACommandNames_RUN_NOC_COMPILER),

  /**
   * The timing report entries use the same one-time REPORTS-or-TOOLS choice as the other reports.
   * The primary entries are declared before their DUP_ counterparts, so key and resource lookups
   * reach them first.
   */
  REPORT_TIMING(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,  "Report Timing...", "report_timing",PAResourceKey.PACommandNames_REPORT_TIMING),  
  REPORT_TIMING_SUMMARY( HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Timing Summary...", "report_timing_summary",PAResourceKey.PACommandNames_REPORT_TIMING_SUMMARY),  
  CHECK_TIMING(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Check Timing...", "check_timing",PAResourceKey.PACommandNames_CHECK_TIMING),  
  /**
   * CONFIG_TIMING is in REPORTS whatever showRevampMenu returns. When the flag is false, it is the
   * only timing entry in this block outside TOOLS.
   */
  CONFIG_TIMING(ActionGroup.REPORTS, "Config Timing...", "config_timing", PAResourceKey.PACommandNames_CONFIG_TIMING),
  REPORT_PULSE_WIDTH(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Pulse Width...", "report_pulse_width",PAResourceKey.PACommandNames_REPORT_PULSE_WIDTH),
  CREATE_HISTOGRAM(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Create Slack Histogram...", "create_histogram",PAResourceKey.PACommandNames_CREATE_HISTOGRAM),
  REPORT_CLOCK_INTERACTION(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,  "Report Clock Interaction...", "report_clock_interaction",PAResourceKey.PACommandNames_REPORT_CLOCK_INTERACTION),
  REPORT_CDC(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report CDC...", "report_cdc",PAResourceKey.PACommandNames_REPORT_CDC),  
  REPORT_DATASHEET(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,"Report Datasheet...","report_datasheet",PAResourceKey.PACommandNames_REPORT_DATASHEET),  
  REPORT_BUS_SKEW(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Bus Skew...", "report_bus_skew",PAResourceKey.PACommandNames_REPORT_BUS_SKEW),  
  REPORT_EXCEPTIONS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,"Report Exceptions...","report_exceptions",PAResourceKey.PACommandNames_REPORT_EXCEPTIONS),  
  GENERATE_REPORTS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Generate Reports", "generate_reports",PAResourceKey.PACommandNames_GENERATE_REPORTS),  
  /**
   * OPEN_TIMING_SUMMARY and SELECT_CLOCK_PATH are in NO_SHORTCUT. initIconMap gives them
   * HIcon.TIMING and HIcon.CLOCK, so they look the same as the timing-result and clock-utilization
   * entries.
   */
  OPEN_TIMING_SUMMARY(ActionGroup.NO_SHORTCUT,"Open Existing Timing Summary","open_timing_summary",PAResourceKey.PACommandNames_OPEN_TIMING_SUMMARY),  
  SELECT_CLOCK_PATH(ActionGroup.NO_SHORTCUT, "Select Clock Paths when Timing Paths are selected", "select_clock_path",PAResourceKey.PACommandNames_SELECT_CLOCK_PATH),
 
  /**
   * The DUP_ entries repeat the caption, key and resource of the timing report commands declared
   * above, but in NO_SHORTCUT. The find methods return the first match in declaration order, so
   * findByKey("report_timing") and findByResource(PACommandNames_REPORT_TIMING) both return
   * REPORT_TIMING, never DUP_REPORT_TIMING. A DUP_ constant is reached by reference, or by
   * findByFullName when WorkspaceCommand.formatFullName produces different text for the two
   * groups.
   */
  DUP_REPORT_TIMING( ActionGroup.NO_SHORTCUT,"Report Timing...", "report_timing",PAResourceKey.PACommandNames_REPORT_TIMING),  
  DUP_REPORT_TIMING_SUMMARY( ActionGroup.NO_SHORTCUT,"Report Timing Summary...", "report_timing_summary",PAResourceKey.PACommandNames_REPORT_TIMING_SUMMARY),  
  DUP_CHECK_TIMING(ActionGroup.NO_SHORTCUT,"Check Timing...", "check_timing",PAResourceKey.PACommandNames_CHECK_TIMING),  
  DUP_REPORT_PULSE_WIDTH(ActionGroup.NO_SHORTCUT,"Report Pulse Width...", "report_pulse_width",PAResourceKey.PACommandNames_REPORT_PULSE_WIDTH),
  DUP_CREATE_HISTOGRAM(ActionGroup.NO_SHORTCUT,"Create Slack Histogram...", "create_histogram",PAResourceKey.PACommandNames_CREATE_HISTOGRAM),
  DUP_REPORT_CLOCK_INTERACTION( ActionGroup.NO_SHORTCUT,"Report Clock Interaction...", "report_clock_interaction",PAResourceKey.PACommandNames_REPORT_CDC),
  DUP_REPORT_CDC( ActionGroup.NO_SHORTCUT,"Report CDC...", "report_cdc",PAResourceKey.PACommandNames_REPORT_CDC),  
  DUP_REPORT_DATASHEET(ActionGroup.NO_SHORTCUT,"Report Datasheet...","report_datasheet",PAResourceKey.PACommandNames_REPORT_DATASHEET),  
  DUP_REPORT_BUS_SKEW(ActionGroup.NO_SHORTCUT,"Report Bus Skew...", "report_bus_skew",PAResourceKey.PACommandNames_REPORT_BUS_SKEW),  
  DUP_REPORT_EXCEPTIONS( ActionGroup.NO_SHORTCUT,"Report Exceptions...","report_exceptions",PAResourceKey.PACommandNames_REPORT_EXCEPTIONS),  
  /**
   * This DUP_ entry is declared before its primary, REPORT_CLOCK_NETWORKS, which reverses the
   * usual order. findByKey("report_clock_networks") and
   * findByResource(PACommandNames_REPORT_CLOCK_NETWORKS) return this DUP_ constant rather than the
   * one in REPORTS or TOOLS.
   */
  DUP_REPORT_CLOCK_NETWORKS(ActionGroup.NO_SHORTCUT, "Report Clock Networks...","report_clock_networks",PAResourceKey.PACommandNames_REPORT_CLOCK_NETWORKS),  

  /**
   * Declared after its DUP_ twin, so key and resource lookups for clock networks land on the twin.
   * Only this constant gets HIcon.CLOCK_NETWORK in initIconMap, so the twin's icon getters return
   * null.
   */
  REPORT_CLOCK_NETWORKS(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS,"Report Clock Networks...","report_clock_networks",PAResourceKey.PACommandNames_REPORT_CLOCK_NETWORKS),

  /**
   * RESET_TIMING is fixed in TOOLS and has no registered icon.
   */
  RESET_TIMING(ActionGroup.TOOLS,"Reset Timing...", "reset_timing",PAResourceKey.PACommandNames_RESET_TIMING),

  /**
   * This entry uses the three-argument constructor, so its group is ActionGroup.OTHER until
   * setParent changes it.
   */
  OPEN_LAYER_CONTROL("Open Layer Control", "open_layer_control", PAResourceKey.PACommandNames_OPEN_LAYER_CONTROL),
  REPORT_METHODOLOGY(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Methodology...",  "report_methodology",PAResourceKey.PACommandNames_REPORT_METHODOLOGY),
  REPORT_DRC(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report DRC...",  "report_drc",PAResourceKey.PACommandNames_REPORT_DRC),
  /**
   * PIN_PLANNING_2_RTL is declared among the reports but belongs to ActionGroup.FILE. Its position
   * in the list does not affect its group.
   */
  PIN_PLANNING_2_RTL(ActionGroup.FILE, "Migrate to RTL...","pin_planning_2_rtl",PAResourceKey.PACommandNames_PIN_PLANNING_2_RTL),
  ELF_FILE_ASSOCIATION(ActionGroup.TOOLS,"Associate ELF Files...","elf_file_association",PAResourceKey.PACommandNames_ELF_FILE_ASSOCIATION),
  RUN_NOISE(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Noise...",  "run_wasso",PAResourceKey.PACommandNames_RUN_NOISE),
  /**
   * The two settings commands share the icon held in the gears local of initIconMap,
   * HIcon.PROJECT_SETTINGS.
   */
  PROJECT_SETTINGS(ActionGroup.TOOLS,"Project Settings...","project_settings", PAResourceKey.PACommandNames_PROJECT_SETTINGS),
  GENERAL_SETTINGS(ActionGroup.TOOLS,"General Project Settings...","general_project_settings", PAResourceKey.PACommandNames_GENERAL_SETTINGS),
  /**
   * Flow commands in ActionGroup.FLOW. RUN_SYNTHESIS, RUN_IMPLEMENTATION and RUN_BITGEN each get a
   * different run icon in initIconMap.
   */
  RUN_SYNTHESIS(ActionGroup.FLOW,"Run Synthesis","run_synthesis",PAResourceKey.PACommandNames_RUN_SYNTHESIS),
  RUN_IMPLEMENTATION(ActionGroup.FLOW,"Run Implementation","run_implementation",PAResourceKey.PACommandNames_RUN_IMPLEMENTATION),
  RUN_BITGEN(ActionGroup.FLOW,"Generate Bitstream","run_bitstream",PAResourceKey.PACommandNames_RUN_BITGEN),
  ELABORATION_SETTINGS(ActionGroup.FLOW,"Elaboration Settings...","elaboration_settings", PAResourceKey.PACommandNames_ELABORATION_SETTINGS),
  SYNTH_SETTINGS(ActionGroup.FLOW,"Synthesis Settings...","synthesis_settings", PAResourceKey.PACommandNames_SYNTH_SETTINGS),
  IMPL_SETTINGS(ActionGroup.FLOW,"Implementation Settings...","implementation_settings", PAResourceKey.PACommandNames_IMPL_SETTINGS),
  BITSTREAM_SETTINGS(ActionGroup.FLOW,"Bitstream Settings...","bitgen_settings", PAResourceKey.PACommandNames_BITSTREAM_SETTINGS),
  /**
   * DESIGN_AHEAD and its two FLOW_NAV variants further down all show HIcon.ADD. Their keys differ
   * (design_ahead, design_ahead_synth, design_ahead_impl), so findByKey separates them.
   */
  DESIGN_AHEAD(ActionGroup.FLOW,"Create Runs...","design_ahead", PAResourceKey.PACommandNames_DESIGN_AHEAD),
  GENERATE_RTL_KERNEL(ActionGroup.FLOW,"Generate RTL Kernel...","generate_rtl_kernel", PAResourceKey.PACommandNames_GENERATE_RTL_KERNEL),

  /**
   * Both partition entries share the caption "Specify Partitions... ", with its trailing space,
   * and the same resource. findByResource(PACommandNames_PARTITION_SETTINGS) therefore returns
   * SYNTHPARTITION_SETTINGS. The keys differ, so findByKey("configure_implpartition") is the
   * lookup that reaches IMPLPARTITION_SETTINGS.
   */
  SYNTHPARTITION_SETTINGS(ActionGroup.NO_SHORTCUT,"Specify Partitions... ", "configure_synthpartition", PAResourceKey.PACommandNames_PARTITION_SETTINGS),
  IMPLPARTITION_SETTINGS(ActionGroup.NO_SHORTCUT,"Specify Partitions... ", "configure_implpartition", PAResourceKey.PACommandNames_PARTITION_SETTINGS),

  /**
   * Captions are built as "Open " plus DesignTask's design name when the class initializes. The
   * concatenation can never yield null, even if getDesignName returned null, because Java string
   * concatenation turns a null into the text "null".
   */
  GOTO_RTL_DESIGN(ActionGroup.NO_SHORTCUT, "Open " + DesignTask.RTL_PLANNING.getDesignName(), "rtl_analysis_task",PAResourceKey.PACommandNames_GOTO_RTL_DESIGN),
  GOTO_NETLIST_DESIGN(ActionGroup.NO_SHORTCUT,"Open " + DesignTask.NETLIST_PLANNING.getDesignName(), "netlist_planning_task", PAResourceKey.PACommandNames_GOTO_NETLIST_DESIGN),
  GOTO_IMPLEMENTED_DESIGN(ActionGroup.NO_SHORTCUT,"Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(), "results_analysis_task", PAResourceKey.PACommandNames_GOTO_IMPLEMENTED_DESIGN),
  GOTO_IO_DESIGN(ActionGroup.NO_SHORTCUT,"Open " + DesignTask.IO_EMPTY_PLANNING.getDesignName(), "io_design_task", PAResourceKey.PACommandNames_GOTO_IO_DESIGN),

  /**
   * PR_VERIFY and the two create-runs entries are in FLOW_NAV. The synthesis caption ends in one
   * space and the implementation caption in two, so findByCaption must receive those spaces
   * exactly.
   */
  PR_VERIFY(ActionGroup.FLOW_NAV, "Verify Configurations...", "partial_reconfiguration_verify",PAResourceKey.PACommandNames_PARTIAL_RECONFIGURATION_VERIFY),
  DESIGN_AHEAD_SYNTH(ActionGroup.FLOW_NAV, "Create Synthesis Runs... ", "design_ahead_synth", PAResourceKey.PACommandNames_DESIGN_AHEAD_SYNTH),
  DESIGN_AHEAD_IMPL(ActionGroup.FLOW_NAV, "Create Implementation Runs...  ", "design_ahead_impl", PAResourceKey.PACommandNames_DESIGN_AHEAD_IMPL),

  /**
   * Window commands in ActionGroup.WINDOW. Only a few of them, such as PROJECT_SUMMARY and
   * TIMING_RESULTS_WINDOW, get icons in initIconMap. The rest return null from every icon getter.
   */
  SYSTEMTREE_WINDOW(ActionGroup.WINDOW, "Design", "view_systemtree",PAResourceKey.PACommandNames_SYSTEMTREE_WINDOW),
  PLATFORM_INTF_WINDOW(ActionGroup.WINDOW, "Platform Interfaces", "view_platform_interfaces",PAResourceKey.PACommandNames_PLATFORM_INTF_WINDOW),
  ADDRESSEDITOR_WINDOW(ActionGroup.WINDOW, "Address Editor", "view_addresseditor",PAResourceKey.PACommandNames_ADDRESSEDITOR_WINDOW),
  SIGNAL_TREE_WINDOW(ActionGroup.WINDOW, "Signals", "view_signal_tree",PAResourceKey.PACommandNames_SIGNAL_TREE_WINDOW),
  NOC_WINDOW(ActionGroup.WINDOW,"NoC", "view_noc_editor",PAResourceKey.PACommandNames_NOC_WINDOW),
  NOC_OBJECTS_WINDOW(ActionGroup.WINDOW,"NoC Objects", "view_noc_objects",PAResourceKey.PACommandNames_NOC_OBJECTS_WINDOW),
  NOC_CONNECTIVITY_WINDOW(ActionGroup.WINDOW,"NoC QOS", "view_noc_connectivity",PAResourceKey.PACommandNames_NOC_CONNECTIVITY_WINDOW),
  MATHENGINE_WINDOW(ActionGroup.WINDOW,"Math Engine", "view_math_engine",PAResourceKey.PACommandNames_MATH_ENGINE_WINDOW),
  VORPLEX_WINDOW(ActionGroup.WINDOW,"Load Vorpal Capture", "view_vorplex",PAResourceKey.PACommandNames_VORPLEX_WINDOW),

  /**
   * The find dialog stays in WINDOW, while the two draw-mode toggles after it are in NO_SHORTCUT.
   * initIconMap gives the toggles HIcon.DEVICE and HIcon.SCHEMATIC, the icons also used by
   * DEVICE_VIEW and SCHEMATIC.
   */
  VORPLEX_FIND_DIALOG(ActionGroup.WINDOW,"Vorplex Find", "vorplex_find_dialog",PAResourceKey.PACommandNames_VORPLEX_FIND_DIALOG),
  SHOW_VORPLEX_GRAPHICS_DRAW_ALL(ActionGroup.NO_SHORTCUT,"Draw All", "show_vorplex_graphics_draw_all",PAResourceKey.PACommandNames_SHOW_VORPLEX_GRAPHICS_DRAW_ALL),
  SHOW_VORPLEX_GRAPHICS_TRACE_MODE(ActionGroup.NO_SHORTCUT,"Trace Mode", "show_vorplex_graphics_trace_mode",PAResourceKey.PACommandNames_SHOW_VORPLEX_GRAPHICS_TRACE_MODE),

  /**
   * ECO_NAVIGATOR is a WINDOW entry, while the commands after it go to ActionGroup.ECO. A filter
   * on getCommandSet() == ECO therefore does not include the navigator.
   */
  ECO_NAVIGATOR(ActionGroup.WINDOW,"ECO Navigator", "eco_navigator",PAResourceKey.PACommandNames_ECO_NAVIGATOR),
  ECO_CREATE_NETS(ActionGroup.ECO, "Create Net", "eco_create_nets", PAResourceKey.PACommandNames_ECO_CREATE_NETS),
  ECO_CREATE_CELLS(ActionGroup.ECO, "Create Cell", "eco_create_cells", PAResourceKey.PACommandNames_ECO_CREATE_CELLS),
  ECO_CREATE_PORTS(ActionGroup.ECO, "Create Port", "eco_create_ports", PAResourceKey.PACommandNames_ECO_CREATE_PORTS),
  ECO_CREATE_PINS(ActionGroup.ECO, "Create Pin", "eco_create_pins", PAResourceKey.PACommandNames_ECO_CREATE_PINS),
  ECO_PLACE_CELL(ActionGroup.ECO, "Place Cell", "eco_place_cell", PAResourceKey.PACommandNames_ECO_PLACE_CELL),
  ECO_UNPLACE_CELL(ActionGroup.ECO, "Unplace Cell", "eco_unplace_cell", PAResourceKey.PACommandNames_ECO_UNPLACE_CELL),
  ECO_CONNECT_NETS(ActionGroup.ECO, "Connect Net", "eco_connect_nets", PAResourceKey.PACommandNames_ECO_CONNECT_NETS),
  ECO_CONNECT_NET_TO_TOP_PORT(ActionGroup.ECO, "Connect Net to Output Port", "eco_connect_net_to_top_port", PAResourceKey.PACommandNames_ECO_CONNECT_NET_TO_TOP_PORT),
  ECO_DISCONNECT_NETS(ActionGroup.ECO, "Disconnect Net", "eco_disconnect_nets", PAResourceKey.PACommandNames_ECO_DISCONNECT_NETS),
  ECO_CONNECT_PROBES(ActionGroup.ECO, "Replace Debug Probes", "eco_connect_probes", PAResourceKey.PACommandNames_ECO_CONNECT_PROBES),
  /**
   * Its caption matches FED_ENTER_ASSIGN_ROUTING_MODE's, "Enter Assign Routing Mode...", and this
   * one is declared first. Among literal captions, findByCaption therefore reaches this ECO
   * constant before the DEVICE one.
   */
  ECO_ENTER_ASSIGN_ROUTING_MODE(ActionGroup.ECO, "Enter Assign Routing Mode...", "eco_enter_assign_routing_mode", PAResourceKey.PACommandNames_ECO_ENTER_ASSIGN_ROUTING_MODE),
  ECO_OPT_DESIGN(ActionGroup.ECO, "Optimize Logical Design", "eco_optimize_design", PAResourceKey.PACommandNames_ECO_OPTIMIZE_DESIGN),
  ECO_PHYS_OPT_DESIGN(ActionGroup.ECO, "Optimize Physical Design", "eco_physical_optimize_design", PAResourceKey.PACommandNames_ECO_PHYSICAL_OPTIMIZE_DESIGN),
  ECO_PLACE_DESIGN(ActionGroup.ECO, "Place Design", "eco_place_design", PAResourceKey.PACommandNames_ECO_PLACE_DESIGN),
  ECO_ROUTE(ActionGroup.ECO, "Route Design", "eco_route", PAResourceKey.PACommandNames_ECO_ROUTE),
  ECO_CHECKS(ActionGroup.ECO, "Check ECO", "eco_checks", PAResourceKey.PACommandNames_ECO_CHECKS),
  /**
   * The caption "Generate Bitstream" is also RUN_BITGEN's. RUN_BITGEN is declared earlier, so
   * among literal captions findByCaption returns RUN_BITGEN. initIconMap gives both the same
   * HIcon.RUN_BITGEN.
   */
  ECO_WRITE_BITSTREAM(ActionGroup.ECO, "Generate Bitstream", "eco_write_bitstream", PAResourceKey.PACommandNames_ECO_WRITE_BITSTREAM),
  ECO_WRITE_PROBES(ActionGroup.ECO, "Write Debug Probes", "eco_write_probes", PAResourceKey.PACommandNames_ECO_WRITE_PROBES),

  /**
   * More WINDOW entries. Their keys mostly start with view_, and each resource here belongs to one
   * constant, except the timing-constraint resource shared with the TOOLS entry just below.
   */
  FILESET_WINDOW(ActionGroup.WINDOW, "Sources", "view_filesets",PAResourceKey.PACommandNames_FILESET_WINDOW),
  SCRATCH_PAD_WINDOW(ActionGroup.WINDOW, "Scratch Pad", "view_scratch_pad",PAResourceKey.PACommandNames_SCRATCH_PAD_WINDOW),
  DEVICE_CONSTRAINTS_WINDOW(ActionGroup.WINDOW, "Device Constraints","view_device_constraints",PAResourceKey.PACommandNames_DEVICE_CONSTRAINTS_WINDOW),
  PHYSICAL_CONSTRAINTS_WINDOW(ActionGroup.WINDOW, "Physical Constraints","view_physical_constraints",PAResourceKey.PACommandNames_PHYSICAL_CONSTRAINTS_WINDOW),
  PACKAGE_PINS_WINDOW(ActionGroup.WINDOW, "Package Pins", "view_package_pins",PAResourceKey.PACommandNames_PACKAGE_PINS_WINDOW),
  PORTS_WINDOW(ActionGroup.WINDOW, "I/O Ports", "view_ports",PAResourceKey.PACommandNames_PORTS_WINDOW),
  DEBUG_WINDOW(ActionGroup.WINDOW, "Debug", "view_debug",PAResourceKey.PACommandNames_DEBUG_WINDOW),
  PROBES_WINDOW(ActionGroup.WINDOW, "Debug Probes", "view_hardware_debug_probes",PAResourceKey.PACommandNames_PROBES_WINDOW),
  HARDWARE_WINDOW(ActionGroup.WINDOW, "Hardware", "view_hardware",PAResourceKey.PACommandNames_HARDWARE_WINDOW),
  HARDWARE_SIO_LINKS_WINDOW(ActionGroup.WINDOW, "Serial I/O Links", "view_hardware_sio_links",PAResourceKey.PACommandNames_HARDWARE_SIO_LINKS_WINDOW),
  HARDWARE_SIO_SCANS_WINDOW(ActionGroup.WINDOW, "Serial I/O Scans", "view_hardware_sio_scans",PAResourceKey.PACommandNames_HARDWARE_SIO_SCANS_WINDOW),
  HARDWARE_SIO_REAL_TIME_SCANS_WINDOW(ActionGroup.WINDOW, "Open Real-Time Scans", "view_hardware_sio_real_time_scans",PAResourceKey.PACommandNames_HARDWARE_SIO_REAL_TIME_SCANS_WINDOW),
  HARDWARE_MIG_DASHBOARD_WINDOW(ActionGroup.WINDOW, "MIG", "view_mig", PAResourceKey.PACommandNames_MIG_WINDOW),
  TIMING_CONSTRAINTS_WINDOW(ActionGroup.WINDOW, "Timing Constraints", "view_constraints",PAResourceKey.PACommandNames_TIMING_CONSTRAINTS_WINDOW),
  /**
   * EDIT_TIMING_CONSTRAINTS reuses TIMING_CONSTRAINTS_WINDOW's resource. findByResource returns
   * the window entry declared just above. This TOOLS entry is reached by its key,
   * edit_constraints.
   */
  EDIT_TIMING_CONSTRAINTS(ActionGroup.TOOLS, "Edit Timing Constraints", "edit_constraints",PAResourceKey.PACommandNames_TIMING_CONSTRAINTS_WINDOW),
  CLOCK_REGIONS_WINDOW(ActionGroup.WINDOW, "Clock Regions","view_clock_regions",PAResourceKey.PACommandNames_CLOCK_REGIONS_WINDOW),
  METRICS_WINDOW(ActionGroup.WINDOW, "Metrics", "view_metrics",PAResourceKey.PACommandNames_METRICS_WINDOW),
  SELECTION_WINDOW(ActionGroup.WINDOW, "Selection", "view_selection",PAResourceKey.PACommandNames_SELECTION_WINDOW),
  PROPERTIES_WINDOW(ActionGroup.WINDOW, "Properties", "view_properties",PAResourceKey.PACommandNames_PROPERTIES_WINDOW),
  TCL_CONSOLE_WINDOW(ActionGroup.WINDOW, "Tcl Console", "view_tcl_console",PAResourceKey.PACommandNames_TCL_CONSOLE_WINDOW),
  POWER_RESULTS_WINDOW(ActionGroup.WINDOW, "Power", "view_power",PAResourceKey.PACommandNames_POWER_RESULTS_WINDOW),
  TIMING_RESULTS_WINDOW(ActionGroup.WINDOW, "Timing", "view_timing",PAResourceKey.PACommandNames_TIMING_RESULTS_WINDOW),
  UTILIZATION_RESULTS_WINDOW(ActionGroup.WINDOW, "Utilization", "view_utilization",PAResourceKey.PACommandNames_UTILIZATION_RESULTS_WINDOW),
  INCREMENTAL_REUSE_RESULTS_WINDOW(ActionGroup.WINDOW, "Incremental", "view_incremental", PAResourceKey.PACommandNames_INCREMENTAL_REUSE_RESULTS_WINDOW),
  GENERIC_REPORTS_RESULTS_WINDOW(ActionGroup.NO_SHORTCUT, "Generic Report Results", "view_generic_reports",PAResourceKey.PACommandNames_VIEW_POWER_OPTIMIZATION),
  POWER_OPTIMIZATION_RESULTS_WINDOW(ActionGroup.WINDOW, "Power Optimization", "view_power_optimization",PAResourceKey.PACommandNames_VIEW_POWER_OPTIMIZATION),  
  HFN_RESULTS_WINDOW(ActionGroup.WINDOW, "High Fanout Nets", "view_report_hfn",PAResourceKey.PACommandNames_VIEW_REPORT_HFN),    
  IO_RESULTS_WINDOW(ActionGroup.WINDOW, "Report I/O", "view_report_io",PAResourceKey.PACommandNames_VIEW_REPORT_IO),    
  DESIGN_ANALYSIS_RESULTS_WINDOW(ActionGroup.WINDOW, "Report Design Analysis", "view_report_design_analysis",PAResourceKey.PACommandNames_VIEW_REPORT_DESIGN_ANALYSIS),    
  CLOCK_UTILIZATION_RESULTS_WINDOW(ActionGroup.WINDOW, "Report Clock Utilization", "view_report_clock_utilization",PAResourceKey.PACommandNames_VIEW_REPORT_CLOCK_UTILIZATION),    
  QOR_SUGGESTIONS_RESULTS_WINDOW(ActionGroup.WINDOW, "Report QoR Suggestions", "view_report_qor_suggestions",PAResourceKey.PACommandNames_VIEW_REPORT_QOR_SUGGESTIONS),    
  /**
   * The report result windows follow the view_ key pattern. Of them, only
   * CLOCK_UTILIZATION_RESULTS_WINDOW and METHODOLOGY_RESULTS_WINDOW get icons here, HIcon.CLOCK
   * and HIcon.METHODOLOGY.
   */
  CLOCK_NETWORKS_RESULTS_WINDOW(ActionGroup.WINDOW, "Clock Network", "view_clock_network",PAResourceKey.PACommandNames_CLOCK_NETWORKS_RESULTS_WINDOW),
  DRC_RESULTS_WINDOW(ActionGroup.WINDOW, "DRC", "view_drc",PAResourceKey.PACommandNames_DRC_RESULTS_WINDOW),
  METHODOLOGY_RESULTS_WINDOW(ActionGroup.WINDOW, "Methodology", "view_methodology",PAResourceKey.PACommandNames_METHODOLOGY_RESULTS_WINDOW),
  SSN_RESULTS_WINDOW(ActionGroup.WINDOW, "Noise", "view_ssnc",PAResourceKey.PACommandNames_SSN_RESULTS_WINDOW),
  FIND_RESULTS_WINDOW(ActionGroup.WINDOW, "Find Results", "view_find",PAResourceKey.PACommandNames_FIND_RESULTS_WINDOW),
  FIND_IN_FILES_WINDOW(ActionGroup.WINDOW, "Find In Files Results", "view_find_in_files",PAResourceKey.PACommandNames_FIND_IN_FILES_WINDOW),
  /**
   * DESIGN_RUNS_WINDOW and the log, message and report windows have no registered icon, so
   * getSmallIcon, getMediumIcon and getLargeIcon all return null for them.
   */
  DESIGN_RUNS_WINDOW(ActionGroup.WINDOW, "Design Runs", "view_design_runs",PAResourceKey.PACommandNames_DESIGN_RUNS_WINDOW),
  PARTITION_CONFIGURATIONS_WINDOW(ActionGroup.WINDOW, "Configurations", "view_partition_configuration", PAResourceKey.PACommandNames_PARTITION_CONFIGURATION),
  LOG_WINDOW(ActionGroup.WINDOW, "Log", "view_log", PAResourceKey.PACommandNames_LOG_WINDOW),
  MESSAGE_WINDOW(ActionGroup.WINDOW, "Messages", "view_messages", PAResourceKey.PACommandNames_MESSAGE_WINDOW),
  REPORTS_WINDOW(ActionGroup.WINDOW, "Reports", "view_reports", PAResourceKey.PACommandNames_REPORTS_WINDOW),

  METRIC_RESULTS_WINDOW(ActionGroup.WINDOW, "Metric Results", "view_metric_results",PAResourceKey.PACommandNames_METRIC_RESULTS_WINDOW),
  IP_STATUS_RESULTS_WINDOW(ActionGroup.WINDOW, "IP Status", "view_ip_status", PAResourceKey.PACommandNames_IP_STATUS_RESULTS_WINDOW),
  
  /**
   * LANGUAGE_TEMPLATES is a WINDOW entry with its own icon, HIcon.TEMPLATES, registered in
   * initIconMap.
   */
  LANGUAGE_TEMPLATES(ActionGroup.WINDOW,"Language Templates","language_templates",PAResourceKey.PACommandNames_LANGUAGE_TEMPLATES),

  /**
   * DEVICE_VIEW gets HIcon.DEVICE in initIconMap. PACKAGE_VIEW is not registered, so it has no
   * icon.
   */
  DEVICE_VIEW(ActionGroup.WINDOW,"Device", "open_device_view",PAResourceKey.PACommandNames_DEVICE_VIEW), 
  PACKAGE_VIEW(ActionGroup.WINDOW,"Package", "open_package_view",PAResourceKey.PACommandNames_PACKAGE_VIEW),

  PROJECT_SUMMARY(ActionGroup.WINDOW,"Project Summary","project_summary",PAResourceKey.PACommandNames_PROJECT_SUMMARY),
  /**
   * RTL_NETLIST_WINDOW and NETLIST_WINDOW share the key "view_netlist". findByKey("view_netlist")
   * returns RTL_NETLIST_WINDOW, which is declared first. The resources differ, so findByResource
   * can reach either one.
   */
  RTL_NETLIST_WINDOW(ActionGroup.WINDOW,"RTL Netlist","view_netlist",PAResourceKey.PACommandNames_RTL_NETLIST_WINDOW),
  NETLIST_WINDOW(ActionGroup.WINDOW,"Netlist","view_netlist",PAResourceKey.PACommandNames_NETLIST_WINDOW),

  /**
   * View commands in ActionGroup.VIEW. The highlight and mark families each have a plain, a
   * default-colour and a cycle-colours entry, with distinct keys such as highlight_selection and
   * highlight_default_color.
   */
  SELECT_AREA(ActionGroup.VIEW, "Select Area", "select_area",PAResourceKey.PACommandNames_SELECT_AREA),
  HIGHLIGHT(ActionGroup.VIEW, "Highlight", "highlight_selection",PAResourceKey.PACommandNames_HIGHLIGHT),
  HIGHLIGHT_DEFAULT_COLOR(ActionGroup.VIEW, "Highlight (Default Color)",    "highlight_default_color", PAResourceKey.PACommandNames_HIGHLIGHT_DEFAULT_COLOR),
  HIGHLIGHT_CYCLE_COLORS(ActionGroup.VIEW, "Cycle Highlight Colors", "highlight_cycle_colors", PAResourceKey.PACommandNames_HIGHLIGHT_CYCLE_COLORS),
  UNHIGHLIGHT_ALL(ActionGroup.VIEW, "Unhighlight All", "unhighlight_all",PAResourceKey.PACommandNames_UNHIGHLIGHT_ALL),
  UNHIGHLIGHT_SELECTION(ActionGroup.VIEW, "Unhighlight", "unhighlight_selection",PAResourceKey.PACommandNames_UNHIGHLIGHT_SELECTION),
  MARK(ActionGroup.VIEW, "Mark", "mark_selection",PAResourceKey.PACommandNames_MARK),
  MARK_DEFAULT_COLOR(ActionGroup.VIEW, "Mark (Default Color)",    "mark_default_color", PAResourceKey.PACommandNames_MARK_DEFAULT_COLOR),
  MARK_CYCLE_COLORS(ActionGroup.VIEW, "Cycle Mark Colors", "mark_cycle_colors", PAResourceKey.PACommandNames_MARK_CYCLE_COLORS),
  UNMARK_SELECTION(ActionGroup.VIEW, "Unmark", "unmark_selection",PAResourceKey.PACommandNames_UNMARK_SELECTION),
  UNMARK_ALL(ActionGroup.VIEW, "Unmark All", "unmark_all",PAResourceKey.PACommandNames_UNMARK_ALL),
  /**
   * GOTO_SOURCE and GOTO_XDC_SOURCE share the caption "Go to Source", and GOTO_INSTANTIATION adds
   * a trailing space to it while reusing the key "show_source". findByKey("show_source") returns
   * GOTO_SOURCE. findByCaption("Go to Source ") with the space reaches GOTO_INSTANTIATION first
   * among literal captions.
   */
  GOTO_SOURCE(ActionGroup.VIEW, "Go to Source", "show_source",PAResourceKey.PACommandNames_GOTO_SOURCE),
  GOTO_XDC_SOURCE(ActionGroup.NO_SHORTCUT,"Go to Source", "show_xdc_source",PAResourceKey.PACommandNames_GOTO_XDC_SOURCE),
  GOTO_INSTANTIATION(ActionGroup.VIEW, "Go to Source ", "show_source",PAResourceKey.PACommandNames_GOTO_INSTANTIATION),
  GOTO_DEFINITION(ActionGroup.VIEW, "Go to Definition", "show_source_defn",PAResourceKey.PACommandNames_GOTO_DEFINITION),

  /**
   * The zoom commands are in VIEW. Only ZOOM_IN, ZOOM_OUT and ZOOM_FIT get icons. ZOOM_AREA and
   * the fit/pan commands do not.
   */
  ZOOM_IN(ActionGroup.VIEW, "Zoom In", "zoom_in",PAResourceKey.PACommandNames_ZOOM_IN),
  ZOOM_OUT(ActionGroup.VIEW, "Zoom Out", "zoom_out",PAResourceKey.PACommandNames_ZOOM_OUT),
  ZOOM_FIT(ActionGroup.VIEW, "Zoom Fit", "zoom_fit",PAResourceKey.PACommandNames_ZOOM_FIT),
  ZOOM_AREA(ActionGroup.VIEW, "Zoom Area", "zoom_area",PAResourceKey.PACommandNames_ZOOM_AREA),
  PAN_SELECTION(ActionGroup.VIEW, "Pan Selection", "pan_selection",PAResourceKey.PACommandNames_PAN_SELECTION),
  FIT_SELECTION(ActionGroup.VIEW, "Fit Selection", "fit_selection",PAResourceKey.PACommandNames_FIT_SELECTION),
  FIT_HIGHLIGHT(ActionGroup.VIEW, "Fit Highlight", "fit_highlight",PAResourceKey.PACommandNames_FIT_HIGHLIGHT),
  FIT_MARKERS(ActionGroup.VIEW, "Fit Markers", "fit_markers",PAResourceKey.PACommandNames_FIT_MARKERS),

  /**
   * Help commands in ActionGroup.HELP. None of them is registered in initIconMap.
   */
  VIDEO_HELP(ActionGroup.HELP, "Quick Take Videos...", "help_video",PAResourceKey.PACommandNames_VIDEO_HELP),
  DOC_AND_TUTORIAL_HELP(ActionGroup.HELP, "Documentation and Tutorials...", "help_doc_and_tutorial",PAResourceKey.PACommandNames_DOC_AND_TUTORIAL_HELP),
  LEAVE_FEEDBACK_HELP(ActionGroup.HELP, "Leave Feedback...", "help_leave_feedback",PAResourceKey.PACommandNames_LEAVE_FEEDBACK_HELP),
  ANSWER_RECORD_HELP(ActionGroup.HELP, "Search Answer Records...", "help_answer_record",PAResourceKey.PACommandNames_ANSWER_RECORD_HELP),
  WEB_CASE_HELP(ActionGroup.HELP, "Get Technical Support...", "help_web_case",PAResourceKey.PACommandNames_WEB_CASE_HELP),
  RELEASE_NOTES_HELP(ActionGroup.HELP, "Release Notes Guide...", "help_release_notes",PAResourceKey.PACommandNames_RELEASE_NOTES_HELP),
  QUICK_HELP(ActionGroup.HELP, "Quick Help...", "help_quick",PAResourceKey.PACommandNames_QUICK_HELP),
  ADD_DESIGN_TOOLS(ActionGroup.HELP, "Add Design Tools or Devices...", "add_design_tools",PAResourceKey.PACommandNames_ADD_DESIGN_TOOLS),
  LICENSE_MANAGE(ActionGroup.HELP, "Manage License...", "license_manage",PAResourceKey.PACommandNames_LICENSE_MANAGE),
  LICENSE(ActionGroup.HELP, "Obtain a License Key...", "license",PAResourceKey.PACommandNames_LICENSE),
  /**
   * The captions of ON_THE_WEB and ABOUT include HSystem.getAppName(), read once when the class
   * initializes. A name that changes later does not reach these captions.
   */
  ON_THE_WEB(ActionGroup.HELP, HSystem.getAppName()+" on the Web...", "on_the_web",PAResourceKey.PACommandNames_ON_THE_WEB),
  ABOUT(ActionGroup.HELP, "About "+ HSystem.getAppName() + "...", "help_about",PAResourceKey.PACommandNames_ABOUT),

  /**
   * Internal debug entries carry a null resource. getDescription returns an empty string for them,
   * findByResource never returns them, and their tooltips rely on the caption and key alone.
   */
  REGRESSION_REPORT(ActionGroup.DEBUG_INTERNAL, "Regression Report...", "debug_regression_report", (HResource)null),
  EVENT_REPORT(ActionGroup.DEBUG_INTERNAL, "Event Report...", "debug_event_report", (HResource)null),

  /**
   * The history commands use distinct debug_str_ keys. The two show-history captions differ only
   * in their parenthesised text, so findByCaption needs that text to separate them.
   */
  STR_HISTORY(ActionGroup.DEBUG_INTERNAL, "Show History (with comments)...","debug_str_history", (HResource)null),
  STR_HISTORY_WITHOUT_COMMENTS(ActionGroup.DEBUG_INTERNAL, "Show History (without comments)...", "debug_str_history_without_comments", (HResource)null),
  STR_CLEAR_HISTORY(ActionGroup.DEBUG_INTERNAL, "Clear History", "debug_str_clear_history", (HResource)null),
  STR_REPLAY(ActionGroup.DEBUG_INTERNAL, "Replay...", "debug_str_replay", (HResource)null),

  WEBTALK_DATA(ActionGroup.DEBUG_INTERNAL,"Show WebTalk Data (Local)", "webtalk data", (HResource)null),
  WEBTALK_DATA_USAGE(ActionGroup.DEBUG_INTERNAL,"Show WebTalk Data (From Customers)", "webtalk_data_usage", (HResource)null),
  CLEAR_USER_USER_PREFERENCES(ActionGroup.DEBUG_INTERNAL,"Clear User Preferences", "debug_clear_user_prefences", (HResource)null), 

  /**
   * The robot entries are separate constants for each exit and replay combination. Each has its
   * own debug_robot_ key for findByKey.
   */
  TAKE_SCREENCAPTURE(ActionGroup.DEBUG_INTERNAL, "Take a Screen Capture", "debug_take_screencapture", (HResource)null),
  ROBOT_GENERATE(ActionGroup.DEBUG_INTERNAL,"Generate", "debug_robot_generate", (HResource)null),
  ROBOT_GENERATE_WITHOUT_EXIT(ActionGroup.DEBUG_INTERNAL,"Generate (without exit)", "debug_robot_generate_without_exit", (HResource)null),
  ROBOT_REPLAY(ActionGroup.DEBUG_INTERNAL,"Replay", "debug_robot_replay", (HResource)null),
  ROBOT_GENERATE_AND_REPLAY(ActionGroup.DEBUG_INTERNAL,"Generate & Replay", "debug_robot_generate_and_replay", (HResource)null),
  ROBOT_GENERATE_AND_REPLAY_WITHOUT_EXIT(ActionGroup.DEBUG_INTERNAL,"Generate & Replay (without exit)", "debug_robot_generate_and_replay_without_exit", (HResource)null),
  ROBOT_TEST_DEBUG(ActionGroup.DEBUG_INTERNAL,"Run Test Debug (HRobotTestDebug.java)", "debug_robot_test", (HResource)null),

  /**
   * The tracker result entries in DEBUG_INTERNAL also pass null resources, so only their keys and
   * captions identify them.
   */
  TRACKER_LOCAL_RESULTS(ActionGroup.DEBUG_INTERNAL,"Local Results...", "debug_tracker_as", (HResource)null),
  TRACKER_HEAD_RESULTS(ActionGroup.DEBUG_INTERNAL,"HEAD Results...", "debug_tracker_head", (HResource)null),
  TRACKER_BRANCH_RESULTS(ActionGroup.DEBUG_INTERNAL,"Branch Results...", "debug_tracker_branch", (HResource)null),
  TRACKER_LOGGED_IES(ActionGroup.DEBUG_INTERNAL,"Logged IEs...", "debug_tracker_logged_ies", (HResource)null),

  /**
   * The profiler entries end the internal debug block. Like the rest of that block, they have no
   * resource and no registered icon.
   */
  PROFILER_DUMP_LOADED_CLASSES(ActionGroup.DEBUG_INTERNAL, "Dump Loaded Classes", "profiler_dump_loaded_classes", (HResource)null),
  PROFILER_DUMP_LOADED_CLASSES_DETAILS(ActionGroup.DEBUG_INTERNAL, "Dump Loaded Classes Details", "profiler_dump_loaded_classes_details", (HResource)null),
  PROFILER_DUMP_LIVE_THREADS(ActionGroup.DEBUG_INTERNAL, "Dump Live Threads", "profiler_dump_live_threads", (HResource)null),
  SHOW_VIVADO_VIEWER(ActionGroup.DEBUG_INTERNAL, "TCL Debugger/Vivado Viewer","show_vivado_viewer", (HResource)null),

  /**
   * SELECT_PRIMITIVES is the only NETLIST entry shown here. INSERT_TEMPLATE and the pblock modes
   * that follow go back to EDIT.
   */
  SELECT_PRIMITIVES(ActionGroup.NETLIST,"Select Leaf Cells", "select_primitives",PAResourceKey.PACommandNames_SELECT_PRIMITIVES),
  INSERT_TEMPLATE(ActionGroup.EDIT,"Insert Template", "insert_template",PAResourceKey.PACommandNames_INSERT_TEMPLATE),
  DEFINE_MODULE(ActionGroup.EDIT, "Define Module...", "define_module",PAResourceKey.PACommandNames_DEFINE_MODULE),
  DRAW_PBLOCK_MODE(ActionGroup.EDIT, "Draw Pblock", "pblock_mode",PAResourceKey.PACommandNames_DRAW_PBLOCK_MODE),
  SET_PBLOCK_SIZE_MODE(ActionGroup.EDIT, "Set Pblock Size", "set_pblock_size",PAResourceKey.PACommandNames_SET_PBLOCK_SIZE_MODE),
  ADD_PBLOCK_RECT_MODE(ActionGroup.EDIT, "Add Pblock Rectangle", "add_pblock_rectangle",PAResourceKey.PACommandNames_ADD_PBLOCK_RECT_MODE),
  /**
   * INSPECT_SOURCES belongs to FILE even though it is declared among the EDIT entries.
   */
  INSPECT_SOURCES(ActionGroup.FILE, "Inspect Sources", "inspect_sources",PAResourceKey.PACommandNames_INSPECT_SOURCES),

  /**
   * The folding commands join TEXT_EDITOR, the same group as CHANGE_EDITOR_STYLE and the editor
   * navigation commands near the top of the enum.
   */
  EXPAND_ALL_FOLDED_COMMENTS(ActionGroup.TEXT_EDITOR,"Expand Comments", "expand_all_folded_comments",PAResourceKey.PACommandNames_EXPAND_ALL_FOLDED_COMMENTS),
  COLLAPSE_ALL_FOLDED_COMMENTS(ActionGroup.TEXT_EDITOR,"Collapse Comments", "collapse_all_folded_comments",PAResourceKey.PACommandNames_COLLAPSE_ALL_FOLDED_COMMENTS),
  EXPAND_ALL_FOLDED_TEXT(ActionGroup.TEXT_EDITOR,"Expand All", "expand_all_folded_text",PAResourceKey.PACommandNames_EXPAND_ALL_FOLDED_TEXT),
  COLLAPSE_ALL_FOLDED_TEXT(ActionGroup.TEXT_EDITOR,"Collapse All", "collapse_all_folded_text",PAResourceKey.PACommandNames_COLLAPSE_ALL_FOLDED_TEXT),
  EXPAND_CURRENT_FOLDED_TEXT(ActionGroup.TEXT_EDITOR,"Expand Current", "expand_current_folded_text",PAResourceKey.PACommandNames_EXPAND_CURRENT_FOLDED_TEXT),
  COLLAPSE_CURRENT_FOLDED_TEXT(ActionGroup.TEXT_EDITOR,"Collapse Current", "collapse_current_folded_text",PAResourceKey.PACommandNames_COLLAPSE_CURRENT_FOLDED_TEXT),

  /**
   * Device-view modes in ActionGroup.DEVICE. SITE_CONST_MODE and BEL_CONST_MODE get the
   * assign-to-site and assign-to-BEL icons in initIconMap.
   */
  PLACE_PORTS_AREA_MODE(ActionGroup.DEVICE,"Place I/O Ports in Area", "place_ports_area_mode",PAResourceKey.PACommandNames_PLACE_PORTS_AREA_MODE),
  PLACE_PORTS_BANK_MODE(ActionGroup.DEVICE,"Place I/O Ports in an I/O Bank", "place_ports_bank_mode",PAResourceKey.PACommandNames_PLACE_PORTS_BANK_MODE),

  SEQUENTIAL_PLACE_PORTS_MODE(ActionGroup.DEVICE, "Place I/O Ports Sequentially", "sequential_place_ports_mode",PAResourceKey.PACommandNames_SEQUENTIAL_PLACE_PORTS_MODE),
  ENFORCE_LEGAL_IO_PLACEMENT(ActionGroup.DEVICE,"Autocheck I/O Placement", "enforce_io_placement",PAResourceKey.PACommandNames_ENFORCE_LEGAL_IO_PLACEMENT),
  ASSIGN_INSTANCE_MODE(ActionGroup.DEVICE,"Assign Cell to Pblock Mode", "assign_inst_mode",PAResourceKey.PACommandNames_ASSIGN_INSTANCE_MODE),
  BEL_CONST_MODE(ActionGroup.DEVICE,"Create BEL Constraint Mode", "bel_const_mode",PAResourceKey.PACommandNames_BEL_CONST_MODE),
  SITE_CONST_MODE(ActionGroup.DEVICE,"Create Site Constraint Mode", "site_const_mode",PAResourceKey.PACommandNames_SITE_CONST_MODE),
  SHOW_INSTANCE_CONNECTIONS(ActionGroup.DEVICE,"Show Cell Connections", "show_instance_connections",PAResourceKey.PACommandNames_SHOW_INSTANCE_CONNECTIONS),
  /**
   * SHOW_CLOCK_CONNECTIONS is in NO_SHORTCUT, unlike its DEVICE neighbour
   * SHOW_INSTANCE_CONNECTIONS. initIconMap still gives both HIcon.AUTO_CONNECTIVITY_MODE.
   */
  SHOW_CLOCK_CONNECTIONS(ActionGroup.NO_SHORTCUT,"Show Clock Connections", "show_clock_connections",PAResourceKey.PACommandNames_SHOW_CLOCK_CONNECTIONS),
  NEW_PBLOCK(ActionGroup.EDIT,"New Pblock...", "new_pblock",PAResourceKey.PACommandNames_NEW_PBLOCK),
  SHOW_LOC_CONSTRAINTS(ActionGroup.DEVICE,"Show Loc Constraints", "show_loc_constraints",PAResourceKey.PACommandNames_SHOW_LOC_CONSTRAINTS),
  SHOW_BUNDLE_NETS(ActionGroup.DEVICE,"Show Bundle Nets", "show_bundle",PAResourceKey.PACommandNames_SHOW_BUNDLE_NETS),
  SHOW_IO_NETS(ActionGroup.DEVICE,"Show I/O Nets", "show_io_nets",PAResourceKey.PACommandNames_SHOW_IO_NETS),
  /**
   * HIDE_METRICS is the only METRICS entry. The three package-display entries after it form the
   * PACKAGE group.
   */
  HIDE_METRICS(ActionGroup.METRICS, "Hide Metrics", "hide_all_metrics",PAResourceKey.PACommandNames_HIDE_METRICS),
  TOGGLE_PACKAGE_VIEW(ActionGroup.PACKAGE, "Toggle Package Display", "toggle_package_display",PAResourceKey.PACommandNames_TOGGLE_PACKAGE_VIEW), 
  TOP_PACKAGE_VIEW(ActionGroup.PACKAGE, "Show Top View", "show_top_view",PAResourceKey.PACommandNames_TOP_PACKAGE_VIEW),
  BOTTOM_PACKAGE_VIEW(ActionGroup.PACKAGE, "Show Bottom View", "show_bottom_view", PAResourceKey.PACommandNames_BOTTOM_PACKAGE_VIEW),

  /**
   * Design-run commands in ActionGroup.DESIGN_RUNS. RESET_RUNS shares HIcon.RESET_RUN with the two
   * FLOW_NAV reset commands below, and LAUNCH_RUNS shows HIcon.RUN like RUN_IMPLEMENTATION.
   */
  RESET_RUNS(ActionGroup.DESIGN_RUNS,"Reset Runs", "reset_runs",PAResourceKey.PACommandNames_RESET_RUNS),
  FORCE_RUN_UP_TO_DATE(ActionGroup.DESIGN_RUNS, "Force Up-to-Date", "force_run_up_to_date",PAResourceKey.PACommandNames_FORCE_RUN_UP_TO_DATE),
  RESET_RUN_TO_PREVIOUS_STEP(ActionGroup.DESIGN_RUNS, "Reset to Previous Step", "reset_runc_to_provious_step", PAResourceKey.PACommandNames_RESET_RUN_TO_PREVIOUS_STEP),
  LAUNCH_RUN_NEXT_STEP(ActionGroup.DESIGN_RUNS, "Launch Next Step", "reset_runc_to_provious_step", PAResourceKey.PACommandNames_LAUNCH_RUN_NEXT_STEP),

  /**
   * The synthesis and implementation reset entries are in FLOW_NAV rather than DESIGN_RUNS. They
   * still share the reset-run icon with RESET_RUNS.
   */
  RESET_SYNTH_RUN(ActionGroup.FLOW_NAV,"Reset Synthesis", "reset_synth_run",PAResourceKey.PACommandNames_RESET_SYNTHESIS),
  RESET_IMPL_RUN(ActionGroup.FLOW_NAV,"Reset Implementation", "reset_impl_run",PAResourceKey.PACommandNames_RESET_IMPLEMENTATION),

  LAUNCH_RUNS(ActionGroup.DESIGN_RUNS, "Launch Runs...", "launch_runs",PAResourceKey.PACommandNames_LAUNCH_RUNS),
  VIEW_RUN_LOG(ActionGroup.DESIGN_RUNS, "Display Log", "view_run_log",PAResourceKey.PACommandNames_VIEW_RUN_LOG),
  VIEW_RUN_REPORTS(ActionGroup.DESIGN_RUNS, "Display Reports", "view_run_reports",PAResourceKey.PACommandNames_VIEW_RUN_REPORTS),
  VIEW_RUN_MESSAGES(ActionGroup.DESIGN_RUNS, "Display Messages", "view_run_messages", PAResourceKey.PACommandNames_VIEW_RUN_MESSAGES),

  /**
   * Port-interface and port-creation commands are in ActionGroup.IO_PORTS. CREATE_PORT_INTERFACE
   * and CREATE_PORTS both get HIcon.ADD.
   */
  CREATE_PORT_INTERFACE(ActionGroup.IO_PORTS, "Create I/O Port Interface...", "create_port_interface", PAResourceKey.PACommandNames_CREATE_PORT_INTERFACE),
  UNASSIGN_FROM_INTERFACE(ActionGroup.IO_PORTS, "Unassign from Interface", "unassign_from_interface", PAResourceKey.PACommandNames_UNASSIGN_FROM_INTERFACE),

  /**
   * SET_PROHIBIT and CLEAR_PROHIBIT are DEVICE entries declared between the two IO_PORTS blocks.
   */
  SET_PROHIBIT(ActionGroup.DEVICE,"Set Prohibit", "set_prohibit",PAResourceKey.PACommandNames_SET_PROHIBIT), 
  CLEAR_PROHIBIT(ActionGroup.DEVICE,"Clear Prohibit", "clear_prohibit",PAResourceKey.PACommandNames_CLEAR_PROHIBIT),      

  CREATE_PORTS(ActionGroup.IO_PORTS, "Create I/O Ports...", "create_io_ports",PAResourceKey.PACommandNames_CREATE_PORTS), 

  /**
   * Debug-core commands in ActionGroup.DEBUG. ASSIGN_DEBUG_NET, MARK_DEBUG_NET and DEBUG_WIZARD
   * have registered icons, and MARK_DEBUG_NET shares HIcon.DEBUG_VIEW with DEBUG_WINDOW.
   */
  CREATE_DEBUG_CORE(ActionGroup.DEBUG, "Create Debug Core...", "create_debug_core",PAResourceKey.PACommandNames_CREATE_DEBUG_CORE),
  CREATE_DEBUG_PORT(ActionGroup.DEBUG, "Create Debug Port...", "create_debug_port",PAResourceKey.PACommandNames_CREATE_DEBUG_PORT),
  ASSIGN_DEBUG_NET(ActionGroup.DEBUG, "Assign to Debug Port...", "assign_debug_net",PAResourceKey.PACommandNames_ASSIGN_DEBUG_NET),
  MARK_DEBUG_NET(ActionGroup.DEBUG, "Mark Debug", "mark_debug_net",PAResourceKey.PACommandNames_MARK_DEBUG_NET),
  UNMARK_DEBUG_NET(ActionGroup.DEBUG, "Unmark Debug","unmark_debug_net",PAResourceKey.PACommandNames_UNMARK_DEBUG_NET),
  SELECT_NET_DRIVER_PIN(ActionGroup.DEBUG, "Select Driver Pin", "select_driver_pin",PAResourceKey.PACommandNames_SELECT_DRIVER_PIN),
  IMPLEMENT_DEBUG_CORE(ActionGroup.DEBUG, "Implement Debug Cores", "implement_debug_core",PAResourceKey.PACommandNames_IMPLEMENT_DEBUG_CORE),
  DEBUG_WIZARD(ActionGroup.DEBUG, "Set Up Debug...", "debug_wizard",PAResourceKey.PACommandNames_DEBUG_WIZARD),

  /**
   * The DCI cascade commands are DEVICE entries with their own keys and resources.
   */
  DCI_CASCADE_CREATE(ActionGroup.DEVICE, "Create a DCI Cascade", "dci_cascade_create",PAResourceKey.PACommandNames_DCI_CASCADE_CREATE),
  DCI_CASCADE_REMOVE_BANKS(ActionGroup.DEVICE, "Remove DCI Cascade Banks", "dci_cascade_remove_banks",PAResourceKey.PACommandNames_DCI_CASCADE_REMOVE_BANKS),

  /**
   * RUN_RTL_RESOURCE_ESTIMATION and RUN_POWER_ESTIMATION are in NO_SHORTCUT. POWER_ESTIMATION
   * between them uses the one-time REPORTS-or-TOOLS choice and gets HIcon.POWER_ESTIMATION.
   */
  RUN_RTL_RESOURCE_ESTIMATION(ActionGroup.NO_SHORTCUT,"Run Report RTL Utilization", "run_resource_estimation",PAResourceKey.PACommandNames_RUN_RTL_RESOURCE_ESTIMATION),
  POWER_ESTIMATION(HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report Power...",  "power_estimation",PAResourceKey.PACommandNames_POWER_ESTIMATION),
  RUN_POWER_ESTIMATION(ActionGroup.NO_SHORTCUT,"Run Power Estimation", "run_power_estimation",PAResourceKey.PACommandNames_RUN_POWER_ESTIMATION),

  /**
   * This caption is "Open " plus the IO design name plus "...". GOTO_IO_DESIGN builds the same
   * text without the ellipsis, so findByCaption tells the two apart only by those dots.
   */
  OPEN_IO_DESIGN(ActionGroup.NO_SHORTCUT,"Open " + DesignTask.IO_EMPTY_PLANNING.getDesignName() +"...", "open_io_design", PAResourceKey.PACommandNames_OPEN_IO_DESIGN),
  NEW_RTL_DESIGN(ActionGroup.FLOW,"New " + DesignTask.RTL_PLANNING.getDesignName()+"...", "open_rtl_design",PAResourceKey.PACommandNames_OPEN_RTL_DESIGN),
  NEW_NETLIST_DESIGN(ActionGroup.FLOW, "New " + DesignTask.NETLIST_PLANNING.getDesignName() +"...", "open_netlist_design", PAResourceKey.PACommandNames_OPEN_NETLIST_DESIGN),
  /**
   * CLOSE_DESIGN is in FILE. The per-design close commands after it all use the caption "Close",
   * so findByCaption("Close") reaches CLOSE_RTL_DESIGN before the other literal "Close" captions.
   * The others are reached by their close_*_design keys.
   */
  CLOSE_DESIGN(ActionGroup.FILE, "Close Design", "close_design",PAResourceKey.PACommandNames_CLOSE_DESIGN),
  CLOSE_RTL_DESIGN(ActionGroup.NO_SHORTCUT, "Close", "close_rtl_design",PAResourceKey.PACommandNames_CLOSE_RTL_DESIGN),  
  CLOSE_NETLIST_DESIGN(ActionGroup.NO_SHORTCUT,"Close", "close_netlist_design", PAResourceKey.PACommandNames_CLOSE_NETLIST_DESIGN), 
  CLOSE_IMPL_DESIGN(ActionGroup.NO_SHORTCUT,"Close", "close_impl_design",PAResourceKey.PACommandNames_CLOSE_IMPL_DESIGN),  
  CLOSE_IO_DESIGN(ActionGroup.NO_SHORTCUT,"Close", "close_io_design",PAResourceKey.PACommandNames_CLOSE_IO_DESIGN), 
  CLOSE_HARDWARE_DESIGN(ActionGroup.NO_SHORTCUT,"Close", "close_hardware_design",PAResourceKey.PACommandNames_CLOSE_HARDWARE_DESIGN),  
  
  /**
   * The reload commands all share the caption "Reload Design". findByCaption returns
   * RELOAD_RTL_DESIGN among them, and findByKey with reload_netlist_design, reload_impl_design or
   * reload_io_design reaches the others.
   */
  RELOAD_RTL_DESIGN(ActionGroup.NO_SHORTCUT, "Reload Design", "reload_rtl_design",PAResourceKey.PACommandNames_RELOAD_RTL_DESIGN),
  RELOAD_NETLIST_DESIGN(ActionGroup.NO_SHORTCUT,"Reload Design", "reload_netlist_design", PAResourceKey.PACommandNames_RELOAD_NETLIST_DESIGN), 
  RELOAD_IMPL_DESIGN(ActionGroup.NO_SHORTCUT,"Reload Design", "reload_impl_design",PAResourceKey.PACommandNames_RELOAD_IMPL_DESIGN),
  RELOAD_IO_DESIGN(ActionGroup.NO_SHORTCUT,"Reload Design", "reload_io_design",PAResourceKey.PACommandNames_RELOAD_IO_DESIGN),

  /**
   * The IP-location commands are FILE entries declared among the IP commands.
   */
  NEW_IP_LOCATION(ActionGroup.FILE, "New IP Location...", "new_ip_location",PAResourceKey.PACommandNames_NEW_IP_LOCATION),

  OPEN_IP_LOCATION(ActionGroup.FILE, "Open IP Location...", "open_ip_location", PAResourceKey.PACommandNames_OPEN_IP_LOCATION), 
  
  /**
   * CORE_GEN is a WINDOW entry with HIcon.IP_CATALOG. The IP commands after it are spread over
   * IP_CATALOG, SOURCES and TOOLS.
   */
  CORE_GEN(ActionGroup.WINDOW, "IP Catalog", "core_gen",PAResourceKey.PACommandNames_CORE_GEN),
  IP_PACKAGER(ActionGroup.IP_CATALOG, "Edit Packaged IP","ip_packager",PAResourceKey.PACommandNames_IP_PACKAGER),
  EDIT_IN_IP_PACKAGER(ActionGroup.SOURCES, "Edit in IP Packager","edit_in_ip_packager",PAResourceKey.PACommandNames_EDIT_IN_IP_PACKAGER),
  IP_PACKAGER_WIZARD(ActionGroup.TOOLS, "Create and Package New IP...","ip_packager_wizard",PAResourceKey.PACommandNames_IP_PACKAGER_WIZARD),  
  /**
   * CUSTOMIZE_CORE, in IP_CATALOG, and RECUSTOMIZE_CORE, in SOURCES, both show HIcon.CUSTOMIZE_IP,
   * the same icon as CUSTOMIZE_RSB_BLOCK.
   */
  CUSTOMIZE_CORE(ActionGroup.IP_CATALOG, "Customize IP...", "customize_core", PAResourceKey.PACommandNames_CUSTOMIZE_CORE),  
  RECUSTOMIZE_CORE(ActionGroup.SOURCES, "Re-customize IP...", "recustomize_core", PAResourceKey.PACommandNames_RECUSTOMIZE_CORE),  
  /**
   * CHECK_CUSTOMIZE_LICENSE and OUT_OF_CONTEXT_OPTIONS are in NO_SHORTCUT, so they sit apart from
   * the IP_CATALOG and SOURCES entries around them.
   */
  CHECK_CUSTOMIZE_LICENSE(ActionGroup.NO_SHORTCUT, "Check License for Customization", "check_customize_license", PAResourceKey.PACommandNames_CHECK_CUSTOMIZE_LICENSE),  
  OUT_OF_CONTEXT_OPTIONS(ActionGroup.NO_SHORTCUT,"Out-of-Context Settings...","out_of_context_options", PAResourceKey.PACommandNames_OUT_OF_CONTEXT_SETTINGS),
  COPY_IP(ActionGroup.SOURCES, "Copy IP...","copy_ip",PAResourceKey.PACommandNames_COPY_IP),  
  UPGRADE_IP(ActionGroup.SOURCES, "Upgrade IP...","upgrade_ip",PAResourceKey.PACommandNames_UPGRADE_IP),
  REPORT_IP_STATUS( HSystem.showRevampMenu() ? ActionGroup.REPORTS : ActionGroup.TOOLS, "Report IP Status","report_ip_status",PAResourceKey.PACommandNames_REPORT_IP_STATUS),  

  /**
   * The IP documentation entries come in two sets, one under IP_CATALOG and one ending in _SRC,
   * mostly under SOURCES. Where a _SRC key or resource equals one from the first set, the find
   * methods return the IP_CATALOG constant, which is declared earlier.
   */
  COPY_SHARED_LOGIC_FILES(ActionGroup.SOURCES, "Copy Shared Logic into Project...","copy_shared_logic_files",PAResourceKey.PACommandNames_COPY_SHARED_LOGIC_FILES),
  OPEN_IP_EXAMPLE_DESIGN(ActionGroup.SOURCES, "Open IP Example Design...", "open_ip_example", PAResourceKey.PACommandNames_OPEN_IP_EXAMPLE_DESIGN),
  SHOW_DATA_SHEET(ActionGroup.IP_CATALOG, "Data Sheet", "show_data_sheet",PAResourceKey.PACommandNames_SHOW_DATA_SHEET),
  SHOW_LICENSE_STATUS(ActionGroup.IP_CATALOG, "License Status", "show_license_status", PAResourceKey.PACommandNames_SHOW_LICENSE_STATUS),
  SHOW_CHANGE_LOG(ActionGroup.IP_CATALOG, "Change Log", "show_change_log", PAResourceKey.PACommandNames_SHOW_CHANGE_LOG),
  SHOW_PRODUCT_WEBPAGE(ActionGroup.IP_CATALOG, "Product Webpage", "show_product_webpage", PAResourceKey.PACommandNames_SHOW_PRODUCT_WEBPAGE),
  SHOW_ANSWER_RECORD(ActionGroup.IP_CATALOG, "Answer Records", "show_answer_record", PAResourceKey.PACommandNames_SHOW_ANSWER_RECORD),  
  SHOW_PRODUCT_GUIDE(ActionGroup.IP_CATALOG, "Product Guide", "show_product_guide",PAResourceKey.PACommandNames_SHOW_PRODUCT_GUIDE),
  SHOW_READ_ME(ActionGroup.IP_CATALOG, "Read Me", "show_read_me", PAResourceKey.PACommandNames_SHOW_READ_ME),
  SHOW_READ_ME_SRC(ActionGroup.IPI, "View Read Me", "show_read_me_src", PAResourceKey.PACommandNames_SHOW_READ_ME_SRC),
  SHOW_PRODUCT_GUIDE_SRC(ActionGroup.IP_CATALOG, "View Product Guide", "show_product_guide_src", PAResourceKey.PACommandNames_SHOW_PRODUCT_GUIDE_SRC),
  SHOW_DATA_SHEET_SRC(ActionGroup.SOURCES, "View Data Sheet", "show_data_sheet_src",PAResourceKey.PACommandNames_SHOW_DATA_SHEET),
  SHOW_CHANGE_LOG_SRC(ActionGroup.SOURCES, "View Change Log", "show_change_log",PAResourceKey.PACommandNames_SHOW_CHANGE_LOG_SRC),
  SHOW_PRODUCT_WEBPAGE_SRC(ActionGroup.SOURCES, "View Product Webpage", "show_product_webpage",PAResourceKey.PACommandNames_SHOW_PRODUCT_WEBPAGE_SRC),
  SHOW_ANSWER_RECORD_SRC(ActionGroup.SOURCES, "View Answer Records", "show_answer_record",PAResourceKey.PACommandNames_SHOW_ANSWER_RECORD_SRC),
  SHOW_COMPATIBLE_FAMILIES(ActionGroup.IP_CATALOG, "Compatible Families", "show_compatible_families",PAResourceKey.PACommandNames_SHOW_COMPATIBLE_FAMILIES),
  SHOW_COMPATIBLE_SIMULATORS(ActionGroup.IP_CATALOG, "Compatible Simulators", "show_compatible_simulators", PAResourceKey.PACommandNames_SHOW_COMPATIBLE_SIMULATORS),

  /**
   * UPDATE_IP_REPOSITORY is in NO_SHORTCUT and shows HIcon.REFRESH. IP_SETTINGS and the link
   * commands have no registered icon.
   */
  UPDATE_IP_REPOSITORY(ActionGroup.NO_SHORTCUT,"Update IP Catalog...", "reload_core_library",PAResourceKey.PACommandNames_CORE_REFRESH),
  IP_SETTINGS(ActionGroup.IP_CATALOG,"IP Settings...", "ip_settings",PAResourceKey.PACommandNames_IP_SETTINGS),
  UNLINK_CORE(ActionGroup.SOURCES,"Unlink IP", "unlink_core",PAResourceKey.PACommandNames_UNLINK_CORE),
  RELINK_CORE(ActionGroup.SOURCES,"Relink IP", "relink_core",PAResourceKey.PACommandNames_RELINK_CORE),

  /**
   * The caption is "Show/Hide " plus ViewType.FLOW_NAVIGATOR.getName(), built once when the class
   * initializes.
   */
  TOGGLE_VIEW_NAV(ActionGroup.FLOW_NAV, "Show/Hide " + ViewType.FLOW_NAVIGATOR.getName(), "toggle_navigator", PAResourceKey.PACommandNames_TOGGLE_VIEW_NAV),
  MAKE_ACTIVE_DESIGN(ActionGroup.NO_SHORTCUT, "Make Design Active", "make_design_active", PAResourceKey.PACommandNames_MAKE_ACTIVE_DESIGN),

  /**
   * MAKE_ACTIVE_CNSSET and MAKE_ACTIVE_SIMSET share the caption "Make Active". findByCaption
   * reaches the constraint-set entry first, so the simulation-set one is found by key or resource.
   */
  MAKE_ACTIVE_CNSSET(ActionGroup.SOURCES, "Make Active", "make_cnsset_active", PAResourceKey.PACommandNames_MAKE_ACTIVE_CNSSET),
  MAKE_ACTIVE_SIMSET(ActionGroup.SOURCES, "Make Active", "make_simset_active", PAResourceKey.PACommandNames_MAKE_ACTIVE_SIMSET),
  SET_TARGET_CONSTR_FILE(ActionGroup.SOURCES, "Set as Target Constraint File", "set_target_constr_file", PAResourceKey.PACommandNames_SET_TARGET_UCF),
  /**
   * The two apply-constraints commands are in NO_SHORTCUT with distinct keys, exec_xdc and
   * execute_xdc_register.
   */
  EXECUTE_XDC(ActionGroup.NO_SHORTCUT, "Apply XDC Constraints", "exec_xdc",PAResourceKey.PACommandNames_EXECUTE_XDC),
  EXECUTE_XDC_REGISTER(ActionGroup.NO_SHORTCUT,"Apply All XDC Constraints", "execute_xdc_register", PAResourceKey.PACommandNames_EXECUTE_XDC_REGISTER),  

  /**
   * SWAP_LOCATIONS is a DEVICE entry declared among the block-design commands. TCL_STORE after it
   * is a TOOLS entry.
   */
  SWAP_LOCATIONS(ActionGroup.DEVICE,"Swap Locations", "swap_locations",PAResourceKey.PACommandNames_SWAP_LOCATIONS),  

  TCL_STORE(ActionGroup.TOOLS,"Acme Tcl Store...", "tcl_store", PAResourceKey.PACommandNames_TCL_STORE),  

  /**
   * Block-design canvas commands in ActionGroup.IPI. They use keys with an rsb fragment, and their
   * captions are literals unless noted otherwise.
   */
  ENABLE_PLATFORM_INTERFACES(ActionGroup.IPI,"Enable Platform Interfaces", "enable_platform_intf",PAResourceKey.PACommandNames_ENABLE_PLATFORM_INTERFACES), 
  DISABLE_PLATFORM_INTERFACES(ActionGroup.IPI,"Disable Platform Interfaces", "disable_platform_intf",PAResourceKey.PACommandNames_DISABLE_PLATFORM_INTERFACES), 

  CREATE_RSB_EXTERNAL_PORT(ActionGroup.IPI, "Create Port...","create_rsb_port", PAResourceKey.PACommandNames_CREATE_RSB_EXTERNAL_PORT),
  MAKE_PORT_EXTERNAL(ActionGroup.IPI,"Connect Port to external port...","connect_to_ext_rsb_port", PAResourceKey.PACommandNames_MAKE_PORT_EXTERNAL),  
  CREATE_NEW_HIERARCHY(ActionGroup.NO_SHORTCUT,"Create a new hierarchy...","create_new_hierarchy", PAResourceKey.PACommandNames_CREATE_NEW_HIERARCHY),

  GROUP_RSB_BLOCKS(ActionGroup.IPI,"Group as new block...","group_as_new_block", PAResourceKey.PACommandNames_GROUP_RSB_BLOCKS),  
  CONNECT_RSB_INTERFACE(ActionGroup.IPI, "Connect Interface Ports","connecton_rsb_interfaces", PAResourceKey.PACommandNames_CONNECT_RSB_INTERFACE), 
  CUSTOMIZE_RSB_BLOCK(ActionGroup.IPI, "Customize Block...","customize_rsb_block", PAResourceKey.PACommandNames_CUSTOMIZE_RSB_BLOC),
  CUSTOMIZE_RSB_PIN(ActionGroup.IPI, "Customize Pin...","customize_rsb_pin", PAResourceKey.PACommandNames_CUSTOMIZE_RSB_PIN),

  /**
   * HSystem.isSystemViewMode() is read once when the class initializes to choose the caption. When
   * it is true the caption is "Save Platform", otherwise "Save Block Design". The same check picks
   * the captions of SAVE_RSB_DESIGN_AS, OPEN_BLOCK_DESIGN and GENERATE_RSB_DESIGN, so a mode
   * change after class initialization does not update them.
   */
  SAVE_RSB_DESIGN(ActionGroup.FILE,HSystem.isSystemViewMode()?"Save Platform":"Save Block Design", "save_rsb_design", PAResourceKey.PACommandNames_SAVE_RSB_DESIGN),
  SAVE_RSB_DESIGN_AS(ActionGroup.FILE,HSystem.isSystemViewMode()?"Save Platform As...":"Save Block Design As...", "save_rsb_design_as", PAResourceKey.PACommandNames_SAVE_RSB_DESIGN_AS),
  ROTATE_RSB_BLOCK_LEFT(ActionGroup.IPI, "Rotate counterclockwise","rotate_block_left", PAResourceKey.PACommandNames_ROTATE_RSB_BLOC_LEFT),
  ROTATE_RSB_BLOCK_RIGHT(ActionGroup.IPI, "Rotate clockwise","rotate_block_right", PAResourceKey.PACommandNames_ROTATE_RSB_BLOCK_RIGHT),
  /**
   * The pin and unpin entries come in single and all-items pairs, each with its own key. None of
   * them is registered in initIconMap.
   */
  PIN_RSB_ON_CANVAS(ActionGroup.IPI,"Pin", "pin_rsb_on_canvas",PAResourceKey.PACommandNames_PIN_RSB_ON_CANVAS),  
  UNPIN_RSB_ON_CANVAS(ActionGroup.IPI,"Unpin", "unpin_rsb_on_canvas",PAResourceKey.PACommandNames_UNPIN_RSB_ON_CANVAS),  
  PIN_ALL_RSB_ON_CANVAS(ActionGroup.IPI,"Pin All", "pin_all_rsb_on_canvas",PAResourceKey.PACommandNames_PIN_ALL_RSB_ON_CANVAS),  
  UNPIN_ALL_RSB_ON_CANVAS(ActionGroup.IPI,"Unpin All", "unpin_all_rsb_on_canvas",PAResourceKey.PACommandNames_UNPIN_ALL_RSB_ON_CANVAS),  
  DISCONNECT_RSB_PIN(ActionGroup.IPI, "Disconnect Pin", "disconnect_rsb_pin",PAResourceKey.PACommandNames_DISCONNECT_RSB_PIN),  
  DISCONNECT_RSB_HIER_PIN(ActionGroup.IPI, "Disconnect Pin Inside Hierarchy", "disconnect_rsb_hier_pin",PAResourceKey.PACommandNames_DISCONNECT_RSB_HIER_PIN),  

  /**
   * GOTO_IP_INTEGRATOR takes its caption from DesignTask.IP_INTEGRATOR.getCaption(). Like the
   * other design-task captions, it is fixed once the class has initialized.
   */
  GOTO_IP_INTEGRATOR(ActionGroup.FLOW, DesignTask.IP_INTEGRATOR.getCaption(), "system_editor_task", PAResourceKey.PACommandNames_GOTO_IP_INTEGRATOR),
  CREATE_BLOCK_DESIGN(ActionGroup.FLOW,"Create Block Design", "create_rsb_system", PAResourceKey.PACommandNames_CREATE_NEW_DIAGRAM),
  OPEN_BLOCK_DESIGN(ActionGroup.FLOW_NAV,HSystem.isSystemViewMode()?"Open Platform":"Open Block Design", "open_rsb_system", PAResourceKey.PACommandNames_OPEN_BLOCK_DESIGN),
  GENERATE_RSB_DESIGN(ActionGroup.IPI,HSystem.isSystemViewMode()?"Generate Platform":"Generate Block Design", "generate_rsb_system", PAResourceKey.PACommandNames_GENERATE_RSB_DESIGN),
  /**
   * The address-segment commands are IPI entries. Only AUTO_ASSIGN_ADDRESS has an icon,
   * HIcon.RSB_AUTO_ASSIGN_ADDRESS.
   */
  AUTO_ASSIGN_ADDRESS(ActionGroup.IPI, "Auto Assign Address", "auto_assign_address_rsb", PAResourceKey.PACommandNames_AUTO_ASSIGN_ADDRESS),  
  UNMAP_SEGMENT(ActionGroup.IPI, "Unmap Segment", "unmap_segment_rsb", PAResourceKey.PACommandNames_UNMAP_SEGMENT),  
  EXCLUDE_FROM_ADDR_SPACE(ActionGroup.IPI, "Exclude Segment", "exclude_from_addr_space_rsb", PAResourceKey.PACommandNames_EXCLUDE_FROM_ADDR_SPACE),  
  INCLUDE_IN_ADDR_SPACE(ActionGroup.IPI, "Include Segment", "include_in_addr_space_rsb", PAResourceKey.PACommandNames_INCLUDE_IN_ADDR_SPACE),  
  VALIDATE_RSB_DESIGN(ActionGroup.IPI, "Validate Design", "validate_bd_design_rsb", PAResourceKey.PACommandNames_VALIDATE_RSB_DESIGN),

  IMPORT_BD_DESIGN(ActionGroup.FLOW_NAV,"Import Block Design...", "import_bd_design", PAResourceKey.PACommandNames_IMPORT_BD_DESIGN),
  /**
   * Both diagram entries share the caption "Diagram" and one resource, so findByResource returns
   * OPEN_HIERARCHY_BLOCK. The simulation variant is reached by its key, open_hierarchy_block_sim.
   * Both show HIcon.RSB_DIAGRAM.
   */
  OPEN_HIERARCHY_BLOCK(ActionGroup.WINDOW,"Diagram", "open_hierarchy_block", PAResourceKey.PACommandNames_OPEN_HIERARCHY_BLOCK),
  OPEN_HIERARCHY_BLOCK_SIM(ActionGroup.WINDOW,"Diagram", "open_hierarchy_block_sim", PAResourceKey.PACommandNames_OPEN_HIERARCHY_BLOCK),

  /**
   * AUTO_CONNECT_PORTS has the caption "Make External" and the key auto_connect_ports, so a lookup
   * by caption and a lookup by key use quite different strings for the same constant.
   */
  AUTO_CONNECT_PORTS(ActionGroup.IPI,"Make External", "auto_connect_ports", PAResourceKey.PACommandNames_AUTO_CONNECT_PORTS),
  MAKE_CONNECTION(ActionGroup.IPI,"Make Connection...", "make_rsb_connection", PAResourceKey.PACommandNames_MAKE_CONNECTION),
  REGENERATE_LAYOUT(ActionGroup.IPI,"Regenerate Layout", "regenerate_rsb_layout", PAResourceKey.PACommandNames_REGENERATE_LAYOUT),
  CREATE_RSB_PARTITION(ActionGroup.IPI,"Create Partition...", "create_rsb_partition",PAResourceKey.PACommandNames_CREATE_RSB_PARTITION),
  CREATE_TEAM_BD(ActionGroup.IPI,"Create Team BD...", "create_team_bd",PAResourceKey.PACommandNames_CREATE_TEAM_BD),
 
  /**
   * EXPORT_BD_TCL and DIFF_BD_DESIGNS are FILE entries placed after the IPI block.
   */
  EXPORT_BD_TCL(ActionGroup.FILE,"Export Block Design...", "export_rsb_tcl_script",PAResourceKey.PACommandNames_EXPORT_BD_TCL),
  DIFF_BD_DESIGNS(ActionGroup.FILE,"Compare Block Designs...", "diff_bd_designs",PAResourceKey.PACommandNames_DIFF_BD_DESIGNS),

  /**
   * The two export-for entries are SOURCES commands with distinct keys.
   */
  EXPORT_FOR_SIMULATION(ActionGroup.SOURCES,"Export for Simulation","export_for_simulation",PAResourceKey.PACommandNames_EXPORT_FOR_SIMULATION),
  EXPORT_FOR_SYNTHESIS(ActionGroup.SOURCES,"Export for Synthesis","export_for_synthesis",PAResourceKey.PACommandNames_EXPORT_FOR_SYNTHESIS),

  /**
   * CLOSE_IP_INTEGRATOR also has the caption "Close". It is in FLOW_NAV, unlike the NO_SHORTCUT
   * close entries, and shares HIcon.CLOSE_DARK with them.
   */
  CLOSE_IP_INTEGRATOR(ActionGroup.FLOW_NAV,"Close", "close_ip_integrator",PAResourceKey.PACommandNames_CLOSE_IP_INTEGRATOR), 

  SYSTEM_BOARD_INTERFACE_WINDOW(ActionGroup.WINDOW,"Board", "system_board_interface",PAResourceKey.PACommandNames_SYSTEM_BOARD_INTERFACE), 
  CONNECT_PREFERRED_BOARD_INTERFACE(ActionGroup.IPI,"Preferred Board Connection", "connect_rsb_preferred_board",PAResourceKey.PACommandNames_CONNECT_PREFERRED_BOARD_INTERFACE),  

  /**
   * In the expand/collapse set, only the all-blocks variants, plus EXPAND_RSB_BLOCK, get icons in
   * initIconMap.
   */
  EXPAND_RSB_BLOCK(ActionGroup.IPI, "Expand", "expand_rsb_block", PAResourceKey.PACommandNames_EXPAND_RSB_BLOCK),
  COLLAPSE_RSB_BLOCK(ActionGroup.IPI, "Collapse", "collapse_rsb_block", PAResourceKey.PACommandNames_COLLAPSE_RSB_BLOCK),
  EXPAND_ALL_RSB_BLOCK(ActionGroup.IPI,"Expand All", "expand_all_rsb_block",PAResourceKey.PACommandNames_EXPAND_ALL_RSB_BLOCK),
  COLLAPSE_ALL_RSB_BLOCK(ActionGroup.IPI,"Collapse All", "collapse_all_rsb_block",PAResourceKey.PACommandNames_COLLAPSE_ALL_RSB_BLOCK),
  REFRESH_RSB_BLOCK(ActionGroup.IPI,"Refresh Module","refresh_rsb_block",PAResourceKey.PACommandNames_REFRESH_RSB_BLOCK),

  /**
   * Wrapper, template, testbench and output-product commands are SOURCES entries, each with its
   * own key.
   */
  CREATE_TOP_HDL(ActionGroup.SOURCES, "Create HDL Wrapper...","create_top_hdl",PAResourceKey.PACommandNames_CREATE_TOP_HDL),
  VIEW_INST_TEMPL(ActionGroup.SOURCES, "View Instantiation Template","view_inst_templ",PAResourceKey.PACommandNames_VIEW_INST_TEMPL),
  CREATE_TESTBENCH(ActionGroup.SOURCES, "Create Testbench","create_testbench",PAResourceKey.PACommandNames_CREATE_TESTBENCH),
  GENERATE_COMPOSITE_FILE(ActionGroup.SOURCES, "Generate Output Products...","generate_composite_file", PAResourceKey.PACommandNames_GENERATE_COMPOSITE_FILE),
  RESET_COMPOSITE_FILE(ActionGroup.SOURCES, "Reset Output Products...","reset_composite_file", PAResourceKey.PACommandNames_RESET_COMPOSITE_FILE),

  
  LAUNCH_SYSGEN_DSP(ActionGroup.NO_SHORTCUT,"Launch System Generator for DSP", "launch_sysgen_dsp",PAResourceKey.PACommandNames_LAUNCH_SYSGEN_DSP),

  // VSI
  VSI_CREATE_PLATFORM(ActionGroup.FLOW,"Create Platform...", "create_vsi_platform",PAResourceKey.PACommandNames_VSI_CREATE_PLATFORM),
  /**
   * These entries are in ActionGroup.FLOW with create_, import_, compile_, generate_ and build_
   * keys that all include vsi. None has a registered icon.
   */
  VSI_CREATE_SYSTEM(ActionGroup.FLOW,"Create System...","create_vsi_system",PAResourceKey.PACommandNames_VSI_CREATE_SYSTEM),
  VSI_IMPORT_PLATFORM(ActionGroup.FLOW,"Import Platform...", "import_vsi_platform",PAResourceKey.PACommandNames_VSI_IMPORT_PLATFORM),
  VSI_COMPILE_PLATFORM(ActionGroup.FLOW,"Compile Platform...", "compile_vsi_platform",PAResourceKey.PACommandNames_VSI_COMPILE_PLATFORM),
  VSI_GENERATE_SYSTEM(ActionGroup.FLOW,"Generate System...", "generate_vsi_system",PAResourceKey.PACommandNames_VSI_GENERATE_SYSTEM),
  VSI_BUILD_HARDWARE(ActionGroup.FLOW,"Build Hardware...", "build_vsi_hardware",PAResourceKey.PACommandNames_VSI_BUILD_HARDWARE),
  VSI_CREATE_CONTEXT(ActionGroup.FLOW,"Create Context...", "create_vsi_context",PAResourceKey.PACommandNames_VSI_CREATE_CONTEXT),
  VSI_BUILD_CONTEXT(ActionGroup.FLOW,"Build Software Contexts...", "build_vsi_context",PAResourceKey.PACommandNames_VSI_BUILD_CONTEXT),
  VSI_BUILD_HLS(ActionGroup.FLOW,"Build HLS...", "build_vsi_hls",PAResourceKey.PACommandNames_VSI_BUILD_HLS),

  /**
   * Routing display and routing-mode commands in DEVICE. FED_ENTER_ASSIGN_ROUTING_MODE has
   * HIcon.FED_MANUAL_ROUTING, and the two routed-net toggles share HIcon.ROUTE.
   */
  FED_TOGGLE_ROUTING_RESOURCES(ActionGroup.DEVICE, "Routing Resources", "fed_toggle_routing_resources", PAResourceKey.PACommandNames_FED_TOGGLE_ROUTING_RESOURCES),
  FED_SHOW_FULLY_ROUTED_NETS(ActionGroup.DEVICE, "Fully Routed Nets", "fed_show_full_routed_nets", PAResourceKey.PACommandNames_FED_SHOW_FULLY_ROUTED_NETS),
  FED_SHOW_UNROUTED_NETS(ActionGroup.DEVICE, "Unrouted Nets", "fed_show_unrouted_nets", PAResourceKey.PACommandNames_FED_SHOW_UNROUTED_NETS),
  FED_SHOW_PARTIALLY_ROUTED_NETS(ActionGroup.DEVICE, "Partially Routed Nets", "fed_show_partiallyrouted_nets", PAResourceKey.PACommandNames_FED_SHOW_PARTIALLY_ROUTED_NETS),
  FED_ENTER_ASSIGN_ROUTING_MODE(ActionGroup.DEVICE, "Enter Assign Routing Mode...", "fed_enter_assign_routing_mode", PAResourceKey.PACommandNames_FED_ENTER_ASSIGN_ROUTING_MODE),
  FED_ASSIGN_ROUTING(ActionGroup.DEVICE, "Assign Routing...", "fed_assign_routing", PAResourceKey.PACommandNames_FED_ASSIGN_ROUTING),
  FED_EXIT_ASSIGN_ROUTING_MODE(ActionGroup.DEVICE, "Exit Assign Routing Mode", "fed_exit_assign_routing_mode", PAResourceKey.PACommandNames_FED_EXIT_ASSIGN_ROUTING_MODE),
  /**
   * Netlist-edit commands are split between EDIT and DEVICE. ADD_NETS_MODE is the DEVICE member
   * and shows HIcon.ADD.
   */
  ADD_CELL(ActionGroup.EDIT, "Create Cell...", "add_cell", PAResourceKey.PACommandNames_ADD_CELL),
  DELETE_CELLS(ActionGroup.EDIT, "Delete Cells", "delete_cells", PAResourceKey.PACommandNames_DELETE_CELLS),
  ADD_NETS_MODE(ActionGroup.DEVICE, "Add Nets Mode", "add_nets_mode", PAResourceKey.PACommandNames_ADD_NETS_MODE),
  ADD_NET(ActionGroup.EDIT, "Add Net...", "add_net", PAResourceKey.PACommandNames_ADD_NET),
  DELETE_NETS(ActionGroup.EDIT, "Delete Nets", "delete_nets", PAResourceKey.PACommandNames_DELETE_NETS),
  REPORT_NET_ROUTE_STATUS(ActionGroup.DEVICE, "Report Net Route Status", "report_net_route_status", PAResourceKey.PACommandNames_REPORT_NET_ROUTE_STATUS),
  ADD_PORT(ActionGroup.EDIT, "Add Port...", "add_port", PAResourceKey.PACommandNames_ADD_PORT),
  DELETE_PORTS(ActionGroup.EDIT, "Delete Ports...", "delete_ports", PAResourceKey.PACommandNames_DELETE_PORTS),

  /**
   * Pin connection, locking and swapping commands in EDIT. Their keys often differ from the
   * constant names, for example swap_cell_pins for SWAP_PINS.
   */
  CONNECT_PINS_PORTS(ActionGroup.EDIT,"Connect Cell Pins and Ports", "connect_pins_ports", PAResourceKey.PACommandNames_CONNECT_PINS_PORTS),
  UNCONNECT_PINS_PORTS(ActionGroup.EDIT,"Disconnect Cell Pins and Ports", "unconnect_pins_ports", PAResourceKey.PACommandNames_UNCONNECT_PINS_PORTS),
  LOCK_LUT_INPUT_PINS(ActionGroup.EDIT,"Lock Cell Input Pins", "lock_lut_input_pins", PAResourceKey.PACommandNames_LOCK_LUT_INPUT_PINS),
  REASSIGN_LUT_INPUT_PINS(ActionGroup.EDIT,"Reassign Cell Input Pins...", "reassign_lut_input_pins", PAResourceKey.PACommandNames_REASSIGN_LUT_INPUT_PINS),
  SWAP_PINS(ActionGroup.EDIT, "Swap Cell Pins", "swap_cell_pins", PAResourceKey.PACommandNames_SWAP_INSTANCE_PINS),
  MOVE_PIN(ActionGroup.EDIT, "Move Cell Pin", "move_cell_pin", PAResourceKey.PACommandNames_MOVE_INSTANCE_PIN),
  TOGGLE_INVERSION(ActionGroup.EDIT, "Toggle Inversion", "toggle_inversion", PAResourceKey.PACommandNames_TOGGLE_INVERSION),

  /**
   * The routing commands are EDIT entries. ROUTE shows HIcon.ROUTE, and CONNECT_NET and
   * DISCONNECT_NET after them are in NO_SHORTCUT.
   */
  ROUTE(ActionGroup.EDIT,  "Route", "route", PAResourceKey.PACommandNames_ROUTE),
  UNROUTE(ActionGroup.EDIT, "Unroute", "unroute", PAResourceKey.PACommandNames_UNROUTE),
  UNROUTE_ALL(ActionGroup.EDIT, "Unroute All", "unroute_all", PAResourceKey.PACommandNames_UNROUTE_ALL),
  FIX_ROUTING(ActionGroup.EDIT, "Fix Routing", "fix_routing", PAResourceKey.PACommandNames_FIX_ROUTING),
  UNFIX_ROUTING(ActionGroup.EDIT, "Unfix Routing...", "unfix_routing", PAResourceKey.PACommandNames_UNFIX_ROUTING),
  CONNECT_NET(ActionGroup.NO_SHORTCUT, "Connect Net", "connect_net", PAResourceKey.PACommandNames_CONNECT_NET),
  DISCONNECT_NET(ActionGroup.NO_SHORTCUT, "Disconnect Net", "disconnect_net", PAResourceKey.PACommandNames_DISCONNECT_NET),

  /**
   * PACKAGE_IP_FROM_NODE is in NO_SHORTCUT with a caption ending in "...". getHelpText passes it
   * through Strings.stripEllipses.
   */
  PACKAGE_IP_FROM_NODE(ActionGroup.NO_SHORTCUT,"Create IP from ...", "package_ip_from_node",PAResourceKey.PACommandNames_PACKAGE_IP_FROM_NODE), 
  /**
   * IP packager commands in ActionGroup.IPP. PACKAGER_ADD_FILE_GROUP and
   * PACKAGER_ADD_BUS_INTERFACE both show HIcon.ADD.
   */
  PACKAGER_PARAMETER_IMPORT(ActionGroup.IPP, "Import IP Parameters...", "packager_parameter_import", PAResourceKey.PACommandNames_PACKAGER_PARAMETER_IMPORT), 
  PACKAGER_PORT_IMPORT(ActionGroup.IPP, "Import IP Ports...", "packager_port_import", PAResourceKey.PACommandNames_PACKAGER_PORT_IMPORT), 
  PACKAGER_LAYOUT_WIZARD(ActionGroup.IPP, "IP Customization Layout Wizard...", "packager_layout_wizard", PAResourceKey.PACommandNames_PACKAGER_LAYOUT_WIZARD), 
  PACKAGER_BUS_INTERFACES_WIZARD(ActionGroup.IPP, "IP Bus Interface", "packager_bus_interfaces_wizard", PAResourceKey.PACommandNames_PACKAGER_BUS_INTERFACES_WIZARD), 
  PACKAGER_ADDRESSING_MEMORY_WIZARD(ActionGroup.IPP, "IP Addressing and Memory Wizard...", "packager_addressing_memory_wizard", PAResourceKey.PACommandNames_PACKAGER_ADDRESSING_MEMORY_WIZARD), 
  PACKAGER_SECURITY_WIZARD(ActionGroup.IPP, "IP Security Wizard...", "packager_security_wizard", PAResourceKey.PACommandNames_PACKAGER_SECURITY_WIZARD), 
  PACKAGER_PACKAGE_DIALOG(ActionGroup.IPP, "Package IP", "packager_package_dialog", PAResourceKey.PACommandNames_PACKAGER_PACKAGE_DIALOG), 
  PACKAGER_ADD_FILE_GROUP(ActionGroup.IPP, "Add File Group...", "packager_add_file_group", PAResourceKey.PACommandNames_PACKAGER_ADD_FILE_GROUP), 
  PACKAGER_ADD_BUS_INTERFACE(ActionGroup.IPP, "Add Bus Interface...", "packager_add_bus_interface", PAResourceKey.PACommandNames_PACKAGER_ADD_BUS_INTERFACE), 
  PACKAGER_AUTO_INFER_INTERFACE(ActionGroup.IPP, "Auto Infer Interface...", "packager_auto_infer_interface", PAResourceKey.PACommandNames_PACKAGER_AUTO_INFER_INTERFACE), 
  PACKAGER_ADD_PARAMETER(ActionGroup.IPP, "Add Parameter...", "packager_add_parameter", PAResourceKey.PACommandNames_PACKAGER_ADD_PARAMETER), 
  /**
   * INTERFACES_VIEW is a WINDOW entry, and the definition-creation commands after it are TOOLS
   * entries. They sit outside IPP even though their keys start with packager_.
   */
  INTERFACES_VIEW(ActionGroup.WINDOW,"Interface Catalog","packager_interfaces", PAResourceKey.PACommandNames_INTERFACES_VIEW),
  PACKAGER_CREATE_INTERFACE_DEFINITION(ActionGroup.TOOLS,"Create Interface Definition...","packager_create_interface_definition", PAResourceKey.PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION),
  PACKAGER_CREATE_PARAMETER_DEFINITION(ActionGroup.TOOLS,"Create IP-XACT Parameter Definition...","packager_create_parameter_definition", PAResourceKey.PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION),
  PACKAGER_OPEN_IPXACT_FILE(ActionGroup.FILE,"Open IP-XACT File...","packager_open_ipxact_file", PAResourceKey.PACommandNames_PACKAGER_OPEN_COMPONENT),
  PACKAGER_OPEN_BUS_EDITOR(ActionGroup.NO_SHORTCUT,"Open IP-XACT Bus Definition Editor...","packager_open_bus_editor", PAResourceKey.PACommandNames_PACKAGER_OPEN_BUS_EDITOR),
  PACKAGER_OPEN_PARAMETER_EDITOR(ActionGroup.NO_SHORTCUT,"Open IP-XACT Parameter Definition Editor...","packager_open_parameter_editor", PAResourceKey.PACommandNames_PACKAGER_OPEN_PARAMETER_EDITOR),
  /**
   * The packager step entries are IPP commands with one-word or short captions. Their keys all end
   * in _step, so findByKey reaches each step directly.
   */
  PACKAGER_IDENTIFICATION_STEP(ActionGroup.IPP, "Identification", "packager_identification_step", PAResourceKey.PACommandNames_PACKAGER_IDENTIFICATION_STEP), 
  PACKAGER_COMPATIBILITY_STEP(ActionGroup.IPP, "Compatibility", "packager_compatibility_step", PAResourceKey.PACommandNames_PACKAGER_COMPATIBILITY_STEP), 
  PACKAGER_FILE_GROUPS_STEP(ActionGroup.IPP, "File Groups", "packager_file_groups_step", PAResourceKey.PACommandNames_PACKAGER_FILE_GROUPS_STEP), 
  PACKAGER_PARAMETER_STEP(ActionGroup.IPP, "Parameters", "packager_parameter_step", PAResourceKey.PACommandNames_PACKAGER_PARAMETER_STEP), 
  PACKAGER_PORT_STEP(ActionGroup.IPP, "Ports", "packager_port_step", PAResourceKey.PACommandNames_PACKAGER_PORT_STEP), 
  PACKAGER_INTERFACE_STEP(ActionGroup.IPP, "Interfaces", "packager_interface_step", PAResourceKey.PACommandNames_PACKAGER_INTERFACE_STEP), 
  PACKAGER_ADDRESS_MEMORY_STEP(ActionGroup.IPP, "Addressing and Memory Mapping", "packager_address_memory_step", PAResourceKey.PACommandNames_PACKAGER_ADDRESS_MEMORY_STEP), 
  PACKAGER_LAYOUT_STEP(ActionGroup.IPP, "Customization Layout", "packager_layout_step", PAResourceKey.PACommandNames_PACKAGER_LAYOUT_STEP), 
  PACKAGER_SECURITY_STEP(ActionGroup.IPP, "Security and Licensing", "packager_security_step", PAResourceKey.PACommandNames_PACKAGER_SECURITY_STEP), 
  PACKAGER_PACKAGE_STEP(ActionGroup.IPP, "Review and Package IP", "packager_package_step", PAResourceKey.PACommandNames_PACKAGER_PACKAGE_STEP), 

  /**
   * Probe commands in ActionGroup.HW_MANAGER. OPEN_WAVEFORM is in NO_SHORTCUT and shows
   * HIcon.OPEN, the same as OPEN_SRCS.
   */
  ADD_PROBES_TO_WAVEFORM(ActionGroup.HW_MANAGER,"Add Probes to Waveform", "add_probes_to_waveform", PAResourceKey.PACommandNames_ADD_PROBES_TO_WAVEFORM),
  OPEN_WAVEFORM(ActionGroup.NO_SHORTCUT,"Open Waveform...", "open_waveform", PAResourceKey.PACommandNames_OPEN_WAVEFORM),  
  ADD_PROBES_TO_BASIC_COMPARE_SETUP(ActionGroup.HW_MANAGER,"Add Probes to Basic Capture Setup", "add_probes_to_basic_capture_setup", PAResourceKey.PACommandNames_ADD_PROBES_TO_BASIC_CAPTURE_SETUP),  
  ADD_PROBES_TO_BASIC_TRIGGER_SETUP(ActionGroup.HW_MANAGER,"Add Probes to Basic Trigger Setup", "add_probes_to_basic_trigger_setup", PAResourceKey.PACommandNames_ADD_PROBES_TO_BASIC_TRIGGER_SETUP),  
  ADD_PROBES_TO_VIO_WINDOW(ActionGroup.HW_MANAGER,"Add Probes to VIO Window", "add_probes_to_vio_window", PAResourceKey.PACommandNames_ADD_PROBES_TO_VIO_WINDOW),  

  OPEN_TARGET_WIZARD(ActionGroup.HW_MANAGER,"Open New Target...", "open_target_wizard", PAResourceKey.PACommandNames_OPEN_TARGET_WIZARD),  
  OPEN_RECENT_TARGET(ActionGroup.HW_MANAGER,"Open Recent Target", "open_recent_target", PAResourceKey.PACommandNames_OPEN_RECENT_TARGET),  
  /**
   * The caption "Open Target" is shared with OPEN_TARGET, declared two lines later in NO_SHORTCUT.
   * findByCaption returns this HW_MANAGER entry, and OPEN_TARGET must be found by its key
   * open_target.
   */
  OPEN_HW_TARGET(ActionGroup.HW_MANAGER,"Open Target", "open_hw_target",PAResourceKey.PACommandNames_OPEN_HW_TARGET),  
  CLOSE_SERVER(ActionGroup.HW_MANAGER,"Close Server", "close_server",PAResourceKey.PACommandNames_CLOSE_SERVER),  
  OPEN_TARGET(ActionGroup.NO_SHORTCUT,"Open Target", "open_target",PAResourceKey.PACommandNames_OPEN_TARGET),  
  CLOSE_TARGET(ActionGroup.HW_MANAGER, "Close Target", "close_target",PAResourceKey.PACommandNames_CLOSE_TARGET),  
  ADD_XVC_TARGET(ActionGroup.HW_MANAGER, "Add Acme Virtual Cable (XVC)...", "add_xvc_target",PAResourceKey.PACommandNames_ADD_XVC_TARGET),  
  CONFIG_IBERT_GTR(ActionGroup.HW_MANAGER, "Configure IBERT GTR...", "config_ibert_gtr",PAResourceKey.PACommandNames_CONFIG_IBERT_GTR), 
  AUTO_CONNECT_TARGET(ActionGroup.HW_MANAGER, "Auto Connect", "auto_connect_target",PAResourceKey.PACommandNames_AUTO_CONNECT_TARGET),  

  /**
   * PROGRAM_FPGA and PROGRAM_DEVICE share the caption "Program Device..." and the resource
   * PACommandNames_PROGRAM_FPGA. findByResource and findByCaption return PROGRAM_FPGA.
   * findByKey("program_device") is the only lookup that yields PROGRAM_DEVICE.
   */
  PROGRAM_FPGA(ActionGroup.HW_MANAGER, "Program Device...", "program_fpga",PAResourceKey.PACommandNames_PROGRAM_FPGA),  
  PROGRAM_DEVICE(ActionGroup.HW_MANAGER, "Program Device...", "program_device",PAResourceKey.PACommandNames_PROGRAM_FPGA),
  VERIFY_DEVICE(ActionGroup.HW_MANAGER, "Verify Device...", "verify_device",PAResourceKey.PACommandNames_VERIFY_DEVICE),  
  REFRESH_DEVICE(ActionGroup.HW_MANAGER, "Refresh Device", "refresh_device",PAResourceKey.PACommandNames_REFRESH_DEVICE),  
  REFRESH_SERVER(ActionGroup.HW_MANAGER, "Refresh Server", "refresh_server",PAResourceKey.PACommandNames_REFRESH_SERVER),   
  REFRESH_TARGET(ActionGroup.HW_MANAGER, "Refresh Target", "refresh_target",PAResourceKey.PACommandNames_REFRESH_TARGET),   
  
  /**
   * ILA data and trigger commands in HW_MANAGER. RUN_TRIGGER, TRIGGER_IMMEDIATE and STOP_TRIGGER
   * each have their own icon, and STOP_TRIGGER shares HIcon.STOP with the scan stop command.
   */
  IMPORT_ILA_DATA(ActionGroup.HW_MANAGER, "Import ILA Data...", "import_ila_data",PAResourceKey.PACommandNames_IMPORT_ILA_DATA),  
  EXPORT_ILA_DATA(ActionGroup.HW_MANAGER, "Export ILA Data...", "export_ila_data",PAResourceKey.PACommandNames_EXPORT_ILA_DATA),  
  RUN_TRIGGER(ActionGroup.HW_MANAGER, "Run Trigger", "run_trigger",PAResourceKey.PACommandNames_RUN_TRIGGER),  
  STOP_TRIGGER(ActionGroup.HW_MANAGER, "Stop Trigger","stop_trigger",PAResourceKey.PACommandNames_STOP_TRIGGER),  
  TRIGGER_IMMEDIATE(ActionGroup.HW_MANAGER, "Run Trigger Immediate", "trigger_immediate",PAResourceKey.PACommandNames_TRIGGER_IMMEDIATE),  
  ENABLE_AUTO_RETRIGGER(ActionGroup.HW_MANAGER, "Enable Auto Re-trigger", "enable_auto_retrigger",PAResourceKey.PACommandNames_ENABLE_AUTO_RETRIGGER),  
  DISABLE_AUTO_RETRIGGER(ActionGroup.HW_MANAGER, "Disable Auto Re-trigger", "disable_auto_retrigger",PAResourceKey.PACommandNames_DISABLE_AUTO_RETRIGGER),
  SET_PROBE_CUSTOM_NAME(ActionGroup.HW_MANAGER, "Rename...", "set_probe_custom_name", PAResourceKey.PACommandNames_SET_PROBE_CUSTOM_NAME),

  /**
   * The three display-name entries use single-word captions: Short, Long and Custom. findByCaption
   * with such a word needs no other constant to carry the same text, and none in this file does.
   */
  EDIT_PROBE_ENUMERATION(ActionGroup.HW_MANAGER, "Edit Enumeration...", "edit_probe_enumeration", PAResourceKey.PACommandNames_EDIT_PROBE_ENUMERATION),
  SHOW_BUS_PLOT(ActionGroup.HW_MANAGER, "Show Bus Plot...", "show_bus_plot", PAResourceKey.PACommandNames_SHOW_BUS_PLOT),
  DISPLAY_SHORT_NAME(ActionGroup.HW_MANAGER, "Short", "display_probe_short_name", PAResourceKey.PACommandNames_DISPLAY_PROBE_SHORT_NAME),
  DISPLAY_LONG_NAME(ActionGroup.HW_MANAGER, "Long", "display_probe_long_name", PAResourceKey.PACommandNames_DISPLAY_PROBE_LONG_NAME),
  DISPLAY_CUSTOM_NAME(ActionGroup.HW_MANAGER, "Custom", "display_probe_custom_name", PAResourceKey.PACommandNames_DISPLAY_PROBE_CUSTOM_NAME),
  COMPILE_TSM(ActionGroup.HW_MANAGER, "Compile Trigger State Machine", "compile_tsm", PAResourceKey.PACommandNames_STOP_TRIGGER),

  /**
   * Dashboard commands are split between WINDOW and HW_MANAGER. NEW_HARDWARE_DASHBOARD shows
   * HIcon.ADD and RESET_HARDWARE_DASHBOARDS shows HIcon.RELOAD.
   */
  OPEN_HARDWARE_DASHBOARD(ActionGroup.WINDOW, "Open Dashboard", "open_hardware_dashboard", PAResourceKey.PACommandNames_OPEN_HARDWARE_DASHBOARD),
  CREATE_HARDWARE_DASHBOARDS(ActionGroup.HW_MANAGER, "Dashboard", "create_hardware_dashboards", PAResourceKey.PACommandNames_CREATE_HARDWARE_DASHBOARDS),
  NEW_HARDWARE_DASHBOARD(ActionGroup.WINDOW, "New Dashboard...", "new_hardware_dashboard", PAResourceKey.PACommandNames_NEW_HARDWARE_DASHBOARD),   
  DEFAULT_HARDWARE_DASHBOARDS(ActionGroup.HW_MANAGER, "Create Default Dashboards", "default_hardware_dashboards", PAResourceKey.PACommandNames_DEFAULT_HARDWARE_DASHBOARDS),   
  RESET_HARDWARE_DASHBOARDS(ActionGroup.HW_MANAGER, "Reset to Default", "reset_hardware_dashboards", PAResourceKey.PACommandNames_DEFAULT_HARDWARE_DASHBOARDS),   
  CLOSE_HARDWARE_DASHBOARDS(ActionGroup.WINDOW, "Close All", "close_hardware_dashboards", PAResourceKey.PACommandNames_CLOSE_HARDWARE_DASHBOARDS),   
  SAVE_HARDWARE_DASHBOARD(ActionGroup.HW_MANAGER, "Save Dashboard...", "save_hardware_dashboard", PAResourceKey.PACommandNames_SAVE_HARDWARE_DASHBOARD),   
  /**
   * OPEN_HARDWARE_MANAGER is in FLOW, even though it is declared among the hardware-manager
   * commands.
   */
  OPEN_HARDWARE_MANAGER(ActionGroup.FLOW, "Open Hardware Manager", "open_hardware_session",PAResourceKey.PACommandNames_OPEN_HARDWARE_MANAGER),  
  
  /**
   * Serial I/O link and scan commands in HW_MANAGER. RUN_SIO_SWEEP_OR_SCAN,
   * STOP_SIO_SWEEP_OR_SCAN, DISPLAY_SIO_SCANS, WRITE_SIO_SCAN and READ_SIO_SCAN have registered
   * icons.
   */
  CREATE_SIO_LINKS(ActionGroup.HW_MANAGER,"Create Links...", "create_sio_links",PAResourceKey.PACommandNames_CREATE_SIO_LINKS),
  AUTO_DETECT_SIO_LINKS(ActionGroup.HW_MANAGER,"Auto-detect Links", "auto_detect_sio_links",PAResourceKey.PACommandNames_AUTO_DETECT_SIO_LINKS),
  APPLY_SIO_LINK_SETTINGS(ActionGroup.HW_MANAGER,"Apply Link Settings", "apply_sio_link_settings",PAResourceKey.PACommandNames_CREATE_SIO_LINK_GROUP),
  CREATE_SIO_LINK_GROUP(ActionGroup.HW_MANAGER,"Create Link Group...", "create_sio_link_group",PAResourceKey.PACommandNames_APPLY_SIO_LINK_SETTINGS),
  COMMIT_SIO_PROPERTIES(ActionGroup.HW_MANAGER,"Commit Properties", "commit_sio_properties",PAResourceKey.PACommandNames_COMMIT_SIO_PROPERTIES),
  REFRESH_SIO_OBJECTS(ActionGroup.HW_MANAGER,"Refresh Serial I/O Objects", "refresh_sio_objects",PAResourceKey.PACommandNames_REFRESH_SIO_OBJECTS),
  CREATE_SIO_SCAN(ActionGroup.HW_MANAGER,"Create Scan...", "create_sio_scan",PAResourceKey.PACommandNames_CREATE_SIO_SCAN),
  /**
   * PRE_CREATE_SIO_SCAN has the same caption as CREATE_SIO_SCAN, "Create Scan...". findByCaption
   * returns CREATE_SIO_SCAN. The keys and resources differ, so either can be reached through
   * findByKey or findByResource. The sweep pair further down has the same arrangement.
   */
  PRE_CREATE_SIO_SCAN(ActionGroup.HW_MANAGER,"Create Scan...", "pre_create_sio_scan",PAResourceKey.PACommandNames_PRE_CREATE_SIO_SCAN),
  WRITE_SIO_SCAN(ActionGroup.HW_MANAGER,"Write Scan Data...", "write_sio_scan",PAResourceKey.PACommandNames_WRITE_SIO_SCAN),
  READ_SIO_SCAN(ActionGroup.HW_MANAGER,"Read Scan Data...", "read_sio_scan",PAResourceKey.PACommandNames_READ_SIO_SCAN),
  RUN_SIO_SWEEP_OR_SCAN(ActionGroup.HW_MANAGER,"Run Sweep or Scan", "run_sio_sweep_or_scan",PAResourceKey.PACommandNames_RUN_SIO_SWEEP_OR_SCAN),
  STOP_SIO_SWEEP_OR_SCAN(ActionGroup.HW_MANAGER,"Stop Sweep or Scan", "stop_sio_sweep_or_scan",PAResourceKey.PACommandNames_STOP_SIO_SWEEP_OR_SCAN),
  CREATE_SIO_SWEEP(ActionGroup.HW_MANAGER, "Create Sweep...", "create_sio_sweep", PAResourceKey.PACommandNames_CREATE_SIO_SWEEP),
  PRE_CREATE_SIO_SWEEP(ActionGroup.HW_MANAGER, "Create Sweep...", "pre_create_sio_sweep", PAResourceKey.PACommandNames_PRE_CREATE_SIO_SWEEP),
  DISPLAY_SIO_SCANS(ActionGroup.HW_MANAGER, "Display Scan Plots", "display_sio_scans", PAResourceKey.PACommandNames_DISPLAY_SIO_SCANS),

  /**
   * The VIO refresh, commit and reset commands are HW_MANAGER entries. None of them has a
   * registered icon.
   */
  REFRESH_VIO_INPUTS(ActionGroup.HW_MANAGER, "Refresh Input Values from VIO Core", "refresh_vio_inputs", PAResourceKey.PACommandNames_REFRESH_VIO_INPUTS),
  REFRESH_VIO_INPUTS_OUTPUTS(ActionGroup.HW_MANAGER, "Refresh Input and Output Values from VIO Core", "refresh_vio_inputs_outputs", PAResourceKey.PACommandNames_REFRESH_VIO_INPUTS_OUTPUTS),
  COMMIT_VIO_OUTPUTS(ActionGroup.HW_MANAGER, "Commit Output Values to VIO Core", "commit_vio_outputs", PAResourceKey.PACommandNames_COMMIT_VIO_OUTPUTS),
  RESET_VIO_ACTIVITY(ActionGroup.HW_MANAGER, "Reset VIO Input Activity", "reset_vio_activity", PAResourceKey.PACommandNames_RESET_VIO_ACTIVITY),
  RESET_VIO_OUTPUTS(ActionGroup.HW_MANAGER, "Reset VIO Core Outputs", "reset_vio_outputs", PAResourceKey.PACommandNames_RESET_VIO_OUTPUTS),
  
  /**
   * REFRESH_SYSMON and REFRESH_HBM show HIcon.REFRESH. ADD_XVC_TARGET, declared higher up, has
   * HIcon.HARDWARE_TARGET_XVC.
   */
  SET_SYSMON_SENSOR_ALIAS(ActionGroup.HW_MANAGER,"Set System Monitor Sensor Alias", "set_sysmon_sensor_alias",PAResourceKey.PACommandNames_SET_SYSMON_SENSOR_ALIAS),
  REFRESH_SYSMON(ActionGroup.HW_MANAGER,"Refresh System Monitor", "refresh_sysmon",PAResourceKey.PACommandNames_REFRESH_SYSMON),
  REFRESH_HBM(ActionGroup.HW_MANAGER, "Refresh HBM Core","refresh_hbm",PAResourceKey.PACommandNames_REFRESH_HBM),
  
  /**
   * The VIO display-mode entries each map to a separate key, so a caller choosing a mode by key
   * gets exactly one constant.
   */
  SET_VIO_VALUE_TEXT_MODE(ActionGroup.HW_MANAGER,"Display VIO Value as TEXT", "set_vio_value_text_mode",PAResourceKey.PACommandNames_SET_VIO_VALUE_TEXT_MODE),  
  SET_VIO_VALUE_LED_MODE(ActionGroup.HW_MANAGER,"Display VIO Value as LED Button", "set_vio_value_led_mode",PAResourceKey.PACommandNames_SET_VIO_VALUE_LED_MODE), 
  SET_VIO_VALUE_ACTIVE_HIGH_MODE(ActionGroup.HW_MANAGER,"Display VIO Value as Active High Button", "set_vio_value_active_high_mode",PAResourceKey.PACommandNames_SET_VIO_VALUE_ACTIVE_HIGH_MODE),
  SET_VIO_VALUE_ACTIVE_LOW_MODE(ActionGroup.HW_MANAGER,"Display VIO Value as Active Low Button", "set_vio_value_active_low_mode",PAResourceKey.PACommandNames_SET_VIO_VALUE_ACTIVE_LOW_MODE),
  SET_VIO_VALUE_TOGGLE_MODE(ActionGroup.HW_MANAGER,"Display VIO Value as Toggle Button", "set_vio_value_toggle_mode",PAResourceKey.PACommandNames_SET_VIO_VALUE_TOGGLE_MODE),
  /**
   * The radix entries use keys that begin with reset_vio_ even though the constant names begin
   * with SET_VIO_, so findByKey must be given the reset_ form.
   */
  SET_VIO_BINARY_RADIX(ActionGroup.HW_MANAGER, "Set VIO Binary Radix", "reset_vio_binary_radix",PAResourceKey.PACommandNames_SET_VIO_BINARY_RADIX),
  SET_VIO_OCTAL_RADIX(ActionGroup.HW_MANAGER,"Set VIO Octal Radix", "reset_vio_octal_radix",PAResourceKey.PACommandNames_SET_VIO_OCTAL_RADIX),
  SET_VIO_HEX_RADIX(ActionGroup.HW_MANAGER,"Set VIO Hex Radix", "reset_vio_hex_radix",PAResourceKey.PACommandNames_SET_VIO_HEX_RADIX),
  SET_VIO_UNSIGNED_DECIMAL_RADIX(ActionGroup.HW_MANAGER,"Set VIO Unsigned Decimal Radix", "reset_vio_unsigned_decimal_radix",PAResourceKey.PACommandNames_SET_VIO_UNSIGNED_DECIMAL_RADIX),
  SET_VIO_SIGNED_DECIMAL_RADIX(ActionGroup.HW_MANAGER,"Set VIO Signed Decimal Radix", "reset_vio_signed_decimal_radix",PAResourceKey.PACommandNames_SET_VIO_SIGNED_DECIMAL_RADIX),
  SET_VIO_ASCII_RADIX(ActionGroup.HW_MANAGER,"Set VIO ASCII Radix", "reset_vio_ascii_radix",PAResourceKey.PACommandNames_SET_VIO_ASCII_RADIX),
  /**
   * Activity-persistence and MIG auto-refresh commands are HW_MANAGER entries without registered
   * icons.
   */
  SET_VIO_INFINITE_ACTIVITY_PERSISTENCE(ActionGroup.HW_MANAGER,"Set VIO Infinite Activity Persistence", "set_vio_infinite_activity_persistence",PAResourceKey.PACommandNames_SET_VIO_INFINITE_ACTIVITY_PERSISTENCE),
  SET_VIO_LONG_ACTIVITY_PERSISTENCE(ActionGroup.HW_MANAGER,"Set VIO Long Activity Persistence", "set_vio_long_activity_persistence",PAResourceKey.PACommandNames_SET_VIO_LONG_ACTIVITY_PERSISTENCE),
  SET_VIO_SHORT_ACTIVITY_PERSISTENCE(ActionGroup.HW_MANAGER,"Set VIO Short Activity Persistence", "set_vio_short_activity_persistence",PAResourceKey.PACommandNames_SET_VIO_SHORT_ACTIVITY_PERSISTENCE),
  START_AUTO_REFRESH(ActionGroup.HW_MANAGER,"Start MIG Core Auto Refresh", "start_auto_refresh",PAResourceKey.PACommandNames_START_AUTO_REFRESH),
  STOP_AUTO_REFRESH(ActionGroup.HW_MANAGER,"Stop MIG Core Auto Refresh", "stop_auto_refresh",PAResourceKey.PACommandNames_STOP_AUTO_REFRESH),
  
  /**
   * ADD_CONFIG_MEMORY and ADD_CONFIG_MEMORY_FR_NAV share caption and resource. findByResource
   * returns ADD_CONFIG_MEMORY, and the navigator variant is reached by its key
   * add_config_memory_fr_nav.
   */
  ADD_CONFIG_MEMORY(ActionGroup.HW_MANAGER, "Add Configuration Memory Device...","add_config_memory", PAResourceKey.PACommandNames_ADD_CONFIG_MEMORY), 
  ADD_CONFIG_MEMORY_FR_NAV(ActionGroup.HW_MANAGER, "Add Configuration Memory Device...","add_config_memory_fr_nav", PAResourceKey.PACommandNames_ADD_CONFIG_MEMORY), 
  PROGRAM_CONFIG_MEMORY(ActionGroup.HW_MANAGER, "Program Configuration Memory Device...","program_config_memory", PAResourceKey.PACommandNames_PROGRAM_CONFIG_MEMORY), 
  READBACK_CONFIG_MEMORY(ActionGroup.HW_MANAGER, "Readback Configuration Memory Device...","readback_config_memory", PAResourceKey.PACommandNames_READBACK_CONFIG_MEMORY), 
  /**
   * WRITE_CONFIG_MEMORY_FILE belongs to FLOW, while the configuration-memory commands around it
   * are HW_MANAGER entries.
   */
  WRITE_CONFIG_MEMORY_FILE(ActionGroup.FLOW, "Generate Memory Configuration File...","write_config_memory_file", PAResourceKey.PACommandNames_WRITE_CONFIG_MEMORY_FILE), 
  BOOT_DEVICE(ActionGroup.HW_MANAGER, "Boot from Configuration Memory Device","boot_device", PAResourceKey.PACommandNames_BOOT_DEVICE),
  DEL_CONFIG_MEMORY(ActionGroup.HW_MANAGER, "Delete Configuration Memory Device...","del_config_memory", PAResourceKey.PACommandNames_DEL_CONFIG_MEMORY), 
  BBR_PROGRAMMING(ActionGroup.HW_MANAGER, "Program BBR Key...","bbr_programming", PAResourceKey.PACommandNames_BBR_PROGRAMMING), 
  CLEAR_BBR_KEY(ActionGroup.HW_MANAGER, "Clear BBR Key...","clear_bbr_key", PAResourceKey.PACommandNames_CLEAR_BBR_KEY),
  EFUSE_PROGRAMMING(ActionGroup.HW_MANAGER, "Program eFUSE Registers...","efuse_program", PAResourceKey.PACommandNames_EFUSE_PROGRAMMING),
  /**
   * The scan-rate entries are separate constants for 1s, 5s, 10s, 30s and 1m. Each carries its
   * interval only in its caption and key, not in a field of its own.
   */
  SET_1S_JTAG_SCAN_RATE(ActionGroup.HW_MANAGER, "Set JTAG Scan Rate to 1s","set_1s_jtag_scan_rate", PAResourceKey.PACommandNames_SET_1S_JTAG_SCAN_RATE),
  SET_5S_JTAG_SCAN_RATE(ActionGroup.HW_MANAGER, "Set JTAG Scan Rate to 5s","set_5s_jtag_scan_rate", PAResourceKey.PACommandNames_SET_5S_JTAG_SCAN_RATE),
  SET_10S_JTAG_SCAN_RATE(ActionGroup.HW_MANAGER, "Set JTAG Scan Rate to 10s","set_10s_jtag_scan_rate", PAResourceKey.PACommandNames_SET_10S_JTAG_SCAN_RATE),
  SET_30S_JTAG_SCAN_RATE(ActionGroup.HW_MANAGER, "Set JTAG Scan Rate to 30s","set_30s_jtag_scan_rate", PAResourceKey.PACommandNames_SET_30S_JTAG_SCAN_RATE),
  SET_1M_JTAG_SCAN_RATE(ActionGroup.HW_MANAGER, "Set JTAG Scan Rate to 1m","set_1m_jtag_scan_rate", PAResourceKey.PACommandNames_SET_1M_JTAG_SCAN_RATE),

  /**
   * The caption is "Set " with a trailing space, and the entry is in NO_SHORTCUT. findByCaption
   * needs that exact text, space included.
   */
  SET_MANUAL_JTAG_SCAN(ActionGroup.NO_SHORTCUT, "Set ","set_manual_jtag_scan", PAResourceKey.PACommandNames_SET_MANUAL_JTAG_SCAN),


  /**
   * The tracker-time entries follow the same one-constant-per-interval pattern as the scan rates
   * above.
   */
  SET_1M_TRACKER_TIME(ActionGroup.HW_MANAGER, "Set 1 Minute Tracker Time","set_1m_tracker_time", PAResourceKey.PACommandNames_SET_1M_TRACKER_TIME),
  SET_5M_TRACKER_TIME(ActionGroup.HW_MANAGER, "Set 5 Minute Tracker Time","set_5m_tracker_time", PAResourceKey.PACommandNames_SET_5M_TRACKER_TIME),
  SET_10M_TRACKER_TIME(ActionGroup.HW_MANAGER, "Set 10 Minute Tracker Time","set_10m_tracker_time", PAResourceKey.PACommandNames_SET_10M_TRACKER_TIME),
  SET_20M_TRACKER_TIME(ActionGroup.HW_MANAGER, "Set 20 Minute Tracker Time","set_20m_tracker_time", PAResourceKey.PACommandNames_SET_20M_TRACKER_TIME),
  CREATE_USER_DEFINED_DEBUG_PROBE(ActionGroup.HW_MANAGER, "Create User Defined Probe...","create_user_defined_debug_probe", PAResourceKey.PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE),
  
  /**
   * The SVF target commands are HW_MANAGER entries with distinct keys. The repeat-device key ends
   * in add_selected_device_to_svf.
   */
  CREATE_SVF_TARGET(ActionGroup.HW_MANAGER,"Create SVF Target...", "create_svf_target",PAResourceKey.PACommandNames_CREATE_SVF_TARGET),  
  ADD_XILINX_DEVICE_TO_SVF(ActionGroup.HW_MANAGER, "Add Acme Part...", "add_xilinx_device_to_svf",PAResourceKey.PACommandNames_ADD_XILINX_DEVICE_TO_SVF),  
  ADD_NON_XILINX_DEVICE_TO_SVF(ActionGroup.HW_MANAGER, "Add Non-Acme Part...", "add_non_xilinx_device_to_svf",PAResourceKey.PACommandNames_ADD_NON_XILINX_DEVICE_TO_SVF),  
  ADD_SELECCTED_DEVICE_TO_SVF(ActionGroup.HW_MANAGER, "Repeat Selected Device", "add_selected_device_to_svf",PAResourceKey.PACommandNames_ADD_SELECCTED_DEVICE_TO_SVF),

  /**
   * The HBM point-count entries encode 50, 100, 500 and 1000 in their captions and keys, one
   * constant per value.
   */
  SET_HBM_MAX_COUNT_50(ActionGroup.HW_MANAGER, "Set 50 as Max Points Count", "set_max_points_50",PAResourceKey.PACommandNames_SET_HBM_MAX_COUNT_50),  
  SET_HBM_MAX_COUNT_100(ActionGroup.HW_MANAGER, "Set 100 as Max Points Count", "set_max_points_100",PAResourceKey.PACommandNames_SET_HBM_MAX_COUNT_100),  
  SET_HBM_MAX_COUNT_500(ActionGroup.HW_MANAGER, "Set 500 as Max Points Count", "set_max_points_500",PAResourceKey.PACommandNames_SET_HBM_MAX_COUNT_500),  
  SET_HBM_MAX_COUNT_1000(ActionGroup.HW_MANAGER, "Set 1000 as Max Points Count", "set_max_points_1000",PAResourceKey.PACommandNames_SET_HBM_MAX_COUNT_1000),
  
  /**
   * GOTO_SIMULATION takes its caption from DesignTask.SIMULATION.getCaption() at class
   * initialization. SIMULATION_SETTINGS is in FLOW and SIMULATION_CLOSE is in FILE.
   */
  GOTO_SIMULATION(ActionGroup.FLOW, DesignTask.SIMULATION.getCaption(), "simulation_task", PAResourceKey.PACommandNames_SIMULATION_TASK),
  SIMULATION_SETTINGS(ActionGroup.FLOW,"Simulation Settings...", "simulation_settings",PAResourceKey.PACommandNames_SIMULATION_SETTINGS),
  SIMULATION_CLOSE(ActionGroup.FILE, "Close Simulation", "simulation_close", PAResourceKey.PACommandNames_SIMULATION_CLOSE),  
  /**
   * Simulation run and reset commands in ActionGroup.SIMULATION. SIMULATION_RUN is the only one
   * with a registered icon, HIcon.SIM_RUN_ALL.
   */
  SIMULATION_RUN(ActionGroup.SIMULATION, "Run Simulation", "simulation_run",PAResourceKey.PACommandNames_SIMULATION_RUN),  
  SIMULATION_RUN_BEHAVIORAL(ActionGroup.SIMULATION, "Run Behavioral Simulation", "simulation_run_behavioral",PAResourceKey.PACommandNames_SIMULATION_RUN_BEHAVIORAL),
  SIMULATION_RUN_FUNCTIONAL(ActionGroup.SIMULATION, "Run Functional Simulation", "simulation_run_functional",PAResourceKey.PACommandNames_SIMULATION_RUN_BEHAVIORAL),
  SIMULATION_RUN_TIMING(ActionGroup.SIMULATION, "Run Timing Simulation", "simulation_run_timing",PAResourceKey.PACommandNames_SIMULATION_RUN_TIMING),
  SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL(ActionGroup.SIMULATION, "Run Post-Synthesis Functional Simulation", "simulation_run_post_synthesis_functional",PAResourceKey.PACommandNames_SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL),
  SIMULATION_RUN_POST_SYNTHESIS_TIMING(ActionGroup.SIMULATION, "Run Post-Synthesis Timing Simulation", "simulation_run_post_synthesis_timing",PAResourceKey.PACommandNames_SIMULATION_RUN_POST_SYNTHESIS_TIMING),
  SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL(ActionGroup.SIMULATION, "Run Post-Implementation Functional Simulation", "simulation_run_post_implementation_functional",PAResourceKey.PACommandNames_SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL),
  SIMULATION_RUN_POST_IMPLEMENTATION_TIMING(ActionGroup.SIMULATION, "Run Post-Implementation Timing Simulation", "simulation_run_post_implementation_timing",PAResourceKey.PACommandNames_SIMULATION_RUN_POST_IMPLEMENTATION_TIMING),
  SIMULATION_RESET(ActionGroup.SIMULATION, "Reset Simulation",  "simulation_reset", PAResourceKey.PACommandNames_SIMULATION_RESET),  
  SIMULATION_RESET_BEHAVIORAL(ActionGroup.SIMULATION, "Reset Behavioral Simulation",  "simulation_reset_behavioral", PAResourceKey.PACommandNames_SIMULATION_RESET_BEHAVIORAL),  
  SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL(ActionGroup.SIMULATION, "Reset Post-Synthesis Functional Simulation",  "simulation_reset_post_synthesis_functional", PAResourceKey.PACommandNames_SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL),    
  SIMULATION_RESET_POST_SYNTHESIS_TIMING(ActionGroup.SIMULATION, "Reset Post-Synthesis Timing Simulation",  "simulation_reset_post_synthesis_timing", PAResourceKey.PACommandNames_SIMULATION_RESET_POST_SYNTHESIS_TIMING),    
  SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL(ActionGroup.SIMULATION, "Reset Post-Implementation Functional Simulation",  "simulation_reset_post_implementation_functional", PAResourceKey.PACommandNames_SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL),    
  SIMULATION_RESET_POST_IMPLEMENTATION_TIMING(ActionGroup.SIMULATION, "Reset Post-Implementation Timing Simulation",  "simulation_reset_post_implementation_timing", PAResourceKey.PACommandNames_SIMULATION_RESET_POST_IMPLEMENTATION_TIMING),
  SIMULATION_RELAUNCH(ActionGroup.SIMULATION, "Relaunch Simulation", "simulation_relaunch",PAResourceKey.PACommandNames_SIMULATION_RELAUNCH),
  /**
   * SIMULATION_COMPILE_LIBRARIES is in TOOLS and SIMULATION_OPEN_STATIC is in FLOW, so they sit
   * apart from the SIMULATION group declared around them.
   */
  SIMULATION_COMPILE_LIBRARIES(ActionGroup.TOOLS, "Compile Simulation Libraries...", "simulation_compile_libraries",PAResourceKey.PACommandNames_SIMULATION_COMPILE_LIBRARIES),
  SIMULATION_OPEN_STATIC(ActionGroup.FLOW, "Open Static Simulation...", "simulation_open_static",PAResourceKey.PACommandNames_SIMULATION_OPEN_RESULTS),
  /**
   * Simulation windows in WINDOW. Only the default waveform window has an icon, HIcon.WAVEFORM.
   */
  SIMULATION_SCOPE_WINDOW(ActionGroup.WINDOW,"Scope", "simulation_scope_window", PAResourceKey.PACommandNames_SIMULATION_SCOPE_WINDOW),
  SIMULATION_DEFAULT_WAVEFORM_WINDOW(ActionGroup.WINDOW,"Waveform", "simulation_default_waveform_window", PAResourceKey.PACommandNames_SIMULATION_DEFAULT_WAVEFORM_WINDOW),
  SIMULATION_OBJECTS_WINDOW(ActionGroup.WINDOW, "Objects", "simulation_objects_window", PAResourceKey.PACommandNames_SIMULATION_OBJECTS_WINDOW),
  SIMULATION_PROTOCOL_INSTANCES_WINDOW(ActionGroup.WINDOW, "Protocol Instances", "simulation_protocol_instances_window", PAResourceKey.PACommandNames_SIMULATION_PROTOCOL_INSTANCES_WINDOW),
  SIMULATION_STACKS_WINDOW(ActionGroup.WINDOW, "Call Stacks", "simulation_stacks_window", PAResourceKey.PACommandNames_SIMULATION_STACKS_WINDOW),
  SIMULATION_FRAMES_WINDOW(ActionGroup.WINDOW, "Stack Frames", "simulation_frames_window", PAResourceKey.PACommandNames_SIMULATION_FRAMES_WINDOW),
  SIMULATION_LOCALS_WINDOW(ActionGroup.WINDOW, "Locals", "simulation_locals_window", PAResourceKey.PACommandNames_SIMULATION_LOCALS_WINDOW),
  /**
   * Live simulation controls in ActionGroup.RUN. The editable run entry has the caption "Run
   * For..." and the fixed-time one "Run for". They differ in letter case and ellipsis, so
   * findByCaption keeps them apart, and both show HIcon.SIM_RUN_FOR.
   */
  SIMULATION_LIVE_RESTART(ActionGroup.RUN,"Restart...","simulation_live_restart",PAResourceKey.PACommandNames_SIMULATION_LIVE_RESTART),  
  SIMULATION_LIVE_RUN_ALL(ActionGroup.RUN,"Run All","simulation_live_run_all",PAResourceKey.PACommandNames_SIMULATION_LIVE_RUN_ALL),  
  SIMULATION_LIVE_RUN_FOR_EDIT(ActionGroup.RUN,"Run For...","simulation_live_run_for",PAResourceKey.PACommandNames_SIMULATION_LIVE_RUN_FOR),  
  SIMULATION_LIVE_RUN_FOR_TIME(ActionGroup.RUN,"Run for","simulation_live_run_for_time",PAResourceKey.PACommandNames_SIMULATION_LIVE_RUN),  
  SIMULATION_LIVE_STEP(ActionGroup.RUN,"Step","simulation_live_step",PAResourceKey.PACommandNames_SIMULATION_LIVE_STEP),  
  SIMULATION_LIVE_BREAK(ActionGroup.RUN,"Break","simulation_live_break",PAResourceKey.PACommandNames_SIMULATION_LIVE_BREAK),  
  SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS(ActionGroup.RUN,"Delete All Breakpoints","simulation_live_delete_all_breakpoints",PAResourceKey.PACommandNames_SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS),  

  /**
   * MIG_BYTEPLANNER_PLACE_PORTS is in NO_SHORTCUT and has no registered icon.
   */
  MIG_BYTEPLANNER_PLACE_PORTS(ActionGroup.NO_SHORTCUT, "Place Ports", "mig_place_ports", PAResourceKey.PACommandNames_MIG_PLACE_PORTS),

  /**
   * These LITE_ entries share one internal group. LITE_IMPLEMENT shows HIcon.RUN and
   * LITE_TOGGLE_BOARD_WINDOW shows HIcon.HARDWARE_TARGET.
   */
  LITE_IMPLEMENT(ActionGroup.VIVADO_LITE_INTERNAL,"Implement", "lite_implement", PAResourceKey.PACommandNames_LITE_IMPLEMENT),
  LITE_IMPLEMENT_WITH_DEBUG(ActionGroup.VIVADO_LITE_INTERNAL,"Implement with Debug", "lite_implement_with_debug", PAResourceKey.PACommandNames_LITE_IMPLEMENT_WITH_DEBUG),
  LITE_SETUP_HARDWARE(ActionGroup.VIVADO_LITE_INTERNAL,"Set up Hardware", "lite_setup_hardware", PAResourceKey.PACommandNames_LITE_SETUP_HARDWARE),
  LITE_TOGGLE_BOARD_WINDOW(ActionGroup.VIVADO_LITE_INTERNAL,"Show/Hide Board", "lite_toggle_board_window", PAResourceKey.PACommandNames_LITE_TOGGLE_BOARD_WINDOW),

     
  /**
   * These window toggles are WINDOW entries with null resources. getDescription returns an empty
   * string for them and findByResource never returns them. Their keys start with a shared prefix
   * that keeps them distinct from the other view_ keys.
   */
  FRANK_EXPLORER_WINDOW(ActionGroup.WINDOW, "Show Explorer", "frank_toggle_explorer", (HResource)null),
  FRANK_BUILDS_WINDOW(ActionGroup.WINDOW, "Show Builds", "frank_toggle_builds", (HResource)null),
  FRANK_RUNS_WINDOW(ActionGroup.WINDOW, "Show Runs", "frank_toggle_runs", (HResource)null),
  FRANK_OUTLINE_WINDOW(ActionGroup.WINDOW, "Show Outline", "frank_toggle_outline", (HResource)null),
  FRANK_THREADS_WINDOW(ActionGroup.WINDOW, "Show Threads", "frank_toggle_threads", (HResource)null),
  FRANK_VARIABLES_WINDOW(ActionGroup.WINDOW, "Show Variables", "frank_toggle_variables", (HResource)null),
  FRANK_OUTPUT_WINDOW(ActionGroup.WINDOW, "Show Output", "frank_toggle_output", (HResource)null),
  FRANK_DEBUG_OUTPUT_WINDOW(ActionGroup.WINDOW, "Show Debug Output", "frank_toggle_debug_output", (HResource)null),
  FRANK_WINDOW(ActionGroup.WINDOW, "Output", "frank_output", (HResource)null),
  FRANK_LOG_WINDOW(ActionGroup.WINDOW, "SDx Log", "frank_log", (HResource)null),
  FRANK_GUIDANCE(ActionGroup.WINDOW, "Problems", "frank_guidance", (HResource)null),
  FRANK_CALL_STACK(ActionGroup.WINDOW, "Call Stack", "frank_call_stack", (HResource)null),
  FRANK_BREAKPOINTS_WINDOW(ActionGroup.WINDOW, "Show Breakpoints", "frank_toggle_breakpoints", (HResource)null),
  FRANK_GIT_REPO_BROWSER(ActionGroup.WINDOW, "Git Repository Browser", "frank_git_repo_browser", (HResource)null),
  FRANK_PYTHON_CONSOLE_WINDOW(ActionGroup.WINDOW, "Python Console", "frank_python_console_output", (HResource)null),

  /**
   * These three use the three-argument constructor, so their group is ActionGroup.OTHER. The
   * following three name FLOW explicitly, even though all six have null resources.
   */
  FRANK_RUN_SDX_PROJECT("Run SDx Project", "frank_run_sdx_project", (HResource)null),
  FRANK_OPEN_TARGET_CONNECTIONS_DIALOG("Add Target Connection...", "frank_add_target_connection", (HResource)null),
  FRANK_CALL_PYTHON_API("Call Python API...", "frank_run_python_api", (HResource)null),
  FRANK_ADD_BINARY_CONTAINER(ActionGroup.FLOW, "Add Binary Container...", "frank_add_binary_container", (HResource)null),
  FRANK_ADD_KERNEL(ActionGroup.FLOW, "Add Hardware Function...", "frank_add_kernel", (HResource)null),
  FRANK_GO_TO_SYMBOL(ActionGroup.FLOW, "Go to Symbol...", "frank_go_to_symbol", (HResource)null),

  /**
   * The debugger-style entries use the three-argument constructor and so stay in OTHER.
   * initIconMap gives them simulation-control icons.
   */
  FRANK_DEBUG_TARGET("Debug Target...", "frank_debug_target", (HResource)null),
  FRANK_STEP_OVER("Step Over", "frank_step_over", (HResource)null),
  FRANK_STEP_IN("Step In", "frank_step_in", (HResource)null),
  FRANK_CONTINUE("Continue", "frank_continue", (HResource)null),
  FRANK_DISCONNECT("Disconnect", "frank_disconnect", (HResource)null),

  /**
   * END is the last constant. Its key and caption are empty strings rather than null, so the find
   * loops can call equals on them. Its resource is null, so findByResource never returns it, and
   * its group is OTHER through the three-argument constructor.
   */
  END("","", null); 

	/**
	 * Set once by a constructor and never reassigned. getCaption and getShortName(false) return it
	 * unchanged, and getFullName and findByCaption build on it. Literal and concatenated captions
	 * are never null, while those taken directly from DesignTask or ViewLayouts depend on what
	 * those calls return.
	 */
	private String m_caption;
	/**
	 * Starts as ActionGroup.OTHER through this initializer, which runs before either constructor
	 * body. The three-argument constructor relies on that value, and the four-argument one
	 * overwrites it. setParent can replace it later, and because it is a field of a shared enum
	 * constant, the new group is seen by every user of that constant for the rest of the run.
	 */
	private ActionGroup m_parent = ActionGroup.OTHER;
	/**
	 * The string findByKey compares with equals. It is non-null for every constant here because
	 * each passes a literal. Keys repeat across the enum, for example between REPORT_TIMING and
	 * DUP_REPORT_TIMING, so a lookup by key resolves to the earliest declared match.
	 */
	private String m_key;
	/**
	 * Can be null, as for the internal debug entries and END. getDescription and findByResource
	 * check for null before using it, while getResource returns the null as it is.
	 */
	private HResource m_resource;
	/**
	 * Raw HashMap from Command to HIcon, shared by all constants and also holding entries for
	 * WorkspaceCommand constants. It stays null until lookupIcon first runs, and putIcon writes
	 * into it directly, so no put can run before that first lookup has created the map.
	 */
	private static HashMap ms_iconMap;

	/**
	 * Used by constants that name their group. It stores the four values as given and replaces the
	 * OTHER default for m_parent. No argument is checked, so a null group or resource is stored as
	 * is.
	 */
	private ActionCommand(ActionGroup parent, String caption, String key, HResource resource) {
		m_parent = parent;
		m_caption = caption;
		m_key = key;
		m_resource = resource; }
	
	/**
	 * Used by constants that pass no group, such as AUTO_FIT_SELECTION, OPEN_LAYER_CONTROL and
	 * END. m_parent keeps the OTHER value from its field initializer, so getCommandSet returns
	 * ActionGroup.OTHER for them until setParent is called.
	 */
	private ActionCommand(String caption, String key, HResource resource) {
		m_caption = caption;
		m_key = key;
		m_resource = resource; }

	/**
	 * Hands the format to WorkspaceCommand.formatFullName with the current group and caption, so
	 * the result follows any setParent call. Constants that share a caption, such as the primary
	 * and DUP_ timing entries, can be told apart here only as far as formatFullName uses the
	 * group.
	 */
	@Override
	public String getFullName() { return WorkspaceCommand.formatFullName(m_parent, m_caption); }
	/**
	 * With roundParens true, the caption is passed through Strings.stripEllipses. With false, it
	 * is returned untouched. getCaption uses false and getHelpText uses true, so the tooltip text
	 * and the caption can differ for a caption such as "Open File...".
	 */
	@Override
	public String getShortName(boolean roundParens) { return roundParens ? Strings.stripEllipses(m_caption) : m_caption; }
	@Override
	public String getKey() { return m_key; }
	@Override
	public HResource getResource() { return m_resource; }
	/**
	 * Falls back to the empty string when there is no resource, so getHelpText always receives a
	 * non-null description from here. With a resource, the text comes from
	 * HResource.getDescription unchanged.
	 */
	@Override
	public String getDescription() { return (m_resource == null) ? "" : m_resource.getDescription(); }

	/**
	 * Gives the same value as getShortName(false), that is, the caption exactly as declared, with
	 * any ellipsis and trailing spaces. findByCaption matches against this form.
	 */
	@Override
	public String getCaption() {
		return getShortName(false); }
	
	/**
	 * Builds tooltip text from three parts: the caption after ellipsis stripping, the key, and the
	 * description. For REGRESSION_REPORT those are the stripped form of "Regression Report...",
	 * the key "debug_regression_report" and an empty description, because its resource is null.
	 */
	@Override
	public String getHelpText() { return HToolTipUtils.generateDetailedToolTipText(getShortName(true), getKey(), getDescription()); }
	
	/**
	 * Returns null for any command that initIconMap never registered. Otherwise the look-and-feel
	 * check picks the variant: when HLookAndFeel.isSyntheticaLNF() is true it uses the HIcon's
	 * getIcon() result, otherwise getSmallIcon(). The check runs on each call, so a look-and-feel
	 * switch takes effect at the next call.
	 */
	@Override
	public Icon getSmallIcon() {
		HIcon icon = lookupIcon(this);
		return icon == null ? null : HLookAndFeel.isSyntheticaLNF() ? icon.getIcon() : icon.getSmallIcon(); }
	
	/**
	 * Returns the HIcon itself rather than a Swing Icon, or null when none is registered. Like the
	 * other icon getters, the first call of any of them triggers the one-time map build.
	 */
	@Override
	public HIcon getIconSpec() { return lookupIcon(this); }
	
	/**
	 * Uses the HIcon's selected large variant for the medium size. Returns null when the command
	 * has no registered icon.
	 */
	@Override
	public Icon getMediumIcon() {
		HIcon icon = lookupIcon(this);
		return (icon == null) ? null : icon.getSelectedLargeIcon(); }
	
	/**
	 * Takes the large size from get32Icon and returns null when the command has no registered
	 * icon. Commands that share an HIcon, such as the three reset-run commands, return the same
	 * large icon.
	 */
	@Override
	public Icon getLargeIcon() {
		HIcon icon = lookupIcon(this);
		return (icon == null) ? null : icon.get32Icon(); }

	/**
	 * Scans values() in declaration order, calls getFullName on each constant and returns the
	 * first equal one, or null when none matches. The full names are rebuilt on each call, so the
	 * answer can change after setParent. Each search costs one formatFullName call per constant
	 * examined.
	 */
	public static Command findByFullName(String fullName) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getFullName().equals(fullName))
				return label; }
		return null; }

	/**
	 * Exact, case-sensitive match on the declared caption, and the first constant in declaration
	 * order wins. Captions repeat: among the literal "Close" captions, findByCaption("Close")
	 * reaches CLOSE_RTL_DESIGN first. Trailing spaces count, so "Go to Source " and "Go to Source"
	 * lead to different constants.
	 */
	public static Command findByCaption(String caption) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getCaption().equals(caption))
				return label; }
		return null; }

	/**
	 * Exact match on the key, and the first constant in declaration order wins; the result is null
	 * when nothing matches. A null argument finds nothing, because every key here is a non-null
	 * literal and equals(null) returns false. A shared key resolves to the earlier constant, so
	 * "view_netlist" yields RTL_NETLIST_WINDOW and "report_timing" yields REPORT_TIMING.
	 */
	public static Command findByKey(String key) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getKey().equals(key))
				return label; }
		return null; }

	/**
	 * Skips constants whose resource is null, so the internal debug entries, the null-resource
	 * toggles and END are never returned, and a null argument matches nothing. When several
	 * constants share one resource, the earliest wins: PACommandNames_PROGRAM_FPGA yields
	 * PROGRAM_FPGA, not PROGRAM_DEVICE.
	 */
	public static Command findByResource(HResource resource) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getResource() != null && label.getResource().equals(resource))
				return label; }
		return null; }

	/**
	 * Replaces the group on the shared enum constant, which changes getCommandSet, getFullName and
	 * findByFullName for every caller from then on. It is the only writer of m_parent after
	 * construction and accepts null, in which case getCommandSet returns null.
	 */
	public void setParent(ActionGroup parent) { m_parent = parent; }

	/**
	 * Reports the current group: OTHER for constants built without one, the choice made by
	 * showRevampMenu for the report entries, or whatever setParent last stored.
	 */
	@Override
	public ActionGroup getCommandSet() { return m_parent; }

	// the icon map is built on the first lookup
	private static HIcon lookupIcon(Command entry) {
		// The first icon request from any constant allocates the map, with room for 2000 entries,
		// and fills it through initIconMap. Later calls go straight to get. The map is assigned
		// before initIconMap runs, which is what allows putIcon to write into it during the fill.
		if (ms_iconMap == null) {
			ms_iconMap = new HashMap(2000);
			initIconMap(); }
		// The map is raw, so this cast is not checked when compiling. It holds only HIcon values
		// because putIcon, whose parameter is typed HIcon, is the only writer.
		return (HIcon)ms_iconMap.get(entry); }
	
	/**
	 * Public, so other code can add or replace entries, and a later put for the same Command
	 * overwrites the earlier icon. It uses ms_iconMap without a null check, so it may run only
	 * after lookupIcon has created the map. Entries added after that survive, because the map is
	 * built only once.
	 */
	public static void putIcon(Command entry, HIcon icon) { ms_iconMap.put(entry, icon); }

	// registers the icon of each command
	private static void initIconMap() {

		// Each call maps one command to an icon. Order matters only when a command is put more
		// than once, in which case the last call wins. Commands missing from this list get null
		// from every icon getter, and a new command needs a line here to show an icon.
		putIcon(SAVE_DESIGN, HIcon.SAVE);
		putIcon(SAVE_CHECKPOINT, HIcon.SAVE);
		// add holds HIcon.ADD and is used again near the end for PACKAGER_ADD_FILE_GROUP. It reads
		// the same constant as addAlt and the direct HIcon.ADD uses, so all these commands share
		// one icon.
		HIcon add = HIcon.ADD;
		putIcon(ADD_SOURCES, add);
		putIcon(ADD_EXISTING_IP, add);
		putIcon(OPEN_SRCS, HIcon.OPEN);
		// WorkspaceCommand constants go into this map as well, because its key type is Command.
		// Their icons sit alongside the ActionCommand entries.
		putIcon(WorkspaceCommand.DELETE, HIcon.DELETE);
		putIcon(WorkspaceCommand.UNDO, HIcon.UNDO);
		putIcon(WorkspaceCommand.REDO, HIcon.REDO);
		putIcon(WorkspaceCommand.COPY, HIcon.COPY);
		putIcon(WorkspaceCommand.CUT, HIcon.CUT);
		putIcon(WorkspaceCommand.PASTE, HIcon.PASTE);
		putIcon(WorkspaceCommand.FIND, HIcon.FIND);
		putIcon(FIND_IN_FILES, HIcon.FIND_IN_FILES);
		putIcon(WorkspaceCommand.SAVE_FILE, HIcon.SAVE);
		putIcon(ZOOM_IN, HIcon.ZOOM_IN);
		putIcon(ZOOM_OUT, HIcon.ZOOM_OUT);
		putIcon(ZOOM_FIT, HIcon.ZOOM_FIT);
		putIcon(AUTO_FIT_SELECTION, HIcon.AUTO_FIT_SELECTION);

		// Routing resources, schematic and RTL kernel get their own icons here. SCHEMATIC's icon
		// is reused by one of the draw-mode toggles below.
		putIcon(FED_TOGGLE_ROUTING_RESOURCES, HIcon.DEVICE_DETAILS);
		putIcon(SCHEMATIC, HIcon.SCHEMATIC);
		putIcon(GENERATE_RTL_KERNEL, HIcon.SDX_KERNEL);

		// Only REPORT_CLOCK_NETWORKS gets the clock-network icon. Its DUP_ twin is not registered,
		// so the twin's icon getters return null.
		putIcon(REPORT_CLOCK_NETWORKS, HIcon.CLOCK_NETWORK);
		putIcon(TIMING_CONSTRAINTS_WIZARD, HIcon.TIMING_CONSTRAINT_WIZARD);
		// DUP_REPORT_TIMING_SUMMARY is the only DUP_ constant registered here. It and
		// REPORT_TIMING_SUMMARY both show HIcon.TIMING, as do TIMING_RESULTS_WINDOW and
		// OPEN_TIMING_SUMMARY further down.
		putIcon(DUP_REPORT_TIMING_SUMMARY, HIcon.TIMING);
		putIcon(REPORT_TIMING_SUMMARY, HIcon.TIMING);
		putIcon(CREATE_TIMING_CONSTRAINT, HIcon.ADD);
		putIcon(MEMORY_BYTE_PLANNER, HIcon.BYTE_GROUP_PARTIALLY_PLACED);
		putIcon(VORPLEX_FIND_DIALOG, HIcon.FIND);

		// The two draw-mode toggles reuse HIcon.DEVICE and HIcon.SCHEMATIC instead of having icons
		// of their own.
		putIcon(SHOW_VORPLEX_GRAPHICS_DRAW_ALL, HIcon.DEVICE);
		putIcon(SHOW_VORPLEX_GRAPHICS_TRACE_MODE, HIcon.SCHEMATIC);
		putIcon(PR_VERIFY, HIcon.PR_VERIFY);

		putIcon(REPORT_METHODOLOGY, HIcon.METHODOLOGY);

		// All three create-runs commands use HIcon.ADD.
		putIcon(DESIGN_AHEAD, HIcon.ADD);
		putIcon(DESIGN_AHEAD_SYNTH, HIcon.ADD);
		putIcon(DESIGN_AHEAD_IMPL, HIcon.ADD);

		// runs holds HIcon.RUN_SYNTHESIS and is used only for RUN_SYNTHESIS. RUN_IMPLEMENTATION
		// gets HIcon.RUN instead.
		HIcon runs = HIcon.RUN_SYNTHESIS;
		putIcon(RUN_SYNTHESIS, runs);
		putIcon(RUN_IMPLEMENTATION, HIcon.RUN);
		putIcon(RUN_NOC_COMPILER, HIcon.RUN_NOC_COMPILER);

		// gears holds HIcon.PROJECT_SETTINGS for the two settings commands. RUN_BITGEN, registered
		// between them, uses HIcon.RUN_BITGEN, which ECO_WRITE_BITSTREAM reuses below.
		HIcon gears = HIcon.PROJECT_SETTINGS;
		putIcon(RUN_BITGEN, HIcon.RUN_BITGEN);
		putIcon(PROJECT_SETTINGS, gears);
		putIcon(GENERAL_SETTINGS, gears);

		putIcon(PROJECT_SUMMARY, HIcon.DESIGN_SUMMARY);

		// Both partition settings commands share HIcon.PARTITION_INSTANCE. ECO_WRITE_PROBES shares
		// HIcon.SAVE_STATS with the ILA export and scan write commands.
		putIcon(SYNTHPARTITION_SETTINGS, HIcon.PARTITION_INSTANCE);
		putIcon(IMPLPARTITION_SETTINGS, HIcon.PARTITION_INSTANCE);
		putIcon(ECO_WRITE_BITSTREAM, HIcon.RUN_BITGEN);
		putIcon(ECO_WRITE_PROBES, HIcon.SAVE_STATS);
		putIcon(LANGUAGE_TEMPLATES, HIcon.TEMPLATES);

		// Result windows get icons that match their report commands: timing, power estimation and
		// clock.
		putIcon(TIMING_RESULTS_WINDOW, HIcon.TIMING);
		putIcon(POWER_RESULTS_WINDOW, HIcon.POWER_ESTIMATION);
		putIcon(CLOCK_UTILIZATION_RESULTS_WINDOW, HIcon.CLOCK);
	
		putIcon(METHODOLOGY_RESULTS_WINDOW, HIcon.METHODOLOGY);

		putIcon(FIND_RESULTS_WINDOW, HIcon.FIND);
	
		putIcon(FIND_IN_FILES_WINDOW, HIcon.FIND_IN_FILES);

		putIcon(DEVICE_VIEW, HIcon.DEVICE);

		putIcon(CREATE_HARDWARE_DASHBOARDS, HIcon.DASHBOARD);

		putIcon(DEBUG_WINDOW, HIcon.DEBUG_VIEW);
		putIcon(NEW_HARDWARE_DASHBOARD, HIcon.ADD);
		putIcon(RESET_HARDWARE_DASHBOARDS, HIcon.RELOAD);
		// UNSELECT_ALL belongs to WorkspaceCommand, and the map accepts it like any other Command
		// key.
		putIcon(WorkspaceCommand.UNSELECT_ALL, HIcon.UNSELECT);

		// View-mode commands. Of the mark and highlight families, only MARK, UNMARK_ALL and
		// UNHIGHLIGHT_ALL are registered.
		putIcon(UNMARK_ALL, HIcon.UNMARK);
		putIcon(MARK, HIcon.MARK);
		putIcon(UNHIGHLIGHT_ALL, HIcon.UNHIGHLIGHT);
		putIcon(HIDE_METRICS, HIcon.HIDE_METRICS);
		putIcon(SELECT_AREA, HIcon.SELECT_AREA);
		putIcon(DRAW_PBLOCK_MODE, HIcon.ADD_PBLOCK);
		putIcon(ADD_NETS_MODE, HIcon.ADD);
		// Instance and clock connections share HIcon.AUTO_CONNECTIVITY_MODE even though they are
		// in different groups.
		putIcon(SHOW_INSTANCE_CONNECTIONS, HIcon.AUTO_CONNECTIVITY_MODE);
		putIcon(SHOW_CLOCK_CONNECTIONS, HIcon.AUTO_CONNECTIVITY_MODE);
		putIcon(SITE_CONST_MODE, HIcon.ASSIGN_TO_SITE);
		putIcon(BEL_CONST_MODE, HIcon.ASSIGN_TO_BEL);
		putIcon(SELECT_CLOCK_PATH, HIcon.CLOCK);
		putIcon(SHOW_BUNDLE_NETS, HIcon.BUNDLE);

		// Fully and partially routed nets share HIcon.ROUTE, which the ROUTE command below also
		// uses. Unrouted nets show HIcon.NET.
		putIcon(FED_SHOW_FULLY_ROUTED_NETS, HIcon.ROUTE);
		putIcon(FED_SHOW_UNROUTED_NETS, HIcon.NET);
		putIcon(FED_SHOW_PARTIALLY_ROUTED_NETS, HIcon.ROUTE);

		putIcon(FED_ENTER_ASSIGN_ROUTING_MODE, HIcon.FED_MANUAL_ROUTING);

		// The three reset commands share HIcon.RESET_RUN. The step commands get RUN_PREV and
		// RUN_NEXT, and LAUNCH_RUNS gets HIcon.RUN.
		putIcon(RESET_RUNS, HIcon.RESET_RUN);
		putIcon(RESET_SYNTH_RUN, HIcon.RESET_RUN);
		putIcon(RESET_IMPL_RUN, HIcon.RESET_RUN);
		putIcon(RESET_RUN_TO_PREVIOUS_STEP, HIcon.RUN_PREV);
		putIcon(LAUNCH_RUN_NEXT_STEP, HIcon.RUN_NEXT);
		putIcon(LAUNCH_RUNS, HIcon.RUN);

		putIcon(CREATE_PORT_INTERFACE, HIcon.ADD);
		putIcon(CREATE_PORTS, HIcon.ADD);

		putIcon(ASSIGN_DEBUG_NET, HIcon.ASSIGN_DEBUG_NET);
		putIcon(DEBUG_WIZARD, HIcon.DEBUG_WIZARD);

		putIcon(OPEN_WAVEFORM, HIcon.OPEN);

		putIcon(SIMULATION_RELAUNCH, HIcon.RELOAD);


		// Block-design icons. CUSTOMIZE_RSB_BLOCK shares HIcon.CUSTOMIZE_IP with the IP customize
		// commands registered below.
		putIcon(CUSTOMIZE_RSB_BLOCK, HIcon.CUSTOMIZE_IP);
		putIcon(SAVE_RSB_DESIGN, HIcon.SAVE);
		// addAlt is HIcon.ADD again, so CREATE_BLOCK_DESIGN shows the same icon as ADD_SOURCES.
		HIcon addAlt = HIcon.ADD;
		putIcon(CREATE_BLOCK_DESIGN, addAlt);
		putIcon(OPEN_BLOCK_DESIGN, HIcon.OPEN);
		putIcon(AUTO_ASSIGN_ADDRESS, HIcon.RSB_AUTO_ASSIGN_ADDRESS);
		putIcon(VALIDATE_RSB_DESIGN, HIcon.RSB_VALIDATE_DESIGN);
		putIcon(OPEN_HIERARCHY_BLOCK, HIcon.RSB_DIAGRAM);
		putIcon(OPEN_HIERARCHY_BLOCK_SIM, HIcon.RSB_DIAGRAM);
		putIcon(AUTO_CONNECT_PORTS, HIcon.RSB_AUTO_CONNECT_PORTS);
		// HIcon.REFRESH is shared by layout regeneration, the IP catalog update, hierarchy refresh
		// and the hardware refresh commands.
		putIcon(REGENERATE_LAYOUT, HIcon.REFRESH);
		putIcon(EXPAND_ALL_RSB_BLOCK, HIcon.EXPAND);
		putIcon(COLLAPSE_ALL_RSB_BLOCK, HIcon.COLLAPSE);
		putIcon(EXPAND_RSB_BLOCK, HIcon.CLEAN_UP_THIS_CODE);

		putIcon(OPEN_TIMING_SUMMARY, HIcon.TIMING);

		putIcon(CORE_GEN, HIcon.IP_CATALOG);

		// INTERFACES_VIEW and PACKAGER_AUTO_INFER_INTERFACE share HIcon.RSB_BLOCK_INTERFACE.
		putIcon(INTERFACES_VIEW, HIcon.RSB_BLOCK_INTERFACE);
		putIcon(PACKAGER_ADD_FILE_GROUP, add);
		putIcon(PACKAGER_ADD_BUS_INTERFACE, HIcon.ADD);
		putIcon(PACKAGER_AUTO_INFER_INTERFACE, HIcon.RSB_BLOCK_INTERFACE);

		putIcon(PACKAGER_AUTO_INFER_INTERFACE, HIcon.RSB_BLOCK_INTERFACE);

		putIcon(CUSTOMIZE_CORE, HIcon.CUSTOMIZE_IP);
		putIcon(RECUSTOMIZE_CORE, HIcon.CUSTOMIZE_IP);
		putIcon(SHOW_LICENSE_STATUS, HIcon.LICENSE_STATUS);
		putIcon(SHOW_COMPATIBLE_FAMILIES, HIcon.DEVICE);
		putIcon(UPDATE_IP_REPOSITORY, HIcon.REFRESH);

		// POWER_ESTIMATION uses HIcon.POWER_ESTIMATION, the same icon as POWER_RESULTS_WINDOW.
		putIcon(POWER_ESTIMATION, HIcon.POWER_ESTIMATION);
		putIcon(SET_TOP_NODE, HIcon.TOP);
		// All three layout commands share HIcon.LAYOUT.
		putIcon(VIEW_PA_DEFAULT, HIcon.LAYOUT);
		putIcon(IO_PLANNER_LAYOUT, HIcon.LAYOUT);
		putIcon(FLOORPLANNER_LAYOUT, HIcon.LAYOUT);

		// Every per-design close command, including CLOSE_IP_INTEGRATOR, shows HIcon.CLOSE_DARK.
		putIcon(CLOSE_RTL_DESIGN, HIcon.CLOSE_DARK);
		putIcon(CLOSE_NETLIST_DESIGN, HIcon.CLOSE_DARK);
		putIcon(CLOSE_IMPL_DESIGN, HIcon.CLOSE_DARK);
		putIcon(CLOSE_IO_DESIGN, HIcon.CLOSE_DARK);
		putIcon(CLOSE_HARDWARE_DESIGN, HIcon.CLOSE_DARK);
		putIcon(CLOSE_IP_INTEGRATOR, HIcon.CLOSE_DARK);

		putIcon(ROUTE, HIcon.ROUTE);
		putIcon(CLOSE_IMPL_DESIGN, HIcon.CLOSE_DARK);

		putIcon(REFRESH_DEVICE, HIcon.REFRESH);
		putIcon(REFRESH_SERVER, HIcon.REFRESH);
		putIcon(REFRESH_TARGET, HIcon.REFRESH);
		putIcon(AUTO_CONNECT_TARGET, HIcon.AUTO_CONNECT_TARGET);

		// Trigger commands. STOP_TRIGGER shares HIcon.STOP with the serial I/O stop command.
		putIcon(RUN_TRIGGER, HIcon.RUN_TRIGGER);
		putIcon(TRIGGER_IMMEDIATE, HIcon.RUN_TRIGGER_IMMEDIATE);
		putIcon(STOP_TRIGGER, HIcon.STOP);
		putIcon(EXPORT_ILA_DATA, HIcon.SAVE_STATS);
		putIcon(COMPILE_TSM, HIcon.COMPILE_TSM);

		putIcon(MARK_DEBUG_NET, HIcon.DEBUG_VIEW);
		putIcon(OPEN_HARDWARE_DASHBOARD, HIcon.DASHBOARD);

		// Serial I/O commands. READ_SIO_SCAN uses HIcon.IMPORT, and WRITE_SIO_SCAN uses
		// HIcon.SAVE_STATS.
		putIcon(REFRESH_SIO_OBJECTS, HIcon.REFRESH);
		putIcon(RUN_SIO_SWEEP_OR_SCAN, HIcon.RUN_HW_SIO_SCAN);
		putIcon(STOP_SIO_SWEEP_OR_SCAN, HIcon.STOP);
		putIcon(DISPLAY_SIO_SCANS, HIcon.HARDWARE_SIO_SCAN_PLOT);
		putIcon(WRITE_SIO_SCAN, HIcon.SAVE_STATS);
		putIcon(READ_SIO_SCAN, HIcon.IMPORT);

		putIcon(REFRESH_SYSMON, HIcon.REFRESH);
		putIcon(REFRESH_HBM, HIcon.REFRESH);
		putIcon(ADD_XVC_TARGET, HIcon.HARDWARE_TARGET_XVC);

		putIcon(UPDATE_HIER, HIcon.REFRESH);

		// SIMULATION_RUN and SIMULATION_LIVE_RUN_ALL share HIcon.SIM_RUN_ALL, and both run-for
		// variants share SIM_RUN_FOR, so the editable and fixed-time entries show the same icon.
		putIcon(SIMULATION_DEFAULT_WAVEFORM_WINDOW, HIcon.WAVEFORM);
		putIcon(SIMULATION_RUN, HIcon.SIM_RUN_ALL);
		putIcon(SIMULATION_LIVE_RESTART, HIcon.SIM_RESTART);
		putIcon(SIMULATION_LIVE_RUN_ALL, HIcon.SIM_RUN_ALL);
		putIcon(SIMULATION_LIVE_RUN_FOR_EDIT, HIcon.SIM_RUN_FOR);
		putIcon(SIMULATION_LIVE_RUN_FOR_TIME, HIcon.SIM_RUN_FOR);
		putIcon(SIMULATION_LIVE_STEP, HIcon.SIM_STEP);
		putIcon(SIMULATION_LIVE_BREAK, HIcon.SIM_BREAK);
		putIcon(SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, HIcon.DELETE);

		// LITE_IMPLEMENT shows HIcon.RUN, and the board toggle shows HIcon.HARDWARE_TARGET.
		putIcon(LITE_IMPLEMENT, HIcon.RUN);
		putIcon(LITE_IMPLEMENT_WITH_DEBUG, HIcon.CLEAN_UP_THIS_CODE);
		putIcon(LITE_SETUP_HARDWARE, HIcon.CLEAN_UP_THIS_CODE);
		putIcon(LITE_TOGGLE_BOARD_WINDOW, HIcon.HARDWARE_TARGET);

		// The debugger-style entries at the end of the enum reuse simulation icons: step over gets
		// SIM_STEP, step in SIM_BREAK and continue SIM_RUN_ALL.
		putIcon(FRANK_DEBUG_TARGET, HIcon.DEBUG_GREEN);
		putIcon(FRANK_STEP_OVER, HIcon.SIM_STEP);
		putIcon(FRANK_STEP_IN, HIcon.SIM_BREAK);
		putIcon(FRANK_CONTINUE, HIcon.SIM_RUN_ALL);
		// DELETE is also the icon of WorkspaceCommand.DELETE and the breakpoint-clearing command.
		// This is the last registration, after which lookupIcon returns its first result from the
		// filled map.
		putIcon(FRANK_DISCONNECT, HIcon.DELETE); }
}
