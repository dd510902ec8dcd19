/*
 * Action panel for the definition chooser page. It turns the table's selected items into
 * definition keys and asks the project commands to infer bus interfaces on the page's data from
 * those keys.
 */
package ui.dlg.ipwizard;

import java.awt.LayoutManager;
import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;

@SuppressWarnings("nls")
class ChooserInferAction extends PanelBase
{
  final ChooserDefinitionsPage page;


  ChooserInferAction(ChooserDefinitionsPage pageArg, LayoutManager lmgr)
  {
    super(lmgr);
    page = pageArg;
  }


  @Override
  public void onAction(PackagerContext context)
  {
    // Exiting or stepping back skips inference, so it runs only when the user moves on from the
    // page.
    if (PackagerContext.isExitOrPrev(context))
    {
      return;
    }

    ArrayList<Selectable> busDefinitions = page.chooserPanel
      .getSelectedBusDefinitions();
    // The list is sized to the whole selection, but selected items that are not BusDefinition
    // objects are skipped, so it may end up shorter.
    ArrayList<String> defKeys = new ArrayList<String>(busDefinitions.size());
    for (Selectable selectedItem : busDefinitions)
    {
      if (selectedItem instanceof BusDefinition)
      {
        BusDefinition busDef = (BusDefinition) selectedItem;
        defKeys.add(busDef.getVLNV().getKey());
      }
    }
    // An empty selection still reaches inferBusInterfaces, with an empty key vector.
    StringVector busDefnKeys = new StringVector(defKeys);
    ProjectCommands.inferBusInterfaces(getPageData(), busDefnKeys);
  }
}
