/*
 * Tree table row that either wraps a ConnectionConfig node or shows a plain label;
 * ColumnTableModel reads cell values itself, so getRowValueAt returns nothing.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.HTreeTableRow;

public class ConfigTreeRow extends HTreeTableRow {

    final NocQosTreePanel owner;
    private ConnectionConfig node;
    /**
     * Set by the constructor and read by isTopLevel; label rows are never top level.
     */
    private Boolean expandable;
    private boolean labelOnly;
    private String label;


    public ConfigTreeRow(NocQosTreePanel _owner, ConnectionConfig param, boolean isExpandable) {
        super();
        owner = _owner;
        node = param;
        expandable = isExpandable;
        labelOnly = false;
    }

    public ConfigTreeRow(NocQosTreePanel _owner, String labelStr) {
        super();
        owner = _owner;
        expandable = false;
        labelOnly = true;
        label = labelStr;
    }

    public boolean isLabelRow() {
        return labelOnly;
    }

    public boolean isInherited() {
        return (node != null && node.isIni());
    }

    public ConnectionConfig getNode() {
        return node;
    }

    public boolean isTopLevel() {
        return expandable;
    }

    /**
     * Label rows count as both read-only and locked, while node rows need a non-null node here.
     */
    public boolean isReadOnlyRow() {
        if (isLabelRow())
            return true;
        return (node.isReadWrite() || node.isReadOnly());
    }

    public boolean isLockedRow() {
        if (isLabelRow())
            return true;
        return (node.isReadWrite() || node.isWriteOnly());
    }

    /**
     * Label rows report their label text, node rows the node's name.
     */
    @Override
    public String getName(boolean defaultValue) {
        return isLabelRow() ? label : node.getName();
    }

    @Override
    public Object getRowValueAt(int columnIndex) {
        return null;
    }

}
