/*
 * Syntax-highlights VHDL lines for the editor by extending the library's VHDL token marker with a
 * larger shared keyword map. When the language-server mode is on, it also uses token ids from the
 * current project's HDL session for this marker's file. A static initializer registers one
 * instance under the "VHDL" language spec when the class loads. markTokensImpl walks a line
 * character by character through a small state machine, and it, matchKeyword and matchProjectToken
 * all emit tokens using the shared tokenStart and wordStart cursors. Keyword hits may also rewrite
 * letters in the line buffer to the configured case.
 */
package ui.views.editor;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.VHDLTokenMarker;

import java.io.File;
import java.util.Set;

import javax.swing.text.Segment;

import ui.PlanAhead;
import ui.data.lsp.LanguageServerSession;
import ui.data.lsp.LanguageType;
import ui.project.Project;

public class VhdlProjectTokenMarker extends VHDLTokenMarker {

    ////////////////////////////
    //
    // STATIC
    //
    ////////////////////////////

    static {
        // Runs once when the class loads; registerLanguage constructs an instance, whose
        // constructor calls getKeywords, so the shared map is built at that moment.
        registerLanguage();
    }

    /**
     * Must stay without an initializer: static initializers run in text order, so an explicit "=
     * null" here would run after the block above and wipe the map it just built.
     */
    private static KeywordMap sharedKeywords;

    /**
     * Registers a marker with no file, so matchProjectToken never queries the language session for
     * it. A second call registers another instance, but that instance reuses the already-built
     * shared map.
     */
    public static void registerLanguage() {
        LanguageSpecManager manager = LanguageSpecManager.getInstance();
        VhdlProjectTokenMarker marker = new VhdlProjectTokenMarker();
        manager.registerLanguageSpec(new LanguageSpec("VHDL", "vhdl:vhd", marker, "_", "--"));
    }

    ////////////////////////////
    //
    // DATA
    //
    ////////////////////////////

    protected KeywordMap keywords;
    /**
     * Start in line.array of the run not yet passed to addToken; every emitting path moves it
     * forward to just past what it emitted.
     */
    protected int tokenStart;
    /**
     * Start of the current word candidate that matchKeyword looks up; it moves past each delimiter
     * whether or not the word matched.
     */
    protected int wordStart;

    /**
     * File handed to the HDL session for per-position token lookups; null turns project lookups
     * off.
     */
    protected File file;

    ////////////////////////////
    //
    // CONSTRUCTORS
    //
    ////////////////////////////

    public VhdlProjectTokenMarker() {
        this(null);
    }

    public VhdlProjectTokenMarker(File file) {
        this.file = file;
        // Every instance holds the same map object, so anything added to sharedKeywords shows up
        // in all markers.
        this.keywords = getKeywords();
    }

    ////////////////////////////
    //
    // KEYWORDS
    //
    ////////////////////////////

