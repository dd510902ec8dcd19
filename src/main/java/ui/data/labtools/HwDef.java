/*
 * Owns a native hardware definition that the constructor creates and deleteCObject frees.
 * parseHwDesignFile reports its outcome as a boolean. getFiles wraps the native file vector in an
 * HwFileVector and copies its HwFile entries into a new list.
 */
package ui.data.labtools;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.hwdefi;

public class HwDef extends OwnedNativeObject
{

  public HwDef()
  {
    super(hwdefi.new_HCPHwDef());
  }

  @Override
  public void deleteCObject()
  {
    hwdefi.delete_HCPHwDef(m_cPtr);
  }

  public boolean parseHwDesignFile(String file)
  {
    return hwdefi.HCPHwDef_parseHwDesignFile(m_cPtr, file);
  }

  public ArrayList getFiles()
  {
    HwFileVector files = new HwFileVector(hwdefi.HCPHwDef_getFiles(m_cPtr));
    return files.getFiles();
  }
}
