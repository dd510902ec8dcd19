/*
 * Holds one QoR suggestions report and the lookups the view builds from it. getSuggestionNames
 * walks the report's entries, forms display keys such as "parent -> name", and fills the table
 * map, the entry map and the default key. It must run before getTable, isSelectable, isFlagged,
 * getRows or getRowCount can return data. The model also gathers suggestion names per type,
 * derives the timing type from the command, and hands exports to the report exporter together with
 * the report name. setReport swaps the report without touching the maps; the table map is cleared
 * and rebuilt on the next getSuggestionNames call.
 */
package ui.views.qor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ui.data.common.collections.StringVector;
import ui.data.reports.ReportExporter;
import ui.data.reports.rda.RqsColumnValue;
import ui.data.reports.rda.QorReport;
import ui.data.reports.rda.RqsSuggType;
import ui.data.reports.rda.SuggestionEntry;
import ui.data.reports.rda.SuggestionLabel;
import ui.data.reports.rda.RqsTableInfo;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.views.ViewContext;

public class QorSuggestionsModel
{
  private ViewContext mainView;
  private QorReport report;
  private String reportName;
  /**
   * Maps a display key to a Pair of the entry's table info and its selectbox-column flag. Only
   * entries whose table has rows are stored, and the first such entry for a key is kept.
   */
  private HashMap columnsByKey=new HashMap();
  /**
   * Maps a display key to its entry. A later entry with the same key replaces an earlier one.
   */
  private HashMap entriesByKey=new HashMap();
  /**
   * The key of the last summary-table entry seen by getSuggestionNames, and null until one is
   * found.
   */
  private String defaultKey;
  private ReportExporter exporter;
  /**
   * Every valid name added through addNameOfType, whatever its type.
   */
  private HashSet allNames = new HashSet();
  /**
   * Maps a suggestion type to the HashSet of names added for it. A set is created on the first
   * name of its type.
   */
  private HashMap namesByType = new HashMap();
  /**
   * Maps a row key to its content, filled through setReport(String, List).
   */
  private HashMap contentByKey = new HashMap();
  
  public QorSuggestionsModel(ViewContext viewContext, QorReport report,
      ReportExporter exporter)
  {
    this.mainView=viewContext;
    this.report=report;
    this.reportName=report.getReportName();
    this.exporter = exporter;
  }
  
  public String getCommand()
  {
    return report.getCmdStr();
  }
  
  public ArrayList getSuggestionNames()
  {
    columnsByKey.clear();
    ArrayList suggestionNames=new ArrayList();
    String fullName;
    Pair columnsAndFlag;
    for (SuggestionEntry entry : report.getReportsInfoList()) {
      SuggestionLabel label=entry.getSectionInfo();
      fullName="";
      // entries with a parent are named "parent -> name"
      if(label.hasParentSection() && !label.getParentSection().isEmpty()) { fullName+=label.getParentSection()+" -> "; }
      fullName+=label.getSectionName();
      suggestionNames.add(fullName);
      // For example, if two entries are both keyed "Timing -> Paths", the name list holds the key
      // twice, but only the first of them with rows supplies the table.
      if(!columnsByKey.containsKey(fullName) && entry.getTableInfo().getRowsInfoCount()>0) {
        columnsAndFlag=new Pair(entry.getTableInfo(),entry.getSelectboxColumn());
        columnsByKey.put(fullName,columnsAndFlag);
      }
      entriesByKey.put(fullName, entry);
      // When several entries are summary tables, the last one becomes the default.
      if(entry.getIsSummaryTable()) {
        defaultKey = fullName;
      }
    }
    return suggestionNames;
  }
  
  /**
   * Without RQS suggestion objects this compares against the defaultKey set by getSuggestionNames,
   * and no entry is default while it is null. With them, "default" means the entry is not selectable,
   * which includes names that have no table.
   */
  public boolean isDefaultEntry(String key) {
    if (!HSystem.hasRQSSuggestionObjects()) {
      return defaultKey != null && defaultKey.equals(key);
    } else {
      return !isSelectable(key);
    }
  }
  
  public boolean isFlagged(String key) {
    SuggestionEntry entry=(SuggestionEntry)entriesByKey.get(key);
    if(entry!=null) {
      return entry.getIsDetailsTable();
    }
    return false;
  }
  
