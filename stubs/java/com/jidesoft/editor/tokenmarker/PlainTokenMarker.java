package com.jidesoft.editor.tokenmarker;

import javax.swing.text.Segment;

/*
 * Stand-in for com.jidesoft.editor.tokenmarker.PlainTokenMarker of the commercial component suite,
 * which Maven Central does not serve. The whole line is one plain token.
 */
public class PlainTokenMarker extends TokenMarker {
    public PlainTokenMarker() {
    }

    public byte markTokensImpl(byte token, Segment line, int lineIndex) {
        addToken(line.count, Token.NULL);
        return Token.NULL;
    }
}
