package ui.dlg.byteplanner;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.icon.HIcon;

/**
 *
 * A display component that renders an entry in the list.
 * A checkmark is displayed on the left side of the text
 * for entries that the editor reports as checked.
 */
class CheckmarkListCellRenderer
        extends StyledLabel
        implements ListCellRenderer
{
    final PortsCellEditor editor;

    public CheckmarkListCellRenderer(PortsCellEditor editor)
    {
        super();
        this.editor = editor;

        // The label must be opaque, or the selection background set below would not be painted.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected,
            boolean cellHasFocus)
    {
        // The renderer is shared by all list entries, so leftover style ranges are cleared first.
        clearStyleRanges();

        // List entries must be non-null, or toString throws.
        String v = value.toString();

        Icon icon = HIcon.CHECKMARK_BLACK.getDisabledIcon();

        // Unchecked entries get an empty 16x16 icon in the row background colour, which reserves
        // the icon space.
        if (editor.isChecked(v))
            setIcon(icon);
        else // needed to keep icons aligned
            setIcon(HIcon.createEmptyIcon(16, 16, isSelected
                    ? list.getSelectionBackground() : list.getBackground()));

        setText(v);

        setForeground(isSelected
                ? list.getSelectionForeground() : list.getForeground());
        setBackground(isSelected
                ? list.getSelectionBackground() : list.getBackground());

        return this;
    }
}
