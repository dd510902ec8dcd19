/*
 * Renders the instance-name column of the scope tree table. After the base name-column rendering,
 * it looks up the tree row at the rendered index and picks an icon from the scope's name. It
 * overlays a marker when the row is the controller's active scope, or when a collapsed row hides
 * the active scope somewhere below it. The row of the controller's current scope is drawn in bold,
 * and the recursive containsCurrentStatement walk serves the collapsed-row case.
 */
package ui.views.scopetree;

import com.jidesoft.grid.Row;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JTable;

import ui.data.simulation.ScopeNode;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simulation2.SimulationUtils;

class ScopeNameRenderer extends NameColumnRenderer {
  /**
   * Supplies the tree table used for row lookup and the controller that holds the active and
   * current scope IDs.
   */
  final ScopeTreeView view;

  ScopeNameRenderer(ScopeTreeView view, ObjectTreeView owner) {
    super(owner);
    this.view = view;
  }

  @Override
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row,
          final int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    Row viewRow = view.getTreeTable().getRowAt(row);
    // Rows that are not HTreeTableRow, or that carry no selectable, keep only the base rendering.
    if (!(viewRow instanceof HTreeTableRow)) {
      return this;
    }
    HTreeTableRow treeTableRow = (HTreeTableRow) viewRow;
    ScopeNode data = (ScopeNode) treeTableRow.getSelectable();
    if (data == null) {
      return this;
    }

    String basicName = data.getName();
    setIcon(SimulationUtils.getImageIcon(basicName));
    // The active-scope marker wins; the intermediate marker is tried only for a non-active row
    // that has children and is collapsed, since an expanded parent already shows its children.
    if (data.getID() == view.getController().getActiveScope()) {
      setIcon(HIcon.createDoubleIcon(HIcon.BREAKPOINT_TRIGGERED.getIcon(), (SimulationUtils.getIconByName(basicName)).getIcon()));
    }
    else if (treeTableRow.hasChildren() && !treeTableRow.isExpanded() && containsCurrentStatement(treeTableRow)) {
      setIcon(HIcon.createDoubleIcon(HIcon.SIM_CURRENT_STATEMENT_INTERMEDIATE.getIcon(), (SimulationUtils.getIconByName(basicName)).getIcon()));
    }

    // Bolding is checked on its own, so one row can carry a marker and be bold at once.
    if (data.getID() == view.getController().getCurrentScope()) {
      setFont(getFont().deriveFont(Font.BOLD));
    }
    return this;
  }

  /**
   * Depth-first over child rows: each ObjectTreeRow child is searched below first, then its own ID
   * is compared, and the first match returns true. Other child types are skipped, and a child ID
   * of 0 never counts as a match.
   */
  protected boolean containsCurrentStatement(HTreeTableRow treeTableRow) {
    for (Object child : (List<?>) treeTableRow.getChildren()) {
      if (!(child instanceof ObjectTreeRow)) {
        continue;
      }
      ObjectTreeRow childRow = (ObjectTreeRow) child;
      if (childRow.hasChildren()) {
        if (containsCurrentStatement(childRow)) {
          return true;
        }
      }
      long childScopeID = ((ScopeNode) childRow.getSelectable()).getID();
      long activeScopeID = view.getController().getActiveScope();
      if (childScopeID != 0 && childScopeID == activeScopeID) {
        return true;
      }

    }
    return false;
  }

}
