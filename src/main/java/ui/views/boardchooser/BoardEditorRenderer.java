/*
 * One JPanel serves as both the renderer and the editor component for the board name column. It
 * holds two hyperlink-style name buttons, a daughter-card label and a connections button. Each
 * configure call outside editing swaps in a fresh BoardEditorListener bound to that cell.
 * renderComponent then copies colours, font and border from a default cell renderer, refreshes the
 * buttons and grows the row if the panel needs more height. cellValue holds the connector map of
 * the board last rendered outside editing; openEditDialog hands it to the connections dialog and
 * writes the result back through the table.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.AbstractTableCellEditorRenderer;
import com.jidesoft.grid.CellRolloverSupport;
import com.jidesoft.swing.ButtonStyle;
import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.project.Project;
import ui.utils.swing.SwingUtils;

class BoardEditorRenderer extends AbstractTableCellEditorRenderer implements CellRolloverSupport {

    /**
     * Borrowed only for the colours, font and border a plain cell would get for the same selection
     * and focus.
     */
    private static DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    /**
     * Package-visible so the listener can re-render this same panel.
     */
    JPanel                                  panel;

    private JLabel                          daughterCardLabel;
    private JideButton                      firstLineButton;
    private JideButton                      secondLineButton;
    private JideButton                      connectionsButton;
    private BoardEditorListener             listener;
    /**
     * Connections of the current row's board, keyed by connector. It is rebuilt in updateButtons
     * only when not editing, and it is returned as the editor value.
     */
    private java.util.Map cellValue;
    private Project m_project;

    /**
     * BoardEditorListener reads the same literal to tell the link buttons apart.
     */
    private static final String             LINK_TYPE_KEY = "BoardEditorRenderer.LinkTypeKey";

    public BoardEditorRenderer(final Project project) {
        m_project = project;
        cellValue = new HashMap();
        init();
    }

    @Override
    public Component createTableCellEditorRendererComponent(final JTable table, final int editRow, int editingColumn) {
        return panel;
    }

    @Override
    public void configureTableCellEditorRendererComponent(final JTable table, final Component component, final boolean editing, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Only the shared panel outside editing gets a new listener. The old one is removed first
        // from each button, from the panel and from the selection model, so listeners from earlier
        // cells do not pile up.
        if (component == panel && !editing) {
            // clean up listeners
            firstLineButton.removeMouseListener(listener);
            secondLineButton.removeMouseListener(listener);
            connectionsButton.removeMouseListener(listener);
            component.removeMouseListener(listener);
            table.getSelectionModel().removeListSelectionListener(listener);

            listener = new BoardEditorListener(this, table, value, isSelected, hasFocus, row, column);

            // add them back again
            firstLineButton.addMouseListener(listener);
            secondLineButton.addMouseListener(listener);
            connectionsButton.addMouseListener(listener);
            component.addMouseListener(listener);
            table.getSelectionModel().addListSelectionListener(listener);
        }
        // Rendering also runs while editing; in that case updateButtons leaves cellValue as it
        // was.
        renderComponent(table, component, editing, value, isSelected, hasFocus, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        // The connector map tracked and updated during editing.
        return cellValue;
    }

    /**
     * Builds three rows: the two name buttons stacked, then the label followed by the connections
     * button, all starting at the same left edge.
     */
    private void init() {
        panel = new JPanel();
        firstLineButton = createLinkButton();
        // A SPEC tag makes a click on either name line open the board's spec URL.
        firstLineButton.putClientProperty(LINK_TYPE_KEY, LinkType.SPEC);
        secondLineButton = createLinkButton();
        secondLineButton.putClientProperty(LINK_TYPE_KEY, LinkType.SPEC);
        daughterCardLabel = new JLabel();
        daughterCardLabel.setForeground(Color.gray);
        connectionsButton = createLinkButton();
        connectionsButton.putClientProperty(LINK_TYPE_KEY, LinkType.CONNECTION);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.SequentialGroup h1 = layout.createSequentialGroup();
        h1.addComponent(daughterCardLabel);
        h1.addComponent(connectionsButton);

        GroupLayout.ParallelGroup hr = layout.createParallelGroup();
        hr.addComponent(firstLineButton);
        hr.addComponent(secondLineButton);
        hr.addGroup(h1);

        layout.setHorizontalGroup(hr);

        GroupLayout.ParallelGroup v1 = layout.createParallelGroup();
        v1.addComponent(daughterCardLabel);
        v1.addComponent(connectionsButton);

        GroupLayout.SequentialGroup vr = layout.createSequentialGroup();
        vr.addComponent(firstLineButton);
        vr.addComponent(secondLineButton);
        vr.addGroup(v1);
        layout.setVerticalGroup(vr);
    }

    private JideButton createLinkButton() {
        JideButton button = new JideButton();
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setButtonStyle(ButtonStyle.HYPERLINK_STYLE);
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        // rollover state
        button.setForegroundOfState(2, Color.BLUE);
        button.setFocusable(false);
        button.setRequestFocusEnabled(false);
        button.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        button.setForeground(Color.BLUE);
        return button;
    }

    final void renderComponent(final JTable table, final Component component, final boolean editing, 
            final Object value, final boolean isSelected, final boolean hasFocus, final int row,
            final int column) {
        // Board and pin queries need a BoardTable, so nothing is updated for other tables, or
        // while a drop location is set; the panel keeps its last configured state.
        if (!(table instanceof BoardTable)) {
            return;
        }
        if (table.getDropLocation() != null) {
            return;
        }
        // The focus border is requested only for a selected cell.
        JComponent label = (JComponent) defaultRenderer.getTableCellRendererComponent(table, value, isSelected, isSelected && hasFocus, row, column);
        component.setForeground(label.getForeground());
        component.setBackground(label.getBackground());
        component.setFont(label.getFont());
        ((JComponent) component).setBorder(label.getBorder());
        updateButtons(value, (BoardTable) table, row, editing);
        // Rows only grow: a 40-pixel cell with a panel preferring 52 pixels becomes 52 pixels
        // tall, while a 60-pixel row is left as is.
        int ch = table.getCellRect(row, column, false).height;
        int ph = component.getPreferredSize().height;
        if (ch < ph) {
            table.setRowHeight(row, ph);
        }
    }

    protected void updateButtons(final Object value, final BoardTable table, int row, boolean isEditing) {
        if (!isEditing) {
            // A row past the end returns before any text changes. Otherwise cellValue keeps only
            // those table entries whose connector belongs to this row's board.
            BoardPart part = table.getRowCount() > row ? table.getBoardAt(row) : null;
            if (part == null) {
                return;
            }
            java.util.Map connections = table.getAttributeValues();
            Set keys = (Set) connections.keySet().stream().filter((c) -> {
                return part.equals(((BoardComponent) c).getBoard());
            }).collect(Collectors.toSet());
            cellValue.clear();
            for (Iterator i = keys.iterator(); i.hasNext();) {
                BoardComponent key = (BoardComponent) i.next();
                cellValue.put(key, (BoardComponent) connections.get(key));
            }
        }
        firstLineButton.setText(value.toString());
        secondLineButton.setText(null);
        int vl = value.toString().length();
        // Names over 60 characters split at the first space at or after 40% of their length. For a
        // 70-character name the search starts at index 28; if no space follows, the name stays on
        // one line.
        if (vl > 60) {
            int splitpos = value.toString().indexOf(' ', (int) (vl * 0.4));
            if (splitpos > -1) {
                firstLineButton.setText(value.toString().substring(0, splitpos));
                secondLineButton.setText(value.toString().substring(splitpos + 1));
            }
        }
        int pinCount = table.getPinCount(row);
        int connectedPinCount = table.getConnectedPinCount(row);
        // The label and the button appear only for boards with pins. With no pins connected the
        // label offers to add a daughter card; otherwise it reads, for example, "Daughter Card: 3
        // of 8".
        if (pinCount > 0) {
            if (connectedPinCount > 0) {
                daughterCardLabel.setVisible(true);
                daughterCardLabel.setText("Daughter Card: " + connectedPinCount + " of " + pinCount + " ");
                connectionsButton.setVisible(true);
                connectionsButton.setText("Connections");
            } else {
                daughterCardLabel.setVisible(true);
                daughterCardLabel.setText("Add Daughter Card ");
                connectionsButton.setVisible(true);
                connectionsButton.setText("Connections");
            }
        } else {
            daughterCardLabel.setVisible(false);
            connectionsButton.setVisible(false);
        }
        // Invalidating drops any cached size, so the preferred height that renderComponent reads
        // next reflects the new texts and visibility.
        panel.invalidate();
        panel.doLayout();
    }

    @Override
    public boolean isRollover(JTable table, MouseEvent mouseEvent, int rolloverRow, int rolloverColumn) {
        // Every cell is reported as rollover, whatever the event.
        return true;

    }

    /**
     * Opens a connections dialog on the current cellValue and, only when it closes with OK, stores
     * the dialog's connector map at this cell through the table's setValueAt.
     */
    final void openEditDialog(final JTable table, final int row, final int column) {
        java.util.Map value = (java.util.Map) getCellEditorValue();
        ConnectionsDialog dialog = new ConnectionsDialog(table, m_project, value); 
        dialog.showDialog();
        if (dialog.isOK()) {
            table.setValueAt(dialog.getConnectorMap(), row, column);
        }
    }
}
