/*
 * Wraps a native node vector whose nodes are pushed by pointer and read back through NodeIter,
 * with toList copying them into a Java list. Unlike the other vector and set wrappers here, the
 * no-argument constructor passes false for the auto-delete flag.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.nodes.Node2;

public class NodeVector extends OwnedNativeObject {
  public NodeVector() {
    super(devmodeli.new_NodeVector(), false);
  }

  public NodeVector(long cPtr, boolean autoDelete) {
    super(cPtr, autoDelete);
  }

  public NodeVector(Collection<Node2> nodes){
    this();

    for(Node2 n : nodes){
      add(n);
    }
  }

  @Override public void deleteCObject() {
    devmodeli.delete_NodeVector(m_cPtr);
  }

  public int size() {
    return devmodeli.NodeVector_size(m_cPtr);
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public void clear(){
    devmodeli.NodeVector_clear(m_cPtr);
  }

  public NodeIter createIter() {
    long cPtr = devmodeli.NodeVector_createIter(m_cPtr);
    // A zero native iterator becomes null; toList only calls this when size is nonzero.
    if(cPtr == 0) return null;
    return new NodeIter(cPtr, this);
  }

  public void add(Node2 node){
    devmodeli.NodeVector_push_back(m_cPtr, node.getCPtr());
  }

  public ArrayList<Node2> toList() {
    int size = size();
    if (size == 0) return new ArrayList<>();
    NodeIter iter = createIter();
    final ArrayList<Node2> list = new ArrayList<>(size);
    // Loops exactly size() times rather than on hasNext and drops nodes whose isBad() is true, so
    // the list can be shorter than size(); for example, size 3 with one bad node gives 2.
    for (int i = 0; i < size; i++) {
      final Node2 n = iter.nextNode();
      if(!n.isBad()) {
        list.add(n);
      }
    }
    return list;
  }
}
