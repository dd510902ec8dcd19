/*
 * Table row for a clock item. The ID and NAME columns are computed in Java and every other column
 * is read from native code, and the name itself is built from column 0. The critical and flagged
 * states both mirror the native highlight flag. The index is set at construction by the iterator
 * and can be renumbered later.
 */
package ui.data.timing;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.utils.html.HTMLUtils;

/**
 * A clock item of a timing report (a clock or clock net limit check), listed by
 * its constraint and check group.
 */
public class ConstrainedItem extends NativeObject implements TimingItem {
    /**
     * A zero-based index. Column 0 shows it plus one.
     */
    private int m_id;
    private TimingReport reportContext;

    public ConstrainedItem(long cPtr, TimingReport reportContext, int id) {
        super(cPtr);
        this.reportContext = reportContext;
        this.m_id = id;
    }

    @Override public boolean isBasicType() {
        return true;
    }

    @Override public int getIndex() {
        return m_id;
    }

    /**
     * Changing the index changes both the ID column and the name, since both derive from it.
     */
    @Override public void setIndex(int index) {
        this.m_id = index;
    }

    public String getGroupName() {
        return timingi.ConstrainedItem_getGroupName(m_cPtr);
    }

    public String getConstraintName() {
        return timingi.ConstrainedItem_getConstraintName(m_cPtr);
    }

    public boolean isHighlighted() {
        return timingi.ConstrainedItem_isHighlighted(m_cPtr);
    }

    /** The engine highlights a constraint its paths fail. */
    @Override public boolean isCritical() {
        return isHighlighted();
    }

    @Override public boolean isFlagged() {
        // Flagged and critical always agree, as both return the highlight flag.
        return isHighlighted();
    }

    @Override public boolean isEditable() {
        return timingi.ConstrainedItem_isEditable(m_cPtr);
    }

    @Override public String getName() {
        // Column 0 shows the index plus one, so an item with index 4 is named "Clock Item 5".
        return "Clock Item " + getPropertyValue(0);
    }

    @Override public String formatName(Object params) {
        return getName();
    }

    @Override public ResourceItem getKind() {
        return ObjectType.TIMING_CLOCK;
    }

    @Override public String getTypeName() {
        return ObjectType.TIMING_CLOCK.getName();
    }

    @Override public String getDescription2(boolean addHTML) {
        // The newline separates the name from the constraint; HTML conversion happens only after
        // the plain text is complete.
        String description = getName() + "\n" + "Constraint : " + getConstraintName();
        if (addHTML) {
            description = HTMLUtils.createHTMLString(description);
        }
        return description;
    }

    /* Values of the table columns, by the TimingItem column index. */
    @Override public Object getValue(int fieldId, boolean cell) {
        // The ID and NAME checks come first, so these columns never reach native code; every other
        // fieldId goes to ConstrainedItem_getValue without a range check.
        if (fieldId == ID) {
            return getIndex() + 1;
        }
        if (fieldId == NAME) {
            return getName();
        }
        // The cell flag is ignored, so table cells and property views get the same value.
        return timingi.ConstrainedItem_getValue(m_cPtr, fieldId);
    }

    @Override public Object getPropertyValue(int column) {
        return getValue(column, false);
    }
}
