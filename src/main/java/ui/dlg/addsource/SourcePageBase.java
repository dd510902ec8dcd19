package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * Base for the source pages in the Add Sources wizard. Subclasses are
 * expected to provide: <li>A panel to display for content and be listening on
 * <li>A method to check data correctness of the table or panel they are responsible for
 */
@SuppressWarnings("serial")
abstract class SourcePageBase extends ResourceWizardPage implements ChangeListener {

    final AddSourcesWizard wizard;

    SourcePageBase(final AddSourcesWizard wizard, final String title, final String description, final HResource icon) {
        super(title, description, icon);
        this.wizard = wizard;
    }

    /** Create the content that is specific to a source page. */
    public abstract JComponent createWizardContent();

    /** Called when listening on table, panel, and other related components detects a change. */
    @Override
    public void stateChanged(final ChangeEvent event) {
        // Re-check later on the event queue and update the Finish button
        SwingUtilities.invokeLater(() -> {
            // 3301 is sent when all checks pass and 3302 otherwise; checks run silently here.
            fireButtonEvent((checkAll(true)) ? 3301
                    : 3302, "FINISH");
        });
    }

    /** Provide a "Next" action in these wizard pages. */
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        wizard.setNextAction(new NextAction(this, "Next >"));
        fireButtonEvent(3302, "NEXT");
        String COMPLETE = "Finish";

        // In Labtools standalone mode Back and Next get 3300 and the finish button is labelled OK.
        if (HSystem.isLabtoolsStandaloneMode()) {
            fireButtonEvent(3300, "BACK");
            fireButtonEvent(3300, "NEXT");
            COMPLETE = "OK";
        }
        wizard.setFinishAction(new CompleteAction(this, COMPLETE));
        // Sets the Finish button from a silent check as soon as the page is set up.
        fireButtonEvent((checkAll(true)) ? 3301
                : 3302, "FINISH");
    }

    /** Make it easy to run all the checking on all the tables for correctness and duplicates. */
    public abstract boolean checkAll(boolean suppressDialogs);

    /** Moves the wizard to the summary page. */
    final void goToSummaryPage() {
        wizard.setCurrentPage(wizard.summaryPage);
    }
}
