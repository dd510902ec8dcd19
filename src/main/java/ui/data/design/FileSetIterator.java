/*
 * Iterates over a native file set collection, wrapping each native element in a new DesignGroup.
 * The owner passed in goes to the ListBackedIter base, and deleteCObject frees the native
 * iterator.
 */
package ui.data.design;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class FileSetIterator extends ListBackedIter
{  
  public FileSetIterator(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr,owner);
  }  
  

 @Override
 public void deleteCObject() { 
        dai.delete_FileSetIter(m_cPtr); 
    }
 
    @Override
    public boolean hasNext() {
        return dai.FileSetIter_hasNext(m_cPtr);
    }

    /**
     * Each call advances the native iterator and builds a fresh wrapper, so hasNext should be
     * checked first.
     */
    public DesignGroup nextFileSet() {
        return new DesignGroup(dai.FileSetIter_next(m_cPtr));
    }
    
    @Override
    public Object next() {
      return nextFileSet();
    }
  
}
