/*
 * Holds one property list, created empty; the getter returns that same list, so callers fill it in
 * place.
 */
package ui.data.reports.rda;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of a ReportSummary: its properties (RdaPropValData), read by column name.
 */
public class ReportRecord {

  private List properties = new ArrayList();

  public List getProperties() {
    return properties;
  }
}
