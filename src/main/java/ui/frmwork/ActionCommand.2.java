package ui.frmwork;

import java.util.HashMap;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

public enum ActionCommand implements Command {
	;

	private String m_caption;
	/**
	 * Commands built with the three-argument constructor keep OTHER as their group.
	 */
	private ActionGroup m_parent = ActionGroup.OTHER;
	private String m_key;
	private HResource m_resource;
	private static HashMap ms_iconMap;

	private ActionCommand(ActionGroup parent, String caption, String key, HResource resource) {
		m_parent = parent;
		m_caption = caption;
		m_key = key;
		m_resource = resource; }
	
	private ActionCommand(String caption, String key, HResource resource) {
		m_caption = caption;
		m_key = key;
		m_resource = resource; }

	@Override
	public String getFullName() { return WorkspaceCommand.formatFullName(m_parent, m_caption); }
	@Override
	public String getShortName(boolean roundParens) { return roundParens ? Strings.stripEllipses(m_caption) : m_caption; }
	@Override
	public String getKey() { return m_key; }
	@Override
	public HResource getResource() { return m_resource; }
	@Override
	public String getDescription() { return (m_resource == null) ? "" : m_resource.getDescription(); }

	@Override
	public String getCaption() {
		return getShortName(false); }
	
	@Override
	public String getHelpText() { return HToolTipUtils.generateDetailedToolTipText(getShortName(true), getKey(), getDescription()); }
	
	@Override
	public Icon getSmallIcon() {
		HIcon hicon = lookupIcon(this);
		// Under the Synthetica look and feel the icon's own image is used. Otherwise the small
		// variant is chosen.
		return hicon == null ? null : HLookAndFeel.isSyntheticaLNF() ? hicon.getIcon() : hicon.getSmallIcon(); }
	
	@Override
	public HIcon getIconSpec() { return lookupIcon(this); }
	
	@Override
	public Icon getMediumIcon() {
		HIcon icon = lookupIcon(this);
		// The medium size maps to the selected large variant of the icon.
		return (icon == null) ? null : icon.getSelectedLargeIcon(); }
	
	@Override
	public Icon getLargeIcon() {
		HIcon icon = lookupIcon(this);
		return (icon == null) ? null : icon.get32Icon(); }

