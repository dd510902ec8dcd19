/*
 * Builds one row of an app listing: an icon, a name and revision line, and a button strip whose
 * What's New, Update, Install and Installed controls are shown or hidden according to the app's
 * load and update state. The constructor lays out the header once, and setApp then fills it for a
 * given app id. setApp must run before any action listener fires, because the listeners read
 * appId, parentComponent and mousePoint from this panel. Clicks are routed by
 * AppPanelMouseAdapter, which hit-tests with the label-skipping getDeepestComponentAt and clicks
 * the button it finds. The static helpers build the scrollable HTML popups for the release notes.
 */
package ui.dlg.app;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.data.tclapp.TclAppUtils;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;

class AppPanel extends JPanel
{
	/**
	 * Only drives the name font through setSelected; colours follow the flag passed to setApp or
	 * updateColors instead.
	 */
	private boolean selected = false;

	private HLabel iconLabel;
	HLabel nameLabel;
	private HLabel revisionLabel;
	private ResourceButton2 updateButton;
	private ResourceButton2 installButton;
	private HLabel installedLabel;
	/**
	 * Read by the install, update and What's New listeners, so it is null until setApp runs.
	 */
	String appId;

	private final JPanel headerPanel;

	final PABaseTab tab;
	private HyperlinkButton whatsNewButton;
	/**
	 * Caller for the What's New popup, assigned in setApp.
	 */
	Component parentComponent;
	/**
	 * Where the What's New popup opens; only setMousePoint assigns it, so it stays null until a
	 * caller does.
	 */
	Point mousePoint;

	private GridPanel buttonPanel;

	public AppPanel(final PABaseTab tab, final String appId)
	{
		this.tab = tab;
		setOpaque(false);
		setLayout(new BorderLayout());

		headerPanel = createHeader(appId);
		add(headerPanel, BorderLayout.NORTH);
		addMouseListener(new AppPanelMouseAdapter(this));
	}

	// Like SwingUtilities.getDeepestComponentAt, but labels are skipped
	public static Component getDeepestComponentAt(final Component parent, final int x, final int y)
	{
		// Coordinates are relative to parent; a miss returns null so the recursive caller moves on
		// to the next sibling.
		if (!parent.contains(x, y))
			return null;
		if (parent instanceof Container)
		{
			Component components[] = ((Container) parent).getComponents();
			// Children are tried in getComponents order, which in Swing is front-most first, and
			// the first visible hit wins.
			for (Component comp : components)
			{
				if ((comp == null) || !comp.isVisible())
					continue;
				Point loc = comp.getLocation();

				// Labels are passed over, so a point on a label resolves to a later sibling or to
				// the parent; for example, a point on nameLabel finds only labels inside
				// labelPanel, so labelPanel itself is returned.
				if ((comp instanceof JLabel))
					continue;

				Component deepestComponent;
				// Every Swing component is a Container, so buttons take this branch too, and a
				// button with no children returns itself.
				if ((comp instanceof Container))
				{
					deepestComponent = getDeepestComponentAt(comp, x - loc.x, y - loc.y);
				}
				else
				{
					deepestComponent = comp.getComponentAt(x - loc.x, y - loc.y);
				}

				if ((deepestComponent != null) && deepestComponent.isVisible())
				{
					return deepestComponent;
				}
			}
		}
		// No child claimed the point, so the parent itself is the result.
		return parent;
	}

	public void setMousePoint(Point p)
	{
		mousePoint = p;
	}

	public boolean isOverButton(Point p)
	{
		// Unlike the static method above, this uses the standard lookup, which does not skip
		// labels.
		Component comp = SwingUtilities.getDeepestComponentAt(this, p.x, p.y);
		return ((comp != null) & (comp instanceof AbstractButton));
	}

	public boolean isOverLinkButton(Point p)
	{
		Component comp = SwingUtilities.getDeepestComponentAt(this, p.x, p.y);
		return ((comp != null) & (comp instanceof HyperlinkButton));
	}

