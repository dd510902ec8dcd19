/*
 * Variant of PlaceCell whose tip is anchored to the place-cell button in the docked ECO navigator
 * view, with a null anchor when that view is absent; canRun returns true.
 */
package ui.views.eco;

import javax.swing.JComponent;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.jide.tip.TipHelper;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.scratchpad.NavigatorView;

public class EcoPlaceCellTip extends PlaceCell {
  public EcoPlaceCellTip(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  protected void showTip(String cmdName, HResource additionalText) {
    NavigatorView view = (NavigatorView)app.getDockedView(ViewType.ECO_NAVIGATOR);
    JComponent c = (view != null) ? view.getButton(ActionCommand.ECO_PLACE_CELL) : null;
    TipHelper.showTip(c, cmdName, additionalText);
  }
}
