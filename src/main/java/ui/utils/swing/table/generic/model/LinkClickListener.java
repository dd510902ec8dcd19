/*
 * Handles a click on a link cell by showing the cell's popup text in a resizable popup near the
 * mouse. It maps the clicked cell to model indices and reads the hyperlink flag and popup text
 * from the model.
 */
package ui.utils.swing.table.generic.model;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.jide.popup.PopupContainer;

/**
 * Action listener for the link click.
 */
class LinkClickListener implements ActionListener {
    final TreeTableLinkRenderer renderer;

    LinkClickListener(TreeTableLinkRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Clicks from any other source are ignored.
        if (source instanceof LinkCellEditor) {
            LinkCellEditor editor = (LinkCellEditor) source;
            String hrefDetails = editor.getText();
            // The link text doubles as the popup title, so a cell with empty link text opens
            // nothing.
            if (hrefDetails.isEmpty()) {
                return;
            }

            // View indices are mapped to model indices, so sorting or column moves do not send the
            // lookup to the wrong cell.
            int rowIndex = AbstractSelectableTablePanel.getInnerModelRowIndex(this.renderer.treeTablePanel.getTable(),
                                                                              editor.rowIndex);
            int columnIndex = AbstractSelectableTablePanel.getInnerModelColumnIndex(this.renderer.treeTablePanel.getTable(),
                                                                                    editor.m_columnIndex);
            // The model is checked again because a cell can show link text without being marked as
            // a hyperlink.
            if (!this.renderer.m_treeTableModel.isCellHyperlink(rowIndex, columnIndex)) {
                return;
            }
            String popupDetails = this.renderer.m_treeTableModel.getCellPopupText(rowIndex, columnIndex);
            if (popupDetails.isEmpty()) {
                return;
            }
            PopupContainer popup = new LinkDetailDialog(this,
                                                        new LinkDetailSource(this, popupDetails, hrefDetails),
                                                        this.renderer.treeTablePanel);
            popup.setFocusable(true);
            popup.setDefaultFocusComponent(popup.getContent());
            // Compute location of popup. We want it to show as close to the mouse as possible
            Point location = MouseInfo.getPointerInfo().getLocation();
            // The popup is at least 400 pixels wide, or wider when its content needs more; a
            // minimum width of 520 gives 520.
            popup.setPreferredWidth(Integer.max(400, popup.getContent().getMinimumSize().width));
            popup.setResizable(true);
            // The 5-pixel offset keeps the popup from opening right under the pointer.
            popup.showAt(location.x + 5, location.y + 5);
        }
    }
}
