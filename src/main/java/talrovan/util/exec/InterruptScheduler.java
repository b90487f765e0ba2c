package talrovan.util.exec;

import java.util.TimerTask;

/** 
 * Tarea que interrumpe un hilo al agotarse el tiempo de ejecución 
 * de instrucciones externas. 
 */

public class InterruptScheduler extends TimerTask {

	private Thread hilo;

	public InterruptScheduler(Thread hilo) {
		this.hilo = hilo;
	}

	public void run() {
		hilo.interrupt();
	}
}
