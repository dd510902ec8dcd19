/*
 * Lists the six report detail levels. Each level has the command text returned by toString and an
 * index matching its declaration order. createComboBox adds all six in that order, preselects
 * FULL_CLOCK_EXPANDED and makes the combo non-editable.
 */
package ui.dlg.report2;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public enum ReportDetailLevel
{
    END("end", 0),
    FULL("full", 1),
    FULL_CLOCK("full_clock", 2),
    FULL_CLOCK_EXPANDED("full_clock_expanded", 3),
    SHORT("short", 4),
    SUMMARY("summary", 5);

    private String m_text;
    private int m_index;

    private ReportDetailLevel(String text, int index)
    {
        m_text = text;
        m_index = index;
    }

    static HComboBox createComboBox(HResource resource)
    {
        HComboBox combo = new HComboBox(resource); 

        ReportDetailLevel[] levels = ReportDetailLevel.values();
        for (ReportDetailLevel level : levels)
            combo.addItem(level);

        // The preselected level is the same one that collectOptions always writes into the
        // options.
        combo.setSelectedItem(ReportDetailLevel.FULL_CLOCK_EXPANDED);
        combo.setEditable(false);

        return combo;
    }

    @Override
    public String toString()
    {
        return m_text;
    }

    int getIndex()
    {
        return m_index;
    }
}
