/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.util.EventObject;

/** A step of a find or replace: started, a target searched, finished, a match found, a match replaced. */
public class FindAndReplaceEvent extends EventObject {
    public static final int SEARCH_STARTED = 0;
    public static final int SEARCHING_TARGET = 1;
    public static final int SEARCH_FINISHED = 2;
    public static final int REPLACE_FINISHED = 3;
    public static final int FOUND = 4;
    public static final int REPLACED = 5;

    private final int _status;
    private final String _targetName;
    private final FindResult _findResult;
    private final FindResults _findResults;

    public FindAndReplaceEvent(Object source, int status, String targetName, FindResult findResult, FindResults findResults) {
        super(source);
        _status = status;
        _targetName = targetName;
        _findResult = findResult;
        _findResults = findResults;
    }

    public int getStatus() {
        return _status;
    }

    public String getTargetName() {
        return _targetName;
    }

    public FindResult getFindResult() {
        return _findResult;
    }

    public FindResults getFindResults() {
        return _findResults;
    }
}