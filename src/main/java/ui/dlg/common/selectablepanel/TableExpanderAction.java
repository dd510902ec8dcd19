/*
 * When the table expander timer fires, toggles the armed row only if the cursor is still on the
 * same expandable cell and that row has not changed state since arming; wasExpanded holds the
 * target state.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableExpanderAction implements ActionListener {

  TableExpanderAction(TableExpanderTimer timer, SelectableTreeTablePanel panel) {
    this.timer = timer;
    this.panel = panel;
  }

  final TableExpanderTimer timer;
  final SelectableTreeTablePanel panel;

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!timer.shouldSkipRestart() && timer.isExpandableCell(timer.panel.getTreeTable().getCellUnderCursor())) {
      timer.panel.getTreeTable().expandRow(timer.cellPoint.y, timer.wasExpanded);
    }
  }
}
