/*
 * Holds the program-wide state in static fields and answers questions about it: which modes are
 * on, whether the GUI is busy, where folders are, and where output goes. Setters store what
 * start-up and the robot decide. Queries combine those flags with the native environment in
 * ms_envUtils, the engine's ProjectSettings, and the test keys read once from RDI_GUI_TEST_KEYS.
 * Busy, stop and shutdown flags are volatile; the registries are copy-on-write lists or a map
 * locked on itself. setEnvUtils should come early, because several queries fall back to JVM
 * properties while it is null.
 */
package ui.utils;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.CommandsProcessor;
import ui.HTopLevelWindow;
import ui.data.PAEnvUtils;
import ui.data.common.EnvUtils;
import ui.data.common.ProjectSettings;
import ui.data.labtools.LabTools;
import ui.frmwork.Preferences;
import ui.frmwork.sdccmdsi;

/**
 * The program's modes and environment: GUI or Tcl mode, regression and robot modes, the
 * operating system, the application name and folders, the busy state of the GUI, the top level
 * windows, the output and log channels, and the stop and shutdown flags.
 *
 * The debug and regression modes come only from the native environment, the robot modes only
 * from the robot the program runs; no environment variable, property or test key turns them on.
 * Other developer switches are the engine's settings (ProjectSettings) where it has them, else
 * they are read from the environment through {@link #isTestKey(String)}.
 */
public final class HSystem {

    /** The environment of the native side; null until it is set at start-up. */
    public static EnvUtils ms_envUtils = null;

    /** The user interface locale. */
    public static Locale ms_locale = Locale.getDefault();

    /** The charset used to read the output of the native side and of processes. */
    public static Charset ms_charset = Charset.defaultCharset();

    /** Environment variable (or system property) that lists the test keys, comma or space separated. */
    private static final String TEST_KEYS_VARIABLE = "RDI_GUI_TEST_KEYS";

    // Modes set by the program itself.
    private static boolean ms_guiMode = false;
    /**
     * ORed with the native environment's debug setting in isDebugLicensed, so clearing it does not
     * turn a debug environment off.
     */
    private static boolean ms_debugLicensed = false;
    /**
     * Likewise ORed with the native environment's regression mode in isRegressionMode.
     */
    private static boolean ms_regressionMode = false;
    private static boolean ms_robotRunningMode = false;
    private static boolean ms_robotRecordingMode = false;
    private static boolean ms_precommitTestMode = false;
    private static boolean ms_rodinGuiPrecommitTestMode = false;
    private static boolean ms_labtoolsStandaloneMode = false;
    private static boolean ms_labtoolsLoaded = false;
    private static boolean ms_waveformStandaloneMode = false;
    private static boolean ms_startIPGuiMode = false;
    private static boolean ms_showHelp = false;
    private static boolean ms_ngcEnabled = false;
    private static boolean ms_firstMsgPull = true;
    private static boolean ms_regressionFeaturesLoaded = false;

    // Run state.
    private static volatile boolean ms_shutdown = false;
    private static volatile boolean ms_stopGui = false;
    private static volatile boolean ms_commandRunning = false;
    private static volatile boolean ms_guiBusy = false;
    private static volatile BusyState ms_busyReason = BusyState.NOT_BUSY;
    private static volatile boolean ms_guiUpdating = false;
    private static volatile boolean ms_robotShouldWait = false;
    /**
     * Stays -1 until setExitCompletionCode stores a code, which tclExit does before running the
     * exit command.
     */
    private static volatile int ms_exitCompletionCode = -1;
    /**
     * Stored by setRobot; cleanup drops the reference.
     */
    private static Runnable ms_robot = null;

    /**
     * Copy-on-write lists: iterating never throws ConcurrentModificationException, and a loop sees
     * the list as it was when the loop began, even while other threads register or unregister.
     */
    private static final List<Predicate> ms_pendingTimerTasks = new CopyOnWriteArrayList<Predicate>();
    private static final List<Predicate> ms_runChecks = new CopyOnWriteArrayList<Predicate>();
    private static final List<StatusDisplay> ms_messageListeners = new CopyOnWriteArrayList<StatusDisplay>();
    /**
     * A LinkedHashMap, so frames come back in registration order, which getActiveTopLevelWindow
     * uses as its fallback. The map itself is not thread-safe, so every access below locks on it.
     */
    private static final HashMap<JFrame, HTopLevelWindow> ms_topLevelWindows = new LinkedHashMap<JFrame, HTopLevelWindow>();

    /**
     * Null means not read yet: readTestKeys fills it on first use, and initGuiParams sets it back
     * to null to force a fresh read.
     */
    private static Set<String> ms_testKeys = null;

    private HSystem() {
    }

    // ---------------------------------------------------------------------------------------------
    // Start-up
    // ---------------------------------------------------------------------------------------------

    /** Reads the GUI parameters from the user's environment: locale, charset and test keys. */
    public static void initGuiParams() {
        // Clearing first makes readTestKeys read the environment and properties again, so keys set
        // after an earlier read now count.
        ms_testKeys = null;
        readTestKeys();
        // ms_locale and ms_charset are public fields that any code can set to null; a null falls
        // back to the JVM default here.
        if (ms_locale == null) {
            ms_locale = Locale.getDefault();
        }
        if (ms_charset == null) {
            ms_charset = Charset.defaultCharset();
        }
    }

    /** Passes MOZILLA_FIVE_HOME from the environment to the embedded browser, when it is set. */
    public static void initMozillaFiveHome() {
        String home = getEnv("MOZILLA_FIVE_HOME");
        // The property is set only when Strings.isValid accepts the value; otherwise an existing
        // property stays as it was.
        if (Strings.isValid(home)) {
            System.setProperty("mozilla.five.home", home);
        }
    }

    /** Marks the regression features as loaded; the regression reports call it before use. */
    public static void loadRegressionFeatures() {
        ms_regressionFeaturesLoaded = true;
    }

    /**
     * Loads the hardware tools once: the engine initializes them. False when their native side is
     * not in the program's libraries.
     */
    public static boolean loadLabtools() {
        // The flag turns true only after initializeLabtools returns, so later calls skip it. After
        // an UnsatisfiedLinkError it stays false and the next call tries again; other errors and
        // exceptions reach the caller.
        if (!ms_labtoolsLoaded) {
            try {
                LabTools.initializeLabtools();
                ms_labtoolsLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                debug(e);
            }
        }
        return ms_labtoolsLoaded;
    }

    public static EnvUtils getEnvUtils() {
        return ms_envUtils;
    }

    public static boolean hasEnvUtils() {
        return ms_envUtils != null;
    }

    public static void setEnvUtils(EnvUtils envUtils) {
        ms_envUtils = envUtils;
    }

    /** The environment as the program's own class, or null when it is not set. */
    public static PAEnvUtils getPAEnvUtils() {
        // instanceof is false for null, so the result is null both when nothing is set and when
        // the environment is some other EnvUtils class.
        return (ms_envUtils instanceof PAEnvUtils) ? (PAEnvUtils) ms_envUtils : null;
    }

