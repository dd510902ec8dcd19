/*
 * Shows the strategy selector for one flow type, built with a resource title, inside the panel's
 * strategy row, and passes every strategy-change notification back to the owning panel, which then
 * swaps its strategy and rebuilds the tree. Full-name display is left to the base class.
 */
package ui.dlg.incremental;

import ui.data.experiment.Strategy;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

//----------------------------------------------------------------------------
class ReportStrategyChooser extends SelectionDialog
//----------------------------------------------------------------------------
{
  final ReportConfigsPanel owner;

  //--------------------------------------------------------------------------
  ReportStrategyChooser ( ReportConfigsPanel panel, int flowType, HResource title )
  //--------------------------------------------------------------------------
  {
    super(flowType, title);
    owner = panel;
  }

  //--------------------------------------------------------------------------
  @Override
  public void onStrategyChanged ( boolean rebuild )
  //--------------------------------------------------------------------------
  {
    // The panel rebuilds only when the selected strategy differs from the current one, whatever
    // value rebuild has.
    owner.onStrategyChanged(rebuild);
  }

    @Override
    public boolean usesFullName(Strategy strat) {
	return super.usesFullName(strat);
    }
	
}
