/*
 * Wraps JIDE's CheckBoxList so it carries an HResource and registers with STR on construction.
 * Once STR attaches listeners, mouse presses are stashed for getRobotCommand and Enter or Escape
 * is logged as an apply command. Static helpers look up, measure and scroll cells, optionally on
 * the event dispatch thread, and checked-value queries leave out JIDE's "all" entry.
 */
package ui.utils.jide.checkbox;

import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.CheckBoxListSelectionModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

/**
 * JIDE CheckBoxList wrapper class that integrates with STR.
 */
@SuppressWarnings("serial")
public class ResourceCheckBoxList extends CheckBoxList implements ResourceHolder, STRComponent
{
	/**
	 * The constructors store this directly, so only setResource derives the component name from
	 * it.
	 */
	private HResource m_resource;
	/**
	 * Non-null only while ListMouseHandler runs the STR callback for a press.
	 */
	MouseEvent m_lastStrMouseEvent;

	public ResourceCheckBoxList(DefaultListModel model, HResource resource)
	{
		super(model);
		initResource(resource);
	}

	public ResourceCheckBoxList(Object[] listData, HResource resource)
	{
		super(listData);
		initResource(resource);
	}

	public void setModel(ListModel model)
	{
		super.setModel(model);
		init();
	}

	@Override
	protected void init()
	{
		super.init();
	}

	private void initResource(HResource resource)
	{
		m_resource = resource;
		registerComponent();
	}

	private void registerComponent()
	{
		HSTRUtils.registerComponent(this);
	}

	@Override
	public void setResource(HResource res)
	{
		m_resource = res;
		// A valid existing name is kept; otherwise a non-null resource supplies its enum name.
		if(m_resource != null && !Strings.isValid(getName()))
			setName(m_resource.getEnumName());
	}

	@Override
	public HResource getResource()
	{
		return m_resource;
	}

	@Override
	public void initSTRComponentListener(Runnable runnable)
	{
		// Only the mouse handler gets the callback; the key handler logs its own commands.
		addMouseListener(new ListMouseHandler(this, runnable));
		addKeyListener(new ListKeyHandler(this));
	}

	@Override
	public String getRobotCommand()
	{
		// Outside a mouse callback the event passed here is null.
		return HRobotUtils.generateSelectCheckBoxListCommand(this, m_lastStrMouseEvent);
	}

