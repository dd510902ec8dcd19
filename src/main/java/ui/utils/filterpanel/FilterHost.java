/*
 * Split pane holding a filter bar and a titled content panel, wired to a Filterable's quick filter
 * field. The constructor hooks FilterPropertyListener onto that field, builds the header, then the
 * content panel, and installs AncestorRepaintListener. searchComponents walks a component tree,
 * tests the text of buttons, labels, text panels, text fields, combo boxes, titled panel borders
 * and filtered tables against the search text, and hands matches to a FilterCallback.
 */
package ui.utils.filterpanel;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import ui.dialog.ConfigPropertyTable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;

public class FilterHost extends ThemedSplitPane {

	JPanel contentPanel;

	private TitledBannerBorder titleBorder;
	private FilterablePanel filterBar;

	/**
	 * Package-private so FilterPropertyListener can reach the filter field and the filters.
	 */
	Filterable filterable;

	public FilterHost(Filterable filterable, HResource resource) {
		this(filterable, true, resource);
	}

	/**
	 * addBorder controls both the empty outer border and the title banner; without it setTitle
	 * still updates a banner that is not shown.
	 */
	public FilterHost(Filterable filterable, boolean addBorder, HResource resource) {
		super(1);
		setShowGripper(true);
		if (addBorder)
			setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

		this.filterable = filterable;

		setFilter(createFilter());

		addHeader(resource);

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setLayout(new BorderLayout());
		titleBorder = new TitledBannerBorder();
		if (addBorder)
			contentPanel.setBorder(titleBorder);
		add(contentPanel);
		installAncestorListener();
	}

	/**
	 * Called from the constructor, so an override runs before subclass field initializers.
	 */
	protected void addHeader(HResource resource) {
		JPanel headerPanel = new JPanel(new BorderLayout());
		filterBar = new FilterablePanel(this, resource);
		headerPanel.add(filterBar);
		add(headerPanel);
	}

	public void setFilterBarSize(Dimension dimension) {
		filterBar.setPreferredSize(dimension);
	}

	public void setContentSize(Dimension dimension) {
		contentPanel.setPreferredSize(dimension);
	}

	/**
	 * The component's name becomes the title and the component replaces whatever the content panel
	 * held. The parameter shadows the field, so this.contentPanel is the holding panel.
	 */
	public void setContent(Component contentPanel) {
		setTitle(contentPanel.getName());
		this.contentPanel.removeAll();
		this.contentPanel.add(contentPanel);
		this.contentPanel.revalidate();
		this.contentPanel.repaint();
	}

	public void setTitle(String title) {
		titleBorder.setTitle(title);
	}

