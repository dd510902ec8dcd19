/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.event.EventListenerList;

/**
 * Finds a text (plain, with wildcards, or a regular expression) in its targets and replaces it,
 * telling its listeners of each step.
 */
public class FindAndReplace {
    /** The result that ends a search. */
    public static final FindResult EMPTY_RESULT = new FindResult(-1, -1, null);

    public static final int ORIGIN_CURSOR = 0;
    public static final int ORIGIN_ENTIRE_SCOPE = 1;

    private String _findText = "";
    private String _replaceText;
    private boolean _replace;
    private boolean _matchCase;
    private boolean _matchWholeWord;
    private boolean _useRegex;
    private boolean _useWildcards;
    private boolean _useRegexOrWildcards;
    private int _origin;
    private Vector _findHistory = new Vector();
    private Vector _replaceHistory = new Vector();
    private final List<FindAndReplaceTarget> _targets = new ArrayList<>();
    private FindAndReplaceTarget _target;
    private boolean _targetChanged;
    private final EventListenerList _listeners = new EventListenerList();

    public FindAndReplace() {
    }

    public String getFindText() {
        return _findText;
    }

    public void setFindText(String findText) {
        _findText = findText;
        textChanged();
    }

    public String getReplaceText() {
        return _replaceText;
    }

    public void setReplaceText(String replaceText) {
        _replaceText = replaceText;
    }

    public boolean isReplace() {
        return _replace;
    }

    public void setReplace(boolean replace) {
        _replace = replace;
    }

    public boolean isMatchCase() {
        return _matchCase;
    }

    public void setMatchCase(boolean matchCase) {
        _matchCase = matchCase;
    }

    public boolean isMatchWholeWord() {
        return _matchWholeWord;
    }

    public void setMatchWholeWord(boolean matchWholeWord) {
        _matchWholeWord = matchWholeWord;
    }

    public boolean isUseRegex() {
        return _useRegex;
    }

    public void setUseRegex(boolean useRegex) {
        _useRegex = useRegex;
    }

    public boolean isUseWildcards() {
        return _useWildcards;
    }

    public void setUseWildcards(boolean useWildcards) {
        _useWildcards = useWildcards;
    }

    /** Whether the find text is read as a regular expression or with wildcards (which, by the other flags). */
    public boolean isUseRegexOrWildcards() {
        return _useRegexOrWildcards;
    }

    public void setUseRegexOrWildcards(boolean use) {
        _useRegexOrWildcards = use;
    }

    /** ORIGIN_CURSOR searches from the caret, ORIGIN_ENTIRE_SCOPE the whole target. */
    public int getOrigin() {
        return _origin;
    }

    public void setOrigin(int origin) {
        _origin = origin;
    }

    public Vector getFindHistory() {
        return _findHistory;
    }

    public void setFindHistory(Vector findHistory) {
        _findHistory = findHistory == null ? new Vector() : findHistory;
    }

    public Vector getReplaceHistory() {
        return _replaceHistory;
    }

    public void setReplaceHistory(Vector replaceHistory) {
        _replaceHistory = replaceHistory == null ? new Vector() : replaceHistory;
    }

    public FindAndReplaceTarget getTarget() {
        return _target;
    }

    /** The target searched; it is added to the targets. */
    public void setTarget(FindAndReplaceTarget target) {
        if (_target != target) {
            _targetChanged = true;
        }
        _target = target;
        if (target != null && !_targets.contains(target)) {
            _targets.add(target);
        }
    }

    public void addTarget(FindAndReplaceTarget target) {
        if (target != null && !_targets.contains(target)) {
            _targets.add(target);
        }
        if (_target == null) {
            _target = target;
        }
    }

    public FindAndReplaceTarget[] getTargets() {
        return _targets.toArray(new FindAndReplaceTarget[0]);
    }

    /** Whether the target changed since the last search. */
    public boolean isTargetChanged() {
        return _targetChanged;
    }

