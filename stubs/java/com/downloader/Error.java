// Replacement for PRDownloader's Error: why a download failed, an HTTP status (server error) or an IO failure (connection error).
package com.downloader;

public class Error {
    private final int responseCode;
    private final String serverErrorMessage;
    private final Exception connectionException;

    public Error(int responseCode, String serverErrorMessage, Exception connectionException) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return responseCode >= 400;
    }

    public boolean isConnectionError() {
        return connectionException != null;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
