/*
 * Holds a native pointer as a long; getCPtr returns 0 for null, like the no-arg constructor.
 */
package ui.jmodel;

public class ExportRef {
  private transient long swigCPtr;

  public ExportRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ExportRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(ExportRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
