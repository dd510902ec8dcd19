/*
 * Iterates a NodeVector's native node list, forwarding hasNext and next to devmodeli calls on the
 * iterator pointer.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.device.devmodeli;
import ui.data.device.nodes.Node2;

public class NodeIter extends ListBackedIter<Node2> implements Iterator<Node2> {

  public NodeIter(long cPtr, NodeVector parent) {
    super(cPtr, parent);
  }

  @Override public void deleteCObject() {
    devmodeli.delete_NodeIter(m_cPtr);
  }

  public Node2 nextNode() {
    long cPtr = devmodeli.NodeIter_next(m_cPtr);
    // Each node is wrapped with shouldAutoDelete set to true, so every call yields a separate
    // Node2 for the pointer returned by NodeIter_next.
    return new Node2(cPtr, true);
  }

  /** removal is not supported */
  @Override public void remove() {

  }

  @Override public boolean hasNext() {
    return devmodeli.NodeIter_hasNext(m_cPtr);
  }

  @Override public Node2 next() {
    return nextNode();
  }
}
