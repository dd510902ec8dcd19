/*
 * Steps through native pre-emphasis type ids and converts each one with fromId; check hasNext
 * before each nextType call.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class PreEmphasisTypeIter extends OwnedNativeObject {
  public PreEmphasisTypeIter(long cPtr) { super(cPtr, true); }

  @Override
  public void deleteCObject() {
    pkg.delete_PreEmphasisTypeIter(m_cPtr);
  }

  public PreEmphasisType nextType() {
    // An unmatched id gives null here.
    return PreEmphasisType.fromId(pkg.PreEmphasisTypeIter_next(m_cPtr));
  }

  public boolean hasNext() {
    return pkg.PreEmphasisTypeIter_hasNext(m_cPtr);
  }
}
