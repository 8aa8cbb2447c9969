// Stand-in for the ad SDK's marker type that ListenerNotifier's constructor takes (not served by any registry); carries nothing.
package ads.client;

final class SdkInitializerAccess {
    private SdkInitializerAccess() {
    }
}
