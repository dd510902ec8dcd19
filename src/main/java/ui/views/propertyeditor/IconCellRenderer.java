/*
 * Renders a cell's text with an icon at its right. The icon is a snapshot of a ResourceButton3,
 * built lazily on first render and then reused. After the base renderer sets the text, a missing
 * file is highlighted. In a TclObjectTreeTable, a read-only cell drops the shared icon, so the
 * next render builds it again.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.frmwork.resource.HResource;
import ui.utils.SVGUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.views.objects.TclObjectTreeTable;

public class IconCellRenderer extends TextFieldCellEditorBase {
	public IconCellRenderer() {
		super(new IconCellRendererBase());
	}
	
    @Override
	public Component getTableCellRendererComponent(JTable table, Object value,
											   	   boolean isSelected, boolean hasFocus,
											       int row, int column) {
    	IconCellRendererBase r = (IconCellRendererBase) component;
		
		// The icon is sized to the table's row height at the time it is built; later row-height
		// changes do not resize it.
		if (r.icon == null) {
        	ResourceButton3 b = new ResourceButton3((HResource) null);
        	component.add(b);
			Dimension size = b.getPreferredSize();
			size.height = table.getRowHeight() - 4;
			// For example, a row height of 20 and a 24x24 preferred size give a height of 16 and a
			// width of min(20,16)=16.
			size.width = Math.min(size.width - 4, size.height);
			b.setBounds(0, 0, size.width, size.height);
			b.validate();
			BufferedImage image = SVGUtils.createCompatibleImage(size.width, size.height);
	        Graphics2D g = image.createGraphics();
	        b.paint(g);
	        g.dispose();
	        component.remove(b);
	        r.icon = new ImageIcon(image);
		}
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The value is cast to String, so this renderer expects String or null cell values.
		CellLayoutUtils.highlightMissingFile((String) value, component);
		clearIconWhenReadOnly(table, row, column);

		return component;
	}

	/**
	 * Because the icon is shared, clearing it here removes it from this cell's paint only until
	 * the next render rebuilds it.
	 */
	private void clearIconWhenReadOnly(JTable table, int row, int column) {
		// Clear icon when the cell is read-only in a TclObjectTreeTable
		if (table instanceof TclObjectTreeTable && ! table.isCellEditable(row, column)) {
			IconCellRendererBase r = (IconCellRendererBase) component;
			if (r.icon != null)
				r.icon = null;
		}
	}

	@Override
	protected void setValue(Object value) {
		((IconCellRendererBase) component).setText(value == null ? "" : value.toString());
	}
}
