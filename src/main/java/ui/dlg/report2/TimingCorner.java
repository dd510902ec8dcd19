/*
 * Pairs four delay-type corners with their display text and a numeric id from timingi. fromId and
 * fromText check MIN_MAX, MAX and MIN in that order and return NONE for anything that does not
 * match. createComboBox fills a non-editable combo with all four constants.
 */
package ui.dlg.report2;

import ui.data.timing.timingi;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public enum TimingCorner {
    NONE("none", timingi.get_DELAY_TYPE_NONE()),
    MIN("min", timingi.get_DELAY_TYPE_MIN()),
    MAX("max", timingi.get_DELAY_TYPE_MAX()),
    MIN_MAX("min_max", timingi.get_DELAY_TYPE_MIN_MAX());

    private String m_text;
    private int m_id;

    TimingCorner(String text, int id) {
        m_text = text;
        m_id = id;
    }

    @Override
    public String toString() {
        return m_text;
    }

    public int getID() {
        return m_id;
    }

    public static HComboBox createComboBox(HResource tooltip) {
        HComboBox combo = new HComboBox(tooltip);

        for(TimingCorner item : TimingCorner.values())
            combo.addItem(item);
        // values() keeps declaration order, so NONE is the first entry and the initial selection.
        combo.setSelectedIndex(0);
        combo.setEditable(false);

        return combo;
    }

    public static TimingCorner fromId(int id) {
        if(id == MIN_MAX.m_id)
            return MIN_MAX;
        if(id == MAX.m_id)
            return MAX;
        if(id == MIN.m_id)
            return MIN;
        return NONE;
    }

    /**
     * Matching is exact and case-sensitive: "Max" gives NONE, and null text throws a
     * NullPointerException from equals.
     */
    public static TimingCorner fromText(String text) {
        if(text.equals(MIN_MAX.m_text))
            return MIN_MAX;
        if(text.equals(MAX.m_text))
            return MAX;
        if(text.equals(MIN.m_text))
            return MIN;
        return NONE;
    }
}
