/*
 * Renders checkpoint combo entries as text. Project source files show their full path and other
 * items show their string form. Text wider than the whole combo is shortened with
 * Strings.truncateFromFront to the combo's width.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JList;

import ui.data.design.SourceFile;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBoxRenderer;

class CheckpointCellRenderer extends HComboBoxRenderer {
    final CheckpointComboBox combo;

    CheckpointCellRenderer(CheckpointComboBox combo) {
        super(combo);
        this.combo = combo;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String s = "";
        // Swing passes index -1 when it renders the closed combo's selected value, so the list
        // tooltip is set only for entries in the open popup list.
        if (value instanceof SourceFile && 0 <= index) {
            list.setToolTipText(((SourceFile)value).getFullPath());
            s = ((SourceFile)value).getFullPath();
        } else if (value != null) {
            s = value.toString();
        }
        Component comp = super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
        // Width is measured against the combo, not the list cell, so long paths are shortened to
        // what the combo itself can show.
        if (comp.getFontMetrics(comp.getFont()).stringWidth(s) > combo.getSize().width) {
            s = Strings.truncateFromFront(s, comp.getFontMetrics(comp.getFont()), combo.getSize().width, true);
            ((CheckpointCellRenderer)comp).setText(s);
        }
        return comp;
    }
}
