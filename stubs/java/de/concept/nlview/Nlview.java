/*
 * Stand-in for de.concept.nlview.Nlview, the schematic renderer component. It is no renderer:
 * it keeps the netlist that the callers load through its command interface (NlviewDatabase),
 * answers their queries from it, draws the objects as plain boxes and lines on a grid, and turns
 * mouse gestures into the bound actions and listener events. Written from the project's callers
 * on Swing and the JDK; not the original library.
 */
package de.concept.nlview;

import java.awt.Adjustable;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class Nlview extends JComponent implements Printable {

    private static final long serialVersionUID = 1L;

    NlviewDatabase db = new NlviewDatabase();

    private final CopyOnWriteArrayList<NlviewListener> listeners = new CopyOnWriteArrayList<NlviewListener>();
    private final List<Adjustable> adjustables = new ArrayList<Adjustable>();
    private final Map<String, Image> images = new HashMap<String, Image>();
    private boolean updatingAdjustables;
    private Point down;
    private Point drag;

    public Nlview() {
        setOpaque(true);
        setBackground(Color.white);
        setFocusable(true);
        enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    // ---- commands ----------------------------------------------------------------------------

    /** Runs a command given as separate words; null words are skipped. */
    public String command(String... words) throws NlviewException {
        List<String> w = new ArrayList<String>();
        if (words != null) {
            for (String s : words) {
                if (s != null) {
                    w.add(s);
                }
            }
        }
        return run(w);
    }

    /** Runs a command given as an argument list. */
    public String command(NlviewArgList args) throws NlviewException {
        List<String> w = new ArrayList<String>();
        for (int i = 0; i < args.length(); i++) {
            w.add(args.item(i));
        }
        return run(w);
    }

    /** Runs a command given as one command line ("search -exact inst {u 1}"). */
    public String commandLine(String line) throws NlviewException {
        try {
            return run(NlviewArgList.splitList(line));
        } catch (NlviewArgListException e) {
            throw new NlviewException(e.getMessage());
        }
    }

    /** Runs a command line from a thread other than the event dispatch thread. */
    public String commandLineAsync(final String line) throws NlviewException {
        if (SwingUtilities.isEventDispatchThread()) {
            return commandLine(line);
        }
        final AtomicReference<Object> result = new AtomicReference<Object>();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        result.set(commandLine(line));
                    } catch (NlviewException e) {
                        result.set(e);
                    }
                }
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new NlviewException("interrupted");
        } catch (InvocationTargetException e) {
            throw new NlviewException(String.valueOf(e.getCause()));
        }
        if (result.get() instanceof NlviewException) {
            throw (NlviewException) result.get();
        }
        return (String) result.get();
    }

    private String run(List<String> w) throws NlviewException {
        String r;
        Object pageBefore;
        Object pageAfter;
        Rectangle viewBefore;
        Rectangle viewAfter;
        synchronized (this) {
            db.viewWidth = getWidth();
            db.viewHeight = getHeight();
            pageBefore = pageKey();
            viewBefore = viewport();
            r = db.execute(w);
            pageAfter = pageKey();
            viewAfter = viewport();
        }
        if (!w.isEmpty() && isDisplayCommand(w.get(0))) {
            syncAdjustables();
            repaint();
        }
        // Listeners hear of a new page or a moved viewport, on the event dispatch thread.
        final boolean newPage = !pageAfter.equals(pageBefore);
        final boolean newView = !viewAfter.equals(viewBefore);
        if (newPage || newView) {
            Runnable notify = new Runnable() {
                public void run() {
                    if (newPage) {
                        firePage();
                    }
                    if (newView) {
                        fireViewport();
                    }
                }
            };
            if (SwingUtilities.isEventDispatchThread()) {
                notify.run();
            } else {
                SwingUtilities.invokeLater(notify);
            }
        }
        return r;
    }

    /** The module and page on show, to tell when the page changes. */
    private Object pageKey() {
        return List.of(db.shown == null ? "" : db.shown.name, db.page, db.shown != null);
    }

    /** The visible area in page coordinates. */
    private Rectangle viewport() {
        Rectangle v = new Rectangle(db.toDb(0, 0));
        v.add(db.toDb(getWidth(), getHeight()));
        return v;
    }

    private static boolean isDisplayCommand(String c) {
        switch (c) {
        case "show":
        case "zoom":
        case "fullfit":
        case "scrollpos":
        case "zoomrect":
        case "center":
        case "center_objects":
        case "selection":
        case "highlight":
        case "unload":
        case "clear":
        case "redraw":
        case "regenerate":
        case "attribute":
        case "move":
            return true;
        default:
            return false;
        }
    }

    /** Moves the netlist to (store true) or back from (store false) a headless renderer. */
    public void swap(NlviewHeadless headless, boolean store) throws NlviewException {
        if (headless == null) {
            throw new NlviewException("swap: no headless renderer");
        }
        synchronized (this) {
            if (store) {
                headless.db = db;
                db = new NlviewDatabase();
                db.properties.putAll(headless.db.properties);
            } else {
                db = headless.db;
                headless.db = new NlviewDatabase();
            }
        }
        repaint();
    }

    /** Keeps the font the component uses for a headless renderer; the grid layout needs none. */
    public void storeFontMetrics() {
        getFontMetrics(getFont() != null ? getFont() : new Font(Font.SANS_SERIF, Font.PLAIN, 12));
    }

    /** The component's font at the given point size (the caller has already applied the zoom). */
    public Font getScaledFont(float size) {
        return (getFont() != null ? getFont() : new Font(Font.SANS_SERIF, Font.PLAIN, 12)).deriveFont(size);
    }

    public void registerImage(String name, Image image, boolean scalable) {
        if (image == null) {
            images.remove(name);
        } else {
            images.put(name, image);
        }
    }

    // ---- listeners ---------------------------------------------------------------------------

    public void addNlviewListener(NlviewListener l) {
        if (l != null) {
            listeners.addIfAbsent(l);
        }
    }

    public void removeNlviewListener(NlviewListener l) {
        listeners.remove(l);
    }

    private void fireSelection() {
        NlviewSelectionNotifyEvent e = new NlviewSelectionNotifyEvent(this);
        for (NlviewListener l : listeners) {
            l.selectionNotify(e);
        }
    }

    private void firePage() {
        NlviewPageNotifyEvent e = new NlviewPageNotifyEvent(this, db.page);
        for (NlviewListener l : listeners) {
            l.pageNotify(e);
        }
    }

    private void fireViewport() {
        Rectangle v;
        synchronized (this) {
            v = viewport();
        }
        NlviewViewportNotifyEvent e = new NlviewViewportNotifyEvent(this, v);
        for (NlviewListener l : listeners) {
            l.viewportNotify(e);
        }
    }

    private void fireBindCallback(String type, Point from, Point to, String object) {
        NlviewBindCallbackEvent e = new NlviewBindCallbackEvent(this, type, from.x, from.y, to.x, to.y, object);
        for (NlviewListener l : listeners) {
            l.bindCallback(e);
        }
    }

    // ---- scroll bars -------------------------------------------------------------------------

    /** Registers a scroll bar that shows and sets the scroll position. */
    public void addAdjustable(final Adjustable a) {
        if (a == null || adjustables.contains(a)) {
            return;
        }
        adjustables.add(a);
        a.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (updatingAdjustables) {
                    return;
                }
                synchronized (Nlview.this) {
                    if (a.getOrientation() == Adjustable.HORIZONTAL) {
                        db.scroll.x = a.getValue();
                    } else {
                        db.scroll.y = a.getValue();
                    }
                }
                repaint();
                fireViewport();
            }
        });
        syncAdjustables();
    }

    private void syncAdjustables() {
        if (adjustables.isEmpty()) {
            return;
        }
        Rectangle p = db.pageSize();
        updatingAdjustables = true;
        try {
            for (Adjustable a : adjustables) {
                boolean h = a.getOrientation() == Adjustable.HORIZONTAL;
                int total = (int) Math.round((h ? p.width : p.height) * db.zoom);
                int visible = Math.max(1, h ? getWidth() : getHeight());
                a.setMaximum(Math.max(total, visible));
                a.setVisibleAmount(visible);
                a.setBlockIncrement(Math.max(1, visible * 9 / 10));
                a.setUnitIncrement(Math.max(1, visible / 20));
                a.setValue(h ? db.scroll.x : db.scroll.y);
            }
        } finally {
            updatingAdjustables = false;
        }
    }

    // ---- painting ----------------------------------------------------------------------------

    @Override
    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackgroundcolor() != null ? getBackgroundcolor() : getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(-db.scroll.x, -db.scroll.y);
            g2.scale(db.zoom, db.zoom);
            paintPage(g2);
        } finally {
            g2.dispose();
        }
    }

    /** Draws the shown module in database coordinates. */
    void paintPage(Graphics2D g) {
        Map<String, NlviewDatabase.Obj> byKey;
        List<NlviewDatabase.Obj> objs;
        List<String> highlighted;
        List<String> selected;
        synchronized (this) {
            NlviewDatabase.Module m = db.current();
            if (m == null) {
                return;
            }
            byKey = new HashMap<String, NlviewDatabase.Obj>(m.objects);
            objs = new ArrayList<NlviewDatabase.Obj>(m.objects.values());
            highlighted = new ArrayList<String>(db.highlights.keySet());
            selected = new ArrayList<String>(db.selection);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        FontMetrics fm = g.getFontMetrics();
        g.setStroke(new BasicStroke(1f));
        for (NlviewDatabase.Obj o : objs) {
            if (o.type.equals("net") || o.type.equals("netBundle")) {
                g.setColor(colorOf(o, o.type.equals("net") ? getNetcolor() : getBuscolor(), Color.darkGray));
                Point first = null;
                for (String k : o.connections) {
                    NlviewDatabase.Obj end = byKey.get(k);
                    if (end == null) {
                        continue;
                    }
                    Point c = new Point((int) end.box.getCenterX(), (int) end.box.getCenterY());
                    if (first == null) {
                        first = c;
                    } else {
                        g.drawLine(first.x, first.y, first.x, c.y);
                        g.drawLine(first.x, c.y, c.x, c.y);
                    }
                }
            }
        }
        for (NlviewDatabase.Obj o : objs) {
            Rectangle b = o.box;
            String name = o.names.isEmpty() ? "" : o.names.get(o.names.size() - 1);
            switch (o.type) {
            case "inst":
                g.setColor(fillOf(o));
                g.fillRect(b.x, b.y, b.width, b.height);
                g.setColor(colorOf(o, color("boxcolor0"), Color.black));
                g.drawRect(b.x, b.y, b.width, b.height);
                Image img = o.cell == null ? null : images.get(o.cell);
                if (img != null) {
                    g.drawImage(img, b.x + 4, b.y + 4, b.height - 8, b.height - 8, null);
                }
                g.drawString(name, b.x + 4, b.y - 3);
                if (o.cell != null) {
                    g.drawString(o.cell, b.x + 4, b.y + b.height - 4);
                }
                break;
            case "port":
            case "portBus":
                g.setColor(colorOf(o, getPortcolor(), Color.black));
                g.drawRect(b.x, b.y, b.width, b.height);
                g.drawString(name, b.x, b.y - 2);
                break;
            case "pin":
            case "pinBus":
            case "hierPin":
            case "hierPinBus":
                g.setColor(colorOf(o, getBoxpincolor(), Color.black));
                g.fillRect(b.x + 2, b.y + 2, b.width - 4, b.height - 4);
                boolean right = o.direction != null && o.direction.startsWith("out");
                g.drawString(name, right ? b.x - fm.stringWidth(name) - 2 : b.x + 10, b.y + 8);
                break;
            case "cgraphic":
                g.setColor(Color.gray);
                g.drawRect(b.x, b.y, b.width, b.height);
                String text = o.attrs.get("@text");
                g.drawString(text != null ? text : name, b.x + 4, b.y + 14);
                break;
            default:
                break;
            }
        }
        // Highlights, then the selection on top.
        g.setStroke(new BasicStroke(3f));
        for (String k : highlighted) {
            NlviewDatabase.Obj o = byKey.get(k);
            if (o != null) {
                g.setColor(Color.orange);
                g.draw(o.box);
            }
        }
        for (String k : selected) {
            NlviewDatabase.Obj o = byKey.get(k);
            if (o != null) {
                g.setColor(getSelectioncolor() != null ? getSelectioncolor() : Color.red);
                g.draw(o.box);
            }
        }
    }

    private static Color colorOf(NlviewDatabase.Obj o, Color preset, Color fallback) {
        Color c = decode(o.attrs.get("@color"));
        if (c != null) {
            return c;
        }
        return preset != null ? preset : fallback;
    }

    /** An instance's fill: its @fillcolor attribute, else the "fillcolor5" property. */
    private Color fillOf(NlviewDatabase.Obj o) {
        Color c = decode(o.attrs.get("@fillcolor"));
        if (c == null) {
            synchronized (this) {
                c = decode(db.properties.get("fillcolor5"));
            }
        }
        return c != null ? c : new Color(0xF0F0FF);
    }

    private static Color decode(String c) {
        if (c == null || c.isEmpty()) {
            return null;
        }
        try {
            return Color.decode(c.startsWith("#") ? "0x" + c.substring(1) : c);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Draws the page into the area r of g, scaled to fit, and fills map with the page to device
     * mapping used. The page number, page counts and flags are those of a one-page schematic.
     */
    public void print(Graphics g, Rectangle r, int page, int pagesX, int pagesY, boolean fit, NlviewPrintMap map,
            boolean background) throws PrinterException {
        Rectangle p;
        synchronized (this) {
            p = db.pageSize();
        }
        double z = 1.0;
        if (fit && p.width > 0 && p.height > 0) {
            z = Math.min((double) r.width / p.width, (double) r.height / p.height);
        }
        int xoff = r.x + (int) ((r.width - p.width * z) / 2);
        int yoff = r.y + (int) ((r.height - p.height * z) / 2);
        if (map != null) {
            map.set(xoff, yoff, z, page, pagesX, pagesY, 0);
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (background) {
                g2.setColor(getBackgroundcolor() != null ? getBackgroundcolor() : Color.white);
                g2.fill(r);
            }
            g2.clip(r);
            AffineTransform t = g2.getTransform();
            t.translate(xoff, yoff);
            t.scale(z, z);
            g2.setTransform(t);
            paintPage(g2);
        } finally {
            g2.dispose();
        }
    }

    /** Prints the page on one sheet, scaled to the imageable area. */
    public int print(Graphics g, PageFormat format, int pageIndex) throws PrinterException {
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        Rectangle r = new Rectangle((int) format.getImageableX(), (int) format.getImageableY(),
                (int) format.getImageableWidth(), (int) format.getImageableHeight());
        print(g, r, 1, 1, 1, true, null, false);
        return PAGE_EXISTS;
    }

    // ---- mouse -------------------------------------------------------------------------------

    @Override
    public void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            down = e.getPoint();
            drag = null;
            requestFocusInWindow();
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED && down != null) {
            Point up = e.getPoint();
            boolean stroke = drag != null && down.distance(up) > 4;
            gesture(e, stroke ? strokeName(down, up) : (e.getClickCount() >= 2 ? "doubleclick" : "click"), down, up);
            down = null;
            drag = null;
            repaint();
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
        if (e.getID() == MouseEvent.MOUSE_DRAGGED && down != null) {
            drag = e.getPoint();
        }
    }

    private static String strokeName(Point from, Point to) {
        int dx = to.x - from.x;
        int dy = to.y - from.y;
        if (Math.abs(dx) > 2 * Math.abs(dy) || Math.abs(dy) > 2 * Math.abs(dx)) {
            return "stroke";
        }
        return "stroke-" + (dy < 0 ? "n" : "s") + (dx < 0 ? "w" : "e");
    }

    /** Looks up the binding of a gesture and runs its action. */
    private void gesture(MouseEvent e, String kind, Point from, Point to) {
        int button = SwingUtilities.isRightMouseButton(e) ? 3 : SwingUtilities.isMiddleMouseButton(e) ? 2 : 1;
        String mod = (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0 ? "ctrl-"
                : (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0 ? "shift-" : "";
        String object;
        synchronized (this) {
            db.viewWidth = getWidth();
            db.viewHeight = getHeight();
            try {
                object = db.execute(List.of("pick", "*", Integer.toString(from.x), Integer.toString(from.y)));
            } catch (NlviewException ex) {
                object = "";
            }
        }
        String name = mod + kind + "-" + button;
        String action = null;
        if (!object.isEmpty()) {
            String type = object.split(" ", 2)[0];
            action = actionOf(db.bindings.get(name + "-" + type));
            if (action != null) {
                name = name + "-" + type;
            }
        }
        if (action == null) {
            action = actionOf(db.bindings.get(name));
        }
        if (action == null) {
            action = name.equals("click-1") ? "selection" : name.equals("ctrl-click-1") ? "selection_append" : "";
        }
        switch (action) {
        case "selection":
        case "selection_hier":
            synchronized (this) {
                db.selection.clear();
                if (!object.isEmpty()) {
                    db.selection.add(object);
                }
            }
            fireSelection();
            break;
        case "selection_append":
            synchronized (this) {
                if (!object.isEmpty() && !db.selection.remove(object)) {
                    db.selection.add(object);
                }
            }
            fireSelection();
            break;
        case "callback":
            fireBindCallback(name, from, to, object);
            break;
        case "zoom_in":
        case "zoom_in2":
        case "zoom_out":
        case "zoom_fit":
        case "pan":
            try {
                if (action.equals("zoom_fit")) {
                    run(List.of("fullfit"));
                } else if (action.equals("pan")) {
                    run(List.of("scrollpos", Integer.toString(db.scroll.x + from.x - to.x),
                            Integer.toString(db.scroll.y + from.y - to.y)));
                } else if (action.equals("zoom_in") && kind.equals("stroke-se")) {
                    run(List.of("zoomrect", Integer.toString(from.x), Integer.toString(from.y),
                            Integer.toString(to.x), Integer.toString(to.y)));
                } else {
                    run(List.of("zoom", action.equals("zoom_out") ? "-out" : "-in"));
                }
            } catch (NlviewException ex) {
                // a view command of the stand-in does not fail
            }
            break;
        default:
            break;
        }
    }

    private static String actionOf(String binding) {
        if (binding == null) {
            return null;
        }
        try {
            List<String> l = NlviewArgList.splitList(binding);
            int i = l.indexOf("-action");
            return i >= 0 && i + 1 < l.size() ? l.get(i + 1) : "";
        } catch (NlviewArgListException e) {
            return "";
        }
    }

    // ---- display properties ------------------------------------------------------------------

    private final Map<String, Object> props = new HashMap<String, Object>();

    /**
     * Of the colours set through here, only backgroundcolor, netcolor, buscolor, portcolor,
     * boxpincolor, boxcolor0 and selectioncolor (and fillcolor5 read back from the database
     * properties) are used by this stub's box-and-line drawing. The other colour setters change
     * nothing on screen, whereas Nlview draws its schematic with its colour settings.
     */
    private void prop(String name, Object value) {
        props.put(name, value);
        synchronized (this) {
            db.properties.put(name, value instanceof Color ? String.format("#%06x", ((Color) value).getRGB() & 0xffffff)
                    : String.valueOf(value));
        }
        repaint();
    }

    private Color color(String name) {
        Object v = props.get(name);
        return v instanceof Color ? (Color) v : null;
    }

    private int intProp(String name) {
        Object v = props.get(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private float floatProp(String name, float def) {
        Object v = props.get(name);
        return v instanceof Number ? ((Number) v).floatValue() : def;
    }

    private boolean boolProp(String name) {
        return Boolean.TRUE.equals(props.get(name));
    }

    public Color getBackgroundcolor() {
        return color("backgroundcolor");
    }

    public void setBackgroundcolor(Color c) {
        prop("backgroundcolor", c);
    }

    public Color getNetcolor() {
        return color("netcolor");
    }

    public void setNetcolor(Color c) {
        prop("netcolor", c);
    }

    public Color getBuscolor() {
        return color("buscolor");
    }

    public void setBuscolor(Color c) {
        prop("buscolor", c);
    }

    public Color getBoxinstcolor() {
        return color("boxinstcolor");
    }

    public void setBoxinstcolor(Color c) {
        prop("boxinstcolor", c);
    }

    public Color getBoxpincolor() {
        return color("boxpincolor");
    }

    public void setBoxpincolor(Color c) {
        prop("boxpincolor", c);
    }

    public Color getPortcolor() {
        return color("portcolor");
    }

    public void setPortcolor(Color c) {
        prop("portcolor", c);
    }

    public void setPortnamecolor(Color c) {
        prop("portnamecolor", c);
    }

    public void setPbuscolor(Color c) {
        prop("pbuscolor", c);
    }

    public void setPbusnamecolor(Color c) {
        prop("pbusnamecolor", c);
    }

    public Color getSelectioncolor() {
        return color("selectioncolor");
    }

    public void setSelectioncolor(Color c) {
        prop("selectioncolor", c);
    }

    public void setBoxcolor0(Color c) {
        prop("boxcolor0", c);
    }

    public void setBoxcolor1(Color c) {
        prop("boxcolor1", c);
    }

    public void setBoxcolor2(Color c) {
        prop("boxcolor2", c);
    }

    public void setFillcolor1(Color c) {
        prop("fillcolor1", c);
    }

    public void setFillcolor2(Color c) {
        prop("fillcolor2", c);
    }

    public void setFillcolor3(Color c) {
        prop("fillcolor3", c);
    }

    public void setOverlapcolor(Color c) {
        prop("overlapcolor", c);
    }

    public void setAttrcolor(Color c) {
        prop("attrcolor", c);
    }

    public void setRippercolor(Color c) {
        prop("rippercolor", c);
    }

    public void setRubberbandcolor(Color c) {
        prop("rubberbandcolor", c);
    }

    public void setRubberbandfontsize(int size) {
        prop("rubberbandfontsize", size);
    }

    public void setAttrfontsize(int size) {
        prop("attrfontsize", size);
    }

    public void setRipindexfontsize(int size) {
        prop("ripindexfontsize", size);
    }

    public void setMaxfontsize(int size) {
        prop("maxfontsize", size);
    }

    public int getAutobundle() {
        return intProp("autobundle");
    }

    public void setAutobundle(int value) {
        prop("autobundle", value);
    }

    public void setElidetext(int value) {
        prop("elidetext", value);
    }

    public int getTimelimit() {
        return intProp("timelimit");
    }

    public void setTimelimit(int value) {
        prop("timelimit", value);
    }

    public void setInstdrag(int value) {
        prop("instdrag", value);
    }

    public void setPinautohide(int value) {
        prop("pinautohide", value);
    }

    public void setSheetwidth(float value) {
        prop("sheetwidth", value);
    }

    public void setSheetheight(float value) {
        prop("sheetheight", value);
    }

    public void setSelectattr(int value) {
        prop("selectattr", value);
    }

    public void setPinpermute(boolean value) {
        prop("pinpermute", value);
    }

    public void setShowripindex(int value) {
        prop("showripindex", value);
    }

    public void setPinattrmax(int value) {
        prop("pinattrmax", value);
    }

    public void setInstattrmax(int value) {
        prop("instattrmax", value);
    }

    public float getMaxzoom() {
        return floatProp("maxzoom", 0f);
    }

    public void setMaxzoom(float value) {
        prop("maxzoom", value);
    }

    public void setGatecellname(int value) {
        prop("gatecellname", value);
    }

    public void setReducejogs(int value) {
        prop("reducejogs", value);
    }

    public void setPadXFactor(float value) {
        prop("padxfactor", value);
    }

    public void setPadYFactor(float value) {
        prop("padyfactor", value);
    }

    public void setCreatenetattrdsp(int value) {
        prop("createnetattrdsp", value);
    }

    public void setCreatevconn(int value) {
        prop("createvconn", value);
    }

    public boolean getShowvconn() {
        return boolProp("showvconn");
    }

    public void setShowvconn(boolean value) {
        prop("showvconn", value);
    }

    public void setShowpagenumbers(int value) {
        prop("showpagenumbers", value);
    }

    public void setShownetname(boolean value) {
        prop("shownetname", value);
    }

    public void setSelectionappearance(int value) {
        prop("selectionappearance", value);
    }

    public void setPinorder(int value) {
        prop("pinorder", value);
    }

    public void setPrintScale(float value) {
        prop("printscale", value);
    }

    public void setPrintMode(int value) {
        prop("printmode", value);
    }

    public void setPrintHi(boolean value) {
        prop("printhi", value);
    }
}
