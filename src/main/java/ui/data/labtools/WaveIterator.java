/*
 * Walks native waveform records and wraps each pointer in a new Wave. next forwards to nextWave
 * for generic iteration. deleteCObject frees the native iterator, and remove does nothing.
 */
package ui.data.labtools;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class WaveIterator extends ListBackedIter
{
  public WaveIterator(long cPtr, OwnedNativeObject owner)
  {
    super( cPtr, owner );
  }

  @Override
  public void deleteCObject()
  {
    lthwdatai.delete_HWWaveIter( m_cPtr );
  }
  
  @Override
  public boolean hasNext()
  {
    return lthwdatai.HWWaveIter_hasNext(m_cPtr);
  }

  public Wave nextWave()
  {
    return new Wave(lthwdatai.HWWaveIter_next(m_cPtr));
  }

  @Override
  public Object next()
  {
    return nextWave();
  }

  @Override
  public void remove()
  {
  }

}
