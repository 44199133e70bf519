/*
 * Acts as the default uncaught-exception handler installed by BookfaceApplication. It prints the
 * trace, then either schedules a restart or passes the crash to the handler that was the default
 * before.
 */
package evbevik.bookface.android;

class UncaughtHandler implements Thread.UncaughtExceptionHandler  {

	final BookfaceApplication application;
	private final Thread.UncaughtExceptionHandler previousHandler;
	
	UncaughtHandler(BookfaceApplication application, Thread.UncaughtExceptionHandler previousHandler){
		this.application = application;
		this.previousHandler = previousHandler;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		// Without a session the app restarts itself instead of crashing.
		if(this.application.session==null) {
			// The launcher activity reopens 1500 ms after the app exits.
			this.application.scheduleRestart(1500);
		}else{
			previousHandler.uncaughtException(thread, ex);
		}
	}
	
}
