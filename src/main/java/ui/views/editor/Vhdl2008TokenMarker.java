/*
 * VHDL-2008 token marker built on the project VHDL marker, differing only in its keyword map. The
 * map is built lazily by copying the project VHDL keywords with their ids and adding the VHDL-2008
 * reserved words. It is then cached statically for every instance.
 */
package ui.views.editor;

import com.jidesoft.editor.KeywordMap;

import java.io.File;

/**
 * Token marker for VHDL-2008: the project VHDL scanner with the VHDL keywords plus the words
 * VHDL-2008 reserves.
 */
public class Vhdl2008TokenMarker extends VhdlProjectTokenMarker {

    /**
     * Built once on the first call and shared by every VHDL-2008 marker.
     */
    private static KeywordMap sharedKeywords;

    public Vhdl2008TokenMarker() {
        this(null);
    }

    public Vhdl2008TokenMarker(File file) {
        super(file);
        // Assigned after the superclass constructor has run, so this map replaces any keyword map
        // set there.
        this.keywords = getKeywords();
    }

    /**
     * The project VHDL keywords with their ids, then the VHDL-2008 reserved words (6). Case is
     * ignored, like the VHDL map.
     */
    public static KeywordMap getKeywords() {
        if (sharedKeywords != null) {
            return sharedKeywords;
        }
        KeywordMap map = new KeywordMap(true);
        KeywordMap vhdlKeywords = VhdlProjectTokenMarker.getKeywords();
        // The project VHDL entries keep their ids, while the words added below all share one id.
        for (Object key : vhdlKeywords.keyWordSet()) {
            map.add((String) key, vhdlKeywords.get((String) key));
        }

        String[] words = { "context", "force", "release", "parameter", "protected", "default",
                "sequence", "property", "assert", "assume", "cover", "fairness", "restrict",
                "restrict_guarantee", "strong", "vmode", "vprop", "vunit" };
        for (String word : words) {
            map.add(word, (byte) 6);
        }
        sharedKeywords = map;
        return sharedKeywords;
    }
}
