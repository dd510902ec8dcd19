/*
 * Wraps the engine's parameter manager for the GUI. A lazily created singleton holds the handle
 * returned by parami.ParamMgr_getParamMgr, and each read, write, registration and lookup passes
 * that handle and a dotted param name to a parami call. Typed getters and setters sit under a long
 * list of static accessors, and most of those accessors go through getInstance, so the first such
 * call creates the singleton. The four typed setters write through parami and then notify
 * EventDispatcher listeners, but only once the application's shared instance exists and has
 * initialized, and SDX mode is off. Sync methods copy values between Preferences and params in
 * both directions, and the isTest methods scan the free-form gui.test string for keywords.
 */
package ui.data.common;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.device.devmodeli;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Extends NativeObject, so m_cPtr is the handle that every parami call in this class receives.
 * Instances are normally reached through getInstance rather than by calling the protected
 * constructor.
 */
public class ProjectSettings extends NativeObject {
    /**
     * These type codes are read from parami when the class initializes, so they are not
     * compile-time constants. That is why getTypeName and getValueDisplay compare them in if-else
     * chains: a switch needs constant case labels.
     */
    public static final int TYPE_BOOLEAN = parami.get_HPABoolean();
    public static final int TYPE_INTEGER = parami.get_HPAInteger();
    public static final int TYPE_FLOAT = parami.get_HPAFloat();
    public static final int TYPE_STRING = parami.get_HPAString();
    /**
     * getTypeName and getValueDisplay never test this code directly; it falls through to their
     * defaults, "undefined" and "unknown".
     */
    public static final int TYPE_UNDEFINED = parami.get_HPAUndefined();
    /**
     * Param names in dotted category.name form, such as project.useHSV; the accessors below pass
     * the same strings to the typed getters and setters.
     */
    private static final String PIN_AHEAD_LAYOUT = "project.pinAheadLayout";
    public static final String QFS_MODE = "qfs_mode";
    private static final String NO_UPDATE_CHECK = "gui.noUpdateCheck";
    private static final String USE_HSV = "project.useHSV";
    private static final String HSV_ELAB_2017 = "project.hsv.elab2017";
    private static final String ENABLE_CORE_CONTAINER = "project.enableCoreContainer";
    private static final String ENABLE_MODULE_REFERENCE = "project.enableModuleReference";
    private static final String WAVEFORM_STANDALONE_MODE = "project.waveformStandaloneMode";
    private static final String ENABLE_URL_PRINTOUT = "gui.enableURLPrintout";
    private static final String ENABLE_WIRES = "gui.enableWires";
    private static final String DEBUG_TIMING = "gui.debugTiming";
    private static final String DEBUG_ROUTING = "gui.debugRouting";
    private static final String DEBUG_ROUTED_SITE = "gui.debugRoutedSite";
    private static final String LARGE_FILE_SIZE = "gui.largeFileSize";
    private static final String FLASH_TASK_BAR = "gui.flashTaskBar";
    private static final String SHOW_UNUSED_NODE_WIRES = "gui.showUnusedNodeWires";
    private static final String SHOW_TRIMMED_PARTIAL_WIRES = "gui.showTrimmedPartialWires";
    private static final String ENABLE_STATUS_MESSAGES = "gui.enableStatusMessages";
    private static final String ENABLE_TCL_STORE = "gui.enableTclStore";
    private static final String ENABLE_SCHEMATIC_HIERARCHY = "gui.enableSchematicHierarchy";
    private static final String ENABLE_LINK_IP = "gui.enableLinkIP";
    private static final String INTERNAL_TEST_MODE = "gui.internalTestMode";
    private static final String ON_PLACE_CHANGE_MODE = "route.onPlaceChangeMode";
    private static final String MODELSIM_INSTALL_PATH = "simulator.modelsimInstallPath";
    private static final String QUESTA_INSTALL_PATH = "simulator.questaInstallPath";
    private static final String ENABLE_ALDEC_UNIFIED_FLOW = "project.enableAldecUnifiedFlow";
    private static final String ENABLE_XCELIUM_SIMULATION = "project.enableXceliumSimulation";
    private static final String ENABLE_UNIFIED_SIMULATION = "project.enableUnifiedSimulation";
    private static final String IES_INSTALL_PATH = "simulator.iesInstallPath";
    private static final String XCELIUM_INSTALL_PATH = "simulator.xceliumInstallPath";
    private static final String VCSMX_INSTALL_PATH = "simulator.vcsmxInstallPath";
    private static final String RIVIERA_INSTALL_PATH = "simulator.rivieraInstallPath";
    private static final String ACTIVEHDL_INSTALL_PATH = "simulator.activehdlInstallPath";
    private static final String EXPAND_BUS_REGISTERS = "synth.elab.expandBusRegisters";
    private static final String ENABLE_FED_EDITING = "gui.enableFedEditing";
    private static final String ENABLE_TEST_FEATURES = "device.enableTestFeatures";
    private static final String MAX_SIZE_PER_TIMING_CONSTRAINT = "gui.maxSizePerTimingConstraint";
    private static final String MAX_SIZE_ALL_TIMING_CONSTRAINTS = "gui.maxSizeAllTimingConstraints";
    private static final String MAX_NUM_TIMING_CONSTRAINTS = "gui.maxNumTimingConstraints";
    private static final String ENABLE_IMPROVED_ELF_ASSOCIATION_DIALOG = "gui.enableImprovedElfAssociationDialog";
    private static final String CED_FLOW = "gui.cedFlow";
    private static final String ENABLE_REPORT_CONFIGURATION = "project.enableReportConfiguration";
    private static final String ENABLE_TCW_LEFT_PANE_NAVIGATION = "gui.enableTCWLeftPaneNavigation";
    private static final String TCW_LEFT_PANE_MODE = "gui.TCWLeftPaneMode";
    private static final String TCW_REAPPLY_INVALID = "gui.TCWReapplyInvalid";
    /**
     * The public names can be passed by other classes straight to the instance methods, for
     * example getInstance().getBoolValue(ProjectSettings.LOG_EVENTS).
     */
    public static final String SHOW_XCU = "gui.showXCU";
    public static final String DO_CLICK = "gui.doClick";
    public static final String SHOW_LAYOUT = "gui.showLayout";
    public static final String OPEN_FILE = "gui.openFile";
    public static final String SELECT_TAB = "gui.selectTab";
    public static final String TAKE_SCREEN_CAPTURE = "gui.takeScreenCapture";
    public static final String LOAD_JAR = "gui.loadJar";
    public static final String ROBOT_JAR = "gui.robotJar";
    public static final String RECORD_ROBOT = "gui.record_robot";
    public static final String LOG_EVENTS = "gui.logEvents";
    public static final String BACKGROUND_PROGRESSBAR = "gui.backgroundProgressbar";
    public static final String SHOW_DO_CLICK_CMD_KEY = "gui.showDoClickCmdKey";
    public static final String SOURCE_HIERARCHY_LIMIT = "gui.sourceHierarchyLimit";
    public static final String PROPERTY_EDITOR_LIMIT = "gui.propertyEditorLimit";
    /**
     * gui.test holds a free-form string rather than a flag; getTestValue returns it, and the
     * isTest methods and isLspServerEnabled search it for keywords.
     */
    public static final String TEST = "gui.test";
    public static final String ANALYZE_MEMORY = "gui.analyzeMemory";
    public static final String DONT_CHECK_VERSION = "gui.dontCheckVersion";
    public static final String DEBUG_PERFORMANCE = "gui.debugPerformance";
    public static final String EXPOSE_INTERNAL_TCL = "gui.exposeInternalTcl";
    public static final String IPI_HIDE_PINS_OF_HIDDEN_NETS = "gui.ipiHidePinsOfHiddenNets";
    public static final String PIN_INFO = "gui.pinInfo";
    public static final String SHOW_I18N = "gui.showI18n";
    public static final String DEBUG_XGD = "gui.debugXgd";
    public static final String DEBUG_WAVEFORM = "gui.debugWaveform";
    public static final String DEBUG_EDITABLE_CELL = "gui.debugEditableCell";
    public static final String DEBUG_REGRESSION = "gui.debugRegression";
    public static final String DEVELOPER_MODE = "gui.developerMode";
    public static final String SDX_DEVELOPER_MODE = "sdxgui.developerMode";
    public static final String ARCHITECT_MODE = "gui.architectMode";
    public static final String DEBUG_SDX_MODE = "gui.debugSdxMode";
    public static final String DEBUG_MODULE_DATA = "gui.debugModuleData";
    public static final String DEBUG_CODE_EDITOR = "gui.debugCodeEditor";
    public static final String ENABLE_GENERIC_REPORT = "gui.enableGenericReport";
    public static final String DEBUG_DEVICE = "gui.debugDevice";
    public static final String DEBUG_PACKAGE = "gui.debugPackage";
    public static final String ENABLE_REPORT_VIEW = "gui.enableReportView";
    public static final String DEBUG_SERIAL_IO = "gui.debugSerialIO";
    public static final String RTL_CONSTRAINTS_EDITOR = "gui.rtlConstraintsEditor";
    public static final String RTL_DEBUG_FLOW = "gui.rtlDebugFlow";
    public static final String ENABLE_ROBOT = "gui.enableRobot";
    public static final String KEEP_STR = "gui.keepSTR";
    public static final String FED_DISPLAY_COORDS = "gui.fedDisplayCoords";
    public static final String DEBUG_FED = "gui.debugFed";
    public static final String ENABLE_PROFILING = "gui.enableProfiling";
    public static final String ANIMATE_ICONS = "gui.animateIcons";
    public static final String TIME_ROW_SELECTION = "gui.timeRowSelection";
    public static final String ASSERT_EXCEPTIONS = "gui.assertExceptions";
    private static final String IPS_GUI_DEVELOPMENT = "ips.gui.development";
    private static final String IPS_SHORTEN_EXAMPLE_PROJ_PATHS = "ips.shortenExampleProjPaths";
    private static final String IPS_SHORTEN_BD_EXAMPLE_IP_NAME = "ips.shortenBdExampleIpName";
    private static final String IPS_GUI_ADVANCED = "ips.gui.advanced";
    private static final String IP_GT_WIZ_US = "ip.gt_wiz_us";
    private static final String DISABLE_LOAD_SIO_SCAN_PLOTS = "gui.disableLoadSioScanPlots";
    private static final String SHOW_SYS_MON = "labtools.showSysMon";
    private static final String USE_VCSE_SERVER = "labtools.use_vcse_server";
    private static final String ENABLE_READBACK_CFGMEM = "labtools.enableReadbackCfgmem";
    private static final String AUTO_REFRESH_SERIAL_IO = "gui.autoRefreshSerialIO";
    private static final String SYSTEM_VIEW = "gui.systemView";
    private static final String TRIGGER_EOU = "labtools.trigger.EoU";
    private static final String MIG_PICO_SUPPORTED = "labtools.migPicoSupported";
    private static final String ENABLE_MULTIPLE_CABLES = "labtools.enable_multiple_cables";
    private static final String DISPLAY_BATHTUB = "labtools.serial.displaybathtub";
    private static final String USE_NEW_TARGET_NAMES = "labtools.use_new_target_names";
    public static final String ENABLE_CLOCK_DISPLAY = "power.enableClockDisplay";
    private static final String SAVE_TIMING_SUMMARY = "sta.saveTimingSum";
    private static final String NON_TIMING_DRIVEN = "sta.nonTimingDriven";
    private static final String RDA_CONG_WINDOW_STATS_VIEW = "place.rdaCongWindowStatsView";
    private static final String ENABLE_IPI_BOARD_CONNECTION = "gui.enableIPIBoardConnection";
    private static final String ENABLE_IPI_PR749772 = "gui.enableIPIPR749772";
    private static final String ALLOW_SBD_MODIFICATION = "bd.hip.allow_sbd_modification";
    private static final String ENABLE_PLATFORM_DEBUG = "bd.enablePlatformDebug";
    private static final String ENABLE_LOGICAL_NOC = "bd.enableLogicalNoc";
    private static final String LEGACY_NOC_FLOW = "bd.legacyNocFlow";
    private static final String ENABLE_PFM_GUI = "bd.EnablePfmGUI";
    private static final String DIFF_ENABLED = "bd.diff_enabled";
    private static final String FORMAT_JSON = "bd.format.json";
    private static final String ENABLE_TEAM_BD = "bd.enableTeamBD";
    private static final String ENABLE_BLOCK_HDL_IP = "ipx.enableBlockHdlIP";
    private static final String ENABLE_IPI_PR824820 = "gui.enableIPIPR824820";
    private static final String ENABLE_SCHEMA_V2 = "board.enableSchemaV2";
    private static final String ENABLE_IPI_PR824234 = "gui.enableIPIPR824234";
    private static final String ENABLE_EXPORT_IMPORT_HARDWARE = "chipscope.enableExportImportHardware";
    private static final String ENABLE_HWX_FLOW = "project.enableHWXFlow";
    private static final String ALLOW_OOC_BD_PACKAGING = "ipx.allowOOCBDPackaging";
    private static final String ENABLE_LSF_FOR_RUNS = "project.enableLSFforRuns";
    private static final String ENABLE_HIER_OOC = "project.enableHierOOC";
    private static final String DEFAULT_BEHAVIOR_AS_MESSAGES = "drc.defaultBehaviorAsMessages";
    private static final String MAX_REPORTED_NAMES = "drc.maxReportedNames";
    private static final String ENABLE_EXPORT_SIMULATION = "project.enableExportSimulation";
    private static final String VIVADO_LITE = "gui.vivadoLite";
    private static final String LITE_RUN_SCRIPT = "gui.liteRunScript";
    private static final String LITE_RUN_WITH_DEBUG_SCRIPT = "gui.liteRunWithDebugScript";
    private static final String LITE_SETUP_HARDWARE_SCRIPT = "gui.liteSetupHardwareScript";
    private static final String VORPLEX_GEN_PATH = "gui.VorplexGenPath";
    private static final String VORPLEX_SPEC_PATH = "gui.VorplexSpecPath";
    private static final String VORPLEX_HW_LIB = "gui.VorplexHwLib";
    private static final String ENABLE_RULE_ANNOTATION = "messaging.enableRuleAnnotation";
    private static final String WRITE_CONFIG_MEM_FILES = "project.writeConfigMemFiles";
    private static final String SHOW_OOC_IMPL_RUNS = "project.showOOCImplRuns";
    private static final String ENABLE_PR_FLOW = "project.enablePRFlow";
    private static final String ENABLE_PR_FLOW_IPI = "project.enablePRFlowIPI";
    private static final String ENABLE_PR_GUI_FLOW = "project.enablePRGUIFlow";
    private static final String ENABLE_REFERENCE_BD = "project.enableReferenceBd";
    private static final String ENABLE_RM_WITH_SUBDESIGNS = "project.enableRMWithSubdesigns";
    private static final String ENABLE_IP_SIM_COMPILED_LIBS = "project.enableIPSimCompiledLibs";
    private static final String SHOW_PROGRESS_BAR = "ipgui.showProgressBar";
    private static final String DEFAULT_IP_REPOSITORY = "project.defaultIpRepository";
    public static final String EDITOR_ASSIST_COMPLETIONS = "project.editorAssist.completions";
    private static final String ENABLE_LSP_SERVER = "gui.enableLSPServer";
    public static final String ENABLE_GUI_CUSTOM_CMD_FLOW = "misc.enableGUICustomCmdFlow";
    public static final String USE_SYSTEM_RENDERING_HINTS = "gui.useSystemRenderingHints";
    private static final String ENABLE_INCREMENTAL_SYNTH = "checkpoint.enableIncrementalSynth";
    private static final String DEBUG_TREE = "chipscope.debugTree";
    private static final String MIG7_NEW_FLOW = "mig7.newFlow";
    private static final String HANDLE_UTILITY_FILES = "project.handleUtilityFiles";
    private static final String ENABLE_XHUB_BOARD_STORE = "gui.enableXHubBoardStore";
    private static final String ENABLE_IE_PHONE_HOME = "gui.enableIEPhoneHome";
    private static final String FORCE_ENABLE_IE_PHONE_HOME = "gui.forceEnableIEPhoneHome";
    private static final String ENABLE_MISC_SETTINGS = "gui.enableMiscSettings";
    private static final String ENABLE_SDACCEL_MODE = "gui.enableSDAccelMode";
    public static final String EXPORT_DSA4EVEREST = "project.exportDsa4Everest";
    public static final String NEW_CONGESTION_METRICS = "congestion.new.metrics";
    /**
     * Built in the constructor and never replaced, so addEventListener, removeEventListener and
     * fireEvent always have a dispatcher to use.
     */
    private EventDispatcher eventDispatcher;
    /**
     * Set on the first getInstance call and returned by every later call; the static accessors all
     * share it.
     */
    private static ProjectSettings instance;

