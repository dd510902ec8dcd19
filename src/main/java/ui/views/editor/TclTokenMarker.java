package ui.views.editor;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import javax.swing.text.Segment;

import ui.frmwork.TclCommandPanel;

public class TclTokenMarker extends TokenMarker {
	private KeywordMap keywordMap;
	private int lastTokenEnd;
	private int wordStart;
	private static KeywordMap keywords;
	
    static {
        LanguageSpecManager manager = LanguageSpecManager.getInstance();
        TclTokenMarker marker = new TclTokenMarker();
        manager.registerLanguageSpec(new LanguageSpec("TCL", "tcl", marker, "_", "#"));
    }

	public TclTokenMarker() {
		super();
		keywordMap = getKeywords();
	}
	
	public byte markTokensImpl(byte token, Segment line, int lineIndex) {
		boolean backslash = false;
		boolean inVariable = false;
		boolean bracedVariable = false;
		char[] array = line.array;
		int offset = line.offset;
		lastTokenEnd = offset;
		wordStart = offset;
		int end = line.offset + line.count;
		loop:
		for (int i = offset; i < end; ++i) {
			int next = i + 1;
			char c = array[i];
			if (c == '\\') {
				backslash = !backslash;
				continue;
			}
			switch (token) {
				case 0:
					switch (c) {
						case '\"':
							checkKeyword(line, i, c);
							if (backslash) {
								backslash = false;
								break;
							}
							addToken(i - lastTokenEnd, token);
							token = 3;
							wordStart = i;
							lastTokenEnd = i;
							break;
						case '#':
							if (backslash) {
								backslash = false;
								break;
							}
							addToken(i - lastTokenEnd, token);
							addToken(end - i, (byte) 1);
							lastTokenEnd = end;
							break loop;
						case '$':
							inVariable = true;
							if (backslash) {
								backslash = false;
								break;
							}
							// "${" starts a variable reference that ends at the closing brace
							bracedVariable = end - i > 1 && array[next] == '{';
							addToken(i - lastTokenEnd, token);
							token = 5;
							wordStart = i;
							lastTokenEnd = i;
							break;
						default:
							backslash = false;
							if (!Character.isLetterOrDigit(c) && c != '_' && c != ':') {
								checkKeyword(line, i, c);
							}
							continue;
					}
					break;
				case 3:
					if (backslash) {
						backslash = false;
						break;
					}
					if (c == '\"') {
						addToken(next - lastTokenEnd, token);
						token = 0;
						wordStart = next;
						lastTokenEnd = next;
					}
					break;
				case 4:
					if (backslash) {
						backslash = false;
						break;
					}
					break;
				case 5:
					if (backslash) {
						backslash = false;
					}
					if (bracedVariable) {
						if (c == '}') {
							addToken(next - lastTokenEnd, token);
							token = 0;
							wordStart = next;
							lastTokenEnd = next;
							inVariable = false;
						}
					} else if (c == ' ') {
						addToken(next - lastTokenEnd, token);
						token = 0;
						wordStart = next;
						lastTokenEnd = next;
					} else if (inVariable && !Character.isLetterOrDigit(c) && c != '_' && c != ':' && (!inVariable || c != '(')) {
						addToken(next - lastTokenEnd, token);
						token = 0;
						wordStart = next;
						lastTokenEnd = next;
						inVariable = false;
					}
					break;
				default:
					throw new InternalError("Invalid state: " + token);
			}
		}
		if (token == 0) {
			checkKeyword(line, end, '\u0000');
		}
		switch (token) {
			case 3:
			case 4:
				addToken(end - lastTokenEnd, (byte) 10);
				token = 0;
				break;
			case 5:
				addToken(end - lastTokenEnd, token);
				if (!backslash) {
					token = 0;
				}
				break;
			case 7:
				addToken(end - lastTokenEnd, token);
				if (!backslash) {
					token = 0;
				}
				break;
			default:
				addToken(end - lastTokenEnd, token);
		}
		return token;
	}
	
