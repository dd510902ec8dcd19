package ui.utils.swing.list;

import com.jidesoft.filter.Filter;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.JideList;
import com.jidesoft.list.QuickListFilterField;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

/**
 * A JideList whose model is always wrapped by the display model of a QuickListFilterField, with
 * tooltips inline over the cells and with STR recording.
 */
public class HList extends JideList implements Filterable, ResourceHolder, STRComponent
{
	private QuickListFilterField filterField;
	private Preferences m_prefs;
	private HResource m_resource;

	private PopupListener mouseHandler = new PopupListener(this);

	/*
	 * Temporary storage of the last mouse / key event for STR:
	 * they are needed for EFR generation.
	 */
	MouseEvent m_lastStrMouseEvent;
	KeyEvent m_lastStrKeyEvent;

	public HList(ListModel model, HResource component)
	{
		super(model);
		// The colors are set before setModel, because setModel wraps the model in the filter
		// field.
		setColors();

		setModel(model);

		initialize(component);
	}

	public HList(HResource component)
	{
		setColors();

		initialize(component);
	}

	/**
	 * This method constructs an HList object which takes the specified Vector
	 * used to fill in the list
	 *
	 * @param vect the Vector list
	 * @param component the ui.frmwork.resource for this component
	 * @see java.util.Vector
	 */
	public HList(Vector vect, HResource component)
	{
		// getModel here returns the raw Vector model from the super constructor; passing it to
		// setModel wraps it for filtering.
		super(new VectorListModel(vect));
		setModel(getModel());

		initialize(component);
	}

	/**
	 * This method constructs an HList object which takes an array of objects.
	 *
	 * @param vObjectArr the array of objects
	 * @param component the ui.frmwork.resource for this component
	 */
	public HList(Object[] vObjectArr, HResource component)
	{
		// getModel here returns the raw array model from the super constructor; passing it to
		// setModel wraps it for filtering.
		super(new ObjectArrayListModel(vObjectArr));
		setModel(getModel());

		initialize(component);
	}

	/**
	 * Override this method to return a custom list cell renderer.
	 *
	 * @return null - return null to not use a custom list cell renderer.
	 */
	protected ListCellRenderer createListCellRenderer()
	{
		return null;
	}

	@Override
	public QuickListFilterField getFilterField()
	{
		// The filter field is made lazily, because setModel can run from the super constructor
		// before any field is set.
		if(filterField == null)
		{
			filterField = createFilterField();
		}

		return filterField;
	}

	@Override
	public void addFilter(Filter filter)
	{
		if(getFilterField().getDisplayListModel() != null)
		{
			getFilterField().getDisplayListModel().addFilter(filter);
		}
	}

	@Override
	public void removeFilter(Filter filter)
	{
		if(getFilterField().getDisplayListModel() != null)
		{
			getFilterField().getDisplayListModel().removeFilter(filter);
		}
	}

	@Override
	public void clearFilters()
	{
		if(getFilterField().getDisplayListModel() != null)
		{
			getFilterField().getDisplayListModel().clearFilters();
		}
	}

	public void removeAllElements()
	{
		// The source model under the filter model is used; nothing is removed when it is not a
		// DefaultListModel.
		ListModel model = getModel();
		if(model instanceof FilterableListModel)
		{
			model = ((FilterableListModel)model).getActualModel();
		}
		if(model instanceof DefaultListModel)
		{
			((DefaultListModel)model).removeAllElements();
		}
	}

	/**
	 * Override this method to return a different filter field.
	 *
	 * @return the filter field
	 */
	protected QuickListFilterField createFilterField()
	{
		return new QuickListFilterField();
	}

	private void initialize(HResource resource)
	{
		// save ui.frmwork.resource
		setResource(resource);

		ListCellRenderer listCellRenderer = createListCellRenderer();
		if(listCellRenderer != null)
		{
			setCellRenderer(listCellRenderer);
		}

		registerWithStr();
	}

	@Override
	public void setResource(HResource resource)
	{
		m_resource = resource;
		// The resource name becomes the component name only when no valid name was set before.
		if(m_resource != null && !Strings.isValid(getName()))
		{
			setName(m_resource.getEnumName());
		}
	}

	@Override
	public HResource getResource()
	{
		return m_resource;
	}

	/**
	 * The Filterable form of setModel: the model must be a ListModel.
	 */
	public void setModel(Object model) {
		setModel((ListModel) model);
	}

	@Override
	public void setModel(ListModel listModel)
	{
		if(listModel != null)
		{
			// The given model becomes the source of the filter field, and the list shows the
			// filter's display model instead; HListFilter is added each time this runs.
			QuickListFilterField filterField = getFilterField();
			if(filterField != null)
			{
				filterField.setListModel(listModel);
				listModel = filterField.getDisplayListModel();
				filterField.getDisplayListModel().addFilter(new HListFilter(this, "filter"));
			}
		}

		super.setModel(listModel);
	}

