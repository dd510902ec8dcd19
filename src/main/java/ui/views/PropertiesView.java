/*
 * Shows the properties panel for the object selected in a project tab, picking a panel class from
 * the selection's class and keeping the panel current as project, design, floorplan and hardware
 * objects change. init subscribes the view to framework, Tcl and project events, and handleEvent
 * and handleTclEvent decide per event whether the shown object is affected. An affected object is
 * refreshed at once, gets its values pushed through updateDialog, or waits for a delayed update
 * that listens to CommandsProcessor busy and command notifications and refreshes on the Swing
 * event thread once no command is running. A second timer batches value updates from hardware link
 * and transceiver events, createDialog maps classes to panels, accepts filters which selections
 * are shown at all, and cleanup undoes the registrations and drops the tab references.
 */
package ui.views;

import com.jidesoft.editor.CodeEditor;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;
import ui.CommandsProcessor.ToggleBusyFlagListener;
import ui.PlanAhead;
import ui.customizerjni.GuiElement;
import ui.data.BoardPart;
import ui.data.BoardComponent;
import ui.data.DesignDataHost;
import ui.data.DesignEventRouter;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BaseObject;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.FileSetChange;
import ui.data.design.DesignGroup;
import ui.data.design.FileSetChangeKind;
import ui.data.design.SourceFile;
import ui.data.device.Arc2;
import ui.data.device.BoardBusIntf;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.CongestionRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceArea;
import ui.data.device.DevicePart;
import ui.data.device.IoBank;
import ui.data.device.NodePair;
import ui.data.device.PackagePin;
import ui.data.device.PipJunction;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.suggestion.IdentifiedItem;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HardwareManager;
import ui.data.labtools.HwProbe;
import ui.data.labtools.LabTools;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkState;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.data.metrics.Metric;
import ui.data.metrics.Metrics;
import ui.data.model.AddrSegment;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.data.model.Block;
import ui.data.model.BusGroup;
import ui.data.model.Comment;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceGroup;
import ui.data.model.InterfaceNet;
import ui.data.model.PfmInterface;
import ui.data.model.Pin;
import ui.data.model.Platform;
import ui.data.model.RsbDiagramTree;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistLevel;
import ui.data.netlist.PartitionPin;
import ui.data.netlist.TerminalObject;
import ui.data.noc.ChartFrame;
import ui.data.noc.ChartQuery;
import ui.data.noc.ChartValue;
import ui.data.noc.ChartYAxis;
import ui.data.noc.NocChannel;
import ui.data.noc.TrafficPath;
import ui.data.partition.PartitionConfig;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionMgr;
import ui.data.partition.ReconfigModule;
import ui.data.pconstr.MacroConstrain;
import ui.data.physdb.NetProxy;
import ui.data.rpm.RpmGroup;
import ui.data.rpm.RpmNode;
import ui.data.rpm.RpmSubgroup;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalAttributeResolver;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.simulation.ScopeInstance;
import ui.data.simulation.ScopeNode;
import ui.data.timing.Clock;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingGroup;
import ui.data.timing.NetPath;
import ui.data.timing.TimingPath;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.attribute.model.SdcManager;
import ui.data.m.VorplexClassLoader;
import ui.dlg.DefaultPropPanel;
import ui.dlg.clockdomain.CorePropertiesDialog;
import ui.dlg.clockdomain.DebugChannelPropDialog;
import ui.dlg.clockdomain.DebugPortPanel;
import ui.dlg.common.AbstractPanelBase;
import ui.dlg.definition.DefinitionPanel;
import ui.dlg.definition.base.PackagerObjectTypes;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.devprops.ArcPropertiesPanel;
import ui.dlg.devprops.ChipPropertiesPanel;
import ui.dlg.devprops.ClockRegionDialog;
import ui.dlg.devprops.CongestionRegionDialog;
import ui.dlg.devprops.ConnboxPortPropDialog;
import ui.dlg.devprops.ConnboxPropDialog;
import ui.dlg.device.props.DeviceAreaPropPanel;
import ui.dlg.devprops.IoBankPropertiesPanel;
import ui.dlg.devprops.NodePropPanel;
import ui.dlg.devprops.PackagePinPropPanel;
import ui.dlg.devprops.PipJunctionPropDialog;
import ui.dlg.devprops.SwitchboxPropDialog;
import ui.dlg.devprops.TilePropPanel;
import ui.dlg.devprops.WirePropPanel;
import ui.dlg.device.props.bel.Bel2PropPanel;
import ui.dlg.device.props.bel.BelPinPropPanel;
import ui.dlg.simulation2.SimulationObjectPropPanel;
import ui.dlg.simulation2.SimulationScopePropPanel;
import ui.dlg.device.props.site.DeviceSiteTypeNetPropPanel;
import ui.dlg.objects.devprops.site.SitePinPropPanel;
import ui.dlg.objects.devprops.site.SitePropPanel;
import ui.dlg.drc.RulePropertiesPanel;
import ui.dlg.drc.ViolationPropPanel;
import ui.dlg.export2.BusInstTermPropDialog;
import ui.dlg.export2.BusPropDialog;
import ui.dlg.export2.BusTerminalPropDialog;
import ui.dlg.export2.ClockPropPanel;
import ui.dlg.export2.FloorplanEventPropPanel;
import ui.dlg.export2.FloorplanPropPanel;
import ui.dlg.export2.InstTermPropertiesPage;
import ui.dlg.export2.NetPropPanel;
import ui.dlg.export2.NetProxyPropPanel;
import ui.dlg.export2.NetlistLevelPropPanel;
import ui.dlg.export2.PblockPropertiesDialog;
import ui.dlg.export2.TerminalPropPanel;
import ui.dlg.netview.PartitionPinPropPanel;
import ui.dlg.incremental.ExperimentDialog;
import ui.dlg.incremental.ReportPropertiesPanel;
import ui.dlg.ip.IpPropertyDialog;
import ui.dlg.ibert.ProbePropertiesPanel;
import ui.dlg.ibert.IbertPropPanel;
import ui.dlg.ibert.IlaPropPanel;
import ui.dlg.ibert.HardwareDevicePropPanel;
import ui.dlg.ibert.DevicePropertiesPanel;
import ui.dlg.ibert.ServerPropPanel;
import ui.dlg.ibert.TargetPropPanel;
import ui.dlg.ibert.axi.AxiPropertiesPage;
import ui.dlg.efuse.MemoryPartPropPanels;
import ui.dlg.ibert.hbm.HbmPropertiesPage;
import ui.dlg.labtools.mig.CalibrationDataPropPanel;
import ui.dlg.hardwaresio.HardwareSioLinkGroupPropPanel;
import ui.dlg.hardwaresio.HardwareSioLinkPropPanel;
import ui.dlg.labtools.sio.HwSioGtCommonPropPanel;
import ui.dlg.labtools.sio.LabtoolPlotPropPanel;
import ui.dlg.labtools.sio.LabtoolScanPropPanel;
import ui.dlg.labtools.sio.LinkStatePropPanel;
import ui.dlg.hardwaresio.SioRxPropertiesPanel;
import ui.dlg.hardwaresio.SioScanPropertiesPanel;
import ui.dlg.hardwaresio.SioSweepPropertiesPanel;
import ui.dlg.hardwaresio.SioTxPropDialog;
import ui.dlg.labtools.sysmon.SysMonPropertiesPanel;
import ui.dlg.ibert.vio.HardwareVioPage;
import ui.dlg.placement.MacroPropertiesDialog;
import ui.dlg.metricbin.MetricPropertiesPanel;
import ui.dlg.netlist.InstancePropertiesDialog;
import ui.dlg.netlist.NetlistPropertiesDialog;
import ui.dlg.noc.ChartFramePropPanel;
import ui.dlg.noc.ChartQueryPropPanel;
import ui.dlg.noc.ChartValuePropPanel;
import ui.dlg.noc.NocChannelPropPanel;
import ui.dlg.noc.TrafficNetPropPanel;
import ui.dlg.noc.TrafficPathPropPanel;
import ui.dlg.configruns.PartitionDefPropertiesDialog;
import ui.dlg.configruns.PartitionPropertiesPanel;
import ui.dlg.configruns.ReconfigModulePropPanel;
import ui.dlg.rpm.RpmGroupPropPanel;
import ui.dlg.rpm.RpmPropPanelBase;
import ui.dlg.rpm.RpmSubGroupPropPanel;
import ui.dlg.signalprops.SignalBusPropertyPanel;
import ui.dlg.signalprops.SignalInterfacePropDialog;
import ui.dlg.signalprops.SignalPropertiesPanel;
import ui.dlg.designs.FileSetPropertiesPanel;
import ui.dlg.addsource.SourceFileProperties;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.blockdesign.AddressBlockPropPanel;
import ui.views.blockdesign.AddressSegmentPropPanel;
import ui.views.blockdesign.AddressSpacePropPanel;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.BlockNetPropPanel;
import ui.views.blockdesign.BoardComponentPropPanel;
import ui.views.blockdesign.BoardInterfacePropPanel;
import ui.views.blockdesign.BoardPropPanel;
import ui.views.blockdesign.BusGroupPropPanel;
import ui.views.blockdesign.ConnectedInterfacePropPanel;
import ui.views.blockdesign.ExternalInterfacePanel;
import ui.views.blockdesign.ExternalPortPanel;
import ui.views.blockdesign.HierBlockPropPanel;
import ui.views.blockdesign.InterfaceConnPropPanel;
import ui.views.blockdesign.PinPropPanel;
import ui.views.blockdesign.PlatformInterfacePropertiesPanel;
import ui.views.blockdesign.PlatformPropPanel;
import ui.views.blockdesign.PortPropPanel;
import ui.views.clocks.ClockNetworkPropPanel;
import ui.views.floorplan.FloorplanItem;
import ui.views.actions.IPRepositoryPropPanel;
import ui.views.items.IdentifiedItemPropPanel;
import ui.views.schematic.SelectionGroup;
import ui.views.pathreport.NetPathPropPanel;
import ui.views.pathreport.NetSegmentProperties;
import ui.views.pathreport.PathListUtils;
import ui.views.timing.pathreport.SelectionGroupPropPanel;
import ui.views.timing.pathreport.TimingGroupPropPanel;

