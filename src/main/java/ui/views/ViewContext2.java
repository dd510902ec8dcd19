/*
 * Drives one design's tab in the main window. It builds the tab's docked views into a map keyed by
 * TabInfo, registers the command handlers for menus and toolbars, keeps per-layout docking bytes
 * in memory, and stores the chosen layout name in Preferences under a key built from the design's
 * caption. The constructor subscribes the tab to project, preference, selection and Tcl broker
 * events. cleanup undoes those subscriptions and cleans up every docked view. addFrames or
 * reinitFrames must fill the docked-view map before any docked-view getter runs, and the large
 * icon methods map each selectable kind, plus its debug, placement and run state, to an HIcon.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.MainWindowUtils;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.cmd.PropertyCommands;
import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectKind;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.TerminalIter;
import ui.data.ahier.TerminalType;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeBusType;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeNameType;
import ui.data.common.Attr;
import ui.data.common.AttrMap;
import ui.data.common.EnvUtils;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.CoreContext;
import ui.data.coregen.File2;
import ui.data.coregen.IPPort;
import ui.data.coregen.IpData;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignInstantiation;
import ui.data.design.SourceFile;
import ui.data.device.ByteGroup;
import ui.data.device.PackagePin;
import ui.data.drc.Severity;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.hdpart.HDManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.IlaRegistry;
import ui.data.labtools.HardwareManager;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.virtualio.ElementKind;
import ui.data.labtools.virtualio.NumberFormat2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.Signal;
import ui.data.signal.Signal2;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalResolver;
import ui.data.stale.StaleReason;
import ui.data.stale.StaleReasonIter;
import ui.data.stale.StaleReasons;
import ui.data.stale.StaleSummary;
import ui.data.netlist.NetlistObject;
import ui.data.m.VorplexClassLoader;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.IpUtils;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.frank.commands.FrankCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Captioned;
import ui.utils.ConstraintMode;
import ui.utils.GuiUtils;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.report.MultiReportTab;
import ui.views.actions.AnswerRecordPanel;
import ui.views.actions.LicenseCheckTask;
import ui.views.commands.AddIncludeFilesCmd;
import ui.views.commands.AddSourcesAction;
import ui.views.commands.AddToProjectAction;
import ui.views.commands.AssignDebugNetAction;
import ui.views.commands.AutoFileOrderCommand;
import ui.views.commands.BuildVsiHardwareCommand;
import ui.views.commands.CompileVsiPlatformAction;
import ui.views.commands.CreateBlockDesignAction;
import ui.views.commands.CreateOutOfContextFilesetCommand;
import ui.views.commands.CreatePartitionDefinitionCommand;
import ui.views.commands.CreatePortsCommand;
import ui.views.commands.CreateReconfigurableModuleCommand;
import ui.views.commands.CreateTestbenchCmd;
import ui.views.commands.CreateTopHdlCmd;
import ui.views.commands.CreateVsiPlatformCmd;
import ui.views.commands.CreateVsiSystemCmd;
import ui.views.commands.DebugWizardCmd;
import ui.views.commands.EditCodeViewProxyHandler;
import ui.views.commands.EditConstraintSetsHandler;
import ui.views.commands.EditPropertiesHandler;
import ui.views.commands.EditSimulationSetsHandler;
import ui.views.commands.FakeCommand;
import ui.views.commands.FilePrintCommand;
import ui.views.commands.GenerateOutputCommand;
import ui.views.commands.GenerateReportsCommand;
import ui.views.commands.GenerateRtlKernelCommand;
import ui.views.commands.GenerateVsiSystemCommand;
import ui.views.commands.ImportBlockDesignCommand;
import ui.views.commands.ImportPortsPlanningCommand;
import ui.views.commands.ImportSourcesCmd;
import ui.views.commands.ImportSourcesCommand;
import ui.views.commands.InspectSourcesCommand;
import ui.views.commands.LaunchSysgenDspCommand;
import ui.views.commands.LinkIpCommand;
import ui.views.commands.LiteImplementCommand;
import ui.views.commands.LiteImplementWithDebugCommand;
import ui.views.commands.LiteSetupHardwareCommand;
import ui.views.commands.MakeActiveCnsSetCommand;
import ui.views.commands.MakeActiveSimSetCommand;
import ui.views.commands.MakePartCompatibleCommand;
import ui.views.commands.ManageCompositeTargetsCommand;
import ui.views.commands.MenuItemFactory;
import ui.views.commands.MoveDirection;
import ui.views.commands.MoveSourcesHandler;
import ui.views.commands.MoveToDesignSetHandler;
import ui.views.commands.MoveToSimSetHandler;
import ui.views.commands.NoiseAnalysisNoFloorplanHandler;
import ui.views.commands.OpenSourceCommand;
import ui.views.commands.OpenSrcCommand;
import ui.views.commands.PinPlanning2RtlCommand2;
import ui.views.commands.PowerEstimationHandler;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.ReimportSourcesCommand;
import ui.views.commands.ReportClockNetworksHelperCommand;
import ui.views.commands.ReportClockUtilizationCommand;
import ui.views.commands.ReportDRCCommand;
import ui.views.commands.ReportDesignAnalysisCommand;
import ui.views.commands.ReportHighFanoutNetsCommand;
import ui.views.commands.ReportIOCommand;
import ui.views.commands.ReportIncrementalReuseCommand;
import ui.views.commands.ReportMethodologyCommand;
import ui.views.commands.ReportPowerOptCommand;
import ui.views.commands.ReportQorSuggestionsCommand;
import ui.views.commands.ReportUtilizationCommand;
import ui.views.commands.ResetRunCommand;
import ui.views.commands.ResourceEstimationHandler;
import ui.views.commands.RunBitgenCommand;
import ui.views.commands.SaveFileProxyHandler;
import ui.views.commands.SchematicHandler;
import ui.views.commands.SetGlobalIncludeHandler;
import ui.views.commands.ShowPropertyEditorAction;
import ui.views.commands.SetSourceEnabledCmd;
import ui.views.commands.SetSourceEnabledHandler;
import ui.views.commands.SetTargetConstrFileCommand;
import ui.views.commands.SetTopNodeCmd;
import ui.views.commands.SettingsAction;
import ui.views.commands.ShowIPHierAction;
import ui.views.commands.ShowNetlistSourceAction;
import ui.views.commands.ShowPowerEstimationAction;
import ui.views.commands.ShowSourceAction;
import ui.views.commands.ToggleDescriptionAreaAction;
import ui.views.commands.ToolsSettingsAction;
import ui.views.commands.UnsetOutOfContextFilesetCommand;
import ui.views.commands.UpdateSourceFilesCmd;
import ui.views.commands.ViewInstTemplCmd;
import ui.views.commands.ViewLayoutCmd;
import ui.views.handlers.highlight.HighlightCycleColorsHandler;
import ui.views.handlers.highlight.HighlightDefaultColorHandler;
import ui.views.handlers.highlight.HighlightSelectionHandler;
import ui.views.handlers.highlight.UnhighlightAllHandler;
import ui.views.handlers.highlight.UnhighlightSelectionHandler;
import ui.views.handlers.marking.MarkCycleColorsHandler;
import ui.views.handlers.marking.MarkSelectionHandler;
import ui.views.handlers.marking.UnmarkAllHandler;
import ui.views.handlers.marking.UnmarkSelectionHandler;
import ui.views.selection.actions.FitSelectionHandler;
import ui.views.selection.actions.PanSelectionHandler;
import ui.views.selection.actions.ToggleAutoFitSelectionHandler;
import ui.views.selection.actions.UnselectAllHandler;
import ui.views.zoom.actions.ZoomFitHandler;
import ui.views.zoom.actions.ZoomInHandler;
import ui.views.zoom.actions.ZoomOutHandler;
import ui.views.checkpoint.CloseCheckpointCommand;
import ui.views.checkpoint.SaveCheckpointCommand;
import ui.views.checkpoint.WriteCheckpointCommand;
import ui.views.timing.constraints.PowerConstraintsWizard;
import ui.views.timing.constraints.TimingConstraintsWizard;
import ui.views.debug.EclipseBridgeHandler;
import ui.views.debug.EmbeddedBrowserHandler;
import ui.views.debug.GenericTreeTableViewHandler;
import ui.views.designcommands.CloseDesignCommand;
import ui.views.designcommands.DesignOpenMode;
import ui.views.designcommands.MakeActiveDesignCommand;
import ui.views.designcommands.OpenDesignCommand;
import ui.views.designcommands.ReloadDesignCommand;
import ui.views.designcommands.RunDesignAheadCommand;
import ui.views.designcommands.RunStage;
import ui.views.editactions.CutHandler;
import ui.views.editactions.DeleteCommand;
import ui.views.editactions.EditActionsView;
import ui.views.editactions.TclFindAction;
import ui.views.editactions.FindInFilesHandler;
import ui.views.editactions.RedoHandler;
import ui.views.editactions.ReplaceInFilesHandler;
import ui.views.export.ExportBitFileCmd;
import ui.views.export.ExportHardwareCmd;
import ui.views.export.ExportHardwareCommand;
import ui.views.export.ExportIOPortsCmd;
import ui.views.export.ExportSimulationFileCmd;
import ui.views.export.LaunchHardwareCmd;
import ui.views.export.LaunchHardwareCommand;
import ui.views.export.WriteProjectTclCommand;
import ui.views.files.DiffBdDesignsCommand;
import ui.views.files.ElfFileAssociationCommand;
import ui.views.files.NewFileCommand;
import ui.views.files.OpenFileCommand;
import ui.views.files.ViewJournalFileCommand;
import ui.views.files.ViewLogFileCommand;
import ui.views.ipactions.AddExistingIpCommand;
import ui.views.ipactions.CopyIPHandler;
import ui.views.ipactions.CopySharedLogicHandler;
import ui.views.ipactions.CustomizeIpHandler;
import ui.views.ipactions.ExportForSimulationHandler;
import ui.views.ipactions.ExportForSynthesisHandler;
import ui.views.ipactions.OpenIpExampleHandler;
import ui.views.ipactions.OutOfContextSettingsAction;
import ui.views.ipactions.ProductGuideCommand;
import ui.views.ipactions.ProductWebPageCommand;
import ui.views.ipactions.ReadMeCommand;
import ui.views.ipactions.RecustomizeCoreAction;
import ui.views.ipactions.ReportIpStatusAction;
import ui.views.ipactions.ShowCompatibleFamiliesAction;
import ui.views.ipactions.ShowCompatibleSimulatorsAction;
import ui.views.ipactions.ShowCoreDataSheetAction;
import ui.views.ipactions.ShowLicenseStatusAction;
import ui.views.ipactions.UpdateIPRepositoryCommand;
import ui.views.ipactions.UpgradeIpCommand;
import ui.views.ipactions.VersionInfoCommand;
import ui.views.ippackager.AddBusInterfaceHandler;
import ui.views.ippackager.AddFileGroupHandler;
import ui.views.ippackager.AutoInferInterfaceHandler;
import ui.views.ippackager.BusEditorHandler;
import ui.views.ippackager.CreateInterfaceDefinitionHandler;
import ui.views.ippackager.CreatePackageIpCommand;
import ui.views.ippackager.CreateParameterDefinitionHandler;
import ui.views.ippackager.EditInIPPackagerHandler;
import ui.views.ippackager.ImportParametersCommand;
import ui.views.ippackager.ImportPortsCommand;
import ui.views.ippackager.PackagerAddressMemoryCommand;
import ui.views.ippackager.PackagerBusInterfacesCommand;
import ui.views.ippackager.PackagerLayoutCommand;
import ui.views.ippackager.PackagerOwner;
import ui.views.ippackager.PackagerSecurityCommand;
import ui.views.ippackager.ParameterEditorHandler;
import ui.views.nocmenu.OpenMathEngineHandler;
import ui.views.toggles.ToggleZoomAreaMode;
import ui.views.partialreconfig.EnablePartialReconfigCommand;
import ui.views.partialreconfig.MoveRMFilesCommand;
import ui.views.partialreconfig.PartialReconfigVerifyCommand;
import ui.views.partialreconfig.PartialReconfigWizardCommand;
import ui.views.partialreconfig.ReconfigModuleCommand;
import ui.views.projectcommands.ActiveDesignView;
import ui.views.projectcommands.ArchiveProjectCommand;
import ui.views.projectcommands.GeneralSettingsCommand;
import ui.views.projectcommands.ProjectSummaryCommand;
import ui.views.projectcommands.SaveProjectAsCommand;
import ui.views.projectcommands.SaveProjectCommand;
import ui.views.reports.handlers.OpenExistingReportEnabler;
import ui.views.reports.handlers.ReportCDCEnabler;
import ui.views.reports.handlers.ReportClockInteractionHelper;
import ui.views.reports.handlers.TimingSummaryMenuCommand;
import ui.views.simulation4.CloseSimulationCommand;
import ui.views.simulation4.SimulationRunCommand;
import ui.views.simulation5.DeleteAllBreakpointsCommand;
import ui.views.simulation5.RunCommand;
import ui.views.simulation5.SimulationBreakCommand;
import ui.views.simulation5.SimulationRestartCommand;
import ui.views.simulation5.SimulationRunAllCommand;
import ui.views.simulation5.SimulationRunForCommand;
import ui.views.simulation5.SimulationStepCommand;
import ui.views.simulation.launch.RunSimulationCommand;
import ui.views.simulation.launch.SimulationRelaunchCommand;
import ui.views.targetactions.AddProbesToCaptureSetupCommand;
import ui.views.targetactions.AddProbesToTriggerSetupCommand;
import ui.views.targetactions.AddProbesToVioWindow;
import ui.views.targetactions.AddProbesToWaveform;
import ui.views.targetactions.AddXvcTarget;
import ui.views.targetactions.AutoConnectTarget;
import ui.views.targetactions.BootDevice;
import ui.views.targetactions.CloseServer;
import ui.views.targetactions.CloseTargetAction;
import ui.views.targetactions.CompileTsmAction;
import ui.views.targetactions.DisableAutoRetriggerCommand;
import ui.views.targetactions.EditProbeEnumsCommand;
import ui.views.targetactions.EnableAutoRetriggerCommand;
import ui.views.targetactions.LaunchOpenTargetCommand;
import ui.views.targetactions.LaunchProgramFpgaCommand;
import ui.views.targetactions.MarkDebugCommand;
import ui.views.targetactions.OpenRecentTargetCommand;
import ui.views.targetactions.OpenTargetCommand;
import ui.views.targetactions.ProgramCfgMemAction;
import ui.views.targetactions.ProgramDeviceCommand;
import ui.views.targetactions.ReadbackConfigMemCommand;
import ui.views.targetactions.RefreshDeviceCommand;
import ui.views.targetactions.RefreshServerCommand;
import ui.views.targetactions.RefreshTargetCommand;
import ui.views.targetactions.RunTriggerCommand;
import ui.views.targetactions.RunTriggerImmediateCommand;
import ui.views.targetactions.SetProbeCustomNameCommand;
import ui.views.targetactions.SetProbeNameDisplayTypeCommand;
import ui.views.targetactions.ShowBusPlotCommand;
import ui.views.targetactions.StopTriggerAction;
import ui.views.targetactions.UnmarkDebugAction;
import ui.views.targetactions.VerifyDeviceAction;
import ui.views.targetactions.WriteCfgMemFileAction;
import ui.views.autorefresh.AutoRefreshAction;
import ui.views.programming.AddConfigMemAction;
import ui.views.programming.ClearBBRKeyAction;
import ui.views.programming.LaunchEFuseAction;
import ui.views.programming.ProgramBBRAction;
import ui.views.programming.ProgramDebugMenuAction;
import ui.views.targetactions.hbm.RefreshHbmAction;
import ui.views.targetactions.hbm.SetHbmMaxDisplaySampleCountAction;
import ui.views.sio.actions.ApplySioLinkSettingsAction;
import ui.views.sio.actions.CommitSioPropertiesAction;
import ui.views.sio.actions.CreateSioLinkGroupAction;
import ui.views.sio.actions.CreateSioLinksAction;
import ui.views.sio.actions.CreateSioLinksDialogAction;
import ui.views.sio.actions.CreateSioScanAction;
import ui.views.sio.actions.CreateSioSweepAction;
import ui.views.sio.actions.DisplaySioScansCommand;
import ui.views.sio.actions.LaunchGtrConfigCommand;
import ui.views.sio.actions.PreCreateSioScanCommand;
import ui.views.sio.actions.PreCreateSioSweepCommand;
import ui.views.sio.actions.RefreshSioObjectsCommand;
import ui.views.sio.actions.RunSioSweepOrScanCommand;
import ui.views.sio.actions.StopSioSweepOrScanCommand;
import ui.views.sio.actions.WriteSioScanAction;
import ui.views.sio.actions.WriteSioScanCommand;
import ui.views.sysmon.JtagScanRate;
import ui.views.sysmon.RefreshSysMonAction;
import ui.views.sysmon.SetJtagScanRateAction;
import ui.views.sysmon.SetSensorAliasAction;
import ui.views.sysmon.TrackerTime;
import ui.views.sysmon.TrackerTimeAction;
import ui.views.vio.ActivityPersistenceType;
import ui.views.vio.CommitVioOutputsAction;
import ui.views.vio.RefreshVioInputsAction;
import ui.views.vio.ResetVioActivityAction;
import ui.views.vio.ResetVioOutputsAction;
import ui.views.vio.SetVioActivityPersistenceAction;
import ui.views.vio.SetVioValueDisplayModeAction;
import ui.views.vio.SetVioValueRadixAction;
import ui.views.waveform.commands.WaveformNewConfigCommand;
import ui.views.waveform.commands.WaveformOpenConfigCommand;
import ui.views.waveform.commands.WaveformRenameObjectCommand;
import ui.views.waveform.commands.WaveformSaveConfigAsCommand;
import ui.views.waveform.commands.WaveformSaveConfigCommand;
import ui.views.commands2.CoreViewCommand;
import ui.views.commands2.DesignRunsView;
import ui.views.commands2.FilesetView;
import ui.views.commands2.FindInFilesView;
import ui.views.commands.windows.FindResultsWindowCommand;
import ui.views.commands2.GenericReportsResultsView;
import ui.views.commands2.IpStatusResultsView;
import ui.views.commands2.PartitionConfigurationsView;
import ui.views.commands2.ReportsView;
import ui.views.commands2.ShowPropertiesView;
import ui.views.commands2.TabbedViewCommand;
import ui.views.commands2.ViewCommand;
import ui.views.commands2.XdcEditorView;
import ui.views.commands.windows.hardware.HardwareWindowCommand;
import ui.views.menu.debug.MigDashboardView;
import ui.views.commands.windows.hardware.ProbesWindowCommand;
import ui.views.menu.debug.RtlDebugFlowView;
import ui.views.commands.windows.hardware.SioLinksWindowCommand;
import ui.views.menu.debug.SioRealTimePlotsView;
import ui.views.menu.debug.SioScansView;
import ui.views.menu.simulation.SimulationDefaultWaveformView;
import ui.views.menu.simulation.SimulationFramesView;
import ui.views.menu.simulation.SimulationLocalsView;
import ui.views.menu.simulation.SimulationObjectsView;
import ui.views.menu.simulation.SimulationProtocolInstancesView;
import ui.views.commands.windows.simulation.SimulationScopesWindowCommand;
import ui.views.menu.simulation.SimulationStacksView;
import ui.views.hardware.DebugView;
import ui.views.hardware.links.LinkTreeView;
import ui.views.hardware.HardwareView;
import ui.views.hardware.ProbesView;
import ui.views.link.tree.HardwareSioScansPanel;
import ui.views.link.tree.SioLinksView;
import ui.views.link.tree.SioNavigator;
import ui.views.project.FileManager;
import ui.views.project.Workspace2;
import ui.views.editor.CodeEditor2;
import ui.views.fed.util.DesignState;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.save.ViewControllerBase;
import ui.views.genericreport.GenericReportView;
import ui.views.tree.ResultsView;
import ui.views.flow.RunImplementationCommand;
import ui.views.flow.SynthesisRun;
import ui.views.schematic.NetlistSchematicView;
import ui.views.schematic.SchematicView;
import ui.views.simulation.SimulationView;
import ui.views.simulation.scope.SimulationLocalsPanel2;
import ui.views.simulation.scope.StackFramesPanel;
import ui.views.simulation.scope.StackPanel;
import ui.views.simulation2.SimModelLevel;
import ui.views.simobjects.tree.SimObjectsTreeView;
import ui.views.protoinsttree.ProtoInstTreePresenter;
import ui.views.scopetree.SimulationScopesView;
import ui.views.eventmaps.SsnResultsView;

/**
 * Tab controller for one Design of one Project. It is a FrameworkEventListener, registered with
 * the project, the preferences and the selection model. It is also an HTclEventListener,
 * registered with the broker for stale-design and waveform-open events. Many methods assume a
 * particular subclass: the simulation view adders need SimulationView, getDashboardManager needs a
 * DashboardManager workspace, and asCompositeTab needs ViewContext.
 */
