package ui.frmwork.tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

/**
 * Container to hold info about a test result, used by the tracker.
 */
class TestResult
{
	/* Hash key. */
	public String m_key;

	/* Test name*/
	public String m_name;

	/* Absolute path to test. */
	public String abs;

	/* Test description. */
	public String m_description;

	/* Test owner. */
	public String owner;

	/* Results directory of the test. */
	public File file;

	/* Changelist. */
	public String changelist;

	/* Result status (see ResultStatus). */
	public ResultStatus status;

	/* Date and time test was run. */
	public Date date;

	/* Type of test. */
	public String m_type;

	/* True if the test is a pre-commit test. */
	public boolean precommit;

	/* Indicates expected test failure. */
	public boolean expectedFail;

	/**
	 * True when a resource the test needed was missing; takes precedence over the expected-fail
	 * label in the details and the table cell.
	 */
	public boolean resourceMissing;

	/**
	 * True when the test hung; the table shows "Hang" for it unless the failure was expected.
	 */
	public boolean hang;

	/**
	 * Pass flag kept apart from status; the table marks such a result "(Pass)" when no earlier
	 * flag applies.
	 */
	public boolean pass;

	/* Elapsed time. */
	public String elapsedTime;

	/* GUI memory usage of the test. */
	public String guiMemoryUsage;

	/* Engine memory usage of the test. */
	public String engineMemoryUsage;

	/* Wrapper peak count for the test. */
	public String wrapperPeakCount;

	/* Wrapper top offenders for test. */
	public String wrapperTopOffenders;

	/* Complexity level. */
	public int level;

	/* Memory required by test. */
	public int memory;

	/* CR number; -1 if none. */
	public int cr;

	/* Tags of the test. */
	public ArrayList tags;

	/**
	 * Owning tracker frame; set once in the constructor.
	 */
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates a test result.
	 */
	TestResult(TrackerFrame trackerFrame, File file, String name, String absolutePath,
			String cl, ResultStatus resStatus, Date date, String owner,
			String description, Pair typePair, boolean expectedFail,
			boolean resourceMissing, boolean pass, boolean hang,
			int level, int memory, int cr, ArrayList tags, String elapsedTime,
			String guiMemoryUsage, String engineMemoryUsage,
			String wrapperPeakCount, String wrapperTopOffenders)
	{
		this.tracker = trackerFrame;
		this.file = file;
		this.m_name = name;
		this.abs = absolutePath;
		this.changelist = cl;
		this.status = resStatus;
		this.date = date;
		this.owner = owner;
		this.m_description = description;

		// Extract type and precommit from pair.
		this.m_type = (String) typePair.getObj1();
		// The second element of typePair must be a non-null Boolean, or this line throws a
		// ClassCastException or NullPointerException.
		this.precommit = ((Boolean) typePair.getObj2()).booleanValue();

		this.expectedFail = expectedFail;
		this.resourceMissing = resourceMissing;

		this.hang = hang;
		this.pass = pass;
		this.level = level;
		this.elapsedTime = elapsedTime;
		this.guiMemoryUsage = guiMemoryUsage;
		this.engineMemoryUsage = engineMemoryUsage;
		this.wrapperPeakCount = wrapperPeakCount;
		this.wrapperTopOffenders = wrapperTopOffenders;
		this.memory = memory;
		this.cr = cr;
		this.tags = tags;
	}

	/***************************************************************************
	 * Returns a text representation of the test result.
	 * @return The text representation of the test result.
	 */
	public String toString()
	{
		// Test Name, Date, Changelist, Status
		return m_name + ", " + date + ", " + changelist + ", " + status;
	}

