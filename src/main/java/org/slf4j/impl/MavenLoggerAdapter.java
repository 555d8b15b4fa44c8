/*
 * Forwards each SLF4J logging call to the Maven plugin Log held by the StaticLoggerBinder
 * singleton, fetching that Log again on every call instead of keeping it in a field. Trace calls
 * are written at Maven's debug level, while debug, info, warn and error keep their own levels.
 * Parameterized calls are first turned into one string by SLF4J's MessageFormatter, and a
 * Throwable found among the arguments is added to that string as a stack trace. Marker overloads
 * come from MarkerIgnoringBase.
 */
package org.slf4j.impl;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.maven.plugin.logging.Log;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * Adapter to the Mojo logger
 * 
 */
public final class MavenLoggerAdapter extends MarkerIgnoringBase{

    public static final long serialVersionUID = 314611559L;

    /**
     * Looks up the Log on each call, so a Log set on the binder after this adapter was created is
     * still the one used.
     */
    private Log log(){
        return StaticLoggerBinder.getSingleton().getMavenLog();
    }

    public String getName() {

        // Returns the adapter's own class name, so every instance reports the same name whatever
        // it was requested under.
        return getClass().getName();
    }


    public boolean isTraceEnabled() {

        // Trace is reported as disabled, yet the trace methods below still pass their text to the
        // Maven debug level, so only callers that check this flag skip them.
        return false;
    }


    public void trace( final String msg ) {

        log().debug( msg );

    }


    public void trace( final String format, final Object arg ) {

        log().debug( format( format, arg ) );

    }


    public void trace( final String format, final Object arg1, final Object arg2 ) {

        log().debug( format( format, arg1, arg2 ) );

    }


    public void trace( final String format, final Object[] argArray ) {

        log().debug( format( format, argArray ) );

    }


    public void trace( final String msg, final Throwable thr ) {

        // Message and Throwable go straight to the Log without formatting, so any placeholders in
        // msg stay as written.
        log().debug( msg, thr );

    }

    /**
     * Delegates to the Maven log.
     * 
     * @see org.slf4j.Logger#isDebugEnabled()
     */
    public boolean isDebugEnabled() {

        return log().isDebugEnabled();
    }


    public void debug( final String msg ) {

        log().debug( msg );

    }


    public void debug( final String format, final Object arg ) {

        log().debug( format( format, arg ) );

    }


    public void debug( final String format, final Object arg1, final Object arg2 ) {

        log().debug( format( format, arg1, arg2 ) );

    }


    public void debug( final String format, final Object[] argArray ) {

        log().debug( format( format, argArray ) );

    }


    public void debug( final String msg, final Throwable thr ) {

        log().debug( msg, thr );

    }

    /**
     * Always reported as enabled.
     * 
     * @see org.slf4j.Logger#isInfoEnabled()
     */
    public boolean isInfoEnabled() {

        return true;
    }


    public void info( final String msg ) {

        log().info( msg );

    }


    public void info( final String format, final Object arg ) {

        log().info( format( format, arg ) );

    }


    public void info( final String format, final Object arg1, final Object arg2 ) {

        log().info( format( format, arg1, arg2 ) );

    }


    public void info( final String format, final Object[] argArray ) {

        log().info( format( format, argArray ) );

    }


    public void info( final String msg, final Throwable thr ) {

        log().info( msg, thr );

    }

    /**
     * Always reported as enabled.
     * 
     * @see org.slf4j.Logger#isWarnEnabled()
     */
    public boolean isWarnEnabled() {

        return true;
    }


    public void warn( final String msg ) {

        log().warn( msg );

    }


    public void warn( final String format, final Object arg ) {

        log().warn( format( format, arg ) );

    }


    public void warn( final String format, final Object[] argArray ) {

        log().warn( format( format, argArray ) );

    }


    public void warn( final String format, final Object arg1, final Object arg2 ) {

        log().warn( format( format, arg1, arg2 ) );

    }


    public void warn( final String msg, final Throwable thr ) {

        log().warn( msg, thr );

    }

    /**
     * Always reported as enabled.
     * 
     * @see org.slf4j.Logger#isErrorEnabled()
     */
    public boolean isErrorEnabled() {

        return true;
    }


    public void error( final String msg ) {

        log().error( msg );

    }


    public void error( final String format, final Object arg ) {

        log().error( format( format, arg ) );

    }


    public void error( final String format, final Object arg1, final Object arg2 ) {

        log().error( format( format, arg1, arg2 ) );

    }


    public void error( final String format, final Object[] argArray ) {

        log().error( format( format, argArray ) );

    }


    public void error( final String msg, final Throwable thr ) {

        log().error( msg, thr );

    }

    /**
     * For example, "Copying {} of {}" with 3 and 10 yields "Copying 3 of 10".
     */
    private String format( final String format, final Object arg ) {

        final FormattingTuple tuple = MessageFormatter.format( format, arg );

        return message( tuple );
    }

    private String format( final String format, final Object arg1, final Object arg2 ) {

        final FormattingTuple tuple = MessageFormatter.format( format, arg1, arg2 );

        return message( tuple );
    }

    /**
     * If the last array element is a Throwable left over after the placeholders are filled,
     * arrayFormat returns it separately. For example, "Failed {}" with ["x", ex] gives the message
     * "Failed x" and the throwable ex.
     */
    private String format( final String format, final Object[] argArray ) {

        final FormattingTuple tuple = MessageFormatter.arrayFormat( format, argArray );

        return message( tuple );
    }

    private String message( final FormattingTuple tuple ) {

        // With no Throwable in the tuple, the formatted message is returned unchanged.
        if ( tuple.getThrowable() == null ) {
            return tuple.getMessage();
        }
        // The stack trace is printed into an in-memory writer and placed after a platform line
        // separator, so the single-string Log call still carries it.
        final StringWriter trace = new StringWriter();
        tuple.getThrowable().printStackTrace( new PrintWriter( trace ) );
        return tuple.getMessage() + System.lineSeparator() + trace;
    }
}
