/*
 * Wraps one open design session of a project around a native design object, whose pointer comes
 * either directly or from a StringVector. A design built from a StringVector is a dummy: it has no
 * netlist, floorplan or spec, and most spec-based getters then return null, false, "" or EMPTY.
 * Most state queries forward to the native layer through projecti, so the Java side keeps only the
 * selection, highlight, message handles, naming and a few flags. init() builds the selection,
 * highlight, netlist and floorplan and registers listeners and message handles, and cleanup()
 * tears them down, so the two bracket every use of those members. Selection events go from
 * handleEvent one object at a time through applySelectionEvent into Project.dispatchSelection,
 * while resolveSelectable maps an object chosen in another design onto this design's own objects
 * by name, index or location.
 */
package ui.project;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.ClipboardSelection;
import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.ColorHighlight;
import ui.data.SelectionSync;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionRuleTable;
import ui.data.DeviceListFilter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceSet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.coregen.MsgMgrHandlesIterator;
import ui.data.design.DesignGroup;
import ui.data.design.DesignProjectNode;
import ui.data.device.Chip;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.Arch;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentMsgHandleIter;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.SynthNetlistSpec;
import ui.data.floorplan.floorplani;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.linefile.LineFile;
import ui.data.model.Aggregator;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.data.netlist.NetlistLevel;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistObject;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.solinst.SolApi;
import ui.data.noc.HipDevice;
import ui.data.noc.NocModel;
import ui.data.noc.NocSolution;
import ui.data.noc.PathLimit;
import ui.data.noc.PhysicalNocMap;
import ui.data.noc.TrafficSpec;
import ui.data.partition.PartitionCellsIter;
import ui.data.partition.PartitionCellsVector;
import ui.data.partition.PartitionConfig;
import ui.data.partition.ReconfigModule;
import ui.data.signal.SignalResolver;
import ui.data.signal.signali;
import ui.data.stale.StaleReasons;
import ui.data.timing.TimingPath;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

/**
 * Listens to its own SelectionSync and ColorHighlight and to Preferences, all registered in
 * initNative, and answers Tcl requests for itself through getSelf.
 */
public class Design extends NativeObject implements TclAnyAccessor, FrameworkEventListener {
    // Associations
    private Netlist netlist;
    /**
     * Null for a dummy and after cleanup; getNocSolution, isProjectLevel, getNetlistStore and the
     * NoC getters branch on it, and applySelectionEvent uses it to swap in cached selectables.
     */
    private PAFloorplan floorplan;


    // Aggregations
    private Project m_project;
    /**
     * Created in initNative and set to null in disposeResources, so the selection and highlight
     * exist only between init() and cleanup(); handleEvent and applySelectionEvent rely on it
     * being set.
     */
    private SelectionSync selection;
    private ColorHighlight highlight;
    /**
     * Rule table handed to Project.dispatchSelection for each selected object; created in
     * initNative and dropped in disposeResources.
     */
    private SelectionRuleTable resources;

    /**
     * Set only by the StringVector constructor, and isDummy() tests exactly this field, so it
     * decides every dummy branch in the class.
     */
    private StringVector sourceRef = null;
    /**
     * A valid name here takes precedence in getName and getWindowTitle over the native and diagram
     * names.
     */
    private String m_name;
    /**
     * Cached result of refreshSaveToTarget; false until that runs, so isTargetNotLast stays false
     * before the first refresh.
     */
    private boolean hasSaveToTarget;

    /**
     * Read by getTypeName and, for a dummy, by getDesignKind, where it is checked after the
     * simulation id.
     */
    private boolean programDebug = false;
    /**
     * Zero means no simulation; any other value makes isSimulation() true and, for a dummy, makes
     * the display kind SIMULATION.
     */
    private long simulationId = 0;

    /**
     * Block diagram tree attached with setDesignSource; besides naming, it drives the IP message
     * handle search in initHandles, is passed to dispatchSelection, is searched by
     * findOwningProject and is cleaned in disposeResources.
     */
    private RsbDiagramTree designSource;
    /**
     * Manual flag combined with the native unsaved-change check in isDirty, so a design can be
     * marked for saving with no native change.
     */
    private boolean dirtyFlag;
    private boolean skipSave = false;
    private boolean saveInProgress = false;
    private boolean overwriteConfirmed = false;
    private boolean locked = false;

    /**
     * The design's own native message handle, registered with the MessageManager under the project
     * id in initHandles and removed in disposeResources; stays null for a dummy.
     */
    private MessageSourceHandle messageHandle;
    /**
     * Handle returned by getCurrentHandle: a copy of messageHandle at first, replaced by the
     * matching diagram handle when initHandles finds one.
     */
    private MessageSourceHandle currentHandle;

    // Message handle of the design source whose alias matches this design's name
    private MessageSourceHandle ipHandle;

    /**
     * Builds a non-dummy design: sourceRef stays null, so isDummy() is false and initNative
     * fetches the native netlist and floorplan.
     */
    public Design(Project project, long cPtr) {
        super(cPtr);
        m_project = project;
    }

    /**
     * Builds a dummy: the vector's native pointer becomes the object pointer, and keeping the
     * vector in sourceRef is what makes isDummy() true.
     */
    public Design(Project project, StringVector v) {
        super(v.getCPtr());
        sourceRef = v;
        m_project = project;
    }

    /**
     * Always false in the lab tools standalone mode; for a dummy the spec kind is EMPTY, so it is
     * false there too.
     */
    public boolean isCheckpoint() {
      return !HSystem.isLabtoolsStandaloneMode() && getSpecKind() == ProjectDataType.CHECKPOINT_RESULTS;
    }

    /** True when the engine keeps no timing data for this design (route updates then skip it). */
    public boolean isTimingDataDisabled() {
      return projecti.Design_isTimingDataDisabled(m_cPtr);
    }

    /** True when the design's constraints are read from files (not from the project's constraint sets). */
    public boolean isFileBased() {
      return projecti.Design_isFileBased(m_cPtr);
    }

    /** True when the design is not split into partitions. */
    public boolean isFlat() {
      return projecti.Design_isFlat(m_cPtr);
    }

    /** True when the design holds the results of its run. */
    public boolean hasResults() {
      return projecti.Design_hasResults(m_cPtr);
    }

    /** True when the design holds timing data, so a post-implementation simulation can be a timing one. */
    public boolean hasTiming() {
      return projecti.Design_hasTiming(m_cPtr);
    }

    /** True when the design's timing holds both min and max delays. */
    public boolean hasMinMaxDelays() {
      return projecti.Design_hasMinMaxDelays(m_cPtr);
    }

    /** The design's selection filter (see SelectionFilter). */
    public SelectionFilter getSelectionFilter() {
      return new SelectionFilter(projecti.Design_getSelectionFilter(m_cPtr));
    }

    /**
     * Converts the spec's checkpoint file name to an OS-independent path; it reads the spec, so it
     * needs a non-dummy design.
     */
    public String getDesignPath() {
      return HFileUtils.getOSIndependentPath(getSpec().getDcpFile());
    }

    /**
     * True only for a checkpoint whose file is not writable or whose project is read-only; a
     * checkpoint with a writable file in a writable project gives !(true && true), which is false.
     */
    public boolean isReadOnlyFile() {
      return isCheckpoint() && !(HFileUtils.isWritable(new File(getDesignPath())) && !getProject().isReadOnly());
    }

    /**
     * Called last in initNative. The diagram branch only runs when setDesignSource was called
     * before init(); it scans the block design manager's handles for one whose alias equals
     * getName(), and when several match, the last one seen ends up in both ipHandle and
     * currentHandle.
     */
    private void initHandles() {
      if (!isDummy()) {
          messageHandle = new MessageSourceHandle(projecti.Design_getMessageHandle(m_cPtr));
          currentHandle = new MessageSourceHandle(messageHandle);
          MessageManager.getInstance().addHandle(messageHandle, getProject().getProjectId());
      }
      if (hasDesignSource()) {
        MsgMgrHandlesIterator itr = m_project.getBdMgr().getMsgMgrHandlesIter();
        while(itr.hasNext()) {
          MessageSourceHandle handle = itr.nextHandle();
          if (handle.getAlias().equals(getName())) {
            // Both fields get their own copies of the matching handle, and the copy in ipHandle is
            // the one registered and later removed.
            ipHandle = new MessageSourceHandle(handle);
            currentHandle = new MessageSourceHandle(handle);
            MessageManager.getInstance().addHandle(ipHandle, getProject().getProjectId());
          }
        }
      }
    }

