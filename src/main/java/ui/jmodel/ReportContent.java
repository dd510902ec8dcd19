/*
 * Keeps one native id address fixed from construction. getCPtr hands it to native calls and gives
 * 0 when the wrapper is null.
 */
package ui.jmodel;

/**
 * Holds the native pointer of a parameter or port-driver id only; the ownership flag is ignored, so nothing
 * is ever freed from here.
 */
public class ReportContent {
  private transient long swigCPtr;

  public ReportContent(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReportContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
