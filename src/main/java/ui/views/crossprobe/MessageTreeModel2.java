/*
 * Builds and maintains the Swing tree behind a message view: each call to updateMessages takes one
 * batch of messages from one owner (a run, design, IP module, project and so on), filters it,
 * counts it in a SeverityTally and hangs each message under group, run, path, file and message-id
 * nodes. Shared maps carry state across batches: idCounts for message-id grouping, textCounts and
 * summaryPaths for folding repeated messages into omitted-count nodes, and runPathCache for run
 * ancestry. Every structural change goes through insertNode or removeNodeOnly, which clear the
 * view filters, fire model events only in incremental mode and record the paths the view should
 * expand. Bit masks hold severity visibility and grouping modes, and the grouping modes are
 * written back to preferences. reset empties the tree and counts between sessions, and cleanup
 * releases everything at the end.
 */
package ui.views.crossprobe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.common.ProjectSettings;
import ui.data.coregen.CoreGenModule;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExpGraph;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.model.RsbMgr;
import ui.frmwork.Preferences;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.Status;
import ui.frmwork.event.EventSuspender;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.packager.PackagerStep;
import ui.views.save.PlanAheadTab;

public class MessageTreeModel2 extends DefaultTreeModel {
   private final ActiveMsgManager filterSettings;
   /**
    * Starts with all six severity bits set; a set bit makes that severity visible (see
    * setSeverityVisible and isSeverityVisible), so every severity is shown until the constructor
    * applies the status preference.
    */
   private byte hiddenSeverityMask = (byte) (MessageSeverity.status.getMask()
                                            | MessageSeverity.info.getMask()
                                            | MessageSeverity.advisory.getMask()
                                            | MessageSeverity.warning.getMask()
                                            | MessageSeverity.critical_warning.getMask()
                                            | MessageSeverity.error.getMask());

   /**
    * Both bits are overwritten in the constructor, where setGroupingFlag sets or clears each one
    * from preferences.
    */
   private byte groupingMask = (byte) (GroupingMode.groupMessages.getMask() & GroupingMode.groupFiles.getMask());
   private final static String DEFAULT_GROUP_NAME = "General Messages";
   private String currentGroupName = DEFAULT_GROUP_NAME;
   /**
    * Paths that the view should expand after an update, filled by recordPath and emptied by
    * clearChangedPaths.
    */
   private Collection changedPaths;
   /**
    * Message prefix to the number of messages seen with that prefix, used to decide when a second
    * message with the same id turns into an id group; cleared whenever getOrAddGroup creates a new
    * group.
    */
   private HashMap idCounts = new HashMap();
   /**
    * Status key (see decorateMessage) to the number of leaves currently counted for it; drives the
    * display-limit summary and is decremented when nodes are removed.
    */
   private HashMap textCounts = new HashMap();
   /**
    * Status key to the path of its OmittedNode, so later duplicates update the same summary node
    * instead of adding a new one.
    */
   private HashMap summaryPaths = new HashMap();
   /**
    * Path of the node inserted most recently, or of its FileNode2 parent for leaves placed under
    * one.
    */
   private TreePath lastPath;
   private Project m_project;
   private SeverityTally grouper;
   private final PlanAheadTab m_planAheadTab;
   /**
    * Set by markChanged for run, design-group or "ISim" owners and read through isChanged; cleared
    * by reset.
    */
   private boolean sawSynthOrDesign = false;
   private FilterControl filterController;
   /**
    * When true, messages past the display limit still become leaves instead of summaries.
    */
   private boolean duplicateCheck;
   private boolean hasDuplicates;
   /**
    * False only while a non-incremental updateMessages runs, during which nodes are inserted
    * without firing model events.
    */
   private boolean m_incremental = true;
   /**
    * Becomes true once any reportable message with non-blank text is seen, even one that the
    * suppression filters later drop.
    */
   private boolean hasUngroupedMessage;
   /**
    * Run name to the list of ancestor node names above that run in the experiment graph; see
    * getRunAncestors.
    */
   private HashMap runPathCache = new HashMap();
   /**
    * Parents that received children during incremental insertion; updateMessages fires nodeChanged
    * for each and then empties the set.
    */
   private HashSet nodesToRefresh = new HashSet();

   public MessageTreeModel2(PlanAheadTab planAheadTab, ActiveMsgManager filterSettings, TallyListener listener) {
      // The root is a plain ResultNode. getRoot is overridden to return it typed.
      super(new ResultNode());
      m_planAheadTab = planAheadTab;
      m_project = m_planAheadTab.getProject();
      changedPaths = new HashSet();
      // The tally receives every counted message and tells the listener when counts change.
      grouper = new SeverityTally(listener);

      // Save the filter
      this.filterSettings = filterSettings;

      // Status messages are shown only when both the project setting and the user preference allow
      // them.
      boolean enableStatusMsgPref=ProjectSettings.isEnableStatusMessages() && (Preferences.getInstance().getPreference("SHOW_STATUS_MESSAGES", false));
      setSeverityVisible(MessageSeverity.status, enableStatusMsgPref);

      // Each setGroupingFlag call also writes both grouping preferences back, so the stored values
      // are rewritten here on every construction.
      boolean filePref = Preferences.getInstance().getPreference("SHOW_FILE_GROUP", false);
      boolean msgIdPref = Preferences.getInstance().getPreference("SHOW_MSG_GROUP_BY_ID", true);
      setGroupingFlag(GroupingMode.groupFiles, filePref);
      setGroupingFlag(GroupingMode.groupMessages, msgIdPref);

      // Runs last so that the fresh root fires a structure-changed event with the counts and
      // caches already empty.
      reset();
   }

   public ResultNode getRootNode() {
      // Must call super.getRoot, since getRoot is overridden to call this method and would
      // otherwise recurse.
      return (ResultNode) super.getRoot();
   }

   public void reset() {
      if (MessageManager.isDebugLogging()) {
         HSystem.out("+++MSG_VIEW -- MSGVIEW CLEAR begin");
      }
      // Cached run paths point at the old tree layout, so they are dropped along with the nodes.
      runPathCache.clear();
      getRootNode().removeAllChildren();
      hasUngroupedMessage = false;
      grouper.clear();
      textCounts.clear();
      summaryPaths.clear();
      hasDuplicates = false;
      sawSynthOrDesign = false;
      currentGroupName = DEFAULT_GROUP_NAME;
      clearChangedPaths();
      // Tells listeners that the whole tree below the root was replaced.
      nodeStructureChanged(getRootNode());
      if (MessageManager.isDebugLogging()) {
         HSystem.out("MSG_VIEW nodeStructureChanged(update) ROOT");
      }
      if (MessageManager.isDebugLogging()) {
         HSystem.out("+++MSG_VIEW -- MSGVIEW CLEAR end");
      }
      // Runs after the tree is cleared, when the released nodes can be reclaimed.
      HMemoryUtils.checkMemory(true);
   }

   public void clearChangedPaths() {
      changedPaths.clear();
   }

   public TreePath getLastPath() {
      return lastPath;
   }

   public int getCount(MessageSeverity severity) {
      return grouper.totalCount(severity);
   }

   public boolean hasUngroupedMessages() {
      return hasUngroupedMessage;
   }

