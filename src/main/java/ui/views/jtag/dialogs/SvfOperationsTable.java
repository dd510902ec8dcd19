/*
 * Table view of the steps panel's operation list. It is built on ExtendedTable, with
 * svfPanel.operations as its model and the SVF operations resource string. The panel's operations
 * model must already exist when this table is created, because the super call reads it.
 */
package ui.views.jtag.dialogs;

import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

@SuppressWarnings("serial")
class SvfOperationsTable extends ExtendedTable {
  // ///////////////////////////////////////////////////////////////////////////
  // Instance Variables
  // ///////////////////////////////////////////////////////////////////////////
  final SvfStepsPanel svfPanel;

  // ///////////////////////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////////////////////

  public SvfOperationsTable(SvfStepsPanel svfPanel) {
    super(svfPanel.operations, ResourceStrings2.SvfProgramStepsPanel_SVF_OPERATIONS);
    this.svfPanel = svfPanel;
  }
}
