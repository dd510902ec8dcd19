/*
 * Hosts the editing window for one block design. It builds the docked views, registers command
 * handlers, supplies icons and cross-probe objects, and shows upgrade banners for the diagram
 * returned by getBlockDesign. The constructor subscribes the window to highlight events, to the
 * diagram's state changes and to four Tcl event types; three of those event types only trigger a
 * banner refresh. Read-only checks and the generate command share the source file found by
 * findDesignFile, which caches a successful lookup in designFile. Upgrade banners lead to
 * runReportIpStatus or deferUpgrade, and deferUpgrade marks the diagram so isStale turns false.
 * Closing goes through confirmClose, which asks for confirmation and then hands a close task to
 * the unsaved-changes guard.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.BoardComponent;
import ui.data.Selectable;
import ui.data.RsbObjectType;
import ui.data.ResourceItem;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.PfmInterface;
import ui.data.model.PinDirection;
import ui.data.model.Pin;
import ui.data.model.Block;
import ui.data.model.StateListener;
import ui.data.model.RsbDiagramTree;
import ui.data.device.BoardBusIntf;
import ui.data.design.SourceFile;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.CoreContext;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.CommandHandler;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.SelectionVector;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.FindView;
import ui.views.DesignTypeNames;
import ui.views.project.FileManager;
import ui.views.project.SystemViewManager;
import ui.views.project.Workspace2;
import ui.views.hierarchy.SelectionTab;
import ui.views.noc.NocObjectsView;
import ui.views.noc.NocConnectivityView;
import ui.views.save.UnsavedChangesGuard;
import ui.views.save.DesignTask;
import ui.views.commands.UnmapAddressSegmentCommand;
import ui.views.commands.ExcludeFromAddrSpaceHandler;
import ui.views.commands.AutoAssignAddressCommand;
import ui.views.commands.CustomizeRsbBlockCommand;
import ui.views.commands.CustomizeRsbPinCommand;
import ui.views.commands.OpenAddressEditorHandler;
import ui.views.commands.ImportVsiPlatformCommand;
import ui.views.commands.CreateVsiContextCommand;
import ui.views.commands.BuildSoftwareContextsAction;
import ui.views.commands.BuildVsiHlsCommand;
import ui.views.commands.SaveRSBDesignHandler;
import ui.views.commands.SaveRSBDesignAsHandler;
import ui.views.commands.ManageCompositeTargetsCommand;
import ui.views.commands.RotateRsbBlockCommand;
import ui.views.commands.DisconnectPinHandler;
import ui.views.commands.DisconnectHierPinHandler;
import ui.views.commands.ExpandCollapseRsbBlockCommand;
import ui.views.commands.RefreshRSBBlockCommand;
import ui.views.commands.AddModuleToBlockDesignAction;
import ui.views.commands.CreateRsbPartitionCommand;
import ui.views.commands.CreateTeamBdCommand;
import ui.views.commands.PinRsbOnCanvasCommand;
import ui.views.commands.ValidateRsbDesignCommand;
import ui.views.commands.OpenHierarchyBlockCommand;
import ui.views.commands.ExternalConnectionTab;
import ui.views.commands.MakeRsbConnectionCommand;
import ui.views.commands.RegenerateRSBLayoutCommand;
import ui.views.commands.ExportRsbTclScriptCommand;
import ui.views.commands.ConnectBoardInterfaceCommand;
import ui.views.commands.ConnectPreferredBoardInterfaceCommand;
import ui.views.commands.EnableDisablePlatformIntfsHandler;
import ui.views.commands2.ProjectView;
import ui.views.commands2.BiTabFlowView;
import ui.views.commands2.ProjectOpenedView;
import ui.views.commands2.ToggleViewCommand;
import ui.views.commands2.SystemModeView;
import ui.views.commands2.TabbedViewCommand;
import ui.views.commands2.IpStatusResultsView;
import ui.views.nocmenu.OpenNocEditorHandler;
import ui.views.toggles.ToggleSelectAreaMode;
import ui.views.handlers.highlight.FitHighlightHandler;
import ui.views.handlers.highlight.UnhighlightAllHandler;
import ui.views.handlers.highlight.UnhighlightSelectionHandler;
import ui.views.handlers.marking.FitMarkersHandler;
import ui.views.handlers.marking.MarkSelectionHandler;
import ui.views.handlers.marking.UnmarkAllHandler;
import ui.views.handlers.marking.UnmarkSelectionHandler;
import ui.views.selection.actions.FitSelectionHandler;
import ui.views.selection.actions.ToggleAutoFitSelectionHandler;
import ui.views.zoom.actions.ZoomFitHandler;
import ui.views.zoom.actions.ZoomInHandler;
import ui.views.zoom.actions.ZoomOutHandler;
import ui.views.editactions.TclFindAction;
import ui.resource.ResourceStrings2;

/**
 * Receives its own diagram's visibility changes as a StateListener through onStateChanged, and Tcl
 * events through handleTclEvent.
 */
public class BlockDesignWindow extends ViewContext2 implements StateListener
{
  /**
   * Set while confirmClose runs, so a second close request that arrives during the confirmation
   * dialog or the save step is ignored; it is cleared at the end of that call.
   */
  private boolean closing;

  /**
   * All registrations pass this window, so Tcl events arrive in handleTclEvent and diagram changes
   * arrive in onStateChanged. The lock-change listeners watch two sources: the diagram itself and
   * the project's lock event source.
   */
  public BlockDesignWindow(ui.MainWindow mainWindow, ui.project.Design design)
  {
    // The project comes from the design, so design must not be null.
    super(mainWindow, design.getProject(), design);

    getHighlight().addEventListener(this);

    HTclEventBroker dispatcher = HTclEventBroker.sharedInstance();
    dispatcher.addListener(RDITclEventType.IP_SUMMARY_RESULTS, getProject(), this);
    dispatcher.addListener(RDITclEventType.RSB_LOCK_CHANGE, getBlockDesign(), this);
    dispatcher.addListener(RDITclEventType.BDCELL_LOCK_CHANGE, getProject().getLockEventSource(), this);
    dispatcher.addListener(RDITclEventType.SHOW_BD_OBJECTS, getBlockDesign(), this);

    getBlockDesign().addListener(this);
  }

