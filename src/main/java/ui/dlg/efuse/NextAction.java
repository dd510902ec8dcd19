/*
 * Next button action for the crypto key page: validates the AES key input only when AES is
 * enabled, then the RSA digest only if that passed and RSA is enabled, and moves to the finish
 * page only when every enabled check succeeds.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PAResourceEtoH;

class NextAction extends AbstractAction
{
    final CryptoKeyPage page;

    NextAction(CryptoKeyPage page, String actionName)
    {
        super(actionName);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        boolean valid = true;
        if (page.isAesKeyEnabled())
            valid = page.validateInputs("Please select a Cryptographic key file (.nky or .nkz).", PAResourceEtoH.EFuseWizard_SELECT_ANOTHER_CRYPTOGRAPHIC_KEY_FILE_WHICH_HAS_VALID,
                                         "Please select another Cryptographic key file which has valid AES key.", PAResourceEtoH.EFuseWizard_SELECT_ANOTHER_CRYPTOGRAPHIC_KEY_FILE_WHICH_HAS_VALID);

        if (valid && page.isRsaEnabled())
            valid = page.validateKeys();

        if (valid)
            page.wizard.setCurrentPage(page.wizard.finishPage);
    }
}
