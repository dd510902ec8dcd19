/*
 * Thin native wrapper exposing one formatting setting. The digit count is fetched on every call,
 * not cached.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * Display units of timing values: how many fraction digits a value is shown with.
 */
public class DisplayUnits extends NativeObject {

    public DisplayUnits(long cPtr) {
        super(cPtr);
    }

    /** The number of digits shown after the decimal point. */
    public int getFractionDigits() {
        return timingi.DisplayUnits_getFractionDigits(m_cPtr);
    }
}
