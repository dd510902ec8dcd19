/*
 * Final page of the clear placement wizard. Each time it is shown, it rebuilds its content from
 * the ports and cells that the fixed placement page reports for unplacing. It shows counts with
 * singular or plural nouns and tells the user whether Finish or Cancel applies. The same emptiness
 * test drives the wizard buttons. ClearPlacementTask reads the two collections directly, and
 * cleanup empties them.
 */
package ui.dlg.placement;

import java.util.Collection;

import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;

class ClearPlacementSummaryPage extends BaseWizardPage
{
  public static String PAGE_TITLE = "Clear Placement Summary";
  private ClearPlacementWizard wizard;
  Collection unplacedPorts;
  Collection unplacedCells;

  public ClearPlacementSummaryPage(ClearPlacementWizard wiz)
  {
    super(PAGE_TITLE);
    wizard = wiz;
  }

  protected void onPageShow()
  {
    // Existing content is cleared first, so visiting the page again does not stack a second set of
    // labels.
    clearContent();
    String title = "Clear Placement Summary";
    addTitleLabel(PAGE_TITLE,
      ResourceStrings.ClearPlacementWizard_CLEAR_PLACEMENT_SUMMARY);
    // init must run before the summary and the emptiness test, because both read the two
    // collections, which stay null until the page is first shown.
    init();

    addGap();
    addGap();

    addSummaryMessages();

    addGap();
    addSpace();

    if (isNothingToClear())
    {
      addLabel("To quit, click Cancel",
        ResourceStrings.ClearPlacementWizard_TO_QUIT_CLICK_CANCEL);
    }
    else
    {
      addLabel("To clear this placement, click Finish",
        ResourceStrings.ClearPlacementWizard_TO_CLEAR_THIS_PLACEMENT_CLICK_FINISH);
    }
  }

  private void init()
  {
    FixedPlacementPage fixedPage =
      (FixedPlacementPage) wizard
        .getPageByTitle(FixedPlacementPage.PAGE_TITLE);

    unplacedPorts = fixedPage.getPortsToUnplace();
    unplacedCells = fixedPage.getCellsToUnplace();
  }

  /**
   * The same test as the text decides the Finish button event, so the buttons agree with the
   * message shown.
   */
  public void setupWizardButtons()
  {
    super.setupWizardButtons();

    if (isNothingToClear())
    {
      fireButtonEvent(3302, "FINISH");
    }
    else
    {
      fireButtonEvent(3301, "FINISH");
    }
  }

  private boolean isNothingToClear()
  {
    // True only when both collections are empty. For example, 0 ports and 3 cells gives false.
    return (unplacedPorts.size() == 0) && (unplacedCells.size() == 0);
  }

  private void addSummaryMessages()
  {
    if (isNothingToClear())
    {
      addTextPanel("No cells or ports will be unplaced",
        ResourceStrings.ClearPlacementWizard_NO_CELLS_OR_PORTS_WILL_BE_UNPLACED);
    }
    else
    {
      if (unplacedPorts.size() > 0)
      {
        // The noun follows the count: 1 gives "1 port will be unplaced" and 4 gives "4 ports will
        // be unplaced". Cells below use the same rule.
        String ports = (unplacedPorts.size() == 1) ? "port" : "ports";
        addComponentPanel(unplacedPorts.size() + " " + ports + " will be unplaced",
          ResourceStrings.ClearPlacementWizard_WILL_BE_UNPLACED);
      }
      if (unplacedCells.size() > 0)
      {
        String cells = (unplacedCells.size() == 1) ? "cell" : "cells";
        addComponentPanel(unplacedCells.size() + " " + cells + " will be unplaced",
          ResourceStrings.ClearPlacementWizard_WILL_BE_UNPLACED);
      }

    }
  }

  /**
   * The null checks cover a page that was never shown, since init is what assigns the collections.
   */
  public void cleanup()
  {
    if (unplacedCells != null)
    {
      unplacedCells.clear();
    }
    if (unplacedPorts != null)
    {
      unplacedPorts.clear();
    }
  }
}
