/*
 * Renders and edits ReportCell values as links in a ClockUtilPanel table. Each render or edit
 * builds a new HyperlinkCellButton inside a GridPanel, and configure then stores the cell and its
 * row in the shared fields. Because createTableCellEditorRendererComponent must run before
 * configure, which writes to the new button, those fields always describe the most recent cell. A
 * click selects that row's object, then a SelectObjectsTask in a TaskDialog turns the cell's ids
 * into objects and selects them.
 */
package ui.views.tablepopup;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

/**
 * Shows a ReportCell as a link; clicking it selects the row's object and then the objects whose ids
 * the cell holds.
 */
class HyperlinkCellEditor extends HyperlinkTableCellEditorRenderer implements ActionListener {
    final ClockUtilPanel owner;
    /**
     * The last ReportCell configured. SelectObjectsTask reads it through owner.value for its title
     * and for the source type.
     */
    ReportCell value;
    private HyperlinkCellButton editor;
    /**
     * The row of the most recent createTableCellEditorRendererComponent call. actionPerformed uses
     * it to find the row's object.
     */
    private int m_row;
    HyperlinkCellEditor(ClockUtilPanel owner) {
        this.owner =  owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing has been configured yet, or the last configured value was not a ReportCell.
        if (value==null) return;
        // Cells with no non-zero values do nothing when clicked.
        if (value.hasNonZeroValues()) {
            Selectable selectable = owner.getSelectableAt(m_row);
            owner.view.getSelection().setSelection(selectable, owner);
            // Holding Ctrl while clicking appends to the selection. For example, modifiers that
            // include CTRL_MASK give true, and the task then skips clearing the selection.
            showSelectDialog((e.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK);
        }
    }

    private void showSelectDialog(boolean shouldAppendSelection) {

        // Does nothing while another long task is running.
        if (HSystem.checkLongTaskRunning(owner)) {
            return;
        }
        // Filled by the task's runTask and read in its endTask.
        List result = new ArrayList();

        List rows = value.getValues();

        SelectObjectsTask task = new SelectObjectsTask(this, rows, result, shouldAppendSelection);
        new TaskDialog(owner.view.getTopLevelFrame(), task, true ).startLongTask();
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        // A new button is made on every call, replacing the previous one. It is registered with
        // the ToolTipManager so getToolTipText is used.
        editor = new HyperlinkCellButton(owner, "",(HResource)null);
        ToolTipManager.sharedInstance().registerComponent(editor);
        editor.addActionListener(this);
        

        // Overwritten on every call, including calls made only to render a cell.
        m_row = row;
        GridPanel panel = new GridPanel(SwingUtils.createEmptyBorder(),
                                          new Insets(0,0,0,0));
        panel.addComponent(0, 0, editor, true);
        panel.setOpaque(true);        
        return panel;
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component rendererComponent,
                                                          boolean forRenderer, Object value, boolean isSelected,
                                                          boolean hasFocus, int row, int column) {
        super.configureTableCellEditorRendererComponent(table, rendererComponent, 
                forRenderer, value, isSelected, hasFocus, row, column);

        // A value that is not a ReportCell leaves this.value at the previous ReportCell and the
        // button text empty.
        if (value instanceof ReportCell) {
            this.value = (ReportCell) value;
            // An empty value leaves the button with the "" text it was created with.
            if (!this.value.getValue().isEmpty()) {
                editor.setText(this.value.getValue());
                
                try {
                    // Numeric text is right-aligned. For example, "12.5" parses and goes right,
                    // while "n/a" throws and keeps the leading alignment set by the button.
                    Float.parseFloat(this.value.getValue());
                    editor.setHorizontalAlignment(SwingConstants.RIGHT);
                } catch (NumberFormatException e) {
                    // nothing, don't horiz align to right
                }

                // The action command feeds the button's tooltip.
                editor.setActionCommand(this.value.getValue());
                editor.setVisible(true);
            }
        } 
        // Background and foreground follow the table selection even when the value is not a
        // ReportCell.
        rendererComponent.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        rendererComponent.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                        boolean isSelected, boolean hasFocus, int row, int column) {
        
        // The renderer path also rebuilds the component, and so it updates editor, m_row and
        // value.
        Component renderer = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, renderer, true, value, isSelected, hasFocus, row, column);
        
        return renderer;
    }
    
    /**
     * Only cells holding a ReportCell react as a rollover link.
     */
    public boolean isRollover(JTable table, MouseEvent e, int row, int column) {                
        // Checks the cell's model value only. Mouse position is not used.
        Object value = table.getValueAt(row, column);
        return value instanceof ReportCell;
        
        
    }
        
    

}
