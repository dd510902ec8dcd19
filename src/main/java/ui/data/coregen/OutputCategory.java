/*
 * Wraps one category value held as a C++ object, behind a StringEnum base whose handle comes from
 * coregenCommon.OutputCategory_SWIGUpcast. Each query passes this class's own handle to the
 * matching coregenCommon function and returns the answer unchanged.
 */
package ui.data.coregen;

public class OutputCategory extends StringEnum {
  /**
   * Kept apart from the upcast value given to the superclass; every query here sends this field,
   * so after delete() zeroes it they send 0.
   */
  private transient long swigCPtr;

  public OutputCategory(long cPtr, boolean cMemoryOwn) {
    super(coregenCommon.OutputCategory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OutputCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper clears its flag and throws before touching the handle or the superclass. A
   * second call then finds the flag false, zeroes the handle and runs super.delete().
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

  public boolean isSelectable() {
    return coregenCommon.OutputCategory_isSelectable(swigCPtr);
  }

  public boolean isDocumentation() {
    return coregenCommon.OutputCategory_isDocumentation(swigCPtr);
  }

  public boolean isWrapper() {
    return coregenCommon.OutputCategory_isWrapper(swigCPtr);
  }

  public boolean isConstraint() {
    return coregenCommon.OutputCategory_isConstraint(swigCPtr);
  }

  public boolean isCheckpoint() {
    return coregenCommon.OutputCategory_isCheckpoint(swigCPtr);
  }

  public boolean isSynthesis() {
    return coregenCommon.OutputCategory_isSynthesis(swigCPtr);
  }

  public boolean isSimulation() {
    return coregenCommon.OutputCategory_isSimulation(swigCPtr);
  }

  public boolean isCustomization() {
    return coregenCommon.OutputCategory_isCustomization(swigCPtr);
  }

  public boolean isElaboration() {
    return coregenCommon.OutputCategory_isElaboration(swigCPtr);
  }

  public boolean isGeneration() {
    return coregenCommon.OutputCategory_isGeneration(swigCPtr);
  }

  public boolean isLanguageDependent() {
    return coregenCommon.OutputCategory_isLanguageDependent(swigCPtr);
  }

  public boolean isKnown() {
    return coregenCommon.OutputCategory_isKnown(swigCPtr);
  }

  public boolean isExamples() {
    return coregenCommon.OutputCategory_isExamples(swigCPtr);
  }

  public boolean isMisc() {
    return coregenCommon.OutputCategory_isMisc(swigCPtr);
  }

  public String getDisplayName() {
    return coregenCommon.OutputCategory_getDisplayName(swigCPtr);
  }

}
