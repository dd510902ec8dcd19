/*
 * Declares static native methods that work with a simulator manager, its simulators, and an
 * iterator over the simulators, all through raw addresses. Each method is named after its native
 * class and function.
 */
package ui.project;

/**
 * Native entry points used by the ui.project package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class unifiedsimi {

  /**
   * Returns an int count rather than an address.
   */
  public final static native int HAPUFSimMgr_getNumSimulators(long jarg1);

  public final static native long HAPUFSimMgr_getSimulatorMapIter(long jarg1);

  public final static native long HAPUFSimMgr_getSimulators(long jarg1);

  public final static native boolean HAPUFSimulator_getCompiledLibs(long jarg1);

  public final static native String HAPUFSimulator_getDescription(long jarg1);

  public final static native String HAPUFSimulator_getName(long jarg1);

  public final static native boolean SimulatorIter_hasNext(long jarg1);

  public final static native long SimulatorIter_next(long jarg1);

  public final static native void delete_SimulatorIter(long jarg1);

  /**
   * The only method here that takes no address; it returns the address of a new manager.
   */
  public final static native long new_HAPUFSimMgr();
}
