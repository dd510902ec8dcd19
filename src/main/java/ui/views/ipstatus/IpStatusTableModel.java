/*
 * Supplies the tree table model for IP status rows: it maps table column indices to UpgradeColumn
 * values and decides which rows may toggle an upgrade checkbox. When hideUpgrade is set, the
 * upgrade column is removed, and every index lookup goes through UpgradeColumn.fromIndex with that
 * shift applied. isCellEditable relies on isUpgradeAllowed, which branches on
 * HSystem.isBdSelectiveUpgrade(). It also recurses between group rows (rows with no summary) and
 * their parent or child rows, using the shared row list from getRows(). isRowUpgradable is a
 * separate check for leaf IP rows that walks the parent chain by row index.
 */
package ui.views.ipstatus;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.coregen.IPSummaryInst;
import ui.data.coregen.IpStatus;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Columns are not draggable, so column indices map directly to UpgradeColumn column numbers.
 */
public class IpStatusTableModel extends HTreeTableModel implements ColumnDraggableSupport {

  /**
   * Panel that owns this model; used only to reach the project's IP integrator design sessions in
   * isFileInProject.
   */
  private final IpStatusTablePanel appContext;
  /**
   * When true, the upgrade checkbox column is dropped: getColumnCount reports 9 instead of 10,
   * fromIndex shifts indices, and no cell or header is treated as the checkbox column.
   */
  private final boolean hideUpgrade;

  public static final ComparatorContext NAME_COLUMN_CONTEXT = new ComparatorContext("IPStatus_Name_column");
  public static final ComparatorContext RECOMMENDATION_COLUMN_CONTEXT = new ComparatorContext("IPStatus_Recommendation_Column");
  public static final ComparatorContext STATUS_COLUMN_CONTEXT = new ComparatorContext("IPStatus_Status_Column");

  public IpStatusTableModel(IpStatusTablePanel appContext, List rows, boolean hideUpgrade) {
    super(rows);
    this.appContext = appContext;
    this.hideUpgrade = hideUpgrade;
  }

  public int getColumnCount() {
    return hideUpgrade ? UpgradeColumn.values().length - 1 : UpgradeColumn.values().length;
  }

  public String getColumnName(int columnIndex) {
    return UpgradeColumn.fromIndex(columnIndex, hideUpgrade).getDisplayName();
  }

  public boolean isColumnDraggable(int columnIndex) {
    return false;
  }

  public Class getColumnClass(int columnIndex) {
    // Columns not listed below, such as IP_NAME or CURR_VER, fall through to String.
    UpgradeColumn column = UpgradeColumn.fromIndex(columnIndex, hideUpgrade);
    switch (column) {
      case INST_NAME:
        return IpTreeTableRow.class;
      case RECOMMENDATION:
        return IpTreeTableRow.class;
      case STATUS:
        return IPSummaryInst.class;
      case UPGRADE_CHECKBOX:
        return Boolean.class;
      case CHANGE_LOG:
        return IPSummaryInst.class;
      case TARGET_LIC:
        return IPSummaryInst.class;
    }
    return String.class;
  }

