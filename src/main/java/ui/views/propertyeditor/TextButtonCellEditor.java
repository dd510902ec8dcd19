/*
 * Cell editor that edits through a TextButtonField. Its delegate moves values in and out and
 * listens for the field's actions. Editing starts on a double click, or on a single click in a
 * square at the right edge of the cell. The field is armed each time it is handed out, and the
 * delegate disarms it when editing stops.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;

public class TextButtonCellEditor extends CellEditorBase
{
    public TextButtonCellEditor()
    {
        editorComponent = new TextButtonField();
        // Two clicks are needed to start editing, except in the trigger square checked below.
        clickCountToStart = 2;
        delegate = new TextButtonEditorDelegate(this);
        TextButtonField button = (TextButtonField) editorComponent;
        button.addActionListener(delegate);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column)
    {
        TextButtonField button = (TextButtonField) super.getTableCellEditorComponent(table, value, isSelected,
                row, column);
        // Arming is set each time the component is fetched;
        // TextButtonEditorDelegate.stopCellEditing clears it.
        button.setArmed(true);
        return button;
    }

    @Override
    public boolean isCellEditable(EventObject e)
    {
        // The base click-count rule is checked first; the trigger square is checked only if that
        // rule refuses.
        boolean dialogTriggered = super.isCellEditable(e);
        if (!dialogTriggered && e instanceof MouseEvent)
        {
            MouseEvent me = (MouseEvent) e;
            assert e.getSource() instanceof JTable;
            JTable table = (JTable) e.getSource();
            Point p = me.getPoint();
            int row = table.rowAtPoint(p);
            int column = table.columnAtPoint(p);
            Rectangle cell = table.getCellRect(row, column, true);
            // A square area at the right edge of the cell starts editing on a single click.
            int size = cell.height;
            // With a cell at x = 100, width 200 and height 20, the square covers x 280 to 300
            // across the full cell height.
            Rectangle trigger = new Rectangle(cell.x + (cell.width - size),
                    cell.y,
                    size,
                    size);
            if (trigger.contains(p))
                dialogTriggered = true;
        }
        return dialogTriggered;
    }

}
