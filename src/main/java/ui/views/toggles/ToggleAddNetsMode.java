/*
 * Toggles the view into add-nets mode and is offered only under a debug license. canRun needs a
 * non-empty selection that contains instance terminals or terminals. It then asks the view's fed
 * commands whether a net can be added, passing the selected InstTerm objects as nets and the
 * selected TerminalObject objects as cells. Both helper methods rebuild their lists from the
 * current selection on every call.
 */
package ui.views.toggles;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.utils.HSystem;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleAddNetsMode extends FloorplanBaseCommand
{
  public ToggleAddNetsMode(ViewContext context)
  {
    super(context);
  } // ToggleAddNetsMode()
  
  @Override
  public boolean canRun()
  {
    if (!HSystem.isDebugLicensed())
    {
      return false;
    }
    // Cheap empty-selection check that runs before the kind test and the net test.
    if (getSelectionCount() == 0)
    {
      return false;
    }

    ArrayList expectedTypes = new ArrayList(2);
    expectedTypes.add(ObjectType.INST_TERM);
    expectedTypes.add(ObjectType.TERMINAL);

    // The INST_TERM and TERMINAL kinds are tested against the floorplan selection, with the flags
    // false and true passed as given.
    if (!view.getFloorplan().getSelection().containsKinds(expectedTypes, false, true))
    {
      return false;
    }

    if (!view.getFedCmds().canAddNet(getSelectedNets(), getSelectedCells()))
    {
      return false;
    }

    return true;
  } // canRun()

  @Override
  public boolean canShow()
  {
    return HSystem.isDebugLicensed();
  } // canShow()

  @Override
  public void run()
  {
    view.toggleMode(PblockMode.ADD_NETS_MODE);
  } // run()
  
  @Override
  public String getHandlerName()
  {
    return "ToggleAddNetsMode";
  }
  
  private int getSelectionCount()
  {
    SelectionModel selectionModel = view.getFloorplan().getSelection();
    return selectionModel.size2();
  } // getSelectionCount()
  
  private ArrayList getSelectedNets()
  {
    SelectionModel selectionModel = view.getFloorplan().getSelection();
    int count = getSelectionCount();
    // Capacity is the size of the whole selection; only the InstTerm elements are added, so the
    // list can be shorter.
    ArrayList nets = new ArrayList(count);
    for (Selectable element : (List<Selectable>) selectionModel.getSelectionList())
    {
      if (element instanceof InstTerm)
      {
        nets.add(element);
      }
    }
    return nets;
  } // getSelectedNets()

  private ArrayList getSelectedCells()
  {
    SelectionModel selectionModel = view.getFloorplan().getSelection();

    int count = getSelectionCount();
    ArrayList cells = new ArrayList(count);
    for (Selectable element : (List<Selectable>) selectionModel.getSelectionList())
    {
      // Every TerminalObject in the selection is counted as a cell here.
      if (element instanceof TerminalObject)
      {
        cells.add(element);
      }
    }
    return cells;
  } // getSelectedCells()
} // class ToggleAddNetsMode
