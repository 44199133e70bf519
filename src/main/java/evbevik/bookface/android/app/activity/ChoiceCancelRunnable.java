package evbevik.bookface.android.app.activity;

class StartupRunnable implements Runnable
{
	final ImagePickActivity owner;
	
	StartupRunnable(ImagePickActivity paramImagePickActivity)
	{
		this.owner = paramImagePickActivity;
	}
	
	@Override
	public void run()
	{
		// Deferred setup of the image-pick activity, run when this task is posted.
		this.owner.initContent();
	}
}
