package com.jidesoft.editor.caret;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.editor.caret.CaretListener of the commercial component suite, which
 * Maven Central does not serve.
 */
public interface CaretListener extends EventListener {
    void caretUpdated(CaretEvent event);
}
