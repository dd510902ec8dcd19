/*
 * Wraps a handle, kept as a long, to a part description (device, package, speed grade,
 * temperature, family and so on). Every constructor gets its handle from coregenCommon and marks
 * it owned. Each query forwards the handle to coregenCommon and returns the answer unchanged.
 * delete releases the handle at most once and only when owned; finalize calls delete.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;

public class CoreContext {
  /**
   * The ownership flag decides whether delete releases the handle. Pass false for a handle that
   * something else releases.
   */
  public CoreContext(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing object straight to coregenCommon
   * functions that take a handle.
   */
  public static long getCPtr(CoreContext obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    this.delete();
  }

  /**
   * Synchronized, so two calls on one object cannot both release the handle. Clearing the flag
   * before the release and zeroing the pointer afterwards turn every later call into a no-op. For
   * example, on an owned wrapper the first call releases and stores 0, and the second sees 0 and
   * returns. A non-owning wrapper only drops its handle.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        coregenCommon.delete_IPPart(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  /**
   * A value of 0 means no handle, either because none was given or because delete has run. Methods
   * called after delete pass 0 on to coregenCommon.
   */
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public CoreContext() {
    this(coregenCommon.new_IPPart__SWIG_0(), true);
  }

  public CoreContext(String devn, String packn, String speedgrade, String temperature) {
    this(coregenCommon.new_IPPart__SWIG_1(devn, packn, speedgrade, temperature), true);
  }

  public CoreContext(String family, String devn, String temperature, String packn, String siliconRevision, String speedgrade) {
    this(coregenCommon.new_IPPart__SWIG_2(family, devn, temperature, packn, siliconRevision, speedgrade), true);
  }

  public CoreContext(String part) {
    this(coregenCommon.new_IPPart__SWIG_3(part), true);
  }

  public CoreContext(DeviceInfo2 part) {
    this(coregenCommon.new_IPPart__SWIG_4(DeviceInfo2.getCPtr(part)), true);
  }

  public CoreContext(CoreContext u) {
    this(coregenCommon.new_IPPart__SWIG_5(CoreContext.getCPtr(u)), true);
  }

  /**
   * The result wraps the handle that IPPart_assign returns but does not own it. Deleting that
   * result releases nothing, and only this object's own delete frees this object's handle.
   */
  public CoreContext assign(CoreContext u) {
    return new CoreContext(coregenCommon.IPPart_assign(this.swigCPtr, CoreContext.getCPtr(u)), false);
  }

  public boolean isEqual(CoreContext u) {
    return coregenCommon.IPPart_equal(this.swigCPtr, CoreContext.getCPtr(u));
  }

  public boolean isNotEqual(CoreContext u) {
    return coregenCommon.IPPart_notEqual(this.swigCPtr, CoreContext.getCPtr(u));
  }

  public boolean isSSITDevice() {
    return coregenCommon.IPPart_isSSITDevice(this.swigCPtr);
  }

  public long getSLRCount() {
    return coregenCommon.IPPart_getSLRCount(this.swigCPtr);
  }

  /**
   * This static overload checks a family string and needs no handle. The instance isValid below
   * asks about this object's part.
   */
  public static boolean isValid(String family) {
    return coregenCommon.IPPart_isValid__SWIG_0(family);
  }

  public boolean isValid() {
    return coregenCommon.IPPart_isValid__SWIG_1(this.swigCPtr);
  }

  public boolean isKnown() {
    return coregenCommon.IPPart_isKnown(this.swigCPtr);
  }

  public boolean isExtendedPart() {
    return coregenCommon.IPPart_isExtendedPart(this.swigCPtr);
  }

  public boolean isInternal() {
    return coregenCommon.IPPart_isInternal(this.swigCPtr);
  }

  public String getInvalidMessage() {
    return coregenCommon.IPPart_getInvalidMessage(this.swigCPtr);
  }

  public boolean is7Series() {
    return coregenCommon.IPPart_is7Series(this.swigCPtr);
  }

  public boolean isUltrascale() {
    return coregenCommon.IPPart_isUltrascale__SWIG_0(this.swigCPtr);
  }

  public boolean isUltrascalePlus() {
    return coregenCommon.IPPart_isUltrascalePlus(this.swigCPtr);
  }

  public static boolean isUltrascale(String family) {
    return coregenCommon.IPPart_isUltrascale__SWIG_1(family);
  }

  public String getArchitecture() {
    return coregenCommon.IPPart_getArchitecture(this.swigCPtr);
  }

  public String getDevice() {
    return coregenCommon.IPPart_getDevice(this.swigCPtr);
  }

  public String getPackage() {
    return coregenCommon.IPPart_getPackage(this.swigCPtr);
  }

  public String getSpeedGrade() {
    return coregenCommon.IPPart_getSpeedGrade(this.swigCPtr);
  }

  public int getSpeedStep() {
    return coregenCommon.IPPart_getSpeedStep(this.swigCPtr);
  }

  public String getSpeedRange() {
    return coregenCommon.IPPart_getSpeedRange(this.swigCPtr);
  }

  public String getTemperatureGrade() {
    return coregenCommon.IPPart_getTemperatureGrade(this.swigCPtr);
  }

  public String getTemperatureGradeDisplayName() {
    return coregenCommon.IPPart_getTemperatureGradeDisplayName(this.swigCPtr);
  }

  public String getSiliconRevision() {
    return coregenCommon.IPPart_getSiliconRevision(this.swigCPtr);
  }

  public String getPart(int mode) {
    return coregenCommon.IPPart_getPart(this.swigCPtr, mode);
  }

  public String getFamily(int mode) {
    return coregenCommon.IPPart_getFamily(this.swigCPtr, mode);
  }

  public String getIOStandards() {
    return coregenCommon.IPPart_getIOStandards(this.swigCPtr);
  }

  public int getStatusUsingSpeedData() {
    return coregenCommon.IPPart_getStatusUsingSpeedData(this.swigCPtr);
  }

  /**
   * The returned vector is marked as owning its handle, so delete, or finalize, on that vector
   * releases it.
   */
  public static StringVector expandISEFamily(String familyName) {
    return new StringVector(coregenCommon.IPPart_expandISEFamily(familyName), true);
  }

  /**
   * Both constants are read from coregenCommon once, when the class is initialized, not on each
   * use.
   */
  public final static int PLANAHEAD = coregenCommon.get_IPPart_PLANAHEAD();
  public final static int ISE = coregenCommon.get_IPPart_ISE();

}
