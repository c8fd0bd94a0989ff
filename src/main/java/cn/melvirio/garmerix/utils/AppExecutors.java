/*
 * A single instance, created when the class loads, shares one fixed pool of three threads.
 */
package cn.melvirio.garmerix.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared background threads.
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    /**
     * At most three tasks run at once and the rest queue. The pool is exposed only as an Executor,
     * which offers no shutdown.
     */
    private final Executor networkIO = Executors.newFixedThreadPool(3);

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    /** Threads for downloads and other network work. */
    public Executor networkIO() {
        return networkIO;
    }
}
