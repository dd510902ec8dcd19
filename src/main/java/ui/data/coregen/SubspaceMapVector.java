/*
 * Holds a list of subspace maps on the engine side. add pushes a map's pointer, while size and
 * clear are answered by the engine. Iteration goes through createIterator, which wraps the engine
 * iterator in a non-owning SubspaceMapIter. The no-argument constructor has the engine create a
 * vector that this wrapper owns and frees once on delete or finalization.
 */
package ui.data.coregen;

import java.util.Iterator;

public class SubspaceMapVector
  implements Iterable
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SubspaceMapVector(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubspaceMapVector obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        packagerEngine.delete_SubspaceMapVector(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public Iterator iterator()
  {
    return createIterator();
  }

  public SubspaceMapVector()
  {
    this(packagerEngine.new_SubspaceMapVector(), true);
  }

  public void add(SubspaceMap object)
  {
    // A null map is pushed as pointer 0.
    packagerEngine.SubspaceMapVector_push_back(this.swigCPtr, SubspaceMap.getCPtr(object));
  }

  public int size() {
    return packagerEngine.SubspaceMapVector_size(this.swigCPtr);
  }

  public void clear() {
    packagerEngine.SubspaceMapVector_clear(this.swigCPtr);
  }

  public SubspaceMapIter createIterator() {
    long cPtr = packagerEngine.SubspaceMapVector_createIter(this.swigCPtr);
    SubspaceMapIter result = null;
    if (cPtr != 0L) {
      result = new SubspaceMapIter(cPtr, false);
      // The back link keeps this vector, and so the engine vector it would delete when finalized,
      // alive while the iterator is still in use.
      result.addReference(this);
    }
    return result;
  }
}
