package cn.com.zalrifen.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the background work of the app (network requests, stream commands).
 */
public class UtilsTheadPool {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runThead(Runnable runnable) {
        if (runnable != null) POOL.execute(runnable);
    }
}
