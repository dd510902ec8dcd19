package ui.dlg.placement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Wizard page for choosing which I/O ports to unplace; the selected-port options exist only when
 * the selection holds ports that can be unplaced.
 */
class UnplacePortsPage extends PlacementPageBase {

  public static final String PAGE_TITLE = "Unplace Ports";

  // True if none of the ports are selected.
  public boolean hasNoSelectedPorts() {
    // Relies on processSelection having run, which the base constructor does before any GUI is
    // built.
    return selectedPortCount() == 0;
  }

  /**
   * Filled once at construction with selected ports the floorplan accepts for unplacing; cleared
   * by cleanup.
   */
  private ArrayList selectedPorts; //I/O ports.
  private ResourceRadioButton unplaceSelectedButton;
  private ResourceRadioButton unplaceExceptSelectedButton;
  private ResourceRadioButton unplaceAllButton;

  public UnplacePortsPage(ClearPlacementWizard wizard, Floorplan design) {
    super(wizard, design, PAGE_TITLE);
  }

  // create the GUI for the page.
public JComponent createWizardContent() {
    final GridPanel gp = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
    int row = 0;
    final GridPanel panel = new GridPanel();

    ButtonGroup group = new ButtonGroup();

    // Options for the selected ports, shown only if there are any.
    if ((selectedPortCount() > 0)) {
      String firstMsg;
      String firstTooltip;
      String secondMsg;
      final boolean isSinglePort = (selectedPortCount() == 1);

      // Create the message text.
      if (isSinglePort) {
        firstTooltip = firstMsg = "Unplace selected port";
        secondMsg = "Unplace all except for selected port";
      } else {
        firstMsg = "Unplace selected ports";
        firstTooltip = "Unplace selected ports";
        secondMsg = "Unplace all except for selected ports";
      }

      // Overrides the button labels just set above with labels that carry the count, e.g. "Unplace
      // 3 selected ports"; the tooltip text from the first block is kept.
      if (isSinglePort) {
        firstMsg = "Unplace selected port";
        secondMsg = "Unplace all except for selected port";
      } else {
        firstMsg = "Unplace " + selectedPortCount() + " selected ports";
        secondMsg = "Unplace all except for " + selectedPortCount() + " selected ports";
      }

      // Add the two radio buttons:
      if (isSinglePort) {
        unplaceSelectedButton = panel.createRadioButton(0, row++, firstMsg, ResourceStrings.ClearPlacementWizard_UNPLACE_SELECTED_PORT, group, true, true, true);
        unplaceExceptSelectedButton = panel.createRadioButton(0, row++, secondMsg, ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_EXCEPT_FOR_SELECTED_PORTS, group, true, false, true);
      } else {
        unplaceSelectedButton = panel.createRadioButton(0, row++, firstMsg, ResourceStrings.ClearPlacementWizard_UNPLACE_SELECTED_PORT, group, true, true, true);
        unplaceExceptSelectedButton = panel.createRadioButton(0, row++, secondMsg, ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_EXCEPT_FOR_SELECTED_PORTS, group, true, false, true);
      }
    }

    // Unplace all ports button - Always there.
    String msg = "Unplace all ports";
    // This option starts selected only when no port is selected; otherwise the "Unplace selected"
    // button above starts selected.
    unplaceAllButton = panel.createRadioButton(0, row++, msg, ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_PORTS, group, true,
        selectedPortCount() == 0,
        true);
    // Don't unplace any ports.
    ResourceRadioButton doNotUnplaceButton = panel.createRadioButton(0, row, "Do not unplace any ports", ResourceStrings.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_PORTS, group, true,
        false,
        true);

    // Attach the event listeners.
    PortsPageListener listener = new PortsPageListener(this);
    // These two buttons stay null when the selection had no ports, so every use must check for
    // null.
    if (unplaceSelectedButton != null) unplaceSelectedButton.addActionListener(listener);
    if (unplaceExceptSelectedButton != null) unplaceExceptSelectedButton.addActionListener(listener);
    unplaceAllButton.addActionListener(listener);
    doNotUnplaceButton.addActionListener(listener);

    // Complete the panel.
    panel.setBorder(SwingUtils.createTitledBorder("Ports to Unplace"));
    gp.addComponent(0, 0, panel, true);
    return gp;
  }

