// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack (not served): told when a menu item is clicked.
package io.dcloud.feature.sdk.Interface;

public interface IMenuButtonClickCallBack {
    void onClick(String appid, String menuTitle);
}
