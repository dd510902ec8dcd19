package com.jidesoft.editor.selection;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.editor.selection.SelectionEvent of the commercial component suite, which
 * Maven Central does not serve. The selection of a code editor changed.
 */
public class SelectionEvent extends EventObject {
    public SelectionEvent(Object source) {
        super(source);
    }
}
