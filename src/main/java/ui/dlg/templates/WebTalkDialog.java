/*
 * Builds a Swing window that loads monthly CSV usage files for the chosen years and months,
 * filters their rows by family and by command, and shows per-command counts in a sortable,
 * searchable table. readCsvFiles fills keys, entriesByKey, commandNames and familyNames, and
 * refresh then rebuilds the family and command lists and calls refreshView. refreshView filters
 * each key's entries, sums their counts into countsByKey and the static totals map, and fills the
 * table in summary or per-project form. loadData, refresh and runWithProgress are package-private
 * entry points, and the listener and task objects built here receive this dialog to call them. The
 * field lists are shared between loading and refreshing, so a refresh has to follow a load to show
 * its data.
 */
package ui.dlg.templates;

import com.google.common.primitives.Ints;
import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXFrame;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.PAResourceEtoH;
import ui.resource.PAResourceKey;
import ui.resource.PAResourceKey2;
import ui.resource.PaResourceKeys;
import ui.resource.RdiResource;
import ui.resource.RdiResources;
import ui.resource.ResourceStrings;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HPanel;

public class WebTalkDialog
{
  private static final String TITLE = "Web Talk Data";
  private static final String DIALOG_VIEW_SUFFIX = "_dialog_view";
  /**
   * Directory on the local file system that holds one sub-directory per year of monthly usage
   * files.
   */
  private static final String ROOT_PATH = "/proj/webtalk/reports/public/csv_vivado/PlanAheadXml";
  private static final String USAGE_FILE_PREFIX = "vivado_usage";
  private static final String FAMILY_COLUMN = "family";
  /**
   * Value columns start just after this column; date_generated stands in when a file has no column
   * with this name.
   */
  private static final String CONTEXT_COLUMN = "context";
  private static final String DATE_GENERATED_COLUMN = "date_generated";
  /**
   * A row whose context field contains this text is dropped while loading.
   */
  private static final String OTHER_DATA_COLUMN = "other_data";
  private static final String GUI_MODE_COLUMN = "guimode";
  private static final String BATCH_MODE_COLUMN = "batchmode";
  private static final String TCL_MODE_COLUMN = "tclmode";
  private static final String SRC_SET_COUNT_COLUMN = "srcsetcount";
  private static final String CONSTRAINT_SET_COUNT_COLUMN = "constraintsetcount";
  private static final String TOTAL_IMPL_RUNS_COLUMN = "totalimplruns";
  private static final String TOTAL_SYNTHESIS_RUNS_COLUMN = "totalsynthesisruns";
  private static final String ISE_MODE_COLUMN = "isemode";
  /*
   * These are columns that we don't want to show on the UI - commands associated to these to not be available for selection.
   */
  private static final List EXCLUDED_COLUMNS = new ArrayList<String>(Arrays.asList(GUI_MODE_COLUMN, BATCH_MODE_COLUMN, TCL_MODE_COLUMN, SRC_SET_COUNT_COLUMN, CONSTRAINT_SET_COUNT_COLUMN, TOTAL_IMPL_RUNS_COLUMN, TOTAL_SYNTHESIS_RUNS_COLUMN, ISE_MODE_COLUMN, "synthesisstrategy",
      "launch_simulation_vcs", "launch_simulation_ies", "export_simulation_ies", "export_simulation_vcs", "currentsynthesisrun", "launch_simulation_riviera",
      "launch_simulation_activehdl", "export_simulation_riviera", "export_simulation_activehdl", "currentimplrun", "target_simulator", "simulator_language",
      "launch_simulation_questa", "export_simulation_questa", "implstrategy", "designmode", "core_container", "target_language", "launch_simulation_xsim",
      "launch_simulation_modelsim", "export_simulation_xsim", "export_simulation_modelsim", "default_library"));
  JXFrame frame;
  /**
   * Names of the checked families, rebuilt from familyList after each list rebuild; filterByFamily
   * keeps only entries whose family is in this list.
   */
  ArrayList selectedFamilies;
  /**
   * Names of the checked commands, rebuilt from commandList; they choose both the rows a project
   * must match and the rows or columns the table shows.
   */
  ArrayList selectedCommands;
  ArrayList allProjects;
  ArrayList allItems;
  private ResourceToggleButton searchButton;
  /**
   * Union of the value-column headers of every loaded file, minus EXCLUDED_COLUMNS, sorted;
   * summary rows follow this order.
   */
  private ArrayList commandNames;
  /**
   * Distinct family names seen in accepted rows of the loaded files, sorted after loading.
   */
  private ArrayList familyNames;
  /**
   * Set to true only while a list model is cleared, refilled and reselected in
   * updateCommandSelection or updateFamilySelection.
   */
  Boolean updatingSelection;
  /**
   * Filter text kept across a summary rebuild so it can be put back into the search field after
   * the new rows are set.
   */
  private String savedFilter = null;
  /**
   * Zero selects the summary table in refreshView; any other value selects the per-project table.
   */
  private int viewMode = 0;
  private Component actionContent;
  private OverlayPanel noDataPanel;
  private JTextField countField;
  ToggleAllBox monthAllBox;
  ToggleAllBox familyAllBox;
  ToggleAllBox commandAllBox;
  /**
   * Year strings, newest first: the current year at index 0, then the two before it.
   */
  private ArrayList yearNames;
  CheckBoxList monthList;
  CheckBoxList familyList;
  DefaultListModel familyModel;
  DefaultListModel commandModel;
  CheckBoxList commandList;
  private ExtendedTable table;
  private ResultTableModel tableModel;
  private JScrollPane m_scrollPane;
  private TableSearchPanel panel;
  private ToolBar m_toolBar;
  /**
   * Maps each loaded "month/year" key to the list of ProjectEntry rows read from that file; a file
   * with no header still gets an empty list.
   */
  HashMap entriesByKey;
  /**
   * Maps each "month/year" key to a command-to-sum map over that key's filtered entries, rebuilt
   * on every refreshView.
   */
  private HashMap countsByKey;
  /**
   * Command-to-sum map over all keys; it is static, so every dialog instance shares it and the
   * last refreshView to run decides what getCount returns.
   */
  private static volatile HashMap totals = new HashMap();
  /**
   * Loaded "month/year" keys in read order, year outer and month inner; they become the middle
   * columns of the summary table.
   */
  private ArrayList keys;
  /*
   * Maps lower-case resource key names to their resources.
   */
  private HashMap resourceByKey = new HashMap();

