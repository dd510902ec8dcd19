/*
 * Java handle on a native vector of SourceFile pointers that either wraps an existing vector
 * without owning it or creates and owns a new one; files are appended by native pointer and read
 * back through a DesignIterator.
 */
package ui.data.design;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * This class wraps a native vector of source files.
 */
public class SrcFileList extends OwnedNativeObject {

  public SrcFileList(long c_prj_filelist) {
    super(c_prj_filelist, false);
  }

  public SrcFileList() {
    super(dai.new_SrcFileVector(), true);
  }

  public SrcFileList(Collection file_list) {
    // Chains to the owning constructor so the vector exists before anything is pushed; every
    // element must be a SourceFile.
    this();
    for (Iterator i = file_list.iterator(); i.hasNext();) {
      final SourceFile inf = (SourceFile) i.next();
      add(inf);
    }
  }

  @Override
  public void deleteCObject() {
    dai.delete_SrcFileVector(m_cPtr);
  }

  public DesignIterator iterator() {
    return new DesignIterator(dai.SrcFileVector_createIter(m_cPtr), this);
  }


  public void add(SourceFile source_link) {
    dai.SrcFileVector_push_back(m_cPtr, source_link.getCPtr());
  }

  public int size() {
    return dai.SrcFileVector_size(m_cPtr);
  }

}
