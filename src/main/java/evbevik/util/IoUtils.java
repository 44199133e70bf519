/*
 * Provides stream and file helpers built around copy, which pumps an input stream into an output
 * stream in 4 KB chunks. readBytes and mergeFiles both depend on copy. mergeFiles concatenates
 * files into one destination in array order and reports success as a boolean instead of throwing.
 * closeInputStream and closeOutputStream swallow close errors and return null, so callers can
 * close a stream and clear its variable in one assignment.
 */
package evbevik.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    private static String TAG = "JIOUtils";

    /**
     * 将输入流中的所有数据复制到输出流中
     * 消耗输入流（但不关闭它）
     * 
     * param in 输入流，从中读取数据并将所有字节复制到输出
     * param out 输出流，将从输入流中读取的所有字节写入到此流中
     * @return 读取/写入的字节数
     * @throws IOException 如果发生 I/O 错误
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        // The total is an int, so it wraps for streams longer than Integer.MAX_VALUE bytes.
        byte[] buffer = new byte[2048 * 2];
        int count = 0;
        int n = 0;
        // Reads until read returns -1 at end of stream. Neither stream is closed here.
        while (-1 != (n = in.read(buffer))) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static InputStream closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {}
        }
        return null;
    }

    public static OutputStream closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {}
        }
        return null;
    }

    public static String readFile(String filename) throws IOException {
        StringBuffer sb = new StringBuffer(1000);
        // FileReader decodes the file with the platform default charset.
        BufferedReader reader = new BufferedReader(new FileReader(filename));
        char[] chars = new char[1024];
        int numRead = 0;
        try {
            while ((numRead = reader.read(chars)) != -1) {
                sb.append(String.valueOf(chars, 0, numRead));
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            reader.close();
        }
        return sb.toString();
    }

    public static boolean mergeFiles(File[] srcFiles, File dstFile, boolean deleteSources) {
        boolean result = false;
        InputStream is = null;
        OutputStream os = null;

        long start = System.currentTimeMillis();
        try {
            // Deleting first guarantees the output starts empty.
            if (dstFile.exists()) {
                dstFile.delete();
            }
            os = new FileOutputStream(dstFile);

            for (File srcFile : srcFiles) {
                is = new FileInputStream(srcFile);

                copy(is, os);

                // Each source is closed before it is deleted and before the next one is opened.
                is.close();
                if (deleteSources) {
                    // Sources are deleted one by one as they are copied, so a failure part-way
                    // leaves earlier sources deleted and the destination partly written.
                    LogUtil.log(TAG, "X->" + srcFile);
                    srcFile.delete();
                }
            }
            os.flush();
            long duration = System.currentTimeMillis() - start;
            LogUtil.log(TAG, "mergeFiles/token:" + duration);
            result = true;
        } catch (Exception e) {
            LogUtil.log(TAG, "mergeFiles", e);
        } finally {
            is = closeInputStream(is);
            // On failure the finally closes any open source and the destination, and result stays
            // false.
            os = closeOutputStream(os);
        }
        return result;
    }

    /**
     * Buffers the whole stream in memory and does not close it.
     */
    public static byte[] readBytes(InputStream ins) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(ins, out);
        byte[] bytes = out.toByteArray();
        return bytes;
    }
}
