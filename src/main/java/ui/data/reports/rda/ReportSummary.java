/*
 * Gathers a report's descriptive strings and many lists into one holder whose fields are private
 * and reachable only through getters. Every getter returns the field itself, so a list that a
 * caller obtains once and fills is the same list that later getters return. The ten string fields
 * start as empty strings rather than null.
 */
package ui.data.reports.rda;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of one analysis report as the design analysis view reads it: the report's name and
 * command, its labels, rows and values by section, its records and its key/value pairs
 * (ReportKeyValue). Lists are empty, never null, until filled.
 */
public class ReportSummary {

  private String name = "";
  private String command = "";
  private String title = "";
  private String units = "";
  private String sourceName = "";
  private String status = "";
  private String path = "";
  private String severity = "";
  private String timestamp = "";
  private String owner = "";
  /**
   * These lists are raw List, so elements come back as Object and callers must cast them; nothing
   * here checks element types.
   */
  private List rowLabels = new ArrayList();
  private List columnLabels = new ArrayList();
  private List sectionNames = new ArrayList();
  private List rowValues = new ArrayList();
  private List columnValues = new ArrayList();
  private List headerValues = new ArrayList();
  private List footerValues = new ArrayList();
  private List summaryRows = new ArrayList();
  private List detailRows = new ArrayList();
  private List noteRows = new ArrayList();
  private List limitRows = new ArrayList();
  private List limitValues = new ArrayList();
  private List cellValues = new ArrayList();
  private List cellNames = new ArrayList();
  private List warnings = new ArrayList();
  private List errors = new ArrayList();
  private List clockNames = new ArrayList();
  private List paths = new ArrayList();
  private List records = new ArrayList();
  private List recordNames = new ArrayList();
  private List metrics = new ArrayList();
  private List metricNames = new ArrayList();
  private List filters = new ArrayList();
  private List filterNames = new ArrayList();
  /**
   * This is a raw type, so entries other than ReportKeyValue can be added without a compile error,
   * and a reader that casts them to ReportKeyValue can fail at run time.
   */
  private List keyValues = new ArrayList();

  /**
   * Never null on a fresh instance, because the field starts as an empty string.
   */
  public String getName() {
    return name;
  }

  public String getCommand() {
    return command;
  }

  public String getTitle() {
    return title;
  }

  public String getUnits() {
    return units;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getStatus() {
    return status;
  }

  public String getPath() {
    return path;
  }

  public String getSeverity() {
    return severity;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getOwner() {
    return owner;
  }

  /**
   * Returns the field itself rather than a copy, so changes made through the returned list are
   * seen by every later caller.
   */
  public List getRowLabels() {
    return rowLabels;
  }

  public List getColumnLabels() {
    return columnLabels;
  }

  public List getSectionNames() {
    return sectionNames;
  }

  public List getRowValues() {
    return rowValues;
  }

  public List getColumnValues() {
    return columnValues;
  }

  public List getHeaderValues() {
    return headerValues;
  }

  public List getFooterValues() {
    return footerValues;
  }

  public List getSummaryRows() {
    return summaryRows;
  }

  public List getDetailRows() {
    return detailRows;
  }

  public List getNoteRows() {
    return noteRows;
  }

  public List getLimitRows() {
    return limitRows;
  }

  public List getLimitValues() {
    return limitValues;
  }

  public List getCellValues() {
    return cellValues;
  }

  public List getCellNames() {
    return cellNames;
  }

  public List getWarnings() {
    return warnings;
  }

  public List getErrors() {
    return errors;
  }

  public List getClockNames() {
    return clockNames;
  }

  public List getPaths() {
    return paths;
  }

  public List getRecords() {
    return records;
  }

  public List getRecordNames() {
    return recordNames;
  }

  public List getMetrics() {
    return metrics;
  }

  public List getMetricNames() {
    return metricNames;
  }

  public List getFilters() {
    return filters;
  }

  public List getFilterNames() {
    return filterNames;
  }

  public List getKeyValues() {
    // Like every list getter here, this hands out the same list on each call, so repeated calls
    // neither reset nor snapshot the data.
    return keyValues;
  }
}