    // ---------------------------------------------------------------------------------------------
    // Test keys and developer switches
    // ---------------------------------------------------------------------------------------------

    private static synchronized Set<String> readTestKeys() {
        // Synchronized, so two threads asking at the same time cannot both build the set; after
        // the first read the cached set is returned until initGuiParams clears it.
        if (ms_testKeys == null) {
            Set<String> keys = new HashSet<String>();
            String list = getEnv(TEST_KEYS_VARIABLE);
            // The environment variable wins. The system property is read only when the variable is
            // absent, so a set but empty variable yields no keys.
            if (list == null) {
                list = System.getProperty(TEST_KEYS_VARIABLE);
            }
            if (list != null) {
                // Splits on comma, space, tab and semicolon and lower-cases each part: "Yak,
                // foo;BAR" gives yak, foo and bar.
                StringTokenizer st = new StringTokenizer(list, ", \t;");
                while (st.hasMoreTokens()) {
                    keys.add(st.nextToken().toLowerCase());
                }
            }
            ms_testKeys = keys;
        }
        return ms_testKeys;
    }

    /**
     * True when the user's environment lists the key in RDI_GUI_TEST_KEYS, or sets a system
     * property of that name to true. Letter case is ignored.
     */
    public static boolean isTestKey(String key) {
        if (key == null) {
            return false;
        }
        // Keys are stored lower-cased, so isTestKey("guiDeveloper") matches guideveloper in the
        // variable.
        if (readTestKeys().contains(key.toLowerCase())) {
            return true;
        }
        // The fallback is a system property spelled exactly as the key. Its value counts only when
        // it reads true in any letter case: -DguiDeveloper=TRUE turns guiDeveloper on, while
        // -DguiDeveloper=1 does not.
        return Boolean.parseBoolean(System.getProperty(key));
    }

    /** True when the user running the program has this login name. */
    public static boolean isUser(String name) {
        // An exact, case-sensitive comparison with the user.name property; null never matches.
        return name != null && name.equals(getUserName());
    }

    /** Developer switch for start-up and load diagnostics. */
    public static boolean kreymer() {
        // Each of these three switches is on for the login name spelled as the method's name, or
        // for the test key of that name.
        return isUser("kreymer") || isTestKey("kreymer");
    }

    /** Developer switch. */
    public static boolean dliddell() {
        return isUser("dliddell") || isTestKey("dliddell");
    }

    /** Developer switch for the language server traces. */
    public static boolean axcell() {
        return isUser("axcell") || isTestKey("axcell");
    }

    /** True for the internal users of the SDx GUI; with debugOnly, only in a debug-licensed session. */
    public static boolean isSDXGuiInternalUsers(boolean debugOnly) {
        // With debugOnly set, a session that is not debug-licensed gives false before the test key
        // is looked at.
        if (debugOnly && !isDebugLicensed()) {
            return false;
        }
        return isTestKey("sdxGuiInternal");
    }

    // ---------------------------------------------------------------------------------------------
    // Licence-related modes: from the native environment and the robot only
    // ---------------------------------------------------------------------------------------------

    /** True when debug licensing was turned on at start-up or the native environment is a debug one. */
    public static boolean isDebugLicensed() {
        if (ms_debugLicensed) {
            return true;
        }
        // The field is read once into a local, so the null check and the call use the same object
        // even if setEnvUtils runs in between.
        EnvUtils envUtils = ms_envUtils;
        if (envUtils == null) {
            return false;
        }
        Boolean debug = envUtils.isDebug();
        // isDebug gives a Boolean that may be null; null counts as false.
        return debug != null && debug.booleanValue();
    }

    public static void setDebugLicensed(boolean debugLicensed) {
        ms_debugLicensed = debugLicensed;
    }

    public static boolean isDebugLicensedOrRegressionMode() {
        return isDebugLicensed() || isRegressionMode();
    }

    /** True when regression mode was turned on at start-up or by the native environment. */
    public static boolean isRegressionMode() {
        if (ms_regressionMode) {
            return true;
        }
        EnvUtils envUtils = ms_envUtils;
        return envUtils != null && envUtils.isRegressionMode();
    }

    public static void setRegressionMode(boolean regressionMode) {
        ms_regressionMode = regressionMode;
    }

    /** True while the robot plays a script. */
    public static boolean isRobotRunningMode() {
        return ms_robotRunningMode;
    }

    public static void setRobotRunningMode(boolean running) {
        ms_robotRunningMode = running;
    }

    /** True while the robot the program runs records a script; no test key or setting turns it on. */
    public static boolean isRobotRecordingMode() {
        return ms_robotRecordingMode;
    }

    public static boolean isRobotRespinMode() {
        // Needs both the robot playing a script and the robotRespin test key; recording alone
        // never turns it on.
        return isRobotRunningMode() && isTestKey("robotRespin");
    }

    public static boolean isRobotMode() {
        return isRobotRunningMode() || isRobotRecordingMode();
    }

    public static void setRobot(Runnable robot) {
        ms_robot = robot;
    }

    public static boolean isRegressionOrRobotMode() {
        return isRegressionMode() || isRobotMode();
    }

    public static boolean isRegressionNonRobotMode() {
        // True only in regression mode with no robot playing or recording.
        return isRegressionMode() && !isRobotMode();
    }

    public static boolean isPrecommitTestMode() {
        return ms_precommitTestMode;
    }

    public static void setPrecommitTestMode(boolean precommit) {
        ms_precommitTestMode = precommit;
    }

    public static void setRodinGuiPrecommitTestMode(boolean precommit) {
        ms_rodinGuiPrecommitTestMode = precommit;
    }

    public static boolean isGuiArchitectMode() {
        return ProjectSettings.isGuiArchitectMode();
    }

    public static boolean isGuiArchitectOrRegressionMode() {
        return isGuiArchitectMode() || isRegressionMode();
    }

    public static boolean isGuiDeveloperMode() {
        // Besides the setting, the guiDeveloper test key (also read as the -DguiDeveloper=true system
        // property) turns on the printout of the exceptions that command handlers catch.
        return ProjectSettings.isGuiDeveloperMode() || isTestKey("guiDeveloper");
    }

    // ---------------------------------------------------------------------------------------------
    // Application modes
    // ---------------------------------------------------------------------------------------------

    /** True in GUI mode, false in Tcl (batch) mode. */
    public static boolean isGuiMode() {
        return ms_guiMode;
    }

    public static void setGuiMode(boolean guiMode) {
        ms_guiMode = guiMode;
    }

    public static boolean isLabtoolsStandaloneMode() {
        return ms_labtoolsStandaloneMode;
    }

    public static void setLabtoolsStandaloneMode(boolean standalone) {
        ms_labtoolsStandaloneMode = standalone;
    }

