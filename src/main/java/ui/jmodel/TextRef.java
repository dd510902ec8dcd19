/*
 * Stores a native text pointer as a long, with 0 for the no-arg constructor.
 */
package ui.jmodel;

public class TextRef {
  private transient long swigCPtr;

  public TextRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public TextRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(TextRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
