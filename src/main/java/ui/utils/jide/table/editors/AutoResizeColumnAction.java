/*
 * Resizes only the right-clicked column of the header's table, pausing eliding on the owner's
 * table the same way the resize-all action does. A negative column index makes the action do
 * nothing at all. Header and visible-row flags come from the table's client properties when they
 * are set, and otherwise from the owner.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.TableUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.utils.ElideStyle;

class AutoResizeColumnAction extends AbstractAction {
	private static final long serialVersionUID = -8365626902184562238L;
	/**
	 * The view column from the popup; customizePopupMenu only creates this action when the index
	 * is 0 or more.
	 */
	final int clickingColumn;
	final JTableHeader header;
	final AutoResizeMenuCustomizer owner;

	AutoResizeColumnAction(AutoResizeMenuCustomizer autoResizeMenuCustomizer, int clickingColumn, JTableHeader header) {
		this.owner = autoResizeMenuCustomizer;
		this.clickingColumn = clickingColumn;
		this.header = header;
	}

	public void actionPerformed(ActionEvent e) {
		ElideStyle elideStyleValue = null;
		// Guards against a negative index, so no style change or resize happens for it.
		if (clickingColumn >= 0) {
            // Disable eliding during the resize; the previous style is restored afterwards
            if (owner.table != null) {            
                TableColumnModel colModel = owner.table.getColumnModel();
                if (colModel != null) {
                    // Iterate over columns
                    for (int i= 0; i < colModel.getColumnCount(); i++) {
                        TableColumn col = colModel.getColumn(i);
                        TableCellRenderer tcr=col.getCellRenderer();
                        // The style of the first FormattedCellRenderer column is saved; if there
                        // is none, null is what gets set back later.
                        if (tcr instanceof FormattedCellRenderer) {
                            elideStyleValue = ((FormattedCellRenderer)tcr).getElideStyle();
                            break;
                        }
                    }
                }
                owner.table.setElideStyle(ElideStyle.DEFAULT);
                owner.table.repaint();
            }
            
			JTable table = this.header.getTable();
			boolean shouldConsiderTableHeader;
			Object property = table.getClientProperty("AutoResize.considerHeader");
			// A non-null property other than Boolean.TRUE counts as false.
			if (property != null) {
				shouldConsiderTableHeader = Boolean.TRUE.equals(property);
			}
			else {
				shouldConsiderTableHeader = owner.isConsiderTableHeader();
			}
			boolean shouldConsiderVisibleRowsOnly;
			property = table.getClientProperty("AutoResize.considerVisibleRowsOnly");
			if (property != null) {
				shouldConsiderVisibleRowsOnly = Boolean.TRUE.equals(property);
			}
			else {
				shouldConsiderVisibleRowsOnly = owner.isConsiderVisibleRowsOnly();
			}

			// Stays -1 when the array is null or too short. For example, with array {40, 60} and
			// column 2, 2 is not less than the length 2, so -1 is passed.
			int minimumWidth = -1;
			int[] minimumWidthArr = owner.getMinimumWidth();
			if (minimumWidthArr != null && minimumWidthArr.length > clickingColumn) {
				minimumWidth = minimumWidthArr[clickingColumn];
			}

			// Only this one table is resized; sibling row-header or footer tables are left alone.
			TableUtils.autoResizeColumn(table, clickingColumn,
					shouldConsiderTableHeader, shouldConsiderVisibleRowsOnly,
					minimumWidth);
						
            // Restore the previous elide style
            if (owner.table != null) {
                // Sets back the style read before the resize.
                owner.table.setElideStyle(elideStyleValue);
                owner.table.repaint();
            }          
		}
	}
}
