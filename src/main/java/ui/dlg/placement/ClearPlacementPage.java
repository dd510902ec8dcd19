/*
 * Opening page of the clear-placement wizard, asking with three radio buttons whether to clear
 * cell placement, I/O port placement or both. The buttons start disabled and their panel hidden,
 * with an "Initializing" label shown instead, until enableContent marks the page initialized.
 * Until then setupWizardButtons fires the 3302 events for NEXT and CANCEL rather than the 3301
 * ones. Each button click goes through ClearPlacementListener to chooseNextPage, which sets the
 * wizard's next page from the chosen type and from whether the cells and ports pages have selected
 * items. When the wizard has a parent, copyButtonStates pairs each button with its counterpart on
 * the parent's page of the same title.
 */
package ui.dlg.placement;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.radio.ResourceRadioButton;

class ClearPlacementPage extends WelcomePage {

  public static final String PAGE_TITLE = "Clear Placement Constraints";
  private static final String DESCRIPTION = "This wizard will guide you through the process of " + "deleting placement constraints from the current floorplan";
  private ClearPlacementWizard wizard;
  private ResourceRadioButton cellPlacementButton;
  private ResourceRadioButton portPlacementButton;
  private ResourceRadioButton bothButton;
  private ResourceMultilineLabel initLabel;
  /**
   * Set only by enableContent; setupWizardButtons reads it to decide which events NEXT and CANCEL
   * get.
   */
  private boolean initialized;
  private JPanel contentPanel;

  public ClearPlacementPage(ClearPlacementWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, ResourceStrings.ClearPlacementWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
    this.wizard = wizard;
  }

  @Override
protected void initContentPane() {
    String text = "You can clear cell placement, I/O port placement or both.";
    super.initContentPane();
    addLabelText(text, ResourceStrings.ClearPlacementWizard_YOU_CAN_CLEAR_CELL_PLACEMENT_IO_PORT);
    contentPanel = new JPanel();
    contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.Y_AXIS));
    ClearPlacementWizard.styleWizardPanel(contentPanel);
    ButtonGroup group = new ButtonGroup();
    // Only this button gets true as its second argument, so the choice starts on cell placement.
    cellPlacementButton = new ResourceRadioButton("Cell placement", true, ResourceStrings.ClearPlacementWizard_CELL_PLACEMENT);
    portPlacementButton = new ResourceRadioButton("I/O port placement", false, ResourceStrings.ClearPlacementWizard_IO_PORT_PLACEMENT);
    bothButton = new ResourceRadioButton("Both", false, ResourceStrings.ClearPlacementWizard_BOTH);
    // disable the buttons first, until the state of the page is initialized.
    cellPlacementButton.setEnabled(false);
    portPlacementButton.setEnabled(false);
    bothButton.setEnabled(false);
    HLabel label = new HLabel("What type of placement do you want to clear?", ResourceStrings.ClearPlacementWizard_WHAT_TYPE_OF_PLACEMENT_DO_YOU_WANT);
    label.setShowTooltip(true);
    contentPanel.add(label);
    contentPanel.add(Box.createVerticalStrut(10));
    contentPanel.add(cellPlacementButton);
    contentPanel.add(Box.createVerticalStrut(5));
    contentPanel.add(portPlacementButton);
    contentPanel.add(Box.createVerticalStrut(5));
    contentPanel.add(bothButton);
    // add to the button group.
    group.add(cellPlacementButton);
    group.add(portPlacementButton);
    group.add(bothButton);
    // Kept hidden until enableContent makes it visible.
    contentPanel.setVisible(false);
    ClearPlacementWizard.styleWizardComponent(cellPlacementButton);
    ClearPlacementWizard.styleWizardComponent(portPlacementButton);
    ClearPlacementWizard.styleWizardComponent(bothButton);
    ClearPlacementListener listener = new ClearPlacementListener(this);
    // Runs once all three buttons exist, since it reads them and the parent's matching buttons. It
    // returns at once for a wizard without a parent.
    copyButtonStates();
    portPlacementButton.addActionListener(listener);
    cellPlacementButton.addActionListener(listener);
    bothButton.addActionListener(listener);
    addComponent(new HLabel("", (HResource) null));
    addComponent(contentPanel);
    addSpace();
    // Add the "Initializing" label. Displayed before the page is initialized.
    initLabel = new ResourceMultilineLabel("Initializing. Please wait...", ResourceStrings.ClearPlacementWizard_INITIALIZING_PLEASE_WAIT);
    addComponent(initLabel);
  }

  /**
   * Turns the waiting page into a usable one. It chooses the next page for the current selection,
   * fires the 3301 events for NEXT and CANCEL, then shows and enables the buttons and replaces the
   * waiting text.
   */
  public void enableContent() {
    initialized = true;
    chooseNextPage();
    fireButtonEvent(3301, "NEXT");
    fireButtonEvent(3301, "CANCEL");
    contentPanel.setVisible(true);
    portPlacementButton.setEnabled(true);
    cellPlacementButton.setEnabled(true);
    bothButton.setEnabled(true);
    // Update
    initLabel.setText("To continue, click Next", ResourceStrings.ClearPlacementWizard_TO_CONTINUE_CLICK_NEXT);
  }

  //show appropriate buttons
  @Override
