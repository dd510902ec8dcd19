/*
 * Gives a native file set a Java face for the sources view. Name, kind, files, flags and related
 * sets are read through dai calls on every access, and each related set or file comes back as a
 * new wrapper. Identity is by name: equals and hashCode use getName. A group built from a bare
 * name therefore finds the native set of that name in lists. Files are reached by walking a native
 * iterator.
 */
package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.HeiOptions;
import ui.data.rtl.RtlModule;
import ui.data.rtl.SimOptions;
import ui.icon.HIcon;
import ui.project.Project;

/**
 * Wrapper around a native file set handle: a named group of source files of one kind (design
 * sources, constraints, simulation sources, block sources ...). Name, files and state are fetched
 * from native code on every call.
 *
 * A group made from a name alone has no native handle; it serves as a key to find the group of
 * that name, since groups are equal when their names are.
 */
public class DesignGroup extends NativeObject implements Selectable, TclAnyAccessor
{
 /** The name of a group made from a name alone */
 private final String m_keyName;

 /**
  * A group made from an address has no key name; its name always comes from native code.
  */
 public DesignGroup(long cPtr) { super(cPtr); m_keyName = null; }

 /**
  * The owned flag is ignored, so this behaves exactly like the one-argument constructor.
  */
 public DesignGroup(long cPtr, boolean owned) { this(cPtr); }

 /**
  * A group that only carries a name, to look the group of that name up.
  */
 public DesignGroup(String name) { super(); m_keyName = name; }

 /** Whether this group has a native handle */
 public boolean isValid() { return m_cPtr != 0; }

 @Override
 public String getName()
 {
  // A native-backed group asks native code every time, so a rename shows up at once.
  return (m_cPtr == 0) ? m_keyName : dai.FileSet_getName(m_cPtr);
 }

 @Override
 public String toString() { return getName(); }

 /**
  * Groups are equal when their names are.
  */
 @Override
 public boolean equals(Object obj)
 {
  // For example, a key group "sources_1" equals the native set named "sources_1", which is how
  // DesignGroupList.find works. Two distinct groups with null names are never equal.
  if (this == obj)
   return true;
  if (!(obj instanceof DesignGroup))
   return false;
  String name = getName();
  return name != null && name.equals(((DesignGroup) obj).getName());
 }

 @Override
 public int hashCode()
 {
  // Matches equals: same name, same hash, and null gives 0. The name is read live, so a set
  // renamed while inside a hashed collection changes its hash there.
  String name = getName();
  return (name == null) ? 0 : name.hashCode();
 }

 // ---------------------------------------------------------------- kind

 /** The kind of this set */
 public FileSet getFileSetType() { return FileSet.values()[dai.FileSet_getFileSetType(m_cPtr)]; }
 /** Whether the set's sources are local to the project, remote (referenced in place) or detached */
 public FileSetStatus getStatus() { return FileSetStatus.values()[dai.FileSet_getStatus(m_cPtr)]; }
 /** The state of the set's generated output (stale, out of date, invalid) */
 public FileSetState getState() { return new FileSetState(this); }
 /** The settings of this set (frozen, pinned, read-only ...) */
 public FileSetSettings getSettings() { return new FileSetSettings(this); }

 public boolean isSourceSet()     { return getFileSetType().isSourceSet(); }
 public boolean isSimulationSet() { return getFileSetType().isSimulationSet(); }
 public boolean isBlockSet()      { return getFileSetType().isBlockSet(); }
 public boolean isConstraintSet() { return getFileSetType().isConstraintSet(); }
 /** The simulation options of this simulation set, or null when the engine holds none. */
 public SimOptions getSimOptions()
 {
  long cPtr = dai.FileSet_getSimOptions(m_cPtr);
  return (cPtr == 0) ? null : new SimOptions(cPtr, false);
 }

 /** The simulation launched for this simulation set (inactive when none was launched). */
 public Simulation getSimulation()
 {
  // Always returns a wrapper, even when native code gives address 0.
  return new Simulation(dai.FileSet_getSimulation(m_cPtr));
 }

 /** The format of the constraint files of a constraint set; null for other sets */
 public ConstraintSetType getConstraintSetType()
 {
  // For other sets no native call is made and null is returned. An unmatched native id also gives
  // null, through fromId.
  return getFileSetType().isConstraintSet()
    ? ConstraintSetType.fromId(dai.FileSet_getConstraintSetType(m_cPtr)) : null;
 }


