/*
 * Static wrappers that drive runs, reports, simulation and design opening through the native
 * bindings runcmdi, reportcmdi and designcmds. Most methods first make the project current through
 * ProjectCommands.setCurrentProject and then pass each object as its getCPtr pointer, using 0 for
 * an absent optional object and "" for an absent string. When ProjectSettings enables report
 * configuration, run creation and editing use the "1" command forms, which carry an extra report
 * strategy pointer. Editing flows from applyChangesToRun to applyChangesFull, which drops
 * unchanged fields, and then to applyChangesDirect. That method sets run fields and flow, applies
 * option edits through configureRun, and sets the part last for the active run.
 */
package ui.cmd;

import com.jidesoft.grid.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepVector;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.RunReportSet;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.reportcmdi;
import ui.frmwork.runcmdi;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.property.BooleanProperty;
import ui.utils.jide.property.FileProperty;
import ui.utils.jide.property.IntOptionProperty;
import ui.utils.jide.property.IntProperty;
import ui.utils.jide.property.StringProperty;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.simulation2.SimulationUtils;

public class DesignLoader {

    /**
     * No report strategy is given, so constraints reaches createRunFull as null.
     */
    public static ExperimentRun createRun(Project project, String runName, SynthNetlistSpec netlist, DesignGroup design, DeviceInfo2 part, ExperimentStrategy strategy, String params) {
        return createRunFull(project, runName, netlist, design, part, strategy, null, params);
    }

    public static ExperimentRun createRunWithConstraints(Project project, String runName, SynthNetlistSpec netlist, DesignGroup design, DeviceInfo2 part, ExperimentStrategy strategy, Strategy constraints) {
        return createRunFull(project, runName, netlist, design, part, strategy, constraints, "");
    }

    /**
     * A netlist spec supplies both the synthesis run and its gate-level source set. Without a
     * spec, the project's netlist source set is used and the synthesis run pointer stays 0. The
     * result is not returned by the native command but found afterwards by looking runName up in
     * ExperimentManager.
     */
    public static ExperimentRun createRunFull(Project project, String runName, SynthNetlistSpec netlist, DesignGroup design, DeviceInfo2 part, ExperimentStrategy strategy, Strategy constraints, String params) {
        ProjectCommands.setCurrentProject(project);
        ExperimentRun netlistRun = null;
        DesignGroup netlistDesign = null;
        if (netlist != null) {
            netlistRun = netlist.getSynthRun();
            netlistDesign = netlist.getGateLvlSrcSet();
        } else {
            netlistDesign = project.getDesignMgr().getNetlistSourceSet();
        }

        long netlistCptr = 0L;
        if (netlistRun != null) {
            netlistCptr = netlistRun.getCPtr();
        }
        long designCptr = 0L;
        if (netlistDesign != null) {
            designCptr = netlistDesign.getCPtr();
        }
        long strategyCptr = 0L;
        if (constraints != null) {
            strategyCptr = constraints.getCPtr();
        }
        // The constraints pointer is sent only in this branch; the other command form has no slot
        // for it and ignores constraints.
        if (ProjectSettings.isEnableReportConfiguration()) {
            runcmdi.HTCRunCommands_addRun1(runName, netlistCptr, designCptr, design.getCPtr(), strategy.getCPtr(), strategyCptr, part.getCPtr(), params);
        } else {
            runcmdi.HTCRunCommands_addRun(runName, netlistCptr, designCptr, design.getCPtr(), strategy.getCPtr(), part.getCPtr(), params);
        }
        return ExperimentManager.getInstance().findRunByName(project, runName);
    }

    /**
     * The strategy goes into setRun's ExperimentStrategy slot, the Strategy slot gets null, and
     * the DesignGroup named constraints is passed on as the design.
     */
    public static void setRunBasic(Project project, ExperimentRun run, String runName, String runDesc, ExperimentFlow flow, ExperimentStrategy strategy, DeviceInfo2 part, DesignGroup constraints) {
        setRun(project, run, runName, runDesc, flow, strategy, null, part, constraints, "");
    }

    public static void setRunWithConstraints(Project project, ExperimentRun run, String runName, String runDesc, ExperimentFlow flow, ExperimentStrategy netlist, Strategy strategy, DeviceInfo2 part, DesignGroup design) {
        setRun(project, run, runName, runDesc, flow, netlist, strategy, part, design, "");
    }

