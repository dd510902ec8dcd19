/*
 * Attaches a hover popup to a component: the hover and move listeners record the latest mouse
 * event and start or stop a timer whose action builds and shows the popup. The owner, content,
 * provider, popup, last event and showOnMove fields are package-visible and shared with those
 * helper classes. stop is the only member here that hides a visible popup, and cleanup unregisters
 * both listeners from the owner.
 */
package ui.utils.jide.tip;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import ui.utils.HTimer;

public class TipAttacher {

    Component owner;
    Component content;

    private HTimer timer;

    JidePopup popup;
    private HoverListener hoverListener;
    MouseEvent lastEvent;
    private MouseMotionListener moveListener;
    /**
     * False by default; while false, mouse moves only update lastEvent and never restart the
     * timer.
     */
    boolean showOnMove;
    TipProvider provider;

    public TipAttacher(final Component owner) {
        this(owner, new NoContentProvider());
    }

    public TipAttacher(final Component owner, final Component content) {
        this(owner, new ComponentContentProvider(content));
    }

    public TipAttacher(final Component owner, final TipProvider provider) {
        this.owner = owner;
        // The content field is read from the provider only once, here; ShowPopupAction still asks
        // the provider again each time it runs.
        content = provider.getContent();
        this.provider = provider;

        // Initialise the popup drawer
        timer = new HTimer(700, new ShowPopupAction(this), false, "HToolTip Poup Timer");
        timer.setRepeats(false);

        // Initialise the mouse handling
        hoverListener = new HoverListener(this);
        this.owner.addMouseListener(hoverListener);

        // Initialise the move handling
        moveListener = new MouseMoveListener(this);
        this.owner.addMouseMotionListener(moveListener);
    }

    public void setContent(final Component content) {
        this.content = content;
    }

    public void setShowOnMove(final boolean enabled) {
        this.showOnMove = enabled;
    }

    public void cleanup() {
        owner.removeMouseListener(hoverListener);
        owner.removeMouseMotionListener(moveListener);
    }

    final void start() {
        timer.start();
    }

    /**
     * Clearing popup means a repeated stop, such as a move followed by an exit, skips hidePopup.
     */
    final void stop() {
        timer.stop();
        if (popup != null) {
            popup.hidePopup();
        }
        popup = null;
    }
}
