/*
 * Drives one recording coroutine per service instance from started intents; onBind returns null,
 * so intents sent to onStartCommand are its only input. START with a recording_id launches
 * RecordingCoroutine in the service's own scope and keeps the Job in recordingJob. STOP only
 * raises stopRequested and cancels nothing itself. onDestroy passes the scope to FlowRunner.cancel
 * before the platform teardown.
 */
package com.welrevio.feature.recording;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.ContextProvider;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DispatcherProvider;
import unnamed.FlowRunner;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.Launcher;
import unnamed.MapUtils;
import unnamed.RecordingCoroutine;

/**
 * Service that launches a recording job on the START action and flags it to stop on the STOP action.
 */
public final class RecordingService extends Service {

    public static final int INITIAL_STATE;
    public final CoroutineScope scope;
    /**
     * Declared volatile so that a write made in onStartCommand is visible to reads from other
     * threads.
     */
    public volatile boolean stopRequested;
    public Job recordingJob;
    static {
        INITIAL_STATE = 0;
    }

    public RecordingService() {
        super();
        CoroutineDispatcher dispatcher = DispatcherProvider.dispatcher();
        CoroutineContext context = ContextProvider.context;
        // The SupervisorJob stops one failing child from cancelling the whole scope, which lives
        // until onDestroy.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        FlowRunner.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // A null intent, or one without an action, skips the switch and reaches the final return 3
        // without launching anything.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            switch (action) {
                case "com.welrevio.recording.START": {
                    String recordingId = intent.getStringExtra("recording_id");
                    // A START without recording_id, or one arriving while recordingJob is already
                    // set, breaks out and returns 3 with no second launch. stopRequested is
                    // cleared first so that an earlier STOP does not carry over.
                    if (recordingId != null && this.recordingJob == null) {
                        this.stopRequested = false;
                        this.recordingJob = Launcher.launch(this.scope, null, null, new RecordingCoroutine(this, recordingId, null, 21), 3);
                        return 3;
                    }
                    break;
                }
                case "com.welrevio.recording.STOP": {
                    this.stopRequested = true;
                    // 2 is Service.START_NOT_STICKY; the 3 returned on the other paths is
                    // START_REDELIVER_INTENT.
                    return 2;
                }
            }
        }
        return 3;
    }
}
