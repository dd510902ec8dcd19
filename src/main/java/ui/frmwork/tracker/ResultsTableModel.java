package ui.frmwork.tracker;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.Date;

import javax.swing.table.DefaultTableModel;

import ui.utils.Strings;

/**
 * Test tracker's results table model.
 * Implements the pane that lists test names and
 * their results/statuses for all result directories.
 */
class ResultsTableModel extends DefaultTableModel implements
		HeaderLineWrapModel
{
	/**
	 * Frame supplying test names, dates, column names and results for every cell.
	 */
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates a test results table model.
	 * 
	 * @param trackerFrame the tracker
	 */
	ResultsTableModel(TrackerFrame trackerFrame)
	{
		// These row and column counts only size the base model; the overrides below report the
		// counts the table uses.
		super(trackerFrame.visibleBuilds.size() + 1, trackerFrame.visibleTestNames.size());
		this.tracker = trackerFrame;
	}

	/***************************************************************************
	 * Number of columns: five fixed columns plus one per result column.
	 * @return Number of columns.
	 */
	public int getColumnCount()
	{
		// Five fixed columns (Test, Owner, Type, Level, Tags), then one per entry in visibleBuilds.
		return tracker.visibleBuilds.size() + 5;
	}

	/***************************************************************************
	 * Number of table rows based on the test names.
	 * @return Number of table rows.
	 */
	public int getRowCount()
	{
		return tracker == null ? 0 : tracker.visibleTestNames.size(); // unbound while the base constructor runs
	}

	/***************************************************************************
	 * Get particular test name, result, etc.
	 * @param row Test name row.
	 * @param col Test result column.
	 * @return Test result information.
	 */
	public Object getValueAt(int row, int col)
	{
		switch (col)
		{

		case 0:
			return tracker.visibleTestNames.get(row);

		case 1:
			return tracker.ownerAt(row);

		case 2:
			return tracker.getType(row);

		case 3:
			return tracker.getLevel(row);

		case 4:
			return tracker.tagsAt(row);

		default:
			// Result columns start at index 5; a column with no matching date shows as empty, e.g.
			// column 7 needs at least 3 dates.
			if (tracker.visibleDates.size() <= col - 5)
				return "";

			final Date date = (Date) tracker.visibleDates.get(col - 5);
			final String testName = (String) tracker.visibleTestNames.get(row);
			TestResult res = tracker.findTest(testName, date);
			if (res == null)
				return "";

			int cr = res.cr;
			// Only a positive CR number is shown; 0 and -1 both count as none.
			String crNum = (cr > 0 ? Integer.toString(cr) : null);

			ResultStatus status = res.status;
			boolean rm = res.resourceMissing;
			boolean hang = res.hang;
			boolean expectedFail = res.expectedFail;
			boolean pass = res.pass;

			// Checks run in priority order: resource missing, then unexpected hang, then expected
			// fail, then pass flag, then plain status.
			if (rm)
			{
				return (Strings.isValid(crNum) ? "<html><u>" + status
						+ " (RM) (" + crNum + ")" : "<html><u>" + status
						+ " (RM)");
			}

			// A hang on a test expected to fail is reported as an expected failure instead.
			if (hang && !expectedFail)
			{
				return (Strings.isValid(crNum) ? "<html><u>Hang" + " (" + crNum
						+ ")" : "<html><u>Hang");
			}

			if (expectedFail)
			{
				return (Strings.isValid(crNum) ? "<html><u>" + status
						+ " (EXFL) (" + crNum + ")" : "<html><u>" + status
						+ " (EXFL)");
			}

			if (pass)
			{
				return (Strings.isValid(crNum) ? "<html><u>" + status
						+ " (Pass) (" + crNum + ")" : "<html><u>" + status
						+ " (Pass)");
			}

			// A PASS status is returned as the enum itself without HTML underlining; every other
			// cell is an underlined HTML string.
			return (Strings.isValid(crNum) ? (status == ResultStatus.PASS ? status
					: "<html><u>" + status + " (" + crNum + ")")
					: (status == ResultStatus.PASS ? status
							: "<html><u>" + status));

		}
	}

	/***************************************************************************
	 * Table not editable.
	 * @param row Row to check.
	 * @param col Column to check.
	 * @return False, always.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/***************************************************************************
	 * Get the column names.
	 * @param col Column number.
	 * @return Header information for the column.
	 */
	public String getColumnName(int col)
	{
		switch (col)
		{

		case 0:
			return "Test";

		case 1:
			return "Owner";

		case 2:
			return "Type";

		case 3:
			return "Level";

		case 4:
			return "Tags";

		}
		// Result column names sit after the five fixed columns, so col - 5 indexes visibleBuilds.
		return (String) tracker.visibleBuilds.get(col - 5);
	}

	/***************************************************************************
	 * Get column class.
	 * @param col Colum number.
	 * @return Class.
	 */
	public Class getColumnClass(int col)
	{
		// Level is typed Integer so it sorts and renders as a number; every other column is
		// treated as text.
		return (col == 3 ? Integer.class : String.class);
	}

	/***************************************************************************
	 * Get maximum number of rows per column.
	 * @param ignore Column header.
	 * @return Maximun number of rows in a column.
	 */
	public int getMaximumRows(int ignore)
	{
		// Header text may wrap to at most two lines.
		return 2;
	}

	/***************************************************************************
	 * Get minimum number of rows per column.
	 * @param ignore Column header.
	 * @return Minimum number of rows per column.
	 */
	public int getMinimumRows(int ignore)
	{
		// -1 is returned for the minimum rows, preferred width and preferred rows alike.
		return -1;
	}

	/***************************************************************************
	 * Get preffered column width.
	 * @param ignore Column header.
	 * @return Preferred column width.
	 */
	public int getPreferredWidth(int ignore)
	{
		return -1;
	}

	/***************************************************************************
	 * Get preffered number of rows per column.
	 * @param ignore Column header.
	 * @return Preferred number of rows per column.
	 */
	public int getPreferredRows(int ignore)
	{
		return -1;
	}
}
