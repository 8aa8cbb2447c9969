// Stand-in for the ad SDK's initialization-complete listener (not served by any registry).
package initialization;

public interface InitListener {
    void onComplete(InitStatus status);
}
