/*
 * Wraps a native family address and reads the family's display label from the part layer on each
 * call.
 */
package ui.data.device;

import ui.data.common.NativeObject;

/**
 * A device family as its architecture describes it.
 */
public class FamilyInfo extends NativeObject {

  public FamilyInfo(long cPtr) {
    super(cPtr);
  }

  /** The name the family is shown with, e.g. "Virtex-7". */
  public String getLabel() {
    return part.SWIGGetFamilyPrettyNameFromFamily(m_cPtr);
  }
}
