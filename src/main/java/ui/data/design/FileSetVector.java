package ui.data.design;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;

public class FileSetVector extends OwnedNativeObject
{  

  /**
   * Wraps an existing native vector that this object does not own.
   */
 public FileSetVector(long cPtr)
  {
    super(cPtr,false);
  }

  
  /**
   * Creates a new native vector owned by this object.
   */
public FileSetVector() {
        super(dai.new_FileSetVector(),true);        
     
    }
/**
 * Creates an owned vector and appends the groups in iteration order. Every element must be a
 * DesignGroup.
 */
public FileSetVector(Collection c) {
        this();
        for (DesignGroup df : (Collection<DesignGroup>) c) {
            add(df);                              
        }
    }

 @Override
 public void deleteCObject() { 
        dai.delete_FileSetVector(m_cPtr); 
    }  
  
 public FileSetIterator createIterator() 
 { 
   long lCPtr = dai.FileSetVector_createIter(m_cPtr);
   // The new iterator is given this vector as its owner.
   FileSetIterator iter = new FileSetIterator(lCPtr,this);
   return iter;
 }

  /** 
   * Adds a single DesignGroup to this vector. 
   */
  public void add(DesignGroup file) {
     // Only the native pointer is stored. A null group throws NullPointerException here.
     dai.FileSetVector_push_back(m_cPtr, file.getCPtr());
 }  
  
  /**
   * Returns the number of values stored in the vector.
   */
  public int size() { return dai.FileSetVector_size(m_cPtr); }
  
}
