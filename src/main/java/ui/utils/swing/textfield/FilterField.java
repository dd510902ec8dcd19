/*
 * Extends the quick filter field with hint text, a clear or reset icon, filtered completion and
 * recording of text edits. The owning search field holds the shared state: hint text, focus
 * traversal flag, popup list and the unfiltered items and values. On each filter change,
 * applyFilter copies those items and lets the owner drop every item that matches rejects, then
 * pushes the rest to the completion hints. The constructor reads the owner's hint text and
 * traversal flag, so the owner must set them before it creates this field. Focus, mouse and key
 * listeners toggle the hint text and call updateFont to restyle the field.
 */
package ui.utils.swing.textfield;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * {@link QuickFilterField} extension with a cleaner layout and hint text support.
 *
 */
class FilterField extends QuickFilterField implements STRComponent {

	/**
	 * Both fonts are set in initComponents; updateFont picks hintFont while the hint text is shown
	 * and normalFont otherwise.
	 */
	private Font hintFont;
	private Font normalFont;
	private Icon clearIcon;
	/**
	 * Painted in place of the clear icon while the text is empty or the hint.
	 */
	private ImageIcon resetIcon = HIcon.DUMMY.getLargeIcon();
	private FilterableListModel filterModel;
	/** Whether the completion data last set by applyFilter was a narrowed subset. */
	private boolean subsetApplied;

	/**
	 * Supplies the hint text, list, popup, completion hints and the original items read by
	 * applyFilter and acceptSelection.
	 */
	final SearchTextField owner;

	FilterField(SearchTextField searchField, HResource resource) {
		super();
		owner = searchField;
		initComponents(resource);
	}

	@Override
	public void applyFilter(String filter) {
		// Does nothing until the owner has built its popup list and stored items, because list is
		// only set when the popup is first created.
		if (owner.list != null && owner.originalItems != null && owner.originalValues != null) {
	        // Copies are filtered because filterItems removes entries in place, and the originals
	        // must stay whole for the next keystroke.
	        ArrayList items = new ArrayList(owner.originalItems);
	        ArrayList values = new ArrayList(owner.originalValues);
	        owner.filterItems(items, values);
	        // Equal sizes mean no item was removed. Example: 12 items in and 12 left, so the
	        // current data is kept unless a narrowed subset is still applied.
	        if (items.size() == owner.originalItems.size() && !subsetApplied) // nothing needs to be changed
	        	return;
	        // Example: 12 items, and typing leaves 3, so the flag becomes true; clearing the
	        // filter leaves 12 again, and the flag makes the full list be pushed once before it
	        // resets to false.
	        subsetApplied = items.size() != owner.originalItems.size();
			// Keeps the existing label and icon maps and replaces only the items and values.
			owner.autoComplete.setCompletionData(items, values, owner.autoComplete.getLabelMap(), owner.autoComplete.getIconMap());
		}
	}
	
	@Override
    protected AbstractButton createButton() {
        // Adds cursor, tooltip and click handling to the button the superclass creates.
        final AbstractButton button = super.createButton();
        button.addMouseMotionListener(new ButtonMouseMotionListener(this, button));
        button.addActionListener(new ButtonActionListener(this, button));
        return button;
    }

	/**
	 * The same icon serves as both the normal and the rollover reset icon.
	 */
	public Icon getResetIcon() {
        return resetIcon;
    }
	
	public Icon getResetRolloverIcon() {
        return resetIcon;
    }
	
	/*
	 * Stores the flag as the owner's focus traversal setting instead of
	 * changing the focusability.
	 */
	@Override
    public void setFocusable(boolean focusable) {
        // super is not called, so the component's own focusability stays unchanged.
        owner.focusTraversalEnabled = focusable;
    }
	
