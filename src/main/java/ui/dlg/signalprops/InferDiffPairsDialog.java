/*
 * Yes/No dialog that shows HTML text about imported ports and offers to infer differential pairs
 * from them. Choosing Yes starts an InferDiffPairsTask in a TaskDialog. That task reads this
 * dialog's projectView, selectedFileName and fileType fields, which is why they are
 * package-visible.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.cmd.SourceFileType;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;
import ui.views.ViewContext;

public class InferDiffPairsDialog extends MessageDialog {
    ViewContext projectView;
    SourceFileType fileType;
    String selectedFileName;
    private String infoText;

    public InferDiffPairsDialog(ViewContext projectView, SourceFileType fileType, String selectedFileName,
            String infoText) {
        // The project view's top-level frame is the parent, so projectView must not be null.
        super(projectView.getTopLevelFrame(), 3, "Infer differential pairs"); //$NON-NLS-1$
        this.projectView = projectView;
        this.fileType = fileType;
        this.selectedFileName = selectedFileName;
        this.infoText = infoText;
        setOptionType(DialogOption.YES_NO_OPTION);
        // The option type is set before init so the dialog is built with Yes and No buttons. The
        // preferred size is scaled from 700 by 600 afterwards.
        init();
        setPreferredSize(SwingUtils.scaleSize(700, 600));
    }

    @Override
    protected String getInfoText() {
        return "Imported ports could be used to infer differential pairs. Would you like to infer these pairs?";
    }

    @Override
    protected HResource getInfoResource() {
        return PaResourceKeys.InferDiffPairDialog_IMPORTED_PORTS_COULD_BE_USED_TO_INFER;
    }

    @Override
	protected Component createActionContent() {
		JPanel panel = getJPanel();
		panel.add(new HScrollPane(createInfoPane()));
		return panel;
	}

    @Override
    protected void onYes() {
        // The long task is started before super.onYes closes this dialog. The task keeps a
        // reference to the dialog, not copies of its fields.
        InferDiffPairsTask task = new InferDiffPairsTask(this);
        new TaskDialog(projectView.getTopLevelFrame(), task).startLongTask();
        super.onYes();
    }

    private EditorPane createInfoPane() {
        // The HTML infoText given to the constructor is shown as read-only content.
        EditorPane infoPane = new EditorPane("text/html", infoText, (HResource)null);//$NON-NLS-1$
        infoPane.setEditable(false);
        // Moving the caret to position 0 keeps the scroll pane at the top of long text.
        infoPane.setCaretPosition(0);
        return infoPane;
    }
}
