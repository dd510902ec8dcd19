/*
 * Wraps a native set of quality-of-service values for one connection: read and write bandwidth,
 * read and write average burst, and an exclusive group. Each value comes back as a native string,
 * and the four numeric ones also as ints converted on the native side. Instances made by the
 * constructors own their native object and free it in delete or at finalization, while assign
 * returns a borrowing wrapper. Values can be checked with isValidParamValue and saved or loaded
 * through a file.
 */
package ui.data.coregen;

/**
 * Encapsulates Quality of Service parameters on a Network on Chip connection.
 */
public class HACGNocQosParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HACGNocQosParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(HACGNocQosParams obj) {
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
        coregenCommon.delete_HACGNocQosParams(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public HACGNocQosParams() {
    this(coregenCommon.new_HACGNocQosParams__SWIG_0(), true);
  }

  /**
   * Sets only the two bandwidths from strings; the other values keep whatever the native
   * constructor gives them.
   */
  public HACGNocQosParams(String readBW, String writeBW) {
    this(coregenCommon.new_HACGNocQosParams__SWIG_1(readBW, writeBW), true);
  }

  public HACGNocQosParams(HACGNocQosParams other) {
    this(coregenCommon.new_HACGNocQosParams__SWIG_2(HACGNocQosParams.getCPtr(other)), true);
  }

  public HACGNocQosParams assign(HACGNocQosParams params) {
    return new HACGNocQosParams(coregenCommon.HACGNocQosParams_assign(swigCPtr, HACGNocQosParams.getCPtr(params)), false);
  }

  public boolean isValidParamValue(String paramName, String paramValue) {
    return coregenCommon.HACGNocQosParams_isValidParamValue(swigCPtr, paramName, paramValue);
  }

  public String getReadBandWidth() {
    return coregenCommon.HACGNocQosParams_getReadBandWidth(swigCPtr);
  }

  public String getWriteBandWidth() {
    return coregenCommon.HACGNocQosParams_getWriteBandWidth(swigCPtr);
  }

  public String getReadAvgBurst() {
    return coregenCommon.HACGNocQosParams_getReadAvgBurst(swigCPtr);
  }

  public String getWriteAvgBurst() {
    return coregenCommon.HACGNocQosParams_getWriteAvgBurst(swigCPtr);
  }

  public String getExclusiveGroup() {
    return coregenCommon.HACGNocQosParams_getExclusiveGroup(swigCPtr);
  }

  /**
   * The int is computed natively from the stored text, so how non-numeric text converts is decided
   * there.
   */
  public int getIntReadBandWidth() {
    return coregenCommon.HACGNocQosParams_intReadBandWidth(swigCPtr);
  }

  public int getIntWriteBandWidth() {
    return coregenCommon.HACGNocQosParams_intWriteBandWidth(swigCPtr);
  }

  public int getIntReadAvgBurst() {
    return coregenCommon.HACGNocQosParams_intReadAvgBurst(swigCPtr);
  }

  public int getIntWriteAvgBurst() {
    return coregenCommon.HACGNocQosParams_intWriteAvgBurst(swigCPtr);
  }

  /**
   * Success is reported only through the returned flag.
   */
  public boolean serialize(String filename) {
    return coregenCommon.HACGNocQosParams_serialize(swigCPtr, filename);
  }

  public boolean deserialize(String filename) {
    return coregenCommon.HACGNocQosParams_deserialize(swigCPtr, filename);
  }
}
