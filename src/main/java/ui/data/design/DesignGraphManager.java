/*
 * Wraps the native manager that holds named design graphs: it creates, looks up and deletes graphs
 * by name, updates them for top filesets and reports toggle counts. Graphs come back as
 * DesignFactory wrappers around native pointers, and the lookups return null when the pointer is
 * not positive.
 */
package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.designgraph.designgraphi;
import ui.utils.HSystem;

public class DesignGraphManager extends NativeObject {


  /**
   * Always false, so the trace output in createGraph and deleteGraph never runs.
   */
  public static boolean isTraceEnabled() {
    return false;
  }

  public DesignGraphManager(long cPtr) {
    super(cPtr);
  }

  public DesignFactory createGraph(String graphName) {
    if (isTraceEnabled()) {
      HSystem.out("creating graph for " + graphName + "; thread = " + Thread.currentThread().getName());
    }
    // Unlike getGraph, this wraps the returned pointer without a check.
    return new DesignFactory(designgraphi.DesignGraphMgr_createDesignGraph(m_cPtr, graphName));
  }

  public DesignFactory getGraph(String graphName) {
    long cPtr = designgraphi.DesignGraphMgr_getDesignGraph(m_cPtr, graphName);
    if (cPtr > 0) {
      return new DesignFactory(cPtr);
    }
    return null;
  }

  public void deleteGraph(String graphName) {
    if (isTraceEnabled()) {
      HSystem.out("deleting graph for " + graphName + "; thread = " + Thread.currentThread().getName());
    }
    designgraphi.DesignGraphMgr_deleteDesignGraph(m_cPtr, graphName);
  }

  public int getToggleHiddenCount() {
    return designgraphi.DesignGraphMgr_getToggleGraphHiddenCount(m_cPtr);
  }

  public int getToggleDisplayedCount() {
    return designgraphi.DesignGraphMgr_getToggleGraphDisplayedCount(m_cPtr);
  }

  /**
   * Static, so it needs no manager instance; returns null on a non-positive pointer.
   */
  public static DesignFactory getOrUpdateDefaultGuiGraph(DesignGroup topSet, TaskStatus status) {
    long cPtr = designgraphi.HADGUtils_getAndUpdateDefaultGUIDesignGraph(topSet.getCPtr(), status.getCPtr());
    if (cPtr > 0) {
      return new DesignFactory(cPtr);
    }
    return null;
  }

  public void updateGraphs(ArrayList topSets, boolean forceUpdate) {
    // Every update in the loop shares one TaskStatus with an empty message, and each set gets the
    // same forceUpdate flag with zeros for the last two arguments. topSets must hold only
    // DesignGroup objects or the cast fails.
    TaskStatus status = new TaskStatus("");
    for (DesignGroup set : (ArrayList<DesignGroup>) topSets) {
      designgraphi.DesignGraphMgr_updateGraph(m_cPtr, set.getCPtr(), status.getCPtr(), forceUpdate, 0, 0);
    }
  }

  public void holdGraph(DesignFactory graph) {
    designgraphi.DesignGraphMgr_holdGraph(m_cPtr, graph.getCPtr());
  }

  public void releaseGraph(DesignFactory graph) {
    designgraphi.DesignGraphMgr_releaseGraph(m_cPtr, graph.getCPtr());
  }

  public boolean hasLifePhase(DesignFactory graph, int phase) {
      return designgraphi.DesignGraphMgr_graphHasLifePhase(m_cPtr, graph.getCPtr(), phase);
  }
}
