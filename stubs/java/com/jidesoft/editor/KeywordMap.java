package com.jidesoft.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.swing.text.Segment;

/*
 * Stand-in for com.jidesoft.editor.KeywordMap of the commercial component suite, which Maven Central
 * does not serve. Maps keywords to token ids, optionally ignoring case.
 */
public class KeywordMap {
    private final boolean ignoreCase;
    private final Map<String, Byte> map = new HashMap<>();

    public KeywordMap(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    private String key(String s) {
        return ignoreCase ? s.toLowerCase() : s;
    }

    public void add(String keyword, byte id) {
        map.put(key(keyword), id);
    }

    public byte get(String keyword) {
        Byte b = map.get(key(keyword));
        return b == null ? 0 : b;
    }

    /** The id of the word at offset..offset+length of the segment, or 0 (a plain token). */
    public byte lookup(Segment text, int offset, int length) {
        if (length <= 0) {
            return 0;
        }
        return get(new String(text.array, offset, length));
    }

    public Set keyWordSet() {
        return map.keySet();
    }

    public boolean getIgnoreCase() {
        return ignoreCase;
    }
}
