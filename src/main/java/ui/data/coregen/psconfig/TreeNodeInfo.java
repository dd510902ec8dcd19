package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.data.Selectable;

/**
 * Provides information to display in the cell.
 */
public interface TreeNodeInfo {
    /**
     * Returns true if this node is a folder (i.e., not a leaf).
     * @return true if this node is a folder (i.e., not a leaf).
     */
    public boolean isFolder();

    /**
     * Returns a selectable that can be selected by clicking on the first column of the cell.
     * @return the selectable.
     */
    public Selectable getSelectable();

    /**
     * Gets the name (cell info) of this node.
     * @return the name.
     */
    public String getName(boolean first);

    /**
     * Creates the component for a cell at the given column.
     * @param columnIndex the column index.
     * @return the component.
     */
    public JComponent createComponent(int columnIndex);

    /**
     * Returns true if this node is enabled.
     */
    public boolean isEnabled();

    /**
     * Returns the raw value for the given column.
     */
    public Object getRowValueAt(int columnIndex);

    /**
     * Return true if it is Data Row, otherwise it is a category row.
     */
    public boolean isData();
}
