/*
 * Wraps a native breakout item pointer and reads its title, abbreviation, float value and unitless
 * flag through timingi on every call. It keeps no Java-side copy of any of these values.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * A single breakout item.
 */
public class BreakoutItem extends NativeObject {
    public BreakoutItem(long cPtr) {
        super(cPtr);
    }

    // getTitle
    public String getTitle() {
        return timingi.BreakoutItem_getTitle(m_cPtr);
    }

    // getAbbreviation
    public String getAbbreviation() {
        return timingi.BreakoutItem_getAbbreviation(m_cPtr);
    }

    // getValue
    public float getValue() {
        return timingi.BreakoutItem_getValue(m_cPtr);
    }

    // isUnitless
    public boolean isUnitless() {
        return timingi.BreakoutItem_unitless(m_cPtr);
    }
}
