package com.rensalio.stamp.utils.apis;

import java.io.IOException;

import retrofit2.Response;

/**
 * An API call's failure, sorted by kind: the server answered with an error status (HTTP), the
 * request did not get through (NETWORK), or anything else (UNEXPECTED).
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final Kind kind;
    private final Response response;

    private RetrofitException(String message, Throwable cause, Kind kind, Response response) {
        super(message, cause);
        this.kind = kind;
        this.response = response;
    }

    public static RetrofitException httpError(Response response, Throwable cause) {
        return new RetrofitException(response.code() + " " + response.message(), cause, Kind.HTTP, response);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), exception, Kind.NETWORK, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), exception, Kind.UNEXPECTED, null);
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The error response of an HTTP failure, null for the other kinds.
     */
    public Response getResponse() {
        return response;
    }
}
