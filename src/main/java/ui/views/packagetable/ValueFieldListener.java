/*
 * Forwards every insert, remove and attribute change in the value field's document to
 * updateMultipleIndicator. The multiple-values hint therefore follows the text, including changes
 * made by setText.
 */
package ui.views.packagetable;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ValueFieldListener implements DocumentListener {

    final ColumnValueField field;

    ValueFieldListener(ColumnValueField field) {
        this.field = field;
    }

    @Override
    public void insertUpdate(DocumentEvent de) {
        field.updateMultipleIndicator();
    }

    @Override
    public void removeUpdate(DocumentEvent de) {
        field.updateMultipleIndicator();
    }

    @Override
    public void changedUpdate(DocumentEvent de) {
        field.updateMultipleIndicator();
    }
}
