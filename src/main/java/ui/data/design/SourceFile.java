package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringIterator;
import ui.data.coregen.IpStatus;
import ui.dlg.common.ExtensionFileFilter;
import ui.frmwork.designcmds;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Wrapper around a native source-file handle. Name, path and state are fetched from native code on
 * every call, so nothing is cached here.
 */
public class SourceFile extends NativeObject implements Selectable, TclAnyAccessor
{
 /**
  * Must stay declared above the static block below: static initializers run in textual order, and
  * the block needs typeMgr already set.
  */
 static final long typeMgr = dai.HDDATypeMgr_getGlobal();
 /**
  * Filled once, at class load, by the static block at the end of this class.
  */
 public static final Collection fileFilters;

 public SourceFile(long cPtr) { super(cPtr); }

 /**
  * The owned flag is ignored, so this behaves exactly like the one-argument constructor.
  */
 public SourceFile(long cPtr, boolean owned) { super(cPtr); }

 @Override
 public TclAny getSelf()
 {
  TclAny a = new TclAny();
  dai.getTclAnyForSrcFile(getCPtr(), a.getCPtr());
  return a;
 }

 // full path
 public String getFullPath() { return dai.SrcFile_getFullPath(m_cPtr); }

 public boolean hasExtension()
 {
  String name = getName();
  return  HFileUtils.hasExtension(name);
 }

 public String getFileExtension()
 {
  String name = getName();
  return  HFileUtils.getExtension(name);
 }

 public String getRelPath() { return dai.SrcFile_getRelPath(m_cPtr); }

 /** The state of the run of this file, one of Design.LOCKED, Design.READ_ONLY or another state */
 public int getRunState() { return dai.SrcFile_getRunState(m_cPtr); }

 public boolean isAvailable()
 {
  return dai.SrcFile_isAvailable( m_cPtr );
 }

 /** Whether the entry stands for a file set of its own, whose files getFileSet() holds */
 public boolean isFileSet()
 {
  return dai.SrcFile_isFileSet( m_cPtr );
 }

 /** Available, and with activeOnly also enabled (active in its file set). */
 public boolean isAvailable(boolean activeOnly)
 {
  return isAvailable() && (!activeOnly || isEnabled());
 }

 public String getLibrary()
 {
  return dai.SrcFile_getLibrary(m_cPtr);
 }

 /**
  * Two wrappers are equal when the base class says so or when native code finds their handles
  * equivalent. Distinct handles can therefore compare equal.
  */
 @Override
 public boolean equals(Object other)
 {
  if (other instanceof SourceFile)
   return super.equals(other) || dai.HDDAUtils_isEquivalent(m_cPtr, ((SourceFile)other).getCPtr());
  return super.equals(other);
 }

 public static String getDefaultLibrary() { return dai.HDDATypeMgr_getDefaultLibrary(typeMgr); }
 /** The directory sources are placed relative to when there is no project */
 public static String getDirectoryName() { return dai.HDDATypeMgr_getDirectoryName(typeMgr); }
 public static int getTargetLanguageCount() { return dai.HDDATypeMgr_getTargetLanguageCount(typeMgr); }
 public static String getTargetLanguage(int index) { return dai.HDDATypeMgr_getTargetLanguage(typeMgr, index); }
 public static int getSimulatorCount() { return dai.HDDATypeMgr_getSimulatorCount(typeMgr); }
 public static String getSimulator(int index) { return dai.HDDATypeMgr_getSimulator(typeMgr, index); }
 public static int getSimulatorLanguageCount() { return dai.HDDATypeMgr_getSimulatorLanguageCount(typeMgr); }
 public static String getSimulatorLanguage(int index) { return dai.HDDATypeMgr_getSimulatorLanguage(typeMgr, index); }
 
 public DesignGroup getFileSet()
 {
  long fileSetCPtr = dai.SrcFile_getFileSet(m_cPtr);
  return (fileSetCPtr == 0) ? null : new DesignGroup(fileSetCPtr);
 }

