/*
 * Replaces the popup's OK handling: it validates and saves the typed values, and publishes the
 * selected object only when validation passed.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;

class OkButtonListener implements java.awt.event.ActionListener
{
	final ValuesTextPopupPanel popup;

	OkButtonListener(ValuesTextPopupPanel popup)
	{
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e)
	{
		popup.prepareSelectedObject();
		if (popup.m_isOK)
		{
			popup.setSelectedObject(popup.getSelectedObject());
		}
	}
}
