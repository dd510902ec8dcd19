/*
 * Wraps one native project handle and keeps the UI-side state around it: a list of open design
 * sessions, lazily built wrappers for the engine's managers, and registrations on the Tcl event
 * broker. The constructor fills the session list (the empty design first, then block-diagram and
 * native designs) and registers for events. handleTclEvent adds or retires sessions as designs
 * open and close, and forwards the remaining events to every session's selection and highlight.
 * The static dispatchSelection helpers widen a selection change to related objects under a rule
 * table. cleanup must run when the project closes; it releases everything and marks the project
 * dead.
 */
package ui.project;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.flow.actions.FedCommands;
import ui.flow.model.BuildConfig;
import ui.flow.model.BuildStep;
import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.SelectableType;
import ui.data.SelectionModel;
import ui.data.SelectionRuleTable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.bootmode.BootMode;
import ui.data.chipscope.BusInterface;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeBusType;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeManager;
import ui.data.common.ListItem;
import ui.data.common.NameSorter;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpCache;
import ui.data.coregen.RepositoryContext;
import ui.data.coregen.FileTypes;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.IpSummaryResults;
import ui.data.coregen.RepositoryScope;
import ui.data.coregen.ipmgri;
import ui.data.dashboard.DashboardManager;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroupList;
import ui.data.design.DesignGraphManager;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.DesignKind;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.design.dai;
import ui.data.device.Arch;
import ui.data.device.BoardBusIntf;
import ui.data.device.DeviceInfo2;
import ui.data.drc.DrcManager;
import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.data.labtools.HardwareManager;
import ui.data.labtools.HwSessionManager;
import ui.data.parse.DataModel;
import ui.data.lsp.LanguageServerManager;
import ui.data.lsp.LanguageServerSession;
import ui.data.lsp.LanguageType;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.partition.PartitionMgr;
import ui.data.model.BITab;
import ui.data.model.BusGroup;
import ui.data.model.ConnectedInterface;
import ui.data.model.EngineMgr;
import ui.data.model.InterfaceGroup;
import ui.data.model.PfmInterface;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.data.signal.ComplementSignal;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusIterator;
import ui.data.signal.SignalGroupIterator;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.stale.StaleReasons;
import ui.data.timing.TimingPath;
import ui.dlg.common.Filterable;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.prjcmdsi;
import ui.frmwork.saltprojecti;
import ui.projectbase.projectbasei;
import ui.resource.MBI18N;
import ui.utils.HSystem;
import ui.utils.NoOpenProjectException;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.save.DesignTask;
import ui.views.schematic.SelectionGroup;
import ui.views.flow.DesignState;

public class Project extends NativeObject implements Selectable, HTclEventListener {
	/**
	 * Set once by the constructor. A remote project reads its name, id, file and flags through
	 * projectbasei, and gets no design manager, IP manager, run manager or part.
	 */
	private boolean isRemote = false;
	/**
	 * Cached result of the native PR-flow check. It is computed in the constructor and again on
	 * each PART_MODIFIED event, so isPrFlowSupported never calls native code.
	 */
	private boolean prFlowSupported = false;
	public final static String EXAMPLE_PROJECTS_DIR = "examples/Vivado_Tutorial/Projects";

	/**
	 * Hands out the view states for the getViews getters. cleanup releases it and sets it to null,
	 * so those getters must not be called after cleanup.
	 */
	private ProjectStateTracker projectViews = null;
	private EventDispatcher eventSource;
	private String directoryName;
	/**
	 * Every open design session of the project. The list is copy-on-write, so handleTclEvent can
	 * add sessions while dispatchEvent or cleanup iterate; an iterator sees the list as it was
	 * when the iterator was made.
	 */
	CopyOnWriteArrayList designSessions;
	private PlanAhead planAhead;
	private boolean modified;
	private String defaultLaunchDir;
	DesignIndex designMgr;
	private final DragState dragState = new DragState(this);
	private DataModel logicalNetlistMgr;
	private LanguageServerManager projectLinkMgr;
	private CoreGenService ipMgr;
	private IpCache ipCache;
	private PartitionMgr partitionMgr;
	private DashboardManager dashboardMgr;
	private BootMode bootPmcSettings;
	private RsbMgr bdMgr;
	private ExpRunMgr experimentMgr;
	/**
	 * The session with no netlist, created first in the constructor. getActiveDesign,
	 * getDefaultDesign and findDesignSession fall back to it, so an empty target never maps to
	 * null.
	 */
	private Design emptyDesign;
	/**
	 * Set only at the end of cleanup; isDead reports it.
	 */
	private boolean m_isDead;
	private NotificationManager designHandler;
	private MessageSourceHandle messageHandle;
	/**
	 * The handle registered with MessageManager after a failed design load. The copy in the next
	 * field is what getLoadFailedHandle returns; DESIGN_NEW_FAILED sets both, and
	 * clearLoadFailedHandle clears both.
	 */
	private MessageSourceHandle designLoadFailedHandle;
	private MessageSourceHandle designLoadFailedHandleCopy;
	/**
	 * Set through setClosing; within this class only isClosing reads it.
	 */
	private boolean closing = false;
	/**
	 * Fixed in the constructor: true only for a local project with unified simulation enabled.
	 * isIpOnly returns it, while isIpOnlyProject asks the engine.
	 */
	private boolean ipOnlyFlag;
	/**
	 * Read and reset in the after phase of DESIGN_REFRESH; that phase adds a session for the
	 * refreshed design only while this flag is set.
	 */
	boolean refreshPending = false;
	/**
	 * Swing timers registered through addTimer. cleanup stops each one before the sessions are
	 * torn down.
	 */
	private ArrayList timers = new ArrayList();
	/**
	 * Key into emulationSettings used by getCurrentEmulationSettings; setEmulationKind changes it
	 * and announces the change.
	 */
	private BuildStep emulationKind = BuildStep.EMULATION_SW;
	private ArrayList emulationSettings = new ArrayList();
	/**
	 * Last component.xml found by findComponentFile; getComponentFile returns it only when a fresh
	 * search succeeds.
	 */
	private SourceFile componentFile = null;

	/**
	 * Builds the Java side of a project from its native pointer, and the steps run in a set order.
	 * The session list and the empty design must exist before getDirectoryName is called, because
	 * it goes through getFileName and getCurrentDesignSession, which iterate the sessions. The
	 * design manager must exist before the block-diagram sessions, the logical netlist model and
	 * the FILE_SET_DELETE registration, which is keyed on it.
	 */
	public Project(long cPtr, boolean isRemote) {
		super(cPtr);
		this.isRemote = isRemote;
		this.planAhead = PlanAhead.sharedInstance();
		this.projectViews = new ProjectStateTracker(this);
		this.designSessions = new CopyOnWriteArrayList();
		// The empty design is added first, so it heads the session list ahead of every diagram or
		// native design.
		this.emptyDesign = new Design(this, new StringVector());
		this.emptyDesign.init();
		this.designSessions.add(this.emptyDesign);
		// Remote projects get no design manager, and later code tests designMgr for null or tests
		// isRemote before using it.
		this.designMgr = this.isRemote ? null : new DesignIndex(projecti.Project_getFileMgr(this.getCPtr()), this);
		// In standalone lab-tools mode with the hwx flow enabled, the hardware commands' file
		// manager replaces the one just built.
		if (HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableHwxFlow()) {
			this.designMgr = HwCommands.getFileManager(this);
		}
		// getIpMgr already stores the wrapper in ipMgr; the assignment stores the same value
		// again. Remote projects keep null.
		this.ipMgr = this.isRemote ? null : this.getIpMgr();
		this.directoryName = this.getDirectoryName();
		// Each block diagram the engine already holds gets a netlist session through
		// addNetlistDesign, and with it an RSB_CLOSE_DIAGRAM listener keyed on that diagram.
		if (this.designMgr != null && !this.isRemote) {
			RsbMgr rsbMgr = RsbMgr.getMgrForFileSet(this.designMgr);
			if (rsbMgr != null) {
				EngineMgr engineMgr = rsbMgr.getEngineMgr();
				if (engineMgr != null) {
					Collection diagrams = engineMgr.collectDiagramItems(this);
					Iterator diagramIt = diagrams.iterator();
					while(diagramIt.hasNext()) {
						RsbDiagramTree diagram = (RsbDiagramTree)diagramIt.next();
						this.addNetlistDesign(diagram);
					}
				}
			}
			// The logical netlist model is built on the design manager's native pointer and starts
			// on the default source set.
			this.logicalNetlistMgr = new DataModel(this.designMgr.getCPtr());
			this.logicalNetlistMgr.setFile(this.designMgr.getDefaultSrcSet());
		}
		// Designs already open in the engine get sessions too. Each is initialized before it is
		// added, as in the other adders.
		DesignIter designIter = this.isRemote ? null : new DesignIter(projecti.Project_createDesignIter(this.m_cPtr), this);
		if (designIter != null) {

			while(designIter.hasNext()) {
				Design design = designIter.nextDesign();
				design.init();
				this.designSessions.add(design);
			}
		}
		this.designHandler = this.isRemote ? null : new NotificationManager(this);

		this.initDesignState();
		// Only the empty design's selection and highlight listeners are registered here.
		this.emptyDesign.getSelection().registerListeners(this.emptyDesign);
		this.emptyDesign.getHighlight().registerListeners(this.emptyDesign);
		// The second argument of addListener is the key the registration is made under: this
		// project, the design manager for FILE_SET_DELETE, or null. For the null-keyed events,
		// handleTclEvent itself checks that the file set, graph, diagram, simulation or renamed
		// project belongs to this project.
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.DESIGN_NEW, this, this, false);
		broker.addListener(RDITclEventType.DESIGN_CLOSE, this, this);
		broker.addListener(RDITclEventType.RSB_OPEN_DIAGRAM, null, this, false);
		broker.addListener(RDITclEventType.SIMULATION_CLOSE_SIMULATION, null, this);
		broker.addListener(RDITclEventType.DESIGN_REFRESH, this, this);
		broker.addListener(RDITclEventType.RUN_DELETE, this, this);
		broker.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
		// DG_UPDATE_GRAPH is listened for only while the 2017 HSV elaboration setting is off.
		if (!ProjectSettings.isHsvElab2017Enabled()) {
			broker.addListener(RDITclEventType.DG_UPDATE_GRAPH, null, this);
		}
		broker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
		broker.addListener(RDITclEventType.DESIGN_NEW_FAILED, this, this);
		broker.addListener(RDITclEventType.HW_SESSION_CLOSE, null, this);
		broker.addListener(RDITclEventType.IP_SUMMARY_RESULTS, this, this);
		broker.addListener(RDITclEventType.FILE_SET_DELETE, this.designMgr, this);
		broker.addListener(RDITclEventType.PART_MODIFIED, this, this);
		// The default IP repositories are written into the user scope of the repository
		// configuration. Remote projects have no configuration and skip this.
		IPRepositoryConfiguration repoConfig = this.getRepositoryConfig();
		if (repoConfig != null) {
			repoConfig.updateRepoScope(new StringVector(IPRepositoryUtils.getDefaultIPRepos()), RepositoryScope.USER.getID());
		}

