package ui.views.editor;

import com.jidesoft.editor.tokenmarker.PlainTokenMarker;

/**
 * Token marker of source files of the other kinds, which have no syntax of their own here: each
 * line is one plain token.
 */
public class OtherTokenMarker extends PlainTokenMarker
{
}
