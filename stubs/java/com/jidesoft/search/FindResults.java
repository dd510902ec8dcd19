/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.util.ArrayList;
import java.util.List;

/** A named group of find results: matches and groups of matches (one per file ...). */
public class FindResults {
    private final String _name;
    private final FindResultIntepreter _intepreter;
    private final List<Object> _elements = new ArrayList<>();

    public FindResults(String name, FindResultIntepreter intepreter) {
        _name = name;
        _intepreter = intepreter;
    }

    public String getName() {
        return _name;
    }

    public FindResultIntepreter getIntepreter() {
        return _intepreter;
    }

    public void addFindResult(FindResult result) {
        _elements.add(result);
    }

    public void addFindResults(FindResults results) {
        _elements.add(results);
    }

    /** The matches and groups directly in this group. */
    public int getElementCount() {
        return _elements.size();
    }

    public Object getElementAt(int index) {
        return _elements.get(index);
    }

    /** The matches in this group and the groups in it. */
    public int getNumberOfFindResults() {
        int n = 0;
        for (Object o : _elements) {
            n += o instanceof FindResults ? ((FindResults) o).getNumberOfFindResults() : 1;
        }
        return n;
    }

    /** The first match shown by the interpreter (any interpreter when null). */
    public FindResult getFirstFindResult(Object intepreter) {
        for (Object o : _elements) {
            if (o instanceof FindResult && (intepreter == null || ((FindResult) o).getIntepreter() == intepreter)) {
                return (FindResult) o;
            }
            if (o instanceof FindResults) {
                FindResult r = ((FindResults) o).getFirstFindResult(intepreter);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    public String toString() {
        return _name;
    }
}