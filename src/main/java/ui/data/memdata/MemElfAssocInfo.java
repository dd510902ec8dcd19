package ui.data.memdata;

import ui.data.common.OwnedNativeObject;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;

/*
* A class that describes information for a elf file
* that is more than just the associated source file in the design
*
* Note that this is a wrapper class for
* HMTMemElfAssocInfo
*/
public class MemElfAssocInfo extends OwnedNativeObject {
  
  /**
   * Wraps a pointer returned by ElfAssocIterator.next() without a zero check, so every getter
   * sends it straight to native code.
   */
  public MemElfAssocInfo(long cPtr) {
    super(cPtr, false);//don't own, only do read operations on this pointer
  }

  @Override
  public void deleteCObject() {
    memtrani.delete_HMTMemElfAssocInfo(m_cPtr);
  }
  
  //Native Calls
  public String getName()
  {
    return memtrani.HMTMemElfAssocInfo_getName(m_cPtr);
  }
  
  public String getPath()
  {
    return memtrani.HMTMemElfAssocInfo_getPath(m_cPtr);
  }
  
  /**
   * Each call asks native code for a fresh source file iterator over this entry.
   */
  public DesignIterator getSourceFilesIterator()
  {
    return new DesignIterator(memtrani.HMTMemElfAssocInfo_createSrcFilesIter(m_cPtr), null);
  }
  
  public void clearFiles()
  {
    memtrani.HMTMemElfAssocInfo_clearFiles(m_cPtr);
  }
  
  public void addFile(SourceFile srcFile)
  {
    // srcFile must not be null, since getCPtr is called on it directly.
    memtrani.HMTMemElfAssocInfo_addFile(m_cPtr, srcFile.getCPtr());
  }
}
