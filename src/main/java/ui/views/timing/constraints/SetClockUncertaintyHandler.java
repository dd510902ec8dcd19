/*
 * Supplies XdcHandler with the set_clock_uncertainty command id, a handler name and a
 * ClockUncertaintyDialog. XdcHandler uses the id to check the command against a loaded netlist,
 * and builds the dialog lazily on first run.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.ClockUncertaintyDialog;
import ui.views.ViewContext;

public class SetClockUncertaintyHandler extends XdcHandler{
	      /**
	       * Creates a new instance.
	       * 
	       * @param projectTabXdcRtl the view context to use
	       */
	      public SetClockUncertaintyHandler(ViewContext projectTabXdcRtl) {
	        super(projectTabXdcRtl);
	      }

		  @Override
		  public int getCommandId() {
		    return SdcCommand.SET_CLOCK_UNCERTAINTY.getId();
		  }
		  
		  @Override
		  public String getHandlerName() {
		    return "XdcSetClockUncertainty";
		  }

		  @Override
		  protected BaseDialog createDialog() {
		    return new ClockUncertaintyDialog(floorplanTab);
		  }
}