  /**
   * The steps run in this order because buildLayout needs the lists made by init: createFamilyList
   * clears selectedFamilies and createTimePeriodPanel reads yearNames, so either would fail on a
   * null field if init came later.
   */
  public WebTalkDialog()
  {
    frame = new JXFrame(TITLE, true);
    frame.setIconImage(HIcon.XILINX.getImage());
    frame.setSize(SwingUtils.scaleSize(1280, 720));
    SwingUtils.centerWindow(frame, true);
    buildResourceLookup();
    init();
    buildLayout();
  }

  /**
   * Creates every list and map used by loading and filtering; initYears runs last so the year list
   * is ready before the year check boxes are built.
   */
  private void init()
  {
    selectedFamilies = new ArrayList();
    selectedCommands = new ArrayList();
    allProjects = new ArrayList();
    allItems = new ArrayList();
    commandNames = new ArrayList();
    familyNames = new ArrayList();
    entriesByKey = new HashMap();
    countsByKey = new HashMap();
    keys = new ArrayList();
    yearNames = new ArrayList();
    updatingSelection = false;
    initYears();
  }

  /**
   * Returns false for null, blank or any string holding a non-digit, so "-3" or "2.5" fails here
   * and is later counted as 1 rather than as a number.
   */
  private boolean isNumeric(String str)
  {
    if (str == null || str.trim().isEmpty())
      return false;
    char[] data = str.trim().toCharArray();
    for (char c : data)
    {
      if (!Character.isDigit(c))
        return false;
    }
    return true;
  }

  /**
   * Unboxes each element in iteration order; the list must hold only Integer values or the cast
   * throws.
   */
  private int[] toIntArray(ArrayList list)
  {
    int[] ret = new int[list.size()];
    Iterator iterator = list.iterator();
    for (int i = 0; i < ret.length; i++)
    {
      ret[i] = ((Integer) iterator.next()).intValue();
    }
    return ret;
  }

  /**
   * r, c and their numbered copies are running grid positions; each addComponent call with a
   * post-increment places the next child one row and one column further on.
   */
  private void buildLayout()
  {
    int r = 0;
    int c = 0;
    int r1 = 0;
    int c1 = 0;
    int r2 = 0;
    int c2 = 0;
    // Both check lists start with empty models and are filled only when refresh rebuilds them from
    // the loaded data.
    familyList = createFamilyList();
    commandList = createCommandList();
    JPanel bottomPanel = new JPanel();
    JLabel label = new JLabel("Project Count");
    bottomPanel.add(label);
    countField = new JTextField("0");
    countField.setColumns(10);
    countField.setEditable(false);
    bottomPanel.add(countField);
    // Builds the table, toolbar and search panel; the no-data overlay is created here too so
    // refreshView can swap the same instance in and out.
    actionContent = createActionContent();
    getNoDataPanel();
    frame.add(actionContent, BorderLayout.CENTER);
    frame.add(bottomPanel, BorderLayout.SOUTH);
    GridPanel westPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
    commandAllBox = new ToggleAllBox("All", PaResourceKeysTtoZ.WebTalk_ALL);
    commandAllBox.addActionListener(new CheckListSelectAllListener(this));
    GridPanel filterPanel = SwingUtils.createTitledGridPanelNoIndent("Filters", new Insets(3, 3, 3, 3));
    westPanel.addComponent(r++, c++, createTimePeriodPanel(), true);
    GridPanel panel = SwingUtils.createTitledGridPanelNoIndent("Family Filter", new Insets(1, 1, 1, 1));
    familyAllBox = new ToggleAllBox("All", PaResourceKeysTtoZ.WebTalk_ALL);
    familyAllBox.addActionListener(new FamilyAllListener(this));
    panel.addComponent(r1++, c1++, familyAllBox, true);
    panel.addComponent(r1, c1, new JScrollPane(familyList), true);
    filterPanel.addComponent(r2++, c2++, panel, true);
    int rTemp = 0;
    int cTemp = 0;
    GridPanel panel2 = SwingUtils.createTitledGridPanelNoIndent("Command Handler", new Insets(1, 1, 1, 1));
    panel2.addComponent(rTemp++, cTemp++, commandAllBox, true);
    JScrollPane scrollPane = new JScrollPane(commandList);
    scrollPane.setPreferredSize(new Dimension(300, 160));
    panel2.addComponent(rTemp, cTemp, scrollPane, true);
    filterPanel.addComponent(r2, c2, panel2, true);
    westPanel.addComponent(r, c, filterPanel, true);
    // This local scroll pane wraps the filter column and is separate from the m_scrollPane field
    // that wraps the table.
    JScrollPane m_scrollPane = new JScrollPane(westPanel);
    frame.add(m_scrollPane, BorderLayout.WEST);
    frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
  }

