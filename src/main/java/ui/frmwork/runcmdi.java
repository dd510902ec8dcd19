package ui.frmwork;

/**
 * Native entry points for run commands. Runs and option sets are passed as long addresses, so the
 * compiler cannot catch arguments in the wrong order; launchRuns alone takes fifteen positional
 * arguments. currentRun returns nothing, so the active run can only come back through the object
 * at jarg1. The option getters return addresses rather than Java objects, and the matching setters
 * take them back as addresses.
 */
public class runcmdi {

	/** @brief Get current(active) Run object */
	public final static native void HTCRunCommands_currentRun(long jarg1);
	public final static native void HTCRunCommands_setPrerequisiteRuns(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * @brief Create new runs in active run strategy
	 */
	public final static native void HTCRunCommands_addRun(String jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, String jarg7);

	/**
	 * Same as HTCRunCommands_addRun, with one more address argument before the final string.
	 */
	public final static native void HTCRunCommands_addRun1(String jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, String jarg8);

	/**
	 * @brief modifies parameters of a run
	 */
	public final static native void HTCRunCommands_setRun(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, String jarg9);

	/**
	 * Same as HTCRunCommands_setRun, with one more address argument before the final string.
	 */
	public final static native void HTCRunCommands_setRun1(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9, String jarg10);

	/**
	 * @brief Route Design Methodology
	 */
	public final static native void HTCRunCommands_enableRouteDesignReportMethodology
	
	(long jarg1, boolean jarg2);

	/**
	 * @brief Delete a given run
	 */
	public final static native void HTCRunCommands_deleteRun(long jarg1, boolean jarg2);

	/**
	 * @brief deletes a runstrategy
	 */
	public final static native void HTCRunCommands_deleteRunGroup(long jarg1, boolean jarg2);

	/**
	 * @brief Reset the given run
	 */
	public final static native void HTCRunCommands_resetRun(long jarg1, boolean jarg2, String jarg3, boolean jarg4);

	/**
	 * @brief imports synthesis/implementation settings into a new run
	 */
	public final static native void HTCRunCommands_importAsRun(long jarg1, String jarg2, String jarg3, String jarg4);

	/**
	 * @brief Runs launchNextStep() on top of active run
	 */
	public final static native void HTCRunCommands_launchNextStep(long jarg1);
	public final static native void HTCRunCommands_stopRun(long jarg1);

	/**
	 * @brief Runs a given runStrategy
	 */
	public final static native void HTCRunCommands_launchRuns(long jarg1, boolean jarg2, String jarg3, int jarg4, boolean jarg5, boolean jarg6, String jarg7, long jarg8, String jarg9,
	    long jarg10, String jarg11, String jarg12, String jarg13, boolean jarg14, boolean jarg15);

	/**
	 * @brief Configure current attached bitfile
	 */
	public final static native void HTCRunCommands_configRun(long jarg1, String jarg2, String jarg3, String jarg4);

	/**
	 * @brief Run/Rerun simulation
	 */
	public final static native void HTCRunCommands_launchSimulator(long jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, long jarg7, String jarg8, String jarg9);

	/**
	 * @brief Set simulation options
	 */
	public final static native void HTCRunCommands_setSimulationOptions(long jarg1, long jarg2);

	/**
	 * @brief Set compilation options
	 */
	public final static native void HTCRunCommands_setCompilationOptions(long jarg1, long jarg2);

	/**
	 * @brief Set netlist options
	 */
	public final static native void HTCRunCommands_setNetlistOptions(long jarg1, long jarg2);

	/**
	 * @brief Set elaboration options
	 */
	public final static native void HTCRunCommands_setElaborationOptions(long jarg1, long jarg2);

	/**
	 * @brief Get simulation options
	 */
	public final static native long HTCRunCommands_getSimulationOptions(long jarg1, String jarg2);

	/**
	 * @brief Get compilation options
	 */
	public final static native long HTCRunCommands_getCompilationOptions(long jarg1, String jarg2);

	/**
	 * @brief Get elaboration options
	 */
	public final static native long HTCRunCommands_getElaborationOptions(long jarg1, String jarg2);

	/**
	 * @brief Get netlist options
	 */
	public final static native long HTCRunCommands_getNetlistOptions(long jarg1);

	/**
	 * @brief Set part(s) on the run
	 */
	public final static native void HTCRunCommands_setPart(long jarg1, long jarg2);

	/**
	 * @brief Launch SDK
	 */
	public final static native void HTCRunCommands_launchSdk(String jarg1, String jarg2, String jarg3, String jarg4);

	/**
	 * @brief Bring given run to Up-To-Date stage
	 */
	public final static native void HTCRunCommands_forceUpToDate(long jarg1);

	/**
	 * @brief Set incremental mode
	 */
	public final static native void HTCRunCommands_setIncrementalDcp(long jarg1, String jarg2);

	public final static native void HTCRunCommands_importIseResults(long jarg1, String jarg2, String jarg3);

	/**
	 * @brief Set Write Incremental Synth Dcp
	 */
	public final static native void HTCRunCommands_setWriteIncrSynthDcp(long jarg1, String jarg2);

	/**
	 * @brief Get definitive Incremental Dcp
	 */
	public final static native String HTCRunCommands_getIncrementalDcp(long jarg1);

	public final static native String HTCRunCommands_getRunningSnapshotName(long jarg1, String jarg2, String jarg3, String jarg4);

	/**
	 * @brief Get the name of the compilation log file
	 */
	public final static native String HTCRunCommands_getCompilationLogFile(long jarg1, String jarg2);

	/**
	 * @brief Exports the input run to create a bitstream file
	 */
	public final static native boolean HTCRunCommands_exportBitFile(long jarg1, String jarg2);

	/**
	 * @brief Resets the specified simulation run.
	 */
	public final static native void HTCRunCommands_resetSimulation(long jarg1, String jarg2, String jarg3);

	/**
	 * @brief Get the wave configuration files
	 */
	public final static native long HTCRunCommands_getWcfgFiles(long jarg1, long jarg2);

	/**
	 * @brief Get the incremental compile options
	 */
	public final static native String HTCRunCommands_getIncrementalCompileOptions(long jarg1);

}
