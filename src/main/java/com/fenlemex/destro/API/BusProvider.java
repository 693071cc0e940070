/*
 * One process-wide Otto Bus, shared by every poster and subscriber.
 */
package com.fenlemex.destro.API;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