   /**
    * Sums the synthesis-group tally for the current run and then for every run the experiment
    * manager reports; with no current run it returns 0 without looking at the other runs.
    */
   public int countForProject(MessageSeverity severity) {
      int count = 0;
      ExperimentRun run = m_project.getCurrentExperimentRun();
      if (run != null) {
         count = grouper.getCount(run.getName(), ProcessGroup.SYNTH_GROUP.getName(), severity);
         ArrayList<ExperimentRun> runs = (ArrayList<ExperimentRun>) m_project.getExperimentMgr().getRuns();
         for (ExperimentRun run1 : runs) {
            count += grouper.getCount(run1.getName(), ProcessGroup.SYNTH_GROUP.getName(), severity);
         }
      }
      return count;
   }

   public int countForImplementation(MessageSeverity severity) {
      ExperimentRun run = m_project.getSimExperimentRun();
      if (run != null) {
         // Floorplan-in-flow messages are tallied under an empty owner key and the implementation
         // group name (see updateMessages), so this reads that bucket.
         return grouper.getCount("", ProcessGroup.IMPL_GROUP.getName(), severity);
      }
      return 0;
   }

   public Collection getChangedPaths() {
      return changedPaths;
   }

   /**
    * The m_incremental parameter shadows the field and is copied into it; with false, nodes are
    * inserted silently. Each message passes the suppression and modified-severity filters, then
    * either renames the current group (Tcl command) or is tallied and placed in the tree. The
    * field is set back to true before returning. Returns whether any reportable message was
    * tallied or a group was replaced.
    */
   public boolean updateMessages(MessageSourceHandle msgSourceHandle, MessageVector messages, Object owner,
                                 boolean m_incremental) {
      this.m_incremental = m_incremental;
      boolean changed = false;
      boolean m_suspend = MessageManager.hasRules(m_planAheadTab.getProject().getProjectId());
      if (m_suspend) {
         EventSuspender.setSuspended(true);
      }

      if (m_suspend) {
         EventSuspender.setSuspended(false);
      }
      String handleAlias = msgSourceHandle.getAlias();
      // Messages from an RsbMgr owner are tallied under the handle alias; every other owner is
      // tallied under its toString text.
      String ownerType = owner instanceof RsbMgr ? handleAlias : owner.toString();
      for (Message msg : (Iterable<Message>) messages.createIterator()) {
         Status msgType = msg.getType();
         
         // Remember whether any reportable message has been seen.
         if(!hasUngroupedMessage){
            hasUngroupedMessage = isReportable(msgType)
            && Strings.isValid(msg.getMessage().trim());
         }
         
         // Both flags must stay 1: the first rejects the message when its suppressed state is
         // hidden, the second when its changeable-severity state is hidden.
         int ok1 = 1;
         int ok2 = 1;
         if ((!filterSettings.isShowSuppressedMsgs() && msg.isSuppressed())
              || (!filterSettings.isShowUnsuppressedMsgs() && !msg.isSuppressed())) {
            ok1 = 0;
         }
         if ((!filterSettings.isShowModifiedSeverityMsgs() && !msg.isTypeChangeable())
             || (!filterSettings.isShowUnmodifiedSeverityMsgs() && msg.isTypeChangeable())) {
            ok2 = 0;
         }
         if (ok1 == 0 || ok2 == 0) {
            continue;
         }

         // A Tcl command message carries no result; its text becomes the group name for later
         // messages of owners without their own group.
         if (msgType.isTclCommand()) {
            currentGroupName = msg.getMessage();
            boolean removed = grouper.replaceEntry(ownerType, currentGroupName);
            // When the tally replaces an existing entry, the old node of that name under a design
            // group or container is removed along with any parents that become empty, and
            // message-id counts start over.
            if (removed) {
               // Remove the groupNode, clear idCounts.
               ResultNode fileNode = findFileNode(currentGroupName);
               if (fileNode != null) {
                  // Remove empty parents as well.
                  ResultNode p = (ResultNode) fileNode.getParent();
                  removeNodeAndCleanup(fileNode);
                  pruneEmptyParents(p);
                  idCounts.clear();
                  changed = true;
               }
            }
            continue;
         }
         // Messages whose text is empty after trimming are neither counted nor shown.
         if (isReportable(msgType) && Strings.isValid(msg.getMessage().trim())) {
            String msgGroupName = getGroupAlias(msgSourceHandle, owner);
            grouper.increment(ownerType, msgGroupName, MessageSeverity.fromName(msgType.getName()), false);
            String processName = getGroupAlias(msgSourceHandle, owner);
            // Floorplan-in-flow runs are also counted under the implementation group with an empty
            // owner key; synthesis runs whose alias is not the synthesis group are also counted
            // under the synthesis group.
            if( owner instanceof ExperimentRun && ((ExperimentRun)owner).isFloorplanInFlow()){
               grouper.increment( "", ProcessGroup.IMPL_GROUP.getName(), MessageSeverity.fromName(msgType.getName()), true);
            }else if (owner instanceof ExperimentRun && ((ExperimentRun)owner).isSynthesisRun() && !processName.equals(ProcessGroup.SYNTH_GROUP.getName())){
               grouper.increment( ownerType, ProcessGroup.SYNTH_GROUP.getName(), MessageSeverity.fromName(msgType.getName()), true);
            }
            changed = true;
            markChanged(owner, ownerType);
            // The tally is updated before this check, so totals include hidden severities; only
            // tree placement is skipped.
            if (!isSeverityVisible(msgType.getName())) {
               continue;
            }

            // decorateMessage must run before adjustCount and the textCounts lookup, since both
            // read the status key it sets.
            decorateMessage(msg, handleAlias);
            adjustCount(msg, true);

            String txtHash = msg.getStatus();
            // The count already includes this message, so with a limit of 100 the 101st message
            // with the same key is the first to be folded into a summary.
            boolean showSummary = textCounts.containsKey(txtHash)
                                  && ((Integer) (textCounts.get(txtHash))).intValue() > getThreshold();
            // hasDuplicates records that a limit was exceeded even when duplicateCheck suppresses
            // the summary itself.
            if (!hasDuplicates) {
               hasDuplicates = showSummary;
            }
            showSummary = !duplicateCheck && showSummary;
            ResultNode base = getGroupNodeFor(owner, handleAlias);
            ProcessGroup processGroup = null;
            
            GroupType gt = GroupType.TCL;
            if (owner instanceof CoreGenModule) {
               gt = GroupType.IP;
            } else if (owner instanceof ExperimentRun) {
               ExperimentRun exp = (ExperimentRun) owner;
               // Outside synth-all mode a synthesis run's base is the root, so the detail is
               // initialised with the synthesis group explicitly.
               if (exp.isSynthesisRun() && !isSynthAllMode()) {
                  processGroup = ProcessGroup.SYNTH_GROUP;
               } 
               gt = GroupType.OTHER;
               //Create sub-node for special runs.
               if(m_project.isPrFlowProject() && exp.isFloorplanInFlow()) {
                  if(exp.isFloorplanBacked()) {
                     ExperimentRun simRun = m_project.getSimExperimentRun();
                     base = getOrAddGroup(base, simRun.getName(), gt, simRun.getName());
                  }
                  base = getOrAddGroup(base, exp.getName(), gt, ownerType);
               }
            }
            // Only messages that become leaves need their detail initialised; summary entries
            // reuse the first leaf's display.
            if (!showSummary) {
               if (processGroup == null) {
                  processGroup = getGroupType(base);
               }
               msg.initDetail(processGroup);
            }

            // The owner's alias names the group when it is valid; otherwise messages fall into the
            // current group named by the last Tcl command or select call.
            ResultNode parent= getOrAddGroup(base, Strings.isValid(processName) ? processName : currentGroupName,
                               gt, ownerType);
            // Each part of the message's source location becomes a nested GroupNode, so leaves sit
            // under their location path.
            if(msg.hasSourceFile()){
                  parent = addPathNodes(parent,msg.getLocationParts());
            }
            String prefix = msg.getPrefix();

            // Example with id grouping for prefix P in one group: the first message becomes a
            // plain leaf and counts 1; the second finds count 1, turns the lone leaf into a
            // FileNode2 group built from its message and is added under it; the third finds count
            // 2 and goes straight into that group. File grouping, when the message names a file,
            // takes precedence.
            if (isGroupByMessageId() || isGroupByFile()) {
               if (isGroupByFile() && msg.getDetailFile() != null) {
                  parent = getOrAddFileNode(parent, msg, true);
                  countMessageId(msg, prefix);
               } else if (isGroupByMessageId()) {
                  if (idCounts.containsKey(prefix)) {
                     int count = ((Integer) idCounts.get(prefix)).intValue();
                     if (count == 1) {
                        // Second occurrence means msg-Id needs to be expanded and moved.
                        // Move the lone message under its own id group.
                        MessageLeaf node = findMessageNode(parent, msg.getPrefix());
                        if (node != null) {
                           getOrAddFileNode(parent, node.getMessage(), false);
                           removeNodeAndCleanup(node);
                        }
                     }
                     if (count > 0) {
                        parent = getOrAddFileNode(parent, msg, false);
                     }
                  }
                  countMessageId(msg, prefix);
               }
            }
            if (showSummary) {
               addSummary(msg, parent);
               continue;
            }
            addNode(new MessageLeaf(m_planAheadTab, msg), parent);
         }
      }
      // Parents gathered by insertNode are refreshed once per batch rather than once per inserted
      // child.
      for (ResultNode node : (HashSet<ResultNode>) nodesToRefresh) {
         nodeChanged(node);
      }
      nodesToRefresh.clear();
      // Notify the tally only if something changed or an ungrouped message was found.
      if (changed || hasUngroupedMessage) {
         grouper.notifyChanged();
      }
      this.m_incremental = true;
      return changed;
   }

