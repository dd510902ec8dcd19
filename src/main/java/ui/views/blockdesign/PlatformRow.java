package ui.views.blockdesign;

import ui.data.Selectable;

/**
 * Represents a platform in the tree
 *
 */
class PlatformRow extends BaseRow {
    /**
     * Platform
     */
    private ui.data.model.Platform platform;

    /**
     * Constructor
     *
     * @param a_view view
     * @param a_platform platform
     */
    public PlatformRow(PlatformInterfaceView a_view, ui.data.model.Platform a_platform) {
        super(a_view);
        platform = a_platform;
    }

    /**
     * Returns the name
     *
     * @param a_showCount not used for this row.
     * @return name
     */
    @Override
    public String getName(boolean a_showCount) {
        // The "Platform - " prefix sets this row apart from block rows.
        return "Platform - " + platform.getName();
    }

    /**
     * Returns this row for every column.
     *
     * @param  a_index  column index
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
        // Platform rows always count as header rows.
        return true;
    }

    /**
     * Returns selectable object (the platform).
     *
     * @return selectable platform.
     */
    @Override
    public Selectable getSelectable() {
        // Selecting this row selects the platform.
        return platform;
    }
}
