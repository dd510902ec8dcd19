/*
 * Fixed per-severity message counts set at construction and read back one severity at a time.
 */
package ui.views.crossprobe;

public class SeverityCounts {
	private int errorCount;
	private int criticalCount;
	private int warningCount;
	private int infoCount;
	private int statusCount;
	private int advisoryCount;


	public SeverityCounts(int nErrors, int nCriticals, int nWarnings, int nAdvisories, int nInfos, int nStatus) {
		errorCount = nErrors;
		criticalCount = nCriticals;
		warningCount = nWarnings;
		advisoryCount = nAdvisories;
		infoCount = nInfos;
		statusCount = nStatus;
	}


	/**
	 * all returns the sum of the six counts; any other severity not listed, such as unknown,
	 * returns 0.
	 */
	public int countFor(MessageSeverity severity) {
		if (severity == MessageSeverity.error) {
			return errorCount;
		}
		else if (severity == MessageSeverity.critical_warning) {
			return criticalCount;
		}
		else if (severity == MessageSeverity.warning) {
			return warningCount;
		}
		else if (severity == MessageSeverity.advisory) {
			return advisoryCount;
		}
		else if (severity == MessageSeverity.info) {
			return infoCount;
		}
		else if (severity == MessageSeverity.status) {
			return statusCount;
		}
		else if (severity == MessageSeverity.all) {
			return errorCount + criticalCount + warningCount + advisoryCount + infoCount + statusCount;
		}
		else {
			return 0;
		}
	}


	@Override
	public String toString() {
		// Debug text listing each count.
		return "error = " + errorCount + " critical warning = " + criticalCount + " warning = " + warningCount + " advisory = "
				+ advisoryCount + " info = " + infoCount + " status = " + statusCount;
	}

}
