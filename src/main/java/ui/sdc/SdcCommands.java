/*
 * Static Java entry points to native SDC, timing and power commands, reached through sdccmdsi.
 * Most methods first make a project and design current, taken from a Design, from a Floorplan, or
 * from a Project plus Floorplan, and then make a single native call. Caller-owned vectors are
 * handed over by their native pointers, so results are written into them. The current project and
 * design are shared state: each setter changes what later calls work with, and methods that skip
 * the setters run with whatever an earlier call left. Integer and boolean results from the native
 * side are returned unchanged.
 */
package ui.sdc;

import ui.frmwork.CommandFailedException;
import ui.cmd.ProjectCommands;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.PhyBlockVector;
import ui.data.common.SourceInfo;
import ui.data.common.collections.StringVector;
import ui.data.netlist.collections.BusTerminalVector;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.sdccmdsi;
import ui.project.Design;
import ui.project.Project;

public class SdcCommands {
    /**
     * The caller creates the result vector and receives matches in it through its native pointer.
     * A null design skips the context step, so the search runs with whatever design was already
     * current.
     */
    public static void findCells(Design design, String pattern, InstanceVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findCells(pattern, result.getCPtr());
    }

    /**
     * Here the result vector comes first and reaches native first, with the pattern second. values
     * is dereferenced for its pointer only after the design context has changed, so a null list
     * throws NullPointerException with the new context left in place.
     */
    public static void getCells(InstanceVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String firstOption, String secondOption, StringVector values) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getCells__SWIG_1(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag, fourthFlag, firstOption, secondOption, values.getCPtr());
    }

    public static void findNets(Design design, String pattern, NetVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findNets(pattern, result.getCPtr());
    }

    public static void getNets(NetVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String firstOption, String secondOption, StringVector values) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getNets__SWIG_1(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag, fourthFlag, firstOption, secondOption, values.getCPtr());
    }

    public static void findPins(Design design, String pattern, InstTermVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findPins(pattern, result.getCPtr());
    }

    /**
     * Same shape as getCells except for the extra fifthFlag, which is forwarded as the last native
     * argument.
     */
    public static void getPins(InstTermVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String firstOption, String secondOption, StringVector values, boolean fifthFlag) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getPins__SWIG_1(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag, fourthFlag, firstOption, secondOption, values.getCPtr(), fifthFlag);
    }

    public static void findPorts(Design design, String pattern, TerminalVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findPorts(pattern, result.getCPtr());
    }

    /**
     * Ports take three flags, where cells, nets and pins take four.
     */
    public static void getPorts(TerminalVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String firstOption, String secondOption, StringVector values) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getPorts__SWIG_1(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag, firstOption, secondOption, values.getCPtr());
    }

    public static void findClocks(Design design, String pattern, StringVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findClocks(pattern, result.getCPtr());
    }

    /**
     * Clock matches come back as names in a StringVector, and unlike cells, nets, pins and ports
     * no value list is passed.
     */
    public static void getClocks(StringVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String firstOption, String secondOption) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getClocks(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag, fourthFlag, firstOption, secondOption);
    }

    public static void findPBlocks(Design design, String pattern, PhyBlockVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findPBlocks(pattern, result.getCPtr());
    }

    /**
     * Physical blocks, and the path groups below, take three flags and no option strings or value
     * list.
     */
    public static void getPBlocks(PhyBlockVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getPBlocks(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag);
    }

    public static void findPathGroups(Design design, String pattern, StringVector result) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_findPathGroups(pattern, result.getCPtr());
    }

    public static void getPathGroups(StringVector result, Design design, String pattern, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        setCurrentDesignContext(design);
        sdccmdsi.SDCCommands_getPathGroups(result.getCPtr(), pattern, firstFlag, secondFlag, thirdFlag);
    }

    /**
     * The project is made current before the design, and the native design setter always gets true
     * here, whereas setProjectDesign lets the caller choose that flag. A null design leaves both
     * project and design as they were.
     */
    public static void setCurrentDesignContext(Design design) {
        if (design != null) {
            ProjectCommands.setCurrentProject(design.getProject());
            sdccmdsi.SDCCommands_setCurrDesign(design.getCPtr(), true);
        }

    }

    /**
     * Only a PAFloorplan supplies a project. For any other Floorplan subclass the current project
     * is left unchanged, while the design is still taken from the floorplan.
     */
    public static void setCurrDesignFromFloorplan(Floorplan floorplan) {
        if (floorplan != null) {
            if (floorplan instanceof PAFloorplan) {
                ProjectCommands.setCurrentProject(((PAFloorplan)floorplan).getProject());
            }

            sdccmdsi.SDCCommands_setCurrDesignFromFloorplan(floorplan.getCPtr());
        }

    }

    /**
     * Unlike setCurrDesignFromFloorplan, a null project makes this do nothing even when a
     * floorplan is given, and the floorplan's own project is never consulted. With a project but
     * no floorplan, only the project changes.
     */
    public static void setProjectAndFloorplan(Project project, Floorplan floorplan) {
        if (project != null) {
            ProjectCommands.setCurrentProject(project);
            if (floorplan != null) {
                sdccmdsi.SDCCommands_setCurrDesignFromFloorplan(floorplan.getCPtr());
            }
        }

    }

    public static void setProjectAndDesign(Project project, Design design) {
        setProjectDesign(project, design, true);
    }

    /**
     * The same flag goes both to applyCurrentProject and to the native design setter. A null
     * project skips both steps, even when a design is given.
     */
    public static void setProjectDesign(Project project, Design design, boolean flag) {
        if (project != null) {
            ProjectCommands.applyCurrentProject(project, flag);
            if (design != null) {
                sdccmdsi.SDCCommands_setCurrDesign(design.getCPtr(), flag);
            }
        }

    }

    /**
     * This and the four setters after it take no project or design and set none, so they run in
     * whatever context an earlier call left current.
     */
    public static void setCurrTopInstance() {
        sdccmdsi.SDCCommands_setCurrTopInstance();
    }

    public static int setDelayModel(String model) {
        return sdccmdsi.SDCCommands_setDelayModel(model);
    }

    public static int setSpeedGrade(String speedGrade) {
        return sdccmdsi.SDCCommands_setSpeedGrade(speedGrade);
    }

    public static int resetTiming() {
        return sdccmdsi.SDCCommands_resetTiming();
    }

    public static int setDisableFlightDelays(boolean disable) {
        return sdccmdsi.SDCCommands_setDisableFlightDelays(disable);
    }

    // Does nothing; always returns 0.
    public static int stubReport(Project project, Floorplan floorplan) {
        return 0;
    }

    /**
     * From here down to setOperatingConditions, each method first calls setProjectAndFloorplan, so
     * a null project leaves the earlier context in force. Each then returns the native status
     * unchanged.
     */
    public static int reportUtilization(Project project, Floorplan floorplan) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportUtilization();
    }

    /**
     * The two texts swap places on the way to native: a call with firstText "a" and secondText "b"
     * sends ("b", "a", flag).
     */
    public static int reportUtilizationNew(Project project, Floorplan floorplan, String firstText, String secondText, boolean flag) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportUtilizationNew(secondText, firstText, flag);
    }

    public static int deleteUtilizationResults(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deleteUtilizationResults(resultName);
    }

    /**
     * The WithoutEcho variants differ from their echoing twins only in the native entry they call.
     */
    public static int deleteUtilizationResultsWithoutEcho(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deleteUtilizationResultsWithoutEcho(resultName);
    }

    public static int reportPowerOpt(Project project, Floorplan floorplan) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportPowerOpt();
    }

    /**
     * The first two texts swap while the third keeps its slot, so ("a", "b", "c") is sent as ("b",
     * "a", "c"). reportHighFanoutNets and reportIO reorder the same way.
     */
    public static int reportPowerOptNew(Project project, Floorplan floorplan, String firstText, String secondText, String thirdText, boolean flag) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportPowerOptNew(secondText, firstText, thirdText, flag);
    }

    public static int reportHighFanoutNets(Project project, Floorplan floorplan, String firstText, String secondText, String thirdText) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportHighFanoutNets(secondText, firstText, thirdText);
    }

    /**
     * Only firstText and secondText trade places; the remaining texts and flags are forwarded in
     * their declared order.
     */
    public static int reportHighFanoutNetsWithOptions(Project project, Floorplan floorplan, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, String eighthText, boolean sixthFlag) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportHighFanoutNetsWithOptions(secondText, firstText, thirdText, fourthText, fifthText, sixthText, seventhText, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, eighthText, sixthFlag);
    }

    public static int reportIO(Project project, Floorplan floorplan, String firstText, String secondText, String thirdText) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportIO(secondText, firstText, thirdText);
    }

    public static int deletePowerOptResults(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deletePowerOptResults(resultName);
    }

    public static int deletePowerOptResultsWithoutEcho(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deletePowerOptResultsWithoutEcho(resultName);
    }

    public static int reportPower(Project project, Floorplan floorplan) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportPower();
    }

    /**
     * Here firstText moves to the fourth native slot: texts ("a", "b", "c", "d") are sent as ("b",
     * "c", "d", "a"), followed by both flags in order.
     */
    public static int reportPowerNew(Project project, Floorplan floorplan, String firstText, String secondText, String thirdText, String fourthText, boolean firstFlag, boolean secondFlag) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_reportPowerNew(secondText, thirdText, fourthText, firstText, firstFlag, secondFlag);
    }

    public static int readVcd(Project project, Floorplan floorplan, String fileName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_readVcd(fileName);
    }

    /**
     * The file name is forwarded as given after the context step, and readVcd does the same
     * through its own native entry.
     */
    public static int readSaif(Project project, Floorplan floorplan, String fileName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_readSaif(fileName);
    }

    public static int deletePowerResults(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deletePowerResults(resultName);
    }

    public static int deletePowerResultsWithoutEcho(Project project, Floorplan floorplan, String resultName) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_deletePowerResultsWithoutEcho(resultName);
    }

    public static int setOutputLoad(Project project, Floorplan floorplan, float load) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setOutputLoad(load);
    }

    public static int setSwitchingActivity(Project project, Floorplan floorplan, float value, String text) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivity(value, text);
    }

    /**
     * values is read for its pointer only after project and floorplan are set, so a null list
     * throws NullPointerException once the context has already changed. The vector-taking methods
     * below behave the same way.
     */
    public static int setNewSwitchingActivity(Project project, Floorplan floorplan, float firstValue, float secondValue, boolean flag, StringVector values) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setNewSwitchingActivity(firstValue, secondValue, flag, values.getCPtr());
    }

    /**
     * instances goes by its native pointer, and the two rates keep their order, unlike
     * setSwitchingActivityType below, which swaps them.
     */
    public static int setSwitchingActivityTypeNew(Project project, Floorplan floorplan, float firstValue, float secondValue, boolean flag, String type, InstanceVector instances) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(firstValue, secondValue, false, false, type, instances.getCPtr());
    }

    public static int setSwitchingActivityNetNew(Project project, Floorplan floorplan, float firstValue, float secondValue, boolean flag, NetVector nets) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityNetNew(firstValue, secondValue, nets.getCPtr());
    }

    public static int setSwitchingActivityTermNew(Project project, Floorplan floorplan, float firstValue, float secondValue, boolean flag, TerminalVector terminals) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityTermNew(firstValue, secondValue, terminals.getCPtr());
    }

    public static int setSwitchingActivityBusNew(Project project, Floorplan floorplan, float firstValue, float secondValue, boolean flag, BusTerminalVector busTerminals) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityBusNew(firstValue, secondValue, busTerminals.getCPtr());
    }

    /**
     * These two reach different native overloads of the default setter: one with the extra text,
     * one with only the two rates.
     */
    public static int setDefaultSwitchingActivity(Project project, Floorplan floorplan, float firstValue, float secondValue, String text) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setDefaultSwitchingActivity__SWIG_0(firstValue, secondValue, text);
    }

    public static int setDefaultSwitchingActivityRates(Project project, Floorplan floorplan, float firstValue, float secondValue) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setDefaultSwitchingActivity__SWIG_1(firstValue, secondValue);
    }

    /**
     * The two rates are swapped for native, so (type, 0.5f, 0.2f) sends 0.2f then 0.5f. Then come
     * the literals true and false, and a newly created empty StringVector in the slot where
     * setSwitchingActivityTypeNew passes instances.
     */
    public static int setSwitchingActivityType(Project project, Floorplan floorplan, String type, float firstValue, float secondValue) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(secondValue, firstValue, true, false, type, (new StringVector()).getCPtr());
    }

    /**
     * Issues exactly the same native call, in the same argument order, as
     * setSwitchingActivityType.
     */
    public static int setSwitchingActivityTypeAlt(Project project, Floorplan floorplan, String type, float firstValue, float secondValue) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(secondValue, firstValue, true, false, type, (new StringVector()).getCPtr());
    }

    /**
     * true calls the deassert entry and false the undo entry; only one of them runs per call.
     */
    public static int deassertResets(Project project, Floorplan floorplan, boolean deassert) {
        // Like its neighbours, this sets project and floorplan before acting.
        setProjectAndFloorplan(project, floorplan);
        return deassert ? sdccmdsi.SDCCommands_deassertResets() : sdccmdsi.SDCCommands_undoDeassertResets();
    }

    /**
     * The value list goes by its native pointer, and every other argument passes through in the
     * declared order, with no checks on the Java side.
     */
    public static int setOperatingConditions(Project project, Floorplan floorplan, StringVector values, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, int number, String seventhText, String eighthText, String ninthText, String tenthText, String eleventhText) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_setOperatingConditions(values.getCPtr(), firstText, secondText, thirdText, fourthText, fifthText, sixthText, number, seventhText, eighthText, ninthText, tenthText, eleventhText);
    }

    public static boolean validateSdcConstraint(String constraint) {
        return sdccmdsi.SDCCommands_validateSdcConstraint__SWIG_0(constraint);
    }

    /**
     * The two strings are swapped, so firstText reaches native second. Unlike the one-argument
     * form, this declares CommandFailedException.
     */
    public static boolean validateSdcConstraintWithName(String firstText, String secondText) throws CommandFailedException {
        return sdccmdsi.SDCCommands_validateSdcConstraint__SWIG_1(secondText, firstText);
    }

    /**
     * Decides purely from the enum constant, without a native call. The 24 listed constants give
     * true; besides clock commands they include delay, path-exception, fanout, jitter,
     * case-analysis and disable-timing commands. Every other constant gives false, and a null
     * command throws NullPointerException at the switch.
     */
    public static boolean isClockConstraint(SdcCommand command) {
        switch(command) {
        case CREATE_CLOCK:
        case CREATE_GENERATED_CLOCK:
        case RENAME_AUTO_DERIVED_CLOCK:
        case SET_PROPAGATED_CLOCK:
        case SET_CLOCK_LATENCY:
        case SET_CLOCK_SENSE:
        case SET_CLOCK_UNCERTAINTY:
        case SET_CLOCK_GROUPS:
        case SET_INPUT_DELAY:
        case SET_OUTPUT_DELAY:
        case SET_DATA_CHECK:
        case SET_CASE_ANALYSIS:
        case SET_FALSE_PATH:
        case SET_MULTICYCLE_PATH:
        case SET_MAX_DELAY:
        case SET_MIN_DELAY:
        case GROUP_PATH:
        case SET_MAX_FANOUT:
        case SET_INPUT_JITTER:
        case SET_SYSTEM_JITTER:
        case SET_EXTERNAL_DELAY:
        case SET_DISABLE_TIMING:
        case SET_BUS_SKEW:
        case SET_MAX_TIME_BORROW:
            return true;
        default:
            return false;
        }
    }

    /**
     * No project or design is set first, and the floorplan is dereferenced directly, so null
     * throws NullPointerException.
     */
    public static boolean isValidTimingConstraintForRTLDesign(Floorplan floorplan, String constraint) {
        return sdccmdsi.SDCCommands_isValidTimingConstraintForRTLDesign(floorplan.getCPtr(), constraint);
    }

    public static int runTimingConstraintWizardReports(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return sdccmdsi.SDCCommands_runTimingConstraintWizardReports(firstFlag, secondFlag, thirdFlag);
    }

    /**
     * The three execute variants differ only in the native entry they call. None of them sets a
     * project or design, and only the scoped one declares CommandFailedException.
     */
    public static int executeCommand(String command) {
        return sdccmdsi.SDCCommands_executeCommand(command);
    }

    public static int executeCommandWithoutEcho(String command) {
        return sdccmdsi.SDCCommands_executeCommandWithoutEcho(command);
    }

    public static int executeCommandWithoutEchoScoped(String command) throws CommandFailedException {
        return sdccmdsi.SDCCommands_executeCommandWithoutEchoScoped(command);
    }

    /**
     * firstText moves to the third native slot: ("a", info, "b", "c", flag) is sent as ("b", "c",
     * "a", pointer, flag). A null SourceInfo becomes the pointer 0L instead of failing.
     */
    public static int executeSdcCommand(String firstText, SourceInfo sourceInfo, String secondText, String thirdText, boolean flag) throws CommandFailedException {
        return sdccmdsi.SDCCommands_executeSdcCommand(secondText, thirdText, firstText, sourceInfo != null ? sourceInfo.getCPtr() : 0L, flag);
    }

    /**
     * Same reordering and null handling as executeSdcCommand, with scopeFlag appended last.
     */
    public static int executeSdcCommandWithScopeFlag(String firstText, SourceInfo sourceInfo, String secondText, String thirdText, boolean flag, boolean scopeFlag) throws CommandFailedException {
        return sdccmdsi.SDCCommands_executeSdcCommandWithScopeFlag(secondText, thirdText, firstText, sourceInfo != null ? sourceInfo.getCPtr() : 0L, flag, scopeFlag);
    }

    public static String formatFilePathForEval(String path) {
        return sdccmdsi.SDCCommands_formatFilePathForEval(path);
    }

    /**
     * Each call wraps the returned native pointer in a new HierInstance, so repeated calls yield
     * distinct Java objects.
     */
    public static HierInstance currentInstance() {
        return new HierInstance(sdccmdsi.SDCUtils_current_instance());
    }

    public static boolean isCurrInstTopInstance() {
        return sdccmdsi.SDCUtils_isCurrInstTopInstace();
    }

    /**
     * Unlike the activity setters above, these resets pass only the list, with no rate values.
     */
    public static int resetSwitchingActivityInstances(Project project, Floorplan floorplan, InstanceVector instances) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_resetSwitchingActivityInstances(instances.getCPtr());
    }

    public static int resetSwitchingActivityNets(Project project, Floorplan floorplan, NetVector nets) {
        setProjectAndFloorplan(project, floorplan);
        return sdccmdsi.SDCCommands_resetSwitchingActivityNets(nets.getCPtr());
    }

    /**
     * Takes no project or floorplan and sets none; all six arguments are forwarded in their
     * declared order.
     */
    public static int openReport(String firstText, String secondText, String thirdText, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return sdccmdsi.SDCCommands_openReport(firstText, secondText, thirdText, firstFlag, secondFlag, thirdFlag);
    }
}
