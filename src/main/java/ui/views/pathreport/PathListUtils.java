/*
 * Fills a property view for one timing path, spread over up to seven tabs. buildPanels creates
 * every tab's widgets once, before any path is known. setSelectable then casts the selection to a
 * TimingPath, keeps it in timingPath, and refreshes each tab from it. The Options tab is filled
 * only when the path has an owning report. getPanel, getPanelName and getPanelResource map tab
 * indexes to those widgets, and getPanelCount drops the last index when there is no report. The
 * static parseTargets helper pulls the -from, -through and -to values out of the report's command
 * string for the Targets section.
 */
package ui.views.pathreport;

import static ui.resource.PAResourceKey2.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.timing.DefaultLimits;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.dlg.report2.ReportTimingDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.NetSegmentTablePanel;
import ui.dlg.netview.NetTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/******************************************************************************
 *
 *   This class extends the PropertyPanelBase class and provides the specifics
 *   for properties of timing paths in the property view.
 *
 ******************************************************************************/
public class PathListUtils extends PropertyPanelBase
{
  /**
   * Tab indexes in the order used by getPanel, getPanelName and getPanelResource. TAB_OPTIONS must
   * stay the highest index, because getPanelCount hides it by returning TAB_COUNT - 1, and that
   * can only drop the last tab.
   */
  private static final int TAB_GENERAL = 0;
  private static final int TAB_DETAILS = 1;
  private static final int TAB_REPORT = 2;
  private static final int TAB_CELLS = 3;
  private static final int TAB_NETS = 4;
  private static final int TAB_NET_SEGMENTS = 5;
  private static final int TAB_OPTIONS = 6;
  /**
   * One past the highest index, so it equals the number of tabs when all of them are offered.
   */
  private static final int TAB_COUNT = 7;

  /**
   * Splits the values given to one target option out of a timing command string. targetOption 0, 1
   * and 2 select "-from", "-through" and "-to"; any other value matches nothing. The returned list
   * is never empty, because a not-applicable label is added when no option was found, so callers
   * can always read element 0.
   */
  public static ArrayList parseTargets(String cmd, int targetOption)
  {
    // Raw list of String values, in the order they appear in the command.
    ArrayList targets = new ArrayList();
    // Stays empty for an unknown targetOption, which skips the loop and leads straight to the
    // not-applicable entry.
    String option = "";

    switch (targetOption)
    {
      case 0:
      {
        option = "-from";
        break;
      }
      case 1:
      {
        option = "-through";
        break;
      }
      case 2:
      {
        option = "-to";
        break;
      }
    }

    // The guard matters because every string contains the empty string, so without it the loop
    // condition below would stay true.
    if (!option.isEmpty())
    {
      // Each pass cuts cmd just past the option it found, so the next contains() sees only the
      // rest of the command. This lets repeated "-through" options each give their own entry, in
      // command order.
      while (cmd.contains(option))
      {
        // A plain value ends at the next " -", where the following option begins.
        String termBrace = " -";
        String termStr;

        int i;

        // The + 1 skips the single separator after the option name. The value must start exactly
        // one character after the option, or its first character is lost.
        i = cmd.indexOf(option) + option.length() + 1;

        // Each option must be followed by a separator and at least two characters. If the option
        // ends cmd, i lies past the end and substring throws StringIndexOutOfBoundsException. If
        // only one character follows it, termStr is empty and charAt(0) throws.
        termStr = cmd.substring(i);

        // A bracketed value can hold spaces and dashes of its own, so it ends only at "] -". For
        // example, in "-to [get_pins x] -max 5" the end is found at index 11 and substring(0, 12)
        // gives "[get_pins x]".
        if (termStr.charAt(0) == '[')
        {
          termBrace = "]" + termBrace;
        }

        // end is an index within termStr, not within cmd, so the substring below is taken from
        // termStr.
        int end = termStr.indexOf(termBrace);

        // With no terminator the value runs to the end of cmd. A plain value keeps the character
        // before its closing dash, so "a -to b" gives "a " for "-from".
        if (end >= 0)
        {
          termStr = termStr.substring(0, end + 1);  // include the ']'
        }

        // Example: cmd "-through x -through y" with targetOption 1. The first pass finds i = 9,
        // gives termStr "x -through y", finds end = 1 and adds "x ". After the cut, cmd is "x
        // -through y". The second pass finds i = 11 and adds "y" with no terminator. The result is
        // ["x ", "y"].
        targets.add(termStr);

        cmd = cmd.substring(i);
      }
    }


    // This also covers an unknown targetOption, so every caller gets exactly one entry in that
    // case.
    if (targets.isEmpty())
    {
      targets.add(ReportTimingDialog.notApplicableLabel());
    }

    return targets;
  }

