/*
 * Base for rows that hold a selectable object and the shared analysis context. It turns a cell's
 * text into a Float, or keeps it as text, according to the model's column class.
 */
package ui.views.designanalysis;

import ui.data.Selectable;

public abstract class DataRowBase {

	protected DesignAnalysisContext analysisData;
	protected Selectable selectable;

	public DataRowBase(AbstractRowModel model, Selectable selectable, DesignAnalysisContext results) {
		this.selectable = selectable;
		this.analysisData = results;
	}

	public Selectable getSelectable() {
		return selectable;
	}

	/**
	 * Returns an empty name when there is no selectable.
	 */
	public String getName(boolean users) {
		return selectable == null ? "" : getSelectable().toString();
	}

	public Object getColumnValue(int index) {
		return null;
	}

	/**
	 * For a Float column the "%" sign is removed before parsing, so "45.5%" gives 45.5 and "n/a"
	 * gives null. Other columns return the text unchanged.
	 */
	protected Object convertValue(int index, AbstractRowModel model, String s) {
		if (model.getColumnClass(index) == Float.class) {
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
	public void cleanup() {
		this.analysisData = null;
		this.selectable = null;
	}

}
