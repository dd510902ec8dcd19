/*
 * Owns a native source importer built from a set of directories. The collection constructor adds
 * each File as an absolute path before storing the overwrite choice. Conflicted files and paths
 * are read back from native iterators into ArrayLists.
 */
package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringIterator;
import ui.utils.file.HFileUtils;

public class SrcImporter extends OwnedNativeObject {
  private boolean overwrite;

  public SrcImporter() {
    super(dai.new_HADASrcImporter(), true);
  }

  public SrcImporter(final Collection dirPaths,
                     boolean overwrite) {
    this();
    final Iterator itr = dirPaths.iterator();
    while (itr.hasNext()) {
      // Every element must be a File, and each path is made absolute before it reaches the native
      // importer.
      addPath(HFileUtils.getAbsolutePath((File) itr.next()));
    }
    setOverwrite(overwrite);
  }

  @Override
  public void deleteCObject() {
    dai.delete_HADASrcImporter(m_cPtr);
  }

  public void addPath(String path) {
    dai.HADASrcImporter_addPath(m_cPtr, path);
  }

  public StringIterator conflictedFilesIter() {
    final long cIter = dai.HADASrcImporter_createConflictedFilesIter(
            m_cPtr);
    // 0 means the native side made no iterator; getConflictedFiles turns the resulting null into
    // an empty list.
    if (cIter == 0) return null;
    return new StringIterator(cIter, this);
  }

  public ArrayList getConflictedFiles() {
    ArrayList list = new ArrayList();
    // conflictedFilesIter returns null when there are no conflicts.
    StringIterator itr = conflictedFilesIter();
    if (itr == null) return list;
    while (itr.hasNext()) {
      list.add(itr.next());
    }
    return list;
  }

  public StringIterator pathIter() {
    return new StringIterator(
            dai.HADASrcImporter_createPathIter(m_cPtr), this);
  }

  public ArrayList getPaths() {
    ArrayList list = new ArrayList();
    StringIterator itr = pathIter();
    while (itr.hasNext()) {
      list.add(itr.next());
    }
    return list;
  }

  public void setOverwrite(boolean overwrite) {
    // setOverwrite only stores the flag in this field and does not pass it to the native importer.
    this.overwrite = overwrite;
  }

  public boolean isOverwrite() {
    return overwrite;
  }
}
