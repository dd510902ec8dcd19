/*
 * Base for tree-table rows that hold a selectable object and the shared analysis context. It tells
 * the top row, whose selectable is a Netlist, apart from data rows, and converts cell text using
 * the column classes of the row's own model.
 */
package ui.views.designanalysis;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public abstract class DesignAnalysisTreeRow extends HTreeTableRow {

	protected DesignAnalysisContext analysisData;

	protected Selectable selectable;

	@SuppressWarnings("rawtypes")
	public DesignAnalysisTreeRow(HTreeTableModel model, Selectable selectable, DesignAnalysisContext data) {
		super(model);
		this.selectable = selectable;
		this.analysisData = data;
	}

	protected boolean isTop() {
		return selectable instanceof Netlist;
	}

	/**
	 * A row with a null selectable also counts as data.
	 */
	protected boolean isData() {
		return !isTop();
	}

	@Override
	public Selectable getSelectable() {
		return selectable;
	}

	@Override
	public String getName(boolean users) {
		return selectable == null ? "" : getSelectable().toString();
	}

	public Object getColumnValue(int tagIndex) {
		return null;
	}

	/**
	 * Follows the same rule as DataRowBase.convertValue but uses the row's own model. For a Float
	 * column "12%" gives 12.0, and a value that does not parse gives null.
	 */
	protected Object convertCellValue(int tagIndex, String s) {
		if (m_model.getColumnClass(tagIndex) == Float.class) {
			s = s.replace("%", "");
			try {
				return Float.parseFloat(s);
			} catch (NumberFormatException nfe) {
				return null;
			}

		}
		return s;
	}

	/**
	 * Releases the references held by this row
	 */
	@Override
	public void cleanup() {
		this.analysisData = null;
		this.selectable = null;

		super.cleanup();
	}
}