 /** The design graph node whose module instantiates this file's module, or null */
 public DesignFileObject getParentNode()
 {
  long nodeCptr = dai.SrcFile_getParentNode(m_cPtr);
  return (nodeCptr == 0) ? null : new DesignFileObject(nodeCptr);
 }

 /** The design graph node this file resolves to, or null when the design uses none of it */
 public DesignFileObject getResolvedNode()
 {
  long nodeCptr = dai.SrcFile_getResolvedNode(m_cPtr);
  return (nodeCptr == 0) ? null : new DesignFileObject(nodeCptr);
 }

 /** The target the file is built for, or null when it has none */
 public String getTarget()
 {
  String target = dai.SrcFile_getTarget(m_cPtr);
  return Strings.isValid(target) ? target : null;
 }

 /** The target set on this file itself rather than on its file set, or null */
 public String getFileTarget()
 {
  String target = dai.SrcFile_getFileTarget(m_cPtr);
  return Strings.isValid(target) ? target : null;
 }

 /** The specification of the target the file's output products are generated for */
 public TargetSpec getTargetSpec()
 {
  return new TargetSpec(dai.SrcFile_getTargetSpec(m_cPtr));
 }

 public Design getParentCompFile()
 {
  long parentFileCptr = dai.SrcFile_getParentCompFile(m_cPtr);
  return (parentFileCptr == 0) ? null : new Design(parentFileCptr);
 }

 public SourceFile getParentSrcFile()
 {
  SourceFile retVal = null;
  Design compFile = getParentCompFile();
  if( compFile != null )
  {
   retVal = compFile.getParentSrcFile();
  }
  return retVal;
 }

 public boolean isMainOfFileSet()
 {
  boolean returnValue = false;
  DesignGroup fileSet = getFileSet();
  if (fileSet != null)
   returnValue = equals(fileSet.getMainFile());
  return returnValue;
 }

 // just file name without the path
 @Override
 public String getName()
 {
  // Derived from the full path on every call, e.g. "/a/b/top.v" gives "top.v".
  return new File(dai.SrcFile_getFullPath(m_cPtr)).getName();
 }

 @Override
 public String formatName(Object context) { return getName(); }

 /**
  * The "> 0" test keeps a name that starts with its only dot whole, e.g. ".cfg" stays ".cfg". Only
  * the last extension is dropped: "top.tb.v" gives "top.tb".
  */
 public String getBaseName()
 {
  String retVal = getName();
  if (retVal.lastIndexOf(".") > 0)
   retVal = retVal.substring(0, retVal.lastIndexOf("."));
  return retVal;
 }
 
 /** The name of the module this source defines (the engine knows it) */
 public String getModuleName() { return dai.SrcFile_getModuleName(m_cPtr); }

 public ObjectType getType()
 {
  return ObjectType.SRC_FILE;
 }


 @Override
 public String getTypeName() { return getType().getName(); }

 @Override
 public String getDescription2(boolean detailed)
 {
  return getFullPath();
 }

 @Override
 public String toString()
 {
  return getName();
 }

 public File getFile()
 {
  return new File(getFullPath());
 }

 /** The canonical form of the file's full path, to compare with other canonical paths. */
 public String getCanonicalFilePath()
 {
  return HFileUtils.getCanonicalPath(getFile());
 }

 /**
  * Any exception during extraction is swallowed, so callers must handle a null result.
  */
 public File extractFromCoreContainer()
 {
  String pathToObjInApk = getCoreContainerPath();
  String insideApkPath = getInternalRelPathInCoreContainer();
  File extractFile = null;
  try
  {
   extractFile = HFileUtils.extractFile (new File(pathToObjInApk), insideApkPath, null, null, true);
  }
  catch( Exception ex )
  {
   // extraction failed; null is returned
  }
  return extractFile;
 }

 public SrcFileType getContainerInfo() { return getAttrs().getType(); }

 public boolean hasImportedInfo() { return dai.SrcFile_hasImportedInfo( m_cPtr ); }

 // is viewable
 public boolean isViewable() { return dai.SrcFile_isViewable( m_cPtr); }
 
