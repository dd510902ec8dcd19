/*
 * Wraps a native composite design file, held as the pointer m_cPtr, and forwards each query or
 * change to the dai bindings. Native pointer results are wrapped in SourceFile or DesignIterator
 * objects, and a zero pointer becomes null wherever the code checks for it. Generation targets are
 * read as name strings from createGenerationStringTargetsIter. filesInState pairs each name with
 * its state from getGeneratedStateFor to list the generated or stale targets. The constants are
 * read from the native side once, when the class loads.
 */
package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.device.DeviceInfo2;
import ui.utils.Strings;

public class Design extends NativeObject 
{ 
 /**
  * Out-of-context modes returned by getOutOfContextMode. isOutOfContext counts every value other
  * than oocNone, oocUnknown included, as out of context.
  */
 final static public int oocNone = dai.get_HDDATypes_OOC_NONE();
 final static public int oocHierarchical = dai.get_HDDATypes_OOC_HIERARCHICAL();
 final static public int oocSingular =  dai.get_HDDATypes_OOC_SINGULAR();
 final static public int oocUnknown = dai.get_HDDATypes_OOC_UNKNOWN();
 /** IP flag of a core synthesized out of context, tested with IpData.hasFlag(). */
 final static public int SYNTH_OOC = dai.get_HDDATypes_SYNTH_OOC();
 /** States of a run, compared against SourceFile.getRunState() */
 final static public int LOCKED = dai.get_HDDATypes_RUN_LOCKED();
 final static public int READ_ONLY = dai.get_HDDATypes_RUN_READ_ONLY();

 public Design(long cPtr)
 { super(cPtr); }

 // returns true if the given generation target is supported for the composite
 public boolean isTargetSupported( String targetStr )
 { return dai.HDDACompositeFile_isTargetSupported( m_cPtr, targetStr); }

 public boolean isLocked() { return dai.HDDACompositeFile_isCompositeFileLocked( m_cPtr);}

 public String getLockedReason() { return dai.HDDACompositeFile_getCompositeFileLockedReason( m_cPtr); }

 public String getToolTip() { return dai.HDDACompositeFile_getToolTip( m_cPtr); }

 public boolean isPackaged() { return dai.HDDACompositeFile_isPackaged( m_cPtr); }

 public boolean isManaged() { return dai.HDDACompositeFile_isManaged( m_cPtr); }

 public boolean isSynthCheckpointReadOnly() { return dai.HDDACompositeFile_isGenerateSynthCheckpointReadOnly( m_cPtr); }

 public boolean isBehaviorSimLangSupported() { return dai.HDDACompositeFile_behaviorSimulatorLanguageSupported(m_cPtr); }

 public boolean hasReferences() { return dai.HDDACompositeFile_hasReferences( m_cPtr); }

 /** True if the composite file's directory holds a subdirectory of the given name. */
 public boolean hasDirectory(String dirName) { return dai.HDDACompositeFile_hasDirectory( m_cPtr, dirName); }
 
 public SourceFile getModuleReferenceSrcFile()
 {
  // A zero pointer means the composite has no module reference source, so null is returned.
  final long ptr = dai.HDDACompositeFile_getModuleReferenceSrcFile( m_cPtr);
  return (ptr != 0) ? new SourceFile(ptr) : null;
 }

 public boolean isGenerateSynthCheckpoint() { return dai.HDDACompositeFile_getGenerateSynthCheckpoint( m_cPtr); }

 public int getOutOfContextMode() { return dai.HDDACompositeFile_getOutOfContextMode( m_cPtr); }

 // synthesized out of context, per IP or per block design
 public boolean isOutOfContext() { return getOutOfContextMode() != oocNone; }

 public String getSynthCheckpointReadOnlyReason() { return dai.HDDACompositeFile_getGenerateSynthCheckpointReadOnlyReason( m_cPtr); }

 public SourceFile getParentSrcFile()
 {

  final long parentSrcFileCPtr = dai.HDDACompositeFile_getParentSrcFile( m_cPtr);
  return (parentSrcFileCPtr == 0) ? null : new SourceFile( parentSrcFileCPtr);
 }

