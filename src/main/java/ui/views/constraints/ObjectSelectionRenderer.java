/*
 * Renders object-query columns. A String containing "get_cells" or "get_pins" becomes a link
 * titled "cells" or "pins". Any other String becomes an opaque plain label. Non-String values
 * become a link with the text "value". The full query is stored as the link's action command. A
 * click then runs "select_objects " followed by that query through SdcCommands. A failed command
 * brings up an error dialog that uses the link's title.
 */
package ui.views.constraints;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

public class ObjectSelectionRenderer
        extends HyperlinkTableCellEditorRenderer
        implements ActionListener {
    private ConstraintLink    		 link;
    private String                   query;

    final ConstraintPanel panel;

    protected ObjectSelectionRenderer(ConstraintPanel panel) {
        super();
        this.panel = panel;
    }

    /**
     * The command and source are captured before queuing, and the fields are updated on the event
     * thread just before selectObjects reads them, so the command and any dialog refer to the
     * clicked link.
     */
    public void actionPerformed(ActionEvent event) {
        final String command = event.getActionCommand();
        final Object source = event.getSource();
        SwingUtilities.invokeLater(() -> {
            query = command;
            if (source instanceof ConstraintLink)
                link = (ConstraintLink) source;
            selectObjects();
        });
    }

    private void selectObjects() {
        // Nothing runs while HSystem reports a long task for this panel.
        if (HSystem.checkLongTaskRunning(panel))
            return ;

        if (Strings.isValid(query))
            try {
                // The query is sent without echo as "select_objects " followed by the query text
                // exactly as stored.
                SdcCommands.executeCommandWithoutEcho("select_objects " + query);
            } catch (Exception e) {
                // The engine throws CommandFailedException through the call, which declares none;
                // anything else goes on up.
                if (!(e instanceof CommandFailedException))
                    throw e;
                // The link's title, "pins" or "cells", is used both in the message and as the
                // dialog title.
                MessageDialogs.showMessage(panel.owner.getTopLevelFrame(),
                        "Error selecting " + link.getText(),
                        link.getText(), JOptionPane.ERROR_MESSAGE);
            }
    }

    public Component createTableCellEditorRendererComponent(JTable table,
                        int column, int row) {

        Object valueObject;


        valueObject = table.getValueAt(column, row);

        boolean processValue = false;

        // only cell and pin queries are shown as selectable links
        if (valueObject instanceof String) {
            String valueStr = (String) valueObject;
            // A query that contains either substring qualifies; the text is not checked further.
            if (valueStr.contains("get_cells") || valueStr.contains("get_pins"))
                processValue = true;

            if (!processValue) {
                JLabel label = new JLabel((String) valueObject);
                // The label is made opaque so that the selection background set in configure is
                // painted.
                label.setOpaque(true);
                return label;
            }
        }

        link = new ConstraintLink (panel, "value", null);
        ToolTipManager.sharedInstance().registerComponent (link);
        link.addActionListener(this);

        return link;
    }


    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean hasFocus,
                                                          Object value, boolean isSelected, boolean isEditable,
                                                          int column, int row) {
        super.configureTableCellEditorRendererComponent(
                table, component, hasFocus, value, isSelected, isEditable, column, row);


        if (value instanceof String) {
            query = (String) value;

            String linkTxt = "";

            if (query.contains("get_pins"))
                link.setText("pins");

            // This check comes last, so a query that contains both "get_pins" and "get_cells" is
            // titled "cells".
            if (query.contains("get_cells"))
                link.setText("cells");
        }
        if (link != null) {
            // The action command carries the whole query, and that query is what both the tooltip
            // and the click use.
            link.setActionCommand(query);
            link.setRolloverEnabled(Strings.isValid(query));
        }

        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    /**
     * Each call builds a fresh link or label for the cell and configures it.
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus,
                                                   final int column, final int row) {
        Component link;
        link = createTableCellEditorRendererComponent (table, column, row);

        configureTableCellEditorRendererComponent (
                table, link, true, value, isSelected, hasFocus, column, row);

        return link;
    }
}
