/*
 * Acts as the process-wide controller that sits between the native Tcl driver and the Swing GUI.
 * The static initializer loads the native libraries for the current OS and mode, and the
 * constructor prepares the headless setting, preferences, resources and Tcl listeners before
 * telling the driver the JVM is ready. After that, native Tcl events arrive in handleTclEvent and
 * drive the lifecycle: START_GUI goes through startOrInitMode, either mirroring native projects in
 * Tcl or batch mode or building Swing windows in startGui. STOP_GUI tears the windows down, and
 * PA_SHUTDOWN runs close and then waits. The projects list, the mainWindows list and
 * activeMainWindow are the shared state that all lookups and window operations read; close sets
 * finished last, which ends the polling loop in runApplication.
 */
package ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.PAEnvUtils;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.ProjectVersionStatus;
import ui.data.common.TaskStatus;
import ui.data.common.WrapperCache;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.data.ipsettings.IpManagerSettings;
import ui.data.labtools.HardwareManagerSettings;
import ui.data.msgmgr.messagemanageri;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.dlg.common.DialogOption;
import ui.dlg.common.OutOfMemoryDialog;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ConvertProjectDialog;
import ui.dlg.export.OlderProjectVersionDialog;
import ui.dlg.ip.ProjectUpgradedDialog;
import ui.dlg.ip.RecentIpList;
import ui.dlg.license.LicenseDialog;
import ui.flow.actions.FedCommands;
import ui.flow.base.actions.FlowActions;
import ui.flow.base.actions.SecondaryActions;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.driveri;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.frmwork.event.DeferredEvents;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.prjcmdsi;
import ui.frmwork.rdimaini;
import ui.frmwork.saltcmdsi;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.frmwork.tcltasksi;
import ui.frmwork.tracker.TrackerMain;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.x11i;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectIter;
import ui.project.ProjectManager;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.ViewContext2;
import ui.views.ipactions.GuiModeSupport;
import ui.views.projectcommands.GeneralSettingsCommand;
import ui.views.options.chooser.FileChooserOptions;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * Listens to native Tcl events through handleTclEvent and to framework events through handleEvent.
 * The constructor stores itself in ms_planAhead, and jswMain returns 1 without building another
 * instance when that field is already set.
 */
public final class PlanAhead implements HTclEventListener, FrameworkEventListener
{
  private static final boolean debugEnabled = false;
  /**
   * Holds the frame handed to startFromNetbeans before that method starts its start-up thread.
   */
  static JFrame netbeansFrame;

  /**
   * Assigned last in the static initializer, so HSystem.getAppName() is read only after the native
   * libraries and, when started from Java, rdimaini have been initialized; getDefaultProjectsRoot
   * appends it to the user documents folder.
   */
  public static final String PROJECTS_DEFAULT_ROOT;

  private Preferences           m_prefs;
  /**
   * The four recent-item managers are created in the constructor and set to null by
   * cleanup(false), so their getters can return null after a regression or robot jvmStopped.
   */
  private PARecentProjectsMgr   recentProjectsMgr;
  private PARecentCheckpointsMgr recentCheckpointsMgr;
  private RecentIpList          recentIpList;
  private PARecentFilesMgr	     recentFilesMgr;

  /**
   * Set true in the constructor once preferences and resources are loaded; close uses it to call
   * uninitDriver at most once and then resets it to false.
   */
  private boolean           initialized;
  private boolean           guiStarted;			// true after the gui has been started the first time
  /**
   * Polled by runApplication every two seconds from another thread, hence the synchronized
   * accessors; only close sets it, through setFinished.
   */
  private boolean           finished = false;
  boolean                   suppressProjectOpen;	// while set, an opened project is not wrapped yet (ProjectOpenListener)

  OutOfMemoryDialog outOfMemoryDialog;
  /**
   * Holds every open main window in creation order; closeMainWindow promotes the last remaining
   * entry to active, and PROJECT_NEW reuses entry 0 when that window has no project yet.
   */
  ArrayList<MainWindow> mainWindows = new ArrayList<MainWindow>();
  /**
   * Java wrappers of native projects, matched by native pointer in findProject(long) and
   * hasProject; getLatestProject treats the last element as the newest project.
   */
  List projects = new ArrayList<Project>(1);
  /**
   * Set in the constructor and nulled by close and cleanup(false); close stores preferences only
   * while it is still set, and checkProjectversion reads its native pointer, while other methods
   * call getProjectMgr() afresh.
   */
  private ProjectManager  projectMgr;

  private EventDispatcher eventDispatcher = new EventDispatcher();
  private FlowActions flowActions = new FlowActions();
  private SecondaryActions secondaryActions = new SecondaryActions();

  public static PlanAhead ms_planAhead;

  /**
   * Set only by jswMain; when true, close skips uninitDriver and the regression exit message.
   */
  private static boolean batchMode = false;

  // The active main window
  MainWindow             activeMainWindow;
  
  /**
   * True between PROJECT_ARCHIVE_PRE and PROJECT_ARCHIVE_POST; while set, PROJECT_NEW events open
   * no window and add nothing to the recent list.
   */
  boolean                archiving = false; 

  /**
   * Values passed to setGuiMode; only GUI_MODE turns HSystem GUI mode on, and any other value
   * turns it off.
   */
  public static final int GUI_MODE = 0;
  public static final int TCL_MODE = 2;

  /**
   * Reads the user name but ignores it and always returns false, so the static block skips
   * SplashScreen.display and startGui takes the jide splash-screen branch.
   */
  private static boolean isSplashDisabled() {
    System.getProperty("user.name");
    return false;
  }

  // Initialization
  static {
    // display the java spash screen right after the JVM is initialized
    if(isSplashDisabled()) {
      SplashScreen.display();
    }

    // Register information about the Synthetica licenses.
    UIManager.put("Synthetica.license.info", new String [] { "Licensee=ExampleCorp",
        "LicenseRegistrationNumber=<REGISTRATION_NUMBER>",
        "Product=Synthetica",
        "LicenseType=Enterprise Site License",
        "ExpireDate=--.--.----",
        "MaxVersion=3.2.999" });

    UIManager.put("Synthetica.license.key",  "<SYNTHETICA_LICENSE_KEY>");

    UIManager.put("SyntheticaAddons.license.info", new String [] { "Licensee=ExampleCorp",
        "LicenseRegistrationNumber=<REGISTRATION_NUMBER>",
        "Product=SyntheticaAddons",
        "LicenseType=Enterprise Site License",
        "ExpireDate=--.--.----",
        "MaxVersion=3.2.999" });

    UIManager.put("SyntheticaAddons.license.key", "<SYNTHETICA_ADDONS_LICENSE_KEY>");


    // Lab-tools standalone mode is switched on here, before any of the library choices below
    // depend on it.
    if(HSystem.getEnv("RDI_LABTOOLS_STANDALONE_MODE") != null)
      HSystem.setLabtoolsStandaloneMode(true);

    // On Windows each component library is loaded explicitly, in the order listed; the common main
    // library is added only when the JVM started the process.
    if(HSystem.isWindows()) {
      if(HSystem.isLabtoolsStandaloneMode())
        loadWindowsLabtoolsLibs();
      else
        loadWindowsLibs();

      if(HSystem.isStartFromJava())
        System.loadLibrary("librdi_commonmain");
    }
    else {
      // Elsewhere, a JVM-started process loads one aggregate library for its mode; otherwise the
      // component libraries are loaded one by one, with the extra model set added after the common
      // set in Vorplex mode.
      if(HSystem.isStartFromJava()) {
        if(HSystem.isVorplexMode()) 
          System.loadLibrary("rdi_vorplexjvm");
        else if(HSystem.isLabtoolsStandaloneMode())
          System.loadLibrary("rdi_labtoolsjvm");
        else
          System.loadLibrary("rdi_pajvm");
      } else {
        if(HSystem.isLabtoolsStandaloneMode())
          loadLabtoolsLibs();
        else
          loadCommonLibs();

        if(HSystem.isVorplexMode())
          loadVorplexLibs();
      }
    }

    // rdimaini is initialized only after a library has been loaded above; the application name is
    // overridden first by the hybrid variable and then by lab-tools mode, so lab-tools mode wins
    // when both apply.
    if(HSystem.isStartFromJava()) {
      // Now that the library has been loaded, we can safely initialize rdimain
      String appName = "Vivado";
      if(System.getenv().get("RDI_PLANAHEAD_HYBRID") != null) {
        appName = "PlanAhead";
      }
      if(HSystem.isLabtoolsStandaloneMode())
        appName = "vivado_lab";

      rdimaini.initWhenStartingFromJava(appName);
    }


    PROJECTS_DEFAULT_ROOT = HSystem.getAppName() + "_Projects";
  }


  /**
   * Loads the three model libraries and then the mode library, in that order; it is used only off
   * Windows, when the JVM did not start the process and Vorplex mode is set.
   */
  private static void loadVorplexLibs() {
    System.loadLibrary("vorpal_devcap_hier");
    System.loadLibrary("vorpal_devcap_model");
    System.loadLibrary("vorpal_devcap_util");
	System.loadLibrary("rdi_vorplex");
  }


  /**
   * Loads the full non-Windows component set when the JVM did not start the process and lab-tools
   * standalone mode is off.
   */
  private static void loadCommonLibs() {
      System.loadLibrary("rdi_commonx11");
      System.loadLibrary("rdi_commontasks");
      System.loadLibrary("rdi_coretasks");
      System.loadLibrary("rdi_tcltasks");
      System.loadLibrary("rdi_labtoolstasks");
      System.loadLibrary("rdi_guitools");
      System.loadLibrary("rdi_wavedata");
      System.loadLibrary("rdi_simbridge_kernel");
      System.loadLibrary("rdi_rsbtasks");
      System.loadLibrary("rdi_ipservicestasks");
      System.loadLibrary("rdi_vivadotasks");
      System.loadLibrary("rdi_simdata");
      System.loadLibrary("rdi_ip");

      System.loadLibrary("rdi_mig");
      System.loadLibrary("rdi_hip_guiutils");
      System.loadLibrary("rdi_board");
      System.loadLibrary("rdi_boarddep");
      System.loadLibrary("rdi_boardcommontasks");

      System.loadLibrary("rdi_mig7");
      System.loadLibrary("rdi_xhubtasks");
	}


