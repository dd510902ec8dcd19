package ui.utils;

import com.jidesoft.action.Chevron;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;
import com.jidesoft.action.CommandBarTitleBar;
import com.jidesoft.action.DockableBarHolder;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.Gripper;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuListener;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.TclAware;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.LargeIconButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.IconTextField;
import ui.utils.swing.tree.ExpandFilter;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.TreeNodeFilter;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext2;

/**
 * A tool bar made of one or more command bars.
 */
public class ToolBar extends JPanel implements ModeListener {
  /**
   * A map of buttons by name
   */
  private HashMap buttonsByName = new HashMap();

  /**
   * A map of Buttons by Command
   */
  private HashMap buttonsByCommand = new HashMap();

  /**
   * Menu items by command
   */
  HashMap menuItemsByCommand = new HashMap();

  /**
   * Toggle buttons that are active when a given object is active and inactive
   * otherwise
   */
  private HashMap toggleBySelectionA = new HashMap();

  /**
   * Toggles selected by exitMode, keyed by their Captioned action.
   */
  private HashMap toggleBySelectionB = new HashMap();

  /**
   * Command buttons that are selected based on the value of a render element
   */
  private HashMap commandBindings = new HashMap();

  /**
   * Mapping of commands to preference keys
   */
  private HashMap preferenceKeys = new HashMap();

  HashMap actionMaps = new HashMap();

  /**
   * Globally registered tool bar listeners
   */
  public static List listeners = new ArrayList();

  public static final String EXPAND_ALL_KEY = "expand_all";

  public static final String COLLAPSE_ALL_KEY = "collapse_all";

  public static final String EXPAND_NEXT_KEY = "expand_next";

  public static final String COLLAPSE_NEXT_KEY = "collapse_next";

  public static final String SHOW_DESC_PANEL_KEY = "show_desc_panel";

  public static final String ADD = "new";

  public static final String BACK = "backward";

  public static final String FORWARD = "forward";

  public static final String PREVIOUS_VIEW_KEY = "previousview";

  public static final String NEXT_VIEW_KEY = "nextview";

  public static final String ZOOM_IN = "zoom_in";

  public static final String ZOOM_OUT = "zoom_out";

  public static final String ZOOM_FIT_KEY = "zoom_fit";

  public static final String RUN_KEY = "run";

  public static final String AUTOUPDATE_KEY = "autoupdate";

  public static final String FIND = "find";

  public static final String OPEN_TIMING_REPORT_KEY = "open_timing_report";

  public static final String LAUNCH_RUNS_KEY = "launch_runs";

  public static final String LAUNCH_RUNS_NEXT_STEP_KEY = "launch_runs_next_step";

  public static final String RESET_RUNS_PREVIOUS_STEP_KEY = "reset_runs_to_previous_step";

  public static final String AUTOSCROLL_TO_SELECTION_KEY = "autoscroll_to_selection";

  public static final String REMOVE = "remove";

  public static final String SELECT_KEY = "select";

  public static final String MARK_KEY = "mark";

  public static final String REFRESH = "refresh";

  public static final String RELOAD_KEY = "reload";

  public static final String RESET = "reset";

  public static final String PAUSE_KEY = "pause";

  public static final String COPY = "copy";

  public static final String CUT = "cut";

  public static final String SELECT_ALL = "select_all";

  public static final String GOTO_START_KEY = "goto_start";

  public static final String GOTO_END_KEY = "goto_end";

  public static final String FILTER_KEY = "filter";

  public static final String IMPORT_RUN_KEY = "import_run";

  public static final String VIEW_REPORTS_KEY = "view_reports";

  public static final String EDIT_OPTIONS_KEY = "edit_options";

  public static final String HIGHLIGHT_SELECTION_KEY = "highlight_selection";

  public static final String COLUMN_SELECT_KEY = "column_select";

  public static final String EXPAND_INSIDE_KEY = "expandinside";

  public static final String EXPAND_OUTSIDE_KEY = "expandoutside";

  public static final String COLLAPSE_INSIDE_KEY = "collapseinside";

  public static final String COLLAPSE_OUTSIDE_KEY = "collapseoutside";

  public static final String ADD_TO_SCHEMATIC_KEY = "addToSchematic";

  public static final String AUTOHIDE_PINS_KEY = "autohidepins";// package pins

  public static final String GROUP_BY_TYPE_KEY = "groupbytype";

  public static final String SHOW_BOTTOM_POWER_PANEL_KEY = "showbottompowerpanel";

  public static final String SHOW_BOTTOM_GENERIC_REPORT_PANEL_KEY = "showbottomgenericreportpanel";

  public static final String SHOW_BOTTOM_UTILIZATION_PANEL_KEY = "showbottomutilizationpanel";

  public static final String FAILING_ONLY_KEY = "failingonly";

  public static final String ERRORS_ONLY_KEY = "errorsonly";

  public static final String RESOURCE_UTILIZATION_HIDE_UNUSED_KEY = "resourceutilizationhideunused";

  public static final String SHOW_INSTANCE_CONNECTIONS_KEY = "showinstanceconnections";

  public static final String SHOW_PN_PAIRS_KEY = "showpnpairs";

  public static final String SHOW_SIGNALS_KEY = "showsignals";

  public static final String SHOW_BANKS_KEY = "showbanks";

  public static final String SHOW_PROHIBIT_KEY = "showprohibit";

  public static final String TOGGLE_PACKAGE_VIEW_KEY = "togglepackageview";

  public static final String SHOW_NETS_KEY = "shownets";

  public static final String INSTANCE_DRAG_KEY = "instancedrag";

  public static final String CONNECT_BOARD_INTERFACE_KEY = "ConnectBoardInterface";

  public static final String DISCONNECT_BOARD_INTERFACE_KEY = "DisconnectBoardInterface";

  public static final String UP = "up";

  public static final String DOWN = "down";

  public static final String OPEN = "open";

  public static final String FILTER_RANGE_KEY = "filter_range";

  public static final String UNFILTER_KEY = "unfilter";

  public static final String LOGSCALE_KEY = "logscale";

  public static final String SAVE = "save";

  public static final String CREATE = "create";

  public static final String HIDE_WARNINGS_KEY = "hide_warnings";

  public static final String HIDE_CRITICAL_WARNINGS_KEY = "hide_critical_warnings";

  public static final String SEARCH_KEY = "search";

  public static final String HELP = "help";

  public static final String SETTINGS_KEY = "settings";
  public static final String PANEL_TOGGLE_KEY = "panel_toggle";

  private static final String tip = "Scroll to selected objects";
  
  public static final String SCROLL_TO_SELECTED_TIP = tip;

  public static final HResource SCROLL_TO_SELECTED_RESOURCE = RdiResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS;

  public static final String TOGGLE_DESCRIPTION_KEY = "toggle_description";

  public static final String SELECT_CLOCK_DOMAIN_KEY = "select_clock_domain";

  public static final String ADD_NETS_TO_DEBUG_KEY = "add_nets_to_debug";

  public static final String REMOVE_NETS_KEY = "remove_nets";

  public static final String FIND_NETS_KEY = "find_nets";

  public static final String FILTER_CONSTRAINTS_KEY = "filter_constraints";

  public static final String INPUT_FILTER_KEY = "input_filter";

  public static final String OUTPUT_FILTER_KEY = "output_filter";

  public static final String REPORT_CDC_SUMMARY_CLOCK_PAIR_FILTER_KEY = "report_cdc_summary_by_clock_pair_filter";

  public static final String REPORT_CDC_SUMMARY_TYPE_FILTER_KEY = "report_cdc_summary_by_type_filter";

  public static final String REPORT_CDC_CLOCK_TO_CLOCK_FILTER_KEY = "report_cdc_clock_to_clock_filter";

  public static final String AUTO_RETRIGGER_KEY = "auto_retrigger";

  public static final String RUN_TRIGGER_KEY = "run_trigger";

  public static final String STOP_TRIGGER_KEY = "stop_trigger";

  public static final String OPEN_PROBES_KEY = "open_probes";

  public static final String SIO_SCAN_PLOT_KEY = "sio_scan_plot";

  public static final String ADD_LABTOOLS_WINDOW_KEY = "add_labtools_window";

  public static final String REFRESH_RATE_KEY = "refresh_rate";

  public static final String AUTO_REFRESH_KEY = "auto_refresh";

  public static final String PUSH_INTO_BLOCK_KEY = "Push into block";

  public static final String POP_TO_PARENT_BLOCK_KEY = "Pop to parent block";

  public static final String INFO = "Info";

  public static final String SORT_ASCENDING = "sort_ascending";

  public static final String START_PLOT_KEY = "start_plot";

  public static final String PAUSE_PLOT_KEY = "pause_plot";

  public static final String STOP_PLOT_KEY = "stop_plot";

  /**
   * Listener added to every registered button
   */
  private ActionListener actionListener;

  /**
   * Keys of built-in buttons; buttons with these keys do not require Tcl
   */
  private static HashSet reservedKeys = createReservedKeys();

  /**
   * Map of action command keys to icons
   */
  private static HashMap iconMap = createIconMap();

  /**
   * Receives every setButtonEnabled flag, including names with no button.
   */
  private FlagSetter commandBinder;

  /**
   * The parent tab that contains the tool bar
   */
  BaseTab m_baseTab;

  /**
   * Menu items of the split buttons, by command.
   */
  final HashMap m_menuItems = new HashMap();

  /**
   * Preference keys of the toggle commands of the split buttons, by command.
   */
  final HashMap m_toggleKeys = new HashMap();

  /**
   * The name of the tool bar
   */
  private String m_name;
  /** The panel at the end of the tool bar for components beside the buttons; made on first use. */
  private JPanel m_accessoryPanel;

  /**
   * Order is layout order; index 0 is the default target for new buttons.
   */
  private ArrayList bars = new ArrayList();

  /**
   * Passed only to command buttons created after it is set.
   */
  private boolean iconOnly = false;

  ResourceButton markButton;

  private static void putIconEntry(Map imap, String key, HIcon icon) {
    // Runs during class initialization, so the shortcut manager's action prefix must be available
    // then. The small icon goes into the UIManager under prefix + key + ".icon", the HIcon into
    // the map.
    UIManager.put(HShortcutManager.getActionPrefix() + key + ".icon", icon.getSmallIcon());
    imap.put(key, icon);
  }

  /**
   * Returns true if the given key is not a reserved tool bar key.
   */
  public static boolean isNotReserved(String key) {
    // Buttons created through createButton with a reserved key are marked as not requiring Tcl.
    return !reservedKeys.contains(key);
  }

  /**
   * A command requires Tcl unless its key is a reserved tool bar key.
   */
  public static boolean requiresTclForCommand(String key) {
    return isNotReserved(key);
  }

