/*
 * Item whose toString gives the fixed label, so the combo box shows that text for it.
 */
package ui.utils.swing.combobox;

/**
 * A combo box item shown by its label.
 */
public class LabelItem extends ValidatableItem {
    private final String label;

    public LabelItem(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
