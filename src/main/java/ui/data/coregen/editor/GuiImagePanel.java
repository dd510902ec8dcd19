/*
 * Panel that draws a model image item. An SVG is rasterized at the item's width and height; any
 * other file goes through ImageIcon. The constructor syncs size and text-area state from the item,
 * then registers with the model so later onModelAdded and onModelRemoved calls keep size, enabled
 * state and tooltip current. ImageCellEditor wraps one panel to render table cells.
 */
package ui.data.coregen.editor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTextArea;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.resource.HResource;
import ui.icon.SvgImageLoader;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.LineNumberTextArea;

public class GuiImagePanel extends HPanel implements ParamWidgetHost
{
    HACGCJModel model;
    HACGCGuiImage image;
    /**
     * Non-editable, transparent text area whose enabled and visible flags follow the item in
     * onModelAdded.
     */
    JTextArea textArea;

    /**
     * Drawing offset in pixels, zero until setOffset is called. SVGs always use it; other images
     * use it only when the item's parent is a table.
     */
    int offsetX = 0;
    int offsetY = 0;

    /**
     * Construct an ImagePanel
     *
     * @param model
     *            - HACGCJModel
     * @param image
     *            - HACGCGuiImage
     */
    public GuiImagePanel( HACGCJModel model, HACGCGuiImage image )
    {
        this.model = model;
        this.image = image;

        textArea = new LineNumberTextArea( (HResource)null );
        textArea.setOpaque( false );
        textArea.setEditable( false );

        // State is pulled from the item before the listener is registered, so size limits are set
        // from the start.
        onModelAdded( model );

        this.model.addListener( (ModelListener)this );
        repaint();
    }

    protected HACGCGuiImage getImage()
    {
        return image;
    }

    public void setOffset( int x, int y )
    {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void paintComponent( Graphics g )
    {
        // A hidden item skips painting entirely, including the background drawn by
        // super.paintComponent.
        if ( !image.getVisible() )
        {
            return;
        }
        else
        {
            super.paintComponent( g );
        }

        // Set image
        String path = image.getImage();
        // check if the path points to an svg
        if ( path.endsWith( "svg" ) )
        {
            try
            {
                final File file = new File( path );
                URL url = file.toURI().toURL();
                if ( url != null )
                {
                    BufferedImage bufferedImage = SvgImageLoader.loadImage( url,
                            image.getWidth(), image.getHeight() );
                    // skip painting if no image could be loaded
                    if ( bufferedImage != null )
                    {
                        g.drawImage( bufferedImage, 0 + offsetX, 0 + offsetY, null );
                    }
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        else
        {
            ImageIcon image2 = new ImageIcon( path );
            // Outside a table the image is scaled to width by height at the origin. Inside a table
            // the same size is drawn shifted by the offset, so setOffset(4, 2) draws it at (4, 2).
            if ( getImage().getParent().getType() != GuiItemType.HACGC_GUI_TABLE )
            {
                g.drawImage( image2.getImage(), 0, 0, image.getWidth(), image
                        .getHeight(), null );
            }
            else
            {
                g.drawImage( image2.getImage(), 0 + offsetX, 0 + offsetY, image
                        .getWidth(), image.getHeight(), null );
            }
        }
    }

    @Override
    public void onModelRemoved( HACGCJModel model )
    {
        // update tooltips
        if ( getImage().isTooltipUpdated() )
        {
            setToolTipText( "<html> "
                    + TextWrapUtil.wrapHtml(this,image.getTooltip() )
                    + " </html>" );
            getImage().setTooltipUpdated( false );
        }
    }

    // ParamWidgetHost methods
    /**
     * update state
     *
     * @param model
     */
    @Override
    public void onModelAdded( HACGCJModel model )
    {
        // A visible item pins both minimum and maximum size to the image size, so layouts neither
        // shrink nor grow the panel. A hidden item gets a zero maximum instead.
        if ( image.getVisible() )
        {
            setMinimumSize( new Dimension( image.getWidth(), image.getHeight() ) );
            setMaximumSize( new Dimension( image.getWidth(), image.getHeight() ) );
        }
        else
        {
            setMaximumSize( new Dimension( 0, 0 ) );
        }

        // The text area is disabled when the item is locked, even if the item is enabled.
        textArea.setEnabled( image.getEnabled() && !image.getLocked() );
        textArea.setVisible( image.getVisible() );
    }

    /**
     * Add the returned component to the layout
     */
    @Override
    public void addTo( LayoutRow row, boolean requiresHorizontalSpace,
            boolean horizontalSpaceAllocated, boolean isFirstActionButton,
            String L, String _M, String _N )
    {
        boolean requiresSpace = horizontalSpaceAllocated
                || requiresHorizontalSpace;
        row.addCell( new LayoutComponent( this, requiresSpace, false,
                isFirstActionButton ? 1 : 0, 1 ) );
    }

    @Override
    public String getDefaultText()
    {
        return getImage() == null ? null : getImage().getName();
    }
}
