/*
 * A Runnable that calls repaintAll on its view; the view queues it with invokeLater.
 */
package ui.views.mathengine;

class RepaintTask implements Runnable {
	final MathEngineView2 owner;

	RepaintTask(MathEngineView2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.repaintAll();
	}
}