 // is a src: the context menu counts it apart from constraints and simulation files
 public boolean isSrc() { return dai.SrcFile_isSrc( m_cPtr); }
 
 // is encrypted
 public boolean isEncrypted() { return (dai.SrcFile_isEncrypted( m_cPtr) == true); }

 // can be imported again from its original location
 public boolean isReimportable() { return dai.SrcFile_isReimportable( m_cPtr ); }

 public String getImportedPath() { return dai.SrcFile_getImportedPath( m_cPtr ); }

 // status of the IP this source stands for (lock, upgrade, definition found)
 public IpStatus getIpStatus() { return IpStatus.fromSwigValue(dai.SrcFile_getIpStatus( m_cPtr )); }

 // imported time
 public Date getImportedTime()
 {
  // The native value is in seconds but Date takes milliseconds, e.g. 1700 s becomes 1,700,000 ms.
  long seconds = dai.SrcFile_getImportedTime( m_cPtr );
  return new Date( seconds * 1000 );
 }  

 /** The core container (packaged IP archive) holding this file, or null */
 public Design getCoreContainer()
 {
  long containerCptr = dai.SrcFile_getCoreContainer( m_cPtr );
  return (containerCptr > 0) ? new Design( containerCptr ) : null;
 }

 // belongs to the project.
 public boolean isProjectFile()
 {
  return dai.SrcFile_isProjectFile( m_cPtr );
 }

 public boolean isCoreContainer()
 {
  return dai.SrcFile_isCoreContainer( m_cPtr );
 }

 public boolean checkSrcExists()
 {
  return dai.SrcFile_checkIfSrcExists( m_cPtr );
 }

 // can be converted to container
 public boolean canConvertToCoreContainer()
 {
  return (designcmds.HTCDesignCommands_canBeCovertedToCoreContainer( m_cPtr ) == true);
 }

 // reside in container.
 public boolean residesInCoreContainer(boolean implicit)
 { return dai.SrcFile_residesInCoreContainer( m_cPtr, implicit ); }

 public String getCoreContainerPath()
 {
  return dai.SrcFile_getPathNameToCoreContainer( m_cPtr);
 }

 public String getInternalRelPathInCoreContainer()
 {
  return dai.SrcFile_getInternalRelPathNameInCoreContainer( m_cPtr);
 }

 /**
  * returns the import target's full path
  */
 public String getImportTargetFullPath()
 { return dai.SrcFile_getImportTargetFullPath( m_cPtr, ""); }

 // is enabled.
 public boolean isEnabled()
 {
  return !getAttrs().isUserDisabled();
 }

 // is editable.
 public boolean isEditable()
 {
  return getAttrs().isEditable();
 }

 // is stale
 public boolean isStale()
 {
  return dai.SrcFile_isStale( m_cPtr);
 }

 // is Local
 public final boolean isLocal()
 {
  return dai.SrcFile_isLocal( m_cPtr);
 }

 public final boolean isInCoreContainer()
 {
  return  dai.SrcFile_residesInCoreContainer(m_cPtr, false );
 }

 public boolean isReadOnly()
 {
  return !dai.SrcFile_isEditable( m_cPtr );
 }

 public boolean isLockedForEdit()
 {
  // A file that is not available is never reported as locked, whatever its attributes say.
  return isAvailable() && (isReadOnly() || !isEditable() || getAttrs().isLocked());
 }

 public boolean isGlobalInclude()
 {
  return getAttrs().isGlobalInclude();
 }

 /**
  * Counts as generated when flagged so, when it belongs to no file set, or when it sits under a
  * parent composite file.
  */
 public boolean isGenerated2()
 {
  return (getAttrs().isGenerated() || getFileSet() == null || getParentCompFile() != null);
 }

 // src_file that have composite extension.
 public boolean hasCompositeExtension()
 {
  // Zero means no composite. Only the sign is tested here, the same test getCompositeFile uses.
  return dai.SrcFile_getCompositeExtension( m_cPtr ) > 0;
 }

