/*
 * Runs when Next is pressed on the AES key page. If AES programming is enabled, it first requires
 * a valid key file. On simple chips it also refuses a checked, unprogrammed USER[31:8] box whose
 * field holds no pattern. Any failure shows a tip and keeps the page; success refreshes the
 * control fields and moves to the control page.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PAResourceEtoH;
import ui.utils.jide.tip.TipPosition;

class NextAction3 extends AbstractAction {

    final FileNameListener owner;

    NextAction3(FileNameListener owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        boolean success = true;

        if( owner.isAesKeyEnabled() ) {
            success = owner.validateInputs( 
                "Please select an AES key file (.nky or .nkz).", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID_AES_KEY, 
                "Please select an AES key file which has valid AES key.", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID
            ); 
        }

        if(success && owner.dialog.isSimpleChip) {
            boolean upperEnabled = owner.enableUserBitsBox.isSelected();
            boolean upperPattern = owner.hasUpperPattern();
            // Already-programmed upper bits skip the pattern check, since the box is then locked
            // selected.
            if(!owner.dialog.hasUser7Msb && upperEnabled && !upperPattern) {
                owner.dialog.showTip(
                    "Please specify a non-zero pattern for USER[31:8].", PAResourceEtoH.EFuseWizard_SPECIFY_NON_ZERO_PATTERN, 
                    owner.upperUserBits, TipPosition.TOP_RIGHT, -1, -1
                );
                success = false;
            }
        }

        if(success) {
            // Fields are refreshed before the page switch so the control page opens with current
            // values.
            owner.dialog.refreshControlFields();
            owner.dialog.setCurrentPage(owner.dialog.controlPage);
        }
    }
}
