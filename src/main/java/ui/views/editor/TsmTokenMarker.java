package ui.views.editor;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import javax.swing.text.Segment;

/*
 The TokenMarker Class: provides syntax highlighting for TSM files.
*/

public class TsmTokenMarker extends TokenMarker
{

	/*
	 This is a 'class' initializer for this TokenMarker
	*/
	static {
		LanguageSpecManager languageSpecManager = LanguageSpecManager.getInstance();
		// The static block builds one instance and registers it as the "TSM" language, so that
		// shared instance keeps tokenStart and lastMark between calls.
		TsmTokenMarker tokenMarker = new TsmTokenMarker();
		languageSpecManager.registerLanguageSpec(new LanguageSpec("TSM", "tsm", tokenMarker, "_", "#"));
	}

	private static KeywordMap keywords;
	private int tokenStart;
	private int lastMark;

	public TsmTokenMarker()
	{
		getKeywords();
	}

	/*
	 Main method for providing token marking
	*/
	public byte markTokensImpl(byte token, Segment segment, int lineIndex)
	{
		char[] array = segment.array;
		int offset = segment.offset;
		tokenStart = offset;
		lastMark = offset;
		// length is an end index into segment.array, not a count; the loop runs from offset up to
		// it.
		int length = segment.count + offset;
		boolean backslash = false;

	loop: for (int i = offset; i < length;) {
        int next = (i+1);

			char c = array[i];
			// Consecutive backslashes toggle the flag, so "\\\\" cancels out and only an odd run
			// escapes the next character.
			if (c == '\\') {
				backslash = !backslash;
				i++;
				continue;
			}

			switch (token) {
			case 0:


				switch (c) {
					case '"':
						// The word before the quote is checked for a keyword even when the quote
						// is escaped.
						markWord(segment, i);
						if (backslash) {
							backslash = false;
							i++;
							continue;
						}
						addToken(i - tokenStart, token);
						token = 3;
						lastMark = i;
						tokenStart = i;
						break;
					case '#':
						if (backslash) {
							backslash = false;
							i++;
							continue;
						}
						addToken(i - tokenStart, token);
						// An unescaped '#' makes the rest of the line one token of id 1 and stops
						// scanning.
						addToken(length - i, (byte) 1);
						tokenStart = length;
						break loop;
					case '$':
						backslash = false;
						// A '$' checks the preceding text for a keyword and moves lastMark onto
						// the '$', so "$flag0" is looked up as one word.
						markVariable(segment, i);
						i++;
						continue;


			default:
			  backslash=false;
					// Otherwise, we might be reading a keyword.
					if (!Character.isLetterOrDigit(c)
						&& c != '_'
						&& c != ':') {
						markWord(segment, i);

					}

					break;
			}
			break;
			case 3:
				if (backslash)
					backslash = false;
				else if (c == '"') {
					// next includes the closing quote in the string token, then scanning goes back
					// to state 0 after it.
					addToken(next - tokenStart, token);
					token = 0;
					lastMark = next;
					tokenStart = next;
				}
				break;
			case 4:
				if (backslash)
					backslash = false;
				break;
			default:
			  throw new InternalError("Invalid state: "+token);

			}
			i++;
		}

		// A word running to the end of the line has no divider after it, so it is checked here.
		if (token == 0)
			markWord(segment, length);

		switch (token) {
			case 3:
			case 4:
				// A string still open at line end is emitted as id 10 and the state goes back to
				// 0, so strings never carry over to the next line.
				addToken(length - tokenStart, (byte) 10);
				token = 0;
				break;
			case 7:
				addToken(length - tokenStart, token);
				// State 7 carries over to the next line only if the line ends on an unpaired
				// backslash.
				if (!backslash) {
					token = 0;
				}
				break;
			default:
				addToken(length - tokenStart,token);
				break;
		}

		return token;
	}

	/*
	  This method defines the words that are recognised as keywords.
	*/
	public static KeywordMap getKeywords() {
		if (keywords == null) {
			// ";" is added here with id 7 and again below with id 9.
			keywords = new KeywordMap(true);
			keywords.add(";", (byte) 7);

			String fn[] =  {"state", "if",  "then", "elseif", "else", "endif", "goto","trigger", "set_flag", "clear_flag", "increment_counter", "decrement_counter", "reset_counter" };

			for (String s : fn) {
				keywords.add(s, (byte) 7);
			}

			String bool[] = {"true", "false"};
			for (String s : bool) {
				keywords.add(s, (byte) 5);
			}

			String expr[] = {"==", "!=", "&&", "||", ">", ">=", "<", "<=", ";"};

			for (String s : expr){
				keywords.add(s, (byte) 9);
			}

			String var[] = {"$flag", "$counter"};

			for (String s : var) {
			  // The bound is inclusive, giving four names each, "$flag0" through "$flag3".
			  for (int i=0; i<=3;i++) {
			      keywords.add(s+i, (byte) 4);
			  }
			}
		}
		return keywords;
	}




	     // private members


	/*
	  This method determines whether the 'word' is a keyword.
	  If this is the case, it sets it accordingly  and also
	  keeps track of where in the line it is marked.
	*/
	private boolean markWord(Segment segment, int i) {
		markKeyword(segment, i - lastMark, i);
		lastMark = (i+1);
		return false;
	}


	// Checks the text before a '$' character for a keyword and moves the mark to the '$'.
	private boolean markVariable(Segment segment, int i) {

    // The length passed is i - lastMark, the same as the one markWord passes.
    markKeyword(segment, (i - lastMark), i);
		lastMark = (i);
		return false;
	}

	// checks the 'word' to see if it is actually a keyword and then highlights it.
	private void markKeyword(Segment segment, int length, int i)
  {
		// A lookup result of 0 means the text is not a keyword and nothing is emitted.
		byte id = keywords.lookup(segment, lastMark, length);
		if (id != 0) {
			if (lastMark != tokenStart) {
				addToken(lastMark - tokenStart, (byte) 0);
      }
			addToken(length, id);
			tokenStart = i;
		}
	}


}
