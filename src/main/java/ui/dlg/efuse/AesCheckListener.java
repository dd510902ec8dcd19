/*
 * Reacts to the AES enable check box on the crypto key page. Checking the box runs the page's
 * input validation, and a failure clears the box again, so the key file view is highlighted only
 * while the box stays checked with valid input.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resource.PAResourceEtoH;

class AesCheckListener implements ActionListener
{
    final CryptoKeyPage page;

    AesCheckListener(CryptoKeyPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        boolean selected = page.enableKeyBox.isSelected();
        if (selected)
        {
            boolean valid = page.validateInputs("Please select an AES key file (.nky or .nkz).", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID_AES_KEY,
                                                 "Please select an AES key file which has valid AES key.", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID_AES_KEY);
            if (!valid)
            {
                selected = false;
                page.enableKeyBox.setSelected(false);
            }
        }
        page.keyFileView.setHighlighted(selected);
    }
}
