/*
 * Decides whether the current workspace selection can be deleted and, when run, sorts every
 * selected object by kind into separate deletion paths. findDeletableType picks the first selected
 * object whose kind may be deleted. canRun then re-checks all selected objects of that kind (plus
 * RPM groups) against project, run and editing state. run walks the whole selection, collecting
 * objects and error strings and setting flags. After the loop it applies the editable,
 * read-only-project and design-writable gates, then passes the collected objects to one
 * confirmation dialog or, failing that, to the first non-empty group of runs, source files, IP
 * repositories or partition definitions.
 */
package ui.views.editactions;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.cmd.PlaceCommands;
import ui.data.RsbObjectType;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeSourceType;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.IPRepository;
import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.device.PackagePin;
import ui.data.experiment.ExperimentRun;
import ui.data.model.BusGroup;
import ui.data.model.Comment;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.Pin;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.InterfaceGroup;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.BaseDialog;
import ui.dlg.configruns.PartitionDialog;
import ui.dlg.configruns.ReconfigModuleDialog;
import ui.dlg.ip.RemoveRepositoryDialog;
import ui.dialog.DeleteConfirmDialog;
import ui.dlg.addsource.SourceFileDeleteDialog;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.RunAction;
import ui.frmwork.WorkspaceCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ViewType;
import ui.views.ViewContext2;
import ui.views.scratchpad.NavigatorView;
import ui.views.save.DesignTask;
import ui.views.commands.base.ViewCommand;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.netlist.InstTerm;
import ui.data.hdpart.DeviceBuilder;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.Element2;
import ui.data.rpm.RpmNode;
import ui.data.labtools.HwTarget;
import ui.data.timing.sdc.Constraint;
import ui.data.partition.PartitionDef;
import ui.utils.jide.tip.TipHelper;
import ui.resource.PAResourceEtoH;

/**
 * Relies on the inherited wp, viewContext and m_project fields for the workspace, the view context
 * and the project. None of the methods keep state between calls; each call re-reads the selection.
 */
public class DeleteCommand extends ViewCommand {

  public DeleteCommand(ViewContext2 vc) {
    super(vc);
  }

