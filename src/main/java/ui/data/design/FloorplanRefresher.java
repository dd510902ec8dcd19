/*
 * A Runnable that warns about changed constraint order, but only when the view's design has a
 * floorplan; DesignSaver runs it when a save stops without the task.
 */
package ui.data.design;

import ui.dlg.constraints2.ConstraintActions;
import ui.views.ViewContext2;

class FloorplanRefresher implements Runnable {
  final ViewContext2 viewCtx;

  FloorplanRefresher(ViewContext2 viewCtx) {
    this.viewCtx = viewCtx;
  }

  @Override
  public void run() {
    if (viewCtx.getDesign().getFloorplan() != null) {
      ConstraintActions.warnConstraintsOrderChanged(viewCtx);
    }
  }

}
