/*
 * Exposes the fixed native target group constants, UNKNOWN, ALL, NONE and the kinds of output, as
 * static getters and setters over native globals. Each getter wraps the current native pointer
 * without ownership and returns null if it is zero. Each setter replaces the native global with
 * the given group's pointer, or zero for null.
 */
package ui.data.coregen;

public class GenerationTargetGroups extends GenerationTargetGroupEnumContainer {
  private transient long swigCPtr;

  public GenerationTargetGroups(long cPtr, boolean cMemoryOwn) {
    super(coregenCommon.GenerationTargetGroups_SWIGUpcast(cPtr), cMemoryOwn);
    // The base receives the upcast pointer; this field keeps the derived one, and the two may
    // differ.
    swigCPtr = cPtr;
  }

  public static long getCPtr(GenerationTargetGroups obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the native delete, so the base class delete that follows
        // only zeroes its pointer instead of throwing.
        coregenCommon.delete_GenerationTargetGroups(swigCPtr);
      }

      swigCPtr = 0;
    }

    super.delete();
  }

  /**
   * The value lives on the native side, not in this class, so replacing it changes what every
   * later getter call returns across the program.
   */
  public static void setUnknown(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_UNKNOWN(GenerationTargetGroup.getCPtr(pValue));
  }

  /**
   * A new wrapper is built per call, so two calls return distinct Java objects; compare them by
   * getCPtr, not by ==.
   */
  public static GenerationTargetGroup getUnknown() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_UNKNOWN();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setAll(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_ALL(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getAll() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_ALL();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  /**
   * Nothing stops NONE from being set to the same group as ALL; the setter passes any pointer
   * through unchecked.
   */
  public static void setNone(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_NONE(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getNone() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_NONE();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  /**
   * Set to null, the native global becomes a zero pointer and getInstantiationTemplate then
   * returns null.
   */
  public static void setInstantiationTemplate(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_INSTANTIATION_TEMPLATE(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getInstantiationTemplate() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_INSTANTIATION_TEMPLATE();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setSynthesis(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_SYNTHESIS(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getSynthesis() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_SYNTHESIS();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setSimulation(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_SIMULATION(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getSimulation() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_SIMULATION();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setImplementation(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_IMPLEMENTATION(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getImplementation() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_IMPLEMENTATION();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setCSimulation(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_C_SIMULATION(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getCSimulation() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_C_SIMULATION();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setExamples(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_EXAMPLES(GenerationTargetGroup.getCPtr(pValue));
  }

  /**
   * Like every getter here, the wrapper borrows the native value, so delete on it never frees the
   * constant.
   */
  public static GenerationTargetGroup getExamples() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_EXAMPLES();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }

  public static void setTestbench(GenerationTargetGroup pValue) {
    coregenCommon.set_GenerationTargetGroups_TESTBENCH(GenerationTargetGroup.getCPtr(pValue));
  }

  public static GenerationTargetGroup getTestbench() {
    long cPtr = coregenCommon.get_GenerationTargetGroups_TESTBENCH();
    return (cPtr == 0) ? null : new GenerationTargetGroup(cPtr, false);
  }
}
