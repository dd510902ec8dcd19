/*
 * Wraps a native vector of processor nodes. ProcessorManager creates an empty one with the
 * no-argument constructor, lets native code fill it, then reads it back with toList.
 */
package ui.data.memdata;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;

/*
 * Vector of HMTProcessorNode
 */
public class ProcessorNodeVector extends OwnedNativeObject {
  public ProcessorNodeVector(long cPtr) {
    super(cPtr, false);//don't own, only do read operations on this pointer
  }
  
  public ProcessorNodeVector(long cPtr, boolean isLocked) {
    super(cPtr, isLocked);
  }
  
  public ProcessorNodeVector() {
    super(memtrani.new_ProcessorNodeVector(), true);
  }
  
  @Override
  public void deleteCObject() {
    memtrani.delete_ProcessorNodeVector(m_cPtr);
  }
  
  //Native Calls
  public int size() {
    return memtrani.ProcessorNodeVector_size(m_cPtr);
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }
  
  public ProcessorNodeIterator createIterator() {
    long cPtr = memtrani.ProcessorNodeVector_createIter(m_cPtr);
    // A 0L iterator pointer yields null, and the iterator gets this vector as its owner.
    return cPtr == 0L ? null : new ProcessorNodeIterator(cPtr, this);
  }

  public void add(ProcessorNode node)
  {
    memtrani.ProcessorNodeVector_push_back(m_cPtr, node.getCPtr());
  }

  public ArrayList toList()
  {
    ProcessorNodeIterator itr = createIterator();
    // Copies the nodes, in iterator order, into a new ArrayList of ProcessorNode wrappers.
    ArrayList list = new ArrayList();
    while (itr.hasNext())
      list.add(itr.nextNode());
    return list;
  }
}
