/*
 * Splits each line of Verilog text into colored token runs for the JIDE editor, carrying a state
 * byte from one line to the next so block comments and quoted strings can span lines.
 * markTokensImpl walks the characters with a small state machine, keeping tokenStart at the first
 * character not yet emitted and markStart at the start of the word being scanned. flushWord closes
 * a word and looks it up in the keyword map, while lookupProjectToken can instead take an id from
 * the current project's HDL session when a file is attached. Every run goes through addToken in
 * text order, so both positions move forward and each run's length is measured from tokenStart. A
 * static block registers two language specs, each with a marker built on a shared, lazily filled
 * keyword map.
 */
package ui.views.editor;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.io.File;

import javax.swing.text.Segment;

import ui.PlanAhead;
import ui.data.lsp.LanguageServerSession;
import ui.data.lsp.LanguageType;
import ui.project.Project;

/**
 * The token marker for Verilog files.
 */
public class VerilogTokenMarker extends TokenMarker {
    /**
     * State bytes passed into and returned by markTokensImpl, also used as the ids of runs emitted
     * in those states; the state named DOLLAR starts and ends on an unescaped double quote.
     */
    @SuppressWarnings ({"UnusedDeclaration"})
    // normal state
    static final int NORMAL = 0;
    // comment start character detected
    static final int COMMENT = 1;
    // javadoc comment
    static final int DOC_COMMENT = 2;
    // inside a string literal
    static final int DOLLAR = 3;
    /**
     * Shared by every marker built through getKeywords; stays null until the first call fills it.
     */
    private static KeywordMap keywords;
    private boolean inEscape;
    /**
     * Map this instance consults in flushWord; it is either the shared map or one passed by a
     * caller.
     */
    private KeywordMap keywordMap;
    /**
     * Everything before this position has already gone to addToken, so each new run's length is
     * the current position minus tokenStart.
     */
    private int tokenStart;       // first position of an uncolored token.
    /**
     * flushWord resets it to the character after the delimiter it stops at, so a word never
     * includes its terminating character.
     */
    private int markStart;       // current position to scan and color

    static {
        // Runs once at class initialization; each spec built here gets a marker with no file, so
        // project lookups stay off for those markers unless their file field is set.
        registerLanguageSpecs();
    }

    /**
     * Source file used to query the project's HDL session; while it is null, lookupProjectToken
     * returns false.
     */
    protected File file;

    // kind of the word being scanned: 1 after a based-number quote, 2 after a backtick, 3 after a dollar sign
    int pendingKind;

    /**
     * register LanguageSpec.
     */
    private static void registerLanguageSpecs() {
        // Each spec gets its own marker instance on the shared keyword map, so the per-line
        // scanning fields are not shared between the two specs.
        LanguageSpec spec = new LanguageSpec("Verilog", "v:verilog", new VerilogTokenMarker(), "_", "//", "/*", "*/");
        LanguageSpecManager.getInstance().registerLanguageSpec(spec);

        spec = new LanguageSpec("Verilog Header", "v;verilog;h", new VerilogTokenMarker(), "_", "//", "/*", "*/");
        LanguageSpecManager.getInstance().registerLanguageSpec(spec);
    }

    /**
     * Creates an instance of the <code>VerilogTokenMarker</code> object.
     */
    public VerilogTokenMarker() {
        // Uses the shared keyword map, building it on first use.
        this(getKeywords());
    }

    public VerilogTokenMarker(File file) {
        this(file, getKeywords());
    }

    /**
     * Creates an instance of the <code>VerilogTokenMarker</code> object with
     * user-defined <code>KeywordMap</code>.
     *
     * @param keywords KeywordMap (user's customized)
     */
    public VerilogTokenMarker(KeywordMap keywords) {
        // No file, so lookups in the project's HDL index are skipped for this marker.
        this(null, keywords);
    }

    /**
     * The map is kept by reference, so later changes to it affect this marker's lookups.
     */
    public VerilogTokenMarker(File file, KeywordMap keywords) {
        this.file = file;
        keywordMap = keywords;
    }

