/*
 * Asks the user for a column index in an input dialog anchored on the popup menu, checks it
 * against the column count of the scroll pane's model, and passes it to
 * FreezeTableSupport.setFreezeIndex. An out-of-range number shows a message and asks again, a
 * cancelled dialog (null) does nothing, and text that is not an integer is silently dropped.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableScrollPane;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.utils.swing.MessageDialogs;

class FreezeIndexAction extends AbstractAction
{
    final JPopupMenu menu;
    final TableScrollPane freezeScrollPane;

    FreezeIndexAction(JPopupMenu menu, TableScrollPane freezeScrollPane)
    {
        this.menu = menu;
        this.freezeScrollPane = freezeScrollPane;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object result = MessageDialogs.showInputDialog(menu,
                        "Add a column index to freeze.\n-1 clears frozen columns.",
                        "Set Freeze Index",
                        JOptionPane.INFORMATION_MESSAGE,
                        null,
                        null,
                        null);
        if (result != null) {
            try {
                int freezeIndex = Integer.parseInt(result.toString());

                int maxIndex = freezeScrollPane.getModel().getColumnCount();
                // With a 5-column model the accepted range is -1 to 4, so entering 5 or -2 takes
                // this branch.
                if (freezeIndex < -1 || freezeIndex >= maxIndex) {
                    String message = "Index must be between -1 and " + (maxIndex - 1);
                    MessageDialogs.showMessageDialog(menu, message, "Set Freeze Index", JOptionPane.INFORMATION_MESSAGE);
                    // The retry calls this method again, so each rejected entry adds a stack frame
                    // until a valid value or a cancel ends it.
                    actionPerformed(e); // try again
                } else {
                    FreezeTableSupport.setFreezeIndex(freezeScrollPane, freezeIndex);
                }

            } catch (NumberFormatException | ClassCastException ignore) {}
        }
    }
}
