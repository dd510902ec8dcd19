package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Find in files: each match is listed as "(line, column) line text" with the match in bold, each file with its count. */
class FileFindResultInterpreterTest {

    @Test
    void matchShowsLineColumnAndBoldsTheMatch() {
        FileFindResultInterpreter in = new FileFindResultInterpreter(new File("top.v"), "module top;\n  wire clk;\nendmodule\n");
        StyledLabel label = new StyledLabel();
        in.configureStyledLabel(label, new FindResult(19, 22, in));
        assertEquals("(1, 7)   wire clk;", label.getText());
        StyleRange bold = label.getStyleRanges()[1];
        assertEquals("clk", label.getText().substring(bold.getStart(), bold.getStart() + bold.getLength()));
    }

    @Test
    void fileRowCountsItsMatches() {
        FileFindResultInterpreter in = new FileFindResultInterpreter(new File("top.v"), "a a");
        FindResults results = new FindResults("top.v", in);
        StyledLabel label = new StyledLabel();
        in.configureStyledLabel(label, results);
        assertEquals("top.v (No usages)", label.getText());
        results.addFindResult(new FindResult(0, 1, in));
        results.addFindResult(new FindResult(2, 3, in));
        in.configureStyledLabel(label, results);
        assertEquals("top.v (2 usages)", label.getText());
    }
}
