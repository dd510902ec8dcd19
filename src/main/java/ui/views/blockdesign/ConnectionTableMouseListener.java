/*
 * Mouse handling for the connection tree table. A left click on column 0 selects or toggles the
 * row under the pointer and keeps controller.selectedItems in step. In pin mode, a press records
 * the row in view.pressedRow, and any release clears it. The OK button state is refreshed after
 * every click.
 */
package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ConnectionTableMouseListener extends MouseAdapter {

    final TreeTableCell view;

    ConnectionTableMouseListener(TreeTableCell view) { this.view = view; }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            int tableCol = view.m_treeTable.columnAtPoint(e.getPoint());
            if (tableCol == 0) {
                int tableRow = view.m_treeTable.rowAtPoint(e.getPoint());

                // A value of -1 (no row under the point) is ignored, and so is row 0; both tree
                // builders add a group header before any other row.
                if (tableRow > 0) {
                    // Outside pin mode, selection holds one item, so the list is emptied before
                    // the clicked row is added.
                    if (!view.controller.pinMode) {
                        view.controller.selectedItems.clear();
                    }
                    Object obj = view.m_treeTableModel.getValueAt(tableRow, tableCol);
                    if (obj instanceof TreeRow) {
                        view.selectItem((TreeRow) obj);
                    }
                    // In multi-component mode a whole IP row can be selected; otherwise only
                    // interface child rows are added.
                    if (obj instanceof SelectableRow && view.controller.multiComponent) {
                        view.controller.selectedItems.add((SelectableRow) obj);
                    } else if (obj instanceof SelectableTreeRow) {
                        SelectableTreeRow sobj = (SelectableTreeRow) obj;
                        if (!view.controller.pinMode) {
                            view.controller.selectedItems.add(sobj);
                            // A double click on an interface row confirms the dialog straight away
                            // through onOK.
                            if (e.getClickCount() == 2 && !view.controller.pinMode) {
                                view.controller.onOK();
                            }
                        } else {
                            // In pin mode a click toggles the row's check state instead of
                            // touching selectedItems.
                            sobj.toggleSelected();
                        }
                    }
                }
            }

        }
        // Runs for every click, whatever the button or position, so the OK button tracks the
        // current selection.
        view.controller.updateOkButton();
        super.mouseClicked(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // record pressed element
        if (SwingUtilities.isLeftMouseButton(e) && view.controller.pinMode) {
            // The row stays in view.pressedRow, readable through getPressedRow, until
            // mouseReleased clears it.
            int tableCol = view.m_treeTable.columnAtPoint(e.getPoint());
            if (tableCol == 0) {
                int tableRow = view.m_treeTable.rowAtPoint(e.getPoint());
                if (tableRow > 0) {
                    Object obj = view.m_treeTableModel.getValueAt(tableRow, tableCol);
                    if (obj instanceof SelectableTreeRow) {
                        view.pressedRow = (SelectableTreeRow) obj;
                    }
                }
            }

        }

    }

    @Override
    public void mouseReleased(MouseEvent e) {
        view.pressedRow = null;
        super.mouseReleased(e);
    }
}
