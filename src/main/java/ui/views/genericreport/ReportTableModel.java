/*
 * A table model that serves rows from a list of ReportRowModel objects and takes the column count,
 * names and classes from a ColumnModel set separately. setDelegateModel must be called before any
 * column query, because those calls go straight to the delegate. Row values come from each row
 * model's getRowValueAt.
 */
package ui.views.genericreport;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellStyle;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.utils.Strings;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class ReportTableModel extends AbstractTableModel {

	private int rowCount;

	private ColumnModel delegateModel;

	private ArrayList rows;

	private CellStyle[] cellStyles = null; 

	private ViewContext2 view;

	public ReportTableModel(ViewContext2 view,ArrayList rows) {
		this.view = view;
		// The row count is fixed here, so later changes to the size of the list are not reflected
		// in getRowCount.
		rowCount = rows.size();
		this.rows = rows;

		// This registration is global to ObjectComparatorManager and runs again for each model
		// created. It makes String columns that NaturalOrderProvider maps to this context sort
		// with the natural comparator.
		ObjectComparatorManager.registerComparator(
				String.class,
				Strings.getNaturalComparator(),
				NaturalOrderProvider.naturalOrderContext
		);
		
	}

		
	 @Override
	public int getRowCount() {
		return rowCount ;
	}
	 
	 public CellStyle[] getCellStyles()
	 {
		return cellStyles;
	 }
	 
	 public void setDelegateModel(ColumnModel model) {
		delegateModel = model;
	}

	 @Override
	public int getColumnCount()
	 {
		return delegateModel.getColumnCount();
	 }
	 
	 @Override
	 public String getColumnName(int columnIndex)
	 {
	 	return delegateModel.getColumnName(columnIndex);
	 }
	 
	 @Override
	 public Class getColumnClass(int columnIndex)
	 {
		 return delegateModel.getColumnClass(columnIndex);
	 }
	 
	public Selectable getSelectable(int rowIndex)
	{
		// Each row must be a ReportRowModel, or this cast and the one in getValueAt throw
		// ClassCastException.
		ReportRowModel fRowModel = (ReportRowModel) rows.get(rowIndex);                                       
        return fRowModel.getSelectable();
	}

	 
	@Override
	public Object getValueAt(final int rowIndex, int columnIndex)
	{
		final ReportRowModel fRowModel = (ReportRowModel) rows.get(rowIndex);                                       
		return fRowModel.getRowValueAt(columnIndex);	
	}

	

}
