/*
 * A native vector of design-graph nodes that Java code can iterate, index, copy to a list or
 * append to. Iteration goes through DesignIterator2, with this vector as the owner.
 */
package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.data.designgraph.designgraphi;

public class NodeVector extends IterableBase {

  public NodeVector(long cPtr) {
    // Wraps an existing native vector and passes false to IterableBase; the no-argument
    // constructor creates a new vector and passes true.
    super(cPtr, false);
  }

  public NodeVector() {
    super(designgraphi.new_NodeVector(), true);
  }

  @Override
  public void deleteCObject() {
    designgraphi.delete_NodeVector(m_cPtr);
  }

  public int size() {
    return designgraphi.NodeVector_size(m_cPtr);
  }


  @Override
  public NativeIterator createIterator() {
    long cPtr = designgraphi.NodeVector_createIter(m_cPtr);
    // A zero iterator pointer gives null instead of an iterator.
    if (cPtr == 0)
      return null;
    return new DesignIterator2(cPtr, this);
  }


  public DesignFileObject getNode(int index) {
    if ((index < 0) || (index >= size()))
      throw new IndexOutOfBoundsException("DesignGraphNodeVector: Node index " + index + " out of bounds");

    DesignFileObject nodeObj = null;
    DesignIterator2 iter = (DesignIterator2) createIterator();

    // Walks from the start on every call: index 2 calls nextNode three times, so the cost grows
    // with the index.
    for (int i = 0; i <= index; i++) {
      nodeObj = iter.nextNode();  // No error check
    }

    return nodeObj;
  }

  /**
   * Get list of all nodes in a given vector.
   */
  public ArrayList toList() {
    DesignIterator2 iter = (DesignIterator2) createIterator();
    ArrayList aList = new ArrayList();
    while (iter.hasNext()) {
      aList.add(iter.nextNode());
    }
    return aList;
  }

  public void add(DesignFileObject ref) {
    designgraphi.NodeVector_push_back(m_cPtr, ref.getCPtr());
  }

}