	private JPanel createHeader(final String appId)
	{
		JPanel header = new JPanel(new BorderLayout(0, 0));
		header.setOpaque(false);

		iconLabel = new HLabel(HIcon.TCL_APP_DEFAULT.get32Icon(), (HResource) null);
		iconLabel.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 3));
		header.add(iconLabel, BorderLayout.WEST);

		GridPanel labelPanel = new GridPanel(false, new Insets(3, 7, 3, 3));
		labelPanel.setOpaque(false);
		nameLabel = labelPanel.createLabel(0, 0, "", (HResource) null, true);
		// getNameFont derives from nameLabel's current font, so it can only run once the label
		// exists.
		nameLabel.setFont(getNameFont(true));

		revisionLabel = labelPanel.createLabel(0, 1, "", (HResource) null, false);
		revisionLabel.setForeground(Color.gray);

		header.add(labelPanel, BorderLayout.CENTER);

		buttonPanel = new GridPanel();
		buttonPanel.setOpaque(false);

		// Only the What's New link advances x; Update, Install and Installed share the next grid
		// cell, and setApp decides which of them are visible.
		int x = 0;

		whatsNewButton = new HyperlinkButton("What's New", PaResourceKeysTtoZ.TclAppPanel_WHATS_NEW);
		whatsNewButton.addActionListener(new RevisionHistoryAction2(this));
		buttonPanel.addComponent(x++, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 1.0, whatsNewButton);

		updateButton = new ResourceButton2("Update", PaResourceKeysTtoZ.TclAppPanel_UPDATE);
		updateButton.addActionListener(new UpdateAction(this));

		buttonPanel.addComponent(x, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 1.0, updateButton);

		installButton = new ResourceButton2("Install", PaResourceKeysTtoZ.TclAppPanel_INSTALL);
		installButton.addActionListener(new InstallAction(this));
		// Install and the Installed label copy Update's preferred size so that swapping among them
		// in the shared cell does not change the strip's width.
		installButton.setPreferredSize(updateButton.getPreferredSize());

		buttonPanel.addComponent(x, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 1.0, installButton);

		installedLabel = new HLabel("Installed", PaResourceKeysTtoZ.TclAppPanel_INSTALLED);
		installedLabel.setForeground(Color.gray);

		installedLabel.setPreferredSize(updateButton.getPreferredSize());
		installedLabel.setHorizontalAlignment(SwingConstants.CENTER);
		buttonPanel.addComponent(x, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 1.0, installedLabel);

		// Measured while all four controls are still visible, so the strip keeps room for the
		// widest combination after setApp hides some of them.
		buttonPanel.setMinWidth(buttonPanel.getPreferredSize().width);
		header.add(buttonPanel, BorderLayout.EAST);

		return header;
	}

	public static PopupContainer showRevisionHistory(Component caller, String appId)
	{
		// The popup is handed the page object, which supplies its content through getComponent.
		PopupContainer ci = new PopupContainer(new RevisionHistoryPage(appId), caller);
		ci.setFocusable(true);
		ci.setDefaultFocusComponent(ci.getContent());
		return ci;
	}

	public static PopupContainer showWhatsNew(Component caller, String appId)
	{
		PopupContainer ci = new PopupContainer(new WhatsNewPage(appId), caller);
		ci.setFocusable(true);
		ci.setDefaultFocusComponent(ci.getContent());
		return ci;
	}

	static Component revisionHistoryContent(final String appId)
	{
		return createContentPane(TclAppUtils.getRevisionHistoryHtml(appId));
	}

	static Component whatsNewContent(final String appId)
	{
		return createContentPane(TclAppUtils.getUpdateInfoHtml(appId));
	}

	private static Component createContentPane(String html)
	{
		GridPanel content = new GridPanel();
		content.setOpaque(false);

		HTextPanel pane = new HTextPanel(html, (HResource) null);
		// The text wraps at 390 pixels and gets the height it needs at that width. The scroll pane
		// is fixed at 430 by 250, so notes that are, for example, 600 pixels tall scroll
		// vertically.
		int w = 390;
		pane.setPreferredSize(new Dimension(w, pane.getHeightForWidth(w)));

		content.addComponent(0, 0, pane, true);

		JideScrollPane scrollPane = new JideScrollPane(content, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);

		scrollPane.setPreferredSize(new Dimension(w + 40, 250));
		return scrollPane;
	}

	private Icon getIcon(String appId)
	{
		Icon icon;
		if (TclAppUtils.isLoaded(appId))
		{
			// Loaded apps show the stale icon when an update exists and the installed icon
			// otherwise; apps that are not loaded keep the default icon. All are scaled to 24 by
			// 24, while the header starts with the 32-pixel default.
			icon = TclAppUtils.hasUpdate(appId) ? HIcon.TCL_APP_STALE.getScaledIcon(24, 24) : HIcon.TCL_APP_INSTALLED.getScaledIcon(24, 24);
		}
		else
			icon = HIcon.TCL_APP_DEFAULT.getScaledIcon(24, 24);
		return icon;
	}

	/**
	 * Must run before the panel is clicked, because the action listeners read appId and
	 * parentComponent, which are set here.
	 */
	public void setApp(final String appId, Component parentComponent, boolean selected)
	{
		this.appId = appId;

		iconLabel.setIcon(getIcon(appId));
		this.parentComponent = parentComponent;

		String displayName = TclAppUtils.getAppDisplayNameHtml(appId);
		nameLabel.setText(displayName);

		revisionLabel.setText("Revision " + TclAppUtils.getAppRevision(appId), PaResourceKeysTtoZ.TclAppPanel_REVISION);
		// What's New and Update appear when an update exists, Install appears when the app is not
		// loaded, and Installed appears only for a loaded app with no update.
		whatsNewButton.setVisible(TclAppUtils.hasUpdate(appId));
		updateButton.setVisible(TclAppUtils.hasUpdate(appId));
		updateButton.setNameAndFixed(appId + "_Update", true);
		installButton.setVisible(TclAppUtils.isNotLoaded(appId));
		installedLabel.setVisible(TclAppUtils.isLoaded(appId) && !TclAppUtils.hasUpdate(appId));

		installButton.setNameAndFixed(appId + "_Install", true);

		updateColors(selected);
		// Re-lays out the strip after the visibility changes above.
		buttonPanel.reLayout();
	}

	public void updateColors(boolean selected)
	{
		// Outside the Synthetica look and feel, the colours are left as they were created.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			Color labelColor = selected ? HColorUtils.getSelectionForeground() : HColorUtils.getLabelForeground();
			Color secondaryColor = selected ? HColorUtils.getSelectionForeground() : Color.gray;

			nameLabel.setForeground(labelColor);

			revisionLabel.setForeground(secondaryColor);
			installedLabel.setForeground(secondaryColor);
		}
	}

	/**
	 * Changes only the name font; colours must be set separately through updateColors.
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;

		Font font = getNameFont(this.selected);

		nameLabel.setFont(font);
	}

	private Font getNameFont(boolean selected)
	{
		// Derived from the label's current font, so size and family carry over and only the bold
		// style toggles.
		Font font = selected ? nameLabel.getFont().deriveFont(Font.BOLD) : nameLabel.getFont().deriveFont(Font.PLAIN);
		return font;
	}

	public boolean isSelected()
	{
		return selected;
	}

};
