/*
 * Holds a native optional pre-emphasis value and reads it as a PreEmphasisType.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalPreEmphasis extends OwnedNativeObject {
  public OptionalPreEmphasis(long cPtr) { super(cPtr, true); }

  public PreEmphasisType getValue() {
    // A zero pointer marks an empty optional, which gives null without reading.
    if (pkg.OptionalPreEmphasis_get_ptr(m_cPtr) == 0) {
      return null;
    }
    return PreEmphasisType.fromId(pkg.OptionalPreEmphasis_get(m_cPtr));
  }

  @Override
  public void deleteCObject() {
    pkg.delete_OptionalPreEmphasis(m_cPtr);
  }
}
