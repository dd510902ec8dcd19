/*
 * Steps through native hardware file entries and wraps each pointer from the native iterator in a
 * new HwFile. next forwards to nextFile, so generic iteration yields HwFile objects, and
 * deleteCObject frees the native iterator.
 */
package ui.data.labtools;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.frmwork.hwdefi;

public class HwFileIterator extends ListBackedIter
{

  public HwFileIterator(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr, owner);
  }

  @Override
  public void deleteCObject()
  {
    hwdefi.delete_HCPHwFileIter(m_cPtr);
  }
  
  @Override
  public boolean hasNext()
  {
    return hwdefi.HCPHwFileIter_hasNext(m_cPtr);
  }

  public HwFile nextFile()
  {
    return new HwFile(hwdefi.HCPHwFileIter_next(m_cPtr));
  }

  @Override
  public Object next()
  {
    return nextFile();
  }

}
