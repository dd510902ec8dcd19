/*
 * Handles Enter in the add-host popup. The typed name is checked in turn for being empty, already
 * defined after trimming, and containing whitespace. Each failure shows a red message and keeps
 * the popup open for correction. A valid name hides the popup, appends the host and enables Apply.
 */
package ui.dlg.settings;

import com.jidesoft.animation.CustomAnimation;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.HToolTipUtils;

class NewHostNameAction extends AbstractAction {

	final ValidatedInputPopup popup;
	final ManualConfigPage owner;
	
	NewHostNameAction(ManualConfigPage owner, ValidatedInputPopup popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
			String hostname = ((JTextField) e.getSource()).getText();
			if (!Strings.isValid(hostname)) {
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText("Name is empty");
				HResource tip = ResourceStrings2.SettingsRemoteHostsManualConfPage_NAME_EMPTY;
				HToolTipUtils.setToolTipText(popup.getStatusLabel(), tip);
				return;
			}
			// Clears the red error colour left by an earlier attempt.
			popup.getStatusLabel().setForeground(null);

			// Trimming comes before the duplicate and whitespace checks, so surrounding spaces are
			// dropped and only inner whitespace is rejected.
			hostname = hostname.trim();
			if ( owner.findHost( hostname ) != null) {
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText("Host '" + hostname + "' is already defined");
				HResource tip = ResourceStrings2.SettingsRemoteHostsManualConfPage_HOST_ALREADY_DEFINED;
				HToolTipUtils.setToolTipText(popup.getStatusLabel(), tip);
				return;
			}
			if (Strings.containsWhitespace(hostname)) {
				popup.getStatusLabel().setForeground(Color.RED);
				popup.getStatusLabel().setText("Illegal host name");
				HResource tip = ResourceStrings2.SettingsRemoteHostsManualConfPage_ILLEGAL_HOST_NAME;
				HToolTipUtils.setToolTipText(popup.getStatusLabel(), tip);
				return;
			}
			// With an empty table lastRow is -1, and the popup hides without a custom animation.
			int lastRow = owner.hostModel.getRowCount() - 1;
			if (lastRow != -1) {
				CustomAnimation animation = new CustomAnimation(1, 101, 5, 10);
				Rectangle bounds = owner.hostTable.getCellRect(lastRow, 0, true);
				Point p = owner.hostTable.getLocationOnScreen();
				// The hide animation ends half a row below the last row, where the new host will
				// appear. For example, a table at screen y 300 whose last row has y 40 and height
				// 20 gives 300 + 40 + 20 + 10 = 370.
				p.y = p.y + bounds.y + bounds.height + bounds.height / 2;
				p.x = p.x + bounds.x + 10;
				animation.setEndLocation(p);
				popup.setHideAnimation(animation);
			}

			popup.hidePopup();
			// The host is added only after the popup is hidden, and the page then enables Apply.
			owner.addHost(hostname);
			owner.enableApplyButton();
		}
	}
