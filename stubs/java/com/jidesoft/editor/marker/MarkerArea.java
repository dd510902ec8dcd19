package com.jidesoft.editor.marker;

import com.jidesoft.editor.CodeEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

/*
 * Stand-in for com.jidesoft.editor.marker.MarkerArea of the commercial component suite, which Maven
 * Central does not serve. The marker area of a code editor; its stripe is a MarkerStripe.
 */
public class MarkerArea extends com.jidesoft.marker.MarkerArea {
    private final CodeEditor editor;
    private MarkerStripe markerStripe;

    public MarkerArea(CodeEditor editor) {
        super(editor);
        this.editor = editor;
        setPreferredSize(new Dimension(14, 100));
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    protected MarkerStripe createMarkerStripe(CodeEditor editor) {
        return new MarkerStripe(editor, this);
    }

    public MarkerStripe getMarkerStripe() {
        if (markerStripe == null) {
            markerStripe = createMarkerStripe(editor);
            for (java.awt.Component c : getComponents()) {
                if (c != getMarkerEye()) {
                    remove(c);
                }
            }
            add(markerStripe, BorderLayout.CENTER);
        }
        return markerStripe;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        getMarkerStripe();
    }
}
