/*
 * Serves as the one listener and action for the ProbeList panel, turning list-data, selection,
 * mouse, property and button events into calls on the panel. Data events are routed by which of
 * the panel's three models sent them, and every handler except the mouse and action ones ends by
 * refreshing overlays. Button commands arrive as action command strings that map onto panel move
 * methods.
 */
package ui.utils.jide;

import com.jidesoft.list.ListModelWrapperUtils;
import com.jidesoft.list.ListUtils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.swing.SwingUtils;

/**
 * Event handler for the ProbeList component.
 * 
 * <p>This handler listens to list model changes, mouse events, property changes, and button actions
 * to drive the functionality of the ProbeList panel.</p>
 */
class DualListEventHandler extends AbstractAction implements MouseListener, PropertyChangeListener, ListDataListener, ListSelectionListener {
	final ProbeList panel;
	
	DualListEventHandler(ProbeList panel) {
		this.panel = panel;
	}

	@Override
	public void intervalAdded(ListDataEvent e) {
		Object source = e.getSource();
		// Changes to the main model invalidate find results, the original list's renderer and the
		// selected view; the find and selected models only need their count labels refreshed.
		if (source == panel.model) {
			modelChanged();
		} else if (source == panel.findModel) {
			panel.updateFindResultsLabel();
		} else if (source == panel.selectedModel) {
			panel.updateSelectedNamesLabel();
		}
		panel.updateOverlays();
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
		Object source = e.getSource();
		if (source == panel.model) {
			modelChanged();
		} else if (source == panel.findModel) {
			panel.updateFindResultsLabel();
		} else if (source == panel.selectedModel) {
			panel.updateSelectedNamesLabel();
		}
		panel.updateOverlays();
	}

	@Override
	public void contentsChanged(ListDataEvent e) {
		Object source = e.getSource();
		if (source == panel.model) {
			modelChanged();
		} else if (source == panel.findModel) {
			panel.updateFindResultsLabel();
		} else if (source == panel.selectedModel) {
			panel.updateSelectedNamesLabel();
		}
		panel.updateOverlays();
	}
	
	/**
	 * Updates the list when the model is modified.
	 */
	private void modelChanged() {
		// Find results are reset before the renderer and the selected view are rebuilt from the
		// changed model.
		panel.resetFindResults();
		panel.updateOriginalRenderer();
		panel.refreshSelectedModel();
	}

	@Override
	public synchronized void actionPerformed(ActionEvent ae) {
		switch (ae.getActionCommand()) {
			case "moveLeft": {
				panel.moveLeft();
				break;
			}
			case "moveRight": {
				panel.moveRight();
				break;
			}
			case "moveAllLeft": {
	            AbstractButton b = ae.getSource() instanceof AbstractButton ? (AbstractButton) ae.getSource() : null;
	            Cursor cursor = b != null ? b.getCursor() : null;
	            if (b != null) {
		            // The wait cursor is set now and the move is posted with invokeLater, so the
		            // cursor change can be painted before the bulk move runs; the lambda restores
		            // the cursor saved above.
		            SwingUtils.setWaitCursor(b);
	            }
	            SwingUtilities.invokeLater(() -> {
					panel.moveAllLeft();
		            if (b != null) {
			            b.setCursor(cursor);
		            }
	            });
				break;
			}
			case "moveAllRight": {
	            AbstractButton b = ae.getSource() instanceof AbstractButton ? (AbstractButton) ae.getSource() : null;
	            Cursor cursor = b != null ? b.getCursor() : null;
	            if (b != null) {
		            SwingUtils.setWaitCursor(b);
	            }
	            SwingUtilities.invokeLater(() -> {
					panel.moveAllRight();
		            if (b != null) {
			            b.setCursor(cursor);
		            }
	            });
				break;
			}
			case "moveUp": {
				panel.moveUp();
				break;
			}
			case "moveDown": {
				panel.moveDown();
				break;
			}
			case "moveToTop": {
				panel.moveToTop();
				break;
			}
			case "moveToBottom": {
				panel.moveToBottom();
				break;
			}
			case "sort": {
				// The selected list's selection is saved so it can be restored once the model's
				// selection has been rebuilt.
				int[] savedSelection = ListUtils.saveSelection(panel.selectedList);

				// Each click flips the direction: with sortDescending false the wrapper sorts
				// ascending (1) and the flag becomes true, so the next click sorts descending
				// (-1).
				panel.sortedSelectedModel.setSortOrder(panel.sortDescending ? -1 : 1);
				panel.sortDescending = !panel.sortDescending;
				panel.updateSortIcon();
				int[] indices = new int[panel.sortedSelectedModel.getSize()];
				int index = 0;
				for (int i = 0; i < panel.sortedSelectedModel.getSize(); i++) {
					// Each sorted row is mapped back to its index in the main model, so indices
					// holds model positions in sorted order.
					indices[index++] = ListModelWrapperUtils.getActualIndexAt(panel.sortedSelectedModel, i, panel.model);
				}
				// While adjusting, valueChanged below skips the selection events raised by
				// clearing and re-adding each index in sorted order.
				panel.model.setValueIsAdjusting(true);
				panel.model.clearSelection();
				for (int i : indices) {
					panel.model.addSelectionInterval(i, i);
				}
				panel.model.setValueIsAdjusting(false);

				// Sort order 0 turns sorting off again once the selection has been rebuilt.
				panel.sortedSelectedModel.setSortOrder(0);

				ListUtils.loadSelection(panel.selectedList, savedSelection);
				panel.updateButtonStates();
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while the selection is still adjusting are skipped, so work happens once it
		// settles.
		if (e.getValueIsAdjusting()) {
			return;
		}

		Object source = e.getSource();
		if (source == panel.model || source == panel.selectedList) {
			panel.refreshSelectedModel();
			// Outside multiple-interval mode the find results and renderer are reset too, as
			// propertyChange does when the selection mode changes.
			if (panel.model.getSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
				panel.resetFindResults();
				panel.updateOriginalRenderer();
			}
		}
		panel.updateButtonStates();
		panel.updateOverlays();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		panel.updateButtonStates();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtils.isDoubleClick(e)) {
			Object source = e.getSource();
			// A double-click on a selected row sends the same command strings that actionPerformed
			// handles for the arrow buttons.
			if (source == panel.originalList && panel.originalList.getSelectedIndex() != -1) {
				// double-click selects the value
				panel.performAction("moveRight");

			} else if (source == panel.selectedList && panel.selectedList.getSelectedIndex() != -1) {
				// double-click selects the value
				panel.performAction("moveLeft");
			}
		}

		panel.updateButtonStates();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propName = evt.getPropertyName();
		// Each flag needs both the property name and the expected source, so a "model" change
		// fired by anything other than the panel is ignored.
		boolean selectionModeChange = "selectionMode".equals(propName) && source == panel.model;
		boolean modelChange = "model".equals(propName) && source == panel;
		boolean componentOrientationChange = "componentOrientation".equals(propName) && source == panel;
		if (selectionModeChange || modelChange) {
			panel.resetFindResults();
			panel.updateOriginalRenderer();
		}
		if (selectionModeChange) {
			// propagate change
			firePropertyChange(propName, evt.getOldValue(), evt.getNewValue());
		}
		if (modelChange) {
			panel.updateButtonStates();
			panel.refreshSelectedModel();
			// A new model brings a new item set, so button states and the selected view are
			// recomputed and the scroll panes balanced again.
			panel.balanceScrollPanes();
		}
		if (componentOrientationChange) {
			panel.applyOrientation();
			panel.repaint();
		}
		panel.updateOverlays();
	}
}
