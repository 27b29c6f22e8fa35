package com.android.base.helper;

/**
 * Work to run off the main thread; hand it to {@link ThreadHelper#execute(Runnable)}.
 */
public abstract class BackgroundTask implements Runnable {

    public abstract void execute();

    /**
     * run() is final, so subclasses put their work in execute().
     */
    @Override
    public final void run() {
        execute();
    }
}
