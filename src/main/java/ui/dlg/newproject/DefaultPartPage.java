/*
 * Wizard page where the user picks a default part or board for a new project, built around a
 * PartsView table inside a card panel that switches to a message when no architecture has any
 * devices. The constructor wires Enter-key, double-click and selection-change listeners into the
 * table and preselects the global default part. createWizardContent then applies an imported
 * project's part, adds both cards and calls refreshPartSelection. Whether boards or FPGA parts are
 * offered depends on the shared wizard's project name page and template page. setupWizardButtons
 * installs NextPageAction and picks the next page, and updateNextButton keeps the Next button in
 * step with the selection.
 */
package ui.dlg.newproject;

import com.jidesoft.wizard.AbstractWizardPage;

import java.awt.CardLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.BoardConnectionPair;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceLookup;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.project.projecti;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.panel.HPanel;
import ui.views.boardchooser.PartsView;

/**
 * Creates, initializes, and controls the Default Part wizard page.
 */
public class DefaultPartPage extends ResourceWizardPage {

	public static final String TITLE = "Default Part";
	public static final String DESCRIPTION = "Choose a default Acme part or board for your project.";
	public static final String BOARD_DESCRIPTION = "Choose a default Acme board for your project.";
	public static final String PART_DESCRIPTION = "Choose a default Acme part for your project.";
	PartsView partTable; // widget for selecting a part or board
	private String pendingPart;
	private JPanel noPartsPanel;
	private HPanel cardPanel;
	private CardLayout cardLayout;
	/**
	 * Card keys used both when adding panels in createWizardContent and when switching cards in
	 * refreshPartSelection, so the two uses must match.
	 */
	private static final String CARD_PARTS = "parts";
	private static final String CARD_NO_PARTS = "no parts";
	/**
	 * Shared wizard dialog whose other pages decide this page's description, its board or part
	 * mode and the page that follows it.
	 */
	final ModalDialog wizard;

	public DefaultPartPage(ModalDialog wizard) {
		this(wizard, TITLE);
	}

	public DefaultPartPage(ModalDialog wizard, String title) {
		// The generic description passed here is only the default; getDescription picks the
		// wording for each mode.
		super(title, DESCRIPTION, PaResourceKeys.NewProjectWizard_CHOOSE_DEFAULT_XILINX_PART_OR_BOARD);
		// Assigned before the list is built because the PartSelectionList constructor calls reset,
		// whose getExtra*Parts overrides read page.wizard through isPartSelectionEnabled.
		this.wizard = wizard;
		
		PartEnterKeyListener enterKeyListener = new PartEnterKeyListener(this, wizard);
		PartDoubleClickListener mouseListener = new PartDoubleClickListener(this, wizard);
		partTable = new PartSelectionList(this, wizard, enterKeyListener, mouseListener);
		// Every selection change in the table re-evaluates the Next button through
		// PartChangeListener.
		partTable.addPartSelectionListener(new PartChangeListener(this, wizard));
		
		// A global default id of 0 means no default is set, so the table keeps its own initial
		// selection.
		long defaultPartId = projecti.ProjUtils_getGlobalDefaultPart();
		if (defaultPartId != 0)
			partTable.setSelectedPart(new DeviceInfo2(defaultPartId));
		if (pendingPart != null) {
			partTable.setSelectedPart(pendingPart);
			pendingPart = null;
		}
		
		cardLayout = new CardLayout();
		cardPanel = new HPanel(cardLayout);
		String part = "The parts required by the example projects are not available in the current install. Please re-run the installer.";
		String board = "There are no licensed parts currently installed. Please re-run the installer.";
		// The message and its help key are chosen once, from whether a template is selected at
		// construction time; later changes to that choice do not rebuild this panel.
		noPartsPanel = JideHelper.createMessagePanel(wizard.projectNamePage.isTemplateSelected()
				? "The parts required by the example projects are not available in the current install. " +
				"Please re-run the installer via the Help>Add Design Tools or Devices command to add the appropriate device family.\n"
				: "There are no licensed parts currently installed. Please re-run the installer via the " +
				"Help>Add Design Tools or Devices command to add the appropriate device family.\n",
				wizard.projectNamePage.isTemplateSelected() ? PaResourceKeys.NewProjectWizard_PARTS_REQUIRED_BY_EXAMPLE_PROJECTS : PaResourceKeys.NewProjectWizard_THERE_NO_LICENSED_PARTS_CURRENTLY);
	}

