// Stand-in for the B4A RandomAccessFile, in-memory form (Initialize3 over a byte array).
package anywheresoftware.b4a.randomaccessfile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RandomAccessFile {
    /** The position after the last write. */
    public long CurrentPosition;
    private ByteBuffer buffer;

    public void Initialize3(byte[] data, boolean littleEndian) {
        buffer = ByteBuffer.wrap(data).order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        CurrentPosition = 0;
    }

    public void WriteBytes(byte[] b, int offset, int length, long position) {
        System.arraycopy(b, offset, buffer.array(), (int) position, length);
        CurrentPosition = position + length;
    }

    public void WriteInt(int value, long position) {
        buffer.putInt((int) position, value);
        CurrentPosition = position + 4;
    }

    public void WriteShort(short value, long position) {
        buffer.putShort((int) position, value);
        CurrentPosition = position + 2;
    }

    public void WriteByte(byte value, long position) {
        buffer.put((int) position, value);
        CurrentPosition = position + 1;
    }

    /** Later writes fail; the caller keeps the array it passed in. */
    public void Close() {
        buffer = null;
    }
}
