package com.jidesoft.editor;

import com.jidesoft.marker.MarkerModel;

import javax.swing.event.DocumentEvent;

/*
 * Stand-in for com.jidesoft.editor.CodeInspector of the commercial component suite, which Maven
 * Central does not serve. Checks the text of an editor after a change and puts markers on problems.
 */
public interface CodeInspector {
    void inspect(CodeEditor editor, DocumentEvent e, MarkerModel markerModel);
}