    /**
     * Hands the handle to NativeObject first so m_cPtr is set, then creates the dispatcher before
     * any caller can register a listener.
     */
    protected ProjectSettings(long cPtr) {
      super(cPtr);
      this.initEventDispatcher();
   }

   private void initEventDispatcher() {
      this.eventDispatcher = new EventDispatcher();
   }

   /**
    * Passes this manager's handle to devmodeli so it can register its special arc params; in SDX
    * mode the call is skipped and nothing is registered.
    */
   public void registerArcParams() {
      if (!HSystem.isSDXMode()) {
         devmodeli.XngDevice_registerSpecialArcParams(this.getCPtr());
      }

   }

   /**
    * Listeners added here receive the change events raised by setBoolValue, setIntValue,
    * setFloatValue and setStringValue, plus anything passed to fireEvent.
    */
   public void addEventListener(FrameworkEventListener listener) {
      this.eventDispatcher.addListener(listener);
   }

   public void removeEventListener(FrameworkEventListener listener) {
      this.eventDispatcher.removeListener(listener);
   }

   /**
    * Public so other code can push its own FrameworkEvent through the same listener list that
    * param changes use.
    */
   public void fireEvent(FrameworkEvent event) {
      this.eventDispatcher.fireEvent(event);
   }

   // Notifies listeners of a changed param once the application is up (not in SDX mode).
   private void fireParamChanged(String name) {
      if (HSystem.isSDXMode()) {
         return;
      }
      // The null check has to come before isInitialized, or that call would run on a null
      // reference. Setters called during startup therefore change the value without telling
      // anyone.
      if (PlanAhead.sharedInstance() == null) {
         return;
      }
      if (!PlanAhead.sharedInstance().isInitialized()) {
         return;
      }
      // The event carries only this object as source and the param name; a listener that needs the
      // new value reads it back, for example through getValueAsString(name).
      this.fireEvent(new FrameworkEvent(201, this, name));
   }