    /**
     * Name, description and params that fail Strings.isValid become "", and each null object
     * becomes pointer 0, so the native command never receives null.
     */
    public static void setRun(Project project, ExperimentRun run, String runName, String runDesc, ExperimentFlow flow, ExperimentStrategy netlist, Strategy strategy, DeviceInfo2 part, DesignGroup design, String params) {
        ProjectCommands.setCurrentProject(project);
        if (!Strings.isValid(runName)) {
            runName = "";
        }
        if (!Strings.isValid(runDesc)) {
            runDesc = "";
        }
        long flowCptr = flow == null ? 0L : flow.getCPtr();
        long strategyCptr = netlist == null ? 0L : netlist.getCPtr();
        long constraintCptr = strategy == null ? 0L : strategy.getCPtr();
        long partCptr = part == null ? 0L : part.getCPtr();
        // Always 0; it fills a fixed slot in both command forms.
        long dummyCptr = 0L;
        long designCptr = design == null ? 0L : design.getCPtr();
        if (!Strings.isValid(params)) {
            params = "";
        }
        if (ProjectSettings.isEnableReportConfiguration()) {
            runcmdi.HTCRunCommands_setRun1(run.getCPtr(), runName, runDesc, flowCptr, strategyCptr, constraintCptr, dummyCptr, partCptr, designCptr, params);
        } else {
            // This form omits constraintCptr, so any Strategy passed in is ignored when report
            // configuration is off.
            runcmdi.HTCRunCommands_setRun(run.getCPtr(), runName, runDesc, flowCptr, strategyCptr, dummyCptr, partCptr, designCptr, params);
        }
    }

    /**
     * Loads the run with the given settings through setRun (no strategies), then resets it when
     * reset is set, so its results are made again from the new part and constraints.
     */
    public static void load(Project project, ExperimentRun run, String runName, String runDesc, ExperimentFlow flow, DeviceInfo2 part, DesignGroup design, String params, boolean reset, boolean force) {
        setRun(project, run, runName, runDesc, flow, null, null, part, design, params);
        if (reset) {
            resetRun(project, run, force);
        }
    }

    /**
     * Runs that are running or waiting are reset first, with the same force flag, and then the
     * whole collection is deleted in one group command.
     */
    public static void deleteRuns(Project project, Collection<ExperimentRun> runs, boolean force) {
        for (ExperimentRun run : runs) {
            if (run.isRunning() || run.isWaiting()) {
                resetRun(project, run, force);
            }
        }
        // The vector is built from the full collection, including the runs just reset.
        ExperimentRunStepVector vec = new ExperimentRunStepVector(runs);
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_deleteRunGroup(vec.getCPtr(), force);
    }

    /**
     * The TaskStatus carries a progress message naming the run. The second argument is false here
     * and true in cleanResetRun, and the empty step id matches resetRunWithStep with a null step.
     */
    public static void resetRun(Project project, ExperimentRun run, boolean force) {
        TaskStatus status = new TaskStatus("");
        status.changeStatus("Resetting " + run.getName());
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_resetRun(run.getCPtr(), false, "", force);
    }

