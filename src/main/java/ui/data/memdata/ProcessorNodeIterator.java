/*
 * Walks a native processor node iterator and adapts it to java.util.Iterator, with next returning
 * the ProcessorNode built by nextNode.
 */
package ui.data.memdata;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/*
 * Iterator over a ProcessorNodeVector
 */
public class ProcessorNodeIterator extends AbstractIter implements Iterator {
  public ProcessorNodeIterator(long cPtr, OwnedNativeObject owner)
  {
    // The owner is handed to AbstractIter, and the one-argument constructor passes null.
    super(cPtr, owner);
  }
  
  public ProcessorNodeIterator(long cPtr)
  {
    super(cPtr, null);
  }
  
  @Override
  public void deleteCObject()
  {
    memtrani.delete_ProcessortNodeIter(m_cPtr);
  }
  
  /**
   * remove leaves the native sequence unchanged.
   */
  @Override
  public void remove()
  {
    //Not supported
  }
  
  @Override
  public boolean hasNext()
  {
    return memtrani.ProcessortNodeIter_hasNext(m_cPtr);
  }
  
  
  //Native Calls
  public ProcessorNode nextNode()
  {
    // Each call wraps the returned pointer in a new ProcessorNode without a 0L check.
    long cPtr = memtrani.ProcessortNodeIter_next(m_cPtr);
    return new ProcessorNode(cPtr);
  }
  
  @Override
  public Object next()
  {
    return nextNode();
  }
}
