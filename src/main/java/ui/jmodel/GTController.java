/*
 * Wraps the native GT controller address, which XPG_Top_getGTController returns, and forwards
 * transceiver selection to it by name. The constructor fixes the address, getCPtr maps a null
 * wrapper to 0, and selectGT passes the address, this wrapper and the name on unchanged.
 */
package ui.jmodel;

/**
 * The model's transceiver (GT) selection controller, held as a native handle; cMemoryOwn is
 * ignored and nothing is freed.
 */
public class GTController {
  private transient long swigCPtr;

  public GTController(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(GTController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Selects the transceiver with the given instance id (for GTP, the id and the channel letter
   * separated by a comma), so the model's GT settings show that transceiver.
   */
  public void selectGT(String gtName) {
    XPG_JModelJNI.XPG_GTController_selectGT(swigCPtr, this, gtName);
  }
}
