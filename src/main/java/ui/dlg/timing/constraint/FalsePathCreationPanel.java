package ui.dlg.timing.constraint;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;

/**
 * This panel provides an editor for the SetFalsePath command.
 */
public class FalsePathCreationPanel extends AbstractClockDialog {

    /**
     * Default values, restored when the editor is reset.
     */
    static boolean defaultRemoveExisting = false;

    /**
     * Index 0 is the first combo entry, "setup". The same index in defaultRiseFallIndex means
     * "rising".
     */
    static int defaultSetupHoldIndex = 0;

    static boolean defaultRiseFall = false;

    static int defaultRiseFallIndex = 0;

    static boolean defaultMarkSetupHold = false;

    private static boolean unusedFlagA = false;

    private static boolean unusedFlagB = false;

    /**
     * Constructs an editor panel for creating a false path.
     */
    public FalsePathCreationPanel(ViewContext2 context, PanelContext containingCard, boolean allowsNaming) {
        super(context, containingCard, allowsNaming);
    }

    /** @see AbstractClockDialog#getInfoText() */
    @Override
    protected String getInfoText() {
        return "Define false paths in the design that are not considered during timing analysis."; // NORES
    }

    /** @see AbstractClockDialog#getInfoResource() */
    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.FalsePathCreationPanel_DEFINE_FALSE_PATHS_IN_DESIGN_THAT;
    }

    /** @see AbstractClockDialog#createEditor() */
    @Override
    protected AbstractPanel createEditor() {
        return new FalsePathPanel(this);
    }

    /** @see AbstractClockDialog#createEditorPanel() */
    @Override
    protected JPanel createEditorPanel() {
        // The editor built by createEditor is used directly as the editor panel, with no wrapper.
        return editor;
    }

    /** @see AbstractClockDialog#getDefaultFocusComponent() */
    @Override
    protected JComponent getDefaultFocusComponent() {
        // Initial focus goes to the from-pin text field of the editor's target dialog.
        return ((FalsePathPanel) editor).getDialog().getStartPointField().getTextField();
    }

}
