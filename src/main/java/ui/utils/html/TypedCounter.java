/*
 * Pairs a type string with a counter that starts at zero.
 */
package ui.utils.html;

public class TypedCounter {

  public String type ;
  public int    counter ;

  public TypedCounter(String type) {
    this.type = type ;
    this.counter = 0 ;
  }

}
