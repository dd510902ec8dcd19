/*
 * Passes workspace document tab events to the Workspace2 it was built with. On closing, it asks
 * the view whether it may close, reports the file as closed, and for a modified editor offers to
 * save; any of these can veto the close. Open, activate and deactivate events hand the view to the
 * workspace and can refresh the main window GUI. While the workspace is saving, the view close
 * check, the save prompt and the closed notice are skipped, but the file-closed notice is still
 * sent.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;

import java.io.File;

import ui.dlg.export.SaveTextEditsDialog;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.views.BaseView;
import ui.views.codeview.SourceFile;
import ui.views.editor.EditorDocumentComponent;

/**
 * Reacts to the document tab events of the workspace.
 * @see Workspace2
 */
public class DocumentTabListener extends DocumentComponentAdapter {
    final Workspace2 docking;

    public DocumentTabListener(Workspace2 docking) {
        this.docking = docking;
    }

    /**
     * A close is vetoed through setAllowClosing(false). A veto from okToClose returns at once, so
     * neither the file notice nor the save prompt follows. An existing file that is not writable
     * returns before the prompt, without a veto.
     */
    public void documentComponentClosing(DocumentComponentEvent event) {
        final DocumentComponent component = event.getDocumentComponent();
        if (component != null) {
            // Every document component in this workspace is expected to wrap a BaseView.
            BaseView view = (BaseView) component.getComponent();
            if (! docking.isSaving()) {
                if (view.okToClose()) {
                    docking.viewClosing2(view);
                } else {
                    component.setAllowClosing(false);
                    return;
                }
            }
        }

        Object eventSource = event.getSource();
        if (eventSource instanceof EditorDocumentComponent) {
            SourceFile cv = ((EditorDocumentComponent) eventSource).getWorkspaceComponent();
            if (cv != null) {
                // Sent even while saving, with the modified flag read before any save below.
                docking.fileClosed(cv.getFile(), docking.isModified3(cv));
            }
        }

        if (eventSource instanceof EditorDocumentComponent) {
            if (!docking.isSaving()) {
                SourceFile cv = ((EditorDocumentComponent) eventSource).getWorkspaceComponent();
                // The prompt appears only for the last open copy of a file, and only when that
                // copy has unsaved edits.
                if (cv != null && !docking.isFileOpenTwice(cv.getFile()) && docking.isModified3(cv)) {
                    // Popup dialog
                    SaveTextEditsDialog saveTextEdits;
                    File currentFile = cv.getFile();
                    // An existing file gets a dialog showing its name; a buffer with no file on
                    // disk gets the generic dialog.
                    if (currentFile != null && currentFile.isFile()) {
                        if (!HFileUtils.isWritable(currentFile)) {
                            return;
                        }
                        saveTextEdits = new SaveTextEditsDialog(docking.getTopLevelFrame(), "", currentFile.getName(), (HResource) null);
                    } else {
                        saveTextEdits = new SaveTextEditsDialog(docking.getTopLevelFrame());
                    }
                    saveTextEdits.showDialog();
                    // Yes saves and lets the close go on, No closes without saving, and any other
                    // answer, such as cancel, vetoes the close.
                    if (saveTextEdits.isYes()) {
                        docking.saveEditor(cv);
                    } else {
                        if (!saveTextEdits.isNo()) {
                            if (component != null) {
                                component.setAllowClosing(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the closing handler, the closed notice is skipped while the workspace is saving.
     */
    public void documentComponentClosed(DocumentComponentEvent event) {
        DocumentComponent component = event.getDocumentComponent();
        BaseView view = (BaseView) component.getComponent();
        if (! docking.isSaving()) {
            docking.viewClosed2(view);
        }
    }

    public void documentComponentOpened(DocumentComponentEvent event) {
        // The main window GUI is refreshed before the workspace is told about the new view.
        docking.getBaseTab().getMainWindow().updateGUI();
        DocumentComponent component = event.getDocumentComponent();
        BaseView view = (BaseView) component.getComponent();
        docking.updateVisibility(view);
        docking.viewOpened2(view);
    }

    /**
     * Uses the workspace's active view rather than the event's component, and does nothing when no
     * view is active.
     */
    public void documentComponentActivated(DocumentComponentEvent event) {
        BaseView view = docking.getActiveView();
        if (view == null)
            return;
        docking.updateVisibility(view);
        docking.viewActivated2(view);
        if(view.isUpdateGuiOnTabChange()) {
            docking.getBaseTab().getMainWindow().updateGUI();
        }
    }

    public void documentComponentDeactivated(DocumentComponentEvent event) {
        DocumentComponent component = event.getDocumentComponent();
        BaseView view = (BaseView) component.getComponent();
        docking.viewDeactivated2(view);
        // Views that ask for it refresh the GUI on deactivation as well as on activation.
        if(view.isUpdateGuiOnTabChange()) {
            docking.getBaseTab().getMainWindow().updateGUI();
        }
    }
}
