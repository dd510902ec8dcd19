/*
 * Dashboard gadget that shows the current project's board part: its names, connector pairs,
 * repository path, spec URL, overview text, an optional change-log link and a clickable board
 * image. Construction registers the tab with the shared HTclEventBroker for PART_MODIFIED and
 * BOARD_MODIFIED on the project. Each such event runs update, which rebuilds the whole panel from
 * the project's board through buildPanel. Links and the image hand off to small listener classes
 * in this package, which either open files and URLs through openHTML or show a ConnectorDialog.
 */
package ui.views.gadget;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.PABaseTab;
import ui.data.BoardComponent;
import ui.data.BoardConnectionPair;
import ui.data.BoardConnectionPairIterator;
import ui.data.BoardPart;
import ui.dlg.common.GridPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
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

public class BoardTab extends BaseGadgetPane implements HTclEventListener {

	/**
	 * Holds the overview label from the most recent buildPanel; every rebuild replaces it.
	 */
	private ResourceMultilineLabel overviewLabel;

	BoardTab(ViewType type, TabContext owner) {
		super(type, owner);
		initialize();
	}

	BoardTab(ViewType type, DashboardContainer dashboardContainer) {
		super(type, dashboardContainer);
		initialize();
	}

	/**
	 * Left empty; event registration happens in initialize, which each constructor calls after
	 * super returns.
	 */
	@Override
	protected void init() {
	}

	private void initialize() {
		// Events are scoped to the owning base tab's project; that base tab must be a PABaseTab,
		// or the cast throws ClassCastException.
		PABaseTab tab = (PABaseTab) getTab().getBaseTab();
		ui.project.Project project = tab.getProject();
		HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
		eventBroker.addListener(RDITclEventType.PART_MODIFIED, project, this);
		eventBroker.addListener(RDITclEventType.BOARD_MODIFIED, project, this);
	}

	@Override
	protected void buildPanel() {
		// Clearing first lets update rebuild in place instead of stacking new content under the
		// old.
		gridPanel.clearAll();

		GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
		panel.setOpaque(false);
		BoardPart board = getBoard();
		// With no board in the project, the gadget shows only a not-available message and stops.
		if (board == null) {
			panel.createLabel(0, 0, "Board information is not available.", ResourceStrings.BoardGadget_BOARD_INFORMATION_NOT_AVAILABLE, true);
			gridPanel.addComponent(0, 0, panel, true);
			return;
		}

		GridPanel detailsPanel;
		String file = board.getBoardImage();
		// With an image, panel becomes a two-column wrapper holding the details at column 0 and
		// the thumbnail at column 1; without one, panel itself holds the details.
		if (Strings.isValid(file)) {
			int x = 0;
			int y = 0;

			// details panel, with the board image beside it
			detailsPanel = new GridPanel();
			detailsPanel.setBorder(SwingUtils.createEmptyBorder());
			detailsPanel.setOpaque(false);
			panel.addComponentY(x, y++, 1, GridBagConstraints.NORTHWEST, 0, 1.0, detailsPanel);

			Image image = Toolkit.getDefaultToolkit().getImage(file);
			// Thumbnail bounds are 600x300 in lite mode and 150x150 otherwise, each run through
			// scaleSize.
			int w = HSystem.isVivadoLiteMode() ? SwingUtils.scaleSize(600.0F) : SwingUtils.scaleSize(150.0F); // Scale image
			int h = HSystem.isVivadoLiteMode() ? SwingUtils.scaleSize(300.0F) : SwingUtils.scaleSize(150.0F); // Scale image
			ImageIcon icon = new ImageIcon(HIcon.asImage(new ImageIcon(image), w, h));
			HLabel imageLabel = new HLabel(icon, ResourceStrings.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW);
			imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			imageLabel.setToolTipText(HResourceUtils.getDescription(ResourceStrings.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW));
			imageLabel.addMouseListener(new BoardImageListener(this, board));
			imageLabel.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 3));

			JPanel lPanel = new JPanel(new BorderLayout());
			lPanel.setOpaque(false);
			lPanel.add(imageLabel, BorderLayout.EAST);
			panel.addComponent(1, 0, lPanel, true);