    public static boolean isLabtoolsMode() {
        // True in standalone hardware-tool mode, or once loadLabtools has succeeded in any mode.
        return ms_labtoolsStandaloneMode || ms_labtoolsLoaded;
    }

    public static boolean isWaveformStandaloneMode() {
        return ms_waveformStandaloneMode;
    }

    public static void setWaveformStandaloneMode(boolean standalone) {
        ms_waveformStandaloneMode = standalone;
    }

    public static boolean isStartIPGuiMode() {
        return ms_startIPGuiMode;
    }

    public static void setStartIPGuiMode(boolean startIPGui) {
        ms_startIPGuiMode = startIPGui;
    }

    public static boolean isSDXMode() {
        return isTestKey("sdx");
    }

    /** As isSDXMode(); with orHLS, the HLS mode counts as well. */
    public static boolean isSDXMode(boolean orHLS) {
        // With orHLS true, isHLSMode alone is enough; with orHLS false, only isSDXMode counts.
        return isSDXMode() || (orHLS && isHLSMode());
    }

    public static boolean isHLSMode() {
        return isTestKey("hls");
    }

    public static boolean isSystemViewMode() {
        return ProjectSettings.isSystemViewMode();
    }

    public static boolean isVivadoLiteMode() {
        return ProjectSettings.isVivadoLiteMode();
    }

    public static boolean isFrankMode() {
        return isTestKey("frank");
    }

    public static boolean isVorplexMode() {
        return isTestKey("vorplex");
    }

    public static boolean isHelpMode() {
        return isTestKey("help");
    }

    /** True when the JVM was started by the java launcher rather than by the native program. */
    public static boolean isStartFromJava() {
        return System.getProperty("sun.java.command") != null;
    }

    public static boolean isNgcEnabled() {
        return ms_ngcEnabled;
    }

    public static void setNgcEnabled(boolean enabled) {
        ms_ngcEnabled = enabled;
    }

    public static boolean isFirstMsgPull() {
        return ms_firstMsgPull;
    }

    public static void setFirstMsgPull(boolean first) {
        ms_firstMsgPull = first;
    }

    // Feature switches: the engine's setting (ProjectSettings) where it has one, else the test key.

    public static boolean isUseVcseServer() {
        // The switches below that call ProjectSettings take its answer unchanged; the ones that
        // call isTestKey follow RDI_GUI_TEST_KEYS and system properties.
        return ProjectSettings.isUseVcseServer();
    }

    public static boolean isShowI18n() {
        return ProjectSettings.isShowI18n();
    }

    public static boolean isSaveTimingSummary() {
        return ProjectSettings.isSaveTimingSummary();
    }

    public static boolean isBdSelectiveUpgrade() {
        return isTestKey("bdSelectiveUpgrade");
    }

    public static boolean isSioAutoRefresh() {
        return ProjectSettings.isSioAutoRefresh();
    }

    public static boolean isDisableSioRefresh() {
        return isTestKey("disableSioRefresh");
    }

    public static boolean isDisableLoadSioScanPlots() {
        return ProjectSettings.isDisableLoadSioScanPlots();
    }

    public static boolean isXsimCallStack() {
        return isTestKey("xsimCallStack");
    }

    public static boolean isCoreContainerEA() {
        return isTestKey("coreContainer");
    }

    public static boolean isNOCEditor() {
        return isTestKey("nocEditor");
    }

    public static boolean isRtlDebugFlow() {
        return ProjectSettings.isRtlDebugFlow();
    }

    public static boolean isRtlConstraintsEditor() {
        return ProjectSettings.isRtlConstraintsEditor();
    }

    /**
     * Export for Simulation and the IP page's General settings (IP cache, simulation scripts) are
     * part of the program: the IP page reads their controls on every apply.
     */
    public static boolean isExportSimEnabled() {
        return true;
    }

    public static boolean isExportHwPart2Enabled() {
        return isTestKey("exportHwPart2");
    }

    public static boolean isEnableModuleReference() {
        return ProjectSettings.isEnableModuleReference();
    }

    public static boolean isClockNetworking() {
        return isTestKey("clockNetworking");
    }

    public static boolean hasRQSSuggestionObjects() {
        return isTestKey("rqsSuggestionObjects");
    }

    public static boolean isFedDisplayCoords() {
        return ProjectSettings.isFedDisplayCoords();
    }

    public static boolean isEnableReportView() {
        return ProjectSettings.isEnableReportView();
    }

    public static boolean isEnableProfiling() {
        return ProjectSettings.isEnableProfiling();
    }

    public static boolean isAnalyzeMemory() {
        return ProjectSettings.isAnalyzeMemory();
    }

    public static boolean isAssertExceptions() {
        return ProjectSettings.isAssertExceptions();
    }

    public static boolean isDontCheckVersion() {
        return ProjectSettings.isDontCheckVersion();
    }

    public static boolean isLogEvents() {
        return ProjectSettings.isLogEvents();
    }

    public static boolean isTableDev() {
        return isTestKey("tableDev");
    }

    public static boolean isTimeRowSelection() {
        return ProjectSettings.isTimeRowSelection();
    }

    public static boolean isDebugFed() {
        return ProjectSettings.isDebugFed();
    }

    public static boolean isDebugPerformance() {
        return ProjectSettings.isDebugPerformance();
    }

    public static boolean isDebugXgd() {
        return ProjectSettings.isDebugXgd();
    }

    public static boolean isDebugWaveform() {
        return ProjectSettings.isDebugWaveform();
    }

    public static boolean isDebugSerialIo() {
        return ProjectSettings.isDebugSerialIo();
    }

    public static boolean isDebugDevice() {
        return ProjectSettings.isDebugDevice();
    }

    public static boolean isDebugClockNetworkReport() {
        return isTestKey("debugClockNetworkReport");
    }

    public static boolean isDebugTempFiles() {
        return isTestKey("debugTempFiles");
    }

    public static boolean isDebugModuleData() {
        return ProjectSettings.isDebugModuleData();
    }

    public static boolean isDebugEditableCell() {
        return ProjectSettings.isDebugEditableCell();
    }

    public static boolean isDebugCodeEditor() {
        return ProjectSettings.isDebugCodeEditor();
    }

    public static boolean testZOrder() {
        return isTestKey("testZOrder");
    }

    public static boolean testMemoryLeakinIPP() {
        return isTestKey("testMemoryLeakInIPP");
    }

    public static boolean dumpMig7SeriesData() {
        return isTestKey("dumpMig7SeriesData");
    }

    public static boolean useNewPhysOpt() {
        return isTestKey("newPhysOpt");
    }

    public static boolean revertOptionPaneChanges() {
        return isTestKey("revertOptionPaneChanges");
    }

    public static boolean showMergedSettings() {
        return isTestKey("showMergedSettings");
    }

    public static boolean showRevampMenu() {
        return isTestKey("showRevampMenu");
    }

    public static boolean showAutoIncrementalOptions() {
        return isTestKey("showAutoIncrementalOptions");
    }

    public static boolean showEmotionalViews() {
        return isTestKey("showEmotionalViews");
    }

