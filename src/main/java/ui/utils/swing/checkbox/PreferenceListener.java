/*
 * Writes the check box's selection to Preferences under prefKey on each action, skipping actions
 * while the box is not showing on screen.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class PreferenceListener implements ActionListener
{
   final String prefKey;
   final ResourceCheckBox checkBox;
   PreferenceListener(ResourceCheckBox checkBox, String prefKey)
   {
      this.checkBox = checkBox;
      this.prefKey = prefKey;      
   }
   
   public void actionPerformed(ActionEvent e)
   {
      if (!checkBox.isShowing())
      {
         return;
      }
      
      Preferences.getInstance().setPreference(prefKey, checkBox.isSelected());
   }
}