  /**
   * Option index passed to parseTargets for "-to".
   */
  public static int getTargetOption()
  {
    return 2;
  }

  /**
   * The target values of one option (0 "-from", 1 "-through", 2 "-to") in the given targets
   * string, as parseTargets splits them; never empty.
   */
  public static ArrayList getTargetList(String targets, int targetOption)
  {
    return parseTargets(targets, targetOption);
  }

  /**
   * Index of the Details tab, used to reopen path properties on that tab.
   */
  public static int getDetailsTabIndex()
  {
    return TAB_DETAILS;
  }

  // private members

  private static final DecimalFormat delayFormat = new DecimalFormat("0.000");

  /**
   * Null until setSelectable runs. Every refresh method reads it, and getPanelCount returns 0
   * while it is null.
   */
  private TimingPath timingPath;

  /**
   * Reused for every number on the General tab. Each caller sets the fraction digits just before
   * formatting, so a later reader must not rely on the setting left by an earlier call.
   */
  private DecimalFormat numberFormat = new DecimalFormat();

  /**
   * Built once by buildGeneralPanel and refilled in place by refreshGeneralPanel for each new
   * path.
   */
  private PropertyPanel generalPanel;
  /**
   * Package-visible so ExpandCollapseAction can reach the report's table.
   */
  PathReportTableView reportTable;
  /**
   * Cells tab: a NetDialog in single-select, split-pane mode.
   */
  private NetDialog netPanel;
  /**
   * Net Segments tab, filled by populateSegments.
   */
  private NetSegmentTablePanel segmentTable;
  /**
   * Nets tab, filled by populateNetTable against netlistTarget.
   */
  private NetTablePanel netTablePanel;

  /**
   * Options tab wrapper. It is null until buildReportPanel runs.
   */
  private JPanel optionsPanel;


  /**
   * These three count fields sit on the General tab, but the populate methods fill them, not
   * refreshGeneralPanel.
   */
  private ResourceTextField cellCountField;
  private ResourceTextField netCountField;
  private ResourceTextField netSegmentCountField;
  private ResourceTextField nameField;
  private JLabel constraintLabel;
  private ResourceTextField constraintField;
  /**
   * Each leaf component shares its grid cell with the gray text field below it.
   * refreshGeneralPanel shows the leaf when the endpoint has a selectable object, and the text
   * field otherwise.
   */
  private NetSegmentTimingField sourceLeaf;
  private NetSegmentTimingField destLeaf;
  private ResourceTextField sourceField;
  private ResourceTextField destField;
  private ResourceTextField sourceClockField;
  private ResourceTextField destClockField;
  private ResourceTextField slackField;
  private ResourceTextField totalDelayField;
  private ResourceTextField logicDelayField;
  private ResourceTextField netPercentField;
  private PathDisplayPanel pathDisplay;
  private GridPanel reportOptionsPanel;
  private ResourceTextField reportFormatField;
  private ResourceTextField unconstrainedField;
  private ResourceTextField sortField;
  private ResourceTextField pathDelayTypeField;
  private ResourceTextField maxPathsField;
  private ResourceTextField pathsPerEndpointField;
  private HLabel maxPathsLabel;
  private ResourceTextField significantDigitsField;
  private HLabel greaterSlackLabel;
  private ResourceTextField greaterSlackField;
  private HLabel lessSlackLabel;
  private ResourceTextField lessSlackField;
  private GridPanel advancedPanel;
  private ResourceTextField inputPinsField;
  private GridPanel targetsPanel;
  private ResourceTextField fromField;
  /**
   * Parallel lists of 20 entries each: index i of throughLabels and index i of throughFields
   * belong to the same row. The lists are raw, so readers cast each element.
   */
  private ArrayList throughLabels;
  private ArrayList throughFields;
  private ResourceTextField toField;
  private ResourceTextField resultsNameField;

  // constructors

  public PathListUtils(ViewContext viewContext, Component parentComponent)
  {
    // The fields view, component, floorplan and netlistTarget used below are not declared in this
    // class.
    super(viewContext, parentComponent);

    // Start at three decimals. This matches the default digit count in refreshGeneralPanel when
    // the path has no report.
    numberFormat.setMinimumFractionDigits(3);
    numberFormat.setMaximumFractionDigits(3);
  }


  @Override
  public void buildPanels()
  {
    // All tabs are built here, before any path is set, so setSelectable only has to refresh them.
    // initPanel(TAB_DETAILS) has the base class build the Details tab, which getPanel then leaves
    // to super.
    buildGeneralPanel();
    initPanel(TAB_DETAILS);
    createReportTable();
    createNetPanel();
    createNetTablePanel();
    createSegmentTablePanel();
    // The Options tab is built even for paths without a report; getPanelCount decides whether it
    // is offered.
    buildReportPanel();
  }


