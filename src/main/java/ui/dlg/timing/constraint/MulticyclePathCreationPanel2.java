/*
 * Multicycle path dialog built on AbstractClockDialog: it supplies the info text and its resource
 * key, creates a MulticyclePathCreationPanel as the editor and returns that editor as the panel to
 * display. Initial focus goes to the editor's delay spinner text field. The static fields hold
 * package-visible default values for the form's controls.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

/**
 * Dialog for creating multicycle path constraints.
 */
public class MulticyclePathCreationPanel2 extends AbstractClockDialog {
    static int defaultCycleCount = 1;
    static boolean defaultRemoveExceptions = false;
    static boolean defaultHold = false;
    static int defaultStartIndex = 0;
    static boolean defaultOnlyRiseFall = false;
    static int defaultRiseFallIndex = 0;
    static boolean defaultSetup = false;
    static int defaultEndIndex = 0;


    public MulticyclePathCreationPanel2(ViewContext2 context2, PanelContext panelContext, boolean arg) {
        // All three arguments are passed to the base class unchanged.
        super(context2, panelContext, arg);
    }


    @Override
    protected String getInfoText() {
        return "Define multicycle path. This command allows specifying the total number of clock cycle required for propagation of a signal from its origin to destination when that propagation is longer than a single clock cycle.";
    }


    @Override
    protected HResource getInfoResource() {
        return PaResourceKeys.MulticyclePathCreationPanel_DEFINE_MULTICYCLE_PATH_THIS_COMMAND;
    }


    @Override
    protected AbstractPanel createEditor() {
        return new MulticyclePathCreationPanel(this);
    }


    @Override
    protected JPanel createEditorPanel() {
        return editor;
    }


    @Override
    protected JComponent getDefaultFocusComponent() {
        // The cast holds because createEditor returns a MulticyclePathCreationPanel.
        return ((MulticyclePathCreationPanel) editor).delaySpinner.getTextField();
    }
}
