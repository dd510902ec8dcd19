/*
 * Handles toggling the RSA digest check box. The digest field and label are disabled first and
 * re-enabled only when the box is checked and validateKeys passes; a failed check leaves the box
 * unchecked.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RsaCheckListener implements ActionListener
{
    final CryptoKeyPage page;

    RsaCheckListener(CryptoKeyPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        page.rsaDigestField.setEnabled(false);
        if (page.rsaKeyLabel != null)
            page.rsaKeyLabel.setEnabled(false);

        if (page.rsaDigestCheck.isSelected())
        {
            if (page.validateKeys())
            {
                page.rsaKeyLabel.setEnabled(true);
                page.rsaDigestField.setEnabled(true);
            }
            else
                page.rsaDigestCheck.setSelected(false);
        }
    }
}
