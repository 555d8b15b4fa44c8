/*
 * Shows SLF4J wired into a Mojo's Log: execute registers the Log with the binder first, then logs
 * at four levels with placeholders and a throwable.
 */
package org.slf4j.impl;

import org.apache.maven.plugin.AbstractMojo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Example, not a test: a Mojo that logs through SLF4J into its Maven Log.
 */
public class ExampleMojo extends AbstractMojo {

    public void execute() {

        // Comes before the first LoggerFactory call, so the shared binder already holds this
        // Mojo's Log.
        StaticLoggerBinder.getSingleton().setMavenLog( getLog() );
        final Logger logger = LoggerFactory.getLogger( ExampleMojo.class );

        logger.info( "Building {} version {}", "demo", "1.0" );
        logger.debug( "Found {} source files", 12 );
        logger.warn( "{} of {} files skipped", 2, 10 );
        logger.error( "Could not read settings", new IllegalStateException( "missing file" ) );
    }

    public static void main( final String[] args ) {

        new ExampleMojo().execute();
    }
}
