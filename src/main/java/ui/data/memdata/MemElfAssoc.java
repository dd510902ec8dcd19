package ui.data.memdata;

import ui.data.common.OwnedNativeObject;
import ui.data.design.SrcFileType;
import ui.data.design.dai;
import ui.icon.HIcon;

/*
 * A class that describes information for a elf file type
 *
 * Note that this is a wrapper class for
 * HMTMemElfAssoc
 */
public class MemElfAssoc extends OwnedNativeObject {
  
  public MemElfAssoc(long cPtr) {
    super(cPtr, false);//don't own, only do read operations on this pointer
  }
  
  @Override
  public void deleteCObject() {
    memtrani.delete_HMTMemElfAssoc(m_cPtr);
  }
  
  /**
   * Each call makes a new non-owning iterator over the MemElfAssocInfo entries for this file type.
   */
  public ElfAssocIterator getAssociations()
  {
    long cPtr = memtrani.HMTMemElfAssoc_getAssociations(m_cPtr);
    return new ElfAssocIterator(cPtr, false);//don't own, only do read operations on this pointer
  }
  
  public String getSrcFileTypeName()
  {
    // The type handle is passed to dai, not memtrani, to get its display name.
    long cPtr = memtrani.HMTMemElfAssoc_getSrcFileType(m_cPtr);
    return dai.HDDASrcFileType_getPrettyName(cPtr);
  }
  
  public HIcon getSrcFileTypeIcon()
  {
    // The lookup goes by display name and returns null when no SrcFileType matches.
    SrcFileType fileType = SrcFileType.forName(getSrcFileTypeName());
    return fileType != null ? fileType.getIcon() : null;
  }
}
