/*
 * Wraps a native waveform record and reads its name and time stamp from the native layer on each
 * call.
 */
package ui.data.labtools;

import ui.data.common.NativeObject;

public class Wave extends NativeObject
{
  public Wave(long cPtr)
  {
    super(cPtr);
  }

  public String getName()
  {
    return lthwdatai.HWWave_getName(m_cPtr);
  }

  public String getTimeStamp()
  {
    return lthwdatai.HWWave_getTimeStamp(m_cPtr);
  }
}
