// Stand-in for the ad SDK's response details (not served by any registry): an AdapterInfo plus the response summary.
package info;

public final class ResponseDetails {
    private final AdapterInfo info;
    private final ResponseSummary summary;

    public ResponseDetails(int code, String responseId, String adapterClassName, AdapterInfo cause, ResponseSummary summary) {
        this.info = new AdapterInfo(code, responseId, adapterClassName, cause);
        this.summary = summary;
    }

    public int getCode() {
        return info.getCode();
    }

    public String getResponseId() {
        return info.getResponseId();
    }

    public String getAdapterClassName() {
        return info.getAdapterClassName();
    }

    public AdapterInfo getCause() {
        return info.getCause();
    }

    public ResponseSummary getSummary() {
        return summary;
    }
}
