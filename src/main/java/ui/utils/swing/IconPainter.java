/*
 * Keeps lists of icons to show at the start and end of a JComponent. The instance is stored on the
 * component as a client property, so forComponent hands back the same painter for the same
 * component. Creating a painter wraps the component's current border in an IconDecorBorder, which
 * reads the lists, the gap and the cached sizes to paint, hit-test and size its insets. Each
 * change resets the cached widths and height and the border's insets, then repaints.
 */
package ui.utils.swing;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class IconPainter {

    /**
     * The key used to associate the decor with a JComponent via a client property:
     * {@link javax.swing.JComponent#putClientProperty(Object,Object)}.
     */
    private static final String CLIENT_PROPERTY_KEY = "ui.utils.swing.HComponentIconDecor";

    JComponent component;

    List startIcons;

    List endIcons;

    /**
     * Pixel gap between neighbouring icons, scaled when the painter is created.
     */
    int iconGap = SwingUtils.scaleSize(5.0F);

    public static IconPainter forComponent(JComponent c) {
        Object d = c.getClientProperty(CLIENT_PROPERTY_KEY);
        // Reusing the stored painter means repeated calls do not wrap the border a second time.
        if (d != null && d instanceof IconPainter) {
            return (IconPainter) d;
        }

        IconPainter decor = new IconPainter(c);
        c.putClientProperty(CLIENT_PROPERTY_KEY, decor);
        return decor;
    }

    private IconPainter(JComponent c) {
        component = c;

        startIcons = new ArrayList(1);
        endIcons = new ArrayList();

        component.setBorder(new IconDecorBorder(this, component.getBorder()));
    }

    /**
     * A null icon removes the first icon on that side instead. A non-null icon is wrapped in a
     * StatefulIcon before it is stored.
     */
    public void addIcon(Icon icn, IconAlignment align) {
        if (icn == null) {
            removeIconAt(align, 0);
            return;
        }

        if (align == IconAlignment.LINE_START) {
            startIcons.add(new StatefulIcon(icn));
        } else if (align == IconAlignment.LINE_END) {
            endIcons.add(new StatefulIcon(icn));
        }
        clearCache();
    }

    /**
     * Replaces the icon at pos, or adds it when that side is empty, in which case pos is ignored.
     * A null icon removes the icon at pos. A replacing icon is stored as given, without wrapping,
     * and a pos outside the list makes List.set throw.
     */
    public void setIcon(Icon icn, IconAlignment align, int pos) {
        if (icn == null) {
            removeIconAt(align, pos);
            return;
        }

        if (align == IconAlignment.LINE_START) {
            if (startIcons.isEmpty()) {
                addIcon(icn, align);
            } else {
                startIcons.set(pos, icn);
            }
        } else if (align == IconAlignment.LINE_END) {
            if (endIcons.isEmpty()) {
                addIcon(icn, align);
            } else {
                endIcons.set(pos, icn);
            }

        }
        clearCache();
    }

    /**
     * Removes the first equal icon from the start list, or, if the start list has none, from the
     * end list.
     */
    public void removeIcon(Icon icn) {
        if (!startIcons.remove(icn)) {
            endIcons.remove(icn);
        }
        clearCache();
    }

    public int indexOfIcon(Icon icn, IconAlignment align) {
        if (align == IconAlignment.LINE_START) {
            return startIcons.indexOf(icn);
        } else if (align == IconAlignment.LINE_END) {
            return endIcons.indexOf(icn);
        }
        return -1;

    }

    /**
     * An out-of-range pos is ignored without error.
     */
    private void removeIconAt(IconAlignment align, int pos) {
        if (align == IconAlignment.LINE_START) {
            if (!startIcons.isEmpty() && startIcons.size() > pos) startIcons.remove(pos);
        } else if (align == IconAlignment.LINE_END) {
            if (!endIcons.isEmpty() && endIcons.size() > pos) endIcons.remove(pos);
        }
        clearCache();
    }

    private int cachedStartWidth = -1;

    final int getStartWidth() {
        if (cachedStartWidth == -1) cachedStartWidth = totalWidth(startIcons);
        return cachedStartWidth;
    }

    private int cachedEndWidth = -1;

    final int getEndWidth() {
        if (cachedEndWidth == -1) cachedEndWidth = totalWidth(endIcons);
        return cachedEndWidth;
    }

    /**
     * Sums the icon widths with one gap between neighbours: icons 16 and 12 wide with a gap of 5
     * give 33. A null entry adds no width but still takes its gap.
     */
    private int totalWidth(List iconList) {
        int width = 0;
        for (int i = 0; i < iconList.size(); i++) {
            if (i != 0) width += iconGap;
            if (iconList.get(i) != null) {
                width += ((Icon) iconList.get(i)).getIconWidth();
            }
        }
        return width;
    }

    private int iconHeight = -1;

    /**
     * Height of the tallest icon on either side, cached until clearCache runs; it is 0 when there
     * are no icons.
     */
    final int getIconHeight() {
        if (iconHeight == -1) {
            iconHeight = Math.max(maxHeight(startIcons), maxHeight(endIcons));
        }
        return iconHeight;
    }

    private int maxHeight(List iconList) {
        int height = 0;
        Icon i;
        for (Iterator it = iconList.iterator(); it.hasNext();) {
            i = (Icon) it.next();
            height = Math.max(height, i.getIconHeight());
        }
        return height;
    }

    /**
     * Setting the border's insets to null makes IconDecorBorder recompute them on its next
     * getBorderInsets call. This is done only while the component's border is still the
     * IconDecorBorder.
     */
    private void clearCache() {
        if (component.getBorder() instanceof IconDecorBorder) {
            ((IconDecorBorder) component.getBorder()).insets = null;
        }
        cachedEndWidth = -1;
        cachedStartWidth = -1;
        iconHeight = -1;
        component.repaint();
    }

    /**
     * Returns null when the component's border has been replaced by another type.
     */
    public Icon getIconAt(Point loc) {
        if (component.getBorder() instanceof IconDecorBorder) {
            return ((IconDecorBorder) component.getBorder()).iconAt(component, loc);
        }
        return null;
    }
}