	protected static void addKeywordsFromString(String pkg) {
		String[] namespace = TclCommandPanel.getCommandNames(pkg);
		if (namespace != null) {
			for (String command : namespace) {
				keywords.add(command, (byte) 8);
			}
		}
	}
	
    public static KeywordMap getKeywords() {
    	if (keywords == null) {
    		keywords = new KeywordMap(false);
    		addKeywordsFromString("device::");
    		addKeywordsFromString("debug::");
    		addKeywordsFromString("");
    		// General commands
            keywords.add("after", (byte) 6);
            keywords.add("apply", (byte) 6);
            keywords.add("break", (byte) 6);
            keywords.add("case", (byte) 6);
            keywords.add("catch", (byte) 6);
            keywords.add("continue", (byte) 6);
            keywords.add("coroutine", (byte) 6);
            keywords.add("error", (byte) 6);
            keywords.add("eval", (byte) 6);
            keywords.add("for", (byte) 6);
            keywords.add("foreach", (byte) 6);
            keywords.add("if", (byte) 6);
            keywords.add("return", (byte) 6);
            keywords.add("switch", (byte) 6);
            keywords.add("tailcall", (byte) 6);
            keywords.add("throw", (byte) 6);
            keywords.add("try", (byte) 6);
            keywords.add("update", (byte) 6);
            keywords.add("uplevel", (byte) 6);
            keywords.add("vwait", (byte) 6);
            keywords.add("while", (byte) 6);
            keywords.add("append", (byte) 7);
            keywords.add("array", (byte) 7);
            keywords.add("auto_execok", (byte) 7);
            keywords.add("auto_import", (byte) 7);
            keywords.add("auto_load", (byte) 7);
            keywords.add("auto_mkindex", (byte) 7);
            keywords.add("auto_qualify", (byte) 7);
            keywords.add("auto_reset", (byte) 7);
            keywords.add("bgerror", (byte) 7);
            keywords.add("binary", (byte) 7);
            keywords.add("cd", (byte) 7);
            keywords.add("chan", (byte) 7);
            keywords.add("clock", (byte) 7);
            keywords.add("close", (byte) 7);
            keywords.add("concat", (byte) 7);
            keywords.add("dict", (byte) 7);
            keywords.add("encoding", (byte) 7);
            keywords.add("eof", (byte) 7);
            keywords.add("exec", (byte) 7);
            keywords.add("exit", (byte) 7);
            keywords.add("expr", (byte) 7);
            keywords.add("fblocked", (byte) 7);
            keywords.add("fconfigure", (byte) 7);
            keywords.add("fcopy", (byte) 7);
            keywords.add("file", (byte) 7);
            keywords.add("fileevent", (byte) 7);
            keywords.add("flush", (byte) 7);
            keywords.add("format", (byte) 7);
            keywords.add("gets", (byte) 7);
            keywords.add("glob", (byte) 7);
            keywords.add("global", (byte) 7);
            keywords.add("history", (byte) 7);
            keywords.add("incr", (byte) 7);
            keywords.add("info", (byte) 7);
            keywords.add("interp", (byte) 7);
            keywords.add("join", (byte) 7);
            keywords.add("lappend", (byte) 7);
            keywords.add("lassign", (byte) 7);
            keywords.add("library", (byte) 7);
            keywords.add("lindex", (byte) 7);
            keywords.add("linsert", (byte) 7);
            keywords.add("list", (byte) 7);
            keywords.add("llength", (byte) 7);
            keywords.add("load", (byte) 7);
            keywords.add("lrange", (byte) 7);
            keywords.add("lrepeat", (byte) 7);
            keywords.add("lreplace", (byte) 7);
            keywords.add("lreverse", (byte) 7);
            keywords.add("lsearch", (byte) 7);
            keywords.add("lset", (byte) 7);
            keywords.add("lsort", (byte) 7);
            keywords.add("namespace", (byte) 7);
            keywords.add("open", (byte) 7);
            keywords.add("package", (byte) 7);
            keywords.add("parray", (byte) 7);
            keywords.add("pid", (byte) 7);
            keywords.add("pkg::create", (byte) 7);
            keywords.add("pkgMkIndex", (byte) 7);
            keywords.add("proc", (byte) 7);
            keywords.add("puts", (byte) 7);
            keywords.add("pwd", (byte) 7);
            keywords.add("read", (byte) 7);
            keywords.add("refchan", (byte) 7);
            keywords.add("regexp", (byte) 7);
            keywords.add("regsub", (byte) 7);
            keywords.add("rename", (byte) 7);
            keywords.add("safe", (byte) 7);
            keywords.add("scan", (byte) 7);
            keywords.add("seek", (byte) 7);
            keywords.add("set", (byte) 7);
            keywords.add("socket", (byte) 7);
            keywords.add("source", (byte) 7);
            keywords.add("split", (byte) 7);
            keywords.add("string", (byte) 7);
            keywords.add("subst", (byte) 7);
            keywords.add("tcl_endOfWord", (byte) 7);
            keywords.add("tcl_findLibrary", (byte) 7);
            keywords.add("tcl_startOfNextWord", (byte) 7);
            keywords.add("tcl_startOfPreviousWord", (byte) 7);
            keywords.add("tcl_wordBreakAfter", (byte) 7);
            keywords.add("tcl_wordBreakBefore", (byte) 7);
            keywords.add("tclLog", (byte) 7);
            keywords.add("tell", (byte) 7);
            keywords.add("time", (byte) 7);
            keywords.add("tm", (byte) 7);
            keywords.add("trace", (byte) 7);
            keywords.add("unknown", (byte) 7);
            keywords.add("unload", (byte) 7);
            keywords.add("unset", (byte) 7);
            keywords.add("upvar", (byte) 7);
            keywords.add("variable", (byte) 7);
            keywords.add("argc", (byte) 7);
            keywords.add("argv", (byte) 7);
            keywords.add("argv0", (byte) 7);
            keywords.add("auto_index", (byte) 7);
            keywords.add("auto_oldpath", (byte) 7);
            keywords.add("auto_path", (byte) 7);
            keywords.add("env", (byte) 7);
            keywords.add("errorCode", (byte) 7);
            keywords.add("errorInfo", (byte) 7);
            keywords.add("tcl_interactive", (byte) 7);
            keywords.add("tcl_libpath", (byte) 7);
            keywords.add("tcl_library", (byte) 7);
            keywords.add("tcl_patchLevel", (byte) 7);
            keywords.add("tcl_pkgPath", (byte) 7);
            keywords.add("tcl_platform", (byte) 7);
            keywords.add("tcl_precision", (byte) 7);
            keywords.add("tcl_rcFileName", (byte) 7);
            keywords.add("tcl_rcRsrcName", (byte) 7);
            keywords.add("tcl_traceCompile", (byte) 7);
            keywords.add("tcl_traceExec", (byte) 7);
            keywords.add("tcl_version", (byte) 7);
            keywords.add("true", (byte) 4);
            keywords.add("false", (byte) 4);
            keywords.add("NULL", (byte) 4);
    	}
    	return keywords;
    }
	
    // private members
    private boolean checkKeyword(Segment s, int i, char current) {
        i++;
        int length = i - 1 - wordStart;
        byte id = keywordMap.lookup(s, wordStart, length);
        if (id != 0) {
            if (wordStart != lastTokenEnd) {
                addToken(wordStart - lastTokenEnd, (byte) 0);
            }
            addToken(length, id);
            lastTokenEnd = i - 1;
        }
        wordStart = i;
        return false;
    }
}
