/*
 * Base for message-style dialogs that show a look-and-feel icon beside content supplied by a
 * subclass. The message type fixed in the constructor selects the icon in createInfoPanel, and the
 * message content comes from createInfoContent.
 */
package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;

public abstract class MessageDialog extends AbstractInfoDialog {
	public MessageDialog(Component parent, String title) {
		// The forms without a message type default it to the information type.
		this(parent, JOptionPane.INFORMATION_MESSAGE, title);
	}

	public MessageDialog(Component parent, String title, DialogOption option) {
		this(parent, JOptionPane.INFORMATION_MESSAGE, option, title);
	}

	public MessageDialog(Component parent, int messageType, String title) {
		super(parent, title);

		m_messageType = messageType;
	}

	public MessageDialog(Component parent, int messageType,
			DialogOption option, String title) {
		super(parent, title, option);

		m_messageType = messageType;
	}

	@Override
	protected void init() {
		super.init();

		// Runs after super.init(), so the borders apply to whatever that call placed in the
		// content pane.
		SyntheticaBorders.apply(getContentPane());
	}

	@Override
	protected JPanel createInfoPanel() {
		JPanel infoPanel = new JPanel(new BorderLayout());
		infoPanel.setBorder(SwingUtils.createEmptyBorder(25, 22, 15, 15));

		// Icon
		Icon icon = null;
		// Only error, warning and question get their own icons; any other value, plain message
		// included, falls back to the information icon.
		switch (m_messageType) {
		case JOptionPane.ERROR_MESSAGE:
			icon = UIManager.getIcon("OptionPane.errorIcon");
			break;
		case JOptionPane.WARNING_MESSAGE:
			icon = UIManager.getIcon("OptionPane.warningIcon");
			break;
		case JOptionPane.QUESTION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.questionIcon");
			break;
		default:
			icon = UIManager.getIcon("OptionPane.informationIcon");
			break;
		}

		JPanel iconPanel = new JPanel(new BorderLayout());
		// Placing the icon at NORTH of its own panel keeps it top-aligned beside messages taller
		// than the icon.
		iconPanel.add(new HLabel(icon, (HResource) null), BorderLayout.NORTH);
		infoPanel.add(iconPanel, BorderLayout.WEST);

		// Message
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setBorder(SwingUtils.createEmptyBorder(5, 9, 0, 0));
		messagePanel.add(createInfoContent());
		infoPanel.add(messagePanel, BorderLayout.CENTER);

		// Background
		infoPanel.setBackground(HColorUtils.getDialogPanelBackground());
		// All three panels get the same background, so the nested panels do not show a different
		// color.
		iconPanel.setBackground(HColorUtils.getDialogPanelBackground());
		messagePanel.setBackground(HColorUtils.getDialogPanelBackground());

		return infoPanel;
	}

	@Override
	protected Component createActionContent() {
		return null;
	}

	// Members
	protected int m_messageType;
}
