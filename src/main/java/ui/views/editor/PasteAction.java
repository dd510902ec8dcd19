/*
 * Pastes clipboard text into the editor, converting Unicode quotes and dashes first if the user
 * agrees. When the user accepts, the converted text is placed on the system clipboard, pasted, and
 * then the original text is written back. An IllegalStateException during the paste is caught and
 * shown in a dialog. updateForEditor enables the action only while the editor's canPaste returns
 * true.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

class PasteAction extends EditorAction
{
    //@formatter:off

    static private final String openDoubleQuote = "\u201C";
    static private final String closeDoubleQuote = "\u201D";
    static private final String openSingleQuote = "\u2018";
    static private final String closeSingleQuote = "\u2019";
    static private final String enDash = "\u2013";
    static private final String emDash = "\u2014";
    static private final String doubleQuote = "\"";
    static private final String singleQuote = "'";
    static private final String hyphen = "-";
    
    //@formatter:on

    PasteAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Clipboard Paste");
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.PASTE.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.PASTE.getCaption());
        putValue(Action.LARGE_ICON_KEY, HIcon.PASTE.getIcon());
        putValue(Action.SMALL_ICON, HIcon.PASTE.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        // A null result means the clipboard holds no text and the user has already been told. An
        // empty result comes from a failed transfer.
        String originalText = getClipboardText(editor);

        // Both null and empty clipboard text end the action here, so nothing is pasted and no
        // dialog asks about conversion.
        if (originalText == null || originalText.isEmpty())
            return;

        // The converted copy is compared with the original to detect whether any characters were
        // replaced.
        String text = Strings.replaceUnicodeLetters(originalText);
        boolean valueOverwritten = false;

        if (!text.equals(originalText))
        {
            int reply =
                    MessageDialogs
                            .showConfirm(
                                    editor,
                                    "Unicode quotes, double quotes, or dashes were detected in the selected block.  These characters need to be converted to their ASCII equivalents in order to be handled correctly.  Would you like to convert these to their ASCII equivalents?",
                                    "Confirm Paste", 0, 3);
            // Only a reply of 0 swaps in the converted text. Any other reply pastes the original,
            // unconverted clipboard contents.
            if (reply == 0)
            {
                // paste the converted text, the original is put back afterwards
                valueOverwritten = true;
                setClipboardText(editor, text);
            }
        }

        try
        {
            editor.clipboardPaste();
        }
        catch (IllegalStateException ex)
        {
            MessageDialogs
                    .showMessage(editor,
                            "The paste failed. The clipboard is not available. See if other programs are accessing it or try again later.",
                            "Paste Error", 0);
        }

        // Restoring runs even when the paste failed, because the catch does not return. This way
        // the clipboard always ends up holding the text the user copied.
        if (valueOverwritten)
            setClipboardText(editor, originalText);
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        setEnabled(editor.canPaste());
    }


    /**
     * Reads the system clipboard as a String. It returns null, after showing an error dialog, when
     * the contents do not support the string flavor.
     */
    protected String getClipboardText(CodeEditor editor)
    {
        String s = null;

        Clipboard clipboard = editor.getToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(editor);
        if (!contents.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            MessageDialogs.showMessage(editor,
                    "The paste failed. The clipboard content is not text.", "Paste Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // Starting from an empty string means a failed transfer returns "" rather than null, which
        // actionPerformed also treats as nothing to paste.
        s = "";
        try
        {
            s = (String)contents.getTransferData(DataFlavor.stringFlavor);
        }
        catch (UnsupportedFlavorException ex)
        {
        }
        catch (IOException ex)
        {
        }

        return s;
    }

    /**
     * Replaces the system clipboard contents with the given text as a StringSelection.
     */
    protected void setClipboardText(CodeEditor editor, String text)
    {
        StringSelection selection = new StringSelection(text);
        Clipboard clipboard = editor.getToolkit().getSystemClipboard();
        // The owner argument is null, so no object is told when these contents are later replaced.
        clipboard.setContents(selection, null);
    }

}
