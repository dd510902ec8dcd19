package ui.data.memdata;

import ui.data.common.OwnedNativeObject;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.dai;

/*
 * A class that defines the association between elf files and source files
 *
 * Note that this is a wrapper class for
 * HMTMemElfAssocMap
 */
public class MemElfAssocMap extends OwnedNativeObject {
  
  public MemElfAssocMap() {
    super(memtrani.new_HMTMemElfAssocMap(), false);
  }
  
  @Override
  public void deleteCObject() {
    memtrani.delete_HMTMemElfAssocMap(m_cPtr);
  }
  
  /**
   * designFlowType is turned into its string form by dai before the native call. designGroup and
   * taskStatus must not be null.
   */
  public void initAssoc(DesignGroup designGroup, int designFlowType, TaskStatus taskStatus) {
    String designFlow = dai.HDDATypes_getDesignFlowAsStr(designFlowType);
    memtrani.HMTMemElfAssocMap_init_assoc(m_cPtr, designGroup.getCPtr(), designFlow, taskStatus.getCPtr());
  }
  
  /**
   * Each call makes a new non-owning iterator over source file type names and their MemElfAssoc
   * values.
   */
  public ElfAssociationsIterator getElfAssociations()
  {
    long cPtr = memtrani.HMTMemElfAssocMap_getElfAssociations(m_cPtr);
    return new ElfAssociationsIterator(cPtr, false);//don't own, only do read operations on this pointer
  }

  public void setElfProperties()
  {
    // Always passes true; callers cannot send false from here.
    memtrani.HMTMemElfAssocMap_setElfProperties(m_cPtr, true);
  }
}
