/*
 * Supplies XdcHandler with the set_clock_latency command id, a handler name and a
 * ClockLatencyDialog2; XdcHandler decides when the command shows, runs and creates that dialog.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.ClockLatencyDialog2;
import ui.views.ViewContext;

public class SetClockLatencyHandler extends XdcHandler {
  public SetClockLatencyHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_CLOCK_LATENCY.getId();
  }
  
  @Override
  public String getHandlerName() {
    return "XdcSetClockLatency";
  }

  @Override
  protected BaseDialog createDialog() {
    return new ClockLatencyDialog2(floorplanTab);
  }

}
