/*
 * Iterates a native node iterator and wraps each returned pointer as a DesignFileObject. hasNext
 * and next both go straight to designgraphi, and deleteCObject frees the native iterator.
 */
package ui.data.design;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.designgraph.designgraphi;

public class DesignIterator2 extends ListBackedIter<DesignFileObject> {

  public DesignIterator2(long cPtr, OwnedNativeObject owner) {
    super(cPtr, owner);
  }

  /**
   * Without an owner, this passes null to ListBackedIter.
   */
  public DesignIterator2(long cPtr) {
    super(cPtr, null);
  }

  @Override
  public void deleteCObject() {
    designgraphi.delete_NodeIter(m_cPtr);
  }

  @Override
  public boolean hasNext() {
    return designgraphi.NodeIter_hasNext(m_cPtr);
  }

  public DesignFileObject nextNode() {
    long nodeObjCPtr = designgraphi.NodeIter_next(m_cPtr);
    return new DesignFileObject(nodeObjCPtr);
  }

  @Override
  public DesignFileObject next() {
    return nextNode();
  }
  
}
