/*
 * Re-filters a table's rows on every insert, removal or attribute change in the field's document,
 * using the field's text as a regular expression.
 */
package ui.data.coregen.constraints;

import java.util.regex.PatternSyntaxException;

import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

class RegexFilterListener implements DocumentListener {
    final TableRowSorter sorter;
    final JTextField field;
    final ParamDialog owner;

    RegexFilterListener(ParamDialog owner, TableRowSorter sorter, JTextField field) {
        this.owner = owner;
        this.sorter = sorter;
        this.field = field;
    }

    public void applyFilter(String text) {
        RowFilter<Object, Object> rf = null;
        //If current expression doesn't parse, don't update.
        try {
            // With no column indices, the filter checks every column and accepts a row when the
            // pattern is found anywhere in a value. An empty string matches all rows, so an empty
            // field shows everything.
            rf = RowFilter.regexFilter(text);
        } catch (PatternSyntaxException e) {
            // A pattern that does not compile, such as a lone "[" typed partway through, leaves
            // the previous filter in place.
            return;
        }
        sorter.setRowFilter(rf);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        applyFilter(field.getText());
    }
    @Override
    public void removeUpdate(DocumentEvent e) {
        applyFilter(field.getText());
    }
    @Override
    public void changedUpdate(DocumentEvent e) {
        applyFilter(field.getText());
    }
}
