/*
 * Coordinates at most one current and one pending timed message, each a MessageRecord that weakly
 * references its callback. The timeout for the current message is posted to a main-looper Handler
 * with the record as the message token. It can be restarted with refresh, stopped with pause or
 * rescheduled with resume. When it fires, onTimeout dismisses the record with event 2. Every
 * public method runs under one lock and matches callbacks by identity through the weak reference.
 * removeCallback clears the current slot and promotes the pending record, calling its onShown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class TimedMessageManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static TimedMessageManager instance;
    private final Object lock;
    private final Handler handler;
    private MessageRecord current;
    private MessageRecord pending;


    static TimedMessageManager getInstance() {
        if (instance == null) {
            instance = new TimedMessageManager();
        }
        return instance;
    }

    private TimedMessageManager() {
        lock = new Object();
        // Bound to the main looper, so timeouts and the onDismissed calls they trigger run on the
        // main thread. Message code 0 marks a timeout.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        onTimeout((MessageRecord) message.obj);
                        return true;
                }

                return false;
            }
        });
    }

    /**
     * Checks the current record before the pending one. This only notifies the callback and does
     * not clear either slot; removeCallback does that. If the callback has been garbage collected,
     * nothing happens.
     */
    public void dismiss(TimedMessageCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                dispatchDismiss(current, event);
            } else if (isPending(callback)) {
                dispatchDismiss(pending, event);
            }
        }
    }

    /**
     * Only a match on the current record has any effect. A pending record is promoted straight
     * away, even if it belongs to the same callback being removed.
     */
    public void removeCallback(TimedMessageCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (pending != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * Restarts the timeout from the full duration, not from the time left.
     */
    public void refresh(TimedMessageCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public void pause(TimedMessageCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.paused) {
                current.paused = true;
                // Removes the queued timeout by its record token, so the message cannot expire
                // while paused.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(TimedMessageCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && current.paused) {
                current.paused = false;
                // Resuming schedules the full duration again, so time elapsed before the pause is
                // not carried over.
                scheduleTimeout(current);
            }
        }
    }

    public boolean isActive(TimedMessageCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isPending(callback);
        }
    }

    /**
     * Runs while the caller holds the lock, so onShown is invoked under the lock. If the pending
     * callback was collected, both slots end up empty and nothing is shown.
     */
    private void showNext() {
        if (pending != null) {
            current = pending;
            pending = null;
            final TimedMessageCallback callback = current.callbackRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                current = null;
            }
        }
    }

    /**
     * Cancels the queued timeout before notifying, so a dismissed record does not also time out.
     * Returns false when the callback has been collected.
     */
    private boolean dispatchDismiss(MessageRecord record, int event) {
        final TimedMessageCallback callback = record.callbackRef.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
        }
        return false;
    }

    private boolean isCurrent(TimedMessageCallback callback) {
        return current != null && current.matches(callback);
    }

    private boolean isPending(TimedMessageCallback callback) {
        return pending != null && pending.matches(callback);
    }

    interface TimedMessageCallback {
        void onShown();

        void onDismissed(int event);
    }


    static class MessageRecord {
        WeakReference<TimedMessageCallback> callbackRef;
        int duration;
        boolean paused;

        boolean matches(TimedMessageCallback callback) {
            // Compares by identity. A null callback never matches, and neither does a cleared weak
            // reference.
            return callback != null && callbackRef.get() == callback;
        }
    }


    // A duration of -2 means no timeout; -1 is the short duration.
    private void scheduleTimeout(MessageRecord record) {
        if (record.duration == -2)
            return;

        // Positive durations are milliseconds. Any other value that is neither -1 nor -2, such as
        // 0, falls back to 2750 ms.
        int durationMs = 2750;
        if (record.duration > 0)
            durationMs = record.duration;
        else if (record.duration == -1)
            durationMs = 1500;

        // Removing first keeps at most one queued timeout per record.
        handler.removeCallbacksAndMessages(record);
        // The record is both the message object and the token that removeCallbacksAndMessages
        // later matches.
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    void onTimeout(MessageRecord record) {
        synchronized (lock) {
            // A timeout for a record that is no longer current or pending is ignored. Event 2
            // tells the callback that the dismissal came from a timeout.
            if (current == record || pending == record)
                dispatchDismiss(record, 2);
        }
    }
}
