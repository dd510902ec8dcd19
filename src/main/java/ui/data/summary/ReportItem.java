/*
 * Holds one summarized report: its category, owning run, labels, config revision and extracted
 * values, convertible to a ReportRef and sortable by owner.
 */
package ui.data.summary;

import java.util.Comparator;

import ui.views.dashboard.ReportCategory;
import ui.views.dashboard.ReportRef;

public class ReportItem {

	private ReportCategory reportType;

	private String key;

	private String revision;

	private String displayName;

	/**
	 * Package-private so ReportItemComparator can read it directly.
	 */
	String ownerName;

	private ReportValues values;

	/**
	 * The third argument is stored as key and the fifth as displayName, so getKey returns what
	 * callers pass third.
	 */
	public ReportItem(ReportCategory type, String ownerName, String displayName,
					String revision, String key, ReportValues values) {
		this.reportType = type;
		this.ownerName = ownerName;
		this.key = displayName;
		this.revision = revision;
		this.displayName = key;
		this.values = values;
	}

	public ReportCategory getType() {
		return reportType;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getKey() {
		return key;
	}

	public String getRevision() {
		return revision;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ReportRef toRecord() {
		return new ReportRef(reportType, ownerName, key, revision, displayName);
	}

	public ReportValues getValues() {
		return values;
	}

	public static Comparator comparator() {
		return new ReportItemComparator();
	}
}
