/*
 * Wraps one language value the same way OutputCategory does: own handle beside the upcast one, and
 * queries forwarded unchanged to coregenCommon.
 */
package ui.data.coregen;

public class OutputLanguage extends StringEnum {
  private transient long swigCPtr;

  public OutputLanguage(long cPtr, boolean cMemoryOwn) {
    super(coregenCommon.OutputLanguage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OutputLanguage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The owning case throws after clearing the flag; only a repeated call reaches super.delete().
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getDisplayName() {
    return coregenCommon.OutputLanguage_getDisplayName(swigCPtr);
  }

  public boolean isHDL() {
    return coregenCommon.OutputLanguage_isHDL(swigCPtr);
  }

}