	/***************************************************************************
	 * Get the HTML display of the test result detail.
	 * @return HTML display of the test result.
	 */
	public String getDetailsHtml()
	{
		// Wraps the test path at a scaled width of 60 so a long path does not stretch the details
		// view.
		String wrappedPath = Strings.insertNewLines(abs, SwingUtils
				.scaleLineLength(60));

		// Each inserted newline becomes an HTML break plus twelve non-breaking spaces, so wrapped
		// lines stay indented under the "Path: " label.
		wrappedPath = Strings
				.replaceString(
						wrappedPath,
						"\n",
						"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

		// The results directory path is wrapped the same way, but it is never appended below, so
		// it has no effect on the output.
		String wrappedRegPath = Strings.insertNewLines(HFileUtils.getCanonicalPath(file), SwingUtils
				.scaleLineLength(60));

		wrappedRegPath = Strings
				.replaceString(
						wrappedRegPath,
						"\n",
						"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

		// The leading "<html>" makes Swing render the string as HTML; later lines are added
		// through TrackerFrame.appendIndentedLine.
		StringBuilder sb = new StringBuilder("<html><b>" + m_name + "</b>");

		// A missing resource outranks an expected failure, so a result with both flags is labelled
		// "(Resource Missing)" only.
		if (resourceMissing)
		{
			TrackerFrame.appendIndentedLine(sb, "Status: " + status + " (Resource Missing)");
		} else if (expectedFail)
		{
			// An expected-fail test whose status is PASS is flagged, because passing was not what
			// was expected.
			if (status == ResultStatus.PASS)
			{
				TrackerFrame.appendIndentedLine(sb, "Status: " + status + " (Unexpected Pass)");
			} else
			{
				TrackerFrame.appendIndentedLine(sb, "Status: " + status + " (Expected Fail)");
			}
		} else
		{
			TrackerFrame.appendIndentedLine(sb, "Status: " + status);
		}

		// The description line is dropped when the description is not valid by Strings.isValid.
		if (Strings.isValid(m_description))
			TrackerFrame.appendIndentedLine(sb, "Description: " + m_description);

		TrackerFrame.appendIndentedLine(sb, "Owner: " + owner);
		TrackerFrame.appendIndentedLine(sb, "Tags: " + HCollectionUtils.toString(tags));
		TrackerFrame.appendIndentedLine(sb, "Changelist: " + changelist);

		// -1 means there is no CR, so the line is skipped.
		if (cr != -1)
		{
			TrackerFrame.appendIndentedLine(sb, "CR: " + cr);
		}

		if (precommit)
		{
			TrackerFrame.appendIndentedLine(sb, "Type: " + m_type + " (precommit)");
		} else
		{
			TrackerFrame.appendIndentedLine(sb, "Type: " + m_type);
		}

		TrackerFrame.appendIndentedLine(sb, "Level: " + level);
		TrackerFrame.appendIndentedLine(sb, "Memory: " + memory);

		TrackerFrame.appendIndentedLine(sb, "Date: " + date);

		TrackerFrame.appendIndentedLine(sb, "Path: " + wrappedPath);

		// Each optional metric below is appended only when its string is valid, so absent data
		// leaves no empty label.
		if (Strings.isValid(elapsedTime))
		{
			TrackerFrame.appendIndentedLine(sb, "Elapsed time: " + elapsedTime);
		}

		if (Strings.isValid(guiMemoryUsage))
		{
			TrackerFrame.appendIndentedLine(sb, "GUI memory usage: " + guiMemoryUsage);
		}

		if (Strings.isValid(engineMemoryUsage))
		{
			TrackerFrame.appendIndentedLine(sb, "Engine memory usage: " + engineMemoryUsage);
		}

		if (Strings.isValid(wrapperPeakCount))
		{
			TrackerFrame.appendIndentedLine(sb, "Wrapper peak count: " + wrapperPeakCount);
		}

		if (Strings.isValid(wrapperTopOffenders))
		{
			TrackerFrame.appendIndentedLine(sb, "Wrapper top offenders: " + wrapperTopOffenders);
		}

		return sb.toString();
	}
}
