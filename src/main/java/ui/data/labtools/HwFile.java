package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.frmwork.hwdefi;

/**
 * Read-only wrapper over one native hardware file entry.
 */
public class HwFile extends NativeObject
{

  public HwFile(long cPtr)
  {
    super(cPtr);
  }

  public String getBomFilePath()
  {
    return hwdefi.HCPHwFile_getBomFilePath(m_cPtr);
  }

  public String getFileType()
  {
    return hwdefi.HCPHwFile_getFileType(m_cPtr);
  }

  /** The name the file set tree shows for this entry. */
  public String getLabel()
  {
    return hwdefi.HCPHwFile_getLabel(m_cPtr);
  }

}
