package ui.utils.jide;

import com.jidesoft.swing.DefaultOverlayable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;

/**
 * To be used to display overlays for components.
 */
public class OverlayPanel extends DefaultOverlayable
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	private HashMap						preferredSizes	= new HashMap(); // Component -> Dimension

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an overlay panel for the given component.
	 */
	public OverlayPanel( JComponent comp )
		   {
		   // Defaults to a painted line border.
		   this( comp, true );
		   }

	/**
	 * Creates an overlay panel for the given component.
	 */
	public OverlayPanel( JComponent comp, boolean linePainted )
		   {
		   // No overlay text is added.
		   this( comp, linePainted, null, null );
		   }

	/**
	 * Creates an overlay panel for the given component, optionally showing a text overlay.
	 */
	public OverlayPanel( JComponent comp, boolean linePainted, String labelText, HResource res )
		   {
		   super( comp );

		   setOpaque( true );
		   setBackground( Color.white );
		   // The line border is added only when requested, and never under Synthetica.
		   if( linePainted && !HLookAndFeel.isSyntheticaLNF() )
			   {
			   setBorder( SwingUtils.createLineBorder() );
			   }

		   // Without valid label text, no overlay component is added.
		   if( Strings.isValid( labelText ) )
			   setOverlayText( labelText, res );
		   }

	/**
	 * Replaces every existing overlay with one gray label.
	 */
	public void setOverlayText( String labelText, HResource res )
		   {
		   clearOverlayComponents();
		   addOverlayComponent( createGrayLabel( labelText, res ) );
		   }

	/**
	 * Replaces every existing overlay; a null component just clears them.
	 */
	public void setOverlayComponent( JComponent c )
		   {
		   clearOverlayComponents();
		   if( c != null )
			   addOverlayComponent( c );
		   }

	public void setOverlay( JComponent c )
		   {
		   setOverlayComponent( c );
		   }

	public void setContent( JComponent c )
		   {
		   setOverlayComponent( c );
		   }

	public void setOverlayContent( JComponent c )
		   {
		   setOverlayComponent( c );
		   }

	/**
	 * Adds an overlay beside the existing ones.
	 */
	public void addOverlay( JComponent c )
		   {
		   addOverlayComponent( c );
		   }

	public void clearOverlay()
		   {
		   clearOverlayComponents();
		   }

	/**
	 * Clears the overlays before a caller adds its own with a location.
	 */
	public void setupOverlay()
		   {
		   clearOverlayComponents();
		   }

	/**
	 * Replaces every existing overlay with one gray message.
	 */
	public void showMessage( String labelText, HResource res )
		   {
		   setOverlayText( labelText, res );
		   }

	/**
	 * Creates a label used by Overlays.
	 */
	public static HLabel createIconLabel( HIcon icon )
		{
		// Icon-only label with empty text. icon must not be null.
		HLabel label = new HLabel( "", icon.getIcon(), null );
		label.setFocusable( false );

		return label;
		}

	/**
	 * Creates a label used by Overlays.
	 */
	public static HTextPanel createGrayLabel( String labelText, HResource parent )
		{
		// The gray-converted text is wrapped in centered HTML.
		HTextPanel label = new HTextPanel( "<html><center>" +
		                                   HTMLUtils.convertToGray( labelText ) +
		                                   "</center></html>",
		                                   parent );
		label.setFitWidth( true );
		label.setForeground( Color.gray );
		label.setFocusable( false );

		return label;
		}

	/**
	 * Creates a label used by Overlays.
	 */
	public static HTextPanel createColoredLabel( String labelText, HResource parent, Color col )
		{
		// Unlike the gray label, the text is not centered and its color comes only from the
		// foreground.
		HTextPanel label = new HTextPanel( "<html>" + HTMLUtils.convertToHTML( labelText ) + "</html>", parent );
		label.setFitWidth( true );
		label.setForeground( col );
		label.setFocusable( false );

		return label;
		}

	/**
	 * Creates a button for Overlay panels to use.
	 */
	public static HyperlinkButton createButton( String label, HResource parent, ActionListener l )
		{
		return createButton( label, parent, true, l );
		}

	/**
	 * Creates a button for Overlay panels to use.
	 */
	public static HyperlinkButton createButton( String label, HResource parent, boolean checkBG, ActionListener l )
		{
		// Ellipses are stripped from the label. checkBG decides whether the button checks for a
		// background progress bar.
		HyperlinkButton b = new BackgroundCheckButton( Strings.stripEllipses( label ), parent, checkBG );
		b.addActionListener( l );

		return b;
		}

	public static JComponent createIconButtonPanel( HIcon iconEnum, String label, HResource parent, ActionListener l )
		{
		ResourceButton button = new ResourceButton( iconEnum.getIcon(), label, parent );
		button.addActionListener( l );

		JPanel pan = new JPanel( new FlowLayout( FlowLayout.LEADING, 0, 0 ) );
		// A 5-pixel gap on the right only; the flow layout itself has no gaps.
		pan.setBorder( SwingUtils.createEmptyBorder( 0, 0, 0, 5 ) );
		pan.setOpaque( false );
		pan.add( button );

		return pan;
		}

	/**
	 * A panel for views or components that want to center elements.
	 */
	public static JPanel createCenteredPanel()
		{
		// 5-pixel vertical gaps and no horizontal gap.
		JPanel p = new JPanel( new FlowLayout( FlowLayout.CENTER, 0, 5 ) );
		p.setOpaque( false );

		return p;
		}

	/**
	 * A row panel holding the labels, links and buttons of an overlay message, laid out one after
	 * the other like a sentence.
	 */
	public static JPanel createPanel()
		{
		JPanel p = new JPanel( new FlowLayout( FlowLayout.CENTER, 0, 0 ) );
		p.setOpaque( false );

		return p;
		}

	public static JPanel createMessagePanel()
		{
		return createPanel();
		}

	public static JPanel createContentPanel()
		{
		return createPanel();
		}

	public static JPanel createHintPanel()
		{
		return createPanel();
		}

	public static JPanel createButtonPanel()
		{
		return createPanel();
		}

	public static JPanel createOverlayContent()
		{
		return createPanel();
		}

	/**
	 * A message panel holding one label with the given text.
	 */
	public static JPanel createMessagePanel( String labelText, HResource parent )
		{
		JPanel p = createPanel();
		p.add( createLabel( labelText, parent ) );

		return p;
		}

	/**
	 * A gray text piece of an overlay message.
	 */
	public static HLabel createLabel( String labelText, HResource parent )
		{
		return createLabel( labelText, parent, Color.gray );
		}

	public static HLabel createLabel( String labelText, HResource parent, Color col )
		{
		HLabel label = new HLabel( labelText, parent );
		label.setForeground( col );
		label.setFocusable( false );

		return label;
		}

	public static HLabel createText( String labelText, HResource parent )
		{
		return createLabel( labelText, parent );
		}

	public static HLabel createTextLabel( String labelText, HResource parent, Color col )
		{
		return createLabel( labelText, parent, col );
		}

	public static HLabel createMessageLabel( String labelText, HResource parent )
		{
		return createLabel( labelText, parent );
		}

	public static HLabel createHintLabel( String labelText, HResource parent )
		{
		return createLabel( labelText, parent );
		}

	/**
	 * The whole overlay for a component without content: one gray centered text.
	 */
	public static JComponent createMessageOverlay( String labelText, HResource parent )
		{
		return createGrayLabel( labelText, parent );
		}

	/**
	 * A hyperlink inside an overlay message.
	 */
	public static HyperlinkButton createLink( String label, HResource parent, ActionListener l )
		{
		return createButton( label, parent, l );
		}

	public static HyperlinkButton createLink( String label, HResource parent, boolean checkBG, ActionListener l )
		{
		return createButton( label, parent, checkBG, l );
		}

	public static HyperlinkButton createTextLink( String label, HResource parent, boolean checkBG, ActionListener l )
		{
		return createButton( label, parent, checkBG, l );
		}

	/**
	 * The icon button a message names ("Press the + button to ..."); label is its caption for
	 * tool tips and robot names.
	 */
	public static ResourceButton createActionButton( HIcon iconEnum, String label, HResource parent, ActionListener l )
		{
		ResourceButton button = new ResourceButton( iconEnum.getIcon(), label, parent );
		button.addActionListener( l );

		return button;
		}

	public static ResourceButton createLinkButton( HIcon iconEnum, String label, HResource parent, ActionListener l )
		{
		return createActionButton( iconEnum, label, parent, l );
		}

	public static ResourceButton createIconLink( HIcon iconEnum, String label, HResource parent, ActionListener l )
		{
		return createActionButton( iconEnum, label, parent, l );
		}

	public static ResourceButton createHintButton( HIcon iconEnum, String label, HResource parent, ActionListener l )
		{
		return createActionButton( iconEnum, label, parent, l );
		}

	@Override
	public void addOverlayComponent( JComponent comp, int axisXAlignment, int axisYAlignment )
		{
		// A null component is ignored.
		if( comp == null )
			return;

		// The overlay padding wraps outside the component's own border. Every add wraps it again,
		// so re-adding a component nests another layer.
		comp.setBorder( BorderFactory.createCompoundBorder( createOverlayBorder(), comp.getBorder() ) );

		super.addOverlayComponent( comp, axisXAlignment, axisYAlignment );
		// The size is recorded after the border is applied. getOverlayComponentBounds uses it as
		// the baseline size.
		preferredSizes.put( comp, comp.getPreferredSize() );

		/* Toggles the visibility back and forth to refresh the overlay layout. */
		boolean b = isOverlayVisible();
		// setOverlayVisible also flips the actual component, so the double call leaves both in
		// their prior state.
		setOverlayVisible( !b );
		setOverlayVisible( b );
		}

	protected Border createOverlayBorder()
		{
		// 7 pixels top and bottom, 21 pixels left and right.
		return SwingUtils.createEmptyBorder( 7, 21, 7, 21 );
		}

	public boolean isOverlayVisible()
		{
		// True if any overlay is visible; false when there are no overlays.
		JComponent[] overlays = getOverlayComponents();
		boolean b = false;

		for( JComponent overlay : overlays )
			{
			b = overlay.isVisible();
			if( b )
				break;
			}

		return b;
		}

	@Override
	public void removeOverlayComponent( JComponent comp )
		{
		super.removeOverlayComponent( comp );
		// Keeps the recorded sizes in step with the overlay set.
		preferredSizes.remove( comp );
		}

	public void clearOverlayComponents()
		{
		// Removes through removeOverlayComponent so the recorded sizes are dropped too.
		JComponent[] overlays = getOverlayComponents();
		for( JComponent overlay : overlays )
			removeOverlayComponent( overlay );
		}

	@Override
	public void setOverlayVisible( boolean b )
		{
		super.setOverlayVisible( b );
		// The actual component is hidden while the overlay shows, and the reverse.
		getActualComponent().setVisible( !b );
		}

	protected Rectangle getOverlayComponentBounds( JComponent comp )
		{
		// Uses the preferred size if it fits; otherwise takes the actual component's width and,
		// for text panels, the height needed at that width.

		Rectangle actual = getActualComponent().getBounds();

		// r is the actual bounds grown by the location insets on each side, e.g. (10,10,100,50)
		// with insets of 5 gives (5,5,110,60).
		Rectangle r = new Rectangle( actual ); // used to determine buffers from border
		Insets i = getOverlayLocationInsets();
		r.x -= i.left;
		r.y -= i.top;
		r.width += i.left + i.right;
		r.height += i.top + i.bottom;

		int x = 0;
		int y = 0;

		int w;
		int h;

		// Takes the current preferred size when it is wider than the recorded one, otherwise the
		// recorded one. With no recorded size, the current one is used.
		Dimension ideal = ( Dimension ) preferredSizes.get( comp );
		Dimension current = comp.getPreferredSize();
		Dimension pd = ( ideal != null ) ?
		               ( ( current.width > ideal.width ) ? current : ideal ) :
		               current;

		// If the preferred width fits the grown area, the preferred size is used. Otherwise the
		// actual width is used, with a text panel's height at that width or else the actual
		// height.
		boolean dControlsWidth = pd.width <= r.width;

		w = ( dControlsWidth ) ? pd.width : actual.width;
		h = ( dControlsWidth ) ?
		    pd.height :
		    ( ( comp instanceof HTextPanel ) ?
		      ( ( HTextPanel ) comp ).getHeightForWidth( w ) :
		      actual.height );

		// Centered locations use the actual bounds; edge locations align to the grown area. Any
		// other value leaves x and y at 0.
		switch( getOverlayLocation( comp ) )
			{
			case SwingConstants.CENTER:
				// w may exceed the actual width by up to the insets, giving a negative offset:
				// width 100 and w 110 give x = actual.x - 5.
				x = actual.x + ( ( actual.width - w ) / 2 ); // center in actual component
				y = actual.y + ( ( actual.height - h ) / 2 ); // center in actual component
				break;

			case SwingConstants.NORTH:
				x = actual.x + ( ( actual.width - w ) / 2 ); // center in actual component
				y = r.y; // top of the inset area
				break;

			case SwingConstants.NORTH_EAST:
				x = ( r.x + r.width ) - w;
				y = r.y;
				break;

			case SwingConstants.EAST:
				x = ( r.x + r.width ) - w; // buffer of border (width of insets) off of east side of actual component
				y = actual.y + ( ( actual.height - h ) / 2 ); // center in actual component
				break;

			case SwingConstants.SOUTH_EAST:
				x = ( r.x + r.width ) - w;
				y = ( r.y + r.height ) - h;
				break;

			case SwingConstants.SOUTH:
				x = actual.x + ( ( actual.width - w ) / 2 ); // center in actual component
				y = ( r.y + r.height ) - h;
				break;

			case SwingConstants.SOUTH_WEST:
				x = r.x;
				y = ( r.y + r.height ) - h;
				break;

			case SwingConstants.WEST:
				x = r.x;
				y = actual.y + ( ( actual.height - h ) / 2 ); // center in actual component
				break;

			case SwingConstants.NORTH_WEST:
				x = r.x;
				y = r.y;
				break;
			}

		Rectangle newRect = new Rectangle( x, y, w, h );

		return newRect;
		}
	}
