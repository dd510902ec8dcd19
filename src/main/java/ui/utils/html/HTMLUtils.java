/*
 * Static helpers that build and take apart HTML strings for Swing text. They add or strip the html
 * root tags, escape or encode special characters, and wrap text in fonts, headers, links and
 * indents. They also turn HTML back into plain text through the Swing parser, add default CSS
 * rules to an HTMLDocument and fetch a page through an HTTP proxy. A few XML escaping helpers come
 * at the end, and several methods return input unchanged when Strings.isValid rejects it.
 */
package ui.utils.html;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

public class HTMLUtils
{
	/**
	 * The line break that replaceSpecialNonHTMLTagChars, replaceAllSpecialChars and convertToHTML
	 * put in place of '\n'; htmlToPlainText turns it back into a space.
	 */
	public static final String HTML_NEWLINE = "<br>";
	public static final String HTML_SPACE = "&nbsp;";
	/**
	 * Despite their names, HTML_START_TAG and HTML_END_TAG are the escaped forms of '<' and '>'.
	 */
	public static final String HTML_START_TAG = "&lt;";
	public static final String HTML_END_TAG = "&gt;";
	
	public static final String HTTP_CHARSET_ENCODING = "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">";

	public static final String LABEL_FONT = "<font color=\"black\" face=\"Arial\" size=\"-1\">";
	
	public static String wrapWithHTMLRootTags(String text)
	{
		return addHTMLRootTags(text);
	}
	
	public static String addHTMLRootTags(String text)
	{
		if(!Strings.isValid(text))
		{
			return text;
		}
		// Each tag is added only when missing: "x" becomes "<html>x</html>", while "<html>x" only
		// gains the closing tag.
		if(!startsWithHTML(text))
		{
			text = "<html>" + text;
		}
		if(!endsWithHTML(text))
		{
			text+= "</html>";
		}
		return text;
	}
	
	public static String createHTMLString(String str)
	{
		// Defaults: no centering, no bold, and every special character escaped.
		return createHTMLString(str,false,true);
	}
	
	public static String createHTMLString(String str, boolean all)
	{
		// Here the flag is all; center and bold are both off.
		return createHTMLString(str,false,false,all);
	}
	
	public static String createHTMLString(String str, boolean center, boolean all)
	{
        return createHTMLString(str,center,false,all);
	}
	
	public static String createHTMLString(String str, int wrapWidth)
	{
        // The width is divided by the scale factor taken as a percentage, so 300 at factor 150
        // gives a 200px body width.
        float width= (wrapWidth/(SwingUtils.getScaleFactor()/100.0F));
		// stripHTMLPrefix drops the "<html>" added by the inner call, so the result opens with
		// only the body-styled root.
		return ("<html><body style='width: "+((int)width)+"px'>")+stripHTMLPrefix(createHTMLString(str));

	}

	public static String createHTMLString(String str, boolean center, boolean bold, boolean all)
	{
        // str must not be null; the 32 spare chars leave room for the tags added around the
        // escaped text.
        StringBuilder retVal = new StringBuilder(str.length( ) + 32);
        // The root checks look at the raw input, not the escaped text, so input that already
        // starts or ends with its own root tag gets no second one.
        if (!startsWithHTML(str))
		{
			retVal.append("<html>");
		}

		if (center)
		{
			retVal.append("<P ALIGN=\"CENTER\">");
		}

        if (bold)
		{
			retVal.append("<b>");
		}
		
		if(all)
		{
			// Example: "a<b" becomes "a&lt;b", giving "<html>a&lt;b</html>" when neither centered
			// nor bold.
			retVal.append(replaceAllSpecialChars(str));
		}
		else
		{
			//short tags such as <b> or </b> are kept
			retVal.append(replaceSpecialNonHTMLTagChars(str));
		}

        if (bold)
		{
			retVal.append("</b>");
		}

		if (center)
		{
			retVal.append("</P>");
		}

		if (!endsWithHTML(str))
		{
			retVal.append("</html>");
		}
		return retVal.toString();
	}
	
