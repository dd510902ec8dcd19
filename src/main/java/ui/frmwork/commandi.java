/*
 * Declares four argumentless native calls, startGroup, endGroup, undo and redo; the class keeps no
 * Java state, so whatever grouping or history they act on lives natively.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class commandi {

  public final static native void endGroup();

  public final static native void redo();

  public final static native void startGroup();

  public final static native void undo();
}
