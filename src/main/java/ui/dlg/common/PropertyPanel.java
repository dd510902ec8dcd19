package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import ui.utils.swing.HScrollPane;
import ui.utils.swing.ViewportPositionSaver;
import ui.utils.swing.color.HColorUtils;

/**
 * PropertyPanel is a container wrapping a GridPanel and a JScrollPane. The
 * components should be added to the GridPanel. When updating the container it
 * is often better to clear out the whole GridPanel that is created in the
 * constructor instead of removing only the active object. The components are
 * added as properties to the underlying GridPanel.
 * 
 * @see GridPanel
 */
public class PropertyPanel extends JPanel
{
	/** The container is built around a grid panel containing all objects. */
	protected GridPanel gridPanel;

	/**
	 * The property panel contains the scroll pane which is handled automatically
	 * by the constructor.
	 */
	public PropertyPanel()
	{
		this(false);
	}

	/**
	 * Create a panel; the flag decides whether the grid panel is wrapped in an
	 * extra container inside the scroll pane.
	 */
	public PropertyPanel(boolean useScrollPane)
	{
		gridPanel = new GridPanel(true);
		init(useScrollPane);
	}

	public PropertyPanel(boolean doubleBuffer, Insets ins)
	{
		this(false, doubleBuffer, ins);
	}

	public PropertyPanel(boolean useScrollPane, boolean doubleBuffer, Insets ins)
	{
    gridPanel = new GridPanel(doubleBuffer, ins);
    init(useScrollPane);
	}

	public PropertyPanel(boolean useScrollPane, boolean doubleBuffer)
	{
		gridPanel = new GridPanel(doubleBuffer);
		init(useScrollPane);
	}
	
  public PropertyPanel(GridPanel panel)
  {
    this(false, panel);
  }
  
	/**
	 * Create a panel with a preconfigured grid panel. This constructor is used
	 * in cases where the grid panel needs a different configuration (layout,
	 * column support etc.).
	 */
  public PropertyPanel(boolean useScrollPane, GridPanel panel)
	{
		gridPanel = panel;
		init(useScrollPane);
	}

	public void setEnabled(boolean isEnabled)
	{
			super.setEnabled(isEnabled);
			gridPanel.setEnabled(isEnabled);
	}

	private void init(boolean useScrollPane)
	{
		setLayout(new BorderLayout());
		if (useScrollPane)
		{
      // The wrapper is transparent so the viewport background shows through.
      JPanel container = new JPanel(new BorderLayout());
      container.add(gridPanel, BorderLayout.CENTER);
      container.setOpaque(false);
      m_scrollPane = new HScrollPane(container);
		}
		else
    {
      m_scrollPane = new HScrollPane(gridPanel);
    }
		m_scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		vScrollBar = m_scrollPane.getVerticalScrollBar();
		hScrollBar = m_scrollPane.getHorizontalScrollBar();
    // Saves and restores the viewport position around clearAll and updateScrollBars.
    scrollHelper = new ViewportPositionSaver(gridPanel, m_scrollPane, true);
		add(m_scrollPane, BorderLayout.CENTER);
		Color bgColor = HColorUtils.getDefaultPanelBackground();
		m_scrollPane.getViewport().setBackground(bgColor);
	}

	/** Retrieve the grid panel owned by this container. */
	public GridPanel getGridPanel()
	{
		return gridPanel;
	}

	/**
	 * Width holds the vertical value and height the horizontal one; setScrollPosition reads them
	 * the same way.
	 */
	public Dimension getScrollPosition()
	{
		return new Dimension(vScrollBar.getValue(), hScrollBar.getValue());
	}

	public void setScrollPosition(Dimension dim)
	{
		vScrollBar.setValue(dim.width);
		hScrollBar.setValue(dim.height);
	}

	public JScrollPane getScrollPane()
	{
		return m_scrollPane;
	}

	/**
	 * Attempt to reuse panel by clearing out current components instead of
	 * creating a new panel.
	 */
	public void clearAll()
	{
    scrollHelper.saveRelativePosition();
		gridPanel.clearAll();
	}

	/**
	 * Notify the scroll pane that subcomponents have changed and scrollbars
	 * should be adjusted.
	 */
	public void updateScrollBars()
	{
		scrollHelper.restoreViewPosition(false);
	}
	
	/**
	 * Returns m_name, which is "General" until setName is called.
	 */
	@Override
	public String getName()
		{ return m_name; }
	
	@Override
	public void setName(String name)
	{
		// Both names are kept so getName matches the component name.
		super.setName(name);
		m_name = name;
	}

	// ----------------------------------------------------------------------------
	private String m_name = "General";
	private JScrollBar vScrollBar;
	private JScrollBar hScrollBar;	
	private JScrollPane m_scrollPane;
	private ViewportPositionSaver scrollHelper;
}
