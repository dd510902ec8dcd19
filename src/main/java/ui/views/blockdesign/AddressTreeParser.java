/*
 * Parses brace-delimited text into nested lists of maps. parseList cuts the text into tokens, and
 * parseEntry turns each token into a map from key to value. A key equal to 'children', in any
 * case, is parsed again as a list; every other value stays a string with its braces removed.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressTreeParser {

	/**
	 *
	 * @param argText the entire text representation of the tree
	 * @return a list of maps with key-value pairs
	 */
	public static List parse(String argText) {
		return parseList(argText);
	}

	private static List parseList(String argText) {
		List list = new ArrayList();
		int start = 0;
		while (start < argText.length()) {
			String entryStr = readToken(argText.substring(start, argText.length()));
			start+= entryStr.length();
			HashMap map = parseEntry(entryStr);
			list.add(map);
		}
		return list;
	}

	public static final String CHILDREN_KEY = "children";

	/**
	 * Keys and values alternate, separated by whitespace; for example, '{name foo children {{name
	 * bar}}}' gives name=foo and a children list holding one map with name=bar. The trimmed entry
	 * must not be empty, or charAt(0) throws.
	 */
	public static HashMap parseEntry(String argTextEntry) {
		HashMap map = new HashMap();
		String entry = argTextEntry.trim();
		if (entry.startsWith("{") && entry.endsWith("}")) {
			int start = entry.indexOf("{");
			int end = entry.lastIndexOf("}");
			entry = entry.substring(start + 1, end);
		}
		int last = entry.length();
		char cur = entry.charAt(0);
		int i = 1;
		StringBuilder key = new StringBuilder();
		while (i < last) {
			char prev = cur;
			cur = entry.charAt(i);
			// Walks the characters in pairs; the key grows by prev while neither prev nor cur is
			// whitespace.
			if (!(Character.isWhitespace(prev) || Character.isWhitespace(cur))) {
				key.append(prev);
				i++;
				continue;
			}

			while (Character.isWhitespace(prev) && Character.isWhitespace(cur)) {
				prev = cur;
				if (++i >= last) {
					break;
				}
				cur = entry.charAt(i);
			}

			if (Character.isWhitespace(prev) && !Character.isWhitespace(cur)) {
				i++;
			}

			// A non-space followed by a space ends the key; the value token is read from the next
			// character, and i moves one past that token.
			if (!Character.isWhitespace(prev) && Character.isWhitespace(cur)) {
				key.append(prev);
				String keyStr = key.toString();
				i++;
				String valueToken = readToken(entry.substring(i));
				i+= valueToken.length();
				if (i < entry.length()) {
					cur = entry.charAt(i);
				}
				i++;
				if (keyStr.equalsIgnoreCase(CHILDREN_KEY)) {
					if (valueToken.trim().startsWith("{") && valueToken.trim().endsWith("}")) {
						int start = valueToken.indexOf("{");
						int end = valueToken.lastIndexOf("}");
						valueToken = valueToken.substring(start + 1, end);
					}
					List value = parseList(valueToken);
					map.put(keyStr, value);
				}
				else {
					String value = valueToken.replaceAll("[{}]", "").trim();
					map.put(keyStr, value);
				}
				key = new StringBuilder();
				continue;
			}
		}
		return map;
	}

	/**
	 * A token starting with a brace runs to its matching close brace plus one following character;
	 * otherwise it runs up to the first whitespace.
	 */
	private static String readToken(String argValueText) {
		if (argValueText.startsWith("{")) {
			int i = 1;
			int openCount = 1;
			char prev;
			while (i < argValueText.length()) {
				prev = argValueText.charAt(i);
				i++;
				// The check comes after i++, so one character after the matching close brace is
				// kept; for example, '{a} b' gives '{a} '.
				if (openCount == 0) {
					break;
				}
				if (prev == '{') {
					++openCount;
				}
				else {
					if (prev == '}') {
						--openCount;
					}
				}
			}

			return argValueText.substring(0, i);
		}
		else {
			int spaceIndex = -1;
			for (int j = 0; j < argValueText.length(); j++) {
				if (Character.isWhitespace(argValueText.charAt(j))) {
					spaceIndex = j;
					break;
				}
			}
			spaceIndex = (spaceIndex > 0 ? spaceIndex : argValueText.length());
			return argValueText.substring(0, spaceIndex);
		}
	}
}