  /**
   * Scans the selection in iteration order and returns the kind of the first object that
   * qualifies, so later objects are never looked at once one matches. Kinds that are not listed,
   * or that fail their checks, fall through to the next object. An empty selection, or one where
   * nothing qualifies, yields ObjectType.NONE.
   */
  private ResourceItem findDeletableType() {
    for (Iterator deletable_itr = wp.getSelection().iterator();
        deletable_itr.hasNext(); ) {
      Selectable obj = (Selectable) deletable_itr.next();

      // An object's kind is tested against ObjectType and RsbObjectType independently, so a
      // non-matching ObjectType still reaches the second check below.
      if (obj.getKind() instanceof ObjectType) {
        ObjectType type = (ObjectType)obj.getKind();
        switch (type) {
          case CORE:
          case CORE_IP_REPOSITORY:
          case RPM:
          case PHY_BLOCK:
          case PORT_INTERFACE:
          case SRC_FILE:
          case EXP_RUN:
          case FILE_SET:
          case DEBUG_CORE:
          case DEBUG_PORT:
          case DEBUG_PROBE:
          case DEBUG_PROBE_SET:
          case HW_SIO_LINK:
          case HW_SIO_LINK_GROUP:
          case HW_TARGET:
          case HW_TARGET_XVC:
          case HW_SIO_SCAN:
          case HW_SIO_SWEEP:
          case HW_CONFIG_MEMORY:
            return type;
          // An RPM group is reported as RPM, so canRun collects RPM objects and then adds the
          // RPM_GROUP objects on top of them.
          case RPM_GROUP:
            return ObjectType.RPM;
          // A port qualifies in two ways. It may be a partition pin whose terminal the
          // DeviceBuilder agrees to delete. Otherwise it must be an unconnected, unlocked top port
          // with no package pin assignment. A port that fails both leaves the switch and the scan
          // moves on.
          case PORT:
            Signal signal = (Signal) obj;
            if ( viewContext.getFloorplan().getDeviceBuilder().isPartPinForPort(signal) &&
                viewContext.getFloorplan().getDeviceBuilder().canDeleteTerminals(Arrays.asList(new Signal[] {signal})) ) {
              return type;
            }
            // return type for unconnected top ports
            if (!signal.isConnected() && !signal.isLocked()) {
              if (!PackagePin.hasPinAssignment(getFloorplan(), signal))
              return type;
            }
            break;

          // A bus port qualifies only when it is unconnected and has no package pin assignment.
          case PORT_BUS:
            SignalBus busPort = (SignalBus) obj;
            if (!busPort.isConnected()) {
              if (!PackagePin.hasPinAssignment(getFloorplan(), busPort))
                return type;
            }
            break;
          case PORTS:
            if (!PackagePin.hasPinAssignment(getFloorplan(), obj))
              return type;
            return type;
          // An instance terminal qualifies when it is a partition pin the DeviceBuilder can
          // delete, or, in ECO mode, whenever it is not fixed.
          case INST_TERM:
            InstTerm it = (InstTerm)obj;
            DeviceBuilder hd = viewContext.getFloorplan().getDeviceBuilder();
            boolean isPartitionPin = it.isHdPartPin(hd);
            if ((isPartitionPin && hd.canDeleteInstTerms((Arrays.asList(new InstTerm[] {it})))) ||
                    (viewContext.isEcoMode() && !it.isFixed())) {
              return type;
            }

            break;
          case BUS_PIN:
            // return type for unconnected pins
            BusInstTerm bus_term = (BusInstTerm) obj;

            if (!bus_term.hasConnectedBit()) {
              return type;
            }
            break;
          // Instances and nets always qualify at this stage. canRun then applies the ECO-mode and
          // debug-object checks through canDeleteNets and canDeleteInstances.
          case INSTANCE:
          case NET:
          case BUS_NET:
            return type;
          case PARTITION_DEF:
          case RECONFIG_MODULE:
            return type;
        }
      }
      if (obj.getKind() instanceof RsbObjectType) {
        RsbObjectType type = (RsbObjectType)obj.getKind();
        switch (type) {
          case RSB_HIERBLOCK:
          case RSB_COMMENT_BLOCK:
          case RSB_BLOCK:
          case RSB_NET:
          case RSB_BLOCK_PORT:
          case RSB_BLOCK_INTERFACE:
          case RSB_EXTERNAL_INTERFACE:
          case RSB_EXTERNAL_PORT:
          case RSB_INTERFACE_CONN:
            // check if object owner is a hierBlock : can be deleted
            // else, BD is not editable : cannot be deleted
                if (((type == RsbObjectType.RSB_BLOCK_INTERFACE) &&
                        (((ConnectedInterface) obj).getOwnerBlock() instanceof HierBlock))
                        || ((type == RsbObjectType.RSB_BLOCK_PORT) &&
                        (((Pin)obj).getOwner() instanceof HierBlock))) {
                        return obj.getKind();
                } else if ((type == RsbObjectType.RSB_BLOCK_INTERFACE) || 
                        (type == RsbObjectType.RSB_BLOCK_PORT)) {
                    // Interfaces and ports owned by a block that is not a HierBlock only leave
                    // this switch; the outer loop continues with the next selected object.
                    break;
                } else {
                return obj.getKind();
                }
        }
      }
    }

    // Reached only when no selected object matched any case above.
    return ObjectType.NONE;
  }

  /**
   * Returns true as soon as a DEBUG_PORT is seen, false if a DEBUG_CHANNEL was seen with no
   * DEBUG_PORT, and true otherwise, including for an empty selection. For example, {channel, port}
   * gives true, {channel, net} gives false, and {net} gives true.
   */
  private boolean canDeleteNets() {
    Collection sel = wp.getSelection().getSelectables();
    boolean hasDebug = false;
    for (Iterator it = sel.iterator(); it.hasNext();) {
      Selectable obj = (Selectable)it.next();
      if (obj.getKind() instanceof ObjectType) {
        ObjectType type = (ObjectType)obj.getKind();
        if (type == ObjectType.DEBUG_CHANNEL) {
          hasDebug = true;
        } else if (type == ObjectType.DEBUG_PORT) {
          return true;
        }
      }
    }
    if (hasDebug)
      return false;
    else
      return true;
  }

  /**
   * Returns false if any selected object has kind DEBUG_CORE, and true otherwise, including for an
   * empty selection.
   */
  private boolean canDeleteInstances() {
    Collection sel = wp.getSelection().getSelectables();
    for (Iterator it = sel.iterator(); it.hasNext();) {
      Selectable obj = (Selectable)it.next();
      if (obj.getKind() instanceof ObjectType) {
        ObjectType type = (ObjectType)obj.getKind();
        if (type == ObjectType.DEBUG_CORE)
          return false;
      }
    }
    return true;
  }