    public static boolean showCreateEncryptedArchiveIP() {
        return isTestKey("showCreateEncryptedArchiveIP");
    }

    public static boolean showDashboardProjectSummary() {
        return isTestKey("showDashboardProjectSummary");
    }

    public static boolean showScalingOptions() {
        return isTestKey("showScalingOptions");
    }

    /**
     * Create Waiver and the waiver options of the DRC, methodology and CDC reports are part of the
     * program: no preference, option page or engine parameter of the code sets this gate.
     */
    public static boolean showCreateWaiver() {
        return true;
    }

    public static boolean showNibblePlanner() {
        return isTestKey("showNibblePlanner");
    }

    public static boolean showXGuiDesignerAssistance() {
        return isTestKey("showXGuiDesignerAssistance");
    }

    public static boolean showSynthetica() {
        return isTestKey("showSynthetica");
    }

    public static boolean showCopyRunMenuItem() {
        return isTestKey("showCopyRunMenuItem");
    }

    public static boolean showWebtalkResources() {
        return isTestKey("showWebtalkResources");
    }

    public static boolean showReportQorSuggestions() {
        return isTestKey("showReportQorSuggestions");
    }

    /**
     * Report Exceptions is part of the program's Timing reports, as Create Waiver is: nothing sets
     * this gate.
     */
    public static boolean showReportExceptions() {
        return true;
    }

    public static boolean showConfigGtrDialog() {
        return isTestKey("showConfigGtrDialog");
    }

    public static boolean showBootModeSettingsTab() {
        return isTestKey("showBootModeSettingsTab");
    }

    public static boolean showBDFindButton() {
        return isTestKey("showBDFindButton");
    }

    /** True once the help system is ready. */
    public static boolean showHelp() {
        return ms_showHelp;
    }

    public static void setShowHelp(boolean showHelp) {
        ms_showHelp = showHelp;
    }

    public static boolean showHelpToolbar() {
        // Needs both the help system ready and the showHelpToolbar test key; showHelpF1 needs only
        // the first.
        return ms_showHelp && isTestKey("showHelpToolbar");
    }

    public static boolean showHelpF1() {
        return ms_showHelp;
    }

    // ---------------------------------------------------------------------------------------------
    // Busy state, commands and pending work
    // ---------------------------------------------------------------------------------------------

    public static boolean isCommandRunning() {
        return ms_commandRunning;
    }

    public static void setCommandRunning(boolean running) {
        ms_commandRunning = running;
    }

    public static boolean isGuiBusy() {
        return ms_guiBusy;
    }

    public static void setGuiBusy(boolean busy) {
        // A bare busy flag records UNKNOWN as the reason; clearing the flag records NOT_BUSY.
        setGuiBusy(busy, busy ? BusyState.UNKNOWN : BusyState.NOT_BUSY);
    }

    public static void setGuiBusy(boolean busy, BusyState reason) {
        ms_guiBusy = busy;
        // The reason is kept only while busy: setGuiBusy(true, null) stores UNKNOWN, and
        // setGuiBusy(false, TIMING_CONSTRAINTS_WIZARD) stores NOT_BUSY.
        ms_busyReason = busy ? (reason != null ? reason : BusyState.UNKNOWN) : BusyState.NOT_BUSY;
    }

    /** Why the GUI is busy; NOT_BUSY when it is not. */
    public static BusyState getReasonGuiIsBusy() {
        // Checks the busy flag again, so with the flag off the answer is always NOT_BUSY, whatever
        // reason is stored.
        return ms_guiBusy ? ms_busyReason : BusyState.NOT_BUSY;
    }

    /** The text that completes "... because " for the current busy state; empty when idle. */
    public static String getReasonGuiIsBusyStr() {
        // A running native command takes precedence over whatever reason setGuiBusy stored.
        if (ms_commandRunning) {
            return BusyState.COMMAND.toString();
        }
        return getReasonGuiIsBusy().toString();
    }

    /** True while a command runs on the native side. */
    public static boolean isLongTaskReallyRunning() {
        // Unlike isLongTaskRunning, wizards and dialogs that only set the busy flag do not count
        // here.
        return ms_commandRunning;
    }

    /** True while a command runs or a wizard or dialog keeps the GUI busy. */
    public static boolean isLongTaskRunning() {
        return ms_commandRunning || ms_guiBusy;
    }

    /**
     * When a long task is running, tells the user so over the given component and gives true;
     * otherwise gives false.
     */
    public static boolean checkLongTaskRunning(Component parent) {
        if (!isLongTaskRunning()) {
            return false;
        }
        // The reason text completes the sentence; when Strings.isValid rejects it, the UNKNOWN
        // text is used instead.
        String reason = getReasonGuiIsBusyStr();
        String message = "This operation cannot be performed right now because "
            + (Strings.isValid(reason) ? reason : BusyState.UNKNOWN.toString())
            + " Please try again when it has finished.";
        // Automated and headless sessions only log the message: a modal dialog would stop a robot
        // or regression run, and JOptionPane throws HeadlessException without a display.
        if (isRegressionOrRobotMode() || GraphicsEnvironment.isHeadless()) {
            log(message);
        } else {
            JOptionPane.showMessageDialog(parent, message, getAppName(), JOptionPane.INFORMATION_MESSAGE);
        }
        // True whichever way the user was told, which tells the caller to abandon the operation.
        return true;
    }

    public static boolean isTCWRunning() {
        return ms_guiBusy && ms_busyReason == BusyState.TIMING_CONSTRAINTS_WIZARD;
    }

    public static boolean isSetupDebugRunning() {
        return ms_guiBusy && ms_busyReason == BusyState.SET_UP_DEBUG_WIZARD;
    }

    /** True while a registered run check reports runs in progress. */
    public static boolean isSynthOrImplRunning() {
        // Each run check is called with null as its argument, so a check must not need one. The
        // first check that gives true decides; with none registered the answer is false.
        for (Predicate check : ms_runChecks) {
            if (check.test(null)) {
                return true;
            }
        }
        return false;
    }

    public static void registerRunCheck(Predicate check) {
        // Nulls, and checks already registered as equals judges them, are ignored, so registering
        // twice needs only one unregister.
        if (check != null && !ms_runChecks.contains(check)) {
            ms_runChecks.add(check);
        }
    }

    public static void unregisterRunCheck(Predicate check) {
        ms_runChecks.remove(check);
    }

    /** The robot waits for runs only in regression or robot mode. */
    public static boolean getWaitForRunsToComplete() {
        return isRegressionOrRobotMode();
    }

    public static void registerPendingTimerTask(Predicate task) {
        if (task != null && !ms_pendingTimerTasks.contains(task)) {
            ms_pendingTimerTasks.add(task);
        }
    }

    public static void unregisterPendingTimerTask(Predicate task) {
        ms_pendingTimerTasks.remove(task);
    }

