/*
 * Wraps a native pointer to a generation target and reads its name, description, state, timestamp
 * and visibility flags by passing that pointer to static composite.GenerationTarget_* calls. No
 * values are kept on the Java side, so each getter queries the native object when called.
 * swigCMemOwn records whether this wrapper is treated as the owner of the native memory, and it
 * decides what delete() does.
 */
package ui.data.design;

public class DesignFile 
{
  protected DesignFile(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
  }

  /**
   * A null object maps to 0, so callers can pass an absent wrapper where a native pointer is
   * expected.
   */
  protected static long getCPtr(DesignFile obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }


  /**
   * Synchronized so the pointer and ownership flag change together. A non-owning wrapper only sets
   * its pointer to 0, after which every getter passes 0 to the native calls.
   */
  public synchronized void delete() {
      if (swigCPtr != 0) {
          // An owning wrapper drops its ownership flag and then throws, leaving the pointer
          // unchanged.
          if (swigCMemOwn) {
              swigCMemOwn = false;
              throw new UnsupportedOperationException("C++ destructor does not have public access");
          }
          swigCPtr = 0;
      }
  }


  public String getName() {  return composite.GenerationTarget_getName (swigCPtr); }

    public String  getPrettyName() { return composite.GenerationTarget_getPrettyName(swigCPtr); }

    public String  getDescription() { return composite.GenerationTarget_getDescription(swigCPtr); }

    public int  getState() { return composite.GenerationTarget_getState(swigCPtr); }

    public String  getStateReason() { return composite.GenerationTarget_getStateReason(swigCPtr); }
    
    public int  getTimeStamp() { return composite.GenerationTarget_getTimeStamp(swigCPtr); }

    public boolean  isHiddenInGui() { return composite.GenerationTarget_isHiddenInGui(swigCPtr); }

    public boolean  isHiddenInTcl() { return composite.GenerationTarget_isHiddenInTcl(swigCPtr); }

    public boolean  isSupported() { return composite.GenerationTarget_isSupported(swigCPtr); }

                                            
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;


}
