package ui.utils.swing.tree;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

/**
 * An image observer that repaints rows in a tree when the given icon is
 * updated.
 * <p>NOTE: the observer sleeps briefly on each update before it returns.
 */
public class IconRepaintObserver implements ImageObserver {

    /**
     * The icon is passed in the constructor.
     */
    private final ImageIcon m_icon;
    /**
     * Only the tree from the latest addRow call is kept, and all pending rows are looked up in it.
     */
    private FilterTree tree;
    /**
     * Row indices, stored as boxed Integers.
     */
    private HashSet pendingRows = new HashSet();

    public IconRepaintObserver(ImageIcon icon) {
        m_icon = icon;
        // register this image to this image observer
        icon.setImageObserver(this);
    }

    public void addRow(FilterTree tree, int row) {
        this.tree = tree;
        pendingRows.add(row);
    }

    public void clear() {
        // With the observer detached, imageUpdate returns false at once, so no further updates are
        // requested.
        m_icon.setImageObserver(null);
        pendingRows.clear();
    }

    public void remove(int row) {
        if (pendingRows.isEmpty()) return;
        pendingRows.remove(row);
    }

    /**
     * Test is the given icon references the supplied <code>Image</code> object.
     * @param icon icon to test for a reference
     * @param img reference to test with
     * @return <code>true</code> if the icon references the supplied image <code>img</code> <code>false</code>
     * otherwise.
     */
    private boolean doesIconReferenceImage(final Icon icon, final Image img) {
        Image imageFromIcon = icon instanceof ImageIcon ? ((ImageIcon) icon).getImage() : null;
        // Compared by identity, not equality.
        return imageFromIcon == img;
    }

    /**
     * Repaints the registered rows when a frame or the whole image is available.
     */
    public boolean imageUpdate(final Image img, final int infoflags, final int x, final int y, final int w, final int h) {
        // Returning false tells the image producer that no more updates are wanted.
        if (tree == null || !tree.isShowing() || m_icon.getImageObserver() == null || 
                pendingRows.isEmpty() || !doesIconReferenceImage(
                        m_icon, img)) return false;
        // Rows are repainted only once a full frame or the whole image is ready, not for partial
        // pixel updates.
        if ((infoflags & (FRAMEBITS | ALLBITS)) != 0) {
            Iterator it = pendingRows.iterator();
            while (it.hasNext()) {
                Object row = it.next();
                TreePath path = tree.getPathForRow(((Integer) row).intValue());
                Rectangle bounds = tree.getPathBounds(path);
                if (bounds != null) {
                    tree.repaint(bounds);
                }
            }
        }
        // Sleeps 100 ms on the notifying thread after every update, so at most about ten updates
        // per second are handled. It keeps asking for updates until the image is complete or
        // aborted; an interrupt stops observing.
        try {  // slow down the image observer before notifying it again
            Thread.sleep(100);
            // keep observing until the image is complete or aborted
            return (infoflags & (ALLBITS | ABORT)) == 0;
        } catch (InterruptedException e) {
            return false;
        }
    }

}
