/*
 * Wraps a native event handler created for a design-graph manager. It drains that handler's queues
 * of new and reset graphs into lists of DesignFactory wrappers.
 */
package ui.data.design;

import java.util.ArrayList;
import java.util.HashSet;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.designcmds;

public class GraphEventHandler extends OwnedNativeObject {

  public GraphEventHandler(DesignGraphManager graphMgr) {
    super(designcmds.new_HTCDesignGraphThreadEventHandler(graphMgr.getCPtr()), false);
  }

  /**
   * Frees nothing, so the native handler stays alive until cleanup is called.
   */
  @Override
  public void deleteCObject() {
    // nothing
  }

  public ArrayList popNewGraphs() {
    long cPtr = 0;
    ArrayList aList = new ArrayList();
    // Pops until the native queue returns a pointer of zero or less, which empties it in one call.
    while ((cPtr = designcmds.HTCDesignGraphThreadEventHandler_popNewGraph(m_cPtr)) > 0) {
      aList.add(new DesignFactory(cPtr));
    }

    return aList;
  }

  public ArrayList popResetGraphs() {
    long cPtr = 0;
    ArrayList aList = new ArrayList();
    HashSet set = new HashSet();
    while ((cPtr = designcmds.HTCDesignGraphThreadEventHandler_popMsgResetGraph(m_cPtr)) > 0) {
      DesignFactory graph = new DesignFactory(cPtr);
      // The set keeps only the first of any equal wrappers, so the returned list has no
      // duplicates.
      if (!set.contains(graph)) { // skip graphs already collected
        aList.add(graph);
        set.add(graph);
      }
    }
    return aList;
  }

  public void cleanup() {
    designcmds.delete_HTCDesignGraphThreadEventHandler(m_cPtr);
    // The handle is zeroed after the delete, so it no longer refers to the freed handler.
    m_cPtr = 0;
  }

}
