package ui.utils.jide;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

/**
 * Color provider for a <code>JideTabbedPane</code> that paints the selected tab white and the others with the panel background.
 */
public class TabColorProvider implements JideTabbedPane.ColorProvider
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * Bound JTabbedPane.
	 */
	protected JideTabbedPane			tabbedPane;
	/**
	 * Read once at construction; a later look-and-feel change does not update it. UIManager
	 * returns null when the key is absent.
	 */
	private Color						panelBackground;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 *
	 * @param tabbedPane the tabbed pane to provide colors for
	 */
	public TabColorProvider( JideTabbedPane tabbedPane )
		   {
		   this.tabbedPane = tabbedPane;

		   panelBackground = UIManager.getColor( "panel.background" );
		   }

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Color getBackgroundAt( int index )
		{
		// Under Synthetica with tabs on top, every tab uses the panel background, whether it is
		// selected or not.
		if( HLookAndFeel.isSyntheticaLNF() && tabbedPane.getTabPlacement() == SwingConstants.TOP )
			return panelBackground;

		// Otherwise only the selected tab is white.
		return ( tabbedPane.getSelectedIndex() == index ) ? Color.white : panelBackground;
		}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Color getForegroundAt( int index )
		{
		// Under Synthetica, unselected tabs get the non-active foreground. The selected tab, and
		// all tabs under other looks, use the label foreground.
		if( HLookAndFeel.isSyntheticaLNF() )
			{
			if( tabbedPane.getSelectedIndex() != index )
				{
				return HColorUtils.getSyntheticaNonActiveTabForeground();
				}
			}
		return HColorUtils.getLabelForeground();
		}

	/**
	 * Returns the label foreground color for the tab at the given index.
	 */
	public Color getLabelForegroundAt( int index )
		   {
		   return HColorUtils.getLabelForeground();
		   }

	/**
	 * Tells whether the separator next to the tab at the given index is visible.
	 */
	public boolean isSeparatorVisibleAt( int index, boolean defaultVisible )
		{
		// Separators appear only with top placement and tab shape 3, and never next to the
		// selected tab.
		if( tabbedPane.getTabPlacement() == SwingConstants.TOP && tabbedPane.getTabShape() == 3 )
			return tabbedPane.getSelectedIndex() != index && defaultVisible;

		// Every other placement or shape hides separators.
		return false;
		}

	/**
	 * {@inheritDoc}
	 */
	public float getGradientRatio( int index )
		{
		// The same ratio applies to every tab.
		return 0.5f;
		}

	/**
	 * Installs a <code>TabColorProvider</code> for a given <code>JideTabbedPane</code>.
	 */
	public static void install( JideTabbedPane pane )
		{
		// Under the Windows look and feel the pane keeps its default tab colors.
		if( !HLookAndFeel.isWindowsLNF() )
			pane.setTabColorProvider( new TabColorProvider( pane ) );
		}
	}