   /**
    * Creates the singleton on first use from the handle returned by the parameter manager, then
    * hands back the same object on each later call.
    */
   public static ProjectSettings getInstance() {
      if (instance == null) {
         instance = new ProjectSettings(parami.ParamMgr_getParamMgr());
      }

      return instance;
   }

   /**
    * The guarded accessors further down call this first, so a param that was never registered
    * reads as false or is left unset instead of being queried.
    */
   public boolean paramExists(String name) {
      return parami.ParamMgr_paramExists(this.m_cPtr, name);
   }

   /**
    * A handle of 0 from parami maps to null; any other handle is wrapped in a new Param object, so
    * two calls with the same name return different Java objects.
    */
   public Param findParam(String name) {
      long paramPtr = parami.ParamMgr_findParam(this.m_cPtr, name);
      return paramPtr == 0L ? null : new Param(paramPtr);
   }

   /**
    * The int result is meant to be compared with the TYPE_ constants, as getValueDisplay does, or
    * turned into text with getTypeName.
    */
   public int getType(String name) {
      return parami.ParamMgr_getType(this.m_cPtr, name);
   }

   /**
    * Maps a code to a lowercase word. For example, TYPE_FLOAT gives "float", while TYPE_UNDEFINED
    * or any code the chain does not match keeps the starting value "undefined".
    */
   public String getTypeName(int type) {
      String typeName = "undefined";
      if (type == TYPE_BOOLEAN) {
         typeName = "boolean";
      } else if (type == TYPE_INTEGER) {
         typeName = "integer";
      } else if (type == TYPE_FLOAT) {
         typeName = "float";
      } else if (type == TYPE_STRING) {
         typeName = "string";
      }

      return typeName;
   }

   /**
    * Answers from Param.hasRange on the Param that findParam returns for this name.
    */
   public boolean isParamEnabled(String name) {
      Param param = this.findParam(name);
      return param.hasRange();
   }

   /**
    * Returns a two-element array with the lower bound at index 0 and the upper bound at index 1,
    * both read from the Param that findParam returns.
    */
   public int[] getIntRange(String name) {
      Param param = this.findParam(name);
      return new int[]{param.getIntLowerBound(), param.getIntUpperBound()};
   }

   /**
    * Float counterpart of getIntRange, with the same layout: lower bound at index 0, upper bound
    * at index 1.
    */
   public float[] getFloatRange(String name) {
      Param param = this.findParam(name);
      return new float[]{param.getFloatLowerBound(), param.getFloatUpperBound()};
   }

   public String getDescription(String name) {
      return parami.ParamMgr_getDescription(this.m_cPtr, name);
   }

   /**
    * None of the typed getters cache anything in Java; each call goes to parami, so a value
    * changed by a Tcl set_param shows up on the next read.
    */
   public boolean getBoolValue(String name) {
      return parami.ParamMgr_getValueAsBool(this.m_cPtr, name);
   }

   /**
    * Reads through parami's coalesced-bool call instead of the plain bool call; isEnableTeamBD is
    * the one accessor here that uses it.
    */
   public boolean getCoalescedBoolValue(String name) {
      return parami.ParamMgr_getValueAsCoalescedBool(this.m_cPtr, name);
   }

   /**
    * Int read through parami; getLargeFileSize, getMaxReportedNames, the limit getters and the
    * gui.systemView checks all go through here.
    */
   public int getIntValue(String name) {
      return parami.ParamMgr_getValueAsInt(this.m_cPtr, name);
   }

   public float getFloatValue(String name) {
      return parami.ParamMgr_getValueAsFloat(this.m_cPtr, name);
   }

   /**
    * getValueDisplay falls back to this for string params, and appendStringValue and the gui.test
    * checks are built on it.
    */
   public String getValueAsString(String name) {
      return parami.ParamMgr_getValueAsString(this.m_cPtr, name);
   }

   /**
    * Asks for the type first, then calls the matching typed getter. A boolean true shows as "yes",
    * an integer 42 as "42", a float 1.5 as "1.5". Any type the chain does not match shows as
    * "unknown".
    */
   public String getValueDisplay(String name) {
      int type = this.getType(name);
      String display = "unknown";
      if (type == TYPE_BOOLEAN) {
         display = this.getBoolValue(name) ? "yes" : "no";
      } else if (type == TYPE_INTEGER) {
         display = Integer.toString(this.getIntValue(name));
      } else if (type == TYPE_FLOAT) {
         display = Float.toString(this.getFloatValue(name));
      } else if (type == TYPE_STRING) {
         display = this.getValueAsString(name);
      }

      return display;
   }

   /**
    * Each call wraps a new iterator from parami, so walks started at different times do not share
    * a position.
    */
   public ParamIter getParamIterator() {
      return new ParamIter(parami.ParamMgr_getParamIter(this.m_cPtr));
   }

   /**
    * Collects the names in the order the iterator yields them. The 32 only sets the list's
    * starting capacity; the list grows for more params.
    */
   public ArrayList getParamNames() {
      ArrayList names = new ArrayList(32);
      ParamIter iterator = this.getParamIterator();

      while(iterator.hasNext()) {
         Param param = iterator.next();
         names.add(param.getName());
      }

      return names;
   }

   /**
    * Reads the hidden flag that setHidden writes.
    */
   public boolean isHidden(String name) {
      return parami.ParamMgr_isHidden(this.m_cPtr, name);
   }

   /**
    * The value goes to parami before fireParamChanged runs, so a listener that reads the param
    * back while handling the event already sees the new value.
    */
   public void setBoolValue(String name, boolean value) {
      parami.ParamMgr_setBoolValue(this.m_cPtr, name, value);
      this.fireParamChanged(name);
   }

   /**
    * Same write-then-notify order as setBoolValue.
    */
   public void setIntValue(String name, int value) {
      parami.ParamMgr_setIntValue(this.m_cPtr, name, value);
      this.fireParamChanged(name);
   }

   /**
    * Same write-then-notify order as setBoolValue.
    */
   public void setFloatValue(String name, float value) {
      parami.ParamMgr_setFloatValue(this.m_cPtr, name, value);
      this.fireParamChanged(name);
   }

   /**
    * Same write-then-notify order as setBoolValue; appendStringValue and the install path and mode
    * setters also end up here.
    */
   public void setStringValue(String name, String value) {
      parami.ParamMgr_setStringValue(this.m_cPtr, name, value);
      this.fireParamChanged(name);
   }

