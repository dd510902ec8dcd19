/*
 * Carries a native pointer only and never frees it; the boolean argument is ignored.
 */
package ui.jmodel;

public class ElementType {
  private transient long swigCPtr;

  public ElementType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public ElementType() {
    this(0, false);
  }

  public static long getCPtr(ElementType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
