/*
 * A JComboBox that links itself to an HResource for its tooltip and name, to a label for naming,
 * and to the STR registry for recorded robot commands. Constructors that take an enum name go
 * through init5, which makes the box non-editable, installs the renderer, editor and disabled-item
 * guard, applies the resource and registers the box. Selection is filtered: null is ignored unless
 * the box is editable, and a disabled ComboItem leaves the current item selected. Item events can
 * be muted with blockItemEvents. The popup, scroll pane and list helpers all reach the popup
 * through the UI's first accessible child.
 */
package ui.utils.swing.combobox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.Action;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.plaf.basic.ComboPopup;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.list.ListUtils2;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Editable - obsahuje editor
 * Nastavitelny renderer, ze ktereho se bere ikona v dropdown menu a v editable textfieldu.
 * Ma referenci na label oznacujici komponentu.
 */
public class HComboBox extends JComboBox implements ResourceHolder, STRComponent {

	/**
	 * requestFocus opens the popup only when this is false.
	 */
	boolean popupOnFocus = true;
	/**
	 * While true, fireItemStateChanged drops item events rather than delivering them later.
	 */
	private boolean itemEventsBlocked = false;
	public Runnable m_strRunnable;
	public HResource m_resource;
	/**
	 * setSharedComponent applies a JLabel's text here as the combo box name.
	 */
	public Component m_sharedComp; //Label, ktery je prilepeny k zeli (pro zisteni jeho textu do ako jmena)

	private Integer cachedPreferredWidth;

	public HComboBox(String enumName, ComboItem[] array, HResource resource) {
		super(array);
		init5(enumName, resource);
	}

	public HComboBox(String enumName, Vector items, HResource resource) {
		super(items);
		init5(enumName, resource);
	}

	public HComboBox(String enumName, Object[] arr, HResource context) {
		super(arr);
		init5(enumName, context);
	}

	/**
	 * Skips init5, so no renderer, editor, guard or STR registration; a name can come only from
	 * the resource.
	 */
	public HComboBox(Object[] arr, HResource resource) {
		super(arr);
		setResource(resource);
	}

	/**
	 * Starts with JComboBox's default model, and the overridden addItem fits the prototype value
	 * for each item.
	 */
	public HComboBox(String enumName, Iterator items, HResource resource) {
		while (items.hasNext()) {
			addItem(items.next());
		}
		init5(enumName, resource);
	}

	public HComboBox(String enumName, HResource resource) {
		super(new DefaultComboBoxModel());
		init5(enumName, resource);
	}

	public HComboBox(HResource resource) {
		this("", resource);
	}

	public HComboBox(String enumName, String[] labels, HResource resource) {
		this(enumName, resource);
		for (String label : labels) {
			addItem(label);
		}
	}

	public HComboBox(Vector items, HResource resource) {
		this("", resource);
		for (Object item : items) {
			addItem(item);
		}
	}

	public boolean isTextFieldClearable() {
		ComboBoxEditor editor = getEditor();
		Component editorComponent = editor != null ? editor.getEditorComponent() : null;
		// Returns false when there is no editor or its component is not a ResourceTextField.
		return editorComponent instanceof ResourceTextField && ((ResourceTextField) editorComponent).shouldShowClearIcon();
	}

	public void setTextFieldClearable(boolean clearable) {
		ComboBoxEditor editor = getEditor();
		Component editorComponent = editor != null ? editor.getEditorComponent() : null;
		// Editor components of other types are left unchanged.
		if (editorComponent instanceof HComboBoxEditorField) {
			((HComboBoxEditorField) editorComponent).setShowClearIcon(clearable);
		}
		else if (editorComponent instanceof ResourceTextField) {
			((ResourceTextField) editorComponent).setShowClearIcon(clearable);
		}
	}

	public String getSelectedValue() {
		// A String item is returned as is, any other item as its toString, and null when nothing
		// is selected.
		return getSelectedItem() instanceof String ? (String) getSelectedItem() : (getSelectedItem() != null ? getSelectedItem().toString() : null);
	}

