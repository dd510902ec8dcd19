package ui.views.blockdesign;

import ui.data.Selectable;

/**
 * Represents a group of interfaces in the tree.
 *
 */
class GroupRow extends BaseRow {
    /**
     * Interface group
     */
    private ui.data.common.SelectableGroup group;

    /**
     * ctor
     *
     * @param a_view view
     * @param a_group object group
     */
    public GroupRow(PlatformInterfaceView a_view, ui.data.common.SelectableGroup a_group) {
        super(a_view);
        group = a_group;
    }

    /**
     * Returns the node name, taking into account whether the count should be
     * displayed.
     *
     * @param a_showCount if true, a count is added to the name.
     * @return name with count included
     */
    @Override
    public String getName(boolean a_showCount) {
        // A negative count leaves the name without a count, for example "name" rather than "name
        // (-1)"; a count of 0 shows as "name (0)".
        int count = group.getCount();
        String str = group.getName();

        if (a_showCount && (count >= 0)) {
            str += " (" + count + ')';
        }

        return str;
    }

    /**
     * Returns this row for every column.
     *
     * @param a_index  column index
     * @return row value
     */
    @Override
    public Object getRowValueAt(int a_index) {
        // Every column gets the row itself, so the renderer works from the row object.
        return this;
    }

    /**
     * Returns true indicating that this is a read only object.
     *
     * @return boolean
     */
    @Override
    public boolean isHeaderOnly() {
        // Group rows always count as header rows.
        return true;
    }

    /**
     * Returns selectable object (the group).
     *
     * @return selectable group.
     */
    @Override
    public Selectable getSelectable() {
        // Selecting this row selects the whole group.
        return group;
    }
}