  /**
   * Returns true at the first IP integrator design session whose source file name equals
   * HFileUtils.getFileName(fileName); a name that Strings.isValid rejects returns false before the
   * project is consulted.
   */
  protected boolean isFileInProject(String fileName) {
    if (!Strings.isValid(fileName)) {
      return false;
    }
    Design contents = null;
    Collection<Design> srcs = appContext.getView().getProject().getDesignSessionsOfType(ProjectDisplayType.IP_INTEGRATOR);
    for (Iterator c = srcs.iterator(); c.hasNext();) {
      contents = (Design)c.next();
      String fname = HFileUtils.getFileName(fileName);
      if (contents.getDesignSource().getFileName().equals(fname)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Only the upgrade checkbox column is editable, only while it is shown, and only for rows
    // isUpgradeAllowed accepts; with hideUpgrade, index 1 maps to STATUS, so the comparison with
    // UPGRADE_CHECKBOX's number is guarded by !hideUpgrade.
    IpTreeTableRow row = (IpTreeTableRow)getRowAt(rowIndex);
    boolean isUpgradable = isUpgradeAllowed(row.getSummary(), row);
    return !hideUpgrade && columnIndex == UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber() && isUpgradable;
  }

  /**
   * Two rule sets, chosen by HSystem.isBdSelectiveUpgrade(); in either, an IP with status
   * UNLOCKED_MISSING_SUBCORE_IPDEF ends up false, overriding the earlier result.
   */
  protected boolean isUpgradeAllowed(IPSummaryInst summ, IpTreeTableRow row) {
    boolean isUpgradable = false;

    if (HSystem.isBdSelectiveUpgrade()) {
      if (summ != null) {
        // reject not upgradeable summs
        if (!summ.canUpgrade() || summ.isUpgradeBlacklistIp()) {
          return false;
        }
        if (summ.isScoped()) {
          // allow scoped ip with new revision available
          if (summ.getIpStatus() == IpStatus.UNLOCKED_NEWER_AVAIL) {
            isUpgradable = true;
          }
          // allow scoped ip under an upgradable group row
          else if (isParentIpless(row) && summ.isFullyGenerated() && summ.supportsLockedByUser() && isBdParentUpgradable(row)) {
            isUpgradable = true;
          }
        }
        // allow NON scoped, not up to date IPs
        else {
          isUpgradable =  summ.getIpStatus() != IpStatus.UP_TO_DATE;
        }
      }
      // pay attention to group rows (without summary)
      else {
        // In selective mode, a group row nested under another row never gets a checkbox; only
        // top-level group rows can, based on their children.
        if (isGroupRowWithParent(row)) { // allow groupRow without parent
          isUpgradable = false;
        }
        else {
          isUpgradable = hasUpgradableChildren(row);
        }
      }
    }

    else {
      isUpgradable =
        // allow all not up to date, non scoped IPs
        (summ != null && summ.canUpgrade() &&
        summ.getIpStatus() != IpStatus.UP_TO_DATE && !summ.isScoped()) 
        // allow renderer to render a grouping row with a checkbox which looks like it's selected
        || (summ == null && !isUnderTopBlock(row) &&
        hasUpgradableChildren(row) && isGroupUpgradable(row))
        // allow scoped ip with new revision available
        || (summ != null && summ.isScoped() && summ.getIpStatus() == IpStatus.UNLOCKED_NEWER_AVAIL);
    }

    // don't upgrade missing subcore instances
    if (summ != null && summ.getIpStatus() == IpStatus.UNLOCKED_MISSING_SUBCORE_IPDEF) {
      isUpgradable = false;
    }

    return isUpgradable;
  }

  /**
   * Only scoped IPs can return true, and only when no ancestor row carries a summary; rowIndex
   * must point at the row holding summ, since the ancestor walk looks the row up by index.
   * Example: a scoped, fully generated, out-of-date IP whose grandparent is an IP row returns
   * false.
   */
  public boolean isRowUpgradable(IPSummaryInst summ, int rowIndex) {
    boolean isUpgradable = true;

    // if no summary (i.e. not leaf level node in the tree) return false, ie no checkbox drawn
    if (summ == null) {
      return false;
    }
    // don't upgrade blacklisted, not-finished-generating IPs.
    else if (summ.isUpgradeBlacklistIp() || 
      !summ.isFullyGenerated() ||
      !summ.supportsLockedByUser() || 
      summ.getIpStatus() == IpStatus.UP_TO_DATE) {
      return false;
    }
    // don't upgrade BD-scoped IPs if it is under any upgradable parent chain
    if (summ.isScoped()) {
      isUpgradable = !hasUpgradableAncestor(rowIndex);
    }
    else {
      isUpgradable = false;
    }

    return isUpgradable;
  }

  private boolean hasUpgradableAncestor(int rowIndex) {
    // Returns true at the first ancestor with a summary; group-row ancestors are passed over. A
    // row without a summary returns false without walking.
    IpTreeTableRow row = (IpTreeTableRow)getRowAt(rowIndex);
    if (row == null || row.getSummary() == null) {
      return false;
    }
    else {
      while (row != null) {
        IpTreeTableRow parentRow = row.getParentRow();
        if (parentRow != null && parentRow.getSummary() != null) {
          return true;
        }
        else {
          row = parentRow;
        }
      }
    }
    return false;
  }

  /**
   * True only for a group row whose direct parent is an IP row flagged as top block; rows with a
   * summary give false.
   */
  private boolean isUnderTopBlock(IpTreeTableRow row) {
    boolean isUnderTopBlock = false;
    if (row == null) {
      return isUnderTopBlock;
    }
    if (row.getSummary() == null) {
      IpTreeTableRow parentRow = row.getParentRow();
      if (parentRow != null && parentRow.getSummary() != null && parentRow.getSummary().isTopBlock()) {
        isUnderTopBlock = true;
      }
    }
    return isUnderTopBlock;
  }

  private boolean isGroupRowWithParent(IpTreeTableRow row) {
    boolean ret = false;
    if (row == null) {
      return ret;
    }
    if (row.getSummary() == null && row.getParentRow() != null) {
      ret = true;
    }
    return ret;
  }

  /**
   * Defaults to true for a null row, an IP row, a top-level group row, or when no entry of
   * getRows() equals the parent. Otherwise it takes isUpgradeAllowed of the matching parent, and
   * the last match wins.
   */
  private boolean isGroupUpgradable(IpTreeTableRow row) {
    boolean isUpgradable = true;
    if (row == null) {
      return isUpgradable;
    }
    if (row.getSummary() == null) {
      IpTreeTableRow parentRow = row.getParentRow();
      if (parentRow != null) {
        List rows = getRows();
        for (Iterator it = rows.iterator(); it.hasNext();) {
          IpTreeTableRow tableRow = (IpTreeTableRow)it.next();
          if (tableRow.equals(parentRow)) {
            isUpgradable = isUpgradeAllowed(parentRow.getSummary(), tableRow);
          }
        }
      }
    }
    return isUpgradable;
  }

  /**
   * Precondition: the row has a parent row, which is dereferenced directly; returns true when that
   * parent is a group row without a summary.
   */
  private boolean isParentIpless(IpTreeTableRow row) {
    assert(row != null) : "invalid IP row";
    assert(row.getSummary() != null) : "invalid IP row";

    if (row.getParentRow().getSummary() == null) {
      return true;
    }
    return false;
  }

  /**
   * Finds the parent in getRows() by equals and delegates to isUpgradeAllowed with the parent's
   * summary, which the assert expects to be null, so the group-row branch decides; returns false
   * when no row matches.
   */
  private boolean isBdParentUpgradable(IpTreeTableRow row) {
    assert(row != null) : "invalid IP row";
    assert(row.getSummary() != null) : "invalid IP row";

    IpTreeTableRow parentRow;
    parentRow = row.getParentRow();
    assert(parentRow.getSummary() == null) : "parent is not BD";
    if (parentRow != null) {
      List rows = getRows();
      for (Iterator it = rows.iterator(); it.hasNext();) {
        IpTreeTableRow tableRow = (IpTreeTableRow)it.next();
        if (tableRow.equals(parentRow)) {
          return isUpgradeAllowed(parentRow.getSummary(), tableRow);
        }
      }
    }
    return false;
  }

  /**
   * Computes if the children of a group row are upgradable based on the IP status.
   */
  private boolean hasUpgradableChildren(IpTreeTableRow parentRow) {
    boolean hasUpgradableChildren = false;
    if (parentRow == null) {
      return hasUpgradableChildren;
    }
    // Any exception during the scan, such as a failed cast of getChildRows(), is dropped, and the
    // value gathered so far is returned.
    try {
      if (parentRow.getSummary() == null) {

        // Only group rows are scanned; an IP row gives false. A child with isScopedSysgen ends the
        // scan with the result so far, and up-to-date children are skipped by the empty else-if.
        for (IpTreeTableRow child : (ArrayList<IpTreeTableRow>)parentRow.getChildRows()) {
          IPSummaryInst summ = child.getSummary();
          if (summ != null && summ.isScopedSysgen()) {
            return hasUpgradableChildren;
          }
          else if (summ != null && summ.getIpStatus() == IpStatus.UP_TO_DATE) ;
          else {
            // Selective mode: true at the first child that is not up to date and can upgrade;
            // nested group children with no summary never count.
            if (HSystem.isBdSelectiveUpgrade()) {
              // allow not up to date IPs that can be upgraded
              if (summ != null && summ.getIpStatus() != IpStatus.UP_TO_DATE && 
                summ.canUpgrade()) {
                return true;
              }
            }
            else {
              // Non-selective mode: any remaining child, group children included, sets the flag,
              // but a not-up-to-date child that cannot upgrade vetoes the group. Example: children
              // UP_TO_DATE, then UNLOCKED_NEWER_AVAIL with canUpgrade, then one with canUpgrade
              // false give skip, true, then false.
              hasUpgradableChildren = true;
              // reject not up to date IPs that can't be upgraded
              if (summ != null && summ.getIpStatus() != IpStatus.UP_TO_DATE && 
                !summ.canUpgrade()) {
                return false;
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
    }
    return hasUpgradableChildren;
  }

  public void refreshAll() {
    // Has each row from index 0 to getRowCount() - 1 recompute its state.
    for (int i = 0; i < getRowCount(); i++) {
      IpTreeTableRow row = (IpTreeTableRow)getRowAt(i);
      row.refreshState();
    }
  }

  public boolean isHeaderStyleOn() {
    return true;
  }

  public CellStyle getHeaderStyleAt(int rowIndex, int col) {
    // Only the upgrade checkbox header gets ICON_STYLE, and only while that column is shown; other
    // headers get no style.
    return !hideUpgrade && col == UpgradeColumn.UPGRADE_CHECKBOX.getColumnNumber() ? ICON_STYLE : null;
  }

  private void initColumnLabels() {
    String col1Str = "Upgrade";
    String col2Str = "Source File";
    String col3Str = "IP Status";
    String col4Str = "Recommendation";
    String col5Str = "Change Log";
    String col6Str = "IP Name";
    String col7Str = "Current Version";
    String col8Str = "Recommended Version";
    String col9Str = "License";
    String colAStr = "Current Part";
  }



}
