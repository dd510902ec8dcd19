package ui.project;

/**
 * Iterator for the set of simulators in a {@link SimulatorManager}
 * 
 * Call {@link #hasNext()} to determine if there is an available simulator; if so, it will be
 * returned by {@link #nextSimulator()} 
 */
public class SimulatorIter
{
  /**
   * memOwn decides whether delete() frees the native iterator. Wrappers from SimulatorManager pass
   * false.
   */
  public SimulatorIter(long cPtr, boolean memOwn)
  {
    swigCMemOwn = memOwn;
    swigCPtr = cPtr;
  }

  /**
   * Get native pointer
   *
   * @param obj native wrapped object .
   * 
   * @return the native pointer, or 0 if {@code obj} is null
   */
  public static long getCPtr(SimulatorIter obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees owned native memory when collected, if delete() has not been called first.
   */
  protected void finalize()
  {
    delete();
  }
 
  /**
   * Delete the native pointer. 
   */
  public synchronized void delete()
  {
    // Clearing the flag and pointer makes repeated delete() calls, including the one from
    // finalize, do nothing after the first.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        unifiedsimi.delete_SimulatorIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * get the next simulator
   * 
   * @return next simulator, or null if there is none
   */
  public Simulator nextSimulator()
  {
    long cPtr = unifiedsimi.SimulatorIter_next(swigCPtr);
    return (cPtr == 0) ? null : new Simulator(cPtr, false);
  }
  
  /**
   * checks the next simulator
   * 
   * @return
   *        {@code true} if there is next simulator
   *        {@code false} otherwise 
   */
  public boolean hasNext()
  {
    boolean checkFlag = unifiedsimi.SimulatorIter_hasNext(swigCPtr);
    return checkFlag;
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
