/*
 * Builds an OK/Cancel dialog that shows an HTML message beside the standard information icon,
 * inside a scroll pane, with the reply buttons below it. The paste handler shows it to ask whether
 * to go on when some blocks cannot be copied, then reads the answer through isOK.
 */
package ui.views.editactions;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

class CopyBlocksDialog extends BaseDialog {
    
    private String message;
    final SystemPasteHandler owner;
    
    public CopyBlocksDialog(SystemPasteHandler owner, Component parent, String title, String message) {
        super(parent, title, DialogOption.OK_CANCEL_OPTION);
        this.owner = owner;
        this.message = message;
        // The content is laid out only after message is stored, because the label text is built
        // from it.
        layoutContent();
			setMaximumSize(SwingUtils.scaleSize(600, 600));
    }

    private void layoutContent() {
        JPanel content = new JPanel(new BorderLayout());

        Icon icon = UIManager.getIcon("OptionPane.informationIcon");
        // Wrapping the message in html tags lets the label render the br line breaks that the
        // paste handler's messages contain.
        JLabel label = new JLabel("<html>" + message + "</html>", icon, SwingConstants.LEADING);
        label.setIconTextGap(SwingUtils.scaleSize(20.0F));
			label.setVerticalTextPosition(SwingConstants.TOP);
        label.setBorder(SwingUtils.createEmptyBorder(20, 20, 20, 20));

        HScrollPane scrollPane = new HScrollPane(label);
        content.add(scrollPane, BorderLayout.CENTER);
        
        JPanel buttonsPanel = createReplyPanel();
        content.add(buttonsPanel, BorderLayout.SOUTH);

        setContentPane(content);
    }
}
