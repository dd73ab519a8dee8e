/*
 * Builds the smallest file that carries a channel: a signing block holding one id-value pair,
 * followed by an end-of-central-directory record with no entries. The running app's sourceDir is
 * then pointed at this file. The change lasts for the rest of the JVM, so every test installs its
 * own channel before asking for one.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import cn.com.obdarix.shuxiaotong.SXTApplication;

/**
 * Gives the running app a market channel the way a channel build carries it: an APK whose signing
 * block holds Walle's {"channel": …} entry (id 0x71777777), followed by an empty central directory.
 */
final class ChannelApk {
    private ChannelApk() {
    }

    static void install(String channel) throws IOException {
        byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        // A pair is its 8-byte length, the 4-byte id and the value; for "sxt_2" the value is 19
        // bytes, so pairs is 31.
        int pairs = 8 + 4 + value.length;
        // The block size counts the pairs, the trailing size field and the 16 magic bytes, but not
        // the leading size field; for "sxt_2" it is 55, and the buffer is 8 + 55 + 22 = 85 bytes.
        long blockSize = pairs + 8 + 16;
        ByteBuffer apk = ByteBuffer.allocate((int) (8 + blockSize + 22)).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(blockSize);
        // The pair's length field covers the id and the value, not itself.
        apk.putLong(4 + value.length).putInt(0x71777777).put(value);
        apk.putLong(blockSize).putLong(0x20676953204b5041L).putLong(0x3234206b636f6c42L);
        // Offset 63 for "sxt_2": the central directory would start right after the signing block,
        // where reading the block backwards begins.
        int centralDirectory = apk.position();
        // End of central directory: no entries, the directory starts right after the signing block.
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = File.createTempFile("channel", ".apk");
        // Removed when the JVM exits, which is also how long sourceDir keeps pointing at it.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        SXTApplication.instance.getApplicationInfo().sourceDir = file.getPath();
    }
}