  public boolean isBlockDesignView()
  {
    return true;
  }

  @Override
  public void onStateChanged(boolean visible)
  {
    // Banners are refreshed only when the diagram reports itself not visible; a change to visible
    // does nothing here.
    if (!visible)
      getPlanAheadTab().refreshBanners(this);
  }

  /**
   * Returns true when the block's cell may be edited; otherwise it shows a warning that names the
   * action and returns false. Both tests run, and the part-of-an-IP message replaces the is-an-IP
   * message when both hold. For example, action "delete" on a cell inside an IP produces "Unable
   * to delete as '<full name>' block is part of an IP."
   */
  public boolean checkIpBlockEditable(ui.data.model.Component3 block, String action,
                                      java.awt.Component parent)
  {
    String message = "";

      if (block.getBlock().isIpBlock())
        message = "Unable to " + action + " as '" + block.getBlock().getFullName() + "' " +
          "block is an IP.";
      if (getBlockDesign().isInIp(block.getBlock()))
        message = "Unable to " + action + " as '" + block.getBlock().getFullName() + "' " +
          "block is part of an IP.";

    // An empty message means neither test matched.
    if (message.length() > 0)
    {
      ui.utils.swing.MessageDialogs.showMessage(parent, message, HSystem.getAppName(),javax.swing.JOptionPane.WARNING_MESSAGE);
      return false;
    }

    return true;
  }

  /**
   * The diagram is the design source of the current design; most methods here reach the model
   * through this call.
   */
  public RsbDiagramTree getBlockDesign()
  {
    return getDesign().getDesignSource();
  }

  /**
   * Adds the docked views after the base ones. The two NoC views are added only when the project's
   * part has NoC enabled, and the board interface view only under the project setting checked
   * below; the other views are always added.
   */
  @Override
  protected void addFrames()
  {
    super.addFrames();

    addSystemTreeView();
    addSignalsView();
    if(m_project.getPart().isNocEnabled())
    {
    	addNocObjectsView();
    	addNocConnectivityView();
    }
    addBoardInterfaceTreeView();
    addPlatformInterfacesView();
    addFindView();
  }

  private void addFindView()
  {
    addFrame(ViewType.FIND, new SelectionTab(this));
  }

  private void addSignalsView()
  {
    addFrame(ViewType.SYSTEM_SIGNALS, new SignalsView(this));
  }
  
  private void addNocObjectsView()
  {    
    addFrame(ViewType.NOC_OBJECTS, new NocObjectsView(this));
  }

  private void addPlatformInterfacesView()
  {
    addFrame(ViewType.PLATFORMINTERFACES, new PlatformInterfaceView(this));
  }

  /**
   * Returns the view that addFrames registered under PLATFORMINTERFACES, cast back to its concrete
   * type.
   */
  public PlatformInterfaceView getPlatformInterfacesView()
  {
    return (PlatformInterfaceView)dockedViews.get(ViewType.PLATFORMINTERFACES);
  }
  
  private void addNocConnectivityView()
  { 
    addFrame(ViewType.NOC_CONNECTIVITY, new NocConnectivityView(this));
  }
  
  /**
   * A scoped diagram gets the IP design type name and any other diagram the block design name. The
   * same scoped test makes the design read-only in checkDesignWritable and isReadOnly unless SBD
   * modification is allowed.
   */
  public String getDesignTypeName() 
  {
    if(m_design.getDesignSource().isScopedDiagram())
      return DesignTypeNames.IP_DESIGN_TYPE_NAME;
    else
      return DesignTypeNames.BD_DESIGN_TYPE_NAME;
  }

  /**
   * Every block design window reports the IP integrator task, whichever design type name it has.
   */
  @Override
  public DesignTask getDesignTask() 
  {
    return DesignTask.IP_INTEGRATOR;
  }
  
  private void addSystemTreeView()
  {
    addFrame(ViewType.SYSTEMTREE, new SystemTreeView(this));
  }

  private void addBoardInterfaceTreeView()
  {
    // Add bi tab only when there is a valid project and enableBITabFlow is set to true
    if(getProject() != null && 
       ProjectSettings.getInstance().getBoolValue("project.enableBITabFlow"))
      addFrame(ViewType.SYSTEMBOARDINTERFACETREE, new BoardInterfaceView(this));
  }

