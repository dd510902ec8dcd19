/*
 * A tab-area button of a ColoredFrameContainer that hands its icon, visibility, placement,
 * preferred size and painting to a TabButtonPainter built for the button's type. Where the painter
 * returns null for an icon or a size, the inherited JIDE NoFocusButton value is used instead.
 * Painting goes through the painter only under the Synthetica look and feel. The owning container
 * supplies the tab placement and the close-button-on-mouse-over flag passed to each paint call.
 */
package ui.utils.jide;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.TabButtonPainter;

/**
 * Tab button of a <code>ColoredFrameContainer</code> that is painted by a <code>TabButtonPainter</code> under Synthetica.
 */
class ColoredNoFocusButton extends JideTabbedPane.NoFocusButton
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	private final TabButtonPainter	tabButtonRenderer;
	final ColoredFrameContainer		owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	public ColoredNoFocusButton( ColoredFrameContainer src, int type )
		{
		// NoFocusButton is an inner class of JideTabbedPane, so the owning container must be given
		// as the enclosing instance of the superclass constructor.
		src.super( type );
		owner = src;
		// The painter gets the same type value as the button, so its icon, sizes and offsets match
		// this kind of button.
		tabButtonRenderer = new TabButtonPainter( type );
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Icon getIcon()
		{
		// The painter's icon wins; a null from the painter falls back to the inherited icon.
		return ( tabButtonRenderer.getIcon() == null ) ? super.getIcon() : tabButtonRenderer.getIcon();
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isVisible()
		{
		// The button is hidden whenever the painter cannot paint its background, even if it would
		// otherwise be visible.
		return tabButtonRenderer.isBackgroundPaintable() && super.isVisible();
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBounds( int x, int y, int width, int height )
		{
		// Only the location is adjusted by the painter for this button type; width and height pass
		// through unchanged.
		int theX = tabButtonRenderer.getPaddingForType( x );
		int theY = tabButtonRenderer.getOffsetForType( y );

		super.setBounds( theX, theY, width, height );
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getPreferredSize()
		{
		return ( tabButtonRenderer.getPreferredSize() == null ) ?
		       super.getPreferredSize() :
		       tabButtonRenderer.getPreferredSize();
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void paintComponent( Graphics g )
		{
		// Outside Synthetica the inherited painting runs and the method returns, so the painter
		// never draws.
		if( !HLookAndFeel.isSyntheticaLNF() )
			{
			super.paintComponent( g );
			return;
			}

		// getIcon is the override above, so any icon from the painter or the superclass selects
		// full button painting; with no icon only the glyph is drawn.
		if( getIcon() != null )
			tabButtonRenderer.paintButton( this,
			                               g,
			                               isEnabled(),
			                               isMouseOver(),
			                               isMousePressed(),
			                               owner.isShowCloseButtonOnMouseOver(),
			                               getWidth(),
			                               getHeight(),
			                               owner.getTabPlacement(),
			                               false );
		else
			{
			// A disabled button clears its hover and pressed flags before the glyph call reads
			// them, so it is never drawn in those states.
			if( !isEnabled() )
				{
				setMouseOver( false );
				setMousePressed( false );
				}

			tabButtonRenderer.paintGlyph( g,
			                              isEnabled(),
			                              isMouseOver(),
			                              isMousePressed(),
			                              owner.isShowCloseButtonOnMouseOver(),
			                              getWidth(),
			                              getHeight(),
			                              owner.getTabPlacement() );
			}
		}
	}