   /**
    * Builds a comma-separated list. If the current value is "a,b" and value is "c", the result is
    * "a,b,c". When Strings.isValid rejects the current value, value replaces it outright. The
    * write goes through setStringValue, so listeners get exactly one change event.
    */
   public void appendStringValue(String name, String value) {
      String current = this.getValueAsString(name);
      this.setStringValue(name, Strings.isValid(current) ? current + "," + value : value);
   }

   /**
    * Changes visibility only; unlike the value setters, this does not call fireParamChanged, so
    * listeners are not told.
    */
   public void setHidden(String name, boolean hidden) {
      parami.ParamMgr_setHidden(this.m_cPtr, name, hidden);
   }

   /**
    * Registration goes to parami with a description and a default, and fires no event. A param has
    * to be registered this way before paramExists reports it and before the guarded accessors will
    * read or set it.
    */
   public void registerBoolParam(String name, String description, boolean defaultValue) {
      parami.ParamMgr_registerBoolParam(this.m_cPtr, name, description, defaultValue);
   }

   public void registerIntParam(String name, String description, int defaultValue) {
      parami.ParamMgr_registerIntParam(this.m_cPtr, name, description, defaultValue);
   }

   /**
    * Same as registerIntParam, but also passes min and max to parami.
    */
   public void registerIntParamWithRange(String name, String description, int defaultValue, int min, int max) {
      parami.ParamMgr_registerIntParamWithRange(this.m_cPtr, name, description, defaultValue, min, max);
   }

   public void registerFloatParam(String name, String description, float defaultValue) {
      parami.ParamMgr_registerFloatParam(this.m_cPtr, name, description, defaultValue);
   }

   /**
    * Float counterpart of registerIntParamWithRange, passing min and max to parami.
    */
   public void registerFloatParamWithRange(String name, String description, float defaultValue, float min, float max) {
      parami.ParamMgr_registerFloatParamWithRange(this.m_cPtr, name, description, defaultValue, min, max);
   }

   public void registerStringParam(String name, String description, String defaultValue) {
      parami.ParamMgr_registerStringParam(this.m_cPtr, name, description, defaultValue);
   }

   /** Whether the project's sources run in concurrent mode, where the hierarchy update menus apply. */
   public boolean isConcurrentMode() {
      return getBoolValue("project.concurrentMode");
   }

   /** The prefix given to the names of new IP instances. */
   public String getInstanceNamePrefix() {
      return getValueAsString("ip.instanceNamePrefix");
   }

   /**
    * Like most accessors below, this goes through getInstance, so calling it before anything else
    * creates the singleton. It reads the flag unguarded, without a paramExists check.
    */
   public static boolean isHsvEnabled() {
      return getInstance().getBoolValue("project.useHSV");
   }

   public static boolean isHsvElab2017Enabled() {
      return getInstance().getBoolValue("project.hsv.elab2017");
   }

   public static boolean isCoreContainerEnabled() {
      return getInstance().getBoolValue("project.enableCoreContainer");
   }

   public static boolean isEnableModuleReference() {
      return getInstance().getBoolValue("project.enableModuleReference");
   }

   /**
    * Reading this flag has a side effect: each call also pushes the value into
    * HSystem.setWaveformStandaloneMode, so HSystem's copy is refreshed whenever anything asks.
    */
   public static boolean isWaveformStandaloneMode() {
      boolean standalone = getInstance().getBoolValue("project.waveformStandaloneMode");
      HSystem.setWaveformStandaloneMode(standalone);
      return standalone;
   }

   /**
    * Goes through setBoolValue, so a change event is fired once the application is initialized.
    */
   public static void setEnableWires(boolean enabled) {
      getInstance().setBoolValue("gui.enableWires", enabled);
   }

   public static boolean isEnableWires() {
      return getInstance().getBoolValue("gui.enableWires");
   }

   /**
    * First of three has/set/is groups. The set only writes and the is only reads when the param is
    * registered.
    */
   public static boolean hasDebugTiming() {
      return getInstance().paramExists("gui.debugTiming");
   }

   public static void setDebugTiming(boolean enabled) {
      // Without the existence check, a write would go to a name parami may not know; here the call
      // does nothing instead.
      if (hasDebugTiming()) {
         getInstance().setBoolValue("gui.debugTiming", enabled);
      }

   }

   public static boolean isDebugTiming() {
      // The && short-circuits, so getBoolValue is not called for an unregistered name and the
      // answer is false.
      return hasDebugTiming() && getInstance().getBoolValue("gui.debugTiming");
   }

   /**
    * Same guarded has/set/is pattern as the debug timing group, for gui.debugRouting.
    */
   public static boolean hasDebugRouting() {
      return getInstance().paramExists("gui.debugRouting");
   }

   public static void setDebugRouting(boolean enabled) {
      if (hasDebugRouting()) {
         getInstance().setBoolValue("gui.debugRouting", enabled);
      }

   }

   public static boolean isDebugRouting() {
      return hasDebugRouting() && getInstance().getBoolValue("gui.debugRouting");
   }

   /**
    * Same guarded has/set/is pattern again, for gui.debugRoutedSite.
    */
   public static boolean hasDebugRoutedSite() {
      return getInstance().paramExists("gui.debugRoutedSite");
   }

   public static void setDebugRoutedSite(boolean enabled) {
      if (hasDebugRoutedSite()) {
         getInstance().setBoolValue("gui.debugRoutedSite", enabled);
      }

   }

   public static boolean isDebugRoutedSite() {
      return hasDebugRoutedSite() && getInstance().getBoolValue("gui.debugRoutedSite");
   }

   public static boolean isEnableFedEditing() {
      return getInstance().getBoolValue("gui.enableFedEditing");
   }

   /**
    * Unguarded int read of gui.largeFileSize; whatever parami reports for the param is returned as
    * is.
    */
   public static int getLargeFileSize() {
      return getInstance().getIntValue("gui.largeFileSize");
   }

   public static boolean isEnableTestFeatures() {
      return getInstance().getBoolValue("device.enableTestFeatures");
   }

   public static boolean isFlashTaskBar() {
      return getInstance().getBoolValue("gui.flashTaskBar");
   }

   public static boolean isShowUnusedNodeWires() {
      return getInstance().getBoolValue("gui.showUnusedNodeWires");
   }

   public static boolean isShowTrimmedPartialWires() {
      return getInstance().getBoolValue("gui.showTrimmedPartialWires");
   }

   /**
    * Returns the raw string stored in route.onPlaceChangeMode; syncOnPlaceChangeModePreference is
    * one writer of it.
    */
   public static String getOnPlaceChangeMode() {
      return getInstance().getValueAsString("route.onPlaceChangeMode");
   }

   /**
    * Writes through setStringValue, so listeners hear about the change once the application is
    * initialized.
    */
   public static void setOnPlaceChangeMode(String mode) {
      getInstance().setStringValue("route.onPlaceChangeMode", mode);
   }

   /**
    * The FED primary and secondary modes are engine values; FedUtils copies them into FedSettings
    * after a set_param command.
    */
   public static String getPrimaryMode() {
      return parami.ParamMgr_getPrimaryMode(getInstance().m_cPtr);
   }

   public static String getSecondaryMode() {
      return parami.ParamMgr_getSecondaryMode(getInstance().m_cPtr);
   }

   /**
    * The engine re-reads its route, place and display params, as a set_param command may have
    * changed any of them.
    */
   public static void reloadRouteParams() {
      parami.ParamMgr_reloadRouteParams(getInstance().m_cPtr);
   }

   public static void reloadPlaceParams() {
      parami.ParamMgr_reloadPlaceParams(getInstance().m_cPtr);
   }

   public static void reloadDisplayParams() {
      parami.ParamMgr_reloadDisplayParams(getInstance().m_cPtr);
   }

   /**
    * Each simulator install path is a plain string param; its setter fires a change event, and
    * syncInstallPathPreferences fills these params from Preferences.
    */
   public static String getModelsimInstallPath() {
      return getInstance().getValueAsString("simulator.modelsimInstallPath");
   }

   public static void setModelsimInstallPath(String path) {
      getInstance().setStringValue("simulator.modelsimInstallPath", path);
   }

   public static String getQuestaInstallPath() {
      return getInstance().getValueAsString("simulator.questaInstallPath");
   }

   public static void setQuestaInstallPath(String path) {
      getInstance().setStringValue("simulator.questaInstallPath", path);
   }