	////****   PRIVATE   ****////

	private void init5(String name, HResource resource) {
		// The name is set before setResource, so the resource's enum name is used only when the
		// given name fails Strings.isValid.
		setEditable(false);
		setMaximumRowCount(10);
		setName(name);
		addActionListener(new DisabledItemSelectionGuard(this));
		HComboBoxRenderer renderer = new HComboBoxRenderer(this);
		setRenderer(renderer);
		setEditor(new HComboBoxEditor(this, resource));
		setResource(resource);
		installListeners();
	}

	@Override
	public void updateUI() {
		super.updateUI();
	}

	public void setDefaultBackground(Color bg, Color selected) {
		setBackground(selected);
	}

	@Override
	public void addItem(Object item) {
		// The prototype is fitted before the item enters the model.
		updatePrototypeDisplayValue(item);
		super.addItem(item);
	}

	public void updatePrototypeDisplayValue(Object item) {
		ComboBoxUtils.fitPrototypeValue(this, item);
	}

	protected boolean validateValueForNonEditable(Object value) {
		boolean valid = false;
		if (dataModel.getSize() != -1) {
			for (int i = 0; i < dataModel.getSize(); i++) {
				// Linear search with equals on value, so value must be non-null.
				if (value.equals(dataModel.getElementAt(i))) {
					valid = true;
					break;
				}
			}
		}
		else {
			valid = true;
		}
		return valid;
	}

	public void setPreferredWidth(int preferredWidth) {
		Dimension d = super.getPreferredSize();
		super.setPreferredSize(new Dimension(preferredWidth, d.height));
	}

	@Override
	public void removeAllItems() {
		removeAllItems(true);
	}

	public void clear() {
		removeAllItems();
	}

	/**
	 * Odebere vsechny polozky ze seznamu.
	 * Volitelne pridelini rozmeru prototypove polozky.
	 */
	public void removeAllItems(boolean setPrototypeValue) {
		if (setPrototypeValue) {
			// Resets the prototype to a short four-character value, so the box's computed size no
			// longer comes from the removed items.
			setPrototypeDisplayValue("AAAA");
		}
		super.removeAllItems();
	}

	@Override
	public int getItemCount() {
		return getModel().getSize();
	}

	@Override
	public Object getItemAt(int index) {
		return getModel().getElementAt(index);
	}

	@Override
	public void setSelectedItem(Object item) {
		// A null selection on a non-editable box is ignored and keeps the current item.
		if (item == null && !isEditable()) {
			return;
		}
		if (item instanceof ComboItem && !((ComboItem) item).isEnabled()) {
			// A disabled ComboItem is replaced by the current selection, so the same item is
			// selected again.
			item = getSelectedItem();
		}
		super.setSelectedItem(item);
	}

	protected HIcon getIconForObject(Object object) {
		return null;
	}

	/**
	 * Vrati titulek polozky, ktery je zobrazen v seznamu.
	 */
	public String getCaption(Object item) {
		return item == null ? "" : item.toString();
	}

	/**
	 * Vrati caption pro vybranou polozku. Standardne je caption stejny, jako v dropdown seznamu. Metoda ma vyznam
	 * jen, kdyz je JComboBox editovatelny.
	 *
	 * @param item polozka zobrazena v poli pro zadavani hodnoty (editor).
	 */
	protected String getSelectedCaption(Object item) {
		return getCaption(item);
	}

	@Override
	public void setToolTipText(String text) {
		// Tooltip priority: the action's detailed text if it has a long description, then the
		// given text, then the resource description when the text is null.
		if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null) text = HToolTipUtils.generateDetailedToolTipText(getAction());
		else if (text == null && m_resource != null) text = m_resource.getDescription();

