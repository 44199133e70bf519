/*
 * Encrypts and decrypts with AES/ECB/PKCS5Padding, carrying strings as UTF-8 and ciphertext as
 * uppercase hex. encryptString passes the UTF-8 bytes through encrypt and then bytesToHex.
 * decryptString reverses this with hexToBytes, decrypt and UTF-8 decoding. Both cipher methods
 * rebuild the key from the password through buildKey, so a value decrypts only with the same
 * password string; on failure they print the error and return null instead of throwing.
 */
package evbevik.crypto;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 * ECB/PKCS5Padding
 */
public class AesCrypto {
    /**
     * 首先使用 UTF-8 编码将字符串转换为字节数组，然后使用 AES 算法对字节数组进行加密
     * 最后将加密后的字节数组转换为十六进制字符串并返回
     * @param content 要加密的字符串
     * @param password 用于生成 AES 密钥的密码
     * @return 加密后的字符串（以十六进制表示形式返回）
     */
    public static String encryptString(String content, String password) {
        byte[] data = null;

        try {
            data = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        data = encrypt(data, password);

        return bytesToHex(data);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 maps signed bytes -128..-1 onto 128..255, so -1 becomes 255 and prints as
            // "FF" after the final uppercase.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            // Zero-pads values below 16 so each byte yields exactly two characters; 10 gives "0a",
            // which is uppercased to "0A".
            if (digital < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(digital));
        }
        return hex.toString().toUpperCase();
    }

    /**
     * 将密码字符串补 0 或截断为 32 个字符，其 UTF-8 字节再截断为 32 字节后转换为SecretKeySpec
     */
    private static SecretKeySpec buildKey(String password) {
        byte[] data = null;
        if (password == null) {
            password = "";
        }
        // The password is padded with '0' characters or cut to 32 characters, so "abc" becomes
        // "abc" followed by 29 '0's. Characters outside ASCII take several UTF-8 bytes, so copyOf
        // trims the bytes to exactly 32, which gives an AES-256 key.
        StringBuffer buf = new StringBuffer(32);
        buf.append(password);
        while (buf.length() < 32) {
            buf.append("0");
        }

        if (buf.length() > 32) {
            buf.setLength(32);
        }
        try {
            data = Arrays.copyOf(buf.toString().getBytes("UTF-8"), 32);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(data, "AES");
    }

    /**
     * 加密数据
     * @param data 加密的数据
     * @param password 用于生成密钥的密码
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] data, String password) {
        byte[] encryptedData = null;
        try {
            SecretKeySpec skeySpec = buildKey(password);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // ECB takes no IV, so decrypt can rebuild the same cipher from the password alone.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            // PKCS5 padding rounds up to the next 16-byte block and always adds at least one byte:
            // 5 bytes in give 16 out, and 16 bytes in give 32.
            encryptedData = cipher.doFinal(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static String decryptString(String content, String password) {
        byte[] b = null;
        try {
            b = hexToBytes(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        b = decrypt(b, password);

        String tempStr = null;
        if (b != null) {
            try {
                tempStr = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return tempStr;
    }

    /**
     * 将 16 进制字符串转换为字节数组
     * 
     * @param hexString 16 进制字符串
     * @return 转换后的字节数组
     */

    private static byte[] hexToBytes(String hexString) {
        // Null or one-character input gives an empty array. An odd length drops the last
        // character, so "abc" yields the single byte 0xAB.
        if (hexString == null || hexString.length() < 2) {
            return new byte[0];
        }
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            // A non-hex pair makes parseInt throw; decryptString catches this and returns null.
            // The cast wraps values over 127, so "ff" gives -1.
            byteArray[i] = (byte) (Integer.parseInt(hexString.substring(k, k + 2), 16) & 0xff);
            k += 2;
        }
        return byteArray;
    }

    public static byte[] decrypt(byte[] encData, String password) {
        byte[] decryptedData = null;
        try {

            // 使用转换后的 32 字节的密钥构造一个 SecretKeySpec 对象
            SecretKeySpec skeySpec = buildKey(password);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Input whose length is not a multiple of 16 makes doFinal throw, and the catch leaves
            // the result null.
            decryptedData = cipher.doFinal(encData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }
}
