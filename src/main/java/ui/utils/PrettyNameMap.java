package ui.utils;

import java.util.HashMap;

/**
 * A distinct map type so the pretty name map stored in the UIManager can be recognized.
 *
 */
class PrettyNameMap extends HashMap { }
