/*
 * Quick filter field for a filter tree that matches on the text the tree's renderer shows, treats
 * spaces as AND in plain searches, and keeps expansion state across each filtering pass.
 */
package ui.utils.swing.tree;

import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.Component;

import javax.swing.JLabel;

import ui.utils.Strings;

public class TreeFilterField2 extends QuickTreeFilterField {
   final FilterTree owner;

   public TreeFilterField2( FilterTree tree) {
      super();
      owner = tree;
      // Parent nodes can match too, matching nodes keep all their children, and searching waits
      // 500 ms.
      setMatchesLeafNodeOnly( false);
      setKeepAllChildren( true);
      setSearchingDelay( 500);
   }

   public boolean matches( String candidate) {
      return candidate != null && compare( isCaseSensitive() ? candidate : candidate.toLowerCase(), getSearchingText());
   }

   protected boolean compare( String candidate, String masked) {
      // Only in plain substring mode: "foo bar" splits into "foo" and "bar", and the candidate
      // must match both.
      if( !isFromStart() && !isFromEnd() && !isWildcardEnabled() && !isRegexEnabled() && masked.contains( " ")) {
         // <hack> handle spaces as AND (not OR)
         String[] tokens = Strings.splitc( masked, " ");
         for( String token : tokens) {
            if( !super.compare( candidate, token)) {
               return false;
            }
         }
         return true;
      }
      return super.compare( candidate, masked);
   }

   public String convertElementToString( Object value) {
      // Rendered unselected, collapsed, as a non-leaf at row 0, so matching uses the label's
      // displayed text.
      Component comp = owner.getCellRenderer().getTreeCellRendererComponent( owner, value, false, false, false, 0, false);
      if( comp instanceof JLabel) {
         return ((JLabel)comp).getText();
      }
      return super.convertElementToString( value);
   }

   public void applyFilter( String pattern) {
      // Expanded state is saved before and restored after filtering with the selection model off;
      // the restore must follow super.applyFilter so it applies to the filtered tree.
      owner.activateSelectionModel( false);
      owner.saveExpandedState();
      super.applyFilter( pattern);
      owner.restoreExpandedState();
      owner.activateSelectionModel( true);
   }
}
