/*
 * Text panel used as the banner subtitle; reporting a zero minimum size lets layouts shrink it
 * below its text's natural width.
 */
package ui.utils.jide.wizard;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.panel.HTextPanel;

class SubtitleLabel extends HTextPanel {

    private static final long serialVersionUID = -1609681547852636926L;

    final TitledBannerPanel owner;

    SubtitleLabel(TitledBannerPanel owner, String a_text, HResource a_resource) {
        super(a_text, a_resource);
        this.owner = owner;
    }

    @Override
    public Dimension getMinimumSize()
    {
        return new Dimension(0, 0);
    }

}
