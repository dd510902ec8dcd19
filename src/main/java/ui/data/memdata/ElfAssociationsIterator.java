package ui.data.memdata;

import ui.data.common.OwnedNativeObject;

/*
 * An iterator over supported SrcFile types and
 * the elf associations for them
 * 
 * Note that this is a wrapper class for
 * ElfAssociationsIter
 */
public class ElfAssociationsIterator extends OwnedNativeObject {

  public ElfAssociationsIterator(long cptr, boolean bLock) {
    super(cptr, bLock);
  }

  @Override
  public void deleteCObject() {
    memtrani.delete_ElfAssociationsIter(m_cPtr);
  }

  public boolean hasNext() {
    return memtrani.ElfAssociationsIter_hasNext(m_cPtr);
  }

  /**
   * This only advances the position. Read the current entry with getKey and getValue, unlike
   * ElfAssocIterator.next, which returns the item.
   */
  public void next() {
    memtrani.ElfAssociationsIter_next(m_cPtr);
  }

  public String getKey()
  {
    return memtrani.ElfAssociationsIter_getKey(m_cPtr);
  }
  
  /**
   * Returns null when the native value pointer is 0, so callers must check the result.
   */
  public MemElfAssoc getValue()
  {
    long cPtr = memtrani.ElfAssociationsIter_getVal(m_cPtr);
    return cPtr == 0L ? null : new MemElfAssoc(cPtr);
  }
}
