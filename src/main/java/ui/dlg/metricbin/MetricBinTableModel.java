/*
 * Keeps the working list of bins for the panel's metric and exposes it as four table columns:
 * show, from, to and color. The list is filled with copies of the metric's bins by setBins. It is
 * edited in place by setValueAt, removeBin, splitBin and applyRange. It is written back to the
 * metric by onApply. isModified compares the list against the metric's bins to decide when a
 * commit is due. applyRange and removeBin adjust neighbouring bins so the ranges stay adjacent,
 * and applyRange re-sorts the list by lower bound.
 */
package ui.dlg.metricbin;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

import ui.data.metrics.MetricBin;
import ui.utils.HSystem;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class MetricBinTableModel extends AbstractTableModel 
	implements HeaderStyleModel {
	
	/**
	 * These ids double as view indices in getValueAt, setValueAt and isCellEditable; that holds
	 * only because initColumns adds the columns in id order.
	 */
	private static final int COLUMN_SHOW = 0;
	private static final int COLUMN_FROM = 1;
	private static final int COLUMN_TO = 2;
	private static final int COLUMN_COLOR = 3;

	private final CellStyle headerStyle;
	
	private ColumnModel columns;
	
	private ArrayList bins = new ArrayList();
	final MetricBinPanel panel;
	
	public MetricBinTableModel(MetricBinPanel panel){
		this.panel = panel;
		initColumns();

		headerStyle = new CellStyle();
		headerStyle.setHorizontalAlignment(JLabel.CENTER);
		headerStyle.setVerticalAlignment(JLabel.CENTER);
		// The show column's header draws a check box icon in place of text.
		headerStyle.setIcon(new CheckBoxIcon());
		headerStyle.setText("");
	}
	
	private void initColumns() {
		// init columns	
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COLUMN_SHOW, Boolean.class, " "));
		columns.addColumn(new ColumnDefinition(COLUMN_FROM, Float.class, "From"));
		columns.addColumn(new ColumnDefinition(COLUMN_TO, Float.class, "To"));
		columns.addColumn(new ColumnDefinition(COLUMN_COLOR, Color.class, "Color"));
	}
	
	public int getColumnType(int col) {
		return columns.getColumnId(col);
	}
	
	public int getColumnIndex(int columnId) {
		return columns.findColumnIndex(columnId);
	}
	
	/**
	 * Only the show flag and the color can be edited in place; the range columns change only
	 * through insert and delete.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if (col == COLUMN_SHOW || col == COLUMN_COLOR)
			return true;
		else
			return false;
	}

	public int getRowCount() {
		return bins.size();
	}
	
	public int getColumnCount() {
		return columns.getColumnCount();
	}
	
	public String getColumnName(int i) {
		return columns.getColumnName(i);
	}
	
	public Class getColumnClass(int i) {
		return columns.getColumnClass(i);
	}
	
	public Object getValueAt(int row, int col) {
		MetricBin area = (MetricBin) bins.get(row);
		
		switch (col) {
		case COLUMN_SHOW:
			return area.getShow();
		case COLUMN_FROM:
			return area.getLowerBound();
		case COLUMN_TO:
			return area.getUpperBound();
		case COLUMN_COLOR:
			return area.getColor();
		}
		
		// Returned for a column index outside the four known ids.
		return "<error>";
	}
	
	public void setValueAt(Object aValue, int row, int col) {
		if (row < 0) {
			HSystem.throwException(" negative row");
			return;
		}

		MetricBin area = (MetricBin) bins.get(row);

		switch (col) {
		case COLUMN_SHOW:
			area.setShow((Boolean) aValue);
			break;
		case COLUMN_COLOR:
			Color c = (Color) aValue;
			// A null color from the editor leaves the bin's color unchanged.
			if (c != null)
				area.setColor(c);
			break;
		}
		
		// The edit is committed to the metric right away, because updateToolbar applies whenever
		// isModified is true.
		panel.updateToolbar();
	}

	/**
	 * A different count counts as a change; otherwise bins are compared pairwise in order with
	 * equals, so reordering alone also counts.
	 */
	public boolean isModified() {
		if (bins.size() != panel.metrics.getBinCount())
			return true;
		
		Iterator it = this.bins.iterator();
		Iterator it2 = panel.metrics.iterateBins();
		MetricBin orig, copy;
		
		while (it.hasNext() && it2.hasNext()) {
			copy = (MetricBin) it.next();
			orig = (MetricBin) it2.next();
			
			if (!copy.equals(orig))
				return true;
		}
		
		return false;
	}
	
	public void initTable() {
		setBins(panel.metrics.getBins());
	}
	
	public void setBins(Collection bins) {
		this.bins.clear();
		MetricBin newArea;
		MetricBin area;
		Iterator i = bins.iterator();
		
		// When the metric enforces a minimum, each copied lower bound is raised to at least 0.01;
		// for example 0 becomes 0.01, while 2.5 stays as it is.
		boolean minBinEnforced = panel.metrics.isMinBinEnforced();
		
		while (i.hasNext()) {
			area = (MetricBin)i.next();
			
			if (minBinEnforced)
				newArea = new MetricBin(Math.max(0.01F, area.lowerBound),
						area.upperBound, area.m_color, area.show);
			else
				newArea = new MetricBin(area);
			
			this.bins.add(newArea);
		}
	}

	/**
	 * Hands the working list to the metric and saves the metric's bins into the panel's
	 * preferences.
	 */
	public void onApply() {
		// replace old with new
		panel.metrics.setBins(bins);
		panel.metrics.saveBins(panel.m_prefs);
	}
	
	/**
	 * Refusing the last bin keeps at least one bin in the list.
	 */
	public void removeBin(MetricBin bin) {
		if (this.bins.size() == 1) {
			HSystem.throwException("Attempt to delete last bin - denied.");
			return;
		}
		
		// find index of area
		int i = bins.indexOf(bin);
		MetricBin prev;
		
		// The removed range goes to a neighbour: the first bin's range goes to the next bin, any
		// other to the previous one. Removing the middle of [0,5], [5,25], [25,30] leaves [0,25],
		// [25,30].
		if (i == 0) {
			// extend second bin
			prev = (MetricBin) bins.get(1);
			prev.setBounds(bin.getLowerBound(), prev.getUpperBound());
		} else {
			prev = (MetricBin) bins.get(i - 1);
			prev.setBounds(prev.getLowerBound(), bin.getUpperBound());
		}
		
		bins.remove(bin);	
	}
	
	public MetricBin getBin(int row) {
		return (MetricBin) bins.get(row);
	}
	
	/**
	 * Cuts bin at the value to. The lower part becomes a new bin with newColor placed before it,
	 * and bin keeps the upper part with color.
	 */
	public void splitBin(MetricBin bin, Float to, Color newColor, Color color) {
		MetricBin newBin =
			new MetricBin(bin.getLowerBound(), to.floatValue(), newColor, bin.getShow());
		bin.setBounds(to, bin.getUpperBound());
		bin.setColor(color);
		int i = bins.indexOf(bin);
		bins.add(i, newBin);
	}
	
	/**
	 * Inserts the range f to t and trims every overlapping bin. For bins [0,10], [10,20], [20,30]
	 * with f=5 and t=25, the first is cut to [0,5], the second is deleted and the third becomes
	 * [25,30]. After the sort the list is [0,5], [5,25], [25,30].
	 */
	public void applyRange(float f, float t, Color color) {
		ArrayList deletede = new ArrayList();
		ArrayList added = new ArrayList();
		
		added.add(new MetricBin(f, t, color, true));
		
		MetricBin bin;
		float stf, stt;
		for (Iterator j = bins.iterator(); j.hasNext();) {
			bin = (MetricBin) j.next();
			stf = bin.getLowerBound();
			stt = bin.getUpperBound();
			
			// Bins that only touch the new range at an end are left alone.
			if (stf >= t || stt <= f)
				continue;
			else if (stf >= f && stt <= t) {
				deletede.add(bin);
			} else if (stf < f && stt > t) {
				MetricBin bin2 = new MetricBin(bin);
				added.add(bin2);
				bin2.setBounds(t, stt);
				bin.setBounds(stf, f);
			} else if (f <= stf) {
				bin.setBounds(t, bin.getUpperBound());
			} else if (t >= stt) {
				bin.setBounds(bin.getLowerBound(), f);
			}
				
		}
		
		for (Iterator j = deletede.iterator(); j.hasNext();){
			bins.remove((MetricBin) j.next());
		}
		
		bins.addAll(added);
		
		// Added bins were appended, so the list is sorted again by lower bound.
		Collections.sort(bins, new BinStartComparator(this));
	}

	@Override
	public CellStyle getHeaderStyleAt(int row, int col) {
		// Only column 0 gets the check box header style; all others use the default.
		if (getColumnCount() > 0 && col == 0) {
			return headerStyle;
		}
		return null;
	}
	
	@Override
	public boolean isHeaderStyleOn() {
		return true;
	}
}
