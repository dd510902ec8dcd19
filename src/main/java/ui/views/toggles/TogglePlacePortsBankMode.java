/*
 * Toggles place-ports-bank mode on the view. It is enabled when any selected object is a Signal,
 * SignalBus or SignalInterface.
 */
package ui.views.toggles;

import java.util.Iterator;

import ui.data.SelectionModel;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class TogglePlacePortsBankMode extends FloorplanBaseCommand
{
   public TogglePlacePortsBankMode(ViewContext context)
   {
      super(context);
   }

   @Override
   public boolean canRun()
   {
      SelectionModel sm = getSelection();
      boolean portInScope = false;

      Iterator it = sm.getSelectables().iterator();
      // Stops at the first match; an empty selection leaves portInScope false.
      while (it.hasNext())
      {
         Object obj = it.next();
         if (obj instanceof Signal ||
               obj instanceof SignalBus ||
               obj instanceof SignalInterface)
         {
            portInScope = true;
            break;
         }
      }
      return portInScope;
   }//end canRun()

   @Override
   public boolean canShow()
   {
      return true;
   }//end canShow()

   @Override
   public void run()
   {
      // The default view is made active only when entering the mode; leaving the mode does not
      // change the active view.
      if (view.getMode() != PblockMode.PLACE_PORTS_BANK_MODE)
      {
         view.getFloorplanWorkspace().ensureDefaultViewActive();
      }
      view.toggleMode(PblockMode.PLACE_PORTS_BANK_MODE);

   }//end run()

   @Override
   public String getHandlerName()
   {
      return "TogglePlacePortsBankMode";
   }

}//class TogglePlacePortsBankMode