  /**
   * Sets the shared task status to determinate so readCsvFiles can report a percentage, then runs
   * a ProgressTask for the given selections in a non-modal TaskDialog.
   */
  final void runWithProgress(ArrayList selectedFamilies, ArrayList selectedCommands)
  {
    TaskStatus aTaskStatus = CommandsProcessor.getTaskStatus();
    aTaskStatus.setDeterminate(true);
    ProgressTask aTask = new ProgressTask(this, selectedFamilies, selectedCommands, aTaskStatus);
    TaskDialog aTaskDialog = new TaskDialog(frame, aTask, false);
    aTaskDialog.startLongTask();
  }

  /**
   * With a current year of Y the list becomes Y, Y-1, Y-2, matching the index 1 that
   * createTimePeriodPanel picks for the previous year in January.
   */
  private void initYears()
  {
    int currentYear = Year.now().getValue();
    yearNames.add(currentYear + "");
    yearNames.add((currentYear - 1) + "");
    yearNames.add((currentYear - 2) + "");
  }

  /**
   * Builds the year and month check lists with a default selection of last month and its year,
   * plus the Load data button, inside a collapsible pane.
   */
  private Component createTimePeriodPanel()
  {
    int r = 0;
    int c = 0;
    int c1 = 0;
    // Calendar.MONTH is zero-based, so January is 0 and the month list index for a month is its
    // Calendar value.
    int curMonth = Calendar.getInstance().get(Calendar.MONTH);
    ArrayList selectedValues = new ArrayList();
    CollapsiblePane pane = new CollapsiblePane("Time Period");
    GridPanel timePeriodPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
    GridPanel yearPanel = SwingUtils.createTitledGridPanelNoIndent("Year", new Insets(3, 3, 3, 3));
    CheckBoxList yearList = createYearList();
    // Index 0 is a provisional choice; the call after the month selection replaces it with c1.
    yearList.setCheckBoxListSelectedIndex(0);
    yearPanel.addComponent(0, 0, yearList, true);
    GridPanel monthPanel = SwingUtils.createTitledGridPanelNoIndent("Month", new Insets(3, 3, 3, 3));
    monthList = createMonthList();
    monthAllBox = new ToggleAllBox("All", PaResourceKeysTtoZ.WebTalk_ALL);
    monthAllBox.addActionListener(new MonthAllListener(this));
    // In January the previous month is December of the previous year
    if (curMonth == Calendar.JANUARY)
    {
      // Moving January to 12 makes the subtraction below give 11, the December entry, and c1 = 1
      // points the year list at the previous year.
      curMonth += 12;
      c1 = 1;
    }
    // The loop runs once with i = 1 and picks the previous month: in March curMonth is 2, so index
    // 1 is selected with year index 0.
    for (int i = 1; i < 2; i++)
    {
      if ((curMonth - i) >= 0)
        selectedValues.add(curMonth - i);
    }
    monthList.setCheckBoxListSelectedIndices(toIntArray(selectedValues));
    yearList.setCheckBoxListSelectedIndex(c1);
    monthPanel.addComponent(r, c++, monthAllBox, true);
    monthPanel.addComponent(r, c, new JScrollPane(monthList), true);
    ResourceButton2 loadDataButton = new ResourceButton2("Load data", PaResourceKeysTtoZ.WebTalk_LOAD_DATA);
    loadDataButton.addActionListener(new LoadDataListener(this));
    JPanel topPanel = new JPanel(new FlowLayout());
    topPanel.add(new JLabel("                    "));
    topPanel.add(loadDataButton);
    r = 0;
    c = 0;
    timePeriodPanel.addComponent(r, c++, yearPanel, true);
    timePeriodPanel.addComponent(r, c++, monthPanel, true);
    timePeriodPanel.addComponent(r, c, topPanel, false);
    pane.setContentPane(JideSwingUtilities.createTopPanel(timePeriodPanel));
    return pane;
  }

  /**
   * Wraps the non-null year strings in a searchable check list with multiple selection, and
   * clicking anywhere on a row toggles it.
   */
  private CheckBoxList createYearList()
  {
    DefaultListModel tempModel = new DefaultListModel();
    for (String name : (ArrayList<String>) yearNames)
    {
      if (name != null)
        tempModel.addElement(name);
    }
    CheckBoxList list = new YearListModel(this, tempModel);
    list.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setClickInCheckBoxOnly(false);
    SearchableUtils.installSearchable(list);
    list.getCheckBoxListSelectionModel().addListSelectionListener(new YearSelectionListener(this, list));
    return list;
  }

