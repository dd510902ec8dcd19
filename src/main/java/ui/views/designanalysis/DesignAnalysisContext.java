/*
 * Holds one design analysis report for its view and answers the panels' questions about it. A
 * context is built on either a ReportSummary or an RdaReport. The section accessors read the
 * RdaReport, the summary accessors read the summary, and getCommand and getAnalysisKind use
 * whichever one is set. Alongside the report it keeps state the panels share: the per-level
 * congestion colors filled by collectCongestionLevels, the tile highlights applyHighlightColors
 * uses, the percentage flag and the registered panels. applySettings swaps in results read again
 * by report name. cleanup cleans up every registered panel and ends the context's use.
 */
package ui.views.designanalysis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.device.CongestionRegion;
import ui.data.device.Tile;
import ui.data.reports.rda.RdaReport;
import ui.data.reports.rda.ReportsInfo;
import ui.data.reports.rda.ReportCell;
import ui.data.reports.rda.ReportColumn;
import ui.data.reports.rda.ReportKeyValue;
import ui.data.reports.rda.RdaPropValData;
import ui.data.reports.rda.PlaceMetricCharacteristics;
import ui.data.reports.rda.ReportRecord;
import ui.data.reports.rda.ReportRow;
import ui.data.reports.rda.ReportSummary;
import ui.data.reports.rda.LlDistributionPropVal;
import ui.data.reports.rda.LlDistribution;
import ui.data.reports.rda.ReportSettings;
import ui.data.reports.rda.SlrCharacteristics;
import ui.data.reports.ReportDesignAnalysisApi;
import ui.data.reports.rdai;
import ui.data.reports.rda.CongestionCharacteristics;
import ui.data.reports.rda.ConnectionPairItem;
import ui.data.reports.rda.EffectiveRouteCongestionCharacteristics;
import ui.data.reports.rda.InstanceData;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Design;
import ui.utils.Strings;
import ui.views.ViewContext;

public class DesignAnalysisContext {

  /**
   * Gives the floorplan, design and project. updateSummary and applySettings both replace it.
   */
  private ViewContext viewContext;
  /**
   * Set only by the summary constructor or updateSummary. It is null for a context built on
   * results, where the summary accessors would throw NullPointerException. cleanup sets it to
   * null.
   */
  private ReportSummary summary;
  /**
   * The design analysis results read through ReportDesignAnalysisApi.getResultInfo; the section
   * accessors below read their rows, column names and messages from it.
   */
  private RdaReport rdaReport;
  /**
   * The name applySettings uses to read this report's results from the engine again.
   */
  private String reportName;
  private boolean flagged;
  /**
   * Maps an Integer congestion level to a Color, filled by assignCongestionColors. Entries are
   * added and overwritten but never removed, so levels from earlier collectCongestionLevels calls
   * stay.
   */
  private HashMap colorMap = new HashMap();
  /**
   * Maps a Tile to its CellHighlight. applyHighlightColors gives a tile a color other than white
   * only when it has an entry here.
   */
  private HashMap cellHighlights = new HashMap();
  /**
   * Built from the summary's key/value pairs on the first getKeyValue call. It is built again after
   * updateSummary.
   */
  private HashMap keyValues;
  /**
   * Table panels added by registerPanel. clearMetricsSelection walks them, and cleanup cleans each
   * one and then sets this to null.
   */
  private List panels = new ArrayList();
  /**
   * The tree table panels (complexity and path trees); cleaned up with the table panels.
   */
  private List treePanels = new ArrayList();
  /**
   * Set by the show-percentage toggles; the path tables and rows read it to show values as
   * percentages.
   */
  private boolean showPercentage;
  /**
   * The placed tile items in the order sortItems gave them; null until it runs.
   */
  private List sortedPlacedTileItems;

  public DesignAnalysisContext(ViewContext viewContext, ReportSummary summary) {
    this.viewContext = viewContext;
    this.summary = summary;
    this.reportName = summary.getName();
  }

