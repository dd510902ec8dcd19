/*
 * Splits a message's meta markup into MetaEntry items and builds a MessageLink over them that
 * finds file and line locations. Text is split at each "<meta" tag: the part before "/>" becomes a
 * typed entry, and plain text around the tags becomes untyped entries. The entry list can be
 * rejoined as rule text or turned into display text, and the meta hierarchy is read from it once
 * and then cached.
 */
package ui.frmwork.debug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.msgmgr.messagemanageri;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

public class RuleParser {

	private ArrayList rules = new ArrayList();
	private MessageLink matcher;
	private String[] metaHierarchy;
	/**
	 * Maps each MetaType's string form to its constant.
	 */
	final static HashMap tokenLookup = new HashMap();
	static {
		for (MetaType token : MetaType.values())
			tokenLookup.put(token.getString(), token);
	}

	/**
	 * A message without meta info yields a single plain entry holding its full text.
	 */
	public RuleParser(Message msg, ProcessGroup pg) {
		if (msg.hasMetaInfo())
			parseInto(msg.getMetaMessage(), rules, pg);
		else
			rules.add(new MetaEntry(msg.getMessage(), pg));

		Pair location = new Pair(msg.getDetailedMetaMessage(), msg.getMetaResolution());
		matcher = new MessageLink(rules, msg.getDisplayId(), location);
	}

	public static void parseInto(String s, ArrayList array, ProcessGroup pg) {
		String markupText = s;
		// Example: "Err <meta T=\"x.v\" value=v context=c/> here" splits into "Err " and the tag
		// part; the first has no "/>" and stays plain text, and the second gives a typed entry
		// followed by the plain " here".
		String[] fragment = markupText.split("<meta");
		if (fragment.length < 2)
			array.add(new MetaEntry(markupText, pg));
		else {
			for (String tag : fragment) {
				int intro = tag.indexOf("/>");
				if (intro < 0)
					array.add(new MetaEntry(tag, pg));
				else {
					final String header = tag.substring(0, intro).trim();
					final int separator = header.indexOf("=");
					// The tag type is the text before the first '=', the data is the text after it
					// up to "value=", and quotes are removed from the data.
					final MetaType token = MetaType.forName(header.substring(
							0, separator));
					String[] rule = header.substring(separator + 1, header.length()).split("value=");
					String metaData = trim(rule[0]);
					if (token == MetaType.HD_FILE)
						metaData = HFileUtils.getAbsolutePath(new File(metaData));
					
					String context = "";
					String pid = "";
					if (rule.length > 1) {
						rule = rule[1].split("context=");
						// Only when "context=" splits the rest into exactly two parts are the last
						// two fields set, from the text before and after it; otherwise both stay
						// "".
						if (rule.length == 2) {
							context = trim(rule[0]);
							pid = trim(rule[1]);
						}
					}
					array.add(new MetaEntry(token, metaData, context, pid, pg));
					markupText = (intro + 2) <= tag.length() ? tag.substring(
							intro + 2, tag.length()) : "";
					array.add(new MetaEntry(markupText, pg));
				}
			}
		}
	}

	/** Trim quotation characters else regular trim functionality. */
	private static String trim(String value) {
		
		// on linux remove backslashes
		if(HSystem.isLinux())
			value = value.replace("\\", "");
			
		// Removes every double quote in the string, not only the ones at its ends.
		return value.replace("\"","").trim();
	}

	public ArrayList getRules() {
		return rules;
	}

	public MessageLink getMatcher() {
		return matcher;
	}

	String getRuleText() {
		return joinRules(rules);
	}

	/** Reconcatenates the instance array to a rule string. */
	public static String joinRules(ArrayList rules) {
		final StringBuilder buffer = new StringBuilder();
		for (Iterator i = rules.iterator(); i.hasNext();) {
			final MetaEntry rule = (MetaEntry) i.next();
			// File entries are put back in double quotes, since parseInto removed the quotes.
			if (rule.getType() == MetaType.HD_FILE)
				buffer.append("\"");
			buffer.append(rule.getData());
			if (rule.getType() == MetaType.HD_FILE)
				buffer.append("\"");
		}
		return buffer.toString();
	}

	String getDisplayText() {
		final StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < rules.size(); i++) {
			final MetaEntry rule = (MetaEntry) rules.get(i);
			// File entries are left out of the display text; when one is followed by a colon entry
			// and then a line entry, "Line" is written in its place.
			if (rule.getType() == MetaType.HD_FILE) { // under certain
				// conditions: if
				// FILE is
				// followed by
				// LINE
				// aggregate
				// it.
				if (((i + 2) < rules.size())
						&& ((MetaEntry) rules.get(i + 1)).isColon()
						&& ((MetaEntry) rules.get(i + 2)).getType() == MetaType.HD_LINE) {
					buffer.append("Line"); // l10n - do not loc
				}
			} else
				buffer.append(rule.getData());
		}
		return buffer.toString();
	}

	/** Indicates whether there is any range, pattern, alias or filter criteria */
	public boolean hasAdvancedCriteria() {
		return matcher.hasLines() || matcher.hasFiles() || matcher.hasAnyType();
	}

	public boolean hasMetaData() {
		String[] hierarchy = getMetaHierarchy();
		return hierarchy != null && hierarchy.length > 0;
	}

	public String[] getMetaHierarchy() {
		// Computed once from the first META_DATA_HIER entry; with no valid value the cache holds
		// an empty array, so hasMetaData is false.
		if (metaHierarchy == null) {
			String info = null;
			for (int i = 0; i < rules.size(); i++)
				if (((MetaEntry) rules.get(i)).getType() == MetaType.META_DATA_HIER) {
					info = ((MetaEntry) rules.get(i)).getValue();
					break;
				}
			if (Strings.isValid(info))
				metaHierarchy = info.split("\\"
						+ messagemanageri.getMetaDisplayValueSeparator());
			else
				metaHierarchy = new String[0];
		}
		return metaHierarchy;
	}

	/**
	 * Returns the file of the message.
	 */
	public File getFile() {
		return matcher.getFirstFile();
	}

	public String getLineNumber() {
		int start = matcher.getFirstLine();
		// A first line below 0 means no line is known, and null is returned.
		return start > -1 ? String.valueOf(start) : null;
	}
}
