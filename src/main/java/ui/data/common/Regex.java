/*
 * Compiles a pattern natively when constructed, passing the wildCard flag through; matches tests a
 * string against that native pattern.
 */
package ui.data.common;

public class Regex extends OwnedNativeObject {
  public Regex (String aExpr, boolean wildCard) {
    super (regexi.new_Regex (aExpr, wildCard), true);
  }

  @Override
  public void deleteCObject () {
    regexi.delete_Regex (m_cPtr);
  }

  public boolean matches (String networkName) {
    return regexi.Regex_matchRegExp (m_cPtr, networkName);
  }

}
