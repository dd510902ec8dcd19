/*
 * Runs the command behind a clicked context-menu entry, recovering its menu message from the
 * builder's itemsByName by the item's text. For messages with a long-task text it first makes the
 * simulation's wave config current. On a later event-dispatch turn it registers a
 * WaveformEventListener, then either runs the command inside a TaskDialog via MenuTask, which
 * unregisters the listener when the task ends, or calls executeMenuItem directly and unregisters
 * it right after.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.RDITclEventType;
import ui.utils.Strings;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class MenuItemActionListener implements ActionListener {
	final MenuBuilder owner;
	final JMenuItem menuItem;

	MenuItemActionListener(MenuBuilder owner, JMenuItem menuItem) {
		this.owner = owner;
		this.menuItem = menuItem;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The key is the display text with '&' removed, matching what MenuBuilder.addItem stored.
		WVMenu$WVMenuItemMessage wvMenuItemMessage = (WVMenu$WVMenuItemMessage) owner.itemsByName.get(menuItem.getText());
		SimulationUtils.debug("Custom: " + wvMenuItemMessage.getCustom());

		final String longtaskMsg = (wvMenuItemMessage.hasLongtaskMsg()) ?
			wvMenuItemMessage.getLongtaskMsg() : null;

		String wcfg = owner.host.getCurrentTab().getWcfgName();

		// Runs synchronously, before the deferred block, so the wave config is current when the
		// command runs.
		if (Strings.isValid(longtaskMsg))
            MenuBuilder.selectWaveConfig(owner.host.getCurrentTab());

		SwingUtilities.invokeLater(() -> {
			WaveformEventListener listener = new WaveformEventListener(MenuItemActionListener.this);

			// Registered before the command runs so waveform events raised during it are handled.
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_MODEL_EVENT, null, listener);
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_DELAYED_MODEL_EVENT, null, listener);
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_UPDATE_WAVEFORM, null, listener);
			
			if (Strings.isValid(longtaskMsg)) {
				MenuTask task = new MenuTask(MenuItemActionListener.this, longtaskMsg, menuItem, wvMenuItemMessage, listener);
				TaskDialog dlg = new TaskDialog(owner.host.getCurrentTab().getTopLevelFrame(),
						task);
				dlg.show();
			} else {
				if(menuItem instanceof ResourceCheckBoxMenuItem) {
					owner.host.executeMenuItem(wvMenuItemMessage.getMenuid(), owner.selection, Boolean.toString(menuItem.isSelected()));
				} else {
					owner.host.executeMenuItem(wvMenuItemMessage.getMenuid(), owner.selection, "");
				}

				HTclEventBroker.sharedInstance().removeListener(listener);
			}
			
		});
	}
}