    /** The first registered timer task that is still pending, or null. */
    public static Predicate<?> getPendingTimerTaskPredicate() {
        // Works on a copy of the list and tests each task with null. The task found is returned,
        // not removed, so it stays registered until unregisterPendingTimerTask.
        for (Predicate task : new ArrayList<Predicate>(ms_pendingTimerTasks)) {
            if (task.test(null)) {
                return task;
            }
        }
        return null;
    }

    public static void setRobotShouldWait(boolean wait) {
        ms_robotShouldWait = wait;
    }

    /** True while the robot must wait: asked to, a timer task is pending, or runs are in progress. */
    public static boolean isRobotShouldWait() {
        // The plain flag is read first; the predicates are called only when it is false.
        return ms_robotShouldWait || getPendingTimerTaskPredicate() != null || isSynthOrImplRunning();
    }

    /** True while a Tcl script is being sourced. */
    public static boolean isSourcingTclFile() {
        // Asks the shared CommandsProcessor on every call; nothing is cached here.
        return CommandsProcessor.sharedInstance().isSourcingFile();
    }

    /** As isSourcingTclFile(); with orTclMode, running in Tcl (batch) mode counts as well. */
    public static boolean isSourcingTclFile(boolean orTclMode) {
        // E.g. in Tcl mode with orTclMode true, the answer is true even when no script is being
        // sourced.
        return isSourcingTclFile() || (orTclMode && !ms_guiMode);
    }

    public static boolean isSourcingTclFileNonRegressionMode() {
        return isSourcingTclFile() && !isRegressionMode();
    }

    public static boolean isSourcingTclFileOrRegressionMode() {
        return isSourcingTclFile() || isRegressionMode();
    }

    public static boolean isGuiUpdating() {
        return ms_guiUpdating;
    }

    public static void setGuiUpdating(boolean updating) {
        ms_guiUpdating = updating;
    }