    /**
     * Colors one line: token is the state the previous line ended in and the returned byte is the
     * state this line ends in, so an open comment or string carries over. Text not claimed by a
     * keyword, comment, string or special character stays pending and is emitted with the current
     * state's id when a later boundary or the line end is reached.
     */
    public byte markTokensImpl(byte token, Segment line, int lineIndex) {
        char[] array = line.array;
        tokenStart = line.offset;
        markStart = line.offset;
        int end = line.offset + line.count;
        // Toggles on each backslash, so two backslashes cancel and only an odd run escapes the
        // next character; most cases clear it after one use.
        boolean backslash = false;
        // Set by '@' so that the character right after it is consumed into a run of its own.
        boolean atSign = false;
        // Cleared per line so a based-number or macro prefix from the previous call cannot affect
        // this one.
        pendingKind = 0;

        loop:
        for (int i = line.offset; i < end; i++) {
            int next = (i + 1);

            char c = array[i];
            // Backslashes never reach the state switch; they only flip the escape flag and are
            // emitted later inside whatever run surrounds them.
            if (c == '\\') {
                backslash = (backslash == false);
                continue;
            }

            switch (token) {
                case NORMAL:
                    switch (c) {
                        case '/':
                            backslash = false;
                            flushWord(line, i, c);
                            // Checks that a second character exists before reading array[next], so a
                            // '/' at the end of the line stays ordinary text.
                            if ((end - i) > 1) {
                                switch (array[next]) {
                                    case '*':
                                        // Plain text before the slash is emitted first, and the
                                        // comment run begins at the slash itself so the delimiter
                                        // is colored with the comment.
                                        addToken(i - tokenStart, token);
                                        markStart = i;
                                        tokenStart = i;
                                        if ((end - i) > 2 && array[i + 2] == '*') {
                                            token = DOC_COMMENT;
                                        } else {
                                            token = COMMENT;
                                        }
                                        break;
                                    case '/':
                                        addToken(i - tokenStart, token);
                                        // A line comment takes the rest of the line as one run
                                        // with id 1 and the loop stops; tokenStart set to end
                                        // leaves only a zero-length remainder for the final emit.
                                        addToken(end - i, (byte) 1);
                                        markStart = end;
                                        tokenStart = end;
                                        break loop;
                                }
                            }
                            break;

                        case '"':
                            flushWord(line, i, c);
                            // An escaped quote stays in the surrounding text and only consumes the
                            // escape.
                            if (backslash != true) {
                                addToken(i - tokenStart, token);
                                token = DOLLAR;
                                markStart = i;
                                tokenStart = i;
                            } else {
                                backslash = false;
                            }
                            break;

                        case '\'':
                            flushWord(line, i, c);
                            if (backslash) {
                                backslash = false;
                                continue;
                            }

                            // Only a quote followed by a base letter, as in 8'hFF, starts a based
                            // literal; a bare quote stays in the plain text.
                            if ((next < end) && (array[next] == 'b' || array[next] == 'B' || array[next] == 'o' || array[next] == 'O' ||
                                    array[next] == 'd' || array[next] == 'D' || array[next] == 'h' || array[next] == 'H')) {
                                // Example 8'hFF followed by a space, with project lookup off: 8 is
                                // emitted plain here and the word restarts at the quote; at the
                                // space flushWord sees pendingKind 1 and emits 'h plain (2 chars)
                                // then FF with id 4 (2 chars).
                                pendingKind = 1;
                                addToken(i - tokenStart, token);
                                token = NORMAL;
                                markStart = i;
                                tokenStart = i;
                            }
                            break;

                        case ':':
                            // markStart is still at the line start only when no delimiter or
                            // project token has moved it, so only a word beginning in the first
                            // column is treated as a label.
                            if (markStart == line.offset) {
                                if (flushWord(line, i, c)) {
                                    break;
                                }
                                backslash = false;
                                // Example: loop1: at column 0 is not a keyword, so tokenStart is
                                // still at the line start and all six characters, colon included,
                                // become one run with id 5; had flushWord colored the word, only
                                // the colon would get id 5.
                                addToken(next - tokenStart, (byte) 5);
                                markStart = next;
                                tokenStart = next;
                            } else {
                                if (flushWord(line, i, c)) {
                                    break;
                                }
                            }
                            break;


                        case '$':
                            flushWord(line, i, c);
                            if (backslash == true) {
                                backslash = false;
                                continue;
                            } else {
                                // The dollar is kept in the word, so flushWord looks up names such
                                // as $display with the dollar included.
                                pendingKind = 3;
                                addToken(i - tokenStart, token);
                                token = NORMAL;
                                markStart = i;
                                tokenStart = i;
                            }
                            break;

                        case '`':
                            flushWord(line, i, c);
                            if (backslash == true) {
                                backslash = false;
                                continue;
                            } else {
                                // flushWord gives a backtick word that the map does not know id 4,
                                // so unlisted backtick words are colored too.
                                pendingKind = 2;
                                addToken(i - tokenStart, token);
                                token = NORMAL;
                                markStart = i;
                                tokenStart = i;
                            }
                            break;

                        case '@':
                            if (backslash == true) {
                                backslash = false;
                                continue;
                            } else {
                                // The word starts at the @; at the next character flushWord looks
                                // up @, which the shared map lists with id 6, and that next
                                // character is emitted as its own plain run, so @( gives @ and (.
                                atSign = true;
                                flushWord(line, i, c);
                                addToken(i - tokenStart, token);
                                token = NORMAL;
                                markStart = i;
                                tokenStart = i;
                            }
                            break;

                        case '#':
                            if (backslash == true) {
                                backslash = false;
                                continue;
                            } else {
                                flushWord(line, i, c);
                                addToken(i - tokenStart, token);
                                // The # becomes a one-character run with id 6 without any lookup,
                                // so a delay such as #10 starts a new word at the digits.
                                addToken(1, (byte) 6);
                                markStart = i + 1;
                                tokenStart = i + 1;
                            }
                            break;

                        default:
                            backslash = false;
                            if (atSign) {
                                atSign = false;
                                flushWord(line, i, c);
                                addToken(next - tokenStart, token);
                                token = NORMAL;
                                markStart = next;
                                tokenStart = next;
                            } else {
                                // Word characters extend the current word without flushing; the
                                // word is looked up only at the next delimiter.
                                if (Character.isLetterOrDigit(c) || c == '_') {
                                    if (LanguageServerSession.isFrankEnabled()) {
                                        if (lookupProjectToken(line, lineIndex, line.offset, i)) {
                                            // The project token was emitted from markStart onward,
                                            // so the loop resumes there and skips the characters
                                            // the token covered.
                                            i = markStart - 1;
                                        }
                                    }
                                    break;
                                }
                                // Any other character ends the current word; the character itself
                                // stays in the pending plain text.
                                flushWord(line, i, c);
                            }
                    }


                    break;
                case COMMENT:
                case DOC_COMMENT:
                    backslash = false;
                    if (c == '*' && ((end - i) > 1)) {
                        if (array[next] == '/') {
                            // Skips past the slash so the closing delimiter belongs to the comment
                            // run.
                            i++;
                            addToken((i + 1) - tokenStart, token);
                            token = NORMAL;
                            markStart = (i + 1);
                            tokenStart = (i + 1);
                        }
                    }
                    break;
                case DOLLAR:
                    // An escaped character, including an escaped quote, stays inside the string
                    // and cannot close it.
                    if (backslash == true) {
                        backslash = false;
                        break;
                    }

                    if (c == '"') {
                        addToken(next - tokenStart, token);
                        token = NORMAL;
                        markStart = next;
                        tokenStart = next;
                        pendingKind = 0;
                    }
                    break;

                case 4:
                    // States 4 and 7 run to the first non-word character, and that character is
                    // included in the run.
                    if (!Character.isLetterOrDigit(c) && c != '_') {
                        addToken(next - tokenStart, (byte) 4);
                        token = NORMAL;
                        markStart = next;
                        tokenStart = next;
                        pendingKind = 0;
                    }
                    break;

                case 7:
                    if (!Character.isLetterOrDigit(c) && c != '_') {
                        addToken(next - tokenStart, (byte) 7);
                        token = NORMAL;
                        markStart = next;
                        tokenStart = next;
                        pendingKind = 0;
                    }
                    break;

                default:
                    // Any state byte other than 0 to 4 or 7 is rejected.
                    throw new InternalError("Invalid state: " + token);
            }
        }
        // A word still open at the end of the line is flushed with end as its boundary, so a
        // trailing keyword is still colored.
        if (token == NORMAL) flushWord(line, end, (char) 0);
        switch (token) {
            case 4:
            case 7:
                addToken(end - tokenStart, token);
                // In states 4 and 7 a trailing odd backslash keeps the state for the next line;
                // otherwise the line ends in NORMAL.
                if (backslash == false) token = NORMAL;
                break;
            default:
                // Whatever follows tokenStart, whether comment, string or plain text, is emitted
                // with the current state as its id.
                addToken(end - tokenStart, token);
                break;
        }

        return token;
    }

