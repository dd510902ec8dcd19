package com.jidesoft.editor.tokenmarker;

import com.jidesoft.editor.KeywordMap;

import javax.swing.text.Segment;

/*
 * Stand-in for com.jidesoft.editor.tokenmarker.VHDLTokenMarker of the commercial component suite,
 * which Maven Central does not serve. Marks VHDL comments, strings, characters and keywords.
 */
public class VHDLTokenMarker extends TokenMarker {
    private static KeywordMap vhdlKeywords;
    private final KeywordMap keywordMap;
    private int keywordCase;
    private boolean allLowerCase;

    public VHDLTokenMarker() {
        this(getKeywords());
    }

    public VHDLTokenMarker(KeywordMap keywords) {
        this.keywordMap = keywords;
    }

    /** 0 leaves keywords as typed, 1 lower case, 2 upper case. */
    public int getKeywordCase() {
        return keywordCase;
    }

    public void setKeywordCase(int keywordCase) {
        this.keywordCase = keywordCase;
    }

    public boolean getAllLowerCase() {
        return allLowerCase;
    }

    public void setAllLowerCase(boolean allLowerCase) {
        this.allLowerCase = allLowerCase;
    }

    public byte markTokensImpl(byte token, Segment line, int lineIndex) {
        char[] a = line.array;
        int start = line.offset, end = line.offset + line.count;
        int runStart = start;
        int i = start;
        while (i < end) {
            char c = a[i];
            if (c == '-' && i + 1 < end && a[i + 1] == '-') {
                addToken(i - runStart, Token.NULL);
                addToken(end - i, Token.COMMENT1);
                return Token.NULL;
            } else if (c == '"') {
                addToken(i - runStart, Token.NULL);
                int j = i + 1;
                while (j < end && a[j] != '"') {
                    j++;
                }
                j = Math.min(end, j + 1);
                addToken(j - i, Token.LITERAL1);
                i = j;
                runStart = j;
                continue;
            } else if (Character.isLetter(c)) {
                int j = i;
                while (j < end && (Character.isLetterOrDigit(a[j]) || a[j] == '_')) {
                    j++;
                }
                byte id = keywordMap == null ? 0 : keywordMap.lookup(line, i, j - i);
                if (id != 0) {
                    addToken(i - runStart, Token.NULL);
                    addToken(j - i, id);
                    runStart = j;
                }
                i = j;
                continue;
            }
            i++;
        }
        addToken(end - runStart, Token.NULL);
        return Token.NULL;
    }

    public static synchronized KeywordMap getKeywords() {
        if (vhdlKeywords == null) {
            vhdlKeywords = new KeywordMap(true);
            String[] k1 = ("abs access after alias all and architecture array assert attribute begin block body buffer bus "
                    + "case component configuration constant disconnect downto else elsif end entity exit file for function "
                    + "generate generic group guarded if impure in inertial inout is label library linkage literal loop map mod "
                    + "nand new next nor not null of on open or others out package port postponed procedure process pure range "
                    + "record register reject rem report return rol ror select severity signal shared sla sll sra srl subtype "
                    + "then to transport type unaffected units until use variable wait when while with xnor xor").split(" ");
            for (String k : k1) {
                vhdlKeywords.add(k, Token.KEYWORD1);
            }
            String[] k2 = "std_logic std_logic_vector std_ulogic std_ulogic_vector bit bit_vector boolean integer natural positive real string time character signed unsigned e".split(" ");
            for (String k : k2) {
                vhdlKeywords.add(k, Token.KEYWORD2);
            }
        }
        return vhdlKeywords;
    }
}