  /**
   * Adds this window's handlers on top of the base ones, each built with this window as its
   * context. Some registrations depend on the mode: lite mode adds the board window toggle, a
   * NoC-enabled part adds the NoC editor and two NoC views, and system view mode adds the four VSI
   * commands.
   */
  @Override
  protected void createCommandHandlers()
  {
    super.createCommandHandlers();

    putCommand(ActionCommand.UNMAP_SEGMENT, new UnmapAddressSegmentCommand(this));
    putCommand(ActionCommand.EXCLUDE_FROM_ADDR_SPACE, new ExcludeFromAddrSpaceHandler(this, true));
    putCommand(ActionCommand.INCLUDE_IN_ADDR_SPACE, new ExcludeFromAddrSpaceHandler(this, false));
    putCommand(ActionCommand.AUTO_ASSIGN_ADDRESS, new AutoAssignAddressCommand(this));
    putCommand(ActionCommand.CUSTOMIZE_RSB_BLOCK, new CustomizeRsbBlockCommand(this));
    putCommand(ActionCommand.CUSTOMIZE_RSB_PIN, new CustomizeRsbPinCommand(this));
    putCommand(ActionCommand.SYSTEMTREE_WINDOW, new ProjectOpenedView(this, ViewType.SYSTEMTREE));
    putCommand(ActionCommand.SIGNAL_TREE_WINDOW, new ProjectView(this, ViewType.SYSTEM_SIGNALS));
    putCommand(ActionCommand.SYSTEM_BOARD_INTERFACE_WINDOW, new BiTabFlowView(this, ViewType.SYSTEMBOARDINTERFACETREE));
    putCommand(ActionCommand.PLATFORM_INTF_WINDOW, new SystemModeView(this, ViewType.PLATFORMINTERFACES));
    if(HSystem.isVivadoLiteMode())
      putCommand(ActionCommand.LITE_TOGGLE_BOARD_WINDOW, new ToggleViewCommand(this, ViewType.SYSTEMBOARDINTERFACETREE));
    putCommand(ActionCommand.ADDRESSEDITOR_WINDOW, new OpenAddressEditorHandler(this));

    if(this.getProject().getPart().isNocEnabled())
    {
    	putCommand(ActionCommand.NOC_WINDOW, new OpenNocEditorHandler(this));
    	putCommand(ActionCommand.NOC_OBJECTS_WINDOW, new TabbedViewCommand(this, ViewType.NOC_OBJECTS));
    	putCommand(ActionCommand.NOC_CONNECTIVITY_WINDOW, new TabbedViewCommand(this, ViewType.NOC_CONNECTIVITY));
    }

    putCommand(ActionCommand.SAVE_RSB_DESIGN, new SaveRSBDesignHandler(this));
    putCommand(ActionCommand.SAVE_RSB_DESIGN_AS, new SaveRSBDesignAsHandler(this));
    // The generate handler receives whatever findDesignFile returns at registration time, so the
    // lookup runs during handler creation. The value may be null if no file set holds the
    // diagram's file name.
    putCommand(ActionCommand.GENERATE_RSB_DESIGN, new ManageCompositeTargetsCommand(this, findDesignFile(), true));

    // Boolean flags select the variant of one handler class. Rotation is left for true and right
    // for false. Expand and collapse take a second flag that is true for the all-blocks variants.
    // Pin and unpin take a second flag that is true for the plain variants and false for the all
    // variants.
    putCommand(ActionCommand.ROTATE_RSB_BLOCK_LEFT, new RotateRsbBlockCommand(this, true));
    putCommand(ActionCommand.ROTATE_RSB_BLOCK_RIGHT, new RotateRsbBlockCommand(this, false));
    putCommand(ActionCommand.DISCONNECT_RSB_PIN, new DisconnectPinHandler(this));
    putCommand(ActionCommand.DISCONNECT_RSB_HIER_PIN, new DisconnectHierPinHandler(this));
    putCommand(ActionCommand.EXPAND_RSB_BLOCK, new ExpandCollapseRsbBlockCommand(this, true, false));
    putCommand(ActionCommand.COLLAPSE_RSB_BLOCK, new ExpandCollapseRsbBlockCommand(this, false, false));
    putCommand(ActionCommand.EXPAND_ALL_RSB_BLOCK, new ExpandCollapseRsbBlockCommand(this, true, true));
    putCommand(ActionCommand.COLLAPSE_ALL_RSB_BLOCK, new ExpandCollapseRsbBlockCommand(this, false, true));
    putCommand(ActionCommand.REFRESH_RSB_BLOCK, new RefreshRSBBlockCommand(this));
    putCommand(ActionCommand.ADD_MODULE_TO_BD, new AddModuleToBlockDesignAction(this));
    putCommand(ActionCommand.CREATE_RSB_PARTITION, new CreateRsbPartitionCommand(this));
    putCommand(ActionCommand.CREATE_TEAM_BD, new CreateTeamBdCommand(this));
    putCommand(ActionCommand.PIN_RSB_ON_CANVAS, new PinRsbOnCanvasCommand(this, true, true));
    putCommand(ActionCommand.UNPIN_RSB_ON_CANVAS, new PinRsbOnCanvasCommand(this, false, true));
    putCommand(ActionCommand.PIN_ALL_RSB_ON_CANVAS, new PinRsbOnCanvasCommand(this, true, false));
    putCommand(ActionCommand.UNPIN_ALL_RSB_ON_CANVAS, new PinRsbOnCanvasCommand(this, false, false));

    // Zoom & Selection command handlers
    putCommand(ActionCommand.ZOOM_IN, new ZoomInHandler(this));
    putCommand(ActionCommand.ZOOM_OUT, new ZoomOutHandler(this));
    putCommand(ActionCommand.ZOOM_FIT, new ZoomFitHandler(this));
    putCommand(ActionCommand.FIT_SELECTION, new FitSelectionHandler(this));
    putCommand(ActionCommand.AUTO_FIT_SELECTION, new ToggleAutoFitSelectionHandler(this));
    putCommand(ActionCommand.SELECT_AREA, new ToggleSelectAreaMode(this));
    putCommand(ActionCommand.FIT_HIGHLIGHT, new FitHighlightHandler(this));
    putCommand(ActionCommand.UNHIGHLIGHT_SELECTION, new UnhighlightSelectionHandler(this));
    putCommand(ActionCommand.UNHIGHLIGHT_ALL, new UnhighlightAllHandler(this));
    putCommand(ActionCommand.FIT_MARKERS, new FitMarkersHandler(this));
    putCommand(ActionCommand.MARK, new MarkSelectionHandler(this));
    putCommand(ActionCommand.UNMARK_SELECTION, new UnmarkSelectionHandler(this));
    putCommand(ActionCommand.UNMARK_ALL, new UnmarkAllHandler(this));
    putCommand(ActionCommand.VALIDATE_RSB_DESIGN, new ValidateRsbDesignCommand(this));
    putCommand(ActionCommand.OPEN_HIERARCHY_BLOCK, new OpenHierarchyBlockCommand(this));
    // Registered under the SIM command key, with true as the extra argument to the same handler
    // class.
    putCommand(ActionCommand.OPEN_HIERARCHY_BLOCK_SIM, new OpenHierarchyBlockCommand(this, true));
    putCommand(ActionCommand.AUTO_CONNECT_PORTS, new ExternalConnectionTab(this));
    putCommand(ActionCommand.MAKE_CONNECTION, new MakeRsbConnectionCommand(this));

    putCommand(ActionCommand.REGENERATE_LAYOUT, new RegenerateRSBLayoutCommand(this));
    putCommand(ActionCommand.EXPORT_BD_TCL, new ExportRsbTclScriptCommand(this));
    // The same command key gets one of two handler classes, chosen by the project setting when
    // handlers are created.
    if(ProjectSettings.usePreferredBoardInterfaceConnection())
      putCommand(ActionCommand.CONNECT_PREFERRED_BOARD_INTERFACE, new ConnectPreferredBoardInterfaceCommand(this));
    else
    putCommand(ActionCommand.CONNECT_PREFERRED_BOARD_INTERFACE, new ConnectBoardInterfaceCommand(this));

    // The auto-connect action is also bound as a shortcut on the main window's root pane.
    addShortcut(ActionCommand.AUTO_CONNECT_PORTS, getMainWindow().getRootPane());

    if(HSystem.isSystemViewMode())
    {
      putCommand(ActionCommand.VSI_IMPORT_PLATFORM, new ImportVsiPlatformCommand(this));
      putCommand(ActionCommand.VSI_CREATE_CONTEXT, new CreateVsiContextCommand(this));
      putCommand(ActionCommand.VSI_BUILD_CONTEXT, new BuildSoftwareContextsAction(this));
      putCommand(ActionCommand.VSI_BUILD_HLS, new BuildVsiHlsCommand(this));
    }
    // FIND is keyed by the workspace command, not an action command, and is handled by the Tcl
    // find action.
    putCommand(WorkspaceCommand.FIND, new TclFindAction(this));
    
    // Enable and disable share one handler class and are told apart by the boolean.
    putCommand(ActionCommand.ENABLE_PLATFORM_INTERFACES, new EnableDisablePlatformIntfsHandler(this, true));
    putCommand(ActionCommand.DISABLE_PLATFORM_INTERFACES, new EnableDisablePlatformIntfsHandler(this, false));
  }