    public static KeywordMap getKeywords() {

        // The first call builds the map and later calls return that same object.
        if (sharedKeywords != null) {
            return sharedKeywords;
        }
        sharedKeywords = new KeywordMap(true);

        // copy the base VHDL keywords, leaving out "e"
        KeywordMap vhdlKeywords = VHDLTokenMarker.getKeywords();
        // Copies each base entry with its original id, so base keywords keep their ids unless a
        // later add replaces them.
        for (String keys : (Set<String>) VHDLTokenMarker.getKeywords().keyWordSet()) {
            if (keys.equals("e")) {
                continue;
            }
            sharedKeywords.add(keys, vhdlKeywords.get(keys));
        }

        //extra keywords
        sharedKeywords.add("positive", (byte) 8);

        //reserved words and numeric_std functions
        sharedKeywords.add("abs", (byte) 6);
        sharedKeywords.add("access", (byte) 6);
        sharedKeywords.add("array", (byte) 6);
        sharedKeywords.add("assert", (byte) 6);
        sharedKeywords.add("attribute", (byte) 6);
        sharedKeywords.add("block", (byte) 6);
        sharedKeywords.add("body", (byte) 6);
        sharedKeywords.add("buffer", (byte) 6);
        sharedKeywords.add("bus", (byte) 6);
        sharedKeywords.add("configuration", (byte) 6);
        sharedKeywords.add("disconnect", (byte) 6);
        sharedKeywords.add("exit", (byte) 6);
        sharedKeywords.add("generate", (byte) 6);
        sharedKeywords.add("group", (byte) 6);
        sharedKeywords.add("guarded", (byte) 6);
        sharedKeywords.add("impure", (byte) 6);
        sharedKeywords.add("inertial", (byte) 6);
        sharedKeywords.add("label", (byte) 6);
        sharedKeywords.add("linkage", (byte) 6);
        sharedKeywords.add("literal", (byte) 6);
        sharedKeywords.add("mod", (byte) 6);
        sharedKeywords.add("nand", (byte) 6);
        sharedKeywords.add("new", (byte) 6);
        sharedKeywords.add("next", (byte) 6);
        sharedKeywords.add("nor", (byte) 6);
        sharedKeywords.add("open", (byte) 6);
        sharedKeywords.add("others", (byte) 6);
        sharedKeywords.add("postponed", (byte) 6);
        sharedKeywords.add("procedural", (byte) 6);
        sharedKeywords.add("protected", (byte) 6);
        sharedKeywords.add("pure", (byte) 6);
        sharedKeywords.add("record", (byte) 6);
        sharedKeywords.add("reference", (byte) 6);
        sharedKeywords.add("register", (byte) 6);
        sharedKeywords.add("reject", (byte) 6);
        sharedKeywords.add("rem", (byte) 6);
        sharedKeywords.add("report", (byte) 6);
        sharedKeywords.add("rol", (byte) 6);
        sharedKeywords.add("ror", (byte) 6);
        sharedKeywords.add("select", (byte) 6);
        sharedKeywords.add("severity", (byte) 6);
        sharedKeywords.add("shared", (byte) 6);
        sharedKeywords.add("sla", (byte) 6);
        sharedKeywords.add("sll", (byte) 6);
        sharedKeywords.add("sra", (byte) 6);
        sharedKeywords.add("srl", (byte) 6);
        sharedKeywords.add("subtype", (byte) 6);
        sharedKeywords.add("shift_left", (byte) 6);
        sharedKeywords.add("shift_right", (byte) 6);
        sharedKeywords.add("rotate_left", (byte) 6);
        sharedKeywords.add("rotate_right", (byte) 6);
        sharedKeywords.add("RESIZE", (byte) 6);
        sharedKeywords.add("TO_INTEGER", (byte) 6);
        sharedKeywords.add("TO_UNSIGNED", (byte) 6);
        sharedKeywords.add("TO_SIGNED", (byte) 6);
        sharedKeywords.add("TO_01", (byte) 6);
        sharedKeywords.add("type", (byte) 6);
        sharedKeywords.add("unaffected", (byte) 6);
        sharedKeywords.add("units", (byte) 6);
        sharedKeywords.add("until", (byte) 6);
        sharedKeywords.add("with", (byte) 6);
        sharedKeywords.add("xnor", (byte) 6);

        // add libraries and libraries keywords
        addLibraryKeywords();
        // addLibraryKeywords writes into sharedKeywords directly, so it must run after the map is
        // created above.
        return sharedKeywords;
    }

    /**
     * Requires sharedKeywords to be non-null; its only caller, getKeywords, guarantees this. All
     * entries here get id 7.
     */
    protected static void addLibraryKeywords() {
        //package names
        sharedKeywords.add("std_logic", (byte) 7);
        sharedKeywords.add("std_logic_misc", (byte) 7);
        sharedKeywords.add("std_logic_textio", (byte) 7);
        sharedKeywords.add("numeric_bit", (byte) 7);
        sharedKeywords.add("numeric_std", (byte) 7);
        sharedKeywords.add("math_real", (byte) 7);
        sharedKeywords.add("math_complex", (byte) 7);
        sharedKeywords.add("std_logic_1164", (byte) 7);
        sharedKeywords.add("std_logic_misc", (byte) 7);
        sharedKeywords.add("std_logic_textio", (byte) 7);
        sharedKeywords.add("std_logic_arith", (byte) 7);
        sharedKeywords.add("numeric_bit", (byte) 7);
        sharedKeywords.add("numeric_std", (byte) 7);
        sharedKeywords.add("std_logic_signed", (byte) 7);
        sharedKeywords.add("std_logic_unsigned", (byte) 7);
        sharedKeywords.add("math_real", (byte) 7);
        sharedKeywords.add("math_complex", (byte) 7);

        //data types IEEE std_logic_1164
        sharedKeywords.add("std_logic_vector", (byte) 7);
        sharedKeywords.add("std_ulogic", (byte) 7);
        sharedKeywords.add("std_ulogic_vector", (byte) 7);

        sharedKeywords.add("to_bit", (byte) 7);
        sharedKeywords.add("to_std", (byte) 7);
        sharedKeywords.add("to_stdulogic", (byte) 7);
        sharedKeywords.add("to_bitvector", (byte) 7);
        sharedKeywords.add("to_stdlogicvector", (byte) 7);

        //IEEE std_logic_1164 functions
        sharedKeywords.add("rising_edge", (byte) 7);
        sharedKeywords.add("falling_edge", (byte) 7);
        sharedKeywords.add("is_x", (byte) 7);

        sharedKeywords.add("conv_std_logic_vector", (byte) 7);
        sharedKeywords.add("conv_integer", (byte) 7);
        sharedKeywords.add("conv_signed", (byte) 7);
        sharedKeywords.add("conv_unsigned", (byte) 7);
        sharedKeywords.add("unsigned", (byte) 7);
        sharedKeywords.add("signed", (byte) 7);
        //std_logic_unsigned
        sharedKeywords.add("shl", (byte) 7);
        sharedKeywords.add("shr", (byte) 7);
    }