 /** The format of a constraint set, or the design mode of any other set */
 public DesignType getDesignType()
 {
  // A constraint set becomes XDC or UCF, or UNKNOWN if its format is unknown. Any other set maps
  // its mode through fromKind.
  return isConstraintSet() ? DesignType.fromConstraintSetType(getConstraintSetType())
    : DesignType.fromKind(getDesignKind());
 }

 /** The design mode of a source set: RTL, netlist or pin planning */
 public DesignKind getDesignKind() { return DesignKind.fromId(dai.FileSet_getDesignMode(m_cPtr)); }

 // ---------------------------------------------------------------- files

 /** Iterates the source files of the set */
 public DesignIterator fileIterator()
 {
  // Each call starts a new native iterator at the first file.
  return new DesignIterator(dai.FileSet_createSrcFileIter(m_cPtr), null);
 }


 /** The source files of the set, in order */
 public ArrayList<SourceFile> getSourceFiles()
 {
  // Builds a new list on each call by draining a fresh iterator.
  ArrayList<SourceFile> files = new ArrayList<SourceFile>();
  DesignIterator it = fileIterator();
  while (it.hasNext())
   files.add(it.nextSrcFile());
  return files;
 }


 /** The library names of the set's source files, each once, in file order */
 public Collection<String> getSetNames()
 {
  // First-seen order: libraries a, b, a give [a, b]. Files with a null library are skipped.
  java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<String>();
  for (SourceFile file : getSourceFiles())
   if (file.getLibrary() != null)
    names.add(file.getLibrary());
  return names;
 }

 /**
  * Walks and wraps every file just to count them; hasFiles only asks for the first.
  */
 public int getSourceFileCount() { return getSourceFiles().size(); }
 public boolean hasFiles()       { return fileIterator().hasNext(); }
 public boolean isEmpty()        { return !hasFiles(); }

 /**
  * Netlist files that no HDL wrapper instantiates (EDIF, NGC ...).
  */
 public ArrayList<SourceFile> getUnwrappedFiles()
 {
  ArrayList<SourceFile> unwrapped = new ArrayList<SourceFile>();
  // One native check per file of the set.
  for (SourceFile file : getSourceFiles())
   if (dai.FileSet_isUnwrappedFile(m_cPtr, file.getCPtr()))
    unwrapped.add(file);
  return unwrapped;
 }

 /** The file of the set with the given path, or null */
 public SourceFile findFile(String path)
 {
  long cPtr = dai.FileSet_findSrcFile(m_cPtr, path);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }

 /**
  * Passes File.getPath as it is, so a relative File stays relative.
  */
 public SourceFile findFile(File file)          { return findFile(file.getPath()); }

 /** The copy of a source file that was imported into the project, or null */
 public SourceFile getImportedSource(String path)
 {
  long cPtr = dai.FileSet_findImportedSrcFile(m_cPtr, path);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }

 /**
  * Checks the files an importer would copy into this set; true when some conflict with files
  * already there, which the importer then lists (getConflictedFiles).
  */
 public boolean validateImport(SrcImporter importer, boolean overwrite)
 {
  // Note the sense: true means conflicts. canImport returns true when there are none.
  return dai.FileSet_validateImport(m_cPtr, importer.getCPtr(), overwrite);
 }

 /** Whether the set holds a file of the given type */
 /** Whether the set holds a file of the given path */
 public boolean hasFile(String path) { return findFile(path) != null; }

 /** Whether the compile order of the set changed since it was last shown */
 public boolean hasCompileOrderChange() { return dai.FileSet_hasCompileOrderChange(m_cPtr); }
 /** Whether the set has changes not yet saved (the engine keeps this). */
 public boolean isModified() { return dai.FileSet_isModified(m_cPtr); }

 /** Whether this is the set of that name in the given project */
 public boolean belongsTo(Project project)
 {
  // True whenever the project has a set with this name, because equals compares names. A missing
  // design manager or set gives false.
  return project != null && project.getDesignMgr() != null && equals(project.getDesignMgr().getFileSet(getName()));
 }

 public boolean containsFileType(SrcFileType type)
 {
  return dai.FileSet_containsFileType(m_cPtr, type.getCPtr());
 }