  /**
   * Cache for findDesignFile. Once set it is returned without rescanning; while it is null, each
   * call scans the file sets again.
   */
  private SourceFile designFile;

  /**
   * Finds the automation rules for the objects in a long task, the IP rules or the general ones,
   * and shows what it finds in the automation dialog.
   */
  public void showAutomationDialog(ArrayList ruleObjects, boolean ipRules, Component parent)
  {
    new TaskDialog(parent, new FindAutomationTask(this, ipRules, ruleObjects, parent)).startLongTask();
  }

  /**
   * Matches the diagram's file name against every file in the IP, repository and block design file
   * sets, plus the RM file sets when the project is a PR flow project. Returns null when nothing
   * matches, and the next call then scans again.
   */
  public SourceFile findDesignFile()
  {
    if (designFile != null)
      return designFile;

    String bdFile = m_design.getDesignSource().getFileName();
    
    ArrayList groups = new ArrayList();
    for(ui.data.design.DesignGroup group : (Iterable<ui.data.design.DesignGroup>)m_project.getDesignMgr().getFileSets())
    {
      if(group.isIpSource() ||
         group.isRepoSource() ||
         group.isBdSource())
        groups.add(group);
    }
    if(m_project.isPrFlowProject())
    {
      for(ui.data.design.DesignGroup group : (Iterable<ui.data.design.DesignGroup>)m_project.getPartitionMgr().getRmFilesets())
      {
        groups.add(group);
      }
    }
    
    // The break inside ends only the scan of the current group; the outer loop still visits the
    // remaining groups, so a match in a later group replaces designFile.
    for(Iterator<ui.data.design.DesignGroup> it = groups.iterator(); it.hasNext(); )
    {
    	ui.data.design.DesignGroup group = it.next();
    	ui.data.design.DesignIterator designIterator = group.fileIterator();
    	while (designIterator.hasNext())
    	{
    		SourceFile file = designIterator.nextSrcFile();
    		if (file.getName().equals(bdFile))
    		{
    			designFile = file;
    			break;
    		}
    	}
    }
    return designFile;
  }

  /**
   * Starts from the base class's cross-probe objects and adds block design objects mapped from
   * netlist objects. A timing path adds the cells for the labels of all nets on the path. A
   * hierarchical instance adds the cells for its own label. A bus interface adds its owner's
   * matching interface net and the cells found for the bus name. Labels are resolved against the
   * netlist of the given context.
   */
  @Override
  protected Collection getCrossProbeObjects(ViewContext2 context, Selectable selectable)
  {
    java.util.Collection selection = new ArrayList();
    selection.addAll(super.getCrossProbeObjects(context, selectable));

    if (selectable instanceof ui.data.timing.TimingPath)
    {
      ui.data.timing.TimingPath path = (ui.data.timing.TimingPath)selectable;
      ArrayList netlistNames = new ArrayList();
      java.util.ArrayList pathRefs = path.getNetsList();
      for (Iterator it = pathRefs.iterator(); it.hasNext();)
      {
        ui.data.HierInstance ref = (ui.data.HierInstance)it.next();
        netlistNames.add(ref.getLabel(context.getNetlist()));
      }

      // A path without net references adds nothing instead of querying with an empty name list.
      if (netlistNames.size() > 0)
        selection.addAll(getBlockDesign().getBdCellsForNetlist(netlistNames));
    }
    else if (selectable instanceof ui.data.HierInstance)
    {
      ui.data.HierInstance ref = (ui.data.HierInstance)selectable;
      String pinName = ref.getLabel(context.getNetlist());
      selection.addAll(getBlockDesign().getBdCellsForNetlist(Collections.singletonList(pinName)));
    }
    else if (selectable instanceof ui.data.chipscope.BusInterface)
    {
      ui.data.chipscope.BusInterface busIntf = (ui.data.chipscope.BusInterface)selectable;
      String bus = busIntf.getConnectedBus();
      String instPath = busIntf.getOwner().getLabel(context.getNetlist());
      java.util.ArrayList bdCells = getBlockDesign().getBdCellsForNetlist(Collections.singletonList(instPath));
      // The owner's interface net is looked up only when the owner's label maps to exactly one
      // cell, and the first interface net whose name equals the connected bus is added. For
      // example, if the owner maps to cell A and the bus is M_AXI, A's net named M_AXI is added
      // along with any cells the name M_AXI maps to.
      if (bdCells.size() == 1)
      {
        Block bdCell = (Block)bdCells.get(0);
        java.util.Iterator it = bdCell.getBifNets().iterator();
        while ( it.hasNext() )
        {
          ui.data.model.InterfaceNet net = (ui.data.model.InterfaceNet)it.next();
          if (net.getName().equals(bus))
          {
            selection.add(net);
            break;
          }
        }
      }
      selection.addAll(getBlockDesign().getBdCellsForNetlist(Collections.singletonList(bus)));
    }

    return selection;
  }

