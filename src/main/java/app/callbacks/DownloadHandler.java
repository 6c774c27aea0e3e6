/*
 * Serves as a Handler.Callback for three unrelated targets, picked by kind. Kind 0 updates a
 * DownloadService notification from what codes 0 to 2. Kind 1 delivers queued listener events from
 * a ListenerRegistry. Any other kind runs one of four Runnables on a MessageDispatcher. The
 * notification branch always returns false, so the owning Handler's own handleMessage still runs;
 * the other branches report the message as handled, except for unknown codes in the dispatcher
 * branch.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import model.DownloadItem;

import oblenia.player.R;
import oblenia.player.activity.DownloadService;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import media.common.Flags;
import media.flags.FlagsBuilder;
import media.listeners.ListenerRegistry;
import media.util.ListenerEvent;
import media.util.ListenerHolder;
import media.util.MessageDispatcher;
import media.util.MessageHandler;

public final class DownloadHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public DownloadHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Codes 1 to 4 each run the matching action and return true; any other code returns false so
     * the Handler can process it itself.
     */
    private boolean dispatchMessage(Message message) {
        MessageDispatcher dispatcher = (MessageDispatcher) this.target;
        int i = message.what;
        if (i == 1) {
            dispatcher.firstAction.run();
        } else if (i == 2) {
            dispatcher.secondAction.run();
        } else if (i == 3) {
            dispatcher.thirdAction.run();
        } else if (i != 4) {
            return false;
        } else {
            dispatcher.fourthAction.run();
        }
        return true;
    }

    /**
     * Reads DownloadService.H, whose first item is the download in progress. Code 0 refreshes the
     * title and count, 1 sets the progress and 2 shows completion; an empty H makes codes 0 and 1
     * do nothing.
     */
    private boolean updateDownloadNotification(Message message) {
        DownloadService downloadService = (DownloadService) this.target;
        ArrayList arrayList = DownloadService.H;
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    try {
                        // Blocks the handler's thread for half a second before the final update.
                        // If interrupted, the thread's interrupt flag is restored and the update
                        // still proceeds.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    downloadService.remoteViews.setProgressBar(R.id.progress, 100, 100, false);
                    downloadService.remoteViews.setTextViewText(R.id.nf_percentage,
                            downloadService.totalCount + "/" + downloadService.totalCount + " "
                            + downloadService.getString(R.string.downloaded));
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    // The completion text uses totalCount before it is cleared here.
                    downloadService.totalCount = 0;
                }
            } else {
                // message.obj must be the integer percent as text, such as "45"; non-numeric text
                // makes parseInt throw NumberFormatException.
                int i2 = Integer.parseInt(message.obj.toString());
                if (!arrayList.isEmpty()) {
                    ((DownloadItem) arrayList.get(0)).progress = i2;
                    downloadService.remoteViews.setProgressBar(R.id.progress, 100, i2, false);
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                }
            }
        } else if (!arrayList.isEmpty()) {
            downloadService.remoteViews.setTextViewText(R.id.nf_title, ((DownloadItem) arrayList.get(0)).name);
            // Example: totalCount 5 and H size 3 give 5 - (3 - 1) = 3, shown as "3/5".
            downloadService.remoteViews.setTextViewText(R.id.nf_percentage,
                    downloadService.totalCount - (DownloadService.H.size() - 1) + "/" + downloadService.totalCount + " "
                    + downloadService.getString(R.string.downloading));
            downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
        }
        return false;
    }

    private boolean flushListenerEvents(Message message) {
        ListenerRegistry registry = (ListenerRegistry) this.target;
        ListenerEvent event = (ListenerEvent) registry.finishedEvent;
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) registry.listeners) {
            // The builder is swapped for a fresh one and needsEvent is cleared before the listener
            // is invoked, so flags added during that call go to a later event.
            if (!holder.released && holder.needsEvent) {
                Flags flags = holder.flagsBuilder.build();
                holder.flagsBuilder = new FlagsBuilder(1);
                holder.needsEvent = false;
                event.invoke(holder.listener, flags);
            }
            MessageHandler messageHandler = (MessageHandler) registry.handler;
            // Once another what 1 message is queued on the registry's handler, the loop stops, and
            // the remaining holders keep needsEvent set.
            if (messageHandler.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        switch (i) {
            case 0:
                return updateDownloadNotification(message);
            case 1:
                return flushListenerEvents(message);
            default:
                return dispatchMessage(message);
        }
    }
}