 //check whether it is an managed ip.
 public boolean isProjectManaged()
 {
  // Non-IP files always count as managed. An IP file counts only if it has a composite that
  // reports managed.
  return (!getContainerInfo().isIp()) || ( (getCompositeFile() != null) && getCompositeFile().isManaged()) ;
 }

 // true if any generation target of the composite is not unsupported
 public boolean hasSupportedTarget()
 {
  // Call only when getCompositeFile() is non-null. Returns false when there are no targets and
  // stops at the first target not marked UNSUPPORTED.
  boolean retVal = false;
  Design composite = getCompositeFile();
  Iterable languages = composite.createGenerationStringTargetsIter();
  for( Iterator i = languages.iterator(); i.hasNext(); )
  {
   String key = (String)i.next();
   if( composite.getGeneratedStateFor(key) != RunStateUtil.UNSUPPORTED )
   {
    retVal = true;
    break;
   }
  }
  return retVal;
 }

 // true if output products can be generated: the file has a composite with a supported target
 public boolean canGenerate()
 {
  return getCompositeFile() != null && hasSupportedTarget();
 }

 /** The kind of the file (Verilog, VHDL, XDC, IP ...) */
 public SrcFileType getFileType()
 {
  return SrcFileType.forName(dai.SrcFile_getFileTypeName(m_cPtr));
 }


 /** The kind of the file set holding the file, or null when it is in none */
 public FileSet getFileSetType()
 {
  DesignGroup fileSet = getFileSet();
  return (fileSet == null) ? null : fileSet.getFileSetType();
 }

 /** Whether the file is in a set of design sources */
 public boolean isDesignSource()
 {
  FileSet type = getFileSetType();
  return type != null && type.isDesignSources();
 }

 /** Whether the file is the main file of a composite design (IP, block design ...) */
 public boolean isComposite() { return getCompositeFile() != null; }

 /** Whether the file is a container of other files (its type is a container type) */
 public boolean isContainerFile() { return getFileType().isContainer(); }


 /** Same as getCompositeFile(): the design (IP, block design ...) this file is the main file of, or null. */
 public Design getDesign() { return getCompositeFile(); }

 /**
  * The files generated for this composite file (its output products), for every generation
  * target; empty for a file that is not composite.
  */
 public ArrayList<SourceFile> getGeneratedFiles()
 {
  ArrayList<SourceFile> files = new ArrayList<SourceFile>();
  Design composite = getCompositeFile();
  if (composite == null)
   return files;
  for (String target : (Iterable<String>) composite.createGenerationStringTargetsIter())
  {
   DesignIterator it = composite.createGUIGeneratedBySrcIter(composite.getGenerationTargetPrettyName(target));
   while (it.hasNext())
    files.add(it.nextSrcFile());
  }
  return files;
 }

 public Design getCompositeFile()
 {
  long compositeCptr = dai.SrcFile_getCompositeExtension( m_cPtr);
  return (compositeCptr > 0) ? new Design( compositeCptr ) : null;
 }

 public int getOutOfContextMode()
 {
  Design composite = getCompositeFile();
  return (composite != null) ? composite.getOutOfContextMode() : Design.oocNone;
 }

 public boolean isSynthCheckpointReadOnly()
 {
  Design compositeFile = getCompositeFile();
  return compositeFile != null && compositeFile.isSynthCheckpointReadOnly();
 }

 public boolean isOutOfContextValid()
 {
  return designcmds.HTCDesignCommands_isOutOfContextValid( m_cPtr);
 }

 public SourceAttributes getAttrs() { return  new SourceAttributes( dai.SrcFile_getAttrs( m_cPtr)); }

 // target language implementations
 static public boolean containsTargetLang(final String target)
 {
  return getTargetLangs().contains(target);
 }

 // how many target languages are there
 static public int getNumTargetLangs()
 {
  return dai.HDDATypes_getNumLanguageTypes();
 }

 static public String getTargetLangName(int count)
 {
  return dai.HDDATypes_getTargetLangAsStr(count);
 }