    /** Stops a running or waiting run; its finished steps and outputs stay. */
    public static void stopRun(Project project, ExperimentRun run) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_stopRun(run.getCPtr());
    }

    public static void cleanResetRun(Project project, ExperimentRun run, boolean force) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_resetRun(run.getCPtr(), true, "", force);
    }

    /**
     * A null step sends "" as the step id, which makes this call identical to resetRun without the
     * status message.
     */
    public static void resetRunWithStep(Project project, ExperimentRun run, ExperimentRunStep step, boolean force) {
        ProjectCommands.setCurrentProject(project);
        String stepId = "";
        if (step != null) {
            stepId = step.getFlowStep().getFlowStepId();
        }
        runcmdi.HTCRunCommands_resetRun(run.getCPtr(), false, stepId, force);
    }

    public static void launchNextStep(Project project, ExperimentRun run) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_launchNextStep(run.getCPtr());
    }

    /**
     * Each machine Pair is flattened into two strings: the first object cast to String, then the
     * second object's toString. For example, pairs (hostA, 4) and (hostB, 2) become [hostA, 4,
     * hostB, 2]. Null machine or user lists send empty vectors, and optional strings pass through
     * Strings.makeValid; machineList is passed as given.
     */
    public static void launchRuns(Project project, Collection<ExperimentRun> runs, int jobs, boolean detach, String machineList, boolean rsh, boolean localScheduler, String schedulerPath, boolean server, ArrayList<Pair> machines, String keepFiles, ArrayList<String> users, String rshcmd, String lsfRemoteDir, String lsfQueue, boolean bitgenOnly) {
        ProjectCommands.setCurrentProject(project);
        // Always false, so this entry point never asks the native launcher to reuse anything.
        boolean reuse = false;
        ExperimentRunStepVector vec = new ExperimentRunStepVector(runs);
        StringVector pairVec = new StringVector();
        if (machines != null) {
            for (Pair pair : machines) {
                pairVec.pushBack((String) pair.getObj1());
                pairVec.pushBack(pair.getObj2().toString());
            }
        }
        StringVector userVec = new StringVector();
        if (users != null) {
            for (String user : users) {
                userVec.pushBack(user);
            }
        }
        runcmdi.HTCRunCommands_launchRuns(vec.getCPtr(), detach, machineList, jobs, rsh, localScheduler, Strings.makeValid(schedulerPath), pairVec.getCPtr(), Strings.makeValid(keepFiles), userVec.getCPtr(), Strings.makeValid(rshcmd), Strings.makeValid(lsfRemoteDir), Strings.makeValid(lsfQueue), bitgenOnly, reuse);
    }

    /**
     * The value is sent as text: null becomes "", and otherwise toString is used, so Boolean true
     * becomes "true" and Integer 8 becomes "8".
     */
    public static void configureRun(Project project, ExperimentRun run, OptGroup optGroup, AttrSpec attrSpec, Object value) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_configRun(run.getCPtr(), optGroup.getGroupId(), attrSpec.getName(), value == null ? "" : value.toString());
    }

    public static void deleteReports(RunReportSet reportSet) {
        reportcmdi.HTCReportConfigCommands_deleteReports(reportSet.getCPtr());
    }

    public static void generateReports(RunReportSet reportSet) {
        reportcmdi.HTCReportConfigCommands_generateReports(reportSet.getCPtr());
    }

    public static void createReport(ExperimentRun parentRun, String reportType, String parentReport, String command) {
        reportcmdi.HTCReportConfigCommands_createReport(parentRun.getCPtr(), reportType, parentReport, command);
    }

    public static void setReportDisplayName(ExperimentReportEntry report, String displayName) {
        reportcmdi.HTCReportConfigCommands_setDisplayName(report.getCPtr(), displayName);
    }

    public static void launchSimulation(Project project, DesignGroup gateLevelNetlist, String topModule, String cwd, boolean launchDebugger) {
        ProjectCommands.setCurrentProject(project);
        // The install path comes from the MODELSIM_INSTALL_PATH preference, defaulting to "", and
        // is replaced by SimulationUtils' path for IP-only projects.
        String simulatorDir = Preferences.getInstance().getPreference("MODELSIM_INSTALL_PATH", "");
        if (project.isIpOnly()) {
            simulatorDir = SimulationUtils.getSimulatorInstallPath(project);
        }
        String compiledLibraryDir = SimulationUtils.getCompiledLibraryDir(project);
        // The leading space keeps the status label readable, as in "Launching Simulation: top
        // dir". With an empty cwd the label ends at the module name. cwd must not be null because
        // isEmpty is called on it.
        String userId = "";
        if (!cwd.isEmpty()) {
            userId = " " + cwd;
        }
        TaskStatus status = new TaskStatus("Launching Simulation: " + topModule + userId);
        // The clean-directory preference defaults to true and the scripts-only preference defaults
        // to false.
        runcmdi.HTCRunCommands_launchSimulator(gateLevelNetlist.getCPtr(), topModule, cwd, launchDebugger, HSystem.getPreference("SIMULATION_CLEAN_DIR", true), HSystem.getPreference("SIMULATION_GENERATE_SCRIPTS_ONLY", false), status.getCPtr(), simulatorDir, compiledLibraryDir);
    }

    public static String getRunningSnapshotName(Project project, DesignGroup gateLevelNetlist, String topModule, String cwd) {
        ProjectCommands.setCurrentProject(project);
        return runcmdi.HTCRunCommands_getRunningSnapshotName(gateLevelNetlist.getCPtr(), topModule, cwd, "");
    }

    public static boolean exportBitFile(Project project, ExperimentRun run, String toFolder) {
        ProjectCommands.setCurrentProject(project);
        return runcmdi.HTCRunCommands_exportBitFile(run.getCPtr(), toFolder);
    }

    public static void openIoPlanningResults(Project project) {
        // The elapsed time is logged only when it exceeds the 30.0 threshold. openIoDesign keeps
        // its own timer under the same label.
        long startTime = TimeUtils.now();
        openIoDesign(project, project.getDesignMgr().getIoSourceSet(), project.getPart(), project.getDesignTypeName(ProjectDisplayType.IO_RESULTS));
        MemoryProfiler.logElapsedTimeIfOver("ExpRunCommands.openIOPlanningResults", startTime, 30.0f);
    }

    public static void openIoDesign(Project project, DesignGroup design, DeviceInfo2 part, String name) {
        long startTime = TimeUtils.now();
        // The netlist source set is read without a null check, so the project must already have
        // one.
        DesignGroup netlistDesign = project.getDesignMgr().getNetlistSourceSet();
        ProjectCommands.setCurrentProject(project);
        designcmds.HTCDesignCommands_openIODesign(netlistDesign.getCPtr(), design.getCPtr(), part.getCPtr(), name);
        MemoryProfiler.logElapsedTimeIfOver("ExpRunCommands.openIOPlanningResults", startTime, 30.0f);
    }

    /**
     * The display name starts as the synth-results type name and is replaced by a unique run name
     * when a current run exists. Design and part come from the simulation run, and passing a null
     * run lets openSynthRun choose.
     */
    public static void openSynthResults(Project project) {
        String name = project.getDesignTypeName(ProjectDisplayType.SYNTH_RESULTS);
        ExperimentRun currentRun = project.getCurrentExperimentRun();
        if (currentRun != null) {
            name = project.makeUniqueRunName(project.getCurrentExperimentRun());
        }
        DesignGroup ds = project.getDesignForRun(project.getSimExperimentRun());
        DeviceInfo2 part = project.getPartForRun(project.getSimExperimentRun());
        openSynthRun(project, null, ds, part, name);
    }

    /**
     * RTL projects with no run fall back to the current run. With a run, it is opened with
     * optional design and part pointers (0 when null). Without a run, the netlist source set is
     * linked with design and part, which must both be non-null on that path.
     */
    public static void openSynthRun(Project project, ExperimentRun run, DesignGroup design, DeviceInfo2 part, String displayName) {
        long startTime = TimeUtils.now();
        if (project.isRtlDesign() && run == null) {
            run = project.getCurrentExperimentRun();
        }
        ProjectCommands.setCurrentProject(project);
        if (run != null) {
            long designCPtr = 0L;
            long partCPtr = 0L;
            if (design != null) {
                designCPtr = design.getCPtr();
            }
            if (part != null) {
                partCPtr = part.getCPtr();
            }
            designcmds.HTCDesignCommands_openRun(run.getCPtr(), designCPtr, partCPtr, displayName);
        } else {
            designcmds.HTCDesignCommands_linkDesign(project.getDesignMgr().getNetlistSourceSet().getCPtr(), design.getCPtr(), part.getCPtr(), displayName);
        }
        MemoryProfiler.logElapsedTimeIfOver("ExpRunCommands.openSynthResults", startTime, 30.0f);
    }

    /** Loads the design an opened project needs, as openSynthResults opens it. */
    public static void loadDesign(Project project) {
        openSynthResults(project);
    }

    public static void openImplResults(Project project, ExperimentRun implRun) {
        long startTime = TimeUtils.now();
        ProjectCommands.setCurrentProject(project);
        // An implementation run is opened with no design or part override and an empty display
        // name.
        designcmds.HTCDesignCommands_openRun(implRun.getCPtr(), 0, 0, "");
        MemoryProfiler.logElapsedTimeIfOver("ExpRunCommands.openImplResults", startTime, 30.0f);
    }

    /**
     * Null arguments are ignored, and the command is sent only when the run is not already active,
     * so repeated calls for the active run make no native call.
     */
    public static void setCurrentRun(Project project, ExperimentRun run) {
        if (project == null || run == null) {
            return;
        }
        if (!project.isActiveExperiment(run)) {
            ProjectCommands.setCurrentProject(project);
            runcmdi.HTCRunCommands_currentRun(run.getCPtr());
        }
    }

    /**
     * Makes the given runs the prerequisites of run, through the run command; the two flags are
     * passed on to the command as given.
     */
    public static void setPrerequisiteRuns(Project project, ExperimentRun run, ArrayList runs, boolean replace, boolean force) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setPrerequisiteRuns(run.getCPtr(), new ExperimentRunStepVector(runs).getCPtr(), replace, force);
    }

    public static void setPart(Project project, ExperimentRun run, DeviceInfo2 part) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setPart(run.getCPtr(), part.getCPtr());
    }

    /**
     * Imports the placement results of a finished ISE place and route run, and its timing results
     * when a timing path is given, into the run. A null timing path is sent as "".
     */
    public static void importIseResults(ExperimentRun run, String placementPath, String timingPath) {
        runcmdi.HTCRunCommands_importIseResults(run.getCPtr(), placementPath, timingPath == null ? "" : timingPath);
    }

    /**
     * The checkpoint is set when the run is an implementation run or incremental synthesis is
     * enabled; otherwise nothing is sent. A null path is sent as "".
     */
    public static void setIncrementalDcp(ExperimentRun run, String dcp) {
        if (run.isImplementation()) {
            dcp = dcp == null ? "" : dcp;
            runcmdi.HTCRunCommands_setIncrementalDcp(run.getCPtr(), dcp);
        } else if (ProjectSettings.isEnableIncrementalSynth()) {
            dcp = dcp == null ? "" : dcp;
            runcmdi.HTCRunCommands_setIncrementalDcp(run.getCPtr(), dcp);
        }
    }

    public static void forceUpToDate(Project project, ExperimentRun run) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_forceUpToDate(run.getCPtr());
    }

    /**
     * A null title or path is sent as "", and the last argument is always "".
     */
    public static void importAsRun(ExperimentRun run, String title, String importPath) {
        if (title == null) {
            title = "";
        }
        if (importPath == null) {
            importPath = "";
        }
        runcmdi.HTCRunCommands_importAsRun(run.getCPtr(), title, importPath, "");
    }

    public static OptGroup getSimulationOptions(Project project, DesignGroup design, boolean timingSim) {
        ProjectCommands.setCurrentProject(project);
        // A true timingSim sends "timing" and false sends "". A null design sends pointer 0, and
        // the OptGroup is built with the extra true argument, unlike in getElaborationOptions.
        return new OptGroup(runcmdi.HTCRunCommands_getSimulationOptions(design == null ? 0L : design.getCPtr(), timingSim ? "timing" : ""), true);
    }

    public static void setSimulationOptions(Project project, DesignGroup design, OptGroup optGroup) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setSimulationOptions(design.getCPtr(), optGroup.getCPtr());
    }

    public static void resetSimulation(Project project, DesignGroup design, String args, String name) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_resetSimulation(design.getCPtr(), args, name);
    }

    public static OptGroup getCompilationOptions(Project project, DesignGroup design, boolean timingSim) {
        ProjectCommands.setCurrentProject(project);
        return new OptGroup(runcmdi.HTCRunCommands_getCompilationOptions(design == null ? 0L : design.getCPtr(), timingSim ? "timing" : ""), true);
    }

    public static void setCompilationOptions(Project project, DesignGroup design, OptGroup optGroup) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setCompilationOptions(design.getCPtr(), optGroup.getCPtr());
    }

    /**
     * Unlike its setter, this getter does not make any project current before calling the native
     * command.
     */
    public static OptGroup getNetlistOptions(DesignGroup design) {
        return new OptGroup(runcmdi.HTCRunCommands_getNetlistOptions(design == null ? 0L : design.getCPtr()), true);
    }

    public static void setNetlistOptions(Project project, DesignGroup design, OptGroup optGroup) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setNetlistOptions(design.getCPtr(), optGroup.getCPtr());
    }

    public static OptGroup getElaborationOptions(Project project, DesignGroup design) {
        ProjectCommands.setCurrentProject(project);
        return new OptGroup(runcmdi.HTCRunCommands_getElaborationOptions(design == null ? 0L : design.getCPtr(), ""));
    }

    public static void setElaborationOptions(Project project, DesignGroup design, OptGroup optGroup) {
        ProjectCommands.setCurrentProject(project);
        runcmdi.HTCRunCommands_setElaborationOptions(design.getCPtr(), optGroup.getCPtr());
    }

    public static void enableRouteDesignReportMethodology(ExperimentRun run, boolean enableRouteDesign) {
        runcmdi.HTCRunCommands_enableRouteDesignReportMethodology(run.getCPtr(), enableRouteDesign);
    }

    /**
     * null is passed for every field except props, so this call can only carry option-property
     * edits.
     */
    public static void applyRunChanges(Project project, ExperimentRun run, ArrayList<Property> props, boolean includeOpts, boolean forHLValve) {
        applyChangesToRun(project, run, null, null, null, null, null, props, includeOpts, forHLValve);
    }

    /**
     * The same edits go to both the current run and the simulation run. Either may be null, in
     * which case applyChangesFull returns at once for it.
     */
    public static void applyChangesToRuns(Project project, String runName, String runDesc, ExperimentStrategy strategy, DeviceInfo2 part, DesignGroup design, ArrayList<Property> props, boolean includeOpts, boolean forHLValve) {
        if (project != null) {
            applyChangesToRun(project, project.getCurrentExperimentRun(), runName, runDesc, strategy, part, design, props, includeOpts, forHLValve);
            applyChangesToRun(project, project.getSimExperimentRun(), runName, runDesc, strategy, part, design, props, includeOpts, forHLValve);
        }
    }

    /**
     * constraints and optGroups are passed as null, so applyPropertyChanges later walks the run's
     * own step option groups.
     */
    public static void applyChangesToRun(Project project, ExperimentRun run, String runName, String runDesc, ExperimentStrategy strategy, DeviceInfo2 part, DesignGroup design, ArrayList<Property> props, boolean includeOpts, boolean forHLValve) {
        applyChangesFull(project, run, runName, runDesc, strategy, null, part, design, props, null, includeOpts, forHLValve);
    }

    /**
     * Each argument is replaced by null when the run reports it unchanged. When every field ends
     * up null, the method returns without any native call. optGroups is not filtered and is only
     * used if props survives.
     */
    public static void applyChangesFull(Project project, ExperimentRun run, String runName, String runDesc, ExperimentStrategy strategy, Strategy constraints, DeviceInfo2 part, DesignGroup design, ArrayList<Property> props, Iterator<OptGroup> optGroups, boolean includeOpts, boolean forHLValve) {
        if (run == null) {
            return;
        }
        if (!run.isNameChanged(runName)) {
            runName = null;
        }
        if (!run.isDescriptionChanged(runDesc)) {
            runDesc = null;
        }
        if (!run.isStrategyDiff(strategy)) {
            strategy = null;
        }
        if (!run.isReportStrategyDiff(constraints)) {
            constraints = null;
        }
        if (!run.isDeviceChanged(part)) {
            part = null;
        }
        if (!run.isPartChanged(design, false)) {
            design = null;
        }
        if (!run.isOptionsChanged(props)) {
            props = null;
        }
        if (runName == null && runDesc == null && strategy == null && constraints == null && part == null && design == null && props == null) {
            return;
        }
        applyChangesDirect(project, run, runName, runDesc, strategy, constraints, part, design, props, optGroups, includeOpts);
    }

    private static void applyChangesDirect(Project project, ExperimentRun run, String runName, String runDesc, ExperimentStrategy strategy, Strategy constraints, DeviceInfo2 part, DesignGroup design, ArrayList<Property> props, Iterator<OptGroup> optGroups, boolean forHLValve) {
        // updateFlow is set when the new strategy's flow differs from the run's. Only when no
        // strategy flow differs is the Strategy's flow compared instead.
        boolean updateFlow = strategy != null && !strategy.getFlow().isSameAs(run.getStrategyForRun());
        if (!updateFlow && constraints != null) {
            updateFlow = !constraints.getFlow().isSameAs(run.getStrategyForRun());
        }
        if (runName != null || runDesc != null || strategy != null || constraints != null || part != null || design != null) {
            if (!project.isActiveExperiment(run)) {
                ExperimentFlow flow = null;
                if (updateFlow) {
                    // The flow is taken from the strategy first and from the Strategy only when
                    // there is no strategy.
                    flow = strategy != null ? strategy.getFlow() : constraints != null ? constraints.getFlow() : null;
                }
                setRunWithConstraints(project, run, runName, runDesc, flow, strategy, constraints, part, design);
            } else {
                ExperimentFlow flow = null;
                if (updateFlow) {
                    flow = strategy != null ? strategy.getFlow() : constraints != null ? constraints.getFlow() : null;
                }
                // For the active run the part is withheld here and applied afterwards through
                // setPart, after the property changes.
                setRunWithConstraints(project, run, runName, runDesc, flow, strategy, constraints, null, design);
            }
        }
        if (props != null) {
            applyPropertyChanges(project, run, props, optGroups, forHLValve);
        }
        if (project.isActiveExperiment(run) && part != null) {
            setPart(project, run, part);
        }
    }

    /**
     * Walks the option groups in order and pairs each visible attribute, other than NO_EDITOR,
     * with the next property; props must hold at least that many entries or it.next throws. A
     * property whose class does not match the attribute type stops the whole walk, leaving earlier
     * changes applied. Only values that differ from the group's current value are sent. Example:
     * BOOLEAN a and INTEGER b with props [true, 4], where getBoolVal(a) is false and getIntVal(b)
     * is 4, sends only a, as "true".
     */
    private static void applyPropertyChanges(Project project, ExperimentRun run, ArrayList<Property> props, Iterator<OptGroup> optGroups, boolean forHLValve) {
        if (props == null || props.isEmpty()) {
            return;
        }
        if (run == null) {
            return;
        }
        // Properties are listed in the same order as the visible, editable attributes of the option groups.
        Iterator<Property> it = props.iterator();
        if (optGroups == null) {
            // With no groups given, the run's step iterator provides them.
            optGroups = run.getRunStepsIterator();
        }
        while (optGroups.hasNext()) {
            OptGroup optGrp = optGroups.next();
            // The bitgen and write_bitstream groups are skipped unless forHLValve is set, and
            // skipped groups consume no properties.
            if (forHLValve || !optGrp.getGroupId().equals("bitgen") && !optGrp.getGroupId().equals("write_bitstream")) {
                for (AttrSpec attrSpec : (Collection<AttrSpec>) optGrp.getAttrSpecs()) {
                    if (attrSpec.isVisible()) {
                        int type = attrSpec.getAttrType();
                        // NO_EDITOR attributes have no matching property, so they must be skipped
                        // before it.next to keep the pairing aligned.
                        if (type == Attr.NO_EDITOR) {
                            continue;
                        }
                        // A property is consumed before the type checks, so an attribute of a type
                        // not handled below uses up one property and sends nothing.
                        Property prop = it.next();
                        if (type == Attr.BOOLEAN) {
                            if (!(prop instanceof BooleanProperty)) {
                                return;
                            }
                            Boolean b = (Boolean) ((BooleanProperty) prop).getValue();
                            if (b.booleanValue() != optGrp.getBoolVal(attrSpec)) {
                                configureRun(project, run, optGrp, attrSpec, b);
                            }
                        } else if (type == Attr.FILE) {
                            if (!(prop instanceof FileProperty)) {
                                return;
                            }
                            String fn = ((FileProperty) prop).getValue();
                            String defaultFileVal = optGrp.getFileVal(attrSpec);
                            // A null-safe comparison: a null value equals a null current value and
                            // no change is sent.
                            if (!(fn != null ? fn.equals(defaultFileVal) : defaultFileVal == null)) {
                                configureRun(project, run, optGrp, attrSpec, fn);
                            }
                        } else if (type == Attr.STRING) {
                            if (!(prop instanceof StringProperty)) {
                                return;
                            }
                            String s = ((StringProperty) prop).getValue();
                            String defaultStrVal = optGrp.getStrVal(attrSpec);
                            if (!s.equals(defaultStrVal)) {
                                configureRun(project, run, optGrp, attrSpec, s);
                            }
                        } else if (type == Attr.ENUM) {
                            if (!(prop instanceof IntOptionProperty)) {
                                return;
                            }
                            IntOptionProperty iprop = (IntOptionProperty) prop;
                            Integer i = (Integer) iprop.getValue();
                            // Enum options are compared by id, and a change is sent as the
                            // option's string from getValueAsString rather than as the id.
                            Integer defaultEnumVal = optGrp.getEnumVal(attrSpec).getId();
                            if (!i.equals(defaultEnumVal)) {
                                configureRun(project, run, optGrp, attrSpec, iprop.getValueAsString(i.intValue()));
                            }
                        } else if (type == Attr.INTEGER) {
                            if (!(prop instanceof IntProperty)) {
                                return;
                            }
                            Integer i = (Integer) ((IntProperty) prop).getValue();
                            if (i.intValue() != optGrp.getIntVal(attrSpec)) {
                                configureRun(project, run, optGrp, attrSpec, i);
                            }
                        }
                    }
                }
            }
        }
    }
}
