/*
 * Swaps the dialog's detail area to match the list selection. The owner's filter is reapplied on
 * every event. Once adjusting has finished, the selected item is shown if it is a Component;
 * otherwise a grey centred "No content" panel is shown. The first highlighted component of the new
 * content is then scrolled into view.
 */
package ui.dlg.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.filterpanel.FilterHost;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

/** In charge of updating the details content when the selection changes. */
class DetailsSelectionListener implements ListSelectionListener
{
	DetailsSelectionListener(TclStoreDialog parent, FilterHost panel) {
		owner = parent;
		contentHolder = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// This runs for every event, including those fired while the selection is still adjusting.
		owner. applyFilterToAll( owner.appList);
		if (!e.getValueIsAdjusting()) {
			// get last selected item
			Object item = owner.appList.getSelectedValue();
			Component cmp = null;
			// A selected value that is not a Component counts as no selection and gets the
			// placeholder.
			if (item instanceof Component) {
				cmp = (Component)item;
			}
			// show default content when nothing is selected
			if (cmp == null) {
				HPanel panel = SwingUtils.createTitledPanel("Details", false);
				JLabel noContent = new HLabel("No content", PaResourceKeysTtoZ.TclStoreDialog_NO_CONTENT);
				noContent.setHorizontalAlignment(SwingConstants.CENTER);
				noContent.setForeground(Color.gray);
				Dimension labelSize = noContent.getPreferredSize();
				// The label takes the panel's preferred width so its centred text spans the whole
				// panel.
				noContent.setPreferredSize(new Dimension(panel.getPreferredSize().width, labelSize.height));
				panel.add(noContent, BorderLayout.CENTER);
				cmp = panel;
			}
			contentHolder.setContent(cmp);
			
			// scroll the first cell of the new content into view
			HighlightPanel filterPanel = TclStoreDialog.resolveFilterTarget(cmp);
			// The check is skipped when no filter target is found or nothing is highlighted.
			if (filterPanel != null && !filterPanel.getHighlightedComponents().isEmpty()) {
				Component compToView = (Component)filterPanel.getHighlightedComponents().get(0);
				Rectangle cmpBounds = compToView.getBounds();
				// scrollRectToVisible works in the filter panel's coordinates, so the bounds are
				// converted into them first.
				Rectangle convertedBounds = SwingUtilities.convertRectangle(compToView, cmpBounds, filterPanel);
				filterPanel.scrollRectToVisible(convertedBounds);
			}
		}
	}
	
	final TclStoreDialog owner;
	final FilterHost contentHolder;
}
