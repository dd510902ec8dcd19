package ui.data.xgd.db.node.view;

import ui.data.xgd.proto.Column;
import ui.data.xgd.proto.GridExtrema;
import ui.data.xgd.proto.XgdType;

/**
 * Column data describing one view: name, description, type, id and grid extrema.
 */
public final class ViewInfo {
    public short m_id;
    public String m_name;
    public String m_description;
    public XgdType type;

    private GridExtrema gridExtrema;

    public ViewInfo(Column q) {
        populate(q);
    }

    // -- Useful Methods -- \\

    /** @return The name associated with the view. */
    public String getName() { return m_name; }

    /** @return The Id of the view. */
    public int getId() { return m_id; }

    /** @return The grid extrema of the view, if it exists. */
    public GridExtrema getXgdGridExtrema() {
        return gridExtrema;
    }
    
    /**
     * Only the extrema are cleared; the other fields stay.
     */
    public void removeXgdGridExtrema() {
    	this.gridExtrema = null;
    }

    /**
     * Fill in the column information.
     */
    private void populate(Column cm) {
        // The description takes the place of the name when present; with neither, the name is
        // null.
        this.m_name = cm.hasDescription() ? cm.getDescription().toStringUtf8() : cm.hasName() ? cm.getName().toStringUtf8() : null;
        // Read even when absent, so the description may be the empty default rather than null.
        this.m_description = cm.getDescription().toStringUtf8();
        this.type = cm.getType();
        // A missing id is stored as -1.
        this.m_id = cm.hasId() ? (short) cm.getId() : (short) -1;
        this.gridExtrema = cm.getGridExtrema(); // extrema.
    }
}
