/*
 * Shows an IP core's version information as a change log. The version info path is opened in a
 * change log editor that cannot be edited and has no line numbers, and the editor is placed in a
 * non-modal change log dialog with a close option. showChangeLog is static, so it can be called
 * with any tab and file name. runWithDialog is overridden to call fetchDataSheet directly, with
 * null for both errors and status.
 */
package ui.views.ipactions;

import java.io.File;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorException;

public class VersionInfoCommand extends CoreDataSheetAction {

    public VersionInfoCommand(ViewContext2 tab, boolean update) {
        super(tab, update);
    }

    @Override
    protected boolean isEligible(IpDataSummary data) {
        return data.hasVersionInfo();
    }

    @Override
    public String getHandlerName() {
        return "ShowVersionInfo";
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status) {
        // Always returns true, even when the file is missing or does not open, and never uses errs
        // or status, which is why runWithDialog can pass null for both.
        String versionInfo = data.getVersionInfoPath();
        showChangeLog(projectTab, data.getDisplayName(), versionInfo, null);
        return true;
    }

    public static void showChangeLog(ViewContext2 viewTab, String name, String changeLogFileName, HResource thePrefs) {
        // A missing file shows nothing and raises no error, but a null file name makes new File
        // throw NullPointerException.
        File changeLog = new File(changeLogFileName);
        if (changeLog.exists()) {
            // show in dialog
            final CodeEditor2 textEditor = new ChangeLogEditor(viewTab, true, thePrefs);
            textEditor.setEditable(false);
            textEditor.setLineNumberVisible(false);
            // An EditorException is caught and ignored, so the dialog still opens even if loading
            // failed.
            try {
                textEditor.open(changeLog);
            } catch (EditorException fe) {
                // gulp for now
            }
            // The dialog's parent is the top dialog over the tab's frame, its title includes the
            // given name, it is non-modal and it uses the close option.
            BaseDialog dialog = new ChangeLogDialog(
                                                    SwingUtils
                                                            .getTopDialog(viewTab.getTopLevelFrame()),
                                                    "Change Log for " + name,
                                                    false,
                                                    DialogOption.CLOSE_OPTION,
                                                    textEditor);

            // The dialog size is 700 by 500 before scaling.
            dialog.setPreferredSize(SwingUtils.scaleSize(700, 500));
            dialog.showDialog();
        }
    }

    @Override
    public boolean requiresTcl() {
        return false;// Don't verify tcl commands when dealing with a core.
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Version Information...";
    }

    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_CHANGE_LOG.getShortName(true);
    }

    @Override
    protected void runWithDialog(IpDataSummary ipCore) {
        // A null core does nothing here instead of reaching fetchDataSheet.
        if (ipCore == null) {
            return;
        }
        fetchDataSheet(ipCore, null /* errors */, null /* status */);
    }


}