  public RqsTableInfo getTable(String name)
  {
    // The first element of the stored Pair is the table info. Keys without rows are absent, so
    // they give null.
    if(columnsByKey.containsKey(name))
      return (RqsTableInfo)((Pair)columnsByKey.get(name)).getFirst();
    else
      return null;
  }
  
  public boolean isSelectable(String name) {
    if (columnsByKey.containsKey(name)) {
      // The second element is the selectbox-column flag, unboxed. Keys that have no stored table
      // are never selectable.
      return (Boolean) ((Pair) columnsByKey.get(name)).getSecond();
    } else {
      return false;
    }
  }
  
  public List getColumnNames(String key)
  {
    // The key must have a stored table; otherwise getTable returns null and the next line throws a
    // NullPointerException. The same holds for getRows and getRowCount.
    RqsTableInfo table=getTable(key);
    return table.getColumnNameList();
  }
  
  public List getRows(String key)
  {
    RqsTableInfo table=getTable(key);
    return table.getRowsInfoList(); 
  }
  
  public boolean hasTable(String name)
  {
    getTable(name);
    return true;
  }
  
  public int getRowCount(String key) 
  {
    RqsTableInfo table=getTable(key);
    return table.getRowsInfoCount();
  }
  
  /**
   * A linear scan over the row's column values. It returns the value of the first column whose
   * name matches, or an empty string when none matches.
   */
  public String findValue(String columnName, List rowData) {
    for (int i = 0; i < rowData.size(); i++) {
      if (((RqsColumnValue) rowData.get(i)).getColumnName().equals(columnName))
        return ((RqsColumnValue) rowData.get(i)).getColumnValue();
    }

    return "";
  }
  
  public void addNameOfType(RqsSuggType type, String name) {
    // Null or invalid names are ignored before any set is created.
    if (!Strings.isValid(name)) {
      return;
    }
    // For example, adding "a" as SYNTH_AND_IMPL puts it into the SYNTH_IMPL set, the IMPL set and
    // allNames, but no SYNTH_AND_IMPL set is ever created.
    if (type.equals(RqsSuggType.SYNTH_AND_IMPL)) {
      // Create one entry for synth_and_impl and add it to both
      // synth_impl and impl
      HashSet typeSet = (HashSet) namesByType.get(RqsSuggType.SYNTH_IMPL);
      if (typeSet == null) {
        typeSet = new HashSet();
        namesByType.put(RqsSuggType.SYNTH_IMPL, typeSet);
      }
      typeSet.add(name);
      typeSet = (HashSet) namesByType.get(RqsSuggType.IMPL);
      if (typeSet == null) {
        typeSet = new HashSet();
        namesByType.put(RqsSuggType.IMPL, typeSet);
      }
      typeSet.add(name);
      allNames.add(name);
    } else {
      HashSet typeSet = (HashSet) namesByType.get(type);
      if (typeSet == null) {
        typeSet = new HashSet();
        namesByType.put(type, typeSet);
      }
      allNames.add(name);
      typeSet.add(name);
    }
  }
  
  public HashSet getAllNames() {
    // The live set is returned, so changes made by a caller change the model.
    return allNames;
  }
  
  public HashSet getNamesOfType(RqsSuggType type) {
    // Returns null for a type that has never received a name.
    return (HashSet) namesByType.get(type);
  }
  
  public void exportSuggestions(StringVector strv, String xdcFileName,
      String runSynthAfter, String runImplAfter, String selectedStage, RqsSuggType suggType) {
    // The stored report name is inserted as the argument after the selected stage.
    exporter.exportSuggestions(strv, xdcFileName, runSynthAfter, runImplAfter, selectedStage, getReportName(), suggType);
  }
  
  
  public void setReport(ViewContext viewContext, QorReport report) {
    this.mainView=viewContext;
    this.report=report;
    this.reportName=report.getReportName();
  }
  
  /**
   * Keeps a row's content (its column values) under the row's key.
   */
  public void setReport(String key, List content) {
    contentByKey.put(key, content);
  }
  
  public String getReportName() {
    return reportName;
  }
  
  public String getTimingType() {
    // Plain substring checks: a command with both "-setup" and "-hold" gives min_max, "-hold"
    // alone gives min, "-setup" alone gives max, and neither gives null.
    String command = report.getCmdStr();
    if (command.contains("-setup") && command.contains("-hold")) {
      return "min_max";
    } else if (command.contains("-hold")) {
      return "min";
    } else if (command.contains("-setup")) {
      return "max";
    } else {
      return null;
    }
  }
}
