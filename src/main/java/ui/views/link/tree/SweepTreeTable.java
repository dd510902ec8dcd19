/*
 * Tree table for the sweep panel. It chooses a renderer and an editor for each column from the
 * property id that PropertyKeys gives for that column, and stores its column preferences under a
 * fixed key. It repaints the overlay along with the table, and it skips writes that would not
 * change the value in the check and combo columns.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.OverlayableUtils;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.SelectableHyperlinkRenderer;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

class SweepTreeTable extends HTreeTable
{
    final SioSweepTreePanel panel;

    SweepTreeTable(SioSweepTreePanel panel, HResource resource)
    {
        super(resource);
        this.panel = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "HW_SWEEP_TREE_TABLE_COLUMNS";
    }
    
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        int propertyId = ((PropertyKeys) panel.m_treeTableModel).getColumnIndex(column);
        // Property ids: 0 name, 1 hyperlink, 3 tri-state check, 6 percent bar, and 9 to 14 default
        // renderer; any other id gets the icon renderer.
        switch (propertyId) {
            case 0:
                return new NameColumnRenderer(panel);

            case 1:
                return new SelectableHyperlinkRenderer(panel.getSelection());

            case 3:
                return new ScanCheckRenderer(this);

            case 6:
                return new NonBoldRenderer(this);
                
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return new DefaultCellRenderer();

            default:
                return new IconCellRenderer(panel);
        }
    }
    
    public TableCellEditor createTableColumnCellEditor(int column) {
        int iProp = ((PropertyKeys) panel.m_treeTableModel).getColumnIndex(column);
        // Editors: 1 reuses the hyperlink renderer, 3 is the check box, 9 to 14 are combo lists,
        // and 15 is the integer field that the panel bounds in editingStarting; any other id falls
        // back to the base editor.
        switch (iProp) {
            case 1:
                return new SelectableHyperlinkRenderer(panel.getSelection());

            case 3:
                return new ScanCheckEditor(panel);
                
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return new ComboEditor(panel);
                
            case 15:
                return new ValidatingIntegerEditor(panel);

            default:
                return super.createTableColumnCellEditor(column);
        }
    }
    
    public void repaint(long tm, int x, int y, int width, int height) {
        super.repaint(tm, x, y, width, height);
        // Each repaint also repaints the overlay, so it stays drawn over the area that changed.
        OverlayableUtils.repaintOverlayable(this);
    }
    
    public void setValueAt(Object value, int row, int column) {      
        int modelIndex = convertColumnIndexToModel(column);
        // The view column is mapped to the model and then resolved through any wrapping models
        // before the switch, so the cases test the underlying column index.
        int colIndex = TableModelWrapperUtils.getActualColumnAt(getModel(), modelIndex);
        switch(colIndex) {
        default:
            break;

        case 3:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
            Object oldval = getValueAt(row, column);
                   
            // Example: setting a combo to the value it already has, or null over null, returns
            // before super is called, so the model is not written.
            if((oldval == null) ? value == null : oldval.equals(value)) {
                // unchanged value - nothing to set
                return;
            }
            break;            
        }
        super.setValueAt(value, row, column);
    }
}
