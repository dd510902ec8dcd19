/*
 * Wraps an enumeration value held by coregenCommon, giving its key string, its ordinal and
 * comparisons against another value. Each comparison passes both handles to coregenCommon and
 * returns its answer; a null argument is passed as pointer 0. The wrapper frees the value on
 * delete or finalization only when it was built as owner, and it zeroes its pointer so that a
 * second delete does nothing.
 */
package ui.data.coregen;

public class StringEnum {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringEnum(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(StringEnum obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        coregenCommon.delete_StringEnum(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  public String getKey()
  {
    return coregenCommon.StringEnum_getKey(this.swigCPtr);
  }

  public long getOrdinal() {
    return coregenCommon.StringEnum_getOrdinal(this.swigCPtr);
  }

  /**
   * matches and isEqualTo call different engine functions, StringEnum_equals and StringEnum_equal,
   * so each returns whatever its own function defines.
   */
  public boolean matches(StringEnum other) {
    return coregenCommon.StringEnum_equals(this.swigCPtr, getCPtr(other));
  }

  public boolean isEqualTo(StringEnum other) { return coregenCommon.StringEnum_equal(this.swigCPtr, getCPtr(other));
  }

  public boolean isNotEqualTo(StringEnum other) {
    return coregenCommon.StringEnum_notEqual(this.swigCPtr, getCPtr(other));
  }

  public boolean isLessThan(StringEnum other) {
    return coregenCommon.StringEnum_isLessThan(this.swigCPtr, getCPtr(other));
  }

  public boolean isGreaterThan(StringEnum other) {
    return coregenCommon.StringEnum_isGreaterThan(this.swigCPtr, getCPtr(other));
  }

  public boolean isLessThanOrEqual(StringEnum other) {
    return coregenCommon.StringEnum_isLessThanOrEqual(this.swigCPtr, getCPtr(other));
  }

  public boolean isGreaterThanOrEqual(StringEnum other) {
    return coregenCommon.StringEnum_isGreaterThanOrEqual(this.swigCPtr, getCPtr(other));
  }
}
