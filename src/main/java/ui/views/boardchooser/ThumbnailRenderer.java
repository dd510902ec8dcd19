/*
 * Renders and edits board-table cells as a padded label that shows a thumbnail of each board's
 * image. Configuring a cell attaches a fresh RowSelectionListener and then styles the cell.
 * Colors, font and border come from a stock DefaultTableCellRenderer, and the icon comes from
 * per-board caches that createIcons fills lazily. Each board gets a full-color icon, a selected
 * icon (color plus badge) and a rollover icon (grayscale plus badge). The badge is a translucent
 * white disc with a blue board-shaped overlay that is drawn once when the class loads. Pressing a
 * cell opens that board's image file.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.AbstractTableCellEditorRenderer;
import com.jidesoft.grid.CellRolloverSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.batik.gvt.GraphicsNode;

import ui.data.BoardPart;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.SVGUtils;
import ui.utils.svg.SvgUtils;
import ui.utils.swing.SwingUtils;

class ThumbnailRenderer extends AbstractTableCellEditorRenderer implements CellRolloverSupport {
    /**
     * Shared by all instances and used only to borrow look-and-feel colors, font and border; it is
     * never returned as a cell component.
     */
    private static DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    /**
     * Target size passed to SVGUtils.scaleImage, and the size of the blank placeholder used when
     * an image can't be loaded.
     */
    private static final Dimension thumbnailSize = new Dimension(100, 58);
    /**
     * The single component returned for every cell, so its state is whatever the last styleCell
     * call set.
     */
    JLabel label;
    /* an icon for board images. These are used during regular table rending,
     * i.e when the table is displayed on the screen. */
    private Map<BoardPart, Icon> imageIcons = new HashMap<>();
    /* selected icon for board images. These are used for the selected states */
    private Map<BoardPart, Icon> selectedIcons = new HashMap<>();
    /* grayscale icons for board images */
    private Map<BoardPart, Icon> plainIcons = new HashMap<>();
    /* an icon for boardImages. These are used on mouseovers */
    private Map<BoardPart, Icon> rolloverIcons = new HashMap<>();
    /**
     * Returned by PaddedLabel.getInsets, so the label's preferred size includes 20 pixels on each
     * side of the icon.
     */
    static final Insets padding = new Insets(20, 20, 20, 20);
    /**
     * Only the most recently created listener; configure detaches it before attaching a
     * replacement.
     */
    private RowSelectionListener selectionListener;
    /**
     * Stays null if the SVG can't be read, because the static block only prints the IOException.
     */
    private static BufferedImage boardOverlay;

    static {
        // draw the overlay once; we can reuse it repeatedly
        try {
            GraphicsNode g = SvgUtils.buildGraphicsNode(
                    SvgUtils.readSvgDocument(HIcon.VIEW_BOARD.getURL().openStream()));
            // Only the outline of the board icon is kept, scaled to 60%; the icon's own fill is
            // replaced by the blue fill below.
            Path2D overlay = new Path2D.Double(g.getOutline(), AffineTransform.getScaleInstance(0.6, 0.6));
            Rectangle b = overlay.getBounds();
            // Sized to the bounds of the scaled outline, so the overlay image is no larger than
            // the shape.
            BufferedImage image = SVGUtils.createCompatibleImage(b.width, b.height);
            Graphics2D g2 = image.createGraphics();
            g2.setColor(new Color(50, 78, 130, 200)); // blue
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.translate(b.x / 2, b.y / 2);
            g2.fill(overlay);
            g2.translate(-b.x / 2, -b.y / 2);
            g2.dispose();
            boardOverlay = image;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ThumbnailRenderer() {
        label = new PaddedLabel(this);
        // Opaque so that the background copied in styleCell is actually painted.
        label.setOpaque(true);
        // styleCell replaces this border with the default renderer's border, so it shows only on a
        // label that has never been styled.
        label.setBorder(SwingUtils.createLineBorder(Color.green, 20));
    }


    /**
     * Opens the board image of the board at index row.
     */
    final void openItem(JTable table, int row, int column) {
        // Assumes the table is a BoardTable; any other table throws ClassCastException here.
        String boardFile = ((BoardTable) table).getBoardAt(row).getBoardImage();
        // Nothing is opened when the board has no usable image path.
        if (Strings.isValid(boardFile)) {
            HSystem.getEnvUtils().openHTML(table, boardFile);
        }
    }

    /**
     * Every cell is treated as a rollover cell.
     */
    @Override
    public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
        return true;
    }

    /**
     * Delegates all preparation of the JComponent to the configure
     * function.
     */
    @Override
    public Component createTableCellEditorRendererComponent(JTable table,
                                                            int row, int column) {
        // Row and column are ignored: the same label serves every cell and is set up later in
        // configure.
        return label;
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean isSelected,
                                                          Object value, boolean isRollover, boolean hasFocus,
                                                          int row, int column) {
        // Listeners are swapped only when the cell is not selected, so a press inside a selected
        // cell keeps the listener already set up for it.
        if (component == label && !isSelected) {
            //remove existing listeners
            component.removeMouseListener(selectionListener);
            // Removing first keeps at most one listener from this renderer on the label and the
            // selection model; otherwise each configuration would add another listener that
            // restyles its own row.
            table.getSelectionModel().removeListSelectionListener(selectionListener);

            selectionListener = new RowSelectionListener(
                    this, table, value, isRollover, hasFocus, row, column);
            component.addMouseListener(selectionListener);
            table.getSelectionModel().addListSelectionListener(selectionListener);
        }
        // Here isSelected fills the forRenderer slot and isRollover fills the isSelected slot. A
        // selected cell therefore shows the full-color icon, a rolled-over cell the badged color
        // icon, and any other cell the badged grayscale icon.
        styleCell(table, component, isSelected, value, isRollover, hasFocus, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        // The editor stores no value, so null is reported for any edit.
        return null;
    }

    /**
     * Style the component.
     */
    final void styleCell(JTable table, Component component, boolean forRenderer, Object value,
                         boolean isSelected, boolean hasFocus, int row, int column) {
        /* Style the component first just like a blank cell */
        BoardPart board = (table instanceof BoardTable && table.getRowCount() > row)
                ? ((BoardTable) table).getBoardAt(row)
                : null;

        // Skips rows past the row count, tables that aren't BoardTables, and calls whose value is
        // not this row's board.
        if (board == null || !board.equals(value)) return;

        // don't bother resetting the drop cell
        if (table.getDropLocation() != null) return;

        // The stock renderer is asked for the same state so its look-and-feel colors for selected
        // or plain cells can be copied; focus counts only when the cell is also selected.
        JComponent defaultlblComponent = (JComponent) defaultRenderer.getTableCellRendererComponent(
                        table, value, isSelected, isSelected && hasFocus,
                        row, column);

        // set values from default renderer
        component.setForeground(defaultlblComponent.getForeground());
        component.setBackground(defaultlblComponent.getBackground());
        component.setFont(defaultlblComponent.getFont());
        ((JComponent) component).setBorder(defaultlblComponent.getBorder());

        /*
         * Then add on the thumbnail.
         */

        if (imageIcons.get(board) == null) createIcons(board);
        // All variants are built together on a board's first use, so caching relies on BoardPart's
        // equals and hashCode. forRenderer picks the unbadged full-color icon; otherwise selection
        // picks the badged color icon and anything else the badged grayscale one.
        Icon icon = forRenderer
                ? imageIcons.get(board)
                : isSelected
                ? selectedIcons.get(board)
                : rolloverIcons.get(board);

        ((JLabel) component).setIcon(icon);

        // make sure the component is tall enough
        Rectangle r = table.getCellRect(row, column, false);
        int parentHeight = r.height;
        int componentHeight = component.getPreferredSize().height;
        // The row only ever grows. For example, a 40-pixel row whose label prefers 98 pixels is
        // set to 98, while a taller row is left as it is.
        if (parentHeight < componentHeight) table.setRowHeight(row, componentHeight);
    }

    /**
     * Builds the four icon variants for one board and stores one in each of the four maps, so a
     * later lookup in any map finds an entry.
     */
    private void createIcons(BoardPart board) {

        BufferedImage boardImg;
        try {
            // A null path, an unreadable file or a failed scale all fall through to a null image.
            boardImg = ImageIO.read(new File(board.getBoardImage()));
            boardImg = SVGUtils.scaleImage(boardImg, thumbnailSize.getSize());
        } catch (IOException | IllegalArgumentException | NullPointerException ioe) {
            boardImg = null;
        }

        Icon ii;
        Icon px;
        Icon rp;
        Icon sp;

        // Without an image, every variant is the same blank thumbnail-sized icon, so the cell
        // keeps a constant size.
        if (boardImg == null) {
            BufferedImage id = SVGUtils.createCompatibleImage(thumbnailSize.width, thumbnailSize.height);
            ii = new ImageIcon(id);
            px = ii;
            rp = ii;
            sp = ii;
        } else {
            px = new ImageIcon(SVGUtils.toGrayscale(boardImg));
            rp = new ImageIcon(withBadge(SVGUtils.toGrayscale(boardImg)));
            sp = new ImageIcon(withBadge(SVGUtils.copyRendered(boardImg)));
            ii = new ImageIcon(boardImg);
        }

        imageIcons.put(board, ii);
        selectedIcons.put(board, sp);
        plainIcons.put(board, px);
        rolloverIcons.put(board, rp);
    }

    /**
     * Paints a 50-pixel translucent white disc centered on the image, then centers the board
     * overlay inside the disc. It draws onto the image it receives and returns that same object.
     */
    private BufferedImage withBadge(BufferedImage boardImg) {
        int circumference = 50;

        // For a 100×58 image the disc's corner lands at (25, 4), leaving 4 pixels above and below
        // it.
        int x = (boardImg.getWidth() - circumference) / 2;
        int y = (boardImg.getHeight() - circumference) / 2;

        Graphics2D g2 = boardImg.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(new Color(255, 255, 255, 200));
        g2.fillOval(x, y, circumference, circumference);

        int w = boardOverlay.getWidth();
        int h = boardOverlay.getHeight();

        // draw in the center of the circle;
        int offsetX = (circumference - w) / 2;
        // An overlay smaller than 50 pixels gets a positive offset and sits inside the disc; a
        // larger one gets a negative offset and overhangs the disc equally on both sides.
        int offsetY = (circumference - h) / 2;

        g2.drawImage(boardOverlay, x + offsetX, y + offsetY, w, h, null);
        g2.dispose();
        return boardImg;
    }
}
