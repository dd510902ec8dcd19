/*
 * Info dialog shown when a connector link in BoardTab is clicked, describing the connector and the
 * board it belongs to. It gets the connector and the launching BoardTab from its
 * ConnectorListener. It reuses the tab's createFieldRow, createHyperlink, wrapInFlowPanelNoGap and
 * createTitleLabel helpers, so its rows match the tab's. The content is a horizontal strip with a
 * field grid on the left and, when the board has an image, a clickable thumbnail on the right.
 */
package ui.views.gadget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import ui.data.BoardPart;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;

class ConnectorDialog extends AbstractInfoDialog {

	final ConnectorListener connectorLink;

	ConnectorDialog(ConnectorListener connectorLink, Component parent, String title) {
		super(parent, title);
		// createActionContent reads connectorLink, so the field is assigned before init() runs;
		// the dialog offers only an OK button.
		this.connectorLink = connectorLink;
		setOptionType(DialogOption.OK_OPTION);
		init();
	}

	@Override
	protected String getInfoText() {
		return "This is the interface for one end of an intra-board connection pair.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.BoardGadget_THIS_INTERFACE_FOR_ONE_END;
	}

	@Override
	protected Component createActionContent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setOpaque(true);

		GridPanel grid = new GridPanel(false, new Insets(3, 3, 3, 3));
		grid.setOpaque(true);

		// The board comes from the connector itself, which may be a board other than the project's
		// board shown in BoardTab.
		BoardPart board = connectorLink.connector.getBoard();

		int y = 0;
		int x = 0;
		connectorLink.view.createFieldRow(grid, x, y++, "Connector: ", connectorLink.connector.getName(), ResourceStrings.BoardGadget_CONNECTOR, true);
		connectorLink.view.createFieldRow(grid, x, y++, "Board: ", board.getDisplayName(), ResourceStrings.BoardGadget_BOARD, true);
		connectorLink.view.createFieldRow(grid, x, y++, "Repository path: ", board.getRepository(), ResourceStrings.BoardGadget_REPOSITORY_PATH, true);

		// Rows run connector 0, board 1, repository 2, URL 3, overview 4; the URL row is added
		// whatever the spec URL holds.
		grid.createLabel(x, y, "URL: ", ResourceStrings.BoardGadget_URL, false);

		HyperlinkButton link = connectorLink.view.createHyperlink(board.getSpecUrl(), ResourceStrings.BoardGadget_URL, new ConnectorUrlListener(this, board));
		JPanel urlPanel = connectorLink.view.wrapInFlowPanelNoGap(link);
		grid.addComponent(1, y++, urlPanel, true);
		grid.addComponent(x, y, new HLabel("Board overview: ", ResourceStrings.BoardGadget_BOARD_OVERVIEW), false, true);
		ResourceMultilineLabel ml = connectorLink.view.createTitleLabel(board.getLongDesc(), ResourceStrings.BoardGadget_BOARD_OVERVIEW);
		grid.addComponent(1, y, ml, true);

		panel.add(grid);

		String file = board.getBoardImage();
		// The thumbnail is added only for a valid image path; otherwise the strip holds just the
		// grid.
		if (Strings.isValid(file)) {
			Image image = Toolkit.getDefaultToolkit().getImage(file);
			// Thumbnail bounds are 600x300 in lite mode and 150x150 otherwise, passed as plain
			// pixel counts.
			ImageIcon icon = new ImageIcon(HIcon.asImage(new ImageIcon(image), HSystem.isVivadoLiteMode() ? 600 : 150, HSystem.isVivadoLiteMode() ? 300 : 150));
			HLabel imageLabel = new HLabel(icon, ResourceStrings.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW);
			imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			imageLabel.setToolTipText(HResourceUtils.getDescription(ResourceStrings.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW));
			imageLabel.addMouseListener(new ConnectorImageListener(this, board));
			imageLabel.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 3));
			JPanel lPanel = new JPanel(new BorderLayout());
			lPanel.setOpaque(true);
			lPanel.add(imageLabel, BorderLayout.EAST);
			panel.add(lPanel);
		}
		return panel;
	}
}
