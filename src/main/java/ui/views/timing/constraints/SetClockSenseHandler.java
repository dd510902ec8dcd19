/*
 * Supplies XdcHandler with the set_clock_sense command id, a handler name and a ClockSenseDialog2.
 * XdcHandler creates that dialog lazily on the first run, reuses it afterwards and releases it in
 * cleanup.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.ClockSenseDialog2;
import ui.views.ViewContext;

public class SetClockSenseHandler extends XdcHandler{

      /**
       * Creates a new instance.
       * 
       * @param projectTabXdcRtl the view context to use
       */
      public SetClockSenseHandler(ViewContext projectTabXdcRtl) {
        super(projectTabXdcRtl);
      }

	  @Override
	  public int getCommandId() {
	    return SdcCommand.SET_CLOCK_SENSE.getId();
	  }
	  
	  @Override
	  public String getHandlerName() {
	    return "XdcSetClockSense";
	  }

	  @Override
	  protected BaseDialog createDialog() {
	    return new ClockSenseDialog2(floorplanTab);
	  }
}
