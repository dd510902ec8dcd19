/*
 * Shows an HTML description of the selected table row in a text pane. It finds the parameter in
 * the table model's row list and asks the model's component model for the description text.
 */
package ui.data.coregen.constraints;

import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DescriptionUpdater implements ListSelectionListener {
    final ParameterTable table;
    final JTextPane descriptionPane;
    final ParamDialog owner;

    DescriptionUpdater(ParamDialog owner, ParameterTable table, JTextPane descriptionPane) {
        this.owner = owner;
        this.table = table;
        this.descriptionPane = descriptionPane;
    }

    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        int viewRow = table.getSelectedRow();
        // A value of -1 means nothing is selected, for example after the selection is cleared, and
        // the pane then shows the placeholder prompt.
        if (viewRow != -1) {
            // The sorter can reorder and filter rows, so the view index must be mapped to a model
            // index before indexing model.rows.
            int row = table.convertRowIndexToModel(viewRow);
            String val = (String) table.getValueAt(table.getSelectedRow(), 1);
            ConstraintTableModel model = (ConstraintTableModel) table.getModel();
            Parameter p = (Parameter) model.rows.get(row);
            String text = "<html>" +
                    "<h2>" +
                    "Parameter: " + p.getName() +
                    "</h2>";

            text += model.model.getDescription(p);

            descriptionPane.setText(text);
        } else {
            descriptionPane.setText("<html><br><center>Select a table entry to see a description of the parameter.</center></html>");
        }
    }
}