   public static boolean isEnableAldecUnifiedFlow() {
      return getInstance().getBoolValue("project.enableAldecUnifiedFlow");
   }

   /**
    * Guarded read: a param that was never registered counts as disabled.
    * syncInstallPathPreferences relies on this before copying the guarded install path.
    */
   public static boolean isXceliumSimulationEnabled() {
      return getInstance().paramExists("project.enableXceliumSimulation") ? getInstance().getBoolValue("project.enableXceliumSimulation") : false;
   }

   public static boolean isEnableUnifiedSimulation() {
      return getInstance().getBoolValue("project.enableUnifiedSimulation");
   }

   /**
    * The setters from here on are called by syncInstallPathPreferences, each with a preference
    * value that passed Strings.isValid.
    */
   public static void setIesInstallPath(String path) {
      getInstance().setStringValue("simulator.iesInstallPath", path);
   }

   public static void setXceliumInstallPath(String path) {
      getInstance().setStringValue("simulator.xceliumInstallPath", path);
   }

   public static void setVcsmxInstallPath(String path) {
      getInstance().setStringValue("simulator.vcsmxInstallPath", path);
   }

   public static void setRivieraInstallPath(String path) {
      getInstance().setStringValue("simulator.rivieraInstallPath", path);
   }

   public static String getRivieraInstallPath() {
      return getInstance().getValueAsString("simulator.rivieraInstallPath");
   }

   public static void setActivehdlInstallPath(String path) {
      getInstance().setStringValue("simulator.activehdlInstallPath", path);
   }

   public static String getActivehdlInstallPath() {
      return getInstance().getValueAsString("simulator.activehdlInstallPath");
   }

   public static boolean isExpandBusRegisters() {
      return getInstance().getBoolValue("synth.elab.expandBusRegisters");
   }

   /**
    * gui.doClick, gui.loadJar, gui.robotJar and the show, open, select and capture getters below
    * each return the raw string value of their param.
    */
   public static String getDoClick() {
      return getInstance().getValueAsString("gui.doClick");
   }

   public static String getLoadJar() {
      return getInstance().getValueAsString("gui.loadJar");
   }

   public static String getRobotJar() {
      return getInstance().getValueAsString("gui.robotJar");
   }

   /**
    * True when Strings.isValid accepts the value of gui.robotJar.
    */
   public static boolean hasRobotJar() {
      return Strings.isValid(getRobotJar());
   }

   public static boolean isRecordRobot() {
      return getInstance().getBoolValue("gui.record_robot");
   }

   /**
    * Unlike its neighbours this setter is an instance method, so callers need
    * getInstance().setRecordRobot(...).
    */
   public void setRecordRobot(boolean record) {
      this.setBoolValue("gui.record_robot", record);
   }

   public static String getShowLayout() {
      return getInstance().getValueAsString("gui.showLayout");
   }

   public static String getOpenFile() {
      return getInstance().getValueAsString("gui.openFile");
   }

   public static String getSelectTab() {
      return getInstance().getValueAsString("gui.selectTab");
   }

   public static String getTakeScreenCapture() {
      return getInstance().getValueAsString("gui.takeScreenCapture");
   }

   public static boolean isInternalTestMode() {
      return getInstance().getBoolValue("gui.internalTestMode");
   }

   public static boolean isPinAheadLayout() {
      return getInstance().getBoolValue("project.pinAheadLayout");
   }

   public static boolean isNoUpdateCheck() {
      return getInstance().getBoolValue("gui.noUpdateCheck");
   }

   public static boolean isEnableUrlPrintout() {
      return getInstance().getBoolValue("gui.enableURLPrintout");
   }

   public static boolean isEnableStatusMessages() {
      return getInstance().getBoolValue("gui.enableStatusMessages");
   }

   /**
    * Returns true without reading gui.enableSchematicHierarchy.
    */
   public static boolean isSchematicHierarchyEnabled() {
      return true;
   }

   public static boolean isEnableLinkIP() {
      return getInstance().getBoolValue("gui.enableLinkIP");
   }

   public static boolean isDefaultBehaviorAsMessages() {
      return getInstance().getBoolValue("drc.defaultBehaviorAsMessages");
   }

   /**
    * Reads the same param, drc.defaultBehaviorAsMessages, as isDefaultBehaviorAsMessages above.
    */
   public static boolean isDefaultBehaviorAsMessagesEnabled() {
      return getInstance().getBoolValue("drc.defaultBehaviorAsMessages");
   }

   public static int getMaxReportedNames() {
      return getInstance().getIntValue("drc.maxReportedNames");
   }

   public static void setLogEvents(boolean enabled) {
      getInstance().setBoolValue("gui.logEvents", enabled);
   }

   public static boolean isLogEvents() {
      return getInstance().getBoolValue("gui.logEvents");
   }

   public static boolean isBackgroundProgressbar() {
      return getInstance().getBoolValue("gui.backgroundProgressbar");
   }

   public static void setAnalyzeMemory(boolean enabled) {
      getInstance().setBoolValue("gui.analyzeMemory", enabled);
   }

   public static boolean isAnalyzeMemory() {
      return getInstance().getBoolValue("gui.analyzeMemory");
   }

   public static void setDebugPerformance(boolean enabled) {
      getInstance().setBoolValue("gui.debugPerformance", enabled);
   }

   public static void setExposeInternalTcl(boolean enabled) {
      getInstance().setBoolValue("gui.exposeInternalTcl", enabled);
   }

   public static boolean isDebugPerformance() {
      return getInstance().getBoolValue("gui.debugPerformance");
   }

   public static boolean isExposeInternalTcl() {
      return getInstance().getBoolValue("gui.exposeInternalTcl");
   }

   public static boolean isIpiHidePinsOfHiddenNets() {
      return getInstance().getBoolValue("gui.ipiHidePinsOfHiddenNets");
   }

   public static void setIpiHidePinsOfHiddenNets(boolean enabled) {
      getInstance().setBoolValue("gui.ipiHidePinsOfHiddenNets", enabled);
   }

   public static boolean isEnableIpiBoardConnection() {
      return getInstance().getBoolValue("gui.enableIPIBoardConnection");
   }

   public static boolean usePreferredBoardInterfaceConnection() {
      return getInstance().getBoolValue("gui.usePreferredBoardInterfaceConnection");
   }

   public static boolean isComponentViewEnabled() {
      return getInstance().getBoolValue("gui.componentViewEnabled");
   }

   public static boolean isPinAdjustmentEnabled() {
      return getInstance().getBoolValue("gui.pinAdjustmentEnabled");
   }

   public static boolean isEnableIpiPr749772() {
      return getInstance().getBoolValue("gui.enableIPIPR749772");
   }

   public static boolean isAllowSbdModification() {
      return getInstance().getBoolValue("bd.hip.allow_sbd_modification");
   }

   /**
    * Returns false without reading any param.
    */
   public static boolean isExperimentalBdFeatureEnabled() {
      return false;
   }

   /**
    * Uses getCoalescedBoolValue instead of getBoolValue, so the value comes from parami's
    * coalesced read.
    */
   public static boolean isEnableTeamBD() {
      return getInstance().getCoalescedBoolValue("bd.enableTeamBD");
   }

   public static boolean isShowProgressBar() {
      return getInstance().getBoolValue("ipgui.showProgressBar");
   }

   public static boolean isEnablePlatformDebug() {
      return getInstance().getBoolValue("bd.enablePlatformDebug");
   }

   /**
    * Guarded with &&: if bd.EnablePfmGUI is not registered the answer is false and no value is
    * read.
    */
   public static boolean isEnablePfmGui() {
      return getInstance().paramExists("bd.EnablePfmGUI") && getInstance().getBoolValue("bd.EnablePfmGUI");
   }

   public static boolean isDiffEnabled() {
      return getInstance().paramExists("bd.diff_enabled") && getInstance().getBoolValue("bd.diff_enabled");
   }

   public static boolean isEnableLogicalNoc() {
      return getInstance().getBoolValue("bd.enableLogicalNoc");
   }

   public static boolean isEnableIpiPr824820() {
      return getInstance().getBoolValue("gui.enableIPIPR824820");
   }

   /**
    * Both gui.enableIPIPR824234 and board.enableSchemaV2 must be true; if the first is false the
    * second is not read.
    */
   public static boolean isEnableIpiPr824234AndSchemaV2() {
      return getInstance().getBoolValue("gui.enableIPIPR824234") && getInstance().getBoolValue("board.enableSchemaV2");
   }

