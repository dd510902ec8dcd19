/*
 * Wraps a native generation target, built from a CoreGenModule and a GenerationTargetGroup, behind
 * a raw pointer held in swigCPtr. Every query forwards that pointer to coregeni, so a wrapper must
 * not be used after delete has set it to zero. Targets made by the constructors own their native
 * object and free it in delete or at finalization, while those returned by assign only borrow it.
 * Staleness, support and run state are judged against a ProjectOptions passed with each call.
 */
package ui.data.coregen;

import ui.data.design.RunStateUtil;

public class GenerationTarget {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; it is cleared before the free so a second delete,
   * or finalization after an explicit delete, never frees it twice.
   */
  protected transient boolean swigCMemOwn;

  public GenerationTarget(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(GenerationTarget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coregeni.delete_GenerationTarget(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  /**
   * Returns a new owning vector, so the caller's wrapper frees the native list when deleted or
   * collected.
   */
  public static GenerationTargetGroupVector getKnownGenerationTargetGroups(IpData mwData) {
    return new GenerationTargetGroupVector(
        coregeni.GenerationTarget_getKnownGenerationTargetGroups__SWIG_0(IpData.getCPtr(mwData)), true);
  }

  public static GenerationTargetGroupVector getKnownGenerationTargetGroups(CoreGenModule mwCoreGen) {
    return new GenerationTargetGroupVector(
        coregeni.GenerationTarget_getKnownGenerationTargetGroups__SWIG_1(CoreGenModule.getCPtr(mwCoreGen)), true);
  }

  public GenerationTarget(CoreGenModule mwCoreGen, GenerationTargetGroup group) {
    this(coregeni.new_GenerationTarget__SWIG_0(CoreGenModule.getCPtr(mwCoreGen), GenerationTargetGroup.getCPtr(group)),
        true);
  }

  public GenerationTarget(GenerationTarget other) {
    this(coregeni.new_GenerationTarget__SWIG_1(GenerationTarget.getCPtr(other)), true);
  }

  /**
   * The returned wrapper does not own its pointer, so deleting it leaves the native object alive.
   */
  public GenerationTarget assign(GenerationTarget nameValue) {
    return new GenerationTarget(coregeni.GenerationTarget_assign(swigCPtr, GenerationTarget.getCPtr(nameValue)),
        false);
  }

  public boolean isLessThan(GenerationTarget nameValue) {
    return coregeni.GenerationTarget_isLessThan(swigCPtr, GenerationTarget.getCPtr(nameValue));
  }

  public boolean isValid() {
    return coregeni.GenerationTarget_isValid(swigCPtr);
  }

  public String getTclName() {
    return coregeni.GenerationTarget_getTclName(swigCPtr);
  }

  public String getDisplayName() {
    return coregeni.GenerationTarget_getDisplayName(swigCPtr);
  }

  public String getDescription() {
    return coregeni.GenerationTarget_getDescription(swigCPtr);
  }

  public boolean isKnown() {
    return coregeni.GenerationTarget_isKnown(swigCPtr);
  }

  public boolean isSupported(ProjectOptions mwProjOpts) {
    return coregeni.GenerationTarget_isSupported(swigCPtr, ProjectOptions.getCPtr(mwProjOpts));
  }

  public boolean isDelivered() {
    return coregeni.GenerationTarget_isDelivered(swigCPtr);
  }

  public boolean isStale(ProjectOptions opts) {
    return coregeni.GenerationTarget_isStale(swigCPtr, ProjectOptions.getCPtr(opts));
  }

  public RunStateUtil getState(ProjectOptions opts) {
    return RunStateUtil.fromIdIndexed(coregeni.GenerationTarget_getState(swigCPtr, ProjectOptions.getCPtr(opts)));
  }
}
