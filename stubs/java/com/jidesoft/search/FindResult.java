/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

/** One match: its start and end offsets in the text searched, and who shows it. */
public class FindResult {
    private final int _start;
    private final int _end;
    private final FindResultIntepreter _intepreter;

    public FindResult(int start, int end, FindResultIntepreter intepreter) {
        _start = start;
        _end = end;
        _intepreter = intepreter;
    }

    public int getStart() {
        return _start;
    }

    public int getEnd() {
        return _end;
    }

    public FindResultIntepreter getIntepreter() {
        return _intepreter;
    }

    public String toString() {
        return "[" + _start + ", " + _end + "]";
    }
}