// Stand-in for Walle's reader: looks for the channel entry (id 0x71777777) in the installed APK's signing block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or null when the APK holds none. */
    public static ChannelInfo getChannelInfo(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer value = findBlock(apk, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            byte[] bytes = new byte[value.remaining()];
            value.get(bytes);
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            // Only the channel key is kept in this stub. Walle also hands back the JSON's other
            // keys as extra info.
            return json.has("channel") ? new ChannelInfo(json.getString("channel")) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static ByteBuffer findBlock(RandomAccessFile apk, int id) throws Exception {
        long length = apk.length();
        // End of central directory: signature 0x06054b50, its comment is at most 65535 bytes.
        long eocd = -1;
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 65535); pos--) {
            apk.seek(pos);
            if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        apk.seek(eocd + 16);
        long centralDir = Integer.reverseBytes(apk.readInt()) & 0xffffffffL;
        // The signing block ends with its size (8 bytes) and the magic "APK Sig Block 42" (16 bytes).
        if (centralDir < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDir - 24, 24);
        long blockSize = footer.getLong();
        if (footer.getLong() != 0x20676953204b5041L || footer.getLong() != 0x3234206b636f6c42L) {
            return null;
        }
        ByteBuffer pairs = read(apk, centralDir - blockSize - 8, (int) blockSize - 16);
        pairs.getLong();
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int pairId = pairs.getInt();
            int valueLength = (int) pairLength - 4;
            if (pairId == id) {
                ByteBuffer value = pairs.slice();
                value.limit(valueLength);
                return value;
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
