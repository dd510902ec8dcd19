package ui.views.blockdesign;

import ui.data.Selectable;

/**
 * Represents an interface port in the tree
 *
 */
class ItemRow extends BaseRow {
    /**
     * Item
     */
    private ui.data.model.PfmInterface item;

    /**
     * Constructor
     *
     * @param a_view view
     * @param a_item item
     */
    public ItemRow(PlatformInterfaceView a_view, ui.data.model.PfmInterface a_item) {
        super(a_view);
        item = a_item;
    }

    /**
     * Returns the node name.
     *
     * @param a_showCount not used for this row.
     * @return name
     */
    @Override
    public String getName(boolean a_showCount) {
        // Shows the interface name; a_showCount has no effect here.
        return item.getName();
    }

    /**
     * Returns the row object (must implement toString) for the column at the
     * specified index.
     *
     * @param a_index  column index
     * @return row object
     */
    @Override
    public Object getRowValueAt(int a_index) {
        // Every column gets the row itself, so the renderer works from the row object.
        return this;
    }

    /**
     * Returns Selectable object for this node (if applicable).
     *
     * @return Selectable object
     */
    @Override
    public Selectable getSelectable() {
        // Selecting this row selects the platform interface.
        return item;
    }

    /**
     * Returns true if the node should be marked as read only.
     *
     * @return boolean
     */
    @Override
    public boolean isHeaderOnly() {
        // Item rows are header rows too, so every row type in this tree reports true.
        return true;
    }
}
