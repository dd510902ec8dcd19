/*
 * Offers three check boxes, for code completion, syntax checking and general editor options, all
 * checked by default, under an Options titled border. createActionContent stores each box straight
 * into a field of the EditorOptionsPane passed in, so that pane reads the user's choices from its
 * own fields.
 */
package ui.views.editor;

import java.awt.Component;
import java.awt.Frame;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

/**
 * Dialog for selecting editor options to reset.
 */
class ResetOptionsDialog extends AbstractInfoDialog {
    final EditorOptionsPane optionsDialog;

    ResetOptionsDialog(EditorOptionsPane optionsDialog, Frame parent) {
        super(parent, "Reset Options");
        // Assigned before init, so the pane is already set if init builds the action content.
        this.optionsDialog = optionsDialog;
        init();
        setPreferredWidth(SwingUtils.scaleSize(250.0F));
    }

    @Override
    protected String getInfoText() {
        return "Choose options to reset.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.EditorOptions_CHOOSE_OPTIONS_TO_RESET;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        panel.setBorder(new TitledBorder2("Options"));

        int row = 0;

        // Each new box overwrites the pane's matching field. Rows run 0, 1, 2; the last row is not
        // incremented because no row follows.
        optionsDialog.completionCheckBox =
                panel.createCheckBox(0, row++, "Code Completion", true,
                        PAResourceEtoH.EditorOptions_CODE_COMPLETION, true, true);

        optionsDialog.syntaxOptionsBox =
                panel.createCheckBox(0, row++, "Syntax Checking", true,
                        PAResourceEtoH.EditorOptions_SYNTAX_CHECKING, true, true);
        
        optionsDialog.generalOptionsBox =
                panel.createCheckBox(0, row, "General", true, 
                		PAResourceEtoH.EditorOptions_GENERAL, true, true);

        return panel;
    }
    
    @Override
    public void onOK() {
        super.onOK();
    }

}