   /**
    * Returns false without reading any param.
    */
   public static boolean isExperimentalIpiFeatureEnabled() {
      return false;
   }

   public static boolean isEnableHwxFlow() {
      return getInstance().getBoolValue("project.enableHWXFlow");
   }

   public static boolean isAllowOocBdPackaging() {
      return getInstance().getBoolValue("ipx.allowOOCBDPackaging");
   }

   public static boolean isEnableIpSimCompiledLibs() {
      return getInstance().getBoolValue("project.enableIPSimCompiledLibs");
   }

   public static void setPinInfo(boolean enabled) {
      getInstance().setBoolValue("gui.pinInfo", enabled);
   }

   public static boolean isPinInfo() {
      return getInstance().getBoolValue("gui.pinInfo");
   }

   public static void setDontCheckVersion(boolean enabled) {
      getInstance().setBoolValue("gui.dontCheckVersion", enabled);
   }

   public static boolean isDontCheckVersion() {
      return getInstance().getBoolValue("gui.dontCheckVersion");
   }

   public static void setShowI18n(boolean enabled) {
      getInstance().setBoolValue("gui.showI18n", enabled);
   }

   public static boolean isShowI18n() {
      return getInstance().getBoolValue("gui.showI18n");
   }

   public static void setDebugXgd(boolean enabled) {
      getInstance().setBoolValue("gui.debugXgd", enabled);
   }

   public static boolean isDebugXgd() {
      return getInstance().getBoolValue("gui.debugXgd");
   }

   public static void setDebugWaveform(boolean enabled) {
      getInstance().setBoolValue("gui.debugWaveform", enabled);
   }

   public static boolean isDebugWaveform() {
      return getInstance().getBoolValue("gui.debugWaveform");
   }

   public static void setDebugEditableCell(boolean enabled) {
      getInstance().setBoolValue("gui.debugEditableCell", enabled);
   }

   public static boolean isDebugEditableCell() {
      return getInstance().getBoolValue("gui.debugEditableCell");
   }

   public static void setDebugRegression(boolean enabled) {
      getInstance().setBoolValue("gui.debugRegression", enabled);
   }

   public static boolean isDebugRegression() {
      return getInstance().getBoolValue("gui.debugRegression");
   }

   public static void setDebugFed(boolean enabled) {
      getInstance().setBoolValue("gui.debugFed", enabled);
   }

   public static boolean isDebugFed() {
      return getInstance().getBoolValue("gui.debugFed");
   }

   public static void setDeveloperMode(boolean enabled) {
      getInstance().setBoolValue("gui.developerMode", enabled);
   }

   public static boolean isGuiDeveloperMode() {
      return getInstance().getBoolValue("gui.developerMode");
   }

   public static void setSdxGuiDeveloperMode(boolean enabled) {
      getInstance().setBoolValue("sdxgui.developerMode", enabled);
   }

   public static boolean isSDXGuiDeveloperMode() {
      return getInstance().getBoolValue("sdxgui.developerMode");
   }

   public static void setGuiArchitectMode(boolean enabled) {
      getInstance().setBoolValue("gui.architectMode", enabled);
   }

   public static boolean isGuiArchitectMode() {
      return getInstance().getBoolValue("gui.architectMode");
   }

   public static void setDebugSdxMode(boolean enabled) {
      getInstance().setBoolValue("gui.debugSdxMode", enabled);
   }

   public static boolean isDebugSdxMode() {
      return getInstance().getBoolValue("gui.debugSdxMode");
   }

   /**
    * The four ips setters write only when their param is registered. The matching is-getters
    * further down read without that check.
    */
   public static void setIpsGuiDevelopment(boolean enabled) {
      if (getInstance().paramExists("ips.gui.development")) {
         getInstance().setBoolValue("ips.gui.development", enabled);
      }

   }

   public static void setIpsShortenExampleProjPaths(boolean enabled) {
      if (getInstance().paramExists("ips.shortenExampleProjPaths")) {
         getInstance().setBoolValue("ips.shortenExampleProjPaths", enabled);
      }

   }

   public static void setIpsShortenBdExampleIpName(boolean enabled) {
      if (getInstance().paramExists("ips.shortenBdExampleIpName")) {
         getInstance().setBoolValue("ips.shortenBdExampleIpName", enabled);
      }

   }

   public static void setIpsGuiAdvanced(boolean enabled) {
      if (getInstance().paramExists("ips.gui.advanced")) {
         getInstance().setBoolValue("ips.gui.advanced", enabled);
      }

   }

   /**
    * Unguarded read, unlike setIpsGuiDevelopment, which checks that the param exists first.
    */
   public static boolean isIpsGuiDevelopment() {
      return getInstance().getBoolValue("ips.gui.development");
   }

   public static boolean isIpsShortenExampleProjPaths() {
      return getInstance().getBoolValue("ips.shortenExampleProjPaths");
   }

   public static boolean isIpsShortenBdExampleIpName() {
      return getInstance().getBoolValue("ips.shortenBdExampleIpName");
   }

   /**
    * True when the string value of ip.gt_wiz_us has at least one character.
    */
   public static boolean hasIpGtWizUs() {
      return !getInstance().getValueAsString("ip.gt_wiz_us").isEmpty();
   }

   public static boolean isIpsGuiAdvanced() {
      return getInstance().getBoolValue("ips.gui.advanced");
   }

   public static void setDebugModuleData(boolean enabled) {
      getInstance().setBoolValue("gui.debugModuleData", enabled);
   }

   public static boolean isDebugModuleData() {
      return getInstance().getBoolValue("gui.debugModuleData");
   }

   public static void setDebugCodeEditor(boolean enabled) {
      getInstance().setBoolValue("gui.debugCodeEditor", enabled);
   }

   public static boolean isDebugCodeEditor() {
      return getInstance().getBoolValue("gui.debugCodeEditor");
   }

   public static void setEnableGenericReport(boolean enabled) {
      getInstance().setBoolValue("gui.enableGenericReport", enabled);
   }

   public static boolean isEnableGenericReport() {
      return getInstance().getBoolValue("gui.enableGenericReport");
   }

   public static void setDebugDevice(boolean enabled) {
      getInstance().setBoolValue("gui.debugDevice", enabled);
   }

   public static boolean isDebugDevice() {
      return getInstance().getBoolValue("gui.debugDevice");
   }

   public static void setDebugPackage(boolean enabled) {
      getInstance().setBoolValue("gui.debugPackage", enabled);
   }

   public static boolean isDebugPackage() {
      return getInstance().getBoolValue("gui.debugPackage");
   }

   public static void setEnableReportView(boolean enabled) {
      getInstance().setBoolValue("gui.enableReportView", enabled);
   }

   public static boolean isEnableReportView() {
      return getInstance().getBoolValue("gui.enableReportView");
   }

   public static void setEnableRobot(boolean enabled) {
      getInstance().setBoolValue("gui.enableRobot", enabled);
   }

   public static boolean isEnableRobotFlag() {
      return getInstance().getBoolValue("gui.enableRobot");
   }

   public static void setKeepStr(boolean enabled) {
      getInstance().setBoolValue("gui.keepSTR", enabled);
   }

   public static boolean isKeepStr() {
      return getInstance().getBoolValue("gui.keepSTR");
   }

   public static void setFedDisplayCoords(boolean enabled) {
      getInstance().setBoolValue("gui.fedDisplayCoords", enabled);
   }

   public static boolean isFedDisplayCoords() {
      return getInstance().getBoolValue("gui.fedDisplayCoords");
   }

   public static void setDebugSerialIo(boolean enabled) {
      getInstance().setBoolValue("gui.debugSerialIO", enabled);
   }

   public static boolean isDebugSerialIo() {
      return getInstance().getBoolValue("gui.debugSerialIO");
   }

   public static boolean isDisableLoadSioScanPlots() {
      return getInstance().getBoolValue("gui.disableLoadSioScanPlots");
   }

   public static void setEnableProfiling(boolean enabled) {
      getInstance().setBoolValue("gui.enableProfiling", enabled);
   }

   public static boolean isEnableProfiling() {
      return getInstance().getBoolValue("gui.enableProfiling");
   }

   public static void setTimeRowSelection(boolean enabled) {
      getInstance().setBoolValue("gui.timeRowSelection", enabled);
   }

