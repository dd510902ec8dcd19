/*
 * Builds and reads Tcl list text: names that Strings.isLegalObjectName rejects are wrapped in
 * braces, and parseTclList splits a trimmed list string into elements. The parser skips
 * whitespace, then reads a brace group (nested braces kept, outer pair dropped), a quoted word, or
 * a bare word ending at whitespace. Any failure is rethrown unchanged and unchecked.
 */
package ui.utils;

import java.util.ArrayList;

/** convenient class for Tcl component. */
public class TclUtils {
  /** put curely braces around an object name if it is illegal. */
  public static String quoteObjectName(String s) {
    return Strings.isLegalObjectName(s) ? s : '{' + s + '}';
  }

  /** a simple and limited parser to parse tickled lists. */
  public static ArrayList parseTclList(String s) {
    try {
      ArrayList l = new ArrayList();
      String inher = s.trim();
      char c;
      int len = inher.length();
      int i = 0;
      while(i < len) {
        for(;;) {
          if(i >= len) break;
          if(!Character.isWhitespace(inher.charAt(i))) break;
          i++;
        }
        // The input is trimmed, so once whitespace is skipped a character always remains here; an
        // empty string yields an empty list.
        c = inher.charAt(i);
        i++;
        if (c == '{') {
          int brace = 1;
          StringBuilder b = new StringBuilder();
          while ((i < len) && (brace > 0)) {
            c = inher.charAt(i);
            i++;
            if (c == '{') {
              brace++;
            } else if (c == '}') {
              brace--;
            }
            if (brace > 0) b.append(c);

            // The backslash and the character after it are both kept, so an escaped brace leaves
            // the depth unchanged: {a\}b} yields a\}b.
            if (c == '\\') {
              if (i < len) { b.append(inher.charAt(i)); i++; }
              else continue;
            }
          }
          if (brace > 0) throw new Exception("unmatched open brace in list");
          l.add(b.toString());
        } else if (c == '"') {
          int brace = 1;
          StringBuilder b = new StringBuilder();
          while ((i < len) && (brace > 0)) {
            c = inher.charAt(i);
            i++;
            if (c == '"') {
              brace--;
            } else if (c == '\\') {
              if ((i < len) && (inher.charAt(i) == '"')) {
                c = '"';
                i++;
              }
            }
            if (brace > 0) b.append(c);
          }
          if (brace > 0) throw new Exception("unmatched end quote in list");
          l.add(b.toString());
        } else {
          StringBuilder b = new StringBuilder();
          b.append(c);
          // The counter only flags the end of the word, and the whitespace that ends it is
          // consumed: "ab cd" yields ab and cd.
          int brace = 1;
          while ((i < len) && (brace > 0)) {
            c = inher.charAt(i);
            i++;

            if (Character.isWhitespace(c))
            brace--;
            if (brace > 0) b.append(c);
          }
          l.add(b.toString());
        }
      }
      return l;
    } catch (Throwable tloo) {
      throw sneakyThrow(tloo);
    }
  }

  /** rethrows the given throwable unchanged without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The unchecked cast lets checked exceptions, such as the unmatched-brace Exception, escape
    // without a throws clause; this never returns normally.
    throw (T) t;
  }
}
