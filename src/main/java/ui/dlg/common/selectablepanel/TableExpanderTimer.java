/*
 * One-shot hover timer that opens or closes a tree-table row held under the cursor. restart arms
 * it only when shouldSkipRestart reports a new cell or a changed row state, so repeated calls over
 * the same unchanged cell leave the countdown running. cellPoint and wasExpanded record the armed
 * cell and its target state for TableExpanderAction.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.Row;

import java.awt.Point;

import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;

class TableExpanderTimer extends HTimer {

  TableExpanderTimer(SelectableTreeTablePanel panel) {
    super(2 * 1000, null, false, SwingUtils.getSimpleClassName(panel, true) + " Expander Timer");
    this.panel = panel;
    setRepeats(false);
    addActionListener(new TableExpanderAction(this, panel));
  }
  final SelectableTreeTablePanel panel;
  Point cellPoint;
  boolean wasExpanded;

  @Override
  public void restart() {
    if (shouldSkipRestart()) {
      Point point = panel.getTreeTable().getCellUnderCursor();
      if (isExpandableCell(point)) {
        cellPoint = point;
        Expandable row = (Expandable) panel.getTreeTable().getRowAt(cellPoint.y);
        // The target is the opposite of the current state: a collapsed row gives true, so the
        // action expands it.
        wasExpanded = !row.isExpanded();
        super.restart();
      } else {
        // No expandable cell has this point, so the next restart re-arms.
        cellPoint = new Point(-1, -1);
        stop();
      }
    }
  }

  final boolean shouldSkipRestart() {
    Point point = panel.getTreeTable().getCellUnderCursor();
    if (!isExpandableCell(point)) {
      return true;
    }
    Expandable row = (Expandable) panel.getTreeTable().getRowAt(point.y);
    return !point.equals(cellPoint) || row.isExpanded() == wasExpanded;
  }

  final boolean isExpandableCell(Point point) {
    // Bounds are checked first so getRowAt is only asked for a real row.
    if (point.x < 0 || point.x >= panel.getTreeTable().getColumnCount() ||
            point.y < 0 || point.y >= panel.getTreeTable().getRowCount()) {
      return false;
    }
    Row row = panel.getTreeTable().getRowAt(point.y);
    if (row instanceof Expandable) {
      return ((Expandable) row).isExpandable();
    }
    return false;
  }
}