	public boolean matches(String element, String filter) {
        // A null or blank filter matches no element.
        if (filter == null || filter.trim().length() == 0) {
            return false;
        }

        String value = element;
        String filter1 = filter;
        if (!isCaseSensitive()) {
            filter1 = filter.toLowerCase();
            value = element.toLowerCase();
        }
        
        if (isWildcardEnabled() || isRegexEnabled()) {
            String text = filter1;
            // Example: "abc" has no wildcard characters, so conversion returns it unchanged and it
            // is compared as plain text without a regex.
            if (isWildcardEnabled()) {
                text = getWildcardSupport().convert(filter1);
                if (filter1.equals(text)) {
                    // Start and end both set means equals, start alone means startsWith, and
                    // otherwise contains, so end alone behaves as contains.
                    return isFromStart() ? isFromEnd() ? value.equals(filter1) : value.startsWith(filter1) : value.contains(filter1);
                }
            }

            // Anchors are added only when missing. Example: "a.c" with both flags set becomes
            // "^a.c$".
            if (isFromStart()) {
                if (!text.startsWith(("^"))) {
                    text = "^" + text;
                }
            }

            if (isFromEnd()) {
                if (!text.endsWith(("$"))) {
                    text = text + "$";
                }
            }

            try {
                Pattern pattern = Pattern.compile(text, isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(value);
                // find accepts a match anywhere unless the anchors above pin it.
                return matcher.find();
            }
            catch (PatternSyntaxException e) {
                // An invalid pattern, such as an unclosed "(", matches nothing.
                return false;
            }
        }
        else {
            return isFromStart() ? isFromEnd() ? value.equals(filter1) : value.startsWith(filter1) : value.contains(filter1);
        }
    }
	
	@Override
	protected JidePopupMenu createContextMenu() {
		final JidePopupMenu menu = super.createContextMenu();
		boolean separatorAdded = false;
        int count = menu.getComponentCount();
        // Walks backward so that removing index i does not shift items not yet visited.
        for (int i = count - 1; i >= 0; i--) {
            Component component = menu.getComponent(i);
            if (component instanceof JCheckBoxMenuItem) {
            	/*
            	 * Remove the wildcard and regex options.
            	 */
	            JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) component;
	            String text = menuItem.getText();
	            // The labels are compared with the resource strings, so the wildcard and regex
	            // toggles are found by their text.
	            if (text.equals(getResourceString("Filter.useWildcards.text"))
	            		|| text.equals(getResourceString("Filter.useRegex.text")))
	                menu.remove(i);
            } else if (component instanceof JSeparator) {
                // The first separator met from the end, which is the lowest one in the menu, is
                // kept and every other separator is removed.
                if (separatorAdded) {
                	/*
                	 * Remove the additional separator.
                	 */
                    menu.remove(i);
                }
                else {
                    separatorAdded = true;
                }
            }
        }
        return menu;
	}
	
	private void initComponents(HResource resource) {
		String componentName;
		// Without a resource the text field gets a fixed placeholder name.
		if (resource == null)
			componentName = "TEMP_NAME";
		else
			componentName = resource.getEnumName();
		this.getTextField().setName(componentName);
		HSTRUtils.registerComponent(FilterField.this);
		if (owner.hintText != null)
			this.getTextField().setText(owner.hintText);
		// Padding of 5, 7, 5 and 0 sits outside a one-pixel grey line along the bottom edge.
		this.setBorder(BorderFactory.createCompoundBorder
						(SwingUtils.createEmptyBorder(5, 7, 5, 0),
							SwingUtils.createMatteBorder(0, 0, 1, 0, new Color(163, 163, 163))));
		// Field, text field and owner are all non-opaque so the parent background shows through.
		this.getTextField().setOpaque(false);
		this.setOpaque(false);
        owner.setOpaque(false);
        /*
         * Tab key event
         */ 
		this.getTextField().setFocusTraversalKeysEnabled(owner.focusTraversalEnabled);

		/*
		 * Make HInt.
		 */ 
        normalFont = getTextField().getFont();
        // On Linux the hint font is one point smaller; elsewhere it keeps the normal size, and
        // both are plain.
        hintFont = (HSystem.isLinux())
        		? normalFont.deriveFont(DateLocaleHelper.isCjkLocale() ? Font.PLAIN : Font.PLAIN, normalFont.getSize()-1)
        		: normalFont.deriveFont(DateLocaleHelper.isCjkLocale() ? Font.PLAIN : Font.PLAIN);
		// Must run after both fonts are set, because it reads them.
		updateFont();
		
		/*
		 * Clear icon
		 */ 
		Image i = HIcon.getClearIcon().getImage();
		// Scales the clear image to a square of the small icon size.
		Image l = i.getScaledInstance(HIcon.getSmallSize(), HIcon.getSmallSize(), Image.SCALE_SMOOTH);
        clearIcon = new ImageIcon(l);
        
        getTextField().addFocusListener(new FilterFocusListener(this));
		getTextField().addMouseListener(new FilterMouseListener(this));
		getTextField().addKeyListener(new FilterKeyListener(this));
	}

