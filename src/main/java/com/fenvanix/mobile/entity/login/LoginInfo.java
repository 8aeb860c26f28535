package com.fenvanix.mobile.entity.login;

import com.fenvanix.cloudframe.model.UserModel;

public class LoginInfo {
    private String gatewayURL;
    private UserModel userInfo;
    private String lightningWebUrl;
    private String token;
    private String binding;
    private String domainURL;
    private String globalGatewayAddress;
    private String freshToken;

    public String getGatewayURL() {
        return gatewayURL;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public String getLightningWebUrl() {
        return lightningWebUrl;
    }

    public String getToken() {
        return token;
    }

    public String getBinding() {
        return binding;
    }

    public String getDomainURL() {
        return domainURL;
    }

    public String getGlobalGatewayAddress() {
        return globalGatewayAddress;
    }

    public String getFreshToken() {
        return freshToken;
    }
}
