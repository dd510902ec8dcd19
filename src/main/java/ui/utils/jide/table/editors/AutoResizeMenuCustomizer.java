/*
 * Adds auto-resize entries to the table-header popup: an item for the clicked column when there is
 * one, and an item for all columns every time. Both actions keep a reference back to this
 * customizer, which gives them the minimum widths and consider flags inherited from
 * AutoResizePopupMenuCustomizer and the ExtendedTable whose eliding they pause.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.GridResource;

import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.utils.jide.table.ExtendedTable;

/**
 * Customize the popup menu when you right click on table header.
 */
public class AutoResizeMenuCustomizer extends AutoResizePopupMenuCustomizer {
	/**
	 * Taken from the header each time the popup is built; until then, labels use the default
	 * locale.
	 */
	private Locale locale;
    /**
     * Package-private so the two actions can read it directly.
     */
    ExtendedTable table;
	
	public AutoResizeMenuCustomizer(ExtendedTable table) {
        this.table = table;
	}

	@Override
	public void customizePopupMenu(JTableHeader header, JPopupMenu menu,
			int clickingColumn) {
		// Must be set before the getResourceString calls below so the labels follow the header's
		// locale.
		locale = header.getLocale();
		if (clickingColumn >= 0) {
			JMenuItem autoResize = new JMenuItem(
					getResourceString("TableColumnChooser.autoResize"));
			autoResize.setName("TableColumnChooser.autoResize");
			menu.add(autoResize);
			autoResize.addActionListener(new AutoResizeColumnAction(this, clickingColumn, header));
		}

		JMenuItem autoResizeAll = new JMenuItem(
				getResourceString("TableColumnChooser.autoResizeAll"));
		autoResizeAll.setName("TableColumnChooser.autoResizeAll");
		autoResizeAll.addActionListener(new AutoResizeAllAction(this, header));
		menu.add(autoResizeAll);
	}

    
	protected String getResourceString(String resourceName) {
		if (locale != null)
			return GridResource.getResourceBundle(locale).getString(resourceName);
		else
			return GridResource.getResourceBundle(
					Locale.getDefault()).getString(
					resourceName);
	}
}
