/*
 * Wraps a native configuration-memory state. isConfigured keeps no Java copy and asks native code
 * through m_cPtr on every call, so repeated calls can differ.
 */
package ui.data.labtools.hwconfig;

import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

/**
 * The configuration-memory state of a hardware device. The getter reads the native object again on
 * each call.
 */
public class CfgMemState extends NativeObject {

  public CfgMemState(long cPtr) {
    super(cPtr);
  }

  /**
   * Whether the device's configuration memory has been configured.
   */
  public boolean isConfigured() {
    return lthwdatai.CfgMemState_isConfigured(m_cPtr);
  }
}
