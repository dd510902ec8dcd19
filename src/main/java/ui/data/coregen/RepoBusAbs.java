/*
 * Wraps an engine repository entry that is layered on RepoBusAbsFile. The constructor converts the
 * handle to the parent type for the superclass and keeps the original handle for itself. delete()
 * releases this level's handle if it is owned, then passes on to the superclass's delete().
 */
package ui.data.coregen;

public class RepoBusAbs extends RepoBusAbsFile {
  private transient long swigCPtr;

  public RepoBusAbs(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoBusAbs_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusAbs repobusabs) {
    return repobusabs == null ? 0L : repobusabs.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      // The ownership flag is inherited and shared by every level, so this most derived level does
      // the release and the parent levels only zero their handles.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusAbs(swigCPtr);
      }
      swigCPtr = 0L;
    }
    super.delete();
  }

  public RepoBusAbs() {
    this(packagerEngine.new_RepoBusAbs__SWIG_0(), true);
  }

  public RepoBusAbs(RepoItem repoitem) {
    // Builds a new owned object from an existing repository item's handle.
    this(packagerEngine.new_RepoBusAbs__SWIG_1(RepoItem.getCPtr(repoitem)), true);
  }
}
