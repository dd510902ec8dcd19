/*
 * Reacts to the AES-key enable check box on the FileNameListener page. It highlights the key view
 * and checks the chosen key file as soon as programming is turned on. When programming is turned
 * off with no file named, it clears the view. It then enables or disables the file controls to
 * match, and on simple chips the USER[7:0] field follows the same state.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resource.PAResourceEtoH;
import ui.utils.Strings;

class AesKeyFileListener implements ActionListener {
    
    final FileNameListener owner;

    
    AesKeyFileListener(FileNameListener owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void actionPerformed( ActionEvent e )
    {
        boolean enable = owner.enableKeyBox.isSelected();
        owner.keyFileView.setHighlighted(enable);
        
        if(enable) {
            owner.validateInputs( 
                    "Please select an AES key file (.nky or .nkz).", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_NKY, 
                    "Please select an AES key file which has valid AES key.", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE 
            ); 
        } else {
            // A file still named in the chooser stays in the view, so it shows again if the box is
            // checked once more.
            if(!Strings.isValid(owner.keyFileChooser.getTextComponent().getText())) {
                owner.keyFileView.setFile("");
            }
        }
        
        owner.keyFileLabel.setEnabled(enable);
        owner.keyFileChooser.setEnabled(enable);
        owner.keyFileChooser.setEditable(enable);
        
        if(owner.dialog.isSimpleChip) {
            if(enable) {
                owner.lowerUserBits.applyFormatter();
            }
            
            owner.lowerLabel.setEnabled(enable);
            owner.lowerUserBits.setEnabled(enable);
            owner.lowerUserBits.setEditable(enable);
        }
    }
}