   public static boolean isTimeRowSelection() {
      return getInstance().getBoolValue("gui.timeRowSelection");
   }

   public static void setAssertExceptions(boolean enabled) {
      getInstance().setBoolValue("gui.assertExceptions", enabled);
   }

   public static boolean isAssertExceptions() {
      return getInstance().getBoolValue("gui.assertExceptions");
   }

   public static void setRtlConstraintsEditor(boolean enabled) {
      getInstance().setBoolValue("gui.rtlConstraintsEditor", enabled);
   }

   public static boolean isRtlConstraintsEditor() {
      return getInstance().getBoolValue("gui.rtlConstraintsEditor");
   }

   public static void setRtlDebugFlow(boolean enabled) {
      getInstance().setBoolValue("gui.rtlDebugFlow", enabled);
   }

   public static boolean isRtlDebugFlow() {
      return getInstance().getBoolValue("gui.rtlDebugFlow");
   }

   /**
    * Every isTest method and isLspServerEnabled works on this raw string, so each call reads
    * gui.test again through parami.
    */
   public static String getTestValue() {
      return getInstance().getValueAsString("gui.test");
   }

   /**
    * The key constant is lowercased as well before the search, so a gui.test value of
    * "GUI.SHOWXCU" or "gui.showxcu" matches, as does any longer text containing it.
    */
   public static boolean isTestContainsShowXcu() {
      return getTestValue().toLowerCase().contains("gui.showXCU".toLowerCase());
   }

   /**
    * Case-insensitive substring test: a gui.test value of "RunPstack;other" lowercases to
    * "runpstack;other" and matches. The keyword can sit anywhere in the string and need not be a
    * separate token.
    */
   public static boolean isTestRunPstack() {
      return getTestValue().toLowerCase().contains("runpstack");
   }

   public static boolean isTestSubpreset() {
      return getTestValue().toLowerCase().contains("subpreset");
   }

   /**
    * HSystem.isDebugLicensed is checked first, and the && means gui.test is not read when it
    * returns false.
    */
   public static boolean isTestEnableMe() {
      return HSystem.isDebugLicensed() && getTestValue().toLowerCase().contains("enableme");
   }

   /**
    * Same licence-first check as isTestEnableMe, searching for "ipidebug".
    */
   public static boolean isTestIpiDebug() {
      return HSystem.isDebugLicensed() && getTestValue().toLowerCase().contains("ipidebug");
   }

   public static boolean isTestIpiReduceJogs() {
      return getTestValue().toLowerCase().contains("ipireducejogs");
   }

   /**
    * Example: a gui.systemView value of 0 gives false, 1 gives true, and 2 gives true. In SDX mode
    * the answer is false whatever the value, and the int is not read.
    */
   public static boolean isSystemViewMode() {
      return !HSystem.isSDXMode() && getInstance().getIntValue("gui.systemView") > 0;
   }

   /**
    * Needs a value of at least 2, so 1 gives false and 2 gives true. Unlike isSystemViewMode, SDX
    * mode is not checked here.
    */
   public static boolean isSystemViewExtended() {
      return getInstance().getIntValue("gui.systemView") > 1;
   }

   /**
    * One-way: a true FED_ENABLE_WIRES preference turns gui.enableWires on, while a false or
    * missing preference leaves the param as it was.
    */
   public static void enableWiresFromPreference() {
      if (Preferences.getInstance().getPreference("FED_ENABLE_WIRES", false)) {
         getInstance().setBoolValue("gui.enableWires", true);
      }

   }

   /**
    * Copies param to preference: true stores DEBUG_TIMING as true, false removes the preference
    * key. If the param is not registered, Preferences is left untouched.
    */
   public static void syncDebugTimingPreference() {
      if (!hasDebugTiming()) {
         return;
      }
      // isDebugTiming repeats the existence check; here it can only pass, since the early return
      // above already handled the missing case.
      if (isDebugTiming()) {
         Preferences.getInstance().setPreference("DEBUG_TIMING", true);
      } else {
         Preferences.getInstance().removePreference("DEBUG_TIMING");
      }

   }

   /**
    * Same param-to-preference copy as syncDebugTimingPreference, using the DEBUG_ROUTING key.
    */
   public static void syncDebugRoutingPreference() {
      if (!hasDebugRouting()) {
         return;
      }
      if (isDebugRouting()) {
         Preferences.getInstance().setPreference("DEBUG_ROUTING", true);
      } else {
         Preferences.getInstance().removePreference("DEBUG_ROUTING");
      }

   }

   /**
    * Same param-to-preference copy, using the DEBUG_ROUTEDSITE key.
    */
   public static void syncDebugRoutedSitePreference() {
      if (!hasDebugRoutedSite()) {
         return;
      }
      if (isDebugRoutedSite()) {
         Preferences.getInstance().setPreference("DEBUG_ROUTEDSITE", true);
      } else {
         Preferences.getInstance().removePreference("DEBUG_ROUTEDSITE");
      }

   }

   /**
    * Guarded read: gui.cedFlow counts as false when it is not registered. The same
    * exists-then-read pattern repeats in the accessors below.
    */
   public static boolean isCedFlow() {
      return getInstance().paramExists("gui.cedFlow") ? getInstance().getBoolValue("gui.cedFlow") : false;
   }

   public static boolean isHandleUtilityFiles() {
      return getInstance().paramExists("project.handleUtilityFiles") ? getInstance().getBoolValue("project.handleUtilityFiles") : false;
   }

   public static boolean isEnableXHubBoardStore() {
      return getInstance().paramExists("gui.enableXHubBoardStore") ? getInstance().getBoolValue("gui.enableXHubBoardStore") : false;
   }

   public static boolean isNewCongestionMetrics() {
      return getInstance().getBoolValue("congestion.new.metrics");
   }

   public static boolean isEnableIEPhoneHome() {
      return getInstance().paramExists("gui.enableIEPhoneHome") ? getInstance().getBoolValue("gui.enableIEPhoneHome") : false;
   }

   public static boolean isForceEnableIEPhoneHome() {
      return getInstance().paramExists("gui.forceEnableIEPhoneHome") ? getInstance().getBoolValue("gui.forceEnableIEPhoneHome") : false;
   }

   public static boolean isEnableMiscSettings() {
      return getInstance().paramExists("gui.enableMiscSettings") ? getInstance().getBoolValue("gui.enableMiscSettings") : false;
   }

   public static boolean isEnableSDAccelMode() {
      return getInstance().paramExists("gui.enableSDAccelMode") ? getInstance().getBoolValue("gui.enableSDAccelMode") : false;
   }

   public static boolean isEnableReportConfiguration() {
      return getInstance().paramExists("project.enableReportConfiguration") ? getInstance().getBoolValue("project.enableReportConfiguration") : false;
   }

   /**
    * Needs both params registered and both true. If either is missing the result is false, and the
    * values are not read.
    */
   public static boolean isPRFlowEnabled() {
      if (getInstance().paramExists("project.enablePRFlow") && getInstance().paramExists("project.enablePRGUIFlow")) {
         return getInstance().getBoolValue("project.enablePRFlow") && getInstance().getBoolValue("project.enablePRGUIFlow");
      } else {
         return false;
      }
   }

   public static boolean isEnablePRFlowIPI() {
      return getInstance().paramExists("project.enablePRFlowIPI") ? getInstance().getBoolValue("project.enablePRFlowIPI") : false;
   }

   public static boolean isEnableReferenceBd() {
      return getInstance().paramExists("project.enableReferenceBd") ? getInstance().getBoolValue("project.enableReferenceBd") : false;
   }

   /**
    * Returns false without reading any param.
    */
   public static boolean isExperimentalProjectFeatureEnabled() {
      return false;
   }

   // lspCheckDone is true until the gui.test value has been examined once; the result is cached in lspEnabled.
   private static boolean lspCheckDone = true;
    private static boolean lspEnabled = false;

   /**
    * The gui.test string is searched once for "enablelspserver", on the first call. Later calls
    * return the cached answer, so a change to gui.test after that is not seen.
    */
   public static boolean isLspServerEnabled() {
      if (lspCheckDone) {
         // The flag is cleared before the search runs, so later calls skip straight to the cached
         // lspEnabled.
         lspCheckDone = false;
         lspEnabled = getTestValue().toLowerCase().contains("enablelspserver");
      }

      return lspEnabled;
   }

   public static boolean isEnableGuiCustomCmdFlow() {
      return getInstance().paramExists("misc.enableGUICustomCmdFlow") ? getInstance().getBoolValue("misc.enableGUICustomCmdFlow") : false;
   }

