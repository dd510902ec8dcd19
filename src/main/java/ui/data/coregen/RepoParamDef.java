/*
 * Wraps an engine parameter definition item above RepoParamDefFile. Both constructors that take no
 * handle create owned engine objects. delete frees this level before RepoParamDefFile.delete runs.
 */
package ui.data.coregen;

/**
 * A parameter definition item in the repository.
 */
public class RepoParamDef extends RepoParamDefFile {
  private transient long swigCPtr;

  /**
   * Base classes receive the upcast handle; this class keeps the original for getCPtr and delete.
   */
  public RepoParamDef(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoParamDef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoParamDef obj) {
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
        packagerEngine.delete_RepoParamDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RepoParamDef() {
    this(packagerEngine.new_RepoParamDef__SWIG_0(), true);
  }

  public RepoParamDef(RepoItem repo_item) {
    this(packagerEngine.new_RepoParamDef__SWIG_1(RepoItem.getCPtr(repo_item)), true);
  }

}
