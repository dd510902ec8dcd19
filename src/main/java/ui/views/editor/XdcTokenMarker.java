/*
 * Splits single lines of XDC and SDC text into typed spans for the editor, carrying a state byte
 * from one line to the next. The static block registers one shared instance for both languages,
 * and getKeywords builds a static keyword map once, which each instance keeps. markTokensImpl
 * walks a line's characters through plain text (0), string (3), variable (5) and state 4, handing
 * spans to addToken; markKeyword looks up each word ended by a divider in plain text. addKeywords
 * writes into the same static map, so getKeywords must have run before it.
 */
package ui.views.editor;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import javax.swing.text.Segment;

import ui.frmwork.TclCommandPanel;

/*
 The TokenMarker Class: provides syntax highlighting for XDC and SDC files.
*/

public class XdcTokenMarker extends TokenMarker
{

	/*
	 This is a 'class' initializer for this TokenMarker
	*/
	static {
		LanguageSpecManager languageSpecManager = LanguageSpecManager.getInstance();
		XdcTokenMarker tokenMarker = new XdcTokenMarker();
		// Both languages get the same marker object, so its per-line fields serve either file
		// type.
		languageSpecManager.registerLanguageSpec(new LanguageSpec("XDC", "xdc", tokenMarker, "_", "#"));
		languageSpecManager.registerLanguageSpec(new LanguageSpec("SDC", "sdc", tokenMarker, "_", "#"));
	}

	private static KeywordMap keywords;
	/**
	 * Array index where the span not yet given to addToken begins; reset to the segment offset for
	 * each line.
	 */
	private int tokenStart;
	/**
	 * Array index where the current candidate word begins.
	 */
	private int lastMark;
	private KeywordMap keywordMap;

	public XdcTokenMarker() {
		keywordMap = getKeywords();
	}

