// Stand-in for the B4A CountingStreams: streams that count the bytes passing through.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CountingStreams {

    public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
        private volatile long count;

        /** The inner object becomes a stream that writes to out and counts the bytes. */
        public void Initialize(final OutputStream out) {
            count = 0;
            setObject(new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    count++;
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    count += len;
                }

                @Override
                public void flush() throws IOException {
                    out.flush();
                }

                @Override
                public void close() throws IOException {
                    out.close();
                }
            });
        }

        public long getCount() {
            return count;
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
