/*
 * Shows a tip for the ECO connect-nets action, anchored to its button in the docked ECO navigator
 * view; canRun returns true.
 */
package ui.views.eco;

import javax.swing.JComponent;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.jide.tip.TipHelper;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.scratchpad.NavigatorView;

public class EcoConnectNetsTip extends EcoTipAction {
  public EcoConnectNetsTip(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  protected void showTip(String cmdName, HResource additionalText) {
    NavigatorView view = (NavigatorView)app.getDockedView(ViewType.ECO_NAVIGATOR);
    // When the navigator view is not docked, TipHelper is given null as the anchor component.
    JComponent c = (view != null) ? view.getButton(ActionCommand.ECO_CONNECT_NETS) : null;
    TipHelper.showTip(c, cmdName, additionalText);
  }
}
