/*
 * Checks the parser that turns brace-delimited text into a list of maps. Each top-level braced
 * group becomes a map of key/value pairs, and the value under CHILDREN_KEY becomes a nested list
 * parsed the same way. parseEntry handles one group on its own: it strips braces from braced
 * values and accepts trailing spaces and newlines between pairs.
 */
package ui.views.blockdesign;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The brace-delimited tree text that the flow menu is built from. */
class AddressTreeParserTest {

    @Test
    void entriesBecomeMapsAndChildrenNestedLists() {
        // Two top-level groups give two list entries; the first holds a children value with two
        // groups of its own.
        List tree = AddressTreeParser.parse("{name Synthesis command synth children {{name Run command run_synth} {name Reset command reset_synth}}} {name Implementation command impl}");
        assertEquals(2, tree.size());
        Map synthesis = (Map) tree.get(0);
        assertEquals("Synthesis", synthesis.get("name"));
        assertEquals("synth", synthesis.get("command"));
        List children = (List) synthesis.get(AddressTreeParser.CHILDREN_KEY);
        assertEquals(2, children.size());
        assertEquals("reset_synth", ((Map) children.get(1)).get("command"));
        // An entry with no children has exactly its two pairs, with no empty children key added.
        assertEquals(Map.of("name", "Implementation", "command", "impl"), tree.get(1));
    }

    @Test
    void bracedValuesLoseTheirBraces() {
        Map entry = AddressTreeParser.parseEntry("{name {Run All} offset 0x1000}");
        assertEquals("Run All", entry.get("name"));
        assertEquals("0x1000", entry.get("offset"));
    }

    @Test
    void entryEndingInSpacesOrSplitByNewlinesKeepsEveryKey() {
        Map trailing = AddressTreeParser.parseEntry("{name Run command run_synth  }");
        assertEquals(Map.of("name", "Run", "command", "run_synth"), trailing);
        // A newline separates pairs just as a space does.
        Map lines = AddressTreeParser.parseEntry("{name Run\ncommand run_synth}");
        assertEquals(Map.of("name", "Run", "command", "run_synth"), lines);
    }
}