  /**
   * Entries come from the display names of the WebTalkFamily constants in declaration order,
   * skipping null names, so a list index matches a constant's position.
   */
  private CheckBoxList createMonthList()
  {
    DefaultListModel tempModel = new DefaultListModel();
    for (int model = 0; model < WebTalkFamily.values().length; model++)
    {
      if (WebTalkFamily.values()[model].getDisplayName() != null)
      {
        tempModel.addElement(WebTalkFamily.values()[model].getDisplayName());
      }
    }
    CheckBoxList list = new MonthListModel(this, tempModel);
    list.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setClickInCheckBoxOnly(false);
    SearchableUtils.installSearchable(list);
    list.getCheckBoxListSelectionModel().addListSelectionListener(new MonthSelectionListener(this, list));
    return list;
  }

  /**
   * Rebuilds the command list from commandNames after a load, keeping the user's choice: state 1
   * of the All box checks everything, state 0 checks nothing, and any other state checks again
   * each previously checked name that is still present.
   */
  private void updateCommandSelection()
  {
    ArrayList tmpList = new ArrayList();
    int state = commandAllBox.getState();
    ArrayList selectedVals = new ArrayList();
    // Selected names are captured before the model is cleared, because clearing drops the
    // selection.
    Object[] values = commandList.getCheckBoxListSelectedValues();
    for (Object value : values)
    {
      selectedVals.add(value.toString());
    }
    updatingSelection = true;
    commandModel.clear();
    for (int i = 0; i < commandNames.size(); i++)
    {
      if (commandNames.get(i) != null)
        commandModel.addElement(commandNames.get(i));
    }
    if (state == 1)
    {
      commandList.selectAll();
    }
    else if (state == 0)
    {
      commandList.selectNone();
    }
    else
    {
      // Names that vanished from the new data give indexOf -1 and are skipped, so only surviving
      // commands are checked again.
      for (String val : (ArrayList<String>) selectedVals)
      {
        if (commandNames.indexOf(val) > -1)
          tmpList.add(commandNames.indexOf(val));
      }
      int[] indices = Ints.toArray(tmpList);
      commandList.setCheckBoxListSelectedIndices(indices);
    }
    updatingSelection = false;
    // selectedCommands is read back from the list after reselection so it matches exactly what is
    // shown as checked.
    selectedCommands.clear();
    for (Object value : commandList.getCheckBoxListSelectedValues())
    {
      selectedCommands.add(value.toString());
    }
  }

  /**
   * Mirrors updateCommandSelection for families: it saves the checked names, refills familyModel
   * from familyNames, applies the All box state and then reloads selectedFamilies from the list.
   */
  private void updateFamilySelection()
  {
    ArrayList tmpList = new ArrayList();
    int state = familyAllBox.getState();
    ArrayList selectedVals = new ArrayList();
    Object[] values = familyList.getCheckBoxListSelectedValues();
    for (Object value : values)
    {
      selectedVals.add(value.toString());
    }
    updatingSelection = true;
    familyModel.clear();
    for (int i = 0; i < familyNames.size(); i++)
    {
      if (familyNames.get(i) != null)
        familyModel.addElement(familyNames.get(i));
    }
    if (state == 1)
    {
      familyList.selectAll();
    }
    else if (state == 0)
    {
      familyList.selectNone();
    }
    else
    {
      for (String val : (ArrayList<String>) selectedVals)
      {
        tmpList.add(familyNames.indexOf(val));
      }
      int[] indices = Ints.toArray(tmpList);
      familyList.setCheckBoxListSelectedIndices(indices);
    }
    updatingSelection = false;
    selectedFamilies.clear();
    for (Object value : familyList.getCheckBoxListSelectedValues())
    {
      selectedFamilies.add(value.toString());
    }
  }

  /**
   * Created on first use and cached, so refreshView's remove and add calls always act on the same
   * overlay.
   */
  private OverlayPanel getNoDataPanel()
  {
    if (noDataPanel == null)
    {
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(new JLabel("No Data. Please select appropriate year and month."), BorderLayout.CENTER);
      String message = "No Data. Please select appropriate year and month.";
      noDataPanel = new OverlayPanel(panel, true, message, PaResourceKeysTtoZ.WebTalk_NO_DATA_PLEASE_SELECT_APPROPRIATE_YEAR);
    }
    return noDataPanel;
  }

  /**
   * setupTable must run before createToolBar, because the toolbar's search button is bound to the
   * panel field that setupTable assigns.
   */
  private Component createActionContent()
  {
    String viewName = "Tree";
    setupTable(null);
    createToolBar();
    HPanel contentPanel = SwingUtils.createTitledPanel(TITLE, false);
    HPanel tablePanel = new HPanel(new BorderLayout());
    tablePanel.add(m_toolBar, BorderLayout.NORTH);
    tablePanel.add(panel, BorderLayout.CENTER);
    contentPanel.add(tablePanel, BorderLayout.CENTER);
    JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    splitPane.add(contentPanel);
    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    // This local panel is only the GridBag wrapper that lets the split pane fill all space; it is
    // distinct from the search panel field used above.
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.CENTER;
    panel.add(splitPane, c);
    return panel;
  }


  /**
   * The search panel receives the scroll pane that initTable created, so initTable has to run
   * first.
   */
  private void setupTable(HResource viewResource)
  {
    initTable(viewResource);
    panel = new TableSearchPanel(table, viewResource);
    panel.add(m_scrollPane, BorderLayout.CENTER);
    panel.setPreferredSize(SwingUtils.scaleSize(300, 400));
  }