  /**
   * With this constructor the summary stays null, so only the section accessors, getCommand and
   * getAnalysisKind can be used.
   */
  public DesignAnalysisContext(ViewContext viewContext, RdaReport rdaReport) {
    this.viewContext = viewContext;
    this.rdaReport = rdaReport;
    this.reportName = rdaReport.getReportName();
  }

  /* design analysis section accessors */

  /**
   * The footer notes the report gives for the table named key, or "" when it has none.
   */
  public String getNotes(String key) {
    // The first info entry whose name equals key wins.
    for (ReportsInfo info : rdaReport.getReportInfoList()) {
      if (info.getReportName().equals(key)) {
        return info.getReportFooter();
      }
    }
    return "";
  }

  public List getPathEntries() {
    return rdaReport.getSetupPathsList();
  }

  public List getHoldPathEntries() {
    return rdaReport.getHoldPathsList();
  }

  public List getHiddenColumns() {
    return rdaReport.getPathHiddenColumnNamesList();
  }

  public List getPathColumns() {
    return rdaReport.getPathColumnNamesList();
  }

  public List getLlDistributionItems() {
    return rdaReport.getLlDistrDataList();
  }

  /**
   * The report gives no column list for the distribution table: the columns are the property
   * names of its rows, in the order they first appear.
   */
  public List getLlDistributionColumns() {
    // For example, rows with properties [a, b] and [b, c] give columns [a, b, c]. The
    // LinkedHashSet drops repeats and keeps the first-seen order.
    LinkedHashSet names = new LinkedHashSet();
    for (LlDistribution item : rdaReport.getLlDistrDataList()) {
      for (LlDistributionPropVal property : item.getPropertyValuesMapList()) {
        names.add(property.getPropertyName());
      }
    }
    return new ArrayList(names);
  }

  public List getComplexityItems() {
    return rdaReport.getInstanceComplexityCharsList();
  }

  public List getComplexityDesignItems() {
    return rdaReport.getWindowComplexityCharsList();
  }

  public List getComplexityColumns() {
    return rdaReport.getComplexityColumnNamesList();
  }

  public String getComplexityMessage() {
    return rdaReport.getComplexityCharactersticInfoMessage();
  }

  public List getSlrNetCrossingItems() {
    return rdaReport.getSlrCharsList();
  }

  /**
   * The report gives no column list for the net crossing table: the columns are the property
   * names of its rows, in the order they first appear.
   */
  public List getSlrNetCrossingColumns() {
    // Same scheme as getLlDistributionColumns, over the net crossing rows.
    LinkedHashSet names = new LinkedHashSet();
    for (SlrCharacteristics item : rdaReport.getSlrCharsList()) {
      for (RdaPropValData property : item.getPropertyValuesMapList()) {
        names.add(property.getPropertyName());
      }
    }
    return new ArrayList(names);
  }

  public String getSlrNetCrossingMessage() {
    return rdaReport.getSlrCutInfoMessage();
  }

  public List getPlacedTileItems() {
    // The sorted copy wins once sortItems has run, until applySettings clears it.
    if (sortedPlacedTileItems != null) {
      return sortedPlacedTileItems;
    }
    return rdaReport.getPlaceMetricCharsList();
  }

  /**
   * Sorts the placed tile items by window name; getPlacedTileItems gives them in that order from
   * then on. The report's own list cannot be changed, so a sorted copy is kept.
   */
  public void sortItems(List items) {
    // The elements must all be PlaceMetricCharacteristics. String.compareTo is case-sensitive and
    // compares character by character, so "W10" sorts before "W2".
    List sorted = new ArrayList(items);
    Collections.sort(sorted, (a, b) -> ((PlaceMetricCharacteristics) a).getWindowName()
        .compareTo(((PlaceMetricCharacteristics) b).getWindowName()));
    sortedPlacedTileItems = sorted;
  }

  public List getPlacedTileColumns() {
    return rdaReport.getPlaceMetricColumnNamesList();
  }

  public String getPlacedTileMessage() {
    return rdaReport.getPlaceMetricInfoMessage();
  }

  public String getInitialRouterMessage() {
    return rdaReport.getInitialRouteCongestionInfoMessage();
  }

