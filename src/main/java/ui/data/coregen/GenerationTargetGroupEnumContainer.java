/*
 * Gives static lookup into the native set of target groups by index or by name, handing back
 * non-owning GenerationTargetGroup wrappers, or null when the native side returns no pointer.
 */
package ui.data.coregen;

public class GenerationTargetGroupEnumContainer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GenerationTargetGroupEnumContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(GenerationTargetGroupEnumContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The native destructor is not public, so delete throws for an owning instance, such as
        // one made by the no-argument constructor; this class also has no finalizer.
        throw new UnsupportedOperationException("C++ destructor does not have public " + "access");
      }

      swigCPtr = 0;
    }
  }

  public GenerationTargetGroupEnumContainer() {
    this(coregenCommon.new_GenerationTargetGroupStringEnumContainer(), true);
  }

  public static GenerationTargetGroup get(long index) {
    long cPtr = coregenCommon.GenerationTargetGroupStringEnumContainer_get(index);
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static GenerationTargetGroup find(String name, boolean allowSubclasses) {
    long cPtr = coregenCommon.GenerationTargetGroupStringEnumContainer_find(name, allowSubclasses);
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static long size() {
    return coregenCommon.GenerationTargetGroupStringEnumContainer_size();
  }
}
