// Stand-in for the video-call engine's EngineExecutor (com.taldato.bailingvideo.engine.core.util): one worker thread.
package com.taldato.bailingvideo.engine.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EngineExecutor {
    private ExecutorService executor;

    public synchronized void ensureInit() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void execute(Runnable task) {
        ensureInit();
        executor.execute(task);
    }

    public void submit(Runnable task) {
        ensureInit();
        executor.submit(task);
    }
}
