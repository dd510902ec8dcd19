/*
 * Base for lightweight components that float over a canvas; being non-opaque, it leaves what lies
 * beneath visible.
 */
package ui.utils.swing.widget;

import javax.swing.JComponent;

/**
 * A component that floats over a canvas at bounds its host gives it.
 */
public class FloatingComponent extends JComponent {

    public FloatingComponent() {
        setOpaque(false);
    }
}