   /**
    * Covers the six severities the tally counts; Tcl command messages and any other status types
    * are not reportable.
    */
   private boolean isReportable(Status msgType) {
      return (msgType.isError() || msgType.isWarning() || msgType.isCriticalWarning() || msgType
         .isAdvisory()) || msgType.isInfo() || msgType.isStatus();
   }

   private void decorateMessage(Message msg, String owner) {
      // The status key groups duplicates: status messages are keyed by the owner alias alone, so
      // all status messages of one owner share one count, while others get owner plus "_" plus
      // prefix, for example owner "A" and prefix "P" give "A_P".
      if (msg.getType().isStatus()) {
         // Do not decorate the status
         msg.setStatus(owner);
      } else {
         msg.setStatus(owner + "_" + msg.getPrefix());
      }
   }

   private ResultNode getGroupNodeFor(Object owner, String ownerName) {
      // Picks the top of the subtree for an owner by its type, creating the top-level group on
      // demand; owners matching no case hang directly under the root. The Project test comes
      // first, and the "ISim" text test precedes the DesignGroup and PackagerStep tests.
      ResultNode node = getRootNode();
      if (owner instanceof Project) {
         if (!ownerName.equals(ProcessGroup.ANALYSIS_GROUP.getName())) {
            node = getOrCreateGroupNode(ProcessGroup.getDefault());
         }
      } else if (owner instanceof RsbMgr) {
         // A run-style container per IP integrator session is needed only when there is more than
         // one such session.
         boolean multiple = (m_project.getDesignSessionsOfType(ProjectDisplayType.IP_INTEGRATOR).size() > 1);
         node = getRsbGroup(ownerName, multiple);
      } else if (owner instanceof CoreGenModule) {
         node = getOrCreateGroupNode(ProcessGroup.IP_GROUP);
      } else if (owner instanceof ExperimentRun) {
         ExperimentRun exp = (ExperimentRun) owner;
         if (!exp.isSynthesisRun()) {
            node = getOrCreateGroupNode(ProcessGroup.IMPL_GROUP);
         } else if (isSynthAllMode()) {
            node = getOrCreateGroupNode(ProcessGroup.SYNTH_GROUP);
            // Only runnable synthesis runs get a node path built from the experiment graph under
            // the out-of-context node.
            if (exp.isSynthesisRunnable()) {
               node = getRunNode(node, exp);
            }
         }
         // else SYNTH ONLY and this is a synth run, so return root.
      } else if (owner instanceof Design) {
         Design base = (Design) owner;
         ProjectDisplayType type = base.getDesignKind();
         boolean multiple = (m_project.getDesignSessionsOfType(type).size() > 1);
         node = getProjectNode(base, multiple);
      } else if (owner.toString().equals("ISim")) {
         node = getOrCreateGroupNode(ProcessGroup.SIM_GROUP);
      } else if (owner instanceof DesignGroup) {
         node = getOrCreateGroupNode(ProcessGroup.ANALYSIS_GROUP);
      } else if (owner instanceof PackagerStep) {
         node = getOrCreateGroupNode(ProcessGroup.IP_PACKAGER);
      }
      return node;
   }

   private ResultNode getRunNode(ResultNode base, ExperimentRun run) {
      // Place out of context runs in a separate tree.
      ProcessGroup processType = ProcessGroup.OUT_OF_CONTEXT_RUNS;
      // The out-of-context node is found or created under the synthesis group, and each ancestor
      // name from the experiment graph is then found or created as a nested container beneath it.
      ResultNode oocNode = findChildByText(base, processType.getName());
      if (oocNode == null) {
         oocNode = addGroupNode(processType, base);
      }
      // Start with the out of context node to traverse/create path to the run
      base = oocNode;
      for (String item : (List<String>) getRunAncestors(run)) {
         ResultNode node = findChildByText(base, item);
         if (node == null) {
            // The parent here is a ModuleGroup or ContainerNode and the type is out-of-context, so
            // getOrCreateRun simply appends a new ContainerNode.
            base = getOrCreateRun(item, base, processType, true);
         } else {
            base = node;
         }
      }
      return base;
   }

   /**
    * Walks the root nodes of the experiment graph and stops at the first root that either is the
    * run itself (leaving the list empty) or contains it; root runs that are not synthesis-runnable
    * are skipped. The result, empty or not, is cached per run name until clearRunCache or reset.
    */
   private List getRunAncestors(ExperimentRun run) {

      // Check cache
      List result = (List) runPathCache.get(run.getName());
      if (result != null) {
         return result;
      }
      // No cached result. Lookup the run and cache results.
      ExpGraph graph = m_project.getExperimentMgr().getOrCreateExpGraph(m_planAheadTab, false);
      result = new ArrayList();
      ExpNodeIterator riter = graph.createRootNodeIter();
      while (riter.hasNext()) {
         ExperimentNode rootNode = (ExperimentNode) riter.next();
         if (rootNode.isRunNode()) {
            ExperimentRun rootRun = rootNode.getRun();
            if (!rootRun.isSynthesisRunnable()) {
               continue;
            }
            if (!rootRun.equals(run)) {
               List partial = findAncestorPath(rootNode, run);
               if (partial == null || partial.size() <= 0) {
                  continue;
               }
               result.addAll(partial);
            }
         } else {
            List partial = findAncestorPath(rootNode, run);
            if (partial == null || partial.size() <= 0) {
               continue;
            }
            result.addAll(partial);
         }
         break;
      }
      runPathCache.put(run.getName(), result);
      return result;
   }