   public static boolean isEnableRmWithSubdesigns() {
      return getInstance().paramExists("project.enableRMWithSubdesigns") ? getInstance().getBoolValue("project.enableRMWithSubdesigns") : false;
   }

   public static boolean isEnableTclStore() {
      return getInstance().getBoolValue("gui.enableTclStore");
   }

   public static boolean isEnableTcwLeftPaneNavigation() {
      return getInstance().getBoolValue("gui.enableTCWLeftPaneNavigation");
   }

   public static String getTcwLeftPaneMode() {
      return getInstance().getValueAsString("gui.TCWLeftPaneMode");
   }

   public static boolean isTcwReapplyInvalid() {
      return getInstance().getBoolValue("gui.TCWReapplyInvalid");
   }

   /**
    * Returns true without reading any param.
    */
   public static boolean isAlwaysEnabled() {
      return true;
   }

   /**
    * The debug licence check comes first; the param is read only when it passes.
    */
   public static boolean isShowDoClickCmdKey() {
      return HSystem.isDebugLicensed() && getInstance().getBoolValue("gui.showDoClickCmdKey");
   }

   /**
    * Copies preference to param, the opposite direction of the debug sync methods. The empty
    * default fails Strings.isValid, so a missing preference leaves the param as it was.
    */
   public static void syncOnPlaceChangeModePreference() {
      String preference = Preferences.getInstance().getPreference("FED_ON_PLACE_CHANGE_MODE", "");
      if (Strings.isValid(preference)) {
         setOnPlaceChangeMode(preference);
      }

   }

   /**
    * Each preference that passes Strings.isValid overwrites its install path param, and each of
    * those writes fires its own change event. Preferences that fail the check leave the param
    * alone.
    */
   public static void syncInstallPathPreferences() {
      String preference = Preferences.getInstance().getPreference("MODELSIM_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setModelsimInstallPath(preference);
      }

      preference = Preferences.getInstance().getPreference("QUESTASIM_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setQuestaInstallPath(preference);
      }

      preference = Preferences.getInstance().getPreference("IES_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setIesInstallPath(preference);
      }

      // This path is copied only when its enable flag reads true; an unregistered flag counts as
      // false, so the preference is then ignored.
      if (isXceliumSimulationEnabled()) {
         preference = Preferences.getInstance().getPreference("XCELIUM_INSTALL_PATH", "");
         if (Strings.isValid(preference)) {
            setXceliumInstallPath(preference);
         }
      }

      preference = Preferences.getInstance().getPreference("VCSMX_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setVcsmxInstallPath(preference);
      }

      preference = Preferences.getInstance().getPreference("RIVIERA_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setRivieraInstallPath(preference);
      }

      preference = Preferences.getInstance().getPreference("ACTIVEHDL_INSTALL_PATH", "");
      if (Strings.isValid(preference)) {
         setActivehdlInstallPath(preference);
      }

   }

   /**
    * Unguarded int reads of the GUI size and count limits; the value is passed on without checks.
    */
   public static int getSourceHierarchyLimit() {
      return getInstance().getIntValue("gui.sourceHierarchyLimit");
   }

   public static int getPropertyEditorLimit() {
      return getInstance().getIntValue("gui.propertyEditorLimit");
   }

   public static int getMaxSizePerTimingConstraint() {
      return getInstance().getIntValue("gui.maxSizePerTimingConstraint");
   }

   public static int getMaxSizeAllTimingConstraints() {
      return getInstance().getIntValue("gui.maxSizeAllTimingConstraints");
   }

   public static int getMaxNumTimingConstraints() {
      return getInstance().getIntValue("gui.maxNumTimingConstraints");
   }

   public static boolean isEnableImprovedElfAssociationDialog() {
      return getInstance().getBoolValue("gui.enableImprovedElfAssociationDialog");
   }

   /**
    * From here on the accessors are unguarded bool reads of labtools, timing, placement and
    * project flags.
    */
   public static boolean isShowSysMon() {
      return getInstance().getBoolValue("labtools.showSysMon");
   }

   public static boolean isUseVcseServer() {
      return getInstance().getBoolValue("labtools.use_vcse_server");
   }

   public static boolean isEnableReadbackCfgmem() {
      return getInstance().getBoolValue("labtools.enableReadbackCfgmem");
   }

   public static boolean isTriggerEoU() {
      return getInstance().getBoolValue("labtools.trigger.EoU");
   }

   public static boolean isMigPicoSupported() {
      return getInstance().getBoolValue("labtools.migPicoSupported");
   }

   public static boolean isEnableMultipleCables() {
      return getInstance().getBoolValue("labtools.enable_multiple_cables");
   }

   public static boolean isProbeEnumEnabled() {
      return getInstance().getBoolValue("labtools.probeEnumEnabled");
   }

   public static boolean isDisplayBathtub() {
      return getInstance().getBoolValue("labtools.serial.displaybathtub");
   }

   public static boolean isSioAutoRefresh() {
      return getInstance().getBoolValue("gui.autoRefreshSerialIO");
   }

   public static boolean isUseNewTargetNames() {
      return getInstance().getBoolValue("labtools.use_new_target_names");
   }

   public static boolean isSaveTimingSummary() {
      return getInstance().getBoolValue("sta.saveTimingSum");
   }

   public static boolean isNonTimingDriven() {
      return getInstance().getBoolValue("sta.nonTimingDriven");
   }

   public static boolean isRdaCongWindowStatsView() {
      return getInstance().getBoolValue("place.rdaCongWindowStatsView");
   }

   public static boolean isVivadoLiteMode() {
      return getInstance().getBoolValue("gui.vivadoLite");
   }

   public static String getLiteRunScript() {
      return getInstance().getValueAsString("gui.liteRunScript");
   }

   public static String getLiteRunWithDebugScript() {
      return getInstance().getValueAsString("gui.liteRunWithDebugScript");
   }

   /**
    * Unlike the other string getters, this one returns null, not a parami value, when the param is
    * not registered, so callers must check for null.
    */
   public static String getDefaultIpRepository() {
      return getInstance().paramExists("project.defaultIpRepository") ? getInstance().getValueAsString("project.defaultIpRepository") : null;
   }

   public static String getLiteSetupHardwareScript() {
      return getInstance().getValueAsString("gui.liteSetupHardwareScript");
   }

   public static boolean isEnableLsfForRuns() {
      return getInstance().getBoolValue("project.enableLSFforRuns");
   }

   public static boolean isEnableExportSimulation() {
      return getInstance().getBoolValue("project.enableExportSimulation");
   }

   public static boolean isWriteConfigMemFiles() {
      return getInstance().getBoolValue("project.writeConfigMemFiles");
   }

   public static boolean isShowOocImplRuns() {
      return getInstance().getBoolValue("project.showOOCImplRuns");
   }

   public static boolean isEnableRuleAnnotation() {
      return getInstance().getBoolValue("messaging.enableRuleAnnotation");
   }

   /**
    * Reads no param; the answer comes from HSystem.isTestKey with the key "efuse_test_mode".
    */
   public static boolean isEfuseTestMode() {
      return HSystem.isTestKey("efuse_test_mode");
   }

   /**
    * In labtools standalone mode the result is false and checkpoint.enableIncrementalSynth is not
    * read.
    */
   public static boolean isEnableIncrementalSynth() {
      return HSystem.isLabtoolsStandaloneMode() ? false : getInstance().getBoolValue("checkpoint.enableIncrementalSynth");
   }

   public static boolean isDebugTree() {
      return getInstance().getBoolValue("chipscope.debugTree");
   }

   /**
    * Guarded read: mig7.newFlow counts as false when it is not registered.
    */
   public static boolean isMig7NewFlow() {
      return getInstance().paramExists("mig7.newFlow") ? getInstance().getBoolValue("mig7.newFlow") : false;
   }

   /**
    * These three getters return the raw string values of their path and library params.
    */
   public static String getVorplexGenPath() {
      return getInstance().getValueAsString("gui.VorplexGenPath");
   }

   public static String getVorplexSpecPath() {
      return getInstance().getValueAsString("gui.VorplexSpecPath");
   }

   public static String getVorplexHwLib() {
      return getInstance().getValueAsString("gui.VorplexHwLib");
   }

   public static boolean isExportDsa4Everest() {
      return getInstance().getBoolValue("project.exportDsa4Everest");
   }
}
