/*
 * Stand-in for de.concept.nlview.NlviewArgList, the schematic renderer's argument list: a list
 * of strings that splits from and merges into a brace-quoted list string ("inst {u 1} x").
 * Written from the project's callers on the JDK; not the original library.
 */
package de.concept.nlview;

import java.util.ArrayList;
import java.util.List;

public class NlviewArgList {

    private final List<String> items = new ArrayList<String>();

    public NlviewArgList() {
    }

    /** Builds the list from a list string. */
    public NlviewArgList(String list) throws NlviewArgListException {
        split(list);
    }

    /** Replaces the contents with the given items. */
    public NlviewArgList set(String... args) {
        items.clear();
        return append(args);
    }

    /** Adds the given items at the end; null items are skipped. */
    public NlviewArgList append(String... args) {
        if (args != null) {
            for (String a : args) {
                if (a != null) {
                    items.add(a);
                }
            }
        }
        return this;
    }

    /** Adds an int item at the end. */
    public NlviewArgList append(int value) {
        items.add(Integer.toString(value));
        return this;
    }

    /** Item i, or "" past the end. */
    public String item(int i) {
        return (i >= 0 && i < items.size()) ? items.get(i) : "";
    }

    public int length() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /** Replaces the contents with the items of a list string. */
    public void split(String list) throws NlviewArgListException {
        items.clear();
        items.addAll(splitList(list));
    }

    /** The items as one list string, each item quoted where it needs to be. */
    public String merge() {
        return mergeList(items);
    }

    @Override
    public String toString() {
        return merge();
    }

    static List<String> splitList(String s) throws NlviewArgListException {
        List<String> out = new ArrayList<String>();
        if (s == null) {
            return out;
        }
        int n = s.length();
        int i = 0;
        while (true) {
            while (i < n && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            if (i >= n) {
                break;
            }
            char c = s.charAt(i);
            StringBuilder b = new StringBuilder();
            if (c == '{') {
                int depth = 1;
                i++;
                while (i < n) {
                    char d = s.charAt(i);
                    if (d == '\\' && i + 1 < n) {
                        b.append(d).append(s.charAt(i + 1));
                        i += 2;
                        continue;
                    }
                    if (d == '{') {
                        depth++;
                    } else if (d == '}') {
                        depth--;
                        if (depth == 0) {
                            break;
                        }
                    }
                    b.append(d);
                    i++;
                }
                if (depth != 0) {
                    throw new NlviewArgListException("unmatched open brace in list");
                }
                i++;
            } else if (c == '"') {
                i++;
                boolean closed = false;
                while (i < n) {
                    char d = s.charAt(i);
                    if (d == '\\' && i + 1 < n) {
                        b.append(unescape(s.charAt(i + 1)));
                        i += 2;
                        continue;
                    }
                    if (d == '"') {
                        closed = true;
                        break;
                    }
                    b.append(d);
                    i++;
                }
                if (!closed) {
                    throw new NlviewArgListException("unmatched open quote in list");
                }
                i++;
            } else {
                while (i < n && !Character.isWhitespace(s.charAt(i))) {
                    char d = s.charAt(i);
                    if (d == '\\' && i + 1 < n) {
                        b.append(unescape(s.charAt(i + 1)));
                        i += 2;
                        continue;
                    }
                    b.append(d);
                    i++;
                }
            }
            out.add(b.toString());
        }
        return out;
    }

    private static char unescape(char c) {
        switch (c) {
        case 'n':
            return '\n';
        case 't':
            return '\t';
        default:
            return c;
        }
    }

    static String mergeList(List<String> list) {
        StringBuilder b = new StringBuilder();
        for (String s : list) {
            if (b.length() > 0) {
                b.append(' ');
            }
            b.append(quote(s));
        }
        return b.toString();
    }

    static String quote(String s) {
        if (s.isEmpty()) {
            return "{}";
        }
        boolean plain = true;
        int depth = 0;
        boolean balanced = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == '"' || c == ';' || c == '$' || c == '['
                    || c == ']' || c == '\\' || c == '{' || c == '}') {
                plain = false;
            }
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                if (--depth < 0) {
                    balanced = false;
                }
            } else if (c == '\\') {
                i++;
            }
        }
        if (plain) {
            return s;
        }
        if (balanced && depth == 0 && !s.endsWith("\\")) {
            return "{" + s + "}";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || "\"{}[]$;\\".indexOf(c) >= 0) {
                b.append('\\');
            }
            b.append(c);
        }
        return b.toString();
    }
}
