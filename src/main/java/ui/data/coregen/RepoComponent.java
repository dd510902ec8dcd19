/*
 * Wraps an engine component item as a RepoComponentFile. It keeps its own handle while the base
 * classes get the upcast one. delete frees this level first, then hands off to
 * RepoComponentFile.delete.
 */
package ui.data.coregen;

public class RepoComponent extends RepoComponentFile {
  private transient long swigCPtr;

  public RepoComponent(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoComponent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RepoComponent() {
    this(packagerEngine.new_RepoComponent__SWIG_0(), true);
  }

  /**
   * Builds a new owned component from an existing item's handle.
   */
  public RepoComponent(RepoItem repo_item) {
    this(packagerEngine.new_RepoComponent__SWIG_1(RepoItem.getCPtr(repo_item)), true);
  }

}
