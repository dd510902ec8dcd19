/*
 * Renders list cells and, at index -1, the value shown in the closed box, using the combo box's
 * captions and icons. Colours follow selection, the combo's enabled state and each Enableable
 * item's state. Action values show the action's name and icon instead. Unselected text containing
 * a parenthesis has the bracketed part grayed.
 */
package ui.utils.swing.combobox;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.UIManager;

import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;

/**
 * HComboBox list cell renderer.
 *
 */
public class HComboBoxRenderer extends StyledListCellRenderer {

    final HComboBox comboBox;

    public HComboBoxRenderer(final HComboBox comboBox) {
        super();
        this.comboBox = comboBox;
        setLineWrap(false);
        setBorder(new ScaledEmptyBorder(3, 3, 3, 3));
        setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
    }

    private Color getComponentBackground() {
        return comboBox.getBackground();
    }

    private Color getComponentForeground() {
        return comboBox.getForeground();
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value,
                                                  final int index, final boolean isSelected, final boolean cellHasFocus) {

        // in synthetica, only selected list cells are painted opaque.
        if (HLookAndFeel.isSyntheticaLNF()) {
            // The closed-box value at index -1 is never opaque, so the gradient HComboBoxUI paints
            // behind it stays visible.
            if (index >= 0) {
                setOpaque(isSelected);
            } else {
                setOpaque(false);
            }
        }

        // If the combo box has no background colour, the list's background is used.
        Color compBkg = getComponentBackground();
        if (compBkg == null) {
            compBkg = list.getBackground();
        }

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            if (comboBox.isEnabled()) {
                setBackground(compBkg);
                setForeground(list.getForeground());
            } else {
                setForeground(UIManager.getColor("Label.disabledForeground"));
                setBackground(UIManager.getColor("ComboBox.disabledBackground"));
            }
        }

        // Enableable items may be disabled or invalid.
        if (value instanceof Enableable) {
            // An item's own state overrides the colours above. A disabled item gets disabled
            // colours even when selected, and an invalid item is drawn in red. An enabled, valid
            // item takes the list's normal foreground, which replaces the selection foreground.
            if (!((Enableable) value).isEnabled()) {
                setBackground(UIManager.getColor("ComboBox.disabledBackground"));
                setForeground(UIManager.getColor("Label.disabledForeground"));
            } else if (((Enableable) value).isInvalid()) {
                setForeground(Color.red);
            } else {
                setForeground(list.getForeground());
            }
        }

        setIcon(HIcon.ADD.getIcon());

        // Action values return early, without captions, style ranges or combo icons.
        if (value instanceof Action) {
            Action action = (Action) value;
            setIcon((Icon) action.getValue(Action.SMALL_ICON));
            setFont(list.getFont());
            setText((String) action.getValue(Action.NAME));
            return this;
        }

        String caption;
        // Index -1 is the value painted in the closed box (paintCurrentValue passes -1), which has
        // its own caption.
        if (index < 0) {
            caption = comboBox.getSelectedCaption(value);
        } else {
            caption = comboBox.getCaption(value);
        }

        setFont(list.getFont());
        setText(caption);

        customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

        HIcon icon = null;
        if (value != null) {
            icon = comboBox.getIconForObject(value);
        }

        // Clearing the icon when there is none keeps a previous cell's icon from carrying over,
        // because the same renderer instance draws every cell.
        if (icon != null) {
            if (comboBox.isEnabled()) {
                setIcon(icon.getSmallIcon());
            } else {
                setIcon(icon.getSmallDisabledIcon());
            }
        } else {
            setIcon(null);
        }

        return this;
    }

    @Override
    protected void customizeStyledLabel(final JList list, final Object value, final int row,
                                        final boolean isSelected, final boolean hasFocus) {
        // Style ranges are cleared first, because ranges from the previously rendered value would
        // otherwise remain on the shared renderer.
        clearStyleRanges();

        String text = getText();

        if (text != null) {
            setText(text);

            // For an unselected caption such as "Width (px)", the bracketed part is grayed. If the
            // text is null, the superclass does the styling.
            if (text.contains("(") && !isSelected) {
                SwingUtils.setTextInParensGray(this);
            }
        } else {
            super.customizeStyledLabel(list, value, row, isSelected, hasFocus);
        }
    }
}
