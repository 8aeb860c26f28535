/*
 * Groups event types for the cloudframe data bus. Each nested class binds DataEvent to one payload
 * type, so a subscriber tells results apart by event class. This matters where payloads coincide:
 * BeauInfoEvent and BeauInfoEventnew both carry BeauInfoEntity, and a handler for one does not
 * receive the other.
 */
package com.fenvanix.mobile.event;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.mobile.entity.CallLogMatchEntity;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.JurisdictionEntity;
import com.fenvanix.mobile.entity.MoreJurisdictionEntity;
import com.fenvanix.mobile.entity.PermissionEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.map.NearByMapInfo;

import java.io.Serializable;
import java.util.List;

/**
 * beau
 */

public class BeauEventList {

    public static class BeauListEvent extends DataEvent<List<BeauListEntity>> {
    }

    public static class BeauListFilterEvent extends DataEvent<BeauListFilterEntity> {
    }

    public static class BeauInfoEvent extends DataEvent<BeauInfoEntity> {
    }

    public static class BeauInfoTabEvent extends DataEvent<BeauInfoTabEntity> {
    }

    /**
     * The only class here declared Serializable; its sibling BeauInfoEvent with the same payload
     * is not.
     */
    public static class BeauInfoEventnew extends DataEvent<BeauInfoEntity>  implements Serializable {}

    public static class CallLogMatchEvent extends DataEvent<List<CallLogMatchEntity>> {
    }

    public static class JurisdictionEvent extends DataEvent<JurisdictionEntity> {
    }

    public static class MoreJurisdictionEvent extends DataEvent<List<MoreJurisdictionEntity>> {
    }

    public static class PermissionEvent extends DataEvent<PermissionEntity> {
    }

    public static class NearByObjectEvent extends DataEvent<NearByMapInfo> {
    }

    /**
     * Payload is a list of dashboard entries, not a single entity.
     */
    public static class BeauDashBoardEvent extends DataEvent<List<BeauInfoDashBoardEntity>> {

    }

    public static class BeauFileListEvent extends DataEvent<FileListEntity> {
    }
    /**
     * Carries only the nested GroupFileList type, while BeauFileListEvent carries the whole
     * FileListEntity.
     */
    public static class GroupFileListEvent extends DataEvent<FileListEntity.GroupFileList> {
    }

    /**
     * Payload is a bare String.
     */
    public static class EmailDialogEvent extends DataEvent<String> {
    }
}
