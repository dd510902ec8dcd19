/*
 * Lists the columns the experiment tables can show, pairing each with its header caption and the
 * cell class that models report through getColumnClass.
 */
package ui.dlg.incremental;

public enum ExperimentColumn {

	NAME("Name", ExperimentRow.class),
	PART("Part", String.class),
	CONFIG("Configuration", String.class),
	CONSTRAINTS("Constraints", String.class),
	STRATEGY("Run Strategy", String.class),
	REPORT_STRATEGY("Report Strategy", String.class),
	SELECT("Select", Boolean.class),
	HOST("Host", String.class),
	STATUS("Status", String.class),
	PROGRESS("Progress", Integer.class),
	DESCRIPTION("Description", String.class),
	INCREMENTAL("Incremental", Boolean.class),
	/**
	 * Statistic columns share this single constant and its empty caption, and the model tells them
	 * apart by index.
	 */
	STAT("", String.class);

	private ExperimentColumn(String caption, Class columnClass) {
		m_caption = caption;
		m_class = columnClass;
	}

	public Class m_class;
	public String m_caption;
}