		// Creates the run manager now rather than on first use; remote projects get none.
		this.getExperimentMgr();
		// The project's message handle comes from projectbasei for remote projects and from
		// projecti otherwise. It stays registered under the project id until cleanup removes it.
		this.messageHandle = new MessageSourceHandle(this.isRemote ? projectbasei.IProject_getMessageHandle(this.m_cPtr) : projecti.Project_getMessageHandle(this.m_cPtr));
		MessageManager.getInstance().addHandle(this.messageHandle, this.getProjectId());
		if (!this.isRemote && ProjectSettings.isEnableUnifiedSimulation()) {
			this.ipOnlyFlag = true;
		}
		else {
			this.ipOnlyFlag = false;
		}
		this.prFlowSupported = !this.isRemote && projecti.ProjUtils_isPRFlowSupported(this.m_cPtr, new String());
		// Created last; getSession, refreshProjectLinks and getCleanupTask all use it.
		this.projectLinkMgr = new LanguageServerManager(this);
	}

	/**
	 * In lab-tools standalone mode the engine is not asked and the empty design is returned.
	 * Otherwise the native current design is wrapped in a temporary Design only to find its
	 * session. An empty native design maps to emptyDesign. A non-empty design with no session
	 * gives null, which is why hasRtlDesign and the other callers test for null.
	 */
	public Design getActiveDesign() {
		long designPtr = HSystem.isLabtoolsStandaloneMode() ? 0L : projecti.Project_getCurrDesign(this.m_cPtr);
		if (designPtr == 0L) {
			return this.emptyDesign;
		} else {
			Design design = new Design(this, designPtr);
			return design.isEmpty() ? this.emptyDesign : this.findDesignSession(design);
		}
	}

	/** Brings the project's active design up to date with its sources. */
	public void updateActiveDesign() {
		projecti.Project_updateActiveDesign(this.m_cPtr);
	}

	/** The project's BiTabFlow design session, or null when the project holds none. */
	public Design getBiTabFlowDesign() {
		long designPtr = projecti.Project_getBiTabFlowDesign(this.m_cPtr);
		return designPtr == 0L ? null : this.findDesignSession(new Design(this, designPtr));
	}

	/** The design used when no other is given: the project's empty design, which always exists. */
	public Design getDefaultDesign() {
		return this.emptyDesign;
	}

	/**
	 * Adds a session whose source is the diagram rather than a native design; its name vector is
	 * empty. The RSB_CLOSE_DIAGRAM listener keyed on the diagram lets handleTclEvent retire the
	 * session when the diagram closes. findDesignByPtr and findNetlistForDiagram find the session
	 * through its source.
	 */
	public Design addNetlistDesign(RsbDiagramTree diagram) {
		Design design = new Design(this, new StringVector());
		design.setDesignSource(diagram);
		design.init();
		this.designSessions.add(design);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, diagram, this);
		return design;
	}

	/**
	 * An empty session flagged for program and debug. findProgramDebugDesign finds it, and
	 * HW_SESSION_CLOSE retires it.
	 */
	public Design addEmptyDesign() {
		Design design = new Design(this, new StringVector());
		design.setProgramDebug(true);
		design.init();
		this.designSessions.add(design);
		return design;
	}

	private void initDesignState() {
	}

	public IPRepositoryConfiguration getRepositoryConfig() {
		// Remote projects get null. Locally the configuration is read through the design manager's
		// pointer, so designMgr must be set.
		long configPtr = this.isRemote ? 0L : ipmgri.IPMgr_getRepositoryConfiguration(this.designMgr.getCPtr());
		return configPtr != 0L ? new IPRepositoryConfiguration(configPtr, false) : null;
	}

	@Override
	public String getName() {
		// A remote project is named by its alias. With no alias, the name is cut from the project
		// file path, between the last slash and .lpr: /work/demo/top.lpr gives top. A path without
		// a slash or without .lpr is returned whole.
		if (isRemote) {
			String projectName = projectbasei.IProject_getAlias(m_cPtr);
			if (projectName.isEmpty()) {
				// fall back to the base name of the .lpr project file
				projectName = getFileName();
				if (!projectName.isEmpty() && projectName.contains("/") && projectName.contains(".lpr")) {
					projectName = projectName.substring(projectName.lastIndexOf("/") + 1, projectName.indexOf(".lpr"));
				}
			}
			return projectName;

		} else {
			return projecti.Project_getAlias(m_cPtr);
		}
	}
	public String getProjectId() {
		return isRemote ? projectbasei.IProject_getProjectID(m_cPtr) : projecti.Project_getProjectID(m_cPtr);
	}
	public boolean isSaltProject() {
		return saltprojecti.SWIGIsSALTProject(m_cPtr);

	}

	@Override
	public String formatName(Object object) {
		return this.getName();
	}

	public boolean isIpOnly() {
		return this.ipOnlyFlag;
	}
	/**
	 * These three ask the active design. That design is null when the engine's current design has
	 * no session, and then each returns false.
	 */
	public boolean hasRtlDesign() {
		return this.getActiveDesign() != null && this.getActiveDesign().isElaborated();
	}
	public boolean hasNetlistDesign() {
		return this.getActiveDesign() != null && this.getActiveDesign().isSynthesized();
	}
	public boolean hasResultsDesign() {
		return this.getActiveDesign() != null && this.getActiveDesign().isImplemented();
	}
	/**
	 * These compare the default source set's design kind. getDesignKind gives null when there is
	 * no design manager, as for a remote project, or no default source set, and then each returns
	 * false.
	 */
	public boolean isRtlDesign() {
		return this.getDesignKind() != null && this.getDesignKind() == DesignKind.RTL;
	}
	public boolean isGateDesign() {
		return this.getDesignKind() != null && this.getDesignKind() == DesignKind.GATE;
	}
	public boolean isPinPlanning() {
		return this.getDesignKind() != null && this.getDesignKind() == DesignKind.PIN_PLANNING;
	}
	public boolean isScratchIoPlanner() {
		return this.getDesignMgr() != null && this.getDesignKind() != null && this.getDesignKind() == DesignKind.SCRATCH_IOPLANNER;
	}
	private DesignKind getDesignKind() {
		return this.getDesignMgr() != null ? (this.getDesignMgr().getDefaultSrcSet() != null ? this.getDesignMgr().getDefaultSrcSet().getDesignKind() : null) : null;
	}
	/**
	 * Null when the active design has no session; getHighlight behaves the same way.
	 */
	public SelectionModel getSelection() {
		Design design = this.getActiveDesign();
		if (design != null) {
			return design.getSelection();
		} else {
			return null;
		}
	}
	/**
	 * Maps elaboration, synthesis and I/O results to the base names rtl, netlist and io, then
	 * numbers the name. The unknown, implementation and empty kinds are rejected through
	 * HSystem.throwException. For example, with sessions rtl_1 and rtl_2 open, ELAB_RESULTS gives
	 * rtl_3.
	 */
	public String getDesignTypeName(ProjectDisplayType type) {
		String baseName = "";
		switch (type) {
			case ELAB_RESULTS:
				baseName = "rtl";
				break;
			case SYNTH_RESULTS:
				baseName = "netlist";
				break;
			case IO_RESULTS:
				baseName = "io";
				break;
			case UNKNOWN:
			case IMPL_RESULTS:
			case EMPTY:
				HSystem.throwException("Illegal design type");
			default:
				break;
		}
		return makeUniqueDesignName(baseName);
	}
	/**
	 * Tries baseName_1, baseName_2 and so on, and returns the first name that no session carries
	 * exactly. A gap is reused: with rtl_1 and rtl_3 open it returns rtl_2.
	 */
	private String makeUniqueDesignName(String baseName) {
		for (int i = 1; i < Integer.MAX_VALUE; i++) {
			String newName = baseName + "_" + Integer.toString(i);
			if (findDesignByName(newName) == null) {
				return newName;
			}
		}
		return null;
	}

	/**
	 * Keeps the run's own name when no session has that name; otherwise the name is numbered. A
	 * run synth_1 that clashes with a session becomes synth_1_1, or synth_1_2 if synth_1_1 is
	 * taken too.
	 */
	public String makeUniqueRunName(ExperimentRun run) {
		if (findDesignByName(run.getName()) == null) {
			return run.getName();
		}else {
			return makeUniqueDesignName(run.getName());
		}
	}

	/**
	 * Looks for the file named component.xml. Each design group is first asked for it by file, and
	 * the first hit is stored and wins. In a project that is not an IP packager project, the first
	 * IP-sources group that lacks the file by that lookup is also scanned by extension and by
	 * name, ignoring case. The labelled break then ends the whole search, so the groups after it
	 * are never examined.
	 */
	public boolean findComponentFile() {
		Iterator it1 = this.getDesignMgr().getDesignGroups().iterator();
		G1: while(it1.hasNext()) {
			DesignGroup dg = (DesignGroup)it1.next();
			SourceFile comp = dg.findFile(new File("component.xml"));
			if (comp != null) {
				componentFile = comp;
				return true;
			}
			else if (dg.getFileSetType().isIpSources() && !isIpPackagerProject()) {
				Iterator it2 = dg.getSourceFiles().iterator();
				while(it2.hasNext()) {
					SourceFile sf = (SourceFile)it2.next();
					String extn = sf.getFileExtension();
					if (Strings.isValid(extn) && FileTypes.findByFileExtension(extn).matches(FileTypes.getXml()) && (sf.getName().equalsIgnoreCase("component.xml"))) {
						componentFile = sf;
						return true;
					}
				}
				break G1;
			}
		}
		return false;
	}

	public boolean isAddableSource(SourceFile sourceFile) {
		// True only when every check holds: the file belongs to the project and is available,
		// enabled, writable and removable; its core container is not locked; and no scoped IP
		// instance locks it.
		return sourceFile.isProjectFile() && sourceFile.isAvailable() && sourceFile.isEnabled() && !sourceFile.getCoreContainer().isLocked() && !sourceFile.isReadOnly() && sourceFile.canBeRemovedFromProject() && !this.isLockedByIp(sourceFile);
	}

	private boolean isLockedByIp(SourceFile sf) {
		// Only IP files can be locked. An IP instance scoped to a sub-core, to its own scope or to
		// a block diagram locks its file. A non-IP file, or an IP file with no instance, is never
		// locked.
		if (sf.getFileType().isIp()) {
			CoreGenModule ipInst = this.getIpMgr().findInstance(sf);
			return ipInst != null && (ipInst.isSubCoreScoped() || ipInst.isScoped() || ipInst.isBlockDiagramScoped());
		}
		return false;
	}

	public boolean isIpMgrReady() {
		// Ready means an IP manager exists and holds at least one IP instance; a remote project
		// has no IP manager.
		return this.getIpMgr() != null && this.getIpMgr().hasIPInsts();
	}

	public SourceFile getComponentFile() {
		// Runs the search on every call, so a file that can no longer be found gives null, even
		// though componentFile still holds it.
		return this.findComponentFile() ? this.componentFile : null;
	}

	@Override
	public String toString() {
		return this.getName();
	}

	public ObjectType getType() {
		return ObjectType.PROJECT;
	}
	@Override
	public String getTypeName() {
		return this.getType().getName();
	}
	@Override
	public String getDescription2(boolean flag) {
		return this.getName();
	}
	public void addEventListener(FrameworkEventListener listener) {
		this.getEventMgr().addListener(listener);
	}
	public void removeEventListener(FrameworkEventListener listener) {
		this.getEventMgr().removeListener(listener);
	}
	/**
	 * Created on first use and dropped by cleanup; a call after cleanup creates a new, empty
	 * dispatcher.
	 */
	private EventDispatcher getEventMgr() {
		if (this.eventSource == null) {
			this.eventSource = new EventDispatcher();
		}

		return this.eventSource;
	}
	public void fireEvent(FrameworkEvent event) {
		this.getEventMgr().fireEvent(event);
	}
	public void setDirectoryName(String dirName) {
		// Only valid strings are normalized to OS-independent form; a null or invalid value is
		// stored as given.
		this.directoryName = Strings.isValid(dirName) ? HFileUtils.getOSIndependentPath(dirName) : dirName;
	}
	public String getFileName() {
		// While a checkpoint session is open, its design path stands in for the project file, so
		// getDirectoryName, getPath and the recent-checkpoint entry follow the checkpoint.
		// Otherwise the native project file is used, read through projectbasei for remote
		// projects.
		String projFile = hasCurrentDesign() ? getCurrentDesignSession().getDesignPath() : (isRemote ? projectbasei.IProject_getProjectFile(m_cPtr) : projecti.Project_getProjectFile(m_cPtr));
		return HFileUtils.getOSIndependentPath(projFile);
	}
	public boolean hasFileName() {
		return Strings.isValid(this.getFileName());
	}
	/**
	 * The three getters below canonicalize the same file name. getDirectoryName also normalizes
	 * the parent to OS-independent form; getParentDirectory does not.
	 */
	public File getParentDirectory() {
		String f = this.getFileName();
		return HFileUtils.getCanonicalFile(new File(f)).getParentFile();
	}
	public String getDirectoryName() {
		String f = this.getFileName();
		File file = HFileUtils.getCanonicalFile(new File(f));
		return HFileUtils.getOSIndependentPath(file.getParent());
	}
	public String getPath() {
		String f = this.getFileName();
		String path = HFileUtils.getCanonicalPath(new File(f));
		return path;
	}
	/** The project file, or null for a project without one. */
	public File getProjectFile() {
		return this.hasFileName() ? new File(this.getFileName()) : null;
	}
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	public boolean isModified() {
		return this.modified;
	}
	public Selectable resolveSelectable(Selectable selectable) {
		return selectable;
	}
	public void cleanup() {
		// Timers are stopped and forgotten before anything else is released, so none fires on a
		// half-released project.
		Iterator i = timers.iterator();
		while (i.hasNext()) {
			((Timer)i.next()).stop();
		}
		timers.clear();
		// Each session is cleaned before the list is cleared. The list is copy-on-write, so this
		// loop keeps working even if a cleanup changes the list.
		i = this.designSessions.iterator();

		while(i.hasNext()) {
			Design design = (Design)i.next();
			design.cleanup();
		}

		// This project's DRC results are dropped while its managers still exist.
		DrcManager.getInstance().deleteResultForProject(this);

		if (this.designMgr != null) {
			this.designMgr.cleanup();
			this.designMgr = null;
		}
		// The emptyDesign field is not reset; it still refers to its cleaned session.
		this.designSessions.clear();
		// From here on projectViews is null, so the getViews getters fail.
		this.projectViews.cleanup();
		this.projectViews = null;
		if (this.designHandler != null) {
			this.designHandler.cleanup();
		}

		this.designHandler = null;
		if (this.experimentMgr != null) {
			this.experimentMgr.cleanup();
		}

		this.experimentMgr = null;
		if (this.eventSource != null) {
			this.eventSource.cleanup();
			this.eventSource = null;
		}

		// Removes this project from all its broker registrations, then has the broker check the
		// native pointer as a key that has been removed.
		HTclEventBroker.sharedInstance().removeListener(this);
		HTclEventBroker.sharedInstance().verifyForRemovedKey(this.getCPtr());
		if(this.logicalNetlistMgr != null) {
			this.logicalNetlistMgr.release();
			this.logicalNetlistMgr = null;
		}
		MessageManager.getInstance().removeHandle(this.messageHandle);
		this.messageHandle = null;
		this.clearLoadFailedHandle();
		// The project is marked dead last, once every resource has been released.
		this.m_isDead = true;
	}

	public void checkNotDiskless() {
		if (this.isDiskless()) {
			throw new NoOpenProjectException();
		}
	}

	public static void clearDisklessProject() {
		projecti.ProjUtils_getDisklessProjIfNoCurrProj();
	}

	public boolean isDiskless() {
		return this.isRemote ? projectbasei.IProject_isDiskless(m_cPtr) : projecti.Project_isDiskless(this.m_cPtr);
	}
	/**
	 * A current design here means a checkpoint session; isCheckpointProject and isStandalone give
	 * the same answer.
	 */
	public boolean hasCurrentDesign() {
		return this.getCurrentDesignSession() != null;
	}
	public boolean isExampleProject() {
		return projecti.Project_getExampleProject(this.m_cPtr);
	}
	public boolean isHardwareProject() {
		return projecti.Project_isHardwareProject(this.m_cPtr);
	}
	public boolean isDebugProject() {
		return projecti.Project_isDebugProject(this.m_cPtr);
	}
	public boolean isSystemProject() {
		return projecti.Project_isSystemProject(this.m_cPtr);
	}
	/** Whether the project may be upgraded: its IP, and its file to a newer version. */
	public boolean isUpgradeAllowed() {
		return projecti.Project_isUpgradeAllowed(this.m_cPtr);
	}
	/** Whether the project was upgraded from an older version when it was opened or imported. */
	public boolean wasUpgraded() {
		return projecti.Project_wasUpgraded(this.m_cPtr);
	}
	public boolean isFileBased() {
		return projecti.Project_isFileBased(this.m_cPtr);
	}
	/** Whether the project's sources changed since it was opened or last saved. */
	public boolean isSourceChanged() {
		return projecti.Project_isSourceChanged(this.m_cPtr);
	}
	public boolean isSourceBased() {
		return projecti.Project_isSourceBased(this.m_cPtr);
	}
	public boolean isNetlistBased() {
		return projecti.Project_isNetlistBased(this.m_cPtr);
	}
	public boolean isImportedProject() {
		return projecti.Project_isImportedProject(this.m_cPtr);
	}
	public boolean usesSimulatorObjects() {
		return projecti.Project_usesSimulatorObjects(this.m_cPtr);
	}
	public boolean isSynthCentric() {
		return projecti.Project_isSynthCentric(this.m_cPtr);
	}
	/** Whether the project accepts generating the output products of the source file */
	public boolean canGenerateOutput(SourceFile design) {
		return projecti.Project_canGenerateOutput(this.m_cPtr, design.getCPtr());
	}
	public boolean isPackagingDisabled() {
		return projecti.Project_isPackagingDisabled(this.m_cPtr);
	}
	public boolean isPackagingRestricted() {
		return projecti.Project_isPackagingRestricted(this.m_cPtr);
	}
	public boolean isPackagingBlocked() {
		return projecti.Project_isPackagingBlocked(this.m_cPtr);
	}
	public boolean isProjectValid() {
		return projecti.Project_isProjectValid(this.m_cPtr);
	}
	public boolean isProjectDirMissing() {
		return projecti.Project_isProjectDirMissing(this.m_cPtr);
	}
	public boolean usesDesignRuns() {
		return projecti.Project_usesDesignRuns(this.m_cPtr);
	}
	public boolean hasHardwareContainers() {
		return projecti.Project_hasHardwareContainers(this.m_cPtr);
	}
	public boolean allowsPostSimulation() {
		return projecti.Project_allowsPostSimulation(this.m_cPtr);
	}
	public boolean isSimulationTypeSelectable() {
		return projecti.Project_isSimulationTypeSelectable(this.m_cPtr);
	}
	/** Whether a behavioral simulation allows no other simulation type. */
	public boolean restrictsBehavioralSimulationType() {
		return projecti.Project_restrictsBehavioralSimulationType(this.m_cPtr);
	}
	public boolean isPartLocked() {
		return projecti.Project_isPartLocked(this.m_cPtr);
	}
	public boolean isMigPinPlanning() {
		return projecti.Project_isMigPinPlanning(this.m_cPtr);
	}
	public boolean isInternal() {
		return projecti.Project_isInternal(this.m_cPtr);
	}
	public boolean isTclProject() {
		return projecti.Project_isTclProject(this.m_cPtr);
	}
	public boolean isLoading() {
		return projecti.Project_isLoading(this.m_cPtr);
	}
	public boolean isLocked() {
		return projecti.Project_isLocked(this.m_cPtr);
	}
	public boolean isStandardProject() {
		return projecti.Project_isStandardProject(this.m_cPtr);
	}
	public boolean isLabProject() {
		return projecti.Project_isLabProject(this.m_cPtr);
	}
	public boolean isIpEditProject() {
		return projecti.Project_isIpEditProject(this.m_cPtr);
	}
	public boolean isFrozen() {
		return projecti.Project_isFrozen(this.m_cPtr);
	}
	public boolean isPlacementOnly() {
		return projecti.Project_isPlacementOnly(this.m_cPtr);
	}
	public boolean allowsPortEditing() {
		return projecti.Project_allowsPortEditing(this.m_cPtr);
	}
	public boolean supportsEditing() {
		return projecti.Project_supportsEditing(this.m_cPtr);
	}
	public boolean isCheckpointProject() {
		return this.hasCurrentDesign();
	}
	public boolean hasHookScripts() {
		return projecti.Project_hasHookScripts(this.m_cPtr);
	}
	public boolean hasPostOpenActions() {
		return projecti.Project_hasPostOpenActions(this.m_cPtr);
	}
	public boolean isCoreGenRequired() {
		return projecti.Project_isCoreGenRequired(this.m_cPtr);
	}
	public boolean isSimulationSourcesOnly() {
		return projecti.Project_isSimulationSourcesOnly(this.m_cPtr);
	}
	public boolean needsDesignLoad() {
		return projecti.Project_needsDesignLoad(this.m_cPtr);
	}
	public boolean isRestartPending() {
		return projecti.Project_isRestartPending(this.m_cPtr);
	}
	public boolean isSimplifiedMode() {
		return projecti.Project_isSimplifiedMode(this.m_cPtr);
	}
	/**
	 * Closes this project and opens it again, now that what kept it read-only has ended (an open
	 * project is not opened a second time); the open goes through the active main window's tab,
	 * as the close tears the project's own tab down.
	 */
	public void restart(PABaseTab tab) {
		String path = getPath();
		ProjectCommands.closeProject(this, false);
		PlanAhead.sharedInstance().getActiveMainWindow().getActiveTab().openProject(path);
	}
	public boolean isIpPackagerProject() {
		return projecti.Project_isIpPackagerProject(this.m_cPtr);
	}
	public boolean isPartial() {
		return projecti.Project_isPartial(this.m_cPtr);
	}
	public boolean isIncrementalFlow() {
		return projecti.Project_isIncrementalFlow(this.m_cPtr);
	}
	public boolean isTimingFlow() {
		return projecti.Project_isTimingFlow(this.m_cPtr);
	}
	public boolean isNonProjectMode() {
		return projecti.Project_isNonProjectMode(this.m_cPtr);
	}
	public boolean isNgcDisabled() {
		return projecti.Project_isNgcDisabled(this.m_cPtr);
	}
	public boolean isIpOnlyProject() {
		return !this.isRemote && projecti.ProjUtils_isIPOnlyProject(this.m_cPtr);
	}
	public boolean isPrFlowProject() {
		return !this.isRemote && projecti.ProjUtils_isPRFlowProject(this.m_cPtr);
	}
	public boolean isRtlKernelOnly() {
		if (HSystem.isLabtoolsStandaloneMode()) {
			return false;
		}
		return projecti.ProjUtils_isRTLKernelOnlyProject(this.m_cPtr);
	}

	public boolean isKernelPackagingEnabled() {
		return projecti.ProjUtils_enableSourcesAndPreSynthKernelPackaging(this.m_cPtr);
	}

	public boolean hasModuleReferences() {
		return projecti.ProjUtils_hasModuleReferences(m_cPtr);
	}
	public boolean hasFileSets() {
		return projecti.Project_hasFileSets(this.m_cPtr);
	}
	public boolean hasPartitions() {
		return projecti.Project_hasPartitions(this.m_cPtr);
	}
	public boolean isReportsDisabled() {
		return projecti.Project_isReportsDisabled(this.m_cPtr);
	}
	public boolean isPhysicalViewHidden() {
		return projecti.Project_isPhysicalViewHidden(this.m_cPtr);
	}
	public boolean isScratchPadLayoutEnabled() {
		return projecti.Project_isScratchPadLayoutEnabled(this.m_cPtr);
	}
	public boolean isDragDropDisabled() {
		return projecti.Project_isDragDropDisabled(this.m_cPtr);
	}
	public boolean isEcoEnabled() {
		return projecti.Project_isEcoEnabled(this.m_cPtr);
	}
	public boolean isUndoLimited() {
		return projecti.Project_isUndoLimited(this.m_cPtr);
	}
	public boolean isFloorplanDisabled() {
		return projecti.Project_isFloorplanDisabled(this.m_cPtr);
	}
	public boolean isSynthesisHidden() {
		return projecti.Project_isSynthesisHidden(this.m_cPtr);
	}
	public boolean isSynthesisBlocked() {
		return projecti.Project_isSynthesisBlocked(this.m_cPtr);
	}
	public boolean supportsSynthesis() {
		return projecti.Project_supportsSynthesis(this.m_cPtr);
	}
	/** Whether the project lets new synthesis runs be created. */
	public boolean allowsSynthesis() {
		return projecti.Project_allowsSynthesis(this.m_cPtr);
	}
	/** Whether the project lets new implementation runs be created. */
	public boolean allowsImplementation() {
		return projecti.Project_allowsImplementation(this.m_cPtr);
	}
	public boolean supportsBlockDesigns() {
		return projecti.Project_supportsBlockDesigns(this.m_cPtr);
	}
	public boolean supportsRtlKernel() {
		return projecti.Project_supportsRtlKernel(this.m_cPtr);
	}
	public boolean supportsIpHierarchy() {
		return projecti.Project_supportsIpHierarchy(this.m_cPtr);
	}
	public boolean isBusy() {
		return projecti.Project_isBusy(this.m_cPtr);
	}
	public boolean isEmbedded() {
		return this.isDiskless();
	}
	public boolean isStandalone() {
		return this.hasCurrentDesign();
	}
	public boolean isRestricted() {
		return projecti.Project_isRestricted(this.m_cPtr);
	}
	/** Whether the project does not allow sources to be imported into it */
	public boolean isImportRestricted() {
		return projecti.Project_isImportRestricted(this.m_cPtr);
	}
	/** The options the designs of a display type are opened with (the open command's option string) */
	public String getDisplayOptions(ProjectDisplayType type) {
		return projecti.Project_getDisplayOptions(this.m_cPtr, type.name());
	}
	/** The directory the designs of a display type are kept in */
	public String getDirectory(ProjectDisplayType type) {
		return projecti.Project_getDirectory(this.m_cPtr, type.name());
	}
	public boolean isPackaged() {
		return projecti.Project_isPackaged(this.m_cPtr);
	}
	public boolean isIpCatalogAvailable() {
		return projecti.Project_isIpCatalogAvailable(this.m_cPtr);
	}
	public boolean isIpSupported() {
		return projecti.Project_isIpSupported(this.m_cPtr);
	}
	public boolean hasDefaultIpLocation() {
		return projecti.Project_hasDefaultIpLocation(this.m_cPtr);
	}
	/** The project's IP settings */
	public IpSettings getIpSettings() {
		return new IpSettings(this);
	}
	public ProjectOptions getOptions() {
		return new ProjectOptions(this);
	}
	/** The status of one of the project's netlists. */
	public NetlistStatus getStatus(Netlist netlist) {
		return new NetlistStatus(this, netlist);
	}
	/** The source of a source-based project, or null if there is none. */
	public SourceFile getSource() {
		long srcPtr = projecti.Project_getSource(this.m_cPtr);
		return srcPtr != 0L ? new SourceFile(srcPtr) : null;
	}
	public boolean isLightweight() {
		return projecti.Project_isLightweight(this.m_cPtr);
	}
	public boolean isOutOfContextEnabled() {
		return projecti.Project_isOutOfContextEnabled(this.m_cPtr);
	}
	/** Whether out-of-context module runs belong to the run (the engine knows them). */
	public boolean hasOutOfContextRuns(ExperimentRun run) {
		return projecti.Project_hasOutOfContextRuns(this.m_cPtr, run.getCPtr());
	}
	public boolean isMultiWindow() {
		return projecti.Project_isMultiWindow(this.m_cPtr);
	}
	public boolean isOpening() {
		return projecti.Project_isOpening(this.m_cPtr);
	}
	public boolean isOpen() {
		return projecti.Project_isOpen(this.m_cPtr);
	}
	public boolean canFindInFiles() {
		return projecti.Project_canFindInFiles(this.m_cPtr);
	}
	public boolean hasDesignSources() {
		return projecti.Project_hasDesignSources(this.m_cPtr);
	}
	public boolean hasDevice() {
		return projecti.Project_hasDevice(this.m_cPtr);
	}
	public boolean hasSimulationSources() {
		return projecti.Project_hasSimulationSources(this.m_cPtr);
	}
	public boolean hasConstraintFiles() {
		return projecti.Project_hasConstraintFiles(this.m_cPtr);
	}
	public boolean isTransient() {
		return projecti.Project_isTransient(this.m_cPtr);
	}
	public boolean hasAvailableSources() {
		return projecti.Project_hasAvailableSources(this.m_cPtr);
	}
	public boolean hasPendingChanges() {
		return projecti.Project_hasPendingChanges(this.m_cPtr);
	}
	public boolean hidesLanguageTemplates() {
		return projecti.Project_hidesLanguageTemplates(this.m_cPtr);
	}
	public boolean includesChildRuns() {
		return projecti.Project_includesChildRuns(this.m_cPtr);
	}
	/** Whether every implementation run needs a configuration before it is launched. */
	public boolean requiresConfigurations() {
		return projecti.Project_requiresConfigurations(this.m_cPtr);
	}
	/** Whether the run views leave out the synthesis runs. */
	public boolean hidesSynthesisRuns() {
		return projecti.Project_hidesSynthesisRuns(this.m_cPtr);
	}
	public boolean isSourceMgmtDisplayOnly() {
		return projecti.Project_isSourceMgmtDisplayOnly(this.m_cPtr);
	}
	public boolean isUtilityMode() {
		return projecti.Project_isUtilityMode(this.m_cPtr);
	}
	public boolean usesManualCompileOrder() {
		return projecti.Project_usesManualCompileOrder(this.m_cPtr);
	}
	public boolean requiresSources() {
		return projecti.Project_requiresSources(this.m_cPtr);
	}
	public boolean allowsIncompatibleIp() {
		return projecti.Project_allowsIncompatibleIp(this.m_cPtr);
	}
	public boolean isClosed() {
		return projecti.Project_isClosed(this.m_cPtr);
	}
	public boolean isInUse() {
		return projecti.Project_isInUse(this.m_cPtr);
	}
	public boolean isBlockDesignProject() {
		return projecti.Project_isBlockDesignProject(this.m_cPtr);
	}
	public boolean isBuilding() {
		return projecti.Project_isBuilding(this.m_cPtr);
	}
	public boolean isSynthesisPending() {
		return projecti.Project_isSynthesisPending(this.m_cPtr);
	}
	public boolean hasSynthesis() {
		return projecti.Project_hasSynthesis(this.m_cPtr);
	}
	public boolean isPrFlowSupported() {
		return this.prFlowSupported;
	}

	public boolean isReservedName() {
		if (HSystem.isLabtoolsStandaloneMode()) {
			return false;
		}
		return ui.data.coregen.ProjectCommands.isEditIPProject(getName());
	}
	/**
	 * Remote projects never have one. Otherwise the first checkpoint session in list order is
	 * returned.
	 */
	public Design getCurrentDesignSession() {
		if (this.isRemote) {
			return null;
		} else {
			Iterator sessionIt = this.getDesignSessions().iterator();
			while(sessionIt.hasNext()) {
				Design design = (Design)sessionIt.next();
				if (design.isCheckpoint()) {
					return design;
				}
			}
			return null;
		}
	}
	public String getActiveSimSet() {
		return projecti.Project_getActiveSimSet(this.m_cPtr);
	}
	public DesignGroup getActiveSimSetDesign() {
		// Looks up the active simulation set by the name the engine reports; the project must have
		// a design manager.
		return this.getDesignMgr().getFileSet(this.getActiveSimSet());
	}
	/** The project's own file set of memory initialization files. */
	public DesignGroup getMemInitSet() {
		return new DesignGroup(projecti.ProjUtils_getMemInitSet(this.m_cPtr));
	}
	public void setActiveSimSet(String simSetName) {
		ProjectCommands.setActiveSimSet(simSetName);
	}
	public void setActiveSimSetDesign(DesignGroup group) {
		this.setActiveSimSet(group.getName());
	}
	public boolean isReadOnly() {
		return isRemote ? projectbasei.IProject_isReadOnly(m_cPtr) : projecti.Project_isReadOnly(this.m_cPtr);
	}
	public boolean hasEmbeddedSources() {
		// False when the design manager holds the empty design. Otherwise the default source set
		// is checked for embedded sources.
		return !this.getDesignMgr().isEmptyDesign() && dai.HADAUtils_containsEmbeddedSources(this.getDesignMgr().getDefaultSrcSet().getCPtr());
	}
	public String getDefaultLaunchDir() {
		return projecti.Project_getDefaultLaunchDir(this.m_cPtr);
	}
	public String getFactoryDefaultLaunchDir() {
		return projecti.Project_getFactoryDefaultLaunchDir(this.m_cPtr);
	}
	public String getDefaultPromoteDir() {
		return projecti.Project_getDefaultPromoteDir(this.m_cPtr);
	}
	public void setDefaultLaunchDir(String dir) {
		projecti.Project_setDefaultLaunchDir(this.m_cPtr, dir);
	}
	public boolean isRelativeLaunchDir(String dir) {
		return projecti.Project_isARelativeLaunchDir(this.m_cPtr, dir);
	}
	public String getDefaultLaunchDirField() {
		// A Java-side value only. This getter and setDefaultLaunchDirField never reach the engine,
		// unlike getDefaultLaunchDir and setDefaultLaunchDir.
		return this.defaultLaunchDir;
	}
	public void setDefaultLaunchDirField(String dir) {
		this.defaultLaunchDir = dir;
	}
	public ColorHighlight getHighlight() {
		Design design = this.getActiveDesign();
		if (design != null) {
			return design.getHighlight();
		} else {
			return null;
		}
	}
	public DesignState getViewsForNull() {
		// The four view getters delegate to the state tracker. getViewsForNull passes null
		// reasons, getViewsB asks for the synthesis state, and getViewsC asks for the
		// implementation state.
		return this.projectViews.getState(null);
	}
	public DesignState getViews(StaleReasons reasons) {
		return this.projectViews.getState(reasons);
	}
	public DesignState getViewsB(StaleReasons reasons) {
		return this.projectViews.getSynthState(reasons);
	}
	public DesignState getViewsC(StaleReasons reasons) {
		return this.projectViews.getImplState(reasons);
	}
	public DesignIndex getDesignMgr() {
		return this.designMgr;
	}
	/** The state of a drag of design sources in the project's views */
	public DragState getDragState() {
		return this.dragState;
	}
	/** The edit status of the project's files */
	public FileStatusManager getFileStatusManager() {
		return new FileStatusManager(this);
	}
	public DataModel getLogicalNetlistMgr() {
		return this.logicalNetlistMgr;
	}

	public LanguageServerManager getProjectLinkMgr() {
		return this.projectLinkMgr;
	}

	public LanguageServerSession getSession(LanguageType language) {
		return projectLinkMgr.getSession(language);
	}

	public void refreshProjectLinks() {
		// Refreshing stops every language-server session of the project.
		projectLinkMgr.terminateAll();
	}

	/**
	 * Runs when the program exits with this project open, before cleanup: the project's language
	 * servers are stopped.
	 */
	public Runnable getCleanupTask() {
		return projectLinkMgr::terminateAll;
	}

	/**
	 * Called once a project has opened: its file becomes the most recent project, unless it is an
	 * IP project or opened for IP editing (as PlanAhead's PROJECT_NEW handler keeps them out).
	 */
	public static void notifyOpened(Project project) {
		if (HSystem.isLabtoolsStandaloneMode() || (!project.isIpOnlyProject() && !ui.data.coregen.ProjectCommands.isOpeningEditInIP(project.getName())))
			PlanAhead.sharedInstance().getRecentProjectMgr().addRecentProject(project.getFileName());
	}

	/**
	 * Sets the IDE shell up when the program starts in its mode: its Tcl parameters and its
	 * worker thread.
	 */
	public static void initFrankMode() {
		FedCommands.initParams();
		FedCommands.startFrankThread();
	}

	public boolean hasXdcFiles() {
		// Stops at the first constraint set of type XDC.
		Iterator it = this.getDesignMgr().getConstraintSets().iterator();
		boolean haveXdc = false;
		while (it.hasNext() && !haveXdc) {
			DesignGroup g = (DesignGroup) it.next();
			if (g.getConstraintSetType().equals(ConstraintSetType.XDC)) {
				haveXdc = true;
			}
		}
		return haveXdc;
	}
	public HwSessionManager getHwSessionMgr() {
		// Builds a new wrapper on each call, or returns null when the engine has no session
		// manager. Remote projects ask through projectbasei.
		long mgrPtr = isRemote ? projectbasei.IProject_getHWSessionMgr(m_cPtr) : projecti.Project_getHWSessionMgr(m_cPtr);
		return mgrPtr != 0L ? new HwSessionManager(mgrPtr) : null;
	}
	/** The project's hardware manager state, created on first use. */
	private HardwareManager hardwareManager;
	public HardwareManager getHardwareManager() {
		if (hardwareManager == null) {
			hardwareManager = new HardwareManager();
		}
		return hardwareManager;
	}
	public ProbeManager getDebugProbeManager() {
		// Null when there is no hardware session manager.
		HwSessionManager mgr = this.getHwSessionMgr();
		if (mgr != null) {
			return mgr.getDebugProbeManager();
		} else {
			return null;
		}
	}
	public DebugCoreMgr getDebugCoreMgr(Netlist netlist) {
		// The core manager is found from both native pointers, the project's and the netlist's.
		return DebugCoreMgr.fromProject(this.m_cPtr, netlist.getCPtr());
	}
	public CoreGenService getIpMgr() {
		// The wrapper is cached once found. While the engine reports none, as it always does for
		// remote projects, the field stays null and the next call asks again. The partition,
		// dashboard, boot and block-design getters below follow the same pattern.
		if (this.ipMgr == null) {
			long mgrPtr = isRemote ? 0L : projecti.Project_getIPMgr(this.m_cPtr);
			this.ipMgr = mgrPtr == 0L ? null : new CoreGenService(mgrPtr);
		}
		return this.ipMgr;
	}
	public RepositoryContext getRepositoryContext() {
		// Not cached: each call builds a new wrapper, and remote projects get null.
		long contextPtr = isRemote ? 0L : projecti.Project_getRepositoryContext(this.m_cPtr);
		return contextPtr == 0L ? null : new RepositoryContext(contextPtr, false);
	}
	public IpCache getIpCache() {
		if (this.ipCache == null) {
			this.ipCache = new IpCache(this);
		}
		return this.ipCache;
	}
	public PartitionMgr getPartitionMgr() {
		if (this.partitionMgr == null) {
			long mgrPtr = isRemote ? 0L : projecti.Project_getPartitionMgr(this.m_cPtr);
			this.partitionMgr = mgrPtr == 0L ? null : new PartitionMgr(mgrPtr, false);
		}
		return this.partitionMgr;
	}
	public DashboardManager getDashboardMgr() {
		if (this.dashboardMgr == null) {
			long mgrPtr = isRemote ? 0L : projecti.Project_getDashboardMgr(this.m_cPtr);
			this.dashboardMgr = mgrPtr == 0L ? null : new DashboardManager(mgrPtr);
		}
		return this.dashboardMgr;
	}
	public BootMode getBootPmcSettings() {
		if (this.bootPmcSettings == null) {
			long settingsPtr = projecti.Project_getBootPmcSettings(this.m_cPtr);
			if (settingsPtr != 0L) {
				this.bootPmcSettings = new BootMode(settingsPtr);
			} else {
				this.bootPmcSettings = null;
			}
		}
		return this.bootPmcSettings;
	}
	public SourceFile findSourceFile(File file) {
		// Null when there is no design manager, as for a remote project, or when the manager does
		// not know the file.
		if (this.designMgr != null) {
			SourceFile sourceFile = this.designMgr.findSourceFile(file);
			if (sourceFile != null) {
				return sourceFile;
			}
		}
		return null;
	}

	public RsbMgr getBdMgr() {
		if (this.bdMgr == null) {
			long mgrPtr = isRemote ? 0L : projecti.Project_getBDMgr(this.m_cPtr);
			this.bdMgr = mgrPtr == 0L ? null : new RsbMgr(mgrPtr);
		}
		return this.bdMgr;
	}

	/**
	 * The native object that sends the block design cell lock changes (BDCELL_LOCK_CHANGE) of this
	 * project; listeners register on it.
	 */
	public long getLockEventSource() {
		return projecti.Project_getLockEventSource(this.m_cPtr);
	}

	/** Handle of the context in which the project's objects show their display names. */
	public long getDisplayContext() {
		return projecti.Project_getDisplayContext(this.m_cPtr);
	}

	private Netlist findNetlistByPtr(long netlistPtr) {
		// Finds only netlists held by open sessions; the first session with that pointer wins. A
		// native netlist with no session gives null.
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getNetlist() != null && design.getNetlist().getCPtr() == netlistPtr) {
				return design.getNetlist();
			}
		}
		return null;
	}
	public Netlist findNetlistForElem(Element2 element) {
		long netlistPtr = projecti.Project_getNetlistForElem(this.m_cPtr, element.getUpcastPtr());
		return netlistPtr == 0L ? null : this.findNetlistByPtr(netlistPtr);
	}

	/**
	 * Walks the selection in order and returns the first netlist it can resolve. An element whose
	 * netlist has no session is skipped. A netlist is returned as it is. A signal is resolved
	 * through its terminal and a bus through its first bit, and either one ends the search even
	 * when the result is null. A bus with no bits, and any other kind of selectable, is passed
	 * over.
	 */
	public Netlist findNetlistForSelection(Collection selection) {
		Iterator selectionIt = selection.iterator();
		while(selectionIt.hasNext()) {
			Selectable selectable = (Selectable)selectionIt.next();
			if (selectable instanceof Element2) {
				Netlist netlist = this.findNetlistForElem((Element2)selectable);
				if (netlist != null) {
					return netlist;
				} else {
					continue;
				}
			}
			if (selectable instanceof Netlist) {
				return (Netlist)selectable;
			}
			if (selectable instanceof Signal) {
				return this.findNetlistForElem(((Signal)selectable).getTerm());
			}
			if (selectable instanceof SignalBus) {
				Iterator bitIt = ((SignalBus)selectable).collectBits().iterator();
				if (bitIt.hasNext()) {
					Signal bit = (Signal)bitIt.next();
					return this.findNetlistForElem(bit.getTerm());
				}
			}
		}
		return null;
	}

	public boolean isNetlistLoaded(Element2 element) {
		Netlist netlist = this.findNetlistForElem(element);
		return netlist != null && netlist.isLoaded();
	}

	public Arch getDevice() {
		// Null for remote projects. Locally it goes through getPart, which reports an error when
		// the project has no part.
		return isRemote ? null : this.getPart().getArch();
	}
	/**
	 * Whether the project's hardware can be exported; when not, the reasons are added to reasons.
	 */
	public boolean canExportHardware(StringVector reasons) {
		return projecti.ProjUtils_canExportHardware(this.m_cPtr, reasons.getCPtr());
	}
	public Arch getDefaultArch() {
		long archPtr = projecti.ProjUtils_getDefaultArch(this.m_cPtr);
		return archPtr == 0L ? null : new Arch(archPtr);
	}
	public static DeviceInfo2 getDefaultPart(Arch arch) {
		long partPtr = projecti.ProjUtils_getDefaultPartForArch(arch.getCPtr());
		return partPtr == 0L ? null : new DeviceInfo2(partPtr);
	}
	public boolean hasSourceDesign() {
		// True when some group with files is a source set, or is neither a source set nor a
		// constraint set. A project whose only groups with files are constraint sets gives false,
		// as does any remote project.
		return !isRemote && (this.hasNonSourceSet() || this.hasSourceSet());
	}
	public boolean hasNonSourceSet() {
		if (isRemote) { return false; }
		Iterator groupIt = this.getDesignMgr().getDesignGroups().iterator();
		boolean found = false;
		while(groupIt.hasNext() && !found) {
			DesignGroup group = (DesignGroup)groupIt.next();
			FileSet fileSet = group.getFileSetType();
			if (!fileSet.isSourceSet() && !fileSet.isConstraintSet() && group.hasFiles()) {
				found = true;
			}
		}
		return found;
	}
	public boolean hasSourceSet() {
		if (isRemote) { return false; }
		Iterator groupIt = this.getDesignMgr().getDesignGroups().iterator();
		boolean found = false;
		while(groupIt.hasNext() && !found) {
			DesignGroup group = (DesignGroup)groupIt.next();
			FileSet fileSet = group.getFileSetType();
			if (fileSet.isSourceSet() && group.hasFiles()) {
				found = true;
			}
		}
		return found;
	}

	public boolean hasBoardInterfaces() {
		if (isRemote) { return false; }
		// Any IBIS entry in the design manager counts as a board interface.
		int numIbis = this.getDesignMgr().getIbisCount();
		boolean hasIbis = false;
		if (numIbis > 0) {
			hasIbis = true;
		}
		return hasIbis;
	}

	public boolean hasIpBlocks(StringVector s) {
		return dai.HADAUtils_containsIPIBlocks(this.designMgr.getDefaultSrcSet().getCPtr(), s.getCPtr());

	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		DesignGroup group;
		Design design;
		// RSB_OPEN_DIAGRAM is tested apart from the chain below and matches none of its branches.
		// So, after this branch may add a session, the event also reaches the final else and is
		// dispatched to every session, the new one included. A session is added only when the
		// diagram's file set belongs to this project and no session already has that diagram as
		// its source.
		if (event.getType().equals(RDITclEventType.RSB_OPEN_DIAGRAM)) {
			group = new DesignGroup(event.getKey());
			if (this.getDesignMgr() != null && this.getDesignMgr().findFileSet(group) != null && this.findDesignByPtr(event.getDataCPtr()) == null) {
				design = this.addNetlistDesign(new RsbDiagramTree(event.getDataCPtr(), this));
			}
		}
		// A new native design: earlier load-failure messages are withdrawn and a session is added.
		// When a checkpoint session is now open, getFileName returns its path, and that path is
		// recorded as a recent checkpoint.
		if (event.getType() == RDITclEventType.DESIGN_NEW) {
			this.clearLoadFailedHandle();
			design = new Design(this, event.getDataCPtr());
			design.init();
			this.designSessions.add(design);
			if (this.hasCurrentDesign()) {
				PlanAhead.sharedInstance().getRecentCheckpointsMgr().addRecentCheckpoint(this.getFileName());
			}
		}else if (event.getType() == RDITclEventType.DESIGN_CLOSE) {
			// Acts only in the before phase. The session's selection listeners are cleared at
			// once, and the session's removal is handed to the broker to run later through
			// CleanupByEventListener. The temporary Design is used only for the lookup.
			if (event.isBefore()) {
				design = this.findDesignSession(new Design(this, event.getDataCPtr()));
				if (design != null) {
					if (design.getSelection() != null) {
						design.getSelection().clearListeners();
					}
					HTclEventBroker.sharedInstance().handleLater(event, new CleanupByEventListener(this));
				}
			}
		}else if (event.getType() == RDITclEventType.HW_SESSION_CLOSE) {
			// The program-debug session, if there is one, is retired in the same two steps.
			design = this.findProgramDebugDesign();
			if (design != null) {
				design.getSelection().clearListeners();
				HTclEventBroker.sharedInstance().handleLater(event, new ConditionalCleanupListener(this, design));
			}
		}else if (event.getType() == RDITclEventType.SIMULATION_CLOSE_SIMULATION) {
			// The event key is the simulation id that findSimulationDesign matches.
			design = this.findSimulationDesign(event.getKey());
			if (design != null) {
				design.getSelection().clearListeners();
				HTclEventBroker.sharedInstance().handleLater(event, new UnconditionalCleanupListener(this, design));
			}
		}else if (event.getType() == RDITclEventType.RSB_CLOSE_DIAGRAM) {
			// The key is the diagram pointer that addNetlistDesign registered.
			design = this.findDesignByPtr(event.getKey());
			if (design != null) {
				design.getSelection().clearListeners();
				HTclEventBroker.sharedInstance().handleLater(event, new DuplicateCleanupListener(this, design));
			}
		}else if (event.getType() == RDITclEventType.DESIGN_REFRESH) {

			// The before phase only hands work to FlagAndCleanupListener. In the after phase, and
			// only while refreshPending is set, the flag is cleared and the refreshed design gets
			// a session if none matches it; a matching session is kept as it is.
			if (event.isBefore()) {
				HTclEventBroker.sharedInstance().handleLater(event, new FlagAndCleanupListener(this));
			} else if (this.refreshPending) {
				refreshPending = false;
				design = new Design(this, event.getDataCPtr());
				if (this.findDesignSession(design) == null) {
					designSessions.add(design);
					design.init();
				}
			}
		}else if (event.getType() == RDITclEventType.PROJECT_RENAME) {

			// This event is registered with a null key, so the data pointer is compared with this
			// project's. After the rename, every elaborated session is marked to skip saving.
			if (event.getDataCPtr() == this.getCPtr() && event.isAfter()) {
				Iterator sessionIt = this.getDesignSessions().iterator();
				while(sessionIt.hasNext()) {
					design = (Design)sessionIt.next();
					if (design.isElaborated()) {
						design.setSkipSave(true);
					}
				}
			}
		}else if (event.getType() == RDITclEventType.DESIGN_NEW_FAILED) {

			// After a failed load, the previous failure handle is removed first, so at most one is
			// registered at a time. The new handle is registered under the project id, and a
			// separate copy is kept for getLoadFailedHandle.
			if (event.isAfter()) {
				this.clearLoadFailedHandle();
				this.designLoadFailedHandle = new MessageSourceHandle(projecti.Project_getDesignLoadFailedMessageHandle(this.m_cPtr));
				this.designLoadFailedHandleCopy = new MessageSourceHandle(this.designLoadFailedHandle);
				MessageManager.getInstance().addHandle(this.designLoadFailedHandle, this.getProjectId());
			}
		}else if (event.getType() == RDITclEventType.DG_UPDATE_GRAPH) {

			DesignFactory graphKey = new DesignFactory(event.getKey());
			// Forwarded only in the before phase, and only for a graph that the design manager
			// currently displays.
			if (this.getDesignMgr() != null && this.getDesignMgr().isDisplayedGraph(graphKey) && event.isBefore()) {
				this.dispatchEvent(event);
			}
		} else if (event.getType() == RDITclEventType.FILE_SET_CHANGE) {
			group = new DesignGroup(event.getKey());
			// Forwarded only for a file set that the design manager knows.
			if (this.getDesignMgr() != null && this.getDesignMgr().findFileSet(group) != null) {
				this.dispatchEvent(event);
			}
		} else if (event.getType() == RDITclEventType.FILE_SET_DELETE) {

			// This event is registered with the design manager as its key, so it is forwarded with
			// no further check.
			this.dispatchEvent(event);
		}

		else if (event.getType() == RDITclEventType.IP_SUMMARY_RESULTS) {
			IpSummaryResults result = null;
			long dataCPtr = event.getDataCPtr();

			// A zero data pointer is ignored. Otherwise the results are wrapped and sent as
			// framework event 292 to the listeners added through addEventListener, not to the
			// sessions.
			if (dataCPtr != 0L) {
				result = new IpSummaryResults(dataCPtr, true);
				FrameworkEvent fEvent = new FrameworkEvent(292, this, result);
				fireEvent(fEvent);
			}
		} else if (event.getType() == RDITclEventType.PART_MODIFIED) {
			this.prFlowSupported = !this.isRemote && projecti.ProjUtils_isPRFlowSupported(this.m_cPtr, new String());
		} else {
			// Every other registered event reaches every session, including RUN_DELETE and
			// RSB_OPEN_DIAGRAM.
			this.dispatchEvent(event);
		}
	}
	private void dispatchEvent(HTclEvent event) {
		// Each session in list order gets the event twice, first through its selection and then
		// through its highlight.
		Iterator sessionIt = this.getDesignSessions().iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			design.getSelection().handleDesignEvent(event);
			design.getHighlight().onNetlistUpdate(event);
		}
	}
	private void clearLoadFailedHandle() {
		// Unregisters the failure handle if one is set, and always drops the copy, so
		// getLoadFailedHandle returns null afterward.
		if (this.designLoadFailedHandle != null) {
			MessageManager.getInstance().removeHandle(this.designLoadFailedHandle);
			this.designLoadFailedHandle = null;
		}
		this.designLoadFailedHandleCopy = null;
	}

	/**
	 * Widens a selection change to related objects, and does nothing while the selection's
	 * notifications are off. Event type 1 runs the helper for the selectable's kind. Type 2 is
	 * handled only for port buses and bus nets, whose helpers then remove the bits again; any
	 * other type does nothing.
	 */
	public static void dispatchSelection(Selectable selectable, FrameworkEvent event, SelectionModel selection, SelectionRuleTable rules, Netlist netlist, RsbDiagramTree diagram, Project project) {
		if (!selection.isNotifyEnabled()) {
			return;
		}
		Object source = event.getSource();
		SelectableType kind = selectable.getKind();
		if (event.getType() == 1) {
			// An instance widens to its signals and to its debug core, each under its own rule.
			if (kind == ObjectType.INSTANCE) {
				HierInstance instance = (HierInstance)selectable;
				selectInstanceNets(instance, source, selection, rules, netlist);
				selectDebugCoreOf(instance, source, selection, rules, project);
			} else if (kind == ObjectType.CELLVIEW) {
				CellView cellView = (CellView)selectable;
				selectCellView(cellView, source, selection, netlist);
			} else if (kind == ObjectType.INST_TERM) {
				InstTerm instTerm = (InstTerm)selectable;
				selectInstTerm(instTerm, source, selection, rules);
			} else if (kind == ObjectType.TERMINAL) {
				TerminalObject terminal = (TerminalObject)selectable;
				selectTerminal(terminal, source, selection, rules, netlist);
			} else if (kind == ObjectType.BUS_NET) {
				BusNet busNet = (BusNet)selectable;
				selectBusNet(busNet, event, selection, rules);
			} else if (kind == ObjectType.BUS_PATHS) {
				SelectionGroup group = (SelectionGroup)selectable;
				selectBusPaths(group, event, selection, rules);
			} else if (kind == ObjectType.PORT_BUS) {
				SignalBus bus = (SignalBus)selectable;
				selectPortBus(bus, event, selection, rules);
			} else if (kind == ObjectType.PORT) {
				Signal signal = (Signal)selectable;
				selectSignal(signal, source, selection, rules);
			} else if (kind == ObjectType.NET) {
				Net net = (Net)selectable;
				selectNet(net, source, selection, rules);
			} else if (kind == ObjectType.DEBUG_CORE) {
				DebugCore core = (DebugCore)selectable;
				selectDebugCore(core, source, selection, rules);
			} else if (kind == ObjectType.DEBUG_PORT) {
				DebugPort port = (DebugPort)selectable;
				selectDebugPort(port, source, selection, rules);
			} else if (kind == ObjectType.DEBUG_CHANNEL) {
				DebugChannel channel = (DebugChannel)selectable;
				selectDebugChannel(channel, source, selection, rules);
			} else if (kind == ObjectType.DEBUG_BUS_INTERFACE) {
				BusInterface busInterface = (BusInterface)selectable;
				selectDebugBusInterface(busInterface, source, selection, rules);
			} else if (kind == ObjectType.SRC_FILE) {
				SourceFile sfile = (SourceFile)selectable;
				// A source file may add its IP summary; selectSourceFileExtra adds nothing.
				selectSourceModule(sfile, source, selection, rules, project);
				selectSourceFileExtra(sfile, source, selection, rules, project);
			} else if (kind == ObjectType.DESIGN_GRAPH_NODE) {
				DesignFileObject node = (DesignFileObject)selectable;
				selectSourceFile(node.getSourceFile(), source, selection, project);
			} else if (kind == ObjectType.PORT_INTERFACE) {
				SignalInterface signalInterface = (SignalInterface)selectable;
				selectPortInterface(signalInterface, source, selection, rules);
			} else if (kind == ObjectType.DEBUG_PROBE) {
				DebugProbe probe = (DebugProbe)selectable;
				// Only probes with children are expanded.
				if (probe.hasChildren()) {
					selectDebugProbe(probe, source, selection, rules);
				}
			} else if (kind == ObjectType.DEBUG_PROBE_COMPARE_VALUE) {
				ProbeItem probeItem = (ProbeItem)selectable;
				// A compare value selects the probe it belongs to.
				selection.add(probeItem.getProbe(), source);
			} else if (kind == RsbObjectType.RSB_BOARD_INTERFACE) {
				BoardBusIntf boardIntf = (BoardBusIntf)selectable;
				selectBoardBusIntf(boardIntf, diagram, source, selection, rules);
			} else if (kind == ObjectType.BOARD_COMPONENT) {
				BoardComponent component = (BoardComponent)selectable;
				selectBoardComponent(component, diagram, source, selection, rules);
			} else if (kind != ObjectType.PACKAGE_PINS && kind != ObjectType.PORTS && kind != RsbObjectType.RSB_MASTER_PINS && kind != RsbObjectType.RSB_CLOCK_DOMAIN && kind != ObjectType.NOC_COMPONENTS && kind != ObjectType.NOC_TRAFFIC_NETS) {
				// Selects the first child of the address space; the item must have at least one
				// child, because next is called without hasNext. If the cursor is on the item
				// itself, focus moves to that child.
				if (kind == RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE) {
					ListItem listItem = (ListItem)selectable;
					Selectable firstChild = (Selectable)(listItem.getChildren().iterator().next());
					selection.add(firstChild, event.getSource());
					if (selection.getCursor() == listItem) {
						selection.focus(firstChild);
					}
				} else if (kind == RsbObjectType.RSB_PLATFORM_INTERFACE) {
					PfmInterface pfmInterface = (PfmInterface)selectable;
					selectPlatformInterface(pfmInterface, source, selection);
				} else if (kind == RsbObjectType.RSB_NET_BUNDLE) {
					BusGroup busGroup = (BusGroup)selectable;
					selection.addAllFromIterator(busGroup.getMembers().iterator(), source);
				} else if (kind == RsbObjectType.RSB_PIN_BUNDLE) {
					InterfaceGroup interfaceGroup = (InterfaceGroup)selectable;
					selection.addAllFromIterator(interfaceGroup.getPins().iterator(), source);
				}

			} else {
				selectListItem((ListItem)selectable, event, selection);
			}
		} else if (event.getType() == 2) {
			if (kind == ObjectType.PORT_BUS) {
				SignalBus bus = (SignalBus)selectable;
				selectPortBus(bus, event, selection, rules);
			} else if (kind == ObjectType.BUS_NET) {
				BusNet busNet = (BusNet)selectable;
				selectBusNet(busNet, event, selection, rules);
			}

		}
	}
	private static void selectSourceModule(SourceFile sourceFile, Object source, SelectionModel selection, SelectionRuleTable rules, Project project) {

		// Rule 22 gates this. An IP file with no core container, or one whose container is not
		// packaged, adds its IP product summary when the IP manager has one.
		if (!rules.isRuleEnabled(22)) {
			return;
		}
		if (sourceFile.getFileType().isIp() && (sourceFile.getCoreContainer() == null || !sourceFile.getCoreContainer().isPackaged())) {
			IpDataSummary summary = project.getIpMgr().getProductInfo(sourceFile);
			if (summary != null) {
				selection.add(summary, source);
			}
		}
	}
	private static void selectSourceFileExtra(SourceFile sourceFile, Object source, SelectionModel selection, SelectionRuleTable rules, Project project) {

	}
	private static void selectSourceFile(SourceFile sourceFile, Object source, SelectionModel selection, Project project) {
		if (sourceFile != null) {
			selection.add(sourceFile, source);
		}
	}
	private static void selectInstanceNets(HierInstance instance, Object source, SelectionModel selection, SelectionRuleTable rules, Netlist netlist) {
		// Rule 11 gates this. Top-level signals are added only for a primitive or hierarchical
		// black box that is not flattened. Nothing is added when the instance was just selected
		// and the selection already holds timing paths.
		if (!rules.isRuleEnabled(11)) {
			return;
		}
		if (!selection.isNewlySelected(instance) || !selection.containsType(ObjectType.PATH)) {
			if (instance.isPrimitive() || instance.isHierBlackBox()) {
				if (!instance.isFlattened()) {
					Iterator signalIt = netlist.getTopSignals(instance).iterator();
					while(signalIt.hasNext()) {
						Signal signal = (Signal)signalIt.next();
						selection.add(signal, source);
					}
				}
			}
		}
	}
	private static void selectInstTerm(InstTerm instTerm, Object source, SelectionModel selection, SelectionRuleTable rules) {
	}
	private static void selectTerminal(TerminalObject terminal, Object source, SelectionModel selection, SelectionRuleTable rules, Netlist netlist) {

		// Rule 24 gates this. The terminal's signal follows the terminal: it is added when the
		// terminal is selected and removed otherwise, so both stay in step on either kind of
		// change.
		if (rules.isRuleEnabled(24)) {
			Signal signal = netlist.getSigTree().getSignalOf(terminal);
			if (signal != null) {
				if (selection.isSelectedItem(terminal)) {
					selection.add(signal, source);
				} else {
					selection.remove(signal, source);
				}
			}
		}
	}
	private static void selectBusNet(BusNet busNet, FrameworkEvent event, SelectionModel selection, SelectionRuleTable rules) {
		// Rule 8 gates this. All bit nets are collected and sorted by name, then added together
		// for event type 1 and removed together for any other type. A bus with no bits changes
		// nothing.
		if (rules.isRuleEnabled(8)) {
			NetIter netIt = busNet.bitIterator();
			ArrayList nets = new ArrayList();
			while(netIt.hasNext()) {
				nets.add(netIt.nextNet());
			}
			if (nets.size() > 0) {
				NameSorter sorter = new NameSorter();
				if (event.getType() == 1) {
					selection.addAllFromIterator(sorter.sortByName(nets).iterator(), event.getSource());
				} else {
					selection.removeAndCollect(sorter.sortByName(nets).iterator(), event.getSource());
				}
			}
		}
	}
	private static void selectBusPaths(SelectionGroup group, FrameworkEvent event, SelectionModel selection, SelectionRuleTable rules) {
		// Runs with no rule check. Every node of the group must be a timing path, or the cast
		// fails.
		boolean enabled = true;
		if (enabled) {
			Iterator nodeIt = group.getNodes().iterator();
			ArrayList paths = new ArrayList();
			while (nodeIt.hasNext()) {
				paths.add((TimingPath) nodeIt.next());
			}
			if (paths.size() > 0) {
				NameSorter sorter = new NameSorter();
				if (event.getType() == 1) {
					selection.addAllFromIterator(sorter.sortByName(paths).iterator(), event.getSource());
				} else {
					selection.removeAndCollect(sorter.sortByName(paths).iterator(), event.getSource());
				}
			}
		}
	}
	private static void selectPortBus(SignalBus bus, FrameworkEvent event, SelectionModel selection, SelectionRuleTable rules) {
		// Rule 13 gates this. The bits come from busChildren, so a filtering source can narrow
		// them; they are added for type 1 and removed otherwise.
		if (rules.isRuleEnabled(13)) {
			ArrayList bits = new ArrayList();
			Iterator bitIt = busChildren(bus, event.getSource());
			while (bitIt.hasNext()) {
				bits.add((Selectable) bitIt.next());
			}
			if (event.getType() == 1) {
				selection.addAllFromIterator(bits.iterator(), event.getSource());
			} else {
				selection.removeAndCollect(bits.iterator(), event.getSource());
			}
		}
	}
	/**
	 * A Filterable source may narrow the children. When the source returns null, or is not
	 * Filterable, every bit of the bus is used.
	 */
	public static Iterator busChildren(SignalBus bus, Object source) {
		Collection children = null;
		if (source instanceof Filterable) {
			children = ((Filterable) source).filterChildren(bus);
		}
		return children != null ? children.iterator() : bus.createBitIter();
	}
	private static void selectPortInterface(SignalInterface signalInterface, Object source, SelectionModel selection, SelectionRuleTable rules) {
		// Rule 14 gates this. Filtered children are added when the source supplies them. Otherwise
		// the interface's nested interfaces, then its buses, then its loose signals are added.
		if (!rules.isRuleEnabled(14)) {
			return;
		}
		Collection children = null;
		if (source instanceof Filterable) {
			children = ((Filterable)source).filterChildren(signalInterface);
		}
		Iterator childIt;
		if (children != null) {
			childIt = children.iterator();
			while(childIt.hasNext()) {
				Selectable child = (Selectable)childIt.next();
				selection.add(child, source);
			}
		}else {
			SignalGroupIterator groupIt = signalInterface.sigIfcIterator();
			while(groupIt.hasNext()) {
				selection.add(groupIt.nextInterface(), source);
			}
			SignalBusIterator busIt = signalInterface.sigBusIterator();
			while(busIt.hasNext()) {
				selection.add(busIt.nextBus(), source);
			}
			SignalIterator signalIt = signalInterface.signalIterator();
			while(signalIt.hasNext()) {
				selection.add(signalIt.nextSignal(), source);
			}
		}
	}
	private static void selectListItem(ListItem listItem, FrameworkEvent event, SelectionModel selection) {
		List children = new ArrayList(listItemChildren(listItem, event.getSource()));
		// Type 2 removes the children; every other type adds them.
		if (event.getType() != 2) {
			selection.addAllFromList(children, event.getSource());
		} else {
			selection.removeAndCollect(children.iterator(), event.getSource());
		}
	}
	public static Collection listItemChildren(ListItem listItem, Object source) {
		Collection children = null;
		if (source instanceof Filterable) {
			children = ((Filterable)source).filterChildren(listItem);
		}
		// An empty filtered collection is kept rather than replaced, so it adds nothing; only null
		// falls back to all the item's children.
		return children != null ? children : listItem.getChildren();
	}
	/**
	 * Turns a full set of bit selections into a bus selection. It considers only bits, under rule
	 * 13, and needs the signal to be a ComplementSignal. When the parent bus is not yet selected
	 * and every other bit is, the bus is added; the first unselected bit stops the check. With
	 * d[0], d[1] and d[2] selected, selecting d[3] adds d; with d[1] unselected, nothing is added.
	 */
	private static void selectSignal(Signal signal, Object source, SelectionModel selection, SelectionRuleTable rules) {
		if (!signal.isBit()) {
			return;
		}
		if (!rules.isRuleEnabled(13)) {
			return;
		}
		ComplementSignal bitSignal = (ComplementSignal)signal;
		SignalBus bus = bitSignal.getParentBus();
		if (!selection.isSelectedItem(bus)) {
			SigBusBitIter bitIt = bus.createBitIter();
			while(bitIt.hasNext()) {
				ComplementSignal otherBit = bitIt.nextBit();
				if (!bitSignal.equals(otherBit)) {
					if (!selection.isSelectedItem(otherBit)) {
						return;
					}
				}
			}
			selection.add(bus, source);
		}
	}
	/**
	 * The same rule for nets, under rule 8: once every other bit net of the bus net is selected,
	 * selecting the last one adds the bus net.
	 */
	private static void selectNet(Net net, Object source, SelectionModel selection, SelectionRuleTable rules) {
		if (!AHNet.isBusBit(net)) {
			return;
		}
		if (!rules.isRuleEnabled(8)) {
			return;
		}
		BusNet busNet = AHNet.getBusNet(net);
		if (!selection.isSelectedItem(busNet)) {
			NetIter netIt = busNet.bitIterator();
			while(netIt.hasNext()) {
				AHNet otherNet = netIt.nextNet();
				if (!net.equals(otherNet)) {
					if (!selection.isSelectedItem(otherNet)) {
						return;
					}
				}
			}
			selection.add(busNet, source);
		}
	}
	/**
	 * Adds every instance mapped to the cell view and reports whether any was newly added;
	 * dispatchSelection does not use the result.
	 */
	private static boolean selectCellView(CellView cellView, Object source, SelectionModel selection, Netlist netlist) {
		boolean added = false;
		InstanceIter instanceIt = netlist.getMappedInstances(cellView);
		while(instanceIt.hasNext()) {
			HierInstance instance = instanceIt.nextInstance();
			if (selection.add(instance, source)) {
				added = true;
			}
		}
		return added;
	}

	private static void selectDebugCore(DebugCore core, Object source, SelectionModel selection, SelectionRuleTable rules) {

		// Rule 18 gates this; the core's instance is added.
		if (!rules.isRuleEnabled(18)) {
			return;
		}
		HierInstance instance = core.getInstance();
		selection.add(instance, source);
	}
	private static void selectDebugCoreOf(HierInstance instance, Object source, SelectionModel selection, SelectionRuleTable rules, Project project) {

		// Rule 21 gates this. Only instances that are neither primitive nor black box can hold a
		// debug core. The core manager comes from the instance's own netlist, and a missing
		// manager or core adds nothing.
		if (!rules.isRuleEnabled(21)) {
			return;
		}
		if (!instance.isPrimitive()) {
			if (!instance.isHierBlackBox()) {
				DebugCoreMgr coreMgr = project.getDebugCoreMgr(project.findNetlistForElem(instance));
				if (coreMgr == null) {
					return;
				}
				DebugCore core = coreMgr.getCoreForInstance(instance);
				if (core != null) {
					selection.add(core, source);
				}
			}
		}
	}
	private static void selectDebugPort(DebugPort port, Object source, SelectionModel selection, SelectionRuleTable rules) {

		// Rule 19 gates this; every channel of the port is added.
		if (!rules.isRuleEnabled(19)) {
			return;
		}
		ArrayList channels = port.getChannels();
		selection.addAllFromIterator(channels.iterator(), source);
	}
	private static void selectDebugChannel(DebugChannel channel, Object source, SelectionModel selection, SelectionRuleTable rules) {

		// Rule 20 gates this. Notifications are off while the one related object is added, and are
		// turned back on in both branches. A channel of the TRIG_OUT port selects its own instance
		// terminal. Any other channel selects its probed net, or its probed terminal when it
		// probes no net.
		if (!rules.isRuleEnabled(20)) {
			return;
		}
		selection.disableNotify();
		if (channel.getPort().getName().equals("TRIG_OUT")) {
			selection.add(channel.getInstTerm(), source);
			selection.enableNotify();
		} else {
			Net probedNet = channel.getProbedNet();
			InstTerm probedTerm = channel.getProbedITerm();
			if (probedNet != null) {
				selection.add(probedNet, source);
			} else if (probedTerm != null) {
				selection.add(probedTerm, source);
			}
			selection.enableNotify();
		}
	}
	private static void selectDebugBusInterface(BusInterface busInterface, Object source, SelectionModel selection, SelectionRuleTable rules) {
		// Runs with no rule check; every net of the bus is added.
		ArrayList nets = busInterface.getNetsForBus();
		selection.addAllFromIterator(nets.iterator(), source);
	}
	private static void selectDebugProbe(DebugProbe probe, Object source, SelectionModel selection, SelectionRuleTable rules) {

		// Rule 23 gates this. Only bus probes with children expand, and notifications stay off
		// while the children are added.
		if (!rules.isRuleEnabled(23)) {
			return;
		}
		if (probe.getBusType() != ProbeBusType.BUS) {
			return;
		}
		if (!probe.hasChildren()) {
			return;
		}
		selection.disableNotify();
		List children = probe.getChildren();
		Iterator childIt = children.iterator();
		while(childIt.hasNext()) {
			Selectable child = (Selectable)childIt.next();
			selection.add(child, source);
		}
		selection.enableNotify();
	}
	private static void selectBoardBusIntf(BoardBusIntf boardIntf, RsbDiagramTree diagram, Object source, SelectionModel selection, SelectionRuleTable rules) {
		// Rule 25 gates this, and a diagram is required. The board interface is resolved, through
		// the diagram's board-interface tab (created if needed), into the diagram nodes it stands
		// for.
		if (diagram != null && rules.isRuleEnabled(25)) {
			ArrayList objects = RsbMgr.getMgrForDesign(diagram).getEngineMgr().getBITabMgr().getOrCreate(diagram).getInterfaceForBus(boardIntf).getResolvedNodes(diagram);
			if (objects.size() > 0) {
				selection.addAllFromIterator(objects.iterator(), source);
			}
		}
	}
	private static void selectPlatformInterface(PfmInterface pfmInterface, Object source, SelectionModel selection) {
		// Only visible interfaces select anything. The platform is selected when there is one;
		// otherwise the diagram port whose path is the interface name; otherwise the bus interface
		// at that path.
		if (pfmInterface.isVisible()) {
			if (pfmInterface.getPlatform() != null) {
				selection.add(pfmInterface.getPlatform(), source);
			} else {
				Pin pin = pfmInterface.getDiagramTree().getPortByPath(pfmInterface.getName());
				if (pin != null) {
					selection.add(pin, source);
				} else {
					ConnectedInterface connectedInterface = pfmInterface.getDiagramTree().getBifByPath(pfmInterface.getName());
					if (connectedInterface != null) {
						selection.add(connectedInterface, source);
					}
				}
			}
		}
	}
	private static void selectBoardComponent(BoardComponent component, RsbDiagramTree diagram, Object source, SelectionModel selection, SelectionRuleTable rules) {
		// Rule 25 gates this, and a diagram is required. The component's objects in the diagram's
		// board-interface tab are added.
		if (diagram != null && rules.isRuleEnabled(25)) {
			BITab tab = RsbMgr.getMgrForDesign(diagram).getEngineMgr().getBITabMgr().getOrCreate(diagram);
			ArrayList objects = tab.getComponentOf(component).getObjectsInTab(tab, diagram);
			if (objects.size() > 0) {
				selection.addAllFromIterator(objects.iterator(), source);
			}
		}
	}
	public void formatSelection(Selectable selectable, Object source) {
		// Clears one object out of every session, using the same source: it is removed from the
		// selection, from the highlighted set and from the selection's colors.
		Iterator sessionIt = this.getDesignSessions().iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			design.getSelection().remove(selectable, source);
			design.getHighlight().removeSelected(java.util.Collections.singletonList(selectable));
			design.getSelection().removeColor(selectable, source);
		}
	}
	public ExpRunMgr getExperimentMgr() {
		// Remote projects get null. Locally the wrapper is built once and kept until cleanup.
		if (this.isRemote) {
			return null;
		} else {
			if (this.experimentMgr == null) {
				this.experimentMgr = new ExpRunMgr(projecti.Project_getRunMgr(this.m_cPtr), this);
			}
			return this.experimentMgr;
		}
	}
	public SimulatorManager getSimulationMgr() {
		// Builds a new wrapper on each call.
		return new SimulatorManager(projecti.Project_getSimMgr(m_cPtr), false);
	}
	public boolean acceptsSimSet(String simSetName) {
		// Every simulation set is accepted.
		return true;
	}

	public boolean getEnableCoreContainer() {
		return prjcmdsi.ProjectCmds_getEnableCoreContainer(getCPtr());
	}

	public String getExportSynthBaseDir() {
		return prjcmdsi.ProjectCmds_getExportSynthBaseDir(getCPtr(), "");
	}

	public String getProjSimExportDir() {
		return prjcmdsi.ProjectCmds_getProjSimExportDir(getCPtr(), "");
	}

	public String getExportSimBaseDir() {
		return prjcmdsi.ProjectCmds_getExportSimBaseDir(getCPtr(), "");
	}

	public String getIpUserFilesDirCmd() {
		// Builds an option for the export-simulation command, with a leading space so it can be
		// appended. A directory /w/p/ip_user_files gives -ip_user_files_dir followed by the path
		// in double quotes. An invalid result is returned unchanged and adds nothing.
		String dirCmd = prjcmdsi.ProjectCmds_getIPUserFilesDirCmdForExportSim(getCPtr(), "");
		if (Strings.isValid(dirCmd)) {
			dirCmd = " -ip_user_files_dir \"" + dirCmd + "\"";
		}
		return dirCmd;
	}
	public Boolean isRtlOnlyProject() {
		return prjcmdsi.ProjectCmds_isRTLOnlyProject(getCPtr());
	}

	public Boolean isXpmProject() {
		return prjcmdsi.ProjectCmds_isXPMProject(getCPtr());
	}

	public String getIpStaticFilesDirCmd() {
		// Same pattern as getIpUserFilesDirCmd, with the -ipstatic_source_dir option.
		String dirCmd = prjcmdsi.ProjectCmds_getIPStaticFilesDirCmdForExportSim(getCPtr(), "");
		if (Strings.isValid(dirCmd)) {
			dirCmd = " -ipstatic_source_dir \"" + dirCmd + "\"";
		}
		return dirCmd;
	}

	public String getIpStaticLibCmd() {
		// Empty unless the project uses the IP static library for export simulation, in which case
		// the -use_ip_compiled_libs flag is returned.
		String libCmd = "";
		if (prjcmdsi.ProjectCmds_useIPStaticLibraryForExportSim(getCPtr())) {
			libCmd = " -use_ip_compiled_libs";
		}
		return libCmd;
	}

	public String getVerilogDefineCmd() {
		// Unlike the directory options, the define, generic and include arguments are appended
		// unquoted, exactly as the engine formatted them.
		String argCmd = designcmds.HTCDesignCommands_getVerilogDefineCmdForExportSim(getCPtr(), "");
		if (Strings.isValid(argCmd)) {
			argCmd = " -define " + argCmd;
		}
		return argCmd;
	}

	public String getVhdlGenericCmd() {
		String argCmd = designcmds.HTCDesignCommands_getVHDLGenericCmdForExportSim(getCPtr(), "");
		if (Strings.isValid(argCmd)) {
			argCmd = " -generic " + argCmd;
		}
		return argCmd;
	}

	public String getIncludeDirCmd() {
		String argCmd = designcmds.HTCDesignCommands_getIncludeDirCmdForExportSim(getCPtr(), "");
		if (Strings.isValid(argCmd)) {
			argCmd = " -include " + argCmd;
		}
		return argCmd;
	}

	/**
	 * True when run equals the current synthesis run, or the current implementation run that
	 * getSimExperimentRun returns.
	 */
	public boolean isActiveExperiment(ExperimentRun run) {
		ExperimentRun currentRun = this.getCurrentExperimentRun();
		ExperimentRun simRun = this.getSimExperimentRun();
		if (currentRun != null && currentRun.equals(run)) {
			return true;
		} else {
			if (simRun != null) {
				if (simRun.equals(run)) {
					return true;
				}
			}
			return false;
		}
	}
	public ExperimentRun getCurrentExperimentRun() {
		if (this.isRemote) {
			return null;
		} else {
			return this.getExperimentMgr().getCurrSynthRun();
		}
	}
	/** The latest run: the current or latest implementation run, else the current synthesis run. */
	public ExperimentRun getLatestRun() {
		ExperimentRun run = this.getImplRun();
		return run != null ? run : this.getCurrentExperimentRun();
	}
	/** Whether run statistics are turned off for the project, so the runs carry no stat values. */
	public boolean isStatsDisabled() {
		return projecti.Project_isStatsDisabled(this.m_cPtr);
	}

	/** Whether the project's implementation run has floorplanning in its flow. */
	public boolean hasFloorplanFlow() {
		ExperimentRun implRun = this.getImplRun();
		return implRun != null && implRun.isFloorplanInFlow();
	}

	/** The implementation run the project currently uses (the run manager's current one). */
	public ExperimentRun getImplRun() {
		if (this.isRemote) {
			return null;
		} else {
			return this.getExperimentMgr().getCurrImplRun();
		}
	}
	/** The project's design groups (the design manager's list). */
	public DesignGroupList getDesignGroups() {
		return this.getDesignMgr().getDesignGroups();
	}
	/** The block-design diagram trees the engine holds for the project; empty when it holds none. */
	public ArrayList getDiagramTrees() {
		ArrayList trees = new ArrayList();
		if (this.designMgr != null && !this.isRemote) {
			RsbMgr rsbMgr = RsbMgr.getMgrForFileSet(this.designMgr);
			EngineMgr engineMgr = (rsbMgr != null) ? rsbMgr.getEngineMgr() : null;
			if (engineMgr != null) {
				trees.addAll(engineMgr.collectDiagramItems(this));
			}
		}
		return trees;
	}
	/** Brings the design graphs of the file sets up to date before they are read. */
	public void syncDesignData() {
		this.getDesignMgr().updateCompileOrder();
	}
	/**
	 * Each running, done and finished check looks at one of the run manager's current runs: the
	 * Current checks use the synthesis run; the Sim and Implementation checks use the
	 * implementation run.
	 */
	public boolean isCurrentRunning() {
		return this.getCurrentExperimentRun() != null && this.getCurrentExperimentRun().isRunning();
	}
	public boolean isSimRunning() {
		return this.getSimExperimentRun() != null && this.getSimExperimentRun().isRunning();
	}
	public boolean isImplementationRunning() {
		return this.getImplRun() != null && this.getImplRun().isRunning();
	}
	public boolean hasSimRun() {
		return !this.isRemote && this.getExperimentMgr().getCurrImplRun() != null;
	}
	public boolean isSimDone() {
		ExperimentRun run = this.getExperimentMgr().getCurrImplRun();
		return run != null && run.isDone();
	}
	public boolean isSimFinished() {
		// Finished means the run's results can be opened, which can differ from isSimDone;
		// isCurrentFinished applies the same test to the synthesis run.
		ExperimentRun run = this.getExperimentMgr().getCurrImplRun();
		return run != null && ExperimentUtils.canOpenRunResults(run);
	}
	public boolean hasCurrentRun() {
		return !this.isRemote && this.getCurrentExperimentRun() != null;
	}
	public boolean isCurrentDone() {
		ExperimentRun run = this.getExperimentMgr().getCurrSynthRun();
		return run != null && run.isDone();
	}
	public boolean isCurrentFinished() {
		ExperimentRun run = this.getExperimentMgr().getCurrSynthRun();
		return run != null && ExperimentUtils.canOpenRunResults(run);
	}
	/**
	 * Collects, in this order: the current synthesis run, the current implementation run, the runs
	 * that use the implementation run's floorplan, and the run manager's ready runs. A run that
	 * falls into more than one group appears more than once.
	 */
	public ArrayList getAllExperimentRuns() {
		ArrayList runs = new ArrayList();
		ExperimentRun currentRun = this.getCurrentExperimentRun();
		ExperimentRun simRun = this.getSimExperimentRun();
		ArrayList relatedRuns = simRun != null ? simRun.getRunsUsingThisFloorplan(this) : null;
		ArrayList readyRuns = this.getExperimentMgr().getReadyRuns();
		if (currentRun != null) {
			runs.add(currentRun);
		}
		if (simRun != null) {
			runs.add(simRun);
		}

		if (relatedRuns != null && relatedRuns.size() > 0) {
			runs.addAll(relatedRuns);
		}

		if (readyRuns != null && readyRuns.size() > 0) {
			runs.addAll(readyRuns);
		}

		return runs;
	}

	public ExperimentRun getSimExperimentRun() {
		// Null when there is no run manager, as for remote projects; otherwise this is the run
		// manager's current implementation run.
		return this.getExperimentMgr() != null ? this.getExperimentMgr().getCurrImplRun() : null;
	}

	/** True if run is the project's current (synthesis) run. */
	public boolean isCurrentRun(ExperimentRun run) {
		return run != null && run.equals(this.getCurrentExperimentRun());
	}
	/** True if run is the project's sim run (getSimExperimentRun). */
	public boolean isSimRun(ExperimentRun run) {
		return run != null && run.equals(this.getSimExperimentRun());
	}
	public boolean isSynthesisRunOf(ExperimentRun run) {
		// Both of these need the run to be of the right type and to be the project's current run
		// of that type; run must not be null.
		return run.isSynthesisRun() && run.equals(this.getCurrentExperimentRun());
	}

	public boolean isFloorplanRunOf(ExperimentRun run) {
		return run.isFloorplanInFlow() && run.equals(this.getSimExperimentRun());
	}
	public boolean isActiveRun(ExperimentRun run) {
		return this.isFloorplanRunOf(run) || this.isSynthesisRunOf(run);
	}
	public boolean isSameLanguageAsSim() {
		// Compares the parts of the current implementation and synthesis runs, and is true when
		// either run is missing.
		ExperimentRun simRun = this.getSimExperimentRun();
		ExperimentRun currentRun = this.getCurrentExperimentRun();
		if (simRun != null && currentRun != null) {
			DeviceInfo2 simPart = this.getPartForRun(simRun);
			DeviceInfo2 currentPart = this.getPartForRun(currentRun);
			return simPart.equals(currentPart);
		} else {
			return true;
		}
	}
	public boolean isSameTargetSim() {
		// Compares the constraint sets of the two current runs, and is true when either run is
		// missing.
		ExperimentRun simRun = this.getSimExperimentRun();
		ExperimentRun currentRun = this.getCurrentExperimentRun();
		if (simRun != null && currentRun != null) {
			DesignGroup simGroup = this.getDesignForRun(simRun);
			DesignGroup currentGroup = this.getDesignForRun(currentRun);
			return simGroup.equals(currentGroup);
		} else {
			return true;
		}
	}
	public boolean hasElabResults() {
		// True only for an active elaboration session whose netlist is not empty.
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignKind() == ProjectDisplayType.ELAB_RESULTS) {
				if (design.getNetlist() != null && !design.getNetlist().isEmpty() && design.isActiveDesign()) {
					return true;
				}
			}
		}
		return false;
	}
	/** Whether there is an active design with a netlist, so that getNetlistOfActive can be called. */
	public boolean hasActiveNetlist() {
		return this.getActiveDesign() != null && this.getActiveDesign().getNetlist() != null;
	}
	public Netlist getNetlistOfActive() {
		return this.getActiveDesign().getNetlist();
	}
	/** The netlist that names the given element in the current project: the active design's. */
	public Netlist getHierarchyProvider(Element2 element) {
		return this.getNetlistOfActive();
	}
	/**
	 * Matches with Design.equals, so a temporary Design wrapping a native pointer finds the
	 * session built for it. An empty target always maps to the project's own empty design, even
	 * when other empty sessions, such as diagram or program-debug sessions, exist.
	 */
	public Design findDesignSession(Design target) {
		if (target.isEmpty()) {
			return this.emptyDesign;
		} else {
			Iterator sessionIt = this.designSessions.iterator();
			while(sessionIt.hasNext()) {
				Design design = (Design)sessionIt.next();
				if (design.equals(target)) {
					return design;
				}
			}
			return null;
		}
	}
	/**
	 * Exact name match; the first session wins. findDesignByNameAlt does the same thing.
	 */
	public Design findDesignByName(String name) {
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getName().equals(name)) {
				return design;
			}
		}
		return null;
	}
	public Design findProgramDebugDesign() {
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.isProgramDebug()) {
				return design;
			}
		}
		return null;
	}
	public Design findSimulationDesign(long simulationId) {
		// Only simulation sessions are compared by their simulation id.
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.isSimulation()) {
				if (design.getSimulationId() == simulationId) {
					return design;
				}
			}
		}
		return null;
	}
	/**
	 * Matches sessions by their diagram source using equals. findDesignByPtr does the same by
	 * native pointer, and getNetlists lists every such source.
	 */
	public Design findNetlistForDiagram(RsbDiagramTree diagram) {
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignSource() != null) {
				if (design.getDesignSource().equals(diagram)) {
					return design;
				}
			}
		}
		return null;
	}
	public Design findDesignByPtr(long diagramPtr) {
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignSource() != null) {
				if (design.getDesignSource().getCPtr() == diagramPtr) {
					return design;
				}
			}
		}
		return null;
	}
	public ArrayList getNetlists() {
		ArrayList sources = new ArrayList();
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignSource() != null) {
				sources.add(design.getDesignSource());
			}
		}
		return sources;
	}
	public void removeDesignSession(Design design) {
		// The session leaves the list before its cleanup runs.
		this.designSessions.remove(design);
		design.cleanup();
	}
	public CopyOnWriteArrayList getDesignSessions() {
		return this.designSessions;
	}
	public boolean hasResultsSession() {
		Iterator sessionIt = getDesignSessions().iterator();
		while (sessionIt.hasNext()) {
			Design session = (Design) sessionIt.next();
			if (session.isImplemented()) {
				return true;
			}
		}
		return false;
	}
	public Collection getDesignSessionsOfType(ProjectDisplayType type) {
		ArrayList sessions = new ArrayList();
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignKind() == type) {
				sessions.add(design);
			}
		}
		return sessions;
	}
	/**
	 * The open design sessions of the design with the given engine id.
	 */
	public ArrayList getDesignsFor(long designId) {
		ArrayList designs = new ArrayList();
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignId() == designId) {
				designs.add(design);
			}
		}
		return designs;
	}
	/**
	 * Name of the block a block-design project is built around.
	 */
	public String getSourceBlock() {
		return projecti.Project_getSourceBlock(this.m_cPtr);
	}
	public Design findDesignByNameAlt(String name) {
		Iterator sessionIt = this.designSessions.iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getName().equals(name)) {
				return design;
			}
		}
		return null;
	}
	public Design findDesignByType(ProjectDisplayType type, DesignGroup group) {
		Design found = null;

		Design design;
		// The loop update clears found after each miss, and the break skips that update, so the
		// result is the first session of the kind whose top design is the group, or null.
		for(Iterator sessionIt = this.designSessions.iterator(); sessionIt.hasNext(); found = null) {
			design = (Design)sessionIt.next();
			if (design.getDesignKind() == type && design.getTopDesign().equals(group)) {
				found = design;
				break;
			}
		}
		return found;
	}
	public Design findBaseExperimentDesign(ExperimentRun run) {
		// Only runs with floorplanning in their flow have a base design: the first session whose
		// spec names the run as its implementation run.
		if (!run.isFloorplanInFlow()) {
			return null;
		} else {
			Design found = null;

			Design design;
			for (Iterator sessionIt = designSessions.iterator(); sessionIt.hasNext(); found = null) {
				design = (Design)sessionIt.next();
				DesignSpec spec = design.getSpec();
				if (spec != null && spec.getImplRun() != null) {
					if (spec.getImplRun().equals(run)) {
						found = design;
						break;
					}
				}
			}
			return found;
		}
	}
	public Design findExperimentDesign(ExperimentRun run) {
		// Only synthesis runs qualify: the first session whose synthesis netlist spec was made by
		// this run.
		if (!run.isSynthesisRun()) {
			return null;
		} else {
			Design found = null;

			Design design;
			for(Iterator sessionIt = this.designSessions.iterator(); sessionIt.hasNext(); found = null) {
				design = (Design)sessionIt.next();
				DesignSpec spec = design.getSpec();
				if (spec != null && spec.getSynthNetlistSpec() != null) {
					if (run.equals(spec.getSynthNetlistSpec().getSynthRun())) {
						found = design;
						break;
					}
				}
			}
			return found;
		}
	}
	/** The design session opened from the current synthesis run, or null */
	public Design getCurrentRunDesign() {
		ExperimentRun run = this.getCurrentExperimentRun();
		return run != null ? this.findExperimentDesign(run) : null;
	}
	public Design findEmptyDesign() {
		Iterator sessionIt = this.getDesignSessions().iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignKind() == ProjectDisplayType.EMPTY) {
				return design;
			}
		}
		return null;
	}
	public Design addNewDesign() {
		Design design = new Design(this, new StringVector());
		design.init();
		this.designSessions.add(design);
		return design;
	}
	/**
	 * False as soon as an elaboration or synthesis session is found; any other kind,
	 * implementation results included, leaves the result true. Sessions of kinds EMPTY and
	 * IMPL_RESULTS give true; EMPTY and SYNTH_RESULTS give false.
	 */
	public boolean hasOnlyEmptyOrSourceDesigns() {
		Iterator sessionIt = this.getDesignSessions().iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			if (design.getDesignKind() != ProjectDisplayType.ELAB_RESULTS) {
				if (design.getDesignKind() != ProjectDisplayType.SYNTH_RESULTS) {
					continue;
				}
			}
			return false;
		}
		return true;
	}
	/**
	 * Picks the sessions that a task's views can show, testing each session against the given task
	 * only; a null task gives an empty list. Program debug, simulation and IP integrator each need
	 * an empty session that carries its own mark.
	 */
	public ArrayList getDesignsForView(DesignTask task) {
		ArrayList designs = new ArrayList();
		if (task == null) {
			return designs;
		} else {
			Iterator sessionIt = this.getDesignSessions().iterator();
			while(sessionIt.hasNext()) {
				Design design = (Design)sessionIt.next();
				if (task.equals(DesignTask.PROJECT_MANAGER) && design.isEmpty()) {
					designs.add(design);
				} else if (task.equals(DesignTask.RTL_PLANNING) && design.isElaborated()) {
					designs.add(design);
				} else if (task.equals(DesignTask.NETLIST_PLANNING) && design.isSynthesized()) {
					designs.add(design);
				} else if (task.equals(DesignTask.RESULTS_ANALYSIS) && design.isImplemented()) {
					designs.add(design);
				} else if (task.equals(DesignTask.IO_EMPTY_PLANNING) && design.isIoDesign()) {
					designs.add(design);
				} else if (task.equals(DesignTask.PROGRAM_DEBUG) && design.isEmpty() && design.isProgramDebug()) {
					designs.add(design);
				} else if (task.equals(DesignTask.SIMULATION) && design.isEmpty() && design.isSimulation()) {
					designs.add(design);
				} else if (task.equals(DesignTask.IP_INTEGRATOR) && design.isEmpty() && design.hasDesignSource()) {
					designs.add(design);
				}
			}
			return designs;
		}
	}
	public boolean isDead() {
		return this.m_isDead;
	}
	public Object getBoardOrPart() {
		BoardPart board = this.getBoard();
		// A board, when the project has one, takes precedence over the part.
		return board != null ? board : this.getPart();
	}
	public BoardPart getBoard() {
		// Asks the engine for the board pointer twice, once to test it and once to wrap it.
		return projecti.Project_getBoard(this.m_cPtr) != 0L ? new BoardPart(projecti.Project_getBoard(this.m_cPtr)) : null;
	}
	/** The parts a project can target: every part of every device family the tool knows. */
	public List getPartCatalog() {
		List parts = new ArrayList();
		for (ui.data.device.DeviceInfo family : ui.data.device.DeviceInfo.values()) {
			parts.addAll(family.getParts());
		}
		return parts;
	}
	/** The boards a project can target, from the board repositories the project sees. */
	public List getBoardCatalog() {
		return BoardPart.getBoardParts(this);
	}
	public DeviceInfo2 getPart() {
		// Null for remote projects. A local project without a part reports an error through
		// HSystem.throwException; hasPart tests for a part without that.
		if (this.isRemote) {
			return null;
		} else {
			long partPtr = projecti.Project_getPart(this.m_cPtr);
			if (partPtr == 0L) {
				HSystem.throwException("Part is missing for project: '" + this.getName() + "'");
				return null;
			} else {
				return new DeviceInfo2(partPtr);
			}
		}
	}
	public DeviceInfo2 getPartForRun(ExperimentRun run) {
		// A null run means the project's own part; otherwise the run's device is used.
		if (run == null) {
			return this.getPart();
		} else {
			return run.getDevice();
		}
	}
	public boolean hasPart() {
		return !this.isRemote && projecti.Project_getPart(this.m_cPtr) != 0L;
	}
	public String getTargetLang() {
		return dai.HDDATypes_getTargetLangAsStr(projecti.Project_getTargetLang(this.m_cPtr));
	}
	public static String getDefaultTargetLang() {
		return dai.HDDATypes_getTargetLangAsStr(projecti.ProjUtils_getDefaultTargetLang());
	}
	public String getSimulatorLang() {
		return SourceFile.getSimLangName(projecti.Project_getSimulatorLanguage(this.m_cPtr));
	}

	public static String getDefaultSimulatorLang() {
		return SourceFile.getSimLangName(projecti.ProjUtils_getDefaultSimulatorLanguage());
	}
	public boolean isVerilogTarget() {
		// The language name is compared exactly, so only the engine's exact spelling matches.
		return this.getTargetLang().equals("Verilog");
	}
	public boolean isVhdlTarget() {
		return this.getTargetLang().equals("VHDL");
	}
	public boolean isVhdlSimulator() {
		return this.getSimulatorLang().equals("VHDL");
	}
	public String getTargetSimGui() {
		return projecti.Project_getTargetSimGui(this.m_cPtr);
	}
	public String getTargetSim() {
		return projecti.Project_getTargetSim(this.m_cPtr);
	}
	/** Whether the project holds its own simulator setting beside its target simulator. */
	public boolean hasSimulatorSetting() {
		return projecti.Project_hasSimulatorSetting(this.m_cPtr);
	}
	public String getSimulatorSetting() {
		return projecti.Project_getSimulatorSetting(this.m_cPtr);
	}
	public static String getDefaultTargetSim() {
		return projecti.ProjUtils_getDefaultTargetSim();
	}
	public boolean isVivadoSimulator() {
		// Matched on the target simulator's GUI name, ignoring case: a name that contains vivado
		// or xsim counts.
		String simName = this.getTargetSimGui().toLowerCase();
		return simName.contains("vivado") || simName.contains("xsim");
	}
	public boolean isSimulationAvailable() {
		return projecti.Project_isSimulationAvailable(this.m_cPtr);
	}
	public boolean hasBehavioralSimulation() {
		return projecti.Project_hasBehavioralSimulation(this.m_cPtr);
	}
	public boolean isSimulatorOverridden() {
		return projecti.Project_isSimulatorOverridden(this.m_cPtr);
	}
	/** Whether the user overrode the include, define and generic arguments of export simulation. */
	public boolean isExportArgsOverridden() {
		return projecti.Project_isExportArgsOverridden(this.m_cPtr);
	}
	/** Whether the user overrode the generic arguments of export simulation. */
	public boolean isExportGenericsOverridden() {
		return projecti.Project_isExportGenericsOverridden(this.m_cPtr);
	}
	/** Whether the target simulator needs compiled simulation libraries. */
	public boolean requiresCompiledLibrary() {
		return projecti.Project_requiresCompiledLibrary(this.m_cPtr);
	}
	/** Whether any fileset of the project holds IP sources. */
	public boolean hasIpSources() {
		return projecti.Project_hasIpSources(this.m_cPtr);
	}
	public boolean isModelSimSimulator() {
		String simName = this.getTargetSimGui().toLowerCase();
		return simName.contains("modelsim");
	}

	public boolean usesPreCompiledLibs() {
		return prjcmdsi.ProjectCmds_getIpStaticUsePreCompiledLibs(getCPtr());
	}

	public boolean generatesUpgradeLog() {
		return prjcmdsi.ProjectCmds_getGenerateUpgradeLog(getCPtr());
	}

	public boolean simAutoExportScripts() {
		return designcmds.HTCDesignCommands_getSimIpAutoExportScripts(getCPtr());
	}

	public String getCompiledLibDirPath() {
		return prjcmdsi.ProjectCmds_getCompiledLibDirPath__SWIG_0(getCPtr(), "");
	}

	public String getCompiledLibDirPathFor(String simulator) {
		return prjcmdsi.ProjectCmds_getCompiledLibDirPath__SWIG_1(getCPtr(), "", simulator);
	}
	public DesignGroup getSimDesign() {
		return this.getDesignForRun(this.getSimExperimentRun());
	}
	/** The source set of the run; the default source set when the run has no run information. */
	public DesignGroup getDesignGroup(ExperimentRun run) {
		if (run != null && run.getExpInfo() != null) {
			return run.getExpInfo().getSrcSet();
		} else {
			return this.getDesignMgr().getDefaultSrcSet();
		}
	}
	public DesignGroup getDesignForRun(ExperimentRun run) {
		// The run's constraint set, or the default constraint set when there is no run or it has
		// no run information.
		if (run != null && run.getExpInfo() != null) {
			return run.getExpInfo().getConstrsSet();
		} else {
			return this.getDesignMgr().getDefaultConstrsSet();
		}
	}
	public int countSessionsOfType(ProjectDisplayType type) {
		int count = 0;
		Iterator sessionIt = this.getDesignSessions().iterator();
		while(sessionIt.hasNext()) {
			Design design = (Design)sessionIt.next();
			// Compared with equals, so every session must have a design kind.
			if (design.getDesignKind().equals(type)) {
				++count;
			}
		}
		return count;
	}
	public MessageSourceHandle getMessageHandle() {
		// Returns a new handle built from the registered one.
		return new MessageSourceHandle(this.messageHandle);
	}
	public MessageSourceHandle getSimMessageHandle() {
		return isRemote ? null : new MessageSourceHandle(projecti.Project_getSimulationMessageHandle(this.m_cPtr));
	}
	public MessageSourceHandle getLoadFailedHandle() {
		return this.designLoadFailedHandleCopy;
	}
	public NotificationManager getDesignHandler() {
		return this.designHandler;
	}

	/**
	 * Looks the name up in the global project manager, not in this project. A null name, an
	 * unknown part or a hidden part gives null; the assert runs only when assertions are enabled.
	 */
	public static DeviceInfo2 findGlobalPart(String partName) {
		if (partName == null) {
			return null;
		}
		long projectMgrPtr = projecti.ProjectMgr_getGlobal();
		assert projectMgrPtr > 0L;
		long partPtr = projecti.ProjectMgr_getPart(projectMgrPtr, partName);
		DeviceInfo2 part = partPtr > 0L ? new DeviceInfo2(partPtr) : null;
		return (part == null || part.isHidden()) ? null : part;
	}
	public String getDsaName() {
		return projecti.Project_getDSAName(this.m_cPtr);
	}
	public String getDsaVendor() {
		return projecti.Project_getDSAVendor(this.m_cPtr);
	}
	public String getDsaBoardId() {
		return projecti.Project_getDSABoardId(this.m_cPtr);
	}
	public String getDsaVersion() {
		return projecti.Project_getDSAVersion(this.m_cPtr);
	}

	/** Told when the user goes on with closing this project (see getPendingTask); none by default. */
	interface PendingTaskListener {
		void update();
	}

	PendingTaskListener listener;

	public Runnable getPendingTask() {
		// Builds a new runner over this project on each call.
		return new ActionRunner(this);
	}

	/** The shared parameter store of the tool, which holds the project modes (see ProjectSettings). */
	public ProjectSettings getSettings() {
		return ProjectSettings.getInstance();
	}

	public DesignGraphManager getDesignGraphMgr() {
		return new DesignGraphManager(projecti.Project_getDesignGraphMgr(this.m_cPtr));
	}

	public boolean isSourceManaged() {
		// True for an RTL project whose source management mode updates the graph.
		ProjectUpdateMode mode = this.getSourceMgmtMode();
		return this.isRtlDesign() && mode.isGraphUpdate();
	}

	/** Whether the engine tracks new file sets of this project (FileSetNewListener). */
	public boolean isFileSetTrackingEnabled() {
		return projecti.Project_isFileSetTrackingEnabled(this.m_cPtr);
	}

	public boolean isNotSourceManaged() {
		// Negates the compile-order update mode rather than isSourceManaged, so the two methods
		// are not exact opposites.
		ProjectUpdateMode mode = this.getSourceMgmtMode();
		return !mode.isCompOrderUpdate();
	}
	public ProjectUpdateMode getSourceMgmtMode() {
		// Lab-tools standalone mode has no source management and never asks the engine.
		if (HSystem.isLabtoolsStandaloneMode()) {
			return ProjectUpdateMode.NONE;
		}
		return ProjectUpdateMode.fromId(projecti.Project_getSourceMgmtMode(m_cPtr));
	}
	public static ProjectUpdateMode getDefaultSourceMgmtMode() {
		return ProjectUpdateMode.fromId(projecti.ProjUtils_getDefaultSourceMgmtMode());
	}
	public boolean isClosing() {
		return this.closing;
	}
	public void setClosing(boolean closing) {
		this.closing = closing;
	}
	public void warnIfReadOnly(PABaseTab tab) {
		// Shows the read-only notice unless the tool is in non-robot regression mode, there is no
		// tab or frame, or the user has turned the CONFIRM_READ_ONLY_PROJECT preference off.
		if (HSystem.isRegressionNonRobotMode() || tab == null || tab.getTopLevelFrame() == null || !Preferences.getInstance().getPreference("CONFIRM_READ_ONLY_PROJECT", true)) {
			return;
		}
		String shortMessage = "Project is read-only. To make it editable, click the 'Save Project As' button.";
		String message = "Project '" + this.getName() + "' is read-only. To make it editable, click the 'Save Project As' button.";
		PreferenceConfirmDialog dialog = new CancelOnCloseDialog(this, tab.getTopLevelFrame(), 3, message, "CONFIRM_READ_ONLY_PROJECT", "Project is Read-Only", true, MBI18N.Project_PROJECT_READ_ONLY_TO_MAKE_IT_EDITABLE);
		String buttonLabel = "Save Project As";
		// The dialog's cancel button becomes the Save Project As button. Closing the window does
		// nothing, so the user has to pick a button.
		dialog.getCancelButton().setText("Save Project As...", MBI18N.Project_SAVE_PROJECT_AS);
		dialog.processReplyButtonsPreferredSize(new ArrayList(Arrays.asList(new ResourceButton2[] {dialog.getOkButton(), dialog.getCancelButton()})));
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.showDialog();
		// Only the relabelled cancel button leads on. It clicks the main menu's Save Project As
		// item when that item exists and is enabled.
		if (!dialog.isCancel()) {
			return;
		}
		AbstractButton menuItem = tab.getMainMenuMgr().getMenuItem(ActionCommand.SAVE_PROJECT_AS);
		if (menuItem != null && menuItem.isEnabled()) {
			menuItem.doClick();
		}
	}
	/**
	 * Timers added here are stopped by cleanup; removeTimer ignores null.
	 */
	public void addTimer( Timer t) {
		timers.add( t);
	}
	public void removeTimer( Timer t) {
		if (t != null) {
			timers.remove( t);
		}
	}
	public String getDefaultLibrary() {
		// In lab-tools standalone mode the source file default is used instead of asking the
		// engine.
		if (HSystem.isLabtoolsStandaloneMode()) {
			return SourceFile.getDefaultLibrary();
		}
		return projecti.Project_getDefaultLibrary(m_cPtr);
	}

	public boolean filesAddedOnOpen() {
		return projecti.Project_filesAddedToUtilsOnOpenProject(m_cPtr);
	}

	/**
	 * Writes one log line such as Project name: demo; location: /work/demo, followed by the part
	 * when there is one. The location is left out when there is no file name, and the part is left
	 * out when there is no part.
	 */
	public static void logProjectInfo(Project project)
	{
		StringBuilder projInfo = new StringBuilder(200);
		projInfo.append("Project name: ").append(project.getName());
		if (project.hasFileName())
		{
			projInfo.append("; location: ").append(project.getDirectoryName());
		}
		if (project.hasPart())
		{
			projInfo.append("; part: ").append(project.getPart());
		}
		HSystem.log(projInfo.toString());
	}
	/**
	 * Finds the configuration whose name equals the build step's name, or returns null when none
	 * matches. getEmulationSettingsList returns this same list, so changes made through it are
	 * seen here.
	 */
	public BuildConfig getEmulationSettings(BuildStep kind) {
		if (emulationSettings != null) {
			Iterator i = emulationSettings.iterator();
			while (i.hasNext()) {
				BuildConfig bc = (BuildConfig) i.next();
				if (bc.getName().equals(kind.getName())) {
					return bc;
				}
			}
		}
		return null;
	}
	public ArrayList getEmulationSettingsList() {
		return emulationSettings;
	}

	public BuildConfig getCurrentEmulationSettings() {
		return getEmulationSettings(emulationKind);
	}
	public void setEmulationKind(BuildStep kind) {
		this.emulationKind = kind;
		// Fires framework event 501 on the application, not on this project's own dispatcher.
		FrameworkEvent event = new FrameworkEvent(501, this);
		PlanAhead.sharedInstance().fireEvent(event);

	}
	public boolean hasConstraintsToMigrate(StringVector stringVector0) {
		return projecti.Project_hasConstraintsToMigrate(this.m_cPtr, stringVector0.getCPtr());
	}

	@Override
	public ObjectType getKind() {
		return getType();
	}
}
