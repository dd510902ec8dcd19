/*
 * Shows Selectable values as SelectableButton hyperlinks and sends clicks on them to a
 * SelectionModel through SelectionActionListener. A cell whose item is selected in the model gets
 * the table's selection background even when its row is not selected.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.utils.jide.button.SelectableButton;

/**
 * Modified to support Selections
 */
public class SelectableHyperlinkRenderer extends HyperlinkTableCellEditorRenderer {

	/**
	 * May be null, in which case both the highlighting and the forwarding of clicks are skipped.
	 */
	SelectionModel m_selection;
	
	public SelectableHyperlinkRenderer(SelectionModel selectionModel) {
		m_selection = selectionModel;
		setActionListener(new SelectionActionListener(SelectableHyperlinkRenderer.this));
	}		

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int rowIndex,
		    int columnIndex) {
		// Builds a new button on each call. Values that are not Selectable get a button holding
		// null, which the listener ignores.
		Object obj = table.getValueAt(rowIndex, columnIndex);
		SelectableButton button = null;
		if (obj instanceof Selectable) {
			button = new SelectableButton((Selectable)obj);
		} else {
			button = new SelectableButton(null);
		}
		
		return button;
	}

	@Override
	public void configureTableCellEditorRendererComponent(JTable table,
		    Component renderer, boolean isSelected, Object value,
		    boolean hasFocus, boolean isEditing, int row, int column) {
		super.configureTableCellEditorRendererComponent(table, renderer, isSelected,
			value, hasFocus, isEditing, row, column);
		if (value instanceof Selectable) {
			if (m_selection != null && m_selection.isSelectedItem((Selectable)value)) {
				// Only selected items are recoloured; any other background is left as the super
				// call set it.
				renderer.setBackground(table.getSelectionBackground());
			} 
		} else {
			// A null value gets blank button text.
			if (value == null && renderer instanceof AbstractButton)
				((AbstractButton)renderer).setText("");				
		}
	}

}
