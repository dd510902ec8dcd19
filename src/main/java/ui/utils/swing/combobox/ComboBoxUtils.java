package ui.utils.swing.combobox;

import com.jidesoft.combobox.AbstractComboBox;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.list.ListUtils2;

/**
 * ****************************************
 * ComboBox utility class
 * ****************************************
 */
public class ComboBoxUtils {

    /**
     * Fit the prototype value of the HComboBox.
     * it remove HTML tags and leave three space
     *
     * @param comboBox the combo box
     * @param value    the value whose text is fitted
     */
    public static void fitPrototypeValue(HComboBox comboBox, Object value) {
        String text = comboBox.getCaption(value);
        // A String value is measured as plain text, so HTML markup does not widen the prototype;
        // other values use the combo box caption.
        if (value instanceof String) {
            text = HTMLUtils.htmlToPlainText((String) value);
        }

        Object object = comboBox.getPrototypeDisplayValue();
        String space = "   ";
        // The extra three spaces leave room for the item icon.
        if (comboBox.showIcon()) {
            space += "   ";
        }

        // With no prototype yet, the first value always sets it.
        if (object == null) {
            comboBox.setPrototypeDisplayValue(text + space);
            return;
        }

        int oLength = object.toString().length();
        int nLength = text.length();
        // The prototype only grows: it is replaced when it is shorter than the new text plus
        // three, e.g. an old prototype of 8 characters gives way to text of 6.
        if (oLength < (nLength + 3)) {
            comboBox.setPrototypeDisplayValue(text + space);
        }

    }

    /**
     * Same rule as the HComboBox version, without icon padding and using toString as the caption;
     * a null value fails here.
     */
    public static void fitPrototypeValue(AbstractComboBox comboBox, Object value) {
        String text = value.toString();
        if (value instanceof String) {
            text = HTMLUtils.htmlToPlainText((String) value);
        }

        Object object = comboBox.getPrototypeDisplayValue();
        String space = "   ";

        if (object == null) {
            comboBox.setPrototypeDisplayValue(text + space);
            return;
        }

        int oLength = object.toString().length();
        int nLength = text.length();
        if (oLength < (nLength + 3)) {
            comboBox.setPrototypeDisplayValue(text + space);
        }

    }

    /**
     * Get the item index of a specified item in the ComboBox.
     *
     * @param comboBox the ComboBox
     * @param item     the specified item
     * @return the item index, such as 0,1,2.... and etc, or -1 if do not find it.
     */
    public static int indexOfItem(JComboBox comboBox, String item) {
        // Invalid item text returns -1 without scanning the items.
        if (!Strings.isValid(item)) {
            return -1;
        }
        int count = comboBox.getItemCount();
        for (int i = 0; i < count; i++) {
            // Items are compared by their toString text, so a null item in the list fails here.
            String one = comboBox.getItemAt(i).toString();
            if (one.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the item index of a specified item in the ComboBox safely.
     *
     * @param comboBox the ComboBox
     * @param item     the specified item
     * @return the item index, such as 0,1,2.... and etc, or -1 if do not find it.
     */
    public static int indexOfItemSafe(final JComboBox comboBox,
                                      final String item, boolean isSwingThreadSafe) {

        // Off the event dispatch thread the lookup runs there and this thread blocks until it
        // ends.
        if (isSwingThreadSafe && !SwingUtilities.isEventDispatchThread()) {

            // Carries the index out of the Runnable, which cannot return a value.
            final ArrayList list = new ArrayList();

            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        int index = indexOfItem(comboBox, item);
                        list.add(index);
                    }
                });
            } catch (Exception e) {
            }

            // When invokeAndWait failed the list stays empty, so the result is -1.
            return list.isEmpty() ? -1 : (Integer) list.get(0);
        }

        return indexOfItem(comboBox, item);
    }

    /**
     * Select the item at the specified index, on the event dispatch thread if requested
     */
    public static void setSelectedIndexSafe(final JComboBox comboBox, final int index, boolean isSwingThreadSafe) {

        // When requested, the selection runs on the event dispatch thread and this call waits for
        // it; failures are swallowed.
        if (isSwingThreadSafe && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        comboBox.setSelectedIndex(index);
                    }
                });
            } catch (Exception e) {
            }
            return;
        }

        comboBox.setSelectedIndex(index);
    }

    /**
     * Set the editor item, on the event dispatch thread if requested
     */
    public static void setEditorItemSafe(final JComboBox comboBox, final Object object, boolean isSwingThreadSafe) {

        // Same threading rule as setSelectedIndexSafe, applied to the editor item.
        if (isSwingThreadSafe && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        comboBox.getEditor().setItem(object);
                    }
                });
            } catch (Exception e) {
            }
            return;
        }

        comboBox.getEditor().setItem(object);
    }

    /**
     * Get the UI list
     *
     * @return the {@link JList} if could, or <code>null</code> if did not get.
     */
    public static JList getPopupList(JComboBox combo) {
        // ListComboBox2 exposes its list directly; other combo boxes are searched through the UI
        // accessible child.
        if (combo instanceof ListComboBox2)
            return ((ListComboBox2) combo).getPopupList();

        ComboPopup pop = null;
        Accessible acc = combo.getUI().getAccessibleChild(combo, 0);
        // Returns null when the first accessible child is not a ComboPopup.
        if (acc instanceof ComboPopup) {
            pop = (ComboPopup) acc;
            return pop.getList();
        }

        return null;
    }

    /**
     * Scroll the body position to the specified index
     */
    public static void scrollToIndex(JComboBox combo, int index) {
        // The list may be null when the popup list cannot be found.
        JList list = getPopupList(combo);
        ListUtils2.scrollCellToVisible(list, index);

    }

    /**
     * Get row height
     */
    public static int getRowHeight(JComboBox combo) {

        JList list = getPopupList(combo);
        // Uses the first cell's bounds as the row height, so an empty list or a null list from
        // getPopupList fails here.
        Rectangle rect = list.getUI().getCellBounds(list, 0, 0);
        return (int) rect.getHeight();

    }

    /**
     * Get the first visible index
     */
    public static int getFirstVisibleIndex(JComboBox combo) {
        JList list = getPopupList(combo);
        // The top-left corner of the visible area maps to the first visible row.
        Point p = list.getVisibleRect().getLocation();
        int index = list.locationToIndex(p);
        return index;
    }

}