  /**
   * Loads the reduced set for standalone lab-tools mode; unlike loadCommonLibs it includes
   * projectbase, standalonetasks and hcp, and it leaves out the tasks used for full design flows.
   */
  private static void loadLabtoolsLibs() {
    System.loadLibrary("rdi_commonx11");
    System.loadLibrary("rdi_commontasks");
    System.loadLibrary("rdi_projectbase");
    System.loadLibrary("rdi_labtoolstasks");
    System.loadLibrary("rdi_standalonetasks");
    System.loadLibrary("rdi_hcp");
    System.loadLibrary("rdi_guitools");
    System.loadLibrary("rdi_wavedata");
    System.loadLibrary("rdi_simbridge_kernel");
    System.loadLibrary("rdi_simdata");
    System.loadLibrary("rdi_ip");

    System.loadLibrary("rdi_mig");
    System.loadLibrary("rdi_mig7");

  }


  /**
   * Windows counterpart of loadCommonLibs; each name is the lib-prefixed library base name, and it
   * also loads the device, netlist, timing, place and route libraries.
   */
  private static void loadWindowsLibs() {
	System.loadLibrary("librdi_mig7");
	System.loadLibrary("librdi_common");
    System.loadLibrary("librdi_device");
    System.loadLibrary("librdi_netlist");
    System.loadLibrary("librdi_constraints");
    System.loadLibrary("librdi_designutils");
    System.loadLibrary("librdi_filemgmt");

    System.loadLibrary("librdi_dlyest");
    System.loadLibrary("librdi_timing");
    System.loadLibrary("librdi_drc");
    System.loadLibrary("librdi_coregen");
    System.loadLibrary("librdi_place");
    System.loadLibrary("librdi_power");
    System.loadLibrary("librdi_route");
    System.loadLibrary("librdi_fed");
    System.loadLibrary("librdi_chipscope");
    System.loadLibrary("librdi_labtools");
    System.loadLibrary("librdi_labtoolsRT");
    System.loadLibrary("librdi_guitools");
    System.loadLibrary("librdi_memdata");
    System.loadLibrary("librdi_runs");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_project");
    System.loadLibrary("librdi_commonx11");
    System.loadLibrary("librdi_wavedata");
    System.loadLibrary("librdi_simbridge_kernel");
    System.loadLibrary("librdi_simdata");
    System.loadLibrary("librdi_rsb");
    System.loadLibrary("librdi_rsbtasks");
    System.loadLibrary("librdi_hip_guiutils");
    System.loadLibrary("librdi_commontasks");
    System.loadLibrary("librdi_coretasks");
    System.loadLibrary("librdi_tcltasks");
    System.loadLibrary("librdi_labtoolstasks");
    System.loadLibrary("librdi_simtcltasks");
    System.loadLibrary("librdi_ipservicestasks");
    System.loadLibrary("librdi_vivadotasks");
    System.loadLibrary("librdi_board");
    System.loadLibrary("librdi_boarddep");
    System.loadLibrary("librdi_boardcommontasks");
    System.loadLibrary("librdi_ptgen");
    System.loadLibrary("librdi_ip");
    System.loadLibrary("librdi_mig");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_implflow");
    System.loadLibrary("librdi_xhubtasks");
	}


  /**
   * Windows counterpart of loadLabtoolsLibs, loaded instead of loadWindowsLibs when lab-tools
   * standalone mode is set.
   */
  private static void loadWindowsLabtoolsLibs() {
    System.loadLibrary("librdi_common");
    System.loadLibrary("librdi_device");
    System.loadLibrary("librdi_netlist");
    System.loadLibrary("librdi_designutils");
    System.loadLibrary("librdi_filemgmt");
    System.loadLibrary("librdi_drc");
    System.loadLibrary("librdi_coregen");
    System.loadLibrary("librdi_chipscope");
    System.loadLibrary("librdi_labtools");
    System.loadLibrary("librdi_labtoolsRT");
    System.loadLibrary("librdi_guitools");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_commonx11");
    System.loadLibrary("librdi_wavedata");
    System.loadLibrary("librdi_simbridge_kernel");
    System.loadLibrary("librdi_simdata");
    System.loadLibrary("librdi_commontasks");
    System.loadLibrary("librdi_labtoolstasks");
    System.loadLibrary("librdi_ptgen");
    System.loadLibrary("librdi_ip");
    System.loadLibrary("librdi_mig");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_hcp");
    System.loadLibrary("librdi_standalonetasks");
    System.loadLibrary("librdi_timing");

    System.loadLibrary("librdi_mig7");
	}

  // Prints the message together with the current thread id to stderr.
  private static void logWithThread(String prestr) {
    // For prestr "x" on the event thread this prints "x:edt:" followed by the thread id; on any
    // other thread it prints "x::" followed by the id.
    String str = prestr + ":";
    if(SwingUtilities.isEventDispatchThread()) {
      str += "edt:";
    }
    else {
      str += ":";
    }
    str += Thread.currentThread().getId();
    System.err.println(str);
  }


  /**
   * Persists the mode in preferences except in regression non-robot mode, then mirrors it into
   * HSystem; initTclMode passes an int that is boxed to Integer here.
   */
  private void setGuiMode(Integer mode) {
    if(!HSystem.isRegressionNonRobotMode()) {
      m_prefs.setMode(mode);
    }

    if(mode.intValue() == GUI_MODE) {
      HSystem.setGuiMode(true);
    }
    else {
      HSystem.setGuiMode(false);
    }
  }

  private PlanAhead(String[] args) {
    // Check if there isn't a display on Linux.
    if(x11i.testDisplay()) {
      System.setProperty("java.awt.headless", "false");
    }
    else {
      System.setProperty("java.awt.headless", "true");
    }
    checkTempDirectory();

    // Published before initialization finishes, so sharedInstance() already returns this instance
    // during the remaining constructor steps.
    ms_planAhead = this;
    finished = false;

    initialized = false;

    PAEnvUtils.init();

    // Init gui variables
    HSystem.initGuiParams();

    // Init preferences
    m_prefs = Preferences.getInstance();
    // initPrefs initializes the option classes backed by preferences before m_prefs.load() runs.
    initPrefs();

    // Initialize the cached UI resource properties
    loadResourceProperties();

    // Set our initialized flag now
    initialized = true;

    projectMgr               = getProjectMgr();
    recentProjectsMgr        = new PARecentProjectsMgr();
    recentCheckpointsMgr     = new PARecentCheckpointsMgr();
    
    recentIpList             = new RecentIpList();
    recentFilesMgr			 = new PARecentFilesMgr();

    // Tcl listeners are registered before the display check, so the instance still receives events
    // even when the constructor returns early below.
    registerTclListeners();

    // On Linux without a usable display, testDisplay(false) has already run stop_gui; the
    // constructor then returns before EventSuspender and jvmReady, and tclInitFromjava stops on
    // isStopGui.
    if (HSystem.isLinux() && !testDisplay(false)) {
        HSystem.setStopGui(true);
        return;
    }

    EventSuspender.initialize();

    // Signals the native driver last, after preferences, resources, managers and listeners are in
    // place.
    jvmReady();
   } // PlanAhead

  /**
   * Handles the Tcl or batch path of startOrInitMode: it forces TCL mode, turns headless on when
   * no graphics environment is usable, and wraps every native project not yet in projects, with
   * command-running set during the walk. Always returns true.
   */
  private boolean initTclMode() {

    PAEnvUtils.init();
    int mode = TCL_MODE;
    setGuiMode(mode);
    if(!SwingUtils.testDisplaySansGraphicsEnv(true))
           System.setProperty("java.awt.headless", "true");

    if (getProjectMgr().hasProjects()) {
      HSystem.setCommandRunning(true);
      ProjectIter iter = getProjectMgr().createProjectIter();
      while (iter.hasNext()) {
          Project project = iter.nextProject();
          if(findProject(project.getCPtr()) == null)
            projects.add(project);
      }
      HSystem.setCommandRunning(false);
    }
    return true;
  }

  /**
   * Tears the GUI down but keeps the managers. Each window's simulation task is closed and its
   * frame hidden and disposed; then each project's Tcl listeners, settings dialog and cleanup task
   * are released, and cleanup(true) clears the rest.
   */
  public void stopGui(){
    if(HSystem.isRegressionOrRobotMode()) {
      HSystem.out("Stop GUI: " + TimeUtils.getDateTimeAsString(), false, true);
    }
    // Stop the GUI if running
    if(HSystem.isGuiMode()){

        Iterator iterator = mainWindows.iterator();
        while(iterator.hasNext())  {
          MainWindow mw = (MainWindow)iterator.next();
          mw.closeSimulationTask(false, true, true);
	      JFrame frame = mw.getFrame();
          frame.setVisible(false);
	      mw.cleanup();
          mw.dispose();
          frame.dispose();
        }
        mainWindows.clear();

        // Projects are released only after every window is gone; the list is emptied, and startGui
        // wraps the native projects again on the next START_GUI.
        for(Iterator iter = projects.iterator(); iter.hasNext(); ) {
            Project p = (Project) iter.next();
            HTclEventBroker.sharedInstance().removeListenersForKey(p);
            GeneralSettingsCommand.discardSettingsDialog(p);
            p.getCleanupTask().run();
            p.cleanup();
        }
        projects.clear();			// make sure we do not have reference to project

        activeMainWindow = null;
        MessageManager.getInstance().cleanup();
        cleanup(true);
    }

    // Switch back to tcl mode now
    if(HSystem.isGuiMode()) {
      // Runs only when GUI mode is still on after the teardown; setGuiMode also writes the mode to
      // preferences.
      setGuiMode(TCL_MODE);
    }

    CodeCoverage.dumpCoverageData();
  }