  /**
   * Creates the set of reserved keys.
   * 
   * @return
   */
  private static HashSet createReservedKeys() {
    HashSet typeset = new HashSet();
    typeset.add(EXPAND_ALL_KEY);
    typeset.add(COLLAPSE_ALL_KEY);
    typeset.add(EXPAND_NEXT_KEY);
    typeset.add(COLLAPSE_NEXT_KEY);
    typeset.add(SHOW_DESC_PANEL_KEY);
    typeset.add(COLLAPSE_NEXT_KEY);
    typeset.add(BACK);
    typeset.add(FORWARD);
    typeset.add(PREVIOUS_VIEW_KEY);
    typeset.add(NEXT_VIEW_KEY);
    typeset.add(ZOOM_IN);
    typeset.add(ZOOM_OUT);
    typeset.add(ZOOM_FIT_KEY);
    typeset.add(AUTOUPDATE_KEY);
    typeset.add(AUTOSCROLL_TO_SELECTION_KEY);
    typeset.add(REMOVE);
    typeset.add(SELECT_KEY);
    typeset.add(MARK_KEY);
    typeset.add(REFRESH);
    typeset.add(RELOAD_KEY);
    typeset.add(RESET);
    typeset.add(PAUSE_KEY);
    typeset.add(COPY);
    typeset.add(CUT);
    typeset.add(SELECT_ALL);
    typeset.add(GOTO_START_KEY);
    typeset.add(VIEW_REPORTS_KEY);
    typeset.add(HIGHLIGHT_SELECTION_KEY);
    typeset.add(COLUMN_SELECT_KEY);
    typeset.add(EXPAND_INSIDE_KEY);
    typeset.add(EXPAND_OUTSIDE_KEY);
    typeset.add(COLLAPSE_INSIDE_KEY);
    typeset.add(ADD_TO_SCHEMATIC_KEY);
    typeset.add(AUTOHIDE_PINS_KEY);
    typeset.add(GROUP_BY_TYPE_KEY);
    typeset.add(FAILING_ONLY_KEY);
    typeset.add(ERRORS_ONLY_KEY);
    typeset.add(RESOURCE_UTILIZATION_HIDE_UNUSED_KEY);
    typeset.add(SHOW_PN_PAIRS_KEY);
    typeset.add(SHOW_SIGNALS_KEY);
    typeset.add(SHOW_BANKS_KEY);
    typeset.add(SHOW_PN_PAIRS_KEY);
    typeset.add(SHOW_PROHIBIT_KEY);
    typeset.add(TOGGLE_PACKAGE_VIEW_KEY);
    typeset.add(SHOW_NETS_KEY);
    typeset.add(UP);
    typeset.add(DOWN);
    typeset.add(OPEN);
    typeset.add(FILTER_RANGE_KEY);
    typeset.add(UNFILTER_KEY);
    typeset.add(LOGSCALE_KEY);
    typeset.add(HIDE_WARNINGS_KEY);
    typeset.add(HIDE_CRITICAL_WARNINGS_KEY);
    typeset.add(SEARCH_KEY);
    typeset.add(HELP);
    typeset.add(SETTINGS_KEY);

    typeset.add(SELECT_CLOCK_DOMAIN_KEY);
    typeset.add(REMOVE_NETS_KEY);
    typeset.add(FILTER_CONSTRAINTS_KEY);
    typeset.add(INPUT_FILTER_KEY);
    typeset.add(OUTPUT_FILTER_KEY);
    typeset.add(REPORT_CDC_SUMMARY_CLOCK_PAIR_FILTER_KEY);
    typeset.add(REPORT_CDC_SUMMARY_TYPE_FILTER_KEY);
    typeset.add(REPORT_CDC_CLOCK_TO_CLOCK_FILTER_KEY);

    typeset.add(TOGGLE_DESCRIPTION_KEY);
    typeset.add(TOGGLE_DESCRIPTION_KEY);
    typeset.add(TOGGLE_DESCRIPTION_KEY);
    typeset.add(TOGGLE_DESCRIPTION_KEY);
    typeset.add(TOGGLE_DESCRIPTION_KEY);

    typeset.add(START_PLOT_KEY);
    typeset.add(PAUSE_PLOT_KEY);
    typeset.add(STOP_PLOT_KEY);

    return typeset;
  }

  private static HashMap createIconMap() {
    HashMap map = new HashMap();

    putIconEntry(map, OPEN_TIMING_REPORT_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, SAVE, HIcon.SAVE);
    putIconEntry(map, AUTOUPDATE_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, AUTOSCROLL_TO_SELECTION_KEY, HIcon.CLEAN_UP_THIS_CODE);

    // The mode and look and feel are read once, at class load; later changes do not alter these
    // icons.
    putIconEntry(map, EXPAND_ALL_KEY, HSystem.isSDXMode() ? HIcon.EXPAND_SDX : HIcon.EXPAND);
    putIconEntry(map, COLLAPSE_ALL_KEY, HSystem.isSDXMode() ? HIcon.COLLAPSE_SDX : HIcon.COLLAPSE);
    putIconEntry(map, EXPAND_NEXT_KEY, HIcon.EXPAND);
    putIconEntry(map, COLLAPSE_NEXT_KEY, HIcon.COLLAPSE);
    putIconEntry(map, REFRESH, HIcon.REFRESH);

    putIconEntry(map, PAUSE_KEY, HIcon.PAUSE);
    putIconEntry(map, RESET, HIcon.RESET_RUN);
    putIconEntry(map, RELOAD_KEY, HIcon.RELOAD);

    putIconEntry(map, COLUMN_SELECT_KEY, HIcon.COLUMN_SELECT);

    putIconEntry(map, ADD, HIcon.ADD);

    putIconEntry(map, RUN_KEY, HIcon.RUN);

    putIconEntry(map, COPY, HIcon.COPY);
    putIconEntry(map, CUT, HIcon.CUT);
    putIconEntry(map, SELECT_ALL, HIcon.SELECT_ALL);
    putIconEntry(map, GOTO_START_KEY, HIcon.MOVETO_TOP);
    putIconEntry(map, GOTO_END_KEY, HIcon.MOVETO_BOTTOM);
    putIconEntry(map, REMOVE, HIcon.REMOVE_ROW);

    putIconEntry(map, SELECT_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, MARK_KEY, HIcon.MARK);

    putIconEntry(map, BACK, HIcon.PREVIOUS);
    putIconEntry(map, FORWARD, HIcon.NEXT);
    putIconEntry(map, EXPAND_INSIDE_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, EXPAND_OUTSIDE_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, COLLAPSE_INSIDE_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, COLLAPSE_OUTSIDE_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, ADD_TO_SCHEMATIC_KEY, HIcon.ADD);
    putIconEntry(map, AUTOHIDE_PINS_KEY, HIcon.AUTOHIDE_PINS);

    putIconEntry(map, PREVIOUS_VIEW_KEY, HIcon.PREVIOUS);
    putIconEntry(map, NEXT_VIEW_KEY, HIcon.NEXT);

    putIconEntry(map, PUSH_INTO_BLOCK_KEY, HIcon.MOVEDOWN);
    putIconEntry(map, POP_TO_PARENT_BLOCK_KEY, HIcon.MOVEUP);
    putIconEntry(map, GROUP_BY_TYPE_KEY, HIcon.GROUP_BY_TYPE);

    // Chosen once at class load, like the mode-dependent icons above.
    putIconEntry(map, FAILING_ONLY_KEY, HLookAndFeel.isSyntheticaLNF() ? HIcon.ERROR : HIcon.FAILING_PATH);
    putIconEntry(map, RESOURCE_UTILIZATION_HIDE_UNUSED_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, IMPORT_RUN_KEY, HIcon.OPEN);
    putIconEntry(map, VIEW_REPORTS_KEY, HIcon.REPORT);
    putIconEntry(map, EDIT_OPTIONS_KEY, HIcon.CLEAN_UP_THIS_CODE);

    putIconEntry(map, LAUNCH_RUNS_KEY, HIcon.LAUNCH_RUNS);
    putIconEntry(map, LAUNCH_RUNS_NEXT_STEP_KEY, HIcon.RUN_NEXT);
    putIconEntry(map, RESET_RUNS_PREVIOUS_STEP_KEY, HIcon.RUN_PREV);

    putIconEntry(map, SHOW_PN_PAIRS_KEY, HIcon.CLEAN_UP_THIS_CODE);
    putIconEntry(map, SHOW_INSTANCE_CONNECTIONS_KEY, HIcon.AUTO_CONNECTIVITY_MODE);
    putIconEntry(map, SHOW_NETS_KEY, HIcon.BUSNET);
    putIconEntry(map, INSTANCE_DRAG_KEY, HIcon.ASSIGN_TO_BEL);

    // No prohibit icon with the Synthetica look and feel
    if (!HLookAndFeel.isSyntheticaLNF()) {
      // getIconFor returns null for this key under Synthetica, so only overloads that accept a
      // missing icon may be used with it.
      putIconEntry(map, SHOW_PROHIBIT_KEY, HIcon.PACKAGE_PIN_PROHIBIT);
    }
    putIconEntry(map, SHOW_SIGNALS_KEY, HIcon.PORT_INPUT_PLACED);
    putIconEntry(map, SHOW_BANKS_KEY, HIcon.UNUSED_IOBANK);

    putIconEntry(map, HIDE_WARNINGS_KEY, HIcon.HIDE_WARNINGS);
    putIconEntry(map, HIDE_CRITICAL_WARNINGS_KEY, HIcon.HIDE_CRITICAL_WARNINGS);
    putIconEntry(map, ZOOM_IN, HIcon.ZOOM_IN);
    putIconEntry(map, ZOOM_OUT, HIcon.ZOOM_OUT);
    putIconEntry(map, ZOOM_FIT_KEY, HIcon.ZOOM_FIT);
    putIconEntry(map, UP, HIcon.MOVEUP);
    putIconEntry(map, OPEN, HIcon.OPEN);
    putIconEntry(map, DOWN, HIcon.MOVEDOWN);
    putIconEntry(map, SEARCH_KEY, HIcon.SEARCH);
    putIconEntry(map, FIND, HIcon.FIND);
    putIconEntry(map, HELP, HIcon.INFORMATION);

    putIconEntry(map, SETTINGS_KEY, HIcon.PROJECT_SETTINGS);
    putIconEntry(map, FILTER_RANGE_KEY, HIcon.FILTER_RANGE);
    putIconEntry(map, UNFILTER_KEY, HIcon.UNFILTER);
    putIconEntry(map, LOGSCALE_KEY, HIcon.LOG_CHART);
    putIconEntry(map, TOGGLE_DESCRIPTION_KEY, HIcon.INFORMATION);
    putIconEntry(map, FILTER_CONSTRAINTS_KEY, HIcon.FILTER);
    putIconEntry(map, INPUT_FILTER_KEY, HIcon.FILTER);
    putIconEntry(map, OUTPUT_FILTER_KEY, HIcon.FILTER);
    putIconEntry(map, REPORT_CDC_SUMMARY_CLOCK_PAIR_FILTER_KEY, HIcon.FILTER);
    putIconEntry(map, REPORT_CDC_SUMMARY_TYPE_FILTER_KEY, HIcon.FILTER);
    putIconEntry(map, REPORT_CDC_CLOCK_TO_CLOCK_FILTER_KEY, HIcon.FILTER);

    putIconEntry(map, CONNECT_BOARD_INTERFACE_KEY, HIcon.CONNECT_BOARD_INTERFACE);
    putIconEntry(map, DISCONNECT_BOARD_INTERFACE_KEY, HIcon.DISCONNECT_BOARD_INTERFACE);

    putIconEntry(map, SELECT_CLOCK_DOMAIN_KEY, HIcon.CLOCK);
    putIconEntry(map, REMOVE_NETS_KEY, HIcon.REMOVE_ROW);
    putIconEntry(map, FIND_NETS_KEY, HIcon.FIND);

    putIconEntry(map, AUTO_RETRIGGER_KEY, HIcon.AUTO_RETRIGGER);
    putIconEntry(map, RUN_TRIGGER_KEY, HIcon.RUN);
    putIconEntry(map, STOP_TRIGGER_KEY, HIcon.STOP);
    putIconEntry(map, OPEN_PROBES_KEY, HIcon.OPENED_FOLDER);
    putIconEntry(map, SIO_SCAN_PLOT_KEY, HIcon.HARDWARE_SIO_SCAN_PLOT);
    putIconEntry(map, ADD_LABTOOLS_WINDOW_KEY, HIcon.ADD);
    putIconEntry(map, REFRESH_RATE_KEY, HIcon.REFRESH);
    putIconEntry(map, AUTO_REFRESH_KEY, HIcon.REFRESH);
    putIconEntry(map, SORT_ASCENDING, HIcon.SORT_ASCENDING);
    putIconEntry(map, INFO, HIcon.INFORMATION);
    putIconEntry(map, START_PLOT_KEY, HIcon.RUN_TRIGGER);
    putIconEntry(map, PAUSE_PLOT_KEY, HIcon.PAUSE);
    putIconEntry(map, STOP_PLOT_KEY, HIcon.STOP);

    return map;
  }

  /**
   * Returns the HIcon associated with key, or null if one does not exist.
   */
  public static HIcon getIconFor(String key) {
    // Overloads that take only a key, or an HIcon, call getIcon on the result, so they need a key
    // present in this map.
    return (HIcon) iconMap.get(key);
  }

  /**
   * Creates a tool bar named after a tab.
   * 
   * @param ti
   *          The tab info defining this toolbar
   * @param listener
   *          Listener added to every registered button
   * @param baseTab
   *          The tab that contains the tool bar
   */
  public ToolBar(TabInfo ti, ActionListener listener, BaseTab baseTab) {
    this(ti.getName(), listener, baseTab);
  }

  public ToolBar(TabInfo ti, ActionListener listener, BaseTab baseTab, int orientation) {
    this(ti.getName(), listener, baseTab);
    setOrientation(orientation);
  }

  public ToolBar(String name, ActionListener listener, BaseTab baseTab, int orientation) {
    this(name, listener, baseTab);
    setOrientation(orientation);
  }

  public ToolBar(String name, ActionListener listener, BaseTab baseTab) {
    m_name = name;
    actionListener = listener;
    m_baseTab = baseTab;
    // The first bar is created and stored before the border and background settings below, which
    // operate on the stored bars.
    CommandToolBar bar = createBar();
    bars.add(bar);
    setLayout(new BorderLayout());
    add(bar, BorderLayout.CENTER);
    initLayout3();
  }

