/*
 * Maps each constant to a dotted lookup key string. Header comments group the constants into
 * command entries, design-state entries and a short run of entries named after other panels. The
 * constructor stores each key once, when the enum class initializes; getKey reads it and setKey
 * replaces it. Descriptions come from passing the constant itself to HResourceUtils, and toString
 * returns that description instead of the constant's name. The two static finders pass the whole
 * values() array and a search string to HResourceUtils, matching either a key string or the
 * prefixed name built by getEnumName.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

public enum PAResourceKey implements HResource {

    // File Menu Items
    PACommandNames_NEW_PROJECT("pa.PACommandNames.new_project"),
    /**
     * Most keys follow the constant name: the part before the first underscore becomes the segment
     * after "pa.", and the rest is lowercased. For example PACommandNames_OPEN_PROJECT holds
     * "pa.PACommandNames.open_project". The key and the name are stored independently, though.
     * Renaming a constant leaves its key string unchanged, and editing a key leaves the name
     * unchanged, so each can move without the other.
     */
    PACommandNames_OPEN_PROJECT("pa.PACommandNames.open_project"),
    PACommandNames_OPEN_EXAMPLE_PROJECT("pa.PACommandNames.open_example_project"),
    PACommandNames_SAVE_PROJECT("pa.PACommandNames.save_project"),
    PACommandNames_SAVE_PROJECT_AS("pa.PACommandNames.save_project_as"),
    PACommandNames_ARCHIVE_PROJECT("pa.PACommandNames.archive_project"),
    PACommandNames_CLOSE_PROJECT("pa.PACommandNames.close_project"),
    /**
     * The five checkpoint entries (open, save, save-as, write and close) each hold their own key.
     * SAVE_CHECKPOINT and WRITE_CHECKPOINT differ only in the verb of their keys, so each stays
     * separately addressable.
     */
    PACommandNames_OPEN_CHECKPOINT("pa.PACommandNames.open_checkpoint"),
    PACommandNames_SAVE_CHECKPOINT("pa.PACommandNames.save_checkpoint"),
    PACommandNames_SAVE_CHECKPOINT_AS("pa.PACommandNames.save_checkpoint_as"),
    PACommandNames_WRITE_CHECKPOINT("pa.PACommandNames.write_checkpoint"),
    PACommandNames_CLOSE_CHECKPOINT("pa.PACommandNames.close_checkpoint"),
    /**
     * SAVE_DESIGN and SAVE_DESIGN_AS hold keys separate from SAVE_PROJECT and SAVE_PROJECT_AS
     * above, even though the verbs match.
     */
    PACommandNames_SAVE_DESIGN("pa.PACommandNames.save_design"),
    PACommandNames_SAVE_DESIGN_AS("pa.PACommandNames.save_design_as"),
    PACommandNames_ADD_SOURCES("pa.PACommandNames.add_sources"),

    /**
     * Blank lines and header comments only group entries for readers. The compiler sees one
     * continuous comma-separated list, so a constant moved between groups keeps its key but takes
     * a new ordinal.
     */
    PACommandNames_ADD_EXISTING_IP("pa.PACommandNames.add_existing_ip"),

    PACommandNames_EDIT_CONSTRAINT_SETS("pa.PACommandNames.edit_constraint_sets"),
    PACommandNames_EDIT_SIMULATION_SETS("pa.PACommandNames.edit_simulation_sets"),

    /**
     * A key's suffix does not always repeat the constant name. IMPORT_PORTS holds
     * "import_csv_ports", and further down EXPORT_PINOUT holds "export_ports" and RUN_NOISE holds
     * "run_wasso". To search the code for a key, use the exact string in the parentheses, not one
     * rebuilt from the constant name.
     */
    PACommandNames_IMPORT_PORTS("pa.PACommandNames.import_csv_ports"),
    PACommandNames_IMPORT_PLACEMENT("pa.PACommandNames.import_placement"),
    PACommandNames_IMPORT_PARTITIONS("pa.PACommandNames.import_partitions"),
    PACommandNames_SELECT_PRIMITIVES("pa.PACommandNames.select_primitives"),
    /**
     * IMPORT_SCHEMATIC and EXPORT_SCHEMATIC both add "_file" in the key ("import_schematic_file",
     * "export_schematic_file"). EXPORT_SIMULATION does the same with "export_simulation_file".
     */
    PACommandNames_IMPORT_SCHEMATIC("pa.PACommandNames.import_schematic_file"),

    PACommandNames_EXPORT_IBIS("pa.PACommandNames.export_ibis"),
    PACommandNames_EXPORT_NETLIST("pa.PACommandNames.export_netlist"),
    PACommandNames_WRITE_PROJECT_TCL("pa.PACommandNames.write_project_tcl"),
    PACommandNames_EXPORT_CONSTRAINTS("pa.PACommandNames.export_constraints"),
    PACommandNames_EXPORT_PBLOCKS("pa.PACommandNames.export_pblocks"),
    PACommandNames_EXPORT_HARDWARE("pa.PACommandNames.export_hardware"),
    PACommandNames_EXPORT_LAB_EDITION("pa.PACommandNames.export_lab_edition"),
    /**
     * LAUNCH_HARDWARE sits among the export entries, but its key "launch_hardware" has no export
     * wording. Grouping here carries no meaning beyond position.
     */
    PACommandNames_LAUNCH_HARDWARE("pa.PACommandNames.launch_hardware"),
    PACommandNames_EXPORT_PINOUT("pa.PACommandNames.export_ports"),
    PACommandNames_EXPORT_BITSTREAM_FILES("pa.PACommandNames.export_bitstream_files"),
    PACommandNames_EXPORT_SCHEMATIC("pa.PACommandNames.export_schematic_file"),
    PACommandNames_EXPORT_SIMULATION("pa.PACommandNames.export_simulation_file"),
    PACommandNames_PRINT("pa.PACommandNames.print"),

    PACommandNames_SET_PR_PROJECT("pa.PACommandNames.set_pr_project"),
    PACommandNames_EXIT("pa.PACommandNames.exit"),

    // Open file and report
    PACommandNames_OPEN_FILE("pa.PACommandNames.open_file"),
    /**
     * OPEN_FILE, OPEN_SOURCE_FILE and OPEN_SRCS hold three different keys: "open_file",
     * "open_source_file" and "open_src_file". Only that near-identical spelling separates them, so
     * a key typed from memory can easily reach the wrong one of the three.
     */
    PACommandNames_OPEN_REPORT("pa.PACommandNames.open_report"),

    PACommandNames_OPEN_SOURCE_FILE("pa.PACommandNames.open_source_file"),
    PACommandNames_NEW_FILE("pa.PACommandNames.new_file"),

    PACommandNames_OPEN_SRCS("pa.PACommandNames.open_src_file"),

    PACommandNames_SET_SRC_LIB("pa.PACommandNames.set_src_lib"),
    PACommandNames_SET_SRC_TYPE("pa.PACommandNames.set_src_type"),
    PACommandNames_UPDATE_HIER("pa.PACommandNames.update_hier"),
    /**
     * UPDATE_HIER and AUTO_UPDATE_HIER are two constants with two keys, not one entry with a mode.
     * The same holds for the show/hide hierarchy pairs below, which come as an "all" pair and a
     * single-item pair.
     */
    PACommandNames_AUTO_UPDATE_HIER("pa.PACommandNames.auto_update_hier"),
    PACommandNames_SHOW_ALL_IP_HIER("pa.PACommandNames.show_all_ip_hier"),
    PACommandNames_HIDE_ALL_IP_HIER("pa.PACommandNames.hide_all_ip_hier"),
    PACommandNames_SHOW_IP_HIER("pa.PACommandNames.show_ip_hier"),
    PACommandNames_HIDE_IP_HIER("pa.PACommandNames.hide_ip_hier"),

    PACommandNames_SET_USED_IN_PROP("pa.PACommandNames.set_used_in_prop"),
    /**
     * CREATE_OUT_OF_CONTEXT_FILESET and UNSET_OUT_OF_CONTEXT_FILESET use different verbs in both
     * the name and the key ("create_…" against "unset_…"), so they do not form a create/delete
     * naming pair.
     */
    PACommandNames_CREATE_OUT_OF_CONTEXT_FILESET("pa.PACommandNames.create_out_of_context_fileset"),
    PACommandNames_UNSET_OUT_OF_CONTEXT_FILESET("pa.PACommandNames.unset_out_of_context_fileset"),
    PACommandNames_UNPLACE("pa.PACommandNames.unplace"),

    PACommandNames_FIND_IN_FILES("pa.PACommandNames.find_in_files"),
    PACommandNames_REPLACE_IN_FILES("pa.PACommandNames.replace_in_files"),
    PACommandNames_CHANGE_EDITOR_STYLE("pa.PACommandNames.change_editor_style"),
    PACommandNames_EDITOR_FIND_USAGES("pa.PACommandNames.editor_find_usages"),
    /**
     * EDITOR_GO_TO_DEFINITION ("editor_go_to_definition") is distinct from GOTO_DEFINITION further
     * down, which holds "show_source_defn". The two names look alike, but their keys share no
     * words.
     */
    PACommandNames_EDITOR_GO_TO_DEFINITION("pa.PACommandNames.editor_go_to_definition"),
    PACommandNames_INSPECT_SOURCES("pa.PACommandNames.inspect_sources"),
    /**
     * The folding entries form four expand/collapse pairs: all folded comments, all folded text,
     * current folded text and plain folded text. Each of the eight constants has its own key, and
     * each key repeats the name's words in lowercase.
     */
    PACommandNames_EXPAND_ALL_FOLDED_COMMENTS("pa.PACommandNames.expand_all_folded_comments"),
    PACommandNames_COLLAPSE_ALL_FOLDED_COMMENTS("pa.PACommandNames.collapse_all_folded_comments"),
    PACommandNames_EXPAND_ALL_FOLDED_TEXT("pa.PACommandNames.expand_all_folded_text"),
    PACommandNames_COLLAPSE_ALL_FOLDED_TEXT("pa.PACommandNames.collapse_all_folded_text"),
    PACommandNames_EXPAND_CURRENT_FOLDED_TEXT("pa.PACommandNames.expand_current_folded_text"),
    PACommandNames_COLLAPSE_CURRENT_FOLDED_TEXT("pa.PACommandNames.collapse_current_folded_text"),
    PACommandNames_EXPAND_FOLDED_TEXT("pa.PACommandNames.expand_folded_text"),
    PACommandNames_COLLAPSE_FOLDED_TEXT("pa.PACommandNames.collapse_folded_text"),

    /**
     * The GOTO entries in this group take keys ending in "_task" rather than starting with "goto".
     * For example GOTO_RTL_DESIGN holds "rtl_analysis_task" and GOTO_PROJECT_MANAGER holds
     * "project_setup_task". The words after GOTO do not always appear in the key.
     */
    PACommandNames_GOTO_RTL_DESIGN("pa.PACommandNames.rtl_analysis_task"),
    PACommandNames_GOTO_NETLIST_DESIGN("pa.PACommandNames.netlist_planning_task"),

    PACommandNames_GOTO_PROJECT_MANAGER("pa.PACommandNames.project_setup_task"),
    PACommandNames_GOTO_IMPLEMENTED_DESIGN("pa.PACommandNames.results_analysis_task"),
    PACommandNames_GOTO_IO_DESIGN("pa.PACommandNames.io_design_task"),
    PACommandNames_GOTO_PROGRAM_DEBUG("pa.PACommandNames.program_debug_task"),

    // Quick Synthesis state
    PACommandNames_GOTO_QUICK_SYNTH("pa.PACommandNames.goto_quick_synth"),

    /**
     * SHOW_IO_DESIGN_TASK keeps "task" in both its name and its key, unlike the three SHOW entries
     * before it, which end in "_design".
     */
    PACommandNames_SHOW_RTL_DESIGN("pa.PACommandNames.show_rtl_design"),
    PACommandNames_SHOW_NETLIST_DESIGN("pa.PACommandNames.show_netlist_design"),
    PACommandNames_SHOW_IMPLEMENTED_DESIGN("pa.PACommandNames.show_implemented_design"),
    PACommandNames_SHOW_IO_DESIGN_TASK("pa.PACommandNames.show_io_design_task"),
    /**
     * The OPEN_IN_NEW_WINDOW family has one constant per suffix (PR, RTL, IO, NETLIST, IMPL, PD,
     * SIM and IPI), and each key repeats its suffix in lowercase, e.g. "open_in_new_window_impl".
     * Nothing here derives keys, so a new window kind needs one more constant written out with its
     * own key.
     */
    PACommandNames_OPEN_IN_NEW_WINDOW_PR("pa.PACommandNames.open_in_new_window_pr"),
    PACommandNames_OPEN_IN_NEW_WINDOW_RTL("pa.PACommandNames.open_in_new_window_rtl"),
    PACommandNames_OPEN_IN_NEW_WINDOW_IO("pa.PACommandNames.open_in_new_window_io"),
    PACommandNames_OPEN_IN_NEW_WINDOW_NETLIST("pa.PACommandNames.open_in_new_window_netlist"),
    PACommandNames_OPEN_IN_NEW_WINDOW_IMPL("pa.PACommandNames.open_in_new_window_impl"),
    PACommandNames_OPEN_IN_NEW_WINDOW_PD("pa.PACommandNames.open_in_new_window_pd"),
    PACommandNames_OPEN_IN_NEW_WINDOW_SIM("pa.PACommandNames.open_in_new_window_sim"),
    PACommandNames_OPEN_IN_NEW_WINDOW_IPI("pa.PACommandNames.open_in_new_window_ipi"),
    PACommandNames_GENERATE_RTL_KERNEL("pa.PACommandNames.generate_rtl_kernel"),

    /**
     * Both VIEW entries insert "layout" into the key: VIEW_PROJECT_SETUP holds
     * "view_layout_project_setup" and VIEW_IO_RTL_PLANNING holds "view_layout_io_rtl", which also
     * drops "planning".
     */
    PACommandNames_VIEW_PROJECT_SETUP("pa.PACommandNames.view_layout_project_setup"),
    PACommandNames_VIEW_IO_RTL_PLANNING("pa.PACommandNames.view_layout_io_rtl"),

    // Window module
    PACommandNames_ZOOM_IN("pa.PACommandNames.zoom_in"),
    /**
     * The four zoom entries (in, out, fit, area) each map straight to a lowercased key with no
     * extra words.
     */
    PACommandNames_ZOOM_OUT("pa.PACommandNames.zoom_out"),
    PACommandNames_ZOOM_FIT("pa.PACommandNames.zoom_fit"),
    PACommandNames_ZOOM_AREA("pa.PACommandNames.zoom_area"),

    PACommandNames_PAN_SELECTION("pa.PACommandNames.pan_selection"),
    /**
     * FIT_SELECTION and AUTO_FIT_SELECTION are separate constants with separate keys.
     * PAN_SELECTION, FIT_HIGHLIGHT and FIT_MARKERS follow the same direct lowercase pattern.
     */
    PACommandNames_FIT_SELECTION("pa.PACommandNames.fit_selection"),
    PACommandNames_AUTO_FIT_SELECTION("pa.PACommandNames.auto_fit_selection"),
    PACommandNames_FIT_HIGHLIGHT("pa.PACommandNames.fit_highlight"),
    PACommandNames_FIT_MARKERS("pa.PACommandNames.fit_markers"),
    /**
     * FED_TOGGLE_ROUTING_RESOURCES keeps the "fed_" key prefix that the Fed Commands group uses
     * much further down. A search on "pa.PACommandNames.fed_" finds both places.
     */
    PACommandNames_FED_TOGGLE_ROUTING_RESOURCES("pa.PACommandNames.fed_toggle_routing_resources"),
    /**
     * CREATE_PBLOCKS, AUTOCREATE_PBLOCKS and PLACE_PBLOCKS use plural keys. NEW_PBLOCK in the GUI
     * commands group holds the separate singular key "new_pblock".
     */
    PACommandNames_CREATE_PBLOCKS("pa.PACommandNames.create_pblocks"),
    PACommandNames_AUTOCREATE_PBLOCKS("pa.PACommandNames.autocreate_pblocks"),
    PACommandNames_PLACE_PBLOCKS("pa.PACommandNames.place_pblocks"),
    PACommandNames_AUTOPLACE_PORTS("pa.PACommandNames.autoplace_ports"),
    PACommandNames_FIX_PORTS("pa.PACommandNames.fix_ports"),
    PACommandNames_UNFIX_PORTS("pa.PACommandNames.unfix_ports"),
    /**
     * SET_PART_COMPATIBILITY holds "make_part_compatible", a different verb and word order from
     * its name.
     */
    PACommandNames_SET_PART_COMPATIBILITY("pa.PACommandNames.make_part_compatible"),

    // Menu module
    PACommandNames_MEMORY_BYTE_PLANNER("pa.PACommandNames.memory_byte_planner"),
    /**
     * CLEAR_PLACEMENT holds "clear_locs" and SCHEMATIC holds "run_schematic". Neither key can be
     * rebuilt from the constant name.
     */
    PACommandNames_CLEAR_PLACEMENT("pa.PACommandNames.clear_locs"),
    PACommandNames_SCHEMATIC("pa.PACommandNames.run_schematic"),
    PACommandNames_SHOW_CONNECTIVITY("pa.PACommandNames.show_connectivity"),
    PACommandNames_SHOW_HIERARCHY("pa.PACommandNames.show_hierarchy"),
    /**
     * REPORT_TIMING, REPORT_TIMING_SUMMARY and OPEN_TIMING_SUMMARY hold three distinct keys. The
     * report and open variants of the summary stay apart because their keys differ in the verb.
     */
    PACommandNames_REPORT_TIMING("pa.PACommandNames.report_timing"),
    PACommandNames_REPORT_TIMING_SUMMARY("pa.PACommandNames.report_timing_summary"),
    PACommandNames_OPEN_TIMING_SUMMARY("pa.PACommandNames.open_timing_summary"),
    PACommandNames_SELECT_CLOCK_PATH("pa.PACommandNames.select_clock_path"),
    PACommandNames_REPORT_CLOCK_NETWORKS("pa.PACommandNames.report_clock_networks"),
    PACommandNames_CHECK_TIMING("pa.PACommandNames.check_timing"),
    PACommandNames_CONFIG_TIMING("pa.PACommandNames.config_timing"),
    PACommandNames_REPORT_PULSE_WIDTH("pa.PACommandNames.report_pulse_width"),
    PACommandNames_CREATE_HISTOGRAM("pa.PACommandNames.create_histogram"),
    PACommandNames_REPORT_CDC("pa.PACommandNames.report_cdc"),
    PACommandNames_REPORT_CLOCK_INTERACTION("pa.PACommandNames.report_clock_interaction"),
    PACommandNames_REPORT_DATASHEET("pa.PACommandNames.report_datasheet"),
    PACommandNames_REPORT_BUS_SKEW("pa.PACommandNames.report_bus_skew"),
    PACommandNames_REPORT_EXCEPTIONS("pa.PACommandNames.report_exceptions"),
    PACommandNames_GENERATE_REPORTS("pa.PACommandNames.generate_reports"),
    PACommandNames_RESET_TIMING("pa.PACommandNames.reset_timing"),

    PACommandNames_OPEN_LAYER_CONTROL("pa.PACommandNames.open_layer_control"),
    PACommandNames_REPORT_DRC("pa.PACommandNames.report_drc"),
    PACommandNames_REPORT_METHODOLOGY("pa.PACommandNames.report_methodology"),
    /**
     * PIN_PLANNING_2_RTL carries the digit into its key unchanged ("pin_planning_2_rtl").
     */
    PACommandNames_PIN_PLANNING_2_RTL("pa.PACommandNames.pin_planning_2_rtl"),

    PACommandNames_ELF_FILE_ASSOCIATION("pa.PACommandNames.elf_file_association"),

    PACommandNames_RUN_NOISE("pa.PACommandNames.run_wasso"),

    // Shared
    PACommandNames_RUN_SYNTHESIS("pa.PACommandNames.run_synthesis"),
    PACommandNames_RUN_IMPLEMENTATION("pa.PACommandNames.run_implementation"),
    /**
     * RUN_BITGEN holds "run_bitstream", while the design-state entries at the end use "bitgen" in
     * their keys, as in "pa.DesignState.bitgen_running".
     */
    PACommandNames_RUN_BITGEN("pa.PACommandNames.run_bitstream"),

    /**
     * PROJECT_SETTINGS holds "project_settings" and GENERAL_SETTINGS holds
     * "general_project_settings". The settings entries after them swap abbreviations:
     * SYNTH_SETTINGS holds "synthesis_settings" and IMPL_SETTINGS holds "implementation_settings".
     */
    PACommandNames_PROJECT_SETTINGS("pa.PACommandNames.project_settings"),
    PACommandNames_GENERAL_SETTINGS("pa.PACommandNames.general_project_settings"),
    PACommandNames_SIMULATION_SETTINGS("pa.PACommandNames.simulation_settings"),
    PACommandNames_ELABORATION_SETTINGS("pa.PACommandNames.elaboration_settings"),
    PACommandNames_SYNTH_SETTINGS("pa.PACommandNames.synthesis_settings"),
    PACommandNames_IMPL_SETTINGS("pa.PACommandNames.implementation_settings"),
    PACommandNames_PARTITION_SETTINGS("pa.PACommandNames.partition_settings"),
    PACommandNames_CONFIG_BITSTREAM("pa.PACommandNames.config_bitstream"),
    PACommandNames_BITSTREAM_SETTINGS("pa.PACommandNames_bitgen_settings"),
    /**
     * DESIGN_AHEAD, DESIGN_AHEAD_SYNTH and DESIGN_AHEAD_IMPL are three constants whose keys add
     * "_synth" and "_impl" to a shared stem. Each key is still distinct.
     */
    PACommandNames_DESIGN_AHEAD("pa.PACommandNames.design_ahead"),
    PACommandNames_DESIGN_AHEAD_SYNTH("pa.PACommandNames.design_ahead_synth"),
    PACommandNames_DESIGN_AHEAD_IMPL("pa.PACommandNames.design_ahead_impl"),
    PACommandNames_IP_PACKAGER("pa.PACommandNames.ip_packager"),
    PACommandNames_EDIT_IN_IP_PACKAGER("pa.PACommandNames.edit_in_ip_packager"),

    /**
     * IP_PACKAGER_WIZARD holds the same key string as IP_PACKAGER three lines up,
     * "pa.PACommandNames.ip_packager". They remain two constants with their own names, ordinals
     * and getEnumName strings. A search by that key has two candidates in values(), IP_PACKAGER
     * first in declaration order, so which one fromKey returns is decided inside
     * HResourceUtils.findByKey.
     */
    PACommandNames_IP_PACKAGER_WIZARD("pa.PACommandNames.ip_packager"),

    /**
     * The two partial reconfiguration entries (wizard and verify) spell the phrase out in full in
     * their keys. ENABLE_PARTIAL_RECONFIGURATION further down shortens it to
     * "enable_partial_reconfig".
     */
    PACommandNames_PARTIAL_RECONFIGURATION_WIZARD("pa.PACommandNames.partial_reconfiguration_wizard"),
    PACommandNames_PARTIAL_RECONFIGURATION_VERIFY("pa.PACommandNames.partial_reconfiguration_verify"),

    // Navigator
    PACommandNames_RTL_NETLIST_WINDOW("pa.PACommandNames.view_netlist"),
    /**
     * NETLIST_WINDOW holds the same key as RTL_NETLIST_WINDOW just above,
     * "pa.PACommandNames.view_netlist". Anything keyed by that string is shared by both, and a key
     * lookup has two matches. Where the specific constant matters, refer to it directly or by
     * getEnumName.
     */
    PACommandNames_NETLIST_WINDOW("pa.PACommandNames.view_netlist"),
    PACommandNames_SYSTEMTREE_WINDOW("pa.PACommandNames.view_systemtree"),

    PACommandNames_PLATFORM_INTF_WINDOW("pa.PACommandNames.view_platform_interfaces"),

    PACommandNames_ADDRESSEDITOR_WINDOW("pa.PACommandNames.view_addresseditor"),
    PACommandNames_SIGNAL_TREE_WINDOW("pa.PACommandNames.view_signal_tree"),
    /**
     * Most navigator window keys start with "view_", but not all. NOC_WINDOW holds
     * "view_noc_editor", and the VORPLEX entries below use "vorplex_window" and
     * "vorplex_find_dialog" with no "view_" prefix.
     */
    PACommandNames_NOC_WINDOW("pa.PACommandNames.view_noc_editor"),
    PACommandNames_MATH_ENGINE_WINDOW("pa.PACommandNames.view_math_engine"),
    PACommandNames_VORPLEX_WINDOW("pa.PACommandNames.vorplex_window"),
    PACommandNames_VORPLEX_FIND_DIALOG("pa.PACommandNames.vorplex_find_dialog"),
    /**
     * The two SHOW_VORPLEX_GRAPHICS entries differ only in their last words ("draw_all" and
     * "trace_mode"). Each is its own constant, not a value of one setting.
     */
    PACommandNames_SHOW_VORPLEX_GRAPHICS_DRAW_ALL("pa.PACommandNames.show_vorplex_graphics_draw_all"),
    PACommandNames_SHOW_VORPLEX_GRAPHICS_TRACE_MODE("pa.PACommandNames.show_vorplex_graphics_trace_mode"),
    PACommandNames_NOC_OBJECTS_WINDOW("pa.PACommandNames.view_noc_objects"),
    PACommandNames_NOC_CONNECTIVITY_WINDOW("pa.PACommandNames.view_noc_connectivity"),
    PACommandNames_FILESET_WINDOW("pa.PACommandNames.view_filesets"),
    PACommandNames_SCRATCH_PAD_WINDOW("pa.PACommandNames.view_scratch_pad"),

    /**
     * The ECO navigator entries all take keys starting "eco_". ECO_ROUTE ("eco_route") is
     * therefore distinct from ROUTE ("route") in the Fed group, and ECO_PLACE_CELL is distinct
     * from the pblock and port placing entries.
     */
    PACommandNames_ECO_NAVIGATOR("pa.PACommandNames.eco_navigator"),
    PACommandNames_ECO_CREATE_NETS("pa.PACommandNames.eco_create_nets"),
    PACommandNames_ECO_CREATE_CELLS("pa.PACommandNames.eco_create_cells"),
    PACommandNames_ECO_CREATE_PORTS("pa.PACommandNames.eco_create_ports"),
    PACommandNames_ECO_CREATE_PINS("pa.PACommandNames.eco_create_pins"),
    PACommandNames_ECO_PLACE_CELL("pa.PACommandNames.eco_place_cell"),
    PACommandNames_ECO_UNPLACE_CELL("pa.PACommandNames.eco_unplace_cell"),
    PACommandNames_ECO_CONNECT_NETS("pa.PACommandNames.eco_connect_nets"),
    PACommandNames_ECO_CONNECT_NET_TO_TOP_PORT("pa.PACommandNames.eco_connect_net_to_top_port"),
    PACommandNames_ECO_DISCONNECT_NETS("pa.PACommandNames.eco_disconnect_nets"),
    PACommandNames_ECO_CONNECT_PROBES("pa.PACommandNames.eco_connect_probes"),
    PACommandNames_ECO_ROUTE("pa.PACommandNames.eco_route"),
    PACommandNames_ECO_CHECKS("pa.PACommandNames.eco_checks"),

    // Workflow Commands
    PACommandNames_ECO_OPTIMIZE_DESIGN("pa.PACommandNames.eco_optimize_design"),
    /**
     * ECO_ENTER_ASSIGN_ROUTING_MODE ("eco_enter_assign_routing_mode") and
     * FED_ENTER_ASSIGN_ROUTING_MODE further down hold different keys. Only their "eco_" and "fed_"
     * prefixes keep the two apart.
     */
    PACommandNames_ECO_PHYSICAL_OPTIMIZE_DESIGN("pa.PACommandNames.eco_physical_optimize_design"),
    PACommandNames_ECO_PLACE_DESIGN("pa.PACommandNames.eco_place_design"),
    PACommandNames_ECO_ROUTE_DESIGN("pa.PACommandNames.eco_route_design"),
    PACommandNames_ECO_ENTER_ASSIGN_ROUTING_MODE("pa.PACommandNames.eco_enter_assign_routing_mode"),
    PACommandNames_ECO_WRITE_BITSTREAM("pa.PACommandNames.eco_write_bitstream"),
    PACommandNames_ECO_WRITE_PROBES("pa.PACommandNames.eco_write_probes"),

    // Constraints windows
    PACommandNames_PHYSICAL_CONSTRAINTS_WINDOW("pa.PACommandNames.view_physical_constraints"),
    PACommandNames_DEVICE_CONSTRAINTS_WINDOW("pa.PACommandNames.view_device_constraints"),

    // Pins
    PACommandNames_PACKAGE_PINS_WINDOW("pa.PACommandNames.view_package_pins"),
    PACommandNames_PORTS_WINDOW("pa.PACommandNames.view_ports"),

    PACommandNames_DEBUG_WINDOW("pa.PACommandNames.view_debug"),
    /**
     * PROBES_WINDOW holds "view_hardware_debug_probes", which differs from DEBUG_WINDOW's
     * "view_debug" just above. The two windows are separately keyed.
     */
    PACommandNames_PROBES_WINDOW("pa.PACommandNames.view_hardware_debug_probes"),

    PACommandNames_HARDWARE_WINDOW("pa.PACommandNames.view_hardware"),
    /**
     * The three SIO window entries extend "view_hardware_sio_" with links, scans and
     * real_time_scans. The real-time entry stays separate from plain scans by those extra words in
     * its key.
     */
    PACommandNames_HARDWARE_SIO_LINKS_WINDOW("pa.PACommandNames.view_hardware_sio_links"),
    PACommandNames_HARDWARE_SIO_SCANS_WINDOW("pa.PACommandNames.view_hardware_sio_scans"),
    PACommandNames_HARDWARE_SIO_REAL_TIME_SCANS_WINDOW("pa.PACommandNames.view_hardware_sio_real_time_scans"),
    PACommandNames_MIG_WINDOW("pa.PACommandNames.view_mig"),
    // Simulation windows
    PACommandNames_SIMULATION_SCOPE_WINDOW("pa.PACommandNames.simulation_scope_window"),
    /**
     * The simulation window keys end in "_window" instead of starting with "view_" like the window
     * keys around them. For example SIMULATION_LOCALS_WINDOW holds "simulation_locals_window".
     */
    PACommandNames_SIMULATION_OBJECTS_WINDOW("pa.PACommandNames.simulation_objects_window"),
    PACommandNames_SIMULATION_PROTOCOL_INSTANCES_WINDOW("pa.PACommandNames.simulation_protocol_instances_window"),
    PACommandNames_SIMULATION_STACKS_WINDOW("pa.PACommandNames.simulation_stacks_window"),
    PACommandNames_SIMULATION_FRAMES_WINDOW("pa.PACommandNames.simulation_frames_window"),
    PACommandNames_SIMULATION_LOCALS_WINDOW("pa.PACommandNames.simulation_locals_window"),
    PACommandNames_SIMULATION_DEFAULT_WAVEFORM_WINDOW("pa.PACommandNames.simulation_default_waveform_window"),

    /**
     * TIMING_CONSTRAINTS_WINDOW holds the plain "view_constraints". The physical and device
     * constraint windows above hold "view_physical_constraints" and "view_device_constraints".
     */
    PACommandNames_TIMING_CONSTRAINTS_WINDOW("pa.PACommandNames.view_constraints"),
    PACommandNames_CLOCK_REGIONS_WINDOW("pa.PACommandNames.view_clock_regions"),

    PACommandNames_METRICS_WINDOW("pa.PACommandNames.view_metrics"),

    PACommandNames_SELECTION_WINDOW("pa.PACommandNames.view_selection"),

    PACommandNames_PROPERTIES_WINDOW("pa.PACommandNames.view_properties"),

    PACommandNames_TCL_CONSOLE_WINDOW("pa.PACommandNames.view_tcl_console"),
    PACommandNames_POWER_RESULTS_WINDOW("pa.PACommandNames.view_power"),
    PACommandNames_TIMING_RESULTS_WINDOW("pa.PACommandNames.view_timing"),
    PACommandNames_UTILIZATION_RESULTS_WINDOW("pa.PACommandNames.view_utilization"),
    PACommandNames_INCREMENTAL_REUSE_RESULTS_WINDOW("pa.PACommandNames.view_incremental_reuse"),

    /**
     * The VIEW_REPORT entries each pair with a REPORT entry in the Netlist Reports group below.
     * For example VIEW_REPORT_IO holds "view_report_io" and REPORT_IO holds "report_io", so the
     * view and run forms stay separately keyed.
     */
    PACommandNames_VIEW_POWER_OPTIMIZATION("pa.PACommandNames.view_power_optimization"),
    PACommandNames_VIEW_REPORT_IO("pa.PACommandNames.view_report_io"),
    PACommandNames_VIEW_REPORT_DESIGN_ANALYSIS("pa.PACommandNames.view_report_design_analysis"),
    PACommandNames_VIEW_REPORT_CLOCK_UTILIZATION("pa.PACommandNames.view_report_clock_utilization"),
    PACommandNames_VIEW_REPORT_QOR_SUGGESTIONS("pa.PACommandNames.view_report_qor_suggestions"),
    PACommandNames_VIEW_REPORT_HFN("pa.PACommandNames.view_report_hfn"),
    /**
     * VIEW_REPORT_DA ("view_report_da") is a different key from VIEW_REPORT_DESIGN_ANALYSIS
     * ("view_report_design_analysis"). The shortened and full spellings are two constants, not
     * aliases.
     */
    PACommandNames_VIEW_REPORT_DA("pa.PACommandNames.view_report_da"),

    PACommandNames_CLOCK_NETWORKS_RESULTS_WINDOW("pa.PACommandNames.view_clock_network"),

    PACommandNames_DRC_RESULTS_WINDOW("pa.PACommandNames.view_drc"),
    PACommandNames_METHODOLOGY_RESULTS_WINDOW("pa.PACommandNames.view_methodology"),

    /**
     * SSN_RESULTS_WINDOW holds "view_ssnc", whose last word differs from the name's "SSN".
     */
    PACommandNames_SSN_RESULTS_WINDOW("pa.PACommandNames.view_ssnc"),
    PACommandNames_FIND_RESULTS_WINDOW("pa.PACommandNames.view_find"),
    /**
     * FIND_IN_FILES_WINDOW holds "view_find_in_files". FIND_IN_FILES near the top holds
     * "find_in_files" and FIND_RESULTS_WINDOW holds "view_find", so these are three separate keys.
     */
    PACommandNames_FIND_IN_FILES_WINDOW("pa.PACommandNames.view_find_in_files"),
    PACommandNames_DESIGN_RUNS_WINDOW("pa.PACommandNames.view_design_runs"),
    PACommandNames_PARTITION_CONFIGURATION("pa.PACommandNames.view_partition_configuration"),
    PACommandNames_LOG_WINDOW("pa.PACommandNames.view_log"),
    PACommandNames_MESSAGE_WINDOW("pa.PACommandNames.view_messages"),
    PACommandNames_REPORTS_WINDOW("pa.PACommandNames.view_reports"),
    PACommandNames_METRIC_RESULTS_WINDOW("pa.PACommandNames.view_metric_results"),
    PACommandNames_IP_STATUS_RESULTS_WINDOW("pa.PACommandNames.view_ip_status"),

    /**
     * CLOCK_RESOURCES_VIEW holds "open_clock_device_view". DEVICE_VIEW and PACKAGE_VIEW below also
     * use "open_" in their keys even though their names lack it.
     */
    PACommandNames_CLOCK_RESOURCES_VIEW("pa.PACommandNames.open_clock_device_view"),

    PACommandNames_DEVICE_VIEW("pa.PACommandNames.open_device_view"),
    PACommandNames_PACKAGE_VIEW("pa.PACommandNames.open_package_view"),
    PACommandNames_PROJECT_SUMMARY("pa.PACommandNames.project_summary"),
    PACommandNames_VIEW_LOG_FILE("pa.PACommandNames.view_log_file"),
    PACommandNames_VIEW_JOURNAL_FILE("pa.PACommandNames.view_journal_file"),

    // For select area commands:
    PACommandNames_SELECT_AREA("pa.PACommandNames.select_area"),
    /**
     * HIGHLIGHT holds "highlight_selection" and MARK holds "mark_selection". Each has its own
     * default-color and cycle-colors entries. The un-entries come in different orders
     * (UNHIGHLIGHT_ALL before UNHIGHLIGHT_SELECTION, UNMARK_SELECTION before UNMARK_ALL), which
     * only affects ordinals.
     */
    PACommandNames_HIGHLIGHT("pa.PACommandNames.highlight_selection"),
    PACommandNames_HIGHLIGHT_DEFAULT_COLOR("pa.PACommandNames.highlight_default_color"),
    PACommandNames_HIGHLIGHT_CYCLE_COLORS("pa.PACommandNames.highlight_cycle_colors"),
    PACommandNames_UNHIGHLIGHT_ALL("pa.PACommandNames.unhighlight_all"),
    PACommandNames_UNHIGHLIGHT_SELECTION("pa.PACommandNames.unhighlight_selection"),
    PACommandNames_MARK("pa.PACommandNames.mark_selection"),
    PACommandNames_MARK_DEFAULT_COLOR("pa.PACommandNames.mark_default_color"),
    PACommandNames_MARK_CYCLE_COLORS("pa.PACommandNames.mark_cycle_colors"),
    PACommandNames_UNMARK_SELECTION("pa.PACommandNames.unmark_selection"),
    PACommandNames_UNMARK_ALL("pa.PACommandNames.unmark_all"),
    PACommandNames_GOTO_SOURCE("pa.PACommandNames.show_source"),
    PACommandNames_GOTO_XDC_SOURCE("pa.PACommandNames.show_xdc_source"),
    /**
     * GOTO_INSTANTIATION holds "pa.PACommandNames.show_source", the same key as GOTO_SOURCE two
     * lines up. A key lookup has two matches, GOTO_SOURCE first in values(). GOTO_XDC_SOURCE and
     * GOTO_DEFINITION each hold their own key.
     */
    PACommandNames_GOTO_INSTANTIATION("pa.PACommandNames.show_source"),
    PACommandNames_GOTO_DEFINITION("pa.PACommandNames.show_source_defn"),

    // Help
    PACommandNames_VIDEO_HELP("pa.PACommandNames.help_video"),
    /**
     * The entries named "…_HELP" move "help" to the front of the key, e.g. DOC_AND_TUTORIAL_HELP
     * holds "help_doc_and_tutorial". ABOUT, which has no HELP in its name, also holds
     * "help_about". ADD_DESIGN_TOOLS, the two license entries and ON_THE_WEB carry no "help" at
     * all.
     */
    PACommandNames_DOC_AND_TUTORIAL_HELP("pa.PACommandNames.help_doc_and_tutorial"),
    PACommandNames_ANSWER_RECORD_HELP("pa.PACommandNames.help_answer_record"),
    PACommandNames_LEAVE_FEEDBACK_HELP("pa.PACommandNames.help_leave_feedback"),
    PACommandNames_WEB_CASE_HELP("pa.PACommandNames.help_web_case"),
    PACommandNames_RELEASE_NOTES_HELP("pa.PACommandNames.help_release_notes"),
    PACommandNames_QUICK_HELP("pa.PACommandNames.help_quick"),
    PACommandNames_ADD_DESIGN_TOOLS("pa.PACommandNames.add_design_tools"),
    PACommandNames_LICENSE_MANAGE("pa.PACommandNames.license_manage"),
    PACommandNames_LICENSE("pa.PACommandNames.license"),
    PACommandNames_ON_THE_WEB("pa.PACommandNames.on_the_web"),
    PACommandNames_ABOUT("pa.PACommandNames.help_about"),

    // -------------------------------------------------------------------------------
    //   GUI "commands"
    // -------------------------------------------------------------------------------
    PACommandNames_LANGUAGE_TEMPLATES("pa.PACommandNames.language_templates"),
    PACommandNames_INSERT_TEMPLATE("pa.PACommandNames.insert_template"),
    PACommandNames_DEFINE_MODULE("pa.PACommandNames.define_module"),

    /**
     * The pblock mode keys differ from their names in different ways. DRAW_PBLOCK_MODE holds
     * "pblock_mode", SET_PBLOCK_SIZE_MODE drops "mode" ("set_pblock_size"), and
     * ADD_PBLOCK_RECT_MODE spells out "add_pblock_rectangle".
     */
    PACommandNames_DRAW_PBLOCK_MODE("pa.PACommandNames.pblock_mode"),
    PACommandNames_SET_PBLOCK_SIZE_MODE("pa.PACommandNames.set_pblock_size"),
    PACommandNames_ADD_PBLOCK_RECT_MODE("pa.PACommandNames.add_pblock_rectangle"),
    PACommandNames_PLACE_PORTS_AREA_MODE("pa.PACommandNames.place_ports_area_mode"), // port area placer
    PACommandNames_PLACE_PORTS_BANK_MODE("pa.PACommandNames.place_ports_bank_mode"), // port bank placer
    PACommandNames_SEQUENTIAL_PLACE_PORTS_MODE("pa.PACommandNames.sequential_place_ports_mode"), // place ports sequentially
                                                                                                 // mode
    PACommandNames_ENFORCE_LEGAL_IO_PLACEMENT("pa.PACommandNames.enforce_io_placement"),

    /**
     * ASSIGN_INSTANCE_MODE shortens "instance" to "inst" in its key ("assign_inst_mode").
     * BEL_CONST_MODE and SITE_CONST_MODE keep their names in lowercase.
     */
    PACommandNames_ASSIGN_INSTANCE_MODE("pa.PACommandNames.assign_inst_mode"),
    PACommandNames_BEL_CONST_MODE("pa.PACommandNames.bel_const_mode"),
    PACommandNames_SITE_CONST_MODE("pa.PACommandNames.site_const_mode"),
    PACommandNames_SHOW_INSTANCE_CONNECTIONS("pa.PACommandNames.show_instance_connections"),
    PACommandNames_SHOW_CLOCK_CONNECTIONS("pa.PACommandNames.show_clock_connections"),
    PACommandNames_NEW_PBLOCK("pa.PACommandNames.new_pblock"),
    PACommandNames_SHOW_LOC_CONSTRAINTS("pa.PACommandNames.show_loc_constraints"),
    /**
     * SHOW_BUNDLE_NETS holds "show_bundle" without "nets", whereas SHOW_IO_NETS keeps it
     * ("show_io_nets").
     */
    PACommandNames_SHOW_BUNDLE_NETS("pa.PACommandNames.show_bundle"),
    PACommandNames_SHOW_IO_NETS("pa.PACommandNames.show_io_nets"),

    PACommandNames_HIDE_METRICS("pa.PACommandNames.hide_all_metrics"),

    PACommandNames_TOGGLE_PACKAGE_VIEW("pa.PACommandNames.toggle_package_display"),
    PACommandNames_TOP_PACKAGE_VIEW("pa.PACommandNames.show_top_view"),
    /**
     * BOTTOM_PACKAGE_VIEW holds "pa.PACommandNames.show_bottom_view", and
     * PackageOptions_SHOW_BOTTOM_VIEW near the end holds "pa.PackageOptions.show_bottom_view". The
     * same suffix under a different middle segment is a different key, so these two never collide.
     */
    PACommandNames_BOTTOM_PACKAGE_VIEW("pa.PACommandNames.show_bottom_view"),

    // -------------------------------------------------------------------------------
    //   GUI General commands
    // -------------------------------------------------------------------------------
    PACommandNames_RESET_RUNS("pa.PACommandNames.reset_runs"),
    PACommandNames_FORCE_RUN_UP_TO_DATE("pa.PACommandNames.force_run_up_to_date"),
    PACommandNames_RESET_RUN_TO_PREVIOUS_STEP("pa.PACommandNames.reset_run_to_previous_step"),
    /**
     * RESET_RUN_TO_PREVIOUS_STEP and LAUNCH_RUN_NEXT_STEP are stepwise counterparts of RESET_RUNS
     * and LAUNCH_RUNS. All four hold separate keys.
     */
    PACommandNames_LAUNCH_RUN_NEXT_STEP("pa.PACommandNames.launch_run_next_step"),
    PACommandNames_RESET_SYNTHESIS("pa.PACommandNames.reset_synthesis"),
    PACommandNames_RESET_IMPLEMENTATION("pa.PACommandNames.reset_implementation"),
    PACommandNames_LAUNCH_RUNS("pa.PACommandNames.launch_runs"),
    PACommandNames_VIEW_RUN_LOG("pa.PACommandNames.view_run_log"),
    PACommandNames_VIEW_RUN_REPORTS("pa.PACommandNames.view_run_reports"),
    PACommandNames_VIEW_RUN_MESSAGES("pa.PACommandNames.view_run_messages"),
    // IO Planning Commands
    PACommandNames_CREATE_PORT_INTERFACE("pa.PACommandNames.create_port_interface"),
    PACommandNames_UNASSIGN_FROM_INTERFACE("pa.PACommandNames.unassign_from_interface"),
    PACommandNames_SET_PROHIBIT("pa.PACommandNames.set_prohibit"),
    PACommandNames_CLEAR_PROHIBIT("pa.PACommandNames.clear_prohibit"),
    /**
     * CREATE_PORTS holds "create_io_ports". It is distinct from ECO_CREATE_PORTS
     * ("eco_create_ports") and from ADD_PORT in the Fed group.
     */
    PACommandNames_CREATE_PORTS("pa.PACommandNames.create_io_ports"),
    // Debug Commands
    PACommandNames_CREATE_DEBUG_CORE("pa.PACommandNames.create_debug_core"),
    PACommandNames_CREATE_DEBUG_PORT("pa.PACommandNames.create_debug_port"),
    PACommandNames_ASSIGN_DEBUG_NET("pa.PACommandNames.assign_debug_net"),
    PACommandNames_MARK_DEBUG_NET("pa.PACommandNames.mark_debug_net"),
    PACommandNames_UNMARK_DEBUG_NET("pa.PACommandNames.unmark_debug_net"),
    PACommandNames_SELECT_DRIVER_PIN("pa.PACommandNames.select_driver_pin"),
    PACommandNames_IMPLEMENT_DEBUG_CORE("pa.PACommandNames.implement_debug_core"),
    PACommandNames_DEBUG_WIZARD("pa.PACommandNames.debug_wizard"),
    /**
     * PR_PROMOTE_CONFIG and TIMING_CONSTRAINTS_WIZARD sit under the debug header, but their keys
     * carry no debug wording. Position in the list only affects ordinals.
     */
    PACommandNames_PR_PROMOTE_CONFIG("pa.PACommandNames.pr_promote_config"),
    PACommandNames_TIMING_CONSTRAINTS_WIZARD("pa.PACommandNames.timing_constraints_wizard"),
    // Timing Constraints
    PACommandNames_CREATE_TIMING_CONSTRAINT("pa.PACommandNames.create_timing_constraint"),
    PACommandNames_XDC_CREATE_CLOCK("pa.PACommandNames.xdc_create_clock"),
    PACommandNames_XDC_CREATE_GENERATED_CLOCK("pa.PACommandNames.xdc_create_generated_clock"),
    /**
     * XDC_CREATE_GENERATED_CLOCK_RENAME holds the same key as XDC_CREATE_GENERATED_CLOCK on the
     * line above. Both constants exist separately, but a key lookup cannot tell them apart. The
     * other timing constraint entries each hold a distinct "xdc_…" key.
     */
    PACommandNames_XDC_CREATE_GENERATED_CLOCK_RENAME("pa.PACommandNames.xdc_create_generated_clock"),
    PACommandNames_XDC_SET_CLOCK_LATENCY("pa.PACommandNames.xdc_set_clock_latency"),
    PACommandNames_XDC_SET_CLOCK_UNCERTAINTY("pa.PACommandNames.xdc_set_clock_uncertainty"),
    PACommandNames_XDC_SET_CLOCK_GROUPS("pa.PACommandNames.xdc_set_clock_groups"),
    PACommandNames_XDC_SET_INPUT_DELAY("pa.PACommandNames.xdc_set_input_delay"),
    PACommandNames_XDC_SET_OUTPUT_DELAY("pa.PACommandNames.xdc_set_output_delay"),
    PACommandNames_XDC_SET_DATA_CHECK("pa.PACommandNames.xdc_set_data_check"),
    PACommandNames_XDC_SET_CASE_ANALYSIS("pa.PACommandNames.xdc_set_case_analysis"),
    PACommandNames_XDC_SET_FALSE_PATH("pa.PACommandNames.xdc_set_false_path"),
    PACommandNames_XDC_SET_MULTICYCLE_PATH("pa.PACommandNames.xdc_set_multicycle_path"),
    PACommandNames_XDC_SET_MAXIMUM_DELAY("pa.PACommandNames.xdc_set_maximum_delay"),
    PACommandNames_XDC_SET_MINIMUM_DELAY("pa.PACommandNames.xdc_set_minimum_delay"),
    PACommandNames_XDC_GROUP_PATH("pa.PACommandNames.xdc_group_path"),
    PACommandNames_XDC_SET_MAX_FANOUT("pa.PACommandNames.xdc_set_max_fanout"),
    PACommandNames_XDC_SET_INPUT_JITTER("pa.PACommandNames.xdc_set_input_jitter"),
    PACommandNames_XDC_SET_SYSTEM_JITTER("pa.PACommandNames.xdc_set_system_jitter"),
    PACommandNames_XDC_SET_EXTERNAL_DELAY("pa.PACommandNames.xdc_set_external_delay"),
    PACommandNames_XDC_SET_DISABLE_TIMING("pa.PACommandNames.xdc_set_disable_timing"),
    PACommandNames_XDC_SET_BUS_SKEW("pa.PACommandNames.xdc_set_bus_skew"),
    PACommandNames_XDC_SET_MAX_TIME_BORROW("pa.PACommandNames.xdc_set_max_time_borrow"),

    PACommandNames_SRC_ENABLE("pa.PACommandNames.src_enable"),
    PACommandNames_SRC_DISABLE("pa.PACommandNames.src_disable"),
    PACommandNames_SRC_REIMPORT("pa.PACommandNames.src_reimport"),
    PACommandNames_SRC_UPDATE("pa.PACommandNames.src_update"),
    PACommandNames_SRC_REPLACE_FILE("pa.PACommandNames.src_replace_file"),
    PACommandNames_SET_GLOBAL_INCLUDE("pa.PACommandNames.set_global_include"),
    PACommandNames_ADD_MODULE_TO_BD("pa.PACommandNames.add_module_to_bd"),
    /**
     * ENABLE_PARTIAL_RECONFIGURATION holds "enable_partial_reconfig" and
     * CREATE_PARTITION_DEFINITION holds "create_partition_def". Both shorten the last word of the
     * name.
     */
    PACommandNames_ENABLE_PARTIAL_RECONFIGURATION("pa.PACommandNames.enable_partial_reconfig"),
    PACommandNames_CREATE_PARTITION_DEFINITION("pa.PACommandNames.create_partition_def"),
    PACommandNames_CREATE_RECONFIG_MODULE("pa.PACommandNames.create_reconfig_module"),
    /**
     * MOVE_TO_RECONFIG_MODULE and MOVE_FROM_RECONFIG_MODULE spell "reconfigurable" out in full in
     * their keys. ADD and EDIT_RECONFIGURABLE_MODULE do the same in both name and key.
     */
    PACommandNames_MOVE_TO_RECONFIG_MODULE("pa.PACommandNames.move_to_reconfigurable_module"),
    PACommandNames_MOVE_FROM_RECONFIG_MODULE("pa.PACommandNames.move_from_reconfigurable_module"),
    PACommandNames_ADD_RECONFIGURABLE_MODULE("pa.PACommandNames.add_reconfigurable_module"),
    PACommandNames_EDIT_RECONFIGURABLE_MODULE("pa.PACommandNames.edit_reconfigurable_module"),

    PACommandNames_CLEAR_GLOBAL_INCLUDE("pa.PACommandNames.clear_global_include"),
    PACommandNames_IMPORT_ALL_SRCS("pa.PACommandNames.import_all_srcs"),
    PACommandNames_IMPORT_SRC("pa.PACommandNames.import_src"),

    PACommandNames_DCI_CASCADE_CREATE("pa.PACommandNames.dci_cascade_create"),
    PACommandNames_DCI_CASCADE_REMOVE_BANKS("pa.PACommandNames.dci_cascade_remove_banks"),

    // Summary view resources
    PACommandNames_RESOURCE_UTILIZATION("pa.PACommandNames.resource_utilization"),

    // Incremental Reuse results view
    PACommandNames_INCREMENTAL_REUSE("pa.PACommandNames.report_incremental_reuse"),

    PACommandNames_RESOURCE_ESTIMATION("pa.PACommandNames.resource_estimation"),
    /**
     * RUN_RTL_RESOURCE_ESTIMATION holds "run_resource_estimation" without "rtl".
     * RESOURCE_ESTIMATION holds "resource_estimation", so the two differ only by the "run_"
     * prefix.
     */
    PACommandNames_RUN_RTL_RESOURCE_ESTIMATION("pa.PACommandNames.run_resource_estimation"),

    // Power optimization view
    PACommandNames_REPORT_POWER_OPTIMIZATION("pa.PACommandNames.report_power_optimization"),
    PACommandNames_POWER_CONSTRAINT_ADVISOR("pa.PACommandNames.power_constraint_advisor"),

    // Design Run Reports
    PACommandNames_OPEN_DESIGN_RUN_REPORTS("pa.PACommandNames.open_design_run_reports"),
    /**
     * OPEN_REPORT_DRC ("open_report_drc") is distinct from REPORT_DRC ("report_drc") and
     * DRC_RESULTS_WINDOW ("view_drc"). These are three separately keyed entries.
     */
    PACommandNames_OPEN_REPORT_POWER("pa.PACommandNames.open_report_power"),
    PACommandNames_OPEN_REPORT_DRC("pa.PACommandNames.open_report_drc"),

    // Netlist Reports
    PACommandNames_RUN_NOC_COMPILER("pa.PACommandNames.run_noc_compiler"),
    PACommandNames_REPORT_HIGH_FANOUT_NETS("pa.PACommandNames.report_high_fanout_nets"),
    PACommandNames_REPORT_IO("pa.PACommandNames.report_io"),
    PACommandNames_REPORT_DESIGN_ANALYSIS("pa.PACommandNames.report_design_analysis"),
    PACommandNames_REPORT_CLOCK_UTILIZATION("pa.PACommandNames.report_clock_utilization"),
    PACommandNames_REPORT_QOR_SUGGESTIONS("pa.PACommandNames.report_qor_suggestions"),

    // Power Estimation
    PACommandNames_POWER_ESTIMATION("pa.PACommandNames.power_estimation"),
    PACommandNames_RUN_POWER_ESTIMATION("pa.PACommandNames.run_power_estimation"),

    // Constraints
    PACommandNames_OPEN_CONSTRAINT_SET("pa.PACommandNames.open_constraint"),

    // Open Design
    PACommandNames_OPEN_IO_DESIGN("pa.PACommandNames.open_io_design"),
    /**
     * Open, close and reload each cover the design kinds with their own keys. The open form says
     * "implemented" ("open_implemented_design"), while the close and reload forms say "impl"
     * ("close_impl_design", "reload_impl_design"). CLOSE_DESIGN and CLOSE_HARDWARE_DESIGN have no
     * open or reload counterpart here.
     */
    PACommandNames_OPEN_RTL_DESIGN("pa.PACommandNames.open_rtl_design"),
    PACommandNames_OPEN_NETLIST_DESIGN("pa.PACommandNames.open_netlist_design"),
    PACommandNames_OPEN_IMPLEMENTED_DESIGN("pa.PACommandNames.open_implemented_design"),

    // Close Design
    PACommandNames_CLOSE_DESIGN("pa.PACommandNames.close_design"),
    PACommandNames_CLOSE_RTL_DESIGN("pa.PACommandNames.close_rtl_design"),
    PACommandNames_CLOSE_NETLIST_DESIGN("pa.PACommandNames.close_netlist_design"),
    PACommandNames_CLOSE_IMPL_DESIGN("pa.PACommandNames.close_impl_design"),
    PACommandNames_CLOSE_IO_DESIGN("pa.PACommandNames.close_io_design"),
    PACommandNames_CLOSE_HARDWARE_DESIGN("pa.PACommandNames.close_hardware_design"),

    PACommandNames_RELOAD_RTL_DESIGN("pa.PACommandNames.reload_rtl_design"),
    PACommandNames_RELOAD_NETLIST_DESIGN("pa.PACommandNames.reload_netlist_design"),
    PACommandNames_RELOAD_IMPL_DESIGN("pa.PACommandNames.reload_impl_design"),
    PACommandNames_RELOAD_IO_DESIGN("pa.PACommandNames.reload_io_design"),

    // IP Catalog Commands
    PACommandNames_CORE_GEN("pa.PACommandNames.core_gen"),
    PACommandNames_NEW_IP_LOCATION("pa.PACommandNames.new_ip_location"),
    PACommandNames_OPEN_IP_LOCATION("pa.PACommandNames.open_ip_location"),
    PACommandNames_CUSTOMIZE_CORE("pa.PACommandNames.customize_core"),
    PACommandNames_RECUSTOMIZE_CORE("pa.PACommandNames.recustomize_core"),
    PACommandNames_GENERATE_CORE("pa.PACommandNames.generate_core"),
    PACommandNames_OUT_OF_CONTEXT_SETTINGS("pa.PACommandNames.out_of_context_settings"),
    PACommandNames_CHECK_CUSTOMIZE_LICENSE("pa.PACommandNames.check_customize_license"),
    PACommandNames_UPGRADE_IP("pa.PACommandNames.upgrade_ip"),
    PACommandNames_COPY_IP("pa.PACommandNames.copy_ip"),
    PACommandNames_REPORT_IP_STATUS("pa.PACommandNames.report_ip_status"),

    PACommandNames_COPY_SHARED_LOGIC_FILES("pa.PACommandNames.copy_shared_logic_files"),
    /**
     * OPEN_IP_EXAMPLE_DESIGN holds "open_ip_example" without "design". COPY_SHARED_LOGIC_FILES
     * keeps its full name in lowercase.
     */
    PACommandNames_OPEN_IP_EXAMPLE_DESIGN("pa.PACommandNames.open_ip_example"),

    PACommandNames_SHOW_DATA_SHEET("pa.PACommandNames.show_data_sheet"),
    PACommandNames_SHOW_LICENSE_STATUS("pa.PACommandNames.show_license_status"),
    PACommandNames_SHOW_CHANGE_LOG("pa.PACommandNames.show_change_log"),
    PACommandNames_SHOW_PRODUCT_WEBPAGE("pa.PACommandNames.show_product_webpage"),

    PACommandNames_SHOW_ANSWER_RECORD("pa.PACommandNames.show_answer_record"),
    PACommandNames_SHOW_PRODUCT_GUIDE("pa.PACommandNames.show_product_guide"),

    /**
     * Each of the four _SRC entries holds the same key as its counterpart without the suffix. For
     * example SHOW_CHANGE_LOG_SRC and SHOW_CHANGE_LOG both hold
     * "pa.PACommandNames.show_change_log". Anything keyed by these strings applies to both members
     * of each pair.
     */
    PACommandNames_SHOW_CHANGE_LOG_SRC("pa.PACommandNames.show_change_log"),
    PACommandNames_SHOW_PRODUCT_WEBPAGE_SRC("pa.PACommandNames.show_product_webpage"),
    PACommandNames_SHOW_ANSWER_RECORD_SRC("pa.PACommandNames.show_answer_record"),
    PACommandNames_SHOW_PRODUCT_GUIDE_SRC("pa.PACommandNames.show_product_guide"),

    PACommandNames_SHOW_COMPATIBLE_FAMILIES("pa.PACommandNames.show_compatible_families"),
    PACommandNames_SHOW_COMPATIBLE_SIMULATORS("pa.PACommandNames.show_compatible_simulators"),
    PACommandNames_SHOW_READ_ME("pa.PACommandNames.show_read_me"),
    /**
     * SHOW_READ_ME_SRC holds "show_read_me", the key SHOW_READ_ME holds on the line above. This
     * pair sits adjacent, unlike the four _SRC pairs above.
     */
    PACommandNames_SHOW_READ_ME_SRC("pa.PACommandNames.show_read_me"),
    /**
     * CORE_REFRESH holds "reload_core_library", a different verb from its name.
     */
    PACommandNames_CORE_REFRESH("pa.PACommandNames.reload_core_library"),
    PACommandNames_IP_SETTINGS("pa.PACommandNames.ip_settings"),
    PACommandNames_UNLINK_CORE("pa.PACommandNames.unlink_core"),
    PACommandNames_RELINK_CORE("pa.PACommandNames.relink_core"),

    // Layout
    PACommandNames_TOGGLE_VIEW_NAV("pa.PACommandNames.toggle_navigator"),

    // Project Navigator
    // Common to several source types/task types
    PACommandNames_MAKE_ACTIVE_DESIGN("pa.PACommandNames.make_design_active"),
    /**
     * MAKE_ACTIVE_DESIGN, MAKE_ACTIVE_CNSSET and MAKE_ACTIVE_SIMSET put "active" last in their
     * keys ("make_design_active" and so on). The word order differs from the names.
     */
    PACommandNames_MAKE_ACTIVE_CNSSET("pa.PACommandNames.make_cnsset_active"),
    PACommandNames_MAKE_ACTIVE_SIMSET("pa.PACommandNames.make_simset_active"),
    PACommandNames_SET_TARGET_UCF("pa.PACommandNames.set_target_ucf"),

    // Command to execute XDC commands
    PACommandNames_EXECUTE_XDC("pa.PACommandNames.exec_xdc"),
    /**
     * EXECUTE_XDC holds the shortened "exec_xdc", while EXECUTE_XDC_REGISTER spells "execute" in
     * full. The two keys do not share a stem.
     */
    PACommandNames_EXECUTE_XDC_REGISTER("pa.PACommandNames.execute_xdc_register"),

    // Swap locations
    PACommandNames_SWAP_LOCATIONS("pa.PACommandNames.swap_locations"),

    // Navigation commands
    PACommandNames_SET_AS_TOP("pa.PACommandNames.set_as_top"),
    PACommandNames_SET_TOP_MODULE("pa.PACommandNames.set_top_module"),
    PACommandNames_MOVE_TO_SIM_SET("pa.PACommandNames.move_to_sim_set"),
    PACommandNames_MOVE_TO_DESIGN_SET("pa.PACommandNames.move_to_design_set"),
    PACommandNames_MOVE_TO_TOP("pa.PACommandNames.move_to_top"),
    PACommandNames_MOVE_TO_BOTTOM("pa.PACommandNames.move_to_bottom"),
    /**
     * MOVE_TO_UP and MOVE_TO_DOWN keep "to" in their keys ("move_to_up", "move_to_down"), matching
     * the MOVE_TO_TOP and MOVE_TO_BOTTOM pattern above.
     */
    PACommandNames_MOVE_TO_UP("pa.PACommandNames.move_to_up"),
    PACommandNames_MOVE_TO_DOWN("pa.PACommandNames.move_to_down"),

    PACommandNames_AUTO_FILE_ORDER("pa.PACommandNames.auto_file_order"),

    PACommandNames_ADD_INCLUDE_FILES("pa.PACommandNames.add_include_files"),
    PACommandNames_ADD_TO_PROJECT("pa.PACommandNames.add_to_project"),

    PACommandNames_ENABLE_PLATFORM_INTERFACES("pa.PACommandNames.enable_platform_intf"),
    PACommandNames_DISABLE_PLATFORM_INTERFACES("pa.PACommandNames.disable_platform_intf"),

    PACommandNames_CREATE_RSB_EXTERNAL_PORT("pa.PACommandNames.create_rsb_port"),
    /**
     * MAKE_PORT_EXTERNAL holds "connect_to_ext_rsb_port". CREATE_RSB_EXTERNAL_PORT holds
     * "create_rsb_port", so the two external-port entries share only the "rsb_port" words.
     */
    PACommandNames_MAKE_PORT_EXTERNAL("pa.PACommandNames.connect_to_ext_rsb_port"),
    PACommandNames_CREATE_NEW_HIERARCHY("pa.PACommandNames.create_new_hierachy"),
    PACommandNames_GROUP_RSB_BLOCKS("pa.PACommandNames.group_as_new_block"),
    PACommandNames_CONNECT_RSB_INTERFACE("pa.PACommandNames.connecton_rsb_interfaces"),
    PACommandNames_CUSTOMIZE_RSB_BLOC("pa.PACommandNames.customize_rsb_block"),
    PACommandNames_CUSTOMIZE_RSB_PIN("pa.PACommandNames.customize_rsb_pin"),
    PACommandNames_SAVE_RSB_DESIGN("pa.PACommandNames.save_rsb_design"),
    PACommandNames_SAVE_RSB_DESIGN_AS("pa.PACommandNames.save_rsb_design_as"),
    PACommandNames_ROTATE_RSB_BLOC_LEFT("pa.PACommandNames.rotate_block_left"),
    PACommandNames_ROTATE_RSB_BLOCK_RIGHT("pa.PACommandNames.rotate_block_right"),
    PACommandNames_PIN_RSB_ON_CANVAS("pa.PACommandNames.pin_rsb_on_canvas"),
    PACommandNames_UNPIN_RSB_ON_CANVAS("pa.PACommandNames.unpin_rsb_on_canvas"),
    PACommandNames_PIN_ALL_RSB_ON_CANVAS("pa.PACommandNames.pin_all_rsb_on_canvas"),
    PACommandNames_UNPIN_ALL_RSB_ON_CANVAS("pa.PACommandNames.unpin_all_rsb_on_canvas"),
    PACommandNames_DISCONNECT_RSB_PIN("pa.PACommandNames.disconnect_rsb_pin"),
    PACommandNames_DISCONNECT_RSB_HIER_PIN("pa.PACommandNames.disconnect_rsb_hier_pin"),
    /**
     * GOTO_IP_INTEGRATOR holds "system_editor_task". CREATE_NEW_DIAGRAM, OPEN_BLOCK_DESIGN,
     * GENERATE_RSB_DESIGN and PACKAGE_RSB_DESIGN all end their keys in "_rsb_system", so names and
     * keys follow different vocabularies here.
     */
    PACommandNames_GOTO_IP_INTEGRATOR("pa.PACommandNames.system_editor_task"),
    PACommandNames_CREATE_NEW_DIAGRAM("pa.PACommandNames.create_rsb_system"),
    PACommandNames_OPEN_BLOCK_DESIGN("pa.PACommandNames.open_rsb_system"),
    PACommandNames_GENERATE_RSB_DESIGN("pa.PACommandNames.generate_rsb_system"),
    PACommandNames_PACKAGE_RSB_DESIGN("pa.PACommandNames.package_rsb_system"),
    /**
     * The four address entries end their keys in "_rsb", e.g. AUTO_ASSIGN_ADDRESS holds
     * "auto_assign_address_rsb". Their names carry no RSB.
     */
    PACommandNames_AUTO_ASSIGN_ADDRESS("pa.PACommandNames.auto_assign_address_rsb"),
    PACommandNames_UNMAP_SEGMENT("pa.PACommandNames.unmap_segment_rsb"),
    PACommandNames_EXCLUDE_FROM_ADDR_SPACE("pa.PACommandNames.exclude_from_addr_space_rsb"),
    PACommandNames_INCLUDE_IN_ADDR_SPACE("pa.PACommandNames.include_in_addr_space_rsb"),
    PACommandNames_VALIDATE_RSB_DESIGN("pa.PACommandNames.validate_rsb_design"),
    PACommandNames_IMPORT_BD_DESIGN("pa.PACommandNames.import_bd_design"),
    PACommandNames_OPEN_HIERARCHY_BLOCK("pa.PACommandNames.open_hierarchy_block"),
    PACommandNames_AUTO_CONNECT_PORTS("pa.PACommandNames.auto_connect_ports"),
    PACommandNames_MAKE_CONNECTION("pa.PACommandNames.make_rsb_connection"),
    PACommandNames_REGENERATE_LAYOUT("pa.PACommandNames.regenerate_rsb_layout"),
    PACommandNames_CREATE_RSB_PARTITION("pa.PACommandNames.create_rsb_partition"),
    PACommandNames_CREATE_TEAM_BD("pa.PACommandNames.create_team_bd"),
    PACommandNames_EXPORT_BD_TCL("pa.PACommandNames.export_bd_tcl"),
    /**
     * DIFF_BD_DESIGNS, EXPORT_BD_TCL and IMPORT_BD_DESIGN keep "bd" in their keys. The entries
     * around them mostly use "rsb" for the same area.
     */
    PACommandNames_DIFF_BD_DESIGNS("pa.PACommandNames.diff_bd_designs"),

    PACommandNames_EXPORT_FOR_SIMULATION("pa.PACommandNames.export_for_simulation"),
    PACommandNames_EXPORT_FOR_SYNTHESIS("pa.PACommandNames.export_for_synthesis"),
    PACommandNames_CLOSE_IP_INTEGRATOR("pa.PACommandNames.close_ip_integrator"),

    PACommandNames_SYSTEM_BOARD_INTERFACE("pa.PACommandNames.system_board_interface"),
    PACommandNames_LITE_TOGGLE_BOARD_WINDOW("pa.PACommandNames.lite_toggle_board_window"),
    PACommandNames_CONNECT_PREFERRED_BOARD_INTERFACE("pa.PACommandNames.connect_rsb_preferred_board"),

    /**
     * The expand and collapse block entries form single and "all" pairs with keys ending
     * "_rsb_block". REFRESH_RSB_BLOCK follows the same pattern.
     */
    PACommandNames_EXPAND_RSB_BLOCK("pa.PACommandNames.expand_rsb_block"),
    PACommandNames_COLLAPSE_RSB_BLOCK("pa.PACommandNames.collapse_rsb_block"),
    PACommandNames_EXPAND_ALL_RSB_BLOCK("pa.PACommandNames.expand_all_rsb_block"),
    PACommandNames_COLLAPSE_ALL_RSB_BLOCK("pa.PACommandNames.collapse_all_rsb_block"),
    PACommandNames_REFRESH_RSB_BLOCK("pa.PACommandNames.refresh_rsb_block"),
    PACommandNames_CREATE_TOP_HDL("pa.PACommandNames.create_top_hdl"),
    PACommandNames_VIEW_INST_TEMPL("pa.PACommandNames.view_inst_templ"),
    PACommandNames_CREATE_TESTBENCH("pa.PACommandNames.create_testbench"),
    /**
     * GENERATE_COMPOSITE_FILE and RESET_COMPOSITE_FILE drop "file" in their keys
     * ("generate_composite", "reset_composite").
     */
    PACommandNames_GENERATE_COMPOSITE_FILE("pa.PACommandNames.generate_composite"),
    PACommandNames_RESET_COMPOSITE_FILE("pa.PACommandNames.reset_composite"),

    // Sysgen dsp

    PACommandNames_LAUNCH_SYSGEN_DSP("pa.PACommandNames.launch_sysgen_dsp"),
    
    // VSI commands
    
    PACommandNames_VSI_CREATE_PLATFORM("pa.PACommandNames.create_vsi_platform"),
    /**
     * Every VSI entry, including VSI_CREATE_PLATFORM on the line above, puts the verb first in its
     * key. For example VSI_CREATE_SYSTEM holds "create_vsi_system" and VSI_BUILD_HLS holds
     * "build_vsi_hls".
     */
    PACommandNames_VSI_CREATE_SYSTEM("pa.PACommandNames.create_vsi_system"),
    PACommandNames_VSI_IMPORT_PLATFORM("pa.PACommandNames.import_vsi_platform"),
    PACommandNames_VSI_COMPILE_PLATFORM("pa.PACommandNames.compile_vsi_platform"),
    PACommandNames_VSI_GENERATE_SYSTEM("pa.PACommandNames.generate_vsi_system"),
    PACommandNames_VSI_BUILD_HARDWARE("pa.PACommandNames.build_vsi_hardware"),
    PACommandNames_VSI_CREATE_CONTEXT("pa.PACommandNames.create_vsi_context"),
    PACommandNames_VSI_BUILD_CONTEXT("pa.PACommandNames.build_vsi_context"),
    PACommandNames_VSI_BUILD_HLS("pa.PACommandNames.build_vsi_hls"),


    // Fed Commands
    PACommandNames_FED_SHOW_FULLY_ROUTED_NETS("pa.PACommandNames.fed_show_fully_routed_nets"),
    PACommandNames_FED_SHOW_PARTIALLY_ROUTED_NETS("pa.PACommandNames.fed_show_partially_routed_nets"),
    PACommandNames_FED_SHOW_PARTITION_PIN_NETS("pa.PACommandNames.fed_show_partition_pin_nets"),
    PACommandNames_FED_SHOW_UNROUTED_NETS("pa.PACommandNames.fed_show_unrouted_nets"),
    /**
     * The three assign-routing entries (enter mode, assign, exit mode) are separate constants.
     * FED_ENTER_ASSIGN_ROUTING_MODE is distinct from the "eco_" entry of the same wording above.
     */
    PACommandNames_FED_ENTER_ASSIGN_ROUTING_MODE("pa.PACommandNames.fed_enter_assign_routing_mode"),
    PACommandNames_FED_ASSIGN_ROUTING("pa.PACommandNames.fed_assign_routing"),
    PACommandNames_FED_EXIT_ASSIGN_ROUTING_MODE("pa.PACommandNames.fed_exit_assign_routing_mode"),

    PACommandNames_ADD_CELL("pa.PACommandNames.add_cell"),
    PACommandNames_DELETE_CELLS("pa.PACommandNames.delete_cells"),

    PACommandNames_ADD_NETS_MODE("pa.PACommandNames.add_nets_mode"),
    PACommandNames_ADD_NET("pa.PACommandNames.add_net"),
    PACommandNames_DELETE_NETS("pa.PACommandNames.delete_nets"),
    PACommandNames_REPORT_NET_ROUTE_STATUS("pa.PACommandNames.report_net_route_status"),

    PACommandNames_ADD_PORT("pa.PACommandNames.add_port"),
    PACommandNames_DELETE_PORTS("pa.PACommandNames.delete_ports"),

    PACommandNames_CONNECT_PINS_PORTS("pa.PACommandNames.connect_pins_ports"),
    PACommandNames_UNCONNECT_PINS_PORTS("pa.PACommandNames.unconnect_pins_ports"),

    /**
     * LOCK_LUT_INPUT_PINS and REASSIGN_LUT_INPUT_PINS share the "lut_input_pins" ending but hold
     * distinct keys.
     */
    PACommandNames_LOCK_LUT_INPUT_PINS("pa.PACommandNames.lock_lut_input_pins"),
    PACommandNames_REASSIGN_LUT_INPUT_PINS("pa.PACommandNames.reassign_lut_input_pins"),

    PACommandNames_SWAP_INSTANCE_PINS("pa.PACommandNames.swap_instance_pins"),
    PACommandNames_MOVE_INSTANCE_PIN("pa.PACommandNames.move_instance_pin"),
    PACommandNames_TOGGLE_INVERSION("pa.PACommandNames.toggle_inversion"),

    /**
     * ROUTE, UNROUTE and UNROUTE_ALL hold plain keys. FIX_ROUTING and UNFIX_ROUTING mirror
     * FIX_PORTS and UNFIX_PORTS from the window group with the same verb pattern.
     */
    PACommandNames_ROUTE("pa.PACommandNames.route"),
    PACommandNames_UNROUTE("pa.PACommandNames.unroute"),
    PACommandNames_UNROUTE_ALL("pa.PACommandNames.unroute_all"),
    PACommandNames_FIX_ROUTING("pa.PACommandNames.fix_routing"),
    PACommandNames_UNFIX_ROUTING("pa.PACommandNames.unfix_routing"),
    PACommandNames_CONNECT_NET("pa.PACommandNames.connect_net"),
    PACommandNames_DISCONNECT_NET("pa.PACommandNames.disconnect_net"),

    // IP packager
    PACommandNames_PACKAGER_BUS_INTERFACES_WIZARD("pa.PACommandNames.packager_bus_interfaces_wizard"),
    PACommandNames_PACKAGER_ADDRESSING_MEMORY_WIZARD("pa.PACommandNames.packager_addressing_memory_wizard"),
    PACommandNames_PACKAGER_LAYOUT_WIZARD("pa.PACommandNames.packager_layout_wizard"),
    PACommandNames_PACKAGER_SECURITY_WIZARD("pa.PACommandNames.packager_security_wizard"),
    PACommandNames_PACKAGER_PARAMETER_IMPORT("pa.PACommandNames.packager_parameter_import"),
    PACommandNames_PACKAGER_PORT_IMPORT("pa.PACommandNames.packager_port_import"),
    PACommandNames_PACKAGER_PACKAGE_DIALOG("pa.PACommandNames.packager_package_dialog"),
    PACommandNames_PACKAGER_ADD_FILE_GROUP("pa.PACommandNames.packager_add_file_group"),
    PACommandNames_PACKAGER_ADD_BUS_INTERFACE("pa.PACommandNames.packager_add_bus_interface"),
    PACommandNames_PACKAGER_AUTO_INFER_INTERFACE("pa.PACommandNames.packager_auto_infer_interface"),
    PACommandNames_PACKAGER_ADD_PARAMETER("pa.PACommandNames.packager_add_parameter"),
    PACommandNames_PACKAGE_IP_FROM_NODE("pa.PACommandNames.package_ip_from_node"),

    /**
     * Two constants share this source line. INTERFACES_VIEW ends at the comma, and
     * PACKAGER_CREATE_INTERFACE_DEFINITION takes its key from the argument on the next line. Both
     * still count separately in declaration order.
     */
    PACommandNames_INTERFACES_VIEW("pa.PACommandNames.interfaces_view"), PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION(
            "pa.PACommandNames.packager_create_interface_definition"),
    /**
     * A constant's key argument may wrap onto the next line without any change in meaning. The key
     * is the one string literal inside the parentheses.
     */
    PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION(
            "pa.PACommandNames.packager_create_parameter_definition"),
    PACommandNames_PACKAGER_OPEN_COMPONENT("pa.PACommandNames.packager_open_component"),
    PACommandNames_PACKAGER_OPEN_BUS_EDITOR("pa.PACommandNames.packager_open_bus_editor"),
    PACommandNames_PACKAGER_OPEN_PARAMETER_EDITOR(
            "pa.PACommandNames.packager_open_parameter_editor"),
    /**
     * The ten packager step entries each take a key "packager_<step>_step". A step's key can be
     * predicted from its name, e.g. PACKAGER_ADDRESS_MEMORY_STEP holds
     * "packager_address_memory_step".
     */
    PACommandNames_PACKAGER_IDENTIFICATION_STEP("pa.PACommandNames.packager_identification_step"),
    PACommandNames_PACKAGER_COMPATIBILITY_STEP("pa.PACommandNames.packager_compatibility_step"),
    PACommandNames_PACKAGER_FILE_GROUPS_STEP("pa.PACommandNames.packager_file_groups_step"),
    PACommandNames_PACKAGER_PARAMETER_STEP("pa.PACommandNames.packager_parameter_step"),
    PACommandNames_PACKAGER_PORT_STEP("pa.PACommandNames.packager_port_step"),
    PACommandNames_PACKAGER_INTERFACE_STEP("pa.PACommandNames.packager_interface_step"),
    PACommandNames_PACKAGER_ADDRESS_MEMORY_STEP("pa.PACommandNames.packager_address_memory_step"),
    PACommandNames_PACKAGER_LAYOUT_STEP("pa.PACommandNames.packager_layout_step"),
    PACommandNames_PACKAGER_SECURITY_STEP("pa.PACommandNames.packager_security_step"),
    PACommandNames_PACKAGER_PACKAGE_STEP("pa.PACommandNames.packager_package_step"),

    // ILA specific Commands
    PACommandNames_ADD_PROBES_TO_WAVEFORM("pa.PACommandNames.add_probes_to_waveform"),
    PACommandNames_OPEN_WAVEFORM("pa.PACommandNames.open_waveform"),
    /**
     * Both ADD_PROBES_TO_BASIC entries wrap their key onto the next line and differ only in
     * "capture" and "trigger".
     */
    PACommandNames_ADD_PROBES_TO_BASIC_CAPTURE_SETUP(
            "pa.PACommandNames.add_probes_to_basic_capture_setup"),
    PACommandNames_ADD_PROBES_TO_BASIC_TRIGGER_SETUP(
            "pa.PACommandNames.add_probes_to_basic_trigger_setup"),
    PACommandNames_ADD_PROBES_TO_VIO_WINDOW("pa.PACommandNames.add_probes_to_vio_window"),

    // Hardware Commands
    PACommandNames_OPEN_TARGET_WIZARD("pa.PACommandNames.open_target_wizard"),
    PACommandNames_OPEN_RECENT_TARGET("pa.PACommandNames.open_recent_target"),
    /**
     * OPEN_HW_TARGET ("open_hw_target"), OPEN_TARGET ("open_target") and OPEN_RECENT_TARGET are
     * three distinct keys, alongside OPEN_TARGET_WIZARD. The "hw" abbreviation is all that
     * separates the first two.
     */
    PACommandNames_OPEN_HW_TARGET("pa.PACommandNames.open_hw_target"),
    PACommandNames_CLOSE_SERVER("pa.PACommandNames.close_server"),
    PACommandNames_OPEN_TARGET("pa.PACommandNames.open_target"),
    PACommandNames_CLOSE_TARGET("pa.PACommandNames.close_target"),
    PACommandNames_CONFIG_IBERT_GTR("pa.PACommandNames.config_ibert_gtr"),
    PACommandNames_ADD_XVC_TARGET("pa.PACommandNames.add_xvc_target"),
    PACommandNames_AUTO_CONNECT_TARGET("pa.PACommandNames.auto_connect_target"),
    PACommandNames_PROGRAM_FPGA("pa.PACommandNames.program_fpga"),
    PACommandNames_VERIFY_DEVICE("pa.PACommandNames.verify_device"),
    PACommandNames_REFRESH_DEVICE("pa.PACommandNames.refresh_device"),
    PACommandNames_REFRESH_SERVER("pa.PACommandNames.refresh_server"),
    PACommandNames_REFRESH_TARGET("pa.PACommandNames.refresh_target"),

    // ILA Related
    PACommandNames_SET_PROBE_CUSTOM_NAME("pa.PACommandNames.set_probe_custom_name"),
    PACommandNames_EDIT_PROBE_ENUMERATION("pa.PACommandNames.edit_probe_enumeration"),

    /**
     * The three DISPLAY_PROBE entries choose among short, long and custom names, with keys
     * differing only in that word. SET_PROBE_CUSTOM_NAME above is a separate entry from
     * DISPLAY_PROBE_CUSTOM_NAME.
     */
    PACommandNames_DISPLAY_PROBE_SHORT_NAME("pa.PACommandNames.display_probe_short_name"),
    PACommandNames_DISPLAY_PROBE_LONG_NAME("pa.PACommandNames.display_probe_long_name"),
    PACommandNames_DISPLAY_PROBE_CUSTOM_NAME("pa.PACommandNames.display_probe_custom_name"),

    // Import/export ILA data

    PACommandNames_IMPORT_ILA_DATA("pa.PACommandNames.import_ila_data"),
    PACommandNames_EXPORT_ILA_DATA("pa.PACommandNames.export_ila_data"),

    // Trigger
    PACommandNames_RUN_TRIGGER("pa.PACommandNames.run_trigger"),
    PACommandNames_ENABLE_AUTO_RETRIGGER("pa.PACommandNames.enable_auto_retrigger"),
    PACommandNames_DISABLE_AUTO_RETRIGGER("pa.PACommandNames.disable_auto_retrigger"),
    PACommandNames_STOP_TRIGGER("pa.PACommandNames.stop_trigger"),
    /**
     * TRIGGER_IMMEDIATE, RUN_TRIGGER and STOP_TRIGGER hold separate keys. The auto-retrigger pair
     * splits into enable and disable constants rather than one toggle.
     */
    PACommandNames_TRIGGER_IMMEDIATE("pa.PACommandNames.trigger_immediate"),
    PACommandNames_SHOW_BUS_PLOT("pa.PACommandNames.show_bus_plot"),

    // Hardware dashboards
    PACommandNames_OPEN_HARDWARE_DASHBOARD("pa.PACommandNames.open_hardware_dashboard"),
    /**
     * The dashboard entries use plural keys for create, default, reset and close
     * ("…_hardware_dashboards"), and singular keys for open, new and save
     * ("…_hardware_dashboard").
     */
    PACommandNames_CREATE_HARDWARE_DASHBOARDS("pa.PACommandNames.create_hardware_dashboards"),
    PACommandNames_NEW_HARDWARE_DASHBOARD("pa.PACommandNames.new_hardware_dashboard"),
    PACommandNames_DEFAULT_HARDWARE_DASHBOARDS("pa.PACommandNames.default_hardware_dashboards"),
    PACommandNames_RESET_HARDWARE_DASHBOARDS("pa.PACommandNames.reset_hardware_dashboards"),
    PACommandNames_CLOSE_HARDWARE_DASHBOARDS("pa.PACommandNames.close_hardware_dashboards"),
    PACommandNames_SAVE_HARDWARE_DASHBOARD("pa.PACommandNames.save_hardware_dashboard"),

    PACommandNames_OPEN_HARDWARE_MANAGER("pa.PACommandNames.open_hardware_manager"),
    PACommandNames_CREATE_SIO_LINKS("pa.PACommandNames.create_sio_links"),
    PACommandNames_AUTO_DETECT_SIO_LINKS("pa.PACommandNames.auto_detect_sio_links"),
    PACommandNames_CREATE_SIO_LINK_GROUP("pa.PACommandNames.create_sio_link_group"),
    PACommandNames_APPLY_SIO_LINK_SETTINGS("pa.PACommandNames.apply_sio_link_settings"),
    PACommandNames_COMMIT_SIO_PROPERTIES("pa.PACommandNames.commit_sio_properties"),
    PACommandNames_REFRESH_SIO_OBJECTS("pa.PACommandNames.refresh_sio_objects"),
    PACommandNames_CREATE_SIO_SCAN("pa.PACommandNames.create_sio_scan"),
    /**
     * PRE_CREATE_SIO_SCAN and CREATE_SIO_SCAN are two constants. So are PRE_CREATE_SIO_SWEEP and
     * CREATE_SIO_SWEEP below, and each "pre_" key differs from its partner only by that prefix.
     */
    PACommandNames_PRE_CREATE_SIO_SCAN("pa.PACommandNames.pre_create_sio_scan"),
    PACommandNames_RUN_SIO_SWEEP_OR_SCAN("pa.PACommandNames.run_sio_sweep_or_scan"),
    PACommandNames_WRITE_SIO_SCAN("pa.PACommandNames.write_sio_scan"),
    PACommandNames_READ_SIO_SCAN("pa.PACommandNames.read_sio_scan"),
    PACommandNames_STOP_SIO_SWEEP_OR_SCAN("pa.PACommandNames.stop_sio_sweep_or_scan"),
    PACommandNames_CREATE_SIO_SWEEP("pa.PACommandNames.create_sio_sweep"),
    PACommandNames_PRE_CREATE_SIO_SWEEP("pa.PACommandNames.pre_create_sio_sweep"),
    PACommandNames_DISPLAY_SIO_SCANS("pa.PACommandNames.display_sio_scans"),

    PACommandNames_REFRESH_VIO_INPUTS("pa.PACommandNames.refresh_vio_inputs"),
    /**
     * REFRESH_VIO_INPUTS and REFRESH_VIO_INPUTS_OUTPUTS hold separate keys. So do
     * RESET_VIO_ACTIVITY and RESET_VIO_OUTPUTS.
     */
    PACommandNames_REFRESH_VIO_INPUTS_OUTPUTS("pa.PACommandNames.refresh_vio_inputs_outputs"),
    PACommandNames_COMMIT_VIO_OUTPUTS("pa.PACommandNames.commit_vio_outputs"),
    PACommandNames_RESET_VIO_ACTIVITY("pa.PACommandNames.reset_vio_activity"),
    PACommandNames_RESET_VIO_OUTPUTS("pa.PACommandNames.reset_vio_outputs"),

    // SysMon
    PACommandNames_SET_SYSMON_SENSOR_ALIAS("pa.PACommandNames.set_sysmon_sensor_alias"),
    PACommandNames_REFRESH_SYSMON("pa.PACommandNames.refresh_sysmon"),

    // HBM
    PACommandNames_REFRESH_HBM("pa.PACommandNames.refresh_hbm"),

    // Update VIO value type, e.g., Text, LED
    PACommandNames_SET_VIO_VALUE_TEXT_MODE("pa.PACommandNames.set_vio_value_text_mode"),
    PACommandNames_SET_VIO_VALUE_LED_MODE("pa.PACommandNames.reset_vio_value_led_mode"),
    PACommandNames_SET_VIO_VALUE_ACTIVE_HIGH_MODE(
            "pa.PACommandNames.set_vio_value_active_high_mode"),
    PACommandNames_SET_VIO_VALUE_ACTIVE_LOW_MODE("pa.PACommandNames.set_vio_value_active_low_mode"),
    /**
     * SET_VIO_VALUE_TOGGLE_MODE holds "set_vio_toggle_mode" without "value", unlike the text and
     * active-high/low mode keys above.
     */
    PACommandNames_SET_VIO_VALUE_TOGGLE_MODE("pa.PACommandNames.set_vio_toggle_mode"),

    /**
     * The six radix entries (binary, octal, hex, unsigned decimal, signed decimal and ascii) each
     * take the key "set_vio_<radix>_radix".
     */
    PACommandNames_SET_VIO_BINARY_RADIX("pa.PACommandNames.set_vio_binary_radix"),
    PACommandNames_SET_VIO_OCTAL_RADIX("pa.PACommandNames.set_vio_octal_radix"),
    PACommandNames_SET_VIO_HEX_RADIX("pa.PACommandNames.set_vio_hex_radix"),
    PACommandNames_SET_VIO_UNSIGNED_DECIMAL_RADIX("pa.PACommandNames.set_vio_unsigned_decimal_radix"),
    PACommandNames_SET_VIO_SIGNED_DECIMAL_RADIX("pa.PACommandNames.set_vio_signed_decimal_radix"),
    PACommandNames_SET_VIO_ASCII_RADIX("pa.PACommandNames.set_vio_ascii_radix"),

    // Activity persistence
    PACommandNames_SET_VIO_INFINITE_ACTIVITY_PERSISTENCE(
            "pa.PACommandNames.set_vio_infinite_activity_persistence"),
    /**
     * The three activity persistence entries (infinite, long and short) wrap their keys onto the
     * next line. Each key is "set_vio_<length>_activity_persistence".
     */
    PACommandNames_SET_VIO_LONG_ACTIVITY_PERSISTENCE(
            "pa.PACommandNames.set_vio_long_activity_persistence"),
    PACommandNames_SET_VIO_SHORT_ACTIVITY_PERSISTENCE(
            "pa.PACommandNames.set_vio_short_activity_persistence"),

    // VIO auto refresh
    PACommandNames_START_AUTO_REFRESH("pa.PACommandNames.start_auto_refresh"),
    PACommandNames_STOP_AUTO_REFRESH("pa.PACommandNames.stop_auto_refresh"),
    // Flash commands

    PACommandNames_ADD_CONFIG_MEMORY("pa.PACommandNames.add_config_memory"),
    /**
     * Each config memory entry keeps its full name in lowercase, e.g. WRITE_CONFIG_MEMORY_FILE
     * holds "write_config_memory_file". DEL_CONFIG_MEMORY stands apart from the others after
     * BOOT_DEVICE.
     */
    PACommandNames_PROGRAM_CONFIG_MEMORY("pa.PACommandNames.program_config_memory"),
    PACommandNames_READBACK_CONFIG_MEMORY("pa.PACommandNames.readback_config_memory"),
    PACommandNames_WRITE_CONFIG_MEMORY_FILE("pa.PACommandNames.write_config_memory_file"),

    PACommandNames_BOOT_DEVICE("pa.PACommandNames.boot_device"),

    PACommandNames_DEL_CONFIG_MEMORY("pa.PACommandNames.del_config_memory"),


    // BBR, Efuse, ...
    PACommandNames_BBR_PROGRAMMING("pa.PACommandNames.bbr_programming"),
    PACommandNames_CLEAR_BBR_KEY("pa.PACommandNames.clear_bbr_key"),
    PACommandNames_EFUSE_PROGRAMMING("pa.PACommandNames.efuse_programming"),

    // Hardware Jtag polling rate commands
    PACommandNames_SET_1S_JTAG_SCAN_RATE("pa.PACommandNames.set_1s_jtag_scan_rate"),
    /**
     * Each scan rate key repeats the name's digits and unit letter in lowercase, e.g.
     * SET_30S_JTAG_SCAN_RATE holds "set_30s_jtag_scan_rate". SET_MANUAL_JTAG_SCAN has no rate in
     * its name or key.
     */
    PACommandNames_SET_5S_JTAG_SCAN_RATE("pa.PACommandNames.set_5s_jtag_scan_rate"),
    PACommandNames_SET_10S_JTAG_SCAN_RATE("pa.PACommandNames.set_10s_jtag_scan_rate"),
    PACommandNames_SET_30S_JTAG_SCAN_RATE("pa.PACommandNames.set_30s_jtag_scan_rate"),
    PACommandNames_SET_1M_JTAG_SCAN_RATE("pa.PACommandNames.set_1m_jtag_scan_rate"),
    PACommandNames_SET_MANUAL_JTAG_SCAN("pa.PACommandNames.set_manual_jtag_scan"),

    // Hardware Manager Buttons: Tracker views  etc..
    PACommandNames_SET_1M_TRACKER_TIME("pa.PACommandNames.set_1m_tracker_time"),
    /**
     * The tracker time entries cover 1m, 5m, 10m and 20m. Each key embeds the same token in
     * lowercase, e.g. "set_10m_tracker_time".
     */
    PACommandNames_SET_5M_TRACKER_TIME("pa.PACommandNames.set_5m_tracker_time"),
    PACommandNames_SET_10M_TRACKER_TIME("pa.PACommandNames.set_10m_tracker_time"),
    PACommandNames_SET_20M_TRACKER_TIME("pa.PACommandNames.set_20m_tracker_time"),

    // User Defined Debug Probe
    PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE("pa.PACommandNames.create_user_defined_debug_probe"),
    // SVF
    PACommandNames_CREATE_SVF_TARGET("pa.PACommandNames.create_svf_target"),
    PACommandNames_ADD_XILINX_DEVICE_TO_SVF("pa.PACommandNames.add_xilinx_device_to_svf"),
    PACommandNames_ADD_NON_XILINX_DEVICE_TO_SVF("pa.PACommandNames.add_non_xilinx_device_to_svf"),
    PACommandNames_ADD_SELECCTED_DEVICE_TO_SVF("pa.PACommandNames.add_selected_device_to_svf"),

    // HBM Waveform window:
    PACommandNames_SET_HBM_MAX_COUNT_50 ("pa.PACommandNames.set_max_points_50"),
    PACommandNames_SET_HBM_MAX_COUNT_100("pa.PACommandNames.set_max_points_100"),
    PACommandNames_SET_HBM_MAX_COUNT_500("pa.PACommandNames.set_max_points_500"),
    PACommandNames_SET_HBM_MAX_COUNT_1000("pa.PACommandNames.set_max_points_1000"),

    // Simulation
    PACommandNames_SIMULATION_OPEN_RESULTS("pa.PACommandNames.simulation_open_results"),
    PACommandNames_SIMULATION_COMPILE_LIBRARIES("pa.PACommandNames.simulation_compile_libraries"),
    PACommandNames_SIMULATION_RUN("pa.PACommandNames.simulation_run"),
    /**
     * The run entries come in plain, behavioral, functional and timing forms, plus post-synthesis
     * and post-implementation variants. Each variant has its own "simulation_run_…" key rather
     * than a parameter.
     */
    PACommandNames_SIMULATION_RUN_BEHAVIORAL("pa.PACommandNames.simulation_run_behavioral"),
    PACommandNames_SIMULATION_RUN_FUNCTIONAL("pa.PACommandNames.simulation_run_functional"),
    PACommandNames_SIMULATION_RUN_TIMING("pa.PACommandNames.simulation_run_timing"),
    PACommandNames_SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL("pa.PACommandNames.simulation_run_post_synthesis_functional"),
    PACommandNames_SIMULATION_RUN_POST_SYNTHESIS_TIMING("pa.PACommandNames.simulation_run_post_synthesis_timing"),
    PACommandNames_SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL("pa.PACommandNames.simulation_run_post_implementation_functional"),
    PACommandNames_SIMULATION_RUN_POST_IMPLEMENTATION_TIMING("pa.PACommandNames.simulation_run_post_implementation_timing"),
    PACommandNames_SIMULATION_RESET("pa.PACommandNames.simulation_reset"),
    /**
     * The reset entries mirror the run entries with keys beginning "simulation_reset". There is no
     * plain functional or timing reset to match SIMULATION_RUN_FUNCTIONAL and
     * SIMULATION_RUN_TIMING.
     */
    PACommandNames_SIMULATION_RESET_BEHAVIORAL("pa.PACommandNames.simulation_reset_behavioral"),
    PACommandNames_SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL("pa.PACommandNames.simulation_reset_post_synthesis_functional"),
    PACommandNames_SIMULATION_RESET_POST_SYNTHESIS_TIMING("pa.PACommandNames.simulation_reset_reset_post_synthesis_timing"),
    PACommandNames_SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL("pa.PACommandNames.simulation_reset_post_implementation_functional"),
    PACommandNames_SIMULATION_RESET_POST_IMPLEMENTATION_TIMING("pa.PACommandNames.simulation_reset_post_implementation_timing"),
    PACommandNames_SIMULATION_RELAUNCH("pa.PACommandNames.simulation_relaunch"),
    PACommandNames_SIMULATION_CLOSE("pa.PACommandNames.simulation_close"),
    PACommandNames_SIMULATION_TASK("pa.PACommandNames.simulation_task"),
    /**
     * The live entries (restart, run all, run for, run, step, break and delete all breakpoints)
     * each take a key starting "simulation_live_".
     */
    PACommandNames_SIMULATION_LIVE_RESTART("pa.PACommandNames.simulation_live_restart"),
    PACommandNames_SIMULATION_LIVE_RUN_ALL("pa.PACommandNames.simulation_live_run_all"),
    PACommandNames_SIMULATION_LIVE_RUN_FOR("pa.PACommandNames.simulation_live_run_for"),
    PACommandNames_SIMULATION_LIVE_RUN("pa.PACommandNames.simulation_live_run"),
    PACommandNames_SIMULATION_LIVE_STEP("pa.PACommandNames.simulation_live_step"),
    PACommandNames_SIMULATION_LIVE_BREAK("pa.PACommandNames.simulation_live_break"),
    PACommandNames_SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS("pa.PACommandNames.simulation_live_delete_all_breakpoints"),

    // MIG
    PACommandNames_MIG_PLACE_PORTS("pa.PACommandNames.mig_place_ports"),

    // Tcl Store
    PACommandNames_TCL_STORE("pa.PACommandNames.tcl_store"),

    // Lite Command Names
    PACommandNames_LITE_IMPLEMENT("pa.PACommandNames.lite_implement"),
    PACommandNames_LITE_IMPLEMENT_WITH_DEBUG("pa.PACommandNames.lite_implement_with_debug"),
    PACommandNames_LITE_SETUP_HARDWARE("pa.PACommandNames.lite_setup_hardware"),

    // Toggle the visibility of the explorer, build, run and debugger windows
    PACommandNames_TOGGLE_FRANK_PROJECT_EXPLORER_WINDOW("pa.PACommandNames.toggle_project_explorer_window"),
    /**
     * The TOGGLE_FRANK entries, counting the one on the line above, drop the FRANK word from their
     * keys, e.g. TOGGLE_FRANK_RUNS_WINDOW holds "toggle_runs_window".
     */
    PACommandNames_TOGGLE_FRANK_BUILDS_WINDOW("pa.PACommandNames.toggle_builds_window"),
    PACommandNames_TOGGLE_FRANK_RUNS_WINDOW("pa.PACommandNames.toggle_runs_window"),
    PACommandNames_TOGGLE_FRANK_OUTLINE_WINDOW("pa.PACommandNames.toggle_outline_window"),
    PACommandNames_TOGGLE_FRANK_THREADS_WINDOW("pa.PACommandNames.toggle_threads_window"),
    PACommandNames_TOGGLE_FRANK_VARIABLES_WINDOW("pa.PACommandNames.toggle_variables_window"),
    PACommandNames_TOGGLE_FRANK_BREAKPOINTS_WINDOW("pa.PACommandNames.toggle_breakpoints_window"),
    // Design states
    DesignState_NONE("pa.DesignState.none"),
    /**
     * All sixteen DesignState keys start with "pa.DesignState.". These constants come after every
     * command entry, so DesignState_NONE's ordinal is far from zero. Code that needs design-state
     * order should compare by name or position within this group, not by raw ordinal.
     */
    DesignState_NOT_READY("pa.DesignState.not_ready"),
    DesignState_READY("pa.DesignState.ready"),
    DesignState_SYNTH_RUNNING("pa.DesignState.synth_running"),
    DesignState_SYNTH_FAILED("pa.DesignState.synth_failed"),
    DesignState_SYNTHESIZED("pa.DesignState.synthesized"),
    DesignState_SYNTH_STALE("pa.DesignState.synth_stale"),
    DesignState_IMPL_RUNNING("pa.DesignState.impl_running"),
    DesignState_IMPL_FAILED("pa.DesignState.impl_failed"),
    DesignState_IMPLEMENTED("pa.DesignState.implemented"),
    DesignState_IMPL_STALE("pa.DesignState.impl_stale"),
    DesignState_SYNTH_IMPL_STALE("pa.DesignState.synth_impl_stale"),
    DesignState_BITGEN_RUNNING("pa.DesignState.bitgen_running"),
    DesignState_BITGEN_FAILED("pa.DesignState.bitgen_failed"),
    DesignState_BITGEN_DONE("pa.DesignState.bitgen_done"),
    DesignState_BITGEN_STALE("pa.DesignState.bitgen_stale"),

    // Keys named by callers that the list above lacked
    DebugWizard_FILTER_NETS_WITH_NO_CLOCK_DOMAIN_SELECTION("pa.DebugWizard.filter_nets_with_no_clock_domain_selection"),
    /**
     * Keys in this trailing group use the segment after "pa." for the caller's own prefix, e.g.
     * PSSXMPUTreeTablePanel_ADD_SEGMENT holds "pa.PSSXMPUTreeTablePanel.add_segment". They follow
     * the same naming rule as the command entries.
     */
    PSSXMPUTreeTablePanel_ADD_SEGMENT("pa.PSSXMPUTreeTablePanel.add_segment"),
    PSSXMPUTreeTablePanel_ADD_SLAVES("pa.PSSXMPUTreeTablePanel.add_slaves"),
    PSSXMPUTreeTablePanel_DELETE("pa.PSSXMPUTreeTablePanel.delete"),
    PSSXMPUTreeTablePanel_DELETE_SEGMENT("pa.PSSXMPUTreeTablePanel.delete_segment"),
    /**
     * The PackageOptions entries hold "pa.PackageOptions.*" keys. Their suffixes may repeat
     * command suffixes without colliding, because the middle segment differs.
     */
    PackageOptions_GENERAL("pa.PackageOptions.general"),
    PackageOptions_LAYERS("pa.PackageOptions.layers"),
    PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE("pa.PackageOptions.package_options_visibility_tree"),
    PackageOptions_SHOW_BOTTOM_VIEW("pa.PackageOptions.show_bottom_view"),
    PackageOptions_SHOW_DIFFERENTIAL_IO_PAIRS("pa.PackageOptions.show_differential_io_pairs"),
    PackageOptions_TABBED_PANE("pa.PackageOptions.tabbed_pane"),
    /**
     * The table model entries keep the OPTIONAL and REQUIRED words from their names in their keys,
     * e.g. "required_clocks_tobe_included". Two such keys here differ only by a trailing "_in".
     */
    PhysicallyExclusiveClockGroupsTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED("pa.PhysicallyExclusiveClockGroupsTableModel.required_clocks_tobe_included"),
    PhysicallyExclusiveClockGroupsTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED_IN("pa.PhysicallyExclusiveClockGroupsTableModel.required_clocks_tobe_included_in"),
    PhysicallyExclusiveClockGroupsTablePanel_TABLE("pa.PhysicallyExclusiveClockGroupsTablePanel.table"),
    PhysicallyExclusiveClockGroupsTablePanel_VIEW_PATH_ENDPOINTS("pa.PhysicallyExclusiveClockGroupsTablePanel.view_path_endpoints"),
    PowerTreeTablePanel_COLLAPSE_ALL("pa.PowerTreeTablePanel.collapse_all"),
    PowerTreeTablePanel_SHOW_NOTES("pa.PowerTreeTablePanel.show_notes"),
    /**
     * The PrimaryClockTableModel entries are in alphabetical order by name, so OPTIONAL entries
     * come before REQUIRED ones. Their keys follow the same lowercase pattern.
     */
    PrimaryClockTableModel_OPTIONAL_FALL_EDGE_TIME("pa.PrimaryClockTableModel.optional_fall_edge_time"),
    PrimaryClockTableModel_OPTIONAL_NAME_OF_CLOCK("pa.PrimaryClockTableModel.optional_name_of_clock"),
    PrimaryClockTableModel_OPTIONAL_RISE_EDGE_TIME("pa.PrimaryClockTableModel.optional_rise_edge_time"),
    PrimaryClockTableModel_OPTIONAL_SET_INPUT_JITTER("pa.PrimaryClockTableModel.optional_set_input_jitter"),
    PrimaryClockTableModel_REQUIRED_FREQUENCY_OF_CLOCK("pa.PrimaryClockTableModel.required_frequency_of_clock"),
    PrimaryClockTableModel_REQUIRED_OBJECTS_USED_AS_SOURCES("pa.PrimaryClockTableModel.required_objects_used_as_sources"),
    PrimaryClockTableModel_REQUIRED_PERIOD_OF_CLOCK("pa.PrimaryClockTableModel.required_period_of_clock"),
    PrimaryClockTablePanel_EDIT_SELECTED_ROWS("pa.PrimaryClockTablePanel.edit_selected_rows"),
    /**
     * The ProjectSettings page entries use each page's name as the middle key segment, so the
     * elaboration and general pages never share keys.
     */
    ProjectSettingsElabPage_BLACKBOX_MODEL("pa.ProjectSettingsElabPage.blackbox_model"),
    ProjectSettingsElabPage_LOAD_CONSTRAINTS("pa.ProjectSettingsElabPage.load_constraints"),
    ProjectSettingsElabPage_NETLIST_MODEL("pa.ProjectSettingsElabPage.netlist_model"),
    ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT("pa.ProjectSettingsGeneralPage.choose_device_for_your_project"),
    ProjectSettingsGeneralPage_DEFAULT_CONSTRAINT_SET("pa.ProjectSettingsGeneralPage.default_constraint_set"),
    ProjectSettingsGeneralPage_DEFAULT_LIBRARY("pa.ProjectSettingsGeneralPage.default_library"),
    ProjectSettingsGeneralPage_NAME("pa.ProjectSettingsGeneralPage.name"),
    ProjectSettingsGeneralPage_PROJECT_DEVICE("pa.ProjectSettingsGeneralPage.project_device"),
    /**
     * The semicolon after this constant closes the constant list. A new constant goes before it,
     * with a comma added to this line and the semicolon moved to the new last constant.
     */
    ProjectSettingsGeneralPage_TARGET_LANGUAGE("pa.ProjectSettingsGeneralPage.target_language");


    /**
     * m_key is not final because setKey reassigns it. The constructor gives it each constant's
     * first value.
     */
    private String m_key;

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * while the class initializes. The string is stored exactly as written in that constant's
     * parentheses.
     */
    PAResourceKey(String key) {
        m_key = key;
    }
    
    /**
     * getKey returns whatever m_key holds now: the declared string, or the last value passed to
     * setKey.
     */
    @Override
    public String getKey() {
        return m_key;
    }

    /**
     * Each constant is a single shared instance, so a new key set here is seen at once by every
     * holder of that constant. It lasts until setKey runs again. The string is stored as given,
     * including null or a key that another constant already holds.
     */
    public void setKey(String key) {
       m_key = key;
    }

    /**
     * The description text is not kept in this enum. The result comes from
     * HResourceUtils.getDescription(this), so changing the wording means changing what that helper
     * reads. toString relies on this method.
     */
    @Override
    public String getDescription() {
        return HResourceUtils.getDescription(this);
    }

    /**
     * Passes this constant and the boolean to the two-argument HResourceUtils.getDescription. The
     * parameter named key is a flag, not a key string, and its effect is decided in that helper.
     */
    public String describe(boolean key) {
      return HResourceUtils.getDescription(this, key);
    }

    /**
     * Returning the description means string concatenation and logging show description text, not
     * the constant name. Use name() or getEnumName when the identifier is wanted. Enum.valueOf
     * still matches on name(), so this override does not affect it.
     */
    @Override
    public String toString() {
        return getDescription();
    }

    /**
     * Joins the fixed prefix "PAResourceCommand." to the declared name, e.g. DesignState_READY
     * gives "PAResourceCommand.DesignState_READY". The prefix is the same for every constant,
     * command or not. Because names never repeat within an enum, this string tells apart constants
     * that share a key.
     */
    @Override
    public String getEnumName() {
        return "PAResourceCommand." + name();
    }

    /**
     * Passes values(), a new array of all constants in declaration order on each call, plus arg to
     * HResourceUtils.findByKey. The return type is HResource, so callers must cast to reach setKey
     * or describe. Several keys repeat, e.g. "pa.PACommandNames.show_source" belongs to both
     * GOTO_SOURCE and GOTO_INSTANTIATION, so a key alone cannot single out those constants.
     */
    public static HResource fromKey(String arg) {
        return HResourceUtils.findByKey(values(), arg);
    }

    /**
     * Same shape as fromKey, but the search string goes to findByEnumName. Whether it expects a
     * bare constant name or the "PAResourceCommand." form from getEnumName is decided in that
     * helper. Unlike keys, names and getEnumName strings never repeat across constants.
     */
    public static HResource fromEnumName(String arg) {
        return HResourceUtils.findByEnumName(values(), arg);
    }
}
