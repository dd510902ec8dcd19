/*
 * A find-and-replace that stops returning matches once its SearchTarget is cancelled. It also
 * turns each literal backslash-n in the replacement into a newline, and it always searches in
 * multiline mode.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscapingFindAndReplace extends FindAndReplace {

    @Override
    protected FindResult findNext(Matcher matcher, int position) {
        FindResult found = super.findNext(matcher, position);
        if (getTarget() instanceof SearchTarget) {
            if (((SearchTarget)(getTarget())).isCancelled()) {
                return EMPTY_RESULT;
            }
        }
        return found;
    }

    @Override
    public String getReplaceText() {
        if (super.getReplaceText() == null)
            return super.getReplaceText();
        StringBuilder sb = new StringBuilder();
        String newText = super.getReplaceText();
        int position = 0;
        // For example, the typed text a\nb, four characters, becomes a, newline, b. A null
        // replacement passes through unchanged.
        int index = newText.indexOf("\\n", position);
        while (index != -1) {
            sb.append(newText.substring(position, index));
            sb.append('\n');
            position = index + 2;
            index = newText.indexOf("\\n", position);
        }
        sb.append(newText.substring(position, newText.length()));
        return sb.toString();
    }

    @Override
    protected int getFlags() {
        // MULTILINE lets ^ and $ match at every line break.
        return super.getFlags() | Pattern.MULTILINE;
    }
}
