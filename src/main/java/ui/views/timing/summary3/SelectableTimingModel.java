/*
 * Adds header line-wrap hints and row selection on top of TimingTableModel. Each row's path
 * resolves to a group holding its source and destination clocks, and that group is shared through
 * the owning tab's cache.
 */
package ui.views.timing.summary3;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.timing.ClockSet;
import ui.data.timing.ClockSlack;
import ui.data.timing.PathElement;
import ui.data.timing.PathGroup;
import ui.utils.Strings;

class SelectableTimingModel extends TimingTableModel implements
  HeaderLineWrapModel
{
  final TimingResultsTab2 tab;

  public SelectableTimingModel(TimingResultsTab2 tab, PathGroup report,
    ClockSet clocks, String groupName)
  {
    super(report, clocks, groupName);
    this.tab = tab;
  }

  @Override
  public int getMaximumRows(int column)
  {
    return -1;
  }

  public int getMinimumRows(int column)
  {
    return -1;
  }

  /**
   * Asks for two header lines; the other three hints return -1.
   */
  public int getPreferredRows(int column)
  {
    return 2;
  }

  public int getPreferredWidth(int column)
  {
    return -1;
  }

  public Selectable getSelectable(int row)
  {
    // Returns null when the row has no path or when clocks is null, as it is after clear. A clock
    // name that is invalid or missing from the set falls back to a NONE entry. So a row whose
    // source clk_a is found and whose destination is missing gets the key "clk_a,NONE".
    PathElement element = getPath(row);
    ClockSet clocks = getClocks();
    ClockSlack fromClock = new ClockSlack("NONE", 0.0, 0.0, "");
    ClockSlack toClock = new ClockSlack("NONE", 0.0, 0.0, "");

    if ((element != null) && (clocks != null))
    {
      String clockName = element.getSrcClkName();
      if (Strings.isValid(clockName)
          && (clocks.getElemByName(clockName) != null))
      {
        fromClock = clocks.getElemByName(clockName);
      }
      clockName = element.getDstClkName();
      if (Strings.isValid(clockName)
          && (clocks.getElemByName(clockName) != null))
      {
        toClock = clocks.getElemByName(clockName);
      }

      // Every row with the same clock pair gets the same group object, for as long as the tab's
      // cache holds it.
      String key = fromClock.getName() + "," + toClock.getName();
      SelectableGroup group = null;
      if (tab.clockPairCache.containsKey(key))
      {
        group = (SelectableGroup) tab.clockPairCache.get(key);
      }
      else
      {
        group = new SelectableGroup(ObjectType.TIMING_CLOCKS, key,
          ObjectType.TIMING_CLOCKS.getResource());
        ArrayList list = new ArrayList();
        list.add(fromClock);
        list.add(toClock);
        group.setSelectables(list.iterator());
        tab.clockPairCache.put(key, group);
      }
      return group;
    }
    return null;
  }

}
