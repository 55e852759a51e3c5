package com.taptap.sdk;

import java.util.UUID;

/**
 * A pending login. Its state is a fresh random value that the login screen hands back with its
 * result, so LoginActivityResultListener can tell this request's response from any other.
 */
public final class LoginRequest {
    private final String state;

    public LoginRequest() {
        this.state = UUID.randomUUID().toString();
    }

    public String getState() {
        return state;
    }
}