  /**
   * Filters catalog IP for this design. The IP must support the current platform, must not be a
   * hidden advertisement, must not be hidden as an older version for the project's part, must
   * support the part without being hidden, must be accepted by the diagram, and must have an IPI
   * tool context. The checks run in this order, and the first failing one returns false.
   */
  public boolean isIpAvailable(IpDataSummary summary)
  {
    if (!summary.supportsCurrentPlatform())
      return false;

    if (summary.isHiddenAdvertisementIP())
      return false;
    
    // The context ties the version, hidden and part checks to the project's part.
    CoreContext context = new CoreContext(getProject().getPart());
    // An IP that supports no parts is rejected here unless it is also hidden as an older version;
    // in that case the version check just below rejects it.
    if(summary.supportsNoParts() && !summary.isHiddenNotLatestVersion(context))
      return false;
    
    // Filter old IP versions
    if (summary.isHiddenNotLatestVersion(context))
      return false;

    if (!summary.supportsPartAndNotHidden(context) && !summary.isHiddenNotLatestVersion(context))
      return false;

    if (!getBlockDesign().isSupportedIp(summary))
      return false;

    return summary.hasIPIToolContext();
  }

  /**
   * Whether a new cell of the core can be made at the catalog's version: the core is available in
   * this design, and neither superseded nor retired for the project's part.
   */
  public boolean canUpgradeCore(IpDataSummary summary)
  {
    // Builds its own part context the way isIpAvailable does, so the availability, superseded and
    // retired tests all use the project's part.
    CoreContext context = new CoreContext(getProject().getPart());
    return isIpAvailable(summary) && !summary.isSuperseded(context) && !summary.isRetiredFor(context);
  }