	/**
	 * Works like replaceAllSpecialChars but keeps short tags: "<b>bold</b>\n" becomes
	 * "<b>bold</b><br>", while "<div>" becomes "&lt;div&gt;".
	 */
	public static String replaceSpecialNonHTMLTagChars(String str)
	{
		if(!Strings.isValid(str))
		{
			return str;
		}
		
		// A string with '>' but none of '<', '\n' or '\\' is returned without scanning, so its '>'
		// stays as is.
		if(!str.contains("<") && !str.contains("\n") && !str.contains("\\"))
		{
			return str;
		}

		// The builder is created at the first special char and seeded with the prefix before it;
		// if no special char is met, str itself is returned.
		StringBuilder sb = null;

		final int sLen = str.length( );
		char cCur;
		for (int i = 0; i < sLen; i++)
		{
			cCur = str.charAt(i);
			if (cCur != '<' && cCur != '>' && cCur != '\n' && cCur != '\\')
			{
				if (sb != null)
				{
					sb.append(cCur);
				}
				continue;
			}

			if (sb == null)
			{
				sb = new StringBuilder(str.substring(0, i));
			}
			String replacement = null;
			switch (cCur)
			{
			case '<':
                // Three-char tag such as "<b>": i+3<=sLen is checked before reading char i+2, and
                // i+=2 plus the loop's i++ moves past its '>'.
                if (((i + 3) <= sLen) && (str.charAt(i + 2) == '>'))
				{
                    // A digit after '<' marks text such as "<5>"; it falls through and is escaped
                    // to "&lt;5&gt;", because the four-char branch is only tried when the
                    // three-char test fails.
                    boolean isntANumber = !str.substring(i + 1, i + 1 + 1).matches("[0-9]");
                    if (isntANumber)
					{
                        sb.append(str.substring(i, i + 3));
						i += 2;
						continue;
					}
				}
                else if (((i + 4) <= sLen) && (str.charAt(i + 3) == '>'))
				{
                    // Four-char tags such as "</b>" or "<br>" are kept unless both inner chars are
                    // digits, so "<12>" is escaped.
                    boolean isntANumber = !str.substring(i + 1, (i + 1) + 2).matches("[0-9]+");
                    if (isntANumber)
					{
                        sb.append(str.substring(i, i + 4));
						i += 3;
						continue;
					}
				}
				replacement = HTML_START_TAG;
				break;
			case '\n':
				replacement = HTML_NEWLINE;
				break;
			case '>':
				replacement = HTML_END_TAG;
				break;
			case '\\':
				// Backslashes become the decimal character reference for code 92.
				replacement = "&#092;";
				break;
			default:
			}

			sb.append(replacement);
		}

		return (sb != null) ? sb.toString( ) : str;
	}
	
	/**
	 * Escapes every '<', '>', line break and backslash, tags included; it uses the same early exit
	 * and lazily created builder as replaceSpecialNonHTMLTagChars.
	 */
	public static String replaceAllSpecialChars(String str)
	{

		if(!Strings.isValid(str))
		{
			return str;
		}
		
		if(!str.contains("<") && !str.contains("\n") && !str.contains("\\"))
		{
			return str;
		}
		
        StringBuilder sb = null;

		final int sLen = str.length( );
		char cCur;
		for (int i = 0; i < sLen; i++)
		{
			cCur = str.charAt(i);
			if (cCur != '<' && cCur != '>' && cCur != '\n' && cCur != '\\')
			{
				if (sb != null)
				{
					sb.append(cCur);
				}
				continue;
			}

			if (sb == null)
			{
				sb = new StringBuilder(str.substring(0, i));
			}
			String replacement = null;
			switch (cCur)
			{
			case '<':
				replacement = HTML_START_TAG;
				break;
			case '\n':
				replacement = HTML_NEWLINE;
				break;
			case '>':
				replacement = HTML_END_TAG;
				break;
			case '\\':
				replacement = "&#092;";
				break;
			default:
			}

			sb.append(replacement);
		}

		return (sb != null) ? sb.toString( ) : str;
	}
	
	public static String createHyperLink(String text, String link)
	{
		// Text and link are inserted as given, with no escaping; under Synthetica the link gets a
		// fixed color and no underline.
		if(HLookAndFeel.isSyntheticaLNF())
		{
			return "<a href=\"" + link + "\" style=\"color: " + "#0857f8" + ";text-decoration:none;\">" + text + "</a>";
		}
		else
		{
			return "<a href=\"" + link + "\" >" + text + "</a>";
		}
	}
	
	/**
	 * Left indents the text
	 * @param text the text to indent
	 * @param indent in pixels
	 * @return HTML string
	 */
	public static String addLeftIndent(String text, int indent)
	{
		return "<div style=\"text-indent: " + indent + "px;\">" + text + "</div>";
	}
	
