/*
 * A popup laid out with BorderLayout whose title bar, from the overridable createTitleBar, sits in
 * the north region, the other regions being left for the content. setAutoHide keeps a flag and the
 * popup's transient setting in step.
 */
package ui.utils.jide.popup;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Popup with a title bar above its content; the close button of the title bar hides it.
 * Subclasses give their own title bar through createTitleBar.
 */
public class TitledPopup extends JidePopup {

    private final PopupTitleBar titleBar;

    private boolean autoHide = true;

    public TitledPopup() {
        super();
        setLayout(new BorderLayout());
        // createTitleBar runs from this constructor, before subclass fields are set, so overrides
        // must not rely on them; returning null leaves the popup without a title bar.
        titleBar = createTitleBar();
        if (titleBar != null) {
            add(titleBar, BorderLayout.NORTH);
        }
    }

    /** The title bar shown above the content; without title and with a close button by default. */
    protected PopupTitleBar createTitleBar() {
        return new PopupTitleBar("", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hides this popup, the enclosing instance of the listener.
                hidePopup();
            }
        });
    }

    public PopupTitleBar getTitleBar() {
        return titleBar;
    }

    /** The background behind the content. */
    public void setContentBackground(Color background) {
        setBackground(background);
    }

    /** Whether the popup hides by itself when it loses focus; kept for the owner to read. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        setTransient(autoHide);
    }

    public boolean isAutoHide() {
        return autoHide;
    }
}
