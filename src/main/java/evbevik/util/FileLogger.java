/*
 * Appends timestamped lines to a per-day text file in the directory LogUtil holds, through one
 * lazily created shared instance. log joins the tag and message. writeLine opens the day's file in
 * append mode for each line and closes it again. getLogFile creates the directory and the file
 * when they are missing. I/O errors are printed and the line is not written.
 */
package evbevik.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    public static String getLogDir() {
        return LogUtil.logDir;
    }

    private static FileLogger instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    public void writeLine(String line) {
        // The file is resolved on every write, so a line written after midnight goes to the next
        // day's file.
        File file = getLogFile(getLogDir());
        if (file != null) {
            FileOutputStream fos = null;
            try {
                try {
                    fos = new FileOutputStream(file, true);
                    // Both the text and the CRLF terminator are encoded as GBK, so the file must
                    // be read as GBK. The timestamp uses the default locale's date format.
                    fos.write((new Date().toLocaleString() + "\t" + line).getBytes("gbk"));
                    fos.write("\r\n".getBytes("gbk"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void log(String tag, String info) {
        // A null or empty tag writes info alone; otherwise tag and info are separated by two
        // spaces.
        if (tag == null || tag.length() == 0) {
            writeLine(info);
        } else {
            writeLine(tag + "  " + info);
        }
    }

    public File getLogFile(String logDir) {
        File file = null;
        try {
            // A null logDir makes new File throw; the catch then returns null and writeLine writes
            // nothing.
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date());
            // The name is joined by plain concatenation, so logDir needs a trailing separator:
            // "/logs/" gives "/logs/" plus "yyyy-MM-dd.txt".
            file = new File(logDir + time + ".txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