  // setup the buttons for this page.
  @Override
public void setupWizardButtons() {
    wizard.installNextAction();
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3299, "CANCEL");
    fireButtonEvent(3299, "BACK");
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3301, "CANCEL");
    fireButtonEvent(3301, "NEXT");
    fireButtonEvent(3301, "BACK");
    setDescriptionAndResource("Specify the I/O ports to be unplaced", ResourceStrings.ClearPlacementWizard_SPECIFY_IO_PORTS_TOBE_UNPLACED);
    // Computed at setup so Next points at a valid page even before the user touches a radio
    // button.
    chooseNextPage();
  }

  // Helper method to choose the next page.
  // Considers the clear placement radio buttons
  // and the ports chosen on this page.
  final void chooseNextPage() {
    // get the reference to the clear placement page.
    final ClearPlacementPage cpp = (ClearPlacementPage) wizard.getPageByTitle(ClearPlacementPage.PAGE_TITLE);
    // Looks up the cells page by its literal title, so the string must match that page's own
    // title.
    final UnplaceCellsPage upcp = (UnplaceCellsPage) getOwner().getPageByTitle("Unplace Cells");

    // Ports-only mode ends here: go to the summary when at least one port would be affected,
    // otherwise to the nothing-to-do page.
    if (cpp.isPortPlacementSelected()) {
      if (this.getAffectedCount() > 0) {
        wizard.setNextPage(getOwner().getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE));
      } else {
        wizard.setNextPage(getOwner().getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE));
      }
    } else {
      // In the other modes, show the cells page only if it has selected cells; otherwise let it
      // choose what follows it.
      if (!upcp.isNoneSelected()) {
        wizard.setNextPage(upcp);
      } else {
        upcp.updateNextPage();
      }
    }
  }

  /**
   * Process the selection: collects the selected ports that the
   * floorplan accepts for unplacing.
   */
  @Override
protected void processSelection() // populate the selectedPorts list.
  {
    // Called from the base constructor before the fields of this class are set up, so it must not
    // depend on the buttons.
    selectedPorts = new ArrayList();

    final ConstraintsHandler fpn = design.getFloorplanApi();

    for (Selectable object : (Collection<Selectable>) design.getSelection().getSelectedObjects()) {
      // Process only the selected ports.
      if (object.getKind() == ObjectType.PORT) {
        final Signal port = (Signal) object;
        // Selected ports that the floorplan refuses to unplace are dropped here and so never count
        // as selected.
        if (fpn.canUnplace(port.getTerm())) {
          selectedPorts.add(port);
        }
      }
    }
  }

  // Getters
  public int selectedPortCount() {
    return selectedPorts.size();
  }

  // Returns the ports to unplace, according to the chosen option.
  public Collection getPortsToUnplace() {
    Collection result = new ArrayList();
    final ClearPlacementPage seltype = (ClearPlacementPage) wizard.getPageByTitle(ClearPlacementPage.PAGE_TITLE);
    //If cells are selected, port is not selected
    if (seltype.isCellPlacementSelected()) return result;

    // With no selected ports the selection buttons are null, so unplacing all ports is the only
    // possible outcome.
    if (hasNoSelectedPorts() || unplaceAllButton.isSelected()) {
      result = wizard.getPortsToClear();
    } else {
      // Only the selected ports
      if ((unplaceSelectedButton != null) && unplaceSelectedButton.isSelected()) result = selectedPorts;
      else if ((unplaceExceptSelectedButton != null) && unplaceExceptSelectedButton.isSelected()) {
        // Add everything except the selected ports
        final HashSet selectedSet = new HashSet(selectedPorts);
        for (Signal port : (Collection<Signal>) wizard.getPortsToClear()) {
          if (!selectedSet.contains(port)) {
            result.add(port);
          }
        }
      }
    }
    return result;
  }

  // Number of ports affected by the chosen option.
  public int getAffectedCount() {
    // Counts only ports that are actually placed, e.g. 10 ports of which 4 are placed gives 4.
    return wizard.countPlaced(getPortsToUnplace());
  }

  // done, free up the memory.
public void cleanup() {
    selectedPorts.clear();
  }

}