  /**
   * The search button is tied to the table search panel, the toolbar and the frame's root pane,
   * with DIALOG_VIEW_SUFFIX added to its key.
   */
  private ToolBar createToolBar()
  {
    m_toolBar = new ToolBar(TITLE, null, null, SwingConstants.HORIZONTAL);
    searchButton = AbstractSearchablePanel.createSearchButton(panel, m_toolBar, frame.getRootPaneExt(), DIALOG_VIEW_SUFFIX);
    m_toolBar.addSeparator();
    return m_toolBar;
  }

  /**
   * The model stays empty until updateCommandSelection fills it, so selectAll here checks nothing
   * yet.
   */
  private CheckBoxList createCommandList()
  {
    commandModel = new DefaultListModel();
    CheckBoxList list = new ChoiceCheckBoxList(this, commandModel);
    list.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setClickInCheckBoxOnly(false);
    list.selectAll();
    SearchableUtils.installSearchable(list);
    list.getCheckBoxListSelectionModel().addListSelectionListener(new CheckListSelectionListener(this, list));
    return list;
  }

  /**
   * selectedFamilies is seeded from the current selection, which is empty while the model has no
   * entries; updateFamilySelection refills it after data loads.
   */
  private CheckBoxList createFamilyList()
  {
    familyModel = new DefaultListModel();
    CheckBoxList list = new SelectionCheckBoxList(this, familyModel);
    list.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setClickInCheckBoxOnly(false);
    list.selectAll();
    selectedFamilies.clear();
    for (Object value : list.getCheckBoxListSelectedValues())
    {
      selectedFamilies.add(value.toString());
    }
    SearchableUtils.installSearchable(list);
    list.getCheckBoxListSelectionModel().addListSelectionListener(new FamilySelectionListener(this, list));
    return list;
  }

  /**
   * The model starts with no columns; refreshView later sets the columns and rows for the chosen
   * view.
   */
  private void initTable(HResource viewResource)
  {
    createTableModel();
    table = new WebTalkTable(this, viewResource);
    table.setModel(tableModel);
    table.setSortable(true);
    table.setDragEnabled(true);
    table.setRowHeight(18);
    sizeColumns();
    table.setTransferHandler(new TemplateTransferHandler());
    m_scrollPane = new HScrollPane(table);
  }

  /**
   * The first column gets 200 and each later one 150; with no columns nothing is changed.
   */
  private void sizeColumns()
  {
    int numColumns = table.getColumnModel().getColumnCount();
    if (numColumns > 0)
    {
      TableColumnModel colModel = table.getColumnModel();
      TableColumn tableColumn = colModel.getColumn(0);
      tableColumn.setPreferredWidth(200);
      for (int i = 1; i < numColumns; i++)
      {
        tableColumn = colModel.getColumn(i);
        tableColumn.setPreferredWidth(150);
      }
    }
  }

  private void createTableModel()
  {
    tableModel = new ResultTableModel(new String[] {});
  }

  /**
   * Package-private entry point used by the loading task; it only forwards to readCsvFiles.
   */
  final void loadData(ArrayList selectedYears, ArrayList selectedMonths, TaskStatus aStatus)
  {
    readCsvFiles(selectedYears, selectedMonths, aStatus);
  }

  /**
   * Rebuilds both filter lists before refreshView because refreshView filters by selectedFamilies
   * and selectedCommands.
   */
  final void refresh()
  {
    int value = 0;
    updateFamilySelection();
    updateCommandSelection();
    refreshView(false);
    // The count adds up every loaded entry across all keys before filtering, so entries of 3 and 5
    // in two months show 8 whatever filters are set.
    if (keys.size() > 0)
    {
      for (String key : (ArrayList<String>) keys)
      {
        ArrayList temp = (ArrayList) entriesByKey.get(key);
        value = value + temp.size();
      }
    }
    countField.setText(value + "");
  }

  /**
   * For each key it filters the entries, sums their counts into countsByKey and merges those sums
   * into totals; the merged totals then fill the summary or per-project table.
   */
  final void refreshView(Boolean keepFilter)
  {
    ArrayList items = new ArrayList();
    // totals and countsByKey are rebuilt from scratch, so commands that no longer match leave no
    // stale sums.
    totals.clear();
    countsByKey.clear();
    for (String key : (ArrayList<String>) keys)
    {
      ArrayList filteredEntries = filterEntries((ArrayList) entriesByKey.get(key), selectedFamilies, selectedCommands);
      items.addAll(filteredEntries);
      HashMap commandCounts = sumCounts(filteredEntries);
      countsByKey.put(key, commandCounts);
      // Merges sums across keys: if one month gives a command 4 and another gives it 6, totals
      // holds 10.
      for (String keyInner : (Set<String>) commandCounts.keySet())
      {
        if (totals.containsKey(keyInner))
        {
          totals.put(keyInner, ((Integer) totals.get(keyInner)).intValue() + ((Integer) commandCounts.get(keyInner)).intValue());
        }
        else
        {
          totals.put(keyInner, (Integer) commandCounts.get(keyInner));
        }
      }
    }
    if (viewMode == 0)
    {
      // The current filter text is saved, then the field is cleared and applied so the rebuilt
      // rows are not hidden by the old filter; the text is put back after the new model is set.
      if (!keepFilter)
      {
        String currFilter = panel.getFilterField().getText();
        savedFilter = currFilter;
        if (savedFilter == null || !savedFilter.equalsIgnoreCase(currFilter))
        {
          savedFilter = panel.getFilterField().getText();
        }
        panel.getFilterField().setText("");
        panel.getFilterField().applyFilter();
      }
      fillSummaryTable(totals, tableModel);
    }
    else
      fillProjectTable(totals, items, tableModel, selectedCommands);
    // Setting the model again makes the table pick up any column change made by setColumnNames.
    table.setModel(tableModel);
    if (viewMode == 0)
      panel.getFilterField().setText(savedFilter);
    sizeColumns();
    panel.repaint();
    // With no file loaded the no-data overlay replaces the table; otherwise the table content
    // returns to the center.
    if (keys.size() == 0)
    {
      frame.remove(actionContent);
      frame.add(getNoDataPanel(), BorderLayout.CENTER);
    }
    else
    {
      frame.remove(getNoDataPanel());
      frame.add(actionContent, BorderLayout.CENTER);
    }
    frame.repaint();
    frame.validate();
  }