	/**
	 * With a void callback every match is passed to it and the default result comes back; any
	 * other return type returns the first match's result. push and pop work at the deque's head
	 * while children are appended at its tail, so containers are searched breadth first and a
	 * scroll pane's view is taken right after the scroll pane.
	 */
	public static Object searchComponents(Component container,
										  FilterCallback     callback,
										  QuickFilterField   filterField) {
		String searchText = filterField.getSearchingText();
		Deque toSearch = new ArrayDeque();
		toSearch.push(container);
		boolean hasSearchText = Strings.isValid(filterField.getSearchingText());

		// Without a search string, a callback that returns a value
		// gets false right away.

		if (!hasSearchText && !callback.getReturnType().equals(void.class))
			return Boolean.FALSE;

		while (!toSearch.isEmpty()) {
			Component currentComponent = (Component)toSearch.pop();
			if (currentComponent instanceof AbstractButton) {
				if (hasSearchText && filterField.matches(((AbstractButton) currentComponent).getText(), searchText)) {
					Object result = callback.applyToComponent(currentComponent, searchText);
					if (!callback.getReturnType().equals(void.class))
						return result;
				}
			} else if (currentComponent instanceof JLabel) {
				// Labels and combo boxes must also be visible to match; buttons, text panels and
				// text fields are matched on text alone.
				if (hasSearchText && filterField.matches(((JLabel) currentComponent).getText(), searchText) &&
						currentComponent.isVisible()) {
					Object result = callback.applyToComponent(currentComponent, searchText);
					if (!callback.getReturnType().equals(void.class))
						return result;
				}
			} else if (currentComponent instanceof HTextPanel) {
				// Markup is stripped first, so tag text cannot produce a match.
				if (hasSearchText && filterField.matches(HTMLUtils.stripHTML(((HTextPanel) currentComponent).getText()), searchText)) {
					Object result = callback.applyToComponent(currentComponent, searchText);
					if (!callback.getReturnType().equals(void.class))
						return result;
				}
			} else if (currentComponent instanceof ResourceTextField) {
				if (hasSearchText && filterField.matches(((ResourceTextField)currentComponent).getText(), searchText)) {
					// Skip text fields that sit inside a hidden HComboBox.
					if (!(currentComponent.getParent() instanceof HComboBox) ||
							currentComponent.getParent().isVisible()) {
						Object result = callback.applyToComponent(currentComponent, searchText);
						if (!callback.getReturnType().equals(void.class))
							return result;
					}
				}
			} else if (currentComponent instanceof HComboBox) {
				// Combo boxes are matched on their selected value.
				if (hasSearchText && filterField.matches(((HComboBox)currentComponent).getSelectedValue(), searchText) &&
						currentComponent.isVisible()) {
					Object result = callback.applyToComponent(currentComponent, searchText);
					if (!callback.getReturnType().equals(void.class))
						return result;
				}
			} else if (currentComponent instanceof JScrollPane) {
				// Only the viewport's view is queued; scroll bars and headers are not searched.
				JScrollPane scrollPane = (JScrollPane)currentComponent;
				toSearch.push(scrollPane.getViewport().getView());
			} else if (currentComponent instanceof Container) {
				if (currentComponent instanceof JPanel) {
					JPanel pane = (JPanel)currentComponent;
					// Collapsed panels are expanded during the walk, even when nothing inside them
					// matches.
					if (currentComponent instanceof CollapsiblePanel) {
						if (((CollapsiblePanel)currentComponent).isCollapsed())
							((CollapsiblePanel)currentComponent).setCollapsed(false);
					}
					Border border = pane.getBorder();
					// A JPanel matches only through the title of a TitledBorderHolder border.
					if (border instanceof TitledBorderHolder) {
						TitledBorderHolder tBorder = (TitledBorderHolder)border;
						String tString = tBorder.getTitle();
						if (hasSearchText && filterField.matches(tString, searchText)) {
							Object result = callback.applyToComponent(currentComponent, searchText);
							if (!callback.getReturnType().equals(void.class))
								return result;
						}
					}
				} else if (currentComponent instanceof HTreeTable) {
					// Each table branch copies the outer filter text into the table's own filter
					// field and applies it, so the table stays filtered after the search, also
					// when the text is empty and the callback is void. A table matches when its
					// filtered model still has rows.
					HTreeTable table = (HTreeTable)currentComponent;
					if ((table).getFilterField() != null) {
						table.getFilterField().setText(filterField.getText());
						table.getFilterField().applyFilter();
						if (hasSearchText && table.getFilterField().getDisplayTableModel().getRowCount() > 0) {
							Object result = callback.applyToComponent(currentComponent, searchText);
							if (!callback.getReturnType().equals(void.class))
								return result;
						}
					}
				} else if (currentComponent instanceof ExtendedTable) {
					ExtendedTable table = (ExtendedTable)currentComponent;
					if ((table).getFilterField() != null) {
						table.getFilterField().setText(filterField.getText());
						table.getFilterField().applyFilter();
						if (hasSearchText && table.getFilterField().getDisplayTableModel().getRowCount() > 0) {
							Object result = callback.applyToComponent(currentComponent, searchText);
							if (!callback.getReturnType().equals(void.class))
								return result;
						}
					}
				} else if (currentComponent instanceof ConfigPropertyTable) {
					ConfigPropertyTable table = (ConfigPropertyTable)currentComponent;
					if ((table).getFilterField() != null) {
						table.getFilterField().setText(filterField.getText());
						table.getFilterField().applyFilter();
						if (hasSearchText && table.getFilterField().getDisplayTableModel().getRowCount() > 0) {
							Object result = callback.applyToComponent(currentComponent, searchText);
							if (!callback.getReturnType().equals(void.class))
								return result;
						}
					}
				}

				// Every container reaching this point, JPanels and tables included, has its
				// children queued; components taken by the earlier branches, such as buttons and
				// labels, never have theirs queued.
				Container currentContainer = (Container)currentComponent;
				Component[] children = currentContainer.getComponents();
				toSearch.addAll(Arrays.asList(children));
			}
		}
		// Reached when the walk ends without an early return, which is always the case for a void
		// callback.
		return callback.getDefaultResult();
	}

	/**
	 * Wraps the Filterable's own filter field; a subclass can override this to supply another
	 * Filter.
	 */
	protected Filter createFilter() {
		return new ComponentFilter(filterable.getFilterField());
	}

	/**
	 * The listener installs filter on the field's first search text change.
	 */
	protected void setFilter(Filter filter) {
		filterable.getFilterField().addPropertyChangeListener(new FilterPropertyListener(this, filter));
	}

	private void installAncestorListener() {
		addAncestorListener(new AncestorRepaintListener(this));
	}


}
