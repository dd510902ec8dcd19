/*
 * Lists the run columns of the runs table; each constant's ordinal is the run column index used by
 * ConfigRunNode and RunTableModelBase, and its title is the header text.
 */
package ui.dlg.configruns;

import ui.data.common.ProjectSettings;

public enum RunColumn
{
  NAME_COL("Name"),
  CONFIGURATION("Configuration"),
  PARENT("Parent"),
  CONSTRAINTS("Constraints"),
  STRATEGY("Run Strategy"),
  REPORT_STRATEGY("Report Strategy");

  private String m_title;

  private RunColumn(String title)
  {
    this.m_title = title;
  }

  /**
   * Returns the constant's name, not its title; index 5 gives a name only while report
   * configuration is enabled, and any other index gives an empty string.
   */
  public static String getColumnName(int column)
  {
    switch (column)
    {
    case 0:
      return NAME_COL.toString();
    case 1:
      return CONFIGURATION.toString();
    case 2:
      return PARENT.toString();
    case 3:
      return CONSTRAINTS.toString();
    case 4:
      return STRATEGY.toString();
    case 5:
      if (ProjectSettings.isEnableReportConfiguration())
      {
        return REPORT_STRATEGY.toString();
      }
    }

    return "";
  }

  public String getTitle()
  {
    return m_title;
  }
}
