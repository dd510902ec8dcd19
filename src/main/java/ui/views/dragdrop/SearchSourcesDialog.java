/*
 * Dialog with one text field that selects, in the owner's project, every source file whose file
 * name contains the typed text. onOK walks all design groups and their file iterators and collects
 * the matches. It hands them to the project tab's selection with the view as the source, then lets
 * the base dialog finish.
 */
package ui.views.dragdrop;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * Search shown in place of the source tree when the hierarchy is too large to show: the user
 * types part of a file name, and the project's source files whose names contain it are selected.
 */
class SearchSourcesDialog extends BaseDialog {

    final FileSetView owner;
    private final JTextField nameField = new JTextField(30);

    SearchSourcesDialog(FileSetView owner, Component parent) {
        super(parent, "Search Sources");
        this.owner = owner;
        GridPanel panel = new GridPanel();
        panel.addComponent(0, 0, new HLabel("Select the source files whose names contain:", (HResource) null), true);
        panel.addComponent(0, 1, nameField, true);

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(panel, BorderLayout.CENTER);
        contentPanel.add(createReplyPanel(), BorderLayout.SOUTH);
        setContentPane(contentPanel);
    }

    /**
     * Selects every source file of every file set whose name contains the typed text; an empty
     * text selects nothing.
     */
    @Override
    public void onOK() {
        // Surrounding spaces are trimmed, so text made only of spaces counts as empty and leaves
        // the selection untouched.
        String text = nameField.getText().trim();
        if (text.length() > 0) {
            ArrayList found = new ArrayList();
            for (DesignGroup group : owner.projectTab.getProject().getDesignMgr().getDesignGroups()) {
                DesignIterator files = group.fileIterator();
                while (files.hasNext()) {
                    SourceFile file = files.nextSrcFile();
                    // Matching is case-sensitive and looks only at the file name, not its
                    // directory; for "top", both top.v and laptop.vhd match. Entries with no file
                    // are skipped.
                    if (file.getFile() != null && file.getFile().getName().contains(text)) {
                        found.add(file);
                    }
                }
            }
            // The matches are passed as the whole new selection; this call is made even when
            // nothing matched.
            owner.projectTab.getSelection().setSelection(found.iterator(), owner);
        }
        // Runs whether or not a search took place.
        super.onOK();
    }
}
