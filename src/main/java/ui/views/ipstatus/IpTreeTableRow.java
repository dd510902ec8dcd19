/*
 * Supplies the cell values for one row of the IP status tree table. It maps a column number to an
 * UpgradeColumn and reads the value from the row's IPSummaryInst. The upgrade check box is the
 * only editable state: refreshState sets its starting value and setValueAt changes it. Group rows
 * have no IP, so they answer only the name column and the check box column.
 */
package ui.views.ipstatus;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.data.coregen.IPSummaryInst;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * A row of the IP status table: one IP instance, or a group row (a named folder with no IP).
 * The row holds the state of its upgrade check box. A read-only row is one filtered out by the
 * panel's upgrade flags: it starts hidden and cannot be selected for upgrade.
 */
public class IpTreeTableRow extends HTreeTableRow {

  final IpStatusTablePanel panel;

  /** The IP of this row, null for a group row. */
  private final IPSummaryInst summary;

  /** The caption of a group row. */
  private final String groupName;

  private final IpTreeTableRow parentRow;

  private final boolean readOnly;

  private boolean hidden;

  /** State of the upgrade check box. */
  private boolean upgrade;

  public IpTreeTableRow(HTreeTableModel model, IpStatusTablePanel panel, IPSummaryInst summary,
      IpTreeTableRow parent, boolean readOnly) {
    super(model);
    this.panel = panel;
    this.summary = summary;
    this.groupName = null;
    this.parentRow = parent;
    this.readOnly = readOnly;
    // A read-only row starts hidden. setHidden can reveal it later, but readOnly itself never
    // changes.
    this.hidden = readOnly;
    // Must come after the field assignments, because refreshState reads summary and readOnly.
    refreshState();
  }

  public IpTreeTableRow(HTreeTableModel model, IpStatusTablePanel panel, IPSummaryInst summary,
      IpTreeTableRow parent) {
    this(model, panel, summary, parent, false);
  }

  /** A group row with the given caption. */
  public IpTreeTableRow(HTreeTableModel model, IpStatusTablePanel panel, String name, IpTreeTableRow parent) {
    super(model);
    this.panel = panel;
    this.summary = null;
    this.groupName = name;
    this.parentRow = parent;
    // A group row keeps false for hidden and upgrade. refreshState is not called here, and it
    // would yield false anyway because there is no summary.
    this.readOnly = false;
  }

  public IPSummaryInst getSummaryInst() {
    return summary;
  }

  public IPSummaryInst getSummary() {
    return getSummaryInst();
  }

  public IPSummaryInst getIpSummaryInst() {
    return getSummaryInst();
  }

  public IpTreeTableRow getParentRow() {
    return parentRow;
  }

  public ArrayList getChildRows() {
    // A new list is built on each call, so callers can change it without touching the model's
    // children.
    return new ArrayList(getChildren());
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  /** Resets the upgrade check box: set for an editable IP whose upgrade is recommended. */
  public void refreshState() {
    // Example: an editable row whose IP recommends an upgrade gets true, while the same IP on a
    // read-only row, or any group row, gets false. Calling this again discards any change the user
    // made to the box.
    upgrade = summary != null && !readOnly && summary.isUpgradeRecommended();
  }

  /** The IP icon, or a folder for a group row. */
  public Icon getRowIcon() {
    return summary != null ? HIcon.IP.getIcon() : HIcon.CLOSED_FOLDER.getIcon();
  }

  @Override
  public String getName(boolean priority_optimized) {
    return summary != null ? summary.getInstName() : groupName;
  }

  @Override
  public Object getRowValueAt(int column) {
    UpgradeColumn col = null;
    // A column number that matches no constant leaves col null, which gives null below.
    for (UpgradeColumn c : UpgradeColumn.values()) {
      if (c.getColumnNumber() == column) {
        col = c;
      }
    }
    if (col == UpgradeColumn.INST_NAME) {
      // The name column returns the row object itself rather than text, for group rows and IP rows
      // alike.
      return this;
    }
    if (col == UpgradeColumn.UPGRADE_CHECKBOX) {
      return Boolean.valueOf(upgrade);
    }
    // Every column after this point needs an IP, so group rows and unknown columns give null.
    if (summary == null || col == null) {
      return null;
    }
    switch (col) {
      case STATUS: return summary.getStatus(false);
      case RECOMMENDATION: return summary.getRecommendation(false);
      // When the IP has no change log, the cell is null rather than an empty value.
      case CHANGE_LOG: return summary.hasChangelog() ? summary.getChangelog() : null;
      case IP_NAME: return summary.getIpComponentName();
      case CURR_VER: return summary.getCurrentIpVersion();
      case TARGET_VER: return summary.getNewIpVersion();
      case TARGET_LIC: return summary.getLicenseStatus();
      case CURR_PART: return summary.getPartName();
      default: return null;
    }
  }

  @Override
  public void setValueAt(Object value, int column) {
    // Only the check box column is writable; a null or non-Boolean value clears the box.
    if (column == UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber()) {
      upgrade = Boolean.TRUE.equals(value);
    }
  }
}
