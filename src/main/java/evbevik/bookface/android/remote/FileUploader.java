/*
 * Uploads a local file as Base64 text in the body of an HTTP POST, with the file type, the
 * signed-in user's id and the quality value in the query string. It returns the server's reply as
 * a string, or null when the file is too large, the reply is empty or any step throws.
 * checkLoggedIn is called before any other step.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.UploadApi;
import evbevik.framework.android.net.HttpUtils;
import evbevik.util.Base64Codec;
import evbevik.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUploader extends ApiBase implements UploadApi {
  FileUploader(BookfaceApiClient client) {
    super(client);
  }

  @Override
  public String uploadFile(String filename, String wpQuality) {
    System.out.println("upload file:" + filename);
    this.client.checkLoggedIn();
    // files larger than 300 MB are not uploaded
    if (new File(filename).length() > 300 * 1024 * 1024) {
      return null;
    }
    String fileType = "dat";
    // The extension is taken after the last dot of the file name; a dot in a directory name does
    // not count.
    int idx = filename.lastIndexOf(".");
    // For "img/cover.jpg" the dot is at index 9 and the slash at index 3, so the type is "jpg"; a
    // name with no dot gives -1, which is never greater, and keeps "dat".
    if (idx > filename.lastIndexOf('/')) {
      fileType = filename.substring(idx + 1);
    }
    InputStream fs = null;
    try {
      fs = new FileInputStream(filename);
      // The whole file is held in memory before encoding, so the size limit above also bounds
      // memory use.
      byte[] matter = IoUtils.readBytes(fs);
      String base64_tmp = Base64Codec.encode(matter);
      String url = BookfaceApiClient.uploadUrl + "?fileType=" + fileType + "&userId="
          + client.getAccount().getUserInfo().getId() + "&whSpec=" + wpQuality;
      byte[] result = HttpUtils.post(url, base64_tmp);
      if (result != null) {
        return new String(result);
      } else {
        return null;
      }
    } catch (Exception _x) {
      _x.printStackTrace();
    } finally {
      // Runs on every path, including the early returns inside the try.
      IoUtils.closeInputStream(fs);
    }
    return null;

  }
}
