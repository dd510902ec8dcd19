package ui.views.packager;

import java.awt.Component;

import javax.swing.JTable;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.label.ResourceMultilineLabel;

/**
 * Cell renderer that shows each cell value as a multiline resource label.
 */
public class LabelCellRenderer extends FormattedCellRenderer {
	protected LabelCellRenderer() {
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
												   boolean isSelected, boolean hasFocus, int row,
												   int column) {
		// The superclass call is still made for its side effects, but its component is discarded.
		Component oComponent = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		
		// A new label is built on every call; a null value is shown as an empty label.
		ResourceMultilineLabel oLabel = new ResourceMultilineLabel(value == null ? "" : value.toString(), (HResource) null);
		return oLabel;
	}
}
