package ui.data.memdata;

import ui.data.common.OwnedNativeObject;

/*
 * An iterator over the files associated with an ELF file
 *
 * Note that this is a wrapper class for
 * ElfAssocIter
 */
public class ElfAssocIterator extends OwnedNativeObject {

  /**
   * The bLock flag goes to OwnedNativeObject unchanged; MemElfAssoc passes false here.
   */
  public ElfAssocIterator(long cptr, boolean bLock) {
    super(cptr, bLock);
  }

  @Override
  public void deleteCObject() {
    memtrani.delete_ElfAssocIter(m_cPtr);
  }

  public boolean hasNext() {
    return memtrani.ElfAssocIter_hasNext(m_cPtr);
  }

  /**
   * Call only after hasNext returns true; the returned entry is a non-owning wrapper.
   */
  public MemElfAssocInfo next() {
    long cPtr = memtrani.ElfAssocIter_next(m_cPtr);
    return new MemElfAssocInfo(cPtr);
  }
}
