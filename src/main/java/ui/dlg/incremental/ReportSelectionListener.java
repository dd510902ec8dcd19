/*
 * Listens to the report tree's selection model, where the panel's selectReport installs it after
 * each rebuild, and on each selection change asks the owning panel for the report specs now
 * selected.
 */
package ui.dlg.incremental;

import java.util.AbstractList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

//-----------------------------------------------------------------------------
class ReportSelectionListener implements TreeSelectionListener
//-----------------------------------------------------------------------------
{
  final ReportConfigsPanel owner;

  //-------------------------------------------------------------------------
  ReportSelectionListener ( ReportConfigsPanel panel )
  //-------------------------------------------------------------------------
  {
    owner = panel;
  }

  //---------------------------------------------------------------------------
  @Override
  public void valueChanged ( TreeSelectionEvent evt )
  //---------------------------------------------------------------------------
  {
    // Gets only spec leaves; selecting flow steps alone gives an empty list.
    AbstractList configs = owner.getSelectedReports();
  }

}
