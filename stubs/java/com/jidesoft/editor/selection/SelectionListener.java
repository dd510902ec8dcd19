package com.jidesoft.editor.selection;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.editor.selection.SelectionListener of the commercial component suite,
 * which Maven Central does not serve.
 */
public interface SelectionListener extends EventListener {
    void selectionChanged(SelectionEvent event);
}
