package com.fenvanix.mobile.entity.beau;

public class NewEventEntity {

}