			// add the combined panel
			y = 0;
			// addComponentY was given y++, which left y at 1, so y is reset above to put the
			// wrapper at row 0 of gridPanel.
			gridPanel.addComponent(x, y, panel, true);
		} else {
			detailsPanel = panel;
			gridPanel.addComponent(0, 0, 1, GridBagConstraints.NORTHWEST, 0, 1.0, detailsPanel);
		}

		// Row trace: display name 0, part name 1, Connectors label and list 2, repository 3, URL 4
		// when present, then overview at 5 (4 without a URL), and the change log one row below the
		// overview.
		int y = 0;
		int x = 0;
		createFieldRow(detailsPanel, x, y++, "Display name: ", board.getDisplayName(), ResourceStrings.BoardGadget_DISPLAY_NAME, true);
		createFieldRow(detailsPanel, x, y++, "Board part name: ", board.getActivePartName(), ResourceStrings.BoardGadget_BOARD_PART_NAME, true);

		detailsPanel.addComponentY(x, y, 1, GridBagConstraints.NORTHWEST, 0, 1.0, new HLabel("Connectors: ", ResourceStrings.BoardGadget_CONNECTORS));

		JPanel connectionsPanel = new ConnectionsPanel(this);
		connectionsPanel.setLayout(new BoxLayout(connectionsPanel, BoxLayout.Y_AXIS));
		connectionsPanel.setBorder(getTitleBorder());
		connectionsPanel.setOpaque(false);

		// connection pairs of the project, only those starting at this board are shown
		BoardPart tboard = null;
		BoardConnectionPairIterator connections = tboard.getBoardConnections(getProject());
		while (connections.hasNext()) {
			BoardConnectionPair pairs = connections.nextConnectionPair();
			BoardComponent bCompFirst = pairs.getFirst();
			BoardComponent bCompSecond = pairs.getSecond();
			if (board.equals(bCompFirst.getBoard())) {
				// Each row reads first connector link, gray arrow, second connector link, with
				// trailing glue keeping them left-aligned.
				JPanel connectionPanel = new JPanel();
				connectionPanel.setBorder(SwingUtils.createEmptyBorder());
				connectionPanel.setOpaque(false);
				connectionPanel.setLayout(new BoxLayout(connectionPanel, BoxLayout.X_AXIS));

				connectionPanel.add(createConnectorLink(bCompFirst));

				JLabel right = new JLabel(HIcon.ARROW_GRAY.getIcon());
				right.setBorder(SwingUtils.createEmptyBorder(1, 6, 1, 6));
				right.setOpaque(false);
				connectionPanel.add(right);

				connectionPanel.add(createConnectorLink(bCompSecond));
				connectionPanel.add(Box.createHorizontalGlue());
				connectionsPanel.add(connectionPanel);
			}
		}

		// The count is checked after the loop, so the placeholder appears only when no pair
		// started at this board.
		if (connectionsPanel.getComponentCount() == 0) {
			connectionsPanel.add(new HLabel("No connections", ResourceStrings.BoardGadget_NO_CONNECTIONS));
		}

		// The list goes in column 1 on the same row as the Connectors label, and only then does y
		// advance.
		detailsPanel.addComponent(1, y++, connectionsPanel, true);

		createFieldRow(detailsPanel, x, y++, "Repository path: ", board.getRepository(), ResourceStrings.BoardGadget_REPOSITORY_PATH, true);

		// Without a valid spec URL, the URL row is skipped and later rows move up one.
		if (Strings.isValid(board.getSpecUrl())) {
			detailsPanel.createLabel(x, y, "URL: ", ResourceStrings.BoardGadget_URL, false);

			HyperlinkButton link = createHyperlink(board.getSpecUrl(), ResourceStrings.BoardGadget_URL, new UrlOpenListener(this, board));
			JPanel urlPanel = wrapInFlowPanelNoGap(link);
			detailsPanel.addComponent(1, y++, urlPanel, true);
		}
		// The overview row does not advance y, so the change-log branch increments y before adding
		// its link.
		detailsPanel.addComponent(x, y, new HLabel("Board overview: ", ResourceStrings.BoardGadget_BOARD_OVERVIEW), false, true);
		overviewLabel = createTitleLabel(board.getLongDesc(), ResourceStrings.BoardGadget_BOARD_OVERVIEW);
		detailsPanel.addComponent(1, y, overviewLabel, true);

		String path = board.getChangeLogFilename();
		boolean exists = false;
		// The change-log link appears only when the path is valid and the file exists on disk at
		// build time.
		if (Strings.isValid(path)) {
			File changeFile = new File(path);
			exists = changeFile.exists();
		}
		if (exists) {
			String s = "Change Log";
			HyperlinkButton link = createHyperlink("Changes", null, new ChangeLogListener(this, path));
			link.setIcon(null);
			y++;
			detailsPanel.addComponent(x, y, wrapInFlowPanelNoGap(link), true);
		}
		gridPanel.revalidate();
	}

	/**
	 * The cast to PABaseTab is the same one initialize relies on; buildPanel checks the returned
	 * board for null.
	 */
	private BoardPart getBoard() {
		PABaseTab tab = (PABaseTab) getTab().getBaseTab();
		ui.project.Project project = tab.getProject();
		return project.getBoard();
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		// The cast assumes every event delivered here carries an RDITclEventType; only the two
		// registered types trigger a rebuild.
		RDITclEventType rdiEventType = (RDITclEventType) event.getType();

		switch (rdiEventType) {
			case PART_MODIFIED:
			case BOARD_MODIFIED:
				update();
				break;
			default:
				break;
		}
	}

	/**
	 * Rebuilds from scratch, so after each event the gadget reflects the project's current board.
	 */
	protected void update() {
		buildPanel();
		gridPanel.revalidate();
	}

	@Override
	public void cleanup() {
		HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
		eventBroker.removeListener(this);
		super.cleanup();
	}

	/**
	 * Builds an icon-less, transparent link named after the connector; a click opens a
	 * ConnectorDialog for it through ConnectorListener.
	 */
	private HyperlinkButton createConnectorLink(BoardComponent connector) {
		String s = "Board Connector";
		HResource tooltipResource = ResourceStrings.BoardGadget_BOARD_CONNECTOR;
		HyperlinkButton button = createHyperlink(connector.getName(), tooltipResource, new ConnectorListener(this, connector));
		button.setIcon(null);
		button.setOpaque(false);
		return button;
	}
}
