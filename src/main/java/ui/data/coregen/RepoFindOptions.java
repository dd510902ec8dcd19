/*
 * Keeps a compare type and a case-sensitivity flag on an engine-side options object. Each setter
 * and getter forwards to that object, so values are read back from the engine rather than held
 * here.
 */
package ui.data.coregen;

/**
 * Options used to configure a repository search
 */
public class RepoFindOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RepoFindOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoFindOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning instance, which the two-argument constructor creates, cannot be freed: delete clears
   * the flag and throws UnsupportedOperationException.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /*
   * How strings are compared while searching
   */
  public void setCompareType(int compare_type) {
    // Passes the int through unchecked; the engine decides what each value means.
    packagerEngine.set_RepoFindOptions_compareType(swigCPtr, compare_type);
  }

  public int getCompareType() {
    return packagerEngine.get_RepoFindOptions_compareType(swigCPtr);
  }

  /*
   * If true, case does matter while searching
   */
  public void setCaseSensitive(boolean is_case_sensitive) {
    packagerEngine.set_RepoFindOptions_isCaseSensitive(swigCPtr, is_case_sensitive);
  }

  public boolean isCaseSensitive() {
    return packagerEngine.get_RepoFindOptions_isCaseSensitive(swigCPtr);
  }

  public RepoFindOptions(int compare_type, boolean is_case_sensitive) {
    this(packagerEngine.new_RepoFindOptions(compare_type, is_case_sensitive), true);
  }

}
