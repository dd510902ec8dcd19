/*
 * Lists the IP status table columns in display order with their header text, and maps table
 * indices to columns.
 */
package ui.views.ipstatus;

public enum UpgradeColumn {

  INST_NAME("Source File"), 
  UPGRADE_CHECKBOX("Upgrade"), 
  STATUS("IP Status"), 
  RECOMMENDATION("Recommendation"), 
  CHANGE_LOG("Change Log"),
  IP_NAME("IP Name"), 
  CURR_VER("Current Version"), 
  TARGET_VER("Recommended Version"), 
  TARGET_LIC("License"), 
  CURR_PART("Current Part");

  private String m_displayName;

  private UpgradeColumn(String m_displayName) {
    this.m_displayName = m_displayName;
  }

  public String getDisplayName() {
    return m_displayName;
  }

  /**
   * The ordinal is the column position, so reordering constants moves columns.
   */
  public int getColumnNumber() {
    return ordinal();
  }

  public static UpgradeColumn fromIndex(int i, boolean hideUpgrade) {
    // Example with hideUpgrade: index 1 gives STATUS and index 8 gives CURR_PART; null when
    // nothing matches.
    if (hideUpgrade && i != INST_NAME.getColumnNumber() && i != CURR_PART.getColumnNumber()) {
      i++;
    }
    for (UpgradeColumn col : values()) {
      if (col.getColumnNumber() == i) return col;
    }
    return null;
  }

}
