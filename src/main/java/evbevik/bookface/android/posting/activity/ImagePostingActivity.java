package evbevik.bookface.android.posting.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.ImagePickActivity;
import evbevik.bookface.android.posting.adapter.PreviewImageAdapter;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.FullHeightGridView;
import evbevik.framework.android.ui.TitleBarBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.framework.utils.Utils;

public abstract class ImagePostingActivity extends ImagePickActivity {

	protected PreviewImageAdapter imageAdapter;
	protected List imagePaths = new ArrayList();
	protected List imageUris = new ArrayList();
	protected Map imageSizes = new HashMap();
	
	@Override
	protected void onImageSelected(String localPath,boolean fromCamera, int rotateAngle) {
		// The file name ends in the current time in milliseconds so each pick gets its own cache
		// file.
		String filename = getBookfaceApplication().getCacheDirPath()+"imgs/local_update_"+System.currentTimeMillis();
		Bitmap bmp = null;
		try {
			bmp = ImageOptions.compressImage(localPath, new File(filename),800,fromCamera,rotateAngle,100,true, false);
			// Width and height are read before the bitmap is recycled in finally, and kept for the
			// upload size string.
			imageSizes.put(filename, new int[]{bmp.getWidth(),bmp.getHeight()});
			imagePaths.add(filename);
			imageUris.add("file://"+filename);
			// The adapter was built over imageUris, so this refresh shows the new preview.
			imageAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			showToast("图片处理失败");
		}
		finally
		{
			if(bmp != null)
			{
				bmp.recycle();
			}
			System.gc();
		}
	}

	protected abstract void submit() ;

	/**
	 * Subclasses may override this to change the title bar text.
	 */
	protected String getHeaderTitle()
	{
		return "发布";
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle(getHeaderTitle()).showRight(true).setRightIcon(R.drawable.titlebar_bt_blue).setRightClickListener(new ImageSubmitClickListener(this)).build();
		
		this.findViewById(R.id.attachments_bar).setOnClickListener(new AddPhotoClickListener(this));
		
		int screenWidth = Utils.getScreenWidth(this);
		// Worked example: a 1080 px screen gives (int)594.0 / 3 = 198 px per preview, inside a
		// grid 648 px wide set at the end of this method.
		int itemWidth = (int)(screenWidth * 0.55f) / 3;

		imageAdapter = new PreviewImageAdapter(this, imageUris,ImageOptions.previewOptions);
		imageAdapter.setItemWidth(itemWidth);

		FullHeightGridView gv = (FullHeightGridView) findViewById(R.id.imageGrid);
		gv.setExpanded(true);
		gv.setVisibility(View.VISIBLE);
		gv.setAdapter(imageAdapter);

		gv.setOnItemClickListener(new ImageItemClickListener(this));
		gv.setOnItemLongClickListener(new ImageItemLongClickListener(this));
	
		gv.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth * 0.60f), LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	

	// uploads every picked image; null as soon as one upload fails
	protected List collectImageUrls()
	{
		List imgUrls = new ArrayList();
		// With no picked images the result is an empty list, not null, so callers can tell
		// "nothing to upload" from a failed upload.
		if(imagePaths != null && imagePaths.size()>0)
		{
			for(int i=0; i<imagePaths.size();i++)
			{
				// Each image is uploaded with its size as "WIDTHxHEIGHT", for example "800x600".
				// Any reply not starting with "http" counts as a failed upload.
				int[] sizes = (int[])imageSizes.get(imagePaths.get(i));
				String url = getBookfaceApplication().getSession().uploadFile((String)imagePaths.get(i),sizes[0]+"x"+sizes[1]);
				if(url != null && url.startsWith("http"))
				{
					imgUrls.add(url);
				}
				else
				{
					return null;
				}
			}
		}
		
		return imgUrls;
	}
	
}