public void setupWizardButtons() {
    super.setupWizardButtons();
    //show dialog's buttons
    wizard.installNextAction();
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3299, "CANCEL");
    fireButtonEvent(3299, "BACK");
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3302, "BACK");
    fireButtonEvent(3307, "NEXT");
    // Re-entering an initialized page recomputes the next page, so it stays in step with the
    // selections on the cells and ports pages.
    if (initialized) {
      fireButtonEvent(3301, "NEXT");
      fireButtonEvent(3301, "CANCEL");
      chooseNextPage();
    } else {
      // The page isn't initialized yet; don't let the user switch pages.
      fireButtonEvent(3302, "NEXT");
      fireButtonEvent(3302, "CANCEL");
    }
  }

  // Perform the page switching
  final void chooseNextPage() {
    // Both pages are found by title in the owner, so their registered titles must match these
    // strings.
    final UnplaceCellsPage upcp = (UnplaceCellsPage) getOwner().getPageByTitle("Unplace Cells");
    final UnplacePortsPage uppp = (UnplacePortsPage) getOwner().getPageByTitle(UnplacePortsPage.PAGE_TITLE);

    // Worked case: cell placement chosen and nothing selected on the cells page, so
    // upcp.updateNextPage picks the target itself. For ports with no selected ports,
    // uppp.chooseNextPage does the same.
    if (isCellPlacementSelected()) {
      if (!upcp.isNoneSelected()) {
        wizard.setNextPage(upcp);
      } else {
        upcp.updateNextPage();
      }
    } else if (isPortPlacementSelected()) {
      if (uppp.hasNoSelectedPorts()) {
        uppp.chooseNextPage();
      } else {
        wizard.setNextPage(uppp);
      }
    } else {
      if (uppp.hasNoSelectedPorts()) {
        if (upcp.isNoneSelected()) {
          upcp.updateNextPage();
        } else {
          wizard.setNextPage(upcp);
        }
      } else {
        wizard.setNextPage(uppp);
      }
    }
  }

  // copy the states from the parent wizard.
  public void copyButtonStates() {
    final ClearPlacementWizard wiz = wizard.parent;
    // A wizard without a parent has nothing to copy from.
    if (wiz == null) {
      return;
    }
    // The parent's page under this title is cast to ClearPlacementPage, so it must be one.
    final ClearPlacementPage cpp = (ClearPlacementPage) wiz.getPageByTitle(PAGE_TITLE);
    ClearPlacementWizard.propagateSelection(cellPlacementButton, cpp.cellPlacementButton);
    ClearPlacementWizard.propagateSelection(portPlacementButton, cpp.portPlacementButton);
    ClearPlacementWizard.propagateSelection(bothButton, cpp.bothButton);
  }

  public boolean isCellPlacementSelected() {
    return cellPlacementButton.isSelected();
  }

  public boolean isPortPlacementSelected() {
    return portPlacementButton.isSelected();
  }

  public boolean isBothSelected() {
    return bothButton.isSelected();
  }
}