  public String getInitialEstimatedMessage() {
    return rdaReport.getNewInitialRouteCongestionInfoMessage();
  }

  public String getEffectiveRouterMessage() {
    return rdaReport.getEffectiveRouteCongestionInfoMessage();
  }

  public List getPlacedMaximumItems() {
    return rdaReport.getPlaceCongestionCharsList();
  }

  public List getPlacedMaximumColumns() {
    return rdaReport.getPlaceCongestionColumnNamesList();
  }

  public String getPlacedMaximumMessage() {
    return rdaReport.getPlaceCongestionInfoMessage();
  }

  public List getInitialRouterMaximumItems() {
    return rdaReport.getInitialRouteCongestionCharsList();
  }

  public List getInitialRouterMaximumColumns() {
    return rdaReport.getInitialRouteCongestionColumnNamesList();
  }

  public List getInitialEstimatedCongestionItems() {
    return rdaReport.getNewInitialRouteCongestionCharsList();
  }

  public List getInitialEstimatedCongestionColumns() {
    return rdaReport.getNewInitialRouteCongestionColumnNamesList();
  }

  public List getEffectiveRouterCongestionItems() {
    return rdaReport.getEffectiveRouteCongestionCharsList();
  }

  public List getEffectiveRouterCongestionColumns() {
    return rdaReport.getEffectiveRouteCongestionColumnNamesList();
  }

  public List getRouterMaximumItems() {
    return rdaReport.getRouteCongestionCharsList();
  }

  public List getRouterMaximumColumns() {
    return rdaReport.getRouteCongestionColumnNamesList();
  }

  public String getRouterMaximumMessage() {
    return rdaReport.getRouteCongestionInfoMessage();
  }

  /* report summary accessors */

  public String getCommand() {
    // The summary is preferred when both are set, for example after updateSummary on a context
    // built on results.
    return (summary != null) ? summary.getCommand() : rdaReport.getCmdStr();
  }

  /**
   * Each summary accessor below reads the summary directly, so it needs a context built on a
   * summary or updated by updateSummary.
   */
  public List getRowLabels() {
    return summary.getRowLabels();
  }

  public List getColumnLabels() {
    return summary.getColumnLabels();
  }

  public String getTitle() {
    return summary.getTitle();
  }

  public List getSectionNames() {
    return summary.getSectionNames();
  }

  public List getRowValues() {
    return summary.getRowValues();
  }

  public List getColumnValues() {
    return summary.getColumnValues();
  }

  public List getHeaderValues() {
    return summary.getHeaderValues();
  }

  public List getFooterValues() {
    return summary.getFooterValues();
  }

  public List getSummaryRows() {
    return summary.getSummaryRows();
  }

  public List getDetailRows() {
    return summary.getDetailRows();
  }

  public List getNoteRows() {
    return summary.getNoteRows();
  }

  public String getUnits() {
    return summary.getUnits();
  }

  public List getLimitRows() {
    return summary.getLimitRows();
  }

  public List getLimitValues() {
    return summary.getLimitValues();
  }

  public String getSourceName() {
    return summary.getSourceName();
  }

  public List getCellValues() {
    return summary.getCellValues();
  }

  public List getCellNames() {
    return summary.getCellNames();
  }

  public String getStatus() {
    return summary.getStatus();
  }

  public List getWarnings() {
    return summary.getWarnings();
  }

  public List getErrors() {
    return summary.getErrors();
  }

  public String getPath() {
    return summary.getPath();
  }

  public List getClockNames() {
    return summary.getClockNames();
  }

  public List getPaths() {
    return summary.getPaths();
  }

  public String getSeverity() {
    return summary.getSeverity();
  }

  public List getRecords() {
    return summary.getRecords();
  }

  public List getRecordNames() {
    return summary.getRecordNames();
  }

  public String getTimestamp() {
    return summary.getTimestamp();
  }

  public List getMetrics() {
    return summary.getMetrics();
  }

  public List getMetricNames() {
    return summary.getMetricNames();
  }

  public String getOwner() {
    return summary.getOwner();
  }

  public List getFilters() {
    return summary.getFilters();
  }

  public List getFilterNames() {
    return summary.getFilterNames();
  }

