package com.jidesoft.editor.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;

/*
 * Stand-in for com.jidesoft.editor.language.LanguageSpec of the commercial component suite, which
 * Maven Central does not serve. A language: its name, file extensions (separated by ':' or ';'),
 * token marker, extra word characters and comment markers.
 */
public class LanguageSpec {
    private final String name;
    private final String extensions;
    private final TokenMarker tokenMarker;
    private final String wordCharacters;
    private final String lineComment;
    private final String blockCommentStart;
    private final String blockCommentEnd;

    public LanguageSpec(String name, String extensions, TokenMarker tokenMarker, String wordCharacters, String lineComment) {
        this(name, extensions, tokenMarker, wordCharacters, lineComment, null, null);
    }

    public LanguageSpec(String name, String extensions, TokenMarker tokenMarker, String wordCharacters, String lineComment,
                        String blockCommentStart, String blockCommentEnd) {
        this.name = name;
        this.extensions = extensions;
        this.tokenMarker = tokenMarker;
        this.wordCharacters = wordCharacters;
        this.lineComment = lineComment;
        this.blockCommentStart = blockCommentStart;
        this.blockCommentEnd = blockCommentEnd;
    }

    public String getName() {
        return name;
    }

    public String[] getExtensions() {
        return extensions == null ? new String[0] : extensions.split("[:;]");
    }

    public TokenMarker getTokenMarker() {
        return tokenMarker;
    }

    public String getWordCharacters() {
        return wordCharacters;
    }

    public String getLineComment() {
        return lineComment;
    }

    public String getBlockCommentStart() {
        return blockCommentStart;
    }

    public String getBlockCommentEnd() {
        return blockCommentEnd;
    }
}