	/*
	 Main method for providing token marking
	*/
	@Override
    public byte markTokensImpl(byte token, Segment segment, int lineIndex) {
		char[] array = segment.array;
		int offset = segment.offset;
		tokenStart = offset;
		lastMark = offset;
		// An end index into array, not a count: with offset 10 and count 5 it is 15.
		int length = segment.count + offset;
		// bracket marks a ${...} variable that ends only at '}'; variable marks a bare $name that
		// ends at a word divider.
		boolean backslash = false, bracket = false, variable = false;
	loop: for (int i = offset; i < length;) {
			int next = (i + 1);

			// Find current character
			char c = array[i];

			// Checks for \ sequences
			if (c == '\\') {

				// If it is then it toggles the backslash bit (ie, backslash NOT itself)
				backslash = !backslash;
				// Backslashes never reach the state switch, so they stay inside the open span; two
				// in a row cancel, so an escaped backslash followed by a quote still ends a
				// string.
				i++;
				continue;
			}

			// Select the current token marker state
			switch (token) {
			case 0:

				switch (c) {
				case '$':
					// we are now processing a variable		  
					variable = true;
					if (backslash) {
						backslash = false;
						
					} else {
						// A brace right after $ selects brace mode; the length check keeps
						// array[next] inside the line, so a $ as the last character gives length-i
						// of 1 and no read.
						bracket = ((length-i) > 1) && (array[next] == '{');
						// Start of a variable so previous word is not a keyword.
						addToken(i - tokenStart, token);
						token = 5;
						lastMark = i;
						tokenStart = i;
					}
					break;

				case '#':
					if (backslash) {
						backslash = false;
						
					} else {
						// An unescaped # closes the plain span, marks the remaining length - i
						// characters as type 1, and leaves the loop with an empty span for the
						// final addToken.
						addToken(i - tokenStart, token);
						addToken(length - i, (byte) 1);
						tokenStart = length;
						break loop;
					}
					break;

				case '"':
					// The word before the quote is looked up first, so a keyword directly before a
					// string is still marked.
					markKeyword(segment, i,c);
					if (backslash) {
						backslash = false;
						
					} else {
						addToken(i - tokenStart, token);
						token = 3;
						lastMark = i;
						tokenStart = i;
					}
					break;

				default:
					backslash = false;
					// Otherwise, we might be reading a keyword.
					if (!Character.isLetterOrDigit(c) && c != '_' && c != ':') {
						// Letters, digits, '_' and ':' continue a word; any other character ends
						// it and triggers a lookup of the text before it.
						markKeyword(segment, i,c);						
					}
					break;
				}
				break;
			
			case 5:

				if (backslash) {
					backslash = false;
				}
				
				if(bracket) {
					// In brace mode only '}' ends the variable and is included: for ${clk} the
					// span covers all six characters.
					if(c == '}') {
						addToken(next - tokenStart, token);
						token = 0;
						lastMark = next;
						tokenStart = next;
						variable = false;
						
					}
				} else {
					// A space ends a bare variable and is counted in its span.
					if(c == ' ') {
						// Space character ends the Token
						addToken(next - tokenStart, token);
						token = 0;
						lastMark = next;
						tokenStart = next;
						
					} else if (variable && !Character.isLetterOrDigit(c) && c != '_' && c != ':'
							&& !(variable && c == '(')) {

						//terminate the variable anyway if the current character is a word divider
						addToken(next - tokenStart, token);
						token = 0;
						
						lastMark = next;
						tokenStart = next;
						variable = false;
					}
				}
				
				break;

			// An unescaped quote is included in the string span and returns the state to plain
			// text.
			case 3:
				if (backslash) {
					backslash = false;
				} else if (c == '"') {
					addToken(next - tokenStart, token);
					token = 0;
					lastMark = next;
					tokenStart = next;
				}
				break;
			case 4:
				if (backslash) {
					backslash = false;
				}
				break;
			default:
				// Reached by any incoming state other than 0, 3, 4 and 5 as soon as a
				// non-backslash character is read.
				throw new InternalError("Invalid state: " + token);
			}
			i++;
		}

		if (token == 0) {
			// A word running to the line end has no divider after it, so it is looked up here with
			// length as its end index.
			markKeyword(segment, length, '\0');
		}

		switch (token) {
		// An unterminated string or state 4 span is marked type 10 and the next line starts in
		// plain text.
		case 3:
		case 4:
			addToken(length - tokenStart, (byte) 10);
            token = 0;
            break;
        // A variable still open at the line end is closed unless a backslash flag is pending,
        // which carries state 5 into the next line.
        case 5:
            addToken(length - tokenStart, token);
            if (!backslash) {
                token = 0;
            }
            break;
        case 7:
            addToken(length - tokenStart, token);
            if (!backslash) {
                token = 0;
            }

            break;
        default:
            // After a comment tokenStart equals length, so this span is empty.
            addToken(length - tokenStart, token);
            break;
        }

        // The returned state becomes the incoming token for the next line.
        return token;
    }

	// Adds the command names returned for the given name as keywords.
	protected static void addKeywords(String s)
	{
		// A null result adds nothing; each returned name becomes a type 8 keyword in the shared
		// map.
		String[] strs = TclCommandPanel.getCommandNames(s);

		if(strs != null){
        for (String str : strs)
        {
        keywords.add(str, (byte) 8);
        }
      }
    }

