/*
 * Turns a click on one color swatch into a color-change command for the waveform executive. Each
 * instance is tied to one swatch item and to the name of the color submenu it sits in. The menu
 * name finds the item message stored by WaveformMenuBuilder, and that message supplies the menu
 * id.
 */
package ui.views.waveform.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.CommandFailedException;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class ColorMenuActionListener implements ActionListener {
    final ResourceCheckBoxMenuItem checkItem;
    final String menuName;
    final WaveformMenuBuilder menuBuilder;


    ColorMenuActionListener(WaveformMenuBuilder menuBuilder, ResourceCheckBoxMenuItem checkItem, String menuName) {
        this.menuBuilder = menuBuilder;
        this.checkItem = checkItem;
        this.menuName = menuName;
    }//end constructor


    @Override
    public void actionPerformed(ActionEvent e) {
        // The swatch's color string is in the second slot of the item's Triplet, and it is sent
        // with its first two characters dropped and a "#" added in front. The lookup by menuName
        // works because addMenuItem stores the color item's message under its text before it
        // builds the submenu.
        Triplet triplet = (Triplet) checkItem.getUserObject();
        try {
            menuBuilder.view.m_executive.executeMenuItem(((WVMenu$WVMenuItemMessage) menuBuilder.itemMessages.get(menuName)).getMenuid(), "#" + ((String) triplet.getObj2()).substring(2));
        } catch (CommandFailedException we) {
            MessageDialogs.showExceptionMessage(menuBuilder.view.getTopLevelFrame(), we, menuName, 0);
        }//end catch
    }//end actionPerformed

}//end ColorMenuActionListener