  /**
   * Tells a command whether it may change the diagram, and shows a dialog for the first reason it
   * may not. The order is the project check, then the diagram's own read-only state with its
   * reason, then a read-only design file or a scoped diagram when SBD modification is not allowed.
   * Returns true only when all three pass.
   */
  public boolean checkDesignWritable()
  {
    if (!checkReadOnlyProject())
      return false;

    StringBuilder reason = new StringBuilder();
    // The diagram appends its reason to the builder, which is then quoted in the dialog after
    // "because".
    if (getBlockDesign().isReadOnly(reason))
    {
      String message = "'" + getBlockDesign() + "' block design is read-only because " +
        reason.toString();
      ui.utils.swing.MessageDialogs.showMessage(getTopLevelFrame(), message, "Read-Only Block Design",
                                             javax.swing.JOptionPane.INFORMATION_MESSAGE);
      return false;
    }

    // Fills the cache before the file flag is read; a design whose file is not found skips the
    // file check.
    if (designFile == null)
    	findDesignFile();
    
    if (designFile != null && designFile.isReadOnly() ||
        (getBlockDesign().isScopedDiagram() &&
         !ProjectSettings.isAllowSbdModification()))
    {
      // When both conditions hold, a scoped diagram gets the IP message rather than the
      // file-permission message.
      if (getBlockDesign().isScopedDiagram())
      {
        String message = "'" + getBlockDesign() + "' block design is read-only as it is an " +
        "IP.";
        ui.utils.swing.MessageDialogs.showMessage(getTopLevelFrame(), message, "Read-Only Block Design",
                                               javax.swing.JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        String message = "'" + getBlockDesign().getFileName() + "' is read-only. Please " +
        "check file permission on disk.";
        ui.utils.swing.MessageDialogs.showMessage(getTopLevelFrame(), message, "Read-Only Block Design",
                                               javax.swing.JOptionPane.INFORMATION_MESSAGE);
      }
      return false;
    }
    return true;
  }

  /**
   * Silent counterpart of checkDesignWritable, which also counts a read-only project. It shows no
   * dialog and discards the diagram's reason. The second findDesignFile call returns the cached
   * file whenever the first call found one.
   */
  public boolean isReadOnly()
  {
    return (getBlockDesign().isReadOnly(new StringBuilder()) ||
            (getBlockDesign().isScopedDiagram() &&
             !ProjectSettings.isAllowSbdModification())  || m_project.isReadOnly() ||
            ((findDesignFile() != null) && findDesignFile().isReadOnly()));
  }

  /**
   * The workspace of this window is a SystemViewManager. getBlockWorkspace casts m_workspace to
   * that type, and createWorkspace delegates to this factory.
   */
  @Override
  protected FileManager newProjectWorkspace()
  {
    return new SystemViewManager(this);
  }

  public SystemViewManager getBlockWorkspace()
  {
    return (SystemViewManager)m_workspace;
  }

  /**
   * Stale means at least one block can be upgraded and no refresh has been requested. deferUpgrade
   * sets the refresh-requested flag, so after Upgrade Later this returns false while that flag
   * stays set.
   */
  @Override
  public boolean isStale()
  {
    return getBlockDesign().getUpgradeableCount() > 0 && !getBlockDesign().isRefreshRequested();
  }

  /**
   * Appends the banner pieces in order: text about the upgradeable blocks, then the IP status
   * link, then the Upgrade Later link. With one upgradeable block, the first link is the block's
   * name, bound to a SignalSelectAction for that name, followed by a fixed sentence. With any
   * other count, the banner reads "The design has", then a link such as "3 blocks" that selects
   * the upgradeable blocks, then "that should be upgraded."
   */
  @Override
  public void addStaleMessages(java.util.AbstractList messages)
  {

    ui.data.model.RsbDiagramTree diagram = getBlockDesign();

    String message = "";

    int count = diagram.getUpgradeableCount();
    if (count == 1)
    {
      // The upgradeable blocks are read as names; with a count of one, the first entry is the
      // block shown.
      String name = (String)diagram.getUpgradeableBlocks().get(0);
      
      messages.add(new ui.views.BannerMessage(name, new SignalSelectAction(this, name), (HResource)null));
      messages.add(new ui.views.BannerMessage("block in this design should be upgraded.", 
    		  ResourceStrings2.SystemTab_BLOCK_IN_THIS_DESIGN_SHOULD_BE_UPGRADED));
    }
    else
    {
    	messages.add(new ui.views.BannerMessage(" The design has", ResourceStrings2.SystemTab_DESIGN_HAS));
    	String type = "blocks";
      messages.add(new ui.views.BannerMessage(count + " blocks", new SelectUpgradeableAction(this, diagram),
    		  ResourceStrings2.SystemTab_BLOCKS));
      messages.add(new ui.views.BannerMessage("that should be upgraded.", ResourceStrings2.SystemTab_THAT_SHOULD_BE_UPGRADED));
    }

    message = "The design has blocks that must be upgraded.";

    String reportLabel = "Report IP Status";
    String showLabel = "Show IP Status";
    String label = reportLabel;
    ResourceStrings2 resource = ResourceStrings2.SystemTab_REPORT_IP_STATUS;
    IpStatusResultsView view = new IpStatusResultsView(this);
    // The label matches what runReportIpStatus will do: "Show IP Status" when the results view can
    // run now, otherwise "Report IP Status", which runs the report command.
    if (view.canRun())
    {
      label = showLabel;
      resource = ResourceStrings2.SystemTab_SHOW_IP_STATUS;
    }
    messages.add(new ui.views.BannerMessage(label, new ReportIpStatusAction(this), resource));
    messages.add(new ui.views.BannerMessage("Upgrade Later", new DeferUpgradeAction(this),
    		ResourceStrings2.SystemTab_UPGRADE_LATER));
  }

  /**
   * Shows the IP status results when the results view can run. Otherwise it runs the
   * REPORT_IP_STATUS command, but not while a long task is running, and only if that command is
   * registered and currently runnable.
   */
  final void runReportIpStatus()
  {
    IpStatusResultsView view = new IpStatusResultsView(this);
    if (view.canRun())
      view.run();
    else
    {
      if (HSystem.checkLongTaskRunning(getTopLevelFrame()))
        return;

      CommandHandler handler = findCommand(ActionCommand.REPORT_IP_STATUS);
      if (handler != null && handler.canRunCommand())
        handler.runCommand();
    }
  }

  /**
   * Informs the user, then marks the diagram as refresh-requested so isStale returns false, and
   * refreshes this window's banners.
   */
  final void deferUpgrade()
  {
    ui.utils.swing.MessageDialogs.showMessage(getTopLevelFrame(), "You should upgrade the " +
                                             "IP later using 'Report IP Status' from Reports menu.",
                                             "Upgrade Later",
                                             javax.swing.JOptionPane.INFORMATION_MESSAGE);


    getBlockDesign().setRefreshRequested();
    getPlanAheadTab().refreshBanners(this);
  }

  /**
   * Chooses an icon from the object's kind and, for some kinds, from the object's state. Any case
   * that leaves icon null falls back to the base class icon; this includes kinds not listed and a
   * board component while a task or command runs. A null object returns null without asking the
   * base class.
   */
  @Override
  public ui.icon.HIcon getHIconForObject(Selectable object)
  {
    if (object == null) 
      return null;
      
    ui.icon.HIcon icon = null;
    ResourceItem type = object.getKind();
    
    // RSB kinds are handled in this branch. Any other kind is cast to ObjectType, where only board
    // components get a specific icon.
    if (type instanceof RsbObjectType) 
    {
      RsbObjectType kind = (RsbObjectType)type;

      switch(kind) 
      {
        case RSB_SYSTEM:
        case RSB_BLOCK:
        case RSB_HIERBLOCK:
        case RSB_BLOCK_INTERFACE:
        case RSB_ADDR_SPACE:
        case RSB_ADDR_SEGMENT:
          icon = kind.getIcon();
          break;
        case RSB_BOARD_INTERFACE:
          // While a long task runs, the diagram is not queried and the plain icon is shown.
          // Otherwise master and slave interfaces each get a connected or plain icon, depending on
          // the diagram's device connections.
          BoardBusIntf boardBusIntf = (BoardBusIntf)object;
          if (boardBusIntf.isMaster())
            icon = HSystem.isLongTaskRunning() || 
            !getBlockDesign().hasDeviceConnections(boardBusIntf) ?
              ui.icon.HIcon.BOARD_INTERFACE_MASTER : 
              ui.icon.HIcon.BOARD_INTERFACE_MASTER_CONNECTED;
          else
            icon = HSystem.isLongTaskRunning() || 
            !getBlockDesign().hasDeviceConnections(boardBusIntf) ? 
              ui.icon.HIcon.BOARD_INTERFACE_SLAVE : 
              ui.icon.HIcon.BOARD_INTERFACE_SLAVE_CONNECTED;
          break;
        case RSB_PLATFORM_INTERFACE:
          if(((PfmInterface)object).isEnabled())
            icon = ui.icon.HIcon.RSB_PLATFORM_INTF_ENABLE;
          else
            icon = ui.icon.HIcon.RSB_PLATFORM_INTF_DISABLE;
          break;
        case RSB_NET:
          icon = kind.getIcon();
          // Debug status is checked with both flag values, so a net that is debug under either
          // value shows the debug icon.
          if (((Net)object).isDebug(false) || ((Net)object).isDebug(true))
            icon = ui.icon.HIcon.RSB_DEBUG_NET;
          break;
        case RSB_INTERFACE_CONN:
          icon = kind.getIcon();
          if (((InterfaceNet)object).isDebug(false) || ((InterfaceNet)object).isDebug(true))
            icon = ui.icon.HIcon.RSB_DEBUG_INTF_CONN;
          break;
        case RSB_EXTERNAL_PORT:
          // The direction selects input, output or, for any other direction, the inout variant;
          // scalar ports get the single-bit icon and all others the bus icon.
          ExternalPort blockPort = (ExternalPort)object;
          if(blockPort.getDirection().equals(PinDirection.INPUT))
            icon = blockPort.isScalar() ? ui.icon.HIcon.PORT_INPUT : ui.icon.HIcon.BUSPORT_INPUT;
          else if(blockPort.getDirection().equals(PinDirection.OUTPUT))
            icon = blockPort.isScalar() ? ui.icon.HIcon.PORT_OUTPUT : ui.icon.HIcon.BUSPORT_OUTPUT;
          else
            icon = blockPort.isScalar() ? ui.icon.HIcon.PORT_INOUT : ui.icon.HIcon.BUSPORT_INOUT;
          break;
        case RSB_BLOCK_PORT:
          // Block ports use the same direction and scalar split as external ports, with their own
          // icon set.
          Pin hierSystem = (Pin)object;
          if(hierSystem.getDirection().equals(PinDirection.INPUT))
            icon = hierSystem.isScalar() ? ui.icon.HIcon.RSB_BLOCK_PORT_INPUT_SCALAR : ui.icon.HIcon.RSB_BLOCK_PORT_INPUT_BUS;
          else if(hierSystem.getDirection().equals(PinDirection.OUTPUT))
            icon = hierSystem.isScalar() ? ui.icon.HIcon.RSB_BLOCK_PORT_OUTPUT_SCALAR : ui.icon.HIcon.RSB_BLOCK_PORT_OUTPUT_BUS;
          else
            icon = hierSystem.isScalar() ? ui.icon.HIcon.RSB_BLOCK_PORT_BIDIR_SCALAR : ui.icon.HIcon.RSB_BLOCK_PORT_BIDIR_BUS;
          break;
        case RSB_EXTERNAL_INTERFACE:
          // External interfaces have only two icons: input, and output for every other direction.
          icon = ((ExternalInterface)object).getDirectionInfo().isInput() ?  ui.icon.HIcon.RSB_EXTERNAL_INPUT_INTERFACE : ui.icon.HIcon.RSB_EXTERNAL_OUTPUT_INTERFACE;
          break;
      }
    } 
    else 
    {
      ui.data.ObjectType objectType = (ui.data.ObjectType)type;
      switch(objectType) 
      {
        case BOARD_COMPONENT:
          BoardComponent bc = (BoardComponent)object;
          // During a long task or a running command, board components get no icon here and fall
          // back to the base icon.
          if (HSystem.isLongTaskRunning() || HSystem.isCommandRunning())
            break;
          // The master/slave and connected states come from the diagram's design holder, not from
          // the component itself.
          if (getBlockDesign().getDesignHolder().isMaster(bc))
            icon = getBlockDesign().getDesignHolder().isConnected(bc) ?  ui.icon.HIcon.BOARD_INTERFACE_MASTER_CONNECTED : ui.icon.HIcon.BOARD_INTERFACE_MASTER;
          else
            icon = getBlockDesign().getDesignHolder().isConnected(bc) ?  ui.icon.HIcon.BOARD_INTERFACE_SLAVE_CONNECTED :  ui.icon.HIcon.BOARD_INTERFACE_SLAVE;
          break;
      }
    }
    
	if(icon == null)
		return super.getHIconForObject(object);
    return icon;
 }
protected String getEditorName()
{
  return "DIAGRAMEDITOR";
}
@Override
public void handleEvent(FrameworkEvent event) 
  {
    super.handleEvent(event);
  }
  
  /**
   * IP summary results and both lock changes only rebuild the banners. show_objects is honored
   * only when this window is the active project tab: elements are resolved against this design,
   * unresolvable ones are skipped, and the second data pointer carries the command's arguments
   * used for the title. Every event, handled here or not, is then passed to the base class.
   */
  @Override
  public void handleTclEvent(HTclEvent event) 
  {    
    final RDITclEventType type = (RDITclEventType)event.getType();
    switch(type) 
    {
      case IP_SUMMARY_RESULTS:
      case RSB_LOCK_CHANGE:
      case BDCELL_LOCK_CHANGE:
        getPlanAheadTab().refreshBanners(this);
        break;
      case SHOW_BD_OBJECTS:
    	if (getPlanAheadTab().getActiveProjectTab().equals(this))
    	{
          SelectionVector elementVector = new SelectionVector(event.getDataCPtr());
          java.util.ArrayList<ui.data.Selectable> selectables = new java.util.ArrayList<ui.data.Selectable>();
          
          AnyVectorIterator it = elementVector.createIterator();
          ResourceItem type2 = null;
          while(it.hasNext())
          {
          	final Selectable sel = it.nextElement().resolve(getDesign());
          	if(sel == null) continue;
          	// The kind of the first resolved object gives the default title; showFindResults
          	// likewise writes all objects with the writer chosen for the first one.
          	if(type2 == null)
              type2 = sel.getKind();
          
            selectables.add(sel);
          }
          StringVector pa = new StringVector(event.getDataCPtr(1), false);
          ArrayList selectables2 = pa.toList();
          // The default title is the kind name plus "s from show_objects". If the last argument
          // does not start with "-", it becomes the title instead. For example, arguments ending
          // in "-quiet" keep the default, while arguments ending in "my_nets" give the title
          // "my_nets".
          String title = type2 != null ? type2.getName() + "s from show_objects" : "";
          if(selectables2.size() > 0 && !((String)selectables2.get(selectables2.size() -1)).startsWith("-"))
          {
            title = (String)selectables2.get(selectables2.size() -1);
          }

          // Nothing is shown when no element resolved, which also keeps showFindResults from
          // reading an empty list.
          if (selectables.size() > 0)
          {
          	showFindResults(selectables, title);
          }
    	}
    	else
    	{
    		// post a dialog explaining the situation.
	    	SwingUtilities.invokeLater(() -> MessageDialogs.showMessage(getPlanAheadTab().getActiveProjectTab().getTopLevelFrame(), 
	    				"The object type provided is not valid for the active design. The show_objects command can only be used on Tcl object types in the active design type. Please switch the active design type by selecting or opening the design window and rerun the Tcl command for valid find results.", 
	    				"Show Find Result", javax.swing.JOptionPane.WARNING_MESSAGE));
    	}
        break;
    }
    
    super.handleTclEvent(event);
  }
  
  /**
   * Writes the objects into a new tab of the find view, shows that view, and returns the added
   * tab. objs must not be empty. The writer method is chosen from the class of the first object
   * only, and no write call is made for an object of a class not listed. ConnectedInterface is
   * tested before InterfaceNet, so an object that matches both is written as a connected
   * interface.
   */
  public java.awt.Component showFindResults(ArrayList objs, String title)
  {
    java.awt.Component rv = null;
    
    Selectable sel = (Selectable)objs.get(0);
    ui.views.netlistview.CollectionWriter collectionWriter = new ui.views.netlistview.CollectionWriter(this);

    if (sel instanceof Net) 
    {
      collectionWriter.writeNets(objs.iterator());
    } 
    else if (sel instanceof Pin) 
    {
      collectionWriter.writePins(objs.iterator());
    }
    else if (sel instanceof ExternalPort) 
    {
      collectionWriter.writeExternalPorts(objs.iterator());
    }
    else if (sel instanceof Block) 
    {
      collectionWriter.writeBlocks(objs.iterator());
    } 
    else if (sel instanceof ui.data.model.ConnectedInterface)
    {
      collectionWriter.writeConnectedInterfaces(objs.iterator());
    }
    else if (sel instanceof InterfaceNet) 
    {
      collectionWriter.writeInterfaceNets(objs.iterator());
    } 
    else if (sel instanceof ExternalInterface)
    {
      collectionWriter.writeExternalInterfaces(objs.iterator());
    }
    
    FindView findView = getFindView();
    Component existingTab = findView.findTabByTitle(title);
    
    // A tab whose title equals title is removed before the new tab is added.
    if(existingTab != null) {
      findView.removeTab(existingTab);
    }
    // The tab is titled "<type name>s - <title>" unless title already contains the plural type
    // name followed by a space. For type Net, the default "Nets from show_objects" is kept as it
    // is, while "my_nets" becomes "Nets - my_nets".
    String tabTitle = ((Selectable)objs.get(0)).getTypeName() + "s - " + title;
    if(title.contains(((Selectable)objs.get(0)).getTypeName() + "s "))
      tabTitle = title;
    rv = findView.addTab(tabTitle, sel.getKind().getIcon(), collectionWriter);
    
    showFindView();   
    return rv;
  }

  private boolean isClosing()
  {
    return closing;
  }

  public void setClosing(boolean closing)
  {
    this.closing = closing;
  }

  /**
   * Reentrant calls while a close is in progress return at once. The dialog is skipped when the
   * CONFIRM_CLOSE_DESIGN preference is false, and the dialog itself is given that same preference
   * key. The window is not closed here: when closing proceeds, the close runnable is handed to the
   * unsaved-changes guard together with the design.
   */
  @Override
  public void confirmClose()
  {
    if (!isClosing())
    {
      setClosing(true);

      boolean confirm = Preferences.getInstance().getPreference("CONFIRM_CLOSE_DESIGN", true);

      boolean doClose = !confirm;

      if (confirm)
      {
        String confirmMessage = " OK to close '" + getBlockDesign().getName() + "'?";
        String dialogTitle = "Confirm Close";
        String resmes = "OK to close?";
        PreferenceConfirmDialog dlg = new PreferenceConfirmDialog(getTopLevelFrame(),
                                                                  javax.swing.JOptionPane.QUESTION_MESSAGE,    // message type
                                                                  confirmMessage,
                                                                  "CONFIRM_CLOSE_DESIGN",
                                                                  dialogTitle,
                                                                  false,
                                                                  ResourceStrings2.SystemTab_OK_TO_CLOSE);
        dlg.showDialog();
        doClose = dlg.isOK();
      }

      if (doClose)
      {
        UnsavedChangesGuard guard = new UnsavedChangesGuard(getPlanAheadTab());
        CloseDesignRunnable closeTask = new CloseDesignRunnable(this);
        guard.saveDesign(getDesign(), "before closing", closeTask, false);
      }

      // Cleared whether or not the design was closed, so a later close request is handled again.
      setClosing(false);
    }
  }
  
  /**
   * Runs the runnables as one long task inside a task dialog; nothing starts if
   * checkBackgroundProgressBar returns true.
   */
  public void runWithProgress(ArrayList runnableList, boolean showDialog, Component parent)
  {
    if(checkBackgroundProgressBar()) return;
    
    RunWithProgressTask rwptask = new RunWithProgressTask(this, showDialog, runnableList, parent);

    TaskDialog dlg = new TaskDialog(parent, rwptask);

    dlg.startLongTask();
  }

  /**
   * Detaches before the base cleanup: the paste handler loses its focus handler, and the highlight
   * and diagram listeners added in the constructor are removed.
   */
  @Override
  public void cleanup()
  {
    CommandHandler handler = findCommand(WorkspaceCommand.PASTE);
    if (handler != null)
      handler.setFocusHandler(null);

    getHighlight().removeEventListener(this);
    getBlockDesign().removeListener(this);

    super.cleanup();
  }

	/**
	 * Both the main workspace and the general workspace are the SystemViewManager returned by
	 * getBlockWorkspace.
	 */
	@Override
	public FileManager getMainWorkspace() {
		return getBlockWorkspace();
	}
	
	@Override
	public Workspace2 getWorkspace()
	{
		return getBlockWorkspace();
	}

	/**
	 * Creation goes through newProjectWorkspace, so the base class gets the SystemViewManager that
	 * getBlockWorkspace later casts to.
	 */
	@Override
	protected Workspace2 createWorkspace() 
	{
		return newProjectWorkspace();
	}
}