  /**
   * Reads the shared totals from the last refreshView; returns null for a command with no sum.
   */
  public static Integer getCount(String command)
  {
    return (Integer) totals.get(command);
  }

  /**
   * Clears the loaded data but not the selections, so updateCommandSelection and
   * updateFamilySelection can restore them by name.
   */
  private void clearData()
  {
    commandNames.clear();
    familyNames.clear();
    keys.clear();
    entriesByKey.clear();
  }

  /**
   * Reads the file for each year and month pair, turns each accepted row into a ProjectEntry keyed
   * by "month/year", and reports progress by the share of bytes read.
   */
  private void readCsvFiles(ArrayList years, ArrayList months, TaskStatus aStatus)
  {
    BufferedReader br = null;
    String name;
    int numRead;
    double percentComplete = 100;
    double nextComplete = 0;
    // Each file gets an equal share of progress, by integer division: 2 files give 50 each and 3
    // files give 33 each.
    int numTotal = years.size() * months.size();
    if (numTotal > 0)
      percentComplete = 100 / numTotal;
    clearData();
    // With no year or no month chosen, the progress goes straight to 100 and the data stays
    // cleared.
    if (numTotal == 0)
    {
      aStatus.setPercentComplete(100);
      return;
    }
    for (String year : (ArrayList<String>) years)
    {
      for (String month : (ArrayList<String>) months)
      {
        // For year "Y" the path is ROOT_PATH/Y/vivado_usage_Y_<token>.csv, where the token comes
        // from WebTalkFamily.toFileToken for the month name.
        String path = ROOT_PATH + HFileUtils.LINUX_FILE_SEPARATOR_STR + year + HFileUtils.LINUX_FILE_SEPARATOR_STR + USAGE_FILE_PREFIX + "_" + year + "_" + WebTalkFamily.toFileToken(month) + ".csv";
        try
        {
          File file = new File(path);
          // A missing or unreadable file is skipped and gets no key, so it adds no column to the
          // summary.
          if ((!file.exists()) || (!file.canRead()))
            continue;
          ArrayList tempList = new ArrayList();
          // The key is month then year joined by a slash; it is added before reading, so a file
          // with only an empty body still shows as a column of zeros.
          String dataKey = month + HFileUtils.LINUX_FILE_SEPARATOR_STR + year;
          keys.add(dataKey);
          long length = file.length();
          long nameCount = 0;
          br = new BufferedReader(new FileReader(path));
          String line = br.readLine();
          if (line == null)
          {
            entriesByKey.put(dataKey, tempList);
            continue;
          }
          nameCount = line.length();
          String[] columnNames = splitCsvLine(line);
          int familyIndex = indexOfColumn(columnNames, FAMILY_COLUMN);
          int contextIndex = indexOfColumn(columnNames, CONTEXT_COLUMN);
          // Only a true context column is checked for the other-data marker; when date_generated
          // stands in, no row is dropped this way.
          int otherDataIndex = contextIndex;
          if (contextIndex == -1)
          {
            contextIndex = indexOfColumn(columnNames, DATE_GENERATED_COLUMN);
          }
          // Columns after the context (or date) column are command values; if neither column
          // exists the start is 0 and every column is read as a value.
          int valStartIndex = contextIndex + 1;
          while ((line = br.readLine()) != null)
          {
            String[] parts = splitCsvLine(line);
            // A row whose field count differs from the header is skipped but still moves the
            // progress on.
            boolean bFull = parts.length == columnNames.length;
            name = bFull ? parts[familyIndex] : null;
            boolean bOther = false;
            if (bFull && (otherDataIndex != -1))
            {
              bOther = parts[otherDataIndex].contains(OTHER_DATA_COLUMN);
            }
            if ((parts.length == columnNames.length) && (!bOther))
            {
              HashMap fieldValues = new HashMap();
              for (int i = valStartIndex; i < columnNames.length; i++)
              {
                // A digit-only value is stored as its count. Any other value except NA (in any
                // case) or an empty one counts as 1. NA or an empty value leaves the command out
                // of the map.
                if (isNumeric(parts[i].trim()))
                {
                  fieldValues.put(columnNames[i], Integer.parseInt(parts[i].trim()));
                }
                else if (!parts[i].trim().equalsIgnoreCase("NA") && !parts[i].trim().isEmpty())
                {
                  fieldValues.put(columnNames[i], 1);
                }
              }
              // Excluded columns are removed from each row here and from commandNames after
              // loading, so they show in neither the counts nor the command list.
              for (String key : (List<String>) EXCLUDED_COLUMNS)
              {
                fieldValues.remove(key);
              }
              // Family names come only from accepted rows, so a family whose rows were all dropped
              // is not offered.
              if (!familyNames.contains(name))
                familyNames.add(name);
              tempList.add(new ProjectEntry(name, fieldValues));
            }
            nameCount = nameCount + line.length();
            // The byte share is scaled into this file's slice: with 2 files (50 each), half-way
            // through the second file gives 50 + 0.5 * 50 = 75, capped at 100.
            aStatus.setPercentComplete(Math.min(100, (int) Math.round(nextComplete + ((nameCount * percentComplete) / length))));
          }
          entriesByKey.put(dataKey, tempList);
          nextComplete = nextComplete + percentComplete;
          // Command names come from each file's header, not its rows, so a command whose column is
          // empty everywhere is still listed.
          for (numRead = valStartIndex; numRead < columnNames.length; numRead++)
          {
            if (!commandNames.contains(columnNames[numRead]))
              commandNames.add(columnNames[numRead]);
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        finally
        {
          if (br != null)
          {
            try
            {
              br.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
        }
      }
    }
    numRead = 100;
    for (String key : (List<String>) EXCLUDED_COLUMNS)
    {
      commandNames.remove(key);
    }
    // Natural String order, which is case-sensitive, decides both list orders and the summary row
    // order.
    Collections.sort(commandNames);
    Collections.sort(familyNames);
  }

  /**
   * Splits one CSV line into fields, reading a double-quoted field up to the next quote so commas
   * inside it stay in the field.
   */
  private String[] splitCsvLine(String line)
  {
    if (!line.contains("\""))
    {
      // With no quotes a plain split is used; the -1 limit keeps trailing empty fields, so "a,,b,"
      // gives four fields.
      return line.split(",", -1);
    }
    ArrayList parts = new ArrayList();
    while ((line != null) && (line.length() > 0))
    {
      // The quoted text becomes the token without its quotes, and one following comma is consumed.
      if (line.startsWith("\""))
      {
        String temp = line.substring(1);
        int endQuote = temp.indexOf('\"');
        String token = temp.substring(0, endQuote);
        line = temp.substring(endQuote + 1);
        if (line.startsWith(","))
          line = line.substring(1);
        parts.add(token);
        continue;
      }
      else if (line.startsWith(","))
      {
        // A leading comma means an empty field.
        parts.add("");
        line = line.substring(1);
        continue;
      }
      else if (line.contains(","))
      {
        // An unquoted field runs to the next comma.
        int commaIndex = line.indexOf(',');
        String token = line.substring(0, commaIndex);
        line = line.substring(commaIndex + 1);
        parts.add(token);
        continue;
      }
      // The last unquoted field has no comma after it; in this branch a line ending in a comma
      // yields no final empty field, so 'a,"b",' gives two fields.
      String token = null;
      if (line.length() > 0)
        token = line;
      if (token != null)
        parts.add(token);
      line = null;
    }
    String[] partsArr = new String[parts.size()];
    parts.toArray(partsArr);
    return partsArr;
  }

  /**
   * Case-insensitive match of a header name; returns -1 when the name is absent or the array is
   * null.
   */
  private int indexOfColumn(String[] columns, String col)
  {
    int i = -1;
    if (columns != null)
    {
      for (i = 0; i < columns.length; i++)
      {
        if (columns[i].equalsIgnoreCase(col))
          return i;
      }
    }
    return -1;
  }

  /*
   * Filters out projects that contain a family not selected.
   */
  private ArrayList filterEntries(ArrayList entries, ArrayList families, ArrayList command)
  {
    // Families are applied first, then commands, and an empty family or command selection leaves
    // no entries at all.
    return excludeEntries(filterByFamily(entries, families), command);
  }

  /**
   * An empty family selection returns an empty list rather than every entry.
   */
  private ArrayList filterByFamily(ArrayList entries, ArrayList families)
  {
    ArrayList final1 = new ArrayList();
    if (families.size() > 0)
    {
      for (ProjectEntry entry : (ArrayList<ProjectEntry>) entries)
      {
        if (families.contains(entry.getFamily()))
          final1.add(entry);
      }
    }
    return final1;
  }

  /*
   * Keeps only projects that use at least one of the given commands.
   */
  private ArrayList excludeEntries(ArrayList entries, ArrayList commands)
  {
    // An empty command selection returns an empty list.
    ArrayList final1 = new ArrayList();
    if (commands.size() > 0)
    {
      for (ProjectEntry entry : (ArrayList<ProjectEntry>) entries)
      {
        if (!hasSelectedValue(entry, commands))
          final1.add(entry);
      }
    }
    return final1;
  }

  /*
   * Determine if we need to exclude the project.
   */
  private boolean hasSelectedValue(ProjectEntry entry, ArrayList commands)
  {
    // Returns false as soon as one selected command has a count above 0; an entry with counts only
    // of 0 or for unselected commands returns true and is dropped by excludeEntries.
    HashMap values = entry.getCounts();
    for (String command : (ArrayList<String>) commands)
    {
      if (values.containsKey(command))
      {
        if (((Integer) values.get(command)).intValue() > 0)
          return false;
      }
    }
    return true;
  }

  /**
   * Adds each command's count over the entries: rows with {a=2} and {a=3, b=1} give {a=5, b=1};
   * entries with a null map are skipped.
   */
  private HashMap sumCounts(ArrayList entries)
  {
    HashMap counts = new HashMap();
    for (ProjectEntry entry : (ArrayList<ProjectEntry>) entries)
    {
      HashMap dataCounts = entry.getCounts();
      if (dataCounts != null)
      {
        for (String key : (Set<String>) dataCounts.keySet())
        {
          if (counts.containsKey(key))
          {
            counts.put(key, ((Integer) counts.get(key)).intValue() + ((Integer) dataCounts.get(key)).intValue());
          }
          else
          {
            counts.put(key, (Integer) dataCounts.get(key));
          }
        }
      }
    }
    return counts;
  }

  /**
   * Builds the summary layout: Key, Description, one column per loaded key and Total, so two
   * loaded months give five columns and one row per selected command.
   */
  private void fillSummaryTable(HashMap counts, ResultTableModel tableModel)
  {
    ArrayList tempColumns = new ArrayList();
    tempColumns.add("Key");
    tempColumns.add("Description");
    tempColumns.addAll(keys);
    tempColumns.add("Total");
    String[] newColumnNames = (String[]) tempColumns.toArray(new String[tempColumns.size()]);
    ArrayList newRows = new ArrayList();
    // Columns are reset first, so with no command selected the table ends up with no columns.
    tableModel.setColumnNames(new String[] {});
    if (selectedCommands.size() > 0)
    {
      tableModel.setColumnNames(newColumnNames);
      // Walking commandNames rather than selectedCommands keeps rows in the sorted load order.
      for (String key : (ArrayList<String>) commandNames)
      {
        int i = 0;
        if (selectedCommands.contains(key))
        {
          Object[] newRow = new Object[newColumnNames.length];
          newRow[i++] = key;
          // The lookup only finds a resource when the command name equals a lower-cased resource
          // name.
          HResource res = (HResource) resourceByKey.get(key);
          newRow[i++] = HResourceUtils.getDescription(res, false);
          for (String date : (ArrayList<String>) keys)
          {
            // A command with no sum for a key shows 0 in that key's column.
            if (((HashMap) countsByKey.get(date)).containsKey(key))
              newRow[i++] = ((HashMap) countsByKey.get(date)).get(key);
            else
              newRow[i++] = Integer.valueOf(0);
          }
          int totalCount = 0;
          if (counts.containsKey(key))
            totalCount = ((Integer) counts.get(key)).intValue();
          newRow[i] = Integer.valueOf(totalCount);
          newRows.add(new ValuesTreeTableRow(newRow));
        }
      }
    }
    // Rows are replaced only when at least one row was built.
    if (newRows.size() > 0)
      tableModel.setOriginalRows(newRows);
  }

  /**
   * Builds one row per filtered project, numbered from 1, with one column per selected command,
   * then a final Total row from counts.
   */
  private void fillProjectTable(HashMap counts, ArrayList items, ResultTableModel tableModel, ArrayList selectedCommands)
  {
    int projectId = 1;
    ArrayList newRows = new ArrayList();
    if (selectedCommands.size() > 0)
    {
      // One extra column holds the project number, so two selected commands give three columns.
      int i = selectedCommands.size() + 1;
      String[] columnNames = new String[i];
      columnNames[0] = "Project Id";
      for (i = 0; i < selectedCommands.size(); i++)
        columnNames[i + 1] = (String) selectedCommands.get(i);
      tableModel.setColumnNames(columnNames);
      for (ProjectEntry item : (ArrayList<ProjectEntry>) items)
      {
        int col = 0;
        Object[] newRow = new Object[columnNames.length];
        // Numbering follows the order of items, which is key order and then file row order.
        newRow[col++] = projectId++;
        HashMap itemCounts = item.getCounts();
        for (String command : (ArrayList<String>) selectedCommands)
        {
          int totalCount = 0;
          if (itemCounts.containsKey(command))
            totalCount = ((Integer) itemCounts.get(command)).intValue();
          newRow[col++] = totalCount;
        }
        newRows.add(new ValuesTreeTableRow(newRow));
      }
      // The Total row takes its values from counts, the totals merged across all keys, not from
      // the visible rows.
      int col = 0;
      Object[] newRow = new Object[columnNames.length];
      newRow[col++] = "Total";
      for (String command : (ArrayList<String>) selectedCommands)
      {
        int totalCount = 0;
        if (counts.containsKey(command))
          totalCount = ((Integer) counts.get(command)).intValue();
        newRow[col++] = totalCount;
      }
      newRows.add(new ValuesTreeTableRow(newRow));
    }
    else
    {
      tableModel.setColumnNames(new String[] {});
    }
    if (newRows.size() > 0)
      tableModel.setOriginalRows(newRows);
  }

  /**
   * Maps the lower-cased name of each resource constant to the constant, using the text after the
   * first dot or the whole name when there is no dot; "Group.SOME_NAME" becomes "some_name".
   */
  private void buildResourceLookup()
  {
    for (HResource res : ResourceStrings.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : PAResourceEtoH.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : PaResourceKeys.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : PAResourceKey2.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : ResourceStrings2.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : PaResourceKeysTtoZ.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : RdiResource.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    for (HResource res : RdiResources.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
    // When two resource sets share a name, the one put later wins, so this set overrides all
    // earlier ones.
    for (HResource res : PAResourceKey.values())
    {
      resourceByKey.put(res.getEnumName().substring(res.getEnumName().indexOf('.') + 1).toLowerCase(), res);
    }
  }
}
