/*
 * File path hints whose hints list is made once, inside createPopup, and then always handed back
 * by createHintsComponent, so popup and list are the same pair whenever the superclass asks for
 * them.
 */
package ui.utils.jide;

import com.jidesoft.hints.FileIntelliHints;
import com.jidesoft.popup.JidePopup;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * File path completion on a text field; subclasses install their listeners and popup settings in
 * installCompleter, which runs once the hints list is built inside its popup.
 */
public class GraphicalComponent extends FileIntelliHints {

    /** Built with the popup (during the super constructor), so no initializer. */
    private JComponent hintsComponent;

    public GraphicalComponent(JTextComponent component) {
        super(component);
        // Called last in the constructor, so overrides see an object whose superclass part is
        // fully built.
        installCompleter();
    }

    /** Builds the hints list together with its popup, so that installCompleter finds both. */
    @Override
    protected JidePopup createPopup() {
        JidePopup popup = super.createPopup();
        // The superclass's own list, made once here; later calls of createHintsComponent return
        // this instance instead of a new one.
        hintsComponent = super.createHintsComponent();
        popup.add(hintsComponent);
        return popup;
    }

    @Override
    public JComponent createHintsComponent() {
        // Null until createPopup has run.
        return hintsComponent;
    }

    /** Sets the hints up; does nothing by default. */
    public void installCompleter() {
    }
}