	/**
	 * Returns whether the current string is empty or hint text.
	 */
	final boolean isEmptyOrHint() {
		// Reads the superclass text, so any set hint text also counts as "empty".
		return super.getText().isEmpty() || isHintText();
	}

	/**
	 * Returns whether the current string is hint text.
	 */
	final boolean isHintText() {
		return super.getText().equals(owner.hintText);
	}

	/**
	 * Accepts the highlighted or selected string from the popup list,
	 * triggers the action event for a non-blank text and hides the popup.
	 */
	final void acceptSelection(KeyEvent e) {
		// A selected value counts only while the popup is visible.
		boolean isSelectedValuePresent = owner.popup.isPopupVisible() && owner.list.getSelectedValue() != null;
		if (isSelectedValuePresent && owner.list.getSelectedValue() != null) {
			// Consuming stops Enter or Tab from being handled further, for example moving the
			// focus as well.
			e.consume(); // Disable the event.
			setText((String) owner.list.getSelectedValue());
		}
		// Test if we should or can trigger the process action event.
		if (!super.getText().trim().isEmpty()) owner.processActionEvent();
		// Hiding is queued until after the current event has been handled.
		SwingUtilities.invokeLater(() -> owner.popup.hidePopup());
	}

	/**
	 * The filterable list model to be used for the quick filter field.
	 * @param dataModel the data list model
	 */
	private void setListModel(ListModel dataModel) {
		filterModel = new FilterableListModel(dataModel);
		// Turns filtering on for the wrapping model.
		filterModel.setFiltersApplied(true);
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension d = super.getPreferredSize();
		// Width is fixed at a scaled 150; height comes from the superclass.
		return new Dimension(SwingUtils.scaleSize(150.0F), d.height);
	}

	final void updateFont() {
		final Font font;
		final Color color;
		// The hint gets the hint font and inactive color; real text gets the normal font and label
		// color.
		if (isHintText()) {
			font = hintFont;
			color = HColorUtils.DEFAULT_INACTIVE_TEXT_COLOR;
		} else {
			font = normalFont;
			color = HColorUtils.getLabelForeground();
		}
		this.getTextField().setFont(font);
		this.getTextField().setForeground(color);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Painted after the superclass so the icon appears on top of the field.
		paintClearIcon(this, g);
	}
	
	public void paintClearIcon(JComponent component, Graphics g) {
		int height = component.getHeight();
        int w = clearIcon.getIconWidth();
		int h = clearIcon.getIconHeight();
        // Example: width 150 and a 16-pixel icon give x = 131, and one pixel further left on
        // Linux.
        int x = component.getWidth() - (w + 3);
        if (HSystem.isLinux())
        	x--;
        // Centers vertically, rounding up. Example: height 25 and icon 16 give ceil(4.5) = 5.
        int y = (int)Math.ceil((height - h) / 2D);
		// Empty or hint text shows the reset icon; real text shows the clear icon.
		if (isEmptyOrHint())
			resetIcon.paintIcon(component, g, x, y);
		else
			clearIcon.paintIcon(component, g, x, y);
	}

	/*
	 * STR
	 */
	public boolean m_isStrModified;
	/**
	 * Holds the Enter event only while processSTRModified runs, so getRobotCommand can tell an
	 * Enter-confirmed edit.
	 */
	KeyEvent m_lastStrKeyEvent;
	public Runnable m_strRunnable;
	
	@Override
	public void initSTRComponentListener(Runnable strRunnable) {
		m_strRunnable = strRunnable;
		// The runnable and the key listener that sets the modified flag are installed together, so
		// the flag is only ever set once a runnable exists.
		getTextField().addKeyListener(new StrKeyListener(this));
		getTextField().addFocusListener(new StrFocusListener(this));
	}
	
	@Override
	public String getRobotCommand() {
		// Passes true only when the remembered event is Enter.
		if (SwingUtils.isEnterKeyEvent(m_lastStrKeyEvent))
			return HRobotUtils.generateSetTextCommand(getTextField(), true);
		else	
			return HRobotUtils.generateSetTextCommand(getTextField(), false);
	}

	public void processSTRModified () {
		if (m_isStrModified) {
			// The flag is cleared before running, so a call made from inside the runnable does not
			// run it again.
			m_isStrModified = false;
			m_strRunnable.run();
		}
	}
}
