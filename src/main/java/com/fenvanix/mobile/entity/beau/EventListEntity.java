package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class EventListEntity {
    public List<NewEventEntity> data;
}
