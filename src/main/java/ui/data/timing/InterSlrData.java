/*
 * Wraps a native inter-SLR data address and forwards both getters to timingi with it.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * The inter-SLR compensation of a timing path: its equation heading and one breakout item per
 * term.
 */
public class InterSlrData extends NativeObject {

    public InterSlrData(long cPtr) {
        super(cPtr);
    }

    public String getHeading() {
        return timingi.InterSlrData_getHeading(m_cPtr);
    }

    public BreakoutItemVector getEntries() {
        // Builds a new vector wrapper on each call.
        return new BreakoutItemVector(timingi.InterSlrData_getEntries(m_cPtr));
    }
}
