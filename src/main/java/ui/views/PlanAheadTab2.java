/*
 * Program-and-debug project tab. It docks the hardware, probes and serial I/O views, sends every
 * workspace call to one DashboardManager, and registers its own command handlers. Status banners
 * are chosen from the hardware view, lab-tools and serial I/O state, and isStale reads the same
 * state. Waveforms opened by the engine go into a matching hardware dashboard or a new one.
 * Add-probes requests arrive through a listener that is registered with WaveformHelper in the
 * constructor and removed in cleanup.
 */
package ui.views;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwDebugController;
import ui.data.labtools.HwServerIterator;
import ui.data.labtools.HwSessionManager;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.Wave;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.ibert.RecentTargets;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEventListener;
import ui.project.Design;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.views.selection.actions.FitSelectionHandler;
import ui.views.selection.actions.ToggleAutoFitSelectionHandler;
import ui.views.zoom.actions.ZoomFitHandler;
import ui.views.zoom.actions.ZoomInHandler;
import ui.views.zoom.actions.ZoomOutHandler;
import ui.views.targetactions.AddXilinxDeviceToSvfTarget;
import ui.views.targetactions.CloseHardwareDashboards;
import ui.views.targetactions.CreateHardwareDashboardsAction;
import ui.views.targetactions.CreateSvfTarget;
import ui.views.targetactions.CreateSvfTargetAction;
import ui.views.targetactions.CreateSvfTargetAction2;
import ui.views.targetactions.CreateUserDefinedProbeAction;
import ui.views.targetactions.DefaultHardwareDashboardsAction;
import ui.views.targetactions.ExportIlaDataCommand;
import ui.views.targetactions.ImportIlaDataCommand;
import ui.views.targetactions.NewHardwareDashboardCommand;
import ui.views.targetactions.OpenHardwareDashboardCommand;
import ui.views.targetactions.ProgramDeviceCommand;
import ui.views.targetactions.ResetHardwareDashboardsCommand;
import ui.views.targetactions.RunTriggerCommand;
import ui.views.targetactions.LoadPowerLinkListener;
import ui.views.toggles.ToggleSelectAreaMode;
import ui.views.project.DashboardManager;
import ui.views.project.FileManager;
import ui.views.project.Workspace2;
import ui.views.hardware.HardwareView;
import ui.views.hardware.ProbesView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.ila.probes.AddProbesPopup;
import ui.views.ila.probes.IlaStatusPanel;
import ui.views.ila.probes.WaveformView2;
import ui.views.link.tree.HardwareSioScansPanel;
import ui.views.link.tree.SioLinksView;
import ui.views.jtag.dialogs.SvfTargetView;
import ui.views.save.TaskCloser;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Project tab for program and debug mode: hardware targets, debug views and dashboards.
 */
