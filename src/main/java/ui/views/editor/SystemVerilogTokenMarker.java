/*
 * SystemVerilog token marker that reuses the Verilog scanner and only supplies a larger keyword
 * map. The map is built lazily on the first getKeywords call and cached in a static field for all
 * instances. To build it, every Verilog keyword is copied with its id, then the SystemVerilog type
 * words and construct words are added.
 */
package ui.views.editor;

import com.jidesoft.editor.KeywordMap;

import java.io.File;

/**
 * Token marker for SystemVerilog: the Verilog scanner with the Verilog keywords plus the
 * SystemVerilog data types and constructs.
 */
public class SystemVerilogTokenMarker extends VerilogTokenMarker {

    /**
     * Built once on the first call and shared by every SystemVerilog marker.
     */
    private static KeywordMap sharedKeywords;

    public SystemVerilogTokenMarker() {
        // Creates a marker with no file.
        this(null);
    }

    public SystemVerilogTokenMarker(File file) {
        // getKeywords is evaluated before the superclass constructor runs, so the shared map
        // exists by the time the scanner receives it.
        super(file, getKeywords());
    }

    /**
     * The Verilog keywords with their ids, then the SystemVerilog types (8) and keywords (6).
     * Case-sensitive, like the Verilog map.
     */
    public static KeywordMap getKeywords() {
        // After the first build every call returns the same map object, so any change to it
        // reaches every SystemVerilog marker.
        if (sharedKeywords != null) {
            return sharedKeywords;
        }
        KeywordMap map = new KeywordMap(false);
        KeywordMap verilogKeywords = VerilogTokenMarker.getKeywords();
        // The Verilog entries are copied first with their own ids, and the SystemVerilog words are
        // added after them.
        for (Object key : verilogKeywords.keyWordSet()) {
            map.add((String) key, verilogKeywords.get((String) key));
        }

        String[] types = { "logic", "bit", "byte", "shortint", "int", "longint", "shortreal",
                "string", "chandle", "void", "enum", "struct", "union", "typedef", "packed", "signed",
                "unsigned", "var", "const", "localparam", "genvar" };
        // All type words share one id and all construct words below share another, independent of
        // the ids copied from Verilog.
        for (String type : types) {
            map.add(type, (byte) 8);
        }

        String[] words = { "always_comb", "always_ff", "always_latch", "interface", "endinterface",
                "modport", "package", "endpackage", "import", "export", "class", "endclass", "extends",
                "virtual", "program", "endprogram", "property", "endproperty", "sequence",
                "endsequence", "assert", "assume", "cover", "covergroup", "endgroup", "coverpoint",
                "constraint", "rand", "randc", "unique", "priority", "return", "break", "continue",
                "do", "foreach", "final", "inside", "clocking", "endclocking", "generate",
                "endgenerate", "automatic", "static", "ref", "new", "this", "super", "null" };
        for (String word : words) {
            map.add(word, (byte) 6);
        }
        sharedKeywords = map;
        return sharedKeywords;
    }
}
