/*
 * Binds one open design to the main window's views, commands and events. The constructor
 * subscribes to floorplan, highlight, timing-model, application and Tcl-broker events. addFrames
 * registers the docked views and createCommandHandlers fills the command registry. handleEvent and
 * handleTclEvent then keep menus, the constraints editor, schematic views and find tabs in step
 * with the design, and many of them act only when this context is the active project tab. The
 * class also picks an icon for each selectable kind, keeps a cursor over signal search results,
 * and runs the confirm-and-save sequence when the design is closed.
 */
package ui.views;

import de.concept.nlview.NlviewException;

import java.awt.Component;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.FlowType;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.ahier.TerminalType;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.common.ListItem;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.device.Arc2;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.IoBankInfo;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.nodes.Node2;
import ui.data.fed.coords.ArcSet;
import ui.data.hdpart.HDManager;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.noc.TrafficPath;
import ui.data.place.TermPlace;
import ui.data.rpm.RpmNode;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;
import ui.data.timing.TimingItem;
import ui.data.timing.TimingReport;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.signalprops.RenameDiffPairDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionVector;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Design;
import ui.resource.PAResourceEtoH;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.views.designanalysis.DesignAnalysisResultsView;
import ui.views.clocknet.ClockNetworksView;
import ui.views.tablepopup.ClockUtilizationResultsView;
import ui.views.commands.AutoEnforceLegalIOPlacementHandler;
import ui.views.commands.ClearProhibitCommand;
import ui.views.commands.ConfigureBitstreamAction;
import ui.views.commands.CreateDebugCoreAction;
import ui.views.commands.CreateDebugPortAction;
import ui.views.commands.CreatePortInterfaceCommand;
import ui.views.commands.ImportPlacementCommand;
import ui.views.commands.ImportPortsCommand;
import ui.views.commands.ImportSchematicCommand;
import ui.views.commands.MemoryBytePlannerCommand;
import ui.views.commands.NoiseAnalysisHandler;
import ui.views.commands.OpenLayerControlCommand;
import ui.views.commands.PinPlanning2RtlCommand;
import ui.views.commands.ReportClockNetworksCommand;
import ui.views.commands.ResetTimingCommand;
import ui.views.commands.SelectClockPathPreferenceHandler;
import ui.views.commands.SelectDriverPinsHandler;
import ui.views.commands.SelectPrimitivesHandler;
import ui.views.commands.SetProhibitCommand;
import ui.views.commands.ShowBundleNetsAction;
import ui.views.commands.ShowHierarchyAction;
import ui.views.commands.SwapLocationsAction;
import ui.views.commands.UnassignFromInterfaceCommand;
import ui.views.dcicascade.AddDciCascadeCommand;
import ui.views.dcicascade.DestroyDciCascade;
import ui.views.designcommands.SaveDesignAsCommand;
import ui.views.designcommands.SaveDesignCommand;
import ui.views.handlers.HideMetricsHandler;
import ui.views.handlers.HideWorldViewHandler;
import ui.views.handlers.ShowConnectivityHandler;
import ui.views.handlers.ShowIONetsHandler;
import ui.views.handlers.ShowLocConstraintsHandler;
import ui.views.handlers.ShowWorldViewHandler;
import ui.views.handlers.highlight.FitHighlightHandler;
import ui.views.handlers.marking.FitMarkersHandler;
import ui.views.eco.CreateNets;
import ui.views.eco.EcoChecks;
import ui.views.eco.EcoConnectNetsTip;
import ui.views.eco.EcoCreateCells;
import ui.views.eco.EcoCreatePins;
import ui.views.eco.EcoCreatePorts;
import ui.views.eco.EcoDebugCores;
import ui.views.eco.EcoDisconnectNetsTip;
import ui.views.eco.EcoOptDesign;
import ui.views.eco.EcoPhysOptDesign;
import ui.views.eco.EcoPlaceCellTip;
import ui.views.eco.EcoPlaceDesign;
import ui.views.eco.EcoPunchNet;
import ui.views.eco.EcoScratchPad;
import ui.views.eco.EcoTipAction;
import ui.views.eco.EcoTipBaseAction;
import ui.views.eco.EcoWriteBitstream;
import ui.views.eco.EcoWriteProbes;
import ui.views.eco.RouteCommand;
import ui.views.eco.StartManualRouting;
import ui.views.eco.UnplaceCell;
import ui.views.editactions.TclFindAction;
import ui.views.editactions.UnplaceAction;
import ui.views.edit.actions.AddCellAction;
import ui.views.edit.actions.AddNetAction;
import ui.views.edit.actions.AddPortAction;
import ui.views.edit.actions.ConnectPinsAction;
import ui.views.edit.actions.DeleteCellsAction;
import ui.views.edit.actions.DeleteNetsAction;
import ui.views.edit.actions.DeletePortsAction;
import ui.views.edit.actions.FixRoutingAction;
import ui.views.edit.actions.LockLutInputPinsAction;
import ui.views.edit.actions.MoveCellPinsAction;
import ui.views.edit.actions.ReassignLutInputPinsAction;
import ui.views.edit.actions.ReportNetsAction;
import ui.views.edit.actions.RouteAction;
import ui.views.edit.actions.SwapCellPinsAction;
import ui.views.edit.actions.ToggleInversionCmd;
import ui.views.edit.actions.UnfixRoutingCmd;
import ui.views.edit.actions.UnrouteAction;
import ui.views.edit.actions.UnrouteAllAction;
import ui.views.routing.assign.AssignRoutingCmd;
import ui.views.routing.assign.EnterAssignRoutingModeCmd;
import ui.views.routing.assign.ExitAssignRoutingModeCmd;
import ui.views.export.ExportConstraintsCmd;
import ui.views.export.ExportIbisModelCmd;
import ui.views.export.ExportLabEditionCmd;
import ui.views.export.ExportNetlistCmd;
import ui.views.export.ExportPblocksCmd;
import ui.views.export.ExportSchematicCmd;
import ui.views.toggles.ToggleAddNetsMode;
import ui.views.toggles.ToggleAddPblockRectangleMode;
import ui.views.toggles.ToggleAssignInstanceMode;
import ui.views.toggles.ToggleCreateBELConstrainMode;
import ui.views.toggles.ToggleCreatePblockMode;
import ui.views.toggles.ToggleCreateSiteConstrainMode;
import ui.views.toggles.TogglePackageViewDisplayMode;
import ui.views.toggles.TogglePlacePortsAreaMode;
import ui.views.toggles.TogglePlacePortsBankMode;
import ui.views.toggles.ToggleSelectAreaMode;
import ui.views.toggles.ToggleSequentialPlacePortsMode;
import ui.views.toggles.ToggleSetPblockSizeMode;
import ui.views.toggles.ToggleShowClockConnections;
import ui.views.nocmenu.OpenNocEditorHandler;
import ui.views.reports.handlers.CheckTimingAction;
import ui.views.reports.handlers.ConfigTimingAction;
import ui.views.reports.handlers.CreateHistogramAction;
import ui.views.reports.handlers.NetlistTimingSummaryCommand;
import ui.views.reports.handlers.OpenExistingReportAction;
import ui.views.reports.handlers.OpenReportAction;
import ui.views.reports.handlers.ReportBusSkewAction;
import ui.views.reports.handlers.ReportCDCAction;
import ui.views.reports.handlers.ReportClockInteractionAction;
import ui.views.reports.handlers.ReportDatasheetAction;
import ui.views.reports.handlers.ReportExceptionsAction;
import ui.views.reports.handlers.ReportPulseWidthAction;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.routing.FedToggleRoutingResourcesCommand;
import ui.views.routing.ShowFullyRoutedNetsCommand;
import ui.views.routing.ShowPartiallyRoutedNetsCommand;
import ui.views.routing.ShowUnroutedNetsCommand;
import ui.views.timing.constraints.CreateClockHandler;
import ui.views.timing.constraints.CreateGeneratedClockHandler;
import ui.views.timing.constraints.GroupPathHandler;
import ui.views.timing.constraints.RenameGeneratedClockHandler;
import ui.views.timing.constraints.SetBusSkewHandler;
import ui.views.timing.constraints.SetCaseAnalysisHandler;
import ui.views.timing.constraints.SetClockGroupsHandler;
import ui.views.timing.constraints.SetClockLatencyHandler;
import ui.views.timing.constraints.SetClockSenseHandler;
import ui.views.timing.constraints.SetClockUncertaintyHandler;
import ui.views.timing.constraints.SetDataCheckHandler;
import ui.views.timing.constraints.SetDisableTimingHandler;
import ui.views.timing.constraints.SetExternalDelayAction;
import ui.views.timing.constraints.SetFalsePathAction;
import ui.views.timing.constraints.SetInputDelayAction;
import ui.views.timing.constraints.SetInputJitterAction;
import ui.views.timing.constraints.SetMaxFanoutAction;
import ui.views.timing.constraints.SetMaxTimeBorrowAction;
import ui.views.timing.constraints.SetMaximumDelayAction;
import ui.views.timing.constraints.SetMinimumDelayAction;
import ui.views.timing.constraints.SetMulticyclePathHandler;
import ui.views.timing.constraints.SetOutputDelayHandler;
import ui.views.timing.constraints.SetSystemJitterHandler;
import ui.views.commands.windows.ClockNetworksWindowCommand;
import ui.views.commands2.ClockRegionsView;
import ui.views.commands.windows.ClockUtilizationResultsWindowCommand;
import ui.views.commands.windows.DesignAnalysisResultsWindowCommand;
import ui.views.commands.windows.DeviceConstraintsWindowCommand;
import ui.views.commands2.DrcResultsView;
import ui.views.commands.windows.EcoNavigatorCommand;
import ui.views.commands2.HfnGenResultsView;
import ui.views.commands2.IncrementalReuseResultsView;
import ui.views.commands2.IoGenResultsView;
import ui.views.commands2.MethodologyResultsView;
import ui.views.commands2.MetricResultsView;
import ui.views.commands2.MetricsView;
import ui.views.commands2.OpenPackageViewCommand;
import ui.views.commands.windows.PackagePinsWindowCommand;
import ui.views.commands.windows.PhysicalConstraintsWindowCommand;
import ui.views.commands2.PortsView;
import ui.views.commands2.PowerEstimationView;
import ui.views.commands.windows.PowerOptResultsWindowCommand;
import ui.views.commands2.QorSuggestionsResultsView;
import ui.views.commands.windows.SsnResultsWindowCommand;
import ui.views.commands2.TabbedViewCommand;
import ui.views.commands.windows.TimingResultsWindowCommand;
import ui.views.commands2.UtilizationResultsView;
import ui.views.menu.device.OpenDeviceView;
import ui.views.hardware.DebugView;
import ui.views.device.DeviceViewBase;
import ui.views.project.FileManager;
import ui.views.project.SplitOrientation;
import ui.views.project.ViewManager;
import ui.views.project.Workspace2;
import ui.views.hierarchy.NetlistEventHandler;
import ui.views.floorplan.ClockRegionsPanel;
import ui.views.hfn.HfnResultsView;
import ui.views.report.IncrementalReuseView;
import ui.views.ioresults.ReportIOResultsView;
import ui.views.metrics.MetricResultsPanel;
import ui.views.metrics.MetricTreePanel;
import ui.views.noc.NocConnectivityView;
import ui.views.noc.NocObjectsView;
import ui.views.packagetable.PackagePinsView;
import ui.views.signaltree.SignalsView;
import ui.views.powertree.PowerResultsView;
import ui.views.poweropt.PowerOptResultsView;
import ui.views.qor.ReportView;
import ui.views.genericreport.GenericReportView;
import ui.views.tree.ResultsView;
import ui.views.schematic.ItemList;
import ui.views.schematic.SchematicView;
import ui.views.schematic.SchematicView2;
import ui.views.scratchpad.HierarchyChooser;
import ui.views.scratchpad.NavigatorView;
import ui.views.scratchpad.ScratchPad;
import ui.views.eventmaps.SsnResultsView;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;
import ui.views.packageview.UiTestHelper;
import ui.views.timing.TimingResultsView;
import ui.views.axis.ScaleType;
import ui.views.utilization2.HistoryManager;
import ui.views.netlistview.CollectionWriter;
import ui.views.xdc.ConstraintsEditor;

/**
 * View context for an open design: registers its docked views, command handlers and event listeners.
 */
public class ViewContext extends ViewContext2 implements FloorplanContext {

   /** The search results */
   private ArrayList signalSearchResults;

   /** The current index into the results */
   private int signalSearchIndex;
   /** Flag: are we in the process of closing? */
   private boolean closing = false;

