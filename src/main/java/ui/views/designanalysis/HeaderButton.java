package ui.views.designanalysis;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Header hyperlink button that draws with no fill, focus or recording, keeps one foreground
 * colour, and passes mouse presses to its parent table through HeaderMouseAdapter.
 */
class HeaderButton extends HyperlinkButton {
    HeaderButton(String text, HResource actionResource) {
        super(text, actionResource);
        setHorizontalAlignment(SwingConstants.LEADING);
        setContentAreaFilled(false);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        setRecordable(false);
        this.setForegroundOfState(2,getForeground());
        this.setForegroundOfState(1,getForeground());
        addMouseListener(new HeaderMouseAdapter(this));
    }

    @Override
    public String getToolTipText() {
        // The tooltip is the action command, not a separate tooltip text.
        return getActionCommand();
    }
}
