package com.dordevio.android.lib.base.entity;

/**
 * Stand-in for the maker's request result: a transport status and the server's reply.
 */
public class ReqResult {
    private int statusCode;
    private ServerResult serverResult;

    public ReqResult(ServerResult serverResult) {
        this.serverResult = serverResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ServerResult getServerResult() {
        return serverResult;
    }
}
