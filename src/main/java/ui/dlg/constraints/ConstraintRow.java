/*
 * Groups the label, value field and unit label that make up one row of the delay grid.
 * DelayValuesPanel fills the parts through the setters while it builds each row, then reads them
 * back to show values and to collect them.
 */
package ui.dlg.constraints;

import javax.swing.JLabel;

class ConstraintRow {
    private JLabel label;
    private ValueField field;
    private JLabel unitLabel;

    /**
     * All three parts start null, and addRow fills them only for rows it records as editable.
     */
    public ConstraintRow() {
        this((JLabel) null, (ValueField) null, (JLabel) null);
    }

    public ConstraintRow(JLabel theLabel, ValueField theField, JLabel theUnitLabel) {
        this.label = theLabel;
        this.field = theField;
        this.unitLabel = theUnitLabel;
    }

    final JLabel getLabel() {
        return this.label;
    }

    final void setLabel(JLabel label) {
        this.label = label;
    }

    final ValueField getField() {
        return this.field;
    }

    final void setField(ValueField f) {
        this.field = f;
    }

    final JLabel getUnitLabel() {
        return this.unitLabel;
    }

    final void setUnitLabel(JLabel l) {
        this.unitLabel = l;
    }
}
