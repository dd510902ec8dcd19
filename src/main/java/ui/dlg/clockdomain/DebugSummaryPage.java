/*
 * Last page of the debug wizard. Each time it is shown, it pushes the net choices to the debug
 * netlist, runs the core setup and rebuilds its content from the resulting summary. The canFinish
 * flag from that run decides how the unassigned-net lines are drawn, which closing hint is shown
 * and which button event setupWizardButtons fires. An open-in-layout check box starts from a
 * stored preference and is read through isOpenInLayoutSelected.
 */
package ui.dlg.clockdomain;

import ui.data.chipscope.DebugCoreWizardMgr;
import ui.data.common.OptGroupVec;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.netlist.collections.NetVector;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PAResource;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.views.LayoutRegistry;

class DebugSummaryPage extends BaseWizardPage
{
    final DebugWizard wizard;

    private static final String TITLE = "Set up Debug Summary";
    private StringVector unassignedNets;
    private StringVector selectedNets;
    private ResourceMultilineLabel summaryLabel;
    /**
     * Set by loadSummaryData; it stays false until the page has been shown.
     */
    private boolean canFinish = false;
    private ResourceCheckBox m_openInLayoutCheckBox;

    DebugSummaryPage(DebugWizard wizard)
    {
        super(TITLE);
        this.wizard = wizard;
    }

    @Override
    protected void onPageShow()
    {
        String title = "Set Up Debug Summary";
        // Clearing first stops repeated visits from stacking a second copy of the content.
        clearContent();

        // Must run before addSummaryItems and updateSummaryText, which read the vectors and the
        // canFinish flag that it fills.
        loadSummaryData();

        addTitleLabel(TITLE, PAResource.DebugWizard_SET_UP_DEBUG_SUMMARY);
        addGap();
        addGap();

        // add summary
        addSummaryItems();
        addGap();
        addGap();
        addGap();
        addSpace();

        // add preferences
        String label = "Open in the specified layout";
        String description = "Open in "+LayoutRegistry.DEBUG_LAYOUT+" layout";

        // The OPEN_IN_DEBUG_LAYOUT preference sets the box's initial state, and it is checked when
        // the preference is unset.
        m_openInLayoutCheckBox = new ResourceCheckBox(description, Preferences.getInstance().getPreference("OPEN_IN_DEBUG_LAYOUT", true),
                                                      PAResource.DebugWizard_OPEN_IN_SPECIFIED_LAYOUT);
        addContent(m_openInLayoutCheckBox);
        addGap();

        summaryLabel = addLabel("", null, (HResource) null);
        updateSummaryText();
    }

    /**
     * Only valid after onPageShow has built the check box; before that the field is null.
     */
    public boolean isOpenInLayoutSelected()
    {
        return m_openInLayoutCheckBox.isSelected();
    }

    private void loadSummaryData()
    {
        if ( !wizard.selectionPage.isFirstSetup() ) {

            // apply choices to core manager
            boolean disconnect = wizard.sourcePage.isDisconnectSelected();
            // When disconnect is chosen, empty vectors take the place of all three of the nets
            // page's lists.
            NetVector newNetVector = disconnect ? new NetVector() : wizard.netPage.getDebugNetlist();
            NetVector specifiedNetVector = disconnect ? new NetVector() : wizard.netPage.getNetlist();
            OptGroupVec specifiedNetProps = disconnect ? new OptGroupVec() : wizard.netPage.getNetSelection();
            wizard.debugNetlist.setDebugNets(specifiedNetVector, newNetVector, specifiedNetProps);
        }

        unassignedNets = new StringVector();
        // The messages from runWizard are dropped when the vectors below are replaced. canFinish
        // ends up as getSummary's result, not runWizard's.
        canFinish = wizard.debugNetlist.runWizard(DebugCoreWizardMgr.REMOVE_ALL_EXISTING, unassignedNets);

        // get further info needed to update summary panel
        unassignedNets = new StringVector();
        selectedNets = new StringVector();
        canFinish = wizard.debugNetlist.getSummary(unassignedNets, selectedNets);
    }

    private void updateSummaryText()
    {
        if (canFinish) {
            summaryLabel.setText("To apply the above changes, click Finish", PAResource.DebugWizard_TO_APPLY_ABOVE_CHANGES_CLICK_FINISH);
        }
        else {
            summaryLabel.setText("To quit, click Cancel", PAResource.DebugWizard_TO_QUIT_CLICK_CANCEL);
        }
    }

    private void addSummaryItems()
    {
        // Selected nets are always plain text. Unassigned nets use component panels only when the
        // setup can finish.
        for (StringIterator iter = selectedNets.createIter(); iter.hasNext();) {
            addTextPanel(iter.next(), (HResource) null);
            addGap();
        }

        for (StringIterator iter = unassignedNets.createIter(); iter.hasNext();) {

            if (canFinish) {
                addComponentPanel(iter.next(), (HResource) null);
            }
            else {
                addTextPanel(iter.next(), (HResource) null);
            }
            addGap();
        }
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();

        // A different event code is fired for the FINISH button depending on canFinish.
        if (canFinish) {
            fireButtonEvent(3301, "FINISH");
        }
        else {
            fireButtonEvent(3302, "FINISH");
        }
    }
}
