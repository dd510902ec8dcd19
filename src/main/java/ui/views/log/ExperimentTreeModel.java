package ui.views.log;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.RunLogMonitor;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * Tree of run logs. Synthesis-runnable runs go under one lazily created "Out-of-Context Module
 * Runs" node, and other runs go at the root.
 */
class ExperimentTreeModel
  extends DefaultTreeModel
{
  /**
   * Places the given logs in list order. runMap maps a source file's full path to a list of
   * ExperimentRuns, which findMatchingRun uses.
   */
  public ExperimentTreeModel(DefaultMutableTreeNode root, ArrayList runs, HashMap runMap ) {
    super(root);
    this.runMap = runMap;
    this.runs = runs;
    visited = new HashSet();
    addRuns(runs);
  }

  /**
   * Builds the tree by walking the project's experiment nodes. runMap is not set by this
   * constructor.
   */
  public ExperimentTreeModel(ViewContext2 context, DefaultMutableTreeNode root, ArrayList runs ) {
    super(root);
    this.runs = runs;
    this.context = context;
    visited = new HashSet();

    populateFromProject();
  }

  public DefaultMutableTreeNode getRootNode() {
    return (DefaultMutableTreeNode) root;
  }

  @Override
  public Object getRoot() {
    return getRootNode();
  }

  private void addRuns(ArrayList runs) {
    Iterator runsIter = runs.iterator();
    while (runsIter.hasNext()) {
      RunLogView run = (RunLogView)runsIter.next();
      placeRun(run, false);
    }
  }

  private void populateFromProject(){
    // visited holds nodes already handled, whether here or in addChildren, so no experiment node
    // is added twice.
    visited.clear();
    ExpNodeIterator iter = context.getProject().getExperimentMgr().getOrCreateExpGraph(context.getPlanAheadTab(), false).createRootNodeIter();
    while (iter.hasNext()){
      ExperimentNode node  = (ExperimentNode)iter.next();
      if (visited.contains(node)){
        continue;
      }
      visited.add(node);
      if (node.isRunNode()){
        ExperimentRun run = node.getRun();
        // find the RunLogView for the current log
        RunLogView rl = findNodeForRun(run);
        if (rl != null){
          // A synthesis-runnable run is appended under the out-of-context node together with its
          // child nodes. Other runs are placed by placeRun.
          if (run.isSynthesisRunnable()){
            addChildren(appendRunNode(getOutOfContextNode(), rl), node);
          } else {
            placeRun(rl, false);
          }
        }
        // add the associated out of context runs to the view
        if (context.getProject().isOutOfContextEnabled()){
          // Whenever this run has out-of-context runs, every out-of-context run the run manager
          // returns for the project is placed, if it has a log.
          if (context.getProject().hasOutOfContextRuns(run)){
            ArrayList or = context.getProject().getExperimentMgr().getOutOfContextRuns(context.getProject());
            Iterator orIter = or.iterator();
            while(orIter.hasNext()){
              ExperimentRun or1 = (ExperimentRun)orIter.next();
              RunLogView rl2 = findNodeForRun(or1);
              if (rl2 != null){
                placeRun(rl2, false);
              }
            }
          }
        }
      } else if (!node.isDummyNode()){
        if (outOfContextNode == null){
          // Called only so the out-of-context node exists before line 255 uses the field directly.
          getOutOfContextNode();
        }
        // Non-run, non-dummy nodes become group nodes under the out-of-context node, with their
        // subtree mirrored below.
        ExperimentGroupNode monNode = new ExperimentGroupNode(node);
        outOfContextNode.add(monNode);
        addChildren(monNode, node);
      }
    }
  }

  /**
   * Mirrors the children of node under monNode. Only synthesis-runnable runs that have a log are
   * added. A child is marked visited before that check, so a skipped run is not placed later
   * either.
   */
  private void addChildren(DefaultMutableTreeNode monNode, ExperimentNode node) {
    ExpNodeIterator iter = node.getChildNodeIterator();
    while (iter.hasNext()){
      ExperimentNode child  = (ExperimentNode)iter.next();
      if (visited.contains(child)){
        continue;
      }
      visited.add(child);
      if (child.isRunNode()){
        ExperimentRun run    = child.getRun();
        // find the RunLogView for the current log
        RunLogView rl     = findNodeForRun(run);
        // add the log and its children if the run is synthesis runnable
        if (rl != null && run.isSynthesisRunnable()){
            addChildren(appendRunNode(monNode,rl), child);
        }
      } else if (!child.isDummyNode()){
        ExperimentGroupNode monNode2 = new ExperimentGroupNode(child);
        monNode.add(monNode2);
        addChildren(monNode2,child);
      }
    }
  }

  // returns the first synthesis run registered under the given key
  private ExperimentRun findMatchingRun(String key, ExperimentRun run){
    // run is only checked for null. The match depends on the key alone, and the result is null
    // when the key has no entry.
    if (run == null){
      return null;
    }
    ArrayList runs  = (ArrayList)runMap.get(key);
    if (runs != null){
      Iterator iter = runs.iterator();
      while (iter.hasNext()){
        ExperimentRun run2 = (ExperimentRun)iter.next();
        if (run2.isSynthesisRun()){
          return run2;
        }
      }
    }
    return null;
  }



 /**
   * places the run log in the tree again and notifies listeners of the structure change.
   * @param run the run log to place
   */
  public void refreshRun(RunLogView run){
    placeRun(run,true);
  }

  /**
   * places a newly added run log in the tree; the caller has already added it to the run list
   * this model shares.
   * @param log the run log to place
   */
  public void addLog(RunLogView log){
    placeRun(log, true);
  }

  /**
   * Logs without a run go straight to the root. With refresh set, the whole tree below the root is
   * reported as changed.
   */
  private void placeRun(RunLogView run, boolean refresh){
    if (run.getRun() != null){
      placeInGroups(run);
    } else {
      appendRunNode(getRootNode(), run);
    }
    if (refresh){
      nodeStructureChanged(getRootNode());
    }
  }

  /**
   * returns the RunLogView whose run equals the passed in ExperimentRun
   * @param run the run to look for
   */

  private RunLogView findNodeForRun(ExperimentRun run){
    // Linear scan that returns the first log whose run equals the argument. Logs without a run
    // never match.
    Iterator iter = runs.iterator();
    while (iter.hasNext()) {
      RunLogView ol = (RunLogView)iter.next();
      ExperimentRun run2 = ol.getExperiment();
      if (run2 != null && run2.equals(run)){
        return ol;
      }
    }
    return null;
  }


  private DefaultMutableTreeNode findRunNode(ExperimentRun run){
    DefaultMutableTreeNode node = null;
    // Only synthesis-runnable runs are searched for, and only below the out-of-context node.
    // Otherwise the result is null.
    if (outOfContextNode != null && (run != null && run.isSynthesisRunnable())){
      node = findNodeFor(outOfContextNode, run);
      if (node != null){
        return node;
      }
    }
    return node;
  }

  DefaultMutableTreeNode findNodeFor(DefaultMutableTreeNode root, ExperimentRun er){
    if (er == null){
      return null;
    }
    // Matches on the run of each log's run monitor, not on the log's own run. Group nodes are
    // skipped.
    Enumeration nodes = root.depthFirstEnumeration();
    while (nodes.hasMoreElements()){
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
      Object obj = node.getUserObject();
      // note that nodes without runs will have a selectable group associated with them
      if (obj instanceof RunLogView){
        // if a run log is found, check for a match based on the run we're looking for
        RunLogView rl = (RunLogView)obj;
        RunLogMonitor rlm = rl.getRun();
        if (rlm != null && er.equals(rlm.getRun())){
          return node;
        }
      }
    }
    return null;
  }

  /**
   * return the out of context run node, creating it under the root if it does not yet exist.
   * @return the out of context node
   */
  public DefaultMutableTreeNode getOutOfContextNode() {
    // Created on first use and appended as the root's last child at that moment. Later calls
    // return the same node.
    if (outOfContextNode == null){
      // create the container node
      outOfContextNode = new DefaultMutableTreeNode(new SelectableGroup(ObjectType.NONE,
                                                                        "Out-of-Context Module Runs", (HResource)null));
      getRootNode().add(outOfContextNode);
    }
    return outOfContextNode;
  }

  private void placeInGroups(RunLogView run){
    ExperimentRun er = run.getExperiment();
    // A run that already has a node in runNodes is skipped, so a log already used as a
    // folder-level node is not appended again.
    if (er == null || (runNodes.get(er) != null)){
      return;
    }
    if (er.isSynthesisRunnable()){
      if (outOfContextNode == null){
        // create the container node
        outOfContextNode = new DefaultMutableTreeNode(new SelectableGroup(ObjectType.NONE, "Out-of-Context Module Runs", (HResource)null));
        // place it at the end of the root node
        getRootNode().add(outOfContextNode);
      }
      SourceFile file = er.getBlockRunParent();
      if (file != null){
        int i = 0;
        HashMap levels = new HashMap();
        DefaultMutableTreeNode node = null;
        String key;
        // Walks from the file up through its parents. levels[0] is the file itself and higher
        // indexes are outer parents. For C containing B containing A, the result is 0=A, 1=B, 2=C
        // and i=3.
        while (file != null){
          // store the nested parent nodes for later use when nesting the hierarchy
          key = file.getFullPath();
          // Folder nodes are shared through nodesByKey, so runs from the same file hierarchy nest
          // under the same folders.
          node = (DefaultMutableTreeNode)nodesByKey.get(key);
          // no node found by full path, so use the node of a matching run or a folder node
          if (node == null) {
            // A path that has a synthesis run in runMap is represented by that run's log node
            // instead of a folder node.
            ExperimentRun hr = findMatchingRun(key, er);
            if (hr != null){
              node = (DefaultMutableTreeNode)runNodes.get(hr);
              if (node == null){
                // reuse an existing node for this run if there is one
                node = findRunNode(hr);
                if (node == null){
                  node = new DefaultMutableTreeNode(findNodeForRun(hr));
                }
                runNodes.put(hr, node);
              }
            } else {
              // label the folder node with the file name without its extension
              String fileName = file.getName();
              int c = fileName.lastIndexOf(".");
              // Only names with a dot after the first character get a folder node. The name is cut
              // at the last dot, so "top.v" becomes "top" and "a.b.v" becomes "a.b".
              if (c > 0){
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
                node = new DefaultMutableTreeNode(new SelectableGroup(ObjectType.NONE, fileName, (HResource)null));
                nodesByKey.put(key, node);
              }
            }
          }
          levels.put(i++, node);
          file = file.getParentSrcFile();
        }
        // start at the highest parent node and nest each lower level below it,
        // putting the highest parent node at the top of the tree.
        DefaultMutableTreeNode child = outOfContextNode;
        // nest the hierarchy of out of context folders.
        for (int j = i - 1; j >= 0; j--) {
          node = (DefaultMutableTreeNode)levels.get(j);
          if (!child.isNodeChild(node)){
            child.add(node);
          }
          child = node;
        }
        // get the lowest level node, and add the log underneath it.
        appendRunNode((DefaultMutableTreeNode)levels.get(0), run);
      } else {
        // this is a regular out of context run, place it under the out of context node
        appendRunNode(outOfContextNode, run);
      }
    } else if (context.getProject().isOutOfContextEnabled() && er.isFloorplanBacked()){
      // A floorplan-backed run goes under whichever node is the root's first child. That may be
      // the out-of-context node if it was added first.
      if (getChildCount(getRootNode()) > 0 && getChild(getRootNode(), 0) != null){
        appendRunNode((DefaultMutableTreeNode)getChild(getRootNode(), 0), run);
      } else {
        // if the root has no first child, append it to the root
        appendRunNode(getRootNode(), run);
      }
    } else {
      appendRunNode(getRootNode(), run);
    }
  }

  /**
   * add a DefaultMutableTreeNode to the parent node for the passed in RunLogView
   * @param parentNode the node to add to
   * @param logView the run log to wrap
   */
  public DefaultMutableTreeNode appendRunNode(DefaultMutableTreeNode parentNode, RunLogView logView) {
    DefaultMutableTreeNode runNode = new DefaultMutableTreeNode(logView);
    parentNode.add(runNode);
    return runNode;
  }

  /**
   * After cleanup, runs and runMap are null, so runs must not be placed again with this model.
   */
  public void cleanup(){
    runs = null;
    runMap = null;
    nodesByKey.clear();
    getRootNode().removeAllChildren();
    outOfContextNode = null;
  }

  private HashMap nodesByKey = new HashMap();
  private HashMap runNodes = new HashMap();
  private HashMap runMap;
  private ArrayList runs;
  private ViewContext2 context;
  private HashSet visited;
  private DefaultMutableTreeNode outOfContextNode;

}
