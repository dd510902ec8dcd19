/*
 * A borderless hyperlink button that this package's renderers use as a table cell component. It
 * never takes focus, keeps its text colour across states, and passes mouse presses on to the
 * enclosing table.
 */
package ui.views.constraints;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class ConstraintLink extends HyperlinkButton {
    final ConstraintPanel panel;
    ConstraintLink(ConstraintPanel panel, String text, HResource resource) {
        super(text, resource);
        this.panel = panel;
        setHorizontalAlignment(LEADING);
        setContentAreaFilled(false);
        setOpaque(true);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1,1,1,1));
        setRecordable(false);

        // States 2 and 1 reuse the current foreground, so the text colour stays the same in those
        // states.
        setForegroundOfState(2, getForeground());
        setForegroundOfState(1, getForeground());

        addMouseListener(new ForwardingMouseListener(this, panel));
    }

    @Override
    public boolean checkBackgroundProgressBar() { return false; }

    @Override
    public String getToolTipText() {
        // Renderers set the action command to the full cell value or query, so hovering can show
        // more than the link text, such as a whole pin query behind the text "pins".
        return getActionCommand();
    }
}
