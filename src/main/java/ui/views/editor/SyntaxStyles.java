/*
 * Static helpers for editor syntax styling. languageOf maps a token marker to a LanguageType, and
 * the caption builders give each language a map from TokenType style index to display caption.
 * createDefaultSchema makes the starting SyntaxStyleSchema, and the remaining methods turn schemas
 * and fonts into one of two storable forms and back. The first form is a list of lists of
 * tag/value Pairs using the tag constants below. The second is brace-delimited text with
 * colon-separated fields. Both writers store colors as Color.getRGB() integers and absent colors
 * as the word null, and both readers rebuild each style as a new DefaultSyntaxStyle.
 */
package ui.views.editor;

import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.lsp.LanguageServerSession;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class SyntaxStyles {

  /// Pair Tags ///////////////////
  public static final String FONT_STYLE = "font_style";
  public static final String FOREGROUND_COLOR = "foreground_color";
  public static final String BACKGROUND_COLOR = "background_color";
  public static final String EFFECT = "effect";
  public static final String EFFECT_COLOR = "effect_color";
  public static final String STRIPE_COLOR = "stripe_color";
  /**
   * schemaToPairs puts this pair first in each style's list, and pairsToSchema reads it back as
   * the schema index; pairsToStyle has no case for it.
   */
  public static final String STYLE_INDEX = "style_index";
  public static final String FONT_NAME = "font_name";
  public static final String FONT_SIZE = "font_size";

  /**
   * Maps each LanguageType to the String[] that buildCaptions stored for it. An entry is never
   * replaced once present, so a later change in isFrankEnabled or in setCaption does not reach
   * cached captions.
   */
  private static HashMap captionCache = new HashMap(LanguageType.values().length);
  /**
   * Built once when the class loads, so a later setCaption on Error, Warning or Note does not
   * change it; with no captions set these are the constant names.
   */
  private static final String[] severityNames = {
      String.valueOf(TokenType.Error),
      String.valueOf(TokenType.Warning),
      String.valueOf(TokenType.Note)
  };


  /**
   * Decides by instanceof, so a subclass of a marker maps to the same language; null or any other
   * marker gives Generic, and SyntaxCheck is never returned.
   */
  public static LanguageType languageOf(final TokenMarker style) {
    LanguageType result = LanguageType.Generic;

    if (style instanceof VerilogTokenMarker) {
      result = LanguageType.Verilog;
    } else if (style instanceof VhdlProjectTokenMarker) {
      result = LanguageType.VHDL;
    } else if (style instanceof TclTokenMarker) {
      result = LanguageType.Tcl;
    } else if (style instanceof TsmTokenMarker) {
      result = LanguageType.TSM;
    } else if (style instanceof XdcTokenMarker) {
      result = LanguageType.XDC;
    }

    return result;
  }


  /**
   * Calls buildCaptions only for its side effect of filling the cache, then reads the cached
   * array. A null type caches an empty array under the null key.
   */
  public static String[] getCaptions(final LanguageType type) {
    buildCaptions(type);
    return (String[]) captionCache.get(type);
  }


  /**
   * Fills and returns the index-to-caption map only when the language is not yet in captionCache;
   * once it is cached, the method returns a new empty map and leaves the stored array as first
   * built.
   */
  public static HashMap buildCaptions(final LanguageType type) {
    HashMap captions = new HashMap();

    if (!captionCache.containsKey(type)) {
      if (type == LanguageType.Verilog) {
        fillVerilogCaptions(captions);
      } else if (type == LanguageType.VHDL) {
        fillVhdlCaptions(captions);
      } else if (type == LanguageType.Tcl) {
        fillTclCaptions(captions);
      } else if (type == LanguageType.TSM) {
        fillTsmCaptions(captions);
      } else if (type == LanguageType.XDC) {
        fillXdcCaptions(captions);
      } else if (type == LanguageType.Generic) {
        fillGenericCaptions(captions);
      } else if (type == LanguageType.SyntaxCheck) {
        fillSyntaxCheckCaptions(captions);
      }

      // Only the caption values are stored, in HashMap iteration order, and the indexes are
      // dropped, so the array keeps no link to TokenType IDs.
      captionCache.put(type, captions.values().toArray(new String[captions.size()]));
    }
    return captions;
  }


  /**
   * A new map from schema index to caption for the language, built on every call (unlike
   * buildCaptions, which fills only once per language).
   */
  public static HashMap createNameIndexMap(final LanguageType type) {
    HashMap captions = new HashMap();
    if (type == LanguageType.Verilog) {
      fillVerilogCaptions(captions);
    } else if (type == LanguageType.VHDL) {
      fillVhdlCaptions(captions);
    } else if (type == LanguageType.Tcl) {
      fillTclCaptions(captions);
    } else if (type == LanguageType.TSM) {
      fillTsmCaptions(captions);
    } else if (type == LanguageType.XDC) {
      fillXdcCaptions(captions);
    } else if (type == LanguageType.Generic) {
      fillGenericCaptions(captions);
    } else if (type == LanguageType.SyntaxCheck) {
      fillSyntaxCheckCaptions(captions);
    }
    return captions;
  }


  /**
   * Keys are TokenType IDs boxed to Integer, so a second put for the same ID replaces the earlier
   * caption; Normal and Label use toString, which is the constant name unless setCaption has run.
   */
  private static void fillVerilogCaptions(final HashMap captions) {
    captions.put(TokenType.Normal.getID(), String.valueOf(TokenType.Normal));
    captions.put(TokenType.Comment1.getID(), "Comments");
    captions.put(TokenType.Comment2.getID(), "Doc Comments");

    captions.put(TokenType.Keywords1.getID(), "Keywords");
    captions.put(TokenType.Keywords2.getID(), "Compiler Directives");
    captions.put(TokenType.Keywords3.getID(), "System Tasks/Functions");

    captions.put(TokenType.Literal1.getID(), "Strings");
    captions.put(TokenType.Literal2.getID(), "Radix Integers");
    captions.put(TokenType.Label.getID(), String.valueOf(TokenType.Label));

    // The LSP captions go in after the base set, so they win wherever an ID is shared.
    if (LanguageServerSession.isFrankEnabled()) {
      fillVerilogLspCaptions(captions);
    }
  }


  private static void fillVhdlCaptions(final HashMap captions) {
    captions.put(TokenType.Normal.getID(), String.valueOf(TokenType.Normal));
    captions.put(TokenType.Comment1.getID(), "Comments");
    captions.put(TokenType.Comment2.getID(), "Doc Comments");

    captions.put(TokenType.Keywords1.getID(), "Keywords");
    captions.put(TokenType.Keywords2.getID(), "IEEE");

    captions.put(TokenType.Literal1.getID(), "Strings");
    captions.put(TokenType.Literal2.getID(), "Boolean/Null");

    // With the language server enabled, the LSP semantic captions replace these
    if (LanguageServerSession.isFrankEnabled()) {
      fillVhdlLspCaptions(captions);
    } else {
      captions.put(TokenType.Keywords3.getID(), "Types");
      // Without the server Label gets this longer caption; the LSP branch gives Label its toString
      // instead.
      captions.put(TokenType.Label.getID(), "Labels/Declaration Names");
    }

    captions.put(TokenType.Invalid.getID(), String.valueOf(TokenType.Invalid));
  }


  /**
   * Like the VHDL base set, but with no Comment2 entry, an extra Keywords3 entry, and Label
   * captioned as Variables; XDC below is this set without Keywords3.
   */
  private static void fillTclCaptions(final HashMap captions) {
    captions.put(TokenType.Normal.getID(), String.valueOf(TokenType.Normal));
    captions.put(TokenType.Comment1.getID(), "Line Comments");

    captions.put(TokenType.Keywords1.getID(), "Control Keywords");
    captions.put(TokenType.Keywords2.getID(), "Keywords");
    captions.put(TokenType.Keywords3.getID(), "Xilnx Commands");

    captions.put(TokenType.Literal1.getID(), "Strings");
    captions.put(TokenType.Literal2.getID(), "Boolean/NULL");
    captions.put(TokenType.Label.getID(), "Variables");

    captions.put(TokenType.Invalid.getID(), String.valueOf(TokenType.Invalid));
  }


  /**
   * Only four captions, so Keywords1, Keywords3, Literal1, Label and Invalid have no TSM caption.
   */
  private static void fillTsmCaptions(final HashMap captions) {
    captions.put(TokenType.Normal.getID(), String.valueOf(TokenType.Normal));
    captions.put(TokenType.Comment1.getID(), "Line Comments");

    captions.put(TokenType.Keywords2.getID(), "Keywords");

    captions.put(TokenType.Literal2.getID(), "Quasi-literals");
  }


  private static void fillXdcCaptions(final HashMap captions) {
    captions.put(TokenType.Normal.getID(), String.valueOf(TokenType.Normal));
    captions.put(TokenType.Comment1.getID(), "Line Comments");

    captions.put(TokenType.Keywords1.getID(), "Tcl Keywords");
    captions.put(TokenType.Keywords2.getID(), "Xdc Keywords");

    captions.put(TokenType.Literal1.getID(), "Strings");
    captions.put(TokenType.Literal2.getID(), "Boolean/NULL");
    captions.put(TokenType.Label.getID(), "Variables");

    captions.put(TokenType.Invalid.getID(), String.valueOf(TokenType.Invalid));
  }


  /**
   * Captions only the three severity types; these match getSeverityNames while no setCaption has
   * changed them.
   */
  private static void fillSyntaxCheckCaptions(final HashMap captions) {
    captions.put(TokenType.Error.getID(), String.valueOf(TokenType.Error));
    captions.put(TokenType.Warning.getID(), String.valueOf(TokenType.Warning));
    captions.put(TokenType.Note.getID(), String.valueOf(TokenType.Note));
  }


  /**
   * Checks isFrankEnabled again itself, so a call made while the flag is off adds nothing.
   * Keywords3 and Label are set here because the VHDL caller skips them in this branch.
   */
  private static void fillVhdlLspCaptions(final HashMap captions) {
    if (LanguageServerSession.isFrankEnabled()) {
      captions.put(TokenType.LspAttributes.getID(), String.valueOf(TokenType.LspAttributes));
      captions.put(TokenType.LspConstants.getID(), String.valueOf(TokenType.LspConstants));

      captions.put(TokenType.Label.getID(), String.valueOf(TokenType.Label));
      captions.put(TokenType.Keywords3.getID(), "Types");
      captions.put(TokenType.LspVhdlSignals.getID(), String.valueOf(TokenType.LspVhdlSignals));
      captions.put(TokenType.LspVhdlVariables.getID(), String.valueOf(TokenType.LspVhdlVariables));
      captions.put(TokenType.LspVhdlPorts.getID(), String.valueOf(TokenType.LspVhdlPorts));
      captions.put(TokenType.LspVhdlSubprograms.getID(), String.valueOf(TokenType.LspVhdlSubprograms));
    }
  }

  /**
   * Adds six captions taken from each constant's declared caption, such as Ports or Local
   * Parameters.
   */
  private static void fillVerilogLspCaptions(final HashMap captions) {
    if (LanguageServerSession.isFrankEnabled()) {
      captions.put(TokenType.LspVerilogPorts.getID(), TokenType.LspVerilogPorts.toString());
      captions.put(TokenType.LspVerilogNets.getID(), TokenType.LspVerilogNets.toString());
      captions.put(TokenType.LspVerilogMacros.getID(), TokenType.LspVerilogMacros.toString());
      captions.put(TokenType.LspVerilogDisabledMacros.getID(), TokenType.LspVerilogDisabledMacros.toString());
      captions.put(TokenType.LspVerilogParameters.getID(), TokenType.LspVerilogParameters.toString());
      captions.put(TokenType.LspVerilogLocalParameters.getID(), TokenType.LspVerilogLocalParameters.toString());
    }
  }

  /**
   * Captions every TokenType by toString. If two constants share an ID, the one declared later
   * overwrites the earlier one.
   */
  private static void fillGenericCaptions(final HashMap captions) {
    for (TokenType type : TokenType.values()) {
      captions.put(type.getID(), type.toString());
    }
  }


  public static String[] getSeverityNames() {
    return severityNames;
  }


  /**
   * A null source gives null. Otherwise each index gets a fresh DefaultSyntaxStyle, so setters
   * called on the copy leave the source's style objects untouched. Color instances stay shared,
   * and java.awt.Color has no setters.
   */
  public static SyntaxStyleSchema copySchema(final SyntaxStyleSchema source) {
    SyntaxStyleSchema destination = null;

    if (source != null) {
      destination = new SyntaxStyleSchema();
      int count = source.getStyleCount();

      for (int i = 0; i < count; i++) {
        SyntaxStyle src = source.getStyleByIndex(i);
        SyntaxStyle dest = null;

        if (src != null) {
          dest = new DefaultSyntaxStyle();
          dest.setFontStyle(src.getFontStyle());
          dest.setBackground(src.getBackground());
          dest.setForeground(src.getForeground());
          dest.setEffect(src.getEffect());
          dest.setEffectColor(src.getEffectColor());
          dest.setStripeColor(src.getStripeColor());
        }

        // A null slot is added as null at the same index, which keeps every later style at its
        // original position.
        destination.addStyle(i, dest);
      }
    }

    return destination;
  }


  /**
   * Styles are added only for Normal through Invalid, Error, Warning and FoldedText; Note and the
   * Lsp types get none in this schema. The last three use other DefaultSyntaxStyle constructor
   * forms than the color-and-font-style ones.
   */
  public static SyntaxStyleSchema createDefaultSchema() {
    SyntaxStyleSchema defaultSchema = new SyntaxStyleSchema();

    // Setting the default swing styles - defaultSchema.addStyle (Style index,
    // create new style object with custom colors and style)
    ///////////////////////// TokenType.Normal /////////////////////////
    defaultSchema.addStyle(
      TokenType.Normal.getID(),
      new DefaultSyntaxStyle(
        new Color(0x000000),
        Font.PLAIN
      )
    );

    ///////////////////////// TokenType.Comment1 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Comment1.getID(),
      new DefaultSyntaxStyle(
        new Color(0x808080),
        Font.ITALIC
      )
    );

    ///////////////////////// TokenType.Comment2 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Comment2.getID(),
      new DefaultSyntaxStyle(
        new Color(0x808080),
        Font.ITALIC
      )
    );

    ///////////////////////// TokenType.Keywords1 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Keywords1.getID(),
      new DefaultSyntaxStyle(
        new Color(0x000080),
        Font.BOLD
      )
    );

    ///////////////////////// TokenType.Keywords2 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Keywords2.getID(),
      new DefaultSyntaxStyle(
        Color.MAGENTA,
        Font.PLAIN
      )
    );

    ///////////////////////// TokenType.Keywords3 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Keywords3.getID(),
      new DefaultSyntaxStyle(
        new Color(0x009600), // dark green
        Font.PLAIN
      )
    );

    ///////////////////////// TokenType.Literal1 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Literal1.getID(),
      new DefaultSyntaxStyle(
        new Color(0x650099), // dark purple
        Font.PLAIN
      )
    );

    ///////////////////////// TokenType.Literal2 /////////////////////////
    defaultSchema.addStyle(
      TokenType.Literal2.getID(),
      new DefaultSyntaxStyle(
        new Color(0x650099), // dark purple
        Font.BOLD
      )
    );

    ///////////////////////// TokenType.Label /////////////////////////
    defaultSchema.addStyle(
      TokenType.Label.getID(),
      new DefaultSyntaxStyle(
        new Color(0x990033),
        Font.BOLD
      )
    );

    ///////////////////////// TokenType.Operator /////////////////////////
    defaultSchema.addStyle(
      TokenType.Operator.getID(),
      new DefaultSyntaxStyle(
        Color.BLACK,
        Font.BOLD
      )
    );

    ///////////////////////// TokenType.Invalid /////////////////////////
    defaultSchema.addStyle(
      TokenType.Invalid.getID(),
      new DefaultSyntaxStyle(
        Color.RED,
        Font.BOLD
      )
    );

    ///////////////////////// TokenType.Error /////////////////////////
    defaultSchema.addStyle(
      TokenType.Error.getID(),
      new DefaultSyntaxStyle(
        2,
        Color.RED,
        Color.RED
      )
    );

    ///////////////////////// TokenType.Warning /////////////////////////
    defaultSchema.addStyle(
      TokenType.Warning.getID(),
      new DefaultSyntaxStyle(
        new Color(0xF6EBBC), // tan/yellow
        Color.BLACK,
        Color.YELLOW
      )
    );

    ///////////////////////// TokenType.FoldedText /////////////////////////
    defaultSchema.addStyle(
      TokenType.FoldedText.getID(),
      new DefaultSyntaxStyle(
        new Color(0xF0F0F0), // light grey
        Color.BLACK
      )
    );

    return defaultSchema;
  }


  /**
   * Builds one inner list for each index from 0 to getStyleCount()-1, with the STYLE_INDEX pair
   * inserted at position 0; a null schema gives an empty list. Each index in that range must hold
   * a style, since styleToPairs reads it without a null check.
   */
  public static ArrayList schemaToPairs(final SyntaxStyleSchema schema) {
    ArrayList pairs = new ArrayList();

    if (schema != null) {
      int count = schema.getStyleCount();

      for (int i = 0; i < count; i++) {
        SyntaxStyle style = schema.getStyleByIndex(i);
        ArrayList<Pair> currentStylePairs = styleToPairs(style);
        currentStylePairs.add(0, Pair.makePair(STYLE_INDEX, String.valueOf(i)));
        pairs.add(currentStylePairs);
      }
    }

    return pairs;
  }


  /**
   * @param style assumes style is valid...no checks are made
   */
  private static ArrayList styleToPairs(final SyntaxStyle style) {
    ArrayList pairs = new ArrayList();

    // Every value is stored as text. Font.BOLD gives "1", and an opaque black foreground gives
    // getRGB() 0xFF000000, written as "-16777216"; an absent color is written as "null".
    pairs.add(Pair.makePair(FONT_STYLE, style.getFontStyle() + ""));

    pairs.add(Pair.makePair(
      FOREGROUND_COLOR,
      (style.getForeground() != null) ?
        String.valueOf(style.getForeground().getRGB())
        : "null"
    ));

    pairs.add(Pair.makePair(
      BACKGROUND_COLOR,
      (style.getBackground() != null) ?
        String.valueOf(style.getBackground().getRGB())
        : "null"
    ));

    pairs.add(Pair.makePair(EFFECT, style.getEffect() + ""));

    pairs.add(Pair.makePair(
      EFFECT_COLOR,
      (style.getEffectColor() != null) ?
        String.valueOf(style.getEffectColor().getRGB())
        : "null"
    ));

    pairs.add(Pair.makePair(
      STRIPE_COLOR,
      (style.getStripeColor() != null) ?
        String.valueOf(style.getStripeColor().getRGB())
        : "null"
    ));

    return pairs;
  }


  /**
   * pairs must be non-null, and an empty list gives null rather than an empty schema. Each inner
   * list must hold Pairs of Strings or the casts fail. A list with no STYLE_INDEX pair is dropped,
   * and a repeated index calls addStyle again with the later list.
   */
  public static SyntaxStyleSchema pairsToSchema(final ArrayList pairs) {
    SyntaxStyleSchema schema = null;

    if (!pairs.isEmpty()) {
      schema = new SyntaxStyleSchema();

      for (Object ostyle : pairs) {
        ArrayList styleList = (ArrayList) ostyle;
        int index = -1;

        for (Object opair : styleList) {
          Pair pair = (Pair) opair;

          if (((String)pair.getFirst()).equals(STYLE_INDEX)) {
            // The search stops at the first STYLE_INDEX pair; a non-numeric value throws
            // NumberFormatException.
            index = Integer.valueOf((String)pair.getSecond());
            break;
          }
        }

        if (index != -1) {
          // The whole list, STYLE_INDEX pair included, goes to pairsToStyle.
          schema.addStyle(index, pairsToStyle(styleList));
        }
      }
    }

    return schema;
  }


  /**
   * Starts from a new DefaultSyntaxStyle and sets only the properties whose value is not the text
   * null; unknown tags fall through the switch. Every other value, STYLE_INDEX included, is parsed
   * as an int first, so non-numeric text throws NumberFormatException.
   */
  private static SyntaxStyle pairsToStyle(final ArrayList pairs) {
    SyntaxStyle style = new DefaultSyntaxStyle();
    String secondStr;

    for (Object obj : pairs) {
      Pair pair = (Pair) obj;
      secondStr = (String)pair.getSecond();

      if (secondStr.equals("null")) {
        continue;
      }

      int i = Integer.valueOf(secondStr);

      switch ((String)pair.getFirst()) {
        case FONT_STYLE:
          style.setFontStyle(i);
          break;

        case FOREGROUND_COLOR:
          // new Color(int) keeps only the low 24 bits and makes the color opaque, so -16777216
          // comes back as opaque black and any stored alpha is dropped.
          style.setForeground(new Color(i));
          break;

        case BACKGROUND_COLOR:
          style.setBackground(new Color(i));
          break;

        case EFFECT:
          style.setEffect(i);
          break;

        case EFFECT_COLOR:
          style.setEffectColor(new Color(i));
          break;

        case STRIPE_COLOR:
          style.setStripeColor(new Color(i));
          break;
      }
    }

    return style;
  }


  /**
   * Format: {{font_style:foreground_color:background_color:effect:effect_color:stripe_color}}
   * Example:   {{0:0:16777215:0:null:16777215}...}
   *
   * @param schema Assumes non-null
   */
  public static String schemaToString(final SyntaxStyleSchema schema) {
    StringBuilder str = new StringBuilder("{");

    int count = schema.getStyleCount();

    for (int i = 0; i < count; i++) {
      str.append("{").append(styleToString(schema.getStyleByIndex(i))).append("}");
    }

    str.append("}");
    return str.toString();
  }


  /**
   * String concatenation turns a null color into the text null, which styleFromString skips. For
   * font style 1, an opaque black foreground, effect 0 and no other colors the result is
   * 1:-16777216:null:0:null:null.
   */
  private static String styleToString(final SyntaxStyle style) {
    return (
      style.getFontStyle() + ":" +
      ((style.getForeground() != null) ? style.getForeground().getRGB() : null) + ":" +
      ((style.getBackground() != null) ? style.getBackground().getRGB() : null) + ":" +
      style.getEffect() + ":" +
      ((style.getEffectColor() != null) ? style.getEffectColor().getRGB() : null) + ":" +
      ((style.getStripeColor() != null) ? style.getStripeColor().getRGB() : null)
    );
  }


  /**
   * Format: {{font_style:foreground_color:background_color:effect:effect_color:stripe_color}}
   * Example:   {{0:0:16777215:0:null:16777215}...}
   */
  public static SyntaxStyleSchema schemaFromString(final String briefStyleScheme) {
    // Matches each innermost pair of curly brackets, capturing their content
    SyntaxStyleSchema schema = null;
    if (Strings.isValid(briefStyleScheme)) {
      // Each match is one brace pair with no braces inside. In {{a}{b}} the outer brace cannot
      // match, and a then b are found in order.
      final String regex = "\\{{1}([^\\{\\}]*?)\\}{1}";
      Matcher matcher = Pattern.compile(regex).matcher(briefStyleScheme);

      schema = new SyntaxStyleSchema();
      SyntaxStyle style;
      int styleIndex = 0;

      while (matcher.find()) {
        if ((style = styleFromString(matcher.group(1))) != null) {
          schema.addStyle(styleIndex, style);
        }

        // The counter advances on every match, so the Nth brace group lands at index N-1 whatever
        // it holds.
        styleIndex++;
      }

      // When the schema reports no styles, as when no brace group matched, null is returned
      // instead of an empty schema.
      if (schema.getStyleCount() == 0) {
        schema = null;
      }
    }

    return schema;
  }


  /**
   * Each find takes the text up to the next colon, so fields map by position: 0 font style, 1
   * foreground, 2 background, 3 effect, 4 effect color, 5 stripe color. For
   * 0:0:16777215:0:null:16777215, field 4 is the text null and stays unset. Positions past 5 match
   * no case, and a non-integer field throws NumberFormatException.
   */
  private static SyntaxStyle styleFromString(final String briefStyle) {
    Matcher matcher = Pattern.compile("([^\\:]*)\\:?").matcher(briefStyle);
    SyntaxStyle style = new DefaultSyntaxStyle();
    String temp;
    int index = 0;

    while (matcher.find()) {
      if (Strings.isValid(temp = matcher.group(1)) && !temp.equals("null")) {
        int val = Integer.parseInt(temp);

        switch (index) {
          case 0:
            style.setFontStyle(val);
            break;
          case 1:
            style.setForeground(new Color(val));
            break;
          case 2:
            style.setBackground(new Color(val));
            break;
          case 3:
            style.setEffect(val);
            break;
          case 4:
            style.setEffectColor(new Color(val));
            break;
          case 5:
            style.setStripeColor(new Color(val));
            break;
        }
      }

      index++;
    }

    return style;
  }


  /**
   * A null font gives null. Only the name and size are stored, not the style, so pairsToFont
   * always rebuilds a plain font.
   */
  public static ArrayList fontToPairs(final Font font) {
    if (font == null) {
      return null;
    }

    ArrayList pairs = new ArrayList();

    pairs.add(Pair.makePair(FONT_NAME, font.getName()));
    pairs.add(Pair.makePair(FONT_SIZE, String.valueOf(font.getSize())));
    return pairs;
  }


  /**
   * Null or empty input gives null. A missing FONT_SIZE pair leaves the size at 13 and a missing
   * FONT_NAME leaves the name null. Other tags are ignored, a repeated tag keeps its last value,
   * and a non-numeric size throws NumberFormatException.
   */
  public static Font pairsToFont(final ArrayList pairs) {
    if (pairs == null || pairs.isEmpty()) {
      return null;
    }

    String fontName = null;
    Integer fontSize = 13;

    for (Object obj : pairs) {
      Pair pair = (Pair) obj;

      switch ((String)pair.getFirst()) {
        case FONT_NAME:
          fontName = (String)pair.getSecond();
          break;

        case FONT_SIZE:
          fontSize = Integer.parseInt((String)pair.getSecond());
          break;
      }
    }

    return new Font(fontName, Font.PLAIN, fontSize);
  }


  /**
   * Format: FontName:Size
   */
  public static String fontToString(final Font font) {
    // A 12-point Monospaced font gives Monospaced:12; bold or italic style is not written.
    return (font != null) ? (font.getName() + ":" + font.getSize()) : null;
  }


  /**
   * Format: FontName:Size
   */
  public static Font fontFromString(final String fontStr) {
    // Stays null when Strings.isValid rejects the text or no name:digits part is found.
    Font font = null;

    if (Strings.isValid(fontStr)) {
      // The lazy name stops at the first colon that is followed by digits, so A:B:14 gives name
      // A:B and size 14. Because find need not match the whole string, trailing text after the
      // digits is ignored. Digits beyond int range throw NumberFormatException.
      final String FONT_REGEXP = "(.+?):(\\d+)";
      Matcher matcher = Pattern.compile(FONT_REGEXP).matcher(fontStr);

      if (matcher.find()) {
        String name = matcher.group(1);
        Integer size = Integer.parseInt(matcher.group(2));
        font = new Font(name, Font.PLAIN, size);
      }
    }

    return font;
  }


  /**
   * Private, since the class has only static members.
   */
  private SyntaxStyles() {
  }

}
