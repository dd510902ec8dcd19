/*
 * Builds and shows the details pane's context menu on a right-button press. When the pointer is
 * over an HTML link, the linked object gets a debug submenu at the top; the common selection items
 * are appended on every right click.
 */
package ui.dlg.drc;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import ui.data.Selectable;
import ui.actions.DebugNetMenu;
import ui.utils.swing.SwingUtils;
import ui.actions.SelectionMenu;

class RulePopupListener extends MouseAdapter {
	final ViolationPropPanel owner;

	RulePopupListener(ViolationPropPanel violationPropPanel) {
		owner = violationPropPanel;
	}

	public void mousePressed(MouseEvent e) {
		JPopupMenu panelPopupMenu = owner.detailsPane
				.getComponentPopupMenu();
		panelPopupMenu.addSeparator();

		if (SwingUtilities.isRightMouseButton(e)) {
			Document doc = owner.detailsPane.getDocument();
			if (doc instanceof HTMLDocument) {
				HTMLDocument hdoc = (HTMLDocument) doc;
				Point pt = new Point(e.getX(), e.getY());
				// viewToModel turns the click point into a document offset; the character element
				// there has an A attribute only when that text is inside a link.
				AttributeSet atSet = (AttributeSet) hdoc.getCharacterElement(
						owner.detailsPane.viewToModel(pt)).getAttributes()
						.getAttribute(HTML.Tag.A);
				if (atSet != null) {
					String linkFromPt = (String) atSet
							.getAttribute(HTML.Attribute.HREF);
					Selectable obj = (Selectable) owner.linkBuilder
							.getObject(linkFromPt);
					ArrayList objList = new ArrayList();
					objList.add(obj);
					DebugNetMenu menu = new DebugNetMenu(owner.view, objList);
					// Index 0 and then a separator at 1 put the debug submenu ahead of the pane's
					// existing items.
					panelPopupMenu.insert(menu.createDebugMenu(), 0);
					panelPopupMenu.insert(new JPopupMenu.Separator(), 1);
				}
			}

			panelPopupMenu.addSeparator();
			new SelectionMenu(owner.view).addCommonItems(panelPopupMenu);
			SwingUtils.showPopup(panelPopupMenu, e);
		}
	}
}
