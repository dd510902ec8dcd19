/*
 * Wraps native project options and compares the customizations of two option sets through
 * coregenCommon.
 */
package ui.data.coregen;

public class ProjectOptions {

	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public ProjectOptions(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ProjectOptions obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	/**
	 * A null other is passed as a zero pointer, and both flags reach the native comparison
	 * unchanged.
	 */
	public boolean isCustomizationMatch(ProjectOptions other, boolean ignore, boolean debug) {
		return coregenCommon.ProjectOptions_isCustomizationMatch(swigCPtr, ProjectOptions.getCPtr(other),
				ignore, debug);
	}

	/**
	 * Creates an owning object, so calling delete on it throws instead of freeing.
	 */
	public ProjectOptions() {
		this(coregenCommon.new_ProjectOptions(), true);
	}

}
