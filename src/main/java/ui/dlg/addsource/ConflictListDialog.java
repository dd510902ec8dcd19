/*
 * Shows a list of conflicting file names in a scrollable, titled panel with a single OK button
 * that is also the dialog's default button. The constructor builds the list model before anything
 * else, because the scroll pane wraps the list that initList creates.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.dlg.common.BaseDialog;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;

public class ConflictListDialog extends BaseDialog {
    private static final String TITLE = "Import Conflicts";
    private HList conflictList;

    public ConflictListDialog(Dialog owner, Collection conflicts) {
        super(owner, TITLE);
        initList(conflicts);
        JScrollPane scrollPane = new HScrollPane(this.conflictList);
        TitledBorder2 border = new TitledBorder2("Conflicting Files");
        scrollPane.setBorder(border);
        JPanel combinedContent = new JPanel(new BorderLayout());
        combinedContent.add(scrollPane, "Center");
        JPanel replyPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        ResourceButton2 okButton = new ResourceButton2("OK", ResourceStrings2.SrcConflictDialog_OK);
        okButton.setDefaultCapable(true);
        replyPanel.add(okButton);
        // Registering OK as the root pane's default button lets Enter close the dialog through the
        // same listener as a click.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new CloseConflictListListener(this));
        combinedContent.setPreferredSize(SwingUtils.scaleSize(500, 300));
        combinedContent.add(replyPanel, "South");
        setContentPane(combinedContent);
    }

    private void initList(Collection conflicts) {
        DefaultListModel model = new DefaultListModel();
        // Each element must be a String; any other element fails this cast with a
        // ClassCastException while the list is built.
        for (String s : (Collection<String>) conflicts) {
            model.addElement(s);
        }
        String listTitle = "Src Conflict List";
        this.conflictList = new HList(model, ResourceStrings2.SrcConflictDialog_SRC_CONFLICT_LIST);
    }
}
