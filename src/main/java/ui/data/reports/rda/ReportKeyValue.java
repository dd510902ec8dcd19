/*
 * Holds one key and its text as private strings that are exposed only through getters.
 */
package ui.data.reports.rda;

/**
 * One key/value pair of a ReportSummary; the design analysis context maps each key to its text.
 */
public class ReportKeyValue {

  private String key;
  private String text;

  public String getKey() {
    return key;
  }

  public String getText() {
    return text;
  }
}
