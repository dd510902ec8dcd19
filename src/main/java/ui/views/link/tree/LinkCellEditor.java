/*
 * Drives the check-box cells of the link tree by reading and writing boolean link properties. Each
 * view column is mapped to a model column, then to a property id, which ColumnKeys turns into the
 * property name for a given link. Link rows read and set their own property. Group rows report
 * checked only when all their links are, and writes go either to the group itself or to each of
 * its links.
 */
package ui.views.link.tree;

import ui.cmd.HwCommands;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkIter;
import ui.utils.swing.celleditor.CheckBoxCellEditor;

class LinkCellEditor extends CheckBoxCellEditor {
    final HardwareSioLinkTreePanel panel;

    LinkCellEditor(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    @Override
    protected boolean isSelectedAt(int rowIndex, int columnIndex) {
        // Columns can be reordered in the view, so the index is converted to the model's before
        // the property id is looked up.
        int modelColumn = panel.m_treeTable.convertColumnIndexToModel(columnIndex);
        int propertyIndex = ((ColumnKeys) panel.m_treeTableModel).getColumnId(modelColumn);
        SioLinkRow sioLinkRow = (SioLinkRow) panel.m_treeTable.getRowAt(rowIndex);
        if (sioLinkRow.isLink()) {
            Link link = (Link) panel.getSelectableAt(rowIndex);
            String string = ColumnKeys.getCellText(link, propertyIndex);
            return link.isParamEnabled(panel.propertyProvider, string);
        }
        if (sioLinkRow.isGroup()) {
            // A group is checked only when all of its links are
            SioLinkIter sioLinkIter = ((LinkGroup) sioLinkRow.getSelectable()).createLinkIter();
            int selectedCount = 0;
            int linkCount = 0;
            while (sioLinkIter.hasNext()) {
                Link link = sioLinkIter.nextLink();
                String string = ColumnKeys.getCellText(link, propertyIndex);
                if (link.isParamEnabled(panel.propertyProvider, string)) {
                    selectedCount++;
                }
                linkCount++;
            }
            // Example: a group of 3 links with 2 enabled gives 2 != 3, so it is unchecked; a group
            // with no links gives 0 == 0, so it is checked.
            return linkCount == selectedCount;
        }
        return false;
    }

    @Override
    protected void setValueAt(int rowIndex, int columnIndex, boolean value) {
        int modelColumn = panel.m_treeTable.convertColumnIndexToModel(columnIndex);
        int propertyIndex = ((ColumnKeys) panel.m_treeTableModel).getColumnId(modelColumn);
        SioLinkRow sioLinkRow = (SioLinkRow) panel.m_treeTable.getRowAt(rowIndex);
        if (sioLinkRow.isLink()) {
            Link link = (Link) sioLinkRow.getSelectable();
            // Boolean values are sent as the strings 1 and 0.
            HwCommands.setLinkProperty(link, ColumnKeys.getCellText(link, propertyIndex), value ? "1" : "0");
        } else if (sioLinkRow.isGroup()) {
            LinkGroup linkGroup = (LinkGroup) sioLinkRow.getSelectable();
            // A group-level property is set once on the group, named through its first link, with
            // an empty name when the group has none. Any other property is set link by link.
            if (ColumnKeys.isGroupProperty(linkGroup, propertyIndex)) {
                Link link = linkGroup.getFirstLink();
                String string = link != null ? ColumnKeys.getCellText(link, propertyIndex) : "";
                HwCommands.setLinkGroupProperty((LinkGroup) panel.getSelectableAt(rowIndex), string, value ? "1" : "0");
            } else {
                SioLinkIter sioLinkIter = linkGroup.createLinkIter();
                while (sioLinkIter.hasNext()) {
                    Link link = sioLinkIter.nextLink();
                    HwCommands.setLinkProperty(link, ColumnKeys.getCellText(link, propertyIndex), value ? "1" : "0");
                }
            }
        }
    }
}