	/**
	 * The lookup is linear over values() and returns the first match in declaration order. It
	 * returns null when nothing matches.
	 */
	public static Command findByFullName(String fullName) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getFullName().equals(fullName))
				return label; }
		return null; }

	/**
	 * Comparison is exact and case-sensitive against the caption, ellipses included.
	 */
	public static Command findByCaption(String caption) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getCaption().equals(caption))
				return label; }
		return null; }

	/**
	 * Each constant's stored key is compared with equals against the argument.
	 */
	public static Command findByKey(String key) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getKey().equals(key))
				return label; }
		return null; }

	/**
	 * The resources are compared with equals, so matching follows HResource's own equality.
	 */
	public static Command findByResource(HResource resource) {
		ActionCommand labels[] = values();
		for (Command label : labels) {
			if (label.getResource().equals(resource))
				return label; }
		return null; }

	/**
	 * This changes shared enum state, so the new group shows in getFullName and getCommandSet for
	 * every user of this constant.
	 */
	public void setParent(ActionGroup parent) { m_parent = parent; }

	@Override
	public ActionGroup getCommandSet() { return m_parent; }

	// the icon map is built on the first lookup
	private static HIcon lookupIcon(Command entry) {
		// The map is built on the first icon lookup, not at class load. Its capacity of 2000
		// leaves room for every command registered below without rehashing.
		if (ms_iconMap == null) {
			ms_iconMap = new HashMap(2000);
			initIconMap(); }
		// Keys are Command values, so WorkspaceCommand constants share this map with ActionCommand
		// constants. A command with no entry yields null, and every icon getter passes that null
		// on.
		return (HIcon)ms_iconMap.get(entry); }
	
	/**
	 * The map must already exist. It is created only by lookupIcon, so call this after a lookup or
	 * from initIconMap. A second put for the same command replaces the earlier icon.
	 */
	public static void putIcon(Command entry, HIcon icon) { ms_iconMap.put(entry, icon); }

	// registers the icon of each command
	private static void initIconMap() {

		putIcon(SAVE_DESIGN, HIcon.SAVE);
		putIcon(SAVE_CHECKPOINT, HIcon.SAVE);
		// One icon instance is shared by several commands, so they all show the same image.
		HIcon add = HIcon.ADD;
		putIcon(ADD_SOURCES, add);
		putIcon(ADD_EXISTING_IP, add);
		putIcon(OPEN_SRCS, HIcon.OPEN);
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

		putIcon(FED_TOGGLE_ROUTING_RESOURCES, HIcon.DEVICE_DETAILS);
		putIcon(SCHEMATIC, HIcon.SCHEMATIC);
		putIcon(GENERATE_RTL_KERNEL, HIcon.SDX_KERNEL);

		putIcon(REPORT_CLOCK_NETWORKS, HIcon.CLOCK_NETWORK);
		putIcon(TIMING_CONSTRAINTS_WIZARD, HIcon.TIMING_CONSTRAINT_WIZARD);
		putIcon(DUP_REPORT_TIMING_SUMMARY, HIcon.TIMING);
		putIcon(REPORT_TIMING_SUMMARY, HIcon.TIMING);
		// Creation commands reuse the generic add icon rather than a dedicated one.
		putIcon(CREATE_TIMING_CONSTRAINT, HIcon.ADD);
		putIcon(MEMORY_BYTE_PLANNER, HIcon.BYTE_GROUP_PARTIALLY_PLACED);
		putIcon(VORPLEX_FIND_DIALOG, HIcon.FIND);

		putIcon(SHOW_VORPLEX_GRAPHICS_DRAW_ALL, HIcon.DEVICE);
		putIcon(SHOW_VORPLEX_GRAPHICS_TRACE_MODE, HIcon.SCHEMATIC);
		putIcon(PR_VERIFY, HIcon.PR_VERIFY);

		putIcon(REPORT_METHODOLOGY, HIcon.METHODOLOGY);

		putIcon(DESIGN_AHEAD, HIcon.ADD);
		putIcon(DESIGN_AHEAD_SYNTH, HIcon.ADD);
		putIcon(DESIGN_AHEAD_IMPL, HIcon.ADD);

		// The synthesis run has its own icon, while implementation uses the plain run icon.
		HIcon runs = HIcon.RUN_SYNTHESIS;
		putIcon(RUN_SYNTHESIS, runs);
		putIcon(RUN_IMPLEMENTATION, HIcon.RUN);
		putIcon(RUN_NOC_COMPILER, HIcon.RUN_NOC_COMPILER);

		// Project and general settings share this icon.
		HIcon gears = HIcon.PROJECT_SETTINGS;
		putIcon(RUN_BITGEN, HIcon.RUN_BITGEN);
		putIcon(PROJECT_SETTINGS, gears);
		putIcon(GENERAL_SETTINGS, gears);

		putIcon(PROJECT_SUMMARY, HIcon.DESIGN_SUMMARY);

		putIcon(SYNTHPARTITION_SETTINGS, HIcon.PARTITION_INSTANCE);
		putIcon(IMPLPARTITION_SETTINGS, HIcon.PARTITION_INSTANCE);
		putIcon(ECO_WRITE_BITSTREAM, HIcon.RUN_BITGEN);
		putIcon(ECO_WRITE_PROBES, HIcon.SAVE_STATS);
		putIcon(LANGUAGE_TEMPLATES, HIcon.TEMPLATES);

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
		putIcon(WorkspaceCommand.UNSELECT_ALL, HIcon.UNSELECT);

		putIcon(UNMARK_ALL, HIcon.UNMARK);
		putIcon(MARK, HIcon.MARK);
		putIcon(UNHIGHLIGHT_ALL, HIcon.UNHIGHLIGHT);
		putIcon(HIDE_METRICS, HIcon.HIDE_METRICS);
		putIcon(SELECT_AREA, HIcon.SELECT_AREA);
		// The interactive modes below map to icons that describe the mode they enter.
		putIcon(DRAW_PBLOCK_MODE, HIcon.ADD_PBLOCK);
		putIcon(ADD_NETS_MODE, HIcon.ADD);
		putIcon(SHOW_INSTANCE_CONNECTIONS, HIcon.AUTO_CONNECTIVITY_MODE);
		putIcon(SHOW_CLOCK_CONNECTIONS, HIcon.AUTO_CONNECTIVITY_MODE);
		putIcon(SITE_CONST_MODE, HIcon.ASSIGN_TO_SITE);
		putIcon(BEL_CONST_MODE, HIcon.ASSIGN_TO_BEL);
		putIcon(SELECT_CLOCK_PATH, HIcon.CLOCK);
		putIcon(SHOW_BUNDLE_NETS, HIcon.BUNDLE);

		putIcon(FED_SHOW_FULLY_ROUTED_NETS, HIcon.ROUTE);
		putIcon(FED_SHOW_UNROUTED_NETS, HIcon.NET);
		putIcon(FED_SHOW_PARTIALLY_ROUTED_NETS, HIcon.ROUTE);

		putIcon(FED_ENTER_ASSIGN_ROUTING_MODE, HIcon.FED_MANUAL_ROUTING);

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


		putIcon(CUSTOMIZE_RSB_BLOCK, HIcon.CUSTOMIZE_IP);
		putIcon(SAVE_RSB_DESIGN, HIcon.SAVE);
		// This is the same add icon as the one held in add above.
		HIcon addAlt = HIcon.ADD;
		putIcon(CREATE_BLOCK_DESIGN, addAlt);
		putIcon(OPEN_BLOCK_DESIGN, HIcon.OPEN);
		putIcon(AUTO_ASSIGN_ADDRESS, HIcon.RSB_AUTO_ASSIGN_ADDRESS);
		putIcon(VALIDATE_RSB_DESIGN, HIcon.RSB_VALIDATE_DESIGN);
		putIcon(OPEN_HIERARCHY_BLOCK, HIcon.RSB_DIAGRAM);
		putIcon(OPEN_HIERARCHY_BLOCK_SIM, HIcon.RSB_DIAGRAM);
		putIcon(AUTO_CONNECT_PORTS, HIcon.RSB_AUTO_CONNECT_PORTS);
		putIcon(REGENERATE_LAYOUT, HIcon.REFRESH);
		putIcon(EXPAND_ALL_RSB_BLOCK, HIcon.EXPAND);
		putIcon(COLLAPSE_ALL_RSB_BLOCK, HIcon.COLLAPSE);
		putIcon(EXPAND_RSB_BLOCK, HIcon.CLEAN_UP_THIS_CODE);

		putIcon(OPEN_TIMING_SUMMARY, HIcon.TIMING);

		putIcon(CORE_GEN, HIcon.IP_CATALOG);

		putIcon(INTERFACES_VIEW, HIcon.RSB_BLOCK_INTERFACE);
		// This reuses the add local declared earlier in this method.
		putIcon(PACKAGER_ADD_FILE_GROUP, add);
		putIcon(PACKAGER_ADD_BUS_INTERFACE, HIcon.ADD);
		putIcon(PACKAGER_AUTO_INFER_INTERFACE, HIcon.RSB_BLOCK_INTERFACE);

		putIcon(PACKAGER_AUTO_INFER_INTERFACE, HIcon.RSB_BLOCK_INTERFACE);

		putIcon(CUSTOMIZE_CORE, HIcon.CUSTOMIZE_IP);
		putIcon(RECUSTOMIZE_CORE, HIcon.CUSTOMIZE_IP);
		putIcon(SHOW_LICENSE_STATUS, HIcon.LICENSE_STATUS);
		putIcon(SHOW_COMPATIBLE_FAMILIES, HIcon.DEVICE);
		putIcon(UPDATE_IP_REPOSITORY, HIcon.REFRESH);

		putIcon(POWER_ESTIMATION, HIcon.POWER_ESTIMATION);
		putIcon(SET_TOP_NODE, HIcon.TOP);
		putIcon(VIEW_PA_DEFAULT, HIcon.LAYOUT);
		putIcon(IO_PLANNER_LAYOUT, HIcon.LAYOUT);
		putIcon(FLOORPLANNER_LAYOUT, HIcon.LAYOUT);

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

		putIcon(RUN_TRIGGER, HIcon.RUN_TRIGGER);
		putIcon(TRIGGER_IMMEDIATE, HIcon.RUN_TRIGGER_IMMEDIATE);
		putIcon(STOP_TRIGGER, HIcon.STOP);
		putIcon(EXPORT_ILA_DATA, HIcon.SAVE_STATS);
		putIcon(COMPILE_TSM, HIcon.COMPILE_TSM);

		putIcon(MARK_DEBUG_NET, HIcon.DEBUG_VIEW);
		putIcon(OPEN_HARDWARE_DASHBOARD, HIcon.DASHBOARD);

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

		putIcon(SIMULATION_DEFAULT_WAVEFORM_WINDOW, HIcon.WAVEFORM);
		putIcon(SIMULATION_LIVE_RESTART, HIcon.SIM_RESTART);
		putIcon(SIMULATION_LIVE_RUN_ALL, HIcon.SIM_RUN_ALL);
		putIcon(SIMULATION_LIVE_RUN_FOR_EDIT, HIcon.SIM_RUN_FOR);
		putIcon(SIMULATION_LIVE_RUN_FOR_TIME, HIcon.SIM_RUN_FOR);
		putIcon(SIMULATION_LIVE_STEP, HIcon.SIM_STEP);
		putIcon(SIMULATION_LIVE_BREAK, HIcon.SIM_BREAK);
		putIcon(SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, HIcon.DELETE);

		putIcon(LITE_IMPLEMENT, HIcon.RUN);
		putIcon(LITE_IMPLEMENT_WITH_DEBUG, HIcon.CLEAN_UP_THIS_CODE);
		putIcon(LITE_SETUP_HARDWARE, HIcon.CLEAN_UP_THIS_CODE);
		putIcon(LITE_TOGGLE_BOARD_WINDOW, HIcon.HARDWARE_TARGET);

		putIcon(FRANK_DEBUG_TARGET, HIcon.DEBUG_GREEN);
		putIcon(FRANK_STEP_OVER, HIcon.SIM_STEP);
		putIcon(FRANK_STEP_IN, HIcon.SIM_BREAK);
		putIcon(FRANK_CONTINUE, HIcon.SIM_RUN_ALL);
		putIcon(FRANK_DISCONNECT, HIcon.DELETE); }
}
