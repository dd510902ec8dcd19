/*
 * Handles the Show Description context-menu item of a timing report row. It asks the model for the
 * delay description content of the stored cell. It then shows that content in a popup at the
 * screen position of the mouse event that opened the menu, not at the position of the menu click
 * itself.
 */
package ui.views.pathreport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class DelayDescriptionMenuAction implements ActionListener {

    DelayDescriptionMenuAction(TimingReportModel outer, int rowIndex,
            int columnIndex, JTable table, MouseEvent event) {
        this.outer = outer;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.table = table;
        this.mouseEvent = event;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DelayInfo info = outer.createEditor(rowIndex, columnIndex, table);
        PopupContainer pc = new PopupContainer(info, table);
        pc.showAt(mouseEvent.getXOnScreen(), mouseEvent.getYOnScreen());
        pc.cleanup();
    }
    final int rowIndex;
    final int columnIndex;
    final JTable table;
    final MouseEvent mouseEvent;
    final TimingReportModel outer;
}
