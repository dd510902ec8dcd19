/*
 * Holds a native vector of file groups and lets Java code fill, size, clear and iterate it. The
 * no-argument constructor creates and owns the vector, and finalize frees it through delete.
 * Iteration goes through createIter, which ties each iterator to this vector.
 */
package ui.data.coregen;

import java.util.Iterator;

public class FileGroupVector implements Iterable
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileGroupVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileGroupVector obj)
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
        // Frees the native vector only when owned, then clears the handle so a repeated delete or
        // finalize does nothing.
        packagerEngine.delete_FileGroupVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({ "unchecked" })
  @Override
  public Iterator iterator()
  {
    // Returns whatever createIter returns, which is null when the native side gives no iterator.
    return createIter();
  }

  public FileGroupVector()
  {
    this(packagerEngine.new_FileGroupVector(), true);
  }

  public void add(FileGroup item)
  {
    // Passes the group's handle to the native push_back; a null item passes 0.
    packagerEngine.FileGroupVector_push_back(swigCPtr, FileGroup.getCPtr(item));
  }

  public int size()
  {
    return packagerEngine.FileGroupVector_size(swigCPtr);
  }

  public void clear()
  {
    packagerEngine.FileGroupVector_clear(swigCPtr);
  }

  public FileGroupIter createIter()
  {
    long cPtr = packagerEngine.FileGroupVector_createIter(swigCPtr);
    FileGroupIter result = null;

    if (cPtr != 0) {
      // The iterator does not own its native state, and addReference keeps this vector reachable
      // while the iterator is alive.
      result = new FileGroupIter(cPtr, false);
      result.addReference(this);
    }

    return result;
  }

}
