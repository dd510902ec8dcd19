/*
 * Toggles sequential place-ports mode and is enabled when the selection holds any Signal,
 * SignalBus or SignalInterface. On entering the mode it makes the default view active unless the
 * active view is a package or device view. It then rebuilds the view's search results from the
 * selected ports, skipping the negative side of a differential pair when its complement is already
 * listed, and resets the search index before the toggle.
 */
package ui.views.toggles;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.device.DiffPairType;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.utils.PblockMode;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleSequentialPlacePortsMode extends FloorplanBaseCommand
{
  public ToggleSequentialPlacePortsMode(ViewContext context)
  {
    super(context);
  } // ToggleSequentialPlacePortsMode()

  @Override
  public boolean canRun()
  {
    SelectionModel sm = getSelection();
    boolean portInScope = false;

    Iterator it = sm.getSelectables().iterator();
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
  } // canRun()

  @Override
  public boolean canShow()
  {
    return true;
  } // canShow()

  @Override
  public void run()
  {
    if (view.getMode() != PblockMode.SEQUENTIAL_PLACE_PORTS_MODE)
    {
      // A null active view also causes the default view to be made active.
      BaseView baseView = getActiveView();
      if (baseView != null)
      {
        TabInfo vType = baseView.getViewType();
        if (!vType.equals(ViewType.PACKAGE) &&
            !vType.equals(ViewType.DEVICE))
        {
          view.getFloorplanWorkspace().ensureDefaultViewActive();
        }
      }
      else
      {
        view.getFloorplanWorkspace().ensureDefaultViewActive();
      }
      ArrayList objects = getSelection().findObjects(ObjectType.PORT);
      // Capacity equals the port count; skipping pair members can leave the list shorter.
      view.setSearchResults(new ArrayList(objects.size()));
      for (Object obj : objects)
      {
        Signal port = (Signal) obj;
        // prevent adding both D and D_N to the list
        if (view.getNetlist().getSigTree().getDiffPairType(port) == DiffPairType.NEG)
        {
          // Example: the order D then D_N keeps only D; the order D_N then D keeps both, because
          // only the NEG side is checked, and only against entries already added.
          Signal complement = view.getNetlist().getSigTree().getDiffPairSignal(port);
          if (view.getSearchResults().contains(complement))
          {
            continue;
          }
        }
        view.getSearchResults().add((Signal) obj);
      }
      // The index reset follows the rebuild; when the mode is already on, both steps are skipped
      // and only the toggle runs.
      view.resetSearchIndex();
    }
    view.toggleMode(PblockMode.SEQUENTIAL_PLACE_PORTS_MODE);
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleSequentialPlacePortsMode";
  }
} // class ToggleSequentialPlacePortsMode