  /**
   * Only objects of the kind chosen by findDeletableType are examined, and the first one that
   * passes returns true. For example, with kind SRC_FILE and two files, where the first is
   * unavailable and the second is available, in a set and removable, the loop breaks past the
   * first file and returns true on the second.
   */
  @Override
  public boolean canRun() {
    SelectionModel sel = wp.getSelection();
    ResourceItem type = findDeletableType();
    if (type == ObjectType.NONE)
      return false;
    // For RPM, the selected RPM_GROUP objects are appended so that a selection holding only groups
    // can still enable the command.
    Collection col = sel.findObjects(type);
    if (type == ObjectType.RPM)
      col.addAll(sel.findObjects(ObjectType.RPM_GROUP));

    for (Iterator it = col.iterator(); it.hasNext(); ) {
      Selectable obj = (Selectable) it.next();
      if (obj.getKind() instanceof ObjectType) {
        ObjectType type_ = (ObjectType)obj.getKind();
        switch (type_) {
          case CORE_IP_REPOSITORY:
          case CORE:
          case RPM:
          case PORT_INTERFACE:
          case RPM_GROUP:
            return true;

          // The floorplan's top block is never deletable. A missing floorplan also keeps a
          // physical block from passing.
          case PHY_BLOCK:
            PhyBlock block = (PhyBlock) obj;
            if (getFloorplan() != null && block != getFloorplan().getTopBlock()) {
              return true;
            }
            break;
          // A run cannot be deleted while it is the active run, the current run or still running.
          case EXP_RUN:
            ExperimentRun run = (ExperimentRun)obj;

            if (m_project.isActiveRun(run) == false &&
                    m_project.isCurrentRun(run) == false &&
                    run.isRunning() == false) {
              return true;
            }
            break;
          // For these kinds the first object decides the result outright. Group nodes
          // (SelectableGroup) are refused, and any other object is accepted.
          case DEBUG_CORE:
          case DEBUG_PORT:
          case HW_SIO_LINK:
          case HW_SIO_LINK_GROUP:
          case HW_SIO_SCAN:
          case HW_SIO_SWEEP:
          case HW_CONFIG_MEMORY:
            // Check if not a group
            return !(obj instanceof SelectableGroup);
          // A probe is deletable when its source is USER, or for any source when the design is not
          // in program-debug mode.
          case DEBUG_PROBE:
            return (((DebugProbe) obj).getSource().equals(ProbeSourceType.USER) ||
                    !wp.getDesign().isProgramDebug());
          case DEBUG_PROBE_SET:
            return !wp.getDesign().isProgramDebug();
          case HW_TARGET:
          case HW_TARGET_XVC:
            return ((HwTarget) obj).isRemovable();
          case SRC_FILE:
            SourceFile file = (SourceFile)obj;
            if (file.isAvailable() && (file.getFileSet() != null) &&
                file.canBeRemovedFromProject()) {
              return true;
            }
            break;

          // Only the default design-sources set, the memory-init set and the default constraints
          // set are protected. Any other set type, or a non-default set of those types, passes.
          // For example, a second constraints set gives set.equals(init) false, so the method
          // returns true.
          case FILE_SET:
            DesignGroup set = (DesignGroup) obj;
            DesignGroup init;
            if (set.getFileSetType() == FileSet.getDesignSourcesType()) {
              init = m_project.getDesignMgr().getDefaultSrcSet();
            } else if (set.getFileSetType().isMemInit()) {
              init = m_project.getMemInitSet();
            } else if (set.getFileSetType().isConstraints()) {
              init = m_project.getDesignMgr().getDefaultConstrsSet();
            } else {
              return true;
            }
            if (!set.equals(init)) {
              return true;
            }
            break;
          // Partition-pin ports defer to the DeviceBuilder's terminal check; every other port is
          // accepted here.
          case PORT:
            if (viewContext.getFloorplan().getDeviceBuilder().isPartPinForPort((Signal) obj)) {
              return viewContext.getFloorplan().getDeviceBuilder().canDeleteTerminals(Arrays.asList(new Signal[] { (Signal) obj }));
            }

            return true;

          // ECO mode accepts any terminal. Outside it, only a partition pin the DeviceBuilder can
          // delete passes.
          case INST_TERM:
            InstTerm term = (InstTerm)obj;
            DeviceBuilder hd = viewContext.getFloorplan().getDeviceBuilder();
            boolean isPartitionPin = term.isHdPartPin(hd);
            return (isPartitionPin && hd.canDeleteInstTerms(Arrays.asList(new InstTerm[] {term}))) ||
                        viewContext.isEcoMode();
          case BUS_PIN:
            return viewContext.isEcoMode();

          // A bus port is accepted when it is unconnected and not assigned in the netlist signal
          // tree.
          case PORT_BUS:
            SignalBus n = (SignalBus) obj;
            if (!n.isConnected() && !wp.getNetlist().getSigTree().isAssigned(n)) {
              return true;
            }
            break;

          // The whole port group is refused while the design has locked ports or a locked netlist.
          case PORTS :
            return !viewContext.getDesign().hasLockedPorts() && !viewContext.getDesign().isNetlistLocked();

          // ECO mode always accepts these kinds. Outside it, the result comes from the
          // debug-object helpers above.
          case INSTANCE:
            return viewContext.isEcoMode() || !canDeleteInstances();

          case NET:
          case BUS_NET:
            return viewContext.isEcoMode() || !canDeleteNets();

          case PARTITION_DEF :
          case RECONFIG_MODULE :
            return true;

          default:
            break;
        }
      }
      // Block-design interfaces and ports are accepted only when their owner is a HierBlock; the
      // other listed block-design kinds are always accepted.
      if (obj.getKind() instanceof RsbObjectType) {
        RsbObjectType rsbType = (RsbObjectType)obj.getKind();
        switch (rsbType) {
          case RSB_HIERBLOCK:
          case RSB_COMMENT_BLOCK:
          case RSB_BLOCK:
          case RSB_NET:
          case RSB_INTERFACE_CONN:
          case RSB_EXTERNAL_INTERFACE:
          case RSB_EXTERNAL_PORT:
            return true;
          case RSB_BLOCK_INTERFACE:
            // We can only remove the pins and interfaces only from the hierBlocks
            if (obj instanceof ConnectedInterface &&
                ((ConnectedInterface) obj).getOwnerBlock() instanceof HierBlock)
              return true;
            break;
          case RSB_BLOCK_PORT:
            // We can only remove the pins and interfaces only from the hierBlocks
            if (obj instanceof Pin &&
                ((Pin) obj).getOwner() instanceof HierBlock)
              return true;
            break;
        }
      }
    }

    // Reached when every collected object failed its check or had an unlisted kind.
    return false;
  }