    public MessageSourceHandle getCurrentHandle() {
        return currentHandle;
    }

    public ExperimentMsgHandleIter getDrcMsgIter() {
        // A native pointer of zero or below means there is no iterator, and the method returns
        // null instead of wrapping it.
        long iter_cptr = projecti.Design_createDrcMsgHandleIter(this.m_cPtr);
        if(iter_cptr > 0)
            return new ExperimentMsgHandleIter(iter_cptr);
        else
            return null;
    }

    /**
     * Must run once before the selection, highlight, netlist or floorplan are used, since all of
     * them are created here.
     */
    public void init() {
        initNative();
    }

    public boolean isDummy() {
        return sourceRef != null;
    }

    /**
     * The selection and highlight are created first because the listener calls below are made on
     * them; a dummy gets neither netlist nor floorplan, leaving both null.
     */
    private void initNative() {
        selection = new SelectionSync();
        highlight = new ColorHighlight();
        if (!isDummy()) {
            long clid_nl = projecti.Design_getNetlist(m_cPtr);
            long clid_fp = projecti.Design_getFloorplan(m_cPtr);
            // The netlist node receives both native pointers and the synthesized state, which
            // reads the spec, so it is built only for non-dummy designs.
            netlist = new DesignProjectNode(clid_nl, getProject(), clid_fp, isSynthesized(), this);
            floorplan = new PAFloorplan(clid_fp, this);
        }

        selection.addEventListener(this);
        highlight.addEventListener(this);
        // This registration lets preference changes (event type 245) reach handleEvent;
        // disposeResources removes it before the selection is dropped.
        Preferences.getInstance().addEventListener(this);
        resources = new SelectionRuleTable();
        // Message handles are set up only after the other members exist, and they use getName(),
        // which may read the native object or an attached diagram.
        initHandles();

        selection.registerListeners(this);
        highlight.registerListeners(this);

    }

    /**
     * Precedence is an explicit name, then the native name for a non-dummy, then the diagram name,
     * then the literal "Dummy"; a dummy with a diagram named "bd" and no explicit name gives "bd".
     */
    public String getName() {
        if (Strings.isValid(m_name)) {
            return m_name;
        }
        if (!isDummy()) {
            return (projecti.Design_getName(m_cPtr));
        }
        if (hasDesignSource()) {
            return designSource.getName();
        }
        return "Dummy";
    }

