package com.lanrilio.climateforce.network;

/**
 * The outcome of one Api call: its status, the message to show and, on success, the data.
 */
public class ApiResponse<T> {
    public ApiStatus status;
    public String message;
    public T data;

    public ApiResponse(ApiStatus status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
