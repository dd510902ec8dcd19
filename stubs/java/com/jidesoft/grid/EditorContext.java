/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/** Names which editor or renderer a cell of a given class uses. */
public class EditorContext extends AbstractContext {
    public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");
    public static final EditorContext DEFAULT_CONTEXT_DYNAMIC_VALUE = new EditorContext("DynamicValue");

    public EditorContext(String name) {
        super(name);
    }

    public EditorContext(String name, Object userObject) {
        super(name, userObject);
    }
}
