package ui.utils.jide;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.swing.border.ScaledEmptyBorder;

// $codepro.audit.disable declareExceptions
class TopBottomInsetsBorder extends ScaledEmptyBorder
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The <code>ProbeList</code> that owns this border.
	 */
	final ProbeList					owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	TopBottomInsetsBorder( ProbeList src, int top, int left, int bottom, int right )
		{
		super( top, left, bottom, right );

		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Uses the top and bottom insets of the original list pane's border, if it has one.
	 */
	@Override
	public Insets getBorderInsets( Component c )
		{
		// Starts from this border's own insets; left and right always stay this border's.
		Insets r = super.getBorderInsets( c );
		JComponent org = owner.getOriginalListPane();
		// Without an original list pane or a border on it, the own insets are returned unchanged.
		if( ( org != null ) && ( org.getBorder() != null ) )
			{
			Border b = org.getBorder();
			Insets i = b.getBorderInsets( org );
			// Only top and bottom are copied, so vertical spacing matches the original pane.
			r.top = i.top;
			r.bottom = i.bottom;
			}

		return r;
		}
	}
