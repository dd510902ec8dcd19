/*
 * Pin directions with display text and numeric ids, plus a combo box builder and lookups by id or
 * text.
 */
package ui.data.timing.constraint;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public enum PinDirection {
    IN ("in", 0), OUT ("out", 1), INOUT ("inout", 2), ANY ("(any)", 3);

    private String m_text;
    private int m_id;

    private PinDirection (String text, int id) {
        m_text = text;
        m_id = id;
    }

    public String toString() {
        return m_text;
    }

    public int getID() {
        return m_id;
    }

    public static HComboBox createComboBox (HResource res) {
        HComboBox box = new HComboBox(res);
        for (PinDirection item : values()) {
            box.addItem(item);
        }
        // The index equals the id only because ids run 0 to 3 in declaration order, which is the
        // order values() adds them; ANY is preselected.
        box.setSelectedIndex(ANY.getID());
        box.setEditable(false);
        return box;
    }

    /**
     * Returns null for any id outside 0 to 3.
     */
    public static PinDirection fromId (int pin) {
        if (pin == IN.m_id) return IN;
        else if (pin == OUT.m_id) return OUT;
        else if (pin == INOUT.m_id) return INOUT;
        else if (pin == ANY.m_id) return ANY;
        else return null;
    }

    /**
     * Matches text exactly and case-sensitively, so "IN" returns null; a null argument throws
     * NullPointerException.
     */
    public static PinDirection fromText (String pin) {
        if (pin.equals(IN.m_text)) return IN;
        else if (pin.equals(OUT.m_text)) return OUT;
        else if (pin.equals(INOUT.m_text)) return INOUT;
        else if (pin.equals(ANY.m_text)) return ANY;
        else return null;
    }
}
