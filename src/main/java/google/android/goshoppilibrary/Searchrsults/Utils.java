package google.android.goshoppilibrary.Searchrsults;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    /**
     * Copies in 1024-byte chunks until end of stream. Neither stream is closed, and an exception
     * stops the copy part-way and is rethrown as an unchecked exception.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                // read bytes
                int count = is.read(bytes, 0, buffer_size);
                // read returns -1 only at end of stream and may return fewer bytes than asked, so
                // only count bytes are written.
                if (count == -1)
                    break;

                // writing bytes
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
