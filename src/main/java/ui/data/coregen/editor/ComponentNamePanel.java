/*
 * Shows the value of the "Component_Name" entry from a list of Pair items in a text field above a
 * scrollable table whose model is built from this panel. The entry is found case-insensitively and
 * read from the first match. Every matching entry is then removed from the caller's own list
 * before the table model is created.
 */
package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.table.ColumnModel;

public class ComponentNamePanel extends JPanel {
    private ExtendedTable table = new ExtendedTable(null);
    ArrayList items;
    private ColumnModel helper;

    public ComponentNamePanel(ArrayList items) {

        this.items = items;
        String tempString = new String();
        
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Pair tempPair = (Pair) iter.next();
            // Keys are cast to String, so each Pair must hold a String as its first element; with
            // no match the text field stays empty.
            if (((String) tempPair.getFirst()).equalsIgnoreCase("Component_Name")) {
                tempString = (String) tempPair.getSecond();
                break;
            }
        }
        this.items.removeIf(pair -> ((String) ((Pair) pair).getFirst()).equalsIgnoreCase("Component_Name"));

        init();
        this.setLayout(new BorderLayout());
        HLabel indent = new HLabel(null);
        indent.setText("Component_Name");
        OverlayTextField2 textField = new OverlayTextField2(null);
        textField.setText(tempString);

        HPanel paramName = new HPanel();
        GridBagConstraints panel2gbc = new GridBagConstraints();
        paramName.setLayout(new GridBagLayout());
        panel2gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2gbc.gridx = 0;
        panel2gbc.gridy = 0;
        panel2gbc.weightx = 0.5;
        paramName.add(indent, panel2gbc);

        panel2gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2gbc.gridx = 1;
        panel2gbc.gridy = 0;
        panel2gbc.weightx = 0;
        panel2gbc.gridwidth=2;
        // The label's weight of 0.5 against the field's weight of 100 gives nearly all spare width
        // to the field, which also spans two grid columns.
        panel2gbc.weightx=100;
        paramName.add(textField, panel2gbc);

        this.add(paramName, BorderLayout.NORTH);
        table.sizeAllColumns();
        JScrollPane scrollpane = new JScrollPane(table);
        this.add(scrollpane, BorderLayout.CENTER);

    }
    
          
        private void init() {
        ParameterTableModel model = new ParameterTableModel(this);
        table.setModel(model);
    }
    
}
