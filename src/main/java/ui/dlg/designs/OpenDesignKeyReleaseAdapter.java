/*
 * Key listener that asks the given NameValueEditDialog to refresh its OK button after every key
 * release.
 */
package ui.dlg.designs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

@SuppressWarnings("serial")
class OpenDesignKeyReleaseAdapter extends KeyAdapter
{
	OpenDesignKeyReleaseAdapter(final NameValueEditDialog nvdlg)
	{
		super();
		m_nvdlg = nvdlg;
	}

	@Override
	public void keyReleased(final KeyEvent e)
	{
		m_nvdlg.updateOkButton();
	}

	final NameValueEditDialog m_nvdlg;
}
