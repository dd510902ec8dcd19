/*
 * Renders the first summary-table column as a clickable link and also serves as that column's
 * editor. Each render builds a fresh ConstraintLink from the cell value, then configure stores
 * that value as the link's action command. A click later reads the action command back and asks
 * the panel's results panel to select the path named "Constraint " plus that value. The link field
 * holds only the most recently created link, which configure updates.
 */
package ui.views.constraints;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.utils.Strings;

public class ConstraintLinkRenderer
        extends HyperlinkTableCellEditorRenderer
        implements ActionListener {
    private ConstraintLink    		 link;
    private String                   value;
    final ConstraintPanel panel;
    protected ConstraintLinkRenderer(ConstraintPanel panel) {
        super();
        this.panel = panel;
    }


    /**
     * The command is read from the event before the work is queued, so the queued selection uses
     * the clicked link's value even if the renderer has since moved on to other cells.
     */
    public void actionPerformed(ActionEvent event) {
        final String command = event.getActionCommand();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the action command of the link that was clicked.
                panel.commandSink.selectPath("Constraint " + command);
            }
        });
    }

    public Component createTableCellEditorRendererComponent(JTable table,
                        int column, int row) {

        Object valueObject;

        valueObject = table.getValueAt(column, row);

        link = new ConstraintLink (panel, valueObject.toString(), null);

        // Registering with ToolTipManager is what makes the tooltip from
        // ConstraintLink.getToolTipText appear.
        ToolTipManager.sharedInstance().registerComponent (link);

        link.addActionListener(this);

        return link;
    }


    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean hasFocus,
                                                          Object value, boolean isSelected, boolean isEditable,
                                                          int column, int row) {
        super.configureTableCellEditorRendererComponent(
                table, component, hasFocus, value, isSelected, isEditable, column, row);

        // The value must be non-null, since toString is called on it directly.
        this.value = value.toString();

        // The guard covers a configure call made before any link has been created;
        // getTableCellRendererComponent always creates one first.
        if (link != null) {
            link.setActionCommand(this.value);
            link.setRolloverEnabled(Strings.isValid(this.value));
        }

        // The colours follow the table's selection state, so a selected row's link matches the
        // rest of the row.
        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    /**
     * A new link is built and configured on every render call, so no component state carries over
     * between cells.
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
