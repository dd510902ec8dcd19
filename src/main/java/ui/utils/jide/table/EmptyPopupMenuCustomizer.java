/*
 * Column chooser popup customizer whose customize step does nothing, leaving the popup as the
 * caller built it.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

class EmptyPopupMenuCustomizer 
extends TableColumnChooserPopupMenuCustomizer 
{
	public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int selColumn) {}
}
