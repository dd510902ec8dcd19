/*
 * Wraps one GuiImagePanel as a table cell renderer so an image item can appear in a table. Every
 * cell is handed the same panel instance, and the minimum width and height come from the image
 * item's own size.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCJModel;

public class ImageCellEditor extends AbstractCellEditor implements
        TableCellEditor, TableCellRenderer
{
    /**
     * Display ImagePanel for the image parameter
     */
    GuiImagePanel panel;

    public ImageCellEditor( HACGCJModel model, HACGCGuiImage image )
    {
        panel = new GuiImagePanel( model, image );
        // A null background makes the panel take its background from its parent component.
        panel.setBackground( null );
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent( JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column )
    {
        return panel;
    }

    public int getMinWidth()
    {
        return panel.getImage().getWidth();
    }

    public int getMinHeight()
    {
        return panel.getImage().getHeight();
    }

    @Override
    public Component getTableCellEditorComponent( JTable table, Object value,
            boolean isSelected, int row, int column )
    {

        return null;
    }

    @Override
    public Object getCellEditorValue()
    {
        // The editor value is the panel itself rather than a cell value.
        return panel;
    }

    public GuiImagePanel getPanel()
    {
        return panel;
    }
}
