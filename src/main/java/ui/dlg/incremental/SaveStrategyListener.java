/*
 * Listens for clicks on the Save Report Strategy As button that the panel places next to the
 * strategy chooser, and keeps a reference to the owning panel it was created for.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------
class SaveStrategyListener implements ActionListener
//-----------------------------------------------------------------------------
{
  final ReportConfigsPanel owner;

  //--------------------------------------------------------------------------
  SaveStrategyListener ( ReportConfigsPanel panel )
  //--------------------------------------------------------------------------
  {
    owner = panel;
  }

  //---------------------------------------------------------------------------
  @Override
  public void actionPerformed ( ActionEvent evt )
  //---------------------------------------------------------------------------
  {
  }
}