  @Override
  public void setSelectable(Selectable m)
  {
    // Any Selectable that is not a TimingPath throws ClassCastException here. A null m is not
    // supported either, because populateNets dereferences timingPath.
    timingPath = (TimingPath) m;

    // The netlist target is updated before any table is filled, because populateNetTable reads
    // netlistTarget.
    this.updateNetlistTarget(timingPath);

    createPanels();

    refreshGeneralPanel();

    showObject(timingPath);

    refreshReportTable();
    // The populate calls set the cell, net and segment counts on the General tab. Those counts are
    // therefore current only after these lines, even though the rest of that tab was filled above.
    populateNets();
    populateNetTable();
    populateSegments();

    // Report-derived fields are refreshed only when the path comes from a report. Otherwise the
    // Options tab is not offered (see getPanelCount).
    if (timingPath.getOwner() != null)
    {
      refreshReportFields();
    }
  }



  private void buildGeneralPanel()
  {
    int rowIndex;

    this.generalPanel = new PropertyPanel();
    GridPanel p = this.generalPanel.getGridPanel();

    rowIndex = 0;
    // Rows advance only through rowIndex++. The constraint label and field share one row, and so
    // do each leaf component and its fallback text field.
    nameField = p.createPropertyField(0, rowIndex++, "Name: ", "", PathPropPanels_NAME, false);
    constraintLabel = p.createLabel(0, rowIndex, "Constraint: ", PathPropPanels_CONSTRAINT);
    constraintField = p.createPropertyField(1, rowIndex++, null, "", PathPropPanels_CONSTRAINT, false);

    p.createLabel(0, rowIndex, "Source: ", PathPropPanels_SOURCE);
    // Source and destination each get two widgets in the same cell. refreshGeneralPanel shows
    // exactly one of them, depending on whether the timing has a selectable object.
    sourceLeaf = new NetSegmentTimingField(view, this.component);
    p.addComponent(1, rowIndex, sourceLeaf, false);
    sourceField = p.createTextField(1, rowIndex++, null, "", PathPropPanels_SOURCE, false, false);
    // Hidden until refreshGeneralPanel finds that the source has no selectable timing object.
    sourceField.setVisible(false);
    sourceField.setForeground(Color.GRAY);

    p.createLabel(0, rowIndex, "Destination: ", PathPropPanels_DESTINATION);
    destLeaf = new NetSegmentTimingField(view, this.component);
    p.addComponent(1, rowIndex, destLeaf, false);
    destField = p.createTextField(1, rowIndex++, null, "", PathPropPanels_DESTINATION, false, false);
    destField.setVisible(false);
    destField.setForeground(Color.GRAY);

    sourceClockField = p.createPropertyField(0, rowIndex++, "Source clock: ", "", PathPropPanels_SOURCE_CLOCK, false);
    destClockField = p.createPropertyField(0, rowIndex++, "Destination clock: ", "", PathPropPanels_DESTINATION_CLOCK, false);

    slackField = p.createPropertyField(0, rowIndex++, "Slack: ", "", PathPropPanels_SLACK, false);

    totalDelayField = p.createPropertyField(0, rowIndex++, "Total delay: ", "", PathPropPanels_TOTAL_DELAY, false);
    logicDelayField = p.createPropertyField(0, rowIndex++, "Logic delay: ", "", PathPropPanels_LOGIC_DELAY, false);
    netPercentField = p.createPropertyField(0, rowIndex++, "Net %: ", "", PathPropPanels_NET, false);

    cellCountField = p.createPropertyField(0, rowIndex++, "Number of cells: ", "", PathPropPanels_NUMBER_OF_CELLS, false);
    netCountField = p.createPropertyField(0, rowIndex++, "Number of nets: ", "", PathPropPanels_NUMBER_OF_NETS, false);
    // The last row uses rowIndex without ++, since no row follows it. A row added after it must
    // first advance rowIndex, or the two would overlap.
    netSegmentCountField = p.createPropertyField(0, rowIndex, "Number of net segments: ", "", PathPropPanels_NUMBER_OF_NET_SEGMENTS, false);
  }

