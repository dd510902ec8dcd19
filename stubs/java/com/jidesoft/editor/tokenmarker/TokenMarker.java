package com.jidesoft.editor.tokenmarker;

import javax.swing.text.Segment;

/*
 * Stand-in for com.jidesoft.editor.tokenmarker.TokenMarker of the commercial component suite, which
 * Maven Central does not serve. Splits a line into tokens: a subclass walks the line in
 * markTokensImpl and calls addToken for each run; the state returned is passed to the next line.
 */
public abstract class TokenMarker {
    protected Token firstToken;
    protected Token lastToken;
    private byte[] lineStates = new byte[0];

    protected TokenMarker() {
    }

    /** The tokens of a line; lineIndex is its number, whose previous line's end state is used. */
    public synchronized Token markTokens(Segment line, int lineIndex) {
        firstToken = null;
        lastToken = null;
        byte prev = lineIndex > 0 && lineIndex - 1 < lineStates.length ? lineStates[lineIndex - 1] : Token.NULL;
        byte state = markTokensImpl(prev, line, lineIndex);
        if (lineIndex >= lineStates.length) {
            byte[] n = new byte[Math.max(lineIndex + 1, lineStates.length * 2)];
            System.arraycopy(lineStates, 0, n, 0, lineStates.length);
            lineStates = n;
        }
        lineStates[lineIndex] = state;
        addToken(0, Token.END);
        return firstToken;
    }

    public abstract byte markTokensImpl(byte token, Segment line, int lineIndex);

    protected void addToken(int length, byte id) {
        if (length == 0 && id != Token.END) {
            return;
        }
        Token t = new Token(length, id);
        if (firstToken == null) {
            firstToken = t;
        } else {
            lastToken.next = t;
        }
        lastToken = t;
    }

    public boolean supportsMultilineTokens() {
        return true;
    }
}
