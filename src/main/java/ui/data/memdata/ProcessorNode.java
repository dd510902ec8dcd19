/*
 * Wraps a native processor node, exposing its names, its associated ELF file and its file set;
 * pointer results of 0L come back as null.
 */
package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;

/*
 * Note that this is a wrapper class for
 * HMTProcessorNode
 */
public class ProcessorNode extends NativeObject {
  public ProcessorNode(long cPtr)
  {
    super(cPtr);
  }
  
  //Native Calls
  public String getInstanceHierarchy()
  {
    return memtrani.HMTProcessorNode_getInstanceHierarchy(m_cPtr);
  }
  
  public String getName()
  {
    return memtrani.HMTProcessorNode_getProcessorName(m_cPtr);
  }
  
  public SourceFile getAssociatedElfFile()
  {
    long cPtr = memtrani.HMTProcessorNode_getAssociatedElfFile(m_cPtr);
    return cPtr != 0L ? new SourceFile(cPtr) : null;
  }
  
  public DesignGroup getFileSet()
  {
    long cPtr = memtrani.HMTProcessorNode_getFileSet(m_cPtr);
    return cPtr != 0L ? new DesignGroup(cPtr) : null;
  }
  
  /**
   * Joins the file set name and the processor name, so file set "fs1" and processor "cpu0" give
   * "fs1 - cpu0".
   */
  @Override
  public String toString()
  {
    //fileset - processor name
    return getFileSet().getName() + " - " + getName();
  }
}
