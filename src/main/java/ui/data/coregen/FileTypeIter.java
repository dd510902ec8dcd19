/*
 * Iterates over a native sequence of file types through coregenCommon, returning each element as a
 * non-owning FileType. A container can be attached as a reference to keep it reachable during
 * iteration, and an owning iterator frees its native state in delete or finalize.
 */
package ui.data.coregen;

import java.util.Iterator;

public class FileTypeIter implements Iterator
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object reference; // keeps the owning container reachable while iterating

  public FileTypeIter(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileTypeIter obj)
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
        // Only an owning iterator frees its native state; the handle is cleared in every case, so
        // later calls do nothing.
        coregenCommon.delete_FileTypeIter(swigCPtr);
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

  /**
   * The native result is wrapped without a zero test, so callers check hasNext first to know an
   * element remains.
   */
  public FileType nextFileType()
  {
    // Each result borrows its native object from the container, so the wrapper does not own it.
    return new FileType(coregenCommon.FileTypeIter_next(swigCPtr), false);
  }

  @Override
  public boolean hasNext()
  {
    return coregenCommon.FileTypeIter_hasNext(swigCPtr);
  }

  @Override
  public Object next()
  {
    // Raw Iterator form: it returns the same FileType as nextFileType, typed as Object.
    return nextFileType();
  }

}