  /**
   * Creates a tool bar named after a tab, without a button listener.
   * 
   * @param ti
   *          The tab info defining this toolbar
   */
  public ToolBar(TabInfo ti, BaseTab baseTab) {
    this(ti.getName(), null, baseTab);
  }

  public ToolBar(TabInfo ti, BaseTab baseTab, int orientation) {
    this(ti.getName(), null, baseTab);
    setOrientation(orientation);
  }

  public CommandToolBar createBar() {

    int size = bars.size();
    // The name uses the bar count before this bar is added, followed by "1": the first bar is
    // "toolbar_01", a bar created when one exists is "toolbar_11".
    CommandToolBar res = new CommandToolBar("toolbar_" + size + "1");
    res.setStretch(true);
    res.setChevronAlwaysVisible(false);
    res.setPaintBackground(false);
    return res;
  }

  private void initLayout3() {
    applyBorder();
    setPaintBackground(false);
  }

  public void addBar(CommandToolBar bar) {
    bars.add(bar);
    rebuildLayout();
  }

  public void addBarAt(CommandToolBar bar, int position) {
    // A position equal to or beyond the bar count is ignored, so this cannot append; use addBar
    // for that.
    if (position >= bars.size()) {
      return;
    }
    bars.add(position, bar);
    rebuildLayout();
  }

  /**
   * The title of the bar: a bold label, as addLabel makes.
   */
  public HLabel addTitleLabel(String displayString, HResource res) {
    return addLabel(displayString, res);
  }

  public HLabel addLabel(String displayString, HResource res) {
    HLabel label = new HLabel(displayString, res);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    // Matches the search field height so the label lines up with search fields on the bar; the
    // label is not registered by name.
    SwingUtils.setPreferredHeight(label, SyntheticaBorders.getSearchFieldSize().height);
    getFirstBar().add(label);
    return label;
  }

  /**
   * Nothing changes with a single bar; the constructor's layout stays in place. With more bars,
   * all content is replaced by a new inner panel holding every bar.
   */
  private void rebuildLayout() {
    int size = bars.size();
    if (size > 1) {
      JPanel insideTool = new JPanel();
      // Taken from the first bar before the bars are re-oriented, so all bars end up with the
      // first bar's orientation.
      int oldOrientation = getOrientation();
      if (size == 2) {
        if (oldOrientation == SwingConstants.VERTICAL) {
          // One row with a column per bar; the BorderLayout constraints passed below are ignored
          // by GridLayout.
          insideTool.setLayout(new GridLayout(1, size));
        } else {
          // The first bar takes its preferred width on the west side and the second fills the
          // rest.
          insideTool.setLayout(new BorderLayout());
        }
        CommandToolBar bar = (CommandToolBar) bars.get(0);
        bar.setOrientation(oldOrientation);
        insideTool.add(bar, BorderLayout.WEST);
        bar = (CommandToolBar) bars.get(1);
        bar.setOrientation(oldOrientation);
        insideTool.add(bar, BorderLayout.CENTER);
      } else {
        if (oldOrientation == SwingConstants.VERTICAL) {
          insideTool.setLayout(new GridLayout(1, size));
        } else {
          // Three or more horizontal bars are laid out in a row from the leading edge with no
          // gaps.
          insideTool.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
        }
        for (Iterator iter = bars.iterator(); iter.hasNext();) {
          CommandToolBar bar = (CommandToolBar) iter.next();
          bar.setOrientation(oldOrientation);
          insideTool.add(bar);
        }
      }
      setLayout(new BorderLayout());
      removeAll();
      add(insideTool, BorderLayout.CENTER);
    }
  }

  /**
   * Returns the first AbstractButton bound to a command
   * 
   * @param command
   * @return
   */
  public AbstractButton getButtonFor(Command command) {
    return (AbstractButton) buttonsByCommand.get(command);
  }

  /**
   * Returns the menu item bound to a command
   * 
   * @param command
   * @return
   */
  public JMenuItem getMenuItemFor(Command command) {
    return (JMenuItem) menuItemsByCommand.get(command);
  }

  /**
   * @param command
   * @return The button
   * 
   *         Returns the AbstractButton registered under a certain name.
   */
  public AbstractButton getButton(String command) {
    return (AbstractButton) buttonsByName.get(command);
  }

  /**
   * Hide the button with a certain name.
   * 
   * @param command
   */
  public void hideButton(String command) {
    AbstractButton button = getButton(command);
    if (button != null) {
      button.setVisible(false);
    }
  }

  /**
   * Restore the button with a certain name
   * 
   * @param command
   */
  public void showButton(String command) {
    AbstractButton button = getButton(command);
    if (button != null) {
      button.setVisible(true);
    }
  }

  /**
   * Remove the button with a certain name.
   * 
   * @param command
   */
  public void removeButton(String command) {
    AbstractButton button = (AbstractButton) buttonsByName.remove(command);
    if (button != null && button.getParent() != null) {
      button.getParent().remove(button);
      revalidateButtons();
    }
  }

  /**
   * Prepares the tool bar for sitting on top of a panel's content: it no longer paints its own
   * background.
   */
  public void adjustForPanel() {
    setPaintBackground(false);
  }

  /**
   * Controls whether the tool bars paint their own background
   * 
   * @param background
   */
  public void setPaintBackground(boolean background) {
    Iterator iter = bars.iterator();
    while (iter.hasNext()) {
      CommandBar bar = (CommandBar) iter.next();
      bar.setPaintBackground(background);
    }
  }

  /**
   * Sets the enabled value for a certain button name
   * 
   * @param commandName
   * @param enable
   */
  public void setButtonEnabled(String commandName, boolean enable) {
    // The action is disabled too, because a button follows its action's enabled state. The binder
    // flag is set even when no button has this name.
    AbstractButton button = getButton(commandName);
    if (button != null) {
      button.setEnabled(enable);
      if (button.getAction() != null) {
        button.getAction().setEnabled(enable);
      }
    }
    if (commandBinder != null) {
      commandBinder.setFlag(commandName, enable);
    }

  }

  /**
   * Sets a boolean value for all the buttons in the toolbar
   * 
   * @param enable
   */
  public void setAllEnabled(boolean enable) {
    // Only buttons registered by name are affected; their actions are left unchanged.
    Iterator iter = buttonsByName.values().iterator();
    while (iter.hasNext()) {
      AbstractButton butt = (AbstractButton) iter.next();
      butt.setEnabled(enable);
    }
  }

  /**
   * @param command
   * @return true when the button with key command is enabled, false otherwise.
   */
  public boolean isButtonEnabled(String command) {
    AbstractButton res = getButton(command);
    return res != null && res.isEnabled();
  }

  /**
   * Sets the base tab the toolbar is working for
   */
  public void setBaseTab(BaseTab baseTab) {
    m_baseTab = baseTab;
  }

