/*
 * Wraps a native path-units address and returns a new DisplayUnits wrapper on each call.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * The units a timing path's values are reported in.
 */
public class PathUnits extends NativeObject {

    public PathUnits(long cPtr) {
        super(cPtr);
    }

    /** The units the path's delays are displayed in. */
    public DisplayUnits getDisplayUnits() {
        return new DisplayUnits(timingi.PathUnits_getDisplayUnits(m_cPtr));
    }
}
