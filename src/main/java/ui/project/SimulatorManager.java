package ui.project;

/**
 * 
 * Manager for simulators in unified simulation 
 *
 */
public class SimulatorManager
{
  public SimulatorManager(long cPtr, boolean memOwn) 
  {
    swigCMemOwn = memOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * @param obj
   *         native wrapped object
   * 
   * @return the native pointer, or 0 if {@code obj} is null
   */
  public static long getCPtr(SimulatorManager obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }  
  
  /**
   * Throws when the wrapper owns its object, because the native destructor cannot be called. The
   * flag is cleared first, so a second call just zeroes the pointer.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new simulator manager with a new native HAPUFSimMgr object
   */
  public SimulatorManager() 
  {
    this(unifiedsimi.new_HAPUFSimMgr(), true);
  }

  /**
   * Get the map iterator of the simulators
   *
   * @return simulator map iterator, or null if there is none
   */
  public SimulatorMapIter getSimulatorMapIter()
  {
    long cPtr = unifiedsimi.HAPUFSimMgr_getSimulatorMapIter(swigCPtr);
    return (cPtr == 0) ? null : new SimulatorMapIter(cPtr, false);
  }

  /**
   * Get iterator for all simulators
   * 
   * @return
   *          simulator iterator, or null if there is none
   */
  public SimulatorIter getSimulators()
  {
    long cPtr = unifiedsimi.HAPUFSimMgr_getSimulators(swigCPtr);
    return (cPtr == 0) ? null : new SimulatorIter(cPtr, false);
  }

  /**
   * returns the number of simulators in the manager
   * 
   * @return
   *        simulator count
   */
  public int getNumSimulators()
  {
    return unifiedsimi.HAPUFSimMgr_getNumSimulators(swigCPtr);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