   /** Create a new instance of a project workspace view context. */
   public ViewContext(MainWindow mainWindow, Design adb) {
      // Java requires this call first. Both the design's project and the design itself are handed
      // up, and every registration below reads the floorplan, highlight and project through
      // getters called after this point.
      super(mainWindow, adb.getProject(), adb);
      // These four registrations go directly on the model objects. cleanup removes exactly these
      // four, so a listener added here must also be removed there.
      getFloorplan().addEventListener(this);
      getHighlight().addEventListener(this);
      getFloorplan().getTimingModel().addEventListener(this);
      PlanAhead.sharedInstance().addEventListener(this);
      // Each broker registration pairs an event type with the object whose events are wanted: the
      // project, the floorplan, the floorplan's design, or adb itself. handleTclEvent dispatches
      // on the same RDITclEventType values.
      HTclEventBroker broker = HTclEventBroker.sharedInstance();
      broker.addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this);
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, getFloorplan(), this);
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, getFloorplan(), this);
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, getFloorplan(), this);
      broker.addListener(RDITclEventType.SIGNAL_MODIFY, getFloorplan().getDesign(), this);
      broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, getFloorplan(), this);
      broker.addListener(RDITclEventType.PHY_BLOCK_NEW, getFloorplan(), this);
      broker.addListener(RDITclEventType.PHY_BLOCK_DELETE, getFloorplan(), this);
      broker.addListener(RDITclEventType.TIMING_HISTOGRAM_UPDATED, getFloorplan(), this);
      broker.addListener(RDITclEventType.CLOCK_INTERACTION_UPDATED, getFloorplan(), this);
      broker.addListener(RDITclEventType.POWER_UPDATED, getProject(), this);
      broker.addListener(RDITclEventType.SIGNAL_RENAME, adb, this);
      broker.addListener(RDITclEventType.SIGNAL_BUS_RENAME, adb, this);
      // GUI_DND is the only type here registered with a null source object instead of a
      // design-related object.
      broker.addListener(RDITclEventType.GUI_DND, null, this);
      broker.addListener(RDITclEventType.SHOW_SCHEMATIC, adb, this);
      broker.addListener(RDITclEventType.READ_SCHEMATIC, adb, this);
      broker.addListener(RDITclEventType.WRITE_SCHEMATIC, adb, this);
      broker.addListener(RDITclEventType.SHOW_OBJECTS, adb, this);

      // The handler for SELECT_PRIMITIVES is put into the registry by createCommandHandlers. This
      // call binds its key stroke to the window's root pane.
      addShortcut(ActionCommand.SELECT_PRIMITIVES, getMainWindow().getRootPane());
   }

   @Override
   public boolean isDockable() {
      // This context is never offered as a dockable view itself, although it registers many
      // dockable views of its own.
      return false;
   }

   /** Create frames and add them to the workspace. */
   @Override
   protected void addFrames() {
      // The two guards throw IllegalStateException before any view is built. As a result, no view
      // is ever registered for a design that lacks a floorplan or a device package.
      if (getFloorplan() == null) {
         throw new IllegalStateException("floorplan is null");
      }
      if (getFloorplan().getDevicePackage() == null) {
         throw new IllegalStateException("device package is null");
      }

      // The superclass frames come first, and this class's views are added after them, so the
      // order of registration is inherited frames, then the views below.
      super.addFrames();

      // Each add*View call builds one view and registers it under a ViewType key. The typed
      // getters further down cast the entry stored under the same key, so the view class chosen
      // here must match the cast made there.
      addEcoNavigatorView();
      addEcoScratchPadView();
      addDeviceConstraintsView();
      addPhysicalHierarchyView();
      addTimingResultsView();
      addClockNetworksView();
      addMetricsView();
      addMetricResultsView();
      addPackagePinsView();
      addSsnResultsView();
      addClockRegionsView();

      // Now add other views.
      addPortsView();

      // Two hooks bracket the netlist view. The protected onAddViewsHook lets subclasses add views
      // before it, and the private hook runs after it, just before the find view is registered.
      onAddViewsHook();
      // The netlist view is registered only when the design already has a netlist. Without one,
      // nothing is stored under ViewType.NETLIST.
      addNetlistView();
      onAddViewsPrivateHook();
      addFindView();

      addDrcResultsView();
      addMethodologyResultsView();
      addPowerEstimationView();
      addPowerOptResultsView();
      addHfnResultsView();
      addDesignAnalysisView();
      addClockUtilizationView();
      addQorSuggestionsView();
      addIoGenView();
      addDebugView();
      addUtilizationView();
      addIncrementalReuseView();

      // The NoC views depend on the device model's part info. The matching NoC window commands in
      // createCommandHandlers test the design's device spec instead.
      if (getDeviceModel().getPartInfo().isNocDevice()) {
         addNocObjectsView();
         addNocConnectivityView();
      }
   }

   @Override
   protected void updateDashboard() {
      // updateDashboard creates and activates workspace views from two inputs: the current layout
      // name first, then the design's state.
      ViewManager workspace = getFloorplanWorkspace();

      // The floorplanning, debug and timing-analysis layouts skip the state checks and go to the
      // final else branch. Every other layout is decided by the I/O planning test and then by the
      // design's state.
      if (!getViewLayoutName().equals(LayoutRegistry.FLOORPLANNING_LAYOUT)
            && !getViewLayoutName().equals(LayoutRegistry.DEBUG_LAYOUT)
            && !getViewLayoutName().equals(LayoutRegistry.TIMING_ANALYSIS_LAYOUT)) {

         if (getViewLayoutName().equals(LayoutRegistry.IO_PLANNING_LAYOUT)) {
            // The summary is shown only when the dashboard preference is on and the system is not
            // in system-view mode. Every other combination hides it, and the same test is repeated
            // in each branch below.
            if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
               workspace.showProjectSummary();
            } else {
               workspace.hideProjectSummary();
            }

            // Skip adding Full Summary to the I/O Planning layout

            workspace.createDeviceView();
            // In the I/O planning layout both the device and package views are created. An
            // implemented design activates the device view, and any other design activates the
            // package view.
            workspace.createPackageView();
            if (m_design.isImplemented()) {
               workspace.ensureDeviceViewActive();
            } else {
               workspace.ensurePackageViewActive();
            }
         } else if (m_design.isIoDesign()) {
            // An I/O design outside the I/O planning layout gets both views created. The project
            // summary is left untouched and neither view is explicitly activated.
            workspace.createDeviceView();
            workspace.createPackageView();
         } else if (m_design.isElaborated()) {
            // The elaborated check comes before the synthesized-or-implemented check, so a design
            // that reports both states takes this branch.
            if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
               workspace.showProjectSummary();
            } else {
               workspace.hideProjectSummary();
            }

            workspace.createDeviceView();
            // The same preference test runs a second time, now choosing between the dashboard
            // summary and hiding the project summary after the device view exists.
            if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
               workspace.showDashboardSummary();
            } else {
               workspace.hideProjectSummary();
            }
         } else if (m_design.isSynthesized() || m_design.isImplemented()) {
            // A synthesized or implemented design gets the summary per preference and a device
            // view. A design that matches none of the four state tests gets no view created at
            // all.
            if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
               workspace.showProjectSummary();
            } else {
               workspace.hideProjectSummary();
            }

            workspace.createDeviceView();
         }
      } else {
         // Show the project summary if the preference is set
         if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
            // Floorplanning, debug and timing-analysis layouts always end with the device view
            // created and made active.
            workspace.showProjectSummary();
         } else {
            workspace.hideProjectSummary();
         }

         workspace.createDeviceView();
         workspace.ensureDeviceViewActive();
      }
   }

   /** Remove event listeners. Free frames. */
   @Override
   public void cleanup() {
      // This removes the same four listeners the constructor added directly, so events stop
      // reaching this context before the superclass tears down its frames.
      getFloorplan().removeEventListener(this);
      getFloorplan().getTimingModel().removeEventListener(this);
      getHighlight().removeEventListener(this);
      PlanAhead.sharedInstance().removeEventListener(this);

      // Clean up the scratchPad import HierarchyChooser
      HierarchyChooser hcDialog = HierarchyChooser.forView(this);
      // The scratch pad's hierarchy chooser, looked up for this context, is cleaned up before the
      // superclass cleanup runs.
      hcDialog.cleanup();

      // The superclass cleanup runs before the trashcan call, so objects marked for deletion are
      // disposed of only after the frames are freed.
      super.cleanup();

      // Delete objects that operations may have set to be deleted on exit
      HSystem.trashcan();
   }

   /** Add command handlers to the command registry. */
   @Override
   protected void createCommandHandlers() {
      // Superclass handlers are registered first. Each putCommand below keys a handler by its
      // command, and findCommand later looks handlers up by that same key.
      super.createCommandHandlers();
      putCommand(ActionCommand.CONFIG_BITSTREAM, new ConfigureBitstreamAction(this));
      putCommand(ActionCommand.IMPORT_PORTS, new ImportPortsCommand(this));
      putCommand(ActionCommand.SELECT_PRIMITIVES, new SelectPrimitivesHandler(this));
      putCommand(ActionCommand.IMPORT_PLACEMENT, new ImportPlacementCommand(this));
      putCommand(ActionCommand.IMPORT_SCHEMATIC, new ImportSchematicCommand(this));
      putCommand(ActionCommand.EXPORT_CONSTRAINTS, new ExportConstraintsCmd(this));
      putCommand(ActionCommand.EXPORT_PBLOCKS, new ExportPblocksCmd(this));
      putCommand(ActionCommand.EXPORT_SCHEMATIC, new ExportSchematicCmd(this));

      // The lab-edition export exists in the registry only when the project settings enable the
      // HWX flow. Otherwise that key has no handler from this method.
      if (ProjectSettings.isEnableHwxFlow()) {
         putCommand(ActionCommand.EXPORT_LAB_EDITION, new ExportLabEditionCmd(this));
      }

      putCommand(ActionCommand.UNPLACE, new UnplaceAction(this));
      // Unlike SELECT_PRIMITIVES, which is bound on the root pane in the constructor, this
      // shortcut and the swap-locations one are bound on the main window.
      addShortcut(ActionCommand.UNPLACE, getMainWindow());

      putCommand(ActionCommand.SHOW_IO_NETS, new ShowIONetsHandler(this));
      putCommand(ActionCommand.FED_SHOW_FULLY_ROUTED_NETS, new ShowFullyRoutedNetsCommand(this));
      putCommand(ActionCommand.FED_SHOW_UNROUTED_NETS, new ShowUnroutedNetsCommand(this));
      putCommand(ActionCommand.FED_SHOW_PARTIALLY_ROUTED_NETS, new ShowPartiallyRoutedNetsCommand(this));
      putCommand(ActionCommand.FED_ENTER_ASSIGN_ROUTING_MODE, new EnterAssignRoutingModeCmd(this));
      putCommand(ActionCommand.FED_EXIT_ASSIGN_ROUTING_MODE, new ExitAssignRoutingModeCmd(this));
      putCommand(ActionCommand.FED_ASSIGN_ROUTING, new AssignRoutingCmd(this));
      putCommand(ActionCommand.SHOW_BUNDLE_NETS, new ShowBundleNetsAction(this));
      putCommand(ActionCommand.SHOW_LOC_CONSTRAINTS, new ShowLocConstraintsHandler(this));

      // Window commands: each key opens or shows one results or browser view. Several view classes
      // are used directly as command handlers here.
      putCommand(ActionCommand.DEVICE_VIEW, new OpenDeviceView(this));
      putCommand(ActionCommand.TIMING_RESULTS_WINDOW, new TimingResultsWindowCommand(this));
      putCommand(ActionCommand.CLOCK_NETWORKS_RESULTS_WINDOW, new ClockNetworksWindowCommand(this));
      putCommand(ActionCommand.METRIC_RESULTS_WINDOW, new MetricResultsView(this));
      putCommand(ActionCommand.PACKAGE_PINS_WINDOW, new PackagePinsWindowCommand(this));
      putCommand(ActionCommand.CLOCK_REGIONS_WINDOW, new ClockRegionsView(this));
      putCommand(ActionCommand.POWER_RESULTS_WINDOW, new PowerEstimationView(this));
      putCommand(ActionCommand.UTILIZATION_RESULTS_WINDOW, new UtilizationResultsView(this));
      putCommand(ActionCommand.INCREMENTAL_REUSE_RESULTS_WINDOW, new IncrementalReuseResultsView(this));
      putCommand(ActionCommand.POWER_OPTIMIZATION_RESULTS_WINDOW, new PowerOptResultsWindowCommand(this));
      putCommand(ActionCommand.HFN_RESULTS_WINDOW, new HfnGenResultsView(this));
      putCommand(ActionCommand.DESIGN_ANALYSIS_RESULTS_WINDOW, new DesignAnalysisResultsWindowCommand(this));
      putCommand(ActionCommand.CLOCK_UTILIZATION_RESULTS_WINDOW, new ClockUtilizationResultsWindowCommand(this));
      putCommand(ActionCommand.QOR_SUGGESTIONS_RESULTS_WINDOW, new QorSuggestionsResultsView(this));
      putCommand(ActionCommand.IO_RESULTS_WINDOW, new IoGenResultsView(this));

      // Report Power
      putCommand(ActionCommand.OPEN_REPORT_POWER,
            new ui.views.reports.handlers.OpenExistingReportAction(this, ActionCommand.OPEN_REPORT_POWER.getKey()));

      // Report DRC
      putCommand(ActionCommand.OPEN_REPORT_DRC,
            new ui.views.reports.handlers.OpenExistingReportAction(this, ActionCommand.OPEN_REPORT_DRC.getKey()));

      // Open Design Runs Reports
      putCommand(ActionCommand.OPEN_DESIGN_RUN_REPORTS,
            new ui.views.reports.handlers.OpenExistingReportAction(this, ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey()));
      // The NoC compiler command is registered for every device. Only the NoC window commands at
      // the end of this method depend on the device being a NoC device.
      putCommand(ActionCommand.RUN_NOC_COMPILER, new ui.views.nocmenu.RunNocCompilerHandler(this));
      // Timing-constraint editors follow, one handler per constraint command. The handler class
      // names mix Handler and Action, but all of them are registered the same way.
      putCommand(ActionCommand.XDC_CREATE_CLOCK, new CreateClockHandler(this));
      putCommand(ActionCommand.XDC_CREATE_GENERATED_CLOCK, new CreateGeneratedClockHandler(this));
      putCommand(ActionCommand.XDC_CREATE_GENERATED_CLOCK_RENAME, new RenameGeneratedClockHandler(this));
      putCommand(ActionCommand.XDC_SET_CLOCK_LATENCY, new SetClockLatencyHandler(this));
      putCommand(ActionCommand.XDC_SET_CLOCK_UNCERTAINTY, new SetClockUncertaintyHandler(this));
      putCommand(ActionCommand.XDC_SET_CLOCK_GROUPS, new SetClockGroupsHandler(this));
      putCommand(ActionCommand.XDC_SET_CLOCK_SENSE, new SetClockSenseHandler(this));
      putCommand(ActionCommand.XDC_SET_INPUT_DELAY, new SetInputDelayAction(this));
      putCommand(ActionCommand.XDC_SET_OUTPUT_DELAY, new SetOutputDelayHandler(this));
      putCommand(ActionCommand.XDC_SET_DATA_CHECK, new SetDataCheckHandler(this));
      putCommand(ActionCommand.XDC_SET_CASE_ANALYSIS, new SetCaseAnalysisHandler(this));
      putCommand(ActionCommand.XDC_SET_FALSE_PATH, new SetFalsePathAction(this));
      putCommand(ActionCommand.XDC_SET_MULTICYCLE_PATH, new SetMulticyclePathHandler(this));
      putCommand(ActionCommand.XDC_SET_MAXIMUM_DELAY, new SetMaximumDelayAction(this));
      putCommand(ActionCommand.XDC_SET_MINIMUM_DELAY, new SetMinimumDelayAction(this));
      putCommand(ActionCommand.XDC_SET_BUS_SKEW, new SetBusSkewHandler(this));
      putCommand(ActionCommand.XDC_SET_MAX_TIME_BORROW, new SetMaxTimeBorrowAction(this));
      putCommand(ActionCommand.XDC_GROUP_PATH, new GroupPathHandler(this));
      putCommand(ActionCommand.XDC_SET_MAX_FANOUT, new SetMaxFanoutAction(this));
      putCommand(ActionCommand.XDC_SET_INPUT_JITTER, new SetInputJitterAction(this));
      putCommand(ActionCommand.XDC_SET_SYSTEM_JITTER, new SetSystemJitterHandler(this));
      putCommand(ActionCommand.XDC_SET_EXTERNAL_DELAY, new SetExternalDelayAction(this));
      putCommand(ActionCommand.XDC_SET_DISABLE_TIMING, new SetDisableTimingHandler(this));
      putCommand(ActionCommand.REPORT_TIMING, new ReportTimingAction(this));
      putCommand(ActionCommand.REPORT_TIMING_SUMMARY, new NetlistTimingSummaryCommand(this));
      // Opening an existing timing summary reuses OpenExistingReportAction, keyed by the command's
      // own key, just as the power, DRC and design-run reports above do.
      putCommand(ActionCommand.OPEN_TIMING_SUMMARY,
            new OpenExistingReportAction(this, ActionCommand.OPEN_TIMING_SUMMARY.getKey()));
      putCommand(ActionCommand.CHECK_TIMING, new CheckTimingAction(this));
      putCommand(ActionCommand.CONFIG_TIMING, new ConfigTimingAction(this));
      putCommand(ActionCommand.REPORT_PULSE_WIDTH, new ReportPulseWidthAction(this));
      putCommand(ActionCommand.CREATE_HISTOGRAM, new CreateHistogramAction(this));
      putCommand(ActionCommand.REPORT_CLOCK_INTERACTION, new ReportClockInteractionAction(this));
      putCommand(ActionCommand.REPORT_CDC, new ReportCDCAction(this));
      putCommand(ActionCommand.REPORT_DATASHEET, new ReportDatasheetAction(this));
      putCommand(ActionCommand.REPORT_BUS_SKEW, new ReportBusSkewAction(this));
      putCommand(ActionCommand.REPORT_EXCEPTIONS, new ReportExceptionsAction(this));

      // Each DUP_ key gets its own new instance of the same handler class as its non-DUP
      // counterpart, so the two keys never share a handler object.
      putCommand(ActionCommand.DUP_REPORT_TIMING, new ReportTimingAction(this));
      putCommand(ActionCommand.DUP_REPORT_TIMING_SUMMARY, new NetlistTimingSummaryCommand(this));
      putCommand(ActionCommand.DUP_CHECK_TIMING, new CheckTimingAction(this));
      putCommand(ActionCommand.DUP_REPORT_PULSE_WIDTH, new ReportPulseWidthAction(this));
      putCommand(ActionCommand.DUP_CREATE_HISTOGRAM, new CreateHistogramAction(this));
      putCommand(ActionCommand.DUP_REPORT_CLOCK_INTERACTION, new ReportClockInteractionAction(this));
      putCommand(ActionCommand.DUP_REPORT_CDC, new ReportCDCAction(this));
      putCommand(ActionCommand.DUP_REPORT_DATASHEET, new ReportDatasheetAction(this));
      putCommand(ActionCommand.DUP_REPORT_BUS_SKEW, new ReportBusSkewAction(this));
      putCommand(ActionCommand.DUP_REPORT_EXCEPTIONS, new ReportExceptionsAction(this));
      putCommand(ActionCommand.REPORT_CLOCK_NETWORKS, new ReportClockNetworksCommand(this));
      putCommand(ActionCommand.DUP_REPORT_CLOCK_NETWORKS, new ReportClockNetworksCommand(this));
      putCommand(ActionCommand.OPEN_LAYER_CONTROL, new OpenLayerControlCommand(this));
      putCommand(ActionCommand.RESET_TIMING, new ResetTimingCommand(this));
      putCommand(ActionCommand.RUN_NOISE, new NoiseAnalysisHandler(this));
      putCommand(ActionCommand.SSN_RESULTS_WINDOW, new SsnResultsWindowCommand(this));
      putCommand(ActionCommand.PACKAGE_VIEW, new OpenPackageViewCommand(this));
      putCommand(ActionCommand.METRICS_WINDOW, new MetricsView(this));
      putCommand(ActionCommand.SCRATCH_PAD_WINDOW, new EcoScratchPad(this));
      putCommand(ActionCommand.ECO_NAVIGATOR, new EcoNavigatorCommand(this));
      // The ECO commands map to the ECO classes, among them the tip variants for connecting nets,
      // disconnecting nets and placing cells.
      putCommand(ActionCommand.ECO_CREATE_NETS, new CreateNets(this));
      putCommand(ActionCommand.ECO_CREATE_CELLS, new EcoCreateCells(this));
      putCommand(ActionCommand.ECO_CREATE_PORTS, new EcoCreatePorts(this));
      putCommand(ActionCommand.ECO_CREATE_PINS, new EcoCreatePins(this));
      putCommand(ActionCommand.ECO_CONNECT_NETS, new EcoConnectNetsTip(this));
      putCommand(ActionCommand.ECO_CONNECT_NET_TO_TOP_PORT, new EcoPunchNet(this));
      putCommand(ActionCommand.ECO_DISCONNECT_NETS, new EcoDisconnectNetsTip(this));
      putCommand(ActionCommand.ECO_CONNECT_PROBES, new EcoDebugCores(this));
      putCommand(ActionCommand.ECO_PLACE_CELL, new EcoPlaceCellTip(this));
      putCommand(ActionCommand.ECO_UNPLACE_CELL, new UnplaceCell(this));
      putCommand(ActionCommand.ECO_ENTER_ASSIGN_ROUTING_MODE, new StartManualRouting(this));
      putCommand(ActionCommand.ECO_OPT_DESIGN, new EcoOptDesign(this));
      putCommand(ActionCommand.ECO_PHYS_OPT_DESIGN, new EcoPhysOptDesign(this));
      putCommand(ActionCommand.ECO_PLACE_DESIGN, new EcoPlaceDesign(this));
      putCommand(ActionCommand.ECO_ROUTE, new RouteCommand(this));
      putCommand(ActionCommand.ECO_CHECKS, new EcoChecks(this));
      putCommand(ActionCommand.ECO_WRITE_BITSTREAM, new EcoWriteBitstream(this));
      putCommand(ActionCommand.ECO_WRITE_PROBES, new EcoWriteProbes(this));

      putCommand(ActionCommand.DEVICE_CONSTRAINTS_WINDOW, new DeviceConstraintsWindowCommand(this));
      putCommand(ActionCommand.PHYSICAL_CONSTRAINTS_WINDOW, new PhysicalConstraintsWindowCommand(this));
      putCommand(ActionCommand.PORTS_WINDOW, new PortsView(this));

      putCommand(ActionCommand.PIN_PLANNING_2_RTL, new PinPlanning2RtlCommand(this));

      // These toggle classes switch the view's interaction mode, covering pblock drawing, port
      // placement, instance assignment and site/BEL constraint creation.
      putCommand(ActionCommand.DRAW_PBLOCK_MODE, new ToggleCreatePblockMode(this));
      putCommand(ActionCommand.SET_PBLOCK_SIZE_MODE, new ToggleSetPblockSizeMode(this));
      putCommand(ActionCommand.ADD_PBLOCK_RECT_MODE, new ToggleAddPblockRectangleMode(this));
      putCommand(ActionCommand.PLACE_PORTS_AREA_MODE, new TogglePlacePortsAreaMode(this));
      putCommand(ActionCommand.SEQUENTIAL_PLACE_PORTS_MODE, new ToggleSequentialPlacePortsMode(this));
      putCommand(ActionCommand.ENFORCE_LEGAL_IO_PLACEMENT, new AutoEnforceLegalIOPlacementHandler(this));
      putCommand(ActionCommand.ADD_NETS_MODE, new ToggleAddNetsMode(this));
      putCommand(ActionCommand.PLACE_PORTS_BANK_MODE, new TogglePlacePortsBankMode(this));
      putCommand(ActionCommand.SHOW_CLOCK_CONNECTIONS, new ToggleShowClockConnections(this));
      putCommand(ActionCommand.ASSIGN_INSTANCE_MODE, new ToggleAssignInstanceMode(this));
      putCommand(ActionCommand.SITE_CONST_MODE, new ToggleCreateSiteConstrainMode(this));
      putCommand(ActionCommand.BEL_CONST_MODE, new ToggleCreateBELConstrainMode(this));
      putCommand(ActionCommand.TOGGLE_PACKAGE_VIEW, new TogglePackageViewDisplayMode(this));

      // Floorplanning commands
      putCommand(ActionCommand.NEW_PBLOCK, new ui.views.commands.NewPblockHandler(this));
      putCommand(ActionCommand.CREATE_PBLOCKS, new ui.views.commands.CreatePblocksCommand(this));
      putCommand(ActionCommand.AUTOCREATE_PBLOCKS, new ui.views.commands.AutocreatePblocksCommand(this));
      putCommand(ActionCommand.PLACE_PBLOCKS, new ui.views.commands.PlacePblocksCommand(this));
      putCommand(ActionCommand.AUTOPLACE_PORTS, new ui.views.commands.PlacePortsCommand(this));
      // One FixPortsCommand class serves both keys. The boolean argument selects fixing (true) or
      // unfixing (false).
      putCommand(ActionCommand.FIX_PORTS, new ui.views.commands.FixPortsCommand(this, true));
      putCommand(ActionCommand.UNFIX_PORTS, new ui.views.commands.FixPortsCommand(this, false));
      putCommand(ActionCommand.CLEAR_PLACEMENT, new ui.views.commands.ClearLocsAction(this));
      putCommand(ActionCommand.HIDE_METRICS, new HideMetricsHandler(this));
      putCommand(ActionCommand.SET_PROHIBIT, new SetProhibitCommand(this));
      putCommand(ActionCommand.CLEAR_PROHIBIT, new ClearProhibitCommand(this));
      putCommand(ActionCommand.DCI_CASCADE_CREATE, new AddDciCascadeCommand(this));
      putCommand(ActionCommand.DCI_CASCADE_REMOVE_BANKS, new DestroyDciCascade(this));
      putCommand(ActionCommand.EXPORT_IBIS, new ExportIbisModelCmd(this));

      putCommand(ActionCommand.UNASSIGN_FROM_INTERFACE, new UnassignFromInterfaceCommand(this));

      putCommand(ActionCommand.CREATE_PORT_INTERFACE, new CreatePortInterfaceCommand(this));

      putCommand(ActionCommand.CREATE_DEBUG_CORE, new CreateDebugCoreAction(this));
      putCommand(ActionCommand.CREATE_DEBUG_PORT, new CreateDebugPortAction(this));

      putCommand(ActionCommand.FIT_HIGHLIGHT, new FitHighlightHandler(this));
      putCommand(ActionCommand.SHOW_HIERARCHY, new ShowHierarchyAction(this));

      // WorkspaceCommand keys share the registry with ActionCommand keys. FIND below is also a
      // WorkspaceCommand.
      putCommand(WorkspaceCommand.SHOW_WORLD_VIEW, new ShowWorldViewHandler(this));
      putCommand(WorkspaceCommand.HIDE_WORLD_VIEW, new HideWorldViewHandler(this));
      putCommand(ActionCommand.FED_TOGGLE_ROUTING_RESOURCES, new FedToggleRoutingResourcesCommand(this));
      putCommand(ActionCommand.FIT_MARKERS, new FitMarkersHandler(this));
      putCommand(ActionCommand.SELECT_AREA, new ToggleSelectAreaMode(this));

      putCommand(ActionCommand.NETLIST_WINDOW, new ui.views.commands2.NetlistSummaryView(this));
      putCommand(ActionCommand.RTL_NETLIST_WINDOW, new ui.views.commands2.NetlistView(this));
      putCommand(ActionCommand.EXPORT_NETLIST, new ExportNetlistCmd(this));
      putCommand(ActionCommand.SHOW_CONNECTIVITY, new ShowConnectivityHandler(this));

      putCommand(ActionCommand.DRC_RESULTS_WINDOW, new DrcResultsView(this));
      putCommand(ActionCommand.METHODOLOGY_RESULTS_WINDOW, new MethodologyResultsView(this));

      putCommand(ActionCommand.SAVE_DESIGN, new SaveDesignCommand(this));
      putCommand(ActionCommand.SAVE_DESIGN_AS, new SaveDesignAsCommand(this));

      putCommand(WorkspaceCommand.FIND, new TclFindAction(this));

      putCommand(ActionCommand.SWAP_LOCATIONS, new SwapLocationsAction(this));
      addShortcut(ActionCommand.SWAP_LOCATIONS, getMainWindow());

      putCommand(ActionCommand.ADD_CELL, new AddCellAction(this));
      putCommand(ActionCommand.DELETE_CELLS, new DeleteCellsAction(this));

      putCommand(ActionCommand.ADD_NET, new AddNetAction(this));
      // Connecting and disconnecting nets reuse the ECO tip action classes rather than dedicated
      // edit actions.
      putCommand(ActionCommand.CONNECT_NET, new EcoTipAction(this));
      putCommand(ActionCommand.DISCONNECT_NET, new EcoTipBaseAction(this));
      putCommand(ActionCommand.DELETE_NETS, new DeleteNetsAction(this));
      putCommand(ActionCommand.REPORT_NET_ROUTE_STATUS, new ReportNetsAction(this));
      putCommand(ActionCommand.ADD_PORT, new AddPortAction(this));
      putCommand(ActionCommand.DELETE_PORTS, new DeletePortsAction(this));
      // ConnectPinsAction is shared, with true for connect and false for unconnect.
      putCommand(ActionCommand.CONNECT_PINS_PORTS, new ConnectPinsAction(this, true));
      putCommand(ActionCommand.UNCONNECT_PINS_PORTS, new ConnectPinsAction(this, false));
      putCommand(ActionCommand.LOCK_LUT_INPUT_PINS, new LockLutInputPinsAction(this));
      putCommand(ActionCommand.REASSIGN_LUT_INPUT_PINS, new ReassignLutInputPinsAction(this));
      putCommand(ActionCommand.SWAP_PINS, new SwapCellPinsAction(this));
      putCommand(ActionCommand.MOVE_PIN, new MoveCellPinsAction(this));
      putCommand(ActionCommand.TOGGLE_INVERSION, new ToggleInversionCmd(this));

      putCommand(ActionCommand.SELECT_NET_DRIVER_PIN, new SelectDriverPinsHandler(this));

      putCommand(ActionCommand.ROUTE, new RouteAction(this));
      putCommand(ActionCommand.UNROUTE, new UnrouteAction(this));
      putCommand(ActionCommand.UNROUTE_ALL, new UnrouteAllAction(this));
      putCommand(ActionCommand.FIX_ROUTING, new FixRoutingAction(this));
      putCommand(ActionCommand.UNFIX_ROUTING, new UnfixRoutingCmd(this));

      putCommand(ActionCommand.OPEN_REPORT, new OpenReportAction(this));

      putCommand(ActionCommand.MEMORY_BYTE_PLANNER, new MemoryBytePlannerCommand(this));

      putCommand(ActionCommand.SELECT_CLOCK_PATH, new SelectClockPathPreferenceHandler(this));

      // The NoC editor and the two NoC tabbed-view commands are added only when the design's
      // device spec reports a NoC device.
      if (getDesign().getDeviceSpec().isNocDevice()) {
         putCommand(ActionCommand.NOC_WINDOW, new OpenNocEditorHandler(this));
         putCommand(ActionCommand.NOC_OBJECTS_WINDOW, new TabbedViewCommand(this, ViewType.NOC_OBJECTS));
         putCommand(ActionCommand.NOC_CONNECTIVITY_WINDOW, new TabbedViewCommand(this, ViewType.NOC_CONNECTIVITY));
      }
   }

   /** Handle framework events. */
   @Override
   public void handleEvent(FrameworkEvent event) {
      // Superclass handling runs first. The switch below acts on a handful of integer event types
      // and ignores all others.
      super.handleEvent(event);

      int eventType = event.getType();
      // The floorplan is read once here and reused by the highlight branches, which also suspend
      // and resume it.
      Floorplan floorplan = getFloorplan();
      switch (eventType) {

      case 51:
      case 53:

         // Types 51 and 53 act only in the after phase. Both repaint the tabbed views, and only 51
         // also re-evaluates the constraints editor, passing false so the tab is not brought
         // forward.
         if (event.isAfter()) {
            if (eventType == 51) {
               // refreshXdcView keeps or shows the editor when its first argument is true and
               // closes it when false, so the editor follows whether the floorplan uses the XDC
               // flow.
               refreshXdcView(getFloorplan().getFlowType() == FlowType.XDC_FLOW, false);
            }
            getPlanAheadTabView().getTabbedViews().repaint();
         }
         break;

      // Update the menu
      case 85:
         getMainWindow().updateMenu();
         break;

      case 123:
         // Unlike type 51, this passes highlightTab as true. For an XDC-flow floorplan the editor
         // is therefore shown, not just kept.
         refreshXdcView(getFloorplan().getFlowType() == FlowType.XDC_FLOW, true);
         break;

      // Show the timing constraints window for this floorplan
      case 284:
         // The event source must be a ConstraintManager. Only the context whose floorplan equals
         // the manager's floorplan reacts, and the window opens later on the event thread through
         // invokeLater.
         ConstraintManager cm = (ConstraintManager) event.getSource();
         if (cm.getFloorplan().equals(getFloorplan())) {
            SwingUtilities.invokeLater(() -> showTimingConstraintsWindow());
         }
         break;

      // Pass the highlighted objects to the schematic views.
      case 301:
      case 302:
      case 303:
      case 390:
         // A LinkedHashSet keeps the order instances, nets, terminals, pins, and drops an object
         // that more than one of the four filters returns.
         LinkedHashSet<Selectable> highlightItems = new LinkedHashSet<>();
         // For these types the event object is cast to a Collection and filtered by class, so it
         // must be a collection of selectables.
         Object source = event.getObject();

         // Collect instances, nets, terminals and pins.
         highlightItems.addAll(Floorplan.filterByType(floorplan, (Collection) source, HierInstance.class));
         highlightItems.addAll(Floorplan.filterByType(floorplan, (Collection) source, Net.class));
         highlightItems.addAll(Floorplan.filterByType(floorplan, (Collection) source, TerminalObject.class));
         highlightItems.addAll(Floorplan.filterByType(floorplan, (Collection) source, InstTerm.class));

         ViewManager floorplanWorkspace = getFloorplanWorkspace();
         try {
            // The floorplan stays suspended while every schematic view updates. The finally block
            // resumes it even if an unchecked exception escapes.
            floorplan.setSuspended(true);

            // The AHInstance subset is filtered once, outside the view loop, because each view
            // reuses it when the type is 301.
            Collection<AHInstance> instances = Floorplan.filterByType(floorplan, (Collection) source, AHInstance.class);
            for (SchematicView schematicView : floorplanWorkspace.getSchematicViews()) {
               try {
                  // Each view receives the "increment" command, then runs the highlight set. An
                  // NlviewException is only printed, so one failing view does not stop the rest.
                  schematicView.getNlview().command("increment");
                  schematicView.runTaskNow(highlightItems);
               } catch (NlviewException e) {
                  e.printStackTrace();
               }

               // Extract out the visible instance items to refresh layout.
               if (eventType == 301) {
                  // Only for type 301, each instance is mapped through the floorplan cache.
                  // Instances with no cached counterpart are skipped, and every remaining one
                  // regenerates the schematic for itself alone.
                  for (AHInstance i : instances) {
                     AHInstance instance = (AHInstance) floorplan.getCachedSelectable(i);
                     if (instance != null) {
                        schematicView.getSchematic().runGenerateSchematic(Collections.singleton(instance), null);
                     }
                  }
               }

            }
         } finally {
            floorplan.setSuspended(false);
         }
         break;

      case 309:
         try {
            floorplan.setSuspended(true);

            // Type 309 expects a map from AHNet to a set. The assert checks this only when
            // assertions are enabled, and otherwise the cast below is the check.
            assert event.getObject() instanceof Map;
            @SuppressWarnings("unchecked")
            Map<AHNet, Set<?>> highlightMap = (Map<AHNet, Set<?>>) event.getObject();

            // Debug Highlight Interface
            for (AHNet hn : highlightMap.keySet()) {
               // Entries with an empty set are skipped. For each non-empty set, every schematic
               // view runs a cone filter with the same fixed arguments, and the workspace is
               // fetched again for each key.
               Set<?> dps = highlightMap.get(hn);
               if (!dps.isEmpty()) {
                  ViewManager currentFloorplan = getFloorplanWorkspace();

                  for (SchematicView schematicView : currentFloorplan.getSchematicViews()) {
                     schematicView.runConeFilter(dps, 10, true, false, -1, -1, false);
                  }
               }
            }
         } finally {
            floorplan.setSuspended(false);
         }
         break;
      }
   }

   /** Handle Tcl events for this design. */
   @Override
   public void handleTclEvent(HTclEvent tclEvent) {
      // Superclass handling runs first. The event type is then cast to RDITclEventType, so only
      // broker events of that enum reach this switch.
      super.handleTclEvent(tclEvent);

      RDITclEventType changeType = (RDITclEventType) tclEvent.getType();

      // after is true in the non-before phase. Some cases below act only then, while the menu
      // updates for pblock changes run in both phases.
      boolean after = !tclEvent.isBefore();
      switch (changeType) {
      case GUI_DND:
         // Key 1 only starts the UI test helper and leaves the case. Any other key times a
         // placeable-site query over every signal in the signal tree.
         if (tclEvent.getKey() == 1) {
            UiTestHelper.startTest();
            break;
         }
         Collection signals = this.getNetlist().getSigTree().getAllSignals();
         long t0 = System.nanoTime();
         Collection panelPackPins = new TermPlace(getFloorplan()).getPlaceableSites(signals);
         long t1 = System.nanoTime();
         // nanoTime gives nanoseconds, and dividing by 1e6 gives milliseconds. For example,
         // 2,500,000 ns becomes 2.5, printed as "2.5000" by the four-decimal pattern.
         float durationInMilliSec = ((float) (t1 - t0)) / ((float) 1e6);
         DecimalFormat df = new DecimalFormat("0.0000");
         String formattedTime = df.format(durationInMilliSec);
         HSystem.out("TermPlaceApi found " + panelPackPins.size() + " legal drop sites for " + signals.size()
               + " ports : " + formattedTime + "ms");
         break;

      case SIGNAL_RENAME:
         // The rename dialog opens only when no long task is running and the run is not in
         // regression non-robot mode. For a single signal it also requires the signal to be the
         // positive leg of a differential pair.
         if (!HSystem.isLongTaskRunning() && !HSystem.isRegressionNonRobotMode()) {
            // The event's data pointer is wrapped as a Signal; the bus case below wraps the same
            // pointer as a SignalBus.
            Signal signal = new Signal(tclEvent.getDataCPtr());

            if (getNetlist().getSigTree().isDifferentialPositive(signal)) {
               RenameDiffPairDialog dialog = new RenameDiffPairDialog(this, signal);
               dialog.showDialog();
            }
         }
         break;

      case SIGNAL_BUS_RENAME:
         if (!HSystem.isLongTaskRunning() && !HSystem.isRegressionNonRobotMode()) {
            SignalBus signalBus = new SignalBus(tclEvent.getDataCPtr());
            // A bus opens the dialog only when the signal tree reports it as the positive
            // differential part.
            if (getNetlist().getSigTree().isPositiveDiffPart(signalBus)) {
               RenameDiffPairDialog dialog = new RenameDiffPairDialog(this, signalBus);
               dialog.showDialog();
            }
         }
         break;

      case NETLIST_UPDATE:
         // After a netlist update, a floorplan without device info hides the workspace. The null
         // check keeps this from running before a workspace exists.
         if (after && getFloorplan().getDeviceInfo() == null && getFloorplanWorkspace() != null) {
            getFloorplanWorkspace().setVisible(false);
         }
         break;
      case PHY_BLOCK_NEW:
      case PHY_BLOCK_DELETE:
         // Pblock creation and deletion refresh the menu in both the before and after phases.
         getMainWindow().updateMenu();
         break;

      case SIGNAL_MODIFY:
         // Signal changes refresh the menu only after the change.
         if (after) {
            getMainWindow().updateMenu();
         }
         break;

      case FLOORPLAN_MODIFY:
      case LOC_CONSTRAINT_ADD:
      case LOC_CONSTRAINT_MODIFY:
      case LOC_CONSTRAINT_REMOVE:
         // All four change types repaint the netlist view in the after phase only, while the
         // FLOORPLAN_MODIFY work below runs in both phases.
         if (after) {
            getNetlistView().repaint();
         }
         if (changeType == RDITclEventType.FLOORPLAN_MODIFY) {
            // A floorplan with zero blocks switches drag-and-drop to BEL-constraint mode, and any
            // block count above zero switches it to assign-to-pblock mode.
            if (m_design.getFloorplan().getBlockCount() == 0) {
               setDndMode(ConstraintMode.CREATE_BEL_CONST_MODE);
            } else {
               setDndMode(ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE);
            }

            if (changeType == RDITclEventType.FLOORPLAN_MODIFY) {
               // The editor is then kept or closed to match the flow type, without bringing its
               // tab forward.
               refreshXdcView(getFloorplan().getFlowType() == FlowType.XDC_FLOW, false);
            }
         }
         break;
      case CONSTR_REFRESH:
         // This is the Tcl counterpart of framework type 123. It refreshes with highlightTab true,
         // so an XDC-flow design shows the editor.
         refreshXdcView(getFloorplan().getFlowType() == FlowType.XDC_FLOW, true);
         break;

      case CLOCK_INTERACTION_UPDATED:
         // The report is built from the event's first data pointer and handed to the workspace for
         // display.
         TimingReport clockInteractResults = new TimingReport(getFloorplan(), tclEvent.getDataCPtr());
         ViewManager workspace = getFloorplanWorkspace();
         workspace.showClockInteractionResults(clockInteractResults);
         break;

      case TIMING_HISTOGRAM_UPDATED:
         TimingReport histogramResults = new TimingReport(getFloorplan(), tclEvent.getDataCPtr());
         // Three pointers are read: 0 is the report, 1 is cast to int as the histogram index, and
         // 2 is a string vector of scale names.
         int index = (int) tclEvent.getDataCPtr(1);
         ScaleType histType = ScaleType.LINEAR;

         StringVector types = new StringVector(tclEvent.getDataCPtr(2), true);

         // Only a first entry equal to "logarithmic", ignoring case, selects the logarithmic
         // scale. Any other value keeps the linear default.
         if (types.first().equalsIgnoreCase("logarithmic")) {
            histType = ScaleType.LOGARITHMIC;
         }

         workspace = getFloorplanWorkspace();

         workspace.showSlackHistogram(histogramResults, index, histType);

         break;

      case SHOW_OBJECTS:
         // show_objects is honoured only in the active tab, only when the filter check returns
         // false, and only while the netlist is not updating.
         if (getPlanAheadTab().getActiveProjectTab().equals(this) && !matchesShowObjectsFilter(tclEvent)
               && !getNetlist().isUpdating()) {
            SelectionVector vec = new SelectionVector(tclEvent.getDataCPtr());
            ArrayList<Selectable> sels = new ArrayList<>();
            AnyVectorIterator it = vec.createIterator();
            ResourceItem commonType = null;
            while (it.hasNext()) {
               // Elements that do not resolve in this design are skipped. A terminal is shown as
               // its signal when the signal tree has one, and otherwise as the terminal itself.
               Selectable sel = it.nextElement().resolve(getDesign());
               if (sel == null) {
                  continue;
               }
               // Use signal objects for terminals
               if (sel instanceof TerminalObject) {
                  Selectable sig = m_design.getSigTree().getSignalOf((TerminalObject) sel);
                  if (sig != null) {
                     sel = sig;
                  }
               }
               // The first resolved object fixes the kind. A later object of another kind pushes a
               // message into the event's third vector, clears the list and stops, so nothing is
               // shown: a net followed by a cell yields an empty list and no tab.
               if (commonType == null) {
                  commonType = sel.getKind();
               } else if (!commonType.equals(sel.getKind())) {
                  StringVector msgList = new StringVector(tclEvent.getDataCPtr(2), false);
                  msgList.pushBack("Multiple object types found. Please supply objects of one type to display.");
                  sels.clear();
                  break;
               }

               sels.add(sel);
            }
            // The arguments come from the event's second vector. For example, with args ending in
            // "Results" the tab title is "Results", and with every arg starting with "-" it stays
            // "<kind>s from show_objects".
            ArrayList<String> argList = (new StringVector(tclEvent.getDataCPtr(1), false)).toList();

            String title = commonType != null ? (commonType.getName() + "s from show_objects") : "";

            // If there is a value that doesn't start with '-', it is considered the tab title
            if (argList.size() > 0 && !argList.get(argList.size() - 1).startsWith("-"))
               title = argList.get(argList.size() - 1);
            if (sels.size() > 0) {
               showObjectsView(sels, title, false, false);
            }
         }
         // The inactive-tab branch mirrors the filter and updating checks. Because both tests
         // compare against the same active tab, at most one of the two blocks runs for a given
         // event.
         if (!getPlanAheadTab().getActiveProjectTab().equals(this) && !matchesShowObjectsFilter(tclEvent)
               && !getNetlist().isUpdating()) { // place a messageDialog on the AWT thread
            SwingUtilities.invokeLater(() -> ui.utils.swing.MessageDialogs.showTypedMessage(
                  getPlanAheadTab().getActiveProjectTab().getTopLevelFrame(),
                  "The object type provided is not valid for the active design. The show_objects command can only be used on Tcl object types in the active design type. Please switch the active design type by selecting or opening the design window and rerun the Tcl command for valid find results.",
                  "Show Find Result", 2));
         }
         break;

      case SHOW_SCHEMATIC:
         if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
            // Unresolvable elements are dropped. An empty result skips the update entirely, so no
            // view is created and no error is reported.
            SelectionVector vec = new SelectionVector(tclEvent.getDataCPtr());
            ArrayList<Selectable> lst = new ArrayList<>();
            AnyVectorIterator it = vec.createIterator();
            while (it.hasNext()) {
               Selectable sel = it.nextElement().resolve(getDesign());
               if (sel == null) {
                  continue;
               }
               lst.add(sel);
            }
            ArrayList<String> argList = (new StringVector(tclEvent.getDataCPtr(1), false)).toList();
            // Options are matched exactly. The last argument, when it does not start with "-",
            // names the target view, as in show_objects.
            boolean addExisting = argList.contains("-add");
            boolean removeExisting = argList.contains("-remove");
            boolean regenerate = argList.contains("-regenerate");
            boolean generatePinPairs = argList.contains("-pin_pairs");
            String viewName = "";
            // If there is a value that doesn't start with '-', it is considered the tab title
            if (argList.size() > 0 && !argList.get(argList.size() - 1).startsWith("-"))
               viewName = argList.get(argList.size() - 1);
            if (lst.size() > 0) {
               String errMsg =
                     updateSchematicView(lst, addExisting, removeExisting, regenerate, generatePinPairs, viewName);
               // A non-empty message from updateSchematicView is pushed into the event's third
               // vector for the Tcl side to read.
               if (errMsg != null && errMsg.length() > 0) {
                  StringVector errMsgs = new StringVector(tclEvent.getDataCPtr(2), false);
                  errMsgs.pushBack(errMsg);
               }
            }
         }

         break;

      case WRITE_SCHEMATIC:
         if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
            // The string vector carries the write arguments in, and writeSchematicFile reuses it
            // to return any error messages.
            StringVector vec = new StringVector(tclEvent.getDataCPtr());
            writeSchematicFile(vec);
         }
         break;

      case READ_SCHEMATIC:
         if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
            // The first element is the file path and the second is the view name. The vector is
            // cleared before it is passed on, so it starts empty for messages from the import.
            StringVector vec = new StringVector(tclEvent.getDataCPtr());
            ArrayList<String> lst = vec.toList();
            vec.clear();
            readSchematicFile(new File(lst.get(0)), lst.get(1), vec);
         }
         break;
      }
   }

   /**
    * @param tclEvent
    * @return true if request show objects filter should be ignored
    */
   private boolean matchesShowObjectsFilter(HTclEvent tclEvent) {
      // Returns true only when the last argument is a name and exactly equals "NET_ONLY" or the
      // debug core manager's default core name. For example, args ending in "NET_ONLY" make
      // show_objects do nothing. A missing manager gives false.
      ArrayList<String> argList = (new StringVector(tclEvent.getDataCPtr(1), false)).toList();
      if (!argList.isEmpty()) { // Not empty
         if (!argList.get(argList.size() - 1).startsWith("-")) { // Name exists in form [show_objects name]

            DebugCoreMgr dcm = getProject().getDebugCoreMgr(getNetlist());
            if (dcm == null) {
               return false;
            }

            String name = argList.get(argList.size() - 1);
            String defaultReportName = "NET_ONLY";
            String reportName = dcm.getDefaultCoreName();

            // compareTo returning zero is an exact, case-sensitive string match.
            return ((defaultReportName.compareTo(name) == 0) || (reportName.compareTo(name) == 0));
         }
      }
      return false;
   }

   /**
    * Parses the arguments to see whether the selectables should be shown in the
    * existing schematic, a new schematic, and if the schematic should be regenerated.
    *
    * @param lst Selectables that should be shown in the schematic view
    * @param addExisting Whether or not the selectables should be added to an existing schematic view
    * @param removeExisting Whether or not the selectables should be removed from an existing schematic view
    * @param regenerate Whether or not the schematic view should be regenerated
    * @param createPinPairs Whether or not instances that are driver pins followed by sink pins should be
    *        consolidated into pair objects
    * @param viewName Selected view should exactly match this view name. If viewName is empty, then
    *        it should match the active view or the first view that it can find.
    * @return an error message, or an empty string
    */
   public String updateSchematicView(ArrayList lst, boolean addExisting, boolean removeExisting, boolean regenerate,
         boolean createPinPairs, String viewName) {
      // An empty string signals success. Only an early remove failure or an empty new view returns
      // text.
      String errMsg = "";
      SchematicView view = null;

      // An existing view is searched for only with -add or -remove. Otherwise the code below
      // always builds a new view.
      if (addExisting || removeExisting) {
         ViewManager workspace = getFloorplanWorkspace();
         // Get the schematic view
         for (SchematicView schemView : workspace.getSchematicViews()) {
            // An exact title match wins and ends the search. Otherwise the first view is kept
            // unless a later one is active: for views A, B (active), C and no name, the result is
            // B.
            if (viewName.length() > 0 && schemView.getTitle().equals(viewName)) {
               view = schemView;
               break;
            } else if (view == null) {
               view = schemView;
            } else if (workspace.getActiveView().equals(schemView)) {
               view = schemView;
            }
         }
         // When a name was given but the loop only fell back, the candidate is checked by its
         // workspace title. A mismatch leaves view null, which means remove fails and add creates
         // a new view.
         if (viewName.length() > 0 && view != null && !view.getWorkspaceTitle().equals(viewName)) {
            view = null; // not the requested view
         }
      }

      // If remove and no schematic view then return an error
      if (removeExisting && view == null) {
         // Removal without a matching view returns at once, before any pin pairing or view
         // creation.
         if (viewName.length() > 0) {
            return "Cannot find '" + viewName + "' schematic view";
         } else {
            return "There are no open schematic views";
         }
      }

      // Consecutive pins or terminals pair up, and any other object resets the pending pin. For
      // [p1, p2, p3, cell, p4, p5] the pairs are (p1,p2) and (p4,p5), and p3 is dropped.
      if (createPinPairs) {
         ArrayList<Pair> pairs = new ArrayList<>();
         // turn list into pair list
         Element2 lastPinElement = null;
         for (Object obj : lst) {
            Selectable sel = (Selectable) obj;
            if (sel instanceof ui.data.signal.Signal) {
               // A signal is replaced by its terminal, so a signal's port can take part in a pair.
               sel = ((ui.data.signal.Signal) sel).getTerm();
            }
            if (sel instanceof InstTerm || sel instanceof TerminalObject) {
               if (lastPinElement != null) {
                  pairs.add(new Pair(lastPinElement, (Element2) sel));
                  lastPinElement = null;
               } else {
                  lastPinElement = (Element2) sel;
               }
            } else {
               lastPinElement = null;
            }
         }
         // The caller's list is changed in place into a single ItemList, but only when at least
         // one pair formed. Otherwise the list is passed on unchanged.
         if (pairs.size() > 0) {
            lst.clear();
            lst.add(new ItemList(pairs));
         }
      }

      if (view == null) {
         // A new view is created from the netlist and titled only if a name was given. It ignores
         // the regenerate flag, and the callback runnable gets this context and the view.
         view = createNetlistView(getNetlist());
         if (viewName.length() > 0) {
            view.setTitle(viewName);
         }
         view.runWithCallback(lst, new AddSchematicRunnable(this, view));

         // A view left read-only after loading is reported as empty. The view stays created in
         // that case.
         if (view.isReadOnly()) {
            errMsg = "This schematic is empty.";
         }
      } else {

         // Make sure the schematic view is saved.
         view.getSchematic().saveUndoInfo();

         // An existing view unloads the items for -remove and adds them otherwise. The current
         // page is regenerated afterwards only when -regenerate was given.
         if (removeExisting) { // Remove
            view.unloadList(lst);
         } else { // Add
            view.addSelectables(lst);
         }

         if (regenerate) {
            view.getSchematic().regenerateCurrentPage();
         }
      }

      return errMsg;
   }

   public void readSchematicFile(File file, String viewName, StringVector args) {
      // The new view's title is the given view name, or the file's name when the view name is
      // empty. The view loads the whole netlist, then the import runnable reads the file with args
      // as its message vector.
      SchematicView schematicView = createNetlistView(getNetlist());
      schematicView.setTitle(viewName.length() > 0 ? viewName : file.getName());
      ImportSchematicRunnable postRunTask =
            new ImportSchematicRunnable(ViewContext.this, schematicView, file, args);
      schematicView.runWithCallback(Collections.singletonList(getNetlist()), postRunTask);
   }

   /**
    * Update the find view to show the objects in the ArrayList.
    * 
    * @param findResults
    * @param title
    * @param draggable
    * @param hierarchical : if true, displays hierarchical find results.
    * @return find tab that was created
    */
   public Component showObjectsView(ArrayList findResults, String title, boolean draggable, boolean hierarchical) {
      // The first element decides which CollectionWriter method fills the tab, so the list must
      // hold at least one element. The show_objects caller also guarantees that all elements share
      // one kind.
      FindView fv = getFindView();

      Selectable first = (Selectable) findResults.get(0); // not null

      CollectionWriter readable = new CollectionWriter(this);

      // Only instances, nets, signals, pblocks and pins have a hierarchical tree form. A first
      // element of a type not listed calls none of the show methods.
      if (first instanceof HierInstance) {
         if (hierarchical) {
            readable.showInstanceTree(m_design.getNetlist(), findResults.iterator());
         } else {
            readable.showInstances(m_design.getNetlist(), findResults.iterator());
         }
      } else if (first instanceof Net) {
         if (hierarchical) {
            readable.showNetTree(m_design.getNetlist(), findResults.iterator());
         } else {
            readable.showNets(m_design.getNetlist(), findResults.iterator());
         }
      } else if (first instanceof Signal) {
         if (hierarchical) {
            readable.showPortTree(findResults.iterator());
         } else {
            readable.showPorts(findResults.iterator());
         }
      } else if (first instanceof Site) {
         readable.showSites(findResults.iterator());
      } else if (first instanceof SitePin) {
         readable.showSitePins(findResults.iterator());
      } else if (first instanceof Bel2) {
         readable.showBels(findResults.iterator());
      } else if (first instanceof BelPin) {
         readable.showBelPins(findResults.iterator());
      } else if (first instanceof PhyBlock) {
         if (hierarchical) {
            readable.showPblockTree(findResults.iterator());
         } else {
            readable.showPblocks(findResults.iterator());
         }
      } else if (first instanceof RpmNode) {
         readable.showRpms(findResults.iterator());
      } else if (first instanceof InstTerm) {
         if (hierarchical) {
            readable.showPinTree(m_design.getNetlist(), findResults.iterator());
         } else {
            readable.showPins(m_design.getNetlist(), findResults.iterator());
         }
      } else if (first instanceof Tile) {
         readable.showTiles(findResults.iterator());
      } else if (first instanceof Arc2) {
         readable.showArcs(findResults.iterator());
      } else if (first instanceof Node2) {
         readable.showNodes(findResults.iterator());
      } else if (first instanceof IoBank) {
         readable.showIoBanks(findResults.iterator());
      } else if (first instanceof ClockRegion) {
         readable.showClockRegions(findResults.iterator());
      } else if (first instanceof PackagePin) {
         readable.showPackagePins(findResults.iterator());
      }

      // The tab title prefixes the type name plus "s - " unless the title already contains it.
      // With type name Net, "Nets from show_objects" is kept, while "myTab" becomes "Nets -
      // myTab".
      String newTabTitle = ((Selectable) findResults.get(0)).getTypeName() + "s - " + title;
      if (title.contains(((Selectable) findResults.get(0)).getTypeName() + "s ")) {
         newTabTitle = title;
      }
      Component c;
      // A draggable result always adds a new tab and scrolls to its selection. Otherwise a tab
      // found by the raw title argument is removed first, then the new one is added.
      if (draggable) {
         c = fv.addTab(newTabTitle, first.getKind().getIcon(), readable);
         scrollToSelection(readable);
      } else {
         Component newTab = fv.findTabByTitle(title);
         if (newTab != null) {
            fv.removeTab(newTab);
         }
         c = fv.addTab(newTabTitle, first.getKind().getIcon(), readable);
      }
      // The find view is brought forward in both branches, after the tab is in place.
      showFindView();

      return c;
   }

   /**
    * If the collection writer is showing a tree table write, then expand all
    * items and scroll to the selection (which is the first item in the provided collection)
    */
   private void scrollToSelection(CollectionWriter writer) {
      // A tree panel is expanded and scrolled only when it has a selection. A flat panel is
      // scrolled to whatever its selection model holds.
      if (writer.hasTreePanel()) {
         SelectionModel s = writer.getCurrentTreePanel().getSelection();
         if (s != null) {
            writer.getCurrentTreePanel().expandAll();
            writer.getCurrentTreePanel().scrollToSelection(s);
         }
      } else {
         SelectionModel selection = writer.getCurrentPanel().getSelection();
         writer.getCurrentPanel().scrollToSelection(selection);
      }
   }

   private void writeSchematicFile(StringVector vec) {
      // The vector must hold five arguments in order: file name, type, view name, orientation and
      // page option. It is cleared so it can collect error messages for the caller.
      ArrayList<String> argList = vec.toList();
      vec.clear();

      String fileName = argList.get(0);
      String type = argList.get(1);
      String viewName = argList.get(2);
      String orientation = argList.get(3);
      // An empty orientation defaults to "portrait". Other values are passed through unchecked.
      if (orientation.isEmpty()) {
         orientation = "portrait";
      }
      String option = argList.get(4);

      File file = new File(fileName);
      SchematicView schematicView = null;
      SchematicView firstNetlistView = null;
      // The first view is remembered as a fallback. A named request matches by workspace title,
      // while an unnamed one takes the active view, and either match ends the loop.
      for (SchematicView tempView : getFloorplanWorkspace().getSchematicViews()) {
         if (firstNetlistView == null) {
            firstNetlistView = tempView;
         }
         if (viewName.length() > 0 && tempView.getWorkspaceTitle().equals(viewName)) {
            schematicView = tempView;
            break;
         }
         if (viewName.length() == 0 && getFloorplanWorkspace().getActiveView().equals(tempView)) {
            schematicView = tempView;
            break;
         }
      }
      // fall back to the first schematic view found
      if (schematicView == null) {
         if (viewName.length() > 0) {
            vec.pushBack("'" + viewName + "' schematic not found.");
         } else if (firstNetlistView == null) {
            vec.pushBack("There are no open schematic windows for this design.");
         }
         schematicView = firstNetlistView;
      }

      // No schematic views exist at all, so the message pushed above is the only result.
      if (schematicView == null) {
         return;
      }

      // check file system for existing file failure conditions
      if (file.exists()) {
         // An existing path can collect two messages: one if it is a directory and one if it is
         // not writable.
         if (file.isDirectory()) {
            vec.pushBack("A directory named '" + fileName + "' already exists.");
         }
         if (!HFileUtils.isWritable(file)) {
            vec.pushBack("'" + fileName + "' already exists and does not have write permission.");
         }
      } else if (!file.getAbsoluteFile().getParentFile().exists()) {
         // A new file is only checked for writability once its parent directory exists.
         vec.pushBack("Parent directory for  '" + fileName + "'  not found.");
      } else {
         if (!HFileUtils.isWritable(file)) {
            vec.pushBack("Parent directory for  '" + fileName + "'  does not have write permission.");
         }
      }

      // The method stops when any message has been collected. A missing named view by
      // itself pushes one message, so nothing is written even though the first view was picked as
      // the fallback.
      if (vec.size() > 0) {
         return;
      }

      SchematicView2 schematic = schematicView.getSchematic();
      // "pdf" and "svg" print with two flags taken from the option: "current_page" gives (true,
      // false) and "all" gives (false, true). Any other type saves the view's own file format.
      if (type.equals("pdf")) {
         schematic.printPdf(fileName, orientation, option.equals("current_page"), option.equals("all"));
      } else if (type.equals("svg")) {
         schematic.printSvg(fileName, orientation, option.equals("current_page"), option.equals("all"));
      } else {
         schematicView.saveFile(new File(fileName));
      }
   }

   public void refreshXdcView(boolean makeXdcView, boolean highlightTab) {
      // With the XDC flow the editor is only shown when highlightTab is set. Otherwise an existing
      // editor is closed with close-recording switched off, then switched back on.
      if (makeXdcView) {
         if (highlightTab) {
            getFloorplanWorkspace().showXdcEditor();
         }
      } else {
         ConstraintsEditor oldView = getFloorplanWorkspace().getXdcEditor();
         if (oldView != null) {
            oldView.setRecordCloseView(false);
            getFloorplanWorkspace().closeView(oldView);
            oldView.setRecordCloseView(true);
         }
      }
   }

   public PlanAheadTab getPlanAheadTabView() {
      return getMainWindow().getPlanAheadTab();
   }

   protected ViewManager createFloorplanWorkspace() {
      return new ViewManager(this);
   }

   /**
    * @return the workspace
    */
   public ViewManager getFloorplanWorkspace() {
      // m_workspace is created by createFloorplanWorkspace through the factory overrides at the
      // end of this class, so the cast to ViewManager holds.
      return (ViewManager) m_workspace;
   }

   /** {@inheritDoc} */
   @Override
   protected Collection findCopyableObjects(ViewContext2 oldContext, Selectable object) {
      // Only package pins are looked up in the package pins view, by name. If a row is found it is
      // returned in a one-element list, and otherwise the object is resolved from the old
      // context's design into this one.
      ResourceItem type = object.getKind();
      ArrayList copyableObjects = new ArrayList();
      ListItem foundItem = null;

      if (type == ObjectType.PACKAGE_PINS) {
         PackagePinsView portsView = getPackagePinsView();
         foundItem = portsView.findRowByName(object.getName());
      }
      if (foundItem == null && copyableObjects.size() == 0) {
         return getDesign().resolveSelectable(oldContext.getDesign(), object);
      }
      if (foundItem != null) {
         copyableObjects.add(foundItem);
      }
      return copyableObjects;
   }

   /**
    * Get the view of all the package pins.
    *
    * @return Panel (view) with a list of package pins.
    */
   public PackagePinsView getPackagePinsView() {
      // Returns the view registered under PACKAGE_PINS by addPackagePinsView.
      return (PackagePinsView) dockedViews.get(ViewType.PACKAGE_PINS);
   }

   /**
    * Get the view of all the metrics
    *
    * @return Panel (view) with a list of metrics.
    */
   public MetricResultsPanel getMetricResultsView() {
      return (MetricResultsPanel) dockedViews.get(ViewType.METRIC_RESULTS);
   }

   /** Shows the SSN results view. */
   public void showSsnResults() {
      // Like the other show methods below, this does nothing unless this context is the active
      // project tab.
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.SSN_RESULTS);
      }
   }

   @Override
   public Collection getHiddenViews() {
      return getFloorplanWorkspace().getHiddenViews();
   }

   /**
    * Return the correct icon for the given object.
    * 
    * @param obj The object being examined.
    * @return The appropriate icon.
    */
   @Override
   public HIcon getHIconForObject(Selectable obj) {
      // A null object gets a null icon. Any kind below that leaves resultIcon null falls back to
      // the superclass icon at the end.
      if (obj == null) {
         return null;
      }

      HIcon resultIcon = null;
      Floorplan floorplan = getFloorplan();
      ResourceItem o = obj.getKind();
      if (o == ObjectType.INSTANCE) {

         HierInstance inst = (HierInstance) obj;
         HDManager hdApi = getFloorplan().getHdMgr();
         DebugCoreMgr dcm = null;
         // The debug core manager is fetched only when the project can find the instance's
         // netlist. It stays null otherwise.
         Netlist tempNl = m_project.findNetlistForElem(inst);
         if (tempNl != null) {
            dcm = m_project.getDebugCoreMgr(tempNl);
         }

         boolean isAssigned = floorplan.isAssigned(inst);

         // Placement is read from the floorplan API and, if that says unplaced and a solution API
         // exists, from its placement lookup. Neither assigned nor placed leaves the icon null.
         if (inst.isLeafInstance() || inst.isPrimitiveMacro() || inst.isInternalInstance()) {
            boolean isPlaced = floorplan.getFloorplanApi().isPlaced(inst);
            if (!isPlaced && getFloorplan().getSolApi() != null) {
               isPlaced = getFloorplan().getSolApi().getPlacementForInst(inst) != null;
            }
            if (isAssigned && isPlaced) {

               if (inst.isInternalInstance()) {
                  resultIcon = HIcon.INTERNAL_PRIM_ASSIGNED_PLACED;
               } else {
                  resultIcon = HIcon.INST_PRIM_ASSIGNED_PLACED;
               }
            } else if (isAssigned) {
               if (inst.isInternalInstance()) {
                  resultIcon = HIcon.INTERNAL_PRIM_ASSIGNED;
               } else {
                  resultIcon = HIcon.INST_PRIM_ASSIGNED;
               }
            } else if (isPlaced) {
               if (inst.isInternalInstance()) {
                  resultIcon = HIcon.INTERNAL_PRIM_PLACED;
               } else {
                  resultIcon = HIcon.INST_PRIM_PLACED;
               }
            }
         } else if (inst.isHierBlackBox()) {
            // A black box gets an icon only when assigned, with the partition icon taking priority
            // over the plain assigned one.
            if (isAssigned) {
               if (hdApi.isHDPartition(inst)) {
                  resultIcon = HIcon.PARTITION_PBLOCKBBINSTANCE;
               } else {
                  resultIcon = HIcon.INST_BBOX_ASSIGNED;
               }
            }
         } else if (floorplan.getNetlist().isCoreCell(inst)) {
            // Core cells show an icon only when assigned.
            if (isAssigned) {
               resultIcon = HIcon.INST_SECURE_ASSIGNED;
            }
         } else {
            // Any other hierarchical instance, when assigned, is checked in order for partition,
            // then debug core, then plain.
            if (isAssigned) {
               if (hdApi.isHDPartition(inst)) {
                  resultIcon = HIcon.PARTITION_PBLOCKINSTANCE;
               } else if (dcm != null && dcm.hasCoreForInstance(inst)) {
                  resultIcon = HIcon.DEBUG_CORE_PBLOCK;
               } else {
                  resultIcon = HIcon.INST_HIER_ASSIGNED;
               }
            }
         }
      } else if (o == ObjectType.NET) {
         AHNet net = (AHNet) obj;
         // Net icons are chosen only when the design is not elaborated; an elaborated design
         // leaves the superclass icon. Mark states 0, 1 and 2 pick debug variants, and any other
         // state picks the plain icon.
         if (!m_design.isElaborated()) {
            if (floorplan.getRouteApi().isIONet(net)) {
               switch (getDebugMarkState(net)) {
               case 0:
                  resultIcon = HIcon.DEBUG_IONET_SCALAR;
                  break;
               case 1:
                  resultIcon = HIcon.DEBUG_YELLOW_IONET_SCALAR;
                  break;
               case 2:
                  resultIcon = HIcon.DEBUG_HOLLOW_IONET_SCALAR;
                  break;
               default:
                  resultIcon = HIcon.IONET;
                  break;
               }
            } else {
               switch (getDebugMarkState(net)) {
               case 0:
                  resultIcon = HIcon.DEBUG_NET_SCALAR;
                  break;
               case 1:
                  resultIcon = HIcon.DEBUG_HOLLOW_NET_SCALAR;
                  break;
               case 2:
                  resultIcon = HIcon.DEBUG_YELLOW_NET_SCALAR;
                  break;
               default:
                  resultIcon = HIcon.NET;
                  break;
               }
            }
         }
      } else if (o == ObjectType.BUS_NET) {
         BusNet bnet = (BusNet) obj;
         boolean isIonet = false;
         // A bus counts as an I/O net only when its first bit is one. A bus with no bits is
         // treated as a non-I/O net.
         if (bnet.getBitCount() > 0) {
            isIonet = floorplan.getRouteApi().isIONet(bnet.bitIterator().nextNet());
         }
         if (isIonet) {
            switch (getDebugMarkState(bnet)) {
            case 0:
               resultIcon = HIcon.DEBUG_IONET_BUS;
               break;
            case 1:
               resultIcon = HIcon.DEBUG_HOLLOW_IONET_BUS;
               break;
            case 2:
               resultIcon = HIcon.DEBUG_YELLOW_IONET_BUS;
               break;
            default:
               resultIcon = HIcon.IOBUSNET;
               break;
            }
         } else {
            switch (getDebugMarkState(bnet)) {
            case 0:
               resultIcon = HIcon.DEBUG_NET_BUS;
               break;
            case 1:
               resultIcon = HIcon.DEBUG_HOLLOW_NET_BUS;
               break;
            case 2:
               resultIcon = HIcon.DEBUG_YELLOW_NET_BUS;
               break;
            default:
               resultIcon = HIcon.BUSNET;
               break;
            }
         }
      } else if (o == ObjectType.NET_PROXY) {
         resultIcon = HIcon.NET;
      } else if (o == ObjectType.TERMINAL) {
         TerminalType termType = ((TerminalObject) obj).getTermType();
         // A terminal whose type is not IN, OUT or INOUT gets no icon here and falls back to the
         // superclass.
         if (termType == TerminalType.IN) {
            resultIcon = HIcon.PORT_INPUT;
         } else if (termType == TerminalType.OUT) {
            resultIcon = HIcon.PORT_OUTPUT;
         } else if (termType == TerminalType.INOUT) {
            resultIcon = HIcon.PORT_INOUT;
         }
      } else if (o == ObjectType.INST_TERM) {
         TerminalType termType = ((InstTerm) obj).getTermType();
         if (termType == TerminalType.IN) {
            resultIcon = HIcon.PIN_INPUT;
         } else if (termType == TerminalType.OUT) {
            resultIcon = HIcon.PIN_OUTPUT;
         } else if (termType == TerminalType.INOUT) {
            resultIcon = HIcon.PIN_INOUT;
         }
      } else if (o == ObjectType.RPM) {
         resultIcon = HIcon.RPM;
      } else if (o == ObjectType.RPM_GROUP) {
         resultIcon = HIcon.RPM_GROUP;
      } else if (o == ObjectType.RPM_SUBGROUP) {
         resultIcon = HIcon.RPM_SUBGROUP;
      } else if (o == ObjectType.MACRO) {
         resultIcon = HIcon.MACRO;
      } else if (o == ObjectType.PATH || o == ObjectType.COMPONENT_SWITCHING_LIMIT || o == ObjectType.NETPATH) {
         TimingItem item = (TimingItem) obj;
         // An editable timing item shows the failing-path icon. A non-editable one shows the plain
         // path icon.
         resultIcon = item.isEditable() ? HIcon.FAILING_PATH : HIcon.PATH;
      } else if (o == ObjectType.BUS_PATHS) {
         resultIcon = HIcon.PATH;
      } else if (o == ObjectType.TILE) {
         resultIcon = HIcon.TILE;
      } else if (o == ObjectType.SITE) {
         // A site starts with the plain icon. A site bonded to a package pin is marked prohibited
         // through the signal tree, and an unbonded one through the floorplan API.
         resultIcon = HIcon.SITE;
         Site site = (Site) obj;
         PackagePin pp = getFloorplan().getDevicePackage().getPinBySite(site);
         if (pp != null) {
            if (getNetlist().getSigTree().isProhibitedPin(getFloorplan(), pp)) {
               resultIcon = HIcon.PROHIBIT_SITE;
            }
         } else if (getFloorplan().getFloorplanApi().isProhibitObject(site)) {
            resultIcon = HIcon.PROHIBIT_SITE;
         }
      } else if (o == ObjectType.SITE_PIN) {
         SitePin pin = (SitePin) obj;
         // Any direction other than IN or OUT, including a missing one, gets the inout icon.
         if (pin.getDirection() == ui.data.ahier.TerminalType.IN) {
            resultIcon = HIcon.SITE_INPUT;
         } else if (pin.getDirection() == ui.data.ahier.TerminalType.OUT) {
            resultIcon = HIcon.SITE_OUTPUT;
         } else {
            resultIcon = HIcon.SITE_INOUT;
         }
      } else if (o == ObjectType.BUNDLE_NET) {
         resultIcon = HIcon.BUNDLE;
      } else if (o == ObjectType.PLACE_LOC) {
         resultIcon = HIcon.BEL;
      } else if (o == ObjectType.PLACE_LOC_PIN) {
         BelPin belt = (BelPin) obj;
         // A BEL pin without an element pin still gets the input icon, and the gap is logged.
         if (belt.isPinPresent()) {
            ElementPin elpin = belt.getPin();
            if (elpin.isInput()) {
               resultIcon = HIcon.BEL_INPUT;
            } else if (elpin.isOutput()) {
               resultIcon = HIcon.BEL_OUTPUT;
            } else {
               resultIcon = HIcon.BEL_INOUT;
            }
         } else {
            resultIcon = HIcon.BEL_INPUT;
            HSystem.log(belt + ": is missing a BEL Element Pin", false, HSystem.isDebugLicensed());
         }
      } else if (o == ObjectType.CLOCK_REGION) {
         resultIcon = HIcon.CLOCK_REGION;
      } else if (o == ObjectType.CHIP) {
         resultIcon = HIcon.SLR;
      } else if (o == ObjectType.PACKAGE_PIN) {
         PackagePin pp = (PackagePin) obj;
         SignalResolver sigTree = getNetlist().getSigTree();
         // A pin with no signals is prohibited or unused. One or more signals marks it used,
         // whatever its prohibit state.
         if (sigTree.getSignalsOfPin(getFloorplan(), pp).size() == 0) {
            if (sigTree.isProhibitedPin(getFloorplan(), pp)) {
               resultIcon = HIcon.PACKAGE_PIN_PROHIBIT;
            } else {
               resultIcon = HIcon.PACKAGE_PIN_UNUSED;
            }
         } else {
            resultIcon = HIcon.PACKAGE_PIN_USED;
         }
      } else if (o == ObjectType.IOBANK) {
         IoBank bank = (IoBank) obj;
         // Used and available counts decide the icon: 4 used and 0 available is used, 4 and 10 is
         // partially used, and 0 used is unused whatever is available.
         int used = new IoBankInfo(getFloorplan()).getAssignedUserPinCount(bank);
         int partial = new IoBankInfo(getFloorplan()).getAvailableUserPinCount(bank);
         if (used > 0 && partial == 0) {
            resultIcon = HIcon.USED_IOBANK;
         } else if (used > 0 && partial > 0) {
            resultIcon = HIcon.PARTIALLY_USED_IOBANK;
         } else {
            resultIcon = HIcon.UNUSED_IOBANK;
         }
      } else if (o == ObjectType.WIRE) {
         resultIcon = HIcon.WIRE;
      } else if (o == ObjectType.NODE) {
         // A pin node shows the net-gap icon, and every other node the plain node icon.
         if (((Node2) obj).isPinNode()) {
            resultIcon = HIcon.NET_GAP;
         } else {
            resultIcon = HIcon.NODE;
         }
      } else if (o == ObjectType.SITE_TYPE_NET) {
         resultIcon = HIcon.WIRE;
      } else if (o == ObjectType.ARC) {
         resultIcon = HIcon.ARC;
      } else if (o == ObjectType.SWITCHBOX) {
         resultIcon = HIcon.SWITCHBOX;
      } else if (o == ObjectType.CONNBOX) {
         resultIcon = HIcon.CONNBOX;
      } else if (o == ObjectType.CONNBOX_PORT) {
         resultIcon = HIcon.CONNBOX_PORT;
      } else if (o == ObjectType.PIP_JUNCTION) {
         resultIcon = HIcon.PIP_JUNCTION;
      } else if (o == ObjectType.UCF_TIMING_CONSTRAINT) {
         resultIcon = HIcon.TIMING_CONSTRAINT;
      } else if (o == ObjectType.XDC_COMMAND) {
         Constraint command = (Constraint) obj;
         // An editable constraint takes its owner's icon, and a non-editable one shows a lock.
         resultIcon = command.isEditable() ? command.getOwner().getIcon() : HIcon.LOCK;
      } else if (o == ObjectType.INVALID_XDC_COMMAND) {
         resultIcon = HIcon.ERROR;
      } else if (o == ObjectType.METRIC) {
         resultIcon = HIcon.METRIC;
      } else if (o == ObjectType.PBLOCK_RECT) {
         resultIcon = HIcon.PBLOCK_RECT;
      } else if (o == ObjectType.PART) {
         resultIcon = HIcon.DEVICE;
      } else if (o == ObjectType.NOC_TRAFFIC_PATH) {
         resultIcon = HIcon.PATH;

         // A NoC traffic path starts with the path icon and switches to the LOC-constraints icon
         // when the NoC model reports it locked.
         TrafficPath path = (TrafficPath) obj;
         if (getDesign().getNocModel().isLocked(path)) {
            resultIcon = HIcon.LOC_CONSTRAINTS;
         }
      }

      // fall back to the default icon
      if (resultIcon != null) {
         return resultIcon;
      } else {
         return super.getHIconForObject(obj);
      }
   }

   /** {@inheritDoc} */
   @Override
   public Selectable resolveSelectable(Selectable selectable) {
      Floorplan floorplan = getFloorplan();
      // Objects are mapped to this floorplan's cached instances, which is also how the framework
      // highlight branch maps AHInstances.
      return floorplan.getCachedSelectable(selectable);
   }

   /** Nothing to do after the layout is loaded. */
   @Override
   public void postLoadLayout() {
   }

   /** Reset the workspace to the home position. */
   public void resetWorkspaceLayout() {
      ViewManager workspace = getFloorplanWorkspace();
      // All views are closed first. Then a single package view is created with a horizontal split
      // as the new home layout.
      workspace.closeAllViews();

      workspace.createPackageView(SplitOrientation.HORIZONTAL);
   }

   /** Create the ports view. */
   private void addPortsView() {
      // The ports view is a SignalsView. getPortsView casts the same key back to that type.
      registerDockedView(ViewType.PORTS, new SignalsView(this));
   }

   /** Show the normally hidden view. */
   public void showTimingResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.TIMING_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showUtilizationResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.UTILIZATION_RESULTS);
      }
   }

   public void showIncrementalReuseResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.INCREMENTAL_REUSE_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showPowerEstimation() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.POWER_ESTIMATION);
      }
   }

   /** Show the normally hidden view. */
   public void showPowerOptResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.POWER_OPT_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showHfnGenResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.HFN_GEN_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showDesignAnalysisResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.DESIGN_ANALYSIS_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showClockUtilizationResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.CLOCK_UTILIZATION_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showQorSuggestionsResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.QOR_SUGGESTIONS_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showIoGenResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.IO_GEN_RESULTS);
      }
   }

   /** Show the normally hidden view. */
   public void showClockNetworks() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.CLOCK_NETWORKS);
      }
   }

   /** Show the window for timing constraints. */
   public void showTimingConstraintsWindow() {
      // The handler is looked up before the active-tab check, but it runs only when this context
      // is the active tab.
      CommandHandler findCommand = findCommand(ActionCommand.TIMING_CONSTRAINTS_WINDOW);
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         findCommand.runCommand();
      }
   }

   /** Show the normally hidden view. */
   public void showPhysicalHierarchy() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.PHYSICAL_HIERARCHY);
      }
   }

   /** Show the normally hidden view. */
   public void showMetricResults() {
      if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
         getPlanAheadTab().getTabbedViews().showViewType(ViewType.METRIC_RESULTS);
      }
   }

   /**
    * Create the Eco Navigator view.
    */
   private void addEcoNavigatorView() {
      // The ECO navigator and scratch pad register under their own ViewType keys; no typed getter
      // for them appears in this class.
      registerDockedView(ViewType.ECO_NAVIGATOR, new NavigatorView(this));
   }

   /**
    * Create the Eco Scratch Pad view.
    */
   private void addEcoScratchPadView() {
      registerDockedView(ViewType.ECO_SCRATCH_PAD, new ScratchPad(this));
   }

   private void addDeviceConstraintsView() {
      registerDockedView(ViewType.DEVICE_CONSTRAINTS, new DeviceConstraintsView(this));
   }

   private void addPhysicalHierarchyView() {
      registerDockedView(ViewType.PHYSICAL_HIERARCHY, new PhysicalHierarchyView(this));
   }

   private void addTimingResultsView() {
      registerDockedView(ViewType.TIMING_RESULTS, new TimingResultsView(this));
   }

   private void addPowerEstimationView() {
      registerDockedView(ViewType.POWER_ESTIMATION, new PowerResultsView(this));
   }

   private void addPowerOptResultsView() {
      // getPowerOptResultsView casts this entry to GenericReportView, and the HFN and I/O results
      // getters cast their entries the same way.
      registerDockedView(ViewType.POWER_OPT_RESULTS, new PowerOptResultsView(this));
   }

   private void addHfnResultsView() {
      registerDockedView(ViewType.HFN_GEN_RESULTS, new HfnResultsView(this));
   }

   private void addDesignAnalysisView() {
      registerDockedView(ViewType.DESIGN_ANALYSIS_RESULTS, new DesignAnalysisResultsView(this));
   }

   private void addClockUtilizationView() {
      registerDockedView(ViewType.CLOCK_UTILIZATION_RESULTS, new ClockUtilizationResultsView(this));
   }

   private void addQorSuggestionsView() {
      // QoR suggestions are shown in a ReportView, which is the type its getter casts back to.
      registerDockedView(ViewType.QOR_SUGGESTIONS_RESULTS, new ReportView(this));
   }

   private void addIoGenView() {
      registerDockedView(ViewType.IO_GEN_RESULTS, new ReportIOResultsView(this));
   }

   private void addUtilizationView() {
      // Utilization results are held by a HistoryManager, and getUtilizationResultsView returns it
      // under that type.
      registerDockedView(ViewType.UTILIZATION_RESULTS, new HistoryManager(this));
   }

   private void addIncrementalReuseView() {
      registerDockedView(ViewType.INCREMENTAL_REUSE_RESULTS, new IncrementalReuseView(this));
   }

   private void addNocObjectsView() {
      registerDockedView(ViewType.NOC_OBJECTS, new NocObjectsView(this));
   }

   private void addNocConnectivityView() {
      registerDockedView(ViewType.NOC_CONNECTIVITY, new NocConnectivityView(this));
   }

   private void addClockNetworksView() {
      registerDockedView(ViewType.CLOCK_NETWORKS, new ClockNetworksView(this));
   }

   private void addMetricResultsView() {
      registerDockedView(ViewType.METRIC_RESULTS, new MetricResultsPanel(this));
   }

   private void addSsnResultsView() {
      registerDockedView(ViewType.SSN_RESULTS, new SsnResultsView(this));
   }

   private void addPackagePinsView() {
      registerDockedView(ViewType.PACKAGE_PINS, new PackagePinsView(this));
   }

   private void addClockRegionsView() {
      registerDockedView(ViewType.CLOCK_REGIONS, new ClockRegionsPanel(this));
   }

   private void addMetricsView() {
      registerDockedView(ViewType.METRICS, new MetricTreePanel(this));
   }

   public TimingResultsView getTimingResultsView() {
      return (TimingResultsView) dockedViews.get(ViewType.TIMING_RESULTS);
   }

   public HistoryManager getUtilizationResultsView() {
      return (HistoryManager) dockedViews.get(ViewType.UTILIZATION_RESULTS);
   }

   public IncrementalReuseView getIncrementalReuseResultsView() {
      return (IncrementalReuseView) dockedViews.get(ViewType.INCREMENTAL_REUSE_RESULTS);
   }

   public GenericReportView getPowerOptResultsView() {
      return (GenericReportView) dockedViews.get(ViewType.POWER_OPT_RESULTS);
   }

   public GenericReportView getHfnGenResultsView() {
      return (GenericReportView) dockedViews.get(ViewType.HFN_GEN_RESULTS);
   }

   public DesignAnalysisResultsView getDesignAnalysisResultsView() {
      return (DesignAnalysisResultsView) dockedViews.get(ViewType.DESIGN_ANALYSIS_RESULTS);
   }

   public ClockUtilizationResultsView getClockUtilizationResultsView() {
      return (ClockUtilizationResultsView) dockedViews.get(ViewType.CLOCK_UTILIZATION_RESULTS);
   }

   public ReportView getQorSuggestionsResultsView() {
      return (ReportView) dockedViews.get(ViewType.QOR_SUGGESTIONS_RESULTS);
   }

   public GenericReportView getIoGenResultsView() {
      return (GenericReportView) dockedViews.get(ViewType.IO_GEN_RESULTS);
   }

   /**
    * Get the power view.
    * 
    * @return Panel (view) with a list of power.
    */
   public PowerResultsView getPowerEstimationView() {
      return (PowerResultsView) dockedViews.get(ViewType.POWER_ESTIMATION);
   }

   /**
    * Get the view of the clock networks.
    * 
    * @return Panel (view) with the clock networks.
    */
   public ClockNetworksView getClockNetworksView() {
      return (ClockNetworksView) dockedViews.get(ViewType.CLOCK_NETWORKS);
   }

   /**
    * The design's ports: the signals of the floorplan's terminals.
    */
   public ArrayList getPorts() {
      // The floorplan API supplies the port signals; this method adds no filtering of its own.
      return getFloorplan().getFloorplanApi().getSignals();
   }

   /**
    * The workspace's package view; one is created and shown when none is open.
    */
   public ui.views.packageview.PackageView getPackageView() {
      ViewManager workspace = getFloorplanWorkspace();
      // ensurePackageViewActive runs first so the package view collection is not empty when its
      // first element is taken.
      workspace.ensurePackageViewActive();
      return (ui.views.packageview.PackageView) workspace.getPackageViews().iterator().next();
   }

   /**
    * Get the view of all the ports.
    * 
    * @return Panel (view) with a list of ports.
    */
   public SignalsView getPortsView() {
      return (SignalsView) dockedViews.get(ViewType.PORTS);
   }

   /**
    * Get the Physical Constraints view.
    * 
    * @return Panel (view) with the physical hierarchy.
    */
   public PhysicalHierarchyView getPhysicalHierarchyView() {
      return (PhysicalHierarchyView) dockedViews.get(ViewType.PHYSICAL_HIERARCHY);
   }

   /**
    * Get the view of the metrics
    * 
    * @return Panel (view) with the metrics.
    */
   public MetricTreePanel getMetricsView() {
      return (MetricTreePanel) dockedViews.get(ViewType.METRICS);
   }

   public SsnResultsView getSsnResultsView() {
      return (SsnResultsView) dockedViews.get(ViewType.SSN_RESULTS);
   }

   /**
    * Get the Clock Regions view.
    * 
    * @return Panel (view) with a list of clock regions.
    */
   public ClockRegionsPanel getClockRegionsView() {
      return (ClockRegionsPanel) dockedViews.get(ViewType.CLOCK_REGIONS);
   }

   /**
    * Get the debug view.
    * 
    * @return The debug view.
    */
   @Override
   public DebugView getDebugView() {
      // The DEBUG key is filled by addDebugView, which addFrames calls.
      return (DebugView) dockedViews.get(ViewType.DEBUG);
   }

   /** Reset the signal search. */
   public void resetSignalSearch() {
      // Reset the search index.
      signalSearchIndex = 0;
      signalSearchResults = null;

      // Reset the mode to select mode.
      setMode(InteractionMode.SELECT_MODE);
   }

   public String getSignalSearchStatus() {
      if (signalSearchResults == null) {
         return "";
      }
      // The index is shown 1-based. With index 2 and five results the status reads " - 3 of 5
      // (Press ESC to quit)".
      return " - " + (signalSearchIndex + 1) + " of " + signalSearchResults.size() + " (Press ESC to quit)";
   }

   public Signal getCurrentSearchSignal() {
      // An index at or past the end yields null. nextSearchResult increments without a bound, so
      // this check is where running past the last result shows.
      if (signalSearchResults.size() <= signalSearchIndex) {
         return null;
      }
      return (Signal) signalSearchResults.get(signalSearchIndex);
   }

   /** Get the next search result. */
   public void nextSearchResult() {
      signalSearchIndex++;
   }

   /** Reset the search results pointer. */
   public void resetSearchIndex() {
      signalSearchIndex = 0;
   }

   /** @return the set of signal searchResults */
   public ArrayList getSearchResults() {
      return signalSearchResults;
   }

   /**
    * Setting new results leaves the index unchanged. resetSearchIndex or resetSignalSearch puts it
    * back to zero.
    */
   public void setSearchResults(ArrayList searchResults) {
      this.signalSearchResults = searchResults;
   }

   /**
    * Empty by default. addFrames calls it before the netlist view is registered, so subclass views
    * land there.
    */
   protected void onAddViewsHook() {
   }

   private void onAddViewsPrivateHook() {
   }

   protected void addDrcResultsView() {
      // DRC and methodology results share the ResultsView class, told apart by the boolean: true
      // for DRC, false for methodology.
      registerDockedView(ViewType.DRC_RESULTS, new ResultsView(this, true));
   }

   protected void addMethodologyResultsView() {
      registerDockedView(ViewType.METHODLOGY_RESULTS, new ResultsView(this, false));
   }

   private void addNetlistView() {
      // Without a netlist no NETLIST entry exists, so lookups by that key find nothing.
      if (getDesign().getNetlist() != null) {
         registerDockedView(ViewType.NETLIST, new NetlistTreeView(this));
      }
   }

   protected void addFindView() {
      // The find view registered under FIND is a NetlistEventHandler.
      registerDockedView(ViewType.FIND, new NetlistEventHandler(this));
   }

   @Override
   public void onLayoutReady() {
      // The closing flag stops a second close request from entering while the dialog or save is
      // still in progress.
      if (isClosing()) {
         return; // Just return if we are already closing
      }

      setClosing(true); // Set so that that next time we won't enter this method

      // The preference defaults to true. When it is off the design closes with no dialog, and
      // otherwise the dialog's OK result decides.
      boolean showDialog = Preferences.getInstance().getPreference("CONFIRM_CLOSE_DESIGN", true);
      boolean designClosed = !showDialog;
      if (showDialog) {
         String message = " OK to close Design " + getDesign().getName() + "'?";
         String title = "Confirm Close";
         String checkBoxLabel = "OK to close design?";
         PreferenceConfirmDialog dialog = new PreferenceConfirmDialog(getTopLevelFrame(),
               3, message, "CONFIRM_CLOSE_DESIGN", title,
               false, PAResourceEtoH.FloorplanTab_OK_TO_CLOSE_DESIGN);
         dialog.showDialog();
         designClosed = dialog.isOK();
      }

      if (designClosed) {
         // The unsaved-changes guard offers to save the design. CloseDesignRunnable is passed as
         // the task that carries out the close.
         UnsavedChangesGuard guard = new UnsavedChangesGuard(getPlanAheadTab());
         CloseDesignRunnable saveTask = new CloseDesignRunnable(this);
         guard.saveDesign(getDesign(), "before closing", saveTask, false);
      }

      // The flag is cleared whatever the outcome, so a cancelled close can be requested again
      // later.
      setClosing(false);
   }

   /**
    * @return the closing
    */
   private boolean isClosing() {
      return closing;
   }

   /**
    * Set that the design is closing
    * 
    * @param closing
    */
   public void setClosing(boolean closing) {
      this.closing = closing;
   }

   public ArcSet getActiveCoordHolder(boolean fallback) {
      // An active device view supplies its render model. Otherwise fallback decides between the
      // floorplan's first coordinate holder and null.
      BaseView activeView = getFloorplanWorkspace().getActiveView();
      if (activeView instanceof DeviceViewBase) {
         return ((DeviceViewBase) activeView).getRenderModel();
      }
      if (fallback) {
         return getFloorplan().getFirstCoordHolder();
      }
      return null;
   }

   public ArcSet getCoordHolderFor(Selectable object) {
      // The active holder, with fallback, is used when it contains the object. Otherwise the
      // floorplan's first holder that matches the object is returned.
      ArcSet activeSet = getActiveCoordHolder(true);
      if (activeSet != null) {
         if (activeSet.contains(object)) {
            return activeSet;
         }
      }
      return getFloorplan().getFirstMatchingCoordHolder(object);
   }

   public ArrayList getDeviceViews() {
      ArrayList devices = new ArrayList();
      for (BaseView next : getFloorplanWorkspace().getAllViews()) {
         // Views are selected by ViewType.DEVICE and then cast, so every view of that type must be
         // a DeviceViewBase.
         if (next.getViewType() == ViewType.DEVICE) {
            devices.add((DeviceViewBase) next);
         }
      }
      return devices;
   }

   public DeviceViewBase getFirstDeviceView() {
      Collection c = getDeviceViews();
      // Returns null when no device view is open, and otherwise the first one in workspace order.
      return c.isEmpty() ? null : (DeviceViewBase) c.iterator().next();
   }

   public DeviceViewBase getActiveDeviceView(boolean getFirstIfNoActive) {
      // A missing workspace is treated like a non-device active view. The first device view is
      // then returned if requested, and null otherwise.
      BaseView view = getFloorplanWorkspace() != null ? getFloorplanWorkspace().getActiveView() : null;
      if (view instanceof DeviceViewBase) {
         return (DeviceViewBase) view;
      } else if (getFirstIfNoActive) {
         return getFirstDeviceView();
      }
      return null;
   }

   /**
    * Return true if the current active window is a device view with routing enabled. Return
    * false if another type is in view or no device is in view.
    */
   public boolean isActiveDeviceViewFiltered() {
      BaseView view = (getFloorplanWorkspace() == null ? null : getFloorplanWorkspace().getActiveView());
      // Only an active device view can report true. A null workspace, no active view or another
      // view type all give false.
      if (view != null && view.getViewType() == ViewType.DEVICE) {
         return ((DeviceViewBase) view).isRoutingEnabled();
      }
      return false;
   }

   @Override
   public FileManager getProjectWorkspace() {
      // The four overrides below route the project-workspace and workspace getters and factories
      // to the same ViewManager methods, so both roles are filled by one object.
      return getFloorplanWorkspace();
   }

   @Override
   protected FileManager newProjectWorkspace() {
      return createFloorplanWorkspace();
   }

   @Override
   public Workspace2 getWorkspace() {
      return getFloorplanWorkspace();
   }

   @Override
   protected Workspace2 createWorkspace() {
      return createFloorplanWorkspace();
   }

}
