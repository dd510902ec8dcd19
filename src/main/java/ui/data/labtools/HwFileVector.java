/*
 * Wraps a native vector of hardware files, either one passed in or one it creates itself. The base
 * class receives false for a vector passed in and true for one created here. Iteration comes from
 * the native vector, and getFiles drains it into a list.
 */
package ui.data.labtools;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.frmwork.hwdefi;

public class HwFileVector extends IterableBase
{

  public HwFileVector(long cPtr)
  {
    super(cPtr, false);
  }

  public HwFileVector()
  {
    super(hwdefi.new_HCPHwFileVector(), true);

  }

  @Override
  public void deleteCObject()
  {
    hwdefi.delete_HCPHwFileVector(m_cPtr);
  }

  public int size()
  {
    return hwdefi.HCPHwFileVector_size(m_cPtr);
  }

  public HwFileIterator createFileIterator()
  {
    long iterCptr = hwdefi.HCPHwFileVector_createIter(m_cPtr);
    // A zero pointer means the native side supplied no iterator, and that is reported as null.
    if (iterCptr == 0)
      return null;
    return new HwFileIterator(iterCptr, this);
  }

  public ArrayList getFiles()
  {
    ArrayList files = new ArrayList();
    // Each element is an HwFile because the iterator's next forwards to nextFile.
    for (Iterator it = createFileIterator().iterator(); it.hasNext();)
      files.add((HwFile) it.next());
    return files;
  }

  @Override
  public NativeIterator createIterator()
  {
    return createFileIterator();
  }

}
