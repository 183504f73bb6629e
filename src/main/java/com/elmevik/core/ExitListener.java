/*
 * One callback with no arguments; implementers decide what leaving means.
 */
package com.elmevik.core;

/**
 * Told when the user leaves the app from the exit or rate dialog.
 */
public interface ExitListener
{
    void onExit();
}
