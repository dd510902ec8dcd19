/*
 * Holds packager step panels as cards in a CardLayout, keyed by each panel's step name.
 * addStepPanel registers a card, and showStep calls onActivated on the named panel before flipping
 * to it. setEnabled and cleanup pass down to the PackagerStepPanel children.
 */
package ui.views.packager;

import java.awt.CardLayout;
import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.swing.color.ColorScheme;
import ui.views.compatibility.PackagerStepPanel;

class CardPanel extends JXPanel
{
	private CardLayout cardLayout;
	private final ColorScheme colorScheme = new ColorScheme();

	public CardPanel()
	{
		init();
	}

	private void init()
	{
		setBackground(colorScheme.getBackgroundColor());
		cardLayout = new CardLayout();
		setLayout(cardLayout);
	}

	@Override
	public void setEnabled(boolean enable)
	{
		final int n = getComponentCount();

		for(int i = 0; i < n; ++i)
		{
			Component c = getComponent(i);

			// Only visible step panels are toggled, so hidden cards keep their enabled state until
			// they are switched to.
			if(c instanceof PackagerStepPanel)
			{
				PackagerStepPanel p = (PackagerStepPanel) c;

				if(p.isVisible())
				{
					p.setEnabled(enable);
				}
			}
		}

		super.setEnabled(enable);
	}

	/**
	 * Linear scan that matches getStepName exactly, returning null when no card has that name.
	 */
	PackagerStepPanel findStepPanel(String name)
	{
		final int n = getComponentCount();

		for(int i = 0; i < n; ++i)
		{
			Component c = getComponent(i);

			if(c instanceof PackagerStepPanel)
			{
				PackagerStepPanel p = (PackagerStepPanel) c;

				if(p.getStepName().equals(name))
				{
					return p;
				}
			}
		}

		return null;
	}

	public void addStepPanel(PackagerStepPanel panel)
	{
		if(panel != null)
		{
			// The step name is also the CardLayout constraint, which lets showStep and
			// findStepPanel address the same card with one string.
			add(panel, panel.getStepName());
		}
	}

	public void showStep(String name)
	{
		findStepPanel(name).onActivated();
		cardLayout.show(this, name);
	}

	public void cleanup()
	{
		final int n = getComponentCount();

		for(int i = 0; i < n; ++i)
		{
			Component c = getComponent(i);

			if(c != null && c instanceof PackagerStepPanel)
			{
				PackagerStepPanel view = (PackagerStepPanel) c;
				view.cleanup();
			}
		}
	}
}
