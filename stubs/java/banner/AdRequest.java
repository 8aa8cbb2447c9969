// Stand-in for the ad SDK's ad request (ad service, not rebuilt).
package banner;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
