package ui.utils.swing;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.swing.OverlayTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.FocusManager;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.util.WindowUtils;

import ui.HTopLevelWindow;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.selectablepanel.SelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.CommandDropDownMenu;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.DockableViewFrame;

/**
 * Class for finding different Swing components by different arguments
 */
public class ComponentFinder {

	/**
	 * Result of the work run on the edt
	 */
	private static Component pendingResult;
	
	public static boolean hasComponentOfClass(Container c, Class clz) {
		return findComponentOfClass(c, clz) != null;
	}

	public static void printButtons(Container parent) {
		if (parent == null) {
			return;
		}

		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) c;
				HSystem.out("\"" + b.getText() + "\" " + b);
			}

			if (c instanceof Container) {
				printButtons((Container) c);
			}
		}
	}

	public static void printComponents(Container parent) {
		if (parent == null) {
			return;
		}

		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			HSystem.out(c);

			if (c instanceof Container) {
				printComponents((Container) c);
			}
		}
	}

	public static List collectComponents(Container parent, List c) {
		if (parent == null) {
			return c;
		}

		Component ch;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			ch = parent.getComponent(i);
			c.add(ch);

			if (ch instanceof Container) {
				collectComponents((Container) ch, c);
			}
		}

		return c;
	}

	public static AbstractButton findButton(final Component parent, final HResource res, final String buttonText, final boolean showingAndEnabled) {
		if (parent == null) {
			return findButtonInWindows(res, buttonText, showingAndEnabled);
		}
		// With no resource, matching falls straight through to button text or name; no
		// ResourceHolder check is made.
		if (res == null) {
			return findButtonByText(parent, buttonText, showingAndEnabled);
		}

		ArrayList<Component> buttons = new ArrayList<>();
		ComponentFinder.collectVisibleInstances(parent, AbstractButton.class, showingAndEnabled, buttons);
		AbstractButton b;
		for (Component c : buttons) {
			b = (AbstractButton) c;
			if (b instanceof ResourceHolder) {
				// Resources are compared by identity, not equals, so an equal but distinct
				// HResource instance will not match.
				if (((ResourceHolder) b).getResource() == res) {
					return b;
				}
			}
		}

		// the text we were looking for could be the text of the button, and not a label associated with it
		if (Strings.isValid(buttonText)) {
			return findButtonByText(parent, buttonText, showingAndEnabled);
		}

		return null;
	}

	public static AbstractButton findButtonOnEdt(final Component parent, final HResource res, final String buttonText, final boolean showingAndEnabled, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			// The result travels back through a shared static field, so it is cleared first; if
			// invokeAndWait throws, the method returns null rather than a stale hit.
			pendingResult = null;
			try {
				// invokeAndWait blocks this thread until the search has run on the event dispatch
				// thread; any exception, including interruption, is swallowed and yields null.
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findButton(parent, res, buttonText, showingAndEnabled));
			} catch (Exception e) {
			}
			return (AbstractButton) pendingResult;
		} else {
			// Already on the EDT, or not asked to switch: run in place, since invokeAndWait on the
			// EDT itself would throw.
			return ComponentFinder.findButton(parent, res, buttonText, showingAndEnabled);
		}
	}

	/**
	 * Two passes: an exact match on text then name across all buttons first, and only then the
	 * looser match with a threshold of 80, so a close match never shadows an exact one further
	 * down the list.
	 */
	public static AbstractButton findButtonByText(Component c, final String text, final boolean showingAndEnabled) {
		if (c == null) {
			// A null container widens the search to every window.
			return findButtonByTextInWindows(text, showingAndEnabled);
		}

		AbstractButton b;
		String t;
		String n;
		ArrayList<Component> buttons = new ArrayList<>();
		ComponentFinder.collectVisibleInstances(c, AbstractButton.class, showingAndEnabled, buttons);
		for (Component component : buttons) {
			b = (AbstractButton) component;
			t = b.getText();
			n = b.getName();

			if (Strings.isValid(t) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(t, text)) {
				return b;
			}
			if (Strings.isValid(n) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, text)) {
				return b;
			}
		}
		// if we didn't find anything, check the close match
		for (Component component : buttons) {
			b = (AbstractButton) component;
			t = b.getText();
			n = b.getName();

			// The third argument of 80 loosens the comparison; only reached when no button matched
			// exactly.
			if (Strings.isValid(t) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(t, text, 80)) {
				return b;
			}
			if (Strings.isValid(n) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, text, 80)) {
				return b;
			}
		}

		return null;
	}
	
	public static AbstractButton findButtonByTextOnEdt(final Component c, final String text, final boolean showingAndEnabled, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findButtonByText(c, text, showingAndEnabled));
			} catch (Exception e) {
			}
			return (AbstractButton) pendingResult;
		} else {
			return ComponentFinder.findButtonByText(c, text, showingAndEnabled);
		}
	}

	public static AbstractButton findButtonInWindows(HResource res, String buttonText, boolean showingAndEnabled) {
		// Top-level windows are searched first and the full window list only after them, so a hit
		// in a top-level window wins even if other windows match too.
		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		AbstractButton b = null;
		for (Window w : windows) {
			b = findButton(w, res, buttonText, showingAndEnabled);
			if (b != null) {
				return b;
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window w : windows2) {
			b = findButton(w, res, buttonText, showingAndEnabled);
			if (b != null) {
				return b;
			}
		}

		return null;
	}

	public static AbstractButton findButtonByTextInWindows(String buttonText, boolean showingAndEnabled) {
		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		AbstractButton b = null;
		for (Window w : windows) {
			b = findButtonByText(w, buttonText, showingAndEnabled);
			if (b != null) {
				return b;
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window w : windows2) {
			b = findButtonByText(w, buttonText, showingAndEnabled);
			if (b != null) {
				return b;
			}
		}

		return null;
	}

	public static ArrayList listButtons(Component c, HResource res, String buttonText, boolean showingAndEnabled) {
		return collectButtons(c, res, buttonText, showingAndEnabled, new ArrayList());
	}

	/**
	 * The buttons argument is only passed on to the window and text helpers; results found by
	 * resource go into a fresh list, so callers must use the return value.
	 */
	public static ArrayList collectButtons(final Component c, final HResource res, final String buttonText, final boolean showingAndEnabled, ArrayList buttons) {
		if (c == null) {
			return collectButtonsInWindows(res, buttonText, showingAndEnabled, buttons);
		}
		if (res == null) {
			return collectButtonsByText(c, buttonText, showingAndEnabled, buttons);
		}

		ArrayList<Component> temp = new ArrayList<>();
		ArrayList<Component> found = new ArrayList<>();
		// Only used to decide whether narrowing by text applies; the comparison itself uses the
		// untrimmed buttonText.
		String trimmedText = Strings.isValid(buttonText) ? buttonText.trim() : null;

		AbstractButton b;
		ComponentFinder.collectVisibleInstances(c, AbstractButton.class, showingAndEnabled, temp);
		for (Component component : temp) {
			b = (AbstractButton) component;
			if (b instanceof ResourceHolder) {
				if (((ResourceHolder) b).getResource() == res) {
					found.add(b);
				}
			}
		}

		// Text only narrows multiple resource matches; a single resource match is kept even when
		// its text differs.
		if (found.size() > 1 && Strings.isValid(trimmedText)) {
			// Walks backwards so remove(i) does not shift entries not yet visited.
			for (int i = (found.size() - 1); i >= 0; i--) {
				b = (AbstractButton) found.get(i);

				String t = b.getText();
				String n = b.getName();

				boolean textOk = false;
				if ((Strings.isValid(t) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(t, buttonText))) {
					textOk = true;
				}
				if (!textOk && (Strings.isValid(n) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, buttonText))) {
					textOk = true;
				}
				// The size check keeps at least one entry: if no candidate matches the text, the
				// first one in tree order survives.
				if (!textOk && found.size() > 1) {
					found.remove(i);
				}
			}
		}

		/*
		 * the text we were looking for could be the text of the button, and not a label associated with it, so we fall back
		 * to matching the button's own text or name
		 */
		if (found.isEmpty() && Strings.isValid(buttonText)) {
			return collectButtonsByText(c, buttonText, showingAndEnabled, buttons);
		}

		return found;
	}

	public static ArrayList listButtonsOnEdt(final Component c, final HResource res, final String buttonText, final boolean showingAndEnabled, final boolean onEdt) {
		return collectButtonsOnEdt(c, res, buttonText, showingAndEnabled, onEdt, new ArrayList());
	}

	/**
	 * The result is copied into a new list inside the EDT task, so the list handed back is never
	 * the one passed in as buttons.
	 */
	public static ArrayList collectButtonsOnEdt(final Component c, final HResource res, final String buttonText, final boolean showingAndEnabled, final boolean onEdt, final ArrayList buttons) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			final ArrayList target = new ArrayList();

			try {
				SwingUtilities.invokeAndWait(() -> target.addAll(ComponentFinder.collectButtons(c, res, buttonText, showingAndEnabled, buttons)));
			} catch (Exception e) {
			}
			return target;
		} else {
			return ComponentFinder.collectButtons(c, res, buttonText, showingAndEnabled, buttons);
		}
	}

	/**
	 * Collects the buttons whose text or name matches the given text.
	 * @param c            The container we're searching
	 * @param text         The text we're looking for
	 * @param showingAndEnabled  Whether we're looking for showing & enabled components or any
	 * @param buttons      the list passed on when searching all windows
	 * @return The list of buttons that match
	 */
	public static ArrayList collectButtonsByText(Component c, final String text, final boolean showingAndEnabled, ArrayList buttons) {
		// A null container searches all windows instead.
		if (c == null) {
			return collectButtonsByTextInWindows(text, showingAndEnabled, buttons);
		}

		ArrayList<Component> temp = new ArrayList<>();
		ArrayList found = new ArrayList();

		AbstractButton b;
		String t;
		String n;
		String tt;
		ComponentFinder.collectVisibleInstances(c, AbstractButton.class, showingAndEnabled, temp);
		for (Component component : temp) {
			b = (AbstractButton) component;
			t = b.getText();

			// in the case of JRadioButtons contained within a wrapper such as a RadioOption, the button may be text-free while the
			// wrapper holds the label text
			if (!Strings.isValid(t) && (b instanceof ResourceRadioButton) && (b.getParent() instanceof RadioOption)) {
				t = ((RadioOption) b.getParent()).getText();
				if (Strings.isValid(t)) {
					// Newlines in the wrapper text become ". " so multi-line labels compare as one
					// sentence.
					t = Strings.stripNewLines(t, ". ");
				}
			}

			n = b.getName();
			tt = b.getToolTipText();

			if (Strings.isValid(t) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(t, text)) {
				found.add(b);
			} else if (Strings.isValid(n) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, text)) {
				found.add(b);
			} else if (HRobotUtils.isWallE()) {
				if (Strings.isValid(tt) && !(b instanceof CommandDropDownMenu)) {
					if (Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(tt, text)) {
						if (!found.contains(b)) {
							found.add(b);
						}
					}
				}
			}
		}

		// if we didn't find anything, check the close match
		if (found.isEmpty()) {
			String strippedText = Strings.stripAllTabsAndSpaces(text);
			for (Component component : temp) {
				b = (AbstractButton) component;
				t = Strings.stripAllTabsAndSpaces(b.getText());

				// in the case of JRadioButtons contained within a wrapper such as a RadioOption, the button may be text-free while the
				// wrapper holds the label text
				if (!Strings.isValid(t) && (b instanceof ResourceRadioButton) && (b.getParent() instanceof RadioOption)) {
					t = ((RadioOption) b.getParent()).getText();
					if (Strings.isValid(t)) {
						t = Strings.stripNewLines(t, ". ");
					}
				}

				n = Strings.stripAllTabsAndSpaces(b.getName());

				if (Strings.isValid(t) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(t, strippedText, 80)) {
					found.add(b);
				} else if (Strings.isValid(n) && Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, strippedText, 80)) {
					found.add(b);
				}
			}
		}
		return found;
	}

	/**
	 * The second window list is searched only if the top-level windows gave nothing, so results
	 * are never merged across both lists.
	 */
	public static ArrayList collectButtonsInWindows(HResource res, String buttonText, boolean showingAndEnabled, ArrayList buttons) {
		ArrayList found = new ArrayList();

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window w : windows) {
			found.addAll(collectButtons(w, res, buttonText, showingAndEnabled, buttons));
		}

		if (found.isEmpty()) {
			List<Window> windows2 = SwingUtils.getAllWindows();
			for (Window w : windows2) {
				found.addAll(collectButtons(w, res, buttonText, showingAndEnabled, buttons));
			}
		}

		return found;
	}

	public static ArrayList collectButtonsByTextInWindows(String buttonText, boolean showingAndEnabled, ArrayList buttons) {
		ArrayList found = new ArrayList();

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window w : windows) {
			found.addAll(collectButtonsByText(w, buttonText, showingAndEnabled, buttons));
		}

		if (found.isEmpty()) {
			List<Window> windows2 = SwingUtils.getAllWindows();
			for (Window w : windows2) {
				found.addAll(collectButtonsByText(w, buttonText, showingAndEnabled, buttons));
			}
		}

		return found;
	}

	public static ArrayList listTables(Component c, boolean showingAndEnabled) {
		ArrayList<Component> comps = new ArrayList<>();
		ComponentFinder.collectVisibleInstances(c, JTable.class, showingAndEnabled, comps);

		ArrayList tables = new ArrayList(comps.size());
		for (Component component : comps) {
			tables.add((JTable) component);
		}

		return tables;
	}

	/**
	 * Wraps findComponentInto with a throwaway list for the gathered candidates.
	 */
	public static JComponent findComponent(Component c, Class componentClass, HResource res, String text, boolean showingAndEnabled) {
		return findComponentInto(c, componentClass, res, text, showingAndEnabled, new ArrayList());
	}

	/**
	 * Matching order: resource identity, then name, simple class name or SwingUtils class name by
	 * text; with neither resource nor text every instance of the class is a candidate. Later steps
	 * run only while no candidate has been found yet. All candidates are appended to comps before
	 * one is chosen.
	 */
	public static JComponent findComponentInto(Component c, Class componentClass, HResource res, String text, boolean showingAndEnabled, ArrayList comps) {
		if (c == null) {
			return findComponentInWindows(componentClass, res, text, showingAndEnabled, comps);
		}

		ArrayList<Component> all = new ArrayList<>();
		ArrayList<JComponent> candidates = new ArrayList<>();
		HResource r;
		boolean hasText = Strings.isValid(text);

		collectVisibleInstances(c, componentClass, showingAndEnabled, all);

		for (Component component : all) {
			if (component instanceof ResourceHolder) {
				r = ((ResourceHolder) component).getResource();

				if (res != null && r == res) {
					candidates.add((JComponent) component);
					// A resource hit is not also tested against the text, so it is added only
					// once.
					continue;
				}
			}

			if (hasText) {
				if (Strings.equalsIgnoreCaseSpaces(component.getName(), text)) {
					candidates.add((JComponent) component);
				} else if (Strings.equalsIgnoreCaseSpaces(component.getClass().getSimpleName(), text)) {
					candidates.add((JComponent) component);
				} else if (Strings.equalsIgnoreCaseSpaces(SwingUtils.getSimpleClassName(component), text)) {
					candidates.add((JComponent) component);
				}
			}

			if (res == null && !hasText) {
				candidates.add((JComponent) component);
			}
		}

		if (candidates.isEmpty()) {
			if (!hasText) {
				return null;
			}

			// trim any left over parens from the text for loose matching
			String t = Strings.stripTrailingParens(text);

			for (final Component component : all) {
				String n = component.getName();
				if (!Strings.isValid(n)) {
					continue;
				}

				// strip trailing parens for loose matching
				n = Strings.stripTrailingParens(n);
				if (Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, t)) {
					candidates.add((JComponent) component);
				}
			}

			if (candidates.isEmpty()) {
				// now check the match score instead if necessary
				for (final Component component : all) {
					String n = component.getName();
					if (!Strings.isValid(n)) {
						continue;
					}

					// strip trailing parens for loose matching
					n = Strings.stripTrailingParens(n);
					// Last name attempt uses the loose comparison with threshold 80, after the
					// exact stripped-name pass failed.
					if (Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(n, t, 80)) {
						candidates.add((JComponent) component);
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			for (Component component : all) {
				// Buttons and labels may match on their visible text; only the types that expose
				// getText are tested.
				if ((component instanceof AbstractButton) || (component instanceof JLabel)) {
					String n = (component instanceof AbstractButton) ? ((AbstractButton) component).getText() : ((JLabel) component).getText();
					if (Strings.isValid(n) && Strings.equalsIgnoreCaseSpaces(n, text)) {
						candidates.add((JComponent) component);
					}
				}
			}
		}

		// now try labels
		if (HRobotUtils.isWallE() && candidates.isEmpty()) {
			for (Component comp : all) {
				if (comp instanceof ResourceTextField) {
					// Assumes the label-for component is a JLabel; anything else there makes this
					// cast throw.
					JLabel label = (JLabel) ((ResourceTextField) comp).getLabelForComponent();
					String txt = (label != null) ? label.getText() : null;
					if (Strings.isValid(txt)) {
						if (Strings.equalsIgnoreCaseSpaces(txt, text)) {
							candidates.add((JComponent) comp);
						}
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			return null;
		}

		comps.addAll(candidates);

		// With more than one match, prefer the one that has both the resource and the name, then a focused one, then one
		// in a focused window
		if (candidates.size() > 1 && (res != null && hasText)) {
			JComponent jc;
			for (JComponent component : candidates) {
				jc = component;

				if ((jc instanceof ResourceHolder) && ((ResourceHolder) jc).getResource() == res) {
					if (Strings.equalsIgnoreCaseSpaces(jc.getName(), text)) {
						return jc;
					}
				}
			}

			for (JComponent component : candidates) {
				jc = component;
				if (jc.hasFocus()) {
					return jc;
				}
			}

			for (JComponent component : candidates) {
				jc = component;
				if (SwingUtils.isParentWindowFocused(jc)) {
					return jc;
				}
			}
		}

		// still multiples and no frontmost selection
		if (candidates.size() > 1) {
			// collect the top level window(s) in the list, and if there's a parent/child relationship, return the child
			ArrayList tw = new ArrayList();
			JComponent jc;
			Window w;

			for (JComponent component : candidates) {
				jc = component;
				w = SwingUtils.getTopLevelWindow(jc);
				if (w != null) {
					tw.add(w);
				}
			}

			if (!tw.isEmpty()) {
				Window c1;
				Window c2;
				for (int i = 0; i < tw.size(); i++) {
					c1 = (Window) tw.get(i);

					for (int j = 0; j < tw.size(); j++) {
						c2 = (Window) tw.get(j);
						if (!c1.equals(c2)) {
							// For a parent/child pair of windows, the candidate in the child
							// window is returned.
							if (c2.equals(c1.getParent())) {
								return candidates.get(i);
							}
							if (c1.equals(c2.getParent())) {
								return candidates.get(j);
							}
						}
					}
				}

				// check for any focused window
				for (int i = 0; i < tw.size(); i++) {
					c1 = (Window) tw.get(i);
					if (c1.hasFocus()) {
						return candidates.get(i);
					}
				}
			}

			// last resort: any focused comp
			for (JComponent component : candidates) {
				jc = component;
				if (jc.hasFocus()) {
					return jc;
				}
			}

			// With no other tiebreak the last candidate in tree order wins, unlike the single
			// match case which returns element 0.
			return candidates.get(candidates.size() - 1); // return last match
		}

		return candidates.get(0);
	}

	/**
	 * The active window is tried first and wins outright; only after it fails are all windows
	 * gathered and ranked.
	 */
	public static JComponent findComponentInWindows(Class componentClass, HResource res, String text, boolean showingAndEnabled, ArrayList comps) {
		JComponent comp;

		// check active window first
		Window w = FocusManager.getCurrentManager().getActiveWindow();
		if (w != null) {
			comp = ComponentFinder.findComponentInto(w, componentClass, res, text, showingAndEnabled, comps);
			if (comp != null) {
				return comp;
			}
		}

		List choices = new ArrayList();

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window window : windows) {
			// This loop uses findComponent, so its candidates are not added to comps, unlike the
			// active window and the second loop.
			comp = ComponentFinder.findComponent(window, componentClass, res, text, showingAndEnabled);
			if (comp != null && !choices.contains(comp)) {
				choices.add(comp);
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window window : windows2) {
			comp = ComponentFinder.findComponentInto(window, componentClass, res, text, showingAndEnabled, comps);
			if (comp != null && !choices.contains(comp)) {
				choices.add(comp);
			}
		}

		if (HCollectionUtils.isEmpty(choices)) {
			return null;
		} else if (choices.size() == 1) {
			return (JComponent) choices.iterator().next();
		} else {
			/*
			 * there are possibly multiple windows visible that have components that match our search term. One inside a
			 * showing dialog takes precedence
			 */
			Container ca;
			for (Iterator iter = choices.iterator(); iter.hasNext();) {
				comp = (JComponent) iter.next();
				ca = comp.getTopLevelAncestor();

				// Among several hits, one whose top-level ancestor is a showing JDialog takes
				// precedence; otherwise the first found is returned.
				if (ca instanceof JDialog && ca.isShowing()) {
					return comp;
				}
			}
		}

		return (JComponent) choices.iterator().next();
	}

	public static JComponent findComponentOnEdt(final Component c, final Class componentClass, final HResource res, final String text, final boolean showingAndEnabled, boolean onEdt) {
		return findComponentOnEdtInto(c, componentClass, res, text, showingAndEnabled, onEdt, new ArrayList());
	}

	public static JComponent findComponentOnEdtInto(final Component c, final Class componentClass, final HResource res, final String txt, final boolean showingAndEnabled, boolean onEdt, final ArrayList comps) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findComponentInto(c, componentClass, res, txt, showingAndEnabled, comps));
			} catch (Exception e) {
			}
			return (JComponent) pendingResult;
		} else {
			return ComponentFinder.findComponentInto(c, componentClass, res, txt, showingAndEnabled, comps);
		}
	}

	/**
	 * Finds the first component that has the given resource or name.
	 * @param c            The container we're searching
	 * @param res          The component's resource
	 * @param text         The component's name
	 * @param showingAndEnabled  Whether we're looking for showing & enabled components or any
	 * @return The first component that matches the given resource or name or null if none can be found
	 */
	public static JComponent findNamedComponent(Component c, HResource res, String text, boolean showingAndEnabled) {
		// Neither resource nor usable text means nothing can match, so return at once without
		// walking any tree.
		if (res == null && !Strings.isValid(text)) {
			return null;
		}
		if (c == null) {
			return findNamedComponentInWindows(res, text, showingAndEnabled);
		}

		ArrayList<Component> comps = new ArrayList<>();
		boolean hasText = Strings.isValid(text);
		HResource r;

		// Returns the first component in tree order matching either resource or name; there is no
		// preference between the two.
		ComponentFinder.collectVisibleInstances(c, JComponent.class, showingAndEnabled, comps);
		for (Component component : comps) {
			JComponent jc = (JComponent) component;
			if (jc instanceof ResourceHolder) {
				r = ((ResourceHolder) jc).getResource();
				if (res != null && r == res) {
					return jc;
				}
			}

			if (hasText) {
				if (Strings.equalsIgnoreCaseSpaces(jc.getName(), text)) {
					return jc;
				}
			}
		}

		return null;
	}

	public static JComponent findNamedComponentOnEdt(final Component c, final HResource res, final String text, final boolean showingAndEnabled, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findNamedComponent(c, res, text, showingAndEnabled));
			} catch (Exception e) {
			}
			return (JComponent) pendingResult;
		} else {
			return ComponentFinder.findNamedComponent(c, res, text, showingAndEnabled);
		}
	}

	public static JComponent findNamedComponentInWindows(HResource res, String text, boolean showingAndEnabled) {
		if (res == null && !Strings.isValid(text)) {
			return null;
		}

		JComponent comp;
		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window w : windows) {
			comp = findNamedComponent(w, res, text, showingAndEnabled);
			if (comp != null) {
				return comp;
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window w : windows2) {
			comp = findNamedComponent(w, res, text, showingAndEnabled);
			if (comp != null) {
				return comp;
			}
		}

		return null;
	}

	/**
	 * Tries field types in a fixed priority order, moving to the next type only when the previous
	 * one found no instance at all; among the instances found, the first usable one is returned.
	 */
	public static JComponent findEditableField(Component c, boolean showingAndEnabled) {
		if (c == null) {
			return null;
		}

		ArrayList<Component> subs = new ArrayList<>(2);

		ComponentFinder.collectVisibleInstances(c, ResourceTextField.class, showingAndEnabled, subs);

		if (subs.isEmpty()) {
			ComponentFinder.collectVisibleInstances(c, JTextField.class, showingAndEnabled, subs);
			if (!subs.isEmpty()) {
				// skip an OverlayTextField if it is the first one found
				if (subs.get(0) instanceof OverlayTextField) {
					subs.remove(0);
				}
			}
		}

		if (subs.isEmpty()) {
			ComponentFinder.collectVisibleInstances(c, HComboBox.class, showingAndEnabled, subs);
		}
		if (subs.isEmpty()) {
			ComponentFinder.collectVisibleInstances(c, JComboBox.class, showingAndEnabled, subs);
		}

		if (subs.isEmpty()) {
			ComponentFinder.collectVisibleInstances(c, HSpinner.class, showingAndEnabled, subs);
		}

		if (subs.isEmpty()) {
			ComponentFinder.collectVisibleInstances(c, AbstractButton.class, showingAndEnabled, subs);
		}

		// Combo boxes may be collected but are never returned, since no branch handles them; a
		// list of only combo boxes yields null.
		for (Component component : subs) {
			if (component instanceof JTextField) {
				JTextField field = (JTextField) component;
				if (field.isEditable() && field.isEnabled()) {
					return field;
				}
			} else if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;

				// the AbstractButton must have some text in it
				if (button.isEnabled() && button.isFocusable() && (button.getText() != null && !button.getText().isEmpty())) {
					return button;
				}
			} else if (component instanceof HSpinner) {
				HSpinner spinner = (HSpinner) component;
				// HSpinners are not JTextFields, so we have to go specifically get the field to do this check
				if (spinner.getTextField().isEditable() && spinner.isEnabled()) {
					return spinner;
				}
			}
		}

		return null;
	}

	public static Dialog findDialogByTitle(Component c, String text) {
		if (!Strings.isValid(text)) {
			return null;
		}

		List<Dialog> dialogs = ComponentFinder.listDialogsIn(c);
		for (Dialog dialog : dialogs) {
			String title = dialog.getTitle();
			// Titles compare ignoring case and spaces; the first dialog found in tree order wins.
			if (Strings.equalsIgnoreCaseSpaces(title, text)) {
				return dialog;
			}
		}

		return null;
	}

	public static Dialog findDialogByTitleInWindows(String text) {
		if (!Strings.isValid(text)) {
			return null;
		}

		List<Dialog> dialogs = listAllDialogs();

		for (Dialog dialog : dialogs) {
			String title = dialog.getTitle();
			if (Strings.equalsIgnoreCaseSpaces(title, text)) {
				return dialog;
			}
		}

		return null;
	}

	/**
	 * Depth-first, returning the first focusable component; a child container is returned itself
	 * if focusable, before its children are looked at. A null container throws.
	 */
	public static Component findFocusableComponent(Container cont) {
		Component comps[] = cont.getComponents();
		Component c;
		Component match;
		for (Component comp : comps) {
			c = comp;

			if (c.isFocusable()) {
				return c;
			}
			if (c instanceof Container) {
				match = findFocusableComponent((Container) c);
				if (match != null) {
					return match;
				}
			}
		}

		return null;
	}

	public static Window findFrameByTitle(final String text) {
		// Empty text gives the active top-level window rather than null.
		if (!Strings.isValid(text)) {
			return HSystem.getActiveTopLevelWindow();
		}

		Window w = null;
		JFrame f = null;

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window window : windows) {
			w = window;
			if (w instanceof JFrame) {
				f = (JFrame) window;
				// Exact match apart from case; a frame with a null title would throw here.
				if (f.getTitle().equalsIgnoreCase(text)) {
					return w;
				}
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window window : windows2) {
			w = window;
			if (w instanceof JFrame) {
				f = (JFrame) window;
				if (f.getTitle().equalsIgnoreCase(text)) {
					return w;
				}
			}
		}

		return null;
	}

	public static Window findFrameByTitleOnEdt(final String text, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = findFrameByTitle(text));
			} catch (Exception e) {
			}
			return (Window) pendingResult;
		} else {
			return ComponentFinder.findFrameByTitle(text);
		}
	}

	/**
	 * Looks only among the siblings of c, returning the first label with a resource or with
	 * non-blank text; the label position relative to c does not matter.
	 */
	public static JLabel findLabelFor(Container c) {
		Container p = c.getParent();
		Component[] comps = (p != null) ? p.getComponents() : null;
		if (comps == null) {
			return null;
		}

		JLabel l;
		for (Component component : comps) {
			if (component instanceof JLabel) {
				l = (JLabel) component;
				if (l instanceof HLabel && ((HLabel) l).getResource() != null) {
					return l;
				} else if (Strings.isValid(l.getText())) {
					return l;
				}
			}
		}

		return null;
	}

	public static Object getLabelValue(Container c) {
		JLabel l = findLabelFor(c);
		if (l != null) {
			// A resource on an HLabel wins over its text; text is returned trimmed.
			if (l instanceof HLabel && ((HLabel) l).getResource() != null) {
				return ((HLabel) l).getResource();
			} else if (Strings.isValid(l.getText())) {
				return l.getText().trim();
			}
		}

		return null;
	}

	public static JTabbedPane findTabbedPane(final Component c, final HResource res, final HResource tabPaneRes, final boolean showingAndEnabled) {
		if (c == null) {
			return findTabbedPaneInWindows(res, tabPaneRes, showingAndEnabled);
		}

		ArrayList found = new ArrayList();
		ArrayList<Component> tabbedPanes = new ArrayList<>();
		JTabbedPane cmp;
		TabbedPane tb;

		ComponentFinder.collectVisibleInstances(c, JTabbedPane.class, showingAndEnabled, tabbedPanes);
		for (Component component : tabbedPanes) {
			cmp = (JTabbedPane) component;
			// Only TabbedPane instances are considered; when a resource is given the pane must
			// also carry one.
			if ((res != null && !HResourceUtils.hasResource(cmp)) || !(cmp instanceof TabbedPane)) {
				continue;
			}
			tb = (TabbedPane) cmp;
			// The pane must contain a tab for tabPaneRes whether or not a pane resource is given.
			if ((res != null && tb.getResource() != res) || !tb.hasTab(tabPaneRes)) {
				continue;
			}

			found.add(cmp);
		}

		return (found.isEmpty()) ? null : (JTabbedPane) found.get(0);
	}

	public static JTabbedPane findTabbedPaneOnEdt(final Component c, final HResource res, final HResource tabPaneRes, final boolean showingAndEnabled, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findTabbedPane(c, res, tabPaneRes, showingAndEnabled));
			} catch (Exception e) {
			}
			return (JTabbedPane) pendingResult;
		} else {
			return ComponentFinder.findTabbedPane(c, res, tabPaneRes, showingAndEnabled);
		}
	}

	public static JTabbedPane findTabbedPaneByTitle(final Component c, final HResource res, final String searchText, final String tabTitle, final boolean showingAndEnabled) {
		if (c == null) {
			return findTabbedPaneByTitleInWindows(res, searchText, tabTitle, showingAndEnabled);
		}

		ArrayList<Component> found = new ArrayList<>();
		String tabbedPaneName = null;
		boolean hasText = Strings.isValid(searchText);
		JTabbedPane pane;

		ComponentFinder.collectVisibleInstances(c, JTabbedPane.class, showingAndEnabled, found);

		// first pass: find the first tabbedpane with matching res and the requested tab, if any
		if (res != null) {
			for (Component component : found) {
				pane = (JTabbedPane) component;
				if (pane instanceof ResourceHolder) {
					if (((ResourceHolder) pane).getResource() == res) {
						if (!Strings.isValid(tabTitle)) {
							return pane;
						}
						if (TabUtils.hasTab(pane, tabTitle, true)) {
							return pane;
						}
					}
				}
			}
		}

		// 2nd pass is looking for matching tabbed pane name and/or a matching tabbed pane title
		String y;
		for (Component component : found) {
			pane = (JTabbedPane) component;

			if (hasText) {
				if (pane instanceof TabbedPane && (SwingUtils.getInternalFrameAncestor(pane) != null)) {
					// Inside an internal frame the frame title is the pane's title; otherwise the
					// class name of its top-level ancestor stands in.
					y = SwingUtils.getInternalFrameAncestor(pane).getTitle();
				} else {
					y = SwingUtils.getSimpleClassName(SwingUtils.getTopLevelAncestor(pane));
				}
				tabbedPaneName = pane.getName();

				// title match?
				if (!Strings.equalsIgnoreCaseSpaces(tabbedPaneName, searchText) && !y.equals(searchText)) {
					continue;
				}
			}

			if (TabUtils.hasTab(pane, tabTitle, true)) {
				return pane;
			}
		}

		// third pass is looking for matching tabbed pane name, take 2 (loose- first 10 chars)
		if (hasText && (searchText.length() > 10)) {
			tabbedPaneName = searchText.substring(0, 10);

			for (Component component : found) {
				pane = (JTabbedPane) component;

				if (!Strings.startsWithIgnoreCaseSpaces(pane.getName(), tabbedPaneName)) {
					continue;
				}

				if (TabUtils.hasTab(pane, tabTitle, true)) {
					return pane;
				}
			}
		}

		return null;
	}

	public static JTabbedPane findTabbedPaneByTitleOnEdt(final Component c, final HResource res, final String searchText, final String tabTitle, final boolean showingAndEnabled, boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			pendingResult = null;
			try {
				SwingUtilities.invokeAndWait(() -> pendingResult = ComponentFinder.findTabbedPaneByTitle(c, res, searchText, tabTitle, showingAndEnabled));
			} catch (Exception e) {
			}
			return (JTabbedPane) pendingResult;
		} else {
			return ComponentFinder.findTabbedPaneByTitle(c, res, searchText, tabTitle, showingAndEnabled);
		}
	}

	public static JTabbedPane findTabbedPaneInWindows(HResource res, HResource tabPaneRes, boolean showingAndEnabled) {
		JTabbedPane pane = null;

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window window : windows) {
			pane = findTabbedPane(window, res, tabPaneRes, showingAndEnabled);
			if (pane != null) {
				return pane;
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window window : windows2) {
			pane = findTabbedPane(window, res, tabPaneRes, showingAndEnabled);
			if (pane != null) {
				return pane;
			}
		}

		return null;
	}

	public static JTabbedPane findTabbedPaneByTitleInWindows(HResource res, String searchText, String tabTitle, boolean showingAndEnabled) {
		JTabbedPane pane = null;

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window window : windows) {
			pane = findTabbedPaneByTitle(window, res, searchText, tabTitle, showingAndEnabled);
			if (pane != null) {
				return pane;
			}
		}

		List<Window> windows2 = SwingUtils.getAllWindows();
		for (Window window : windows2) {
			pane = findTabbedPaneByTitle(window, res, searchText, tabTitle, showingAndEnabled);
			if (pane != null) {
				return pane;
			}
		}

		return null;
	}

	public static Dialog findActiveDialog(Component c) {
		// With no container, give up early when no dialog exists anywhere; listDialogsIn then
		// falls back to all dialogs.
		if (c == null && listAllDialogs().isEmpty()) {
			return null;
		}

		List<Dialog> dialogs = ComponentFinder.listDialogsIn(c);
		if (dialogs.isEmpty()) {
			return null;
		}

		for (Dialog dialog : dialogs) {
			// Only an active dialog counts; showing but inactive dialogs yield null.
			if (dialog.isActive()) {
				return dialog;
			}
		}

		return null;
	}

	/**
	 * List all of the AbstractButtons in the container, including JRadioButtons and JCheckBoxes.
	 * @param c            The container we're searching
	 * @return The combined list of buttons
	 */
	public static ArrayList listAllButtons(Container c) {
		if (c == null) {
			return new ArrayList(0);
		}

		List instances = ComponentFinder.listInstances(c, AbstractButton.class);
		ArrayList buttons = new ArrayList(instances.size());

		for (Component component : (Collection<Component>) instances) {
			buttons.add((AbstractButton) component);
		}

		return buttons;
	}

	
	/**
	 * List all components in a container, including any embedded within nested containers
	 * @param cont     the container to search below
	 * @return a list of all components below the container
	 */
	public static List listAllComponents(Container cont) {
		if (cont == null) {
			return new ArrayList(0);
		}
		return WindowUtils.getAllComponents(cont);
	}

	public static ArrayList collectInstancesInContainers(ArrayList containers, Class clz) {
		ArrayList found = new ArrayList(10);

		for (Iterator iterator = containers.iterator(); iterator.hasNext();) {
			Container c = (Container) iterator.next();
			found.addAll(listInstances(c, clz));
		}

		return found;
	}

	/**
	 * Unlike collectVisibleInstances this adds duplicates and ignores visibility; it also follows
	 * owned windows and HierarchicalTable child rows.
	 */
	public static ArrayList collectInstances(Component p, Class clz, ArrayList collected) {
		if (clz.isInstance(p)) {
			collected.add(p);
		}

		Component[] subs;
		if (p instanceof Container) {
			subs = ((Container) p).getComponents();
			for (Component sub : subs) {
				collectInstances(sub, clz, collected);
			}
		}

		if (p instanceof Window) {
			Window[] children = ((Window) p).getOwnedWindows();

			for (Window w : children) {
				collectInstances(w, clz, collected);
			}
		}

		if (p instanceof HierarchicalTable) {
			HierarchicalTable ht = (HierarchicalTable) p;
			// Child components of a HierarchicalTable are not in its component list, so each row's
			// child is visited explicitly.
			int rowCount = ht.getRowCount();
			Component comp;

			for (int i = 0; i < rowCount; i++) {
				comp = ht.getChildComponentAt(i);
				if (comp != null) {
					collectInstances(comp, clz, collected);
				}
			}
		}

		return collected;
	}

	/**
	 * The component itself is tested, then its children, owned windows and hierarchical child
	 * rows. Children are still walked when the component is skipped, so a hidden container's
	 * descendants are tested too.
	 */
	public static void collectVisibleInstances(Component cmp, Class clz, boolean isVisible, ArrayList collected) {
		if (!clz.isInstance(cmp)) {
			// not of the requested class
		} else if (isVisible && !SwingUtils.isVisibleAndShowingAndEnabled(cmp)) {
			// not showing and enabled
		} else {
			// Owned windows and dockable frames may be reached twice, so each component is added
			// once.
			if (!collected.contains(cmp)) {
				collected.add(cmp);
			}
		}

		Component[] subs;
		if (cmp instanceof Container) {
			subs = ((Container) cmp).getComponents();
			for (Component sub : subs) {
				collectVisibleInstances(sub, clz, isVisible, collected);
			}
		}

		if (cmp instanceof Window) {
			Window[] children = ((Window) cmp).getOwnedWindows();

			for (Window w : children) {
				collectVisibleInstances(w, clz, isVisible, collected);
			}
		}

		if (cmp instanceof HierarchicalTable) {
			HierarchicalTable ht = (HierarchicalTable) cmp;
			int rowCount = ht.getRowCount();
			Component comp;

			for (int i = 0; i < rowCount; i++) {
				comp = ht.getChildComponentAt(i);
				if (comp != null) {
					collectVisibleInstances(comp, clz, isVisible, collected);
				}
			}
		}

		/*
		 * when looking for dockable views, also search the dockable frames of the frame's active base tab
		 */
		if (clz.equals(DockableViewFrame.class)) {
			if (cmp instanceof JFrame) {
				ArrayList frames = getDockableFrames((JFrame) cmp);
				for (Iterator iterator = frames.iterator(); iterator.hasNext();) {
					DockableFrame f = (DockableFrame) iterator.next();
					collectVisibleInstances(f, clz, isVisible, collected);
				}
			}
		}
	}

	/**
	 * Adds the components below the container that are instances of the class to the list.
	 */
	public static List collectDescendantsOfClass(Container p, Class clz, List found) {
		found.addAll(listInstances(p, clz));
		return found;
	}

	/**
	 * All components below the container; the same as listAllComponents.
	 */
	public static List findAllComponents(Container cont) {
		return listAllComponents(cont);
	}

	/**
	 * The container's own components, in the order they were added.
	 */
	public static List getAllChildren(Container cont) {
		return (cont == null) ? new ArrayList(0) : new ArrayList(Arrays.asList(cont.getComponents()));
	}

	public static ArrayList listInstances(Container p, Class clz) {
		if (p == null) {
			return new ArrayList(0);
		}

		final Collection allComps = WindowUtils.getAllComponents(p);
		final ArrayList instances = new ArrayList(2);

		for (final Iterator iterator = allComps.iterator(); iterator.hasNext();) {
			final Component c = (Component) iterator.next();

			if (clz.isInstance(c)) {
				instances.add(c);
			}
		}

		return instances;
	}

	public static ArrayList getDockableFrames(Window w) {
		HTopLevelWindow top = HSystem.getTopLevelWindow(w);

		if (top == null) {
			return new ArrayList();
		}

		// Only the active base tab's frames are returned; frames on other base tabs are not
		// searched.
		return top.getActiveBaseTab().getAllDockableFrames();
	}

	public static ArrayList listShowingMenus(boolean onEdt) {
		final ArrayList found = new ArrayList();

		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				// Inside the EDT task the inner call is passed false, so it runs in place instead
				// of nesting invokeAndWait.
				SwingUtilities.invokeAndWait(() -> {
					ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
					for (Window w : windows) {
						found.addAll(listShowingMenusIn(w, false));
					}
				});
			} catch (Exception e) {
			}
		} else {
			ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
			for (Window w : windows) {
				found.addAll(listShowingMenusIn(w, onEdt));
			}
		}
		return found;
	}

	public static ArrayList listShowingMenusIn(final Component c, boolean onEdt) {
		if (c == null) {
			// A null component means every top-level window.
			return listShowingMenus(onEdt);
		}

		final ArrayList found = new ArrayList();
		JMenu menu;

		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				SwingUtilities.invokeAndWait(() -> {
					ArrayList<Component> menus = new ArrayList<>();
					ComponentFinder.collectVisibleInstances(c, JMenu.class, true, menus);
					JMenu menu1;
					for (Component component : menus) {
						menu1 = (JMenu) component;

						// only menus that are showing and visible
						if (menu1.isShowing() && menu1.isVisible()) {
							found.add(menu1);
						}
					}
				});
			} catch (Exception e) {
			}
		} else {
			ArrayList<Component> menus = new ArrayList<>();
			ComponentFinder.collectVisibleInstances(c, JMenu.class, true, menus);

			for (Component component : menus) {
				menu = (JMenu) component;

				// only menus that are showing and visible
				if (menu.isShowing() && menu.isVisible()) {
					found.add(menu);
				}
			}
		}

		return found;
	}

	public static ArrayList listCommonPanels(Component c) {
		ArrayList<Component> comps = new ArrayList<>();
		ComponentFinder.collectVisibleInstances(c, BaseDialog.class, true, comps);

		ArrayList dialogs = new ArrayList();
		for (Component component : comps) {
			dialogs.add((BaseDialog) component);
		}

		return dialogs;
	}

	public static ArrayList listAllDialogs() {
		ArrayList dialogs = new ArrayList();

		ArrayList<Window> windows = HSystem.getAllTopLevelWindows();
		for (Window w : windows) {
			dialogs.addAll(listDialogsIn(w));
		}

		if (dialogs.isEmpty()) {
			List<Window> windows2 = SwingUtils.getAllWindows();
			for (Window w : windows2) {
				dialogs.addAll(listDialogsIn(w));
			}
		}

		return dialogs;
	}

	public static ArrayList listDialogsIn(Component c) {
		if (c == null) {
			return listAllDialogs();
		}

		ArrayList<Component> comp = new ArrayList<>();
		ArrayList dialogs = new ArrayList();

		// Only JDialog instances are collected, although callers receive them as Dialog.
		ComponentFinder.collectVisibleInstances(c, JDialog.class, true, comp);
		for (Component component : comp) {
			dialogs.add((Dialog) component);
		}

		return dialogs;
	}

	public static ArrayList listJideComponents(Component c) {
		ArrayList<Component> comps = new ArrayList<>();
		ComponentFinder.collectVisibleInstances(c, TimingWizardDialog.class, true, comps);

		ArrayList dialogs = new ArrayList();
		for (Component component : comps) {
			dialogs.add((TimingWizardDialog) component);
		}

		return dialogs;
	}

	/**
	 * Matches the exact class only, not subclasses, and checks comp itself first. A null comp
	 * throws.
	 */
	public static Component findAncestorOfClass(Component comp, Class c) {
		while (comp.getClass() != c) {
			if (comp.getParent() != null) {
				comp = comp.getParent();

				if (comp.getClass() == c) {
					return comp;
				}
			} else {
				return null;
			}
		}

		return comp;
	}

	/**
	 * Finds the first component with the given name, searching child components recursively.
	 * @param cont         The container that will be searched recursively. The container can be null (returns null).
	 * @param name         The name of the component to search for. Must be non-null and non-empty.
	 * @return The reference of the first component with the given name. Note that component names are not forced to be unique in a
	 * container, so if duplicates are found, this method will return the first occurrence. It is also possible the method will
	 * return null if a component with the given name does not exist in the container.
	 */
	public static Component findComponentByName(Container cont, String name) {
		// Blank names are rejected before the null container check, so a null container with a
		// blank name still throws.
		if (name == null || name.trim().length() == 0) {
			throw new IllegalArgumentException("name cannot be null or empty");
		}
		if (cont == null) {
			return null;
		}

		Component c;
		for (int i = 0; i < cont.getComponentCount(); i++) {
			c = cont.getComponent(i);

			// Exact, case-sensitive match; depth-first, so a match deep in an earlier child beats
			// a later sibling.
			if (name.equals(c.getName())) {
				return c;
			}
			if (c instanceof Container) {
				Component result = findComponentByName((Container) c, name);
				if (result != null) {
					return result; // stop traversing on first match
				}
			}
		}

		return null;
	}

	public static Component findDescendantOfClass(Component comp, Class c) {
		// Exact class match only, unlike findComponentOfClass, which accepts subclasses.
		if (comp.getClass() == c) {
			return comp;
		}

		if (comp instanceof Container) {
			Component[] kids = ((Container) comp).getComponents();

			Component d;
			for (Component kid : kids) {
				d = findDescendantOfClass(kid, c);
				if (d != null) {
					return d;
				}
			}
		}

		return null;
	}

	public static boolean hasDescendantOfClass(Component comp, Class c) {
		return ComponentFinder.findDescendantOfClass(comp, c) != null;
	}

	/**
	 * Searches a container to see if it, or any of its subcomponents, is of a given class
	 * @param cont         The container to search in
	 * @param c            The class prototype represented as a <code>Class</code>. For example, to search for a
	 * <code>JButton</code> in a container you can pass <code>JButton.class</code> as the argument to this method.
	 * @return The component or null if it can't be found.
	 */
	public static Component findComponentOfClass(Container cont, Class c) {
		if (cont == null) {
			return null;
		}

		List comps = WindowUtils.getAllComponents(cont);
		for (Iterator iterator = comps.iterator(); iterator.hasNext();) {
			Component comp = (Component) iterator.next();

			if (c.isInstance(comp)) {
				return comp;
			}
		}

		return null;
	}

	/**
	 * Finds the parent of the given component that is an instance of the given class. Note that this method will search UP the
	 * component hierarchy, not DOWN.
	 * @param comp         The component whose parents (if any) will be searched.
	 * @param c            The class required for the parent.
	 * @return The parent or null if it can't be found.
	 */
	public static Component findParentOfClass(Component comp, Class c) {
		if (comp == null) {
			return null;
		}

		Component parent;
		// Starts from the parent, so comp itself is never returned even if it is of the class.
		while (comp.getParent() != null) {
			parent = comp.getParent();

			if (c.isInstance(parent)) {
				return parent;
			} else {
				comp = parent;
			}
		}

		return null;
	}

	public static Component getParentOfType(Component comp, Class c) {
		return ComponentFinder.findParentOfClass(comp, c);
	}

	public static boolean hasParentOfClass(Component c, Class parentClass) {
		return ComponentFinder.findParentOfClass(c, parentClass) != null;
	}

	public static boolean hasAncestorOfClass(Component c, Class ancestorClass) {
		return ComponentFinder.findParentOfClass(c, ancestorClass) != null;
	}

	/**
	 * Performs a scan to find the first showing menu item anywhere on the screen.
	 * @param onEdt if true, schedules the work on the edt; if false, it takes place on the thread this method is called
	 * @return The showing menu or null if not shown
	 */
	public static JMenu findShowingMenu(boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				SwingUtilities.invokeAndWait(() -> {
					// Inner call passes false so it runs in place on the EDT instead of scheduling
					// again.
					for (Window w : HSystem.getAllTopLevelWindows()) {
						pendingResult = findOpenMenu(w, false);
						if (pendingResult != null) {
							break;
						}
					}
				});
			} catch (Exception e) {
			}
			return (pendingResult == null) ? null : (JMenu) pendingResult;
		} else {
			for (Window w : HSystem.getAllTopLevelWindows()) {
				JMenu m = findOpenMenu(w, onEdt);
				if (m != null) {
					return m;
				}
			}
		}

		return null;
	}

	/**
	 * Scans the given window for the first menu it finds that is currently open.
	 * @param parent       The parent container of the menu item we're looking for
	 * @return The menu in question or null if not found
	 */
	public static JMenu findOpenMenu(final Component parent, boolean onEdt) {
		if (parent == null) {
			return findShowingMenu(onEdt);
		}

		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				SwingUtilities.invokeAndWait(() -> {
					final ArrayList<Component> menus = new ArrayList<>();
					ComponentFinder.collectVisibleInstances(parent, JMenu.class, true, menus);
					JMenu menu;
					for (Component component : menus) {
						menu = (JMenu) component;

						if (menu.isShowing() && menu.isVisible()) {
							// A menu counts as open only while its popup is visible.
							if (menu.isPopupMenuVisible()) {
								pendingResult = menu;
								break;
							}
						}
					}
				});
			} catch (Exception e) {
			}
			return (pendingResult == null) ? null : (JMenu) pendingResult;
		} else {
			final ArrayList<Component> menus = new ArrayList<>();
			ComponentFinder.collectVisibleInstances(parent, JMenu.class, true, menus);
			JMenu menu;
			for (Component component : menus) {
				menu = (JMenu) component;

				if (menu.isShowing() && menu.isVisible()) {
					if (menu.isPopupMenuVisible()) {
						return menu;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Performs a scan to find the first showing popup menu anywhere on the screen.
	 * @param onEdt        if true, schedules the work on the edt; if false, it takes place on the thread this method is called
	 * @return The showing menu or null if not shown
	 */
	public static JPopupMenu findShowingPopupMenu(boolean onEdt) {
		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : HSystem.getAllTopLevelWindows()) {
						pendingResult = findOpenPopupMenu(w, false);
						if (pendingResult != null) {
							break;
						}
					}
				});
			} catch (Exception e) {
			}
			return (pendingResult == null) ? null : (JPopupMenu) pendingResult;
		} else {
			for (Window w : HSystem.getAllTopLevelWindows()) {
				JPopupMenu m = findOpenPopupMenu(w, onEdt);
				if (m != null) {
					return m;
				}
			}
		}

		return null;
	}

	/**
	 * Scans the given window for the first menu it finds that is currently open.
	 * @param parent       The parent container of the menu item we're looking for
	 * @return The menu in question or null if not found
	 */
	public static JPopupMenu findOpenPopupMenu(final Component parent, boolean onEdt) {
		if (parent == null) {
			return findShowingPopupMenu(onEdt);
		}

		if (onEdt && !SwingUtilities.isEventDispatchThread()) {
			try {
				pendingResult = null;
				SwingUtilities.invokeAndWait(() -> {
					final ArrayList<Component> menus = new ArrayList<>();
					ComponentFinder.collectVisibleInstances(parent, JPopupMenu.class, true, menus);
					JPopupMenu menu;
					for (Component component : menus) {
						menu = (JPopupMenu) component;

						if (menu.isShowing() && menu.isVisible()) {
							pendingResult = menu;
							break;
						}
					}
				});
			} catch (Exception e) {
			}
			return (pendingResult == null) ? null : (JPopupMenu) pendingResult;
		} else {
			final ArrayList<Component> menus = new ArrayList<>();
			ComponentFinder.collectVisibleInstances(parent, JPopupMenu.class, true, menus);
			JPopupMenu menu;
			for (Component component : menus) {
				menu = (JPopupMenu) component;

				// The first popup that is both showing and visible is returned.
				if (menu.isShowing() && menu.isVisible()) {
					return menu;
				}
			}
		}

		return null;
	}

	public static void collectMenuItems(CommandBar bar, boolean enabledOnly, boolean visibleOnly, ArrayList collected) {
		int mc = bar.getMenuCount();
		JMenu m;
		Component[] comps;

		for (int i = 0; i < mc; i++) {
			m = bar.getMenu(i);
			if (m == null) {
				continue;
			}
			// Menus hidden or disabled under the given flags are skipped with all their items.
			if (visibleOnly && !m.isVisible()) {
				continue;
			}
			if (enabledOnly && !m.isEnabled()) {
				continue;
			}

			comps = m.getMenuComponents();
			for (Component comp : comps) {
				if (visibleOnly && !comp.isVisible()) {
					continue;
				}
				if (enabledOnly && !comp.isEnabled()) {
					continue;
				}

				// Submenus are flattened into their leaf items; the submenu itself is not
				// collected.
				if (comp instanceof JMenu) {
					collectSubMenuItems((JMenu) comp, enabledOnly, visibleOnly, collected);
				} else if (comp instanceof JMenuItem) {
					collected.add((JMenuItem) comp);
				}
			}
		}
	}

	public static void collectSubMenuItems(JMenu menu, boolean enabledOnly, boolean visibleOnly, ArrayList collected) {
		// Separators are counted but are not JMenuItems, so they are never collected.
		int mc = menu.getMenuComponentCount(); // includes separators
		Component comp;

		for (int i = 0; i < mc; i++) {
			comp = menu.getMenuComponent(i);

			if (visibleOnly && !comp.isVisible()) {
				continue;
			}
			if (enabledOnly && !comp.isEnabled()) {
				continue;
			}

			if (comp instanceof JMenu) {
				collectSubMenuItems((JMenu) comp, enabledOnly, visibleOnly, collected);
			} else if (comp instanceof JMenuItem) {
				collected.add((JMenuItem) comp);
			}
		}
	}

	public static boolean hasTableHolder(JTable table) {
		return ComponentFinder.findTableHolder(table) != null;
	}

	/**
	 * Searches up the component tree attempting to find the holder of the table
	 * @param table        The table whose ancestors will be searched.
	 * @return The holder of the table or null not found
	 */
	public static FilterableHierarchicalTable findTableHolder(JTable table) {
		List<Container> ancestors = SwingUtils.getAllAncestors(table);
		// The nearest matching ancestor wins; a SelectableTablePanel yields its table holder
		// rather than itself.
		for (Container ancestor : ancestors) {
			if (ancestor instanceof FilterableHierarchicalTable) {
				return (FilterableHierarchicalTable) ancestor;
			} else if (ancestor instanceof SelectableTablePanel) {
				return ((SelectableTablePanel) ancestor).getTable2();
			}
		}

		return null;
	}
}
