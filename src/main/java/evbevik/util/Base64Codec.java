/*
 * Encodes bytes to padded Base64 text and decodes it back, using two lookup tables filled once in
 * the static block. encode turns each 3-byte group into four characters, then finishes a one- or
 * two-byte remainder with '=' padding. decode first compacts away spaces, tabs, CR and LF, and
 * requires a multiple of four characters. It then decodes every quartet but the last and sizes the
 * output from the last quartet's padding. Null or malformed text yields null rather than an
 * exception.
 */
package evbevik.util;

/**
 *
 * Base64 工具类
 * 
 */
public final class Base64Codec {
    /** 填充字符 */
    private static char PAD = '=';

    /** Base64 解码表 */
    private static byte[] DECODE_TABLE = new byte[128];

    /** Base64 编码表 */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        // 初始化解码表
        for (int i = 0; i < 128; i++) {
            // -1 marks characters outside the alphabet, and isBase64Char relies on it. '=' keeps
            // -1, so it fails that check and is accepted only through isPad.
            DECODE_TABLE[i] = -1;
        }
        // Maps A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61, the exact inverse of ENCODE_TABLE; the
        // two tables must change together.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 初始化编码表
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, loc = 26; i <= 25; i++, loc++) {
            ENCODE_TABLE[loc] = (char) ('a' + i);
        }
        for (int i = 0, loc = 52; i <= 9; i++, loc++) {
            ENCODE_TABLE[loc] = (char) ('0' + i);
        }
        // Indices 62 and 63 complete the 64-entry alphabet and must match the DECODE_TABLE entries
        // for '+' and '/'.
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 移除字符数组中的空白字符（原地压缩）
     * 
     * param data 要处理的字符数组
     * @return 移除空白后剩余的字符数，如果输入数据为 null，则返回 0
     */
    private static int removeWhitespace(char[] data) {
        if (data == null)
            return 0;
        // 将非空白字符前移
        int p = 0;
        int length = data.length;
        // Compacts in place, so characters past the returned count are leftovers and callers must
        // read only up to it; "QQ= =" becomes "QQ==" with count 4.
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(data[i])) {
                data[p++] = data[i];
            }
        }
        return p;
    }

    /**
     * 编码字节数组
     * 
     * param data 要编码的字节数组
     * 
     * @return 编码后的字符串，如果输入数据为 null，则返回 null
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Works in bits, 24 per group; mod can only be 0, 8 or 16. For example, 4 bytes give len
        // 32, div 1 and mod 8, so out holds 8 characters: one full group plus one padded group.
        int len = data.length * 8;
        if (len == 0) {
            return "";
        }
        // 根据原始编码获取24位的块
        int mod = len % 24;
        int div = len / 24;

        char[] out;
        if (mod == 0) {
            out = new char[div * 4];
        } else {
            out = new char[div * 4 + 4];
        }

        // 创建 Base64 字符串

        byte val1, val2, val3, val4, val5, val6, val7;
        int index = 0, index1 = 0;
        for (int i = 0; i < div; i++) {
            val2 = data[index++];
            val3 = data[index++];
            val4 = data[index++];
            val5 = (byte) (val3 & 0x0f);
            val6 = (byte) (val2 & 0x3);
            // >> sign-extends negative bytes, and the XOR clears the copied-in high bits so the
            // index stays in 0..63. For byte 0xFF, >> 2 gives 0xFF in the low byte, and XOR 0xC0
            // leaves 0x3F, which is 63; the 0xf0 and 0xfc masks below do the same for the 4- and
            // 6-bit shifts.
            val7 = (val2 & 0x80) == 0 ? (byte) (val2 >> 2) : (byte) ((val2 >> 2) ^ 0xc0);
            val2 = (val3 & 0x80) == 0 ? (byte) (val3 >> 4) : (byte) ((val3 >> 4) ^ 0xf0);
            val1 = (val4 & 0x80) == 0 ? (byte) (val4 >> 6) : (byte) ((val4 >> 6) ^ 0xfc);
            out[index1++] = ENCODE_TABLE[val7];
            // The second character joins the low 2 bits of the first byte (val6) with the high 4
            // of the second. The third joins the low 4 of the second (val5) with the high 2 of the
            // third, and the fourth is the low 6 bits of the third.
            out[index1++] = ENCODE_TABLE[val2 | (val6 << 4)];
            out[index1++] = ENCODE_TABLE[(val1 | (val5 << 2))];
            out[index1++] = ENCODE_TABLE[(val4 & 0x3f)];
        }
        // 处理特定情况
        if (mod == 8) {
            // One leftover byte fills one character, and its last 2 bits go into a second
            // character, followed by two pads; byte 0xFF encodes as "/w==".
            val2 = data[index++];
            val6 = (byte) (val2 & 0x3);
            val7 = (val2 & 0x80) == 0 ? (byte) (val2 >> 2) : (byte) ((val2 >> 2) ^ 0xc0);
            out[index1++] = ENCODE_TABLE[val7];
            out[index1++] = ENCODE_TABLE[(val6 << 4)];
            out[index1++] = PAD;
            out[index1++] = PAD;
        } else if (mod == 16) {
            // Two leftover bytes give three characters and one pad. The third character carries
            // the low 4 bits of the second byte, shifted up by 2.
            val2 = data[index++];
            val3 = data[index++];
            val5 = (byte) (val3 & 0x0f);
            val6 = (byte) (val2 & 0x3);
            val7 = (val2 & 0x80) == 0 ? (byte) (val2 >> 2) : (byte) ((val2 >> 2) ^ 0xc0);
            val2 = (val3 & 0x80) == 0 ? (byte) (val3 >> 4) : (byte) ((val3 >> 4) ^ 0xf0);
            out[index1++] = ENCODE_TABLE[val7];
            out[index1++] = ENCODE_TABLE[val2 | (val6 << 4)];
            out[index1++] = ENCODE_TABLE[(val5 << 2)];
            out[index1++] = PAD;
        }
        return new String(out);
    }

    /**
     * 检查是否是空白字符
     * 
     * param octect 要检查的字符
     * 
     * @return 如果是空白字符则返回true，否则返回false
     */
    private static boolean isWhitespace(char octect) {
        return octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x09;
    }

    public static byte[] decode(String data) {
        byte[] bytes = null;

        if (data != null) {
            // 移除所有空白字符，规范化数据
            char[] cdata = data.toCharArray();
            // Counts only non-whitespace characters, so whitespace anywhere is ignored; "QQ="
            // gives 3 and decode returns null because the count must be a multiple of 4.
            int len = removeWhitespace(cdata);
            // 如果数据长度不是4的倍数
            if (len % 4 != 0) {
                return bytes;
            }

            int blocks = len / 4;
            // Empty or whitespace-only input decodes to an empty array, not null.
            if (blocks == 0) {
                bytes = new byte[0];
            } else {
                byte b1, b2, b3, b4;

                // 创建具有正确大小的字节数组
                byte[] tmp = new byte[blocks * 3];

                // tmp is sized for full quartets and trimmed below when the last quartet has
                // padding. tmpCount counts the bytes written so far.
                int tmpCount = 0;
                int index = 0;
                // 将字符转换为 6 位字节
                for (int i = 0; i < blocks - 1; i++) {
                    // Every quartet except the last must consist of four alphabet characters; a
                    // '=' here fails the check and returns null.
                    if (!isBase64Char(cdata[index])) {
                        return bytes;
                    }
                    char ch1 = cdata[index++];
                    if (!isBase64Char(cdata[index])) {
                        return bytes;
                    }
                    char ch2 = cdata[index++];
                    if (!isBase64Char(cdata[index])) {
                        return bytes;
                    }
                    char ch3 = cdata[index++];

                    if (!isBase64Char(cdata[index])) {
                        return bytes;
                    }
                    char ch4 = cdata[index++];

                    b1 = DECODE_TABLE[ch1];
                    b2 = DECODE_TABLE[ch2];
                    b3 = DECODE_TABLE[ch3];
                    b4 = DECODE_TABLE[ch4];

                    // Reassembles 24 bits: b1's 6 bits plus b2's top 2, then b2's low 4 plus b3's
                    // top 4, then b3's low 2 plus b4. The byte casts drop the bits shifted above
                    // 8.
                    tmp[tmpCount++] = (byte) (b1 << 2 | b2 >> 4);
                    tmp[tmpCount++] = (byte) ((b2 & 0xf) << 4 | 0xf & b3 >> 2);
                    tmp[tmpCount++] = (byte) (b3 << 6 | b4);
                }

                // 处理8、16和24位的填充情况
                if (!isBase64Char(cdata[index])) {
                    return bytes;
                }

                char ch1 = cdata[index++];

                if (!isBase64Char(cdata[index])) {
                    return bytes;
                }

                char ch2 = cdata[index++];

                b1 = DECODE_TABLE[ch1];
                b2 = DECODE_TABLE[ch2];

                // ch3 and ch4 are checked only by the branches below. A pair that none of them
                // accepts, such as a pad followed by a letter, leaves bytes null.
                char ch3 = cdata[index++];
                char ch4 = cdata[index++];
                if (isBase64Char(ch3) && isBase64Char(ch4)) {
                    b3 = DECODE_TABLE[ch3];
                    b4 = DECODE_TABLE[ch4];

                    tmp[tmpCount++] = (byte) (b1 << 2 | b2 >> 4);
                    tmp[tmpCount++] = (byte) ((b2 & 0xf) << 4 | 0xf & b3 >> 2);
                    tmp[tmpCount++] = (byte) (b3 << 6 | b4);
                    bytes = tmp;
                } else if (isPad(ch3) && isPad(ch4)) {
                    // With "xx==" only 8 bits are meaningful, so the low 4 bits of the second
                    // character must be zero. "QQ==" passes (Q is 16) and decodes to the byte
                    // 0x41, while "QR==" returns null.
                    if ((b2 & 0x0f) != 0) {
                        return bytes;
                    }
                    // Copies the groups decoded so far and appends the remaining byte; tmpCount
                    // already equals (blocks - 1) * 3, so it indexes the new array correctly.
                    byte[] newData = new byte[(blocks - 1) * 3 + 1];
                    System.arraycopy(tmp, 0, newData, 0, (blocks - 1) * 3);
                    newData[tmpCount++] = (byte) (b1 << 2 | b2 >> 4);
                    bytes = newData;
                } else if (isBase64Char(ch3) && isPad(ch4)) {
                    b3 = DECODE_TABLE[ch3];

                    // With "xxx=" 16 bits are used, so the low 2 bits of the third character must
                    // be zero.
                    if ((b3 & 0x03) != 0) {
                        return bytes;
                    }
                    byte[] newData = new byte[(blocks - 1) * 3 + 2];
                    System.arraycopy(tmp, 0, newData, 0, (blocks - 1) * 3);
                    newData[tmpCount++] = (byte) (b1 << 2 | b2 >> 4);
                    newData[tmpCount++] = (byte) ((b2 & 0xf) << 4 | 0xf & b3 >> 2);
                    bytes = newData;
                }
            }
        }
        return bytes;
    }

    private static boolean isPad(char octect) {
        return octect == PAD;
    }

    private static boolean isBase64Char(char octect) {
        // The bound is checked first, so characters of 128 and above never index the 128-entry
        // table.
        return octect < 128 && (DECODE_TABLE[octect] != -1);
    }
}
