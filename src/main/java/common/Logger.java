package common;

import common.log.Log4JLogger;

/**
 * <b>Logger.java</b><br>
 * The logging calls the app makes; an implementation hands out a class's logger.
 */
public abstract class Logger {

    private static final Logger IMPLEMENTATION = new Log4JLogger();

    /**
     * @param clazz the class whose logger is wanted
     * @return the logger of that class, from the implementation in use (log4j)
     */
    public static Logger getLogger(Class clazz) {
        return IMPLEMENTATION.getLoggerImpl(clazz);
    }

    public abstract void debug(Object message);

    public abstract void debug(Object message, Throwable t);

    public abstract void error(Object message);

    public abstract void error(Object message, Throwable t);

    public abstract void fatal(Object message);

    public abstract void fatal(Object message, Throwable t);

    public abstract void info(Object message);

    public abstract void info(Object message, Throwable t);

    public abstract void warn(Object message);

    public abstract void warn(Object message, Throwable t);

    protected abstract Logger getLoggerImpl(Class clazz);
}
