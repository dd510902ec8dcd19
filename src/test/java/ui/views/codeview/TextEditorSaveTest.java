/*
 * Builds a file view and its editor document component without a main window, edits through the
 * editor, and checks the Save File handler, reload and the file watch. A second test checks that a
 * save whose stream fails leaves the editor modified. Setup order matters: environment utilities,
 * look and feel, and the shortcut manager (on the event thread) are initialized before any editor
 * is made. The view and the document component share one editor, so an edit through either is what
 * Save writes and what isModified reports.
 */
package ui.views.codeview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ui.data.PAEnvUtils;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDocumentComponent;
import ui.views.editor.SourceEditor;

/**
 * The text editor's Save: a file opened editable as the workspace opens it, edited in the editor
 * its document shows, is written to disk by the view's Save File handler. The editor is the view's
 * own (its file set, its popup and clipboard actions in place); reloading from disk leaves it
 * unmodified, and a change on disk is announced.
 */
class TextEditorSaveTest {

    /**
     * JUnit creates this directory before each test and deletes it afterwards, file included.
     */
    @TempDir
    Path dir;

    @Test
    void editedFileIsSavedToDisk() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        // Shortcut setup runs on the event dispatch thread before any editor exists.
        SwingUtilities.invokeAndWait(() -> HShortcutManager.init(new PAShortcutSchema()));
        File file = dir.resolve("top.v").toFile();
        // an empty file, as New File makes it (the engine stand-in's large-file size is 0, so a
        // file with text would be read lazily)
        assertTrue(file.createNewFile());
        // FileManager.createEditor's view and Workspace2's document component of it
        JFrame frame = new JFrame();
        // A minimal tab: no frames, no active view, and the test's frame as its top-level window.
        BaseTab tab = new BaseTab(null) {
            @Override
            protected void addFrames() {
            }

            @Override
            public BaseView getActiveView() {
                return null;
            }

            @Override
            public Window getTopLevelFrame() {
                return frame;
            }

            @Override
            public void addShortcut(Command command, JComponent target) {
                // no main window to bind shortcuts on
            }
        };
        // The third argument, true, opens the file editable, which isEditable confirms below.
        LogFileViewer view = new LogFileViewer(tab, file.getPath(), true, false);
        EditorDocumentComponent doc = new EditorDocumentComponent(view, "top.v", "top.v", null);
        // The document component must hand out the view's own editor, so that edits made through
        // it reach what Save writes.
        assertSame(doc.getCodeEditor(), view.getEditor());
        assertTrue(view.isEditable());
        // made by the view's addEditor: the source variant, on the file
        assertTrue(view.getEditor() instanceof SourceEditor);
        assertEquals(file, view.getEditor().getFile());
        // A popup menu on the painter shows that the editor's context actions were installed.
        assertNotNull(view.getEditor().getPainter().getComponentPopupMenu());

        doc.getCodeEditor().getDocument().insertString(0, "module top;\nendmodule\n", null);
        // canCut is checked only after the document has text.
        assertTrue(view.getEditor().canCut());
        // The handler registered for SAVE_FILE must be a SaveAction, or the cast fails.
        SaveAction save = (SaveAction) view.commandHandlers.get(WorkspaceCommand.SAVE_FILE);
        assertTrue(save.canRun());
        save.run();

        assertEquals("module top;\nendmodule\n", Files.readString(file.toPath()));
        // A successful save clears the modified flag.
        assertFalse(view.isModified());

        // Reload from disk drops an edit and leaves the editor unmodified
        doc.getCodeEditor().getDocument().insertString(0, "// draft\n", null);
        // The file is reread, so the unsaved draft line is replaced by the saved text.
        view.updateFile(file);
        assertEquals("module top;\nendmodule\n", view.getEditor().getText());
        assertFalse(view.isModified());

        // a change on disk is announced by the file watch
        Thread.sleep(1500);
        // The modification time moves 60 000 ms ahead of the time seen when the file was loaded,
        // after the 1.5 s pause above.
        assertTrue(file.setLastModified(file.lastModified() + 60_000));
        // Polls up to 150 × 100 ms = 15 s for the view's message panel to appear.
        for (int i = 0; i < 150 && !view.getMessagePanel().isVisible(); i++) {
            Thread.sleep(100);
        }
        assertTrue(view.getMessagePanel().isVisible());
    }

    @Test
    void aSaveThatCannotWriteIsReportedAndLeavesTheEditorModified() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        // A one-element array lets the lambda on the event thread hand the editor back to this
        // thread.
        CodeEditor2[] editor = new CodeEditor2[1];
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            editor[0] = new CodeEditor2(null, true, null);
        });
        editor[0].getDocument().insertString(0, "module top;\nendmodule\n", null);
        assertTrue(editor[0].isModified());
        // A stream that throws on every byte written.
        OutputStream fullDisk = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        };
        // The IOException reaches the caller of save, and the modified flag stays set, so the edit
        // is not taken as saved.
        assertThrows(IOException.class, () -> editor[0].save(fullDisk));
        assertTrue(editor[0].isModified());
    }
}
