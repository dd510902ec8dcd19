/*
 * Reads one changed option from a native record: program name, option name, old value and new
 * value, each fetched from native code on every call.
 */
package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.design.dai;

public class StaleOption extends NativeObject {

  public StaleOption(long cPtr) {
    super(cPtr);
  }

  public String getProgName() {
    return dai.HADAStaleOption_getProgName(m_cPtr);
  }

  public String getOptionName() {
    return dai.HADAStaleOption_getOptionName(m_cPtr);
  }

  public String getOldVal() {
    return dai.HADAStaleOption_getOldVal(m_cPtr);
  }

  public String getNewVal() {
    return dai.HADAStaleOption_getNewVal(m_cPtr);
  }
}
