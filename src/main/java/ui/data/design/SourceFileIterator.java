/*
 * Walks a native generation-target iterator, wrapping each element as a DesignFile that does not
 * own its native memory. next delegates to nextTarget, and deleteCObject frees the native
 * iterator.
 */
package ui.data.design;

import ui.data.common.NativeIterator;

public class SourceFileIterator extends NativeIterator
{
  
  
  public SourceFileIterator(long lCPtr, boolean ownsItself)
  {
    super(lCPtr,ownsItself);
  }
  
  @Override
  public boolean hasNext() 
  {
    return dai.GenerateTargetIter_hasNext(m_cPtr);
  }
  
  public DesignFile nextTarget()
  {
    long lCPtr = dai.GenerateTargetIter_next(m_cPtr);
    // With ownership false, the wrapper's delete() only clears its own pointer and frees nothing
    // native.
    DesignFile file = new DesignFile(lCPtr,false);
    return file;
  }
    

  
  @Override
  public void deleteCObject()
   {
     dai.delete_GenerateTargetIter(m_cPtr);
   }

  @Override
  public Object next()
  {
      return nextTarget();
  }
  

    }
