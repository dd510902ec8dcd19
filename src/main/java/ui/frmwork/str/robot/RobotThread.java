/*
 * Named thread that keeps a reference to its DefaultRobot; the empty run ends it at once.
 */
package ui.frmwork.str.robot;

class RobotThread extends Thread{
	final DefaultRobot robot;

	RobotThread(DefaultRobot rot, String nm){
		super(nm);
		robot = rot;
	}
	
	public void run(){
	}

}
