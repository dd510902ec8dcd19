/*
 * Paints a JIDE banner carrying the title across the top inset of a thick line border, caching the
 * rendered banner in an image between paints. The top inset is widened to fit the banner. The
 * banner is drawn at the border's origin, then the inherited line border is painted clipped to the
 * area below it. With no valid title, nothing at all is painted, not even the line.
 */
package ui.utils.filterpanel;

import com.jidesoft.dialog.BannerPanel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ColorLineBorder;
import ui.utils.swing.border.DashedBorder;
import ui.utils.swing.color.HColorUtils;

/**
 * A border that paints a BannerPanel with the title on top of a thick line border.
 */
class TitledBannerBorder extends ColorLineBorder
{
    /**
     * Used only as an off-screen painter and never added to a container in this class, so
     * paintBorder sets its bounds and lays it out by hand.
     */
    private BannerPanel bannerPanel = new BannerPanel();
    private String m_title;
    /**
     * Cached banner rendering, rebuilt when the width, the top inset or the title changes.
     */
    private BufferedImage titleImage;

    public TitledBannerBorder()
    {
        // All four sides use the thickness from the look-and-feel key; UIManager.getInt yields 0
        // if that key holds no Integer.
        super(getThickBorderThickness(), getThickBorderThickness(), getThickBorderThickness(), getThickBorderThickness(), HColorUtils.getSyntheticaThickBorderColor());

        bannerPanel.setBorder(BorderFactory.createCompoundBorder(
                ui.utils.lnf.SyntheticaBorders.createSideBorder(true, true, false, true),
                new DashedBorder(0,0,1,0)));
        bannerPanel.setTitleFont(ui.utils.lnf.SyntheticaBorders.deriveTitleFont(bannerPanel.getTitleFont()));

        // With double buffering off on the banner and its text panel, paint(g2) draws straight
        // into the image's graphics.
        bannerPanel.setDoubleBuffered(false);
        bannerPanel._textPanel.setDoubleBuffered(false);
    }

    private static int getThickBorderThickness()
    {
        return UIManager.getInt("HSynthetica.borderThickness.thick");
    }

    public void setTitle(String title)
    {
        this.m_title = title;
    }

    public String getTitle()
    {
        return m_title;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        if (!Strings.isValid(getTitle()))
        {
            return;
        }

        Insets insets = getBorderInsets(c);
        // h is the banner height, at least the scaled size for 35 (see getBorderInsets).
        int h = insets.top;

        // re-render the banner only when the size or the title changed
        if ((titleImage == null) || (titleImage.getWidth() != width) || (titleImage.getHeight() != h) || (m_title != bannerPanel.getTitle()))
        {
            // The title test above uses != on references, not equals, so an equal but distinct
            // String also forces a re-render; the translucent, device-compatible image keeps the
            // banner's transparent parts see-through.
            titleImage = ((Graphics2D) g).getDeviceConfiguration().createCompatibleImage(width, h, Transparency.TRANSLUCENT);
            Graphics2D g2 = titleImage.createGraphics();

            bannerPanel.setTitle(getTitle());
            // The banner is sized to the border width and top inset before layout, so its contents
            // fit the cached image.
            bannerPanel.setBounds(0,0,width, h);

            bannerPanel.doLayout();
            bannerPanel._textPanel.doLayout();
            bannerPanel.paint(g2);
            g2.dispose();
        }

        //paint the prerendered image
        g.drawImage(titleImage, x,y, null);

        //paint the regular border below the banner
        Shape clip = g.getClip();
        // The clip starts h pixels down, so the line border's top edge, which lies under the
        // banner, is not drawn; the sides and bottom are.
        g.setClip(x, y + h, width, height - h);
        super.paintBorder(c,g,x,y,width,height);

        // Restores the caller's clip so later painting of the component is unaffected.
        g.setClip(clip);
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        Insets insets = super.getBorderInsets(c);
        // Only the top inset differs from the line border: a banner preferring 30 pixels with
        // scaleSize(35.0f) returning 35 gives a top of 35.
        insets.top = Math.max(bannerPanel.getPreferredSize().height, SwingUtils.scaleSize(35.0f));
        return insets;
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        super.getBorderInsets(c, insets);
        // Same top inset as the one-argument form, written into the caller's Insets.
        insets.top = Math.max(bannerPanel.getPreferredSize().height, SwingUtils.scaleSize(35.0f));
        return insets;
    }
}