    /*
      This method defines the words that are recognised as keywords.
    */
	public static KeywordMap getKeywords() {
		// Built only on the first call; later calls return the same map, including names added by
		// addKeywords.
		if (keywords == null) {
			keywords = new KeywordMap(false);
			String[] keyword3_arr = {"array", "catch", "concat", "getenv", "glob", "global", "incr", "join", "lappend", "lassign",
					"lindex", "linsert", "list", "llength", "lrange","lrepeat", "lreplace", "lreverse", "lsearch", "lset",
					"lsort", "name", "proc", "puts", "regexp", "regsub", "set", "source", "uniquify"};

			for (String s : keyword3_arr) {
				keywords.add(s, (byte) 6);
			}


			String[] keyword3_arr2 = {"add_cells_to_pblock", "all_clocks", "all_cpus", "all_dsps", "all_fanin",
  			"all_fanout", "all_hsios", "all_inputs", "all_outputs", "all_rams","all_registers",  "all_ffs",  "all_latches",
			  "assert_property","assert_same",
			  "create_pblock", "create_clock", "create_generated_clock", "create_property","create_waiver", "create_waiver",
					"delete_waivers", "get_waivers", "report_waivers", "write_waivers",
					"current_design", "current_instance", "delete_pblock", "endgroup", "get_attribute", "get_cells", "get_clocks", "get_generated_clocks",
			    "get_hierarchy_separator", "get_iobanks", "get_nets", "get_package_pins", "get_param", "get_path_groups", "get_pblocks",
					"get_pins", "get_ports", "get_primitives", "get_property", "get_sites", "get_timing_arcs"};

			for (String s : keyword3_arr2) {
				keywords.add(s, (byte) 7);
			}

			String[] keyword3_arr3 = {"group_path", "filter", "list_attribute", "list_attribute_value", "list_param",
					"list_property", "list_property_value", "make_diff_pair_ports", "remove_cells_from_pblock", "resize_pblock",
					"set_attribute", "set_bus_skew", "set_case_analysis",
					"set_clock_gating", "set_clock_gating_check", "set_clock_groups", "set_clock_latency",
					"set_clock_sense", "set_clock_transition", "set_clock_uncertainty",
					"set_data_check", "set_default_switching_activity", "set_disable_timing",
					"set_external_delay", "set_false_path", "set_hierarchy_separator", "set_input_delay",
			    "set_input_jitter",  "set_load", "set_logic_dc", "set_logic_one", "set_logic_zero", "set_logic_unconnected",
					"set_max_delay","set_max_time_borrow","set_max_route_layer", "set_min_delay", "set_operating_conditions",
					"set_package_pin_val", "set_param", "set_parameter", "set_propagated_clock", "set_power_opt", "set_switching_activity", "set_system_jitter","set_units"};

			for (String s : keyword3_arr3) {
				keywords.add(s, (byte) 7);
			}

			String[] keyword4_arr = {"set_multicycle_path","set_output_delay","set_property","startgroup"};
			for (String s : keyword4_arr) {
				keywords.add(s, (byte) 7);
			}
			String[] keyword5_arr = {"create_debug_core", "create_debug_port", "connect_debug_port","get_debug_cores", "get_debug_ports"};
			for (String s : keyword5_arr) {
				keywords.add(s, (byte) 7);
			}
			String[] keyword6_arr = {"bel", "loc", "site", "hdpcloc", "is_bel_fixed", "is_site_fixed", "is_loc_fixed", "is_fixed",
					"rpm", "lock_pins", "route", "fixed_route", "is_route_fixed", "crossing_slrs","vref"};

			for (String s : keyword6_arr) {
				keywords.add(s, (byte) 7);
			}

			String[] bool = {"true", "false", "NULL"};
			for (String s : bool) {
				keywords.add(s, (byte) 4);
			}
		}

		return keywords;
	}


	// checks the 'word' to see if it is actually a keyword and then highlights it.
	 private boolean markKeyword(Segment segment, int i, char c) {
	 	 // The next word starts one past the divider at i, so the divider is never part of a
	 	 // looked-up word.
	 	 int nextMark=(i+1);
		 // With lastMark 4 and a space at 7 the word is three characters, indexes 4 to 6.
		 int len=i-lastMark;
		byte id = keywordMap.lookup(segment, lastMark, len);
		if (id != 0) {
			// Pending plain text before the word is emitted as type 0 so the keyword gets a span
			// of its own.
			if (lastMark != tokenStart) {
				addToken(lastMark - tokenStart, (byte) 0);
			}
			addToken(len, id);
			// The divider at i stays in the following plain span.
			tokenStart = i;
		}
		// Advances on hit or miss; at the line end, with i equal to length, it points past the
		// line.
		lastMark = nextMark;
		return false;
	 }


}
