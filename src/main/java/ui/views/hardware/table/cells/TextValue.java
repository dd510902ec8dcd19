/*
 * Immutable wrapper of one cell text; toString returns it unchanged, so the table shows exactly
 * the stored string, null included.
 */
package ui.views.hardware.table.cells;

/**
 * Value-column cell of a VIO probe shown as text; an edit of a text-type row arrives as one.
 */
public class TextValue {
    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
