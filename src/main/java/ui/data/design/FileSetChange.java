/*
 * Reads a native summary of one file set change. The summary gives per-kind counts and per-kind
 * file iterators, and it can be merged into one list of touched files. The kind ids come from
 * FileSetChangeKind.
 */
package ui.data.design;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import ui.data.common.NativeObject;

/**
 * Wrapper around the native summary of a change to a file set, carried by a FILE_SET_CHANGE
 * event: the set, and the files of each kind of change (deleted, missing, new ...).
 */
public class FileSetChange extends NativeObject
{
 public FileSetChange(long cPtr) { super(cPtr); }

 /** The file set that changed, or null */
 public DesignGroup getFileSet()
 {
  long cPtr = dai.HADAFileSetChangeSummary_getFileSet(m_cPtr);
  return (cPtr == 0) ? null : new DesignGroup(cPtr);
 }

 /** How many files changed in the given way */
 public int getCount(FileSetChangeKind kind)
 {
  return dai.HADAFileSetChangeSummary_getCount(m_cPtr, kind.m_id);
 }

 /** The files that changed in the given way */
 public ArrayList<SourceFile> getFiles(FileSetChangeKind kind)
 {
  ArrayList<SourceFile> files = new ArrayList<SourceFile>();
  // Walks a new native iterator of the files recorded for this kind.
  DesignIterator it = new DesignIterator(dai.HADAFileSetChangeSummary_createFileIter(m_cPtr, kind.m_id), null);
  while (it.hasNext())
   files.add(it.nextSrcFile());
  return files;
 }

 public ArrayList<SourceFile> getDeletedFiles() { return getFiles(FileSetChangeKind.DELETED_FILES); }

 public boolean hasMissingFiles() { return getCount(FileSetChangeKind.MISSING_FILES) > 0; }

 /**
  * The files touched by the change in any way other than being available, each once.
  */
 public ArrayList<SourceFile> getChangedFiles()
 {
  // Duplicates across kinds are dropped as SourceFile's equals and hashCode decide. Otherwise
  // order follows the kinds, then the files within each kind.
  LinkedHashSet<SourceFile> files = new LinkedHashSet<SourceFile>();
  for (FileSetChangeKind kind : FileSetChangeKind.values())
  {
   // AVAILABLE_FILES and MAX are skipped. The count check avoids making an iterator for a kind
   // with no files.
   if (kind != FileSetChangeKind.AVAILABLE_FILES && kind != FileSetChangeKind.MAX && getCount(kind) > 0)
    files.addAll(getFiles(kind));
  }
  return new ArrayList<SourceFile>(files);
 }

 /** Whether the whole set was scanned again, rather than some files changed */
 public boolean isFullRescan() { return dai.HADAFileSetChangeSummary_isFullRescan(m_cPtr); }
}
