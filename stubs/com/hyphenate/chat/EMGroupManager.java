// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) group manager; the SDK itself loads only
// Android native libraries and needs its service. It creates and changes the groups known on this
// device and their members.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private static final AtomicLong SEQ = new AtomicLong();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    private String currentUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return user;
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        String owner = currentUser();
        if (option != null && allMembers != null && allMembers.length + 1 > option.maxUsers) {
            throw new HyphenateException(604, "too many members");
        }
        String groupId = System.currentTimeMillis() + "" + SEQ.incrementAndGet();
        EMGroup group = new EMGroup(groupId, groupName, desc, owner, option == null ? new EMGroupOptions() : option);
        if (allMembers != null) {
            for (String member : allMembers) {
                group.addMember(member);
            }
        }
        synchronized (this) {
            groups.put(groupId, group);
        }
        return group;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** Groups live in memory for the session, so there is nothing more to load. */
    public void loadAllGroups() {
    }

    /**
     * Joins a group. A group that this device has not seen yet (its id came from the CRM server) is
     * recorded here with the current user as a member.
     */
    public void joinGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        if (groupId == null || groupId.isEmpty()) {
            throw new HyphenateException(600, "group id is empty");
        }
        EMGroup group;
        synchronized (this) {
            group = groups.get(groupId);
            if (group == null) {
                EMGroupOptions options = new EMGroupOptions();
                options.style = EMGroupStyle.EMGroupStylePublicOpenJoin;
                group = new EMGroup(groupId, groupId, "", null, options);
                groups.put(groupId, group);
            }
        }
        if (!group.isPublic() && !group.getMembers().contains(user) && !user.equals(group.getOwner())) {
            throw new HyphenateException(603, "group is not open to join");
        }
        group.addMember(user);
    }

    /** Pages of the member list (the owner first); the cursor is the index of the next page. */
    public EMCursorResult<List<String>> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        List<String> all = group.getMembers();
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(all.size(), start + pageSize);
        List<String> page = new ArrayList<>(all.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < all.size() ? String.valueOf(end) : "");
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        for (String member : newMembers) {
            group.addMember(member);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        group.removeMember(username);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        group.setGroupName(changedGroupName);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found");
        }
        group.removeMember(user);
        synchronized (this) {
            groups.remove(groupId);
        }
    }

    synchronized void clear() {
        groups.clear();
    }
}