	public PartsView getPartTable() {
		return partTable;
	}
	
	@Override
	public String getDescription() {
		// Template projects get board wording when hasSelectedTemplate is true and part wording
		// otherwise; every other flow gets the combined description.
		if(wizard.projectNamePage.isTemplateSelected()) {
			if(wizard.templatePage.hasSelectedTemplate())
				return BOARD_DESCRIPTION;
			return PART_DESCRIPTION;
		}
		return DESCRIPTION;
	}

	/**
	 * Called from createWizardContent to match the choosers to the current template choice and to
	 * pick the card to show.
	 */
	public void refreshPartSelection() {
		// Choosers are configured only for template projects with a template chosen; otherwise the
		// table is left as it is.
		if (isPartSelectionEnabled()) {
			partTable.setChoosersEnabled(true);
			// Exactly one of the board and FPGA choosers is visible, decided by isBoardSelection.
			partTable.setBoardVisible(isBoardSelection());
			partTable.setFpgaVisible(!isBoardSelection());
			if(isBoardSelection()) {
				// When nothing is selected in the visible list, its first entry is selected so
				// Next can be enabled; an empty list leaves the selection empty.
				if(partTable.getSelectedBoard() == null && !partTable.getBoardParts().isEmpty())
					partTable.setSelectedPart(partTable.getBoardParts().get(0));
			} else {
				if(partTable.getSelectedFpga() == null && !partTable.getFpgaParts().isEmpty())
					partTable.setSelectedPart(partTable.getFpgaParts().get(0));
			}
			HTableUtils.ensureFullHeaderDisplay(partTable);
		}
		// Runs even when part selection is disabled: the parts card is shown if at least one
		// architecture has a device, otherwise the no-parts message.
		if(((java.util.List<Arch>) DeviceLookup.getInstance().getArches()).stream().anyMatch(arch -> arch.getNumDevices() > 0))
			cardLayout.show(cardPanel, CARD_PARTS);
		else
			cardLayout.show(cardPanel, CARD_NO_PARTS);
	}

	public JComponent createWizardContent() {
		// An imported project's own part is used only when the finish page has one; otherwise
		// findGlobalPart gets null, and a null result keeps the constructor's selection.
		boolean useExamplePart = wizard.projectNamePage.isImportedSelected() && wizard.finishPage.hasPart();
		DeviceInfo2 partToUse = Project.findGlobalPart(useExamplePart ? wizard.finishPage.getPart() : null);
		if(partToUse != null)
			partTable.setSelectedPart(partToUse);
		// Both cards must be added before refreshPartSelection shows one of them by name.
		cardPanel.add(noPartsPanel, CARD_NO_PARTS);
		cardPanel.add(partTable, CARD_PARTS);
		refreshPartSelection();
		return cardPanel;
	}

	public DeviceInfo2 getSelectedDevice() {
		// Returns null unless the selection is a DeviceInfo2, for example when a BoardPart is
		// chosen.
		Object o = partTable.getSelectedPart();
		return (o instanceof DeviceInfo2) ? (DeviceInfo2)o : null;
	}

	public BoardPart getSelectedBoard() {
		Object o = partTable.getSelectedPart();
		return (o instanceof BoardPart) ? (BoardPart)o : null;
	}

