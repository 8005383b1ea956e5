/*
 * Creates the java.util.logging Logger named after LoggedComponent on first use, with
 * double-checked locking. The volatile field is read without the lock first, then checked again
 * under the lock before Logger.getLogger is called and the result stored.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public final String loggerName = LoggedComponent.class.getName();
    public final Object lock = new Object();
    public volatile Logger logger;

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            Logger logger2 = this.logger;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger(this.loggerName);
            this.logger = logger3;
            return logger3;
        }
    }
}
