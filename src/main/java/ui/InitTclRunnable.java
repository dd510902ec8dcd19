/*
 * Holds an argument array and passes it to PlanAhead.tclInitFromjava on whatever thread runs it.
 */
package ui;

class InitTclRunnable implements Runnable
{
 //
 // PRIVATE MEMBERS
 //
 final String[] args;

 //
 // CONSTRUCTORS
 //

 InitTclRunnable(String[] args)
 {
   this.args = args;
 }


 //
 // PUBLIC METHODS
 //

 public void run()
 {
   PlanAhead.tclInitFromjava(args);
 }
}
