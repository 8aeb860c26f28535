package com.fenvanix.cloudframe.net.model;

import com.fenvanix.cloudframe.model.UserModel;

/**
 * Answer of a login: the token, the server binding, the addresses of the gateways and the user.
 */
public class LoginRequestModel extends BaseNetModel {

    public String token;
    public String binding;
    public String gatewayURL;
    public String gatewayPartnerAddress;
    public String globalGatewayAddress;
    public String lightningWebUrl;
    /** The apps the account may use, e.g. "msales", "mcrm", "mservice". */
    public String supportApp;
    public UserModel userInfo;
}
