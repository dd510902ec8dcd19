/*
 * Fills itself at construction with three display names in a fixed order, so index 0 is English, 1
 * Japanese and 2 Chinese (Simplified).
 */
package ui.dlg.options;

import java.util.ArrayList;

//##############################################################################
class LanguageList extends ArrayList
//##############################################################################
{
  //============================================================================
  LanguageList()
  //============================================================================
  {
    add("English");
    add("Japanese");
    add("Chinese (Simplified)");
  }
}
