package ui.utils.jide;

import com.jidesoft.hints.FileIntelliHints;

import javax.swing.text.JTextComponent;

/**
 * File path completion on a text field; subclasses install their listeners and popup settings in
 * installCompleter, which runs once the hints are built.
 */
public class GraphicalComponent extends FileIntelliHints {

    public GraphicalComponent(JTextComponent component) {
        super(component);
        installCompleter();
    }

    /** Sets the hints up; does nothing by default. */
    public void installCompleter() {
    }
}