    /**
     * Takes the state left by the previous line and returns the state for the next one. The
     * section labels give the meaning of each state: 0 default, 1 and 2 comment, 3 string, 4
     * character literal. Every emitted token starts at tokenStart and extends it, so lengths are
     * always measured from that cursor.
     */
    public byte markTokensImpl(byte state, Segment line, int lineIndex) {
        char[] array = line.array;
        int offset = line.offset;
        tokenStart = offset;
        wordStart = offset;
        int lastOffset = line.count + offset;
        // Toggled on each backslash, so a pair cancels out. The backslash itself is skipped, and
        // the flag marks the character after it as escaped.
        boolean backslash = false;

        loop:
        for (int i = offset; i < lastOffset; i++) {
            int next = (i + 1);

            char c = array[i];
            if (c == '\\') {
                backslash = !backslash;
                continue;
            }

            switch (state) {
                ////////////////////////////
                // DEFAULT STATE
                ////////////////////////////

                case 0:
                    switch (c) {
                        case '"':
                            // The quote ends any word before it, so that word is looked up first.
                            // An escaped quote leaves the marker in the default state.
                            matchKeyword(line, i, c);
                            if (backslash) {
                                backslash = false;
                            } else {
                                addToken(i - tokenStart, state);
                                state = 3;
                                wordStart = tokenStart = i;
                            }
                            break;

                        case ':':
                            // If language-server mode is on, or the word before the colon was a
                            // keyword, the colon is left for a later token. Otherwise the pending
                            // text plus the colon becomes one id-5 token; for "a:" with no
                            // keyword, that is a single token of length 2.
                            if (LanguageServerSession.isFrankEnabled() || matchKeyword(line, i, c)) {
                                continue;
                            }
                            backslash = false;
                            addToken(next - tokenStart, (byte) 5);
                            wordStart = tokenStart = next;
                            break;
                        case '-':
                            backslash = false;
                            // Runs before the comment check, but only does anything when
                            // language-server mode is on.
                            matchProjectToken(line, lineIndex, offset, i);
                            // At least two characters must remain before array[next] can be read.
                            if ((lastOffset - i) > 1) {
                                switch (array[next]) {
                                    case '-':
                                        // "--" starts a comment running to the end of the line
                                        addToken(i - tokenStart, state);
                                        // For the line "x -- c" at offset 0, this emits "x " as id
                                        // 0 (length 2), then "-- c" as id 1 (length 4), and ends
                                        // the scan.
                                        addToken(lastOffset - i, (byte) 1);
                                        wordStart = tokenStart = lastOffset;
                                        break loop;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case '#':
                            if (backslash) {
                                backslash = false;
                            }
                            break;

                        default:
                            backslash = false;
                            // Only letters, digits and underscores continue a word. Any other
                            // character ends it and triggers a lookup; both outcomes break,
                            // because matchKeyword has already emitted whatever was needed.
                            if (!Character.isLetterOrDigit(c) && c != '_') {
                                if (matchKeyword(line, i, c)) {
                                    break;
                                }
                                break;
                            } else if (LanguageServerSession.isFrankEnabled()) {
                                // In language-server mode, every word character asks the session
                                // for a token at its column.
                                matchProjectToken(line, lineIndex, offset, i);
                                break;
                            }
                            break;
                    }

                    break;

                ////////////////////////////
                // COMMENT
                ////////////////////////////

                case 1:
                    backslash = false;
                case 2:
                    backslash = false;
                    if (c == '*' && (lastOffset - i) > 1 && array[next] == '/') {
                        i = ++i;
                        addToken((i + 1) - tokenStart, state);
                        tokenStart = wordStart = (i + 1);
                        state = 0;
                    }
                    break;

                ////////////////////////////
                // STRING LITERAL
                ////////////////////////////

                case 3:
                    // An escaped character never closes the string. An unescaped quote closes it,
                    // and the token includes that quote.
                    if (backslash) {
                        backslash = false;
                    } else if (c == '"') {
                        addToken(next - tokenStart, state);
                        wordStart = tokenStart = next;
                        state = 0;
                    }
                    break;

                ////////////////////////////
                // CHARACTER LITERAL
                ////////////////////////////

                case 4:
                    if (backslash) {
                        backslash = false;
                    } else if (c == '\'') {
                        // The closing apostrophe is included, and the literal is emitted with id 3
                        // rather than the state number.
                        addToken(next - tokenStart, (byte) 3);
                        wordStart = tokenStart = next;
                        state = 0;
                    }
                    break;

                default:
                    throw new InternalError("Invalid state: "
                            + state);
            }

        }

        // The end of the line acts as a delimiter, so a word running to the last character still
        // gets a keyword lookup.
        if (state == 0) {
            matchKeyword(line, lastOffset, '\0');
        }
        // Whatever is left from tokenStart to the end of the line is emitted here. An unterminated
        // string or character literal gets id 10, and the state resets, so the next line starts in
        // the default state.
        switch (state) {
            case 3:
            case 4:
                // unterminated literal
                addToken(lastOffset - tokenStart, (byte) 10);
                state = 0;
                break;
            case 7:
                addToken(lastOffset - tokenStart, state);
                if (!backslash) {
                    state = 0;
                }
            default:
                addToken(lastOffset - tokenStart, state);
                break;
        }
        // An open block comment in state 1 or 2 is returned unchanged, so it carries on into the
        // next line.
        return state;
    }

    /**
     * Looks up the word from wordStart up to i, excluding i. On a hit, it emits any plain text
     * before the word as id 0, then the word with its id, and moves tokenStart to i so the
     * delimiter joins the next token. For "type " at offset 0 with i=4, this emits length 4 with
     * id 6, sets tokenStart to 4 and wordStart to 5.
     */
    protected boolean matchKeyword(Segment line, int i, char c) {

        boolean found = false;
        int nextWordStart = i + 1;

        int len = i - wordStart;
        byte id = keywords.lookup(line, wordStart, len);

        if (id != 0) {
            found = true;
            if (wordStart != tokenStart) {
                addToken(wordStart - tokenStart, (byte) 0);
            }
            addToken(len, id);
            tokenStart = i;
            int start = wordStart;
            int end = i;

            // rewrite the keyword in the configured case
            if (getKeywordCase() == 1 || getAllLowerCase()) {
                char[] array = line.array;
                for (int x = start; x < end; x++) {
                    array[x] = Character.toLowerCase(array[x]);
                }
            } else if (getKeywordCase() == 2) {
                char[] array = line.array;
                for (int x = start; x < end; x++) {
                    array[x] = Character.toUpperCase(array[x]);
                }
            }
        }
        wordStart = nextWordStart;
        return found;
    }

    /**
     * Asks the HDL session for a token at column index - offset of line lineIndex; it returns
     * false without emitting anything when the mode is off, there is no file, the line text starts
     * with "-", or there is no project or token. On a hit with a non-zero id, it emits the pending
     * plain run as id 0, then the token's length with its id.
     */
    protected boolean matchProjectToken(Segment segment, int lineIndex, int offset, int index) {
        boolean found = false;
        if (LanguageServerSession.isFrankEnabled() &&
                file != null && !segment.toString().startsWith("-")) {
            // If no project is open, there is no session to ask, so nothing is emitted.
            Project project = PlanAhead.sharedInstance().getCurrentProject();
            if (project == null) {
                return found;
            }
            int jump = (index + 1);
            Token token = project.getSession(LanguageType.HDL).tokenAt(file, lineIndex, (index - offset));
            if (token == null) {
                return found;
            }
            byte id = token.id;
            if (id != 0) {
                found = true;
                int length = token.length;
                int len = wordStart - tokenStart;
                if (wordStart != tokenStart) {
                    addToken(len, (byte) 0);
                }
                addToken(length, id);
                // With index at offset+4 and a token of length 3, tokenStart becomes offset+7 and
                // wordStart becomes offset+8.
                tokenStart = index + length;
                wordStart = jump + length;
            }
        }
        return found;
    }

}
