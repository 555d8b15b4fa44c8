/*
 * Checks SLF4J loggers against a recording Maven Log. Before each test, a proxy Log is registered
 * with the binder, and each call is stored as its method name followed by its arguments. Only
 * isDebugEnabled is answered instead of recorded.
 */
package org.slf4j.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.maven.plugin.logging.Log;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MavenLoggerAdapterTest {

    private final List<List<Object>> calls = new ArrayList<>();

    /**
     * This is the proxy's answer to isDebugEnabled; it is false unless a test sets it.
     */
    private boolean debugEnabled;

    @Before
    public void handInRecordingLog() {

        final Log log = (Log) Proxy.newProxyInstance( Log.class.getClassLoader(), new Class<?>[] { Log.class },
            ( proxy, method, args ) -> {
                if ( method.getName().equals( "isDebugEnabled" ) ) {
                    return debugEnabled;
                }
                // Copies into an ArrayList, because the list from Arrays.asList is fixed-size and
                // add(0, ...) would throw.
                final List<Object> call = new ArrayList<>( Arrays.asList( args ) );
                call.add( 0, method.getName() );
                calls.add( call );
                return null;
            } );
        // JUnit builds a new test instance per test, so every test starts with an empty calls list
        // behind a fresh proxy.
        StaticLoggerBinder.getSingleton().setMavenLog( log );
    }

    @Test
    public void loggerFactoryHandsOutAdapterWritingIntoMojoLog() {

        final Logger byName = LoggerFactory.getLogger( "some.library" );
        final Logger byClass = LoggerFactory.getLogger( MavenLoggerAdapterTest.class );
        assertTrue( byName instanceof MavenLoggerAdapter );
        assertTrue( byClass instanceof MavenLoggerAdapter );

        byName.info( "hello" );
        assertEquals( Arrays.asList( Arrays.asList( "info", "hello" ) ), calls );
    }

    @Test
    public void levelsAndFormatsReachTheirMavenMethods() {

        final Logger logger = LoggerFactory.getLogger( "some.library" );
        final Exception failure = new IllegalStateException( "boom" );

        logger.trace( "t {}", 1 );
        logger.debug( "d {} {}", 1, 2 );
        logger.info( "build {} of {}: {}", new Object[] { "core", "app", 3 } );
        logger.warn( "w" );
        logger.error( "failed", failure );

        // Trace is expected to reach Log.debug, and only the error call keeps the throwable as a
        // separate argument.
        assertEquals( Arrays.asList(
            Arrays.asList( "debug", "t 1" ),
            Arrays.asList( "debug", "d 1 2" ),
            Arrays.asList( "info", "build core of app: 3" ),
            Arrays.asList( "warn", "w" ),
            Arrays.asList( "error", "failed", failure ) ), calls );

        calls.clear();
        // With one placeholder and a trailing throwable, one string is expected: the filled
        // message, then the exception text.
        logger.warn( "{} failed", "core", failure );
        final String logged = (String) calls.get( 0 ).get( 1 );
        assertTrue( logged, logged.startsWith( "core failed" ) && logged.contains( "IllegalStateException: boom" ) );
    }

    @Test
    public void levelChecks() {

        final Logger logger = LoggerFactory.getLogger( "some.library" );
        // While the proxy answers false, trace and debug are off; once debugEnabled is true, debug
        // and the higher levels report on.
        assertFalse( logger.isTraceEnabled() );
        assertFalse( logger.isDebugEnabled() );
        debugEnabled = true;
        assertTrue( logger.isDebugEnabled() );
        assertTrue( logger.isInfoEnabled() );
        assertTrue( logger.isWarnEnabled() );
        assertTrue( logger.isErrorEnabled() );
    }
}
