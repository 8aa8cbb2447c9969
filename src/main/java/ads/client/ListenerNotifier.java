/*
 * Handles the completion callback of SDK initialization. G2 marks the owner as no longer
 * initializing and as initialized, then builds a status from the reported events. It hands that
 * status to each listener registered on the shared SdkInitializer instance and then empties that
 * list.
 */
package ads.client;

import com.google.android.gms.internal.ads.Ek;

import initialization.InitListener;
import initialization.InitStatus;

import java.util.List;

final class ListenerNotifier extends Ek {

    final SdkInitializer owner;

    ListenerNotifier(SdkInitializer owner, SdkInitializerAccess unused) {
        super();
        this.owner = owner;
    }

    @Override
    public final void G2(List events) {
        SdkInitializer.setInitializing(owner, false);
        SdkInitializer.setInitialized(owner, true);
        final InitStatus initializationStatus = SdkInitializer.buildStatus(owner, events);

        // Notify every pending listener, then drop them
        final List listeners = SdkInitializer.getListeners(SdkInitializer.getInstance());
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((InitListener) listeners.get(i)).onComplete(initializationStatus);
        }
        SdkInitializer.getListeners(SdkInitializer.getInstance()).clear();
    }
}
