/*
 * Mouse and selection listener that the renderer builds for one cell at a time and that holds that
 * cell's table, value, row and column. A press on a link button is first passed on to the button's
 * parent panel. The cell is then re-rendered, and the button's link-type client property decides
 * whether the connections dialog or the board's spec page opens. A selection change re-renders the
 * same cell.
 */
package ui.views.boardchooser;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.HSystem;

/**
 * Handles clicks on the links of a board cell and re-renders the cell when the selection changes.
 */
class BoardEditorListener extends MouseAdapter implements ListSelectionListener {

    /**
     * These hold the cell arguments from configure time and are never reassigned; the renderer
     * replaces the whole listener when it configures the panel again outside editing.
     */
    private JTable  table;
    private Object  value;
    private boolean isSelected;
    private boolean hasFocus;
    private int     m_row;
    private int     column;
    final BoardEditorRenderer renderer;

    BoardEditorListener(BoardEditorRenderer renderer, JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        this.renderer = renderer;
        this.table = table;
        this.value = value;
        this.isSelected = isSelected;
        this.hasFocus = hasFocus;
        this.m_row = row;
        this.column = column;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Component component = (Component) e.getSource();
        // Moves the coordinates into the parent's space so the panel sees the press at the
        // matching point: a press at (5,3) in a button placed at (10,20) reaches the panel as
        // (15,23).
        MouseEvent me = SwingUtilities.convertMouseEvent(component, e, component.getParent());
        component.getParent().dispatchEvent(me);

        // now that we have forwarded the click to the panel, we
        // should render the component which is currently under that
        // point as a rollover component
        int rolloverRow = table.rowAtPoint(me.getPoint());

        boolean rowSelected = table.isRowSelected(rolloverRow);
        // Rendering with editing false makes updateButtons refresh the connector map before
        // openEditDialog reads it, provided the table is a BoardTable and no drop location is set.
        renderer.renderComponent(table, renderer.panel, false, value, rowSelected, true, m_row, column);
        if (e.getSource() instanceof JButton) {
            JButton button = (JButton) e.getSource();
            // The renderer tags buttons in init; CONNECTION opens the connections dialog, and any
            // other tag, such as SPEC, opens the board's spec URL.
            if ((LinkType) button.getClientProperty("BoardEditorRenderer.LinkTypeKey") == LinkType.CONNECTION) {
                renderer.openEditDialog(table, m_row, column);
            }
            else {
                HSystem.getEnvUtils().openHTML(table, ((BoardTable)table).getBoardAt(m_row).getSpecUrl());
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Focus is drawn only while this row stays selected, using the focus flag captured at
        // configure time.
        boolean rowSelected = table.isRowSelected(m_row);
        renderer.renderComponent(table, renderer.panel, false, value, rowSelected, rowSelected && hasFocus, m_row, column);
    }
}
