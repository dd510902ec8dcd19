package ui.data.xgd.paint;

/**
 * Append new themes at the end so ordinal values stay the same.
 */
public enum ThemeStyle
{
    /** light theme. **/
    LIGHT,

    /** default theme. **/
    DEFAULT,
}
