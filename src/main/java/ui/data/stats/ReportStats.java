/*
 * Base for report-backed OptionsSource tables: the constructor records whether the run is a
 * synthesis run, finds the first file in the run directory accepted by ReportFileFilter and calls
 * the subclass's parseReport on it, which fills entries with ResourceEntry rows. Each row index
 * maps to one entry, with getNameAt giving its name, getTypeAt its estimate and getIndexForDevice
 * its available count. toResourceName turns report labels and ids into the names used for those
 * rows.
 */
package ui.data.stats;

import java.io.File;
import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.ahier.PrimGroupHierarchy;
import ui.data.ahier.PrimGroupId;
import ui.data.common.OptionsSource;
import ui.data.common.ValueCounts;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;

abstract class ReportStats implements OptionsSource
{
  /**
   * Filled only during construction by the subclass parser; stays empty when no report file is
   * found or the parser cannot be built.
   */
  protected final ArrayList entries;
  private boolean ngcMode;

  public ReportStats(ExperimentRun experiment)
  {
    entries = new ArrayList();

    ngcMode = experiment.isSynthesisRun();
    // parseReport is called from this constructor, so subclass instance fields are not yet
    // initialized when it runs.
    File file = findReportFile(experiment);
    if (file != null)
      parseReport(file);
  }

  private static File findReportFile(ExperimentRun experiment)
  {
    String dirname = experiment.getRunDir();
    File directory = new File(dirname);
    File[] results = 
        directory.listFiles(new ReportFileFilter(experiment));
    // listFiles returns null when the directory is missing or unreadable; with several matches the
    // first in listing order, which File does not guarantee, is used.
    if (results == null || results.length <= 0)
      return null;
    return results[0];
  }

  protected abstract void parseReport(File file);

  // Maps a report label or string id to a resource type name.
  protected String toResourceName(String tag)
  {
    String name = tag;

    // Checks run in order and the first match returns at once, skipping the plural trimming at the
    // end; e.g. "Number of Slice Registers" gives Register.
    if (name.toLowerCase().contains("slice registers"))
      return "Register";
    else if (name.toLowerCase().contains("slice luts"))
    {
      return PrimGroupHierarchy.getGroupTypeName(
          PrimGroupId.LUT.getID());
    }
    else if (name.toLowerCase().contains("bonded_io") || 
        name.toLowerCase().contains("bonded io"))
    {
      return PrimGroupHierarchy.getGroupTypeName(
          PrimGroupId.IO.getID());
    }
    else if (name.toLowerCase().contains("block_ram") || 
        name.toLowerCase().contains("block ram"))
    {
      return PrimGroupHierarchy.getGroupTypeName(
          PrimGroupId.BLOCK_MEMORY.getID());
    }
    else if (name.equals("MAP_NUM_BUFGCTR"))
      return "BUFGCTRL";
    else if (name.toLowerCase().contains("occupied slice"))
      return "Slice";
    else
    {
      // E.g. "Number of DSP48s" becomes "DSP48s" here and "DSP48" below; a tag that is exactly the
      // prefix leaves an empty string, and substring(0, 1) then throws
      // StringIndexOutOfBoundsException.
      if (name.startsWith("Number of"))
      {
        name = name.replace("Number of", "").trim();
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
      }
      else if (name.startsWith("Number used as"))
      {
        name = name.replace("Number used as", "").trim();
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
      }
      else
      {
        // E.g. MAP_NUM_BONDED_PADS becomes BONDED_PADS, then "Bonded PADS"; the final check strips
        // only a lowercase s, so it stays "Bonded PADS".
        name = name.replace("MAP_AGG_", "").replace("MAP_NUM_", "");
        if (name.startsWith("BONDED"))
        {
          name = name.replace("_", " ");
          String[] parts = name.split(" ");
          if (parts.length > 1)
          {
            name = parts[0].toLowerCase();
            name = name.substring(0, 1).toUpperCase() + 
                   name.substring(1);
            for (int i = 1; i < parts.length; i++)
              name = name + " " + parts[i];
          }
        }
        // MAP_NUM_IOs becomes IOs, then IOBs here, and the trailing s is removed below, giving
        // IOB.
        if (name.endsWith("IOs"))
          name = name.replace("IOs", "IOBs");
      }
    }
    if (name.endsWith("s"))
      name = name.substring(0, name.length() - 1);
    return name;
  }

  @Override
  public ValueCounts getValueCounts()
  {
    return null;
  }

  @Override
  public boolean isSupported()
  {
    return false;
  }

  @Override
  public boolean isFlagged()
  {
    // True for synthesis runs, as recorded in the constructor.
    return ngcMode;
  }

  @Override
  public int getSize()
  {
    return entries.size();
  }

  @Override
  public String getNameAt(int index)
  {
    ResourceEntry entry = (ResourceEntry) entries.get(index);
    return entry.getName();
  }

  @Override
  public int indexOfName(String name)
  {
    for (int i = 0; i < getSize(); i++)
    {
      if (name.equals(getNameAt(i)))
        return i;
    }
    return -1;
  }

  @Override
  public String getDescriptionAt(int index)
  {
    return "";
  }

  @Override
  public int getIndexFor(HierInstance inst, int index)
  {
    return 0;
  }

  @Override
  public int getTypeAt(int index)
  {
    ResourceEntry entry = (ResourceEntry) entries.get(index);
    return entry.getEstimate();
  }

  @Override
  public int getIndexForDevice(DeviceInfo2 device, int index)
  {
    ResourceEntry entry = (ResourceEntry) entries.get(index);
    return entry.getAvailable();
  }

  @Override
  public boolean hasDevices()
  {
    return true;
  }

  @Override
  public String getDeviceName(DeviceInfo2 device)
  {
    return "";
  }

  @Override
  public String getUnitAt(int index)
  {
    return null;
  }

  @Override
  public String getDefaultAt(int index)
  {
    return null;
  }

  @Override
  public String getHelpAt(int index)
  {
    return null;
  }
}
