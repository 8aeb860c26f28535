/*
 * Sends group and one-to-one chat management requests to the server's Easemob IM endpoints through
 * the CCData Retrofit service, each with a body that a private helper serializes from its
 * arguments into a JSON string. Every request is enqueued asynchronously, and five of the six
 * callbacks only read the success flag, so nothing reaches the caller. requestGroupForRecordID
 * differs: it parses the reply into a RecordForGroupEaseModel. It then either opens ChatActivity
 * from the singleton's application context or reports the group state through the requestGroupBack
 * listener, which must be set before the reply arrives to receive it.
 */
package com.fenvanix.mobile.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.model.RecordForGroupEaseModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EaseForPcRequestMangager {

    /**
     * Shared by every user of the singleton, so each setRequestGroupBack call replaces the
     * previous listener; while it is null, the not-yet-joined outcome of requestGroupForRecordID
     * is dropped.
     */
    public requestGroupBack requestGroupBack;

    public void setRequestGroupBack(com.fenvanix.mobile.manager.EaseForPcRequestMangager.requestGroupBack requestGroupBack) {
        this.requestGroupBack = requestGroupBack;
    }

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static EaseForPcRequestMangager instance;

    /**
     * Always the application context from AppContext, which is why the chat screen is started with
     * FLAG_ACTIVITY_NEW_TASK below.
     */
    private Context mContext;

    private EaseForPcRequestMangager(Context context) {
        this.mContext = context;
    }

    /**
     * synchronized so that two threads calling at the same moment cannot each construct their own
     * instance.
     */
    public static synchronized EaseForPcRequestMangager getInstance() {
        if (instance == null) {
            instance = new EaseForPcRequestMangager(AppContext.getInstance());
        }
        return instance;
    }

    //创建群聊
    public void requestCreatChatForPC(String id, String members, String name, String recordId, String isPublic) {
        // Every group creation sends the same fixed values: maxusers "200", allowinvites "true"
        // and membersonly "false"; members goes through unchanged as one string field, not a JSON
        // array.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getCreatJsonData(id, name, recordId, isPublic, "200", "true", "false", members));
        // The same addEasemobImGroup endpoint also serves one-to-one chats; only the body fields
        // differ.
        Call<JsonObject<Object>> creatForGroupForRecordId = CCData.INSTANCE.getCCWSService().addEasemobImGroup(body);
        creatForGroupForRecordId.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * Every value is put as a string, so the limit reaches the server as the text "200" rather
     * than a number. On JSONException the error is printed and "" is returned, which then becomes
     * an empty request body.
     */
    private String getCreatJsonData(String id, String name, String recordId, String isPublic, String max, String allowinvites, String membersonly, String members) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("recordId", recordId);
            jsonObject.put("isPublic", isPublic);
            jsonObject.put("maxusers", max);
            jsonObject.put("allowinvites", allowinvites);
            jsonObject.put("membersonly", membersonly);
            jsonObject.put("members", members);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //创建单聊
    public void requestCreatPersonChatForPC(String members) {
        // The body holds only chatUserId, sent to the same creation endpoint that group chats use.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getCreatPersonData(members));
        Call<JsonObject<Object>> creatForGroupForRecordId = CCData.INSTANCE.getCCWSService().addEasemobImGroup(body);
        creatForGroupForRecordId.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    private String getCreatPersonData(String members) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatUserId", members);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //新增人员通讯到群组
    public void requestJoinQunCE(String joinstathGroupId, String joinUserId, String groupRole) {
        // groupRole is sent as memberType and joinUserId as userIds, both as single string values.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(joinstathGroupId, joinUserId, groupRole));
        Call<JsonObject<Object>> addToJoinIM = CCData.INSTANCE.getCCWSService().addMemberToEasemobImGroup(body);
        addToJoinIM.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private String getAddJsonData(String joinstathGroupId, String joinUserId, String groupRole) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", joinstathGroupId);
            jsonObject.put("userIds", joinUserId);
            jsonObject.put("memberType", groupRole);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //删除群聊
    public void requestJoinQunCE(String joinstathGroupId) {
        // Shares the name requestJoinQunCE with the member-adding method; Java picks this overload
        // by its single argument, and it calls deleteEasemobImGroup with only the group id.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(joinstathGroupId));
        Call<JsonObject<Object>> addToJoinIM = CCData.INSTANCE.getCCWSService().deleteEasemobImGroup(body);
        addToJoinIM.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * One-argument overload of getAddJsonData that puts the id under "id", not under "groupId" as
     * the three-argument version does; it returns "" on JSONException.
     */
    private String getAddJsonData(String joinstathGroupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", joinstathGroupId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //移除群成员
    public void requestDeleteMember(String groupId, String removeUserId) {
        // Uses the same groupId and userIds keys as the member-adding body, but sends them to
        // deleteMemberToEasemobImGroup.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getDeleteJsonData(groupId, removeUserId));
        Call<JsonObject<Object>> removeToJoinIM = CCData.INSTANCE.getCCWSService().deleteMemberToEasemobImGroup(body);
        removeToJoinIM.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private String getDeleteJsonData(String groupId, String removeUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("userIds", removeUserId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only recordId is sent to the server; recordName is just carried into the chat screen's
     * extras.
     */
    public void requestGroupForRecordID(String recordId, String recordName) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getLoginJsonData(recordId));
        Call<JsonObject<Object>> mCall = CCData.INSTANCE.getCCWSService().getEasemobImStrategyGroup(body);
        mCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<RecordForGroupEaseModel>() {
                        }.getType();
                        // The data payload is converted into a RecordForGroupEaseModel using the
                        // generic type that the TypeToken captures.
                        RecordForGroupEaseModel recordForGroupEaseModel = JsonUtil.fromJson(response.body().getData(), type);
                        // All three checks are on strings: both flags must equal "true" exactly,
                        // and the group id must be neither null nor empty. For example, exist
                        // "true", join "false" and id "g1" fail the second check, so the reply
                        // goes to the listener instead.
                        if ("true".equals(recordForGroupEaseModel.existStrategyGroup) && "true".equals(recordForGroupEaseModel.joinStrategyGroup) && !TextUtils.isEmpty(recordForGroupEaseModel.strategyGroupId)) {
                            //群已存在且已加入，直接跳转，userId 为群id
                            Intent groupIntent = new Intent(mContext, ChatActivity.class);
                            // chatType 2 is the value this class sends when opening an existing
                            // group conversation.
                            groupIntent.putExtra("chatType", 2);
                            groupIntent.putExtra("recordId", recordId);
                            groupIntent.putExtra("recordName", recordName);
                            groupIntent.putExtra("userId", recordForGroupEaseModel.strategyGroupId);
                            // Needed because mContext is the application context rather than an
                            // Activity; Android rejects startActivity from such a context without
                            // this flag.
                            groupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(groupIntent);
                        } else {
                            // Every other combination reaches this branch, including a missing
                            // group, a group not yet joined or an empty id, and the raw strings
                            // are passed on unchanged.
                            if (requestGroupBack != null) {
                                requestGroupBack.requestback(recordForGroupEaseModel.joinStrategyGroup, recordForGroupEaseModel.existStrategyGroup, recordForGroupEaseModel.strategyGroupId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the body for the strategy-group lookup, with recordId as its single key; it returns
     * "" on JSONException.
     */
    private String getLoginJsonData(String recordId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", recordId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    //修改群信息
    public void requestChangeGroupMessageForPc(String groupId, String groupName) {
        // Sends the group id under "id" and the new name under "name" to updateEasemobImGroup.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getChangeJsonData(groupId, groupName));
        Call<JsonObject<Object>> addToJoinIM = CCData.INSTANCE.getCCWSService().updateEasemobImGroup(body);
        addToJoinIM.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    response.body().isSuccess();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private String getChangeJsonData(String groupId, String groupName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", groupId);
            jsonObject.put("name", groupName);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    //查询群组信息后跳转 参数
    public interface requestGroupBack {
        /**
         * Arguments arrive in the order joinStrategyGroup, existStrategyGroup, strategyGroupId, as
         * the server's strings such as "true" or "false"; the id can be empty, because an empty id
         * is one of the cases that leads here.
         */
        void requestback(String isJoin, String isexits, String groupId);
    }

}