public class ViewContext2 extends PABaseTab implements HTclEventListener, 
                                                       FrameworkEventListener, IViewContextProvider,
                                                       ProjectTabContext, WindowContext
{
  /**
   * Captions of the banner buttons built in addStaleMessages. The two ..._ACTION_LABEL constants
   * below hold the same text as these two.
   */
  private static final String RELOAD_LABEL = "Reload";
  private static final String CLOSE_DESIGN_LABEL = "Close Design";
  private static final String RELOAD_ACTION_LABEL = "Reload";
  private static final String CLOSE_DESIGN_ACTION_LABEL = "Close Design";

  /**
   * Maps a TabInfo key to its BaseView. It is null until addFrames or reinitFrames creates it, and
   * null again after cleanup. Every reader here except hasViews calls it without a null check, so
   * views can only be looked up between those points.
   */
  protected HashMap dockedViews;
  /** The views of this tab that own the netlist's hierarchy markers. */
  private final MarkerRegistry markerRegistry = new MarkerRegistry();

  /**
   * Hands out the one registry created with the tab, so every caller shares the same instance.
   */
  public MarkerRegistry getMarkerRegistry()
  {
    return markerRegistry;
  }
  
  /**
   * Docking-frame layout bytes keyed by layout name: saveLayoutData writes them and
   * getSavedLayoutData reads them. They live only in memory for this tab. clearSavedLayout drops
   * the entry for the current name, and cleanup drops all entries.
   */
  private HashMap savedLayoutData = new HashMap();
  /**
   * Same as savedLayoutData but for the workspace part of the layout. It is written, read and
   * cleared alongside it, under the same layout-name keys.
   */
  private HashMap savedWorkspaceLayoutData = new HashMap();
  /**
   * Created once with the tab and returned by getIlaRegistry, so all callers in this window share
   * the same ILA registry.
   */
  private final IlaRegistry ilaRegistry = new IlaRegistry();
  /**
   * handleEvent sets this true on framework event types 5 and 7 and false on type 281.
   * isDesignLoaded only reads it and never looks at the design itself.
   */
  private boolean designLoaded = false;  
  
  public ViewContext2(MainWindow mainWindow, Project project, Design design)
  {
    // The base constructor stores the main window, project and design. Everything below relies on
    // m_project and m_design being set.
    super(mainWindow, project, design);
    // Takes the docking manager from the main window's PlanAheadTab docking host, so this tab's
    // frames live in the window-wide docking manager rather than one of its own.
    setDockingManager(mainWindow.getPlanAheadTab().getDockingHost().getDockingManager());
    
    // Each of the four registrations in this constructor (project, preferences, selection model,
    // Tcl broker) has a matching removal in cleanup.
    m_project.addEventListener(this);
    Preferences.getInstance().addEventListener(this);
    
    // Every tab starts in select mode with the BEL-constraint drag-and-drop mode. Framework events
    // 5 and 7 later reset the mode to select again.
    setMode(InteractionMode.SELECT_MODE);
    setDndMode(ConstraintMode.CREATE_BEL_CONST_MODE);
    // The layout name is read before any layout work, so getLayoutFile, getWorkspaceLayoutFile and
    // the saved-layout maps have a key from the start. It calls getDesignCaption, so m_design must
    // already be set.
    m_layoutName = loadLayoutPreference();
    // Selection-model events reach handleEvent, which is where types 5 and 7 refresh the status
    // message and push the selection to other windows.
    getSelection().addEventListener(this);
    
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // DESIGN_STALE is subscribed with this tab's design as its source, while WAVEFORM_OPEN_WCFG is
    // subscribed with a null source and without the trailing false flag.
    broker.addListener(RDITclEventType.DESIGN_STALE, design, this, false);
    broker.addListener(RDITclEventType.WAVEFORM_OPEN_WCFG, null, this);
    
    // Both shortcuts are attached to the main window's root pane. The handlers for the same two
    // commands are registered in createCommandHandlers.
    addShortcut(ActionCommand.HIGHLIGHT_DEFAULT_COLOR, getMainWindow().getRootPane());
    addShortcut(ActionCommand.MARK_DEFAULT_COLOR, getMainWindow().getRootPane());
  }

  public boolean isDockable() 
  {
    return true;
  }
  
  /**
   * Chooses between the dashboard summary and the plain project summary. The dashboard is used
   * only when HSystem asks for it and system-view mode is off. setLayoutState repeats the same
   * choice.
   */
  protected void updateDashboard()
  {
    if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode())
      getProjectWorkspace().showDashboardSummary();
    else
      getProjectWorkspace().showProjectSummary();
  }

  /**
   * @return the docked view types that are always opened for the current project
   */
  public ArrayList getLayoutViewTypes()
  {   
    // Pin-planning and system-view projects get the design runs, reports and log views. A project
    // with a current design adds the log view as well, and IP status results is appended in every
    // case. For example, a pin-planning project with a current design yields DESIGN_RUNS, REPORTS,
    // LOG, LOG, IP_STATUS_RESULTS, and reloadLayoutFromDisk ensures each entry in that order.
    ArrayList list = new ArrayList();      
    if (m_project.isPinPlanning() || HSystem.isSystemViewMode())
    {
      list.add(ViewType.DESIGN_RUNS);
      list.add(ViewType.REPORTS);
      list.add(ViewType.LOG);      
    }
    if (m_project.hasCurrentDesign())
      list.add(ViewType.LOG);
    
    list.add(ViewType.IP_STATUS_RESULTS);
    
    return list;
  }
  
  public DesignTask getPlanningState()
  {
    // The first matching flag wins, so a design reporting both synthesized and implemented maps to
    // NETLIST_PLANNING. The order differs from getDefaultLayoutForDesign, where program debug and
    // simulation are tested before the IO check. PROJECT_MANAGER is the fallback when no flag is
    // set.
    if (m_design.isSynthesized())
      return DesignTask.NETLIST_PLANNING;
    else if (m_design.isElaborated())
      return DesignTask.RTL_PLANNING;
    else if (m_design.isImplemented())
      return DesignTask.RESULTS_ANALYSIS;
    else if (m_design.isIoDesign())
      return DesignTask.IO_EMPTY_PLANNING;
    else if (m_design.isProgramDebug())
      return DesignTask.PROGRAM_DEBUG;
    else if(m_design.isSimulation())
      return DesignTask.SIMULATION;
    else
      return DesignTask.PROJECT_MANAGER;
  }
  
  /**
   * Only the entries for the current layout name are dropped. Layouts that are not current keep
   * their saved bytes and are reused when the tab switches back to them.
   */
  @Override
  public void clearSavedLayout()
  {
    savedLayoutData.remove(m_layoutName);
    savedWorkspaceLayoutData.remove(m_layoutName);
  }
  
  /**
   * After the base applies the layout, the name is persisted under this design kind's preference
   * key. Then, for an empty design on the project-management layout, the same dashboard-or-summary
   * choice as updateDashboard is made. getViewLayoutName is read after super.setLayoutState, so
   * the comparison sees the layout just applied.
   */
  @Override
  public void setLayoutState(String layoutName) {
    super.setLayoutState(layoutName);
    // save layout preference
    saveLayoutPreference();
    // Set dashboard view for project manager
    if (m_design.isEmpty() && getViewLayoutName().equals(LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT)) {
      if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode())
        getProjectWorkspace().showDashboardSummary();
      else
        getProjectWorkspace().showProjectSummary();
    }
  }
  
  /**
   * save the layout name for this design type
   */
  private void saveLayoutPreference()
  {
    // The caption is read fresh on each save, so the key always tracks getDesignCaption, including
    // any subclass override.
    String designCaption = getDesignCaption();
    // Spaces and slashes become underscores so the key is a single token. A caption such as
    // 'Netlist Design/A' is stored under LAYOUT_FOR_Netlist_Design_A. loadLayoutPreference builds
    // the key the same way, and the two must stay identical or saved names are never found again.
    designCaption = designCaption.replace(" ", "_").replace("/", "_");
    Preferences.getInstance().setPreference("LAYOUT_FOR_"+designCaption, m_layoutName);
  }
  
  /**
   * @return the name of design
   */
  protected String getDesignCaption()
  {
    // Subclasses may override this. Whatever it returns becomes part of the preference key, so
    // changing it orphans layout names already saved for that design kind.
    return m_design.getDesignKind().getCaption();
  }
  
  /**
   * @return the user preference layout name for this design type or the
   *          default layout name
   */
  private String loadLayoutPreference()
  {
    // Builds the same LAYOUT_FOR_ key that saveLayoutPreference writes.
    String designCaption = getDesignCaption();
    String prefKey = "LAYOUT_FOR_"+designCaption.replace(" ", "_").replace("/", "_");

    String defaultLayoutName = LayoutRegistry.DEFAULT_LAYOUT;
    // IO designs default to IO_PLANNING_LAYOUT. Every other design kind defaults to
    // DEFAULT_LAYOUT, which getLayoutFile later resolves through getDefaultLayoutForDesign.
    if (m_design.isIoDesign())
      defaultLayoutName = LayoutRegistry.IO_PLANNING_LAYOUT;
    
    // With nothing stored, the preference lookup returns defaultLayoutName, so the checks below
    // are skipped.
    String layoutName = Preferences.getInstance().getPreference(prefKey, defaultLayoutName);
    
    // A stored name that differs from the default is accepted only if it passes every test in the
    // condition below. Failing any one of them falls back to the default.
    if (!layoutName.equals(defaultLayoutName))
    {
      // The name is rejected in any of these cases: the window is a scoped block-design window;
      // the layouts manager has no file for the name; the name is the IP catalog layout; or it is
      // the ECO layout while getAvailableLayoutNames does not offer ECO for this design. The last
      // case covers, for example, a synthesized design in a project without a current design.
      if (getMainWindow().isScopedBDWindow() 
          || MainWindowUtils.getWindowLayoutsMgr().getLayoutFile(layoutName) == null
          || layoutName.equals(LayoutRegistry.IP_CATALOG_LAYOUT)
          || (layoutName.equals(LayoutRegistry.ECO_LAYOUT) && 
              !getAvailableLayoutNames().contains(layoutName)))
      {
        layoutName = defaultLayoutName;
      }
    }
    
    return layoutName;
  }
  
  /**
   * Stores the caller's array under whatever m_layoutName is now. After a layout switch, the next
   * save goes under the new name and the old entry stays.
   */
  @Override
  public void saveLayoutData(byte[] treeLayoutData)
  {
    savedLayoutData.put(m_layoutName,treeLayoutData);
  }
  
  @Override
  public void saveWorkspaceLayoutData(byte[] treeLayoutData)
  {
    savedWorkspaceLayoutData.put(m_layoutName, treeLayoutData);
  }
  
  /**
   * Returns null when nothing was saved for the current layout name. reloadLayoutFromDisk treats
   * that null as one of its conditions for applying default divider locations.
   */
  @Override
  public byte[] getSavedLayoutData()
  {
    if (savedLayoutData.containsKey(m_layoutName))
      return (byte[])savedLayoutData.get(m_layoutName);
    
    return null;
  }
  
  /**
   * Same lookup as getSavedLayoutData, on the workspace map. Null means nothing was saved for the
   * current layout.
   */
  @Override
  public byte[] getSavedWorkspaceLayoutData()
  {
    if (savedWorkspaceLayoutData.containsKey(m_layoutName))
      return (byte[])savedWorkspaceLayoutData.get(m_layoutName);
    
    return null;
  }
  
  public String getDefaultLayoutForDesign()
  {
    // Frank mode wins over every design state. After that, the first matching design flag picks
    // the layout. IO designs reach their default only when none of the earlier flags is set. An
    // empty design chooses between the IP catalog and project management layouts by project type.
    // getLayoutFile calls this whenever m_layoutName starts with DEFAULT_LAYOUT.
    if (HSystem.isFrankMode())
      return LayoutRegistry.FRANK_LAYOUT;
    else if (m_design.isSynthesized())
      return LayoutRegistry.NETLIST_LAYOUT;
    else if (m_design.isElaborated())
      return LayoutRegistry.RTL_LAYOUT;
    else if (m_design.isImplemented())
      return LayoutRegistry.IMPLEMENTED_LAYOUT;
    else if (m_design.isProgramDebug())
      return LayoutRegistry.HARDWARE_MANAGER_LAYOUT;
    else if(m_design.isSimulation())
      return LayoutRegistry.SIMULATION_LAYOUT;
    else if (m_design.isIoDesign())
      return LayoutRegistry.DEFAULT_IO_PLANNING_LAYOUT;
    else
      return m_project.isIpOnlyProject() ? LayoutRegistry.IP_CATALOG_LAYOUT
                                         : LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT;
  }
  
  public ArrayList getAvailableLayoutNames()
  {
    ArrayList layoutNames = new ArrayList();
    
    // DEFAULT_LAYOUT starts the list. IO and program-debug designs remove it and add their own
    // default, so for them the plain default is never offered. loadLayoutPreference uses this list
    // to accept or reject a stored ECO layout.
    layoutNames.add(LayoutRegistry.DEFAULT_LAYOUT);
    if (m_design.isIoDesign())
    {
      layoutNames.remove(LayoutRegistry.DEFAULT_LAYOUT);
      layoutNames.add(LayoutRegistry.DEFAULT_IO_PLANNING_LAYOUT);
    }
    else if (m_design.getDesignKind() == ProjectDisplayType.IP_INTEGRATOR)
    {
      layoutNames.add(LayoutRegistry.IP_INTEGRATOR_LAYOUT);
    }
    else if (m_design.isSimulation())
    {
      layoutNames.add(LayoutRegistry.SIMULATION_LAYOUT);
      // Only a tab that is a SimulationView can offer the simulation debug layout, and only when
      // its simulation reports debug support. Other simulation tabs get the plain simulation
      // layout.
      if (this instanceof SimulationView)
      {
        if (((SimulationView)this).getSimulation().supportsDebug())
          layoutNames.add(LayoutRegistry.SIMULATION_DEBUG_LAYOUT);
      }
    }   
    else if (m_design.isProgramDebug())
    {
      // Program-debug designs offer the hardware manager, logic analyzer and serial IO analyzer
      // layouts in place of the default.
      layoutNames.remove(LayoutRegistry.DEFAULT_LAYOUT);
      layoutNames.add(LayoutRegistry.HARDWARE_MANAGER_LAYOUT);
      layoutNames.add(LayoutRegistry.LOGIC_ANALYZER_LAYOUT);        
      layoutNames.add(LayoutRegistry.SERIAL_IO_ANALYZER_LAYOUT);        
    }
    else if (!m_design.isEmpty())
    {
      // The remaining non-empty designs get IO planning and floorplanning. Synthesized designs add
      // debug, timing and, with a current design, ECO. Elaborated designs add debug only in the
      // RTL debug flow. Implemented designs add timing and, with a current design, ECO. A
      // synthesized design with a current design thus lists DEFAULT, IO_PLANNING, FLOORPLANNING,
      // DEBUG, TIMING_ANALYSIS, ECO.
      layoutNames.add(LayoutRegistry.IO_PLANNING_LAYOUT);
      layoutNames.add(LayoutRegistry.FLOORPLANNING_LAYOUT);
      if (m_design.isSynthesized())
      {
        layoutNames.add(LayoutRegistry.DEBUG_LAYOUT);
        layoutNames.add(LayoutRegistry.TIMING_ANALYSIS_LAYOUT);
        if (m_project.hasCurrentDesign())
          layoutNames.add(LayoutRegistry.ECO_LAYOUT);
      }
      else if (m_design.isElaborated() && HSystem.isRtlDebugFlow())
      {
        layoutNames.add(LayoutRegistry.DEBUG_LAYOUT);
      }
      else if(m_design.isImplemented())
      {
        layoutNames.add(LayoutRegistry.TIMING_ANALYSIS_LAYOUT);
        if (m_project.hasCurrentDesign())
          layoutNames.add(LayoutRegistry.ECO_LAYOUT);
      }
    }
      
    // The Frank layout is appended after every other entry, whatever the design state.
    if (HSystem.isFrankMode())
    {
      layoutNames.add(LayoutRegistry.FRANK_LAYOUT);
    }
    
    return layoutNames;
  }
  
  /**
   * The order matters. Saved bytes for the current layout are cleared first, so getSavedLayoutData
   * returns null during and after the base reload. Then the layout view types are ensured, the
   * existing tabs are activated or deactivated, and finally default divider positions may be
   * applied.
   */
  @Override
  public void reloadLayoutFromDisk()
  {
    clearSavedLayout();
    super.reloadLayoutFromDisk();
    
    // create in correct order...
    DockingHost docking = getPlanAheadTab().getDockingHost();
    // The layout view types are ensured first, in getLayoutViewTypes order, so they exist before
    // the pass over every tab below.
    Iterator layoutViewTypes = getLayoutViewTypes().iterator();
    while (layoutViewTypes.hasNext())
    {
      TabInfo tabInfo = (TabInfo)layoutViewTypes.next();
      docking.ensureTab(tabInfo);
    }
    
    // docked views that have content are deactivated, the others are ensured
    Iterator dockedViewKeys = getPlanAheadTab().getDockingHost().getTabInfos().iterator();
    // Every tab the docking host knows is visited. A tab whose docked view has content is set
    // inactive. A tab with no docked view, or with an empty one, is ensured.
    while(dockedViewKeys.hasNext())
    {
      TabInfo tabInfo = (TabInfo)dockedViewKeys.next();
      BaseView view = getDockedView(tabInfo);
      if (view != null && !view.isEmpty())
      {
        docking.setTabActive(tabInfo, false);
      }
      else
        docking.ensureTab(tabInfo);
    }
    
    // Deactivate the fileset view in lab tools standalone mode.
    if (HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableHwxFlow())
    {
      // In lab-tools standalone mode with the HWX flow enabled, the fileset tab is set inactive
      // after the loop above, so this overrides whatever the loop did to it.
      TabInfo tab = ViewType.FILESET;
      docking.setTabActive(tab, false);
    }
    
    // make sure the tab listener is set to monitor the STRBottom tabbed pane.
    initSTRTabbedPaneListener();
    
    // The scale factor is a percentage (100 means no scaling), which is why the test below is
    // greater than 100.
    EnvUtils envUtils = HSystem.getEnvUtils();
    float scaleFactor = SwingUtils.getScaleFactor();
    // Default dividers are applied only when all three hold: the display is scaled above 100, the
    // layout file is not under the EnvUtils app data directory, and no bytes were saved for this
    // layout. A scale of 150 with a layout file from outside that directory and nothing saved
    // therefore gets setDefaultDividerLocations.
    if (scaleFactor > 100
        && getLayoutFile().startsWith(envUtils.getHDIAppDataDir())== false
        && getSavedLayoutData() == null)
    {
      setDefaultDividerLocations();
    }
  }

  /**
   * Finds the nearest ancestor split container of the tab's frame that has the given orientation
   * and exactly three children. It records a widened first divider position for that container in
   * locations. Nothing is recorded when the walk reaches the top without a match.
   */
  private void recordDividerLocation(TabInfo tab, int ooriention, HashMap locations)
  {
    // The stretch ratio grows with display scaling: scale 150 gives 0.5, scale 200 gives 1.0, and
    // any scale of 400 or more is capped at 3.0.
    float ratio = (SwingUtils.getScaleFactor() / 100.0f) - 1;
    if (ratio > 3.0f)
      ratio = 3.0f;

    // The frame is looked up by the tab's name in this tab's docking manager.
    DockableViewFrame frame = getDockingManager().getDockableFrame(tab.getName());
    Component parent = frame.getParent();
    // The walk goes up the parent chain from the frame. Containers with the other orientation, or
    // with a child count other than 3, are passed over and the walk continues upward.
    while(parent != null)
    {
      if (parent instanceof ContainerContainer)
      {
        ContainerContainer cc = (ContainerContainer)parent;
        if (cc.getOrientation() == ooriention && (cc.getComponentCount() == 3))
          break;
      }
      parent = parent.getParent();
    }
    
    // A null parent here means the walk ran off the top without finding a match, so this tab
    // contributes nothing.
    if (parent != null)
    {
      ContainerContainer cc = (ContainerContainer)parent; 
      int dl = cc.getDividerLocation(0);
      float loc = 0;
      // For a horizontal split, the divider moves right by the frame's width times ratio: a
      // divider at 300 with a frame 200 wide and ratio 0.5 gives 400. For a vertical split, it
      // moves up by height times ratio plus the divider size: 600, a frame 160 high, ratio 0.5 and
      // size 4 give 516.
      if (ooriention == ContainerContainer.HORIZONTAL_SPLIT)
        loc = dl  + (frame.getWidth() * ratio);  
      else
        loc = dl - (frame.getHeight() * ratio) - cc.getDividerSize();  
      // The map is keyed by container, so a later tab that resolves to the same container
      // overwrites the earlier value. The cast to int truncates toward zero.
      locations.put(cc, (int)loc);
    }
  }
  
  protected void setDefaultDividerLocations()
  {
    // Every position is measured before any divider moves, so each computed value is based on
    // frame sizes as laid out before this method changed anything.
    HashMap frameLocations = new HashMap();
    // The properties, netlist and simulation frames widen horizontal splits, and the console
    // raises a vertical one. If two of them share a container, the one listed later decides its
    // position.
    recordDividerLocation(ViewType2.PROPERTIES, ContainerContainer.HORIZONTAL_SPLIT, frameLocations);
    recordDividerLocation(ViewType.NETLIST,ContainerContainer.HORIZONTAL_SPLIT, frameLocations);
    recordDividerLocation(ViewType.SIMULATION_SCOPES, ContainerContainer.HORIZONTAL_SPLIT, frameLocations);
    recordDividerLocation(ViewType.SIMULATION_OBJECTS, ContainerContainer.HORIZONTAL_SPLIT, frameLocations);
    recordDividerLocation(ViewType.CONSOLE, ContainerContainer.VERTICAL_SPLIT, frameLocations);
    
    // Only divider 0 of each recorded container is set, matching the getDividerLocation(0) read in
    // recordDividerLocation.
    for (Iterator iter = frameLocations.keySet().iterator(); iter.hasNext();)
    {
      ContainerContainer cc =(ContainerContainer)iter.next();
      cc.setDividerLocation(0,((Integer)frameLocations.get(cc)).intValue());
    }
  }
  
  @Override
  public void switchLayout(String layoutName)
  {
    // The layout command runs first. Then this tab's view controller, if the PlanAheadTab has one,
    // is told to switch too. A tab without a controller only gets the command.
    new ViewLayoutCmd(getPlanAheadTab(),layoutName).runCommand();
    ViewControllerBase vc = getPlanAheadTab().getViewController(this);
    if (vc != null)
      vc.switchLayout(layoutName);
  }
  
  @Override
  protected boolean isCloseViewOnRefreshLayout(BaseView frame2)
  {
    // Only the five ViewType cases listed close when the layout is refreshed. Any other ViewType,
    // and any view type that is not a ViewType at all, stays open.
    if (frame2.getViewType() instanceof ViewType)
    {
      ViewType viewType = (ViewType)frame2.getViewType();
      switch(viewType)
      {
        case PROJECT_SUMMARY:
        case CORE_VIEW:
        case DEVICE:
        case PACKAGE:
        case INSTANCE_TREE:
          return true;
          
        default:
          return false;
      }
    }
    return false;
  }
  
  @Override
  protected String getLayoutFile()
  {
    // Any name beginning with DEFAULT_LAYOUT is treated as the design's default and replaced by
    // getDefaultLayoutForDesign before the layouts manager is asked for the file. Other names are
    // looked up as they are.
    String layoutName = m_layoutName;
    if (layoutName.startsWith(LayoutRegistry.DEFAULT_LAYOUT))
      layoutName = getDefaultLayoutForDesign();
    return MainWindowUtils.getWindowLayoutsMgr().getLayoutFile(layoutName);
  }
  
  /**
   * Same name resolution as getLayoutFile, but it asks for the workspace file of the layout.
   */
  @Override
  protected String getWorkspaceLayoutFile()
  {
    String layoutName = m_layoutName;
    if (layoutName.startsWith(LayoutRegistry.DEFAULT_LAYOUT))
      layoutName = getDefaultLayoutForDesign();
    return MainWindowUtils.getWindowLayoutsMgr().getWorkspaceFile(layoutName);
  }
  
  public boolean sourceFilesHaveModifications()
  {
    return getProjectWorkspace().sourceFilesHaveModifications();
  }
  
  public void refreshProjectPane()
  {
    getProjectPane().refreshProjectPane();
  }
  
  public void resetWorkspace()
  {
    getProjectWorkspace().closeAllViews();
  }
  
  public boolean canCloseWorkspace()
  {
    // Returns the negation of the workspace's confirmSaveSources result.
    return !getProjectWorkspace().confirmSaveSources();
  }

  public boolean isStale()
  {
    return getDesign().isStale();
  }

  /**
   * Fills messages with the out-of-date banner: a headline plus the stale summary, an optional
   * details action, then Reload and/or Close Design buttons. Each entry is a BannerMessage or the
   * panel's details action, added in display order.
   */
  public void addStaleMessages(AbstractList messages)
  {
    // Requires a view controller for this tab in the PlanAheadTab. The design name shown in the
    // headline comes from its active view kind, not from the Design object.
    String designName = getPlanAheadTab().getViewController(this).getActiveViewKind().getDesignName(); 

    Design design = getDesign(); 

    StaleReasons staleReasons = new StaleReasons();
    // checkStale fills staleReasons. Both the summary text and the RUN_RESET test below read from
    // it.
    design.checkStale(staleReasons);
    
    String simple = "out-of-date";

    String headline = designName + " is " + simple;
    String message = headline + ". " + staleReasons.getSummary();
    messages.add(new BannerMessage(message.trim(), PAResourceKey2.ProjectTab_OUT_OF_DATE));

    // run_reset becomes true when any stale reason's summary equals RUN_RESET. Only that flag
    // decides which buttons a synthesized or implemented design gets below.
    boolean run_reset = false;
    StaleReasonIter staleIter = staleReasons.getStaleReasonIter();

    while (staleIter.hasNext()) {
      StaleReason staleReason = staleIter.getStaleReason();
      if (!run_reset && staleReason.getStaleSummary().equals(StaleSummary.RUN_RESET)) {
        run_reset = true;
      }
    }
    
    StaleInfoPanel panel = new StaleInfoPanel(staleReasons, getPlanAheadTab(), headline);
    if (panel.getDetailsAction() != null) {
      messages.add(panel.getDetailsAction());
    }

    // A design that is neither synthesized nor implemented gets Reload only. A synthesized or
    // implemented design gets only Close Design when a run was reset, and otherwise both Reload
    // and Close Design. For example, an implemented design whose run was reset shows the headline,
    // any details action, and Close Design.
    if (!design.isSynthesized() && !design.isImplemented()) {
      messages.add(new BannerMessage(RELOAD_LABEL, createReloadCommand(), PAResourceKey2.ProjectTab_RELOAD));
    } else {
      if (run_reset) {
        messages.add(new BannerMessage(CLOSE_DESIGN_LABEL, createCloseDesignCommand(), PAResourceKey2.ProjectTab_CLOSE_DESIGN));
      } else {
        messages.add(new BannerMessage(RELOAD_LABEL, createReloadCommand(), PAResourceKey2.ProjectTab_RELOAD));
        messages.add(new BannerMessage(CLOSE_DESIGN_LABEL, createCloseDesignCommand(), PAResourceKey2.ProjectTab_CLOSE_DESIGN));
      }
    }
  }

  private BannerAction createReloadCommand()
  {
    return new DesignReloadAction(this);
  }

  public ExperimentRun getCurrentRun()
  {
    Design design = getDesign();
    // Returns null when there is no design, and also for any design that is neither implemented
    // nor synthesized, such as an elaborated RTL design.
    if (design == null)
      return null;

    if (!design.isImplemented() && !design.isSynthesized())
    {
      return null;
    }
    // In RTL projects, a synthesis-run design maps to the run info's synthesis run, and any other
    // design to its spec run.
    if(m_project.isRtlDesign())
    {
      return (design.isSynthRun()) ? design.getRunInfo().getSynthRun() : design.getSpec().getImplRun();
    }
    else
    {
      // Outside RTL projects, only an implementation-run design returns its spec's implementation
      // run. A synthesized design there falls through to null.
      if(design.isImplRun())
        return design.getSpec().getImplRun();
    }

    return null;
  }

  /**
   * Reloads the current design in a task dialog, after checking the
   * elaboration settings of an elaborated design.
   */
  public void refreshDesign()
  {
    // With no design there is nothing to reload, so no checks or dialogs run.
    if (getDesign() == null)
      return;

    // ensure that the current elaboration content matches the design/project settings
    if (getDesign().isElaborated())
    {
      // Each check shows its own message and returns false to stop the refresh. 'Refresh Design'
      // is the caption they receive. They apply only to elaborated designs.
      if (!checkRTLSourceFiles("Refresh Design")) return;
      if (!checkElaborationOptions("Refresh Design")) return;
    }

    // ensure safe to proceed
    if (!ProjectSaveUtil.isSynthesisReady(this))
      return;

    // check before a long task
    if (HSystem.checkLongTaskRunning(m_mainWindow)) return;

    // The reload runs as a long task inside a TaskDialog parented to the top-level frame. The
    // actual work is done by ReloadDesignTask.
    PlanAheadTab viewTab = getPlanAheadTab();
    ReloadDesignTask task = new ReloadDesignTask(this, viewTab);
    TaskDialog dialog = new TaskDialog(getTopLevelFrame(), task);
    dialog.startLongTask();
  }

  /** Set once the tab's design close goes ahead */
  private boolean tabCloseStarted;

  /**
   * The tab's close button: closes the tab's design through confirmClose, once. A tab whose
   * close has started, that is dead, or whose design the project no longer holds is left alone,
   * so removing its tab when the design has closed does not start another close.
   */
  public void closeTab()
  {
    // This guard lets the tab's removal after a finished close call closeTab again without
    // starting a second close.
    if (tabCloseStarted || isDead() || getProject().findDesignSession(getDesign()) == null)
      return;
    confirmClose();
  }

  /** Closes the tab's design; a block-design window asks and saves first */
  public void confirmClose()
  {
    // The flag is set before the close begins and is never cleared in this class. Any later
    // closeTab on this tab therefore returns at once, even if the close task is cancelled or
    // refused.
    tabCloseStarted = true;
    confirmCloseDesign();
  }

  private BannerAction createCloseDesignCommand()
  {
    return new CloseDesignAction(this);
  }

  public final void confirmCloseDesign()
  {
    // The task is built before the background check but is started only when
    // checkBackgroundProgressBar returns false. When it returns true, the method gives up without
    // a dialog.
    CloseDesignTask2 task = new CloseDesignTask2(this);

    if (checkBackgroundProgressBar()) {
      return;
    }
    TaskDialog dialog = new TaskDialog(getTopLevelFrame(), task);
    dialog.startLongTask();
  }

  @Override
  public CommandHandler findCommand(Command command)
  {
    // This tab's own handlers are looked up first. A handler registered here therefore hides one
    // for the same command in the PlanAheadTab, which is consulted only when the base lookup
    // returns null.
    CommandHandler handler = super.findCommand(command);
    if (handler != null) {
      return handler;
    }

    return getPlanAheadTab().findCommand(command);
  }

  /**
   * The objects of this window that stand for a selectable of another window, for cross probing.
   * Windows that hold such objects add them; the base has none.
   */
  protected Collection getCrossProbeObjects(ViewContext2 context, Selectable selectable)
  {
    // A new list on each call, so callers may add to it. Subclasses that hold cross-probe objects
    // override this.
    return new ArrayList();
  }

  @Override
  protected void addFrames()
  {
    // A new map with initial capacity 20 is created. Properties (skipped in waveform standalone
    // mode), selection and generic reports views are then registered in that order. Subclasses
    // that override this add their own views.
    dockedViews = new HashMap(20);

    // Create docked views
    addPropertiesView();
    addSelectionView();
    addGenericReportsView();
  }

  protected void reinitFrames(boolean restoreLayout)
  {
    // With restoreLayout, the default views come back through addFrames. Without it, the map is
    // only emptied, and views reappear only as they are registered later.
    if (restoreLayout)
    {
      addFrames();
    }
    else
    {
      dockedViews = new HashMap(20);
    }
  }
  
  /**
   * Null when no view is registered under the key. findDockedView below does the same lookup under
   * another name.
   */
  @Override
  public BaseView getDockedView(TabInfo inKey)
  {
    return (BaseView)dockedViews.get(inKey);
  }

  public BaseView findDockedView(TabInfo title)
  {
    return (BaseView)dockedViews.get(title);
  }
  
  /** The device-view design states registered with this tab (see hasView/addView) */
  private final ArrayList designStates = new ArrayList();

  /** True when the design state is registered with this tab */
  public boolean hasView(DesignState state)
  {
    // Membership uses equals. addView appends even when the state is already in the list, so the
    // same state can appear more than once.
    return designStates.contains(state);
  }

  /** Registers a device view's design state with this tab */
  public void addView(DesignState state)
  {
    designStates.add(state);
  }

  /** Runs before this tab becomes the active one; a plain tab has nothing to prepare */
  public void prepareActivation()
  {
  }

  /** Adds this tab's own banners to the status items; a plain tab has none */
  public void addStatusItems(AbstractList statusItems)
  {
  }

  public boolean hasViews()
  {
    // The only docked-view reader here that tolerates a null map, so it is the one to call before
    // addFrames or after cleanup.
    return (dockedViews != null && !dockedViews.isEmpty());
  }
  
  /** Set while the tab is taken down to be rebuilt after a design refresh */
  private boolean refreshing;

  public void setRefreshing(boolean refreshing)
  {
    this.refreshing = refreshing;
  }

  /** The tab's device flag, set through FedUtils.setDeviceFlag */
  private boolean deviceFlag;

  public void setDeviceFlag(boolean deviceFlag)
  {
    this.deviceFlag = deviceFlag;
  }

  @Override
  public void cleanup()
  {
    // Listeners are removed first so no event reaches the tab while its views are being torn down.
    // All four registrations made in the constructor are undone here.
    HTclEventBroker.sharedInstance().removeListener(this);
    m_project.removeEventListener(this);
    Preferences.getInstance().removeEventListener(this);
    getSelection().removeEventListener(this);

    // Each docked view gets its own cleanup. The map must still be non-null here, so cleanup runs
    // once per tab.
    for (Iterator i = dockedViews.values().iterator(); i.hasNext(); )
    {
      BaseView view = (BaseView) i.next();
      view.cleanup();
    }

    // After this, every docked-view getter except hasViews would fail until addFrames or
    // reinitFrames builds a new map.
    dockedViews = null;
    savedLayoutData.clear();
    savedWorkspaceLayoutData.clear();

    // The base cleanup runs last, after this class has released its listeners, views and layout
    // bytes.
    super.cleanup();
  }
  
  /**
   * Registers the command handlers of this tab. The base handlers are registered first, then the
   * groups below in order, ending with FrankCommands.addFrankCommands. Each HSystem mode test is
   * read once, here. A group left out for lab-tools standalone, system-view, waveform standalone,
   * VSI, Vivado-lite, Vorplex or debug-licensing conditions is therefore never added later, even
   * if the mode changes.
   */
  @Override
  protected void createCommandHandlers()
  {
    super.createCommandHandlers(); 

    // Partial reconfiguration can be enabled in every mode, unlike the other partial
    // reconfiguration commands further down.
    putCommand(ActionCommand.ENABLE_PARTIAL_RECONFIGURATION, new EnablePartialReconfigCommand(this));

    // project and checkpoint commands
    putCommand(ActionCommand.SAVE_PROJECT, new SaveProjectCommand(this));
    // The project and checkpoint commands are registered in every mode.
    putCommand(ActionCommand.SAVE_PROJECT_AS, new SaveProjectAsCommand(this));
    putCommand(ActionCommand.ARCHIVE_PROJECT, new ArchiveProjectCommand(this));
    putCommand(ActionCommand.CLOSE_PROJECT, new ActiveDesignView(this));
    putCommand(ActionCommand.SAVE_CHECKPOINT, new SaveCheckpointCommand(this));
    // Save-as-checkpoint and write-checkpoint share WriteCheckpointCommand. The boolean given at
    // construction, true for save-as and false for write, is the only difference.
    putCommand(ActionCommand.SAVE_CHECKPOINT_AS, new WriteCheckpointCommand(this, true));
    putCommand(ActionCommand.WRITE_CHECKPOINT, new WriteCheckpointCommand(this, false));
    putCommand(ActionCommand.CLOSE_CHECKPOINT, new CloseCheckpointCommand(this));

    // The properties command and the selection and properties window commands. The selection
    // window is opened through the generic ViewCommand with its ViewType.
    putCommand(WorkspaceCommand.PROPERTIES, new EditPropertiesHandler(this));
    putCommand(ActionCommand.SELECTION_WINDOW, new ViewCommand(this, ViewType.SELECTION));
    putCommand(ActionCommand.PROPERTIES_WINDOW, new ShowPropertiesView(this));  

    // Zoom Area
    putCommand(ActionCommand.ZOOM_AREA, new ToggleZoomAreaMode(this));
    // The zoom handlers each receive this tab and are registered in every mode.
    putCommand(ActionCommand.ZOOM_IN, new ZoomInHandler(this));
    putCommand(ActionCommand.ZOOM_OUT, new ZoomOutHandler(this));
    putCommand(ActionCommand.ZOOM_FIT, new ZoomFitHandler(this));

    // selection items
    putCommand(ActionCommand.FIT_SELECTION, new FitSelectionHandler(this));
    // Fit, pan and auto-fit act on the selection and are registered in every mode.
    putCommand(ActionCommand.PAN_SELECTION, new PanSelectionHandler(this));
    putCommand(ActionCommand.AUTO_FIT_SELECTION, new ToggleAutoFitSelectionHandler(this));

    // The hardware and debug window commands below are registered in every mode, including
    // lab-tools standalone.
    putCommand(ActionCommand.FILESET_WINDOW, new FilesetView(this));
    putCommand(ActionCommand.DEBUG_WINDOW, new RtlDebugFlowView(this));
    putCommand(ActionCommand.PROBES_WINDOW, new ProbesWindowCommand(this));
    putCommand(ActionCommand.HARDWARE_WINDOW, new HardwareWindowCommand(this));
    putCommand(ActionCommand.HARDWARE_SIO_LINKS_WINDOW, new SioLinksWindowCommand(this));
    putCommand(ActionCommand.HARDWARE_SIO_SCANS_WINDOW, new SioScansView(this));
    putCommand(ActionCommand.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW, new SioRealTimePlotsView(this));
    putCommand(ActionCommand.HARDWARE_MIG_DASHBOARD_WINDOW, new MigDashboardView(this));

    // Each simulation level gets a run handler and a reset handler. UNKNOWN backs the generic run
    // and reset. SIMULATION_RUN_FUNCTIONAL and SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL both use
    // POST_SYNTHESIS_FUNCTIONAL, and the two timing commands likewise both use
    // POST_SYNTHESIS_TIMING. None of these exist in lab-tools standalone mode.
    if (!HSystem.isLabtoolsStandaloneMode()) {
      putCommand(ActionCommand.SIMULATION_RUN, new RunSimulationCommand(this, SimModelLevel.UNKNOWN));
      putCommand(ActionCommand.SIMULATION_RUN_BEHAVIORAL, new RunSimulationCommand(this, SimModelLevel.BEHAVIORAL));
      putCommand(ActionCommand.SIMULATION_RUN_FUNCTIONAL, new RunSimulationCommand(this, SimModelLevel.POST_SYNTHESIS_FUNCTIONAL));
      putCommand(ActionCommand.SIMULATION_RUN_TIMING, new RunSimulationCommand(this, SimModelLevel.POST_SYNTHESIS_TIMING));
      putCommand(ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, new RunSimulationCommand(this, SimModelLevel.POST_SYNTHESIS_FUNCTIONAL));
      putCommand(ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_TIMING, new RunSimulationCommand(this, SimModelLevel.POST_SYNTHESIS_TIMING));
      putCommand(ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, new RunSimulationCommand(this, SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL));
      putCommand(ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, new RunSimulationCommand(this, SimModelLevel.POST_IMPLEMENTATION_TIMING));
      putCommand(ActionCommand.SIMULATION_RESET, new SimulationRunCommand(this, SimModelLevel.UNKNOWN));
      putCommand(ActionCommand.SIMULATION_RESET_BEHAVIORAL, new SimulationRunCommand(this, SimModelLevel.BEHAVIORAL));
      putCommand(ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL, new SimulationRunCommand(this, SimModelLevel.POST_SYNTHESIS_FUNCTIONAL));
      putCommand(ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_TIMING, new SimulationRunCommand(this, SimModelLevel.POST_SYNTHESIS_TIMING));
      putCommand(ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL, new SimulationRunCommand(this, SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL));
      putCommand(ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING, new SimulationRunCommand(this, SimModelLevel.POST_IMPLEMENTATION_TIMING));
      putCommand(ActionCommand.SIMULATION_RELAUNCH, new SimulationRelaunchCommand(this));
      putCommand(ActionCommand.SIMULATION_CLOSE, new CloseSimulationCommand(this));
      // With merged settings, the settings commands open ToolsSettingsAction on the named page.
      // Otherwise they open GeneralSettingsCommand on the same page. The same choice repeats for
      // the IP, project, general, elaboration, synthesis, implementation and bitstream settings
      // below.
      if(HSystem.showMergedSettings()) {
        putCommand(ActionCommand.SIMULATION_SETTINGS, new ToolsSettingsAction(this, "Simulation"));
      } else {
        putCommand(ActionCommand.SIMULATION_SETTINGS, new GeneralSettingsCommand(this, "Simulation"));
      }
      putCommand(ActionCommand.SIMULATION_SCOPE_WINDOW, new SimulationScopesWindowCommand(this));
      putCommand(ActionCommand.SIMULATION_OBJECTS_WINDOW, new SimulationObjectsView(this));
      putCommand(ActionCommand.SIMULATION_PROTOCOL_INSTANCES_WINDOW, new SimulationProtocolInstancesView(this));
      putCommand(ActionCommand.SIMULATION_STACKS_WINDOW, new SimulationStacksView(this));
      putCommand(ActionCommand.SIMULATION_FRAMES_WINDOW, new SimulationFramesView(this));
      putCommand(ActionCommand.SIMULATION_LOCALS_WINDOW, new SimulationLocalsView(this));
      putCommand(ActionCommand.SIMULATION_DEFAULT_WAVEFORM_WINDOW, new SimulationDefaultWaveformView(this));
      // The live simulation controls: restart, run-for, run-all, step, break and breakpoint
      // removal. SIMULATION_LIVE_RUN_FOR_TIME is served by RunCommand.
      putCommand(ActionCommand.SIMULATION_LIVE_RESTART, new SimulationRestartCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_RUN_FOR_EDIT, new SimulationRunForCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME, new RunCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_RUN_ALL, new SimulationRunAllCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_STEP, new SimulationStepCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_BREAK, new SimulationBreakCommand(this));
      putCommand(ActionCommand.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, new DeleteAllBreakpointsCommand(this));
    }

    // waveform configuration
    putCommand(WorkspaceCommand.WAVEFORM_NEW_CONFIGURATION, new WaveformNewConfigCommand(this));
    // The waveform configuration commands are registered in every mode, so waveform standalone and
    // lab-tools standalone tabs have them too.
    putCommand(WorkspaceCommand.WAVEFORM_OPEN_CONFIGURATION, new WaveformOpenConfigCommand(this));
    putCommand(WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION, new WaveformSaveConfigCommand(this));
    putCommand(WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS, new WaveformSaveConfigAsCommand(this));
    putCommand(WorkspaceCommand.WAVEFORM_RENAME_OBJECT, new WaveformRenameObjectCommand(this));

    putCommand(ActionCommand.ADD_SOURCES, new AddSourcesAction(this));

    if (!HSystem.isLabtoolsStandaloneMode()) {
      // Source-management commands, skipped in lab-tools standalone mode.
      putCommand(ActionCommand.OPEN_SRCS, new OpenSrcCommand(this));
      putCommand(ActionCommand.OPEN_SOURCE, new OpenSourceCommand(this));
      putCommand(ActionCommand.INSPECT_SOURCES, new InspectSourcesCommand(this));
      putCommand(ActionCommand.ADD_EXISTING_IP, new AddExistingIpCommand(this));
      putCommand(ActionCommand.EDIT_CONSTRAINTS_SETS, new EditConstraintSetsHandler(this));
      putCommand(ActionCommand.EDIT_SIMULATION_SETS, new EditSimulationSetsHandler(this));
      // Enable and disable share SetSourceEnabledHandler, with true for enable and false for
      // disable. The global include set/clear pair below follows the same pattern.
      putCommand(ActionCommand.SRC_ENABLE, new SetSourceEnabledHandler(this, true));
      putCommand(ActionCommand.SRC_DISABLE, new SetSourceEnabledHandler(this, false));
      putCommand(ActionCommand.SRC_REIMPORT, new ReimportSourcesCommand(this));
      putCommand(ActionCommand.SRC_REPLACE_FILE, new UpdateSourceFilesCmd(this, true));
      putCommand(ActionCommand.SET_GLOBAL_INCLUDE, new SetGlobalIncludeHandler(this, true));
      putCommand(ActionCommand.CLEAR_GLOBAL_INCLUDE, new SetGlobalIncludeHandler(this, false));
      putCommand(ActionCommand.IMPORT_ALL_SRCS, new ImportSourcesCommand(this));
      putCommand(ActionCommand.IMPORT_SRC, new ImportSourcesCmd(this));
      // The design-ahead commands use RunDesignAheadCommand: no stage for the general command,
      // then IMPLEMENTATION and SYNTHESIS for the stage-specific ones.
      putCommand(ActionCommand.DESIGN_AHEAD, new RunDesignAheadCommand(this));
      putCommand(ActionCommand.DESIGN_AHEAD_IMPL, new RunDesignAheadCommand(this, RunStage.IMPLEMENTATION));
      putCommand(ActionCommand.DESIGN_AHEAD_SYNTH, new RunDesignAheadCommand(this, RunStage.SYNTHESIS));
      putCommand(ActionCommand.RUN_SYNTHESIS, new SynthesisRun(this));
      putCommand(ActionCommand.RUN_IMPLEMENTATION, new RunImplementationCommand(this));
      putCommand(ActionCommand.RUN_BITGEN, new RunBitgenCommand(this));
      putCommand(ActionCommand.CREATE_OUT_OF_CONTEXT_FILESET, new CreateOutOfContextFilesetCommand(this));
      putCommand(ActionCommand.UNSET_OUT_OF_CONTEXT_FILESET, new UnsetOutOfContextFilesetCommand(this));
      putCommand(ActionCommand.MARK_DEBUG_NET, new MarkDebugCommand(this));
      putCommand(ActionCommand.UNMARK_DEBUG_NET, new UnmarkDebugAction(this));
    }

    if (!HSystem.isLabtoolsStandaloneMode()) {
      // The find windows are skipped in lab-tools standalone mode, as are find-in-files and
      // replace-in-files further down.
      putCommand(ActionCommand.FIND_RESULTS_WINDOW, new FindResultsWindowCommand(this));    
      putCommand(ActionCommand.FIND_IN_FILES_WINDOW, new FindInFilesView(this));    
    }

    // Cut and delete are registered in every mode.
    putCommand(WorkspaceCommand.CUT, new CutHandler(this));
    putCommand(WorkspaceCommand.DELETE, new DeleteCommand(this));
    if (!HSystem.isLabtoolsStandaloneMode()) {
      putCommand(ActionCommand.FIND_IN_FILES, new FindInFilesHandler(this));
      putCommand(ActionCommand.REPLACE_IN_FILES, new ReplaceInFilesHandler(this));
    }
    putCommand(ActionCommand.CHANGE_EDITOR_STYLE, new SettingsAction(this));
    // The five whitespace and tab conversion commands each get their own EditCodeViewProxyHandler
    // instance, built identically from this tab.
    putCommand(WorkspaceCommand.TRIM_TRAILING_WHITESPACE, new EditCodeViewProxyHandler(this));
    putCommand(WorkspaceCommand.TRIM_LEADING_WHITESPACE, new EditCodeViewProxyHandler(this));
    putCommand(WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE, new EditCodeViewProxyHandler(this));
    putCommand(WorkspaceCommand.TAB_TO_SPACE, new EditCodeViewProxyHandler(this));
    putCommand(WorkspaceCommand.SPACE_TO_TAB, new EditCodeViewProxyHandler(this));
    // GOTO_SOURCE and GOTO_XDC_SOURCE both use ShowSourceAction with false, and GOTO_INSTANTIATION
    // uses true. The definition jump goes through ShowNetlistSourceAction instead.
    putCommand(ActionCommand.GOTO_SOURCE, new ShowSourceAction(this, false));
    putCommand(ActionCommand.GOTO_INSTANTIATION, new ShowSourceAction(this, true));
    putCommand(ActionCommand.GOTO_DEFINITION, new ShowNetlistSourceAction(this));
    putCommand(ActionCommand.GOTO_XDC_SOURCE, new ShowSourceAction(this, false));
    putCommand(WorkspaceCommand.UNSELECT_ALL, new UnselectAllHandler(this));
    putCommand(ActionCommand.PRINT, new FilePrintCommand(this));

    // WorkspaceCommand.UNDO is served by EditActionsView and REDO by RedoHandler.
    putCommand(WorkspaceCommand.UNDO, new EditActionsView(this));
    putCommand(WorkspaceCommand.REDO, new RedoHandler(this));

    putCommand(ActionCommand.NEW_FILE, new NewFileCommand(this));
    putCommand(ActionCommand.OPEN_FILE, new OpenFileCommand(this));
    // Save and save-as each get their own SaveFileProxyHandler instance.
    putCommand(WorkspaceCommand.SAVE_FILE, new SaveFileProxyHandler(this));
    putCommand(WorkspaceCommand.SAVE_FILE_AS, new SaveFileProxyHandler(this));

    // The report and design-stage commands below need both lab-tools standalone and system-view
    // modes to be off.
    if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isSystemViewMode()) {

      putCommand(ActionCommand.SET_PART_COMPATIBILITY, new MakePartCompatibleCommand(this));
      putCommand(ActionCommand.RESOURCE_UTILIZATION, new ReportUtilizationCommand(this));
      putCommand(ActionCommand.REPORT_INCREMENTAL_REUSE, new ReportIncrementalReuseCommand(this));
      putCommand(ActionCommand.REPORT_POWER_OPTIMIZATION, new ReportPowerOptCommand(this));
      putCommand(ActionCommand.REPORT_HIGH_FANOUT_NETS, new ReportHighFanoutNetsCommand(this));
      putCommand(ActionCommand.REPORT_DESIGN_ANALYSIS, new ReportDesignAnalysisCommand(this));
      putCommand(ActionCommand.REPORT_CLOCK_UTILIZATION, new ReportClockUtilizationCommand(this));
      putCommand(ActionCommand.REPORT_QOR_SUGGESTIONS, new ReportQorSuggestionsCommand(this));
      putCommand(ActionCommand.REPORT_IO, new ReportIOCommand(this));
      putCommand(ActionCommand.GENERATE_REPORTS, new GenerateReportsCommand(this));
      putCommand(ActionCommand.RUN_RTL_RESOURCE_ESTIMATION, new ResourceEstimationHandler(this));
      putCommand(ActionCommand.POWER_ESTIMATION, new ShowPowerEstimationAction(this));
      putCommand(ActionCommand.RUN_POWER_ESTIMATION, new PowerEstimationHandler(this));

      // design commands
      putCommand(ActionCommand.NEW_RTL_DESIGN, new OpenDesignCommand(this, DesignOpenMode.RTL));
      // The open, close and reload commands carry the DesignOpenMode or DesignTask given at
      // construction. There is one command per design stage, each built from the same handler
      // class.
      putCommand(ActionCommand.OPEN_IO_DESIGN, new OpenDesignCommand(this, DesignOpenMode.IO));
      putCommand(ActionCommand.NEW_NETLIST_DESIGN, new OpenDesignCommand(this, DesignOpenMode.NETLIST));
      putCommand(ActionCommand.CLOSE_RTL_DESIGN, new CloseDesignCommand(this, DesignTask.RTL_PLANNING));
      putCommand(ActionCommand.CLOSE_NETLIST_DESIGN, new CloseDesignCommand(this, DesignTask.NETLIST_PLANNING));
      putCommand(ActionCommand.CLOSE_IMPL_DESIGN, new CloseDesignCommand(this, DesignTask.RESULTS_ANALYSIS));
      putCommand(ActionCommand.CLOSE_IO_DESIGN, new CloseDesignCommand(this, DesignTask.IO_EMPTY_PLANNING));
      putCommand(ActionCommand.CLOSE_HARDWARE_DESIGN, new CloseDesignCommand(this, DesignTask.PROGRAM_DEBUG));
      // ResetRunCommand gets true for the synthesis-run command and false for the
      // implementation-run one.
      putCommand(ActionCommand.RESET_SYNTH_RUN, new ResetRunCommand(this, true));
      putCommand(ActionCommand.RESET_IMPL_RUN, new ResetRunCommand(this, false));
      putCommand(ActionCommand.RELOAD_RTL_DESIGN, new ReloadDesignCommand(this, DesignTask.RTL_PLANNING));
      putCommand(ActionCommand.RELOAD_NETLIST_DESIGN, new ReloadDesignCommand(this, DesignTask.NETLIST_PLANNING));
      putCommand(ActionCommand.RELOAD_IMPL_DESIGN, new ReloadDesignCommand(this, DesignTask.RESULTS_ANALYSIS));
      putCommand(ActionCommand.RELOAD_IO_DESIGN, new ReloadDesignCommand(this, DesignTask.IO_EMPTY_PLANNING));
      putCommand(ActionCommand.GENERATE_RTL_KERNEL, new GenerateRtlKernelCommand(this));

      putCommand(ActionCommand.MATHENGINE_WINDOW, new OpenMathEngineHandler(this));
      // Each Vorplex handler class is loaded through VorplexClassLoader and built through its
      // constructor that takes a ViewContext2. The graphics view constructor also takes a boolean:
      // false for draw-all, true for trace mode. All four share one try block, so the first
      // reflective failure prints a stack trace and skips the Vorplex registrations after it. The
      // rest of this method still runs.
      if (HSystem.isVorplexMode()) {
        // the Vorplex handlers are loaded reflectively
        try {
          putCommand(ActionCommand.VORPLEX_WINDOW, (CommandHandler) VorplexClassLoader.loadOpenVorplexView().getDeclaredConstructor(ViewContext2.class).newInstance(this));
          putCommand(ActionCommand.VORPLEX_FIND_DIALOG, (CommandHandler) VorplexClassLoader.loadOpenVorplexFindDialog().getDeclaredConstructor(ViewContext2.class).newInstance(this));
          putCommand(ActionCommand.SHOW_VORPLEX_GRAPHICS_DRAW_ALL, (CommandHandler) VorplexClassLoader.loadOpenVorplexGraphicsView().getDeclaredConstructor(ViewContext2.class, boolean.class).newInstance(this, false));
          putCommand(ActionCommand.SHOW_VORPLEX_GRAPHICS_TRACE_MODE, (CommandHandler) VorplexClassLoader.loadOpenVorplexGraphicsView().getDeclaredConstructor(ViewContext2.class, boolean.class).newInstance(this, true));
        } catch (InstantiationException e1) {
          e1.printStackTrace();
        } catch (IllegalAccessException e1) {
          e1.printStackTrace();
        } catch (InvocationTargetException e1) {
          e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
          e1.printStackTrace();
        } catch (ClassNotFoundException e1) {
          e1.printStackTrace();
        }
      }
    }

    // CLOSE_DESIGN is registered in every mode and built without a DesignTask, unlike the
    // stage-specific close commands above.
    putCommand(ActionCommand.CLOSE_DESIGN, new CloseDesignCommand(this));

    if (!HSystem.isLabtoolsStandaloneMode()) {

      // IP commands
      putCommand(ActionCommand.CORE_GEN, new CoreViewCommand(this));
      // The IP commands below are all skipped in lab-tools standalone mode.
      putCommand(ActionCommand.CUSTOMIZE_CORE, new CustomizeIpHandler(this));
      putCommand(ActionCommand.RECUSTOMIZE_CORE, new RecustomizeCoreAction(this));
      putCommand(ActionCommand.CHECK_CUSTOMIZE_LICENSE, new LicenseCheckTask(this));
      putCommand(ActionCommand.UPGRADE_IP, new UpgradeIpCommand(this));
      putCommand(ActionCommand.COPY_IP, new CopyIPHandler(this));
      putCommand(ActionCommand.REPORT_IP_STATUS, new ReportIpStatusAction(this));
      putCommand(ActionCommand.COPY_SHARED_LOGIC_FILES, new CopySharedLogicHandler(this));
      putCommand(ActionCommand.OPEN_IP_EXAMPLE_DESIGN, new OpenIpExampleHandler(this));
      putCommand(ActionCommand.SHOW_COMPATIBLE_FAMILIES, new ShowCompatibleFamiliesAction(this));
      putCommand(ActionCommand.SHOW_COMPATIBLE_SIMULATORS, new ShowCompatibleSimulatorsAction(this));
      putCommand(ActionCommand.UPDATE_IP_REPOSITORY, new UpdateIPRepositoryCommand(this));

      if(HSystem.showMergedSettings()) {
        putCommand(ActionCommand.IP_SETTINGS, new ToolsSettingsAction(this, "IP"));
      } else {
        putCommand(ActionCommand.IP_SETTINGS, new GeneralSettingsCommand(this, "IP"));
      }
      // The IP status results window is opened through its own view command and is also one of the
      // layout view types from getLayoutViewTypes.
      putCommand(ActionCommand.IP_STATUS_RESULTS_WINDOW, new IpStatusResultsView(this));

      // Out Of Context command ...
      putCommand(ActionCommand.OUT_OF_CONTEXT_OPTIONS, new OutOfContextSettingsAction(this));
      // Out-of-context settings and the export-for-simulation and export-for-synthesis handlers
      // for IP.
      putCommand(ActionCommand.EXPORT_FOR_SIMULATION, new ExportForSimulationHandler(this));
      putCommand(ActionCommand.EXPORT_FOR_SYNTHESIS, new ExportForSynthesisHandler(this));

      // packager
      putCommand(ActionCommand.IP_PACKAGER, new PackagerOwner(this));
      // The IP packager commands: the packager owner, the wizard pages, the editors and the import
      // handlers, each receiving this tab.
      putCommand(ActionCommand.EDIT_IN_IP_PACKAGER, new EditInIPPackagerHandler(this));
      putCommand(ActionCommand.IP_PACKAGER_WIZARD, new CreatePackageIpCommand(this));
      putCommand(ActionCommand.PACKAGER_OPEN_BUS_EDITOR, new BusEditorHandler(this));
      putCommand(ActionCommand.PACKAGER_OPEN_PARAMETER_EDITOR, new ParameterEditorHandler(this));
      putCommand(ActionCommand.PACKAGER_ADD_FILE_GROUP, new AddFileGroupHandler(this));
      putCommand(ActionCommand.PACKAGER_ADD_BUS_INTERFACE, new AddBusInterfaceHandler(this));
      putCommand(ActionCommand.PACKAGER_AUTO_INFER_INTERFACE, new AutoInferInterfaceHandler(this));
      putCommand(ActionCommand.PACKAGER_PARAMETER_IMPORT, new ImportParametersCommand(this));
      putCommand(ActionCommand.PACKAGER_PORT_IMPORT, new ImportPortsCommand(this));
      putCommand(ActionCommand.PACKAGER_BUS_INTERFACES_WIZARD, new PackagerBusInterfacesCommand(this));
      putCommand(ActionCommand.PACKAGER_ADDRESSING_MEMORY_WIZARD, new PackagerAddressMemoryCommand(this));
      putCommand(ActionCommand.PACKAGER_LAYOUT_WIZARD, new PackagerLayoutCommand(this));
      putCommand(ActionCommand.PACKAGER_SECURITY_WIZARD, new PackagerSecurityCommand(this));
      putCommand(ActionCommand.PACKAGER_CREATE_INTERFACE_DEFINITION, new CreateInterfaceDefinitionHandler(this));
      putCommand(ActionCommand.PACKAGER_CREATE_PARAMETER_DEFINITION, new CreateParameterDefinitionHandler(this));

      // These info commands pass true. The _SRC set below passes false to the same handler
      // classes, so each class serves two commands distinguished only by that flag.
      putCommand(ActionCommand.SHOW_DATA_SHEET, new ShowCoreDataSheetAction(this, true));
      putCommand(ActionCommand.SHOW_LICENSE_STATUS, new ShowLicenseStatusAction(this));
      putCommand(ActionCommand.SHOW_CHANGE_LOG, new VersionInfoCommand(this, true));
      putCommand(ActionCommand.SHOW_PRODUCT_WEBPAGE, new ProductWebPageCommand(this, true));
      putCommand(ActionCommand.SHOW_ANSWER_RECORD, new AnswerRecordPanel(this, true));
      putCommand(ActionCommand.SHOW_PRODUCT_GUIDE, new ProductGuideCommand(this, true));
      putCommand(ActionCommand.SHOW_READ_ME, new ReadMeCommand(this, true));

      // Unlink IP command
      putCommand(ActionCommand.UNLINK_CORE, new LinkIpCommand(this, false));
      // LinkIpCommand serves both unlink (false) and relink (true).
      putCommand(ActionCommand.RELINK_CORE, new LinkIpCommand(this, true));
      putCommand(ActionCommand.SHOW_DATA_SHEET_SRC, new ShowCoreDataSheetAction(this, false));
      putCommand(ActionCommand.SHOW_CHANGE_LOG_SRC, new VersionInfoCommand(this,false));
      putCommand(ActionCommand.SHOW_PRODUCT_WEBPAGE_SRC, new ProductWebPageCommand(this, false));
      putCommand(ActionCommand.SHOW_ANSWER_RECORD_SRC, new AnswerRecordPanel(this, false));
      putCommand(ActionCommand.SHOW_PRODUCT_GUIDE_SRC, new ProductGuideCommand(this, false));
      putCommand(ActionCommand.SHOW_READ_ME_SRC, new ReadMeCommand(this,false));
    }

    // toggle description area commands
    putCommand(WorkspaceCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));
    // The three description-area toggles each get their own ToggleDescriptionAreaAction.
    putCommand(WorkspaceCommand.TOGGLE_ATTR_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));
    putCommand(WorkspaceCommand.TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));

    // LOG_WINDOW is registered only when the project is neither diskless nor pin-planning, and
    // neither waveform standalone nor lab-tools standalone mode is on.
    if ((!( (m_project.isDiskless()) || (m_project.isPinPlanning()) || (HSystem.isWaveformStandaloneMode()) || (HSystem.isLabtoolsStandaloneMode()))))
    {
      putCommand(ActionCommand.LOG_WINDOW, new TabbedViewCommand(this, ViewType.LOG));
    }

    // The messages window is registered in every mode.
    putCommand(ActionCommand.MESSAGE_WINDOW, new TabbedViewCommand(this, ViewType.MESSAGES));

    if (!HSystem.isLabtoolsStandaloneMode()) {
      if(HSystem.showMergedSettings()) {
        putCommand(ActionCommand.PROJECT_SETTINGS, new ToolsSettingsAction(this, "General"));
        putCommand(ActionCommand.GENERAL_SETTINGS, new ToolsSettingsAction(this, "General"));
        putCommand(ActionCommand.ELABORATION_SETTINGS, new ToolsSettingsAction(this, "Elaboration"));
        putCommand(ActionCommand.SYNTH_SETTINGS, new ToolsSettingsAction(this, "Synthesis"));
        putCommand(ActionCommand.IMPL_SETTINGS, new ToolsSettingsAction(this, "Implementation"));
      } else {
        putCommand(ActionCommand.PROJECT_SETTINGS, new GeneralSettingsCommand(this));
        putCommand(ActionCommand.GENERAL_SETTINGS, new GeneralSettingsCommand(this, "General"));
        putCommand(ActionCommand.ELABORATION_SETTINGS, new GeneralSettingsCommand(this, "Elaboration"));
        putCommand(ActionCommand.SYNTH_SETTINGS, new GeneralSettingsCommand(this, "Synthesis"));
        putCommand(ActionCommand.IMPL_SETTINGS, new GeneralSettingsCommand(this, "Implementation"));
      }
      // The project summary, bitstream export, runs, partition configurations, reports and
      // debug-net assignment commands follow, all skipped in lab-tools standalone mode.
      putCommand(ActionCommand.PROJECT_SUMMARY, new ProjectSummaryCommand(this));
      if(HSystem.showMergedSettings()) {
        putCommand(ActionCommand.BITSTREAM_SETTINGS,new ToolsSettingsAction(this, "Bitstream"));
      } else {
        putCommand(ActionCommand.BITSTREAM_SETTINGS,new GeneralSettingsCommand(this, ProjectSettingsDialog.BITSTREAM_PAGE));
      }
      putCommand(ActionCommand.EXPORT_BITSTREAM_FILE, new ExportBitFileCmd(this));
      putCommand(ActionCommand.DESIGN_RUNS_WINDOW, new DesignRunsView(this));
      putCommand(ActionCommand.PARTITION_CONFIGURATIONS_WINDOW, new PartitionConfigurationsView(this));
      putCommand(ActionCommand.REPORTS_WINDOW, new ReportsView(this));
      putCommand(ActionCommand.ASSIGN_DEBUG_NET, new AssignDebugNetAction(this));
    }

    // Log and journal file viewers are registered in every mode.
    putCommand(ActionCommand.VIEW_LOG_FILE, new ViewLogFileCommand(this));
    putCommand(ActionCommand.VIEW_JOURNAL_FILE, new ViewJournalFileCommand(this));
    
    if (!HSystem.isLabtoolsStandaloneMode()) {
      // Active design, constraint set and simulation set commands, plus the source-ordering
      // commands. MoveSourcesHandler gets one MoveDirection per command.
      putCommand(ActionCommand.MAKE_ACTIVE_DESIGN, new MakeActiveDesignCommand(this));
      putCommand(ActionCommand.MAKE_ACTIVE_CNSSET, new MakeActiveCnsSetCommand(this));
      putCommand(ActionCommand.MAKE_ACTIVE_SIMSET, new MakeActiveSimSetCommand(this));
      putCommand(ActionCommand.SET_TARGET_CONSTR_FILE, new SetTargetConstrFileCommand(this));
      putCommand(ActionCommand.SET_TOP_MODULE, new ProjectSaveUtil(this));
      putCommand(ActionCommand.SET_TOP_NODE, new SetTopNodeCmd(this));
      putCommand(ActionCommand.SHOW_IP_HIER, new ShowIPHierAction(this, true));
      putCommand(ActionCommand.HIDE_IP_HIER, new ShowIPHierAction(this, false));
      putCommand(ActionCommand.AUTO_FILE_ORDER, new AutoFileOrderCommand(this));
      putCommand(ActionCommand.ADD_INCLUDE_FILES, new AddIncludeFilesCmd(this));
      putCommand(ActionCommand.ADD_TO_PROJECT, new AddToProjectAction(this));
      putCommand(ActionCommand.MOVE_TO_SIM_SET, new MoveToSimSetHandler(this));
      putCommand(ActionCommand.MOVE_TO_DESIGN_SET, new MoveToDesignSetHandler(this));
      putCommand(ActionCommand.MOVE_TO_TOP, new MoveSourcesHandler(this, MoveDirection.TOP));
      putCommand(ActionCommand.MOVE_TO_BOTTOM, new MoveSourcesHandler(this, MoveDirection.BOTTOM));
      putCommand(ActionCommand.MOVE_TO_UP, new MoveSourcesHandler(this, MoveDirection.UP));
      putCommand(ActionCommand.MOVE_TO_DOWN, new MoveSourcesHandler(this, MoveDirection.DOWN));
      putCommand(ActionCommand.OPEN_WAVEFORM, new FakeCommand(this));
      putCommand(ActionCommand.ELF_FILE_ASSOCIATION, new ElfFileAssociationCommand(this));
      putCommand(ActionCommand.PARTIAL_RECONFIGURATION_WIZARD, new PartialReconfigWizardCommand(this));
      putCommand(ActionCommand.PR_VERIFY, new PartialReconfigVerifyCommand(this));

      // reports
      putCommand(ActionCommand.REPORT_TIMING_SUMMARY, new TimingSummaryMenuCommand(this));
      // The four open-existing-report commands share OpenExistingReportEnabler. Each instance is
      // given its own command's key string.
      putCommand(ActionCommand.OPEN_TIMING_SUMMARY, new OpenExistingReportEnabler(this, ActionCommand.OPEN_TIMING_SUMMARY.getKey()));
      putCommand(ActionCommand.OPEN_REPORT_POWER, new OpenExistingReportEnabler(this, ActionCommand.OPEN_REPORT_POWER.getKey()));
      putCommand(ActionCommand.OPEN_REPORT_DRC, new OpenExistingReportEnabler(this, ActionCommand.OPEN_REPORT_DRC.getKey()));
      putCommand(ActionCommand.OPEN_DESIGN_RUN_REPORTS, new OpenExistingReportEnabler(this, ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey()));
      putCommand(ActionCommand.REPORT_CLOCK_NETWORKS, new ReportClockNetworksHelperCommand(this));
      putCommand(ActionCommand.REPORT_CLOCK_INTERACTION, new ReportClockInteractionHelper(this));
      putCommand(ActionCommand.REPORT_CDC, new ReportCDCEnabler(this));
      putCommand(ActionCommand.RUN_NOISE, new NoiseAnalysisNoFloorplanHandler(this));
      putCommand(ActionCommand.PIN_PLANNING_2_RTL, new PinPlanning2RtlCommand2(this));
      putCommand(ActionCommand.REPORT_METHODOLOGY, new ReportMethodologyCommand(this));
      putCommand(ActionCommand.REPORT_DRC, new ReportDRCCommand(this));
      putCommand(ActionCommand.DEBUG_WIZARD, new DebugWizardCmd(this));
      putCommand(ActionCommand.EXPORT_PINOUT, new ExportIOPortsCmd(this));
      putCommand(ActionCommand.CREATE_TOP_HDL, new CreateTopHdlCmd(this));
      putCommand(ActionCommand.VIEW_INST_TEMPL, new ViewInstTemplCmd(this));
      putCommand(ActionCommand.CREATE_TESTBENCH, new CreateTestbenchCmd(this));

      // ManageCompositeTargetsCommand serves both generate (true) and reset (false) of the
      // composite file.
      putCommand(ActionCommand.GENERATE_COMPOSITE_FILE, new ManageCompositeTargetsCommand(this, true));
      putCommand(ActionCommand.RESET_COMPOSITE_FILE, new ManageCompositeTargetsCommand(this, false));
      putCommand(ActionCommand.LAUNCH_SYSGEN_DSP, new LaunchSysgenDspCommand(this));

      // block design
      putCommand(ActionCommand.IMPORT_BD_DESIGN, new ImportBlockDesignCommand(this));
      putCommand(ActionCommand.WRITE_PROJECT_TCL, new WriteProjectTclCommand(this));
      // With the second export-hardware flow enabled, export and launch use the ...Command
      // classes. Otherwise they use the ...Cmd classes. The flag is read once for each of the two
      // lines.
      putCommand(ActionCommand.EXPORT_HARDWARE, (HSystem.isExportHwPart2Enabled()) ? new ExportHardwareCommand(this) : new ExportHardwareCmd(this));
      putCommand(ActionCommand.LAUNCH_HARDWARE, (HSystem.isExportHwPart2Enabled()) ? new LaunchHardwareCommand(this) : new LaunchHardwareCmd(this));
      putCommand(ActionCommand.SET_USED_IN_PROP, new SetSourceEnabledCmd(this));
      putCommand(ActionCommand.CREATE_PARTITION_DEFINITION, new CreatePartitionDefinitionCommand(this));
      putCommand(ActionCommand.CREATE_RECONFIG_MODULE, new CreateReconfigurableModuleCommand(this));
      // MoveRMFilesCommand and ReconfigModuleCommand each serve two commands, distinguished by
      // their boolean argument.
      putCommand(ActionCommand.MOVE_FROM_RECONFIG_MODULE, new MoveRMFilesCommand(this, false));
      putCommand(ActionCommand.MOVE_TO_RECONFIG_MODULE, new MoveRMFilesCommand(this, true));
      putCommand(ActionCommand.ADD_RECONFIGURABLE_MODULE, new ReconfigModuleCommand(this, true));
      putCommand(ActionCommand.EDIT_RECONFIGURABLE_MODULE, new ReconfigModuleCommand(this, false));

      // time constraints
      putCommand(ActionCommand.SCHEMATIC, new SchematicHandler(this));
      // TIMING_CONSTRAINTS_WINDOW and EDIT_TIMING_CONSTRAINTS each get a separate XdcEditorView
      // instance.
      putCommand(ActionCommand.TIMING_CONSTRAINTS_WINDOW, new XdcEditorView(this));
      putCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD, new TimingConstraintsWizard(this));
      putCommand(ActionCommand.EDIT_TIMING_CONSTRAINTS, new XdcEditorView(this));
      putCommand(ActionCommand.POWER_CONSTRAINTS_WIZARD, new PowerConstraintsWizard(this));
      putCommand(ActionCommand.EXPORT_SIMULATION, new ExportSimulationFileCmd(this));
    }

    // lab tool commands
    putCommand(ActionCommand.ADD_PROBES_TO_WAVEFORM, new AddProbesToWaveform(this));
    // The lab-tool commands are registered in every mode, including lab-tools standalone, since
    // hardware debugging is what that mode runs.
    putCommand(ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP, new AddProbesToTriggerSetupCommand(this));
    putCommand(ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP, new AddProbesToCaptureSetupCommand(this));
    putCommand(ActionCommand.ADD_PROBES_TO_VIO_WINDOW, new AddProbesToVioWindow(this));
    putCommand(ActionCommand.OPEN_TARGET_WIZARD, new LaunchOpenTargetCommand(this));
    // OpenRecentTargetCommand is given false for the recent-target command and true for the
    // hardware-target one.
    putCommand(ActionCommand.OPEN_RECENT_TARGET, new OpenRecentTargetCommand(this, false));
    putCommand(ActionCommand.OPEN_HW_TARGET, new OpenRecentTargetCommand(this, true));
    putCommand(ActionCommand.CLOSE_SERVER, new CloseServer(this));
    putCommand(ActionCommand.CONFIG_IBERT_GTR, new LaunchGtrConfigCommand(this));
    putCommand(ActionCommand.ADD_XVC_TARGET, new AddXvcTarget(this));
    putCommand(ActionCommand.OPEN_TARGET, new OpenTargetCommand(this));
    putCommand(ActionCommand.AUTO_CONNECT_TARGET, new AutoConnectTarget(this));
    putCommand(ActionCommand.CLOSE_TARGET, new CloseTargetAction(this));
    putCommand(ActionCommand.REFRESH_DEVICE, new RefreshDeviceCommand(this));
    putCommand(ActionCommand.REFRESH_SERVER, new RefreshServerCommand(this));
    putCommand(ActionCommand.REFRESH_TARGET, new RefreshTargetCommand(this));
    putCommand(ActionCommand.PROGRAM_FPGA, new LaunchProgramFpgaCommand(this));
    putCommand(ActionCommand.PROGRAM_DEVICE, new ProgramDeviceCommand(this));
    putCommand(ActionCommand.VERIFY_DEVICE, new VerifyDeviceAction(this));
    putCommand(ActionCommand.RUN_TRIGGER, new RunTriggerCommand(this));
    putCommand(ActionCommand.STOP_TRIGGER, new StopTriggerAction(this));
    putCommand(ActionCommand.TRIGGER_IMMEDIATE, new RunTriggerImmediateCommand(this));
    putCommand(ActionCommand.SHOW_BUS_PLOT, new ShowBusPlotCommand(this));
    putCommand(ActionCommand.ENABLE_AUTO_RETRIGGER, new EnableAutoRetriggerCommand(this));
    putCommand(ActionCommand.DISABLE_AUTO_RETRIGGER, new DisableAutoRetriggerCommand(this));
    putCommand(ActionCommand.EDIT_PROBE_ENUMERATION, new EditProbeEnumsCommand(this));
    putCommand(ActionCommand.SET_PROBE_CUSTOM_NAME, new SetProbeCustomNameCommand(this));
    // The three name-display commands differ only in the ProbeNameType they pass.
    putCommand(ActionCommand.DISPLAY_SHORT_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeNameType.SHORT));
    putCommand(ActionCommand.DISPLAY_LONG_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeNameType.LONG));
    putCommand(ActionCommand.DISPLAY_CUSTOM_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeNameType.CUSTOM));
    putCommand(ActionCommand.COMPILE_TSM, new CompileTsmAction(this));
    putCommand(ActionCommand.CREATE_SIO_LINKS, new CreateSioLinkGroupAction(this));
    putCommand(ActionCommand.AUTO_DETECT_SIO_LINKS, new CreateSioLinksAction(this));
    putCommand(ActionCommand.APPLY_SIO_LINK_SETTINGS, new ApplySioLinkSettingsAction(this));
    putCommand(ActionCommand.CREATE_SIO_LINK_GROUP, new CreateSioLinksDialogAction(this));
    putCommand(ActionCommand.COMMIT_SIO_PROPERTIES, new CommitSioPropertiesAction(this));
    putCommand(ActionCommand.REFRESH_SIO_OBJECTS, new RefreshSioObjectsCommand(this));
    putCommand(ActionCommand.CREATE_SIO_SCAN, new CreateSioScanAction(this));
    putCommand(ActionCommand.PRE_CREATE_SIO_SCAN, new PreCreateSioScanCommand(this));
    putCommand(ActionCommand.RUN_SIO_SWEEP_OR_SCAN, new RunSioSweepOrScanCommand(this));
    putCommand(ActionCommand.WRITE_SIO_SCAN, new WriteSioScanAction(this));
    putCommand(ActionCommand.READ_SIO_SCAN, new WriteSioScanCommand(this));
    putCommand(ActionCommand.STOP_SIO_SWEEP_OR_SCAN, new StopSioSweepOrScanCommand(this));
    putCommand(ActionCommand.CREATE_SIO_SWEEP, new CreateSioSweepAction(this));
    putCommand(ActionCommand.PRE_CREATE_SIO_SWEEP, new PreCreateSioSweepCommand(this));
    putCommand(ActionCommand.DISPLAY_SIO_SCANS, new DisplaySioScansCommand(this));
    putCommand(ActionCommand.REFRESH_VIO_INPUTS, new RefreshVioInputsAction(this));
    // The refresh of both VIO inputs and outputs reuses RefreshVioInputsAction with an extra true
    // argument.
    putCommand(ActionCommand.REFRESH_VIO_INPUTS_OUTPUTS, new RefreshVioInputsAction(this, true));
    putCommand(ActionCommand.COMMIT_VIO_OUTPUTS, new CommitVioOutputsAction(this));
    putCommand(ActionCommand.RESET_VIO_ACTIVITY, new ResetVioActivityAction(this));
    putCommand(ActionCommand.RESET_VIO_OUTPUTS, new ResetVioOutputsAction(this));
    putCommand(ActionCommand.SET_SYSMON_SENSOR_ALIAS, new SetSensorAliasAction(this));
    putCommand(ActionCommand.REFRESH_SYSMON, new RefreshSysMonAction(this));
    // The VIO display mode, radix and activity persistence commands each pass one enum value to a
    // shared handler class: an ElementKind, a NumberFormat2 or an ActivityPersistenceType.
    putCommand(ActionCommand.SET_VIO_VALUE_TEXT_MODE, new SetVioValueDisplayModeAction(this, ElementKind.TEXT));
    putCommand(ActionCommand.SET_VIO_VALUE_LED_MODE, new SetVioValueDisplayModeAction(this, ElementKind.LED));
    putCommand(ActionCommand.SET_VIO_VALUE_ACTIVE_HIGH_MODE, new SetVioValueDisplayModeAction(this, ElementKind.ACTIVE_HIGH));
    putCommand(ActionCommand.SET_VIO_VALUE_ACTIVE_LOW_MODE, new SetVioValueDisplayModeAction(this, ElementKind.ACTIVE_LOW));
    putCommand(ActionCommand.SET_VIO_VALUE_TOGGLE_MODE, new SetVioValueDisplayModeAction(this, ElementKind.TOGGLE));
    putCommand(ActionCommand.SET_VIO_BINARY_RADIX, new SetVioValueRadixAction(this, NumberFormat2.BINARY));
    putCommand(ActionCommand.SET_VIO_OCTAL_RADIX, new SetVioValueRadixAction(this, NumberFormat2.OCTAL));
    putCommand(ActionCommand.SET_VIO_HEX_RADIX, new SetVioValueRadixAction(this, NumberFormat2.HEX));
    putCommand(ActionCommand.SET_VIO_UNSIGNED_DECIMAL_RADIX, new SetVioValueRadixAction(this, NumberFormat2.UNSIGNED_DECIMAL));
    putCommand(ActionCommand.SET_VIO_SIGNED_DECIMAL_RADIX, new SetVioValueRadixAction(this, NumberFormat2.SIGNED_DECIMAL));
    putCommand(ActionCommand.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistenceType.INFINITE));
    putCommand(ActionCommand.SET_VIO_LONG_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistenceType.LONG));
    putCommand(ActionCommand.SET_VIO_SHORT_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistenceType.SHORT));
    // The configuration memory, boot, BBR and eFUSE programming commands.
    putCommand(ActionCommand.ADD_CONFIG_MEMORY, new AddConfigMemAction(this));
    putCommand(ActionCommand.ADD_CONFIG_MEMORY_FR_NAV, new ProgramDebugMenuAction(this));
    putCommand(ActionCommand.PROGRAM_CONFIG_MEMORY, new ProgramCfgMemAction(this));
    putCommand(ActionCommand.READBACK_CONFIG_MEMORY, new ReadbackConfigMemCommand(this));
    putCommand(ActionCommand.WRITE_CONFIG_MEMORY_FILE, new WriteCfgMemFileAction(this));
    putCommand(ActionCommand.BOOT_DEVICE, new BootDevice(this));
    putCommand(ActionCommand.BBR_PROGRAMMING, new ProgramBBRAction(this));
    putCommand(ActionCommand.CLEAR_BBR_KEY, new ClearBBRKeyAction(this));
    putCommand(ActionCommand.EFUSE_PROGRAMMING, new LaunchEFuseAction(this));
    // The JTAG scan rate commands pass one JtagScanRate each, and the tracker time commands one
    // TrackerTime each.
    putCommand(ActionCommand.SET_1S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S1));
    putCommand(ActionCommand.SET_5S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S5));
    putCommand(ActionCommand.SET_10S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S10));
    putCommand(ActionCommand.SET_30S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S30));
    putCommand(ActionCommand.SET_1M_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.M1));
    putCommand(ActionCommand.SET_MANUAL_JTAG_SCAN, new SetJtagScanRateAction(this, JtagScanRate.MANUAL));
    putCommand(ActionCommand.SET_1M_TRACKER_TIME, new TrackerTimeAction(this, TrackerTime.M1));
    putCommand(ActionCommand.SET_5M_TRACKER_TIME, new TrackerTimeAction(this, TrackerTime.M5));
    putCommand(ActionCommand.SET_10M_TRACKER_TIME, new TrackerTimeAction(this, TrackerTime.M10));
    putCommand(ActionCommand.SET_20M_TRACKER_TIME, new TrackerTimeAction(this, TrackerTime.M20));
    // Auto refresh start (true) and stop (false) share AutoRefreshAction.
    putCommand(ActionCommand.START_AUTO_REFRESH, new AutoRefreshAction(this, true));
    putCommand(ActionCommand.STOP_AUTO_REFRESH, new AutoRefreshAction(this, false));
    putCommand(ActionCommand.REFRESH_HBM, new RefreshHbmAction(this));
    // The HBM commands pass the maximum display sample count as a plain int: 50, 100, 500 or 1000.
    putCommand(ActionCommand.SET_HBM_MAX_COUNT_50, new SetHbmMaxDisplaySampleCountAction(this, 50));
    putCommand(ActionCommand.SET_HBM_MAX_COUNT_100, new SetHbmMaxDisplaySampleCountAction(this, 100));
    putCommand(ActionCommand.SET_HBM_MAX_COUNT_500, new SetHbmMaxDisplaySampleCountAction(this, 500));
    putCommand(ActionCommand.SET_HBM_MAX_COUNT_1000, new SetHbmMaxDisplaySampleCountAction(this, 1000));

    // block design commands
    if (!HSystem.isLabtoolsStandaloneMode()) {
      // The block design commands, including closing the IP integrator through CloseDesignCommand
      // with DesignTask.IP_INTEGRATOR, are skipped in lab-tools standalone mode.
      putCommand(ActionCommand.CREATE_BLOCK_DESIGN, new CreateBlockDesignAction(this));
      putCommand(ActionCommand.OPEN_BLOCK_DESIGN, new MenuItemFactory(this));
      putCommand(ActionCommand.GENERATE_RSB_DESIGN, new GenerateOutputCommand(this));
      putCommand(ActionCommand.GENERIC_REPORTS_RESULTS_WINDOW, new GenericReportsResultsView(this));    
      putCommand(ActionCommand.CLOSE_IP_INTEGRATOR, new CloseDesignCommand(this, DesignTask.IP_INTEGRATOR));
    }

    // VSI commands
    if (HSystem.isSystemViewMode()) {
      // The VSI commands exist only in system-view mode, the same mode that removes the report and
      // design-stage group above.
      putCommand(ActionCommand.VSI_CREATE_PLATFORM, new CreateVsiPlatformCmd(this));
      putCommand(ActionCommand.VSI_CREATE_SYSTEM, new CreateVsiSystemCmd(this));
      putCommand(ActionCommand.VSI_COMPILE_PLATFORM, new CompileVsiPlatformAction(this));
      putCommand(ActionCommand.VSI_GENERATE_SYSTEM, new GenerateVsiSystemCommand(this));
      putCommand(ActionCommand.VSI_BUILD_HARDWARE, new BuildVsiHardwareCommand(this));
    }

    // marking and highlighting
    putCommand(ActionCommand.MARK, new MarkSelectionHandler(this));
    // MARK_DEFAULT_COLOR is bound to a DefaultMarkColorRunnable given this tab twice. The
    // constructor attached a root-pane shortcut for this same command.
    putCommand(ActionCommand.MARK_DEFAULT_COLOR, new DefaultMarkColorRunnable(this, this));
    putCommand(ActionCommand.MARK_CYCLE_COLORS, new MarkCycleColorsHandler(this));
    putCommand(ActionCommand.UNMARK_SELECTION, new UnmarkSelectionHandler(this));
    putCommand(ActionCommand.UNMARK_ALL, new UnmarkAllHandler(this));

    // The highlight commands mirror the mark commands above, one handler class per command, all
    // given this tab.
    putCommand(ActionCommand.HIGHLIGHT, new HighlightSelectionHandler(this));
    putCommand(ActionCommand.HIGHLIGHT_DEFAULT_COLOR, new HighlightDefaultColorHandler(this));
    putCommand(ActionCommand.HIGHLIGHT_CYCLE_COLORS, new HighlightCycleColorsHandler(this));
    putCommand(ActionCommand.UNHIGHLIGHT_ALL, new UnhighlightAllHandler(this));
    putCommand(ActionCommand.UNHIGHLIGHT_SELECTION, new UnhighlightSelectionHandler(this));

    putCommand(ActionCommand.DIFF_BD_DESIGNS, new DiffBdDesignsCommand(this));
    
    putCommand(WorkspaceCommand.SHOW_PROPERTY_EDITOR, new ShowPropertyEditorAction(this));
    // The generic tree-table, bridge example and embedded browser views are registered only when
    // HSystem reports a debug license.
    if (HSystem.isDebugLicensed()) {
      putCommand(WorkspaceCommand.SHOW_GENERIC_TREE_TABLE_VIEW, new GenericTreeTableViewHandler(this));
      putCommand(WorkspaceCommand.SHOW_ECLIPSE_BRIDGE_EXAMPLES_VIEW, new EclipseBridgeHandler(this));
      putCommand(WorkspaceCommand.SHOW_EMBEDDED_BROWSER_VIEW, new EmbeddedBrowserHandler(this));
    }
    
    if (!HSystem.isLabtoolsStandaloneMode()) {
      putCommand(ActionCommand.CREATE_PORTS, new CreatePortsCommand(this));
      putCommand(ActionCommand.IMPORT_PORTS, new ImportPortsPlanningCommand(this));
    }

    // vivado lite commands.
    if (HSystem.isVivadoLiteMode()) {
      // The Vivado-lite implement, implement-with-debug and hardware-setup commands exist only in
      // Vivado-lite mode.
      putCommand(ActionCommand.LITE_IMPLEMENT, new LiteImplementCommand(this));
      putCommand(ActionCommand.LITE_IMPLEMENT_WITH_DEBUG, new LiteImplementWithDebugCommand(this));
      putCommand(ActionCommand.LITE_SETUP_HARDWARE, new LiteSetupHardwareCommand(this));
    }

    // frank commands
    FrankCommands.addFrankCommands(this);
  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    // Event types are compared as plain ints. Types 5 and 7 return to select mode, refresh menus
    // and the status message, mark the design loaded, and push the selection to other windows
    // unless the event's source is a ViewContext2. Type 102 only refreshes menus. Type 281 clears
    // designLoaded. All other types are ignored.
    switch (event.getType())
    {
      case 5:
      case 7:
        setMode(InteractionMode.SELECT_MODE);
        getMainWindow().updateMenu();
        updateMessageFromSelection();
        designLoaded = true;
        // Events whose source is any ViewContext2 are not propagated, so only selection changes
        // from other sources spread to the project's other main windows.
        if (!(event.getSource() instanceof ViewContext2))
          propagateSelectionToOtherWindows();
        break;
        
      case 102:
        getMainWindow().updateMenu();
        break;
        
      case 281:
        designLoaded = false;
        break;
        
      default:
        break;
    }
  }
  
  @Override
  public void handleTclEvent(HTclEvent event)
  {
    RDITclEventType type = (RDITclEventType)event.getType();
    switch (type)
    {
      case DESIGN_STALE:
        // The stale prompt runs later on the Swing event thread. By then the tab may have been
        // cleaned up, so isDead is checked first. Only the active project tab prompts for a
        // refresh, so a stale background tab shows nothing.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            if (isDead())
              return;
            
            if (getPlanAheadTab().getActiveProjectTab().equals(ViewContext2.this))
            {
              getPlanAheadTab().promptRefresh(ViewContext2.this);
            }
          }
        });
        break;
      case WAVEFORM_OPEN_WCFG:
        // Unlike the stale case, this runs on the calling thread. It passes the event's native
        // data value to onWaveformOpen, which is empty here and is overridden by tabs that show
        // waveforms.
        onWaveformOpen(event.getDataCPtr());
        break;
      default:
        break;  
    }
  }
  
  /**
   * Callback for when waveform opens.
   * @param wvconfig_ptr
   */
  protected void onWaveformOpen(long wvconfig_ptr)
  {
  }
  
  protected void updateMessageFromSelection()
  {
    // A single space is displayed when nothing is under the cursor, so the status line is
    // overwritten even then.
    String msg = " ";
    
    Selectable sel = getSelection().getCursor();
    if (sel != null)
    {
      String type = sel.getTypeName();    
      // Hidden netlist elements show '<hidden>' instead of their name. Only Element2 objects are
      // checked against the netlist.
      String name = (sel instanceof Element2 && getNetlist().isHidden((Element2)sel))?
             "<hidden>" : sel.getName();
      
      // The name alone is shown when it equals the type or the object is a SelectableGroup.
      // Otherwise the text is 'type: name'. A net named clk whose type name is 'Net' shows 'Net:
      // clk'.
      msg = (type.equals(name) || sel instanceof SelectableGroup) ? name : type + ": " + name;
    }
    
    getMainWindow().displayMessage(msg, false);
  }

  @Override
  public void showPropertiesView()
  {
    getPlanAheadTab().getDockingHost().activateTab(ViewType2.PROPERTIES);
  }
  
  protected void registerDockedView(TabInfo key, BaseView view)
  {
    // A second view registered under the same key replaces the first in the map. The replaced view
    // gets no cleanup call from this method.
    dockedViews.put(key, view);
  }

  /** Registers the view as the docked view of the key and brings its frame up */
  protected void addFrame(TabInfo key, BaseView view)
  {
    registerDockedView(key, view);
    getPlanAheadTab().getDockingHost().activateTab(key);
  }
  
  public void onNetlistObjectChanged(NetlistObject treeObject)
  {
  }
  
  protected void addSelectionView()
  {
    registerDockedView(ViewType.SELECTION, new SelectionView(this));
  }
  
  /**
   * Skipped in waveform standalone mode, so there getPropertiesView returns null.
   */
  protected void addPropertiesView()
  {
    // Create PropertiesView only for non-waveform standalone mode
    if (HSystem.isWaveformStandaloneMode())
      return;
    registerDockedView(ViewType2.PROPERTIES, new PropertiesView(this));
  }
  
  /**
   * Adds the debug view under ViewType.DEBUG. isDebugNetObject and the instance icons depend on it
   * being registered.
   */
  public void addDebugView()
  {
    registerDockedView(ViewType.DEBUG, new DebugView(this));
  }
  
  /**
   * The simulation view adders cast this tab to SimulationView. Called on any other tab they throw
   * ClassCastException.
   */
  public void addSimulationScopesView()
  {
    registerDockedView(ViewType.SIMULATION_SCOPES, new SimulationScopesView((SimulationView)this));
  }
  
  public void addSimulationObjectsView()
  {
    registerDockedView(ViewType.SIMULATION_OBJECTS, new SimObjectsTreeView((SimulationView)this));
  }
  
  public void addSimulationProtocolInstancesView()
  {
    registerDockedView(ViewType.SIMULATION_PROTOCOL_INSTANCES, new ProtoInstTreePresenter((SimulationView)this));
  }
  
  public void addSimulationStacksView()
  {
    // The stack, frame and locals views are registered only when HSystem.isXsimCallStack holds.
    // Otherwise their getters return null.
    if (HSystem.isXsimCallStack())
      registerDockedView(ViewType.SIMULATION_STACKS, new StackPanel((SimulationView)this));
  }
  
  public void addSimulationFramesView()
  {
    if (HSystem.isXsimCallStack())
      registerDockedView(ViewType.SIMULATION_FRAMES, new StackFramesPanel((SimulationView)this));
  }  
  
  public void addSimulationLocalsView()
  {
    if (HSystem.isXsimCallStack())
      registerDockedView(ViewType.SIMULATION_LOCALS, new SimulationLocalsPanel2((SimulationView)this));
  }  

  /**
   * The generic reports view gets its own ViewType key and is registered in every mode by
   * addFrames.
   */
  private void addGenericReportsView()
  {
    registerDockedView(ViewType.GENERIC_REPORTS_RESULTS, new GenericReportView(ViewType.GENERIC_REPORTS_RESULTS, this));	  
  }
  
  /**
   * createWorkspace calls this, and getProjectWorkspace casts m_workspace back to FileManager, so
   * any override must return a FileManager.
   */
  protected FileManager newProjectWorkspace()
  {
    return new FileManager(this);
  }
  
  public FileManager getProjectWorkspace()
  {
    return (FileManager)m_workspace;
  }

  /**
   * The task page this tab belongs to, from the kind of its design; the project manager when the
   * tab has no design.
   */
  public DesignTask getDesignTask()
  {
    return (m_design != null) ? DesignTask.fromProjectDesignType(m_design.getDesignKind()) : DesignTask.PROJECT_MANAGER;
  }

  /** The view context of this tab: the tab itself. */
  public ViewContext2 getViewContext()
  {
    return this;
  }

  /** The design view of this tab when it shows a floorplan; same as asCompositeTab(). */
  public ViewContext getDesignView()
  {
    return asCompositeTab();
  }

  /** True while the tab shows the ECO layout. */
  public boolean isEcoMode()
  {
    return LayoutRegistry.ECO_LAYOUT.equals(getViewLayoutName());
  }


  /** Same as getProjectWorkspace(). */
  public FileManager getMainWorkspace()
  {
    return getProjectWorkspace();
  }

  /** The workspace of a hardware tab, which holds its dashboards. */
  public ui.views.project.DashboardManager getDashboardManager()
  {
    // The cast succeeds only when the workspace from newProjectWorkspace is a DashboardManager. On
    // other tabs it throws ClassCastException.
    return (ui.views.project.DashboardManager) getProjectWorkspace();
  }



  /** True when the project may be written and the design of this tab is not locked. */
  public boolean isEditable()
  {
    return !m_project.isReadOnly() && (m_design == null || !m_design.isLocked());
  }

  /**
   * True when the design of this tab may be edited. Otherwise the user is told why: a read-only
   * project as checkReadOnlyProject tells it, or a locked design.
   */
  public boolean checkEditable()
  {
    if (!checkReadOnlyProject())
      return false;
    if (m_design != null && m_design.isLocked())
    {
      MessageDialogs.showTypedMessage(getTopLevelFrame(), "Design '" + m_design.getName() + "' is locked and cannot be edited.",
          "Locked Design", 1);
      return false;
    }
    return true;
  }

  /**
   * True when the design of this tab may be edited (checkEditable) and the debug core manager lets
   * its debug cores be edited. Otherwise the user is told why, with the manager's messages.
   */
  public boolean checkDebugEditable()
  {
    if (!checkEditable())
      return false;
    StringVector messages = new StringVector();
    // canEditDebug fills messages with its reasons when it refuses. They are joined below with no
    // separator and shown with message type 2.
    if (m_project.getDebugCoreMgr(getNetlist()).canEditDebug(messages))
      return true;
    StringBuilder sb = new StringBuilder();
    for (StringIterator iter = messages.createIter(); iter.hasNext();)
      sb.append(iter.next());
    MessageDialogs.showMessageDialog(getTopLevelFrame(), sb.toString(), "Debug", 2);
    return false;
  }

  /** The workspace that opens and shows this tab's views; same as getProjectWorkspace(). */
  public FileManager getViewManager()
  {
    return getProjectWorkspace();
  }
  
  /**
   * Returns null rather than an empty collection, so callers must check for null.
   */
  public Collection getHiddenViews() {
    return null;
  }
    
  public SchematicView createNetlistView(Netlist netlist)
  {
    // The schematic is sized to the workspace's active view at the moment it is created. It does
    // not follow later resizes of that view.
    Dimension size = getProjectWorkspace().getActiveViewSize();
    return new NetlistSchematicView(this, netlist, size);
  }
  
  public Selectable resolveSelectable(Selectable obj)
  {
    return m_project.resolveSelectable(obj);
  }
  
  private void propagateSelectionToOtherWindows()
  {
    // Visits every main window of the application. Only windows showing this same project, other
    // than this one and not scoped block-design windows, have their active project tab copy this
    // tab's selection.
    for (Iterator iter = PlanAhead.sharedInstance().getAllMainWindows().iterator(); iter.hasNext(); ) 
    {
      MainWindow mainWin = (MainWindow)iter.next();
      if (!mainWin.equals(getMainWindow()) && mainWin.getProject() != null && mainWin.getProject().equals(m_project) && !mainWin.isScopedBDWindow())
      {
        mainWin.getActiveProjectTab().syncSelectionFrom(this);
      }
    }
  }
  
  /**
   * Copies the other tab's whole selection list, and copySelectionFrom applies all its rules.
   */
  public void syncSelectionFrom(ViewContext2 from)
  {
    SelectionModel otherModel = from.getSelection();
    copySelectionFrom(from, otherModel.getSelectables());
  }
  
  public boolean isDesignLoaded()
  {
    return designLoaded;
  }
  
  /**
   * Nothing happens for a null source, for the same tab, for a source that shares this tab's
   * selection model, or for a null or empty selection. Otherwise each remaining object is mapped
   * into this design, and this tab's selection becomes exactly the mapped objects.
   */
  public void copySelectionFrom(ViewContext2 from, Collection selection)
  {
    // Ignore it if it's the same view or if the selection models are the same
    if (from == null || from.equals(this) || from.getSelection().equals(getSelection()))
      return;
    
    if (selection == null || selection.isEmpty())
      return;
    
    ArrayList cnv = new ArrayList();
    
    Iterator iter = selection.iterator();
    while (iter.hasNext())
    {
      Selectable selectable = (Selectable)iter.next();
      // Objects newly selected in the source are skipped, so only the rest of its selection is
      // mapped into this tab.
      if (from.getSelection().isNewlySelected(selectable))
        continue;
      
      // An empty result drops the object. One source object may map to several objects here, and
      // all of them are added.
      Collection nc = findCopyableObjects(from, selectable);
      
      if (nc.size() > 0)
      {
        cnv.addAll(nc);
      }
    }
    
    SelectionModel ourModel = getSelection();
    
    if (cnv.size() > 0)
    {
      // This tab is passed as the source of the replacement, so handleEvent's ViewContext2-source
      // rule stops it from being propagated again.
      ourModel.replaceAll(cnv.iterator(), this);
    }
    else
    {
      // When nothing maps, the selection is cleared, so this tab does not keep showing objects
      // unrelated to the source's selection.
      ourModel.clearSelected(this);
    }
  }

  protected Collection findCopyableObjects(ViewContext2 from, Selectable selectable)
  {
    // Resolves the source design's object into this tab's design. Subclasses override this to map
    // objects differently.
    return getDesign().resolveSelectable(from.getDesign(), selectable);
  }
  
  public void refreshEcoNavigator()
  {
    // Lab-tools standalone mode has no ECO navigator, so it returns before the lookup.
    if (HSystem.isLabtoolsStandaloneMode()) return;
    
    BaseView view = findDockedView(ViewType.ECO_NAVIGATOR);
    if (view != null)
    {
      view.refresh();
    }
  }
  
  public boolean isDebugNetObject(HierInstance obj)
  {
    // False when no debug view is registered, so instance icons skip their debug-core variants on
    // such tabs.
    return (getDebugView() != null && getDebugView().containsItem(obj));
  }

  /**
   * Starts from the kind's own icon and replaces it through kind-specific checks. It returns null
   * for a null object, for a missing project, and for an instance whose netlist cannot be found.
   * The clock-network and simulation kinds, and a few partial-placement cases, return early. The
   * rest fall through to the final return.
   */
  @Override
  public HIcon getHIconForObject(Selectable obj)
  {
    if (obj == null || m_project == null) {
        return null;
    }

    HIcon res = obj.getKind().getIcon();
    Floorplan fp = getFloorplan();
    ObjectKind obToCheck = obj.getKind();

    // Clock networks return before any other check, so nothing below can change their icon.
    if (obToCheck == ObjectType.CLOCK_NETWORK)
      return HIcon.CLOCK_NETWORK_OBJECT;
        
    // This is a class test, not a kind test, so a port whose kind also matches a branch below can
    // have its direction icon replaced there. A direction name that fromName does not recognize
    // keeps the kind icon.
    if (obj instanceof AbstractionDefinitionPort) {
      AbstractionDefinitionPort abPort = (AbstractionDefinitionPort) obj;
      PortDirection portDir = PortDirection.fromName(abPort.getMasterDirection());
      if (portDir != null) {
        switch (portDir) {
        case IN:
          res = HIcon.PORT_INPUT;
          break;
        case OUT:
          res = HIcon.PORT_OUTPUT;
          break;
        case INOUT:
          res = HIcon.PORT_INOUT;
          break;
        default:
          res = HIcon.PORT_INTERFACE;
        }
      }
    }
    	        
    if (obToCheck == ObjectType.INSTANCE) {
      HierInstance instance = (HierInstance)obj;
      // An instance without an owning netlist is logged through HSystem.out and gets no icon at
      // all.
      Netlist owner = m_project.findNetlistForElem(instance);
      if (owner == null)
      {
        HSystem.out("netlist for object of type cell is null ");
        HSystem.out("instance name "+instance.getName());
        return null;
      }
      
      HDManager hdManager = fp.getHdMgr();
      boolean isPRModuleInstance = false;
      
      // Instances are tested in this order: internal, primitive, encrypted, core cell, then plain
      // hierarchy. Within the encrypted and plain cases the partition test comes before the
      // debug-core test, so a debug core that is also a partition shows the partition icon.
      if (instance.isInternalInstance())
        res = HIcon.INTERNAL_PRIM;
      else if (instance.isPrimitive() || instance.isPrimitiveCell())
        res = HIcon.INST_PRIM;
      else if (instance.isEncrypted())
      {
        if (isPRModuleInstance)
          res = HIcon.PR_BLACKBOX_INSTANCE;
        else if (hdManager.isHDPartition(instance)) {
          res = HIcon.PARTITION_BLACKBOX_INSTANCE;
        } else if (isDebugNetObject(instance)) {
          res = HIcon.DEBUG_CORE_BLACKBOX;
        } else 
          res = HIcon.INST_BBOX;
      }
      else if (owner.isCoreCell(instance))
      {
        if (isPRModuleInstance)
          res = HIcon.PR_SECURE_INSTANCE;
        else if (hdManager.isHDPartition(instance))
          res = HIcon.PARTITION_SECURE_INSTANCE;
        else
          res = HIcon.INST_SECURE;
      }
      else
      {
        if(isPRModuleInstance)
          res = HIcon.PR_INSTANCE;
        else if (hdManager.isHDPartition(instance))
          res = HIcon.PARTITION_INSTANCE;
        else if(isDebugNetObject(instance))
          res = HIcon.DEBUG_CORE_IMPLEMENTED;
        else  	  	  
          res = HIcon.INST_HIER;
      }
    } else if (obToCheck == ObjectType.CELLVIEW) {
        res = HIcon.CELLVIEW;
    } else if (obToCheck == ObjectType.NETLIST) {
      if (((Netlist)obj).isRtl()) {
        res = HIcon.RTL_NETLIST;
      } else {
        res = HIcon.NETLIST;
      }
    } else if (obToCheck == ObjectType.NET) {
        // getDebugMarkState codes: 0 means marked and connected to a debug core, 1 marked only, 2
        // connected only, and 3 neither, which shows the plain net icon.
        switch (getDebugMarkState((AHNet)obj)) {
            case 0 :
                res = HIcon.DEBUG_NET_SCALAR;
                break;
            case 1 :
                res = HIcon.DEBUG_HOLLOW_NET_SCALAR;
                break;
            case 2 :
                res = HIcon.DEBUG_YELLOW_NET_SCALAR;
                break;
            default :
                res = HIcon.NET;
        }
    } else if (obToCheck == ObjectType.NET_PROXY) {
      res = HIcon.NET;
    } else if (obToCheck == ObjectType.TERMINAL) {
      // Terminal types other than IN, OUT and INOUT keep the kind's own icon.
      TerminalType kind = ((TerminalObject)obj).getTermType();
      if (kind == TerminalType.IN) {
        res = HIcon.PORT_INPUT;
      } else if (kind == TerminalType.OUT) {
        res = HIcon.PORT_OUTPUT;
      } else if (kind == TerminalType.INOUT) {
        res = HIcon.PORT_INOUT;
      }
    } else if (obToCheck == ObjectType.IP_PORT) {
      final String kind = ((IPPort)obj).getDirection();
      // A switch on the direction string. Values other than in, out and inout keep the kind icon.
      switch (kind) {
      case "in": res = HIcon.PORT_INPUT; break;
      case "out": res = HIcon.PORT_OUTPUT; break;
      case "inout": res = HIcon.PORT_INOUT; break;
      }
    } else if (obToCheck == ObjectType.INST_TERM) {
      // Instance terminals use the pin icons rather than the port icons, with the same
      // IN/OUT/INOUT mapping.
      TerminalType kind = ((InstTerm)obj).getTermType();
      if (kind == TerminalType.IN) {
        res = HIcon.PIN_INPUT;
      } else if (kind == TerminalType.OUT) {
        res = HIcon.PIN_OUTPUT;
      } else if (kind == TerminalType.INOUT) {
        res = HIcon.PIN_INOUT;
      }

    } else if (obToCheck == ObjectType.BUS_NET) {
        // Same debug mark codes as for scalar nets, mapped to the bus icons. Code 3 gives the
        // plain bus net icon.
        switch (getDebugMarkState((BusNet)obj)) {
        case 0 :
            res = HIcon.DEBUG_NET_BUS;
            break;
        case 1 :
            res = HIcon.DEBUG_HOLLOW_NET_BUS;
            break;
        case 2 :
            res = HIcon.DEBUG_YELLOW_NET_BUS;
            break;
        default :
            res = HIcon.BUSNET;
        }

    } else if (obToCheck == ObjectType.BUS_PIN) {
      // Only the first bit's direction decides the icon, since the loop breaks after one bit. A
      // bus pin with no bits keeps BUSPIN_INPUT, and any bit type other than IN or OUT shows
      // inout.
      res = HIcon.BUSPIN_INPUT;
        for(AHInstTermIter it = ((BusInstTerm)obj).createInstTermBitIter(); it.hasNext(); ) {        
          // get at least one InstTerm and check for kind
          TerminalType termType = it.nextInstTerm().getTermType();
          if (termType == TerminalType.IN) {
            res = HIcon.BUSPIN_INPUT;
          } else if (termType == TerminalType.OUT) {
            res = HIcon.BUSPIN_OUTPUT;
          } else {
            res = HIcon.BUSPIN_INOUT;
          }
          break; 
        }
    } else if (obToCheck == ObjectType.BUS_PORT) {
      // Same first-bit rule for bus ports. A port with no bits keeps BUSPORT_INPUT.
      res = HIcon.BUSPORT_INPUT;
        for(TerminalIter it = ((BusTerminal)obj).createTerminalBitIter(); it.hasNext(); ) {        
          // get at least one terminal and check for kind
          TerminalType termType = it.next().getTermType();
          if (termType == TerminalType.IN) {
            res = HIcon.BUSPORT_INPUT;
          } else if (termType == TerminalType.OUT) {
            res = HIcon.BUSPORT_OUTPUT;
          } else {
            res = HIcon.BUSPORT_INOUT;
          }
          break;
        }
    } else if (obToCheck == ObjectType.PROJECT) {
        res = HIcon.PROJECT;
    } else if (obj instanceof SelectableGroup)
    {
      // Reached only when no earlier kind matched, since this class test sits inside the else-if
      // chain. A group with no icon of its own shows a closed folder.
      SelectableGroup group = (SelectableGroup)obj;
      if (group.getIcon() != null)
          res = group.getIcon();
      else
        res = HIcon.CLOSED_FOLDER;
    } else if (obToCheck == ObjectType.EXP_NODE) {
      // Group nodes are tested in this order: pending, running, failed, stale, done, else ready.
      // Run nodes take getRunIcon of their run. Other nodes keep the kind icon.
      ExperimentNode node = (ExperimentNode)obj;
      if (node.isGroupNode()) 
      {
        if (node.isPending())
          res = HIcon.RUN_QUEUED;
        else if (node.isRunning()){
          // The animated running icon is used only when the gui.animateIcons project setting is
          // on. Otherwise the simple one is shown.
          if(!ProjectSettings.getInstance().getBoolValue("gui.animateIcons"))
            res = HIcon.RUN_RUNNING_SIMPLE;
          else
            res = HIcon.RUN_RUNNING;
        }
        else if (node.isFailed())
          res = HIcon.ERROR;
        else if (node.isStale())
          res = HIcon.RUN_STALE;
        else if (node.isDone())
          res = HIcon.RUN_SUCCESSFUL;
        else {
          res = HIcon.RUN_READY;
        }        
      } else if (node.isRunNode()) {
        ExperimentRun r = node.getRun();
        res = getRunIcon(r);
      }        
    } else if (obToCheck == ObjectType.EXP_RUN) {
      res = getRunIcon((ExperimentRun)obj);
    } else if (obToCheck == ObjectType.FLOORPLAN) {  
        res = HIcon.FLOORPLAN;
    } else if (obToCheck == ObjectType.PHY_BLOCK) {
        // The block is looked up again in this tab's floorplan before its instances and regions
        // are read. The top block always shows with rectangles. For example, a block with 3
        // instances and no regions gives PBLOCK_WITH_INSTS.
        PhyBlock pb = fp.findPhyBlock((PhyBlock)obj);
        boolean hasInsts = pb.getInstanceCount() > 0;
        boolean hasRects = pb.hasRegions();
        
        if (pb.equals(fp.getTopBlock()))
            res = HIcon.PBLOCK_WITH_RECTS;
        else if (!hasInsts && !hasRects)
            res = HIcon.PBLOCK;
        else if (!hasInsts && hasRects)
            res = HIcon.PBLOCK_WITH_RECTS; 
        else if (hasInsts && !hasRects)
            res = HIcon.PBLOCK_WITH_INSTS;
        else        
            res = HIcon.PBLOCK_WITH_INSTS_AND_RECTS; 
    } else if (obToCheck == ObjectType.PORT) {
      Signal sig = (Signal)obj;  
      TerminalType kind = sig.getTermType();          	  
        Floorplan fromFloorplan = getFloorplan();  	
        // With no floorplan or floorplan API, isPlaced is false, so the port shows the unplaced
        // direction icon.
        ConstraintsHandler fp2 = (fromFloorplan != null) ? fromFloorplan.getFloorplanApi() : null;                
        boolean isPlaced = (fp2 != null) && fp2.isPlacedTerm(sig.getTerm());
        if (isPlaced) {
          if (kind == TerminalType.IN) {
            res = HIcon.PORT_INPUT_PLACED;
          } else if (kind == TerminalType.OUT) {
            res = HIcon.PORT_OUTPUT_PLACED;
          } else {
            res = HIcon.PORT_INOUT_PLACED;
          }
        }
        else {
          if (kind == TerminalType.IN) {
            res = HIcon.PORT_INPUT;
          } else if (kind == TerminalType.OUT) {
            res = HIcon.PORT_OUTPUT;
          } else {
            res = HIcon.PORT_INOUT;
          }
        }
    } else if (obToCheck == ObjectType.CONTROLLER) {
      // With no floorplan the controller is shown unplaced. Otherwise the checks below compare its
      // signals against the floorplan.
      if (fp == null) {
        res = HIcon.CONTROLLER_UNPLACED;
      } else {
          SignalResolver sigTree = fp.getNetlist().getSigTree();
          // CONTROLLER_PLACED when no signal of the group is unassigned. Otherwise the first byte
          // that has a byte-group pin returns PARTIALLY_PLACED at once. With none, it is UNPLACED.
          SignalGroup group = (SignalGroup)obj;
          
          //check for all signals being placed
          if (sigTree.getUnassignedSignals(fp, group).isEmpty()) {
            res = HIcon.CONTROLLER_PLACED;
          } else {
          //check for "partially placed"
            for(Signal2 sig : (Iterable<Signal2>) group.getBytes()) 
                if(sigTree.getByteGroupPin(fp, sig) != null) {
                  res = HIcon.CONTROLLER_PARTIALLY_PLACED;
                  return res;
                }
                
            res = HIcon.CONTROLLER_UNPLACED;
          }
      }
    } else if (obToCheck == ObjectType.SIGNAL_GROUP) {
      if(fp == null) {
        res = HIcon.SIGNAL_GROUP_UNPLACED;
      } else {
          SignalResolver sigTree = fp.getNetlist().getSigTree();
          Signal2 sig = (Signal2)obj;
          // Starts as unplaced and turns placed only when the signal has a byte-group pin in this
          // floorplan.
          res = HIcon.SIGNAL_GROUP_UNPLACED;
          if(sigTree.getByteGroupPin(fp, sig) != null) 
              res = HIcon.SIGNAL_GROUP_PLACED;
      }
    } else if (obToCheck == ObjectType.BYTE_GROUP) {     
      if(fp == null) {
        res = HIcon.BYTE_GROUP_UNPLACED;
      } else {
          SignalResolver sigTree = fp.getNetlist().getSigTree();
          ByteGroup group = (ByteGroup)obj;
          
          // A byte group is placed when a signal group is assigned to it. Otherwise the first pin
          // that has signals returns PARTIALLY_PLACED at once, and with none it stays unplaced.
          if(sigTree.getSignalGroupOfByte(fp, group) != null) {
            res = HIcon.BYTE_GROUP_PLACED;
          } else {
            res = HIcon.BYTE_GROUP_UNPLACED;
            for(PackagePin pin : (Iterable<PackagePin>) group.createPinIter()) {
              if(sigTree.getSignalsOfPin(fp, pin) != null) {
                res = HIcon.BYTE_GROUP_PARTIALLY_PLACED; 
                return res;
              }
            }
          }        
      }         
        
    } else if (obToCheck == ObjectType.PORT_BUS) {
        Floorplan floorplan = getFloorplan();
        int numPlaced = 0;
        int numUnplaced = 0;
        boolean isAllplaced, isNonePlaced, isNoneConnected;
        SignalBus bus = (SignalBus)obj;
        SigBusBitIter sigs = bus.createBitIter();
        // Each bit counts as placed or unplaced. With no floorplan API every bit is unplaced. For
        // example, 8 of 8 placed gives the all-placed icon, 3 of 8 the partly placed icon, and 0
        // of 8 the plain bus-port icon for its direction.
        ConstraintsHandler fp2 = (floorplan != null) ? floorplan.getFloorplanApi() : null;        
        while(sigs.hasNext()) {
            Signal sig = sigs.nextBit();         
            boolean isPlaced = (fp2 != null) && fp2.isPlacedTerm(sig.getTerm());
            if(isPlaced)
                numPlaced ++;
            else
                numUnplaced++;
        }
        
        // With both counts zero (a bus with no bits), isNoneConnected holds and the bus shows
        // BUSPORT_INPUT without reading a bit.
        isAllplaced = (numPlaced > 0) && (numUnplaced == 0);
        isNonePlaced = (numPlaced == 0) && (numUnplaced > 0);
        isNoneConnected = (numPlaced == 0) && (numUnplaced == 0);
        
        if (isNoneConnected) {
          res = HIcon.BUSPORT_INPUT;
        } else {
          // A fresh iterator yields the first bit again. One exists here because the counts above
          // were not both zero.
          TerminalType kind = bus.createBitIter().nextBit().getTermType();
          if (kind == TerminalType.IN) {
            if (isNonePlaced) {
              res = HIcon.BUSPORT_INPUT;
            } else if (isAllplaced) {
              res = HIcon.BUS_PORT_INPUT_PLACED;
            } else {
              res = HIcon.BUS_PORT_INPUT_PART_PLACED;
            }
          } else if (kind == TerminalType.OUT) {
            if (isNonePlaced) {
              res = HIcon.BUSPORT_OUTPUT;
            } else if (isAllplaced) {
              res = HIcon.BUS_PORT_OUTPUT_PLACED;
            } else {
              res = HIcon.BUS_PORT_OUTPUT_PART_PLACED;
            }
          } else {
            if (isNonePlaced) {
              res = HIcon.BUSPORT_INOUT;
            } else if (isAllplaced) {
              res = HIcon.BUS_PORT_INOUT_PLACED;
            } else {
              res = HIcon.BUS_PORT_INOUT_PART_PLACED;
            }
          }
        }

    } else if (obToCheck == ObjectType.PORT_INTERFACE) {      
        res = HIcon.PORT_INTERFACE;
    } else if (obToCheck == ObjectType.SRC_FILE || obToCheck == ObjectType.DESIGN_GRAPH_NODE)
    {
        // Source files use their own icon. A design graph node uses its source file's icon when it
        // has one. A hidden-instantiation graph node shows the encrypted icon regardless. A result
        // still null falls back to the missing-file icon.
        SourceFile file = (obToCheck == ObjectType.SRC_FILE? (SourceFile)obj : 
                       ((DesignFileObject)obj).getSourceFile());
        if (file != null)
            res = file.getIcon();
        if (obToCheck == ObjectType.DESIGN_GRAPH_NODE && ((DesignFileObject)obj).getInstantiationType() == DesignInstantiation.HIDDEN_INSTANTIATION)
            res = HIcon.ENCRYPTED_DG_NODE;
        else if (res == null) {
            res = HIcon.MISSING_FILE_OBJECT; 
        }
    } else if (obToCheck == ObjectType.IP_FILE)
    {
        File2 file = (File2)obj;
        File fullFile = new File(file.getName());
        // A relative IP file name is resolved against its IP component's root directory before the
        // project is asked for a file icon.
        if (!fullFile.isAbsolute())
        {
          fullFile = new File(IpUtils.asComponent(file).getRootDirectory(), file.getName());
        }
        res = GuiUtils.fileIcon(m_project, fullFile);
    } else if (obToCheck == ObjectType.FILE_SET) {
        DesignGroup set = (DesignGroup)obj;
        res = set.getFolderIcon(false);
    } else if (obToCheck == ObjectType.VIO) {
        // DRC violations and violation specs both map their severity through getDrcIcon, which
        // keeps the kind icon for unlisted severities.
        ViolationItem item = (ViolationItem)obj;
        res = getDrcIcon(res, item.getSeverity());
    } else if (obToCheck == ObjectType.VIOSPEC) {
        ViolationSpec spec = (ViolationSpec)obj;
        res = getDrcIcon(res, spec.getSeverity());
    } else if (obToCheck == ObjectType.NETLIST_HANDLE)
    {
        res = HIcon.NETLIST_FILE;
    }
    else if (obToCheck == ObjectType.DEBUG_PORT)
    {
        DebugPort port = (DebugPort)obj;
        // Ports wider than one bit use the multiple icons. Within each width, anything neither
        // input nor output shows inout.
        if (port.getWidth() > 1)
        {
            if (port.isInput())
                res = HIcon.DEBUG_PORT_MULTIPLE_INPUT;
            else if (port.isOutput())
                res = HIcon.DEBUG_PORT_MULTIPLE_OUTPUT;
            else
                res = HIcon.DEBUG_PORT_MULTIPLE_INOUT;
        }
        else
        {
            if (port.isInput())
                res = HIcon.DEBUG_PORT_SINGLE_INPUT;
            else if (port.isOutput())
                res = HIcon.DEBUG_PORT_SINGLE_OUTPUT;
            else
                res = HIcon.DEBUG_PORT_SINGLE_INOUT;
        }
    }
    else if (obToCheck == ObjectType.DEBUG_CHANNEL)
    {
        DebugChannel ch = (DebugChannel)obj;
        // A channel is occupied when its instance terminal is connected to a net.
        if (ch.getInstTerm().getNet() != null)
            res = HIcon.DEBUG_CHANNEL_OCCUPIED;
        else
            res = HIcon.DEBUG_CHANNEL_VACANT;
    }
    else if (obToCheck == ObjectType.CORE)
    {
      IpData ip = (IpData)obj;
      // Advertisement IP is tested before the superseded test, which uses a CoreContext built from
      // the project's part.
      CoreContext context = new CoreContext(getProject().getPart());    
      res = HIcon.IP;
      if (ip.isAdvertisementIP())
        res = HIcon.ADV_IP;
      else if (ip.isSuperseded(context))
        res = HIcon.IP_NONPRODUCTION;
    }
    else if (obToCheck == ObjectType.BUS_DEF)
    {
      res = HIcon.RSB_BLOCK_INTERFACE_OBJECT;
    }
    else if (obToCheck == ObjectType.CORE_FOLDER)
    {
        res = HIcon.OPENED_FOLDER;
    }
    else if (obToCheck == ObjectType.CORE_IP_REPOSITORY)
    {
      res = HIcon.OPENED_FOLDER;
    }
    else if (obToCheck == ObjectType.DEBUG_PROBE)
    {
        DebugProbe probe = (DebugProbe)obj;
        // Bus probes and scalar probes use separate icon sets. Within each, anything neither a VIO
        // input nor a VIO output shows bidirectional.
        if (probe.getBusType() == ProbeBusType.BUS)
        {
            if (probe.isVioInput())
                res = HIcon.PROBE_BUS_INPUT;
            else if (probe.isVioOutput())
                res = HIcon.PROBE_BUS_OUTPUT;
            else
                res = HIcon.PROBE_BUS_BIDIR;
        }
        else
        {
            if (probe.isVioInput())
                res = HIcon.PROBE_SCALAR_INPUT;
            else if (probe.isVioOutput())
                res = HIcon.PROBE_SCALAR_OUTPUT;
            else
                res = HIcon.PROBE_SCALAR_BIDIR;
        }
    }
    else if (obToCheck == ObjectType.DEBUG_PROBE_SET)
    {
        res = HIcon.PROBE_SET_OPEN;                
    }
    else if (obToCheck == ObjectType.HW_TARGET)
    {
        res = HIcon.HARDWARE_TARGET;    
    }
    else if (obToCheck == ObjectType.HW_TARGET_XVC)
    {
        res = HIcon.HARDWARE_TARGET_XVC;    
    }
    else if (obToCheck == ObjectType.SIMULATION_SCOPE)
    {
      // The simulation kinds return the object's own icon when it is the expected class. An object
      // of another class keeps the kind icon through the final return.
      if (obj instanceof ui.data.simulation.ScopeNode){
        ui.data.simulation.ScopeNode son = (ui.data.simulation.ScopeNode)obj;  
        return son.getIcon();
      }
    }
    else if (obToCheck == ObjectType.SIMULATION_OBJECT)
    {
      if (obj instanceof ui.data.simulation.ScopeInstance){
        ui.data.simulation.ScopeInstance soi = (ui.data.simulation.ScopeInstance)obj;     	  
        return soi.getIcon();
      }
    }
    else if (obToCheck == ObjectType.SIMULATION_CALL_STACK)
    {
      if (obj instanceof ui.data.simulation.StackSelectable){
        ui.data.simulation.StackSelectable ssl = (ui.data.simulation.StackSelectable)obj;  
        return ssl.getIcon();
      }
    }
    else if (obToCheck == ObjectType.SIMULATION_STACK_FRAME)
    {
      if (obj instanceof ui.data.simulation.FrameObject){
        ui.data.simulation.FrameObject fo = (ui.data.simulation.FrameObject)obj;     	  
        return fo.getIcon();
      }
    }
    else if (obToCheck == ObjectType.SIMULATION_LOCAL)
    {
      if (obj instanceof ui.data.simulation.SimulationLocal){
        ui.data.simulation.SimulationLocal sl = (ui.data.simulation.SimulationLocal)obj;     	  
        return sl.getIcon();
      }
    }
    else if (obToCheck == RsbObjectType.RSB_ADDR_SEGMENT)
    {
        res = HIcon.RSB_ADDR_SEGMENT;
    }
    else if (obToCheck == RsbObjectType.RSB_ADDR_SPACE)
    {
        res = HIcon.RSB_ADDR_SPACE;
    } 
    else if (obToCheck == ObjectType.HW_SIO_LINK)
    {
        if(obj instanceof Link){
            // Only a link state of TriState.False shows the error icon. Every other state shows
            // the normal link icon.
            res = (((Link)obj).getLinkState() == TriState.False) ? 
                    HIcon.HARDWARE_SIO_LINK_ERROR : HIcon.HARDWARE_SIO_LINK;
        }
    } else if (obToCheck == ObjectType.HW_ILA)
    {
        // A busy ILA gets the busy icon. Otherwise the kind icon stays.
        if (obj instanceof DeviceOptions && ((DeviceOptions) obj).isBusy()) {
            res = HIcon.HARDWARE_ILA_BUSY;
        }
    }
    return res;
  }
  
  /**
   * Returns the status icon for a run.
   */   
  private HIcon getRunIcon(ExperimentRun r)
  {
    // Synthesis runs are tested in this order: queued, running, failed, stale, done, broken, else
    // ready. Other runs test stale before failed and have no issue icon. A finished synthesis run
    // with an error statistic shows RUN_ISSUE instead of success.
    HIcon res = null;
    if (r.isSynthesisRun()) {
      if (r.isQueued())
        res = HIcon.RUN_QUEUED;
      else if ( r.isRunning())
        if(!ProjectSettings.getInstance().getBoolValue("gui.animateIcons"))
          res = HIcon.RUN_RUNNING_SIMPLE;
        else
          res = HIcon.RUN_RUNNING;    	  
      else if (r.isFailed())
        res = HIcon.ERROR;
      else if (r.isStale())
        res = HIcon.RUN_STALE;
      else if (r.isDone()) {
        res = HIcon.RUN_SUCCESSFUL;
        // Done is checked before broken, so a run reporting both shows success or issue, never the
        // broken error icon.
        if (r.hasErrorStat()) {
          res = HIcon.RUN_ISSUE;
        }
      } else if (r.isBroken()) {
        res = HIcon.ERROR;                
      }
      else
        res = HIcon.RUN_READY;
    } else {
      if (r.isQueued())
        res = HIcon.RUN_QUEUED;
      else if (r.isRunning())
        if(!ProjectSettings.getInstance().getBoolValue("gui.animateIcons"))
          res = HIcon.RUN_RUNNING_SIMPLE;
        else
          res = HIcon.RUN_RUNNING;    	  
      else if (r.isStale())
        res = HIcon.RUN_STALE;
      else if (r.isFailed())
        res = HIcon.ERROR;
      else if (r.isDone())
        res = HIcon.RUN_SUCCESSFUL;
      else if (r.isBroken())
        res = HIcon.ERROR;
      else
        res = HIcon.RUN_READY;
    }
    return res;
  }
  
  public static HIcon getDrcIcon(HIcon res, Severity sev)
  {
    // Severities not listed leave the passed-in icon unchanged. ERROR and FATAL share the error
    // icon.
    switch(sev)
    {
      case ERROR:
      case FATAL:
          res = HIcon.ERROR;
          break;
          
      case WARNING:
          res = HIcon.WARNING;
          break;
          
      case CRITICAL_WARNING:
          res = HIcon.CRITICAL_WARNING;
          break;
          
      case ADVISORY:
          res = HIcon.INFORMATION;
          break;
    }

    return res;
  }
  
  /**
   * Parallels getDrcIcon with the hide-... icons. Unlisted severities again keep the passed-in
   * icon.
   */
  public static HIcon getHiddenDrcIcon(HIcon res, Severity sev)
  {
    switch(sev)
    {
      case ERROR:
      case FATAL:
          res = HIcon.HIDE_ERRORS;
          break;
          
      case WARNING:
          res = HIcon.HIDE_WARNINGS;
          break;
          
      case CRITICAL_WARNING:
          res = HIcon.HIDE_CRITICAL_WARNINGS;
          break;
          
      case ADVISORY:
          res = HIcon.HIDE_INFO;
          break;
    }

    return res;
  }
  
  @Override
  public Icon getIconForObject(Selectable obj, boolean checkHighlight)
  {
    // A null HIcon means no icon, so highlight decoration is skipped too.
    HIcon hres = getHIconForObject(obj);
    if (hres == null) {
      return null;
    }

    Icon smallRes = hres.getSmallIcon();
    ObjectKind obToCheck = obj.getKind();
        
    // display encrypted instances of an elaborated design with the encrypted icon
    if ((getDesign().isElaborated()) && (obToCheck == ObjectType.INSTANCE) && (((HierInstance)obj).isEncrypted()))
    {
      // In elaborated designs, an encrypted instance whose master view has security in its netlist
      // shows the encrypted node icon. An instance without an owning netlist returns null, as in
      // getHIconForObject.
      HierInstance instance = (HierInstance)obj;
      Netlist owner = m_project.findNetlistForElem(instance);
      if (owner == null)
      {
        HSystem.out("netlist for object of type cell is null ");
        HSystem.out("instance name "+instance.getName());
        return null;
      }
      if ( owner.hasSecurity( (Cellview)instance.getMasterView()) )
        smallRes = HIcon.ENCRYPTED_DG_NODE.getSmallIcon();
    }
    
    if (checkHighlight)
    {
      // Double icons pass only their left half to decorateIcon. The decorated result is then
      // rejoined with the icon's right part from getRight8Icon.
      Icon decorated = getHighlight().decorateIcon(obj, (hres.isDouble() ? hres.getLeftSmallIcon() : smallRes), 
                                              getSelection().isColored(obj), getSelection().getColor3(obj));
      // A null decoration leaves the undecorated small icon in place.
      if (decorated != null)
      {
        smallRes = decorated;
        if (hres.isDouble())
          smallRes = HIcon.createDoubleIcon(decorated, hres.getRight8Icon());
      }
    }

    return smallRes;
  }
  
  /**
   * Runs after a layout is loaded and resets the workspace's maximized state.
   */
  @Override
  public void postLoadLayout()
  {
    getProjectWorkspace().resetMaximized();
  }

  public boolean checkReadyForDebug()
  {
    StringVector debugErrors = new StringVector();
    // isDebuggableDesign fills debugErrors when it refuses. The messages are joined with no
    // separator and shown as type 2 under 'Not ready for debugging'.
    if (!m_project.getDebugCoreMgr(getNetlist()).isDebuggableDesign(debugErrors))
    {
      StringBuilder msg = new StringBuilder();
      
      for (StringIterator it = debugErrors.createIter(); it.hasNext();)
        msg.append(it.next());
      
      MessageDialogs.showTypedMessage(getTopLevelFrame(), msg.toString(), "Not ready for debugging", 2);
      return false;
    }
    
    return true;
  }
  
  /**
   * Same check as checkReadyForDebug(): the loaded netlist can take debug cores and ports;
   * otherwise the reasons are shown and false is returned.
   */
  public boolean checkNetlistLoaded()
  {
    return checkReadyForDebug();
  }

  /**
   * Each view getter below casts the map entry for its key. It returns null when nothing is
   * registered under that key, and throws ClassCastException if a view of another class was stored
   * there.
   */
  public FindView getFindView()
  {
    return (FindView) dockedViews.get(ViewType.FIND);
  }
  
  public ResultsView getDrcResultsView()
  {
      return (ResultsView) dockedViews.get(ViewType.DRC_RESULTS);
  }
  
  public ResultsView getMethodologyResultsView()
  {
      return (ResultsView) dockedViews.get(ViewType.METHODLOGY_RESULTS);
  }

  public SelectionView getSelectionView()
  {
    return (SelectionView) dockedViews.get(ViewType.SELECTION);
  }
  
  public DebugView getDebugView()
  {
    return (DebugView) dockedViews.get(ViewType.DEBUG);
  }
  
  public ProbesView getProbesView()
  {
    return (ProbesView) dockedViews.get(ViewType.PROBES);
  }

  public HardwareView getHardwareView()
  {
    return (HardwareView) dockedViews.get(ViewType.HARDWARE);
  }
  
  public HardwareSioScansPanel getHardwareSioScansView()
  {
    return (HardwareSioScansPanel) dockedViews.get(ViewType.HARDWARE_SIO_SCANS);
  }

  /** The view that brings serial links' scans and sweeps into view: the scans view. */
  public SioNavigator getNavigator()
  {
    return getHardwareSioScansView();
  }

  /** The ILA cores of this window whose connection was lost. */
  public IlaRegistry getIlaRegistry()
  {
    return ilaRegistry;
  }

  public SioLinksView getHardwareSioLinksView()
  {
    return (SioLinksView) dockedViews.get(ViewType.HARDWARE_SIO_LINKS);
  }

  public LinkTreeView getLinkTreeView()
  {
    return (LinkTreeView) dockedViews.get(ViewType.HARDWARE_LINK_TREE);
  }
  
  public SimulationScopesView getSimulationScopesView()
  {
    return (SimulationScopesView) dockedViews.get(ViewType.SIMULATION_SCOPES);
  }
  
  public SimObjectsTreeView getSimulationObjectsView()
  {
    return (SimObjectsTreeView) dockedViews.get(ViewType.SIMULATION_OBJECTS);
  }
  
  public ProtoInstTreePresenter getSimulationProtocolInstancesView()
  {
    return (ProtoInstTreePresenter) dockedViews.get(ViewType.SIMULATION_PROTOCOL_INSTANCES);
  }
  
  public StackFramesPanel getSimulationFramesView()
  {
    return (StackFramesPanel)dockedViews.get(ViewType.SIMULATION_FRAMES);
  }

  public StackPanel getSimulationStacksView()
  {
    return (StackPanel)dockedViews.get(ViewType.SIMULATION_STACKS);
  }
  
  public SimulationLocalsPanel2 getSimulationLocalsView()
  {
    return (SimulationLocalsPanel2)dockedViews.get(ViewType.SIMULATION_LOCALS);
  }

  @Override
  public PropertiesView2 getPropertiesView()
  {
    return (PropertiesView2) dockedViews.get(ViewType2.PROPERTIES);
  }

  public NetlistTreeView getNetlistView()
  {
    return (NetlistTreeView) dockedViews.get(ViewType.NETLIST);
  }
  
  public void showFindView()
  {
    // Like the other show... methods below, this activates its tab only when this tab is the
    // PlanAheadTab's active project tab. Otherwise it does nothing.
    if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
        getPlanAheadTab().getDockingHost().activateTab(ViewType.FIND);
    }
  }
  
  /**
   * Identity comparison: true only when the active view is this tab's own workspace object.
   */
  public boolean isWorkspaceActive()
  {
    return getActiveView() == getProjectWorkspace();
  }

  public void showDrcResults()
  {
    if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
        getPlanAheadTab().getDockingHost().activateTab(ViewType.DRC_RESULTS);
    }
  }
  
  public void showMethodologyResults()
  {
    if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
        getPlanAheadTab().getDockingHost().activateTab(ViewType.METHODLOGY_RESULTS);
    }
  }

  public void showGenericReportsResults()
  {
    if (getPlanAheadTab().getActiveProjectTab().equals(this)) {
        getPlanAheadTab().getDockingHost().activateTab(ViewType.GENERIC_REPORTS_RESULTS);
    }
  }
  
  public GenericReportView getGenericReportsView()
  {
    return (GenericReportView) dockedViews.get(ViewType.GENERIC_REPORTS_RESULTS);
  }
  
  public void offerIpConversion()
  {
    // The project's core-container setting decides which way conversion goes and where 'not'
    // appears in the message. The cores offered are the ones DesignCommands reports as convertible
    // for that setting.
    boolean generate = getProject().getEnableCoreContainer();
    Collection cores = DesignCommands.getConvertibleIPs(generate);
    if (!cores.isEmpty())
    {
      // The size picks singular or plural wording, so one core reads 'IP core is' and 'this IP
      // core', and several read 'IP cores are' and 'these IP cores'.
      int size = cores.size();
      String msg = "Core Containers will "+(generate ? "" : "not")+" be used by default in this project. "+
              Strings.wordifyNumber(size, true)+" IP core"+(size == 1 ? " is " : "s are ")+
              (generate ? "not" : "")+" in Core Container format but could be converted. "+
              "Would you like to convert "+(size == 1 ? "this IP core" : "these IP cores")+
              " to match the state of the Project?";
      // Conversion runs only on Yes. Any other answer leaves the cores as they are.
      if (MessageDialogs.showTypedOptionDialog(null, msg, "Use Core Containers for IP",
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
        ConvertCoreContainerTask task = new ConvertCoreContainerTask(this, getPlanAheadTab(), generate);
        // Unlike the reload and close tasks, this TaskDialog is built without a parent frame.
        TaskDialog dialog = new TaskDialog(task);
        dialog.startLongTask();
      }
    }
  }

  /**
   * True when the selection model reports that its own current selectables contain something it
   * accepts.
   */
  public boolean canMarkSelection()
  {
    return getSelection().containsSelectable(getSelection().getSelectables());
  }
  
  /**
   * Checks the current selection for highlightable objects.
   * @return true if there are highlightable objects in the selection
   */
  public boolean hasDebugSelection()
  {
    return containsDebugObjects(getSelection().getSelectables());
  }
  
  /**
   * Checks the collection for highlightable objects.
   * @param col A collection of selectable object to check.
   * @return true if any object is highlightable
   */
  public boolean containsDebugObjects(Collection col)
  {
    // Stops at the first highlightable object. A null collection, and an empty one, give false.
    if (col != null)
    {
      for (Iterator i = col.iterator(); i.hasNext();) 
      {
        Selectable sel = (Selectable)i.next();
        if (ColorHighlight.isHighlightableSelectable(sel))
          return true;
      }
    }
    return false;
  }
  
  /**
   * Highlights the specified objects, or the current selection if null.
   * @param objects objects to highlight
   */
  public void highlightObjects(Collection objects)
  {
    // A null argument means the current selection. An empty collection is passed on as it is, not
    // replaced.
    Collection selectables = (objects != null) ? objects : getSelection().getSelectables();
    getHighlight().add(selectables);
  }

  /**
   * Highlights the specified objects, or the current selection if null,
   * with the given color.
   * @param objects objects to highlight
   * @param color highlight color
   */
  public void highlightObjectsWithColor(Collection objects, Color color)
  {
    Collection selectables = (objects != null) ? objects : getSelection().getSelectables();
    getHighlight().addAllToColor(selectables, color);
  }

  public ArrayList getSelectedFloorplans()
  {
    Selectable curSelectable = getSelection().getCursor();
    ArrayList matchingFloorplans = new ArrayList();
    // The cursor tells us where a right-click occurred if we are called from a pop-up.
    ArrayList curObjects = getSelection().getCursorObjects();
    // When the cursor object is a floorplan, every cursor object is returned cast to Floorplan.
    // Otherwise the list holds this tab's floorplan when isFloorplan is true, and is empty when it
    // is not.
    if (curSelectable != null && curSelectable.getKind().equals(ObjectType.FLOORPLAN)) {
      for (Iterator<Selectable> curIt = curObjects.iterator(); curIt.hasNext();)
        matchingFloorplans.add((Floorplan)curIt.next());

      return matchingFloorplans;
    }

    if (isFloorplan())
      matchingFloorplans.add(getFloorplan());
    return matchingFloorplans;
  }

  @Override
  public Captioned getMode()
  {
    return super.getMode();
  }

  /**
   * Casts the base's drag-and-drop mode to ConstraintMode. getDndMode below routes through this
   * cast.
   */
  public ConstraintMode getDndModeValue()
  {
    return (ConstraintMode)super.getDndMode();
  }

  @Override
  public Design getDesign()
  {
    return m_design;
  }

  @Override
  public boolean isSimulation()
  {
    return m_design.isSimulation();
  }

  public void onLayoutReady()
  {
  }

  public boolean promptIfStale()
  {
    // The dialog appears only for a design that is stale, not locked and refreshable, and false is
    // returned after showing it. True is returned when there is no design, or it is current,
    // locked or cannot be refreshed.
    if (m_design != null && m_design.isStale() && !m_design.isLocked() && m_design.canRefresh())
    {
      new DesignOutOfDateDialog(this).showDialog();
      return false;
    }
    return true;
  }
  
  /**
   * Docked views are updated first, then every view in the workspace. A docked view that also sits
   * in the workspace is updated twice.
   */
  public void updateAllToolbars()
  {
    // ensure all views show their toolbars with the correct mode and handlers selected
    for (Iterator i = dockedViews.values().iterator(); i.hasNext(); )
    {
      BaseView view = (BaseView)i.next();
      view.updateToolbar();
    }
    // The workspace's list is read after the docked loop, so views opened in between are included.
    Collection views = getProjectWorkspace().getAllViews();
    for (Iterator i = views.iterator(); i.hasNext(); )
    {
      BaseView view = (BaseView)i.next();
      view.updateToolbar();
    }
  }
  
  /**
   * Only MultiReportTab and SsnResultsView docked views have their titles updated. Workspace views
   * are not visited.
   */
  public void updateViewTitles()
  {
    for (Iterator i = dockedViews.values().iterator(); i.hasNext(); )
    {
      BaseView view = (BaseView)i.next();
      if (view instanceof MultiReportTab)
      {
        MultiReportTab reportTab = (MultiReportTab)view;
        reportTab.updateTitle();
      }
      else if (view instanceof SsnResultsView)
      {
        SsnResultsView ssnView = (SsnResultsView)view;
        ssnView.updateTitle();
      }
    }   
  }
  
  /**
   * Called on each GUI update: the project pane shows the project's current state.
   */
  public void updateState()
  {
    refreshProjectPane();
  }

  /**
   * The views' toolbar actions follow the current selection and mode.
   */
  public void updateActions()
  {
    updateAllToolbars();
  }

  /**
   * The commands in the views' toolbars follow whether they can run now.
   */
  public void updateCommands()
  {
    updateAllToolbars();
  }

  public void closeCodeViews()
  {
    getProjectWorkspace().closeAllCodeViews();
  }

  public ArrayList getOpenWorkspaceViews()
  {
    return new ArrayList(getProjectWorkspace().getAllViews());
  }

  public void onWorkspaceReady()
  {
  }

  public void onViewOpened(BaseView view)
  {
  }

  /** Takes in a source editor opened in this tab's workspace; tabs that debug sources override it. */
  public void attachSourceFile(ui.views.codeview.SourceFile sf)
  {
  }

  public void onEditorActivated(CodeEditor2 editor)
  {
  }

  public void onEditorDeactivated(CodeEditor2 editor)
  {
  }

  /**
   * True when MARK_DEBUG is set true on a scalar net, or on at least one bit of a bus net. Any
   * other kind of object gives false.
   */
  public boolean isMarkDebugApplicable(Selectable obj)
  {
    boolean netPropSet = false;
    if (obj instanceof AHNet)
    {
      // check the net attribute first
      AHNet n = (AHNet)obj;    			
      AttrMap markDebugAttr = PropertyCommands.getAttr(getDesign(), n, "MARK_DEBUG");
      // A null attribute counts as not set, as does an attribute whose boolean value is false.
      Attr dummy = markDebugAttr.getAttr("MARK_DEBUG");
      netPropSet = dummy != null && dummy.getBoolVal();
    }
    else if (obj instanceof BusNet)
    {
      BusNet bn = (BusNet)obj;
      // check if at least one bit of the bnet has the attribute set
      for (NetIter netIter = bn.bitIterator(); netIter.hasNext();)
      {
        AHNet net = netIter.nextNet();
        // Stops at the first bit with MARK_DEBUG true, so the remaining bits are not read.
        Attr markDebugAttr = PropertyCommands.getAttr(getDesign(), net, "MARK_DEBUG").getAttr("MARK_DEBUG");
        if (markDebugAttr != null && markDebugAttr.getBoolVal()) {
          netPropSet = true;
          break;
        }
      }   						  
    }
    return netPropSet;
  }

  /**
   * Codes: 0 when the net is marked for debug and connected to a core, 1 when only marked, 2 when
   * only connected, 3 when neither. A non-Element2 selectable, a null netlist or no core manager
   * also gives 3.
   */
  public int getDebugMarkState(Selectable sel)
  {
      boolean marked = false;
      boolean inCore = false;
      Netlist n = getNetlist();
      if (n != null)
      {
        DebugCoreMgr coreMgr = m_project.getDebugCoreMgr(n);
        if (coreMgr != null && sel instanceof Element2)
        {
            Element2 el = (Element2)sel;
            marked = coreMgr.isMarkDebugNet(el);
            inCore = coreMgr.isNetConnected(el);
        }
      }      
      if (inCore && marked)
          return 0;
      else if (inCore)
          return 2;
      else if (marked)
          return 1;
      else 
          return 3;
  }
  
  public Collection getDockedViewKeys()
  {
    return dockedViews.keySet();
  }
  
  /**
   * Copies the map's values into a new list, in HashMap iteration order rather than registration
   * order.
   */
  public ArrayList getDockedViewList()
  {
    if (dockedViews.isEmpty())
      return new ArrayList();
    
    ArrayList list = new ArrayList();
    for (Iterator itr = dockedViews.values().iterator(); itr.hasNext(); )
    {
      list.add(itr.next());
    }
    return list;
  }
  
  public ArrayList getDockedViewTitles()
  {
    if (dockedViews.isEmpty())
      return new ArrayList();
    
    ArrayList viewList = getDockedViewList();
    ArrayList titleList = new ArrayList(viewList.size());
    for (Iterator itr = viewList.iterator(); itr.hasNext(); )
    {
      BaseView frame = (BaseView)itr.next();
      titleList.add(frame.getTitle());
    }
    return titleList;
  }
  
  /**
   * Returns the first view whose title matches exactly, in HashMap order. When two views share a
   * title, which one comes back is not fixed.
   */
  public BaseView findViewByTitle(String title)
  {
    for (Iterator itr = getDockedViewList().iterator(); itr.hasNext(); )
    {
      BaseView frame = (BaseView)itr.next();
      if (frame.getTitle().equals(title))
        return frame;
    }
    return null;
  }
  
  public BaseView findView(String name, boolean isFuzzy)
  {
    // A non-fuzzy search is the exact lookup only. A fuzzy search still tries the exact title
    // first, then the first title containing name: 'Prop' finds 'Properties' when no view is
    // titled exactly 'Prop'.
    if (!isFuzzy)
      return findViewByTitle(name);
    
    BaseView view = findViewByTitle(name);
    if (view != null)
      return view;
    
    for (Iterator itr = getDockedViewList().iterator(); itr.hasNext(); )
    {
      BaseView frame = (BaseView)itr.next();
      if (frame.getTitle().contains(name))
        return frame;
    }
    return null;
  }

  /**
   * A linear scan comparing by identity. It returns the first key mapped to this very view, or
   * null if it is not docked.
   */
  public TabInfo getDockedKeyForView(BaseView view)
  {
    if (dockedViews.isEmpty())
      return null;
    
    for (Iterator i = dockedViews.keySet().iterator(); i.hasNext();)
    {
      TabInfo key = (TabInfo)i.next();
      Object frame = dockedViews.get(key);
      if (frame == view)
        return key;
    }
    return null;
  }
  
  /**
   * Without requiresRunnable the handler is looked up and run now. With it, both the lookup and
   * the run happen later on the Swing event thread, so the handler used is whatever is registered
   * at that time.
   */
  public void runUnselectAll(boolean requiresRunnable)
  {
    if (requiresRunnable == false)
    {
      CommandHandler handle = findCommand(WorkspaceCommand.UNSELECT_ALL);
      if (handle != null)
        handle.runCommand();
    }
    else
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          CommandHandler handle = findCommand(WorkspaceCommand.UNSELECT_ALL);
          if (handle != null)
            handle.runCommand();
        }
      });
    }
  }

  /**
   * Whether objects can be highlighted here: the highlight command is present and can run.
   */
  public boolean isHighlightEnabled()
  {
    CommandHandler handle = findCommand(ActionCommand.HIGHLIGHT);
    return handle != null && handle.canRunCommand();
  }

  /**
   * Same immediate-or-deferred choice as runUnselectAll, for UNHIGHLIGHT_ALL.
   */
  public void runUnhighlightAll(boolean requiresRunnable)
  {
    if (requiresRunnable == false)
    {
      CommandHandler handle = findCommand(ActionCommand.UNHIGHLIGHT_ALL);
      if (handle != null)
        handle.runCommand();
    }
    else
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          CommandHandler handle = findCommand(ActionCommand.UNHIGHLIGHT_ALL);
          if (handle != null)
            handle.runCommand();
        }
      });
    }
  }
  
  /**
   * Returns this tab as a ViewContext only when it is one. Otherwise null, so getDesignView is
   * null as well.
   */
  public ViewContext asCompositeTab()
  {
    return (this instanceof ViewContext) ? (ViewContext) this : null;
  }

  public boolean isDebugEnabled()
  {
    return getProject().hasCurrentDesign();
  }

  @Override
  public ProbeManager getDebugProbeManager()
  {
    return m_project != null ? m_project.getDebugProbeManager() : null;
  }

  /** The project's hardware manager state. */
  public HardwareManager getHardwareManager()
  {
    return getProject().getHardwareManager();
  }

  public void refreshFindResults()
  {
    // Only a TclFindAction handler has its find dialog closed. This class registers no FIND
    // handler, so it comes from the base or the PlanAheadTab through findCommand.
    final CommandHandler handler = findCommand(WorkspaceCommand.FIND);

    if (handler instanceof TclFindAction) {
      ((TclFindAction)handler).closeFindDialog();
    }
  }

  @Override
  public Collection getLayoutNames()
  {
    return getAvailableLayoutNames();
  }

  @Override
  public Captioned getDndMode()
  {
    // Routes through getDndModeValue, so the base value always passes through the ConstraintMode
    // cast.
    return getDndModeValue();
  }

  private ui.views.packager.PackagerCommandRouter commandRouter;

  /** Runs the IP packager's commands for this tab; made on first use. */
  public ui.views.packager.PackagerCommandRouter getCommandRouter()
  {
    // Created on first use and then reused for every later call.
    if (commandRouter == null)
      commandRouter = new ui.views.packager.PackagerCommandRouter(this);
    return commandRouter;
  }

  @Override
  public Workspace2 getWorkspace()
  {
    return getProjectWorkspace();
  }

  /**
   * The base builds the workspace through this, so newProjectWorkspace overrides decide the
   * m_workspace type that getProjectWorkspace casts.
   */
  @Override
  protected Workspace2 createWorkspace()
  {
    return newProjectWorkspace();
  }
}
