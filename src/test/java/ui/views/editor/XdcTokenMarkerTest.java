/*
 * Checks how XdcTokenMarker and TsmTokenMarker split one line into tokens. The helper turns the
 * token chain into "text=id" strings, so each expected list shows both how the line is cut and the
 * id of each piece.
 */
package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

import org.junit.jupiter.api.Test;

/** Colouring of a constraints file line: commands, variables, strings and comments get their token ids. */
class XdcTokenMarkerTest {

    private static List<String> tokens(String line) {
        return tokens(new XdcTokenMarker(), line);
    }

    /**
     * Marks the whole line starting from token state 0, then follows the linked tokens until null
     * or END. Each token's length cuts the next piece from a running offset, so the pieces rebuild
     * the line exactly once.
     */
    private static List<String> tokens(TokenMarker marker, String line) {
        List<String> out = new ArrayList<>();
        int at = 0;
        for (Token t = marker.markTokens(new Segment(line.toCharArray(), 0, line.length()), 0); t != null && t.id != Token.END; t = t.next) {
            out.add(line.substring(at, at + t.length) + "=" + t.id);
            at += t.length;
        }
        return out;
    }

    @Test
    void commandsVariablesStringsAndCommentsAreMarked() {
        // The brackets and the ";" stay inside the plain runs around the command names.
        assertEquals(List.of("set_property=7", " PACKAGE_PIN A1 [=0", "get_ports=7", " clk] ;=0", "# pin=1"),
            tokens("set_property PACKAGE_PIN A1 [get_ports clk] ;# pin"));
        // The variable's token takes the space that follows it.
        assertEquals(List.of("set=6", " p =0", "$period =5", "\"ns\"=3"), tokens("set p $period \"ns\""));
    }

    /** A trigger-state line: the text before a '$' is looked up by its own length, so the tokens cover the line once. */
    @Test
    void tsmVariableAfterOtherTextIsOneToken() {
        assertEquals(List.of("if=7", " =0", "$flag0=4"), tokens(new TsmTokenMarker(), "if $flag0"));
    }
}