	/**
	 * @return at html string of prefix HTML_SPACEs
	 */
	public static String getHTMLPadding(int padding)
	{
		StringBuilder paddingString = new StringBuilder();
		// Zero or negative padding gives an empty string.
		for(int counter = 0; counter < padding; counter++)
		{
			paddingString.append(HTML_SPACE);
		}
		return paddingString.toString();
	}
	
	public static String getHtmlString(int header, String string, String color, boolean bold)
	{
		String htmlStr = string;
		htmlStr = bold ? "<b>" + htmlStr + "</b>" : htmlStr;
		// A null color falls back to black.
		htmlStr = color != null ? "<font color=\"" + color + "\">" + htmlStr + "</font>" : "<font color=\"black\">" + htmlStr + "</font>";

		String htmlHeaderTag = "";
		// Only headers 1 to 4 map to a tag; any other value leaves the text without one.
		switch(header)
		{
			case 1 : htmlHeaderTag = "h1";
					 break;
			case 2 : htmlHeaderTag = "h2";
					 break;
			case 3 : htmlHeaderTag = "h3";
					 break;
			case 4 : htmlHeaderTag = "h4";
					 break;
		}

		htmlStr = htmlHeaderTag.equals("") ? htmlStr : "<" + htmlHeaderTag + ">" + htmlStr + "</" + htmlHeaderTag + ">" ;
		// Example: (2, "Hi", null, true) gives <html><h2><font
		// color="black"><b>Hi</b></font></h2></html>.
		return "<html>" + htmlStr + "</html>";
	}

	public static String formatStringWithParentheses(String str)
	{
		// Text that isHTML accepts is returned untouched, so no second root is added.
		if(isHTML(str))
        {
            return str;
        }

		int openParenIdx = str.indexOf("(");
        int closeParenIdx = str.lastIndexOf(")");

        StringBuilder output = new StringBuilder();

        // Grays everything from the first '(' to the last ')': "File (2 KB)" becomes <html>File
        // <font color="gray">(2 KB)</font></html>.
        if (openParenIdx > -1 && closeParenIdx > -1)
        {
        	String after = str.substring(openParenIdx, closeParenIdx+1);
        	output.append(str.substring(0, openParenIdx));
        	output.append("<font color=\"gray\">");
        	output.append(after);
        	output.append("</font>");
        	output.append( str.substring(closeParenIdx+1,str.length()));
        }
        else
        {
            output.append(str);
        }

		// Past the early return, the result is wrapped in html even when there are no parentheses.
		return "<html>" + output + "</html>";
	}

	public static String convertToGray(String str)
	{
		return "<font color=\"gray\">" + str + "</font>";

	}
	
	/**
	 * This method replaces all line breaks with a html line break
	 * @param text
	 * @return the processed text
	 */
	public static String convertAllLineBreaksToHtml(String text)
	{
		return text.replaceAll("\n", "<br/>");
	}
	
	public static String htmlToPlainText( String htmlString )
	{
		StringBuilder result = new StringBuilder();
		//turn line breaks into spaces
		String formatedString = htmlString.replace( HTML_NEWLINE, " " );
		try{
			StringReader stringReader = new StringReader( formatedString );
			HTMLEditorKit.Parser parser = new ParserDelegator();
			HtmlTextExtractor htmlTextExtractor = new HtmlTextExtractor(result);
			// The true argument tells the parser to ignore any charset declaration;
			// HtmlTextExtractor appends each text run to result.
			parser.parse( stringReader, htmlTextExtractor, true );
		}
		catch ( IOException ex )
		{
			HSystem.debug( ex );
		}

		// If the parser found no text, the input with its breaks already turned into spaces is
		// returned.
		if ( result.length() == 0 )
			return formatedString;

		return result.toString();
	}

