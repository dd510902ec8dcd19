/*
 * Shows the selection popup for a bus label. It keeps the selected net, but the label text and the
 * selection given to the base panel come from the net's label target. Its menu offers one
 * properties item for that target.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.Net;
import ui.data.model.RsbDiagramTree;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

public class BusLabelPopup extends SelectionPanel {
  Net bus;
  private boolean useRawName = false;

  public BusLabelPopup(ViewContext2 view, Component panel) {
    super(view, panel);
  }

  @Override
  public void setSelectable(Selectable sel) {
    // The selection must be a Net, or this cast throws ClassCastException.
    this.bus = (Net) sel;
    super.setSelectable(sel);
  }

  public void setUseRawName(boolean raw) {
    useRawName = raw;
  }

  @Override
  protected String getLabelText() {
    // Returns empty text when no net is set or the net has no label target.
    if ((bus == null) || (getSelectable() == null)) return "";
    else if (useRawName == true) return getSelectable().getName();
    // The label target must be a Component2 to get its name relative to the diagram tree.
    return RsbDiagramTree.getRelativeName((Component2) getSelectable());
  }

  @Override
  protected Selectable getSelectable() {
    if (bus == null) return null;
    else return (Selectable) bus.getLabelTarget();
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    // The controller is built on the label target, not on the net, so the window must be a
    // BlockDesignWindow.
    DesignController ctlr =
        new DesignController((BlockDesignWindow) window, Collections.singletonList(getSelectable()));
    popup.add(ctlr.createPropertiesItem());
  }
}
