/*
 * Reads a native record of why a design is out of date: file-name lists grouped by kind of change,
 * two change flags and an indexed list of option changes. Each file-name getter asks the native
 * side for a fresh StringIterator, so a list can be walked again by calling its getter again.
 * equals compares two records through those getters, checking each name list in order with
 * fileNamesDiffer and the option entries with optionsDiffer.
 */
package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.design.dai;

public class StaleDetails extends NativeObject {

  public StaleDetails(long cPtr) {
    super(cPtr);
  }

  /**
   * Each call creates a new native iterator, so iterators from separate calls advance
   * independently.
   */
  public StringIterator getNewFileNames() {
    return new StringIterator(dai.HADAStaleDetails_createNewFileNamesIter(m_cPtr));
  }

  public StringIterator getDeletedFileNames() {
    return new StringIterator(dai.HADAStaleDetails_createDeletedFileNamesIter(m_cPtr));
  }

  public StringIterator getModifiedFileNames() {
    return new StringIterator(dai.HADAStaleDetails_createModifiedFileNamesIter(m_cPtr));
  }

  public StringIterator getLibChangedFileNames() {
    return new StringIterator(
     dai.HADAStaleDetails_createLibChangedFileNamesIter(m_cPtr));
  }

  public StringIterator getTypeChangedFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createTypeChangedFileNamesIter(m_cPtr));
  }

  public StringIterator getSynthUsageChangedFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createIsUsedInSynthChangedFileNamesIter(m_cPtr));
  }

  public StringIterator getImplUsageChangedFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createIsUsedInImplChangedFileNamesIter(m_cPtr));
  }

  public StringIterator getDisabledFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createDisabledFileNamesIter(m_cPtr));
  }

  public StringIterator getEnabledFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createEnabledFileNamesIter(m_cPtr));
  }

  public StringIterator getScopingChangedFileNames() {
    return new StringIterator(dai.
     HADAStaleDetails_createScopingChangedFileNamesIter(m_cPtr));
  }

  public StringIterator getStaleFileNames() {
    return new StringIterator(
     dai.HADAStaleDetails_createStaleFileNamesIter(m_cPtr));
  }

  public int getNumStaleOptions() {
    return dai.HADAStaleDetails_getNumStaleOptions(m_cPtr);
  }

  /**
   * optionsDiffer only calls this with indexes from 0 to getNumStaleOptions() minus one.
   */
  public StaleOption getStaleOption(int idx) {
    return new StaleOption(
     dai.HADAStaleDetails_getStaleOption(m_cPtr, idx));
  }

  public boolean isFileOrderChanged() {
    return dai.HADAStaleDetails_fileOrderChanged(m_cPtr);
  }

  public boolean isPropChanged() {
    return dai.HADAStaleDetails_propChanged(m_cPtr);
  }

  /**
   * Checks the two flags first, then each file-name list, then the options, and returns false at
   * the first difference; anything that is not a StaleDetails, null included, is unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof StaleDetails) {
      StaleDetails other = (StaleDetails)obj;

      if (isFileOrderChanged() != other.isFileOrderChanged()) {
        return false;
      }
      if (isPropChanged() != other.isPropChanged()) {
        return false;
      }
      if (fileNamesDiffer(getNewFileNames(), other.getNewFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getDeletedFileNames(), other.getDeletedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getModifiedFileNames(),other.getModifiedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getLibChangedFileNames(), other.getLibChangedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getTypeChangedFileNames(), other.getTypeChangedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getSynthUsageChangedFileNames(),
       other.getSynthUsageChangedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getImplUsageChangedFileNames(),
       other.getImplUsageChangedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getDisabledFileNames(), other.getDisabledFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getEnabledFileNames(), other.getEnabledFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getScopingChangedFileNames(),
       other.getScopingChangedFileNames())) {
        return false;
      }
      if (fileNamesDiffer(getStaleFileNames(), other.getStaleFileNames())) {
        return false;
      }
      if (optionsDiffer(this, other)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * The counts are compared first, so b is never read past its last index. Options must match
   * pairwise by index, so the same options in another order count as a difference.
   */
  private boolean optionsDiffer(StaleDetails a, StaleDetails b) {
    if (a.getNumStaleOptions() != b.getNumStaleOptions()) {
      return true;
    }

    for (int i = 0; i < a.getNumStaleOptions(); ++i) {
      StaleOption one = a.getStaleOption(i);
      StaleOption other = b.getStaleOption(i);
      if (!one.getProgName().equals(other.getProgName())) {
        return true;
      }
      if (!one.getOptionName().equals(other.getOptionName())) {
        return true;
      }
      if (!one.getNewVal().equals(other.getNewVal())) {
        return true;
      }
      if (!one.getOldVal().equals(other.getOldVal())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Walks both iterators in step, comparing names with equals, so order matters: [a,b] against
   * [b,a] differs at the first name. The final b.hasNext() catches a longer b, so [a] against
   * [a,c] gives true.
   */
  private boolean fileNamesDiffer(StringIterator a, StringIterator b) {
    // An empty list against a non-empty one differs at once.
    if(a.hasNext() != b.hasNext()) {
      return true;
    }
    while(a.hasNext()) {
      String aName = a.next();
      if (!b.hasNext()) {
        return true;
      }
      String bName = b.next();
      if (!aName.equals(bName)) {
        return true;
      }
    }
    return b.hasNext();
  }
}
