/*
 * Wraps a native processor manager built from a design index and converts its query results into
 * Java lists. Each list query allocates an empty native SrcFileList or ProcessorNodeVector, passes
 * its pointer for the native call to fill, then copies the entries out through an iterator into an
 * ArrayList. updateElfAssociation validates the file extension before calling native code, and
 * committing the changes is a separate call.
 */
package ui.data.memdata;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.common.OwnedNativeObject;
import ui.data.design.DesignIndex;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.utils.Strings;
import ui.utils.sort.NaturalOrderComparator;

/*
 * Note that this is a wrapper class for
 * HMTProcessorMgr
 */
public class ProcessorManager extends OwnedNativeObject {
  public ProcessorManager(DesignIndex designIndex) {
    // Passes true to OwnedNativeObject, where the read-only wrappers in this package pass false,
    // and passes false as the native constructor's second argument.
    super(memtrani.new_HMTProcessorMgr(designIndex.getCPtr(), false), true);
  }
  
  @Override
  public void deleteCObject() {
    memtrani.delete_HMTProcessorMgr(m_cPtr);
  }
  
  public ArrayList getAllUserElfFiles()
  {
    SrcFileList fileList = new SrcFileList();
    // Native code fills the empty list in place, so an empty native result gives an empty
    // ArrayList.
    memtrani.HMTProcessorMgr_getAllUserElfFiles(m_cPtr, fileList.getCPtr());
    
    ArrayList retval = new ArrayList();
    DesignIterator itr = fileList.iterator();
    while (itr.hasNext())
      retval.add(itr.nextSrcFile());
    return retval;
  }
  
  public ArrayList getAllElfFilesForProcessor(ProcessorNode processor)
  {
    SrcFileList fileList = new SrcFileList();
    memtrani.HMTProcessorMgr_getAllElfFilesForProcessor(m_cPtr, fileList.getCPtr(), processor.getCPtr());
    
    ArrayList retval = new ArrayList();
    DesignIterator itr = fileList.iterator();
    while (itr.hasNext())
      retval.add(itr.nextSrcFile());
    return retval;
  }
  
  public ArrayList getAllDesignProcessorNodes()
  {
    ProcessorNodeVector vector = new ProcessorNodeVector();
    memtrani.HMTProcessorMgr_getAllDesignProcessorNodes(m_cPtr, vector.getCPtr());
    
    return vector.toList();
  }
  
  public ArrayList getAllSimulationProcessorNodes()
  {
    ProcessorNodeVector vector = new ProcessorNodeVector();
    memtrani.HMTProcessorMgr_getAllSimulationProcessorNodes(m_cPtr, vector.getCPtr());
    // Only the simulation list is sorted, with NaturalOrderComparator; the design list keeps its
    // native order.
    ArrayList list = vector.toList();
    // keep them sorted
    Collections.sort(list, new NaturalOrderComparator());
    
    return list;
  }
  
  public ArrayList getDefaultElfFilesForProcessor(ProcessorNode processor)
  {
    SrcFileList fileList = new SrcFileList();
    memtrani.HMTProcessorMgr_getDefaultElfFilesForProcessor(m_cPtr, fileList.getCPtr(), processor.getCPtr());
    
    ArrayList retval = new ArrayList();
    DesignIterator itr = fileList.iterator();
    while (itr.hasNext())
      retval.add(itr.nextSrcFile());
    return retval;
  }
  
  public void addUserElfFile(SourceFile srcFile)
  {
    memtrani.HMTProcessorMgr_addUserElfFile(m_cPtr, srcFile.getCPtr());
  }
  
  public void updateElfAssociation(ProcessorNode processor, SourceFile srcFile)
  {
    try
    {
      if (srcFile != null)
      {
        String extension = srcFile.getFileExtension();
        // The check ignores case, so "cpu.ELF" passes, while "cpu.bin" or a file with no valid
        // extension throws before any native call.
        if (!Strings.isValid(extension) || !extension.equalsIgnoreCase("elf"))
          throw new Exception("elf file must have an '.elf' file extension");
      }
      // A null source file is not rejected; it is sent as pointer 0L.
      memtrani.HMTProcessorMgr_updateElfAssociation(m_cPtr, processor.getCPtr(), srcFile != null ? srcFile.getCPtr() : 0L);
    }
    catch(Throwable t)
    {
      // Any Throwable, including the checked Exception above, escapes unwrapped. rethrow never
      // returns, so the throw on its result only satisfies the compiler.
      throw rethrow(t);
    }
  }
  
  public void commitElfAssociationChanges()
  {
    memtrani.HMTProcessorMgr_commitElfAssociationChanges(m_cPtr);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
