package unnamed;

import java.io.IOException;

/**
 * Cut from TaskDispatcher2 and left out of the build (README): its library case, OkHttp's HTTP/2 reader loop
 * (Http2Connection.ReaderRunnable, mode 2), and its constructor. It closes the connection through members that
 * OkHttp keeps internal.
 */
final class TaskDispatcher2LibraryCase {
    public final int mode;
    public final Object subject;
    public final Object target;

    /**
     * Mode 2 constructor: subject is the connection, target is the reader.
     */
    TaskDispatcher2LibraryCase(ConnectionHandler connection, Reader reader) {
        mode = 2;
        this.subject = connection;
        this.target = reader;
    }

    public final Object tick() {
        Unit unit = Unit.INSTANCE;
        Object obj = subject;
        Object sub = target;
        switch (mode) {
            case 2:
                ConnectionHandler connection = (ConnectionHandler) obj;
                Reader reader = (Reader) sub;
                try {
                    // The first read passes true and must succeed, or the connection is treated as
                    // failed. Later reads loop until the reader returns false.
                    if (!reader.read(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.read(false, this)) {
                    }
                } catch (IOException e) {
                    // An IOException closes the connection with the exception and returns
                    // normally. Any other Throwable closes it with different codes and is
                    // rethrown.
                    connection.close(2, 2, e);
                    Util.closeQuietly(reader);
                    return unit;
                } catch (Throwable th) {
                    connection.close(3, 3, null);
                    Util.closeQuietly(reader);
                    throw th;
                }
                // The reader closes in every path after the connection's close call.
                connection.close(1, 9, null);
                Util.closeQuietly(reader);
                return unit;
        }
        return unit;
    }
}
