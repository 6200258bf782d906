/*
 * Checks that common.Logger writes through log4j, using the log4j configuration on the test
 * classpath. The "stdout" appender on the root logger shows that configuration was loaded. A
 * writer appender is then attached so the text can be captured.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import java.io.StringWriter;

public class LoggerTest {

    @Test
    public void classLoggerWritesThroughLog4jWithTheShippedConfiguration() {
        org.apache.log4j.Logger log4j = org.apache.log4j.Logger.getLogger(LoggerTest.class);
        // Fails if the log4j configuration on the test classpath did not load.
        assertNotNull(org.apache.log4j.Logger.getRootLogger().getAppender("stdout"));
        StringWriter out = new StringWriter();
        log4j.addAppender(new WriterAppender(new SimpleLayout(), out));

        Logger logger = Logger.getLogger(LoggerTest.class);
        logger.info("loaded");
        logger.error("failed", new IllegalStateException("cause"));

        // SimpleLayout writes "LEVEL - message". The throwable is printed on the following lines,
        // and its first line is trimmed in case it is indented.
        String[] lines = out.toString().split(System.lineSeparator());
        assertEquals("INFO - loaded", lines[0]);
        assertEquals("ERROR - failed", lines[1]);
        assertEquals("java.lang.IllegalStateException: cause", lines[2].trim());
    }
}