    public void setName(String m_name) {
        this.m_name = m_name;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Checks run in this order and the first match wins; a dummy with both a simulation id and the
     * debug flag has display kind SIMULATION, fails the first four checks and reads "Simulation".
     */
    public String getTypeName(){
            if (isImplemented()) 
            {
                return "Implemented";
            } else if (isSynthesized()) 
            {
                return "Synthesized";
            } else if (isElaborated()) 
            {
                return "Elaborated";
            } else if (isIoDesign()) 
            {
                return "I/O";
            } else if (isSimulation()) 
            {
              return "Simulation";
            }
            else if (isProgramDebug()) {
              return "Debug";
            }  else 
            {
                return "Unknown";
            }
    }

    /**
     * A non-dummy takes its display type from the spec; a dummy is classified by simulation id,
     * then debug flag, then attached diagram, so a dummy with only a diagram is IP_INTEGRATOR and
     * one with nothing is EMPTY.
     */
    public ProjectDisplayType getDesignKind() {
        if (!isDummy()) {
            return (getSpec().getDisplayType());
        }
        if (isSimulation()) {
            return ProjectDisplayType.SIMULATION;
        }
        if (isProgramDebug()) {
            return ProjectDisplayType.PROGRAM_DEBUG;
        }
        if (hasDesignSource()) {
            return ProjectDisplayType.IP_INTEGRATOR;
        }
        return ProjectDisplayType.EMPTY;
    }

    /**
     * Data type of the spec, used by the is...Run checks; unlike getDesignKind it never looks at
     * the simulation, debug or diagram state.
     */
    public ProjectDataType getSpecKind() {
        if (!isDummy()) {
            return getSpec().getType();
        }
        return ProjectDataType.EMPTY;
    }

    /**
     * Wraps a new DesignSpec on every call and returns null for a dummy, so callers that chain on
     * getSpec() must first exclude dummies.
     */
    public DesignSpec getSpec() {
        if (!isDummy()) {
            long clid = projecti.Design_getSpec(m_cPtr);
            return new DesignSpec(clid, m_project);
        }
        return null;
    }

    public SynthNetlistSpec getRunInfo() {
        if (!isDummy()) {
            return getSpec().getSynthNetlistSpec();
        }
        return null;
    }

    public DeviceInfo2 getDevice() {
        if (!isDummy()) {
            return getSpec().getPart();
        }
        return null;
    }
    
    /**
     * The part name is read from the checkpoint only when a file name was given and that file
     * exists; otherwise null is passed to findByName.
     */
    public static DeviceInfo2 loadDevice(String cachedDcpFile) {
        File dcpFile = (cachedDcpFile != null) ? new File(cachedDcpFile) : null;
        String partName = (dcpFile != null && dcpFile.exists()) ? projecti.ProjUtils_getPartFromDcp(dcpFile.toString()) : null;
        return DeviceInfo2.findByName(partName);
    }

    /**
     * Fetches the device twice, each time through a fresh spec wrapper.
     */
    public Arch getDeviceSpec() {
        return (getDevice() == null) ? null : getDevice().getArch();
    }

    public Netlist getNetlist() {
        return netlist;
    }

    /** The top cell view of the design's netlist, or null when the netlist has none. */
    public ui.data.netlist.CellView getTopCell() {
        return netlist.getTopView2();
    }

    public PAFloorplan getFloorplan() {
        return floorplan;
    }

    public Project getProject() {
        return m_project;
    }

    public boolean canRefresh() {
        return (projecti.Design_canRefresh(m_cPtr));
    }

    public boolean isOpened() {
        return projecti.Design_isOpened(m_cPtr);
    }

    public boolean isClosed() {
        return projecti.Design_isClosed(m_cPtr);
    }

    public boolean hasErrors() {
        return projecti.Design_hasErrors(m_cPtr);
    }

    public boolean isLoaded() {
        return projecti.Design_isLoaded(m_cPtr);
    }

    public boolean isNetlistLoaded() {
        return projecti.Design_isNetlistLoaded(m_cPtr);
    }

    /** True for a design whose constraints are XDC. */
    public boolean isXdcDesign() {
        return projecti.Design_isXdcDesign(m_cPtr);
    }

    public boolean isRouted() {
        return projecti.Design_isRouted(m_cPtr);
    }

    /** True when the design's sources are not to be shown. */
    public boolean isSourceHidden() {
        return projecti.Design_isSourceHidden(m_cPtr);
    }

    public boolean isMultiChip() {
        return projecti.Design_isMultiChip(m_cPtr);
    }

    public boolean isPinFixingDisabled() {
        return projecti.Design_isPinFixingDisabled(m_cPtr);
    }

    /** True when the design's ports may be renamed and their direction changed. */
    public boolean isPortEditingAllowed() {
        return projecti.Design_isPortEditingAllowed(m_cPtr);
    }

    /**
     * Each of the three checks returns false for a dummy, so a dummy is never active.
     */
    public boolean isActive() {
      return isPrimaryRunActive() && isSecondaryRunActive() && isTimingRunActive();
    }

    /**
     * Elaborated runs need the design's part to equal the parts of both the current and the
     * simulation run; synthesis runs compare only with the simulation run's part; implementation
     * runs need the simulation run to be the design's implementation run; any other spec kind is
     * inactive.
     */
    public boolean isPrimaryRunActive() {
      if (isDummy()) {
        return false;
      }
      boolean result = false;
      if (isElabRun()) {
          ExperimentRun currentRun = m_project.getCurrentExperimentRun();
          ExperimentRun simRun = m_project.getSimExperimentRun();

          result = m_project.getPartForRun(currentRun).equals(getDevice()) && m_project.getPartForRun(simRun).equals(getDevice());

      } else if (isSynthRun()) {
         ExperimentRun simRun = m_project.getSimExperimentRun();
         result = m_project.getPartForRun(simRun).equals(getDevice());

      } else if (isImplRun()) {
          result = m_project.getSimExperimentRun().equals(getSpec().getImplRun());
      }
     return result;
    }
    
    /**
     * Same shape as isPrimaryRunActive, but compares the design each run uses with getTopDesign(),
     * which is the design's constraints set.
     */
    public boolean isSecondaryRunActive() {
       if (isDummy()) {
        return false;
      }
      boolean result = false;
      Project proj = getProject();
        
      if (isElabRun()) {
          ExperimentRun currentRun = proj.getCurrentExperimentRun();
          ExperimentRun simRun = proj.getSimExperimentRun();
          
          result = proj.getDesignForRun(currentRun).equals(getTopDesign()) && proj.getDesignForRun(simRun).equals(getTopDesign());

      } else if (isSynthRun()) {
          result = proj.getDesignForRun(proj.getSimExperimentRun()).equals(getTopDesign());
      } else if (isImplRun()) {
          result = proj.getSimExperimentRun().equals(getSpec().getImplRun());
      }
     return result;
    }
    
    /**
     * For an RTL project an elaborated design always passes and a synthesized one needs the
     * current run to be its synthesis run; for a netlist project a synthesized design always
     * passes and an elaborated one never does; implemented designs in both need the simulation run
     * to be their implementation run.
     */
    public boolean isTimingRunActive() {
     if (isDummy()) {
        return false;
      }
      boolean result = false;
      if (getProject().isRtlDesign()) {
          
          if (isElabRun()) {
              result = true;
          } else if (isSynthRun()) {
            result = getProject().getCurrentExperimentRun().equals(getRunInfo().getSynthRun());
          } else if (isImplRun()) {
              result = getProject().getSimExperimentRun().equals(getSpec().getImplRun());
          }
      } else { // netlist design
          if (isSynthRun()) {
              result = true;
          } else if (isImplRun()) {
              result = getProject().getSimExperimentRun().equals(getSpec().getImplRun());
          }
      }
     return result;
    }
    
    /**
     * An explicit name is returned bare, and a diagram title gets " *" only from the diagram's own
     * modified flag. Otherwise the parts are joined as session prefix, save mark, " - ", then
     * reference, partition, netlist and part labels, each non-empty label followed by " | "; with
     * mark set, unsaved changes, reference "synth_2", no partition or netlist label and one
     * session of its kind, the title is " * - synth_2 | " followed by the part label.
     */
    public String getWindowTitle(boolean mark) {
        if (Strings.isValid(m_name)) {
            return m_name;
        }
        if (designSource != null) {
            String title = designSource.getName();
            if (mark && designSource.isModified()) {
                title += " *";
            }
            return title;
        }
        if (isDummy()) {
            return "Empty";
        }
        String s = "";
        if (mark) {
            // The native save details land in a fresh list that is then dropped; only the boolean
            // decides the mark.
            s = needsSave(new StringVector()) ? " *" : "";
        }
        String desc = getReferenceName();
        if (Strings.isValid(desc)) {
            desc += " | ";
        }
        
        String partitionDesc = "";
        // The partition configuration appears only when the PR flow setting is on and the project
        // is a PR flow project.
        if (ProjectSettings.isPRFlowEnabled() && getProject().isPrFlowProject()) {
             partitionDesc = getPartitionName();
             if (Strings.isValid(partitionDesc)) {
                   partitionDesc += " | ";
             }
        }
       
        String netlistName = getNetlistLabel(false);
        if (Strings.isValid(netlistName)) {
            netlistName += " | ";
        }
        String devicePart = getPartLabel();
        String title = "";
        // The session name is prefixed only when the project holds more than one session of this
        // design's display kind, which keeps their titles apart.
        if (m_project.getDesignSessionsOfType(getDesignKind()).size() > 1) {
            title = " - " + getName();
        }
        
        return title + s + " - " + desc + partitionDesc + netlistName + devicePart;
    }

    public String getPartLabel() {
        return isDummy() ? "" : DeviceListFilter.getDisplayName(getDevice());
    }

    /**
     * Returns a name only for RTL projects and only when it tells sessions apart: for an
     * elaborated design the source set name when there are several synthesis sets or the single
     * one differs from it; for a synthesized or implemented design the run name when the project
     * has more than one run of that kind.
     */
    public String getReferenceName() {
        String result = "";
        if (getProject().isRtlDesign()) {
            if (isElaborated()) {
                DesignGroup group = getSpec().getSrcSet();
                ArrayList designs = m_project.getDesignMgr().getSynthesisSets();
                if (designs.size() > 1 || (designs.size() == 1 && !designs.get(0).equals(group))) {
                    result = group.getName();
                }
            } else if (isSynthesized()) {
                if (ExperimentManager.getInstance().getSynthRuns(getProject()).size() > 1) {
                    ExperimentRun synthRun = getRunInfo().getSynthRun();
                    if (synthRun != null) {
                        result = synthRun.getName();
                    }
                }
            } else if (isImplemented()) {
                if(ExperimentManager.getInstance().getImplRuns(getProject()).size() > 1) {
                    ExperimentRun implRun = getSpec().getImplRun();
                    if (implRun != null) {
                        result = implRun.getName();
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * An implemented design reports its run's configuration only when there are several
     * implementation runs and the run has experiment info; a synthesized design always reports the
     * spec's configuration.
     */
    public String getPartitionName() {
        if (isImplemented()) {
            if (ExperimentManager.getInstance().getImplRuns(getProject()).size() > 1) {
                ExperimentRun implRun = getSpec().getImplRun();
                if (implRun != null && implRun.getExpInfo() != null) {
                    return implRun.getExpInfo().getConfiguration(); 
                }
            }
        } else if (isSynthesized()) {
            return getSpec().getConfiguration();
         }
        return "";
    }
    
    public ArrayList getPartitionPins() {
        PartitionConfig partitionConfig = null;
        String partitionName = getPartitionName();
        if (Strings.isValid(partitionName)) {
            partitionConfig = getProject().getPartitionMgr().getConfiguration(partitionName);
        }
        if (partitionConfig != null) {
            ArrayList partitionPinList = new ArrayList();
            PartitionCellsVector v = new PartitionCellsVector();
            partitionConfig.getPartitionCells(v);
            PartitionCellsIter iter = v.iterator(); // cell iter
            while (iter.hasNext()) {
                String cellName = iter.next();
                ReconfigModule rm = partitionConfig.getReconfigModule(cellName);
                partitionPinList.add(new Pair(cellName, rm != null ? rm.getName() : "<none>"));
            }
            return partitionPinList;
        }
        return null;
    }

    /**
     * Names the constraints set (getTopDesign) only when the project has more than one synthesis
     * set, and "" for a dummy.
     */
    public String getNetlistLabel(boolean provideDefault) {
        if (isDummy()) {
            return "";
        }
        String result = "";
        if (getProject().getDesignMgr().countSynthesisSets() > 1) {
            result = getTopDesign().getName();
        }
        return result;
    }

    /**
     * Name of the netlist the design shows; "" while no netlist is loaded.
     */
    public String getNetlistName() {
        return netlist != null ? netlist.getName() : "";
    }

    /**
     * Name of the design's constraints set, marked " *" when mark is set and its constraints have
     * unsaved changes; "" for a dummy.
     */
    public String getConstraintSetName(boolean mark) {
        DesignGroup constrs = getConstraintFileSet();
        if (constrs == null) {
            return "";
        }
        String name = constrs.getName();
        // The mark covers both added and modified constraints, the two native monitors checked
        // below.
        if (mark && (needsSaveForAdd() || needsSaveForMod())) {
            name += " *";
        }
        return name;
    }

    /** The engine's id of the design; sessions of one design share it. */
    public long getDesignId() {
        return projecti.Design_getDesignId(m_cPtr);
    }

    /**
     * Whether the design's part and constraints set can become the ones the project's runs use:
     * it needs both.
     */
    public boolean canBeMadeActive() {
        return !isDummy() && hasConstraintFileSet() && getDevice() != null;
    }

    /**
     * A fresh empty vector is handed in for the native details and then dropped; only the boolean
     * is kept, and needsSaveForMod works the same way.
     */
    public boolean needsSaveForAdd() {
        return projecti.Design_needsSaveForConstrsAdd(m_cPtr, (new StringVector()).getCPtr());
    }

    public boolean needsSaveForMod() {
        return projecti.Design_needsSaveForConstrsMod(m_cPtr, (new StringVector()).getCPtr());
    }

    /** True when the design's timing is analysed with both min and max delays. */
    public boolean isMinMaxEnabled() {
        return projecti.Design_isMinMaxEnabled(m_cPtr);
    }

    public void setTimingConstrsAddEnabled(boolean enabled) {
        projecti.Design_setTimingConstrsAddEnabled(m_cPtr, enabled);
    }

    /**
     * While set, the design's source changes do not mark it out of date.
     */
    public void setIgnoreChanges(boolean ignore) {
        projecti.Design_setIgnoreChanges(m_cPtr, ignore);
    }

    /**
     * Collects stale reasons only to discard them.
     */
    public boolean isStale() {
        return checkStale(new StaleReasons());
    }

    /**
     * Reasons are filled before the stale test and are meaningful only when it returns true; a
     * dummy returns false without touching them.
     */
    public boolean checkStale(StaleReasons reasons) {
        if (isDummy()) {
            return false;
        }
        projecti.Design_getStaleReasons(m_cPtr, reasons.getCPtr());
        return projecti.Design_isStale(m_cPtr, (new StringVector()).getCPtr());
    }

    /**
     * Counts modified constraints only when the design is stale at all; hasStaleTimingReason below
     * does the same with modified options.
     */
    public boolean hasStaleSynthReason() {
        StaleReasons reasons = new StaleReasons();
        if (checkStale(reasons)) {
            return reasons.hasConstraintsModified();
        }
        return false;
    }

    public boolean hasStaleTimingReason() {
        StaleReasons reasons = new StaleReasons();
        if (checkStale(reasons)) {
            return reasons.hasOptionsModified();
        }
        return false;
    }

    /**
     * Two independent sources: the native save state of a non-dummy, which also fills sg, or for a
     * checkpoint a netlist change seen by the native monitor. A dummy has spec kind EMPTY, so
     * neither term holds for it.
     */
    public boolean needsSave(StringVector sg) {
        return (!isDummy() && projecti.Design_needsSave(m_cPtr, sg.getCPtr())) ||
          (isCheckpoint() && projecti.Design_netlistChanged(m_cPtr));
    }

    /**
     * Only checkpoints track netlist changes, matching the second term of needsSave.
     */
    public void clearNetlistChangedMon() {
      if (isCheckpoint()) {
          projecti.Design_clearNetlistChangedMon(m_cPtr);
      }
    }

    public void clearConstrsSaveMon() {
        if (isDummy()) {
            return;
        }
        projecti.Design_clearConstrsSaveMon(m_cPtr);
    }

    /**
     * Marks the design as saved again: clears the constraints save monitor and, for a checkpoint,
     * the netlist change monitor, so hasUnsavedChanges() is false until the next change.
     */
    public void revertUnsaved() {
        clearConstrsSaveMon();
        clearNetlistChangedMon();
    }

    /**
     * Unsaved changes, or the dirty flag set so that the design gets saved.
     */
    public boolean isDirty() {
        return hasUnsavedChanges() || isDirtyFlag();
    }

    /**
     * The details list is discarded; only whether anything needs saving matters here.
     */
    public boolean hasUnsavedChanges() {
        if (isDummy()) {
            return false;
        }
        StringVector v = new StringVector();
        return needsSave(v);
    }

    public boolean canSave() {
        return (projecti.Design_canSave(m_cPtr));
    }

    /** The names of the rule decks that apply to this design: factory decks first, then user decks. */
    public java.util.Vector getDeckNames() {
      return ui.data.drc.DrcManager.getInstance().getRuleDeckNames(getFloorplan(), getDesign(), false, false);
    }
    public boolean hasSrcLineAnnotations() {
      return (projecti.Design_hasSrcLineAnnotations(m_cPtr));
    }
    /**
     * Compares the design's source set with the design manager's active group.
     */
    public boolean isActiveDesign() {
      if (isDummy()) {
        return false;
      }
      return getDesign().equals(m_project.getDesignMgr().getActiveGroup());
    }
    /**
     * Source set of the spec; getTopDesign below returns the constraints set, the same object as
     * getConstraintFileSet.
     */
    public DesignGroup getDesign() {
        if (isDummy()) {
            return null;
        }
        return getSpec().getSrcSet();
    }

    public DesignGroup getTopDesign() {
        if (isDummy()) {
            return null;
        }
        return getSpec().getConstrsSet();
    }

    /**
     * The design's constraints file set; null for a dummy.
     */
    public DesignGroup getConstraintFileSet() {
        return isDummy() ? null : getSpec().getConstrsSet();
    }

    public boolean hasConstraintFileSet() {
        return getConstraintFileSet() != null;
    }

    /**
     * The design's file sets: its source set, then its constraints set. Empty for a dummy.
     */
    public ArrayList getGroups() {
        ArrayList groups = new ArrayList();
        if (!isDummy()) {
            groups.add(getSpec().getSrcSet());
            groups.add(getSpec().getConstrsSet());
        }
        return groups;
    }

    /**
     * Null for a dummy or when the native layer returns a zero pointer for the netlist's signal
     * tree.
     */
    public SignalResolver getSigTree() {
        if (isDummy()) {
            return null;
        }
        long ptr = signali.SigTree_getSigTree(netlist.getCPtr());
        if (ptr == 0) {
            return null;
        }
        return new SignalResolver(ptr);
    }

    public boolean shouldWarnImplStale() {
        return projecti.Design_warnForImplRunGoingStale(getCPtr());
    }

    public boolean shouldWarnSynthStale() {
        return projecti.Design_warnForSynthRunGoingStale(getCPtr());
    }

    /**
     * Reads the cached flag, so refreshSaveToTarget must have run for the answer to reflect the
     * current floorplan.
     */
    public boolean isTargetNotLast() {
      return hasSaveToTarget && !projecti.Design_isTargetLast(getCPtr());
    }

    /**
     * Reads the floorplan's pointer, so it needs a non-dummy design that has been initialised.
     */
    public void refreshSaveToTarget() {
      hasSaveToTarget = floorplani.Floorplan_hasSaveToTargetConstraints(getFloorplan().getCPtr());
    }

    /**
     * Releases everything init() created; selection and highlight are null afterwards.
     */
    public void cleanup() {
        disposeResources();
        XgdRenderUtils.debug("Design Disposed");
    }

    /**
     * The four kinds without netlist results count as empty, and resolveSelectable then resolves
     * only the kinds that map to the object itself.
     */
    public boolean isEmpty() {
        return getDesignKind() == ProjectDisplayType.EMPTY || getDesignKind() == ProjectDisplayType.SIMULATION || getDesignKind() == ProjectDisplayType.PROGRAM_DEBUG || getDesignKind() == ProjectDisplayType.IP_INTEGRATOR;
    }

    public boolean isElaborated() {
        return getDesignKind() == ProjectDisplayType.ELAB_RESULTS;
    }

    public boolean isSynthesized() {
        return getDesignKind() == ProjectDisplayType.SYNTH_RESULTS;
    }

    public boolean isImplemented() {
        return getDesignKind() == ProjectDisplayType.IMPL_RESULTS;
    }

    /** Debug is set up in a synthesized or implemented design (the tabs that build a Debug view). */
    public boolean isDebugDesign() {
        return isSynthesized() || isImplemented();
    }

    public boolean isIoDesign() {
      return getDesignKind() == ProjectDisplayType.IO_RESULTS;
    }

    /**
     * The is...Run checks test the spec's data type, while isElaborated and the like test its
     * display type; a dummy's spec kind is EMPTY, so every is...Run check is false for it.
     */
    public boolean isElabRun() {
        return getSpecKind() == ProjectDataType.ELAB_RESULTS;
    }

    public boolean isSynthRun() {
        return getSpecKind() == ProjectDataType.SYNTH_RESULTS;
    }

    public boolean isSynthDesignRun() {
        return getSpecKind() == ProjectDataType.SYNTH_DESIGN_RESULTS;
    }

    public boolean isImplRun() {
        return getSpecKind() == ProjectDataType.IMPL_RESULTS;
    }

    public boolean isIoRun() {
      return getSpecKind() == ProjectDataType.IO_RESULTS;
    }

    public boolean isNotImpl() {
        return getDesignKind() != ProjectDisplayType.IMPL_RESULTS;
    }

    /**
     * Each link from the spec to its synthesis run must exist before the run's tool is checked.
     */
    public boolean isSynthRunSaved() {
      SynthNetlistSpec synthSpecs = getRunInfo();
      return isSynthRun() && synthSpecs != null && getRunInfo().getSynthRun() != null && getRunInfo().getSynthRun().usesIseOrXst();
    }

    /**
     * The spec's implementation run is read only after isImplRun() holds, so dummies never reach
     * it.
     */
    public boolean isImplRunSaved() {
      return isImplRun() && getImplRun().usesIseOrXst();
    }

    /**
     * Reads through the spec, so it needs a non-dummy design.
     */
    public ExperimentRun getImplRun() {
      return getSpec().getImplRun();
    }

    /** Whether the run the design was opened from has finished. */
    public boolean isRunComplete() {
      ExperimentRun run = isImplRun() ? getImplRun() : (getRunInfo() != null ? getRunInfo().getSynthRun() : null);
      return run != null && run.isDone();
    }

    /** Whether the implementation run of the design is running now. */
    public boolean isImplementationRunning() {
      // A dummy is answered false before the spec is read.
      ExperimentRun run = isDummy() ? null : getImplRun();
      return run != null && run.isRunning();
    }

    /** Whether the design is an IP's: opened from an out-of-context synthesis run. */
    public boolean isIpDesign() {
      ExperimentRun run = getRunInfo() != null ? getRunInfo().getSynthRun() : null;
      return run != null && run.isOutOfContext();
    }

    /**
     * The runs the design was opened from: its synthesis run, then its implementation run when
     * it is an implemented design. Empty for a dummy.
     */
    public DesignRuns getRuns() {
      ArrayList<ExperimentRun> runs = new ArrayList<ExperimentRun>();
      if (!isDummy()) {
        // A missing spec link or run just leaves the synthesis entry out.
        ExperimentRun synth = getRunInfo() != null ? getRunInfo().getSynthRun() : null;
        if (synth != null) {
          runs.add(synth);
        }
        if (isImplRun() && getImplRun() != null) {
          runs.add(getImplRun());
        }
      }
      return new DesignRuns(runs);
    }

    /**
     * The runs of the IP the design belongs to: its out-of-context synthesis run, then the
     * implementation runs built on that run. Empty when the design is not an IP's.
     */
    public DesignRuns getIpRuns() {
      ArrayList<ExperimentRun> runs = new ArrayList<ExperimentRun>();
      if (isIpDesign()) {
        ExperimentRun synth = getRunInfo().getSynthRun();
        runs.add(synth);
        // Every implementation run the experiment manager lists for that synthesis run follows it
        // in the list.
        for (Object run : ExperimentManager.getInstance().getImplRunsForSynth(getProject(), synth)) {
          runs.add((ExperimentRun) run);
        }
      }
      return new DesignRuns(runs);
    }

    /** Whether the design was opened from a run. */
    public boolean hasRuns() {
      return getRuns().getLatestRun() != null;
    }

    /** Whether the synthesis run of the design is running now. */
    public boolean isSynthesisRunning() {
      ExperimentRun run = getRunInfo() != null ? getRunInfo().getSynthRun() : null;
      return run != null && run.isRunning();
    }

    /** True for a design opened from a synthesis or implementation run's results. */
    public boolean isRunBased() {
      return isSynthRun() || isSynthDesignRun() || isImplRun();
    }

    /** Marks whether a save of the design is running */
    public void setSaveInProgress(boolean saveInProgress) {
        this.saveInProgress = saveInProgress;
    }

    public void setSkipSave(boolean skipSave) {
        this.skipSave = skipSave;
    }

    /** Marks whether the user confirmed overwriting the modified constraints set on save */
    public void setOverwriteConfirmed(boolean overwriteConfirmed) {
        this.overwriteConfirmed = overwriteConfirmed;
    }

    public boolean isSkipSave() {
        return skipSave;
    }

    public SelectionSync getSelection() {
        return selection;
    }

    public ColorHighlight getHighlight() {
        return highlight;
    }

    /**
     * Types 1 and 2 carry a collection of selectables, 80 asks for a refresh and 245 names a
     * changed preference; any other type is ignored.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        Collection sel = null;
        switch (event.getType()) {
            // selection events carrying a collection of selectables
            case 1:
            case 2:
                sel = (Collection)event.getObject();
                Iterator it = sel.iterator();
                while (it.hasNext()) {
                    applySelectionEvent((Selectable)it.next(), event);
                }
                // Recorded once after the whole collection has been applied, not per object.
                selection.recordSelection(this);
                break;
            case 80:
                selection.refreshSelection(this);
                break;
            // preference change; the event object is the preference name
            case 245:
                String pref = (String)event.getObject();
                // Acts only when the changed preference is the rule table's rule 9 and the
                // selection cursor is on timing paths; other preference changes fall through.
                if (pref.equals(SelectionRuleTable.getRuleName(9)) && selection.getCursorType().equals(ObjectType.PATH)) {
                    boolean mark = Preferences.getInstance().getPreference(SelectionRuleTable.getRuleName(9), false);
                    Color c = Preferences.getInstance().getMarkColor(RenderElement.MARK_DEFAULT);
                    // Re-applies the current path selection, then colors or uncolors the nets and
                    // signals on each selected path's source and destination clock elements,
                    // depending on the new preference value.
                    selection.replaceAll(getSelection().findObjects(ObjectType.PATH).iterator(), this);
                    ArrayList paths = selection.findObjects(ObjectType.PATH);
                    Iterator p = paths.iterator();
                    while (p.hasNext()) {
                        TimingPath v = (TimingPath)p.next();
                        ArrayList al = v.getNetsFrom(v.getSrcClockElements());
                        al.addAll(v.getNetsFrom(v.getDstClockElements()));
                        ArrayList sigs = v.getSignalsFrom(v.getSrcClockElements());
                        sigs.addAll(v.getSignalsFrom(v.getDstClockElements()));
                        if (mark) {
                            selection.setColors(al, c, this);
                            selection.setColors(sigs, c, this);
                        } else {
                            selection.removeColors(al.iterator(), this);
                            selection.removeColors(sigs.iterator(), this);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Does nothing while the selection is disabled or when the object, after the floorplan's cache
     * lookup, is null; the cached instance replaces the incoming one before dispatch.
     */
    public void applySelectionEvent(Selectable obj, FrameworkEvent e) {
        Object source = e.getSource();
        if (!selection.isEnabled()) {
            return;
        }
        if (floorplan != null) {
            obj = floorplan.getCachedSelectable(obj);
        }
        if (obj == null) {
            return;
        }
        // The dispatch and the event source change run inside one batch update, and the source is
        // set before the batch is closed.
        selection.lockSelection();
        selection.beginBatchUpdate();
        Project.dispatchSelection(obj, e, selection, resources, netlist, designSource, m_project);
        selection.setEventSource(source);
        selection.endBatchUpdate();
    }

    /**
     * Preference listening stops first so no preference event reaches handleEvent once selection
     * is null; then the message handles are removed, this design's clipboard content is cleared,
     * and each owned model is cleaned before its field is dropped.
     */
    private void disposeResources() {
        Preferences.getInstance().removeEventListener(this);

        if (!isDummy()) {
            MessageManager.getInstance().removeHandle(messageHandle);
        }
        if(ipHandle != null)
            MessageManager.getInstance().removeHandle(ipHandle);

        ClipboardSelection.sharedInstance().clear(this);
        messageHandle = null;
        currentHandle = null;
        ipHandle = null;

        selection.cleanup();
        selection = null;
        highlight.cleanup();
        highlight = null;
        if (netlist != null) {
            netlist.cleanup();
        }
        netlist = null;
        if (floorplan != null) {
            floorplan.cleanup();
        }
        if (designSource != null) {
            designSource.cleanup();
        }
        floorplan = null;
        resources = null;
        sourceRef = null;

        // The native pointer is checked against the Tcl event broker's keys after every Java-side
        // reference is gone.
        HTclEventBroker.sharedInstance().verifyForRemovedKey(getCPtr());
    }

    public void setDirtyFlag(boolean val) {
        this.dirtyFlag = val;
    }

    public boolean isDirtyFlag() {
        return this.dirtyFlag;
    }

    public void setLocked(boolean val) {
        this.locked = val;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /** The lock states of this design's objects. */
    public DesignLockState getLockState() {
        return new DesignLockState(this);
    }

    /** True for a design opened for floorplanning only. */
    public boolean isFloorplanOnly() {
        return projecti.Design_isFloorplanOnly(m_cPtr);
    }

    /** True for a design of an incremental flow. */
    public boolean isIncremental() {
        return projecti.Design_isIncremental(m_cPtr);
    }

    /** True for a design a synthesis run can be launched from. */
    public boolean isSynthesizable() {
        return projecti.Design_isSynthesizable(m_cPtr);
    }

    /** True for a design an implementation run can be launched from. */
    public boolean isImplementable() {
        return projecti.Design_isImplementable(m_cPtr);
    }

    /** True when the design is to be opened with its project. */
    public boolean isOpenRequested() {
        return projecti.Design_isOpenRequested(m_cPtr);
    }

    /** True for an example design. */
    public boolean isExample() {
        return projecti.Design_isExample(m_cPtr);
    }

    /** True when some ports of the design are locked. */
    public boolean hasLockedPorts() {
        return projecti.Design_hasLockedPorts(m_cPtr);
    }

    /** True when the netlist of the design is locked against edits. */
    public boolean isNetlistLocked() {
        return projecti.Design_isNetlistLocked(m_cPtr);
    }

    /** True for a design opened from run results. */
    public boolean isResultsDesign() {
        return projecti.Design_isResultsDesign(m_cPtr);
    }

    /** True when the design has modified sources to save. */
    public boolean needsSourceSave() {
        return projecti.Design_needsSourceSave(m_cPtr);
    }

    /** True when power analysis, not only estimation, can run on the design. */
    public boolean supportsPowerAnalysis() {
        return projecti.Design_supportsPowerAnalysis(m_cPtr);
    }

    /** True when power estimates have been computed for the design. */
    public boolean hasPowerEstimates() {
        return projecti.Design_hasPowerEstimates(m_cPtr);
    }

    /** True when the design's device and flow allow power to be estimated. */
    public boolean isPowerCapable() {
        return projecti.Design_isPowerCapable(m_cPtr);
    }

    /** True when property windows show a power tab: estimates exist or can be made. */
    public boolean supportsPowerTab() {
        return hasPowerEstimates() || isPowerCapable();
    }

    public void setProgramDebug(boolean programDebug) {
        this.programDebug = programDebug;
    }

    public boolean isProgramDebug() {
        return programDebug;
    }
    /**
     * Any non-zero id marks a simulation design; zero clears it.
     */
    public void setSimulationId(long id) {
        simulationId = id;
    }

    public long getSimulationId() {
        return simulationId;
    }

    public boolean isSimulation() {
        return simulationId != 0;
    }

    /**
     * Must precede init() for initHandles to find the diagram's message handle.
     */
    public void setDesignSource(RsbDiagramTree designSource) {
        this.designSource = designSource;
    }

    public boolean hasDesignSource() {
        return designSource != null;
    }

    /**
     * Same test as hasDesignSource.
     */
    public boolean hasDiagram() {
        return designSource != null;
    }

    public RsbDiagramTree getDesignSource() {
        return designSource;
    }

    /**
     * Unlike the NoC getters below, it has no aggregator fallback and returns null without a
     * floorplan.
     */
    public NocSolution getNocSolution() {
      return floorplan != null ? floorplan.getFloorplanApi().getNocSolution() : null;
    }

    /**
     * True for a design without a floorplan: its NoC data comes from the project's aggregator, as
     * the getters below show.
     */
    public boolean isProjectLevel() {
      return floorplan == null;
    }

    // Each of the following reads from the floorplan's NoC solution when there is a floorplan,
    // otherwise from the project's aggregator.
    public boolean hasNoc() {
      // With a floorplan, a NoC exists when the solution has a device; without one, when the
      // aggregator holds a NoC component result.
      if (floorplan != null) {
        NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
        return sol != null && sol.getDevice() != null;
      }
      Aggregator agg = m_project.getBdMgr().getAggregator();
      if (agg != null && agg.getNocCompRes() != null) {
          return true;
      }
      return false;
    }
    /**
     * Reads the solution device's NoC model when the solution has a device, or the aggregator's
     * component without a floorplan.
     */
    public NocModel getConstraintGroup() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null && sol.getDevice() != null ? sol.getDevice().getNocModel() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getComponent();
        }
        return null;
    }
    /**
     * The solution's config when it has a device; without a floorplan, the aggregator's NoC
     * component result.
     */
    public PathLimit getNocModel() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null && sol.getDevice() != null ? sol.getConfig() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getNocCompRes();
        }
        return null;
    }
    /**
     * The map between physical NoC components and the traffic instances placed on them.
     */
    public PhysicalNocMap getPhysicalNocMap() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null && sol.getDevice() != null ? sol.getPhysicalNocMap() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getPhysicalNocMap();
        }
        return null;
    }
    /**
     * Without a floorplan this returns the same aggregator value as getNocModel.
     */
    public PathLimit getMathEngineModel() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null && sol.getDevice() != null ? sol.getMeSolution() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getNocCompRes();
        }
        return null;
    }
    /**
     * No aggregator fallback: null without a floorplan.
     */
    public SolApi getNetlistStore() {
        if (floorplan != null) {
            return floorplan.getSolApi();
        }
        return null;
    }
    /**
     * Unlike the other NoC getters it does not require the solution to have a device, since the
     * device is what it returns.
     */
    public HipDevice getTopDeviceHolder() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null ? sol.getDevice() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getDevice();
        }
        return null;
    }
    public boolean hasTrafficSpec() {
        return getTrafficSpec() != null;
    }
    public TrafficSpec getTrafficSpec() {
        if (floorplan != null) {
          NocSolution sol = floorplan.getFloorplanApi().getNocSolution();
          return sol != null ? sol.getTrafficSpec() : null;
        }
        Aggregator agg = m_project.getBdMgr().getAggregator();
        if (agg != null) {
            return agg.getNocTrafficSpec();
        }
        return null;
    }

    /**
     * Returns this design unless another session claims the object. An Element2 absent from this
     * netlist is looked for in every session of every open project, and a Component2 in every
     * session's diagram. The break leaves only the session loop, so later projects are still
     * searched and the last matching session wins; an object of both kinds ends with the diagram
     * search's match when there is one.
     */
    public Design findOwningProject(Selectable obj) {
        Design owner = this;

        if (obj != null &&  obj instanceof Element2 &&
                (getNetlist() == null || !getNetlist().containsElement((Element2)obj))) {
            Iterator itr = PlanAhead.sharedInstance().getAllProjects().iterator();
            while (itr.hasNext()) {
                Project proj = (Project)itr.next();
                Iterator itrSess = proj.getDesignSessions().iterator();
                while (itrSess.hasNext()) {
                    Design design = (Design)itrSess.next();
                    if (design.getNetlist() != null && design.getNetlist().containsElement((Element2)obj)) {
                        owner = design;
                        break;
                    }
                }
            }
        }
        if (obj != null && obj instanceof Component2) {
            Iterator iter = PlanAhead.sharedInstance().getAllProjects().iterator();
            while (iter.hasNext()) {
                Project proj = (Project)iter.next();
                Iterator itrSess = proj.getDesignSessions().iterator();
                while (itrSess.hasNext()) {
                    Design design = (Design)itrSess.next();
                    if (design.getDesignSource() != null && design.getDesignSource().contains(obj)) {
                        owner = design;
                        break;
                    }
                }
            }
        }
        return owner;
    }

    /**
     * Returns a list that is empty when nothing matches; most kinds add at most one object, while
     * instance fallbacks and paths can add several. File sets, source files, cores, graph nodes
     * and runs come back as themselves even for empty designs; every other kind is found again in
     * this design by hierarchical name, index or location, recursing for objects built from other
     * objects.
     */
    public Collection resolveSelectable(Design source, Selectable obj) {
        ResourceItem type = obj.getKind();
        Netlist srcNetlist = source.getNetlist();
        ArrayList al = new ArrayList();
        // These locals shadow the fields of the same names; netlist holds the same value, and
        // floorplan is typed as the Floorplan interface.
        Netlist netlist = getNetlist();
        Floorplan floorplan = getFloorplan();
        DeviceModel deviceModel = (floorplan != null) ? floorplan.getDeviceModel() : null;
        DeviceInfo2 devInfo = (floorplan != null) ? floorplan.getDeviceInfo() : null;

        Selectable selVal = null;
        // These kinds resolve to the object itself
        if (type == ObjectType.FILE_SET  ||
                type == ObjectType.SRC_FILE  ||
                (type == ObjectType.CORE ||
                 type == ObjectType.DESIGN_GRAPH_NODE) ||
                 type == ObjectType.EXP_RUN ) {
            selVal = obj;
        }

        // Every kind below needs netlist or device data, so empty designs resolve only the kinds
        // above.
        if (!isEmpty()) {
            // A netlist selection maps to this design's whole netlist.
            if (type == ObjectType.NETLIST) {
                selVal = netlist;
            } else if (type == ObjectType.INSTANCE) {
                String name = srcNetlist.getHierName((HierInstance)obj);
                selVal = netlist.findInstance(name);
                if (selVal == null) {
                    // From a non-RTL source into an RTL target the bit index is stripped, so
                    // "u1/cnt[3]" is looked up as "u1/cnt"; the bracket must sit after index 0.
                    if (!srcNetlist.isRtl() && netlist.isRtl() &&
                            name.endsWith("]") && name.lastIndexOf("[") > 0) {
                                selVal = netlist.findInstance(name.substring(0, name.lastIndexOf("[")));
                    } else {
                        //
                        // Get all the upper netlist objects and put them in the selection.
                        //
                        if (srcNetlist.isRtl() && !netlist.isRtl() && !name.endsWith("]")) {
                           // From an RTL source into a non-RTL target, a name without an index is
                           // matched as "name[*]" under the top view, and every matching instance
                           // is added.
                           AHInstanceSet iset = new AHInstanceSet();
                           netlist.findInstanceInContext(name + "[*]", iset, netlist.getTopView2(), true);
                           al.addAll(iset.createCollection());
                        }
                    }
                }
                 // Last resort for the non-RTL to RTL direction: the source element's file and
                 // line are mapped to the floorplan's elements on that line, and each selectable
                 // one is added.
                 if (selVal == null && netlist.isRtl() &&!srcNetlist.isRtl() ) {
                         LineFile lf = LineFile.getLineFile(m_project, srcNetlist, (Element2)obj);
                         if (lf != null) {
                              Collection c = getFloorplan().getFileLineElements(lf.getFileName(), lf.getLine(), lf.getLine(), -1, -1);
                              Iterator itr = c.iterator();
                              while (itr.hasNext()) {
                                  Element2 e = (Element2)itr.next();
                                  if (e instanceof Selectable) {
                                      al.add((Selectable)e);
                                  }
                              }
                         }
                  }
            } else if (type == ObjectType.NET) {
                // Nets and bus nets are matched by their hierarchical name in the source netlist.
                String name = srcNetlist.getHierName((Net)obj);
                selVal = netlist.findNetByName(name);
            } else if (type == ObjectType.BUS_NET) {
                String name = srcNetlist.getHierName((BusNet)obj);
                selVal = netlist.findBusNet(name);
            } else if (type == ObjectType.TERMINAL) {
                // Terminals are found through the parent instance's hierarchical name, then by
                // terminal name in that instance's master view; bus ports below work the same way.
                AHInstance inst = srcNetlist.getParentInstance((TerminalObject)obj);
                if (inst != null) {
                    HierInstance hi = netlist.findInstance(srcNetlist.getHierName(inst));
                    if (hi != null) {
                        selVal = netlist.findTerminal(obj.getName(), hi.getMasterView());
                    }
                }
            } else if (type == ObjectType.BUS_PORT) {
                AHInstance inst = srcNetlist.getParentInstance((BusTerminal)obj);
                if (inst != null) {
                    HierInstance hi = netlist.findInstance(srcNetlist.getHierName(inst));
                    if (hi != null) {
                        selVal = netlist.findBusTerminal(obj.getName(), hi.getMasterView());
                    }
                }
            } else if (type == ObjectType.INST_TERM) {
                InstTerm pin = (InstTerm)obj;
                // The pin's instance is found by hierarchical name first, then the pin by name on
                // it.
                String name = srcNetlist.getHierName((Element2)pin.getInstance2());
                HierInstance hi = netlist.findInstance(name);
                if (hi != null) {
                    selVal = netlist.findInstTerm(pin.getName(), hi);
                }
            } else if (type == ObjectType.BUS_PIN) {
                BusInstTerm pin = (BusInstTerm)obj;
                HierInstance hi = netlist.findInstance(srcNetlist.getHierName((pin.getInstance())));
                if (hi != null) {
                    // Unlike scalar pins, the bus pin is looked up by its full hierarchical name.
                    selVal = netlist.findBusInstTerm(srcNetlist.getHierName((pin)), hi);
                }
            } else if (type == ObjectType.PATH) {
                // Each net of the timing path is resolved on its own and all results are added;
                // the path object itself is not.
                Iterator iter = ((TimingPath)obj).getNetIterator();
                Collection col;
                while (iter.hasNext()) {
                    col = resolveSelectable(source, (Selectable)iter.next());
                    if (col.size() > 0) {
                        al.addAll(col);
                    }
                }
            } else if (type == ObjectType.PRIMITIVES) {
                if (((PrimitiveNetlist)obj).getHierNode() != null) {
                    HierInstance inst = netlist.findInstance(srcNetlist.getHierName(((PrimitiveNetlist)obj).getHierNode()));
                    if (inst != null) {
                        selVal = new PrimitiveNetlist(inst);
                    }
                } else { // no hierarchy node: use the top level netlist
                    // Without a hierarchy node the primitive view wraps this netlist's top view.
                    selVal = new PrimitiveNetlist(netlist.getTopView2());
                }
            } else if (type == ObjectType.NETS && obj instanceof NetlistObject) {
                // Only NetlistObjects are resolved; without a hierarchy node the nets object
                // covers the whole netlist.
                NetlistObject nlo = (NetlistObject)obj;
                if (nlo.getHierNode() != null) {
                    HierInstance inst = netlist.findInstance(srcNetlist.getHierName(nlo.getHierNode()));
                    if (inst != null) {
                        selVal = netlist.getNetsObject(inst);
                    }
                } else { // no hierarchy node: use the top level netlist
                    selVal = netlist.getNetsObject(null);
                }
             } else if (type == ObjectType.PORT_INTERFACE) {
                // Port interfaces, ports and port buses are found by name in this netlist's signal
                // tree.
                String name = obj.getName();
                selVal = netlist.getSigTree().getSigIfcByName(name);
            } else if (type == ObjectType.PORT) {
                String name = obj.getName();
                selVal = netlist.getSigTree().getSignalByName(name);
            } else if (type == ObjectType.PORT_BUS) {
                String name = obj.getName();
                selVal = netlist.getSigTree().getSigBusByName(name);
                // Floorplan
            } else if (type == ObjectType.PHY_BLOCK && floorplan != null) {
                String name = obj.getName();
                selVal = floorplan.findPhyBlock(name);
            } else if (type == ObjectType.PBLOCK_RECT && floorplan != null) {
                String pblockName = ((FloorplanEvent)obj).getBlock().getName();
                PhyBlock pblock = floorplan.findPhyBlock(pblockName);
                if (pblock != null) {
                    // Region of the same-named pblock that contains the source rectangle, if any.
                    selVal = pblock.findRegionContaining(((FloorplanEvent)obj).asRectangle2());
                }
            } else if (type == ObjectType.BUNDLE_NET && floorplan != null) {
                NetlistLevel net = (NetlistLevel)obj;
                // Both ends are resolved first and taken as PhyBlocks; the first floorplan
                // connection touching both is chosen.
                Collection s1 = resolveSelectable(source, net.getFirstEnd());
                Collection s2 = resolveSelectable(source, net.getSecondEnd());
                if (s1.size() > 0 && s2.size() > 0) {
                    PhyBlock p1 = (PhyBlock)s1.iterator().next();
                    PhyBlock p2 = (PhyBlock)s2.iterator().next();
                    Iterator iter = floorplan.getNetConnections().iterator();
                    while (iter.hasNext()) {
                        NetlistLevel n = (NetlistLevel)iter.next();
                        if (n.connectsTo(p1) && n.connectsTo(p2)) {
                            selVal = n;
                            break;
                        }
                    }
                }
            } else if (type == ObjectType.RPM && floorplan != null) {
                // RPMs are matched by name through the floorplan.
                String name = obj.getName();
                selVal = floorplan.getRpmApi().getRpmByName(name);
            } else if (type == ObjectType.SITE && deviceModel != null) {
                // The site name is derived with this design's device info before the lookup.
                selVal = deviceModel.findSite(((Site)obj).getSiteName(devInfo));
            } else if (type == ObjectType.TILE) {
                Tile tile = (Tile)obj;
                Tile t = null;
                // With the same device info the source tile object is reused; otherwise it is
                // looked up by name, and either way it is kept only when the names agree.
                if (source.getFloorplan().getDeviceInfo().equals(getFloorplan().getDeviceInfo())) {
                    t = tile;
                }
                if (t == null && deviceModel != null) {
                    t = deviceModel.findTile(tile.getName(), null);
                }
                if (t != null && tile.getName().equals(t.getName())) {
                    selVal = t;
                }
            } else if (type == ObjectType.SITE_PIN) {
                SitePin pin = (SitePin)obj;
                // The site is resolved first, then the pin at the same site type and index, kept
                // only if its name matches.
                Collection s = resolveSelectable(source, pin.getSiteIn(devInfo));
                if (s.size() > 0) {
                    Site site = (Site)s.iterator().next();
                    SitePin p = site.getSitePinAt(pin.getSiteType(), pin.getIndex());
                    // the resolved pin is matched by name only
                    if (p != null && p.getName().equals(pin.getName())) {
                        selVal = p;
                    }
                }
            } else if (type == ObjectType.CHIP && deviceModel != null) {
                Chip chip = (Chip)obj;
                // Chip cells are matched by index.
                selVal = deviceModel.getCell(chip.getIndex());
            } else if (type == ObjectType.SITE_TYPE_NET) {
                DeviceSiteTypeNet net = (DeviceSiteTypeNet)obj;
                if (net.getSite() != null) {
                    Collection s = resolveSelectable(source, net.getSite());
                    if (s.size() > 0) {
                        Site site = (Site)s.iterator().next();
                        // A new site-type net is built from the resolved site's type net at the
                        // same index.
                        selVal = new DeviceSiteTypeNet(site, site.getSiteTypeObject().getNet(net.getIndex()));
                    }
                }
            } else if (type == ObjectType.IOBANK && deviceModel != null) {
                IoBank bank = (IoBank)obj;
                // Banks are matched by id and clock regions below by name.
                selVal = deviceModel.getDevicePackage().getAnyBank(bank.getId());
            } else if (type == ObjectType.CLOCK_REGION && deviceModel != null) {
                selVal = deviceModel.findPlacementByName(obj.getName());
            } else if (type == ObjectType.PACKAGE_PIN && deviceModel != null) {
                PackagePin pin = (PackagePin)obj;
                // Package pins are matched by name in this device's package.
                selVal = deviceModel.getDevicePackage().getPinByName(pin.getName());
            } else if (type == ObjectType.DEBUG_CORE) {
                DebugCore core = (DebugCore)obj;
                // The core is resolved via its instance's hierarchical name, then through the
                // debug core manager of this netlist.
                HierInstance hi = netlist.findInstance(srcNetlist.getHierName((Element2)core.getInstance()));
                if (hi != null) {
                    selVal = m_project.getDebugCoreMgr(netlist).getCoreForInstance(hi);
                }
            } else if (type == ObjectType.DEBUG_PORT) {
                DebugPort port = (DebugPort)obj;
                // A debug port resolves its core first, then the port by name.
                Collection c = resolveSelectable(source, port.getCoreInst());
                if (c.size() > 0) {
                    DebugCore core = (DebugCore)c.iterator().next();
                    selVal = core.findPortByName(obj.getName());
                }
            } else if (type == ObjectType.DEBUG_CHANNEL) {
                DebugChannel chan = (DebugChannel)obj;
                Collection c = resolveSelectable(source, chan.getPort());
                if (c.size() > 0) {
                    DebugPort port = (DebugPort)c.iterator().next();
                    // The channel index must be below the port width; with width 8 indexes 0 to 7
                    // resolve and index 8 gives nothing.
                    if (chan.getIndex() < port.getWidth()) {
                        selVal = port.getChannel(chan.getIndex());
                    }
                }
            } else if (type == ObjectType.PLACE_LOC) {
                Bel2 bel = (Bel2)obj;
                Collection c = resolveSelectable(source, bel.getSite());
                // Unplaced elements are skipped; the resolved site gets this design's device info
                // set on it before the bel is looked up.
                if (c.size() > 0 && !bel.isUnplaced()) {
                    Site site = (Site)c.iterator().next();
                    site.setDeviceInfo(devInfo);
                    Bel2 belElement = site.findBelForElement(bel.getElement(), deviceModel);
                    if (belElement != null) {
                        selVal = new Bel2(site, belElement.getElement());
                    }
                }
            } else if (type == ObjectType.PLACE_LOC_PIN) {
                BelPin belPin = (BelPin)obj;
                // Both the bel and its site are resolved first; the pin is then taken by index
                // from the resolved bel's element.
                Collection c1 = resolveSelectable(source, belPin.getParentElement());
                Collection c2 = resolveSelectable(source, belPin.getSite());
                if (c2.size() > 0 && c1.size() > 0) {
                    Bel2 bel = (Bel2)c1.iterator().next();
                    Site site = (Site)c2.iterator().next();
                    ElementPin pin = bel.getElement().getPin(belPin.getPin().getIndex());
                    if (pin != null) {
                        selVal = new BelPin(site, bel, pin);
                    }
                }
            }
        }
        // The single match is appended after anything collected already.
        if (selVal != null) {
            al.add(selVal);
        }
        return al;
    }

    /**
     * Fills a fresh TclAny with the native layer's Tcl value for this design's pointer.
     */
    @Override
    public TclAny getSelf() {
        TclAny ret = new TclAny();
        projecti.getTclAnyForDesign(getCPtr(), ret.getCPtr());
        return ret;
    }
}
