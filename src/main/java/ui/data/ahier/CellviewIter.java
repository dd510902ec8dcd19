/*
 * Walks native cellviews through ainetlisti rather than ahieri; each nextCellview result goes
 * through AHFactory, and deleteCObject frees the owned iterator handle.
 */
package ui.data.ahier;

import ui.data.common.OwnedNativeObject;

public class CellviewIter extends OwnedNativeObject {

  public CellviewIter(long cPtr) {
    super(cPtr, true); // this object owns its swig counterpart
  }

  @Override
  public void deleteCObject() {
    ainetlisti.delete_AHCellviewIter(m_cPtr);
  }

  public Cellview nextCellview() {
    return AHFactory.newCellview(ainetlisti.AHCellviewIter_next(m_cPtr));
  }

  public boolean hasNext() {
    return ainetlisti.AHCellviewIter_hasNext(m_cPtr);
  }
}
