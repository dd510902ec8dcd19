/*
 * Wraps a named native IP summary result set from coregeni. It offers counts, report text, report
 * output to a file or to a message, a dump, and an iterator over its instances. The constructor
 * taking a name creates the native object and owns it.
 */
package ui.data.coregen;

public class IpSummaryResults {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IpSummaryResults(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(IpSummaryResults obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				coregeni.delete_IPSummaryResults(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	public IpSummaryResults(String resultsName) {
		this(coregeni.new_IPSummaryResults(resultsName), true);
	}

	/**
	 * A 0 pointer yields null; otherwise the iterator wrapper does not own its native memory.
	 */
	public IpSummaryInstIter createIPSummaryInstIter() {
		long cPtr = coregeni.IPSummaryResults_createIPSummaryInstIter(this.swigCPtr);
		return cPtr == 0L?null:new IpSummaryInstIter(cPtr, false);
	}

	public String getResultsName() {
		return coregeni.IPSummaryResults_getResultsName(this.swigCPtr);
	}

	public int getIPCount() {
		return coregeni.IPSummaryResults_getIPCount(this.swigCPtr);
	}

	/**
	 * The enum is converted with swigValue before the native call, so a null status throws
	 * NullPointerException.
	 */
	public int getIPCountForStatus(IpStatus status) {
		return coregeni.IPSummaryResults_getIPCountForStatusEnum(this.swigCPtr, status.swigValue());
	}

	public String getSummaryReportText() {
		return coregeni.IPSummaryResults_getSummaryReportText(this.swigCPtr);
	}

	/**
	 * fileOverwriteCondition is handed to the native writer unchanged, and the boolean result
	 * comes straight from the native call.
	 */
	public boolean writeSummaryReportFile(String fileName, boolean fileOverwriteCondition) {
		return coregeni.IPSummaryResults_writeSummaryReportFile(this.swigCPtr, fileName, fileOverwriteCondition);
	}

	public boolean writeSummaryReportMessage() {
		return coregeni.IPSummaryResults_writeSummaryReportMessage(this.swigCPtr);
	}

	public String dump(boolean dumpDetail) {
		return coregeni.IPSummaryResults_dump(this.swigCPtr, dumpDetail);
	}
}
