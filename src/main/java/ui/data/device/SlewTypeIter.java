/*
 * Steps through native slew type ids, converting each with fromId; check hasNext before nextType.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class SlewTypeIter extends OwnedNativeObject {
  public SlewTypeIter(long cPtr) { super(cPtr, true); }

  @Override
  public void deleteCObject() {
    pkg.delete_SlewTypeIter(m_cPtr);
  }

  public SlewType nextType() {
    // An unknown id becomes NONE.
    return SlewType.fromId(pkg.SlewTypeIter_next(m_cPtr));
  }

  public boolean hasNext() {
    return pkg.SlewTypeIter_hasNext(m_cPtr);
  }
}
