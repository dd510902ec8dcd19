/*
 * Wizard page that offers up to two check boxes, one for the unassigned debug nets and one for the
 * nets selected before the wizard opened. Each box is shown only when its count is above zero.
 * updatePageText switches the title and description between the new and additional wording.
 * isUnassignedChosen and isSelectedChosen report the choices and treat a box that was never built
 * as chosen. isFirstSetup reports whether nothing needs to be sent to the debug core manager.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.JComponent;

import ui.resource.PAResource;
import ui.utils.jide.checkbox.CheckBoxPanel;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ChooseNetsPage extends ResourceWizardPage
{
    final DebugWizard wizard;

    private static final String NEW_TITLE = "New Debug Nets";
    private static final String DESCRIPTION  = "Choose new nets to debug.";
    private static final String NEW_DESCRIPTION  = "Choose new nets to debug.";
    private static final String ADDITIONAL_TITLE = "Additional Debug Nets";
    private static final String ADDITIONAL_DESCRIPTION  = "Choose additional nets to debug.";
    /**
     * Set only by createWizardContent, and only when the matching count is above zero; otherwise
     * it stays null.
     */
    private ResourceCheckBox unassignedCheckBox;
    private ResourceCheckBox selectedCheckBox;

    ChooseNetsPage(DebugWizard wizard)
    {
        super(NEW_TITLE, DESCRIPTION, PAResource.DebugWizard_CHOOSE_NEW_NETS_TO_DEBUG);
        this.wizard = wizard;
    }

	/**
	 * The wording comes from wizard.selectionPage.isAdditional(). The title and the description
	 * resource are always set together, so both show the same mode.
	 */
	public void updatePageText()
    {
        if ( wizard.selectionPage.isAdditional() ) {
            setTitle(ADDITIONAL_TITLE);
            setDescriptionAndResource(ADDITIONAL_DESCRIPTION, PAResource.DebugWizard_CHOOSE_ADDITIONAL_NETS_TO_DEBUG);
        }
        else {
            setTitle(NEW_TITLE);
            setDescriptionAndResource(NEW_DESCRIPTION, PAResource.DebugWizard_CHOOSE_NEW_NETS_TO_DEBUG);
        }
    }

    public JComponent createWizardContent()
    {
        CheckBoxPanel optionsPanel = new CheckBoxPanel();
        optionsPanel.setLayout(new JideBoxLayout(optionsPanel, JideBoxLayout.Y_AXIS));

        wizard.mainWindowContext.getProject().getDebugCoreMgr(wizard.mainWindowContext.getNetlist());
        int unassignedSize = wizard.mainWindowContext.getNetlist().getUnassignedDebugNets().size();
        // Example: 1 net gives "Debug 1 unassigned debug net" and 3 give "Debug 3 unassigned debug
        // nets"; at 0 no box is added.
        if (unassignedSize > 0) {
            String unassignedDescription = "This option chooses all unassigned debug nets.";
            String unassignedText = "Debug "+unassignedSize+" unassigned debug net";
            if (unassignedSize > 1) {
                unassignedText += "s";
            }


            // The box starts checked, so by default all unassigned debug nets are included.
            unassignedCheckBox = optionsPanel.addCheckBox(unassignedText, true,
                                                          PAResource.DebugWizard_THIS_OPTION_CHOOSES_ALL_UNASSIGNED_DEBUG);

        }

        int selectedSize = wizard.getSelectedNetCount();
        if (selectedSize > 0) {

            String selectedDescription = "This option chooses all selected nets";
            String selectedText = "Debug "+selectedSize+" selected net";
            if (selectedSize > 1) {
                selectedText += "s";
            }

            selectedCheckBox = optionsPanel.addCheckBox(selectedText, true, PAResource.DebugWizard_THIS_OPTION_CHOOSES_ALL_SELECTED_NETS);
        }

        // The filler is added after every check box in the vertical layout.
        optionsPanel.addFiller();
        return optionsPanel;
    }

    /**
     * Debug nets were set up before the wizard opened, so the nets chosen here are added to them.
     */
    boolean isAdditional()
    {
        return wizard.getDebugNetlist().hasProbes();
    }

    /**
     * Nothing is to be sent to the core manager: the nets page was not built or holds no nets,
     * and the existing debug nets are not being disconnected.
     */
    boolean isFirstSetup()
    {
        // netTree is checked for null first, so hasNetsToDebug is never called before the nets
        // page has built its tree. Choosing disconnect always makes the result false.
        return !wizard.sourcePage.isDisconnectSelected()
            && (wizard.netPage.netTree == null || !wizard.netPage.hasNetsToDebug());
    }

    boolean isUnassignedChosen()
    {
        // When the option was never offered the box is null, and this returns true.
        return (unassignedCheckBox == null) || unassignedCheckBox.isSelected();
    }

    boolean isSelectedChosen()
    {
        return (selectedCheckBox == null) || selectedCheckBox.isSelected();
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // The nets page always follows this page.
        wizard.setNextPage(wizard.netPage);
        wizard.installNextAction();
    }
}
