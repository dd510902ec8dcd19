package ui.views.blockdesign;

import ui.data.Selectable;

/**
 * Represents a block in the tree
 *
 */
class CategoryRow extends BaseRow {
    /**
     * Category
     */
    private ui.data.model.Block category;

    /**
     * ctor
     *
     * @param a_view view
     * @param a_category category
     */
    public CategoryRow(PlatformInterfaceView a_view, ui.data.model.Block a_category) {
        // Stores the view reference shared by every row type.
        super(a_view);
        category    = a_category;
    }

    /**
     * Returns category.
     *
     * @return category
     */
    public ui.data.model.Block getCategory() {
        return category;
    }

    /**
     * Returns the node name.
     *
     * @param a_showCount not used for this row.
     * @return name
     */
    @Override
    public String getName(boolean a_showCount) {
        // Shows the block name alone; a_showCount has no effect here.
        return category.getName();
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
        // Every column gets the row itself, so the cell renderer works from the row object rather
        // than from a column value.
        return this;
    }

    /**
     * Returns Selectable object for this node (if applicable).
     *
     * @return Selectable object
     */
    @Override
    public Selectable getSelectable() {
        // Selecting this row selects the block in the design.
        return category;
    }

    /**
     * Returns true if the node should be marked as read only.
     *
     * @return boolean
     */
    @Override
    public boolean isHeaderOnly() {
        // Category rows always count as header rows.
        return true;
    }
}