  private void refreshGeneralPanel()
  {
    if (timingPath == null)
    {
      // Returning early leaves the previous path's values in the fields.
      return;
    }

    nameField.setText(timingPath.formatName(null));

    String constraint = timingPath.getConstraint();
    boolean hasConstraint = Strings.isValid(constraint);

    if (hasConstraint)
    {
      // When there is no valid constraint, the field keeps its old text, but it is hidden below.
      constraintField.setText(constraint);
    }

    constraintLabel.setVisible(hasConstraint);
    constraintField.setVisible(hasConstraint);

    // Either endpoint may be null. That case, and an endpoint with no selectable object, both take
    // the text fallback.
    TimingObject sourceTiming = timingPath.getSrcElement();
    TimingObject destTiming = timingPath.getDstElement();

    // toggle source text and leaf component
    if ((sourceTiming == null) || (sourceTiming.getSelectable() == null))
    {
      sourceLeaf.setVisible(false);
      sourceField.setVisible(true);
      sourceField.setText(timingPath.getSourceName(true));
    }
    else
    {
      sourceLeaf.setVisible(true);
      sourceField.setVisible(false);
      // The leaf component receives the endpoint's timing object to display.
      sourceLeaf.setTiming(sourceTiming);
    }

    // toggle destination text and leaf component
    if ((destTiming == null) || (destTiming.getSelectable() == null))
    {
      destLeaf.setVisible(false);
      destField.setVisible(true);
      destField.setText(timingPath.getDestName(true));
    }
    else
    {
      destLeaf.setVisible(true);
      destField.setVisible(false);
      destLeaf.setTiming(destTiming);
    }

    String text;

    // text is reused for each field below and overwritten before each setText.
    text = timingPath.getSrcClockName();
    // The clock edge is appended only to a non-empty clock name, for example "clk (rise)". A null
    // clock name is passed to setText unchanged.
    if ((text != null) && (text.length() > 0))
    {
      String edge = timingPath.getSrcClockTransition();
      if ((edge != null) && (edge.length() > 0))
      {
        text += " (" + edge + ")";
      }
    }

    sourceClockField.setText(text);

    text = timingPath.getDstClockName();
    if ((text != null) && (text.length() > 0))
    {
      String edge = timingPath.getDstClockTransition();
      if ((edge != null) && (edge.length() > 0))
      {
        text += " (" + edge + ")";
      }
    }

    destClockField.setText(text);

    // 3 matches the setting made in the constructor, so paths without a report look the same
    // before and after a refresh.
    int digitCount = 3;

    // Delays use the report's significant-digit count when a report exists; otherwise they use 3.
    if (timingPath.getOwner() != null)
    {
      DefaultLimits limits = timingPath.getOwner().getTimingParams();

      // The report's digit count drives the delay and slack formatting. For example, 2 makes a
      // delay of 1.5 show as "1.50".
      digitCount = limits.getSignificantDigits();
    }

    // Setting min and max to the same count pads as well as rounds. With 3 digits, 1.5 gives
    // "1.500" and 1.23456 gives "1.235". The no-argument DecimalFormat uses the default locale's
    // pattern, so 1234.5 can show as "1,234.500".
    numberFormat.setMinimumFractionDigits(digitCount);
    numberFormat.setMaximumFractionDigits(digitCount);

    text = numberFormat.format(timingPath.getPathDelay());
    totalDelayField.setText(text);

    text = numberFormat.format(timingPath.getDataPathLogicDelay());
    logicDelayField.setText(text);

    // Net % always uses one decimal. The digit count is restored afterwards because slack is
    // formatted with the same shared instance.
    numberFormat.setMinimumFractionDigits(1);
    numberFormat.setMaximumFractionDigits(1);
    // With one decimal, 42.37 shows as "42.4".
    text = numberFormat.format(timingPath.getNetDelayPercent());
    netPercentField.setText(text);

    numberFormat.setMinimumFractionDigits(digitCount);
    numberFormat.setMaximumFractionDigits(digitCount);
    // Slack goes through floatValue before formatting. A negative value turns the field red, and
    // any other value takes the normal colour of the delay field, so reusing the panel for another
    // path resets the colour.
    double slack = timingPath.getPathSlack().floatValue();
    text = numberFormat.format(slack);

    slackField.setText(text);

    if (slack < 0)
    {
      slackField.setForeground(Color.red);
    }
    else
    {
      slackField.setForeground(totalDelayField.getForeground());
    }
  }

  private void createNetPanel()
  {
    boolean singleSelectMode = true;
    boolean emptyPanelMode = false;
    boolean limitFlag = false;
    boolean splitPaneMode = true;

    netPanel = new NetDialog(view, singleSelectMode, emptyPanelMode, limitFlag, splitPaneMode);

    netPanel.setParentComponent(this.component);
  }

