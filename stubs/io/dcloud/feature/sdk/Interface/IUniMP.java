// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.Interface.IUniMP (not served): an opened mini program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRunning();

    boolean closeUniMP();

    boolean hideUniMP();

    boolean showUniMP();
}