    /** The find text or an option changed: the next search starts afresh. */
    public void textChanged() {
        _targetChanged = true;
    }

    public void addFindAndReplaceListener(FindAndReplaceListener l) {
        _listeners.add(FindAndReplaceListener.class, l);
    }

    public void removeFindAndReplaceListener(FindAndReplaceListener l) {
        _listeners.remove(FindAndReplaceListener.class, l);
    }

    protected void fireStatusChanged(int status, String targetName, FindResult result, FindResults results) {
        FindAndReplaceEvent e = new FindAndReplaceEvent(this, status, targetName, result, results);
        for (FindAndReplaceListener l : _listeners.getListeners(FindAndReplaceListener.class)) {
            l.statusChanged(e);
        }
    }

    /** The flags of the pattern: case insensitive unless matching case. */
    protected int getFlags() {
        return _matchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
    }

    /** The pattern of the find text, by the options; null when the text is empty or not valid. */
    protected Pattern createPattern() {
        String text = _findText;
        if (text == null || text.isEmpty()) {
            return null;
        }
        String regex;
        if (_useRegex || _useRegexOrWildcards && !_useWildcards) {
            regex = text;
        }
        else if (_useWildcards) {
            StringBuilder sb = new StringBuilder();
            for (char c : text.toCharArray()) {
                sb.append(c == '*' ? ".*?" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
            }
            regex = sb.toString();
        }
        else {
            regex = Pattern.quote(text);
        }
        if (_matchWholeWord) {
            regex = "\\b(?:" + regex + ")\\b";
        }
        try {
            return Pattern.compile(regex, getFlags());
        }
        catch (PatternSyntaxException e) {
            return null;
        }
    }

    /** The next match at or after the position, or EMPTY_RESULT. */
    protected FindResult findNext(Matcher matcher, int position) {
        if (position < 0 || !matcher.find(position)) {
            return EMPTY_RESULT;
        }
        return new FindResult(matcher.start(), matcher.end(), _target == null ? null : _target.getIntepreter());
    }

    /** Finds every match in every text of the target, grouped by text. */
    public FindResults searchAll() {
        _targetChanged = false;
        fireStatusChanged(FindAndReplaceEvent.SEARCH_STARTED, null, null, null);
        FindResults all = new FindResults(_findText, _target == null ? null : _target.getIntepreter());
        Pattern pattern = createPattern();
        if (_target != null && pattern != null) {
            boolean more = true;
            while (more) {
                String name = _target.getCurrentName();
                fireStatusChanged(FindAndReplaceEvent.SEARCHING_TARGET, name, null, null);
                CharSequence text = _target.getCurrentText();
                if (text != null) {
                    FindResults results = new FindResults(name, _target.getIntepreter());
                    Matcher matcher = pattern.matcher(text);
                    int position = 0;
                    while (position <= text.length()) {
                        FindResult result = findNext(matcher, position);
                        if (result == null || result == EMPTY_RESULT || result.getStart() < 0) {
                            break;
                        }
                        results.addFindResult(result);
                        fireStatusChanged(FindAndReplaceEvent.FOUND, name, result, null);
                        position = result.getEnd() > result.getStart() ? result.getEnd() : result.getEnd() + 1;
                    }
                    if (results.getElementCount() > 0) {
                        all.addFindResults(results);
                    }
                }
                more = _target.hasNext();
                if (more) {
                    _target.next();
                }
            }
        }
        fireStatusChanged(FindAndReplaceEvent.SEARCH_FINISHED, null, null, all);
        return all;
    }

    /** Replaces the match in the current text of the target. */
    public void replace(FindResult result, String replacement) {
        if (_target == null || result == null || result.getStart() < 0) {
            return;
        }
        _target.replace(result.getStart(), result.getEnd(), replacement);
        fireStatusChanged(FindAndReplaceEvent.REPLACED, _target.getCurrentName(), result, null);
    }
}