/*
 * Checks how FileFindResultInterpreter labels find-in-files results, and that the Find in Files
 * dialog can be built. Single matches and whole-file rows are written into a StyledLabel. The
 * dialog is built on the event thread with a no-op search target and a project window created
 * without its constructor.
 */
package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;
import ui.data.PAEnvUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;

/** Find in files: each match is listed as "(line, column) line text" with the match in bold, each file with its count. */
class FileFindResultInterpreterTest {

    @Test
    void matchShowsLineColumnAndBoldsTheMatch() {
        FileFindResultInterpreter in = new FileFindResultInterpreter(new File("top.v"), "module top;\n  wire clk;\nendmodule\n");
        StyledLabel label = new StyledLabel();
        in.configureStyledLabel(label, new FindResult(19, 22, in));
        // The prefix "(1, 7) " comes before the line text, and the line keeps its two leading
        // spaces.
        assertEquals("(1, 7)   wire clk;", label.getText());
        // The second style range is the bold one. Its start is measured in the label's text, after
        // the prefix, which is why the substring gives back "clk".
        StyleRange bold = label.getStyleRanges()[1];
        assertEquals("clk", label.getText().substring(bold.getStart(), bold.getStart() + bold.getLength()));
    }

    @Test
    void fileRowCountsItsMatches() {
        FileFindResultInterpreter in = new FileFindResultInterpreter(new File("top.v"), "a a");
        FindResults results = new FindResults("top.v", in);
        StyledLabel label = new StyledLabel();
        in.configureStyledLabel(label, results);
        // A file with no results reads "No usages" instead of a count.
        assertEquals("top.v (No usages)", label.getText());
        results.addFindResult(new FindResult(0, 1, in));
        results.addFindResult(new FindResult(2, 3, in));
        // Styling the same label again reflects the current count, now two.
        in.configureStyledLabel(label, results);
        assertEquals("top.v (2 usages)", label.getText());
    }

    /** Edit > Find in Files builds its dialog, with the options the dialog joins by their labels. */
    @Test
    void findInFilesDialogIsBuilt() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        EscapingFindAndReplace find = new EscapingFindAndReplace();
        // setOptions is overridden to ignore all seven flags, so building the dialog needs no
        // project files.
        find.setTarget(new FindInFilesTarget(null, null) { // as FindInFilesHandler does, without a file
            public void setOptions(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g) {
                // no project files to count
            }
        });
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // The window is created without running a constructor, so its fields stay at default
        // values and getActiveView gives null.
        ViewContext2 tab = (ViewContext2) ((Unsafe) unsafe.get(null)).allocateInstance(Tab.class);
        FindInFilesDialog[] dialog = new FindInFilesDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new FindInFilesDialog(tab, "Find in Files", find) {
                // Returning null means the dialog starts with no text taken from a view.
                protected String getSelectedText() {
                    return null; // no view selection
                }
            };
            // The dialog is packed on the event thread, where its components are laid out.
            dialog[0].pack();
        });
        assertEquals("Use:", dialog[0].regexOrWildcardCheck.getText());
        assertEquals("Regular Expressions", dialog[0].regexRadio.getText());
    }

    /** A project window with no view shown. */
    static class Tab extends ViewContext2 {
        /**
         * allocateInstance skips this constructor, so ViewContext2 never gets these null arguments
         * here.
         */
        Tab() {
            super(null, null, null);
        }

        public BaseView getActiveView() {
            return null;
        }
    }
}