/**
 * Object properties view.
 */
public class PropertiesView extends PropertiesView2 implements CommandListener, ToggleBusyFlagListener, DesignDataHost
{
  /**
   * Floorplan of the owning tab, taken from the view context at construction; it can be null, and
   * init, createDialog, getDialogKey and cleanup all test it before use.
   */
  private transient PAFloorplan floorplan;
  /**
   * Owning project tab, used to resolve selections, look up the netlist and design, and check
   * which tab is active; cleanup sets it to null.
   */
  private transient ViewContext2 projectTab;
  /**
   * Project whose events this view subscribes to in init and unsubscribes from in cleanup.
   */
  private transient Project m_project;
  /**
   * Non-null only while a delayed refresh is pending; startDelayedUpdate creates it and
   * tryFinishDelayedUpdate, toggleBusyFlag and cleanup clear it.
   */
  private HTimer delayedUpdateTimer;
  /**
   * Set together with delayedUpdateTimer when a delayed refresh is pending; tryFinishDelayedUpdate
   * returns at once unless it is true, and SDC_CONSTRAINT_ADD events are ignored while it is true.
   */
  private boolean waitingForIdle = false;
  /**
   * Non-null while hardware value updates are batched; ensureValueTimer creates it and
   * flushValueUpdate consumes it once isRunning reports false.
   */
  private HTimer valueUpdateTimer;

  /**
   * Hands the tab's selection to the base view, then stores the tab, project and floorplan before
   * init, because init reads these fields while registering listeners.
   */
  public PropertiesView(ViewContext2 vc2)
  {
    super(vc2, vc2.getSelection());
    this.projectTab = vc2;
    this.m_project = vc2.getProject();
    this.floorplan = vc2.getFloorplan();
    init();
  }

  public PAFloorplan getFloorplan()
  {
    // Returns the floorplan captured at construction, which is null when the tab had none, or
    // after cleanup.
    return this.floorplan;
  }

  @Override
  public Design getDesign()
  {
    // Reads the design through projectTab on every call, so it fails after cleanup has set
    // projectTab to null.
    return this.projectTab.getDesign();
  }

  @Override
  public Collection getSelection2()
  {
    // Yields at most one element: the current selectable wrapped as a singleton, or an empty list
    // when nothing is shown.
    return getSelectable() != null ? Collections.singleton(getSelectable()) : Collections.emptyList();
  }

  @Override
  protected String getSelectableName()
  {
    // Only Element2 selections are checked; other kinds, and Element2 objects the tab's netlist
    // does not mark hidden, use the base class name.
    Selectable sel = getSelectable();
    // hidden objects do not show their name
    if (sel instanceof Element2 &&
        this.projectTab.getNetlist().isHidden((Element2) sel))
    {
      // Shows the literal placeholder instead of the real name for netlist elements that are
      // hidden.
      return "<hidden>";
    }

    return super.getSelectableName();
  }

  @Override
  public boolean hasSelection3()
  {
    // Reports a selection for as long as the view is alive, whether or not an object is currently
    // shown.
    boolean b = !isDead();
    return b;
  }

  @Override
  public void addView(SelectableFilter currentView)
  {
    // Delegates unchanged to the base view; scheduleRefresh uses this to queue a refresh task.
    super.addView(currentView);
  }

  @Override
  public void selectObject(Object sel)
  {
    // Delegates unchanged to the base view.
    super.selectObject(sel);
  }

  /**
   * Searches a component tree depth-first and returns the first CodeEditor found in child order,
   * or null when the subtree holds none.
   */
  private static CodeEditor findCodeEditor(Component c)
  {
    if (c instanceof CodeEditor)
      return (CodeEditor) c;
    // A code-view source file wrapper yields its own editor directly, and its children are not
    // searched.
    if (c instanceof ui.views.codeview.SourceFile)
      return ((ui.views.codeview.SourceFile) c).getEditor();
    // Any other container is searched child by child, and the first non-null result stops the
    // scan, so an editor in an earlier child wins over one in a later child.
    if (c instanceof Container)
    {
      Container cnt = (Container) c;
      for (int i = 0; i < cnt.getComponentCount(); i++)
      {
        CodeEditor ced = findCodeEditor(cnt.getComponent(i));
        if (ced != null)
          return ced;
      }
    }

    return null;
  }

