/*
 * Wraps a native probe enumeration set. getValues creates a new native value iterator and hands it
 * to a ValueIterator with no owner.
 */
package ui.data.labtools.config;

import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

/**
 * The probe enumeration set of a hardware device.
 */
public class ProbeEnumSet extends NativeObject {

  public ProbeEnumSet(long cPtr) {
    super(cPtr);
  }

  /**
   * Each call creates a new native iterator over the set's values.
   */
  public ValueIterator getValues() {
    return new ValueIterator(lthwdatai.ProbeEnumSet_createValueIter(m_cPtr), null);
  }
}
