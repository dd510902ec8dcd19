/*
 * Maps the table columns of a run list to run fields, keeping the position of each non-stat column
 * in mutable fields as raw indices that assume every optional column is present. Columns run:
 * name, optional config, constraints, status, progress, incremental, the stat columns, strategy,
 * optional report strategy, part, host, and a final description column. getColumnCount recomputes
 * the layout whenever the stat count changes, and columnAt calls it through isDescriptionColumn,
 * so the layout is current before mapping. columnAt turns a visible index into a raw one by
 * skipping hidden part and host columns, and indexOf does the reverse.
 */
package ui.dlg.incremental;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentStatSpec;
import ui.utils.HSystem;
import ui.utils.HTime;
import ui.utils.Strings;

/**
 * Model for display of run properties.
 */
public class RunTableModel extends ExperimentRowModel
{
  private static final int NAME_INDEX = 0;
  // info columns:
  private int constraintsColumn = 1;
  private int statusColumn = 2;
  private int progressColumn = 3;
  private int incrementalColumn = 4;
  // other columns (offset w/ parts column)
  private int configColumn = 0;
  /**
   * Raw positions used before the first updateColumnLayout call, which overwrites them all.
   */
  private int statColumnStart = 5;
  private int strategyColumn = 0;
  /**
   * Stays -1 when report configuration is disabled, and part and host then sit one position
   * further left.
   */
  private int reportStrategyColumn = 
    ProjectSettings.isEnableReportConfiguration() ? 1 : -1;
  private int partColumn =
    ProjectSettings.isEnableReportConfiguration() ? 2 : 1;
  private int hostColumn =
    ProjectSettings.isEnableReportConfiguration() ? 3 : 2;

  private static final int FIRST_GROUP_SIZE = 8;
  private static final int TOTAL_STAT_COLUMNS =  FIRST_GROUP_SIZE*3;
  private static final int EXTRA_COLUMN_COUNT = 5;
  /**
   * Strategy, report strategy when enabled, part and host.
   */
  private static final int trailingColumnCount =
    ProjectSettings.isEnableReportConfiguration() ? 4 : 3;
  private boolean partsShown, showBramGroup, extraColumn;
  /**
   * Starts at 0, so the first getColumnCount with any stat specs rebuilds the layout.
   */
  private int statColumnCount;

  private static final String WBSS_STAT_NAME    = "WBSS";
  private static final String BRAMS_STAT_NAME = "BRAMs";
  private static final String BRAM_PERCENT_STAT_NAME = "BRAM %";

  public RunTableModel( List designRuns, boolean showParts, boolean showBram,
                        boolean showConfig)
  {
    super(designRuns);
    statColumnCount = 0;
    partsShown = showParts;
    showBramGroup = showBram;
    extraColumn = showConfig;
  }

  public ExperimentStatSpec getStatEntry(int columnIndex)
  {
    // Stat columns are counted from the first stat column. Relative 0 to 7 read specs 0 to 7, and
    // 8 to 19 read specs 8 to 19, or 20 to 31 with the BRAM group shown. From 20 onward a column
    // reads its index plus 12. So relative 10 gives spec 10 or 22, relative 20 gives spec 32, and
    // an index past the list returns null.
    columnIndex -= getSelectColumnIndex();
    if (columnIndex - statColumnCount > 0)
      return null;
    if (columnIndex >= 0)
    {
      if (columnIndex - FIRST_GROUP_SIZE < 0)
      {
        AbstractList list = strategyNames.getStatSpecs();
        if (columnIndex < list.size())
          return (ExperimentStatSpec)list.get(columnIndex);
      }
      // Bram group
      else if (columnIndex - 20 >= 0)
      {
        AbstractList list = strategyNames.getStatSpecs();
        columnIndex = columnIndex + 12;
        if (columnIndex < list.size())
          return (ExperimentStatSpec)list.get(columnIndex);
      }
      else
      {
        int offset = columnIndex - FIRST_GROUP_SIZE;
        if(!showBramGroup)          
        {
          AbstractList list = strategyNames.getStatSpecs();
          offset += FIRST_GROUP_SIZE;
          if (offset < list.size())
            return (ExperimentStatSpec)list.get(offset);
        }
        else
        {
          AbstractList list = strategyNames.getStatSpecs();
          offset += 20;
          if (offset < list.size())
            return (ExperimentStatSpec)list.get(offset);
        }
      }
    }
    return null;
  }

  /** True when the column holds a numeric stat: one of type LONG or DOUBLE. */
  public boolean isNumericStat(int columnIndex)
  {
    ExperimentStatSpec spec = getStatEntry(columnIndex);
    return spec != null && (spec.getStatType() == ExperimentStatSpec.LONG || spec.getStatType() == ExperimentStatSpec.DOUBLE);
  }

  public void setShowBramGroup(boolean showBramGroup)
  {
    this.showBramGroup = showBramGroup;
  }

