/*
 * Routes every SLF4J logger to one shared MavenLoggerAdapter by acting as both the binder and the
 * logger factory, and it holds the Maven Log that a Mojo hands in. The Log field stays null until
 * setMavenLog is called, and the last call replaces it.
 */
package org.slf4j.impl;

import org.apache.maven.plugin.logging.Log;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.spi.LoggerFactoryBinder;

/**
 * The binder SLF4J 1.x looks up by name. A Mojo hands in its Log with
 * {@code StaticLoggerBinder.getSingleton().setMavenLog( getLog() )}.
 */
public final class StaticLoggerBinder implements LoggerFactoryBinder, ILoggerFactory {

    private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();

    /**
     * One adapter serves all names, because getLogger ignores its argument.
     */
    private final Logger logger = new MavenLoggerAdapter();

    private Log mavenLog;

    public static StaticLoggerBinder getSingleton() {

        return SINGLETON;
    }

    public Log getMavenLog() {

        return mavenLog;
    }

    public void setMavenLog( final Log mavenLog ) {

        this.mavenLog = mavenLog;
    }

    public ILoggerFactory getLoggerFactory() {

        return this;
    }

    public String getLoggerFactoryClassStr() {

        return StaticLoggerBinder.class.getName();
    }

    public Logger getLogger( final String name ) {

        // Returns the same adapter for every name, so loggers by class and by name are the same
        // object.
        return logger;
    }
}
