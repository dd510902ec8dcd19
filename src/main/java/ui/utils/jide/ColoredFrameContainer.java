package ui.utils.jide;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;

import java.awt.Color;

/**
 * Frame container with a green focus color whose tab buttons are {@link ColoredNoFocusButton}s.
 */
public class ColoredFrameContainer extends FrameContainer
	{
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 *
	 * @param manager <code>DockingManager</code> to manage this <code>FrameContainer</code>.
	 */
	public ColoredFrameContainer( DockingManager manager )
		{
		super( manager );
		}

	/**
	 * {@inheritDoc}
	 */
	public ColoredFrameContainer( DockingManager manager, int side, int tabPlacement )
		{
		super( manager, side, tabPlacement );
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Overrides method defined in <code>FrameContainer</code> to return green color showing which tab is active.
	 *
	 * @return focus color
	 */
	public Color getFocusColor()
		{
		// Each call builds a new Color with RGB values 126, 236, 119.
		return ( new Color( 126, 236, 119 ) ); // green
		}

	/**
	 * Creates a new instance of {@link ColoredNoFocusButton}.
	 *
	 * @param index the index of the newly created <code>NoFocusButton</code>.
	 *
	 * @return the new instance of <code>NoFocusButton</code>.
	 */
	@Override
	public NoFocusButton createNoFocusButton( int index )
		{
		// Every tab button this container creates is a ColoredNoFocusButton, with this container
		// as its owner.
		return new ColoredNoFocusButton( this, index );
		}
	}
