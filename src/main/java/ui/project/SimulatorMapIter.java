/*
 * Holds a handle for a simulator map iterator. getCPtr returns it, or 0 for null or for an
 * iterator built with no arguments.
 */
package ui.project;

/**
 * Wrapper for a native simulator map iterator.
 */
public class SimulatorMapIter
{
  public SimulatorMapIter(long swigCPtr, boolean o)
  {
    this.swigCPtr = swigCPtr;
  }

  public SimulatorMapIter()
  {
    swigCPtr = 0;
  }

  public static long getCPtr(SimulatorMapIter obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private transient long swigCPtr;
}
