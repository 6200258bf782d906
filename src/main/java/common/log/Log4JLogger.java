/*
 * Adapts the Logger base class to Log4j by forwarding each level call, with or without a
 * Throwable, to a wrapped Log4j logger. The level methods need an instance built by getLoggerImpl,
 * because the public constructor leaves the wrapped logger unset.
 */
package common.log;

import common.Logger;

import org.apache.log4j.Category;

/**
 * <b>Log4JLogger.java</b><br>
 * A Class for Log4JLogger Implementation
 */
public class Log4JLogger extends Logger {

    /**
     * Set only by the private constructor; every level method dereferences it.
     */
    private org.apache.log4j.Logger log4jLogger;

    public Log4JLogger() {
    }

    /**
     * Reached only from getLoggerImpl.
     */
    private Log4JLogger(org.apache.log4j.Logger log4jLogger) {
        this.log4jLogger = log4jLogger;
    }

    @Override
    public void debug(Object message) {
        log4jLogger.debug(message);
    }

    @Override
    public void debug(Object message, Throwable t) {
        log4jLogger.debug(message, t);
    }

    @Override
    public void error(Object message) {
        log4jLogger.error(message);
    }

    @Override
    public void error(Object message, Throwable t) {
        log4jLogger.error(message, t);
    }

    @Override
    public void fatal(Object message) {
        log4jLogger.fatal(message);
    }

    @Override
    public void fatal(Object message, Throwable t) {
        log4jLogger.fatal(message, t);
    }

    @Override
    public void info(Object message) {
        log4jLogger.info(message);
    }

    @Override
    public void info(Object message, Throwable t) {
        log4jLogger.info(message, t);
    }

    @Override
    public void warn(Object message) {
        log4jLogger.warn(message);
    }

    @Override
    public void warn(Object message, Throwable t) {
        log4jLogger.warn(message, t);
    }

    /**
     * 
     * @param clazz
     * @return Log4JLogger
     */
    @Override
    protected Logger getLoggerImpl(Class clazz) {
        // Log4j looks up the logger by the class's name, and each call wraps the result in a new
        // Log4JLogger.
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(clazz);
        return new Log4JLogger(logger);
    }
}
