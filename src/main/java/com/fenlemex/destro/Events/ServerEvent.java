/*
 * Bus event wrapping a parsed ServerResponse; Communicator posts one only when parsing gave a
 * non-null answer.
 */
package com.fenlemex.destro.Events;

import com.fenlemex.destro.API.ServerResponse;

public class ServerEvent {
    private final ServerResponse serverResponse;

    public ServerEvent(ServerResponse serverResponse) {
        this.serverResponse = serverResponse;
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }
}