 public RunStateUtil getGenerationState()
 { return RunStateUtil.fromId( dai.HDDACompositeFile_getGenerationState( m_cPtr)); }
 
 /**
  * The native state id is mapped to a RunStateUtil constant through fromId.
  */
 public RunStateUtil getGeneratedStateFor(String prettyName)
 { return RunStateUtil.fromId( dai.HDDACompositeFile_getGeneratedStateFor( m_cPtr, prettyName, true)); }

 /**
  * Collects the name of each generation target whose state equals the given one, asking the native
  * side once per target. With no targets, or none in that state, the list is empty. The raw list
  * holds Strings.
  */
 private ArrayList filesInState(RunStateUtil state)
 {
  final ArrayList names = new ArrayList();
  for( String name : (Iterable<String>) createGenerationStringTargetsIter() )
  {
   if( getGeneratedStateFor(name).equals( state ))
   {
    names.add( name );
   }
  }
  return names;
 }
 
 public ArrayList getGeneratedFiles( )
 {
  return filesInState(RunStateUtil.GENERATED);
 }

 public ArrayList getStaleFiles( )
 {
  return filesInState(RunStateUtil.STALE);
 }
 
 public DeviceInfo2 getSubDesignPart()
 {
  // The native side returns a part name, which is resolved to a DeviceInfo2 by name lookup.
  return DeviceInfo2.findByName(dai.HDDACompositeFile_getSubDesignPart( m_cPtr));
 }
  
 public String getGenerationTargetPrettyName( String stringVal )
 {
  return dai.HDDACompositeFile_getGenerationTargetPrettyName( m_cPtr, stringVal );
 }

 public DesignIterator getExternallyAddedSources()
 {
  // The empty list is filled by the native call through its pointer and then iterated.
  final SrcFileList fileList = new SrcFileList();
  dai.HDDACompositeFile_getExternallyAddedSources( m_cPtr, fileList.getCPtr() );
  return fileList.iterator();
 }

 public boolean hasExternallyAddedSources()
 {
  // Fetches the whole list only to test its size, so each call queries the native side again.
  final SrcFileList fileList = new SrcFileList();
  dai.HDDACompositeFile_getExternallyAddedSources( m_cPtr, fileList.getCPtr() );
  return fileList.size() > 0;
 }

 public SourceFile getOriginalSrcFile()
 {
  final long cPtr = dai.HDDACompositeFile_getOriginalBDFile( m_cPtr );
  return cPtr == 0 ? null : new SourceFile(cPtr);
 }

 public DesignIterator createSrcFileIter()
 {
  long cPtr = dai.HDDACompositeFile_createSrcFileIter( m_cPtr );
  // No owner is passed to the iterator.
  return new DesignIterator( cPtr, null);
 }
 
 public DesignIterator createGUIGeneratedBySrcIter(String prettyName)
 {
  long cPtr = dai.HDDACompositeFile_createGUIGeneratedBySrcIter( m_cPtr, prettyName);
  return new DesignIterator( cPtr, null);
 }
 
 public StringIterator createGenerationStringTargetsIter()
 {
  final long cptr = dai.HDDACompositeFile_createGenerationStringTargetsIter( m_cPtr);
  return new StringIterator( cptr );
 }
 
 public SourceFileIterator createGenerationTargetsIter()
 {
  final long cPtr = dai.HDDACompositeFile_createGenerationTargetsIter( m_cPtr);
  return new SourceFileIterator( cPtr, false );
 }
 
 public void setSubDesignPart(DeviceInfo2 part)
 { dai.HDDACompositeFile_setSubDesignPart( m_cPtr, part.getName());}

 public void launchExternalEditor(TaskStatus status)
 { 
  dai.HDDACompositeFile_launchExternalEditor( m_cPtr, status.getCPtr() );
 }

 public SourceFile findSrcFile(String filePath)
 { 
  // An invalid path returns null without a native lookup, and a zero pointer from the lookup also
  // gives null.
  if( !Strings.isValid( filePath )) 
   return null; 
  long cPtr = dai.HDDACompositeFile_GuiFindSrcFile(m_cPtr, filePath);
  return cPtr != 0 ? new SourceFile(cPtr) : null; 
 } 
}