  /**
   * Runs once from the constructor, after the fields are set; every registration made here is
   * meant to be matched by a removal in cleanup or in the base class.
   */
  private void init()
  {
    Design design = this.projectTab.getDesign();
    PAFloorplan fp = design.getFloorplan();

    // Registers with the design event router before the Tcl listeners; cleanup unregisters it
    // first.
    DesignEventRouter.register(this);

    // Design change events
    HTclEventBroker eb = HTclEventBroker.sharedInstance();
    // Each listener is scoped to an object such as the project, the design or the floorplan, so
    // only events raised for that object reach handleTclEvent.
    eb.addListener(RDITclEventType.PROJECT_CHANGE, m_project, this);
    eb.addListener(RDITclEventType.SIGNAL_MODIFY, design, this);
    eb.addListener(RDITclEventType.SIGNAL_BUS_MODIFY, design, this);
    eb.addListener(RDITclEventType.RUN_DELETE, m_project, this);
    eb.addListener(RDITclEventType.RUN_RESET, m_project, this);
    eb.addListener(RDITclEventType.RUN_MODIFY, m_project, this);
    eb.addListener(RDITclEventType.RUN_LAUNCH, m_project, this);
    eb.addListener(RDITclEventType.REPORT_CREATED, null, this);
    eb.addListener(RDITclEventType.REPORT_MODIFY, null, this);
    eb.addListener(RDITclEventType.REPORT_DELETE, null, this);
    eb.addListener(RDITclEventType.DEBUG_CORE_CONFIG_CHANGE, fp, this);
    eb.addListener(RDITclEventType.DEBUG_PORT_CONFIG_CHANGE, fp, this);
    eb.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
    eb.addListener(RDITclEventType.FILE_SET_OPTIONS_CHANGE, null, this);
    // File set renames are scoped to the project's design manager; handleTclEvent flags a refresh
    // on every rename it receives.
    eb.addListener(RDITclEventType.FILE_SET_RENAME, m_project.getDesignMgr(), this);

    // Takes the native pointer of the project's partition manager; the partition delete listeners
    // are registered only when that pointer is non-zero.
    final long handle = PartitionMgr.getCPtr(m_project.getPartitionMgr());
    if (handle != 0L)
    {
      // Deletions of partition definitions, reconfigurable modules and configurations are handled
      // in their before phase in handleTclEvent.
      eb.addListener(RDITclEventType.PR_PARTITION_DEF_DELETE, handle, this);
      eb.addListener(RDITclEventType.PR_PARTITION_RM_DELETE, handle, this);
      eb.addListener(RDITclEventType.PR_PARTITION_CONFIG_DELETE, handle, this);
    }

    // Design graph update events are subscribed only when this project setting is off.
    if (!ProjectSettings.isHsvElab2017Enabled())
    {
      eb.addListener(RDITclEventType.DG_UPDATE_GRAPH, null, this);
    }
    // Resource and power load and unload events refresh the panel when the selection is an
    // instance, signal, signal bus or net.
    eb.addListener(RDITclEventType.RESOURCE_UPDATED, m_project, this);
    eb.addListener(RDITclEventType.RESOURCE_UNLOADED, m_project, this);
    eb.addListener(RDITclEventType.POWER_UPDATED, m_project, this);
    eb.addListener(RDITclEventType.POWER_UNLOADED, m_project, this);
    eb.addListener(RDITclEventType.CREATE_IP_CATALOG, m_project.getIpMgr(), this);
    eb.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, null, this);
    eb.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, null, this);
    eb.addListener(RDITclEventType.RUN_OPTIONS_MODIFIED, null, this);

    // Block design events are scoped to the design source and subscribed only when the design has
    // one; createDialog uses the same test for chart values.
    if (design.hasDesignSource())
    {
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_REMOVE_OBJECT, projectTab.getDesign().getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_PROPERTY_CHANGE, projectTab.getDesign().getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_SCRIPT_TASK, projectTab.getDesign().getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CANVAS_LOCATION, projectTab.getDesign().getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_BLOCK_SIZE, projectTab.getDesign().getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CONNECTION_CHANGE, projectTab.getDesign().getDesignSource(), this);
    }

    // Hardware link, scan, sweep, probe, system monitor, configuration memory and memory
    // calibration events are subscribed only for program-and-debug designs.
    if (design.isProgramDebug())
    {
      eb.addListener(RDITclEventType.HW_SIO_LINKGROUP_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);
      // The link, transceiver, transceiver-common and system monitor change listeners pass an
      // extra false argument to addListener, unlike their neighbours.
      eb.addListener(RDITclEventType.HW_SIO_LINK_CHANGE, null, this, false);
      eb.addListener(RDITclEventType.HW_SIO_LINKGROUP_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_GT_CHANGE, null, this, false);
      eb.addListener(RDITclEventType.HW_SIO_GT_COMMON_CHANGE, null, this, false);
      eb.addListener(RDITclEventType.HW_SIO_SCAN_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_SCAN_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_SWEEP_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_SWEEP_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_SIO_IBERT_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_AXI_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_VIO_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_VIO_PROBE_VALUE_CHANGE, null, this);
      eb.addListener(RDITclEventType.DEBUG_PROBE_CHANGE, null, this);
      eb.addListener(RDITclEventType.DEBUG_PROBE_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_SYSMON_ADD, null, this);
      eb.addListener(RDITclEventType.HW_SYSMON_CHANGE, null, this, false);
      eb.addListener(RDITclEventType.HW_SYSMON_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_CFGMEM_PART_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_CFGMEM_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_MIG_REFRESH, null, this);
      eb.addListener(RDITclEventType.HW_MIG_CHANGE, null, this);
      eb.addListener(RDITclEventType.HW_MIG_DELETE, null, this);
      eb.addListener(RDITclEventType.HW_HBM_DELETE, null, this);
    }

    // Metrics, project settings, constraint, physical block, pin, XDC read and signal events are
    // subscribed only when the tab has a floorplan, and cleanup removes the metrics and settings
    // listeners under the same test.
    if (floorplan != null)
    {
      Metrics.getInstance().addEventListener(this);
      ProjectSettings.getInstance().addEventListener(this);
      // Design change events
      eb.addListener(RDITclEventType.PROPERTY_SET, floorplan, this);
      eb.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, floorplan, this);
      eb.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
      eb.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, floorplan, this);
      eb.addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);
      eb.addListener(RDITclEventType.PHY_BLOCK_DELETE, floorplan, this);
      eb.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);
      eb.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
      eb.addListener(RDITclEventType.PACKAGE_PIN_MODIFIED, floorplan, this);
      eb.addListener(RDITclEventType.READ_XDC_FILE_START, floorplan, this);
      eb.addListener(RDITclEventType.READ_XDC_FILE_END, floorplan, this);
      eb.addListener(RDITclEventType.RPM_DELETE, design, this);
      eb.addListener(RDITclEventType.SIGNAL_HIERARCHY_CHANGED, design, this);
      eb.addListener(RDITclEventType.SIGNAL_INTERFACE_MODIFY, design, this);
      eb.addListener(RDITclEventType.NETLIST_UPDATE, m_project, this);
      eb.addListener(RDITclEventType.SIGNALS_UPDATE, design, this);
      eb.addListener(RDITclEventType.POWER_CNS_STALE, floorplan, this);

      // Also listens to the tab's floorplan object directly, besides the Tcl events scoped to it
      // above.
      projectTab.getFloorplan().addEventListener(this);

      // Constraint additions are scoped to the floorplan's SDC manager, and handleTclEvent runs
      // their refresh through ConstraintManager.runOnEventThread.
      SdcManager sdcManager = floorplan.getFloorplanApi().getSdcManager();
      eb.addListener(RDITclEventType.SDC_CONSTRAINT_ADD, sdcManager, this, false);
    }

    // Project and experiment manager listeners are added here and removed in cleanup; the
    // experiment manager is only used when its shared instance exists.
    m_project.addEventListener(this);
    if (ExperimentManager.getInstance() != null)
    {
      ExperimentManager.getInstance().addProjectEventListener(m_project, this);
    }
    
    // register to the global event emitter
    PlanAhead.sharedInstance().addEventListener(this);

    // default tab index per object type
    tabIndexes.put(ObjectType.VIO, ViolationPropPanel.getDetailsTabIndex());
    // tabIndexes holds the tab to open first per object kind; violations and debug cores always
    // get an entry, and RUN_LAUNCH later switches experiment runs to the log tab.
    tabIndexes.put(ObjectType.DEBUG_CORE, CorePropertiesDialog.getOptionsPageIndex());

    // Kinds that need device or netlist data, such as physical blocks, paths, IO banks and bus
    // pins, get default tabs only with a floorplan; the port bus entry depends on the floorplan's
    // design.
    if (floorplan != null)
    {
      tabIndexes.put(ObjectType.PHY_BLOCK, PblockPropertiesDialog.getDetailsTabIndex());
      tabIndexes.put(ObjectType.PATH, PathListUtils.getDetailsTabIndex());
      tabIndexes.put(ObjectType.IOBANK, IoBankPropertiesPanel.getOptionsPageIndex());
      tabIndexes.put(ObjectType.NETPATH, NetPathPropPanel.getConnectionsTabIndex());
      tabIndexes.put(ObjectType.BUS_PIN, BusInstTermPropDialog.getDetailsTabIndex());
      tabIndexes.put(ObjectType.BUS_PORT, BusTerminalPropDialog.getDetailsTabIndex());
      tabIndexes.put(ObjectType.PORT_BUS, SignalBusPropertyPanel.getDefaultTabIndex(floorplan.getDesign()));
    }

    // Tab switches in the tabbed pane are forwarded through a change listener that wraps this
    // view.
    tabbedPane.addChangeListener(new ForwardingChangeListener(this));
  }

  /**
   * Starts a delayed refresh if none is pending; otherwise it retries finishing the pending one,
   * so repeated refresh requests share a single timer and one pair of listener registrations.
   */
  final void startDelayedUpdate()
  {
    if (delayedUpdateTimer == null)
    {
      waitingForIdle = true;

      // The timer exists only while a refresh is pending; tryFinishDelayedUpdate proceeds once
      // isRunning reports false, even if a command is still running.
      delayedUpdateTimer = new HTimer(2000, true, false, "Properties View Delayed Update Timer");
      // Busy and command notifications drive the retry: commandFinished and toggleBusyFlag(false)
      // both call tryFinishDelayedUpdate.
      CommandsProcessor.sharedInstance().registerBusyListener(this);
      CommandsProcessor.sharedInstance().registerCommandListener(this);
    }
    else
    {
      // we already have a timer in place - maybe the command that is blocking us just finished?
      tryFinishDelayedUpdate();
    }
  }

  /**
   * Creates the value timer only if none exists, so a burst of matching hardware events shares one
   * timer until flushValueUpdate consumes it.
   */
  private void ensureValueTimer()
  {
    if (valueUpdateTimer == null)
      valueUpdateTimer = new HTimer(2000, true, false, "Properties View  Update Values Timer");
  }

  /**
   * Does nothing until the value timer exists and has stopped; it then drops the timer and calls
   * updateDialog later on the Swing event thread, so a burst of events yields one update.
   */
  private void flushValueUpdate()
  {
    if (valueUpdateTimer != null && !valueUpdateTimer.isRunning())
    {
      // Cleared before the update is queued, so a later call finds no timer and does not queue a
      // second update for the same batch.
      valueUpdateTimer = null;
      SwingUtilities.invokeLater(() ->
        {
          updateDialog();
        }
      );
    }
  }

  // CommandListener
  @Override
  public void commandStarted(String command)
  {
  }

  // CommandListener
  @Override
  public void commandFinished(String command)
  {
    // A finished command may be the one the delayed refresh was waiting for.
    tryFinishDelayedUpdate();
  }

  @Override
  public void sourcingTclFinished()
  {
  }

  // ToggleBusyFlagListener
  @Override
  public void toggleBusyFlag(boolean commandRunning)
  {
    // A command starting while a refresh is pending cancels that refresh: the state is cleared and
    // both listeners are removed without calling refresh.
    if (commandRunning)
    {
      waitingForIdle = false;
      delayedUpdateTimer = null;

      CommandsProcessor.sharedInstance().unregisterCommandListener(this);
      CommandsProcessor.sharedInstance().unregisterBusyListener(this);
    }
    else
    {
      // the command just finished - maybe we have waited for a command to finish before update?
      tryFinishDelayedUpdate();
    }
  }

  /**
   * Completes a pending delayed refresh once no command is running or the delay timer has stopped;
   * in every other case it leaves the state untouched and a later notification retries.
   */
  private void tryFinishDelayedUpdate()
  {
    // return quickly if we are not waiting for an update
    if (!waitingForIdle || delayedUpdateTimer == null)
      return;

    // proceed when no command is running or the timer is no longer active
    if (!HSystem.isCommandRunning() || !delayedUpdateTimer.isRunning())
    {
      // Listeners and state are cleared before refreshing, so notifications raised during the
      // refresh do not start the same refresh again.
      CommandsProcessor.sharedInstance().unregisterCommandListener(this);
      CommandsProcessor.sharedInstance().unregisterBusyListener(this);
      delayedUpdateTimer = null;
      waitingForIdle = false;
      // The refresh must run on the Swing event thread; from another thread this call blocks until
      // it has finished there.
      if (!SwingUtilities.isEventDispatchThread())
      {
        try
        {
          // If the wait is interrupted or refresh throws, the exception is swallowed and no
          // refresh happens for this request.
          SwingUtilities.invokeAndWait(
            () -> {
              refresh();
            }
          );
        }
        catch (InterruptedException | InvocationTargetException ex)
        {
          // ignore: we will not refresh the properties dialog then
        }
      }
      else
        refresh();
    }
  }

  /**
   * Handles framework events by numeric type; in each case the base view's handler runs
   * afterwards.
   */
  @Override
  public void handleEvent(FrameworkEvent msg)
  {
    // A dead view ignores the event entirely, including the base class handler.
    if (isDead())
      return;

    switch (msg.getType())
    {
      // This type always schedules a refresh through addView, without checking the selection.
      case 123:
        scheduleRefresh();
        break;

      // Refreshes only when the shown object is a metric and is the very object carried by the
      // event; other metrics are left alone.
      case 131:
        if (getSelectable() != null)
        {
          if (getSelectable().getKind() == ObjectType.METRIC &&
              getSelectable().equals(msg.getObject()))
            refresh();
        }
        break;

      // These three types refresh the panel only while a source file is shown.
      case 225:
      case 226:
      case 228:
        if (getSelectable() != null)
        {
          if (getSelectable().getKind() == ObjectType.SRC_FILE)
            refresh();
        }
        break;

      // This type refreshes the panel only while a file set is shown.
      case 275:
        if (getSelectable() != null)
        {
          if (getSelectable().getKind() == ObjectType.FILE_SET)
            refresh();
        }
        break;

      default:
        break;
    }

    // Runs for every event that reached this point, whether or not a case above matched.
    super.handleEvent(msg);
  }

  /**
   * Collects two flags from the event: refreshDesc requests a delayed refresh of the panel, and
   * updateValues asks for an immediate updateDialog; a few cases refresh or update on their own
   * instead.
   */
  @Override
  public void handleTclEvent(HTclEvent msg)
  {
    // A dead view ignores every Tcl event.
    if (isDead())
      return;
    // Events whose type is not an RDITclEventType are dropped before the switch, which casts the
    // type.
    if (!(msg.getType() instanceof RDITclEventType))
    {
      // only RDI events are handled here
      return;
    }

    // Acted on after the switch only when there is a selection, by starting the delayed update.
    boolean refreshDesc = false;
    // Acted on after the switch by calling updateDialog, whether or not there is a selection.
    boolean updateValues = false;
    switch ((RDITclEventType) msg.getType())
    {
      // Signal changes clear the floorplan's cached signal attributes first, so any later refresh
      // recomputes them.
      case SIGNAL_MODIFY:
        {
          SignalAttributeResolver.invalidateCache(floorplan);
          // A selected port is refreshed only when its native pointer equals the event's data
          // pointer; a selected IO bank is refreshed on any signal change.
          if (getSelectable() != null && getSelectable().getKind() == ObjectType.PORT)
          {
            if (getSelectable() instanceof Signal && ((Signal) getSelectable()).getCPtr() == msg.getDataCPtr())
              refreshDesc = true;
          }
          else if (getSelectable() != null && getSelectable().getKind() == ObjectType.IOBANK)
          {
            refreshDesc = true;
          }
        }
        break;
      case SIGNAL_BUS_MODIFY:
        {
          SignalAttributeResolver.invalidateCache(floorplan);          
          // Same rule as for single signals: a bus refreshes only when its native pointer matches,
          // while an IO bank refreshes on any bus change.
          if (getSelectable() != null && getSelectable().getKind() == ObjectType.PORT_BUS)
          {
            if (getSelectable() instanceof SignalBus && ((SignalBus) getSelectable()).getCPtr() == msg.getDataCPtr())
              refreshDesc = true;
          }
          else if (getSelectable() != null && getSelectable().getKind() == ObjectType.IOBANK)
          {
            refreshDesc = true;
          }
        }
        break;
      case RPM_DELETE:
        {
          // Refreshes only in the after phase of an RPM deletion, once the object is gone.
          if (msg.isAfter())
            refreshDesc = true;
        }
        break;

      case SIGNAL_HIERARCHY_CHANGED:
        {
          refreshDesc = true;
        }
        break;

      case SIGNAL_INTERFACE_MODIFY:
        {
          // Refreshes only while a port interface is shown.
          if (getSelectable() != null && getSelectable().getKind() == ObjectType.PORT_INTERFACE)
            refreshDesc = true;
        }
        break;
      case SIGNALS_UPDATE:
        {
          SignalAttributeResolver.invalidateCache(floorplan);          
          // After a signals update only a shown package pin is refreshed, though the attribute
          // cache is cleared in every case.
          if (getSelectable() instanceof PackagePin)
          {
            refreshDesc = true;
          }
        }
        break;
      case PHY_BLOCK_ADD_INST:
        // Replaces the shown object with whatever the tab resolves it to before flagging the
        // refresh, so the panel is rebuilt from the resolved object.
        if (getSelectable() != null)
        {
          setCurrent(this.projectTab.resolveSelectable(getSelectable()));
          refreshDesc = true;
        }
        break;
      case NETLIST_UPDATE:
        // Netlist updates only clear the signal attribute cache and request no refresh.
        SignalAttributeResolver.invalidateCache(floorplan);
        break;

      case LOC_CONSTRAINT_ADD:
      case LOC_CONSTRAINT_REMOVE:
      case LOC_CONSTRAINT_MODIFY:
        {
          SignalAttributeResolver.invalidateCache(floorplan);
          // Constraint changes refresh instances, ports, port buses, IO banks and NoC traffic
          // instances, and only when the panel updates automatically.
          if (getSelectable() != null && isAutoUpdate())
          {
            ResourceItem kind = getSelectable().getKind();

            if (kind == ObjectType.INSTANCE ||
                kind == ObjectType.PORT ||
                kind == ObjectType.PORT_BUS ||
                kind == ObjectType.IOBANK ||
                kind == ObjectType.NOC_TRAFFIC_INST)
            {
              refreshDesc = true;
            }
          }
        }
        break;

      case PHY_BLOCK_DELETE:
        // Refreshes only after the physical block deletion has completed.
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case RUN_DELETE:
        {
          // Before a run is deleted, its log and message panel are detached from the cached
          // experiment dialog; after the deletion only a refresh is requested.
          if (msg.isBefore())
          {
            // Wraps the event's native pointer as a run so the dialog can find its log and message
            // panel.
            ExperimentRun run = new ExperimentRun(msg.getDataCPtr());
            // The experiment dialog is looked up in dialogCache under the ExperimentRun class, the
            // key whose panel createDialog builds as an ExperimentDialog.
            AbstractPanelBase dlg = (AbstractPanelBase) dialogCache.get(ExperimentRun.class);
            if (dlg != null && dlg instanceof ExperimentDialog)
            {
              ((ExperimentDialog) dlg).detachRunLog(run);
              ((ExperimentDialog) dlg).removeMessagePanel(run);
            }
          }
          else
          {
            refreshDesc = true;
          }
        }
        break;
      case RUN_RESET:
        {
          // The run and the cached dialog are looked up for both phases, although only the before
          // phase uses them.
          ExperimentRun run = new ExperimentRun(msg.getDataCPtr());
          AbstractPanelBase dlg = (AbstractPanelBase) dialogCache.get(ExperimentRun.class);
          // Before a reset, only the run log is detached and the message panel stays; after it,
          // runs and file sets are refreshed.
          if (msg.isBefore())
          {
            if (dlg != null && dlg instanceof ExperimentDialog)
            {
              ((ExperimentDialog) dlg).detachRunLog(run);
            }
          }
          else
          {
            if (getSelectable() != null)
            {
              if (getSelectable().getKind() == ObjectType.EXP_RUN ||
                  getSelectable().getKind() == ObjectType.FILE_SET)
              {
                refreshDesc = true;
              }
            }
          }
        }
        break;

      case REPORT_CREATED:
      case REPORT_MODIFY:
      case RUN_MODIFY:
      case RUN_CURRENT:
      case RUN_OPTIONS_MODIFIED:
        // Report and run changes refresh the panel only for a shown experiment run or file set.
        if (getSelectable() != null)
        {
          ResourceItem kind = getSelectable().getKind();
          if (kind == ObjectType.EXP_RUN || kind == ObjectType.FILE_SET)
          {
            refreshDesc = true;
          }
        }
        break;

      case RUN_LAUNCH:
        {
          // show tab for selected run
          if (msg.isAfter() && getSelectable() != null && getSelectable().getKind() == ObjectType.EXP_RUN)
          {
            // The panel switches tabs only when the launched run equals the shown one.
            ExperimentRun run = new ExperimentRun(msg.getDataCPtr());
            if (getSelectable().equals(run))
            {
              // Opens the log tab now and records it as the default for runs, so runs shown later
              // also open on their log.
              setSelectedIndex(ExperimentDialog.getLogTabIndex());
              tabIndexes.put(ObjectType.EXP_RUN, ExperimentDialog.getLogTabIndex());
            }
          }
        }
        break;
      case REPORT_DELETE:
        {
          // Before a report is deleted, the cached experiment dialog clears its report tree; after
          // the deletion only a refresh is requested.
          AbstractPanelBase dlg = (AbstractPanelBase) dialogCache.get(ExperimentRun.class);
          if (msg.isBefore())
          {
            if (dlg != null && dlg instanceof ExperimentDialog)
            {
              ((ExperimentDialog) dlg).clearReportsTree();
            }
          }
          else
          {
            refreshDesc = true;
          }
        }
        break;
      case PHY_BLOCK_MODIFY:
        {
          // Refreshes at once, then re-resolves the shown object and also flags a delayed refresh,
          // so a modified physical block is refreshed twice.
          refresh();
          if (getSelectable() != null)
          {
            setCurrent(this.projectTab.resolveSelectable(getSelectable()));
            refreshDesc = true;
          }
        }
        break;

      case DEBUG_CORE_CONFIG_CHANGE:
      case DEBUG_PORT_CONFIG_CHANGE:
        // Debug cores and ports are refreshed on any debug configuration change; a hierarchical
        // instance is refreshed only when the tab's netlist has a node for it.
        if (getSelectable() instanceof DebugCore || getSelectable() instanceof DebugPort)
        {
          refreshDesc = true;
        }
        else if (getSelectable() instanceof HierInstance)
        {
          HierInstance inst = ((HierInstance) getSelectable());
          if (projectTab.getNetlist().findNode(inst) != null)
          {
            refreshDesc = true;
          }
        }
        break;

      case FILE_SET_CHANGE:
        {
          // The event key is wrapped as a design group; events for file sets the project's design
          // manager cannot find are ignored.
          if (m_project.getDesignMgr().findFileSet(new DesignGroup(msg.getKey())) != null)
          {
            // Design graph nodes and source files are refreshed only when the change reports no
            // deleted files, since a count above zero skips them.
            if (new FileSetChange(msg.getDataCPtr()).getCount(FileSetChangeKind.DELETED_FILES) <= 0)
            {
              if (getSelectable() != null && (getSelectable().getKind() == ObjectType.DESIGN_GRAPH_NODE ||
                  getSelectable().getKind() == ObjectType.SRC_FILE))
              {
                refreshDesc = true;
              }
            }

            // In labtools standalone mode a shown lab device is refreshed on any change to a known
            // file set, whatever the deleted file count.
            if (HSystem.isLabtoolsStandaloneMode() && getSelectable() instanceof LabDevice)
            {
              refreshDesc = true;
            }
          }
        }
        break;

      case PR_PARTITION_DEF_DELETE:
      case PR_PARTITION_RM_DELETE:
      case PR_PARTITION_CONFIG_DELETE:
        {
          // Partition deletions refresh in the before phase, while the deleted object still
          // exists.
          if (msg.isBefore())
          {
            refreshDesc = true;
          }
        }
        break;

      case PROJECT_CHANGE:
        // Project changes refresh only a shown source file.
        if (getSelectable() != null)
        {
          ResourceItem kind = getSelectable().getKind();
          if (kind == ObjectType.SRC_FILE)
          {
            refreshDesc = true;
          }
        }
        break;

      case FILE_SET_OPTIONS_CHANGE:
        // Option changes refresh whenever the file set is known to the project, whatever is shown.
        if (m_project.getDesignMgr().findFileSet(new DesignGroup(msg.getKey())) != null)
        {
          refreshDesc = true;
        }
        break;

      case DG_UPDATE_GRAPH:
        {
          // The event key identifies the design graph, and only updates to the graph the design
          // manager reports as displayed request a refresh.
          final DesignFactory factory = new DesignFactory(msg.getKey());
          if (m_project.getDesignMgr().isDisplayedGraph(factory) && msg.isBefore())
          {
            // Before the update a shown run is refreshed only while it is not done; any other
            // shown object is always refreshed.
            Selectable selectable = getSelectable();
            if (selectable != null && selectable.getKind() == ObjectType.EXP_RUN)
            {
              ExperimentRun currentRun = (ExperimentRun) selectable;
              if (!currentRun.isDone())
              {
                refreshDesc = true;
              }
            }
            else
            {
              refreshDesc = true;
            }
          }

          // After the update the current selection is set again, independently of the before-phase
          // refresh.
          if (msg.isAfter())
          {
            Selectable selectable = getSelectable();
            if (selectable != null)
            {
              setCurrent(selectable);
            }
          }
        }
        break;

      case CREATE_IP_CATALOG:
        // Refreshes in the before phase of IP catalog creation.
        if (msg.isBefore())
          refreshDesc = true;
        break;

      case FILE_SET_RENAME:
        refreshDesc = true;
        break;

      case SDC_CONSTRAINT_ADD:
        // Ignored while a delayed refresh is already pending or while the view is locked for XDC
        // reading.
        if (msg.isAfter() && !waitingForIdle && !locked)
        {
          // Only instances, netlists, signals, signal buses and nets are refreshed when a
          // constraint is added.
          if (getSelectable() != null &&
              (getSelectable() instanceof HierInstance ||
               getSelectable() instanceof Netlist ||
               getSelectable() instanceof Signal ||
               getSelectable() instanceof SignalBus ||
               getSelectable() instanceof Net))
          {
            // The refresh is handed to ConstraintManager.runOnEventThread with the event, instead
            // of going through the delayed update.
            ConstraintManager.runOnEventThread(msg, new RefreshTask(this));
          }
        }
        break;

      case POWER_UNLOADED:
      case POWER_UPDATED:
      case POWER_CNS_STALE:
      case RESOURCE_UPDATED:
      case RESOURCE_UNLOADED:
        // Power and resource updates and unloads refresh only instances, signals, signal buses and
        // nets.
        if (getSelectable() != null &&
          ((getSelectable() instanceof HierInstance ||
          getSelectable() instanceof Signal ||
          getSelectable() instanceof SignalBus ||
          getSelectable() instanceof Net)))
        {
          refreshDesc = true;
        }
        break;
      case PROPERTY_SET:
        // Any property set on the floorplan pushes values through updateDialog at once, whatever
        // object is shown.
        updateValues = true;
        break;

      case PACKAGE_PIN_MODIFIED:
        refreshDesc = true;
        break;
      case READ_XDC_FILE_START:
        // The view stays locked from the start of an XDC file read to its end; the SDC constraint
        // and packager change cases check the lock and skip while it is set.
        setLocked(true);
        break;
      case READ_XDC_FILE_END:
        setLocked(false);
        break;
      case PACKAGER_OBJECT_CHANGE:
        if (msg.isAfter())
        {
          // Acts only after the change, for the project that is current in the application, while
          // unlocked, and when the shown object has an ObjectType kind.
          if (m_project.equals(PlanAhead.sharedInstance().getCurrentProject()) &&
            !locked && getSelectable() != null
            && getSelectable().getKind() instanceof ObjectType)
          {
            FileEvent fileEvent = new FileEvent(msg);
            // Names are compared case-insensitively; on a match the current dialog is given the
            // shown object again directly instead of scheduling a refresh.
            if (currentDialog != null && fileEvent.getDataObject() != null && getSelectable().getName().equalsIgnoreCase(fileEvent.getDataObject().getName()))
            {
              currentDialog.setSelectable(getSelectable());
            }
          }
        }
        break;
      case PACKAGER_OBJECT_DELETE:
        // Deletions are handled in their before phase and only for the project that is current in
        // the application.
        if (msg.isBefore() && m_project.equals(PlanAhead.sharedInstance().getCurrentProject()))
        {
          FileEvent fileEvent = new FileEvent(msg);
          if (getSelectable() != null && fileEvent.getDataObject() != null)
          {
            // Refreshes when the deleted object has the shown object's name, ignoring case, or
            // when its data type is one of the packager object types.
            if (getSelectable().getName().equalsIgnoreCase(fileEvent.getDataObject().getName()) ||
              PackagerObjectTypes.TYPES.contains(fileEvent.getDataType()))
            {
              refreshDesc = true;
            }
          }
        }
        break;
      case RSB_REMOVE_OBJECT:
        // Before a block design object is removed any selection is refreshed; afterwards only a
        // shown component is.
        if (msg.isBefore())
          refreshDesc = true;
        else if (getSelectable() != null && getSelectable() instanceof Component2)
          refreshDesc = true;
        break;
      case RSB_SCRIPT_TASK:
      case RSB_CONNECTION_CHANGE:
      case RSB_PROPERTY_CHANGE:
        // Board interfaces, platform interfaces and platforms refresh on any of these changes;
        // components refresh under the narrower rules below.
        if (msg.isAfter())
        {
          if (getSelectable() != null && (getSelectable() instanceof BoardBusIntf || getSelectable() instanceof PfmInterface || getSelectable() instanceof Platform))
            refreshDesc = true;
          else if ((msg.getType().equals(RDITclEventType.RSB_PROPERTY_CHANGE) || msg.getType().equals(RDITclEventType.RSB_CONNECTION_CHANGE)) && getSelectable() != null && getSelectable() instanceof Component2)
          {
            // The event data is read as a list of changed components, and the shown component is
            // refreshed if it is in that list.
            Deletion deletion = new Deletion(msg.getDataCPtr(), false);
            boolean refresh = false;
            // Stops at the first match; an interface in the list also matches when the shown
            // object is an attachment that the interface reports as one of its ports.
            for (Component2 c : (ArrayList<Component2>) deletion.toList())
            {
              if (c.equals(getSelectable()))
              {
                refresh = true;
                break;
              }
              else if (c instanceof Interface && getSelectable() instanceof Attachment)
              {
                if (((Interface) c).containsPort((Attachment) getSelectable()))
                {
                  refresh = true;
                  break;
                }
              }
            }
            if (refresh)
              refreshDesc = true;
          }
          else if (msg.getType().equals(RDITclEventType.RSB_SCRIPT_TASK) && getSelectable() != null && getSelectable() instanceof Component2)
            refreshDesc = true;
        }
        break;
      case RSB_CANVAS_LOCATION:
      case RSB_BLOCK_SIZE:
        // Placement and size changes matter only for shown blocks, external interfaces and
        // external ports.
        if (getSelectable() != null && (getSelectable() instanceof Block || getSelectable() instanceof ExternalInterface || getSelectable() instanceof ExternalPort))
        {
          // The component names come from the event's second data pointer, and an empty list
          // requests nothing.
          StringVector vec = new StringVector(msg.getDataCPtr(2), false);
          if (vec.size() > 0)
          {
            ArrayList<String> touchedComponents = vec.toList();
            // Lists containing either query marker are skipped; any other list refreshes the panel
            // later on the Swing event thread rather than through the delayed update.
            if (!(touchedComponents.contains("getplacement") || touchedComponents.contains("getblocksize")))
            {
              SwingUtilities.invokeLater(() ->
                {
                  if (getSelectable() != null && (getSelectable() instanceof Block || getSelectable() instanceof ExternalInterface || getSelectable() instanceof ExternalPort)) //protection in case user has already made a new selection
                    this.refresh();
                });
            }
          }
        }
        break;

      case HW_SIO_LINKGROUP_DELETE:
        // Link group deletions refresh in the after phase; link, scan, sweep, system monitor,
        // configuration memory, memory calibration and memory deletions below follow the same
        // rule.
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case HW_SIO_LINK_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case HW_SIO_LINK_CHANGE:
        // Most hardware change cases below are skipped while the hardware manager is updating and
        // act only when the shown object's native pointer equals the event's data pointer.
        if (!HardwareManager.isUpdating() && getSelectable() instanceof Link)
        {
          if (((Link) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            // A matching link change only ensures the value timer exists; flushValueUpdate at the
            // end of this and later events then runs one batched updateDialog once the timer has
            // stopped.
            ensureValueTimer();
          }
        }
        break;

      case HW_SIO_LINKGROUP_CHANGE:
        // A matching link group change updates the panel values at once instead of batching them.
        if (!HardwareManager.isUpdating() && getSelectable() instanceof LinkGroup)
        {
          if (((LinkGroup) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            updateValues = true;
          }
        }
        break;

      case HW_SIO_GT_CHANGE:
        // Transceiver and transceiver-common changes batch their updates through the value timer,
        // as link changes do.
        if (!HardwareManager.isUpdating() && getSelectable() instanceof LabtoolPlot)
        {
          if (((LabtoolPlot) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            ensureValueTimer();
          }
        }
        break;

      case HW_SIO_GT_COMMON_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() instanceof SioGtCommon)
        {
          if (((SioGtCommon) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            ensureValueTimer();
          }
        }
        break;

      case HW_SIO_SCAN_CHANGE:
        // A matching scan change updates values at once; sweep, system monitor and memory
        // calibration changes below do the same.
        if (!HardwareManager.isUpdating() && getSelectable() instanceof HwSioScan)
        {
          if (((HwSioScan) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            updateValues = true;
          }
        }
        break;

      case HW_SIO_SCAN_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case HW_SIO_SWEEP_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof Group)
        {
          if (((Group) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            updateValues = true;
          }
        }
        break;

      case HW_SIO_SWEEP_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;
      case HW_SIO_IBERT_CHANGE:
        // IBERT changes are matched by native pointer without checking whether the hardware
        // manager is updating.
        if (getSelectable() instanceof IbertSelectable)
        {
          if (((IbertSelectable) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            refreshDesc = true;
          }
        }
        break;

      case HW_AXI_CHANGE:
        // AXI port, ILA, VIO, debug probe and configuration memory part changes flag a full
        // delayed refresh instead of a value update.
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof AxiPort)
        {
          if (((AxiPort) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            refreshDesc = true;
          }
        }
        break;

      case HW_ILA_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof DeviceOptions)
        {
          if (((DeviceOptions) getSelectable()).getCPtr() == msg.getDataCPtr())
            refreshDesc = true;
        }
        break;

      case HW_VIO_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof VioSelectable)
        {
          if (((VioSelectable) getSelectable()).getCPtr() == msg.getDataCPtr())
            refreshDesc = true;
        }
        break;

      case HW_VIO_PROBE_VALUE_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof LabToolsField)
        {
          LabToolsField field = (LabToolsField) getSelectable();
          // The shown field is treated as a hardware probe to find its VIO; values are updated
          // only when that VIO is the one named by the event.
          VioSelectable vio = LabTools.getHwVioOf(new HwProbe(field.getCPtr()));
          if (vio != null)
          {
            if (vio.getCPtr() == msg.getDataCPtr())
              updateValues = true;
          }
        }
        break;

      case DEBUG_PROBE_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof DebugProbe)
        {
          if (((DebugProbe) getSelectable()).getCPtr() == msg.getDataCPtr())
            refreshDesc = true;
        }
        break;
      case DEBUG_PROBE_DELETE:
        // Any debug probe deletion refreshes the panel, in whichever phase the event is delivered.
        refreshDesc = true;
        break;
      case HW_SYSMON_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof LabConfig)
        {
          if (((LabConfig) getSelectable()).getCPtr() == msg.getDataCPtr())
            updateValues = true;
        }
        break;

      case HW_SYSMON_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case HW_CFGMEM_PART_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof CfgMemDevice)
        {
          if (((CfgMemDevice) getSelectable()).getCPtr() == msg.getDataCPtr())
            refreshDesc = true;
        }
        break;

      case HW_CFGMEM_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;

      case HW_MIG_REFRESH:
      case HW_MIG_CHANGE:
        if (!HardwareManager.isUpdating() && getSelectable() != null && getSelectable() instanceof CalibrationData)
        {
          if (((CalibrationData) getSelectable()).getCPtr() == msg.getDataCPtr())
          {
            updateValues = true;
          }
        }
        break;

      case HW_MIG_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;
      case HW_HBM_DELETE:
        if (msg.isAfter())
          refreshDesc = true;
        break;

      default:
        break;
    }

    // Both conditions are needed: cases such as DG_UPDATE_GRAPH can set the flag while nothing is
    // shown.
    if (refreshDesc && getSelectable() != null)
    {
      startDelayedUpdate();
    }

    // Value updates run immediately and are not held back by a pending delayed refresh.
    if (updateValues)
      updateDialog();

    // Called after every handled event so a stopped value timer is drained even when the event
    // itself matched nothing.
    flushValueUpdate();
  }

  /**
   * Schedules refresh of this dialog.
   */
  private void scheduleRefresh()
  {
    // Queues a refresh task wrapping this view through addView instead of refreshing directly.
    addView(new RefreshTask2(this));
  }

  /**
   * Maps a selection's class to a new panel; the first matching branch wins, and DefaultPropPanel
   * is used when none matches or when the reflective path below yields nothing.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected AbstractPanelBase createDialog(Class dataClass, Selectable selectable)
  {
    Netlist netlist = null;
    // Only BusTerminalPropDialog is given the netlist, which is null when the tab has no
    // floorplan.
    if (this.floorplan != null)
      netlist = this.floorplan.getNetlist();
    // The base tab is cast to ViewContext2 unconditionally, while vc is null unless the base tab
    // is also a ViewContext, so panels built from vc may receive null.
    ViewContext2 vc2 = (ViewContext2) m_baseTab;
    ViewContext vc = (m_baseTab instanceof ViewContext) ? (ViewContext) m_baseTab : null;
    AbstractPanelBase dialog = null;
    if (dataClass.equals(ClockNetwork.class))
    {
      dialog = new ClockNetworkPropPanel(vc2,  this);
    }
    else if (dataClass.equals(Clock.class))
    {
      dialog = new ClockPropPanel(vc2, this);
    }
    else if (Netlist.class.isAssignableFrom(dataClass))
    {
      dialog = new NetlistPropertiesDialog(vc, this);
    }
    else if (dataClass.equals(ObjectType.class))
    {
      dialog = new DefaultPropPanel(vc2, this);
    }
    else if (dataClass.equals(Floorplan.class))
    {
      dialog = new FloorplanPropPanel(vc, this);
    }
    else if (dataClass.equals(Net.class) || dataClass.equals(AHNet.class))
    {
      // Two classes can share one panel: nets and hierarchical nets here, and likewise nodes and
      // node pairs, signals and complement signals, blocks and hierarchical blocks, and probes and
      // fields below.
      dialog = new NetPropPanel(vc, this);
    }
    else if (dataClass.equals(NetProxy.class))
    {
      dialog = new NetProxyPropPanel(vc, this);
    }
    else if (dataClass.equals(InstTerm.class))
    {
      dialog = new InstTermPropertiesPage(vc, this);
    }
    else if (dataClass.equals(PartitionPin.class))
    {
      dialog = new PartitionPinPropPanel(vc, this);
    }
    else if (dataClass.equals(BusNet.class))
    {
      dialog = new BusPropDialog(vc, this);
    }
    else if (dataClass.equals(BusTerminal.class))
    {
      dialog = new BusTerminalPropDialog(vc, this, netlist);
    }
    else if (dataClass.equals(TerminalObject.class))
    {
      dialog = new TerminalPropPanel(vc, this);
    }
    else if (dataClass.equals(BusInstTerm.class))
    {
      dialog = new BusInstTermPropDialog(vc, this);
    }
    else if (dataClass.equals(HierInstance.class))
    {
      dialog = new InstancePropertiesDialog(vc, this);
    }
    else if (dataClass.equals(ExperimentRun.class))
    {
      dialog = new ExperimentDialog(vc2, this);
    }
    else if (dataClass.equals(ExperimentReportEntry.class))
    {
      dialog = new ReportPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(PhyBlock.class))
    {
      dialog = new PblockPropertiesDialog(vc, this);
    }
    else if (dataClass.equals(FloorplanEvent.class))
    {
      dialog = new FloorplanEventPropPanel(vc, this);
    }
    else if (dataClass.equals(ClockRegion.class))
    {
      dialog = new ClockRegionDialog(vc, this);
    }
    else if (dataClass.equals(Chip.class))
    {
      dialog = new ChipPropertiesPanel(vc, this);
    }
    else if (dataClass.equals(WireInstance.class))
    {
      dialog = new WirePropPanel(vc, this);
    }
    else if (dataClass.equals(Node2.class))
    {
      dialog = new NodePropPanel(vc, this);
    }
    else if (dataClass.equals(NodePair.class))
    {
      dialog = new NodePropPanel(vc, this);
    }
    else if (dataClass.equals(Arc2.class))
    {
      dialog = new ArcPropertiesPanel(vc, this);
    }
    else if (dataClass.equals(PipJunction.class))
    {
      dialog = new PipJunctionPropDialog(vc, this);
    }
    else if (dataClass.equals(Switchbox.class))
    {
      dialog = new SwitchboxPropDialog(vc, this);
    }
    else if (dataClass.equals(ConnectivityBox.class))
    {
      dialog = new ConnboxPropDialog(vc, this);
    }
    else if (dataClass.equals(ConnboxPort.class))
    {
      dialog = new ConnboxPortPropDialog(vc, this);
    }
    else if (dataClass.equals(Signal.class) || dataClass.equals(ComplementSignal.class))
    {
      dialog = new SignalPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(SignalInterface.class))
    {
      dialog = new SignalInterfacePropDialog(vc2, this);
    }
    else if (dataClass.equals(SignalBus.class))
    {
      dialog = new SignalBusPropertyPanel(vc, this);
    }
    else if (dataClass.equals(Tile.class))
    {
      dialog = new TilePropPanel(vc, this);
    }
    else if (dataClass.equals(NetlistLevel.class))
    {
      dialog = new NetlistLevelPropPanel(vc, this);
    }
    else if (dataClass.equals(Site.class))
    {
      dialog = new SitePropPanel(vc, this);
    }
    else if (dataClass.equals(SitePin.class))
    {
      dialog = new SitePinPropPanel(vc, this);
    }
    else if (dataClass.equals(DeviceSiteTypeNet.class))
    {
      dialog = new DeviceSiteTypeNetPropPanel(vc, this);
    }
    else if (dataClass.equals(Bel2.class))
    {
      dialog = new Bel2PropPanel(vc, this);
    }
    else if (dataClass.equals(BelPin.class))
    {
      dialog = new BelPinPropPanel(vc, this);
    }
    else if (dataClass.equals(MacroConstrain.class))
    {
      dialog = new MacroPropertiesDialog(vc, this);
    }
    else if (dataClass.equals(RpmNode.class))
    {
      dialog = new RpmPropPanelBase(vc, this);
    }
    else if (dataClass.equals(RpmGroup.class))
    {
      dialog = new RpmGroupPropPanel(vc, this);
    }
    else if (dataClass.equals(RpmSubgroup.class))
    {
      dialog = new RpmSubGroupPropPanel(vc, this);
    }
    else if (dataClass.equals(ChartFrame.class))
    {
      dialog = new ChartFramePropPanel(vc2, this);
    }
    else if (dataClass.equals(ChartQuery.class))
    {
      dialog = new ChartQueryPropPanel(vc2, this);
    }
    else if (dataClass.equals(NocChannel.class))
    {
      dialog = new NocChannelPropPanel(vc2, this);
    }
    else if (projectTab.getDesign().hasDesignSource() && dataClass.equals(ChartValue.class))
    {
      dialog = new ChartValuePropPanel(vc2, this);
    }
    else if (dataClass.equals(TrafficPath.class))
    {
      dialog = new TrafficPathPropPanel(vc2, this);
    }
    else if (dataClass.equals(ChartYAxis.class))
    {
      dialog = new TrafficNetPropPanel(vc2, this);
    }
    else if (dataClass.equals(ExternalPort.class))
    {
      // External ports and pins cast the context to BlockDesignWindow, so these classes must only
      // be shown from a block design tab.
      dialog = new ExternalPortPanel((BlockDesignWindow) vc2, this);
    }
    else if (dataClass.equals(Pin.class))
    {
      dialog = new PinPropPanel((BlockDesignWindow) vc2, this);
    }
    else if (dataClass.equals(ExternalInterface.class))
    {
      dialog = new ExternalInterfacePanel(vc2, this);
    }
    else if (dataClass.equals(ConnectedInterface.class))
    {
      dialog = new ConnectedInterfacePropPanel(vc2, this);
    }
    else if (dataClass.equals(ui.data.model.Net.class))
    {
      dialog = new BlockNetPropPanel(vc2, this);
    }
    else if (dataClass.equals(InterfaceNet.class))
    {
      dialog = new InterfaceConnPropPanel(vc2, this);
    }
    else if (dataClass.equals(Block.class))
    {
      dialog = new HierBlockPropPanel(vc2, this);
    }
    else if (dataClass.equals(HierBlock.class))
    {
      dialog = new HierBlockPropPanel(vc2, this);
    }
    else if (dataClass.equals(AddressBlock.class))
    {
      dialog = new AddressBlockPropPanel(vc2, this);
    }
    else if (dataClass.equals(AddrSegment.class))
    {
      dialog = new AddressSegmentPropPanel(vc2, this);
    }
    else if (dataClass.equals(AddressSpace.class))
    {
      dialog = new AddressSpacePropPanel(vc2, this);
    }
    else if (dataClass.equals(BusGroup.class))
    {
      dialog = new BusGroupPropPanel(vc2, this);
    }
    else if (dataClass.equals(InterfaceGroup.class))
    {
      // Interface groups use the port panel.
      dialog = new PortPropPanel(vc2, this);
    }
    else if (dataClass.equals(BoardBusIntf.class))
    {
      dialog = new BoardInterfacePropPanel(vc2, this);
    }
    else if (dataClass.equals(BoardComponent.class))
    {
      dialog = new BoardComponentPropPanel(vc2, this);
    }
    else if (dataClass.equals(BoardPart.class))
    {
      dialog = new BoardPropPanel(vc2, this);
    }    
    else if (dataClass.equals(PfmInterface.class))
    {
      dialog = new PlatformInterfacePropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(Platform.class))
    {
      dialog = new PlatformPropPanel(vc2, this);
    }    
    else if (dataClass.equals(IPRepository.class))
    {
      dialog = new IPRepositoryPropPanel(vc2, this);
    }
    else if (dataClass.equals(IdentifiedItem.class))
    {
      dialog = new IdentifiedItemPropPanel(vc2, this);
    }
    else if (dataClass.equals(TimingPath.class))
    {
      dialog = new PathListUtils(vc, this);
    }
    else if (dataClass.equals(SelectionGroup.class))
    {
      dialog = new SelectionGroupPropPanel(vc, this);
    }
    else if (dataClass.equals(NetPath.class))
    {
      dialog = new NetPathPropPanel(vc, this);
    }
    else if (dataClass.equals(FloorplanItem.class))
    {
      dialog = new NetSegmentProperties(vc, this);
    }
    else if (dataClass.equals(TimingGroup.class))
    {
      dialog = new TimingGroupPropPanel(vc, this);
    }
    else if (dataClass.equals(ViolationItem.class))
    {
      dialog = new ViolationPropPanel(vc2, this);
    }
    else if (dataClass.equals(ViolationSpec.class))
    {
      dialog = new RulePropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(Metric.class))
    {
      dialog = new MetricPropertiesPanel(vc, this);
    }
    else if (dataClass.equals(PackagePin.class))
    {
      dialog = new PackagePinPropPanel(vc, this);
    }
    else if (dataClass.equals(IoBank.class))
    {
      dialog = new IoBankPropertiesPanel(vc, this);
    }
    else if (dataClass.equals(SourceFile.class))
    {
      dialog = new SourceFileProperties(vc2, this);
    }
    else if (dataClass.equals(DesignGroup.class))
    {
      dialog = new FileSetPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(DebugCore.class))
    {
      dialog = new CorePropertiesDialog(vc2, this);
    }
    else if (dataClass.equals(DebugPort.class))
    {
      dialog = new DebugPortPanel(vc2, this);
    }
    else if (dataClass.equals(DebugChannel.class))
    {
      dialog = new DebugChannelPropDialog(vc2, this);
    }
    else if (dataClass.equals(IpDataSummary.class))
    {
      dialog = new IpPropertyDialog(vc2, this);
    }
    else if (BaseObject.class.isAssignableFrom(dataClass))
    {
      dialog = new DefinitionPanel(vc2, this, dataClass);
    }
    else if (dataClass.equals(DebugProbe.class) || dataClass.equals(LabToolsField.class))
    {
      dialog = new ProbePropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(LinkKey.class))
    {
      dialog = new ServerPropPanel(vc2, this);
    }
    else if (dataClass.equals(HwTarget.class))
    {
      dialog = new TargetPropPanel(vc2, this);
    }
    else if (dataClass.equals(LabDevice.class))
    {
      dialog = new HardwareDevicePropPanel(vc2, this);
    }
    else if (dataClass.equals(DeviceOptions.class))
    {
      dialog = new IlaPropPanel(vc2, this);
    }
    else if (dataClass.equals(VioSelectable.class))
    {
      dialog = new HardwareVioPage(vc2, this);
    }
    else if (dataClass.equals(AxiPort.class))
    {
      dialog = new AxiPropertiesPage(vc2, this);
    }
    else if (dataClass.equals(CalibrationData.class))
    {
      dialog = new CalibrationDataPropPanel(vc2, this);
    }
    else if (dataClass.equals(HbmCell.class))
    {
      dialog = new HbmPropertiesPage(vc2, this);
    }
    else if (dataClass.equals(LabConfig.class))
    {
      dialog = new SysMonPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(CfgMemDevice.class))
    {
      dialog = new MemoryPartPropPanels(vc2, this);
    }
    else if (dataClass.equals(IbertSelectable.class))
    {
      dialog = new IbertPropPanel(vc2, this);
    }
    else if (dataClass.equals(ProbeInfo.class))
    {
      dialog = new DevicePropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(SioGtCommon.class))
    {
      dialog = new HwSioGtCommonPropPanel(vc2, this);
    }
    else if (dataClass.equals(LabtoolPlot.class))
    {
      dialog = new LabtoolPlotPropPanel(vc2, this);
    }
    else if (dataClass.equals(LabtoolScan.class))
    {
      dialog = new LabtoolScanPropPanel(vc2, this);
    }
    else if (dataClass.equals(Link.class))
    {
      dialog = new HardwareSioLinkPropPanel(vc2, this);
    }
    else if (dataClass.equals(LinkGroup.class))
    {
      dialog = new HardwareSioLinkGroupPropPanel(vc2, this);
    }
    else if (dataClass.equals(LinkState.class))
    {
      dialog = new LinkStatePropPanel(vc2, this);
    }
    else if (dataClass.equals(DeviceRef.class))
    {
      dialog = new SioRxPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(LinkSubgroup.class))
    {
      dialog = new SioTxPropDialog(vc2, this);
    }
    else if (dataClass.equals(HwSioScan.class))
    {
      dialog = new SioScanPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(Group.class))
    {
      dialog = new SioSweepPropertiesPanel(vc2, this);
    }
    else if (dataClass.equals(ScopeNode.class))
    {
      dialog = new SimulationScopePropPanel(vc2, this);
    }
    else if (dataClass.equals(ScopeInstance.class))
    {
      dialog = new SimulationObjectPropPanel(vc2, this);
    }
    else if (dataClass.equals(CongestionRegion.class))
    {
      dialog = new CongestionRegionDialog(vc, this);
    }
    else if (dataClass.equals(DeviceArea.class))
    {
      dialog = new DeviceAreaPropPanel(vc, this);
    }
    else if (dataClass.equals(ReconfigModule.class))
    {
      dialog = new ReconfigModulePropPanel(vc2, this);
    }
    else if (dataClass.equals(PartitionDef.class))
    {
      dialog = new PartitionDefPropertiesDialog(vc2, this);
    }
    else if (dataClass.equals(PartitionConfig.class))
    {
      dialog = new PartitionPropertiesPanel(vc2, this);
    }
    else if (HSystem.isVorplexMode())
    {
      Object vorplexApiRef = null;
      try
      {
        // The shared API instance comes from a static method, which is why invoke is given null as
        // the receiver.
        vorplexApiRef = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
        // createPropertyPanels receives the tab, this view, the class and the selection, and its
        // result is cast to a panel; a null result falls back to the default panel below.
        dialog = (AbstractPanelBase)VorplexClassLoader.loadVorplexApi().getDeclaredMethod("createPropertyPanels",ViewContext2.class, Component.class, Class.class, Selectable.class).invoke(vorplexApiRef, vc2, this,  dataClass, selectable);
      }
      catch (NoSuchMethodException nsme)
      {   
        // Each reflective failure only prints its stack trace, leaving dialog null so the default
        // panel is used.
        nsme.printStackTrace();
      }
      catch (ClassNotFoundException cnfe)
      {
        cnfe.printStackTrace();
      }
      catch (IllegalAccessException iae)
      {
        iae.printStackTrace();
      }
      catch (InvocationTargetException ite)
      {
        ite.printStackTrace();
      }    
    }    
    // Guarantees a non-null panel for every class.
    if (dialog == null)
      dialog = new DefaultPropPanel(vc2, this);
    return dialog;
  }

  @Override
  protected Icon getIconForObject(Selectable obj)
  {
    // Icons come from the project tab; the second argument is passed as true.
    return this.projectTab.getIconForObject(obj, true);
  }

  @Override
  protected Selectable resolveSelectable(Selectable sel)
  {
    // Resolution goes through the project tab, the same call used by accepts and by the physical
    // block event cases.
    return this.projectTab.resolveSelectable(sel);
  }
  
  /**
   * Maps a selection to the object whose properties are shown, and hands every other object to the
   * base class.
   */
  @Override
  public Selectable resolve(Selectable sel)
  {
    if (sel instanceof DesignFileObject)
    {
      // A design file object shows the properties of its source file.
      return ((DesignFileObject)sel).getSourceFile();
    }

    if (sel instanceof ProbeItem)
    {
      // A probe item shows its probe.
      return ((ProbeItem)sel).getProbe();
    }
    
    // A chart value is mapped to its instance through the floorplan's NoC solution, which requires
    // a floorplan; without one it goes to the base class.
    if (this.projectTab.getFloorplan() != null &&
        sel instanceof ChartValue)
    {
      return this.projectTab.getFloorplan().getFloorplanApi().getNocSolution().getLhInstanceForTrafficInst((ChartValue)sel);
    }

    return super.resolve(sel);
  }


  /**
   * Decides whether a selection is shown; the checks run in order and the first one that fails
   * returns false.
   */
  @Override
  protected boolean accepts(Selectable sel)
  {
    // Do not show during long tasks running in non-active projects (current).
    if (HSystem.isLongTaskRunning() && !(this.projectTab.getPlanAheadTab().getActiveProjectTab().equals(projectTab)))
    {
      return false;
    }

    // Selectable groups are rejected unless they are selection groups, as are comments and diagram
    // trees.
    if ((sel instanceof SelectableGroup && (!(sel instanceof SelectionGroup))) || sel instanceof Comment || sel instanceof RsbDiagramTree)
    {
      return false;
    }

    if (sel instanceof GuiElement)
    {
      return false;
    }
    // Kind-based rules apply only to ObjectType kinds; other kinds skip straight to the window
    // checks.
    if (sel.getKind() instanceof ObjectType)
    {
      ObjectType kind = (ObjectType) sel.getKind();
      switch (kind)
      {
        // These device and floorplan kinds need a floorplan and a selection that the tab can
        // resolve; for example a tile selected with no floorplan is rejected, and with a floorplan
        // it is rejected when resolution yields null.
        case BUNDLE_NET:
        case CLOCK_REGION:
        case IOBANK:
        case METRIC:
        case METRICS:
        case PACKAGE_PIN:
        case PACKAGE_PINS:
        case PATH:
        case PATHS:
        case PBLOCK_HANDLE:
        case PBLOCK_RECT:
        case PHY_BLOCKS:
        case PHY_BLOCK_PIN:
        case PHY_PIN:
        case PHY_PORT:
        case PLACE_LOC:
        case RPM:
        case RPMS:
        case RPM_GROUP:
        case RPM_SUBGROUP:
        case SITE:
        case TILE:
          // Don't show properties if there is no floorplan
          if (this.projectTab.getFloorplan() == null)
            return false;
          else
          {
            // Only show properties if the selected object is resolvable
            Selectable s = this.projectTab.resolveSelectable(sel);
            // Objects the tab cannot resolve are not shown.
            if (s == null)
            {
              return false;
            }
          }
          break;

        // These kinds are never shown.
        case CORE_FOLDER:
        case HW_ILA_BUS_PLOT_LEGEND:
        case HW_PROBED_NET:
        case HW_SYSMON_SENSOR:
        case HW_HBM_SELECTOR:
        case EXP_NODE:
        case CONTROLLER:
        case SIGNAL_GROUP:
        case SLR_CONNECTIVITY:
          return false;

        default:
          break;
      }
    }

    // The active tab may be null when there is no active project tab.
    ViewContext2 selectedTabVc2 = this.projectTab.getMainWindow().getActiveProjectTab();
    // The view's window must be the active main window, unless the active tab's project is
    // standalone.
    boolean condition = PlanAhead.sharedInstance().getActiveMainWindow().equals(this.projectTab.getMainWindow()) || (selectedTabVc2 != null && selectedTabVc2.getProject().isStandalone());

    if (!condition)
    {
      return false;
    }
    // When the window has an active tab, it must be this view's tab.
    if (selectedTabVc2 != null && !selectedTabVc2.equals(this.projectTab))
    {
      return false;
    }

    // Device parts are rejected unless their kind is PART, and XDC command kinds, valid or
    // invalid, are rejected too.
    boolean kindCondition = (sel instanceof DevicePart && sel.getKind() != ObjectType.PART) ||
                            (sel.getKind() == ObjectType.XDC_COMMAND) ||
                            (sel.getKind() == ObjectType.XDC_COMMANDS) ||
                            (sel.getKind() == ObjectType.INVALID_XDC_COMMAND);
    return !kindCondition;
  }

  @Override
  public void navigateTo(Selectable navSel)
  {
    // these kinds are not navigated to
    ResourceItem kind = navSel.getKind();
    // Returns without calling the base navigation for these kinds.
    if (kind == ObjectType.CHECK_TIMING_WARNING_MESSAGE ||
        kind == ObjectType.TIMING_CLOCK ||
        kind == ObjectType.TIMING_CLOCKS ||
        kind == ObjectType.XDC_COMMAND ||
        kind == ObjectType.XDC_COMMANDS ||
        kind == ObjectType.TIMING_CONSTRAINTS)
    {
      return;
    }

    super.navigateTo(navSel);
  }

  // Find the editor in the tab and get the selection from there if it is available.
  @Override
  public String getSelectedText()
  {
    // With no tab selected the index is -1, so the base text is used.
    if (tabbedPane.getSelectedIndex() == -1)
      return super.getSelectedText();
    // Prefers text selected in a code editor inside the selected tab; with no editor or no
    // selected text it falls back to the base text.
    CodeEditor ced = findCodeEditor(tabbedPane.getComponentAt(tabbedPane.getSelectedIndex()));
    String sel = ced != null ? ced.getSelectedText() : null;
    if (sel != null)
      return sel;
    return super.getSelectedText();
  }

  // Instance terminals that belong to the partition use the PartitionPin panel.
  @Override
  protected Class getDialogKey(Selectable selectable)
  {
    // While a source file is shown, the key is always the SourceFile class.
    if (getSelectable() instanceof SourceFile)
    {
      return SourceFile.class;
    }
    else if (selectable instanceof InstTerm)
    {
      InstTerm instTerm = (InstTerm) selectable;
      // A terminal is a partition pin only when a floorplan exists and the terminal reports itself
      // as one against the floorplan's device builder; otherwise the base key applies.
      if (this.floorplan != null && instTerm.isHdPartPin(floorplan.getDeviceBuilder()))
      {
        return PartitionPin.class;
      }
    }

    return super.getDialogKey(selectable);
  }

  /**
   * Undoes the registrations made in init and by the delayed update, stops both timers and drops
   * the tab references; the view must not be used afterwards.
   */
  @Override
  public void cleanup()
  {
    DesignEventRouter.unregister(this);
    // Removes the command and busy listeners even when no delayed refresh is pending.
    CommandsProcessor.sharedInstance().unregisterBusyListener(this);
    CommandsProcessor.sharedInstance().unregisterCommandListener(this);
    // A running timer is stopped before the reference is dropped.
    if (delayedUpdateTimer != null && delayedUpdateTimer.isRunning())
    {
      delayedUpdateTimer.stop();
    }
    delayedUpdateTimer = null;

    if (valueUpdateTimer != null && valueUpdateTimer.isRunning())
    {
      valueUpdateTimer.stop();
    }
    valueUpdateTimer = null;

    m_project.removeEventListener(this);
    if (ExperimentManager.getInstance() != null)
    {
      ExperimentManager.getInstance().removeProjectEventListener(m_project, this);
    }

    // Metrics and settings listeners were added only with a floorplan, so they are removed under
    // the same test.
    if (this.floorplan != null)
    {
      Metrics.getInstance().removeEventListener(this);
      ProjectSettings.getInstance().removeEventListener(this);
    }

    // Removes a listener from the tab's highlight while projectTab is still set.
    this.projectTab.getHighlight().removeEventListener(this);

    PlanAhead.sharedInstance().removeEventListener(this);
    
    // Cleared before the base cleanup runs, so methods that read these fields, such as getDesign,
    // fail from here on.
    this.projectTab = null;
    this.floorplan = null;
    super.cleanup();
  }
}
