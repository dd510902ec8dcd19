/*
 * Typed view of a native target group enum value, giving its names, description and sort order;
 * the StringEnum base gets the upcast pointer while swigCPtr keeps the group's own.
 */
package ui.data.coregen;

public class GenerationTargetGroup extends StringEnum {
  private transient long swigCPtr;

  public GenerationTargetGroup(long cPtr, boolean cMemoryOwn) {
    super(coregenCommon.GenerationTargetGroup_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GenerationTargetGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning wrapper cannot be freed here: delete throws, and because ownership was cleared
        // first, a later delete only drops the pointer and calls the base.
        throw new UnsupportedOperationException("C++ destructor does not have public " + "access");
      }

      swigCPtr = 0;
    }

    super.delete();
  }

  public String getDisplayName() {
    return coregenCommon.GenerationTargetGroup_getDisplayName(swigCPtr);
  }

  public String getTclName() {
    return coregenCommon.GenerationTargetGroup_getTclName(swigCPtr);
  }

  public String getDescription() {
    return coregenCommon.GenerationTargetGroup_getDescription(swigCPtr);
  }

  public int getOrder() {
    return coregenCommon.GenerationTargetGroup_order(swigCPtr);
  }
}
