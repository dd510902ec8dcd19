package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.views.editor.CodeEditor2;

/**
 * Dialog showing a command reference text.
 * 
 * 
 */
public class CommandReferenceDialog extends BaseDialog {
    CodeEditor2 editor;

    String commandText;

    /**
     * Creates a new command reference dialog.
     * 
     * @param owner Owner
     * @param type Name shown in the title
     * @param source Reference text
     */
    public CommandReferenceDialog(Component owner, String type, String source) {
        // Built as non-modal with only a close button.
        super(owner, "Command Reference: " + type, false, DialogOption.CLOSE_OPTION);
        commandText = source;
        createPanels();
    }

    /**
     * Creates a new command reference dialog.
     * 
     * @param owner Owner dialog
     * @param type Name shown in the title
     * @param source Reference text
     */
    public CommandReferenceDialog(Dialog owner, String type, String source) {
        super(owner, "Command Reference: " + type, false, DialogOption.CLOSE_OPTION);
        commandText = source;
        createPanels();
    }

    /**
     * Create the UI.
     */
    private void createPanels() {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));

        // The size is scaled to match the display scaling.
        p.setPreferredSize(SwingUtils.scaleSize(new Dimension(600, 500)));

        // The editor overrides getFont so the reference text is monospaced.
        editor = new MonospacedTextPane(this);
        // Read-only reference text with no line numbers.
        editor.setLineNumberVisible(false);
        editor.setText(commandText);
        editor.setEditable(false);
        // horizontal scroll for long lines
        HScrollPane hs = new HScrollPane(editor);
        SwingUtils.setEmptyBorder(hs);
        p.add(hs, BorderLayout.CENTER);

        JPanel replyPanel = createReplyPanel();
        // The reply panel layout is replaced to center its buttons.
        replyPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        p.add(replyPanel, BorderLayout.SOUTH);
        setContentPane(p);
    }
}