    /**
     * Builds the shared map on the first call and returns that same instance afterwards; only ids
     * 6, 7 and 8 are assigned.
     */
    public static KeywordMap getKeywords() {
        if (keywords == null) {
            keywords = new KeywordMap(false);
            keywords.add("reg", (byte) 8);
            keywords.add("wire", (byte) 8);
            keywords.add("wand", (byte) 8);
            keywords.add("wor", (byte) 8);
            keywords.add("integer", (byte) 8);
            keywords.add("parameter", (byte) 8);
            keywords.add("integer", (byte) 8);
            keywords.add("real", (byte) 8);
            keywords.add("time", (byte) 8);
            keywords.add("realtime", (byte) 8);
            keywords.add("event", (byte) 8);
            keywords.add("input", (byte) 6);
            keywords.add("output", (byte) 6);
            keywords.add("inout", (byte) 6);
            keywords.add("module", (byte) 6);
            keywords.add("endmodule", (byte) 6);
            keywords.add("assign", (byte) 6);
            keywords.add("always", (byte) 6);
            keywords.add("posedge", (byte) 6);
            keywords.add("negedge", (byte) 6);
            keywords.add("initial", (byte) 6);
            keywords.add("forever", (byte) 6);
            keywords.add("while", (byte) 6);
            keywords.add("for", (byte) 6);
            keywords.add("if", (byte) 6);
            keywords.add("else", (byte) 6);
            keywords.add("case", (byte) 6);
            keywords.add("casex", (byte) 6);
            keywords.add("casez", (byte) 6);
            keywords.add("default", (byte) 6);
            keywords.add("endcase", (byte) 6);
            keywords.add("or", (byte) 6);
            // markTokensImpl emits # itself with id 6 and never looks it up, while @ is looked up
            // at the character that follows it.
            keywords.add("#", (byte) 6);
            keywords.add("@", (byte) 6);
            keywords.add("begin", (byte) 6);
            keywords.add("end", (byte) 6);
            keywords.add("fork", (byte) 6);
            keywords.add("join", (byte) 6);
            keywords.add("wait", (byte) 6);
            keywords.add("function", (byte) 6);
            keywords.add("endfunction", (byte) 6);
            keywords.add("task", (byte) 6);
            keywords.add("endtask", (byte) 6);

            // Dollar names include the dollar, matching how the dollar case starts its word at the
            // $.
            keywords.add("$display", (byte) 7);
            keywords.add("$write", (byte) 7);
            keywords.add("$time", (byte) 7);
            keywords.add("$monitor", (byte) 7);
            keywords.add("$finish", (byte) 7);
            keywords.add("$readmemb", (byte) 7);
            keywords.add("$readmemh", (byte) 7);
            keywords.add("$stop", (byte) 7);
            keywords.add("$define_group_waves", (byte) 7);
            keywords.add("$gr_waves_memsize", (byte) 7);
            keywords.add("$gr_waves", (byte) 7);
            // Backtick directives include the backtick; a backtick word missing here still gets id
            // 4 from flushWord.
            keywords.add("`include", (byte) 7);
            keywords.add("`define", (byte) 7);
            keywords.add("`ifdef", (byte) 7);
            keywords.add("`define", (byte) 7);
            keywords.add("ifnone", (byte) 6);
            keywords.add("rpmos", (byte) 6);
            keywords.add("tranif1", (byte) 6);
            keywords.add("and", (byte) 6);
            keywords.add("rtran", (byte) 6);
            keywords.add("tri", (byte) 6);
            keywords.add("rtranif0", (byte) 6);
            keywords.add("tri0", (byte) 6);
            keywords.add("pmos", (byte) 6);
            keywords.add("rtranif1", (byte) 6);
            keywords.add("tri1", (byte) 6);
            keywords.add("buf", (byte) 6);
            keywords.add("endprimitive", (byte) 6);
            keywords.add("scalared", (byte) 6);
            keywords.add("triand", (byte) 6);
            keywords.add("bufif0", (byte) 6);
            keywords.add("endspecify", (byte) 6);
            keywords.add("primitive", (byte) 6);
            keywords.add("small", (byte) 6);
            keywords.add("trior", (byte) 6);
            keywords.add("bufif1", (byte) 6);
            keywords.add("endtable", (byte) 6);
            keywords.add("large", (byte) 6);
            keywords.add("pull0", (byte) 6);
            keywords.add("specify", (byte) 6);
            keywords.add("trireg", (byte) 6);
            keywords.add("macromodule", (byte) 6);
            keywords.add("pull1", (byte) 6);
            keywords.add("specparam", (byte) 6);
            keywords.add("vectored", (byte) 6);
            keywords.add("medium", (byte) 6);
            keywords.add("pullup", (byte) 6);
            keywords.add("strong0", (byte) 6);
            keywords.add("pulldown", (byte) 6);
            keywords.add("strong1", (byte) 6);
            keywords.add("cmos", (byte) 6);
            keywords.add("force", (byte) 6);
            keywords.add("nand", (byte) 6);
            keywords.add("rcmos", (byte) 6);
            keywords.add("supply0", (byte) 6);
            keywords.add("weak0", (byte) 6);
            keywords.add("deassign", (byte) 6);
            keywords.add("supply1", (byte) 6);
            keywords.add("weak1", (byte) 6);
            keywords.add("nmos", (byte) 6);
            keywords.add("table", (byte) 6);
            keywords.add("defparam", (byte) 6);
            keywords.add("nor", (byte) 6);
            keywords.add("disable", (byte) 6);
            keywords.add("highz0", (byte) 6);
            keywords.add("not", (byte) 6);
            keywords.add("release", (byte) 6);
            keywords.add("edge", (byte) 6);
            keywords.add("highz1", (byte) 6);
            keywords.add("notif0", (byte) 6);
            keywords.add("repeat", (byte) 6);
            keywords.add("tran", (byte) 6);
            keywords.add("xnor", (byte) 6);
            keywords.add("notif1", (byte) 6);
            keywords.add("rnmos", (byte) 6);
            keywords.add("tranif0", (byte) 6);
            keywords.add("xor", (byte) 6);

            keywords.add("generate", (byte) 6);
            keywords.add("endgenerate", (byte) 6);

            keywords.add("`resetall", (byte) 7);
            keywords.add("`define", (byte) 7);
            keywords.add("`timescale", (byte) 7);
            keywords.add("`undef", (byte) 7);
            keywords.add("`ifdef", (byte) 7);
            keywords.add("`ifndef", (byte) 7);
            keywords.add("`else", (byte) 7);
            keywords.add("`endif", (byte) 7);
            keywords.add("`elsif", (byte) 7);
            keywords.add("`include", (byte) 7);
            keywords.add("`signed", (byte) 7);
            keywords.add("`unsigned", (byte) 7);
            keywords.add("`celldefine", (byte) 7);
            keywords.add("`endcelldefine", (byte) 7);
            keywords.add("`default_nettype_wire", (byte) 7);
            keywords.add("`unconnected_drive", (byte) 7);
            keywords.add("`nounconnected_drive", (byte) 7);
            keywords.add("`protect", (byte) 7);
            keywords.add("`endprotect", (byte) 7);
            keywords.add("`protected", (byte) 7);
            keywords.add("`endprotected", (byte) 7);
            keywords.add("`expand_vectornets", (byte) 7);
            keywords.add("`noexpand_ectornets", (byte) 7);
            keywords.add("`autoexpand_vectornets", (byte) 7);
            keywords.add("`remove_gatename", (byte) 7);
            keywords.add("`noremove_gatenames", (byte) 7);
            keywords.add("`remove_netname", (byte) 7);
            keywords.add("`noremove_netnames", (byte) 7);

            keywords.add("$display", (byte) 8);
            keywords.add("$write", (byte) 8);
            keywords.add("$fdisplay", (byte) 8);
            keywords.add("$fwrite", (byte) 8);
            keywords.add("$strobe", (byte) 8);
            keywords.add("$fstrobe", (byte) 8);
            keywords.add("$monitor", (byte) 8);
            keywords.add("$fmonitor", (byte) 8);
            keywords.add("$time", (byte) 8);
            keywords.add("$realtime", (byte) 8);
            keywords.add("$finish", (byte) 8);
            keywords.add("$stop", (byte) 8);

            keywords.add("$setup", (byte) 8);
            keywords.add("$hold", (byte) 8);
            keywords.add("$width", (byte) 8);
            keywords.add("$setuphold", (byte) 8);

            keywords.add("$readmemb", (byte) 8);
            keywords.add("$readmemh", (byte) 8);
            keywords.add("$sreadmemb", (byte) 8);
            keywords.add("$sreadmemh", (byte) 8);
            keywords.add("$getpattern", (byte) 8);
            keywords.add("$history", (byte) 8);
            keywords.add("$save", (byte) 8);
            keywords.add("$restart", (byte) 8);
            keywords.add("$incsave", (byte) 8);
            keywords.add("$scale", (byte) 8);
            keywords.add("$showscopes", (byte) 8);
            keywords.add("$showvars", (byte) 8);
        }
        return keywords;
    }

