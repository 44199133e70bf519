/*
 * Base screen that lets a subclass pick an image from the gallery or take one with the camera.
 * Each path reports through one abstract callback, onImageSelected, with a file path, a rotate
 * flag and an angle. pickImage starts either request with code 801 (gallery) or 802 (camera).
 * onActivityResult routes the result by that code, and any non-OK result for either code goes to
 * onImagePickCanceled. The camera output path lives in a field between the request and its result,
 * and that field is kept in the saved instance state.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.dialog.ChoiceDialog;

public abstract class ImagePickActivity extends BaseActivity {
	protected abstract void onImageSelected(String file,boolean freedone,int angle) ;
	
	private void handleGalleryResult(Intent data){
		int photoIdx = 0;
		
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		// No cursor means the picked image cannot be read, which counts as a cancelled pick.
		if (cursor == null) {
			onImagePickCanceled();
			return;
		}
		cursor.moveToFirst();

		// photoIdx is 0, so this reads the single DATA column that the query asked for.
		int columnIndex = cursor.getColumnIndex(filePathColumn[photoIdx]);
		String filePath = cursor.getString(columnIndex);
		cursor.close();
		// Gallery images are passed on unrotated: the rotate flag is false and the angle is 0.
		this.onImageSelected(filePath, false, 0) ;
	}
		
	private void handleCameraResult(){
		
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(cameraImagePath);
			// A missing orientation tag gives -1, which matches no case, so degree stays 0 and
			// rotate is false. For ORIENTATION_ROTATE_90 the call below becomes
			// onImageSelected(path, true, 90).
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			}
			this.onImageSelected(cameraImagePath,degree!=0, degree) ;
		} catch (IOException e) {
			e.printStackTrace();
			// Without a readable rotation the photo is still used, as it is.
			this.onImageSelected(cameraImagePath, false, 0) ;
		}
		// The path is cleared only after the callback has run, so a later camera result cannot
		// reuse a stale file.
		cameraImagePath = null ;
	}
	
	public void showChoiceDialog(Context context,String ...choices){
		// The dialog gets an empty title. The listener receives this activity and the same choices
		// array; the cancel runnable receives this activity.
		ChoiceDialog.show(context, "", choices, new ChoiceListener(this,choices), new ChoiceCancelRunnable(this)) ;
	}
	
	private String cameraImagePath ;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may outlive this screen, and its result needs the path it writes to.
		outState.putString("cameraImagePath", cameraImagePath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cameraImagePath = savedInstanceState.getString("cameraImagePath");
	}

	protected void pickImage(int type){
		System.gc();
		// Type 0 opens the gallery and type 1 opens the camera; any other value starts nothing.
		if(type==0){
			Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, 801);
		}else if(type==1){
			new File(getBookfaceApplication().getCacheDirPath()+"imgs/").mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The path is built from the current millisecond time, so each capture writes to a new
			// file in the imgs/ cache folder created just above.
			cameraImagePath = getBookfaceApplication().getCacheDirPath()+"imgs/cfs_"+System.currentTimeMillis();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, 802);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode==801){
				// An OK gallery result with no data intent is dropped without calling either
				// callback.
				if(null!=data){
					handleGalleryResult(data);
				}
			}else if(requestCode==802){
				this.handleCameraResult();
			}
		}else if(requestCode==801||requestCode==802){
			onImagePickCanceled();
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to a failed or cancelled pick.
	 */
	protected void onImagePickCanceled() {
	}
	
	
	
	protected void onChoiceCanceled() {
		
	}

}