    /** Reports a GUI that is too slow to answer, in debug sessions only. */
    public static void throwSluggishGuiIE() {
        if (isDebugLicensed()) {
            // Nothing is thrown to the caller: the exception is only created and passed to
            // debug(t, true), which prints its stack trace. Outside debug-licensed sessions the
            // call does nothing.
            debug(new IllegalStateException("The GUI is sluggish: the event thread did not answer in time"), true);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Stop and shutdown
    // ---------------------------------------------------------------------------------------------

    public static boolean isShutdown() {
        return ms_shutdown;
    }

    public static void setShutdown(boolean shutdown) {
        ms_shutdown = shutdown;
    }

    public static boolean isStopGui() {
        return ms_stopGui;
    }

    public static void setStopGui(boolean stop) {
        ms_stopGui = stop;
    }

    public static int getExitCompletionCode() {
        return ms_exitCompletionCode;
    }

    public static void setExitCompletionCode(int code) {
        ms_exitCompletionCode = code;
    }

    /** Ends the program; with cleanup the registries are emptied first, else it closes abruptly. */
    public static void exit(int code, boolean cleanup) {
        // The shutdown flag is set before cleanup, so isShutdown already answers true while the
        // registries are emptied; System.exit does not return.
        ms_shutdown = true;
        if (cleanup) {
            cleanup();
        }
        System.exit(code);
    }

    /** Ends the program, saying so for the named application. */
    public static void exit(int code, String appName) {
        // The name comes from the argument, else from getAppName; cleanup always runs on this
        // path.
        out("exiting " + (appName != null ? appName : getAppName()));
        exit(code, true);
    }

    /**
     * Leaves through the Tcl exit command, so that the native side closes down too. quiet runs
     * it without echo, later runs it after the current event, and force also ends the JVM when
     * the command returns.
     */
    public static void tclExit(final int code, final boolean quiet, boolean later, final boolean force) {
        // The code is stored before the command runs, so getExitCompletionCode already holds it
        // while exit is being processed.
        setExitCompletionCode(code);
        Runnable exit = new Runnable() {
            public void run() {
                // The Tcl command's return value is not used.
                runTcl("exit " + code, quiet);
                if (force) {
                    // With force, exit runs without cleanup if the native exit command returns.
                    exit(code, false);
                }
            }
        };
        if (later) {
            // With later, the work is queued on the event thread and tclExit returns at once;
            // otherwise it runs on the calling thread before tclExit returns.
            SwingUtilities.invokeLater(exit);
        } else {
            exit.run();
        }
    }

    /** Closes the open project through Tcl; quiet runs it without echo, later after the current event. */
    public static void tclCloseProject(boolean quiet, boolean later) {
        runTclLater("close_project", quiet, later);
    }

    /** Closes the open design through Tcl; quiet runs it without echo, later after the current event. */
    public static void tclCloseDesign(boolean quiet, boolean later) {
        runTclLater("close_design", quiet, later);
    }

    /** Runs a Tcl command as if the user typed it. */
    public static void runCommand(String command) {
        runTcl(command, false);
    }

    private static void runTclLater(final String command, final boolean quiet, boolean later) {
        if (later) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    runTcl(command, quiet);
                }
            });
        } else {
            runTcl(command, quiet);
        }
    }

    private static int runTcl(String command, boolean quiet) {
        // An invalid command gives -1 without reaching the native side. Otherwise the native
        // call's result is returned, with or without echo as quiet picks.
        if (!Strings.isValid(command)) {
            return -1;
        }
        return quiet ? sdccmdsi.SDCCommands_executeCommandWithoutEcho(command) : sdccmdsi.SDCCommands_executeCommand(command);
    }

    /** Forgets the windows, listeners and pending tasks; called on the way out. */
    public static void cleanup() {
        // Only the registries and the robot reference are emptied; the mode, busy and shutdown
        // flags keep their values. The window map is cleared under its own lock, as everywhere
        // else.
        ms_pendingTimerTasks.clear();
        ms_runChecks.clear();
        ms_messageListeners.clear();
        synchronized (ms_topLevelWindows) {
            ms_topLevelWindows.clear();
        }
        ms_robot = null;
    }

    // ---------------------------------------------------------------------------------------------
    // Top level windows and status
    // ---------------------------------------------------------------------------------------------

    public static void addTopLevelWindow(JFrame frame, HTopLevelWindow window) {
        synchronized (ms_topLevelWindows) {
            // A frame that is already registered has its window replaced.
            ms_topLevelWindows.put(frame, window);
        }
    }

    public static void removeTopLevelWindow(JFrame frame) {
        synchronized (ms_topLevelWindows) {
            ms_topLevelWindows.remove(frame);
        }
    }

    /** The top level window that holds the component, or null. */
    public static HTopLevelWindow getTopLevelWindow(Component c) {
        // A Window is taken as it is; any other component is mapped to its window ancestor, and
        // null stays null.
        Window w = (c instanceof Window) ? (Window) c : (c == null ? null : SwingUtilities.getWindowAncestor(c));
        synchronized (ms_topLevelWindows) {
            // Climbs the owner chain, so a dialog owned by a registered frame resolves to that
            // frame's window: the dialog itself is not a key, but its owner is.
            while (w != null) {
                HTopLevelWindow top = ms_topLevelWindows.get(w);
                if (top != null) {
                    return top;
                }
                w = w.getOwner();
            }
        }
        return null;
    }

    /** The frames of the top level windows, mapped to their windows. */
    public static HashMap getTopLevelWindowsHM() {
        synchronized (ms_topLevelWindows) {
            // Returns a copy: callers iterate it without the lock, and changes to it leave the
            // registry untouched.
            return new LinkedHashMap<JFrame, HTopLevelWindow>(ms_topLevelWindows);
        }
    }

    public static ArrayList<Window> getAllTopLevelWindows() {
        synchronized (ms_topLevelWindows) {
            return new ArrayList<Window>(ms_topLevelWindows.keySet());
        }
    }

    public static Collection<HTopLevelWindow> getAllHTopLevelWindows() {
        synchronized (ms_topLevelWindows) {
            return new ArrayList<HTopLevelWindow>(ms_topLevelWindows.values());
        }
    }

    /** The frame of the active top level window; the first one when none is active; null when there is none. */
    public static JFrame getActiveTopLevelWindow() {
        synchronized (ms_topLevelWindows) {
            JFrame first = null;
            // Walks the frames in registration order, remembering the first, and returns the first
            // active one.
            for (JFrame frame : ms_topLevelWindows.keySet()) {
                if (first == null) {
                    first = frame;
                }
                if (frame.isActive()) {
                    return frame;
                }
            }
            if (first != null) {
                return first;
            }
        }
        // Reached only when nothing is registered. This scan runs outside the lock and takes the
        // first visible JFrame that AWT knows of, registered or not.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFrame && frame.isVisible()) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    /** The code views open in all top level windows. */
    public static ArrayList getAllActiveCodeViews() {
        ArrayList all = new ArrayList();
        // Goes over a copy of the windows, so each window's own call runs without holding the
        // registry lock; null view lists are skipped.
        for (HTopLevelWindow window : getAllHTopLevelWindows()) {
            ArrayList views = window.getAllActiveCodeViews();
            if (views != null) {
                all.addAll(views);
            }
        }
        return all;
    }

    public static void registerMessageListener(StatusDisplay listener) {
        if (listener != null && !ms_messageListeners.contains(listener)) {
            ms_messageListeners.add(listener);
        }
    }

    public static void unregisterMessageListener(StatusDisplay listener) {
        ms_messageListeners.remove(listener);
    }

    public static void displayStatus(String status) {
        // Listeners run on the calling thread in registration order; no switch to the event thread
        // is made here.
        for (StatusDisplay listener : ms_messageListeners) {
            listener.displayStatus(status);
        }
    }

    public static void scrollMsgAreas() {
        for (StatusDisplay listener : ms_messageListeners) {
            listener.scrollMsgAreas();
        }
    }

    public static void updateGui() {
        for (StatusDisplay listener : ms_messageListeners) {
            listener.updateGUI();
        }
    }

    /** Lets the event thread work off the events already queued. */
    public static void flushAndDisposePendingEvents() {
        // invokeAndWait throws an Error when called on the event thread itself, so on that thread
        // this returns at once.
        if (EventQueue.isDispatchThread()) {
            return;
        }
        try {
            // The empty task is a marker: the event queue is first-in first-out, so invokeAndWait
            // returns only after every event queued before it has been handled. Interruption or a
            // failing task is only reported through debug.
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            debug(e);
        }
    }

    public static void showInfoMessage(String message, String title) {
        showMessage(message, title, JOptionPane.INFORMATION_MESSAGE, false);
    }

    public static void showWarningMessage(String message, String title) {
        showMessage(message, title, JOptionPane.WARNING_MESSAGE, false);
    }

    /** With logOnly the message goes to the log instead of a dialog. */
    public static void showWarningMessage(String message, String title, boolean logOnly) {
        showMessage(message, title, JOptionPane.WARNING_MESSAGE, logOnly);
    }

    /** With logOnly the message goes to the log instead of a dialog. */
    public static void showErrorMessage(String message, String title, boolean logOnly) {
        showMessage(message, title, JOptionPane.ERROR_MESSAGE, logOnly);
    }

    private static void showMessage(String message, String title, int type, boolean logOnly) {
        // Without a display no dialog can be shown, so headless sessions log "title: message", as
        // logOnly does.
        if (logOnly || GraphicsEnvironment.isHeadless()) {
            log(title + ": " + message);
            return;
        }
        // The dialog is modal and blocks the caller until the user closes it; a null parent from
        // getActiveTopLevelWindow centres it on the screen.
        JOptionPane.showMessageDialog(getActiveTopLevelWindow(), message, title, type);
    }

    // ---------------------------------------------------------------------------------------------
    // Preferences
    // ---------------------------------------------------------------------------------------------

    public static boolean getPreference(String key, boolean defaultValue) {
        // Key and default are passed unchanged to the Preferences singleton, as in the three
        // methods after this one.
        return Preferences.getInstance().getPreference(key, defaultValue);
    }

    public static String getPreference(String key, String defaultValue) {
        return Preferences.getInstance().getPreference(key, defaultValue);
    }

    public static void setPreference(String key, boolean value) {
        Preferences.getInstance().setPreference(key, value);
    }

    public static void setPreference(String key, String value) {
        Preferences.getInstance().setPreference(key, value);
    }

    // ---------------------------------------------------------------------------------------------
    // Output and log
    // ---------------------------------------------------------------------------------------------

    /** Prints a line to the console. */
    public static void out(Object message) {
        // Flushed after every line, so output shows at once even if the JVM ends right after.
        System.out.println(message);
        System.out.flush();
    }

    /** Prints a line to the console; with alsoLog it is written to the log as well. */
    public static void out(Object message, boolean alsoLog) {
        out(message);
        if (alsoLog) {
            log(message);
        }
    }

    /** Prints to the console, with or without a line end, and to the log as well when asked. */
    public static void out(String message, boolean newLine, boolean alsoLog) {
        out(message, newLine, alsoLog, true);
    }

    /** Prints to the console, with or without a line end, to the log as well when asked, then flushes when asked. */
    public static void out(String message, boolean newLine, boolean alsoLog, boolean flush) {
        // Without newLine, successive calls continue the same console line; the log copy, when
        // asked for, is written as a whole line by log.
        if (newLine) {
            System.out.println(message);
        } else {
            System.out.print(message);
        }
        if (flush) {
            System.out.flush();
        }
        if (alsoLog) {
            log(message);
        }
    }

    /** Prints an error line. */
    public static void err(String message) {
        System.err.println(message);
        System.err.flush();
    }

    /** Writes a line to the log. */
    public static void log(Object message) {
        // The log is standard error here, the same stream that err writes to.
        System.err.println(message);
        System.err.flush();
    }

    /** Writes a line to the log when write is true; with timeStamp it is prefixed by the time. */
    public static void log(Object message, boolean timeStamp, boolean write) {
        if (!write) {
            return;
        }
        // The time stamp is java.util.Date's toString form of the current time, followed by a
        // space.
        log(timeStamp ? (new java.util.Date() + " " + message) : message);
    }

    /** Writes a line to the log, prefixed by the class of its source. */
    public static void log(Object source, String message) {
        // E.g. a source of class Foo gives "Foo: message". A null source adds no prefix, and an
        // anonymous class, whose simple name is empty, gives ": message".
        log((source == null ? "" : source.getClass().getSimpleName() + ": ") + message);
    }

    /** Reports an exception that is caught and dealt with: printed in debug sessions only. */
    public static void debug(Throwable t) {
        debug(t, false);
    }

    /** As debug(Throwable); with always it is printed in every session. */
    public static void debug(Throwable t, boolean always) {
        // A null throwable is always ignored. Otherwise the stack trace goes to standard error
        // when always is set, in a debug-licensed session, or in GUI developer mode.
        if (t != null && (always || isDebugLicensed() || isGuiDeveloperMode())) {
            t.printStackTrace();
        }
    }

    public static void debug(String message) {
        printDebug(message);
    }

    /** Prints a line in debug sessions only. */
    public static void printDebug(Object message) {
        // Uses the same gate as debug(Throwable) without always, but the line goes to standard
        // output through out.
        if (isDebugLicensed() || isGuiDeveloperMode()) {
            out(message);
        }
    }

    /** Developer chatter, printed only when the user's environment asks for it. */
    public static void yak(Object message) {
        // Looks up the yak test key on every call; only the key set itself is cached.
        if (isTestKey("yak")) {
            out(message);
        }
    }

    /** Language server traces, printed only when the axcell switch is on. */
    public static void axcellOut(Object message) {
        if (axcell()) {
            out(message);
        }
    }

    /** Checks a condition the code relies on. */
    public static void claim(boolean condition) {
        claim(condition, "claim failed");
    }

    public static void claim(boolean condition, String message) {
        // A failure becomes an unchecked IllegalStateException carrying the message, so callers
        // need no throws clause.
        if (!condition) {
            throwException(message);
        }
    }

    /** Reports a state that must not happen by throwing an IllegalStateException. */
    public static void throwException(String message) {
        throw new IllegalStateException(message);
    }

    public static void dumpCurrentThreadStack(String title) {
        log(title);
        // The trace is taken inside this method, so its top frames are getStackTrace and
        // dumpCurrentThreadStack themselves.
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            log("\tat " + e);
        }
    }

    /** Asks the JVM to collect garbage. */
    public static void trashcan() {
        // System.gc is only a request; the JVM may ignore it.
        System.gc();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, so code further up still sees the interruption; the
            // sleep ends early.
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Operating system and JVM
    // ---------------------------------------------------------------------------------------------

    private static String osName() {
        // Gives empty when the property is missing, so the checks below never call a method on
        // null.
        return System.getProperty("os.name", "");
    }

    public static boolean isWindows() {
        return osName().toLowerCase().startsWith("windows");
    }

    public static boolean isLinux() {
        return osName().toLowerCase().startsWith("linux");
    }

    public static boolean isWindows10() {
        // An exact name match, ignoring case: any other Windows release gives false here even
        // though isWindows is true.
        return osName().equalsIgnoreCase("Windows 10");
    }

    public static boolean isWindowsXP() {
        return osName().equalsIgnoreCase("Windows XP");
    }

    public static boolean isUbuntu() {
        if (!isLinux()) {
            return false;
        }
        try {
            // Reads the whole os-release file in the platform charset; a missing or unreadable
            // file gives false.
            return new String(Files.readAllBytes(Paths.get("/etc/os-release"))).toLowerCase().contains("ubuntu");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean is64BitOS() {
        if (isWindows()) {
            // The ProgramFiles(x86) variable exists only on 64-bit Windows, so it marks the OS
            // even when the JVM itself is 32-bit.
            return getEnv("ProgramFiles(x86)") != null;
        }
        // Elsewhere os.arch is searched for "64", which matches names such as amd64 and aarch64.
        return getOSArch().contains("64");
    }

    public static boolean is32BitOS() {
        return !is64BitOS();
    }

    /** True for a 64-bit JVM. */
    public static boolean is64bitMode() {
        // sun.arch.data.model gives the JVM's data width; os.arch is the fallback when that
        // property is missing or says something else.
        return "64".equals(System.getProperty("sun.arch.data.model")) || getOSArch().contains("64");
    }

    public static boolean isJava9orNewer() {
        return Runtime.version().feature() >= 9;
    }

    public static String getOSNameVerbose() {
        return osName() + " " + getOSVersion() + " (" + getOSArch() + ")";
    }

    public static String getOSVersion() {
        return System.getProperty("os.version", "");
    }

    public static String getOSArch() {
        return System.getProperty("os.arch", "");
    }

    public static int getOSProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getJVMMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getJVMInitMemory() {
        // The heap's initial size in bytes, as the memory bean reports it; the bean gives -1 when
        // it is undefined.
        return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getInit();
    }

    public static ThreadInfo[] getAllLiveThreads() {
        // The two false arguments leave out locked monitors and synchronizers, which keeps the
        // dump cheaper.
        return ManagementFactory.getThreadMXBean().dumpAllThreads(false, false);
    }

    public static int getPid() {
        // The native side's process id when the environment is set, else the JVM's own id narrowed
        // to int.
        if (ms_envUtils != null) {
            return ms_envUtils.getPid();
        }
        return (int) ProcessHandle.current().pid();
    }

    public static String getJavaLibraryPaths() {
        return System.getProperty("java.library.path", "");
    }

    public static String getJavaClassPaths() {
        return System.getProperty("java.class.path", "");
    }

    /** Where the class was loaded from. */
    public static String getClassPath(Class<?> c) {
        // Classes from the bootstrap loader, such as java.lang.String, have no code source, so
        // they give null, as a null class does.
        if (c == null || c.getProtectionDomain() == null || c.getProtectionDomain().getCodeSource() == null) {
            return null;
        }
        // URL.getPath keeps percent escapes, so a space in a folder name shows as %20.
        return c.getProtectionDomain().getCodeSource().getLocation().getPath();
    }

    public static String getLdLibraryPath() {
        // Windows keeps native library folders on PATH; other systems use LD_LIBRARY_PATH.
        return getEnv(isWindows() ? "PATH" : "LD_LIBRARY_PATH");
    }

    public static String getEnv(String name) {
        return name == null ? null : System.getenv(name);
    }

    /** The environment variables, sorted by name. */
    public static Map<String, String> getEnvironmentVariables() {
        // A sorted copy; getAllEnvironmentVariables gives the JVM's own map, which cannot be
        // modified.
        return new TreeMap<String, String>(System.getenv());
    }

    public static Map<String, String> getAllEnvironmentVariables() {
        return System.getenv();
    }

    public static String getLocalHostName() {
        try {
            // Any failure to resolve the host gives an empty name instead of an exception.
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDisplay() {
        String display = getEnv("DISPLAY");
        return display == null ? "" : display;
    }

    public static Charset getCharset() {
        return ms_charset;
    }

    public static Locale getLocale() {
        return ms_locale;
    }

    public static FontMetrics getDefaultFontMetrics() {
        // The look-and-feel label font, or plain Dialog at 12 points when the look and feel
        // defines none.
        Font font = UIManager.getFont("Label.font");
        if (font == null) {
            font = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        return Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    public static boolean isLargeSystemFont() {
        Font font = UIManager.getFont("Label.font");
        // E.g. a 14-point label font counts as large, while 13 points is neither large nor
        // default.
        return font != null && font.getSize() > 13;
    }

    public static boolean isDefaultSystemFont() {
        Font font = UIManager.getFont("Label.font");
        // True at exactly 12 points, or when no label font is defined.
        return font == null || font.getSize() == 12;
    }

    // ---------------------------------------------------------------------------------------------
    // Names and folders
    // ---------------------------------------------------------------------------------------------

    /** The product name the native environment gives, or the launcher's name. */
    public static String getAppName() {
        EnvUtils envUtils = ms_envUtils;
        String name = envUtils != null ? envUtils.getProductName() : null;
        // A missing or invalid product name from the environment falls back to the app.name
        // property, then to a fixed default.
        return Strings.isValid(name) ? name : System.getProperty("app.name", "PlanAhead");
    }

    /** The application name in lower case, used in file names. */
    public static String getAppPrefix() {
        // E.g. "My Tool" gives "my_tool"; only spaces are replaced.
        return getAppName().toLowerCase().replace(' ', '_');
    }

    public static String getUserName() {
        return System.getProperty("user.name", "");
    }

    public static String getHomeDir() {
        return System.getProperty("user.home", "");
    }

    public static String getUserDir() {
        // Returns the home folder, the same as getHomeDir; the process's working folder comes from
        // getWorkingDir.
        return getHomeDir();
    }

    public static String getWorkingDir() {
        return System.getProperty("user.dir", "");
    }

    public static File getWorkingDirFile() {
        return new File(getWorkingDir());
    }

    public static String getTmpDir() {
        EnvUtils envUtils = ms_envUtils;
        // Prefers the environment's temporary folder when it is valid, else java.io.tmpdir.
        String tmp = envUtils != null ? envUtils.getTmpDirectory() : null;
        return Strings.isValid(tmp) ? tmp : System.getProperty("java.io.tmpdir", "");
    }

    public static String getDesktopDir() {
        // Built from the home folder without checking that it exists, whereas
        // getWindowsDownloadsDir does check.
        return getHomeDir() + File.separator + "Desktop";
    }

    /** The user's downloads folder on Windows; null elsewhere or when it is missing. */
    public static String getWindowsDownloadsDir() {
        if (!isWindows()) {
            return null;
        }
        File dir = new File(getHomeDir(), "Downloads");
        return dir.isDirectory() ? dir.getPath() : null;
    }

    public static String getWindowsMyDocumentsDir() {
        return getHomeDir() + File.separator + "Documents";
    }

    /** The root of the installation, from RDI_APPROOT. */
    public static String getRdiRootDir() {
        return getEnv("RDI_APPROOT");
    }

    public static String getRdiBaseRootDir() {
        String dir = getEnv("RDI_BASEROOT");
        // RDI_BASEROOT when set, else RDI_APPROOT, which may be null too.
        return dir != null ? dir : getRdiRootDir();
    }

    public static String getRdiBinRootDir() {
        String dir = getEnv("RDI_BINROOT");
        // When both RDI_BINROOT and RDI_APPROOT are unset, string concatenation yields the text
        // "null/bin".
        return dir != null ? dir : getRdiRootDir() + "/bin";
    }

    public static String getRdiDataDir() {
        EnvUtils envUtils = ms_envUtils;
        // The environment's data folder when the environment is set, else RDI_DATADIR.
        return envUtils != null ? envUtils.getRDIDataDir() : getEnv("RDI_DATADIR");
    }

    public static String getHdiAppRootDir() {
        EnvUtils envUtils = ms_envUtils;
        return envUtils != null ? envUtils.getHDIAppRoot() : getRdiRootDir();
    }

    public static String getEnvRootDir() {
        return getRdiRootDir();
    }

    public static String getVivadoDir() {
        return getRdiBinRootDir();
    }

    public static String getSDXDir() {
        return getEnv("RDI_SDX_ROOT");
    }

    public static String getRdiRegressionTestWorkingDir() {
        return getEnv("RDI_REGRESSION_TEST_WORKING_DIR");
    }

    public static String getRegressionGuiDir() {
        String base = getRdiBaseRootDir();
        // E.g. a base of /a/b/c gives /a/b/c/../../regression/gui; the path is not normalised.
        return base == null ? null : base + "/../../regression/gui";
    }

    /** The folder of the user's preferences, ending with a separator. */
    public static String getPreferencesDirectoryPath() {
        // E.g. home /home/u and prefix my_tool give /home/u/.my_tool/; the final separator lets
        // file names be appended directly.
        return getHomeDir() + File.separator + "." + getAppPrefix() + File.separator;
    }

    /**
     * The preferences file, in the program's application-data folder, which the environment names
     * (installed here when the preferences are asked for before the start installs it).
     */
    public static String getUserPreferencesFilePath() {
        // init comes first because the next line calls getHDIAppDataDir on getEnvUtils() without a
        // null check.
        PAEnvUtils.init();
        return getEnvUtils().getHDIAppDataDir() + File.separator + ui.frmwork.Preferences.getPreferencesFileName();
    }

    public static String getLayoutDirectory() {
        return getPreferencesDirectoryPath() + "layouts";
    }

    public static String getLogFilePath() {
        return ui.data.common.utils.getLogFullName();
    }

    public static String getJournalFilePath() {
        return ui.data.common.utils.getJournalFullName();
    }

    /**
     * The base address of the vendor's site, from RDI_SUPPORT_URL (ending with "/"); when unset, the
     * site the program's own support links name (http://www.vendor.example/).
     */
    public static String getXilinxUrl() {
        String url = getEnv("RDI_SUPPORT_URL");
        if (!Strings.isValid(url)) {
            return "http://www.vendor.example/";
        }
        // A trailing slash is added when missing, so callers can append a page path directly.
        return url.endsWith("/") ? url : url + "/";
    }

    /** The base address of the system view pages, from RDI_SYSTEMVIEW_URL (ending with "/"); empty when unset. */
    public static String getSystemViewUrl() {
        String url = getEnv("RDI_SYSTEMVIEW_URL");
        if (!Strings.isValid(url)) {
            return "";
        }
        // The same trailing-slash rule applies; an unset variable gives an empty base rather than
        // null.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getFloorplanHierarchySeparator() {
        return HConstants.FLOORPLAN_HIERARCHY_SEPARATOR;
    }
}
