/*
 * Supplies completion suggestions for a path text field. It asks the Tcl command processor which
 * block design cells match the typed text, then keeps only the ones that resolve to hierarchical
 * blocks in the field's design tree. The field creates this object over itself, and updateHints
 * receives the current input. A true return means list data was set. The owner's rootFolder is the
 * shared state used to filter the matches.
 */
package ui.views.blockdesign;

import com.jidesoft.hints.AbstractListIntelliHints;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ToolTipManager;

import ui.CommandsProcessor;
import ui.data.model.HierBlock;
import ui.utils.HSystem;

public class BdCellHints extends AbstractListIntelliHints {
    final PathTextField owner;

    public BdCellHints(PathTextField field) {
        super(field);
        owner = field;
    }

    /**
     * Looks up the block design cells matching the typed path and sets them as list data.
     *
     * @param inputObject the intermediate input object.
     * @return true if matching hierarchical cells were found and set as list data.
     */

    public boolean updateHints(Object inputObject) {
        // While a command or long task is running no Tcl query is issued at all; returning false
        // leaves no suggestions.
        if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning()) {
            return false;
        }
        // Turn off tooltips!
        owner.setToolTipText("");
        // A synthetic mouse-moved event makes the shared tooltip manager re-read the now empty
        // tooltip, so a tooltip already showing is dismissed before suggestions appear.
        ToolTipManager.sharedInstance().mouseMoved(new MouseEvent(owner, 0, 0, 0, 0, 0, 0, false));

        String userPath = inputObject.toString();
        CommandsProcessor cp = CommandsProcessor.sharedInstance();

        // The input is split at its last slash: for "top/sub/ab", path becomes "top/sub/" and
        // userPath becomes "ab". Input without a slash keeps path empty and the whole text as the
        // pattern.
        String path = "";
        if (userPath.contains("/")) {
            path = userPath.substring(0, userPath.lastIndexOf("/") + 1);
            userPath = userPath.substring(userPath.lastIndexOf("/") + 1);
        }

        // For the example above this builds bd::match_path {get_bd_cells} {/top/sub/} {ab}. A
        // missing leading slash is added, and an empty path is sent as "".
        String tcldCommand = "bd::match_path {get_bd_cells} ";
        if (path.length() > 0) {
            tcldCommand += "{";
            if (!path.startsWith("/")) {
                tcldCommand += "/";
            }
            tcldCommand += path + "}";
        } else {
            tcldCommand += "\"\"";
        }
        tcldCommand += " {" + userPath + "}";


        if (cp.execDontEchoTclCommand(tcldCommand) == 0) {
            String result = cp.getResult();
            if (result != null && result.length() > 0) {
                // Cell names come back separated by single spaces. Each name is prefixed with the
                // typed path, so a chosen suggestion stands for the whole field text.
                String[] items = result.split(" ");
                if (items.length > 0) {
                    ArrayList ret = new ArrayList();
                    for (int i = 0; i < items.length; ++i) {
                        items[i] = path + items[i];
                    }
                    for (int i = 0; i < items.length; ++i) {
                        // The tree lookup needs a leading slash, which is added when the typed
                        // path has none. Only HierBlock hits are kept, so leaf cells are never
                        // offered.
                        if (owner.rootFolder.getBlockByPath(
                                (path.startsWith("/") ? "" : "/") + items[i]) instanceof HierBlock) {
                            ret.add(items[i]);
                        }
                    }
                    if (ret.size() > 0) {
                        setListData(ret.toArray());
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