  @Override
  public boolean isHiddenByDefault(int columnIndex)
  {
    // Within the twelve second-group columns, the first five are visible and relative columns 13
    // to 19 are hidden, with or without the BRAM group, since both branches compare against their
    // group start plus 5.
    columnIndex -= getSelectColumnIndex();
    if (columnIndex - statColumnCount > 0)
      return false;
    if (columnIndex >= 0)
    {
      if (columnIndex - FIRST_GROUP_SIZE < 0)
      {
        return false;
      }
      // Bram group
      else if (columnIndex - 20 >= 0)
      {
        return false;
      }
      else
      {
        int offset = columnIndex - FIRST_GROUP_SIZE;
        if(!showBramGroup)          
        {
          offset += FIRST_GROUP_SIZE;
          if (offset >= 8+5)
            return true;
        }
        else
        {
          offset += 20;
          if (offset >= 20+5)
            return true;
       }
      }
    }
    return false;
  }

  @Override
  public int getIncrementalColumnIndex()
  {
    // Looks for the WBSS spec among the first eight specs only and returns its absolute column, or
    // -1; the spec list must hold at least eight entries.
    AbstractList list = strategyNames.getStatSpecs();
    for(int i=0; i< FIRST_GROUP_SIZE; i++)
    {
		ExperimentStatSpec s = (ExperimentStatSpec)list.get(i);
		if(s.getName().compareTo(WBSS_STAT_NAME) == 0)
			return i + getSelectColumnIndex();
    }
    return -1;
  }

  @Override
  public boolean isStatReadOnly(int columnIndex)
  {
	// Stat columns named BRAMs or BRAM % can't be edited.
	if(columnAt(columnIndex) == ExperimentColumn.STAT) // only for StatCells
	{
		String name = getStatName(columnIndex);
		if(Strings.isValid(name) && (name.compareTo(BRAMS_STAT_NAME) == 0 || name.compareTo(BRAM_PERCENT_STAT_NAME) == 0))
			return true;
	}
	return false;
  }

  public boolean isBramCountRow(int columnIndex)
  {
    // Once the second-group branch is reached, the test in either branch always holds, so every
    // relative column 8 to 19 counts as a BRAM count column and the rest do not.
    columnIndex -= getSelectColumnIndex();
    if (columnIndex - statColumnCount > 0)
      return false;
    if (columnIndex >= 0)
    {
      if (columnIndex - FIRST_GROUP_SIZE < 0)
      {
        return false;
      }
      // Bram group
      else if (columnIndex - 20 >= 0)
      {
        return false;
      }
      else
      {
        int offset = columnIndex - FIRST_GROUP_SIZE;
        if(!showBramGroup)          
        {
          offset += FIRST_GROUP_SIZE;
          if (offset >= 8)
            return true;
        }
        else
        {
          offset += 20;
          if (offset >= 20)
            return true;
       }
      }
    }
    return false;
  }

  public int getGroupTwoStart()
  {
	// Absolute column of the first second-group stat, e.g. 13 when the first stat column is 5.
	return getSelectColumnIndex()+FIRST_GROUP_SIZE;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    String name=null;
    switch (columnAt(columnIndex))
    {
    case STAT:
      return getStatName(columnIndex);

    default:
      name=super.getColumnName(columnIndex);
    }
    return name;
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    switch (columnAt(columnIndex))
    {
    case STAT:
      return getStatColumnClass(columnIndex);
    default:
      return super.getColumnClass(columnIndex);
    }
  }

  protected String getStatName(int columnIndex)
  {
    ExperimentStatSpec entry=getStatEntry(columnIndex);
    String name= entry != null ? entry.getName() : "";
    return name;
  }

  protected Class getStatColumnClass(int columnIndex)
  {
    ExperimentStatSpec entry=getStatEntry(columnIndex);
    // A missing spec falls back to STRING and so to String.class; LONG maps to Integer, and DOUBLE
    // maps to Float in second-group columns and Double elsewhere.
    int type= (entry != null) ? entry.getStatType() : ExperimentStatSpec.STRING;
    if (type == ExperimentStatSpec.DATE)
      return Date.class;
    else if (type == ExperimentStatSpec.TIME)
      return HTime.class;
    if (type == ExperimentStatSpec.LONG)
      return Integer.class;
    else if (type == ExperimentStatSpec.STRING)
      return  String.class;
    else if (type == ExperimentStatSpec.DOUBLE)
    {
      if(isBramCountRow(columnIndex))
        return Float.class;
      return Double.class;
    }
    else
      return String.class;
  }

  @Override
  public int getSelectColumnIndex()
  {
    // The first stat column moves left by one when parts are hidden: with statColumnStart 5 it is
    // 5 when parts are shown and 4 otherwise.
    int offset = partsShown ? statColumnStart : statColumnStart-1;
    return offset;
  }

  // Hardwired for parts and windows columns
  private int toRawColumn(int col)
  {
    // Both tests use the incoming column. On Windows, indexes at or past host skip one, and with
    // parts hidden, indexes at or past part skip one; so with parts hidden the visible part
    // position maps to the raw host column.
    int winOffset = (HSystem.isWindows() && col>=hostColumn) ? 1 : 0;
    int partOffset = (! partsShown && col >= partColumn) ? 1 : 0;
    if (winOffset != 0)
      col++;
    if (partOffset != 0)
      col++;
    return col;
  }

