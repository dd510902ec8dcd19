/*
 * Iterates source files held by a native iterator. hasNext and next forward to the native side,
 * each next wraps the returned pointer in a new SourceFile, and deleteCObject frees the native
 * iterator.
 */
package ui.data.design;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class DesignIterator extends ListBackedIter<SourceFile>
{
 public DesignIterator(long cPtr, OwnedNativeObject owner)
 { super(cPtr, owner); }

 @Override
 public void deleteCObject()
 { dai.delete_SrcFileIter( m_cPtr ); }

 @Override
 public boolean hasNext() { return dai.SrcFileIter_hasNext(m_cPtr); }

 public SourceFile nextSrcFile()
 {
  final long cPtr = dai.SrcFileIter_next(m_cPtr);
  return new SourceFile(cPtr);
 }


 /**
  * Same as nextSrcFile(), for the iterator contract.
  */
 @Override
 public SourceFile next() { return nextSrcFile(); }
}
