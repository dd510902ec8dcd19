package ui.views.activity;

import javax.swing.ImageIcon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.label.HLabel;

class ChannelCheckLabel extends HLabel {

    private static final int ICON_SIZE = 14;
    final ChannelSelectorPanel owner;


    /**
     * If <code>showAverage</code>, displays a close icon instead of an empty
     * icon in <code>setChecked</code>.
     */
    private boolean showAverage;

    /**
     * Creates a label that shows an empty icon when not checked.
     *
     * @see #setChecked
     */
    public ChannelCheckLabel(ChannelSelectorPanel owner, String text, HResource bundle) {
        this(owner, text, bundle, false);
    }

    /**
     * Constructs an instance of ChannelCheckLabel with the specified text and resource.
     * If <code>showAverage</code> is set, the icon for this label will be displayed as
     * close icon when <code>setChecked</code> is called with false.
     */
    public ChannelCheckLabel(ChannelSelectorPanel owner, String text, HResource resource, boolean showAverage) {
        // Begins with a 14x14 blank icon in the owner's background color, so text stays aligned
        // whether or not the label is checked.
        super(text, HIcon.createEmptyIcon(ICON_SIZE, ICON_SIZE, owner.getBackground()), resource);
        this.owner = owner;
        this.showAverage = showAverage;
        // Labels built with this flag start with the close mark instead of the blank icon.
        if (showAverage) {
            setChecked(false);
        }
    }

    /**
     * Unchecked labels show the close mark when built with showAverage, otherwise a blank icon of
     * the same size as the check mark.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            setIcon(HIcon.CHECKMARK_BLACK.getIcon());
        } else if (showAverage) {
            setIcon(HIcon.copyToSize(
                    HIcon.getCloseIcon(),
                    HIcon.CHECKMARK_BLACK.getIcon().getIconWidth()));
        } else {
            setIcon(HIcon.createEmptyIcon(ICON_SIZE, ICON_SIZE, getBackground()));
        }
    }
}