	@Override
	public void setFiltersApplied(boolean filtersApplied)
	{
		FilterableListModel listModel = getFilterField().getDisplayListModel();
		if(listModel != null)
		{
			listModel.setFiltersApplied(filtersApplied);
		}
	}

	@Override
	public Collection filterChildren(Selectable parent)
	{
		//don't filter the content of the list, filter its items only
		return null;
	}

	@Override
	public void searchTextChanged(PropertyChangeEvent evt)
	{

	}

	@Override
	public int getMatchCount()
	{
		FilterableListModel listModel = getFilterField().getDisplayListModel();
		// This counts the rows after filtering, not the size of the source model.
		return listModel != null ? listModel.getSize() : 0;
	}

	protected void setColors()
	{
		m_prefs = Preferences.getInstance();

		Color bg = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
        Color fg = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);

		this.setBackground(bg);
		this.setForeground(fg);
	}

	/**
	 *	Refreshes the colors of the list before painting it.
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		// The colors are read again on every paint, so changes in the preferences show without
		// rebuilding the list.
		setColors();
		super.paintComponent(g);
	}

	/**
	 * Force a particular element to be made visible within the scroll pane
	 * The method <CODE>ensureIndexIsVisible</CODE>
	 * in the <CODE>JList</CODE>class only works if
	 * the <CODE>JList</CODE>component is inside a scroll panel.
	 * This method will work even when the component is not inside a
	 * scroll panel.
	 *
	 * @param index Index of element to be made visible
	 */

	public void makeVisible(int index)
	{
	    // getCellBounds gives null for an index out of range, and then nothing is scrolled.
	    Rectangle rect = this.getCellBounds(index, index);
	    if(rect != null)
		{
	        this.scrollRectToVisible(rect);
	    }
	}

	/**
	 * Indicates if the tooltips should appear inline or in a
	 * popup window.
	 *
	 * @return true
	 */
	public boolean showInlineTooltips()
	{
		return true;
	}

	/**
	 * Is the current list empty (ie. has no items).
	 *
	 * @return true if there are no items in the list
	 */
	public boolean isEmpty()
	{
		return getModel().getSize() == 0;
	}

	protected String getTipText(MouseEvent e)
	{
		String strRet = null;

		ListModel dataModel = getModel();
		// A negative index means the point is over no cell, and then no tooltip is shown.
		int currentIndex = locationToIndex(e.getPoint());
		if(currentIndex < 0)
		{
			return null;
		}

		Object value = dataModel.getElementAt(currentIndex);
		// The renderer is called as if the cell were unselected and without focus, only to measure
		// the label.
		Component rtnComp = getCellRenderer().getListCellRendererComponent(this, value,
				currentIndex, false, false);

		// is it a JLabel?
		if(!(rtnComp instanceof JLabel))
		{
			return null;
		}

		JLabel label = (JLabel)rtnComp;
		if(!needToolTip(label))
		{
			return null; // if the text fits, don't bother with the tooltop yet
		}

		// the text didn't fit, see if it has an alternate tooltip
		String toolTipText = label.getToolTipText();
		if(Strings.isValid(toolTipText))
		{
			strRet = toolTipText;
		}
		else
		{
			// no alternate toolTip set (most common case),
			// just display the text of the label
			strRet = label.getText();
		}

		return strRet;
    }

	/**
	 * Return true if a tooltip is needed for the
	 * label because some of the text may be clipped.
	 *
	 * @param label
	 * @return boolean
	 */
	protected boolean needToolTip(JLabel label)
	{
		return HToolTipUtils.needToolTip(this, label);
	}

	/**
	 * Gets the string that appears as the tool tip.
	 *
	 * @return the string or null if no tool tip
	 */
	@Override
	public String getToolTipText(MouseEvent event)
	{
		String toolTipText = getTipText(event);

		if(!Strings.isValid(toolTipText))
		{
			return null;
		}

		// Does the tip have html already?
		String htmlText;
		// Text that already starts with <html> (in any case) is kept as it is; other text is
		// converted to HTML.
		if(!toolTipText.toLowerCase().startsWith("<html>"))
		{
			htmlText = HTMLUtils.convertToHTML(toolTipText);
		}
		else
		{
			htmlText = toolTipText;
		}

		// Does the tip fit on the screen?
		JToolTip tip = createToolTip();
		tip.setTipText(htmlText);
		
		Dimension prefSize = tip.getPreferredSize();
		Dimension scrnSize = SwingUtils.getScreenSize();

		// A tip wider than the screen is word-wrapped at screen width / average character width;
		// on a 1920 px screen with 8 px characters that is 240 columns.
		if(prefSize.width > scrnSize.width)
		{
			// no
			// replace the plain text with a wordwrap
			FontMetrics fm = getFontMetrics(getFont());
			int aveCharWidth = Strings.getAveCharWidth(fm);
			int colWidth = scrnSize.width/aveCharWidth;
			htmlText = Strings.wordWrap(toolTipText, colWidth);
			htmlText = htmlText.replaceAll("\n", "<BR>");

			// escape the first '/'
			htmlText = htmlText.replaceFirst("/", "&#47;");
			htmlText = "<HTML>" + htmlText + "</HTML>";
        }

		return htmlText;
	}

	/**
	 * Places an inline tooltip over the text of the cell under the mouse.
	 *
	 * @param event
	 * @return the location
	 */
	@Override
	public Point getToolTipLocation(MouseEvent event)
	{
		// Is a tooltip displayed?
		if(Strings.isValid(getToolTipText(event)))
		{
			if(showInlineTooltips())
			{
				ListModel dataModel = getModel();
				int currentIndex = locationToIndex(event.getPoint());
				if(currentIndex < 0)
				{
					return null;
				}

				Object value = dataModel.getElementAt(currentIndex);
				Component rtnComp = getCellRenderer().getListCellRendererComponent(this,
					value, currentIndex, false, false);

				// is it a JLabel?
				if(!(rtnComp instanceof JLabel))
				{
					return super.getToolTipLocation(event);
				}

				JLabel label = (JLabel)rtnComp;

				// The tip is placed at the top left of the cell, moved past the icon and its gap,
				// so it lies over the label text.
				Rectangle bounds = getCellBounds(currentIndex, currentIndex);
				Point rtnPoint = bounds.getLocation();
				Icon icon = label.getIcon();
				if(icon != null)
				{
					rtnPoint.x += icon.getIconWidth() + label.getIconTextGap();
				}
				return rtnPoint;
			}
		}
		return null;
	}

	/**
	 * Returns the tooltip to use for the text
	 *
	 * @return the tooltip
	 */
	@Override
	public JToolTip createToolTip()
	{
		// set default tooltip which can be overridden by the user
		CustomToolTip tip = new CustomToolTip();
		tip.setComponent(this);
		return HToolTipUtils.customizeToolTip(tip, getForeground(), getBackground());
	}

	/**
	 * How many items do we have in the List
	 *
	 * @return the number of items
	 */
	public int getNumItems()
	{
		ListModel dataModel = getModel();
		return dataModel.getSize();
	}

	/**
	 * Return all the elements in the list.
	 *
	 * @return java.util.Vector
	 */
	public java.util.Vector getAllElements()
	{
		ListModel dataModel = getModel();
		int cnt = dataModel.getSize();

		java.util.Vector vTmp = new java.util.Vector(cnt);

		for(int i = 0; i < cnt; i++)
		{
			vTmp.add(dataModel.getElementAt(i));
		}

		return vTmp;
	}

  /**
  * <code>setPopupMenuEnabled</code>
 * This hook allows users of these components to 
 * enable and disable the context-menu popup.
 *
 * @param b enables/disables popupmenu.
  */
  public void setPopupMenuEnabled(boolean b) 
  {
        // Adding the listener twice makes duplicate callbacks, so enabling it more than once
        // repeats the popup handling.
        if (b) 
		{
            this.addMouseListener(mouseHandler);
        }
        else {
            removeMouseListener(mouseHandler);
        }
    }

    protected JPopupMenu createPopupMenu() 
	{
        JPopupMenu _popupMenu = new ContextMenu();

        _popupMenu.add(new MenuItem(ClipboardUtils.createCopyToClipboardAction(this), (HResource)null));
 

        return _popupMenu;
    }

	/*
	 * STR IMPL
	 */

	@Override
	public void initSTRComponentListener(final Runnable runnable)
	{
		addMouseListener(new HListMouseAdapter(this, runnable));
		addKeyListener(new HListKeyAdapter(this, runnable));
	}

	@Override
	public void processEvent(AWTEvent ev)
	{
		if(!(ev instanceof KeyEvent))
		{
			super.processEvent(ev);
			return;
		}

		KeyEvent evt = (KeyEvent)ev;

		// Ctrl+A is logged for STR before normal handling, so the recorded command comes before
		// the select-all it causes.
		if(SwingUtils.isControlDown(evt) && evt.getKeyCode() == KeyEvent.VK_A)
		{
			// a CTRL+A was typed
			HSTRUtils.processFocusOwner();

			// log the control key command
			String comm = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char)evt.getKeyCode()));

			if(Strings.isValid(comm))
			{
				HSTRUtils.log(HRobotUtils.construct(comm, null));
			}
		}

		super.processEvent(ev); // let it process normally
	}

	/**
	 * Do a selection on the full list
	 *
	 */
	public void selectAll()
	{
		int startIndex = 0;
		int endIndex = getModel().getSize() - 1;
		// An empty list gives an end index of -1, and the selection is left unchanged.
		if (endIndex >= 0 )
			 setSelectionInterval(startIndex, endIndex);
	}

	@Override
	public String getRobotCommand()
	{
		// At most one of the last mouse or key events is set when this runs; the adapters use this
		// to show where the selection came from.
		return HRobotUtils.generateSelectListCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
	}

	private void registerWithStr()
	{
		HSTRUtils.registerComponent(this);
	}

}//end class
