/*
 * Resizes every column of the table whose header was right-clicked, together with every table that
 * shares a JIDE TableScrollPane or TableSplitPane with it. Before resizing, it reads the elide
 * style from the first column of the owner's ExtendedTable that uses a FormattedCellRenderer. It
 * then switches that table to DEFAULT eliding, and afterwards sets the style it read back,
 * repainting after each change. For each table, header and visible-row settings come from that
 * table's client properties when they are present, and otherwise from the owner.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.TableScrollPane;
import com.jidesoft.grid.TableSplitPane;
import com.jidesoft.grid.TableUtils;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.utils.ElideStyle;

/**
 * Bound to one header and one owner; the owner supplies the shared resize settings and the table
 * whose eliding is paused.
 */
class AutoResizeAllAction extends AbstractAction {
	private static final long serialVersionUID = 4416998105999035855L;
	final JTableHeader header;
	final AutoResizeMenuCustomizer owner;

	AutoResizeAllAction(AutoResizeMenuCustomizer autoResizeMenuCustomizer, JTableHeader header) {
		this.owner = autoResizeMenuCustomizer;
		this.header = header;
	}

	public void actionPerformed(ActionEvent e) {
        // Stays null when the owner has no table or no column uses a FormattedCellRenderer, and
        // that null is what gets set back at the end.
        ElideStyle elideStyleValue = null;
        // Disable eliding during the resize; the previous style is restored afterwards
        if (owner.table != null) {            
            TableColumnModel colModel = owner.table.getColumnModel();
            if (colModel != null) {
                // Iterate over columns
                for (int i= 0; i < colModel.getColumnCount(); i++) {
                    TableColumn col = colModel.getColumn(i);
                    TableCellRenderer tcr=col.getCellRenderer();
                    // Only the first matching column is read; its style is taken to stand for the
                    // whole table.
                    if (tcr instanceof FormattedCellRenderer) {
                        elideStyleValue = ((FormattedCellRenderer)tcr).getElideStyle();
                        break;
                    }
                }
            }
            owner.table.setElideStyle(ElideStyle.DEFAULT);
            owner.table.repaint();
        }
        
		// The resize works on the header's table and its siblings, while the eliding switch works
		// on owner.table; the two need not be the same object.
		JTable table = this.header.getTable();

		List<JTable> tables = new ArrayList<JTable>();
		
		// When this client property is present, the row header, row footer and main table of the
		// parent pane are all resized, and any that are null are skipped.
		if (table.getClientProperty("TableScrollPane.Parent") != null) {
			TableScrollPane tableScrollPane = (TableScrollPane) table.getClientProperty("TableScrollPane.Parent");
			JTable rowHeaderTable = tableScrollPane.getRowHeaderTable();
			if (rowHeaderTable != null) {
				tables.add(rowHeaderTable);
			}
			JTable rowFooterTable = tableScrollPane.getRowFooterTable();
			if (rowFooterTable != null) {
				tables.add(rowFooterTable);
			}
			
			JTable mainTable = tableScrollPane.getMainTable();
			if (mainTable != null) {
				tables.add(mainTable);
			}
		}
		else if (table.getClientProperty("TableSplitPane.Parent") != null) {
			TableSplitPane tableSplitPane = (TableSplitPane) table.getClientProperty("TableSplitPane.Parent");
			for (TableScrollPane tableScrollPane : tableSplitPane.getTableScrollPanes()) {
				JTable rowHeaderTable = tableScrollPane.getRowHeaderTable();
				if (rowHeaderTable != null) {
					tables.add(rowHeaderTable);
				}
				JTable rowFooterTable = tableScrollPane.getRowFooterTable();
				if (rowFooterTable != null) {
					tables.add(rowFooterTable);
				}
				
				JTable mainTable = tableScrollPane.getMainTable();
				if (mainTable != null) {
					tables.add(mainTable);
				}		
			}
		}
		else {
			// A standalone table is the only one resized.
			tables.add(table);
		}
		for (JTable t : tables) {
			boolean shouldConsiderTableHeader;
			// A per-table property overrides the owner's setting. Any non-null value other than
			// Boolean.TRUE counts as false; for example, the String "true" turns the option off.
			Object property = t.getClientProperty("AutoResize.considerHeader");
			if (property != null) {
				shouldConsiderTableHeader = Boolean.TRUE.equals(property);
			}
			else {
				shouldConsiderTableHeader = owner.isConsiderTableHeader();
			}
			boolean shouldConsiderVisibleRowsOnly;
			property = t.getClientProperty("AutoResize.considerVisibleRowsOnly");
			if (property != null) {
				shouldConsiderVisibleRowsOnly = Boolean.TRUE.equals(property);
			}
			else {
				shouldConsiderVisibleRowsOnly = owner.isConsiderVisibleRowsOnly();
			}
				// The owner's whole minimum-width array is passed here, whereas the single-column
				// action picks out one entry.
				TableUtils.autoResizeAllColumns(t, owner.getMinimumWidth(), shouldConsiderTableHeader, shouldConsiderVisibleRowsOnly);
		}
        // Restore the previous elide style
        if (owner.table != null) {
            owner.table.setElideStyle(elideStyleValue);
            owner.table.repaint();
        }         
	}
}
