/*
 * Opens or closes the search bar of a CodeEditor2. It can also show a balloon tip next to the
 * file's Find toolbar button saying the file is too big to search. That tip is closed again after
 * three seconds by a timer that fires a FindTipHideListener.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.utils.PortingUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HTimer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.codeview.SourceFile;

class FindAction extends EditorAction
{
    FindAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Find");
        final String cmd1 = "Find text in current file";
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_FIND_TEXT_IN_CURRENT_FILE));
        putValue(Action.SHORT_DESCRIPTION, "Find...");
        putValue(Action.LARGE_ICON_KEY, HIcon.FIND_IN_TEXT.getIcon());
        putValue(Action.SMALL_ICON, HIcon.FIND_IN_TEXT.getMenuIcon());
    }

    /**
     * Shows the too-big tip only when the editor belongs to a workspace and that workspace has a
     * SourceFile for the editor's file. Otherwise it returns quietly with nothing shown.
     */
    public void showFindTooBigTip(CodeEditor2 editor)
    {
        if (editor.getWorkspace() == null)
            return;
        SourceFile file = editor.getWorkspace().findEditor(editor.getFile());
        if (file == null)
            return;

        final TipHelper toolTip;
        // create the balloon tip
        {
            String description = "The file is too big to search.";
            toolTip =
                    new TipHelper(description, RdiResource.HInputHandler_FILE_TOO_BIG_TO_SEARCH, TipPosition.RIGHT);

        }

        // attach to find button and show the balloon tip, hidden again after the delay
        {
            // The tip is anchored to the toolbar button looked up by the name "Find".
            // PortingUtils.notifyUser is called next to alert the user.
            toolTip.showRelativeTo(file.getToolbarButton("Find"));
            PortingUtils.notifyUser();
            // The delay is in milliseconds, so the tip stays visible for three seconds before the
            // listener hides it.
            int delay = 3000;
            FindTipHideListener timedListener = new FindTipHideListener(this, toolTip);
            new HTimer(delay, timedListener, true, false, "HInputHandler Balloon Tip Timer");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        // Editors that are not CodeEditor2 have no search bar API here, so for them the action
        // does nothing.
        if (editor instanceof CodeEditor2)
        {
            CodeEditor2 editor2 = (CodeEditor2)editor;
            // Only a toggle button source toggles the bar; menu items and keystrokes always open
            // it through find.
            if (e.getSource() instanceof ResourceToggleButton)
            {
                // the toggle button closes the find bar when it is shown
                if (editor2.isSearchBarShowing())
                    editor2.closeSearchBar2();
                else
                    editor2.find();
            }
            else
                editor2.find();
        }
    }
}
