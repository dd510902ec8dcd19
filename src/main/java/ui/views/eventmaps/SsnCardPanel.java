package ui.views.eventmaps;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

/**
 * A titled panel within the card panel.
 * 
 */
class SsnCardPanel extends ResourceTitledPanel
{
	//~ Instance fields ----------------------------------------------------------------------------

	protected ToolBar m_toolBar;
	/**
	 * Used to reach the view context's base tab when building a toolbar.
	 */
	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * Constructor used by {@link SummaryCardPanel}.
	 * 
	 * @param panel -- container
	 * @param title
	 * @param content -- content component
	 * @param isClosed -- <code>true</code> if initially closed
	 * @param isClosable -- <code>true</code> if can be closed by the user
	 */
	public SsnCardPanel(
		SsnDetailPanel panel, String title, JComponent content, boolean isClosed,
		boolean isClosable) {
		super(title, content, isClosed, isClosable);

		owner = panel;
		applyTitleStyle(isClosed, isClosable); // the base constructor styled it while owner was unbound
	}

	@Override
	protected void applyTitleStyle(boolean isClosed, boolean isClosable) {
		if (owner == null) return; // unbound while the base constructor runs
		super.applyTitleStyle(isClosed, isClosable);

		// The toolbar title bar is added only under Synthetica; other look-and-feels keep the
		// plain title style.
		if (HLookAndFeel.isSyntheticaLNF()) {
			String title = getTitle();

			// check for a bank tree panel
			Container container = getContentContainer();
			SsnBankTreePanel panel = null;

			if (container instanceof SsnBankTreePanel) {
				panel = (SsnBankTreePanel) container;
				// The bank table panel brings its own toolbar, so its title goes there instead of
				// into a new one.
				m_toolBar = panel.getToolbar();
			}

			// A toolbar is built only when none exists yet, so a repeated style call reuses it.
			if (m_toolBar == null)
				m_toolBar = new ToolBar(title, null, owner.viewHost);

			m_toolBar.addTitleLabel(title, (HResource) null);

			// Only the bank table card gets the auto-scroll toggle.
			if (panel != null)
				panel.addAutoScrollToggle();

			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
			add(m_toolBar, BorderLayout.NORTH);

			m_toolBar.updateLayout();
		}
	}
}
