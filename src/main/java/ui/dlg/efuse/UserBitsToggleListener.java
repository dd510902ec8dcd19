/*
 * Keeps the USER[31:8] label and field enabled and editable only while the upper USER-bits box is
 * checked.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserBitsToggleListener implements ActionListener {
    
    final FileNameListener owner;

    UserBitsToggleListener(FileNameListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        boolean enable = owner.enableUserBitsBox.isSelected();
        
        owner.upperLabel.setEnabled(enable);
        if(enable) {
            // The formatter is applied before the field becomes editable.
            owner.upperUserBits.applyFormatter();
        }
        owner.upperUserBits.setEnabled(enable);
        owner.upperUserBits.setEditable(enable);
    }
}
