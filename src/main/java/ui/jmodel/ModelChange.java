/*
 * Stores a native change address fixed at construction. getCPtr returns it, or 0 for null, when
 * XPG_GuiGroup_applyChange hands the change to a group.
 */
package ui.jmodel;

/**
 * A change to a model's parameters and GUI elements, held as a native handle; a GUI group applies
 * it to the elements under it. cMemoryOwn is ignored and nothing is freed.
 */
public class ModelChange {
  private transient long swigCPtr;

  public ModelChange(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelChange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