  @Override
  public void run() {
    // In ECO mode with nothing selected, a tip is shown instead of deleting. It is anchored to the
    // button under the mouse pointer, found by converting the screen location into the top-level
    // frame's coordinates. If the pointer is not over a button, the ECO navigator's Delete button
    // is used. b stays null when neither is found.
    if ((wp.isEcoMode()) && getSelectables().isEmpty()) {
      AbstractButton b = null;
      Point loc = MouseInfo.getPointerInfo().getLocation();
      if (loc != null) {
        Point p = new Point(loc);
        SwingUtilities.convertPointFromScreen(p, viewContext.getTopLevelFrame());
        Component comp = SwingUtilities.getDeepestComponentAt(viewContext.getTopLevelFrame(), p.x, p.y);
        if (comp instanceof AbstractButton)
          b = (AbstractButton)comp;
      }

      if (b == null) {
        NavigatorView v = (NavigatorView)viewContext.getDockedView(ViewType.ECO_NAVIGATOR);
        if (v != null)
          b = v.getButton(WorkspaceCommand.DELETE);
      }
      TipHelper.showTip(b, "Select objects to delete", PAResourceEtoH.EditDelete_SELECT_OBJECTS_TO_DELETE);
      return;
    }
    // objects feeds DeleteConfirmDialog. phyBlocks replaces objects entirely when it is non-empty.
    // runItems, setItems, ipRepoItems and partitionDefs each feed their own dialog, and only when
    // every earlier group is empty. debugCorePorts holds the debug cores whose instances must not
    // be deleted separately.
    ArrayList objects = new ArrayList();
    Collection phyBlocks = new ArrayList();
    Collection setItems = new ArrayList();
    Collection partitionDefs = new ArrayList();
    Collection runItems = new ArrayList();
    Collection promptItems = new ArrayList();
    Collection ipRepoItems = new ArrayList();
    Collection debugCorePorts = new ArrayList();
    // hasBlock triggers the checkEditable gate, needsProjectWritable triggers
    // checkReadOnlyProject, and designElemMod triggers checkDesignWritable. types gathers the
    // distinct kinds collected, and more than one kind forces the confirmation dialog to be shown.
    boolean hasPhyBlocks = false;
    boolean hasRpm = false;
    boolean hasChildren = false;
    SelectionModel sel = wp.getSelection();

    Collection objs = sel.getSelectables();

    // When a physical block is selected, errors gathered for other objects do not stop the loop
    // (see the check at the end of the loop body).
    boolean isDesignElem  = sel.containsType(ObjectType.PHY_BLOCK);
    boolean needsProjectWritable = false;
    boolean designElemMod = false;
    boolean hasBlock = false;
    Set<ResourceItem> types = new HashSet<ResourceItem>();
    StringVector errors = new StringVector();
    // doPrompt stays true only if no kind clears it. In that case a single-kind selection without
    // child blocks is deleted through onOK with no dialog. For example, two selected NETs give
    // types={NET}, doPrompt true and hasChildren false, so deletion runs directly.
    boolean doPrompt = true;
    for (Iterator it = objs.iterator(); it.hasNext();) {
      Selectable obj = (Selectable) it.next();
      if (obj.getKind() instanceof ObjectType) {
        ObjectType type = (ObjectType)obj.getKind();
        switch (type) {
          // Repositories in the SCOPE_XILINX scope are skipped. Every other repository is routed
          // to the repository removal dialog and forces a prompt.
          case CORE_IP_REPOSITORY:
            IPRepository rep = (IPRepository)obj;
            if (rep.getScope() != IPRepository.SCOPE_XILINX) {
              doPrompt = false;
              ipRepoItems.add(obj);
              types.add(type);
            }
            break;
          // An IP core is removed from its repository right here, after a yes/no confirmation, and
          // is never added to objects. This happens only when the selection came from the core
          // view's tree table with an IpDataSummary cursor, and only for a core that is not
          // built-in unless developer mode is on.
          case CORE:
            if (wp.getViewManager().getCoreView() != null &&
                    sel.getCursor() instanceof IpDataSummary &&
                    sel.getSource() == wp.getViewManager().getCoreView().
                        getCoresView().getTreeTable() && 
                    obj instanceof IpDataSummary &&
                    (ProjectSettings.isGuiDeveloperMode() || 
                            !((IpDataSummary)obj).isBuiltIn())) {
              IpDataSummary coreRef = (IpDataSummary)obj;
              int result = MessageDialogs.showConfirmDialog(wp.getTopLevelFrame(), 
                          "Removing the IP will delete all its files from disk. To disable the IP instead, use the Disable IP menu. \nOK to continue with deletion?",
                          "Remove IP", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
              // For a YES_NO_OPTION dialog, 0 is JOptionPane.YES_OPTION.
              if (result == 0) {
                DesignCommands.deleteIPFromRepo(wp.getProject(),
                                                        coreRef.getVlnv().getKey(),
                                                        coreRef.getRepoPath());
                }
            }
            break;
          // A physical block with children makes hasChildren true, which forces the confirmation
          // dialog even for a single-kind selection.
          case PHY_BLOCK:
            hasBlock = true;
            objects.add(obj);
            phyBlocks.add(obj);
            hasPhyBlocks = true;
            types.add(type);
            PhyBlock ph = (PhyBlock)obj;
            if(ph.hasChildren()) {
              hasChildren = true;
            }
            break;
          // RpmApi.canDeleteGroup gets the errors vector so it can record why a group is refused.
          // A refused RPM is simply not collected.
          case RPM:
            if (getFloorplan().getRpmApi().canDeleteGroup((RpmNode)obj, errors)) {
              hasBlock = true;
              doPrompt = false;
              objects.add(obj);
              types.add(type);
              hasRpm = true;
            }
            break;
          case PORT_INTERFACE:
            hasBlock = true;
            objects.add(obj);
            types.add(type);
            break;

          // Runs are handed to DeleteRunsDialog only when no other object ended up in objects.
          case EXP_RUN:
            runItems.add(obj);
            types.add(type);
            break;

          // A source file is collected only when it belongs to a file set and reports that it can
          // be removed from the project.
          case SRC_FILE:
            doPrompt = false;
            SourceFile srcFile = (SourceFile)obj;
            if ((srcFile.getFileSet() != null) && srcFile.canBeRemovedFromProject()) {
              setItems.add(obj);
              types.add(type);
            }
            break;

          // Reconfigurable-module sets are refused with a message, added only while errors is
          // still empty. The default source set and the memory-init set are left out without a
          // message.
          case FILE_SET:
            doPrompt = false;
            DesignGroup baseInit = m_project.getDesignMgr().getDefaultSrcSet();
            DesignGroup memInit = m_project.getMemInitSet();
            DesignGroup set = (DesignGroup) obj;
            if (set.getFileSetType().isReconfig() &&
                errors.isEmpty()) {
              String msg = "'" + set.getName() + "' source set should be removed by deleting  the reconfigurable module from " +
                  DesignTask.NETLIST_PLANNING.getDesignName() + ".";
              errors.pushBack(msg);
            } else {
              if (!memInit.equals(obj) && !baseInit.equals(obj)) {
                objects.add(obj);
                types.add(type);
              }
            }
            break;
          // A debug core needs a writable project and permission to edit debug. When
          // checkDeletable fails, the first reason it reports goes into the error text.
          case DEBUG_CORE:
            hasBlock = true;
            needsProjectWritable = true;
            if (!wp.getProject().isReadOnly() &&
                    wp.getProject().getDebugCoreMgr(wp.getNetlist()).canEditDebug(errors)) {
              DebugCore core = (DebugCore)obj;
              StringVector cantDeleteReasons = new StringVector();
              if (core.checkDeletable(cantDeleteReasons)) {
                doPrompt = false;
                debugCorePorts.add(obj);
                objects.add(obj);
                types.add(type);
              } else {
                errors.pushBack("Debug Core '" +
                      wp.getNetlist().getFullName((Element2)core.getInstance()) +
                      "' cannot be deleted as it is " + cantDeleteReasons.first() + ".");
              }
            }
            break;
          // A debug port needs both the debug core manager's permission and its own canDelete. The
          // generic message is added only when neither check recorded an error.
          case DEBUG_PORT:
            hasBlock = true;
            needsProjectWritable = true;
            if (!wp.getProject().isReadOnly() &&
                    wp.getProject().getDebugCoreMgr(wp.getNetlist()).canEditDebug(errors)) {
              DebugPort port = (DebugPort)obj;

              if (wp.getProject().getDebugCoreMgr(wp.getNetlist()).canRemovePort(port, errors)
                      && port.canDelete()) {
                    doPrompt = false;
                    objects.add(obj);
                    types.add(type);
              } else if (errors.size() == 0) {
                errors.pushBack("Debug Core '" + port.getHierName(wp.getDesign().getNetlist()) +
                        " is from HDL and its ports cannot be deleted.");
              }
            }
            break;
          // These kinds are collected without further checks but still mark the project as needing
          // to be writable.
          case DEBUG_PROBE:
          case DEBUG_PROBE_SET:
          case HW_SIO_LINK_GROUP:
          case HW_CONFIG_MEMORY:
            needsProjectWritable = true;
            objects.add(obj);
            types.add(type);
            break;
            // A link is refused while a related scan is using its source, as decided by
            // SioManager.isLinkSourceFree.
            case HW_SIO_LINK:
                if (obj instanceof Link) {
                    Link link = (Link)obj;
                    if (SioManager.isLinkSourceFree(link)) {
                        needsProjectWritable = true;
                        objects.add(obj);
                        types.add(type);
                    }
                    else {
                        errors.pushBack("Link '" + link.getName() +
                                        "' cannot be deleted as a related scan is in progress.");
                    }
                }
                break;
            // A scan that is still running is refused with a message; a finished scan is collected
            // and marks the project as needing to be writable.
            case HW_SIO_SCAN:
                if (obj instanceof HwSioScan) {
                    HwSioScan scan = (HwSioScan)obj;
                    if (scan.isRunning()) {
                        errors.pushBack("Scan '" + scan.getName() +
                                        "' cannot be deleted as it is currently in progress.");
                    }
                    else {
                        needsProjectWritable = true;
                        objects.add(obj);
                        types.add(type);
                    }
                }
                break;
            // The cast to Group runs before any check, and a sweep that is still running is
            // refused in the same way as a scan.
            case HW_SIO_SWEEP:
                Group group = (Group)obj;
                if (group.isRunning()) {
                    errors.pushBack("Sweep '" + group.getName() +
                                    "' cannot be deleted as it is currently in progress.");
                }
                else {
                    needsProjectWritable = true;
                    objects.add(obj);
                    types.add(type);
                }
                break;
          // A hardware target is collected only when it reports itself removable; otherwise it is
          // dropped without a message.
          case HW_TARGET:
          case HW_TARGET_XVC:
            if (((HwTarget) obj).isRemovable()) {
              objects.add(obj);
              types.add(type);
            }
            break;
          // Groups are only checked here so that any refusal reaches errors. The groups themselves
          // join objects after the gates below, and only when an RPM was collected.
          case RPM_GROUP:
            getFloorplan().getRpmApi().canDeleteGroup((RpmNode) obj, errors);
            break;
          // Partition-pin terminals are deleted at once through PlaceCommands, before the editable
          // and writable gates below. Other ports join objects only when unconnected and unlocked.
          case PORT:
            hasBlock = true;
            Signal topPort = (Signal) obj;
            if (getFloorplan().getDeviceBuilder().isPartPinForPort(topPort)) {
              PlaceCommands.deleteHdppLocTerminals(
                      getFloorplan().getDesign(),
                      Arrays.asList(new Signal[] {topPort}));
            } else {
              // Avoid adding the same port to the list twice
              if (!topPort.isConnected() && !topPort.isLocked()) {
                if (!objects.contains(topPort))
                  objects.add(obj);
                types.add(type);
              }
            }
            break;
          // Objects that isNewlySelected reports are left out. Partition-pin terminals are deleted
          // at once, and in ECO mode other terminals are collected.
          case INST_TERM:
              if (!sel.isNewlySelected(obj)) {
                  InstTerm term = (InstTerm) obj;
                  if (term.isHdPartPin(viewContext.getFloorplan().getDeviceBuilder())) {
                      PlaceCommands.deleteHdppLocInstTerms(viewContext.getFloorplan().getDesign(),
                                                           Arrays.asList(new InstTerm[] { term }));
                  } else if (viewContext.isEcoMode() && !sel.isNewlySelected(obj)) {
                      objects.add(obj);
                      types.add(type);
                  }
              }
            break;
          // Bus pins are collected only in ECO mode; outside it they are dropped without a
          // message.
          case BUS_PIN:
            if (viewContext.isEcoMode()) {
              objects.add(obj);
              types.add(type);
            }
            break;
          // Only unconnected bus ports are collected; a connected one is dropped without a
          // message.
          case PORT_BUS:
            SignalBus busPort = (SignalBus) obj;
            if (!busPort.isConnected()) {
              objects.add(obj);
              types.add(type);
            }
            break;
          // Instances and nets are collected unless isNewlySelected reports them, with no other
          // check in this loop.
          case INSTANCE:
          case NET:
          case BUS_NET:
            if (!sel.isNewlySelected(obj)) {
              objects.add(obj);
              types.add(type);
            }
            break;
          // Each partition definition or reconfigurable module gets its own dialog later, and only
          // when every earlier group is empty.
          case PARTITION_DEF:
          case RECONFIG_MODULE:
            partitionDefs.add(obj);
            break;
          // A constraint is collected only when it reports canDelete; selecting any constraint
          // still forces the confirmation dialog.
          case XDC_COMMAND:
            hasBlock = true;
            doPrompt = false;
            Constraint command = (Constraint)obj;
            if (command.canDelete()) {
              objects.add(obj);
              types.add(type);
            }
            break;
          default:
            break;
        }
      } else {
          // Any kind that is not an ObjectType is cast to RsbObjectType, so a kind of some other
          // class would throw ClassCastException here.
          RsbObjectType type = (RsbObjectType) obj.getKind();
          switch (type) {
            /** Members of BD*/
              case RSB_HIERBLOCK:
              case RSB_COMMENT_BLOCK:
              case RSB_BLOCK:
              case RSB_NET:
              case RSB_BLOCK_PORT:
              case RSB_BLOCK_INTERFACE:
              case RSB_NET_BUNDLE:
              case RSB_PIN_BUNDLE:
              case RSB_EXTERNAL_INTERFACE:
              case RSB_EXTERNAL_PORT:
              case RSB_INTERFACE_CONN:
                  needsProjectWritable = true;
                  // Find the block that owns this element
                  Block blockOwnership;
                  // Resolves the block that owns this element; how the owner is reached depends on
                  // the element's kind.
                  if (obj.getKind().equals(RsbObjectType.RSB_NET_BUNDLE)) {
                      BusGroup busElement = (BusGroup) obj;
                      blockOwnership = busElement.getParent().getHierBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_PIN_BUNDLE)) {
                      InterfaceGroup netElement = (InterfaceGroup) obj;
                      blockOwnership = netElement.getBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_BLOCK_INTERFACE)) {
                      ConnectedInterface pinElement = (ConnectedInterface) obj;
                      blockOwnership = pinElement.getOwnerBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_BLOCK_PORT)) {
                      Pin netElement = (Pin) obj;
                      blockOwnership = netElement.getOwner();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_EXTERNAL_INTERFACE)) {
                      ExternalInterface busElement = (ExternalInterface) obj;
                      blockOwnership = busElement.getParent().getOwnerBlock();
                      } else if (obj.getKind().equals(RsbObjectType.RSB_EXTERNAL_PORT)) {
                          ExternalPort portElement = (ExternalPort) obj;
                          blockOwnership = portElement.getParent().getOwnerBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_INTERFACE_CONN)) {
                      InterfaceNet busElement = (InterfaceNet) obj;
                      blockOwnership = busElement.getParent().getOwnerBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_NET)) {
                      Net netElement = (Net) obj;
                      blockOwnership = netElement.getParent().getOwnerBlock();
                  } else if (obj.getKind().equals(RsbObjectType.RSB_COMMENT_BLOCK)) {
                      Comment commentBlock = (Comment) obj;
                      blockOwnership = commentBlock.getParent().getOwnerBlock();
                  } else {
                      Block elementOwnership = (Block) obj;
                      blockOwnership = elementOwnership.getParent().getOwnerBlock();
                  }
                  /** Until I reach the top block of this BD
                   * - If one of my enclosing blocks is selected, don't picked up my self for deletion
                   * - Else continue checking if my parents are selected for delete
                   */
                  boolean skip = false;
                  while (blockOwnership != null && !blockOwnership.equals(wp.getDesign().getDesignSource().getRootBlock())) {
                      // For example, a net inside hierarchical block H while H is also selected
                      // sets skip, so only H is collected, and deleting H covers the net.
                      if (objs.contains(blockOwnership)) {
                          skip = true;
                          break;
                      }
                      blockOwnership = blockOwnership.getParent().getOwnerBlock();
                  }
                  // Add to list of items for deletion if all blocks in my owner chain are not selected
                  if (!skip &&
                      wp.getDesign().getDesignSource().canDelete(obj, errors)) {
                      designElemMod = true;
                      if (!sel.isNewlySelected(obj)) {
                          types.add(obj.getKind());
                          objects.add(obj);
                      }
                  }
                  break;
          }
      }
      // This check runs after every object. On the first object that leaves errors non-empty,
      // unless a physical block is selected, all messages are joined with no separator, shown, and
      // nothing collected is deleted. Deletions already done inside the loop, such as IP removal
      // and partition-pin terminals, stay in effect.
      if (!isDesignElem && errors.size() > 0) {
        StringIterator iter = errors.createIter();
        StringBuilder sb = new StringBuilder();
        while (iter.hasNext()) {
          sb.append(iter.next());
        }
        MessageDialogs.showMessageDialog(wp.getTopLevelFrame(), sb.toString(), "Delete", JOptionPane.WARNING_MESSAGE);
        return;
      }
    }

    // the floorplan's root block is never deleted
    if (hasPhyBlocks && wp.isFloorplan()) {
      // ArrayList.remove(Object) removes only the first equal element.
      objects.remove(wp.getFloorplan().getTopBlock());
    }

    // Cannot continue delete while a background task is in progress
    if (wp.checkBackgroundProgressBar())
      return;

      // If removing components, return fast if not editable
      if (hasBlock && !wp.checkEditable())
        return;

      // If changing project files, return fast if not writable
      if (needsProjectWritable && !wp.checkReadOnlyProject())
        return;

      // If changing design elements, return fast if not writable
      if (designElemMod &&
          !((BlockDesignWindow) wp).checkDesignWritable())
        return;

    // RPM groups are added only after the gates above have passed.
    if (hasRpm) {
      objects.addAll(sel.findObjects(ObjectType.RPM_GROUP));
    }

    // don't delete the instances of the deleted debug cores separately
    if (debugCorePorts.size() > 0) {
      // The instance of each collected debug core is removed from objects so it is not deleted a
      // second time alongside the core.
      Object[] array = debugCorePorts.toArray();
      for (int i = 0; i < array.length; i++) {
        if (array[i] instanceof DebugCore) {
          objects.remove((((DebugCore) array[i]).getInstance()));
        }
      }
    }
    // Selecting any physical block restricts deletion to the physical blocks alone; every other
    // collected object is discarded.
    if (phyBlocks.size() > 0) {
      objects.clear();
      objects.addAll(phyBlocks);
    }
    // The dialog is shown when some kind cleared doPrompt, when more than one kind was collected,
    // or when a block has children; otherwise onOK runs at once. For example, a port plus a net
    // gives types.size() 2, so the dialog is shown.
    if (objects.size() > 0) {
      DeleteConfirmDialog dialog = new DeleteConfirmDialog(wp, objects);
      if ((!doPrompt && promptItems.size() == 0) || types.size() > 1 || hasChildren) {
        dialog.showDialog();
      } else {
        dialog.onOK();
      }
    } else if (runItems.size() > 0) {
      if (wp.checkReadOnlyProject()) {
        DeleteRunsDialog dialog = new DeleteRunsDialog(wp, RunAction.DELETE,
            runItems);
        dialog.showDialog();
      }
    } else if (setItems.size() > 0) {
      if (wp.checkReadOnlyProject()) {
        SourceFileDeleteDialog dialog = new SourceFileDeleteDialog(wp, setItems);
        dialog.showDialog();
      }
    } else if (ipRepoItems.size() > 0) {
      if (wp.checkReadOnlyProject()) {
        RemoveRepositoryDialog dialog = new RemoveRepositoryDialog(wp, ipRepoItems);
        dialog.showDialog();
      }
    } else if (partitionDefs.size() > 0) {
      // Prompt for each partition definition or reconfigurable module
      for (Iterator it = partitionDefs.iterator(); it.hasNext(); ) {
        BaseDialog dlg = null;
        Selectable obj = (Selectable) it.next();
        // The dialog class is picked by the object's class: PartitionDef objects get
        // PartitionDialog, and everything else gets ReconfigModuleDialog.
        if (obj instanceof PartitionDef) {
          dlg = new PartitionDialog(wp);
        } else {
          dlg = new ReconfigModuleDialog(wp, true);
        }
        dlg.showDialog();
      }
    }
  }


  @Override
  public String getHandlerName() {
    return "EditDelete";
  }
}
