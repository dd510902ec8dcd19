/*
 * Runs a context-menu item that is not a color swatch when it is clicked. The item's message is
 * found by its display text in the builder's map. Its custom tag then picks the action. Some tags
 * are handled locally: search and goto bars, clipboard actions, and settings dialogs. Every other
 * item is sent to the executive on a later event-dispatch turn, and the call runs directly or
 * through a TaskDialog when the message has a long-task text.
 */
package ui.views.waveform.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.settings.AnalogSettingsDialog;
import ui.views.waveform.settings.RealSettingsDialog;

class MenuItemActionListener implements ActionListener {

    final WaveformMenuBuilder menuBuilder;
    final JMenuItem menuItem;


    MenuItemActionListener(WaveformMenuBuilder menuBuilder, JMenuItem menuItem) {
        this.menuBuilder = menuBuilder;
        this.menuItem = menuItem;
    }//end constructor


    @Override
    public void actionPerformed(ActionEvent e) {
        // The map key is the text with its '&' already removed. This lookup resolves only against
        // the menu most recently built, because buildMenu clears the map each time.
        WVMenu$WVMenuItemMessage item = (WVMenu$WVMenuItemMessage) menuBuilder.itemMessages.get(menuItem.getText());

        String action = item.getCustom();
        WaveformHelper.debug("Custom: " + action);

        switch (action) {
            case "Find": {
                // "Find" and "Find Value" open the same search bar, and the boolean chooses which
                // mode it opens in.
                menuBuilder.view.getToplevel().setSearchBarActive(false);
                break;
            }

            case "Find Value": {
                menuBuilder.view.getToplevel().setSearchBarActive(true);
                break;
            }

            case "Goto": {
                menuBuilder.view.getToplevel().searchBar.showGotoTimeBar();
                break;
            }

            case "Cut": {
                // The copy must run before the executive deletes the selection, or there would be
                // nothing left to copy.
                menuBuilder.view.getEventMgr().copySelection();
                menuBuilder.view.m_executive.deleteSelection();
                break;
            }

            case "Paste": {
                menuBuilder.view.getEventMgr().paste();
                break;
            }

            case "Copy": {
                menuBuilder.view.getEventMgr().copySelection();
                break;
            }

            case "Copy Value": {
                menuBuilder.view.getEventMgr().copySelectedValue();
                break;
            }

            case "RealSettings": {
                // Both settings dialogs are given the item's menu id, so the dialog's changes are
                // tied to that menu entry.
                new RealSettingsDialog(menuBuilder.view, item.getMenuid(), null).showDialog();
                break;
            }


            case "AnalogSettings": {
                new AnalogSettingsDialog(menuBuilder.view, item.getMenuid(), null).showDialog();
                break;
            }

            default: {
                // Copied into final locals so that the deferred lambda can capture them.
                final String taskTitle = (item.hasLongtaskMsg()) ? item.getLongtaskMsg() : null;
                final WVMenu$WVMenuItemMessage cachedItem = item;

                // Deferred with invokeLater, so the menu can close before the command or the task
                // dialog runs.
                SwingUtilities.invokeLater(() -> {
                    if (Strings.isValid(taskTitle)) {
                        // A non-empty long-task message becomes the dialog title. MenuItemTask
                        // then sends the same command from runTask.
                        MenuItemTask task = new MenuItemTask(MenuItemActionListener.this, taskTitle, menuItem, cachedItem);

                        TaskDialog dlg = new TaskDialog(menuBuilder.view.getTopLevelFrame(), task);

                        dlg.startLongTask();
                    } else {
                        try {
                            if (menuItem instanceof ResourceCheckBoxMenuItem) {
                                // Check-box items send their new state as "true" or "false". Every
                                // other item sends an empty argument.
                                menuBuilder.view.m_executive.executeMenuItem(cachedItem.getMenuid(), Boolean.toString(menuItem.isSelected()));
                            } else {
                                menuBuilder.view.m_executive.executeMenuItem(cachedItem.getMenuid(), "");
                            }//end else
                        } catch (CommandFailedException we) {
                            // The dialog title is the item name with '&' removed, so mnemonic
                            // markers do not show.
                            MessageDialogs.showExceptionMessage(menuBuilder.view.getTopLevelFrame(), we, cachedItem.getName().replace("&", ""), 0);
                        }//end catch
                    }//end else
                });//end invoke


                break;
            }
        }//end switch
    }//end actionPerformed

}//end MenuItemActionListener