  /**
   * Returns the number of stat columns.
   */
  public int getTotalStatColumns()
  {
    // Equals the spec count minus 12, since only one of the two twelve-wide second groups is
    // shown: 40 specs give 28 stat columns.
    int total= ExperimentManager.getInstance().getStatSpecs().size();
    int offset = getSelectColumnIndex();
    int instance = offset + FIRST_GROUP_SIZE;
    int selection = instance + 12; 
    total = selection + (total -(instance+TOTAL_STAT_COLUMNS));
    return total;
  }

  /**
   * Offsets are added to fixed base values, so repeated calls give the same layout. A disabled
   * reportStrategyColumn stays -1.
   */
  private void updateColumnLayout()
  {
    // Worked case with the extra column, report configuration on and 40 specs: stats start at 6
    // and number 28, so strategy is 34, report strategy 35, part 36 and host 37.
    int extraOffset = extraColumn ? 1 : 0;
    configColumn = extraOffset;
    constraintsColumn = 1 + extraOffset;
    statusColumn = 2 + extraOffset;
    progressColumn = 3 + extraOffset;
    incrementalColumn = 4 + extraOffset;
    statColumnStart = 5 + extraOffset;
    // STAT section
    statColumnCount = getTotalStatColumns();
    int delta = statColumnStart+statColumnCount;
    strategyColumn = delta;
    if (reportStrategyColumn > 0)
      reportStrategyColumn = 1 + delta;
    partColumn = (ProjectSettings.isEnableReportConfiguration() ? 2 : 1) + delta;
    hostColumn = (ProjectSettings.isEnableReportConfiguration() ? 3 : 2) + delta;
  }

  @Override
  public int getColumnCount()
  {
    // Hard-wired col offsets.
    // Layout is redone lazily whenever the stat spec count changes.
    if (statColumnCount != getTotalStatColumns())
      updateColumnLayout();
    int i=getSelectColumnIndex(); // variable parts and extra columns
    // One more than the first stat column, plus stats and trailing columns, where the extra one is
    // the description; off Linux there is one column fewer. For example, Linux with parts shown
    // and report configuration on gives 5+1+28+4 = 38.
    return ++i + (statColumnCount+trailingColumnCount
                  - (HSystem.isLinux() ? 0 : 1));
  }

  @Override
  public ExperimentColumn columnAt(int col)
  {
    // The description is tested on the visible index first because it is always the last column.
    if (isDescriptionColumn(col))
      return ExperimentColumn.DESCRIPTION;
    // Convert to 'raw' column value, assuming all columns active.
    col = toRawColumn(col);
    switch (col)
    {
    // Name is tested before configColumn, so with no extra column the config position 0 still maps
    // to NAME.
    case NAME_INDEX: return ExperimentColumn.NAME;
    }
    if (col == partColumn)
      return ExperimentColumn.PART;
    else if (col == constraintsColumn)
      return ExperimentColumn.CONSTRAINTS;
    else if (col == configColumn)
      return ExperimentColumn.CONFIG;
    else if (col == strategyColumn)
      return ExperimentColumn.STRATEGY;
    else if (reportStrategyColumn > 0 && col == reportStrategyColumn)
      return ExperimentColumn.REPORT_STRATEGY;
    else if (col == hostColumn)
      return ExperimentColumn.HOST;
    else if (col == progressColumn)
      return ExperimentColumn.PROGRESS;
    else if (col == incrementalColumn)
      return ExperimentColumn.INCREMENTAL;
    else if (col == statusColumn)
      return ExperimentColumn.STATUS;
    // Any raw index not claimed above is a stat column.
    return ExperimentColumn.STAT;
  }

  @Override
  public int indexOf(ExperimentColumn id)
  {
    int col;
    switch (id)
    {
    case DESCRIPTION: col = getColumnCount() - 1; break;
    case HOST:        col  = hostColumn; break;
    case NAME:        col = NAME_INDEX; break;
    case PART:        col = partColumn; break;
    case PROGRESS:    col = progressColumn; break;
    case STATUS:      col = statusColumn; break;
    case STRATEGY:    col = strategyColumn; break;
    case REPORT_STRATEGY: col = reportStrategyColumn; break;
    case CONSTRAINTS: col = constraintsColumn; break;
    case CONFIG:      col = configColumn; break;
    case INCREMENTAL: col = incrementalColumn; break;
    default: return -1; // STAT and other columns
    }
    // Reverses toRawColumn by subtracting the same offsets; a disabled report strategy's -1 passes
    // through unchanged.
    int winOffset = (HSystem.isWindows() && col>=hostColumn) ? 1 : 0;
    int partOffset = (! partsShown && col >= partColumn) ? 1 : 0;
    if (winOffset != 0)
      col--;
    if (partOffset != 0)
      col--;
    return col;
  }

  private boolean isDescriptionColumn(int col)
  {
    return col== getColumnCount()-1;
  }
}
