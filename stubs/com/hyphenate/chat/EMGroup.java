// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) group; the SDK itself loads only Android
// native libraries and needs its service. A group known on this device: id, name, owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private final String owner;
    private final List<String> members = new ArrayList<>();
    final EMGroupOptions options;

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.options = options;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** The members other than the owner. */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size() + (owner == null ? 0 : 1);
    }

    synchronized void addMember(String member) {
        if (member != null && !member.equals(owner) && !members.contains(member)) {
            members.add(member);
        }
    }

    synchronized void removeMember(String member) {
        members.remove(member);
    }

    public boolean isPublic() {
        return options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin
                || options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
    }
}