	/**
	 * Converts a java.lang.String to HTML document.
	 * @param text java.lang.String the plain text
	 * @return java.lang.String the processed text
	 */
	public static String convertToHTML(String text)
	{
		StringBuilder resultBuffer = new StringBuilder(text.length());

		// The root checks use the trimmed text and are case-sensitive.
		if (!text.trim().startsWith("<html>"))
		{
			resultBuffer.append("<html>");
		}

		int textLength = text.length();
		// Spaces alternate between ' ' and &nbsp; so runs keep their width: "a   b" becomes "a
		// &nbsp; b".
		boolean lastWasBlankChar = false;
		char character;

		for (int index = 0; index < textLength; index++)
		{
			character = text.charAt(index);

			if (character == ' ')
			{
				if (lastWasBlankChar)
				{
					lastWasBlankChar = false;
					resultBuffer.append(HTML_SPACE);
				}
				else
				{
					lastWasBlankChar = true;
					resultBuffer.append(' ');
				}
				continue;
			}
			else
			{
				lastWasBlankChar = false;
			}

			if (character == '\"')
				resultBuffer.append("&quot;");
			else if (character == '&')
				resultBuffer.append("&amp;");
			else if (character == '<')
			{
				// A '<' is kept as markup only if some '>' follows later in the text; otherwise it
				// is escaped.
				if (text.substring(index + 1).contains(">"))
				{
					resultBuffer.append('<');
				}
				else
				{
					resultBuffer.append(HTML_START_TAG);
				}
			}
			else if (character == '>')
			{
				// A '>' is kept if the text holds a '<' anywhere, before or after it.
				if (text.substring(0).contains("<"))
				{
					resultBuffer.append('>');
				}
				else
				{
					resultBuffer.append(HTML_END_TAG);
				}
			}
			else if (character == '\n')
				resultBuffer.append(HTML_NEWLINE);
			else {
				int intVal = (int) character &0xffff;
				// Chars from 0xa0 up become decimal references, so 'é' (233) becomes "&#233;".
				if (intVal < 0xa0)
					resultBuffer.append(character);
				else { // numeric character reference
					resultBuffer.append("&#");
					resultBuffer.append(Integer.valueOf(intVal).toString());
					resultBuffer.append(';');
				}
			}
		}
		if (!text.trim().endsWith("</html>"))
		{
			resultBuffer.append("</html>");
		}

		return resultBuffer.toString();
	}

	/**
	 * Encodes every character from space to \u00ff as a numeric HTML character reference, e.g. "\u00f6" becomes
	 * "&#246;"; other characters are kept.
	 */
	public static String encodeHTML(String text)
	{
		StringBuilder encodedText = new StringBuilder();
		char[] charArray = text.toCharArray();
		for(char character : charArray)
		{
			// Plain ASCII letters are encoded too, so "A" becomes "&#65;".
			if ((character < 32) || (character > 255))
			{
				encodedText.append(character);
			}
			else
			{
				encodedText.append("&#" + (int) character + ";");
			}
		}
		return encodedText.toString();
	}

	/**
	 * @return true if the html string begins with opening html tag
	 */
	public static boolean startsWithHTML(String htmlString)
	{
		if (!Strings.isValid(htmlString))
		{
			return false;
		}

		String s = htmlString.trim();
		// The lowercase form needs the full "<html>", while the uppercase one only needs "<HTML",
		// which also accepts a tag with attributes.
		return s.startsWith("<html>") || s.startsWith("<HTML");
	}

	public static boolean endsWithHTML(String htmlString)
	{
		  // Invalid input gives false; the test runs on the trimmed text.
		  return !Strings.isValid(htmlString) ? false : (htmlString.trim().endsWith("</html>") || htmlString.trim().endsWith("</HTML"));
	}

	public static boolean containsHTML(String s) {
	    if (!Strings.isValid(s)) {
	        return false;
	    }

        // matches must fit the whole string, so there must be a '<', one or more non-'>' chars and
        // then a '>': "a<b>c" is true, "a<>c" is false.
        return s.matches(".*\\<[^>]+>.*");
    }

	public static boolean isHTML(String htmlString)
	{
		// A tag alone is not enough: "<b>x</b>" is false, while "a<br>b" is true.
		return Strings.isValid(htmlString) && containsHTML(htmlString) && ((startsWithHTML(htmlString) || htmlString.contains("<br>") || htmlString.contains("<BR>")));
	}

	/**
	 *  ugly and simple strip HTMl tags
	 */
	public static String stripHTMLSimple(String s)
	{
		// Tags are removed, and &nbsp; and &amp; are deleted outright rather than turned into
		// characters: "<b>a&amp;b</b>" becomes "ab".
		return Strings.isValid(s) ? s.replaceAll("\\<[^>]*>", "").replaceAll(HTML_SPACE, "").replaceAll("&amp;","") : s;
	}

	/**
	 *  strip HTML tags
	 */
	public static String stripHTML(String s)
	{
        String stripped = new HtmlStripper().convert(s);
        // drop a leading non-ASCII character
        if (Strings.isValid(stripped) && stripped.length() > 1 && !Strings.isPureASCII(stripped.charAt(0)))
        {
            stripped = stripped.substring(1);
        }

        return stripped;
	}