		super.setToolTipText(HToolTipUtils.processToolTipText(text));
	}

	@Override
	public void setResource(HResource resource) {
		m_resource = resource;
		if (resource != null) {
			setToolTipText(resource.getDescription());
			if (!Strings.isValid(getName())) setName(resource.getEnumName());
		}
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setName(String name) {
		super.setName(name);
	}

	/**
	 * Spoji zadanou komponentu tak, zeli mohla pouzit jeji text jako smoen.
	 */
	public void setSharedComponent(Component component) {
		m_sharedComp = component;
		// The name is taken from the label's text only when the component is a JLabel.
		if (component != null && component instanceof JLabel) {
			LabelNameUtils.applyNameFromText(this, ((JLabel) m_sharedComp).getText());
		}
	}

	public Component getLabelComponent() {
		return m_sharedComp;
	}

	public boolean hasName() {
		return Strings.isValid(getName());
	}

	protected boolean showIcon() {
		return false;
	}

	public boolean containsItem(Object item) {
		for (int i = 0; i < getItemCount(); i++) {
			Object o = getItemAt(i);
			// Null items are skipped, and equals is called on the stored item.
			if (o != null && o.equals(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Metoda hleda v zeli zadanou hodnotu (nemusi byt primo objektem)
	 * tak, ze vytahne vsechny polozky zeli a ty zacast pretypuje na retezce. Pak vrati index
	 * prvni shodne polozky, jinak -1.
	 */
	public int getIndex(String value) {
		// Each item's toString is compared with value in the order of getAllItems, and -1 means no
		// match.
		Collection allItems = getAllItems();
		int index = 0;
		for (Object item : allItems) {
			if (item.toString().equals(value)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	public Collection getAllItems() {
		int size = getItemCount();
		// A LinkedHashSet keeps the model order but holds equal items only once.
		Collection items = new LinkedHashSet(size);
		for (int i = 0; i < size; i++) {
			items.add(getItemAt(i));
		}
		return items;
	}

	public Collection filterItemsByType(Class targetClass) {
		int size = getItemCount();
		Collection items = new LinkedHashSet(size);
		for (int i = 0; i < size; i++) {
			Object item = getItemAt(i);
			// isInstance is false for null, so null items are never included.
			if (targetClass.isInstance(item)) {
				items.add(targetClass.cast(item));
			}
		}
		return items;
	}

	@Override
	public void requestFocus() {
		super.requestFocus();
		if (!popupOnFocus) {
			showPopup();
		}
	}

	public JLabel getLabelForComboBox(String name, int defaultIndex) {
		JLabel res = new ComboBoxKeyLabel(this, name, defaultIndex, (HResource) null);
		res.setLabelFor(this);
		return res;
	}

	public HLabel getLabelForComboBox(String name, int defaultIndex, HResource resource) {
		HLabel res = new ComboBoxSecondKeyLabel(this, name, defaultIndex, resource);
		res.setLabelFor(this);
		return res;
	}

	protected boolean areItemEventsBlocked() {
		return itemEventsBlocked;
	}

	protected void blockItemEvents(boolean x) {
		this.itemEventsBlocked = x;
	}

	@Override
	protected void fireItemStateChanged(ItemEvent e) {
		if (!areItemEventsBlocked()) {
			super.fireItemStateChanged(e);
		}
	}

	public Component findNextFocus() {
		Component res = null;
		Component c;
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Starts from the current focus owner, which need not be this box. It falls back to the
		// policy's default component and returns null when there is no owner or no focus-cycle
		// root.
		if ((c = kfm.getFocusOwner()) != null) {
			Container focusCycleRoot = c.getFocusCycleRootAncestor();
			if (focusCycleRoot != null) {
				FocusTraversalPolicy policy = focusCycleRoot.getFocusTraversalPolicy();
				Component comp = policy.getComponentAfter(focusCycleRoot, c);
				if (comp == null) {
					comp = policy.getDefaultComponent(focusCycleRoot);
				}
				res = comp;
			}
		}
		return res;
	}

	public Component findPrevFocus() {
		Component res = null;
		Component c;
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		if ((c = kfm.getFocusOwner()) != null) {
			Container focusCycleRoot = c.getFocusCycleRootAncestor();
			if (focusCycleRoot != null) {
				FocusTraversalPolicy policy = focusCycleRoot.getFocusTraversalPolicy();
				// Mirrors findNextFocus, going backward.
				Component comp = policy.getComponentBefore(focusCycleRoot, c);
				if (comp == null) {
					comp = policy.getDefaultComponent(focusCycleRoot);
				}
				res = comp;
			}
		}
		return res;
	}

	/*------------------------------------------ NAPOJENI NA JLIST -----------------------------------------------------*/

	/**
	 * Vrati vyskakovaci okno obsahujici jednotlive polozky.
	 */
	public JPopupMenu getPopupMenu() {
		// Depends on the UI exposing the popup as its first accessible child; other UIs yield
		// null.
		Accessible o = getUI().getAccessibleChild(this, 0);
		if (o instanceof JPopupMenu) {
			JPopupMenu popup = (JPopupMenu) o;
			return popup;
		}
		else {
			return null;
		}
	}

	public JScrollPane getScrollPane() {
		JPopupMenu popup = getPopupMenu();
		if (popup == null) return null;
		// Casts the popup's first child, so the popup must hold a JScrollPane there.
		return (JScrollPane) popup.getComponent(0);
	}

	public JViewport getViewport() {
		JScrollPane js = getScrollPane();
		if (js == null) {
			return null;
		}
		return js.getViewport();
	}

	public JList getList() {
		Accessible o = getUI().getAccessibleChild(this, 0);
		if (o instanceof ComboPopup) {
			ComboPopup p = (ComboPopup) o;
			return p.getList();
		}
		else {
			return null;
		}
	}

	@Override
	public Rectangle getVisibleRect() {
		// Reports the popup list's visible area instead of the combo box's own.
		return getList().getVisibleRect();
	}

	public int getFirstVisibleIndex() {
		JList list = getList();
		// Gives the index of the row at the top-left corner of the visible list area.
		return list.locationToIndex(list.getVisibleRect().getLocation());
	}

	public int getLastVisibleIndex() {
		// Assumes a full page of rows, e.g. first index 5 with 10 rows gives 14, and is not capped
		// by the item count.
		return getFirstVisibleIndex() + getMaximumRowCount() - 1;
	}

	public int getListCellHeight() {
		JList list = getList();
		// Takes the height of row 0 as the height for every row.
		Rectangle rect = list.getUI().getCellBounds(list, 0, 0);
		return (int) rect.getHeight();
	}

	/**
	 * Vyrolluje listovaci okno tak, aby bila viditelna dana position.
	 */
	public void ensureVisible(int position) {
		ListUtils2.scrollCellToVisible(getList(), position);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Runs only when neither a resource nor a valid name is set. An HResource label value
		// becomes the resource without updating the tooltip; any other value is cast to String for
		// the name.
		if (m_resource == null && !Strings.isValid(getName())) {
			//Prednastavi resrource nebo nazev
			Object labelValue = ComponentFinder.getLabelValue(this);
			if (labelValue != null && labelValue instanceof HResource) {
				m_resource = (HResource) labelValue;
			}
			else {
				LabelNameUtils.applyNameFromText(this, (String) labelValue);
			}
		}
	}

	////****   STR INTERFACE   ****////

	/**
	 * Inicializuje STR.
	 */
	@Override
	public void initSTRComponentListener(Runnable sdRunnable) {
		// The runnable is stored even when there is no list yet, and the listener is attached only
		// when a list exists.
		this.m_strRunnable = sdRunnable;
		JList list = getList();
		if (list == null) {
			return;
		}
		list.addMouseListener(new HComboBoxClickListener(this, list));
	}

	public void updateSTRComponentListener() {
		// Acts only after initSTRComponentListener has stored a runnable, and each call adds one
		// more press listener.
		if (m_strRunnable == null) {
			return;
		}
		JList list = getList();
		if (list == null) {
			return;
		}
		list.addMouseListener(new HComboBoxPressListener(this, list));
	}

	@Override
	public String getRobotCommand() {
		return HRobotUtils.generateSelectComboBoxCommand(this);
	}

	private void installListeners() {
		// Registers the box with the STR utilities when init5 runs.
		HSTRUtils.registerComponent(this); //STR
	}
}
