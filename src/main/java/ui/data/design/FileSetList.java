/*
 * Every query works on one native summary handle. Counts and tests go through the inherited
 * getCount with a FileSetChangeKind. Iterators come from
 * dai.HADAFileSetChangeSummary_createFileIter, which receives the handle and the kind's m_id.
 * Nothing is cached, so each call asks the engine again.
 */
package ui.data.design;

import java.util.ArrayList;

/**
 * The change summary of a FILE_SET_CHANGE event (see FileSetChange) under the names the event
 * handlers use: counts, tests and iterators by kind of change.
 */
public class FileSetList extends FileSetChange
{
 /**
  * cPtr is the native summary's address, and every call in this class works on it.
  */
 public FileSetList(long cPtr) { super(cPtr); }

 /** How many files changed in the given way */
 public int countFiles(FileSetChangeKind kind) { return getCount(kind); }

 /**
  * Gives the same result as countFiles, since both pass the kind straight to getCount; hasChange
  * reads the same count and treats only values above 0 as a change.
  */
 public int count(FileSetChangeKind kind) { return getCount(kind); }

 /** Whether any file changed in the given way */
 public boolean hasChange(FileSetChangeKind kind) { return getCount(kind) > 0; }

 /** An iterator over the files that changed in the given way */
 public DesignIterator getFilesIterator(FileSetChangeKind kind)
 {
  // The kind is passed as its int m_id; nextDesignIterator arrives here with AVAILABLE_FILES, and
  // each call makes a new native iterator.
  return new DesignIterator(dai.HADAFileSetChangeSummary_createFileIter(m_cPtr, kind.m_id), null);
 }

 /** An iterator over the files available in the set after the change */
 public DesignIterator nextDesignIterator() { return getFilesIterator(FileSetChangeKind.AVAILABLE_FILES); }

 /** The files touched by the change, each once */
 public ArrayList<SourceFile> getFiles() { return getChangedFiles(); }
}