	public static String stripHTMLPrefix(String s)
	{
		// The test is case-sensitive and untrimmed; both accepted forms are six chars long, which
		// is the length cut off.
		return Strings.isValid(s) && (s.startsWith("<html>") || s.startsWith("<HTML>")) ? s.substring("<html>".length( ), s.length( )) : s;
	}

	public static void addDefaultFontCssRule( HTMLDocument document )
    {
        Font font = UIManager.getFont( "Label.font" );
        // The size is written in points from the Label.font size, so a 12 pt label font gives
        // font-size: 12pt.
        String bodyRule = "body { font-family: " + font.getFamily() + "; font-size: " + font.getSize() + "pt; }";
        document.getStyleSheet().addRule( bodyRule );
    }

	public static void addDefaultLinkCssRule(HTMLDocument document)
	{
		// Links use one fixed color and show an underline only while hovered.
		document.getStyleSheet().addRule( "a:link { color:#fb0000; text-decoration: none; }" );
		document.getStyleSheet().addRule( "a:hover { color:#fb0000; text-decoration: underline; }" );

	}

	public static String stripFileURLPrefix( String filePath )
	{
        // On Windows all of "file:/" is removed, so "file:/C:/x" gives "C:/x"; elsewhere only
        // "file:" is removed, so "file:/tmp/x" gives "/tmp/x".
        return (Strings.isValid( filePath ) && filePath.startsWith( "file:/" )) ? (HSystem.isWindows() ? filePath.substring( "file:/".length() ) : filePath.substring( "file:".length() )) : filePath;
	}

	public static String getHyperlink(String url, String name)
	{
		// url and name are inserted without escaping.
		return String.format("<a href=\"%s\">%s</a>", new Object[] {url, name});
	}

	/**
	 * Escapes &amp;, &gt;, &lt; and double quotes, turns line breaks into &lt;br/&gt; and drops other vertical
	 * whitespace.
	 */
	public static String textToHtml(String text)
	{
		if (text == null) return "";
		// & is escaped first so the entities produced next are not escaped again: "a<b" gives
		// "a&lt;b", not "a&amp;lt;b".
		return text.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;").replaceAll("\\n", "<br/>").replaceAll("[\\x0B\\f\\r]+", "");
	}

	/*
	 * Reverts the entities written by textToHtml and &nbsp;.
	 */
	public static String htmlToText(String text)
	{
		if (text == null) return "";
		// The ampersand is unescaped first, so &amp;lt; comes out as a less than sign, unlike
		// xmlToText.
		return text.replaceAll("&amp;", "&").replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\"").replaceAll("&nbsp;", " ");
	}
	
	
	/**
	 * Reads a page through the given HTTP proxy.
	 * @param url
	 * @param proxyAddress 
     * @return the page content without line breaks, or null on error
	 */
	public static String getUrlPageHtml(String url, InetSocketAddress proxyAddress)
	{
		StringBuffer html = new StringBuffer();
		try
		{
			URL buildURL = new URL(url);
			// The connection always goes through an HTTP proxy at proxyAddress.
			URLConnection urlc = buildURL.openConnection(new Proxy(Proxy.Type.HTTP, proxyAddress));
			// InputStreamReader without a charset decodes with the platform default.
			BufferedReader reader = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
			String line = null;
			while((line = reader.readLine()) != null)
			{
				// readLine drops line terminators, so lines are joined with nothing between them.
				html.append(line);
			}
			reader.close();
			return html.toString();
		}
		catch(Exception e)
		{
			HSystem.debug(e);
		}
		return null;
	}

	public static String pageEncoding( String html )
	{
        // Prepends the same meta tag as HTTP_CHARSET_ENCODING.
        return "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">" + html;
    }

	/*******************/
	/** XML Utilities **/
	/*******************/

	public static String textToXml(String text)
	{
		if(!Strings.isValid(text))
		{
			// Invalid text gives an empty string, not null.
			return "";
		}
		// & goes first for the same reason as in textToHtml; unlike textToHtml, apostrophes are
		// escaped and line breaks are kept.
		return text.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<", "&lt;").replaceAll("'", "&apos;").replaceAll("\"", "&quot;");
	}
	
	public static String xmlToText(String text)
	{
	    if(!Strings.isValid(text))
	    {
	        return "";
	    }
	    // Ampersand last, so &amp;lt; turns back into the literal &lt;.
	    return text.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
	}
	
}
