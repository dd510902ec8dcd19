package ui.data.experiment;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.CommandsProcessor;
import ui.cmd.DrcCommands;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.CPtrHolder;
import ui.data.common.EnumRange;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.data.fed.RouteStatusLoader;
import ui.data.power.PowerLoader;
import ui.data.reports.ReportLoader;
import ui.data.stale.StaleReasonIter;
import ui.data.stale.StaleReasons;
import ui.data.stale.StaleSummary;
import ui.data.timing.TimingAnalysis;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.incremental.IncrementalFilePanel;
import ui.frmwork.run.RunInfo;
import ui.frmwork.runcmdi;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.jide.property.AbstractProperty;
import ui.utils.jide.property.BooleanProperty;
import ui.utils.jide.property.FileProperty;
import ui.utils.jide.property.IntOptionProperty;
import ui.utils.jide.property.IntProperty;
import ui.utils.jide.property.StringProperty;

/**
 * Represents Experiment Run.
 */
public class ExperimentRun extends NativeObject implements Selectable,
        TclAnyAccessor, CPtrHolder, RunInfo {

    /**
     * Run-mode codes are read from native code once, at class load; getRunMode results here are
     * compared only against these fields.
     */
    public static final int runModeConfig = xperimenti.get_ExpRun_RM_CONFIG();
    public static final int runModeGoodDir = xperimenti.get_ExpRun_RM_GOOD_DIR();
    public static final int runModeBadDir = xperimenti.get_ExpRun_RM_BAD_DIR();

    public ExperimentRun(long ptr) {
        super(ptr);
    }

    @Override
    public String getName() {
        return xperimenti.ExpRun_getName(m_cPtr);
    }

    @Override
    public String formatName(Object value) {
        return getName();
    }

    @Override
    public ObjectType getItemType() {
        return ObjectType.EXP_RUN;
    }

    @Override
    public String getTypeName() {
        String ret;
        // Any run that isn't a synthesis run, including one without an ExpInfo, is named an
        // implementation run.
        if (isSynthesisRun())
            ret = "Synthesis Run";
        else
            ret = "Implementation Run";
        return ret;
    }

    @Override
    public boolean usesIseOrXst() {
        String flowName = getStrategy().getName();
        // Exact, case-sensitive match on the flow name.
        return flowName.equals("ISE") || flowName.equals("XST");
    }

    @Override
    public String getDescription2(boolean shortForm) {
        // The same text is produced for both forms.
        String description = getTypeName() + ": " + getName();
        return description;
    }

    /** Returns the status of this run. */
    @Override
    public TaskStatus getTaskStatus() {
        long cTaskStatus = xperimenti.ExpRun_getStatus(m_cPtr);
        // A zero native handle means there is no status, so callers must test for null.
        if (cTaskStatus == 0) return null;
        else return new TaskStatus(cTaskStatus, false);
    }

    /** Returns the directory associated with this run. */
    @Override
    public String getRunDir() {
        return xperimenti.ExpRun_getRunDir(m_cPtr, "");
    }

    public String getIncrementalDcpLabel() {
        String label, ret = "";
        // When auto-incremental options are hidden and incremental synthesis is off, the explicit
        // checkpoint is always used. Otherwise an auto-incremental run shows
        // IncrementalFilePanel.autoSelectedText instead.
        if (!HSystem.showAutoIncrementalOptions()
                && !ProjectSettings.isEnableIncrementalSynth()) {
            ret = getIncrementalDcp();
            label = ret;
        } else {
            if (isAutoIncremental()) {
                label = IncrementalFilePanel.autoSelectedText;
            } else {
                ret = getIncrementalDcp();
                label = ret;
            }
        }
        // The label is "None" when the chosen value fails Strings.isValid. A value containing a
        // space is kept whole. Any other value is treated as a path and cut to its file name, so
        // "/w/r/x.dcp" shows as "x.dcp".
        if (!Strings.isValid(label))
            label = "None";
        else if (!label.contains(" "))
            label = new File(label).getName();
        return label;
    }

    @Override
    public String getIncrementalDcp() {
        String ret = runcmdi.HTCRunCommands_getIncrementalDcp(getCPtr());
        return ret;
    }
    
    public boolean isWriteIncrSynthDcp() {
        // The native flag is consulted only for synthesis runs with incremental synthesis enabled;
        // every other run reports false.
        if (ProjectSettings.isEnableIncrementalSynth() && isSynthesisRun()) {
            return xperimenti.ExpRun_getWriteIncrSynthDcp(getCPtr());
        }
        return false;
    }

    public void setWriteIncrSynthDcp(boolean sel) {
        // The setter does nothing under the same conditions. The value goes to the command layer
        // as the string "true" or "false".
        if (ProjectSettings.isEnableIncrementalSynth() && isSynthesisRun())
            runcmdi.HTCRunCommands_setWriteIncrSynthDcp(getCPtr(), sel ? "true" : "false");
    }

    /** Returns the path to the netlist file. */
    public String getNetlistPath() {
        String ret = "";
        // Each path getter returns an empty string when the run has no ExpInfo or the ExpInfo
        // lacks that file name. Otherwise the name is joined to the run directory with "/", so run
        // dir "/p/r" and name "f" give "/p/r/f".
        ExpInfo info = getExpInfo();
        if (info != null && info.hasBitFileName()) {
            ret = getRunDir() + "/" + info.getBitFileName();
        }
        return ret;
    }

    public boolean hasNetlistFile() {
        String netlistPath = getNetlistPath();
        return (new File(netlistPath)).exists();
    }

    public boolean hasNetlistFileFlag() {
        return hasNetlistFile();
    }

    /** @return the absolute path of the power file */
    public String getCheckpointPath() {
        String powerFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasPowerPbFileName()) {
            powerFile = getRunDir() + "/" + info.getPowerPbFileName();
        }
        return powerFile;
    }

    public boolean hasCheckpointFile() {
        String path = getCheckpointPath();
        // Existence alone isn't enough: the file must load through PowerLoader into a result that
        // passes Strings.isValid.
        return (Strings.isValid(path) && Strings.isValid(PowerLoader.getPowerProtobuf(path)));
    }

    public boolean hasPowerReport() {
        String path = getPowerReportFile();
        // Paths failing Strings.isValid are rejected before the disk is checked.
        if (!Strings.isValid(path)) return false;
        else return (new File(path)).exists();
    }

    /** Returns the path of the power rpx file. */
    public String getPowerReportFile() {
        String powerFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasPowerRpxFileName()) {
            powerFile = getRunDir() + "/" + info.getPowerRpxFileName();
        }
        return powerFile;
    }

    public boolean hasValidationReport() {
        String path = getValidationReportPath();
        if (!Strings.isValid(path)) return false;
        else return (new File(path)).exists();
    }

    /** Returns the path of the power validation rpx file. */
    public String getValidationReportPath() {
        String validationFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasPowerValidationRpxFileName()) {
            validationFile = getRunDir() + "/" + info.getPowerValidationRpxFileName();
        }
        return validationFile;
    }

    /** Returns the path to the timing report file. */
    public String getTimingPath() {
        String timingFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasTimingPbFileName()) {
            timingFile = getRunDir() + "/" + info.getTimingPbFileName();
        }
        return timingFile;
    }

    public boolean hasTimingFile() {
        // The timing summary RPX path wins when that file exists on disk. Either way the file counts
        // only if TimingAnalysis yields a valid protobuf result for it.
        String path = hasTimingSummary() ? getTimingSummaryFile() : getTimingPath();
        return (Strings.isValid(path) && Strings.isValid(TimingAnalysis.getTimingProtobuf(path)));
    }

    public boolean hasTimingSummary() {
        String path = getTimingSummaryFile();
        if (!Strings.isValid(path)) return false;
        else return (new File(path)).exists();
    }

    /** Returns the RPX timing report file. */
    public String getTimingSummaryFile() {
        String timingFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasTimingRpxFileName()) {
            timingFile = getRunDir() + "/" + info.getTimingRpxFileName();
        }
        return timingFile;
    }

    /**
     * @return the absolute path of the constraint protobuf file.
     */
    public String getConstraintsPath() {
        String drcFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasDRCPbFileName()) {
            drcFile = getRunDir() + "/" + info.getDRCPbFileName();
        }
        return drcFile;
    }
    
    public boolean hasConstraintsFile() {
        String path = getConstraintsPath();
        return (Strings.isValid(path) && Strings.isValid(DrcCommands.getDrcProtobuf(path)));
    }

    public boolean hasDrcReport() {
        String path = getDrcReportFile();
        if (!Strings.isValid(path)) return false;
        else return (new File(path)).exists();
    }

    /** Returns the path of the DRC RPX file. */
    public String getDrcReportFile() {
        String drcResultFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasDRCRPXFileName()) {
            drcResultFile = getRunDir() + "/" + info.getDRCRPXFileName();
        }
        return drcResultFile;
    }

    public boolean hasMethodologyReport() {
        String path = getMethodologyReportFile();
        if (!Strings.isValid(path)) return false;
        else return (new File(path)).exists();
    }

    public String getMethodologyReportFile() {
        String powerFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasMethodologyDRCRPXFileName()) {
            powerFile = getRunDir() + "/" + info.getMethodologyDRCRPXFileName();
        }
        return powerFile;
    }

    public boolean hasExpInfo() {
        // True only when the ExpInfo exists and generates the methodology report.
        ExpInfo info = getExpInfo();
        if (info != null) {
            if (info.generateMethodologyReport())
                return true;
        }
        return false;
    }

    @Override
    public boolean hasErrorStat() {
        return xperimenti.ExpRun_hasErrorStat(m_cPtr);
    }

    /** Returns the DRC run statistics (rstats) that the DRC summary is loaded from. */
    public String getDrcRstats() {
        return xperimenti.ExpRun_getDrcRstats(m_cPtr);
    }

    public boolean hasDrcSummary() {
        return xperimenti.ExpRun_hasDrcSummary(m_cPtr);
    }

    /** Returns the id of the run's DRC report. */
    public String getDrcReportId() {
        return xperimenti.ExpRun_getDrcReportId(m_cPtr);
    }

    @Override
    public boolean isPartiallyDone() {
        return xperimenti.ExpRun_isPartiallyDone(m_cPtr);
    }

    /** Returns the path to the utilization report file of this experiment run. */
    public String getReportPath() {
        String xmlReportFile = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasUtilPbFileName()) {
            xmlReportFile = getRunDir() + "/" + info.getUtilPbFileName();

        }
        return xmlReportFile;
    }

    /** Returns whether this experiment run has a valid utilization report file. */
    public boolean hasReportFile() {
        String path = getReportPath();
        return (Strings.isValid(path) && Strings.isValid(ReportLoader.getUtilizationProto(path)));
    }

    /** Returns the route status file path. */
    public String getBitstreamPath() {
        String bitstreamPath = "";
        ExpInfo info = getExpInfo();
        if (info != null && info.hasRouteStatusPbFileName()) {
            bitstreamPath = getRunDir() + "/" + info.getRouteStatusPbFileName();
        }
        return bitstreamPath;
    }

    public boolean hasBitstreamFile() {
        String path = getBitstreamPath();
        // The file counts only when RouteStatusLoader parses it to a non-null result.
        return (Strings.isValid(path) && RouteStatusLoader.loadRouteStatus(path) != null);
    }

    public ExperimentFlow getStrategyForRun() { // XXX These functions are not distinct
        return getStrategyHandle().getFlow();
    }

    public ExperimentFlow getStrategy() {
        return getStrategyHandle().getFlow();
    }

    /** Get the mode of this run. */
    @Override
    public int getRunMode() {
        return xperimenti.ExpRun_getRunMode(m_cPtr);
    }

    /** Returns this experiment run's reset step. */
    public ExperimentRunStep getResetFromStep() {
        long cResetStep = xperimenti.ExpRun_getResetFromStep(m_cPtr);
        if (cResetStep == 0) return null;
        else return new ExperimentRunStep(cResetStep, this);
    }

    /** Whether the run can write an incremental checkpoint for a later run to reuse. */
    public boolean canCheckpointIncrementally() {
        return xperimenti.ExpRun_canCheckpointIncrementally(m_cPtr);
    }

    /** Whether the run can start from an incremental checkpoint (incremental synthesis). */
    public boolean canRestoreIncrementally() {
        return xperimenti.ExpRun_canRestoreIncrementally(m_cPtr);
    }

    /** Whether the step this run is running now writes the bitstream. */
    public boolean isGeneratingBitstream() {
        return xperimenti.ExpRun_isGeneratingBitstream(m_cPtr);
    }

    /** Returns the step this run is running now, or null when none is. */
    public ExperimentRunStep getRunningStep() {
        long cRunningStep = xperimenti.ExpRun_getRunningStep(m_cPtr);
        if (cRunningStep == 0) return null;
        else return new ExperimentRunStep(cRunningStep, this);
    }

    /** Returns the timing summary text that the timing summary panel is loaded from. */
    public String getTimingSummary() {
        return xperimenti.ExpRun_getTimingSummary(m_cPtr);
    }

    /** Returns the name of the run's timing summary report. */
    public String getTimingReportName() {
        return xperimenti.ExpRun_getTimingReportName(m_cPtr);
    }

    public boolean hasTimingReportName() {
        return Strings.isValid(getTimingReportName());
    }

    /** Returns an iterator over the run steps of this experiment run. */
    public ExperimentRunStepIter getStepIterator() {
        long cStepIter = xperimenti.ExpRun_createRunStepIter(m_cPtr);
        return new ExperimentRunStepIter(cStepIter, this);
    }

    /** Returns the report configs of all run steps of this experiment run. */
    public Collection<ExperimentReportEntry> getEntries() {
        List<ExperimentReportEntry> entries = new ArrayList<>();
        ExperimentRunStepIter iter = getStepIterator();
        while (iter.hasNext()) {
            ExperimentReportList reports = iter.nextRunStep().createReportConfigIter();
            while (reports != null && reports.hasNext()) {
                entries.add(reports.nextReportConfig());
            }
        }
        return entries;
    }

    /** Gets an ExperimentRunStep given an ExpFlowStep, or null if no such step exists. */
    public ExperimentRunStep getRunStep(ExpFlowStep flowStep) {
        long cRunStep = xperimenti.ExpRun_getRunStep(m_cPtr, flowStep.getCPtr());
        if (cRunStep == 0) return null;
        else return new ExperimentRunStep(cRunStep, this);
    }

    /** Determines if the run can be reset to its previous step. */
    @Override
    public boolean canResetPrevStep() {
        return xperimenti.ExpRun_canResetPrevStep(m_cPtr);
    }

    /**
     * The top module of the run's source set; without run information, that of the project's
     * default source set.
     */
    public String getTopModule(Project project) {
        ExpInfo info = getExpInfo();
        DesignGroup srcSet = (info != null) ? info.getSrcSet() : project.getDesignMgr().getDefaultSrcSet();
        return (srcSet != null) ? srcSet.getTopModuleName() : "";
    }

    /** Determines if the run can be reset. */
    public boolean canReset() {
        return xperimenti.ExpRun_canReset(m_cPtr);
    }

    /**
     * Determines if the next step of this experiment run can be launched now. For RTL
     * designs the floorplan run, if any, must be done first.
     */
    public boolean canLaunchStep(Project project) {
        // For RTL designs an unfinished floorplan run blocks launching; a missing floorplan run
        // does not.
        if (project.isRtlDesign()) {
            ExperimentRun floorplanRun = getFloorplanRun();
            if (floorplanRun != null && !floorplanRun.isDone()) return false;
        }
        return canLaunchNextStep();
    }

    @Override
    public boolean canLaunchNextStep() {
        return xperimenti.ExpRun_canLaunchNextStep(m_cPtr);
    }

    /** Returns the next experiment run step. */
    public ExperimentRunStep getEffectiveNextStep() {
        long cNextStep = xperimenti.ExpRun_getEffectiveNextStep(m_cPtr);
        if (cNextStep == 0) return null;
        else return new ExperimentRunStep(cNextStep, this);
    }

    /** Returns the first stale experiment run step for this run. */
    public ExperimentRunStep getFirstStaleStep() {
        long cStaleStep = xperimenti.ExpRun_getFirstStaleStep(m_cPtr);
        if (cStaleStep == 0) return null;
        else return new ExperimentRunStep(cStaleStep, this);
    }

    /** Get the names of the experiment run's next steps */
    public ArrayList getNextSteps() {
        StringVector stringVector = new StringVector();
        long n = xperimenti.ExpRun_getNextSteps(m_cPtr, stringVector.getCPtr());
        // Returns an empty list when the native count is zero, so callers never see null here.
        if (n == 0) return new ArrayList();
        else return stringVector.toList();
    }

    /** Returns the previous experiment run step. */
    public ExperimentRunStep getEffectivePrevStep() {
        long cPrevStep = xperimenti.ExpRun_getEffectivePrevStep(m_cPtr);
        if (cPrevStep == 0) return null;
        else return new ExperimentRunStep(cPrevStep, this);
    }

    /** Returns the name of the next step of this run. */
    public String getNextStepName() {
        String nextStepName;
        ExperimentRunStep nextStep = getEffectiveNextStep();
        ExpFlowStep flowStep = null;

        if (nextStep != null) flowStep = nextStep.getFlowStep();

        // Empty when there is no next step or the step has no flow step.
        if (flowStep == null) nextStepName = "";
        else nextStepName = flowStep.getAbbrev();

        return nextStepName;
    }

    public Iterator getRunStepsIterator() {
        // The native iterator is drained into a list up front, so callers walk a stable snapshot.
        Iterator iter = getStrategyHandle().getAllOptionPairs();
        ArrayList steps = new ArrayList();
        while (iter.hasNext()) {
            steps.add((OptGroup) iter.next());
        }
        return steps.iterator();
    }

    /**
     * Returns the option groups of this run; the group of the strategy's bitgen step is
     * left out unless includeCurrent is set.
     */
    public Iterator getStepsExcludingDone(boolean includeCurrent) {
        // The group whose id equals the invoke string of the strategy's bitgen flow step is
        // skipped unless includeCurrent is set. The result is a snapshot list, not a live native
        // iterator.
        ExpFlowStep bitgenFlowStep = getStrategy().getBitgenFlowStep();
        String nextStepStr = "";
        if (bitgenFlowStep != null) nextStepStr = bitgenFlowStep.getInvokeStr();

        Iterator iter = getStrategyHandle().getAllOptionPairs();
        ArrayList steps = new ArrayList();
        while (iter.hasNext()) {
            OptGroup step = (OptGroup) iter.next();
            if (step.getGroupId().equals(nextStepStr) && !includeCurrent) continue;
            steps.add(step);
        }
        return steps.iterator();
    }

    /** Returns the latest step in this experiment run, or null if none. */
    public ExperimentRunStep getLatestStep() {
        long cLatestStep = xperimenti.ExpRun_getLatestStep(m_cPtr);
        if (cLatestStep == 0) return null;
        else return new ExperimentRunStep(cLatestStep, this);
    }

    /**
     * Determines if this run's latest step is the bitgen flow step of its strategy.
     */
    @Override
    public boolean isLatestStepCurrent() {
        ExperimentFlow strategy = getStrategy();
        if (strategy == null) return false;
        ExperimentRunStep latestStep = getLatestStep();
        ExpFlowStep nextStep = strategy.getBitgenFlowStep();
        return (latestStep != null && nextStep != null && nextStep.equals(latestStep
                .getFlowStep()));
    }

    /** Applies a newly chosen strategy on this run. */
    public void applyStrategy(ExperimentStrategy otherStrategy) {
        xperimenti.ExpRun_applyStrategy(m_cPtr, otherStrategy.getCPtr());
    }

    /** Returns the Strategy associated with this experiment run. */
    public ExperimentStrategy getStrategyHandle() {
        long cStrategy = xperimenti.ExpRun_getStrategy(m_cPtr);
        if (cStrategy == 0) return null;
        else return new ExperimentStrategy(cStrategy);
    }

    public Strategy getReportStrategy() {
        long cStrategy = xperimenti.ExpRun_getReportStrategy(m_cPtr);
        if (cStrategy == 0) return null;
        else return new Strategy(cStrategy);
    }

    public void applyReportStrategy(Strategy otherStrategy) {
        xperimenti.ExpRun_applyReportStrategy(m_cPtr, otherStrategy.getCPtr());
    }

    public void setStrategyName(String name) {
        xperimenti.ExpRun_setStrategyName(m_cPtr, name);
    }

    /** Returns the experiment run's description. */
    @Override
    public String getDescription() {
        return xperimenti.ExpRun_getDescription(m_cPtr);
    }

    public void setDescription(String description) {
        xperimenti.ExpRun_setDescription(m_cPtr, description);
    }

    public void setIncludeInArchive(ExperimentRun run) {
        // Copies INCLUDE_IN_ARCHIVE from the given run to this run through Tcl without echoing the
        // command. Both run names are spliced into the command text as they are.
        CommandsProcessor.sharedInstance().execDontEchoTclCommand(
                "set_property INCLUDE_IN_ARCHIVE [ get_property INCLUDE_IN_ARCHIVE [get_runs "
                        + run.getName() + "]] [get_runs " + getName() + "]");
    }

    /** Returns an iterator over the statistics of this experiment run. */
    public ExperimentStatIter getStatIterator() {
        long cStatIter = xperimenti.ExpRun_createStatIter(m_cPtr);
        return new ExperimentStatIter(cStatIter);
    }

    /**
     * Returns true if the run has an ExpInfo associated with it, false otherwise.
     */
    public boolean hasExpInfoHandle() {

        if (getExpInfo() == null)
            return false;
        else
            return true;
    }

    /** Returns this run's ExpInfo. */
    public ExpInfo getExpInfo() {
        long cExpInfo = xperimenti.ExpRun_getExpInfo(m_cPtr);
        if (cExpInfo == 0) return null;
        else return new ExpInfo(cExpInfo);
    }

    /** Returns this run's part name. */
    public String getDesignPartName(Project project) {
        // Returns null when there is no ExpInfo or source set, whereas getPartName returns an
        // empty string. The project argument is unused.
        DesignGroup srcSet = null;
        ExpInfo info = getExpInfo();
        if (info != null) {
            srcSet = info.getSrcSet();
        }
        return (srcSet != null ? srcSet.getPartName() : null);
    }

    @Override
    public boolean isSynthesisOrImpl() {
        // Synthesis-or-implementation means exactly config mode.
        return isRunModeConfig();
    }

    @Override
    public boolean isBrokenOrStale() {
        // Only the good-dir and bad-dir modes count.
        return (getRunMode() == runModeGoodDir || getRunMode() == runModeBadDir);
    }

    @Override
    public boolean isFloorplanReady() {
        return isFloorplanInFlow() && ExperimentUtils.canOpenRunResults(this);
    }

    /**
     * Each status query fetches a fresh TaskStatus from native code. A run with no status is in
     * none of these states.
     */
    @Override
    public boolean isRunning() {
        TaskStatus status = getTaskStatus();
        return status != null && status.getState() == TaskStatus.RUNNING;
    }

    /**
     * This tests the INIT state; the QUEUED state is what isWaiting tests.
     */
    @Override
    public boolean isQueued() {
        TaskStatus status = getTaskStatus();
        return status != null && status.getState() == TaskStatus.INIT;
    }

    @Override
    public boolean isWaiting() {
        TaskStatus status = getTaskStatus();
        return status != null && status.getState() == TaskStatus.QUEUED;
    }

    @Override
    public boolean isDone() {
        TaskStatus status = getTaskStatus();
        return status != null && status.getState() == TaskStatus.DONE;
    }

    /** True while the run has never been launched. */
    public boolean isNotStarted() {
        return xperimenti.ExpRun_isNotStarted(m_cPtr);
    }

    /** True once the run has been set up with a flow and a strategy. */
    public boolean isInitialized() {
        return xperimenti.ExpRun_isInitialized(m_cPtr);
    }

    /** True while the run has nothing in progress. */
    public boolean isIdle() {
        return xperimenti.ExpRun_isIdle(m_cPtr);
    }

    /** True for the project's active run of its kind (the one its design views show). */
    public boolean isActive() {
        return xperimenti.ExpRun_isActive(m_cPtr);
    }

    @Override
    public boolean isFailed() {
        TaskStatus status = getTaskStatus();
        return status != null && status.getState() == TaskStatus.FAILED;
    }

    @Override
    public boolean hasScriptsGenerated() {
        TaskStatus status = getTaskStatus();
        // Detected by a substring match on the status message, so it depends on the exact text
        // "Scripts Generated".
        return status != null && status.getStatusMessage().contains("Scripts Generated");
    }

    /** Returns the runme.log path. */
    public String getRunLogPath() {
        // Always joined with the Linux separator, whatever the host.
        return getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "runme.log";
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean isRunModeGoodOrConfig() {
        return (getRunMode() == runModeConfig || getRunMode() == runModeGoodDir);
    }

    @Override
    public boolean isRunModeConfig() {
        return (getRunMode() == runModeConfig);
    }

    @Override
    public boolean isBroken() {
        return (getRunMode() == runModeBadDir);
    }

    /** Returns the ExperimentStat associated with the given spec for this run. */
    public ExperimentStat getStat(ExperimentStatSpec spec) {
        long cExpStat = xperimenti.ExpRun_getStat(m_cPtr, spec.getCPtr());
        return new ExperimentStat(cExpStat);
    }

    /** Get the name of the experiment run's strategy */
    @Override
    public String getStrategyName() {
        return getStrategyHandle().getName();
    }

    public String getReportStrategyName() {
        return getReportStrategy().getName();
    }

    /**
     * Adds the given flow step to this run and returns its options.
     */
    public OptGroup addStep(ExpFlowStep step) {
        long cOptGroup = xperimenti.ExpRun_addStep(m_cPtr, step.getCPtr());
        return new OptGroup(cOptGroup);
    }

    /**
     * Resets the given flow step of this run.
     */
    public boolean resetStep(ExpFlowStep step) {
        return xperimenti.ExpRun_resetStep(m_cPtr, step.getCPtr());
    }

    /**
     * Creates options for the given flow step.
     */
    public OptGroup createOptionsForStep(ExpFlowStep step) {
        long cOptGroup = xperimenti.ExpRun_createOptionsForStep(m_cPtr, step.getCPtr());

        return new OptGroup(cOptGroup);
    }

    /** Returns whether the given step can be added to the run steps. */
    public boolean canAddStep(ExpFlowStep step) {
        return xperimenti.ExpRun_canAddStep(m_cPtr, step.getCPtr());
    }

    /**
     * Returns true if the given step can be reset.
     */
    public boolean canResetStep(ExpFlowStep step) {
        return xperimenti.ExpRun_canResetStep(m_cPtr, step.getCPtr());
    }

    /**
     * If the bitgen step already has a run step, it may run whenever the run isn't running. If it
     * has none, it may run only once the whole run is done. The result is false when there is no
     * strategy or no bitgen step.
     */
    @Override
    public boolean canRunStepNow() {
        boolean canRunStepNow = false;
        ExperimentFlow strategy = getStrategy();
        if (strategy != null) {
            ExpFlowStep nextStep = strategy.getBitgenFlowStep();
            if (nextStep != null) {
                ExperimentRunStep runStep = getRunStep(nextStep);
                if (runStep != null) canRunStepNow = !isRunning();
                else canRunStepNow = isDone();
            }

        }
        return canRunStepNow;
    }

    @Override
    public boolean isCurrentStepDone() {
        // True only when the bitgen run step exists and is itself done.
        boolean ret = false;
        ExperimentFlow strategy = getStrategy();
        if (strategy != null) {
            ExpFlowStep nextStep = strategy.getBitgenFlowStep();
            if (nextStep != null) {
                ExperimentRunStep runStep = getRunStep(nextStep);
                if (runStep != null) ret = runStep.isDone();
            }
        }
        return ret;
    }

    @Override
    public boolean isManagedByCheck() {
        return ExperimentUtils.canOpenRunResults(this);
    }

    @Override
    public boolean isStepRunning() {
        boolean ret = false;
        ExperimentFlow strategy = getStrategy();
        if (strategy != null) {
            ExpFlowStep nextStep = strategy.getBitgenFlowStep();
            // Running here means the bitgen run step exists and isn't stopped, whatever the run's
            // task status says.
            if (nextStep != null && getRunStep(nextStep) != null) {
                ret = !getRunStep(nextStep).isStopped();
            }
        }
        return ret;
    }

    public boolean isStrategyChanged(ui.data.experiment.ExperimentStrategy strategy) {
        return (!getStrategyHandle().isDifferentFrom(strategy));
    }

    public boolean isReportStrategyChanged(Strategy reportStrategy) {
        Strategy origStrategy = getReportStrategy();
        // With no report strategy on the run, the result is true.
        return (origStrategy != null ? !origStrategy.differsFrom(reportStrategy, true)
                : true);
    }

    @Override
    public boolean isSynthesisRun() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isSynthDesign());
    }

    /** Whether this is an implementation run: its ExpInfo has one of the implementation flow types. */
    public boolean isImplementation() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isImpl());
    }

    @Override
    public boolean isFloorplanInFlow() {
        return isFloorplan();
    }

    @Override
    public boolean isFloorplan() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isImplEntireFp());
    }

    @Override
    public boolean isRunnable() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isBlockRun());
    }

    public boolean isOutOfContext() {
        return xperimenti.ExpRun_isOOC(m_cPtr);
    }

    /** Whether out-of-context module runs hang under this run. */
    public boolean hasOutOfContextChildren() {
        return xperimenti.ExpRun_hasOOCChildren(m_cPtr);
    }

    /**
     * Returns the project's out-of-context runs whose parent run is this run.
     */
    public ArrayList<ExperimentRun> getOutOfContextRuns(Project project) {
        ArrayList<ExperimentRun> oocRuns = new ArrayList<ExperimentRun>();
        for (Object obj : project.getExperimentMgr().getOutOfContextRuns(project)) {
            ExperimentRun run = (ExperimentRun) obj;
            if (xperimenti.ExpRun_getParentRun(run.getCPtr()) == m_cPtr) {
                oocRuns.add(run);
            }
        }
        return oocRuns;
    }

    /** The directive the run's strategy runs its steps with. */
    public String getDirective() {
        return xperimenti.ExpRun_getDirective(m_cPtr);
    }

    /** Whether the run has completed with all its results. */
    public boolean hasImplementationResults() {
        return isDone() && !isPartiallyDone();
    }

    /** The run's latest step when that step failed, or null. */
    public ExperimentRunStep getLastFailure() {
        ExperimentRunStep latest = getLatestStep();
        return (latest != null && latest.isFailed()) ? latest : null;
    }

    /** Whether the run is hidden from the run lists of the GUI. */
    public boolean isHidden() {
        return xperimenti.ExpRun_isHidden(m_cPtr);
    }

    /** Whether the run has been deleted from the project while it is still listed. */
    public boolean isDeleted() {
        return xperimenti.ExpRun_isDeleted(m_cPtr);
    }

    /** Whether the run was imported into the project rather than created in it. */
    public boolean isImported() {
        return xperimenti.ExpRun_isImported(m_cPtr);
    }

    public boolean isLocked() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isRMBlockRun());
    }

    /** The run this run starts from, such as the synthesis run of an implementation run, or null. */
    public ExperimentRun getSourceRun() {
        long parent = xperimenti.ExpRun_getParentRun(m_cPtr);
        return parent != 0 ? new ExperimentRun(parent) : null;
    }

    /** Whether synthesis has completed for this run (for an implementation run, its synthesis). */
    public boolean isSynthesized() {
        return xperimenti.ExpRun_isSynthesized(m_cPtr);
    }

    /** Whether implementation has completed for this run. */
    public boolean isCompiled() {
        return xperimenti.ExpRun_isCompiled(m_cPtr);
    }

    /** Whether another run of the project already starts from the given checkpoint file. */
    public boolean isCheckpointUsedElsewhere(String dcpPath) {
        return xperimenti.ExpRun_isCheckpointInUse(m_cPtr, dcpPath);
    }

    /** Whether the run starts from an incremental checkpoint, chosen by hand or automatically. */
    public boolean isIncremental() {
        return Strings.isValid(getIncrementalDcp()) || isAutoIncremental();
    }

    /** The name of the run's constraint set, or "" when it has none. */
    public String getConstraintsName() {
        ExpInfo info = getExpInfo();
        DesignGroup constrsSet = info != null ? info.getConstrsSet() : null;
        return constrsSet != null ? constrsSet.getName() : "";
    }

    /** Whether the run's strategy and options may be changed: it is neither running nor locked. */
    public boolean isModifiable() {
        return !isRunning() && !isLocked();
    }

    public boolean isAutoIncremental() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isAutoIncrementalCheckpoint());
    }

    public boolean isTemplate() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null && exp_info.isIncrementalMode());
    }

    public String getTemplateName() {
        ExpInfo exp_info = getExpInfo();
        return (exp_info != null ? exp_info.getIncrementalStatus() : "");
    }

    public boolean isSynthesisRunnable() {
        return isRunnable() && isSynthesisRun();
    }

    public SourceFile getBlockRunFile() {
        long native_ref = xperimenti.HAXPUtils_getBlockRunFile(m_cPtr);
        if (native_ref != 0) {
            return new SourceFile(native_ref);
        }
        return null;
    }

    public SourceFile getBlockRunParent() {
        long native_ref = xperimenti.HAXPUtils_getBlockRunParent(m_cPtr);
        if (native_ref != 0) {
            return new SourceFile(native_ref);
        }
        return null;
    }

    public void reloadIPsFromDisk() {
        StringVector output = new StringVector();
        xperimenti.HAXPUtils_reloadIPsFromDisk(m_cPtr, output.getCPtr());
    }

    /** Returns this run's part name, or an empty string if none. */
    public String getPartName(Project project) {
        // Returns an empty string, not null, when there is no ExpInfo or source set.
        String partName = "";
        ExpInfo info = getExpInfo();
        if (info != null) {
            DesignGroup srcSet = info.getSrcSet();
            if (srcSet != null) partName = srcSet.getPartName();
        }
        return partName;
    }

    /**
     * Returns the DeviceInfo for this run.
     */
    @Override
    public DeviceInfo2 getDevice() {
        // Requires an ExpInfo; there is no null check here.
        return getExpInfo().getPart();
    }

    /**
     * Returns the part number used for this run.
     */
    @Override
    public String getPartNumber() {
        ExpInfo info = getExpInfo();
        // The part number comes from the ExpInfo's constraints description, and the ExpInfo must
        // be present.
        return info.getConstrsDesc();
    }

    /**
     * Returns the option properties of this run's steps.
     * 
     * @param includeCurrent - should include the current step.
     */
    public ArrayList getStepOptions(boolean includeCurrent) {
        // Options come from getStepsExcludingDone, so the bitgen step's group is left out unless
        // includeCurrent is set.
        return buildOptionProperties(getStepsExcludingDone(includeCurrent));
    }

    public Collection getSysDefFiles() {
        ArrayList files = new ArrayList();
        ExperimentRunStepIter iter = getStepIterator();
        while (iter.hasNext()) {
            ExperimentRunStep step = iter.nextRunStep();
            ExperimentItemIterator reports = step.createReportIter();
            // Steps without a report iterator are skipped.
            if (reports == null) {
                continue;
            }
            while (reports.hasNext()) {
                files.add(reports.nextReport());
            }
        }
        return files;
    }

    public Collection getIpFiles() {
        ArrayList files = new ArrayList();
        ExperimentRunStepIter iter = getStepIterator();
        while (iter.hasNext()) {
            ExperimentRunStep step = iter.nextRunStep();
            ExperimentReportList reportConfigs = step.createReportConfigIter();
            // Steps without a report-config iterator are skipped.
            if (reportConfigs == null) {
                continue;
            }
            while (reportConfigs.hasNext()) {
                files.add(reportConfigs.nextReportConfig());
            }
        }
        return files;
    }

    /**
     * Checks if a new report can be added to the given run step.
     * 
     * @param runStep - the run step to add new report to
     * 
     * @return true if a new report can be added, otherwise false.
     */
    public boolean canAddReport(ExperimentRunStep runStep) {
        // A null step is refused without a native call.
        if (runStep == null) return false;
        return xperimenti.ExpRun_canAddReport(m_cPtr, runStep.getCPtr());
    }

    /**
     * Checks if there is no other report configuration with the same display name.
     * 
     * @param name - display name of report configuration
     * 
     * @return true if there is no other report configuration with same display name and
     *         false otherwise.
     */
    public boolean isUniqueReportConfigName(String name) {
        // An invalid name counts as unique here, while isUniqueReportFileName treats an invalid
        // name as not unique.
        if (Strings.isValid(name)) return xperimenti.ExpRun_isUniqueReportConfigDisplayName(
                m_cPtr, name);
        else return true;
    }

    /**
     * Checks if there is no other report configuration with the same report file name.
     * 
     * @param name - file name of report
     * 
     * @return true if there is no other report with same file name and false otherwise.
     */
    public boolean isUniqueReportFileName(String name) {
        // Invalid file names are never unique, so they can't pass a uniqueness check.
        if (Strings.isValid(name)) return xperimenti.ExpRun_isUniqueReportFileName(m_cPtr, name);
        else return false;
    }

    /** @return true if this run has parent runs that are stale. */
    public boolean hasStaleParentRuns() {
        ExperimentRunStepVector runs = getStaleParentRuns();
        return (runs != null && runs.size() > 0);
    }

    public ExperimentRunStepVector getStaleParentRuns() {
        ExperimentRunStepVector returnRuns = new ExperimentRunStepVector();
        // Returns null, not an empty vector, when the native call reports zero runs;
        // hasStaleParentRuns handles both cases.
        if (xperimenti.ExpRun_getStaleParentRuns(m_cPtr, returnRuns.getCPtr()) == 0) {
            return null;
        }
        return returnRuns;
    }

    /**
     * Returns the project's child implementation runs whose parent run is this run.
     */
    public ArrayList<ExperimentRun> getChildRuns(Project project) {
        ArrayList<ExperimentRun> childRuns = new ArrayList<ExperimentRun>();
        for (Object obj : project.getExperimentMgr().getRuns()) {
            ExperimentRun run = (ExperimentRun) obj;
            ExpInfo info = run.getExpInfo();
            if (info != null && info.isChildImplRun() && xperimenti.ExpRun_getParentRun(run.getCPtr()) == m_cPtr) {
                childRuns.add(run);
            }
        }
        return childRuns;
    }

    public boolean hasFailedParentRuns() {
        ExperimentRunStepVector runs = getFailedParentRuns();
        return (runs != null && runs.size() > 0);
    }

    /**
     * Returns the failed parent runs for this run.
     * 
     * @return a list of failed parent runs
     */
    public ExperimentRunStepVector getFailedParentRuns() {
        ExperimentRunStepVector returnRuns = new ExperimentRunStepVector();
        // Returns null, not an empty vector, when the native call reports zero runs.
        if (xperimenti.ExpRun_getFailedParentRuns(m_cPtr, returnRuns.getCPtr()) == 0) {
            return null;
        }
        return returnRuns;
    }

    /**
     * Returns the synthesis runs that depend on this run; null when there are none.
     */
    public ExperimentRunStepVector getSynthDependents() {
        ExperimentRunStepVector returnRuns = new ExperimentRunStepVector();
        if (xperimenti.ExpRun_getSynthDependents(m_cPtr, returnRuns.getCPtr()) == 0) {
            return null;
        }
        return returnRuns;
    }

    /**
     * Returns the implementation runs that depend on this run; null when there are none.
     */
    /**
     * The runs this run depends on (its parent synthesis run ...); with recursive set, the runs
     * those depend on as well.
     */
    public ArrayList getPrerequisiteRuns(boolean recursive) {
        ExperimentRunStepVector runs = new ExperimentRunStepVector();
        xperimenti.ExpRun_getPrerequisiteRuns(m_cPtr, recursive, runs.getCPtr());
        return runs.toList();
    }

    /** Copies the settings of another run (options, steps, reports) onto this one. */
    public void copySettingsFrom(ExperimentRun other) {
        xperimenti.ExpRun_copySettingsFrom(m_cPtr, other.getCPtr());
    }

    public ExperimentRunStepVector getImplDependents() {
        ExperimentRunStepVector returnRuns = new ExperimentRunStepVector();
        if (xperimenti.ExpRun_getImplDependents(m_cPtr, returnRuns.getCPtr()) == 0) {
            return null;
        }
        return returnRuns;
    }

    /**
     * Returns the floorplan run if it is running or waiting, plus the block runs among the
     * manager's running runs; null if there are none.
     */
    public ExperimentRunStepVector getBlockingRuns(ExpRunMgr runMgr) {
        // The floorplan run blocks only while running or waiting. Every running run of the manager
        // for which isRunnable holds is added as well. Callers get null, not an empty vector, when
        // nothing blocks.
        ExperimentRun floorplanRun = getFloorplanRun();
        ExperimentRunStepVector returnList = new ExperimentRunStepVector();
        if (floorplanRun != null) {
            if (floorplanRun.isRunning() || floorplanRun.isWaiting()) {
                returnList.add(floorplanRun);
            }
        }
        Collection runningRuns = runMgr.getRunningRuns();
        for (Iterator iterator = runningRuns.iterator(); iterator.hasNext();) {
            ExperimentRun floorplanBackedRun = (ExperimentRun) iterator.next();
            if (floorplanBackedRun.isRunnable()) returnList.add(floorplanBackedRun);
        }
        if (returnList.size() == 0) returnList = null;
        return returnList;
    }

    /**
     * Returns the runs of the steps this run goes through in the manager's flow (the runs queued
     * with it); null when there are none.
     */
    public ExperimentRunStepVector getRunSteps(ExpRunMgr runMgr) {
        ExperimentRunStepVector returnList = new ExperimentRunStepVector();
        if (xperimenti.ExpRun_getRunSteps(m_cPtr, runMgr.getCPtr(), returnList.getCPtr()) == 0) {
            return null;
        }
        return returnList;
    }

    /** Whether the run is working as a background task. */
    public boolean isBackgroundTask() {
        return xperimenti.ExpRun_isBackgroundTask(m_cPtr);
    }

    /** Whether cancelling the run resets it to its previous step without asking. */
    public boolean resetsStepOnCancel() {
        return xperimenti.ExpRun_resetsStepOnCancel(m_cPtr);
    }

    /** Returns a list of RM Block runs which are not started. */
    public ExperimentRunStepVector getNotStartedBlockRuns() {
        ExperimentRunStepVector returnList = new ExperimentRunStepVector();
        long count = xperimenti.ExpRun_getNotStartedRMBlockRuns(m_cPtr, returnList
                .getCPtr());
        // Returns null unless the native count is positive.
        if (count > 0) return returnList;
        return null;
    }

    /**
     * @return true if the run needs reset, false otherwise.
     */
    public boolean needsReset() {
        return xperimenti.ExpRun_needsReset(m_cPtr);
    }

    public boolean hasSysDefFile() {
        String output = xperimenti.ExpRun_getSysDefFile(getCPtr(), "");
        return Strings.isValid(output);
    }

    @Override
    public boolean isPreBitgenImplStale() {
        // Requires an ExpInfo.
        return xperimenti.ExpInfo_isPreBitgenImplStale((getExpInfo().getCPtr()));
    }

    /**
     * A run that isn't stale but is in a floorplan flow takes its staleness from its floorplan
     * run, recursively. The walk ends at the first stale run, at a run outside a floorplan flow,
     * or at one with no floorplan run. Every run visited must have an ExpInfo.
     */
    @Override
    public boolean isStaleIncludingParent() {
        
        boolean isStale = xperimenti.ExpInfo_isStale((getExpInfo().getCPtr()));
        if (!isStale && isFloorplanInFlow()) {
            ExperimentRun floorplan = getFloorplanRun();
            if (floorplan != null) return floorplan.isStaleIncludingParent();
        }
        
        return isStale;
    }

    public boolean isStaleWithReasons(Project project, StaleReasons output) {
        // A null output falls back to isStale and collects no reasons.
        if (output == null) {
            return isStale();
        }
        boolean answer = xperimenti.ExpInfo_isStale((getExpInfo().getCPtr()));
        xperimenti.ExpInfo_getStaleReasons(getExpInfo().getCPtr(), output.getCPtr());
        // The stale flag is read again after the reasons are filled, and that later read is what
        // is returned.
        answer = xperimenti.ExpInfo_isStale((getExpInfo().getCPtr()));
        return answer;
    }

    public boolean hasConstrsModified(Project project) {
        StaleReasons reasons = new StaleReasons();
        boolean isStale = isStaleWithReasons(project, reasons);
        boolean someConstrsModified = false;
        // Reasons are scanned only when the run is stale, so a run that isn't stale reports false.
        if (!isStale) {
            return someConstrsModified;
        }
        HashMap childMap = new HashMap();
        StaleReasonIter stale_reason_iter = reasons.getStaleReasonIter();
        while (stale_reason_iter.hasNext()) {
            StaleSummary summary = stale_reason_iter.getStaleReason().getStaleSummary();
            // One CONSTRS_MODIFIED summary is enough, and the scan stops there.
            if (summary == StaleSummary.CONSTRS_MODIFIED) {
                someConstrsModified = true;
                break;
            }
        }
        return someConstrsModified;
    }

    public ExperimentRun getFloorplanRun() {
        ExperimentRun floorplan = null;
        // Only floorplan-flow runs have a floorplan run. It is the synthesis run of the synth
        // netlist spec, looked up with no project.
        if (isFloorplanInFlow()) {
            ExpInfo exp_info = getExpInfo();
            SynthNetlistSpec spec = exp_info.getSynthNetlistSpec(null);
            if (spec != null) {
                floorplan = spec.getSynthRun();
            }
        }
        return floorplan;
    }

    @Override
    public boolean isStale() {
        ExpInfo exp_info = getExpInfo();
        // Without an ExpInfo a run is never stale.
        if (exp_info == null) return false;
        return xperimenti.ExpInfo_isStale(exp_info.getCPtr());
    }

    /** True when the run was forced out of date rather than made stale by a change. */
    public boolean isForcedStale() {
        ExpInfo exp_info = getExpInfo();
        if (exp_info == null) return false;
        return xperimenti.ExpInfo_isForcedStale(exp_info.getCPtr());
    }

    /**
     * True only when the source synthesis run is itself in a floorplan flow.
     */
    public boolean isFloorplanBacked() {
        ExpInfo exp_info = getExpInfo();
        if (exp_info == null) return false;
        ExperimentRun run = null;
        if (exp_info.isImplEntireFp()) {
            run = exp_info.getSynthNetlistSpec(null).getSynthRun();
        }
        return (run != null ? run.isFloorplanInFlow() : false);
    }

    public ExperimentRun getFloorplanRunIfReady() {
        ExperimentRun run = null;
        ExpInfo exp_info = getExpInfo();
        if (exp_info == null) return null;
        if (exp_info.isImplEntireFp()) {
            run = exp_info.getSynthNetlistSpec(null).getSynthRun();
        }
        // The source synthesis run is returned only when it is itself in a floorplan flow;
        // otherwise the result is null.
        if (run != null && run.isFloorplanInFlow()) return run;
        return null;
    }

    /**
     * Only dependent runs in a floorplan flow count. One whose results can't be opened yet
     * (isManagedByCheck is false) is treated as running or still to run.
     */
    public boolean hasRunningOrToRun(Project project) {
        ArrayList runs = getRunsUsingThisFloorplan(project);
        for (int i = 0; i < runs.size(); i++) {
            ExperimentRun run = (ExperimentRun) runs.get(i);
            if (run.isFloorplanInFlow()) {
                if (!run.isManagedByCheck()) return true;
            }
        }
        return false;
    }

    public boolean hasActiveRuns(Project project) {
        ArrayList runs = getRunsUsingThisFloorplan(project);
        for (int i = 0; i < runs.size(); i++) {
            ExperimentRun run = (ExperimentRun) runs.get(i);
            if (run.isFloorplanInFlow()) {
                if (run.isWaiting() || run.isRunning()) return true;
            }
        }
        return false;
    }

    public boolean hasIncompleteRuns(Project project) {
        ArrayList runs = getRunsUsingThisFloorplan(project);
        for (int i = 0; i < runs.size(); i++) {
            ExperimentRun run = (ExperimentRun) runs.get(i);
            if (run.isFloorplanInFlow()) {
                // A dependent run is incomplete while it is waiting or while its bitgen step isn't
                // done.
                if (run.isWaiting() || !run.isCurrentStepDone()) return true;
            }
        }
        return false;
    }

    public boolean hasFailedRuns(Project project) {
        ArrayList runs = getRunsUsingThisFloorplan(project);
        for (int i = 0; i < runs.size(); i++) {
            ExperimentRun run = (ExperimentRun) runs.get(i);
            if (run.isFloorplanInFlow() && run.isFailed()) return true;
        }
        return false;
    }

    public boolean hasStaleRuns(Project project) {
        ArrayList runs = getRunsUsingThisFloorplan(project);
        for (int i = 0; i < runs.size(); i++) {
            ExperimentRun run = (ExperimentRun) runs.get(i);
            if (run.isFloorplanInFlow() && run.isStale()) return true;
        }
        return false;
    }

    public ArrayList getRunsUsingThisFloorplan(Project project) {
        ArrayList runsToPopup = new ArrayList();
        // Every run of the project is scanned, keeping those whose floorplan run equals this one.
        // The cost grows with the run count, and each check makes several native calls.
        for (Iterator iter = project.getExperimentMgr().getRuns().iterator(); iter.hasNext();) {
            ExperimentRun run = (ExperimentRun) iter.next();
            ExperimentRun floorplan = run.getFloorplanRun();
            if (floorplan != null) {
                if (equals(floorplan)) {
                    runsToPopup.add(run);
                }
            }
        }
        return runsToPopup;
    }

    public boolean getStaleReasons(StaleReasons reasons) {
        if (reasons == null) return isStale();

        // Reasons are filled before the stale flag is read. A null reasons falls back to isStale,
        // which also tolerates a missing ExpInfo.
        xperimenti.ExpInfo_getStaleReasons(getExpInfo().getCPtr(), reasons.getCPtr());
        return xperimenti.ExpInfo_isStale(getExpInfo().getCPtr());
    }

    public boolean isStaleFloorplanRun(Project project) {
        boolean isStale = false;
        // Requires an ExpInfo. Unlike getFloorplanRun, the spec is looked up with the given
        // project.
        SynthNetlistSpec spec = getExpInfo().getSynthNetlistSpec(project);
        if (spec != null) {
            ExperimentRun floorplanRun = spec.getSynthRun();
            if (floorplanRun != null) {
                isStale = floorplanRun.isStale();
            }
        }
        return isStale;
    }

    public ExperimentMsgHandleIter getMsgMgrHandles() {
        return new ExperimentMsgHandleIter(xperimenti
                .ExpRun_createMsgMgrHandlesIter(m_cPtr));
    }

    public boolean isNameChanged(String name) {
        // A null value is treated as no change, here and in the sibling checks below.
        if (name == null) return false;
        return !name.equals(getName());
    }

    public boolean isDescriptionChanged(String desc) {
        if (desc == null) return false;
        return !desc.equals(getDescription());
    }

    public boolean isStrategyDiff(ExperimentStrategy strategy) {
        if (strategy == null) return false;
        return !strategy.isSameAs(getStrategyHandle());
    }

    public boolean isReportStrategyDiff(Strategy strategy) {
        if (strategy == null) return false;
        return !strategy.isSameAs(getReportStrategy());
    }

    // returns true when the runs device is different
    public boolean isDeviceChanged(DeviceInfo2 device) {
        if (device == null) return false;
        return !device.equals(getDevice());
    }

    // returns true when the given constraints set differs from the run's;
    // synthesis runs are skipped when isXse is set
    public boolean isPartChanged(DesignGroup constrsSet, boolean isXse) {
        // For synthesis runs with isXse set, the part is never reported as changed. A null set is
        // not a change either.
        if (isXse && isSynthesisRun()) return false;
        if (constrsSet == null) return false;
        return !constrsSet.equals(getExpInfo().getConstrsSet());
    }

    /** Returns true if any of the given properties differs from this run's option values. */
    public boolean isOptionsChanged(ArrayList properties) {
        // Properties are consumed one per visible spec that isn't STRING_LIST, walking every
        // option group from getRunStepsIterator in order. The list must line up with that walk:
        // the first property is matched to the first such spec of the first group, and so on. A
        // null or empty list is never a change.
        if (properties == null || properties.isEmpty()) return false;

        boolean result = false;
        Iterator iter = properties.iterator();
        Iterator runStepsIter = getRunStepsIterator();
        try {
            // The walk stops at the first difference. The inner break leaves the spec loop and the
            // !result test then ends the group loop.
            while (runStepsIter.hasNext() && !result) {
                OptGroup step = (OptGroup) runStepsIter.next();
                List specs = step.getAttrSpecs();
                Iterator specsIter = specs.iterator();
                while (specsIter.hasNext()) {
                    AttrSpec spec = (AttrSpec) specsIter.next();
                    if (!spec.isVisible()) continue;
                    int attroId = spec.getAttrType();
                    if (attroId == Attr.STRING_LIST) continue;
                    Property property = (Property) iter.next();

                    if (attroId == Attr.BOOLEAN) {
                        boolean value = ((Boolean) ((BooleanProperty) property).getValue())
                                .booleanValue();
                        boolean runValue = step.getBoolVal(spec);
                        if (value != runValue) {
                            result = true;
                            break;
                        }
                    } else if (attroId == Attr.FILE) {
                        String value = ((FileProperty) property).getValue();
                        String runValue = step.getFileVal(spec);
                        // A null file value matches only a null run value.
                        if (value == null ? runValue != null : !value.equals(runValue)) {
                            result = true;
                            break;
                        }
                    } else if (attroId == Attr.STRING) {
                        String value = ((StringProperty) property).getValue();
                        String runValue = step.getStrVal(spec);
                        if (!value.equals(runValue)) {
                            result = true;
                            break;
                        }
                    } else if (attroId == Attr.ENUM) {
                        IntOptionProperty intProperty = (IntOptionProperty) property;
                        int propValue = ((Integer) intProperty.getValue()).intValue();
                        Integer valueId = Integer.valueOf(propValue);
                        EnumRange enumValue = step.getEnumVal(spec);
                        if (!valueId.equals(enumValue.getId())) {
                            result = true;
                            break;
                        }
                    } else if (attroId == Attr.INTEGER) {
                        int value = ((Integer) ((IntProperty) property).getValue())
                                .intValue();
                        int runValue = step.getIntVal(spec);
                        if (value != runValue) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the walk is reported as a change. This includes running out of
            // properties, a property of another class, or a null value.
            result = true;
        }
        return result;
    }

    /**
     * Returns null when no iterator is given. Each visible spec except STRING_LIST becomes one
     * editable property, in group order and then spec order, which is the order isOptionsChanged
     * walks.
     */
    private ArrayList buildOptionProperties(Iterator iter) {
        if (iter == null) return null;
        ArrayList properties = new ArrayList();
        while (iter.hasNext()) {
            OptGroup step = (OptGroup) iter.next();
            String categoryId = step.getGroupId();
            String categoryName = step.getPrettyDisplayName();
            List specs = step.getAttrSpecs();
            Iterator specsIter = specs.iterator();
            while (specsIter.hasNext()) {
                AbstractProperty property = null;
                AttrSpec spec = (AttrSpec) specsIter.next();
                if (!spec.isVisible()) continue;
                int attroId = spec.getAttrType();
                if (attroId == Attr.STRING_LIST) continue;
                String description = spec.getDescription();
                String name = spec.getName();

                // The id is built before the "*" is appended, so editor and converter contexts
                // stay keyed on the bare spec name. Group "g" with spec "n" gives "g.n" whether or
                // not the value is default.
                String propertyId = categoryId + "." + name;
                // Add a "*" to the name if the value is not default
                if (!step.isDefault(spec)) name = name + "*";

                if (attroId == Attr.BOOLEAN) {
                    boolean value = step.getBoolVal(spec);
                    property = new BooleanProperty(name, description, categoryName, value);
                } else if (attroId == Attr.FILE) {
                    String fileRangeDescription = spec.getFileExtRangeDescription();
                    String[] fileRangeExtensions = spec.getFileExtensions();
                    EditorContext fileRangeEditorContext = new EditorContext(propertyId);
                    ExtensionFileFilter filter = (fileRangeExtensions == null) ? null
                            : new ExtensionFileFilter(fileRangeExtensions,
                                    fileRangeDescription);
                    // Project-file specs get the default string editor only when utility-file
                    // handling is on. Otherwise they get the filtered editor, whose filter is null
                    // when the spec lists no extensions.
                    if (ProjectSettings.isHandleUtilityFiles() && spec.isProjectFile())
                        JideHelper.registerDefaultStringEditor(filter,
                                fileRangeDescription, fileRangeEditorContext);
                    else
                        JideHelper.registerFilteredStringEditor(filter,
                                fileRangeDescription, fileRangeEditorContext);
                    String value = step.getFileVal(spec);
                    property = new FileProperty(name, description, categoryName, value,
                            fileRangeExtensions, fileRangeDescription, propertyId, spec
                                    .isProjectFile());
                    property.setEditorContext(fileRangeEditorContext);
                    JideHelper.registerStringRenderer(fileRangeEditorContext);
                } else if (attroId == Attr.STRING) {
                    String value = step.getStrVal(spec);
                    property = new StringProperty(name, description, categoryName, value);
                } else if (attroId == Attr.ENUM) {
                    EnumRange value = step.getEnumVal(spec);
                    EnumConverter converter = JideHelper.createEnumConverter(propertyId,
                            spec);
                    JideHelper.registerEnumConverter(converter);
                    // The converter created for this property id supplies both the converter
                    // context and the editor context, and the property holds the enum id.
                    property = new IntOptionProperty(spec, name, description, categoryName,
                            value.getId(), propertyId);
                    property.setConverterContext(converter.getContext());
                    property.setEditorContext(new EditorContext(converter.getName()));
                } else if (attroId == Attr.INTEGER) {
                    // Discrete integers use the same option editor as enums and hold the raw int.
                    // Other integers are bounded by the spec's low and high range.
                    if (spec.isDiscreteInt()) {
                        int value = step.getIntVal(spec);
                        EnumConverter converter = JideHelper.createEnumConverter(
                                propertyId, spec);
                        JideHelper.registerEnumConverter(converter);
                        property = new IntOptionProperty(spec, name, description,
                                categoryName, value, propertyId);
                        property.setConverterContext(converter.getContext());
                        property.setEditorContext(new EditorContext(converter.getName()));
                    } else {
                        int value = step.getIntVal(spec);
                        property = new IntProperty(name, description, categoryName, value,
                                spec.getLowIntRange(), spec.getHighIntRange());
                    }
                } else if (attroId == Attr.STRING_LIST) {
                    continue;
                } else {
                    // Any other type is reported through HSystem.throwException. If that returns,
                    // the property stays null and is skipped below.
                    HSystem.throwException("Invalid OptSpec type");
                }
                if (property != null) {
                    property.setEditable(true);
                    properties.add(property);
                }
            }
        }
        return properties;
    }

    @Override
    public long getCPtr2() {
        return getAbstrCPtr();
    }

    @Override
    public TclAny getSelf() {
        TclAny ret = new TclAny();
        // A new TclAny is filled by native code on every call.
        xperimenti.getTclAnyForExpRun(getCPtr(), ret.getCPtr());
        return ret;
    }

    @Override
    public ResourceItem getKind() {
        return getItemType();
    }
}
