/*
 * Wraps the native waveform manager: it looks up a wave by name, lists waves through a native
 * iterator, and reports the backup and archive paths the native side keeps. Each listing call
 * creates its own iterator with a null owner and copies the waves into a new list.
 */
package ui.data.labtools;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.NativeObject;

public class WaveManager extends NativeObject
{

  public WaveManager(long cPtr)
  {
    super(cPtr);
  }

  public Wave getWave(String waveName)
  {
    // A zero pointer means no wave has that name, and that is reported as null.
    long waveCptr = lthwdatai.HWWaveManager_getWave(m_cPtr, waveName);
    if (waveCptr != 0)
    {
      return new Wave(waveCptr);
    }
    return null;
  }

  public ArrayList getWaves()
  {
    ArrayList waves = new ArrayList();
    WaveIterator waveiter = createWaveIterator();
    for (Iterator it = waveiter.iterator(); it.hasNext();)
    {
      Wave wave = (Wave) it.next();
      waves.add(wave);
    }
    return waves;
  }

  public ArrayList getWaveNames()
  {
    ArrayList waveNames = new ArrayList();
    WaveIterator waveiter = createWaveIterator();

    for (Iterator it = waveiter.iterator(); it.hasNext();)
    {
      Wave wave = (Wave) it.next();
      // Only waves whose name matches an ILA's data name are kept, so getWaveNames can return
      // fewer entries than getWaves.
      if (LabTools.findHwIlaByDataName(wave.getName()) != null)
        waveNames.add(wave.getName());
    }

    return waveNames;
  }

  public WaveIterator createWaveIterator()
  {
    return new WaveIterator(lthwdatai.HWWaveManager_createWaveIter(m_cPtr),
        null);
  }

  public String getLastBackupDirectoryPath()
  {
    return lthwdatai.HWWaveManager_getLastBackupDirectoryPath(m_cPtr);
  }

  public String getLastZipArchivePath()
  {
    return lthwdatai.HWWaveManager_getLastZipArchivePath(m_cPtr);
  }

  public String getZipArchivePathOfIla(String ilaName)
  {
    return lthwdatai.HWWaveManager_getZipArchivePathOfILA(m_cPtr, ilaName);
  }

}
