package ui.project;

/**
 * 
 * Represents a simulator in unified simulation
 *
 */
public class Simulator
{
  public Simulator(long cPtr, boolean memOwn)
  {
    swigCMemOwn = memOwn;
    swigCPtr = cPtr;
  }

  /**
 * @param obj
 *          native wrapped object
 * 
 * @return the native pointer, or 0 if {@code obj} is null
 */
  public static long getCPtr(Simulator obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only non-owning wrappers can be deleted without an exception. Deleting just zeroes the
   * pointer, and later calls pass 0 to the native layer.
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
   * gets the simulator name
   *
   * @return
   *        simulator name
   */
  public String getName()
  {
    return unifiedsimi.HAPUFSimulator_getName(swigCPtr);
  }

  /**
   * gets the simulator description
   * 
   * @return
   *      simulator description
   */
  public String getDescription()
  {
    return unifiedsimi.HAPUFSimulator_getDescription(swigCPtr);
  }


  /**
   * Returns true if the simulator has compiled libraries
   *
   * @return
   * {@code true} if compiled libraries exist otherwise {@code false}
   */
  public boolean hasCompiledLibs()
  {
    return unifiedsimi.HAPUFSimulator_getCompiledLibs(swigCPtr);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
