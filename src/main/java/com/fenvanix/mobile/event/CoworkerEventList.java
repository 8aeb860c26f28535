/*
 * Declares one bus event whose payload is a list of CoworkerEntity, matched by subscribers through
 * its class.
 */
package com.fenvanix.mobile.event;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.mobile.entity.CoworkerEntity;

import java.util.List;

/**
 * coworker
 */

public class CoworkerEventList {

    public static class CoworkerListEvent extends DataEvent<List<CoworkerEntity>> {

    }

}
