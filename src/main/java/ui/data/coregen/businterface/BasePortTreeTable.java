package ui.data.coregen.businterface;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * Shared base for port tree tables; every column renders with PortCellRenderer, and checkbox
 * editing is built here.
 */
public class BasePortTreeTable extends HTreeTable {
	public BasePortTreeTable(PortTreePanel treePanel, HResource hierarchy) {
		super(hierarchy);
		this.treePanel = treePanel;
	}
	
	final PortTreePanel treePanel;
	
	/**
     * Every column uses a PortCellRenderer.
     */
	@Override
    public TableCellRenderer createTableColumnCellRenderer(int colIndex) {
		// The panel is passed twice: as the tree panel and as the selectable-table owner.
		return new PortCellRenderer(treePanel, treePanel);
    }
	   
	   
	/**
     * Create a checkbox editor for the check box of this cell, or null if the
     * cell has no usable check box.
     */
    protected OptionalPortCheckBoxEditor createCheckBoxEditor(JComponent comp, PortColumn colIndex) {
    	if (comp == null) {
    		//no component in this cell in the Tree Table Model
    		return null;
    	}
    	// Disabled components stay editable only in the ENABLE column, matching the renderer.
    	if (!comp.isEnabled() && (colIndex != PortColumn.ENABLE)) {
    		//component is disabled for this cell
    		return null;
    	}

        if (comp instanceof JCheckBox) {
            final JCheckBox check = (JCheckBox) comp;
            // Transparent background so the editor blends with the cell renderer.
            comp.setBackground(new Color(0, 0, 0, 0));
             
            OptionalPortCheckBoxEditor props = new OptionalPortCheckBoxEditor(treePanel.owner, check);
            return props;
        }

        return null;

    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Null turns off tooltips for every cell of the table.
        return null;
    }

    /**
     * Overridden so we can set the focus.
     */
    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        // Each selection change starts editing at once and then moves focus, so one click toggles
        // a checkbox.
        super.changeSelection(row, column, toggle, extend);
        
        // Try to edit the cell on a hair trigger.
        editCellAt(row, column);
        
        transferFocus();
    }

    /**
     * Autoselect the row if there is only one.
     * {@inheritDoc}
     */
    @Override
    public void searchTextChanged(PropertyChangeEvent evt) {
        super.searchTextChanged(evt);

        // See if we need to auto-select the only row
        if (treePanel.m_treeTable.getRowCount() == 1) {
            treePanel.m_treeTable.setSelectedRow(treePanel.m_treeTable.getRowAt(0));
        }
    }
}
