package ui.views.boardchooser;

import java.awt.Insets;

import javax.swing.JLabel;

/**
 * A label class that pads its contents on all four sides.
 */
class PaddedLabel extends JLabel {

    final ThumbnailRenderer renderer;

    PaddedLabel(ThumbnailRenderer r) {
        renderer = r;
    }

    @Override
    public Insets getInsets() {
        // Every PaddedLabel reports this same 20-pixel padding on each side, in place of its
        // border's insets.
        return ThumbnailRenderer.padding;
    }
}