  private void populateNets()
  {
    // The Cells tab is fed the path's cells, not its nets, despite the local name. The cell count
    // field shows that list's size.
    ArrayList nets = timingPath.getNetsList();

    // The Cells tab reads the same list that populateNetTable reads, but resolves it against
    // view.getNetlist().
    netPanel.setData(view.getNetlist(), null, nets.iterator());

    cellCountField.setFormattedInteger(Integer.valueOf(nets.size()), true);
  }

  private void createNetTablePanel()
  {
    boolean singleOrMultiSelect = true;
    boolean emptyPanelMode = false;
    boolean oneNetPerRow = true;
    boolean sortOnStartup = true;

    netTablePanel = new NetTablePanel(view, singleOrMultiSelect, emptyPanelMode, oneNetPerRow, sortOnStartup);

    netTablePanel.setParentComponent(this.component);
  }

  private void populateNetTable()
  {
    ArrayList nets = timingPath.getNetsList();

    // Nets are resolved against netlistTarget, which setSelectable updates first. The Cells panel
    // uses view.getNetlist() instead.
    netTablePanel.setData(this.netlistTarget, null, nets.iterator());

    netCountField.setFormattedInteger(Integer.valueOf(nets.size()), true);
  }

  private void createSegmentTablePanel()
  {
    segmentTable = new NetSegmentTablePanel(view);
    segmentTable.setParentComponent(this.component);
  }

  private void populateSegments()
  {
    // Segments are looked up in the current netlist, and the segment count field shows how many
    // were found.
    ArrayList nets = timingPath.getVisibleFloorplanItems(this.getNetlist());

    // The list is iterated once here and then read again for its size.
    segmentTable.setObjects(nets.iterator());

    netSegmentCountField.setFormattedInteger(Integer.valueOf(nets.size()), true);
  }

  private void createReportTable()
  {
    // reportTable must exist before getPanel(TAB_REPORT) is asked for it, and before
    // ExpandCollapseAction reaches it.
    reportTable = new PathReportTableView(view);

    // At initialization timingPath may still be null. refreshReportTable repeats the call once a
    // path is set.
    reportTable.refreshTiming(timingPath);

    reportTable.setParentComponent(this.component);
  }

  private void refreshReportTable()
  {
    // This is the second refreshTiming call, now with the selected path.
    reportTable.refreshTiming(timingPath);
  }


  // report panel methods

  private void buildReportPanel()
  {
    PropertyPanel pp = new PropertyPanel();
    GridPanel p = pp.getGridPanel();

    // This BorderLayout wrapper is the panel shown on the Options tab.
    this.optionsPanel = new JPanel(new BorderLayout());
    // pp fills the centre of the BorderLayout.
    this.optionsPanel.add(pp);


    int rowIndex = 0;
    this.resultsNameField = p.createPropertyField(0, rowIndex, "Results name: ", "", PathPropPanels_RESULTS_NAME, false);
    // Column 2 of the first row holds a gap so the grid has room for the full-width sections
    // below.
    p.addGap(2, rowIndex++);

    // Each build method must run before its addComponent, because the add reads the field that the
    // method sets; in the other order, null would be added. The rows give the top-to-bottom order:
    // results name, report options, advanced, path display, targets.
    buildReportOptions();
    // Each section is placed at column 0 with WEST anchoring and GridBagConstraints.NONE, so it
    // keeps its own size at the left edge.
    p.addComponent(0, rowIndex++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, this.reportOptionsPanel);

    buildAdvancedPanel();
    p.addComponent(0, rowIndex++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, this.advancedPanel);

    createPathDisplay();
    p.addComponent(0, rowIndex++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, this.pathDisplay);

    buildTargetsPanel();
    // The last row uses rowIndex without ++, since no row follows it.
    p.addComponent(0, rowIndex, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, this.targetsPanel);
  }


  private void createPathDisplay()
  {
    this.pathDisplay = new PathDisplayPanel();
  }


  private void buildTargetsPanel()
  {
    // The chained assignment sets the field and the local gp to the same panel.
    GridPanel gp = this.targetsPanel = new GridPanel();

    gp.setBorder(new TitledBorder2("Targets"));

    int rowIndex = 0;

    gp.createLabel(0, rowIndex, "From: ", PathPropPanels_FROM);
    this.fromField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_FROM, false, false);

    this.throughLabels = new ArrayList();
    this.throughFields = new ArrayList();

    // This creates a fixed pool of 20 hidden-able "Through" rows. refreshTargets shows only as
    // many as the command has, and it ignores any past the 20th. The limit of 20 there must match
    // this value.
    final int maxThroughTargets = 20;

