/*
 * Records a press of a JideButton as a robot select-button command in the HSTR log.
 */
package ui.views.codeview;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class SelectButtonListener implements ActionListener
{
    final JideButton    button;
    final DiffPane      folderItem;
    
    
    SelectButtonListener( DiffPane item, JideButton button ) 
    { 
        this.folderItem = item;
        this.button = button;
    }

    @Override
    public void actionPerformed( ActionEvent actionEvent )
    {
        // The focus owner is processed before the command is logged.
        HSTRUtils.processFocusOwner();
        HSTRUtils.log( HRobotUtils.construct( HRobotUtils.generateSelectButtonCommand(button), null ) );
    }
}
