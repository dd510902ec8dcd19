/*
 * Handles the Next button on the USER register page. It checks both hex fields and either shows
 * one tip at the field that fails or saves the values and moves on. The checks run in a fixed
 * order: first a ticked box whose field has no pattern, then any already programmed bit that the
 * entered text would clear. The first check that fails shows its tip and ends the click. Only when
 * every check passes are the registers stored through the wizard and the control page opened.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PAResourceEtoH;
import ui.utils.jide.tip.TipPosition;

/**
 * Class to handle the next actions on the UserRegister page.
 */
class UserRegisterNextAction extends AbstractAction
{
    /**
     * The page whose checkboxes and fields are checked here. UserRegisterPage.setupWizardButtons
     * passes itself in when it installs this action.
     */
    final UserRegisterPage page;

    UserRegisterNextAction(UserRegisterPage wizardPage, String name)
    {
        super(name);
        this.page = wizardPage;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Holds the index from findZeroBit. It is assigned inside the conditions below so that the
        // same value can be turned into the bit number shown in the tip.
        int stateIndex = -1;
        if(page.isPattern32Missing())
        {
            // Specify a pattern for USER[31:0].
            final String tipText = "Please specify a pattern for USER[31:0].";
            page.owner.showTip(tipText,
                                 PAResourceEtoH.EFuseWizard_SPECIFY_PATTERN_FOR_USER_31_0,
                                 page.field32, TipPosition.TOP,
                                 -1, -1);
        }
        else if(page.isPattern128Missing())
        {
            // Specify a pattern for USER[127:0].
            final String tipText = "Please specify a pattern for USER[127:0].";
            page.owner.showTip(tipText,
                                 PAResourceEtoH.EFuseWizard_SPECIFY_PATTERN_FOR_USER_127_0,
                                 page.field128, TipPosition.TOP,
                                 -1, -1);
        }
        else
        {
            // The text is read through owner.userPage. A negative index lets the 128-bit check run
            // next. The reported bit is the width minus the index minus one: index 0 of the 32-bit
            // field gives bit 31, and index 31 gives bit 0.
            if(page.owner.userProgrammed &&
               ((stateIndex =
                    page.owner.findZeroBit(page.owner.userPage.field32.getText(), 32, page.owner.userBitIndices)) >= 0))
            {
                // Bit has been eFUSE programmed, it cannot be reverted to 0.
                final String tipText =
                    "Bit " + (32 - (stateIndex + 1)) +
                    " has been eFUSE programmed, it cannot be reverted to 0.";
                page.owner.showTip(tipText,
                                     PAResourceEtoH.EFuseWizard_BIT_HAS_BEEN_EFUSE_PROGRAMMED_IT_CANNOT,
                                     page.field32, TipPosition.TOP_RIGHT,
                                     17, 0);
            }
            else if(page.owner.res1Programmed &&
                  ((stateIndex =
                     page.owner.findZeroBit(page.owner.userPage.field128.getText(), 128, page.owner.res1BitIndices)) >= 0))
            {
                // Bit has been eFUSE programmed, it cannot be reverted to 0.
                final String tipText =
                    "Bit " + (128 - (stateIndex + 1)) +
                    " has been eFUSE programmed, it cannot be reverted to 0.";
                // Same formula with a width of 128: index 0 reports bit 127, and index 127 reports
                // bit 0.
                page.owner.showTip(tipText,
                                     PAResourceEtoH.EFuseWizard_BIT_HAS_BEEN_EFUSE_PROGRAMMED_IT_CANNOT,
                                     page.field128, TipPosition.TOP_RIGHT,
                                     17, 0);
            }
            else
            {
                // Reached only when no tip was shown. The values are stored on the wizard before
                // the page changes.
                page.owner.storeUserRegisters();

                // Go to next page
                page.owner.setCurrentPage(page.owner.controlPage);
            }
        }
    }
}
