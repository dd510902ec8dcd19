/*
 * Extends the column chooser header menu so that, from the entry labelled "Name..." onward, only
 * column entries named in the model's search keys stay visible.
 */
package ui.views.link.tree;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;

class LinkPopupMenuCustomizer extends ColumnChooserCustomizer {

	final HardwareSioLinkTreePanel owner;
	
	public LinkPopupMenuCustomizer(HardwareSioLinkTreePanel owner, AbstractSelectableTablePanel dialog) {
		super(dialog);
		
		this.owner = owner;
	}

	@Override
	public void customizePopupMenu(JTableHeader tableHeader, JPopupMenu popupMenu, int columnAtPoint) {
		// Taken before the superclass adds its items, so the scan starts one past the components
		// that were already in the menu.
		int startIndex = popupMenu.getComponentCount() + 1;
		super.customizePopupMenu(tableHeader, popupMenu, columnAtPoint);
		
		Collection<String> columnNameList = ((ColumnKeys)this.owner.m_treeTableModel).getSearchKeys();
		if (columnNameList != null && columnNameList.size() > 0)
		{
			boolean inside = false;
			int columnCursor = 0;
			Component menuItem;
			String itemName;
			int componentCount = popupMenu.getComponentCount();
			// hide the column items following "Name..." that are not link columns
			for (int itemCursor = startIndex; itemCursor < componentCount
					&& columnCursor < this.owner.m_treeTableModel.getColumnCount(); itemCursor++) {
				menuItem = popupMenu.getComponent(itemCursor);
				
				itemName = menuItem.getName();
				if (menuItem instanceof JMenuItem)
					itemName = ((JMenuItem)menuItem).getText();
				// Entries before "Name..." are skipped without counting. From it on, each entry
				// counts as a column, and the model's column count bounds the scan. "Name..."
				// itself is hidden too if it is not a search key.
				if (Strings.isValid(itemName) && itemName.equals("Name...")) {
					inside = true;
				} else if (!inside) {
					continue;
				}
				columnCursor ++;

				if (!columnNameList.contains(itemName))
					menuItem.setVisible(false);
			}
		}
	}
}