	/**
	 * Returns the first element whose toString equals the text exactly; invalid text returns -1
	 * without scanning.
	 */
	public static int indexOf(CheckBoxList list, String text)
	{
		if(!Strings.isValid(text))
			return -1;
		ListModel model = list.getModel();
		for(int i=0; i<model.getSize(); i++)
		{
			if(model.getElementAt(i).toString().equals(text))
				return i;
		}
		return -1;
	}
	public static int indexOfSafe(final CheckBoxList list, final String text, boolean dispatchToEDT)
	{
		// Off the event dispatch thread with dispatching requested, the lookup runs there through
		// invokeAndWait and its result comes back in a list; an exception leaves the list empty
		// and yields -1. Otherwise it runs on the calling thread.
		if(dispatchToEDT && !SwingUtilities.isEventDispatchThread())
		{
			final ArrayList indexLst = new ArrayList();
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						indexLst.add(indexOf(list, text));
					}
				});
			}
			catch (Exception ex)
			{
			}
			return indexLst.isEmpty() ? -1 : (Integer)indexLst.get(0);
		}
		return indexOf(list, text);
	}

	public static void scrollToIndexSafe(final CheckBoxList list, final int index, boolean dispatchToEDT)
	{
		// Same dispatch pattern; a failed invokeAndWait is ignored and the scroll may not happen.
		if(dispatchToEDT && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						scrollToIndex(list, index);
					}
				});
			}
			catch (Exception ex)
			{
			}
			return;
		}
		scrollToIndex(list, index);
	}

	public void selectAll()
	{
		super.selectAll();
	}
	public void deselectAll()
	{
		super.selectNone();
	}
	public void select(int index)
	{
		getCheckBoxListSelectionModel().addSelectionInterval(index, index);
	}
	public void deselect(int index)
	{
		getCheckBoxListSelectionModel().removeSelectionInterval(index, index);
	}
	/**
	 * Only String elements can match, since equals is called on the given String.
	 */
	public void deselectValue(String val)
	{
		ListModel model = getModel();
		// The index is the model index of each item, and only checked items are compared.
		for(int indx = 0; indx < model.getSize(); indx++)
		{
			Object checkedVal = model.getElementAt(indx);
			if(isCheckedIndex(indx) && val.equals(checkedVal))
			{
				deselect(indx);
				return;
			}
		}
	}

	private boolean isCheckedIndex(int i)
	{
		CheckBoxListSelectionModel selModel = getCheckBoxListSelectionModel();
		// When the all entry is considered, its index never counts as checked.
		return selModel.isSelectedIndex(i) && (!selModel.isAllEntryConsidered() || i != selModel.getAllEntryIndex());
	}

	/**
	 * With chk1st, an exact match is unchecked first, then the first checked item whose text
	 * contains or lies within val: for val abc with ab and abc checked, both get unchecked.
	 * Without it, only the first such item in model order is.
	 */
	public void deselectMatching(String val, boolean chk1st)
	{
		if(chk1st)
			deselectValue(val);

		ListModel model = getModel();
		for(int indx=0; indx < model.getSize(); indx++)
		{
			Object checkedVal = model.getElementAt(indx);
			if(isCheckedIndex(indx) && (val.contains(checkedVal.toString()) || checkedVal.toString().contains(val)))
			{
				deselect(indx);
				return;
			}
		}
	}


	public static void scrollToIndex(CheckBoxList list, int index)
	{
		// An out-of-range index gives null bounds and no scroll.
		Rectangle rect = list.getCellBounds(index, index);
		if(rect != null)
			list.scrollRectToVisible(rect);
	}

	/**
	 * Returns null when the bounds are null or the dispatched call fails.
	 */
	public static Rectangle getCellBoundsSafe(final CheckBoxList list, final int startIndex, final int endIndex, boolean dispatchToEDT)
	{
		if(dispatchToEDT && !SwingUtilities.isEventDispatchThread())
		{
			final ArrayList boundsHolder = new ArrayList();
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						Rectangle rec = list.getCellBounds(startIndex, endIndex);
						if(rec != null)
							boundsHolder.add(rec);
					}
				});
			}
			catch (Exception ex)
			{
			}
			return boundsHolder.isEmpty() ? null : (Rectangle)boundsHolder.get(0);
		}
		return list.getCellBounds(startIndex, endIndex);
	}

	public static void scrollToRect(final CheckBoxList list, final Rectangle rect, boolean dispatchToEDT)
	{
		if(dispatchToEDT && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						list.scrollRectToVisible(rect);
					}
				});
			}
			catch (Exception ex)
			{
			}
			return;
		}
		list.scrollRectToVisible(rect);
	}

	public List getCheckedValues()
	{
		CheckBoxListSelectionModel selModel = getCheckBoxListSelectionModel();
		ListModel dataModel = getModel();

		// Only the span between the lowest and highest selected indexes is scanned and results
		// keep model order; nothing selected returns an immutable empty list.
		int minSelected = selModel.getMinSelectionIndex();
		int maxSelected = selModel.getMaxSelectionIndex();
		if (minSelected < 0 || maxSelected < 0)
		{
			return Collections.emptyList();
		}
		List selectedItems = new ArrayList(1 + maxSelected - minSelected);
		for (int i = minSelected; i <= maxSelected; i++)
		{
			if (!selModel.isAllEntryConsidered() || i != selModel.getAllEntryIndex())
			{
				if (selModel.isSelectedIndex(i))
				{
					selectedItems.add(dataModel.getElementAt(i));
				}
			}
		}
		return selectedItems;
	}
	public ArrayList getSelectedTexts(boolean stripNumbering)
	{
		CheckBoxListSelectionModel selModel = getCheckBoxListSelectionModel();
		ListModel dataModel = getModel();

		int minSelected = selModel.getMinSelectionIndex();
		int maxSelected = selModel.getMaxSelectionIndex();
		if (minSelected < 0 || maxSelected < 0)
		{
			// Unlike getCheckedValues, an empty result here is a new mutable list.
			return new ArrayList();
		}
		ArrayList selectedItems = new ArrayList(1 + maxSelected - minSelected);
		for (int i = minSelected; i <= maxSelected; i++)
		{
			if (!selModel.isAllEntryConsidered() || i != selModel.getAllEntryIndex())
			{
				if (selModel.isSelectedIndex(i))
				{
					// Elements are cast to String; with stripNumbering the text loses HTML, then
					// trailing parentheses, then surrounding whitespace.
					String txt = (String)dataModel.getElementAt(i);
					if(stripNumbering)
						txt = Strings.stripTrailingParens(HTMLUtils.stripHTML(txt)).trim();
					selectedItems.add(txt);
				}
			}
		}
		return selectedItems;
	}
	public boolean isAllSelected()
	{
		// This compares the checked count to the model size, leaving out the "all" entry, which is
		// never counted.
		CheckBoxListSelectionModel selModel = getCheckBoxListSelectionModel();
		// With five entries, the all entry at index 0 and considered, four checked items mean all
		// are selected.
		return (getCheckedValues().size() == getModel().getSize() - (selModel.isAllEntryConsidered() && selModel.getAllEntryIndex() >= 0 ? 1 : 0));
	}
	public boolean isNoneSelected()
	{
		// Built on getCheckedValues, so a checked all entry on its own counts as no selection.
		return (getCheckedValues().size() == 0);
	}
	public boolean hasSelection()
	{
		return (getCheckedValues().size() > 0);
	}
}