  /**
   * Brings up the console of the project's window; when the project has no window, or is null,
   * every window's console is raised instead, and nothing happens when no windows exist.
   */
  public void bringTclConsoleToFront(final Project project, final boolean scrollToBottom) {
    final MainWindow mainWindow = getMainWindow(project);
    if (mainWindow != null) {
      if (scrollToBottom) {
        mainWindow.getConsoleView().scrollToBottom();
      }
      mainWindow.getConsoleView().bringToFront();
    } else {
        Collection mainWindows = getAllMainWindows();
        if (!HCollectionUtils.isValid(mainWindows))
          return;
        for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
            MainWindow window = (MainWindow) iter.next();
            if (scrollToBottom) {
              window.getConsoleView().scrollToBottom();
            }
            window.getConsoleView().bringToFront();
        }
    }
  }

  /**
   * Enters GUI mode. It returns false when no display is usable; otherwise it builds Swing once
   * per process, gives native projects windows, makes sure at least one window exists and
   * schedules timers on the event thread. When even the project-less window fails,
   * tcltasksi.abortNow is called.
   */
  public boolean startGui(){
    if(HSystem.isRegressionOrRobotMode()) {
      HSystem.out("Start GUI: " + TimeUtils.getDateTimeAsString(), false, true);
    }

    HTimer.setDisableAllTimers(false);
    registerShutdownHook();

    PAEnvUtils.init();

    // Headless is cleared before the display test so that AWT can be used once the display passes.
    System.setProperty("java.awt.headless", "false");
    if(!testDisplay(true))
      return false;
    setGuiMode(GUI_MODE);
    setAwtAppClassName();

    // If gui wasn't started yet, start it now
    if(!guiStarted) {
      try{
	    // The splash screen and the look and feel are built on the event thread and waited for; a
	    // HeadlessException there disables timers and exits with -1.
	    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            try {
		    // Create the splash screen early for PlanAhead
		    if (!HSystem.isWaveformStandaloneMode() && !HSystem.isStartIPGuiMode()) {
                if(!isSplashDisabled()) {
                  //The following code is to decide what size to use for the icon on the splash-screen
	              float scaleFactor = SwingUtils.getScaleFactor();	
	              // With a scale factor of 100 the splash icon is 397 by 299; at 150 it is 595 by
	              // 448, the int casts dropping the .5 fractions.
	              int width = (int) ( scaleFactor * 397 / 100.0f);
	              int height = (int) ( scaleFactor * 299 / 100.0f);
	              ui.utils.jide.SplashScreen.create(HIcon.SPLASH.getIconForSize(width, height));
	              ui.utils.jide.SplashScreen.show();
	            }
            }

            initLookAndFeel();

            // If help mode is used, initialize the help components
            if(HSystem.isHelpMode()) {
              ComponentFactory.initialize();
              HSystem.setShowHelp(ComponentFactory.isInitialized());
            }

            } catch ( HeadlessException exception ) {
              System.err.println("\nVivado ERROR: Unable to connect to a display. Please make sure your DISPLAY environment variable is set, or else invoke " + HSystem.getAppName() + " with the '-mode batch' option. Exiting " + HSystem.getAppName() + "...");
              HTimer.setDisableAllTimers(true);
              HSystem.exit(-1, false); // close abruptly
            }
            }});
      }catch(InterruptedException e){
        e.printStackTrace();
      }catch(InvocationTargetException ie){
        ie.printStackTrace();
      }
      // guiStarted is set even when the invoked task failed, so a later START_GUI never repeats
      // the splash and look-and-feel setup.
      guiStarted=true;
    }

    if(HSystem.isFrankMode()) Project.initFrankMode();
    // Outside Frank mode, native projects are wrapped if missing, and createMainWindow runs for
    // every one of them, including projects that were already wrapped.
    if( !HSystem.isFrankMode() && getProjectMgr().hasProjects()) {
      HSystem.setCommandRunning(true);

      if(!HSystem.isLabtoolsStandaloneMode()) {
        ProjectIter iter = getProjectMgr().createProjectIter();
        while (iter.hasNext()) {
            Project project = iter.nextProject();
            if(findProject(project.getCPtr()) == null)
                projects.add(project);
            createMainWindow(project);
        }
      }
      else {
        // Add the current project
        long cpr = getProjectMgr().getCurrentProject();
        // In lab-tools standalone mode only the current project is kept: the list is replaced by a
        // fresh wrapper of it, and a zero pointer means no project and no window.
        if(cpr != 0) {
           Project prj = new Project(cpr, true);
           projects.clear();
           projects.add(prj);
           createMainWindow(prj);
        }
      }
      HSystem.setCommandRunning(false);
    }


    if (HSystem.isLabtoolsMode()) {
    }

	// Create the main window
    MainWindow mainWindow;
    // The first existing window is the one whose timers start; a project-less window is created
    // only when the step above opened none.
    if (mainWindows.size() > 0) {
      mainWindow = mainWindows.iterator().next();
    }
    else {
      mainWindow = createMainWindow(null);
    }
    if (mainWindow == null) {
        String errMsg = "Failed to open '" + HSystem.getAppName() + " application'. Please check your system resources and launch again.";
        System.out.println(errMsg);
        System.out.flush();
        tcltasksi.abortNow(); 
    }

    // Runs after a window exists: memory manager, install-path sync and the STR recorder come
    // before the splash is hidden.
    startMemoryManager();

    syncInstallPaths();

    initListeners();

    if(!HSystem.isWaveformStandaloneMode() && !HSystem.isStartIPGuiMode()) {
      if(isSplashDisabled())
        SplashScreen.hideSplash();
      else
        ui.utils.jide.SplashScreen.hide();
    }

    // With exactly one project, and that one a hardware project, the hardware manager opens on
    // startup when its setting asks for it, deferred to the event thread.
    if (projects.size() == 1 && ((Project) projects.get(0)).isHardwareProject()) {
      if (HardwareManagerSettings.isOpenOnStartup()) {
        final MainWindow mw = getActiveMainWindow();
        final PlanAheadTab planAheadTab = mw != null ? mw.getPlanAheadTab() : null;
        if (planAheadTab != null) {
          final HardwareManagerView hw = planAheadTab.getHardwareManagerView();
          if (hw != null) {
            SwingUtilities.invokeLater(() -> hw.openHardwareManager());
          }
        }
      }
    }

    // Timers start later on the event thread; startTimers does nothing if a stop or shutdown has
    // happened in the meantime.
    SwingUtilities.invokeLater(() -> startTimers(mainWindow));

    if(System.getProperty("user.name").equalsIgnoreCase("exampleuser"))
    {
    }
    if(System.getProperty("user.name").equalsIgnoreCase("exampleuser"))
    {
    }
    return true;
  } // startGui


	/**
	 * On Linux, writes the application name into the default toolkit's private awtAppClassName
	 * field by reflection; if the field is absent or access is refused, the trace is printed and
	 * startup continues.
	 */
	private void setAwtAppClassName() {
        if (!HSystem.isLinux())
            return;

		// Set the awtAppClassName field on the default Toolkit instance through reflection.
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		try {
			Field field = defaultToolkit.getClass().getDeclaredField("awtAppClassName");
			field.setAccessible(true);
			field.set(defaultToolkit, HSystem.getAppName());
		} catch(IllegalAccessException |NoSuchFieldException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Starts the robot timer first, refreshes the window, then creates the license-check timer
	 * with interval argument 800 for that window.
	 */
	private void startTimers(final MainWindow mainWindow) {

		if (HSystem.isStopGui() || HSystem.isShutdown()) {
			return;
        }

		// Start Robot Timer
		startRobotTimer();
		mainWindow.updateGUI();

        // Start License Check timer
		new LicenseCheckTimer(this, 800, true, true, "PlanAhead Pending Errors & Check License Timer", mainWindow);
	}

	/**
    Synchronizes the install path preference settings.
	**/
    private void syncInstallPaths() {
        ProjectSettings.syncInstallPathPreferences();
    }


	/**
     Based on the settings of the 'Reopen last project on startup' preference,
	 * opens the last opened project in the initial window.
	 */
	 final void openLastProjectIfEnabled() {
	     if (!m_prefs.getPreference("REOPEN_LAST_PROJECT_ON_STARTUP", false)) {
            return;
        }


	     // Returns when a project is already current, so an open project is never replaced by the
	     // remembered one.
	     if (getCurrentProject() != null) {
	        return;
         }


	     // Nothing opens when there is no active window with a project tab or when the recent list
	     // has no valid last entry.
	     String lastProject = recentProjectsMgr.getLastProject();
	     final MainWindow mw = getActiveMainWindow();
	     final PlanAheadTab planAheadTab = mw != null ? mw.getPlanAheadTab() : null;
	     if (planAheadTab == null) {
            return;
		}

	     if (Strings.isValid(lastProject)) {
            planAheadTab.openProject(lastProject);
		}
	 }

	 // Runs the robot jar; tracker arguments are run in-process right away,
	 // anything else is started through the robot jar timer.
	 private void startRobotTimer() {
	   String jar = ProjectSettings.getRobotJar();
	   if(!Strings.isValid(jar)) {
		 return;
       }

       System.setProperty("java.util.prefs.syncInterval", "2000000");

	   // A jar string containing -tracker disables STR recording and hides the active top-level
	   // window before the tracker runs, and no robot timer is started.
	   if(jar.contains("-tracker")){
		   HSTRUtils.setSTREnabled(false, true);
		   HSystem.getActiveTopLevelWindow().setVisible(false);
		   TrackerMain.runTrackerArgs(jar);
		 return;
       }

	   // Any other jar string is run by a RobotRunTimer with interval argument 3000.
	   new RobotRunTimer(this,
					   3000,
					   true,
	               "PlanAhead Robot Jar Timer",
	               jar);
  }



  // warn because this OS is no longer supported
  final void warnWindowsXp() {
    if(!HSystem.isWindowsXP())
      return;

    new PreferenceConfirmDialog(getActiveMainWindow(),
      1,
      "Windows XP is no longer a supported operating system. You may still continue to use Vivado on Windows XP, but at your own risk.",
      "ALERT_UNSUPPORTED_OS",
      "Windows XP",
      true,
      DialogOption.OK_OPTION,
      PAResourceKey2.PlanAhead_WINDOWS_XP_NO_LONGER_SUPPORTED).showDialog();
  }

  /**
   * Called only from the invokeAndWait block in startGui, so both steps run on the event thread.
   */
  private void initLookAndFeel() {
    HLookAndFeel.initLookAndFeel(this);
    WaveformExecutive.initRowWidthHeight();
  }

  private void initListeners() {
    HSTRUtils.initSTRRecorder();
  }

  /**
   * Creates the message manager and the command processor first so both modes have them, then uses
   * Tcl init for Tcl or batch driver modes and startGui otherwise; every START_GUI event comes
   * through here.
   */
  private boolean startOrInitMode() {
    // Create the message manager now
    MessageManager.getInstance();

    PACommandsProcessor.sharedInstance();

    // Init the GUI
    if(isTclMode() || driveri.isBatchMode())
        return initTclMode();
    else
        return startGui();

  } // startOrInitMode

  /**
   * A "-mode" followed by "batch" or "tcl", in any case and anywhere in args, sets headless and
   * returns true; for example {"-mode","tcl"} matches at index 0. Arrays shorter than two go
   * straight to the display test.
   */
  private boolean testDisplayForArgs(String[] args) {

    // Always true on Windows
    if( HSystem.isWindows())
        return true;

    // See if arguments include -mode batch/tcl, false proceed as normal
	if(args != null && args.length > 1){
        for(int idx = 0; idx < args.length; idx++){
	    if(args[idx].equalsIgnoreCase("-mode")&& args.length > idx+1 &&
          (args[idx+1].equalsIgnoreCase("batch")||
           args[idx+1].equalsIgnoreCase("tcl"))) {
            System.setProperty("java.awt.headless", "true");
            return true;

	      }
	    }
    }

    return HUtils.testDisplay();
  }

  /**
   * When the display test fails this also turns GUI mode off and runs stop_gui without echo, so
   * callers only need to return.
   */
  private boolean testDisplay(boolean testXDisplayProperty) {
    // Always true on Windows
    if( HSystem.isWindows()) {
        return true;
    } else if(!HUtils.testDisplay(HSystem.getAppName(),testXDisplayProperty)){
        HSystem.setGuiMode(false);
        CommandsProcessor.sharedInstance().execDontEchoTclCommand("stop_gui");
        return false;
    }
    return true;
  }

  private static boolean isBatchLaunch() {
    return batchMode;
  }

  private boolean isTclMode() {
    return driveri.isTclMode();
  }

  private void jvmReady() {
    driveri.jvmReady();
  }

  /**
   * In regression or robot runs it logs and then runs cleanup(false) before notifying the driver;
   * in other runs only the driver is told.
   */
  private void jvmStopped() {
    if(HSystem.isRegressionOrRobotMode()) {
      if(HSystem.isRobotRunningMode()) {
        HSystem.out("Robot Message: driveri.jvmStopped");
      } else {
        HSystem.out("Regression Message: driveri.jvmStopped");
      }

      cleanup(false);
    }

    driveri.jvmStopped();
  }

  private void loadResourceProperties() {
    HResourceUtils.loadResourceProperties();
  }

  private void uninitDriver() {
    if(HSystem.isRobotRunningMode()) {
      HRobotUtils.message("driveri.uninit");
    }
    driveri.uninit();
  }

  /**
   * Runs the full shutdown. Timers are disabled first so none fire during teardown; each window
   * closes its code, wave, simulation and debug views before disposal. Then deferred events,
   * system data, caches, preferences, driver, messages, memory utilities and workers are released,
   * and finished is set last so runApplication's loop ends only after all of it.
   */
  public void close() {
    HTimer.setDisableAllTimers(true);
    if(HSystem.isGuiMode()){
      for(Iterator iter = mainWindows.iterator(); iter.hasNext(); ) {
          MainWindow mw = (MainWindow) iter.next();
          mw.closeCodeViews(); 				// Special case code view
          mw.saveAndCloseAllWaveforms(); 	// Special case wave view
          mw.closeSimulationTask(false, true,false);
          mw.closeProgramDebugTask();
          mw.setVisible(false);
          mw.cleanup();
          mw.dispose();
      }
      mainWindows.clear();

      XgdLayerUtils.cleanup();
    }

    DeferredEvents.flush();

    // cleanup the system data
    HSystem.cleanup();

    WrapperCache.cleanup();

    // Preferences are stored only once, because projectMgr is nulled right after.
    if(projectMgr != null) {
      storeUserPreferences();

      projectMgr = null;
    }

    if(initialized) {
      if(!isBatchLaunch())
        uninitDriver();

      initialized = false;
    }

    if(MessageManager.instance != null)
        MessageManager.instance.cleanup();
    
    HMemoryUtils.cleanup();
    
    TaskDialog.stopActiveTask(false);
    HSwingWorker.killAllThreads();
    HDebugUtils.cleanupDebugAndLogFiles();
    if(!isBatchLaunch() && HSystem.isRegressionOrRobotMode()) 
        HSystem.out("PlanAhead.close exit at " + TimeUtils.getDateTimeAsString() + "...");

    // Force flush the deferred events before moving on
    HSystem.flushAndDisposePendingEvents();

    setFinished(true);
  }

  public static PlanAhead sharedInstance() {
    return ms_planAhead;
  }

  /**
   * Builds the instance and blocks the calling thread, polling isFinished every 2000 ms, until
   * close has run or the thread is interrupted; any exception during construction exits with -1.
   */
  private static void runApplication(final String[] args) {
    try {
      ms_planAhead = new PlanAhead(args);
      afterConstruct(args);
    } catch(java.lang.Exception ex) {
      HSystem.out(ex.getMessage());
      HSystem.debug(ex);
      HSystem.exit(-1, false);
    } catch(Throwable t) {
      t.printStackTrace();
      HSystem.exit(-1, false);
    }
    while (!ms_planAhead.isFinished()) {
      try {
          Thread.sleep(2000);
      } catch (InterruptedException e) {
          break;
      }
    }
  }

  public static void main(String[] args) {
    tclInitFromjava(args);
  }

  /**
   * Stores the frame and starts NetbeansStartTask on a new thread, so the caller returns at once.
   */
  public static void startFromNetbeans(JFrame frame,final String[] args) {
      netbeansFrame = frame;
      NetbeansStartTask nst = new NetbeansStartTask(args);
      Thread t = new Thread(nst);
      t.start();
  }

  /**
   * Stops after construction when the display check has asked the GUI to stop; otherwise it hands
   * the arguments to the driver as a native string vector.
   */
  public static void tclInitFromjava(String[] args) {
    ms_planAhead = new PlanAhead(args);
    if(HSystem.isStopGui()) return;

    afterConstruct(args);
    driveri.tclInitFromJava(new StringVector(args).getCPtr());
  }

  /**
   * Returns 1 at once when an instance already exists; otherwise it marks a batch launch, runs
   * until close finishes and returns HSystem's exit completion code.
   */
  public static int jswMain(String [] args) {
    if(ms_planAhead != null) {
       return 1;
    }

    batchMode = true;

    runApplication(args);
    return HSystem.getExitCompletionCode();
  }

	public synchronized void deleteProject(Project cpp, boolean textOnly, TaskStatus status) {}

  public Iterator createProjectIter() { return projects.iterator(); }
  /**
   * Returns the live list rather than a copy, so callers see later additions and removals.
   */
  public java.util.List<Project> getAllProjects() {
      return projects;
  }

  /**
   * Returns true as soon as any window with a project reports unsaved changes through
   * UnsavedChangesGuard; project-less windows are skipped.
   */
  public boolean needToSaveProjects() {
      for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
          MainWindow window = (MainWindow) iter.next();
          if (window.getProject() != null) {
              UnsavedChangesGuard visitor = new UnsavedChangesGuard(window.getPlanAheadTab());
              if (visitor.hasUnsavedChanges())
                  return true;
          }

      }
      return false;
  }

  public boolean sourceFilesHaveModifications() {
      for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
          MainWindow window = (MainWindow) iter.next();
          PlanAheadTab planAheadTab = window.getProjectPane();
          if ( planAheadTab != null && planAheadTab.sourceFilesHaveModifications()) {
              return true;
          }
      }
      return false;
  }

  public void saveProjectsAndExit(boolean saveProjects, final Runnable doUntilLastWindowClose) {
    WindowCloser w = new WindowCloser(this);
    w.exitAll(saveProjects, doUntilLastWindowClose);
  }

  public Collection getAllMainWindows() { return mainWindows; }
	/**
	 * Matches windows with prj.equals, so prj must not be null.
	 */
	public List getAllMainWindows(Project prj) {
		List list = new ArrayList();
		for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
			MainWindow window = (MainWindow) iter.next();
			if(prj.equals(window.getProject())) {
				list.add(window);
			}
		}
	    return list;
	}

  /**
   * Returns the first project whose name equals the argument exactly, with case counted, or null.
   */
  public Project findProject(String name) {
    for(Iterator iter = projects.iterator(); iter.hasNext(); ) {
        Project p = (Project) iter.next();
        if(p.getName().equals(name))
          return p;
    }
    return null;
  }

  public Project findProject(long cPtr) {
    for(Iterator iter = projects.iterator(); iter.hasNext(); ) {
        Project p = (Project) iter.next();
        if (p.getCPtr() == cPtr)
          return p;
    }
    return null;
  }

  /**
   * Compares native pointers rather than wrapper identity, so a separate wrapper of the same
   * native project counts as present.
   */
  public boolean hasProject(Project prj) {
	if(!HCollectionUtils.isValid(projects))
      return false;
    for(Iterator iter = projects.iterator(); iter.hasNext(); ) {
        Project p = (Project) iter.next();
        if (p.getCPtr() == prj.getCPtr())
          return true;
    }
    return false;
  }

  /**
   * File.equals compares path strings as given (ignoring case on Windows), so relative and
   * absolute spellings of one file do not match.
   */
  public Project findProjectByFilename(String filename) {
    File inputFile = new File(filename);
    for(Iterator iter = projects.iterator(); iter.hasNext(); ) {
      Project p = (Project) iter.next();
      File f = new File(p.getFileName());
      if(f.equals(inputFile))
          return  p;
    }
    return null;
  }

  /**
   * Builds the file name as the directory, the Linux separator constant, the name and ".xpr", made
   * OS-independent by createProjFileName.
   */
  public Project findProjectByFilename(String path, String name) {
    return findProjectByFilename(createProjFileName(name, path));
  }

    /**
     * True when the current project has any design session that is synthesized, implemented, an
     * I/O design or a checkpoint.
     */
    public boolean hasOpenFloorplanDesign() {
        PlanAhead ra = PlanAhead.sharedInstance();
        Project p = ra.getCurrentProject();
        if(p != null) {
            for(Iterator iter = p.getDesignSessions().iterator(); iter.hasNext(); ) {
                Design design = (Design) iter.next();
                if (design.isSynthesized() || design.isImplemented() || design.isIoDesign() || design.isCheckpoint()) {
                    return true;
                }
            }
        }
        return false;
    }

  public void warnOpenedProject(String name){
    String message = "Project '"+name+"' is already open.";
    // The static tip caption is set before the dialog is shown, which makes the dialog pick it up.
    HResourceUtils.ms_tipUseCaption = "The Project is already open." ;
    MessageDialogs.show(getActiveMainWindow(),
            message,
            "Open Project",
            0);
  }

  /**
   * openProject and createProject take this last element as the project they have just opened or
   * created.
   */
  public Project getLatestProject() {
	if (projects.size() == 0)
		return null;
	return (Project) projects.get(projects.size() - 1);
  }


  private void initPrefs() {
    FileChooserOptions.initialize();

    IpManagerSettings.initialize();

    m_prefs.load();
  }

  public void storeUserPreferences() {
    m_prefs.store();
  }

  /**
   * Removes the window and, if it was the active one, makes the last remaining window active; then
   * hides both the window and its enclosing AWT window and cleans it up without disposing it.
   */
  public void closeMainWindow(MainWindow mainWindow){
    
    mainWindows.remove(mainWindow);
    if(mainWindow == activeMainWindow && mainWindows.size() > 0){		// the active window was closed, make the last one active
      activeMainWindow = mainWindows.get(mainWindows.size()-1);
    }

    mainWindow.setVisible(false);
    Window w = JideSwingUtilities.getWindowForComponent(mainWindow);
    w.setVisible(false);

    mainWindow.cleanup();
    
  }

  private void checkVersion(MainWindow mainWindow) {
    if (HSystem.isDontCheckVersion()) {
        return;
    }


	boolean result = false;
	Map map = System.getenv();
	for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
		String key = (String) iter.next();
        // The variable name is matched without case only on Windows and exactly elsewhere; a match
        // with a matching version returns without any message.
        if ((HSystem.isWindows() && key.compareToIgnoreCase("XILINX") == 0) || (key.compareTo("XILINX") == 0)) {
			result = true;
            if (HSystem.getEnvUtils().matchISEVersion()) {
				return;
			}
            break;
		}
	}

	String productName = HSystem.getAppName();

	// XILINX environment variable is not set, give user warning and run
	if (!result) {
		String message = "Your XILINX environment variable is undefined. You will not be able to run Synthesis and Implementation using ISE based strategies, or import ngc netlists. Please set up your XILINX environment to get full functionality.";
		String title = productName;
		MessageDialogs.show(mainWindow, message, title, 0);
	} // XILINX environment variable is set but the ISE version doesn't match the product version
	else {
		String iseVersion = HSystem.getEnvUtils().getISEVersion();
		String productVersion = HSystem.getEnvUtils().getProductVersion();
		String planAheadVersion = "";
		// A product version such as "5.2.1" splits into parts and becomes "5.2"; a version without
		// a dot leaves the string empty.
		String[] v = productVersion.split("\\.");
		if (v.length > 1) {
			planAheadVersion = v[0] + "." + v[1];
		}

		String message = "The XILINX environment points to an ISE version that is incompatible with this version of Vivado. Are you sure you want to continue?";
		String title = "The XILINX environment points to an ISE version";
		if (Strings.isValid(iseVersion)) {
			title += " (" + iseVersion + ") ";
		}
		message = Strings.insertNewLines(title + " that is incompatible with this version of "
		        + productName + " (" + planAheadVersion + "). Are you sure you want to continue?");

	}

  }

  /**
   * Exits with -1 when the temp directory is null, empty, missing, not a directory or not
   * writable; the write check runs after the existence check, so its message replaces the
   * not-found one when both fail.
   */
  private void checkTempDirectory() {
    String tmpDir = HSystem.getTmpDir();
    String message = "";
    String appName = HSystem.getAppName();
    String messageEnd = "A valid temporary directory is needed. Please restart Vivado with a valid temporary directory in your system.";

    if ( (tmpDir == null) || (tmpDir.isEmpty())) {
      message = "Temporary directory location is empty. A valid temporary directory is needed to run " + appName + "." ;
      String messageNew = message + " Please restart " + appName + " with a valid temporary directory in your system.";
      // The constructor sets the headless property just before calling this, so the property has a
      // value to compare.
      if(System.getProperty("java.awt.headless").equals("false")) {
        MessageDialogs.show((java.awt.Dialog)null,
            messageNew,
            appName,
            0);
        } else
          System.err.println(messageNew);
        HSystem.exit(-1, false); // close abruptly
    } else {
      File dir = new File(tmpDir);
      if (!dir.exists() || !dir.isDirectory()) {
        message = "Temporary directory " + tmpDir + " not found. A valid temporary directory is needed to run " + appName + ".";
      }

      if (HFileUtils.isWritable(dir) == false) {
        message = "Temporary directory " + tmpDir + " does not have write permission. " +
          "Temporary directory with write permission is needed to run " + appName + ".";
      }

      if (!message.isEmpty())
      {
        String messageNew = message + " Please restart " + appName + " with a valid temporary directory in your system.";
        if(System.getProperty("java.awt.headless").equals("false") ) {
          MessageDialogs.show((java.awt.Dialog)null,
            messageNew,
            appName,
            0);
        } else
          System.err.println(messageNew);
        HSystem.exit(-1, false); // close abruptly
      }
    }
  }

  /** Create a MainWindow for a project.
      @param project The project associated with the new window, or null */
  public MainWindow createMainWindow(final Project project) {
    OpenMainWindowTask task = new OpenMainWindowTask(this, project);
    // Runs the task directly on the event thread and otherwise waits for it there; if the wait is
    // interrupted or the task throws, the trace is printed and the returned window may be null.
    if(SwingUtilities.isEventDispatchThread()) {
     task.run();
    } else {
    try{
	    SwingUtilities.invokeAndWait(task);
    }catch(InterruptedException e){e.printStackTrace();
    }catch(InvocationTargetException ie){ ie.printStackTrace();
    }
    }
    return task.getMainWindow();
  }

  /** Create a MainWindow scoped to a design */
  public MainWindow createScopedBDWindow(Design design) {
      if(TaskDialog.getActiveDialog() != null)
          TaskDialog.getActiveDialog().closeDialog();

      OpenMainWindowTask task = new ProjectWindowTask(this, design);
      task.run();
      return task.getMainWindow();
  }

  public void addEventListener(FrameworkEventListener rec) {
    eventDispatcher.addListener(rec);
  }

  public void removeEventListener(FrameworkEventListener listener) {
    eventDispatcher.removeListener(listener);
  }

  /**
   * Forwards the event to every listener registered through addEventListener.
   */
  public void fireEvent(FrameworkEvent event) {
    eventDispatcher.fireEvent(event);

    if(HSystem.isGuiMode()) {
      event.getType();
    }
  }

  @Override
  public void handleTclEvent(final HTclEvent tclEvent) {

    switch((RDITclEventType) tclEvent.getType()) {
    case START_GUI:
      // Re-enable the gui mode if project is open
      startOrInitMode();
      break;
    // The stop flag is raised only for the duration of stopGui, and the event is ignored once
    // close has finished.
    case STOP_GUI:
      // Do not try to stop the gui if we are already finished
      if(!isFinished()) {
          HSystem.setStopGui(true);
          stopGui();
          HSystem.setStopGui(false);
      }
      break;
    case PROJECT_NEW:
      // Handled only in the after phase and outside archiving; the ngc flag follows the new
      // project and is turned off when no wrapper exists for the pointer.
      if(tclEvent.isAfter() && !archiving) {
          final Project prj = findProject(tclEvent.getDataCPtr());

          HSystem.setNgcEnabled(prj != null && !prj.isNgcDisabled());

          if(HSystem.isGuiMode()) {
            // A first window with no project takes the new project; in Frank mode with a window
            // the project is made current and its summary runs; otherwise a non-internal project
            // gets a new window.
            final MainWindow mw = mainWindows.size() > 0 ? mainWindows.get(0) : null;
            if (mw != null && mw.getProject() == null) {
              mw.showProject(prj);
            } else if (mw != null && HSystem.isFrankMode()) {
                makeActive(prj);
                FedCommands.runProjectSummary();
            }
            else if(prj != null && !prj.isInternal()) {
                createMainWindow(prj);
            }
          }

            // We don't want IPs, project files, or other files in the recent project list
            if (prj != null) {
				// The recent list receives the file unless the project is IP-only or is being
				// opened for IP editing; in lab-tools standalone mode every project is added.
				if (HSystem.isLabtoolsStandaloneMode() || (!prj.isIpOnlyProject() && !ui.data.coregen.ProjectCommands.isOpeningEditInIP(prj.getName())))
					recentProjectsMgr.addRecentProject(prj.getFileName());
            }
      }
          break;
    case PROJECT_CLOSE:
        if(HSystem.isGuiMode()) {
          // In GUI mode an unknown pointer ends handling at once, so the deferred handler below is
          // skipped too; otherwise usage data is saved from the project's first window, selections
          // are cleared and tasks closed before the broker runs TclProjectEventHandler later.
          Project prj = findProject(tclEvent.getDataCPtr());
			if (prj == null)
				return;

        GeneralSettingsCommand.discardSettingsDialog(prj);

        // Save WebTalk usage data
        Collection mws = getAllMainWindows(prj);
        if (mws.size() > 0 && !HSystem.isLabtoolsStandaloneMode()) {
          final MainWindow mainWindow = (MainWindow) mws.iterator().next();
          mainWindow.saveWebTalkGuiData();
        }

        // Clear the selections of the project's designs
        for (Iterator cell_iter = prj.getDesignSessions().iterator(); cell_iter.hasNext();) {
          Design design = (Design) cell_iter.next();
          design.getSelection().clear(this);
        }

        for (Iterator iter = mws.iterator(); iter.hasNext();) {
          MainWindow mw = (MainWindow) iter.next();
          mw.closeSimulationTask(false, true, true);
          mw.closeProgramDebugTask();
        }
      }
      HTclEventBroker.sharedInstance().handleLater(tclEvent, new TclProjectEventHandler(this));
      break;
    case PROJECT_RENAME:
      if(HSystem.isGuiMode() && tclEvent.isAfter()) {
          final Project prj = findProject(tclEvent.getDataCPtr());
          if(prj != null) {
              if(HSystem.isGuiMode()) {
                  // Each window of the renamed project is retitled, repainted and reloads its
                  // layout, and the recent list then receives the new file name.
                  ArrayList windowList = windowsForProject(prj);
                  for (Iterator iter = windowList.iterator(); iter.hasNext();) {
                      final MainWindow mw = (MainWindow) iter.next();
                      mw.retitle(mw);
                      mw.repaint();
                      MainWindow.updateDiskless();
	              	  mw.getActiveProjectTab().reloadLayoutFromDisk();
                      mw.getPlanAheadTab().updateTitle();
	              }
              }
              recentProjectsMgr.addRecentProject(prj.getFileName());
          }
      }
      break;
    case PA_SHUTDOWN:
        // Closes once if not finished, flushes events, waits 1000 or 3000 through HSystem.sleep
        // and tells the driver the JVM stopped; regression and robot runs then wait 8000 more and
        // exit with the completion code.
        HSystem.setShutdown(true);
        // Close all open projects and cleanup GUI
        if (!isFinished()) {
          HSystem.setCommandRunning(true);
          close();
        }

        HSystem.flushAndDisposePendingEvents();

        HSystem.sleep(HSystem.isRegressionOrRobotMode() ? 3000 : 1000);
        jvmStopped();
            try {
                if(!HSystem.isRegressionOrRobotMode()) {
                    // Wait here until the process is stopped from outside
                    while (true) {
                        HSystem.sleep(2000);
                    }
                }
                HSystem.sleep(8000);
                HSystem.out("Force exit at " + TimeUtils.getDateTimeAsString() + "...");
                HSystem.exit(HSystem.getExitCompletionCode(), false);
            } catch (Exception e) {
                if(HSystem.isRegressionOrRobotMode()) {
                  HSystem.out("Force exit at " + TimeUtils.getDateTimeAsString() + "...");
                  HSystem.exit(HSystem.getExitCompletionCode(), false);
                }
            }
        	break;
    case START_PROGRESS_DIALOG:
    	// Only the first string of the native vector is passed to the progress dialog, and nothing
    	// happens without an active window.
    	if(getActiveMainWindow() != null) {
            StringVector list = new StringVector(tclEvent.getDataCPtr(), false);
            getActiveMainWindow().startProgressDialog(list.createIter().next());
    	}
    	break;
    case PROJECT_OPEN_DIALOG:
    	// The project path comes from data pointer 0 and the IP names from pointer 1; the names
    	// are copied into a Java list now, and the open runs later on the event thread, a path
    	// ending in .dcp in any case being opened as a checkpoint.
    	StringVector vec = new StringVector(tclEvent.getDataCPtr(), false);
        final String projectName = vec.createIter().next();
        StringVector ipNames = new StringVector(tclEvent.getDataCPtr(1), false);
        final ArrayList ipList = new ArrayList();
        for (Iterator iter = ipNames.iterator(); iter.hasNext();) {
	  	  String string = (String) iter.next();
	  	  ipList.add(string);
	  	}
        SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    if (projectName.toLowerCase().endsWith(".dcp")) {
			        getActiveMainWindow().getActiveTab().openCheckpointWithCheck(projectName, ipList);
			    } else {
			        getActiveMainWindow().getActiveTab().openProject(projectName, ipList);
			    }
			}
    	});
    	break;
    case PROJECT_UPGRADE_DIALOG:
      // Answer: 0 = open read-only, 1 = open, 2 = abort
      IntVector noop = new IntVector(tclEvent.getDataCPtr(), false);
      // A current read-only project gives 0 without asking; a writable working directory shows the
      // older-version dialog, where cancel gives 2, read-only gives 0 and anything else gives 1;
      // an unwritable one gives 2.
      int buttonPress;
      final Project p = getCurrentProject();
      if (p != null && p.isReadOnly())
      {
          // Always enable open-read-only for already open read-only project
          buttonPress = 0;
      }
      else if (HFileUtils.isWritable(HSystem.getWorkingDir())) {
        // Launch the upgrade version dialog
        String projectFilePath = p != null ? p.getFileName() : null;
        OlderProjectVersionDialog userOptionDialog =
            new OlderProjectVersionDialog(getActiveMainWindow(),
                                          p != null && p.isIpOnlyProject(),
                                          projectFilePath);
        userOptionDialog.showDialog();

        if (userOptionDialog.isCancel()) {
            buttonPress = 2;
        } else if (userOptionDialog.isReadOnlySelected()) {
          buttonPress = 0;
        } else {
          buttonPress = 1;
        }
      } else {
        buttonPress = 2;
      }

      // Before an accepted answer stands, the project's part is looked up; when it is missing or
      // hidden and the user does not pick the first button (result 0), the answer becomes 2.
      if (buttonPress != 2) {
        String projFile = p != null ? p.getFileName() : null;
        // If there isn't an active project, try to get the project file from the command line
        if (projFile == null) {
            // The property holds the launch command on HotSpot JVMs; only the first ".xpr" is
            // considered, and a path with no space before it is not taken.
            String cmd = System.getProperty("sun.java.command");
            if (Strings.isValid(cmd)) {
                // Look for a substring ending in ".xpr"
                int suffixIndex = cmd.indexOf(".xpr");
                if (suffixIndex != -1) {
                    int startIndex = suffixIndex + 4;
                    // Walks back from the last character of ".xpr" to the nearest space. For "run
                    // /w/p.xpr", indexOf gives 8, the scan starts at 12 and stops at 3, so the
                    // substring covers indices 4 to 11.
                    while (--startIndex >= 0) {
                        if (cmd.charAt(startIndex) == ' ') {
                            break;
                        }
                    }
                    if (startIndex >= 0) {
                        projFile = cmd.substring(startIndex + 1, suffixIndex + 4);
                    }
                }
            }
        }
        if (projFile != null) {
            // The part name is read straight from the project file into a native ProjectLiteData,
            // without opening the project.
            projFile = HFileUtils.getLinuxCompatiblePath(projFile);
            long data = projectbasei.new_ProjectLiteData();
            projecti.ProjUtils_extractProjectData(projFile, data);
            String part = projectbasei.ProjectLiteData_getPart(data);
            DeviceInfo2 device = Project.findGlobalPart(part);
            if (device == null || device.isHidden()) {
              String caption = "Part Not Found";
              String errorMsg = "Part " + part + " does not exist in the current installation. " +
                                "Would you like to continue opening the project with a default part?";
              int ret = MessageDialogs.showWithResult(getActiveMainWindow(), errorMsg, caption, 2);
              if (ret != 0)
                  buttonPress = 2;
            }
        }
      }
      // The answer goes back to the native side through the int vector carried by the event.
      noop.add(buttonPress);
      break;

    case PROJECT_CONVERT_DIALOG:
      // Replies through two native vectors: 0 plus the chosen name and location when confirmed, 1
      // otherwise; an active window is required, since getActiveMainWindow() is dereferenced
      // directly.
      final IntVector canceled = new IntVector(tclEvent.getDataCPtr(0), false);
      final StringVector projectDirPath = new StringVector(tclEvent.getDataCPtr(1), false);

      ConvertProjectDialog dialog = new ConvertProjectDialog(getActiveMainWindow().getPlanAheadTab());
      dialog.showDialog();
      if (dialog.isConfirmed()) {
          canceled.add(0);
          projectDirPath.pushBack(dialog.getProjectName());
          projectDirPath.pushBack(dialog.getProjectLocation());
      } else {
          canceled.add(1);
      }
      break;
    case PROJECT_REPORT_IP_STATUS_DIALOG:
        // Looks the project up by the event key rather than a data pointer; the dialog appears
        // later on the event thread, on the active project tab of the project's first window, if
        // there is one.
        final Project project = findProject(tclEvent.getKey());
        if (project == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Collection mws  = getAllMainWindows(project);
                MainWindow mw = mws.size() > 0 ? ((MainWindow) mws.iterator().next()) : null;
                if (mw != null) {
                    ViewContext2 tab = mw.getPlanAheadTab().getActiveProjectTab();
                    if (tab != null) {
                        new ProjectUpgradedDialog(tab).showDialog();
                    }
                }
            }
        });
        break;
    case START_IP_GUI:
    	GuiModeSupport.startGuiMode(this, tclEvent);
    	break;
    case GUI_DUMP_SHORTCUTS:
        HShortcutManager.sharedInstance().dumpShortcuts(); 
        break;
    
    case PROJECT_ARCHIVE_PRE:
		// Must not refresh after PROJECT_NEW event and before PROJECT_ARCHIVE_POST 
    	archiving = true;
    	break;
    case PROJECT_ARCHIVE_POST:
    	// Now is ok to resume refreshing ui.
    	archiving = false;
    	break;
    default:
    	break;
  } // switch on tclEvent.getType
  } // handleTclEvent

  private void registerTclListeners() {
    // Subscribes this instance to each event type that handleTclEvent handles, plus
    // projectOpenListener for PROJECT_NEW with the extra false argument.
    HTclEventBroker b = HTclEventBroker.sharedInstance();
    b.addListener(RDITclEventType.START_GUI,  null, this);
    b.addListener(RDITclEventType.STOP_GUI ,  null, this);
    b.addListener(RDITclEventType.PROJECT_NEW,null, this);
    b.addListener(RDITclEventType.PROJECT_CLOSE,null, this);
    b.addListener(RDITclEventType.PROJECT_RENAME,null, this);
    b.addListener(RDITclEventType.PA_SHUTDOWN,null, this);
    b.addListener(RDITclEventType.START_PROGRESS_DIALOG,null, this);
    b.addListener(RDITclEventType.PROJECT_OPEN_DIALOG,null, this);
    b.addListener(RDITclEventType.PROJECT_UPGRADE_DIALOG,null, this);
    b.addListener(RDITclEventType.PROJECT_CONVERT_DIALOG,null, this);
    b.addListener(RDITclEventType.PROJECT_REPORT_IP_STATUS_DIALOG,null, this);
    // After new project
    b.addListener(RDITclEventType.PROJECT_NEW,null,projectOpenListener,false);
    // Listen for IP gui launch
    b.addListener(RDITclEventType.START_IP_GUI,null,this);

    b.addListener(RDITclEventType.GUI_DUMP_SHORTCUTS,null, this);
    
    // Listen to archiving events
    b.addListener(RDITclEventType.PROJECT_ARCHIVE_PRE, null, this);
    b.addListener(RDITclEventType.PROJECT_ARCHIVE_POST, null, this);
  }

  private HTclEventListener projectOpenListener = new HTclEventListener() {
    // Callback after a new project
    public void handleTclEvent(HTclEvent e) {
  }};

  void  bindFrame(MainWindowFrame f) {

    // Makes the frame's window the active one and, when the frame wraps a real JFrame, adds a
    // WindowFocusTracker to it.
    activeMainWindow = (MainWindow) f.getMainWindow();
    
    if(f.getFrame() != null)
        f.getFrame().addWindowFocusListener(new WindowFocusTracker(this, f));
  }

  public static String  createProjFileName(String projectName, String dirPath) {
    // For projectName "p" the result is dirPath, the Linux separator constant and "p.xpr", passed
    // through getOSIndependentPath.
    return HFileUtils.getOSIndependentPath(dirPath + HFileUtils.LINUX_FILE_SEPARATOR_STR + projectName + ".xpr");
  }

  public void makeActive(final Project mPr) {
    if (mPr != null) {
      FedCommands.setProject(mPr);
    }
  }

  /**
   * Same matching as getAllMainWindows(Project), by equals, so project must not be null.
   */
  private ArrayList windowsForProject(Project project) {
    ArrayList arrayList = new ArrayList();
    for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
        MainWindow window = (MainWindow) iter.next();
        if(project.equals(window.getProject()))
            arrayList.add(window);
    }
    return arrayList;
  }

  /**
   * With no current project the first window's active project tab is returned; otherwise the tab
   * of the first window whose project equals it, or null when none does.
   */
  public ViewContext2 getFirstActiveProjectTab() {
      Project activeProject = getCurrentProject();
      for (Iterator iter = mainWindows.iterator(); iter.hasNext();) {
          MainWindow mw = (MainWindow) iter.next();
          if (activeProject == null || activeProject.equals(mw.getProject())) {
            return mw.getActiveProjectTab();
          }
      }
      return null;
  }
	/**
	 * Accepts a DeviceInfo2, a BoardPart or null, passed to the native open as its pointer or 0; a
	 * zero native result gives null, otherwise the latest project in the list is returned, with
	 * the elapsed wall time logged through yak.
	 */
	public Project openProject(String projectName, boolean haltOnFailure, Object partOrBoard) {
		long startTime = TimeUtils.getWallClockTime();
		assert partOrBoard instanceof DeviceInfo2 || partOrBoard instanceof BoardPart || partOrBoard == null;
		Project project = null;
		   long cptr = 0l;
            if( partOrBoard != null) {
                cptr = ((NativeObject)partOrBoard).getCPtr();
            }

		long ret = HSystem.isLabtoolsStandaloneMode() ?
			saltcmdsi.SALTCmds_openProject(projectName, haltOnFailure, cptr) :
			    prjcmdsi.ProjectCmds_openProject(projectName, haltOnFailure, cptr);
		
		long endTime = TimeUtils.getWallClockTime();
		HSystem.yak("*** ran ProjectCmds_openProject: " + (endTime - startTime));
		if (ret == 0) {
		    return null;
		} else {
		    project = getLatestProject();
		}
		return project;
	}

	/**
	 * An existing path must be a writable directory; a missing one is created with its parents,
	 * any exception from mkdirs counting as failure; the canonical path is returned.
	 */
	public static String checkAndCreateProjectDirectory(String path) throws CommandFailedException {
		File path_f = new File(path);
		if(path_f.exists()) {
            if (!path_f.isDirectory())
                throw new CommandFailedException("Invalid project directory specified: '" + path + "' is a file");
            else if (!HFileUtils.isWritable(path_f))
                throw new CommandFailedException("Cannot write to directory: '" + path + "'");
        } else {
            boolean result = false;
            try {
                result = path_f.mkdirs();
            } catch(Exception e){
            }

            if(!result) {
                throw new CommandFailedException("Unable to create project directory: '" + path + "'");
            }
        }

        return HFileUtils.getCanonicalPath(path_f);
	}

    /**
     * Name validation is skipped when overwriteP is set; an absent part or board is passed as 0. A
     * zero native status returns null; otherwise the latest project is returned after its
     * core-container preference is synced. Lab-tools standalone mode goes through
     * HwCommands.createProject with only the name and directory.
     */
    public Project createProject(String name,
                                 String path,
                                 DeviceInfo2 partOrNull,
                                 BoardPart boardPartOrNull,
                                 boolean overwriteP,
                                 BoardConnectionPairVector boardConnections)
    throws CommandFailedException {
        // validate project name
        StringBuffer error = new StringBuffer();
        if (NameValidator.isValidName(name, error) == false && !overwriteP)
          throw new CommandFailedException("Illegal project name '" + name + "': " + error);

        String dirPath = checkAndCreateProjectDirectory(path);

        long part = 0;
        if (boardPartOrNull != null)
            part = boardPartOrNull.getCPtr();

        long devicePtr = 0L;
        if(partOrNull != null)
            devicePtr = partOrNull.getCPtr();

        if(HSystem.isLabtoolsStandaloneMode()) {
        	HwCommands.createProject(name,dirPath);
        } else {
        	// returns null if failed
        	if (boardConnections != null && !boardConnections.isEmpty()) {
        		long status = prjcmdsi.ProjectCmds_createProjectWithBoardConnections(name, dirPath, devicePtr, part, overwriteP, boardConnections.getCPtr());
        		if (status == 0) return null;
        	}
        	else {
        		long status = prjcmdsi.ProjectCmds_createProject(name, dirPath, devicePtr, part, overwriteP);
        		if (status == 0) return null;
        	}
        }
        Project prj = getLatestProject();
        ProjectCommands.syncCoreContainerPreference(prj);
        return prj;
  	}

  public Project findProjectOrError(String projectName) throws CommandFailedException {
      Project prj = null;
      if (projectName == null)
          throw new CommandFailedException("Missing argument: -project");
      if (prj == null) {
          prj = findProject(projectName);
          if (prj == null) {
              throw new CommandFailedException("Invalid project name: " + projectName);
          }
      }
      return prj;
  }

	/**
	 * Synchronized on this instance; other reads and writes of projects in this class take no
	 * lock.
	 */
	final synchronized void addProject(Project p) {
	  projects.add(p);
	}

	public MainWindow getActiveMainWindow() { return activeMainWindow; }

	public Project getActiveWindowProject() {
	    if (activeMainWindow == null)
	        return null;
	    return activeMainWindow.getProject();
	}

    public ViewContext2 getActiveProjectTab() {
        if (getActiveMainWindow() == null)
            return null;
        return getActiveMainWindow().getActiveProjectTab();
	}

    public void refreshViews() {
        for (Iterator iter = getAllMainWindows().iterator(); iter.hasNext();) {
            MainWindow mw = (MainWindow) iter.next();
            mw.refreshViews();
        }

    }

    public void updateGUI() {
        for (Iterator iter = getAllMainWindows().iterator(); iter.hasNext();) {
            MainWindow mw = (MainWindow) iter.next();
            mw.updateGUI();
            mw.refreshViews();
        }
    }

    public void repaint() {
        for (Iterator iter = getAllMainWindows().iterator(); iter.hasNext();) {
            MainWindow mw = (MainWindow) iter.next();
            mw.repaint();
        }
    }

    public void updateMenu() {
        for (Iterator iter = getAllMainWindows().iterator(); iter.hasNext();) {
            MainWindow mw = (MainWindow) iter.next();
            mw.updateMenu();
        }
    }

    /**
     * The stored preference is in URL form, as setProjectsRoot writes it, and is converted back;
     * without one, the default under the user documents folder is used.
     */
    public String getProjectsRoot() {
        String root = m_prefs.getPreference("PROJECTS_ROOT", (String)null);
        if (root == null) {
            root = getDefaultProjectsRoot();
        } else {
            root =  HFileUtils.convertFromURL(root);
        }
        return root;
    }

    /**
     * Same lookup as getProjectsRoot() but on the given Preferences object, usable without an
     * instance.
     */
    public static String getProjectsRoot(Preferences prefs) {
        String root = prefs.getPreference("PROJECTS_ROOT", (String)null);
        if (root == null) {
            root = getDefaultProjectsRoot();
        } else {
            root =  HFileUtils.convertFromURL(root);
        }
        return root;
    }

    /**
     * Ignores roots that are invalid, start with ~ or $, or do not exist. For root "/w/proj" and
     * projectName "proj.xpr" the name "proj" ends the root, so "/w" is stored; the value is stored
     * in URL form and saved at once.
     */
    public void setProjectsRoot(String root, String projectName) {
        if (!Strings.isValid(root) || root.startsWith("~") || root.startsWith("$"))
            return;
        File file = new File(root);
        if (!file.exists())
            return;
        if (Strings.isValid(projectName) && (file.getParentFile() != null)) {
            String name = HFileUtils.getNameWithoutExtension(projectName);
            if (Strings.isValid(name) && root.endsWith(name))
                root = file.getParent();
        }
        root = HFileUtils.convertToURL(root);

        m_prefs.setPreference("PROJECTS_ROOT", root);
        m_prefs.store();
    }

    public static String getDefaultProjectsRoot() {
        String name = PROJECTS_DEFAULT_ROOT;
        return HSystem.getEnvUtils().getUserDocsDir() +HFileUtils.LINUX_FILE_SEPARATOR_STR+ name;
    }

	/**
	 * Lab-tools standalone mode always reports PRESENT; otherwise the native integer status is
	 * mapped through ProjectVersionStatus.fromType, which needs projectMgr, nulled by close and
	 * cleanup(false).
	 */
	public ProjectVersionStatus checkProjectversion(String path_name) throws CommandFailedException {
    if(HSystem.isLabtoolsStandaloneMode()) return ProjectVersionStatus.PRESENT;

    int ret = projecti.ProjectMgr_checkVersionOnDisk(projectMgr.getCPtr(), path_name);
    return ProjectVersionStatus.fromType(ret);
  }

	@Override
	public void handleEvent(FrameworkEvent evt) {
	    // For event type 200 every window's dockable-bar and docking managers refresh their
	    // component tree UI; all other types are ignored.
	    switch(evt.getType()) {
	    case 200:
	        Iterator iter = getAllMainWindows().iterator();
	        while (iter.hasNext()) {
	            MainWindow mw = (MainWindow) iter.next();
	            mw.getDockableBarManager().updateComponentTreeUI();
	            mw.getActiveDockingManager().updateComponentTreeUI();
	        }
	        break;
	    default:
	        break;
	    }
	}

  public synchronized boolean isInitialized() { return initialized; }
  public  synchronized boolean isFinished()     { return finished; }
  private synchronized void    setFinished(boolean value) { finished = value; }

  // check pending errors
  final boolean checkPendingErrors(MainWindow mainWindow) {
    MessageSourceHandle rootSrcHandle = new MessageSourceHandle(messagemanageri.getRootMsgSrcHandle());
    String pathName = (getCurrentProject() != null) ? getCurrentProject().getPath() : "";
    MessageVector msgInfoListSet = rootSrcHandle.getMessages(Status.ERROR, true, false, pathName);
    if ( (HSystem.testZOrder() == false)  && (msgInfoListSet.size() == 0)) {
        // no pending error, return
        return true;
    }

    boolean needToExit = msgInfoListSet.getMessagesText().toString().contains("restart");
    StartupErrorDialog errorDialog = new StartupErrorDialog(mainWindow, mainWindow.getPlanAheadTab(),msgInfoListSet, needToExit);
    errorDialog.showDialog();

    if (needToExit) {
        HTimer.setDisableAllTimers(true);
        HSwingWorker.killAllThreads();
        HSystem.tclExit(-1, false, false, false);
        return false;
    }

    // cancel: exit
    if (errorDialog.isCancel()) {
        HTimer.setDisableAllTimers(true);
        HSwingWorker.killAllThreads();
        HSystem.tclExit(-1, false, false, false);
        return false;
    }

    return true;
  }

  // startup steps the license check timer runs around the license check
  final void prepareMainWindow() {
    warnWindowsXp();
  }

  // false when pending startup errors end the session
  final boolean isMainWindowValid(MainWindow mainWindow) {
    return checkPendingErrors(mainWindow);
  }

  final void finishStartup() {
    openLastProjectIfEnabled();
  }

  // show license dialog
  final void showLicenseDialog(MainWindow mainWindow){
    new LicenseDialog(mainWindow).showDialog();
  }

  /**
   * Matches by identity, unlike getAllMainWindows(Project), which uses equals, and returns the
   * first match; null for a null project.
   */
  public MainWindow getMainWindow(Project project) {
    if (project == null)
        return null;
    Iterator iter = mainWindows.iterator();
    while (iter.hasNext()) {
        MainWindow mw = (MainWindow) iter.next();
        if (mw.getProject() == project) {
            return mw;
        }
    }
    return null;
  }

  /**
   * A null project is not rejected here: it matches any window that has no project.
   */
  public boolean hasMainWindow(Project project) {
      Iterator iter = mainWindows.iterator();
      while (iter.hasNext()) {
          MainWindow mw = (MainWindow) iter.next();
          if (mw.getProject() == project) {
              return true;
          }
      }
      return false;
  }

  /**
   * Returns null both when the native side has no current project and when its pointer has no
   * wrapper in projects.
   */
  public Project getCurrentProject() {
	  long cpr = getProjectMgr().getCurrentProject();
	  if (cpr != 0) {
		return  findProject(cpr);
	  }
	  return null;
  }

  /**
   * Wraps the native global manager in a new ProjectManager on every call; lab-tools standalone
   * mode uses the global manager-of-managers with the true flag instead.
   */
  public ProjectManager getProjectMgr() {
      if(HSystem.isLabtoolsStandaloneMode())
        return getProjectMgrMgr();

      final long cptr = projecti.ProjectMgr_getGlobal();
      return new ProjectManager(cptr, false);
  }

    public ProjectManager getProjectMgrMgr() {
        final long cptr = projectbasei.ProjectMgrMgr_getGlobalMgr();
        return new ProjectManager(cptr, true);
    }

    public void setCurrentProject(Project proj) {
        getProjectMgr().setCurrentProject(proj);
  }

  public PARecentProjectsMgr getRecentProjectMgr() { return recentProjectsMgr; }
  public PARecentCheckpointsMgr getRecentCheckpointsMgr() { return recentCheckpointsMgr; }
  public PARecentFilesMgr getRecentFilesMgr() { return recentFilesMgr; }
  public RecentIpList getRecentIPMgr() { return recentIpList; }

  private static void afterConstruct(final String[] args) {
 }

  /**
   * Adds a DebugCleanupThread as a JVM shutdown hook; startGui calls this on every start.
   */
  private void registerShutdownHook() {
    Runtime.getRuntime().addShutdownHook(new DebugCleanupThread(this));
  }

  /**
   * With keepProjects true, as stopGui passes, the recent lists, project manager and listeners
   * survive for a later startGui; false drops them too. Both cases clear windows, projects and the
   * active window, flush pending events and clear the wrapper cache.
   */
  private void    cleanup(boolean keepProjects) {
        
    if(!keepProjects) {
        recentProjectsMgr = null;
        recentCheckpointsMgr = null;
        recentIpList = null;
        recentFilesMgr = null;
        projectMgr = null;
        
        if (!eventDispatcher.getListeners().isEmpty())
            eventDispatcher.cleanup();
    }

    if (mainWindows != null && !mainWindows.isEmpty())
        mainWindows.clear();

    if(projects != null && !projects.isEmpty()) {
    	projects.clear();			// make sure we do not have reference to project
    }

    activeMainWindow = null;

    // Force flush the deferred events before moving on
    HSystem.flushAndDisposePendingEvents();

    WrapperCache.cleanup();
  }

  /**
   * Starts the memory manager before adding a MemoryWarningHandler bound to this instance as its
   * listener.
   */
  private void startMemoryManager() {
    HMemoryUtils.startMemoryManager();
    // Install a memory warning listener
    HMemoryUtils.addMemoryListener(new MemoryWarningHandler(this));
  }

}
