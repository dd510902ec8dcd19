/*
 * Wraps a native IP component instance, created empty, from an IPComponentDefinition, or as a copy
 * of another instance. Each of those constructors owns the native object it creates. delete frees
 * that object before the IPComponent base is torn down.
 */
package ui.data.coregen;

public class IPComponentInstance extends IPComponent {
  private transient long swigCPtr;

  public IPComponentInstance(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.IPComponentInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPComponentInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_IPComponentInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IPComponentInstance() {
    this(packagerEngine.new_IPComponentInstance__SWIG_0(), true);
  }

  public IPComponentInstance(IPComponentDefinition ipdef) {
    // A null definition reaches the engine as a zero pointer through getCPtr.
    this(packagerEngine.new_IPComponentInstance__SWIG_1(IPComponentDefinition.getCPtr(ipdef)), true);
  }

  public IPComponentInstance(IPComponentInstance arg0) {
    this(packagerEngine.new_IPComponentInstance__SWIG_2(IPComponentInstance.getCPtr(arg0)), true);
  }

  public IPComponentInstance assign(IPComponentInstance arg0) {
    // Non-owning result, as in IPComponent.assign.
    return new IPComponentInstance(packagerEngine.IPComponentInstance_assign(swigCPtr, IPComponentInstance.getCPtr(arg0)), false);
  }

  public int getPackagerObjectType() {
    return packagerEngine.IPComponentInstance_getPackagerObjectType(swigCPtr);
  }

}