    /**
     * Closes the word from markStart up to i, the delimiter position. A word with a nonzero id
     * first flushes any plain text between tokenStart and markStart, then emits the word, and
     * tokenStart moves to i; a word with id 0 emits nothing and stays in the pending plain run.
     * Either way markStart moves past the delimiter and pendingKind is cleared, and the result is
     * false.
     */
    private boolean flushWord(Segment line, int i, char c) {
        int next = i + 1;
        int wordLen = i - markStart;
        byte id = keywordMap.lookup(line, markStart, i - markStart);
        switch (pendingKind) {
            case 1:
                id = 4;
                // Skips the quote and base letter so only the digits get id 4; the two skipped
                // characters fall into the plain gap emitted below.
                markStart += 2;
                wordLen -= 2;
                break;
            case 2:
                if (id == 0) {
                    id = 4;
                }
                break;
        }


        if (id != 0) {
            // Text between the last emitted run and the word goes out as a plain run, so the
            // word's run starts at its own offset.
            if ((markStart) != tokenStart) {
                addToken(markStart - tokenStart, (byte) 0);
            }

            // print id and word
            addToken(wordLen, id);

            // The delimiter at i is not emitted here; it stays pending for the caller.
            tokenStart = i;
        }

        markStart = next;
        pendingKind = 0;
        return false;
    }

