/*
 * Supplies a left spacer whose preferred width places the title text of its ResourceTitledPanel
 * near the centre.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.Dimension;

import javax.swing.JPanel;

import ui.utils.Strings;

/**
 * Decorator panel that acts as spacer before the title string.
 *
 */
class TitleSpacerPanel extends JPanel {

    final ResourceTitledPanel titledPanel;

    TitleSpacerPanel(ResourceTitledPanel titledPanel) {
        this.titledPanel = titledPanel;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension result = super.getPreferredSize();

        if (titledPanel.getTitle() != null && getGraphics() != null && titledPanel.getTitleFont() != null) {
            int width = Strings.getStringWidth(titledPanel.getTitle(), getGraphics().getFontMetrics(titledPanel.getTitleFont()));
            // Example: a panel width of 400 and a title width of 100 give (400 - 100) / 2 - 15 =
            // 135. Without graphics, a font or a title, the plain preferred size is used.
            result.width = (int) ((titledPanel.getSize().getWidth() - width) / 2.0) - titledPanel.titleOffset;
        }

        return result;
    }
}