  public List getProperties(Object obj) {
    // The row/column accessors below dispatch on ReportRow or ReportColumn. Any other object gives
    // an empty list, 0, null or false.
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getProperties();
    } else if (obj instanceof ReportColumn) {
      return ((ReportColumn) obj).getProperties();
    }

    return new ArrayList();
  }

  public int getCellCount(Object obj) {
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getCellCount();
    } else if (obj instanceof ReportColumn) {
      return ((ReportColumn) obj).getCellCount();
    }

    return 0;
  }

  public ReportCell getCellAt(Object obj, int index) {
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getCell(index);
    } else if (obj instanceof ReportColumn) {
      return ((ReportColumn) obj).getCell(index);
    }

    return null;
  }

  public int getRowCount(Object obj) {
    // Only rows have a row count; a column gives 0, as getLongAt does.
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getRowCount();
    }

    return 0;
  }

  public long getLongAt(Object obj, int index) {
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getLongAt(index);
    }

    return 0;
  }

  public int getColumnSize(ReportColumn col) {
    return col.getSize();
  }

  public long getColumnValue(ReportColumn col, int i) {
    return col.getValueAt(i);
  }

  public long getColumnAltValue(ReportColumn col, int i) {
    return col.getAltValueAt(i);
  }

  public boolean isTruncated(Object obj) {
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).isTruncated();
    } else if (obj instanceof ReportColumn) {
      return ((ReportColumn) obj).isTruncated();
    }

    return false;
  }

  public long getTotal(Object obj) {
    if (obj instanceof ReportRow) {
      return ((ReportRow) obj).getTotal();
    } else if (obj instanceof ReportColumn) {
      return ((ReportColumn) obj).getTotal();
    }

    return 0;
  }

  /* congestion item accessors */

  /**
   * The congestion tables list windows: CongestionCharacteristics (placed and router congestion)
   * or EffectiveRouteCongestionCharacteristics (effective router congestion). For any other
   * object these give an empty list, 0, null or false.
   */
  public List getItemValues(Object item) {
    if (item instanceof CongestionCharacteristics) {
      return ((CongestionCharacteristics) item).getPropertyValuesMapList();
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      return ((EffectiveRouteCongestionCharacteristics) item).getPropertyValuesMapList();
    }

    return new ArrayList();
  }

  /**
   * The top cells of a window are its instance data, in report order.
   */
  public int getTopCellCount(Object item) {
    if (item instanceof CongestionCharacteristics) {
      return ((CongestionCharacteristics) item).getInstanceDataCount();
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      return ((EffectiveRouteCongestionCharacteristics) item).getInstanceDataCount();
    }

    return 0;
  }

  public InstanceData getTopCell(Object item, int index) {
    if (item instanceof CongestionCharacteristics) {
      return ((CongestionCharacteristics) item).getInstanceData(index);
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      return ((EffectiveRouteCongestionCharacteristics) item).getInstanceData(index);
    }

    return null;
  }

  /**
   * A window is spanned by two corner tiles, named by its lower-left and upper-right
   * coordinates; a window missing either name has no tiles.
   */
  public int getTileCount(Object item) {
    // A window with both corner names gives 2, so callers ask getTile for index 0 and index 1.
    String[] corners = getWindowCorners(item);
    return (corners != null && Strings.isValid(corners[0]) && Strings.isValid(corners[1])) ? 2 : 0;
  }

  /**
   * The handle of corner tile index (0 lower-left, 1 upper-right), found by name in the device;
   * 0 when the device has no such tile.
   */
  public long getTile(Object item, int index) {
    String[] corners = getWindowCorners(item);
    if (corners == null) {
      return 0;
    }
    // Looks the corner's name up in the floorplan's device model. The index must be 0 or 1.
    Tile tile = viewContext.getFloorplan().getDeviceModel().findTile(corners[index], null);
    return (tile != null) ? tile.getCPtr() : 0;
  }

  private String[] getWindowCorners(Object item) {
    if (item instanceof CongestionCharacteristics) {
      CongestionCharacteristics window = (CongestionCharacteristics) item;
      // Lower-left comes first and upper-right second, which is the order getTile's index relies
      // on.
      return new String[] {window.getWindowLbCoord(), window.getWindowRuCoord()};
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      EffectiveRouteCongestionCharacteristics window = (EffectiveRouteCongestionCharacteristics) item;
      return new String[] {window.getWindowLbCoord(), window.getWindowRuCoord()};
    }

    return null;
  }

  /**
   * A window's parent is the report element that holds it (its hxm element).
   */
  public boolean hasParent(Object item) {
    if (item instanceof CongestionCharacteristics) {
      return ((CongestionCharacteristics) item).hasWindowHxmelement();
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      return ((EffectiveRouteCongestionCharacteristics) item).hasWindowHxmelement();
    }

    return false;
  }

  /**
   * Meaningful only when hasParent is true for the item; other objects give 0.
   */
  public long getParentId(Object item) {
    if (item instanceof CongestionCharacteristics) {
      return ((CongestionCharacteristics) item).getWindowHxmelement();
    } else if (item instanceof EffectiveRouteCongestionCharacteristics) {
      return ((EffectiveRouteCongestionCharacteristics) item).getWindowHxmelement();
    }

    return 0;
  }

  /**
   * Connection pair items are read from the engine; each pair joins two tiles, given as handles.
   */
  public int getConnectionPairCount(ConnectionPairItem pair) {
    // Each call passes the pair's handle to rdai. getFirstTile and getSecondTile take an index
    // from 0 to this count minus one.
    return rdai.ConnectionPairItem_getPairCount(pair.getCPtr());
  }

  public long getFirstTile(ConnectionPairItem pair, int index) {
    return rdai.ConnectionPairItem_getFirstTile(pair.getCPtr(), index);
  }

  public long getSecondTile(ConnectionPairItem pair, int index) {
    return rdai.ConnectionPairItem_getSecondTile(pair.getCPtr(), index);
  }

  private HashMap buildKeyValueMap() {
    HashMap kvMap = new HashMap();
    List kvPairs = summary.getKeyValues();
    // A key that appears again overwrites the earlier text.
    for (int i = 0; i < kvPairs.size(); i++) {
      ReportKeyValue kvPair = (ReportKeyValue) kvPairs.get(i);
      kvMap.put(kvPair.getKey(), kvPair.getText());
    }
    return kvMap;
  }

  public String getKeyValue(String key) {
    // The map is built once and then reused. updateSummary sets it back to null, so the next call
    // reads the new summary.
    if (keyValues == null) {
      keyValues = buildKeyValueMap();
    }

    // A key the summary does not have gives "" rather than null.
    if (keyValues.containsKey(key)) {
      return (String) keyValues.get(key);
    }

    return "";
  }

  /* accessors */

  public String getName() {
    return reportName;
  }

  public String getAnalysisKind() {
    // A context built on design analysis results has no summary; their command string is used.
    String command = (summary != null) ? summary.getCommand() : rdaReport.getCmdStr();
    // These are substring tests, so a flag anywhere in the command counts. For example, "...
    // -setup -hold" gives "min_max", "-hold" alone gives "min", "-setup" alone gives "max", and
    // neither gives null.
    if (command.contains("-setup") && command.contains("-hold")) {
      return "min_max";
    } else if (command.contains("-hold")) {
      return "min";
    } else if (command.contains("-setup")) {
      return "max";
    } else { // default
      return null;
    }
  }

  public boolean isShowPercentage() {
    return showPercentage;
  }

  public void setShowPercentage(boolean showPercentage) {
    this.showPercentage = showPercentage;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean value) {
    flagged = value;
  }

  /**
   * Keeps rdaReport as it is. It clears keyValues so getKeyValue rebuilds it from the new summary.
   */
  public void updateSummary(ViewContext viewContext, ReportSummary summary) {
    this.viewContext = viewContext;
    this.summary = summary;
    this.reportName = summary.getName();
    this.keyValues = null;
  }

  /**
   * Reads this report's results from the engine again after its settings changed. The settings
   * message has no fields, so nothing of it is passed on; the results are taken as the engine
   * holds them. A failed read keeps the results shown so far.
   */
  public void applySettings(ViewContext viewContext, ReportSettings settings) {
    this.viewContext = viewContext;
    Floorplan floorplan = viewContext.getFloorplan();
    RdaReport results = new ReportDesignAnalysisApi(floorplan).getResultInfo(floorplan, reportName);
    if (results != null) {
      rdaReport = results;
      // The tree sorts the placed tile items again when it is rebuilt.
      sortedPlacedTileItems = null;
    }
  }

  /* workspace accessors */

  public Floorplan getFloorplan() {
    return viewContext.getFloorplan();
  }

  public ViewContext getViewContext() {
    return viewContext;
  }

  public Design getDesign() {
    return viewContext.getDesign();
  }

  /**
   * Only the first property with the name is split. With no match both slots are null, unlike
   * splitNameAndValue, which gives the whole value and "". Elements must be RdaPropValData.
   */
  public String[] getPropertyParts(String name, List properties) {
    String[] parts = new String[2];
    for (int i = 0; i < properties.size(); i++) {
      if (((RdaPropValData) properties.get(i)).getPropertyName().equals(name)) {
        return splitNameAndValue(((RdaPropValData) properties.get(i)).getValue());
      }
    }
    return parts;
  }

  private String[] splitNameAndValue(String value) {
    // The default result is the whole value with an empty metric. It is returned unchanged when
    // the value does not split as name(number).
    String[] parts = new String[2];
    parts[0] = value;
    parts[1] = "";

    // For example, "clk_a(12.5%)" splits into "clk_a" and "12.5%)". A value with more than one "("
    // gives more than two parts and is left whole.
    String[] comps = value.split("\\(");
    if (comps.length == 2 && Strings.isValid(comps[0])) {
      String name = comps[0];
      // Anything after the first ")" is dropped.
      String metric = comps[1].split("\\)")[0];

      // check if value is numeric
      String metric_val = metric.replace("%", "");
      // Only the percent signs are removed before parsing, so "a(b)" fails and stays whole, while
      // "a(12.5%)" gives "a" and "12.5%".
      try {
        Double.parseDouble(metric_val);
        parts[0] = name;
        parts[1] = metric;
      } catch (NumberFormatException e) {
        return parts;
      }
    }
    return parts;

  }

  /* table cell accessors */

  public String getPropertyValue(String name, List properties) {
    // The first match wins, and no match gives "". This differs from getSeriesFor, which keeps the
    // last match.
    for (int i = 0; i < properties.size(); i++) {
      if (((RdaPropValData) properties.get(i)).getPropertyName().equals(name)) {
        return ((RdaPropValData) properties.get(i)).getValue();
      }
    }

    return "";
  }

  /**
   * Every element must be a LlDistributionPropVal. If several share the name, the last one's value
   * and paths are kept, and each long becomes a TimingPath carrying its index j. With no match the
   * CellValue is returned as constructed.
   */
  public CellValue getSeriesFor(String name, List properties) {
    CellValue cellValue = new CellValue();
    for (int i = 0; i < properties.size(); i++) {
      LlDistributionPropVal property = ((LlDistributionPropVal) properties.get(i));
      if (property.getPropertyName().equals(name)) {
        cellValue.setValue(property.getValue());
        cellValue.setColumnName(name);

        List pathValues = property.getPathPtrsList();
        List paths = new ArrayList();
        for (int j = 0; j < pathValues.size(); j++) {
          paths.add(new TimingPath(((Long) pathValues.get(j)).longValue(), j, viewContext
              .getFloorplan()));
        }

        cellValue.setPaths(paths);
      }
    }

    return cellValue;
  }

  /* color accessors */

  private Color interpolateColor(int index, int count) {

    // Colors run from white at index 0 toward red as index rises.
    Color startColor = Color.white;
    Color endColor = Color.red;

    int fromRed = startColor.getRed();
    int fromGreen = startColor.getGreen();
    int fromBlue = startColor.getBlue();

    int toRed = endColor.getRed();
    int toGreen = endColor.getGreen();
    int toBlue = endColor.getBlue();

    // Each step is the span divided by count, minus one. For count 3: red steps by 0/3−1 = −1, and
    // green and blue by −255/3−1 = −86.
    int redRatio = (toRed - fromRed) / count - 1;
    int greenRatio = (toGreen - fromGreen) / count - 1;
    int blueRatio = (toBlue - fromBlue) / count - 1;

    int newRed = fromRed;
    int newGreen = fromGreen;
    int newBlue = fromBlue;
    // Applies the step index times. For count 3 and index 1 this gives red 254, green 169 and blue
    // 169.
    for (int i = 0; i < index; i++) {
      newRed += redRatio;
      newGreen += greenRatio;
      newBlue += blueRatio;
    }

    // Clamps each channel into 0–255, because the repeated steps can overshoot.
    newRed = Math.min(255, newRed);
    newGreen = Math.min(255, newGreen);
    newBlue = Math.min(255, newBlue);

    newRed = Math.max(0, newRed);
    newGreen = Math.max(0, newGreen);
    newBlue = Math.max(0, newBlue);

    return new Color(newRed, newBlue, newGreen);
  }

  /* highlight methods */

  public void applyHighlightColors(List selections, boolean viewDeviceWindow) {
    // Maps each selection to the color it is drawn in.
    HashMap selMap = new HashMap();
    for (int i = 0; i < selections.size(); i++) {
      Selectable sel = (Selectable) selections.get(i);
      // White stays for tiles without a registered highlight and for any other kind of selection.
      Color color = Color.white;
      if (sel instanceof Tile) {
        CellHighlight cellhl = (CellHighlight) cellHighlights.get(sel);
        if (cellhl != null) {
          // colorMap is looked up by the highlight's name. A miss falls back to red.
          color = (Color) colorMap.get(cellhl.getName());
          if (color == null) {
            color = Color.RED;
          }
        }
      } else if (sel instanceof CongestionRegion) {
        // The region's tag must be an integer, or Integer.parseInt throws NumberFormatException.
        // getLevelColor gives gray for levels outside 1–8.
        color = getLevelColor(Integer.parseInt(((CongestionRegion) sel).getTag()));
        if (color == null) {
          color = Color.RED;
        }
      }

      selMap.put(sel, color);
    }

    // In the device window the floorplan workspace is refreshed before event 134 is fired.
    // Otherwise event 135 is fired with no refresh. Both events carry selMap, with this context as
    // the source.
    if (viewDeviceWindow) {
      viewContext.getFloorplanWorkspace().refresh();

      FrameworkEvent event = new FrameworkEvent(134, this, selMap);
      viewContext.getProject().fireEvent(event);
    } else {
      FrameworkEvent event = new FrameworkEvent(135, this, selMap);
      viewContext.getProject().fireEvent(event);
    }
  }

  public void collectCongestionLevels(List records) {
    List congLevels = new ArrayList();
    String colName = AbstractRowModel.congestionInWindowColumn;
    for (int i = 0; i < records.size(); i++) {
      ReportRecord record = (ReportRecord) records.get(i);
      List recProps = record.getProperties();
      // A record without the column gives "", which is skipped. "%" is stripped, so "5%" becomes
      // 5.
      String propValue = getPropertyValue(colName, recProps).replace("%", "");
      if (!propValue.isEmpty()) {
        try {
          // Values that are not integers, such as "12.5", are skipped by the empty catch.
          congLevels.add(Integer.parseInt(propValue));
        } catch (NumberFormatException e) {

        }
      }
    }

    // remove duplicates and sort
    ArrayList<Integer> resultList = new ArrayList<Integer>(new LinkedHashSet<>(congLevels));
    // For example, levels [5, 3, 5] become [3, 5].
    Collections.sort(resultList);
    assignCongestionColors(resultList);
  }

  private void assignCongestionColors(List uniqueValues) {
    for (int i = 0; i < uniqueValues.size(); i++) {
      // Index i+1 out of size+1 keeps white (index 0) unused. For [3, 5], count is 3: level 3 gets
      // (254,169,169) and level 5 gets (253,83,83), so higher levels are a deeper red.
      Color color = interpolateColor(i + 1, uniqueValues.size() + 1);
      colorMap.put((Integer) uniqueValues.get(i), color);
    }
  }

  public Color getCongestionColor(Integer level, boolean deviceWindow) {
    // The device window uses the preference color for the level. Tables use colorMap, which is
    // null for a level collectCongestionLevels never saw.
    if (deviceWindow) {
      return getLevelColor(level);
    } else {
      return (Color) colorMap.get(level);
    }
  }

  private Color getLevelColor(Integer level) {
    // Gray is returned for any level outside 1–8. Preferences is read on every call, so colors
    // changed in the congestion options dialog apply at once.
    Color color = Color.GRAY;
    if (level.intValue() == 1) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_1);
    } else if (level.intValue() == 2) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_2);
    } else if (level.intValue() == 3) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_3);
    } else if (level.intValue() == 4) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_4);
    } else if (level.intValue() == 5) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_5);
    } else if (level.intValue() == 6) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_6);
    } else if (level.intValue() == 7) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_7);
    } else if (level.intValue() == 8) {
      return Preferences.getInstance().getRenderColor(RenderElement.CONGESTION_LEVEL_8);
    }

    return color;
  }

  public void registerCellHighlight(Tile source, CellHighlight decor) {
    if (cellHighlights == null) {
      cellHighlights = new HashMap();
    }

    // One highlight per tile; registering a tile again replaces its highlight.
    cellHighlights.put(source, decor);
  }

  public CellHighlight getCellHighlight(Tile source) {
    return (CellHighlight) cellHighlights.get(source);
  }

  /* congestion methods */

  public ArrayList findInstances(HashSet paths, HierInstance root) {
    ArrayList leaves = new ArrayList();
    // Leaves are added in depth-first child order.
    collectMatching(paths, root, leaves);
    return leaves;
  }

  private void collectMatching(HashSet paths, HierInstance inst, ArrayList leaves) {
    // A prim macro or hier black box counts as a leaf. Other instances are always descended into
    // and are never added themselves, even when the set contains them.
    if (inst.isPrimMacro() || inst.isHierBlackBox()) {
      if (paths.contains(inst)) {
        leaves.add(inst);
      }
    } else {
      Iterator iter = inst.getChildIter();
      while (iter.hasNext()) {
        HierInstance child = (HierInstance) iter.next();
        collectMatching(paths, child, leaves);
      }
    }
  }

  /**
   * Appends every leaf under inst to the caller's list, in depth-first order.
   */
  public void collectLeaves(HierInstance inst, ArrayList list) {
    if (inst.isPrimMacro() || inst.isHierBlackBox()) {
      list.add(inst);
    } else {
      Iterator iter = inst.getChildIter();
      while (iter.hasNext()) {
        HierInstance child = (HierInstance) iter.next();
        collectLeaves(child, list);
      }
    }
  }

  public void clearMetricsSelection() {
    for (int j = 0; j < panels.size(); j++) {
      AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel) panels.get(j);
      // Only AbstractDesignAnalysisPanel instances have a metrics selection to clear; other panels
      // are skipped.
      if (panel instanceof AbstractDesignAnalysisPanel) {
        ((AbstractDesignAnalysisPanel) panel).clearMetricsSelection();
      }
    }
  }

  public void registerPanel(AbstractSelectableTablePanel panel) {
    panels.add(panel);
  }

  /**
   * Tree panels are kept apart from the table panels; cleanup cleans both kinds.
   */
  public void addPanel(AbstractDesignAnalysisPanel2 panel) {
    treePanels.add(panel);
  }

  /**
   * Call this last. Afterwards panels is null, so registerPanel, clearMetricsSelection and cleanup
   * would throw NullPointerException, and the summary accessors would too.
   */
  public void cleanup() {
    for (int j = 0; j < panels.size(); j++) {
      AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel) panels.get(j);
      panel.cleanup();
    }
    for (int j = 0; j < treePanels.size(); j++) {
      ((AbstractDesignAnalysisPanel2) treePanels.get(j)).cleanup();
    }
    summary = null;
    panels = null;
  }

}