   /**
    * Returns the names from base down to the parent of the run's node, or null when the run is not
    * below base. Example: for A containing B containing run R, the call on B returns [B] and the
    * call on A returns [A, B]; the run's own name is not included.
    */
   private List findAncestorPath(ExperimentNode base, ExperimentRun run) {
      List list = new ArrayList();
      list.add(base.getName());
      ExpNodeIterator iter = base.getChildNodeIterator();
      while (iter.hasNext()) {
         ExperimentNode node = (ExperimentNode) iter.next();
         if (node.isRunNode()) {
            if (node.getRun().equals(run)) {
               return list;
            }
            List partial = findAncestorPath(node, run);
            if (partial != null && partial.size() > 0) {
               list.addAll(partial);
               return list;
            }
         } else {
            List partial = findAncestorPath(node, run);
            if (partial != null && partial.size() > 0) {
               list.addAll(partial);
               return list;
            }
         }
      }
      return null;
   }

   boolean isSynthAllMode() {
      // Synth-all mode means runs are grouped and the scope is ALL; it moves synthesis runs under
      // a synthesis group node instead of the root.
      return (filterSettings.isGroupedRun() && filterSettings.getMode() == MsgScope.ALL);
   }

   private ProcessGroup getGroupType(ResultNode child) {
      // Nodes that are neither ModuleGroup nor ContainerNode report UNKNOWN.
      ProcessGroup process = ProcessGroup.UNKNOWN;
      if (child instanceof ModuleGroup) {
         process = ((ModuleGroup) child).getProcessGroup();
      } else if (child instanceof ContainerNode) {
         process = ((ContainerNode) child).getProcessGroup();
      }
      return process;
   }

   private void countMessageId(Message msg, String prefix) {
      // Starts at 1 for a new prefix and otherwise adds one to the stored count.
      int count = idCounts.containsKey(prefix) ? ((Integer) (idCounts.get(msg.getPrefix()))).intValue() + 1 : 1;
      idCounts.put(msg.getPrefix(), Integer.valueOf(count));
   }

   private void adjustCount(Message msg, boolean add) {
      // Messages without a valid status key are not counted.
      String text = msg.getStatus();
      if (!Strings.isValid(text)) {
         return;
      }
      // Removal decrements and never goes below 0, with a missing key also stored as 0; addition
      // increments, with a missing key starting at 1. For example, removing a key stored at 0
      // stores 0 again.
      int count = !add ? textCounts.containsKey(text) && ((Integer) (textCounts.get(text))).intValue() > 0 ? ((Integer) (textCounts
                                                                                                                    .get(text))).intValue()
                                                                                                            - 1 : 0
                      : textCounts.containsKey(text) ? ((Integer) (textCounts.get(text))).intValue() + 1 : 1;
      textCounts.put(text, Integer.valueOf(count));
   }

   public int getThreshold() {
      // The display limit comes from preferences, so changing it affects only messages added
      // afterwards.
      return Preferences.getMsgDisplayLimit();
   }

   /**
    * Don't use summary nodes in duplicate detection mode.
    * @param duplicate duplicate
    */
   void setDuplicateFlag(boolean duplicate) {
      duplicateCheck = duplicate;
   }

   public boolean hasDuplicates() {
      return hasDuplicates;
   }

   public int getSummaryCount() {
      // One entry per status key that has an omitted-count node.
      return summaryPaths.size();
   }

   private void markChanged(Object owner, String groupName) {
      // Only run, design-group or "ISim" owners mark the model as changed for isChanged.
      boolean trueIf = (owner instanceof ExperimentRun || owner instanceof DesignGroup || groupName.equals("ISim"));
      if (trueIf) {
         sawSynthOrDesign = true;
      }
   }

   boolean isChanged() {
      return sawSynthOrDesign;
   }

   /*-------------------------------------------
    *
    * Methods used in tree building
    *
    *
    *------------------------------------------*/

   private String getGroupAlias(MessageSourceHandle msgSourceHandle, Object owner) {
      // Starts from the handle's alias and overrides it by owner type; project (except the
      // analysis alias), design and RsbMgr owners fall back to the current group name.
      String groupName = msgSourceHandle.getAlias();
      if (owner instanceof Project) {
         if (!msgSourceHandle.getAlias().equals(ProcessGroup.ANALYSIS_GROUP.getName())) {
            groupName = currentGroupName;
         }
      } else if (owner instanceof CoreGenModule) {
         CoreGenModule ip = (CoreGenModule) owner;
         // Use the core file name without its extension.
         groupName = new File( ip.getFilePath()).getName().replace(".xco", "");
      } else if (owner instanceof ExperimentRun) {
         // A "Synth Design" alias (any case) becomes the run's own name in synth-all mode and the
         // synthesis group name otherwise.
         if (groupName.equalsIgnoreCase("Synth Design")) {
            groupName = isSynthAllMode() ? ((ExperimentRun) owner).getName() : ProcessGroup.SYNTH_GROUP.getName();
         }
      } else if (owner instanceof Design) {
         groupName = currentGroupName;
      } else if (owner instanceof RsbMgr) {
         groupName = currentGroupName;
      } else if (owner instanceof DesignGroup) {
         groupName = ((DesignGroup) owner).getName();
      } else if (owner instanceof PackagerStep) {
         groupName = ((PackagerStep) owner).getWizardTitle();
      }
      return groupName;
   }

