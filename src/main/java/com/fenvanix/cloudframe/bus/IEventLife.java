package com.fenvanix.cloudframe.bus;

/**
 * Implemented by screens and helpers that subscribe themselves to EventEngine for a while.
 */
public interface IEventLife {

    void register();

    void unRegister();
}
