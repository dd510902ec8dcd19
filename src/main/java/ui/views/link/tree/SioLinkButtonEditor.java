/*
 * Button cell editor for link and group property cells. A click first ends editing, then returns
 * at once if a long task is running; otherwise it resolves the selected cell to a model row and
 * column and resets that property for the link or group. A busy link source stops the action with
 * a scan-in-progress message.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.HSystem;
import ui.views.propertyeditor.ButtonCellEditor;

class SioLinkButtonEditor extends ButtonCellEditor implements ActionListener {
    final HardwareSioLinkTreePanel panel;

    public SioLinkButtonEditor(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
        this.button.addActionListener(this);
    }

    @Override
    protected void setButtonLabel(JTable table, Object value, int row, int column) {
        // The cell value becomes the button text, and null is accepted.
        assert value instanceof String || value == null;
        this.setText((String) value);
    }

    @Override
    protected void onEditingCancelled(JTable jTable) {
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Editing stops before any check, so the cell leaves edit mode even when the action
        // returns early.
        this.stopCellEditing();
        if (HSystem.checkLongTaskRunning(panel.view.getTopLevelFrame())) {
            return;
        }
        // The selected view indices are mapped to the inner model, because getObject and
        // ColumnKeys work with model positions.
        int column = AbstractSelectableTablePanel.getInnerModelColumnIndex(panel.getTable(),
                panel.m_treeTable.getSelectedColumn());
        int row = AbstractSelectableTablePanel.getInnerModelRowIndex(panel.getTable(),
                panel.m_treeTable.getSelectedRow());
        Selectable selectable = panel.getObject(row);
        if (selectable instanceof Link) {
            Link link = (Link) selectable;
            if (!SioManager.isLinkSourceFree(link)) {
                SioViewHelper.showScanInProgress(panel.view);
                return;
            }
            panel.showLinkEditDialog(link, ColumnKeys.getCellText(link, column));
        } else if (selectable instanceof LinkGroup) {
            LinkGroup linkGroup = (LinkGroup) selectable;
            SioLinkIter sioLinkIter = linkGroup.createLinkIter();
            Link firstLink = null;
            // Every link in the group is checked before anything changes, so one busy source
            // blocks the whole group.
            while (sioLinkIter.hasNext()) {
                Link link = sioLinkIter.nextLink();
                if (firstLink == null) {
                    firstLink = link;
                }
                if (!SioManager.isLinkSourceFree(link)) {
                    SioViewHelper.showScanInProgress(panel.view);
                    return;
                }
            }
            // A group-level property is reset directly, without a dialog, and is named through the
            // first link. Other columns open the group dialog with a new iterator, because the
            // first one has already been used up.
            if (ColumnKeys.isGroupProperty(linkGroup, column)) {
                Link link = linkGroup.getFirstLink();
                HwCommands.resetLinkGroupProperty(linkGroup, link != null ? ColumnKeys.getCellText(link, column) : "");
            } else {
                SioLinkIter sioLinkIter2 = linkGroup.createLinkIter();
                panel.showGroupEditDialog(sioLinkIter2, column);
            }
        }
    }
}
