/*
 * Fixed columns of the out-of-context table, each with its header title.
 */
package ui.dlg.addsource;

/**
 * Columns of the out-of-context table.
 */
	
enum OutOfContextColumn {
	NODE_COL("Source Node"),
	FILESET_COL("New Fileset"),	
	STUB_COL("Generate Stub"),
	CONSTR_COL("Clock Constraint File");

	private String m_title;

	public String getTitle() {
		return m_title;
	}

	OutOfContextColumn(String title) {
		m_title = title;
	}

	/**
	 * Matches the title exactly, so "Generate Stub" gives STUB_COL; an unknown title returns null.
	 */
	public static OutOfContextColumn fromTitle (String title) {
		for (OutOfContextColumn column : OutOfContextColumn.values()) {
			if (column.getTitle().equals(title)) {
				return column;
			}
		}
		return null;
	}
}
