package com.jidesoft.editor;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.jidesoft.editor.SyntaxStyleSchema of the commercial component suite, which Maven
 * Central does not serve. The styles of the token ids, indexed by id.
 */
public class SyntaxStyleSchema {
    private final List<SyntaxStyle> styles = new ArrayList<>();

    public SyntaxStyleSchema() {
    }

    public int getStyleCount() {
        return styles.size();
    }

    public SyntaxStyle getStyleByIndex(int index) {
        return index >= 0 && index < styles.size() ? styles.get(index) : null;
    }

    public void setStyleByIndex(int index, SyntaxStyle style) {
        addStyle(index, style);
    }

    public SyntaxStyle getStyle(int id) {
        return getStyleByIndex(id);
    }

    /** Puts the style at the id, growing the schema as needed. */
    public void addStyle(int id, SyntaxStyle style) {
        while (styles.size() <= id) {
            styles.add(null);
        }
        styles.set(id, style);
    }
}
