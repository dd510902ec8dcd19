/*
 * Moves the selected tree element one position up or down among its siblings through
 * ProjectCommands.moveControl, then reselects the moved elements. A single selection moves the
 * cursor element to the adjacent index. A multi-selection walks the children of the cursor's
 * parent and moves each selected one, matched by name. The reselection runs later on the Swing
 * event queue and finishes by refreshing the toolbar.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.customizerjni.GuiCommonPtrVector;
import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;

class MoveItemAction extends AbstractAction {
	/**
	 * true moves toward index 0, false toward the end.
	 */
	private final boolean up;
	final GuiCustomizationTreePanel panel;

	MoveItemAction(GuiCustomizationTreePanel panel, boolean up) {
		super();
		this.panel = panel;
		this.up = up;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Selectable sel = panel.mainPanel
				.getSelection().getCursor();
		if (sel == null || !(sel instanceof GuiElement)) {
			return;
		}

		GuiElement el = (GuiElement) sel;
		GuiItemType eltype = el.getType();
		GuiElement parent = el.getParent();
		int pos = parent.getChildIndex(el);
		if (this.up) {
			pos--;
		} else {
			pos++;
		}

		// A first child moving up gives -1, and the action stops here.
		if (pos < 0)
			return;
		Vector selItems = panel.getSelectedControls();
		switch (eltype) {
		case HACGC_GUI_PAGE:
		case HACGC_GUI_GROUP:
		case HACGC_GUI_TEXT:
		case HACGC_GUI_PARAM:
			if (selItems.size() == 1) {
				ProjectCommands.moveControl(el, null, pos,
						panel.model, true);
			} else {
				Selectable selected = panel.m_selection
						.getCursor();
				GuiElement el2 = ((GuiElement) selected);
				GuiElement commonParent = el2.getParent();
				GuiCommonPtrVector guilst = commonParent.getGuiElements();
				// top is the first index an upward move may still use. A selected child at or
				// above it stays in place and pushes top past itself. For children A, B, C with A
				// and C selected, A at 0 sets top to 1 and is skipped, then C at 2 moves to 1.
				if (this.up) {
					int top = 0;
					for (Iterator childIter = guilst.iterator(); childIter
							.hasNext();) {
						Object element = childIter.next();
						GuiElement e = (GuiElement) element;
						for (Iterator selIter = selItems.iterator(); selIter
								.hasNext();) {
							Object element2 = selIter.next();
							GuiElement selValue = (GuiElement) element2;
							if (selValue.getName().equals(e.getName())) {
								int index = commonParent.getChildIndex(e);
								if (index <= top) {
									top = index + 1;
									continue;
								}
								if (selIter.hasNext()) {
									index--;
									ProjectCommands
											.moveControl(
													e,
													commonParent,
													index,
													panel.model);
								} else {
									index--;
									ProjectCommands
											.moveControl(
													e,
													commonParent,
													index,
													panel.model,
													true);
								}
							}
						}
					}
				} else {
					// moving down: handle the children in reverse order
					GuiElement guiArray[] = new GuiElement[guilst.size()];
					int count = guilst.size() - 1;

					for (Iterator childIter = guilst.iterator(); childIter
							.hasNext();) {
						Object element = childIter.next();
						GuiElement e = (GuiElement) element;
						guiArray[(count--)] = e;
					}

					// Walking from the last child upward moves a lower selected child before the
					// one above it follows. For A, B, C, D with B and C selected, C goes to 3 and
					// then B to 2, rather than B's move being undone by C's.
					for (int i = 0; i < guilst.size(); i++) {
						GuiElement e = guiArray[i];
						for (Iterator selIter = selItems.iterator(); selIter
								.hasNext();) {
							Object element2 = selIter.next();
							GuiElement selValue = (GuiElement) element2;
							if (selValue.getName().equals(e.getName())) {
								int index = commonParent.getChildIndex(e);
								if (selIter.hasNext()) {
									index++;
									ProjectCommands
											.moveControl(
													e,
													commonParent,
													index,
													panel.model);
								} else {
									index++;
									ProjectCommands
											.moveControl(
													e,
													commonParent,
													index,
													panel.model,
													true);
								}
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}

		// Deferred so it runs after this event is handled. Each selected element is looked up
		// again with getTreePath, and the selection is set only when at least one element was
		// selected.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TreePath paths[] = new TreePath[selItems.size()];
				int count = 0;
				for (Iterator selIter = selItems.iterator(); selIter
						.hasNext();) {
					Object element = selIter.next();
					GuiElement selectedValue = (GuiElement) element;
					TreePath path = panel
							.getTreePath(selectedValue);
					paths[(count++)] = path;
				}

				if (paths.length != 0) {
					panel.tree.getSelectionModel()
							.setSelectionPaths(paths);
				}
				panel.updateToolBar();
			}
		});
	}
}