    // Each pass puts one label and one field on the same row and advances rowIndex. From takes row
    // 0, the 20 Through rows take rows 1 to 20 (index i on row i + 1), and To takes row 21.
    for (int col = 0; col < maxThroughTargets; col++)
    {
      this.throughLabels.add(gp.createLabel(0, rowIndex, "Through: ", PathPropPanels_THROUGH));
      this.throughFields.add(gp.createTextField(1, rowIndex++, null, "", PathPropPanels_THROUGH, false, false));
    }

    gp.createLabel(0, rowIndex, "To: ", PathPropPanels_TO);
    this.toField = gp.createTextField(1, rowIndex, null, "", PathPropPanels_TO, false, false);
  }


  private void buildReportOptions()
  {
    // The field is set before the rows are added; refreshReportOptions returns early while it is
    // null.
    this.reportOptionsPanel = new GridPanel();
    this.reportOptionsPanel.setBorder(SwingUtils.createTitledBorder("Report Options"));

    GridPanel gp = this.reportOptionsPanel;

    int rowIndex = 0;

    gp.createLabel(0, rowIndex, "Path delay type: ", PathPropPanels_PATH_DELAY_TYPE);
    this.pathDelayTypeField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_PATH_DELAY_TYPE, false, false);

    gp.createLabel(0, rowIndex, "Path report format: ", PathPropPanels_PATH_REPORT_FORMAT);
    this.reportFormatField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_PATH_REPORT_FORMAT, false, false);

    gp.createLabel(0, rowIndex, "Report unconstrained paths: ", PathPropPanels_REPORT_UNCONSTRAINED_PATHS, null, null);
    this.unconstrainedField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_REPORT_UNCONSTRAINED_PATHS, false, false);

    // The label is kept in a field so refreshReportOptions can change its text. The two slack
    // labels below are kept so they can be hidden together with their fields.
    this.maxPathsLabel = gp.createLabel(0, rowIndex, "Maximum number of paths: ", PathPropPanels_MAXIMUM_NUMBER_OF_PATHS);
    this.maxPathsField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_MAXIMUM_NUMBER_OF_PATHS, false, false);

    gp.createLabel(0, rowIndex, "Number of paths per endpoint: ", PathPropPanels_NUMBER_OF_PATHS_PER_ENDPOINT);
    this.pathsPerEndpointField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_NUMBER_OF_PATHS_PER_ENDPOINT, false, false);

    String s = "Display paths with slack greater than the specified value.";
    this.greaterSlackLabel = gp.createLabel(0, rowIndex, "Display paths with slack greater than: ",
        PathPropPanels_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN);
    this.greaterSlackField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN, false, false);

    s = "Display paths with slack less than the specified value.";
    this.lessSlackLabel = gp.createLabel(0, rowIndex, "Display paths with slack less than: ",
        PathPropPanels_DISPLAY_PATHS_WITH_SLACK_LESS_THAN);
    this.lessSlackField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_DISPLAY_PATHS_WITH_SLACK_LESS_THAN, false, false);

    gp.createLabel(0, rowIndex, "Number of significant digits: ", PathPropPanels_NUMBER_OF_SIGNIFICANT_DIGITS);
    this.significantDigitsField = gp.createTextField(1, rowIndex++, null, "", PathPropPanels_NUMBER_OF_SIGNIFICANT_DIGITS, false, false);

    gp.createLabel(0, rowIndex, "Sort paths by: ", PathPropPanels_SORT_PATHS_BY);
    this.sortField = gp.createTextField(1, rowIndex, null, "", PathPropPanels_SORT_PATHS_BY, false, false);
  }


  private void buildAdvancedPanel()
  {
    this.advancedPanel = new GridPanel();
    this.advancedPanel.setBorder(new TitledBorder2("Advanced"));

    GridPanel gp = this.advancedPanel;

    int rowIndex = 0;

    gp.createLabel(0, rowIndex, "Show input pins in path: ", PathPropPanels_SHOW_INPUT_PINS_IN_PATH);
    // This section holds a single row.
    this.inputPinsField = gp.createTextField(1, rowIndex, null, "", PathPropPanels_SHOW_INPUT_PINS_IN_PATH, false, false);
  }


  private void refreshReportFields()
  {
    // Called only when getOwner() is non-null, so report is dereferenced without a check.
    TimingReport report = timingPath.getOwner();
    // reportKind decides which sections appear. Report and advanced options show for timing-path
    // and summary results; targets show only for timing-path results.
    ReportKind reportKind = report.getResultType();

    this.resultsNameField.setText(report.getName());

    // The path display is updated for every report kind, unlike the three sections below, which
    // may hide themselves.
    this.pathDisplay.updateFromReport(floorplan, reportKind, this.timingPath.getOwner().getUpdateTimingParams());

    refreshReportOptions(reportKind);
    refreshAdvancedOptions(reportKind);
    refreshTargets(reportKind);
  }


  private void refreshReportOptions(ReportKind reportKind)
  {
    if (this.reportOptionsPanel == null)
    {
      return;
    }

    // Report options apply only to timing-path and summary results. For any other kind the whole
    // section is hidden.
    if ((reportKind != ReportKind.REPORT_TIMING_PATH_RESULTS) && (reportKind != ReportKind.TIMING_SUMMARY_RESULTS))
    {
      this.reportOptionsPanel.setVisible(false);
      return;
    }

    this.reportOptionsPanel.setVisible(true);

    this.resultsNameField.setText(this.timingPath.getOwner().getName());

    DefaultLimits limits = this.timingPath.getOwner().getTimingParams();

    // These values come from the report's timing parameters and may differ from the path's own
    // values on the General tab.
    this.reportFormatField.setText(limits.getPathFormatName());

    String s = limits.getSortByName();

    this.sortField.setText(s);
    this.sortField.setVisible(Strings.isValid(s));

    // Plain string concatenation, so a null from either getter would show as "null".
    s = limits.getMinMax() + " " + limits.getRiseFallName();

    this.pathDelayTypeField.setText(s);

    // Booleans are shown as the literal text "Yes" or "No".
    s = limits.isReportUnconstrained() ? "Yes" : "No";

    this.unconstrainedField.setText(s);

    // Path limit mode 1 relabels the maximum-paths row as a per-group count.
    if (limits.getSortByIndex() == 1)
    {
      this.maxPathsLabel.setText("Number of paths per group: ", PathPropPanels_NUMBER_OF_PATHS_PER_GROUP);
    }

    // An int always converts to a non-empty string, so these three fields stay visible.
    s = Integer.valueOf(limits.getMaxPaths()).toString();

    this.maxPathsField.setText(s);
    this.maxPathsField.setVisible(Strings.isValid(s));

    s = Integer.valueOf(limits.getNumWorst()).toString();

    this.pathsPerEndpointField.setText(s);
    this.pathsPerEndpointField.setVisible(Strings.isValid(s));

    s = Integer.valueOf(limits.getSignificantDigits()).toString();

    this.significantDigitsField.setText(s);
    this.significantDigitsField.setVisible(Strings.isValid(s));

    // f must not be null, because equals is called on it.
    Float f = limits.getMinSlackUI();

    // A slack filter is shown only when it differs from the default. Otherwise both its label and
    // its field are hidden.
    if (!f.equals(DefaultLimits.getMinSlackDefault()))
    {
      // delayFormat always uses three decimals, whatever the report's digit count. For example,
      // -1.25 shows as "-1.250".
      s = delayFormat.format(f);

      this.greaterSlackField.setText(s);
      this.greaterSlackLabel.setVisible(true);
      this.greaterSlackField.setVisible(true);
    }
    else
    {
      this.greaterSlackLabel.setVisible(false);
      this.greaterSlackField.setVisible(false);
    }

    f = limits.getMaxSlackUI();

    if (!f.equals(DefaultLimits.getMaxSlackDefault()))
    {
      s = delayFormat.format(f);

      this.lessSlackField.setText(s);
      this.lessSlackLabel.setVisible(true);
      this.lessSlackField.setVisible(true);
    }
    else
    {
      this.lessSlackLabel.setVisible(false);
      this.lessSlackField.setVisible(false);
    }
  }


  private void refreshAdvancedOptions(ReportKind reportKind)
  {
    if (this.advancedPanel == null)
    {
      return;
    }

    if ((reportKind != ReportKind.REPORT_TIMING_PATH_RESULTS) && (reportKind != ReportKind.TIMING_SUMMARY_RESULTS))
    {
      this.advancedPanel.setVisible(false);
      return;
    }

    this.advancedPanel.setVisible(true);

    DefaultLimits limits = this.timingPath.getOwner().getTimingParams();

    // Booleans are shown as the literal text "Yes" or "No".
    String s = limits.isInputPins() ? "Yes" : "No";

    this.inputPinsField.setText(s);
  }


  private void refreshTargets(ReportKind reportKind)
  {
    if (this.targetsPanel == null)
    {
      return;
    }

    // Targets come from the command text, so they are shown only for timing-path results.
    if (reportKind != ReportKind.REPORT_TIMING_PATH_RESULTS)
    {
      this.targetsPanel.setVisible(false);
      return;
    }

    this.targetsPanel.setVisible(true);

    DefaultLimits limits = this.timingPath.getOwner().getTimingParams();

    String s;

    // The same command string is parsed three times, with option 0 ("-from"), 1 ("-through") and 2
    // ("-to").
    ArrayList al = parseTargets(limits.getCmdStr(), 0);

    // parseTargets never returns an empty list, so element 0 is always present. Only the first
    // "-from" value is shown.
    s = (String) al.get(0);

    this.fromField.setText(s);
    // With no -from in the command, s is the not-applicable label, and Strings.isValid of that
    // label decides whether the field shows.
    this.fromField.setVisible(Strings.isValid(s));

    // al has one entry per -through, in command order, or the single not-applicable entry. Since
    // it is never empty, the first Through label is always made visible.
    al = parseTargets(limits.getCmdStr(), 1);

    // Hide all 20 through rows first, so that rows from a previously shown path with more targets
    // do not linger.
    for (int col = 0; col < 20; col++)
    {
      HLabel label = (HLabel) this.throughLabels.get(col);

      label.setVisible(false);

      ResourceTextField field = (ResourceTextField) this.throughFields.get(col);

      field.setVisible(false);
    }

    int col = 0;

    for (Iterator itr = al.iterator(); itr.hasNext();)
    {
      s = (String) itr.next();

      // col indexes both parallel lists, so the field and label taken here are on the same row.
      ResourceTextField field = (ResourceTextField) this.throughFields.get(col);

      field.setText(s);

      HLabel label = (HLabel) this.throughLabels.get(col);

      // The label is shown even when its value is hidden as not valid.
      label.setVisible(true);

      field.setVisible(Strings.isValid(s));

      col++;

      // Stop at the size of the row pool built in buildTargetsPanel.
      if (col >= 20)
      {
        break;
      }
    }

    // As with -from, only the first "-to" value is shown.
    al = parseTargets(limits.getCmdStr(), 2);

    s = (String) al.get(0);

    this.toField.setText(s);
    this.toField.setVisible(Strings.isValid(s));
  }


  @Override
  public int getPanelCount()
  {
    // Returns the number of tabs to offer. Without a path it offers none.
    if (this.timingPath == null)
    {
      // With no path, no tabs are offered.
      return 0;
    }

    TimingReport report = this.timingPath.getOwner();

    // the Options tab is only offered when the path belongs to a report
    return (report != null) ? TAB_COUNT : TAB_COUNT - 1;
  }


  @Override
  public JPanel getPanel(int index)
  {
    // TAB_DETAILS is not handled here, so it falls through to the base class, which built it in
    // initPanel.
    switch (index)
    {
      case TAB_GENERAL:
        return generalPanel;

      case TAB_REPORT:
        return reportTable;

      case TAB_CELLS:
        return this.netPanel;

      case TAB_NETS:
        return this.netTablePanel;

      case TAB_NET_SEGMENTS:
        return this.segmentTable;

      case TAB_OPTIONS:
        return this.optionsPanel;
    }

    // Every other index, including TAB_DETAILS, is handled by the base class.
    return super.getPanel(index);
  }


  @Override
  public String getPanelName(int index)
  {
    switch (index)
    {
      case TAB_GENERAL:
        return "General";

      case TAB_REPORT:
        return "Report";

      case TAB_CELLS:
        return "Cells";

      case TAB_NETS:
        return "Nets";

      case TAB_NET_SEGMENTS:
        return "Net Segments";

      case TAB_OPTIONS:
        return "Options";
    }

    return super.getPanelName(index);
  }


  @Override
  public HResource getPanelResource(int index)
  {
    // resource stays null only for indexes without a case here, which then go to the base class.
    PAResourceKey2 resource = null;
    String name = "";

    // Every tab except TAB_DETAILS maps to its own resource key; TAB_DETAILS falls back to the
    // base class.
    if (index == TAB_GENERAL)
    {
      name = "General";

      resource = PAResourceKey2.PathPropPanels_GENERAL;
    }
    else if (index == TAB_CELLS)
    {
      name = "Cells";

      resource = PAResourceKey2.PathPropPanels_CELLS;
    }
    else if (index == TAB_NETS)
    {
      name = "Nets";

      resource = PAResourceKey2.PathPropPanels_NETS;
    }
    else if (index == TAB_NET_SEGMENTS)
    {
      name = "Net Segments";

      resource = PAResourceKey2.PathPropPanels_NET_SEGMENTS;
    }
    else if (index == TAB_REPORT)
    {
      name = "Report";

      resource = PAResourceKey2.PathPropPanels_REPORT;
    }
    else if (index == TAB_OPTIONS)
    {
      name = "Options";

      resource = PAResourceKey2.PathPropPanels_OPTIONS;
    }

    return (resource == null) ? super.getPanelResource(index) : resource;
  }


  @Override
  protected boolean supportsEditing()
  {
    return true;
  }
}