   private boolean isSeverityVisible(String name) {
      // A cleared bit in the mask hides messages of that severity.
      boolean errorFlag = (~hiddenSeverityMask & MessageSeverity.error.getMask()) == MessageSeverity.error.getMask();
      boolean critFlag = (~hiddenSeverityMask & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning
                                                                                              .getMask();
      boolean warnFlag = (~hiddenSeverityMask & MessageSeverity.warning.getMask()) == MessageSeverity.warning
                                                                                      .getMask();
      boolean advFlag = (~hiddenSeverityMask & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory
                                                                                      .getMask();
      boolean infoFlag = (~hiddenSeverityMask & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask();
      boolean statusFlag = (~hiddenSeverityMask & MessageSeverity.status.getMask()) == MessageSeverity.status.getMask();

      // The name is compared with each severity's toString text, so a name matching none of them
      // is always visible.
      if (errorFlag || critFlag || warnFlag || advFlag || infoFlag || statusFlag) {
         if (errorFlag && name.equals(MessageSeverity.error.toString())) {
            return false;
         }
         if (critFlag && name.equals(MessageSeverity.critical_warning.toString())) {
            return false;
         }
         if (warnFlag && name.equals(MessageSeverity.warning.toString())) {
            return false;
         }
         if (advFlag && name.equals(MessageSeverity.advisory.toString())) {
            return false;
         }
         if (infoFlag && name.equals(MessageSeverity.info.toString())) {
            return false;
         }
         if (statusFlag && name.equals(MessageSeverity.status.toString())) {
            return false;
         }
      }
      return true;
   }

   private ResultNode getOrAddGroup(ResultNode parent, String name, GroupType type, String ownerName) {
      // Looks up the group by text among the parent's direct children and creates a MessageGroup
      // only when none matches.
      ResultNode child = findChildByText(parent, name);
      if (child == null) {
         child = new MessageGroup(name, type, ownerName);
         ProcessGroup groupType = null ;
         if(name.equalsIgnoreCase(ProcessGroup.SYNTH_GROUP.getName())){
            // No ordered placement when the parent is itself the synthesis group.
            if(!parent.getName().equalsIgnoreCase(ProcessGroup.SYNTH_GROUP.getName()) ){
               groupType = ProcessGroup.SYNTH_GROUP;
            }
         } else if(name.equalsIgnoreCase(ProcessGroup.VIVADO_SYNTH_GROUP.getName())){
            groupType = ProcessGroup.VIVADO_SYNTH_GROUP;
         }
         else if(name.equalsIgnoreCase( ProcessGroup.ANALYSIS_GROUP.getName())){
            groupType = ProcessGroup.ANALYSIS_GROUP;
         }
         // Known groups go to the position given by getInsertIndex, which is computed from the
         // root's children even when the parent is another node.
         if (groupType != null ) {
            // Insert known groups at their ordered position
            int index = getInsertIndex(groupType);
            if (index < 0) {
               addNode(child, parent);
            } else {
               insertNode(child, parent, index);
            }
         } else {
            // Insert first under the Synthesis group
            if (parent instanceof ModuleGroup
                && ((ModuleGroup) parent).getProcessGroup().equals(ProcessGroup.SYNTH_GROUP)) {
               insertNode(child, parent, 0);
            } else {
               addNode(child, parent);
            }
         }
         // We created a node so we must clear the counts
         idCounts.clear();
      } else if (!child.getParent().equals(parent)) {
         // Relocate
         ResultNode oldParent = (ResultNode) child.getParent();
         removeNodeAndCleanup(child);
         addNode(child, parent);
         // Remove dangling subtree
         if (oldParent.getChildCount() == 0) {
            removeNodeAndCleanup(oldParent);
         }
      }
      return child;
   }
   /**
    * Generates a subTree structure by adding group nodes from top to bottom.
    * @param parent
    * @param nameParts
    * @return Leaf node, if any
    */
   private ResultNode addPathNodes(ResultNode parent, String[] nameParts ) {
      // In HANDLE_LIST scope a "drc" part (any case) is left out of the path. Existing nodes with
      // the same text are reused, so messages from the same location share one chain of
      // GroupNodes.
      for (String name : nameParts) {
         if(filterSettings.getMode().equals(MsgScope.HANDLE_LIST) && name.equalsIgnoreCase("drc")){
            continue;
         }
         ResultNode node = findChildByText(parent, name);
         if (node == null) {
            node = new GroupNode(name);
            addNode(node, parent);
         }
         parent=node;
      }
      return parent;
   }

   private ResultNode getRsbGroup(String name, boolean multiple) {
      // RSB sessions use the same run-style container layout as designs.
      ProcessGroup type = ProcessGroup.RSB_GROUP;
      return getOrCreateGroupByName(name, type, multiple);
   }

   private ResultNode getProjectNode(Design design, boolean multiple) {
      // Checkpoint designs go under the checkpoint group whatever their kind.
      ProcessGroup type = ProcessGroup.fromName(design.getDesignKind().getCaption());
      if (design.isCheckpoint()) {
         type = ProcessGroup.CHECKPOINT_GROUP;
      }
      return getOrCreateGroupByName(design.getName(), type, multiple);
   }

   private ResultNode getOrCreateGroupByName(String name, ProcessGroup type, boolean multiple) {
      ResultNode group;
      ResultNode base = getRootNode();
      // When the type's top-level group exists, the run is looked up under it; otherwise under the
      // root, where getOrCreateRun decides on the placement.
      ResultNode child = findChildByText(base, type.getName());
      if (child == null) {
         group = getOrCreateRun(name, base, type, multiple);
      } else {
         group = getOrCreateRun(name, child, type, multiple);
      }
      return group;
   }

   private ResultNode getOrCreateRun(String run, ResultNode parent, ProcessGroup type, boolean multiple) {
      // An existing child with the same text is returned unchanged, whatever its type.
      ResultNode child = findChildByText(parent, run);
      if (child == null) {
         // Under a ModuleGroup, and for out-of-context runs under a ContainerNode or MessageGroup,
         // the container is simply appended.
         boolean skip = (parent instanceof ModuleGroup)
                        || ((parent instanceof ContainerNode) && type == ProcessGroup.OUT_OF_CONTEXT_RUNS);
         if (!skip) {
            skip = (parent instanceof MessageGroup) && type == ProcessGroup.OUT_OF_CONTEXT_RUNS;
         }
         if (skip) {
            // The ooContext flag is set only for out-of-context runs whose name does not already
            // start with "Out-of-Context".
            boolean ooContext = type == ProcessGroup.OUT_OF_CONTEXT_RUNS && !run.startsWith("Out-of-Context");
            child = new ContainerNode(run, type, ooContext);
            addNode(child, parent);
         } else {
            ContainerNode sibling = null;
            // Looks for a container of the same type but a different name beside the new one.
            for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements();) {
               Object o = enumeration.nextElement();
               DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
               if (((node instanceof ContainerNode) && ((ContainerNode) node).getProcessGroup().equals(type))
                   && !node.toString().equals(run)) {
                  sibling = (ContainerNode) node;
                  break;
               }
            }
            // A second container of a type moves the first one under that type's group node and
            // adds the new one beside it, so two designs of one kind end up grouped together.
            if (sibling != null) {
               ResultNode groupNode = getOrCreateGroupNode(type);
               removeNodeAndCleanup(sibling);
               addNode(sibling, groupNode);
               child = new ContainerNode(run, type);
               addNode(child, groupNode);
            } else if (multiple) {
               child = new ContainerNode(run, type);
               ResultNode groupNode = getOrCreateGroupNode(type);
               if (type == ProcessGroup.OUT_OF_CONTEXT_RUNS && parent != null && parent instanceof ContainerNode) {
                  addNode(child, parent);
               } else {
                  addNode(child, groupNode);
               }
            } else {
               child = new ContainerNode(run, type);
               // A lone container is placed at the type's ordered position among the parent's
               // children.
               int index = getInsertIndex(type);
               if (index < 0) {
                  addNode(child, parent);
               } else {
                  insertNode(child, parent, index);
               }
            }
         }
      }
      return child;
   }

   private ResultNode findGroupNode(ProcessGroup type) {
      return findChildByText(getRootNode(), type.getName());
   }

   /**
    * Returns the top-level ModuleGroup node for the type, creating it if needed.
    * @param type type
    * @return display item : ModuleGroup Node
    */
   private ResultNode getOrCreateGroupNode(ProcessGroup type) {
      // Lookup is by the type's name among the root's children, so a node of another class with
      // the same text is returned as is.
      ResultNode base = getRootNode();
      ResultNode child = findChildByText(base, type.getName());
      if (child == null) {
         child = addGroupNode(type, base);
      }
      return child;
   }

   private ResultNode addGroupNode(ProcessGroup type, ResultNode parent) {
      ModuleGroup node = new ModuleGroup(type);
      int index = getInsertIndex(type);
      // An index past the end of the child list falls back to appending.
      if (index < 0 || index > parent.getChildCount()) {
         addNode(node, parent);
      } else {
         insertNode(node, parent, index);
      }
      return node;
   }

   private void addSummary(Message msg, ResultNode parent) {
      // The omitted count is the key's total minus the limit; for a limit of 100 and 105 messages
      // it is 5.
      String txt = msg.getStatus();
      if (Strings.isValid(txt)) {
         int omitted = ((Integer) textCounts.get(txt)).intValue() - getThreshold();
         if (summaryPaths.containsKey(txt)) {
            Object obj = ((TreePath) summaryPaths.get(txt)).getLastPathComponent();
            if (obj instanceof OmittedNode) {
               ((OmittedNode) obj).setOmittedCount(omitted);
            }
         } else {
            String idText = msg.getType().isStatus() ? "status" : msg.getPrefix();
            OmittedNode node = new OmittedNode(idText, omitted);
            // The path is taken before insertion, so it holds only the node; only its last
            // component is read later.
            summaryPaths.put(txt, new TreePath(node.getPath()));
            addNode(node, parent);
         }
      } else {
         // Without a valid key there is nothing to fold against, so the message becomes a normal
         // leaf.
         addNode(new MessageLeaf(m_planAheadTab, msg), parent);
      }
   }

   private int getInsertIndex(ProcessGroup pg) {
      // A group's position follows the root child whose caption contains the name of the group
      // with the previous ID. Example: for ID 3 with group 2 at root index 1 the result is 2; if
      // group 2 is absent, the search moves to group 1, and so on down to ID 0, which gives 0.
      int seq = pg.getID();
      if (seq > 0) {
         ResultNode rootNode = getRootNode();
         ResultNode previous = findChildByCaption(rootNode, ProcessGroup.fromId(pg.getID() - 1).getName());
         if (previous == null) {
            seq = getInsertIndex(ProcessGroup.fromId(pg.getID() - 1));
         } else {
            seq = previous.getParent().getIndex(previous) + 1;
         }
      }
      return seq;
   }

   private GroupNode getOrAddFileNode(ResultNode parent, Message msg, boolean groupByFile) {
      String alias = msg.getAlias();
      // File grouping applies only when requested and the message names a detail file.
      File file = groupByFile ? msg.getDetailFile() : null;
      if (file != null) {
         // FileNodes are matched by File.equals, so the same file reached through a different path
         // form gets a separate node.
         for (ResultNode n : parent.getChildren()) {
            if ((n instanceof FileNode) && file.equals(((FileNode) n).getFile())) {
               return (FileNode) n;
            }
         }
         FileNode node = new FileNode(m_planAheadTab, alias, file);
         addNode(node, parent);
         return node;
      }
      String msgId = msg.getPrefix();
      // Without a file, the message-id group (FileNode2) for the message's prefix is reused or
      // created.
      for (ResultNode n : parent.getChildren()) {
         if ((n instanceof FileNode2) && msgId.equals(((FileNode2) n).getID())) {
            return (GroupNode) n;
         }
      }
      FileNode2 node = new FileNode2(m_planAheadTab, msg);
      addNode(node, parent);
      return node;

   }

   private List getMessageChildren(ResultNode base) {
      // Copies the direct children into a new list, so callers can change the tree while
      // iterating.
      List list = new ArrayList();
      for (ResultNode child : base.getChildren()) {
         if (child instanceof ResultNode) {
            list.add(child);
         }
      }
      return list;
   }

   MessageLeaf findMessageNode(ResultNode base, String id) {
      MessageLeaf node = null;
      // Only MessageGroup and GroupNode parents are searched; the first MessageLeaf with the given
      // id wins.
      if ((base instanceof MessageGroup) || (base instanceof GroupNode)) {
         for (Enumeration enumeration = base.children(); enumeration.hasMoreElements();) {
            Object o = enumeration.nextElement();
            ResultNode dn = (ResultNode) o;
            if ((dn instanceof MessageLeaf) && ((MessageLeaf) dn).getID().equals(id)) {
               node = (MessageLeaf) dn;
               break;
            }
         }
      }
      return node;
   }

   /**
    * Find a node with this value as its text.  Return null if not found.
    * @param base base
    * @param text text
    * @return displayitem
    */
   ResultNode findChildByText(DefaultMutableTreeNode base, String text) {
      ResultNode node = null;
      for (Enumeration enumeration = base.children(); enumeration.hasMoreElements();) {
         Object o = enumeration.nextElement();
         DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode) o;
         String value = mutableTreeNode.toString();
         // Both sides are trimmed before comparing, and the first match in child order is
         // returned.
         if (text.trim().equals(value.trim())) {
            node = (ResultNode) mutableTreeNode;
            break;
         }
      }
      return node;
   }

   /**
    * Find a node with this value as its text. Search nodes from top to bottom.
    * @param base base
    * @param text text
    * @return displayitem
    */
   ResultNode findDescendantByText(DefaultMutableTreeNode base, String text) {
      // Depth-first search that checks all direct children before descending. It does not descend
      // into message nodes.
      ResultNode node = null;
      // Every direct child is checked before any subtree is entered, and message holders are never
      // descended into.
      if ((node = findChildByText(base, text)) != null) {
         return node;
      }
      for (Enumeration enumeration = base.children(); enumeration.hasMoreElements();) {
         Object o = enumeration.nextElement();
         DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode) o;
         if ((mutableTreeNode instanceof MessageHolder)) {
            continue;
         }
         if ((node = findDescendantByText(mutableTreeNode, text)) != null) {
            break;
         }
      }
      return node;
   }

