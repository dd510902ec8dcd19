/*
 * Defines the five delay columns shared by the input and output delay tables, with ids 1 through
 * 5, after the clock group base model's own columns. Each shows String values and takes its
 * tooltip from getColumnDescription, which concrete models such as the output delay model override
 * per id. DelayEditorPanel reads the Synchronous, Alignment and Data Rate and Edge ids to check
 * whether the selected rows share settings.
 */
package ui.dlg.constraints;

import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.table.ColumnDefinition;

/**
 * Base class for table models displaying Delay constraints
 */
public abstract class AbstractDelayTableModel extends AbstractClockGroupTableModel
{
  /**
   * Ids start at 1 because subclasses use id 0 for the row's dirty flag, which DelayEditorPanel
   * reads as a Boolean check state.
   */
  public static final int COLUMN_INTERFACE = 1;
  public static final int COLUMN_CLOCK = 2;
  public static final int COLUMN_SYNCHRONOUS = 3;
  public static final int COLUMN_ALIGNMENT = 4;
  public static final int COLUMN_DATA_RATE_AND_EDGE = 5;

  public AbstractDelayTableModel(ConstraintModel dataSource)
  {
    super(dataSource);
  }

  @Override
  protected void initColumns()
  {
    super.initColumns();
    columns.addColumn(new ColumnDefinition(COLUMN_INTERFACE,
                                           String.class,
                                           "Interface",
                                           getColumnDescription(COLUMN_INTERFACE),
                                           false));
    columns.addColumn(new ColumnDefinition(COLUMN_CLOCK,
                                           String.class,
                                           "Clock",
                                           getColumnDescription(COLUMN_CLOCK),
                                           false));
    // The final flag is true only for the three columns that OutputDelayTableModel.setValueAt
    // writes back; Interface and Clock pass false.
    columns.addColumn(new ColumnDefinition(COLUMN_SYNCHRONOUS,
                                           String.class,
                                           "Synchronous",
                                           getColumnDescription(COLUMN_SYNCHRONOUS),
                                           true));
    columns.addColumn(new ColumnDefinition(COLUMN_ALIGNMENT,
                                           String.class,
                                           "Alignment",
                                           getColumnDescription(COLUMN_ALIGNMENT),
                                           true));
    columns.addColumn(new ColumnDefinition(COLUMN_DATA_RATE_AND_EDGE,
                                           String.class,
                                           "Data Rate and Edge",
                                           getColumnDescription(COLUMN_DATA_RATE_AND_EDGE),
                                           true));
    // Runs only after all five delay columns are added, so the completion hook sees the full
    // column set.
    super.onColumnsCreated();
  }

}
