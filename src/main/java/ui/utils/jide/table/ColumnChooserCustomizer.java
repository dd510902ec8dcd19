/*
 * Extends the JIDE column chooser popup for a selectable table panel and keeps the chooser's fixed
 * columns and display names in step with the table model. The constructor stores the panel and
 * registers this object on the table's column model, then computes fixed columns and names once.
 * ColumnModelChangeListener follows any later replacement of the column model. Each column add or
 * remove rebuilds the names, and it rebuilds the fixed list when that column's class is fixed.
 * When the popup is built, the reset item is swapped for ResetColumnsAction if fixed columns were
 * supplied, and the auto-resize items are wrapped in AutoResizeMenuAction.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;

public class ColumnChooserCustomizer 
extends TableColumnChooserPopupMenuCustomizer 
implements TableColumnModelListener 
{
	private AbstractSelectableTablePanel panel;
	/**
	 * These are the columns hidden again after a reset. Only setFixedColumns2 writes this field
	 * and ResetColumnsAction reads it; it is separate from the list that updateFixedColumns passes
	 * to the inherited setFixedColumns.
	 */
	int[] fixedColumns;
	
	public ColumnChooserCustomizer(AbstractSelectableTablePanel _panel) 
	{ this(_panel, null); }

	public ColumnChooserCustomizer(AbstractSelectableTablePanel _panel, int[] _fixedColumns) 
	{ 
		// This must run before refreshColumns, which reaches the table model through panel.
		setPanel(_panel); 
		setFixedColumns2(_fixedColumns);
		// A negative index asks for a full recompute of the fixed columns rather than a check of
		// one column.
		refreshColumns(-1);
	}

	public void setPanel(AbstractSelectableTablePanel _panel) 
	{ 
		panel = _panel;
		SortableTable tbl = panel.getTable();
		// The property listener moves this registration onto any column model that later replaces
		// the current one.
		tbl.getColumnModel().addColumnModelListener(this);
		tbl.addPropertyChangeListener("columnModel", 
				new ColumnModelChangeListener(this));
	}

	public void setFixedColumns2(int[] _fixedColumns) 
	{ fixedColumns = _fixedColumns; }
	
	public void customizePopupMenu(JTableHeader header, 
			JPopupMenu popup, 
			int colNum) 
	{
		super.customizePopupMenu(header, popup, colNum);

		// The reset item is replaced only when a non-empty fixedColumns array is set; otherwise
		// the superclass's reset action stays in place.
		if (fixedColumns != null && fixedColumns.length > 0) 
		{
			int n = popup.getComponentCount();
			for (int i=0; i<n; i++) 
			{
				Component c = popup.getComponent(i);
				String nm = c.getName();
				if (c instanceof JMenuItem 
				&&  nm != null
				&&  nm.equals("TableColumnChooser.resetColumns")) 
				{
					JMenuItem mi = (JMenuItem)c;
					// The replacement action keeps the label that the superclass gave the item.
					String s = (String)mi.getAction().getValue(Action.NAME);
					mi.setAction(new ResetColumnsAction(this, s, header));
				}
			}
		}
		
		// Wrap the auto-resize items so the table is notified before and after the action.
		Enumeration<JMenuItem> en = 
				SwingUtils.getDescendantEnum(JMenuItem.class, popup);
		while (en.hasMoreElements()) 
		{
			JMenuItem mi = en.nextElement();
			if (mi.getName() != null 
			&& (mi.getName().equals("TableColumnChooser.autoResize")
				|| mi.getName().equals("TableColumnChooser.autoResizeAll"))) 
			{
				// The original listeners are captured and then removed before setAction, so they
				// run only through the wrapper, once, between the before and after notifications.
				ActionListener[] als = mi.getActionListeners();
				AutoResizeMenuAction a = 
						new AutoResizeMenuAction(this, 
								mi.getText(), header, mi, colNum, als);
				for (ActionListener al : als) 
					mi.removeActionListener(al);
				mi.setAction(a);
			}
		}
	}
	
	private void updateFixedColumns(AbstractTableModel model) 
	{
		// The list collects model indexes whose column class the panel reports as fixed. For
		// example, if only columns 0 and 2 qualify, nums becomes {0, 2}.
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i=0; i<model.getColumnCount(); i++) 
		{
			Class<?> c = model.getColumnClass(i);
			if (panel.isFixedColumn(c)) list.add(i);
		}
		
		int[] nums = new int[list.size()];
		int n=0;
		for (int i : list) nums[n++] = i;
		setFixedColumns(nums);
	}
	
	private void updateDisplayColumnNames(AbstractTableModel model) 
	{
		// Columns whose class is Icon are shown as "Icon" in the chooser; all others use the
		// model's column name.
		String[] names = new String[model.getColumnCount()];
		for (int i=0; i<model.getColumnCount(); i++) 
		{
			if (model.getColumnClass(i).equals(Icon.class))
				 names[i] = "Icon";
			else names[i] = model.getColumnName(i);
		}
		setDisplayColumnNames(names);
	}
	
	private void refreshColumns(int colNo)
	{
		AbstractTableModel model = 
				(AbstractTableModel)panel.getTable().getModel();
		// A specific column triggers a fixed-column recompute only when its class counts as fixed;
		// display names are rebuilt on every call.
		if (colNo < 0) updateFixedColumns(model);
		else 
		{
			Class<?> c = model.getColumnClass(colNo);
			if (panel.isFixedColumn(c)) updateFixedColumns(model);
		}
		updateDisplayColumnNames(model);
	}
	
	public void columnAdded(TableColumnModelEvent event)
	{ refreshColumns(event.getToIndex()); }

	public void columnRemoved(TableColumnModelEvent event)
	{ refreshColumns(event.getFromIndex()); }

	public void columnMoved(TableColumnModelEvent event)
	{
		int x = 0;
		return;
	}

	/**
	 * Margin and selection changes alter neither column classes nor names, so nothing is
	 * refreshed.
	 */
	public void columnMarginChanged(ChangeEvent event) {}

	public void columnSelectionChanged(ListSelectionEvent event) {}
}
