/*
 * Renderer that MemPartTable registers for CfgMemPart cells: the text comes from the default value
 * handling, and every cell gets the same MEMORY_ICON.
 */
package ui.dlg.efuse;

import javax.swing.table.DefaultTableCellRenderer;

class IconCellRenderer extends DefaultTableCellRenderer {
	final ConfigMemChooser owner;
	final MemPartTable table;

	IconCellRenderer(MemPartTable table,ConfigMemChooser owner) {
		this.table=table;
		this.owner=owner;
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		setIcon(ConfigMemChooser.MEMORY_ICON);
	}
}