public class PlanAheadTab2 extends ViewContext2
  {
  /**
   * Inactive targets last fetched by DeviceListPanel for its Available Targets menu; null until
   * then and again after cleanup.
   */
  Collection availableTargets;
  
  /**
   * Title given in the constructor, which stores it as the design name.
   */
  public static final String UNCONNECTED_TITLE     = "unconnected" ;
  
  /**
   * Kept so cleanup can remove the same listener from WaveformHelper.
   */
  private FrameworkEventListener waveformEventListener ;

  /** The engine's hardware debug controller, told when the debug session ends. */
  private final HwDebugController debugController = new HwDebugController() ;
  /**
   * Constructor for <code>PlanAheadTab2</code>.
   * 
   * @param mainWindow Main application window.
   * @param project The current project.
   * @param design The current design.
   */
  public PlanAheadTab2(MainWindow mainWindow, Project project, Design design)
    {
    super(mainWindow, project, design); 
    
    setTitle( UNCONNECTED_TITLE ) ;			// Start with no connection		
          
    mainWindow.getPlanAheadTab().registerTab(this) ;
    
    // Turns on trigger auto-run through a static setting, so it applies beyond this tab; cleanup
    // stops the trigger monitor.
    RunTriggerCommand.setAutoRunEnabled(true);
    
    waveformEventListener = new AddProbesEventListener(this) ;
    // The listener acts only on add-probes events whose waveform view belongs to this tab.
    WaveformHelper.addEventListener(waveformEventListener) ;
    }

  @Override
  public boolean isDockable() {
      return true;
  }

  @Override
  protected void addFrames() 
    {
    // Only the base frames are added here; the hardware views come from initViews.
    super.addFrames();
    }
   
  public void showProbesView()
    {
    // Each show method wraps a new view in a frame of its own ViewType.
    addFrame(ViewType.PROBES, new ProbesView(this, false)) ;
    }
  
  public void showHardwareView()
  {
  addFrame(ViewType.HARDWARE, new HardwareView(this)) ;
  }
  
  public void showSioLinksView()
  {
  addFrame(ViewType.HARDWARE_SIO_LINKS, new SioLinksView(this)) ;
  }
  
  public void showSioScansView()
  {
  addFrame(ViewType.HARDWARE_SIO_SCANS, new HardwareSioScansPanel(this)) ;
  }

  /** Brings the main window's toolbar up to date for this tab. */
  public void initToolbar()
    {
    getToolbarMgr().update() ;
    }
  
  /** Brings the main window's menus up to date for this tab. */
  public void initMenus()
    {
    getMainMenuMgr().updateMenus() ;
    }
  
  /** Docks the tab's hardware views: probes, hardware, serial I/O links and scans. */
  public void initViews()
    {
    showProbesView() ;
    showHardwareView() ;
    showSioLinksView() ;
    showSioScansView() ;
    }
  
  /** Lays the views out by the tab's layout. */
  public void initLayout()
    {
    // Applies the layout named by getViewLayoutName, such as one of the LayoutRegistry names.
    switchLayout(getViewLayoutName()) ;
    }
  
  public HwDebugController getDebugController()
    {
    return debugController ;
    }
  
  @Override
  public boolean isProgramDebug() 
    {
    // Always true for this tab; DeviceListPanel shows recent targets only when the active tab
    // answers true.
    return true;
    }
  
  public void setTitle(String title)
    {
    // The tab title is stored as the design's name, not in a separate field.
    getDesign().setName(title) ;
    }

  /**
   * Whether a command may run now: no long task is running (the same gate as
   * CommandHandler.canRunCommand for commands that need Tcl).
   */
  public boolean canRunCommand()
    {
    return !HSystem.isLongTaskRunning() ;
    }
  
  @Override
  public boolean isStale() 
    {
    // Returns true whenever a hardware view exists and a target is not ready, a selection is
    // present, or serial I/O is idle. In every other case, including a missing hardware view, the
    // answer is whether serial I/O views are docked. Example: a hardware view with all targets
    // ready, no selection and a busy SioManager gives hasDebugViews(this).
    if ((getHardwareView() == null) || (getHardwareView().isAllTargetsReady() && !getHardwareView().isSelectionPresent() && !SioManager.isIdle()))
      {
      return hasDebugViews(this);
      }
    else
      {
      return true;
      }
    }
  
  private void stopDebugTimers()
    {
    // Refreshes the serial I/O links tree and updates the scans overlay, for whichever of the two
    // views exists; addStatusItems calls it after every banner set but the last.
    SioLinksView sioLinksView = this.getHardwareSioLinksView() ;
    HardwareSioScansPanel sioScansView = this.getHardwareSioScansView() ;
    
    if (sioLinksView != null)
      {
      sioLinksView.refreshTree();
      }

    if ( sioScansView != null )
      {
      sioScansView.updateOverlay() ;
      }
    }

  @Override
  public void addStatusItems(AbstractList statusItems) 
    {
    // As in isStale, a missing hardware view counts as all targets ready with no selection. The
    // branches below are exclusive, so only the first matching state adds banners.
    HardwareView hardwareView = getHardwareView();
    // True when every target is ready (or there is no hardware view) and LabTools reports no
    // unmanaged target; the last three branches require it.
    boolean noTargetsInLabTools = ((hardwareView == null) || hardwareView.isAllTargetsReady()) && !LabTools.hasUnmanagedTarget();

    // First branch: a hardware view exists with a target that is not ready, so the banner offers
    // the DeviceListPanel open-target menu.
    if ((hardwareView != null) && !hardwareView.isAllTargetsReady())
      {
      statusItems.add(new BannerMessage("No hardware target is open.".trim(), PAResourceKey2.ProgramDebugTab_NO_HARDWARE_TARGET_OPEN)); //$NON-NLS-1$
      statusItems.add(new BannerMessage("Open target", new DeviceListPanel(this), PAResourceKey2.ProgramDebugTab_OPEN_TARGET)); //$NON-NLS-1$
      stopDebugTimers();
      }
    else if ((hardwareView != null) && hardwareView.isSelectionPresent() && noTargetsInLabTools)
      {
      // Reached when all targets are ready, a selection is present and there is no unmanaged
      // target: the banners offer to program or refresh the device.
      statusItems.add(new BannerMessage("There are no debug cores.".trim(), PAResourceKey2.ProgramDebugTab_THERE_NO_DEBUG_CORES)); //$NON-NLS-1$
      statusItems.add(new BannerMessage("Program device", new ProgramDevicesAction(this), PAResourceKey2.ProgramDebugTab_PROGRAM_DEVICE)); //$NON-NLS-1$
      statusItems.add(new BannerMessage("Refresh device", new RefreshDevicesAction(this), PAResourceKey2.ProgramDebugTab_REFRESH_DEVICE)); //$NON-NLS-1$
      stopDebugTimers();
      }
    else if (SioManager.isIdle() && noTargetsInLabTools)
      {
      // Serial I/O banners are inserted at the front by index, ahead of items already in the list
      // and in their own order. Example: with [A] in the list and no source in use, the list
      // becomes [no links, Auto-detect, Create links, A]; when a source is in use, Auto-detect is
      // left out.
      int index = 0;

      statusItems.add(index++, new BannerMessage("There are no serial I/O links.".trim(), PAResourceKey2.ProgramDebugTab_THERE_NO_SERIAL_IO_LINKS)); //$NON-NLS-1$
      if (!SioManager.isAnySourceInUse())
        {
        statusItems.add(index++, new BannerMessage("Auto-detect links", new AutoDetectSioLinksAction(this), PAResourceKey2.ProgramDebugTab_AUTO_DETECT_LINKS));
        }
      statusItems.add(index++, new BannerMessage("Create links", new CreateSioLinksAction(this), PAResourceKey2.ProgramDebugTab_CREATE_LINKS)); //$NON-NLS-1$
      stopDebugTimers();
      }
    else if ( hasDebugViews(this) && noTargetsInLabTools )
      {
      // Last branch: debug views are docked; unlike the other branches it does not call
      // stopDebugTimers.
      statusItems.add(new BannerMessage("A window for debug cores is not open.".trim(), PAResourceKey2.ProgramDebugTab_WINDOW_FOR_DEBUG_CORES_NOT_OPEN)); //$NON-NLS-1$

      if ( hasSerialIoViews(this))
        {
        // The layout banner is offered only when the current layout is not already the Serial I/O
        // Analyzer one.
        if ( ! getViewLayoutName().equals( LayoutRegistry.SERIAL_IO_ANALYZER_LAYOUT))
          {
          statusItems.add(new BannerMessage("Open Serial I/O Analyzer layout",
                                            new OpenDesignAction(this),
                                            PAResourceKey2.ProgramDebugTab_OPEN_SERIAL_IO_ANALYZER_LAYOUT));
          }  
        statusItems.add(new BannerMessage("Open Serial I/O windows in current layout",
                                          new OpenHardwareWindowsAction(this),
                                          PAResourceKey2.ProgramDebugTab_OPEN_SERIAL_IO_WINDOWS_IN_CURRENT_LAYOUT));
        }
      }
    }

  @Override
  protected FileManager newProjectWorkspace()
   {
   // The tab's workspace is a DashboardManager; getDebugWorkspace and the workspace getters below
   // depend on that by casting.
   DashboardManager workspace = new DashboardManager(this); 
   
   return workspace ;
   }
  
  public DashboardManager getDebugWorkspace()
    {
    // The cast holds only while the base class's project workspace is the one built by
    // newProjectWorkspace.
    return (DashboardManager) super.getProjectWorkspace() ;
    }
  
  @Override
  protected void createCommandHandlers() 
    {
    // Base handlers are registered first; the dashboard, ILA data, probe, SVF, zoom and selection
    // handlers follow.
    super.createCommandHandlers() ;
    
    putCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD, new OpenHardwareDashboardCommand(this)) ;
    putCommand(ActionCommand.NEW_HARDWARE_DASHBOARD, new NewHardwareDashboardCommand(this)) ;
    putCommand(ActionCommand.CREATE_HARDWARE_DASHBOARDS, new CreateHardwareDashboardsAction(this)) ;
    putCommand(ActionCommand.DEFAULT_HARDWARE_DASHBOARDS, new DefaultHardwareDashboardsAction(this)) ;    
    putCommand(ActionCommand.RESET_HARDWARE_DASHBOARDS, new ResetHardwareDashboardsCommand(this)) ;
    putCommand(ActionCommand.CLOSE_HARDWARE_DASHBOARDS, new CloseHardwareDashboards(this));
    
    putCommand(ActionCommand.SAVE_HARDWARE_DASHBOARD, new LoadPowerLinkListener(this)) ; 
    putCommand(ActionCommand.EXPORT_ILA_DATA, new ExportIlaDataCommand(this)) ;
    putCommand(ActionCommand.IMPORT_ILA_DATA, new ImportIlaDataCommand(this)) ;
    
    putCommand(ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE, new CreateUserDefinedProbeAction(this)) ;

    putCommand(ActionCommand.CREATE_SVF_TARGET, new CreateSvfTargetAction2(this));
    putCommand(ActionCommand.ADD_XILINX_DEVICE_TO_SVF, new AddXilinxDeviceToSvfTarget(this));
    putCommand(ActionCommand.ADD_NON_XILINX_DEVICE_TO_SVF, new CreateSvfTargetAction(this));
    putCommand(ActionCommand.ADD_SELECCTED_DEVICE_TO_SVF, new CreateSvfTarget(this));
    
    putCommand(ActionCommand.ZOOM_IN, new ZoomInHandler(this));
    putCommand(ActionCommand.ZOOM_OUT, new ZoomOutHandler(this));
    putCommand(ActionCommand.ZOOM_FIT, new ZoomFitHandler(this));
    putCommand(ActionCommand.FIT_SELECTION, new FitSelectionHandler(this));
    putCommand(ActionCommand.AUTO_FIT_SELECTION, new ToggleAutoFitSelectionHandler(this));
    putCommand(ActionCommand.SELECT_AREA, new ToggleSelectAreaMode(this));    
    }
  
  @Override
  public void onLayoutReady()
    {
    // Once the layout is ready, the planning state's design is closed through a TaskCloser on the
    // main tab.
    TaskCloser closer = new TaskCloser(getPlanAheadTab());
    closer.closeDesign(getPlanningState());
    }
  
  @Override
  public void reloadLayoutFromDisk()
    {
    super.reloadLayoutFromDisk();
          
    // After the base reload, each active SVF target that is opened but has no target view gets one
    // opened in the debug workspace.
    ArrayList targets = LabTools.getActiveTargets();
    for (int i=0;i<targets.size();i++)
        {
        HwTarget target = (HwTarget) targets.get(i);
        if (target.isSvfTarget())
            {
            if (target.isOpened() && (getDebugWorkspace().findTargetView(target) == null))
                {
                getDebugWorkspace().openTargetView(target);
                }
            }
        }
    }

  public boolean confirmAndOpenTarget()
    {
    // The active SVF target view is not open: ask before opening it, and when
    // multiple cables are disabled close the open targets first.
    Object activeView = getDebugWorkspace().getActiveView();
    SvfTargetView currentSvfView = (activeView instanceof SvfTargetView) ? (SvfTargetView) activeView : null;
    // Any other active view is treated as no SVF view.
    if ((currentSvfView != null) && (!currentSvfView.getTarget().isOpened()))
        {
        // Returns false only when the user cancels a prompt. With multiple cables enabled, or with
        // no active target, one confirmation reopens the target and other targets stay open.
        // Otherwise every active target is closed first and then this one is reopened.
        ArrayList openTargets = LabTools.getActiveTargets();
        boolean multi = ProjectSettings.isEnableMultipleCables();
        if (multi || (openTargets.size() == 0)) 
            {
            String message = "'"+currentSvfView.getTitle()+"' is not open. Ok to open target?" ;
            int response = MessageDialogs.showOptionsDialog( currentSvfView, message, "Open Target", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
            if (response != JOptionPane.OK_OPTION) 
                {
                return false;
                }
            // OK to open,
            HwCommands.reopenTarget(currentSvfView.getTarget().getHandle());
            }
        else
            {
            // Not multi connect but there is already an open target
            if (openTargets.size() > 0)
                {
                // This branch always has at least one open target, since the outer test failed
                // while multiple cables are off.
                String message = "'" + currentSvfView.getTitle() + "' is not open. OK to close a previously open target and then open '" + currentSvfView.getTitle() + "''?" ;            
                int response = MessageDialogs.showOptionsDialog( currentSvfView, message, "Open Target", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
                if (response != JOptionPane.OK_OPTION)
                    {
                    return false;
                    }
                // OK to close and then open
                for (int i=0; i < openTargets.size(); i++)
                    {
                    HwTarget target = (HwTarget) openTargets.get(i);
                    // Each active target is closed before the reopen, so none of them stays open
                    // beside the SVF target.
                    HwCommands.closeTarget(target.getHandle());
                    }
                // After closing everything open one
                HwCommands.reopenTarget(currentSvfView.getTarget().getHandle());
                }
            }              
        }
    return true;
    }

    public void suspendDebugging() {
        // Sets static flags in IbertSelectable, HwSessionManager and LabTools, so the suspension
        // reaches beyond this tab, then stops the timers of whichever of the hardware and links
        // views exist. Nothing here clears the flags again.
        IbertSelectable.setSerialUpdateSuspended(true);
        HwSessionManager.setClosing(true);
        LabTools.setDestroying(true);
        if (getHardwareView() != null) {
            getHardwareView().stopTimer();
        }
        if (getHardwareSioLinksView() != null) {
            getHardwareSioLinksView().stopTimer();
        }
    }

    
    // These are no-ops at the moment
    private void customizePopupMenu(JPopupMenu popupMenu) {
    }

    private void ignoreWaveformEvent(ToolBar toolbar, WaveformView waveformView) {
    }

    /**
     * The waveform is ignored unless a main tab exists, this tab's project is the shared
     * instance's current project and this tab is the active project tab; only then is a
     * WaveformView2 built for the id.
     */
    @Override
    protected void onWaveformOpen(long waveformId) {
        // First make sure that the viewer is for us
        if ((getPlanAheadTab() == null) || (!m_project.equals(PlanAhead.sharedInstance().getCurrentProject())) || (getPlanAheadTab().getActiveProjectTab() != PlanAheadTab2.this)) {
        } else {
  
            // We are the correct viewer, open the waveform view
            WaveformView2 waveformView = new WaveformView2(PlanAheadTab2.this, waveformId, 0L);
            // The stripped title is the key for the wave, the ILA core and the dashboard lookups
            // below.
            String homeName = LabTools.stripExtensionAndData(waveformView.getTitle());
        
            // if upload time is available, pass it to waveform view to be displayed
            Wave wave = m_project.getHwSessionMgr().getWaveManager().getWave(homeName);
            // The adapter is built even when no wave is found but is used only when one is; with
            // no wave the view gets neither an upload time nor an ILA status panel.
            LabToolNameAdapter lTNA = new LabToolNameAdapter(PlanAheadTab2.this, wave);
            if(wave!=null){
              waveformView.setWaveformUploadTime(lTNA);
              DeviceOptions ilacore = LabTools.findHwIlaByName(homeName);
              IlaStatusPanel ilaStatusPanel = new IlaStatusPanel(ilacore);
              waveformView.addPanelAboveNameValue(ilaStatusPanel);
            }
            
            // The view goes to the first dashboard that already holds a waveform of that name, or
            // else to the first dashboard titled with that name.
            boolean openedInDashboard = false ;
            DashboardManager dashboardManager = getDebugWorkspace() ;
            Collection dashboards = dashboardManager.getDashboardViews() ;
            HardwareDashboard dashboard ;
            for(Iterator iter=dashboards.iterator(); iter.hasNext();)
              {
                dashboard = (HardwareDashboard) iter.next() ;
                if (dashboard.hasWaveform(homeName))
                    {
                    dashboard.attachWaveform(waveformView, homeName) ;
                    openedInDashboard = true ;
                    break ;
                    }
              }
            if (! openedInDashboard)
              {
                for(Iterator iter=dashboardManager.getDashboardViews().iterator(); iter.hasNext();)
                  {
                    dashboard = (HardwareDashboard) iter.next() ;
                    if (dashboard.getTitle().equals(homeName))
                        {
                        dashboard.attachWaveform(waveformView, homeName) ;
                        openedInDashboard = true ;
                        break ;
                        }
                  }           
              }
            // With no matching dashboard, a new one is created from HardwareDashboard.makeIlaPair
            // when an ILA core of that name exists; otherwise the view is added to the workspace
            // on its own.
            if (! openedInDashboard)
              {
                Collection devices = new ArrayList() ;
      
                if (LabTools.findHwIlaByName(homeName) != null) 
                  {
                  Pair namePair = HardwareDashboard.makeIlaPair(homeName);
                  dashboard = dashboardManager.createDashboard((String) namePair.getFirst(), (Collection) namePair.getSecond());
                  dashboard.attachWaveform(waveformView, homeName) ;
                  }
                else
                  {
                  getDebugWorkspace().addWaveformView(waveformView);
                  }
              }
            }    
    }
  
  
  @Override
  public void updateAllToolbars() {
      // Skipped until dockedViews exists, so calls made before the views are docked do nothing.
      if (dockedViews != null) {
          super.updateAllToolbars();
      }
      
  }
  @Override
  public void updateViewTitles() {
      // Same guard as updateAllToolbars.
      if (dockedViews != null) {
        super.updateViewTitles() ;
      }
  }

  
  public static void openHardwareTarget (String targetName, String hostName,  String jtagPort, ArrayList devices, ArrayList irWidths, ViewContext2 view)
    {
    // When there is a current server, a connection is closed before the target opens. With
    // multiple cables, only the first server whose URL equals hostName is closed, and the flag
    // passed is true. Without them, the current server is closed and the flag tells whether its
    // URL matches hostName; for example, a current server at another URL gives false.
    LinkKey currentConnection = LabTools.getCurrentServer() ;
      
    if (currentConnection != null)
      {
      if (ProjectSettings.isEnableMultipleCables()){ 
        // close the server connection that matches the host
        HwServerIterator it = LabTools.getServers().createIterator();
        LinkKey connection;
        while(it.hasNext()) {
          connection = it.nextServer();
          if(connection.getUrl().equals(hostName)){                
                HwCommands.closeServerCommand(connection.getServerName(), connection.getUrl().equals(hostName));
              break;
          }
        }
      } else {
        HwCommands.closeServerCommand(currentConnection.getServerName(),currentConnection.getUrl().equals(hostName));
      }
      }
    
    // IR lengths are set after the target opens; then the host and target are recorded as recent
    // before program files are assigned and device states refreshed.
    HwCommands.openTarget(targetName, hostName,  jtagPort, devices);
    HwCommands.setDeviceIrLengths(irWidths);
    
    // The recent server gets LinkKey.extractHost of the URL, while the target string holds the URL
    // without its tcp prefix.
    RecentTargets.addRecentServer(false, LinkKey.extractHost(hostName), false );
    RecentTargets.addRecentTarget(HwTarget.buildTargetString( targetName,
                                                    LinkKey.stripTcpPrefix(hostName),
                                                    jtagPort,
                                                    devices), true);
    ProgramDeviceCommand.assignProgramFiles(view);
    HwCommands.refreshDeviceStates();
    }


  void showAddProbesPopup(Component parent, WaveformView waveView)
    {
    String name = waveView.getTitle() ;
    // The ILA core is looked up by the view's title with extension and data stripped, the same key
    // onWaveformOpen uses.
    DeviceOptions core = LabTools.findHwIlaByName(LabTools.stripExtensionAndData(name)) ;
    
    AddProbesPopup resultPopup = new AddProbesPopup(waveView, this, core, false, true);
    resultPopup.setFocusable(true);
    resultPopup.setDefaultFocusComponent(resultPopup.getContent());

    // A size saved on the waveform view overrides the popup's own size; null keeps the popup's
    // size.
    Dimension dimension = waveView.getAddProbesPopupSize();
    if (dimension != null)
        {
        resultPopup.setPreferredWidth(dimension.width);
        resultPopup.setPreferredHeight(dimension.height);
        }

    // Without a saved location, the popup anchors at the parent's location (or the view's, when
    // the parent is not showing), moved right by the parent's width and down by half its height,
    // and the point is saved on the view for later calls. Example: a parent at (10, 20) sized 30
    // by 40 gives (40, 40).
    Point point = waveView.getAddProbesPopupLocation();
    if (point == null)
        {
        if (parent.isShowing())
            {
            point = parent.getLocation();
            }
        else
            {
            point = waveView.getLocation();
            }
        point.translate(parent.getWidth(), parent.getHeight() / 2);
        waveView.setPopupLocation(point);
        }
    // The point is relative to the waveform view, so its screen position is added; (40, 40) with
    // the view at (100, 200) on screen shows the popup at (140, 240).
    Point point2 = waveView.getLocationOnScreen();
    resultPopup.showAt(point.x + point2.x, point.y + point2.y);        
    }
      

  public static boolean hasDebugViews(ViewContext2 viewContext)
    {
    // Debug views are counted as serial I/O views only.
    return hasSerialIoViews(viewContext);
    }  
  
  
  public static boolean hasSerialIoViews(ViewContext2 viewContext)
    {
    // True only when at least one IBERT exists and the main tab's docking layout holds the serial
    // I/O scans view or links view.
    if ( LabTools.getIbertCount() > 0) 
      {
      if (viewContext.getPlanAheadTab().getDockingLayout().containsView(ViewType.HARDWARE_SIO_SCANS) || viewContext.getPlanAheadTab().getDockingLayout().containsView(ViewType.HARDWARE_SIO_LINKS))
        {
        return true;
        }
      }
    return false;
    }

  @Override
  public void cleanup() {
      // The listener is removed first so add-probes events stop reaching this tab during teardown;
      // the base cleanup runs last.
      WaveformHelper.removeEventListener(waveformEventListener) ;
      // Puts the dashboard manager into saving mode before the rest of cleanup.
      getDebugWorkspace().setSaving(true);
      if (availableTargets != null)
          {
          availableTargets.clear();
          }
      // The list is cleared and released; DeviceListPanel fetches it again each time it opens.
      availableTargets = null;
      // Stops the trigger monitor and clears SioManager's pending ids, both static state shared
      // beyond this tab.
      RunTriggerCommand.stopMonitor();
      SioManager.clearPendingIds();
      super.cleanup();
  }

  @Override
  public FileManager getProjectWorkspace() {
      // Each workspace accessor returns the same DashboardManager.
      return getDebugWorkspace();
  }

  @Override
  public Workspace2 getWorkspace() {
      return getDebugWorkspace();
  }

  @Override
  protected Workspace2 createWorkspace() {
      // Builds the DashboardManager through newProjectWorkspace.
      return newProjectWorkspace();
  }

  @Override
  public DashboardManager getViewManager() {
      return getDebugWorkspace();
  }

  public DashboardManager getDashboardManager() {
      return getDebugWorkspace();
  }

  /**
   * Takes the keyboard focus away from this tab's dockable frames, so closing the debug views
   * leaves no focus owner inside them.
   */
  public void releaseFocus() {
      java.awt.KeyboardFocusManager focusManager = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager() ;
      Component owner = focusManager.getFocusOwner() ;
      // Nothing to release when no component has focus.
      if (owner == null) {
          return ;
      }
      Iterator frames = getAllDockableFrames().iterator() ;
      while (frames.hasNext()) {
          Object frame = frames.next() ;
          // Focus is cleared globally at the first frame that contains the owner; focus outside
          // every dockable frame is left alone.
          if (frame instanceof Component && javax.swing.SwingUtilities.isDescendingFrom(owner, (Component) frame)) {
              focusManager.clearGlobalFocusOwner() ;
              return ;
          }
      }
  }
  
  }// end of class PlanAheadTab2
