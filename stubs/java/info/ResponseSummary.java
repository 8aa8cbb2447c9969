// Stand-in for the ad SDK's response info object (not served by any registry): wraps the response info service.
package info;

import ads.client.ResponseInfoService;

public final class ResponseSummary {
    private final ResponseInfoService service;

    private ResponseSummary(ResponseInfoService service) {
        this.service = service;
    }

    /** Returns null when there is no service. */
    public static ResponseSummary from(ResponseInfoService service) {
        return service == null ? null : new ResponseSummary(service);
    }

    public ResponseInfoService getService() {
        return service;
    }
}
