package evbevik.bookface.android.app.activity;

/**
 * Lets the choice dialog's cancel path call back into ImagePickActivity as a plain Runnable.
 */
class ChoiceCancelRunnable implements Runnable
{
	final ImagePickActivity owner;
	
	ChoiceCancelRunnable(ImagePickActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		// Run when the image source choice dialog is cancelled.
		this.owner.onChoiceCanceled();
	}
}