    /**
     * Looks up the word at the given position in the HDL index of the current
     * project and, if a token is found there, colors it with that token's id.
     *
     * @param line line to be tokenized
     * @param lineIndex line index
     * @param start line offset
     * @param i char position
     * @return true if a project token was added
     */

    protected boolean lookupProjectToken(Segment line, int lineIndex, int start, int i) {
        boolean foundProjectToken = false;
        // Requires the session switch and an attached file; a line whose text starts with a dash
        // is skipped entirely.
        if (LanguageServerSession.isFrankEnabled() && file != null) {
            if (!line.toString().startsWith("-")) {
                Project project = PlanAhead.sharedInstance().getCurrentProject();
                if (project == null) {
                    return foundProjectToken;
                }
                int next = i + 1;
                // The column asked for is i minus the line offset, but the run below starts at
                // markStart and spans token.length characters, whichever column matched.
                Token token = project.getSession(LanguageType.HDL).tokenAt(file, lineIndex, i - start);
                if (token != null) {
                    byte id = token.id;
                    if (id != 0) {
                        int wordLen = token.length;
                        // Any plain text between the last run and markStart is emitted first so
                        // the token's run begins at markStart.
                        int j = markStart - tokenStart;
                        if (markStart != (tokenStart)) {
                            addToken(j, (byte) 0);
                        }

                        addToken(wordLen, id);
                        // Both positions jump past the token; the caller then sets its index to
                        // markStart - 1, so the loop increment lands on the first character after
                        // it.
                        tokenStart = markStart + wordLen;
                        markStart = tokenStart;
                        return true;
                    }
                }
            }
        }
        return foundProjectToken;
    }
}
