/*
 * Handles hyperlink events from message HTML, switching the tree's cursor on hover. A click turns
 * the href into a MessageLink. Cross-probe, typed, file and URL links go to CrossProbe. Detail
 * links open a popup at the view's last click location. Popup sections are HTML panels carrying
 * this view's hyperlink listener, so their links come back through here.
 */
package ui.views.crossprobe;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.dlg.common.GridPanel;
import ui.frmwork.debug.MessageLink;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.RuleParser;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

class HyperlinkActionHandler implements HyperlinkListener {

	final MessageTreePanel view;

	HyperlinkActionHandler(MessageTreePanel view) {
		this.view = view;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) {
		HyperlinkEvent.EventType type = event.getEventType();
		Component popupContent = null;
		if (type == HyperlinkEvent.EventType.ENTERED) {
			view.treeView.setCursor(SwingUtils.HAND_CURSOR);
		} else if (type == HyperlinkEvent.EventType.EXITED) {
			view.treeView.setCursor(Cursor.getDefaultCursor());
		} else if (type == HyperlinkEvent.EventType.ACTIVATED) {
			String href = event.getDescription();
			MessageLink link = new MessageLink(href);
			// STR variables are cleared and the STR event processed on every click, before the
			// entry check, so this runs even for links that return early.
			view.treeView.clearSTRVariables();
			HSTRUtils.processSTREvent(view.treeView.m_strRunnable, false);
			if (!link.hasEntries()) {
				return;
			}
			String strCommand = HRobotUtils.generateMsgViewCrossProbeCommand(view.treeView, href);
			if (Strings.isValid(strCommand)) {
				HSTRUtils.processFocusOwner();
				HSTRUtils.log(HRobotUtils.construct(strCommand, null));
			}
			if (link.isCrossProbe() || link.hasAnyType() || link.hasFiles() || link.isUrlLink()) {
				Cursor currentCursor = view.treeView.getCursor();
				view.treeView.setCursor(SwingUtils.WAIT_CURSOR);
				// Holding Ctrl while clicking asks CrossProbe for a dockable result. The saved
				// cursor is put back only after handleCommand returns.
				boolean dockable = event.getInputEvent().isControlDown();
				CrossProbe.handleCommand(view.host, href, dockable);
				view.treeView.setCursor(currentCursor);
			} else if (link.hasDetailedMsg() || link.hasResolution()) {
				popupContent = buildDetailsComponent(link);
				String title = "'" + link.getIdUnbracketed() + "' Message Details";

				PopupContainer popup = new PopupContainer(title, view.treeView, popupContent);
				popup.addPopupMenuListener(new PopupCloseListener(this, popup));
				popup.setTransient(false);
				popup.setFocusable(true);
				popup.setDefaultFocusComponent(popup.getContent());
				popup.showAt(view.lastClickLocation.x, view.lastClickLocation.y);
			}
		}
	}

	private Component buildDetailsComponent(MessageLink link) {
		// Build the popup content
		GridPanel panel = new GridPanel();
		panel.setOpaque(false);
		// The description goes in row 0 and the resolution always in row 1, so a lone resolution
		// leaves row 0 empty. The spacer lands in row 1 after a lone description, or in row 2 when
		// a resolution exists.
		int row = 0;
		if (link.hasDetailedMsg()) {
			addDetailSection(true, link.getDetailedMsg(), panel, row);
		}
		if (link.hasResolution()) {
			row++;
			addDetailSection(false, link.getResolution(), panel, row);
		}

		// Add an empty label at the end to give some extra space between the last element and the bottom border of the panel
		row++;
		panel.createLabel(0, row, " ", (HResource) null);

		// Add a vertical scrollbar if needed
		int maxHeight = 150;
		// Content taller than 150 pixels goes in a scroll pane fixed at 150 high and 20 pixels
		// wider than the panel, room a vertical scrollbar can take.
		if (panel.getPreferredSize().height > maxHeight) {
			JideScrollPane scrollPane = new JideScrollPane(panel, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.getViewport().setOpaque(false);
			scrollPane.setOpaque(false);
			scrollPane.setBorder(SwingUtils.createEmptyBorder());
			scrollPane.setPreferredSize(new Dimension(panel.getPreferredSize().width + 20, maxHeight));
			return scrollPane;
		}
		return panel;
	}

	private void addDetailSection(boolean isDescription, String source, GridPanel panel, int row) {
		String headerText = "<html><b>" + (isDescription ? "Description" : "Resolution") + ":</b></html>";
		// replaceAll reads "<br>" as a regex, matching only that exact lowercase tag. The added
		// newline makes the text given to RuleParser always end in a line break.
		source = source.replaceAll("<br>", "\n");
		if (!source.endsWith("\n")) {
			source += "\n";
		}
		ArrayList messages = new ArrayList<>();
		RuleParser.parseInto(source, messages, ProcessGroup.UNKNOWN);
		// The source fills the Pair's first slot for a description and its second for a
		// resolution, with the other slot empty.
		Pair pair = isDescription ? new Pair(source, "") : new Pair("", source);
		String message = CrossProbe.formatMessage(new MessageLink(messages, "", pair), messages, false, false, view.m_planAheadTab);
		addHyperlinkPanel(panel, 0, row, headerText, "<html>" + message.trim() + "</html>", null, true);
	}

	/**
	 * Places an optional HLabel in the given column and the HtmlPanel in the next one, or in the
	 * same column when name is null. Each panel gets a new listener from the view. The 470 by 250
	 * size gives the editor a parent width to wrap to.
	 */
	public JPanel addHyperlinkPanel(GridPanel panel, int column, int row, String name, String html, HResource resource, boolean createVerticalScrollbar) {
		JLabel label = null;
		if (name != null) {
			label = new HLabel(name, 10, resource);
			panel.addComponent(column, row, label, false, true);
			column++;
		}
		HtmlPanel htmlPanel = new HtmlPanel(html, resource);
		panel.addComponent(column, row, htmlPanel, createVerticalScrollbar);

		if (label != null) {
			label.setLabelFor(htmlPanel);
		}
		htmlPanel.addHyperlinkListener(view.createHyperlinkListener());
		htmlPanel.setSize(470, 250);
		return htmlPanel;
	}
}