 static public ArrayList getTargetLangs()
 {
  ArrayList targets = new ArrayList();
  for( int i = 0; i < getNumTargetLangs(); ++i)
  {
   targets.add( getTargetLangName(i));
  }
  return targets;
 }

 static public int getNumSimLangs()
 {
  return dai.HDDATypes_getNumSimulatorLanguageTypes();
 }

 static public String getSimLangName(int count)
 {
  return dai.HDDATypes_getSimulatorLanguageAsStr(count);
 }

 static public int getNumSimTypes()
 {
  return dai.HDDATypes_getNumSimulatorTypes();
 }

 static public String getSimTypeName(int count)
 {
  return dai.HDDATypes_getTargetSimAsStr(count);
 }

 public boolean canBeRemovedFromProject()
 {
  return  dai.HDDAUtils_canBeRemovedFromProject(m_cPtr);
 }

 // sub design of ooc
 public boolean isOOCSubdesign()
 {
  return dai.HDDAUtils_isOOCSubdesign(m_cPtr);
 }

 /**
  * Checks run in priority order: missing file, then global include, then type icon, then IP state.
  * Reordering them changes which icon wins.
  */
 public HIcon getIcon()
 {
  if( !isAvailable() )
   return HIcon.MISSING_FILE_OBJECT;
  else if( isGlobalInclude() )
   return HIcon.GLOBAL_INCLUDE;
  else {
   final Design compFile =  getCompositeFile();
   if (compFile == null || !getContainerInfo().isIp()) 
    return getContainerInfo().getIcon();
   else {
    // A referencing IP shows the icon of the source file it references. That lookup recurses into
    // getIcon on the other file.
    if (compFile.hasReferences()) {
     final SourceFile moduleRefSrcFile = compFile.getModuleReferenceSrcFile();
     if (moduleRefSrcFile != null)
      return moduleRefSrcFile.getIcon();
    }
    if (compFile.isManaged())
     return (getAttrs().isLocked()) ? HIcon.IP_CUSTOMIZED_LOCKED : getContainerInfo().getIcon();
    else
     return HIcon.IP_UNLINKED;
   }
  }
 }

 public int getLevel()
 {
  // Depth is the number of "/"-separated parts of the relative path minus one, e.g. "src/sub/a.v"
  // gives 2.
  return Strings.tokenizeString(getRelPath(), HFileUtils.LINUX_FILE_SEPARATOR_STR).size() - 1;
 }

 /**
  * Every element must be a SourceFile or the cast throws. Output order matches input order.
  */
 static public ArrayList toFiles( ArrayList srcFiles )
 {
  ArrayList files = new ArrayList( srcFiles.size() );
  for( Iterator i = srcFiles.iterator(); i.hasNext();)
  {
   SourceFile srcFile = (SourceFile)i.next();
   files.add( new File( srcFile.getFullPath()));
  }
  return files;
 }

 @Override
 public ResourceItem getKind() { return getType(); }

 static{
  ArrayList _fileFilters = new ArrayList(dai.HDDATypeMgr_guiFileFilterCount(typeMgr));
  GuiFileFilterIter filterIterCptr = new GuiFileFilterIter();
  while (filterIterCptr.hasNext())
  {
   long filterCptr = filterIterCptr.next();
   String prettyName = dai.HDDAGUIFileFilter_getPrettyName(filterCptr);
   ArrayList fileExts = new ArrayList(dai.HDDAGUIFileFilter_typeExtCount(filterCptr));
   StringIterator iter = new StringIterator(dai.HDDAGUIFileFilter_createTypeExtIter(filterCptr));
   // ArrayList.add always returns true, so this loop copies every extension. The empty body is
   // deliberate.
   for (; iter.hasNext() && fileExts.add(iter.next()); )
   {
    // empty
   }
   if (!fileExts.isEmpty())
   {
    final ExtensionFileFilter filter = new ExtensionFileFilter((String[])fileExts.toArray(new String[ fileExts.size()]), prettyName);
    _fileFilters.add(filter);
   }
  }
  fileFilters = _fileFilters;
 }
}