   /**
    * Find the first child whose caption contains the given text.
    * @param base base
    * @param caption caption.
    * @return display node
    */
   ResultNode findChildByCaption(DefaultMutableTreeNode base, String caption) {
      // Matching is by substring of the caption, so a shorter caption text can match a longer
      // caption.
      ResultNode node = null;
      for (Enumeration enumeration = base.children(); enumeration.hasMoreElements();) {
         ResultNode mutableTreeNode = (ResultNode) enumeration.nextElement();
         if (mutableTreeNode.getCaption().contains(caption)) {
            node = mutableTreeNode;
            break;
         }
      }
      return node;
   }

   /**
    * Find the last child whose caption contains the given text.
    * @param base base
    * @param caption caption.
    * @return display node
    */
   ResultNode findLastChildByCaption(DefaultMutableTreeNode base, String caption) {
      // Same substring test as findChildByCaption, but the last match in child order wins.
      ResultNode node = null;
      for (Enumeration enumeration = base.children(); enumeration.hasMoreElements();) {
         ResultNode mutableTreeNode = (ResultNode) enumeration.nextElement();
         if (mutableTreeNode.getCaption().contains(caption)) {
            node = mutableTreeNode;
         }
      }
      return node;
   }

   private ResultNode findFileNode(String value) {
      ResultNode node = null;
      for (Enumeration enumeration = getRootNode().children(); enumeration.hasMoreElements();) {
         DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode) enumeration.nextElement();
         // Only design-kind ModuleGroups and ContainerNodes directly under the root are searched,
         // and only their direct MessageGroup children are compared with the text.
         if ((mutableTreeNode instanceof ModuleGroup && ((ModuleGroup) mutableTreeNode).getProcessGroup()
                                                                                       .isDesignGroup())
             || mutableTreeNode instanceof ContainerNode) {
            for (Enumeration en = mutableTreeNode.children(); en.hasMoreElements();) {
               DefaultMutableTreeNode n = (DefaultMutableTreeNode) en.nextElement();
               if (n instanceof MessageGroup) {
                  if (n.toString().equals(value)) {
                     node = (ResultNode) n;
                     break;
                  }
               }
            }
            if (node != null) {
               return node;
            }
         }
      }
      return node;
   }

   private ResultNode addNode(ResultNode newNode, ResultNode parent) {
      // Leaves go through the same suppression and modified-severity filters as updateMessages; a
      // rejected leaf is not added and null is returned.
      if (newNode instanceof MessageLeaf) {
         Message msg = ((MessageLeaf) newNode).getMessage();
         int ok1 = 1;
         int ok2 = 1;
         if ((!filterSettings.isShowSuppressedMsgs() && msg.isSuppressed())
              || (!filterSettings.isShowUnsuppressedMsgs() && !msg.isSuppressed())) {
            ok1 = 0;
         }
         if ((!filterSettings.isShowModifiedSeverityMsgs() && !msg.isTypeChangeable())
             || (!filterSettings.isShowUnmodifiedSeverityMsgs() && msg.isTypeChangeable())) {
            ok2 = 0;
         }
         if (ok1 == 0 || ok2 == 0) {
            return null;
         }
      }
      return insertNode(newNode, parent, parent.getChildCount());
   }

   private ResultNode insertNode(ResultNode newNode, ResultNode parent, int seq) {
      // View filters are cleared before every structural change to the model.
      clearFilters();
      if (m_incremental) {
         // insertNodeInto fires a nodes-inserted event, while parent.insert changes the tree
         // silently, leaving the view to be refreshed by other means.
         insertNodeInto(newNode, parent, seq);
         // update the node, if not root
         if (parent != getRootNode()) {
            nodesToRefresh.add(parent);
         }
      } else {
         parent.insert(newNode, seq);
      }
      recordPath(newNode);
      return newNode;
   }

   private void recordPath(ResultNode newNode) {
      // Record the path of the nearest expandable ancestor.
      TreePath path = new TreePath(newNode.getPath());
      lastPath = path;
      // A new leaf records its parent path, or its grandparent path when the parent is a
      // FileNode2; a new GroupNode records its parent path; other nodes record their own path.
      if (newNode.isLeaf()) {
         if(newNode.getParent() instanceof FileNode2 ){
            path = new TreePath(((DefaultMutableTreeNode)newNode.getParent().getParent()).getPath());
            lastPath = new TreePath(((DefaultMutableTreeNode)newNode.getParent()).getPath());
         } else {
            path = path.getParentPath();
         }
      }
      if (newNode instanceof GroupNode) {
         path = path.getParentPath();
      }
      changedPaths.add(path);
   }

   /**
    * Removes any BasicTreeUI handler listeners before adding the given listener.
    * @param l TreeModelListener
    */
   @Override
   public void addTreeModelListener(TreeModelListener l) {
      // Listeners whose class name contains "BasicTreeUI$Handler" are removed before the new
      // listener is added; under a debug license an IllegalStateException is thrown after that
      // removal when any were found.
      TreeModelListener[] listeners = getTreeModelListeners();
      ArrayList removeableListeners = new ArrayList();
      for (TreeModelListener listener : listeners) {
         if (listener.getClass().getName().contains("BasicTreeUI$Handler")) {
            removeableListeners.add(listener);
         }
      }
      for (Object listener : removeableListeners) {
         removeTreeModelListener((TreeModelListener) listener);
      }
      if (HSystem.isDebugLicensed() && removeableListeners.size() > 0) {
         throw new IllegalStateException("MsgModel.addTreeModelListener: invalid TreeModelListeners");
      }
      super.addTreeModelListener(l);
   }

   @Override
   public void removeTreeModelListener(TreeModelListener l) {
      super.removeTreeModelListener(l);
   }

   void setFilterController(FilterControl controller) {
      filterController = controller;
   }

   private void clearFilters() {
      if (filterController != null) {
         // The controller is optional; without it, nothing is cleared.
         filterController.clearFilters();
      }
   }

   private void removeNodeAndCleanup(ResultNode node) {
      // Duplicate counts are lowered for every message in the subtree before it is detached, so
      // textCounts tracks only nodes still in the tree.
      clearChildMessages(node);
      removeNodeOnly(node);
      nodesToRefresh.remove(node);
   }

   private void removeNodeOnly(ResultNode node) {
      // A removed node must not be expanded later, so its path leaves changedPaths first.
      changedPaths.remove(new TreePath(node.getPath()));
      // Nothing is removed when the root has no children.
      if (!isEmpty()) {
         clearFilters();
         if (m_incremental) {
            // As with insertion, only incremental mode fires the removal event.
            removeNodeFromParent(node);
         } else {
            node.removeFromParent();
         }
      }
   }

   private void clearChildMessages(ResultNode node) {
      if (node instanceof MessageHolder) {
         // A message holder is treated as a leaf; its own children, if any, are not visited.
         adjustCount(((MessageHolder) node).getMessage(), false);
      } else {
         for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();) {
            clearChildMessages((ResultNode) ((DefaultMutableTreeNode) enumeration.nextElement()));
         }
      }
   }

   private void pruneEmptyParents(ResultNode node) {
      // Walks upward, removing each ancestor that has become childless, and stops at the root or
      // at the first ancestor that still has children.
      if (!node.equals(getRootNode()) && node.getChildCount() == 0) {
         ResultNode p = (ResultNode) node.getParent();
         removeNodeAndCleanup(node);
         pruneEmptyParents(p);
      }
   }

   private void removeByText(ResultNode base, String text) {
      // Looks among the base's children first and then one level deeper; the first match found is
      // removed.
      ResultNode node = findChildByText(base, text);
      //check 2 levels deep if not found yet
      if (node == null) {
         for (int i = 0; i < base.getChildCount(); i++) {
            node = findChildByText((ResultNode) base.getChildAt(i), text);
            if (node != null) {
               break;
            }
         }
      }
      if (node != null) {
         removeNodeWithParent(node);
      }
   }

   private void removeNodeWithParent(ResultNode node) {
      // The parent is read before removal because removal detaches the node; the detached subtree
      // keeps its children, so its tally entries can still be removed before empty ancestors are
      // pruned.
      ResultNode p = (ResultNode) node.getParent();
      removeNodeAndCleanup(node);
      removeNodeRecursive(node);
      pruneEmptyParents(p);
   }

   /**
    * Message nodes carry no tally entries of their own.
    */
   private void removeNodeRecursive(ResultNode node) {
      // For every group or container in the subtree, the tally entries under its name and under
      // the synthesis group name are dropped.
      if (node instanceof MessageHolder) {
         return;
      }
      grouper.removeEntry(node.getGroupName(), node.getName());
      grouper.removeEntry(node.getGroupName(), ProcessGroup.SYNTH_GROUP.getName());
      for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();) {
         removeNodeRecursive((ResultNode) (DefaultMutableTreeNode) enumeration.nextElement());
      }
   }

   public void removeMessageByText(String text) {
      removeByText(getRootNode(), text);
   }

   public boolean hasOutOfContextRuns(String groupName) {
      // Only a top-level group with a direct out-of-context child counts.
      ResultNode groupNode = findChildByText(getRootNode(), groupName);
      if (groupNode != null) {
         ResultNode outOfContextNode = findChildByText(groupNode, ProcessGroup.OUT_OF_CONTEXT_RUNS.getName());
         return outOfContextNode != null;
      }
      return false;
   }

   protected void clearRunCache(ExperimentRun run) {
      // Used when a run's place in the experiment graph changes, so its ancestor path is computed
      // again on the next message.
      runPathCache.remove(run.getName());
   }

   public void removeOutOfContextRun(String groupName, String runName) {
      ResultNode groupNode = findChildByText(getRootNode(), groupName);
      if (groupNode != null) {
         ResultNode outOfContextNode = findChildByText(groupNode, ProcessGroup.OUT_OF_CONTEXT_RUNS.getName());
         if (outOfContextNode != null) {
            // The run is searched at any depth below the out-of-context node, skipping message
            // nodes.
            ResultNode node = findDescendantByText(outOfContextNode, runName);
            if (node != null) {
               removeNodeWithParent(node);
            }
         }
      }
   }

   public void removeAnalysisMessage(String text) {
      ResultNode analysisNode = findChildByText(getRootNode(), ProcessGroup.ANALYSIS_GROUP.getName());
      if (analysisNode != null) {
         removeByText(analysisNode, text);
      }
   }

   public void removeGroupMessage(ProcessGroup processGroup, String fileName) {
      // The top-level group is created if it does not exist, even when nothing is then found to
      // remove.
      ResultNode node = getOrCreateGroupNode(processGroup);
      ResultNode groupNode = findDescendantByText(node, fileName);
      if (groupNode != null) {
         removeNodeWithParent(groupNode);
      }
   }

   public void setSeverityVisible(MessageSeverity severity, boolean flag) {
      // Setting the flag sets the bit and shows the severity, clearing it hides the severity; for
      // example a mask of 0b0110 with a severity mask of 0b0010 and false gives 0b0100.
      hiddenSeverityMask = (byte) (flag ? hiddenSeverityMask | severity.getMask() : hiddenSeverityMask
                                                                                    & ~severity.getMask());
   }

   public void setGroupingFlag(GroupingMode mode, boolean flag) {
      // Both grouping preferences are saved on every call, not only the one that changed.
      groupingMask = (byte) (flag ? groupingMask | mode.getMask() : groupingMask & ~(mode.getMask()));
      Preferences.getInstance().setPreference("SHOW_FILE_GROUP", this.isGroupByFile());
      Preferences.getInstance().setPreference("SHOW_MSG_GROUP_BY_ID", this.isGroupByMessageId());
   }

   boolean isGroupByMessageId() {
      // Each mode is on when all bits of its mask are set.
      return (groupingMask & GroupingMode.groupMessages.getMask()) == GroupingMode.groupMessages.getMask();
   }

   boolean isGroupByFile() {
      return (groupingMask & GroupingMode.groupFiles.getMask()) == GroupingMode.groupFiles.getMask();
   }

   public boolean isEmpty() {
      // Used by removeNodeOnly to skip removals on an empty tree.
      return getRootNode().getChildCount() == 0;
   }

   /** The six severities a message can have; all and unknown are masks, not severities. */
   private static final MessageSeverity[] SEVERITIES = { MessageSeverity.error, MessageSeverity.critical_warning,
         MessageSeverity.warning, MessageSeverity.advisory, MessageSeverity.info, MessageSeverity.status };

   /** A set bit in the mask makes the severity visible; see setSeverityVisible. */
   private boolean isSeverityShown(MessageSeverity severity) {
      // The same bit test, inverted, as isSeverityVisible, so both agree on which severities are
      // shown.
      return (hiddenSeverityMask & severity.getMask()) != 0;
   }

   /** The count of the severity, or 0 when the severity is filtered out. */
   public int countFilteredMessages(MessageSeverity severity) {
      // Totals come from the tally, so they count hidden messages too.
      return isSeverityShown(severity) ? getCount(severity) : 0;
   }

   public int getMessageCount() {
      int count = 0;
      // Includes severities that are currently hidden.
      for (MessageSeverity severity : SEVERITIES) {
         count += getCount(severity);
      }
      return count;
   }

   public int getVisibleCount() {
      int count = 0;
      for (MessageSeverity severity : SEVERITIES) {
         // Each hidden severity contributes 0 to the sum.
         count += countFilteredMessages(severity);
      }
      return count;
   }

   /** Messages past the display limit were folded into omitted-count nodes. */
   public boolean hasHiddenMessages() {
      // Any key that went past the display limit leaves one OmittedNode recorded in summaryPaths.
      return getSummaryCount() > 0;
   }

   /** The view shows the messages of all scopes. */
   public boolean isShowingAll() {
      return filterSettings.getMode() == MsgScope.ALL;
   }

   /** Whether rows are laid out compact; ViewModeCommand sets the inverse of its own flag. */
   private boolean compact;

   void setCompact(boolean compact) {
      // Only stores the flag; nothing else in this class reads it.
      this.compact = compact;
   }

   /** Messages of owners without their own group (project, design) go into this group. */
   public void selectGroup(String groupName) {
      // Affects only messages added later; existing nodes stay where they are.
      currentGroupName = groupName;
   }

   /** Adds the run's group node under the node its messages hang under. */
   public void addProcess(ExperimentRun process) {
      // The run's name serves as both the owner alias and the group name, so its group exists
      // before any message arrives.
      getOrAddGroup(getGroupNodeFor(process, process.getName()), process.getName(), GroupType.OTHER,
                    process.getName());
   }

   /** Messages of owners without their own group go into the sub-group's node under the group. */
   public void selectSubGroup(String groupName, String subGroupName) {
      // Only subGroupName is stored; groupName is not used.
      currentGroupName = subGroupName;
   }

   /** Messages of owners without their own group go into the named run's node of the process group. */
   public void selectProcessGroup(ProcessGroup group, String name) {
      // Only the name is stored; the process group argument is not used.
      currentGroupName = name;
   }

   /** A top-level group is hidden while the tree holds no node for it. */
   public boolean isGroupHidden(String groupName) {
      // Only the root's direct children are checked.
      return findChildByText(getRootNode(), groupName) == null;
   }

   /** The text the view's tree filter searches for; an empty text turns the filter off. */
   private String searchFilter;

   public void setSearchFilter(String filterString) {
      // The controller is switched on for non-blank text and off otherwise.
      searchFilter = filterString;
      if (filterController != null) {
         filterController.setActive(Strings.isValid(filterString));
      }
   }

   /** A search filter is set or one of the severities is hidden. */
   public boolean isFilterActive() {
      // Hiding any severity also counts as an active filter.
      if (Strings.isValid(searchFilter)) {
         return true;
      }
      for (MessageSeverity severity : SEVERITIES) {
         if (!isSeverityShown(severity)) {
            return true;
         }
      }
      return false;
   }

   /** Without grouping by id or file, leaves stay in the order the messages came in. */
   public boolean isSortedByTime() {
      // With neither grouping mode on, leaves are appended in arrival order under their group.
      return !isGroupByMessageId() && !isGroupByFile();
   }

   void cleanup() {
      // Every map and the tally are cleared and set to null and the root is removed, so this must
      // be the last call on the model; later calls would dereference the nulled fields.
      runPathCache.clear();
      runPathCache = null;
      grouper.clear();
      grouper = null;
      hasUngroupedMessage = false;
      changedPaths.clear();
      changedPaths = null;
      idCounts.clear();
      idCounts = null;
      textCounts.clear();
      textCounts = null;
      summaryPaths.clear();
      summaryPaths = null;
      setRoot(null);
   }

   @Override
   public Object getRoot() {
      // Returns the same root as getRootNode, so callers of the TreeModel interface get the
      // ResultNode root.
      return getRootNode();
   }
}