	/**
	 * Builds a new vector holding only the table's board connection pairs whose second element is
	 * non-null; an empty source gives an empty vector.
	 */
	public BoardConnectionPairVector getSelectedParts() {
		BoardConnectionPairVector boardConnections = partTable.getBoardConnections();
		BoardConnectionPairVector result = new BoardConnectionPairVector();
		Iterator boardConnectionsIterator = boardConnections.createIterator();
		while (boardConnectionsIterator.hasNext()) {
			BoardConnectionPair boardConnectionPair = (BoardConnectionPair) boardConnectionsIterator.next();
			if(boardConnectionPair.getSecond() != null)
				result.pushBack(boardConnectionPair);
		}
		return result;
	}

    @Override
	public void setupWizardButtons() {
		// Runs after the base setup so the custom Next action replaces the default one, then syncs
		// the button with the current selection.
		super.setupWizardButtons();
		setupNextAction();
		updateNextButton();
	}

	/**
	 * Non-RTL, non-imported flows that name a valid non-Verilog file get a scan for the part
	 * inside it; every branch makes this page current.
	 */
	public void checkDefaultPart(){
		if (!wizard.projectNamePage.isRtlSelected() && !wizard.projectNamePage.isImportedSelected()) {
			String vhdlOrVerilogFileName = wizard.projectTypePage.getFileName();
			if(Strings.isValid(vhdlOrVerilogFileName) && !HFileView.isVerilogFile(new File(vhdlOrVerilogFileName)))
			{
					File f = new File(vhdlOrVerilogFileName);
					// scan for part
					PartScanTask task = new PartScanTask(this, f, vhdlOrVerilogFileName);
					// The page is made current before the scan dialog starts, so
					// PartScanTask.endTask selects its result on the page being shown.
					wizard.setCurrentPage(this);
					new TaskDialog(wizard, task).startLongTask();
			}
			else
				wizard.setCurrentPage(this);
		} else {
			wizard.setCurrentPage(this);
		}
	}

	final void updateNextButton() {
		// Matching by the TITLE constant means a page constructed with a custom title never
		// changes the button here.
		if(wizard.getCurrentPage() == null || !wizard.getCurrentPage().getTitle().equals(TITLE))
			return;

		// enable the next button iff part/board is selected
		if(partTable.hasSelectedPart()) {
			fireButtonEvent(3301, "NEXT");
		} else {
			fireButtonEvent(3302, "NEXT");
		}
	}

	/**
	 * Example options on the block design page send the user there; otherwise straight to the
	 * summary.
	 */
	final AbstractWizardPage getNextPageAfterPart() {
		if(wizard.blockDesignPage.hasExampleOptions()) {
			return wizard.blockDesignPage;
		} else {
			return wizard.summaryPage;
		}
	}

	private void setupNextAction() {
		NextPageAction nextAction = new NextPageAction(this, "Next >");
		wizard.setNextAction(nextAction);
		// The first matching branch wins: examples page, example directory page, the template
		// route through getNextPageAfterPart, then summary; NextPageAction may reset the next page
		// for template projects.
		if(wizard.projectNamePage.showsExamplesPage()) {
			wizard.setNextPage(wizard.templatePage);
		} else if(wizard.projectNamePage.showsExampleDirectoryPage()) {
			wizard.setNextPage(wizard.exampleDirectoryPage);
		} else if (wizard.projectNamePage.isTemplateSelected()) {
			wizard.setNextPage(getNextPageAfterPart());
		} else {
			wizard.setNextPage(wizard.summaryPage);
		}
	}

	/**
	 * True only for template projects with a template selected; this gates both the choosers here
	 * and the extra part lists in PartSelectionList.
	 */
	public boolean isPartSelectionEnabled() {
		return (wizard.projectNamePage.isTemplateSelected() && wizard.templatePage.getSelectedTemplate() != null);
	}

	/**
	 * Adds hasSelectedTemplate to isPartSelectionEnabled's test; when selection is enabled but
	 * this is false, FPGA parts are offered instead of boards.
	 */
	public boolean isBoardSelection() {
		return (wizard.projectNamePage.isTemplateSelected() && wizard.templatePage.getSelectedTemplate() != null && wizard.templatePage.hasSelectedTemplate());

	}
}
