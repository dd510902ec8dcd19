/*
 * Exercises the editor's find and replace and its key handling on a real CodeEditor2. The editor()
 * helper prepares the environment, look and feel and shortcut manager before it builds an editor.
 * The tests then drive the search bar, the find-and-replace options and the input handler on the
 * event thread. The replace test confirms the editor's dialog from the test thread through
 * clickWhenShown.
 */
package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jidesoft.search.FindAndReplace;
import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.WholeWordsSupport;

import ui.data.PAEnvUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/**
 * Find and replace in the editor: type-to-find and Replace apply their options, a typed "\n" in
 * the replace text stands for a line break, and the editor's keys run its actions.
 */
class EscapingFindAndReplaceTest {

    @Test
    void typedNewlinesInReplaceTextBecomeLineBreaks() {
        EscapingFindAndReplace fr = new EscapingFindAndReplace();
        // In Java source "\\n" is a backslash followed by n. getReplaceText hands back a real line
        // break for each of them.
        fr.setReplaceText("a;\\nb;\\n");
        assertEquals("a;\nb;\n", fr.getReplaceText());
    }

    private static CodeEditor2 editor(String text) throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        // A one-element array carries the editor out of the event-thread lambda.
        CodeEditor2[] editor = new CodeEditor2[1];
        SwingUtilities.invokeAndWait(() -> {
            // Set up on the event thread before the editor is built.
            HShortcutManager.init(new PAShortcutSchema());
            editor[0] = new CodeEditor2(null, true, null);
            editor[0].setText(text);
        });
        return editor[0];
    }

    @Test
    void findAndReplaceApplyCaseAndWholeWords() throws Exception {
        CodeEditor2 editor = editor("a\nx Top topx\ny topx top\n");
        Searchable searchable = editor.getSearchable();
        assertTrue(searchable instanceof EditorSearchable); // the program's own
        SwingUtilities.invokeAndWait(() -> {
            // typed into the search bar, then its Find Next, as Edit > Find Next runs it
            editor.searchBar.setSearchingText("nothing");
            editor.findNext();
            editor.searchBar.setSearchingText("");
            editor.findNext();
            searchable.setCaseSensitive(true);
            ((WholeWordsSupport) searchable).setWholeWords(true);
            // With the caret at 0 the search starts from the top of the text.
            editor.setCaretPosition(0);
            editor.searchBar.setSearchingText("top"); // searches as typed
        });
        // Offsets in "a\nx Top topx\ny topx top\n": "Top" at 4 fails the case check, and "top"
        // inside "topx" at 8 and 15 fails the whole-word check. The first hit is therefore "top"
        // at 20 to 23.
        assertEquals(20, editor.getSelectionStart());
        assertEquals(23, editor.getSelectionEnd());

        FindAndReplace fr = editor.getFindAndReplace();
        fr.setFindText("top");
        fr.setReplaceText("bottom");
        fr.setMatchCase(true);
        fr.setMatchWholeWord(true);
        // Clears the selection the search left before replacing.
        SwingUtilities.invokeAndWait(() -> editor.select(0, 0));
        // Only queued, not waited on, because replace brings up a dialog that this thread has to
        // click.
        SwingUtilities.invokeLater(editor::replace);
        clickWhenShown("OK");
        // Lets the events after the click run, so the replacement is in the text.
        SwingUtilities.invokeAndWait(() -> { });
        // Only the whole-word, lower-case "top" at offset 20 was replaced.
        assertEquals("a\nx Top topx\ny topx bottom\n", editor.getText());
    }

    @Test
    void editorKeysRunItsActions() throws Exception {
        CodeEditor2 editor = editor("a\n");
        SwingUtilities.invokeAndWait(() -> {
            editor.setCaretPosition(0);
            // Ctrl+D pressed in the text, as the text view hands it to the editor's input handler
            editor.getInputHandler().keyPressed(new KeyEvent(editor.getPainter(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_D, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals("a\na\n", editor.getText());
        SwingUtilities.invokeAndWait(() -> {
            // Tab on a selection of two lines indents them
            editor.select(0, 3);
            editor.getInputHandler().keyPressed(new KeyEvent(editor.getPainter(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals("\ta\n\ta\n", editor.getText());
    }

    /** Clicks the button of that text in the first shown dialog that has one. */
    private static void clickWhenShown(String text) throws Exception {
        // Looks for the button up to 100 times, 100 ms apart (10 s in all). Windows are searched
        // on the event thread, the first showing window with a matching button wins, and the click
        // also runs there. If no button turns up, an AssertionError is thrown.
        for (int i = 0; i < 100; i++) {
            AbstractButton[] found = new AbstractButton[1];
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && found[0] == null) {
                        found[0] = button(w, text);
                    }
                }
            });
            if (found[0] != null) {
                SwingUtilities.invokeAndWait(found[0]::doClick);
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + text);
    }

    /**
     * Searches depth first through the container's children and returns the first button whose
     * text is exactly equal, or null if there is none.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
