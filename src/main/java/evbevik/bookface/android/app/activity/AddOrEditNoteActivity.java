/*
 * Runs the add-or-edit flow for a note tied to a conversation. onCreate reads the intent and,
 * unless the activity is being recreated, starts one of three add flows (image pick, image pick
 * with a source of 1, text input) or one of three edit flows (text, image, page count). A picked
 * image passes through onImageSelected, which may first compress or move it, then goes to the
 * system crop activity on request 20. The cropped result is compressed again and either recognized
 * or saved, while text from EditTextActivity comes back on requests 21 to 24. The flags ocrMode,
 * fromCamera and cropForOcr choose these branches and are saved across recreation, and results
 * normally leave through setResultAndFinish.
 */
package evbevik.bookface.android.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Date;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class AddOrEditNoteActivity extends ImagePickActivity {

    /**
     * Conversation passed in as PARAM_USERBOOKINFO; createNote takes its peer's title and id for a
     * new note.
     */
    protected Conversation userBookInfo;
    /**
     * Note passed in as PARAM_NOTE; null means add mode, and the edit results on requests 22 to 24
     * read and update it.
     */
    private Listing note;

    /**
     * Fixed cache file, set in onCreate, that the crop activity writes to and request 20 reads
     * from.
     */
    private File cropFile;

    boolean fromCamera = false;
    private boolean ocrMode = false;
    private boolean cropForOcr = false;


    /**
     * A retryTimes of 0 shows the first-attempt message and any other value shows the retry
     * message; OcrResultHandler does the work, and cancelling the dialog goes to
     * NoteReloadCallback.
     */
    void recognizeImage(final File file, final int retryTimes) {
        new LoadingDialog(this).setMessage(retryTimes == 0 ? "正在识别..." : "正在重试...").setCancelCallback(new NoteReloadCallback(this)).execute(new OcrResultHandler(this, file, retryTimes));
    }


    /**
     * Clears the peer's note text and title before building the listing, and gives the owner only
     * the current user's id. With isText the text becomes the category and the image array is
     * empty; otherwise the text is stored as the only image entry.
     */
    Listing createNote(String text, boolean isText) {
        userBookInfo.getPeer().setNoteText("");
        userBookInfo.getPeer().setNoteTitle("");
        Listing n = new Listing();
        n.setEditDetail(userBookInfo.getPeer().getTitle());
        n.setEndType(1);
        n.setStatus(userBookInfo.getPeer().getId());
        n.setState(2);
        n.setTotalSlots(4096);
        n.setStartedAt(new Date());
        n.setEndIndex(0);
        n.setOwner(new UserSummary(getBookfaceAppContext().getMe().getId()));
        if (isText) {
            n.setCategory(text);
            n.setImages(new String[0]);
        } else {
            n.setImages(new String[]{text});
        }
        return n;
    }

    /**
     * Text edits pass a pageCount of -1, and the page-count edit passes null for t; both go to
     * NoteSaveCallback under a loading dialog.
     */
    private void updateNote(Listing n, String t, int pageCount) {
        new LoadingDialog(this).setMessage("正在修改笔记...").execute(new NoteSaveCallback(this, n, t, pageCount));
    }


    void finishWithResult(Listing note, boolean done) {
        setResultAndFinish(note, done);
    }

    /**
     * addType must be 0, 1 or 2, because onCreate throws IllegalStateException for any other
     * value.
     */
    public static void start(BaseActivity activity, Conversation userBookInfo, int addType, int noteRequest) {
        Intent intent = new Intent(activity, AddOrEditNoteActivity.class);
        intent.putExtra("PARAM_USERBOOKINFO", userBookInfo);
        intent.putExtra("PARAM_AddType", addType);
        activity.startActivityForResult(intent, noteRequest);
    }

    // for edit note
    public static void start(BaseActivity activity, Conversation userBookInfo, Listing note, int editType,
                             int noteRequest) {
        // editType must be 0 (text), 1 (image) or 2 (page count); onCreate throws for any other
        // value.
        Intent intent = new Intent(activity, AddOrEditNoteActivity.class);
        intent.putExtra("PARAM_USERBOOKINFO", userBookInfo);
        intent.putExtra("PARAM_NOTE", note);
        intent.putExtra("PARAM_EditType", editType);
        activity.startActivityForResult(intent, noteRequest);
    }

    private void saveNoteText(final String text) {

        new LoadingDialog(this).setMessage("正在保存笔记...").execute(new NoteSaveTask(this, text));
    }

    private void saveNoteImage(final File file) {
        // inJustDecodeBounds makes decodeFile fill in only outWidth and outHeight without loading
        // pixels, so a 1200 by 900 image gives originSize "1200x900".
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String originSize = new StringBuilder().append(options.outWidth).append("x").append(options.outHeight)
                .toString();

        new LoadingDialog(this).setMessage("正在保存笔记...").execute(new CreateNoteTask(this, file, originSize));

    }

    @Override
    protected void pickImage(int source) {
        // Set before the pick starts so that onImageSelected knows whether to take the OCR path;
        // useOcrMode is the caller that passes 1.
        cropForOcr = source == 1;
        super.pickImage(source);
    }

    @Override
    protected void onImageSelected(String path, boolean pickImage, int source) {
        System.gc();

        File originFile;
        File tmp;
        if (cropForOcr) {
            // The file at this fixed path is deleted first so a leftover from an earlier pick is
            // never cropped.
            tmp = new File(getBookfaceApplication().getCacheDirPath() + "imgs/ocr.jpg");
            tmp.delete();
            if (pickImage) {
                // On each OutOfMemoryError the limit shrinks by a fifth and is cut back to an int,
                // giving 2048, 1638, 1310 and so on, until compressImage returns normally.
                int maxSize = 2048;
                boolean compressOK = false;
                // shrink the size limit until the image fits into memory
                while (!compressOK) {
                    try {
                        ImageOptions.compressImage(path, tmp, maxSize, pickImage, source, 100, true, true);
                        compressOK = true;
                    } catch (OutOfMemoryError e) {
                        maxSize *= 0.8f;
                        continue;
                    }

                    // Reached only after a successful compression, because continue skips it; the
                    // picked source file is then removed, since the compressed copy in tmp
                    // replaces it.
                    if (pickImage) {
                        new File(path).delete();
                    }
                }

            } else {
                // If the rename fails, a toast is shown but the flow still goes on with tmp as the
                // file to crop.
                File origin = new File(path);
                if (!origin.renameTo(tmp)) {
                    showToast("重命名失败," + tmp);
                }
            }
            originFile = tmp;
        } else {
            originFile = new File(path);
        }

        // return-data false means the cropped image is not put into the result intent; it is
        // written to cropFile and read back when request 20 returns.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP"); // 开启Android内建的裁切功能
        intent.setDataAndType(Uri.fromFile(originFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        // The old crop output is deleted so that request 20 only sees what this crop writes.
        cropFile.delete();
        intent.putExtra("output", Uri.fromFile(cropFile));
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 20);
    }

    /**
     * The same note goes under three keys for callers that read different ones, and result picks
     * RESULT_OK or RESULT_CANCELED.
     */
    final void setResultAndFinish(Listing note, boolean result) {
        Intent data = new Intent();
        data.putExtra("PARAM_NOTE", note);
        data.putExtra("PARAM_DONE", result);
        data.putExtra("PARAM_NEW_POSTING", note);
        data.putExtra("PARAM_OBJECT", note);
        setResult(result ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    void finishWithNote(Listing n) {
        // A non-null note whose id is 0 or less did not get a server id, so it is treated as a
        // failure: id 0 gives the failure toast and a cancelled result.
        if (!(n == null || n.getId() > 0)) {
            // failed to add note
            n = null;
        }
        if (n == null) {
            showToast("添加笔记失败");
        } else {
            showToast("添加笔记成功");
        }

        setResultAndFinish(n, n != null);
    }

    @Override
    protected void onImagePickCanceled() {
        // Backing out of the picker ends the activity with a cancelled result and no note.
        setResultAndFinish(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not RESULT_OK, for any request, ends the activity as cancelled, so
        // leaving the crop or the editor closes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // The crop output is compressed again into crop2.jpg with a 600 px limit and
                    // quality 90 before it is used.
                    final File tmp = new File(getBookfaceApplication().getCacheDirPath() + "imgs/crop2.jpg");
                    tmp.delete();
                    try {
                        ImageOptions.compressImage(cropFile.getAbsolutePath(), tmp, 600, false, 0, 90, true, true);

                        // startImagePick sets ocrMode to true, so its crops are recognized;
                        // useOcrMode sets it to false, so its crops are saved as images.
                        if (ocrMode) {
                            // for note image OCR
                            recognizeImage(tmp, 0);
                        } else {
                            saveNoteImage(tmp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;

                case 21:
                    // Request 21 comes from startTextInput and saves the entered text as a new
                    // note.
                    saveNoteText(data.getStringExtra("PARAM_TEXT"));
                    break;

                case 24:
                    // The new text is added after the existing category with a blank line between
                    // them, so "a" and "b" become "a\n\nb".
                    updateNote(note, note.getCategory() + "\n\n" + data.getStringExtra("PARAM_TEXT"), -1);
                    break;

                case 23:
                    try {
                        // Integer.valueOf throws for null or non-numeric text, and values of 0 or
                        // less are rejected by the explicit throw. "12" gives page 12, while "0"
                        // or "x" shows a toast and cancels.
                        int pc = Integer.valueOf(data.getStringExtra("PARAM_TEXT"));
                        if (pc <= 0) {
                            throw new Exception("Bad");
                        }
                        updateNote(note, null, pc);
                    } catch (Exception e) {
                        showToast("请输入有效的页码值.");
                        setResultAndFinish(null, false);
                    }
                    break;

                case 22:
                    // Request 22 comes from the text edit in onCreate and replaces the note text
                    // with the edited text.
                    updateNote(note, data.getStringExtra("PARAM_TEXT"), -1);
                    break;
            }
        } else {
            setResultAndFinish(null, false);
        }

        // The superclass still receives every result after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears ocrMode and picks with source 1, so the image takes the compress-or-rename path
     * before cropping and the crop is then saved with saveNoteImage.
     */
    private void useOcrMode() {
        ocrMode = false;
        fromCamera = false;
        pickImage(1);
    }

    /**
     * Sets ocrMode so the crop result goes to recognizeImage, then lets the user choose between
     * the gallery and the camera.
     */
    private void startImagePick(boolean fromCamera) {
        // add new note by image.
        showToast("步骤：1.选图/拍照，2.裁切，3.系统自动将图片识别成文字，4.保存提交 :)");
        ocrMode = true;
        this.fromCamera = fromCamera;
        showChoiceDialog(this, "选择图片", "拍照");
    }

    /**
     * Opens an empty editor on request 21 with no length limit.
     */
    private void startTextInput() {
        ocrMode = false;
        fromCamera = false;

        EditTextActivity.start(this, "添加笔记", "", R.drawable.s_title_yuebi, Integer.MAX_VALUE, false, 21);
    }

    /**
     * Only the flags are saved, because userBookInfo and note are read from the intent again in
     * onCreate; with the flags restored, a pending result follows the same branch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ocrMode", ocrMode);
        outState.putBoolean("fromCamera", fromCamera);
        outState.putBoolean("cropForOcr", cropForOcr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_ian);

        findViewById(R.id.a_yuebi_post).setOnClickListener(new NoteClickListener(this));

        // Must be set before any image or crop result arrives, since onImageSelected deletes this
        // file and request 20 reads it.
        cropFile = new File(getBookfaceApplication().getCacheDirPath() + "imgs/crop.jpg");

        userBookInfo = (Conversation) getIntent().getSerializableExtra("PARAM_USERBOOKINFO");
        note = (Listing) getIntent().getSerializableExtra("PARAM_NOTE");
        if (savedInstanceState != null) {
            // recreated while the picker or editor it started is in front: that one's result is
            // still to come, so nothing starts again
            ocrMode = savedInstanceState.getBoolean("ocrMode");
            fromCamera = savedInstanceState.getBoolean("fromCamera");
            cropForOcr = savedInstanceState.getBoolean("cropForOcr");
        } else if (note == null) {
            // new note
            switch (getIntent().getIntExtra("PARAM_AddType", 0)) {
                case 0:
                    startImagePick(false);
                    break;

                case 1:
                    useOcrMode();
                    break;

                case 2:
                    startTextInput();
                    break;

                default:
                    throw new IllegalStateException();
            }
        } else {
            // edit note
            switch (getIntent().getIntExtra("PARAM_EditType", 0)) {
                case 0:
                    // edit text
                    EditTextActivity.start(this, "修改笔记", note.getCategory(), R.drawable.s_title_yuebi, Integer.MAX_VALUE, false, 22);
                    break;

                case 1:
                    // edit image.
                    startImagePick(true);
                    break;

                case 2:
                    // edit page count
                    EditTextActivity.start(this, "页码", note.getEndIndex() <= 0 ? "" : "" + note.getEndIndex(), R.drawable.s_title_yuebi, 1, true, 23);
                    break;

                default:
                    throw new IllegalStateException();
            }
        }
    }
}