 /** Whether the sources of the importer can be imported into this group without conflict */
 public boolean canImport(SrcImporter importer, boolean force)
 {
  return dai.FileSet_canImport(m_cPtr, importer.getCPtr(), force);
 }

 public boolean hasNetlistSources() { return dai.FileSet_hasNetlistSources(m_cPtr); }
 public boolean hasHdlSources()     { return dai.FileSet_hasHdlSources(m_cPtr); }
 public boolean hasIpSources()      { return dai.FileSet_hasIpSources(m_cPtr); }

 /** The main (top) file of the set, or null */
 public SourceFile getMainFile()
 {
  long cPtr = dai.FileSet_getMainFile(m_cPtr);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }


 /** The target constraints file of a constraint set, where new constraints are written; or null */
 public SourceFile getTargetConstrsFile()
 {
  long cPtr = dai.FileSet_getTargetConstrsFile(m_cPtr);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }


 // ---------------------------------------------------------------- properties

 public String getTopModuleName() { return dai.FileSet_getTopModuleName(m_cPtr); }

 /** The directory of the set's files */
 public String getDirectory()        { return dai.FileSet_getDirectory(m_cPtr); }

 public boolean hasLocation()
 {
  String dir = getDirectory();
  // An empty directory string counts as no location.
  return dir != null && dir.length() > 0;
 }

 /** The name of the configuration file of the set */
 public String getConfigFileName() { return dai.FileSet_getConfigFileName(m_cPtr); }

 public String getPartName() { return dai.FileSet_getPartName(m_cPtr); }

 public boolean isLocked()          { return dai.FileSet_isLocked(m_cPtr); }
 public boolean usesBlackBoxStub()  { return dai.FileSet_usesBlackBoxStub(m_cPtr); }
 /** Whether the group holds the sources of an IP, of a repository, or of a block design */
 public boolean isIpSource()        { return dai.FileSet_isIpSource(m_cPtr); }
 public boolean isRepoSource()      { return dai.FileSet_isRepoSource(m_cPtr); }
 public boolean isBdSource()        { return dai.FileSet_isBdSource(m_cPtr); }
 public boolean isActive()          { return dai.FileSet_isActive(m_cPtr); }
 /**
  * Kinds that FileSet marks hidden are never selectable.
  */
 public boolean isSelectable()      { return !getFileSetType().isHidden(); }

 /** The set of design sources a constraint or simulation set is used with, or null */
 public DesignGroup getSourceSet()
 {
  long cPtr = dai.FileSet_getSourceSet(m_cPtr);
  return (cPtr == 0) ? null : new DesignGroup(cPtr);
 }

 /** The set this one was derived from, or null */
 public DesignGroup getParentSet()
 {
  long cPtr = dai.FileSet_getParentSet(m_cPtr);
  return (cPtr == 0) ? null : new DesignGroup(cPtr);
 }

 /** The elaboration options of the set (its top file ...), or null when the engine holds none */
 public HeiOptions getHeiOptions()
 {
  long cPtr = dai.FileSet_getHEIOptions(m_cPtr);
  return (cPtr == 0) ? null : new HeiOptions(cPtr, false);
 }

 /** The RTL settings (top module, elaboration options) of a source set, or null */
 public RtlModule getRtlModule()
 {
  long cPtr = dai.FileSet_getRtlModule(m_cPtr);
  return (cPtr == 0) ? null : new RtlModule(cPtr, false);
 }

 // ---------------------------------------------------------------- icons

 public HIcon getFolderIcon(boolean open) { return getFileSetType().getFolderIcon(open); }
 public Icon getIcon(boolean open)        { return getFolderIcon(open).getIcon(); }

 // ---------------------------------------------------------------- Selectable

 /** The Tcl object of the file set, for the properties view */
 @Override
 public TclAny getSelf()
 {
  // Native code fills a new TclAny with the set's Tcl object on each call.
  TclAny ret = new TclAny();
  dai.getTclAnyForFileSet(m_cPtr, ret.getCPtr());
  return ret;
 }

 @Override
 public String formatName(Object context) { return getName(); }

 @Override
 public ResourceItem getKind() { return ObjectType.FILE_SET; }

 @Override
 public String getTypeName() { return getFileSetType().name(); }

 /**
  * plainText is ignored. The type name is the FileSet constant name, not a caption.
  */
 @Override
 public String getDescription2(boolean plainText) { return getTypeName() + " " + getName(); }
}
