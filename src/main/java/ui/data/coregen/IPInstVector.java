/*
 * Wraps a handle, kept as a long, to a vector of module handles managed through coregeni. Adding,
 * counting, clearing and iterating all forward that handle. delete releases it only when owned,
 * and only once.
 */
package ui.data.coregen;

public class IPInstVector {
  public IPInstVector(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(IPInstVector obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    this.delete();
  }

  public synchronized void delete()
  {
    if (this.swigCPtr != 0)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        coregeni.delete_IPInstVector(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public IPInstVector()
  {
    this(coregeni.new_IPInstVector(), true);
  }

  public void addInst(CoreGenModule module)
  {
    coregeni.IPInstVector_push_back(this.swigCPtr, CoreGenModule.getCPtr(module));
  }

  public int size()
  {
    return coregeni.IPInstVector_size(this.swigCPtr);
  }

  public void clear()
  {
    coregeni.IPInstVector_clear(this.swigCPtr);
  }

  public IpInstanceIterator createIterator()
  {
    long iterPtr = coregeni.IPInstVector_createIter(this.swigCPtr);
    // Returns null when coregeni gives 0. The iterator does not own its handle.
    return iterPtr == 0 ? null : new IpInstanceIterator(iterPtr,false);
  }

}
