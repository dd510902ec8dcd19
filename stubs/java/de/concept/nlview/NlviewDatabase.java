/*
 * Part of the stand-in for the de.concept.nlview schematic renderer (a helper of the stand-in
 * only): the netlist that the callers load with "load" commands, and the answers to their
 * queries ("search", "selection", "bbox", "pagesize", "zoom", "pick" ...). Objects are laid out
 * on a plain grid so that geometry queries get consistent answers; this is no schematic placer.
 * Written from the project's callers on the JDK.
 */
package de.concept.nlview;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class NlviewDatabase {

    static final int CELL_W = 220;
    static final int CELL_H = 140;
    static final int BOX_W = 140;
    static final int BOX_H = 80;
    static final int MARGIN = 40;

    /** One object of a module: its object list ("inst u1", "pin u1 A" ...) and attributes. */
    static final class Obj {
        final String type;
        final List<String> names;
        final Map<String, String> attrs = new LinkedHashMap<String, String>();
        final List<String> connections = new ArrayList<String>();
        final Rectangle box = new Rectangle();
        String cell;
        String direction;
        /** Where a move command put the object (database units), or null for the grid place. */
        Point placed;

        Obj(String type, List<String> names) {
            this.type = type;
            this.names = names;
        }

        String key() {
            List<String> l = new ArrayList<String>();
            l.add(type);
            l.addAll(names);
            return NlviewArgList.mergeList(l);
        }
    }

    static final class Module {
        final String name;
        final LinkedHashMap<String, Obj> objects = new LinkedHashMap<String, Obj>();

        Module(String name) {
            this.name = name;
        }
    }

    final Map<String, String> properties = new HashMap<String, String>();
    final LinkedHashMap<String, Module> modules = new LinkedHashMap<String, Module>();
    final LinkedHashMap<String, String> symbols = new LinkedHashMap<String, String>();
    final Map<String, String> bindings = new LinkedHashMap<String, String>();
    final LinkedHashSet<String> selection = new LinkedHashSet<String>();
    final LinkedHashMap<String, String> highlights = new LinkedHashMap<String, String>();
    Module loading;
    Module shown;
    double zoom = 1.0;
    final Point scroll = new Point();
    int viewWidth;
    int viewHeight;
    int page = 1;

    /** Runs one command given as a list of words; returns its result string. */
    String execute(List<String> w) throws NlviewException {
        if (w.isEmpty()) {
            return "";
        }
        String cmd = w.get(0);
        List<String> a = w.subList(1, w.size());
        switch (cmd) {
        case "load":
            return load(a);
        case "unload":
            return unload(a);
        case "clear":
            clear();
            return "";
        case "module":
            return module(a);
        case "show":
            show(a);
            return "";
        case "search":
            return search(a);
        case "selection":
            return selection(a);
        case "highlight":
            return highlight(a);
        case "highlight_len":
            return Integer.toString(highlights.size());
        case "attribute":
            return attribute(a);
        case "property":
            return property(a);
        case "bind":
            if (a.size() >= 2) {
                bindings.put(a.get(0), NlviewArgList.mergeList(a.subList(1, a.size())));
            }
            return "";
        case "zoom":
            return zoom(a);
        case "fullfit":
            fit();
            return "";
        case "scrollpos":
            return scrollpos(a);
        case "pagesize":
            return pagesize(a);
        case "page":
            if (!plain(a).isEmpty()) {
                page = toInt(plain(a).get(0), page);
            }
            return Integer.toString(page);
        case "npages":
            return "1";
        case "pages":
            return "1";
        case "bbox":
            return bbox(a);
        case "pick":
            return pick(a, false);
        case "pickrect":
            return pick(a, true);
        case "convertcoords":
            return convertcoords(a);
        case "zoomrect":
            return zoomrect(a);
        case "center":
        case "center_objects":
            return center(a);
        case "ishidden":
            return "0";
        case "level2x":
            return level2x(a);
        case "move":
            return move(a);
        case "state":
            return "0";
        case "magnify":
            return "";
        case "rename":
            return rename(a);
        case "license":
            throw new NlviewException("license: not supported by this renderer");
        default:
            // Display and session commands (increment, ictrl, flag, regenerate, preplace, dbg,
            // logfile, redraw, gsave, grestore, save, restore, edit, emptypage, getplacement,
            // print, "#" ...) change nothing that this netlist keeps.
            return "";
        }
    }

    void clear() {
        modules.clear();
        symbols.clear();
        selection.clear();
        highlights.clear();
        loading = null;
        shown = null;
    }

    private Module loadingModule() {
        if (loading == null) {
            loading = module("");
        }
        return loading;
    }

    private Module module(String name) {
        Module m = modules.get(name);
        if (m == null) {
            m = new Module(name);
            modules.put(name, m);
        }
        return m;
    }

    /** The module on the page: the one shown, else the one last loaded. */
    Module current() {
        if (shown != null) {
            return shown;
        }
        return loading;
    }

    /** "module list", "module new [-nosplit] NAME [file]", or the name of the module on the page. */
    private String module(List<String> a) {
        List<String> p = plain(a);
        if (!p.isEmpty() && p.get(0).equals("list")) {
            List<String> names = new ArrayList<String>(modules.keySet());
            names.remove("");
            return NlviewArgList.mergeList(names);
        }
        if (p.size() >= 2 && p.get(0).equals("new")) {
            Module m = new Module(p.get(1));
            modules.put(m.name, m);
            loading = m;
            shown = null;
            return "";
        }
        Module m = current();
        return m == null ? "" : m.name;
    }

    /** "unload TYPE NAME..." removes one object and its connections; "unload" alone all. */
    private String unload(List<String> a) {
        if (a.isEmpty()) {
            clear();
            return "";
        }
        Module m = current();
        if (m == null) {
            return "";
        }
        Obj o = m.objects.remove(NlviewArgList.mergeList(a));
        if (o != null) {
            String k = o.key();
            selection.remove(k);
            highlights.remove(k);
            for (Obj other : m.objects.values()) {
                other.connections.remove(k);
            }
            if (o.type.equals("inst")) {
                m.objects.values().removeIf(x -> x.names.size() == 2 && x.names.get(0).equals(o.names.get(0))
                        && (x.type.startsWith("pin") || x.type.startsWith("hierPin")));
            }
        }
        return "";
    }

    // ---- load ----------------------------------------------------------------------------

    private String load(List<String> a) throws NlviewException {
        if (a.isEmpty()) {
            throw new NlviewException("load: missing object type");
        }
        String what = a.get(0);
        List<String> r = new ArrayList<String>(a.subList(1, a.size()));
        switch (what) {
        case "module":
        case "view":
            if (r.isEmpty()) {
                throw new NlviewException("load module: missing name");
            }
            loading = module(r.get(0));
            return "";
        case "symbol":
            if (!r.isEmpty()) {
                symbols.put(r.get(0), NlviewArgList.mergeList(r));
            }
            return "";
        case "inst": {
            if (r.isEmpty()) {
                throw new NlviewException("load inst: missing name");
            }
            Obj o = add("inst", Collections.singletonList(r.get(0)));
            o.cell = r.size() > 1 ? r.get(1) : "";
            readAttrs(o, r, 2);
            addSymbolPins(o);
            return "";
        }
        case "port":
        case "portBus": {
            if (r.isEmpty()) {
                throw new NlviewException("load " + what + ": missing name");
            }
            Obj o = add(what, Collections.singletonList(r.get(0)));
            o.direction = r.size() > 1 ? r.get(1) : "inout";
            readAttrs(o, r, 2);
            return "";
        }
        case "net":
        case "netBundle": {
            if (r.isEmpty()) {
                throw new NlviewException("load " + what + ": missing name");
            }
            Obj net = add(what, Collections.singletonList(r.get(0)));
            for (int i = 1; i < r.size(); i++) {
                String opt = r.get(i);
                if ((opt.equals("-pin") || opt.equals("-hierPin") || opt.equals("-pinBus")
                        || opt.equals("-hierPinBus")) && i + 2 < r.size()) {
                    String type = opt.substring(1);
                    Obj pin = add(type, Arrays.asList(r.get(i + 1), r.get(i + 2)));
                    connect(net, pin);
                    i += 2;
                } else if ((opt.equals("-port") || opt.equals("-portBus")) && i + 1 < r.size()) {
                    Obj port = add(opt.substring(1), Collections.singletonList(r.get(i + 1)));
                    if (port.direction == null) {
                        port.direction = "inout";
                    }
                    connect(net, port);
                    i += 1;
                } else if (opt.equals("-attr") && i + 2 < r.size()) {
                    net.attrs.put(r.get(i + 1), r.get(i + 2));
                    i += 2;
                }
            }
            return "";
        }
        case "cgraphic": {
            if (r.isEmpty()) {
                throw new NlviewException("load cgraphic: missing id");
            }
            Obj o = add("cgraphic", Collections.singletonList(r.get(0)));
            readAttrs(o, r, 1);
            return "";
        }
        case "pin":
        case "pinBus":
        case "hierPin":
        case "hierPinBus": {
            if (r.size() < 2) {
                throw new NlviewException("load " + what + ": missing names");
            }
            Obj o = add(what, Arrays.asList(r.get(0), r.get(1)));
            readAttrs(o, r, 2);
            return "";
        }
        default:
            // Other loads (property, attributes of the whole page ...) change no object.
            return "";
        }
    }

    /**
     * Gives an instance the pins of its symbol: "load symbol NAME VIEW TYPE pin P input ..." lists
     * them as "pin|pinBus NAME DIRECTION" triples among its words.
     */
    private void addSymbolPins(Obj inst) {
        String def = symbols.get(inst.cell);
        if (def == null) {
            return;
        }
        List<String> w;
        try {
            w = NlviewArgList.splitList(def);
        } catch (NlviewArgListException e) {
            return;
        }
        for (int i = 3; i + 2 < w.size(); i++) {
            String t = w.get(i);
            if (t.equals("pin") || t.equals("pinBus")) {
                Obj pin = add(t, Arrays.asList(inst.names.get(0), w.get(i + 1)));
                pin.direction = w.get(i + 2);
                i += 2;
            }
        }
    }

    private static void readAttrs(Obj o, List<String> r, int from) {
        for (int i = from; i < r.size(); i++) {
            if (r.get(i).equals("-attr") && i + 2 < r.size()) {
                o.attrs.put(r.get(i + 1), r.get(i + 2));
                i += 2;
            }
        }
    }

    private static void connect(Obj net, Obj end) {
        String k = end.key();
        if (!net.connections.contains(k)) {
            net.connections.add(k);
        }
        String n = net.key();
        if (!end.connections.contains(n)) {
            end.connections.add(n);
        }
    }

    private Obj add(String type, List<String> names) {
        Module m = loadingModule();
        Obj o = new Obj(type, new ArrayList<String>(names));
        Obj old = m.objects.get(o.key());
        if (old != null) {
            return old;
        }
        m.objects.put(o.key(), o);
        return o;
    }

    private String rename(List<String> a) throws NlviewException {
        // rename <object list> <new name>
        List<String> p = plain(a);
        if (p.size() < 2 || current() == null) {
            return "";
        }
        Obj o = find(p.get(0));
        if (o == null) {
            throw new NlviewException("rename: no such object " + p.get(0));
        }
        Module m = current();
        m.objects.remove(o.key());
        o.names.set(o.names.size() - 1, p.get(1));
        m.objects.put(o.key(), o);
        return "";
    }

    // ---- show and layout ---------------------------------------------------------------------

    private void show(List<String> a) {
        List<String> p = plain(a);
        if (!p.isEmpty() && modules.containsKey(p.get(0))) {
            shown = modules.get(p.get(0));
        } else if (loading != null) {
            shown = loading;
        }
        layout();
    }

    /** Places ports in the first and last column and instances on a grid between them. */
    void layout() {
        Module m = current();
        if (m == null) {
            return;
        }
        List<Obj> insts = new ArrayList<Obj>();
        List<Obj> ins = new ArrayList<Obj>();
        List<Obj> outs = new ArrayList<Obj>();
        List<Obj> comments = new ArrayList<Obj>();
        for (Obj o : m.objects.values()) {
            if (o.type.equals("inst")) {
                insts.add(o);
            } else if (o.type.equals("port") || o.type.equals("portBus")) {
                (isOutput(o) ? outs : ins).add(o);
            } else if (o.type.equals("cgraphic")) {
                comments.add(o);
            }
        }
        int rows = Math.max(1, (int) Math.ceil(Math.sqrt(insts.size())));
        for (int i = 0; i < insts.size(); i++) {
            int col = i / rows + 1;
            int row = i % rows;
            place(insts.get(i), MARGIN + col * CELL_W, MARGIN + row * CELL_H, BOX_W, BOX_H);
        }
        int lastCol = (insts.size() + rows - 1) / rows + 1;
        for (int i = 0; i < ins.size(); i++) {
            place(ins.get(i), MARGIN, MARGIN + i * 40, 30, 16);
        }
        for (int i = 0; i < outs.size(); i++) {
            place(outs.get(i), MARGIN + lastCol * CELL_W, MARGIN + i * 40, 30, 16);
        }
        int bottom = MARGIN + Math.max(rows * CELL_H, Math.max(ins.size(), outs.size()) * 40);
        for (int i = 0; i < comments.size(); i++) {
            place(comments.get(i), MARGIN + i * CELL_W, bottom + 20, BOX_W, 30);
        }
        // Pins sit on their instance's edge, inputs left and outputs right.
        Map<String, Integer> leftCount = new HashMap<String, Integer>();
        Map<String, Integer> rightCount = new HashMap<String, Integer>();
        for (Obj o : m.objects.values()) {
            if (o.names.size() == 2 && (o.type.startsWith("pin") || o.type.startsWith("hierPin"))) {
                Obj inst = m.objects.get(NlviewArgList.mergeList(Arrays.asList("inst", o.names.get(0))));
                Rectangle b = inst != null ? inst.box : new Rectangle(MARGIN, MARGIN, 0, 0);
                boolean right = isOutput(o);
                Map<String, Integer> count = right ? rightCount : leftCount;
                int k = count.merge(o.names.get(0), 1, Integer::sum) - 1;
                o.box.setBounds(right ? b.x + b.width - 4 : b.x - 4, b.y + 10 + (k % 6) * 12, 8, 8);
            }
        }
        // A net spans the ends it connects.
        for (Obj o : m.objects.values()) {
            if (o.type.equals("net") || o.type.equals("netBundle")) {
                Rectangle r = null;
                for (String k : o.connections) {
                    Obj end = m.objects.get(k);
                    if (end == null) {
                        continue;
                    }
                    Rectangle c = center(end.box);
                    r = (r == null) ? c : r.union(c);
                }
                o.box.setBounds(r == null ? new Rectangle(MARGIN, MARGIN, 1, 1) : r);
            }
        }
    }

    private static void place(Obj o, int x, int y, int w, int h) {
        if (o.placed != null) {
            o.box.setBounds(o.placed.x, o.placed.y, w, h);
        } else {
            o.box.setBounds(x, y, w, h);
        }
    }

    /** The number of grid columns (levels) on the page: input ports, instances, output ports. */
    private int columns() {
        Rectangle b = pageBounds();
        return Math.max(1, (b.x + b.width - MARGIN) / CELL_W + 1);
    }

    /**
     * "level2x -all": the left edge of every level and the right edge of the last one;
     * "level2x [-db] -x X": the level at X, "N.5" in the gap after level N.
     */
    private String level2x(List<String> a) {
        if (a.contains("-all")) {
            List<String> l = new ArrayList<String>();
            int n = columns();
            for (int c = 0; c <= n; c++) {
                l.add(Integer.toString(MARGIN + c * CELL_W));
            }
            return NlviewArgList.mergeList(l);
        }
        int i = a.indexOf("-x");
        if (i < 0 || i + 1 >= a.size()) {
            return "";
        }
        int x = toInt(a.get(i + 1), 0);
        if (!a.contains("-db")) {
            x = toDb(x, 0).x;
        }
        int rel = x - MARGIN;
        if (rel < 0) {
            return "0";
        }
        int col = rel / CELL_W;
        return (rel % CELL_W) <= BOX_W ? Integer.toString(col) : col + ".5";
    }

    /** "move [-db] [-lvl L] [-x X] [-y Y] OBJECTS": places the objects and lays out again. */
    private String move(List<String> a) {
        boolean db = a.contains("-db");
        String lvl = null;
        Integer x = null;
        Integer y = null;
        String objs = null;
        for (int i = 0; i < a.size(); i++) {
            String s = a.get(i);
            if (s.equals("-x") && i + 1 < a.size()) {
                x = toInt(a.get(++i), 0);
            } else if (s.equals("-y") && i + 1 < a.size()) {
                y = toInt(a.get(++i), 0);
            } else if (s.equals("-lvl")) {
                while (i + 1 < a.size() && a.get(i + 1).startsWith("-") && !isNumber(a.get(i + 1))) {
                    i++;
                }
                if (i + 1 < a.size()) {
                    lvl = a.get(++i);
                }
            } else if (!(s.startsWith("-") && s.length() > 1 && !isNumber(s))) {
                objs = s;
            }
        }
        if (objs == null) {
            return "";
        }
        for (String k : objectLists(objs)) {
            Obj o = find(k);
            if (o == null) {
                continue;
            }
            int nx = o.box.x;
            int ny = o.box.y;
            if (x != null) {
                nx = db ? x : toDb(x, 0).x;
            } else if (lvl != null && isNumber(lvl)) {
                nx = MARGIN + (int) Math.round(Double.parseDouble(lvl) * CELL_W);
            }
            if (y != null) {
                ny = db ? y : toDb(0, y).y;
            }
            o.placed = new Point(nx, ny);
        }
        layout();
        return "";
    }

    private static Rectangle center(Rectangle b) {
        return new Rectangle(b.x + b.width / 2, b.y + b.height / 2, 1, 1);
    }

    private static boolean isOutput(Obj o) {
        String d = o.direction;
        if (d == null) {
            String a = o.attrs.get("@direction");
            d = a == null ? "" : a;
        }
        return d.startsWith("out") || d.equals("O");
    }

    /** The extent of the page in database units. */
    Rectangle pageBounds() {
        Module m = current();
        Rectangle r = null;
        if (m != null) {
            for (Obj o : m.objects.values()) {
                if (o.box.width > 0 || o.box.height > 0) {
                    r = (r == null) ? new Rectangle(o.box) : r.union(o.box);
                }
            }
        }
        return r == null ? new Rectangle(0, 0, 0, 0) : r;
    }

    Rectangle pageSize() {
        Rectangle b = pageBounds();
        return new Rectangle(0, 0, b.width == 0 ? 0 : b.x + b.width + MARGIN,
                b.height == 0 ? 0 : b.y + b.height + MARGIN);
    }

    // ---- queries -----------------------------------------------------------------------------

    private String search(List<String> a) {
        boolean exact = false;
        boolean exists = false;
        boolean onlyHier = false;
        List<String> words = new ArrayList<String>();
        for (String s : a) {
            if (s.equals("-exact")) {
                exact = true;
            } else if (s.equals("-exists")) {
                exists = true;
            } else if (s.equals("-onlyhier")) {
                onlyHier = true;
            } else if (s.startsWith("-") && s.length() > 1) {
                // -curpage, -shortfmt, -in_bus, -hier ...: everything is on the one page.
            } else {
                words.add(s);
            }
        }
        List<String> found = new ArrayList<String>();
        Module m = current();
        if (m != null && !words.isEmpty()) {
            String type = words.get(0);
            List<String> pats = words.subList(1, words.size());
            for (Obj o : m.objects.values()) {
                if (!matches(type, o.type, exact)) {
                    continue;
                }
                if (onlyHier && !"hier".equals(o.attrs.get("@type")) && !modules.containsKey(o.cell)) {
                    continue;
                }
                boolean ok = true;
                for (int i = 0; i < pats.size() && i < o.names.size(); i++) {
                    if (!matches(pats.get(i), o.names.get(i), exact)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    found.add(o.key());
                }
            }
        }
        if (exists) {
            return found.isEmpty() ? "0" : "1";
        }
        return NlviewArgList.mergeList(found);
    }

    private static boolean matches(String pattern, String s, boolean exact) {
        if (pattern == null) {
            return true;
        }
        if (exact) {
            return pattern.equals(s) || pattern.equals("*");
        }
        return glob(pattern).matcher(s).matches();
    }

    private static Pattern glob(String p) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '*') {
                b.append(".*");
            } else if (c == '?') {
                b.append('.');
            } else if (c == '\\' && i + 1 < p.length()) {
                b.append(Pattern.quote(String.valueOf(p.charAt(++i))));
            } else {
                b.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(b.toString());
    }

    /** The object an object list names, or null. */
    Obj find(String objectList) {
        Module m = current();
        if (m == null) {
            return null;
        }
        try {
            return m.objects.get(NlviewArgList.mergeList(NlviewArgList.splitList(objectList)));
        } catch (NlviewArgListException e) {
            return null;
        }
    }

    private String selection(List<String> a) {
        boolean append = false;
        boolean remove = false;
        List<String> objs = new ArrayList<String>();
        for (int i = 0; i < a.size(); i++) {
            String s = a.get(i);
            if (s.equals("-append") || s.equals("-add")) {
                append = true;
            } else if (s.equals("-remove") || s.equals("-unselect")) {
                remove = true;
            } else if (s.equals("-ignore")) {
                i++;
            } else if (s.startsWith("-") && s.length() > 1) {
                // -itemized, -noretry ...
            } else {
                objs.add(s);
            }
        }
        if (objs.isEmpty() && !append && !remove) {
            return NlviewArgList.mergeList(new ArrayList<String>(selection));
        }
        if (!append && !remove) {
            selection.clear();
        }
        for (String s : objs) {
            for (String o : objectLists(s)) {
                if (remove) {
                    selection.remove(o);
                } else {
                    selection.add(o);
                }
            }
        }
        return "";
    }

    /**
     * The object lists in an argument: either one object list ("inst u1") or a list of them
     * ("{inst u1} {net n1}"); "" gives none.
     */
    private List<String> objectLists(String s) {
        List<String> out = new ArrayList<String>();
        try {
            List<String> l = NlviewArgList.splitList(s);
            if (l.isEmpty()) {
                return out;
            }
            if (NlviewArgList.splitList(l.get(0)).size() > 1) {
                for (String e : l) {
                    out.add(NlviewArgList.mergeList(NlviewArgList.splitList(e)));
                }
            } else {
                out.add(NlviewArgList.mergeList(l));
            }
        } catch (NlviewArgListException e) {
            // A malformed list selects nothing.
        }
        return out;
    }

    private String highlight(List<String> a) {
        if (a.isEmpty()) {
            return NlviewArgList.mergeList(new ArrayList<String>(highlights.keySet()));
        }
        String color = "1";
        boolean remove = false;
        List<String> objs = new ArrayList<String>();
        for (int i = 0; i < a.size(); i++) {
            String s = a.get(i);
            if (s.equals("-color") && i + 1 < a.size()) {
                color = a.get(++i);
            } else if (s.equals("-remove") || s.equals("-clear")) {
                remove = true;
            } else if (s.startsWith("-") && s.length() > 1) {
                // other options change nothing kept here
            } else {
                objs.add(s);
            }
        }
        if (remove && objs.isEmpty()) {
            highlights.clear();
        }
        for (String s : objs) {
            for (String o : objectLists(s)) {
                if (remove) {
                    highlights.remove(o);
                } else {
                    highlights.put(o, color);
                }
            }
        }
        return "";
    }

    private String attribute(List<String> a) {
        // attribute <object list> -attr <name> <value> ...
        if (a.isEmpty()) {
            return "";
        }
        Obj o = find(a.get(0));
        if (o == null) {
            return "";
        }
        if (a.size() == 1) {
            List<String> l = new ArrayList<String>();
            for (Map.Entry<String, String> e : o.attrs.entrySet()) {
                l.add(e.getKey());
                l.add(e.getValue());
            }
            return NlviewArgList.mergeList(l);
        }
        readAttrs(o, a, 1);
        return "";
    }

    private String property(List<String> a) {
        List<String> p = new ArrayList<String>();
        for (String s : a) {
            p.add(s.startsWith("-") && s.length() > 1 ? s.substring(1) : s);
        }
        if (p.isEmpty()) {
            return "";
        }
        if (p.size() == 1) {
            String v = properties.get(p.get(0));
            return v == null ? "" : v;
        }
        properties.put(p.get(0), p.get(1));
        return "";
    }

    private String zoom(List<String> a) {
        List<String> p = plain(a);
        if (!p.isEmpty()) {
            String s = p.get(0);
            if (s.equals("in") || a.contains("-in")) {
                zoom *= 1.25;
            } else if (s.equals("out") || a.contains("-out")) {
                zoom /= 1.25;
            } else {
                try {
                    double z = Double.parseDouble(s);
                    if (z > 0) {
                        zoom = z;
                    }
                } catch (NumberFormatException e) {
                    // not a factor
                }
            }
        } else if (a.contains("-in")) {
            zoom *= 1.25;
        } else if (a.contains("-out")) {
            zoom /= 1.25;
        }
        return Double.toString(zoom);
    }

    /** Zooms so that the whole page fits the view. */
    void fit() {
        Rectangle p = pageSize();
        if (p.width > 0 && p.height > 0 && viewWidth > 0 && viewHeight > 0) {
            zoom = Math.min((double) viewWidth / p.width, (double) viewHeight / p.height);
        }
        scroll.setLocation(0, 0);
    }

    private String scrollpos(List<String> a) {
        boolean db = a.contains("-db");
        List<String> p = plain(a);
        if (p.size() >= 2) {
            int x = toInt(p.get(0), 0);
            int y = toInt(p.get(1), 0);
            if (db) {
                x = (int) Math.round(x * zoom);
                y = (int) Math.round(y * zoom);
            }
            scroll.setLocation(Math.max(0, x), Math.max(0, y));
            return "";
        }
        if (db) {
            return (int) Math.round(scroll.x / zoom) + " " + (int) Math.round(scroll.y / zoom);
        }
        return scroll.x + " " + scroll.y;
    }

    private String pagesize(List<String> a) {
        if (a.contains("-bbox")) {
            Rectangle b = pageBounds();
            return b.x + " " + b.y + " " + (b.x + b.width) + " " + (b.y + b.height);
        }
        Rectangle p = pageSize();
        if (a.contains("-db")) {
            return p.width + " " + p.height;
        }
        return (int) Math.round(p.width * zoom) + " " + (int) Math.round(p.height * zoom);
    }

    private String bbox(List<String> a) {
        boolean db = a.contains("-db");
        List<String> p = plain(a);
        Rectangle r = null;
        for (String s : p) {
            for (String k : objectLists(s)) {
                Obj o = find(k);
                if (o != null) {
                    r = (r == null) ? new Rectangle(o.box) : r.union(o.box);
                }
            }
        }
        if (r == null) {
            return "";
        }
        if (!db && !a.contains("-loc")) {
            r = toScreen(r);
        }
        return r.x + " " + r.y + " " + (r.x + r.width) + " " + (r.y + r.height);
    }

    Rectangle toScreen(Rectangle r) {
        return new Rectangle((int) Math.round(r.x * zoom) - scroll.x, (int) Math.round(r.y * zoom) - scroll.y,
                (int) Math.round(r.width * zoom), (int) Math.round(r.height * zoom));
    }

    Point toDb(int x, int y) {
        return new Point((int) Math.round((x + scroll.x) / zoom), (int) Math.round((y + scroll.y) / zoom));
    }

    private String convertcoords(List<String> a) {
        boolean reverse = a.contains("-reverse");
        List<String> p = plain(a);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i + 1 < p.size(); i += 2) {
            int x = toInt(p.get(i), 0);
            int y = toInt(p.get(i + 1), 0);
            Point q;
            if (reverse) {
                q = new Point((int) Math.round(x * zoom) - scroll.x, (int) Math.round(y * zoom) - scroll.y);
            } else {
                q = toDb(x, y);
            }
            out.add(Integer.toString(q.x));
            out.add(Integer.toString(q.y));
        }
        return NlviewArgList.mergeList(out);
    }

    private String zoomrect(List<String> a) {
        List<String> p = plain(a);
        if (p.size() < 4) {
            return "";
        }
        Point p1 = toDb(toInt(p.get(0), 0), toInt(p.get(1), 0));
        Point p2 = toDb(toInt(p.get(2), 0), toInt(p.get(3), 0));
        Rectangle r = new Rectangle(p1);
        r.add(p2);
        zoomTo(r);
        return "";
    }

    private void zoomTo(Rectangle r) {
        if (r.width > 0 && r.height > 0 && viewWidth > 0 && viewHeight > 0) {
            zoom = Math.min((double) viewWidth / r.width, (double) viewHeight / r.height);
        }
        scroll.setLocation(Math.max(0, (int) Math.round(r.x * zoom)), Math.max(0, (int) Math.round(r.y * zoom)));
    }

    private String center(List<String> a) {
        boolean zoomTo = a.contains("-zoom_to");
        Rectangle r = null;
        for (String s : plain(a)) {
            for (String k : objectLists(s)) {
                Obj o = find(k);
                if (o != null) {
                    r = (r == null) ? new Rectangle(o.box) : r.union(o.box);
                }
            }
        }
        if (r == null) {
            return "";
        }
        if (zoomTo) {
            r.grow(MARGIN, MARGIN);
            zoomTo(r);
        } else {
            int cx = (int) Math.round((r.x + r.width / 2.0) * zoom) - viewWidth / 2;
            int cy = (int) Math.round((r.y + r.height / 2.0) * zoom) - viewHeight / 2;
            scroll.setLocation(Math.max(0, cx), Math.max(0, cy));
        }
        return "";
    }

    /** "pick [type] [-hier] x y" and "pickrect type x1 y1 x2 y2", in view coordinates. */
    private String pick(List<String> a, boolean rect) {
        List<String> p = new ArrayList<String>();
        for (int i = 0; i < a.size(); i++) {
            String s = a.get(i);
            if (s.equals("-selectattr")) {
                i++;
            } else if (!(s.startsWith("-") && s.length() > 1 && !isNumber(s))) {
                p.add(s);
            }
        }
        String type = "*";
        if (!p.isEmpty() && !isNumber(p.get(0))) {
            type = p.remove(0);
        }
        Module m = current();
        if (m == null || p.size() < (rect ? 4 : 2)) {
            return "";
        }
        Rectangle area;
        Point q1 = toDb(toInt(p.get(0), 0), toInt(p.get(1), 0));
        if (rect) {
            area = new Rectangle(q1);
            area.add(toDb(toInt(p.get(2), 0), toInt(p.get(3), 0)));
        } else {
            area = new Rectangle(q1.x - 3, q1.y - 3, 6, 6);
        }
        List<String> found = new ArrayList<String>();
        // Small objects first, so a pin wins over the instance it sits on.
        for (String t : new String[] { "pin", "pinBus", "hierPin", "hierPinBus", "port", "portBus", "cgraphic",
                "inst", "net", "netBundle" }) {
            if (!matches(type, t, false)) {
                continue;
            }
            for (Obj o : m.objects.values()) {
                if (o.type.equals(t) && (rect ? area.contains(o.box) : area.intersects(o.box))) {
                    found.add(o.key());
                    if (!rect) {
                        return o.key();
                    }
                }
            }
        }
        return NlviewArgList.mergeList(found);
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The arguments that are not options (a number such as "-5" counts as an argument). */
    static List<String> plain(List<String> a) {
        List<String> p = new ArrayList<String>();
        for (String s : a) {
            if (!(s.startsWith("-") && s.length() > 1 && !isNumber(s))) {
                p.add(s);
            }
        }
        return p;
    }

    static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static int toInt(String s, int def) {
        try {
            return (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
