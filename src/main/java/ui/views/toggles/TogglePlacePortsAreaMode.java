/*
 * Toggles place-ports-area mode on the main window's active project tab. It is enabled when the
 * selection, grouped by object type, holds any port, port bus or port interface.
 */
package ui.views.toggles;

import java.util.Map;

import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class TogglePlacePortsAreaMode extends FloorplanBaseCommand
{
   public TogglePlacePortsAreaMode(ViewContext context)
   {
      super(context);
   }

   @Override
   public boolean canRun()
   {
      // groupByType gives a map keyed by object type; only the presence of a key matters here, not
      // how many objects it holds.
      Map portListByTypeInScope = SelectionModel.groupByType(getSelection().getSelectables());
      if (portListByTypeInScope.containsKey(ObjectType.PORT) ||
            portListByTypeInScope.containsKey(ObjectType.PORT_BUS) ||
            portListByTypeInScope.containsKey(ObjectType.PORT_INTERFACE))
      {
         return true;
      }
      return false;
   }//end canRun()

   @Override
   public boolean canShow()
   {
      return true;
   }//end canShow()

   @Override
   public void run()
   {
      // The default view is made active only when entering the mode; leaving the mode keeps the
      // current view.
      if (m_mainWindow.getActiveProjectTab().getMode() != PblockMode.PLACE_PORTS_AREA_MODE)
      {
         view.getFloorplanWorkspace().ensureDefaultViewActive();
      }
      m_mainWindow.getActiveProjectTab().toggleMode(
            PblockMode.PLACE_PORTS_AREA_MODE
      );

   }//end run()

   @Override
   public String getHandlerName()
   {
      return "TogglePlacePortsAreaMode";
   }

}//class TogglePlacePortsAreaMode
