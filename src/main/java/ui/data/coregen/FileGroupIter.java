/*
 * Iterates over a native sequence of file groups, giving out each element as a non-owning
 * FileGroup wrapper. A creating container can attach itself as a reference so it stays reachable
 * while this iterator is in use.
 */
package ui.data.coregen;

import java.util.Iterator;

public class FileGroupIter implements Iterator
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object reference; // keeps the owning container reachable while iterating

  public FileGroupIter(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileGroupIter obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owning iterator frees its native state; iterators made by
        // FileGroupVector.createIter are non-owning.
        packagerEngine.delete_FileGroupIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference)
  {
    // Holding the container here keeps it reachable for as long as this iterator is.
    this.reference = reference;
  }

  @Override
  public void remove()
  {
    delete();
  }

  public FileGroup nextFileGroup()
  {
    long cPtr = packagerEngine.FileGroupIter_next(swigCPtr);
    // Advances the native iterator and returns null when it yields a zero handle.
    return (cPtr == 0) ? null : new FileGroup(cPtr, false);
  }

  @Override
  public boolean hasNext()
  {
    return packagerEngine.FileGroupIter_hasNext(swigCPtr);
  }

  @Override
  public Object next()
  {
    // Raw Iterator form: it returns the same FileGroup as nextFileGroup, typed as Object.
    return nextFileGroup();
  }

}