  private void applyBorder() {
    // Borders are set only under the Synthetica look and feel, which must define "HToolBar.insets"
    // in the UIManager.
    if (HLookAndFeel.isSyntheticaLNF()) {
      Insets insets = UIManager.getInsets("HToolBar.insets");
      Border emptyBorder = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
      // Horizontal tool bars get a thin border around the insets; vertical ones get only the
      // insets.
      if (getOrientation() == SwingConstants.HORIZONTAL) {
        setBorder(BorderFactory.createCompoundBorder(SyntheticaBorders.createThinBorder(false), emptyBorder));
      } else {
        setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), emptyBorder));
      }
    }
  }

  /**
   * Adds a AbstractButton to the toolbar
   * 
   * @param component
   */
  public void add(AbstractButton component) {
    // Uses the action's command key, falling back to the component name. Unlike registered
    // buttons, this one gets no tool bar or repaint listener and always goes to the first bar.
    assert component != null;
    Action action = component.getAction();
    Object value = action != null ? action.getValue(Action.ACTION_COMMAND_KEY) : null;
    buttonsByName.put(value != null ? value.toString() : component.getName(), component);
    getBar(0).add(component);
    component.addMouseListener(new StatusBarMouseListener());
  }

  /**
   * Adds the check boxes to the toolbar in list order, each as add(AbstractButton) does.
   */
  public void addCheckBoxes(List<? extends AbstractButton> boxes) {
    for (AbstractButton box : boxes)
      add(box);
  }

  @Override
  public Component add(Component comp) {
    return super.add(comp);
  }

  /** Adds a component to the first bar, after its buttons. */
  public Component addComponent(Component comp) {
    return getBar(0).add(comp);
  }

  public Component addHorizontalGlue() {
    return getBar(0).add(Box.createHorizontalGlue());
  }

  /** Adds a small fixed gap to the first bar, after its buttons; it fits either orientation. */
  public Component addSpacer() {
    return getBar(0).add(Box.createRigidArea(new Dimension(5, 5)));
  }

  public Component addVerticalGlue() {
    return getBar(0).add(Box.createVerticalGlue());
  }

  public void addSeparator() {
    addSeparatorAt(0);
  }

  public void addSeparatorAt(int barPos) {
    getBar(barPos).addSeparator();
  }

  /**
   * Hides separators that follow no visible component, and the last separator of all bars.
   **/
  public void hideRedundantSeparators() {
    // The count of visible non-separator components is not reset between bars, so a separator at
    // the start of a bar is kept when the previous bar ended with visible components.
    Iterator barIter = bars.iterator();
    int buttonNo = 0;
    Component last = null;
    while (barIter.hasNext()) {
      CommandToolBar bar = (CommandToolBar) barIter.next();
      Component[] components = bar.getComponents();
      for (int i = 0; i < components.length; i++) {
        if (!(components[i] instanceof CommandBarSeparator)) {
          if (components[i].isVisible()) {
            buttonNo++;
            last = components[i];
          }
          continue;
        }
        // A separator is shown only when at least one visible component precedes it since the last
        // separator. Example: for A, sep, sep, B, sep the first separator shows, the second hides,
        // and the third shows here but is hidden below as the overall last item.
        if (buttonNo > 0) {
          last = components[i];
        }
        components[i].setVisible(buttonNo > 0);
        buttonNo = 0;
      }
    }
    // The last visible item across all bars is hidden when it is a separator.
    if (last instanceof JSeparator) {
      last.setVisible(false);
    }

  }

  /**
   * Recomputes the separators of all bars.
   */
  public void refreshSeparators() {
    updateSeparators(bars);
  }

  /**
   * Lays out every bar again after buttons were shown or hidden, and repaints them.
   */
  public void revalidateButtons() {
    for (int barNo = 0; barNo < bars.size(); barNo++) {
      CommandToolBar bar = (CommandToolBar) bars.get(barNo);
      bar.revalidate();
      bar.repaint();
    }
    revalidate();
    repaint();
  }

  /**
   * Goes through all bars, shows separators only where they follow a visible component and adds missing ones.
   **/
  public static void updateSeparators(ArrayList bars) {
    logSeparatorStep(bars, "------------------------------------------------------------------------");
    logSeparatorStep(bars, "UPDATE SEPARATORS ------------------------------------------------------");
    // Declared outside the bar loop, so a separator still pending at the end of a bar with a
    // visible chevron carries over and is placed before the first content component of the next
    // bar.
    boolean needSeparator = false;
    // The visual separator is added AFTER the component it represents
    for (int barNo = 0; barNo < bars.size(); barNo++) {
      CommandToolBar bar = (CommandToolBar) bars.get(barNo);
      // Adding a separator will alter the indexes in the array
      ArrayList separatorIdxs = new ArrayList();

      int startSkipCount = 0;
      boolean haveExpansion = false;
      boolean hasChevron = false;

      logSeparatorStep(bars, "UPDATE_SEPARATOR BAR component count = " + bar.getComponentCount());
      for (int i = 0; i < bar.getComponentCount(); i++) {
        Component button = bar.getComponent(i);

        // At most three gripper, title bar or chevron components are treated as bar decoration
        // rather than content; their count later offsets the insertion indexes.
        if (startSkipCount < 3
            && (button instanceof Gripper || button instanceof CommandBarTitleBar || button instanceof Chevron)) {
          startSkipCount++;
          if (button instanceof Chevron && button.isVisible()) {
            hasChevron = true;
          }
        } else {
          if (button instanceof JSeparator) {
            if (needSeparator) {
              button.setVisible(needSeparator);
              logSeparatorStep(bars, "US1 separator setVisible(true)");
              needSeparator = false;
              logSeparatorStep(bars, "US1 showSeparator = false");
            } else {
              button.setVisible(false);
              logSeparatorStep(bars, "US2 separator setVisible(false)");
            }
          } else {
            if (needSeparator) {
              // Only the index is recorded here, because inserting now would shift the indexes the
              // loop is walking; insertions happen after the loop.
              separatorIdxs.add(i);
              logSeparatorStep(bars, "US3 add separator to idx = " + i);
              needSeparator = false;
              logSeparatorStep(bars, "US3 showSeparator = false");
            }
            // The queued separator is recorded before this visibility check, so it can land in
            // front of a hidden component; a hidden component never requests a new separator.
            if (!button.isVisible()) {
              logSeparatorStep(bars, "US4 component not visible");
              continue;
            }
            // The last component of a bar that has an expansion ends the scan without asking for a
            // trailing separator; the break also skips the expansion check below.
            if (i == bar.getComponentCount() - 1 && haveExpansion) {
              // no separator after the last component behind an expansion
              needSeparator = false;
              logSeparatorStep(bars, "US4 last comp + after expansion showSeparator = " + needSeparator);
              break;
            }
            // Labels, combo boxes, panels, text fields, boxes, separators, expansions and
            // ResourceButton2 do not ask for a separator after them.
            needSeparator = !isSeparatorExempt(button);
            logSeparatorStep(bars, "US5 showSeparator = " + needSeparator);
          }
          // An expansion cancels any pending separator, even one just requested for it, and marks
          // the rest of the bar as lying behind the expansion.
          if (button instanceof CommandBar.Expansion) {
            needSeparator = false;
            haveExpansion = true;
            logSeparatorStep(bars, "US5 Expansion showSeparator = false");
          }
        }
      } // end for comp
      // A trailing separator is appended only when no chevron is visible; otherwise the pending
      // flag stays set for the next bar.
      if (needSeparator && !hasChevron) {
        bar.addSeparator();
        logSeparatorStep(bars, "US6 added separator as last item. count = " + bar.getComponents().length);
        needSeparator = false;
        logSeparatorStep(bars, "US6 showSeparator = false");
      }
      for (int i = 0; i < separatorIdxs.size(); i++) {
        int toAdd = ((Integer) separatorIdxs.get(i)).intValue();
        // Each separator is added already before, so the index in the real bar moves by the
        // number of already added separators plus the starting gripper
        Integer realIdx = toAdd + i - startSkipCount;
        // Indexes past the end of the bar are skipped instead of inserted.
        if (realIdx.intValue() <= bar.getComponentCount()) {
          bar.insertSeparator(realIdx);
        }
      }
    } // end for bar
  }

  // Logging hook for separator updates; intentionally does nothing
  private static void logSeparatorStep(ArrayList bars, String message) {
  }

  /**
   * Components that never ask for a separator after them in updateSeparators.
   */
  public static boolean isSeparatorExempt(Component button) {
    return button instanceof HyperlinkButton || button instanceof HComboBox || button instanceof JPanel
        || button instanceof JLabel || button instanceof IconTextField || button instanceof Box
        || button instanceof JSeparator || (button instanceof CommandBar.Expansion)
        || button instanceof ResourceButton2;
  }

  private void addBarListener(CommandBar bar) {
    bar.addMouseListener(new ToolBarMouseListener(this, bar));
  }

  /**
   * Registers a new button under a name
   * 
   * @param name
   * @param button
   */
  private void registerButton(String name, AbstractButton button, int index) {
    // A later button registered under the same name replaces the earlier one in the map, while
    // both stay on the bar. A null name is a valid key.
    buttonsByName.put(name, button);

    if (actionListener != null) {
      button.addActionListener(actionListener);
    }
    // The repaint listener is always attached, whether or not a tool bar listener exists.
    button.addActionListener(new RepaintListener(this));

    // The status bar listener is only attached when the tool bar belongs to a tab.
    if (m_baseTab != null) {
      button.addMouseListener(new StatusBarMouseListener());
    }

    // index must name an existing bar; the name is already mapped when this lookup runs.
    getBar(index).add(button);

    // Component names become toolbarName_key, for example "Nets_refresh" for tool bar "Nets" and
    // key "refresh". An unnamed button with no valid key takes the tool bar name.
    if (Strings.isValid(name)) {
      button.setName(m_name + "_" + name);
    } else if (!Strings.isValid(button.getName())) {
      button.setName(m_name);
    }
  }

  /**
   * Applies a transform to all buttons of the tool bar
   * 
   * @param transform
   */
  public void visitButtons(UnaryFunction transform) {
    for (Iterator iter = buttonsByName.values().iterator(); iter.hasNext();) {
      AbstractButton button = (AbstractButton) iter.next();
      transform.transform(button);
    }
  }

  /**
   * Set the command binder
   * 
   * @param commandBinder
   */
  public void setCommandBinder(FlagSetter commandBinder) {
    this.commandBinder = commandBinder;

  }

  /**
   * For a command bounded button the method will add an action listener, that will call the actionPerformed method of
   * the command handler.
   */
  private void bindButtonAction(Command command, JideButton button) {
    CommandButtonListener listener = new CommandButtonListener(this, command, button);
    button.addActionListener(listener);

  }

  /**
   * For a command bounded split button the method will add an action listener, that will call the actionPerformed
   * method of the command handler.
   */
  private void bindSplitButtonAction(Command command, JideSplitButton button) {
    CommandRunListener listener = new CommandRunListener(this, command);
    button.addActionListener(listener);

  }

  public void cleanup() {
    // Clean up listeners
    SwingUtils.removeAllListeners(this);

    // Bars and their components remain; after this, refreshStates finds no commands, though a mark
    // button is still updated.
    commandBinder = null;

    // Clean up maps
    buttonsByName.clear();
    buttonsByCommand.clear();
    menuItemsByCommand.clear();
    toggleBySelectionA.clear();
    toggleBySelectionB.clear();
    commandBindings.clear();
    preferenceKeys.clear();
    actionMaps.clear();

  }

  /**
   * Brings the buttons' states up to date with their commands; the same as updateToolbar.
   */
  public void refreshActions() {
    updateToolbar();
  }

  public void updateToolbar() {
    // Runs with no window, so the handlers' window-free checks apply; redundant separators are
    // hidden first, then all separators are recomputed.
    refreshStates(null, true);
    refreshSeparators();
  }

  /**
   * Updates all rendering states for commands. Also updates the states of
   * toggles according to the viewport
   * 
   * @param window
   */
  public void refreshStates(BaseView window, boolean refreshSeparators) {
    Iterator cmds = buttonsByCommand.keySet().iterator();
    while (cmds.hasNext()) {
      Command command = (Command) cmds.next();
      CommandHandler handler = null;

      // Get the current command handler for the tab if we have one
      if (m_baseTab != null) {
        handler = m_baseTab.findCommand(command);
      }

      // A command with no handler stays visible; otherwise visibility follows canShowCommand,
      // using the window variant only when a window is given.
      boolean enable = handler == null || (window == null ? handler.canShowCommand() : handler.canShowCommand(window));
      // Running requires a handler, so a command without one is shown but disabled.
      boolean run = enable && handler != null
          && (window == null ? handler.canRunCommand() : handler.canRunCommand(window));

      AbstractButton butt = (AbstractButton) buttonsByCommand.get(command);
      // Tcl is required only when a handler exists and says so.
      if (butt instanceof TclAware) {
        ((TclAware) butt).setRequiresTcl(handler != null && handler.requiresTcl());
      }

      butt.setEnabled(run);
      butt.setVisible(enable);
    }
    Iterator keys = commandBindings.keySet().iterator();
    while (keys.hasNext()) {
      Command command = (Command) keys.next();
      RenderElement e = (RenderElement) commandBindings.get(command);

      // The button should reflect the rendering status
      ((AbstractButton) buttonsByCommand.get(command))
          .setSelected(Preferences.getInstance().isEnabled(e));
    }

    // Set states based on preference keys
    keys = preferenceKeys.keySet().iterator();
    while (keys.hasNext()) {
      Command command = (Command) keys.next();
      String key = (String) preferenceKeys.get(command);

      // The button should reflect the rendering status
      ((AbstractButton) buttonsByCommand.get(command))
          .setSelected(Preferences.getInstance().getPreference(key, false));
    }

    // Special case for the mark button
    if (markButton != null) {
      // A mark button requires the base tab to be a ViewContext2.
      markButton.setEnabled(((ViewContext2) m_baseTab).canMarkSelection());
    }

    // Separators are only rechecked when the caller asks for it.
    if (refreshSeparators) {
      hideRedundantSeparators();
    }
    repaint();
  }

  public CommandBar getBar(int pos) {
    return (CommandBar) bars.get(pos);
  }

  public CommandToolBar getFirstBar() {
    return (CommandToolBar) bars.get(0);
  }

  /**
   * @return the last bar of this ToolBar
   */
  public CommandToolBar getLastBar() {
    return (CommandToolBar) bars.get(bars.size() - 1);
  }

  public Component[] getBarComponents(int pos) {
    CommandToolBar bar = (CommandToolBar) bars.get(pos);
    return bar.getComponents();
  }

  public ArrayList getBarButtons(int pos) {
    ArrayList buttons = new ArrayList(5);
    Component[] comps = getBarComponents(pos);
    for (int i = 0; i < comps.length; i++) {
      Component comp = comps[i];
      if (comp instanceof AbstractButton) {
        buttons.add(comp);
      }
    }
    return buttons;
  }

  @Override
  public void enterMode(Captioned source) {
    // The toggle registered for the source is selected and every other one is deselected; actions
    // are compared by identity.
    Iterator iter = toggleBySelectionA.keySet().iterator();
    while (iter.hasNext()) {
      Captioned action = (Captioned) iter.next();
      ((JideToggleButton) toggleBySelectionA.get(action)).setSelected(action == source);
    }

  }

  @Override
  public void exitMode(Captioned modeB) {
    // The toggle registered for modeB is selected and every other one is deselected; actions are
    // compared by identity.
    Iterator iter = toggleBySelectionB.keySet().iterator();
    while (iter.hasNext()) {
      Captioned action = (Captioned) iter.next();
      ((JideToggleButton) toggleBySelectionB.get(action)).setSelected(action == modeB);
    }

  }

  // ------------------------------------------------------------------------------------------
  // add... names of the create... methods, as callers use them
  // ------------------------------------------------------------------------------------------

  public ResourceButton addButton(String actionCommandKey, String tip, HResource resource) {
    return createButton(actionCommandKey, tip, resource);
  }

  public ResourceButton addButton(String actionCommandKey, HIcon icon, String tip, HResource resource) {
    return createButton(actionCommandKey, icon, tip, resource);
  }

  public ResourceButton addButton(Action action, HResource resource) {
    return createButton(action, resource);
  }

  // A button for the action, its shortcut kept on comp under the postfix like a command's.
  public ResourceButton addAction(Action action, JComponent comp, String postfix) {
    ResourceButton button = createButton(action, null);
    comp.getActionMap().put(postfix, action);
    return button;
  }

  // A toggle button for the action, its shortcut kept on comp under the postfix like addAction's.
  public ResourceToggleButton addActionToggle(Action action, JComponent comp, String postfix) {
    ResourceToggleButton button = createToggleButton(action, null);
    comp.getActionMap().put(postfix, action);
    return button;
  }

  public ResourceButton addButton(String actionCommandKey, String tip, HResource resource, JComponent comp,
      ActionListener mainL, String postfix) {
    return createActionButton(actionCommandKey, tip, resource, comp, mainL, postfix);
  }

  public JideButton addButton(Command command, JComponent comp, String postfix) {
    return createJideButton(command, comp, postfix);
  }

  // A button that shows its text; the text is also its tip.
  public ResourceButton addTextButton(String actionCommandKey, String text, JComponent comp, ActionListener mainL,
      String postfix) {
    ResourceButton button = createActionButton(actionCommandKey, text, comp, mainL, postfix);
    button.setText(text);
    return button;
  }

  // A button that shows its text, with the resource as addButton's; the text is also its tip.
  public ResourceButton addTextButton(String actionCommandKey, String text, HResource resource) {
    ResourceButton button = createButton(actionCommandKey, text, resource);
    button.setText(text);
    return button;
  }

  // A toggle button that shows its text, selected as given; the text is also its tip.
  public ResourceToggleButton addTextToggleButton(String actionCommandKey, String text, HResource resource,
      boolean selected) {
    ResourceToggleButton button = createToggleButton(actionCommandKey, text, resource, selected);
    button.setText(text);
    return button;
  }

  // A button whose listener opens a popup, marked by the corner arrow; a null icon takes the key's icon.
  public ResourceButton addPopupButton(String actionCommandKey, HIcon icon, HResource resource) {
    HIcon base = icon != null ? icon : getIconFor(actionCommandKey);
    return createButton(actionCommandKey, HIcon.createCornerArrowOverlayIcon(base.getIcon()), resource.getDescription(),
        resource, 0);
  }

  // A Refresh button (the refresh key, so the refresh icon), enabled as given, wired like addTextButton's.
  public ResourceButton addRefreshButton(boolean enabled, JComponent comp, ActionListener mainL, String postfix) {
    ResourceButton button = createActionButton(REFRESH, "Refresh", comp, mainL, postfix);
    button.setEnabled(enabled);
    return button;
  }

  public ResourceButton addIconButton(String actionCommandKey, HIcon icon, String tip, HResource resource) {
    return createButton(actionCommandKey, icon, tip, resource);
  }

  public JideButton addCommandButton(Command command, JComponent comp, String postfix) {
    return createJideButton(command, comp, postfix);
  }

  public JideButton addActionButton(Command command, JComponent comp, String postfix) {
    return createJideButton(command, comp, postfix);
  }

  // A button for the command that shows the given text.
  public JideButton addCommandButton(Command command, String text) {
    JideButton button = createJideButton(command, 0);
    button.setText(text);
    return button;
  }

  /**
   * Shows or hides the search panels registered on the search button as the button is set, as
   * createSearchButton does for the panel it is given.
   */
  public void initSearchPanel() {
    AbstractButton button = getButton(SEARCH_KEY);
    if (button != null && button.getAction() != null) {
      Map panels = (Map) button.getAction().getValue("SearchPanelHashMap");
      if (panels != null) {
        for (Object panel : panels.keySet()) {
          ((AbstractSearchablePanel) panel).setSearchPanelShowing(button.isSelected());
        }
      }
    }
  }

  // A Search toggle button (the search key, so the search icon); its owner registers the panel it shows.
  public ResourceToggleButton addSearchButton() {
    return addToggleButton(SEARCH_KEY, "Search", RdiResource.AbstractSearchablePanel_SHOW_SEARCH);
  }

  public ResourceToggleButton addToggleButton(String actionCommandKey, String tip, HResource resource) {
    return createToggleButton(actionCommandKey, tip, resource);
  }

  public ResourceToggleButton addToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected) {
    return createToggleButton(actionCommandKey, tip, resource, selected);
  }

  public ResourceToggleButton addToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource) {
    return createToggleButton(actionCommandKey, icon, tip, resource);
  }

  public ResourceToggleButton addToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource,
      boolean selected) {
    ResourceToggleButton button = createToggleButton(actionCommandKey, icon, tip, resource);
    button.setSelected(selected);
    return button;
  }

  public ResourceToggleButton addToggleButton(Command command, JComponent comp, String postfix) {
    return createToggleButton(command, comp, postfix);
  }

  public JideButton addExpandAllButton(ActionListener al, JComponent comp, String postfix) {
    return createExpandAllButton(al, comp, postfix);
  }

  public JideButton addCollapseAllButton(ActionListener al, JComponent comp, String postfix) {
    return createCollapseAllButton(al, comp, postfix);
  }

  // The Expand All and Collapse All buttons, side by side, both sent to the given listener.
  public void addExpandCollapseButtons(ActionListener al, JComponent comp, String postfix) {
    addExpandAllButton(al, comp, postfix);
    addCollapseAllButton(al, comp, postfix);
  }

  // An Auto-scroll toggle (the autoscroll key, so its icon), selected as given, wired like addTextButton's.
  public ResourceToggleButton addAutoScrollButton(boolean selected, ActionListener al, JComponent comp, String postfix) {
    return createToggleButton(AUTOSCROLL_TO_SELECTION_KEY, "Auto-scroll to Selected Objects",
        RdiResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS, selected, comp, al, postfix);
  }

  // An Auto-scroll toggle that starts unselected.
  public ResourceToggleButton addAutoScrollButton(ActionListener al, JComponent comp, String postfix) {
    return addAutoScrollButton(false, al, comp, postfix);
  }

  // A Help button (the help key, so the help icon), enabled as given, wired like addTextButton's.
  public ResourceButton addHelpButton(boolean enabled, ActionListener al, JComponent comp, String postfix) {
    ResourceButton button = createActionButton(HELP, "Help", comp, al, postfix);
    button.setEnabled(enabled);
    return button;
  }

  public ResourceButton createButton(String actionCommandKey, String tip, HResource resource) {
    return createButton(actionCommandKey, tip, resource, 0);
  }

  public ResourceButton createButton(String actionCommandKey, String tip, HResource resource, int bar) {
    return createButton(actionCommandKey, getIconFor(actionCommandKey), tip, resource, bar);
  }

  public ResourceButton createButton(String actionCommandKey, HIcon icon, String tip, HResource resource) {
    return createButton(actionCommandKey, icon, tip, resource, 0);
  }

  public ResourceButton createButton(String actionCommandKey, HIcon icon, String tip, HResource resource, int bar) {
    return createButton(actionCommandKey, icon.getIcon(), tip, resource, bar);
  }

  public ResourceButton createButton(String actionCommandKey, Icon icon, String tip, HResource resource, int bar) {
    ResourceButton button = new ResourceButton(icon, tip, resource);
    button.setActionCommand(actionCommandKey);
    if (!isNotReserved(actionCommandKey)) {
      button.setRequiresTcl(false);
    }
    registerPlainButton(button, actionCommandKey, bar);
    return button;
  }

  private ResourceButton createButton(Command command, HIcon icon, int bar) {
    ResourceButton button = new ResourceButton(command, icon, iconOnly);
    registerPlainButton(button, command.getKey(), bar);
    return button;
  }

  public ResourceButton createButton(Action action, HResource resource) {
    ResourceButton button = new ResourceButton(action, resource);
    registerButton((String) action.getValue(Action.ACTION_COMMAND_KEY), button, 0);
    return button;
  }

  private ResourceToggleButton createRegisteredToggleButton(Command command, HIcon icon, int barPos) {
    ResourceToggleButton button = new ResourceToggleButton(command, icon);
    registerPlainButton(button, command.getKey(), barPos);
    return button;
  }

  private void registerButtonWithTip(AbstractButton button, String actionCommandKey, String tip, int bar) {
    button.setToolTipText(tip);
    registerButton(actionCommandKey, button, bar);
  }

  private void registerDetailedButton(AbstractButton button, String actionCommandKey, String tip, HResource resource,
      int bar) {
    button.setToolTipText(HToolTipUtils.generateDetailedToolTipText(tip, actionCommandKey, resource));
    registerButton(actionCommandKey, button, bar);
  }

  private void registerPlainButton(AbstractButton button, String actionCommandKey, int bar) {
    registerButton(actionCommandKey, button, bar);
  }

  public ResourceButton createActionButton(String actionCommandKey, String tip, JComponent comp, ActionListener mainL,
      String postfix) {
    return createActionButton(actionCommandKey, tip, comp, mainL, postfix, 0);
  }

  /**
   * Creates a button whose action is a wrapper action for the supplied action listener. The button is bound with its
   * default resource
   * 
   * @param actionCommandKey
   * @param tip
   * @param resource
   * @param mainL
   * @param postfix
   * @return
   */
  public ResourceButton createActionButton(String actionCommandKey, String tip, HResource resource, JComponent comp,
      ActionListener mainL, String postfix) {
    return createActionButton(actionCommandKey, tip, resource, comp, mainL, postfix, 0);
  }

  public ResourceButton createActionButton(String actionCommandKey, String tip, JComponent comp, ActionListener mainL,
      String postfix, int bar) {
    Action act = new DelegatingAction(this, mainL);
    act.putValue(Action.LONG_DESCRIPTION, tip);
    act.putValue(Action.SHORT_DESCRIPTION, tip);
    act.putValue(Action.ACTION_COMMAND_KEY, actionCommandKey);

    HIcon icon = getIconFor(actionCommandKey);
    if (icon != null) {
      act.putValue(Action.LARGE_ICON_KEY, icon.getIcon());
    }

    ResourceButton button = new ResourceButton(act, (HResource) null);
    registerButton(actionCommandKey, button, bar);

    // Remove the tool bar listener from this button
    if (actionListener != null) {
      // registerButton attaches the tool bar listener; removing it afterwards leaves the
      // delegating action as the only handler. The order matters.
      button.removeActionListener(actionListener);
    }

    registerShortcut(actionCommandKey, postfix, act, comp);
    return button;
  }

  /**
   * Creates a button whose action is a wrapper action for the supplied action listener.
   * 
   * @param actionCommandKey
   * @param tip
   * @param resource
   * @param mainL
   * @param postfix
   * @return
   */
  public ResourceButton createActionButton(String actionCommandKey, String tip, HResource resource, JComponent comp,
      ActionListener mainL, String postfix, int bar) {
    return createActionButton(actionCommandKey, tip, getIconFor(actionCommandKey), resource, comp, mainL, postfix, bar);
  }

  public ResourceButton createActionButton(String actionCommandKey, String tip, HIcon icon, HResource resource,
      JComponent comp, ActionListener mainL, String postfix, int bar) {
    WaitCursorAction act = new WaitCursorAction(this, mainL);
    if (resource != null) {
      act.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(resource));
      act.putValue(Action.SHORT_DESCRIPTION, tip != null ? tip : HResourceUtils.getDescription(resource));
    } else {
      act.putValue(Action.SHORT_DESCRIPTION, tip);
    }
    act.putValue(Action.ACTION_COMMAND_KEY, actionCommandKey);

    if (icon != null) {
      act.putValue(Action.LARGE_ICON_KEY, icon.getIcon());
    }

    ResourceButton button = new ResourceButton(act, resource);
    registerButton(actionCommandKey, button, bar);

    // Remove the tool bar listener from this button
    if (actionListener != null) {
      // Same as above: the tool bar listener added by registration is removed so only the wait
      // cursor action runs mainL.
      button.removeActionListener(actionListener);
    }

    registerShortcut(actionCommandKey, postfix, act, comp);
    return button;
  }

  /**
   * @param actionCommandKey
   * @param icon
   * @param tip
   * @param dropDownItems
   *          The items of the drop down
   * @return
   */
  public CommandDropDownMenu createDropDownMenu(String actionCommandKey, HIcon icon, String tip, HResource resource,
      ArrayList dropDownItems) {
    return createDropDownMenu(actionCommandKey, icon, tip, resource, dropDownItems, true);
  }

  /**
   * @param actionCommandKey
   * @param icon
   * @param tip
   * @param dropDownItems
   *          The items of the drop down
   * @param buttonBehavior
   * 
   * @return
   */
  public CommandDropDownMenu createDropDownMenu(String actionCommandKey, HIcon icon, String tip, HResource resource,
      ArrayList dropDownItems, boolean buttonBehavior) {
    CommandDropDownMenu button = new CommandDropDownMenu(m_baseTab, icon.getIcon(), tip, resource, dropDownItems,
        buttonBehavior);
    button.setActionCommand(actionCommandKey);
    registerDetailedButton(button, actionCommandKey, tip, resource, 0);
    return button;
  }

  /**
   * Creates a large icon button using an Action object
   * 
   * @param action
   * @param resource
   * @return
   */
  public ResourceButton createLargeIconButton(javax.swing.AbstractAction action, HResource resource) {
    LargeIconButton button = new LargeIconButton(action, resource);
    registerButton((String) action.getValue(Action.ACTION_COMMAND_KEY), button, 0);
    return button;
  }

  /**
   * Gets the large icon
   * 
   * @param action
   * @return
   */
  static Icon getLargeIcon(javax.swing.AbstractAction action) {
    Object result = action.getValue(Action.LARGE_ICON_KEY);
    // The instanceof test already rejects null.
    return (result != null && result instanceof Icon) ? (Icon) result : null;
  }

  /**
   * Returns the long description
   * 
   * @param action
   * @return
   */
  public static String getLongDescription(javax.swing.AbstractAction action) {
    Object result = action.getValue(Action.LONG_DESCRIPTION);
    return (result != null && result instanceof String) ? result.toString() : null;
  }

  /**
   * Creates a split button for a command.
   * 
   * @param detailedAction
   *          The command to bind the border button to
   * @param subcommands
   *          The subcommands the split button has
   */
  public CommandSplitButton createSplitButton(Command detailedAction, ArrayList subcommands, JComponent comp,
      String postfix) {
    CommandSplitButton j = new CommandSplitButton(this, detailedAction.getIconSpec().getIcon(), subcommands);
    // Mapped by command before registration, so refreshStates manages it like other command
    // buttons; the split button runs the command through CommandRunListener.
    buttonsByCommand.put(detailedAction, j);
    bindCommandShortcut(detailedAction, comp, postfix);
    bindSplitButtonAction(detailedAction, j);
    if (detailedAction.getResource() != null) {
      registerDetailedButton(j, detailedAction.getKey(), detailedAction.getCaption(), detailedAction.getResource(), 0);
    } else {
      registerDetailedButton(j, detailedAction.getKey(), detailedAction.getCaption(), (HResource) null, 0);
    }
    return j;
  }

  /**
   * Binds a command to a shortcut for a component
   * 
   * @param command
   * @param comp
   * @param postfix
   */
  public void bindCommandShortcut(Command command, JComponent comp, String postfix) {
    // Create a new action for the command
    CommandAction act = new CommandAction(this, command);
    registerShortcut(command.getKey(), postfix, act, comp);
  }

  /**
   * Registers a shortcut against an action command
   * 
   * @param actionCommandKey
   * @param postfix
   * @param act
   * @param comp
   */
  public void registerShortcut(String actionCommandKey, String postfix, Action act, JComponent comp) {
    // Bind the shortcut
    if (comp != null && HShortcutManager.sharedInstance() != null) {
      // Nothing is registered, not even the action map entry, unless both a component and the
      // shared shortcut manager exist. The action map is keyed by the bare command key, so a
      // second registration with the same key on the same component replaces the first.
      comp.getActionMap().put(actionCommandKey, act);
      // Example: key "refresh" with postfix "_tree" gives "refresh_tree"; with no valid postfix it
      // gives "refresh_toolbar". The postfix keeps shortcut keys unique across views.
      String shortcut_key = actionCommandKey + (Strings.isValid(postfix) ? postfix : "_toolbar");
      HShortcutManager.sharedInstance()
          .registerShortcutTarget(new ToolTipShortcutTarget(this, shortcut_key, actionCommandKey, comp));
    }
  }

  /**
   * Adds a JIDE button to the side buttons on a window
   * 
   * @param detailedAction
   * @param comp
   *          The component for which the shortcut handling is attached - usually in a keyevent listener
   * @param postfix
   *          The postfix that is unique for the shortcut manager
   * @return The button that is created
   */
  public JideButton createJideButton(Command detailedAction, JComponent comp, String postfix) {
    return createJideButton(detailedAction, comp, postfix, 0);
  }

  /**
   * Adds a JIDE button to the side buttons on a window
   * 
   * @param detailedAction
   * @param comp
   *          The component for which the shortcut handling is attached - usually in a keyevent listener
   * @param postfix
   *          The postfix that is unique for the shortcut manager
   * @param bar
   *          The bar to add the button to
   * @return The button that is created
   */
  public JideButton createJideButton(Command detailedAction, JComponent comp, String postfix, int bar) {
    JideButton button = createJideButton(detailedAction, bar);
    bindCommandShortcut(detailedAction, comp, postfix);
    return button;
  }

  /**
   * Adds a JIDE button to the side buttons on a window
   * 
   * @param command
   * @return The button that is created
   */
  public JideButton createJideButton(Command command, int bar) {
    return createJideButton(command, command.getIconSpec(), bar);
  }

  /**
   * Creates a jidebutton with a certain icon for a given command
   * 
   * @param command
   * @param icon
   * @return
   */
  public JideButton createJideButton(Command command, HIcon icon, int bar) {
    Object iconSpec = null;
    // Registered by key on the given bar and then by command, with the command handler bound as
    // action listener.
    ResourceButton button = createButton(command, icon, bar);
    buttonsByCommand.put(command, button);
    bindButtonAction(command, button);
    return button;
  }

  /**
   * Creates a jide toggle button with a certain command
   * 
   * @param command
   * @param comp
   * @param postfix
   * @return
   */
  public ResourceToggleButton createToggleButton(Command command, JComponent comp, String postfix) {
    ResourceToggleButton button = createToggleButton(command, 0);
    bindCommandShortcut(command, comp, postfix);
    return button;
  }

  /**
   * Creates a jide toggle button using a certain command
   * 
   * @param command
   * @return
   */
  public ResourceToggleButton createToggleButton(Command command) {
    return createToggleButton(command, command.getIconSpec(), 0);
  }

  /**
   * Creates a jide toggle button using a certain command, without adding it to a bar
   * 
   * @param command
   * @return
   */
  public ResourceToggleButton createToggleButton(Command command, HIcon icon, int barPos) {
    // The button is not placed on any bar and not entered into the name map; only the command map
    // holds it, so the caller must add it to a container.
    ResourceToggleButton button = new ResourceToggleButton(command, icon);
    buttonsByCommand.put(command, button);
    bindButtonAction(command, button);
    return button;
  }

  /**
   * Creates a jide toggle button using a certain command
   * 
   * @param command
   * @return
   */
  public ResourceToggleButton createToggleButton(Command command, int barPos) {
    HIcon icon = command.getIconSpec();
    ResourceToggleButton button = new ResourceToggleButton(command, icon);
    // Registered by key for lookup and by command so refreshStates drives its enabled, visible and
    // selected state.
    registerPlainButton(button, command.getKey(), barPos);
    buttonsByCommand.put(command, button);
    bindButtonAction(command, button);
    return button;
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource) {
    return createToggleButton(actionCommandKey, tip, resource, 0);
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource, int barPos) {
    return createToggleButton(actionCommandKey, getIconFor(actionCommandKey), tip, resource, barPos);
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource) {
    return createToggleButton(actionCommandKey, icon, tip, resource, 0);
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource,
      int bar) {
    ResourceToggleButton button = new ResourceToggleButton(icon.getIcon(), tip, resource);
    button.setActionCommand(actionCommandKey);
    registerPlainButton(button, actionCommandKey, bar);
    return button;
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, Icon icon, String tip, HResource resource,
      int bar) {
    ResourceToggleButton button = new ResourceToggleButton(icon, tip, resource);
    button.setActionCommand(actionCommandKey);
    registerPlainButton(button, actionCommandKey, bar);
    return button;
  }

  public ResourceToggleButton createToggleButton(Action action, HResource resource) {
    ResourceToggleButton button = new ResourceToggleButton(action, resource);
    registerButton((String) action.getValue(Action.ACTION_COMMAND_KEY), button, 0);
    return button;
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected) {
    return createToggleButton(actionCommandKey, tip, resource, selected, 0);
  }

  /**
   * @param actionCommandKey
   *          The action key for the button
   * @param tip
   *          The tool tip for the button
   * @param resource
   *          The resource for the button
   * @param selected
   *          True if the button is selected
   * @param bar
   *          The bar to add the button to
   * @return The button that is created
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected, int bar) {
    return createToggleButton(actionCommandKey, tip, resource, selected, null, bar);
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected, ButtonGroup group) {
    return createToggleButton(actionCommandKey, tip, resource, selected, group, 0);
  }

  /**
   * @param actionCommandKey
   *          The action key for the button
   * @param tip
   *          The tool tip for the button
   * @param resource
   *          The resource for the button
   * @param selected
   *          True if the button is selected
   * @param group
   *          A button group the button is associated to. Can be null
   * @param barPos
   *          The position of the bar to add this button to
   * @return The button that is created
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected, ButtonGroup group, int barPos) {
    return createToggleButton(actionCommandKey, getIconFor(actionCommandKey), tip, resource, selected, group, barPos);
  }

  /**
   * @param actionCommandKey
   *          The action key for the button
   * @param icon
   *          The icon for the button
   * @param tip
   *          The tool tip for the button
   * @param resource
   *          The resource for the button
   * @param selected
   *          True if the button is selected
   * @param group
   *          A button group the button is associated to. Can be null
   * @param barPos
   *          The bar to add the button to
   * @return The button that is created
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource,
      boolean selected, ButtonGroup group, int barPos) {
    ResourceToggleButton button = new ResourceToggleButton(icon.getIcon(), tip, resource);
    button.setActionCommand(actionCommandKey);
    registerButton(actionCommandKey, button, barPos);
    // Set before joining the group: if the group already has a selected button, ButtonGroup.add
    // deselects this one.
    button.setSelected(selected);
    if (group != null) {
      group.add(button);
    }

    button.addActionListener(new RepaintListener2(this));
    return button;
  }

  /**
   * @param action
   *          The action for the button
   * @param resource
   *          The resource for the button
   * @param selected
   *          True if the button is selected
   * @param group
   *          A button group the button is associated to. Can be null
   * @return The button that is created
   */
  public ResourceToggleButton createToggleButton(Action action, HResource resource, boolean selected, ButtonGroup group) {
    ResourceToggleButton button = createToggleButton(action, resource);
    // Selected before joining the group, so a group that already has a selection deselects this
    // button when it is added.
    button.setSelected(selected);
    if (group != null) {
      group.add(button);
    }

    button.addActionListener(new AsyncRepaintListener(this));
    return button;
  }

  /**
   * Creates a toggle button on the first bar.
   * 
   * @param actionCommandKey
   * @param icon
   * @param tip
   * @param resource
   * @param selected
   * @return
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource,
      boolean selected) {
    return createToggleButton(actionCommandKey, icon, tip, resource, selected, 0);
  }

  /**
   * Creates a toggle button on a given bar.
   * 
   * @param actionCommandKey
   * @param icon
   * @param tip
   * @param resource
   * @param selected
   * @param bar
   * @return
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, HIcon icon, String tip, HResource resource,
      boolean selected, int bar) {
    return createToggleButton(actionCommandKey, icon, tip, resource, selected, null, bar);
  }

  /**
   * @param actionCommandKey
   * @param tip
   * @param resource
   * @param selected
   * @param comp
   * @param postfix
   * @return
   */
  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource,
      boolean selected, JComponent comp, ActionListener mainL, String postfix) {
    HIcon icon = getIconFor(actionCommandKey);
    return createToggleButton(actionCommandKey, tip, resource, icon != null ? icon.getIcon() : null, selected, comp,
        mainL, postfix);
  }

  public ResourceToggleButton createToggleButton(String actionCommandKey, String tip, HResource resource, Icon icon,
      boolean selected, JComponent comp, ActionListener mainL, String postfix) {
    ResourceToggleButton button = new ResourceToggleButton(tip, resource);
    // Read before setAction, because installing an action replaces the tool tip with the action's
    // short description; the original tip is put back afterwards.
    String defaultTip = button.getToolTipText();
    // Create a new action for the command
    Action act = new ToggleAction(this, button, mainL);
    act.putValue(Action.LONG_DESCRIPTION, resource != null ? HResourceUtils.getDescription(resource) : tip);
    act.putValue(Action.SHORT_DESCRIPTION, tip != null ? tip
        : (resource != null ? HResourceUtils.getDescription(resource) : ""));
    act.putValue(Action.ACTION_COMMAND_KEY, actionCommandKey);
    if (icon != null) {
      act.putValue(Action.LARGE_ICON_KEY, icon);
    }

    button.setAction(act);
    button.setToolTipText(defaultTip);
    // Register the action
    registerButton(actionCommandKey, button, 0);

    // Remove the tool bar listener from this button
    if (actionListener != null) {
      // registerButton attaches the tool bar listener; it is removed again so that only the
      // wrapping action handles clicks. This must follow registration.
      button.removeActionListener(actionListener);
    }

    // Applied after the action is installed and the button is registered.
    button.setSelected(selected);
    registerShortcut(actionCommandKey, postfix, act, comp);
    return button;
  }

  public ResourceToggleButton createToggleButton(Action act, JComponent comp, String postfix) {
    ResourceToggleButton button = new ResourceToggleButton(act);
    // Register the action
    Object actCmd = act != null ? act.getValue(Action.ACTION_COMMAND_KEY) : null;
    String actCmdKey = actCmd != null ? actCmd.toString() : null;

    registerButton(actCmdKey, button, 0);

    // Remove the tool bar listener from this button
    if (actionListener != null) {
      // The tool bar listener added by registration is removed, leaving the supplied action as the
      // only handler.
      button.removeActionListener(actionListener);
    }

    registerShortcut(actCmdKey, postfix, act, comp);
    return button;
  }

  /**
   * Creates a preference toggle. The toggle is interested in preference changes for the key and maintains its own
   * selected state
   * 
   * @param command
   * @param prefKey
   * @return
   */
  public ResourceToggleButton createPreferenceToggle(Command command, String prefKey) {
    return createPreferenceToggle(command, prefKey, 0);
  }

  /**
   * Creates a preference toggle. The toggle is interested in preference changes for the key and maintains its own
   * selected state
   * 
   * @param command
   * @param prefKey
   * @param barNo The bar number to add the preference toggle to
   * @return
   */
  public ResourceToggleButton createPreferenceToggle(Command command, String prefKey, int barNo) {
    ResourceToggleButton button = createToggleButton(command, barNo);
    // Store the key so this widget can be updated
    preferenceKeys.put(command, prefKey);
    // Initialize the state
    button.setSelected(Preferences.getInstance().getPreference(prefKey, false));
    return button;
  }

  public ResourceToggleButton createPreferenceToggle(Command command, String prefKey, boolean warn,
      boolean isExecutable) {
    // If executable then use the normal toggle mechanism.
    if (isExecutable) {
      return createPreferenceToggle(command, prefKey, 0);
    }

    // Otherwise use a manual approach

    ResourceToggleButton button = createToggleButton(null, command.getIconSpec(), command.getCaption(),
        command.getResource(), Preferences.getInstance().getPreference(prefKey, warn));
    // Requires a base tab.
    CommandHandler ch = m_baseTab.findCommand(command);
    // Add listener to button update
    button.addActionListener(new PreferenceCommandListener(this, ch, prefKey, button));
    return button;
  }

  /**
   * Creates the info toggle at the end of the last bar, behind an expansion.
   */
  public ResourceToggleButton createInfoToggle() {
    return createInfoToggle(true);
  }

  private ResourceToggleButton createInfoToggle(boolean addExpansion) {
    String caption = "Info";
    if (addExpansion) {
      // The expansion is added before the button so the button sits behind it; updateSeparators
      // then requests no separator after it.
      getLastBar().addExpansion();
    }
    // bars.size() - 1 is the same last bar that received the expansion.
    return createToggleButton(INFO, caption, (HResource) null, false, bars.size() - 1);
  }

  /**
   * Creates the settings button at the end of the last bar, behind an expansion.
   */
  public ResourceButton createSettingsButton(JComponent comp, String postfix) {
    String caption = "Settings";
    getLastBar().addExpansion();
    return createActionButton(SETTINGS_KEY, caption, (HResource) null, comp, null, postfix, bars.size() - 1);
  }

  /**
   * Creates the settings toggle at the end of the last bar, behind an expansion.
   */
  public ResourceToggleButton createSettingsToggle() {
    return createSettingsToggle(true);
  }

  private ResourceToggleButton createSettingsToggle(boolean addExpansion) {
    String caption = "Settings";
    if (addExpansion) {
      getLastBar().addExpansion();
    }
    return createToggleButton(SETTINGS_KEY, caption, (HResource) null, false, bars.size() - 1);
  }

  /**
   * Creates the toggle that shows or hides the view's side panel, at the end of the last bar, behind an expansion.
   * The caller adds the listener that shows or hides its panel.
   */
  public ResourceToggleButton createPanelToggleButton() {
    String caption = "Show/Hide Panel";
    getLastBar().addExpansion();
    return createToggleButton(PANEL_TOGGLE_KEY, HIcon.LAYOUT, caption, (HResource) null, bars.size() - 1);
  }

  /**
   * Creates a settings toggle that shows a popup with the given check boxes.
   */
  public ResourceToggleButton createSettingsMenu(ArrayList items) {
    return createSettingsMenu(items, null);
  }

  public ResourceToggleButton createSettingsMenu(ArrayList items, PopupMenuListener listener) {
    return createSettingsMenu(items, true, listener);
  }

  public ResourceToggleButton createSettingsMenu(ArrayList items, boolean addExpansion, PopupMenuListener listener) {
    return createSettingsMenu(createCheckBoxPanel(items), addExpansion, listener, null);
  }

  /**
   * Creates a settings toggle that shows a popup with the given content.
   */
  public ResourceToggleButton createSettingsMenu(JComponent content) {
    return createSettingsMenu(content, (PopupMenuListener) null);
  }

  public ResourceToggleButton createSettingsMenu(ComponentProvider provider) {
    return createSettingsMenu(null, true, null, provider);
  }

  /**
   * A settings button whose popup shows the provider's component, built anew at each opening.
   */
  public ResourceToggleButton addComponentProvider(ComponentProvider provider) {
    return createSettingsMenu(provider);
  }

  public ResourceToggleButton createSettingsMenu(JComponent content, PopupMenuListener listener) {
    return createSettingsMenu(content, true, listener, null);
  }

  private ResourceToggleButton createSettingsMenu(JComponent content, boolean addExpansion,
      PopupMenuListener listener, ComponentProvider provider) {
    ResourceToggleButton button = createSettingsToggle(addExpansion);
    // With a provider the content is null and wrapPopupContent passes null through unchanged.
    PopupContainer popup = createSettingsPopup(content, button, listener);
    button.addItemListener(new SettingsPopupItemListener(this, provider, popup));
    return button;
  }

  private PopupContainer createSettingsPopup(JComponent content, ResourceToggleButton button,
      PopupMenuListener listener) {
    PopupContainer popup = new SettingsPopup(this, "", button, wrapPopupContent(content, false), false);
    popup.addPopupMenuListener(new SettingsPopupMenuListener(this, button));
    if (listener != null) {
      popup.addPopupMenuListener(listener);
    }
    return popup;
  }

  /**
   * Wraps popup content in a light panel that is at least 200 scaled pixels wide.
   */
  private JComponent wrapPopupContent(JComponent content, boolean padded) {
    if (content == null) {
      return null;
    }
    // Made transparent so the light panel background shows through.
    content.setOpaque(false);
    HPanel panel = new HPanel(new BorderLayout());
    Insets insets = new Insets(0, 0, 0, 0);
    if (padded) {
      insets = new Insets(7, 13, 11, 11);
      panel.setBorder(SwingUtils.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }
    panel.add(content);
    panel.setBackground(new Color(249, 249, 249));
    // The width is the larger of 200 scaled pixels and the content plus insets. Example: padded
    // content 180 wide gives 180 + 13 + 11 = 204 against 200 at scale 1, so 204; unpadded content
    // 150 wide gives 200.
    panel.setPreferredWidth(Math.max(SwingUtils.scaleSize(200.0F),
        content.getPreferredSize().width + insets.left + insets.right));
    return panel;
  }

  private boolean hasItemListener(ResourceToggleButton button, ItemListener listener) {
    ItemListener[] itemListeners = button.getItemListeners();
    for (ItemListener registered : itemListeners) {
      if (registered.equals(listener)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Lays out check boxes in a column; a leading "Check All" box is shown as a header.
   */
  public JComponent createCheckBoxPanel(ArrayList items) {
    HPanel panel = new HPanel(new BorderLayout());
    GridPanel grid = new GridPanel(false, new Insets(2, 0, 0, 0));
    grid.setOpaque(false);
    int margin = 15;
    int column = 0;
    int row = 0;
    int first = 0;
    boolean hasCheckAll = false;
    // A header is made only when the first item's text is exactly "Check All"; every item must be
    // a ResourceCheckBox.
    if (items.size() > 0 && ((ResourceCheckBox) items.get(0)).getText().equals("Check All")) {
      ResourceCheckBox checkAll = (ResourceCheckBox) items.get(0);
      checkAll.setFont(checkAll.getFont().deriveFont(Font.BOLD));
      JPanel header = new JPanel(new BorderLayout());
      header.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 2, 0,
          new Color(193, 193, 193)), SwingUtils.createEmptyBorder(1, margin, 1, margin)));
      header.setBackground(HColorUtils.getSyntheticaTitledBorderColor());
      header.add(checkAll);
      panel.add(header, BorderLayout.NORTH);
      first++;
      hasCheckAll = true;
    }
    // Measure the row height of a check box with an icon
    ResourceCheckBox sample = new ResourceCheckBox("XXX", (HResource) null);
    sample.setHIcon(HIcon.OPEN);
    int height = sample.getPreferredSize().height;
    for (int i = first; i < items.size(); i++) {
      ResourceCheckBox item = (ResourceCheckBox) items.get(i);
      item.setPreferredSize(new Dimension(item.getPreferredSize().width, height));
      grid.addComponent(column, row++, item, true);
      // Separators go between items, not after the last: three items fill grid rows 0 to 4.
      if (i + 1 < items.size()) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setOpaque(true);
        separator.setBackground(HColorUtils.getSyntheticaThinBorderColor());
        separator.setPreferredSize(new Dimension(separator.getPreferredSize().width, 1));
        grid.addComponent(column, row++, separator, true);
      }
    }
    // No top inset under a header, which has its own border; 3 pixels otherwise.
    grid.setBorder(SwingUtils.createEmptyBorder(hasCheckAll ? 0 : 3, margin, 5, margin));
    panel.add(grid, BorderLayout.CENTER);
    return panel;
  }

  public ResourceToggleButton createAutoscrollButton(boolean selected) {
    return createToggleButton(AUTOSCROLL_TO_SELECTION_KEY, "Scroll", SCROLL_TO_SELECTED_RESOURCE, selected);
  }

  public ResourceToggleButton createAutoscrollButton(boolean selected, JComponent comp, ActionListener listener,
      String postfix) {
    return createToggleButton(AUTOSCROLL_TO_SELECTION_KEY, "Scroll", SCROLL_TO_SELECTED_RESOURCE, selected, comp,
        listener, postfix);
  }

  public static ResourceCheckBoxMenuItem createAutoscrollMenuItem(boolean selected, ActionListener listener) {
    String caption = "Scroll";
    ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(SCROLL_TO_SELECTED_TIP, selected,
        SCROLL_TO_SELECTED_RESOURCE);
    item.addActionListener(listener);
    item.setActionCommand(AUTOSCROLL_TO_SELECTION_KEY);
    return item;
  }

  public ResourceToggleButton createRenderToggle(Command command, RenderElement e, JComponent comp, String postfix) {
    ResourceToggleButton button = createRenderToggle(command, e, 0);
    bindCommandShortcut(command, comp, postfix);
    return button;
  }

  public ResourceToggleButton createRenderToggle(Command command, RenderElement e, int barPos) {
    ResourceToggleButton button = createToggleButton(command, barPos);
    // Store the key so this widget can be updated
    commandBindings.put(command, e);
    return button;
  }

  public JideButton createToggleBySelectionA(Command command, Captioned act, JComponent comp, String postfix) {
    JideButton b = createToggleBySelectionA(command, act, 0);
    bindCommandShortcut(command, comp, postfix);
    return b;
  }

  /**
   * Adds a toggle button based on a selection of command actions
   * 
   * @param command
   */
  public JideButton createToggleBySelectionA(Command command, Captioned act, int bar) {
    JideButton button = createToggleButton(command, bar);
    toggleBySelectionA.put(act, button);
    return button;
  }

  public JideButton createToggleBySelectionB(Command command, Captioned act, JComponent comp, String postfix) {
    JideButton b = createToggleBySelectionB(command, act, 0);
    bindCommandShortcut(command, comp, postfix);
    return b;
  }

  public JideButton createToggleBySelectionB(Command command, Captioned act, int bar) {
    JideButton button = createToggleButton(command, bar);
    toggleBySelectionB.put(act, button);
    return button;
  }

  public JideButton createMarkButton() {
    // MARK_KEY is reserved, so the button does not require Tcl. Storing it here makes
    // refreshStates enable it from the base tab.
    markButton = createButton(MARK_KEY, "Mark selected objects", RdiResource.HToolBar_MARK_SELECTED_OBJECTS);
    // Replaces the mapped mark icon with one carrying a corner arrow.
    markButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.MARK.getIcon()));
    markButton.addActionListener(new MarkMenuListener(this));
    return markButton;
  }

  public JideButton createExpandAllButton(ActionListener al, JComponent comp, String postfix) {
    String tip = "Expand All";
    return createActionButton(EXPAND_ALL_KEY, tip, RdiResource.HToolBar_EXPAND_ALL, comp, al, postfix);
  }

  public JideButton createExpandAllButton(String tip, ActionListener al, JComponent comp, String postfix) {
    setToolTipText(tip);
    return createActionButton(EXPAND_ALL_KEY, tip, RdiResource.HToolBar_EXPAND_ALL, comp, al, postfix);
  }

  /**
   * Creates an expand all button on the tool bar
   * 
   * @param tree
   *          The tree the button expands
   * @param filter
   *          The filter specifying what nodes to expand
   * @param bar
   *          The bar number the button is added to
   * @param comp
   * @param postfix
   * 
   * @return The newly created button
   */
  public JideButton createExpandAllButton(FilterTree tree, ExpandFilter filter, int bar, JComponent comp,
      String postfix) {
    JideButton expandAll = tree.getExpandAllButton(filter);
    // The button is registered even when bindExpandAllAction returns null because its action lacks
    // EXPAND_ALL_KEY.
    registerButton(EXPAND_ALL_KEY, expandAll, bar);
    return bindExpandAllAction(expandAll, comp, postfix);
  }

  public JideButton createExpandAllButton(FilterTree tree, JComponent comp, String postfix) {
    // The inner call registers on bar 0 with no component, so its shortcut step does nothing; the
    // shortcut is bound here with the given component.
    return bindExpandAllAction(createExpandAllButton(tree), comp, postfix);
  }

  public JideButton bindExpandAllAction(JideButton expand, JComponent comp, String postfix) {
    Action action = expand.getAction();
    Object v = action != null ? action.getValue(Action.ACTION_COMMAND_KEY) : null;
    // The shortcut is bound only when the button's action carries EXPAND_ALL_KEY; otherwise null
    // is returned and nothing is registered.
    if (v instanceof String && EXPAND_ALL_KEY.equals(v)) {
      registerShortcut(EXPAND_ALL_KEY, postfix, action, comp);
      return expand;
    } else {
      return null;
    }
  }

  public JideButton createExpandAllButton(FilterTree tree, ExpandFilter filter, int bar) {
    return createExpandAllButton(tree, filter, bar, null, null);
  }

  /**
   * Creates an expand all button on the tool bar
   * 
   * @param tree
   *          The tree the button expands
   * @param filter
   *          The filter specifying what nodes to expand
   * 
   * @return The newly created button
   */
  public JideButton createExpandAllButton(FilterTree tree, ExpandFilter filter) {
    return createExpandAllButton(tree, filter, 0);
  }

  public JideButton createExpandAllButton(FilterTree tree) {
    return createExpandAllButton(tree, (ExpandFilter) null);
  }

  public JideButton createCollapseAllButton(ActionListener al, JComponent comp, String postfix) {
    return createActionButton(COLLAPSE_ALL_KEY, "Collapse All", RdiResource.HToolBar_COLLAPSE_ALL, comp, al, postfix);
  }

  /**
   * Creates a collapse all button on the tool bar
   * 
   * @param tree
   *          The tree the button collapses
   * @param filter
   *          The filter specifying what nodes to collapse
   * @param bar
   *          The bar number the button is added to
   * @param comp
   * @param postfix
   * 
   * @return The newly created button
   */
  public JideButton createCollapseAllButton(FilterTree tree, JScrollPane scroll, TreeNodeFilter filter, int bar,
      JComponent comp, String postfix) {
    JideButton collapseAll = tree.getCollapseAllButton(scroll, filter);
    registerButton(COLLAPSE_ALL_KEY, collapseAll, bar);
    return bindCollapseAllAction(collapseAll, comp, postfix);
  }

  public JideButton createCollapseAllButton(FilterTree tree, JScrollPane scroll, JComponent comp, String postfix) {
    return bindCollapseAllAction(createCollapseAllButton(tree, scroll), comp, postfix);
  }

  public JideButton bindCollapseAllAction(JideButton collapse, JComponent comp, String postfix) {
    Action action = collapse.getAction();
    // The button must have an action; the shortcut is bound only when its command key is
    // COLLAPSE_ALL_KEY.
    Object v = action.getValue(Action.ACTION_COMMAND_KEY);
    if (v instanceof String && COLLAPSE_ALL_KEY.equals(v)) {
      registerShortcut(COLLAPSE_ALL_KEY, postfix, action, comp);
      return collapse;
    } else {
      return null;
    }
  }

  public JideButton createCollapseAllButton(FilterTree tree, JScrollPane scroll, TreeNodeFilter filter, int bar) {
    return createCollapseAllButton(tree, scroll, filter, bar, null, null);
  }

  /**
   * Creates a collapse all button on the tool bar
   * 
   * @param tree
   *          The tree the button collapses
   * @param filter
   *          The filter specifying what nodes to collapse
   * 
   * @return The newly created button
   */
  public JideButton createCollapseAllButton(FilterTree tree, JScrollPane scroll, TreeNodeFilter filter) {
    return createCollapseAllButton(tree, scroll, filter, 0);
  }

  public JideButton createCollapseAllButton(FilterTree tree, JScrollPane scroll) {
    return createCollapseAllButton(tree, scroll, (TreeNodeFilter) null);
  }

  /** Adds the expand all and collapse all buttons of the tree, with their shortcuts on the component. */
  public void addTreeButtons(FilterTree tree, JScrollPane scroll, JComponent comp, String postfix) {
    createExpandAllButton(tree, comp, postfix);
    createCollapseAllButton(tree, scroll, comp, postfix);
  }

  public void addTreeButtons(FilterTree tree, JComponent comp, String postfix) {
    addTreeButtons(tree, null, comp, postfix);
  }

  /**
   * Adds the Go to Start and Go to End buttons (their keys, so their icons) that scroll the tree's
   * scroll pane to its top and bottom.
   */
  public void addTreeScrollButtons(final FilterTree tree, final JScrollPane scroll, JComponent comp, String postfix) {
    createActionButton(GOTO_START_KEY, "Go to Start", comp, e -> {
      JScrollBar bar = scroll.getVerticalScrollBar();
      bar.setValue(bar.getMinimum());
    }, postfix);
    createActionButton(GOTO_END_KEY, "Go to End", comp, e -> {
      JScrollBar bar = scroll.getVerticalScrollBar();
      bar.setValue(bar.getMaximum());
    }, postfix);
  }

  /**
   * A Filter button (the filter icon) for a tree: pressing it filters the tree's nodes by the
   * current text of the given filter field.
   */
  public JideButton createFilterButton(final FilterTree tree, final QuickFilterField field) {
    return createActionButton(FILTER_KEY, "Filter", HIcon.FILTER, null, null, e -> {
      field.applyFilter();
      tree.setFiltersApplied(true);
    }, null, 0);
  }

  public void setButtonToolTip(String command, String tip) {
    // The named button must exist.
    getButton(command).setToolTipText(HToolTipUtils.processToolTipText(tip));
  }

  public void setButtonResourceToolTip(String command, HResource resource) {
    AbstractButton button = getButton(command);
    HToolTipUtils.setToolTipText(button, resource);
  }

  public void setOrientation(int orientation) {
    Iterator iter = bars.iterator();
    while (iter.hasNext()) {
      CommandBar bar = (CommandBar) iter.next();
      bar.setOrientation(orientation);
    }
    // The layout is rebuilt after every bar has its new orientation, and the border last, because
    // both read the orientation.
    rebuildLayout();
    applyBorder();
  }

  public int getOrientation() {
    // The first bar decides the orientation; horizontal is the default when there are no bars.
    Iterator iter = bars.iterator();
    while (iter.hasNext()) {
      CommandBar bar = (CommandBar) iter.next();
      return bar.getOrientation();
    }
    return SwingConstants.HORIZONTAL;
  }

  public void setIconOnly(boolean previewMode) {
    iconOnly = previewMode;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
  }

  public void addDockableBars(DockableBarHolder holder) {
    Iterator iter = bars.iterator();
    int index = 0;
    while (iter.hasNext()) {
      CommandBar bar = (CommandBar) iter.next();
      bar.getContext().setInitSide(8);
      bar.getContext().setCurrentMode(2);
      // Preserve bar index layout
      bar.getContext().setInitIndex(index++);
      holder.getDockableBarManager().addDockableBar(bar);
    }
    // Loaded after all bars are added so the saved layout covers the whole set.
    holder.getDockableBarManager().loadLayoutData();
  }

  /**
   * Converts a button to an action button
   * 
   * @param b
   *          The b to convert
   * @return The action button which listens and calls the listener
   */
  public static AbstractButton setListenerAction(ActionListener listener, AbstractButton b) {
    Action act = new ListenerAction(listener);
    copyButtonProperties(act, b);
    b.setAction(act);
    return b;
  }

  /**
   * Sets the action properties in a button given the action. This can be used for all buttons
   */
  public static Action copyButtonProperties(Action act, AbstractButton b) {
    // The tool tip fills both the long and the short description.
    act.putValue(Action.LONG_DESCRIPTION, b.getToolTipText());

    act.putValue(Action.SHORT_DESCRIPTION, b.getToolTipText());
    act.putValue(Action.SMALL_ICON, b.getIcon());
    act.putValue(Action.MNEMONIC_KEY, b.getMnemonic());
    act.putValue(Action.ACTION_COMMAND_KEY, b.getActionCommand());
    act.putValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY, b.getDisplayedMnemonicIndex());
    return act;
  }

  /**
   * Keeps the button in sync with the visibility of the component
   */
  public static void addVisibilitySync(JComponent comp, AbstractButton target) {
    // Does nothing when either argument is null; both component and ancestor events are followed.
    if (comp != null && target != null) {
      VisibilitySyncListener l = new VisibilitySyncListener(target);
      comp.addComponentListener(l);
      comp.addAncestorListener(l);
    }
  }

  /**
   * Adds a StatusBarDisplay to the tool bar listeners
   * 
   */
  public static void addListener(StatusBarDisplay toAdd) {
    listeners.add(toAdd);
  }

  /**
   * Removes a StatusBarDisplay from toolbar listeners
   * 
   */
  public static void removeListener(StatusBarDisplay toRemove) {
    listeners.remove(toRemove);
  }

  /**
   * The settings toggle of the last bar, whose popup shows the given check boxes; the same as
   * createSettingsMenu.
   */
  public ResourceToggleButton addComponents(ArrayList items) {
    return createSettingsMenu(items);
  }

  /**
   * The settings toggle at the end of the last bar; the same as createSettingsToggle.
   */
  public ResourceToggleButton addSettingsButton() {
    return createSettingsToggle();
  }

  public ResourceToggleButton addOptionsButton() {
    return createSettingsToggle();
  }

  /**
   * Brings states and separators up to date once the buttons are added; the same as
   * updateToolbar.
   */
  /**
   * The panel at the end of the tool bar that holds components shown beside the buttons, such as
   * a table's search field or option check boxes. It is added on first use.
   */
  public JPanel getAccessoryPanel() {
    if (m_accessoryPanel == null) {
      m_accessoryPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      m_accessoryPanel.setOpaque(false);
      add(m_accessoryPanel, BorderLayout.EAST);
    }
    return m_accessoryPanel;
  }

  public void finishLayout() {
    updateToolbar();
  }

  public void updateLayout() {
    updateToolbar();
  }

  public void finish() {
    updateToolbar();
  }

  public void build() {
    updateToolbar();
  }

  public void refresh() {
    updateToolbar();
  }

  public void refreshButtons() {
    updateToolbar();
  }

  /**
   * Enables or disables the button of the command key, if the tool bar has one.
   */
  public void setItemEnabled(String command, boolean enabled) {
    AbstractButton button = getButton(command);
    if (button != null) {
      button.setEnabled(enabled);
    }
  }

  public void setActionEnabled(String command, boolean enabled) {
    setItemEnabled(command, enabled);
  }

  public void enableItem(String command) {
    setItemEnabled(command, true);
  }

  public void disableItem(String command) {
    setItemEnabled(command, false);
  }

  /**
   * The bar that buttons added last go to.
   */
  public CommandToolBar getToolBarPanel() {
    return getLastBar();
  }

  /**
   * The bar at the index, the first one being 0.
   */
  public CommandToolBar getPanel(int index) {
    return (CommandToolBar) bars.get(index);
  }

  public CommandToolBar getCommandBar(int index) {
    return getPanel(index);
  }

  /**
   * The same as setListenerAction: the button calls the listener through its action.
   */
  public static AbstractButton addListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton registerListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton bindAction(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton bindActionListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton bindListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton bindToggleButton(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton attachListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton addButtonListener(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  public static AbstractButton addAction(ActionListener listener, AbstractButton b) {
    return setListenerAction(listener, b);
  }

  /**
   * The same as addVisibilitySync: the button follows the visibility of the component.
   */
  public static void registerButton(JComponent comp, AbstractButton target) {
    addVisibilitySync(comp, target);
  }

  public static void attachAction(JComponent comp, AbstractButton target) {
    addVisibilitySync(comp, target);
  }

  public static void attachButtonAction(JComponent comp, AbstractButton target) {
    addVisibilitySync(comp, target);
  }

  /**
   * The same as getIconFor.
   */
  public static HIcon getIcon(String key) {
    return getIconFor(key);
  }

  public static HIcon iconFor(String key) {
    return getIconFor(key);
  }

  public static HIcon loadIcon(String key) {
    return getIconFor(key);
  }

  public static HIcon getIconForKey(String key) {
    return getIconFor(key);
  }

  public static HIcon getIconSpec(String key) {
    return getIconFor(key);
  }

  /**
   * The same as isSeparatorExempt.
   */
  public static boolean isSpacer(Component component) {
    return isSeparatorExempt(component);
  }

  /**
   * The same as updateSeparators.
   */
  public static void updateToolbars(ArrayList bars) {
    updateSeparators(bars);
  }

  public static void addItems(ArrayList bars) {
    updateSeparators(bars);
  }

  /**
   * Popup content of a tool bar's settings button, wrapped like the content given when the button
   * is made.
   */
  public static JComponent buildPopupContent(ToolBar toolBar, JComponent content, boolean padded) {
    return toolBar.wrapPopupContent(content, padded);
  }
}
