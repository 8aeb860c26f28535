package com.fenvanix.cloudframe.plugin;

public class MessageManager {
}
